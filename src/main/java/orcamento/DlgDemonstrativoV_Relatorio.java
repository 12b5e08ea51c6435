/*
 * Presents a modal dialog that collects three columns of fourteen numeric values for a report and
 * lets the user choose between a consolidated print and a print limited to checked organs, then
 * launches RptDemonstrativoPpaV. The constructor builds the components, binds function keys, fills
 * the organ list from CONTABIL_ORGAO and preloads the fields from the ppa_demonstrativo_rpt row
 * for the current Global.exercicio with tipo 'D05'. On OK, ok() writes the checked organs as a
 * quoted list into the shared Global.orgao_publico and parses every field into a parameter map. It
 * then optionally writes the values back with UPDATE or INSERT, shows the report and disposes the
 * dialog.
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
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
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

import relatorio.RptDemonstrativoPpaV;

/**
 * All state lives in the Swing fields plus the shared Global values. The dialog is disposed, not
 * hidden, once the user cancels or prints, so each use needs a new instance built through the
 * Acesso constructor.
 */
public class DlgDemonstrativoV_Relatorio extends JDialog {

    /**
     * Cancel and OK buttons; their listeners call fechar() and ok(), the same methods the F5 and
     * F6 key bindings reach, so button and key behave alike.
     */
    private JButton btnCancelar;
    private JButton btnImprimir;
    /**
     * Holds radConsolida and radOrgao so that one of them is selected at a time; ok() asks this
     * group whether radOrgao's model is selected to choose between a consolidated report and an
     * organ list.
     */
    private ButtonGroup buttonGroup;
    /**
     * Column toggles: chkCol_a, chkCol_b and chkCol_c drive column indexes 0, 1 and 2 of
     * habilitarCampos and limparCampos, meaning the fields ending in a, b and c. Their visible
     * text is replaced in the constructor with the exercise minus 2, minus 3 and minus 4.
     */
    private JCheckBox chkCol_a;
    private JCheckBox chkCol_b;
    private JCheckBox chkCol_c;
    /**
     * When selected at OK time, ok() calls salvarValores, so the entered values are stored and
     * come back through carregarValores() the next time the dialog opens for the same exercise.
     */
    private JCheckBox chkManterValores;
    private JLabel jLabel2;
    private JLabel jLabel6;
    /**
     * jPanel1 is the white header, jPanel2 wraps the button bar jPanel4, pnlCorpo is the body at
     * the centre and pnlValores is the value grid inside it.
     */
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    /**
     * jSeparator5 and jSeparator2 sit between rows 05 and 06 of the grid, jSeparator6 between rows
     * 13 and 14; jSeparator1 and jSeparator4 frame pnlValores inside pnlCorpo, and jSeparator3
     * tops the button bar.
     */
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    /**
     * Header title; the constructor overwrites its initial text with the titulo argument.
     */
    private JLabel labTitulo;
    /**
     * Row labels, by the baseline groups in the layout: lblRecTotal is row 01, lblRecPrim 02,
     * lblDespTotal 03, lblDespPrim 04, lblResNom 05, lblDivPubCons 06, lbldivConsLiq 07,
     * lblRecTotal1 08, lblRecPrim1 09, lblDespTotal1 10, lblDespPrim1 11, lblResNom1 12,
     * lblDivPubCons1 13 and lbldivConsLiq1 14. Each label's text, not its name, tells what the row
     * holds.
     */
    private JLabel lblDespPrim;
    private JLabel lblDespPrim1;
    private JLabel lblDespTotal;
    private JLabel lblDespTotal1;
    private JLabel lblDivPubCons;
    private JLabel lblDivPubCons1;
    private JLabel lblInfo;
    private JLabel lblRecPrim;
    private JLabel lblRecPrim1;
    private JLabel lblRecTotal;
    private JLabel lblRecTotal1;
    private JLabel lblResNom;
    private JLabel lblResNom1;
    private JLabel lbldivConsLiq;
    private JLabel lbldivConsLiq1;
    private JPanel pnlCorpo;
    private JPanel pnlValores;
    /**
     * radConsolida starts selected; radOrgao becomes selected either by the user or by any click
     * on a list row, and only the state at OK time matters to ok().
     */
    private JRadioButton radConsolida;
    private JRadioButton radOrgao;
    /**
     * Scroll pane whose viewport receives the organ JList built in preencherOrgao; until that call
     * it shows nothing.
     */
    private JScrollPane srcOrgao;
    /**
     * The numeric fields form a grid: the two-digit number is the row (01 to 14) and the final
     * letter the column (a, b, c). Column a maps to database columns valorN, b to valorN_1 and c
     * to valorN_2. In the report map, rows 01 to 05 use keys a1–a5, b1–b5 and c1–c5, rows 06 to 13
     * use d1–d8, e1–e8 and f1–f8, and row 14 uses g1, h1 and i1.
     */
    private EddyNumericField txtAlienacaoBensImov_03a;
    private EddyNumericField txtAlienacaoBensImov_03b;
    private EddyNumericField txtAlienacaoBensImov_03c;
    private EddyNumericField txtAlienacaoBensInta_04a;
    private EddyNumericField txtAlienacaoBensInta_04b;
    private EddyNumericField txtAlienacaoBensInta_04c;
    private EddyNumericField txtAlienacaoBensMov_02a;
    private EddyNumericField txtAlienacaoBensMov_02b;
    private EddyNumericField txtAlienacaoBensMov_02c;
    private EddyNumericField txtAmortDivida_10a;
    private EddyNumericField txtAmortDivida_10b;
    private EddyNumericField txtAmortDivida_10c;
    private EddyNumericField txtAplicRecursosAlieAtivo_06a;
    private EddyNumericField txtAplicRecursosAlieAtivo_06b;
    private EddyNumericField txtAplicRecursosAlieAtivo_06c;
    private EddyNumericField txtDespCap_07a;
    private EddyNumericField txtDespCap_07b;
    private EddyNumericField txtDespCap_07c;
    private EddyNumericField txtDespCorrenRegPrev_11a;
    private EddyNumericField txtDespCorrenRegPrev_11b;
    private EddyNumericField txtDespCorrenRegPrev_11c;
    private EddyNumericField txtInversoesFinan_09a;
    private EddyNumericField txtInversoesFinan_09b;
    private EddyNumericField txtInversoesFinan_09c;
    private EddyNumericField txtInvestimento_08a;
    private EddyNumericField txtInvestimento_08b;
    private EddyNumericField txtInvestimento_08c;
    private EddyNumericField txtRecCap_01a;
    private EddyNumericField txtRecCap_01b;
    private EddyNumericField txtRecCap_01c;
    private EddyNumericField txtRegGeralPrevSoc_12a;
    private EddyNumericField txtRegGeralPrevSoc_12b;
    private EddyNumericField txtRegGeralPrevSoc_12c;
    private EddyNumericField txtRegPropPrevServ_13a;
    private EddyNumericField txtRegPropPrevServ_13b;
    private EddyNumericField txtRegPropPrevServ_13c;
    private EddyNumericField txtRendAplicFinan_05a;
    private EddyNumericField txtRendAplicFinan_05b;
    private EddyNumericField txtRendAplicFinan_05c;
    private EddyNumericField txtValor_14a;
    private EddyNumericField txtValor_14b;
    private EddyNumericField txtValor_14c;

