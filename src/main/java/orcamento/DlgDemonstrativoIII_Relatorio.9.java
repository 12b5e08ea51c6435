package orcamento;

import componente.EddyNumericField;
import javax.swing.JDialog;

/**
 * Dialog showing a grid of numeric fields. The number in each field name (01 to 07) picks the row
 * and the trailing letter (a to f) picks the column. Column a holds an amount only, and columns b
 * to f each pair an amount field with a Percent field, giving 42 amount fields and 35 percent
 * fields.
 */
public class DlgDemonstrativoIII_Relatorio extends JDialog {
    
    /**
     * There is no Percent field for column a, so any value meant for a column-a percent has no
     * field to land in.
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
    /**
     * These values use an index from 0 to 10. Index 0 feeds column a, odd indices 1, 3, 5, 7 and 9
     * feed the amount fields of columns b to f, and even indices 2, 4, 6, 8 and 10 feed the
     * Percent fields of the same columns. Those declared here start at 0.00, so refreshing before
     * they are assigned shows zeros.
     */
    double vl_RecTotal0 = 0.00,
    vl_RecTotal1 = 0.00,
    vl_RecTotal2 = 0.00,
    vl_RecTotal3 = 0.00,
    vl_RecTotal4 = 0.00,
    vl_RecTotal5 = 0.00,
    vl_RecTotal6 = 0.00,
    vl_RecTotal7 = 0.00,
    vl_RecTotal8 = 0.00,
    vl_RecTotal9 = 0.00,
    vl_RecTotal10 = 0.00,
    vl_RecPrim0 = 0.00,
    vl_RecPrim1 = 0.00,
    vl_RecPrim2 = 0.00,
    vl_RecPrim3 = 0.00,
    vl_RecPrim4 = 0.00;

