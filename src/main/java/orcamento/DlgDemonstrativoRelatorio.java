/*
 * Collects the inputs for a three-year demonstrative report, runs the report, and can store the
 * typed inputs for the next run. The constructor builds the Swing form, loads the agency check
 * list and any saved row for the current year triple. Focus-lost handlers keep each PIB and RCL
 * percentage in step with its amount. On OK, ok() turns the ticked agencies into the shared
 * Global.orgao_publico filter. carregarValores(Map) then fills the report map with typed or
 * database-derived figures plus inflation-deflated copies, salvarValores() optionally upserts the
 * typed values, the report is shown, and the dialog disposes itself.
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
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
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
import javax.swing.UIManager;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptDemonstrativoPpaI;

/**
 * Modal form whose columns 0, 1 and 2 stand for the years Global.exercicio + 1, + 2 and + 3, as
 * the queries and report keys below use them. Almost all state lives in the Swing fields
 * themselves. Values are read back from field text with Util.parseBrStrToDouble only when they are
 * needed, so the figures shown are the ones printed and saved. Global.orgao_publico is the one
 * piece of state shared across methods outside the fields, and the filtered query helpers read it.
 */
public class DlgDemonstrativoRelatorio extends JDialog {
    private JButton btnCancelar;
    private JButton btnImprimir;
    /**
     * Each year checkbox picks the source of its column. Ticked, the nine typed fields are used.
     * Unticked, the column is disabled and zeroed, and carregarValores(Map) computes the figures
     * from the database instead. chkAnoRef also decides the base revenue that the year-0 PIB and
     * RCL calculations start from: the typed total revenue or a queried one.
     */
    private JCheckBox chkAno1;
    private JCheckBox chkAno2;
    private JCheckBox chkAnoRef;
    /**
     * When ticked at OK time, salvarValores() stores every field, including the zeros left in
     * unticked columns. It starts ticked, so by default each OK overwrites the saved row.
     */
    private JCheckBox chkManterValores;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel3;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JLabel labTitulo;
    private JLabel lblDespPrim;
    private JLabel lblDespPrimPPP;
    private JLabel lblDespTotal;
    private JLabel lblDivPubCons;
    private JLabel lblInflacionario;
    private JLabel lblInfo;
    private JLabel lblPIB1;
    private JLabel lblPIB2;
    private JLabel lblPIB3;
    private JLabel lblPIB4;
    private JLabel lblPIB5;
    private JLabel lblPIB6;
    private JLabel lblRCL1;
    private JLabel lblRecPrim;
    private JLabel lblRecPrimPPP;
    private JLabel lblRecTotal;
    private JLabel lblResNom;
    private JLabel lbldivConsLiq;
    private JPanel pnlCorpo;
    private JPanel pnlValores;
    private JRadioButton radConsolida;
    private JRadioButton radOrgao;
    private JScrollPane srcOrgao;
    /**
     * The suffixes 0, 1 and 2 follow the year columns. The nine row groups map, in the same order,
     * to opc 1..9 of getValorInterno, report keys x01..x09 and saved columns valor1..valor9. The
     * order is total revenue, primary revenue, total expense, primary expense, nominal result, the
     * two debt rows and the two PPP rows. Keep all four mappings aligned when adding or moving a
     * row.
     */
    private EddyNumericField txtDespPrim0;
    private EddyNumericField txtDespPrim1;
    private EddyNumericField txtDespPrim2;
    private EddyNumericField txtDespPrimPPP0;
    private EddyNumericField txtDespPrimPPP1;
    private EddyNumericField txtDespPrimPPP2;
    private EddyNumericField txtDespTot0;
    private EddyNumericField txtDespTot1;
    private EddyNumericField txtDespTot2;
    private EddyNumericField txtDivLiq0;
    private EddyNumericField txtDivLiq1;
    private EddyNumericField txtDivLiq2;
    private EddyNumericField txtDivPub0;
    private EddyNumericField txtDivPub1;
    private EddyNumericField txtDivPub2;
    /**
     * Per-year inflation percentages. carregarValores(Map) turns each one into a factor 1 + p/100
     * and multiplies the factors cumulatively. These fields stay enabled whatever the year
     * checkboxes say, because deflation applies to typed and queried values alike. They are saved
     * as valor10, valor10_1 and valor10_2.
     */
    private EddyNumericField txtInflacionario0;
    private EddyNumericField txtInflacionario1;
    private EddyNumericField txtInflacionario2;
    /**
     * txtPIB0..2 hold percentages and txtPIB_valor_0..2 hold the matching amounts. Losing focus on
     * either side recomputes the other. Only the amounts reach the report map, as aPIB, bPIB and
     * cPIB. The percentages are saved as valor11 and the amounts as valor12, with the usual year
     * suffixes.
     */
    private EddyNumericField txtPIB0;
    private EddyNumericField txtPIB1;
    private EddyNumericField txtPIB2;
    private EddyNumericField txtPIB_valor_0;
    private EddyNumericField txtPIB_valor_1;
    private EddyNumericField txtPIB_valor_2;
    /**
     * The RCL pair mirrors PIB exactly, base included: year 0 also grows total revenue, not a
     * separate RCL figure. Percentages are saved as valor13 and amounts as valor14. The amounts
     * reach the map as aRCL, bRCL and cRCL.
     */
    private EddyNumericField txtRCL0;
    private EddyNumericField txtRCL1;
    private EddyNumericField txtRCL2;
    private EddyNumericField txtRCL_valor_0;
    private EddyNumericField txtRCL_valor_1;
    private EddyNumericField txtRCL_valor_2;
    private EddyNumericField txtRecPrim0;
    private EddyNumericField txtRecPrim1;
    private EddyNumericField txtRecPrim2;
    private EddyNumericField txtRecPrimPPP0;
    private EddyNumericField txtRecPrimPPP1;
    private EddyNumericField txtRecPrimPPP2;
    private EddyNumericField txtRecTotal0;
    private EddyNumericField txtRecTotal1;
    private EddyNumericField txtRecTotal2;
    private EddyNumericField txtResNom0;
    private EddyNumericField txtResNom1;
    private EddyNumericField txtResNom2;

