/*
 * Swing panel that builds, saves and exports a spending report for a chosen exercise year and
 * quadrimester. Choosing a year or quadrimester reloads the secretariat and funding-source lists
 * for that year and rebuilds the table columns. It also loads any report already saved for that
 * period. "Gerar" runs one stored procedure and several summary queries per source, filling rows
 * with totals, shares, budgeted and supplemented amounts. "Salvar" stores the table through
 * DagRepository, overwriting a saved report only after confirmation, and "Exportar" opens an
 * export dialog for the saved report. The lists, the period dates, the saved report and the
 * current table model are fields shared by these steps, so period selection must run before
 * generating or saving.
 */
package dag;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyConnection;
import componente.EddyFormattedTextField;
import componente.Util;

import dag.model.DagModel;
import dag.model.FonteDeRecursosModel;
import dag.model.SecretariaModel;
import dag.repository.DagLinhaRepository;
import dag.repository.DagRepository;
import dag.repository.FonteDeRecursosRepository;
import dag.repository.SecretariaRepository;

import eddydata.modelo.janela.DlgProgresso;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormat;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import orcamento.FrmPrincipal;
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Report panel shown inside FrmPrincipal. When closed, it removes itself from its parent container
 * and asks the main form to show its default body.
 */
public class Dag2 extends JPanel {

    private Acesso acesso;
    private EddyTableModel tableModel = new EddyTableModel();
    /**
     * Model currently set on tblMain. iniciarTabela replaces it with a new instance each time the
     * period changes, so code must read this field each time instead of keeping an older
     * reference.
     */
    private EddyTableModel eddyModel;
    /**
     * One progress dialog, shared by gerarDadosTabela and buscarDadosTabela. Each of them shows it
     * at the start and disposes it at the end.
     */
    private final DlgProgresso dlgProgresso = new DlgProgresso(null, 0, 0);
    private final SecretariaRepository secretariaRepository;
    private FonteDeRecursosRepository fonteDeRecursosRepository;
    private FrmPrincipal frmPrincipal;
    private EventoF12 evF12 = new EventoF12();
    private DlgProgresso progress;
    private MouseListener mListener;
    /**
     * Secretariats for the selected year, in column order: table column i + 1 belongs to
     * secretarias.get(i). It is null until a year has been loaded successfully.
     */
    private List<SecretariaModel> secretarias;
    /**
     * Funding sources for the selected year. gerarDadosTabela writes one block of rows for each of
     * them, in list order.
     */
    private List<FonteDeRecursosModel> fontes;
    /**
     * Period start in dd/MM/yyyy form, set by setDatas. It is always 1 January of the selected
     * year.
     */
    private String dtInicio;
    /**
     * Period end in dd/MM/yyyy form, set by setDatas from the quadrimester. The credit query in
     * getValorOrcadoAtualParcial reads it together with dtInicio.
     */
    private String dtTermino;
    /**
     * Report already saved for the selected period, or null. It decides whether salvar inserts
     * directly or asks before overwriting, and whether Exportar does anything.
     */
    private DagModel dagSalva;
    
    private final EddyFormattedTextField edtObservacao = new EddyFormattedTextField();

    /**
     * Bold font for source header rows, column-title rows and group rows with 100% composition.
     */
    private final Font ftNegrito = new Font("Arial", Font.BOLD, 11);
    /**
     * Normal font for detail rows, whose composition is a share of the group total.
     */
    private final Font ftNormal = new Font("Arial", Font.PLAIN, 10);

    private boolean colunanova = true;
    private JButton btnExportar;
    private JButton btnFechar;
    private JButton btnGerar;
    private JButton btnSalvar;
    /**
     * Holds CampoValor items: index 0 is a blank entry meaning no year chosen, followed by the
     * years, newest first.
     */
    private JComboBox cbxExercicio;
    /**
     * Holds CampoValor items: index 0 is blank, followed by 3, 2 and 1.
     */
    private JComboBox cbxQuadrimestre;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JPanel pnlAbaixo;
    private JPanel pnlTopo;
    private JScrollPane scrlPlano;
    private JTable tblMain;

    /**
     * The steps must run in this order. initComponents creates tblMain before its model is read,
     * and the repositories are created before the combos are filled. Adding items fires the combo
     * action listeners, which call preencherTabela. That call stops at once because ativar is
     * false while the blank first entries are selected.
     */
    public Dag2(FrmPrincipal principal, Acesso acessoInformado) {
        mListener = new MouseAdapter() {
            private int linha = 0;

            @Override
            public void mouseClicked(MouseEvent e) {
                linha = tblMain.getSelectedRow();
                if (linha > -1) {
                }
            }
        };
        this.acesso = acessoInformado;
        initComponents();
        eddyModel = (EddyTableModel) tblMain.getModel();
        this.frmPrincipal = principal;
        this.secretariaRepository = new SecretariaRepository(acesso);
        this.fonteDeRecursosRepository = new FonteDeRecursosRepository(acesso);
        preencherComboExercicio();
        preencherComboQuadrimestre();

    }

