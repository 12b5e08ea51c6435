/*
 * Shows a modal dialog that collects the options for the unit totalizer report and then opens that
 * report. The constructor that takes an Acesso builds the widgets, binds the function keys, stores
 * the Acesso and fills the law combo from PPA_LEI rows of the current Global.ppa, in that order.
 * The Ok button and F6 both run ok(), which reads the two checkboxes and the chosen law, passes
 * them with acesso and Global.ppa to RptTotalizadorExecutora, shows the report and disposes the
 * dialog. The Cancel button and F5 both go through fechar() instead.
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
import java.sql.ResultSet;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

import relatorio.ppa.RptTotalizadorExecutora;

public class DlgTotalizadorExecutora extends JDialog {
    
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
    /**
     * Holds CampoValor items added by preencherLei; ok() casts the selected item back to
     * CampoValor, so it must only contain that type.
     */
    private JComboBox txtLei;
    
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
        txtLei = new JComboBox();
        chkLei = new JCheckBox();
        chkAprovado = new JCheckBox();
        
        // Closing the window disposes it just as fechar() does, so the title-bar close button
        // behaves like Cancel.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Totalizador por Unidade");
        
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        
        // Style 1 is Font.BOLD and style 0, used for the other labels and buttons, is Font.PLAIN.
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("TOTALIZADOR POR UNIDADE");
        
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Planejamento Orçamentário");
        
        // The icon is loaded from the classpath root, so the image must be packaged with the
        // application resources.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png")));
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Title and subtitle are stacked on the left; the gap after them starts at 41 and can grow
        // without limit, which keeps the printer icon against the right edge as the dialog widens.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup().addContainerGap()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED,
            41, Short.MAX_VALUE).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup().addContainerGap()
            .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap
            (LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE,
            43, Short.MAX_VALUE)).addContainerGap()));
        // Header goes NORTH, the button strip SOUTH and the option panel CENTER of the content
        // pane's BorderLayout.
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        
        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());
        
        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        
        jButton3.setFont(new Font("Dialog", 0, 11));
        jButton3.setMnemonic('C');
        // The text advertises F5 because configurarAtalhos binds that key to the same fechar()
        // call.
        jButton3.setText("F5 - Cancelar");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });
        
        jButton2.setFont(new Font("Dialog", 0, 11));
        jButton2.setMnemonic('O');
        // F6 is bound to the same ok() call in configurarAtalhos.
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
        // The leading container gap starts at 119 and stretches, which right-aligns Cancel and Ok
        // while the separator spans the full width.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap
            (119, Short.MAX_VALUE).add(jButton3).addPreferredGap
            (LayoutStyle.RELATED).add(jButton2).addContainerGap())
            .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE));
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().add
            (jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
            .add(3, 3, 3).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
            .add(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jButton3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
            .addContainerGap()));
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        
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
        // Starts checked, so by default the report is restricted to approved items; chkLei starts
        // unchecked, so by default no single law is chosen.
        chkAprovado.setSelected(true);
        chkAprovado.setText("Somente os Aprovados");
        
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // The combo has minimum width 0 and preferred width 275 and may stretch, so it fills the
        // panel width minus the fixed 14-pixel right margin.
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jSeparator1, GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
            .add(pnlCorpoLayout.createSequentialGroup().addContainerGap()
            .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(chkAprovado).add(chkLei).add(txtLei, 0, 275, Short.MAX_VALUE))
            .add(14, 14, 14)));
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, GroupLayout.PREFERRED_SIZE
            ,11 , GroupLayout.PREFERRED_SIZE).addPreferredGap
            (LayoutStyle.RELATED).add(chkLei).addPreferredGap(LayoutStyle.RELATED ).add
            (txtLei, GroupLayout.PREFERRED_SIZE,24, GroupLayout.PREFERRED_SIZE).addPreferredGap
            (LayoutStyle.UNRELATED).add(chkAprovado).add(34, 34, 34)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);
        
        // Must follow every add above, since pack sizes the dialog from the preferred sizes of the
        // components already placed.
        pack();
    }
    
    
    /**
     * Delegates to fechar() so the button and the F5 key share one close path.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {
        fechar();
    }
    
    /**
     * Delegates to ok() so the button and the F6 key produce the same report.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        ok();
    }
    
    private class EventoF3 extends AbstractAction {
        
        public void actionPerformed (ActionEvent e) {
            
            
        }
        
    }
    
    private class EventoF4 extends AbstractAction {
        
        public void actionPerformed (ActionEvent e) {
            
            
        }
        
    }
    
    /**
     * Bound to F5; closes the dialog without producing a report.
     */
    private class EventoF5 extends AbstractAction {
        
        public void actionPerformed (ActionEvent e) {
            
            fechar();
            
        }
        
    }
    
    /**
     * Bound to F6; runs the same validation and report call as the Ok button.
     */
    private class EventoF6 extends AbstractAction {
        
        public void actionPerformed (ActionEvent e) {
            
            ok();

        }
        
    }
    
    private class EventoF12 extends AbstractAction{
        
        public void actionPerformed (ActionEvent e) {
            
            
        }
        
    }
    
    /**
     * Enter moves focus to the next component unless the focus owner's class is exactly JButton;
     * the test compares classes, so a JButton subclass would still pass focus on.
     */
    private class EventoENTER extends AbstractAction{
        
        public void actionPerformed (ActionEvent e) {
            
            Component c = getFocusOwner();
            
            if (c.getClass() != JButton.class) {
                
                c.transferFocus();
                
            }
            
        }
        
    }
    
    /**
     * These are field initializers, so they run when the (Frame, boolean) constructor runs, before
     * the Acesso constructor calls configurarAtalhos and stores them in the action map.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * Assigned in the Acesso constructor after initComponents and before preencherLei, which needs
     * it to run its query; ok() also hands it to the report.
     */
    Acesso acesso;
    
    /**
     * Needs pnlCorpo, so it must run after initComponents. WHEN_IN_FOCUSED_WINDOW makes each key
     * fire whichever component of the dialog has focus, not only the panel itself.
     */
    private void configurarAtalhos() {
        
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "F3");
        pnlCorpo.getActionMap().put("F3", evF3);
        
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "F4");
        pnlCorpo.getActionMap().put("F4", evF4);
        
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "F5");
        pnlCorpo.getActionMap().put("F5", evF5);
        
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F6"), "F6");
        pnlCorpo.getActionMap().put("F6", evF6);
        
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"),
                "F12");
        pnlCorpo.getActionMap().put("F12", evF12);
        
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
        pnlCorpo.getActionMap().put("ENTER", evENTER);
        
    }
    
    int n_tent = 0;
    /**
     * Only creates the empty dialog; widgets, key bindings and the law list are set up by the
     * Acesso constructor that chains here.
     */
    public DlgTotalizadorExecutora(Frame parent, boolean modal) {
        super(parent, modal);
    }
    
    public DlgTotalizadorExecutora(Acesso acesso) {
        
        // Passes no owner frame and true, so the dialog is modal.
        this(null, true);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        
        // Runs last because it queries through acesso, which is assigned on the line before.
        preencherLei();
        
    }
    
    // Métodos
    private void fechar() {
        
        dispose();
        
    }
    
    /**
     * Orders by NUM_LEI descending, so the highest law number comes first; a JComboBox selects the
     * first item it receives when nothing is selected, so that law starts preselected.
     */
    private void preencherLei() {
        
        String sql = "SELECT ID_LEI, NUM_LEI, TIPO_LEI \n"+
        "FROM PPA_LEI \n"+
        "WHERE ID_PPA = "+Global.ppa+"\n"+
        "ORDER BY NUM_LEI desc";
        ResultSet qry = acesso.getQuery(sql);
        // Clears the combo before loading, so calling this again replaces the list instead of
        // appending duplicates.
        txtLei.removeAllItems();
        
        try{
            
            // If reading a row throws, the loop stops, the message is printed, and the items added
            // before the failure stay in the combo.
            while (qry.next()) {
                
                // The visible text is NUM_LEI formatted with the ####/#### pattern, followed by the
                // description of TIPO_LEI. The second argument is ID_LEI.
                txtLei.addItem(new CampoValor(Util.mascarar("####/####", qry.getString(2)) + " " + Global.getTipoLei(qry.getString(3)),
                        qry.getString(1)));
                
            }
            
        } catch (Exception e) {
            
            System.out.println("Falha ao obter Lei. " + e);
            
        }
        
    }
    
    /**
     * id_lei stays the empty string when chkLei is unchecked, and that empty value is what the
     * report receives. When it is checked, the value is the ID_LEI of the chosen item.
     */
    private void ok() {
        
        String id_lei = "";
        
        if (chkLei.isSelected()) {
            
            // With chkLei checked but no item selected, which happens when the PPA has no laws,
            // the method returns with no report and the dialog stays open.
            if (txtLei.getSelectedItem() == null) {
                return;
            }
            // getId returns the second constructor argument given in preencherLei, which is the
            // ID_LEI column.
            id_lei = ((CampoValor) txtLei.getSelectedItem()).getId();
            
        }
        
        
        // Uses the same Global.ppa that filtered the law list, so the chosen law belongs to the
        // PPA being reported.
        RptTotalizadorExecutora r = new RptTotalizadorExecutora(acesso, Global.ppa, id_lei, chkAprovado.isSelected());
        r.exibirRelatorio();
        
        // The dialog is disposed only after exibirRelatorio returns; the early return above skips
        // this.
        fechar();
    }
    
}
