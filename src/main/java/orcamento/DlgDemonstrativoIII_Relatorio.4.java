package orcamento;

import componente.Util;
import java.util.Map;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

/**
 * Dialog that holds the figures for the report, seven rows in eleven columns plus a second "_1"
 * set, and publishes them as named parameters. Rows 01 to 07 are, in order, RecTotal, RecPrim,
 * DespTot, DespPrim, ResNom, DivPub and DivLiq.
 */
public class DlgDemonstrativoIII_Relatorio extends JDialog {

    private JCheckBox chkCol_a;
    /**
     * Computed once when the dialog is built, so a later change to Global.exercicio is not seen
     * here. With exercicio X, anoRef is X+1, and the year labels published in carregarValores run
     * from X-2 (ano_3) to X+3 (ano2).
     */
    int anoRef = Global.exercicio + 1;
    /**
     * The numeric suffix is the column index. 0 is column a. Each later letter takes an odd index
     * for its amount and the next even index for its percentage. So b is 1 and 2, c is 3 and 4,
     * and f is 9 and 10.
     */
    double vl_RecTotal0  = 0.0;
    double vl_RecTotal1  = 0.0;
    double vl_RecTotal2  = 0.0;
    double vl_RecTotal3  = 0.0;
    double vl_RecTotal4  = 0.0;
    double vl_RecTotal5  = 0.0;
    double vl_RecTotal6  = 0.0;
    double vl_RecTotal7  = 0.0;
    double vl_RecTotal8  = 0.0;
    double vl_RecTotal9  = 0.0;
    double vl_RecTotal10  = 0.0;
    double vl_RecPrim0  = 0.0;
    double vl_RecPrim1  = 0.0;
    double vl_RecPrim2  = 0.0;
    double vl_RecPrim3  = 0.0;
    double vl_RecPrim4  = 0.0;
    double vl_RecPrim5  = 0.0;
    double vl_RecPrim6  = 0.0;
    double vl_RecPrim7  = 0.0;
    double vl_RecPrim8  = 0.0;
    double vl_RecPrim9  = 0.0;
    double vl_RecPrim10  = 0.0;
    double vl_DespTot0  = 0.0;
    double vl_DespTot1  = 0.0;
    double vl_DespTot2  = 0.0;
    double vl_DespTot3  = 0.0;
    double vl_DespTot4  = 0.0;
    double vl_DespTot5  = 0.0;
    double vl_DespTot6  = 0.0;
    double vl_DespTot7  = 0.0;
    double vl_DespTot8  = 0.0;
    double vl_DespTot9  = 0.0;
    double vl_DespTot10  = 0.0;
    double vl_DespPrim0  = 0.0;
    double vl_DespPrim1  = 0.0;
    double vl_DespPrim2  = 0.0;
    double vl_DespPrim3  = 0.0;
    double vl_DespPrim4  = 0.0;
    double vl_DespPrim5  = 0.0;
    double vl_DespPrim6  = 0.0;
    double vl_DespPrim7  = 0.0;
    double vl_DespPrim8  = 0.0;
    double vl_DespPrim9  = 0.0;
    double vl_DespPrim10  = 0.0;
    double vl_ResNom0  = 0.0;
    double vl_ResNom1  = 0.0;
    double vl_ResNom2  = 0.0;
    double vl_ResNom3  = 0.0;
    double vl_ResNom4  = 0.0;
    double vl_ResNom5  = 0.0;
    double vl_ResNom6  = 0.0;
    double vl_ResNom7  = 0.0;
    double vl_ResNom8  = 0.0;
    double vl_ResNom9  = 0.0;
    double vl_ResNom10  = 0.0;
    double vl_DivPub0  = 0.0;
    double vl_DivPub1  = 0.0;
    double vl_DivPub2  = 0.0;
    double vl_DivPub3  = 0.0;
    double vl_DivPub4  = 0.0;
    double vl_DivPub5  = 0.0;
    double vl_DivPub6  = 0.0;
    double vl_DivPub7  = 0.0;
    double vl_DivPub8  = 0.0;
    double vl_DivPub9  = 0.0;
    double vl_DivPub10  = 0.0;
    double vl_DivLiq0  = 0.0;
    double vl_DivLiq1  = 0.0;
    double vl_DivLiq2  = 0.0;
    double vl_DivLiq3  = 0.0;
    double vl_DivLiq4  = 0.0;
    double vl_DivLiq5  = 0.0;
    double vl_DivLiq6  = 0.0;
    double vl_DivLiq7  = 0.0;
    double vl_DivLiq8  = 0.0;
    double vl_DivLiq9  = 0.0;
    double vl_DivLiq10  = 0.0;
    /**
     * Second set of values, using the same index scheme. Each one is published under the key of
     * its counterpart with "_1" appended.
     */
    double vl_RecTotal0_1  = 0.0;
    double vl_RecTotal1_1  = 0.0;
    double vl_RecTotal2_1  = 0.0;
    double vl_RecTotal3_1  = 0.0;
    double vl_RecTotal4_1  = 0.0;
    double vl_RecTotal5_1  = 0.0;
    double vl_RecTotal6_1  = 0.0;
    double vl_RecTotal7_1  = 0.0;
    double vl_RecTotal8_1  = 0.0;
    double vl_RecTotal9_1  = 0.0;
    double vl_RecTotal10_1  = 0.0;
    double vl_RecPrim0_1  = 0.0;
    double vl_RecPrim1_1  = 0.0;
    double vl_RecPrim2_1  = 0.0;
    double vl_RecPrim3_1  = 0.0;
    double vl_RecPrim4_1  = 0.0;
    double vl_RecPrim5_1  = 0.0;
    double vl_RecPrim6_1  = 0.0;
    double vl_RecPrim7_1  = 0.0;
    double vl_RecPrim8_1  = 0.0;
    double vl_RecPrim9_1  = 0.0;
    double vl_RecPrim10_1  = 0.0;
    double vl_DespTot0_1  = 0.0;
    double vl_DespTot1_1  = 0.0;
    double vl_DespTot2_1  = 0.0;
    
