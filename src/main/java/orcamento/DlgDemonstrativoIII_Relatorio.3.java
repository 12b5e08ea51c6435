package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.Util;
import java.awt.Component;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import relatorio.RptDemonstrativoPpaIII;

public class DlgDemonstrativoIII_Relatorio extends javax.swing.JDialog {

        private ButtonGroup buttonGroup;
        private JCheckBox chkColPercent_b;
        private JCheckBox chkColPercent_c;
        private JCheckBox chkColPercent_d;
        private JCheckBox chkColPercent_e;
        private JCheckBox chkColPercent_f;
        private JCheckBox chkCol_a;
        private JCheckBox chkCol_b;
        private JCheckBox chkCol_c;
        private JCheckBox chkCol_d;
        private JCheckBox chkCol_e;
        private JCheckBox chkCol_f;
        private JCheckBox chkManterValores;
        private JLabel labTitulo;
        private JLabel lblInforAno1;
        private JLabel lblInforAno2;
        private JLabel lblInforAno3;
        private JLabel lblInforAno4;
        private JLabel lblInforAno5;
        private JLabel lblInforAno6;
        private JPanel pnlCorpo;
        private JRadioButton radOrgao;
        private JScrollPane srcOrgao;
        private JComboBox txtTipoValor;

	/**
	 * This constructor builds no components. Only the Acesso constructor lays out and fills the
	 * dialog.
	 */
	public DlgDemonstrativoIII_Relatorio(java.awt.Frame parent, boolean modal) {
		super(parent, modal);
	}
        
	public DlgDemonstrativoIII_Relatorio(Acesso acesso, String titulo) {
		// The dialog has no owner frame and is always modal.
		this((java.awt.Frame) null, true);
                initComponents();
                configurarAtalhos();
                
                this.acesso = acesso;
                
                preencherOrgao();
                
                Global.pode_imprimir = false;                
                labTitulo.setText(titulo);                
                
                // Global.orgao_publico is shared state, and ok() appends to it. It must start
                // empty or organs from a previous use would carry over.
                Global.orgao_publico = "";
                // This clears all eleven field groups. Index 0 is column a; after that, odd
                // indexes are the b to f columns and even indexes 2 to 10 are their percent
                // columns, matching the checkbox handlers.
                limparCampos(0);
                limparCampos(1);
                limparCampos(2);
                limparCampos(3);
                limparCampos(4);
                limparCampos(5);
                limparCampos(6);
                limparCampos(7);
                limparCampos(8);
                limparCampos(9);
                limparCampos(10);
                
                // anoRef is Global.exercicio + 1, read once when the dialog is built. If the
                // exercise is N, the labels run from N-2 to N+3.
                lblInforAno1.setText("- <Ano-3>: " + (anoRef-3));
                lblInforAno2.setText("- <Ano-2>: " + (anoRef-2));
                lblInforAno3.setText("- <Ano-1>: " + (anoRef-1));
                lblInforAno4.setText("- <Ano de Referência>: " + (anoRef));
                lblInforAno5.setText("- <Ano+1>: " + (anoRef+1));
                lblInforAno6.setText("- <Ano+2>: " + (anoRef+2));
                
                txtTipoValor.addItem(new CampoValor("CORRENTE", "1"));
                txtTipoValor.addItem(new CampoValor("CONSTANTE", "2"));
                txtTipoValor.setSelectedIndex(0);
                
                // This must name the type of the item selected above, because the type handler
                // compares against it to detect a change.
                tipoValorAtual = "CORRENTE";
                
                // This loads after the value type is set, so the fields start from the
                // current-value set.
                carregarValores();
	}
        
        private void fechar(){
            dispose();
        }       

