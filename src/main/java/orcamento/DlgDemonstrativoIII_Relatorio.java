/*
 * Collects the figures for a report of seven rows, from Receita Total to Dívida Consolidada
 * Líquida, over six year columns a..f plus percentage columns for b..f, then runs
 * RptDemonstrativoPpaIII. Construction builds the widgets, fills an organ checklist from
 * CONTABIL_ORGAO and loads saved rows of ppa_demonstrativo_rpt: type 'D3A' into the vl_* current
 * set and the grid, 'D3B' into the vl_*_1 constant set. One grid shows one set at a time, chosen
 * by the CORRENTE/CONSTANTE combo, and switching reads the grid into the set being left and writes
 * the other set in. OK reads the grid again, fills a parameter map, optionally saves both sets and
 * shows the report.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.EddyNumericField;
import componente.Util;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import relatorio.RptDemonstrativoPpaIII;

/**
 * Report dialog with its Swing controls and numeric input fields.
 */
public class DlgDemonstrativoIII_Relatorio extends JDialog {

    /**
     * Its design-time text "IMPRIMIR" is replaced in the constructor by the title argument, so the
     * same dialog can be opened under different captions without touching initComponents.
     */
    private JLabel labTitulo;
    private JLabel jLabel2;

    /**
     * Heading of the year legend at the bottom right. lblInforAno1..6 below it get fixed years in
     * initComponents and are rewritten in the constructor from anoRef, so those fixed years never
     * reach the screen once the dialog is shown.
     */
    private JLabel lblInforAno;
    private JLabel lblInforAno1;
    private JLabel lblInforAno2;
    private JLabel lblInforAno3;
    private JLabel lblInforAno4;
    private JLabel lblInforAno5;
    private JLabel lblInforAno6;

    /**
     * Column checkboxes for the six year columns: a is Ano-3, b Ano-2, c Ano-1, d the reference
     * year, e Ano+1 and f Ano+2. Each handler passes its group index to habilitarCampos and, when
     * unchecked, to limparCampos, so unchecking a column disables and zeroes its seven amount
     * fields.
     */
    private JCheckBox chkCol_a;
    private JCheckBox chkCol_b;
    private JCheckBox chkCol_c;
    private JCheckBox chkCol_d;
    private JCheckBox chkCol_e;
    private JCheckBox chkCol_f;

    /**
     * Percentage checkboxes exist only for b..f and drive the even group indices 2, 4, 6, 8 and
     * 10. Column a has no percentage group, which is why index 0 is the one even index that holds
     * amounts rather than percentages.
     */
    private JCheckBox chkColPercent_b;
    private JCheckBox chkColPercent_c;
    private JCheckBox chkColPercent_d;
    private JCheckBox chkColPercent_e;
    private JCheckBox chkColPercent_f;

    private JLabel jLabel6;
    /**
     * Scroll pane whose view is replaced by the organ checklist that preencherOrgao builds; only
     * the list's model is kept afterwards, in the model field, and the list is reached through it.
     */
    private JScrollPane srcOrgao;
    /**
     * Both radio buttons belong to buttonGroup, so at most one is on, and radConsolida starts
     * selected. ok() looks only at radOrgao to decide whether to collect checked organs, so checks
     * in the list are ignored while radConsolida is the selected button.
     */
    private JRadioButton radOrgao;
    private JRadioButton radConsolida;

    /**
     * Button labels carry their function-key shortcuts: Cancelar matches F5 and Ok matches F6,
     * both bound in configurarAtalhos to the same methods the buttons call, fechar and ok.
     */
    private JButton btnCancelar;
    private JButton btnImprimir;

    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel pnlCorpo;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;

    /**
     * Caption labels of the grid: lblInfo and lblInfo1 head the two halves of the value panel, and
     * lblRecTotal through lbldivConsLiq name the seven rows 01..07 that every field suffix,
     * parameter key and valor column position refers to.
     */
    private JLabel lblInfo;
    private JLabel lblInfo1;
    private JLabel lblRecTotal;
    private JLabel lblRecPrim;
    private JLabel lblDespTotal;
    private JLabel lblDespPrim;
    private JLabel lblDivPubCons;
    private JLabel lbldivConsLiq;

    /**
     * Row 01 amount fields. Every grid field name carries a row 01..07 and a column letter; in the
     * saved row, row r of group k is column valor(7k+r). For row 01 the amounts of a, b, c, d, e
     * and f therefore land in valor1, valor8, valor22, valor36, valor50 and valor64.
     */
    private EddyNumericField txtRecTotal_01a;
    private EddyNumericField txtRecTotal_01f;
    private EddyNumericField txtRecTotal_01b;
    private EddyNumericField txtRecTotal_01c;
    private EddyNumericField txtRecTotal_01d;
    private EddyNumericField txtRecTotal_01e;

    /**
     * Row 03 amount fields, saved in valor3, valor10, valor24, valor38, valor52 and valor66 for
     * a..f and passed to the report as a03..f03, or a03_1..f03_1 for the constant set.
     */
    private EddyNumericField txtDespTot_03a;
    private EddyNumericField txtDespTot_03b;
    private EddyNumericField txtDespTot_03c;
    private EddyNumericField txtDespTot_03d;
    private EddyNumericField txtDespTot_03e;
    private EddyNumericField txtDespTot_03f;

    /**
     * Row 04 amount fields, saved in valor4, valor11, valor25, valor39, valor53 and valor67 for
     * a..f; the report keys are a04..f04, with _1 added for the constant set.
     */
    private EddyNumericField txtDespPrim_04a;
    private EddyNumericField txtDespPrim_04b;
    private EddyNumericField txtDespPrim_04c;
    private EddyNumericField txtDespPrim_04d;
    private EddyNumericField txtDespPrim_04e;
    private EddyNumericField txtDespPrim_04f;

    /**
     * Row 05 amount fields, saved in valor5, valor12, valor26, valor40, valor54 and valor68 for
     * a..f and passed as a05..f05.
     */
    private EddyNumericField txtResNom_05a;
    private EddyNumericField txtResNom_05b;
    private EddyNumericField txtResNom_05c;
    private EddyNumericField txtResNom_05d;
    private EddyNumericField txtResNom_05e;
    private EddyNumericField txtResNom_05f;

    /**
     * Row 06 amount fields, saved in valor6, valor13, valor27, valor41, valor55 and valor69 for
     * a..f and passed as a06..f06.
     */
    private EddyNumericField txtDivPub_06a;
    private EddyNumericField txtDivPub_06b;
    private EddyNumericField txtDivPub_06c;
    private EddyNumericField txtDivPub_06d;
    private EddyNumericField txtDivPub_06e;
    private EddyNumericField txtDivPub_06f;

    /**
     * Row 07 amount fields, the last row of each seven-value block: valor7, valor14, valor28,
     * valor42, valor56 and valor70 for a..f, with keys a07..f07.
     */
    private EddyNumericField txtDivLiq_07a;
    private EddyNumericField txtDivLiq_07b;
    private EddyNumericField txtDivLiq_07c;
    private EddyNumericField txtDivLiq_07d;
    private EddyNumericField txtDivLiq_07e;
    private EddyNumericField txtDivLiq_07f;

    /**
     * Row 02 amount fields, saved in valor2, valor9, valor23, valor37, valor51 and valor65 for
     * a..f, keys a02..f02. They are declared after row 07, but declaration order plays no part in
     * any mapping; only the explicit assignments in the copy methods do.
     */
    private EddyNumericField txtRecPrim_02a;
    private EddyNumericField txtRecPrim_02b;
    private EddyNumericField txtRecPrim_02c;
    private EddyNumericField txtRecPrim_02d;
    private EddyNumericField txtRecPrim_02e;
    private EddyNumericField txtRecPrim_02f;

    /**
     * Row 04 percentage fields for b..f, groups 2, 4, 6, 8 and 10, saved in valor18, valor32,
     * valor46, valor60 and valor74 and passed as b04Percent..f04Percent.
     */
    private EddyNumericField txtDespPrimPercent_04b;
    private EddyNumericField txtDespPrimPercent_04c;
    private EddyNumericField txtDespPrimPercent_04d;
    private EddyNumericField txtDespPrimPercent_04e;
    private EddyNumericField txtDespPrimPercent_04f;

    /**
     * Row 03 percentage fields: valor17, valor31, valor45, valor59 and valor73 for b..f, keys
     * b03Percent..f03Percent.
     */
    private EddyNumericField txtDespTotPercent_03b;
    private EddyNumericField txtDespTotPercent_03c;
    private EddyNumericField txtDespTotPercent_03d;
    private EddyNumericField txtDespTotPercent_03e;
    private EddyNumericField txtDespTotPercent_03f;

    /**
     * Row 06 percentage fields: valor20, valor34, valor48, valor62 and valor76 for b..f, keys
     * b06Percent..f06Percent.
     */
    private EddyNumericField txtDivPubPercent_06b;
    private EddyNumericField txtDivPubPercent_06c;
    private EddyNumericField txtDivPubPercent_06d;
    private EddyNumericField txtDivPubPercent_06e;
    private EddyNumericField txtDivPubPercent_06f;

    /**
     * Row 07 percentage fields: valor21, valor35, valor49, valor63 and valor77 for b..f. Row 07 of
     * group 10 is the highest position, 7×10+7 = 77, which is why each saved row has exactly 77
     * value columns.
     */
    private EddyNumericField txtDivLiqPercent_07b;
    private EddyNumericField txtDivLiqPercent_07c;
    private EddyNumericField txtDivLiqPercent_07d;
    private EddyNumericField txtDivLiqPercent_07e;
    private EddyNumericField txtDivLiqPercent_07f;

    /**
     * Row 05 percentage fields: valor19, valor33, valor47, valor61 and valor75 for b..f, keys
     * b05Percent..f05Percent.
     */
    private EddyNumericField txtResNomPercent_05b;
    private EddyNumericField txtResNomPercent_05c;
    private EddyNumericField txtResNomPercent_05d;
    private EddyNumericField txtResNomPercent_05e;
    private EddyNumericField txtResNomPercent_05f;

    /**
     * Row 02 percentage fields: valor16, valor30, valor44, valor58 and valor72 for b..f, keys
     * b02Percent..f02Percent.
     */
    private EddyNumericField txtRecPrimPercent_02b;
    private EddyNumericField txtRecPrimPercent_02c;
    private EddyNumericField txtRecPrimPercent_02d;
    private EddyNumericField txtRecPrimPercent_02e;
    private EddyNumericField txtRecPrimPercent_02f;

    /**
     * Row 01 percentage fields: valor15, valor29, valor43, valor57 and valor71 for b..f, keys
     * b01Percent..f01Percent. valor15 directly follows valor14 because group 2 begins right after
     * group 1's seven amounts.
     */
    private EddyNumericField txtRecTotalPercent_01b;
    private EddyNumericField txtRecTotalPercent_01c;
    private EddyNumericField txtRecTotalPercent_01d;
    private EddyNumericField txtRecTotalPercent_01e;
    private EddyNumericField txtRecTotalPercent_01f;


    /**
     * Value-type combo. The constructor adds a CORRENTE and a CONSTANTE entry, and its action
     * handler swaps which value set the grid displays. The type actually on screen is tracked in
     * tipoValorAtual, not read back from the combo, so the two are compared to detect a change.
     */
    private JComboBox txtTipoValor;

    private JLabel lblResNom;
    /**
     * Panel holding the whole grid, its captions, the value-type combo and chkManterValores; its
     * GroupLayout is built in initComponents.
     */
    private JPanel pnlValores;
    /**
     * Starts checked. It is read only in ok(): when checked, both value sets are written back to
     * ppa_demonstrativo_rpt after the parameter map is filled, so the next dialog opened for the
     * same anoRef loads them. Its own action handler is empty.
     */
    private JCheckBox chkManterValores;

    /**
     * Groups radConsolida and radOrgao; ok() asks it whether radOrgao's model is the selected one
     * rather than asking the radio button directly.
     */
    private ButtonGroup buttonGroup;


	/**
	 * Calls only the JDialog constructor. Running it still runs every field initializer of this
	 * class, which is how anoRef, tipoValorAtual and the key actions exist before the other
	 * constructor's body starts. The widgets are created only by the other constructor.
	 */
	public DlgDemonstrativoIII_Relatorio(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
	}
        
	/**
	 * Builds a modal dialog with no owner frame. Order matters here: widgets must exist before
	 * configurarAtalhos binds keys on pnlCorpo and before preencherOrgao fills srcOrgao, and
	 * acesso must be assigned before preencherOrgao queries through it.
	 */
	public DlgDemonstrativoIII_Relatorio(Acesso acesso, String titulo) {
		this((java.awt.Frame) null, true);
                initComponents();
                configurarAtalhos();
                
                this.acesso = acesso;
                
                preencherOrgao();
                
                Global.pode_imprimir = false;                
                labTitulo.setText(titulo);                
                
                // Starts the shared organ filter empty; ok() rebuilds it from the checklist, and
                // RptDemonstrativoPpaIII receives it from there as an argument.
                Global.orgao_publico = "";
                // Zeroes all eleven groups, 0 through 10, so each of the 77 fields shows 0 before
                // carregarValores runs; if no 'D3A' row exists for anoRef, those zeros stay on
                // screen.
                limparCampos(0);
                limparCampos(1);
                limparCampos(2);
                limparCampos(3);
                limparCampos(4);
                limparCampos(5);
                limparCampos(6);
                limparCampos(7);
                limparCampos(8);
                limparCampos(9);
                limparCampos(10);
                
                // anoRef is Global.exercicio + 1, so with exercicio 2020 these six labels read
                // 2018, 2019, 2020, 2021, 2022 and 2023, the years of columns a..f in that order.
                lblInforAno1.setText("- <Ano-3>: " + (anoRef-3));
                lblInforAno2.setText("- <Ano-2>: " + (anoRef-2));
                lblInforAno3.setText("- <Ano-1>: " + (anoRef-1));
                lblInforAno4.setText("- <Ano de Referência>: " + (anoRef));
                lblInforAno5.setText("- <Ano+1>: " + (anoRef+1));
                lblInforAno6.setText("- <Ano+2>: " + (anoRef+2));
                
                // Adding the first item to the empty combo selects it and fires the combo's action
                // listener while tipoValorAtual is still the empty string; at that moment the grid
                // holds only zeros, and the explicit assignment and carregarValores below decide
                // the state that counts.
                txtTipoValor.addItem(new CampoValor("CORRENTE", "1"));
                txtTipoValor.addItem(new CampoValor("CONSTANTE", "2"));
                txtTipoValor.setSelectedIndex(0);
                
                // Set explicitly so the grid is treated as showing the current set from here on,
                // whatever the listener stored while the items were being added.
                tipoValorAtual = "CORRENTE";
                
                // Loaded last so the saved rows overwrite both the zeros and anything the combo
                // listener wrote; the combo sits on CORRENTE, which matches the 'D3A' values this
                // call puts into the grid.
                carregarValores();
	}
        
        /**
         * Disposes the dialog; Cancel, F5 and the end of ok() all go through here. Nothing is read
         * from the grid or saved on this path, so typed values are dropped on Cancel.
         */
        private void fechar(){
            dispose();
        }       

