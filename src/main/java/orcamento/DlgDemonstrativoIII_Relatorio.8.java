package orcamento;
import componente.EddyNumericField;
import componente.Util;
import javax.swing.JDialog;

/**
 * Dialog holding a grid of seven rows (01 RecTotal through 07 DivLiq) by six columns (a to f).
 * Column a has only a value field, while columns b to f each pair a value field with a Percent
 * field. Each cell is copied into a plain double, so the doubles are snapshots: they stay as they
 * were after the user edits a field, until one of the atualizar methods runs again.
 */
public class DlgDemonstrativoIII_Relatorio extends JDialog {
    /**
     * The numeric suffix is a slot index, not the column letter. Slot 0 is column a. For columns b
     * to f (k = 1 to 5), the value goes to slot 2k-1 and the percent to slot 2k. Example: column d
     * is k = 3, so its value goes to slot 5 and its percent to slot 6, and slot 10 is the percent
     * of column f. Eleven slots per row cover 1 + 5 × 2 fields.
     */
    double vl_RecTotal0 = 0, vl_RecTotal1 = 0,vl_RecTotal2 = 0;
    double vl_RecTotal3 = 0,vl_RecTotal4 = 0,vl_RecTotal5 = 0;
    double vl_RecTotal6 = 0,vl_RecTotal7 = 0,vl_RecTotal8 = 0;
    double vl_RecTotal9 = 0,vl_RecTotal10 = 0;
    
