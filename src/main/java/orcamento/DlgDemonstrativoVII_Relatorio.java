/*
 * Collects three columns of 25 numbers and three free-text notes for the 'D07' demonstrative, then
 * opens RptDemonstrativoPpaVII with them. The (Acesso, String) constructor builds the widgets,
 * binds the function keys, fills the organ check list from CONTABIL_ORGAO, zeroes the number
 * columns and loads any row already stored in ppa_demonstrativo_rpt for Global.exercicio.
 * Confirming (button or F6) runs ok(). ok() turns the ticked organs into Global.orgao_publico and
 * copies every field into a parameter map. It then optionally writes the fields back with an
 * UPDATE or INSERT, shows the report and disposes the dialog.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.EddyNumericField;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.HashMap;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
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
import javax.swing.JTextArea;
import javax.swing.KeyStroke;
import javax.swing.ListCellRenderer;
import javax.swing.ListModel;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EmptyBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptDemonstrativoPpaVII;

/**
 * State lives in the widgets themselves. The 75 EddyNumericField cells and three text areas are
 * both the edit buffer and the source for the report map and the SQL, so nothing is cached between
 * load and save. Cell txtXnn (X is A, B or C; nn is 01 to 25) maps to report key xn and to table
 * column valorM. M equals nn for A, nn + 25 for B and nn + 50 for C. For example, txtB03 is report
 * key b3 and column valor28.
 */
public class DlgDemonstrativoVII_Relatorio extends JDialog {

     /**
      * Routes to fechar() through btnCancelarActionPerformed. The same close is reachable by F5
      * through evF5, so both paths must stay in step if closing ever gains extra work.
      */
     private JButton btnCancelar;
     /**
      * Routes to ok(), which builds parameters, may save, prints and closes. F6 reaches the same
      * method through evF6.
      */
     private JButton btnImprimir;
     /**
      * Holds radConsolida and radOrgao so that only one of the two is selected at a time. ok()
      * asks this group, not the buttons, whether per-organ mode is active.
      */
     private ButtonGroup buttonGroup;
     /**
      * chkCol_a, chkCol_b and chkCol_c stand for index 0, 1 and 2 of habilitarCampos and
      * limparCampos. The constructor replaces their captions with the exercise year and the two
      * following years.
      */
     private JCheckBox chkCol_a;
     private JCheckBox chkCol_b;
     private JCheckBox chkCol_c;
     /**
      * Index 3 of habilitarCampos and limparCampos. Unticking it empties and disables the three
      * compensation text areas.
      */
     private JCheckBox chkCompensacao;
     /**
      * Read only in ok(). When ticked, salvarValores() persists every field before the report
      * opens. When unticked, the typed numbers exist only for this one report and are lost when
      * the dialog is disposed.
      */
     private JCheckBox chkManterValores;
     private JLabel jLabel1;
     private JLabel jLabel10;
     private JLabel jLabel11;
     private JLabel jLabel12;
     private JLabel jLabel13;
     private JLabel jLabel14;
     private JLabel jLabel15;
     private JLabel jLabel16;
     private JLabel jLabel17;
     private JLabel jLabel18;
     private JLabel jLabel19;
     private JLabel jLabel2;
     private JLabel jLabel20;
     private JLabel jLabel21;
     private JLabel jLabel22;
     private JLabel jLabel23;
     private JLabel jLabel24;
     private JLabel jLabel25;
     private JLabel jLabel26;
     private JLabel jLabel27;
     private JLabel jLabel28;
     private JLabel jLabel29;
     private JLabel jLabel30;
     private JLabel jLabel31;
     private JLabel jLabel32;
     private JLabel jLabel33;
     private JLabel jLabel6;
     private JLabel jLabel7;
     private JLabel jLabel8;
     private JLabel jLabel9;
     private JPanel jPanel1;
     private JPanel jPanel2;
     private JPanel jPanel4;
     private JScrollPane jScrollPane1;
     private JScrollPane jScrollPane2;
     private JScrollPane jScrollPane3;
     private JScrollPane jScrollPane4;
     private JSeparator jSeparator1;
     private JSeparator jSeparator2;
     private JSeparator jSeparator3;
     private JSeparator jSeparator4;
     private JLabel labTitulo;
     private JLabel lblInfo;
     /**
      * Central panel that also owns the keyboard bindings made in configurarAtalhos. Those
      * bindings use WHEN_IN_FOCUSED_WINDOW, so they fire wherever focus sits inside the dialog.
      */
     private JPanel pnlCorpo;
     /**
      * Holds the grid of labels, numeric cells and text areas. It is shown through jScrollPane1
      * rather than added to pnlCorpo directly, because its layout needs more room than the 1000 by
      * 600 area reserved for that scroll pane.
      */
     private JPanel pnlValores;
     /**
      * Selected by default. If the dialog is confirmed without touching the organ list, the report
      * runs consolidated with an empty organ filter.
      */
     private JRadioButton radConsolida;
     /**
      * Has no listener of its own. It becomes selected either by a direct click or by any click on
      * an organ list cell. When it is selected at OK time, ok() builds the organ filter from the
      * ticked items.
      */
     private JRadioButton radOrgao;
     /**
      * Stays empty until preencherOrgao() installs the checkable organ list as its viewport view.
      */
     private JScrollPane srcOrgao;
     /**
      * First row of column A. Rows follow the field suffix, and row 25 sits beside the 'Total
      * Geral' label. Nothing in this class sums rows 1 to 24 into row 25, so that cell is typed,
      * loaded and stored like every other one.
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
     private EddyNumericField txtA11;
     private EddyNumericField txtA12;
     private EddyNumericField txtA13;
     private EddyNumericField txtA14;
     private EddyNumericField txtA15;
     private EddyNumericField txtA16;
     private EddyNumericField txtA17;
     private EddyNumericField txtA18;
     private EddyNumericField txtA19;
     private EddyNumericField txtA20;
     private EddyNumericField txtA21;
     private EddyNumericField txtA22;
     private EddyNumericField txtA23;
     private EddyNumericField txtA24;
     private EddyNumericField txtA25;
     /**
      * Column B, the middle year. Its cells map to report keys b1 to b25 and table columns valor26
      * to valor50.
      */
     private EddyNumericField txtB01;
     private EddyNumericField txtB02;
     private EddyNumericField txtB03;
     private EddyNumericField txtB04;
     private EddyNumericField txtB05;
     private EddyNumericField txtB06;
     private EddyNumericField txtB07;
     private EddyNumericField txtB08;
     private EddyNumericField txtB09;
     private EddyNumericField txtB10;
     private EddyNumericField txtB11;
     private EddyNumericField txtB12;
     private EddyNumericField txtB13;
     private EddyNumericField txtB14;
     private EddyNumericField txtB15;
     private EddyNumericField txtB16;
     private EddyNumericField txtB17;
     private EddyNumericField txtB18;
     private EddyNumericField txtB19;
     private EddyNumericField txtB20;
     private EddyNumericField txtB21;
     private EddyNumericField txtB22;
     private EddyNumericField txtB23;
     private EddyNumericField txtB24;
     private EddyNumericField txtB25;
     /**
      * Column C, the last year. Its cells map to report keys c1 to c25 and table columns valor51
      * to valor75.
      */
     private EddyNumericField txtC01;
     private EddyNumericField txtC02;
     private EddyNumericField txtC03;
     private EddyNumericField txtC04;
     private EddyNumericField txtC05;
     private EddyNumericField txtC06;
     private EddyNumericField txtC07;
     private EddyNumericField txtC08;
     private EddyNumericField txtC09;
     private EddyNumericField txtC10;
     private EddyNumericField txtC11;
     private EddyNumericField txtC12;
     private EddyNumericField txtC13;
     private EddyNumericField txtC14;
     private EddyNumericField txtC15;
     private EddyNumericField txtC16;
     private EddyNumericField txtC17;
     private EddyNumericField txtC18;
     private EddyNumericField txtC19;
     private EddyNumericField txtC20;
     private EddyNumericField txtC21;
     private EddyNumericField txtC22;
     private EddyNumericField txtC23;
     private EddyNumericField txtC24;
     private EddyNumericField txtC25;
     /**
      * Compensation notes. They are saved as texto1 to texto3 and passed to the report as
      * compensacao1 to compensacao3 exactly as typed, with no number conversion.
      */
     private JTextArea txtCompensacao01;
     private JTextArea txtCompensacao02;
     private JTextArea txtCompensacao03;

