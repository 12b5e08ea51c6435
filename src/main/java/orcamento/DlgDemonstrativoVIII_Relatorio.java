/*
 * Shows a modal dialog that gathers ten amounts and a choice between consolidated and per-organ
 * printing, then opens RptDemonstrativoPpaVIII with them. The constructor builds the layout and
 * binds the function keys. It then fills a checkbox list of organs from CONTABIL_ORGAO and loads
 * the saved amounts for Global.exercicio from ppa_demonstrativo_rpt. Confirming through the button
 * or F6 runs ok(). ok() turns the checked organs into the shared Global.orgao_publico filter and
 * parses the fields into a parameter map. If the keep-values box is ticked, it also updates or
 * inserts the stored row, and it finishes by showing the report and disposing the dialog.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.EddyNumericField;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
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
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptDemonstrativoPpaVIII;

/**
 * Dialog state lives in the Swing components and in the model field filled by preencherOrgao; the
 * organ filter is passed through the static Global.orgao_publico.
 */
public class DlgDemonstrativoVIII_Relatorio extends JDialog {

    // variables declaration
    private JButton btnCancelar;
    private JButton btnImprimir;
    private ButtonGroup buttonGroup;
    private JCheckBox chkCol_a;
    private JCheckBox chkManterValores;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel20;
    private JLabel jLabel21;
    private JLabel jLabel22;
    private JLabel jLabel23;
    private JLabel jLabel24;
    private JLabel jLabel25;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JLabel lblInfo;
    private JPanel pnlCorpo;
    private JPanel pnlValores;
    private JRadioButton radConsolida;
    private JRadioButton radOrgao;
    private JScrollPane srcOrgao;
    /**
     * Ten amount fields, read in this order into report parameters a1 to a10 and stored in columns
     * valor1 to valor10 of the D08 row.
     */
    private EddyNumericField txtA01;
    private EddyNumericField txtA02;
    private EddyNumericField txtA03;
    private EddyNumericField txtA04;
    private EddyNumericField txtA05;
    private EddyNumericField txtA06;
    private EddyNumericField txtA07;
    private EddyNumericField txtA08;
    private EddyNumericField txtA09;
    private EddyNumericField txtA10;

