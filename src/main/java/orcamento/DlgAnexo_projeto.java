/*
 * Shows a modal print-options dialog that writes the user's choices into static fields of Global
 * rather than returning them. The user picks consolidated printing or printing per public organ,
 * with a checklist of organs read from CONTABIL_ORGAO, and a detail level. The (Acesso, String)
 * constructor builds the window, binds the function keys and loads the list, in that order. The F6
 * button or key runs ok(), which reads both radio groups and the checked items, sets
 * Global.orgao_publico, Global.nivel and Global.pode_imprimir, and disposes the dialog. Cancel, F5
 * or the window close button only dispose it, so pode_imprimir keeps the false value set at
 * construction.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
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

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DlgAnexo_projeto extends javax.swing.JDialog {

    private JButton btnCancelar;
    private JButton btnImprimir;
    /**
     * Groups radConsolida and radOrgao, which decide whether ok() builds an organ filter.
     */
    private javax.swing.ButtonGroup buttonGroup;
    /**
     * Groups radSubalinea and radDesdobra, which decide the value ok() stores in Global.nivel.
     */
    private javax.swing.ButtonGroup buttonNivel;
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
    /**
     * Holds the organ checklist, which preencherOrgao puts in as the viewport after initComponents
     * has created this pane.
     */
    private JScrollPane srcOrgao;
    
    /**
     * Builds every widget and lays them out with org.jdesktop GroupLayout: a white header, a body
     * with the two radio groups and the organ list, and a footer holding the buttons.
     */
    private void initComponents() {
        buttonGroup = new javax.swing.ButtonGroup();
        buttonNivel = new javax.swing.ButtonGroup();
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
        jSeparator1 = new JSeparator();
        radSubalinea = new JRadioButton();
        radDesdobra = new JRadioButton();
        radConsolida = new JRadioButton();
        radOrgao = new JRadioButton();
        srcOrgao = new JScrollPane();
        
        // Closing from the title bar only disposes the dialog, so ok() never runs and
        // Global.pode_imprimir stays false.
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("IMPRIMIR");
        
        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Selecione o tipo de emissão do orçamento");
        
        // getResource returns null if the image is missing from the classpath, and ImageIcon then
        // fails here, so the dialog cannot be built without it.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png")));
        
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(labTitulo)
                .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED, 140, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
                );
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                .add(labTitulo)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel2))
                .add(2, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)) 
                .addContainerGap())
                );
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        
        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());
        
        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setBackground(new Color(250, 250, 250));
        btnCancelar.setFont(new Font("Dialog", 0, 12));
        // The mnemonic only works with Alt; the bare F5 key comes from configurarAtalhos.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        
        btnImprimir.setBackground(new Color(250, 250, 250));
        btnImprimir.setFont(new Font("Dialog", 0, 12));
        btnImprimir.setMnemonic('O');
        // The F6 label relies on the key binding in configurarAtalhos, which runs the same ok() as
        // this button.
        btnImprimir.setText("F6 - Ok");
        btnImprimir.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });
        
        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(2, jPanel4Layout.createSequentialGroup()
                .addContainerGap(284, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
                .add(jSeparator3,GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                );
        jPanel4Layout.setVerticalGroup(
                jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                .add(2, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3,GroupLayout.PREFERRED_SIZE,10,GroupLayout.PREFERRED_SIZE)
                .add(3, 3, 3)
                .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                .add(btnImprimir,GroupLayout.PREFERRED_SIZE,25,Short.MAX_VALUE)
                .add(btnCancelar,GroupLayout.PREFERRED_SIZE,25,GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
                );
        jPanel2.add(jPanel4, BorderLayout.CENTER);
        
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        
        pnlCorpo.setBackground(new Color(250, 250, 250));
        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground( new Color( 183, 206, 228 ) );
        radSubalinea.setBackground(new Color(255, 255, 255));
        buttonNivel.add(radSubalinea);
        // Selected by default, so ok() stores nivel 0 unless the user picks radDesdobra.
        radSubalinea.setSelected(true);
        radSubalinea.setText("Impressão a nível de sub-função");
        radSubalinea.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radSubalinea.setContentAreaFilled(false);
        radSubalinea.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent evt) {
                radSubalineaActionPerformed(evt);
            }
        });
        
        radDesdobra.setBackground(new Color(255, 255, 255));
        buttonNivel.add(radDesdobra);
        radDesdobra.setText("Impressão a nível de projeto/atividade/oper.");
        radDesdobra.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radDesdobra.setContentAreaFilled(false);
        radConsolida.setBackground(new Color(255, 255, 255));
        buttonGroup.add(radConsolida);
        // Selected by default, so a plain OK prints consolidated and clears the organ filter.
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        radConsolida.addActionListener(new ActionListener() {
            
            @Override
            public void actionPerformed(ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });
        
        radOrgao.setBackground(new Color(255, 255, 255));
        // radOrgao has no action listener of its own; clicking any row of the organ list also
        // selects it.
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impressão por orgão público");
        radOrgao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);
        
        srcOrgao.addFocusListener(new FocusAdapter() {
            
            @Override
            public void focusGained(FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });
        
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
                pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(2, jSeparator1, GroupLayout.DEFAULT_SIZE, 450, Short.MAX_VALUE)
                .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radConsolida,GroupLayout.PREFERRED_SIZE,206,GroupLayout.PREFERRED_SIZE)
                .addContainerGap(232, Short.MAX_VALUE))
                .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radOrgao)
                .addContainerGap(236, Short.MAX_VALUE))
                .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(srcOrgao,GroupLayout.PREFERRED_SIZE,420,GroupLayout.PREFERRED_SIZE)
                .addContainerGap(18, Short.MAX_VALUE))
                .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radSubalinea,GroupLayout.PREFERRED_SIZE,314,GroupLayout.PREFERRED_SIZE)
                .addContainerGap(124, Short.MAX_VALUE))
                .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(radDesdobra,GroupLayout.PREFERRED_SIZE,426,GroupLayout.PREFERRED_SIZE)
                .addContainerGap(-1, Short.MAX_VALUE))
                );
        pnlCorpoLayout.setVerticalGroup(
                pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1,GroupLayout.PREFERRED_SIZE,11,GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(radConsolida)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(radOrgao)
                .addPreferredGap(LayoutStyle.RELATED, 13, Short.MAX_VALUE)
                .add(srcOrgao,GroupLayout.PREFERRED_SIZE,221,GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(radSubalinea)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(radDesdobra)
                .add(33, 33, 33))
                );
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);
        
        // Sizes the window from the preferred sizes set above, including the fixed 420 by 221 area
        // given to srcOrgao.
        pack();
    }
    
    /**
     * Switching to consolidated printing drops any organ list left in the shared global.
     */
    private void radConsolidaActionPerformed(ActionEvent evt) {
        Global.orgao_publico = "";
    }
    
    /**
     * Choosing the sub-function level also clears the organ list in the shared global.
     */
    private void radSubalineaActionPerformed(ActionEvent evt) {
        Global.orgao_publico = "";
    }
    
    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }
    
    private void btnImprimirActionPerformed(ActionEvent evt) {
        ok();
    }
    
    private void srcOrgaoFocusGained(FocusEvent evt) {
    }
    
    /**
     * Wraps each loaded organ in a CheckableItem for the checklist, all unchecked except those
     * whose leading text matches the current organ in Global.Orgao.
     */
    private CheckableItem[] createData(Object[] strs) {
        int n = strs.length;
        CheckableItem[] items = new CheckableItem[n];
        for (int i = 0; i < n; i++) {
            items[i] = new CheckableItem(strs[i].toString());
            // The first eight characters of the item text are compared with the masked Global.Orgao.id, which
            // pre-checks the current organ. This assumes the text from preencherOrgao starts with
            // the masked id "##.##.##", which is exactly 8 characters. Shorter text makes
            // substring throw.
            if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))) {
                items[i].setSelected(true);
            }
        }
        return items;
    }
    /**
     * Holds an item's display text and its own check flag, which is separate from the JList
     * selection, so many items can be checked while the list stays in single-selection mode.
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
         * Returns the display text, which the renderer shows and ok() reads its first two
         * characters from.
         */
        @Override
        public String toString() {
            return str;
        }
    }
    
    /**
     * Paints every row with this one shared JCheckBox, reconfigured for each cell, so nothing set
     * here may be kept between rows.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer {
        
        public CheckListRenderer() {
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }
        
        @Override
        public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {
            setEnabled(list.isEnabled());
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());
            return this;
        }
    }
    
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
     * Enter moves focus to the next component unless focus is on a JButton, so pressing Enter on a
     * button leaves focus where it is.
     */
    private class EventoENTER extends AbstractAction {
        
        public void actionPerformed(ActionEvent e) {
            Component c = getFocusOwner();
            // The check compares exact classes, so a JButton subclass would still pass focus on.
            if (c.getClass() != JButton.class) {
                c.transferFocus();
            }
        }
    }
    /**
     * These actions are created when the instance is built, before any constructor body runs, so
     * they exist when configurarAtalhos puts them in the action map.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * Gives database access to preencherOrgao; the constructor must set it before that call.
     */
    Acesso acesso;
    
    /**
     * Binds F3, F4, F5, F6, F12 and Enter on pnlCorpo with WHEN_IN_FOCUSED_WINDOW, so the keys
     * work wherever focus sits in the dialog. It needs initComponents to have created pnlCorpo
     * first.
     */
    private void configurarAtalhos() {
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3"); //NOI18N
        pnlCorpo.getActionMap().put("F3", evF3);   //NOI18N
        
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4"); //NOI18N
        pnlCorpo.getActionMap().put("F4", evF4);   //NOI18N
        
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5"); //NOI18N
        pnlCorpo.getActionMap().put("F5", evF5);   //NOI18N
        
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6"); //NOI18N
        pnlCorpo.getActionMap().put("F6", evF6);   //NOI18N
        
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12"); //NOI18N
        pnlCorpo.getActionMap().put("F12", evF12);   //NOI18N
        
        pnlCorpo.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER"); //NOI18N
        pnlCorpo.getActionMap().put("ENTER", evENTER);   //NOI18N
    }
    
    int n_tent = 0;
    /**
     * Keeps the checklist model filled by preencherOrgao so ok() can go through the items after
     * the list has been shown.
     */
    ListModel model;
    
    
    /**
     * Only sets the owner and modality and builds no content; the other constructor delegates here
     * and then builds the window.
     */
    public DlgAnexo_projeto(Frame parent, boolean modal) {
        super(parent, modal);
    }
    
    /**
     * Always modal with no owner, so the caller's setVisible(true) blocks until the dialog closes,
     * and the Global fields can be read afterwards.
     */
    public DlgAnexo_projeto(Acesso acesso, String titulo) {
        this(null, true);
        // The order matters: the shortcuts need pnlCorpo, and preencherOrgao needs srcOrgao,
        // radOrgao and the acesso set just below.
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        // Starting false means any way of closing other than ok() reports that printing should not
        // go ahead.
        Global.pode_imprimir = false;
        labTitulo.setText(titulo);
        preencherOrgao();
        // Clears any organ list left in the shared global by an earlier use of the dialog, since
        // ok() appends to it.
        Global.orgao_publico = "";
    }
    
    /**
     * Loads all organs ordered by id and builds the checklist. Each entry is a CampoValor with the
     * masked id, a space and the name as its text, and the raw id as its value.
     */
    private void preencherOrgao() {
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        
        EddyDataSource.Query qry = acesso.newQuery(sql);
        
        // The array is sized from getRowCount before the rows are read, so that count must equal
        // the number of rows next() returns.
        Object[] orgao = new Object[qry.getRowCount()];
        
        int i = 0;
        while (qry.next()) {
            orgao[i] = new componente.CampoValor(Util.mascarar("##.##.##", qry.getString(1))
            + " " + qry.getString(2), qry.getString(1));
            i++;
        }
        // createData turns each CampoValor into a CheckableItem through its toString, so only the
        // text reaches the list and the raw id is not kept.
        final JList lstOrgao = new JList(createData(orgao));
        lstOrgao.setFont(new Font("Dialog", Font.PLAIN, 11));
        lstOrgao.setCellRenderer(new CheckListRenderer());
        
        lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));
        
        lstOrgao.addMouseListener(new MouseAdapter() {
            
            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks that fall outside every row, including on an empty list, are ignored.
                int index = lstOrgao.locationToIndex(e.getPoint());
                if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) {
                    return;
                }
                CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
                // Each click inside a row flips that item's tick; clicking the same row again
                // unchecks it.
                item.setSelected(!item.isSelected());
                Rectangle rect = lstOrgao.getCellBounds(index, index);
                // Repaints only the clicked row, because the list does not repaint when the item's
                // own flag changes.
                lstOrgao.repaint(rect);
                // Touching the list switches the dialog to per-organ printing, so checked items
                // are not ignored at OK.
                radOrgao.setSelected(true);
            }
        });
        model = lstOrgao.getModel();
        srcOrgao.setViewportView(lstOrgao);
    }
    
    /**
     * Only disposes the window; it does not reset pode_imprimir or the other globals.
     */
    private void fechar() {
        dispose();
    }
    
    /**
     * Turns the dialog state into the Global fields and closes, unless per-organ printing is
     * chosen with nothing checked.
     */
    private void ok() {
        // In per-organ mode each checked item adds its first two characters, quoted and padded
        // with four zeros. Checked items starting 01 and 03 give '010000','030000', after the
        // trailing comma is cut.
        if (buttonGroup.isSelected(radOrgao.getModel())) {
            int n = model.getSize();
            for (int i = 0; i < n; i++) {
                CheckableItem item = (CheckableItem) model.getElementAt(i);
                if (item.isSelected()) {
                    Global.orgao_publico += "'" + item.toString().substring(0, 2) + "0000',";
                }
            }
            // With nothing checked the string is still empty, so the user is warned and the dialog
            // stays open with pode_imprimir still false.
            if (Global.orgao_publico.length() == 0) {
                Util.mensagemAlerta("Selecione um órgão");
                return;
            }
            // Drops the final comma so the value ends with a closing quote.
            Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
            System.out.println(Global.orgao_publico);
        }else{
            // Consolidated mode always sends an empty organ filter, even if items are still
            // checked in the list.
            Global.orgao_publico = "";
        }
        
        Global.pode_imprimir = true;
        // Sub-function level gives nivel 0; any other state of this group, which in practice means
        // radDesdobra, gives 1.
        if (buttonNivel.isSelected(radSubalinea.getModel())) {
            Global.nivel = 0;
        } else {
            Global.nivel = 1;
        }
        Global.pode_imprimir = true;
        fechar();
    }
}
