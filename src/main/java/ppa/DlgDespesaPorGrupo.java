/*
 * Modal dialog that asks only for a month and then opens RptDespesaPorGrupo for it. The
 * constructor taking Acesso builds the components, stores the access object and fills the month
 * combo with nothing selected. The Ok button runs ok(), which warns until a month is chosen, then
 * builds and shows the report with the month number and disposes the dialog. The Cancel button
 * just disposes it, and no function keys are bound here.
 */
package ppa;

import componente.Acesso;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.WindowConstants;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptDespesaPorGrupo;

public class DlgDespesaPorGrupo extends JDialog {

    /**
     * Database access handed to the report. It is set by the constructor after the components are
     * built and is not used by this dialog itself.
     */
    private Acesso acesso;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JLabel lbMes;
    private JPanel pnlCorpo;
    /**
     * Month names in calendar order, so the selected index plus one is the month number passed to
     * the report.
     */
    private JComboBox txtMes;

    /**
     * Builds a white banner at the top, the month label and combo in the centre, and the Cancel
     * and Ok buttons at the bottom, then packs the dialog to its preferred size. preencherMes()
     * depends on the txtMes created here, so this must run first.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel6 = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        jButton3 = new JButton();
        jButton2 = new JButton();
        jSeparator3 = new JSeparator();
        pnlCorpo = new JPanel();
        jSeparator1 = new JSeparator();
        txtMes = new JComboBox<>();
        lbMes = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Demonstrativos");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));

        jLabel1.setFont(new Font("Dialog", 1, 14));
        jLabel1.setText("DESPESAS POR GRUPO");

        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png")));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jLabel1).addPreferredGap(LayoutStyle.RELATED, 87, Short.MAX_VALUE).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel6, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE).add(jPanel1Layout.createSequentialGroup().add(8, 8, 8).add(jLabel1).add(0, 0, Short.MAX_VALUE))).addContainerGap()));
        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        jButton3.setFont(new Font("Dialog", 0, 11));
        jButton3.setMnemonic('C');
        jButton3.setText("F5 - Cancelar");
        // Cancel only disposes the dialog; no report is built.
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jButton2.setFont(new Font("Dialog", 0, 11));
        jButton2.setMnemonic('O');
        jButton2.setText("F6 - Ok");
        // Ok goes through ok(), which holds the month check.
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(2, jPanel4Layout.createSequentialGroup().addContainerGap(110, Short.MAX_VALUE).add(jButton3).addPreferredGap(LayoutStyle.RELATED).add(jButton2).addContainerGap()).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 311, Short.MAX_VALUE));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(2, jPanel4Layout.createSequentialGroup().add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).add(3, 3, 3).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jButton3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        pnlCorpo.setBackground(new Color(250, 250, 250));

        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));
        txtMes.setFont(new Font("Dialog", 0, 11));
        lbMes.setFont(new Font("Dialog", 0, 11));
        lbMes.setText("Selecione um mês:");

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(2, jSeparator1).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(txtMes, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().add(lbMes).add(0, 201, Short.MAX_VALUE))).addContainerGap()));
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(lbMes).addPreferredGap(LayoutStyle.RELATED).add(txtMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(22, Short.MAX_VALUE)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        pack();
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        this.fechar();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        this.ok();;
    }

    /**
     * Only creates the bare modal dialog without components; the constructor below calls it first.
     */
    public DlgDespesaPorGrupo(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * A null parent with modal true makes setVisible(true) block the caller until the dialog is
     * disposed. initComponents() must come before preencherMes(), which adds items to txtMes.
     */
    public DlgDespesaPorGrupo(Acesso acesso) {
        this(null, true);
        this.initComponents();
        this.acesso = acesso;
        this.preencherMes();
    }

    private void preencherMes() {
        this.txtMes.addItem("JANEIRO");
        this.txtMes.addItem("FEVEREIRO");
        this.txtMes.addItem("MARÇO");
        this.txtMes.addItem("ABRIL");
        this.txtMes.addItem("MAIO");
        this.txtMes.addItem("JUNHO");
        this.txtMes.addItem("JULHO");
        this.txtMes.addItem("AGOSTO");
        this.txtMes.addItem("SETEMBRO");
        this.txtMes.addItem("OUTUBRO");
        this.txtMes.addItem("NOVEMBRO");
        this.txtMes.addItem("DEZEMBRO");
        // No month is selected at the start, so ok() refuses until the user picks one.
        this.txtMes.setSelectedIndex(-1);
    }

    private void fechar() {
        this.dispose();
    }

    /**
     * An index of -1 means no choice has been made yet: a warning is shown and the dialog stays
     * open so the user can pick and press Ok again.
     */
    private void ok() {
        if (this.txtMes.getSelectedIndex() == -1) {
            Util.mensagemAlerta("Informe o mês!");
        } else {
            // The index becomes the month number; for example, DEZEMBRO at index 11 becomes 12. It
            // is passed along with this dialog, the access object and true. The dialog is disposed
            // only after exibirRelatorio() returns.
            RptDespesaPorGrupo rpt = new RptDespesaPorGrupo(this, this.acesso, true, this.txtMes.getSelectedIndex() + 1);
            rpt.exibirRelatorio();

            this.fechar();
        }
    }

}