        private void preencherOrgao(){
            String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
            
            EddyDataSource.Query qry = acesso.newQuery(sql);
            
            CampoValor orgao[]= new CampoValor[qry.getRowCount()];
            
            int i = 0;
            while (qry.next()){
                // The label shows the masked id and the name, while the raw id is kept as the
                // value.
                orgao[i]= new CampoValor(Util.mascarar("##.##.##",qry.getString(1))+" " + qry.getString(2),qry.getString(1));
                i++;
            }
            
            final javax.swing.JList lstOrgao = new javax.swing.JList(createData(orgao));
            lstOrgao.setFont(new java.awt.Font("Dialog", 0, 11));
            lstOrgao.setCellRenderer(new CheckListRenderer());
            // Single selection only affects the highlight. Several organs can still be checked
            // through their item flags.
            lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
            lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));

            // A click flips the item's own checked flag rather than the JList selection, and
            // repaints only that cell. locationToIndex returns the nearest cell, so a click below
            // the last entry toggles the last one. Checking anything also picks radOrgao, so ok()
            // applies the organ filter.
            lstOrgao.addMouseListener(new java.awt.event.MouseAdapter() {
                public void mouseClicked(java.awt.event.MouseEvent e) {
                    int index = lstOrgao.locationToIndex(e.getPoint());
                    CheckableItem item =
                        (CheckableItem) lstOrgao.getModel().getElementAt(index);
                    item.setSelected(!item.isSelected());
                    Rectangle rect = lstOrgao.getCellBounds(index, index);
                    lstOrgao.repaint(rect);
                    radOrgao.setSelected(true);
                }
            });
            
            // The model is kept so that ok() can read the checked flags later.
            model = lstOrgao.getModel();
            
            srcOrgao.setViewportView(lstOrgao);    
        }           
        
        private void ok() {
            // Only the organ option builds a filter. Any other choice passes an empty string to
            // the report.
            if (buttonGroup.isSelected(radOrgao.getModel())) {
                int n = model.getSize();
                for (int i = 0; i < n; i++) {
                    CheckableItem item = (CheckableItem) model.getElementAt(i);
                    if (item.isSelected()) {
                        // Each checked organ adds its first two label characters followed by
                        // "0000", quoted, so two organs build "'010000','020000',". The += relies
                        // on Global.orgao_publico having been reset to "" in the constructor or by
                        // radConsolida.
                        Global.orgao_publico += "'" + item.toString().substring(0, 2) + "0000',";
                    }
                }
                // drop the trailing comma, if any organ was checked
                if (Global.orgao_publico.endsWith(",")) {
                    Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
                }

                System.out.println(Global.orgao_publico);
            }else{
                Global.orgao_publico = "";
                
            }
            
            // This runs before the parameter map is filled, with the value type currently shown.
            atualizarCampos(tipoValorAtual);

            Map parametros = new HashMap();
            carregarValores(parametros);
            // Values are saved only when "keep values" is ticked, and only after the map has been
            // filled.
            if (chkManterValores.isSelected()) salvarValores();
            
            RptDemonstrativoPpaIII r = new RptDemonstrativoPpaIII(acesso, Global.orgao_publico, true, parametros);
            
            r.exibirRelatorio();
            // The dialog is disposed right after the report is shown, so ok() runs at most once
            // per dialog.
            fechar();  
        } 

        private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
            fechar();
        }

        private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
            ok();
        }

        private void srcOrgaoFocusGained(java.awt.event.FocusEvent evt) {
        }

        private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt) {
            Global.orgao_publico = "";
        }

        private void chkManterValoresActionPerformed(java.awt.event.ActionEvent evt) {
        }

        /**
         * Unticking a column both disables its group and clears it, so no value is left in a
         * hidden field.
         */
        private void chkColPercent_bActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(2, chkColPercent_b.isSelected());
            if (!chkColPercent_b.isSelected()) limparCampos(2);
        }

        private void chkCol_bActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(1, chkCol_b.isSelected());
            if (!chkCol_b.isSelected()) limparCampos(1);
        }

        private void chkCol_aActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(0, chkCol_a.isSelected());
            if (!chkCol_a.isSelected()) limparCampos(0);
        }

        private void txtTipoValorFocusGained(java.awt.event.FocusEvent evt) {
        }

        private void txtTipoValorKeyPressed(java.awt.event.KeyEvent evt) {
        }

        private void chkCol_cActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(3, chkCol_c.isSelected());
            if (!chkCol_c.isSelected()) limparCampos(3);
        }

        private void chkColPercent_cActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(4, chkColPercent_c.isSelected());
            if (!chkColPercent_c.isSelected()) limparCampos(4);
        }

        private void chkCol_dActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(5, chkCol_d.isSelected());
            if (!chkCol_d.isSelected()) limparCampos(5);
        }

        private void chkColPercent_dActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(6, chkColPercent_d.isSelected());
            if (!chkColPercent_d.isSelected()) limparCampos(6);
        }

        private void chkCol_eActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(7, chkCol_e.isSelected());
            if (!chkCol_e.isSelected()) limparCampos(7);
        }

        private void chkColPercent_eActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(8, chkColPercent_e.isSelected());
            if (!chkColPercent_e.isSelected()) limparCampos(8);
        }

        private void chkCol_fActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(9, chkCol_f.isSelected());
            if (!chkCol_f.isSelected()) limparCampos(9);
        }

        private void chkColPercent_fActionPerformed(java.awt.event.ActionEvent evt) {
            habilitarCampos(10, chkColPercent_f.isSelected());
            if (!chkColPercent_f.isSelected()) limparCampos(10);
        }

        private void txtTipoValorActionPerformed(java.awt.event.ActionEvent evt) {
            CampoValor cv = (CampoValor) txtTipoValor.getSelectedItem();
            if (cv!=null){
                String tipoValor = cv.getValor();
                
                // The values of the type being left are stored before the fields reload for the
                // new type. tipoValorAtual is updated last, so the save branch still sees the old
                // type. Any type other than "CORRENTE" counts as constant.
                if (!tipoValor.trim().equals(tipoValorAtual.trim())){
                    if (tipoValorAtual.equals("CORRENTE")){
                        atualizarValoresCorrentes();
                    }else{
                        atualizarValoresConstantes();
                    }

                    atualizarCampos(tipoValor);
                    tipoValorAtual = tipoValor;
                }
            }
        }

        /** Wraps each entry in a checkable item, checking the current organ. */
        private CheckableItem[] createData(Object[] strs) {
          int n = strs.length;
          CheckableItem[] items = new CheckableItem[n];
          for (int i = 0; i < n; i++) {
            items[i] = new CheckableItem(strs[i].toString());
            // The label starts with the id under the "##.##.##" mask, which is eight characters
            // long. Only an entry whose masked prefix equals Global.Orgao.id starts out checked.
            if (strs[i].toString().substring(0, 8).equals(Global.Orgao.id)) items[i].setSelected(true);
          }
          return items;
        }

        /** List entry with a checked state. */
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
         * One renderer instance is reused to paint every cell. Each call resets its state from the
         * item being drawn.
         */
        class CheckListRenderer extends JCheckBox implements ListCellRenderer {
          public CheckListRenderer() {
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
          }

          public Component getListCellRendererComponent(JList list, 
                                                        Object value, int index, boolean isSelected, boolean hasFocus) {
            setEnabled(list.isEnabled());
            // The JList isSelected argument is ignored, so the tick mark reflects only the item's
            // own flag.
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());

            return this;
          }
        }

        private class EventoF3 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
            }
        }

        private class EventoF4 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                
            }
        }

        private class EventoF5 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                fechar();
            }
        }

        private class EventoF6 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                ok();
            }
        }

        private class EventoF12 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                
            }
        }
        
        private class EventoENTER extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
                Component c = getFocusOwner();
                // This is an exact class check, so only a plain JButton keeps focus on Enter. Any
                // other owner, including a JButton subclass, passes focus on.
                if (c.getClass() != JButton.class ) c.transferFocus();
            }
        }

        /**
         * Field initializers run before the constructor body, so these actions already exist when
         * configurarAtalhos binds them.
         */
        private EventoF3 evF3 = new EventoF3();
        private EventoF4 evF4 = new EventoF4();
        private EventoF5 evF5 = new EventoF5();
        private EventoF6 evF6 = new EventoF6();
        private EventoF12 evF12 = new EventoF12();
        private EventoENTER evENTER = new EventoENTER();

        private void configurarAtalhos(){
            // WHEN_IN_FOCUSED_WINDOW makes the keys work whichever child has focus. F5 closes, F6
            // prints, and F3, F4 and F12 map to actions that do nothing.
            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
            pnlCorpo.getActionMap().put("F3", evF3);

            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
            pnlCorpo.getActionMap().put("F4", evF4);

            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
            pnlCorpo.getActionMap().put("F5", evF5);

            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
            pnlCorpo.getActionMap().put("F6", evF6);

            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
            pnlCorpo.getActionMap().put("F12", evF12);
            
            pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");
            pnlCorpo.getActionMap().put("ENTER", evENTER);
        }
        
        Acesso acesso;
        
        int n_tent = 0;
        
        ListModel model;
        
        int anoRef = Global.exercicio + 1;
        
        //INDICADORES DE RESULTADO CORRENTES
        double vl_RecTotal0 = 0;
        double vl_RecTotal1 = 0;
        double vl_RecTotal2 = 0;
        double vl_RecTotal3 = 0;
        double vl_RecTotal4 = 0;
        double vl_RecTotal5 = 0;
        double vl_RecTotal6 = 0;
        double vl_RecTotal7 = 0;
        double vl_RecTotal8 = 0;
        double vl_RecTotal9 = 0;
        double vl_RecTotal10 = 0;
        
        double vl_RecPrim0 = 0;
        double vl_RecPrim1 = 0;
        double vl_RecPrim2 = 0;
        double vl_RecPrim3 = 0;
        double vl_RecPrim4 = 0;
        double vl_RecPrim5 = 0;
        double vl_RecPrim6 = 0;
        double vl_RecPrim7 = 0;
        double vl_RecPrim8 = 0;
        double vl_RecPrim9 = 0;
        double vl_RecPrim10 = 0;
        
        double vl_DespTot0 = 0;
        double vl_DespTot1 = 0;
        double vl_DespTot2 = 0;
        double vl_DespTot3 = 0;
        double vl_DespTot4 = 0;
        double vl_DespTot5 = 0;
        double vl_DespTot6 = 0;
        double vl_DespTot7 = 0;
        double vl_DespTot8 = 0;
        double vl_DespTot9 = 0;
        double vl_DespTot10 = 0;
        
        double vl_DespPrim0 = 0;
        double vl_DespPrim1 = 0;
        double vl_DespPrim2 = 0;
        double vl_DespPrim3 = 0;
        double vl_DespPrim4 = 0;
        double vl_DespPrim5 = 0;
        double vl_DespPrim6 = 0;
        double vl_DespPrim7 = 0;
        double vl_DespPrim8 = 0;
        double vl_DespPrim9 = 0;
        double vl_DespPrim10 = 0;
        
        double vl_ResNom0 = 0;
        double vl_ResNom1 = 0;
        double vl_ResNom2 = 0;
        double vl_ResNom3 = 0;
        double vl_ResNom4 = 0;
        double vl_ResNom5 = 0;
        double vl_ResNom6 = 0;
        double vl_ResNom7 = 0;
        double vl_ResNom8 = 0;
        double vl_ResNom9 = 0;
        double vl_ResNom10 = 0;
        
        double vl_DivPub0 = 0;
        double vl_DivPub1 = 0;
        double vl_DivPub2 = 0;
        double vl_DivPub3 = 0;
        double vl_DivPub4 = 0;
        double vl_DivPub5 = 0;
        double vl_DivPub6 = 0;
        double vl_DivPub7 = 0;
        double vl_DivPub8 = 0;
        double vl_DivPub9 = 0;
        double vl_DivPub10 = 0;
        
        double vl_DivLiq0 = 0;
        double vl_DivLiq1 = 0;
        double vl_DivLiq2 = 0;
        double vl_DivLiq3 = 0;
        double vl_DivLiq4 = 0;
        double vl_DivLiq5 = 0;
        double vl_DivLiq6 = 0;
        double vl_DivLiq7 = 0;
        double vl_DivLiq8 = 0;
        double vl_DivLiq9 = 0;
        double vl_DivLiq10 = 0;
        
        //INDICADORES DE RESULTADO CONSTANTES
        double vl_RecTotal0_1 = 0;
        double vl_RecTotal1_1 = 0;
        double vl_RecTotal2_1 = 0;
        double vl_RecTotal3_1 = 0;
        double vl_RecTotal4_1 = 0;
        double vl_RecTotal5_1 = 0;
        double vl_RecTotal6_1 = 0;
        double vl_RecTotal7_1 = 0;
        double vl_RecTotal8_1 = 0;
        double vl_RecTotal9_1 = 0;
        double vl_RecTotal10_1 = 0;
        
        double vl_RecPrim0_1 = 0;
        double vl_RecPrim1_1 = 0;
        double vl_RecPrim2_1 = 0;
        double vl_RecPrim3_1 = 0;
        double vl_RecPrim4_1 = 0;
        double vl_RecPrim5_1 = 0;
        double vl_RecPrim6_1 = 0;
        double vl_RecPrim7_1 = 0;
        double vl_RecPrim8_1 = 0;
        double vl_RecPrim9_1 = 0;
        double vl_RecPrim10_1 = 0;
        
        double vl_DespTot0_1 = 0;
        double vl_DespTot1_1 = 0;
        double vl_DespTot2_1 = 0;
        double vl_DespTot3_1 = 0;
        double vl_DespTot4_1 = 0;
        double vl_DespTot5_1 = 0;
        double vl_DespTot6_1 = 0;
        double vl_DespTot7_1 = 0;
        double vl_DespTot8_1 = 0;
        double vl_DespTot9_1 = 0;
        double vl_DespTot10_1 = 0;
        
        double vl_DespPrim0_1 = 0;
        double vl_DespPrim1_1 = 0;
        double vl_DespPrim2_1 = 0;
        double vl_DespPrim3_1 = 0;
        double vl_DespPrim4_1 = 0;
        double vl_DespPrim5_1 = 0;
        double vl_DespPrim6_1 = 0;
        double vl_DespPrim7_1 = 0;
        double vl_DespPrim8_1 = 0;
        double vl_DespPrim9_1 = 0;
        double vl_DespPrim10_1 = 0;
        
        double vl_ResNom0_1 = 0;
        double vl_ResNom1_1 = 0;
        double vl_ResNom2_1 = 0;
        double vl_ResNom3_1 = 0;
        double vl_ResNom4_1 = 0;
        double vl_ResNom5_1 = 0;
        double vl_ResNom6_1 = 0;
        double vl_ResNom7_1 = 0;
        double vl_ResNom8_1 = 0;
        double vl_ResNom9_1 = 0;
        double vl_ResNom10_1 = 0;
        
        double vl_DivPub0_1 = 0;
        double vl_DivPub1_1 = 0;
        double vl_DivPub2_1 = 0;
        double vl_DivPub3_1 = 0;
        double vl_DivPub4_1 = 0;
        double vl_DivPub5_1 = 0;
        double vl_DivPub6_1 = 0;
        double vl_DivPub7_1 = 0;
        double vl_DivPub8_1 = 0;
        double vl_DivPub9_1 = 0;
        double vl_DivPub10_1 = 0;
        
        double vl_DivLiq0_1 = 0;
        double vl_DivLiq1_1 = 0;
        double vl_DivLiq2_1 = 0;
        double vl_DivLiq3_1 = 0;
        double vl_DivLiq4_1 = 0;
        double vl_DivLiq5_1 = 0;
        double vl_DivLiq6_1 = 0;
        double vl_DivLiq7_1 = 0;
        double vl_DivLiq8_1 = 0;
        double vl_DivLiq9_1 = 0;
        double vl_DivLiq10_1 = 0;
        
        /**
         * This stays empty until the constructor sets "CORRENTE".
         */
        String tipoValorAtual = "";
}
