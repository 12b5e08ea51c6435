/*
 * Shows the "Anexo V" LDO dialog, where the user picks one of the current PPA's four years and may
 * limit the report to one law or project and to approved entries; ok then builds and displays
 * RptProgramaGovernamentalLdo. The constructor that takes an Acesso creates the components, binds
 * the function keys, keeps the Acesso and fills two lists: the years from the PPA row and the laws
 * of type 'LI' or 'LA' for Global.ppa. The report receives the year's 1-based position rather than
 * its text, the ID_LEI of the chosen law or an empty string, and the approved flag. The dialog is
 * non-modal and ok leaves it open, so one dialog can produce several reports.
 */
package ppa;

import componente.Acesso;
import componente.CampoValor;
import componente.Util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;

import javax.swing.AbstractAction;
import javax.swing.KeyStroke;

import orcamento.Global;

import relatorio.ppa.RptProgramaGovernamentalLdo;

/**
 * Uses the same three regions as DlgNovosIndicadores: the header in NORTH, the options in CENTER
 * and the buttons in SOUTH of the content pane's BorderLayout.
 */
public class DlgProgramaGovernamentalLdo extends javax.swing.JDialog
{
    // Swing
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnOk;
    private javax.swing.JLabel lblNomeRelatorio, lblAno;
    private javax.swing.JLabel lblDescricao;
    private javax.swing.JLabel lblIcone;
    private javax.swing.JPanel pnlBotoes;
    private javax.swing.JPanel pnlRodape;
    private javax.swing.JPanel pnlCabecalho, pnlCorpo;
    private javax.swing.JSeparator sepBotoes;
    private javax.swing.JSeparator sepCorpo;
    /**
     * preencherPPA fills this list with ANO1 to ANO4 in that order. ok uses only the selected
     * position, not the text.
     */
    private javax.swing.JComboBox txtAno;
    /**
     * chkLei decides whether the law chosen in txtLei narrows the report. chkAprovado is passed to
     * the report as a plain boolean.
     */
    private javax.swing.JCheckBox chkAprovado, chkLei;
    /**
     * Holds CampoValor items whose id is the law's ID_LEI. ok reads the id only when chkLei is
     * ticked.
     */
    private javax.swing.JComboBox txtLei;
    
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
        chkAprovado = new javax.swing.JCheckBox();
        txtLei = new javax.swing.JComboBox();
        chkLei = new javax.swing.JCheckBox();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Anexo V");
        // The dialog cannot be resized, so the size computed by pack at the end of initComponents
        // is the final size.
        setResizable(false);

        pnlCabecalho.setBackground(new java.awt.Color(255, 255, 255));
        pnlCabecalho.setPreferredSize(new java.awt.Dimension(100, 65));

        lblNomeRelatorio.setFont(new java.awt.Font("Dialog", 1, 14));
        lblNomeRelatorio.setText("ANEXO V");

        lblDescricao.setFont(new java.awt.Font("Dialog", 0, 12));
        lblDescricao.setText("Planejamento Orçamentário - LDO");

