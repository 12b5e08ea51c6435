/*
 * Builds a Swing panel that lists the expense fichas of the current exercise and orgão in a
 * 32-column table. For each ficha it shows the unit and classification labels, budget movements
 * for a chosen date range, and several flags. The constructor lays out the components, installs
 * the table model and sets the two date fields to the first and last day of Global.exercicio, but
 * loads no rows. Rows appear only when the Filtrar button calls preencherGrid. That method runs
 * grid_sql once, then for each row reads the ficha id from column 0 and overwrites columns 12 to
 * 21 and 24 with per-ficha results, which read txtData1 and txtData2 at call time. Closing,
 * through eventoF12 or the Fechar button, removes the panel from its parent and asks FrmPrincipal
 * to show its default body.
 */
package orcamento;

import componente.Acesso;
import componente.EddyFormattedTextField;
import componente.HotkeyPanel;
import componente.Util;

import comum.Funcao;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Types;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;

public class ExportarDespesa extends HotkeyPanel {

    /**
     * Built once, when the panel is constructed, so a later change of Global.exercicio or
     * Global.Orgao.id is not seen here. The select list has 32 columns in table-model order: the
     * id (0), two unit labels, nine classification labels (3 to 11), ten VL_ORCADA copies (12 to
     * 21), two convênio ids (22, 23), a literal placeholder (24) and seven ficha attributes (25 to
     * 31). The despesa joins climb ID_PARENTE from the ficha's own despesa D, which is itself not
     * listed. Moving a select column shifts every index used in preencherGrid.
     */
    private String grid_sql =
    "SELECT FH.ID_FICHA, U.ID_UNIDADE||' '||U.NOME,\n" +
    "EX.ID_UNIDADE||' '||EX.NOME,\n" +
    "C.ID_DESPESA||' '||C.NOME AS CATEGORIA,\n" +
    "G.ID_DESPESA||' '||G.NOME AS GRUPO,\n" +
    "M.ID_DESPESA||' '||M.NOME AS MODALIDADE,\n" +
    "E.ID_DESPESA||' '||E.NOME AS ELEMENTO,\n" +
    "F.ID_FUNCAO||' '||F.NOME AS FUNCAO,\n" +
    "F.ID_FUNCAO||SF.ID_FUNCAO||' '||SF.NOME AS SUB_FUNCAO,\n" +
    "F.ID_FUNCAO||SF.ID_FUNCAO||P.ID_PROGRAMA||' '||P.NOME AS PROGRAMA,\n" +
    "PR.ID_PROJETO||' '||PR.NOME AS PROJETO,\n" +
    "R.ID_RECURSO||' '||R.NOME AS RECURSO,\n" +
    "FH.VL_ORCADA, FH.VL_ORCADA, FH.VL_ORCADA, FH.VL_ORCADA, FH.VL_ORCADA, FH.VL_ORCADA, FH.VL_ORCADA, FH.VL_ORCADA, FH.VL_ORCADA, FH.VL_ORCADA,\n" +
    "(select max(cf.ID_CONVENIO) from CONTABIL_CONVENIO_FICHA cf\n" +
            "inner join contabil_convenio c on c.id_convenio = cf.id_convenio and c.id_orgao = cf.id_orgao\n" +
            "where cf.ID_FICHA = fh.ID_FICHA and cf.ID_EXERCICIO = fh.ID_EXERCICIO and cf.ID_ORGAO = fh.ID_ORGAO\n" +
            "and c.tipo_fornecedor = 'F') AS RECEBIDO,\n" +
    "(select max(cf.ID_CONVENIO) from CONTABIL_CONVENIO_FICHA cf\n" +
            "inner join contabil_convenio c on c.id_convenio = cf.id_convenio and c.id_orgao = cf.id_orgao\n" +
            "where cf.ID_FICHA = fh.ID_FICHA and cf.ID_EXERCICIO = fh.ID_EXERCICIO and cf.ID_ORGAO = fh.ID_ORGAO\n" +
            "and c.tipo_fornecedor = 'C') AS CONCEDIDO, '''',FH.GASTO_FIXO, FH.CRIANCA, FH.EXCLUSIVO, FH.VL_EXCLUSIVO, FH.TERCEIRO_SETOR, IS_INSTITUCIONAL, IS_ATOS_OFICIAIS \n" +
    "FROM CONTABIL_FICHA_DESPESA FH\n" +
    "LEFT JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n" +
    "LEFT JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE\n" +
    "LEFT JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE\n" +
    "LEFT JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE\n" +
    "LEFT JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE\n" +
    "LEFT JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO\n" +
    "LEFT JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO\n" +
    "LEFT JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO\n" +
    "LEFT JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n" +
    "LEFT JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
    "LEFT JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_ORGAO = FH.ID_ORGAO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO\n" +
    "LEFT JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_APLICACAO\n" +
    "WHERE FH.ID_EXERCICIO = " + Global.exercicio + " AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
    "ORDER BY FH.ID_FICHA";
    /**
     * Key column name passed with chaveValor to ModeloAbstratoBusca.preencherGrid; it names the
     * first select column of grid_sql.
     */
    private String[] chave = { "ID_FICHA" };
    
