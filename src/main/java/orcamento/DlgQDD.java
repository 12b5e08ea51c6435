/*
 * Shows a modal print dialog for a budget report. The user picks a scope, either consolidated or
 * limited to one unit from a combo box, and one of four report layouts, and the dialog then opens
 * the matching report. The constructor that takes an Acesso builds the components, binds the
 * keyboard shortcuts, fills the unit list from CONTABIL_UNIDADE for Global.exercicio and resets
 * the shared Global fields. ok() validates the choice, writes the unit id (or "") into
 * Global.orgao_publico, passes it to the chosen report and closes the dialog. The F6 key, the Ok
 * button, the F5 key and the Cancel button all end up in ok() or fechar().
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.Util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import relatorio.RptQDD;
import relatorio.RptQDDModelo2;
import relatorio.RptQDDModelo3;
import relatorio.RptQDDModelo4;

/**
 * State lives partly in the static Global fields pode_imprimir, orgao_publico and exercicio, which
 * this dialog reads and overwrites, so other screens see the last values it wrote.
 */
public class DlgQDD extends javax.swing.JDialog {

    private class EventoF3 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF4 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Bound to F5; it runs the same fechar() as the Cancel button, so the key and the button
     * behave the same.
     */
    private class EventoF5 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    /**
     * Bound to F6; it runs the same ok() as the "F6 - Ok" button, including its validation and
     * early return.
     */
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
     * Makes Enter act like Tab: it moves focus to the next component in the focus order, except
     * when a JButton has focus.
     */
    private class EventoENTER extends AbstractAction {
        public void actionPerformed(ActionEvent e) {

            Component c = getFocusOwner();
            // The test compares exact classes, so only a plain JButton stops the focus move; a
            // subclass of JButton, a radio button or the combo box still passes focus on.
            if (c.getClass() != JButton.class) {
                c.transferFocus();
            }

        }
    }

    /**
     * The action objects are created with the instance, before the constructor body, so they exist
     * when configurarAtalhos() registers them.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * Database access handed in by the caller. preencherUnidade() uses it for the unit query, and
     * every report that ok() builds receives it. It must be assigned before preencherUnidade()
     * runs.
     */
    Acesso acesso;

    /**
     * Registers each key in two steps. The input map ties the KeyStroke to a name, and the action
     * map ties that name to an action. WHEN_IN_FOCUSED_WINDOW lets the keys fire whichever
     * component inside the dialog has focus, not only pnlCorpo. pnlCorpo is created in
     * initComponents(), so this must run after it or it fails with a NullPointerException.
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
     * Only builds the bare JDialog with the given owner and modality. It creates no components and
     * binds no keys; the Acesso constructor calls it with no owner and modal true, then does the
     * rest.
     */
    public DlgQDD(java.awt.Frame parent, boolean modal) {
        super(parent, modal);

    }

    /**
     * The order of steps matters: components first, then key bindings on pnlCorpo, then acesso,
     * which the unit query needs.
     */
    public DlgQDD(Acesso acesso, String titulo) {
        this(null, true);
        initComponents();
        configurarAtalhos();

        this.acesso = acesso;
        // The shared flag is reset to false each time this dialog is built.
        Global.pode_imprimir = false;
        labTitulo.setText(titulo);
        preencherUnidade();
        // Adding the first item to the combo's default model selects it automatically. Clearing
        // the selection here makes the user choose a unit explicitly, and lets ok() detect the "no
        // unit" case by index -1.
        txtUnidade.setSelectedIndex(-1);
        // Matches the preselected consolidated radio button, where an empty id means no unit
        // filter.
        Global.orgao_publico = "";
    }

