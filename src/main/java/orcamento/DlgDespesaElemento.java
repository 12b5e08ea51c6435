/*
 * Lets the user choose how to print the expense-by-element report: consolidated (the default), for
 * one administrative unit picked from a combo box, or for public organs checked in a checkbox
 * list. The (Acesso, String) constructor builds the widgets, binds function-key shortcuts and
 * fills both lists from database queries through acesso. It also resets the shared Global flags.
 * ok() reads which radio button is on and turns the choice into either a quoted organ-code list in
 * Global.orgao_publico or a unit id. It passes both to RptDespesaElemento and then disposes the
 * dialog. The organ list keeps its check marks inside its items, not in the JList selection, and
 * ok() reads them back through the stored model.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.Util;

import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import relatorio.RptDespesaElemento;

public class DlgDespesaElemento extends javax.swing.JDialog {
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.ButtonGroup buttonGroup;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel labTitulo;
    private javax.swing.JPanel pnlCorpo;
    /**
     * The three radio buttons share buttonGroup and radConsolida starts selected, so exactly one
     * mode is active; ok() tests radOrgao and radUnidade and treats anything else as consolidated.
     */
    private javax.swing.JRadioButton radConsolida;
    private javax.swing.JRadioButton radOrgao;
    private javax.swing.JRadioButton radUnidade;
    /**
     * Holds no list until preencherOrgao builds the checkbox JList and sets it as this pane's
     * viewport view.
     */
    private javax.swing.JScrollPane srcOrgao;
    /**
     * Its items are CampoValor objects added by preencherUnidade; ok() casts the selected item
     * back to CampoValor to read the unit id.
     */
    private javax.swing.JComboBox txtUnidade;

    /**
     * Builds three regions in the content pane's BorderLayout: a white header at NORTH, the button
     * bar at SOUTH and the option body at CENTER. Each region is laid out with the swing-layout
     * GroupLayout. Every component must be added before the final pack() so the dialog is sized
     * from their preferred sizes.
     */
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
        radConsolida = new javax.swing.JRadioButton();
        radOrgao = new javax.swing.JRadioButton();
        srcOrgao = new javax.swing.JScrollPane();
        radUnidade = new javax.swing.JRadioButton();
        txtUnidade = new javax.swing.JComboBox();

        // Closing the window disposes the dialog, the same effect as fechar(), so no choice is
        // printed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));

        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));
        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        labTitulo.setText("IMPRIMIR");
        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Selecione o tipo de emissão do orçamento");
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png")));
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(
                                jPanel1Layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(
                                                jPanel1Layout
                                                        .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(labTitulo)
                                                        .add(jLabel2))
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 134,
                                                Short.MAX_VALUE)
                                        .add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(
                                jPanel1Layout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(
                                                jPanel1Layout
                                                        .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                        .add(
                                                                jPanel1Layout
                                                                        .createSequentialGroup()
                                                                        .add(labTitulo)
                                                                        .addPreferredGap(
                                                                                org.jdesktop.layout.LayoutStyle.RELATED)
                                                                        .add(jLabel2))
                                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6,
                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                                                Short.MAX_VALUE)).addContainerGap()));
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        // Alt+C and Alt+O are the mnemonics; the F5 and F6 shown in the text come from
        // configurarAtalhos, which maps those keys to the same fechar() and ok() actions.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setBackground(new java.awt.Color(250, 250, 250));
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
                        .add(
                                org.jdesktop.layout.GroupLayout.TRAILING,
                                jPanel4Layout
                                        .createSequentialGroup()
                                        .addContainerGap(278, Short.MAX_VALUE)
                                        .add(btnCancelar)
                                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                        .add(btnImprimir).addContainerGap())
                        .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE));
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
                org.jdesktop.layout.GroupLayout.TRAILING,
                jPanel4Layout
                        .createSequentialGroup()
                        .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(3, 3, 3)
                        .add(jPanel4Layout
                                .createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                .add(btnImprimir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, Short.MAX_VALUE)
                                .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25,
                                        org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));
        radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radConsolida);
        // Preselecting this button makes a consolidated report the result when the user presses Ok
        // without changing anything.
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        // Only this radio button has an action listener. Clicking it clears the organ filter, and
        // radOrgao is also switched on by clicking a row in the organ list.
        radConsolida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impressão por orgão público");
        radOrgao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);
        // Forwards focus events to srcOrgaoFocusGained, whose body is empty.
        srcOrgao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });

        radUnidade.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radUnidade);
        radUnidade.setText("Impressão por unidade administrativa");
        radUnidade.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radUnidade.setContentAreaFilled(false);
        txtUnidade.setBackground(new java.awt.Color(255, 255, 255));
        txtUnidade.setFont(new java.awt.Font("Dialog", 0, 11));
        // Forwards to txtUnidadeItemStateChanged, whose body is empty, so picking a unit does not
        // by itself switch the mode to radUnidade.
        txtUnidade.addItemListener(new java.awt.event.ItemListener() {
            public void itemStateChanged(java.awt.event.ItemEvent evt) {
                txtUnidadeItemStateChanged(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout
                .setHorizontalGroup(pnlCorpoLayout
                        .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                        .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator1,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)
                        .add(
                                pnlCorpoLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(radConsolida, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap(226, Short.MAX_VALUE))
                        .add(
                                pnlCorpoLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(radOrgao)
                                        .addContainerGap(230, Short.MAX_VALUE))
                        .add(
                                org.jdesktop.layout.GroupLayout.TRAILING,
                                pnlCorpoLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(srcOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 420,
                                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap())
                        .add(
                                pnlCorpoLayout
                                        .createSequentialGroup()
                                        .addContainerGap()
                                        .add(pnlCorpoLayout
                                                .createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(pnlCorpoLayout
                                                        .createSequentialGroup()
                                                        .add(12, 12, 12)
                                                        .add(txtUnidade, 0, 408, Short.MAX_VALUE))
                                                .add(radUnidade)).addContainerGap()));
        // Vertical order is separator, consolidated option, unit option, unit combo, organ option,
        // then the organ list at a fixed 211 pixels. This differs from the order the components
        // are added in the horizontal group, which does not affect stacking.
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(
                pnlCorpoLayout
                        .createSequentialGroup()
                        .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radConsolida)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radUnidade)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtUnidade, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE,
                                org.jdesktop.layout.GroupLayout.DEFAULT_SIZE,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radOrgao)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(srcOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 211,
                                org.jdesktop.layout.GroupLayout.PREFERRED_SIZE).addContainerGap()));
        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        pack();
    }

    /**
     * Clears the organ filter as soon as the consolidated mode is picked; ok() clears it again in
     * that branch before printing.
     */
    private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt) {
        Global.orgao_publico = "";
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        ok();
    }

    private void srcOrgaoFocusGained(java.awt.event.FocusEvent evt) {
    }

    private void txtUnidadeItemStateChanged(java.awt.event.ItemEvent evt) {
    }

    /**
     * Wraps each element's toString() text in a CheckableItem, so the CampoValor ids are dropped.
     * Later code recovers an organ's code from the leading characters of its label instead.
     */
    private CheckableItem[] createData(Object[] strs) {
        int n = strs.length;
        CheckableItem[] items = new CheckableItem[n];
        for (int i = 0; i < n; i++) {
            items[i] = new CheckableItem(strs[i].toString());

            // Pre-checks the organ whose label starts with the masked Global.Orgao.id. The label begins with
            // the id masked as "##.##.##", so the first 8 characters are compared; a label shorter
            // than 8 characters throws StringIndexOutOfBoundsException.
            if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id)))
                items[i].setSelected(true);

        }
        return items;
    }

    /**
     * List entry that carries its own check flag independent of the JList selection. The mouse
     * listener in preencherOrgao toggles the flag, the renderer paints it and ok() collects the
     * checked entries.
     */
    class CheckableItem {
        private String str;
        private boolean isSelected;

        public CheckableItem(String str) {
            this.str = str;
            isSelected = false;
        }

        public void setSelected(boolean b) {
            isSelected = b;
        }

        public boolean isSelected() {
            return isSelected;
        }

        public String toString() {
            return str;
        }
    }

    /**
     * One JCheckBox instance paints every row, so each call resets enabled state, check mark, font
     * and text from the item. It casts value to CheckableItem, so the list model must hold only
     * those. The isSelected and hasFocus arguments are ignored, so the JList selection is never
     * drawn.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer {
        public CheckListRenderer() {
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }

        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected,
                boolean hasFocus) {
            setEnabled(list.isEnabled());
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());
            return this;
        }
    }

    /**
     * F3, F4 and F12 are bound in configarAtalhos to these actions, whose bodies do nothing.
     */
    private class EventoF3 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF4 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * F5 closes the dialog without printing, like the Cancelar button.
     */
    private class EventoF5 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    /**
     * F6 runs the same ok() as the Ok button.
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
     * Enter moves focus to the next component unless the focus owner's class is exactly JButton.
     * The exact-class test means a JButton subclass still passes focus on, while on a plain button
     * focus stays put.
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
     * These field initializers run before any constructor body following super(), so the actions
     * already exist when configurarAtalhos puts them into the action map.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * Assigned in the constructor before preencherOrgao and preencherUnidade, which run their
     * queries through it; ok() hands it to the report.
     */
    Acesso acesso;

    // configurar atalhos de teclado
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
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                "ENTER");
        pnlCorpo.getActionMap().put("ENTER", evENTER);
    }

    int n_tent = 0;
    /**
     * Set by preencherOrgao to the organ list's model and read by ok() to find checked items
     * without keeping the JList itself.
     */
    ListModel model;

    /**
     * Only sets the parent and modality; it creates no components, and every field built by
     * initComponents stays null unless the other constructor is used.
     */
    public DlgDespesaElemento(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * The order matters. initComponents must create pnlCorpo, the lists and the labels before
     * shortcuts are bound and data is loaded, and acesso must be set before the two fill methods
     * query. Clearing Global.orgao_publico matters because ok() appends organ codes to its current
     * value. The title argument replaces the header label's default text.
     */
    public DlgDespesaElemento(Acesso acesso, String titulo) {
        this(null, true);

        initComponents();
        configurarAtalhos();

        this.acesso = acesso;

        preencherOrgao();
        preencherUnidade();
        Global.pode_imprimir = false;
        labTitulo.setText(titulo);
        Global.orgao_publico = "";

    }

    private void fechar() {
        this.dispose();
    }

    /**
     * Loads units whose TIPO_UNIDADE is 'U' for the current Global.exercicio, ordered by id, by
     * concatenating the year into the SQL. Each row becomes a CampoValor labelled "id - name" that
     * carries the id as its value. Any exception is printed and swallowed, leaving the combo with
     * the rows read so far. The statement is closed only when the loop completes.
     */
    private void preencherUnidade() {
        String sql = "SELECT ID_UNIDADE, NOME FROM CONTABIL_UNIDADE"
                + " WHERE TIPO_UNIDADE = 'U' AND ID_EXERCICIO = " + Global.exercicio + " ORDER BY ID_UNIDADE";
        ResultSet qry = acesso.getQuery(sql);
        try {
            while (qry.next()) {
                txtUnidade.addItem(new CampoValor(qry.getString(1) + " - " + qry.getString(2), qry.getString(1)));
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter unidade. " + e);
        }
    }

    /**
     * Loads every organ ordered by id into an array sized by getRowCount() before iterating. Each
     * label is the id masked with "##.##.##", a space, then the name. createData depends on the
     * first 8 characters of that label being the masked id, and ok() depends on its first 2
     * characters.
     */
    private void preencherOrgao() {

        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        Object[] orgao = new Object[qry.getRowCount()];
        int i = 0;
        while (qry.next()) {
            orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " " + qry.getString(2), qry
                    .getString(1));
            i++;
        }

        // Building the items through createData pre-checks the organ whose masked id matches
        // Global.Orgao.id.
        final JList lstOrgao = new JList(createData(orgao));
        lstOrgao.setFont(new Font("Dialog", Font.PLAIN, 11));
        lstOrgao.setCellRenderer(new CheckListRenderer());
        // Single selection only limits the highlight; any number of organs can be checked because
        // the checks live in the items.
        lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));

        // alterna a marcação do item clicado e seleciona a impressão por orgão
        lstOrgao.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                // Clicks that fall outside every row, including on an empty list, are ignored.
                int index = lstOrgao.locationToIndex(e.getPoint());
                if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;

                CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
                // The renderer reads the flag at paint time, so only the clicked cell's rectangle
                // is repainted. Switching radOrgao on makes ok() use the checked organs.
                item.setSelected(!item.isSelected());

                Rectangle rect = lstOrgao.getCellBounds(index, index);
                lstOrgao.repaint(rect);
                radOrgao.setSelected(true);

            }
        });

        model = lstOrgao.getModel();

        srcOrgao.setViewportView(lstOrgao);
    }

    /**
     * Decides the report's filters from the active radio button, runs the report and closes the
     * dialog; id_unidade stays "" except in unit mode.
     */
    private void ok() {

        String id_unidade = "";

        if (buttonGroup.isSelected(radOrgao.getModel())) {

            // Appends each checked item as a quoted code followed by a comma. For example, checked
            // labels starting "02" and "05" produce "'020000','050000',", and the trailing comma
            // is then removed. With nothing checked, nothing is appended and the value is passed
            // unchanged, which is empty after construction.
            int n = model.getSize();

            for (int i = 0; i < n; i++) {
                CheckableItem item = (CheckableItem) model.getElementAt(i);
                if (item.isSelected()) {
                    // Only the first two label characters are used, padded with "0000". Organs
                    // whose labels share those two characters yield the same code, and each
                    // checked one adds its own copy.
                    Global.orgao_publico = Global.orgao_publico + "'" + item.toString().substring(0, 2) + "0000',";
                }
            }

            // retira a última posição da string
            if (Global.orgao_publico.endsWith(",")) {
                Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
            }
            // Prints the built organ list to standard output.
            System.out.println(Global.orgao_publico);
        } else if (buttonGroup.isSelected(radUnidade.getModel())) {
            // If preencherUnidade loaded no rows, getSelectedItem() returns null and there is no
            // unit to print, so the dialog stays open.
            if (txtUnidade.getSelectedItem() == null) {
                Util.mensagemAlerta("Informe a unidade");
                return;
            }
            // Takes the unit id stored in the CampoValor, which is ID_UNIDADE from the query in
            // preencherUnidade.
            id_unidade = ((CampoValor) txtUnidade.getSelectedItem()).getId();
            Global.orgao_publico = "";// consolidado, imprime todos
        } else {
            Global.orgao_publico = "";// consolidado, imprime todos
        }

        // The report receives the organ list (empty for consolidated and unit modes), a true flag
        // and the unit id (empty except in unit mode). The dialog is disposed after
        // exibirRelatorio returns.
        RptDespesaElemento r = new RptDespesaElemento(acesso, Global.orgao_publico, true, id_unidade);
        r.exibirRelatorio();
        fechar();
    }

}
