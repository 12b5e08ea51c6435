/*
 * Shows a modal dialog where the user picks one of the four years of the current PPA and a
 * quadrimestre, then builds an RptNovosIndicadores report from those two choices, displays it and
 * closes. The constructor that takes an Acesso creates the components, binds the function keys,
 * keeps the Acesso and fills the year list with one query on the PPA row selected by Global.ppa.
 * The Ok button and F6 both lead to ok, while the Cancel button and F5 both lead to fechar, which
 * disposes the dialog. initComponents has to run before configurarAtalhos and preencherPPA,
 * because both work on components it creates.
 */
package ppa;

import componente.Acesso;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import orcamento.Global;

import relatorio.ppa.RptNovosIndicadores;

/**
 * The content pane keeps the JDialog default BorderLayout, with a white header in NORTH, the
 * selection panel in CENTER and the button footer in SOUTH. Each region is arranged inside with
 * GroupLayout from org.jdesktop.layout.
 */
public class DlgNovosIndicadores extends javax.swing.JDialog
{
    // Swing
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel lblNomeRelatorio, lblAno, lblAno1;
    private javax.swing.JLabel lblDescricao;
    private javax.swing.JLabel lblIcone;
    private javax.swing.JPanel pnlBotoes;
    private javax.swing.JPanel pnlRodape;
    private javax.swing.JPanel pnlCabecalho, pnlCorpo;
    private javax.swing.JSeparator sepBotoes;
    private javax.swing.JSeparator sepCorpo;
    /**
     * Holds the four PPA years as strings, added in column order ANO1 to ANO4 by preencherPPA. ok
     * sends the selected string to the report, not its position.
     */
    private javax.swing.JComboBox txtAno;
    /**
     * Offers the fixed values "0" to "3". The selected string is handed unchanged to the report.
     */
    private javax.swing.JComboBox txtQuadrimestre;
    
