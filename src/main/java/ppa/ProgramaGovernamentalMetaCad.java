/*
 * Swing panel that lists, inserts, edits and deletes the PPA_INDICADOR rows of one meta in a
 * 17-column editable grid with grouped headers. The constructor builds the widgets and an empty
 * grid; setIdmeta stores the meta id, rebuilds the grid and loads the rows. The grid is in one of
 * three modes held in statusMeta, and only the row at posicaoMeta is edited at a time. salvarMeta
 * writes that row with a prepared INSERT or UPDATE, and cancelarMeta drops or restores it.
 * keysMeta holds each row's ID_INDICADOR in row order, and qtdMeta counts the stored rows.
 */
package ppa;

import componente.Acesso;
import componente.CampoValor;
import componente.ColumnGroup;
import componente.EddyFormattedTextField;
import componente.EddyLinkLabel;
import componente.EddyStatement;
import componente.GroupableTableHeader;
import componente.Util;

import eddydata.modelo.tabela.CorTabela;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultCellEditor;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import orcamento.Global;

public class ProgramaGovernamentalMetaCad extends JPanel {

    /**
     * Database access object passed to the constructor; every query, statement and connection in
     * this panel is obtained from it.
     */
    private Acesso acesso;
    /**
     * Id of the meta whose indicators are shown. It is concatenated into the grid, projeto and
     * uniqueness queries and bound as ID_META on insert.
     */
    private String idMeta;
    /**
     * Checked by iniciarTabelaMeta, where null makes it open a blank insert row; limpar sets it
     * back to null.
     */
    private Integer idIndicador;
    /**
     * Number of stored indicator rows. It is set from the row count in preencherGridMeta,
     * incremented after a successful insert, decremented on removal and reset to 0 by limpar.
     */
    private int qtdMeta;
    /**
     * Static, so all instances share it: digits typed into the action combo accumulate here until
     * a non-digit key runs the search and clears it.
     */
    private static String bufferEditorProjeto = "";
    /**
     * Base grid query without WHERE or ORDER BY, which preencherGridMeta appends. The lei comes
     * from PPA_LEI or, failing that, from PPA_LEIS_ATRELADAS matched on NUM_LEI = I.ID_LEI, and
     * TIPO_LEI falls back to 'PI' when no PPA_LEI row matches. preencherTabela reads the columns
     * by these aliases, so renaming one breaks the load.
     */
    private String gridMetaSql = "SELECT I.NOME, I.UND_MEDIDA, I.RECENTE, I.FUTURO, I.PREV_ANO1, \n"
            + "I.PREV_ANO2, I.PREV_ANO3, I.PREV_ANO4, \n"
            + "COALESCE(L.ID_LEI, A.ID_ATR) AS ID_LEI, COALESCE(L.NUM_LEI, A.NUM_LEI) AS NUM_LEI, \n"
            + "COALESCE(L.TIPO_LEI, 'PI') AS TIPO_LEI, I.QUADRIMESTRE, \n"
            + "I.META_ANO1, I.META_ANO2, \n"
            + "I.META_ANO3, I.META_ANO4, \n"
            + "I.ID_PROJETO, I.ID_PPA, I.ID_ORGAO,\n"
            + "I.ID_INDICADOR, I.ID_META, P.NOME AS PROJETO_NOME, I.TOTAL_META\n"
            + "FROM PPA_INDICADOR i\n"
            + "LEFT JOIN PPA_LEI L ON L.ID_LEI = I.ID_LEI\n"
            + "LEFT JOIN PPA_PROJETO p ON P.ID_PROJETO = I.ID_PROJETO AND P.ID_PPA = I.ID_PPA AND P.ID_ORGAO = I.ID_ORGAO \n"
            + "LEFT JOIN PPA_LEIS_ATRELADAS AS A ON A.NUM_LEI = I.ID_LEI ";
    /**
     * Key column names. Only its length is used, to size the key array stored for a newly inserted
     * row (one element).
     */
    private String[] keyMeta = {"ID_INDICADOR"};

    /**
     * INSERCAO while a new row is typed, ALTERACAO while a stored row is edited, NAVEGACAO
     * otherwise. alterarStatusMeta maps each value to the toolbar's enabled buttons.
     */
    enum StatusGrid {

        INSERCAO, ALTERACAO, NAVEGACAO
    };

    /**
     * Returns the field as held, without any query.
     */
    Integer getIdIndicadorAtual() {
        return idIndicador;
    }

    public int getQtdMeta() {
        return qtdMeta;
    }

    /**
     * The id must be stored before iniciarTabelaMeta runs, because the projeto combo query there
     * filters on it. The grid is then rebuilt from scratch and filled. Any exception from either
     * step is shown by Util.erro and not rethrown.
     */
    void setIdmeta(String idMeta) {
        this.idMeta = idMeta;
        try {
            iniciarTabelaMeta();
            preencherGridMeta();
        } catch (Exception ex) {
            Util.erro("Falha ao preencher indicadores.", ex);
        }
    }

    /**
     * Clears the model's data vector directly and adds one empty Vector row, so the grid shows a
     * single blank line. keysMeta, posicaoMeta and statusMeta are left untouched.
     */
    public void limpar() {
        DefaultTableModel mdl = (DefaultTableModel) tblMeta.getModel();
        mdl.getDataVector().removeAllElements();
        mdl.addRow(new Vector());
        idIndicador = null;
        qtdMeta = 0;
    }

