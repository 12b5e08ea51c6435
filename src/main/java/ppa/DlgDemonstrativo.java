/*
 * Modal dialog that asks for one of the four years of the current PPA and, for demonstrative 3
 * only, a month, then opens one of nine reports chosen by the number given to the constructor. The
 * constructor taking Acesso builds the components, binds the function keys, stores the access
 * object and report number, and loads the year combo from the PPA row whose id is Global.ppa.
 * Confirming with the Ok button or F6 goes through ok(). It checks the selections, builds and
 * shows the matching report, and disposes the dialog. The Cancel button and F5 only dispose it.
 */
package ppa;

import componente.Acesso;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.WindowConstants;

import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.ppa.RptDemonstrativoI;
import relatorio.ppa.RptDemonstrativoII;
import relatorio.ppa.RptDemonstrativoIII;
import relatorio.ppa.RptDemonstrativoIV;
import relatorio.ppa.RptDemonstrativoV;
import relatorio.ppa.RptDemonstrativoVI;
import relatorio.ppa.RptDemonstrativoVII;
import relatorio.ppa.RptDemonstrativoVIII;
import relatorio.ppa.RptRiscosFiscais;

public class DlgDemonstrativo extends JDialog {

    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JLabel lbMes;
    private JLabel lblAno;
    private JPanel pnlCorpo;
    /**
     * Holds the four PPA years as strings, in ANO1 to ANO4 order; it stays empty when the PPA
     * query returns no row.
     */
    private JComboBox txtAno;
    /**
     * Month names in calendar order, so the selected index plus one is the month number; it is
     * hidden and left empty unless rpt is 3.
     */
    private JComboBox txtMes;