        // The icon is read from the classpath during construction, so the image must be packaged
        // at this path for the dialog to build.
        lblIcone.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png")));

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(pnlCabecalho);
        pnlCabecalho.setLayout(jPanel1Layout);
        // The title and the description sit at the left, and the icon is pushed right by a gap of
        // at least 47 pixels that can stretch.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblNomeRelatorio)
                    .add(lblDescricao))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 47, Short.MAX_VALUE)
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
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // Alt+C presses this button. The F5 shown in its text is bound separately and reaches the
        // same fechar through EventoF5.
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DlgProgramaGovernamentalLdo.this.btnCancelarActionPerformed(evt);
            }
        });

        btnOk.setFont(new java.awt.Font("Dialog", 0, 11));
        btnOk.setMnemonic('O');
        btnOk.setText("F6 - Ok");
        // Alt+O presses this button, and F6 reaches the same ok through EventoF6.
        btnOk.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                DlgProgramaGovernamentalLdo.this.btnOkActionPerformed(evt);
            }
        });

        sepBotoes.setBackground(new java.awt.Color(238, 238, 238));
        sepBotoes.setForeground(new java.awt.Color(183, 206, 228));

        org.jdesktop.layout.GroupLayout pnlBotoesLayout = new org.jdesktop.layout.GroupLayout(pnlBotoes);
        pnlBotoes.setLayout(pnlBotoesLayout);
        // The buttons are right-aligned behind a gap of at least 119 pixels, under a separator
        // that prefers 299 pixels and spans the width.
        pnlBotoesLayout.setHorizontalGroup(
            pnlBotoesLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlBotoesLayout.createSequentialGroup()
                .addContainerGap(119, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnOk)
                .addContainerGap())
            .add(sepBotoes, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
        );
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

        txtAno.setBackground(new java.awt.Color(250, 250, 250));

        chkAprovado.setBackground(new java.awt.Color(250, 250, 250));
        chkAprovado.setFont(new java.awt.Font("Dialog", 0, 11));
        chkAprovado.setText("Somente os Aprovados");

        txtLei.setBackground(new java.awt.Color(250, 250, 250));
        txtLei.setFont(new java.awt.Font("Dialog", 0, 11));
        // The name records the column whose values the items carry as ids.
        txtLei.setName("ID_LEI");

        chkLei.setBackground(new java.awt.Color(250, 250, 250));
        chkLei.setFont(new java.awt.Font("Dialog", 0, 11));
        chkLei.setText("Somente a Lei/Projeto");

        org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(jPanel3Layout);
        // The law list stretches with the width beneath its checkbox. The year list keeps a fixed
        // 135-pixel width, followed by a fixed 154-pixel gap.
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, sepCorpo)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(chkAprovado)
                            .add(chkLei)
                            .add(txtLei, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap())
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 135, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblAno))
                        .add(154, 154, 154))))
        );
        // From top to bottom: separator, year label, year list, law checkbox, law list at a fixed
        // 24 pixels high, then the approved checkbox. The larger UNRELATED gaps set the year, law
        // and approval groups apart.
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(sepCorpo, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblAno)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(chkLei)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtLei, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(chkAprovado)
                .addContainerGap(12, Short.MAX_VALUE))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack computes the size that setResizable(false) then locks.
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
     * F3, F4 and F12 are bound to actions with empty bodies, so pressing them has no visible
     * effect here.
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
     * F5 disposes the dialog without producing a report.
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
     * F6 runs the same path as the Ok button, so it also leaves the dialog open.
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
     * Enter moves focus to the next component in traversal order, so the keyboard can step from
     * the year list through the law controls. getClass is compared for equality, so only a focus
     * owner that is exactly a JButton keeps focus.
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
     * These actions are created by the field initializers before initComponents runs, so they are
     * ready when configurarAtalhos puts them in the action map.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    
    /**
     * WHEN_IN_FOCUSED_WINDOW lets each key fire from any focused component in the dialog. Each
     * keystroke maps to a string name, and the same name maps to the action, for example F6 to
     * "F6" and "F6" to evF6.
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
    /**
     * Database access used by both list queries and passed on to the report.
     */
    Acesso acesso;
        
    /**
     * Only sets the owner and the modality and creates no components, so this constructor alone
     * leaves the component fields null.
     */
    public DlgProgramaGovernamentalLdo(java.awt.Frame parent, boolean modal)
    {
        super(parent, modal);
    }
    
    /**
     * Builds a non-modal dialog with no owner, so a caller's setVisible returns at once. The order
     * is fixed: components, key bindings, the stored Acesso, then the two queries, which need both
     * the lists and acesso.
     */
    public DlgProgramaGovernamentalLdo(Acesso acesso)
    {
        this(null, false); 
        initComponents();
        configurarAtalhos();
        
        this.acesso = acesso;
        preencherPPA();
        // preencherLei empties txtLei before adding items, so it does not depend on the state left
        // by the year query.
        preencherLei();
    }

    private void fechar()
    {
        dispose();
    }

    /**
     * Reads the first PPA row whose ID_PPA equals Global.ppa and adds its four years in column
     * order. If there is no row, the list stays empty and ok does nothing. An exception is printed
     * and swallowed, keeping any years added before it.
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
     * Lists the laws of the current PPA whose TIPO_LEI is 'LI' or 'LA', highest NUM_LEI first.
     * removeAllItems runs before any row is read, so calling this again replaces the list instead
     * of appending to it. If no law matches, txtLei stays empty and ok sends an empty id. A
     * failure is printed and the list keeps the items added so far.
     */
    private void preencherLei()
    {
        String sql = "SELECT ID_LEI, NUM_LEI, TIPO_LEI \n" +
                     "FROM PPA_LEI \n" +
                     "WHERE ID_PPA = " + Global.ppa + "\n" +
                     "and TIPO_LEI in ('LI', 'LA') \n" +
                     "ORDER BY NUM_LEI desc";
        
        ResultSet qry = acesso.getQuery(sql);
        txtLei.removeAllItems();
        
        try
        {
            // The label is the law number with the "####/####" mask plus the description from
            // Global.getTipoLei; the id is ID_LEI.
            while (qry.next()) 
                txtLei.addItem(new CampoValor(Util.mascarar("####/####", qry.getString(2)) + " " + Global.getTipoLei(qry.getString(3)), qry.getString(1)));
        }
        catch (Exception e){System.out.println("Falha ao obter Lei. " + e);}
    }
    
    /**
     * Builds and shows the report. i turns the selected index into a 1-based position: the third
     * year has index 2, so i is 3. With no year selected the index is -1, i is 0, and no report is
     * made.
     */
    private void ok()
    {
        int i = txtAno.getSelectedIndex() + 1;
        
        if (i > 0)
        {
            // The report receives this empty string whenever no single law is chosen.
            String id_lei = "";
            
            // Both conditions are needed. With chkLei ticked but an empty law list, the selected
            // item is null, the cast yields null, and getId would throw.
            if (chkLei.isSelected() && txtLei.getSelectedItem() != null)
                id_lei = ((CampoValor) txtLei.getSelectedItem()).getId();
            
            // Global.ppa is passed directly, and the year goes as the position i rather than the
            // year text. For example, choosing the fourth year sends 4.
            RptProgramaGovernamentalLdo r = new RptProgramaGovernamentalLdo(acesso, Global.ppa, i, id_lei, chkAprovado.isSelected());
            // No fechar follows, so the dialog stays open after the report appears, unlike
            // DlgNovosIndicadores, which disposes itself after showing its report.
            r.exibirRelatorio();      
        }
    }

}