     /**
      * Builds the whole widget tree: a white header in NORTH, the button bar in SOUTH and pnlCorpo
      * in CENTER. pnlCorpo holds the scrollable grid above the two radio buttons and the organ
      * list. Layout uses the org.jdesktop.layout GroupLayout, whose add(component, min, pref, max)
      * calls set size limits per component. This must run before configurarAtalhos,
      * preencherOrgao, limparCampos or carregarValores, since each of them dereferences components
      * created here.
      */
     private void initComponents() {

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
          jScrollPane1 = new JScrollPane();
          pnlValores = new JPanel();
          chkCol_a = new JCheckBox();
          chkCol_b = new JCheckBox();
          lblInfo = new JLabel();
          chkManterValores = new JCheckBox();
          chkCol_c = new JCheckBox();
          jLabel7 = new JLabel();
          jLabel8 = new JLabel();
          jLabel9 = new JLabel();
          jLabel10 = new JLabel();
          jLabel11 = new JLabel();
          jLabel12 = new JLabel();
          jLabel13 = new JLabel();
          jLabel14 = new JLabel();
          jLabel15 = new JLabel();
          jLabel16 = new JLabel();
          jLabel17 = new JLabel();
          jLabel18 = new JLabel();
          jLabel19 = new JLabel();
          jLabel20 = new JLabel();
          jLabel21 = new JLabel();
          jLabel22 = new JLabel();
          jLabel23 = new JLabel();
          jLabel24 = new JLabel();
          jLabel25 = new JLabel();
          jLabel26 = new JLabel();
          jLabel27 = new JLabel();
          jLabel28 = new JLabel();
          jLabel29 = new JLabel();
          jLabel30 = new JLabel();
          jLabel31 = new JLabel();
          jLabel32 = new JLabel();
          jLabel33 = new JLabel();
          txtA03 = new EddyNumericField();
          txtA01 = new EddyNumericField();
          txtA02 = new EddyNumericField();
          txtA04 = new EddyNumericField();
          txtA05 = new EddyNumericField();
          txtA06 = new EddyNumericField();
          txtA07 = new EddyNumericField();
          txtA08 = new EddyNumericField();
          txtA10 = new EddyNumericField();
          txtA11 = new EddyNumericField();
          txtA12 = new EddyNumericField();
          txtA13 = new EddyNumericField();
          txtA14 = new EddyNumericField();
          txtA15 = new EddyNumericField();
          txtA16 = new EddyNumericField();
          txtA17 = new EddyNumericField();
          txtA18 = new EddyNumericField();
          txtA19 = new EddyNumericField();
          txtA20 = new EddyNumericField();
          txtA21 = new EddyNumericField();
          txtA22 = new EddyNumericField();
          txtA23 = new EddyNumericField();
          txtA09 = new EddyNumericField();
          txtA24 = new EddyNumericField();
          txtB02 = new EddyNumericField();
          txtB01 = new EddyNumericField();
          txtB03 = new EddyNumericField();
          txtB04 = new EddyNumericField();
          txtB05 = new EddyNumericField();
          txtB06 = new EddyNumericField();
          txtB07 = new EddyNumericField();
          txtB08 = new EddyNumericField();
          txtB09 = new EddyNumericField();
          txtB10 = new EddyNumericField();
          txtB11 = new EddyNumericField();
          txtB12 = new EddyNumericField();
          txtB13 = new EddyNumericField();
          txtB14 = new EddyNumericField();
          txtB15 = new EddyNumericField();
          txtB16 = new EddyNumericField();
          txtB17 = new EddyNumericField();
          txtB18 = new EddyNumericField();
          txtB19 = new EddyNumericField();
          txtB20 = new EddyNumericField();
          txtB21 = new EddyNumericField();
          txtB22 = new EddyNumericField();
          txtB23 = new EddyNumericField();
          txtB24 = new EddyNumericField();
          txtC02 = new EddyNumericField();
          txtC01 = new EddyNumericField();
          txtC03 = new EddyNumericField();
          txtC04 = new EddyNumericField();
          txtC05 = new EddyNumericField();
          txtC06 = new EddyNumericField();
          txtC07 = new EddyNumericField();
          txtC08 = new EddyNumericField();
          txtC09 = new EddyNumericField();
          txtC10 = new EddyNumericField();
          txtC11 = new EddyNumericField();
          txtC12 = new EddyNumericField();
          txtC13 = new EddyNumericField();
          txtC14 = new EddyNumericField();
          txtC15 = new EddyNumericField();
          txtC16 = new EddyNumericField();
          txtC17 = new EddyNumericField();
          txtC18 = new EddyNumericField();
          txtC19 = new EddyNumericField();
          txtC20 = new EddyNumericField();
          txtC21 = new EddyNumericField();
          txtC22 = new EddyNumericField();
          txtC23 = new EddyNumericField();
          txtC24 = new EddyNumericField();
          jLabel1 = new JLabel();
          txtA25 = new EddyNumericField();
          txtB25 = new EddyNumericField();
          txtC25 = new EddyNumericField();
          jSeparator1 = new JSeparator();
          jSeparator2 = new JSeparator();
          jSeparator4 = new JSeparator();
          jScrollPane2 = new JScrollPane();
          txtCompensacao01 = new JTextArea();
          jScrollPane3 = new JScrollPane();
          txtCompensacao02 = new JTextArea();
          jScrollPane4 = new JScrollPane();
          txtCompensacao03 = new JTextArea();
          chkCompensacao = new JCheckBox();

          // Closing through the window frame disposes the dialog just as fechar() does, without
          // running ok(). Nothing is then saved or printed.
          setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
          setTitle("Imprimir");

          // The header is white with a preferred height of 65 pixels. The width of 100 does not
          // limit it, because BorderLayout.NORTH stretches the panel across the whole dialog.
          jPanel1.setBackground(new java.awt.Color(255, 255, 255));
          jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

          // Placeholder caption. The (Acesso, String) constructor overwrites it with its titulo
          // argument right after initComponents.
          labTitulo.setFont(new java.awt.Font("Dialog", 1, 14)); // NOI18N
          labTitulo.setText("IMPRIMIR");

          jLabel2.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
          jLabel2.setText("Selecione as opções abaixo para impressão:");

          // The icon is looked up on the classpath at /img/impressora_42.png, so that resource has
          // to be packaged alongside this class.
          jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png"))); // NOI18N

          GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
          jPanel1.setLayout(jPanel1Layout);
          // Title and subtitle are stacked on the left. The gap of at least 677 pixels, growable
          // without limit, pushes the printer icon against the right edge.
          jPanel1Layout.setHorizontalGroup(
               jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
               .add(jPanel1Layout.createSequentialGroup()
               .addContainerGap()
               .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
               .add(labTitulo)
               .add(jLabel2))
               .addPreferredGap(LayoutStyle.RELATED, 677, Short.MAX_VALUE)
               .add(jLabel6)
               .addContainerGap())
          );
          // Vertically, the title and subtitle form one stacked column while the icon is
          // trailing-aligned with a default height of 53 pixels, so both share the header height.
          jPanel1Layout.setVerticalGroup(
               jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
               .add(jPanel1Layout.createSequentialGroup()
               .addContainerGap()
               .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
               .add(jPanel1Layout.createSequentialGroup()
               .add(labTitulo)
               .addPreferredGap(LayoutStyle.RELATED)
               .add(jLabel2))
               .add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE))
               .addContainerGap())
          );

          // The finished header is added to the NORTH of the content pane; the south bar and
          // pnlCorpo follow in SOUTH and CENTER.
          getContentPane().add(jPanel1, BorderLayout.NORTH);

          // The bottom bar keeps its 50-pixel preferred height in BorderLayout.SOUTH. Its only
          // child, jPanel4, goes to PAGE_END.
          jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
          jPanel2.setLayout(new BorderLayout());

          jPanel4.setBackground(new java.awt.Color(237, 237, 237));
          // Because the panel is not opaque, the grey background set just above is never painted
          // and the parent's background shows through.
          jPanel4.setOpaque(false);

          btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
          btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
          // Alt+C activates Cancelar. The F5 shown in the text works through the separate binding
          // in configurarAtalhos, which calls the same fechar().
          btnCancelar.setMnemonic('C');
          btnCancelar.setText("F5 - Cancelar");
          btnCancelar.addActionListener(new java.awt.event.ActionListener() {
               @Override
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btnCancelarActionPerformed(evt);
               }
          });

          btnImprimir.setBackground(new java.awt.Color(250, 250, 250));
          btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12)); // NOI18N
          // Alt+O activates this button. The F6 shown in the text works through the separate
          // binding, which calls the same ok().
          btnImprimir.setMnemonic('O');
          btnImprimir.setText("F6 - Ok");
          btnImprimir.addActionListener(new java.awt.event.ActionListener() {
               @Override
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    btnImprimirActionPerformed(evt);
               }
          });

          jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
          jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

          GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
          jPanel4.setLayout(jPanel4Layout);
          // The leading container gap of at least 815 pixels right-aligns the two buttons. The
          // separator is a parallel element spanning the full width (preferred 1012) rather than
          // sitting in the button row.
          jPanel4Layout.setHorizontalGroup(
               jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
               .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
               .addContainerGap(815, Short.MAX_VALUE)
               .add(btnCancelar)
               .addPreferredGap(LayoutStyle.RELATED)
               .add(btnImprimir)
               .addContainerGap())
               .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 1012, Short.MAX_VALUE)
          );
          // Vertically, the 10-pixel separator comes first, then a 3-pixel gap, then both buttons
          // on one baseline. Cancelar is fixed at 25 pixels tall while Imprimir may stretch to
          // fill the remaining height.
          jPanel4Layout.setVerticalGroup(
               jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
               .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
               .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
               .add(3, 3, 3)
               .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
               .add(btnImprimir, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
               .addContainerGap())
          );

          jPanel2.add(jPanel4, BorderLayout.PAGE_END);

          // The button bar is attached to the SOUTH of the content pane, so it stays visible below
          // the grid whatever pnlCorpo's height.
          getContentPane().add(jPanel2, BorderLayout.SOUTH);

          // The central body uses a near-white background. It is laid out further down, once the
          // grid panel and organ list scroll pane exist.
          pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));

          radConsolida.setBackground(new java.awt.Color(255, 255, 255));
          // Registration in buttonGroup makes selecting radOrgao clear this button and vice versa.
          buttonGroup.add(radConsolida);
          radConsolida.setSelected(true);
          radConsolida.setText("Impressão consolidada");
          radConsolida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          radConsolida.setContentAreaFilled(false);
          // Only the consolidated option has a listener. Choosing it clears Global.orgao_publico
          // at once, and ok() clears it again in its else branch, so the filter is empty either
          // way.
          radConsolida.addActionListener(new java.awt.event.ActionListener() {
               @Override
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    radConsolidaActionPerformed(evt);
               }
          });

          radOrgao.setBackground(new java.awt.Color(255, 255, 255));
          // Joining the same group is what lets a click on the organ list (which selects this
          // button) deselect the consolidated option.
          buttonGroup.add(radOrgao);
          radOrgao.setText("Impressão por orgão público");
          radOrgao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
          radOrgao.setContentAreaFilled(false);

          // A maximum of 30000 leaves the scroll pane free to grow and a minimum of 95 keeps a
          // small visible area. pnlCorpo's layout still fixes its preferred size at 1000 by 600.
          jScrollPane1.setMaximumSize(new java.awt.Dimension(30000, 30000));
          jScrollPane1.setMinimumSize(new java.awt.Dimension(95, 95));

          chkCol_a.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
          // All three columns start ticked and enabled. The constructor never calls
          // habilitarCampos, so the cells are editable from the start and the ticks match that
          // state.
          chkCol_a.setSelected(true);
          chkCol_a.setText("Ano-3");
          // Each column checkbox forwards to its own handler, which passes the column's index to
          // habilitarCampos and limparCampos.
          chkCol_a.addActionListener(new java.awt.event.ActionListener() {
               @Override
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    chkCol_aActionPerformed(evt);
               }
          });

          chkCol_b.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
          chkCol_b.setSelected(true);
          chkCol_b.setText("Ano-2");
          chkCol_b.addActionListener(new java.awt.event.ActionListener() {
               @Override
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    chkCol_bActionPerformed(evt);
               }
          });

          // Centred section heading above the checkbox row. The horizontal layout lets it stretch
          // across the whole grid width.
          lblInfo.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
          lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
          lblInfo.setText("Usar dados Externos (abaixo):");

          chkManterValores.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
          // Ticked by default, so every OK persists the fields unless the user unticks this first.
          chkManterValores.setSelected(true);
          chkManterValores.setText("Manter Valores para próxima impressão");

          chkCol_c.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
          chkCol_c.setSelected(true);
          // The captions 'Ano-3', 'Ano-2' and 'Ano-1' only last until the constructor overwrites
          // all three with year numbers derived from Global.exercicio.
          chkCol_c.setText("Ano-1");
          chkCol_c.addActionListener(new java.awt.event.ActionListener() {
               @Override
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    chkCol_cActionPerformed(evt);
               }
          });

          jLabel7.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          // Description for row 1 (txtA01, txtB01, txtC01). The html wrapper lets the text wrap
          // inside the roughly 200-pixel first label column instead of widening the grid.
          jLabel7.setText("<html>Saldo de créditos tributários e não tributários existentes nos cadastros fiscais do Município, abaixo de R$ 20,00 por exercício, anteriores a 2014, não ajuizados.</html>");

          jLabel8.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          // Description for row 2 (txtA02, txtB02, txtC02). The vertical layout fixes it at 134
          // pixels tall so the wrapped lines fit.
          jLabel8.setText("<html>Cancelamento de créditos tributários e não tributários, execução judicial foi arquivada nos termos do art. 40 da Lei 6.830/80, não for localizado o devedor ou encontrados bens sobre os quais possa recair a penhora, até 2020.</html>");

          jLabel9.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          // jLabel9 and jLabel10 fill the second descriptive column for rows 1 and 2 respectively.
          // jLabel10 is laid out at 555 pixels, directly followed by the row-2 cells.
          jLabel9.setText("TODOS");

          jLabel10.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel10.setText("TODOS");

          jLabel11.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          // The vertical layout fixes this label at 640 pixels tall, spanning rows 3 to 24 and the
          // compensation area beside them. It sits to the left of those rows' own captions and
          // describes the whole block.
          jLabel11.setText("<html>Comércio, indústria, prestação de serviços (ISS...), e contribuintes em geral (IPTU, ITBI).</html>");

          jLabel12.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          // Row captions for rows 3 to 24 are not in label-number order. The vertical layout pairs
          // them as: row 3 jLabel12, 4 jLabel13, 5 jLabel15, 6 jLabel14, 7 jLabel19, 8 jLabel18, 9
          // jLabel17, 10 jLabel16, 11 jLabel23, 12 jLabel22, 13 jLabel21, 14 jLabel20, 15
          // jLabel27, 16 jLabel26, 17 jLabel25, 18 jLabel24, 19 jLabel33, 20 jLabel32, 21
          // jLabel31, 22 jLabel30, 23 jLabel29 and 24 jLabel28.
          jLabel12.setText("RECEITA NÃO TRIBUTARIA - CONTRAPR. PECUN. UTIL. PASSEIO PUBLICO");

          jLabel13.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel13.setText("RECEITA NAO TRIBUTARIA - MERCADO POPULAR URBANO");

          jLabel14.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel14.setText("RECEITA NAO TRIBUTARIA - MULTA INFRACAO OBRAS - EDIFICACOES");

          jLabel15.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel15.setText("RECEITA NAO TRIBUTARIA - MULTA INFRAÇÃO DIREITOS CRIANÇA E ADOLESCENTE");

          jLabel16.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel16.setText("RECEITA NAO TRIBUTARIA - OUTROS");

          jLabel17.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel17.setText("RECEITA NÃO TRIBUTÁRIA - OUTORGA ONEROSA DO DIREITO DE CONSTRUIR - LC 270/16");

          jLabel18.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel18.setText("RECEITA NAO TRIBUTARIA - MULTAS OPER.TRANSP.ROD.PASSAG.E CARGAS ");

          jLabel19.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel19.setText("RECEITA NAO TRIBUTARIA - MULTA INFRACAO OBRAS - POSTURAS");

          jLabel20.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel20.setText("RECEITA TRIBUTARIA - IMPOSTO MUNICIPAL - IPTU SUB-ROGACAO");

          jLabel21.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel21.setText("RECEITA TRIBUTARIA - CONTRIBUICAO DE MELHORIAS - REDE GALERIAS");

          jLabel22.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel22.setText("RECEITA NÃO TRIBUTÁRIA - TAXA DE UTILIZAÇÃO PATIO VEICULOS");

          jLabel23.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel23.setText("RECEITA NAO TRIBUTARIA - SERVICOS LIMPEZA DE TERRENOS");

          jLabel24.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel24.setText("RECEITA TRIBUTARIA - REVISÃO DE LANÇAMENTO DE IPTU");

          jLabel25.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel25.setText("RECEITA TRIBUTARIA - IMPOSTO MUNICIPAL - ITBI");

          jLabel26.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel26.setText("RECEITA TRIBUTARIA - IMPOSTO MUNICIPAL - ISS");

          jLabel27.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel27.setText("RECEITA TRIBUTARIA - IMPOSTO MUNICIPAL - IPTU");

          jLabel28.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel28.setText("RECEITA TRIBUTARIA - ISS CONSTRUÇÃO CIVIL - FISC. OBRAS");

          jLabel29.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel29.setText("RECEITA TRIBUTARIA - IMPOSTO MUNICIPAL - MULTA FISCAL DE ISS");

          jLabel30.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel30.setText("RECEITA NAO TRIBUTARIA - MULTA VIGILANCIA SANITARIA");

          // Uses a 10-point font, one point smaller than the other row captions. This keeps its
          // longer text within the shared caption column.
          jLabel31.setFont(new java.awt.Font("Dialog", 1, 10)); // NOI18N
          jLabel31.setText("RECEITA TRIBUTARIA- CONTRIBUICAO DE MELHORIA - PAVIMENTACAO E OBRAS COMPLEMENTAR");

          jLabel32.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel32.setText("RECEITA TRIBUTARIA - TAXA UTILIZACAO AREA DOMINIO PUBLICO");

          jLabel33.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
          jLabel33.setText("RECEITA TRIBUTARIA - TAXA LICENCA FUNCIONAMENTO");

          // Every numeric cell gets the same 11-point font and an empty component name. The pair
          // repeats for all 75 cells, so any new cell needs the same two calls to match.
          txtA03.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA03.setName(""); // NOI18N

          txtA01.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA01.setName(""); // NOI18N

          txtA02.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA02.setName(""); // NOI18N

          txtA04.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA04.setName(""); // NOI18N

          txtA05.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA05.setName(""); // NOI18N

          txtA06.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA06.setName(""); // NOI18N

          txtA07.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA07.setName(""); // NOI18N

          txtA08.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA08.setName(""); // NOI18N

          txtA10.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA10.setName(""); // NOI18N

          txtA11.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA11.setName(""); // NOI18N

          txtA12.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA12.setName(""); // NOI18N

          txtA13.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA13.setName(""); // NOI18N

          txtA14.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA14.setName(""); // NOI18N

          txtA15.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA15.setName(""); // NOI18N

          txtA16.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA16.setName(""); // NOI18N

          txtA17.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA17.setName(""); // NOI18N

          txtA18.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA18.setName(""); // NOI18N

          txtA19.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA19.setName(""); // NOI18N

          txtA20.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA20.setName(""); // NOI18N

          txtA21.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA21.setName(""); // NOI18N

          txtA22.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA22.setName(""); // NOI18N

          txtA23.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA23.setName(""); // NOI18N

          txtA09.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA09.setName(""); // NOI18N

          txtA24.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA24.setName(""); // NOI18N

          txtB02.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB02.setName(""); // NOI18N

          txtB01.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB01.setName(""); // NOI18N

          txtB03.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB03.setName(""); // NOI18N

          txtB04.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB04.setName(""); // NOI18N

          txtB05.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB05.setName(""); // NOI18N

          txtB06.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB06.setName(""); // NOI18N

          txtB07.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB07.setName(""); // NOI18N

          txtB08.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB08.setName(""); // NOI18N

          txtB09.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB09.setName(""); // NOI18N

          txtB10.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB10.setName(""); // NOI18N

          txtB11.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB11.setName(""); // NOI18N

          txtB12.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB12.setName(""); // NOI18N

          txtB13.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB13.setName(""); // NOI18N

          txtB14.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB14.setName(""); // NOI18N

          txtB15.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB15.setName(""); // NOI18N

          txtB16.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB16.setName(""); // NOI18N

          txtB17.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB17.setName(""); // NOI18N

          txtB18.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB18.setName(""); // NOI18N

          txtB19.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB19.setName(""); // NOI18N

          txtB20.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB20.setName(""); // NOI18N

          txtB21.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB21.setName(""); // NOI18N

          txtB22.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB22.setName(""); // NOI18N

          txtB23.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB23.setName(""); // NOI18N

          txtB24.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB24.setName(""); // NOI18N

          txtC02.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC02.setName(""); // NOI18N

          txtC01.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC01.setName(""); // NOI18N

          txtC03.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC03.setName(""); // NOI18N

          txtC04.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC04.setName(""); // NOI18N

          txtC05.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC05.setName(""); // NOI18N

          txtC06.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC06.setName(""); // NOI18N

          txtC07.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC07.setName(""); // NOI18N

          txtC08.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC08.setName(""); // NOI18N

          txtC09.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC09.setName(""); // NOI18N

          txtC10.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC10.setName(""); // NOI18N

          txtC11.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC11.setName(""); // NOI18N

          txtC12.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC12.setName(""); // NOI18N

          txtC13.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC13.setName(""); // NOI18N

          txtC14.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC14.setName(""); // NOI18N

          txtC15.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC15.setName(""); // NOI18N

          txtC16.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC16.setName(""); // NOI18N

          txtC17.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC17.setName(""); // NOI18N

          txtC18.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC18.setName(""); // NOI18N

          txtC19.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC19.setName(""); // NOI18N

          txtC20.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC20.setName(""); // NOI18N

          txtC21.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC21.setName(""); // NOI18N

          txtC22.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC22.setName(""); // NOI18N

          txtC23.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC23.setName(""); // NOI18N

          txtC24.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC24.setName(""); // NOI18N

          // Caption for row 25 (txtA25, txtB25, txtC25). It sits below jSeparator4 and gives the
          // caption column a preferred width of 518 pixels.
          jLabel1.setText("Total Geral");

          txtA25.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtA25.setName(""); // NOI18N

          txtB25.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtB25.setName(""); // NOI18N

          txtC25.setFont(new java.awt.Font("SansSerif", 0, 11)); // NOI18N
          txtC25.setName(""); // NOI18N

          // Each compensation area wraps lines and asks for 20 columns by 5 rows. Its scroll pane
          // is what the layout sizes, so long text scrolls vertically instead of widening the
          // grid.
          txtCompensacao01.setColumns(20);
          txtCompensacao01.setLineWrap(true);
          txtCompensacao01.setRows(5);
          txtCompensacao01.setTabSize(4);
          jScrollPane2.setViewportView(txtCompensacao01);

          txtCompensacao02.setColumns(20);
          txtCompensacao02.setLineWrap(true);
          txtCompensacao02.setRows(5);
          txtCompensacao02.setTabSize(4);
          jScrollPane3.setViewportView(txtCompensacao02);

          txtCompensacao03.setColumns(20);
          txtCompensacao03.setLineWrap(true);
          txtCompensacao03.setRows(5);
          txtCompensacao03.setTabSize(4);
          jScrollPane4.setViewportView(txtCompensacao03);

          // Ticked by default, so the three text areas start enabled. It shares the checkbox row
          // with the three year columns.
          chkCompensacao.setFont(new java.awt.Font("Tahoma", 1, 11)); // NOI18N
          chkCompensacao.setSelected(true);
          chkCompensacao.setText("Compensação");
          chkCompensacao.addActionListener(new java.awt.event.ActionListener() {
               @Override
               public void actionPerformed(java.awt.event.ActionEvent evt) {
                    chkCompensacaoActionPerformed(evt);
               }
          });

          // The grid has a caption column, then columns A, B and C at 175 pixels each with 18, 18
          // and 19 pixel gaps, then the 335-pixel compensation column. The fixed widths alone (200
          // + 518 + 3 × 175 + 335) exceed 1,500 pixels. That is wider than the 1000-pixel
          // viewport, which is why the panel sits in a scroll pane.
          GroupLayout pnlValoresLayout = new GroupLayout(pnlValores);
          pnlValores.setLayout(pnlValoresLayout);
          // In every cell column the group is non-resizable (the false argument), so all 25 cells
          // and the checkbox above them share one width. The checkbox therefore lines up exactly
          // with its column.
          pnlValoresLayout.setHorizontalGroup(
               pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(lblInfo, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(pnlValoresLayout.createSequentialGroup()
               .addContainerGap()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(jSeparator1)
               .add(jSeparator2)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(chkManterValores)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING, false)
               .add(jLabel8, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
               .add(jLabel7, GroupLayout.DEFAULT_SIZE, 200, Short.MAX_VALUE))
               .addPreferredGap(LayoutStyle.UNRELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(jLabel9, GroupLayout.PREFERRED_SIZE, 226, GroupLayout.PREFERRED_SIZE)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(jLabel10, GroupLayout.PREFERRED_SIZE, 555, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.UNRELATED)
               .add(txtA02, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
               .add(18, 18, 18)
               .add(txtB02, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE)
               .add(18, 18, 18)
               .add(txtC02, GroupLayout.PREFERRED_SIZE, 175, GroupLayout.PREFERRED_SIZE))))
               .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
               .add(jLabel11, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING, false)
               .add(jLabel29, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel30, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel31, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel32, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel33, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel24, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel26, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel27, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, jLabel28, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(jLabel1, GroupLayout.PREFERRED_SIZE, 518, GroupLayout.PREFERRED_SIZE)
               .add(jLabel17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .add(18, 18, 18)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING, false)
               .add(txtA19, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
               .add(txtA09, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA03, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA04, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA05, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA06, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA07, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA08, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA24, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA01, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(chkCol_a, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, txtA22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .add(18, 18, 18)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING, false)
               .add(txtB03, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB04, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB05, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB06, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB07, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB08, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB09, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB23, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB24, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
               .add(txtB22, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtB01, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(chkCol_b, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
               .add(19, 19, 19)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING, false)
               .add(chkCol_c, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC22, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC01, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC03, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC04, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC05, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC06, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC07, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC08, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC09, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC11, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC12, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC13, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC14, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC15, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC16, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC17, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC18, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC19, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC20, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC21, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC23, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
               .add(GroupLayout.LEADING, txtC24, GroupLayout.DEFAULT_SIZE, 175, Short.MAX_VALUE)
               .add(txtC25, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
               .add(18, 18, 18)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING, false)
               .add(jScrollPane2, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
               .add(jScrollPane4, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
               .add(jScrollPane3, GroupLayout.DEFAULT_SIZE, 335, Short.MAX_VALUE)
               .add(chkCompensacao, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
               .add(13, 13, 13))))
               .add(GroupLayout.TRAILING, jSeparator4))
               .addContainerGap())
          );
          // Top to bottom: info label, the checkbox row, row 1 beside the first descriptions and
          // txtCompensacao01, jSeparator1, row 2, jSeparator2, rows 3 to 24 beside jLabel11 and
          // the 246-pixel txtCompensacao03, jSeparator4, row 25 and chkManterValores.
          // txtCompensacao02 sits in a separate branch starting 135 pixels below the checkbox row.
          pnlValoresLayout.setVerticalGroup(
               pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(6, 6, 6)
               .add(lblInfo)
               .addPreferredGap(LayoutStyle.UNRELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(chkCol_b)
               .add(chkCol_c)
               .add(chkCol_a)
               .add(chkCompensacao))
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(45, 45, 45)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(txtA01, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB01, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC01, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
               .add(pnlValoresLayout.createSequentialGroup()
               .add(18, 18, 18)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING, false)
               .add(jLabel9, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(GroupLayout.TRAILING, jScrollPane2)
               .add(GroupLayout.TRAILING, jLabel7))))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
               .add(0, 0, 0)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE, false)
               .add(jLabel10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA02, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB02, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC02, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .add(66, 66, 66))
               .add(pnlValoresLayout.createSequentialGroup()
               .add(jLabel8, GroupLayout.PREFERRED_SIZE, 134, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.RELATED)))
               .add(jSeparator2, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlValoresLayout.createSequentialGroup()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(txtA08, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB08, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC08, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .add(pnlValoresLayout.createSequentialGroup()
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel12, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtA03, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB03, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC03, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel13, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtA04, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB04, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC04, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel15, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtA05, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB05, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC05, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel14, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtA06, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB06, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC06, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel19, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtA07, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB07, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC07, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(jLabel18, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel17, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB09, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC09, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA09, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel16, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA10, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel23, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA11, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel22, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA12, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel21, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA13, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel20, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA14, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel27, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA15, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel26, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA16, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel25, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA17, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel24, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA18, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel33, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB19, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC19, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA19, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel32, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA20, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel31, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB21, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC21, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA21, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel30, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA22, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel29, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtB23, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC23, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtA23, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .addPreferredGap(LayoutStyle.RELATED)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel28, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE)
               .add(txtA24, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB24, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC24, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
               .add(jLabel11, GroupLayout.PREFERRED_SIZE, 640, GroupLayout.PREFERRED_SIZE)
               .add(jScrollPane4, GroupLayout.PREFERRED_SIZE, 246, GroupLayout.PREFERRED_SIZE))
               .add(2, 2, 2)
               .add(jSeparator4, GroupLayout.PREFERRED_SIZE, 7, GroupLayout.PREFERRED_SIZE)
               .add(9, 9, 9)
               .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
               .add(jLabel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
               .add(txtA25, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtB25, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
               .add(txtC25, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
               .add(18, 18, 18)
               .add(chkManterValores))
               .add(pnlValoresLayout.createSequentialGroup()
               .add(135, 135, 135)
               .add(jScrollPane3, GroupLayout.PREFERRED_SIZE, 89, GroupLayout.PREFERRED_SIZE)
               .add(19, 19, 19))))
          );

          // The grid is shown only through this scroll pane; pnlCorpo lays out jScrollPane1, never
          // pnlValores itself.
          jScrollPane1.setViewportView(pnlValores);

          GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
          pnlCorpo.setLayout(pnlCorpoLayout);
          // Horizontally, the grid scroll pane is fixed at 1000 pixels. Below it, the radio
          // buttons (the first at 206 pixels) sit left of the 470-pixel organ list.
          pnlCorpoLayout.setHorizontalGroup(
               pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlCorpoLayout.createSequentialGroup()
               .addContainerGap()
               .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlCorpoLayout.createSequentialGroup()
               .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
               .add(radConsolida, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
               .add(radOrgao))
               .add(18, 18, 18)
               .add(srcOrgao, GroupLayout.PREFERRED_SIZE, 470, GroupLayout.PREFERRED_SIZE))
               .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 1000, GroupLayout.PREFERRED_SIZE))
               .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
          );
          // Vertically, the grid takes 600 pixels, then an 18-pixel gap, then the two stacked
          // radio buttons beside the 84-pixel-tall organ list.
          pnlCorpoLayout.setVerticalGroup(
               pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlCorpoLayout.createSequentialGroup()
               .addContainerGap()
               .add(jScrollPane1, GroupLayout.PREFERRED_SIZE, 600, GroupLayout.PREFERRED_SIZE)
               .add(18, 18, 18)
               .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
               .add(pnlCorpoLayout.createSequentialGroup()
               .add(radConsolida)
               .add(18, 18, 18)
               .add(radOrgao))
               .add(srcOrgao, GroupLayout.PREFERRED_SIZE, 84, GroupLayout.PREFERRED_SIZE))
               .add(18, 18, 18))
          );

          getContentPane().add(pnlCorpo, BorderLayout.CENTER);

          // pack() sizes the dialog from the preferred sizes set above, so it must follow every
          // add into the content pane.
          pack();
     }

     private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
          fechar();
     }

     private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
          ok();
     }

     /**
      * Column C, index 2. Ticking re-enables the 25 cells but leaves them at zero. Unticking
      * disables them and zeroes them through limparCampos(2). Those zeros still go to the report
      * and, with chkManterValores ticked, overwrite stored valor51 to valor75.
      */
     private void chkCol_cActionPerformed(java.awt.event.ActionEvent evt) {
          habilitarCampos(2, chkCol_c.isSelected());
          if (!chkCol_c.isSelected()) {
               limparCampos(2);
          }
     }

     /**
      * Column B, index 1. Ticking re-enables the cells. Unticking disables and zeroes them, so
      * c.Manter Valores would then store zeros in valor26 to valor50.
      */
     private void chkCol_bActionPerformed(java.awt.event.ActionEvent evt) {
          habilitarCampos(1, chkCol_b.isSelected());
          if (!chkCol_b.isSelected()) {
               limparCampos(1);
          }
     }

     /**
      * Column A, index 0. Ticking re-enables the cells. Unticking disables and zeroes them; the
      * earlier numbers are not restored on re-tick unless the dialog is reopened and reloads them.
      */
     private void chkCol_aActionPerformed(java.awt.event.ActionEvent evt) {
          habilitarCampos(0, chkCol_a.isSelected());
          if (!chkCol_a.isSelected()) {
               limparCampos(0);
          }
     }

     private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt) {
          Global.orgao_publico = "";
     }

     /**
      * Index 3 toggles the three text areas. Unticking empties them, and salvarValores would then
      * store empty texts in texto1 to texto3.
      */
     private void chkCompensacaoActionPerformed(java.awt.event.ActionEvent evt) {
          habilitarCampos(3, chkCompensacao.isSelected());
          if (!chkCompensacao.isSelected()) {
               limparCampos(3);
          }
     }

     //<editor-fold defaultstate="collapsed" desc="Controle JList">
     private CheckableItem[] createData(Object[] strs) {
          // Wraps each row object in a CheckableItem that carries its own tick flag. JList
          // selection alone cannot hold several independently ticked organs. The item text is
          // whatever the row object's toString() returns.
          int n = strs.length;
          CheckableItem[] items = new CheckableItem[n];
          for (int i = 0; i < n; i++) {
               items[i] = new CheckableItem(strs[i].toString());
               // Only the item whose first eight characters equal the masked logged-in organ id starts
               // ticked. The "##.##.##" mask used in preencherOrgao produces exactly eight
               // characters, for example "01.02.03". Any item whose text is shorter than eight
               // characters makes substring throw.
               if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))) {
                    items[i].setSelected(true); // apenas marca o orgao logado
               }
          }
          // The returned array becomes the JList's data directly, so list order equals query
          // order, which is ORDER BY ID_ORGAO.
          return items;
     }

     /**
      * Pairs a display string with a tick flag. The list's mouse listener toggles the flag,
      * CheckListRenderer paints it and ok() reads it; JList's own selection plays no part in which
      * organs are chosen.
      */
     class CheckableItem {

          private String str;
          private boolean isSelected;

          /**
           * New items start unticked; createData ticks only the one matching the logged-in organ.
           */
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
           * Supplies both the text drawn in the list and the string from which ok() takes the
           * first two characters.
           */
          @Override
          public String toString() {
               return str;
          }
     }

     /**
      * One JCheckBox instance paints every cell. Each call overwrites its state from the given
      * item and returns the same object, so no per-cell state survives between calls.
      */
     class CheckListRenderer extends JCheckBox implements ListCellRenderer {

          /**
           * Colours are read from UIManager once at construction and not changed per cell. JList's
           * selected row is therefore drawn like any other row, and only the tick marks differ.
           */
          public CheckListRenderer() {
               setBackground(UIManager.getColor("List.textBackground"));
               setForeground(UIManager.getColor("List.textForeground"));
          }

          @Override
          public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean hasFocus) {

               // A disabled list draws disabled checkboxes, keeping the look consistent with the
               // list's state.
               setEnabled(list.isEnabled());
               // value must be a CheckableItem, which createData guarantees. The isSelected
               // argument from JList is ignored, so the tick reflects only the item's own flag.
               setSelected(((CheckableItem) value).isSelected());
               setFont(list.getFont());
               setText(value.toString());

               return this;
          }
     }
     //</editor-fold>

     //<editor-fold defaultstate="collapsed" desc=" Eventos do teclado">
     private class EventoF3 extends AbstractAction {

          @Override
          public void actionPerformed(ActionEvent e) {
          }
     }

     private class EventoF4 extends AbstractAction {

          @Override
          public void actionPerformed(ActionEvent e) {
          }
     }

     /**
      * F5 action: closes the dialog the same way as the Cancelar button, without saving or
      * printing.
      */
     private class EventoF5 extends AbstractAction {

          @Override
          public void actionPerformed(ActionEvent e) {
               fechar();
          }
     }

     /**
      * F6 action: runs the same ok() as the Ok button.
      */
     private class EventoF6 extends AbstractAction {

          @Override
          public void actionPerformed(ActionEvent e) {
               ok();
          }
     }

     private class EventoF12 extends AbstractAction {

          @Override
          public void actionPerformed(ActionEvent e) {
          }
     }

     /**
      * ENTER moves focus to the next component, so typing through the grid advances cell by cell.
      * If the focus owner's class is exactly JButton, nothing happens; the exact class test means
      * a JButton subclass would still pass focus on. Inside a compensation text area, the area's
      * own ENTER binding runs first and inserts a line break.
      */
     private class EventoENTER extends AbstractAction {

          @Override
          public void actionPerformed(ActionEvent e) {
               Component c = getFocusOwner();
               if (c.getClass() != JButton.class) {
                    c.transferFocus();
               }
          }
     }

     private EventoF3 evF3 = new EventoF3();
     private EventoF4 evF4 = new EventoF4();
     /**
      * The action instances are field initialisers, so they exist before any constructor body runs
      * and are ready when configurarAtalhos registers them.
      */
     private EventoF5 evF5 = new EventoF5();
     private EventoF6 evF6 = new EventoF6();
     private EventoF12 evF12 = new EventoF12();
     private EventoENTER evENTER = new EventoENTER();
     //</editor-fold>
     Acesso acesso;

     /**
      * Binds F3, F4, F5, F6, F12 and ENTER on pnlCorpo's WHEN_IN_FOCUSED_WINDOW input map. Each
      * keystroke maps to a string key that the action map resolves to one of the fields above. It
      * needs pnlCorpo to exist, so it is called after initComponents.
      */
     private void configurarAtalhos() {

          // The string in the input map must equal the one in the action map. For example, "F3"
          // links this keystroke to evF3.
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

          // Binding ENTER at window level is what lets the ENTER action walk focus through every
          // cell without a listener on each field.
          pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
          pnlCorpo.getActionMap().put("ENTER", evENTER);

     }
     int n_tent = 0;
     /**
      * Set by preencherOrgao to the organ list's model and read by ok(). The constructor fills it
      * before the dialog is shown.
      */
     ListModel model;
     int anoRef = Global.exercicio + 1;
     String tipoValorAtual = "";

     /**
      * Only creates the dialog with its parent and modality and positions it; it builds no
      * widgets. The other constructor chains here with a null parent and modal set to true.
      */
     public DlgDemonstrativoVII_Relatorio(java.awt.Frame parent, boolean modal) {
          super(parent, modal);
          setLocationRelativeTo(parent);
     }

     /**
      * Full setup path, where order matters. Widgets come first, then the shortcuts bound to
      * pnlCorpo, then acesso, which both preencherOrgao and carregarValores query through. Columns
      * A to C are zeroed before carregarValores, so when no 'D07' row exists for the exercise
      * every cell shows 0.
      */
     public DlgDemonstrativoVII_Relatorio(Acesso acesso, String titulo) {
          // With modal set to true, making this dialog visible blocks the caller until it is
          // disposed.
          this(null, true);
          initComponents();
          configurarAtalhos();
          this.acesso = acesso;
          preencherOrgao();
          // Resets a flag shared through Global; nothing in this class sets it back to true.
          Global.pode_imprimir = false;
          // The title passed by the caller replaces the 'IMPRIMIR' placeholder in the header.
          labTitulo.setText(titulo);
          //Inicializando variaveis
          Global.orgao_publico = "";
          // limparCampos(3) is not called here. The text areas start as the empty JTextAreas from
          // initComponents until carregarValores fills them.
          limparCampos(0);
          limparCampos(1);
          limparCampos(2);
          // inicializar os nomes das colunas
          chkCol_a.setText(Global.exercicio + "");
          // With Global.exercicio equal to N, the three captions read N, N+1 and N+2. These are
          // the same values ok() later sends as report parameters ano1, ano2 and ano3.
          chkCol_b.setText((Global.exercicio + 1) + "");
          chkCol_c.setText((Global.exercicio + 2) + ""); //Para informar os anos futuros

          // Runs last, so stored numbers replace the zeros set just above. When a row exists, it
          // also fills the three text areas.
          carregarValores();
     }

     /**
      * Disposing ends the modal loop, so control returns to whoever made the dialog visible.
      */
     private void fechar() {
          this.dispose();
     }

     /**
      * Queries every organ ordered by id and wraps each row as a CampoValor. The label is the
      * masked id plus the name, and the value is the raw id. The rows go into a checkable JList
      * inside srcOrgao, and the list's model is kept in the model field for ok().
      */
     private void preencherOrgao() {
          String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
          EddyDataSource.Query qry = acesso.newQuery(sql);

          // The array is sized from getRowCount() before iterating, and the loop fills one slot
          // per next(). With zero rows, the list is simply empty.
          Object[] orgao = new Object[qry.getRowCount()];

          int i = 0;
          while (qry.next()) {
               // Label and value differ: the label joins the '##.##.##'-masked id and the name
               // with a single space, while the second argument keeps the unmasked id.
               orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " " + qry.getString(2), qry.getString(1));
               i++;
          }
          // Declared final so the anonymous mouse listener below can refer to it.
          final JList lstOrgao = new JList(createData(orgao)); //Criando dados no JList
          lstOrgao.setFont(new Font("Dialog", Font.PLAIN, 11));
          lstOrgao.setCellRenderer(new CheckListRenderer());
          // Single selection only governs JList's highlight. Ticking several organs works through
          // the click handler toggling item flags, not through selection.
          lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
          lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));
          // A plain mouse listener turns each click into a tick toggle, since JList has no
          // built-in checkbox behaviour.
          lstOrgao.addMouseListener(new MouseAdapter() {
               @Override
               public void mouseClicked(MouseEvent e) {
                    // locationToIndex returns the nearest cell even when the click lands below the
                    // last row, and -1 only for an empty list. The next line rejects both cases so
                    // stray clicks toggle nothing.
                    int index = lstOrgao.locationToIndex(e.getPoint());
                    if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
                    CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
                    // Flips only this item's flag; other ticked organs keep their state.
                    item.setSelected(!item.isSelected()); //Altera bolleano
                    // Repainting just the clicked cell is enough, because the renderer reads the
                    // flag again on every paint.
                    Rectangle rect = lstOrgao.getCellBounds(index, index);
                    lstOrgao.repaint(rect);
                    // Any tick or untick switches to per-organ printing, so ok() will build the
                    // filter from the ticks instead of consolidating.
                    radOrgao.setSelected(true);
               }
          });
          // Kept so ok() can walk the items without holding a reference to the JList itself.
          model = lstOrgao.getModel();
          srcOrgao.setViewportView(lstOrgao);
     }

     /**
      * Steps run in a fixed order: build the organ filter, read every field into the parameter
      * map, save if asked, open the report, close. Parsing comes before saving. A cell that
      * Double.parseDouble rejects therefore throws before anything is written or printed, and
      * fechar() is never reached, so the dialog stays open.
      */
     private void ok() {
          /* fazendo verificações necessarias */
          if (buttonGroup.isSelected(radOrgao.getModel())) {
               // Builds a comma-separated list of quoted organ codes from every ticked list item.
               // Each code is the item's first two characters followed by "0000". For example,
               // items starting "01.00.00" and "02.00.00" give "'010000','020000',". The result is
               // appended to Global.orgao_publico, which is set to "" first.
               Global.orgao_publico = "";
               // Every element of model is a CheckableItem produced by createData, so the cast
               // below matches what was stored.
               int n = model.getSize();
               for (int i = 0; i < n; i++) {
                    CheckableItem item = (CheckableItem) model.getElementAt(i);
                    if (item.isSelected()) {
                         Global.orgao_publico = Global.orgao_publico + "'" + item.toString().substring(0, 2) + "0000',";
                    }
               }
               // Drops the final comma. For example, "'010000','020000'," becomes
               // "'010000','020000'". With nothing ticked the string stays empty, the same value
               // the consolidated branch produces.
               Global.orgao_publico = (!Global.orgao_publico.isEmpty()) ? Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1) : "";
               // Writes the resulting organ filter to standard output.
               System.out.println(Global.orgao_publico);
          } else {
               // Consolidated mode always leaves the filter empty, whatever is ticked in the list.
               Global.orgao_publico = "";
          }

          // A raw HashMap whose keys are Strings and whose values are a mix of String and Double,
          // filled entirely by the next call.
          Map parametros = new HashMap();
          // Calls the overload that reads the widgets into the map. It is separate from the
          // no-argument carregarValores(), which reads the database into the widgets.
          carregarValores(parametros);

          // Saving happens only after every field has parsed. Unticking chkManterValores prints
          // the report without touching the stored row.
          if (chkManterValores.isSelected()) {
               salvarValores();
          }

          // Receives the organ filter built above, the literal true and the parameter map; what
          // the report does with them is decided inside RptDemonstrativoPpaVII.
          RptDemonstrativoPpaVII rpt = new RptDemonstrativoPpaVII(acesso, Global.orgao_publico, true, parametros);
          rpt.exibirRelatorio();
          // Closing happens only after exibirRelatorio has returned.
          fechar();
     }

     /**
      * Fills parametros with three year strings, an 'orgao' heading, 75 Doubles keyed a1 to a25,
      * b1 to b25 and c1 to c25, and the three compensation texts. Disabled columns are still read.
      * They hold zeros, because every untick also clears its column.
      */
     private void carregarValores(Map parametros) {

          if (!chkCol_a.isSelected()) {
          }

          // The year strings match the column captions set in the constructor: Global.exercicio,
          // then one and two years later.
          parametros.put("ano1", "" + Global.exercicio);
          parametros.put("ano2", "" + (Global.exercicio + 1));
          parametros.put("ano3", "" + (Global.exercicio + 2));
          // The heading always names Global.Orgao.nome in both modes. Only the suffix, CONSOLIDADO
          // or ISOLADO, follows the radio choice; the ticked organs are not named here.
          if (radConsolida.isSelected()) {
               parametros.put("orgao", "ORGÃO: " + Global.Orgao.nome + " - CONSOLIDADO");
          } else {
               parametros.put("orgao", "ORGÃO: " + Global.Orgao.nome + " - ISOLADO");
          }

          // Each cell is converted by removing every '.' and then turning ',' into '.'. For
          // example, '1.234,56' becomes '1234.56' and parses to 1234.56. Text that is empty or
          // still not numeric after this makes parseDouble throw NumberFormatException, which
          // aborts ok().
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
          parametros.put("a11", Double.parseDouble(txtA11.getText().replace(".", "").replace(",", ".")));
          parametros.put("a12", Double.parseDouble(txtA12.getText().replace(".", "").replace(",", ".")));
          parametros.put("a13", Double.parseDouble(txtA13.getText().replace(".", "").replace(",", ".")));
          parametros.put("a14", Double.parseDouble(txtA14.getText().replace(".", "").replace(",", ".")));
          parametros.put("a15", Double.parseDouble(txtA15.getText().replace(".", "").replace(",", ".")));
          parametros.put("a16", Double.parseDouble(txtA16.getText().replace(".", "").replace(",", ".")));
          parametros.put("a17", Double.parseDouble(txtA17.getText().replace(".", "").replace(",", ".")));
          parametros.put("a18", Double.parseDouble(txtA18.getText().replace(".", "").replace(",", ".")));
          parametros.put("a19", Double.parseDouble(txtA19.getText().replace(".", "").replace(",", ".")));
          parametros.put("a20", Double.parseDouble(txtA20.getText().replace(".", "").replace(",", ".")));
          parametros.put("a21", Double.parseDouble(txtA21.getText().replace(".", "").replace(",", ".")));
          parametros.put("a22", Double.parseDouble(txtA22.getText().replace(".", "").replace(",", ".")));
          parametros.put("a23", Double.parseDouble(txtA23.getText().replace(".", "").replace(",", ".")));
          parametros.put("a24", Double.parseDouble(txtA24.getText().replace(".", "").replace(",", ".")));
          parametros.put("a25", Double.parseDouble(txtA25.getText().replace(".", "").replace(",", ".")));
          // Column B follows the same conversion; b1 to b25 come from txtB01 to txtB25.
          parametros.put("b1", Double.parseDouble(txtB01.getText().replace(".", "").replace(",", ".")));
          parametros.put("b2", Double.parseDouble(txtB02.getText().replace(".", "").replace(",", ".")));
          parametros.put("b3", Double.parseDouble(txtB03.getText().replace(".", "").replace(",", ".")));
          parametros.put("b4", Double.parseDouble(txtB04.getText().replace(".", "").replace(",", ".")));
          parametros.put("b5", Double.parseDouble(txtB05.getText().replace(".", "").replace(",", ".")));
          parametros.put("b6", Double.parseDouble(txtB06.getText().replace(".", "").replace(",", ".")));
          parametros.put("b7", Double.parseDouble(txtB07.getText().replace(".", "").replace(",", ".")));
          parametros.put("b8", Double.parseDouble(txtB08.getText().replace(".", "").replace(",", ".")));
          parametros.put("b9", Double.parseDouble(txtB09.getText().replace(".", "").replace(",", ".")));
          parametros.put("b10", Double.parseDouble(txtB10.getText().replace(".", "").replace(",", ".")));
          parametros.put("b11", Double.parseDouble(txtB11.getText().replace(".", "").replace(",", ".")));
          parametros.put("b12", Double.parseDouble(txtB12.getText().replace(".", "").replace(",", ".")));
          parametros.put("b13", Double.parseDouble(txtB13.getText().replace(".", "").replace(",", ".")));
          parametros.put("b14", Double.parseDouble(txtB14.getText().replace(".", "").replace(",", ".")));
          parametros.put("b15", Double.parseDouble(txtB15.getText().replace(".", "").replace(",", ".")));
          parametros.put("b16", Double.parseDouble(txtB16.getText().replace(".", "").replace(",", ".")));
          parametros.put("b17", Double.parseDouble(txtB17.getText().replace(".", "").replace(",", ".")));
          parametros.put("b18", Double.parseDouble(txtB18.getText().replace(".", "").replace(",", ".")));
          parametros.put("b19", Double.parseDouble(txtB19.getText().replace(".", "").replace(",", ".")));
          parametros.put("b20", Double.parseDouble(txtB20.getText().replace(".", "").replace(",", ".")));
          parametros.put("b21", Double.parseDouble(txtB21.getText().replace(".", "").replace(",", ".")));
          parametros.put("b22", Double.parseDouble(txtB22.getText().replace(".", "").replace(",", ".")));
          parametros.put("b23", Double.parseDouble(txtB23.getText().replace(".", "").replace(",", ".")));
          parametros.put("b24", Double.parseDouble(txtB24.getText().replace(".", "").replace(",", ".")));
          parametros.put("b25", Double.parseDouble(txtB25.getText().replace(".", "").replace(",", ".")));
          // Column C follows the same conversion; c1 to c25 come from txtC01 to txtC25.
          parametros.put("c1", Double.parseDouble(txtC01.getText().replace(".", "").replace(",", ".")));
          parametros.put("c2", Double.parseDouble(txtC02.getText().replace(".", "").replace(",", ".")));
          parametros.put("c3", Double.parseDouble(txtC03.getText().replace(".", "").replace(",", ".")));
          parametros.put("c4", Double.parseDouble(txtC04.getText().replace(".", "").replace(",", ".")));
          parametros.put("c5", Double.parseDouble(txtC05.getText().replace(".", "").replace(",", ".")));
          parametros.put("c6", Double.parseDouble(txtC06.getText().replace(".", "").replace(",", ".")));
          parametros.put("c7", Double.parseDouble(txtC07.getText().replace(".", "").replace(",", ".")));
          parametros.put("c8", Double.parseDouble(txtC08.getText().replace(".", "").replace(",", ".")));
          parametros.put("c9", Double.parseDouble(txtC09.getText().replace(".", "").replace(",", ".")));
          parametros.put("c10", Double.parseDouble(txtC10.getText().replace(".", "").replace(",", ".")));
          parametros.put("c11", Double.parseDouble(txtC11.getText().replace(".", "").replace(",", ".")));
          parametros.put("c12", Double.parseDouble(txtC12.getText().replace(".", "").replace(",", ".")));
          parametros.put("c13", Double.parseDouble(txtC13.getText().replace(".", "").replace(",", ".")));
          parametros.put("c14", Double.parseDouble(txtC14.getText().replace(".", "").replace(",", ".")));
          parametros.put("c15", Double.parseDouble(txtC15.getText().replace(".", "").replace(",", ".")));
          parametros.put("c16", Double.parseDouble(txtC16.getText().replace(".", "").replace(",", ".")));
          parametros.put("c17", Double.parseDouble(txtC17.getText().replace(".", "").replace(",", ".")));
          parametros.put("c18", Double.parseDouble(txtC18.getText().replace(".", "").replace(",", ".")));
          parametros.put("c19", Double.parseDouble(txtC19.getText().replace(".", "").replace(",", ".")));
          parametros.put("c20", Double.parseDouble(txtC20.getText().replace(".", "").replace(",", ".")));
          parametros.put("c21", Double.parseDouble(txtC21.getText().replace(".", "").replace(",", ".")));
          parametros.put("c22", Double.parseDouble(txtC22.getText().replace(".", "").replace(",", ".")));
          parametros.put("c23", Double.parseDouble(txtC23.getText().replace(".", "").replace(",", ".")));
          parametros.put("c24", Double.parseDouble(txtC24.getText().replace(".", "").replace(",", ".")));
          parametros.put("c25", Double.parseDouble(txtC25.getText().replace(".", "").replace(",", ".")));

          // Texts go in exactly as typed, including line breaks. An empty area yields an empty
          // string, not null.
          parametros.put("compensacao1", txtCompensacao01.getText());
          parametros.put("compensacao2", txtCompensacao02.getText());
          parametros.put("compensacao3", txtCompensacao03.getText());

     }

     /**
      * opc selects the block. 0, 1 and 2 set every cell of columns A, B and C to 0L; 3 empties the
      * three text areas; any other value does nothing. The numbering is shared with
      * habilitarCampos, so both switches must change together.
      */
     private void limparCampos(int opc) {
          switch (opc) {
               case 0:
                    txtA01.setValue(0L);
                    txtA02.setValue(0L);
                    txtA03.setValue(0L);
                    txtA04.setValue(0L);
                    txtA05.setValue(0L);
                    txtA06.setValue(0L);
                    txtA07.setValue(0L);
                    txtA08.setValue(0L);
                    txtA09.setValue(0L);
                    txtA10.setValue(0L);
                    txtA11.setValue(0L);
                    txtA12.setValue(0L);
                    txtA13.setValue(0L);
                    txtA14.setValue(0L);
                    txtA15.setValue(0L);
                    txtA16.setValue(0L);
                    txtA17.setValue(0L);
                    txtA18.setValue(0L);
                    txtA19.setValue(0L);
                    txtA20.setValue(0L);
                    txtA21.setValue(0L);
                    txtA22.setValue(0L);
                    txtA23.setValue(0L);
                    txtA24.setValue(0L);
                    txtA25.setValue(0L);
                    break;
               case 1:
                    txtB01.setValue(0L);
                    txtB02.setValue(0L);
                    txtB03.setValue(0L);
                    txtB04.setValue(0L);
                    txtB05.setValue(0L);
                    txtB06.setValue(0L);
                    txtB07.setValue(0L);
                    txtB08.setValue(0L);
                    txtB09.setValue(0L);
                    txtB10.setValue(0L);
                    txtB11.setValue(0L);
                    txtB12.setValue(0L);
                    txtB13.setValue(0L);
                    txtB14.setValue(0L);
                    txtB15.setValue(0L);
                    txtB16.setValue(0L);
                    txtB17.setValue(0L);
                    txtB18.setValue(0L);
                    txtB19.setValue(0L);
                    txtB20.setValue(0L);
                    txtB21.setValue(0L);
                    txtB22.setValue(0L);
                    txtB23.setValue(0L);
                    txtB24.setValue(0L);
                    txtB25.setValue(0L);
                    break;
               case 2:
                    txtC01.setValue(0L);
                    txtC02.setValue(0L);
                    txtC03.setValue(0L);
                    txtC04.setValue(0L);
                    txtC05.setValue(0L);
                    txtC06.setValue(0L);
                    txtC07.setValue(0L);
                    txtC08.setValue(0L);
                    txtC09.setValue(0L);
                    txtC10.setValue(0L);
                    txtC11.setValue(0L);
                    txtC12.setValue(0L);
                    txtC13.setValue(0L);
                    txtC14.setValue(0L);
                    txtC15.setValue(0L);
                    txtC16.setValue(0L);
                    txtC17.setValue(0L);
                    txtC18.setValue(0L);
                    txtC19.setValue(0L);
                    txtC20.setValue(0L);
                    txtC21.setValue(0L);
                    txtC22.setValue(0L);
                    txtC23.setValue(0L);
                    txtC24.setValue(0L);
                    txtC25.setValue(0L);

                    break;
               // Clearing sets the texts to empty strings, so later saves store empty text rather
               // than keeping older notes.
               case 3:
                    txtCompensacao01.setText("");
                    txtCompensacao02.setText("");
                    txtCompensacao03.setText("");
                    break;
               default:
                    break;
          }
     }

     /**
      * Uses the same opc numbering as limparCampos and sets the enabled state of all 25 cells of
      * one column, or of the three text areas for 3. It never changes values, which is why every
      * caller that disables also calls limparCampos.
      */
     private void habilitarCampos(int opc, boolean habilitar) {
          switch (opc) {
               case 0:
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
                    txtA11.setEnabled(habilitar);
                    txtA12.setEnabled(habilitar);
                    txtA13.setEnabled(habilitar);
                    txtA14.setEnabled(habilitar);
                    txtA15.setEnabled(habilitar);
                    txtA16.setEnabled(habilitar);
                    txtA17.setEnabled(habilitar);
                    txtA18.setEnabled(habilitar);
                    txtA19.setEnabled(habilitar);
                    txtA20.setEnabled(habilitar);
                    txtA21.setEnabled(habilitar);
                    txtA22.setEnabled(habilitar);
                    txtA23.setEnabled(habilitar);
                    txtA24.setEnabled(habilitar);
                    txtA25.setEnabled(habilitar);
                    break;
               case 1:
                    txtB01.setEnabled(habilitar);
                    txtB02.setEnabled(habilitar);
                    txtB03.setEnabled(habilitar);
                    txtB04.setEnabled(habilitar);
                    txtB05.setEnabled(habilitar);
                    txtB06.setEnabled(habilitar);
                    txtB07.setEnabled(habilitar);
                    txtB08.setEnabled(habilitar);
                    txtB09.setEnabled(habilitar);
                    txtB10.setEnabled(habilitar);
                    txtB11.setEnabled(habilitar);
                    txtB12.setEnabled(habilitar);
                    txtB13.setEnabled(habilitar);
                    txtB14.setEnabled(habilitar);
                    txtB15.setEnabled(habilitar);
                    txtB16.setEnabled(habilitar);
                    txtB17.setEnabled(habilitar);
                    txtB18.setEnabled(habilitar);
                    txtB19.setEnabled(habilitar);
                    txtB20.setEnabled(habilitar);
                    txtB21.setEnabled(habilitar);
                    txtB22.setEnabled(habilitar);
                    txtB23.setEnabled(habilitar);
                    txtB24.setEnabled(habilitar);
                    txtB25.setEnabled(habilitar);
                    break;
               case 2:
                    txtC01.setEnabled(habilitar);
                    txtC02.setEnabled(habilitar);
                    txtC03.setEnabled(habilitar);
                    txtC04.setEnabled(habilitar);
                    txtC05.setEnabled(habilitar);
                    txtC06.setEnabled(habilitar);
                    txtC07.setEnabled(habilitar);
                    txtC08.setEnabled(habilitar);
                    txtC09.setEnabled(habilitar);
                    txtC10.setEnabled(habilitar);
                    txtC11.setEnabled(habilitar);
                    txtC12.setEnabled(habilitar);
                    txtC13.setEnabled(habilitar);
                    txtC14.setEnabled(habilitar);
                    txtC15.setEnabled(habilitar);
                    txtC16.setEnabled(habilitar);
                    txtC17.setEnabled(habilitar);
                    txtC18.setEnabled(habilitar);
                    txtC19.setEnabled(habilitar);
                    txtC20.setEnabled(habilitar);
                    txtC21.setEnabled(habilitar);
                    txtC22.setEnabled(habilitar);
                    txtC23.setEnabled(habilitar);
                    txtC24.setEnabled(habilitar);
                    txtC25.setEnabled(habilitar);
                    break;
               // Disabling the text areas leaves their contents readable by carregarValores(Map)
               // and salvarValores; only editing is blocked.
               case 3:
                    txtCompensacao01.setEnabled(habilitar);
                    txtCompensacao02.setEnabled(habilitar);
                    txtCompensacao03.setEnabled(habilitar);
                    break;
               default:
                    break;
          }
     }

     /**
      * Reads the stored 'D07' row for Global.exercicio. It copies valor1 to valor75 into the cells
      * (column A, then B, then C) and texto1 to texto3 into the text areas. With no row, the loop
      * body never runs and the fields keep their zeros. With several rows, each overwrites the
      * last, so the final row returned wins.
      */
     private void carregarValores() {
          // Global.exercicio is concatenated straight into the WHERE clause. The same id_exercicio
          // and tipo 'D07' condition identifies the row in salvarValores, so loading and saving
          // always address the same record.
          String sql = "SELECT valor1, valor2, valor3, valor4, valor5, valor6, valor7,\n"
               + "valor8, valor9, valor10, valor11, valor12, valor13, valor14,\n"
               + "valor15, valor16, valor17, valor18, valor19, valor20, valor21,\n"
               + "valor22, valor23, valor24, valor25, valor26, valor27, valor28,\n"
               + "valor29, valor30, valor31, valor32, valor33, valor34, valor35,\n"
               + "valor36, valor37, valor38, valor39, valor40, valor41, valor42,\n"
               + "valor43, valor44, valor45, valor46, valor47, valor48, valor49,\n"
               + "valor50, valor51, valor52, valor53, valor54, valor55, valor56,\n"
               + "valor57, valor58, valor59, valor60, valor61, valor62, valor63,\n"
               + "valor64, valor65, valor66, valor67, valor68, valor69, valor70,\n"
               + "valor71, valor72, valor73, valor74, valor75,\n"
               + "texto1, texto2, texto3\n"
               + "FROM ppa_demonstrativo_rpt \n"
               + "where id_exercicio = " + Global.exercicio + "\n"
               + "and tipo = 'D07'";
          // The query runs through acesso, which the constructor assigns before calling this
          // method.
          EddyDataSource.Query qry = acesso.newQuery(sql);
          //Preenchendo variaveis ja salvas no banco

          while (qry.next()) {
               // chamar variaveis e preencher os campos
               txtA01.setValue(qry.getDouble("valor1"));
               txtA02.setValue(qry.getDouble("valor2"));
               txtA03.setValue(qry.getDouble("valor3"));
               txtA04.setValue(qry.getDouble("valor4"));
               txtA05.setValue(qry.getDouble("valor5"));
               txtA06.setValue(qry.getDouble("valor6"));
               txtA07.setValue(qry.getDouble("valor7"));
               txtA08.setValue(qry.getDouble("valor8"));
               txtA09.setValue(qry.getDouble("valor9"));
               txtA10.setValue(qry.getDouble("valor10"));
               txtA11.setValue(qry.getDouble("valor11"));
               txtA12.setValue(qry.getDouble("valor12"));
               txtA13.setValue(qry.getDouble("valor13"));
               txtA14.setValue(qry.getDouble("valor14"));
               txtA15.setValue(qry.getDouble("valor15"));
               txtA16.setValue(qry.getDouble("valor16"));
               txtA17.setValue(qry.getDouble("valor17"));
               txtA18.setValue(qry.getDouble("valor18"));
               txtA19.setValue(qry.getDouble("valor19"));
               txtA20.setValue(qry.getDouble("valor20"));
               txtA21.setValue(qry.getDouble("valor21"));
               txtA22.setValue(qry.getDouble("valor22"));
               txtA23.setValue(qry.getDouble("valor23"));
               txtA24.setValue(qry.getDouble("valor24"));
               txtA25.setValue(qry.getDouble("valor25"));
               // valor26 starts column B: cell txtBnn reads valor(25+nn), so txtB01 comes from
               // valor26 and txtB25 from valor50.
               txtB01.setValue(qry.getDouble("valor26"));
               txtB02.setValue(qry.getDouble("valor27"));
               txtB03.setValue(qry.getDouble("valor28"));
               txtB04.setValue(qry.getDouble("valor29"));
               txtB05.setValue(qry.getDouble("valor30"));
               txtB06.setValue(qry.getDouble("valor31"));
               txtB07.setValue(qry.getDouble("valor32"));
               txtB08.setValue(qry.getDouble("valor33"));
               txtB09.setValue(qry.getDouble("valor34"));
               txtB10.setValue(qry.getDouble("valor35"));
               txtB11.setValue(qry.getDouble("valor36"));
               txtB12.setValue(qry.getDouble("valor37"));
               txtB13.setValue(qry.getDouble("valor38"));
               txtB14.setValue(qry.getDouble("valor39"));
               txtB15.setValue(qry.getDouble("valor40"));
               txtB16.setValue(qry.getDouble("valor41"));
               txtB17.setValue(qry.getDouble("valor42"));
               txtB18.setValue(qry.getDouble("valor43"));
               txtB19.setValue(qry.getDouble("valor44"));
               txtB20.setValue(qry.getDouble("valor45"));
               txtB21.setValue(qry.getDouble("valor46"));
               txtB22.setValue(qry.getDouble("valor47"));
               txtB23.setValue(qry.getDouble("valor48"));
               txtB24.setValue(qry.getDouble("valor49"));
               txtB25.setValue(qry.getDouble("valor50"));
               // valor51 starts column C: cell txtCnn reads valor(50+nn), so txtC25 comes from
               // valor75.
               txtC01.setValue(qry.getDouble("valor51"));
               txtC02.setValue(qry.getDouble("valor52"));
               txtC03.setValue(qry.getDouble("valor53"));
               txtC04.setValue(qry.getDouble("valor54"));
               txtC05.setValue(qry.getDouble("valor55"));
               txtC06.setValue(qry.getDouble("valor56"));
               txtC07.setValue(qry.getDouble("valor57"));
               txtC08.setValue(qry.getDouble("valor58"));
               txtC09.setValue(qry.getDouble("valor59"));
               txtC10.setValue(qry.getDouble("valor60"));
               txtC11.setValue(qry.getDouble("valor61"));
               txtC12.setValue(qry.getDouble("valor62"));
               txtC13.setValue(qry.getDouble("valor63"));
               txtC14.setValue(qry.getDouble("valor64"));
               txtC15.setValue(qry.getDouble("valor65"));
               txtC16.setValue(qry.getDouble("valor66"));
               txtC17.setValue(qry.getDouble("valor67"));
               txtC18.setValue(qry.getDouble("valor68"));
               txtC19.setValue(qry.getDouble("valor69"));
               txtC20.setValue(qry.getDouble("valor70"));
               txtC21.setValue(qry.getDouble("valor71"));
               txtC22.setValue(qry.getDouble("valor72"));
               txtC23.setValue(qry.getDouble("valor73"));
               txtC24.setValue(qry.getDouble("valor74"));
               txtC25.setValue(qry.getDouble("valor75"));
               //txtCompensacao01, txtCompensacao02 e txtCompensacao03
               txtCompensacao01.setText(qry.getString("texto1"));
               txtCompensacao02.setText(qry.getString("texto2"));
               txtCompensacao03.setText(qry.getString("texto3"));
          }
     }

     /**
      * Writes the current field contents into ppa_demonstrativo_rpt for Global.exercicio and tipo
      * 'D07'. It first checks whether such a row exists, then builds either a full UPDATE or a
      * full INSERT by string concatenation and runs it through acesso.executarSQL. Both statements
      * use the same column mapping as carregarValores(), so a save followed by a reload restores
      * the same cells.
      */
     private void salvarValores() {
          // Uses the same key condition as carregarValores() and selects a single column, because
          // only the existence of a row matters.
          String sql = "SELECT id_exercicio\n"
               + "FROM ppa_demonstrativo_rpt\n"
               + "where id_exercicio = " + Global.exercicio + "\n"
               + "and tipo = 'D07'";
          EddyDataSource.Query qry = acesso.newQuery(sql);
          // The row's content is never read; finding any row means UPDATE, otherwise INSERT.
          if (qry.next()) { //Se encontrar dados economicos daquele exercicio, Fazer um UPDATE nele
               // Código de UPDATE
               String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
               // Each cell's text goes through the same '.' removal and ',' to '.' replacement
               // used for the report. For example, '1.234,56' is written as the unquoted literal
               // 1234.56. Column A fills valor1 to valor25.
               sql_update += "valor1  = " + txtA01.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor2  = " + txtA02.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor3  = " + txtA03.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor4  = " + txtA04.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor5  = " + txtA05.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor6  = " + txtA06.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor7  = " + txtA07.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor8  = " + txtA08.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor9  = " + txtA09.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor10 = " + txtA10.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor11 = " + txtA11.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor12 = " + txtA12.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor13 = " + txtA13.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor14 = " + txtA14.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor15 = " + txtA15.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor16 = " + txtA16.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor17 = " + txtA17.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor18 = " + txtA18.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor19 = " + txtA19.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor20 = " + txtA20.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor21 = " + txtA21.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor22 = " + txtA22.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor23 = " + txtA23.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor24 = " + txtA24.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor25 = " + txtA25.getText().replace(".", "").replace(",", ".") + ",\n";

               // Column B fills valor26 to valor50. Every assignment ends with a comma because
               // more assignments follow.
               sql_update += "valor26 = " + txtB01.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor27 = " + txtB02.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor28 = " + txtB03.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor29 = " + txtB04.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor30 = " + txtB05.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor31 = " + txtB06.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor32 = " + txtB07.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor33 = " + txtB08.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor34 = " + txtB09.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor35 = " + txtB10.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor36 = " + txtB11.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor37 = " + txtB12.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor38 = " + txtB13.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor39 = " + txtB14.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor40 = " + txtB15.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor41 = " + txtB16.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor42 = " + txtB17.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor43 = " + txtB18.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor44 = " + txtB19.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor45 = " + txtB20.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor46 = " + txtB21.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor47 = " + txtB22.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor48 = " + txtB23.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor49 = " + txtB24.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor50 = " + txtB25.getText().replace(".", "").replace(",", ".") + ",\n";

               // Column C fills valor51 to valor75. The comma after valor75 is needed because the
               // text columns come next.
               sql_update += "valor51 = " + txtC01.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor52 = " + txtC02.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor53 = " + txtC03.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor54 = " + txtC04.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor55 = " + txtC05.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor56 = " + txtC06.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor57 = " + txtC07.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor58 = " + txtC08.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor59 = " + txtC09.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor60 = " + txtC10.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor61 = " + txtC11.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor62 = " + txtC12.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor63 = " + txtC13.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor64 = " + txtC14.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor65 = " + txtC15.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor66 = " + txtC16.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor67 = " + txtC17.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor68 = " + txtC18.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor69 = " + txtC19.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor70 = " + txtC20.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor71 = " + txtC21.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor72 = " + txtC22.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor73 = " + txtC23.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor74 = " + txtC24.getText().replace(".", "").replace(",", ".") + ",\n"
                    + "valor75 = " + txtC25.getText().replace(".", "").replace(",", ".") + ",\n";

               // The three notes pass through Util.quotarStr before being placed in the statement.
               // texto3 has no trailing comma because the WHERE clause follows directly.
               sql_update += "texto1 = " + Util.quotarStr(txtCompensacao01.getText()) + ",\n"
                    + "texto2 = " + Util.quotarStr(txtCompensacao02.getText()) + ",\n"
                    + "texto3 = " + Util.quotarStr(txtCompensacao03.getText()) + " \n";
               // Same key as the existence query, so exactly the row or rows that led to this
               // branch are updated.
               sql_update += "where id_exercicio = " + Global.exercicio + "\n"
                    + "and tipo = 'D07'";
               // Logs the statement to standard output after passing it through Util.quotarStr.
               System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
               // Execution goes through acesso; this method neither returns nor checks a result.
               acesso.executarSQL(sql_update);

          } else { // Fazer um INSERT
               // Código de INSERT
               String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n"
                    + "(id_exercicio, id_exercicio_1, id_exercicio_2, tipo,"
                    + "valor1, valor2, valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14, "
                    + "valor15, valor16, valor17, valor18, valor19, valor20, valor21, valor22, valor23, valor24, valor25, valor26, valor27, "
                    + "valor28, valor29, valor30, valor31, valor32, valor33, valor34, valor35, valor36, valor37, valor38, valor39, valor40, "
                    + "valor41, valor42, valor43, valor44, valor45, valor46, valor47, valor48, valor49, valor50, valor51, valor52, valor53, "
                    + "valor54, valor55, valor56, valor57, valor58, valor59, valor60, valor61, valor62, valor63, valor64, valor65, valor66, "
                    + "valor67, valor68, valor69, valor70, valor71, valor72, valor73, valor74, valor75,"
                    + "texto1, texto2, texto3)\n"
                    + " VALUES ( \n";
               // id_exercicio, id_exercicio_1 and id_exercicio_2 all receive Global.exercicio,
               // followed by the type 'D07'. The VALUES list must stay in the same order as the 82
               // column names above: 4 keys, 75 numbers and 3 texts.
               sql_insert += Global.exercicio + ", \n" + Global.exercicio + ", \n" + Global.exercicio + ", \n"
                    + "'D07', \n";

               //Valores digitados na primeira coluna
               sql_insert += txtA01.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA02.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA03.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA04.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA05.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA06.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA07.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA08.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA09.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA10.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA11.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA12.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA13.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA14.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA15.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA16.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA17.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA18.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA19.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA20.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA21.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA22.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA23.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA24.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtA25.getText().replace(".", "").replace(",", ".") + ",\n";

               //Valores digitados na segunda coluna
               sql_insert += txtB01.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB02.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB03.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB04.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB05.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB06.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB07.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB08.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB09.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB10.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB11.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB12.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB13.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB14.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB15.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB16.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB17.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB18.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB19.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB20.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB21.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB22.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB23.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB24.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtB25.getText().replace(".", "").replace(",", ".") + ",\n";

               //Valores digitados na terceira coluna
               sql_insert += txtC01.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC02.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC03.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC04.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC05.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC06.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC07.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC08.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC09.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC10.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC11.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC12.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC13.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC14.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC15.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC16.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC17.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC18.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC19.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC20.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC21.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC22.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC23.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC24.getText().replace(".", "").replace(",", ".") + ",\n"
                    + txtC25.getText().replace(".", "").replace(",", ".") + ",\n";

               //Salvando os textos de compensação
               sql_insert += Util.quotarStr(txtCompensacao01.getText()) + ",\n"
                    + Util.quotarStr(txtCompensacao02.getText()) + ",\n"
                    + Util.quotarStr(txtCompensacao03.getText()) + ")\n";
               // Logs the statement to standard output after passing it through Util.quotarStr, as
               // the UPDATE branch does.
               System.out.println("SQL da inserção: " + Util.quotarStr(sql_insert));
               // After this insert, the next salvarValores for the same exercise finds the row and
               // takes the UPDATE branch.
               acesso.executarSQL(sql_insert);

          }
     }
}
