/*
 * Builds and runs a modal Swing dialog that gathers the figures for a demonstrative report, keeps
 * those figures in the ppa_demonstrativo_rpt table between runs, and then opens
 * RptDemonstrativoPpaII. The public constructor lays out the components, binds the function keys,
 * loads the organ list from CONTABIL_ORGAO, zeroes all 42 numeric fields and reloads the row
 * stored for exercise anoRef-2 with tipo 'D02'. Each of six checkboxes enables or clears one
 * column of seven fields. On OK, ok() builds an organ filter in Global.orgao_publico, copies the
 * checked columns into a parameter map, can upsert every field, shows the report and disposes the
 * dialog. The Global statics and the field anoRef carry the state that the SQL statements and the
 * report call read.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.Util;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import relatorio.RptDemonstrativoPpaII;

/**
 * The dialog has six columns of seven numeric fields each: Previstas, % PIB and % RCL for the
 * forecast, and the same three for the realized values. The row order is the same in every column:
 * total revenue, primary revenue, total expense, primary expense, nominal result, consolidated
 * public debt and net consolidated debt. The same column-to-index mapping runs through
 * limparCampos, habilitarCampos, both carregarValores methods and salvarValores. A field added or
 * moved in one of them must be moved in all of them.
 */
public class DlgDemonstrativoII_Relatorio extends javax.swing.JDialog {