    /**
     * Builds a new JTable and model every call, attaches the shared editors, refills the three
     * combos, adds grouped headers and only then shows the table. Column order: 0 name, 1 unit,
     * 2-3 recent/future index, 4-7 forecast per PPA year, 8 lei, 9 quadrimestre, 10-13 indicator
     * per exercise, 14 total, 15 action, 16 ID_INDICADOR. Every index used elsewhere in this class
     * follows this order.
     */
    private void iniciarTabelaMeta() {
        // getExercicios returns null when the PPA years cannot be read; indexing it below then
        // throws NullPointerException, which setIdmeta catches and reports.
        int[] exericios = getExercicios();
        StatusGrid statusMeta = this.statusMeta;
        // alterarStatusMeta only touches the toolbar labels, so it can run before tblMeta is
        // replaced. Setting NAVEGACAO here also keeps inserirMeta, called further down, from
        // cancelling a row of the old model.
        alterarStatusMeta(StatusGrid.NAVEGACAO);
        // The header is made a GroupableTableHeader so the cast before addColumnGroup further down
        // holds.
        tblMeta = new JTable() {
            @Override
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };

        tblMeta.setFont(new Font("Dialog", Font.PLAIN, 13));
        tblMeta.setRowHeight(25);

        // A fresh model discards all rows of the previous grid; preencherGridMeta refills it.
        eddyModelMeta = new EddyTableModel();

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Indicador");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("U. medida");
        c.setAlign(SwingConstants.CENTER);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Recente");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Futuro");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);
        c = new EddyTableModel.Column();
        // Columns 4-7 are titled with the four PPA years in the order ANO1 to ANO4.
        c.setColumn(exericios[0]);
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn(exericios[1]);
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn(exericios[2]);
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn(exericios[3]);
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Lei");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Quad.");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        // The same four years title columns 10-13, which the "Indicadores por exercícios" group
        // spans.
        c.setColumn(exericios[0]);
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn(exericios[1]);
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn(exericios[2]);
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn(exericios[3]);
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Total");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        //Aqui vai o combo com as Ações
        c = new EddyTableModel.Column();
        c.setColumn("Ação");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        c = new EddyTableModel.Column();
        // Holds ID_INDICADOR as text for display. No custom editor is registered for it below, and
        // saves use keysMeta rather than this cell.
        c.setColumn("ID");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(java.sql.Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        tblMeta.setModel(eddyModelMeta);
        // One width per column, 17 in all. Adding a column without adding a width makes the loop
        // below throw ArrayIndexOutOfBoundsException.
        int[] tamanhoColunas = {280, 90, 90, 90, 70, 70, 70, 70, 165, 65, 70, 70, 70, 70, 70, 400, 50};

        for (int i = 0; i < tblMeta.getColumnModel().getColumnCount(); i++) {
            tblMeta.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblMeta.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }

        // Each editor is a single final field shared by all rows of its column. That is why the
        // focus listener below can read the exercise fields' current text directly.
        tblMeta.getColumnModel().getColumn(0).setCellEditor(new DefaultCellEditor(editorIndicador));
        tblMeta.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(editorUndMedida));
        tblMeta.getColumnModel().getColumn(2).setCellEditor(new DefaultCellEditor(editorRecente));
        tblMeta.getColumnModel().getColumn(3).setCellEditor(new DefaultCellEditor(editorFuturo));
        tblMeta.getColumnModel().getColumn(4).setCellEditor(new DefaultCellEditor(editorPrevAno1));
        tblMeta.getColumnModel().getColumn(5).setCellEditor(new DefaultCellEditor(editorPrevAno2));
        tblMeta.getColumnModel().getColumn(6).setCellEditor(new DefaultCellEditor(editorPrevAno3));
        tblMeta.getColumnModel().getColumn(7).setCellEditor(new DefaultCellEditor(editorPrevAno4));
        tblMeta.getColumnModel().getColumn(8).setCellEditor(new DefaultCellEditor(editorLei));
        tblMeta.getColumnModel().getColumn(9).setCellEditor(new DefaultCellEditor(editorQuadr));
        tblMeta.getColumnModel().getColumn(10).setCellEditor(new DefaultCellEditor(editorIndAno1));
        tblMeta.getColumnModel().getColumn(11).setCellEditor(new DefaultCellEditor(editorIndAno2));
        tblMeta.getColumnModel().getColumn(12).setCellEditor(new DefaultCellEditor(editorIndAno3));
        tblMeta.getColumnModel().getColumn(13).setCellEditor(new DefaultCellEditor(editorIndAno4));
        tblMeta.getColumnModel().getColumn(14).setCellEditor(new DefaultCellEditor(editorTotal));
        tblMeta.getColumnModel().getColumn(15).setCellEditor(new DefaultCellEditor(editorProjeto));

        // Editors take the table's font so text being typed matches the rendered cells.
        editorIndicador.setFont(tblMeta.getFont());
        editorUndMedida.setFont(tblMeta.getFont());
        editorRecente.setFont(tblMeta.getFont());
        editorFuturo.setFont(tblMeta.getFont());
        editorPrevAno1.setFont(tblMeta.getFont());
        editorPrevAno2.setFont(tblMeta.getFont());
        editorPrevAno3.setFont(tblMeta.getFont());
        editorPrevAno4.setFont(tblMeta.getFont());
        editorLei.setFont(tblMeta.getFont());
        editorQuadr.setFont(tblMeta.getFont());
        editorIndAno1.setFont(tblMeta.getFont());
        editorIndAno2.setFont(tblMeta.getFont());
        editorIndAno3.setFont(tblMeta.getFont());
        editorIndAno4.setFont(tblMeta.getFont());
        editorTotal.setFont(tblMeta.getFont());
        editorProjeto.setFont(tblMeta.getFont());

