/*
 * Lets the user pick an exercise year and opens a revenue calculation report for the current organ
 * and that year, either on screen or for printing. The constructor builds the components, stores
 * the database access and fills the year combo once from the EXERCICIO table. Button clicks and
 * the F6/F7 keys all go through ok with a preview flag. ok reads the chosen year, builds the
 * report SQL, hands it to RptMemoriaCalculo and disposes the dialog. The same acesso object serves
 * both the combo query and the report.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.HotkeyDialog;
import componente.Util;

import java.awt.event.ActionEvent;
import java.sql.ResultSet;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.ListModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptMemoriaCalculo;

public class DlgMemoriaCalculo extends HotkeyDialog {

    private ButtonGroup GroupOpt;
    private ButtonGroup GroupRpt;
    private JButton btnCancelar;
    private JButton btnImprimir;
    private JButton btnVisualizar;
    private ButtonGroup buttonGroup;
    private JComboBox comboExercicio;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private String op;
    /**
     * Set by the constructor before preencherExercicio runs, because that method queries through
     * it; ok later passes it on to the report.
     */
    Acesso acesso;
    ListModel model;

    /**
     * Builds three regions on the content pane's BorderLayout: the header in NORTH, the button bar
     * in SOUTH and the year selector in CENTER. The final pack sizes the dialog from the preferred
     * sizes declared below.
     */
    private void initComponents() {

        buttonGroup = new ButtonGroup();
        GroupRpt = new ButtonGroup();
        GroupOpt = new ButtonGroup();
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jSeparator1 = new JSeparator();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        btnCancelar = new JButton();
        btnImprimir = new JButton();
        jSeparator3 = new JSeparator();
        btnVisualizar = new JButton();
        pnlCorpo = new JPanel();
        comboExercicio = new JComboBox<>();
        jLabel7 = new JLabel();

        // Closing the window disposes it, which has the same effect as fechar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        jPanel1.setBackground(new java.awt.Color(237, 237, 237));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        labTitulo.setText("Memória de Calculo");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Selecione um exercicio");

        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/imprimir_48.png")));

        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The title and subtitle stack on the left, and a gap that can grow without limit pushes
        // the icon to the right edge; the separator spans the full width beneath them.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED, 127, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
            .add(2, jSeparator1, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(6, 6, 6)
                        .add(labTitulo)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jLabel2))
                    .add(jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addPreferredGap(LayoutStyle.RELATED, 15, Short.MAX_VALUE)
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);

        btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        // The F-key in each label matches the eventoF5 to eventoF7 overrides below, so the
        // keyboard and the buttons reach the same actions.
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setBackground(new java.awt.Color(250, 250, 250));
        btnImprimir.setFont(new java.awt.Font("Dialog", 0, 11));
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Imprimir");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

        btnVisualizar.setBackground(new java.awt.Color(250, 250, 250));
        btnVisualizar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnVisualizar.setMnemonic('O');
        btnVisualizar.setText("F7 - Visualizar");
        btnVisualizar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnVisualizarActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // A leading gap of at least 19 that can grow keeps the three buttons right-aligned as the
        // dialog widens.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, jPanel4Layout.createSequentialGroup()
                .addContainerGap(19, Short.MAX_VALUE)
                .add(btnImprimir)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnVisualizar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar)
                .addContainerGap())
            .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 338, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(2, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(btnVisualizar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(255, 255, 255));

        comboExercicio.setFont(new java.awt.Font("Dialog", 1, 11));
        comboExercicio.setForeground(new java.awt.Color(0, 0, 0));
        comboExercicio.setName("ID_PORTARIA"); // NOI18N

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel7.setText("Exercício:");

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // The combo is fixed at 92 wide, and the trailing gap absorbs any extra width.
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel7)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(comboExercicio, GroupLayout.PREFERRED_SIZE, 92, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(175, Short.MAX_VALUE))
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel7)
                    .add(comboExercicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(22, Short.MAX_VALUE))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Passing true makes the report show on screen instead of printing.
     */
    private void btnVisualizarActionPerformed(ActionEvent evt) {
        ok(true);
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * Passing false sends the report to print.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {
        ok(false);
    }

    @Override
    protected void eventoF5() {
        fechar();
    }

    @Override
    protected void eventoF6() {
        // ok already ends by calling fechar, so the call on the next line disposes the dialog a
        // second time; the button handlers rely on ok alone.
        ok(false);
        fechar();
    }

    @Override
    protected void eventoF7() {
        ok(true);
        fechar();
    }

    /**
     * The dialog is modal over Global.principal. initComponents must run first because
     * preencherExercicio adds items to comboExercicio, which it creates.
     */
    public DlgMemoriaCalculo(Acesso acesso) {
        super(Global.principal, true);
        initComponents();
        this.acesso = acesso;
        preencherExercicio();
    }

    private void fechar() {
        dispose();
    }

    /**
     * Loads every exercise id, newest first because of the DESC ordering, and adds each one as a
     * CampoValor whose id and display text are both the id as a string; for example, an id of 10
     * becomes CampoValor("10", "10").
     */
    private void preencherExercicio() {

        String sql = "SELECT ID_EXERCICIO FROM EXERCICIO ORDER BY ID_EXERCICIO DESC";
        ResultSet qry = acesso.getQuery(sql);

        // Any exception is only printed, so the combo keeps whatever rows were added before the
        // failure and may be empty.
        try {
            while (qry.next()) {
                int ano = qry.getInt(1);
                comboExercicio.addItem(new CampoValor("" + ano, "" + ano));
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter exercicio. " + e);
        }
    }

    /**
     * Requires a selected combo item: with an empty combo, getSelectedIndex returns -1, getItemAt
     * returns null, and the getId call dereferences that null.
     */
    private void ok(Boolean visualizar) {

        String selectedExercicio = Util.extrairStr(((CampoValor) comboExercicio.
                getItemAt(comboExercicio.getSelectedIndex())).getId());

        // Selects ten columns: ficha id, revenue name, budgeted value, vegetative value, a 0.0
        // literal, inflationary value, 0.0, vegetative plus inflationary, 0.0, and that sum plus
        // the budgeted value. For example, a budget of 1000, vegetative 50 and inflationary 30
        // yield 80 in column 8 and 1080 in column 10.
        String sql = "SELECT F.ID_FICHA, R.NOME, F.VL_ORCADA, VL_VEGETATIVO, \n"
                + " 0.0, \n"
                + "VL_INFLACIONARIA, 0.0, \n"
                + "(VL_VEGETATIVO + VL_INFLACIONARIA), \n"
                + " 0.0, \n"
                + "((VL_VEGETATIVO + VL_INFLACIONARIA) + F.VL_ORCADA)\n"
                + "FROM CONTABIL_FICHA_RECEITA F\n"
                + "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA\n"
                + "LEFT JOIN CONTABIL_GRUPO_RECEITA GR on GR.ID_EXERCICIO = F.ID_EXERCICIO and "
                + "GR.ID_ORGAO = F.ID_ORGAO\n"
                + "LEFT JOIN CONTABIL_GRUPO_RECEITA_ITENS CGRI ON CGRI.ID_GRUPO_RECEITA = GR.ID_GRUPO_RECEITA and\n"
                + "(CGRI.ID_REGRECEITA = R.ID_REGRECEITA OR CGRI.ID_REGRECEITA IN (SELECT CR2.ID_REGRECEITA FROM CONTABIL_RECEITA CR2 WHERE\n"
                + "R.ID_RECEITA like SUBSTRING(CR2.ID_RECEITA FROM 1 FOR CGRI.NIVEL)||'%'))\n"
                + "LEFT JOIN CONTABIL_RECURSO RE ON RE.ID_RECURSO = F.ID_APLICACAO \n"
                + "WHERE F.ID_ORGAO = "
                + Util.quotarStr(Global.Orgao.id)
                + " AND F.ID_EXERCICIO = "
                + selectedExercicio
                + "\n"
                + "GROUP BY 1,2,3,4,6,8,10";

        // The report receives the organ name, the preview flag, the finished SQL and the year. The
        // dialog is disposed after exibirRelatorio returns, whichever mode was chosen.
        RptMemoriaCalculo rpt = new RptMemoriaCalculo(acesso, Global.Orgao.nome, visualizar,
                sql, selectedExercicio);

        rpt.exibirRelatorio();
        fechar();
    }

}
