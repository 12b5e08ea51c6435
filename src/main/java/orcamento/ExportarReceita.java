/*
 * Builds a read-only Swing panel that lists the revenue fichas of the current exercicio and orgao
 * in a ten-column table. Each row shows the seven-level receita chain above the ficha, its recurso
 * and its orcada value. The constructor lays out the generated components, swaps a newly
 * configured table into the scroll pane, then runs the query once. The SQL text is fixed from
 * Global.exercicio and Global.Orgao.id when the object is created, so both must be set beforehand.
 * Closing, by button or F12, detaches the panel from its parent and asks the main frame to show
 * its default body.
 */
package orcamento;

import componente.Acesso;
import componente.EddyNumericField;
import componente.HotkeyPanel;
import componente.Util;

import eddydata.modelo.abstrato.ModeloAbstratoBusca;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Types;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.SwingConstants;

public class ExportarReceita extends HotkeyPanel {

    //TABELA
    private String grid_sql =
              "SELECT FH.ID_FICHA, \n"
            + "C.ID_RECEITA||' '||C.NOME AS CATEGORIA,\n"
            + "U.ID_RECEITA||' '||U.NOME AS SUB_CATEGORIA,\n"
            + "F.ID_RECEITA||' '||F.NOME AS FONTE,\n"
            + "R.ID_RECEITA||' '||R.NOME AS RUBRICA,\n"
            + "A.ID_RECEITA||' '||A.NOME AS ALINEA,\n"
            + "S.ID_RECEITA||' '||S.NOME AS SUB_ALINEA,\n"
            + "D.ID_RECEITA||' '||D.NOME AS DESDOBRAMENTO,\n"
            + "RO.ID_RECURSO||' '||RO.NOME AS RECURSO,\n"
            + "FH.VL_ORCADA, FH.VL_ORCADA, FH.ID_ORGAO, O.NOME\n"
            + "FROM CONTABIL_FICHA_RECEITA FH\n"
            + "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n"
            + "INNER JOIN CONTABIL_RECEITA S ON S.ID_REGRECEITA = D.ID_PARENTE\n"
            + "INNER JOIN CONTABIL_RECEITA A ON A.ID_REGRECEITA = S.ID_PARENTE\n"
            + "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = A.ID_PARENTE\n"
            + "INNER JOIN CONTABIL_RECEITA F ON F.ID_REGRECEITA = R.ID_PARENTE\n"
            + "INNER JOIN CONTABIL_RECEITA U ON U.ID_REGRECEITA = F.ID_PARENTE\n"
            + "INNER JOIN CONTABIL_RECEITA C ON C.ID_REGRECEITA = U.ID_PARENTE\n"
            + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO\n"
            + "INNER JOIN CONTABIL_RECURSO RO ON RO.ID_RECURSO = FH.ID_APLICACAO\n"
            + "WHERE FH.ID_EXERCICIO = "+Global.exercicio+" AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)+"\n";
    /**
     * Passed with chaveValor to ModeloAbstratoBusca.preencherGrid; both names are in grid_sql's
     * select list, so renaming either column there means updating this array too.
     */
    private String[] chave = {"ID_FICHA", "ID_ORGAO"};//Chave Primária
    private int ano;
    private double val_anterior;
    private EddyTableModel eddyModel;
    private JTable tblPrincipal;
    /**
     * Replaced by a fresh Vector on each preencherGrid call before it is handed over, so key
     * values from an earlier load are not carried into a new one.
     */
    private Vector chaveValor = new Vector();
    private Acesso acesso;
    private FrmPrincipal principal;
    private boolean mudando_valor = false;
    private double vlOrcada=0;
    private JButton btnFechar;
    private JLabel jLabel1;
    private JLabel jLabel9;
    private JSeparator jSeparator5;
    private JSeparator jSeparator7;
    private JPanel pnlBaixo;
    private JPanel pnlCentro;
    private JPanel pnlTopo1;
    private JScrollPane scrlPlano;
    private JTable tblMain;
    private EddyNumericField txtTotal;