    /**
     * Fills parametros with every cell plus the year labels. Every field is put whether or not it
     * was ever assigned, so an untouched cell goes out as 0.0. The keys are the names the reader
     * of parametros looks up, so renaming a key or moving a field to another key silently shifts
     * the report.
     */
    private void carregarValores(Map parametros) {
        // Column a is refreshed only when the box is unchecked. When it is checked, whatever the
        // column-0 fields already hold is published unchanged.
        if ( !chkCol_a.isSelected() ) {

            // getValorInterno takes no argument, so all seven column-a cells receive the same
            // result.
            vl_RecTotal0 = getValorInterno();
            vl_RecPrim0 = getValorInterno();
            vl_DespTot0 = getValorInterno();
            vl_DespPrim0 = getValorInterno();
            vl_ResNom0 = getValorInterno();
            vl_DivPub0 = getValorInterno();
            vl_DivLiq0 = getValorInterno();

        }
        // The letter is the column and the two digits are the row. Each double is autoboxed to
        // Double because the map is raw.
        parametros.put("a01", vl_RecTotal0);
        parametros.put("a02", vl_RecPrim0);
        parametros.put("a03", vl_DespTot0);
        parametros.put("a04", vl_DespPrim0);
        parametros.put("a05", vl_ResNom0);
        parametros.put("a06", vl_DivPub0);
        parametros.put("a07", vl_DivLiq0);

        // Second-set values for column a. These are not touched by the checkbox branch above.
        parametros.put("a01_1", vl_RecTotal0_1);
        parametros.put("a02_1", vl_RecPrim0_1);
        parametros.put("a03_1", vl_DespTot0_1);
        parametros.put("a04_1", vl_DespPrim0_1);
        parametros.put("a05_1", vl_ResNom0_1);
        parametros.put("a06_1", vl_DivPub0_1);
        parametros.put("a07_1", vl_DivLiq0_1);

        parametros.put("b01", vl_RecTotal1);
        parametros.put("b02", vl_RecPrim1);
        parametros.put("b03", vl_DespTot1);
        parametros.put("b04", vl_DespPrim1);
        parametros.put("b05", vl_ResNom1);
        parametros.put("b06", vl_DivPub1);
        parametros.put("b07", vl_DivLiq1);

        parametros.put("b01_1", vl_RecTotal1_1);
        parametros.put("b02_1", vl_RecPrim1_1);
        parametros.put("b03_1", vl_DespTot1_1);
        parametros.put("b04_1", vl_DespPrim1_1);
        parametros.put("b05_1", vl_ResNom1_1);
        parametros.put("b06_1", vl_DivPub1_1);
        parametros.put("b07_1", vl_DivLiq1_1);

        // Percentage keys for column b read index 2, not 1. The same shift applies to every
        // "Percent" block below, for example dXXPercent reads index 6.
        parametros.put("b01Percent", vl_RecTotal2);
        parametros.put("b02Percent", vl_RecPrim2);
        parametros.put("b03Percent", vl_DespTot2);
        parametros.put("b04Percent", vl_DespPrim2);
        parametros.put("b05Percent", vl_ResNom2);
        parametros.put("b06Percent", vl_DivPub2);
        parametros.put("b07Percent", vl_DivLiq2);

        // Second-set percentages follow the same index shift, reading index 2 from the "_1"
        // fields.
        parametros.put("b01Percent_1", vl_RecTotal2_1);
        parametros.put("b02Percent_1", vl_RecPrim2_1);
        parametros.put("b03Percent_1", vl_DespTot2_1);
        parametros.put("b04Percent_1", vl_DespPrim2_1);
        parametros.put("b05Percent_1", vl_ResNom2_1);
        parametros.put("b06Percent_1", vl_DivPub2_1);
        parametros.put("b07Percent_1", vl_DivLiq2_1);

        parametros.put("c01", vl_RecTotal3);
        parametros.put("c02", vl_RecPrim3);
        parametros.put("c03", vl_DespTot3);
        parametros.put("c04", vl_DespPrim3);
        parametros.put("c05", vl_ResNom3);
        parametros.put("c06", vl_DivPub3);
        parametros.put("c07", vl_DivLiq3);

        parametros.put("c01_1", vl_RecTotal3_1);
        parametros.put("c02_1", vl_RecPrim3_1);
        parametros.put("c03_1", vl_DespTot3_1);
        parametros.put("c04_1", vl_DespPrim3_1);
        parametros.put("c05_1", vl_ResNom3_1);
        parametros.put("c06_1", vl_DivPub3_1);
        parametros.put("c07_1", vl_DivLiq3_1);

        parametros.put("c01Percent", vl_RecTotal4);
        parametros.put("c02Percent", vl_RecPrim4);
        parametros.put("c03Percent", vl_DespTot4);
        parametros.put("c04Percent", vl_DespPrim4);
        parametros.put("c05Percent", vl_ResNom4);
        parametros.put("c06Percent", vl_DivPub4);
        parametros.put("c07Percent", vl_DivLiq4);

        parametros.put("c01Percent_1", vl_RecTotal4_1);
        parametros.put("c02Percent_1", vl_RecPrim4_1);
        parametros.put("c03Percent_1", vl_DespTot4_1);
        parametros.put("c04Percent_1", vl_DespPrim4_1);
        parametros.put("c05Percent_1", vl_ResNom4_1);
        parametros.put("c06Percent_1", vl_DivPub4_1);
        parametros.put("c07Percent_1", vl_DivLiq4_1);

        parametros.put("d01", vl_RecTotal5);
        parametros.put("d02", vl_RecPrim5);
        parametros.put("d03", vl_DespTot5);
        parametros.put("d04", vl_DespPrim5);
        parametros.put("d05", vl_ResNom5);
        parametros.put("d06", vl_DivPub5);
        parametros.put("d07", vl_DivLiq5);

        parametros.put("d01_1", vl_RecTotal5_1);
        parametros.put("d02_1", vl_RecPrim5_1);
        parametros.put("d03_1", vl_DespTot5_1);
        parametros.put("d04_1", vl_DespPrim5_1);
        parametros.put("d05_1", vl_ResNom5_1);
        parametros.put("d06_1", vl_DivPub5_1);
        parametros.put("d07_1", vl_DivLiq5_1);

        parametros.put("d01Percent", vl_RecTotal6);
        parametros.put("d02Percent", vl_RecPrim6);
        parametros.put("d03Percent", vl_DespTot6);
        parametros.put("d04Percent", vl_DespPrim6);
        parametros.put("d05Percent", vl_ResNom6);
        parametros.put("d06Percent", vl_DivPub6);
        parametros.put("d07Percent", vl_DivLiq6);

        parametros.put("d01Percent_1", vl_RecTotal6_1);
        parametros.put("d02Percent_1", vl_RecPrim6_1);
        parametros.put("d03Percent_1", vl_DespTot6_1);
        parametros.put("d04Percent_1", vl_DespPrim6_1);
        parametros.put("d05Percent_1", vl_ResNom6_1);
        parametros.put("d06Percent_1", vl_DivPub6_1);
        parametros.put("d07Percent_1", vl_DivLiq6_1);

        parametros.put("e01", vl_RecTotal7);
        parametros.put("e02", vl_RecPrim7);
        parametros.put("e03", vl_DespTot7);
        parametros.put("e04", vl_DespPrim7);
        parametros.put("e05", vl_ResNom7);
        parametros.put("e06", vl_DivPub7);
        parametros.put("e07", vl_DivLiq7);

        parametros.put("e01_1", vl_RecTotal7_1);
        parametros.put("e02_1", vl_RecPrim7_1);
        parametros.put("e03_1", vl_DespTot7_1);
        parametros.put("e04_1", vl_DespPrim7_1);
        parametros.put("e05_1", vl_ResNom7_1);
        parametros.put("e06_1", vl_DivPub7_1);
        parametros.put("e07_1", vl_DivLiq7_1);

        parametros.put("e01Percent", vl_RecTotal8);
        parametros.put("e02Percent", vl_RecPrim8);
        parametros.put("e03Percent", vl_DespTot8);
        parametros.put("e04Percent", vl_DespPrim8);
        parametros.put("e05Percent", vl_ResNom8);
        parametros.put("e06Percent", vl_DivPub8);
        parametros.put("e07Percent", vl_DivLiq8);

        parametros.put("e01Percent_1", vl_RecTotal8_1);
        parametros.put("e02Percent_1", vl_RecPrim8_1);
        parametros.put("e03Percent_1", vl_DespTot8_1);
        parametros.put("e04Percent_1", vl_DespPrim8_1);
        parametros.put("e05Percent_1", vl_ResNom8_1);
        parametros.put("e06Percent_1", vl_DivPub8_1);
        parametros.put("e07Percent_1", vl_DivLiq8_1);

        parametros.put("f01", vl_RecTotal9);
        parametros.put("f02", vl_RecPrim9);
        parametros.put("f03", vl_DespTot9);
        parametros.put("f04", vl_DespPrim9);
        parametros.put("f05", vl_ResNom9);
        parametros.put("f06", vl_DivPub9);
        parametros.put("f07", vl_DivLiq9);

        parametros.put("f01_1", vl_RecTotal9_1);
        parametros.put("f02_1", vl_RecPrim9_1);
        parametros.put("f03_1", vl_DespTot9_1);
        parametros.put("f04_1", vl_DespPrim9_1);
        parametros.put("f05_1", vl_ResNom9_1);
        parametros.put("f06_1", vl_DivPub9_1);
        parametros.put("f07_1", vl_DivLiq9_1);

        parametros.put("f01Percent", vl_RecTotal10);
        parametros.put("f02Percent", vl_RecPrim10);
        parametros.put("f03Percent", vl_DespTot10);
        parametros.put("f04Percent", vl_DespPrim10);
        parametros.put("f05Percent", vl_ResNom10);
        parametros.put("f06Percent", vl_DivPub10);
        parametros.put("f07Percent", vl_DivLiq10);
        
        parametros.put("f01Percent_1", vl_RecTotal10_1);
        parametros.put("f02Percent_1", vl_RecPrim10_1);
        parametros.put("f03Percent_1", vl_DespTot10_1);
        parametros.put("f04Percent_1", vl_DespPrim10_1);
        parametros.put("f05Percent_1", vl_ResNom10_1);
        parametros.put("f06Percent_1", vl_DivPub10_1);
        parametros.put("f07Percent_1", vl_DivLiq10_1);
        
        // Years go through Util.extrairStr rather than being put as ints. All of them are offsets
        // of anoRef, so they move together if anoRef changes.
        parametros.put("anoRef", Util.extrairStr(anoRef));
        parametros.put("ano_3", Util.extrairStr(anoRef - 3));
        parametros.put("ano_2", Util.extrairStr(anoRef - 2));
        parametros.put("ano_1", Util.extrairStr(anoRef - 1));
        parametros.put("ano1", Util.extrairStr(anoRef + 1));
        parametros.put("ano2", Util.extrairStr(anoRef + 2));
        
    }

