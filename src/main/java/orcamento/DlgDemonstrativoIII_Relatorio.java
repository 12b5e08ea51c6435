package orcamento;

import componente.EddyNumericField;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;

/**
 * Report dialog with its Swing controls and numeric input fields.
 */
public class DlgDemonstrativoIII_Relatorio extends JDialog {

    private JLabel labTitulo;
    private JLabel jLabel2;

    private JLabel lblInforAno;
    private JLabel lblInforAno1;
    private JLabel lblInforAno2;
    private JLabel lblInforAno3;
    private JLabel lblInforAno4;
    private JLabel lblInforAno5;
    private JLabel lblInforAno6;

    /**
     * Column checkboxes run from a to f, one for each letter suffix used by the numeric fields
     * below. Adding a column means adding a field with that suffix to every row group.
     */
    private JCheckBox chkCol_a;
    private JCheckBox chkCol_b;
    private JCheckBox chkCol_c;
    private JCheckBox chkCol_d;
    private JCheckBox chkCol_e;
    private JCheckBox chkCol_f;

    /**
     * Percent checkboxes start at b. No percent control or percent field exists for column a, so
     * anything that walks the percent columns must begin at b, not a.
     */
    private JCheckBox chkColPercent_b;
    private JCheckBox chkColPercent_c;
    private JCheckBox chkColPercent_d;
    private JCheckBox chkColPercent_e;
    private JCheckBox chkColPercent_f;

    private JLabel jLabel6;
    private JScrollPane srcOrgao;
    private JRadioButton radOrgao;
    private JRadioButton radConsolida;

    private JButton btnCancelar;
    private JButton btnImprimir;

    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel pnlCorpo;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;

    private JLabel lblInfo;
    private JLabel lblInfo1;
    private JLabel lblRecTotal;
    private JLabel lblRecPrim;
    private JLabel lblDespTotal;
    private JLabel lblDespPrim;
    private JLabel lblDivPubCons;
    private JLabel lbldivConsLiq;

    /**
     * Value fields are named by row number then column letter, 01 to 07 and a to f. That gives six
     * fields per row and 42 in all. Declaration order carries no meaning here: 01f sits before
     * 01b.
     */
    private EddyNumericField txtRecTotal_01a;
    private EddyNumericField txtRecTotal_01f;
    private EddyNumericField txtRecTotal_01b;
    private EddyNumericField txtRecTotal_01c;
    private EddyNumericField txtRecTotal_01d;
    private EddyNumericField txtRecTotal_01e;

    private EddyNumericField txtDespTot_03a;
    private EddyNumericField txtDespTot_03b;
    private EddyNumericField txtDespTot_03c;
    private EddyNumericField txtDespTot_03d;
    private EddyNumericField txtDespTot_03e;
    private EddyNumericField txtDespTot_03f;

    private EddyNumericField txtDespPrim_04a;
    private EddyNumericField txtDespPrim_04b;
    private EddyNumericField txtDespPrim_04c;
    private EddyNumericField txtDespPrim_04d;
    private EddyNumericField txtDespPrim_04e;
    private EddyNumericField txtDespPrim_04f;

    private EddyNumericField txtResNom_05a;
    private EddyNumericField txtResNom_05b;
    private EddyNumericField txtResNom_05c;
    private EddyNumericField txtResNom_05d;
    private EddyNumericField txtResNom_05e;
    private EddyNumericField txtResNom_05f;

    private EddyNumericField txtDivPub_06a;
    private EddyNumericField txtDivPub_06b;
    private EddyNumericField txtDivPub_06c;
    private EddyNumericField txtDivPub_06d;
    private EddyNumericField txtDivPub_06e;
    private EddyNumericField txtDivPub_06f;

    private EddyNumericField txtDivLiq_07a;
    private EddyNumericField txtDivLiq_07b;
    private EddyNumericField txtDivLiq_07c;
    private EddyNumericField txtDivLiq_07d;
    private EddyNumericField txtDivLiq_07e;
    private EddyNumericField txtDivLiq_07f;

    private EddyNumericField txtRecPrim_02a;
    private EddyNumericField txtRecPrim_02b;
    private EddyNumericField txtRecPrim_02c;
    private EddyNumericField txtRecPrim_02d;
    private EddyNumericField txtRecPrim_02e;
    private EddyNumericField txtRecPrim_02f;

    /**
     * Percent fields repeat the seven value rows for columns b to f only, five per row and 35 in
     * all. Each one shares its row number and letter with a value field.
     */
    private EddyNumericField txtDespPrimPercent_04b;
    private EddyNumericField txtDespPrimPercent_04c;
    private EddyNumericField txtDespPrimPercent_04d;
    private EddyNumericField txtDespPrimPercent_04e;
    private EddyNumericField txtDespPrimPercent_04f;

    private EddyNumericField txtDespTotPercent_03b;
    private EddyNumericField txtDespTotPercent_03c;
    private EddyNumericField txtDespTotPercent_03d;
    private EddyNumericField txtDespTotPercent_03e;
    private EddyNumericField txtDespTotPercent_03f;

    private EddyNumericField txtDivPubPercent_06b;
    private EddyNumericField txtDivPubPercent_06c;
    private EddyNumericField txtDivPubPercent_06d;
    private EddyNumericField txtDivPubPercent_06e;
    private EddyNumericField txtDivPubPercent_06f;

    private EddyNumericField txtDivLiqPercent_07b;
    private EddyNumericField txtDivLiqPercent_07c;
    private EddyNumericField txtDivLiqPercent_07d;
    private EddyNumericField txtDivLiqPercent_07e;
    private EddyNumericField txtDivLiqPercent_07f;

    private EddyNumericField txtResNomPercent_05b;
    private EddyNumericField txtResNomPercent_05c;
    private EddyNumericField txtResNomPercent_05d;
    private EddyNumericField txtResNomPercent_05e;
    private EddyNumericField txtResNomPercent_05f;

    private EddyNumericField txtRecPrimPercent_02b;
    private EddyNumericField txtRecPrimPercent_02c;
    private EddyNumericField txtRecPrimPercent_02d;
    private EddyNumericField txtRecPrimPercent_02e;
    private EddyNumericField txtRecPrimPercent_02f;

    private EddyNumericField txtRecTotalPercent_01b;
    private EddyNumericField txtRecTotalPercent_01c;
    private EddyNumericField txtRecTotalPercent_01d;
    private EddyNumericField txtRecTotalPercent_01e;
    private EddyNumericField txtRecTotalPercent_01f;


    /**
     * Despite the txt prefix this is a JComboBox, not an EddyNumericField, so it holds a selection
     * rather than a typed number.
     */
    private JComboBox txtTipoValor;

    private JLabel lblResNom;
    private JPanel pnlValores;
    private JCheckBox chkManterValores;

    private ButtonGroup buttonGroup;

}