    /**
     * Wraps each organ entry in a CheckableItem, using the entry's toString() as the label. In
     * preencherOrgao that label is the masked organ id, a space and the name. The returned array
     * keeps the input order, which is the ORDER BY ID_ORGAO order of the query. An empty input
     * gives an empty array and an empty list. A null element in the input fails at toString().
     */
    private CheckableItem[] createData(Object[] strs) {
        int n = strs.length;
        CheckableItem[] items = new CheckableItem[n];
        for (int i = 0; i < n; i++) {
            // Every item starts unchecked. The check below only turns on the one item whose
            // leading characters match the current organ.
            items[i] = new CheckableItem(strs[i].toString());
            //pre-seleciona o orgao de Global.Orgao
            if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))) {
                // Pre-checks the entry whose first eight characters equal Global.Orgao.id under
                // the same "##.##.##" mask used to build the labels. For example, if the mask
                // gives "01.02.03", the item "01.02.03 Secretaria" starts checked. If several rows
                // mask to the same prefix, each of them is checked. The pre-check only changes the
                // output once the user chooses radOrgao, because radConsolida is selected by
                // default.
                items[i].setSelected(true);
            }
        }
        return items;
    }

    // <editor-fold defaultstate="collapsed" desc=" Configurar atalhos ">
    class CheckableItem {

        /**
         * Holds one list entry: its display label and its own checked flag. The flag is kept apart
         * from the JList selection model, so several entries can be checked while the list itself
         * stays in single selection. The mouse listener in preencherOrgao flips the flag, and ok()
         * reads it to build the organ filter.
         */
        private String str;
        private boolean isSelected;

        /**
         * A new item is always unchecked. createData is the only code shown that turns an item on
         * at build time.
         */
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
         * Returns the label as given. The renderer shows it, and ok() and createData slice
         * prefixes from it, so the label must begin with the masked organ id.
         */
        @Override
    public String toString() {
                return str;
        }
    }

    /**
     * Paints each list cell as a checkbox. One JCheckBox instance is reused for every cell: Swing
     * calls getListCellRendererComponent per row and paints the returned component right away, so
     * the shared state is reset on every call.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer {

        public CheckListRenderer() {
            // The colours come from the look-and-feel defaults once, in the constructor. The
            // JList's own selection highlight is never applied, so a selected row looks the same
            // as any other. Only the checkmark shows state.
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
            // Copies the list's enabled state, the item's checked flag, the font and the text into
            // the shared checkbox on every call. A field left unset here would keep the value from
            // the previously painted row. The isSelected and hasFocus arguments are ignored,
            // because the checkmark reflects CheckableItem.isSelected rather than the list
            // selection.
            setEnabled(list.isEnabled());
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());
            return this;
        }
    }

    private class EventoF3 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
        
    }
    private class EventoF4 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
        
    }
    /**
     * Bound to F5 in configurarAtalhos. It closes the dialog the same way the Cancelar button
     * does.
     */
    private class EventoF5 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
        
    }
    /**
     * Bound to F6 in configurarAtalhos. It runs the same ok() flow as the "F6 - Ok" button.
     */
    private class EventoF6 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            ok();
        }
        
    }
    private class EventoF12 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
        
    }
    /**
     * Bound to Enter so that Enter moves focus forward through the fields in place of the text
     * components' default behaviour.
     */
    private class EventoENTER extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Asks the dialog, not the panel, for the current focus owner. The key binding is
            // window-wide, so the focused component can be anywhere in the dialog.
            java.awt.Component c = getFocusOwner();
            // The comparison is by exact class, so only a plain JButton keeps the focus and a
            // subclass of JButton would still pass focus on. For every other component,
            // transferFocus moves focus to the next one in traversal order.
            if (c.getClass() != JButton.class) {
                c.transferFocus();
            }
        }
        
    }

    /**
     * One action instance per key is created with the dialog and reused for every key press.
     * configurarAtalhos puts these instances into pnlCorpo's ActionMap under the names F3 through
     * ENTER.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * Database access handed in by the public constructor. preencherOrgao, carregarValores,
     * salvarValores and the report all use it, so it must be assigned before preencherOrgao runs.
     */
    Acesso acesso;
    
    /**
     * Binds F3, F4, F5, F6, F12 and Enter on pnlCorpo with WHEN_IN_FOCUSED_WINDOW, so the keys
     * fire wherever the focus is inside the dialog. Each key is mapped to a string name in the
     * InputMap and that name to an action in the ActionMap; both halves must use the same name.
     * The method must run after initComponents, because pnlCorpo is created there and a call
     * before it would dereference null.
     */
    private void configurarAtalhos() {
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),"F3");
        pnlCorpo.getActionMap().put("F3", evF3);
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo.getActionMap().put("F4",evF4);
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo.getActionMap().put("F5",evF5);
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo.getActionMap().put("F6",evF6);
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo.getActionMap().put("F12",evF12);
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo.getActionMap().put("ENTER",evENTER);
    }
    // </editor-fold>

    int n_tent = 0;
    /**
     * The list model built in preencherOrgao. ok() walks it to find the checked organs, so it must
     * hold the same CheckableItem instances that the mouse listener toggles.
     */
    ListModel model;//modelo da lista de orgaos
    /**
     * Reference year, set in the constructor to Global.exercicio + 1. Every query and the report
     * parameter use anoRef - 2 as the stored exercise. For example, exercicio 10 gives anoRef 11,
     * and the rows are keyed by 9.
     */
    int anoRef = 0; //referencia do ano base dos arquivos

    /**
     * Only passes parent and modal to JDialog. It builds no components, so a dialog made through
     * this constructor alone has none of the fields the other methods use.
     */
    public DlgDemonstrativoII_Relatorio(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
    
    /**
     * Chains to the basic constructor with no parent and modal true, so setVisible on the result
     * blocks the caller until the dialog is disposed. The order below matters. initComponents
     * creates every component, configurarAtalhos needs pnlCorpo, acesso must be set before
     * preencherOrgao queries organs, and anoRef must be computed before carregarValores builds its
     * WHERE clause.
     */
    public DlgDemonstrativoII_Relatorio(Acesso acesso, String titulo) {
        this(null, true);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        // Fills srcOrgao with the checkable organ list and sets model. ok() depends on both.
        preencherOrgao();
        // Resets two shared Global flags: pode_imprimir to false, and orgao_publico to empty so
        // that no organ filter from an earlier report leaks into this one.
        Global.pode_imprimir = false;
        this.labTitulo.setText(titulo);
        Global.orgao_publico = ""; //limpa a variavel global a ser utilizada nas queries dos relatorios
        // Zeroes all six columns, 0 through 5, so that every field starts at 0 when no stored row
        // exists. carregarValores below then overwrites them if the table has a matching row.
        limparCampos(0);
        limparCampos(1);
        limparCampos(2);
        limparCampos(3);
        limparCampos(4);
        limparCampos(5);
        //indicar os anos de referencia dos arquivos
        anoRef = Global.exercicio + 1;
        // Shows the reference year and the year two before it. For example, exercicio 10 gives
        // "Ano de Referência: 11 / (Ano -2): 9". This replaces the placeholder text set in
        // initComponents.
        lblInfoExercicio.setText("- Informativo: Ano de Referência: " + anoRef + " / (Ano -2): " +  (anoRef-2));

        // Loads the saved figures for exercise anoRef - 2 into the fields. With no matching row,
        // the zeros from limparCampos stay.
        carregarValores();
    }
    

    /**
     * dispose() releases the dialog's window resources and ends a modal setVisible call. Both the
     * report call in ok() and this close run on the event thread.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Reads every organ ordered by id and shows them as a checkable list inside srcOrgao. The
     * array is sized from getRowCount before iterating, so the row count must equal the rows that
     * next() returns. An empty table gives an empty list, and ok() then builds an empty filter.
     */
    private void preencherOrgao() {
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        Object[] orgao = new Object[qry.getRowCount()];
        int i = 0;
        while (qry.next()) {
            // Each entry is a CampoValor whose display text is the masked id, a space and the
            // name, with the raw id as its value. createData keeps only the display text via
            // toString(), so the raw id is dropped from the list items.
            orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " " + qry.getString(2), qry.getString(1));
            i++;
        }
        
        // Declared final so the anonymous mouse listener below can reference the list directly.
        final JList lstOrgao = new JList(createData(orgao));
        lstOrgao.setFont(new Font("Dialog",Font.PLAIN,11));
        lstOrgao.setCellRenderer(new CheckListRenderer());
        // Single selection applies only to the JList highlight. Multiple organs are chosen through
        // the checked flags, which the click handler toggles independently of selection.
        lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));
        // Toggles an entry's checkmark on click, since a renderer-based checkbox does not react to
        // clicks by itself.
        lstOrgao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                int index = lstOrgao.locationToIndex(e.getPoint());
                // locationToIndex returns the nearest row even for a click below the last entry.
                // The contains check discards such clicks so that empty space does not toggle the
                // last organ. A negative index means the list is empty.
                if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
                CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
                // Flips the checked flag stored in the model item. Only that cell is repainted,
                // which is enough because no other row changed.
                item.setSelected(!item.isSelected());
                Rectangle rect = lstOrgao.getCellBounds(index, index);
                lstOrgao.repaint(rect);
                // Any click on an organ switches the radio group to per-organ printing, so a
                // checked organ is used in ok() without the user also having to click radOrgao.
                radOrgao.setSelected(true);
            }
        });
        // Keeps the list model for ok(). The scroll pane then shows the list in place of its empty
        // viewport.
        model = lstOrgao.getModel();
        srcOrgao.setViewportView(lstOrgao);
    }
    
    /**
     * Runs when OK is chosen by button or F6. It builds the organ filter, collects the parameter
     * map, saves the fields when asked, shows the report and closes. The report receives acesso,
     * the filter string, true and the map. The dialog is disposed only after exibirRelatorio
     * returns.
     */
    private void ok() {
        // <editor-fold defaultstate="collapsed" desc=" extrair orgaos selecionados ">
        if (buttonGroup.isSelected(radOrgao.getModel())) {
            // Starts from an empty filter and appends one quoted code per checked organ, each
            // followed by a comma.
            Global.orgao_publico = "";
            int n = model.getSize();
            for (int i = 0; i < n; i++) {
                CheckableItem item = (CheckableItem) model.getElementAt(i);
                if (item.isSelected()) {
                    // Only the first two characters of the label are used, padded with "0000". For
                    // example, the checked entries "01.02.03 A" and "03.00.00 B" add "'010000',"
                    // and "'030000',". Two checked organs sharing the same first two digits add
                    // the same code twice.
                    Global.orgao_publico = Global.orgao_publico + "'" + item.toString().substring(0, 2) + "0000',";
                }
            }
            if (Global.orgao_publico.length() > 0) {
                // Removes the trailing comma, so the example becomes "'010000','030000'", a
                // comma-separated list of quoted codes. When no organ is checked the string stays
                // empty and this step is skipped, which leaves the filter the same as in
                // consolidated mode.
                Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
            }
            System.out.println(Global.orgao_publico);
        } else {
            // With consolidated printing chosen, the filter is emptied whatever organs are checked
            // in the list.
            Global.orgao_publico = "";
        }
        
        Map parametros = new HashMap();
        // Reads the checked columns into the map. This must happen before salvarValores and before
        // the report is built, because the report takes this map.
        carregarValores(parametros); //define os valores a serem utilizados

        // chkManterValores starts checked, so by default every OK writes all 42 fields back to the
        // table. Unchecked groups were zeroed by limparCampos, so zeros are stored for them.
        if (chkManterValores.isSelected())  //salva as configurações preenchidas
            salvarValores();
        
        //Instanciar e chamar o relatório
        RptDemonstrativoPpaII r = new RptDemonstrativoPpaII(acesso, Global.orgao_publico, true, parametros);
        // The report is shown before the dialog is disposed. Any state it reads from this dialog's
        // globals is therefore set at this point.
        r.exibirRelatorio();

        fechar();
        // </editor-fold>
    }

    /**
     * Fills the map with 42 numeric entries plus "anoRef". Keys a01 to a07 carry the forecast
     * column and b01 to b07 the realized column, each also with _PIB and _RCL variants. The digits
     * follow the row order total revenue, primary revenue, total expense, primary expense, nominal
     * result, public debt, net debt. A column whose checkbox is off sends 0.0 for all seven keys
     * instead of the field text. Every key is always present, so the report never receives a
     * missing parameter.
     */
    private void carregarValores(Map parametros) {
        //a = previsao, b = realizados
        double vl_RecTotal0 = 0;
        // Every value starts at 0. This is what the report gets for any group whose checkbox is
        // unchecked.
        double vl_RecTotal1 = 0;
        double vl_RecTotal2 = 0;
        double vl_RecPrim0 = 0;
        double vl_RecPrim1 = 0;
        double vl_RecPrim2 = 0;
        double vl_DespTot0 = 0;
        double vl_DespTot1 = 0;
        double vl_DespTot2 = 0;
        double vl_DespPrim0 = 0;
        double vl_DespPrim1 = 0;
        double vl_DespPrim2 = 0;
        double vl_ResNom0 = 0;
        double vl_ResNom1 = 0;
        double vl_ResNom2 = 0;
        double vl_DivPub0 = 0;
        double vl_DivPub1 = 0;
        double vl_DivPub2 = 0;
        double vl_DivLiq0 = 0;
        double vl_DivLiq1 = 0;
        double vl_DivLiq2 = 0;

        double vl_RecTotal3 = 0;
        double vl_RecTotal4 = 0;
        double vl_RecTotal5 = 0;
        double vl_RecPrim3 = 0;
        double vl_RecPrim4 = 0;
        double vl_RecPrim5 = 0;
        double vl_DespTot3 = 0;
        double vl_DespTot4 = 0;
        double vl_DespTot5 = 0;
        double vl_DespPrim3 = 0;
        double vl_DespPrim4 = 0;
        double vl_DespPrim5 = 0;
        double vl_ResNom3 = 0;
        double vl_ResNom4 = 0;
        double vl_ResNom5 = 0;
        double vl_DivPub3 = 0;
        double vl_DivPub4 = 0;
        double vl_DivPub5 = 0;
        double vl_DivLiq3 = 0;
        double vl_DivLiq4 = 0;
        double vl_DivLiq5 = 0;

        //a
        if (chkPrevisao.isSelected()) {
            // Forecast column: each field's text is converted with Util.parseBrStrToDouble. Suffix
            // 0 stands for this column, mapped to keys a01 to a07.
            vl_RecTotal0 = Util.parseBrStrToDouble(txtRecTotal_Prev.getText());
            vl_RecPrim0 = Util.parseBrStrToDouble(txtRecPrim_Prev.getText());
            vl_DespTot0 = Util.parseBrStrToDouble(txtDespTot_Prev.getText());
            vl_DespPrim0 = Util.parseBrStrToDouble(txtDespPrim_Prev.getText());
            vl_ResNom0 = Util.parseBrStrToDouble(txtResNom_Prev.getText());
            vl_DivPub0 = Util.parseBrStrToDouble(txtDivPub_Prev.getText());
            vl_DivLiq0 = Util.parseBrStrToDouble(txtDivLiq_Prev.getText());
        }

        // % PIB forecast column, suffix 1, mapped to keys a01_PIB to a07_PIB.
        if (chkPrevisaoPIB.isSelected()) {
            vl_RecTotal1 = Util.parseBrStrToDouble(txtRecTotal_Prev_Pib.getText());
            vl_RecPrim1 = Util.parseBrStrToDouble(txtRecPrim_Prev_Pib.getText());
            vl_DespTot1 = Util.parseBrStrToDouble(txtDespTot_Prev_Pib.getText());
            vl_DespPrim1 = Util.parseBrStrToDouble(txtDespPrim_Prev_Pib.getText());
            vl_ResNom1 = Util.parseBrStrToDouble(txtResNom_Prev_Pib.getText());
            vl_DivPub1 = Util.parseBrStrToDouble(txtDivPub_Prev_Pib.getText());
            vl_DivLiq1 = Util.parseBrStrToDouble(txtDivLiq_Prev_Pib.getText());
        }

        // % RCL forecast column, suffix 2, mapped to keys a01_RCL to a07_RCL.
        if (chkPrevisaoRCL.isSelected()) {
            vl_RecTotal2 = Util.parseBrStrToDouble(txtRecTotal_Prev_Rcl.getText());
            vl_RecPrim2 = Util.parseBrStrToDouble(txtRecPrim_Prev_Rcl.getText());
            vl_DespTot2 = Util.parseBrStrToDouble(txtDespTot_Prev_Rcl.getText());
            vl_DespPrim2 = Util.parseBrStrToDouble(txtDespPrim_Prev_Rcl.getText());
            vl_ResNom2 = Util.parseBrStrToDouble(txtResNom_Prev_Rcl.getText());
            vl_DivPub2 = Util.parseBrStrToDouble(txtDivPub_Prev_Rcl.getText());
            vl_DivLiq2 = Util.parseBrStrToDouble(txtDivLiq_Prev_Rcl.getText());
        }

            //b
            if (chkRealizada.isSelected()) {
                // Realized column, suffix 3, mapped to keys b01 to b07.
                vl_RecTotal3 = Util.parseBrStrToDouble(txtRecTotal_Real.getText());
                vl_RecPrim3 = Util.parseBrStrToDouble(txtRecPrim_Real.getText());
                vl_DespTot3 = Util.parseBrStrToDouble(txtDespTot_Real.getText());
                vl_DespPrim3 = Util.parseBrStrToDouble(txtDespPrim_Real.getText());
                vl_ResNom3 = Util.parseBrStrToDouble(txtResNom_Real.getText());
                vl_DivPub3 = Util.parseBrStrToDouble(txtDivPub_Real.getText());
                vl_DivLiq3 = Util.parseBrStrToDouble(txtDivLiq_Real.getText());
            }   

            // % PIB realized column, suffix 4, mapped to keys b01_PIB to b07_PIB.
            if (chkRealizada_PIB.isSelected()) {
                vl_RecTotal4 = Util.parseBrStrToDouble(txtRecTotal_Real_Pib.getText());
                vl_RecPrim4 = Util.parseBrStrToDouble(txtRecPrim_Real_Pib.getText());
                vl_DespTot4 = Util.parseBrStrToDouble(txtDespTot_Real_Pib.getText());
                vl_DespPrim4 = Util.parseBrStrToDouble(txtDespPrim_Real_Pib.getText());
                vl_ResNom4 = Util.parseBrStrToDouble(txtResNom_Real_Pib.getText());
                vl_DivPub4 = Util.parseBrStrToDouble(txtDivPub_Real_Pib.getText());
                vl_DivLiq4 = Util.parseBrStrToDouble(txtDivLiq_Real_Pib.getText());
            }   

            // % RCL realized column, suffix 5, mapped to keys b01_RCL to b07_RCL.
            if (chkRealizada_RCL.isSelected()) {
                vl_RecTotal5 = Util.parseBrStrToDouble(txtRecTotal_Real_Rcl.getText());
                vl_RecPrim5 = Util.parseBrStrToDouble(txtRecPrim_Real_Rcl.getText());
                vl_DespTot5 = Util.parseBrStrToDouble(txtDespTot_Real_Rcl.getText());
                vl_DespPrim5 = Util.parseBrStrToDouble(txtDespPrim_Real_Rcl.getText());
                vl_ResNom5 = Util.parseBrStrToDouble(txtResNom_Real_Rcl.getText());
                vl_DivPub5 = Util.parseBrStrToDouble(txtDivPub_Real_Rcl.getText());
                vl_DivLiq5 = Util.parseBrStrToDouble(txtDivLiq_Real_Rcl.getText());
            }   

        //carrega os valores para o mapa de parâmetros
        parametros.put("a01", vl_RecTotal0);
        // The doubles are autoboxed to Double when put into the raw Map, so the report reads them
        // as Double objects.
        parametros.put("a02", vl_RecPrim0);
        parametros.put("a03", vl_DespTot0);
        parametros.put("a04", vl_DespPrim0);
        parametros.put("a05", vl_ResNom0);
        parametros.put("a06", vl_DivPub0);
        parametros.put("a07", vl_DivLiq0);

        // Each suffix group keeps the same two-digit order, so 0N, 0N_PIB and 0N_RCL refer to the
        // same measure. For example, a03, a03_PIB and a03_RCL are all total expense.
        parametros.put("a01_PIB", vl_RecTotal1);
        parametros.put("a02_PIB", vl_RecPrim1);
        parametros.put("a03_PIB", vl_DespTot1);
        parametros.put("a04_PIB", vl_DespPrim1);
        parametros.put("a05_PIB", vl_ResNom1);
        parametros.put("a06_PIB", vl_DivPub1);
        parametros.put("a07_PIB", vl_DivLiq1);

        // The RCL keys use the upper-case suffix "_RCL". The field names use "_Rcl", so a key
        // lookup must match this spelling exactly.
        parametros.put("a01_RCL", vl_RecTotal2);
        parametros.put("a02_RCL", vl_RecPrim2);
        parametros.put("a03_RCL", vl_DespTot2);
        parametros.put("a04_RCL", vl_DespPrim2);
        parametros.put("a05_RCL", vl_ResNom2);
        parametros.put("a06_RCL", vl_DivPub2);
        parametros.put("a07_RCL", vl_DivLiq2);

        // The prefix "b" marks the realized values, matching the "b" note at the top of the
        // method.
        parametros.put("b01", vl_RecTotal3);
        parametros.put("b02", vl_RecPrim3);
        parametros.put("b03", vl_DespTot3);
        parametros.put("b04", vl_DespPrim3);
        parametros.put("b05", vl_ResNom3);
        parametros.put("b06", vl_DivPub3);
        parametros.put("b07", vl_DivLiq3);

        // Realized % PIB values. Keys follow the same digit order as the forecast block.
        parametros.put("b01_PIB", vl_RecTotal4);
        parametros.put("b02_PIB", vl_RecPrim4);
        parametros.put("b03_PIB", vl_DespTot4);
        parametros.put("b04_PIB", vl_DespPrim4);
        parametros.put("b05_PIB", vl_ResNom4);
        parametros.put("b06_PIB", vl_DivPub4);
        parametros.put("b07_PIB", vl_DivLiq4);

        // Last value block. After it the map holds 42 numeric keys.
        parametros.put("b01_RCL", vl_RecTotal5);
        parametros.put("b02_RCL", vl_RecPrim5);
        parametros.put("b03_RCL", vl_DespTot5);
        parametros.put("b04_RCL", vl_DespPrim5);
        parametros.put("b05_RCL", vl_ResNom5);
        parametros.put("b06_RCL", vl_DivPub5);
        parametros.put("b07_RCL", vl_DivLiq5);

        // Passes the stored exercise, anoRef - 2, converted through Util.extrairStr rather than as
        // a number. For example, anoRef 11 gives the string form of 9.
        parametros.put("anoRef", Util.extrairStr(anoRef-2));

    }

    private double getValorInterno() {
        double valor = 0;
        return valor;
    }

    /**
     * Zeroes one column of seven fields, chosen by opc: 0 to 2 are the forecast columns (value, %
     * PIB, % RCL) and 3 to 5 the realized ones in the same order. Any other opc falls through the
     * switch and changes nothing. The constructor calls it for every column, and the checkbox
     * handlers call it when a column is unchecked.
     */
    private void limparCampos(int opc) {
        //Previsto
        switch (opc) {
        case 0:
            // Sets a Long zero, so the field holds a numeric value that its text display and
            // parseBrStrToDouble will read back as 0.
            txtRecTotal_Prev.setValue(0L);
            txtRecPrim_Prev.setValue(0L);
            txtDespTot_Prev.setValue(0L);
            txtDespPrim_Prev.setValue(0L);
            txtResNom_Prev.setValue(0L);
            txtDivPub_Prev.setValue(0L);
            txtDivLiq_Prev.setValue(0L);
            break;
        case 1:
            txtRecTotal_Prev_Pib.setValue(0L);
            txtRecPrim_Prev_Pib.setValue(0L);
            txtDespTot_Prev_Pib.setValue(0L);
            txtDespPrim_Prev_Pib.setValue(0L);
            txtResNom_Prev_Pib.setValue(0L);
            txtDivPub_Prev_Pib.setValue(0L);
            txtDivLiq_Prev_Pib.setValue(0L);
            break;
        case 2:
            txtRecTotal_Prev_Rcl.setValue(0L);
            txtRecPrim_Prev_Rcl.setValue(0L);
            txtDespTot_Prev_Rcl.setValue(0L);
            txtDespPrim_Prev_Rcl.setValue(0L);
            txtResNom_Prev_Rcl.setValue(0L);
            txtDivPub_Prev_Rcl.setValue(0L);
            txtDivLiq_Prev_Rcl.setValue(0L);
            break;
            //Realizado
        case 3:
            txtRecTotal_Real.setValue(0L);
            txtRecPrim_Real.setValue(0L);
            txtDespTot_Real.setValue(0L);
            txtDespPrim_Real.setValue(0L);
            txtResNom_Real.setValue(0L);
            txtDivPub_Real.setValue(0L);
            txtDivLiq_Real.setValue(0L);
            break;
        case 4:
            txtRecTotal_Real_Pib.setValue(0L);
            txtRecPrim_Real_Pib.setValue(0L);
            txtDespTot_Real_Pib.setValue(0L);
            txtDespPrim_Real_Pib.setValue(0L);
            txtResNom_Real_Pib.setValue(0L);
            txtDivPub_Real_Pib.setValue(0L);
            txtDivLiq_Real_Pib.setValue(0L);
            break;
        case 5:
            txtRecTotal_Real_Rcl.setValue(0L);
            txtRecPrim_Real_Rcl.setValue(0L);
            txtDespTot_Real_Rcl.setValue(0L);
            txtDespPrim_Real_Rcl.setValue(0L);
            txtResNom_Real_Rcl.setValue(0L);
            txtDivPub_Real_Rcl.setValue(0L);
            txtDivLiq_Real_Rcl.setValue(0L);
            break;
        }
    }

    /**
     * Enables or disables one column of seven fields, using the same opc mapping as limparCampos.
     * An opc outside 0 to 5 has no effect. Disabling only blocks editing; the field keeps its
     * value until limparCampos runs.
     */
    private void habilitarCampos(int opc, boolean habilitar) {
        switch (opc) {
        case 0:
            txtRecTotal_Prev.setEnabled(habilitar);
            txtRecPrim_Prev.setEnabled(habilitar);
            txtDespTot_Prev.setEnabled(habilitar);
            txtDespPrim_Prev.setEnabled(habilitar);
            txtResNom_Prev.setEnabled(habilitar);
            txtDivPub_Prev.setEnabled(habilitar);
            txtDivLiq_Prev.setEnabled(habilitar);
            break;
        case 1:
            txtRecTotal_Prev_Pib.setEnabled(habilitar);
            txtRecPrim_Prev_Pib.setEnabled(habilitar);
            txtDespTot_Prev_Pib.setEnabled(habilitar);
            txtDespPrim_Prev_Pib.setEnabled(habilitar);
            txtResNom_Prev_Pib.setEnabled(habilitar);
            txtDivPub_Prev_Pib.setEnabled(habilitar);
            txtDivLiq_Prev_Pib.setEnabled(habilitar);
            break;
        case 2:
            txtRecTotal_Prev_Rcl.setEnabled(habilitar);
            txtRecPrim_Prev_Rcl.setEnabled(habilitar);
            txtDespTot_Prev_Rcl.setEnabled(habilitar);
            txtDespPrim_Prev_Rcl.setEnabled(habilitar);
            txtResNom_Prev_Rcl.setEnabled(habilitar);
            txtDivPub_Prev_Rcl.setEnabled(habilitar);
            txtDivLiq_Prev_Rcl.setEnabled(habilitar);
            break;
        case 3:
            txtRecTotal_Real.setEnabled(habilitar);
            txtRecPrim_Real.setEnabled(habilitar);
            txtDespTot_Real.setEnabled(habilitar);
            txtDespPrim_Real.setEnabled(habilitar);
            txtResNom_Real.setEnabled(habilitar);
            txtDivPub_Real.setEnabled(habilitar);
            txtDivLiq_Real.setEnabled(habilitar);
            break;
        case 4:
            txtRecTotal_Real_Pib.setEnabled(habilitar);
            txtRecPrim_Real_Pib.setEnabled(habilitar);
            txtDespTot_Real_Pib.setEnabled(habilitar);
            txtDespPrim_Real_Pib.setEnabled(habilitar);
            txtResNom_Real_Pib.setEnabled(habilitar);
            txtDivPub_Real_Pib.setEnabled(habilitar);
            txtDivLiq_Real_Pib.setEnabled(habilitar);
            break;
        case 5:
            txtRecTotal_Real_Rcl.setEnabled(habilitar);
            txtRecPrim_Real_Rcl.setEnabled(habilitar);
            txtDespTot_Real_Rcl.setEnabled(habilitar);
            txtDespPrim_Real_Rcl.setEnabled(habilitar);
            txtResNom_Real_Rcl.setEnabled(habilitar);
            txtDivPub_Real_Rcl.setEnabled(habilitar);
            txtDivLiq_Real_Rcl.setEnabled(habilitar);
            break;
        }
    }
    
    /**
     * Loads the saved figures for exercise anoRef - 2 and tipo 'D02' into all 42 fields. The three
     * id columns must all equal anoRef - 2 for a row to match, the same key salvarValores writes.
     * With no row the loop never runs and the fields keep their current values. If several rows
     * matched, each would overwrite the previous one and the last row read would win.
     */
    private void carregarValores() {
        String sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4,\n" +
"valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14,\t\n" +
"valor1_1, valor2_1, valor3_1, valor4_1, valor5_1, valor6_1, valor7_1, valor8_1,\n" +
"valor9_1, valor10_1, valor11_1, valor12_1, valor13_1, valor14_1, valor1_2,\n" +
"valor2_2, valor3_2, valor4_2, valor5_2, valor6_2, valor7_2, valor8_2,\n" +
"valor9_2, valor10_2, valor11_2, valor12_2, valor13_2, valor14_2\n" +
"FROM ppa_demonstrativo_rpt \n" +
"where id_exercicio = " + (anoRef-2) + "\n" +
"and id_exercicio_1 = " + (anoRef-2) + "\n" +
"and id_exercicio_2 = " + (anoRef-2) + "\n" +
"and tipo = 'D02'";

        // The WHERE clause uses anoRef, so the constructor must set anoRef before calling this.
        // Otherwise the clause would compare with -2.
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // Column layout: valor1 to valor7 hold the forecast values, valor8 to valor14 the forecast
        // % PIB, valor1_1 to valor7_1 the forecast % RCL, valor8_1 to valor14_1 the realized
        // values, valor1_2 to valor7_2 the realized % PIB, and valor8_2 to valor14_2 the realized
        // % RCL.
        while(qry.next()) {
            //indica o 0 no inicio, mas serão todos vetores sequenciais
            //Base previsão:
            txtRecTotal_Prev.setValue(qry.getDouble("valor1"));
            // Within each group of seven, the column number follows the row order. For example,
            // valor3 is the forecast total expense and valor10 is the forecast total expense as %
            // PIB.
            txtRecPrim_Prev.setValue(qry.getDouble("valor2"));
            txtDespTot_Prev.setValue(qry.getDouble("valor3"));
            txtDespPrim_Prev.setValue(qry.getDouble("valor4"));
            txtResNom_Prev.setValue(qry.getDouble("valor5"));
            txtDivPub_Prev.setValue(qry.getDouble("valor6"));
            txtDivLiq_Prev.setValue(qry.getDouble("valor7"));
            
            //Base PIB:
            txtRecTotal_Prev_Pib.setValue(qry.getDouble("valor8"));
            // The % PIB forecast fields take valor8 to valor14, the second half of the unsuffixed
            // columns.
            txtRecPrim_Prev_Pib.setValue(qry.getDouble("valor9"));
            txtDespTot_Prev_Pib.setValue(qry.getDouble("valor10"));
            txtDespPrim_Prev_Pib.setValue(qry.getDouble("valor11"));
            txtResNom_Prev_Pib.setValue(qry.getDouble("valor12"));
            txtDivPub_Prev_Pib.setValue(qry.getDouble("valor13"));
            txtDivLiq_Prev_Pib.setValue(qry.getDouble("valor14"));
                    
            //Base RCL:
            txtRecTotal_Prev_Rcl.setValue(qry.getDouble("valor1_1"));
            // The % RCL forecast fields start the _1 set, at valor1_1.
            txtRecPrim_Prev_Rcl.setValue(qry.getDouble("valor2_1"));
            txtDespTot_Prev_Rcl.setValue(qry.getDouble("valor3_1"));
            txtDespPrim_Prev_Rcl.setValue(qry.getDouble("valor4_1"));
            txtResNom_Prev_Rcl.setValue(qry.getDouble("valor5_1"));
            txtDivPub_Prev_Rcl.setValue(qry.getDouble("valor6_1"));
            txtDivLiq_Prev_Rcl.setValue(qry.getDouble("valor7_1"));
            
            //Base Realizado:
            txtRecTotal_Real.setValue(qry.getDouble("valor8_1"));
            // The realized values use the second half of the _1 set, valor8_1 to valor14_1. This
            // is why the Real column does not start at a new suffix.
            txtRecPrim_Real.setValue(qry.getDouble("valor9_1"));
            txtDespTot_Real.setValue(qry.getDouble("valor10_1"));
            txtDespPrim_Real.setValue(qry.getDouble("valor11_1"));
            txtResNom_Real.setValue(qry.getDouble("valor12_1"));
            txtDivPub_Real.setValue(qry.getDouble("valor13_1"));
            txtDivLiq_Real.setValue(qry.getDouble("valor14_1"));
                    
            //Base PIB:
            txtRecTotal_Real_Pib.setValue(qry.getDouble("valor1_2"));
            // The realized % PIB fields start the _2 set.
            txtRecPrim_Real_Pib.setValue(qry.getDouble("valor2_2"));
            txtDespTot_Real_Pib.setValue(qry.getDouble("valor3_2"));
            txtDespPrim_Real_Pib.setValue(qry.getDouble("valor4_2"));
            txtResNom_Real_Pib.setValue(qry.getDouble("valor5_2"));
            txtDivPub_Real_Pib.setValue(qry.getDouble("valor6_2"));
            txtDivLiq_Real_Pib.setValue(qry.getDouble("valor7_2"));
                    
            //Base RCL:
            txtRecTotal_Real_Rcl.setValue(qry.getDouble("valor8_2"));
            // The realized % RCL fields close the layout with valor8_2 to valor14_2. salvarValores
            // writes the same mapping back.
            txtRecPrim_Real_Rcl.setValue(qry.getDouble("valor9_2"));
            txtDespTot_Real_Rcl.setValue(qry.getDouble("valor10_2"));
            txtDespPrim_Real_Rcl.setValue(qry.getDouble("valor11_2"));
            txtResNom_Real_Rcl.setValue(qry.getDouble("valor12_2"));
            txtDivPub_Real_Rcl.setValue(qry.getDouble("valor13_2"));
            txtDivLiq_Real_Rcl.setValue(qry.getDouble("valor14_2"));
                    
        }
    }
    
    /**
     * Saves all 42 fields as one row keyed by exercise anoRef - 2 (in all three id columns) and
     * tipo 'D02'. It first selects that key; if a row comes back it updates it, otherwise it
     * inserts a new one. Every field is saved whether or not its column is checked. The column
     * mapping is the one carregarValores reads, so the next opening of the dialog shows the same
     * figures.
     */
    private void salvarValores() {

        //primeiro tenta verificar se há configuração existente, se houver, atualiza, senão cria.
        String sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4,\n" +
"valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14,\t\n" +
"valor1_1, valor2_1, valor3_1, valor4_1, valor5_1, valor6_1, valor7_1, valor8_1,\n" +
"valor9_1, valor10_1, valor11_1, valor12_1, valor13_1, valor14_1, valor1_2,\n" +
"valor2_2, valor3_2, valor4_2, valor5_2, valor6_2, valor7_2, valor8_2,\n" +
"valor9_2, valor10_2, valor11_2, valor12_2, valor13_2, valor14_2\n" +
"FROM ppa_demonstrativo_rpt \n" +
"where id_exercicio = "  + (anoRef-2) + "\n" +
"and id_exercicio_1 = " + (anoRef-2) + "\n" +
"and id_exercicio_2 = " + (anoRef-2) + "\n" +
"and tipo = 'D02'";

        // The existence check uses the same SELECT as carregarValores. Only the presence of a
        // first row matters here, not its values.
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // A row already exists for this key, so UPDATE overwrites all 42 value columns. The key
        // columns and tipo stay unchanged.
        if (qry.next()) { //já foi cadastrado, logo será atualizado
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
            // Each number comes from Util.parseBrStrToDouble and is appended to the SQL through
            // Java's double-to-string conversion, which always uses a dot as the decimal separator
            // whatever the field displays. For example, 1234.5 is written as 1234.5.
            sql_update = sql_update + "valor1 = " + Util.parseBrStrToDouble(txtRecTotal_Prev.getText())
            + ", \nvalor2 = " + Util.parseBrStrToDouble(txtRecPrim_Prev.getText())
            + ", \nvalor3 = " + Util.parseBrStrToDouble(txtDespTot_Prev.getText())
            + ", \nvalor4 = " + Util.parseBrStrToDouble(txtDespPrim_Prev.getText())
            + ",\nvalor5 = " + Util.parseBrStrToDouble(txtResNom_Prev.getText())
            + ", \nvalor6 = " + Util.parseBrStrToDouble(txtDivPub_Prev.getText())
            + ", \nvalor7 = " + Util.parseBrStrToDouble(txtDivLiq_Prev.getText())
            + ", \n"; //Base PIB:

            // The % PIB forecast fields go to valor8 to valor14, continuing the same SET list.
            // Every fragment except the last ends with a comma.
            sql_update = sql_update + "valor8 = " + Util.parseBrStrToDouble(txtRecTotal_Prev_Pib.getText())
            + ", \nvalor9 = " + Util.parseBrStrToDouble(txtRecPrim_Prev_Pib.getText())
            + ", \nvalor10 = " + Util.parseBrStrToDouble(txtDespTot_Prev_Pib.getText())
            + ", \nvalor11 = " + Util.parseBrStrToDouble(txtDespPrim_Prev_Pib.getText())
            + ",\nvalor12 = " + Util.parseBrStrToDouble(txtResNom_Prev_Pib.getText())
            + ", \nvalor13 = " + Util.parseBrStrToDouble(txtDivPub_Prev_Pib.getText())
            + ", \nvalor14 = " + Util.parseBrStrToDouble(txtDivLiq_Prev_Pib.getText())
            + ", \n"; //Base RCL:

            // The % RCL forecast fields go to valor1_1 to valor7_1.
            sql_update = sql_update + "valor1_1 = " + Util.parseBrStrToDouble(txtRecTotal_Prev_Rcl.getText())
            + ", \nvalor2_1 = " + Util.parseBrStrToDouble(txtRecPrim_Prev_Rcl.getText())
            + ", \nvalor3_1 = " + Util.parseBrStrToDouble(txtDespTot_Prev_Rcl.getText())
            + ", \nvalor4_1 = " + Util.parseBrStrToDouble(txtDespPrim_Prev_Rcl.getText())
            + ",\nvalor5_1 = " + Util.parseBrStrToDouble(txtResNom_Prev_Rcl.getText())
            + ", \nvalor6_1 = " + Util.parseBrStrToDouble(txtDivPub_Prev_Rcl.getText())
            + ", \nvalor7_1 = " + Util.parseBrStrToDouble(txtDivLiq_Prev_Rcl.getText())
            + ", \n"; //Base Realizado:

            // The realized values go to valor8_1 to valor14_1, matching what carregarValores reads
            // into the Real fields.
            sql_update = sql_update + "valor8_1 = " + Util.parseBrStrToDouble(txtRecTotal_Real.getText())
            + ", \nvalor9_1 = " + Util.parseBrStrToDouble(txtRecPrim_Real.getText())
            + ", \nvalor10_1 = " + Util.parseBrStrToDouble(txtDespTot_Real.getText())
            + ", \nvalor11_1 = " + Util.parseBrStrToDouble(txtDespPrim_Real.getText())
            + ",\nvalor12_1 = " + Util.parseBrStrToDouble(txtResNom_Real.getText())
            + ", \nvalor13_1 = " + Util.parseBrStrToDouble(txtDivPub_Real.getText())
            + ", \nvalor14_1 = " + Util.parseBrStrToDouble(txtDivLiq_Real.getText())
            + ", \n"; //Base PIB:
                    
            // The realized % PIB fields go to valor1_2 to valor7_2.
            sql_update = sql_update + "valor1_2 = " + Util.parseBrStrToDouble(txtRecTotal_Real_Pib.getText())
            + ", \nvalor2_2 = " + Util.parseBrStrToDouble(txtRecPrim_Real_Pib.getText())
            + ", \nvalor3_2 = " + Util.parseBrStrToDouble(txtDespTot_Real_Pib.getText())
            + ", \nvalor4_2 = " + Util.parseBrStrToDouble(txtDespPrim_Real_Pib.getText())
            + ",\nvalor5_2 = " + Util.parseBrStrToDouble(txtResNom_Real_Pib.getText())
            + ", \nvalor6_2 = " + Util.parseBrStrToDouble(txtDivPub_Real_Pib.getText())
            + ", \nvalor7_2 = " + Util.parseBrStrToDouble(txtDivLiq_Real_Pib.getText())
            + ", \n"; //Base RCL:
                    
            // The last SET fragment ends without a comma, so the WHERE clause can follow directly.
            sql_update = sql_update + "valor8_2 = " + Util.parseBrStrToDouble(txtRecTotal_Real_Rcl.getText())
            + ", \nvalor9_2 = " + Util.parseBrStrToDouble(txtRecPrim_Real_Rcl.getText())
            + ", \nvalor10_2 = " + Util.parseBrStrToDouble(txtDespTot_Real_Rcl.getText())
            + ", \nvalor11_2 = " + Util.parseBrStrToDouble(txtDespPrim_Real_Rcl.getText())
            + ",\nvalor12_2 = " + Util.parseBrStrToDouble(txtResNom_Real_Rcl.getText())
            + ", \nvalor13_2 = " + Util.parseBrStrToDouble(txtDivPub_Real_Rcl.getText())
            + ", \nvalor14_2 = " + Util.parseBrStrToDouble(txtDivLiq_Real_Rcl.getText()) + " \n";


            // Restricts the update to the single key checked above. Without this clause every row
            // in the table would receive these values.
            sql_update = sql_update + "where id_exercicio = " + (anoRef-2) + "\n" +
                    "and id_exercicio_1 = " + (anoRef-2) + "\n" +
                    "and id_exercicio_2 = " + (anoRef-2) + "\n" +
                    "and tipo = 'D02'";
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            // Runs the statement through the shared access object. The console line above prints
            // the statement text as passed through Util.quotarStr.
            acesso.executarSQL(sql_update);

        }
        else
        {
            // No row exists yet, so INSERT writes the three key columns, tipo and then the 42
            // value columns in the same order as the value blocks that follow.
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n" +
    "(id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14, valor1_1, valor2_1, valor3_1, valor4_1, valor5_1, valor6_1, valor7_1, valor8_1, valor9_1, valor10_1, valor11_1, valor12_1, valor13_1, valor14_1, valor1_2, valor2_2, valor3_2, valor4_2, valor5_2, valor6_2, valor7_2, valor8_2, valor9_2, valor10_2, valor11_2, valor12_2, valor13_2, valor14_2) VALUES ( \n";
            // All three exercise ids get anoRef - 2 and tipo gets 'D02', the exact key that
            // carregarValores and the SELECT above look for.
            sql_insert = sql_insert + (anoRef-2) + ", \n" + (anoRef-2) + ", \n" + (anoRef-2) + ", \n" + "'D02', \n";

            // The values are appended in the column-list order: 7 forecast values, 7 % PIB
            // forecast, 7 % RCL forecast, then the realized groups in the same pattern. A block
            // added in the wrong order would shift every later value into the wrong column.
            sql_insert = sql_insert + Util.parseBrStrToDouble(txtRecTotal_Prev.getText())
            + ", \n" + Util.parseBrStrToDouble(txtRecPrim_Prev.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespTot_Prev.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespPrim_Prev.getText())
            + ",\n" + Util.parseBrStrToDouble(txtResNom_Prev.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivPub_Prev.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivLiq_Prev.getText())
            + ", \n"; //Base PIB:

            sql_insert = sql_insert + Util.parseBrStrToDouble(txtRecTotal_Prev_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtRecPrim_Prev_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespTot_Prev_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespPrim_Prev_Pib.getText())
            + ",\n" + Util.parseBrStrToDouble(txtResNom_Prev_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivPub_Prev_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivLiq_Prev_Pib.getText())
            + ", \n"; //Base RCL:

            sql_insert = sql_insert + Util.parseBrStrToDouble(txtRecTotal_Prev_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtRecPrim_Prev_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespTot_Prev_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespPrim_Prev_Rcl.getText())
            + ",\n" + Util.parseBrStrToDouble(txtResNom_Prev_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivPub_Prev_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivLiq_Prev_Rcl.getText())
            + ", \n"; //Base Realizado:

            sql_insert = sql_insert + Util.parseBrStrToDouble(txtRecTotal_Real.getText())
            + ", \n" + Util.parseBrStrToDouble(txtRecPrim_Real.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespTot_Real.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespPrim_Real.getText())
            + ",\n" + Util.parseBrStrToDouble(txtResNom_Real.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivPub_Real.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivLiq_Real.getText())
            + ", \n"; //Base PIB:

            sql_insert = sql_insert + Util.parseBrStrToDouble(txtRecTotal_Real_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtRecPrim_Real_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespTot_Real_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespPrim_Real_Pib.getText())
            + ",\n" + Util.parseBrStrToDouble(txtResNom_Real_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivPub_Real_Pib.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivLiq_Real_Pib.getText()) + ", \n"; //Base RCL:

            // The last value closes the VALUES list with ")". The statement then has 46 values for
            // 46 columns.
            sql_insert = sql_insert + Util.parseBrStrToDouble(txtRecTotal_Real_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtRecPrim_Real_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespTot_Real_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDespPrim_Real_Rcl.getText())
            + ",\n" + Util.parseBrStrToDouble(txtResNom_Real_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivPub_Real_Rcl.getText())
            + ", \n" + Util.parseBrStrToDouble(txtDivLiq_Real_Rcl.getText()) + ") \n";

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_insert));
            // Runs the insert. A later OK for the same exercise then finds this row and goes down
            // the update path.
            acesso.executarSQL(sql_insert);
        }

    }

    /**
     * Creates and arranges every component. It must run before any method that touches the fields,
     * the panels or the radio buttons. The north panel holds the title and icon, the south panel
     * the Cancelar and Ok buttons, and the centre panel pnlCorpo the value grid and the organ
     * list. Several initial states set here drive later behaviour: all six columns and
     * chkManterValores start checked, and radConsolida starts selected.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        this.buttonGroup = new javax.swing.ButtonGroup();
        this.jPanel1 = new javax.swing.JPanel();
        this.labTitulo = new javax.swing.JLabel();
        this.jLabel2 = new javax.swing.JLabel();
        this.jLabel6 = new javax.swing.JLabel();
        this.jPanel2 = new javax.swing.JPanel();
        this.jPanel4 = new javax.swing.JPanel();
        this.btnCancelar = new javax.swing.JButton();
        this.btnImprimir = new javax.swing.JButton();
        this.jSeparator3 = new javax.swing.JSeparator();
        this.pnlCorpo = new javax.swing.JPanel();
        this.jSeparator1 = new javax.swing.JSeparator();
        this.pnlValores = new javax.swing.JPanel();
        this.chkPrevisao = new javax.swing.JCheckBox();
        this.chkPrevisaoPIB = new javax.swing.JCheckBox();
        this.chkPrevisaoRCL = new javax.swing.JCheckBox();
        this.lblInfo = new javax.swing.JLabel();
        this.lblRecTotal = new javax.swing.JLabel();
        this.lblRecPrim = new javax.swing.JLabel();
        this.lblDespTotal = new javax.swing.JLabel();
        this.lblDespPrim = new javax.swing.JLabel();
        this.lblResNom = new javax.swing.JLabel();
        this.lblDivPubCons = new javax.swing.JLabel();
        this.lbldivConsLiq = new javax.swing.JLabel();
        this.txtRecTotal_Prev_Pib = new componente.EddyNumericField();
        this.txtRecTotal_Prev_Rcl = new componente.EddyNumericField();
        this.txtRecTotal_Prev = new componente.EddyNumericField();
        this.txtRecPrim_Prev = new componente.EddyNumericField();
        this.txtRecPrim_Prev_Pib = new componente.EddyNumericField();
        this.txtRecPrim_Prev_Rcl = new componente.EddyNumericField();
        this.txtDespTot_Prev = new componente.EddyNumericField();
        this.txtDespTot_Prev_Pib = new componente.EddyNumericField();
        this.txtDespTot_Prev_Rcl = new componente.EddyNumericField();
        this.txtDespPrim_Prev = new componente.EddyNumericField();
        this.txtDespPrim_Prev_Pib = new componente.EddyNumericField();
        this.txtDespPrim_Prev_Rcl = new componente.EddyNumericField();
        this.txtResNom_Prev = new componente.EddyNumericField();
        this.txtResNom_Prev_Pib = new componente.EddyNumericField();
        this.txtResNom_Prev_Rcl = new componente.EddyNumericField();
        this.txtDivPub_Prev = new componente.EddyNumericField();
        this.txtDivPub_Prev_Pib = new componente.EddyNumericField();
        this.txtDivPub_Prev_Rcl = new componente.EddyNumericField();
        this.txtDivLiq_Prev = new componente.EddyNumericField();
        this.txtDivLiq_Prev_Pib = new componente.EddyNumericField();
        this.txtDivLiq_Prev_Rcl = new componente.EddyNumericField();
        this.chkManterValores = new javax.swing.JCheckBox();
        this.srcOrgao = new javax.swing.JScrollPane();
        this.radOrgao = new javax.swing.JRadioButton();
        this.radConsolida = new javax.swing.JRadioButton();
        this.jSeparator4 = new javax.swing.JSeparator();
        this.chkRealizada = new javax.swing.JCheckBox();
        this.txtRecTotal_Real = new componente.EddyNumericField();
        this.txtRecPrim_Real = new componente.EddyNumericField();
        this.txtDespTot_Real = new componente.EddyNumericField();
        this.txtDespPrim_Real = new componente.EddyNumericField();
        this.txtResNom_Real = new componente.EddyNumericField();
        this.txtDivPub_Real = new componente.EddyNumericField();
        this.txtDivLiq_Real = new componente.EddyNumericField();
        this.chkRealizada_PIB = new javax.swing.JCheckBox();
        this.txtRecTotal_Real_Pib = new componente.EddyNumericField();
        this.txtRecPrim_Real_Pib = new componente.EddyNumericField();
        this.txtDespTot_Real_Pib = new componente.EddyNumericField();
        this.txtDespPrim_Real_Pib = new componente.EddyNumericField();
        this.txtResNom_Real_Pib = new componente.EddyNumericField();
        this.txtDivPub_Real_Pib = new componente.EddyNumericField();
        this.txtDivLiq_Real_Pib = new componente.EddyNumericField();
        this.txtDivLiq_Real_Rcl = new componente.EddyNumericField();
        this.txtDivPub_Real_Rcl = new componente.EddyNumericField();
        this.txtResNom_Real_Rcl = new componente.EddyNumericField();
        this.txtDespPrim_Real_Rcl = new componente.EddyNumericField();
        this.txtDespTot_Real_Rcl = new componente.EddyNumericField();
        this.txtRecPrim_Real_Rcl = new componente.EddyNumericField();
        this.txtRecTotal_Real_Rcl = new componente.EddyNumericField();
        this.chkRealizada_RCL = new javax.swing.JCheckBox();
        this.lblInfoExercicio = new javax.swing.JLabel();

        // Closing the window disposes it, the same effect as F5 or the Cancelar button. The
        // figures are not saved in that case.
        this.setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        this.setTitle("Imprimir");
        this.jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        this.jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));
        this.labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        this.labTitulo.setText("IMPRIMIR");

        this.jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        this.jLabel2.setText("Selecione as opções abaixo para impressão:");

        // The icon is loaded from the classpath resource path given, so the image must be packaged
        // with the classes.
        this.jLabel6.setIcon(new javax.swing.ImageIcon(this.getClass().getResource("/img/impressora_42.png")));

        // The header uses GroupLayout: the title and the instruction label are stacked on the
        // left, with the icon pushed to the right by a gap that can grow.
        final org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(this.jPanel1);
        this.jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(this.labTitulo)
                    .add(this.jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 599, Short.MAX_VALUE)
                .add(this.jLabel6)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(this.labTitulo)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(this.jLabel2))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, this.jLabel6, javax.swing.GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The header goes to BorderLayout.NORTH of the content pane, the button bar to SOUTH and
        // pnlCorpo to CENTER.
        this.getContentPane().add(this.jPanel1, java.awt.BorderLayout.NORTH);

        this.jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        this.jPanel2.setLayout(new java.awt.BorderLayout());

        this.jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        this.jPanel4.setOpaque(false);
        this.btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        this.btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        this.btnCancelar.setMnemonic('C');
        this.btnCancelar.setText("F5 - Cancelar");
        // Cancelar calls fechar, the same as F5, so the two paths close the dialog identically.
        this.btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        this.btnImprimir.setBackground(new java.awt.Color(250, 250, 250));
        this.btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12));
        this.btnImprimir.setMnemonic('O');
        this.btnImprimir.setText("F6 - Ok");
        // The button labelled "F6 - Ok" calls ok() through btnImprimirActionPerformed. It matches
        // the F6 key action.
        this.btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        this.jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        this.jSeparator3.setForeground(new java.awt.Color(183, 206, 228));
        final org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(this.jPanel4);
        this.jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(716, Short.MAX_VALUE)
                .add(this.btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(this.btnImprimir)
                .addContainerGap())
            .add(this.jSeparator3, javax.swing.GroupLayout.DEFAULT_SIZE, 910, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(this.jSeparator3, javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .add(3, 3, 3)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(this.btnImprimir, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.btnCancelar, javax.swing.GroupLayout.PREFERRED_SIZE, 25, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        this.jPanel2.add(this.jPanel4, java.awt.BorderLayout.PAGE_END);

        // The button bar sits at the bottom of jPanel2, which is placed SOUTH in the dialog.
        this.getContentPane().add(this.jPanel2, java.awt.BorderLayout.SOUTH);

        this.pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        this.jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        this.jSeparator1.setForeground(new java.awt.Color(183, 206, 228));
        this.chkPrevisao.setFont(new java.awt.Font("Tahoma", 1, 11));
        // Starting checked means the forecast column is included in the report and its fields are
        // editable. habilitarCampos and limparCampos run only when the box is toggled.
        this.chkPrevisao.setSelected(true);
        this.chkPrevisao.setText("Previstas (Ano-2)");
        this.chkPrevisao.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                chkPrevisaoActionPerformed(evt);
            }
        });

        this.chkPrevisaoPIB.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.chkPrevisaoPIB.setSelected(true);
        this.chkPrevisaoPIB.setText("% PIB");
        this.chkPrevisaoPIB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                chkPrevisaoPIBActionPerformed(evt);
            }
        });

        this.chkPrevisaoRCL.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.chkPrevisaoRCL.setSelected(true);
        this.chkPrevisaoRCL.setText("% RCL");
        this.chkPrevisaoRCL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                chkPrevisaoRCLActionPerformed(evt);
            }
        });

        this.lblInfo.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.lblInfo.setText("Usar Dados Externos (Informados Abaixo):  ");
        this.lblRecTotal.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.lblRecTotal.setText("Receita Total:");
        this.lblRecPrim.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.lblRecPrim.setText("Receitas Primárias:");
        this.lblDespTotal.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.lblDespTotal.setText("Despesa Total:");
        this.lblDespPrim.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.lblDespPrim.setText("Despesas Primárias:");
        this.lblResNom.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.lblResNom.setText("Resultado Nominal:");
        this.lblDivPubCons.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.lblDivPubCons.setText("Dívida Pública Consolidada:");
        this.lbldivConsLiq.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.lbldivConsLiq.setText("Dívida Consolidada Líquida:");
        this.txtRecTotal_Prev_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecTotal_Prev_Pib.setName("");
        this.txtRecTotal_Prev_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecTotal_Prev_Rcl.setName("");
        this.txtRecTotal_Prev.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecTotal_Prev.setName("");
        this.txtRecPrim_Prev.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecPrim_Prev.setName("");
        this.txtRecPrim_Prev_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecPrim_Prev_Pib.setName("");
        this.txtRecPrim_Prev_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecPrim_Prev_Rcl.setName("");
        this.txtDespTot_Prev.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespTot_Prev.setName("");
        this.txtDespTot_Prev_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespTot_Prev_Pib.setName("");
        this.txtDespTot_Prev_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespTot_Prev_Rcl.setName("");
        this.txtDespPrim_Prev.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespPrim_Prev.setName("");
        this.txtDespPrim_Prev_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespPrim_Prev_Pib.setName("");
        this.txtDespPrim_Prev_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespPrim_Prev_Rcl.setName("");
        this.txtResNom_Prev.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtResNom_Prev.setName("");
        this.txtResNom_Prev_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtResNom_Prev_Pib.setName("");
        this.txtResNom_Prev_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtResNom_Prev_Rcl.setName("");
        this.txtDivPub_Prev.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivPub_Prev.setName("");
        this.txtDivPub_Prev_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivPub_Prev_Pib.setName("");
        this.txtDivPub_Prev_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivPub_Prev_Rcl.setName("");
        this.txtDivLiq_Prev.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivLiq_Prev.setName("");
        this.txtDivLiq_Prev_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivLiq_Prev_Pib.setName("");
        this.txtDivLiq_Prev_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivLiq_Prev_Rcl.setName("");
        this.chkManterValores.setFont(new java.awt.Font("Tahoma", 1, 11));
        // Checked by default, so ok() saves all fields unless the user clears it. Its action
        // handler does nothing; only the checked state is read, in ok().
        this.chkManterValores.setSelected(true);
        this.chkManterValores.setText("Manter Valores para próxima impressão");
        this.chkManterValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                chkManterValoresActionPerformed(evt);
            }
        });

        this.srcOrgao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(final java.awt.event.FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });

        this.radOrgao.setBackground(new java.awt.Color(255, 255, 255));
        // Both radio buttons share buttonGroup, so exactly one is selected at a time. ok() tests
        // radOrgao's model against this group to decide between per-organ and consolidated
        // printing.
        this.buttonGroup.add(this.radOrgao);
        this.radOrgao.setText("Impressão por orgão público");
        this.radOrgao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.radOrgao.setContentAreaFilled(false);
        this.radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        this.buttonGroup.add(this.radConsolida);
        // Consolidated printing is the default. A pre-checked organ from createData is therefore
        // ignored until radOrgao is chosen, either directly or by clicking a list entry.
        this.radConsolida.setSelected(true);
        this.radConsolida.setText("Impressão consolidada");
        this.radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.radConsolida.setContentAreaFilled(false);
        this.radConsolida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        this.chkRealizada.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.chkRealizada.setSelected(true);
        this.chkRealizada.setText("Realizadas (Ano -2)");
        this.chkRealizada.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                chkRealizadaActionPerformed(evt);
            }
        });

        this.txtRecTotal_Real.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecTotal_Real.setName("");
        this.txtRecPrim_Real.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecPrim_Real.setName("");
        this.txtDespTot_Real.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespTot_Real.setName("");
        this.txtDespPrim_Real.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespPrim_Real.setName("");
        this.txtResNom_Real.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtResNom_Real.setName("");
        this.txtDivPub_Real.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivPub_Real.setName("");
        this.txtDivLiq_Real.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivLiq_Real.setName("");
        this.chkRealizada_PIB.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.chkRealizada_PIB.setSelected(true);
        this.chkRealizada_PIB.setText("% PIB");
        this.chkRealizada_PIB.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                chkRealizada_PIBActionPerformed(evt);
            }
        });

        this.txtRecTotal_Real_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecTotal_Real_Pib.setName("");
        this.txtRecPrim_Real_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecPrim_Real_Pib.setName("");
        this.txtDespTot_Real_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespTot_Real_Pib.setName("");
        this.txtDespPrim_Real_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespPrim_Real_Pib.setName("");
        this.txtResNom_Real_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtResNom_Real_Pib.setName("");
        this.txtDivPub_Real_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivPub_Real_Pib.setName("");
        this.txtDivLiq_Real_Pib.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivLiq_Real_Pib.setName("");
        this.txtDivLiq_Real_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivLiq_Real_Rcl.setName("");
        this.txtDivPub_Real_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDivPub_Real_Rcl.setName("");
        this.txtResNom_Real_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtResNom_Real_Rcl.setName("");
        this.txtDespPrim_Real_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespPrim_Real_Rcl.setName("");
        this.txtDespTot_Real_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtDespTot_Real_Rcl.setName("");
        this.txtRecPrim_Real_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecPrim_Real_Rcl.setName("");
        this.txtRecTotal_Real_Rcl.setFont(new java.awt.Font("SansSerif", 0, 11));
        this.txtRecTotal_Real_Rcl.setName("");
        this.chkRealizada_RCL.setFont(new java.awt.Font("Tahoma", 1, 11));
        this.chkRealizada_RCL.setSelected(true);
        this.chkRealizada_RCL.setText("% RCL");
        this.chkRealizada_RCL.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(final java.awt.event.ActionEvent evt) {
                chkRealizada_RCLActionPerformed(evt);
            }
        });

        this.lblInfoExercicio.setFont(new java.awt.Font("Tahoma", 1, 11));
        // Placeholder text. The constructor replaces it with the years computed from
        // Global.exercicio.
        this.lblInfoExercicio.setText("- Informativo: Ano de Referência: 2021 / (Ano -2): 2019 ");
        final org.jdesktop.layout.GroupLayout pnlValoresLayout = new org.jdesktop.layout.GroupLayout(this.pnlValores);
        this.pnlValores.setLayout(pnlValoresLayout);
        // Horizontal layout of the value grid: the label column, then the forecast, % PIB and %
        // RCL columns, then the realized, % PIB and % RCL columns. The value columns are 131
        // pixels wide and the percentage columns 72. The radio buttons, the separator and the
        // organ scroll pane are aligned below in the same sequential group.
        pnlValoresLayout.setHorizontalGroup(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(this.chkManterValores)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(this.radConsolida, javax.swing.GroupLayout.PREFERRED_SIZE, 206, javax.swing.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                .add(1, this.jSeparator4)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(this.lblRecTotal)
                                                    .add(this.lblRecPrim)
                                                    .add(this.lblDespTotal)
                                                    .add(this.lblDespPrim)
                                                    .add(this.lblResNom)
                                                    .add(this.lblDivPubCons)
                                                    .add(this.lbldivConsLiq))
                                                .add(78, 78, 78)
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(this.chkPrevisao)
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                        .add(1, this.txtRecPrim_Prev,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                                                        .add(1, this.txtRecTotal_Prev,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                        .add(1, this.txtDespPrim_Prev,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                                                        .add(1, this.txtDespTot_Prev,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(this.txtResNom_Prev,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                        .add(1, this.txtDivLiq_Prev,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                                                        .add(1, this.txtDivPub_Prev,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                                .add(18, 18, 18)
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(this.chkPrevisaoPIB,
                                                         javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .add(this.txtRecTotal_Prev_Pib,
                                                         javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .add(this.txtRecPrim_Prev_Pib,
                                                         javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                        .add(this.txtResNom_Prev_Pib,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                        .add(this.txtDespPrim_Prev_Pib,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                        .add(this.txtDespTot_Prev_Pib,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                                    .add(org.jdesktop.layout.GroupLayout.TRAILING,
                                                         pnlValoresLayout.createSequentialGroup()
                                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                                .add(this.txtDivLiq_Prev_Pib,
                                                                     javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                                                .add(this.txtDivPub_Prev_Pib,
                                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                                            .add(16, 16, 16)))
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(this.chkPrevisaoRCL,
                                                         javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .add(this.txtRecTotal_Prev_Rcl,
                                                         javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .add(this.txtRecPrim_Prev_Rcl,
                                                         javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                                            .add(this.txtDespPrim_Prev_Rcl,
                                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                            .add(this.txtDespTot_Prev_Rcl,
                                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                        .add(org.jdesktop.layout.GroupLayout.TRAILING,
                                                             this.txtResNom_Prev_Rcl,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                    .add(org.jdesktop.layout.GroupLayout.TRAILING,
                                                         pnlValoresLayout.createSequentialGroup()
                                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                                .add(this.txtDivPub_Prev_Rcl,
                                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                                .add(this.txtDivLiq_Prev_Rcl,
                                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                            .add(10, 10, 10)))
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(this.chkRealizada)
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                        .add(1, this.txtRecPrim_Real,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(1, this.txtRecTotal_Real,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                        .add(1, this.txtDespPrim_Real,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(1, this.txtDespTot_Real,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(this.txtResNom_Real,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                        .add(1, this.txtDivLiq_Real,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE,
                                                             javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                        .add(1, this.txtDivPub_Real,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 131, javax.swing.GroupLayout.PREFERRED_SIZE))))
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(this.lblInfoExercicio)
                                                .add(6, 6, 6)))
                                        .add(18, 18, 18)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(org.jdesktop.layout.GroupLayout.TRAILING, this.chkRealizada_PIB,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 82, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                        .add(1, this.txtDespTot_Real_Pib,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                        .add(1, this.txtRecPrim_Real_Pib,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                        .add(1, this.txtRecTotal_Real_Pib,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                        .add(1, this.txtDespPrim_Real_Pib,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                        .add(1, this.txtResNom_Real_Pib, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE))
                                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                        .add(1, this.txtDivLiq_Real_Pib,
                                                             javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                        .add(1, this.txtDivPub_Real_Pib, javax.swing.GroupLayout.PREFERRED_SIZE, 72, javax.swing.GroupLayout.PREFERRED_SIZE)))
                                                .add(12, 12, 12)))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(this.txtDespTot_Real_Rcl, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(this.txtRecPrim_Real_Rcl, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(this.txtRecTotal_Real_Rcl, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(this.txtDespPrim_Real_Rcl, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(this.txtResNom_Real_Rcl, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                            .add(this.txtDivLiq_Real_Rcl, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(this.txtDivPub_Real_Rcl, javax.swing.GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE)
                                            .add(this.chkRealizada_RCL,
                                                 javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                                    .add(this.radOrgao))
                                .add(1, this.srcOrgao)))
                        .addContainerGap(22, Short.MAX_VALUE))))
            .add(org.jdesktop.layout.GroupLayout.TRAILING,
                 pnlValoresLayout.createSequentialGroup()
                    .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(this.lblInfo)
                    .add(240, 240, 240))
        );
        // Vertical layout: each column is a checkbox header followed by seven rows of 29-pixel
        // fields with fixed gaps. Below them come chkManterValores, the separator, radConsolida
        // next to the year label, radOrgao, and the 76-pixel-high organ list.
        pnlValoresLayout.setVerticalGroup(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(32, 32, 32)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(this.chkPrevisao)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(30, 30, 30)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(this.lblRecTotal)
                                            .add(this.txtRecTotal_Prev,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(this.txtRecPrim_Prev,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .add(this.lblRecPrim))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(this.txtDespTot_Prev,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .add(this.lblDespTotal))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(this.txtDespPrim_Prev,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .add(this.lblDespPrim))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(this.txtResNom_Prev,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .add(this.lblResNom))
                                        .add(18, 18, 18)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(this.lblDivPubCons)
                                            .add(this.txtDivPub_Prev,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                                        .add(23, 23, 23)
                                        .add(this.lbldivConsLiq))
                                    .add(this.txtDivLiq_Prev,
                                         javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)))))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(this.lblInfo)
                        .add(7, 7, 7)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(30, 30, 30)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(this.txtRecTotal_Real,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(this.txtRecPrim_Real,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(this.txtDespTot_Real,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(this.txtDespPrim_Real,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(this.txtResNom_Real,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(this.txtDivPub_Real,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .add(37, 37, 37))
                                    .add(this.txtDivLiq_Real,
                                         javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)))
                            .add(this.chkRealizada)
                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                .add(pnlValoresLayout.createSequentialGroup()
                                    .add(this.chkPrevisaoRCL)
                                    .add(7, 7, 7)
                                    .add(this.txtRecTotal_Prev_Rcl,
                                         javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                    .add(this.txtRecPrim_Prev_Rcl,
                                         javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                    .add(this.txtDespTot_Prev_Rcl,
                                         javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                    .add(this.txtDespPrim_Prev_Rcl,
                                         javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                    .add(this.txtResNom_Prev_Rcl,
                                         javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .add(18, 18, 18)
                                    .add(this.txtDivPub_Prev_Rcl,
                                         javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                    .add(37, 37, 37))
                                .add(this.txtDivLiq_Prev_Rcl,
                                     javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                .add(this.txtDivLiq_Prev_Pib,
                                     javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(this.chkRealizada_RCL)
                                        .add(7, 7, 7)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                            .add(this.txtDivLiq_Real_Rcl,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(this.txtRecTotal_Real_Rcl,
                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(this.txtRecPrim_Real_Rcl,
                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                                .add(this.txtDespTot_Real_Rcl,
                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                                .add(this.txtDespPrim_Real_Rcl,
                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                                .add(this.txtResNom_Real_Rcl,
                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .add(18, 18, 18)
                                                .add(this.txtDivPub_Real_Rcl,
                                                     javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                                .add(37, 37, 37))))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(this.chkPrevisaoPIB)
                                        .add(7, 7, 7)
                                        .add(this.txtRecTotal_Prev_Pib,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(this.txtRecPrim_Prev_Pib,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(this.txtDespTot_Prev_Pib,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(this.txtDespPrim_Prev_Pib,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(this.txtResNom_Prev_Pib,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(this.txtDivPub_Prev_Pib,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .add(37, 37, 37))
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                        .add(this.txtDivLiq_Real_Pib,
                                             javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createSequentialGroup()
                                            .add(this.chkRealizada_PIB)
                                            .add(7, 7, 7)
                                            .add(this.txtRecTotal_Real_Pib,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                            .add(this.txtRecPrim_Real_Pib,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                            .add(this.txtDespTot_Real_Pib,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                            .add(this.txtDespPrim_Real_Pib,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                            .add(this.txtResNom_Real_Pib,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .add(18, 18, 18)
                                            .add(this.txtDivPub_Real_Pib,
                                                 javax.swing.GroupLayout.PREFERRED_SIZE, 29, javax.swing.GroupLayout.PREFERRED_SIZE)
                                            .add(37, 37, 37))))))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(this.chkManterValores)
                .add(18, 18, 18)
                .add(this.jSeparator4,
                     javax.swing.GroupLayout.PREFERRED_SIZE, 10, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(this.radConsolida)
                    .add(this.lblInfoExercicio))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(this.radOrgao)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(this.srcOrgao,
                     javax.swing.GroupLayout.PREFERRED_SIZE, 76, javax.swing.GroupLayout.PREFERRED_SIZE)
                .add(63, 63, 63))
        );
        // pnlCorpo holds a separator above pnlValores, which is given a fixed preferred height of
        // 523 pixels.
        final org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(this.pnlCorpo);
        this.pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(this.jSeparator1)
                .addContainerGap())
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(2, 2, 2)
                .add(this.pnlValores,
                     javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(this.jSeparator1,
                     javax.swing.GroupLayout.PREFERRED_SIZE, 11, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(this.pnlValores,
                     javax.swing.GroupLayout.PREFERRED_SIZE, 523, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Adding pnlCorpo to CENTER lets it take the space left between the header and the button
        // bar.
        this.getContentPane().add(this.pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack() sizes the dialog to the preferred sizes set above. The constructor does not
        // change the size afterwards.
        this.pack();
    }//GEN-END:initComponents

/**
 * Delegates to fechar. The dialog closes without saving or printing.
 */