//  localizar combobox
        JComboBox.KeySelectionManager manager = new JComboBox.KeySelectionManager() {
            @Override
            public int selectionForKey(char aKey, ComboBoxModel aModel) {
                System.out.println(aKey);
                if (Util.isNumeric("" + aKey) == true) {
                    bufferEditorProjeto = bufferEditorProjeto + aKey;
                } else {
                    Util.buscarItemCombo(bufferEditorProjeto, editorProjeto);
                    bufferEditorProjeto = "";
                }
                return -1;
            }
        };
        editorProjeto.setKeySelectionManager(manager);

        // When the fourth exercise field loses focus in insert mode, the total in column 14 is
        // recomputed. Edits made in ALTERACAO keep the old total.
        editorIndAno4.addFocusListener(new FocusAdapter() {
            @Override
            public void focusLost(FocusEvent evt) {
                if (ProgramaGovernamentalMetaCad.this.statusMeta == StatusGrid.INSERCAO) {
                    // Sums the text of the four exercise editors, not the model, so values still
                    // uncommitted in their editors count. Values 1, 2, 0 and 4 give 7, formatted
                    // by Util.parseSqlToBrFloat and written at posicaoMeta.
                    eddyModelMeta.setValueAt(Util.parseSqlToBrFloat(Util.parseBrStrToDouble(editorIndAno1.getText()) + Util.parseBrStrToDouble(editorIndAno2.getText()) + Util.parseBrStrToDouble(editorIndAno3.getText()) + Util.parseBrStrToDouble(editorIndAno4.getText())), posicaoMeta, 14);
                    eddyModelMeta.fireTableDataChanged();
                }
            }
        });

        // Combos are refilled on every rebuild; preencherComboLei also refreshes the "PPA Vigente"
        // label.
        preencherComboLei();
        preencherComboQuadr();
        preencherComboProjeto();

        // The model is empty at this point, so the row inserirMeta adds is row 0.
        if (idIndicador == null) {
            inserirMeta();
        }

        //Adiconar cabeçalho agrupado
        TableColumnModel cm = tblMeta.getColumnModel();
        // "Índice" spans columns 2-3, the forecast group spans 4-7 and the exercise group spans
        // 10-13; columns 0-1, 8-9 and 14-16 stay ungrouped.
        ColumnGroup g_1 = new ColumnGroup("Índice");
        g_1.add(cm.getColumn(2));
        g_1.add(cm.getColumn(3));

        ColumnGroup g_2 = new ColumnGroup("Previsão da evolução dos indicadores");
        g_2.add(cm.getColumn(4));
        g_2.add(cm.getColumn(5));
        g_2.add(cm.getColumn(6));
        g_2.add(cm.getColumn(7));

        ColumnGroup g_3 = new ColumnGroup("Indicadores por exercícios");
        g_3.add(cm.getColumn(10));
        g_3.add(cm.getColumn(11));
        g_3.add(cm.getColumn(12));
        g_3.add(cm.getColumn(13));

        GroupableTableHeader header = (GroupableTableHeader) tblMeta.getTableHeader();
        header.addColumnGroup(g_1);
        header.addColumnGroup(g_2);
        header.addColumnGroup(g_3);

        // The scroll pane keeps showing the previous table until this line swaps in the new one.
        scrlMeta.setViewportView(tblMeta);

        // The field is set directly, so the toolbar keeps whatever the last alterarStatusMeta call
        // set, such as INSERCAO from inserirMeta above.
        StatusGrid statusAnterior = this.statusMeta;
        this.statusMeta = StatusGrid.NAVEGACAO;
    }

    /**
     * Reads ANO1 to ANO4 of the PPA in Global.ppa. next() is called without checking its result.
     * With no row, getInt throws, the catch shows the error and null is returned instead of the
     * four-element array.
     */
    private int[] getExercicios() {
        ResultSet qry = acesso.getQuery("SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa);
        try {
            qry.next();
            int[] exercicios = {0, 0, 0, 0};
            exercicios[0] = qry.getInt(1);
            exercicios[1] = qry.getInt(2);
            exercicios[2] = qry.getInt(3);
            exercicios[3] = qry.getInt(4);
            return exercicios;
        } catch (Exception e) {
            Util.erro("Falha ao obter anos do PPA. ", e);
        }
        return null;
    }

    /**
     * Widgets are created first because iniciarTabelaMeta uses the toolbar labels and scroll pane,
     * and acesso is stored before it because its queries need it. idMeta is still null here, so
     * the projeto query is built with the text null in its WHERE clause. setIdmeta later rebuilds
     * the grid with the real id.
     */
    public ProgramaGovernamentalMetaCad(Acesso acesso) {

        initComponents();
        this.acesso = acesso;
        qtdMeta = 0;
        iniciarTabelaMeta();
    }

    /**
     * Lists the leis linked to the current PPA and organ, highest NUM_LEI first. Each item shows
     * "NUM_LEI - tipo" and carries the raw NUM_LEI as its id, which salvarMeta converts to ID_LEI.
     */
    private void preencherComboLei() {
        editorLei.removeAllItems();
        preencherPPAVigente();
        String sql = "SELECT P.NUM_LEI, I.TIPO_LEI, I.ID_LEI \n"
                + "FROM PPA_LEIS_ATRELADAS AS P \n"
                + "INNER JOIN PPA_LEI AS I ON I.ID_LEI = P.ID_LEI_PPA \n"
                + "WHERE P.ID_PPA = " + Global.ppa + "\n"
                + "AND P.ID_ORGAO = " + Global.Orgao.id + "\n"
                + "ORDER BY NUM_LEI desc";
        try {
            ResultSet qry = acesso.getQuery(sql);
            while (qry.next()) {
                editorLei.addItem(new CampoValor(qry.getString(1) + " - " + Global.getTipoLei(qry.getString(2)), qry.getString(1)));
            }
        } catch (Exception e) {
            Util.erro("Falha ao obter Lei. ", e);
        }
    }

    /**
     * Rows come in descending NUM_LEI order and each one overwrites the label, so the label ends
     * with the masked NUM_LEI of the last row read. With no rows, or when the query fails, the
     * label keeps its previous text.
     */
    private void preencherPPAVigente() {
        String sql = "SELECT ID_LEI, NUM_LEI \n"
                + "FROM PPA_LEI \n"
                + "WHERE ID_PPA = " + Global.ppa + "\n"
                + "ORDER BY NUM_LEI desc";
        try {
            ResultSet qry = acesso.getQuery(sql);
            while (qry.next()) {
                txtPPA.setText(Util.mascarar("####/####", qry.getString(2)));
            }
        } catch (Exception e) {
            Util.erro("Falha ao obter PPA. ", e);
        }
    }

    /**
     * Four fixed choices, "0" to "3", stored as strings; salvarMeta converts the chosen one with
     * Util.extrairInteiro.
     */
    private void preencherComboQuadr() {
        editorQuadr.removeAllItems();
        editorQuadr.addItem("0");
        editorQuadr.addItem("1");
        editorQuadr.addItem("2");
        editorQuadr.addItem("3");
    }

    /**
     * First finds the organ of the unit that owns the current meta (PPA_META joined to
     * PPA_UNIDADE). When no organ is found the combo stays empty. Otherwise it lists that organ's
     * projects in the current PPA, ordered numerically so "10" follows "9". Each item's id is the
     * three-part key {ID_PROJETO, ID_PPA, ID_ORGAO}, which isUnico and salvarMeta read back with
     * getMultId.
     */
    private void preencherComboProjeto() {
        String sql = "select U.ID_ORGAO \n"
                + "from PPA_META M\n"
                + "inner join PPA_UNIDADE U on U.ID_UNIDADE = M.ID_UNIDADE and\n"
                + "   U.ID_PPA = M.ID_PPA\n"
                + "where M.ID_META = " + idMeta;
        String id_orgao = acesso.getPrimeiroValorStr(acesso.getEddyConexao(), sql);
        editorProjeto.removeAllItems();
        if (id_orgao != null) {
            sql = "SELECT ID_PROJETO, NOME, ID_PPA, ID_ORGAO \n"
                    + "FROM PPA_PROJETO \n"
                    + "WHERE ID_PPA = " + Global.ppa + " AND ID_ORGAO = " + Util.quotarStr(id_orgao) + "\n"
                    + "order by cast( ID_PROJETO as INTEGER)";
            ResultSet qry = acesso.getQuery(sql);
            try {
                while (qry.next()) {
                    String chaveProjeto[] = {qry.getString(1), qry.getString(3), qry.getString(4)};
                    editorProjeto.addItem(new CampoValor(qry.getString(1) + " - " + qry.getString(2), chaveProjeto));
                }
            } catch (Exception e) {
                Util.erro("Falha ao obter projetos.", e);
            }
        }
    }

    /**
     * The query runs twice: getVector only supplies the row count, and preencherTabela runs it
     * again to fill the model. keysMeta is replaced only when rows exist. qtdMeta takes the count,
     * and an empty result opens an insert row so the grid always has a line to type in.
     */
    private void preencherGridMeta() {
        eddyModelMeta.clearRows();
        StatusGrid statusMeta = this.statusMeta;
        this.statusMeta = StatusGrid.NAVEGACAO;

        // -1 marks that no row is being edited right after a reload.
        posicaoMeta = -1;
        String sql = gridMetaSql + "\n"
                + "WHERE I.ID_META = " + idMeta + "\n"
                + "ORDER BY I.ID_INDICADOR";
        Vector qry = acesso.getVector(sql);

        if (qry.size() > 0) {
            keysMeta = new Vector();
            preencherTabela(sql);
            StatusGrid statusAtual = this.statusMeta;
            alterarStatusMeta(StatusGrid.NAVEGACAO);
        }
        qtdMeta = qry.size();
        if (eddyModelMeta.getRowCount() == 0) {
            inserirMeta();
        }

    }

    /**
     * Counts indicators of other metas that use the same action key as column 15 of the edited
     * row, and returns true only when that count is 0. A failed query or an empty result gives
     * false, which blocks the save. The parameter shadows the field; salvarMeta passes the field.
     * Column 15 must hold a CampoValor, which salvarMeta checks before calling.
     */
    private boolean isUnico(String idMeta) {
        String chaveProjeto[] = ((CampoValor) tblMeta.getValueAt(posicaoMeta, 15)).getMultId();
        String sql = "select COUNT(1)\n"
                + "from PPA_INDICADOR I\n"
                + "WHERE I.ID_META <> " + idMeta + "\n"
                + "and I.ID_PROJETO = " + Util.quotarStr(chaveProjeto[0]) + "\n"
                + "AND I.ID_PPA = " + chaveProjeto[1] + "\n"
                + "AND I.ID_ORGAO = " + Util.quotarStr(chaveProjeto[2]);
        ResultSet qry = acesso.getQuery(sql);
        try {
            if (qry.next()) {
                if (qry.getInt(1) == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            Util.erro("Falha ao validar Ação", e);
        }
        return false;
    }

    /**
     * Writes each result row at index i counted from 0, so the model must be empty beforehand;
     * preencherGridMeta clears it first. Each row also appends its ID_INDICADOR to keysMeta in the
     * same order, keeping row index and key aligned. Only SQLException is caught.
     */
    private void preencherTabela(String sql) {
        try {
            System.out.println(sql);
            ResultSet rs = acesso.getQuery(sql);
            int i = 0;
            while (rs.next()) {
                eddyModelMeta.addRow();
                eddyModelMeta.setValueAt(rs.getString("NOME"), i, 0);
                eddyModelMeta.setValueAt(rs.getString("UND_MEDIDA"), i, 1);
                eddyModelMeta.setValueAt(rs.getString("RECENTE"), i, 2);
                eddyModelMeta.setValueAt(rs.getString("FUTURO"), i, 3);
                eddyModelMeta.setValueAt(rs.getString("PREV_ANO1"), i, 4);
                eddyModelMeta.setValueAt(rs.getString("PREV_ANO2"), i, 5);
                eddyModelMeta.setValueAt(rs.getString("PREV_ANO3"), i, 6);
                eddyModelMeta.setValueAt(rs.getString("PREV_ANO4"), i, 7);
                // The lei cell's id is NUM_LEI passed through the ####/#### mask. salvarMeta
                // strips the slash again, so combo items, whose id is unmasked, and loaded cells
                // give the same ID_LEI.
                if (rs.getString("NUM_LEI") != null) {
                    eddyModelMeta.setValueAt(new CampoValor(rs.getString("NUM_LEI") + " - " + Global.getTipoLei(rs.getString("TIPO_LEI")), Util.mascarar("####/####", rs.getString("NUM_LEI"))), i, 8);
                }
                eddyModelMeta.setValueAt(rs.getInt("QUADRIMESTRE"), i, 9);
                eddyModelMeta.setValueAt(rs.getString("META_ANO1"), i, 10);
                eddyModelMeta.setValueAt(rs.getString("META_ANO2"), i, 11);
                eddyModelMeta.setValueAt(rs.getString("META_ANO3"), i, 12);
                eddyModelMeta.setValueAt(rs.getString("META_ANO4"), i, 13);
                eddyModelMeta.setValueAt(rs.getString("TOTAL_META"), i, 14);
                // The action cell is filled only when all three key parts are present and ID_PPA
                // is not 0. Otherwise it stays null, which salvarMeta saves as no action.
                if (rs.getString("ID_PROJETO") != null && rs.getInt("ID_PPA") != 0 && rs.getString("ID_ORGAO") != null) {
                    String chaveProjeto[] = {rs.getString("ID_PROJETO"), rs.getString("ID_PPA"), rs.getString("ID_ORGAO")};
                    eddyModelMeta.setValueAt(new CampoValor(rs.getString("ID_PROJETO") + "- " + rs.getString("PROJETO_NOME"), chaveProjeto), i, 15);
                }
                eddyModelMeta.setValueAt(rs.getString("ID_INDICADOR"), i, 16);
                keysMeta.add(new String[]{rs.getString("ID_INDICADOR")});
                i++;
            }
            eddyModelMeta.fireTableDataChanged();
        } catch (SQLException ex) {
            Util.erro("Falhao executar sql", ex);
        }
    }

    /**
     * An open insert or edit is cancelled first, so at most one row is ever in edit mode. The new
     * row goes at the end: with 3 rows, posicaoMeta becomes 3. Clearing the three combo selections
     * makes their editors start with no choice for the blank row.
     */
    private void inserirMeta() {
        if (statusMeta != StatusGrid.NAVEGACAO) {
            cancelarMeta();
        }
        EddyTableModel.Row row = eddyModelMeta.addRow();

        posicaoMeta = eddyModelMeta.getRowCount() - 1;

        eddyModelMeta.fireTableRowsInserted(posicaoMeta, posicaoMeta);
        row.setRowEditable(true);
        row.setRowForeground(CorTabela.CorInsercao);
        tblMeta.setRowSelectionInterval(posicaoMeta, posicaoMeta);

        tblMeta.setEditingRow(posicaoMeta);
        statusMeta = StatusGrid.INSERCAO;
        alterarStatusMeta(StatusGrid.INSERCAO);
        editorIndicador.requestFocus();
        tblMeta.requestFocus();
        editorLei.setSelectedIndex(-1);
        editorQuadr.setSelectedIndex(-1);
        editorProjeto.setSelectedIndex(-1);
    }

    /**
     * Saves the row at posicaoMeta according to statusMeta. Checks run in order: lei,
     * quadrimestre, action (only when Global.utilizarIndExercicio is true), name, unit, recent
     * index, future index and then action uniqueness. The first failure shows an alert and
     * returns, leaving the row in edit mode.
     */
    private void salvarMeta() {
        try {
            // Commits the value in an open cell editor to the model before validating. With no
            // cell being edited, getCellEditor returns null and the resulting exception is
            // swallowed.
            tblMeta.getCellEditor().stopCellEditing();
        } catch (Exception e) {
        }

        if (tblMeta.getValueAt(posicaoMeta, 8) == null) {
            Util.mensagemAlerta("Selecione uma Lei!");
            return;
        }
        if (tblMeta.getValueAt(posicaoMeta, 9) == null) {
            Util.mensagemAlerta("Selecione um quadrimestre!");
            return;
        }

        // When Global.utilizarIndExercicio is false, the action is not required; the row is then
        // saved with no ID_PROJETO, ID_PPA and ID_ORGAO.
        if (Global.utilizarIndExercicio == true && tblMeta.getValueAt(posicaoMeta, 15) == null) {
            Util.mensagemAlerta("Selecione uma Ação!");
            return;
        } else if ((tblMeta.getValueAt(posicaoMeta, 0) == null) || ((tblMeta.getValueAt(posicaoMeta, 0).toString()).trim().isEmpty())) {
            Util.mensagemAlerta("Digite um indicador");
            return;
        } else if ((tblMeta.getValueAt(posicaoMeta, 1) == null) || ((tblMeta.getValueAt(posicaoMeta, 1).toString()).trim().isEmpty())) {
            Util.mensagemAlerta("Digite uma Und. Medida");
            return;
        } else if ((tblMeta.getValueAt(posicaoMeta, 2) == null) || ((tblMeta.getValueAt(posicaoMeta, 2).toString()).trim().isEmpty())) {
            Util.mensagemAlerta("Digite um Índice Recente");
            return;
        } else if ((tblMeta.getValueAt(posicaoMeta, 3) == null) || ((tblMeta.getValueAt(posicaoMeta, 3).toString()).trim().isEmpty())) {
            Util.mensagemAlerta("Digite um Índice Futuro");
            return;
        } else if (Global.utilizarIndExercicio == true && isUnico(idMeta) == false) {
            Util.mensagemAlerta("Indicador já cadastrado para outro programa!");
            return;
        }

        String sql = null;
        // JTable.getValueAt takes view column indices, so these numbers match the model only while
        // columns stay in their built order.
        String nome = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 0));
        String undMedida = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 1));
        String recente = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 2));
        String futuro = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 3));
        String prevAno1 = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 4));
        String prevAno2 = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 5));
        String prevAno3 = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 6));
        String prevAno4 = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 7));
        // The slash is removed before conversion, so a masked id "1234/5678" and a raw id
        // "12345678" both give 12345678.
        int idLei = Util.extrairInteiro((((CampoValor) tblMeta.getValueAt(posicaoMeta, 8)).getId()).replace("/", ""));
        //pegar os números de idlei destrinchando a combo
        int quadrimestre = Util.extrairInteiro(tblMeta.getValueAt(posicaoMeta, 9));
        String metaAno1 = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 10));
        String metaAno2 = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 11));
        String metaAno3 = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 12));
        String metaAno4 = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 13));
        String totalMeta = Util.extrairStr(tblMeta.getValueAt(posicaoMeta, 14));
        // With no action chosen, a three-null array makes ID_PROJETO, ID_PPA and ID_ORGAO save as
        // NULL.
        String chaveProjeto[] = tblMeta.getValueAt(posicaoMeta, 15) == null ? new String[3] : ((CampoValor) tblMeta.getValueAt(posicaoMeta, 15)).getMultId();
        String idProjeto = chaveProjeto[0];
        Integer idPpa = chaveProjeto[1] == null ? null : Integer.valueOf(chaveProjeto[1]);
        String idOrgao = chaveProjeto[2];

        if (statusMeta == StatusGrid.INSERCAO) {

            // The new key is MAX(ID_INDICADOR)+1 read in a separate query before the INSERT.
            int newIdIndicador = getIdIndicador();

            // Twenty placeholders; the set calls below must follow this column order exactly.
            sql = "INSERT INTO PPA_INDICADOR (NOME, UND_MEDIDA, RECENTE, FUTURO, PREV_ANO1,\n"
                    + "PREV_ANO2, PREV_ANO3, PREV_ANO4, ID_LEI, QUADRIMESTRE,\n"
                    + "META_ANO1, META_ANO2, META_ANO3, META_ANO4, ID_PROJETO, ID_PPA, ID_ORGAO, \n"
                    + "ID_INDICADOR, ID_META, TOTAL_META) VALUES ("
                    + "?, ?, ?, ?, ?, "
                    + "?, ?, ?, ?, ?, "
                    + "?, ?, ?, ?, ?, ?, ?, "
                    + "?, ?, ?)";

            System.out.println("SQL para inserir: " + sql);
            try (PreparedStatement ps = acesso.getEddyConexao().prepareStatement(sql)) {
                ps.setString(1, nome);
                ps.setString(2, undMedida);
                ps.setString(3, recente);
                ps.setString(4, futuro);
                ps.setString(5, prevAno1);
                ps.setString(6, prevAno2);
                ps.setString(7, prevAno3);
                ps.setString(8, prevAno4);
                ps.setInt(9, idLei);
                ps.setInt(10, quadrimestre);
                ps.setString(11, metaAno1);
                ps.setString(12, metaAno2);
                ps.setString(13, metaAno3);
                ps.setString(14, metaAno4);
                ps.setString(15, idProjeto);
                // setObject with Types.INTEGER lets a null ID_PPA be bound as SQL NULL, which
                // setInt cannot do.
                ps.setObject(16, idPpa, Types.INTEGER);
                ps.setString(17, idOrgao);
                ps.setInt(18, newIdIndicador);
                ps.setString(19, idMeta);
                ps.setString(20, totalMeta);
                ps.execute();
                // qtdMeta and keysMeta change only after execute() succeeds. On failure the row
                // stays in the grid in insert mode.
                qtdMeta++;
                String chave[] = new String[keyMeta.length];

                chave[0] = newIdIndicador + "";
                // The key goes in at the new row's index, the last one for a row made by
                // inserirMeta, so keysMeta stays aligned with the grid.
                keysMeta.add(posicaoMeta, chave);
            } catch (SQLException ex) {
                // Returning here skips the reset below, so the row stays editable in INSERCAO and
                // can be corrected and saved again.
                Util.erro("Falha ao salvar Meta!", acesso.getUltimaMensagem());
                return;
            }

        } else if (statusMeta == StatusGrid.ALTERACAO) {

            // The key comes from keysMeta, not from column 16, so the WHERE clause matches the row
            // as it was loaded.
            String chave[] = (String[]) keysMeta.get(posicaoMeta);

            sql = "UPDATE PPA_INDICADOR SET\n"
                    + "NOME = ?, \n"
                    + "UND_MEDIDA = ?, \n"
                    + "RECENTE = ?, \n"
                    + "FUTURO = ?, \n"
                    + "PREV_ANO1 = ?, \n"
                    + "PREV_ANO2 = ?, \n"
                    + "PREV_ANO3 = ?, \n"
                    + "PREV_ANO4 = ?, \n"
                    + "ID_LEI = ?, \n"
                    + "QUADRIMESTRE = ?, \n"
                    + "META_ANO1 = ?, \n"
                    + "META_ANO2 = ?, \n"
                    + "META_ANO3 = ?, \n"
                    + "META_ANO4 = ?, \n"
                    + "TOTAL_META = ?, \n"
                    + "ID_PROJETO = ?, \n"
                    + "ID_PPA = ?, \n"
                    + "ID_ORGAO = ?"
                    + "\nWHERE ID_INDICADOR = ?";

            keysMeta.set(posicaoMeta, chave);
            System.out.println("SQL para alterar: " + sql);
            try (PreparedStatement ps = acesso.getEddyConexao().prepareStatement(sql)) {
                ps.setString(1, nome);
                ps.setString(2, undMedida);
                ps.setString(3, recente);
                ps.setString(4, futuro);
                ps.setString(5, prevAno1);
                ps.setString(6, prevAno2);
                ps.setString(7, prevAno3);
                ps.setString(8, prevAno4);
                ps.setInt(9, idLei);
                ps.setInt(10, quadrimestre);
                ps.setString(11, metaAno1);
                ps.setString(12, metaAno2);
                ps.setString(13, metaAno3);
                ps.setString(14, metaAno4);
                // In the UPDATE, TOTAL_META is parameter 15, unlike the INSERT where it comes
                // last; each statement's numbering follows its own SQL text.
                ps.setString(15, totalMeta);
                ps.setString(16, idProjeto);
                ps.setObject(17, idPpa, Types.INTEGER);
                ps.setString(18, idOrgao);
                ps.setString(19, chave[0]);
                ps.execute();
            } catch (SQLException ex) {
                // The error is shown but the method goes on to the reset below.
                Util.erro("Falha ao salvar Meta!", ex);
            }

        }

        // This runs even if the UPDATE failed, so an altered row always returns to read-only navigation.
        EddyTableModel.Row row = eddyModelMeta.getRow(posicaoMeta);
        row.setRowEditable(false);
        row.setRowBackground(null);
        row.setRowForeground(null);
        eddyModelMeta.fireTableRowsUpdated(posicaoMeta, posicaoMeta);

        // Back to navigation: the toolbar offers insert, alter and remove again.
        statusMeta = StatusGrid.NAVEGACAO;
        alterarStatusMeta(StatusGrid.NAVEGACAO);
    }

    /**
     * COALESCE makes an empty table yield 1; a highest id of 41 yields 42. Any exception is
     * swallowed and 0 is returned.
     */
    private int getIdIndicador() {
        int id = 0;

        String sql = "SELECT COALESCE(MAX(ID_INDICADOR), 0) + 1 \n"
                + "FROM PPA_INDICADOR";
        ResultSet qry = acesso.getQuery(sql);
        try {
            if (qry.next()) {
                id = qry.getInt(1);
            }
        } catch (Exception e) {
        }
        return id;
    }

    /**
     * Needs a selected row, which also becomes posicaoMeta. Every cell's data is copied into
     * linhaAntigaMeta before editing starts, so cancelarMeta and removerMeta can restore the row.
     * Without a selection only a warning dialog is shown.
     */
    private void alterarMeta() {
        if (tblMeta.getSelectedRow() != -1) {
            EddyTableModel.Row row = eddyModelMeta.getRow(posicaoMeta = tblMeta.getSelectedRow());
            linhaAntigaMeta = new EddyTableModel.Row(row.getCellCount());
            for (int i = 0; i < row.getCellCount(); i++) {
                linhaAntigaMeta.setCellData(i, row.getCell(i).getData());
            }
            row.setRowEditable(true);

            row.setRowForeground(CorTabela.CorAlteracao);
            tblMeta.setEditingRow(posicaoMeta);
            StatusGrid statusAnterior = statusMeta;
            statusMeta = StatusGrid.ALTERACAO;
            alterarStatusMeta(StatusGrid.ALTERACAO);
            tblMeta.requestFocus();
        } else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * editCellAt stops any active cell editor before rejecting the invalid cell, so no editor
     * stays on a row about to be removed or restored. In ALTERACAO the snapshot is copied back; in
     * any other mode the row at posicaoMeta is removed. Cancelling the only blank insert row
     * empties the grid, so a new insert row is opened.
     */
    private void cancelarMeta() {
        tblMeta.editCellAt(-1, -1);
        if (statusMeta != StatusGrid.ALTERACAO) {
            eddyModelMeta.removeRow(posicaoMeta); // Remove OBJ modelo 
        } else {
            EddyTableModel.Row row = eddyModelMeta.getRow(posicaoMeta);
            for (int i = 0; i < linhaAntigaMeta.getCellCount(); i++) {
                row.setCellData(i, linhaAntigaMeta.getCell(i).getData());
            }

            eddyModelMeta.fireTableDataChanged();
            row.setRowEditable(false);
            row.setRowForeground(null);
            eddyModelMeta.fireTableRowsUpdated(posicaoMeta, posicaoMeta);

        }

        statusMeta = StatusGrid.NAVEGACAO;
        alterarStatusMeta(StatusGrid.NAVEGACAO);

        if (eddyModelMeta.getRowCount() == 0) {
            inserirMeta();
        }
    }

    /**
     * With a row being inserted or edited, nothing in the database changes and the edited row is
     * dropped or restored as in cancelarMeta. In navigation the selected row is deleted after
     * confirmation, unless PPA_ACAO rows still reference it. Unlike cancelarMeta, an emptied grid
     * gets no new insert row here.
     */
    private void removerMeta() {
        if (tblMeta.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        } else {
            if (statusMeta == StatusGrid.INSERCAO || statusMeta == StatusGrid.ALTERACAO) {
                // em edição: nada é removido do banco
            } else {
                String opcoes[] = {"Sim", "Não"};
                // The custom options make "Sim", at index 0, equal YES_OPTION. Choosing "Não" or
                // closing the dialog (CLOSED_OPTION, -1) aborts.
                if (JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) != JOptionPane.YES_OPTION) {
                    return;
                }
                // posicaoMeta becomes the selected row, so keysMeta and the model are both
                // addressed by it.
                String chave[] = (String[]) keysMeta.get(posicaoMeta = tblMeta.getSelectedRow());

                // Any linked action blocks the delete; the alert lists their ID_PROJETO values,
                // one per line.
                String acoes = getAcoes(chave[0]);
                if (!acoes.isEmpty()) {
                    Util.mensagemAlerta("Existe ação(ões) cadastrada para esse indicador. Ação(ões): " + acoes);
                    return;
                }

                String sql = "DELETE FROM PPA_INDICADOR WHERE ID_INDICADOR = " + chave[0];
                System.out.println("SQL para remover Meta: " + sql);
                try {
                    EddyStatement stmt = acesso.createEddyStatement();
                    stmt.executeUpdate(sql);
                } catch (SQLException ex) {
                    Util.erro("Falha ao remover indicador!", ex);
                }
                // Counter and key list shrink together with the model row removed below.
                qtdMeta--;
                // mantém as chaves alinhadas com as linhas da tabela
                keysMeta.remove(posicaoMeta);
            }
            tblMeta.editCellAt(-1, -1);

            // In navigation or insert mode the row is removed from the model. In ALTERACAO the
            // edited row gets its snapshot back, and posicaoMeta there is the edited row, not
            // necessarily the selected one.
            if (statusMeta != StatusGrid.ALTERACAO) {
                eddyModelMeta.removeRow(posicaoMeta);
            } else {
                EddyTableModel.Row row = eddyModelMeta.getRow(posicaoMeta);
                for (int i = 0; i < linhaAntigaMeta.getCellCount(); i++) {
                    row.setCellData(i, linhaAntigaMeta.getCell(i).getData());
                }
                eddyModelMeta.fireTableDataChanged();
                row.setRowEditable(false);
                row.setRowForeground(null);
                eddyModelMeta.fireTableRowsUpdated(posicaoMeta, posicaoMeta);
            }

            statusMeta = StatusGrid.NAVEGACAO;
            alterarStatusMeta(StatusGrid.NAVEGACAO);
        }
    }

    /**
     * Concatenates the ID_PROJETO of every PPA_ACAO row that references the indicator, each
     * followed by a newline; an empty string means none. If the query fails, the error is shown
     * and whatever text was collected, possibly empty, is returned.
     */
    private String getAcoes(String idIndicador) {
        String result = "";

        try {
            String sql = "select ID_PROJETO from PPA_ACAO  WHERE ID_INDICADOR = " + idIndicador;
            ResultSet qry = acesso.getQuery(sql);
            while (qry.next()) {
                result = result + qry.getString(1) + "\n";
            }
        } catch (Exception e) {
            Util.erro("Falha ao verificar Ação. ", e);
        }
        return result;
    }

    /**
     * Also assigns statusMeta, so callers need not set it separately. INSERCAO and ALTERACAO share
     * one layout: only save and cancel are enabled. NAVEGACAO enables exactly the other three.
     */
    private void alterarStatusMeta(StatusGrid statusGridMeta) {
        statusMeta = statusGridMeta;
        switch (statusGridMeta) {
            case INSERCAO:
            case ALTERACAO:
                lblAlterarMeta.setEnabled(false);
                lblInserirMeta.setEnabled(false);
                lblCancelarMeta.setEnabled(true);
                lblRemoverMeta.setEnabled(false);
                lblSalvarMeta.setEnabled(true);
                break;
            case NAVEGACAO:
                lblAlterarMeta.setEnabled(true);
                lblInserirMeta.setEnabled(true);
                lblCancelarMeta.setEnabled(false);
                lblRemoverMeta.setEnabled(true);
                lblSalvarMeta.setEnabled(false);
                break;
        }
    }

    /**
     * Creates five 24x24 icon labels for insert, alter, save, cancel and remove, each forwarding a
     * click to its handler. It also creates the "PPA Vigente" label pair and the grid's scroll
     * pane. The icons are loaded from /img on the classpath.
     */
    private void initComponents() {

        lblRemoverMeta = new EddyLinkLabel();
        lblCancelarMeta = new EddyLinkLabel();
        lblSalvarMeta = new EddyLinkLabel();
        lblAlterarMeta = new EddyLinkLabel();
        lblInserirMeta = new EddyLinkLabel();
        scrlMeta = new JScrollPane();
        lblPPA = new JLabel();
        txtPPA = new JLabel();

        setBackground(new Color(255, 255, 255));

        lblRemoverMeta.setBackground(new Color(255, 255, 255));
        lblRemoverMeta.setHorizontalAlignment(SwingConstants.CENTER);
        lblRemoverMeta.setIcon(new ImageIcon(getClass().getResource("/img/excluir_16.png"))); // NOI18N
        lblRemoverMeta.setToolTipText("Remover");
        lblRemoverMeta.setName(""); // NOI18N
        lblRemoverMeta.setOpaque(false);
        lblRemoverMeta.setPreferredSize(new Dimension(24, 24));
        lblRemoverMeta.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblRemoverMetaMouseClicked(evt);
            }
        });

        lblCancelarMeta.setBackground(new Color(255, 255, 255));
        lblCancelarMeta.setHorizontalAlignment(SwingConstants.CENTER);
        lblCancelarMeta.setIcon(new ImageIcon(getClass().getResource("/img/cancelar_16.png"))); // NOI18N
        lblCancelarMeta.setToolTipText("Cancelar");
        lblCancelarMeta.setName(""); // NOI18N
        lblCancelarMeta.setOpaque(false);
        lblCancelarMeta.setPreferredSize(new Dimension(24, 24));
        lblCancelarMeta.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblCancelarMetaMouseClicked(evt);
            }
        });

        lblSalvarMeta.setBackground(new Color(255, 255, 255));
        lblSalvarMeta.setHorizontalAlignment(SwingConstants.CENTER);
        lblSalvarMeta.setIcon(new ImageIcon(getClass().getResource("/img/salvar_16.png"))); // NOI18N
        lblSalvarMeta.setToolTipText("Salvar");
        lblSalvarMeta.setName(""); // NOI18N
        lblSalvarMeta.setOpaque(false);
        lblSalvarMeta.setPreferredSize(new Dimension(24, 24));
        lblSalvarMeta.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblSalvarMetaMouseClicked(evt);
            }
        });

        lblAlterarMeta.setBackground(new Color(255, 255, 255));
        lblAlterarMeta.setHorizontalAlignment(SwingConstants.CENTER);
        lblAlterarMeta.setIcon(new ImageIcon(getClass().getResource("/img/alterar_16.png"))); // NOI18N
        lblAlterarMeta.setToolTipText("Alterar");
        lblAlterarMeta.setName(""); // NOI18N
        lblAlterarMeta.setOpaque(false);
        lblAlterarMeta.setPreferredSize(new Dimension(24, 24));
        lblAlterarMeta.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblAlterarMetaMouseClicked(evt);
            }
        });

        lblInserirMeta.setBackground(new Color(255, 255, 255));
        lblInserirMeta.setHorizontalAlignment(SwingConstants.CENTER);
        lblInserirMeta.setIcon(new ImageIcon(getClass().getResource("/img/incluir_16.png"))); // NOI18N
        lblInserirMeta.setToolTipText("Incluir");
        lblInserirMeta.setName(""); // NOI18N
        lblInserirMeta.setOpaque(false);
        lblInserirMeta.setPreferredSize(new Dimension(24, 24));
        lblInserirMeta.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent evt) {
                lblInserirMetaMouseClicked(evt);
            }
        });

        // Only the scroll pane's font; the table sets its own font in iniciarTabelaMeta.
        scrlMeta.setFont(new Font("Dialog", Font.PLAIN, 13));

        lblPPA.setText("PPA Vigente: ");

        txtPPA.setText("PPA");

        // Horizontally, the buttons sit left to right, a flexible gap pushes the PPA label to the
        // right edge, and the scroll pane spans the full width below.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(scrlMeta, GroupLayout.DEFAULT_SIZE, 610, Short.MAX_VALUE)
                .addGroup(layout.createSequentialGroup()
                .addComponent(lblInserirMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblAlterarMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblSalvarMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblCancelarMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(lblRemoverMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(lblPPA)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(txtPPA, GroupLayout.PREFERRED_SIZE, 142, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        // Vertically, the button row and PPA label share the top line, and the scroll pane takes
        // the remaining height, starting at 550.
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblAlterarMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblSalvarMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblCancelarMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addComponent(lblRemoverMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addComponent(lblInserirMeta, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(lblPPA)
                .addComponent(txtPPA)))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(scrlMeta, GroupLayout.DEFAULT_SIZE, 550, Short.MAX_VALUE)
                .addContainerGap())
        );
    }

    /**
     * Each toolbar handler ignores the event and calls the grid operation of the same name.
     */
    private void lblRemoverMetaMouseClicked(MouseEvent evt) {
        removerMeta();
    }

    private void lblCancelarMetaMouseClicked(MouseEvent evt) {
        cancelarMeta();
    }

    private void lblSalvarMetaMouseClicked(MouseEvent evt) {
        salvarMeta();
    }

    private void lblAlterarMetaMouseClicked(MouseEvent evt) {
        alterarMeta();
    }

    private void lblInserirMetaMouseClicked(MouseEvent evt) {
        inserirMeta();
    }

    /**
     * Replaced on every iniciarTabelaMeta call; the scroll pane shows the latest instance.
     */
    private JTable tblMeta;
    /**
     * One String[] key per grid row, in row order; element 0 is ID_INDICADOR.
     */
    private Vector keysMeta = new Vector();
    /**
     * Index of the row being inserted, edited or removed; -1 right after preencherGridMeta.
     */
    private int posicaoMeta = -1;
    /**
     * Null until the constructor's first iniciarTabelaMeta call sets it to NAVEGACAO.
     */
    private StatusGrid statusMeta;
    public EddyLinkLabel lblAlterarMeta;
    public EddyLinkLabel lblCancelarMeta;
    public EddyLinkLabel lblInserirMeta;
    public EddyLinkLabel lblRemoverMeta;
    public EddyLinkLabel lblSalvarMeta;
    private JScrollPane scrlMeta;
    private EddyTableModel eddyModelMeta;
    /**
     * Copy of the row's cell data taken by alterarMeta; read only while statusMeta is ALTERACAO.
     */
    private EddyTableModel.Row linhaAntigaMeta;
    private final EddyFormattedTextField editorIndicador = new EddyFormattedTextField();
    private final EddyFormattedTextField editorUndMedida = new EddyFormattedTextField();
    private final EddyFormattedTextField editorRecente = new EddyFormattedTextField();
    private final EddyFormattedTextField editorFuturo = new EddyFormattedTextField();
    private final EddyFormattedTextField editorPrevAno1 = new EddyFormattedTextField();
    private final EddyFormattedTextField editorPrevAno2 = new EddyFormattedTextField();
    private final EddyFormattedTextField editorPrevAno3 = new EddyFormattedTextField();
    private final EddyFormattedTextField editorPrevAno4 = new EddyFormattedTextField();
    /**
     * Items are CampoValor whose id is NUM_LEI; the selected item becomes the column 8 cell value.
     */
    private final JComboBox editorLei = new JComboBox<>();
    private final JComboBox editorQuadr = new JComboBox();
    private final EddyFormattedTextField editorIndAno1 = new EddyFormattedTextField();
    private final EddyFormattedTextField editorIndAno2 = new EddyFormattedTextField();
    private final EddyFormattedTextField editorIndAno3 = new EddyFormattedTextField();
    /**
     * Its focusLost listener recomputes the column 14 total while a row is being inserted.
     */
    private final EddyFormattedTextField editorIndAno4 = new EddyFormattedTextField();
    private final EddyFormattedTextField editorTotal = new EddyFormattedTextField();
    /**
     * Items carry the three-part project key; its key selection manager searches by the digits
     * typed.
     */
    private final JComboBox editorProjeto = new JComboBox();
    private JLabel lblPPA;
    /**
     * Shows the masked NUM_LEI set by preencherPPAVigente; "PPA" until then.
     */
    private JLabel txtPPA;
}
