/*
 * Swing panel that lists each revenue record of the organ in Global.Orgao for one exercise. Each
 * row shows the record's vegetative growth and inflation correction amounts, the percentage each
 * is of the budgeted amount, and the resulting forecast. The constructor loads the exercise combo
 * and builds a fresh table and model, then fills it with an SQL query; aposPreencherGrid turns the
 * raw rows into Brazilian number text and computes the derived columns. Editing is a cycle held in
 * statusGrid: alterar snapshots the selected row and unlocks it, salvar writes the two growth
 * amounts back with an UPDATE and recomputes the row, and cancelar restores the snapshot, each
 * ending in navigation mode. Changing the exercise rebuilds the table and reloads it once the
 * constructor has finished, and the edit actions check Global.administrador.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyLinkLabel;
import componente.EddyNumericField;
import componente.HotkeyPanel;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;
import eddydata.modelo.tabela.CorTabela;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.Types;
import java.util.Vector;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class MemoriaDeCalculo extends HotkeyPanel {

    /**
     * Key column list handed to ModeloAbstratoBusca.preencherGrid; ID_FICHA is also the first
     * column the query selects.
     */
    private String[] chave = new String[]{"ID_FICHA"};

    private EddyTableModel eddyModel;
    /**
     * Table actually shown; iniciarTabela creates a new one and a new model on every call and puts
     * it in scrlReceita in place of tblMain, so any reference to the previous table or model is
     * stale after an exercise change.
     */
    private JTable tblPrincipal;
    /**
     * One numeric field per column, in column order, installed as cell editors by iniciarTabela;
     * alterar preloads each one with the text of the row being edited so editing starts from the
     * current value.
     */
    private final EddyNumericField edt1 = new EddyNumericField();
    private final EddyNumericField edt2 = new EddyNumericField();
    private final EddyNumericField edt3 = new EddyNumericField();
    private final EddyNumericField edt4 = new EddyNumericField();
    private final EddyNumericField edt5 = new EddyNumericField();
    private final EddyNumericField edt6 = new EddyNumericField();
    private final EddyNumericField edt7 = new EddyNumericField();
    private final EddyNumericField edt8 = new EddyNumericField();
    private final EddyNumericField edt9 = new EddyNumericField();
    private final EddyNumericField edt10 = new EddyNumericField();

    /**
     * Model row index of the row under edit; it is -1 until alterar runs, and salvar, cancelar and
     * atualizaValoresGrid all assume it points at a valid row. No row sorter is set on
     * tblPrincipal, so the selected view row taken in alterar is also the model row.
     */
    private int posicaoEdicao = -1;

    /**
     * Current mode, set only through alterarStatusGrid so the button states, which the F-key hooks
     * test, stay in step with it; cancelar branches on it.
     */
    private StatusGrid statusGrid;

    /**
     * Copy of the edited row's cell data taken by alterar; cancelar writes it back when the mode
     * is ALTERACAO.
     */
    private EddyTableModel.Row linhaAntiga;

    private Acesso acesso;

    private comum.modelo.FrmPrincipal principal;

    enum StatusGrid {
        INSERCAO, ALTERACAO, NAVEGACAO
    }
    /**
     * Stays false while the constructor fills the combo, so selection events fired by addItem do
     * not run comboExercicioActionPerformed; set true once the first table has been built.
     */
    private boolean mudando_valor = false;

    private JButton btnAlterar;
    private JButton btnCancelar;
    private JButton btnFechar;
    private JButton btnSalvar;
    private JComboBox comboExercicio;
    private JLabel jLabel6;
    private JLabel jLabel9;
    private JSeparator jSeparator5;
    private JSeparator jSeparator7;
    private EddyLinkLabel labListagem1;
    private JPanel pnlBaixo;
    private JPanel pnlCentro;
    private JPanel pnlTopo1;
    private JScrollPane scrlReceita;
    /**
     * Placeholder table from the layout code; iniciarTabela replaces it as the scroll pane's view
     * with tblPrincipal.
     */
    private JTable tblMain;

    @Override
    protected void eventoF4() {
        // F-key shortcuts obey the same enabled state that alterarStatusGrid sets on the buttons,
        // and the same administrator check as the button handlers.
        if (btnAlterar.isEnabled() && Global.administrador) {
            alterar();
        }
    }

    @Override
    protected void eventoF5() {
    }

    @Override
    protected void eventoF7() {
        if (btnSalvar.isEnabled() && Global.administrador) {
            salvar();
        }
    }

    @Override
    protected void eventoF8() {
        if (btnCancelar.isEnabled()) {
            cancelar();
        }
    }

    @Override
    protected void eventoF12() {
        if (btnFechar.isEnabled()) {
            fechar();
        }
    }

    public MemoriaDeCalculo(comum.modelo.FrmPrincipal principal, Acesso acesso) {
        this.acesso = acesso;
        this.principal = principal;
        // Order matters: the combo must exist before preencherExercicio adds to it, and
        // iniciarTabela reads the combo selection to label two column headers, so it runs after
        // the exercises are loaded.
        initComponents();
        preencherExercicio();
        iniciarTabela();
        // Enabled only now, so that later selections in the combo rebuild and reload the table.
        mudando_valor = true;
        preencherGrid();
        // Non-administrators get a read-only view; the button handlers and the F4/F7 hooks also
        // check Global.administrador.
        if (!Global.administrador) {
            btnAlterar.setVisible(false);
            btnCancelar.setVisible(false);
            btnSalvar.setVisible(false);
        }
    }

    /**
     * Loads the rows of the exercise listed just after the selected one. Because
     * preencherExercicio orders exercises by descending ID, that is the next lower exercise: with
     * index 0 selected, the query filters on the item at index 1. When the selection is the last
     * entry there is no following item, getItemAt returns null, and the grid stays as
     * iniciarTabela built it, with no rows.
     */
    private void preencherGrid() {
        if (comboExercicio.getItemAt(comboExercicio.getSelectedIndex() + 1) == null) {
            return;
        }
        // As colunas 0.0 são percentuais calculados após o preenchimento
        String sql = "SELECT F.ID_FICHA, R.NOME, F.VL_ORCADA, VL_VEGETATIVO, \n"
                + " 0.0, \n"
                + "VL_INFLACIONARIA, 0.0, \n"
                + "(VL_VEGETATIVO + VL_INFLACIONARIA), \n 0.0, \n"
                + "((VL_VEGETATIVO + VL_INFLACIONARIA) + F.VL_ORCADA)\n"
                + "FROM CONTABIL_FICHA_RECEITA F\n"
                + "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA\n"
                + "LEFT JOIN CONTABIL_GRUPO_RECEITA GR on GR.ID_EXERCICIO = F.ID_EXERCICIO and GR.ID_ORGAO = F.ID_ORGAO\n"
                + "LEFT JOIN CONTABIL_GRUPO_RECEITA_ITENS CGRI ON CGRI.ID_GRUPO_RECEITA = GR.ID_GRUPO_RECEITA and\n"
                + "(CGRI.ID_REGRECEITA = R.ID_REGRECEITA OR CGRI.ID_REGRECEITA IN (SELECT CR2.ID_REGRECEITA FROM CONTABIL_RECEITA CR2 WHERE\n"
                + "R.ID_RECEITA like SUBSTRING(CR2.ID_RECEITA FROM 1 FOR CGRI.NIVEL)||'%'))\n"
                + "LEFT JOIN CONTABIL_RECURSO RE ON RE.ID_RECURSO = F.ID_APLICACAO \n"
                + "WHERE F.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                + " AND F.ID_EXERCICIO = " + Util.extrairStr(((CampoValor) comboExercicio.getItemAt(comboExercicio.getSelectedIndex() + 1)).getId()) + "\n"
                + "GROUP BY 1,2,3,4,6,8,10";
        // The ten selected columns line up with the ten model columns built by iniciarTabela. The
        // joined group and resource tables add no selected column, and grouping by every
        // non-constant column collapses the duplicate rows those joins can produce.
        ModeloAbstratoBusca.preencherGrid(acesso, eddyModel, sql, chave, new Vector());
        // Must follow the fill: the amounts arrive in SQL number format and the derived columns
        // still hold the query's zeros.
        aposPreencherGrid();
    }

    /**
     * Executar ações após o preenchimento do grid
     */
    private void aposPreencherGrid() {
        // Each cell is rewritten as Brazilian number text first, because the arithmetic below
        // casts cells 2, 3 and 5 back to String and parses them with parseBrStrToDouble.
        for (int i = 0; i < eddyModel.getRowCount(); i++) {
            eddyModel.setValueAt(Util.parseSqlToBrFloat(eddyModel.getCellAt(i, 2).getData()), i, 2); // Ajustar campo receita
            eddyModel.setValueAt(Util.parseSqlToBrFloat(eddyModel.getCellAt(i, 3).getData()), i, 3); // Ajustar campo vegetativo
            eddyModel.setValueAt(Util.parseSqlToBrFloat(Util.truncarValor(Util.parseBrStrToDouble(Util.parseSqlToBrFloat(eddyModel.getCellAt(i, 4).getData())), 2)), i, 4); // Ajustar campo porcentagem
            eddyModel.setValueAt(Util.parseSqlToBrFloat(eddyModel.getCellAt(i, 5).getData()), i, 5); // Ajustar campo inflacionaria
            eddyModel.setValueAt(Util.parseSqlToBrFloat(Util.truncarValor(Util.parseBrStrToDouble(Util.parseSqlToBrFloat(eddyModel.getCellAt(i, 6).getData())), 2)), i, 6); // Ajustar campo porcentagem
            eddyModel.setValueAt(Util.parseSqlToBrFloat(eddyModel.getCellAt(i, 7).getData()), i, 7); // Ajustar campo total variação
            eddyModel.setValueAt(Util.parseSqlToBrFloat(Util.truncarValor(Util.parseBrStrToDouble(Util.parseSqlToBrFloat(eddyModel.getCellAt(i, 8).getData())), 2)), i, 8); // Ajustar campo porcentagem
            eddyModel.setValueAt(Util.parseSqlToBrFloat(eddyModel.getCellAt(i, 9).getData()), i, 9); // Ajustar campo receita prevista

            // Recomputes the derived columns in Java. With budget 1000, vegetative 50 and
            // inflation 30 it gives 5 and 3 percent, a total variation of 80 at 8 percent and a
            // forecast of 1080. These replace what the query and the lines above put in columns 4,
            // 6, 7, 8 and 9.
            double vl_orcada1 = Util.parseBrStrToDouble((String) eddyModel.getCellAt(i, 2).getData());
            double vl_vegetativo = Util.parseBrStrToDouble((String) eddyModel.getCellAt(i, 3).getData());
            double vl_inflacionaria = Util.parseBrStrToDouble((String) eddyModel.getCellAt(i, 5).getData());
            // A zero budgeted amount makes these double divisions give Infinity, or NaN when the
            // numerator is zero too, instead of throwing; that value then goes on to truncarValor.
            double p1 = (vl_vegetativo * 100) / vl_orcada1;
            double p2 = (vl_inflacionaria * 100) / vl_orcada1;
            double var_total = vl_vegetativo + vl_inflacionaria;
            double p3 = (var_total * 100) / vl_orcada1;
            double vl_orcada2 = vl_orcada1 + var_total;
            eddyModel.setValueAt(Util.truncarValor(p1, 2), i, 4);
            eddyModel.setValueAt(Util.truncarValor(p2, 2), i, 6);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(var_total), i, 7);
            eddyModel.setValueAt(Util.truncarValor(p3, 2), i, 8);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(vl_orcada2), i, 9);
        }
    }

    /**
     * Calcular percentual e previsão de valor após edição de valor
     */
    private void atualizaValoresGrid() {

        // Same formulas as aposPreencherGrid, applied only to the row at posicaoEdicao. salvar
        // calls it after a successful UPDATE so columns 4 and 6 to 9 match the newly saved
        // vegetative and inflation amounts.
        double vl_orcada1 = Util.parseBrStrToDouble((String) eddyModel.getCellAt(posicaoEdicao, 2).getData());
        double vl_vegetativo = Util.parseBrStrToDouble((String) eddyModel.getCellAt(posicaoEdicao, 3).getData());
        double vl_inflacionaria = Util.parseBrStrToDouble((String) eddyModel.getCellAt(posicaoEdicao, 5).getData());
        double p1 = (vl_vegetativo * 100) / vl_orcada1;
        double p2 = (vl_inflacionaria * 100) / vl_orcada1;
        double var_total = vl_vegetativo + vl_inflacionaria;
        double p3 = (var_total * 100) / vl_orcada1;
        double vl_orcada2 = vl_orcada1 + var_total;

        eddyModel.setValueAt(Util.truncarValor(p1, 2), posicaoEdicao, 4);
        eddyModel.setValueAt(Util.truncarValor(p2, 2), posicaoEdicao, 6);
        eddyModel.setValueAt(Util.parseSqlToBrFloat(var_total), posicaoEdicao, 7);
        eddyModel.setValueAt(Util.truncarValor(p3, 2), posicaoEdicao, 8);
        eddyModel.setValueAt(Util.parseSqlToBrFloat(vl_orcada2), posicaoEdicao, 9);
    }

    /**
     * Altera o status atual do grid para navegação, alteração ou inserção
     * @param statusGrid
     */
    private void alterarStatusGrid(StatusGrid statusGrid) {
        // Both editing modes give the same button state, and navigation gives the reverse; the F4,
        // F7 and F8 hooks test these enabled flags, so this also gates the shortcuts.
        this.statusGrid = statusGrid;
        switch (statusGrid) {
            case INSERCAO:
                btnAlterar.setEnabled(false);
                btnSalvar.setEnabled(true);
                btnCancelar.setEnabled(true);
                break;
            case ALTERACAO:
                btnAlterar.setEnabled(false);
                btnSalvar.setEnabled(true);
                btnCancelar.setEnabled(true);
                break;
            case NAVEGACAO:
                btnAlterar.setEnabled(true);
                btnSalvar.setEnabled(false);
                btnCancelar.setEnabled(false);
                break;
            default:
                break;
        }
    }

    private void iniciarTabela() {

        // Each rebuild starts in navigation mode, so an edit in progress on the previous table is
        // dropped without being saved or restored.
        alterarStatusGrid(StatusGrid.NAVEGACAO);

        tblPrincipal = new JTable();
        tblPrincipal.setFont(new java.awt.Font("Dialog", 1, 11));
        scrlReceita.setViewportView(tblPrincipal);

        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

        eddyModel = new EddyTableModel();

        //Adicionar células ao modelo
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Ficha");
        c.setAlign(JLabel.CENTER);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Receita");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        // Header names the exercise whose rows preencherGrid loads (the entry after the
        // selection), or nothing when there is none.
        c.setColumn("Receita Prevista Para " + (comboExercicio.getItemAt(comboExercicio.getSelectedIndex() + 1) == null ? "" : Util.extrairStr(((CampoValor) comboExercicio.getItemAt(comboExercicio.getSelectedIndex() + 1)).getId())));
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Crescimento vegetativo");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("%");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Correção inflacionaria");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("%");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Variação Total");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("%");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        // Labeled with the selected exercise itself, unlike column 2, which names the exercise the
        // rows were loaded from.
        c.setColumn("Previsão Para " + Util.extrairStr(((CampoValor) comboExercicio.getSelectedItem()).getId()));
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        tblPrincipal.setModel(eddyModel);

        // One width per model column, in order; the loop indexes this array by column, so adding a
        // column needs a matching width here.
        int[] tamanhoColunas = {80, 450, 170, 150, 100, 150, 100, 100, 100, 150};
        for (int i = 0; i < tblPrincipal.getColumnModel().getColumnCount(); i++) {
            tblPrincipal.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblPrincipal.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }

        //editores
        tblPrincipal.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(edt1));
        tblPrincipal.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(edt2));
        tblPrincipal.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(edt3));
        tblPrincipal.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(edt4));
        tblPrincipal.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(edt5));
        tblPrincipal.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(edt6));
        tblPrincipal.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditor(edt7));
        tblPrincipal.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(edt8));
        tblPrincipal.getColumnModel().getColumn(8).setCellEditor(new DefaultCellEditor(edt9));
        tblPrincipal.getColumnModel().getColumn(9).setCellEditor(new DefaultCellEditor(edt10));

        instalarListenersEditores();
    }

    private void instalarListenersEditores() {
    }

    private void fechar() {
        // Detaches this panel from its container, then, when principal is present, asks it to show
        // its default content.
        this.getParent().remove(this);
        if (principal != null) {
            principal.exibirCorpoPadrao();
        }
    }

    private void preencherExercicio() {
        // Highest ID first; preencherGrid, iniciarTabela and salvar rely on this order when they
        // take the entry after the selection as the source exercise.
        String sql = "SELECT ID_EXERCICIO FROM EXERCICIO ORDER BY ID_EXERCICIO DESC";
        ResultSet qry = acesso.getQuery(sql);
        try {
            while (qry.next()) {
                int ano = qry.getInt(1);
                // Id and label are both the year text. Adding the first item to an empty combo
                // selects it and can fire the action listener, which is why mudando_valor is still
                // false here.
                this.comboExercicio.addItem(new CampoValor("" + ano, "" + ano));
            }
        } catch (Exception e) {
            // On a read failure the error is only printed, and the combo keeps whatever items were
            // added before it, possibly none.
            System.out.println("Falha ao obter exercicio. " + e);
        }
    }

    /**
     * Cancelar inserção ou alteração
     */
    private void cancelar() {
        // Asking to edit the nonexistent cell (-1, -1) makes JTable first stop the active editor,
        // committing its text, and then refuse the edit; in ALTERACAO mode the restore below
        // overwrites that committed text.
        tblPrincipal.editCellAt(-1, -1);
        // Any mode other than ALTERACAO is handled as an insertion, and the row at posicaoEdicao
        // is removed.
        if (statusGrid != StatusGrid.ALTERACAO) {
            eddyModel.removeRow(posicaoEdicao);
        } else {
            EddyTableModel.Row row = eddyModel.getRow(posicaoEdicao);
            // Writes back the cell data alterar captured, then locks the row again and clears its
            // highlight color.
            for (int i = 0; i < linhaAntiga.getCellCount(); i++) {
                row.setCellData(i, linhaAntiga.getCell(i).getData());
            }
            eddyModel.fireTableDataChanged();
            row.setRowEditable(false);
            row.setRowForeground(null);
            eddyModel.fireTableRowsUpdated(posicaoEdicao, posicaoEdicao);
        }
        alterarStatusGrid(StatusGrid.NAVEGACAO);
    }

    /**
     * Salvar registro
     */
    private void salvar() {
        try {
            // Commits the text being typed into the model before it is read. When no cell is being
            // edited, getCellEditor returns null and the resulting exception is ignored.
            tblPrincipal.getCellEditor().stopCellEditing();
        } catch (Exception e) {
        }

        if (comboExercicio.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this,
                    "Selecione um Exercicio.",
                    "Atenção",
                    JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Uses the entry after the selection, the same exercise preencherGrid filtered on, so the
        // UPDATE targets the row that was loaded.
        String exercicio = Util.extrairStr(((CampoValor) comboExercicio.getItemAt(comboExercicio.getSelectedIndex() + 1)).getId());
        String id_ficha = Util.extrairStr(eddyModel.getValueAt(posicaoEdicao, 0));
        // The cells hold Brazilian number text; once parsed, the doubles are concatenated into the
        // SQL in Java's dot-decimal form.
        double vl_vegetativo = Util.parseBrStrToDouble(Util.extrairStr(eddyModel.getValueAt(posicaoEdicao, 3)));
        double vl_inflacionaria = Util.parseBrStrToDouble(Util.extrairStr(eddyModel.getValueAt(posicaoEdicao, 5)));
        int ficha;
        int ano;
        // Ficha and exercise are parsed to int before going into the SQL. Non-numeric text shows
        // an error and returns with the row still in edit mode.
        try {
            ficha = Integer.parseInt(id_ficha.trim());
            ano = Integer.parseInt(exercicio.trim());
        } catch (NumberFormatException e) {
            Util.erro("Falha ao salvar!", e.getMessage());
            return;
        }
        String sql = "UPDATE CONTABIL_FICHA_RECEITA R \n"
                + "SET R.VL_INFLACIONARIA = " + vl_inflacionaria + " , R.VL_VEGETATIVO  = " + vl_vegetativo + "\n"
                + "WHERE R.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND R.ID_EXERCICIO = " + ano
                + " AND R.ID_FICHA = " + ficha;

        // On failure the row stays editable and the mode stays ALTERACAO, so the user can correct
        // the values and save again or cancel.
        if (acesso.executarSQL(sql) == false) {
            Util.erro("Falha ao salvar!", acesso.getUltimaMensagem());
            return;
        }
        // Derived columns are recomputed only after the database has accepted the new amounts.
        atualizaValoresGrid();
        EddyTableModel.Row row = eddyModel.getRow(posicaoEdicao);
        row.setRowEditable(false);
        row.setRowForeground(null);
        eddyModel.fireTableRowsUpdated(posicaoEdicao, posicaoEdicao);
        alterarStatusGrid(StatusGrid.NAVEGACAO);
    }

    /**
     * Alterar registro
     */
    private void alterar() {
        // Requires a selected row; otherwise it warns and leaves the mode unchanged.
        if (tblPrincipal.getSelectedRow() != -1) {
            posicaoEdicao = tblPrincipal.getSelectedRow();
            EddyTableModel.Row row = eddyModel.getRow(posicaoEdicao);
            // Snapshot for cancelar, taken before the row becomes editable.
            linhaAntiga = new EddyTableModel.Row(row.getCellCount());
            for (int i = 0; i < row.getCellCount(); i++) {
                linhaAntiga.setCellData(i, row.getCell(i).getData());
            }
            // Preloads every editor field with the row's current text, in column order.
            this.edt1.setText(eddyModel.getValueAt(posicaoEdicao, 0).toString());
            this.edt2.setText(eddyModel.getValueAt(posicaoEdicao, 1).toString());
            this.edt3.setText(eddyModel.getValueAt(posicaoEdicao, 2).toString());
            this.edt4.setText(eddyModel.getValueAt(posicaoEdicao, 3).toString());
            this.edt5.setText(eddyModel.getValueAt(posicaoEdicao, 4).toString());
            this.edt6.setText(eddyModel.getValueAt(posicaoEdicao, 5).toString());
            this.edt7.setText(eddyModel.getValueAt(posicaoEdicao, 6).toString());
            this.edt8.setText(eddyModel.getValueAt(posicaoEdicao, 7).toString());
            this.edt9.setText(eddyModel.getValueAt(posicaoEdicao, 8).toString());
            this.edt10.setText(eddyModel.getValueAt(posicaoEdicao, 9).toString());
            // Unlocks and highlights the row, then switches to ALTERACAO, which enables Salvar and
            // Cancelar and disables Alterar.
            row.setRowEditable(true);
            row.setRowForeground(CorTabela.CorAlteracao);
            tblPrincipal.setEditingRow(posicaoEdicao);
            alterarStatusGrid(StatusGrid.ALTERACAO);
            tblPrincipal.requestFocus();
        } else {
            JOptionPane.showMessageDialog(this,
                    "Selecione um item!",
                    "Atenção",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Builds three bands: a title at the top; the print link, exercise selector and table in the
     * center; and the action buttons at the bottom.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlTopo1 = new JPanel();
        jLabel9 = new JLabel();
        jSeparator7 = new JSeparator();
        pnlCentro = new JPanel();
        comboExercicio = new JComboBox<>();
        jLabel6 = new JLabel();
        scrlReceita = new JScrollPane();
        tblMain = new JTable();
        labListagem1 = new EddyLinkLabel();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnFechar = new JButton();
        btnCancelar = new JButton();
        btnSalvar = new JButton();
        btnAlterar = new JButton();

        setLayout(new java.awt.BorderLayout());

        pnlTopo1.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo1.setPreferredSize(new java.awt.Dimension(100, 23));
        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel9.setForeground(new java.awt.Color(0, 102, 51));
        jLabel9.setText("Memória de Calculo - Receitas Municipais");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo1);
        pnlTopo1.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
                pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(jSeparator7, GroupLayout.DEFAULT_SIZE, 646, Short.MAX_VALUE)
                .add(pnlTopoLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel9)
                        .addContainerGap(406, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
                pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                        .add(jLabel9)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        add(pnlTopo1, java.awt.BorderLayout.NORTH);

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));
        comboExercicio.setFont(new java.awt.Font("Dialog", 1, 11));
        comboExercicio.setForeground(new java.awt.Color(255, 0, 0));
        comboExercicio.setName("ID_PORTARIA");
        // Selection changes go through comboExercicioActionPerformed, which does nothing until the
        // constructor has finished.
        comboExercicio.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                comboExercicioActionPerformed(evt);
            }
        });

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel6.setText("Exercício:");

        scrlReceita.setFont(new java.awt.Font("Dialog", 0, 11));

        tblMain.setFont(new java.awt.Font("Dialog", 0, 11));
        tblMain.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        scrlReceita.setViewportView(tblMain);

        labListagem1.setBackground(new java.awt.Color(255, 255, 255));
        // Loaded from the classpath; if the image resource is absent, getResource returns null and
        // the ImageIcon constructor fails here.
        labListagem1.setIcon(new ImageIcon(getClass().getResource("/img/listagem_16.png"))); // NOI18N
        labListagem1.setText("Imprimir Memória de Calculo");
        labListagem1.setFont(new java.awt.Font("Dialog", 0, 10));
        labListagem1.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                labListagem1MouseClicked(evt);
            }
        });

        GroupLayout pnlCentroLayout = new GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
                pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlCentroLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(scrlReceita, GroupLayout.DEFAULT_SIZE, 622, Short.MAX_VALUE)
                                .add(GroupLayout.TRAILING, pnlCentroLayout.createSequentialGroup()
                                        .add(labListagem1, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(LayoutStyle.RELATED, 300, Short.MAX_VALUE)
                                        .add(jLabel6)
                                        .addPreferredGap(LayoutStyle.RELATED)
                                        .add(comboExercicio, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap())
        );
        pnlCentroLayout.setVerticalGroup(
                pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlCentroLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jLabel6)
                                        .add(comboExercicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                                .add(labListagem1, GroupLayout.PREFERRED_SIZE, 17, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(scrlReceita, GroupLayout.DEFAULT_SIZE, 188, Short.MAX_VALUE)
                        .addContainerGap())
        );
        add(pnlCentro, java.awt.BorderLayout.CENTER);

        pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));
        jSeparator5.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator5.setForeground(new java.awt.Color(0, 102, 0));

        btnFechar.setBackground(new java.awt.Color(204, 204, 204));
        btnFechar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnFechar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnFechar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnFechar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        // Cancelar and Salvar start disabled, matching navigation mode before alterarStatusGrid is
        // first called.
        btnCancelar.setEnabled(false);
        btnCancelar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnSalvar.setBackground(new java.awt.Color(204, 204, 204));
        btnSalvar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnSalvar.setMnemonic('m');
        btnSalvar.setText("F7 - Salvar");
        btnSalvar.setEnabled(false);
        btnSalvar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnSalvar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnSalvar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnSalvar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnAlterar.setBackground(new java.awt.Color(204, 204, 204));
        btnAlterar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnAlterar.setMnemonic('A');
        btnAlterar.setText("F4 - Alterar");
        btnAlterar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnAlterar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnAlterar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnAlterar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnAlterarActionPerformed(evt);
            }
        });

        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
                pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 646, Short.MAX_VALUE)
                .add(GroupLayout.TRAILING, pnlBaixoLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(btnAlterar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnSalvar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED, 170, Short.MAX_VALUE)
                        .add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())
        );
        pnlBaixoLayout.setVerticalGroup(
                pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlBaixoLayout.createSequentialGroup()
                        .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(btnFechar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .add(btnAlterar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .add(btnSalvar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        add(pnlBaixo, java.awt.BorderLayout.SOUTH);

    }//GEN-END:initComponents

	private void comboExercicioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_comboExercicioActionPerformed
        // Skipped until the constructor sets mudando_valor. After that, each selection rebuilds
        // the table, which also resets the mode to navigation, and then reloads the rows for the
        // new exercise.
        if (mudando_valor) {
            if (comboExercicio.getSelectedItem() != null) {
                iniciarTabela();
                preencherGrid();
            }
        }
    }//GEN-LAST:event_comboExercicioActionPerformed

	private void btnAlterarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAlterarActionPerformed
        // Same administrator check as the F4 hook, so a hidden button cannot be triggered through
        // its handler by a non-administrator.
        if (Global.administrador) {
            alterar();
        }
    }//GEN-LAST:event_btnAlterarActionPerformed

	private void btnSalvarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        if (Global.administrador) {
            salvar();
        }
    }//GEN-LAST:event_btnSalvarActionPerformed

	private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Unlike the F8 hook, this handler also requires administrator rights.
        if (Global.administrador) {
            cancelar();
        }
    }//GEN-LAST:event_btnCancelarActionPerformed

	private void btnFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        // Closing has no mode check, so an unsaved edit is discarded with the panel.
        fechar();
    }//GEN-LAST:event_btnFecharActionPerformed

    private void labListagem1MouseClicked(MouseEvent evt) {//GEN-FIRST:event_labListagem1MouseClicked
        // Opens the printing dialog with the same database access, centered over this panel.
        DlgMemoriaCalculo dlg = new DlgMemoriaCalculo(acesso);
        dlg.setLocationRelativeTo(this);
        dlg.setVisible(true);
    }//GEN-LAST:event_labListagem1MouseClicked
}
