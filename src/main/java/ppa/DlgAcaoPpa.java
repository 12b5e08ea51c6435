/*
 * Shows a dialog titled "Anexo III" where the user may limit a PPA action report to one law or
 * project of type PI or PA and to approved items, then opens it. The Acesso constructor builds the
 * widgets, binds function keys on the body panel, stores the connection and fills the law combo,
 * in that order. OK and F6 call ok(), which reads the chosen law id only when "Somente a
 * Lei/Projeto" is ticked. It then passes Global.ppa, that id and the approved-only flag to
 * RptAcao2 or RptAcao as Global.utilizarIndExercicio decides. Cancel, F5 and closing the window
 * dispose the dialog.
 */
package ppa;

import componente.Acesso;
import componente.CampoValor;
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
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;

import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.ppa.RptAcao;
import relatorio.ppa.RptAcao2;

public class DlgAcaoPpa extends JDialog {

    private JCheckBox chkAprovado;
    private JCheckBox chkLei;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private JComboBox txtLei;

    /**
     * Creates every widget and places a white header at North, the Cancel/OK bar at South and the
     * form body at Center. The closing pack() fixes the size from the preferred sizes given here,
     * since the dialog cannot be resized.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        jButton3 = new JButton();
        jButton2 = new JButton();
        jSeparator3 = new JSeparator();
        pnlCorpo = new JPanel();
        jSeparator1 = new JSeparator();
        txtLei = new JComboBox<>();
        chkLei = new JCheckBox();
        chkAprovado = new JCheckBox();

        // 2 is WindowConstants.DISPOSE_ON_CLOSE, so the title-bar close has the same effect as
        // fechar().
        setDefaultCloseOperation(2);
        setTitle("Anexo III");
        setResizable(false);

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));

        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("ANEXO III");

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Planejamento Orçamentário - PPA");

        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png")));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The stretchable gap before the icon (49 preferred, no maximum) takes any extra width and
        // holds the printer icon at the right edge.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(labTitulo)
                                        .add(jLabel2))
                                .addPreferredGap(LayoutStyle.RELATED, 49, Short.MAX_VALUE)
                                .add(jLabel6)
                                .addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(jPanel1Layout.createSequentialGroup()
                                                .add(labTitulo)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jLabel2))
                                        .add(2, jLabel6, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
                                .addContainerGap()));

        getContentPane().add(jPanel1, "North");

        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);

        jButton3.setFont(new Font("Dialog", 0, 11));
        jButton3.setMnemonic('C');
        jButton3.setText("F5 - Cancelar");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton2.setFont(new Font("Dialog", 0, 11));
        jButton2.setMnemonic('O');
        jButton2.setText("F6 - Ok");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The growing 119-pixel leading gap pushes Cancel and OK to the right end of the bar, with
        // the separator across the full width above.
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(2, jPanel4Layout.createSequentialGroup()
                                .addContainerGap(119, Short.MAX_VALUE)
                                .add(jButton3)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jButton2)
                                .addContainerGap())
                        .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(2, jPanel4Layout.createSequentialGroup()
                                .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                                .add(3, 3, 3)
                                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                                        .add(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(jButton3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                                .addContainerGap()));

        jPanel2.add(jPanel4, "Center");

        getContentPane().add(jPanel2, "South");

        pnlCorpo.setBackground(new Color(250, 250, 250));

        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));

        txtLei.setBackground(new Color(250, 250, 250));
        txtLei.setFont(new Font("Dialog", 0, 11));
        txtLei.setName("ID_LEI");

        chkLei.setBackground(new Color(250, 250, 250));
        chkLei.setFont(new Font("Dialog", 0, 11));
        chkLei.setText("Somente a Lei/Projeto");

        chkAprovado.setBackground(new Color(250, 250, 250));
        chkAprovado.setFont(new Font("Dialog", 0, 11));
        chkAprovado.setText("Somente os Aprovados");

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // The check boxes sit at the left, followed by a stretchable gap with zero minimum, and
        // txtLei may grow past its preferred 279 pixels to fill the panel width.
        pnlCorpoLayout.setHorizontalGroup(
                pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(2, jSeparator1, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
                        .add(pnlCorpoLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(pnlCorpoLayout.createSequentialGroup()
                                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(chkLei)
                                                        .add(chkAprovado))
                                                .add(0, 0, Short.MAX_VALUE))
                                        .add(2, txtLei, 0, 279, Short.MAX_VALUE))
                                .addContainerGap()));
        // The law combo sits right under the box that enables it, and a fixed 13-pixel gap
        // separates it from the approved check box.
        pnlCorpoLayout.setVerticalGroup(
                pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(pnlCorpoLayout.createSequentialGroup()
                                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(chkLei)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(txtLei, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                .add(13, 13, 13)
                                .add(chkAprovado)
                                .addContainerGap()));

        getContentPane().add(pnlCorpo, "Center");

        pack();
    }

    /**
     * Both handlers only delegate, so clicks and the F5/F6 keys share fechar() and ok().
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        fechar();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        ok();
    }

    /**
     * Bound to F3, F4 and F12 in configurarAtalhos(); the empty bodies mean those keys run nothing
     * here.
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
     * Enter passes focus to the next component. Because the class comparison is exact, only a
     * plain JButton keeps focus; a JButton subclass would still pass it on.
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
     * Initialized as fields, these objects exist before the constructor body calls
     * configurarAtalhos().
     */
    private DlgAcaoPpa.EventoF3 evF3 = new DlgAcaoPpa.EventoF3();
    private DlgAcaoPpa.EventoF4 evF4 = new DlgAcaoPpa.EventoF4();
    private DlgAcaoPpa.EventoF5 evF5 = new DlgAcaoPpa.EventoF5();
    private DlgAcaoPpa.EventoF6 evF6 = new DlgAcaoPpa.EventoF6();
    private DlgAcaoPpa.EventoF12 evF12 = new DlgAcaoPpa.EventoF12();
    private DlgAcaoPpa.EventoENTER evENTER = new DlgAcaoPpa.EventoENTER();
    Acesso acesso;

