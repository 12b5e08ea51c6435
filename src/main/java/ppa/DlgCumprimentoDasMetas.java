/*
 * Swing window that shows how one fiscal goal (MetaFiscal) was carried out. It has a one-row
 * summary table of the goal's program, action, physical goal and money totals, and below it a list
 * of commitments read from the database for the goal's ficha, orgão and exercício. The constructor
 * runs initComponents first, which creates both tables with empty EddyTableModels. It then takes
 * each model back, adds the columns and fills the rows, all on the thread that builds the window.
 * Closing by the button or by the window's close box goes through dispose, which also closes the
 * transaction opened in the constructor.
 */
package ppa;

import componente.Acesso;
import componente.EddyConnection;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;
import eddydata.modelo.tabela.EddyTableModel.Column;
import eddydata.modelo.tabela.EddyTableModel.Row;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.beans.Beans;
import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Nothing outside the constructor refills the tables, so both keep the data read when the window
 * was built.
 */
public class DlgCumprimentoDasMetas extends javax.swing.JFrame {

    private final DlgProgresso dlg = new DlgProgresso(null, 0, 0);
    private final Connection transacao;
    private final Acesso acesso;
    /**
     * Source for the Ficha label, the whole top row and the three WHERE filters of the commitment
     * query.
     */
    private final MetaFiscal metaFiscal;
    private EddyTableModel tableModel = new EddyTableModel();
    /**
     * Assigned once from tblTopo's own model, so rows added here are the ones the table renders.
     */
    private final EddyTableModel modelTopo;
    /**
     * Taken from tblMain after initComponents has installed a model on it, for the same reason as
     * modelTopo.
     */
    private EddyTableModel modelMain;

    /**
     * metaFiscal must be non-null; its getters are called while building the header, the top row
     * and the SQL.
     */
    public DlgCumprimentoDasMetas(Acesso acesso, MetaFiscal metaFiscal) {

        // Must come first: it creates tblTopo, tblMain and lblFicha and installs their models, and
        // every later line in the constructor dereferences them.
        initComponents();
        // This transaction is kept in a final field and closed by dispose, but preencherTabelaMain
        // opens its own connection for the query.
        this.transacao = acesso.novaTransacao();
        this.acesso = acesso;
        this.metaFiscal = metaFiscal;
        lblFicha.setText(Util.extrairStr(metaFiscal.getFicha()));

        // The cast holds because initComponents sets an EddyTableModel on tblTopo.
        modelTopo = (EddyTableModel) tblTopo.getModel();
        // Columns go in before any row, since preencherTabelaTopo writes cells by index 0 to 8 in
        // this column order.
        iniciarTabelaTopo();
        preencherTabelaTopo();

        modelMain = (EddyTableModel) tblMain.getModel();
        iniciarTabelaMain();
        // The query runs here synchronously, so the window is only returned once the database has
        // answered.
        preencherTabelaMain();
    }