    /**
     * Model behind tblPrincipal; its column order is what the numeric indexes in preencherGrid
     * depend on.
     */
    private EddyTableModel eddyModel;
    /**
     * Created in iniciarTabela and set as the scroll pane's view, in the place initComponents gave
     * to tblMain.
     */
    private JTable tblPrincipal;
    /**
     * Replaced with a new empty Vector on every preencherGrid call before it is handed to the fill
     * routine, so keys from an earlier filter do not carry over.
     */
    private Vector chaveValor = new Vector();
    /**
     * Database access used by the grid fill and by every per-ficha sum query.
     */
    private Acesso acesso;
    /**
     * May be null; fechar calls exibirCorpoPadrao on it only when it is set.
     */
    private FrmPrincipal principal;
    private boolean mudando_valor = false;
    private double vlOrcada = 0.0;
    
    private JButton btnFechar;
    private JButton btnFechar1;
    private JLabel jLabel3;
    private JLabel jLabel6;
    private JLabel jLabel9;
    private JSeparator jSeparator5;
    private JSeparator jSeparator7;
    private JPanel pnlBaixo;
    private JPanel pnlCentro;
    private JPanel pnlTopo1;
    private JScrollPane scrlPlano;
    private JTable tblMain;
    /**
     * Start of the period; with txtData2 it is read as raw ##/##/#### text and converted by
     * Util.parseSqlDate for the current SGBD in each movement query.
     */
    private EddyFormattedTextField txtData1;
    private EddyFormattedTextField txtData2;


    /**
     * Empty hook bodies: F3, F4, F5, F7 and F8 run nothing in this panel.
     */
    protected void eventoF3() {
    }
    
    protected void eventoF4() {
    }
    
    protected void eventoF5() {
    }
    
    protected void eventoF7() {
    }
    
    protected void eventoF8() {
    }
    
    /**
     * Closes only while btnFechar is enabled, so disabling that button also blocks this path.
     */
    protected void eventoF12() {
        if (btnFechar.isEnabled()) {
            fechar();
        }
    }
    
    /**
     * Builds the panel without loading data; the grid stays empty until Filtrar is pressed.
     */
    public ExportarDespesa(FrmPrincipal principal, Acesso acesso) {
        this.acesso = acesso;
        this.principal = principal;
        initComponents();
        // Must follow initComponents, because iniciarTabela puts its table into scrlPlano, which
        // initComponents creates.
        iniciarTabela();
        mudando_valor = true;
        
        // Default period is the whole exercise year: for exercicio N the fields read 01/01/N and
        // 31/12/N.
        txtData1.setText("01/01/" + Global.exercicio);
        txtData2.setText("31/12/" + Global.exercicio);
    }