    /**
     * Loads units of type 'U' for the current exercise, ordered by id. Each row becomes a
     * CampoValor whose label is "id - name" and whose value is the id. For example, a row ("02",
     * "Education") shows "02 - Education" and yields "02" when chosen.
     */
    private void preencherUnidade() {
        // Global.exercicio is concatenated directly into the SQL text, so its string form must be
        // a valid SQL value.
        String sql = "SELECT ID_UNIDADE, NOME FROM CONTABIL_UNIDADE WHERE TIPO_UNIDADE = 'U' AND ID_EXERCICIO = " + Global.exercicio + " ORDER BY ID_UNIDADE";
        ResultSet qry = acesso.getQuery(sql);
        try {
            while (qry.next()) {
                txtUnidade.addItem(new CampoValor(qry.getString(1) + " - " + qry.getString(2), qry.getString(1)));
            }
            // Closes the statement behind the result set once all rows have been read, releasing
            // the database resources.
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

    }

    /**
     * Disposes the dialog. The F5 key, the Cancel button and the end of a successful ok() all use
     * it, and so does the window close button through DISPOSE_ON_CLOSE.
     */
    private void fechar() {
        this.dispose();
    }

    private void ok() {
        // Rejects the per-unit scope with no unit chosen. The method returns before touching
        // Global or opening a report, and the dialog stays open.
        if (radOrgao.isSelected() && txtUnidade.getSelectedIndex() == -1) {
            Util.mensagemAlerta("Informe a unidade");
            return;
        }
        // This is the same test as radOrgao.isSelected(). When it holds, the check above has
        // already guaranteed a selection, so the cast to CampoValor works because every item added
        // is a CampoValor.
        if (buttonGroup.isSelected(radOrgao.getModel())) {
            CampoValor cv = (CampoValor) txtUnidade.getSelectedItem();
            Global.orgao_publico = cv.getId();
        } else {
            Global.orgao_publico = "";
        }
        // buttonGroup2 starts with Modelo 1 selected, and a user cannot clear a radio group, so in
        // practice exactly one branch runs. Each report gets the same three arguments: acesso, "N"
        // and the unit id just stored.
        if (rdModelo1.isSelected()) {
            RptQDD rpt = new RptQDD(acesso, "N", Global.orgao_publico);
            rpt.exibirRelatorio();
        } else if (rdModelo2.isSelected()) {
            RptQDDModelo2 rpt = new RptQDDModelo2(acesso, "N", Global.orgao_publico);
            rpt.exibirRelatorio();
        } else if (rdModelo3.isSelected()) {
            RptQDDModelo3 rpt = new RptQDDModelo3(acesso, "N", Global.orgao_publico);
            rpt.exibirRelatorio();
        } else if (rdModelo4.isSelected()) {
            RptQDDModelo4 rpt = new RptQDDModelo4(acesso, "N", Global.orgao_publico);
            rpt.exibirRelatorio();
        }


        // Closes after the chosen report's exibirRelatorio() returns. The validation failure above
        // is the only path that leaves the dialog open.
        fechar();
    }

    /** Builds and lays out the dialog's components. */
    private void initComponents() {
        buttonGroup = new javax.swing.ButtonGroup();
        buttonGroup2 = new javax.swing.ButtonGroup();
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
        radConsolida = new javax.swing.JRadioButton();
        radOrgao = new javax.swing.JRadioButton();
        txtUnidade = new javax.swing.JComboBox<>();
        rdModelo1 = new javax.swing.JRadioButton();
        rdModelo2 = new javax.swing.JRadioButton();
        rdModelo3 = new javax.swing.JRadioButton();
        rdModelo4 = new javax.swing.JRadioButton();

        // Closing the window disposes it exactly like fechar(), without running ok().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        setResizable(false);
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));
        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        labTitulo.setText("IMPRIMIR");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Selecione o tipo de emissão do orçamento");

