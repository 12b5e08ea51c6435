/*
 * Shows a modal print-options dialog that asks how a budget report should be printed and passes
 * the answer back through static fields of Global. The constructor builds the Swing layout, binds
 * function keys, sets Global.pode_imprimir to false and fills a scrollable list of public bodies
 * read from CONTABIL_ORGAO. Each row in that list carries its own check flag, and any row whose
 * text starts with the masked Global.Orgao.id starts checked. Two radio groups choose consolidated
 * or per-body output and the detail level, and clicking a list row toggles its check and switches
 * to per-body output. Confirming with the Ok button or F6 writes Global.orgao_publico,
 * Global.nivel and Global.pode_imprimir and then disposes the dialog, while Cancel, F5 or closing
 * the window only disposes it.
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
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

public class DlgAnexoII extends JDialog {

    private JButton btnCancelar;
    private JButton btnImprimir;
    /**
     * Groups radConsolida and radOrgao; ok() tests whether radOrgao is the selected one to choose
     * between per-body and consolidated output.
     */
    private ButtonGroup buttonGroup;
    /**
     * Groups radSubalinea and radDesdobra; ok() maps radSubalinea to Global.nivel 0 and anything
     * else to 1.
     */
    private ButtonGroup buttonNivel;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private JRadioButton radConsolida;
    private JRadioButton radDesdobra;
    private JRadioButton radOrgao;
    private JRadioButton radSubalinea;
    private JScrollPane srcOrgao;

    /**
     * Builds the dialog in three BorderLayout regions: a white header with title, hint and printer
     * icon at NORTH, the Cancel and Ok buttons at SOUTH, and the option panel pnlCorpo at CENTER.
     * It must run before configurarAtalhos and preencherOrgao, which use pnlCorpo and srcOrgao.
     */
    private void initComponents() {

        buttonGroup = new javax.swing.ButtonGroup();
        buttonNivel = new javax.swing.ButtonGroup();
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
        radSubalinea = new javax.swing.JRadioButton();
        radDesdobra = new javax.swing.JRadioButton();
        radConsolida = new javax.swing.JRadioButton();
        radOrgao = new javax.swing.JRadioButton();
        srcOrgao = new javax.swing.JScrollPane();

        // Closing through the title bar only disposes the dialog, just like Cancel, so ok() is not
        // reached and pode_imprimir keeps the false set by the constructor.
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
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 129, Short.MAX_VALUE)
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

        btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // The buttons and the F5/F6 key bindings call the same fechar and ok methods, so mouse and
        // keyboard paths behave alike.
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setBackground(new java.awt.Color(250, 250, 250));
        btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Ok");
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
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
                .addContainerGap(273, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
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

        radSubalinea.setBackground(new java.awt.Color(255, 255, 255));
        // Each radio group starts with its first button selected, so a user who changes nothing
        // gets consolidated output and Global.nivel 0.
        buttonNivel.add(radSubalinea);
        radSubalinea.setSelected(true);
        radSubalinea.setText("Impressão a nível de sub-alínea");
        radSubalinea.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radSubalinea.setContentAreaFilled(false);
        radSubalinea.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radSubalineaActionPerformed(evt);
            }
        });

        radDesdobra.setBackground(new java.awt.Color(255, 255, 255));
        buttonNivel.add(radDesdobra);
        radDesdobra.setText("Impressão a nível de desdobramento");
        radDesdobra.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radDesdobra.setContentAreaFilled(false);

        radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radConsolida);
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        // Choosing consolidated output empties Global.orgao_publico at once; the list checks are
        // kept, but ok() ignores them unless radOrgao is selected.
        radConsolida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impressão por orgão público");
        radOrgao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);

        srcOrgao.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 439, Short.MAX_VALUE)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radConsolida, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(221, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radOrgao)
                .addContainerGap(225, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radDesdobra)
                .addContainerGap(172, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radSubalinea, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 320, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(107, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(pnlCorpoLayout.createSequentialGroup()
                    .add(5, 5, 5)
                    .add(srcOrgao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 420, Short.MAX_VALUE)
                    .add(14, 14, 14)))
        );
        // srcOrgao sits in its own parallel group over the column of radio buttons; with 70 pixels
        // above and 68 below it lands in the stretchable 235-pixel gap between radOrgao and
        // radSubalinea.
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(radConsolida)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(radOrgao)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 235, Short.MAX_VALUE)
                .add(radSubalinea)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(radDesdobra)
                .add(15, 15, 15))
            .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(pnlCorpoLayout.createSequentialGroup()
                    .add(70, 70, 70)
                    .add(srcOrgao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                    .add(68, 68, 68)))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack runs before preencherOrgao puts the list into srcOrgao, so the dialog size comes
        // from the sizes given in the layout, not from the number of bodies.
        pack();
    }

    private void radConsolidaActionPerformed(ActionEvent evt)//GEN-FIRST:event_radConsolidaActionPerformed
    {//GEN-HEADEREND:event_radConsolidaActionPerformed
        Global.orgao_publico = "";        
    }//GEN-LAST:event_radConsolidaActionPerformed

    private void radSubalineaActionPerformed(ActionEvent evt)//GEN-FIRST:event_radSubalineaActionPerformed
    {//GEN-HEADEREND:event_radSubalineaActionPerformed
        Global.orgao_publico = "";
    }//GEN-LAST:event_radSubalineaActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnCancelarActionPerformed
    {//GEN-HEADEREND:event_btnCancelarActionPerformed
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnImprimirActionPerformed(ActionEvent evt)//GEN-FIRST:event_btnImprimirActionPerformed
    {//GEN-HEADEREND:event_btnImprimirActionPerformed
        ok();
    }//GEN-LAST:event_btnImprimirActionPerformed

    private void srcOrgaoFocusGained(FocusEvent evt)//GEN-FIRST:event_srcOrgaoFocusGained
    {//GEN-HEADEREND:event_srcOrgaoFocusGained
       
    }//GEN-LAST:event_srcOrgaoFocusGained

    /**
     * Wraps each element's toString text in a CheckableItem and pre-checks any item whose first
     * eight characters equal Global.Orgao.id formatted with the ##.##.## mask. Every element's
     * text must be at least eight characters long or substring throws
     * StringIndexOutOfBoundsException; an empty array gives an empty result.
     */
    private CheckableItem[] createData(Object[] strs) {
        int n = strs.length;
        CheckableItem[] items = new CheckableItem[n];


        for (int i = 0; i < n; i++) {
            items[i] = new CheckableItem(strs[i].toString());
            // Example: if the mask turns the current id into 02.00.00, an item whose text is
            // 02.00.00 followed by a name starts checked; several items can start checked if they
            // share that prefix.
            if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))) {
                items[i].setSelected(true);
            }
        }

        return items;
    }

    /**
     * Holds a row's text and its own check flag, kept apart from the JList selection model so that
     * many rows can be checked while the list allows only one selection.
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

        /**
         * The renderer shows this text and ok() takes its first two characters, so both depend on
         * it starting with the masked id.
         */
        public String toString() {
            return str;
        }
    }

    /**
     * Draws every row with this one check box, reconfigured on each call. The list's isSelected
     * and hasFocus arguments are ignored, so rows show no selection highlight and the box reflects
     * only CheckableItem.isSelected.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer {

        public CheckListRenderer() {
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }

        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean hasFocus) {
            setEnabled(list.isEnabled());
            // The cast requires the list model to hold CheckableItem objects, as createData builds
            // them.
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());
            return this;
        }
    }
    /* inicio area de atalhos do teclado */

    private class EventoF3 extends AbstractAction
    {

        public EventoF3() {
        }

        /**
         * Bound to F3 by configurarAtalhos; triggering it does nothing, and the F4 and F12 actions
         * are likewise empty.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF4 extends AbstractAction
    {

        public EventoF4() {
        }

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF5 extends AbstractAction
    {

        public EventoF5() {
        }

        /**
         * F5 closes the dialog like Cancel, leaving Global.pode_imprimir false.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    private class EventoF6 extends AbstractAction
    {

        public EventoF6() {
        }

        /**
         * F6 confirms like the Ok button.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            ok();
        }
    }

    private class EventoF12 extends AbstractAction
    {

        public EventoF12() {
        }

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoENTER extends AbstractAction
    {

        public EventoENTER() {
        }

        /**
         * Enter moves focus to the next component unless the focus owner's class is exactly
         * JButton; because getClass is compared rather than instanceof, a JButton subclass would
         * still pass focus on.
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            Component c = getFocusOwner();
            if (c.getClass() != JButton.class) {
                c.transferFocus();
            }
        }
    }
    /**
     * These actions come from field initializers, which run before the constructor body, so they
     * already exist when configurarAtalhos binds them.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * Database access used by preencherOrgao; it must be assigned before that call.
     */
    Acesso acesso;

    /**
     * Binds the keys in pnlCorpo's WHEN_IN_FOCUSED_WINDOW input map, so they fire wherever focus
     * is inside the dialog, not only when pnlCorpo holds it. Each key stroke maps to a name, and
     * the action map turns that name into the action.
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
    }   /* final area de atalhos do teclado */
    int n_tent = 0;

    /**
     * Only calls the JDialog constructor; a dialog made this way alone has no components, key
     * bindings or list, so the (Acesso, String) constructor is the one that builds a usable
     * dialog.
     */
    public DlgAnexoII(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    public DlgAnexoII(Acesso acesso, String titulo) {
        // Null owner and modal; showing a modal dialog blocks the caller until fechar disposes it,
        // after which the Global fields hold the choice.
        this(null, true);
        // Order matters: components must exist before the key bindings and the list are set up,
        // and acesso must be set before preencherOrgao queries through it.
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        // Starts false so that any exit other than ok() leaves printing disallowed.
        Global.pode_imprimir = false;
        labTitulo.setText(titulo);
        preencherOrgao();
        // ok() appends to orgao_publico with +=, so it must start empty.
        Global.orgao_publico = "";
    }
    /**
     * Model of the body list, set by preencherOrgao and read by ok().
     */
    ListModel model;

    /**
     * Reads every row of CONTABIL_ORGAO ordered by ID_ORGAO into a CampoValor array, turns that
     * array into CheckableItems through createData and installs the resulting JList in srcOrgao.
     */
    private void preencherOrgao() {
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // The array is sized from the query's row count and the loop fills it in order, so zero
        // rows give an empty list.
        Object[] orgao = new Object[qry.getRowCount()];
        int i = 0;
        while (qry.next()) {
            // Each entry pairs display text, built from the id masked as ##.##.##, a space and the
            // name, with the raw id.
            orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) +
                    " " + qry.getString(2), qry.getString(1));
            i++;
        }
        final JList lstOrgao = new JList(createData(orgao));
        lstOrgao.setFont(new Font("Dialog", 0, 11));
        lstOrgao.setCellRenderer(new CheckListRenderer());
        // Single selection only governs the highlight; which bodies are chosen is tracked by each
        // CheckableItem flag, toggled by the mouse listener below.
        lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));
        lstOrgao.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks that fall outside every row, including on an empty list, are ignored.
                int index = lstOrgao.locationToIndex(e.getPoint());
                if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
                CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
                item.setSelected(!item.isSelected()); // Toggle selected state
                Rectangle rect = lstOrgao.getCellBounds(index, index);
                lstOrgao.repaint(rect); // Repaint this cell
                // Checking or unchecking any body also switches the mode to per-body output.
                radOrgao.setSelected(true);
            }
        });

        model = lstOrgao.getModel();


        srcOrgao.setViewportView(lstOrgao);



    }

    private void fechar() {
        this.dispose();
    }

    /**
     * Turns the current choices into the Global fields read after the dialog closes, then disposes
     * it.
     */
    private void ok() {

        // Only the per-body option builds a value; otherwise the field is cleared and the list
        // checks are ignored.
        if (buttonGroup.isSelected(this.radOrgao.getModel())) {
            int n = model.getSize();
            for (int i = 0; i < n; i++) {
                CheckableItem item = (CheckableItem) model.getElementAt(i);
                if (item.isSelected()) {
                    // Each checked row adds its first two characters followed by 0000, quoted and
                    // ending in a comma. Example: with rows starting 01.00.00 and 03.00.00
                    // checked, the value becomes '010000','030000', before trimming.
                    Global.orgao_publico += "'" + item.toString().substring(0, 2) + "0000',";
                }
            }
            // Drops the final comma, giving '010000','030000'; with nothing checked the field
            // keeps its earlier value and nothing is trimmed.
            if (Global.orgao_publico.endsWith(",")) {
                Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
            }
            System.out.println(Global.orgao_publico);
        } else {
            Global.orgao_publico = "";
        }

        // Set true whichever output mode was chosen.
        Global.pode_imprimir = true;

        // Sub-alínea level gives nivel 0; desdobramento gives 1.
        if (buttonNivel.isSelected(this.radSubalinea.getModel())) {
            Global.nivel = 0;
        } else {
            Global.nivel = 1;
        }

        Global.pode_imprimir = true;
        fechar();
    }
}