    /**
     * Source for the column-a cells when the checkbox is unchecked. Each call is independent, and
     * carregarValores calls it once per row.
     */
    private double getValorInterno() {
        double valor = 0.0;

        return valor;
    }

    // Zeroes one column of the form: odd opc values hold amounts, even ones above 0 hold percentages
    private void limparCampos(int opc) {
        // opc uses the same numbering as the field suffixes, so case k clears the on-screen fields
        // of the column whose values are vl_*k. Any opc outside 0 to 10 matches no case and leaves
        // every field as it is.
        switch (opc) {
            case 0:
                // The (long) cast makes an Object-typed setter receive a Long rather than an
                // Integer.
                txtRecTotal_01a.setValue((long) 0);
                txtRecPrim_02a.setValue((long) 0);
                txtDespTot_03a.setValue((long) 0);
                txtDespPrim_04a.setValue((long) 0);
                txtResNom_05a.setValue((long) 0);
                txtDivPub_06a.setValue((long) 0);
                txtDivLiq_07a.setValue((long) 0);
                break;
            case 1:
                txtRecTotal_01b.setValue((long) 0);
                txtRecPrim_02b.setValue((long) 0);
                txtDespTot_03b.setValue((long) 0);
                txtDespPrim_04b.setValue((long) 0);
                txtResNom_05b.setValue((long) 0);
                txtDivPub_06b.setValue((long) 0);
                txtDivLiq_07b.setValue((long) 0);
                break;
            case 2:
                // Clearing a percentage column leaves the amount fields of the same letter
                // untouched. Clearing both needs two calls, for example 1 and then 2 for column b.
                txtRecTotalPercent_01b.setValue((long) 0);
                txtRecPrimPercent_02b.setValue((long) 0);
                txtDespTotPercent_03b.setValue((long) 0);
                txtDespPrimPercent_04b.setValue((long) 0);
                txtResNomPercent_05b.setValue((long) 0);
                txtDivPubPercent_06b.setValue((long) 0);
                txtDivLiqPercent_07b.setValue((long) 0);
                break;
            case 3:
                txtRecTotal_01c.setValue((long) 0);
                txtRecPrim_02c.setValue((long) 0);
                txtDespTot_03c.setValue((long) 0);
                txtDespPrim_04c.setValue((long) 0);
                txtResNom_05c.setValue((long) 0);
                txtDivPub_06c.setValue((long) 0);
                txtDivLiq_07c.setValue((long) 0);
                break;
            case 4:
                txtRecTotalPercent_01c.setValue((long) 0);
                txtRecPrimPercent_02c.setValue((long) 0);
                txtDespTotPercent_03c.setValue((long) 0);
                txtDespPrimPercent_04c.setValue((long) 0);
                txtResNomPercent_05c.setValue((long) 0);
                txtDivPubPercent_06c.setValue((long) 0);
                txtDivLiqPercent_07c.setValue((long) 0);
                break;
            case 5:
                txtRecTotal_01d.setValue((long) 0);
                txtRecPrim_02d.setValue((long) 0);
                txtDespTot_03d.setValue((long) 0);
                txtDespPrim_04d.setValue((long) 0);
                txtResNom_05d.setValue((long) 0);
                txtDivPub_06d.setValue((long) 0);
                txtDivLiq_07d.setValue((long) 0);
                break;
            case 6:
                txtRecTotalPercent_01d.setValue((long) 0);
                txtRecPrimPercent_02d.setValue((long) 0);
                txtDespTotPercent_03d.setValue((long) 0);
                txtDespPrimPercent_04d.setValue((long) 0);
                txtResNomPercent_05d.setValue((long) 0);
                txtDivPubPercent_06d.setValue((long) 0);
                txtDivLiqPercent_07d.setValue((long) 0);
                break;
            case 7:
                txtRecTotal_01e.setValue((long) 0);
                txtRecPrim_02e.setValue((long) 0);
                txtDespTot_03e.setValue((long) 0);
                txtDespPrim_04e.setValue((long) 0);
                txtResNom_05e.setValue((long) 0);
                txtDivPub_06e.setValue((long) 0);
                txtDivLiq_07e.setValue((long) 0);
                break;
            case 8:
                txtRecTotalPercent_01e.setValue((long) 0);
                txtRecPrimPercent_02e.setValue((long) 0);
                txtDespTotPercent_03e.setValue((long) 0);
                txtDespPrimPercent_04e.setValue((long) 0);
                txtResNomPercent_05e.setValue((long) 0);
                txtDivPubPercent_06e.setValue((long) 0);
                txtDivLiqPercent_07e.setValue((long) 0);
                break;
            case 9:
                txtRecTotal_01f.setValue((long) 0);
                txtRecPrim_02f.setValue((long) 0);
                txtDespTot_03f.setValue((long) 0);
                txtDespPrim_04f.setValue((long) 0);
                txtResNom_05f.setValue((long) 0);
                txtDivPub_06f.setValue((long) 0);
                txtDivLiq_07f.setValue((long) 0);
                break;
            case 10:
                txtRecTotalPercent_01e.setValue((long) 0);
                txtRecPrimPercent_02e.setValue((long) 0);
                txtDespTotPercent_03e.setValue((long) 0);
                txtDespPrimPercent_04e.setValue((long) 0);
                txtResNomPercent_05e.setValue((long) 0);
                txtDivPubPercent_06e.setValue((long) 0);
                txtDivLiqPercent_07e.setValue((long) 0);
                break;
        }
    }

}
