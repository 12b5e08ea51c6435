/*
 * Modal print dialog that lets the user pick either a consolidated print or a print restricted to
 * órgãos checked in a list loaded from CONTABIL_ORGAO. The constructor builds the layout, binds
 * the function keys, fills the checkable list and clears Global.pode_imprimir and
 * Global.orgao_publico. ok() turns the checked órgãos into a quoted, comma-separated string in
 * Global.orgao_publico, sets Global.pode_imprimir and disposes the dialog. Callers read those two
 * Global fields after the dialog closes. Cancelling with the button or F5 only disposes, so
 * pode_imprimir stays false.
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

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DlgConsolidado extends javax.swing.JDialog 
{
    private javax.swing.ButtonGroup buttonGroup;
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
    private javax.swing.JScrollPane srcOrgao;

    /**
     * Lays out three BorderLayout regions: the white header (NORTH), the button bar (SOUTH) and
     * the body (CENTER) with the two radio buttons and srcOrgao. srcOrgao stays empty until
     * preencherOrgao sets its viewport. This must run before configurarAtalhos and preencherOrgao,
     * because both use pnlCorpo, srcOrgao and radOrgao and would hit null fields otherwise.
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

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
        labTitulo.setText("IMPRIMIR");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("Selecione o tipo de emissão do orçamento");

        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png"))); // NOI18N

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(labTitulo).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 134, Short.MAX_VALUE).add(jLabel6).addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(labTitulo).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(2, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap())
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
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setBackground(new java.awt.Color(250, 250, 250));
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

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(2, jPanel4Layout.createSequentialGroup().addContainerGap(278, Short.MAX_VALUE).add(btnCancelar).addPreferredGap(LayoutStyle.RELATED).add(btnImprimir).addContainerGap()).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(2, jPanel4Layout.createSequentialGroup().add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).add(3, 3, 3).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(btnImprimir, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE).add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap())
        );

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));

        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        // Both radios share buttonGroup, so only one can be selected at a time; ok() asks the
        // group whether radOrgao is the selected model.
        buttonGroup.add(radConsolida);
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        // Only radConsolida gets a listener. radOrgao becomes selected either by clicking it
        // directly or as a side effect of toggling a list item.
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

        srcOrgao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(2, jSeparator1, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(radConsolida, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE).addContainerGap(226, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(radOrgao).addContainerGap(230, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(srcOrgao, GroupLayout.PREFERRED_SIZE, 420, GroupLayout.PREFERRED_SIZE).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(radConsolida).addPreferredGap(LayoutStyle.RELATED).add(radOrgao).addPreferredGap(LayoutStyle.RELATED).add(srcOrgao, GroupLayout.PREFERRED_SIZE, 221, GroupLayout.PREFERRED_SIZE).addContainerGap(13, Short.MAX_VALUE))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack() sizes the dialog from the preferred sizes set above, including the fixed 420x221
        // list area and the 65- and 50-pixel header and footer heights.
        pack();
    }

    /**
     * Clears any órgão list already built, although ok() clears it again when the consolidated
     * option is chosen.
     */
    private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt)
    {
        Global.orgao_publico = "";
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt)
    {
        fechar();
    }

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt)
    {
        ok();
    }

    private void srcOrgaoFocusGained(java.awt.event.FocusEvent evt)
    {
        
    }

    /**
     * Wraps each element's toString() text in a CheckableItem, keeping the array order, so list
     * index i matches query row i from preencherOrgao. An empty input array gives an empty list.
     */
    private CheckableItem[] createData(Object[] strs) {
         int n = strs.length;
         CheckableItem[] items = new CheckableItem[n];
         for (int i = 0; i < n; i++) 
         {
             items[i] = new CheckableItem(strs[i].toString());
             // Compares the first eight characters of each item's text with the masked Global.Orgao.id. That
             // is the width of the "##.##.##" mask applied in preencherOrgao, so the current órgão
             // starts out checked. Any item text shorter than eight characters throws here.
             if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id)) )
                items[i].setSelected(true);
         }
         return items;
    }

    /**
     * Keeps the check state apart from JList's own selection. The mouse listener in preencherOrgao
     * toggles it, and ok() reads it to decide which órgãos to send.
     */
    class CheckableItem 
    {
        private String str;
        private boolean isSelected;
        
        public CheckableItem(String str) 
        {
            this.str = str;isSelected = false;
        }

        public void setSelected(boolean b) 
        {
            isSelected = b;
        }

        public boolean isSelected() 
        {
            return isSelected;
        }

        public String toString() 
        {
            return str;
        }
    }

    /**
     * One JCheckBox instance paints every row: each call resets its enabled state, check mark,
     * font and text, then returns itself. The list's isSelected and hasFocus arguments are
     * ignored, so rows show the check state rather than a selection highlight. The cast means the
     * list model may hold only CheckableItem elements.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer 
    {
        public CheckListRenderer() 
        {
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }

        public Component getListCellRendererComponent( JList list, Object value, int index, boolean isSelected, boolean hasFocus) 
        {
            setEnabled(list.isEnabled());setSelected(((CheckableItem)value).isSelected());setFont(list.getFont());setText(value.toString());return this;
        }
    }

    /**
     * F3, F4 and F12 are bound in configarAtalhos, but their actions have empty bodies, so those
     * keys are consumed and do nothing.
     */
    private class EventoF3 extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
            
        }
            
    }
    private class EventoF4 extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
        
        }
            
    }            

    private class EventoF5 extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
            fechar();
        }
            
    }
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
        public void actionPerformed(ActionEvent e) 
        {
            
        }
            
    }
    /**
     * Makes ENTER move focus to the next component. The exact-class test means that when a plain
     * JButton has focus, ENTER does not move focus away.
     */
    private class EventoENTER extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e) 
        {
            Component c = getFocusOwner();
            if (c.getClass() != JButton.class)
                c.transferFocus();
        }
    }
    /**
     * Each action is created once per dialog and shared through pnlCorpo's ActionMap.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    
    /**
     * Set by the public constructor before preencherOrgao runs; preencherOrgao issues its query
     * through it.
     */
    Acesso acesso;
    
    /**
     * The bindings use WHEN_IN_FOCUSED_WINDOW on pnlCorpo, so the keys fire whichever component in
     * the dialog has focus. F5 maps to fechar() and F6 to ok(), the same methods the "F5 -
     * Cancelar" and "F6 - Ok" buttons call.
     */
    private void configurarAtalhos()
    {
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
    
    int n_tent=0;
    /**
     * Filled by preencherOrgao from the JList and read by ok(). It stays null if the list was
     * never built.
     */
    ListModel model;

    /**
     * Builds no components; the public constructor chains through this one with a null owner and
     * modal set to true.
     */
    public DlgConsolidado(java.awt.Frame parent, boolean modal) 
    {
        super(parent, modal);
    }
    
    /** Creates new form DlgConsolidado */
    public DlgConsolidado(Acesso acesso, String titulo)
    {
        this(null, true);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        preencherOrgao();
        Global.pode_imprimir = false;
        labTitulo.setText(titulo);
        Global.orgao_publico = "";
    }
    
    private void fechar() 
    {
        dispose();
    }
    
    /**
     * Sizes the array from getRowCount() before reading, then turns each row into a CampoValor
     * whose first argument is the masked ID_ORGAO followed by a space and NOME, and whose second
     * is the raw ID_ORGAO. Rows come in ID_ORGAO order. With no rows the list is empty and ok()
     * has nothing to add.
     */
    private void preencherOrgao()
    {
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        Object[] orgao = new Object[qry.getRowCount()];
        int i=0;
        while(qry.next())
        {
            orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " " + qry.getString(2), qry.getString(1));
            i++;
        }
        final JList lstOrgao = new JList(createData(orgao));
        lstOrgao.setFont(new Font("Dialog", 0, 11));
        lstOrgao.setCellRenderer(new CheckListRenderer());
        lstOrgao.setSelectionMode(0);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));
        // locationToIndex returns the nearest row even for a click below the last row, so the
        // getCellBounds check drops clicks that fall outside any cell. A valid click flips that
        // item's check, repaints only its cell and selects radOrgao, so checking an órgão also
        // switches to per-órgão printing.
        lstOrgao.addMouseListener(new MouseAdapter() 
        {
            public void mouseClicked(MouseEvent e) 
            {
                int index = lstOrgao.locationToIndex(e.getPoint());
                if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
                CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
                item.setSelected(!item.isSelected());
                Rectangle rect = lstOrgao.getCellBounds(index, index);lstOrgao.repaint(rect);radOrgao.setSelected(true);
            }
        });
        model = lstOrgao.getModel();
        srcOrgao.setViewportView(lstOrgao);

    }
    
    /**
     * For the per-órgão option, every checked item adds a quoted code to Global.orgao_publico,
     * which the constructor left empty. The last comma is then removed. With nothing checked the
     * string stays empty, yet pode_imprimir is still set to true.
     */
    private void ok()
    {
        if(buttonGroup.isSelected(radOrgao.getModel()))
        {
            int n = model.getSize();
            for (int i=0;i<n;i++)
            {
                CheckableItem item = (CheckableItem)model.getElementAt(i);
                if (item.isSelected()) 
                {
                    // Takes the first two characters of the item text and pads them with "0000".
                    // For example, items whose text starts "02" and "05" build
                    // "'020000','050000'," and, once the final comma is cut, "'020000','050000'".
                    Global.orgao_publico = Global.orgao_publico + "'" + item.toString().substring(0,2) + "0000',";
                }    
            }
            // drop the trailing comma
            if (Global.orgao_publico.endsWith(","))
                Global.orgao_publico = Global.orgao_publico.substring(0,Global.orgao_publico.length()-1);
            System.out.println(Global.orgao_publico);
        }
        else
            Global.orgao_publico = "";
        // This is the only place pode_imprimir becomes true, so a caller can tell OK apart from a
        // cancel or a window close.
        Global.pode_imprimir = true;
        fechar();
    }
}
