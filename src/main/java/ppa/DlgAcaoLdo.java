/*
 * Shows a dialog titled "Anexo VI" where the user picks one of the four years of the current PPA
 * and, optionally, one law or project of type LI or LA, then opens an action report. The Acesso
 * constructor builds the widgets, binds function keys on the body panel, stores the connection and
 * then loads the year and law combos from the database, in that order. OK and F6 both reach ok(),
 * which turns the selected year into its position 1 to 4. It reads the law id only when "Somente a
 * Lei/Projeto" is ticked and hands these, with the approved-only flag, to RptAcaoLdo2 or
 * RptAcaoLdo as Global.utilizarIndExercicio decides. Cancel, F5 and closing the window dispose the
 * dialog.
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

import relatorio.ppa.RptAcaoLdo;
import relatorio.ppa.RptAcaoLdo2;

public class DlgAcaoLdo extends JDialog {
    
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
    private JLabel lblAno;
    private JPanel pnlCorpo;
    private JComboBox txtAno;
    private JComboBox txtLei;
    
    /**
     * Builds every widget and fills three regions of the content pane: a white header at North,
     * the Cancel/OK bar at South and the form body at Center. The final pack() sizes the dialog
     * from the preferred sizes set here, and with resizing turned off that size stays.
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
        lblAno = new JLabel();
        txtAno = new JComboBox<>();
        txtLei = new JComboBox<>();
        chkLei = new JCheckBox();
        chkAprovado = new JCheckBox();
        
        // Value 2 is WindowConstants.DISPOSE_ON_CLOSE, so closing from the title bar disposes the
        // dialog just as fechar() does.
        setDefaultCloseOperation(2);
        setTitle("Anexo VI");
        setResizable(false);
        
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        
        // Font style 1 is Font.BOLD; the other labels and controls use style 0, Font.PLAIN.
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("ANEXO VI");
        
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Planejamento Orçamentário - LDO");
        
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png")));
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The gap before the icon prefers 47 pixels but may grow without limit, so spare width
        // lands there and the printer icon stays against the right edge.
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                        .add(jPanel1Layout.createSequentialGroup()
                                .addContainerGap()
                                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                                        .add(labTitulo)
                                        .add(jLabel2))
                                .addPreferredGap(LayoutStyle.RELATED, 47, Short.MAX_VALUE)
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
        // The leading container gap (119 preferred, unbounded maximum) soaks up spare width,
        // keeping Cancel and OK together at the right end, while the separator spans the whole bar
        // above them.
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
        
        lblAno.setFont(new Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");
        
        txtAno.setBackground(new Color(250, 250, 250));
        txtAno.setFont(new Font("Dialog", 0, 11));
        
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
        // txtAno keeps a fixed 196-pixel width, while txtLei may stretch to the full panel width
        // so long law labels fit.
        pnlCorpoLayout.setHorizontalGroup(
                pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(2, jSeparator1)
                        .add(pnlCorpoLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(pnlCorpoLayout.createSequentialGroup()
                                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(txtAno, GroupLayout.PREFERRED_SIZE, 196, GroupLayout.PREFERRED_SIZE)
                                                        .add(lblAno))
                                                .add(93, 93, 93))
                                        .add(pnlCorpoLayout.createSequentialGroup()
                                                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                                                        .add(chkAprovado)
                                                        .add(chkLei)
                                                        .add(txtLei, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                                .addContainerGap()))));
        pnlCorpoLayout.setVerticalGroup(
                pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(pnlCorpoLayout.createSequentialGroup()
                                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(lblAno)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtAno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(chkLei)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtLei, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(chkAprovado)
                                .add(10, 10, 10)));
        
        getContentPane().add(pnlCorpo, "Center");
        
        pack();
    }
    
    /**
     * The button handlers only delegate, so mouse clicks and the F5/F6 keys run the same fechar()
     * and ok().
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        fechar();
    }
    
    private void jButton2ActionPerformed(ActionEvent evt) {
        ok();
    }
    
    /**
     * F3, F4 and F12 are bound to these actions in configurarAtalhos(), and their bodies are
     * empty, so pressing those keys runs nothing.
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
     * Enter moves focus to the next component so the form can be walked by keyboard. The class
     * test is exact, so focus on a plain JButton stays put, while a JButton subclass is not
     * exempt.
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
     * These field initializers run before any constructor body, so the action objects already
     * exist when configurarAtalhos() registers them.
     */
    private DlgAcaoLdo.EventoF3 evF3 = new DlgAcaoLdo.EventoF3();
    private DlgAcaoLdo.EventoF4 evF4 = new DlgAcaoLdo.EventoF4();
    private DlgAcaoLdo.EventoF5 evF5 = new DlgAcaoLdo.EventoF5();
    private DlgAcaoLdo.EventoF6 evF6 = new DlgAcaoLdo.EventoF6();
    private DlgAcaoLdo.EventoF12 evF12 = new DlgAcaoLdo.EventoF12();
    private DlgAcaoLdo.EventoENTER evENTER = new DlgAcaoLdo.EventoENTER();
    /**
     * Connection used by both fill methods and handed on to the report; it is assigned in the
     * Acesso constructor.
     */
    Acesso acesso;
    
    /**
     * Input-map condition 2 is JComponent.WHEN_IN_FOCUSED_WINDOW, so these keys fire while any
     * component of the dialog has focus, not only pnlCorpo. Each key stroke maps to a string name,
     * and the action map resolves that name to the action object.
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
     * Only runs the JDialog constructor and builds no widgets; the Acesso constructor chains here
     * with no owner and non-modal before doing its setup.
     */
    public DlgAcaoLdo(Frame parent, boolean modal) {
        super(parent, modal);
    }
    
    /**
     * Order matters: initComponents() must create pnlCorpo, txtAno and txtLei before
     * configurarAtalhos() and the fill methods use them, and acesso must be set before
     * preencherPPA() and preencherLei() query with it.
     */
    public DlgAcaoLdo(Acesso acesso) {
        this(null, false);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        preencherPPA();
        preencherLei();
    }
    
    private void fechar() {
        dispose();
    }
    
    /**
     * Reads the one PPA row picked by Global.ppa and adds ANO1 to ANO4 in column order, so combo
     * index 0 to 3 lines up with the year position 1 to 4 that ok() sends. If no row matches, the
     * combo stays empty and ok() does nothing. An exception is only printed, keeping any years
     * already added. The combo is not cleared first, so a second call would append another set.
     */
    private void preencherPPA() {
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        try {
            if (qry.next()) {
                txtAno.addItem(qry.getString(1));
                txtAno.addItem(qry.getString(2));
                txtAno.addItem(qry.getString(3));
                txtAno.addItem(qry.getString(4));
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter PPA. " + e);
        }
    }
    
    /**
     * Loads laws and projects of type LI or LA for Global.ppa, highest number first.
     * removeAllItems() runs before the loop, so each call replaces the list instead of adding to
     * it. The combo model selects the first item added to an empty list, so the highest-numbered
     * law starts selected. A query failure is printed and leaves whatever items were added so far.
     */
    private void preencherLei() {
        String sql = "SELECT ID_LEI, NUM_LEI, TIPO_LEI \n"
                + "FROM PPA_LEI \n"
                + "WHERE ID_PPA = " + Global.ppa + "\n"
                + "and TIPO_LEI in ('LI', 'LA') \n"
                + "ORDER BY NUM_LEI desc";
        ResultSet qry = acesso.getQuery(sql);
        txtLei.removeAllItems();
        try {
            while (qry.next()) {
                // The item shows the number with the "####/####" mask plus the type text from
                // Global.getTipoLei. Its id is ID_LEI as stored, and that id is what ok() sends to
                // the report.
                txtLei.addItem(new CampoValor(Util.mascarar("####/####", qry.getString(2)) + " " + Global.getTipoLei(qry.getString(3)),
                                              qry.getString(1)));
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter Lei. " + e);
        }
    }
    
    /**
     * Example: with the third year selected, getSelectedIndex() is 2 and i becomes 3. If the law
     * box is unticked, id_lei stays the empty string and the law combo is ignored; if it is ticked
     * but the combo holds no item, the method returns without any report.
     */
    private void ok() {
        // posição do ano no PPA (1 a 4); 0 quando nenhum ano está selecionado
        int i = txtAno.getSelectedIndex() + 1;
        if (i > 0) {
            String id_lei = "";
            if(chkLei.isSelected()){
                if (txtLei.getSelectedItem() == null) {
                    return;
                }
                id_lei = ((CampoValor)txtLei.getSelectedItem()).getId();
            }
            // This flag alone picks the report class, and both get the same five arguments. The
            // dialog is not closed afterwards, so another report can be run with other choices.
            if (Global.utilizarIndExercicio) {
                RptAcaoLdo2 r = new RptAcaoLdo2(acesso, Global.ppa, i, id_lei, chkAprovado.isSelected());
                r.exibirRelatorio();
            } else {
                RptAcaoLdo r = new RptAcaoLdo(acesso, Global.ppa, i, id_lei, chkAprovado.isSelected());
                r.exibirRelatorio();
            }
        }
    }
    
    
}