    /**
     * The F3 to F8 hooks have empty bodies, so on this panel only the F12 hook does any work.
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

    protected void eventoF12() {
        // Checking the button keeps the hotkey under the same rule as clicking, because Swing
        // fires no action for a disabled button.
        if (btnFechar.isEnabled()) {
            fechar();
        }
    }

    /** Construtor para execução como formulário principal */
    public ExportarReceita(FrmPrincipal principal, Acesso acesso) {
        // Stored before initComponents so that fechar and preencherGrid find them set.
        this.acesso = acesso;
        this.principal = principal;
        // Order matters: initComponents creates scrlPlano, and iniciarTabela then puts
        // tblPrincipal into it in place of tblMain. It also builds eddyModel, which preencherGrid
        // needs to have columns before it loads rows.
        initComponents();
        iniciarTabela();
        mudando_valor = true;
        // The only call to preencherGrid in the shown code, so the grid reflects the data as of
        // panel creation.
        preencherGrid();
    }

    private void preencherGrid() {
        // Clearing first lets a repeated call replace rows instead of appending a second copy of
        // every ficha.
        eddyModel.clearRows();
        // grid_sql ends with a newline after the WHERE clause, so the sort clause lands on its own
        // line and orders rows by ficha number.
        String sql = grid_sql +"\nORDER BY FH.ID_FICHA";
        System.out.println(sql);
        // A new Vector per load keeps key values from a previous query out of this one.
        chaveValor = new Vector();
        // Fills eddyModel with the query rows and collects the chave column values into
        // chaveValor. Errors raised here are not caught in this method, so they propagate to the
        // constructor.
        ModeloAbstratoBusca.preencherGrid(acesso, eddyModel, sql, chave, chaveValor);
        //EXIBE O VALOR E ZERA O FORMATO
        for (int i = 0; i < eddyModel.getRowCount(); i++) {
            // Rewrites two cells per row by model position: column 1 (Categoria) goes through
            // Util.extrairStr and column 9 (Orcada) through Util.parseSqlToBrFloat. Reordering
            // columns in iniciarTabela or grid_sql changes which data these lines touch. An empty
            // result skips the loop entirely.
            eddyModel.setValueAt(Util.extrairStr(eddyModel.getRow(i).getCell(1).getData()), i, 1);
            eddyModel.setValueAt(Util.parseSqlToBrFloat(eddyModel.getRow(i).getCell(9).getData()), i, 9);
        }
    }

