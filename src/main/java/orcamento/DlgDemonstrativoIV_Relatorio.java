/*
 * Modal dialog that gathers forty-eight figures stored under type 'D04' for the current exercise.
 * It can save them and then opens RptDemonstrativoPpaIV with them. On construction it builds the
 * layout, binds function keys and fills a checkable list of public bodies from CONTABIL_ORGAO. It
 * then zeroes all six eight-field columns and overlays any row already in ppa_demonstrativo_rpt.
 * OK, by button or F6, turns the ticked bodies into a quoted code list in the shared
 * Global.orgao_publico and parses every field into a parameter map. It saves the fields when the
 * keep-values box is ticked, shows the report and disposes the dialog.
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
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import relatorio.RptDemonstrativoPpaIV;

/**
 * The forty-eight numeric fields form six columns of eight values each: four amounts followed by
 * their four percentages. The same column order is used for loading (valor1..valor48), for the
 * UPDATE and INSERT statements and for the report keys a1..c8 with their _Porc twins. Reordering
 * any one of these lists without the others silently moves figures into the wrong cells.
 */
public class DlgDemonstrativoIV_Relatorio extends JDialog {

    /**
     * Only runs the JDialog constructor and builds no components. Every method that touches a
     * field therefore depends on the second constructor, which delegates here first and then
     * builds everything.
     */
    public DlgDemonstrativoIV_Relatorio(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Order matters here. initComponents creates the fields that every later step touches. acesso
     * must be assigned before preencherOrgao runs its query. The six limparCampos calls zero every
     * field before carregarValores overlays a stored row, so when no row exists for the exercise
     * the form opens showing zeros.
     */
    public DlgDemonstrativoIV_Relatorio(Acesso acesso, String titulo) {
        // A null owner and true make the dialog modal, so a caller that shows it blocks until the
        // dialog is disposed by fechar or by closing the window.
        this(null, true);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        preencherOrgao();
        // Resets shared static state on Global, which this dialog uses to hand the body filter to
        // the report. Global.orgao_publico is rebuilt from scratch in ok() whichever mode is
        // chosen.
        Global.pode_imprimir = false;
        labTitulo.setText(titulo);
        Global.orgao_publico = "";
        limparCampos(0);
        limparCampos(1);
        limparCampos(2);
        limparCampos(3);
        limparCampos(4);
        limparCampos(5);
        // Year labels count back from Global.exercicio and replace the placeholder texts set in
        // initComponents. With an exercise of 2024, columns a, b and c read 2022, 2021 and 2020.
        // carregarValores(Map) sends those same three numbers to the report as ano1, ano2 and
        // ano3.
        chkCol_a.setText((Global.exercicio - 2) + "");
        chkCol_b.setText((Global.exercicio - 3) + "");
        chkCol_c.setText((Global.exercicio - 4) + "");
        // The pension-regime columns carry the same three years as the upper block, in the same a,
        // b, c order.
        chkCol_a1.setText((Global.exercicio - 2) + "");
        chkCol_b1.setText((Global.exercicio - 3) + "");
        chkCol_c1.setText((Global.exercicio - 4) + "");
        // Runs after the zeroing so that stored values, when present, replace the zeros just
        // written. When no row matches, the zeros remain.
        carregarValores();
    }

    /**
     * Single exit used by the Cancelar button, the F5 binding and the end of ok(). dispose
     * releases the window's native resources and ends the modal wait of whoever showed the dialog.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Builds the list of public bodies shown inside srcOrgao and keeps its model in the model
     * field, which ok() later walks to find the ticked entries. Rows come ordered by ID_ORGAO.
     */
    private void preencherOrgao() {
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // The array is sized from getRowCount before iterating, so it relies on that count
        // matching the rows that next() returns. An empty table gives a zero-length array and an
        // empty list.
        Object[] orgao = new Object[qry.getRowCount()];
        int i = 0;
        while (qry.next()) {
            // Column 1 is used twice. Masked with the ##.##.## pattern and followed by NOME it
            // forms the display text; unmasked it becomes the CampoValor value. createData later
            // reads only the toString text of each entry.
            orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " " + qry.getString(2), qry.getString(1));
            i++;
        }
        // createData wraps each entry's toString text in a CheckableItem and pre-ticks the entry
        // whose leading characters match the current Global.Orgao.
        final JList lstOrgao = new JList(createData(orgao));
        lstOrgao.setFont(new Font("Dialog", 0, 11));
        // The renderer draws each row as a checkbox reflecting the item's own flag. Single
        // selection mode only governs the list highlight, so any number of rows can still be
        // ticked by clicking.
        lstOrgao.setCellRenderer(new CheckListRenderer());
        lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));
        lstOrgao.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // locationToIndex returns the nearest row even for a click in empty space below
                // the last entry. It returns -1 only when the list has no rows.
                int index = lstOrgao.locationToIndex(e.getPoint());
                // Rejects both an empty list and a click outside the nearest row's rectangle, so
                // clicking blank space below the entries toggles nothing.
                if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
                CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
                // The tick is flipped on the item object itself, not through list selection.
                // Repainting only that cell is enough because the renderer reads the flag each
                // time the cell is painted.
                item.setSelected(!item.isSelected());
                Rectangle rect = lstOrgao.getCellBounds(index, index);
                lstOrgao.repaint(rect);
                // Any tick or untick also switches the print mode to per-body, because ok() reads
                // the ticks only when radOrgao holds the group's selection.
                radOrgao.setSelected(true);
            }
        });
        // Kept so ok() can read the ticks later, since the JList itself lives only as a local
        // variable of this method.
        model = lstOrgao.getModel();
        srcOrgao.setViewportView(lstOrgao);
    }

    /**
     * Drives printing: it derives the body filter, gathers the parameters, saves if asked, runs
     * the report and closes. It is reached from the OK button and from the F6 binding.
     */
    private void ok() {
        // With radOrgao chosen, every ticked item adds one quoted code: the first two characters
        // of its text plus four zeros. An item whose text starts with 02 contributes '020000'.
        // Ticking items starting 02 and 03 yields '020000','030000' once the trailing comma is
        // removed.
        if (buttonGroup.isSelected(radOrgao.getModel())) {
            Global.orgao_publico = "";
            int n = model.getSize();
            for (int i = 0; i < n; i++) {
                CheckableItem item = (CheckableItem) model.getElementAt(i);
                if (item.isSelected()) {
                    // Two ticked items that share their first two characters produce the same
                    // literal twice in the string.
                    Global.orgao_publico += "'" + item.toString().substring(0, 2) + "0000',";
                }
            }
            // Strips the one trailing comma left by the loop. When nothing is ticked the string
            // stays empty, so the report receives the same empty filter as in consolidated mode.
            if (Global.orgao_publico.endsWith(",")) {
                Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
            }
            // Echoes the finished filter string to standard output.
            System.out.println(Global.orgao_publico);
        } else {
            // Consolidated mode: the filter is empty whatever rows are ticked in the list.
            Global.orgao_publico = "";
        }
        // Raw map that carregarValores(Map) fills with three year strings, the body caption and
        // forty-eight Double values keyed a1..c8 plus their _Porc twins.
        Map parametros = new HashMap();
        // Parsing runs before saving and before the report. If any field's text is rejected by
        // Double.parseDouble, a NumberFormatException leaves ok() here with nothing saved, no
        // report and the dialog still open.
        carregarValores(parametros);
        // chkManterValores starts ticked, so by default every print writes the current fields back
        // to ppa_demonstrativo_rpt, and the next opening loads them.
        if (chkManterValores.isSelected()) {
            salvarValores();
        }
        // The report receives the same Global.orgao_publico string built above, plus the parameter
        // map. The dialog is disposed only after exibirRelatorio returns.
        RptDemonstrativoPpaIV rpt = new RptDemonstrativoPpaIV(acesso, Global.orgao_publico, true, parametros);
        rpt.exibirRelatorio();
        fechar();
    }

    /**
     * Fills the given map with every value the report needs. Each field's text becomes a Double by
     * deleting every dot and then turning commas into dots: 1.234,56 becomes 1234.56, and 1.500
     * with no comma becomes 1500.
     */
    private void carregarValores(Map parametros){
        //Setando anos
        if(!chkCol_a.isSelected()){
            
        }
        // The year strings are computed the same way as the checkbox labels and do not depend on
        // which column boxes are ticked. They match the labels of columns a, b and c in that
        // order.
        parametros.put("ano1", (Global.exercicio-2) + "");
        parametros.put("ano2", (Global.exercicio-3) + "");
        parametros.put("ano3", (Global.exercicio-4) + "");
        // The caption always names Global.Orgao.nome and only the suffix reflects the mode. A
        // per-body print with several ticked bodies still shows the current body's name followed
        // by ISOLADO.
        if(radConsolida.isSelected()){
            parametros.put("orgao", "ORGÃO: " + Global.Orgao.nome + " - CONSOLIDADO");
        }else{
            parametros.put("orgao", "ORGÃO: " + Global.Orgao.nome + " - ISOLADO");
        }

        // Keys a1..a4 hold the four amounts of upper column a, top row first, and a1_Porc..a4_Porc
        // their percentages. The b and c groups below repeat this pattern for the other two
        // columns.
        parametros.put("a1", Double.parseDouble(txtPatrCap_01a.getText().replace(".","").replace(",",".")));
        parametros.put("a2", Double.parseDouble(txtReservas_02a.getText().replace(".","").replace(",",".")));
        parametros.put("a3", Double.parseDouble(txtResAcumu_03a.getText().replace(".","").replace(",",".")));
        parametros.put("a4", Double.parseDouble(txtTotal_04a.getText().replace(".","").replace(",",".")));
        parametros.put("a1_Porc", Double.parseDouble(txtPatrCap_01a_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("a2_Porc", Double.parseDouble(txtReservas_02a_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("a3_Porc", Double.parseDouble(txtResAcumu_03a_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("a4_Porc", Double.parseDouble(txtTotal_04a_Porc.getText().replace(".","").replace(",",".")));

        // Column b of the upper block, read from the fields that carregarValores() loads from
        // valor9..valor16.
        parametros.put("b1", Double.parseDouble(txtPatrCap_01b.getText().replace(".","").replace(",",".")));
        parametros.put("b2", Double.parseDouble(txtReservas_02b.getText().replace(".","").replace(",",".")));
        parametros.put("b3", Double.parseDouble(txtResAcumu_03b.getText().replace(".","").replace(",",".")));
        parametros.put("b4", Double.parseDouble(txtTotal_04b.getText().replace(".","").replace(",",".")));
        parametros.put("b1_Porc", Double.parseDouble(txtPatrCap_01b_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("b2_Porc", Double.parseDouble(txtReservas_02b_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("b3_Porc", Double.parseDouble(txtResAcumu_03b_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("b4_Porc", Double.parseDouble(txtTotal_04b_Porc.getText().replace(".","").replace(",",".")));

        // Column c of the upper block, matching valor17..valor24 in storage.
        parametros.put("c1", Double.parseDouble(txtPatrCap_01c.getText().replace(".","").replace(",",".")));
        parametros.put("c2", Double.parseDouble(txtReservas_02c.getText().replace(".","").replace(",",".")));
        parametros.put("c3", Double.parseDouble(txtResAcumu_03c.getText().replace(".","").replace(",",".")));
        parametros.put("c4", Double.parseDouble(txtTotal_04c.getText().replace(".","").replace(",",".")));
        parametros.put("c1_Porc", Double.parseDouble(txtPatrCap_01c_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("c2_Porc", Double.parseDouble(txtReservas_02c_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("c3_Porc", Double.parseDouble(txtResAcumu_03c_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("c4_Porc", Double.parseDouble(txtTotal_04c_Porc.getText().replace(".","").replace(",",".")));

        // Keys a5..a8, b5..b8 and c5..c8 carry the pension block, continuing the row numbering of
        // the upper block instead of restarting it. The map ends with twenty-four amount keys and
        // twenty-four _Porc keys in all.
        parametros.put("a5", Double.parseDouble(txtPatrimonio_05a.getText().replace(".","").replace(",",".")));
        parametros.put("a6", Double.parseDouble(txtReserva_06a.getText().replace(".","").replace(",",".")));
        parametros.put("a7", Double.parseDouble(txtLucPrejAcum_07a.getText().replace(".","").replace(",",".")));
        parametros.put("a8", Double.parseDouble(txtTotal_08a.getText().replace(".","").replace(",",".")));
        parametros.put("a5_Porc", Double.parseDouble(txtPatrimonio_05a_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("a6_Porc", Double.parseDouble(txtReserva_06a_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("a7_Porc", Double.parseDouble(txtLucPrejAcum_07a_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("a8_Porc", Double.parseDouble(txtTotal_08a_Porc.getText().replace(".","").replace(",",".")));

        // Pension column b, stored as valor33..valor40.
        parametros.put("b5", Double.parseDouble(txtPatrimonio_05b.getText().replace(".","").replace(",",".")));
        parametros.put("b6", Double.parseDouble(txtReserva_06b.getText().replace(".","").replace(",",".")));
        parametros.put("b7", Double.parseDouble(txtLucPrejAcum_07b.getText().replace(".","").replace(",",".")));
        parametros.put("b8", Double.parseDouble(txtTotal_08b.getText().replace(".","").replace(",",".")));
        parametros.put("b5_Porc", Double.parseDouble(txtPatrimonio_05b_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("b6_Porc", Double.parseDouble(txtReserva_06b_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("b7_Porc", Double.parseDouble(txtLucPrejAcum_07b_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("b8_Porc", Double.parseDouble(txtTotal_08b_Porc.getText().replace(".","").replace(",",".")));

        // Pension column c, stored as valor41..valor48; these are the last eight entries put into
        // the map.
        parametros.put("c5", Double.parseDouble(txtPatrimonio_05c.getText().replace(".","").replace(",",".")));
        parametros.put("c6", Double.parseDouble(txtReserva_06c.getText().replace(".","").replace(",",".")));
        parametros.put("c7", Double.parseDouble(txtLucPrejAcum_07c.getText().replace(".","").replace(",",".")));
        parametros.put("c8", Double.parseDouble(txtTotal_08c.getText().replace(".","").replace(",",".")));
        parametros.put("c5_Porc", Double.parseDouble(txtPatrimonio_05c_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("c6_Porc", Double.parseDouble(txtReserva_06c_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("c7_Porc", Double.parseDouble(txtLucPrejAcum_07c_Porc.getText().replace(".","").replace(",",".")));
        parametros.put("c8_Porc", Double.parseDouble(txtTotal_08c_Porc.getText().replace(".","").replace(",",".")));
    }

    /**
     * Método que limpa os campos do formulário
     * @param opc = opção dos campos à serem limpos
     */
    private void limparCampos(int opc){
        // opc picks one eight-field column: 0..2 are upper columns a, b and c, and 3..5 are
        // pension columns a, b and c. habilitarCampos and the checkbox handlers use the same
        // numbering. Any other value falls to default and changes nothing.
        switch(opc){
            //COLUNA A DE DADOS
            case 0:
                txtPatrCap_01a.setValue(0L);
                txtReservas_02a.setValue(0L);
                txtResAcumu_03a.setValue(0L);
                txtTotal_04a.setValue(0L);
                txtPatrCap_01a_Porc.setValue(0L);
                txtReservas_02a_Porc.setValue(0L);
                txtResAcumu_03a_Porc.setValue(0L);
                txtTotal_04a_Porc.setValue(0L);
                break;
            //COLUNA B DE DADOS
            case 1:
                txtPatrCap_01b.setValue(0L);
                txtReservas_02b.setValue(0L);
                txtResAcumu_03b.setValue(0L);
                txtTotal_04b.setValue(0L);
                txtPatrCap_01b_Porc.setValue(0L);
                txtReservas_02b_Porc.setValue(0L);
                txtResAcumu_03b_Porc.setValue(0L);
                txtTotal_04b_Porc.setValue(0L);
                break;
            //COLUNA C DE DADOS
            case 2:
                txtPatrCap_01c.setValue(0L);
                txtReservas_02c.setValue(0L);
                txtResAcumu_03c.setValue(0L);
                txtTotal_04c.setValue(0L);
                txtPatrCap_01c_Porc.setValue(0L);
                txtReservas_02c_Porc.setValue(0L);
                txtResAcumu_03c_Porc.setValue(0L);
                txtTotal_04c_Porc.setValue(0L);
                break;
            //COLUNA A DE DADOS DO PREVIDENCIÁRIO
            case 3:
                // From case 3 on, the fields belong to the pension block, rows 05..08.
                txtPatrimonio_05a.setValue(0L);
                txtReserva_06a.setValue(0L);
                txtLucPrejAcum_07a.setValue(0L);
                txtTotal_08a.setValue(0L);
                txtPatrimonio_05a_Porc.setValue(0L);
                txtReserva_06a_Porc.setValue(0L);
                txtLucPrejAcum_07a_Porc.setValue(0L);
                txtTotal_08a_Porc.setValue(0L);
                break;
            //COLUNA B DE DADOS DO PREVIDENCIÁRIO
            case 4:
                txtPatrimonio_05b.setValue(0L);
                txtReserva_06b.setValue(0L);
                txtLucPrejAcum_07b.setValue(0L);
                txtTotal_08b.setValue(0L);
                txtPatrimonio_05b_Porc.setValue(0L);
                txtReserva_06b_Porc.setValue(0L);
                txtLucPrejAcum_07b_Porc.setValue(0L);
                txtTotal_08b_Porc.setValue(0L);
                break;
            //COLUNA C DE DADOS DO PREVIDENCIÁRIO
            case 5:
                txtPatrimonio_05c.setValue(0L);
                txtReserva_06c.setValue(0L);
                txtLucPrejAcum_07c.setValue(0L);
                txtTotal_08c.setValue(0L);
                txtPatrimonio_05c_Porc.setValue(0L);
                txtReserva_06c_Porc.setValue(0L);
                txtLucPrejAcum_07c_Porc.setValue(0L);
                txtTotal_08c_Porc.setValue(0L);
                break;
            default : break;
        }
    }

    /**
     * Método que habilita ou desabilita os campos do formulário
     * @param opc = opção dos campos à serem habilitados
     * @param habilitar = true para habilitar, false para desabilitar
     */
    private void habilitarCampos(int opc, boolean habilitar){
        // Same opc numbering as limparCampos, but only the enabled state changes and the values
        // stay. That is why each checkbox handler zeroes its column separately when it is switched
        // off.
        switch(opc){
            //COLUNA A DE DADOS
            case 0:
                txtPatrCap_01a.setEnabled(habilitar);
                txtReservas_02a.setEnabled(habilitar);
                txtResAcumu_03a.setEnabled(habilitar);
                txtTotal_04a.setEnabled(habilitar);
                txtPatrCap_01a_Porc.setEnabled(habilitar);
                txtReservas_02a_Porc.setEnabled(habilitar);
                txtResAcumu_03a_Porc.setEnabled(habilitar);
                txtTotal_04a_Porc.setEnabled(habilitar);
                break;
            //COLUNA B DE DADOS
            case 1:
                txtPatrCap_01b.setEnabled(habilitar);
                txtReservas_02b.setEnabled(habilitar);
                txtResAcumu_03b.setEnabled(habilitar);
                txtTotal_04b.setEnabled(habilitar);
                txtPatrCap_01b_Porc.setEnabled(habilitar);
                txtReservas_02b_Porc.setEnabled(habilitar);
                txtResAcumu_03b_Porc.setEnabled(habilitar);
                txtTotal_04b_Porc.setEnabled(habilitar);
                break;
            //COLUNA C DE DADOS
            case 2:
                txtPatrCap_01c.setEnabled(habilitar);
                txtReservas_02c.setEnabled(habilitar);
                txtResAcumu_03c.setEnabled(habilitar);
                txtTotal_04c.setEnabled(habilitar);
                txtPatrCap_01c_Porc.setEnabled(habilitar);
                txtReservas_02c_Porc.setEnabled(habilitar);
                txtResAcumu_03c_Porc.setEnabled(habilitar);
                txtTotal_04c_Porc.setEnabled(habilitar);
                break;
            //COLUNA A DE DADOS DO PREVIDENCIÁRIO
            case 3:
                // Cases 3..5 toggle the pension block, mirroring cases 0..2 of the upper block
                // field for field.
                txtPatrimonio_05a.setEnabled(habilitar);
                txtReserva_06a.setEnabled(habilitar);
                txtLucPrejAcum_07a.setEnabled(habilitar);
                txtTotal_08a.setEnabled(habilitar);
                txtPatrimonio_05a_Porc.setEnabled(habilitar);
                txtReserva_06a_Porc.setEnabled(habilitar);
                txtLucPrejAcum_07a_Porc.setEnabled(habilitar);
                txtTotal_08a_Porc.setEnabled(habilitar);
                break;
            //COLUNA B DE DADOS DO PREVIDENCIÁRIO
            case 4:
                txtPatrimonio_05b.setEnabled(habilitar);
                txtReserva_06b.setEnabled(habilitar);
                txtLucPrejAcum_07b.setEnabled(habilitar);
                txtTotal_08b.setEnabled(habilitar);
                txtPatrimonio_05b_Porc.setEnabled(habilitar);
                txtReserva_06b_Porc.setEnabled(habilitar);
                txtLucPrejAcum_07b_Porc.setEnabled(habilitar);
                txtTotal_08b_Porc.setEnabled(habilitar);
                break;
            //COLUNA C DE DADOS DO PREVIDENCIÁRIO
            case 5:
                txtPatrimonio_05c.setEnabled(habilitar);
                txtReserva_06c.setEnabled(habilitar);
                txtLucPrejAcum_07c.setEnabled(habilitar);
                txtTotal_08c.setEnabled(habilitar);
                txtPatrimonio_05c_Porc.setEnabled(habilitar);
                txtReserva_06c_Porc.setEnabled(habilitar);
                txtLucPrejAcum_07c_Porc.setEnabled(habilitar);
                txtTotal_08c_Porc.setEnabled(habilitar);
                break;
            default : break;
        }
    }

    /**
     * Loads the stored figures for the current exercise by selecting valor1..valor48 from the
     * 'D04' rows of Global.exercicio. If several rows match, each one overwrites the fields and
     * the last row read wins. If none match, the fields keep what was there before, which the
     * constructor makes zero.
     */
    private void carregarValores(){
        String sql = "SELECT valor1, valor2, valor3, valor4, valor5, valor6, valor7,\n" +
                     "valor8, valor9, valor10, valor11, valor12, valor13, valor14,\n" +
                     "valor15, valor16, valor17, valor18, valor19, valor20, valor21,\n" +
                     "valor22, valor23, valor24, valor25, valor26, valor27, valor28,\n" +
                     "valor29, valor30, valor31, valor32, valor33, valor34, valor35,\n" +
                     "valor36, valor37, valor38, valor39, valor40, valor41, valor42,\n" +
                     "valor43, valor44, valor45, valor46, valor47, valor48\n" +
                     "FROM ppa_demonstrativo_rpt \n" +
                     "where id_exercicio = " + Global.exercicio + "\n" +
                     "and tipo = 'D04'";
        // Columns are read by name. valor1..8 go to upper column a, 9..16 to b and 17..24 to c.
        // 25..32 go to pension column a, 33..40 to b and 41..48 to c. salvarValores must write
        // them in exactly this order.
        EddyDataSource.Query qry = acesso.newQuery(sql);
        while(qry.next()){
            // Within each group of eight, the first four values are amounts in row order and the
            // next four are the matching percentages.
            txtPatrCap_01a.setValue(qry.getDouble("valor1"));
            txtReservas_02a.setValue(qry.getDouble("valor2"));
            txtResAcumu_03a.setValue(qry.getDouble("valor3"));
            txtTotal_04a.setValue(qry.getDouble("valor4"));
            txtPatrCap_01a_Porc.setValue(qry.getDouble("valor5"));
            txtReservas_02a_Porc.setValue(qry.getDouble("valor6"));
            txtResAcumu_03a_Porc.setValue(qry.getDouble("valor7"));
            txtTotal_04a_Porc.setValue(qry.getDouble("valor8"));
            txtPatrCap_01b.setValue(qry.getDouble("valor9"));
            txtReservas_02b.setValue(qry.getDouble("valor10"));
            txtResAcumu_03b.setValue(qry.getDouble("valor11"));
            txtTotal_04b.setValue(qry.getDouble("valor12"));
            txtPatrCap_01b_Porc.setValue(qry.getDouble("valor13"));
            txtReservas_02b_Porc.setValue(qry.getDouble("valor14"));
            txtResAcumu_03b_Porc.setValue(qry.getDouble("valor15"));
            txtTotal_04b_Porc.setValue(qry.getDouble("valor16"));
            txtPatrCap_01c.setValue(qry.getDouble("valor17"));
            txtReservas_02c.setValue(qry.getDouble("valor18"));
            txtResAcumu_03c.setValue(qry.getDouble("valor19"));
            txtTotal_04c.setValue(qry.getDouble("valor20"));
            txtPatrCap_01c_Porc.setValue(qry.getDouble("valor21"));
            txtReservas_02c_Porc.setValue(qry.getDouble("valor22"));
            txtResAcumu_03c_Porc.setValue(qry.getDouble("valor23"));
            txtTotal_04c_Porc.setValue(qry.getDouble("valor24"));
            // Pension block starts at valor25, right after the upper block's last percentage at
            // valor24.
            txtPatrimonio_05a.setValue(qry.getDouble("valor25"));
            txtReserva_06a.setValue(qry.getDouble("valor26"));
            txtLucPrejAcum_07a.setValue(qry.getDouble("valor27"));
            txtTotal_08a.setValue(qry.getDouble("valor28"));
            txtPatrimonio_05a_Porc.setValue(qry.getDouble("valor29"));
            txtReserva_06a_Porc.setValue(qry.getDouble("valor30"));
            txtLucPrejAcum_07a_Porc.setValue(qry.getDouble("valor31"));
            txtTotal_08a_Porc.setValue(qry.getDouble("valor32"));
            txtPatrimonio_05b.setValue(qry.getDouble("valor33"));
            txtReserva_06b.setValue(qry.getDouble("valor34"));
            txtLucPrejAcum_07b.setValue(qry.getDouble("valor35"));
            txtTotal_08b.setValue(qry.getDouble("valor36"));
            txtPatrimonio_05b_Porc.setValue(qry.getDouble("valor37"));
            txtReserva_06b_Porc.setValue(qry.getDouble("valor38"));
            txtLucPrejAcum_07b_Porc.setValue(qry.getDouble("valor39"));
            txtTotal_08b_Porc.setValue(qry.getDouble("valor40"));
            //COLUNA C DE DADOS DO PREVIDENCIÁRIO
            txtPatrimonio_05c.setValue(qry.getDouble("valor41"));
            txtReserva_06c.setValue(qry.getDouble("valor42"));
            txtLucPrejAcum_07c.setValue(qry.getDouble("valor43"));
            txtTotal_08c.setValue(qry.getDouble("valor44"));
            txtPatrimonio_05c_Porc.setValue(qry.getDouble("valor45"));
            txtReserva_06c_Porc.setValue(qry.getDouble("valor46"));
            txtLucPrejAcum_07c_Porc.setValue(qry.getDouble("valor47"));
            txtTotal_08c_Porc.setValue(qry.getDouble("valor48"));
        }
    }

    /**
     * Saves the fields under the current exercise and type 'D04'. It updates when a row already
     * exists and inserts otherwise. The existence check is a separate query run just before the
     * write, so the two statements are not combined into one.
     */
    private void salvarValores(){
        String sql = "SELECT id_exercicio\n" +
                     "FROM ppa_demonstrativo_rpt\n" +
                     "where id_exercicio = " + Global.exercicio + "\n" +
                     "and tipo = 'D04'";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // Only the presence of a matching row matters here; the id_exercicio value it returns is
        // never read.
        if(qry.next()){
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
            // Each value is the field text converted as in carregarValores(Map), so 1.234,56
            // becomes 1234.56, and is written into the SQL as a bare numeric literal. The valor
            // numbering mirrors carregarValores() group by group.
            sql_update += "valor1  = " + txtPatrCap_01a.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor2  = " + txtReservas_02a.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor3  = " + txtResAcumu_03a.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor4  = " + txtTotal_04a.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor5  = " + txtPatrCap_01a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor6  = " + txtReservas_02a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor7  = " + txtResAcumu_03a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor8  = " + txtTotal_04a_Porc.getText().replace(".","").replace(",",".") + ",\n";
            // Upper column b, valor9..valor16, amounts then percentages.
            sql_update += "valor9  = " + txtPatrCap_01b.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor10 = " + txtReservas_02b.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor11 = " + txtResAcumu_03b.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor12 = " + txtTotal_04b.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor13 = " + txtPatrCap_01b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor14 = " + txtReservas_02b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor15 = " + txtResAcumu_03b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor16 = " + txtTotal_04b_Porc.getText().replace(".","").replace(",",".") + ",\n";
            // Upper column c, valor17..valor24.
            sql_update += "valor17 = " + txtPatrCap_01c.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor18 = " + txtReservas_02c.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor19 = " + txtResAcumu_03c.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor20 = " + txtTotal_04c.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor21 = " + txtPatrCap_01c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor22 = " + txtReservas_02c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor23 = " + txtResAcumu_03c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor24 = " + txtTotal_04c_Porc.getText().replace(".","").replace(",",".") + ",\n";
            // Pension column a begins at valor25, directly after the upper block.
            sql_update += "valor25  = " + txtPatrimonio_05a.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor26  = " + txtReserva_06a.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor27  = " + txtLucPrejAcum_07a.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor28  = " + txtTotal_08a.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor29  = " + txtPatrimonio_05a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor30  = " + txtReserva_06a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor31  = " + txtLucPrejAcum_07a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor32  = " + txtTotal_08a_Porc.getText().replace(".","").replace(",",".") + ",\n";
            // Pension column b, valor33..valor40; the next statement appends column c as
            // valor41..valor48.
            sql_update += "valor33 = " + txtPatrimonio_05b.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor34 = " + txtReserva_06b.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor35 = " + txtLucPrejAcum_07b.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor36 = " + txtTotal_08b.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor37 = " + txtPatrimonio_05b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor38 = " + txtReserva_06b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor39 = " + txtLucPrejAcum_07b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor40 = " + txtTotal_08b_Porc.getText().replace(".","").replace(",",".") + ",\n";
            //COLUNA C DE DADOS DO PREVIDENCIÁRIO
            sql_update += "valor41 = " + txtPatrimonio_05c.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor42 = " + txtReserva_06c.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor43 = " + txtLucPrejAcum_07c.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor44 = " + txtTotal_08c.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor45 = " + txtPatrimonio_05c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor46 = " + txtReserva_06c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor47 = " + txtLucPrejAcum_07c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          "valor48 = " + txtTotal_08c_Porc.getText().replace(".","").replace(",",".") + " \n";
            // The last SET item ends without a comma so the WHERE clause can follow directly. The
            // WHERE uses the same exercise and type filter as the existence check, so every
            // matching row receives the same values.
            sql_update += "where id_exercicio = " + Global.exercicio + "\n" +
                          "and tipo = 'D04'";
            // Prints the finished statement to standard output before it runs. Util.quotarStr is
            // applied only to the printed copy; executarSQL receives sql_update unchanged.
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            acesso.executarSQL(sql_update);
        }else{
            // Insert path: the column list names id_exercicio, id_exercicio_1, id_exercicio_2 and
            // tipo, then valor1..valor48, and the values follow in exactly that order.
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n(id_exercicio, id_exercicio_1, id_exercicio_2, tipo," +
                                "valor1, valor2, valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, valor11, " +
                                "valor12, valor13, valor14, valor15, valor16, valor17, valor18, valor19, valor20, valor21, " +
                                "valor22, valor23, valor24, valor25, valor26, valor27, valor28, valor29, valor30, valor31, " +
                                "valor32, valor33, valor34, valor35, valor36, valor37, valor38, valor39, valor40, valor41, " +
                                "valor42,valor43, valor44, valor45, valor46, valor47, valor48)\n VALUES ( \n";
            // All three exercise columns receive Global.exercicio. tipo receives the literal 'D04'
            // that the load query and the update filter on, so the inserted row is found next
            // time.
            sql_insert += Global.exercicio + ", \n" +
                          Global.exercicio + ", \n" +
                          Global.exercicio + ", \n'D04', \n";
            // From here the values follow the same group order as the update: upper a, b, c, then
            // pension a, b, c, each as four amounts then four percentages.
            sql_insert += txtPatrCap_01a.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReservas_02a.getText().replace(".","").replace(",",".") + ",\n" +
                          txtResAcumu_03a.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_04a.getText().replace(".","").replace(",",".") + ",\n" +
                          txtPatrCap_01a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReservas_02a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtResAcumu_03a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_04a_Porc.getText().replace(".","").replace(",",".") + ",\n";
            // Upper column b values, in the positions of valor9..valor16.
            sql_insert += txtPatrCap_01b.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReservas_02b.getText().replace(".","").replace(",",".") + ",\n" +
                          txtResAcumu_03b.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_04b.getText().replace(".","").replace(",",".") + ",\n" +
                          txtPatrCap_01b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReservas_02b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtResAcumu_03b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_04b_Porc.getText().replace(".","").replace(",",".") + ",\n";
            // Upper column c values, in the positions of valor17..valor24.
            sql_insert += txtPatrCap_01c.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReservas_02c.getText().replace(".","").replace(",",".") + ",\n" +
                          txtResAcumu_03c.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_04c.getText().replace(".","").replace(",",".") + ",\n" +
                          txtPatrCap_01c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReservas_02c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtResAcumu_03c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_04c_Porc.getText().replace(".","").replace(",",".") + ",\n";
            // Pension column a values, in the positions of valor25..valor32.
            sql_insert += txtPatrimonio_05a.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReserva_06a.getText().replace(".","").replace(",",".") + ",\n" +
                          txtLucPrejAcum_07a.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_08a.getText().replace(".","").replace(",",".") + ",\n" +
                          txtPatrimonio_05a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReserva_06a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtLucPrejAcum_07a_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_08a_Porc.getText().replace(".","").replace(",",".") + ",\n";
            // Pension column b values, valor33..valor40. The block after it closes the VALUES list
            // with a parenthesis instead of a comma.
            sql_insert += txtPatrimonio_05b.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReserva_06b.getText().replace(".","").replace(",",".") + ",\n" +
                          txtLucPrejAcum_07b.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_08b.getText().replace(".","").replace(",",".") + ",\n" +
                          txtPatrimonio_05b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReserva_06b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtLucPrejAcum_07b_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_08b_Porc.getText().replace(".","").replace(",",".") + ",\n";
            //COLUNA C DE DADOS DO PREVIDENCIÁRIO
            sql_insert += txtPatrimonio_05c.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReserva_06c.getText().replace(".","").replace(",",".") + ",\n" +
                          txtLucPrejAcum_07c.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_08c.getText().replace(".","").replace(",",".") + ",\n" +
                          txtPatrimonio_05c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtReserva_06c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtLucPrejAcum_07c_Porc.getText().replace(".","").replace(",",".") + ",\n" +
                          txtTotal_08c_Porc.getText().replace(".","").replace(",",".") + ")\n";
            // Like the update path, logs the quoted statement and executes the unquoted one.
            System.out.println("SQL da inserção: " + Util.quotarStr(sql_insert));
            acesso.executarSQL(sql_insert);
        }
    }

    /**
     * Creates and lays out every component. A white header at the top holds the title, hint and
     * printer icon; a button bar sits at the bottom; the centre body holds the value grid above
     * the print-mode choice and the body list. Listeners wired here call the handler methods
     * further down. The list inside srcOrgao is only added later by preencherOrgao.
     */
    private void initComponents() {

        // buttonGroup makes radConsolida and radOrgao mutually exclusive, and ok() asks it which
        // of the two holds the selection.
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
        lblInfo = new javax.swing.JLabel();
        chkManterValores = new javax.swing.JCheckBox();
        chkCol_c = new javax.swing.JCheckBox();
        jLabel1 = new javax.swing.JLabel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        jLabel5 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();
        jLabel8 = new javax.swing.JLabel();
        jLabel9 = new javax.swing.JLabel();
        jLabel10 = new javax.swing.JLabel();
        jLabel11 = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();
        jLabel12 = new javax.swing.JLabel();
        chkCol_a1 = new javax.swing.JCheckBox();
        jLabel13 = new javax.swing.JLabel();
        chkCol_b1 = new javax.swing.JCheckBox();
        jLabel14 = new javax.swing.JLabel();
        chkCol_c1 = new javax.swing.JCheckBox();
        jLabel15 = new javax.swing.JLabel();
        jLabel16 = new javax.swing.JLabel();
        jLabel17 = new javax.swing.JLabel();
        jLabel18 = new javax.swing.JLabel();
        jLabel19 = new javax.swing.JLabel();
        txtPatrCap_01a = new componente.EddyNumericField();
        txtReservas_02a = new componente.EddyNumericField();
        txtResAcumu_03a = new componente.EddyNumericField();
        txtTotal_04a = new componente.EddyNumericField();
        txtTotal_04a_Porc = new componente.EddyNumericField();
        txtResAcumu_03a_Porc = new componente.EddyNumericField();
        txtReservas_02a_Porc = new componente.EddyNumericField();
        txtPatrCap_01a_Porc = new componente.EddyNumericField();
        txtPatrCap_01b = new componente.EddyNumericField();
        txtReservas_02b = new componente.EddyNumericField();
        txtResAcumu_03b = new componente.EddyNumericField();
        txtTotal_04b = new componente.EddyNumericField();
        txtPatrCap_01b_Porc = new componente.EddyNumericField();
        txtReservas_02b_Porc = new componente.EddyNumericField();
        txtResAcumu_03b_Porc = new componente.EddyNumericField();
        txtTotal_04b_Porc = new componente.EddyNumericField();
        txtPatrCap_01c = new componente.EddyNumericField();
        txtReservas_02c = new componente.EddyNumericField();
        txtResAcumu_03c = new componente.EddyNumericField();
        txtTotal_04c = new componente.EddyNumericField();
        txtPatrCap_01c_Porc = new componente.EddyNumericField();
        txtReservas_02c_Porc = new componente.EddyNumericField();
        txtResAcumu_03c_Porc = new componente.EddyNumericField();
        txtTotal_04c_Porc = new componente.EddyNumericField();
        txtPatrimonio_05a = new componente.EddyNumericField();
        txtReserva_06a = new componente.EddyNumericField();
        txtLucPrejAcum_07a = new componente.EddyNumericField();
        txtTotal_08a = new componente.EddyNumericField();
        txtPatrimonio_05a_Porc = new componente.EddyNumericField();
        txtLucPrejAcum_07a_Porc = new componente.EddyNumericField();
        txtReserva_06a_Porc = new componente.EddyNumericField();
        txtTotal_08a_Porc = new componente.EddyNumericField();
        txtPatrimonio_05b = new componente.EddyNumericField();
        txtReserva_06b = new componente.EddyNumericField();
        txtLucPrejAcum_07b = new componente.EddyNumericField();
        txtTotal_08b = new componente.EddyNumericField();
        txtPatrimonio_05b_Porc = new componente.EddyNumericField();
        txtLucPrejAcum_07b_Porc = new componente.EddyNumericField();
        txtReserva_06b_Porc = new componente.EddyNumericField();
        txtTotal_08b_Porc = new componente.EddyNumericField();
        txtPatrimonio_05c = new componente.EddyNumericField();
        txtReserva_06c = new componente.EddyNumericField();
        txtLucPrejAcum_07c = new componente.EddyNumericField();
        txtTotal_08c = new componente.EddyNumericField();
        txtPatrimonio_05c_Porc = new componente.EddyNumericField();
        txtReserva_06c_Porc = new componente.EddyNumericField();
        txtLucPrejAcum_07c_Porc = new componente.EddyNumericField();
        txtTotal_08c_Porc = new componente.EddyNumericField();
        jSeparator4 = new javax.swing.JSeparator();

        // Closing the window disposes it, with the same effect as fechar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        // Header panel: white background and a fixed preferred height of 65 pixels; the
        // constructor overwrites the IMPRIMIR title with the caller's text.
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));
        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        labTitulo.setText("IMPRIMIR");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Selecione as opções abaixo para impressão:");

        // The icon is loaded from the classpath at /img/impressora_42.png and must be present
        // there. A missing resource gives a null URL, and the ImageIcon constructor then throws.
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png")));

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Title and hint stack on the left, and a stretchable gap of preferred width 749 pushes
        // the icon to the right edge.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 749, Short.MAX_VALUE)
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
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The header goes to NORTH, the button bar to SOUTH and pnlCorpo to CENTER of the content
        // pane's BorderLayout.
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        // The button texts advertise F5 and F6, which configurarAtalhos binds to the same fechar
        // and ok calls. The mnemonics C and O add Alt shortcuts.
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
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // A gap of preferred width 887 pushes both buttons to the right end of the bar, beneath a
        // full-width separator.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(887, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1084, Short.MAX_VALUE)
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

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));
        radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radConsolida);
        // Consolidated printing is the default. ok() leaves Global.orgao_publico empty unless the
        // user picks radOrgao or ticks a list row, which selects it.
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        // Choosing consolidated mode clears Global.orgao_publico at once; ok() also clears it on
        // that path.
        radConsolida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        // radOrgao has no listener of its own. It becomes selected by clicking it directly or by
        // ticking or unticking any row in the list.
        radOrgao.setText("Impressão por orgão público");
        radOrgao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);
        srcOrgao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });

        chkCol_a.setFont(new java.awt.Font("Tahoma", 1, 11));
        // All six column boxes start ticked, so every field starts enabled. The constructor
        // replaces the placeholder texts with real years.
        chkCol_a.setSelected(true);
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

        lblInfo.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInfo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Heading over the grid of manually entered figures that feed the report parameters.
        lblInfo.setText("Usar dados Externos (abaixo):");

        chkManterValores.setFont(new java.awt.Font("Tahoma", 1, 11));
        // Starts ticked, so ok() saves the fields unless the user clears this box before printing.
        chkManterValores.setSelected(true);
        chkManterValores.setText("Manter Valores para próxima impressão");

        chkCol_c.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_c.setSelected(true);
        chkCol_c.setText("Ano-1");
        chkCol_c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_cActionPerformed(evt);
            }
        });

        // Caption over the upper block's header row, level with the three year checkboxes and
        // their (%) labels.
        jLabel1.setText("PATRIMÔNIO LÍQUIDO");

        jLabel3.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel3.setText("(%)");

        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel4.setText("(%)");

        jLabel5.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel5.setText("(%)");

        // Row captions of the upper block, top to bottom: Patrimônio/Capital, Reservas, Resultado
        // Acumulado and TOTAL. They line up with fields 01..04 in each column.
        jLabel7.setText("Patrimônio/Capital");

        jLabel8.setText("Reservas");

        jLabel9.setText("Resultado Acumulado");

        jLabel10.setText("TOTAL");

        jLabel11.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Heads the second block. Its rows 05..08 and checkboxes chkCol_a1..chkCol_c1 map to opc
        // 3..5 and to valor25..valor48.
        jLabel11.setText("REGIME PREVIDENCIÁRIO");

        jLabel12.setText("PATRIMÔNIO LÍQUIDO");

        chkCol_a1.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_a1.setSelected(true);
        chkCol_a1.setText("Ano-3");
        chkCol_a1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_a1ActionPerformed(evt);
            }
        });

        jLabel13.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel13.setText("(%)");

        chkCol_b1.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_b1.setSelected(true);
        chkCol_b1.setText("Ano-2");
        chkCol_b1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_b1ActionPerformed(evt);
            }
        });

        jLabel14.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel14.setText("(%)");

        chkCol_c1.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_c1.setSelected(true);
        chkCol_c1.setText("Ano-1");
        chkCol_c1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_c1ActionPerformed(evt);
            }
        });

        jLabel15.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel15.setText("(%)");

        // Row captions of the pension block: Patrimônio, Reservas, Lucros ou Prejuízos Acumulados
        // and TOTAL, matching fields 05..08.
        jLabel16.setText("Patrimônio");

        jLabel17.setText("Reservas");

        jLabel18.setText("Lucros ou Prejuízos Acumulados");

        jLabel19.setText("TOTAL");

        // Amount fields only receive a font and an empty name. The percentage fields below also
        // receive setDecimalFormat(""), the one setting that differs between the two kinds.
        txtPatrCap_01a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrCap_01a.setName(""); 

        txtReservas_02a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReservas_02a.setName(""); 

        txtResAcumu_03a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResAcumu_03a.setName(""); 

        txtTotal_04a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_04a.setName(""); 

        // Percentage field. Its text goes through the same dot-dropping, comma-to-dot conversion
        // as the amounts when printing and saving, so a comma is the only decimal mark that
        // survives parsing.
        txtTotal_04a_Porc.setDecimalFormat("");
        txtTotal_04a_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_04a_Porc.setName(""); 

        txtResAcumu_03a_Porc.setDecimalFormat("");
        txtResAcumu_03a_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResAcumu_03a_Porc.setName(""); 

        txtReservas_02a_Porc.setDecimalFormat("");
        txtReservas_02a_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReservas_02a_Porc.setName(""); 

        txtPatrCap_01a_Porc.setDecimalFormat("");
        txtPatrCap_01a_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrCap_01a_Porc.setName(""); 

        // Upper column b amounts, configured the same way as column a.
        txtPatrCap_01b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrCap_01b.setName(""); 

        txtReservas_02b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReservas_02b.setName(""); 

        txtResAcumu_03b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResAcumu_03b.setName(""); 

        txtTotal_04b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_04b.setName(""); 

        txtPatrCap_01b_Porc.setDecimalFormat("");
        txtPatrCap_01b_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrCap_01b_Porc.setName(""); 

        txtReservas_02b_Porc.setDecimalFormat("");
        txtReservas_02b_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReservas_02b_Porc.setName(""); 

        txtResAcumu_03b_Porc.setDecimalFormat("");
        txtResAcumu_03b_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResAcumu_03b_Porc.setName(""); 

        txtTotal_04b_Porc.setDecimalFormat("");
        txtTotal_04b_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_04b_Porc.setName(""); 

        // Upper column c amounts; their percentage twins follow.
        txtPatrCap_01c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrCap_01c.setName(""); 

        txtReservas_02c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReservas_02c.setName(""); 

        txtResAcumu_03c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResAcumu_03c.setName(""); 

        txtTotal_04c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_04c.setName(""); 

        txtPatrCap_01c_Porc.setDecimalFormat("");
        txtPatrCap_01c_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrCap_01c_Porc.setName(""); 

        txtReservas_02c_Porc.setDecimalFormat("");
        txtReservas_02c_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReservas_02c_Porc.setName(""); 

        txtResAcumu_03c_Porc.setDecimalFormat("");
        txtResAcumu_03c_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResAcumu_03c_Porc.setName(""); 

        txtTotal_04c_Porc.setDecimalFormat("");
        txtTotal_04c_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_04c_Porc.setName(""); 

        // Pension block column a amounts, rows 05..08.
        txtPatrimonio_05a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrimonio_05a.setName(""); 

        txtReserva_06a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReserva_06a.setName(""); 

        txtLucPrejAcum_07a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtLucPrejAcum_07a.setName(""); 

        txtTotal_08a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_08a.setName(""); 

        txtPatrimonio_05a_Porc.setDecimalFormat("");
        txtPatrimonio_05a_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrimonio_05a_Porc.setName(""); 

        txtLucPrejAcum_07a_Porc.setDecimalFormat("");
        txtLucPrejAcum_07a_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtLucPrejAcum_07a_Porc.setName(""); 

        txtReserva_06a_Porc.setDecimalFormat("");
        txtReserva_06a_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReserva_06a_Porc.setName(""); 

        txtTotal_08a_Porc.setDecimalFormat("");
        txtTotal_08a_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_08a_Porc.setName(""); 

        // Pension block column b amounts.
        txtPatrimonio_05b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrimonio_05b.setName(""); 

        txtReserva_06b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReserva_06b.setName(""); 

        txtLucPrejAcum_07b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtLucPrejAcum_07b.setName(""); 

        txtTotal_08b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_08b.setName(""); 

        txtPatrimonio_05b_Porc.setDecimalFormat("");
        txtPatrimonio_05b_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrimonio_05b_Porc.setName(""); 

        txtLucPrejAcum_07b_Porc.setDecimalFormat("");
        txtLucPrejAcum_07b_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtLucPrejAcum_07b_Porc.setName(""); 

        txtReserva_06b_Porc.setDecimalFormat("");
        txtReserva_06b_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReserva_06b_Porc.setName(""); 

        txtTotal_08b_Porc.setDecimalFormat("");
        txtTotal_08b_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_08b_Porc.setName(""); 

        // Pension block column c amounts, the last eight fields configured.
        txtPatrimonio_05c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrimonio_05c.setName(""); 

        txtReserva_06c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReserva_06c.setName(""); 

        txtLucPrejAcum_07c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtLucPrejAcum_07c.setName(""); 

        txtTotal_08c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_08c.setName(""); 

        txtPatrimonio_05c_Porc.setDecimalFormat("");
        txtPatrimonio_05c_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtPatrimonio_05c_Porc.setName(""); 

        txtReserva_06c_Porc.setDecimalFormat("");
        txtReserva_06c_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtReserva_06c_Porc.setName(""); 

        txtLucPrejAcum_07c_Porc.setDecimalFormat("");
        txtLucPrejAcum_07c_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtLucPrejAcum_07c_Porc.setName(""); 

        txtTotal_08c_Porc.setDecimalFormat("");
        txtTotal_08c_Porc.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtTotal_08c_Porc.setName(""); 

        // Horizontally, each block is a caption column followed by column a, its percentages,
        // column b with percentages and column c with percentages. This is laid out once for the
        // upper block and once for the pension block. Fixed gaps of 127 and 126 pixels separate
        // the captions from column a.
        org.jdesktop.layout.GroupLayout pnlValoresLayout = new org.jdesktop.layout.GroupLayout(pnlValores);
        pnlValores.setLayout(pnlValoresLayout);
        pnlValoresLayout.setHorizontalGroup(
            pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblInfo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel11, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jSeparator2)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkManterValores)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel19, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(jLabel12, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel16, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel17, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel18, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(127, 127, 127)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(chkCol_a1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtPatrimonio_05a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtReserva_06a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                                            .add(txtLucPrejAcum_07a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtTotal_08a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(jLabel13, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                                            .add(txtPatrimonio_05a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(txtLucPrejAcum_07a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(txtReserva_06a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(txtTotal_08a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(chkCol_b1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jLabel14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 58, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                    .add(txtPatrimonio_05b, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtReserva_06b, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtLucPrejAcum_07b, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtTotal_08b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(txtPatrimonio_05b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                                    .add(txtLucPrejAcum_07b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                                    .add(txtReserva_06b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                                    .add(txtTotal_08b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(chkCol_c1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jLabel15, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                    .add(txtPatrimonio_05c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtReserva_06c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtLucPrejAcum_07c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtTotal_08c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                    .add(org.jdesktop.layout.GroupLayout.LEADING, txtLucPrejAcum_07c_Porc, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
                                                    .add(org.jdesktop.layout.GroupLayout.LEADING, txtReserva_06c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                                    .add(txtPatrimonio_05c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                                    .add(txtTotal_08c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)))))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel10, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel9, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(126, 126, 126)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(chkCol_a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtPatrCap_01a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtReservas_02a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 150, Short.MAX_VALUE)
                                            .add(txtResAcumu_03a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtTotal_04a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResAcumu_03a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtReservas_02a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtPatrCap_01a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 58, Short.MAX_VALUE)
                                            .add(txtTotal_04a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(chkCol_b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 58, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                    .add(txtPatrCap_01b, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtReservas_02b, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtResAcumu_03b, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtTotal_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                    .add(txtPatrCap_01b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                                    .add(txtReservas_02b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                                    .add(txtResAcumu_03b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                                    .add(txtTotal_04b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE))))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                                    .add(txtPatrCap_01c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtReservas_02c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtResAcumu_03c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                    .add(txtTotal_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                    .add(org.jdesktop.layout.GroupLayout.LEADING, txtResAcumu_03c_Porc, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
                                                    .add(org.jdesktop.layout.GroupLayout.LEADING, txtReservas_02c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                    .add(txtPatrCap_01c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                                    .add(txtTotal_04c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)))
                                            .add(pnlValoresLayout.createSequentialGroup()
                                                .add(chkCol_c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 150, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                                .add(jLabel5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 50, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))))
                                .add(0, 34, Short.MAX_VALUE)))))
                .addContainerGap())
        );
        // Vertically the panel runs: info label, the upper header row of year boxes and (%)
        // labels, four rows spaced 18 pixels apart, a separator, the pension heading, its header
        // row, its four rows and finally chkManterValores.
        pnlValoresLayout.setVerticalGroup(
            pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .add(6, 6, 6)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(lblInfo)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(chkCol_b)
                            .add(chkCol_c)
                            .add(chkCol_a)
                            .add(jLabel1)
                            .add(jLabel3)
                            .add(jLabel4)
                            .add(jLabel5))
                        .add(18, 18, 18)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel7)
                                    .add(txtPatrCap_01a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel8)
                                    .add(txtReservas_02a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel9)
                                    .add(txtResAcumu_03a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel10)
                                    .add(txtTotal_04a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtPatrCap_01a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtReservas_02a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtResAcumu_03a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtTotal_04a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtPatrCap_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtPatrCap_01b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtReservas_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtReservas_02b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtResAcumu_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResAcumu_03b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtTotal_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtTotal_04b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtPatrCap_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtReservas_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtResAcumu_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtTotal_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtPatrCap_01c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtReservas_02c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtResAcumu_03c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtTotal_04c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                        .add(18, 18, 18)
                        .add(jSeparator2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel11)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(chkCol_b1)
                            .add(chkCol_c1)
                            .add(chkCol_a1)
                            .add(jLabel12)
                            .add(jLabel13)
                            .add(jLabel14)
                            .add(jLabel15))
                        .add(18, 18, 18)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel16)
                                    .add(txtPatrimonio_05a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtPatrimonio_05a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel17)
                                    .add(txtReserva_06a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtReserva_06a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(jLabel18)
                                    .add(txtLucPrejAcum_07a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtLucPrejAcum_07a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(jLabel19))
                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtTotal_08b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtTotal_08b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                        .add(pnlValoresLayout.createSequentialGroup()
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                                .add(txtPatrimonio_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(txtPatrimonio_05c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(18, 18, 18)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                                .add(txtReserva_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(txtReserva_06c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(18, 18, 18)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                                .add(txtLucPrejAcum_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(txtLucPrejAcum_07c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(33, 33, 33))
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(txtTotal_08c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtTotal_08c_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(txtPatrimonio_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtPatrimonio_05b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(18, 18, 18)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(txtReserva_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtReserva_06b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(18, 18, 18)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                            .add(txtLucPrejAcum_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtLucPrejAcum_07b_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(33, 33, 33))))))
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtTotal_08a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(txtTotal_08a_Porc, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(18, 18, 18)
                .add(chkManterValores)
                .addContainerGap())
        );

        // The body puts pnlValores at the top, then a separator, and below them the two radio
        // buttons beside the scroll pane that preencherOrgao fills.
        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlValores, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jSeparator4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1, Short.MAX_VALUE))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(radConsolida, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(radOrgao))
                        .add(18, 18, 18)
                        .add(srcOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 470, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // The layout fixes the scroll pane at 84 pixels high and 470 wide, so the list scrolls
        // once it has more rows than fit.
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(pnlValores, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(radConsolida)
                        .add(18, 18, 18)
                        .add(radOrgao))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(srcOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 84, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(42, 42, 42))
        );
        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes these layouts compute. The list is not
        // yet inside srcOrgao at this point, but the scroll pane's fixed size keeps the packed
        // size independent of it.
        pack();
    }

    /**
     * Cancel closes without saving or printing.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }

    /**
     * The OK button runs the same path as F6.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        ok();
    }

    /**
     * Each column checkbox enables or disables its eight fields and zeroes them when unticked.
     * Ticking again re-enables the fields at zero; earlier values are not restored. Unticked
     * columns still send their zeros to the report and, when saving, to the table. This box drives
     * opc 5, pension column c.
     */
    private void chkCol_c1ActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(5, chkCol_c1.isSelected());
        if(!chkCol_c1.isSelected()){
            limparCampos(5);
        }
    }

    /**
     * Drives opc 4, pension column b.
     */
    private void chkCol_b1ActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(4, chkCol_b1.isSelected());
        if(!chkCol_b1.isSelected()){
            limparCampos(4);
        }
    }

    /**
     * Drives opc 3, pension column a.
     */
    private void chkCol_a1ActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(3, chkCol_a1.isSelected());
        if(!chkCol_a1.isSelected()){
            limparCampos(3);
        }
    }

    /**
     * Drives opc 2, upper column c.
     */
    private void chkCol_cActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(2, chkCol_c.isSelected());
        if(!chkCol_c.isSelected()){
            limparCampos(2);
        }
    }

    /**
     * Drives opc 1, upper column b.
     */
    private void chkCol_bActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(1, chkCol_b.isSelected());
        if(!chkCol_b.isSelected()){
            limparCampos(1);
        }
    }

    /**
     * Drives opc 0, upper column a.
     */
    private void chkCol_aActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(0, chkCol_a.isSelected());
        if(!chkCol_a.isSelected()){
            limparCampos(0);
        }
    }

    private void srcOrgaoFocusGained(java.awt.event.FocusEvent evt) {
    }

    /**
     * Switching back to consolidated mode empties the shared filter without unticking any list
     * rows.
     */
    private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt) {
        Global.orgao_publico = "";
    }

    // Método que cria na lista todos os valores relacionados à tabela
    private CheckableItem[] createData(Object[] strs) {
        // One CheckableItem is built per entry, in the same order as the query rows.
        int n = strs.length;
        CheckableItem[] items = new CheckableItem[n];
        for (int i = 0; i < n; i++) {
            items[i] = new CheckableItem(strs[i].toString());
            // Each entry's text must have at least eight characters for substring(0, 8). Those
            // first eight characters are compared with Global.Orgao.id passed through the same
            // ##.##.## mask used to build the text, so entries matching the current body start
            // ticked.
            if(strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))){
                items[i].setSelected(true);
            }
        }
        return items;
    }

    // Classe para criar o check box na lista
    class CheckableItem {

        /**
         * The display text shown in the list and sliced by ok() for the two-character code.
         */
        private String str;
        /**
         * Tick flag, starting false. In this class it is set by createData and by the list's mouse
         * listener, and read by the renderer and by ok().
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
         * Returning the stored text lets the list and ok() treat the item as its display string.
         */
        public String toString() {
            return str;
        }
    }

    /**
     * A single JCheckBox instance is the painting stamp for every row: each call overwrites its
     * state from the item and returns itself, so the renderer keeps no per-row data. The list's
     * own isSelected and hasFocus arguments are ignored, so rows get no selection highlight and
     * only the tick shows state.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer {

        public CheckListRenderer() {
            // Colours come from the look and feel's list text keys and are set once, when the
            // renderer is created.
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }

        public Component getListCellRendererComponent(
                JList list, Object value, int index,
                boolean isSelected, boolean hasFocus) {
            // The enabled state and font are copied from the list on every call, so the stamp
            // matches whichever list paints with it.
            setEnabled(list.isEnabled());
            // value must be a CheckableItem; the cast assumes the list was built by createData.
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());
            return this;
        }
    }

    //Classe para Evento F3
    private class EventoF3 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {            
            
        }
    }

    //Classe para Evento F4
    private class EventoF4 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            
        }
    }

    //Classe para Evento F5
    private class EventoF5 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Same path as the Cancelar button.
            fechar();
        }
    }

    //Classe para Evento F6
    private class EventoF6 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Same path as the OK button, including the save step when chkManterValores is ticked.
            ok();
        }
    }

    //Classe para Evento F12
    private class EventoF12 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            
        }
    }

    //Classe para Evento ENTER
    private class EventoENTER extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Looks up the component that currently has keyboard focus in this dialog.
            Component c = getFocusOwner();
            // Compares the exact class, so only a plain JButton keeps focus when Enter is pressed.
            // Every other focused component, including a subclass of JButton, passes focus to the
            // next component.
            boolean isButton = c.getClass() == JButton.class;
            if (!isButton) {
                c.transferFocus();
            }
        }
    }

    //Declarando Classes para Eventos
    private EventoF3 evF3 = new EventoF3();
    /**
     * These actions are created by field initializers, which run before any constructor body, so
     * they already exist when configurarAtalhos registers them.
     */
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    //configurar Atalhos do teclado
    private void configurarAtalhos() {
        // WHEN_IN_FOCUSED_WINDOW makes each key fire while any component of this dialog has focus,
        // not only pnlCorpo. The string name links each InputMap entry to its ActionMap entry, so
        // both puts must use the same name.
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo.getActionMap().put("F3", evF3);

        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo.getActionMap().put("F4", evF4);

        // F5 and F6 reach fechar and ok, matching the button texts.
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo.getActionMap().put("F5", evF5);

        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo.getActionMap().put("F6", evF6);

        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo.getActionMap().put("F12", evF12);

        // Enter bound at window level moves focus forward through EventoENTER. A focused component
        // with its own Enter binding in its focused-component map takes precedence over this one.
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo.getActionMap().put("ENTER", evENTER);
    }

    /**
     * Database handle assigned by the second constructor and used by every query and write in this
     * class.
     */
    Acesso acesso;
    int n_tent = 0;
    /**
     * Model of the body list captured in preencherOrgao; ok() walks it to collect ticked items.
     */
    ListModel model;
    /**
     * Evaluated once per dialog instance, one year after the Global.exercicio value current at
     * creation.
     */
    int anoRef = Global.exercicio + 1;
    String tipoValorAtual = "";
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.ButtonGroup buttonGroup;
    /**
     * Column toggles: chkCol_a, chkCol_b and chkCol_c govern opc 0..2 of the upper block, and
     * chkCol_a1, chkCol_b1 and chkCol_c1 govern opc 3..5 of the pension block.
     */
    private javax.swing.JCheckBox chkCol_a;
    private javax.swing.JCheckBox chkCol_a1;
    private javax.swing.JCheckBox chkCol_b;
    private javax.swing.JCheckBox chkCol_b1;
    private javax.swing.JCheckBox chkCol_c;
    private javax.swing.JCheckBox chkCol_c1;
    /**
     * When ticked at OK time, the fields are written to ppa_demonstrativo_rpt before the report
     * runs.
     */
    private javax.swing.JCheckBox chkManterValores;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JLabel labTitulo;
    private javax.swing.JLabel lblInfo;
    private javax.swing.JPanel pnlCorpo;
    private javax.swing.JPanel pnlValores;
    /**
     * Read through buttonGroup in ok() and directly in carregarValores(Map) to choose the caption
     * suffix.
     */
    private javax.swing.JRadioButton radConsolida;
    private javax.swing.JRadioButton radOrgao;
    /**
     * Its viewport receives the checkable body list in preencherOrgao.
     */
    private javax.swing.JScrollPane srcOrgao;
    /**
     * Field names encode position. The two-digit number is the row (01..04 upper block, 05..08
     * pension block), the letter is the year column, and a _Porc suffix marks the percentage
     * beside the amount.
     */
    private componente.EddyNumericField txtLucPrejAcum_07a;
    private componente.EddyNumericField txtLucPrejAcum_07a_Porc;
    private componente.EddyNumericField txtLucPrejAcum_07b;
    private componente.EddyNumericField txtLucPrejAcum_07b_Porc;
    private componente.EddyNumericField txtLucPrejAcum_07c;
    private componente.EddyNumericField txtLucPrejAcum_07c_Porc;
    private componente.EddyNumericField txtPatrCap_01a;
    private componente.EddyNumericField txtPatrCap_01a_Porc;
    private componente.EddyNumericField txtPatrCap_01b;
    private componente.EddyNumericField txtPatrCap_01b_Porc;
    private componente.EddyNumericField txtPatrCap_01c;
    private componente.EddyNumericField txtPatrCap_01c_Porc;
    private componente.EddyNumericField txtPatrimonio_05a;
    private componente.EddyNumericField txtPatrimonio_05a_Porc;
    private componente.EddyNumericField txtPatrimonio_05b;
    private componente.EddyNumericField txtPatrimonio_05b_Porc;
    private componente.EddyNumericField txtPatrimonio_05c;
    private componente.EddyNumericField txtPatrimonio_05c_Porc;
    private componente.EddyNumericField txtResAcumu_03a;
    private componente.EddyNumericField txtResAcumu_03a_Porc;
    private componente.EddyNumericField txtResAcumu_03b;
    private componente.EddyNumericField txtResAcumu_03b_Porc;
    private componente.EddyNumericField txtResAcumu_03c;
    private componente.EddyNumericField txtResAcumu_03c_Porc;
    private componente.EddyNumericField txtReserva_06a;
    private componente.EddyNumericField txtReserva_06a_Porc;
    private componente.EddyNumericField txtReserva_06b;
    private componente.EddyNumericField txtReserva_06b_Porc;
    private componente.EddyNumericField txtReserva_06c;
    private componente.EddyNumericField txtReserva_06c_Porc;
    private componente.EddyNumericField txtReservas_02a;
    private componente.EddyNumericField txtReservas_02a_Porc;
    private componente.EddyNumericField txtReservas_02b;
    private componente.EddyNumericField txtReservas_02b_Porc;
    private componente.EddyNumericField txtReservas_02c;
    private componente.EddyNumericField txtReservas_02c_Porc;
    private componente.EddyNumericField txtTotal_04a;
    private componente.EddyNumericField txtTotal_04a_Porc;
    private componente.EddyNumericField txtTotal_04b;
    private componente.EddyNumericField txtTotal_04b_Porc;
    private componente.EddyNumericField txtTotal_04c;
    private componente.EddyNumericField txtTotal_04c_Porc;
    private componente.EddyNumericField txtTotal_08a;
    private componente.EddyNumericField txtTotal_08a_Porc;
    private componente.EddyNumericField txtTotal_08b;
    private componente.EddyNumericField txtTotal_08b_Porc;
    private componente.EddyNumericField txtTotal_08c;
    private componente.EddyNumericField txtTotal_08c_Porc;
    // End of variables declaration
}