    /**
     * Builds the three areas of the content pane: a white banner at the top, the body with the
     * year and month combos in the centre, and the Cancel and Ok buttons at the bottom. It must
     * run before the shortcuts are bound or the combos are filled, because those steps use the
     * components created here.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        jButton3 = new JButton();
        jButton2 = new JButton();
        jSeparator3 = new JSeparator();
        pnlCorpo = new JPanel();
        jSeparator1 = new JSeparator();
        lblAno = new JLabel();
        txtAno = new JComboBox<>();
        txtMes = new JComboBox<>();
        lbMes = new JLabel();

        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Demonstrativos");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));

        jLabel1.setFont(new Font("Dialog", 1, 14));
        jLabel1.setText("DEMONSTRATIVOS");

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Planejamento Orçamentário - PPA/LDO");

        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png")));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel1).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(2, jLabel6, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE)).addContainerGap()));
        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        jButton3.setFont(new Font("Dialog", 0, 11));
        jButton3.setMnemonic('C');
        jButton3.setText("F5 - Cancelar");
        // The Cancel button and the F5 key both end in the same fechar() call.
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        jButton2.setFont(new Font("Dialog", 0, 11));
        jButton2.setMnemonic('O');
        jButton2.setText("F6 - Ok");
        // The Ok button and F6 both go through ok(), so the checks are the same for mouse and
        // keyboard.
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
        lblAno.setFont(new Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");

        txtAno.setFont(new Font("Dialog", 0, 11));
        txtMes.setFont(new Font("Dialog", 0, 11));
        lbMes.setFont(new Font("Dialog", 0, 11));
        lbMes.setText("Selecione um mês:");

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(2, jSeparator1).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(txtAno, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(txtMes, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblAno).add(lbMes)).add(0, 201, Short.MAX_VALUE))).addContainerGap()));
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(lblAno).addPreferredGap(LayoutStyle.RELATED).add(txtAno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(lbMes).addPreferredGap(LayoutStyle.RELATED).add(txtMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes of its three panels.
        pack();
    }

    private void jButton3ActionPerformed(ActionEvent evt) {
        this.fechar();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        this.ok();;
    }

    /**
     * F3, F4 and F12 are bound to these empty actions, so pressing them in this dialog has no
     * effect.
     */
    private class EventoF3 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF4 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF5 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    private class EventoF6 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            ok();
        }
    }

    private class EventoF12 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Makes Enter act like Tab, moving focus to the next component, except when a JButton has
     * focus. The check compares the exact class, so the focus still moves away from a subclass of
     * JButton.
     */
    private class EventoENTER extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            Component c = getFocusOwner();
            if (c.getClass() != JButton.class) {
                c.transferFocus();
            }
        }
    }

    /**
     * These actions are created by field initializers, which run before the body of the
     * constructor taking Acesso. They already exist when configurarAtalhos() binds them.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();       // EVENTO DO ENTER  

    /**
     * Database access used by the PPA query and handed to every report; it must be set before
     * preencherPPA() runs.
     */
    Acesso acesso;

    /**
     * configura as ações dos atalhos no teclado
     */
    private void configurarAtalhos() {
        // teclas F3
        this.pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        // The bindings sit on pnlCorpo with WHEN_IN_FOCUSED_WINDOW, so each key fires whichever
        // component of the dialog has focus. Each input-map name must match the action-map key put
        // right after it, or the key does nothing.
        this.pnlCorpo.getActionMap().put("F3", evF3);

        // F4
        this.pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.pnlCorpo.getActionMap().put("F4", evF4);

        // F5
        this.pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.pnlCorpo.getActionMap().put("F5", evF5);

        // F6
        this.pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.pnlCorpo.getActionMap().put("F6", evF6);

        //F12
        this.pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.pnlCorpo.getActionMap().put("F12", evF12);

        // tecla ENTER
        this.pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.pnlCorpo.getActionMap().put("ENTER", evENTER);
    }

    int n_tent = 0;

    /**
     * Only creates the bare modal dialog: it builds no components and binds no keys. The
     * constructor taking Acesso calls it first and then does that work.
     */
    public DlgDemonstrativo(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Report number chosen by the caller. The values 1 to 9 each open one report, and 3 is the
     * only one that needs a month. Any other value makes ok() leave the dialog open without
     * opening anything.
     */
    int rpt = 0;

    /**
     * Order matters here: components first, then key bindings on pnlCorpo, then acesso must be set
     * before preencherPPA() queries with it. A null parent with modal true makes setVisible(true)
     * block the caller until the dialog is disposed.
     */
    public DlgDemonstrativo(Acesso acesso, int demo) {
        this(null, true);
        this.initComponents();
        this.configurarAtalhos();
        this.rpt = demo;
        this.acesso = acesso;
        this.preencherPPA();
        // Only demonstrative 3 asks for a month; for the others the label and combo are hidden and
        // the combo stays empty.
        if (this.rpt == 3) {
            this.lbMes.setVisible(true);
            this.txtMes.setVisible(true);
            this.preencherMes();
        } else {
            this.lbMes.setVisible(false);
            this.txtMes.setVisible(false);
        }
    }

    private void fechar() {
        this.dispose();
    }

    /**
     * Reads the first result row only and adds its four year columns in order. With no row the
     * combo stays empty. Any exception is printed and swallowed, so the dialog still opens,
     * possibly with fewer than four years.
     */
    private void preencherPPA() {
        String sql;
        ResultSet qry;
        sql = ("SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa);
        qry = this.acesso.getQuery(sql);
        try {
            if (qry.next()) {
                this.txtAno.addItem(qry.getString(1));
                this.txtAno.addItem(qry.getString(2));
                this.txtAno.addItem(qry.getString(3));
                this.txtAno.addItem(qry.getString(4));
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter PPA. " + e);
        }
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
        // Starts with no month selected so the user has to choose one; ok() warns while the index
        // is still -1.
        this.txtMes.setSelectedIndex(-1);
    }

    private void ok() {
        // The selected index plus one is 0 only when no year is selected (index -1), for example
        // with an empty combo after a failed PPA query. In that case ok() returns with no message.
        // Index 2 gives 3 and continues.
        int i = (this.txtAno.getSelectedIndex() + 1);
        if (i <= 0) {
            return;
        }
        // Each branch builds the report for rpt with the access object, the current PPA id and the
        // chosen year text, shows it, and only then disposes the dialog.
        if (this.rpt == 1) {
            RptDemonstrativoI r = new RptDemonstrativoI(this.acesso, Global.ppa, this.txtAno.getSelectedItem().toString());
            r.exibirRelatorio();

            this.fechar();
        } else if (this.rpt == 2) {
            RptDemonstrativoII r = new RptDemonstrativoII(this.acesso, Global.ppa, this.txtAno.getSelectedItem().toString());
            r.exibirRelatorio();

            this.fechar();
        } else if (this.rpt == 3) {
            // Report 3 needs a month. Without one a warning is shown and the dialog stays open for
            // another try.
            if (this.txtMes.getSelectedIndex() == -1) {
                Util.mensagemAlerta("Selecione um mes");
            } else {
                // Unlike the other branches, this report takes the year as an integer extracted
                // from the combo text and the month as a number from 1 to 12. For example, MARÇO
                // at index 2 becomes 3.
                RptDemonstrativoIII r = new RptDemonstrativoIII(this.acesso, Global.ppa, Util.extrairInteiro(this.txtAno.getSelectedItem().toString()), this.txtMes.getSelectedIndex() + 1);
                r.exibirRelatorio();

                this.fechar();
            }
        } else if (this.rpt == 4) {
            RptDemonstrativoIV r = new RptDemonstrativoIV(this.acesso, Global.ppa, this.txtAno.getSelectedItem().toString());
            r.exibirRelatorio();

            this.fechar();
        } else if (this.rpt == 5) {
            RptDemonstrativoV r = new RptDemonstrativoV(this.acesso, Global.ppa, this.txtAno.getSelectedItem().toString());
            r.exibirRelatorio();

            this.fechar();
        } else if (this.rpt == 6) {
            RptDemonstrativoVI r = new RptDemonstrativoVI(this.acesso, Global.ppa, this.txtAno.getSelectedItem().toString());
            r.exibirRelatorio();

            this.fechar();
        } else if (this.rpt == 7) {
            RptDemonstrativoVII r = new RptDemonstrativoVII(this.acesso, Global.ppa, this.txtAno.getSelectedItem().toString());
            r.exibirRelatorio();

            this.fechar();
        } else if (this.rpt == 8) {
            RptDemonstrativoVIII r = new RptDemonstrativoVIII(this.acesso, Global.ppa, this.txtAno.getSelectedItem().toString());
            r.exibirRelatorio();

            this.fechar();
        } else if (this.rpt == 9) {
            // Number 9 opens RptRiscosFiscais with the same three arguments as reports 1, 2 and 4
            // to 8.
            RptRiscosFiscais r = new RptRiscosFiscais(this.acesso, Global.ppa, this.txtAno.getSelectedItem().toString());
            r.exibirRelatorio();

            this.fechar();
        }
    }

}