    /**
     * Copies one set of stored values into every field of the grid. "CORRENTE" reads the plain
     * names and "CONSTANTE" reads the names ending in _1, which follow the same index layout. The
     * match is case-sensitive, and any other string leaves every field unchanged. A null tipo
     * throws NullPointerException because equals is called on it.
     */
    private void atualizarCampos( String tipo ){
        if( tipo.equals( "CORRENTE" )){
            // Column a takes index 0 for all seven rows.
            txtRecTotal_01a.setValue( vl_RecTotal0 );
            txtRecPrim_02a.setValue( vl_RecPrim0 );           
            txtDespTot_03a.setValue( vl_DespTot0 );
            txtDespPrim_04a.setValue( vl_DespPrim0 );
            txtResNom_05a.setValue( vl_ResNom0 );
            txtDivPub_06a.setValue( vl_DivPub0 );
            txtDivLiq_07a.setValue( vl_DivLiq0 );
            // Column b takes its amounts from index 1 and, below, its percents from index 2. In
            // general an amount field in column k (b=1 … f=5) reads index 2k-1 and its Percent
            // field reads index 2k. For example, column e (k=4) reads vl_DespTot7 into
            // txtDespTot_03e and vl_DespTot8 into txtDespTotPercent_03e.
            txtRecTotal_01b.setValue( vl_RecTotal1 );
            txtRecPrim_02b.setValue( vl_RecPrim1 );           
            txtDespTot_03b.setValue( vl_DespTot1 );
            txtDespPrim_04b.setValue( vl_DespPrim1 );
            txtResNom_05b.setValue( vl_ResNom1 );
            txtDivPub_06b.setValue( vl_DivPub1 );
            txtDivLiq_07b.setValue( vl_DivLiq1 );
            // Even index 2 is the first percent slot, so a percent value must not be stored at an
            // odd index or it will show in an amount field instead.
            txtRecTotalPercent_01b.setValue( vl_RecTotal2 );
            txtRecPrimPercent_02b.setValue( vl_RecPrim2 );           
            txtDespTotPercent_03b.setValue( vl_DespTot2 );
            txtDespPrimPercent_04b.setValue( vl_DespPrim2 );
            txtResNomPercent_05b.setValue( vl_ResNom2 );
            txtDivPubPercent_06b.setValue( vl_DivPub2 );
            txtDivLiqPercent_07b.setValue( vl_DivLiq2 );
            // Column c shifts the pair to indices 3 and 4.
            txtRecTotal_01c.setValue( vl_RecTotal3 );
             txtRecPrim_02c.setValue( vl_RecPrim3 );           
            txtDespTot_03c.setValue( vl_DespTot3 );
            txtDespPrim_04c.setValue( vl_DespPrim3 );
            txtResNom_05c.setValue( vl_ResNom3 );
            txtDivPub_06c.setValue( vl_DivPub3 );
            txtDivLiq_07c.setValue( vl_DivLiq3 );
            txtRecTotalPercent_01c.setValue( vl_RecTotal4 );
            txtRecPrimPercent_02c.setValue( vl_RecPrim4 );           
            txtDespTotPercent_03c.setValue( vl_DespTot4 );
            txtDespPrimPercent_04c.setValue( vl_DespPrim4 );
            txtResNomPercent_05c.setValue( vl_ResNom4 );
            txtDivPubPercent_06c.setValue( vl_DivPub4 );
            txtDivLiqPercent_07c.setValue( vl_DivLiq4 );
            // Column d uses indices 5 and 6.
            txtRecTotal_01d.setValue( vl_RecTotal5 );
            txtRecPrim_02d.setValue( vl_RecPrim5 );           
            txtDespTot_03d.setValue( vl_DespTot5 );
            txtDespPrim_04d.setValue( vl_DespPrim5 );
            txtResNom_05d.setValue( vl_ResNom5 );
            txtDivPub_06d.setValue( vl_DivPub5 );
            txtDivLiq_07d.setValue( vl_DivLiq5 );
            txtRecTotalPercent_01d.setValue( vl_RecTotal6 );
            txtRecPrimPercent_02d.setValue( vl_RecPrim6 );           
            txtDespTotPercent_03d.setValue( vl_DespTot6 );
            txtDespPrimPercent_04d.setValue( vl_DespPrim6 );
            txtResNomPercent_05d.setValue( vl_ResNom6 );
            txtDivPubPercent_06d.setValue( vl_DivPub6 );
            txtDivLiqPercent_07d.setValue( vl_DivLiq6 );
            // Column e uses indices 7 and 8.
            txtRecTotal_01e.setValue( vl_RecTotal7 );
            txtRecPrim_02e.setValue( vl_RecPrim7 );           
            txtDespTot_03e.setValue( vl_DespTot7 );
            txtDespPrim_04e.setValue( vl_DespPrim7 );
            txtResNom_05e.setValue( vl_ResNom7 );
            txtDivPub_06e.setValue( vl_DivPub7 );
            txtDivLiq_07e.setValue( vl_DivLiq7 );
            txtRecTotalPercent_01e.setValue( vl_RecTotal8 );
            txtRecPrimPercent_02e.setValue( vl_RecPrim8 );           
            txtDespTotPercent_03e.setValue( vl_DespTot8 );
            txtDespPrimPercent_04e.setValue( vl_DespPrim8 );
            txtResNomPercent_05e.setValue( vl_ResNom8 );
            txtDivPubPercent_06e.setValue( vl_DivPub8 );
            txtDivLiqPercent_07e.setValue( vl_DivLiq8 );        
            // Column f uses indices 9 and 10, the highest index any field reads.
            txtRecTotal_01f.setValue( vl_RecTotal9 );
            txtRecPrim_02f.setValue( vl_RecPrim9 );           
            txtDespTot_03f.setValue( vl_DespTot9 );
            txtDespPrim_04f.setValue( vl_DespPrim9);
            txtResNom_05f.setValue( vl_ResNom9 );
            txtDivPub_06f.setValue( vl_DivPub9 );
            txtDivLiq_07f.setValue( vl_DivLiq9 );
            // Index 10 is read only by the Percent fields of column f.
            txtRecTotalPercent_01f.setValue( vl_RecTotal10 );
            txtRecPrimPercent_02f.setValue( vl_RecPrim10 );           
            txtDespTotPercent_03f.setValue( vl_DespTot10 );
            txtDespPrimPercent_04f.setValue( vl_DespPrim10 );
            txtResNomPercent_05f.setValue( vl_ResNom10 );
            txtDivPubPercent_06f.setValue( vl_DivPub10 );
            txtDivLiqPercent_07f.setValue( vl_DivLiq10 );
        }
        else if( tipo.equals( "CONSTANTE" )){
            // Column a again takes index 0, here from the _1 set.
            txtRecTotal_01a.setValue( vl_RecTotal0_1 );
            txtRecPrim_02a.setValue( vl_RecPrim0_1 );           
            txtDespTot_03a.setValue( vl_DespTot0_1 );
            txtDespPrim_04a.setValue( vl_DespPrim0_1 );
            txtResNom_05a.setValue( vl_ResNom0_1 );
            txtDivPub_06a.setValue( vl_DivPub0_1 );
            txtDivLiq_07a.setValue( vl_DivLiq0_1 );
            // Column b of the _1 set uses index 1 for amounts and index 2 for percents, matching
            // the first branch.
            txtRecTotal_01b.setValue( vl_RecTotal1_1 );
            txtRecPrim_02b.setValue( vl_RecPrim1_1 );           
            txtDespTot_03b.setValue( vl_DespTot1_1 );
            txtDespPrim_04b.setValue( vl_DespPrim1_1 );
            txtResNom_05b.setValue( vl_ResNom1_1 );
            txtDivPub_06b.setValue( vl_DivPub1_1 );
            txtDivLiq_07b.setValue( vl_DivLiq1_1 );
            txtRecTotalPercent_01b.setValue( vl_RecTotal2_1 );
            txtRecPrimPercent_02b.setValue( vl_RecPrim2_1 );           
            txtDespTotPercent_03b.setValue( vl_DespTot2_1 );
            txtDespPrimPercent_04b.setValue( vl_DespPrim2_1 );
            txtResNomPercent_05b.setValue( vl_ResNom2_1 );
            txtDivPubPercent_06b.setValue( vl_DivPub2_1 );
            txtDivLiqPercent_07b.setValue( vl_DivLiq2_1 );
            txtRecTotal_01c.setValue( vl_RecTotal3_1 );
             txtRecPrim_02c.setValue( vl_RecPrim3_1 );           
            txtDespTot_03c.setValue( vl_DespTot3_1 );
            txtDespPrim_04c.setValue( vl_DespPrim3_1 );
            txtResNom_05c.setValue( vl_ResNom3_1 );
            txtDivPub_06c.setValue( vl_DivPub3_1 );
            txtDivLiq_07c.setValue( vl_DivLiq3_1 );
            txtRecTotalPercent_01c.setValue( vl_RecTotal4_1 );
            txtRecPrimPercent_02c.setValue( vl_RecPrim4_1 );           
            txtDespTotPercent_03c.setValue( vl_DespTot4_1 );
            txtDespPrimPercent_04c.setValue( vl_DespPrim4_1 );
            txtResNomPercent_05c.setValue( vl_ResNom4_1 );
            txtDivPubPercent_06c.setValue( vl_DivPub4_1 );
            txtDivLiqPercent_07c.setValue( vl_DivLiq4_1 );
            txtRecTotal_01d.setValue( vl_RecTotal5_1 );
            txtRecPrim_02d.setValue( vl_RecPrim5_1 );           
            txtDespTot_03d.setValue( vl_DespTot5_1 );
            txtDespPrim_04d.setValue( vl_DespPrim5_1 );
            txtResNom_05d.setValue( vl_ResNom5_1 );
            txtDivPub_06d.setValue( vl_DivPub5_1 );
            txtDivLiq_07d.setValue( vl_DivLiq5_1 );
            txtRecTotalPercent_01d.setValue( vl_RecTotal6_1 );
            txtRecPrimPercent_02d.setValue( vl_RecPrim6_1 );           
            txtDespTotPercent_03d.setValue( vl_DespTot6_1 );
            txtDespPrimPercent_04d.setValue( vl_DespPrim6_1 );
            txtResNomPercent_05d.setValue( vl_ResNom6_1 );
            txtDivPubPercent_06d.setValue( vl_DivPub6_1 );
            txtDivLiqPercent_07d.setValue( vl_DivLiq6_1 );
            txtRecTotal_01e.setValue( vl_RecTotal7_1 );
            txtRecPrim_02e.setValue( vl_RecPrim7_1 );           
            txtDespTot_03e.setValue( vl_DespTot7_1 );
            txtDespPrim_04e.setValue( vl_DespPrim7_1 );
            txtResNom_05e.setValue( vl_ResNom7_1 );
            txtDivPub_06e.setValue( vl_DivPub7_1 );
            txtDivLiq_07e.setValue( vl_DivLiq7_1 );
            txtRecTotalPercent_01e.setValue( vl_RecTotal8_1 );
            txtRecPrimPercent_02e.setValue( vl_RecPrim8_1 );           
            txtDespTotPercent_03e.setValue( vl_DespTot8_1 );
            txtDespPrimPercent_04e.setValue( vl_DespPrim8_1 );
            txtResNomPercent_05e.setValue( vl_ResNom8_1 );
            txtDivPubPercent_06e.setValue( vl_DivPub8_1 );
            txtDivLiqPercent_07e.setValue( vl_DivLiq8_1 );
            txtRecTotal_01f.setValue( vl_RecTotal9_1 );
            txtRecPrim_02f.setValue( vl_RecPrim9_1 );           
            txtDespTot_03f.setValue( vl_DespTot9_1 );
            txtDespPrim_04f.setValue( vl_DespPrim9_1);
            txtResNom_05f.setValue( vl_ResNom9_1 );
            txtDivPub_06f.setValue( vl_DivPub9_1 );
            txtDivLiq_07f.setValue( vl_DivLiq9_1 );
            // Column f of the _1 set ends at index 10, like the first branch.
            txtRecTotalPercent_01f.setValue( vl_RecTotal10_1 );
            txtRecPrimPercent_02f.setValue( vl_RecPrim10_1 );           
            txtDespTotPercent_03f.setValue( vl_DespTot10_1 );
            txtDespPrimPercent_04f.setValue( vl_DespPrim10_1 );
            txtResNomPercent_05f.setValue( vl_ResNom10_1 );
            txtDivPubPercent_06f.setValue( vl_DivPub10_1 );
            txtDivLiqPercent_07f.setValue( vl_DivLiq10_1 );            
        }
    }
}