        // The printer icon is loaded from the classpath, so /img/impressora_42.png must be
        // packaged with the application.
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png")));

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 140, Short.MAX_VALUE)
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
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
                .addContainerGap())
        );
        // The header with the title and icon goes north, the button bar south and the options
        // panel center of the content pane.
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());
        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        // The Alt mnemonics C and O give a second shortcut beside F5 and F6, which the button
        // texts advertise.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12));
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
                .addContainerGap(244, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 438, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(3, 3, 3)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnImprimir, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        // radConsolida and radOrgao share buttonGroup, so the two scopes exclude each other. The
        // consolidated scope starts selected, matching the empty Global.orgao_publico set in the
        // constructor.
        buttonGroup.add(radConsolida);
        radConsolida.setFont(new java.awt.Font("Dialog", 0, 11));
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        radConsolida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        radOrgao.setFont(new java.awt.Font("Dialog", 0, 11));
        radOrgao.setText("Impressão por unidade");
        radOrgao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);
        // The combo stays enabled in both scopes. Picking a unit does not switch the radio
        // buttons, so ok() uses the unit only when radOrgao is selected.
        txtUnidade.setFont(new java.awt.Font("Dialog", 0, 11));
        txtUnidade.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                txtUnidadeItemStateChanged(evt);
            }
        });

        rdModelo1.setBackground(new java.awt.Color(255, 255, 255));
        // The layout buttons live in a separate group, buttonGroup2, so choosing a layout is
        // independent of choosing a scope. Modelo 1 starts selected.
        buttonGroup2.add(rdModelo1);
        rdModelo1.setFont(new java.awt.Font("Dialog", 0, 11));
        rdModelo1.setSelected(true);
        rdModelo1.setText("Modelo 1");
        rdModelo1.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdModelo1.setContentAreaFilled(false);
        rdModelo1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdModelo1ActionPerformed(evt);
            }
        });

        rdModelo2.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup2.add(rdModelo2);
        rdModelo2.setFont(new java.awt.Font("Dialog", 0, 11));
        rdModelo2.setText("Modelo 2");
        rdModelo2.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdModelo2.setContentAreaFilled(false);
        rdModelo2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdModelo2ActionPerformed(evt);
            }
        });

        rdModelo3.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup2.add(rdModelo3);
        rdModelo3.setFont(new java.awt.Font("Dialog", 0, 11));
        rdModelo3.setText("Modelo 3");
        rdModelo3.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdModelo3.setContentAreaFilled(false);
        rdModelo3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdModelo3ActionPerformed(evt);
            }
        });

        rdModelo4.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup2.add(rdModelo4);
        rdModelo4.setFont(new java.awt.Font("Dialog", 0, 11));
        rdModelo4.setText("Modelo 4");
        rdModelo4.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        rdModelo4.setContentAreaFilled(false);
        rdModelo4.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                rdModelo4ActionPerformed(evt);
            }
        });

        // The combo is indented 17 pixels under the scope buttons to show it belongs to "Impressão
        // por unidade". The radio buttons share a preferred width of 206.
        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator1)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(17, 17, 17)
                        .add(txtUnidade, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(radOrgao)
                            .add(radConsolida, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(rdModelo2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(rdModelo1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(rdModelo3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(rdModelo4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                        .add(0, 212, Short.MAX_VALUE)))
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(radConsolida)
                .add(7, 7, 7)
                .add(radOrgao)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtUnidade, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(rdModelo1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rdModelo2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(rdModelo3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(rdModelo4)
                .addContainerGap())
        );
        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to its preferred layout. Together with setResizable(false), that size
        // stays fixed.
        pack();
    }

    private void txtUnidadeItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Going back to the consolidated scope clears both the combo selection and the shared id. The
     * radOrgao button has no listener of its own, so only this path resets them.
     */
    private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt) {
        txtUnidade.setSelectedIndex(-1);
        Global.orgao_publico = "";
    }

    /**
     * The Cancel button closes without printing, the same as F5.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }

    /**
     * The Ok button goes through the same ok() as F6.
     */
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        ok();
    }

    private void rdModelo1ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdModelo2ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdModelo3ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void rdModelo4ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * buttonGroup holds the two scope buttons.
     */
    private javax.swing.ButtonGroup buttonGroup;
    /**
     * buttonGroup2 holds the four report layout buttons.
     */
    private javax.swing.ButtonGroup buttonGroup2;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JLabel jLabel2;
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
    private javax.swing.JRadioButton rdModelo1;
    private javax.swing.JRadioButton rdModelo2;
    private javax.swing.JRadioButton rdModelo3;
    private javax.swing.JRadioButton rdModelo4;
    /**
     * Raw combo whose items are all CampoValor objects from preencherUnidade(); ok() relies on
     * that when it casts the selected item.
     */
    private javax.swing.JComboBox txtUnidade;
}