private void btnCancelarActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
    this.fechar();
}//GEN-LAST:event_btnCancelarActionPerformed

/**
 * Delegates to ok, so the button and F6 share one path: build the filter, collect the values,
 * optionally save, show the report, close.
 */
private void btnImprimirActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
    this.ok();
}//GEN-LAST:event_btnImprimirActionPerformed

private void srcOrgaoFocusGained(final java.awt.event.FocusEvent evt) {//GEN-FIRST:event_srcOrgaoFocusGained
}//GEN-LAST:event_srcOrgaoFocusGained

/**
 * Clears the organ filter at once. ok() also clears it whenever radConsolida is the selected
 * button, so the report gets an empty filter either way.
 */
private void radConsolidaActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_radConsolidaActionPerformed
    Global.orgao_publico = "";
}//GEN-LAST:event_radConsolidaActionPerformed

/**
 * Toggling % RCL forecast enables or disables column 2. Unchecking also zeroes it, and rechecking
 * leaves the zeros rather than restoring the loaded values. The other checkbox handlers follow the
 * same pattern for their own columns.
 */
private void chkPrevisaoRCLActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkPrevisaoRCLActionPerformed
    habilitarCampos(2, chkPrevisaoRCL.isSelected());
    if (!chkPrevisaoRCL.isSelected()) {
        limparCampos(2);
    }
}//GEN-LAST:event_chkPrevisaoRCLActionPerformed