    /**
     * Creates and lays out every Swing component. Until it runs, all component fields are null, so
     * configurarAtalhos, preencherPPA and ok may only be called after it.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        
pnlCabecalho = new javax.swing.JPanel();
        lblNomeRelatorio = new javax.swing.JLabel();
        lblDescricao = new javax.swing.JLabel();
        lblIcone = new javax.swing.JLabel();
        pnlRodape = new javax.swing.JPanel();
        pnlBotoes = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        btnOk = new javax.swing.JButton();
        sepBotoes = new javax.swing.JSeparator();
        pnlCorpo = new javax.swing.JPanel();
        sepCorpo = new javax.swing.JSeparator();
        lblAno = new javax.swing.JLabel();
        txtAno = new javax.swing.JComboBox();
        txtQuadrimestre = new javax.swing.JComboBox();
        lblAno1 = new javax.swing.JLabel();

        // Closing the window from the title bar disposes the dialog, which is the same end state
        // as fechar.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Demonstrativos");

        pnlCabecalho.setBackground(new java.awt.Color(255, 255, 255));
        pnlCabecalho.setPreferredSize(new java.awt.Dimension(100, 65));

        lblNomeRelatorio.setFont(new java.awt.Font("Dialog", 1, 14));
        lblNomeRelatorio.setText("NOVOS INDICADORES - AUDESP");

        lblDescricao.setFont(new java.awt.Font("Dialog", 0, 12));
        lblDescricao.setText("Planejamento Orçamentário - PPA/LDO");

        // The icon is read from the classpath while the dialog is being built, so the image must
        // be packaged at this path for construction to succeed.
        lblIcone.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png")));

        // The title and the description are stacked at the left, and the icon is pushed to the
        // right edge by a gap that starts at 25 pixels and may stretch without limit.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(pnlCabecalho);
        pnlCabecalho.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblNomeRelatorio)
                    .add(lblDescricao))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 25, Short.MAX_VALUE)
                .add(lblIcone)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(lblNomeRelatorio)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(lblDescricao))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, lblIcone, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
                .addContainerGap())
        );

        getContentPane().add(pnlCabecalho, java.awt.BorderLayout.NORTH);

        pnlRodape.setPreferredSize(new java.awt.Dimension(100, 50));
        pnlRodape.setLayout(new java.awt.BorderLayout());

        pnlBotoes.setBackground(new java.awt.Color(237, 237, 237));
        pnlBotoes.setOpaque(false);
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        // Alt+C presses this button. The F5 shown in its text is bound separately in
        // configurarAtalhos and reaches the same fechar through EventoF5.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DlgNovosIndicadores.this.btnCancelarActionPerformed(evt);
            }
        });

        btnOk.setFont(new java.awt.Font("Dialog", 0, 11));
        btnOk.setMnemonic('O');
        // Alt+O presses this button, and F6 reaches the same ok through EventoF6.
        btnOk.setText("F6 - Ok");
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DlgNovosIndicadores.this.btnOkActionPerformed(evt);
            }
        });

        sepBotoes.setBackground(new java.awt.Color(238, 238, 238));
        sepBotoes.setForeground(new java.awt.Color(183, 206, 228));

        org.jdesktop.layout.GroupLayout pnlBotoesLayout = new org.jdesktop.layout.GroupLayout(pnlBotoes);
        pnlBotoes.setLayout(pnlBotoesLayout);
        // The buttons sit at the right: a leading gap of at least 126 pixels grows with the width.
        // The separator spans the full width, preferring 306 pixels.
        pnlBotoesLayout.setHorizontalGroup(
            pnlBotoesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlBotoesLayout.createSequentialGroup()
                .addContainerGap(126, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnOk)
                .addContainerGap())
            .add(sepBotoes, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE)
        );
        // The 10-pixel separator sits above the buttons with a fixed 3-pixel gap. Cancel is fixed
        // at 25 pixels high, while Ok may stretch.
        pnlBotoesLayout.setVerticalGroup(
            pnlBotoesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlBotoesLayout.createSequentialGroup()
                .add(sepBotoes, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(3, 3, 3)
                .add(pnlBotoesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnOk, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        pnlRodape.add(pnlBotoes, java.awt.BorderLayout.CENTER);

        getContentPane().add(pnlRodape, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        sepCorpo.setBackground(new java.awt.Color(239, 243, 231));
        sepCorpo.setForeground(new java.awt.Color(183, 206, 228));

        lblAno.setFont(new java.awt.Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");

        txtAno.setFont(new java.awt.Font("Dialog", 0, 11));

        txtQuadrimestre.setFont(new java.awt.Font("Dialog", 0, 11));
        // A DefaultComboBoxModel built from a non-empty array selects its first element, so "0"
        // starts selected. Because of that, the selected item that ok reads from this list is not
        // null.
        txtQuadrimestre.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "0", "1", "2", "3" }));

        lblAno1.setFont(new java.awt.Font("Dialog", 0, 11));
        lblAno1.setText("Selecione um quadrimestre:");

        // A separator runs across the top, then the year label, the year list, the quadrimestre
        // label and the quadrimestre list are stacked in one column. Both lists prefer 296 pixels
        // wide and stretch with the dialog.
        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, sepCorpo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 306, Short.MAX_VALUE)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(lblAno)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 199, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(txtAno, 0, 296, Short.MAX_VALUE)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(lblAno1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 154, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(txtQuadrimestre, 0, 296, Short.MAX_VALUE))
                .addContainerGap())
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(sepCorpo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblAno)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblAno1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtQuadrimestre, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(24, Short.MAX_VALUE))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack sizes the dialog to the preferred sizes and gaps set above, so changing any of them
        // changes the dialog's size.
        pack();
    }//GEN-END:initComponents

    /**
     * The work lives in ok so that the F6 action can share it with this button.
     */
    private void btnOkActionPerformed(java.awt.event.ActionEvent evt) {
        ok();
    }
    
    /**
     * fechar is shared in the same way with the F5 action.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }
    
    /**
     * F3, F4 and F12 are bound in configurarAtalhos to actions with empty bodies, so pressing them
     * has no visible effect in this dialog.
     */
    private class EventoF3 extends AbstractAction
    {
        public void actionPerformed(ActionEvent e) { }
    }
    
    private class EventoF4 extends AbstractAction
    {
        public void actionPerformed(ActionEvent e) { }
    }
    
