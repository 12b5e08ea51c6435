/*
 * Shows a modal Swing dialog where the user chooses between consolidated printing and printing per
 * public body, optionally picks a body from CONTABIL_ORGAO, and picks an expense element from
 * CONTABIL_DESPESA, then opens RptElementoDespesa with those choices. The constructor that takes
 * an Acesso builds the components, binds function keys on the body panel, fills both combo boxes
 * through that Acesso connection and clears their selections. The OK button and F6 both run ok(),
 * which writes the chosen body id into the static Global.orgao_publico before building the report.
 * Cancel, F5 and the window close button only dispose the dialog. The static fields
 * Global.pode_imprimir and Global.orgao_publico are reset each time the dialog is built this way.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.Util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import relatorio.RptElementoDespesa;

public class DlgElementoDespesa extends javax.swing.JDialog {

    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel labTitulo;
    private javax.swing.JPanel pnlCorpo;
    private javax.swing.JRadioButton radConsolida;
    private javax.swing.JRadioButton radOrgao;
    /**
     * Holds CampoValor items whose id is the two-character element code and whose display text is
     * that code, a space and the element name.
     */
    private javax.swing.JComboBox txtElemento;
    /**
     * Holds CampoValor items whose display text is "ID_ORGAO - NOME" and whose id is the bare
     * ID_ORGAO that ok() copies into Global.orgao_publico.
     */
    private javax.swing.JComboBox txtUnidade;
    // End of variables declaration

    private void initComponents() {

        buttonGroup = new javax.swing.ButtonGroup();
        jPanel1 = new javax.swing.JPanel();
        labTitulo = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        btnCancelar = new javax.swing.JButton();
        btnImprimir = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        pnlCorpo = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        txtUnidade = new javax.swing.JComboBox();
        radConsolida = new javax.swing.JRadioButton();
        radOrgao = new javax.swing.JRadioButton();
        jLabel3 = new javax.swing.JLabel();
        txtElemento = new javax.swing.JComboBox();

        // Disposing on close matches what fechar() does, so closing the window leaves Global
        // exactly as the constructor or radConsolida set it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        labTitulo.setText("IMPRIMIR");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("Selecione o tipo de emissão do orçamento");

        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png"))); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 156, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labTitulo)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel2))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);

        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Ok");
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(300, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(3, 3, 3)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnImprimir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, Short.MAX_VALUE)
                    .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));

        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        txtUnidade.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        // The registered handler is empty, so changing the unit has no effect until ok() reads the
        // current selection.
        txtUnidade.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                txtUnidadeItemStateChanged(evt);
            }
        });

        radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        // Both radios share buttonGroup, so exactly one of them is selected. radConsolida starts
        // selected, which means ok() treats the print as consolidated unless the user switches to
        // radOrgao.
        buttonGroup.add(radConsolida);
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        // Only radConsolida has an action listener. Choosing radOrgao neither enables nor fills
        // anything; the unit combo is always active.
        radConsolida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new java.awt.Color(255, 255, 255));
        // ok() tests this button's model through buttonGroup.isSelected, so this membership is
        // what decides whether a unit id is sent to the report.
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impressão por orgão público");
        radOrgao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        jLabel3.setText("Selecione o elemento de despesa");

        txtElemento.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        txtElemento.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                txtElementoItemStateChanged(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 466, Short.MAX_VALUE)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radConsolida, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(248, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel3)
                .addContainerGap(279, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(txtElemento, 0, 442, Short.MAX_VALUE)
                .addContainerGap())
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(txtUnidade, 0, 442, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(radOrgao)
                        .add(252, 252, 252))))
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(radConsolida)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(radOrgao)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtUnidade, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(18, 18, 18)
                .add(jLabel3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtElemento, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(20, Short.MAX_VALUE))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Both item handlers are empty. Selections in the two combo boxes are read only when ok()
     * runs.
     */
    private void txtElementoItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    private void txtUnidadeItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Clears the unit combo and Global.orgao_publico so that a unit picked earlier does not show
     * as chosen after switching back to consolidated. ok() resets Global.orgao_publico again on
     * this branch.
     */
    private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt) {
        txtUnidade.setSelectedIndex(-1);
        Global.orgao_publico="";
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        ok();
    }

    /**
     * The F3, F4 and F12 actions are bound in configurarAtalhos but do nothing, so those keys are
     * consumed with no effect.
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
     * Enter moves focus to the next component unless the focused component's class is exactly
     * JButton. On a button, Enter therefore does not advance focus. Because the test compares
     * classes exactly, a subclass of JButton would still be skipped past.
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
     * These action instances are created by field initializers, which run before the constructor
     * body. They therefore already exist when configurarAtalhos registers them.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * Assigned in the constructor after initComponents and configurarAtalhos but before
     * preencherOrgao and preencherElemento, which both query through it.
     */
    Acesso acesso;

    /**
     * The bindings use WHEN_IN_FOCUSED_WINDOW on pnlCorpo, so the keys fire from whichever
     * component in the dialog has focus. F5 and F6 repeat the Cancel and OK buttons, whose labels
     * name those keys.
     */
    private void configurarAtalhos() {
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo.getActionMap().put("F3", evF3);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo.getActionMap().put("F4", evF4);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo.getActionMap().put("F5", evF5);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo.getActionMap().put("F6", evF6);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo.getActionMap().put("F12", evF12);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo.getActionMap().put("ENTER", evENTER);
    }
    int n_tent = 0;

    /**
     * Only sets up the JDialog itself. Components, shortcuts and data are added by the Acesso
     * constructor, which delegates here with no owner and modal set to true.
     */
    public DlgElementoDespesa(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * The order matters here. initComponents must run first because configurarAtalhos needs
     * pnlCorpo and the fill methods need the combo boxes. acesso must be set before either fill
     * method queries. The selections are cleared after filling because adding the first item to an
     * empty JComboBox selects it.
     */
    public DlgElementoDespesa(Acesso acesso, String titulo) {
        this((java.awt.Frame) null, true);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        preencherOrgao();
        preencherElemento();
        txtUnidade.setSelectedIndex(-1);
        txtElemento.setSelectedIndex(-1);
        // Resets the shared print flag to false each time the dialog is built.
        Global.pode_imprimir = false;
        // Overwrites the fixed "IMPRIMIR" text set in initComponents with the caller's title.
        labTitulo.setText(titulo);
        Global.orgao_publico="";
    }

    /**
     * Disposing ends the modal wait in the caller. It does not reset Global.orgao_publico, so a
     * value set by ok() stays in place.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Adds one CampoValor per CONTABIL_ORGAO row, ordered by ID_ORGAO, and closes the statement
     * after the loop. Any exception is caught and printed, and the combo keeps whatever rows were
     * added before the failure.
     */
    private void preencherOrgao() {
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        ResultSet qry = acesso.getQuery(sql);
        try {
            while (qry.next()) {
                txtUnidade.addItem(new CampoValor(qry.getString(1) + " - " + qry.getString(2), qry.getString(1)));
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
    }

    /**
     * Clears the combo first so that it can be filled again. The query keeps only level-4 rows of
     * the current Global.portaria. Column 1 is characters 5 and 6 of ID_DESPESA, so an id of
     * "1234567890" yields code "56" and text "56 " plus the name. DISTINCT covers both columns, so
     * two names that share a code give two entries. ORDER BY 1 sorts the entries by code.
     */
    private void preencherElemento() {
        txtElemento.removeAllItems();
        String sql="SELECT DISTINCT SUBSTRING(D.ID_DESPESA FROM 5 FOR 2), SUBSTRING(D.ID_DESPESA FROM 5 FOR 2)||' '||D.NOME "
                + "FROM CONTABIL_DESPESA D WHERE D.NIVEL = 4 AND D.ID_PORTARIA = "+Util.quotarStr(Global.portaria)+" ORDER BY 1";
        // Each row of the returned Vector is read as an Object array. Index 0 becomes the
        // CampoValor id and index 1 its display text, both passed through Util.extrairStr.
        Vector matriz = acesso.getMatrizPura(sql);
        for (int i = 0; i < matriz.size(); i++) {
            Object[] lin = (Object[]) ((Object[]) matriz.get(i));
            CampoValor cv = new CampoValor(Util.extrairStr(lin[1]), Util.extrairStr(lin[0]));
            txtElemento.addItem(cv);
        }
    }                                     

    /**
     * Validates the choices, sets Global.orgao_publico, runs the report and closes the dialog. The
     * early returns leave the dialog open with focus on the field that still needs a value.
     */
    private void ok() {
        if(buttonGroup.isSelected(radOrgao.getModel())){
            // With "por orgão" chosen but no unit picked, the selected item is null and printing
            // does not proceed. The radio choice alone does not guarantee a unit selection.
            CampoValor cv = (CampoValor) txtUnidade.getSelectedItem();
            if (cv == null) {
                txtUnidade.requestFocus();
                return;
            }
            // Stores the bare ID_ORGAO, not the "ID - NOME" display text.
            Global.orgao_publico = cv.getId();
        }else Global.orgao_publico="";
        
        // Returns without printing when no element is selected: the constructor clears the
        // selection to -1 and nothing forces a choice before OK. The id is the two-character code
        // from positions 5-6 of ID_DESPESA, and the display text is that code plus the name.
        if (txtElemento.getSelectedItem() == null) {
            txtElemento.requestFocus();
            return;
        }
        // The two values come from the same selected item: the id is the two-character code, and
        // toString supplies the display text that is passed on as the element label.
        String id_elemento = ((CampoValor) txtElemento.getSelectedItem()).getId();
        String elemento = txtElemento.getSelectedItem().toString();
        // Receives the body id, which is an empty string for consolidated printing, a fixed true
        // flag, the element code and the element label.
        RptElementoDespesa rpt = new RptElementoDespesa(acesso, Global.orgao_publico, true, id_elemento, elemento);

        // The report is shown before fechar() runs, so the dialog is disposed only after
        // exibirRelatorio returns.
        rpt.exibirRelatorio();
        fechar();
    }
}