    /**
     * Creates every component, wires the listeners and lays out three regions of the content pane:
     * the header at NORTH, the button bar at SOUTH and pnlCorpo at CENTER. It must run before
     * configurarAtalhos, preencherOrgao, limparCampos or carregarValores, since those dereference
     * the fields assigned here.
     */
    private void initComponents() {

        // Components are created first and configured afterwards; creation order has no effect on
        // placement, which the GroupLayout definitions below decide by referring to each field by
        // name.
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
        jSeparator1 = new JSeparator();
        radConsolida = new JRadioButton();
        radOrgao = new JRadioButton();
        srcOrgao = new JScrollPane();
        pnlValores = new JPanel();
        chkCol_a = new JCheckBox();
        chkCol_b = new JCheckBox();
        lblInfo = new JLabel();
        lblRecTotal = new JLabel();
        lblRecPrim = new JLabel();
        lblDespTotal = new JLabel();
        lblDespPrim = new JLabel();
        lblResNom = new JLabel();
        lblDivPubCons = new JLabel();
        lbldivConsLiq = new JLabel();
        txtRecCap_01b = new componente.EddyNumericField();
        txtRecCap_01a = new componente.EddyNumericField();
        txtAlienacaoBensMov_02a = new componente.EddyNumericField();
        txtAlienacaoBensMov_02b = new componente.EddyNumericField();
        txtAlienacaoBensImov_03a = new componente.EddyNumericField();
        txtAlienacaoBensImov_03b = new componente.EddyNumericField();
        txtAlienacaoBensInta_04a = new componente.EddyNumericField();
        txtAlienacaoBensInta_04b = new componente.EddyNumericField();
        txtRendAplicFinan_05a = new componente.EddyNumericField();
        txtRendAplicFinan_05b = new componente.EddyNumericField();
        txtAplicRecursosAlieAtivo_06a = new componente.EddyNumericField();
        txtAplicRecursosAlieAtivo_06b = new componente.EddyNumericField();
        txtDespCap_07a = new componente.EddyNumericField();
        txtDespCap_07b = new componente.EddyNumericField();
        chkManterValores = new JCheckBox();
        chkCol_c = new JCheckBox();
        txtRecCap_01c = new componente.EddyNumericField();
        txtAlienacaoBensMov_02c = new componente.EddyNumericField();
        txtAlienacaoBensImov_03c = new componente.EddyNumericField();
        txtAlienacaoBensInta_04c = new componente.EddyNumericField();
        txtRendAplicFinan_05c = new componente.EddyNumericField();
        txtAplicRecursosAlieAtivo_06c = new componente.EddyNumericField();
        txtDespCap_07c = new componente.EddyNumericField();
        lblRecTotal1 = new JLabel();
        txtInvestimento_08a = new componente.EddyNumericField();
        txtInvestimento_08b = new componente.EddyNumericField();
        txtInvestimento_08c = new componente.EddyNumericField();
        txtInversoesFinan_09c = new componente.EddyNumericField();
        txtAmortDivida_10c = new componente.EddyNumericField();
        txtDespCorrenRegPrev_11c = new componente.EddyNumericField();
        txtRegGeralPrevSoc_12c = new componente.EddyNumericField();
        txtRegPropPrevServ_13c = new componente.EddyNumericField();
        txtValor_14c = new componente.EddyNumericField();
        txtValor_14b = new componente.EddyNumericField();
        txtRegPropPrevServ_13b = new componente.EddyNumericField();
        txtRegGeralPrevSoc_12b = new componente.EddyNumericField();
        txtDespCorrenRegPrev_11b = new componente.EddyNumericField();
        txtAmortDivida_10b = new componente.EddyNumericField();
        txtInversoesFinan_09b = new componente.EddyNumericField();
        txtInversoesFinan_09a = new componente.EddyNumericField();
        txtAmortDivida_10a = new componente.EddyNumericField();
        txtDespCorrenRegPrev_11a = new componente.EddyNumericField();
        txtRegGeralPrevSoc_12a = new componente.EddyNumericField();
        txtRegPropPrevServ_13a = new componente.EddyNumericField();
        txtValor_14a = new componente.EddyNumericField();
        lbldivConsLiq1 = new JLabel();
        lblDivPubCons1 = new JLabel();
        lblResNom1 = new JLabel();
        lblDespPrim1 = new JLabel();
        lblDespTotal1 = new JLabel();
        lblRecPrim1 = new JLabel();
        jSeparator2 = new JSeparator();
        jSeparator5 = new JSeparator();
        jSeparator6 = new JSeparator();
        jSeparator4 = new JSeparator();

        // Closing with the window control disposes the dialog without going through ok(), so
        // nothing is saved and no report is shown, the same outcome as fechar().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");

        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));

        // Style 1 is Font.BOLD and 0 is Font.PLAIN; the labels and fields further down use the
        // same two codes.
        labTitulo.setFont(new Font("Dialog", 1, 14)); // NOI18N
        labTitulo.setText("IMPRIMIR");

        jLabel2.setFont(new Font("Dialog", 0, 12)); // NOI18N
        jLabel2.setText("Selecione as opções abaixo para impressão:");

        // getResource returns null when the image is not on the classpath, and ImageIcon's URL
        // constructor then throws, so the icon file must be present for the dialog to be built at
        // all.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png"))); // NOI18N

        // Header layout: title and subtitle stacked on the left, the printer icon pushed to the
        // right by a stretchable gap whose preferred width is 841 pixels.
        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 841, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
        );
        // Vertically the title and subtitle stack, while the icon spans the same height with a
        // preferred 53 pixels, aligned to the trailing edge.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(labTitulo)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel2))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 53, Short.MAX_VALUE))
                .addContainerGap())
        );

        // The header goes to NORTH, where BorderLayout keeps it at the 65-pixel preferred height
        // set above.
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        // jPanel2 only wraps jPanel4 at PAGE_END, giving the button bar a 50-pixel preferred
        // height.
        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        // Because setOpaque(false) follows, the grey background set here is not painted and the
        // parent's background shows through.
        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);

        btnCancelar.setBackground(new Color(250, 250, 250));
        btnCancelar.setFont(new Font("Dialog", 0, 12));
        // Alt+C activates the button through its mnemonic; the F5 in the label refers to the
        // separate key binding made in configurarAtalhos.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // Delegates to btnCancelarActionPerformed, which only calls fechar().
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setBackground(new Color(250, 250, 250));
        btnImprimir.setFont(new Font("Dialog", 0, 12));
        // Alt+O activates OK; F6 reaches the same ok() path through evF6.
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Ok");
        // Delegates to btnImprimirActionPerformed and from there to ok().
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));

        // Button bar layout: the separator spans the full width, and below it Cancel and OK are
        // pushed to the right edge by a gap of at least 979 pixels that grows with the window.
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(979, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1176, Short.MAX_VALUE)
        );
        // Vertically: a 10-pixel separator, a fixed 3-pixel gap, then both buttons on a shared
        // baseline with Cancel held at 25 pixels high.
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

        jPanel2.add(jPanel4, BorderLayout.PAGE_END);

        // Adds the button bar at SOUTH, below pnlCorpo.
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new Color(250, 250, 250));

        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));

        radConsolida.setBackground(new Color(255, 255, 255));
        // Both radios join the same group before one is pre-selected, so selecting radConsolida
        // here leaves radOrgao off and ok() starts in consolidated mode.
        buttonGroup.add(radConsolida);
        radConsolida.setSelected(true);
        radConsolida.setText("Impressão consolidada");
        radConsolida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        // Only radConsolida has a listener, and it clears Global.orgao_publico at once. Choosing
        // radOrgao has no immediate effect; its state is read only when ok() runs.
        radConsolida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impressão por orgão público");
        radOrgao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);

        srcOrgao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });

        // Each column check box starts selected, so all three columns start enabled; its listener
        // enables or disables the matching field column and zeroes it when unticked.
        chkCol_a.setFont(new Font("Tahoma", 1, 11));
        chkCol_a.setSelected(true);
        chkCol_a.setText("Ano-3");
        chkCol_a.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_aActionPerformed(evt);
            }
        });

        chkCol_b.setFont(new Font("Tahoma", 1, 11));
        chkCol_b.setSelected(true);
        chkCol_b.setText("Ano-2");
        chkCol_b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_bActionPerformed(evt);
            }
        });

        lblInfo.setFont(new Font("Tahoma", 1, 11));
        lblInfo.setHorizontalAlignment(SwingConstants.CENTER);
        lblInfo.setText("Usar dados Externos (abaixo):");

        lblRecTotal.setFont(new Font("Tahoma", 1, 11));
        lblRecTotal.setText("RECEITAS DE CAPITAL - ALIENAÇÃO DE ATIVOS (I)");

        lblRecPrim.setFont(new Font("Tahoma", 1, 11));
        lblRecPrim.setText("Alienação de Bens Móveis");

        lblDespTotal.setFont(new Font("Tahoma", 1, 11));
        lblDespTotal.setText("Alienação de Bens Imóveis");

        lblDespPrim.setFont(new Font("Tahoma", 1, 11));
        lblDespPrim.setText("Alienação de Bens Intangíveis");

        lblResNom.setFont(new Font("Tahoma", 1, 11));
        lblResNom.setText("Rendimentos de Aplicações Financeiras");

        lblDivPubCons.setFont(new Font("Tahoma", 1, 11));
        lblDivPubCons.setText("APLICAÇÃO DOS RECURSOS DA ALIENAÇÃO DE ATIVOS (II)");

        lbldivConsLiq.setFont(new Font("Tahoma", 1, 11));
        lbldivConsLiq.setText("DESPESAS DE CAPITAL");

        // Every numeric field gets an 11-point plain SansSerif font and an empty component name;
        // the same two settings repeat for each field below.
        txtRecCap_01b.setFont(new Font("SansSerif", 0, 11));
        txtRecCap_01b.setName("");

        txtRecCap_01a.setFont(new Font("SansSerif", 0, 11));
        txtRecCap_01a.setName("");

        txtAlienacaoBensMov_02a.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensMov_02a.setName("");

        txtAlienacaoBensMov_02b.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensMov_02b.setName("");

        txtAlienacaoBensImov_03a.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensImov_03a.setName("");

        txtAlienacaoBensImov_03b.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensImov_03b.setName("");

        txtAlienacaoBensInta_04a.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensInta_04a.setName("");

        txtAlienacaoBensInta_04b.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensInta_04b.setName("");

        txtRendAplicFinan_05a.setFont(new Font("SansSerif", 0, 11));
        txtRendAplicFinan_05a.setName("");

        txtRendAplicFinan_05b.setFont(new Font("SansSerif", 0, 11));
        txtRendAplicFinan_05b.setName("");

        txtAplicRecursosAlieAtivo_06a.setFont(new Font("SansSerif", 0, 11));
        txtAplicRecursosAlieAtivo_06a.setName("");

        txtAplicRecursosAlieAtivo_06b.setFont(new Font("SansSerif", 0, 11));
        txtAplicRecursosAlieAtivo_06b.setName("");

        txtDespCap_07a.setFont(new Font("SansSerif", 0, 11));
        txtDespCap_07a.setName("");

        txtDespCap_07b.setFont(new Font("SansSerif", 0, 11));
        txtDespCap_07b.setName("");

        // Starts selected, so a plain OK saves the values unless the user unticks it first.
        chkManterValores.setFont(new Font("Tahoma", 1, 11));
        chkManterValores.setSelected(true);
        chkManterValores.setText("Manter Valores para próxima impressão");

        chkCol_c.setFont(new Font("Tahoma", 1, 11));
        chkCol_c.setSelected(true);
        chkCol_c.setText("Ano-1");
        // Routes to chkCol_cActionPerformed, which works on column index 2, the fields ending in
        // c.
        chkCol_c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_cActionPerformed(evt);
            }
        });

        txtRecCap_01c.setFont(new Font("SansSerif", 0, 11));
        txtRecCap_01c.setName("");

        txtAlienacaoBensMov_02c.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensMov_02c.setName("");

        txtAlienacaoBensImov_03c.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensImov_03c.setName("");

        txtAlienacaoBensInta_04c.setFont(new Font("SansSerif", 0, 11));
        txtAlienacaoBensInta_04c.setName("");

        txtRendAplicFinan_05c.setFont(new Font("SansSerif", 0, 11));
        txtRendAplicFinan_05c.setName("");

        txtAplicRecursosAlieAtivo_06c.setFont(new Font("SansSerif", 0, 11));
        txtAplicRecursosAlieAtivo_06c.setName("");

        txtDespCap_07c.setFont(new Font("SansSerif", 0, 11));
        txtDespCap_07c.setName("");

        lblRecTotal1.setFont(new Font("Tahoma", 1, 11));
        lblRecTotal1.setText("Investimentos");

        txtInvestimento_08a.setFont(new Font("SansSerif", 0, 11));
        txtInvestimento_08a.setName("");

        txtInvestimento_08b.setFont(new Font("SansSerif", 0, 11));
        txtInvestimento_08b.setName("");

        txtInvestimento_08c.setFont(new Font("SansSerif", 0, 11));
        txtInvestimento_08c.setName("");

        txtInversoesFinan_09c.setFont(new Font("SansSerif", 0, 11));
        txtInversoesFinan_09c.setName("");

        txtAmortDivida_10c.setFont(new Font("SansSerif", 0, 11));
        txtAmortDivida_10c.setName("");

        txtDespCorrenRegPrev_11c.setFont(new Font("SansSerif", 0, 11));
        txtDespCorrenRegPrev_11c.setName("");

        txtRegGeralPrevSoc_12c.setFont(new Font("SansSerif", 0, 11));
        txtRegGeralPrevSoc_12c.setName("");

        txtRegPropPrevServ_13c.setFont(new Font("SansSerif", 0, 11));
        txtRegPropPrevServ_13c.setName("");

        txtValor_14c.setFont(new Font("SansSerif", 0, 11));
        txtValor_14c.setName("");

        txtValor_14b.setFont(new Font("SansSerif", 0, 11));
        txtValor_14b.setName("");

        txtRegPropPrevServ_13b.setFont(new Font("SansSerif", 0, 11));
        txtRegPropPrevServ_13b.setName("");

        txtRegGeralPrevSoc_12b.setFont(new Font("SansSerif", 0, 11));
        txtRegGeralPrevSoc_12b.setName("");

        txtDespCorrenRegPrev_11b.setFont(new Font("SansSerif", 0, 11));
        txtDespCorrenRegPrev_11b.setName("");

        txtAmortDivida_10b.setFont(new Font("SansSerif", 0, 11));
        txtAmortDivida_10b.setName("");

        txtInversoesFinan_09b.setFont(new Font("SansSerif", 0, 11));
        txtInversoesFinan_09b.setName("");

        txtInversoesFinan_09a.setFont(new Font("SansSerif", 0, 11));
        txtInversoesFinan_09a.setName("");

        txtAmortDivida_10a.setFont(new Font("SansSerif", 0, 11));
        txtAmortDivida_10a.setName("");

        txtDespCorrenRegPrev_11a.setFont(new Font("SansSerif", 0, 11));
        txtDespCorrenRegPrev_11a.setName("");

        txtRegGeralPrevSoc_12a.setFont(new Font("SansSerif", 0, 11));
        txtRegGeralPrevSoc_12a.setName("");

        txtRegPropPrevServ_13a.setFont(new Font("SansSerif", 0, 11));
        txtRegPropPrevServ_13a.setName("");

        txtValor_14a.setFont(new Font("SansSerif", 0, 11));
        txtValor_14a.setName("");

        lbldivConsLiq1.setFont(new Font("Tahoma", 1, 11));
        lbldivConsLiq1.setText("VALOR (III)");

        lblDivPubCons1.setFont(new Font("Tahoma", 1, 11));
        lblDivPubCons1.setText("Regime Próprio de Previdência dos Servidores");

        lblResNom1.setFont(new Font("Tahoma", 1, 11));
        lblResNom1.setText("Regime Geral de Previdência Social");

        lblDespPrim1.setFont(new Font("Tahoma", 1, 11));
        lblDespPrim1.setText("DESPESAS CORRENTES DOS REGIMES DE PREVIDÊNCIA");

        lblDespTotal1.setFont(new Font("Tahoma", 1, 11));
        lblDespTotal1.setText("Amortização da Dívida");

        lblRecPrim1.setFont(new Font("Tahoma", 1, 11));
        lblRecPrim1.setText("Inversões Financeiras");

        // Value grid layout. Each row places a label on the left and three fields for columns a, b
        // and c, about 234 to 237 pixels wide with 18- to 21-pixel gaps. The three column check
        // boxes share parallel groups with the row 01 fields, so each sits above its column. A
        // fixed 329-pixel trailing gap closes the horizontal sequence, and chkManterValores has a
        // row of its own.
        org.jdesktop.layout.GroupLayout pnlValoresLayout = new org.jdesktop.layout.GroupLayout(pnlValores);
        pnlValores.setLayout(pnlValoresLayout);
        pnlValoresLayout.setHorizontalGroup(
            pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(chkManterValores)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(0, 0, Short.MAX_VALUE)
                                .add(lblResNom1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 363, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(6, 6, 6))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .addContainerGap()
                                .add(lblDivPubCons1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 363, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtRegPropPrevServ_13a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtRegPropPrevServ_13b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtRegPropPrevServ_13c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtRegGeralPrevSoc_12a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtRegGeralPrevSoc_12b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtRegGeralPrevSoc_12c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                    .add(org.jdesktop.layout.GroupLayout.LEADING, pnlValoresLayout.createSequentialGroup()
                        .add(jSeparator5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 950, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(lblInfo, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jSeparator6)
                            .add(jSeparator2)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                                        .add(0, 0, Short.MAX_VALUE)
                                        .add(lblDespTotal1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 360, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(lblRecPrim1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 360, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(lbldivConsLiq, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 363, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(lblRecTotal1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 360, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(0, 0, Short.MAX_VALUE)))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(txtInvestimento_08a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtInvestimento_08b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtInvestimento_08c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(pnlValoresLayout.createSequentialGroup()
                                            .add(txtAmortDivida_10a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(18, 18, 18)
                                            .add(txtAmortDivida_10b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(18, 18, 18)
                                            .add(txtAmortDivida_10c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                                            .add(txtInversoesFinan_09a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(18, 18, 18)
                                            .add(txtInversoesFinan_09b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(18, 18, 18)
                                            .add(txtInversoesFinan_09c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(3, 3, 3)
                                        .add(txtDespCap_07a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(21, 21, 21)
                                        .add(txtDespCap_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtDespCap_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(lblDivPubCons)
                                .add(12, 12, 12)
                                .add(txtAplicRecursosAlieAtivo_06a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtAplicRecursosAlieAtivo_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtAplicRecursosAlieAtivo_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(lblRecPrim, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtAlienacaoBensMov_02a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(21, 21, 21)
                                .add(txtAlienacaoBensMov_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtAlienacaoBensMov_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                                    .add(lblDespTotal, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(lblDespPrim, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(lblResNom, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(6, 6, 6)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(txtAlienacaoBensInta_04a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(21, 21, 21)
                                        .add(txtAlienacaoBensInta_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtAlienacaoBensInta_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(txtAlienacaoBensImov_03a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(21, 21, 21)
                                        .add(txtAlienacaoBensImov_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtAlienacaoBensImov_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(txtRendAplicFinan_05a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(21, 21, 21)
                                        .add(txtRendAplicFinan_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtRendAplicFinan_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(lblDespPrim1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 357, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(txtDespCorrenRegPrev_11a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtDespCorrenRegPrev_11b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtDespCorrenRegPrev_11c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(lbldivConsLiq1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtValor_14a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtValor_14b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 237, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtValor_14c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(lblRecTotal, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(txtRecCap_01a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(chkCol_a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 175, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(21, 21, 21)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(txtRecCap_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 234, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(chkCol_b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 182, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 183, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecCap_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 235, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))))
                .add(329, 329, 329))
        );
        // Vertical order, top to bottom: lblInfo, the check box row, rows 01 to 05, the two
        // separators, rows 06 to 13, jSeparator6, row 14 and finally chkManterValores after a
        // stretchable gap. Each field is fixed at 29 pixels high and shares a baseline with its
        // row label.
        pnlValoresLayout.setVerticalGroup(
            pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .add(6, 6, 6)
                .add(lblInfo)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(chkCol_b)
                    .add(chkCol_c)
                    .add(chkCol_a))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtRecCap_01a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblRecTotal))
                    .add(txtRecCap_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtRecCap_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtAlienacaoBensMov_02a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblRecPrim))
                    .add(txtAlienacaoBensMov_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtAlienacaoBensMov_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtAlienacaoBensImov_03a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblDespTotal))
                    .add(txtAlienacaoBensImov_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtAlienacaoBensImov_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtAlienacaoBensInta_04a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblDespPrim))
                    .add(txtAlienacaoBensInta_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtAlienacaoBensInta_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtRendAplicFinan_05a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblResNom))
                    .add(txtRendAplicFinan_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtRendAplicFinan_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                    .add(jSeparator5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 3, Short.MAX_VALUE)
                    .add(jSeparator2))
                .add(3, 3, 3)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtAplicRecursosAlieAtivo_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtAplicRecursosAlieAtivo_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtAplicRecursosAlieAtivo_06a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(lblDivPubCons))
                .add(8, 8, 8)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtDespCap_07a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lbldivConsLiq))
                    .add(txtDespCap_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtDespCap_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(7, 7, 7)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtInvestimento_08a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblRecTotal1))
                    .add(txtInvestimento_08b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtInvestimento_08c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(13, 13, 13)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtInversoesFinan_09a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblRecPrim1))
                    .add(txtInversoesFinan_09b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtInversoesFinan_09c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtAmortDivida_10a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblDespTotal1))
                    .add(txtAmortDivida_10b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtAmortDivida_10c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtDespCorrenRegPrev_11a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblDespPrim1))
                    .add(txtDespCorrenRegPrev_11b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtDespCorrenRegPrev_11c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtRegGeralPrevSoc_12a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblResNom1))
                    .add(txtRegGeralPrevSoc_12b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtRegGeralPrevSoc_12c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtRegPropPrevServ_13a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lblDivPubCons1))
                    .add(txtRegPropPrevServ_13b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtRegPropPrevServ_13c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(txtValor_14a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(lbldivConsLiq1))
                    .add(txtValor_14b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtValor_14c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(chkManterValores)
                .addContainerGap())
        );

        // Body layout: pnlValores at a fixed 1142-pixel width beside a stretchable left separator,
        // then a full-width separator, then the two radios next to the 470 by 84 pixel scroll pane
        // that holds the organ list.
        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlValores, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1142, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator4))
                .addContainerGap())
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radConsolida, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radOrgao))
                .add(18, 18, 18)
                .add(srcOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 470, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .addContainerGap()
                        .add(pnlValores, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(radConsolida)
                        .add(18, 18, 18)
                        .add(radOrgao))
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(srcOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 84, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .addContainerGap(13, Short.MAX_VALUE))
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack() sizes the dialog from the preferred sizes above; it comes last so that every
        // panel is already in the content pane.
        pack();
    }

    /**
     * Cancel touches neither the database nor Global.orgao_publico; it only disposes the dialog.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    private void btnImprimirActionPerformed(ActionEvent evt) {
        ok();
    }

    private void srcOrgaoFocusGained(FocusEvent evt) {
    }

    /**
     * Clears the shared organ filter as soon as consolidated mode is chosen; ok() clears it again
     * on its else branch, so the value at print time depends only on which radio is selected then.
     */
    private void radConsolidaActionPerformed(ActionEvent evt) {
        Global.orgao_publico = "";
    }

    /**
     * Unticking column b (index 1) disables its fourteen fields and then zeroes them; ticking it
     * again only re-enables them, so earlier values are not restored. The zeros still reach the
     * report and, when saving is on, the database, because ok() reads every field whatever the
     * check boxes say.
     */
    private void chkCol_bActionPerformed(ActionEvent evt) {
        habilitarCampos(1, chkCol_b.isSelected());
        if (!chkCol_b.isSelected()) {
            limparCampos(1);
        }
    }

    /**
     * Same as for column b, with index 0 and the fields ending in a.
     */
    private void chkCol_aActionPerformed(ActionEvent evt) {
        habilitarCampos(0, chkCol_a.isSelected());
        if (!chkCol_a.isSelected()) {
            limparCampos(0);
        }
    }

    /**
     * Same pattern for index 2, the fields ending in c.
     */
    private void chkCol_cActionPerformed(ActionEvent evt) {
        habilitarCampos(2, chkCol_c.isSelected());
        if (!chkCol_c.isSelected()) {
            limparCampos(2);
        }
    }

    /**
     * Wraps each element in a CheckableItem carrying its toString() text, unchecked by default. An
     * item is pre-checked when its first eight characters equal Global.Orgao.id passed through
     * Util.mascarar with the mask "##.##.##", the same call preencherOrgao uses to start each
     * CampoValor label. Pre-checking does not select radOrgao, so the dialog still opens in
     * consolidated mode. Every element's text needs at least eight characters, otherwise substring
     * throws StringIndexOutOfBoundsException.
     */
    private CheckableItem[] createData(Object[] strs) {
        int n = strs.length;
        CheckableItem[] items = new CheckableItem[n];
        for (int i = 0; i < n; i++) {
            items[i] = new CheckableItem(strs[i].toString());
            // Example: if the masked id is "01.02.03", an element whose text begins "01.02.03 " is
            // pre-checked and all others stay unchecked.
            if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))) {
                items[i].setSelected(true);
            }
        }
        return items;
    }

    /**
     * Pairs a display string with a check flag kept apart from the JList selection model, so
     * several rows can be checked although the list allows one selection. The renderer reads the
     * flag, the mouse listener toggles it and ok() collects the checked ones.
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
     * Renders every row with this one JCheckBox instance: each call resets enabled state, check
     * mark, font and text from the row's CheckableItem and returns itself. The isSelected and
     * hasFocus arguments from the JList are not used, so a row looks checked or unchecked only
     * according to its CheckableItem.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer {

        public CheckListRenderer() {
            // Colours come from the look-and-feel defaults under the List.textBackground and
            // List.textForeground keys and are set once here, not per row.
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }

        @Override
        public Component getListCellRendererComponent(JList list, Object value,
                int index, boolean isSelected, boolean hasFocus) {
            setEnabled(list.isEnabled());
            // The cast requires every list element to be a CheckableItem, which createData
            // provides for the list built in preencherOrgao.
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());
            return this;
        }
    }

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
     * Bound to F5 in configurarAtalhos; same effect as the Cancel button.
     */
    private class EventoF5 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    /**
     * Bound to F6; follows the same ok() path as the OK button.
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
     * ENTER moves focus to the next component, letting the user step through the fields;
     * getFocusOwner() here is the enclosing dialog's method. When the focus owner's class is
     * exactly JButton the key transfers nothing. The test compares exact classes, so a JButton
     * subclass still passes focus on.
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
    /**
     * The action objects come from field initializers, which run inside the delegated (Frame,
     * boolean) constructor right after super(); they already exist when the Acesso constructor
     * later calls configurarAtalhos.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * Database access object, assigned in the Acesso constructor before preencherOrgao; every
     * query, both saves and the report use it.
     */
    Acesso acesso;

    /**
     * Binds F3, F4, F5, F6, F12 and ENTER on pnlCorpo with WHEN_IN_FOCUSED_WINDOW, so each key
     * fires whichever component inside the dialog has focus. Each key is tied to a string name in
     * the input map and the same name to an action in the action map; both names must match for a
     * key to reach its action.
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
     * Model of the organ list, stored by preencherOrgao and walked by ok(); it is null until
     * preencherOrgao has run.
     */
    ListModel model;
    int anoRef = Global.exercicio + 1;
    String tipoValorAtual = "";

    /**
     * Only creates the modal dialog; it builds no components. The Acesso constructor calls it
     * first and then does all setup.
     */
    public DlgDemonstrativoV_Relatorio(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Setup order matters: components must exist before shortcuts are bound or any field is
     * touched, acesso must be set before preencherOrgao queries the database, and the fields are
     * zeroed before carregarValores so that every field still holds zero when no saved row exists.
     */
    public DlgDemonstrativoV_Relatorio(Acesso acesso, String titulo) {
        this(null, true);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        preencherOrgao();
        Global.pode_imprimir = false;
        // Replaces the header's default "IMPRIMIR" text with the caller's title.
        labTitulo.setText(titulo);
        // Resets the shared organ filter to match the consolidated radio selected by default.
        Global.orgao_publico = "";
        limparCampos(0);
        limparCampos(1);
        limparCampos(2);
        // For an exercise E the column labels read E-2, E-3 and E-4 for a, b and c, the same
        // offsets carregarValores(Map) sends as ano1, ano2 and ano3.
        chkCol_a.setText(Global.exercicio - 2 + "");
        chkCol_b.setText(Global.exercicio - 3 + "");
        chkCol_c.setText(Global.exercicio - 4 + "");
        carregarValores();
    }

    /**
     * Disposes the dialog; Cancel, F5, the window control and the end of ok() all lead here.
     */
    private void fechar() {
        dispose();
    }

    /**
     * Fills the organ list from CONTABIL_ORGAO ordered by ID_ORGAO. Each row becomes a CampoValor
     * built from the masked id, a space and the name, with the raw id as second argument. The
     * array is sized from getRowCount() before iterating, so that count must match the rows next()
     * returns.
     */
    private void preencherOrgao() {
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        EddyDataSource.Query qry = acesso.newQuery(sql);

        Object[] orgao = new Object[qry.getRowCount()];

        int i = 0;
        while (qry.next()) {
            // Column 1 is ID_ORGAO and column 2 is NOME, in the order of the SELECT list.
            orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " " + qry.getString(2), qry.getString(1));
            i++;
        }

        // createData turns the CampoValor array into CheckableItems, pre-checking the organ that
        // matches Global.Orgao.id.
        final JList lstOrgao = new JList(createData(orgao));

        lstOrgao.setFont(new Font("Dialog", 0, 11));
        lstOrgao.setCellRenderer(new CheckListRenderer());
        // Single selection governs only the JList highlight; the check marks live in the
        // CheckableItems, so any number of organs can be checked.
        lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));

        // A click toggles the check mark of the row under the pointer instead of relying on list
        // selection.
        lstOrgao.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent e) {
                // Clicks that fall outside every row, including on an empty list, are ignored.
                int index = lstOrgao.locationToIndex(e.getPoint());
                if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
                CheckableItem item =
                        (CheckableItem) lstOrgao.getModel().getElementAt(index);
                // Toggles the flag on the model's own CheckableItem, the same object ok() later
                // reads through model.
                item.setSelected(!item.isSelected());
                Rectangle rect = lstOrgao.getCellBounds(index, index);
                // Only that cell is repainted, since the renderer reads the flag at paint time.
                lstOrgao.repaint(rect);
                // Any toggle, including one that unchecks the last organ, switches to organ mode;
                // with nothing checked, ok() then produces an empty Global.orgao_publico, the same
                // value consolidated mode sends.
                radOrgao.setSelected(true);
            }
        });

        // Keeps the model so ok() can walk the items without the JList, which is local to this
        // method.
        model = lstOrgao.getModel();

        // Places the list into the scroll pane created in initComponents.
        srcOrgao.setViewportView(lstOrgao);
    }

    /**
     * Runs the print: sets Global.orgao_publico from the radio and the checked organs, builds the
     * parameter map, saves if chkManterValores is selected, opens the report and disposes the
     * dialog. A field that fails to parse throws out of carregarValores(Map) before anything is
     * saved or shown, and the dialog stays open.
     */
    private void ok() {
        // Asks the group which radio's model is selected; true means organ mode.
        if (buttonGroup.isSelected(radOrgao.getModel())) {
            Global.orgao_publico = "";
            // Walks the whole model, which holds one CheckableItem per CONTABIL_ORGAO row in
            // ID_ORGAO order, so the quoted list comes out in that order.
            int n = model.getSize();

            for (int i = 0; i < n; i++) {
                CheckableItem item = (CheckableItem) model.getElementAt(i);

                // Only checked items count; unchecked rows add nothing.
                if (item.isSelected()) {
                    // Each checked organ contributes its first two characters followed by "0000",
                    // wrapped in single quotes and ending in a comma. For example, an item whose
                    // text starts "01.02.03 ..." adds '010000', to the list. Global.orgao_publico
                    // is cleared before the loop, so each call builds the list from an empty
                    // value.
                    Global.orgao_publico = Global.orgao_publico + "'" + item.toString().substring(0, 2) + "0000',";
                }
            }

            // remove a vírgula final da lista de órgãos
            if (!Global.orgao_publico.isEmpty()) {
                // Example: two checked organs give '010000','020000', which ends as
                // '010000','020000' with no trailing comma. The isEmpty test keeps substring from
                // getting a negative end index when no organ is checked.
                Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
            }

            // Prints the final organ list to standard output.
            System.out.println(Global.orgao_publico);
        } else {
            // Consolidated mode hands the report an empty organ list.
            Global.orgao_publico = "";
        }


        // Raw HashMap that collects String year entries and Double values and is passed to the
        // report constructor.
        Map parametros = new HashMap<>();

        // Parsing comes before saving, so a bad field stops ok() before the database is touched.
        carregarValores(parametros);

        // Saving happens before the report is created, so values are stored even if building or
        // showing the report fails afterwards.
        if (chkManterValores.isSelected()) {
            salvarValores();
        }

        // The report receives the same Acesso, the organ list (empty in consolidated mode) and the
        // parameter map.
        RptDemonstrativoPpaV r = new RptDemonstrativoPpaV(acesso, Global.orgao_publico, true, parametros);
        r.exibirRelatorio();

        // Disposal follows once exibirRelatorio returns.
        fechar();
    }

    /**
     * Converts each field from Brazilian formatting by removing thousands dots and turning the
     * decimal comma into a point. For example, "1.234,56" becomes "1234.56" and then 1234.56.
     * Non-numeric text makes Double.parseDouble throw, which aborts ok().
     */
    private void carregarValores(Map parametros) {
        if (!chkCol_a.isSelected()) {
        }

        // Year labels travel as strings; ano1, ano2 and ano3 match the texts the constructor gives
        // chkCol_a, chkCol_b and chkCol_c.
        parametros.put("ano1", Global.exercicio - 2 + "");
        parametros.put("ano2", Global.exercicio - 3 + "");
        parametros.put("ano3", Global.exercicio - 4 + "");
        // Rows 01 to 05 of columns a, b and c become keys a1–a5, b1–b5 and c1–c5. Every field is
        // read here, including those of an unticked column, so each must hold text that parses.
        parametros.put("a1", Double.parseDouble(txtRecCap_01a.getText().replace(".", "").replace(",", ".")));
        parametros.put("a2", Double.parseDouble(txtAlienacaoBensMov_02a.getText().replace(".", "").replace(",", ".")));
        parametros.put("a3", Double.parseDouble(txtAlienacaoBensImov_03a.getText().replace(".", "").replace(",", ".")));
        parametros.put("a4", Double.parseDouble(txtAlienacaoBensInta_04a.getText().replace(".", "").replace(",", ".")));
        parametros.put("a5", Double.parseDouble(txtRendAplicFinan_05a.getText().replace(".", "").replace(",", ".")));
        parametros.put("b1", Double.parseDouble(txtRecCap_01b.getText().replace(".", "").replace(",", ".")));
        parametros.put("b2", Double.parseDouble(txtAlienacaoBensMov_02b.getText().replace(".", "").replace(",", ".")));
        parametros.put("b3", Double.parseDouble(txtAlienacaoBensImov_03b.getText().replace(".", "").replace(",", ".")));
        parametros.put("b4", Double.parseDouble(txtAlienacaoBensInta_04b.getText().replace(".", "").replace(",", ".")));
        parametros.put("b5", Double.parseDouble(txtRendAplicFinan_05b.getText().replace(".", "").replace(",", ".")));
        parametros.put("c1", Double.parseDouble(txtRecCap_01c.getText().replace(".", "").replace(",", ".")));
        parametros.put("c2", Double.parseDouble(txtAlienacaoBensMov_02c.getText().replace(".", "").replace(",", ".")));
        parametros.put("c3", Double.parseDouble(txtAlienacaoBensImov_03c.getText().replace(".", "").replace(",", ".")));
        parametros.put("c4", Double.parseDouble(txtAlienacaoBensInta_04c.getText().replace(".", "").replace(",", ".")));
        parametros.put("c5", Double.parseDouble(txtRendAplicFinan_05c.getText().replace(".", "").replace(",", ".")));
        // Rows 06 to 13 switch letters: column a becomes d1–d8, b becomes e1–e8 and c becomes
        // f1–f8.
        parametros.put("d1", Double.parseDouble(txtAplicRecursosAlieAtivo_06a.getText().replace(".", "").replace(",", ".")));
        parametros.put("d2", Double.parseDouble(txtDespCap_07a.getText().replace(".", "").replace(",", ".")));
        parametros.put("d3", Double.parseDouble(txtInvestimento_08a.getText().replace(".", "").replace(",", ".")));
        parametros.put("d4", Double.parseDouble(txtInversoesFinan_09a.getText().replace(".", "").replace(",", ".")));
        parametros.put("d5", Double.parseDouble(txtAmortDivida_10a.getText().replace(".", "").replace(",", ".")));
        parametros.put("d6", Double.parseDouble(txtDespCorrenRegPrev_11a.getText().replace(".", "").replace(",", ".")));
        parametros.put("d7", Double.parseDouble(txtRegGeralPrevSoc_12a.getText().replace(".", "").replace(",", ".")));
        parametros.put("d8", Double.parseDouble(txtRegPropPrevServ_13a.getText().replace(".", "").replace(",", ".")));
        parametros.put("e1", Double.parseDouble(txtAplicRecursosAlieAtivo_06b.getText().replace(".", "").replace(",", ".")));
        parametros.put("e2", Double.parseDouble(txtDespCap_07b.getText().replace(".", "").replace(",", ".")));
        parametros.put("e3", Double.parseDouble(txtInvestimento_08b.getText().replace(".", "").replace(",", ".")));
        parametros.put("e4", Double.parseDouble(txtInversoesFinan_09b.getText().replace(".", "").replace(",", ".")));
        parametros.put("e5", Double.parseDouble(txtAmortDivida_10b.getText().replace(".", "").replace(",", ".")));
        parametros.put("e6", Double.parseDouble(txtDespCorrenRegPrev_11b.getText().replace(".", "").replace(",", ".")));
        parametros.put("e7", Double.parseDouble(txtRegGeralPrevSoc_12b.getText().replace(".", "").replace(",", ".")));
        parametros.put("e8", Double.parseDouble(txtRegPropPrevServ_13b.getText().replace(".", "").replace(",", ".")));
        parametros.put("f1", Double.parseDouble(txtAplicRecursosAlieAtivo_06c.getText().replace(".", "").replace(",", ".")));
        parametros.put("f2", Double.parseDouble(txtDespCap_07c.getText().replace(".", "").replace(",", ".")));
        parametros.put("f3", Double.parseDouble(txtInvestimento_08c.getText().replace(".", "").replace(",", ".")));
        parametros.put("f4", Double.parseDouble(txtInversoesFinan_09c.getText().replace(".", "").replace(",", ".")));
        parametros.put("f5", Double.parseDouble(txtAmortDivida_10c.getText().replace(".", "").replace(",", ".")));
        parametros.put("f6", Double.parseDouble(txtDespCorrenRegPrev_11c.getText().replace(".", "").replace(",", ".")));
        parametros.put("f7", Double.parseDouble(txtRegGeralPrevSoc_12c.getText().replace(".", "").replace(",", ".")));
        parametros.put("f8", Double.parseDouble(txtRegPropPrevServ_13c.getText().replace(".", "").replace(",", ".")));
        // Row 14 gets one key per column: g1 for a, h1 for b and i1 for c.
        parametros.put("g1", Double.parseDouble(txtValor_14a.getText().replace(".", "").replace(",", ".")));
        parametros.put("h1", Double.parseDouble(txtValor_14b.getText().replace(".", "").replace(",", ".")));
        parametros.put("i1", Double.parseDouble(txtValor_14c.getText().replace(".", "").replace(",", ".")));
    }

    /**
     * Sets all fourteen fields of one column to 0L: index 0 picks the fields ending in a, 1 those
     * ending in b, 2 those ending in c, and any other value does nothing. The constructor zeroes
     * all three columns before loading, so fields keep zero when no saved row exists.
     */
    private void limparCampos(int opc) {
        switch (opc) {
            case 0:
                txtRecCap_01a.setValue(0L);
                txtAlienacaoBensMov_02a.setValue(0L);
                txtAlienacaoBensImov_03a.setValue(0L);
                txtAlienacaoBensInta_04a.setValue(0L);
                txtRendAplicFinan_05a.setValue(0L);

                txtAplicRecursosAlieAtivo_06a.setValue(0L);
                txtDespCap_07a.setValue(0L);
                txtInvestimento_08a.setValue(0L);
                txtInversoesFinan_09a.setValue(0L);
                txtAmortDivida_10a.setValue(0L);
                txtDespCorrenRegPrev_11a.setValue(0L);
                txtRegGeralPrevSoc_12a.setValue(0L);
                txtRegPropPrevServ_13a.setValue(0L);

                txtValor_14a.setValue(0L);
                break;
            case 1:
                txtRecCap_01b.setValue(0L);
                txtAlienacaoBensMov_02b.setValue(0L);
                txtAlienacaoBensImov_03b.setValue(0L);
                txtAlienacaoBensInta_04b.setValue(0L);
                txtRendAplicFinan_05b.setValue(0L);

                txtAplicRecursosAlieAtivo_06b.setValue(0L);
                txtDespCap_07b.setValue(0L);
                txtInvestimento_08b.setValue(0L);
                txtInversoesFinan_09b.setValue(0L);
                txtAmortDivida_10b.setValue(0L);
                txtDespCorrenRegPrev_11b.setValue(0L);
                txtRegGeralPrevSoc_12b.setValue(0L);
                txtRegPropPrevServ_13b.setValue(0L);

                txtValor_14b.setValue(0L);
                break;
            case 2:
                txtRecCap_01c.setValue(0L);
                txtAlienacaoBensMov_02c.setValue(0L);
                txtAlienacaoBensImov_03c.setValue(0L);
                txtAlienacaoBensInta_04c.setValue(0L);
                txtRendAplicFinan_05c.setValue(0L);

                txtAplicRecursosAlieAtivo_06c.setValue(0L);
                txtDespCap_07c.setValue(0L);
                txtInvestimento_08c.setValue(0L);
                txtInversoesFinan_09c.setValue(0L);
                txtAmortDivida_10c.setValue(0L);
                txtDespCorrenRegPrev_11c.setValue(0L);
                txtRegGeralPrevSoc_12c.setValue(0L);
                txtRegPropPrevServ_13c.setValue(0L);

                txtValor_14c.setValue(0L);
                break;
            default:
                break;

        }
    }

    /**
     * Enables or disables the fourteen fields of one column, indexed as in limparCampos; values
     * are left as they are.
     */
    private void habilitarCampos(int opc, boolean habilitar) {
        switch (opc) {
            case 0:
                txtRecCap_01a.setEnabled(habilitar);
                txtAlienacaoBensMov_02a.setEnabled(habilitar);
                txtAlienacaoBensImov_03a.setEnabled(habilitar);
                txtAlienacaoBensInta_04a.setEnabled(habilitar);
                txtRendAplicFinan_05a.setEnabled(habilitar);

                txtAplicRecursosAlieAtivo_06a.setEnabled(habilitar);
                txtDespCap_07a.setEnabled(habilitar);
                txtInvestimento_08a.setEnabled(habilitar);
                txtInversoesFinan_09a.setEnabled(habilitar);
                txtAmortDivida_10a.setEnabled(habilitar);
                txtDespCorrenRegPrev_11a.setEnabled(habilitar);
                txtRegGeralPrevSoc_12a.setEnabled(habilitar);
                txtRegPropPrevServ_13a.setEnabled(habilitar);

                txtValor_14a.setEnabled(habilitar);
                break;
            case 1:
                txtRecCap_01b.setEnabled(habilitar);
                txtAlienacaoBensMov_02b.setEnabled(habilitar);
                txtAlienacaoBensImov_03b.setEnabled(habilitar);
                txtAlienacaoBensInta_04b.setEnabled(habilitar);
                txtRendAplicFinan_05b.setEnabled(habilitar);

                txtAplicRecursosAlieAtivo_06b.setEnabled(habilitar);
                txtDespCap_07b.setEnabled(habilitar);
                txtInvestimento_08b.setEnabled(habilitar);
                txtInversoesFinan_09b.setEnabled(habilitar);
                txtAmortDivida_10b.setEnabled(habilitar);
                txtDespCorrenRegPrev_11b.setEnabled(habilitar);
                txtRegGeralPrevSoc_12b.setEnabled(habilitar);
                txtRegPropPrevServ_13b.setEnabled(habilitar);

                txtValor_14b.setEnabled(habilitar);
                break;
            case 2:
                txtRecCap_01c.setEnabled(habilitar);
                txtAlienacaoBensMov_02c.setEnabled(habilitar);
                txtAlienacaoBensImov_03c.setEnabled(habilitar);
                txtAlienacaoBensInta_04c.setEnabled(habilitar);
                txtRendAplicFinan_05c.setEnabled(habilitar);

                txtAplicRecursosAlieAtivo_06c.setEnabled(habilitar);
                txtDespCap_07c.setEnabled(habilitar);
                txtInvestimento_08c.setEnabled(habilitar);
                txtInversoesFinan_09c.setEnabled(habilitar);
                txtAmortDivida_10c.setEnabled(habilitar);
                txtDespCorrenRegPrev_11c.setEnabled(habilitar);
                txtRegGeralPrevSoc_12c.setEnabled(habilitar);
                txtRegPropPrevServ_13c.setEnabled(habilitar);

                txtValor_14c.setEnabled(habilitar);
                break;
            default:
                break;

        }
    }

    /**
     * Loads saved values for the current exercise from the ppa_demonstrativo_rpt row whose tipo is
     * 'D05'. Unsuffixed columns feed column a, the _1 columns column b and the _2 columns column
     * c, row number by row number. With no row the fields keep the constructor's zeros; with
     * several rows each pass overwrites the fields, so the last row returned wins.
     */
    private void carregarValores() {
        String sql = "SELECT "
                + "valor1, valor2, valor3, valor4, valor5, valor6, valor7,\n"
                + "valor8, valor9, valor10, valor11, valor12, valor13, valor14,\n"
                + "valor1_1, valor2_1, valor3_1, valor4_1, valor5_1, valor6_1, valor7_1,\n"
                + "valor8_1, valor9_1, valor10_1, valor11_1, valor12_1, valor13_1, valor14_1,\n"
                + "valor1_2, valor2_2, valor3_2, valor4_2, valor5_2, valor6_2, valor7_2,\n"
                + "valor8_2, valor9_2, valor10_2, valor11_2, valor12_2, valor13_2, valor14_2\n"
                + "FROM ppa_demonstrativo_rpt \n"
                + "where id_exercicio = " + Global.exercicio + "\n"
                + "and tipo = 'D05'";

        // The query runs through acesso, which the constructor assigns before this call.
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // Each column is read by name with getDouble, so the SELECT list above must keep these
        // exact names.
        while (qry.next()) {
            //Grupo A
            txtRecCap_01a.setValue(qry.getDouble("valor1"));
            txtAlienacaoBensMov_02a.setValue(qry.getDouble("valor2"));
            txtAlienacaoBensImov_03a.setValue(qry.getDouble("valor3"));
            txtAlienacaoBensInta_04a.setValue(qry.getDouble("valor4"));
            txtRendAplicFinan_05a.setValue(qry.getDouble("valor5"));

            txtAplicRecursosAlieAtivo_06a.setValue(qry.getDouble("valor6"));
            txtDespCap_07a.setValue(qry.getDouble("valor7"));
            txtInvestimento_08a.setValue(qry.getDouble("valor8"));
            txtInversoesFinan_09a.setValue(qry.getDouble("valor9"));
            txtAmortDivida_10a.setValue(qry.getDouble("valor10"));
            txtDespCorrenRegPrev_11a.setValue(qry.getDouble("valor11"));
            txtRegGeralPrevSoc_12a.setValue(qry.getDouble("valor12"));
            txtRegPropPrevServ_13a.setValue(qry.getDouble("valor13"));

            txtValor_14a.setValue(qry.getDouble("valor14"));

            //Grupo B
            txtRecCap_01b.setValue(qry.getDouble("valor1_1"));
            txtAlienacaoBensMov_02b.setValue(qry.getDouble("valor2_1"));
            txtAlienacaoBensImov_03b.setValue(qry.getDouble("valor3_1"));
            txtAlienacaoBensInta_04b.setValue(qry.getDouble("valor4_1"));
            txtRendAplicFinan_05b.setValue(qry.getDouble("valor5_1"));

            txtAplicRecursosAlieAtivo_06b.setValue(qry.getDouble("valor6_1"));
            txtDespCap_07b.setValue(qry.getDouble("valor7_1"));
            txtInvestimento_08b.setValue(qry.getDouble("valor8_1"));
            txtInversoesFinan_09b.setValue(qry.getDouble("valor9_1"));
            txtAmortDivida_10b.setValue(qry.getDouble("valor10_1"));
            txtDespCorrenRegPrev_11b.setValue(qry.getDouble("valor11_1"));
            txtRegGeralPrevSoc_12b.setValue(qry.getDouble("valor12_1"));
            txtRegPropPrevServ_13b.setValue(qry.getDouble("valor13_1"));

            txtValor_14b.setValue(qry.getDouble("valor14_1"));
            //Grupo C
            txtRecCap_01c.setValue(qry.getDouble("valor1_2"));
            txtAlienacaoBensMov_02c.setValue(qry.getDouble("valor2_2"));
            txtAlienacaoBensImov_03c.setValue(qry.getDouble("valor3_2"));
            txtAlienacaoBensInta_04c.setValue(qry.getDouble("valor4_2"));
            txtRendAplicFinan_05c.setValue(qry.getDouble("valor5_2"));

            txtAplicRecursosAlieAtivo_06c.setValue(qry.getDouble("valor6_2"));
            txtDespCap_07c.setValue(qry.getDouble("valor7_2"));
            txtInvestimento_08c.setValue(qry.getDouble("valor8_2"));
            txtInversoesFinan_09c.setValue(qry.getDouble("valor9_2"));
            txtAmortDivida_10c.setValue(qry.getDouble("valor10_2"));
            txtDespCorrenRegPrev_11c.setValue(qry.getDouble("valor11_2"));
            txtRegGeralPrevSoc_12c.setValue(qry.getDouble("valor12_2"));
            txtRegPropPrevServ_13c.setValue(qry.getDouble("valor13_2"));

            txtValor_14c.setValue(qry.getDouble("valor14_2"));
        }
    }

    /**
     * Converts a field's Brazilian-formatted text into a plain SQL numeric literal: "1.234,56"
     * loses the dot, its comma becomes a point and the result is "1234.56". BigDecimal keeps the
     * decimal digits exactly and toPlainString emits no exponent notation. Text that is not a
     * number makes the BigDecimal constructor throw NumberFormatException, which stops
     * salvarValores while the statement is still being built, before executarSQL runs.
     */
    private String valorSql(EddyNumericField campo) {
        return new BigDecimal(campo.getText().replace(".", "").replace(",", ".")).toPlainString();
    }

    /**
     * Stores the current grid under the key carregarValores() reads, id_exercicio equal to
     * Global.exercicio and tipo 'D05': a SELECT checks for a row, then either an UPDATE rewrites
     * all 42 value columns or an INSERT creates the row. Because load and save share that key,
     * values saved here reappear the next time the dialog opens for the exercise.
     */
    private void salvarValores() {
        String sql = "SELECT id_exercicio\n"
                + "FROM ppa_demonstrativo_rpt\n"
                + "where id_exercicio = " + Global.exercicio + "\n"
                + "and tipo = 'D05'";

        EddyDataSource.Query qry = acesso.newQuery(sql);

        // A true next() means at least one row has the key; the UPDATE then applies to every row
        // matching it.
        if (qry.next()) {
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";

            // Column a fields go to the unsuffixed columns; each assignment ends with a comma
            // because more follow.
            sql_update = sql_update + "valor1  = " + valorSql(txtRecCap_01a) + ",\n"
                    + "valor2  = " + valorSql(txtAlienacaoBensMov_02a) + ",\n"
                    + "valor3  = " + valorSql(txtAlienacaoBensImov_03a) + ",\n"
                    + "valor4  = " + valorSql(txtAlienacaoBensInta_04a) + ",\n"
                    + "valor5  = " + valorSql(txtRendAplicFinan_05a) + ",\n"
                    + "valor6  = " + valorSql(txtAplicRecursosAlieAtivo_06a) + ",\n"
                    + "valor7  = " + valorSql(txtDespCap_07a) + ",\n"
                    + "valor8  = " + valorSql(txtInvestimento_08a) + ",\n"
                    + "valor9  = " + valorSql(txtInversoesFinan_09a) + ",\n"
                    + "valor10 = " + valorSql(txtAmortDivida_10a) + ",\n"
                    + "valor11 = " + valorSql(txtDespCorrenRegPrev_11a) + ",\n"
                    + "valor12 = " + valorSql(txtRegGeralPrevSoc_12a) + ",\n"
                    + "valor13 = " + valorSql(txtRegPropPrevServ_13a) + ",\n"
                    + "valor14 = " + valorSql(txtValor_14a) + ",\n";

            // Column b fields go to the _1 columns, in the same row order.
            sql_update = sql_update + "valor1_1  = " + valorSql(txtRecCap_01b) + ",\n"
                    + "valor2_1  = " + valorSql(txtAlienacaoBensMov_02b) + ",\n"
                    + "valor3_1  = " + valorSql(txtAlienacaoBensImov_03b) + ",\n"
                    + "valor4_1  = " + valorSql(txtAlienacaoBensInta_04b) + ",\n"
                    + "valor5_1  = " + valorSql(txtRendAplicFinan_05b) + ",\n"
                    + "valor6_1  = " + valorSql(txtAplicRecursosAlieAtivo_06b) + ",\n"
                    + "valor7_1  = " + valorSql(txtDespCap_07b) + ",\n"
                    + "valor8_1  = " + valorSql(txtInvestimento_08b) + ",\n"
                    + "valor9_1  = " + valorSql(txtInversoesFinan_09b) + ",\n"
                    + "valor10_1 = " + valorSql(txtAmortDivida_10b) + ",\n"
                    + "valor11_1 = " + valorSql(txtDespCorrenRegPrev_11b) + ",\n"
                    + "valor12_1 = " + valorSql(txtRegGeralPrevSoc_12b) + ",\n"
                    + "valor13_1 = " + valorSql(txtRegPropPrevServ_13b) + ",\n"
                    + "valor14_1 = " + valorSql(txtValor_14b) + ",\n";

            // Column c fields go to the _2 columns; the last assignment, valor14_2, ends with a
            // space instead of a comma so that the WHERE clause follows a complete SET list.
            sql_update = sql_update + "valor1_2  = " + valorSql(txtRecCap_01c) + ",\n"
                    + "valor2_2  = " + valorSql(txtAlienacaoBensMov_02c) + ",\n"
                    + "valor3_2  = " + valorSql(txtAlienacaoBensImov_03c) + ",\n"
                    + "valor4_2  = " + valorSql(txtAlienacaoBensInta_04c) + ",\n"
                    + "valor5_2  = " + valorSql(txtRendAplicFinan_05c) + ",\n"
                    + "valor6_2  = " + valorSql(txtAplicRecursosAlieAtivo_06c) + ",\n"
                    + "valor7_2  = " + valorSql(txtDespCap_07c) + ",\n"
                    + "valor8_2  = " + valorSql(txtInvestimento_08c) + ",\n"
                    + "valor9_2  = " + valorSql(txtInversoesFinan_09c) + ",\n"
                    + "valor10_2 = " + valorSql(txtAmortDivida_10c) + ",\n"
                    + "valor11_2 = " + valorSql(txtDespCorrenRegPrev_11c) + ",\n"
                    + "valor12_2 = " + valorSql(txtRegGeralPrevSoc_12c) + ",\n"
                    + "valor13_2 = " + valorSql(txtRegPropPrevServ_13c) + ",\n"
                    + "valor14_2 = " + valorSql(txtValor_14c) + " \n";

            // The WHERE clause repeats the key used by the SELECT above and by carregarValores().
            sql_update = sql_update + "where id_exercicio = " + Global.exercicio + "\n"
                    + "and tipo = 'D05'";

            // Logs the statement to standard output through Util.quotarStr before executing the
            // unmodified string.
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            acesso.executarSQL(sql_update);
        } else {
            // Column list: the three exercise columns and tipo, then valor1–valor14,
            // valor1_1–valor14_1 and valor1_2–valor14_2, 46 columns in all; the VALUES built below
            // must follow that exact order.
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n"
                    + "(id_exercicio, id_exercicio_1, id_exercicio_2, tipo,"
                    + "valor1, valor2, valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14, "
                    + "valor1_1, valor2_1, valor3_1, valor4_1, valor5_1, valor6_1, valor7_1, "
                    + "valor8_1, valor9_1, valor10_1, valor11_1, valor12_1, valor13_1, valor14_1, "
                    + "valor1_2, valor2_2, valor3_2, valor4_2, valor5_2, valor6_2, valor7_2, "
                    + "valor8_2, valor9_2, valor10_2, valor11_2, valor12_2, valor13_2, valor14_2)\n"
                    + " VALUES ( \n";

            // id_exercicio, id_exercicio_1 and id_exercicio_2 all receive Global.exercicio and
            // tipo receives 'D05', matching the key of the SELECT above and of carregarValores().
            sql_insert = sql_insert + Global.exercicio + ", \n"
                    + "" + Global.exercicio + ", \n"
                    + "" + Global.exercicio + ", \n"
                    + "'D05', \n";

            //Grupo A
            sql_insert = sql_insert + valorSql(txtRecCap_01a) + ",\n"
                    + valorSql(txtAlienacaoBensMov_02a) + ",\n"
                    + valorSql(txtAlienacaoBensImov_03a) + ",\n"
                    + valorSql(txtAlienacaoBensInta_04a) + ",\n"
                    + valorSql(txtRendAplicFinan_05a) + ",\n"
                    + valorSql(txtAplicRecursosAlieAtivo_06a) + ",\n"
                    + valorSql(txtDespCap_07a) + ",\n"
                    + valorSql(txtInvestimento_08a) + ",\n"
                    + valorSql(txtInversoesFinan_09a) + ",\n"
                    + valorSql(txtAmortDivida_10a) + ",\n"
                    + valorSql(txtDespCorrenRegPrev_11a) + ",\n"
                    + valorSql(txtRegGeralPrevSoc_12a) + ",\n"
                    + valorSql(txtRegPropPrevServ_13a) + ",\n"
                    + valorSql(txtValor_14a) + ",\n";

            //Grupo B
            sql_insert = sql_insert + valorSql(txtRecCap_01b) + ",\n"
                    + valorSql(txtAlienacaoBensMov_02b) + ",\n"
                    + valorSql(txtAlienacaoBensImov_03b) + ",\n"
                    + valorSql(txtAlienacaoBensInta_04b) + ",\n"
                    + valorSql(txtRendAplicFinan_05b) + ",\n"
                    + valorSql(txtAplicRecursosAlieAtivo_06b) + ",\n"
                    + valorSql(txtDespCap_07b) + ",\n"
                    + valorSql(txtInvestimento_08b) + ",\n"
                    + valorSql(txtInversoesFinan_09b) + ",\n"
                    + valorSql(txtAmortDivida_10b) + ",\n"
                    + valorSql(txtDespCorrenRegPrev_11b) + ",\n"
                    + valorSql(txtRegGeralPrevSoc_12b) + ",\n"
                    + valorSql(txtRegPropPrevServ_13b) + ",\n"
                    + valorSql(txtValor_14b) + ",\n";

            //Grupo C
            sql_insert = sql_insert + valorSql(txtRecCap_01c) + ",\n"
                    + valorSql(txtAlienacaoBensMov_02c) + ",\n"
                    + valorSql(txtAlienacaoBensImov_03c) + ",\n"
                    + valorSql(txtAlienacaoBensInta_04c) + ",\n"
                    + valorSql(txtRendAplicFinan_05c) + ",\n"
                    + valorSql(txtAplicRecursosAlieAtivo_06c) + ",\n"
                    + valorSql(txtDespCap_07c) + ",\n"
                    + valorSql(txtInvestimento_08c) + ",\n"
                    + valorSql(txtInversoesFinan_09c) + ",\n"
                    + valorSql(txtAmortDivida_10c) + ",\n"
                    + valorSql(txtDespCorrenRegPrev_11c) + ",\n"
                    + valorSql(txtRegGeralPrevSoc_12c) + ",\n"
                    + valorSql(txtRegPropPrevServ_13c) + ",\n"
                    + valorSql(txtValor_14c) + ")\n";

            // Logs the INSERT to standard output; executarSQL then receives the same string.
            System.out.println("SQL da inserção: " + Util.quotarStr(sql_insert));
            acesso.executarSQL(sql_insert);
        }
    }
}