/**
 * Column 1, the % PIB forecast: disabled and zeroed when unchecked, re-enabled with zeros when
 * checked again.
 */
private void chkPrevisaoPIBActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkPrevisaoPIBActionPerformed
    habilitarCampos(1, chkPrevisaoPIB.isSelected());
    if (!chkPrevisaoPIB.isSelected()) {
        limparCampos(1);
    }
}//GEN-LAST:event_chkPrevisaoPIBActionPerformed

/**
 * Column 0, the forecast values. Because unchecking zeroes the fields, a later save with
 * chkManterValores stores zeros for this column.
 */
private void chkPrevisaoActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkPrevisaoActionPerformed
    habilitarCampos(0, chkPrevisao.isSelected());
    if (!chkPrevisao.isSelected()) {
        limparCampos(0);
    }
}//GEN-LAST:event_chkPrevisaoActionPerformed

private void chkManterValoresActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkManterValoresActionPerformed
}//GEN-LAST:event_chkManterValoresActionPerformed

    /**
     * Column 3, the realized values, with the same enable-and-clear rule as the forecast columns.
     */
    private void chkRealizadaActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkRealizadaActionPerformed
        habilitarCampos(3, chkRealizada.isSelected());
        if (!chkRealizada.isSelected()) {
            limparCampos(3);
        }
    }//GEN-LAST:event_chkRealizadaActionPerformed

    /**
     * Column 4, the realized % PIB, toggled and cleared together with its checkbox.
     */
    private void chkRealizada_PIBActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkRealizada_PIBActionPerformed
        habilitarCampos(4, chkRealizada_PIB.isSelected());
        if (!chkRealizada_PIB.isSelected()) {
            limparCampos(4);
        }
    }//GEN-LAST:event_chkRealizada_PIBActionPerformed

    /**
     * Column 5, the realized % RCL. It is the last index that limparCampos and habilitarCampos
     * accept.
     */
    private void chkRealizada_RCLActionPerformed(final java.awt.event.ActionEvent evt) {//GEN-FIRST:event_chkRealizada_RCLActionPerformed
        habilitarCampos(5, chkRealizada_RCL.isSelected());
        if (!chkRealizada_RCL.isSelected()) {
            limparCampos(5);
        }
    }//GEN-LAST:event_chkRealizada_RCLActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    /**
     * Groups radOrgao and radConsolida. ok() reads it to decide whether the checked organs become
     * the filter.
     */
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JCheckBox chkManterValores;
    private javax.swing.JCheckBox chkPrevisao;
    private javax.swing.JCheckBox chkPrevisaoPIB;
    private javax.swing.JCheckBox chkPrevisaoRCL;
    private javax.swing.JCheckBox chkRealizada;
    private javax.swing.JCheckBox chkRealizada_PIB;
    private javax.swing.JCheckBox chkRealizada_RCL;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JLabel labTitulo;
    private javax.swing.JLabel lblDespPrim;
    private javax.swing.JLabel lblDespTotal;
    private javax.swing.JLabel lblDivPubCons;
    private javax.swing.JLabel lblInfo;
    private javax.swing.JLabel lblInfoExercicio;
    private javax.swing.JLabel lblRecPrim;
    private javax.swing.JLabel lblRecTotal;
    private javax.swing.JLabel lblResNom;
    private javax.swing.JLabel lbldivConsLiq;
    private javax.swing.JPanel pnlCorpo;
    private javax.swing.JPanel pnlValores;
    private javax.swing.JRadioButton radConsolida;
    private javax.swing.JRadioButton radOrgao;
    /**
     * Scroll pane whose viewport preencherOrgao replaces with the checkable organ list.
     */
    private javax.swing.JScrollPane srcOrgao;
    /**
     * The 42 numeric fields are named measure_column: Prev or Real, optionally followed by _Pib or
     * _Rcl. This is the mapping that limparCampos, habilitarCampos, both carregarValores methods
     * and salvarValores index by hand.
     */
    private componente.EddyNumericField txtDespPrim_Prev;
    private componente.EddyNumericField txtDespPrim_Prev_Pib;
    private componente.EddyNumericField txtDespPrim_Prev_Rcl;
    private componente.EddyNumericField txtDespPrim_Real;
    private componente.EddyNumericField txtDespPrim_Real_Pib;
    private componente.EddyNumericField txtDespPrim_Real_Rcl;
    private componente.EddyNumericField txtDespTot_Prev;
    private componente.EddyNumericField txtDespTot_Prev_Pib;
    private componente.EddyNumericField txtDespTot_Prev_Rcl;
    private componente.EddyNumericField txtDespTot_Real;
    private componente.EddyNumericField txtDespTot_Real_Pib;
    private componente.EddyNumericField txtDespTot_Real_Rcl;
    private componente.EddyNumericField txtDivLiq_Prev;
    private componente.EddyNumericField txtDivLiq_Prev_Pib;
    private componente.EddyNumericField txtDivLiq_Prev_Rcl;
    private componente.EddyNumericField txtDivLiq_Real;
    private componente.EddyNumericField txtDivLiq_Real_Pib;
    private componente.EddyNumericField txtDivLiq_Real_Rcl;
    private componente.EddyNumericField txtDivPub_Prev;
    private componente.EddyNumericField txtDivPub_Prev_Pib;
    private componente.EddyNumericField txtDivPub_Prev_Rcl;
    private componente.EddyNumericField txtDivPub_Real;
    private componente.EddyNumericField txtDivPub_Real_Pib;
    private componente.EddyNumericField txtDivPub_Real_Rcl;
    private componente.EddyNumericField txtRecPrim_Prev;
    private componente.EddyNumericField txtRecPrim_Prev_Pib;
    private componente.EddyNumericField txtRecPrim_Prev_Rcl;
    private componente.EddyNumericField txtRecPrim_Real;
    private componente.EddyNumericField txtRecPrim_Real_Pib;
    private componente.EddyNumericField txtRecPrim_Real_Rcl;
    private componente.EddyNumericField txtRecTotal_Prev;
    private componente.EddyNumericField txtRecTotal_Prev_Pib;
    private componente.EddyNumericField txtRecTotal_Prev_Rcl;
    private componente.EddyNumericField txtRecTotal_Real;
    private componente.EddyNumericField txtRecTotal_Real_Pib;
    private componente.EddyNumericField txtRecTotal_Real_Rcl;
    private componente.EddyNumericField txtResNom_Prev;
    private componente.EddyNumericField txtResNom_Prev_Pib;
    private componente.EddyNumericField txtResNom_Prev_Rcl;
    private componente.EddyNumericField txtResNom_Real;
    private componente.EddyNumericField txtResNom_Real_Pib;
    private componente.EddyNumericField txtResNom_Real_Rcl;
    // End of variables declaration//GEN-END:variables
}