    /**
     * Condition 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so the keys work wherever focus is inside
     * the dialog. Each stroke is named in the input map, and the action map resolves that name to
     * the action.
     */
    private void configurarAtalhos() {
        pnlCorpo.getInputMap(2).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo.getActionMap().put("F3", evF3);
        pnlCorpo.getInputMap(2).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo.getActionMap().put("F4", evF4);
        pnlCorpo.getInputMap(2).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo.getActionMap().put("F5", evF5);
        pnlCorpo.getInputMap(2).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo.getActionMap().put("F6", evF6);
        pnlCorpo.getInputMap(2).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo.getActionMap().put("F12", evF12);
        pnlCorpo.getInputMap(2).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo.getActionMap().put("ENTER", evENTER);
    }

    int n_tent = 0;

    /**
     * Builds no widgets by itself; the Acesso constructor calls it with no owner and non-modal and
     * then sets up the dialog.
     */
    public DlgAcaoPpa(Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * initComponents() must run first so pnlCorpo and txtLei exist, and acesso must be stored
     * before preencherLei() runs its query.
     */
    public DlgAcaoPpa(Acesso acesso) {
        this(null, false);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        preencherLei();
    }

    private void fechar() {
        dispose();
    }

    /**
     * Lists the laws and projects of type PI or PA for Global.ppa, highest number first. The combo
     * is emptied before the loop, so calling again replaces the items. The first item added to the
     * empty model becomes the selection, so the newest law starts selected. A failure is only
     * printed, leaving the items read so far.
     */
    private void preencherLei() {
        String sql = "SELECT ID_LEI, NUM_LEI, TIPO_LEI \n"
                + "FROM PPA_LEI \n"
                + "WHERE ID_PPA = "+Global.ppa+"\n"
                + "and TIPO_LEI in ('PI', 'PA') \n"
                + "ORDER BY NUM_LEI desc";
        ResultSet qry = acesso.getQuery(sql);
        txtLei.removeAllItems();
        try {
            while (qry.next()) {
                // The label is the law number with the "####/####" mask plus the type text. The id
                // is ID_LEI as stored, and that id is what reaches the report.
                txtLei.addItem(new CampoValor(Util.mascarar("####/####", qry.getString(2)) + " " + Global.getTipoLei(qry.getString(3)),
                        qry.getString(1)));
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter Lei. " + e);
        }
    }
    
    /**
     * No year is chosen in this dialog. id_lei stays the empty string unless the law box is
     * ticked, and a ticked box with an empty combo ends the method without a report.
     */
    private void ok() {
        String id_lei = "";
        if(chkLei.isSelected()){
            if (txtLei.getSelectedItem() == null) {
                return;
            }
            id_lei = ((CampoValor)txtLei.getSelectedItem()).getId();
        }
        // The flag alone picks the report class; both receive the same four arguments, and the
        // dialog stays open after the report is shown.
        if (Global.utilizarIndExercicio) {
            RptAcao2 r = new RptAcao2(acesso, Global.ppa, id_lei, chkAprovado.isSelected());
            r.exibirRelatorio();
        } else {
            RptAcao r = new RptAcao(acesso, Global.ppa, id_lei, chkAprovado.isSelected());
            r.exibirRelatorio();
        }
    }
}