        private void preencherOrgao(){
            // Rows come in ID_ORGAO order, which is the order the checklist shows and the order
            // ok() walks when building the filter string.
            String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
            
            EddyDataSource.Query qry = acesso.newQuery(sql);
            
            // Sized from getRowCount() before iterating, and the loop fills one slot per row; with
            // no organs the array, and therefore the list, are empty.
            CampoValor orgao[]= new CampoValor[qry.getRowCount()];
            
            int i = 0;
            while (qry.next()){
                // Label: the id under the ##.##.## mask, a space and the name; value: the raw id.
                // createData and ok() both parse leading characters of the label text, so changing
                // this format changes the pre-checked organ and the organ filter.
                orgao[i]= new CampoValor(Util.mascarar("##.##.##",qry.getString(1))+" " + qry.getString(2),qry.getString(1));
                i++;
            }
            
            // createData turns each entry into a CheckableItem and pre-checks the one matching
            // Global.Orgao.id. A pre-checked organ has no effect on the report until radOrgao is
            // selected, because radConsolida starts on.
            final javax.swing.JList lstOrgao = new javax.swing.JList(createData(orgao));
            lstOrgao.setFont(new java.awt.Font("Dialog", 0, 11));
            lstOrgao.setCellRenderer(new CheckListRenderer());
            // Single selection only drives the list's highlight, which the renderer does not draw;
            // the checked state that ok() reads lives in each CheckableItem.
            lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));

            // A click flips the item's own checked flag rather than the JList selection, and
            // repaints only that cell. Clicks outside every row are ignored. Checking anything
            // also picks radOrgao, so ok() applies the organ filter.
            lstOrgao.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    int index = lstOrgao.locationToIndex(e.getPoint());
                    if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
                    CheckableItem item =
                        (CheckableItem) lstOrgao.getModel().getElementAt(index);
                    item.setSelected(!item.isSelected());
                    Rectangle rect = lstOrgao.getCellBounds(index, index);
                    lstOrgao.repaint(rect);
                    radOrgao.setSelected(true);
                }
            });
            
            // Kept in a field because ok() walks it to collect checked organs; the JList itself is
            // only a local here and is reached later through srcOrgao's viewport.
            model = lstOrgao.getModel();
            
            srcOrgao.setViewportView(lstOrgao);    
        }           
        
        private void ok() {
            // Only with radOrgao selected is the filter collected. Clicking any organ row also
            // selects radOrgao, so the filter applies unless the user picks radConsolida again
            // afterwards.
            if (buttonGroup.isSelected(radOrgao.getModel())) {
                Global.orgao_publico = "";
                // With radOrgao on but nothing checked, the string stays empty, the same value a
                // consolidated print passes to the report.
                int n = model.getSize();
                // Walks every item in list order, so the filter names organs in ID_ORGAO order
                // regardless of the order they were checked.
                for (int i = 0; i < n; i++) {
                    CheckableItem item = (CheckableItem) model.getElementAt(i);
                    if (item.isSelected()) {
                        // Each checked organ adds its first two label characters followed by
                        // "0000", quoted, so two organs build "'010000','020000',". The += starts
                        // from the empty Global.orgao_publico set just before the loop.
                        Global.orgao_publico += "'" + item.toString().substring(0, 2) + "0000',";
                    }
                }
                // drop the trailing comma, if any organ was checked
                if (Global.orgao_publico.endsWith(",")) {
                    Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
                }

                // Printed to standard output; for two organs the text is '010000','020000' once
                // the trailing comma is cut.
                System.out.println(Global.orgao_publico);
            }else{
                // Consolidated print: the report gets an empty filter whatever is checked in the
                // list.
                Global.orgao_publico = "";
                
            }
            
            // The values typed for the type currently shown are stored before the parameter map is
            // filled, as the type handler does when the type changes.
            if (tipoValorAtual.equals("CORRENTE")) atualizarValoresCorrentes(); else atualizarValoresConstantes();

            // Raw HashMap that ends up with 160 entries: 77 current values and 77 constant values,
            // each under its own key, plus six year strings.
            Map parametros = new HashMap();
            // Filled before saving, and this call forces column a's current values to 0.0 when
            // chkCol_a is unchecked, so salvarValores then writes those zeros into the 'D3A' row
            // as well.
            carregarValores(parametros);
            // Saving happens before the report object is built, so the new values are stored even
            // if building or showing the report does not complete.
            if (chkManterValores.isSelected()) salvarValores();
            
            // The organ filter goes in as its own argument, while every figure and year travels in
            // the map.
            RptDemonstrativoPpaIII r = new RptDemonstrativoPpaIII(acesso, Global.orgao_publico, true, parametros);
            
            r.exibirRelatorio();
            // Disposal follows exibirRelatorio, so the dialog stays open until that call returns.
            fechar();  
        } 

        private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
            fechar();
        }

        private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
            ok();
        }

        /**
         * Focus handler wired to srcOrgao; it is empty, so focusing the organ list has no side
         * effect.
         */
        private void srcOrgaoFocusGained(java.awt.event.FocusEvent evt) {
        }

        /**
         * Clears the filter at once; ok() also sets it empty whenever radConsolida is the selected
         * button.
         */
        private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt) {
            Global.orgao_publico = "";
        }

        /**
         * Empty: the checkbox state is read only when ok() runs.
         */
        private void chkManterValoresActionPerformed(java.awt.event.ActionEvent evt) {
        }

        /**
         * Group 2 is column b's percentages. Unchecking disables and zeroes the seven fields;
         * rechecking only re-enables them, so the zeros stay until typed over or until a
         * value-type switch fills the grid again.
         */
        private void chkColPercent_bActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(2, chkColPercent_b.isSelected());
            if (!chkColPercent_b.isSelected()) limparCampos(2);
        }

        /**
         * Group 1 is column b's amounts. The zeros reach the value set of the shown type only when
         * the grid is next read, at a type switch or in ok(); the other type's set keeps its
         * numbers until the grid is read while showing it.
         */
        private void chkCol_bActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(1, chkCol_b.isSelected());
            if (!chkCol_b.isSelected()) limparCampos(1);
        }

        /**
         * Group 0 is column a, the only column without a percentage partner; carregarValores(Map)
         * also checks chkCol_a and zeroes column a's current values when it is off.
         */
        private void chkCol_aActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(0, chkCol_a.isSelected());
            if (!chkCol_a.isSelected()) limparCampos(0);
        }

        private void txtTipoValorFocusGained(java.awt.event.FocusEvent evt) {
        }

        private void txtTipoValorKeyPressed(java.awt.event.KeyEvent evt) {
        }

        /**
         * Column c amounts are group 3 and its percentages group 4. The handlers from here to
         * column f follow one rule: for the nth of columns b..f, amounts are group 2n-1 and
         * percentages group 2n.
         */
        private void chkCol_cActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(3, chkCol_c.isSelected());
            if (!chkCol_c.isSelected()) limparCampos(3);
        }

        private void chkColPercent_cActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(4, chkColPercent_c.isSelected());
            if (!chkColPercent_c.isSelected()) limparCampos(4);
        }

        /**
         * Column d, the reference year anoRef, uses group 5 for amounts and group 6 for
         * percentages.
         */
        private void chkCol_dActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(5, chkCol_d.isSelected());
            if (!chkCol_d.isSelected()) limparCampos(5);
        }

        private void chkColPercent_dActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(6, chkColPercent_d.isSelected());
            if (!chkColPercent_d.isSelected()) limparCampos(6);
        }

        /**
         * Column e, Ano+1, uses group 7 for amounts and group 8 for percentages.
         */
        private void chkCol_eActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(7, chkCol_e.isSelected());
            if (!chkCol_e.isSelected()) limparCampos(7);
        }

        private void chkColPercent_eActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(8, chkColPercent_e.isSelected());
            if (!chkColPercent_e.isSelected()) limparCampos(8);
        }

        /**
         * Column f, Ano+2, uses groups 9 and 10, the highest indices limparCampos and
         * habilitarCampos accept.
         */
        private void chkCol_fActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(9, chkCol_f.isSelected());
            if (!chkCol_f.isSelected()) limparCampos(9);
        }

        private void chkColPercent_fActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(10, chkColPercent_f.isSelected());
            if (!chkColPercent_f.isSelected()) limparCampos(10);
        }

        /**
         * Order of work: store the grid into the old type's set, fill the grid from the new type's
         * set, then record the new type; each step depends on the one before.
         */
        private void txtTipoValorActionPerformed(java.awt.event.ActionEvent evt) {
            // getSelectedItem is null when nothing is selected, as with an empty combo, and then
            // nothing happens.
            CampoValor cv = (CampoValor) txtTipoValor.getSelectedItem();
            if (cv!=null){
                String tipoValor = cv.getValor();
                
                // Both sides are trimmed, so surrounding spaces do not count as a change;
                // selecting the type already shown leaves the grid and both sets untouched.
                if (!tipoValor.trim().equals(tipoValorAtual.trim())){
                    // The grid still shows the old type, so it is read into that type's set first;
                    // reversing the steps would lose what was typed. Example: CORRENTE shown and
                    // 500 typed in column a row 01, so vl_RecTotal0 becomes 500 before the
                    // constant values replace the grid.
                    if (tipoValorAtual.equals("CORRENTE")){
                        atualizarValoresCorrentes();
                    }else{
                        atualizarValoresConstantes();
                    }

                    // atualizarCampos fills the grid only for exactly CORRENTE or CONSTANTE; any
                    // other value leaves the grid as it is, though the next line still records it
                    // as the current type.
                    atualizarCampos(tipoValor);
                    // Recording the new type last means the next read, in ok() or at the next
                    // switch, stores into the set now on screen.
                    tipoValorAtual = tipoValor;
                }
            }
        }

        /** Wraps each entry in a checkable item, checking the current organ. */
        private CheckableItem[] createData(Object[] strs) {
          // One item per query row, in the same order, so list index i is organ row i of
          // preencherOrgao's query.
          int n = strs.length;
          CheckableItem[] items = new CheckableItem[n];
          for (int i = 0; i < n; i++) {
            // Only the label text is kept; the raw id value of the entry is not carried into the
            // item, which is why ok() derives its codes from the label.
            items[i] = new CheckableItem(strs[i].toString());
            // The label starts with the id under the "##.##.##" mask, which is eight characters
            // long. Only an entry whose masked prefix equals the masked Global.Orgao.id starts out checked.
            if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))) items[i].setSelected(true);
          }
          return items;
        }

        /** List entry with a checked state. */
        class CheckableItem {
          /**
           * Label shown by the renderer and parsed by ok(); set once at construction and never
           * changed.
           */
          private String str;
          /**
           * Checked flag, separate from the JList selection; flipped by the mouse listener, read
           * by the renderer and by ok(). New items start unchecked unless createData checks them.
           */
          private boolean isSelected;

          public CheckableItem(String str) {
            this.str = str;
            isSelected = false;
          }

          public void setSelected(boolean b) {
            isSelected = b;
          }

          public boolean isSelected() {
            return isSelected;
          }

          /**
           * Returns the label, which is what the renderer prints and what ok() and createData
           * slice.
           */
          public String toString() {
            return str;
          }
        }
        
        /**
         * One JCheckBox instance paints every row: the list stamps it at each cell position and
         * reuses it, so each call must set everything that varies from row to row.
         */
        class CheckListRenderer extends JCheckBox implements ListCellRenderer {
          public CheckListRenderer() {
            // Colors are read from UIManager once, when the renderer is created, and are not
            // refreshed per call.
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
          }

          public Component getListCellRendererComponent(JList list, 
                                                        Object value, int index, boolean isSelected, boolean hasFocus) {
            // The list's isSelected and hasFocus arguments are ignored, so selection and focus are
            // never drawn; the box shows only the item's checked flag. The cast of value to
            // CheckableItem needs every model element to be one, which createData provides.
            setEnabled(list.isEnabled());
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());

            return this;
          }
        }

        /**
         * F3, F4 and F12 are bound to actions with empty bodies, so pressing them does nothing in
         * this dialog.
         */
        private class EventoF3 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
            }
        }

        private class EventoF4 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                
            }
        }

        /**
         * F5 closes without printing or saving, the same as Cancel.
         */
        private class EventoF5 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                fechar();
            }
        }

        /**
         * F6 runs the same path as the Ok button, including reading the grid and saving.
         */
        private class EventoF6 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                ok();
            }
        }

        private class EventoF12 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                
            }
        }
        
        /**
         * Enter moves focus to the next component instead of confirming, so the grid can be filled
         * by typing a number and pressing Enter. The test compares the exact class, so only a
         * plain JButton keeps focus, and then the action does nothing.
         */
        private class EventoENTER extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                Component c = getFocusOwner();
                if (c.getClass() != JButton.class ) c.transferFocus();
            }
        }

        /**
         * Action instances are made by field initializers, which run before the constructor body,
         * so configurarAtalhos finds them ready.
         */
        private EventoF3 evF3 = new EventoF3();
        private EventoF4 evF4 = new EventoF4();
        private EventoF5 evF5 = new EventoF5();
        private EventoF6 evF6 = new EventoF6();
        private EventoF12 evF12 = new EventoF12();
        private EventoENTER evENTER = new EventoENTER();

        /**
         * Bindings sit on pnlCorpo with WHEN_IN_FOCUSED_WINDOW, so they fire whichever component
         * in the dialog has focus, unless the focused component binds the same key itself, since
         * its own focused bindings are checked first.
         */
        private void configurarAtalhos(){
            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
            pnlCorpo.getActionMap().put("F3", evF3);

            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
            pnlCorpo.getActionMap().put("F4", evF4);

            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
            pnlCorpo.getActionMap().put("F5", evF5);

            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
            pnlCorpo.getActionMap().put("F6", evF6);

            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
            pnlCorpo.getActionMap().put("F12", evF12);
            
            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");
            pnlCorpo.getActionMap().put("ENTER", evENTER);
        }
        
        /**
         * Database access for every query and statement in this class; assigned in the constructor
         * before preencherOrgao needs it.
         */
        Acesso acesso;
        
        int n_tent = 0;
        
        /**
         * Model of the organ checklist, set by preencherOrgao and walked by ok().
         */
        ListModel model;
        
        /**
         * Reference year, Global.exercicio + 1, read once when the dialog is created; exercicio
         * 2020 gives 2021. Both saved rows are keyed by it in all three year columns, and it is
         * the base of the year labels and year parameters.
         */
        int anoRef = Global.exercicio + 1;
        
        //INDICADORES DE RESULTADO CORRENTES
        double vl_RecTotal0 = 0;
        /**
         * Current-value set, saved as type 'D3A' and sent under keys without _1; vl_RecTotal0
         * above belongs to it. The number is the grid group: 0 column a, odd 1..9 amounts of b..f,
         * even 2..10 their percentages, so vl_RecTotal5 is column d's amount and vl_RecTotal6 its
         * percentage.
         */
        double vl_RecTotal1 = 0;
        double vl_RecTotal2 = 0;
        double vl_RecTotal3 = 0;
        double vl_RecTotal4 = 0;
        double vl_RecTotal5 = 0;
        double vl_RecTotal6 = 0;
        double vl_RecTotal7 = 0;
        double vl_RecTotal8 = 0;
        double vl_RecTotal9 = 0;
        double vl_RecTotal10 = 0;
        
        /**
         * Row 02 of the current set; for example vl_RecPrim3 goes to key c02 and vl_RecPrim4 to
         * c02Percent.
         */
        double vl_RecPrim0 = 0;
        double vl_RecPrim1 = 0;
        double vl_RecPrim2 = 0;
        double vl_RecPrim3 = 0;
        double vl_RecPrim4 = 0;
        double vl_RecPrim5 = 0;
        double vl_RecPrim6 = 0;
        double vl_RecPrim7 = 0;
        double vl_RecPrim8 = 0;
        double vl_RecPrim9 = 0;
        double vl_RecPrim10 = 0;
        
        /**
         * Row 03 of the current set; for example vl_DespTot9 goes to key f03 and is saved in
         * valor66.
         */
        double vl_DespTot0 = 0;
        double vl_DespTot1 = 0;
        double vl_DespTot2 = 0;
        double vl_DespTot3 = 0;
        double vl_DespTot4 = 0;
        double vl_DespTot5 = 0;
        double vl_DespTot6 = 0;
        double vl_DespTot7 = 0;
        double vl_DespTot8 = 0;
        double vl_DespTot9 = 0;
        double vl_DespTot10 = 0;
        
        /**
         * Row 04 of the current set; for example vl_DespPrim7 goes to key e04 and is saved in
         * valor53.
         */
        double vl_DespPrim0 = 0;
        double vl_DespPrim1 = 0;
        double vl_DespPrim2 = 0;
        double vl_DespPrim3 = 0;
        double vl_DespPrim4 = 0;
        double vl_DespPrim5 = 0;
        double vl_DespPrim6 = 0;
        double vl_DespPrim7 = 0;
        double vl_DespPrim8 = 0;
        double vl_DespPrim9 = 0;
        double vl_DespPrim10 = 0;
        
        /**
         * Row 05 of the current set; for example vl_ResNom2 goes to key b05Percent and is saved in
         * valor19.
         */
        double vl_ResNom0 = 0;
        double vl_ResNom1 = 0;
        double vl_ResNom2 = 0;
        double vl_ResNom3 = 0;
        double vl_ResNom4 = 0;
        double vl_ResNom5 = 0;
        double vl_ResNom6 = 0;
        double vl_ResNom7 = 0;
        double vl_ResNom8 = 0;
        double vl_ResNom9 = 0;
        double vl_ResNom10 = 0;
        
        /**
         * Row 06 of the current set; for example vl_DivPub10 goes to key f06Percent and is saved
         * in valor76.
         */
        double vl_DivPub0 = 0;
        double vl_DivPub1 = 0;
        double vl_DivPub2 = 0;
        double vl_DivPub3 = 0;
        double vl_DivPub4 = 0;
        double vl_DivPub5 = 0;
        double vl_DivPub6 = 0;
        double vl_DivPub7 = 0;
        double vl_DivPub8 = 0;
        double vl_DivPub9 = 0;
        double vl_DivPub10 = 0;
        
        /**
         * Row 07 of the current set; vl_DivLiq0 goes to key a07 and valor7, and is forced to zero
         * by carregarValores(Map) when chkCol_a is unchecked.
         */
        double vl_DivLiq0 = 0;
        double vl_DivLiq1 = 0;
        double vl_DivLiq2 = 0;
        double vl_DivLiq3 = 0;
        double vl_DivLiq4 = 0;
        double vl_DivLiq5 = 0;
        double vl_DivLiq6 = 0;
        double vl_DivLiq7 = 0;
        double vl_DivLiq8 = 0;
        double vl_DivLiq9 = 0;
        double vl_DivLiq10 = 0;
        
        //INDICADORES DE RESULTADO CONSTANTES
        double vl_RecTotal0_1 = 0;
        /**
         * Constant-value set, saved as type 'D3B' with the same numbering plus the _1 suffix;
         * vl_RecTotal0_1 above belongs to it. It reaches the grid only while CONSTANTE is
         * selected, and the map under keys ending in _1, such as vl_RecTotal1_1 as b01_1.
         */
        double vl_RecTotal1_1 = 0;
        double vl_RecTotal2_1 = 0;
        double vl_RecTotal3_1 = 0;
        double vl_RecTotal4_1 = 0;
        double vl_RecTotal5_1 = 0;
        double vl_RecTotal6_1 = 0;
        double vl_RecTotal7_1 = 0;
        double vl_RecTotal8_1 = 0;
        double vl_RecTotal9_1 = 0;
        double vl_RecTotal10_1 = 0;
        
        /**
         * Row 02 of the constant set; for example vl_RecPrim6_1 goes to key d02Percent_1 and
         * valor44 of the 'D3B' row.
         */
        double vl_RecPrim0_1 = 0;
        double vl_RecPrim1_1 = 0;
        double vl_RecPrim2_1 = 0;
        double vl_RecPrim3_1 = 0;
        double vl_RecPrim4_1 = 0;
        double vl_RecPrim5_1 = 0;
        double vl_RecPrim6_1 = 0;
        double vl_RecPrim7_1 = 0;
        double vl_RecPrim8_1 = 0;
        double vl_RecPrim9_1 = 0;
        double vl_RecPrim10_1 = 0;
        
        /**
         * Row 03 of the constant set; for example vl_DespTot5_1 goes to key d03_1 and valor38.
         */
        double vl_DespTot0_1 = 0;
        double vl_DespTot1_1 = 0;
        double vl_DespTot2_1 = 0;
        double vl_DespTot3_1 = 0;
        double vl_DespTot4_1 = 0;
        double vl_DespTot5_1 = 0;
        double vl_DespTot6_1 = 0;
        double vl_DespTot7_1 = 0;
        double vl_DespTot8_1 = 0;
        double vl_DespTot9_1 = 0;
        double vl_DespTot10_1 = 0;
        
        /**
         * Row 04 of the constant set; for example vl_DespPrim8_1 goes to key e04Percent_1 and
         * valor60.
         */
        double vl_DespPrim0_1 = 0;
        double vl_DespPrim1_1 = 0;
        double vl_DespPrim2_1 = 0;
        double vl_DespPrim3_1 = 0;
        double vl_DespPrim4_1 = 0;
        double vl_DespPrim5_1 = 0;
        double vl_DespPrim6_1 = 0;
        double vl_DespPrim7_1 = 0;
        double vl_DespPrim8_1 = 0;
        double vl_DespPrim9_1 = 0;
        double vl_DespPrim10_1 = 0;
        
        /**
         * Row 05 of the constant set; for example vl_ResNom3_1 goes to key c05_1 and valor26.
         */
        double vl_ResNom0_1 = 0;
        double vl_ResNom1_1 = 0;
        double vl_ResNom2_1 = 0;
        double vl_ResNom3_1 = 0;
        double vl_ResNom4_1 = 0;
        double vl_ResNom5_1 = 0;
        double vl_ResNom6_1 = 0;
        double vl_ResNom7_1 = 0;
        double vl_ResNom8_1 = 0;
        double vl_ResNom9_1 = 0;
        double vl_ResNom10_1 = 0;
        
        /**
         * Row 06 of the constant set; vl_DivPub0_1 goes to key a06_1 and valor6. Unlike the
         * current set, column a here is not zeroed when chkCol_a is unchecked.
         */
        double vl_DivPub0_1 = 0;
        double vl_DivPub1_1 = 0;
        double vl_DivPub2_1 = 0;
        double vl_DivPub3_1 = 0;
        double vl_DivPub4_1 = 0;
        double vl_DivPub5_1 = 0;
        double vl_DivPub6_1 = 0;
        double vl_DivPub7_1 = 0;
        double vl_DivPub8_1 = 0;
        double vl_DivPub9_1 = 0;
        double vl_DivPub10_1 = 0;
        
        /**
         * Row 07 of the constant set; vl_DivLiq10_1 goes to key f07Percent_1 and valor77, the last
         * value column.
         */
        double vl_DivLiq0_1 = 0;
        double vl_DivLiq1_1 = 0;
        double vl_DivLiq2_1 = 0;
        double vl_DivLiq3_1 = 0;
        double vl_DivLiq4_1 = 0;
        double vl_DivLiq5_1 = 0;
        double vl_DivLiq6_1 = 0;
        double vl_DivLiq7_1 = 0;
        double vl_DivLiq8_1 = 0;
        double vl_DivLiq9_1 = 0;
        double vl_DivLiq10_1 = 0;
        
        /**
         * Type the grid shows now, CORRENTE or CONSTANTE. The type handler and ok() use it to pick
         * the set the grid is read into, and the handler compares it with the combo value to
         * detect a real change. Empty until the constructor sets it.
         */
        String tipoValorAtual = "";

    /**
     * Creates every widget and lays them out with the swing-layout GroupLayout of
     * org.jdesktop.layout; listeners are anonymous classes forwarding to the handler methods.
     * Nothing here queries the database or fills values, and the constructor calls it before
     * anything else touches a widget field.
     */
    private void initComponents() {
        buttonGroup = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        labTitulo = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        btnImprimir = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        pnlCorpo = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        radConsolida = new javax.swing.JRadioButton();
        radOrgao = new javax.swing.JRadioButton();
        srcOrgao = new javax.swing.JScrollPane();
        pnlValores = new javax.swing.JPanel();
        chkCol_a = new javax.swing.JCheckBox();
        chkCol_b = new javax.swing.JCheckBox();
        chkColPercent_b = new javax.swing.JCheckBox();
        lblInfo = new javax.swing.JLabel();
        lblRecTotal = new javax.swing.JLabel();
        lblRecPrim = new javax.swing.JLabel();
        lblDespTotal = new javax.swing.JLabel();
        lblDespPrim = new javax.swing.JLabel();
        lblResNom = new javax.swing.JLabel();
        lblDivPubCons = new javax.swing.JLabel();
        lbldivConsLiq = new javax.swing.JLabel();
        txtRecTotal_01b = new EddyNumericField();
        txtRecTotalPercent_01b = new EddyNumericField();
        txtRecTotal_01a = new EddyNumericField();
        txtRecPrim_02a = new EddyNumericField();
        txtRecPrim_02b = new EddyNumericField();
        txtRecPrimPercent_02b = new EddyNumericField();
        txtDespTot_03a = new EddyNumericField();
        txtDespTot_03b = new EddyNumericField();
        txtDespTotPercent_03b = new EddyNumericField();
        txtDespPrim_04a = new EddyNumericField();
        txtDespPrim_04b = new EddyNumericField();
        txtDespPrimPercent_04b = new EddyNumericField();
        txtResNom_05a = new EddyNumericField();
        txtResNom_05b = new EddyNumericField();
        txtResNomPercent_05b = new EddyNumericField();
        txtDivPub_06a = new EddyNumericField();
        txtDivPub_06b = new EddyNumericField();
        txtDivPubPercent_06b = new EddyNumericField();
        txtDivLiq_07a = new EddyNumericField();
        txtDivLiq_07b = new EddyNumericField();
        txtDivLiqPercent_07b = new EddyNumericField();
        chkManterValores = new javax.swing.JCheckBox();
        txtTipoValor = new javax.swing.JComboBox<>();
        lblInfo1 = new javax.swing.JLabel();
        chkCol_c = new javax.swing.JCheckBox();
        txtRecTotal_01c = new EddyNumericField();
        txtRecPrim_02c = new EddyNumericField();
        txtDespTot_03c = new EddyNumericField();
        txtDespPrim_04c = new EddyNumericField();
        txtResNom_05c = new EddyNumericField();
        txtDivPub_06c = new EddyNumericField();
        txtDivLiq_07c = new EddyNumericField();
        chkColPercent_c = new javax.swing.JCheckBox();
        txtRecTotalPercent_01c = new EddyNumericField();
        txtRecPrimPercent_02c = new EddyNumericField();
        txtDespTotPercent_03c = new EddyNumericField();
        txtDespPrimPercent_04c = new EddyNumericField();
        txtResNomPercent_05c = new EddyNumericField();
        txtDivPubPercent_06c = new EddyNumericField();
        txtDivLiqPercent_07c = new EddyNumericField();
        chkCol_d = new javax.swing.JCheckBox();
        txtRecTotal_01d = new EddyNumericField();
        txtRecPrim_02d = new EddyNumericField();
        txtDespTot_03d = new EddyNumericField();
        txtDespPrim_04d = new EddyNumericField();
        txtResNom_05d = new EddyNumericField();
        txtDivPub_06d = new EddyNumericField();
        txtDivLiq_07d = new EddyNumericField();
        chkColPercent_d = new javax.swing.JCheckBox();
        txtRecTotalPercent_01d = new EddyNumericField();
        txtRecPrimPercent_02d = new EddyNumericField();
        txtDespTotPercent_03d = new EddyNumericField();
        txtDespPrimPercent_04d = new EddyNumericField();
        txtResNomPercent_05d = new EddyNumericField();
        txtDivPubPercent_06d = new EddyNumericField();
        txtDivLiqPercent_07d = new EddyNumericField();
        chkCol_e = new javax.swing.JCheckBox();
        txtRecTotal_01e = new EddyNumericField();
        txtRecPrim_02e = new EddyNumericField();
        txtDespTot_03e = new EddyNumericField();
        txtDespPrim_04e = new EddyNumericField();
        txtResNom_05e = new EddyNumericField();
        txtDivPub_06e = new EddyNumericField();
        txtDivLiq_07e = new EddyNumericField();
        chkColPercent_e = new javax.swing.JCheckBox();
        txtRecTotalPercent_01e = new EddyNumericField();
        txtRecPrimPercent_02e = new EddyNumericField();
        txtDespTotPercent_03e = new EddyNumericField();
        txtDespPrimPercent_04e = new EddyNumericField();
        txtResNomPercent_05e = new EddyNumericField();
        txtDivPubPercent_06e = new EddyNumericField();
        txtDivLiqPercent_07e = new EddyNumericField();
        chkCol_f = new javax.swing.JCheckBox();
        txtRecTotal_01f = new EddyNumericField();
        txtRecPrim_02f = new EddyNumericField();
        txtDespTot_03f = new EddyNumericField();
        txtDespPrim_04f = new EddyNumericField();
        txtResNom_05f = new EddyNumericField();
        txtDivPub_06f = new EddyNumericField();
        txtDivLiq_07f = new EddyNumericField();
        chkColPercent_f = new javax.swing.JCheckBox();
        txtRecTotalPercent_01f = new EddyNumericField();
        txtRecPrimPercent_02f = new EddyNumericField();
        txtDespTotPercent_03f = new EddyNumericField();
        txtDespPrimPercent_04f = new EddyNumericField();
        txtResNomPercent_05f = new EddyNumericField();
        txtDivPubPercent_06f = new EddyNumericField();
        txtDivLiqPercent_07f = new EddyNumericField();
        jSeparator4 = new javax.swing.JSeparator();
        lblInforAno = new javax.swing.JLabel();
        lblInforAno1 = new javax.swing.JLabel();
        lblInforAno2 = new javax.swing.JLabel();
        lblInforAno3 = new javax.swing.JLabel();
        lblInforAno4 = new javax.swing.JLabel();
        lblInforAno5 = new javax.swing.JLabel();
        lblInforAno6 = new javax.swing.JLabel();

        // Closing from the title bar disposes the dialog without printing or saving, like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        // White header band with a 65 px preferred height, holding the title, a prompt and a
        // printer icon.
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));
        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        labTitulo.setText("IMPRIMIR");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Selecione as op\u00e7\u00f5es abaixo para impress\u00e3o:");

        // The icon is looked up on the classpath at /img/impressora_42.png; getResource returns
        // null when it is absent there.
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png"))); // NOI18N

        // Header layout: title and prompt stacked on the left, the icon pushed right by a
        // stretchable gap.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 935, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labTitulo)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel2))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Header goes NORTH, the button bar SOUTH and the body CENTER of the content pane's
        // BorderLayout.
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        // Alt-C and Alt-O mnemonics reach the two buttons in addition to F5 and F6.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setBackground(new java.awt.Color(250, 250, 250));
        btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12));
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Ok");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));
        // Button bar: the two buttons pushed right by a stretchable gap, with a separator line
        // above them spanning the width.
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(1052, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1246, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(3, 3, 3)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnImprimir, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // Body panel; configurarAtalhos attaches the function-key and Enter bindings to it.
        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));
        radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radConsolida);
        // Consolidated print is the default, so a pre-checked organ does not filter the report
        // until radOrgao is selected or an organ is clicked.
        radConsolida.setSelected(true);
        radConsolida.setText("Impress\u00e3o consolidada");
        radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        radConsolida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impress\u00e3o por org\u00e3o p\u00fablico");
        radOrgao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);
        // Focus events on the organ scroll pane reach an empty handler.
        srcOrgao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });

        chkCol_a.setFont(new java.awt.Font("Tahoma", 1, 11));
        // All six column checkboxes and all five percentage checkboxes start checked, matching the
        // grid fields, which are created enabled.
        chkCol_a.setSelected(true);
        // Column texts run Ano-3, Ano-2, Ano-1, Ano Ref., Ano+1 and Ano+2 for a..f; with anoRef
        // 2021, column a is 2018 and column f is 2023.
        chkCol_a.setText("Ano-3");
        chkCol_a.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_aActionPerformed(evt);
            }
        });

        chkCol_b.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_b.setSelected(true);
        chkCol_b.setText("Ano-2");
        chkCol_b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_bActionPerformed(evt);
            }
        });

        chkColPercent_b.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_b.setSelected(true);
        chkColPercent_b.setText("%");
        chkColPercent_b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_bActionPerformed(evt);
            }
        });

        // lblInfo heads the right half of the grid and lblInfo1 sits above the value-type combo;
        // both are plain captions.
        lblInfo.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInfo.setText("Usar dados Externos (abaixo):");

        lblRecTotal.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblRecTotal.setText("Receita Total:");

        lblRecPrim.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblRecPrim.setText("Receitas Prim\u00e1rias:");

        lblDespTotal.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblDespTotal.setText("Despesa Total:");

        lblDespPrim.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblDespPrim.setText("Despesas Prim\u00e1rias:");

        lblResNom.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblResNom.setText("Resultado Nominal:");

        lblDivPubCons.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblDivPubCons.setText("D\u00edvida P\u00fablica Consolidada:");

        lbldivConsLiq.setFont(new java.awt.Font("Tahoma", 1, 11));
        lbldivConsLiq.setText("D\u00edvida Consolidada L\u00edquida:");

        // Grid fields use plain SansSerif 11 and an empty component name; captions and checkboxes
        // use bold Tahoma 11.
        txtRecTotal_01b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01b.setName(""); // NOI18N

        txtRecTotalPercent_01b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01b.setName(""); // NOI18N

        txtRecTotal_01a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01a.setName(""); // NOI18N

        txtRecPrim_02a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02a.setName(""); // NOI18N

        txtRecPrim_02b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02b.setName(""); // NOI18N

        txtRecPrimPercent_02b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02b.setName(""); // NOI18N

        txtDespTot_03a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03a.setName(""); // NOI18N

        txtDespTot_03b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03b.setName(""); // NOI18N

        txtDespTotPercent_03b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03b.setName(""); // NOI18N

        txtDespPrim_04a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04a.setName(""); // NOI18N

        txtDespPrim_04b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04b.setName(""); // NOI18N

        txtDespPrimPercent_04b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04b.setName(""); // NOI18N

        txtResNom_05a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05a.setName(""); // NOI18N

        txtResNom_05b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05b.setName(""); // NOI18N

        txtResNomPercent_05b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05b.setName(""); // NOI18N

        txtDivPub_06a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06a.setName(""); // NOI18N

        txtDivPub_06b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06b.setName(""); // NOI18N

        txtDivPubPercent_06b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06b.setName(""); // NOI18N

        txtDivLiq_07a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07a.setName(""); // NOI18N

        txtDivLiq_07b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07b.setName(""); // NOI18N

        txtDivLiqPercent_07b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07b.setName(""); // NOI18N

        chkManterValores.setFont(new java.awt.Font("Tahoma", 1, 11));
        // Keeping values is on by default, so every OK saves both sets unless the user unchecks
        // this box first.
        chkManterValores.setSelected(true);
        chkManterValores.setText("Manter Valores para pr\u00f3xima impress\u00e3o");
        chkManterValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkManterValoresActionPerformed(evt);
            }
        });

        txtTipoValor.setBackground(new java.awt.Color(254, 254, 254));
        txtTipoValor.setFont(new java.awt.Font("Dialog", 0, 13));
        txtTipoValor.setToolTipText("");
        txtTipoValor.setName("ID_MODALIDADE");
        txtTipoValor.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtTipoValorFocusGained(evt);
            }
        });
        // Of the three listeners on the combo, only the action listener does work; the focus and
        // key handlers are empty.
        txtTipoValor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtTipoValorActionPerformed(evt);
            }
        });
        txtTipoValor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTipoValorKeyPressed(evt);
            }
        });

        lblInfo1.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInfo1.setText("Valores a pre\u00e7os:");

        chkCol_c.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_c.setSelected(true);
        chkCol_c.setText("Ano-1");
        chkCol_c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_cActionPerformed(evt);
            }
        });

        txtRecTotal_01c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01c.setName(""); // NOI18N

        txtRecPrim_02c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02c.setName(""); // NOI18N

        txtDespTot_03c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03c.setName(""); // NOI18N

        txtDespPrim_04c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04c.setName(""); // NOI18N

        txtResNom_05c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05c.setName(""); // NOI18N

        txtDivPub_06c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06c.setName(""); // NOI18N

        txtDivLiq_07c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07c.setName(""); // NOI18N

        chkColPercent_c.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_c.setSelected(true);
        chkColPercent_c.setText("%");
        chkColPercent_c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_cActionPerformed(evt);
            }
        });

        txtRecTotalPercent_01c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01c.setName(""); // NOI18N

        txtRecPrimPercent_02c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02c.setName(""); // NOI18N

        txtDespTotPercent_03c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03c.setName(""); // NOI18N

        txtDespPrimPercent_04c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04c.setName(""); // NOI18N

        txtResNomPercent_05c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05c.setName(""); // NOI18N

        txtDivPubPercent_06c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06c.setName(""); // NOI18N

        txtDivLiqPercent_07c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07c.setName(""); // NOI18N

        chkCol_d.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_d.setSelected(true);
        // Column d is labelled as the reference year itself, anoRef.
        chkCol_d.setText("Ano Ref.");
        chkCol_d.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_dActionPerformed(evt);
            }
        });

        txtRecTotal_01d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01d.setName(""); // NOI18N

        txtRecPrim_02d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02d.setName(""); // NOI18N

        txtDespTot_03d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03d.setName(""); // NOI18N

        txtDespPrim_04d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04d.setName(""); // NOI18N

        txtResNom_05d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05d.setName(""); // NOI18N

        txtDivPub_06d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06d.setName(""); // NOI18N

        txtDivLiq_07d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07d.setName(""); // NOI18N

        chkColPercent_d.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_d.setSelected(true);
        chkColPercent_d.setText("%");
        chkColPercent_d.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_dActionPerformed(evt);
            }
        });

        txtRecTotalPercent_01d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01d.setName(""); // NOI18N

        txtRecPrimPercent_02d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02d.setName(""); // NOI18N

        txtDespTotPercent_03d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03d.setName(""); // NOI18N

        txtDespPrimPercent_04d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04d.setName(""); // NOI18N

        txtResNomPercent_05d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05d.setName(""); // NOI18N

        txtDivPubPercent_06d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06d.setName(""); // NOI18N

        txtDivLiqPercent_07d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07d.setName(""); // NOI18N

        chkCol_e.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_e.setSelected(true);
        chkCol_e.setText("Ano+1");
        chkCol_e.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_eActionPerformed(evt);
            }
        });

        txtRecTotal_01e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01e.setName(""); // NOI18N

        txtRecPrim_02e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02e.setName(""); // NOI18N

        txtDespTot_03e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03e.setName(""); // NOI18N

        txtDespPrim_04e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04e.setName(""); // NOI18N

        txtResNom_05e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05e.setName(""); // NOI18N

        txtDivPub_06e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06e.setName(""); // NOI18N

        txtDivLiq_07e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07e.setName(""); // NOI18N

        chkColPercent_e.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_e.setSelected(true);
        chkColPercent_e.setText("%");
        chkColPercent_e.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_eActionPerformed(evt);
            }
        });

        txtRecTotalPercent_01e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01e.setName(""); // NOI18N

        txtRecPrimPercent_02e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02e.setName(""); // NOI18N

        txtDespTotPercent_03e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03e.setName(""); // NOI18N

        txtDespPrimPercent_04e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04e.setName(""); // NOI18N

        txtResNomPercent_05e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05e.setName(""); // NOI18N

        txtDivPubPercent_06e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06e.setName(""); // NOI18N

        txtDivLiqPercent_07e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07e.setName(""); // NOI18N

        chkCol_f.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_f.setSelected(true);
        chkCol_f.setText("Ano+2");
        chkCol_f.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_fActionPerformed(evt);
            }
        });

        txtRecTotal_01f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01f.setName(""); // NOI18N

        txtRecPrim_02f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02f.setName(""); // NOI18N

        txtDespTot_03f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03f.setName(""); // NOI18N

        txtDespPrim_04f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04f.setName(""); // NOI18N

        txtResNom_05f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05f.setName(""); // NOI18N

        txtDivPub_06f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06f.setName(""); // NOI18N

        txtDivLiq_07f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07f.setName(""); // NOI18N

        chkColPercent_f.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_f.setSelected(true);
        chkColPercent_f.setText("%");
        chkColPercent_f.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_fActionPerformed(evt);
            }
        });

        txtRecTotalPercent_01f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01f.setName(""); // NOI18N

        txtRecPrimPercent_02f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02f.setName(""); // NOI18N

        txtDespTotPercent_03f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03f.setName(""); // NOI18N

        txtDespPrimPercent_04f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04f.setName(""); // NOI18N

        txtResNomPercent_05f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05f.setName(""); // NOI18N

        txtDivPubPercent_06f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06f.setName(""); // NOI18N

        txtDivLiqPercent_07f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07f.setName(""); // NOI18N

        // Horizontal layout of the grid: captions and combo first, then column a, then each amount
        // column followed by its percentage column. Amount fields prefer 100 px, percentage fields
        // 70 px and column checkboxes 72 px.
        org.jdesktop.layout.GroupLayout pnlValoresLayout = new org.jdesktop.layout.GroupLayout(pnlValores);
        pnlValores.setLayout(pnlValoresLayout);
        pnlValoresLayout.setHorizontalGroup(
            pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(chkManterValores)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(lblRecPrim)
                                    .add(lblDespTotal)
                                    .add(lblDespPrim)
                                    .add(lblResNom)
                                    .add(lblDivPubCons, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(lbldivConsLiq, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(lblRecTotal)
                                    .add(txtTipoValor, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtDespPrim_04a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtDespTot_03a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(txtResNom_05a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .add(chkCol_a)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtRecPrim_02a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtRecTotal_01a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(txtDivPub_06a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtDivLiq_07a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(3, 3, 3)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNom_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDespPrim_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDespTot_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtRecTotal_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                .add(txtDivLiq_07b, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(txtDivPub_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(txtRecPrim_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_b)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(txtDespPrimPercent_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDespTotPercent_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtRecTotalPercent_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(txtRecPrimPercent_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(txtRecPrim_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtDespPrim_04c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDespTot_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(txtDivLiq_07c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDivPub_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResNom_05c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                            .add(lblInfo1))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(lblInfo)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_c)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(txtDespPrimPercent_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDespTotPercent_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtRecTotalPercent_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(txtRecPrimPercent_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(txtRecPrim_02d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtDespPrim_04d, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDespTot_03d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(txtDivLiq_07d, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDivPub_06d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResNom_05d, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_d)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(txtDespPrimPercent_04d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDespTotPercent_03d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtRecTotalPercent_01d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(txtRecPrimPercent_02d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(txtRecPrim_02e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtDespPrim_04e, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDespTot_03e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(txtDivLiq_07e, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDivPub_06e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResNom_05e, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_e)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(txtDespPrimPercent_04e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDespTotPercent_03e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtRecTotalPercent_01e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(txtRecPrimPercent_02e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(txtRecPrim_02f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtDespPrim_04f, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDespTot_03f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(txtDivLiq_07f, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDivPub_06f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResNom_05f, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_f)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDespPrimPercent_04f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, txtRecTotalPercent_01f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(txtDespTotPercent_03f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, txtRecPrimPercent_02f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap(11, Short.MAX_VALUE))))
        );
        // Vertical layout: the two captions on top, then the combo level with column a's checkbox,
        // then the rows of 29 px fields aligned on baselines, with chkManterValores below. Several
        // fields are placed by fixed gaps of 172, 212 or 274 px rather than by row groups.
        pnlValoresLayout.setVerticalGroup(
            pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblInfo)
                    .add(lblInfo1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtRecPrim_02a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblRecPrim))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtDespTot_03a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblDespTotal))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtDespPrim_04a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblDespPrim))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtResNom_05a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblResNom))
                        .add(18, 18, 18)
                        .add(lblDivPubCons)
                        .add(30, 30, 30)
                        .add(lbldivConsLiq)
                        .add(159, 159, 159))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(chkCol_a)
                                    .add(txtTipoValor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(4, 4, 4)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(lblRecTotal)
                                    .add(txtRecTotal_01a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(172, 172, 172)
                                .add(txtDivPub_06a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(txtDivLiq_07a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkColPercent_b)
                                .add(274, 274, 274))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDivPubPercent_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(37, 37, 37))
                            .add(txtDivLiqPercent_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkCol_c)
                                .add(4, 4, 4)
                                .add(txtRecTotal_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(212, 212, 212)
                                .add(txtDivLiq_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkColPercent_c)
                                .add(274, 274, 274))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtRecTotalPercent_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(173, 173, 173)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDivPubPercent_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(37, 37, 37))
                            .add(txtDivLiqPercent_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkCol_d)
                                .add(4, 4, 4)
                                .add(txtRecTotal_01d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(212, 212, 212)
                                .add(txtDivLiq_07d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkColPercent_d)
                                .add(274, 274, 274))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtRecTotalPercent_01d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(173, 173, 173)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDivPubPercent_06d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(37, 37, 37))
                            .add(txtDivLiqPercent_07d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkCol_e)
                                .add(245, 245, 245)
                                .add(txtDivLiq_07e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkColPercent_e)
                                .add(274, 274, 274))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtRecTotalPercent_01e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(173, 173, 173)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDivPubPercent_06e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPubPercent_06f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(37, 37, 37))
                            .add(txtDivLiqPercent_07e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtRecPrim_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim_02d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim_02e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim_02f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDespTot_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot_03d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot_03e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot_03f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDespPrim_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim_04d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim_04e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim_04f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtResNom_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom_05d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom_05e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom_05f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(76, 76, 76))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkCol_b)
                                .add(4, 4, 4)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtRecTotal_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotalPercent_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(212, 212, 212)
                                .add(txtDivLiq_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(11, 11, 11)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(chkCol_f)
                                    .add(chkColPercent_f))
                                .add(4, 4, 4)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtRecTotal_01f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotalPercent_01f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDivLiq_07f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDivLiqPercent_07f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                        .add(18, 18, 18)
                        .add(chkManterValores)
                        .add(118, 118, 118))))
        );
        lblInforAno.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno.setText("*** Informativo:  ***");

        // Placeholder years; the constructor replaces all six texts using anoRef.
        lblInforAno1.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno1.setText("- <Ano-3>: 2018 ");

        lblInforAno2.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno2.setText("- <Ano-2>: 2019 ");

        lblInforAno3.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno3.setText("- <Ano-1>: 2020 ");

        lblInforAno4.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno4.setText("- <Ano de Refer\u00eancia>: 2021");

        lblInforAno5.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno5.setText("- <Ano+1>: 2022");

        lblInforAno6.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno6.setText("- <Ano+2>: 2023");

        // Body layout: the grid panel between two separators across the top; below it the radio
        // buttons and the 470 px organ list on the left, with the year legend to their right.
        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jSeparator1)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValores, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator4))
                .addContainerGap())
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radConsolida, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radOrgao)
                    .add(srcOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 470, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblInforAno3)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(lblInforAno)
                            .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(lblInforAno2)
                                .add(pnlCorpoLayout.createSequentialGroup()
                                    .add(lblInforAno1)
                                    .add(30, 30, 30)
                                    .add(lblInforAno4))))
                        .add(27, 27, 27)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(lblInforAno6)
                            .add(lblInforAno5))))
                .addContainerGap(333, Short.MAX_VALUE))
        );
        // Vertically the grid panel is held at 380 px between separators of 11 and 10 px, and the
        // radio buttons and organ list follow.
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlValores, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 380, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(radConsolida)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radOrgao)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(srcOrgao)
                        .addContainerGap())
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(lblInforAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 8, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(lblInforAno1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(lblInforAno4))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(lblInforAno2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE))
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(lblInforAno5)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(lblInforAno6)
                                .add(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(lblInforAno3)
                        .add(43, 43, 43))))
        );
        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to its layouts' preferred sizes; no location or explicit size is
        // set here.
        pack();
    }

    /**
     * Copies both value sets into the report map without reading the grid, so callers read the
     * grid first, as ok() does. A key is column letter, row 01..07, Percent for percentage groups
     * and _1 for the constant set: vl_DespTot5 gives d03, vl_DespTot6 d03Percent, vl_DespTot5_1
     * d03_1.
     */
    private void carregarValores(Map parametros) {
        // With column a unchecked, its seven current values become getValorInterno(), which is
        // 0.0, and the vl_*0 fields keep that zero afterwards, so salvarValores stores it too. The
        // constant set's column a is left as it is.
        if ( !chkCol_a.isSelected() ) {

            vl_RecTotal0 = getValorInterno();
            vl_RecPrim0 = getValorInterno();
            vl_DespTot0 = getValorInterno();
            vl_DespPrim0 = getValorInterno();
            vl_ResNom0 = getValorInterno();
            vl_DivPub0 = getValorInterno();
            vl_DivLiq0 = getValorInterno();

        }
        // Column a current amounts, group 0, under keys a01..a07; the doubles go in as boxed
        // Doubles.
        parametros.put("a01", vl_RecTotal0);
        parametros.put("a02", vl_RecPrim0);
        parametros.put("a03", vl_DespTot0);
        parametros.put("a04", vl_DespPrim0);
        parametros.put("a05", vl_ResNom0);
        parametros.put("a06", vl_DivPub0);
        parametros.put("a07", vl_DivLiq0);

        // Column a constant amounts under the same keys with _1 appended.
        parametros.put("a01_1", vl_RecTotal0_1);
        parametros.put("a02_1", vl_RecPrim0_1);
        parametros.put("a03_1", vl_DespTot0_1);
        parametros.put("a04_1", vl_DespPrim0_1);
        parametros.put("a05_1", vl_ResNom0_1);
        parametros.put("a06_1", vl_DivPub0_1);
        parametros.put("a07_1", vl_DivLiq0_1);

        // Column b amounts, group 1, under keys b01..b07.
        parametros.put("b01", vl_RecTotal1);
        parametros.put("b02", vl_RecPrim1);
        parametros.put("b03", vl_DespTot1);
        parametros.put("b04", vl_DespPrim1);
        parametros.put("b05", vl_ResNom1);
        parametros.put("b06", vl_DivPub1);
        parametros.put("b07", vl_DivLiq1);

        // Column b constant amounts, group 1 of the _1 set.
        parametros.put("b01_1", vl_RecTotal1_1);
        parametros.put("b02_1", vl_RecPrim1_1);
        parametros.put("b03_1", vl_DespTot1_1);
        parametros.put("b04_1", vl_DespPrim1_1);
        parametros.put("b05_1", vl_ResNom1_1);
        parametros.put("b06_1", vl_DivPub1_1);
        parametros.put("b07_1", vl_DivLiq1_1);

        // Column b percentages come from group 2: vl_RecTotal2, saved as valor15, goes in as
        // b01Percent.
        parametros.put("b01Percent", vl_RecTotal2);
        parametros.put("b02Percent", vl_RecPrim2);
        parametros.put("b03Percent", vl_DespTot2);
        parametros.put("b04Percent", vl_DespPrim2);
        parametros.put("b05Percent", vl_ResNom2);
        parametros.put("b06Percent", vl_DivPub2);
        parametros.put("b07Percent", vl_DivLiq2);

        // Constant b percentages; the suffix _1 comes after Percent, as in b01Percent_1.
        parametros.put("b01Percent_1", vl_RecTotal2_1);
        parametros.put("b02Percent_1", vl_RecPrim2_1);
        parametros.put("b03Percent_1", vl_DespTot2_1);
        parametros.put("b04Percent_1", vl_DespPrim2_1);
        parametros.put("b05Percent_1", vl_ResNom2_1);
        parametros.put("b06Percent_1", vl_DivPub2_1);
        parametros.put("b07Percent_1", vl_DivLiq2_1);

        // Column c amounts, group 3, under keys c01..c07.
        parametros.put("c01", vl_RecTotal3);
        parametros.put("c02", vl_RecPrim3);
        parametros.put("c03", vl_DespTot3);
        parametros.put("c04", vl_DespPrim3);
        parametros.put("c05", vl_ResNom3);
        parametros.put("c06", vl_DivPub3);
        parametros.put("c07", vl_DivLiq3);

        parametros.put("c01_1", vl_RecTotal3_1);
        parametros.put("c02_1", vl_RecPrim3_1);
        parametros.put("c03_1", vl_DespTot3_1);
        parametros.put("c04_1", vl_DespPrim3_1);
        parametros.put("c05_1", vl_ResNom3_1);
        parametros.put("c06_1", vl_DivPub3_1);
        parametros.put("c07_1", vl_DivLiq3_1);

        // Column c percentages from group 4: vl_RecTotal4, saved as valor29, goes in as
        // c01Percent.
        parametros.put("c01Percent", vl_RecTotal4);
        parametros.put("c02Percent", vl_RecPrim4);
        parametros.put("c03Percent", vl_DespTot4);
        parametros.put("c04Percent", vl_DespPrim4);
        parametros.put("c05Percent", vl_ResNom4);
        parametros.put("c06Percent", vl_DivPub4);
        parametros.put("c07Percent", vl_DivLiq4);

        parametros.put("c01Percent_1", vl_RecTotal4_1);
        parametros.put("c02Percent_1", vl_RecPrim4_1);
        parametros.put("c03Percent_1", vl_DespTot4_1);
        parametros.put("c04Percent_1", vl_DespPrim4_1);
        parametros.put("c05Percent_1", vl_ResNom4_1);
        parametros.put("c06Percent_1", vl_DivPub4_1);
        parametros.put("c07Percent_1", vl_DivLiq4_1);

        // Column d, the reference year, group 5: vl_RecTotal5, saved as valor36, goes in as d01.
        parametros.put("d01", vl_RecTotal5);
        parametros.put("d02", vl_RecPrim5);
        parametros.put("d03", vl_DespTot5);
        parametros.put("d04", vl_DespPrim5);
        parametros.put("d05", vl_ResNom5);
        parametros.put("d06", vl_DivPub5);
        parametros.put("d07", vl_DivLiq5);

        parametros.put("d01_1", vl_RecTotal5_1);
        parametros.put("d02_1", vl_RecPrim5_1);
        parametros.put("d03_1", vl_DespTot5_1);
        parametros.put("d04_1", vl_DespPrim5_1);
        parametros.put("d05_1", vl_ResNom5_1);
        parametros.put("d06_1", vl_DivPub5_1);
        parametros.put("d07_1", vl_DivLiq5_1);

        // Column d percentages, group 6: vl_RecTotal6, saved as valor43, goes in as d01Percent.
        parametros.put("d01Percent", vl_RecTotal6);
        parametros.put("d02Percent", vl_RecPrim6);
        parametros.put("d03Percent", vl_DespTot6);
        parametros.put("d04Percent", vl_DespPrim6);
        parametros.put("d05Percent", vl_ResNom6);
        parametros.put("d06Percent", vl_DivPub6);
        parametros.put("d07Percent", vl_DivLiq6);

        parametros.put("d01Percent_1", vl_RecTotal6_1);
        parametros.put("d02Percent_1", vl_RecPrim6_1);
        parametros.put("d03Percent_1", vl_DespTot6_1);
        parametros.put("d04Percent_1", vl_DespPrim6_1);
        parametros.put("d05Percent_1", vl_ResNom6_1);
        parametros.put("d06Percent_1", vl_DivPub6_1);
        parametros.put("d07Percent_1", vl_DivLiq6_1);

        // Column e, Ano+1, group 7: vl_RecTotal7, saved as valor50, goes in as e01.
        parametros.put("e01", vl_RecTotal7);
        parametros.put("e02", vl_RecPrim7);
        parametros.put("e03", vl_DespTot7);
        parametros.put("e04", vl_DespPrim7);
        parametros.put("e05", vl_ResNom7);
        parametros.put("e06", vl_DivPub7);
        parametros.put("e07", vl_DivLiq7);

        parametros.put("e01_1", vl_RecTotal7_1);
        parametros.put("e02_1", vl_RecPrim7_1);
        parametros.put("e03_1", vl_DespTot7_1);
        parametros.put("e04_1", vl_DespPrim7_1);
        parametros.put("e05_1", vl_ResNom7_1);
        parametros.put("e06_1", vl_DivPub7_1);
        parametros.put("e07_1", vl_DivLiq7_1);

        // Column e percentages, group 8: vl_RecTotal8, saved as valor57, goes in as e01Percent.
        parametros.put("e01Percent", vl_RecTotal8);
        parametros.put("e02Percent", vl_RecPrim8);
        parametros.put("e03Percent", vl_DespTot8);
        parametros.put("e04Percent", vl_DespPrim8);
        parametros.put("e05Percent", vl_ResNom8);
        parametros.put("e06Percent", vl_DivPub8);
        parametros.put("e07Percent", vl_DivLiq8);

        parametros.put("e01Percent_1", vl_RecTotal8_1);
        parametros.put("e02Percent_1", vl_RecPrim8_1);
        parametros.put("e03Percent_1", vl_DespTot8_1);
        parametros.put("e04Percent_1", vl_DespPrim8_1);
        parametros.put("e05Percent_1", vl_ResNom8_1);
        parametros.put("e06Percent_1", vl_DivPub8_1);
        parametros.put("e07Percent_1", vl_DivLiq8_1);

        // Column f, Ano+2, group 9: vl_RecTotal9, saved as valor64, goes in as f01.
        parametros.put("f01", vl_RecTotal9);
        parametros.put("f02", vl_RecPrim9);
        parametros.put("f03", vl_DespTot9);
        parametros.put("f04", vl_DespPrim9);
        parametros.put("f05", vl_ResNom9);
        parametros.put("f06", vl_DivPub9);
        parametros.put("f07", vl_DivLiq9);

        parametros.put("f01_1", vl_RecTotal9_1);
        parametros.put("f02_1", vl_RecPrim9_1);
        parametros.put("f03_1", vl_DespTot9_1);
        parametros.put("f04_1", vl_DespPrim9_1);
        parametros.put("f05_1", vl_ResNom9_1);
        parametros.put("f06_1", vl_DivPub9_1);
        parametros.put("f07_1", vl_DivLiq9_1);

        // Column f percentages, group 10: vl_RecTotal10, saved as valor71, goes in as f01Percent.
        parametros.put("f01Percent", vl_RecTotal10);
        parametros.put("f02Percent", vl_RecPrim10);
        parametros.put("f03Percent", vl_DespTot10);
        parametros.put("f04Percent", vl_DespPrim10);
        parametros.put("f05Percent", vl_ResNom10);
        parametros.put("f06Percent", vl_DivPub10);
        parametros.put("f07Percent", vl_DivLiq10);
        
        // Last of the 154 value entries: 11 groups times 7 rows times 2 sets.
        parametros.put("f01Percent_1", vl_RecTotal10_1);
        parametros.put("f02Percent_1", vl_RecPrim10_1);
        parametros.put("f03Percent_1", vl_DespTot10_1);
        parametros.put("f04Percent_1", vl_DespPrim10_1);
        parametros.put("f05Percent_1", vl_ResNom10_1);
        parametros.put("f06Percent_1", vl_DivPub10_1);
        parametros.put("f07Percent_1", vl_DivLiq10_1);
        
        // Years go in as strings through Util.extrairStr; with anoRef 2021 the keys anoRef, ano_3,
        // ano_2, ano_1, ano1 and ano2 hold 2021, 2018, 2019, 2020, 2022 and 2023, the underscore
        // marking a year before anoRef.
        parametros.put("anoRef", Util.extrairStr(anoRef));
        parametros.put("ano_3", Util.extrairStr(anoRef - 3));
        parametros.put("ano_2", Util.extrairStr(anoRef - 2));
        parametros.put("ano_1", Util.extrairStr(anoRef - 1));
        parametros.put("ano1", Util.extrairStr(anoRef + 1));
        parametros.put("ano2", Util.extrairStr(anoRef + 2));
        
    }

    /**
     * Returns 0.0 on every call; carregarValores(Map) uses it for column a's current values when
     * chkCol_a is unchecked.
     */
    private double getValorInterno() {
        double valor = 0.0;

        return valor;
    }

    // Zeroes one column of the form: odd opc values hold amounts, even ones above 0 hold percentages
    private void limparCampos(int opc) {
        // Each case writes a long 0 into seven fields, one per row 01..07; an opc outside 0..10
        // matches no case and changes nothing. Only the grid changes here: the vl_* sets pick the
        // zeros up when the grid is next read.
        switch (opc) {
            // Group 0: column a's amounts.
            case 0:
                txtRecTotal_01a.setValue((long) 0);
                txtRecPrim_02a.setValue((long) 0);
                txtDespTot_03a.setValue((long) 0);
                txtDespPrim_04a.setValue((long) 0);
                txtResNom_05a.setValue((long) 0);
                txtDivPub_06a.setValue((long) 0);
                txtDivLiq_07a.setValue((long) 0);
                break;
            case 1:
                txtRecTotal_01b.setValue((long) 0);
                txtRecPrim_02b.setValue((long) 0);
                txtDespTot_03b.setValue((long) 0);
                txtDespPrim_04b.setValue((long) 0);
                txtResNom_05b.setValue((long) 0);
                txtDivPub_06b.setValue((long) 0);
                txtDivLiq_07b.setValue((long) 0);
                break;
            // Group 2, column b percentages; from here on even cases clear percentages and odd
            // cases clear amounts.
            case 2:
                txtRecTotalPercent_01b.setValue((long) 0);
                txtRecPrimPercent_02b.setValue((long) 0);
                txtDespTotPercent_03b.setValue((long) 0);
                txtDespPrimPercent_04b.setValue((long) 0);
                txtResNomPercent_05b.setValue((long) 0);
                txtDivPubPercent_06b.setValue((long) 0);
                txtDivLiqPercent_07b.setValue((long) 0);
                break;
            case 3:
                txtRecTotal_01c.setValue((long) 0);
                txtRecPrim_02c.setValue((long) 0);
                txtDespTot_03c.setValue((long) 0);
                txtDespPrim_04c.setValue((long) 0);
                txtResNom_05c.setValue((long) 0);
                txtDivPub_06c.setValue((long) 0);
                txtDivLiq_07c.setValue((long) 0);
                break;
            case 4:
                txtRecTotalPercent_01c.setValue((long) 0);
                txtRecPrimPercent_02c.setValue((long) 0);
                txtDespTotPercent_03c.setValue((long) 0);
                txtDespPrimPercent_04c.setValue((long) 0);
                txtResNomPercent_05c.setValue((long) 0);
                txtDivPubPercent_06c.setValue((long) 0);
                txtDivLiqPercent_07c.setValue((long) 0);
                break;
            case 5:
                txtRecTotal_01d.setValue((long) 0);
                txtRecPrim_02d.setValue((long) 0);
                txtDespTot_03d.setValue((long) 0);
                txtDespPrim_04d.setValue((long) 0);
                txtResNom_05d.setValue((long) 0);
                txtDivPub_06d.setValue((long) 0);
                txtDivLiq_07d.setValue((long) 0);
                break;
            case 6:
                txtRecTotalPercent_01d.setValue((long) 0);
                txtRecPrimPercent_02d.setValue((long) 0);
                txtDespTotPercent_03d.setValue((long) 0);
                txtDespPrimPercent_04d.setValue((long) 0);
                txtResNomPercent_05d.setValue((long) 0);
                txtDivPubPercent_06d.setValue((long) 0);
                txtDivLiqPercent_07d.setValue((long) 0);
                break;
            case 7:
                txtRecTotal_01e.setValue((long) 0);
                txtRecPrim_02e.setValue((long) 0);
                txtDespTot_03e.setValue((long) 0);
                txtDespPrim_04e.setValue((long) 0);
                txtResNom_05e.setValue((long) 0);
                txtDivPub_06e.setValue((long) 0);
                txtDivLiq_07e.setValue((long) 0);
                break;
            case 8:
                txtRecTotalPercent_01e.setValue((long) 0);
                txtRecPrimPercent_02e.setValue((long) 0);
                txtDespTotPercent_03e.setValue((long) 0);
                txtDespPrimPercent_04e.setValue((long) 0);
                txtResNomPercent_05e.setValue((long) 0);
                txtDivPubPercent_06e.setValue((long) 0);
                txtDivLiqPercent_07e.setValue((long) 0);
                break;
            case 9:
                txtRecTotal_01f.setValue((long) 0);
                txtRecPrim_02f.setValue((long) 0);
                txtDespTot_03f.setValue((long) 0);
                txtDespPrim_04f.setValue((long) 0);
                txtResNom_05f.setValue((long) 0);
                txtDivPub_06f.setValue((long) 0);
                txtDivLiq_07f.setValue((long) 0);
                break;
            case 10:
                txtRecTotalPercent_01f.setValue((long) 0);
                txtRecPrimPercent_02f.setValue((long) 0);
                txtDespTotPercent_03f.setValue((long) 0);
                txtDespPrimPercent_04f.setValue((long) 0);
                txtResNomPercent_05f.setValue((long) 0);
                txtDivPubPercent_06f.setValue((long) 0);
                txtDivLiqPercent_07f.setValue((long) 0);
                break;
        }
    }

	// opc 0: values of column a; odd opc: values of columns b..f; even opc > 0: their percentages.
	private void habilitarCampos(int opc, boolean habilitar) {
		// Same group numbering as limparCampos. Values are not touched, so a disabled field keeps
		// its number and is still read into the value set and the map; callers wanting zeros also
		// call limparCampos. Indices outside 0..10 do nothing.
		switch(opc) {
			case 0:
				this.txtRecTotal_01a.setEnabled(habilitar);
				this.txtRecPrim_02a.setEnabled(habilitar);
				this.txtDespTot_03a.setEnabled(habilitar);
				this.txtDespPrim_04a.setEnabled(habilitar);
				this.txtResNom_05a.setEnabled(habilitar);
				this.txtDivPub_06a.setEnabled(habilitar);
				this.txtDivLiq_07a.setEnabled(habilitar);
				break;
			case 1:
				this.txtRecTotal_01b.setEnabled(habilitar);
				this.txtRecPrim_02b.setEnabled(habilitar);
				this.txtDespTot_03b.setEnabled(habilitar);
				this.txtDespPrim_04b.setEnabled(habilitar);
				this.txtResNom_05b.setEnabled(habilitar);
				this.txtDivPub_06b.setEnabled(habilitar);
				this.txtDivLiq_07b.setEnabled(habilitar);
				break;
			case 2:
				this.txtRecTotalPercent_01b.setEnabled(habilitar);
				this.txtRecPrimPercent_02b.setEnabled(habilitar);
				this.txtDespTotPercent_03b.setEnabled(habilitar);
				this.txtDespPrimPercent_04b.setEnabled(habilitar);
				this.txtResNomPercent_05b.setEnabled(habilitar);
				this.txtDivPubPercent_06b.setEnabled(habilitar);
				this.txtDivLiqPercent_07b.setEnabled(habilitar);
				break;
			case 3:
				this.txtRecTotal_01c.setEnabled(habilitar);
				this.txtRecPrim_02c.setEnabled(habilitar);
				this.txtDespTot_03c.setEnabled(habilitar);
				this.txtDespPrim_04c.setEnabled(habilitar);
				this.txtResNom_05c.setEnabled(habilitar);
				this.txtDivPub_06c.setEnabled(habilitar);
				this.txtDivLiq_07c.setEnabled(habilitar);
				break;
			case 4:
				this.txtRecTotalPercent_01c.setEnabled(habilitar);
				this.txtRecPrimPercent_02c.setEnabled(habilitar);
				this.txtDespTotPercent_03c.setEnabled(habilitar);
				this.txtDespPrimPercent_04c.setEnabled(habilitar);
				this.txtResNomPercent_05c.setEnabled(habilitar);
				this.txtDivPubPercent_06c.setEnabled(habilitar);
				this.txtDivLiqPercent_07c.setEnabled(habilitar);
				break;
			case 5:
				this.txtRecTotal_01d.setEnabled(habilitar);
				this.txtRecPrim_02d.setEnabled(habilitar);
				this.txtDespTot_03d.setEnabled(habilitar);
				this.txtDespPrim_04d.setEnabled(habilitar);
				this.txtResNom_05d.setEnabled(habilitar);
				this.txtDivPub_06d.setEnabled(habilitar);
				this.txtDivLiq_07d.setEnabled(habilitar);
				break;
			case 6:
				this.txtRecTotalPercent_01d.setEnabled(habilitar);
				this.txtRecPrimPercent_02d.setEnabled(habilitar);
				this.txtDespTotPercent_03d.setEnabled(habilitar);
				this.txtDespPrimPercent_04d.setEnabled(habilitar);
				this.txtResNomPercent_05d.setEnabled(habilitar);
				this.txtDivPubPercent_06d.setEnabled(habilitar);
				this.txtDivLiqPercent_07d.setEnabled(habilitar);
				break;
			case 7:
				this.txtRecTotal_01e.setEnabled(habilitar);
				this.txtRecPrim_02e.setEnabled(habilitar);
				this.txtDespTot_03e.setEnabled(habilitar);
				this.txtDespPrim_04e.setEnabled(habilitar);
				this.txtResNom_05e.setEnabled(habilitar);
				this.txtDivPub_06e.setEnabled(habilitar);
				this.txtDivLiq_07e.setEnabled(habilitar);
				break;
			case 8:
				this.txtRecTotalPercent_01e.setEnabled(habilitar);
				this.txtRecPrimPercent_02e.setEnabled(habilitar);
				this.txtDespTotPercent_03e.setEnabled(habilitar);
				this.txtDespPrimPercent_04e.setEnabled(habilitar);
				this.txtResNomPercent_05e.setEnabled(habilitar);
				this.txtDivPubPercent_06e.setEnabled(habilitar);
				this.txtDivLiqPercent_07e.setEnabled(habilitar);
				break;
			case 9:
				this.txtRecTotal_01f.setEnabled(habilitar);
				this.txtRecPrim_02f.setEnabled(habilitar);
				this.txtDespTot_03f.setEnabled(habilitar);
				this.txtDespPrim_04f.setEnabled(habilitar);
				this.txtResNom_05f.setEnabled(habilitar);
				this.txtDivPub_06f.setEnabled(habilitar);
				this.txtDivLiq_07f.setEnabled(habilitar);
				break;
			case 10:
				this.txtRecTotalPercent_01f.setEnabled(habilitar);
				this.txtRecPrimPercent_02f.setEnabled(habilitar);
				this.txtDespTotPercent_03f.setEnabled(habilitar);
				this.txtDespPrimPercent_04f.setEnabled(habilitar);
				this.txtResNomPercent_05f.setEnabled(habilitar);
				this.txtDivPubPercent_06f.setEnabled(habilitar);
				this.txtDivLiqPercent_07f.setEnabled(habilitar);
				break;
		}
	}

   /**
    * Loads the saved rows for anoRef: 'D3A' into the current set and the grid, 'D3B' into the
    * constant set only, since the grid shows CORRENTE after construction. Group k, row r comes
    * from valor(7k+r): group 5 row 3, vl_DespTot5, is valor38. With several matching rows the last
    * wins; with none, earlier values stay.
    */
   private void carregarValores() {
      //tipo=D3A
      String sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4,\n" +
                  "valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14,\t\n" +
                  "valor15, valor16, valor17, valor18, valor19, valor20, valor21, valor22, \n" +
                  "valor23, valor24, valor25, valor26, valor27, valor28, valor29, valor30, \n" +
                  "valor31, valor32, valor33, valor34, valor35, valor36, valor37, valor38, \n" +
                  "valor39, valor40, valor41, valor42, valor43, valor44, valor45, valor46, \n" +
                  "valor47,  valor48, valor49, valor50, valor51, valor52, valor53, valor54, \n" +
                  "valor55, valor56, valor57, valor58, valor59, valor60, valor61, valor62, \n" +
                  "valor63, valor64, valor65, valor66, valor67, valor68, valor69, valor70, \n" +
                  "valor71, valor72, valor73, valor74, valor75, valor76, valor77 \n" +
                  "FROM ppa_demonstrativo_rpt \n" +
                  "where id_exercicio = " + anoRef + "\n" +
                  "and id_exercicio_1 = " + anoRef + "\n" +
                  "and id_exercicio_2 = " + anoRef + "\n" +
                  "and tipo = 'D3A'";
      // anoRef is concatenated into the WHERE clause, and all three year columns must equal it for
      // a row to match.
      EddyDataSource.Query qry = acesso.newQuery(sql);
      while (qry.next()) {
         // Group 0, column a: valor1..valor7 in row order.
         vl_RecTotal0 = qry.getDouble("valor1");
         vl_RecPrim0 = qry.getDouble("valor2");
         vl_DespTot0 = qry.getDouble("valor3");
         vl_DespPrim0 = qry.getDouble("valor4");
         vl_ResNom0 = qry.getDouble("valor5");
         vl_DivPub0 = qry.getDouble("valor6");
         vl_DivLiq0 = qry.getDouble("valor7");
         // Each value goes both into its vl_* field and into the grid field from the same column,
         // so the grid starts equal to the current set.
         txtRecTotal_01a.setValue(qry.getDouble("valor1"));
         txtRecPrim_02a.setValue(qry.getDouble("valor2"));
         txtDespTot_03a.setValue(qry.getDouble("valor3"));
         txtDespPrim_04a.setValue(qry.getDouble("valor4"));
         txtResNom_05a.setValue(qry.getDouble("valor5"));
         txtDivPub_06a.setValue(qry.getDouble("valor6"));
         txtDivLiq_07a.setValue(qry.getDouble("valor7"));
         // Group 1, column b amounts: valor8..valor14.
         vl_RecTotal1 = qry.getDouble("valor8");
         vl_RecPrim1 = qry.getDouble("valor9");
         vl_DespTot1 = qry.getDouble("valor10");
         vl_DespPrim1 = qry.getDouble("valor11");
         vl_ResNom1 = qry.getDouble("valor12");
         vl_DivPub1 = qry.getDouble("valor13");
         vl_DivLiq1 = qry.getDouble("valor14");
         txtRecTotal_01b.setValue(qry.getDouble("valor8"));
         txtRecPrim_02b.setValue(qry.getDouble("valor9"));
         txtDespTot_03b.setValue(qry.getDouble("valor10"));
         txtDespPrim_04b.setValue(qry.getDouble("valor11"));
         txtResNom_05b.setValue(qry.getDouble("valor12"));
         txtDivPub_06b.setValue(qry.getDouble("valor13"));
         txtDivLiq_07b.setValue(qry.getDouble("valor14"));
         // Group 2, column b percentages: valor15..valor21.
         vl_RecTotal2 = qry.getDouble("valor15");
         vl_RecPrim2 = qry.getDouble("valor16");
         vl_DespTot2 = qry.getDouble("valor17");
         vl_DespPrim2 = qry.getDouble("valor18");
         vl_ResNom2 = qry.getDouble("valor19");
         vl_DivPub2 = qry.getDouble("valor20");
         vl_DivLiq2 = qry.getDouble("valor21");
         txtRecTotalPercent_01b.setValue(qry.getDouble("valor15"));
         txtRecPrimPercent_02b.setValue(qry.getDouble("valor16"));
         txtDespTotPercent_03b.setValue(qry.getDouble("valor17"));
         txtDespPrimPercent_04b.setValue(qry.getDouble("valor18"));
         txtResNomPercent_05b.setValue(qry.getDouble("valor19"));
         txtDivPubPercent_06b.setValue(qry.getDouble("valor20"));
         txtDivLiqPercent_07b.setValue(qry.getDouble("valor21"));
         // Group 3, column c amounts: valor22..valor28.
         vl_RecTotal3 = qry.getDouble("valor22");
         vl_RecPrim3 = qry.getDouble("valor23");
         vl_DespTot3 = qry.getDouble("valor24");
         vl_DespPrim3 = qry.getDouble("valor25");
         vl_ResNom3 = qry.getDouble("valor26");
         vl_DivPub3 = qry.getDouble("valor27");
         vl_DivLiq3 = qry.getDouble("valor28");
         txtRecTotal_01c.setValue(qry.getDouble("valor22"));
         txtRecPrim_02c.setValue(qry.getDouble("valor23"));
         txtDespTot_03c.setValue(qry.getDouble("valor24"));
         txtDespPrim_04c.setValue(qry.getDouble("valor25"));
         txtResNom_05c.setValue(qry.getDouble("valor26"));
         txtDivPub_06c.setValue(qry.getDouble("valor27"));
         txtDivLiq_07c.setValue(qry.getDouble("valor28"));
         // Group 4, column c percentages: valor29..valor35.
         vl_RecTotal4 = qry.getDouble("valor29");
         vl_RecPrim4 = qry.getDouble("valor30");
         vl_DespTot4 = qry.getDouble("valor31");
         vl_DespPrim4 = qry.getDouble("valor32");
         vl_ResNom4 = qry.getDouble("valor33");
         vl_DivPub4 = qry.getDouble("valor34");
         vl_DivLiq4 = qry.getDouble("valor35");
         txtRecTotalPercent_01c.setValue(qry.getDouble("valor29"));
         txtRecPrimPercent_02c.setValue(qry.getDouble("valor30"));
         txtDespTotPercent_03c.setValue(qry.getDouble("valor31"));
         txtDespPrimPercent_04c.setValue(qry.getDouble("valor32"));
         txtResNomPercent_05c.setValue(qry.getDouble("valor33"));
         txtDivPubPercent_06c.setValue(qry.getDouble("valor34"));
         txtDivLiqPercent_07c.setValue(qry.getDouble("valor35"));
         // Group 5, column d amounts: valor36..valor42.
         vl_RecTotal5 = qry.getDouble("valor36");
         vl_RecPrim5 = qry.getDouble("valor37");
         vl_DespTot5 = qry.getDouble("valor38");
         vl_DespPrim5 = qry.getDouble("valor39");
         vl_ResNom5 = qry.getDouble("valor40");
         vl_DivPub5 = qry.getDouble("valor41");
         vl_DivLiq5 = qry.getDouble("valor42");
         txtRecTotal_01d.setValue(qry.getDouble("valor36"));
         txtRecPrim_02d.setValue(qry.getDouble("valor37"));
         txtDespTot_03d.setValue(qry.getDouble("valor38"));
         txtDespPrim_04d.setValue(qry.getDouble("valor39"));
         txtResNom_05d.setValue(qry.getDouble("valor40"));
         txtDivPub_06d.setValue(qry.getDouble("valor41"));
         txtDivLiq_07d.setValue(qry.getDouble("valor42"));
         // Group 6, column d percentages: valor43..valor49.
         vl_RecTotal6 = qry.getDouble("valor43");
         vl_RecPrim6 = qry.getDouble("valor44");
         vl_DespTot6 = qry.getDouble("valor45");
         vl_DespPrim6 = qry.getDouble("valor46");
         vl_ResNom6 = qry.getDouble("valor47");
         vl_DivPub6 = qry.getDouble("valor48");
         vl_DivLiq6 = qry.getDouble("valor49");
         txtRecTotalPercent_01d.setValue(qry.getDouble("valor43"));
         txtRecPrimPercent_02d.setValue(qry.getDouble("valor44"));
         txtDespTotPercent_03d.setValue(qry.getDouble("valor45"));
         txtDespPrimPercent_04d.setValue(qry.getDouble("valor46"));
         txtResNomPercent_05d.setValue(qry.getDouble("valor47"));
         txtDivPubPercent_06d.setValue(qry.getDouble("valor48"));
         txtDivLiqPercent_07d.setValue(qry.getDouble("valor49"));
         // Group 7, column e amounts: valor50..valor56.
         vl_RecTotal7 = qry.getDouble("valor50");
         vl_RecPrim7 = qry.getDouble("valor51");
         vl_DespTot7 = qry.getDouble("valor52");
         vl_DespPrim7 = qry.getDouble("valor53");
         vl_ResNom7 = qry.getDouble("valor54");
         vl_DivPub7 = qry.getDouble("valor55");
         vl_DivLiq7 = qry.getDouble("valor56");
         txtRecTotal_01e.setValue(qry.getDouble("valor50"));
         txtRecPrim_02e.setValue(qry.getDouble("valor51"));
         txtDespTot_03e.setValue(qry.getDouble("valor52"));
         txtDespPrim_04e.setValue(qry.getDouble("valor53"));
         txtResNom_05e.setValue(qry.getDouble("valor54"));
         txtDivPub_06e.setValue(qry.getDouble("valor55"));
         txtDivLiq_07e.setValue(qry.getDouble("valor56"));
         // Group 8, column e percentages: valor57..valor63.
         vl_RecTotal8 = qry.getDouble("valor57");
         vl_RecPrim8 = qry.getDouble("valor58");
         vl_DespTot8 = qry.getDouble("valor59");
         vl_DespPrim8 = qry.getDouble("valor60");
         vl_ResNom8 = qry.getDouble("valor61");
         vl_DivPub8 = qry.getDouble("valor62");
         vl_DivLiq8 = qry.getDouble("valor63");
         txtRecTotalPercent_01e.setValue(qry.getDouble("valor57"));
         txtRecPrimPercent_02e.setValue(qry.getDouble("valor58"));
         txtDespTotPercent_03e.setValue(qry.getDouble("valor59"));
         txtDespPrimPercent_04e.setValue(qry.getDouble("valor60"));
         txtResNomPercent_05e.setValue(qry.getDouble("valor61"));
         txtDivPubPercent_06e.setValue(qry.getDouble("valor62"));
         txtDivLiqPercent_07e.setValue(qry.getDouble("valor63"));
         // Group 9, column f amounts: valor64..valor70.
         vl_RecTotal9 = qry.getDouble("valor64");
         vl_RecPrim9 = qry.getDouble("valor65");
         vl_DespTot9 = qry.getDouble("valor66");
         vl_DespPrim9 = qry.getDouble("valor67");
         vl_ResNom9 = qry.getDouble("valor68");
         vl_DivPub9 = qry.getDouble("valor69");
         vl_DivLiq9 = qry.getDouble("valor70");
         txtRecTotal_01f.setValue(qry.getDouble("valor64"));
         txtRecPrim_02f.setValue(qry.getDouble("valor65"));
         txtDespTot_03f.setValue(qry.getDouble("valor66"));
         txtDespPrim_04f.setValue(qry.getDouble("valor67"));
         txtResNom_05f.setValue(qry.getDouble("valor68"));
         txtDivPub_06f.setValue(qry.getDouble("valor69"));
         txtDivLiq_07f.setValue(qry.getDouble("valor70"));
         // Group 10, column f percentages: valor71..valor77, the last value columns of the row.
         vl_RecTotal10 = qry.getDouble("valor71");
         vl_RecPrim10 = qry.getDouble("valor72");
         vl_DespTot10 = qry.getDouble("valor73");
         vl_DespPrim10 = qry.getDouble("valor74");
         vl_ResNom10 = qry.getDouble("valor75");
         vl_DivPub10 = qry.getDouble("valor76");
         vl_DivLiq10 = qry.getDouble("valor77");
         txtRecTotalPercent_01f.setValue(qry.getDouble("valor71"));
         txtRecPrimPercent_02f.setValue(qry.getDouble("valor72"));
         txtDespTotPercent_03f.setValue(qry.getDouble("valor73"));
         txtDespPrimPercent_04f.setValue(qry.getDouble("valor74"));
         txtResNomPercent_05f.setValue(qry.getDouble("valor75"));
         txtDivPubPercent_06f.setValue(qry.getDouble("valor76"));
         txtDivLiqPercent_07f.setValue(qry.getDouble("valor77"));
      }
      //tipo=D3B
      sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4,\n" +
            "valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14,\t\n" +
            "valor15, valor16, valor17, valor18, valor19, valor20, valor21, valor22, \n" +
            "valor23, valor24, valor25, valor26, valor27, valor28, valor29, valor30, \n" +
            "valor31, valor32, valor33, valor34, valor35, valor36, valor37, valor38, \n" +
            "valor39, valor40, valor41, valor42, valor43, valor44, valor45, valor46, \n" +
            "valor47,  valor48, valor49, valor50, valor51, valor52, valor53, valor54, \n" +
            "valor55, valor56, valor57, valor58, valor59, valor60, valor61, valor62, \n" +
            "valor63, valor64, valor65, valor66, valor67, valor68, valor69, valor70, \n" +
            "valor71, valor72, valor73, valor74, valor75, valor76, valor77 \n" +
            "FROM ppa_demonstrativo_rpt \n" +
            "where id_exercicio = " + anoRef + "\n" +
            "and id_exercicio_1 = " + anoRef + "\n" +
            "and id_exercicio_2 = " + anoRef + "\n" +
            "and tipo = 'D3B'";
      // Same query with tipo 'D3B'; the qry variable is reused for the second result.
      qry = acesso.newQuery(sql);
      while (qry.next()) {
         // Only the constant set is filled; the grid keeps the 'D3A' figures until CONSTANTE is
         // chosen. Without a 'D3B' row the constant set keeps the values it already had.
         vl_RecTotal0_1 = qry.getDouble("valor1");      
         vl_RecPrim0_1 = qry.getDouble("valor2");
         vl_DespTot0_1 = qry.getDouble("valor3");
         vl_DespPrim0_1 = qry.getDouble("valor4");
         vl_ResNom0_1 = qry.getDouble("valor5");
         vl_DivPub0_1 = qry.getDouble("valor6"); 
         vl_DivLiq0_1 = qry.getDouble("valor7"); 
         // Columns follow the same valor(7k+r) layout as 'D3A': group 1 here is valor8..valor14.
         vl_RecTotal1_1 = qry.getDouble("valor8");       
         vl_RecPrim1_1 = qry.getDouble("valor9");
         vl_DespTot1_1 = qry.getDouble("valor10");
         vl_DespPrim1_1 = qry.getDouble("valor11");
         vl_ResNom1_1 = qry.getDouble("valor12");
         vl_DivPub1_1 = qry.getDouble("valor13"); 
         vl_DivLiq1_1 = qry.getDouble("valor14"); 
         vl_RecTotal2_1 = qry.getDouble("valor15");
         vl_RecPrim2_1 = qry.getDouble("valor16");
         vl_DespTot2_1 = qry.getDouble("valor17");
         vl_DespPrim2_1 = qry.getDouble("valor18");
         vl_ResNom2_1 = qry.getDouble("valor19");
         vl_DivPub2_1 = qry.getDouble("valor20"); 
         vl_DivLiq2_1 = qry.getDouble("valor21"); 
         vl_RecTotal3_1 = qry.getDouble("valor22");      
         vl_RecPrim3_1 = qry.getDouble("valor23");
         vl_DespTot3_1 = qry.getDouble("valor24");
         vl_DespPrim3_1 = qry.getDouble("valor25");
         vl_ResNom3_1 = qry.getDouble("valor26");
         vl_DivPub3_1 = qry.getDouble("valor27"); 
         vl_DivLiq3_1 = qry.getDouble("valor28"); 
         vl_RecTotal4_1 = qry.getDouble("valor29");       
         vl_RecPrim4_1 = qry.getDouble("valor30");
         vl_DespTot4_1 = qry.getDouble("valor31");
         vl_DespPrim4_1 = qry.getDouble("valor32");
         vl_ResNom4_1 = qry.getDouble("valor33");
         vl_DivPub4_1 = qry.getDouble("valor34"); 
         vl_DivLiq4_1 = qry.getDouble("valor35"); 
         // Group 5 of the constant set, column d: valor36..valor42.
         vl_RecTotal5_1 = qry.getDouble("valor36");      
         vl_RecPrim5_1 = qry.getDouble("valor37");
         vl_DespTot5_1 = qry.getDouble("valor38");
         vl_DespPrim5_1 = qry.getDouble("valor39");
         vl_ResNom5_1 = qry.getDouble("valor40");
         vl_DivPub5_1 = qry.getDouble("valor41"); 
         vl_DivLiq5_1 = qry.getDouble("valor42");
         vl_RecTotal6_1 = qry.getDouble("valor43");      
         vl_RecPrim6_1 = qry.getDouble("valor44");
         vl_DespTot6_1 = qry.getDouble("valor45");
         vl_DespPrim6_1 = qry.getDouble("valor46");
         vl_ResNom6_1 = qry.getDouble("valor47");
         vl_DivPub6_1 = qry.getDouble("valor48"); 
         vl_DivLiq6_1 = qry.getDouble("valor49"); 
         vl_RecTotal7_1 = qry.getDouble("valor50");      
         vl_RecPrim7_1 = qry.getDouble("valor51");
         vl_DespTot7_1 = qry.getDouble("valor52");
         vl_DespPrim7_1 = qry.getDouble("valor53");
         vl_ResNom7_1 = qry.getDouble("valor54");
         vl_DivPub7_1 = qry.getDouble("valor55"); 
         vl_DivLiq7_1 = qry.getDouble("valor56"); 
         vl_RecTotal8_1 = qry.getDouble("valor57");      
         vl_RecPrim8_1 = qry.getDouble("valor58");
         vl_DespTot8_1 = qry.getDouble("valor59");
         vl_DespPrim8_1 = qry.getDouble("valor60");
         vl_ResNom8_1 = qry.getDouble("valor61"); 
         vl_DivPub8_1 = qry.getDouble("valor62"); 
         vl_DivLiq8_1 = qry.getDouble("valor63");
         vl_RecTotal9_1 = qry.getDouble("valor64");      
         vl_RecPrim9_1 = qry.getDouble("valor65");
         vl_DespTot9_1 = qry.getDouble("valor66");
         vl_DespPrim9_1 = qry.getDouble("valor67");
         vl_ResNom9_1 = qry.getDouble("valor68");
         vl_DivPub9_1 = qry.getDouble("valor69"); 
         vl_DivLiq9_1 = qry.getDouble("valor70");
         // Group 10 of the constant set: valor71..valor77.
         vl_RecTotal10_1 = qry.getDouble("valor71");      
         vl_RecPrim10_1 = qry.getDouble("valor72");
         vl_DespTot10_1 = qry.getDouble("valor73");
         vl_DespPrim10_1 = qry.getDouble("valor74");
         vl_ResNom10_1 = qry.getDouble("valor75"); 
         vl_DivPub10_1 = qry.getDouble("valor76"); 
         vl_DivLiq10_1 = qry.getDouble("valor77");
      }
   }

    /**
     * Método que salva os valores dos demonstrativos III A e III B na tabela ppa_demonstrativo_rpt
     */
    private void salvarValores() {
        // Existence check: any row with tipo 'D3A' and all three year columns equal to anoRef
        // selects UPDATE, none selects INSERT; the same test runs for 'D3B' below.
        String sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2 \n";
               sql = sql+"FROM ppa_demonstrativo_rpt \n";
               sql = sql+"where id_exercicio = "+anoRef+"\n";
               sql = sql+"and id_exercicio_1 = "+anoRef+"\n";
               sql = sql+"and id_exercicio_2 = "+anoRef+"\n";
               sql = sql+"and tipo = 'D3A'";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // The UPDATE rewrites every matching row with the same 77 values, so if several rows match
        // they all end up equal.
        if (qry.next()) {
            // Se já existe executa o UPDATE
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
            // Each double is appended in Java's default text form: 1234.5 stays 1234.5, zero
            // becomes 0.0 and ten million becomes 1.0E7. Positions follow valor(7k+r) exactly as
            // carregarValores reads them, so a change here needs the same change there.
            sql_update = sql_update+"valor1 = "+vl_RecTotal0+", \n";
            sql_update = sql_update+"valor2 = "+vl_RecPrim0+", \n";
            sql_update = sql_update+"valor3 = "+vl_DespTot0+", \n";
            sql_update = sql_update+"valor4 = "+vl_DespPrim0+",\n";
            sql_update = sql_update+"valor5 = "+vl_ResNom0+", \n";
            sql_update = sql_update+"valor6 = "+vl_DivPub0+", \n";
            sql_update = sql_update+"valor7 = "+vl_DivLiq0+", \n";

            // Group 1, column b amounts, into valor8..valor14.
            sql_update = sql_update+"valor8 = "+vl_RecTotal1+", \n";
            sql_update = sql_update+"valor9 = "+vl_RecPrim1+", \n";
            sql_update = sql_update+"valor10 = "+vl_DespTot1+", \n";
            sql_update = sql_update+"valor11 = "+vl_DespPrim1+",\n";
            sql_update = sql_update+"valor12 = "+vl_ResNom1+", \n";
            sql_update = sql_update+"valor13 = "+vl_DivPub1+", \n";
            sql_update = sql_update+"valor14 = "+vl_DivLiq1+", \n";

            // Group 2, column b percentages, into valor15..valor21.
            sql_update = sql_update+"valor15 = "+vl_RecTotal2+", \n";
            sql_update = sql_update+"valor16 = "+vl_RecPrim2+", \n";
            sql_update = sql_update+"valor17 = "+vl_DespTot2+", \n";
            sql_update = sql_update+"valor18 = "+vl_DespPrim2+",\n";
            sql_update = sql_update+"valor19 = "+vl_ResNom2+", \n";
            sql_update = sql_update+"valor20 = "+vl_DivPub2+", \n";
            sql_update = sql_update+"valor21 = "+vl_DivLiq2+", \n";

            sql_update = sql_update+"valor22 = "+vl_RecTotal3+", \n";
            sql_update = sql_update+"valor23 = "+vl_RecPrim3+", \n";
            sql_update = sql_update+"valor24 = "+vl_DespTot3+", \n";
            sql_update = sql_update+"valor25 = "+vl_DespPrim3+",\n";
            sql_update = sql_update+"valor26 = "+vl_ResNom3+", \n";
            sql_update = sql_update+"valor27 = "+vl_DivPub3+", \n";
            sql_update = sql_update+"valor28 = "+vl_DivLiq3+", \n";

            sql_update = sql_update+"valor29 = "+vl_RecTotal4+", \n";
            sql_update = sql_update+"valor30 = "+vl_RecPrim4+", \n";
            sql_update = sql_update+"valor31 = "+vl_DespTot4+", \n";
            sql_update = sql_update+"valor32 = "+vl_DespPrim4+",\n";
            sql_update = sql_update+"valor33 = "+vl_ResNom4+", \n";
            sql_update = sql_update+"valor34 = "+vl_DivPub4+", \n";
            sql_update = sql_update+"valor35 = "+vl_DivLiq4+", \n";

            // Group 5, column d amounts, into valor36..valor42.
            sql_update = sql_update+"valor36 = "+vl_RecTotal5+", \n";
            sql_update = sql_update+"valor37 = "+vl_RecPrim5+", \n";
            sql_update = sql_update+"valor38 = "+vl_DespTot5+", \n";
            sql_update = sql_update+"valor39 = "+vl_DespPrim5+",\n";
            sql_update = sql_update+"valor40 = "+vl_ResNom5+", \n";
            sql_update = sql_update+"valor41 = "+vl_DivPub5+", \n";
            sql_update = sql_update+"valor42 = "+vl_DivLiq5+", \n";

            sql_update = sql_update+"valor43 = "+vl_RecTotal6+", \n";
            sql_update = sql_update+"valor44 = "+vl_RecPrim6+", \n";
            sql_update = sql_update+"valor45 = "+vl_DespTot6+", \n";
            sql_update = sql_update+"valor46 = "+vl_DespPrim6+",\n";
            sql_update = sql_update+"valor47 = "+vl_ResNom6+", \n";
            sql_update = sql_update+"valor48 = "+vl_DivPub6+", \n";
            sql_update = sql_update+"valor49 = "+vl_DivLiq6+", \n";

            sql_update = sql_update+"valor50 = "+vl_RecTotal7+", \n";
            sql_update = sql_update+"valor51 = "+vl_RecPrim7+", \n";
            sql_update = sql_update+"valor52 = "+vl_DespTot7+", \n";
            sql_update = sql_update+"valor53 = "+vl_DespPrim7+",\n";
            sql_update = sql_update+"valor54 = "+vl_ResNom7+", \n";
            sql_update = sql_update+"valor55 = "+vl_DivPub7+", \n";
            sql_update = sql_update+"valor56 = "+vl_DivLiq7+", \n";

            sql_update = sql_update+"valor57 = "+vl_RecTotal8+", \n";
            sql_update = sql_update+"valor58 = "+vl_RecPrim8+", \n";
            sql_update = sql_update+"valor59 = "+vl_DespTot8+", \n";
            sql_update = sql_update+"valor60 = "+vl_DespPrim8+",\n";
            sql_update = sql_update+"valor61 = "+vl_ResNom8+", \n";
            sql_update = sql_update+"valor62 = "+vl_DivPub8+", \n";
            sql_update = sql_update+"valor63 = "+vl_DivLiq8+", \n";

            sql_update = sql_update+"valor64 = "+vl_RecTotal9+", \n";
            sql_update = sql_update+"valor65 = "+vl_RecPrim9+", \n";
            sql_update = sql_update+"valor66 = "+vl_DespTot9+", \n";
            sql_update = sql_update+"valor67 = "+vl_DespPrim9+",\n";
            sql_update = sql_update+"valor68 = "+vl_ResNom9+", \n";
            sql_update = sql_update+"valor69 = "+vl_DivPub9+", \n";
            sql_update = sql_update+"valor70 = "+vl_DivLiq9+", \n";

            // Group 10, column f percentages, into valor71..valor77.
            sql_update = sql_update+"valor71 = "+vl_RecTotal10+", \n";
            sql_update = sql_update+"valor72 = "+vl_RecPrim10+", \n";
            sql_update = sql_update+"valor73 = "+vl_DespTot10+", \n";
            sql_update = sql_update+"valor74 = "+vl_DespPrim10+",\n";
            sql_update = sql_update+"valor75 = "+vl_ResNom10+", \n";
            sql_update = sql_update+"valor76 = "+vl_DivPub10+", \n";
            // The last assignment has no trailing comma, which keeps the SET list valid before
            // WHERE.
            sql_update = sql_update+"valor77 = "+vl_DivLiq10+" \n";
            sql_update = sql_update+"where id_exercicio = "+anoRef+"\n";
            sql_update = sql_update+"and id_exercicio_1 = "+anoRef+"\n";
            sql_update = sql_update+"and id_exercicio_2 = "+anoRef+"\n";
            sql_update = sql_update+"and tipo = 'D3A'";

            // The statement is printed to standard output, passed through Util.quotarStr, before
            // it runs.
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            acesso.executarSQL(sql_update);
        } else {
            // Se nao existe executa o INSERT
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n";
                   // Column list and VALUES must stay in the same order: three year columns, the
                   // type, then valor1..valor77, 81 items in all.
                   sql_insert = sql_insert+"(id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, ";
                   sql_insert = sql_insert+"valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, ";
                   sql_insert = sql_insert+"valor11, valor12, valor13, valor14, ";
                   sql_insert = sql_insert+" valor15, valor16, valor17,";
                   sql_insert = sql_insert+"valor18, valor19, valor20, valor21, valor22, valor23,";
                   sql_insert = sql_insert+"valor24, valor25, valor26, valor27, valor28, valor29,";
                   sql_insert = sql_insert+"valor30, valor31, valor32, valor33, valor34, valor35,";
                   sql_insert = sql_insert+"valor36, valor37, valor38, valor39, valor40, valor41,";
                   sql_insert = sql_insert+"valor42, valor43, valor44, valor45, valor46, valor47,";
                   sql_insert = sql_insert+"valor48, valor49, valor50, valor51, valor52, valor53,";
                   sql_insert = sql_insert+"valor54, valor55, valor56, valor57, valor58, valor59,";
                   sql_insert = sql_insert+"valor60, valor61, valor62, valor63, valor64, valor65,";
                   sql_insert = sql_insert+"valor66, valor67, valor68, valor69, valor70, valor71,";
                   sql_insert = sql_insert+"valor72, valor73, valor74, valor75, valor76, valor77) VALUES ( \n";
            // anoRef fills all three year columns, matching what the existence check and
            // carregarValores search for.
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+anoRef+", \n";
            // Type 'D3A' marks the current set.
            sql_insert = sql_insert+"'D3A', \n";
            sql_insert = sql_insert+vl_RecTotal0+", \n";
            sql_insert = sql_insert+vl_RecPrim0+", \n";
            sql_insert = sql_insert+vl_DespTot0+", \n";
            sql_insert = sql_insert+vl_DespPrim0+",\n";
            sql_insert = sql_insert+vl_ResNom0+", \n";
            sql_insert = sql_insert+vl_DivPub0+", \n";
            sql_insert = sql_insert+vl_DivLiq0+", \n";

            sql_insert = sql_insert+vl_RecTotal1+", \n";
            sql_insert = sql_insert+vl_RecPrim1+", \n";
            sql_insert = sql_insert+vl_DespTot1+", \n";
            sql_insert = sql_insert+vl_DespPrim1+",\n";
            sql_insert = sql_insert+vl_ResNom1+", \n";
            sql_insert = sql_insert+vl_DivPub1+", \n";
            sql_insert = sql_insert+vl_DivLiq1+", \n";

            sql_insert = sql_insert+vl_RecTotal2+", \n";
            sql_insert = sql_insert+vl_RecPrim2+", \n";
            sql_insert = sql_insert+vl_DespTot2+", \n";
            sql_insert = sql_insert+vl_DespPrim2+",\n";
            sql_insert = sql_insert+vl_ResNom2+", \n";
            sql_insert = sql_insert+vl_DivPub2+", \n";
            sql_insert = sql_insert+vl_DivLiq2+", \n";


            sql_insert = sql_insert+vl_RecTotal3+", \n";
            sql_insert = sql_insert+vl_RecPrim3+", \n";
            sql_insert = sql_insert+vl_DespTot3+", \n";
            sql_insert = sql_insert+vl_DespPrim3+",\n";
            sql_insert = sql_insert+vl_ResNom3+", \n";
            sql_insert = sql_insert+vl_DivPub3+", \n";
            sql_insert = sql_insert+vl_DivLiq3+", \n";


            sql_insert = sql_insert+vl_RecTotal4+", \n";
            sql_insert = sql_insert+vl_RecPrim4+", \n";
            sql_insert = sql_insert+vl_DespTot4+", \n";
            sql_insert = sql_insert+vl_DespPrim4+",\n";
            sql_insert = sql_insert+vl_ResNom4+", \n";
            sql_insert = sql_insert+vl_DivPub4+", \n";
            sql_insert = sql_insert+vl_DivLiq4+", \n";

            sql_insert = sql_insert+vl_RecTotal5+", \n";
            sql_insert = sql_insert+vl_RecPrim5+", \n";
            sql_insert = sql_insert+vl_DespTot5+", \n";
            sql_insert = sql_insert+vl_DespPrim5+",\n";
            sql_insert = sql_insert+vl_ResNom5+", \n";
            sql_insert = sql_insert+vl_DivPub5+", \n";
            sql_insert = sql_insert+vl_DivLiq5+", \n";

            sql_insert = sql_insert+vl_RecTotal6+", \n";
            sql_insert = sql_insert+vl_RecPrim6+", \n";
            sql_insert = sql_insert+vl_DespTot6+", \n";
            sql_insert = sql_insert+vl_DespPrim6+",\n";
            sql_insert = sql_insert+vl_ResNom6+", \n";
            sql_insert = sql_insert+vl_DivPub6+", \n";
            sql_insert = sql_insert+vl_DivLiq6+", \n";

            sql_insert = sql_insert+vl_RecTotal7+", \n";
            sql_insert = sql_insert+vl_RecPrim7+", \n";
            sql_insert = sql_insert+vl_DespTot7+", \n";
            sql_insert = sql_insert+vl_DespPrim7+",\n";
            sql_insert = sql_insert+vl_ResNom7+", \n";
            sql_insert = sql_insert+vl_DivPub7+", \n";
            sql_insert = sql_insert+vl_DivLiq7+", \n";

            sql_insert = sql_insert+vl_RecTotal8+", \n";
            sql_insert = sql_insert+vl_RecPrim8+", \n";
            sql_insert = sql_insert+vl_DespTot8+", \n";
            sql_insert = sql_insert+vl_DespPrim8+",\n";
            sql_insert = sql_insert+vl_ResNom8+", \n";
            sql_insert = sql_insert+vl_DivPub8+", \n";
            sql_insert = sql_insert+vl_DivLiq8+", \n";

            sql_insert = sql_insert+vl_RecTotal9+", \n";
            sql_insert = sql_insert+vl_RecPrim9+", \n";
            sql_insert = sql_insert+vl_DespTot9+", \n";
            sql_insert = sql_insert+vl_DespPrim9+",\n";
            sql_insert = sql_insert+vl_ResNom9+", \n";
            sql_insert = sql_insert+vl_DivPub9+", \n";
            sql_insert = sql_insert+vl_DivLiq9+", \n";

            sql_insert = sql_insert+vl_RecTotal10+", \n";
            sql_insert = sql_insert+vl_RecPrim10+", \n";
            sql_insert = sql_insert+vl_DespTot10+", \n";
            sql_insert = sql_insert+vl_DespPrim10+",\n";
            sql_insert = sql_insert+vl_ResNom10+", \n";
            sql_insert = sql_insert+vl_DivPub10+", \n";
            // Group 10's last value closes the VALUES list.
            sql_insert = sql_insert+vl_DivLiq10+") \n";

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_insert));
            acesso.executarSQL(sql_insert);
        }
        // Agora salvamos o Demonstrativo III B
        sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2 \n";
        sql = sql+"FROM ppa_demonstrativo_rpt \n";
        sql = sql+"where id_exercicio = "+anoRef+"\n";
        sql = sql+"and id_exercicio_1 = "+anoRef+"\n";
        sql = sql+"and id_exercicio_2 = "+anoRef+"\n";
        sql = sql+"and tipo = 'D3B'";
        qry = acesso.newQuery(sql);
        if (qry.next()) {
            // Se já existe executa o UPDATE
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
            // Constant set, in the same column layout as the 'D3A' UPDATE.
            sql_update = sql_update+"valor1 = "+vl_RecTotal0_1+", \n";
            sql_update = sql_update+"valor2 = "+vl_RecPrim0_1+", \n";
            sql_update = sql_update+"valor3 = "+vl_DespTot0_1+", \n";
            sql_update = sql_update+"valor4 = "+vl_DespPrim0_1+",\n";
            sql_update = sql_update+"valor5 = "+vl_ResNom0_1+", \n";
            sql_update = sql_update+"valor6 = "+vl_DivPub0_1+", \n";
            sql_update = sql_update+"valor7 = "+vl_DivLiq0_1+", \n";

            sql_update = sql_update+"valor8 = "+vl_RecTotal1_1+", \n";
            sql_update = sql_update+"valor9 = "+vl_RecPrim1_1+", \n";
            sql_update = sql_update+"valor10 = "+vl_DespTot1_1+", \n";
            sql_update = sql_update+"valor11 = "+vl_DespPrim1_1+",\n";
            sql_update = sql_update+"valor12 = "+vl_ResNom1_1+", \n";
            sql_update = sql_update+"valor13 = "+vl_DivPub1_1+", \n";
            sql_update = sql_update+"valor14 = "+vl_DivLiq1_1+", \n";

            sql_update = sql_update+"valor15 = "+vl_RecTotal2_1+", \n";
            sql_update = sql_update+"valor16 = "+vl_RecPrim2_1+", \n";
            sql_update = sql_update+"valor17 = "+vl_DespTot2_1+", \n";
            sql_update = sql_update+"valor18 = "+vl_DespPrim2_1+",\n";
            sql_update = sql_update+"valor19 = "+vl_ResNom2_1+", \n";
            sql_update = sql_update+"valor20 = "+vl_DivPub2_1+", \n";
            sql_update = sql_update+"valor21 = "+vl_DivLiq2_1+", \n";

            sql_update = sql_update+"valor22 = "+vl_RecTotal3_1+", \n";
            sql_update = sql_update+"valor23 = "+vl_RecPrim3_1+", \n";
            sql_update = sql_update+"valor24 = "+vl_DespTot3_1+", \n";
            sql_update = sql_update+"valor25 = "+vl_DespPrim3_1+",\n";
            sql_update = sql_update+"valor26 = "+vl_ResNom3_1+", \n";
            sql_update = sql_update+"valor27 = "+vl_DivPub3_1+", \n";
            sql_update = sql_update+"valor28 = "+vl_DivLiq3_1+", \n";

            sql_update = sql_update+"valor29 = "+vl_RecTotal4_1+", \n";
            sql_update = sql_update+"valor30 = "+vl_RecPrim4_1+", \n";
            sql_update = sql_update+"valor31 = "+vl_DespTot4_1+", \n";
            sql_update = sql_update+"valor32 = "+vl_DespPrim4_1+",\n";
            sql_update = sql_update+"valor33 = "+vl_ResNom4_1+", \n";
            sql_update = sql_update+"valor34 = "+vl_DivPub4_1+", \n";
            sql_update = sql_update+"valor35 = "+vl_DivLiq4_1+", \n";

            sql_update = sql_update+"valor36 = "+vl_RecTotal5_1+", \n";
            sql_update = sql_update+"valor37 = "+vl_RecPrim5_1+", \n";
            sql_update = sql_update+"valor38 = "+vl_DespTot5_1+", \n";
            sql_update = sql_update+"valor39 = "+vl_DespPrim5_1+",\n";
            sql_update = sql_update+"valor40 = "+vl_ResNom5_1+", \n";
            sql_update = sql_update+"valor41 = "+vl_DivPub5_1+", \n";
            sql_update = sql_update+"valor42 = "+vl_DivLiq5_1+", \n";

            sql_update = sql_update+"valor43 = "+vl_RecTotal6_1+", \n";
            sql_update = sql_update+"valor44 = "+vl_RecPrim6_1+", \n";
            sql_update = sql_update+"valor45 = "+vl_DespTot6_1+", \n";
            sql_update = sql_update+"valor46 = "+vl_DespPrim6_1+",\n";
            sql_update = sql_update+"valor47 = "+vl_ResNom6_1+", \n";
            sql_update = sql_update+"valor48 = "+vl_DivPub6_1+", \n";
            sql_update = sql_update+"valor49 = "+vl_DivLiq6_1+", \n";

            sql_update = sql_update+"valor50 = "+vl_RecTotal7_1+", \n";
            sql_update = sql_update+"valor51 = "+vl_RecPrim7_1+", \n";
            sql_update = sql_update+"valor52 = "+vl_DespTot7_1+", \n";
            sql_update = sql_update+"valor53 = "+vl_DespPrim7_1+",\n";
            sql_update = sql_update+"valor54 = "+vl_ResNom7_1+", \n";
            sql_update = sql_update+"valor55 = "+vl_DivPub7_1+", \n";
            sql_update = sql_update+"valor56 = "+vl_DivLiq7_1+", \n";

            sql_update = sql_update+"valor57 = "+vl_RecTotal8_1+", \n";
            sql_update = sql_update+"valor58 = "+vl_RecPrim8_1+", \n";
            sql_update = sql_update+"valor59 = "+vl_DespTot8_1+", \n";
            sql_update = sql_update+"valor60 = "+vl_DespPrim8_1+",\n";
            sql_update = sql_update+"valor61 = "+vl_ResNom8_1+", \n";
            sql_update = sql_update+"valor62 = "+vl_DivPub8_1+", \n";
            sql_update = sql_update+"valor63 = "+vl_DivLiq8_1+", \n";

            sql_update = sql_update+"valor64 = "+vl_RecTotal9_1+", \n";
            sql_update = sql_update+"valor65 = "+vl_RecPrim9_1+", \n";
            sql_update = sql_update+"valor66 = "+vl_DespTot9_1+", \n";
            sql_update = sql_update+"valor67 = "+vl_DespPrim9_1+",\n";
            sql_update = sql_update+"valor68 = "+vl_ResNom9_1+", \n";
            sql_update = sql_update+"valor69 = "+vl_DivPub9_1+", \n";
            sql_update = sql_update+"valor70 = "+vl_DivLiq9_1+", \n";

            sql_update = sql_update+"valor71 = "+vl_RecTotal10_1+", \n";
            sql_update = sql_update+"valor72 = "+vl_RecPrim10_1+", \n";
            sql_update = sql_update+"valor73 = "+vl_DespTot10_1+", \n";
            sql_update = sql_update+"valor74 = "+vl_DespPrim10_1+",\n";
            sql_update = sql_update+"valor75 = "+vl_ResNom10_1+", \n";
            sql_update = sql_update+"valor76 = "+vl_DivPub10_1+", \n";
            // No trailing comma before WHERE, as in the 'D3A' statement.
            sql_update = sql_update+"valor77 = "+vl_DivLiq10_1+" \n";
            sql_update = sql_update+"where id_exercicio = "+anoRef+"\n";
            sql_update = sql_update+"and id_exercicio_1 = "+anoRef+"\n";
            sql_update = sql_update+"and id_exercicio_2 = "+anoRef+"\n";
            sql_update = sql_update+"and tipo = 'D3B'";

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            acesso.executarSQL(sql_update);
        } else {
            // Se nao existe executa o INSERT
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n";
            sql_insert = sql_insert+"(id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, ";
            sql_insert = sql_insert+"valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, ";
            sql_insert = sql_insert+"valor11, valor12, valor13, valor14, ";
            sql_insert = sql_insert+" valor15, valor16, valor17,";
            sql_insert = sql_insert+"valor18, valor19, valor20, valor21, valor22, valor23,";
            sql_insert = sql_insert+"valor24, valor25, valor26, valor27, valor28, valor29,";
            sql_insert = sql_insert+"valor30, valor31, valor32, valor33, valor34, valor35,";
            sql_insert = sql_insert+"valor36, valor37, valor38, valor39, valor40, valor41,";
            sql_insert = sql_insert+"valor42, valor43, valor44, valor45, valor46, valor47,";
            sql_insert = sql_insert+"valor48, valor49, valor50, valor51, valor52, valor53,";
            sql_insert = sql_insert+"valor54, valor55, valor56, valor57, valor58, valor59,";
            sql_insert = sql_insert+"valor60, valor61, valor62, valor63, valor64, valor65,";
            sql_insert = sql_insert+"valor66, valor67, valor68, valor69, valor70, valor71,";
            sql_insert = sql_insert+"valor72, valor73, valor74, valor75, valor76, valor77) VALUES ( \n";
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+anoRef+", \n";
            // Type 'D3B' marks the constant set.
            sql_insert = sql_insert+"'D3B', \n";
            sql_insert = sql_insert+vl_RecTotal0_1+", \n";
            sql_insert = sql_insert+vl_RecPrim0_1+", \n";
            sql_insert = sql_insert+vl_DespTot0_1+", \n";
            sql_insert = sql_insert+vl_DespPrim0_1+",\n";
            sql_insert = sql_insert+vl_ResNom0_1+", \n";
            sql_insert = sql_insert+vl_DivPub0_1+", \n";
            sql_insert = sql_insert+vl_DivLiq0_1+", \n";

            sql_insert = sql_insert+vl_RecTotal1_1+", \n";
            sql_insert = sql_insert+vl_RecPrim1_1+", \n";
            sql_insert = sql_insert+vl_DespTot1_1+", \n";
            sql_insert = sql_insert+vl_DespPrim1_1+",\n";
            sql_insert = sql_insert+vl_ResNom1_1+", \n";
            sql_insert = sql_insert+vl_DivPub1_1+", \n";
            sql_insert = sql_insert+vl_DivLiq1_1+", \n";

            sql_insert = sql_insert+vl_RecTotal2_1+", \n";
            sql_insert = sql_insert+vl_RecPrim2_1+", \n";
            sql_insert = sql_insert+vl_DespTot2_1+", \n";
            sql_insert = sql_insert+vl_DespPrim2_1+",\n";
            sql_insert = sql_insert+vl_ResNom2_1+", \n";
            sql_insert = sql_insert+vl_DivPub2_1+", \n";
            sql_insert = sql_insert+vl_DivLiq2_1+", \n";


            sql_insert = sql_insert+vl_RecTotal3_1+", \n";
            sql_insert = sql_insert+vl_RecPrim3_1+", \n";
            sql_insert = sql_insert+vl_DespTot3_1+", \n";
            sql_insert = sql_insert+vl_DespPrim3_1+",\n";
            sql_insert = sql_insert+vl_ResNom3_1+", \n";
            sql_insert = sql_insert+vl_DivPub3_1+", \n";
            sql_insert = sql_insert+vl_DivLiq3_1+", \n";


            sql_insert = sql_insert+vl_RecTotal4_1+", \n";
            sql_insert = sql_insert+vl_RecPrim4_1+", \n";
            sql_insert = sql_insert+vl_DespTot4_1+", \n";
            sql_insert = sql_insert+vl_DespPrim4_1+",\n";
            sql_insert = sql_insert+vl_ResNom4_1+", \n";
            sql_insert = sql_insert+vl_DivPub4_1+", \n";
            sql_insert = sql_insert+vl_DivLiq4_1+", \n";

            sql_insert = sql_insert+vl_RecTotal5_1+", \n";
            sql_insert = sql_insert+vl_RecPrim5_1+", \n";
            sql_insert = sql_insert+vl_DespTot5_1+", \n";
            sql_insert = sql_insert+vl_DespPrim5_1+",\n";
            sql_insert = sql_insert+vl_ResNom5_1+", \n";
            sql_insert = sql_insert+vl_DivPub5_1+", \n";
            sql_insert = sql_insert+vl_DivLiq5_1+", \n";

            sql_insert = sql_insert+vl_RecTotal6_1+", \n";
            sql_insert = sql_insert+vl_RecPrim6_1+", \n";
            sql_insert = sql_insert+vl_DespTot6_1+", \n";
            sql_insert = sql_insert+vl_DespPrim6_1+",\n";
            sql_insert = sql_insert+vl_ResNom6_1+", \n";
            sql_insert = sql_insert+vl_DivPub6_1+", \n";
            sql_insert = sql_insert+vl_DivLiq6_1+", \n";

            sql_insert = sql_insert+vl_RecTotal7_1+", \n";
            sql_insert = sql_insert+vl_RecPrim7_1+", \n";
            sql_insert = sql_insert+vl_DespTot7_1+", \n";
            sql_insert = sql_insert+vl_DespPrim7_1+",\n";
            sql_insert = sql_insert+vl_ResNom7_1+", \n";
            sql_insert = sql_insert+vl_DivPub7_1+", \n";
            sql_insert = sql_insert+vl_DivLiq7_1+", \n";

            sql_insert = sql_insert+vl_RecTotal8_1+", \n";
            sql_insert = sql_insert+vl_RecPrim8_1+", \n";
            sql_insert = sql_insert+vl_DespTot8_1+", \n";
            sql_insert = sql_insert+vl_DespPrim8_1+",\n";
            sql_insert = sql_insert+vl_ResNom8_1+", \n";
            sql_insert = sql_insert+vl_DivPub8_1+", \n";
            sql_insert = sql_insert+vl_DivLiq8_1+", \n";

            sql_insert = sql_insert+vl_RecTotal9_1+", \n";
            sql_insert = sql_insert+vl_RecPrim9_1+", \n";
            sql_insert = sql_insert+vl_DespTot9_1+", \n";
            sql_insert = sql_insert+vl_DespPrim9_1+",\n";
            sql_insert = sql_insert+vl_ResNom9_1+", \n";
            sql_insert = sql_insert+vl_DivPub9_1+", \n";
            sql_insert = sql_insert+vl_DivLiq9_1+", \n";

            sql_insert = sql_insert+vl_RecTotal10_1+", \n";
            sql_insert = sql_insert+vl_RecPrim10_1+", \n";
            sql_insert = sql_insert+vl_DespTot10_1+", \n";
            sql_insert = sql_insert+vl_DespPrim10_1+",\n";
            sql_insert = sql_insert+vl_ResNom10_1+", \n";
            sql_insert = sql_insert+vl_DivPub10_1+", \n";
            sql_insert = sql_insert+vl_DivLiq10_1+") \n";

            // Printed before running, like the other three statements.
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_insert));
            acesso.executarSQL(sql_insert);
        }
    }

    /**
     * Reads all 77 grid fields into the current set through Util.parseBrStrToDouble of their
     * displayed text. It must run only while the grid shows CORRENTE, or constant numbers would
     * overwrite current ones; the type handler and ok() check tipoValorAtual first.
     */
    private void atualizarValoresCorrentes(){
    // <editor-fold defaultstate="collapsed" desc="VALORES CORRENTES">
    vl_RecTotal0  = Util.parseBrStrToDouble(txtRecTotal_01a.getText()); 
    // Group 0, column a; vl_RecTotal0 is read on the line above.
    vl_RecPrim0   = Util.parseBrStrToDouble(txtRecPrim_02a.getText());
    vl_DespTot0   = Util.parseBrStrToDouble(txtDespTot_03a.getText());
    vl_DespPrim0  = Util.parseBrStrToDouble(txtDespPrim_04a.getText());
    vl_ResNom0    = Util.parseBrStrToDouble(txtResNom_05a.getText());
    vl_DivPub0    = Util.parseBrStrToDouble(txtDivPub_06a.getText());
    vl_DivLiq0    = Util.parseBrStrToDouble(txtDivLiq_07a.getText());

    // Group 1, column b amounts, later sent as b01..b07. Disabled fields are read like the rest,
    // so an unchecked column contributes the zeros limparCampos wrote.
    vl_RecTotal1   = Util.parseBrStrToDouble(txtRecTotal_01b.getText());
    vl_RecPrim1    = Util.parseBrStrToDouble(txtRecPrim_02b.getText());
    vl_DespTot1    = Util.parseBrStrToDouble(txtDespTot_03b.getText());
    vl_DespPrim1   = Util.parseBrStrToDouble(txtDespPrim_04b.getText());
    vl_ResNom1     = Util.parseBrStrToDouble(txtResNom_05b.getText());
    vl_DivPub1     = Util.parseBrStrToDouble(txtDivPub_06b.getText());
    vl_DivLiq1     = Util.parseBrStrToDouble(txtDivLiq_07b.getText());

    // Group 2, column b percentages, later sent as b01Percent..b07Percent.
    vl_RecTotal2   = Util.parseBrStrToDouble(txtRecTotalPercent_01b.getText());
    vl_RecPrim2    = Util.parseBrStrToDouble(txtRecPrimPercent_02b.getText());
    vl_DespTot2    = Util.parseBrStrToDouble(txtDespTotPercent_03b.getText());
    vl_DespPrim2   = Util.parseBrStrToDouble(txtDespPrimPercent_04b.getText());
    vl_ResNom2     = Util.parseBrStrToDouble(txtResNomPercent_05b.getText());
    vl_DivPub2     = Util.parseBrStrToDouble(txtDivPubPercent_06b.getText());
    vl_DivLiq2     = Util.parseBrStrToDouble(txtDivLiqPercent_07b.getText());

    // Group 3, column c amounts, later saved in valor22..valor28.
    vl_RecTotal3   = Util.parseBrStrToDouble(txtRecTotal_01c.getText());
    vl_RecPrim3    = Util.parseBrStrToDouble(txtRecPrim_02c.getText());
    vl_DespTot3    = Util.parseBrStrToDouble(txtDespTot_03c.getText());
    vl_DespPrim3   = Util.parseBrStrToDouble(txtDespPrim_04c.getText());
    vl_ResNom3     = Util.parseBrStrToDouble(txtResNom_05c.getText());
    vl_DivPub3     = Util.parseBrStrToDouble(txtDivPub_06c.getText());
    vl_DivLiq3     = Util.parseBrStrToDouble(txtDivLiq_07c.getText());

    // Group 4, column c percentages, later saved in valor29..valor35.
    vl_RecTotal4   = Util.parseBrStrToDouble(txtRecTotalPercent_01c.getText());
    vl_RecPrim4    = Util.parseBrStrToDouble(txtRecPrimPercent_02c.getText());
    vl_DespTot4    = Util.parseBrStrToDouble(txtDespTotPercent_03c.getText());
    vl_DespPrim4   = Util.parseBrStrToDouble(txtDespPrimPercent_04c.getText());
    vl_ResNom4     = Util.parseBrStrToDouble(txtResNomPercent_05c.getText());
    vl_DivPub4     = Util.parseBrStrToDouble(txtDivPubPercent_06c.getText());
    vl_DivLiq4     = Util.parseBrStrToDouble(txtDivLiqPercent_07c.getText());

    // Group 5, column d amounts, the reference year.
    vl_RecTotal5   = Util.parseBrStrToDouble(txtRecTotal_01d.getText());
    vl_RecPrim5    = Util.parseBrStrToDouble(txtRecPrim_02d.getText());
    vl_DespTot5    = Util.parseBrStrToDouble(txtDespTot_03d.getText());
    vl_DespPrim5   = Util.parseBrStrToDouble(txtDespPrim_04d.getText());
    vl_ResNom5     = Util.parseBrStrToDouble(txtResNom_05d.getText());
    vl_DivPub5     = Util.parseBrStrToDouble(txtDivPub_06d.getText());
    vl_DivLiq5     = Util.parseBrStrToDouble(txtDivLiq_07d.getText());

    // Group 6, column d percentages.
    vl_RecTotal6   = Util.parseBrStrToDouble(txtRecTotalPercent_01d.getText());
    vl_RecPrim6    = Util.parseBrStrToDouble(txtRecPrimPercent_02d.getText());
    vl_DespTot6    = Util.parseBrStrToDouble(txtDespTotPercent_03d.getText());
    vl_DespPrim6   = Util.parseBrStrToDouble(txtDespPrimPercent_04d.getText());
    vl_ResNom6     = Util.parseBrStrToDouble(txtResNomPercent_05d.getText());
    vl_DivPub6     = Util.parseBrStrToDouble(txtDivPubPercent_06d.getText());
    vl_DivLiq6     = Util.parseBrStrToDouble(txtDivLiqPercent_07d.getText());

    // Group 7, column e amounts.
    vl_RecTotal7   = Util.parseBrStrToDouble(txtRecTotal_01e.getText());
    vl_RecPrim7    = Util.parseBrStrToDouble(txtRecPrim_02e.getText());
    vl_DespTot7    = Util.parseBrStrToDouble(txtDespTot_03e.getText());
    vl_DespPrim7   = Util.parseBrStrToDouble(txtDespPrim_04e.getText());
    vl_ResNom7     = Util.parseBrStrToDouble(txtResNom_05e.getText());
    vl_DivPub7     = Util.parseBrStrToDouble(txtDivPub_06e.getText());
    vl_DivLiq7     = Util.parseBrStrToDouble(txtDivLiq_07e.getText());

    // Group 8, column e percentages.
    vl_RecTotal8   = Util.parseBrStrToDouble(txtRecTotalPercent_01e.getText());
    vl_RecPrim8    = Util.parseBrStrToDouble(txtRecPrimPercent_02e.getText());
    vl_DespTot8    = Util.parseBrStrToDouble(txtDespTotPercent_03e.getText());
    vl_DespPrim8   = Util.parseBrStrToDouble(txtDespPrimPercent_04e.getText());
    vl_ResNom8     = Util.parseBrStrToDouble(txtResNomPercent_05e.getText());
    vl_DivPub8     = Util.parseBrStrToDouble(txtDivPubPercent_06e.getText());
    vl_DivLiq8     = Util.parseBrStrToDouble(txtDivLiqPercent_07e.getText());

    // Group 9, column f amounts.
    vl_RecTotal9   = Util.parseBrStrToDouble(txtRecTotal_01f.getText());
    vl_RecPrim9    = Util.parseBrStrToDouble(txtRecPrim_02f.getText());
    vl_DespTot9    = Util.parseBrStrToDouble(txtDespTot_03f.getText());
    vl_DespPrim9   = Util.parseBrStrToDouble(txtDespPrim_04f.getText());
    vl_ResNom9     = Util.parseBrStrToDouble(txtResNom_05f.getText());
    vl_DivPub9     = Util.parseBrStrToDouble(txtDivPub_06f.getText());
    vl_DivLiq9     = Util.parseBrStrToDouble(txtDivLiq_07f.getText());

    // Group 10, column f percentages, the last seven of the 77 fields.
    vl_RecTotal10   = Util.parseBrStrToDouble(txtRecTotalPercent_01f.getText());
    vl_RecPrim10    = Util.parseBrStrToDouble(txtRecPrimPercent_02f.getText());
    vl_DespTot10    = Util.parseBrStrToDouble(txtDespTotPercent_03f.getText());
    vl_DespPrim10   = Util.parseBrStrToDouble(txtDespPrimPercent_04f.getText());
    vl_ResNom10     = Util.parseBrStrToDouble(txtResNomPercent_05f.getText());
    vl_DivPub10     = Util.parseBrStrToDouble(txtDivPubPercent_06f.getText());
    vl_DivLiq10     = Util.parseBrStrToDouble(txtDivLiqPercent_07f.getText());
    // </editor-fold>

    }
    /**
     * Mirror of atualizarValoresCorrentes writing the _1 set from the same fields in the same
     * order; a field added to one must be added to the other. It must run only while the grid
     * shows CONSTANTE.
     */
    private void atualizarValoresConstantes(){
    // <editor-fold defaultstate="collapsed" desc="VALORES CONSTANTES">
    vl_RecTotal0_1  = Util.parseBrStrToDouble(txtRecTotal_01a.getText()); 
    // Group 0 of the constant set; vl_RecTotal0_1 is read on the line above.
    vl_RecPrim0_1   = Util.parseBrStrToDouble(txtRecPrim_02a.getText());
    vl_DespTot0_1   = Util.parseBrStrToDouble(txtDespTot_03a.getText());
    vl_DespPrim0_1  = Util.parseBrStrToDouble(txtDespPrim_04a.getText());
    vl_ResNom0_1    = Util.parseBrStrToDouble(txtResNom_05a.getText());
    vl_DivPub0_1    = Util.parseBrStrToDouble(txtDivPub_06a.getText());
    vl_DivLiq0_1    = Util.parseBrStrToDouble(txtDivLiq_07a.getText());

    // Group 1, column b amounts, later sent as b01_1..b07_1.
    vl_RecTotal1_1   = Util.parseBrStrToDouble(txtRecTotal_01b.getText());
    vl_RecPrim1_1    = Util.parseBrStrToDouble(txtRecPrim_02b.getText());
    vl_DespTot1_1    = Util.parseBrStrToDouble(txtDespTot_03b.getText());
    vl_DespPrim1_1   = Util.parseBrStrToDouble(txtDespPrim_04b.getText());
    vl_ResNom1_1     = Util.parseBrStrToDouble(txtResNom_05b.getText());
    vl_DivPub1_1     = Util.parseBrStrToDouble(txtDivPub_06b.getText());
    vl_DivLiq1_1     = Util.parseBrStrToDouble(txtDivLiq_07b.getText());

    vl_RecTotal2_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01b.getText());
    vl_RecPrim2_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02b.getText());
    vl_DespTot2_1    = Util.parseBrStrToDouble(txtDespTotPercent_03b.getText());
    vl_DespPrim2_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04b.getText());
    vl_ResNom2_1     = Util.parseBrStrToDouble(txtResNomPercent_05b.getText());
    vl_DivPub2_1     = Util.parseBrStrToDouble(txtDivPubPercent_06b.getText());
    vl_DivLiq2_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07b.getText());

    vl_RecTotal3_1   = Util.parseBrStrToDouble(txtRecTotal_01c.getText());
    vl_RecPrim3_1    = Util.parseBrStrToDouble(txtRecPrim_02c.getText());
    vl_DespTot3_1    = Util.parseBrStrToDouble(txtDespTot_03c.getText());
    vl_DespPrim3_1   = Util.parseBrStrToDouble(txtDespPrim_04c.getText());
    vl_ResNom3_1     = Util.parseBrStrToDouble(txtResNom_05c.getText());
    vl_DivPub3_1     = Util.parseBrStrToDouble(txtDivPub_06c.getText());
    vl_DivLiq3_1     = Util.parseBrStrToDouble(txtDivLiq_07c.getText());

    vl_RecTotal4_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01c.getText());
    vl_RecPrim4_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02c.getText());
    vl_DespTot4_1    = Util.parseBrStrToDouble(txtDespTotPercent_03c.getText());
    vl_DespPrim4_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04c.getText());
    vl_ResNom4_1     = Util.parseBrStrToDouble(txtResNomPercent_05c.getText());
    vl_DivPub4_1     = Util.parseBrStrToDouble(txtDivPubPercent_06c.getText());
    vl_DivLiq4_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07c.getText());

    // Group 5, column d amounts of the constant set, saved in valor36..valor42 of the 'D3B' row.
    vl_RecTotal5_1   = Util.parseBrStrToDouble(txtRecTotal_01d.getText());
    vl_RecPrim5_1    = Util.parseBrStrToDouble(txtRecPrim_02d.getText());
    vl_DespTot5_1    = Util.parseBrStrToDouble(txtDespTot_03d.getText());
    vl_DespPrim5_1   = Util.parseBrStrToDouble(txtDespPrim_04d.getText());
    vl_ResNom5_1     = Util.parseBrStrToDouble(txtResNom_05d.getText());
    vl_DivPub5_1     = Util.parseBrStrToDouble(txtDivPub_06d.getText());
    vl_DivLiq5_1     = Util.parseBrStrToDouble(txtDivLiq_07d.getText());

    vl_RecTotal6_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01d.getText());
    vl_RecPrim6_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02d.getText());
    vl_DespTot6_1    = Util.parseBrStrToDouble(txtDespTotPercent_03d.getText());
    vl_DespPrim6_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04d.getText());
    vl_ResNom6_1     = Util.parseBrStrToDouble(txtResNomPercent_05d.getText());
    vl_DivPub6_1     = Util.parseBrStrToDouble(txtDivPubPercent_06d.getText());
    vl_DivLiq6_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07d.getText());

    vl_RecTotal7_1   = Util.parseBrStrToDouble(txtRecTotal_01e.getText());
    vl_RecPrim7_1    = Util.parseBrStrToDouble(txtRecPrim_02e.getText());
    vl_DespTot7_1    = Util.parseBrStrToDouble(txtDespTot_03e.getText());
    vl_DespPrim7_1   = Util.parseBrStrToDouble(txtDespPrim_04e.getText());
    vl_ResNom7_1     = Util.parseBrStrToDouble(txtResNom_05e.getText());
    vl_DivPub7_1     = Util.parseBrStrToDouble(txtDivPub_06e.getText());
    vl_DivLiq7_1     = Util.parseBrStrToDouble(txtDivLiq_07e.getText());

    vl_RecTotal8_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01e.getText());
    vl_RecPrim8_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02e.getText());
    vl_DespTot8_1    = Util.parseBrStrToDouble(txtDespTotPercent_03e.getText());
    vl_DespPrim8_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04e.getText());
    vl_ResNom8_1     = Util.parseBrStrToDouble(txtResNomPercent_05e.getText());
    vl_DivPub8_1     = Util.parseBrStrToDouble(txtDivPubPercent_06e.getText());
    vl_DivLiq8_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07e.getText());

    vl_RecTotal9_1   = Util.parseBrStrToDouble(txtRecTotal_01f.getText());
    vl_RecPrim9_1    = Util.parseBrStrToDouble(txtRecPrim_02f.getText());
    vl_DespTot9_1    = Util.parseBrStrToDouble(txtDespTot_03f.getText());
    vl_DespPrim9_1   = Util.parseBrStrToDouble(txtDespPrim_04f.getText());
    vl_ResNom9_1     = Util.parseBrStrToDouble(txtResNom_05f.getText());
    vl_DivPub9_1     = Util.parseBrStrToDouble(txtDivPub_06f.getText());
    vl_DivLiq9_1     = Util.parseBrStrToDouble(txtDivLiq_07f.getText());

    // Group 10 of the constant set, saved in valor71..valor77.
    vl_RecTotal10_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01f.getText());
    vl_RecPrim10_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02f.getText());
    vl_DespTot10_1    = Util.parseBrStrToDouble(txtDespTotPercent_03f.getText());
    vl_DespPrim10_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04f.getText());
    vl_ResNom10_1     = Util.parseBrStrToDouble(txtResNomPercent_05f.getText());
    vl_DivPub10_1     = Util.parseBrStrToDouble(txtDivPubPercent_06f.getText());
    vl_DivLiq10_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07f.getText());
    // </editor-fold>
    }

    /**
     * Writes one set into the grid: the current set for CORRENTE, the constant set for CONSTANTE;
     * any other text leaves every field unchanged. Fields are filled even when disabled, so an
     * unchecked column can show the other set's numbers after a switch.
     */
    private void atualizarCampos( String tipo ){
        if( tipo.equals( "CORRENTE" )){
            // Column a, group 0, from the current set.
            txtRecTotal_01a.setValue( vl_RecTotal0 );
            txtRecPrim_02a.setValue( vl_RecPrim0 );           
            txtDespTot_03a.setValue( vl_DespTot0 );
            txtDespPrim_04a.setValue( vl_DespPrim0 );
            txtResNom_05a.setValue( vl_ResNom0 );
            txtDivPub_06a.setValue( vl_DivPub0 );
            txtDivLiq_07a.setValue( vl_DivLiq0 );
            txtRecTotal_01b.setValue( vl_RecTotal1 );
            txtRecPrim_02b.setValue( vl_RecPrim1 );           
            txtDespTot_03b.setValue( vl_DespTot1 );
            txtDespPrim_04b.setValue( vl_DespPrim1 );
            txtResNom_05b.setValue( vl_ResNom1 );
            txtDivPub_06b.setValue( vl_DivPub1 );
            txtDivLiq_07b.setValue( vl_DivLiq1 );
            txtRecTotalPercent_01b.setValue( vl_RecTotal2 );
            txtRecPrimPercent_02b.setValue( vl_RecPrim2 );           
            txtDespTotPercent_03b.setValue( vl_DespTot2 );
            txtDespPrimPercent_04b.setValue( vl_DespPrim2 );
            txtResNomPercent_05b.setValue( vl_ResNom2 );
            txtDivPubPercent_06b.setValue( vl_DivPub2 );
            txtDivLiqPercent_07b.setValue( vl_DivLiq2 );
            // Column c, groups 3 and 4, the year anoRef-1.
            txtRecTotal_01c.setValue( vl_RecTotal3 );
             txtRecPrim_02c.setValue( vl_RecPrim3 );           
            txtDespTot_03c.setValue( vl_DespTot3 );
            txtDespPrim_04c.setValue( vl_DespPrim3 );
            txtResNom_05c.setValue( vl_ResNom3 );
            txtDivPub_06c.setValue( vl_DivPub3 );
            txtDivLiq_07c.setValue( vl_DivLiq3 );
            txtRecTotalPercent_01c.setValue( vl_RecTotal4 );
            txtRecPrimPercent_02c.setValue( vl_RecPrim4 );           
            txtDespTotPercent_03c.setValue( vl_DespTot4 );
            txtDespPrimPercent_04c.setValue( vl_DespPrim4 );
            txtResNomPercent_05c.setValue( vl_ResNom4 );
            txtDivPubPercent_06c.setValue( vl_DivPub4 );
            txtDivLiqPercent_07c.setValue( vl_DivLiq4 );
            // Column d, groups 5 and 6, the reference year.
            txtRecTotal_01d.setValue( vl_RecTotal5 );
            txtRecPrim_02d.setValue( vl_RecPrim5 );           
            txtDespTot_03d.setValue( vl_DespTot5 );
            txtDespPrim_04d.setValue( vl_DespPrim5 );
            txtResNom_05d.setValue( vl_ResNom5 );
            txtDivPub_06d.setValue( vl_DivPub5 );
            txtDivLiq_07d.setValue( vl_DivLiq5 );
            txtRecTotalPercent_01d.setValue( vl_RecTotal6 );
            txtRecPrimPercent_02d.setValue( vl_RecPrim6 );           
            txtDespTotPercent_03d.setValue( vl_DespTot6 );
            txtDespPrimPercent_04d.setValue( vl_DespPrim6 );
            txtResNomPercent_05d.setValue( vl_ResNom6 );
            txtDivPubPercent_06d.setValue( vl_DivPub6 );
            txtDivLiqPercent_07d.setValue( vl_DivLiq6 );
            txtRecTotal_01e.setValue( vl_RecTotal7 );
            txtRecPrim_02e.setValue( vl_RecPrim7 );           
            txtDespTot_03e.setValue( vl_DespTot7 );
            txtDespPrim_04e.setValue( vl_DespPrim7 );
            txtResNom_05e.setValue( vl_ResNom7 );
            txtDivPub_06e.setValue( vl_DivPub7 );
            txtDivLiq_07e.setValue( vl_DivLiq7 );
            txtRecTotalPercent_01e.setValue( vl_RecTotal8 );
            txtRecPrimPercent_02e.setValue( vl_RecPrim8 );           
            txtDespTotPercent_03e.setValue( vl_DespTot8 );
            txtDespPrimPercent_04e.setValue( vl_DespPrim8 );
            txtResNomPercent_05e.setValue( vl_ResNom8 );
            txtDivPubPercent_06e.setValue( vl_DivPub8 );
            txtDivLiqPercent_07e.setValue( vl_DivLiq8 );        
            // Column f, groups 9 and 10, the year anoRef+2.
            txtRecTotal_01f.setValue( vl_RecTotal9 );
            txtRecPrim_02f.setValue( vl_RecPrim9 );           
            txtDespTot_03f.setValue( vl_DespTot9 );
            txtDespPrim_04f.setValue( vl_DespPrim9);
            txtResNom_05f.setValue( vl_ResNom9 );
            txtDivPub_06f.setValue( vl_DivPub9 );
            txtDivLiq_07f.setValue( vl_DivLiq9 );
            txtRecTotalPercent_01f.setValue( vl_RecTotal10 );
            txtRecPrimPercent_02f.setValue( vl_RecPrim10 );           
            txtDespTotPercent_03f.setValue( vl_DespTot10 );
            txtDespPrimPercent_04f.setValue( vl_DespPrim10 );
            txtResNomPercent_05f.setValue( vl_ResNom10 );
            txtDivPubPercent_06f.setValue( vl_DivPub10 );
            txtDivLiqPercent_07f.setValue( vl_DivLiq10 );
        }
        else if( tipo.equals( "CONSTANTE" )){
            // Constant branch: the same field order, filled with the _1 values.
            txtRecTotal_01a.setValue( vl_RecTotal0_1 );
            txtRecPrim_02a.setValue( vl_RecPrim0_1 );           
            txtDespTot_03a.setValue( vl_DespTot0_1 );
            txtDespPrim_04a.setValue( vl_DespPrim0_1 );
            txtResNom_05a.setValue( vl_ResNom0_1 );
            txtDivPub_06a.setValue( vl_DivPub0_1 );
            txtDivLiq_07a.setValue( vl_DivLiq0_1 );
            txtRecTotal_01b.setValue( vl_RecTotal1_1 );
            txtRecPrim_02b.setValue( vl_RecPrim1_1 );           
            txtDespTot_03b.setValue( vl_DespTot1_1 );
            txtDespPrim_04b.setValue( vl_DespPrim1_1 );
            txtResNom_05b.setValue( vl_ResNom1_1 );
            txtDivPub_06b.setValue( vl_DivPub1_1 );
            txtDivLiq_07b.setValue( vl_DivLiq1_1 );
            txtRecTotalPercent_01b.setValue( vl_RecTotal2_1 );
            txtRecPrimPercent_02b.setValue( vl_RecPrim2_1 );           
            txtDespTotPercent_03b.setValue( vl_DespTot2_1 );
            txtDespPrimPercent_04b.setValue( vl_DespPrim2_1 );
            txtResNomPercent_05b.setValue( vl_ResNom2_1 );
            txtDivPubPercent_06b.setValue( vl_DivPub2_1 );
            txtDivLiqPercent_07b.setValue( vl_DivLiq2_1 );
            txtRecTotal_01c.setValue( vl_RecTotal3_1 );
             txtRecPrim_02c.setValue( vl_RecPrim3_1 );           
            txtDespTot_03c.setValue( vl_DespTot3_1 );
            txtDespPrim_04c.setValue( vl_DespPrim3_1 );
            txtResNom_05c.setValue( vl_ResNom3_1 );
            txtDivPub_06c.setValue( vl_DivPub3_1 );
            txtDivLiq_07c.setValue( vl_DivLiq3_1 );
            txtRecTotalPercent_01c.setValue( vl_RecTotal4_1 );
            txtRecPrimPercent_02c.setValue( vl_RecPrim4_1 );           
            txtDespTotPercent_03c.setValue( vl_DespTot4_1 );
            txtDespPrimPercent_04c.setValue( vl_DespPrim4_1 );
            txtResNomPercent_05c.setValue( vl_ResNom4_1 );
            txtDivPubPercent_06c.setValue( vl_DivPub4_1 );
            txtDivLiqPercent_07c.setValue( vl_DivLiq4_1 );
            // Column d of the constant set, groups 5 and 6.
            txtRecTotal_01d.setValue( vl_RecTotal5_1 );
            txtRecPrim_02d.setValue( vl_RecPrim5_1 );           
            txtDespTot_03d.setValue( vl_DespTot5_1 );
            txtDespPrim_04d.setValue( vl_DespPrim5_1 );
            txtResNom_05d.setValue( vl_ResNom5_1 );
            txtDivPub_06d.setValue( vl_DivPub5_1 );
            txtDivLiq_07d.setValue( vl_DivLiq5_1 );
            txtRecTotalPercent_01d.setValue( vl_RecTotal6_1 );
            txtRecPrimPercent_02d.setValue( vl_RecPrim6_1 );           
            txtDespTotPercent_03d.setValue( vl_DespTot6_1 );
            txtDespPrimPercent_04d.setValue( vl_DespPrim6_1 );
            txtResNomPercent_05d.setValue( vl_ResNom6_1 );
            txtDivPubPercent_06d.setValue( vl_DivPub6_1 );
            txtDivLiqPercent_07d.setValue( vl_DivLiq6_1 );
            txtRecTotal_01e.setValue( vl_RecTotal7_1 );
            txtRecPrim_02e.setValue( vl_RecPrim7_1 );           
            txtDespTot_03e.setValue( vl_DespTot7_1 );
            txtDespPrim_04e.setValue( vl_DespPrim7_1 );
            txtResNom_05e.setValue( vl_ResNom7_1 );
            txtDivPub_06e.setValue( vl_DivPub7_1 );
            txtDivLiq_07e.setValue( vl_DivLiq7_1 );
            txtRecTotalPercent_01e.setValue( vl_RecTotal8_1 );
            txtRecPrimPercent_02e.setValue( vl_RecPrim8_1 );           
            txtDespTotPercent_03e.setValue( vl_DespTot8_1 );
            txtDespPrimPercent_04e.setValue( vl_DespPrim8_1 );
            txtResNomPercent_05e.setValue( vl_ResNom8_1 );
            txtDivPubPercent_06e.setValue( vl_DivPub8_1 );
            txtDivLiqPercent_07e.setValue( vl_DivLiq8_1 );
            txtRecTotal_01f.setValue( vl_RecTotal9_1 );
            txtRecPrim_02f.setValue( vl_RecPrim9_1 );           
            txtDespTot_03f.setValue( vl_DespTot9_1 );
            txtDespPrim_04f.setValue( vl_DespPrim9_1);
            txtResNom_05f.setValue( vl_ResNom9_1 );
            txtDivPub_06f.setValue( vl_DivPub9_1 );
            txtDivLiq_07f.setValue( vl_DivLiq9_1 );
            txtRecTotalPercent_01f.setValue( vl_RecTotal10_1 );
            txtRecPrimPercent_02f.setValue( vl_RecPrim10_1 );           
            txtDespTotPercent_03f.setValue( vl_DespTot10_1 );
            txtDespPrimPercent_04f.setValue( vl_DespPrim10_1 );
            txtResNomPercent_05f.setValue( vl_ResNom10_1 );
            txtDivPubPercent_06f.setValue( vl_DivPub10_1 );
            txtDivLiqPercent_07f.setValue( vl_DivLiq10_1 );            
        }
    }
}