    /**
     * Builds and lays out every component and wires the listeners. It must run before any other
     * instance method, because every component field, including buttonGroup and pnlCorpo, is null
     * until it returns. The content pane is split into a white header (north), a button bar
     * (south) and the body (center). pack() at the end sizes the dialog from the preferred sizes
     * set here.
     */
    private void initComponents() {
        // buttonGroup is declared further down the class but first assigned here. ok() later asks
        // it which radio is selected.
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
        chkAnoRef = new JCheckBox();
        chkAno1 = new JCheckBox();
        chkAno2 = new JCheckBox();
        lblInfo = new JLabel();
        lblRecTotal = new JLabel();
        lblRecPrim = new JLabel();
        lblDespTotal = new JLabel();
        lblDespPrim = new JLabel();
        lblResNom = new JLabel();
        lblDivPubCons = new JLabel();
        lbldivConsLiq = new JLabel();
        lblRecPrimPPP = new JLabel();
        lblDespPrimPPP = new JLabel();
        txtRecTotal1 = new EddyNumericField();
        txtRecTotal2 = new EddyNumericField();
        txtRecTotal0 = new EddyNumericField();
        txtRecPrim0 = new EddyNumericField();
        txtRecPrim1 = new EddyNumericField();
        txtRecPrim2 = new EddyNumericField();
        txtDespTot0 = new EddyNumericField();
        txtDespTot1 = new EddyNumericField();
        txtDespTot2 = new EddyNumericField();
        txtDespPrim0 = new EddyNumericField();
        txtDespPrim1 = new EddyNumericField();
        txtDespPrim2 = new EddyNumericField();
        txtResNom0 = new EddyNumericField();
        txtResNom1 = new EddyNumericField();
        txtResNom2 = new EddyNumericField();
        txtDivPub0 = new EddyNumericField();
        txtDivPub1 = new EddyNumericField();
        txtDivPub2 = new EddyNumericField();
        txtDivLiq0 = new EddyNumericField();
        txtDivLiq1 = new EddyNumericField();
        txtDivLiq2 = new EddyNumericField();
        txtRecPrimPPP0 = new EddyNumericField();
        txtRecPrimPPP1 = new EddyNumericField();
        txtRecPrimPPP2 = new EddyNumericField();
        txtDespPrimPPP0 = new EddyNumericField();
        txtDespPrimPPP1 = new EddyNumericField();
        txtDespPrimPPP2 = new EddyNumericField();
        jSeparator5 = new JSeparator();
        lblInflacionario = new JLabel();
        txtInflacionario0 = new EddyNumericField();
        txtInflacionario1 = new EddyNumericField();
        txtInflacionario2 = new EddyNumericField();
        jPanel3 = new JPanel();
        lblPIB1 = new JLabel();
        lblRCL1 = new JLabel();
        lblPIB2 = new JLabel();
        lblPIB3 = new JLabel();
        txtPIB1 = new EddyNumericField();
        txtPIB0 = new EddyNumericField();
        txtPIB2 = new EddyNumericField();
        txtPIB_valor_0 = new EddyNumericField();
        txtPIB_valor_1 = new EddyNumericField();
        txtPIB_valor_2 = new EddyNumericField();
        txtRCL0 = new EddyNumericField();
        txtRCL1 = new EddyNumericField();
        txtRCL2 = new EddyNumericField();
        txtRCL_valor_0 = new EddyNumericField();
        txtRCL_valor_1 = new EddyNumericField();
        txtRCL_valor_2 = new EddyNumericField();
        chkManterValores = new JCheckBox();
        lblPIB4 = new JLabel();
        lblPIB5 = new JLabel();
        lblPIB6 = new JLabel();
        jSeparator4 = new JSeparator();
        // Closing from the window frame disposes the dialog just as Cancel and F5 do. None of
        // these paths builds the filter, fills the map or saves values.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Imprimir");
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        labTitulo.setFont(new Font("Dialog", 1, 14));
        labTitulo.setText("IMPRIMIR");
        jLabel2.setFont(new Font("Dialog", 0, 12)); //NOI18N
        jLabel2.setText("Selecione as op\u00e7\u00f5es abaixo para impress\u00e3o:");
        // The icon is loaded from the classpath. If the resource cannot be found, getResource
        // returns null and the ImageIcon constructor throws, which aborts construction of the
        // whole dialog.
        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/impressora_42.png"))); // NOI18N
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Title and subtitle stack on the left, and the printer icon is pushed to the right by a
        // gap that can stretch without limit. The constructor later replaces the title text with
        // the caller's titulo.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(labTitulo)
                    .add(jLabel2))
                .addPreferredGap(LayoutStyle.RELATED, 843, Short.MAX_VALUE)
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
                    .add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, 43, Short.MAX_VALUE))
                .addContainerGap())
        );
        getContentPane().add(jPanel1, BorderLayout.NORTH);
        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());
        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        btnCancelar.setBackground(new Color(250, 250, 250));
        btnCancelar.setFont(new Font("Dialog", 0, 12)); //NOI18N
        // The mnemonics give Alt+C and Alt+O. The F5 and F6 named in the labels come from
        // configurarAtalhos, which routes to the same fechar() and ok() as these buttons.
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("F5 - Cancelar");
        // Cancel delegates to fechar(), so the button and the F5 binding can never diverge.
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        btnImprimir.setBackground(new Color(250, 250, 250));
        btnImprimir.setFont(new Font("Dialog", 0, 12)); //NOI18N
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
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(960, Short.MAX_VALUE)
                .add(btnCancelar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnImprimir)
                .addContainerGap())
            .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 1154, Short.MAX_VALUE)
        );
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
        getContentPane().add(jPanel2, BorderLayout.SOUTH);
        pnlCorpo.setBackground(new Color(250, 250, 250));
        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));
        radConsolida.setBackground(new Color(255, 255, 255));
        // Both radios share buttonGroup, so exactly one is selected at a time. Consolidated starts
        // selected, which matches the empty Global.orgao_publico the constructor sets.
        buttonGroup.add(radConsolida);
        radConsolida.setSelected(true);
        radConsolida.setText("Impress\u00e3o consolidada");
        radConsolida.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radConsolida.setContentAreaFilled(false);
        // Only the consolidated radio acts on click, clearing the filter at once. Choosing
        // per-agency mode has no immediate effect; its filter is built only inside ok(). The
        // per-agency radio is also selected in code whenever a list row is clicked.
        radConsolida.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                radConsolidaActionPerformed(evt);
            }
        });
        radOrgao.setBackground(new Color(255, 255, 255));
        buttonGroup.add(radOrgao);
        radOrgao.setText("Impress\u00e3o por org\u00e3o p\u00fablico");
        radOrgao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        radOrgao.setContentAreaFilled(false);
        srcOrgao.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                srcOrgaoFocusGained(evt);
            }
        });
        chkAnoRef.setFont(new Font("Tahoma", 1, 11));
        // All three years start ticked, so by default every column is editable and typed values
        // feed the report. The constructor then zeroes these fields and overlays any saved values.
        chkAnoRef.setSelected(true);
        chkAnoRef.setText("Ano de Refer\u00eancia");
        chkAnoRef.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkAnoRefActionPerformed(evt);
            }
        });
        chkAno1.setFont(new Font("Tahoma", 1, 11));
        chkAno1.setSelected(true);
        chkAno1.setText("Ano +1");
        chkAno1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkAno1ActionPerformed(evt);
            }
        });
        chkAno2.setFont(new Font("Tahoma", 1, 11));
        chkAno2.setSelected(true);
        chkAno2.setText("Ano +2");
        chkAno2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkAno2ActionPerformed(evt);
            }
        });
        lblInfo.setFont(new Font("Tahoma", 1, 11));
        lblInfo.setText("Usar Dados Externos (Informados Abaixo):  ... Onde Ano Refer\u00eancia = 2021");
        lblRecTotal.setFont(new Font("Tahoma", 1, 11));
        lblRecTotal.setText("Receita Total:");
        lblRecPrim.setFont(new Font("Tahoma", 1, 11));
        lblRecPrim.setText("Receitas Prim\u00e1rias:");
        lblDespTotal.setFont(new Font("Tahoma", 1, 11));
        lblDespTotal.setText("Despesa Total:");
        lblDespPrim.setFont(new Font("Tahoma", 1, 11));
        lblDespPrim.setText("Despesas Prim\u00e1rias:");
        lblResNom.setFont(new Font("Tahoma", 1, 11));
        lblResNom.setText("Resultado Nominal:");
        lblDivPubCons.setFont(new Font("Tahoma", 1, 11));
        lblDivPubCons.setText("D\u00edvida P\u00fablica Consolidada:");
        lbldivConsLiq.setFont(new Font("Tahoma", 1, 11));
        lbldivConsLiq.setText("D\u00edvida Consolidada L\u00edquida:");
        lblRecPrimPPP.setFont(new Font("Tahoma", 1, 11));
        lblRecPrimPPP.setText("Receitas Prim\u00e1rias Advindas de PPP:");
        lblDespPrimPPP.setFont(new Font("Tahoma", 1, 11));
        lblDespPrimPPP.setText("Despesas Prim\u00e1rias Geradas por PPP:");
        txtRecTotal1.setFont(new Font("SansSerif", 0, 11));
        txtRecTotal1.setName(""); // NOI18N
        txtRecTotal2.setFont(new Font("SansSerif", 0, 11));
        txtRecTotal2.setName(""); // NOI18N
        txtRecTotal0.setFont(new Font("SansSerif", 0, 11));
        txtRecTotal0.setName(""); // NOI18N
        txtRecPrim0.setFont(new Font("SansSerif", 0, 11));
        txtRecPrim0.setName(""); // NOI18N
        txtRecPrim1.setFont(new Font("SansSerif", 0, 11));
        txtRecPrim1.setName(""); // NOI18N
        txtRecPrim2.setFont(new Font("SansSerif", 0, 11));
        txtRecPrim2.setName(""); // NOI18N
        txtDespTot0.setFont(new Font("SansSerif", 0, 11));
        txtDespTot0.setName(""); // NOI18N
        txtDespTot1.setFont(new Font("SansSerif", 0, 11));
        txtDespTot1.setName(""); // NOI18N
        txtDespTot2.setFont(new Font("SansSerif", 0, 11));
        txtDespTot2.setName(""); // NOI18N
        txtDespPrim0.setFont(new Font("SansSerif", 0, 11));
        txtDespPrim0.setName(""); // NOI18N
        txtDespPrim1.setFont(new Font("SansSerif", 0, 11));
        txtDespPrim1.setName(""); // NOI18N
        txtDespPrim2.setFont(new Font("SansSerif", 0, 11));
        txtDespPrim2.setName(""); // NOI18N
        txtResNom0.setFont(new Font("SansSerif", 0, 11));
        txtResNom0.setName(""); // NOI18N
        txtResNom1.setFont(new Font("SansSerif", 0, 11));
        txtResNom1.setName(""); // NOI18N
        txtResNom2.setFont(new Font("SansSerif", 0, 11));
        txtResNom2.setName(""); // NOI18N
        txtDivPub0.setFont(new Font("SansSerif", 0, 11));
        txtDivPub0.setName(""); // NOI18N
        txtDivPub1.setFont(new Font("SansSerif", 0, 11));
        txtDivPub1.setName(""); // NOI18N
        txtDivPub2.setFont(new Font("SansSerif", 0, 11));
        txtDivPub2.setName(""); // NOI18N
        txtDivLiq0.setFont(new Font("SansSerif", 0, 11));
        txtDivLiq0.setName(""); // NOI18N
        txtDivLiq1.setFont(new Font("SansSerif", 0, 11));
        txtDivLiq1.setName(""); // NOI18N
        txtDivLiq2.setFont(new Font("SansSerif", 0, 11));
        txtDivLiq2.setName(""); // NOI18N
        txtRecPrimPPP0.setFont(new Font("SansSerif", 0, 11));
        txtRecPrimPPP0.setName(""); // NOI18N
        txtRecPrimPPP1.setFont(new Font("SansSerif", 0, 11));
        txtRecPrimPPP1.setName(""); // NOI18N
        txtRecPrimPPP2.setFont(new Font("SansSerif", 0, 11));
        txtRecPrimPPP2.setName(""); // NOI18N
        txtDespPrimPPP0.setFont(new Font("SansSerif", 0, 11));
        txtDespPrimPPP0.setName(""); // NOI18N
        txtDespPrimPPP1.setFont(new Font("SansSerif", 0, 11));
        txtDespPrimPPP1.setName(""); // NOI18N
        txtDespPrimPPP2.setFont(new Font("SansSerif", 0, 11));
        txtDespPrimPPP2.setName(""); // NOI18N
        lblInflacionario.setFont(new Font("Tahoma", 1, 11));
        lblInflacionario.setText("% Inflacion\u00e1rio:");
        txtInflacionario0.setFont(new Font("SansSerif", 0, 11));
        txtInflacionario0.setName(""); // NOI18N
        txtInflacionario1.setFont(new Font("SansSerif", 0, 11));
        txtInflacionario1.setName(""); // NOI18N
        txtInflacionario2.setFont(new Font("SansSerif", 0, 11));
        txtInflacionario2.setName(""); // NOI18N
        // Value grid layout. Labels sit in a left column, followed by one field per year. Year 0
        // stretches, while years 1 and 2 are fixed at 129 pixels. The two PPP rows and the
        // inflation row are separate sequential groups, and the inflation row sits below a
        // 665-pixel separator.
        GroupLayout pnlValoresLayout = new GroupLayout(pnlValores);
        pnlValores.setLayout(pnlValoresLayout);
        pnlValoresLayout.setHorizontalGroup(
            pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(lblRecTotal)
                            .add(lblRecPrim)
                            .add(lblDespTotal)
                            .add(lblDespPrim)
                            .add(lblResNom)
                            .add(lblDivPubCons)
                            .add(lbldivConsLiq))
                        .add(78, 78, 78)
                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(txtRecPrim0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(chkAnoRef, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(txtRecTotal0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                                            .add(txtRecTotal1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                            .add(chkAno1, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE))
                                        .add(18, 18, 18)
                                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                                            .add(chkAno2, GroupLayout.PREFERRED_SIZE, 82, GroupLayout.PREFERRED_SIZE)
                                            .add(txtRecTotal2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE))
                                        .add(97, 97, 97))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(txtRecPrim1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtRecPrim2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap())))
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(txtResNom0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(txtDespPrim0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(txtDespTot0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                                        .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                                            .add(txtDespTot1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                            .add(18, 18, 18)
                                            .add(txtDespTot2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                            .add(97, 97, 97))
                                        .add(pnlValoresLayout.createSequentialGroup()
                                            .add(txtDespPrim1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                            .add(18, 18, 18)
                                            .add(txtDespPrim2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                            .addContainerGap()))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(txtResNom1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtResNom2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap())))
                            .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(txtDivLiq0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                    .add(txtDivPub0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                                    .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                                        .add(txtDivPub1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtDivPub2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .add(97, 97, 97))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(txtDivLiq1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .add(18, 18, 18)
                                        .add(txtDivLiq2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                        .addContainerGap())))
                            .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                                .add(txtRecPrimPPP0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(18, 18, 18)
                                .add(txtRecPrimPPP1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtRecPrimPPP2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                .add(97, 97, 97))))
                    .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(GroupLayout.LEADING, pnlValoresLayout.createSequentialGroup()
                                .add(lblRecPrimPPP)
                                .add(0, 0, Short.MAX_VALUE))
                            .add(GroupLayout.LEADING, pnlValoresLayout.createSequentialGroup()
                                .add(lblDespPrimPPP)
                                .add(18, 18, 18)
                                .add(txtDespPrimPPP0, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(18, 18, 18)
                                .add(txtDespPrimPPP1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                                .add(18, 18, 18)
                                .add(txtDespPrimPPP2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)))
                        .add(99, 99, 99))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 665, GroupLayout.PREFERRED_SIZE)
                        .add(0, 0, Short.MAX_VALUE))
                    .add(pnlValoresLayout.createSequentialGroup()
                        .add(lblInflacionario)
                        .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(txtInflacionario0, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(txtInflacionario1, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .add(18, 18, 18)
                        .add(txtInflacionario2, GroupLayout.PREFERRED_SIZE, 129, GroupLayout.PREFERRED_SIZE)
                        .add(97, 97, 97))))
            .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(lblInfo)
                .add(117, 117, 117))
        );
        // Rows are aligned on text baseline, with every field fixed at 29 pixels high. The year
        // checkboxes sit directly above the first row, so they act as column headers for the grid.
        pnlValoresLayout.setVerticalGroup(
            pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlValoresLayout.createSequentialGroup()
                .addContainerGap()
                .add(lblInfo)
                .addPreferredGap(LayoutStyle.RELATED, 7, Short.MAX_VALUE)
                .add(pnlValoresLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, pnlValoresLayout.createSequentialGroup()
                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                            .add(pnlValoresLayout.createSequentialGroup()
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(chkAnoRef)
                                        .add(7, 7, 7)
                                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                            .add(lblRecTotal)
                                            .add(txtRecTotal0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
                                    .add(pnlValoresLayout.createSequentialGroup()
                                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                            .add(chkAno1)
                                            .add(chkAno2))
                                        .add(7, 7, 7)
                                        .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                            .add(txtRecTotal1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                            .add(txtRecTotal2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))))
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(txtRecPrim0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtRecPrim2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(lblRecPrim))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(txtDespTot0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespTot2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(lblDespTotal))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(txtDespPrim0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtDespPrim2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(lblDespPrim))
                                .addPreferredGap(LayoutStyle.UNRELATED)
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(txtResNom0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtResNom2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(lblResNom))
                                .add(18, 18, 18)
                                .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                    .add(lblDivPubCons)
                                    .add(txtDivPub0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                    .add(txtDivPub2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                                .add(23, 23, 23)
                                .add(lbldivConsLiq))
                            .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(txtDivLiq0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                .add(txtDivLiq1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                .add(txtDivLiq2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
                        .add(31, 31, 31)
                        .add(lblRecPrimPPP))
                    .add(GroupLayout.TRAILING, pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(txtRecPrimPPP0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .add(txtRecPrimPPP1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .add(txtRecPrimPPP2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
                .add(13, 13, 13)
                .add(pnlValoresLayout.createParallelGroup(GroupLayout.TRAILING)
                    .add(lblDespPrimPPP)
                    .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(txtDespPrimPPP0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .add(txtDespPrimPPP1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .add(txtDespPrimPPP2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(pnlValoresLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtInflacionario0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .add(txtInflacionario1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .add(txtInflacionario2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .add(lblInflacionario))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        lblPIB1.setFont(new Font("Tahoma", 1, 11));
        lblPIB1.setText("% PIB:");
        lblRCL1.setFont(new Font("Tahoma", 1, 11));
        lblRCL1.setText("% RCL:");
        lblPIB2.setFont(new Font("Tahoma", 1, 11));
        lblPIB2.setText("R$ (PIB) Aprox.:");
        lblPIB3.setFont(new Font("Tahoma", 1, 11));
        lblPIB3.setText("R$ (RCL) Aprox.:");
        txtPIB1.setFont(new Font("SansSerif", 0, 11));
        txtPIB1.setName(""); // NOI18N
        // The focus-lost handlers form a two-way link. Leaving a percentage field recomputes its
        // amount; leaving an amount field recomputes its percentage. setValue does not move focus,
        // so a recomputed field never fires its own handler and the link cannot loop.
        txtPIB1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPIB1FocusLost(evt);
            }
        });
        txtPIB0.setFont(new Font("SansSerif", 0, 11));
        txtPIB0.setName(""); // NOI18N
        txtPIB0.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPIB0FocusLost(evt);
            }
        });
        txtPIB2.setFont(new Font("SansSerif", 0, 11));
        txtPIB2.setName(""); // NOI18N
        txtPIB2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPIB2FocusLost(evt);
            }
        });
        // This is the reverse direction of the link. The amount typed here is turned back into a
        // percentage over the same base the forward calculation uses.
        txtPIB_valor_0.setFont(new Font("SansSerif", 0, 11));
        txtPIB_valor_0.setName(""); // NOI18N
        txtPIB_valor_0.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPIB_valor_0FocusLost(evt);
            }
        });
        txtPIB_valor_1.setFont(new Font("SansSerif", 0, 11));
        txtPIB_valor_1.setName(""); // NOI18N
        txtPIB_valor_1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPIB_valor_1FocusLost(evt);
            }
        });
        txtPIB_valor_2.setFont(new Font("SansSerif", 0, 11));
        txtPIB_valor_2.setName(""); // NOI18N
        txtPIB_valor_2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtPIB_valor_2FocusLost(evt);
            }
        });
        txtRCL0.setFont(new Font("SansSerif", 0, 11));
        txtRCL0.setName(""); // NOI18N
        txtRCL0.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRCL0FocusLost(evt);
            }
        });
        txtRCL1.setFont(new Font("SansSerif", 0, 11));
        txtRCL1.setName(""); // NOI18N
        txtRCL1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRCL1FocusLost(evt);
            }
        });
        txtRCL2.setFont(new Font("SansSerif", 0, 11));
        txtRCL2.setName(""); // NOI18N
        txtRCL2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRCL2FocusLost(evt);
            }
        });
        txtRCL_valor_0.setFont(new Font("SansSerif", 0, 11));
        txtRCL_valor_0.setName(""); // NOI18N
        txtRCL_valor_0.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRCL_valor_0FocusLost(evt);
            }
        });
        txtRCL_valor_1.setFont(new Font("SansSerif", 0, 11));
        txtRCL_valor_1.setName(""); // NOI18N
        txtRCL_valor_1.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRCL_valor_1FocusLost(evt);
            }
        });
        txtRCL_valor_2.setFont(new Font("SansSerif", 0, 11));
        txtRCL_valor_2.setName(""); // NOI18N
        txtRCL_valor_2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                txtRCL_valor_2FocusLost(evt);
            }
        });
        chkManterValores.setFont(new Font("Tahoma", 1, 11));
        // Starts ticked, so each OK overwrites the saved row for this year triple unless the user
        // unticks it first.
        chkManterValores.setSelected(true);
        chkManterValores.setText("Manter Valores para pr\u00f3xima impress\u00e3o");
        chkManterValores.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                chkManterValoresActionPerformed(evt);
            }
        });
        lblPIB4.setFont(new Font("Tahoma", 1, 11));
        lblPIB4.setText("Ano Refer\u00eancia");
        lblPIB5.setFont(new Font("Tahoma", 1, 11));
        lblPIB5.setText("Ano +2");
        lblPIB6.setFont(new Font("Tahoma", 1, 11));
        lblPIB6.setText("Ano +1");
        // Four rows (PIB %, PIB amount, RCL %, RCL amount) under three year headers, with every
        // field 105 pixels wide. The header labels are not in name order: lblPIB4 heads year 0,
        // lblPIB6 heads year +1 and lblPIB5 heads year +2.
        GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
        jPanel3.setLayout(jPanel3Layout);
        jPanel3Layout.setHorizontalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(chkManterValores)
                .add(0, 0, Short.MAX_VALUE))
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblPIB3)
                    .add(lblPIB2)
                    .add(lblRCL1)
                    .add(lblPIB1))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtRCL_valor_0, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtPIB_valor_0, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtRCL0, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtPIB0, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(lblPIB4))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtRCL_valor_1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtRCL1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtPIB_valor_1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtPIB1, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(lblPIB6))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(lblPIB5)
                    .add(txtPIB2, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtPIB_valor_2, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtRCL2, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE)
                    .add(txtRCL_valor_2, GroupLayout.PREFERRED_SIZE, 105, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel3Layout.setVerticalGroup(
            jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel3Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(lblPIB6)
                        .add(lblPIB4)
                    )
                    .add(GroupLayout.TRAILING, lblPIB5))
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(jPanel3Layout.createSequentialGroup()
                        .add(jPanel3Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(lblPIB1)
                            .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(txtPIB0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                .add(txtPIB1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                                .add(txtPIB2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
                        .add(23, 23, 23)
                        .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(lblPIB2)
                            .add(txtPIB_valor_0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                            .add(txtPIB_valor_1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                            .add(txtPIB_valor_2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE))
                        .add(36, 36, 36)
                        .add(lblRCL1))
                    .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(txtRCL0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .add(txtRCL1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                        .add(txtRCL2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)))
                .add(20, 20, 20)
                .add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtRCL_valor_0, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .add(txtRCL_valor_1, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .add(txtRCL_valor_2, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                    .add(lblPIB3))
                .add(18, 18, 18)
                .add(chkManterValores)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // Body layout. The 691-pixel value grid is on the left. On the right, stacked from the
        // top: the two radios, the agency list viewport fixed at 137 pixels high, a separator, and
        // the PIB/RCL panel.
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(2, 2, 2)
                .add(pnlValores, GroupLayout.PREFERRED_SIZE, 691, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(radConsolida, GroupLayout.PREFERRED_SIZE, 206, GroupLayout.PREFERRED_SIZE)
                    .add(radOrgao)
                    .add(srcOrgao)
                    .add(jSeparator4)
                    .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1)
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(radConsolida)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(radOrgao)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(srcOrgao, GroupLayout.PREFERRED_SIZE, 137, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jSeparator4, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jPanel3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                    .add(pnlValores, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);
        // pack() runs last, so the preferred sizes of all nested layouts are already known.
        pack();
    }

    /**
     * Cancel only disposes. It builds no filter, fills no map and saves nothing.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }
    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {
        ok();
    }
    private void srcOrgaoFocusGained(FocusEvent evt) {
    }
    /**
     * Clearing here matters while the dialog is still open. With chkAnoRef unticked, the
     * focus-lost recomputations of year-0 PIB and RCL call getValorInterno, which filters by
     * whatever Global.orgao_publico holds at that moment.
     */
    private void radConsolidaActionPerformed(java.awt.event.ActionEvent evt) {
        Global.orgao_publico = "";
    }
    /**
     * Unticking disables and zeroes column 2, so it shows nothing that will be printed. Ticking
     * again re-enables the fields but leaves them at zero; earlier values are not restored. The
     * other two year checkboxes follow the same pattern for columns 1 and 0.
     */
    private void chkAno2ActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(2, chkAno2.isSelected());
        if (!chkAno2.isSelected()){
            limparCampos(2);
        }
    }
    private void chkAno1ActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(1, chkAno1.isSelected());
        if (!chkAno1.isSelected()){
            limparCampos(1);
        }        
    }
    private void chkAnoRefActionPerformed(java.awt.event.ActionEvent evt) {
        habilitarCampos(0, chkAnoRef.isSelected());
        if (!chkAnoRef.isSelected()){
            limparCampos(0);
        }
    }
    private void chkManterValoresActionPerformed(java.awt.event.ActionEvent evt) {
    }
    /**
     * Percent-to-amount for year 0 uses total revenue as its base. For years 1 and 2 the base is
     * the previous year's amount field, so the years form a chain that is recomputed only field by
     * field. Editing year 0 does not refresh years 1 and 2 until their own percentage fields lose
     * focus.
     */
    private void txtPIB0FocusLost(FocusEvent evt) {
        carregarValorPIB(0);
    }   
    private void txtPIB1FocusLost(FocusEvent evt) {
        carregarValorPIB(1);
    }    
    private void txtPIB2FocusLost(FocusEvent evt) {
        carregarValorPIB(2);
    }
    private void txtRCL0FocusLost(FocusEvent evt) {
        carregarValorRCL(0);
    }
    private void txtRCL1FocusLost(FocusEvent evt) {
        carregarValorRCL(1);
    }
    private void txtRCL2FocusLost(FocusEvent evt) {
        carregarValorRCL(2);
    }
    /**
     * Amount-to-percent, the inverse of the handlers above. It is chained on the previous year's
     * amount in the same way, and year 0 again measures against total revenue.
     */
    private void txtPIB_valor_0FocusLost(FocusEvent evt) {
        carregarPercentPIB(0);
    }
    private void txtPIB_valor_1FocusLost(FocusEvent evt) {
        carregarPercentPIB(1);
    }
    private void txtPIB_valor_2FocusLost(FocusEvent evt) {
        carregarPercentPIB(2);
    }
    private void txtRCL_valor_0FocusLost(FocusEvent evt) {
        carregarPercentRCL(0);
    }
    private void txtRCL_valor_1FocusLost(FocusEvent evt) {
        carregarPercentRCL(1);
    }
    private void txtRCL_valor_2FocusLost(FocusEvent evt) {
        carregarPercentRCL(2);
    }
    
    /**
     * Wraps each entry's toString() in a CheckableItem. The entry whose first eight characters
     * equal Global.Orgao.id masked with "##.##.##" (eight characters) is pre-ticked. Every entry
     * must be at least eight characters long, or substring throws; entries from preencherOrgao
     * rely on starting with that masked id. The pre-tick is visual only: consolidated stays
     * selected until a row is clicked.
     */
    private CheckableItem[] createData(Object[] strs) {
        int n = strs.length;
        CheckableItem[] items = new CheckableItem[n];
        for (int i = 0; i < n; i++) {
            items[i] = new CheckableItem(strs[i].toString());
            if (strs[i].toString().substring(0, 8).equals(Util.mascarar("##.##.##", Global.Orgao.id))){
                items[i].setSelected(true);
            }
        }
        return items;
    }
    /**
     * List entry that holds the display text and a tick flag. The flag is independent of JList
     * selection; ok() reads only this flag, and CheckListRenderer paints it.
     */
    class CheckableItem {
        private String str;
        private boolean isSelected;
        
        public CheckableItem(String str) {
         this.str = str;
         isSelected = false;
        }
 
        public void setSelected(boolean  b) {
        isSelected = b;
        }
 
        public boolean  isSelected() {
            return isSelected;
        }
 
        public String toString() {
            return str;
        }
    }
 
    /**
     * Renderer that paints every row with this single JCheckBox instance, reconfigured on each
     * call. It assumes every list value is a CheckableItem; any other value makes the cast throw
     * ClassCastException.
     */
    class CheckListRenderer extends JCheckBox implements ListCellRenderer {
 
        public CheckListRenderer() {
            // Colours are read from UIManager once, when the renderer is created, not on each
            // paint.
            setBackground(UIManager.getColor("List.textBackground"));
            setForeground(UIManager.getColor("List.textForeground"));
        }
 
        @Override
        public Component getListCellRendererComponent(JList  list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
            // Mirrors the list's enabled state and font, then shows the item's tick rather than
            // the JList selection flag passed in.
            setEnabled(list.isEnabled());
            setSelected(((CheckableItem) value).isSelected());
            setFont(list.getFont());
            setText(value.toString());
            return this;
        }
        
    }
    
    
    private class EventoF3 extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e){
        }
    }
    
    private class EventoF4 extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e){
        }
    }
    
    /**
     * F5 binding, with the same effect as the Cancel button.
     */
    private class EventoF5 extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e){
            fechar();
        }
    }
    
    /**
     * F6 binding, with the same effect as the OK button.
     */
    private class EventoF6 extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e){
            ok();
        }
    }
    
    private class EventoF12 extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e){
            
        }
    }
    
    /**
     * Enter moves focus to the next component, so it works like Tab between fields.
     */
    private class EventoENTER extends AbstractAction {
        @Override
        public void actionPerformed(ActionEvent e){
            Component c = getFocusOwner();
            // The class test is an exact match. When a plain JButton owns focus, Enter does
            // nothing here and does not press it. Subclasses of JButton do not match, so focus is
            // transferred away from them.
            if (c.getClass() != JButton.class){
                c.transferFocus();
            }
        }
    }
    
    /**
     * These are field initializers, which run before the constructor body. The actions therefore
     * already exist when configurarAtalhos binds them.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    private ButtonGroup buttonGroup;
    
    /**
     * WHEN_IN_FOCUSED_WINDOW makes the keys work wherever focus is inside the dialog. Such
     * bindings are consulted after the focused component's own bindings, so a component that
     * handles a key itself takes precedence. This must run after initComponents, because pnlCorpo
     * is created there.
     */
    private void configurarAtalhos(){
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "F3");
        pnlCorpo.getActionMap().put("F3", evF3);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "F4");
        pnlCorpo.getActionMap().put("F4", evF4);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "F5");
        pnlCorpo.getActionMap().put("F5", evF5);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F6"), "F6");
        pnlCorpo.getActionMap().put("F6", evF6);
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "F12");
        pnlCorpo.getActionMap().put("F12", evF12);
        // The window-level Enter binding sends Enter to EventoENTER for any focused field that
        // does not handle it itself.
        pnlCorpo.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
        pnlCorpo.getActionMap().put("ENTER", evENTER);
    }
    
    int n_tent = 0;
    /**
     * Model of the agency list. preencherOrgao sets it and ok() scans it, so ok() depends on
     * preencherOrgao having run; the constructor guarantees that order.
     */
    ListModel model;
    
    /**
     * Only sets owner and modality and builds no components. The working dialog comes from the
     * other constructor, which chains here with no owner and modal set to true.
     */
    public DlgDemonstrativoRelatorio(Frame parent, boolean modal) {
        super(parent, modal);
    }
    
    Acesso acesso;
    
    /**
     * The order here is required: components first, then shortcuts, then acesso, which
     * preencherOrgao and carregarValores use for their queries. Fields are zeroed before
     * carregarValores(), so the form shows zeros when no saved row exists and a saved row
     * overwrites them. The dialog is not shown here; because it is modal, setVisible(true) blocks
     * until it is disposed.
     */
    public DlgDemonstrativoRelatorio(Acesso acesso, String titulo){
        this(null, true);
        initComponents();
        configurarAtalhos();
        // Must be assigned before preencherOrgao, whose first act is a query through acesso.
        this.acesso = acesso;
        preencherOrgao();
        Global.pode_imprimir = false;
        labTitulo.setText(titulo);
        // Every internal query starts unfiltered until ok() rebuilds the filter.
        Global.orgao_publico = "";
        limparCampos(0);
        limparCampos(1);
        limparCampos(2);
        // The PIB, RCL and inflation fields are outside limparCampos, so they are zeroed
        // separately here.
        txtPIB0.setValue(0L);
        txtPIB1.setValue(0L);
        txtPIB2.setValue(0L);
        txtRCL0.setValue(0L);
        txtRCL1.setValue(0L);
        txtRCL2.setValue(0L);
        txtInflacionario0.setValue(0L);
        txtInflacionario1.setValue(0L);
        txtInflacionario2.setValue(0L);
        txtPIB_valor_0.setValue(0L);
        txtPIB_valor_1.setValue(0L);
        txtPIB_valor_2.setValue(0L);
        txtRCL_valor_0.setValue(0L);
        txtRCL_valor_1.setValue(0L);
        txtRCL_valor_2.setValue(0L);
        // The reference year shown is Global.exercicio + 1, the same year used for column 0
        // throughout.
        lblInfo.setText("Usar Dados Externos (Informados Abaixo):  ... Onde Ano Refer\u00eancia = " + (Global.exercicio + 1));
        // Loads any saved row for the year triple; without one, the zeros set above remain.
        carregarValores();
    }    
    
    /**
     * Disposing releases the window. Values are saved only inside ok(), never on close.
     */
    private void fechar(){
        dispose();
    }
    
    /**
     * Loads every agency, ordered by id, into a check list. Each entry pairs the text "masked id,
     * space, name" with the raw id, built through CampoValor; the list text is that entry's
     * toString(). The array is sized from getRowCount() before the rows are walked.
     */
    private void preencherOrgao(){
        String sql = "SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        Object[] orgao = new Object[qry.getRowCount()];
        int i = 0;
        while(qry.next()){
            orgao[i] = new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " " + qry.getString(2), qry.getString(1));
            i++;
        }
        // final so the mouse listener below can reach the list it toggles.
        final JList lstOrgao = new JList(createData(orgao));
        lstOrgao.setFont(new java.awt.Font("Dialog", 0, 11));
        lstOrgao.setCellRenderer(new CheckListRenderer());
        // Single selection affects only the highlight. Any number of rows can be ticked, because
        // ticks live in CheckableItem.
        lstOrgao.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        lstOrgao.setBorder(new EmptyBorder(0, 4, 0, 0));
        // A click toggles the clicked row's tick, repaints just that cell and switches to
        // per-agency mode. Unticking every row still leaves per-agency selected; ok() then builds
        // an empty filter, which prints the same as consolidated.
        lstOrgao.addMouseListener(new MouseAdapter() {
         public void mouseClicked(MouseEvent e) {
            // Clicks that fall outside every row, including on an empty list, are ignored.
            int index = lstOrgao.locationToIndex(e.getPoint());
            if (index < 0 || !lstOrgao.getCellBounds(index, index).contains(e.getPoint())) return;
            CheckableItem item = (CheckableItem) lstOrgao.getModel().getElementAt(index);
            item.setSelected(!item.isSelected());
            Rectangle rect = lstOrgao.getCellBounds(index, index);
            lstOrgao.repaint(rect);
            radOrgao.setSelected(true);
         }
        });
        // Kept in a field so ok() can scan the ticks after this method returns.
        model = lstOrgao.getModel();
        srcOrgao.setViewportView(lstOrgao);
    }
    
    /**
     * Per-agency mode turns the ticked rows into a comma-separated SQL IN list in
     * Global.orgao_publico; otherwise the filter is cleared. The map is then filled, the typed
     * values optionally saved, the report shown and the dialog disposed, in that order. The filter
     * comes first because carregarValores(Map) and the query helpers read it.
     */
    private void ok(){
        if (buttonGroup.isSelected(radOrgao.getModel())){
            //Tenho que varrer e montar o sql de onde IN
            Global.orgao_publico = "";
            int n = model.getSize();
            for (int i = 0; i < n; i++){
               CheckableItem item = (CheckableItem) model.getElementAt(i);
               if (item.isSelected()){
                   // Each ticked row contributes its first two characters followed by "0000", in
                   // quotes. Example: ticks on "01.02.03 A" and "04.00.00 B" give
                   // "'010000','040000'," before trimming. Rows sharing their first two characters
                   // produce repeated entries, which an IN list tolerates.
                   Global.orgao_publico = Global.orgao_publico + "'" + item.toString().substring(0, 2) + "0000',";
               }
            }            
            // With nothing ticked the string stays empty, and every helper then skips its IN
            // clause.
            if (!Global.orgao_publico.equals("")){
                // Drops the trailing comma, so "'010000','040000'," becomes "'010000','040000'".
                Global.orgao_publico = Global.orgao_publico.substring(0, Global.orgao_publico.length() - 1);
            }
            // Printed to standard output only.
            System.out.println(Global.orgao_publico);
        }else{
            Global.orgao_publico = "";
        }
        Map parametros = new HashMap();
        // Figures are computed from the current field text before saving, so the report and the
        // saved row start from the same inputs. For unticked columns the report gets database
        // values, while the saved row stores the zeros shown in those fields.
        carregarValores(parametros);
        // With the box unticked, the row saved by an earlier run stays exactly as it was.
        if (chkManterValores.isSelected()){
            salvarValores();
        }
        // Receives the same filter string the query helpers used, along with the filled map.
        RptDemonstrativoPpaI r = new RptDemonstrativoPpaI(acesso, Global.orgao_publico, true, parametros);
        r.exibirRelatorio();
        //Fechar a tela
        fechar();
    }
    
    /**
     * Fills the report map. For each of the nine rows and three years it stores the nominal value
     * under a two-digit row key prefixed a, b or c (year 0, 1 or 2), and a deflated copy under the
     * same key plus "_const". It then adds the PIB and RCL amounts and the three year strings.
     * Each year's nominal value comes from the typed field when its checkbox is ticked, otherwise
     * from getValorInterno.
     */
    private void carregarValores(Map parametros){
        // Inflation percentages become factors, so 4 gives 1.04. Example: 4, 5 and 6 give 1.04,
        // 1.05 and 1.06. A year-1 value of 1,092,000 is then divided by 1.04 × 1.05 = 1.092,
        // giving b01_const = 1,000,000.
        double vl_Inflac_ref = 1 + Util.parseBrStrToDouble(txtInflacionario0.getText()) / 100;
        double vl_Inflac_01 = 1 + Util.parseBrStrToDouble(txtInflacionario1.getText()) / 100;
        double vl_Inflac_02 = 1 + Util.parseBrStrToDouble(txtInflacionario2.getText()) / 100;
        double vl_const = 0, ind_deflacao = 0;
        double vl_RecTotal0 = 0, vl_RecTotal1 = 0, vl_RecTotal2 = 0;
        double vl_RecPrim0 = 0, vl_RecPrim1 = 0, vl_RecPrim2 = 0;
        double vl_DespTot0 = 0, vl_DespTot1 = 0, vl_DespTot2 = 0;
        double vl_DespPrim0 = 0, vl_DespPrim1 = 0, vl_DespPrim2 = 0;
        double vl_ResNom0 = 0, vl_ResNom1 = 0, vl_ResNom2 = 0;
        double vl_DivPub0 = 0, vl_DivPub1 = 0, vl_DivPub2 = 0;
        double vl_DivLiq0 = 0, vl_DivLiq1 = 0, vl_DivLiq2 = 0;
        double vl_RecPrimPPP0 = 0, vl_RecPrimPPP1 = 0, vl_RecPrimPPP2 = 0;
        double vl_DespPrimPPP0 = 0, vl_DespPrimPPP1 = 0, vl_DespPrimPPP2 = 0;
        
        // Column 0 maps to year Global.exercicio + 1. Typed values replace the database query
        // entirely, so a ticked column of zeros prints zeros.
        if (chkAnoRef.isSelected()){
            vl_RecTotal0 = Util.parseBrStrToDouble(txtRecTotal0.getText());
            vl_RecPrim0 = Util.parseBrStrToDouble(txtRecPrim0.getText());
            vl_DespTot0 = Util.parseBrStrToDouble(txtDespTot0.getText());
            vl_DespPrim0 = Util.parseBrStrToDouble(txtDespPrim0.getText());
            vl_ResNom0 = Util.parseBrStrToDouble(txtResNom0.getText());
            vl_DivPub0 = Util.parseBrStrToDouble(txtDivPub0.getText());
            vl_DivLiq0 = Util.parseBrStrToDouble(txtDivLiq0.getText());
            vl_RecPrimPPP0 = Util.parseBrStrToDouble(txtRecPrimPPP0.getText());
            vl_DespPrimPPP0 = Util.parseBrStrToDouble(txtDespPrimPPP0.getText());
        }else{
            //Buscar valores internos
            vl_RecTotal0 = getValorInterno(1, Global.exercicio + 1);
            vl_RecPrim0 = getValorInterno(2, Global.exercicio + 1);
            vl_DespTot0 = getValorInterno(3, Global.exercicio + 1);
            vl_DespPrim0 = getValorInterno(4, Global.exercicio + 1);
            vl_ResNom0 = getValorInterno(5, Global.exercicio + 1); 
            vl_DivPub0 = getValorInterno(6, Global.exercicio + 1);
            vl_DivLiq0 = getValorInterno(7, Global.exercicio + 1);
            vl_RecPrimPPP0 = getValorInterno(8, Global.exercicio + 1);
            vl_DespPrimPPP0 = getValorInterno(9, Global.exercicio + 1);
        }
        // Column 1 uses year Global.exercicio + 2 for its internal values.
        if (chkAno1.isSelected()){
            vl_RecTotal1 = Util.parseBrStrToDouble(txtRecTotal1.getText());
            vl_RecPrim1 = Util.parseBrStrToDouble(txtRecPrim1.getText());
            vl_DespTot1 = Util.parseBrStrToDouble(txtDespTot1.getText());
            vl_DespPrim1 = Util.parseBrStrToDouble(txtDespPrim1.getText());
            vl_ResNom1 = Util.parseBrStrToDouble(txtResNom1.getText());
            vl_DivPub1 = Util.parseBrStrToDouble(txtDivPub1.getText());
            vl_DivLiq1 = Util.parseBrStrToDouble(txtDivLiq1.getText());
            vl_RecPrimPPP1 = Util.parseBrStrToDouble(txtRecPrimPPP1.getText());
            vl_DespPrimPPP1 = Util.parseBrStrToDouble(txtDespPrimPPP1.getText());
        }else{
            //Buscar valores internos
            vl_RecTotal1 = getValorInterno(1, Global.exercicio + 2);
            vl_RecPrim1 = getValorInterno(2, Global.exercicio + 2);
            vl_DespTot1 = getValorInterno(3, Global.exercicio + 2);
            vl_DespPrim1 = getValorInterno(4, Global.exercicio + 2);
            vl_ResNom1 = getValorInterno(5, Global.exercicio + 2);
            vl_DivPub1 = getValorInterno(6, Global.exercicio + 2);
            vl_DivLiq1 = getValorInterno(7, Global.exercicio + 2);
            vl_RecPrimPPP1 = getValorInterno(8, Global.exercicio + 2);
            vl_DespPrimPPP1 = getValorInterno(9, Global.exercicio + 2);
        }
        // Column 2 uses year Global.exercicio + 3 for its internal values.
        if (chkAno2.isSelected()){
            vl_RecTotal2 = Util.parseBrStrToDouble(txtRecTotal2.getText());
            vl_RecPrim2 = Util.parseBrStrToDouble(txtRecPrim2.getText());
            vl_DespTot2 = Util.parseBrStrToDouble(txtDespTot2.getText());
            vl_DespPrim2 = Util.parseBrStrToDouble(txtDespPrim2.getText());
            vl_ResNom2 = Util.parseBrStrToDouble(txtResNom2.getText());
            vl_DivPub2 = Util.parseBrStrToDouble(txtDivPub2.getText());
            vl_DivLiq2 = Util.parseBrStrToDouble(txtDivLiq2.getText());
            vl_RecPrimPPP2 = Util.parseBrStrToDouble(txtRecPrimPPP2.getText());
            vl_DespPrimPPP2 = Util.parseBrStrToDouble(txtDespPrimPPP2.getText());
        }else{
            //Buscar valores internos
            vl_RecTotal2 = getValorInterno(1, Global.exercicio + 3);
            vl_RecPrim2 = getValorInterno(2, Global.exercicio + 3);
            vl_DespTot2 = getValorInterno(3, Global.exercicio + 3);
            vl_DespPrim2 = getValorInterno(4, Global.exercicio + 3);
            vl_ResNom2 = getValorInterno(5, Global.exercicio + 3);
            vl_DivPub2 = getValorInterno(6, Global.exercicio + 3);
            vl_DivLiq2 = getValorInterno(7, Global.exercicio + 3);
            vl_RecPrimPPP2 = getValorInterno(8, Global.exercicio + 3);
            vl_DespPrimPPP2 = getValorInterno(9, Global.exercicio + 3);
        }
        
        parametros.put("a01", vl_RecTotal0);
        // Year 0 is deflated by its own factor only. A factor at or below zero, from an inflation
        // of -100 % or less, yields 0 instead of a division by zero.
        vl_const = vl_Inflac_ref > 0 ? vl_RecTotal0 / vl_Inflac_ref : 0;
        parametros.put("a01_const", vl_const);
        parametros.put("b01", vl_RecTotal1);
        // Year 1 uses the cumulative factor ref × year 1, and year 2 multiplies in the year-2
        // factor as well. Every row below repeats this pattern; only the source variables and key
        // numbers change.
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_RecTotal1 / ind_deflacao : 0;
        parametros.put("b01_const", vl_const);
        parametros.put("c01", vl_RecTotal2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_RecTotal2 / ind_deflacao : 0;
        parametros.put("c01_const", vl_const);
        
        parametros.put("a02", vl_RecPrim0);
        vl_const = vl_Inflac_ref > 0 ? vl_RecPrim0 / vl_Inflac_ref : 0;
        parametros.put("a02_const", vl_const);
        parametros.put("b02", vl_RecPrim1);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_RecPrim1 / ind_deflacao : 0;
        parametros.put("b02_const", vl_const);
        parametros.put("c02", vl_RecPrim2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_RecPrim2 / ind_deflacao : 0;
        parametros.put("c02_const", vl_const);
        
        parametros.put("a03", vl_DespTot0);
        vl_const = vl_Inflac_ref > 0 ? vl_DespTot0 / vl_Inflac_ref : 0;
        parametros.put("a03_const", vl_const);
        parametros.put("b03", vl_DespTot1);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_DespTot1 / ind_deflacao : 0;
        parametros.put("b03_const", vl_const);
        parametros.put("c03", vl_DespTot2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_DespTot2 / ind_deflacao : 0;
        parametros.put("c03_const", vl_const);
        
        parametros.put("a04", vl_DespPrim0);
        vl_const = vl_Inflac_ref > 0 ? vl_DespPrim0 / vl_Inflac_ref : 0;
        parametros.put("a04_const", vl_const);
        parametros.put("b04", vl_DespPrim1);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_DespPrim1 / ind_deflacao : 0;
        parametros.put("b04_const", vl_const);
        parametros.put("c04", vl_DespPrim2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_DespPrim2 / ind_deflacao : 0;
        parametros.put("c04_const", vl_const);
        
        parametros.put("a05", vl_ResNom0);
        vl_const = vl_Inflac_ref > 0 ? vl_ResNom0 / vl_Inflac_ref : 0;
        parametros.put("a05_const", vl_const);
        parametros.put("b05", vl_ResNom1);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_ResNom1 / ind_deflacao : 0;
        parametros.put("b05_const", vl_const);
        parametros.put("c05", vl_ResNom2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_ResNom2 / ind_deflacao : 0;
        parametros.put("c05_const", vl_const);
        
        parametros.put("a06", vl_DivPub0);
        vl_const = vl_Inflac_ref > 0 ? vl_DivPub0 / vl_Inflac_ref : 0;
        parametros.put("a06_const", vl_const);
        parametros.put("b06", vl_DivPub1);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_DivPub1 / ind_deflacao : 0;
        parametros.put("b06_const", vl_const);
        parametros.put("c06", vl_DivPub2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_DivPub2 / ind_deflacao : 0;
        parametros.put("c06_const", vl_const);
        
        parametros.put("a07", vl_DivLiq0);
        vl_const = vl_Inflac_ref > 0 ? vl_DivLiq0 / vl_Inflac_ref : 0;
        parametros.put("a07_const", vl_const);
        parametros.put("b07", vl_DivLiq1);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_DivLiq1 / ind_deflacao : 0;
        parametros.put("b07_const", vl_const);
        parametros.put("c07", vl_DivLiq2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_DivLiq2 / ind_deflacao : 0;
        parametros.put("c07_const", vl_const);
        
        parametros.put("a08", vl_RecPrimPPP0);
        vl_const = vl_Inflac_ref > 0 ? vl_RecPrimPPP0 / vl_Inflac_ref : 0;
        parametros.put("a08_const", vl_const);
        parametros.put("b08", vl_RecPrimPPP1);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_RecPrimPPP1 / ind_deflacao : 0;
        parametros.put("b08_const", vl_const);
        parametros.put("c08", vl_RecPrimPPP2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_RecPrimPPP2 / ind_deflacao : 0;
        parametros.put("c08_const", vl_const);
        
        parametros.put("a09", vl_DespPrimPPP0);
        vl_const = vl_Inflac_ref > 0 ? vl_DespPrimPPP0 / vl_Inflac_ref : 0;
        parametros.put("a09_const", vl_const);
        parametros.put("b09", vl_DespPrimPPP1);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01;
        vl_const = ind_deflacao > 0 ? vl_DespPrimPPP1 / ind_deflacao : 0;
        parametros.put("b09_const", vl_const);
        parametros.put("c09", vl_DespPrimPPP2);
        ind_deflacao = vl_Inflac_ref * vl_Inflac_01 * vl_Inflac_02;
        vl_const = ind_deflacao > 0 ? vl_DespPrimPPP2 / ind_deflacao : 0;
        parametros.put("c09_const", vl_const);
        
        // PIB and RCL amounts go in without deflation. They are read from the fields regardless of
        // the year checkboxes.
        parametros.put("aPIB", Util.parseBrStrToDouble(txtPIB_valor_0.getText()));
        parametros.put("bPIB", Util.parseBrStrToDouble(txtPIB_valor_1.getText()));
        parametros.put("cPIB", Util.parseBrStrToDouble(txtPIB_valor_2.getText()));
        parametros.put("aRCL", Util.parseBrStrToDouble(txtRCL_valor_0.getText()));
        parametros.put("bRCL", Util.parseBrStrToDouble(txtRCL_valor_1.getText()));
        parametros.put("cRCL", Util.parseBrStrToDouble(txtRCL_valor_2.getText()));
        // Year labels use the same offsets, one to three beyond Global.exercicio, as the internal
        // queries.
        parametros.put("anoRef", Util.extrairStr(Global.exercicio + 1));
        parametros.put("ano1", Util.extrairStr(Global.exercicio + 2));
        parametros.put("ano2", Util.extrairStr(Global.exercicio + 3));
    }
    
    /**
     * Database figure for one row (opc 1..9, in field order) of one year. Rows 1 and 3 sum the
     * budgeted amounts of revenue and expense records. Rows 2 and 4 build their totals from diary
     * balances through getReceitaDiario and getDespesaDiario. Each of these queries honours the
     * agency filter in Global.orgao_publico.
     */
    private double getValorInterno(int opc, int exercicio){
        double valor = 0;
        //Buscar valores internos
        switch (opc){
            case 1:
                String sql_rec = "SELECT sum(FH.VL_ORCADA)\n"
                                + "FROM CONTABIL_FICHA_RECEITA FH\n"
                                + "WHERE FH.ID_EXERCICIO = " + exercicio + " \n";
                // A filter such as "'010000','040000'" is pasted inside IN (...). It must
                // therefore already be a quoted, comma-separated list without a trailing comma,
                // which ok() ensures.
                if (!Global.orgao_publico.equals("")){
                    sql_rec += "AND FH.ID_ORGAO IN (" + Global.orgao_publico + ")";
                }
                EddyDataSource.Query qry_rec = acesso.newQuery(sql_rec);
                // Only the first row of the aggregate is read; valor stays 0 when no row comes
                // back.
                if (qry_rec.next()){
                    valor = qry_rec.getDouble(1);
                }
            break;
            case 2:
                // Every component below is restricted to this one plan account and combined with
                // one revenue-code condition. getReceitaDiario appends these fragments verbatim
                // after its own WHERE conditions, so each one must start with AND.
                String sqlRecPrevInicial = "\nAND P.ID_PLANO IN ('521110000')";
                String receitaTrib = "\nAND SUBSTRING(D.ID_RECEITA, 1, 2) IN ('11')";
                String receitaPrev = "\nAND SUBSTRING(D.ID_RECEITA, 1, 4) IN ('1218')";
                // A two-condition fragment takes a prefix and excludes a sub-prefix. Here it takes
                // the '12' codes except those beginning '1218', which receitaPrev counts
                // separately, so nothing is counted twice.
                String receitaOutras = "\nAND SUBSTRING(D.ID_RECEITA, 1, 2) IN ('12')"
                                            + "\nAND SUBSTRING(D.ID_RECEITA, 1, 4) NOT IN ('1218')";
                String sqlPatrim = "\nAND SUBSTRING(D.ID_RECEITA, 1, 2) IN ('13')";
                // These prefixes all begin with '13', inside the group sqlPatrim selects.
                // Subtracting their total from that group leaves the rest of it.
                String sqlAplic = "\nAND SUBSTRING(D.ID_RECEITA, 1, 4) IN ('1321', '1322', '1323')";
                String sqlTransf = "\nAND SUBSTRING(D.ID_RECEITA, 1, 2) IN ('17')";
                String sqlRecCorrentes = "\nAND SUBSTRING(D.ID_RECEITA, 1, 2) IN ('14', '15', '16', '19')";
                //-- RECEITAS DE CAPITAL
                String receitaOpe = "\nAND SUBSTRING(D.ID_RECEITA, 1, 2) in ('21')";
                String receitaAmor = "\nAND SUBSTRING(D.ID_RECEITA, 1, 2) in ('23')";
                String receitaAtivTem = "\nAND SUBSTRING(D.ID_RECEITA, 1, 8) in ('22180111')";
                String receitaAtivPer = "\nAND SUBSTRING(D.ID_RECEITA, 1, 8) in ('22180121')";
                // Parenthesised so the pair acts as one condition: '22' codes except the two
                // eight-digit codes counted on their own as c25a and c25b.
                String receitaAtivOutras = "\nAND (SUBSTRING(D.ID_RECEITA, 1, 2) in ('22')"
                                                + "\nAND SUBSTRING(D.ID_RECEITA, 1, 8) NOT IN ('22180111', '22180121'))";
                String receitaConvenio = "\nAND SUBSTRING(D.ID_RECEITA, 1, 6) in ('241810', '242810', '243810', '244801')";
                String receitaTransf = "\nAND (SUBSTRING(D.ID_RECEITA, 1, 2) in ('24')"
                                                + "\nAND SUBSTRING(D.ID_RECEITA, 1, 6) NOT IN ('241810', '242810', '243810','244801'))";
                String receitaOutrCap = "\nAND SUBSTRING(D.ID_RECEITA, 1, 2) in ('29')";
                
                //Deduções da Receita
                double c31 = getReceitaDiario("", sqlRecPrevInicial, exercicio, "C", 13);
                //Receitas correntes: c10 = c11 + c12 + c15 + c18 + c21
                double c10 = 0;
                // The components pass "D", so each is debit minus credit on the account. Only c31
                // passes "C" and comes out as credit minus debit. All use the month limit 13.
                double c11 = getReceitaDiario(receitaTrib, sqlRecPrevInicial, exercicio, "D", 13);
                double c13 = getReceitaDiario(receitaPrev, sqlRecPrevInicial, exercicio, "D", 13);
                double c14 = getReceitaDiario(receitaOutras, sqlRecPrevInicial, exercicio, "D", 13);
                // c12 = c13 + c14 covers the '12' group as a whole, split around '1218'.
                double c12 = c13 + c14;
                double c16 = getReceitaDiario(sqlPatrim, sqlRecPrevInicial, exercicio, "D", 13);
                double c17 = getReceitaDiario(sqlAplic, sqlRecPrevInicial, exercicio, "D", 13);
                // c15 = c16 - c17; for example, c16 = 500 and c17 = 120 give 380.
                double c15 = c16 - c17;
                double c18 = getReceitaDiario(sqlTransf, sqlRecPrevInicial, exercicio, "D", 13);
                double c21 = getReceitaDiario(sqlRecCorrentes, sqlRecPrevInicial, exercicio, "D", 13);
                // Sums the five subtotals into the current-revenue total named in the comment
                // above.
                c10 = c11 + c12 + c15 + c18 + c21;
                double c30 = 0;
                //Receitas de capital: c22 = c23 + c24 + c25 + c26 + c29
                double c22 = 0;
                double c23 = getReceitaDiario(receitaOpe, sqlRecPrevInicial, exercicio, "D", 13);
                double c24 = getReceitaDiario(receitaAmor, sqlRecPrevInicial, exercicio, "D", 13);
                double c25a = getReceitaDiario(receitaAtivTem, sqlRecPrevInicial, exercicio, "D", 13);
                double c25b = getReceitaDiario(receitaAtivPer, sqlRecPrevInicial, exercicio, "D", 13);
                double c25c = getReceitaDiario(receitaAtivOutras, sqlRecPrevInicial, exercicio, "D", 13);
                double c25 = c25a + c25b + c25c;
                double c27 = getReceitaDiario(receitaConvenio, sqlRecPrevInicial, exercicio, "D", 13);
                double c28 = getReceitaDiario(receitaTransf, sqlRecPrevInicial, exercicio, "D", 13);
                double c26 = c27 + c28;
                double c29 = getReceitaDiario(receitaOutrCap, sqlRecPrevInicial, exercicio, "D", 13);
                c22 = c23 + c24 + c25 + c26 + c29;
                // Expanding c22 gives c30 = c25c + c26 + c29, the capital total without c23, c24,
                // c25a and c25b. Example: c22 = 1,000 with c23 = 300, c24 = 100, c25a = 50 and
                // c25b = 50 gives c30 = 500.
                c30 = c22 - c23 - c24 - c25a - c25b;
                // Current revenue plus the reduced capital part, minus the deduction c31. For
                // example, c10 = 8,000, c30 = 500 and c31 = 200 give 8,300.
                valor = c10 + c30 - c31;
            break;
            case 3:
                // Budgeted expense total for the year, with the same shape as row 1 but on expense
                // records.
                String sql_desp = "select sum(cfd.vl_orcada) \n"
                                    + "from contabil_ficha_despesa cfd \n"
                                    + "where cfd.id_exercicio = " + exercicio + " \n";
                if (!Global.orgao_publico.equals("")){
                    sql_desp += "and cfd.id_orgao in (" + Global.orgao_publico + ")";
                }
                EddyDataSource.Query qry_desp = acesso.newQuery(sql_desp);
                if (qry_desp.next()){
                    valor = qry_desp.getDouble(1);
                }
            break;
            case 4:
                // Expense fragments follow the same rule as the revenue ones. They refer to the
                // aliases DE (the ficha's expense) and E (its parent), which getDespesaDiario
                // defines.
                String sqlDespPrevInicial = "AND P.ID_PLANO IN ('522110100')";
                String condicaoPessoal = "\nAND SUBSTRING(DE.ID_DESPESA FROM 1 FOR 2) IN ('31')"
                                            + "\nAND SUBSTRING(DE.ID_DESPESA FROM 1 FOR 4) NOT IN ('3191')";
                String condicaoDivida = "\nAND SUBSTRING(DE.ID_DESPESA FROM 1 FOR 2) IN ('32')" 
                                            + "\nAND SUBSTRING(DE.ID_DESPESA FROM 1 FOR 4) NOT IN ('3291')";
                String condicaoJuros = "\nAND SUBSTRING(DE.ID_DESPESA FROM 1 FOR 2) IN ('33')" 
                                            + "\nAND SUBSTRING(DE.ID_DESPESA FROM 1 FOR 4) NOT IN ('3391')";
                String condicaoInvest = "\nAND SUBSTRING(DE.ID_DESPESA FROM 1 FOR 2) IN ('44')"
                                            + "\nAND SUBSTRING(DE.ID_DESPESA FROM 1 FOR 4) NOT IN ('4491')";
                // The three '45' fragments test the parent row E on character positions 1-2 and
                // 5-6, and each excludes one six-character code. condicaoInv takes every position
                // 5-6 pair other than '64' and '66'.
                String condicaoConces = "\nAND (SUBSTRING(E.ID_DESPESA FROM 1 FOR 2) IN ('45')"
                                            + "\nAND SUBSTRING(E.ID_DESPESA FROM 5 FOR 2) IN ('66'))"
                                            + "\nAND SUBSTRING(E.ID_DESPESA FROM 1 FOR 6) NOT IN ('459166')";
                String condicaoTit = "\nAND (SUBSTRING(E.ID_DESPESA FROM 1 FOR 2) IN ('45')"
                                            + "\nAND SUBSTRING(E.ID_DESPESA FROM 5 FOR 2) IN ('64'))"
                                            + "\nAND SUBSTRING(E.ID_DESPESA FROM 1 FOR 6) NOT IN ('459164')";
                String condicaoInv = "\nAND (SUBSTRING(E.ID_DESPESA FROM 1 FOR 2) IN ('45')"
                                            + "\nAND SUBSTRING(E.ID_DESPESA FROM 5 FOR 2) NOT IN ('64', '66'))"
                                            + "\nAND SUBSTRING(E.ID_DESPESA FROM 1 FOR 6) NOT IN ('459164', '489166')";
                String condicaoDiv = "\nAND DE.ID_DESPESA LIKE '46%'";
                String condicaoCont = "\nAND DE.ID_DESPESA LIKE '9%'";
                double c49 = 0;
                //Despesa Primária Total
                double c35 = 0; 
                double c36 = getDespesaDiario(condicaoPessoal, sqlDespPrevInicial, exercicio, "D", 13);
                double c37 = getDespesaDiario(condicaoDivida, sqlDespPrevInicial, exercicio, "D", 13);
                double c38 = getDespesaDiario(condicaoJuros, sqlDespPrevInicial, exercicio, "D", 13);
                // c35 = c36 + c37 + c38, so c39 = c35 - c37 = c36 + c38.
                c35 = c36 + c37 + c38;
                double c39 = c35 - c37;
                double c40 = 0;
                double c41 = getDespesaDiario(condicaoInvest, sqlDespPrevInicial, exercicio, "D", 13);
                double c43 = getDespesaDiario(condicaoConces, sqlDespPrevInicial, exercicio, "D", 13);
                double c44 = getDespesaDiario(condicaoTit, sqlDespPrevInicial, exercicio, "D", 13);
                double c45 = getDespesaDiario(condicaoInv, sqlDespPrevInicial, exercicio, "D", 13);
                double c42 = c43 + c44 + c45;
                double c46 = 0;
                c46 = getDespesaDiario(condicaoDiv, sqlDespPrevInicial, exercicio, "D", 13);
                // c40 = c41 + c42 + c46 with c42 = c43 + c44 + c45, so c47 = c40 - c43 - c44 - c46
                // = c41 + c45.
                c40 = c41 + c42 + c46;
                double c47 = c40 - c43 - c44 - c46;
                double c48 = getDespesaDiario(condicaoCont, sqlDespPrevInicial, exercicio, "D", 13);
                // The net result is c49 = c36 + c38 + c41 + c45 + c48; for example, 400 + 50 + 200
                // + 30 + 20 = 700.
                c49 = c39 + c47 + c48;
                valor =  c49;
            break;
            case 5:
                valor = 0;
            break;
            case 6:
                valor = 0;
            break;
            case 7:
                valor = 0;
            break;
            case 8:
                valor = 0;
            break;
            case 9:
                valor = 0;
            break;
        }
        return valor;
    }    
    
    /**
     * Zeroes the nine typed fields of one column (0, 1 or 2). Inflation, PIB and RCL fields are
     * left alone, and any other opc does nothing.
     */
    private void limparCampos(int opc){
        switch(opc){
            case 0:
                txtRecTotal0.setValue(0L);
                txtRecPrim0.setValue(0L);
                txtDespTot0.setValue(0L);
                txtDespPrim0.setValue(0L);
                txtResNom0.setValue(0L);
                txtDivPub0.setValue(0L);
                txtDivLiq0.setValue(0L);
                txtRecPrimPPP0.setValue(0L);
                txtDespPrimPPP0.setValue(0L);
            break;
            case 1:
                txtRecTotal1.setValue(0L);
                txtRecPrim1.setValue(0L);
                txtDespTot1.setValue(0L);
                txtDespPrim1.setValue(0L);
                txtResNom1.setValue(0L);
                txtDivPub1.setValue(0L);
                txtDivLiq1.setValue(0L);
                txtRecPrimPPP1.setValue(0L);
                txtDespPrimPPP1.setValue(0L);
            break;
            case 2:
                txtRecTotal2.setValue(0L);
                txtRecPrim2.setValue(0L);
                txtDespTot2.setValue(0L);
                txtDespPrim2.setValue(0L);
                txtResNom2.setValue(0L);
                txtDivPub2.setValue(0L);
                txtDivLiq2.setValue(0L);
                txtRecPrimPPP2.setValue(0L);
                txtDespPrimPPP2.setValue(0L);
            break;
        }
    }
    
    /**
     * Uses the same column mapping as limparCampos. Inflation, PIB and RCL fields stay enabled
     * because they are used whichever source the column has.
     */
    private void habilitarCampos(int opc, boolean habilitar){
        switch(opc){
            case 0:
                txtRecTotal0.setEnabled(habilitar);
                txtRecPrim0.setEnabled(habilitar);
                txtDespTot0.setEnabled(habilitar);
                txtDespPrim0.setEnabled(habilitar);
                txtResNom0.setEnabled(habilitar);
                txtDivPub0.setEnabled(habilitar);
                txtDivLiq0.setEnabled(habilitar);
                txtRecPrimPPP0.setEnabled(habilitar);
                txtDespPrimPPP0.setEnabled(habilitar);
            break;
            case 1:
                txtRecTotal1.setEnabled(habilitar);
                txtRecPrim1.setEnabled(habilitar);
                txtDespTot1.setEnabled(habilitar);
                txtDespPrim1.setEnabled(habilitar);
                txtResNom1.setEnabled(habilitar);
                txtDivPub1.setEnabled(habilitar);
                txtDivLiq1.setEnabled(habilitar);
                txtRecPrimPPP1.setEnabled(habilitar);
                txtDespPrimPPP1.setEnabled(habilitar);
            break;
            case 2:
                txtRecTotal2.setEnabled(habilitar);
                txtRecPrim2.setEnabled(habilitar);
                txtDespTot2.setEnabled(habilitar);
                txtDespPrim2.setEnabled(habilitar);
                txtResNom2.setEnabled(habilitar);
                txtDivPub2.setEnabled(habilitar);
                txtDivLiq2.setEnabled(habilitar);
                txtRecPrimPPP2.setEnabled(habilitar);
                txtDespPrimPPP2.setEnabled(habilitar);
            break;
        }
    }        
    
    /**
     * Net diary balance for the accounts and revenue codes picked by the two fragments, for one
     * year and the months up to mes. It runs two sums: entries whose debit account matches, and
     * entries whose credit account matches. Both are limited to postable accounts (ESCRITURACAO =
     * 'S') and optionally filtered by agency. The fragments are appended raw after the month test,
     * so each must begin with AND or be empty.
     */
    private double getReceitaDiario(String sqlReceita, String sqlConta, int exercicio, String tipo, int mes){
        double debito = 0, credito = 0, total = 0;
        String sqlDebito = "SELECT SUM(D.VALOR) AS TOTAL" +
        "\nFROM CONTABIL_DIARIO D" +
        "\nJOIN CONTABIL_PLANO_CONTA P ON P.ID_REGPLANO = D.ID_DEVEDORA" +
        "\nWHERE D.ID_EXERCICIO = " + exercicio +
        "\nAND P.ESCRITURACAO = 'S'";
        if (!Global.orgao_publico.equals("")){
            sqlDebito += "\nAND D.ID_ORGAO IN (" + Global.orgao_publico + ")";
        }
        // sqlReceita goes before sqlConta. An empty fragment, as c31 passes, just adds a blank
        // line.
        sqlDebito += "\nAND D.MES <= " + mes + "" + "\n" + sqlReceita + "\n" + sqlConta;
        
        String sqlCredito = "SELECT SUM(D.VALOR) AS TOTAL" +
        "\nFROM CONTABIL_DIARIO D" +
        "\nJOIN CONTABIL_PLANO_CONTA P ON P.ID_REGPLANO = D.ID_CREDORA" +
        "\nWHERE D.ID_EXERCICIO = " + exercicio +
        "\nAND P.ESCRITURACAO = 'S'";
        if (!Global.orgao_publico.equals("")){
            sqlCredito += "\nAND D.ID_ORGAO IN (" + Global.orgao_publico + ")";
        }
        sqlCredito += "\nAND D.MES <= " + mes + "" + "\n" + sqlReceita + "\n" + sqlConta;
        
        EddyDataSource.Query qry = acesso.newQuery(sqlDebito);
        // If no row comes back, that side of the balance stays at 0.
        if (qry.next()){
            debito = qry.getDouble(1);
        }
        qry = acesso.newQuery(sqlCredito);
        if (qry.next()){
            credito = qry.getDouble(1);
        }
        // Any tipo other than "D" is treated as credit-side. With debit 500 and credit 120, "D"
        // gives 380 and anything else gives -380.
        if (tipo.equals("D")){
            total = debito - credito;
        }else{
            total = credito - debito;
        }
        return total;
    }
    
    /**
     * Same two-sided balance as getReceitaDiario, with left joins from each diary entry to three
     * tables. They reach its expense ficha (matched on ficha, agency and ficha year), the ficha's
     * expense (DE) and that expense's parent (E), so fragments can test codes at either level. A
     * fragment that tests DE or E drops entries without a matching expense, since comparing a null
     * column is never true.
     */
    private double getDespesaDiario(String sqlDespesa, String sqlConta, int exercicio, String tipo, int mes){
        double debito = 0, credito = 0, total = 0;
        String sqlDebito = "SELECT SUM(D.VALOR) AS TOTAL" +
        "\nFROM CONTABIL_DIARIO D" +
        "\nJOIN CONTABIL_PLANO_CONTA P ON P.ID_REGPLANO = D.ID_DEVEDORA" +
		"\nLEFT JOIN CONTABIL_FICHA_DESPESA F ON F.ID_FICHA = D.ID_FICHA AND F.ID_ORGAO = D.ID_ORGAO AND F.ID_EXERCICIO = D.ID_EXERCICIO_FICHA" +
		"\nLEFT JOIN CONTABIL_DESPESA DE ON DE.ID_REGDESPESA = F.ID_REGDESPESA" +
		"\nLEFT JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = DE.ID_PARENTE" +
        "\nWHERE D.ID_EXERCICIO = " + exercicio +
        "\nAND P.ESCRITURACAO = 'S'";
        if (!Global.orgao_publico.equals("")){
            sqlDebito += "\nAND D.ID_ORGAO IN (" + Global.orgao_publico + ")";
        }
        sqlDebito += "\nAND D.MES <= " + mes + "" + "\n" + sqlDespesa + "\n" + sqlConta;
        
        String sqlCredito = "SELECT SUM(D.VALOR) AS TOTAL" +
        "\nFROM CONTABIL_DIARIO D" +
        "\nJOIN CONTABIL_PLANO_CONTA P ON P.ID_REGPLANO = D.ID_CREDORA" +
		"\nLEFT JOIN CONTABIL_FICHA_DESPESA F ON F.ID_FICHA = D.ID_FICHA AND F.ID_ORGAO = D.ID_ORGAO AND F.ID_EXERCICIO = D.ID_EXERCICIO_FICHA" +
		"\nLEFT JOIN CONTABIL_DESPESA DE ON DE.ID_REGDESPESA = F.ID_REGDESPESA" +
		"\nLEFT JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = DE.ID_PARENTE" +
        "\nWHERE D.ID_EXERCICIO = " + exercicio +
        "\nAND P.ESCRITURACAO = 'S'";
        if (!Global.orgao_publico.equals("")){
            sqlCredito += "\nAND D.ID_ORGAO IN (" + Global.orgao_publico + ")";
        }
        sqlCredito += "\nAND D.MES <= " + mes + "" + "\n" + sqlDespesa + "\n" + sqlConta;
        
        EddyDataSource.Query qry = acesso.newQuery(sqlDebito);
        if (qry.next()){
            debito = qry.getDouble(1);
        }
        qry = acesso.newQuery(sqlCredito);
        if (qry.next()){
            credito = qry.getDouble(1);
        }
        // Same sign rule as for revenue: "D" gives debit minus credit, anything else the reverse.
        if (tipo.equals("D")){
            total = debito - credito;
        }else{
            total = credito - debito;
        }
        return total;
    }    
    
    /**
     * Raises a positive base by a percentage: 1,000 and 5 give 1,050, and 1,000 and -10 give 900.
     * A base of zero or below returns 0, whatever the percentage.
     */
    private double getSomaPercentual(double valor, double vl_percent){
        double vl_retorno = 0;
        if (valor > 0){
            vl_retorno = valor + ((valor / 100) * vl_percent);
        }
        return vl_retorno;
    }
    
    /**
     * Fills one PIB amount from its percentage. Year 0 grows total revenue: the typed value, or
     * the value queried for Global.exercicio + 1 when chkAnoRef is unticked. Years 1 and 2 grow
     * the previous year's amount. Example: revenue 1,000 and 5 % give 1,050, and then 4 % for year
     * 1 gives 1,092.
     */
    private void carregarValorPIB(int opc){
        switch(opc){
            case 0:
                // valorCorrente and valorPIB are declared in case 0, but their scope is the whole
                // switch, which is why cases 1 and 2 can assign them. Each case assigns them
                // before reading, as Java requires.
                double valorCorrente = 0;
                if (chkAnoRef.isSelected()){
                    valorCorrente = Util.parseBrStrToDouble(txtRecTotal0.getText());
                }else{
                    valorCorrente = getValorInterno(1, Global.exercicio + 1);
                }
                double valorPIB = getSomaPercentual(valorCorrente, Util.parseBrStrToDouble(txtPIB0.getText()));
                txtPIB_valor_0.setValue(valorPIB);
            break;
            case 1:
                valorCorrente = Util.parseBrStrToDouble(txtPIB_valor_0.getText());
                valorPIB = 0;
                // Years 1 and 2 need a positive percentage, or the amount becomes 0. Year 0 with 0
                // % copies the base instead.
                if (Util.parseBrStrToDouble(txtPIB1.getText()) > 0){
                    valorPIB = getSomaPercentual(valorCorrente, Util.parseBrStrToDouble(txtPIB1.getText()));
                }
                txtPIB_valor_1.setValue(valorPIB);
            break;
            case 2:
                valorCorrente = Util.parseBrStrToDouble(txtPIB_valor_1.getText());
                valorPIB = 0;
                if (Util.parseBrStrToDouble(txtPIB2.getText()) > 0){
                    valorPIB = getSomaPercentual(valorCorrente, Util.parseBrStrToDouble(txtPIB2.getText()));
                }
                txtPIB_valor_2.setValue(valorPIB);
            break;
        }
    }

    /**
     * RCL counterpart of carregarValorPIB, with the same bases and rules, writing the RCL amount
     * fields.
     */
    private void carregarValorRCL(int opc){
        switch(opc){
            case 0:
                double valorCorrente = 0;
                if (chkAnoRef.isSelected()){
                    valorCorrente = Util.parseBrStrToDouble(txtRecTotal0.getText());
                }else{
                    valorCorrente = getValorInterno(1, Global.exercicio + 1);
                }
                double valorRCL = getSomaPercentual(valorCorrente, Util.parseBrStrToDouble(txtRCL0.getText()));
                txtRCL_valor_0.setValue(valorRCL);
            break;
            case 1:
                valorCorrente = Util.parseBrStrToDouble(txtRCL_valor_0.getText());
                valorRCL = 0;
                if (Util.parseBrStrToDouble(txtRCL1.getText()) > 0){
                    valorRCL = getSomaPercentual(valorCorrente, Util.parseBrStrToDouble(txtRCL1.getText()));
                }
                txtRCL_valor_1.setValue(valorRCL);
            break;
            case 2:
                valorCorrente = Util.parseBrStrToDouble(txtRCL_valor_1.getText());
                valorRCL = 0;
                if (Util.parseBrStrToDouble(txtRCL2.getText()) > 0){
                    valorRCL = getSomaPercentual(valorCorrente, Util.parseBrStrToDouble(txtRCL2.getText()));
                }
                txtRCL_valor_2.setValue(valorRCL);
            break;
        }
    }
    
    /**
     * Inverse of carregarValorPIB: percent = (amount - base) / (base / 100). Example: base 1,000
     * and amount 1,050 give valor1 = 10, valor2 = 50 and a percent of 5. The result is 0 unless
     * both base and amount are positive. An amount between zero and the base gives a negative
     * percentage.
     */
    private void carregarPercentPIB(int opc){
        double valorCorrente = 0;
        switch(opc){
            case 0:
                if (chkAnoRef.isSelected()){
                    valorCorrente = Util.parseBrStrToDouble(txtRecTotal0.getText());
                }else{
                    valorCorrente = getValorInterno(1, Global.exercicio + 1);
                }
                double valor1 = valorCorrente / 100; 
                double valor2 = Util.parseBrStrToDouble(txtPIB_valor_0.getText()) - valorCorrente;
                double valor_percent = 0;
                if (valor1 > 0 && Util.parseBrStrToDouble(txtPIB_valor_0.getText()) > 0){
                    valor_percent = valor2 / valor1;
                }
                txtPIB0.setValue(valor_percent);
            break;
            case 1:
                valorCorrente = Util.parseBrStrToDouble(txtPIB_valor_0.getText());
                valor1 = valorCorrente / 100; 
                valor2 = Util.parseBrStrToDouble(txtPIB_valor_1.getText()) - valorCorrente;
                valor_percent = 0;
                if (valor1 > 0 && Util.parseBrStrToDouble(txtPIB_valor_1.getText()) > 0){
                    valor_percent = valor2 / valor1;
                }
                txtPIB1.setValue(valor_percent);
            break;
            case 2:
                valorCorrente = Util.parseBrStrToDouble(txtPIB_valor_1.getText());
                valor1 = valorCorrente / 100; 
                valor2 = Util.parseBrStrToDouble(txtPIB_valor_2.getText()) - valorCorrente;
                valor_percent = 0;
                if (valor1 > 0 && Util.parseBrStrToDouble(txtPIB_valor_2.getText()) > 0){
                    valor_percent = valor2 / valor1;
                }
                txtPIB2.setValue(valor_percent);
            break;
        }
    }
    
    /**
     * RCL counterpart of carregarPercentPIB, with the same formula and guards.
     */
    private void carregarPercentRCL(int opc){
        double valorCorrente = 0;
        switch(opc){
            case 0:
                if (chkAnoRef.isSelected()){
                    valorCorrente = Util.parseBrStrToDouble(txtRecTotal0.getText());
                }else{
                    valorCorrente = getValorInterno(1, Global.exercicio + 1);
                }
                double valor1 = valorCorrente / 100; 
                double valor2 = Util.parseBrStrToDouble(txtRCL_valor_0.getText()) - valorCorrente;
                double valor_percent = 0;
                if (valor1 > 0 && Util.parseBrStrToDouble(txtRCL_valor_0.getText()) > 0){
                    valor_percent = valor2 / valor1;
                }
                txtRCL0.setValue(valor_percent);
            break;
            case 1:
                valorCorrente = Util.parseBrStrToDouble(txtRCL_valor_0.getText());
                valor1 = valorCorrente / 100; 
                valor2 = Util.parseBrStrToDouble(txtRCL_valor_1.getText()) - valorCorrente;
                valor_percent = 0;
                if (valor1 > 0 && Util.parseBrStrToDouble(txtRCL_valor_1.getText()) > 0){
                    valor_percent = valor2 / valor1;
                }
                txtRCL1.setValue(valor_percent);
            break;
            case 2:
                valorCorrente = Util.parseBrStrToDouble(txtRCL_valor_1.getText());
                valor1 = valorCorrente / 100; 
                valor2 = Util.parseBrStrToDouble(txtRCL_valor_2.getText()) - valorCorrente;
                valor_percent = 0;
                if (valor1 > 0 && Util.parseBrStrToDouble(txtRCL_valor_2.getText()) > 0){
                    valor_percent = valor2 / valor1;
                }
                txtRCL2.setValue(valor_percent);
            break;
        }
    }
    
    /**
     * Loads the saved row for the year triple Global.exercicio + 1, + 2, + 3 and type 'D01' into
     * every field. Columns valor1..valor9 are the nine rows, valor10 is inflation, valor11/12 are
     * PIB percent and amount, and valor13/14 are RCL percent and amount. Suffixes _1 and _2 are
     * years 1 and 2. Checkbox states are not stored, so every column stays ticked.
     */
    private void carregarValores(){
        String sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4,\n"
                    + "valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14,\t\n"
                    + "valor1_1, valor2_1, valor3_1, valor4_1, valor5_1, valor6_1, valor7_1, valor8_1,\n"
                    + "valor9_1, valor10_1, valor11_1, valor12_1, valor13_1, valor14_1, valor1_2,\n"
                    + "valor2_2, valor3_2, valor4_2, valor5_2, valor6_2, valor7_2, valor8_2,\n"
                    + "valor9_2, valor10_2, valor11_2, valor12_2, valor13_2, valor14_2\n"
                    + "FROM ppa_demonstrativo_rpt \n"
                    + "where id_exercicio = " + (Global.exercicio + 1) + "\n"
                    + "and id_exercicio_1 = " + (Global.exercicio + 2) + "\n"
                    + "and id_exercicio_2 = " + (Global.exercicio + 3) + "\n"
                    + "and tipo = 'D01'";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // With more than one matching row, each overwrites the fields and the last one read wins.
        // With none, nothing changes.
        while(qry.next()){
            txtRecTotal0.setValue(qry.getDouble("valor1"));
            txtRecPrim0.setValue(qry.getDouble("valor2"));
            txtDespTot0.setValue(qry.getDouble("valor3"));
            txtDespPrim0.setValue(qry.getDouble("valor4"));
            txtResNom0.setValue(qry.getDouble("valor5"));
            txtDivPub0.setValue(qry.getDouble("valor6"));
            txtDivLiq0.setValue(qry.getDouble("valor7"));
            txtRecPrimPPP0.setValue(qry.getDouble("valor8"));
            txtDespPrimPPP0.setValue(qry.getDouble("valor9"));
            txtInflacionario0.setValue(qry.getDouble("valor10"));
            txtPIB0.setValue(qry.getDouble("valor11"));
            txtPIB_valor_0.setValue(qry.getDouble("valor12"));
            txtRCL0.setValue(qry.getDouble("valor13"));
            txtRCL_valor_0.setValue(qry.getDouble("valor14"));
            
            txtRecTotal1.setValue(qry.getDouble("valor1_1"));
            txtRecPrim1.setValue(qry.getDouble("valor2_1"));
            txtDespTot1.setValue(qry.getDouble("valor3_1"));
            txtDespPrim1.setValue(qry.getDouble("valor4_1"));
            txtResNom1.setValue(qry.getDouble("valor5_1"));
            txtDivPub1.setValue(qry.getDouble("valor6_1"));
            txtDivLiq1.setValue(qry.getDouble("valor7_1"));
            txtRecPrimPPP1.setValue(qry.getDouble("valor8_1"));
            txtDespPrimPPP1.setValue(qry.getDouble("valor9_1"));
            txtInflacionario1.setValue(qry.getDouble("valor10_1"));
            txtPIB1.setValue(qry.getDouble("valor11_1"));
            txtPIB_valor_1.setValue(qry.getDouble("valor12_1"));
            txtRCL1.setValue(qry.getDouble("valor13_1"));
            txtRCL_valor_1.setValue(qry.getDouble("valor14_1"));
            
            txtRecTotal2.setValue(qry.getDouble("valor1_2"));
            txtRecPrim2.setValue(qry.getDouble("valor2_2"));
            txtDespTot2.setValue(qry.getDouble("valor3_2"));
            txtDespPrim2.setValue(qry.getDouble("valor4_2"));
            txtResNom2.setValue(qry.getDouble("valor5_2"));
            txtDivPub2.setValue(qry.getDouble("valor6_2"));
            txtDivLiq2.setValue(qry.getDouble("valor7_2"));
            txtRecPrimPPP2.setValue(qry.getDouble("valor8_2"));
            txtDespPrimPPP2.setValue(qry.getDouble("valor9_2"));
            txtInflacionario2.setValue(qry.getDouble("valor10_2"));
            txtPIB2.setValue(qry.getDouble("valor11_2"));
            txtPIB_valor_2.setValue(qry.getDouble("valor12_2"));
            txtRCL2.setValue(qry.getDouble("valor13_2"));
            txtRCL_valor_2.setValue(qry.getDouble("valor14_2"));
        }
    }
    
    /**
     * Upserts the current field contents under the same key carregarValores() reads. The select
     * decides between an UPDATE of all 42 value columns and an INSERT of the key plus those
     * columns. Values go into the SQL as the Java text of the parsed doubles.
     */
    private void salvarValores(){
        String sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4,\n"
                    + "valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14,\t\n"
                    + "valor1_1, valor2_1, valor3_1, valor4_1, valor5_1, valor6_1, valor7_1, valor8_1,\n"
                    + "valor9_1, valor10_1, valor11_1, valor12_1, valor13_1, valor14_1, valor1_2,\n"
                    + "valor2_2, valor3_2, valor4_2, valor5_2, valor6_2, valor7_2, valor8_2,\n"
                    + "valor9_2, valor10_2, valor11_2, valor12_2, valor13_2, valor14_2\n"
                    + "FROM ppa_demonstrativo_rpt \n"
                    + "where id_exercicio = " + (Global.exercicio + 1) + "\n"
                    + "and id_exercicio_1 = " + (Global.exercicio + 2) + "\n"
                    + "and id_exercicio_2 = " + (Global.exercicio + 3) + "\n"
                    + "and tipo = 'D01'";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // A row was found, so the key already exists and only the values change.
        if (qry.next()){
            //Update
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
            sql_update += "valor1 = " + Util.parseBrStrToDouble(txtRecTotal0.getText()) + ", \n"
                        + "valor2 = " + Util.parseBrStrToDouble(txtRecPrim0.getText()) + ", \n"
                        + "valor3 = " + Util.parseBrStrToDouble(txtDespTot0.getText()) + ", \n"
                        + "valor4 = " + Util.parseBrStrToDouble(txtDespPrim0.getText()) + ",\n"
                        + "valor5 = " + Util.parseBrStrToDouble(txtResNom0.getText()) + ", \n"
                        + "valor6 = " + Util.parseBrStrToDouble(txtDivPub0.getText()) + ", \n"
                        + "valor7 = " + Util.parseBrStrToDouble(txtDivLiq0.getText()) + ", \n"
                        + "valor8 = " + Util.parseBrStrToDouble(txtRecPrimPPP0.getText()) + ", \n"
                        + "valor9 = " + Util.parseBrStrToDouble(txtDespPrimPPP0.getText()) + ", \n"
                        + "valor10 = " + Util.parseBrStrToDouble(txtInflacionario0.getText()) + ", \n"
                        + "valor11 = " + Util.parseBrStrToDouble(txtPIB0.getText()) + ", \n"
                        + "valor12 = " + Util.parseBrStrToDouble(txtPIB_valor_0.getText()) + ", \n"
                        + "valor13 = " + Util.parseBrStrToDouble(txtRCL0.getText()) + ", \n"
                        + "valor14 = " + Util.parseBrStrToDouble(txtRCL_valor_0.getText()) + ", \n";
            sql_update += "valor1_1 = " + Util.parseBrStrToDouble(txtRecTotal1.getText()) + ", \n"
                        + "valor2_1 = " + Util.parseBrStrToDouble(txtRecPrim1.getText()) + ", \n"
                        + "valor3_1 = " + Util.parseBrStrToDouble(txtDespTot1.getText()) + ", \n"
                        + "valor4_1 = " + Util.parseBrStrToDouble(txtDespPrim1.getText()) + ",\n"
                        + "valor5_1 = " + Util.parseBrStrToDouble(txtResNom1.getText()) + ", \n"
                        + "valor6_1 = " + Util.parseBrStrToDouble(txtDivPub1.getText()) + ", \n"
                        + "valor7_1 = " + Util.parseBrStrToDouble(txtDivLiq1.getText()) + ", \n"
                        + "valor8_1 = " + Util.parseBrStrToDouble(txtRecPrimPPP1.getText()) + ", \n"
                        + "valor9_1 = " + Util.parseBrStrToDouble(txtDespPrimPPP1.getText()) + ", \n"
                        + "valor10_1 = " + Util.parseBrStrToDouble(txtInflacionario1.getText()) + ", \n"
                        + "valor11_1 = " + Util.parseBrStrToDouble(txtPIB1.getText()) + ", \n"
                        + "valor12_1 = " + Util.parseBrStrToDouble(txtPIB_valor_1.getText()) + ", \n"
                        + "valor13_1 = " + Util.parseBrStrToDouble(txtRCL1.getText()) + ", \n"
                        + "valor14_1 = " + Util.parseBrStrToDouble(txtRCL_valor_1.getText()) + ",\t\n";
            sql_update += "valor1_2 = " + Util.parseBrStrToDouble(txtRecTotal2.getText()) + ", \n"
                        + "valor2_2 = " + Util.parseBrStrToDouble(txtRecPrim2.getText()) + ", \n"
                        + "valor3_2 = " + Util.parseBrStrToDouble(txtDespTot2.getText()) + ", \n"
                        + "valor4_2 = " + Util.parseBrStrToDouble(txtDespPrim2.getText()) + ",\n"
                        + "valor5_2 = " + Util.parseBrStrToDouble(txtResNom2.getText()) + ", \n"
                        + "valor6_2 = " + Util.parseBrStrToDouble(txtDivPub2.getText()) + ", \n"
                        + "valor7_2 = " + Util.parseBrStrToDouble(txtDivLiq2.getText()) + ", \n"
                        + "valor8_2 = " + Util.parseBrStrToDouble(txtRecPrimPPP2.getText()) + ", \n"
                        + "valor9_2 = " + Util.parseBrStrToDouble(txtDespPrimPPP2.getText()) + ", \n"
                        + "valor10_2 = " + Util.parseBrStrToDouble(txtInflacionario2.getText()) + ", \n"
                        + "valor11_2 = " + Util.parseBrStrToDouble(txtPIB2.getText()) + ", \n"
                        + "valor12_2 = " + Util.parseBrStrToDouble(txtPIB_valor_2.getText()) + ", \n"
                        + "valor13_2 = " + Util.parseBrStrToDouble(txtRCL2.getText()) + ", \n"
                        + "valor14_2 = " + Util.parseBrStrToDouble(txtRCL_valor_2.getText()) + "\n";
            // The WHERE clause repeats the full key, so only that row is touched.
            sql_update += "where id_exercicio = " + (Global.exercicio + 1) + "\n"
                        + "and id_exercicio_1 = " + (Global.exercicio + 2) + "\n"
                        + "and id_exercicio_2 = " + (Global.exercicio + 3) + "\n"
                        + "and tipo = 'D01'";
            // The statement is logged to standard output before it runs.
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            acesso.executarSQL(sql_update);
        }else{
            //Insert
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n"
                                + "(id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14, valor1_1, valor2_1, valor3_1, valor4_1, valor5_1, valor6_1, valor7_1, valor8_1, valor9_1, valor10_1, valor11_1, valor12_1, valor13_1, valor14_1, valor1_2, valor2_2, valor3_2, valor4_2, valor5_2, valor6_2, valor7_2, valor8_2, valor9_2, valor10_2, valor11_2, valor12_2, valor13_2, valor14_2) VALUES ( \n";
            // The key values come first, in the same order as the column list: reference year, +1,
            // +2, then 'D01'.
            sql_insert += (Global.exercicio + 1) + ", \n" + (Global.exercicio + 2) + ", \n" + (Global.exercicio + 3) + ", \n" + "'D01', \n";
            // Then come the fourteen values of year 0 in the order valor1..valor14, followed by
            // year 1 and year 2 in the same order.
            sql_insert += Util.parseBrStrToDouble(txtRecTotal0.getText()) + ", \n" + Util.parseBrStrToDouble(txtRecPrim0.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDespTot0.getText()) + ", \n" + Util.parseBrStrToDouble(txtDespPrim0.getText()) + ",\n" 
                        + Util.parseBrStrToDouble(txtResNom0.getText()) + ", \n" + Util.parseBrStrToDouble(txtDivPub0.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDivLiq0.getText()) + ", \n" + Util.parseBrStrToDouble(txtRecPrimPPP0.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDespPrimPPP0.getText()) + ", \n" + Util.parseBrStrToDouble(txtInflacionario0.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtPIB0.getText()) + ", \n" + Util.parseBrStrToDouble(txtPIB_valor_0.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtRCL0.getText()) + ", \n" + Util.parseBrStrToDouble(txtRCL_valor_0.getText()) + ", \n";
            sql_insert += Util.parseBrStrToDouble(txtRecTotal1.getText()) + ", \n" + Util.parseBrStrToDouble(txtRecPrim1.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDespTot1.getText()) + ", \n" + Util.parseBrStrToDouble(txtDespPrim1.getText()) + ",\n" 
                        + Util.parseBrStrToDouble(txtResNom1.getText()) + ", \n" + Util.parseBrStrToDouble(txtDivPub1.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDivLiq1.getText()) + ", \n" + Util.parseBrStrToDouble(txtRecPrimPPP1.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDespPrimPPP1.getText()) + ", \n" + Util.parseBrStrToDouble(txtInflacionario1.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtPIB1.getText()) + ", \n" + Util.parseBrStrToDouble(txtPIB_valor_1.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtRCL1.getText()) + ", \n" + Util.parseBrStrToDouble(txtRCL_valor_1.getText()) + ", \n";
            sql_insert += Util.parseBrStrToDouble(txtRecTotal2.getText()) + ", \n" + Util.parseBrStrToDouble(txtRecPrim2.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDespTot2.getText()) + ", \n" + Util.parseBrStrToDouble(txtDespPrim2.getText()) + ",\n" 
                        + Util.parseBrStrToDouble(txtResNom2.getText()) + ", \n" + Util.parseBrStrToDouble(txtDivPub2.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDivLiq2.getText()) + ", \n" + Util.parseBrStrToDouble(txtRecPrimPPP2.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtDespPrimPPP2.getText()) + ", \n" + Util.parseBrStrToDouble(txtInflacionario2.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtPIB2.getText()) + ", \n" + Util.parseBrStrToDouble(txtPIB_valor_2.getText()) + ", \n" 
                        + Util.parseBrStrToDouble(txtRCL2.getText()) + ", \n" + Util.parseBrStrToDouble(txtRCL_valor_2.getText()) + ")";
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_insert));
            acesso.executarSQL(sql_insert);
        }
        
    }
    
}
