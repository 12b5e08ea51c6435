package orcamento;
import componente.EddyNumericField;

import javax.swing.ButtonGroup;

/**
 * Print options dialog: value grid, column checkboxes and the footer buttons.
 */
public class DlgDemonstrativoIII_Relatorio extends javax.swing.JDialog {

    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnImprimir;
    /**
     * buttonGroup holds only radConsolida and radOrgao; the checkboxes are independent of it.
     */
    private ButtonGroup buttonGroup;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel labTitulo;

    /**
     * pnlCorpo holds, top to bottom, jSeparator1, pnlValores, jSeparator4, then the radio and
     * year-label section.
     */
    private javax.swing.JPanel pnlCorpo;
    /**
     * pnlValores holds the whole value grid, the row labels, txtTipoValor and chkManterValores.
     */
    private javax.swing.JPanel pnlValores;

    private javax.swing.JSeparator jSeparator4;

    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JRadioButton radConsolida;
    private javax.swing.JRadioButton radOrgao;

    /**
     * srcOrgao appears under radOrgao in the body layout, at a fixed 470 px width.
     */
    private javax.swing.JScrollPane srcOrgao;
    private javax.swing.JCheckBox chkManterValores;
    
    /**
     * Column header checkboxes, left to right: a "Ano-3", b "Ano-2", c "Ano-1", d "Ano Ref.", e
     * "Ano+1", f "Ano+2". The letter suffix is the only link between a header and its fields.
     */
    private javax.swing.JCheckBox chkCol_a;
    private javax.swing.JCheckBox chkCol_b;
    private javax.swing.JCheckBox chkCol_c;
    private javax.swing.JCheckBox chkCol_d;
    private javax.swing.JCheckBox chkCol_e;
    private javax.swing.JCheckBox chkCol_f;

    /**
     * Percent column toggles start at b because column a has no percent cells. Each one sits to
     * the right of the value column with the same letter.
     */
    private javax.swing.JCheckBox chkColPercent_b;
    private javax.swing.JCheckBox chkColPercent_c;
    private javax.swing.JCheckBox chkColPercent_d;
    private javax.swing.JCheckBox chkColPercent_e;
    private javax.swing.JCheckBox chkColPercent_f;

    /**
     * Row labels in grid order: 01 Receita Total, 02 Receitas Primárias, 03 Despesa Total, 04
     * Despesas Primárias, 05 Resultado Nominal, 06 Dívida Pública Consolidada, 07 Dívida
     * Consolidada Líquida. Renaming or reordering a row means changing the label, the field names
     * and both layout groups together.
     */
    private javax.swing.JLabel lblDespPrim;
    private javax.swing.JLabel lblDespTotal;
    private javax.swing.JLabel lblDivPubCons;
    private javax.swing.JLabel lblInfo;
    private javax.swing.JLabel lblInfo1;
    private javax.swing.JLabel lblInforAno;
    private javax.swing.JLabel lblInforAno1;
    private javax.swing.JLabel lblInforAno2;
    private javax.swing.JLabel lblInforAno3;
    private javax.swing.JLabel lblInforAno4;
    private javax.swing.JLabel lblInforAno5;
    private javax.swing.JLabel lblInforAno6;
    private javax.swing.JLabel lblRecPrim;
    private javax.swing.JLabel lblRecTotal;
    private javax.swing.JLabel lblResNom;
    private javax.swing.JLabel lbldivConsLiq;

    /**
     * Grid fields follow the pattern txt<row><Percent?>_<nn><column>. nn is 01 to 07 in the order
     * of the row labels, and the column letter a to f matches chkCol_a to chkCol_f. For example,
     * txtDespTot_03c is the Despesa Total row under the "Ano-1" column, and txtDespTotPercent_03c
     * is its percent cell. Percent fields exist only for columns b to f.
     */
    private EddyNumericField txtDespPrimPercent_04b;
    private EddyNumericField txtDespPrimPercent_04c;
    private EddyNumericField txtDespPrimPercent_04d;
    private EddyNumericField txtDespPrimPercent_04e;
    private EddyNumericField txtDespPrimPercent_04f;
    private EddyNumericField txtDespPrim_04a;
    private EddyNumericField txtDespPrim_04b;
    private EddyNumericField txtDespPrim_04c;
    private EddyNumericField txtDespPrim_04d;
    private EddyNumericField txtDespPrim_04e;
    private EddyNumericField txtDespPrim_04f;
   
    
    private EddyNumericField txtDivLiqPercent_07b;
    private EddyNumericField txtDivLiqPercent_07c;
    private EddyNumericField txtDivLiqPercent_07d;
    private EddyNumericField txtDivLiqPercent_07e;
    private EddyNumericField txtDivLiqPercent_07f;
    private EddyNumericField txtDivLiq_07a;
    private EddyNumericField txtDivLiq_07b;
    private EddyNumericField txtDivLiq_07c;
    private EddyNumericField txtDivLiq_07d;
    private EddyNumericField txtDivLiq_07e;
    private EddyNumericField txtDivLiq_07f;
    private EddyNumericField txtDivPubPercent_06b;
    private EddyNumericField txtDivPubPercent_06c;
    private EddyNumericField txtDivPubPercent_06d;
    private EddyNumericField txtDivPubPercent_06e;
    private EddyNumericField txtDivPubPercent_06f;
    private EddyNumericField txtDivPub_06a;
    private EddyNumericField txtDivPub_06b;
    private EddyNumericField txtDivPub_06c;
    private EddyNumericField txtDivPub_06d;
    private EddyNumericField txtDivPub_06e;
    private EddyNumericField txtDivPub_06f;
    private EddyNumericField txtRecTotalPercent_01b;
    private EddyNumericField txtRecTotalPercent_01c;
    private EddyNumericField txtRecTotalPercent_01d;
    private EddyNumericField txtRecTotalPercent_01e;
    