    /**
     * Same slot numbering as the RecTotal block. These start at 0, so anything that reads them
     * before atualizarValoresCorrentes runs sees zeros.
     */
    double vl_RecPrim0 = 0, vl_RecPrim1 = 0,vl_RecPrim2 = 0;
    double vl_RecPrim3 = 0,vl_RecPrim4 = 0;
    /**
     * Reads every field of the grid into the unsuffixed slots, overwriting each one. Running it
     * twice on unchanged fields leaves the same values. Swing components are meant to be read on
     * the event dispatch thread. Keep each field paired with the slot the class-level mapping
     * gives it: putting a Percent field into an odd slot would mix a percentage into the value
     * slots with no error.
     */
    private void atualizarValoresCorrentes(){
    // <editor-fold defaultstate="collapsed" desc="VALORES CORRENTES">
    vl_RecTotal0  = Util.parseBrStrToDouble(txtRecTotal_01a.getText()); 
    // Column a, rows 01 to 07 in fixed order. Every block below repeats this row order, so each
    // row keeps the same name prefix across all slots.
    vl_RecPrim0   = Util.parseBrStrToDouble(txtRecPrim_02a.getText());
    vl_DespTot0   = Util.parseBrStrToDouble(txtDespTot_03a.getText());
    vl_DespPrim0  = Util.parseBrStrToDouble(txtDespPrim_04a.getText());
    vl_ResNom0    = Util.parseBrStrToDouble(txtResNom_05a.getText());
    vl_DivPub0    = Util.parseBrStrToDouble(txtDivPub_06a.getText());
    vl_DivLiq0    = Util.parseBrStrToDouble(txtDivLiq_07a.getText());

    // Column b values go to slot 1 and its Percent fields to slot 2. This value/percent
    // alternation continues through column f.
    vl_RecTotal1   = Util.parseBrStrToDouble(txtRecTotal_01b.getText());
    vl_RecPrim1    = Util.parseBrStrToDouble(txtRecPrim_02b.getText());
    vl_DespTot1    = Util.parseBrStrToDouble(txtDespTot_03b.getText());
    vl_DespPrim1   = Util.parseBrStrToDouble(txtDespPrim_04b.getText());
    vl_ResNom1     = Util.parseBrStrToDouble(txtResNom_05b.getText());
    vl_DivPub1     = Util.parseBrStrToDouble(txtDivPub_06b.getText());
    vl_DivLiq1     = Util.parseBrStrToDouble(txtDivLiq_07b.getText());

    // Percent fields go through the same parser as the values, and no division by 100 happens
    // here. Whatever the parser returns for the shown percentage is stored unchanged.
    vl_RecTotal2   = Util.parseBrStrToDouble(txtRecTotalPercent_01b.getText());
    vl_RecPrim2    = Util.parseBrStrToDouble(txtRecPrimPercent_02b.getText());
    vl_DespTot2    = Util.parseBrStrToDouble(txtDespTotPercent_03b.getText());
    vl_DespPrim2   = Util.parseBrStrToDouble(txtDespPrimPercent_04b.getText());
    vl_ResNom2     = Util.parseBrStrToDouble(txtResNomPercent_05b.getText());
    vl_DivPub2     = Util.parseBrStrToDouble(txtDivPubPercent_06b.getText());
    vl_DivLiq2     = Util.parseBrStrToDouble(txtDivLiqPercent_07b.getText());

    vl_RecTotal3   = Util.parseBrStrToDouble(txtRecTotal_01c.getText());
    vl_RecPrim3    = Util.parseBrStrToDouble(txtRecPrim_02c.getText());
    vl_DespTot3    = Util.parseBrStrToDouble(txtDespTot_03c.getText());
    vl_DespPrim3   = Util.parseBrStrToDouble(txtDespPrim_04c.getText());
    vl_ResNom3     = Util.parseBrStrToDouble(txtResNom_05c.getText());
    vl_DivPub3     = Util.parseBrStrToDouble(txtDivPub_06c.getText());
    vl_DivLiq3     = Util.parseBrStrToDouble(txtDivLiq_07c.getText());

    vl_RecTotal4   = Util.parseBrStrToDouble(txtRecTotalPercent_01c.getText());
    vl_RecPrim4    = Util.parseBrStrToDouble(txtRecPrimPercent_02c.getText());
    vl_DespTot4    = Util.parseBrStrToDouble(txtDespTotPercent_03c.getText());
    vl_DespPrim4   = Util.parseBrStrToDouble(txtDespPrimPercent_04c.getText());
    vl_ResNom4     = Util.parseBrStrToDouble(txtResNomPercent_05c.getText());
    vl_DivPub4     = Util.parseBrStrToDouble(txtDivPubPercent_06c.getText());
    vl_DivLiq4     = Util.parseBrStrToDouble(txtDivLiqPercent_07c.getText());

    vl_RecTotal5   = Util.parseBrStrToDouble(txtRecTotal_01d.getText());
    vl_RecPrim5    = Util.parseBrStrToDouble(txtRecPrim_02d.getText());
    vl_DespTot5    = Util.parseBrStrToDouble(txtDespTot_03d.getText());
    vl_DespPrim5   = Util.parseBrStrToDouble(txtDespPrim_04d.getText());
    vl_ResNom5     = Util.parseBrStrToDouble(txtResNom_05d.getText());
    vl_DivPub5     = Util.parseBrStrToDouble(txtDivPub_06d.getText());
    vl_DivLiq5     = Util.parseBrStrToDouble(txtDivLiq_07d.getText());

    vl_RecTotal6   = Util.parseBrStrToDouble(txtRecTotalPercent_01d.getText());
    vl_RecPrim6    = Util.parseBrStrToDouble(txtRecPrimPercent_02d.getText());
    vl_DespTot6    = Util.parseBrStrToDouble(txtDespTotPercent_03d.getText());
    vl_DespPrim6   = Util.parseBrStrToDouble(txtDespPrimPercent_04d.getText());
    vl_ResNom6     = Util.parseBrStrToDouble(txtResNomPercent_05d.getText());
    vl_DivPub6     = Util.parseBrStrToDouble(txtDivPubPercent_06d.getText());
    vl_DivLiq6     = Util.parseBrStrToDouble(txtDivLiqPercent_07d.getText());

    vl_RecTotal7   = Util.parseBrStrToDouble(txtRecTotal_01e.getText());
    vl_RecPrim7    = Util.parseBrStrToDouble(txtRecPrim_02e.getText());
    vl_DespTot7    = Util.parseBrStrToDouble(txtDespTot_03e.getText());
    vl_DespPrim7   = Util.parseBrStrToDouble(txtDespPrim_04e.getText());
    vl_ResNom7     = Util.parseBrStrToDouble(txtResNom_05e.getText());
    vl_DivPub7     = Util.parseBrStrToDouble(txtDivPub_06e.getText());
    vl_DivLiq7     = Util.parseBrStrToDouble(txtDivLiq_07e.getText());

    vl_RecTotal8   = Util.parseBrStrToDouble(txtRecTotalPercent_01e.getText());
    vl_RecPrim8    = Util.parseBrStrToDouble(txtRecPrimPercent_02e.getText());
    vl_DespTot8    = Util.parseBrStrToDouble(txtDespTotPercent_03e.getText());
    vl_DespPrim8   = Util.parseBrStrToDouble(txtDespPrimPercent_04e.getText());
    vl_ResNom8     = Util.parseBrStrToDouble(txtResNomPercent_05e.getText());
    vl_DivPub8     = Util.parseBrStrToDouble(txtDivPubPercent_06e.getText());
    vl_DivLiq8     = Util.parseBrStrToDouble(txtDivLiqPercent_07e.getText());

    vl_RecTotal9   = Util.parseBrStrToDouble(txtRecTotal_01f.getText());
    vl_RecPrim9    = Util.parseBrStrToDouble(txtRecPrim_02f.getText());
    vl_DespTot9    = Util.parseBrStrToDouble(txtDespTot_03f.getText());
    vl_DespPrim9   = Util.parseBrStrToDouble(txtDespPrim_04f.getText());
    vl_ResNom9     = Util.parseBrStrToDouble(txtResNom_05f.getText());
    vl_DivPub9     = Util.parseBrStrToDouble(txtDivPub_06f.getText());
    vl_DivLiq9     = Util.parseBrStrToDouble(txtDivLiq_07f.getText());

    // Slot 10, the percent fields of column f, is the last slot. Another column would need slots
    // 11 and 12 in every row and in both atualizar methods.
    vl_RecTotal10   = Util.parseBrStrToDouble(txtRecTotalPercent_01f.getText());
    vl_RecPrim10    = Util.parseBrStrToDouble(txtRecPrimPercent_02f.getText());
    vl_DespTot10    = Util.parseBrStrToDouble(txtDespTotPercent_03f.getText());
    vl_DespPrim10   = Util.parseBrStrToDouble(txtDespPrimPercent_04f.getText());
    vl_ResNom10     = Util.parseBrStrToDouble(txtResNomPercent_05f.getText());
    vl_DivPub10     = Util.parseBrStrToDouble(txtDivPubPercent_06f.getText());
    vl_DivLiq10     = Util.parseBrStrToDouble(txtDivLiqPercent_07f.getText());
    // </editor-fold>

    }
    /**
     * Writes the _1 slot set using the same field-to-slot mapping as atualizarValoresCorrentes.
     * When a field is added or renamed, update both methods the same way so the two slot sets keep
     * matching cells.
     */
    private void atualizarValoresConstantes(){
    // <editor-fold defaultstate="collapsed" desc="VALORES CONSTANTES">
    vl_RecTotal0_1  = Util.parseBrStrToDouble(txtRecTotal_01a.getText()); 
    // Rows follow the same 01 to 07 order as in atualizarValoresCorrentes, with slot 0_1 for
    // column a.
    vl_RecPrim0_1   = Util.parseBrStrToDouble(txtRecPrim_02a.getText());
    vl_DespTot0_1   = Util.parseBrStrToDouble(txtDespTot_03a.getText());
    vl_DespPrim0_1  = Util.parseBrStrToDouble(txtDespPrim_04a.getText());
    vl_ResNom0_1    = Util.parseBrStrToDouble(txtResNom_05a.getText());
    vl_DivPub0_1    = Util.parseBrStrToDouble(txtDivPub_06a.getText());
    vl_DivLiq0_1    = Util.parseBrStrToDouble(txtDivLiq_07a.getText());

    vl_RecTotal1_1   = Util.parseBrStrToDouble(txtRecTotal_01b.getText());
    vl_RecPrim1_1    = Util.parseBrStrToDouble(txtRecPrim_02b.getText());
    vl_DespTot1_1    = Util.parseBrStrToDouble(txtDespTot_03b.getText());
    vl_DespPrim1_1   = Util.parseBrStrToDouble(txtDespPrim_04b.getText());
    vl_ResNom1_1     = Util.parseBrStrToDouble(txtResNom_05b.getText());
    vl_DivPub1_1     = Util.parseBrStrToDouble(txtDivPub_06b.getText());
    vl_DivLiq1_1     = Util.parseBrStrToDouble(txtDivLiq_07b.getText());

    vl_RecTotal2_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01b.getText());
    vl_RecPrim2_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02b.getText());
    vl_DespTot2_1    = Util.parseBrStrToDouble(txtDespTotPercent_03b.getText());
    vl_DespPrim2_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04b.getText());
    vl_ResNom2_1     = Util.parseBrStrToDouble(txtResNomPercent_05b.getText());
    vl_DivPub2_1     = Util.parseBrStrToDouble(txtDivPubPercent_06b.getText());
    vl_DivLiq2_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07b.getText());

    vl_RecTotal3_1   = Util.parseBrStrToDouble(txtRecTotal_01c.getText());
    vl_RecPrim3_1    = Util.parseBrStrToDouble(txtRecPrim_02c.getText());
    vl_DespTot3_1    = Util.parseBrStrToDouble(txtDespTot_03c.getText());
    vl_DespPrim3_1   = Util.parseBrStrToDouble(txtDespPrim_04c.getText());
    vl_ResNom3_1     = Util.parseBrStrToDouble(txtResNom_05c.getText());
    vl_DivPub3_1     = Util.parseBrStrToDouble(txtDivPub_06c.getText());
    vl_DivLiq3_1     = Util.parseBrStrToDouble(txtDivLiq_07c.getText());

    vl_RecTotal4_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01c.getText());
    vl_RecPrim4_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02c.getText());
    vl_DespTot4_1    = Util.parseBrStrToDouble(txtDespTotPercent_03c.getText());
    vl_DespPrim4_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04c.getText());
    vl_ResNom4_1     = Util.parseBrStrToDouble(txtResNomPercent_05c.getText());
    vl_DivPub4_1     = Util.parseBrStrToDouble(txtDivPubPercent_06c.getText());
    vl_DivLiq4_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07c.getText());

    vl_RecTotal5_1   = Util.parseBrStrToDouble(txtRecTotal_01d.getText());
    vl_RecPrim5_1    = Util.parseBrStrToDouble(txtRecPrim_02d.getText());
    vl_DespTot5_1    = Util.parseBrStrToDouble(txtDespTot_03d.getText());
    vl_DespPrim5_1   = Util.parseBrStrToDouble(txtDespPrim_04d.getText());
    vl_ResNom5_1     = Util.parseBrStrToDouble(txtResNom_05d.getText());
    vl_DivPub5_1     = Util.parseBrStrToDouble(txtDivPub_06d.getText());
    vl_DivLiq5_1     = Util.parseBrStrToDouble(txtDivLiq_07d.getText());

    vl_RecTotal6_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01d.getText());
    vl_RecPrim6_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02d.getText());
    vl_DespTot6_1    = Util.parseBrStrToDouble(txtDespTotPercent_03d.getText());
    vl_DespPrim6_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04d.getText());
    vl_ResNom6_1     = Util.parseBrStrToDouble(txtResNomPercent_05d.getText());
    vl_DivPub6_1     = Util.parseBrStrToDouble(txtDivPubPercent_06d.getText());
    vl_DivLiq6_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07d.getText());

    vl_RecTotal7_1   = Util.parseBrStrToDouble(txtRecTotal_01e.getText());
    vl_RecPrim7_1    = Util.parseBrStrToDouble(txtRecPrim_02e.getText());
    vl_DespTot7_1    = Util.parseBrStrToDouble(txtDespTot_03e.getText());
    vl_DespPrim7_1   = Util.parseBrStrToDouble(txtDespPrim_04e.getText());
    vl_ResNom7_1     = Util.parseBrStrToDouble(txtResNom_05e.getText());
    vl_DivPub7_1     = Util.parseBrStrToDouble(txtDivPub_06e.getText());
    vl_DivLiq7_1     = Util.parseBrStrToDouble(txtDivLiq_07e.getText());

    vl_RecTotal8_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01e.getText());
    vl_RecPrim8_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02e.getText());
    vl_DespTot8_1    = Util.parseBrStrToDouble(txtDespTotPercent_03e.getText());
    vl_DespPrim8_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04e.getText());
    vl_ResNom8_1     = Util.parseBrStrToDouble(txtResNomPercent_05e.getText());
    vl_DivPub8_1     = Util.parseBrStrToDouble(txtDivPubPercent_06e.getText());
    vl_DivLiq8_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07e.getText());

    vl_RecTotal9_1   = Util.parseBrStrToDouble(txtRecTotal_01f.getText());
    vl_RecPrim9_1    = Util.parseBrStrToDouble(txtRecPrim_02f.getText());
    vl_DespTot9_1    = Util.parseBrStrToDouble(txtDespTot_03f.getText());
    vl_DespPrim9_1   = Util.parseBrStrToDouble(txtDespPrim_04f.getText());
    vl_ResNom9_1     = Util.parseBrStrToDouble(txtResNom_05f.getText());
    vl_DivPub9_1     = Util.parseBrStrToDouble(txtDivPub_06f.getText());
    vl_DivLiq9_1     = Util.parseBrStrToDouble(txtDivLiq_07f.getText());

    // Slot 10_1 is the percent of column f, mirroring slot 10 above.
    vl_RecTotal10_1   = Util.parseBrStrToDouble(txtRecTotalPercent_01f.getText());
    vl_RecPrim10_1    = Util.parseBrStrToDouble(txtRecPrimPercent_02f.getText());
    vl_DespTot10_1    = Util.parseBrStrToDouble(txtDespTotPercent_03f.getText());
    vl_DespPrim10_1   = Util.parseBrStrToDouble(txtDespPrimPercent_04f.getText());
    vl_ResNom10_1     = Util.parseBrStrToDouble(txtResNomPercent_05f.getText());
    vl_DivPub10_1     = Util.parseBrStrToDouble(txtDivPubPercent_06f.getText());
    vl_DivLiq10_1     = Util.parseBrStrToDouble(txtDivLiqPercent_07f.getText());
    // </editor-fold>
    }

    /**
     * Field naming: the two-digit number is the row (01 RecTotal, 02 RecPrim, 03 DespTot, 04
     * DespPrim, 05 ResNom, 06 DivPub, 07 DivLiq) and the letter is the column. Percent fields
     * exist only for columns b to f, so no Percent name ends in a.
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
    private EddyNumericField txtRecTotalPercent_01b;
    private EddyNumericField txtRecTotalPercent_01c;
    private EddyNumericField txtRecTotalPercent_01d;
    private EddyNumericField txtRecTotalPercent_01e;
    private EddyNumericField txtRecTotalPercent_01f;
    /**
     * Column a of each row feeds slot 0 in both atualizar methods. Columns b to f feed the odd
     * slots.
     */
    private EddyNumericField txtRecTotal_01a;
    private EddyNumericField txtRecTotal_01b;
    private EddyNumericField txtRecTotal_01c;
    private EddyNumericField txtRecTotal_01d;
    private EddyNumericField txtRecTotal_01e;
    private EddyNumericField txtRecTotal_01f;
    private EddyNumericField txtResNomPercent_05b;
    private EddyNumericField txtResNomPercent_05c;
    private EddyNumericField txtResNomPercent_05d;
    private EddyNumericField txtResNomPercent_05e;
    private EddyNumericField txtResNomPercent_05f;
    private EddyNumericField txtResNom_05a;
    private EddyNumericField txtResNom_05b;
    private EddyNumericField txtResNom_05c;
    private EddyNumericField txtResNom_05d;
    private EddyNumericField txtResNom_05e;
    private EddyNumericField txtResNom_05f;
}