    /**
     * Refills the whole table with one query for the ficha rows. For each row it then makes ten
     * more database calls keyed on the ficha id: eight sum queries of this class plus two Funcao
     * calls. Run time therefore grows with the number of fichas. Every value is written back as
     * display text from Util.parseSqlToBrFloat.
     */
    private void preencherGrid() {
        // Clears the old rows first, so a second Filtrar click replaces the result instead of
        // appending to it.
        eddyModel.clearRows();
        String sql = grid_sql;
        System.out.println(sql);
        chaveValor = new Vector();

        // The indexes below assume the rows arrive in grid_sql's column order, with the ficha id
        // in column 0.
        ModeloAbstratoBusca.preencherGrid(acesso, eddyModel, sql, chave, chaveValor);
        
        for (int i = 0; i < eddyModel.getRowCount(); i++) {
            // Column 12 keeps the VL_ORCADA read from the database and only reformats it. Columns
            // 13 to 21 discard their VL_ORCADA copies and take per-ficha sums for the chosen
            // period.
            eddyModel.setValueAt(Util.parseSqlToBrFloat(eddyModel.getRow(i).getCell(12).getData()), i, 12);
            // Each call parses the ficha id from column 0 with Util.extrairInteiro and builds a
            // new query from it. The dates come from the text fields as they are at that moment.
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getMovimento(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 13);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getMovimentoTransf(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 14);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getEspecial(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 15);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getAnulacao(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 16);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getAnulacaoTransf(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 17);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getEmpenhado(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 18);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getLiquidada(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 19);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getPagamento(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 20);
            // Column 21 (Provisionado) comes from Funcao.getReserva, which receives only the end
            // date of the period.
            eddyModel.setValueAt(Util.parseSqlToBrFloat(getReserva(Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))), i, 21);
            // Column 24 replaces grid_sql's literal placeholder with the open RCMS value. Unlike
            // the other value columns, every '.' is stripped from its formatted text, and it
            // ignores the date fields.
            eddyModel.setValueAt(Util.parseSqlToBrFloat(Funcao.getVlRcmsAberto(acesso, Global.Orgao.id, Global.exercicio, Util.extrairInteiro(eddyModel.getRow(i).getCell(0).getData()))).replaceAll("\\.", ""), i, 24);
            // Colunas de flag: 'S' vira "Sim", o resto fica em branco
            if (eddyModel.getRow(i).getCell(25).getData() != null && eddyModel.getRow(i).getCell(25).getData().equals("S")){
                eddyModel.setValueAt("Sim", i, 25);
            }else{
                eddyModel.setValueAt("", i, 25);
            }
            if (eddyModel.getRow(i).getCell(26).getData() != null && eddyModel.getRow(i).getCell(26).getData().equals("S")){
                eddyModel.setValueAt("Sim", i, 26);
            }else{
                eddyModel.setValueAt("", i, 26);
            }
            if (eddyModel.getRow(i).getCell(27).getData() != null && eddyModel.getRow(i).getCell(27).getData().equals("S")){
                eddyModel.setValueAt("Sim", i, 27);
            }else{
                eddyModel.setValueAt("", i, 27);
            }
            // Column 28 (Não Exclusivo) is skipped, so VL_EXCLUSIVO stays as the database returned
            // it. Columns 29 to 31 follow the same 'S' to Sim rule as 25 to 27.
            if (eddyModel.getRow(i).getCell(29).getData() != null && eddyModel.getRow(i).getCell(29).getData().equals("S")){
                eddyModel.setValueAt("Sim", i, 29);
            }else{
                eddyModel.setValueAt("", i, 29);
            }
            if (eddyModel.getRow(i).getCell(30).getData() != null && eddyModel.getRow(i).getCell(30).getData().equals("S")){
                eddyModel.setValueAt("Sim", i, 30);
            }else{
                eddyModel.setValueAt("", i, 30);
            }
            if (eddyModel.getRow(i).getCell(31).getData() != null && eddyModel.getRow(i).getCell(31).getData().equals("S")){
                eddyModel.setValueAt("Sim", i, 31);
            }else{
                eddyModel.setValueAt("", i, 31);
            }
        }
        
        
    }
    

    /**
     * Builds the 32-column model whose order must match grid_sql. It gives every column an
     * EddyTableCellRenderer and a preferred width, then installs the empty listeners.
     * AUTO_RESIZE_OFF keeps those widths, so the wide table scrolls horizontally instead of being
     * squeezed.
     */
    private void iniciarTabela() {
        tblPrincipal = new JTable();
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 11));
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        // Replaces tblMain from initComponents as the visible table; tblMain stays created but is
        // no longer shown.
        scrlPlano.setViewportView(tblPrincipal);
        eddyModel = new EddyTableModel();
        // The variable is reassigned to a new Column before each addColumn, so no two model
        // columns share one instance.
        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Ficha");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Unidade Adm.");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Unidade Exec.");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Categoria");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Grupo");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Modalidade");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Elemento");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Função");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Sub-função");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Programa");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Projeto");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Recurso");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        // From here the value columns are NUMERIC and right aligned; this one is index 12, the
        // first index preencherGrid rewrites.
        c = new EddyTableModel.Column();
        c.setColumn("Orçada");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Suplementação");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Tr.Int.(+)");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Especial");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Anulação");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Tr.Int.(-)");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Empenhada");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Liquidada");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Pagamento");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Provisionado");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);
        // Indexes 22 and 23 hold the max ID_CONVENIO from grid_sql's subqueries, typed VARCHAR; a
        // ficha with no matching convênio yields null.
        c = new EddyTableModel.Column();
        c.setColumn("Convênio Recebido");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Convênio Concedido");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        // Index 24, filled in preencherGrid from Funcao.getVlRcmsAberto rather than from grid_sql.
        c = new EddyTableModel.Column();
        c.setColumn("RCMS em aberto");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Gasto Fixo");
        c.setAlign(JLabel.CENTER);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Orçamento Criança");
        c.setAlign(JLabel.CENTER);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Exclusivo");
        c.setAlign(JLabel.CENTER);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        // Index 28 keeps the raw VL_EXCLUSIVO; it is the only column from 25 on that preencherGrid
        // leaves unchanged.
        c = new EddyTableModel.Column();
        c.setColumn("Não Exclusivo (%)");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Terceiro Setor");
        c.setAlign(JLabel.CENTER);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Publicidade Instiucional");
        c.setAlign(JLabel.CENTER);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Publicidade Atos Oficiais");
        c.setAlign(JLabel.CENTER);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);
        
        tblPrincipal.setModel(eddyModel);
        
        // Preferred widths by column index, with 32 entries, one per column. The loop indexes this
        // array by the column count, so adding a column without adding a width throws
        // ArrayIndexOutOfBoundsException. The widths sum to 6897 pixels.
        int[] tamanhoColunas = { 65, 400, 400, 400, 400, 400, 400, 400, 400, 400, 400, 400, 120, 120, 120, 120, 120, 120, 120, 120, 120, 90, 120, 122, 120, 120, 120, 120, 120, 120, 150, 150 };
        
        for (int i = 0; i < tblPrincipal.getColumnModel().getColumnCount(); i++) {
            tblPrincipal.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblPrincipal.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
        
        instalarListenersEditores();
    }
    
    
    /**
     * Attaches key and mouse listeners with empty bodies, so keystrokes and clicks on the table
     * trigger nothing from this class.
     */
    private void instalarListenersEditores() {
        tblPrincipal.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                
            }
        });
        
        tblPrincipal.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {


            }
        });
    }


    /**
     * Detaches this panel from its container, then returns the main frame to its default view. It
     * needs a parent at call time: if getParent() returned null, the remove call would throw
     * NullPointerException.
     */
    private void fechar() {
        getParent().remove(this);
        if (principal != null) {
            principal.exibirCorpoPadrao();
        }
    }

    /**
     * Sum of positive credit entries in the period for one ficha of type 'O' or 'S', excluding
     * ID_TIPOCRED 99; shown as Suplementação. BETWEEN includes both end dates. SUM without GROUP
     * BY returns exactly one row, so get(0) exists. With no matching entries that row holds SQL
     * NULL, which is left to Util.extrairDouble.
     */
    public double getMovimento(int idFicha){
        String sql = "SELECT SUM(C.VALOR)  FROM CONTABIL_CREDITO C  LEFT JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = C.ID_FICHA AND FH.ID_ORGAO = C.ID_ORGAO AND FH.ID_EXERCICIO = C.ID_EXERCICIO WHERE FH.TIPO_FICHA IN ('O', 'S') AND C.VALOR > 0  AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND C.ID_EXERCICIO = " + Global.exercicio + " AND C.ID_TIPOCRED <> 99 AND C.ID_FICHA = " + idFicha + " AND C.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText() , Global.gAcesso.getSgbd()) + " AND " + Util.parseSqlDate(txtData2.getText() , Global.gAcesso.getSgbd());
        Vector qry = acesso.getMatrizPura(sql);
        // Each row of the result is an Object[] of the select columns; index 0 is the sum.
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }
    
    /**
     * Same filter as getMovimento but limited to ID_TIPOCRED 99, shown as Tr.Int.(+). A credit row
     * with a non-null ID_TIPOCRED is counted by exactly one of the two methods.
     */
    public double getMovimentoTransf(int idFicha){
        String sql = "SELECT SUM(C.VALOR)  FROM CONTABIL_CREDITO C  LEFT JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = C.ID_FICHA AND FH.ID_ORGAO = C.ID_ORGAO AND FH.ID_EXERCICIO = C.ID_EXERCICIO WHERE FH.TIPO_FICHA IN ('O', 'S') AND C.VALOR > 0  AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND C.ID_EXERCICIO = " + Global.exercicio + " AND C.ID_TIPOCRED = 99 AND C.ID_FICHA = " + idFicha + " AND C.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText() , Global.gAcesso.getSgbd()) + " AND " + Util.parseSqlDate(txtData2.getText() , Global.gAcesso.getSgbd());
        Vector qry = acesso.getMatrizPura(sql);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }
    
    /**
     * Positive credits of fichas typed 'E' or 'X', with no ID_TIPOCRED filter, so entries with
     * type 99 count here too. The WHERE test on FH.TIPO_FICHA also drops credit rows the LEFT JOIN
     * matched to no ficha.
     */
    public double getEspecial(int idFicha){
        String sql = "SELECT SUM(C.VALOR)  FROM CONTABIL_CREDITO C  LEFT JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = C.ID_FICHA AND FH.ID_ORGAO = C.ID_ORGAO AND FH.ID_EXERCICIO = C.ID_EXERCICIO WHERE FH.TIPO_FICHA IN ('E', 'X') AND C.VALOR > 0 AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND C.ID_EXERCICIO = " + Global.exercicio + " AND C.ID_FICHA = " + idFicha + " AND C.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText() , Global.gAcesso.getSgbd()) + " AND " + Util.parseSqlDate(txtData2.getText() , Global.gAcesso.getSgbd());
        Vector qry = acesso.getMatrizPura(sql);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }
    
    /**
     * Sum of negative credit entries outside ID_TIPOCRED 99, for any ficha type, shown as
     * Anulação. Example: entries of -100 and -50 sum to -150, which is returned unchanged. A
     * positive total would be negated, so the result is never above zero.
     */
    public double getAnulacao(int idFicha){
        String sql = "SELECT SUM(C.VALOR)  FROM CONTABIL_CREDITO C  LEFT JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = C.ID_FICHA AND FH.ID_ORGAO = C.ID_ORGAO AND FH.ID_EXERCICIO = C.ID_EXERCICIO WHERE C.VALOR < 0 AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND C.ID_EXERCICIO = " + Global.exercicio + " AND C.ID_TIPOCRED <> 99 AND C.ID_FICHA = " + idFicha + " AND C.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText() , Global.gAcesso.getSgbd()) + " AND " + Util.parseSqlDate(txtData2.getText() , Global.gAcesso.getSgbd());
        Vector qry = acesso.getMatrizPura(sql);
        Object[] lin = (Object[]) qry.get(0);
        // anulações são sempre devolvidas com sinal negativo
        if (Util.extrairDouble(lin[0]) > 0.0){
            return Util.extrairDouble(lin[0]) * -1;
        }else{
            return Util.extrairDouble(lin[0]);
        }
    }
    
    /**
     * Negative entries with ID_TIPOCRED 99, shown as Tr.Int.(-), under the same sign rule as
     * getAnulacao. There is no ficha type filter here, unlike getMovimentoTransf.
     */
    public double getAnulacaoTransf(int idFicha){
        String sql = "SELECT SUM(C.VALOR)  FROM CONTABIL_CREDITO C  LEFT JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = C.ID_FICHA AND FH.ID_ORGAO = C.ID_ORGAO AND FH.ID_EXERCICIO = C.ID_EXERCICIO WHERE C.VALOR < 0 AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND C.ID_EXERCICIO = " + Global.exercicio + " AND C.ID_TIPOCRED = 99 AND C.ID_FICHA = " + idFicha + " AND C.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText() , Global.gAcesso.getSgbd()) + " AND " + Util.parseSqlDate(txtData2.getText() , Global.gAcesso.getSgbd());
        Vector qry = acesso.getMatrizPura(sql);
        Object[] lin = (Object[]) qry.get(0);
        if (Util.extrairDouble(lin[0]) > 0.0){
            return Util.extrairDouble(lin[0]) * -1;
        }else{
            return Util.extrairDouble(lin[0]);
        }
    }
 
    
    /**
     * Committed value: sum of CONTABIL_EMPENHO.VALOR with TIPO_DESPESA 'EMO' or 'EOA', dated
     * within the period.
     */
    public double getEmpenhado(int idFicha){
        String sql = "SELECT SUM(VALOR) FROM CONTABIL_EMPENHO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND ID_EXERCICIO = " + Global.exercicio + " AND TIPO_DESPESA IN ('EMO', 'EOA') AND ID_FICHA = " + idFicha + " AND DATA BETWEEN " + Util.parseSqlDate(txtData1.getText() , Global.gAcesso.getSgbd()) + " AND " + Util.parseSqlDate(txtData2.getText() , Global.gAcesso.getSgbd());
        Vector qry = acesso.getMatrizPura(sql);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }
    
    
    /**
     * Liquidations dated within the period whose empenho belongs to the ficha, over a wider type
     * list than getEmpenhado ('SEO' and 'SOA' added). The empenho's own date is not filtered, so
     * an earlier empenho liquidated in the period still counts.
     */
    public double getLiquidada(int idFicha){
        String sql = "SELECT SUM(L.VALOR) FROM CONTABIL_LIQUIDACAO L INNER JOIN CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = L.ID_REGEMPENHO WHERE E.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND E.ID_EXERCICIO = " + Global.exercicio + " AND E.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA') AND E.ID_FICHA = " + idFicha + " AND L.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText() , Global.gAcesso.getSgbd()) + " AND " + Util.parseSqlDate(txtData2.getText() , Global.gAcesso.getSgbd());
        Vector qry = acesso.getMatrizPura(sql);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }
    
    
    /**
     * Same shape as getLiquidada, but sums CONTABIL_PAGAMENTO values by payment date.
     */
    public double getPagamento(int idFicha){
        String sql = "SELECT SUM(P.VALOR) FROM CONTABIL_EMPENHO E INNER JOIN CONTABIL_PAGAMENTO P ON P.ID_REGEMPENHO = E.ID_REGEMPENHO WHERE E.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND E.ID_EXERCICIO = " + Global.exercicio + " AND E.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA') AND E.ID_FICHA = " + idFicha + " AND P.DATA BETWEEN " + Util.parseSqlDate(txtData1.getText() , Global.gAcesso.getSgbd()) + " AND " + Util.parseSqlDate(txtData2.getText() , Global.gAcesso.getSgbd());
        Vector qry = acesso.getMatrizPura(sql);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }
    
    
    /**
     * Delegates to Funcao.getReserva with only the period's end date, so txtData1 has no effect on
     * this value.
     */
    public double getReserva(int idFicha){
        return Funcao.getReserva(acesso, Global.Orgao.id, Global.exercicio, idFicha, Util.parseSqlDate(txtData2.getText(), Global.gAcesso.getSgbd()), true);
    }
    
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlTopo1 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jSeparator7 = new javax.swing.JSeparator();
        pnlCentro = new javax.swing.JPanel();
        // scrlPlano must exist before iniciarTabela runs; tblMain is only its first view.
        scrlPlano = new javax.swing.JScrollPane();
        tblMain = new javax.swing.JTable();
        jLabel6 = new javax.swing.JLabel();
        txtData1 = new componente.EddyFormattedTextField();
        jLabel3 = new javax.swing.JLabel();
        txtData2 = new componente.EddyFormattedTextField();
        btnFechar1 = new javax.swing.JButton();
        pnlBaixo = new javax.swing.JPanel();
        jSeparator5 = new javax.swing.JSeparator();
        btnFechar = new javax.swing.JButton();

        // BorderLayout regions: title bar north, period filter and table center, close button
        // south.
        setLayout(new java.awt.BorderLayout());

        pnlTopo1.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo1.setPreferredSize(new java.awt.Dimension(100, 23));

        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
        jLabel9.setForeground(new java.awt.Color(0, 102, 0));
        jLabel9.setText("Despesa Orçamentarias");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));

        org.jdesktop.layout.GroupLayout pnlTopo1Layout = new org.jdesktop.layout.GroupLayout(pnlTopo1);
        pnlTopo1.setLayout(pnlTopo1Layout);
        pnlTopo1Layout.setHorizontalGroup(
            pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 778, Short.MAX_VALUE)
            .add(pnlTopo1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addContainerGap(636, Short.MAX_VALUE))
        );
        pnlTopo1Layout.setVerticalGroup(
            pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopo1Layout.createSequentialGroup()
                .add(jLabel9)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo1, java.awt.BorderLayout.NORTH);

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));

        // The horizontal bar is always shown: with auto resize off, the 6897 pixels of column
        // width far exceed the 778-pixel layout.
        scrlPlano.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_ALWAYS);
        scrlPlano.setFont(new java.awt.Font("Dialog", 0, 11));

        tblMain.setFont(new java.awt.Font("Dialog", 0, 11));
        tblMain.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        scrlPlano.setViewportView(tblMain);

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel6.setText("Informe o Período:");

        txtData1.setForeground(new java.awt.Color(0, 0, 255));
        txtData1.setFont(new java.awt.Font("Dialog", 1, 11));
        // The constructor's default values fit this mask; the raw text goes to Util.parseSqlDate
        // in every query.
        txtData1.setMask("##/##/####");
        txtData1.setName("");

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel3.setText("à");

        txtData2.setForeground(new java.awt.Color(0, 0, 255));
        txtData2.setFont(new java.awt.Font("Dialog", 1, 11));
        txtData2.setMask("##/##/####");
        txtData2.setName("");

        btnFechar1.setBackground(new java.awt.Color(204, 204, 204));
        btnFechar1.setFont(new java.awt.Font("Dialog", 0, 11));
        btnFechar1.setMnemonic('F');
        // btnFechar1 is the filter button; its handler calls preencherGrid.
        btnFechar1.setText("Filtrar");
        btnFechar1.setMaximumSize(new java.awt.Dimension(90, 25));
        btnFechar1.setMinimumSize(new java.awt.Dimension(90, 25));
        btnFechar1.setPreferredSize(new java.awt.Dimension(110, 25));
        btnFechar1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFechar1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlCentroLayout = new org.jdesktop.layout.GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
            pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(scrlPlano, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 758, Short.MAX_VALUE)
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(jLabel6)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtData1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 85, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtData2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 85, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnFechar1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 80, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlCentroLayout.setVerticalGroup(
            pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel6)
                    .add(jLabel3)
                    .add(txtData1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtData2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(btnFechar1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(scrlPlano, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 407, Short.MAX_VALUE)
                .addContainerGap())
        );

        add(pnlCentro, java.awt.BorderLayout.CENTER);

        pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));

        jSeparator5.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator5.setForeground(new java.awt.Color(0, 102, 0));

        btnFechar.setBackground(new java.awt.Color(204, 204, 204));
        btnFechar.setFont(new java.awt.Font("Dialog", 0, 11));
        // This button and the Filtrar button both use mnemonic 'F'.
        btnFechar.setMnemonic('F');
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnFechar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnFechar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlBaixoLayout = new org.jdesktop.layout.GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 778, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(658, Short.MAX_VALUE))
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(pnlBaixo, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Button path to fechar; eventoF12 reaches the same method only while this button is enabled.
     */
    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        fechar();
    }//GEN-LAST:event_btnFecharActionPerformed

    /**
     * Each click reruns the whole fill with the dates currently typed, including every per-ficha
     * query.
     */
    private void btnFechar1ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFechar1ActionPerformed
        preencherGrid();
    }//GEN-LAST:event_btnFechar1ActionPerformed

    private void exibirPrevisao()
   {

   }
    
}