    private EddyNumericField txtRecPrimPercent_02b;
    private EddyNumericField txtRecPrimPercent_02c;
    private EddyNumericField txtRecPrimPercent_02d;
    private EddyNumericField txtRecPrimPercent_02e;
    private EddyNumericField txtRecPrimPercent_02f;
    private EddyNumericField txtRecPrim_02a;
    private EddyNumericField txtRecPrim_02b;
    private EddyNumericField txtRecPrim_02c;
    private EddyNumericField txtRecPrim_02d;
    private EddyNumericField txtRecPrim_02e;
    private EddyNumericField txtRecPrim_02f;    
    private EddyNumericField txtDespTotPercent_03b;
    private EddyNumericField txtDespTotPercent_03c;
    private EddyNumericField txtDespTotPercent_03d;
    private EddyNumericField txtDespTotPercent_03e;
    private EddyNumericField txtDespTotPercent_03f;
    
    private EddyNumericField txtDespTot_03a;
    private EddyNumericField txtDespTot_03b;
    private EddyNumericField txtDespTot_03c;
    private EddyNumericField txtDespTot_03d;
    private EddyNumericField txtDespTot_03e;
    private EddyNumericField txtDespTot_03f;

    /**
     * Builds every component, attaches listeners that forward to the *ActionPerformed,
     * *FocusGained and *KeyPressed methods, lays out the header, body and footer, and packs the
     * dialog. It does not show the dialog.
     */
    private void initComponents() {
        // Every component is constructed before any property is set or any layout is built. The
        // layout code refers to nearly every field, so each must already exist when its group is
        // created. Adding a new component means constructing it in this block first.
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
        pnlValores = new javax.swing.JPanel();
        chkCol_a = new javax.swing.JCheckBox();
        chkCol_b = new javax.swing.JCheckBox();
        chkColPercent_b = new javax.swing.JCheckBox();
        lblInfo = new javax.swing.JLabel();
        lblRecTotal = new javax.swing.JLabel();
        lblRecPrim = new javax.swing.JLabel();
        lblDespTotal = new javax.swing.JLabel();
        lblDespPrim = new javax.swing.JLabel();
        lblResNom = new javax.swing.JLabel();
        lblDivPubCons = new javax.swing.JLabel();
        lbldivConsLiq = new javax.swing.JLabel();
        txtRecTotal_01b = new EddyNumericField();
        txtRecTotalPercent_01b = new EddyNumericField();
        txtRecTotal_01a = new EddyNumericField();
        txtRecPrim_02a = new EddyNumericField();
        txtRecPrim_02b = new EddyNumericField();
        txtRecPrimPercent_02b = new EddyNumericField();
        txtDespTot_03a = new EddyNumericField();
        txtDespTot_03b = new EddyNumericField();
        txtDespTotPercent_03b = new EddyNumericField();
        txtDespPrim_04a = new EddyNumericField();
        txtDespPrim_04b = new EddyNumericField();
        txtDespPrimPercent_04b = new EddyNumericField();
        txtResNom_05a = new EddyNumericField();
        txtResNom_05b = new EddyNumericField();
        txtResNomPercent_05b = new EddyNumericField();
        txtDivPub_06a = new EddyNumericField();
        txtDivPub_06b = new EddyNumericField();
        txtDivPubPercent_06b = new EddyNumericField();
        txtDivLiq_07a = new EddyNumericField();
        txtDivLiq_07b = new EddyNumericField();
        txtDivLiqPercent_07b = new EddyNumericField();
        chkManterValores = new javax.swing.JCheckBox();
        txtTipoValor = new javax.swing.JComboBox<>();
        lblInfo1 = new javax.swing.JLabel();
        chkCol_c = new javax.swing.JCheckBox();
        txtRecTotal_01c = new EddyNumericField();
        txtRecPrim_02c = new EddyNumericField();
        txtDespTot_03c = new EddyNumericField();
        txtDespPrim_04c = new EddyNumericField();
        txtResNom_05c = new EddyNumericField();
        txtDivPub_06c = new EddyNumericField();
        txtDivLiq_07c = new EddyNumericField();
        chkColPercent_c = new javax.swing.JCheckBox();
        txtRecTotalPercent_01c = new EddyNumericField();
        txtRecPrimPercent_02c = new EddyNumericField();
        txtDespTotPercent_03c = new EddyNumericField();
        txtDespPrimPercent_04c = new EddyNumericField();
        txtResNomPercent_05c = new EddyNumericField();
        txtDivPubPercent_06c = new EddyNumericField();
        txtDivLiqPercent_07c = new EddyNumericField();
        chkCol_d = new javax.swing.JCheckBox();
        txtRecTotal_01d = new EddyNumericField();
        txtRecPrim_02d = new EddyNumericField();
        txtDespTot_03d = new EddyNumericField();
        txtDespPrim_04d = new EddyNumericField();
        txtResNom_05d = new EddyNumericField();
        txtDivPub_06d = new EddyNumericField();
        txtDivLiq_07d = new EddyNumericField();
        chkColPercent_d = new javax.swing.JCheckBox();
        txtRecTotalPercent_01d = new EddyNumericField();
        txtRecPrimPercent_02d = new EddyNumericField();
        txtDespTotPercent_03d = new EddyNumericField();
        txtDespPrimPercent_04d = new EddyNumericField();
        txtResNomPercent_05d = new EddyNumericField();
        txtDivPubPercent_06d = new EddyNumericField();
        txtDivLiqPercent_07d = new EddyNumericField();
        chkCol_e = new javax.swing.JCheckBox();
        txtRecTotal_01e = new EddyNumericField();
        txtRecPrim_02e = new EddyNumericField();
        txtDespTot_03e = new EddyNumericField();
        txtDespPrim_04e = new EddyNumericField();
        txtResNom_05e = new EddyNumericField();
        txtDivPub_06e = new EddyNumericField();
        txtDivLiq_07e = new EddyNumericField();
        chkColPercent_e = new javax.swing.JCheckBox();
        txtRecTotalPercent_01e = new EddyNumericField();
        txtRecPrimPercent_02e = new EddyNumericField();
        txtDespTotPercent_03e = new EddyNumericField();
        txtDespPrimPercent_04e = new EddyNumericField();
        txtResNomPercent_05e = new EddyNumericField();
        txtDivPubPercent_06e = new EddyNumericField();
        txtDivLiqPercent_07e = new EddyNumericField();
        chkCol_f = new javax.swing.JCheckBox();
        txtRecTotal_01f = new EddyNumericField();
        txtRecPrim_02f = new EddyNumericField();
        txtDespTot_03f = new EddyNumericField();
        txtDespPrim_04f = new EddyNumericField();
        txtResNom_05f = new EddyNumericField();
        txtDivPub_06f = new EddyNumericField();
        txtDivLiq_07f = new EddyNumericField();
        chkColPercent_f = new javax.swing.JCheckBox();
        txtRecTotalPercent_01f = new EddyNumericField();
        txtRecPrimPercent_02f = new EddyNumericField();
        txtDespTotPercent_03f = new EddyNumericField();
        txtDespPrimPercent_04f = new EddyNumericField();
        txtResNomPercent_05f = new EddyNumericField();
        txtDivPubPercent_06f = new EddyNumericField();
        txtDivLiqPercent_07f = new EddyNumericField();
        jSeparator4 = new javax.swing.JSeparator();
        lblInforAno = new javax.swing.JLabel();
        lblInforAno1 = new javax.swing.JLabel();
        lblInforAno2 = new javax.swing.JLabel();
        lblInforAno3 = new javax.swing.JLabel();
        lblInforAno4 = new javax.swing.JLabel();
        lblInforAno5 = new javax.swing.JLabel();
        lblInforAno6 = new javax.swing.JLabel();

        // Closing with the window's own close control disposes the dialog directly. It does not go
        // through btnCancelarActionPerformed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        // The header is painted white; jPanel1 keeps its default opacity, so this color is
        // visible.
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));
        // Style 1 is bold; the title is the only 14 pt text in the dialog.
        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        labTitulo.setText("IMPRIMIR");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        // Accented characters are written as Unicode escapes, so the text comes out the same
        // whatever encoding the source file is read with.
        jLabel2.setText("Selecione as op\u00e7\u00f5es abaixo para impress\u00e3o:");

        // The icon is read from the classpath at the absolute path /img/impressora_42.png. If that
        // resource is absent, getResource yields null and the ImageIcon cannot be built, so the
        // dialog fails during construction.
        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/impressora_42.png"))); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The related gap has a preferred 935 px and no maximum. It pushes jLabel6 to the right
        // edge and keeps the title and subtitle on the left at any width, and its 935 px feeds the
        // packed width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 935, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
        );
        // The icon label is trailing-aligned with a preferred height of 43 px. The title and
        // subtitle stack on the left with a related gap between them.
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
        // Under BorderLayout, NORTH keeps its preferred height (65 px from line 257), and its
        // preferred width of 100 is ignored because the region spans the full width.
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        // Only the 50 px height of this preferred size matters in SOUTH; the width is overridden
        // by the dialog width.
        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        // With opaque false, the background set on the line above is never painted, and jPanel2
        // shows through.
        jPanel4.setOpaque(false);
        btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
        // The mnemonic gives Alt+C for Cancelar. The "F5" in the text is only a label; no F5 key
        // binding is registered in this method.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // The anonymous listener only forwards the click; all Cancelar behaviour lives in
        // btnCancelarActionPerformed.
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnImprimir.setBackground(new java.awt.Color(250, 250, 250));
        btnImprimir.setFont(new java.awt.Font("Dialog", 0, 12));
        // The mnemonic gives Alt+O for Ok. As with Cancelar, the "F6" in the text is not bound to
        // any key here.
        btnImprimir.setMnemonic('O');
        btnImprimir.setText("F6 - Ok");
        // The listener only forwards the click to btnImprimirActionPerformed.
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The leading container gap (minimum 1052 px, growing) pushes both buttons to the right
        // edge, with btnCancelar left of btnImprimir. jSeparator3 spans the full width with a
        // preferred 1246 px.
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(1052, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 1246, Short.MAX_VALUE)
        );
        // Vertically the separator is fixed at 10 px, followed by a 3 px gap, then both buttons on
        // one baseline. btnCancelar is fixed at 25 px, while btnImprimir may stretch to fill the
        // row.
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
        // jPanel4 fills only the bottom edge of jPanel2's BorderLayout. Any space jPanel2 has
        // above it inside the 50 px stays empty.
        jPanel2.add(jPanel4, java.awt.BorderLayout.PAGE_END);

        // SOUTH keeps the 50 px preferred height set on jPanel2, so only the CENTER body gains or
        // loses height when the dialog is resized.
        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        // The body background is painted behind the grid and the radio section; pnlValores keeps
        // its own default color.
        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));
        // The white background is not drawn over the body because the content area fill is
        // switched off just below.
        radConsolida.setBackground(new java.awt.Color(255, 255, 255));
        // Both radio buttons share buttonGroup, so choosing one deselects the other.
        buttonGroup.add(radConsolida);
        // Starting with radConsolida selected means the group always has exactly one choice from
        // the first display onward.
        radConsolida.setSelected(true);
        radConsolida.setText("Impress\u00e3o consolidada");
        // The empty border removes the button's default padding, so the radio text lines up with
        // the left edge of srcOrgao below it.
        radConsolida.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        // Only radConsolida gets an action listener. A switch made by clicking radOrgao is visible
        // only through the group's selection state, and radConsolidaActionPerformed also runs when
        // radConsolida is clicked while already selected.
        radConsolida.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });

        radOrgao.setBackground(new java.awt.Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impress\u00e3o por org\u00e3o p\u00fablico");
        radOrgao.setBorder(javax.swing.BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);
        // The focus listener sits on the scroll pane itself, not on any component inside it, so it
        // fires only when srcOrgao as a whole receives focus.
        srcOrgao.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });

        // Font style 1 is Font.BOLD and 0 is Font.PLAIN. If Tahoma is not installed, Java
        // substitutes its logical Dialog font, which can change label widths and therefore the
        // grid's column positions.
        chkCol_a.setFont(new java.awt.Font("Tahoma", 1, 11));
        // All six column checkboxes and all five percent checkboxes start selected, so the first
        // print includes every column unless the user clears some.
        chkCol_a.setSelected(true);
        chkCol_a.setText("Ano-3");
        chkCol_a.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_aActionPerformed(evt);
            }
        });

        chkCol_b.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_b.setSelected(true);
        chkCol_b.setText("Ano-2");
        chkCol_b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_bActionPerformed(evt);
            }
        });

        chkColPercent_b.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_b.setSelected(true);
        chkColPercent_b.setText("%");
        chkColPercent_b.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_bActionPerformed(evt);
            }
        });

        // lblInfo shares a baseline row with lblInfo1 at the top of pnlValores, above the value
        // columns.
        lblInfo.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInfo.setText("Usar dados Externos (abaixo):");

        lblRecTotal.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblRecTotal.setText("Receita Total:");

        lblRecPrim.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblRecPrim.setText("Receitas Prim\u00e1rias:");

        lblDespTotal.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblDespTotal.setText("Despesa Total:");

        lblDespPrim.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblDespPrim.setText("Despesas Prim\u00e1rias:");

        lblResNom.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblResNom.setText("Resultado Nominal:");

        lblDivPubCons.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblDivPubCons.setText("D\u00edvida P\u00fablica Consolidada:");

        lbldivConsLiq.setFont(new java.awt.Font("Tahoma", 1, 11));
        lbldivConsLiq.setText("D\u00edvida Consolidada L\u00edquida:");

        // Grid fields use plain 11 pt SansSerif, while labels and checkboxes use bold Tahoma. Row
        // heights come from the fixed 29 px in the vertical group, not from this font.
        txtRecTotal_01b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01b.setName(""); // NOI18N

        txtRecTotalPercent_01b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01b.setName(""); // NOI18N

        txtRecTotal_01a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01a.setName(""); // NOI18N

        txtRecPrim_02a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02a.setName(""); // NOI18N

        txtRecPrim_02b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02b.setName(""); // NOI18N

        txtRecPrimPercent_02b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02b.setName(""); // NOI18N

        txtDespTot_03a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03a.setName(""); // NOI18N

        txtDespTot_03b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03b.setName(""); // NOI18N

        txtDespTotPercent_03b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03b.setName(""); // NOI18N

        txtDespPrim_04a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04a.setName(""); // NOI18N

        txtDespPrim_04b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04b.setName(""); // NOI18N

        txtDespPrimPercent_04b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04b.setName(""); // NOI18N

        txtResNom_05a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05a.setName(""); // NOI18N

        txtResNom_05b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05b.setName(""); // NOI18N

        txtResNomPercent_05b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05b.setName(""); // NOI18N

        txtDivPub_06a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06a.setName(""); // NOI18N

        txtDivPub_06b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06b.setName(""); // NOI18N

        txtDivPubPercent_06b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06b.setName(""); // NOI18N

        txtDivLiq_07a.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07a.setName(""); // NOI18N

        txtDivLiq_07b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07b.setName(""); // NOI18N

        txtDivLiqPercent_07b.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07b.setName(""); // NOI18N

        chkManterValores.setFont(new java.awt.Font("Tahoma", 1, 11));
        // chkManterValores also starts selected. Its effect is decided in
        // chkManterValoresActionPerformed and wherever the selection is read.
        chkManterValores.setSelected(true);
        chkManterValores.setText("Manter Valores para pr\u00f3xima impress\u00e3o");
        chkManterValores.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkManterValoresActionPerformed(evt);
            }
        });

        // txtTipoValor is created here without items, so its list is filled elsewhere.
        txtTipoValor.setBackground(new java.awt.Color(254, 254, 254));
        txtTipoValor.setFont(new java.awt.Font("Dialog", 0, 13));
        txtTipoValor.setToolTipText("");
        // The component name can be looked up later through getName(). This is the only field in
        // this method given a non-empty name.
        txtTipoValor.setName("ID_MODALIDADE");
        // Three separate hooks are attached (focus, action and key), each forwarding to its own
        // handler method.
        txtTipoValor.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                txtTipoValorFocusGained(evt);
            }
        });
        // A JComboBox fires actionPerformed when its selection changes, including changes made
        // from code, so txtTipoValorActionPerformed can also run while the list is being filled or
        // reset.
        txtTipoValor.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtTipoValorActionPerformed(evt);
            }
        });
        // keyPressed fires for every key, including ones that also change the selection and so
        // trigger the action listener as well.
        txtTipoValor.addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyPressed(java.awt.event.KeyEvent evt) {
                txtTipoValorKeyPressed(evt);
            }
        });

        lblInfo1.setFont(new java.awt.Font("Tahoma", 1, 11));
        // lblInfo1 heads the label column and sits directly above txtTipoValor, which shares the
        // label column's width.
        lblInfo1.setText("Valores a pre\u00e7os:");

        chkCol_c.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_c.setSelected(true);
        chkCol_c.setText("Ano-1");
        chkCol_c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_cActionPerformed(evt);
            }
        });

        txtRecTotal_01c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01c.setName(""); // NOI18N

        txtRecPrim_02c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02c.setName(""); // NOI18N

        txtDespTot_03c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03c.setName(""); // NOI18N

        txtDespPrim_04c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04c.setName(""); // NOI18N

        txtResNom_05c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05c.setName(""); // NOI18N

        txtDivPub_06c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06c.setName(""); // NOI18N

        txtDivLiq_07c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07c.setName(""); // NOI18N

        chkColPercent_c.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_c.setSelected(true);
        chkColPercent_c.setText("%");
        chkColPercent_c.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_cActionPerformed(evt);
            }
        });

        txtRecTotalPercent_01c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01c.setName(""); // NOI18N

        txtRecPrimPercent_02c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02c.setName(""); // NOI18N

        txtDespTotPercent_03c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03c.setName(""); // NOI18N

        txtDespPrimPercent_04c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04c.setName(""); // NOI18N

        txtResNomPercent_05c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05c.setName(""); // NOI18N

        txtDivPubPercent_06c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06c.setName(""); // NOI18N

        txtDivLiqPercent_07c.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07c.setName(""); // NOI18N

        chkCol_d.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_d.setSelected(true);
        chkCol_d.setText("Ano Ref.");
        chkCol_d.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_dActionPerformed(evt);
            }
        });

        txtRecTotal_01d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01d.setName(""); // NOI18N

        txtRecPrim_02d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02d.setName(""); // NOI18N

        txtDespTot_03d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03d.setName(""); // NOI18N

        txtDespPrim_04d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04d.setName(""); // NOI18N

        txtResNom_05d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05d.setName(""); // NOI18N

        txtDivPub_06d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06d.setName(""); // NOI18N

        txtDivLiq_07d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07d.setName(""); // NOI18N

        chkColPercent_d.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_d.setSelected(true);
        chkColPercent_d.setText("%");
        chkColPercent_d.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_dActionPerformed(evt);
            }
        });

        txtRecTotalPercent_01d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01d.setName(""); // NOI18N

        txtRecPrimPercent_02d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02d.setName(""); // NOI18N

        txtDespTotPercent_03d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03d.setName(""); // NOI18N

        txtDespPrimPercent_04d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04d.setName(""); // NOI18N

        txtResNomPercent_05d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05d.setName(""); // NOI18N

        txtDivPubPercent_06d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06d.setName(""); // NOI18N

        txtDivLiqPercent_07d.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07d.setName(""); // NOI18N

        chkCol_e.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_e.setSelected(true);
        chkCol_e.setText("Ano+1");
        chkCol_e.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_eActionPerformed(evt);
            }
        });

        txtRecTotal_01e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01e.setName(""); // NOI18N

        txtRecPrim_02e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02e.setName(""); // NOI18N

        txtDespTot_03e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03e.setName(""); // NOI18N

        txtDespPrim_04e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04e.setName(""); // NOI18N

        txtResNom_05e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05e.setName(""); // NOI18N

        txtDivPub_06e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06e.setName(""); // NOI18N

        txtDivLiq_07e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07e.setName(""); // NOI18N

        chkColPercent_e.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_e.setSelected(true);
        chkColPercent_e.setText("%");
        chkColPercent_e.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_eActionPerformed(evt);
            }
        });

        txtRecTotalPercent_01e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01e.setName(""); // NOI18N

        txtRecPrimPercent_02e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02e.setName(""); // NOI18N

        txtDespTotPercent_03e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03e.setName(""); // NOI18N

        txtDespPrimPercent_04e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04e.setName(""); // NOI18N

        txtResNomPercent_05e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05e.setName(""); // NOI18N

        txtDivPubPercent_06e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06e.setName(""); // NOI18N

        txtDivLiqPercent_07e.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07e.setName(""); // NOI18N

        chkCol_f.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkCol_f.setSelected(true);
        chkCol_f.setText("Ano+2");
        chkCol_f.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkCol_fActionPerformed(evt);
            }
        });

        txtRecTotal_01f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotal_01f.setName(""); // NOI18N

        txtRecPrim_02f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrim_02f.setName(""); // NOI18N

        txtDespTot_03f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTot_03f.setName(""); // NOI18N

        txtDespPrim_04f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrim_04f.setName(""); // NOI18N

        txtResNom_05f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNom_05f.setName(""); // NOI18N

        txtDivPub_06f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPub_06f.setName(""); // NOI18N

        txtDivLiq_07f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiq_07f.setName(""); // NOI18N

        chkColPercent_f.setFont(new java.awt.Font("Tahoma", 1, 11));
        chkColPercent_f.setSelected(true);
        chkColPercent_f.setText("%");
        chkColPercent_f.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                chkColPercent_fActionPerformed(evt);
            }
        });

        txtRecTotalPercent_01f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecTotalPercent_01f.setName(""); // NOI18N

        txtRecPrimPercent_02f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtRecPrimPercent_02f.setName(""); // NOI18N

        txtDespTotPercent_03f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespTotPercent_03f.setName(""); // NOI18N

        txtDespPrimPercent_04f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDespPrimPercent_04f.setName(""); // NOI18N

        txtResNomPercent_05f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtResNomPercent_05f.setName(""); // NOI18N

        txtDivPubPercent_06f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivPubPercent_06f.setName(""); // NOI18N

        txtDivLiqPercent_07f.setFont(new java.awt.Font("SansSerif", 0, 11));
        txtDivLiqPercent_07f.setName(""); // NOI18N

        // GroupLayout needs every component of pnlValores in both the horizontal and the vertical
        // group. A field added to only one of them makes layout fail when the panel is first
        // sized. Any new grid cell must therefore be placed in both groups below.
        org.jdesktop.layout.GroupLayout pnlValoresLayout = new org.jdesktop.layout.GroupLayout(pnlValores);
        pnlValores.setLayout(pnlValoresLayout);
        // The label group is non-resizable, so every row label and txtTipoValor take the width of
        // the widest label, and column a starts 18 px to the right of it. Column a's resizable
        // fields sit in non-resizable groups next to 100 px members, so the whole column is 100 px
        // wide. Value fields are 100 px and percent fields 70 px. txtRecTotalPercent_01b
        // (preferred 1), _01c and _01d (preferred 0) share a non-resizable group with a 70 px
        // sibling. They are therefore stretched to 70 px, and their small preferred width never
        // shows. Column f is parted from its percent column by a related gap, every other column
        // by an unrelated one, so that pair sits a little closer. The closing container gap has a
        // minimum of 11 px and no maximum, so spare width goes to the right of the grid, not into
        // the fields. Only columns b to f have a percent column; column a has none.
        pnlValoresLayout.setHorizontalGroup(
            pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(chkManterValores)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                    .add(lblRecPrim)
                                    .add(lblDespTotal)
                                    .add(lblDespPrim)
                                    .add(lblResNom)
                                    .add(lblDivPubCons, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(lbldivConsLiq, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(lblRecTotal)
                                    .add(txtTipoValor, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtDespPrim_04a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtDespTot_03a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(txtResNom_05a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                    .add(chkCol_a)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtRecPrim_02a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtRecTotal_01a, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .add(txtDivPub_06a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(org.jdesktop.layout.GroupLayout.LEADING, txtDivLiq_07a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(3, 3, 3)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNom_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDespPrim_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDespTot_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtRecTotal_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                                .add(txtDivLiq_07b, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                                .add(txtDivPub_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                            .add(txtRecPrim_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_b)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(txtDespPrimPercent_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDespTotPercent_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtRecTotalPercent_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(txtRecPrimPercent_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(txtRecPrim_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtDespPrim_04c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDespTot_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(txtDivLiq_07c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDivPub_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResNom_05c, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))))
                            .add(lblInfo1))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(lblInfo)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_c)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(txtDespPrimPercent_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDespTotPercent_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtRecTotalPercent_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(txtRecPrimPercent_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(txtRecPrim_02d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtDespPrim_04d, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDespTot_03d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(txtDivLiq_07d, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDivPub_06d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResNom_05d, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_d)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(txtDespPrimPercent_04d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDespTotPercent_03d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtRecTotalPercent_01d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                                            .add(txtRecPrimPercent_02d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(txtRecPrim_02e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtDespPrim_04e, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDespTot_03e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(txtDivLiq_07e, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDivPub_06e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResNom_05e, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_e)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                                .add(txtDespPrimPercent_04e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                                .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDespTotPercent_03e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtRecTotalPercent_01e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                            .add(txtRecPrimPercent_02e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkCol_f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 72, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(txtRecPrim_02f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                                            .add(txtDespPrim_04f, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDespTot_03f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                                            .add(txtDivLiq_07f, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtDivPub_06f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 100, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtResNom_05f, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(chkColPercent_f)
                                    .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtDivLiqPercent_07f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDivPubPercent_06f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                            .add(txtResNomPercent_05f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                            .add(txtDespPrimPercent_04f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                        .add(org.jdesktop.layout.GroupLayout.TRAILING, txtRecTotalPercent_01f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                    .add(txtDespTotPercent_03f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, txtRecPrimPercent_02f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                        .addContainerGap(11, Short.MAX_VALUE))))
        );
        // Every child of the trailing, non-resizable group below the info row ends on the same
        // bottom edge, so the fixed gaps decide where each row lands. Row 7 fields sit on that
        // edge, the row 6 pairs end 37 px above it, and the block of rows 2 to 5 ends 76 px above
        // it. Rows 6 and 7 of columns a to d are placed only by these fixed gaps, not by baseline
        // groups. Changing a field height or one of the gaps therefore moves them out of line with
        // the other columns. Worked numbers: under chkCol_c the stack is 4 + 29 + 212 + 29 = 274
        // px. That equals the 274 px gap under every chkColPercent box and the 245 + 29 under
        // chkCol_e, so all these columns end level. The 212 itself is 172 + 29 + 11, which matches
        // the column a stack only while the unrelated gap between txtDivPub_06a and txtDivLiq_07a
        // resolves to 11 px.
        pnlValoresLayout.setVerticalGroup(
            pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(lblInfo)
                    .add(lblInfo1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtRecPrim_02a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblRecPrim))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtDespTot_03a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblDespTotal))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtDespPrim_04a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblDespPrim))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                            .add(txtResNom_05a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(lblResNom))
                        .add(18, 18, 18)
                        .add(lblDivPubCons)
                        .add(30, 30, 30)
                        .add(lbldivConsLiq)
                        .add(159, 159, 159))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(chkCol_a)
                                    .add(txtTipoValor, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 32, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(4, 4, 4)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(lblRecTotal)
                                    .add(txtRecTotal_01a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(172, 172, 172)
                                .add(txtDivPub_06a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(txtDivLiq_07a, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkColPercent_b)
                                .add(274, 274, 274))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDivPubPercent_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(37, 37, 37))
                            .add(txtDivLiqPercent_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkCol_c)
                                .add(4, 4, 4)
                                .add(txtRecTotal_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(212, 212, 212)
                                .add(txtDivLiq_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkColPercent_c)
                                .add(274, 274, 274))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtRecTotalPercent_01c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(173, 173, 173)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDivPubPercent_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(37, 37, 37))
                            .add(txtDivLiqPercent_07c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkCol_d)
                                .add(4, 4, 4)
                                .add(txtRecTotal_01d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(212, 212, 212)
                                .add(txtDivLiq_07d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkColPercent_d)
                                .add(274, 274, 274))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(txtRecTotalPercent_01d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                .add(173, 173, 173)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDivPubPercent_06d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(37, 37, 37))
                            .add(txtDivLiqPercent_07d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkCol_e)
                                .add(245, 245, 245)
                                .add(txtDivLiq_07e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkColPercent_e)
                                .add(274, 274, 274))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtRecTotalPercent_01e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotal_01e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(173, 173, 173)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDivPubPercent_06e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub_06f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPubPercent_06f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(37, 37, 37))
                            .add(txtDivLiqPercent_07e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtRecPrim_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim_02d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim_02e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim_02f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrimPercent_02f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDespTot_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot_03d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot_03e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot_03f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTotPercent_03f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtDespPrim_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim_04d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim_04e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim_04f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrimPercent_04f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtResNom_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05c, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom_05d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05d, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom_05e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05e, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom_05f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNomPercent_05f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(76, 76, 76))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(chkCol_b)
                                .add(4, 4, 4)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtRecTotal_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotalPercent_01b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .add(212, 212, 212)
                                .add(txtDivLiq_07b, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(11, 11, 11)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(chkCol_f)
                                    .add(chkColPercent_f))
                                .add(4, 4, 4)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(txtRecTotal_01f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecTotalPercent_01f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(pnlValoresLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDivLiq_07f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(org.jdesktop.layout.GroupLayout.TRAILING, txtDivLiqPercent_07f, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 29, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))))
                        .add(18, 18, 18)
                        .add(chkManterValores)
                        .add(118, 118, 118))))
        );
        // The informative labels carry fixed year text, one per column header. lblInforAno1 pairs
        // with "Ano-3", lblInforAno4 with "Ano de Referência", and lblInforAno6 with "Ano+2".
        // Nothing in this method derives these years from any value, and the column headers use
        // only relative names. The two sets must be kept in step by hand.
        lblInforAno.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno.setText("*** Informativo:  ***");

        lblInforAno1.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno1.setText("- <Ano-3>: 2018 ");

        lblInforAno2.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno2.setText("- <Ano-2>: 2019 ");

        lblInforAno3.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno3.setText("- <Ano-1>: 2020 ");

        lblInforAno4.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno4.setText("- <Ano de Refer\u00eancia>: 2021");

        lblInforAno5.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno5.setText("- <Ano+1>: 2022");

        lblInforAno6.setFont(new java.awt.Font("Tahoma", 1, 11));
        lblInforAno6.setText("- <Ano+2>: 2023");

        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // The organ area is laid out to the left, with radConsolida at 206 px and srcOrgao fixed
        // at 470 px. The year labels start 18 px to the right, and the closing gap of at least 333
        // px grows with the dialog, leaving the labels at a fixed position.
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jSeparator1)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlValores, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator4))
                .addContainerGap())
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(radConsolida, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 206, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(radOrgao)
                    .add(srcOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 470, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(18, 18, 18)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(lblInforAno3)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                            .add(lblInforAno)
                            .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                                .add(lblInforAno2)
                                .add(pnlCorpoLayout.createSequentialGroup()
                                    .add(lblInforAno1)
                                    .add(30, 30, 30)
                                    .add(lblInforAno4))))
                        .add(27, 27, 27)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(lblInforAno6)
                            .add(lblInforAno5))))
                .addContainerGap(333, Short.MAX_VALUE))
        );
        // pnlValores gets a fixed 380 px height, since minimum, preferred and maximum are all that
        // value. It neither grows nor shrinks with the dialog, and the grid never gets more than
        // 380 px. Extra height goes to the lower section instead, where lblInforAno can stretch
        // from its preferred 8 px and the radio column ends in a container gap. jSeparator1 is
        // fixed at 11 px and jSeparator4 at 10 px.
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlValores, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 380, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(1, 1, 1)
                        .add(radConsolida)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(radOrgao)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(srcOrgao)
                        .addContainerGap())
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(lblInforAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 8, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                                    .add(lblInforAno1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 19, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                                    .add(lblInforAno4))
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(lblInforAno2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 20, Short.MAX_VALUE))
                            .add(pnlCorpoLayout.createSequentialGroup()
                                .add(lblInforAno5)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(lblInforAno6)
                                .add(0, 0, Short.MAX_VALUE)))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(lblInforAno3)
                        .add(43, 43, 43))))
        );
        // The body goes in CENTER, the only region that takes extra width and height on resize.
        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // pack() comes last so the dialog size is computed from the finished layouts. The packed
        // width is the largest preferred width among the header (about 935 px of gap plus labels
        // and icon), the footer (1052 px of gap plus buttons, or the 1246 px separator) and the
        // body. The packed height is 65 + body + 50.
        pack();
    }

}