    /**
     * F5 closes the dialog without producing a report.
     */
    private class EventoF5 extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
            fechar();
        }
    }
    
    /**
     * F6 runs the same path as the Ok button.
     */
    private class EventoF6 extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
            ok();
        }
    }
    
    private class EventoF12 extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e) { }
    }
    
    /**
     * Enter moves focus to the next component in traversal order, so the user can step through the
     * two lists from the keyboard. Nothing happens when the focus owner's class is exactly
     * JButton. Because getClass is compared for equality, a subclass of JButton would still pass
     * focus on.
     */
    private class EventoENTER extends AbstractAction
    {
        public void actionPerformed(ActionEvent e) 
        {
            Component c = getFocusOwner();     
            if (c.getClass() != javax.swing.JButton.class) {
                c.transferFocus();
            }
        }
    }
    
    /**
     * Field initializers run in the constructor that calls super, which is before initComponents.
     * These action objects therefore already exist when configurarAtalhos stores them in the
     * action map.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    
    /**
     * WHEN_IN_FOCUSED_WINDOW makes each key fire while any component inside the dialog has focus,
     * not only pnlCorpo. Each key is linked to its action through a string name, so the InputMap
     * and ActionMap entries must use the same name. For example, the F5 keystroke maps to "F5",
     * and "F5" maps to evF5.
     */
    private void configurarAtalhos() { 
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo.getActionMap().put("F3", evF3);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo.getActionMap().put("F4", evF4);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo.getActionMap().put("F5", evF5);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo.getActionMap().put("F6", evF6);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo.getActionMap().put("F12", evF12);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo.getActionMap().put("ENTER", evENTER);
    }
    
    int n_tent = 0;
    int rpt = 0;
    /**
     * Database access used by preencherPPA and passed on to the report. The second constructor
     * sets it before preencherPPA runs.
     */
    Acesso acesso;
        
    /**
     * Only sets the owner and the modality and creates no components. A dialog made with this
     * constructor alone has null component fields.
     */
    public DlgNovosIndicadores(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
    }
    
    /**
     * Builds a modal dialog with no owner frame. The order is fixed: components, then key
     * bindings, then the stored Acesso, then the year query, because each step uses what the
     * earlier ones set up.
     */
    public DlgNovosIndicadores(Acesso acesso, int demo)
    {
        this(null, true);
        initComponents();
        configurarAtalhos();
        
        rpt = demo;
        this.acesso = acesso;
        // Must follow the assignment above, since preencherPPA reads acesso.
        preencherPPA();
    }

    private void fechar()
    {
        dispose();
    }

    /**
     * Reads ANO1 to ANO4 from the PPA row whose ID_PPA equals Global.ppa, with the id concatenated
     * into the SQL text. Only the first row is used; if there is no row, the year list stays empty
     * and ok does nothing. Any exception is printed to standard output and swallowed, leaving
     * whatever years were added before the failure.
     */
    private void preencherPPA()
    {
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        
        try
        {
            if (qry.next())
            {
                txtAno.addItem(qry.getString(1));
                txtAno.addItem(qry.getString(2));
                txtAno.addItem(qry.getString(3));
                txtAno.addItem(qry.getString(4));
            }
        }
        catch (Exception e) { System.out.println("Falha ao obter PPA. " + e); }
    }
    
    /**
     * Runs the report for the chosen year and quadrimestre. getSelectedIndex is -1 when no year is
     * selected, which makes i 0, so the method returns and the dialog stays open. Choosing the
     * second year gives index 1 and i of 2. i serves only as this guard.
     */
    private void ok()
    {
        int i = txtAno.getSelectedIndex() + 1;
         
        if (i <= 0){
            return;
        }
        
        // The report's constructor takes the quadrimestre string before the year string, for
        // example "2" followed by the selected year text.
        RptNovosIndicadores r = new RptNovosIndicadores(acesso, txtQuadrimestre.getSelectedItem().toString(), txtAno.getSelectedItem().toString());
        r.exibirRelatorio();       
        // The dialog is disposed only after exibirRelatorio returns.
        fechar();

    }
}