    /**
     * Builds the three regions of the content pane: the white title header at NORTH, the button
     * bar at SOUTH and the body at CENTER. pack() at the end sizes the dialog from the preferred
     * sizes set here.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        buttonGroup = new ButtonGroup();
        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        btnCancelar = new JButton();
        btnImprimir = new JButton();
        jSeparator3 = new JSeparator();
        pnlCorpo = new JPanel();
        radConsolida = new JRadioButton();
        radOrgao = new JRadioButton();
        srcOrgao = new JScrollPane();
        pnlValores = new JPanel();
        chkCol_a = new JCheckBox();
        lblInfo = new JLabel();
        chkManterValores = new JCheckBox();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();
        txtA01 = new EddyNumericField();
        txtA02 = new EddyNumericField();
        txtA03 = new EddyNumericField();
        txtA04 = new EddyNumericField();
        jLabel20 = new JLabel();
        jLabel21 = new JLabel();
        jLabel22 = new JLabel();
        jLabel23 = new JLabel();
        jLabel24 = new JLabel();
        jLabel25 = new JLabel();
        txtA05 = new EddyNumericField();
        txtA06 = new EddyNumericField();
        txtA07 = new EddyNumericField();
        txtA08 = new EddyNumericField();
        txtA09 = new EddyNumericField();
        txtA10 = new EddyNumericField();

        // Closing the window disposes it, the same as Cancel and F5 through fechar().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("IMPRIMIR");

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Selecione as opções abaixo para impressão:");

        // The printer icon is loaded from the classpath, so the image must be packaged under /img.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png"))); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 296, Short.MAX_VALUE).add(jLabel6).addContainerGap()));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE)).addContainerGap()));
        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setBackground(new Color(250, 250, 250));
        btnCancelar.setFont(new Font("Dialog", 0, 12));
        // Alt+C and Alt+O work through these mnemonics; the F5 and F6 shown in the captions are
        // bound separately in configurarAtalhos.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setBackground(new Color(250, 250, 250));
        btnImprimir.setFont(new Font("Dialog", 0, 12));
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Ok");
        btnImprimir.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(434, Short.MAX_VALUE).add(btnCancelar).addPreferredGap(LayoutStyle.RELATED).add(btnImprimir).addContainerGap()).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 631, Short.MAX_VALUE));
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).add(3, 3, 3).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap()));
        jPanel2.add(jPanel4, BorderLayout.PAGE_END);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        pnlCorpo.setBackground(new Color(250, 250, 250));
        radConsolida.setBackground(new Color(255, 255, 255));
        // Both radios share buttonGroup, so exactly one is selected; consolidated starts selected,
        // and radOrgao is switched on by clicking an organ in the list.
        buttonGroup.add(radConsolida);
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        radConsolida.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impressão por orgão público");
        radOrgao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);
        chkCol_a.setFont(new Font("Tahoma", 1, 11));
        // Starts ticked so the ten amount fields start enabled; unticking runs
        // chkCol_aActionPerformed, which disables and zeros them.
        chkCol_a.setSelected(true);
        chkCol_a.setText("Ano-3");
        chkCol_a.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                chkCol_aActionPerformed(evt);
            }
        });

        lblInfo.setFont(new Font("Tahoma", 1, 11));
        lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
        lblInfo.setText("Usar dados Externos (abaixo):");
        chkManterValores.setFont(new Font("Tahoma", 1, 11));
        // Starts ticked, so by default ok() writes the typed amounts back to the database before
        // printing.
        chkManterValores.setSelected(true);
        chkManterValores.setText("Manter Valores para próxima impressão");
        jLabel7.setText("Aumento Permanente da Receita");
        jLabel8.setText("(-) Transferências Constitucionais");
        jLabel9.setText("(-) Transferências ao FUNDEB");
        jLabel10.setText("Saldo Final do Aumento Permanente de Receita (I)");
        txtA01.setFont(new Font("SansSerif", 0, 11));
        txtA01.setName("");
        txtA02.setFont(new Font("SansSerif", 0, 11));
        txtA02.setName("");
        txtA03.setFont(new Font("SansSerif", 0, 11));
        txtA03.setName("");
        txtA04.setFont(new Font("SansSerif", 0, 11));
        txtA04.setName("");
        jLabel20.setText("Redução Permanente de Despesa (II)");
        jLabel21.setText("Margem Bruta (III) = (I+II)");
        jLabel22.setText("Saldo Utilizado da Margem Bruta (IV)");
        jLabel23.setText("Novas DOCC");
        jLabel24.setText("Novas DOCC geradas por PPP");
        jLabel25.setText("Margem Líquida de Expansão de DOCC (V) = (III-IV)");
        txtA05.setFont(new Font("SansSerif", 0, 11));
        txtA05.setName("");
        txtA06.setFont(new Font("SansSerif", 0, 11));
        txtA06.setName("");
        txtA07.setFont(new Font("SansSerif", 0, 11));
        txtA07.setName("");
        txtA08.setFont(new Font("SansSerif", 0, 11));
        txtA08.setName("");
        txtA09.setFont(new Font("SansSerif", 0, 11));
        txtA09.setName("");
        txtA10.setFont(new Font("SansSerif", 0, 11));
        txtA10.setName("");

        GroupLayout pnlValoresLayout = new GroupLayout(pnlValores);
        pnlValores.setLayout(pnlValoresLayout);
        // Rows pair each label with the field to its right: jLabel7 with txtA01, jLabel8 with
        // txtA02, jLabel9 with txtA03, jLabel10 with txtA04, and jLabel20 to jLabel25 with txtA05
        // to txtA10. The vertical group below lists the same pairs top to bottom, so reordering a
        // row means editing both groups.
        pnlValoresLayout.setHorizontalGroup(
                pnlValoresLayout.createParallelGroup(GroupLayout.LEADING).add(pnlValoresLayout.createSequentialGroup().add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING).add(lblInfo, GroupLayout.DEFAULT_SIZE, 608, Short.MAX_VALUE).add(pnlValoresLayout.createSequentialGroup().addContainerGap().add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING).add(pnlValoresLayout.createSequentialGroup().add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING, false).add(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jLabel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).add(21, 21, 21).add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING).add(txtA03, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE).add(txtA04, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE).add(chkCol_a, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE).add(txtA01, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE).add(txtA02, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE))).add(chkManterValores).add(pnlValoresLayout.createSequentialGroup().add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING).add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, jLabel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, jLabel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.LEADING, jLabel20, GroupLayout.DEFAULT_SIZE, 355, Short.MAX_VALUE)).add(jLabel23, GroupLayout.PREFERRED_SIZE, 355, GroupLayout.PREFERRED_SIZE).add(jLabel24, GroupLayout.PREFERRED_SIZE, 355, GroupLayout.PREFERRED_SIZE)).add(21, 21, 21).add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING, false).add(txtA08, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(txtA05, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(txtA06, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(txtA07, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(txtA09, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(GroupLayout.TRAILING, txtA10, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE))).add(jLabel25, GroupLayout.PREFERRED_SIZE, 355, GroupLayout.PREFERRED_SIZE)))).addContainerGap()));
        pnlValoresLayout.setVerticalGroup(
                pnlValoresLayout.createParallelGroup(GroupLayout.LEADING).add(pnlValoresLayout.createSequentialGroup().add(6, 6, 6).add(lblInfo).addPreferredGap(LayoutStyle.UNRELATED).add(chkCol_a).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel7).add(txtA01, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel8).add(txtA02, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel9).add(txtA03, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel10).add(txtA04, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel20).add(txtA05, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel21).add(txtA06, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel22).add(txtA07, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel23).add(txtA08, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel24).add(txtA09, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(18, 18, 18).add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE).add(jLabel25).add(txtA10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(22, 22, 22).add(chkManterValores).addContainerGap()));
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
                pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlValores, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().add(radConsolida, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(radOrgao)).add(srcOrgao, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE)).add(11, 11, 11)));
        // The body stacks the amounts panel, then the two radios on one baseline, then the organ
        // list scroll pane fixed at 84 pixels high.
        pnlCorpoLayout.setVerticalGroup(
                pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(18, 18, 18).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(radConsolida).add(radOrgao)).addPreferredGap(LayoutStyle.RELATED).add(srcOrgao, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE).add(19, 19, 19)));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        pack();
    }//GEN-END:initComponents

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnImprimirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        ok();
    }//GEN-LAST:event_btnImprimirActionPerformed

    private void chkCol_aActionPerformed(ActionEvent evt) {//GEN-FIRST:event_chkCol_aActionPerformed

        // Unticking disables all ten fields and sets them to zero; ticking again re-enables them
        // but does not bring back the earlier values.
        habilitarCampos(0, chkCol_a.isSelected());

        if (!chkCol_a.isSelected()) {
            limparCampos(0);
        }

    }//GEN-LAST:event_chkCol_aActionPerformed

    private void radConsolidaActionPerformed(ActionEvent evt) {//GEN-FIRST:event_radConsolidaActionPerformed
        // Switching back to consolidated empties the organ filter; ok() rebuilds
        // Global.orgao_publico anyway, so this only matters to code that reads it before
        // confirming.
        Global.orgao_publico = "";
    }//GEN-LAST:event_radConsolidaActionPerformed

    // CheckBox JList -----------------------------------------------------
    private CheckableItem[] createData(Object[] strs) {
        // Wraps each element in a CheckableItem whose label is the element's toString. That label
        // text is what the list shows and what ok() later slices to build the filter.
        int n = strs.length;
        CheckableItem[] items = new CheckableItem[n];
        for (int i = 0; i < n; i++) {
            items[i] = new CheckableItem(strs[i].toString());
            // The first 8 characters of each item text are compared with the masked Global.Orgao.id, which
            // pre-checks the current organ. Any text shorter than 8 characters throws
            // StringIndexOutOfBoundsException.
            if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))) {
                items[i].setSelected(true);
            }
        }
        return items;
    }

    /**
     * List entry holding its own check state, independent of the JList selection. The mouse
     * listener toggles it, and ok() reads it back through the model.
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

        @Override
        public String toString() {
            return str;
        }
    }

    /**
     * One JCheckBox instance is reused to paint every cell. Each call resets enabled state, check
     * state, font and text from the item, so no state leaks from one cell to the next.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer {

        public CheckListRenderer() {
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }

        @Override
        public Component getListCellRendererComponent(JList list,
                Object value, int index, boolean isSelected, boolean hasFocus) {
            setEnabled(list.isEnabled());
            // The tick comes from the CheckableItem flag, not from the list's isSelected argument,
            // so the single-selection highlight and the check marks are independent.
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());
            return this;
        }
    }
    //---------------------------------------------------------------------------------//
    //Eventos de teclas de funcao
    private class EventoF3 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * F5 does the same as the Cancel button.
     */
    private class EventoF5 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    /**
     * F6 does the same as the OK button, running ok().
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

    private class EventoENTER extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            // Enter moves focus to the next component, except when a plain JButton has focus. The
            // comparison is by exact class, so subclasses of JButton still pass focus on.
            Component c = getFocusOwner();
            if (c.getClass() != JButton.class) {
                c.transferFocus();
            }
        }
    }
    /**
     * These instance initializers run before any constructor body, so the actions already exist
     * when configurarAtalhos registers them.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * Configura as ações dos atalhos de teclado do formulário.
     */
    private void configurarAtalhos() {
        // WHEN_IN_FOCUSED_WINDOW makes each key fire from anywhere in the dialog, not only when
        // pnlCorpo itself has focus. Each key is mapped to a name in the input map and that name
        // to an action in the action map.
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

    Acesso acesso;
    int n_tent = 0;
    /**
     * List model kept from preencherOrgao so ok() can walk the organ items and read their check
     * state.
     */
    ListModel model;
    int anoRef = Global.exercicio + 1;

    /**
     * Only creates the JDialog. Components, shortcuts and data are set up by the other
     * constructor, which calls this one first.
     */
    public DlgDemonstrativoVIII_Relatorio(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    public DlgDemonstrativoVIII_Relatorio(Acesso acesso, String titulo) {

        this(null, true);
        // initComponents must run before configurarAtalhos and preencherOrgao, which use pnlCorpo,
        // srcOrgao and radOrgao. acesso must be set before preencherOrgao, whose query goes
        // through it.
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        preencherOrgao();
        Global.pode_imprimir = false;
        labTitulo.setText(titulo);
        Global.orgao_publico = "";
        // Zeroing first means the fields read 0 when carregarValores finds no stored row; when a
        // row exists, carregarValores overwrites these zeros.
        limparCampos(0);
        // The checkbox caption is replaced with the current exercise year.
        chkCol_a.setText(Global.exercicio + "");
        carregarValores();
    }

    private void fechar() {
        this.dispose();
    }

    private void preencherOrgao() {
        //sql para carregar dados
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";

        //resultado do sql
        EddyDataSource.Query qry = acesso.newQuery(sql);

        // The array is sized from the query's row count before iterating, giving one slot per row
        // read by the loop.
        Object orgao[] = new Object[qry.getRowCount()];

        int i = 0;
        while (qry.next()) {

            // Each entry pairs the masked id followed by the organ name with the raw id;
            // createData uses only the entry's toString.
            orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " " + qry.getString(2), qry.getString(1));
            i++;
        }

        // Declared final so the anonymous mouse listener below can refer to it.
        final JList lstOrgao = new JList(createData(orgao));
        lstOrgao.setFont(new Font("Dialog", 0, 11));
        lstOrgao.setCellRenderer(new CheckListRenderer());
        lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));
        lstOrgao.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                int index = lstOrgao.locationToIndex(e.getPoint());
                // locationToIndex returns the nearest cell even for clicks in the empty area below
                // the last item. Checking the cell bounds keeps such clicks from toggling that
                // last item.
                if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
                CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
                // The click flips the stored flag, and only that cell is repainted so the renderer
                // picks up the new state. Touching any organ also switches the print mode to
                // per-organ.
                item.setSelected(!item.isSelected());
                Rectangle rect = lstOrgao.getCellBounds(index, index);
                lstOrgao.repaint(rect);
                radOrgao.setSelected(true);
            }
        });

        model = lstOrgao.getModel();
        srcOrgao.setViewportView(lstOrgao);

    }

    private void ok() {

        // Per-organ mode builds the filter from the checked items. Each contributes its first two
        // label characters followed by 0000 in quotes. For example, items whose labels start with
        // 01 and 03 give "'010000','030000'" once the trailing comma is cut. With nothing checked
        // the filter stays empty, the same as consolidated mode.
        if (buttonGroup.isSelected(radOrgao.getModel())) {

            //percorre a lista de órgãos marcados
            Global.orgao_publico = "";
            int n = model.getSize();

            for (int i = 0; i < n; i++) {
                CheckableItem item = (CheckableItem) model.getElementAt(i);

                if (item.isSelected()) {
                    Global.orgao_publico += "'" + item.toString().substring(0, 2) + "0000',";
                }
            }
            //remove a vírgula final
            Global.orgao_publico = !Global.orgao_publico.isEmpty()
                    ? Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1)
                    : "";

            System.out.println(Global.orgao_publico);

        } else {

            Global.orgao_publico = "";
        }

        Map parametros = new HashMap();
        // The fields are parsed before anything is saved. Text that Double.parseDouble rejects
        // throws NumberFormatException there, so neither the save nor the report happens.
        carregarValores(parametros);

        if (chkManterValores.isSelected()) {
            salvarValores();
        }

        // The report receives the organ filter from Global.orgao_publico and the parameter map
        // built above; the dialog is disposed after exibirRelatorio returns.
        RptDemonstrativoPpaVIII rpt = new RptDemonstrativoPpaVIII(acesso, Global.orgao_publico, true, parametros);

        rpt.exibirRelatorio();

        this.fechar();
    }

    private void carregarValores(Map parametros) {

        if (!chkCol_a.isSelected()) {
        }

        //exercicio
        parametros.put("ano1", Global.exercicio + "");

        //orgao
        if (radConsolida.isSelected()) {
            // Both modes use Global.Orgao.nome in the caption; only the suffix shows whether the
            // print is consolidated or isolated.
            parametros.put("orgao", "ORGÃO: " + Global.Orgao.nome + " - CONSOLIDADO");
        } else {
            parametros.put("orgao", "ORGÃO: " + Global.Orgao.nome + " - ISOLADO");
        }

        // Field text is in the grouped, comma-decimal form. Removing every dot and then turning
        // the comma into a dot yields a Java number: "1.234,56" becomes "1234.56", which parses to
        // 1234.56. The same conversion is used for all ten fields, here and in salvarValores.
        parametros.put("a1", Double.parseDouble(txtA01.getText().replace(".", "").replace(",", ".")));
        parametros.put("a2", Double.parseDouble(txtA02.getText().replace(".", "").replace(",", ".")));
        parametros.put("a3", Double.parseDouble(txtA03.getText().replace(".", "").replace(",", ".")));
        parametros.put("a4", Double.parseDouble(txtA04.getText().replace(".", "").replace(",", ".")));
        parametros.put("a5", Double.parseDouble(txtA05.getText().replace(".", "").replace(",", ".")));
        parametros.put("a6", Double.parseDouble(txtA06.getText().replace(".", "").replace(",", ".")));
        parametros.put("a7", Double.parseDouble(txtA07.getText().replace(".", "").replace(",", ".")));
        parametros.put("a8", Double.parseDouble(txtA08.getText().replace(".", "").replace(",", ".")));
        parametros.put("a9", Double.parseDouble(txtA09.getText().replace(".", "").replace(",", ".")));
        parametros.put("a10", Double.parseDouble(txtA10.getText().replace(".", "").replace(",", ".")));
    }

    /**
     * Only opc 0 does anything; it sets all ten fields to a Long zero. Any other value leaves the
     * fields unchanged.
     */
    private void limparCampos(int opc) {

        switch (opc) {
            case 0:
                //colunas
                txtA01.setValue(Long.valueOf(0));
                txtA02.setValue(Long.valueOf(0));
                txtA03.setValue(Long.valueOf(0));
                txtA04.setValue(Long.valueOf(0));
                txtA05.setValue(Long.valueOf(0));
                txtA06.setValue(Long.valueOf(0));
                txtA07.setValue(Long.valueOf(0));
                txtA08.setValue(Long.valueOf(0));
                txtA09.setValue(Long.valueOf(0));
                txtA10.setValue(Long.valueOf(0));
                break;
        }
    }

    /**
     * Only opc 0 does anything, enabling or disabling all ten fields together; any other value
     * leaves them as they are.
     */
    private void habilitarCampos(int opc, boolean habilitar) {

        switch (opc) {
            case 0:
                //colunas
                txtA01.setEnabled(habilitar);
                txtA02.setEnabled(habilitar);
                txtA03.setEnabled(habilitar);
                txtA04.setEnabled(habilitar);
                txtA05.setEnabled(habilitar);
                txtA06.setEnabled(habilitar);
                txtA07.setEnabled(habilitar);
                txtA08.setEnabled(habilitar);
                txtA09.setEnabled(habilitar);
                txtA10.setEnabled(habilitar);
                break;
        }
    }

    String tipoValorAtual = "";

    private void carregarValores() {

        // Reads the stored row for the current exercise with tipo D08, and its ten columns map in
        // order onto txtA01 to txtA10.
        String sql = "SELECT valor1, valor2, valor3, valor4,\n"
                + "valor5, valor6, valor7,\n"
                + "valor8, valor9, valor10\n"
                + "FROM ppa_demonstrativo_rpt \n"
                + "where id_exercicio = " + Global.exercicio + "\n"
                + "and tipo = 'D08'";

        // If no row matches, the loop does not run and the fields keep the zeros from
        // limparCampos(0). If several rows match, the values of the last row read remain.
        EddyDataSource.Query qry = acesso.newQuery(sql);

        //carrega dados adicionais
        while (qry.next()) {
            //carrega valores
            txtA01.setValue(Double.valueOf(qry.getDouble("valor1")));
            txtA02.setValue(Double.valueOf(qry.getDouble("valor2")));
            txtA03.setValue(Double.valueOf(qry.getDouble("valor3")));
            txtA04.setValue(Double.valueOf(qry.getDouble("valor4")));

            txtA05.setValue(Double.valueOf(qry.getDouble("valor5")));
            txtA06.setValue(Double.valueOf(qry.getDouble("valor6")));
            txtA07.setValue(Double.valueOf(qry.getDouble("valor7")));
            txtA08.setValue(Double.valueOf(qry.getDouble("valor8")));


            txtA09.setValue(Double.valueOf(qry.getDouble("valor9")));
            txtA10.setValue(Double.valueOf(qry.getDouble("valor10")));
        }
    }

    private void salvarValores() {
        // Checks whether a D08 row exists for the current exercise so the save becomes an UPDATE
        // of that row or an INSERT of a new one.
        String sql = "SELECT id_exercicio\n"
                + "FROM ppa_demonstrativo_rpt\n"
                + "where id_exercicio = " + Global.exercicio + "\n"
                + "and tipo = 'D08'";



        EddyDataSource.Query qry = acesso.newQuery(sql);

        if (qry.next()) {
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
            // Each value is written straight into the SQL text after the same dot and comma
            // conversion as in carregarValores(Map); for example, "1.234,56" is written as
            // 1234.56.
            sql_update += "valor1  = " + txtA01.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor2  = " + txtA02.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor3  = " + txtA03.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor4  = " + txtA04.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor5  = " + txtA05.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor6  = " + txtA06.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor7  = " + txtA07.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor8  = " + txtA08.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor9  = " + txtA09.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor10 = " + txtA10.getText().replace(".", "").replace(",", ".") + " \n";
            sql_update += "where id_exercicio = " + Global.exercicio + "\n"
                    + "and tipo = 'D08'";

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            acesso.executarSQL(sql_update);

        } else {
            // A new row gets Global.exercicio in all three exercise columns and the tipo D08 that
            // both the load and the existence check filter on.
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n(id_exercicio, id_exercicio_1, id_exercicio_2, tipo,"
                    + "valor1, valor2, valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10)\n VALUES ( \n";
            sql_insert += Global.exercicio + ", \n"
                    + Global.exercicio + ", \n"
                    + Global.exercicio + ", \n"
                    + "'D08', \n";

            // Values follow the column list order, valor1 to valor10, taken from txtA01 to txtA10.
            sql_insert += txtA01.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA02.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA03.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA04.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA05.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA06.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA07.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA08.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA09.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA10.getText().replace(".", "").replace(",", ".") + ")\n";

            System.out.println("SQL da inserção: " + Util.quotarStr(sql_insert));
            acesso.executarSQL(sql_insert);
        }

    }
}