    private void iniciarTabela() {
        // tblPrincipal, not the generated tblMain, is the table the user sees once this method
        // runs.
        tblPrincipal = new JTable();
        tblPrincipal.setFont(new Font("Dialog", 0, 11));
        scrlPlano.setViewportView(tblPrincipal);
        eddyModel = new EddyTableModel();
        EddyTableModel.Column c;

        // Columns are added in the order of grid_sql's select list. Only Ficha and Orcada are
        // right-aligned, and Orcada alone is NUMERIC.
        c = new EddyTableModel.Column();
        c.setColumn("Ficha");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Categoria");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Sub-Categoria");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Fonte");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Rubrica");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Alinea");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Sub-Alinea");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Desdobramento");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Recurso");
        c.setAlign(SwingConstants.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModel.addColumn(c);

        c = new EddyTableModel.Column();
        c.setColumn("Orcada");
        c.setAlign(SwingConstants.RIGHT);
        c.setDataType(Types.NUMERIC);
        eddyModel.addColumn(c);

        tblPrincipal.setModel(eddyModel);
        
        // Holds one width per column, indexed like the model. Adding a column without a matching
        // entry makes tamanhoColunas[i] throw ArrayIndexOutOfBoundsException in the loop below.
        int[] tamanhoColunas = { 65, 400, 400, 400, 400, 400, 400, 400,400, 120 };
        for (int i = 0; i < tblPrincipal.getColumnModel().getColumnCount(); i++) {
            // Every column gets its own EddyTableCellRenderer instance, set after setModel so the
            // column model already holds all ten columns.
            tblPrincipal.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblPrincipal.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }

        instalarListenersEditores();
    }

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

    private void fechar() {
        // Requires the panel to be inside a container, since getParent() is dereferenced directly.
        // Without a FrmPrincipal, the panel is only removed and nothing else is shown in its
        // place.
        getParent().remove(this);
        if (principal != null) {
            principal.exibirCorpoPadrao();
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlTopo1 = new JPanel();
        jLabel9 = new JLabel();
        jSeparator7 = new JSeparator();
        pnlCentro = new JPanel();
        scrlPlano = new JScrollPane();
        tblMain = new JTable();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnFechar = new JButton();
        txtTotal = new EddyNumericField();
        jLabel1 = new JLabel();
        // BorderLayout stacks the title strip to the north, the table area in the center and the
        // button and total bar to the south.
        setLayout(new BorderLayout());

        pnlTopo1.setBackground(new Color(255, 255, 255));
        pnlTopo1.setPreferredSize(new Dimension(100, 23));
        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setForeground(new Color(0, 102, 0));
        jLabel9.setText("Receitas Orçamentarias");

        jSeparator7.setBackground(new Color(238, 238, 238));
        jSeparator7.setForeground(new Color(0, 102, 0));
        org.jdesktop.layout.GroupLayout pnlTopo1Layout = new org.jdesktop.layout.GroupLayout(pnlTopo1);
        pnlTopo1.setLayout(pnlTopo1Layout);
        pnlTopo1Layout.setHorizontalGroup(
            pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
            .add(pnlTopo1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addContainerGap(355, Short.MAX_VALUE))
        );
        pnlTopo1Layout.setVerticalGroup(
            pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopo1Layout.createSequentialGroup()
                .add(jLabel9)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        add(pnlTopo1, BorderLayout.NORTH);

        pnlCentro.setBackground(new Color(255, 255, 255));
        scrlPlano.setFont(new Font("Dialog", 0, 11));
        tblMain.setFont(new Font("Dialog", 0, 11));
        // AUTO_RESIZE_OFF is set on tblMain only; tblPrincipal, which later replaces it in
        // scrlPlano, keeps JTable's default resize mode.
        tblMain.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        scrlPlano.setViewportView(tblMain);

        org.jdesktop.layout.GroupLayout pnlCentroLayout = new org.jdesktop.layout.GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
            pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrlPlano, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 476, Short.MAX_VALUE)
                .addContainerGap())
        );
        pnlCentroLayout.setVerticalGroup(
            pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrlPlano, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 212, Short.MAX_VALUE)
                .addContainerGap())
        );
        add(pnlCentro, BorderLayout.CENTER);

        pnlBaixo.setBackground(new Color(255, 255, 255));
        jSeparator5.setBackground(new Color(238, 238, 238));
        jSeparator5.setForeground(new Color(0, 102, 0));

        btnFechar.setBackground(new Color(204, 204, 204));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        // Alt+F triggers the same action as a click, alongside the F12 hotkey handled in
        // eventoF12.
        btnFechar.setMnemonic('F');
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new Dimension(90, 25));
        btnFechar.setMinimumSize(new Dimension(90, 25));
        btnFechar.setPreferredSize(new Dimension(110, 25));
        // Routes clicks to btnFecharActionPerformed, which shares fechar with the F12 hook.
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        // Not editable and not focusable, so the total is display-only and skipped by keyboard
        // navigation.
        txtTotal.setBackground(new Color(238, 236, 236));
        txtTotal.setBorder(BorderFactory.createLineBorder(new Color(0, 0, 0)));
        txtTotal.setEditable(false);
        txtTotal.setForeground(new Color(0, 0, 255));
        txtTotal.setFocusable(false);
        txtTotal.setFont(new Font("Dialog", 1, 11));
        txtTotal.setName("");

        jLabel1.setFont(new Font("Dialog", 1, 11));
        jLabel1.setText("- Total:");

        org.jdesktop.layout.GroupLayout pnlBaixoLayout = new org.jdesktop.layout.GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 203, Short.MAX_VALUE)
                .add(jLabel1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtTotal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(20, 20, 20))
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtTotal, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel1))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        add(pnlBaixo, BorderLayout.SOUTH);
    }//GEN-END:initComponents

    private void btnFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        // Needs no enabled check of its own, since Swing delivers no action events from a disabled
        // button.
        fechar();
    }//GEN-LAST:event_btnFecharActionPerformed

    private void exibirPrevisao() {
    }
}