    /**
     * Defines nine columns. The six money columns are right-aligned while the text columns stay
     * left-aligned.
     */
    private void iniciarTabelaTopo() {

        Column c = new Column();
        c.setColumn("Programa");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        c = new Column();
        c.setColumn("Ação");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        c = new Column();
        c.setColumn("Meta Fisica");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        c = new Column();
        c.setColumn("Vl. Orcado");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        c = new Column();
        c.setColumn("Vl. Dotado");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        c = new Column();
        c.setColumn("Total Empenhado");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        c = new Column();
        c.setColumn("Total Liquidado");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        c = new Column();
        c.setColumn("Total Pago");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        c = new Column();
        c.setColumn("Saldo");
        c.setAlign(JLabel.RIGHT);
        c.setDataType(Types.VARCHAR);
        modelTopo.addColumn(c);

        // One width per column, in column order. The loop below indexes this array by the table's
        // column count, so a column added without a width would throw
        // ArrayIndexOutOfBoundsException.
        int[] tamanhoColunas = new int[]{350, 350, 350, 100, 100, 100, 100, 100, 100};

        for (int i = 0; i < tblTopo.getColumnModel().getColumnCount(); i++) {
            // Each column gets its own EddyTableCellRenderer instance.
            tblTopo.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblTopo.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
    }

    /**
     * Clearing first makes a repeated call replace the single row instead of appending a second
     * one.
     */
    private void preencherTabelaTopo() {
        modelTopo.clearRows();
        Row r = modelTopo.addRow();
        r.setCellData(0, metaFiscal.getPrograma());
        r.setCellData(1, metaFiscal.getAcao());
        r.setCellData(2, metaFiscal.getMetaFisica());
        // Indexes 3 to 8 match Vl. Orcado through Saldo; each amount from the goal passes through
        // Util.parseSqlToBrFloat before display.
        r.setCellData(3, Util.parseSqlToBrFloat(metaFiscal.getOrcada()));
        r.setCellData(4, Util.parseSqlToBrFloat(metaFiscal.getDotacao()));
        r.setCellData(5, Util.parseSqlToBrFloat(metaFiscal.getEmpenho()));
        r.setCellData(6, Util.parseSqlToBrFloat(metaFiscal.getProcessado()));
        r.setCellData(7, Util.parseSqlToBrFloat(metaFiscal.getPago()));
        r.setCellData(8, Util.parseSqlToBrFloat(metaFiscal.getSaldo()));
        // Tells tblTopo the rows changed so it repaints with the new row.
        modelTopo.fireTableDataChanged();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private void preencherTabelaMain() {
        // Clearing first means a repeated call replaces the list rather than appending to it.
        modelMain.clearRows();

        // The query starts from the expense ficha rows and LEFT-joins commitments and RCMS. The
        // INNER JOINs on ce.id_subelemento and ce.tipo_despesa then drop any ficha row with no
        // matching commitment, so each result row is one commitment with its subelement and
        // expense type. An RCMS matches only with the same ficha, exercício and orgão, the same
        // id_regempenho and id_rcms > 0. A commitment with several such RCMS appears once per
        // RCMS. Ficha and exercício are concatenated as they are, while orgão goes through
        // Util.quotarStr.
        String sql = "SELECT COALESCE(id_rcms, 0) as id_rcms,\n"
                + "	ce.id_regempenho, \n"
                + "	ce.id_empenho,\n"
                + "	ce.tipo_despesa,\n"
                + "	ctd.descricao_despesa,\n"
                + "	ce.valor,\n"
                + "	cd.id_regdespesa,\n"
                + "	cd.nome,\n"
                + "	ce.historico		 \n"
                + "FROM contabil_ficha_despesa cfd (NOLOCK)\n"
                + "LEFT JOIN contabil_empenho ce\n"
                + "	ON (cfd.id_ficha = ce.id_ficha\n"
                + "		AND cfd.id_exercicio = ce.id_exercicio\n"
                + "		AND cfd.id_orgao = ce.id_orgao)\n"
                + "LEFT JOIN RCMS rcms (NOLOCK)\n"
                + "	ON (cfd.id_ficha = rcms.id_ficha\n"
                + "		AND cfd.id_exercicio =  rcms.id_exercicio\n"
                + "		AND cfd.id_orgao =  rcms.id_orgao\n"
                + "		AND rcms.id_regempenho = ce.id_regempenho\n"
                + "		AND rcms.id_rcms > 0)\n"
                + "INNER JOIN contabil_despesa cd\n"
                + "	ON (ce.id_subelemento = cd.id_regdespesa) \n"
                + "INNER JOIN contabil_tipo_despesa ctd (NOLOCK)\n"
                + "	ON (ce.tipo_despesa = ctd.tipo_despesa)\n"
                + "WHERE cfd.id_ficha = " + metaFiscal.getFicha() + " \n"
                + "	AND cfd.id_orgao = " + Util.quotarStr(metaFiscal.getOrgao()) + "\n"
                + "	AND cfd.id_exercicio = " + metaFiscal.getExercicio();

        try {
            // Uses a connection separate from transacao; it is closed after the loop.
            EddyConnection c = acesso.novaTransacao();

            ResultSet rs = c.createEddyStatement().executeQuery(sql, false);

            // One table row per result row, in the order the database returns them; an empty
            // result leaves the list empty.
            while (rs.next()) {
                Row r = modelMain.addRow();
                // COALESCE turns a missing RCMS into 0.
                r.setCellData(0, rs.getInt("id_rcms"));
                r.setCellData(1, rs.getInt("id_empenho"));
                // String concatenation turns a SQL NULL in either column into the text null, for
                // example "null - null".
                r.setCellData(2, rs.getString("tipo_despesa") + " - " + rs.getString("descricao_despesa"));
                // JDBC getDouble returns 0 for SQL NULL, so a missing valor is shown as a
                // formatted zero.
                r.setCellData(3, Util.parseSqlToBrFloat(rs.getDouble("valor")));
                // getInt returns 0 for a NULL id_regdespesa, so such a row shows as "0 - "
                // followed by the name.
                r.setCellData(4, rs.getInt("id_regdespesa") + " - " + rs.getString("nome"));
                r.setCellData(5, rs.getString("historico"));
            }
            c.close();
        } catch (SQLException e) {
            System.out.println(sql);
            e.printStackTrace();
        }
        // Outside the try, so the table is refreshed after both a full load and a failed one.
        modelMain.fireTableDataChanged();
    }

    /**
     * Builds and lays out the form components; called from the constructor.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel1 = new JLabel();
        lblFicha = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        btnCancelar = new JButton();
        jSeparator3 = new JSeparator();
        pnlCorpo = new JPanel();
        scrlPlano = new JScrollPane();
        // Any failure here is only printed; tblMain is assigned again further down before it is
        // used.
        try {
            tblMain = (JTable)Beans.instantiate(getClass().getClassLoader(), "ppa.DlgImportarItensMemorialXml_tblMain");
        } catch (ClassNotFoundException ex) {
            ex.printStackTrace();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        jScrollPane1 = new JScrollPane();
        tblTopo = new JTable();

        // With DISPOSE_ON_CLOSE the window's close box calls the overridden dispose, so the
        // transaction is closed on that path too.
        setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        setTitle("Detalhe");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 40));

        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setForeground(new Color(0, 51, 255));
        labTitulo.setText("Detalhamento do Cumprimento das Metas Fiscais Estabelecidas na LDO");

        jLabel1.setFont(new Font("Tahoma", 1, 13));
        jLabel1.setText("Ficha:");

        lblFicha.setFont(new Font("Tahoma", 1, 13));
        lblFicha.setText("jLabel2");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The flexible gap, 254 by preference and growing without limit, pushes the Ficha label
        // and its value to the right edge while the title stays on the left.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(labTitulo)
                .addPreferredGap(LayoutStyle.RELATED, 254, Short.MAX_VALUE)
                .add(jLabel1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblFicha)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(labTitulo)
                    .add(jLabel1)
                    .add(lblFicha))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Fechar");
        // The button's only action is to close the window through btnCancelarActionPerformed and
        // fechar.
        btnCancelar.addActionListener(new ActionListener() {
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The fixed 147 gap and the flexible 622 gap place the separator on the left and push the
        // close button to the right edge.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(147, 147, 147)
                .add(jSeparator3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 622, Short.MAX_VALUE)
                .add(btnCancelar)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(btnCancelar)
                    .add(jSeparator3, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jPanel2.add(jPanel4, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        pnlCorpo.setBackground(new Color(250, 250, 250));

        // Replaces whatever Beans.instantiate produced, so tblMain is a plain JTable even if the
        // instantiation above threw.
        tblMain = new JTable();
        scrlPlano.setViewportView(tblMain);
        // These fresh empty models are the ones the constructor later casts back and fills; they
        // start with no columns.
        tblMain.setModel(new EddyTableModel());
        tblTopo.setModel(new EddyTableModel());
        jScrollPane1.setViewportView(tblTopo);

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(scrlPlano, GroupLayout.DEFAULT_SIZE, 846, Short.MAX_VALUE)
                    .add(jScrollPane1))
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(scrlPlano, GroupLayout.DEFAULT_SIZE, 296, Short.MAX_VALUE)
                .addContainerGap())
        );

        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        // Sizes the frame to its components' preferred sizes; the tables are still empty at this
        // point.
        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    /**
     * The only exit path from the button; all cleanup lives in dispose.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Closes the transaction opened in the constructor, whether the window is closed by Fechar or
     * by its close button.
     */
    @Override
    public void dispose() {
        // The frame is released first and the transaction is closed afterwards. A close failure is
        // only printed, and the window is already gone by then.
        super.dispose();
        try {
            transacao.close();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Defines six columns whose order matches the indexes 0 to 5 written by preencherTabelaMain.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private void iniciarTabelaMain() {

        Column c = new Column();
        c.setColumn("RCMS");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.INTEGER);
        modelMain.addColumn(c);

        c = new Column();
        c.setColumn("Empenho");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        modelMain.addColumn(c);

        c = new Column();
        c.setColumn("Tipo");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        modelMain.addColumn(c);

        c = new Column();
        c.setColumn("Valor");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        modelMain.addColumn(c);

        c = new Column();
        c.setColumn("Subelemento");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        modelMain.addColumn(c);

        c = new Column();
        c.setColumn("Histórico");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        modelMain.addColumn(c);

        // Widths follow the column order RCMS, Empenho, Tipo, Valor, Subelemento, Histórico; the
        // loop below relies on one entry per column.
        int[] tamanhoColunas = new int[]{40, 40, 150, 120, 150, 150};

        for (int i = 0; i < tblMain.getColumnModel().getColumnCount(); i++) {
            // Each column gets its own EddyTableCellRenderer, as in the top table.
            tblMain.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
            tblMain.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
        }
    }

    private void preencherTabela() {
    }

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JLabel lblFicha;
    private JPanel pnlCorpo;
    private JScrollPane scrlPlano;
    private JTable tblMain;
    private JTable tblTopo;
    // End of variables declaration//GEN-END:variables
}