    /**
     * Fills the year combo from the exercise table, newest year first, and keeps only years whose
     * contador is set. If the query throws, the error is printed and the combo keeps only the
     * blank entry, plus any years added before the failure.
     */
    private void preencherComboExercicio() {
        cbxExercicio.removeAllItems();
        String sql = ""
                + "SELECT id_exercicio \n"
                + "FROM exercicio (NOLOCK)\n"
                + "WHERE contador is not null\n"
                + "ORDER BY id_exercicio DESC";
        EddyConnection conexao = acesso.getEddyConexao();
        try {
            ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);
            // The blank entry keeps index 0 as "no year". getSecretarias and getFonteDeRecursos
            // check for it with getSelectedIndex() <= 0.
            CampoValor cv = new CampoValor("", "");
            cbxExercicio.addItem(cv);
            while (rs.next()) {
                cv = new CampoValor(rs.getString("id_exercicio"), rs.getString("id_exercicio"));
                cbxExercicio.addItem(cv);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the quadrimester combo with a blank entry, then 3, 2 and 1. The loop counts down, so
     * the newest quadrimester comes first, as with the years.
     */
    private void preencherComboQuadrimestre() {
        cbxQuadrimestre.removeAllItems();
        CampoValor cv = new CampoValor("", "");
        cbxQuadrimestre.addItem(cv);
        for (int i = 3; i > 0; i--) {
            cv = new CampoValor("" + i, "" + i);
            cbxQuadrimestre.addItem(cv);
        }
    }
    
    /**
     * Year as an int, taken from the selected CampoValor value. Callers use it only after checking
     * that a real year is selected, through ativar or the index test.
     */
    private int getExercicioSelecionado() {
        return Util.extrairInteiro(((CampoValor) cbxExercicio.getSelectedItem()).getValor());
    }

    /**
     * Loads the secretariats for the selected year into the shared list. With no selection or the
     * blank entry it returns at once. On a failed query the previous list stays in place, because
     * the assignment never happens.
     */
    private void getSecretarias() {
        if (cbxExercicio.getSelectedIndex() <= 0) {
            return;
        }
        try {
            secretarias = secretariaRepository.listSecretariasPorExercicio(getExercicioSelecionado());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    
    /**
     * Loads the funding sources for the year, with the same guard as getSecretarias. On
     * SQLException the previous list is kept.
     */
    private void getFonteDeRecursos() {
        if (cbxExercicio.getSelectedIndex() <= 0) {
            return;
        }
        try {
            fontes = fonteDeRecursosRepository.listarFontesDeRecursosPorExercicio(getExercicioSelecionado());
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Sets the period from 1 January to the end of the chosen quadrimester, so it covers the whole
     * year so far. Example for year 2020: quadrimester 1 gives 30/04/2020, 2 gives 31/08/2020, and
     * 3 falls into the default case and gives 31/12/2020. When ativar is false, both dates keep
     * their earlier values.
     */
    private void setDatas() {
        if (ativar()) {
            dtInicio = "01/01/" + cbxExercicio.getSelectedItem().toString();
            switch (cbxQuadrimestre.getSelectedItem().toString()) {
                case "1":
                    dtTermino = "30/04/" + cbxExercicio.getSelectedItem().toString();
                    break;
                case "2":
                    dtTermino = "31/08/" + cbxExercicio.getSelectedItem().toString();
                    break;
                default:
                    dtTermino = "31/12/" + Util.extrairInteiro(cbxExercicio.getSelectedItem().toString());
                    break;
            }
        }
    }

    /**
     * True only when both combos have a selection and Util.extrairInteiro gives a number above
     * zero for each value. A missing selection counts as "0", and the blank first entries also
     * fail the check. Every loading, generating and dating step is gated on this.
     */
    private boolean ativar() {
        boolean ativar = false;
        String exercicio = "0";
        String quadrimestre = "0";

        if (cbxExercicio.getSelectedItem() != null) {
            exercicio = ((CampoValor) cbxExercicio.getSelectedItem()).getValor();
        }

        if (cbxQuadrimestre.getSelectedItem() != null) {
            quadrimestre = ((CampoValor) cbxQuadrimestre.getSelectedItem()).getValor();
        }

        if ((Util.extrairInteiro(exercicio) > 0) && (Util.extrairInteiro(quadrimestre) > 0)) {
            ativar = true;
        }

        return ativar;
    }

    /**
     * Rebuilds the columns: "Classificação", one column per secretariat, then seven fixed summary
     * columns, with Observação last. secretarias must be non-null here, because the loop and the
     * width array both read its size.
     */
    private void iniciarTabela() {

        tblMain.removeAll();
        eddyModel = new EddyTableModel(); // modelo novo: as colunas não se acumulam a cada troca
        tblMain.setModel(eddyModel);

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("Classificação");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        for (SecretariaModel secretaria : secretarias) {
            c = new EddyTableModel.Column();
            // Column titles replace "SECRETARIA" with "SEC." to keep the 80-pixel columns short.
            // The column-title row in gerarDadosTabela applies the same replacement.
            c.setColumn(secretaria.getNome().replace("SECRETARIA", "SEC."));
            c.setAlign(SwingConstants.RIGHT);
            c.setDataType(Types.VARCHAR);
            eddyModel.addColumn(c);
        }

        c = new EddyTableModel.Column();
        c.setColumn("Totais Gastos");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Composição");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Orçado");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Diferença");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Orçamento Atual");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Variação");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Observação");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        // There is one classification column, then one column per secretariat, then seven fixed
        // columns. Example with 5 secretariats: 13 columns. Index 0 and index 12 (Observação) are
        // 350 wide, 1 to 5 are 80, and 6 to 11 (Totais Gastos to Variação) are 100.
        int nColunas = secretarias.size() + 8;

        int[] tamanhoColunas = new int[nColunas];

        tamanhoColunas[0] = 350;

        for (int i = 1; i <= secretarias.size(); i++) {
            tamanhoColunas[i] = 80;
        }

        for (int i = 1; i <= 6; i++) {
            tamanhoColunas[secretarias.size() + i] = 100;
        }

        tamanhoColunas[nColunas - 1] = 350;

        // Applies the renderer and width by column-model index. This lines up with tamanhoColunas
        // because the model was just rebuilt with exactly nColunas columns in that order.
        for (int i = 0; i < tblMain.getColumnModel().getColumnCount(); i++) {
            tblMain.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblMain.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
        
        //coluna de observação usa o renderer e o editor padrão de texto
        int observacaoColuna = tblMain.getColumnModel().getColumnCount() - 1; 
       
        // Replaces the EddyTableCellRenderer set just above on this single column. Observação then
        // uses the table's standard text renderer and editor, so users can type into it.
        tblMain.getColumnModel().getColumn(observacaoColuna).setCellRenderer(tblMain.getDefaultRenderer(String.class));
        tblMain.getColumnModel().getColumn(observacaoColuna).setCellEditor(tblMain.getDefaultEditor(String.class));

    }

    /**
     * Sets edit rights on the Observação column after rows exist. Source header rows and
     * column-title rows, found by the text of their first cell, become read-only, and every other
     * row becomes editable. Both kinds get a light gray background. It must run after the rows are
     * added, because it only touches rows already in the model.
     */
    private void editavel() {
        if (tblMain.getRowCount() > 0) {

            EddyTableModel.Row row = eddyModel.getRow(0);

            for (int i = 0; i < eddyModel.getRowCount(); i++) {
                row = eddyModel.getRow(i);
                if (row.getCell(0).getData().toString().equals("Fonte de Recursos:") || row.getCell(0).getData().toString().equals("Classificação")) {
                    eddyModel.getCellAt(i, tblMain.getColumnCount() - 1).setEditable(false);
                    eddyModel.getCellAt(i, tblMain.getColumnCount() - 1).setBackground(Color.LIGHT_GRAY);
                } else {
                    eddyModel.getCellAt(i, tblMain.getColumnCount() - 1).setEditable(true);
                    eddyModel.getCellAt(i, tblMain.getColumnCount() - 1).setBackground(Color.LIGHT_GRAY);
                }
            }

        }
    }

    /**
     * Capitalises each word split on single spaces, lowercases the rest of each word and adds a
     * space after each one. Example: " SECRETARIA DE SAUDE" becomes "Secretaria De Saude ". An
     * empty input, or two spaces in a row, gives an empty word, and substring(0, 1) then throws
     * StringIndexOutOfBoundsException.
     */
    public String primeiraMaiuscula(String texto) {
        texto = texto.trim();
        String[] palavras = texto.split(" ");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < palavras.length; i++) {
            sb.append(palavras[i].substring(0, 1).toUpperCase()
                    + palavras[i].substring(1).toLowerCase());
            sb.append(" ");
        }
        return sb.toString();
    }

    /**
     * True only when the logged-in user name is exactly one of the three listed names. The
     * comparison is case-sensitive.
     */
    private boolean permiteVisaoGeral() {
        boolean permite = false;

        if (Global.Usuario.nome.equals("ADMINISTRADOR")
                || Global.Usuario.nome.equals("SUPERVISOR")
                || Global.Usuario.nome.equals("EDDYDATA")) {
            permite = true;
        }

        return permite;
    }

    /**
     * Generates the report rows for every source. If the period is invalid or either list is null
     * or empty, it returns without touching the table. Otherwise it clears the rows but keeps the
     * columns made by iniciarTabela. For each source it writes a header row and a column-title
     * row. It then adds a row per stored-procedure result and finally a row per group that has a
     * budget but no liquidated spending.
     */
    private void gerarDadosTabela() {

        if (!ativar() || secretarias == null || secretarias.isEmpty() || fontes == null || fontes.isEmpty()) {
            return;
        }

        eddyModel.clearRows();

        dlgProgresso.setVisible(true);
        dlgProgresso.getLabel().setText("Processando informações...");

        int cont = 0;
        dlgProgresso.setMinProgress(cont);
        dlgProgresso.setProgress(cont);
        dlgProgresso.setMaxProgress(secretarias.size());

        // Percent pattern: the value is multiplied by 100 and printed with exactly two decimals, a
        // percent sign and surrounding spaces. A ratio of 0.4567 prints as 45.67 with the default
        // locale's decimal separator. Rows written as literals elsewhere use "100,00%" and "0,00%"
        // instead.
        DecimalFormat decimalFormat = new DecimalFormat(" # % ");
        decimalFormat.setMinimumFractionDigits(2);
        decimalFormat.setMaximumFractionDigits(2);
        decimalFormat.setMinimumIntegerDigits(1);

        // Money format with grouping and exactly two decimals, so 1234567.5 prints as 1,234,567.50
        // with the default locale's separators. Zero cells written as literals use "0,00".
        DecimalFormat moeda = new DecimalFormat("#,###,##0.00");
        moeda.setMinimumFractionDigits(2);
        moeda.setMaximumFractionDigits(2);
        moeda.setMinimumIntegerDigits(1);

        for (FonteDeRecursosModel fonte : fontes) {
            //Cabeçalho
            EddyTableModel.Row r = eddyModel.addRow();
            r.setCellData(0, "Fonte de Recursos:");
            r.setCellData(1, fonte.getNome());
            r.setRowBackground(new java.awt.Color(255, 228, 181));
            r.setRowFont(ftNegrito);
            //Classificação
            r = eddyModel.addRow();
            r.setCellData(0, "Classificação");
            for (int i = 0; i < secretarias.size(); i++) {
                r.setCellData(i + 1, secretarias.get(i).getNome().replaceAll("SECRETARIA", "SEC."));
                r.setRowBackground(new java.awt.Color(255, 228, 181));
                r.setRowFont(ftNegrito);
                dlgProgresso.setProgress(i);
            }
            // The fixed titles sit at size() + 1 to size() + 7, the same offsets the data rows
            // below use for their summary cells.
            r.setCellData(secretarias.size() + 1, "Totais Gastos");
            r.setCellData(secretarias.size() + 2, "Composição");
            r.setCellData(secretarias.size() + 3, "Orçado");
            r.setCellData(secretarias.size() + 4, "Diferença");
            r.setCellData(secretarias.size() + 5, "Orç. Atual. *1");
            r.setCellData(secretarias.size() + 6, "Variação");
            r.setCellData(secretarias.size() + 7, "Observações");
            r.setCellData(secretarias.size() + 7, "Observações");
            r.setRowBackground(new java.awt.Color(255, 228, 181));
            r.setRowFont(ftNegrito);

            // The stored procedure receives the year, the period dates and only the first two
            // characters of the source id. Its result set must have the columns grupo, id_grupo
            // and percentual, plus one column named after each secretariat's codigo.
            String sql = "EXECUTE sp_dag_grupo_sub_elemento\n"
                    + " @exercicio = " + Util.quotarStr(Integer.valueOf(getExercicioSelecionado()))
                    + "\n ,@dt_inicio = " + Util.quotarStr(dtInicio)
                    + "\n ,@dt_termino = " + Util.quotarStr(dtTermino)
                    + "\n ,@fonte = " + Util.quotarStr(fonte.getIdRecurso().substring(0, 2));
            System.out.println(sql);
            EddyConnection conexao = acesso.getEddyConexao();
            // Total spent in the most recent group row of this source. It is the denominator for
            // the composition of the detail rows that follow. It starts at zero for each source,
            // so detail rows that come before any group row show 0%.
            BigDecimal totalSessao = new BigDecimal(0);
            try {
                ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);

                dlgProgresso.getLabel().setText("Processando " + fonte.getNome().toLowerCase());

                // Budget of the most recent group row. It is the denominator for the variation of
                // the detail rows below it, and it stays zero until the first group row.
                BigDecimal orcado = new BigDecimal("0");

                while (rs.next()) {
                    r = eddyModel.addRow();
                    r.setCellData(0, rs.getString("grupo"));
                    BigDecimal totaisGastos = new BigDecimal(0);
                    BigDecimal valor = new BigDecimal("0.0");
                    for (int i = 0; i < secretarias.size(); i++) {
                        valor = new BigDecimal("0.0");
                        // The display cell uses the formatted value, or "0,00" when the column is
                        // null. The total adds the value parsed from its string form, with null
                        // counted as zero. So totaisGastos is the sum of every secretariat column
                        // in the row.
                        if ((rs.getString(secretarias.get(i).getCodigo())) != null) {
                            r.setCellData(i + 1, moeda.format(rs.getBigDecimal(secretarias.get(i).getCodigo())));
                        } else {
                            r.setCellData(i + 1, "0,00");
                        }
                        valor = rs.getString(secretarias.get(i).getCodigo()) != null ? new BigDecimal(rs.getString(secretarias.get(i).getCodigo())) : new BigDecimal("0");
                        totaisGastos = totaisGastos.add(valor);
                    }
                    r.setCellData(secretarias.size() + 1, moeda.format(totaisGastos));

                    //Linha do grupo (100%): calcula Composição, Orçado, Diferença, Orçamento Atual e Variação
                    if (rs.getInt("percentual") == 100) {
                        r.setCellData(secretarias.size() + 2, "100,00%");
                        r.setRowBackground(new java.awt.Color(250, 240, 230));
                        r.setRowFont(ftNegrito);
                        totalSessao = totaisGastos;
                        // The budget and credit lookups receive the full source id, while the
                        // stored procedure above received only its first two characters. Both
                        // lookups drop the source filter when the id is "XX".
                        orcado = getValorOrcado(conexao, Util.quotarStr(getExercicioSelecionado()), fonte.getIdRecurso(), rs.getString("id_grupo"));
                        BigDecimal suplementar = getValorOrcadoAtualParcial(conexao, Util.quotarStr(getExercicioSelecionado()), fonte.getIdRecurso(), rs.getString("id_grupo"));
                        BigDecimal orcadoAtual = orcado.add(suplementar);
                        BigDecimal diferenca = orcado.subtract(totaisGastos);
                        BigDecimal variacao = new BigDecimal(0);
                        if (orcado.compareTo(BigDecimal.ZERO) != 0) {
                            variacao = totaisGastos.divide(orcado, 4, RoundingMode.HALF_UP);
                        }

                        r.setCellData(secretarias.size() + 3, moeda.format(orcado));
                        r.setCellData(secretarias.size() + 4, moeda.format(diferenca));
                        r.setCellData(secretarias.size() + 5, moeda.format(orcadoAtual));
                        r.setCellData(secretarias.size() + 6, decimalFormat.format(variacao));
                    } else {
                        // Detail row under a group. Composition is this row's spending divided by
                        // the group total, and variation is this row's spending divided by the
                        // group budget. Both are rounded to four places with HALF_UP. Example: 250
                        // of a 1000 group total gives 0.2500, shown as 25.00%. Orçado, Diferença
                        // and Orçamento Atual are left empty.
                        BigDecimal percento = new BigDecimal(0);
                        if (totalSessao.compareTo(BigDecimal.ZERO) != 0) {
                            percento = totaisGastos.divide(totalSessao, 4, RoundingMode.HALF_UP);
                        }
                        BigDecimal variacao = new BigDecimal(0);
                        if (orcado.compareTo(BigDecimal.ZERO) != 0) {
                            variacao = totaisGastos.divide(orcado, 4, RoundingMode.HALF_UP);
                        }
                        r.setCellData(secretarias.size() + 2, decimalFormat.format(percento));
                        r.setCellData(secretarias.size() + 6, decimalFormat.format(variacao));
                        r.setRowFont(ftNormal);
                    }

                }
            } catch (SQLException e) {
                e.printStackTrace();
            }

            //Valores não executados da fonte
            String sqlFonte = "";
            String sqlFonte2 = "";
            if (!"XX".equals(fonte.getIdRecurso().substring(0, 2))) {
                sqlFonte = "\nAND SUBSTRING(FH.ID_RECURSO, 1, 2) = " + Util.quotarStr(fonte.getIdRecurso().substring(0, 2));
                sqlFonte2 = "\n\t\t  AND FD.ID_RECURSO = FH.ID_RECURSO";
            }
            // Groups with a budget in this year and source that the subquery does not list. The
            // subquery lists groups with liquidated commitments of types EMO, EOA, SEO or SOA. The
            // result gives each such group once, with its id, name and summed budget.
            String sqlSemExecucao = "SELECT G.ID_DESPESA AS ID_GRUPO, G.NOME AS GRUPO, SUM(FH.VL_ORCADA) AS ORCADA\n"
                    + "FROM CONTABIL_FICHA_DESPESA FH\n"
                    + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                    + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE\n"
                    + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE\n"
                    + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE\n"
                    + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE\n"
                    + "WHERE FH.ID_EXERCICIO = " + Util.quotarStr(Integer.valueOf(getExercicioSelecionado()))
                    + sqlFonte
                    + "\nAND G.ID_DESPESA NOT IN\n   (SELECT DISTINCT G.ID_DESPESA\n"
                    + "       FROM CONTABIL_FICHA_DESPESA FD (NOLOCK)\n"
                    + "       LEFT JOIN CONTABIL_EMPENHO EM (NOLOCK)\n"
                    + "               ON EM.ID_FICHA = FD.ID_FICHA\n"
                    + "                       AND EM.ID_ORGAO = FD.ID_ORGAO\n"
                    + "                       AND EM.ID_EXERCICIO = FD.ID_EXERCICIO\n"
                    + "       LEFT JOIN CONTABIL_DESPESA SE (NOLOCK)\n"
                    + "\t\tON SE.ID_REGDESPESA = EM.ID_SUBELEMENTO\n"
                    + "       LEFT JOIN CONTABIL_DESPESA DE (NOLOCK)\n"
                    + "\t\tON DE.ID_REGDESPESA = SE.ID_PARENTE\n"
                    + "       LEFT JOIN CONTABIL_DESPESA D (NOLOCK)\n"
                    + "\t\tON D.ID_REGDESPESA = FD.ID_REGDESPESA\n"
                    + "       LEFT JOIN CONTABIL_DESPESA E (NOLOCK)\n"
                    + "\t\tON E.ID_REGDESPESA = D.ID_PARENTE\n"
                    + "       LEFT JOIN CONTABIL_DESPESA M (NOLOCK)\n"
                    + "\t\tON M.ID_REGDESPESA = E.ID_PARENTE\n"
                    + "       LEFT JOIN CONTABIL_DESPESA G (NOLOCK)\n"
                    + "\t\tON G.ID_REGDESPESA = M.ID_PARENTE\n"
                    + "       INNER JOIN CONTABIL_LIQUIDACAO L (NOLOCK)\n"
                    + "\t\tON EM.ID_REGEMPENHO = L.ID_REGEMPENHO\n"
                    + "\t\tAND EM.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA')\n"
                    + "       WHERE FD.ID_EXERCICIO = FH.ID_EXERCICIO\n"
                    + "\t\t  AND FH.TIPO_FICHA IN ('O', 'S', 'E', 'X')"
                    + sqlFonte2
                    + "\n       GROUP BY FD.ID_RECURSO, G.ID_DESPESA)\n"
                    + "GROUP BY G.ID_DESPESA, G.NOME";
            try {
                EddyConnection con = acesso.getEddyConexao();
                ResultSet res = con.createEddyStatement().executeQuery(sqlSemExecucao, false);

                // Rows for groups with no execution. Every secretariat cell and the total are
                // zero, composition is 100%, and variation is 0%. The Diferença cell holds the
                // budget itself, since budget minus zero spending equals the budget. Orçamento
                // Atual adds the credits in the period to that budget.
                while (res.next()) {
                    r = eddyModel.addRow();
                    r.setRowFont(ftNegrito);
                    r.setRowBackground(new java.awt.Color(250, 240, 230));
                    r.setCellData(0, res.getString("grupo"));

                    for (int i = 0; i < secretarias.size(); i++) {
                        r.setCellData(i + 1, "0,00");
                    }
                    //Totais gastos
                    r.setCellData(secretarias.size() + 1, moeda.format(new BigDecimal(0)));
                    //Composicao
                    r.setCellData(secretarias.size() + 2, "100,00%");
                    //Orçado
                    BigDecimal orcado = getValorOrcado(conexao, Util.quotarStr(getExercicioSelecionado()), fonte.getIdRecurso(), res.getString("id_grupo"));
                    r.setCellData(secretarias.size() + 3, moeda.format(orcado));
                    //Diferença
                    BigDecimal suplementar = getValorOrcadoAtualParcial(conexao, Util.quotarStr(getExercicioSelecionado()), fonte.getIdRecurso(), res.getString("id_grupo"));
                    BigDecimal orcadoAtual = orcado.add(suplementar);
                    r.setCellData(secretarias.size() + 4, moeda.format(orcado));
                    //Orçamento atual *1
                    r.setCellData(secretarias.size() + 5, moeda.format(orcadoAtual));
                    //Variação
                    r.setCellData(secretarias.size() + 6, "0,00%");
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // Advances the progress once per finished source, after both of its queries have run.
            cont++;
            dlgProgresso.setProgress(cont);
        }

        // Edit rights are applied only now, because editavel walks the rows that exist in the
        // model at this point.
        editavel();

        dlgProgresso.dispose();

        tblMain.repaint();
    }

    /**
     * Budget of one group: the sum of VL_ORCADA over the year's budget sheets whose expense record
     * climbs three parent levels (D, E, M) to group G. The inner join to C also requires G to have
     * a parent. idExercicio arrives already quoted. "XX" skips the source filter. A null sum or a
     * failed query returns 0.00. Otherwise the sum is rounded up to two places with CEILING, so
     * 10.001 becomes 10.01.
     */
    private BigDecimal getValorOrcado(EddyConnection conexao, String idExercicio, String fonte, String grupo) {
        BigDecimal valor = new BigDecimal("0.00");
        String sqlFonte = "";
        if (!"XX".equals(fonte)) {
            sqlFonte = "\nAND FH.ID_RECURSO = " + Util.quotarStr(fonte);
        }

        String sql = "SELECT SUM(FH.VL_ORCADA)\n"
                + "FROM CONTABIL_FICHA_DESPESA FH\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE\n"
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE\n"
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE\n"
                + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE\n"
                + "WHERE FH.ID_EXERCICIO = " + idExercicio
                + sqlFonte
                + "\nAND G.ID_DESPESA = " + Util.quotarStr(grupo);

        try {
            ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);
            if (rs.next()) {
                if (rs.getBigDecimal(1) != null) {
                    valor = rs.getBigDecimal(1).setScale(2, RoundingMode.CEILING);
                }
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return valor;
    }

    //Buscando créditos (suplementações) entre dtInicio e dtTermino
    private BigDecimal getValorOrcadoAtualParcial(EddyConnection conexao, String idExercicio, String fonte, String grupo) {
        BigDecimal valor = new BigDecimal("0.00");
        String sqlFonte = "";
        if (!"XX".equals(fonte)) {
            sqlFonte = "\nAND FH.ID_RECURSO = " + Util.quotarStr(fonte);
        }
        String sql = "SELECT SUM(CR.VALOR)\n"
                + "FROM CONTABIL_CREDITO CR\n"
                + "INNER JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = CR.ID_FICHA AND FH.ID_ORGAO = CR.ID_ORGAO AND FH.ID_EXERCICIO = CR.ID_EXERCICIO\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE\n"
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE\n"
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE\n"
                + "WHERE FH.TIPO_FICHA IN ('E', 'X', 'O', 'S')\n"
                + "AND CR.ID_EXERCICIO = " + idExercicio
                + sqlFonte
                + "\nAND G.ID_DESPESA = " + Util.quotarStr(grupo)
                + "\nAND CR.DATA BETWEEN " + Util.quotarStr(Util.parseBrStrToSqlDate(dtInicio)) + " AND " + Util.quotarStr(Util.parseBrStrToSqlDate(dtTermino));
        try {
            ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);
            if (rs.next()) {
                if (rs.getBigDecimal(1) != null) {
                    valor = rs.getBigDecimal(1).setScale(2, RoundingMode.CEILING);
                }
            }

        } catch (SQLException e) {
            e.printStackTrace();
        }

        return valor;
    }

    /**
     * Rebuilds the rows from a saved report. Each stored line is split on ";" and its pieces
     * become cells by position, starting at column 0. If the lines cannot be read or there are
     * none, it returns before clearing, so the table keeps its current rows.
     */
    private void buscarDadosTabela(int idDag) {
        DagLinhaRepository linhaRepository = new DagLinhaRepository(acesso);
        List<String> linhas = null;
        try {
            linhas = linhaRepository.listarLinhasDag(idDag);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        if (linhas == null || linhas.isEmpty()) {
            return;
        }
        eddyModel.clearRows();

        dlgProgresso.setVisible(true);
        dlgProgresso.getLabel().setText("Processando informações...");
        dlgProgresso.setMinProgress(0);
        dlgProgresso.setMaxProgress(linhas.size());
        int cont = 0;
        int posicaoComposicao = 0;
        for (String linha : linhas) {
            String[] aLinha = linha.split(";");
            EddyTableModel.Row r = eddyModel.addRow();
            // Source header rows and column-title rows are recognised by their first cell and
            // given the header background.
            if ("Fonte de Recursos:".equals(aLinha[0]) || "Classificação".equals(aLinha[0])) {
                r.setRowBackground(new java.awt.Color(255, 228, 181));
                r.setRowFont(ftNegrito);
            }
            // The composition column is found once, in the first column-title row. Example with 5
            // secretariats: "Composição" sits at index 7. Until that row has been read,
            // posicaoComposicao stays 0 and cell 0 is checked instead.
            if("Classificação".equals(aLinha[0]) && posicaoComposicao == 0) {
                for (int c= 0; c < aLinha.length; c++) {
                    if ("Composição".equals(aLinha[c])) {
                        posicaoComposicao = c;
                    }
                }
            }
            // Rows whose composition cell reads "100,00%" are group rows: the stored-procedure
            // rows with percentual 100 and the no-execution rows. They get the group background.
            if ("100,00%".equals(aLinha[posicaoComposicao])) {
                r.setRowBackground(new java.awt.Color(250, 240, 230));
                r.setRowFont(ftNegrito);
            }
            for (int i = 0; i < aLinha.length; i++) {
                r.setCellData(i, aLinha[i].toString());
                r.setRowFont(ftNormal);
            }
            cont++;
            dlgProgresso.setProgress(cont);
        }
        dlgProgresso.dispose();

    }

    /**
     * Runs on every change to either combo. It sets the dates, reloads both lists, rebuilds the
     * columns and then looks for a saved report for the period, loading its rows if there is one.
     * Without a saved report, the table has columns but no rows until Gerar is pressed.
     */
    private void preencherTabela() {

        tblMain.removeAll();

        if (!ativar()) {
            return;
        }

        setDatas();
        getSecretarias();
        getFonteDeRecursos();
        iniciarTabela();

        DagRepository dagRepository = new DagRepository(acesso);
        try {
            // If the lookup throws, dagSalva is set to null, so the next save inserts a new report
            // instead of asking to overwrite.
            dagSalva = dagRepository.buscarDag(Util.extrairInteiro(cbxExercicio.getSelectedItem()), Util.extrairInteiro(cbxQuadrimestre.getSelectedItem()));
        } catch (SQLException ex) {
            dagSalva = null;
            ex.printStackTrace();
        }
        if (dagSalva != null) {
            buscarDadosTabela(dagSalva.getIdDag());
        }

    }

    /**
     * Persists the current model for the selected period. With no saved report it inserts
     * directly. Otherwise it asks first, and if the user agrees, it removes the old report and
     * inserts the new one. Afterwards it reads the report back, so dagSalva holds its current id
     * for Exportar and for the next save.
     */
    private void salvar() {
        DagRepository dagRepository = new DagRepository(acesso);

        try {
            if (dagSalva == null) {
                dagRepository.inserirDag(Util.extrairInteiro(cbxExercicio.getSelectedItem()), Util.extrairInteiro(cbxQuadrimestre.getSelectedItem()), eddyModel);
            } else {

                String[] opcoes = {"Sim", "Não"};
                // showOptionDialog returns the index of the chosen option. "Sim" is index 0, which
                // equals YES_OPTION. "Não" returns 1 and closing the dialog returns CLOSED_OPTION,
                // and both of these abort the save.
                if (JOptionPane.showOptionDialog(this, "Foram encontrados dados salvos para \n"
                        + "o " + Util.extrairInteiro(cbxQuadrimestre.getSelectedItem()) + "º quadrimeste do ano "
                        + Util.extrairInteiro(cbxExercicio.getSelectedItem()) + ".\n Deseja sobreescrever os registros?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                        null, opcoes, opcoes[0]) != JOptionPane.YES_OPTION) {
                    return;
                }

                dagRepository.removerDag(dagSalva.getIdDag());
                dagRepository.inserirDag(Util.extrairInteiro(cbxExercicio.getSelectedItem()), Util.extrairInteiro(cbxQuadrimestre.getSelectedItem()), eddyModel);

            }
            dagSalva = dagRepository.buscarDag(Util.extrairInteiro(cbxExercicio.getSelectedItem()), Util.extrairInteiro(cbxQuadrimestre.getSelectedItem()));
        } catch (SQLException ex) {
            ex.printStackTrace();
            JOptionPane.showMessageDialog(this, "Erro ao salvar a DAG.", "Atenção", JOptionPane.ERROR_MESSAGE);
            return;
        }
        JOptionPane.showMessageDialog(this, "DAG Salva com sucesso.");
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

    private class EventoF5 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF6 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {

        }
    }

    private class EventoF7 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {

        }
    }

    private class EventoF8 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {

        }
    }

    /**
     * Closes the panel through fechar. Its instance is kept in the evF12 field.
     */
    private class EventoF12 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    private class EventoENTER extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {

        }
    }

    /**
     * Hides the panel and detaches it only if it has a parent. Unlike fechar, it does not ask the
     * main form to show its default body.
     */
    private void dispose() {
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    /**
     * getParent() must be non-null here, because the panel is removed from it without a check.
     * After that, the main form is told to show its default body, if one was given.
     */
    private void fechar() {
        this.getParent().remove(this);
        if (frmPrincipal != null) {
            frmPrincipal.exibirCorpoPadrao();
        }
    }

    /**
     * Builder-generated layout. The top has a title strip with the year and quadrimester combos,
     * the centre has the report table in a scroll pane, and the bottom has the four buttons
     * aligned to the right. The listeners registered here call the handler methods at the end of
     * the class.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        jPanel2 = new JPanel();
        pnlAbaixo = new JPanel();
        btnGerar = new JButton();
        btnSalvar = new JButton();
        btnExportar = new JButton();
        btnFechar = new JButton();
        pnlTopo = new JPanel();
        jPanel4 = new JPanel();
        jLabel9 = new JLabel();
        jLabel7 = new JLabel();
        cbxExercicio = new JComboBox<>();
        jLabel8 = new JLabel();
        cbxQuadrimestre = new JComboBox<>();
        jPanel1 = new JPanel();
        jPanel5 = new JPanel();
        scrlPlano = new JScrollPane();
        tblMain = new JTable();

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );

        setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));
        setLayout(new BorderLayout());

        pnlAbaixo.setBackground(new Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new Dimension(50, 40));

        btnGerar.setBackground(new Color(204, 204, 204));
        btnGerar.setFont(new Font("Dialog", Font.PLAIN, 11));
        btnGerar.setMnemonic('F');
        btnGerar.setText("Gerar");
        btnGerar.setMaximumSize(new Dimension(90, 25));
        btnGerar.setMinimumSize(new Dimension(90, 25));
        btnGerar.setPreferredSize(new Dimension(110, 25));
        btnGerar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnGerarActionPerformed(evt);
            }
        });

        btnSalvar.setBackground(new Color(204, 204, 204));
        btnSalvar.setFont(new Font("Dialog", Font.PLAIN, 11));
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar");
        btnSalvar.setMaximumSize(new Dimension(90, 25));
        btnSalvar.setMinimumSize(new Dimension(90, 25));
        btnSalvar.setPreferredSize(new Dimension(110, 25));
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnExportar.setBackground(new Color(204, 204, 204));
        btnExportar.setFont(new Font("Dialog", Font.PLAIN, 11));
        btnExportar.setMnemonic('F');
        btnExportar.setText("Exportar");
        btnExportar.setMaximumSize(new Dimension(90, 25));
        btnExportar.setMinimumSize(new Dimension(90, 25));
        btnExportar.setPreferredSize(new Dimension(110, 25));
        btnExportar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportarActionPerformed(evt);
            }
        });

        btnFechar.setBackground(new Color(204, 204, 204));
        btnFechar.setFont(new Font("Dialog", Font.PLAIN, 11));
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new Dimension(90, 25));
        btnFechar.setMinimumSize(new Dimension(90, 25));
        btnFechar.setPreferredSize(new Dimension(110, 25));
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        GroupLayout pnlAbaixoLayout = new GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
        pnlAbaixoLayout.setHorizontalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlAbaixoLayout.createSequentialGroup()
                .add(0, 566, Short.MAX_VALUE)
                .add(btnGerar, GroupLayout.PREFERRED_SIZE, 94, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSalvar, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnExportar, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        // Gives the four buttons the same width. The vertical link below also gives them the same
        // height.
        pnlAbaixoLayout.linkSize(new Component[] {btnExportar, btnFechar, btnGerar, btnSalvar}, GroupLayout.HORIZONTAL);

        pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlAbaixoLayout.createSequentialGroup()
                .addContainerGap(9, Short.MAX_VALUE)
                .add(pnlAbaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnFechar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(btnExportar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(btnGerar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(btnSalvar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        pnlAbaixoLayout.linkSize(new Component[] {btnExportar, btnFechar, btnGerar, btnSalvar}, GroupLayout.VERTICAL);

        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 90));

        jPanel4.setBackground(new Color(0, 153, 255));

        jLabel9.setForeground(new Color(255, 255, 255));
        jLabel9.setText("Demonstrativo  auxiliar de gastos (DAG)");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addContainerGap(793, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel9, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        jLabel7.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel7.setText("Exercício:");

        cbxExercicio.setFont(new Font("Dialog", Font.BOLD, 11));
        cbxExercicio.setForeground(new Color(0, 0, 153));
        // Fires whenever the selection changes, including changes made in code while the combo is
        // being filled, so preencherTabela must tolerate a blank or missing selection.
        cbxExercicio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbxExercicioActionPerformed(evt);
            }
        });

        jLabel8.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel8.setText("Quadrimestre:");

        cbxQuadrimestre.setFont(new Font("Dialog", Font.BOLD, 11));
        cbxQuadrimestre.setForeground(new Color(0, 0, 153));
        cbxQuadrimestre.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbxQuadrimestreActionPerformed(evt);
            }
        });

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jLabel7)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cbxExercicio, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel8)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cbxQuadrimestre, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .add(0, 0, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel7)
                    .add(cbxExercicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel8)
                    .add(cbxQuadrimestre, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        pnlTopoLayout.linkSize(new Component[] {cbxExercicio, cbxQuadrimestre, jLabel7, jLabel8}, GroupLayout.VERTICAL);

        add(pnlTopo, BorderLayout.NORTH);

        jPanel1.setBackground(new Color(255, 255, 255));

        jPanel5.setBackground(new Color(102, 255, 102));

        // This JTable is the one placed in the scroll pane and read by the constructor. The
        // automatic row sorter lets users sort by clicking headers, so view row indices can differ
        // from model row indices.
        tblMain = new JTable();
        tblMain.setAutoCreateRowSorter(true);
        // With auto-resize off, the preferred widths set in iniciarTabela are kept, and a
        // horizontal scroll bar appears when the columns are wider than the view.
        tblMain.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        scrlPlano.setViewportView(tblMain);
        // An empty starting model. The constructor reads it into eddyModel before any period is
        // chosen.
        tblMain.setModel(new EddyTableModel());

        GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
        jPanel5.setLayout(jPanel5Layout);
        jPanel5Layout.setHorizontalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrlPlano, GroupLayout.DEFAULT_SIZE, 1024, Short.MAX_VALUE)
        );
        jPanel5Layout.setVerticalGroup(
            jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
            .add(scrlPlano, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
        );

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );

        add(jPanel1, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Changing the year reloads everything for the new year and quadrimester pair.
     */
    private void cbxExercicioActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cbxExercicioActionPerformed
        preencherTabela();
    }//GEN-LAST:event_cbxExercicioActionPerformed

    /**
     * Changing the quadrimester also reloads, because the dates and the saved report depend on it.
     */
    private void cbxQuadrimestreActionPerformed(ActionEvent evt) {//GEN-FIRST:event_cbxQuadrimestreActionPerformed
        preencherTabela();
    }//GEN-LAST:event_cbxQuadrimestreActionPerformed

    /**
     * Shows a message when the period is incomplete. gerarDadosTabela also returns silently when
     * the secretariat or source list is empty.
     */
    private void btnGerarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnGerarActionPerformed
        if (ativar()) {
            gerarDadosTabela();
        } else {
            JOptionPane.showMessageDialog(this, "Verifique o ano e quadrimestre.", "Atenção", JOptionPane.INFORMATION_MESSAGE);
        }
    }//GEN-LAST:event_btnGerarActionPerformed

    /**
     * Nothing is saved when there is no model or when eddyModel.isEmpty() reports it empty.
     * Otherwise salvar writes whatever is in the table now, whether generated, loaded or edited.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        if (eddyModel == null || eddyModel.isEmpty()) {
            return;
        }

        salvar();
    }//GEN-LAST:event_btnSalvarActionPerformed

    private void btnExportarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExportarActionPerformed
        //só há o que exportar quando existe uma DAG salva para o período
        if (dagSalva == null) {
            return;
        }
        // The dialog gets the saved report's id and the period from the combos. Every combo change
        // re-reads dagSalva, so these match the saved report.
        DlgExportarDagToXml dlg = new DlgExportarDagToXml(acesso, dagSalva.getIdDag(), Util.extrairInteiro(
            cbxExercicio.getSelectedItem()), Util.extrairInteiro(cbxQuadrimestre.getSelectedItem()));
        dlg.setVisible(true);
    }//GEN-LAST:event_btnExportarActionPerformed

    /**
     * Same close path as EventoF12.
     */
    private void btnFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        fechar();
    }//GEN-LAST:event_btnFecharActionPerformed

}
