package orcamento;

import componente.Acesso;
import componente.EddyDataSource;
import componente.EddyNumericField;
import javax.swing.JDialog;

/**
 * Dialog that shows the tipo D3A row of ppa_demonstrativo_rpt as a grid. It has seven lines (01
 * RecTotal through 07 DivLiq) and columns a to f. Column a holds only values; columns b to f each
 * hold a value field and a Percent field.
 */
public class DlgDemonstrativoIII_Relatorio extends JDialog {
   /**
    * The number in each field name is the grid line (01 to 07), and the trailing letter is the
    * column. carregarValores fills these by fixed column positions, so renaming or reordering a
    * field does not change which valorN it receives.
    */
   private EddyNumericField      txtDespPrimPercent_04b;
   private EddyNumericField      txtDespPrimPercent_04c;
   private EddyNumericField      txtDespPrimPercent_04d;
   private EddyNumericField      txtDespPrimPercent_04e;
   private EddyNumericField      txtDespPrimPercent_04f;
   private EddyNumericField      txtDespPrim_04a;
   private EddyNumericField      txtDespPrim_04b;
   private EddyNumericField      txtDespPrim_04c;
   private EddyNumericField      txtDespPrim_04d;
   private EddyNumericField      txtDespPrim_04e;
   private EddyNumericField      txtDespPrim_04f;
   private EddyNumericField      txtDespTotPercent_03b;
   private EddyNumericField      txtDespTotPercent_03c;
   private EddyNumericField      txtDespTotPercent_03d;
   private EddyNumericField      txtDespTotPercent_03e;
   private EddyNumericField      txtDespTotPercent_03f;
   private EddyNumericField      txtDespTot_03a;
   private EddyNumericField      txtDespTot_03b;
   private EddyNumericField      txtDespTot_03c;
   private EddyNumericField      txtDespTot_03d;
   private EddyNumericField      txtDespTot_03e;
   private EddyNumericField      txtDespTot_03f;
   private EddyNumericField      txtDivLiqPercent_07b;
   private EddyNumericField      txtDivLiqPercent_07c;
   private EddyNumericField      txtDivLiqPercent_07d;
   private EddyNumericField      txtDivLiqPercent_07e;
   private EddyNumericField      txtDivLiqPercent_07f;
   private EddyNumericField      txtDivLiq_07a;  
   private EddyNumericField      txtDivLiq_07b;  
   private EddyNumericField      txtDivLiq_07c;  
   private EddyNumericField      txtDivLiq_07d;  
   private EddyNumericField      txtDivLiq_07e;  
   private EddyNumericField      txtDivLiq_07f;  
   private EddyNumericField      txtDivPubPercent_06b;
   private EddyNumericField      txtDivPubPercent_06c;
   private EddyNumericField      txtDivPubPercent_06d;
   private EddyNumericField      txtDivPubPercent_06e;
   private EddyNumericField      txtDivPubPercent_06f;
   private EddyNumericField      txtDivPub_06a;
   private EddyNumericField      txtDivPub_06b;
   private EddyNumericField      txtDivPub_06c;
   private EddyNumericField      txtDivPub_06d;
   private EddyNumericField      txtDivPub_06e;
   private EddyNumericField      txtDivPub_06f;
   private EddyNumericField      txtRecPrimPercent_02b;
   private EddyNumericField      txtRecPrimPercent_02c;
   private EddyNumericField      txtRecPrimPercent_02d;
   private EddyNumericField      txtRecPrimPercent_02e;
   private EddyNumericField      txtRecPrimPercent_02f;
   private EddyNumericField      txtRecPrim_02a;
   private EddyNumericField      txtRecPrim_02b;
   private EddyNumericField      txtRecPrim_02c;
   private EddyNumericField      txtRecPrim_02d;
   private EddyNumericField      txtRecPrim_02e;
   private EddyNumericField      txtRecPrim_02f;
   private EddyNumericField      txtRecTotalPercent_01b;
   private EddyNumericField      txtRecTotalPercent_01c;
   private EddyNumericField      txtRecTotalPercent_01d;
   private EddyNumericField      txtRecTotalPercent_01e;
   private EddyNumericField      txtRecTotalPercent_01f;
   private EddyNumericField      txtRecTotal_01a;
   private EddyNumericField      txtRecTotal_01b;
   private EddyNumericField      txtRecTotal_01c;
   private EddyNumericField      txtRecTotal_01d;
   private EddyNumericField      txtRecTotal_01e;
   private EddyNumericField      txtRecTotal_01f;
   private EddyNumericField      txtResNomPercent_05b;
   private EddyNumericField      txtResNomPercent_05c;
   private EddyNumericField      txtResNomPercent_05d;
   private EddyNumericField      txtResNomPercent_05e;
   private EddyNumericField      txtResNomPercent_05f;
   private EddyNumericField      txtResNom_05a;
   private EddyNumericField      txtResNom_05b;
   private EddyNumericField      txtResNom_05c;
   private EddyNumericField      txtResNom_05d;
   private EddyNumericField      txtResNom_05e;
   private EddyNumericField      txtResNom_05f;

   /**
    * Must be assigned before carregarValores runs, since both queries are opened through it.
    */
   Acesso acesso;
   /**
    * Both queries select rows whose three exercise columns all equal this one year, which is one
    * more than Global.exercicio. Example: Global.exercicio 2023 gives anoRef 2024.
    */
   int anoRef = Global.exercicio + 1;
   /**
    * Each vl_ field keeps 0.0 until a matching row is read. If no row exists, the 0.0 (or the
    * value from an earlier load) stays in place.
    */
   double vl_RecTotal0 = 0.0;
   double vl_RecTotal1 = 0.0;
   double vl_RecTotal2 = 0.0;
   double vl_RecTotal3 = 0.0;
   double vl_RecTotal4 = 0.0;
   double vl_RecTotal5 = 0.0;
   double vl_RecTotal6 = 0.0;
   double vl_RecTotal7 = 0.0;
   double vl_RecTotal8 = 0.0;
   double vl_RecTotal9 = 0.0;
   double vl_RecTotal10 = 0.0;
   double vl_RecPrim0 = 0.0;
   double vl_RecPrim1 = 0.0;
   double vl_RecPrim2 = 0.0;
   double vl_DespTot0 = 0.0;

   /**
    * Loads the D3A row into both the vl_ fields and the screen fields, then loads the D3B row into
    * the vl_..._1 fields only. The 77 valor columns form 11 groups of 7, always in the order
    * RecTotal, RecPrim, DespTot, DespPrim, ResNom, DivPub, DivLiq. Group k (0 to 10) occupies
    * valor(7k+1) through valor(7k+7). Example: group 4 is valor29 to valor35.
    */
   private void carregarValores() {
      //tipo=D3A
      String sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4,\n" +
                  "valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14,\t\n" +
                  "valor15, valor16, valor17, valor18, valor19, valor20, valor21, valor22, \n" +
                  "valor23, valor24, valor25, valor26, valor27, valor28, valor29, valor30, \n" +
                  "valor31, valor32, valor33, valor34, valor35, valor36, valor37, valor38, \n" +
                  "valor39, valor40, valor41, valor42, valor43, valor44, valor45, valor46, \n" +
                  "valor47,  valor48, valor49, valor50, valor51, valor52, valor53, valor54, \n" +
                  "valor55, valor56, valor57, valor58, valor59, valor60, valor61, valor62, \n" +
                  "valor63, valor64, valor65, valor66, valor67, valor68, valor69, valor70, \n" +
                  "valor71, valor72, valor73, valor74, valor75, valor76, valor77 \n" +
                  "FROM ppa_demonstrativo_rpt \n" +
                  "where id_exercicio = " + anoRef + "\n" +
                  "and id_exercicio_1 = " + anoRef + "\n" +
                  "and id_exercicio_2 = " + anoRef + "\n" +
                  "and tipo = 'D3A'";
      // The year is an int, so the concatenated SQL holds only digits for it.
      EddyDataSource.Query qry = acesso.newQuery(sql);
      // Rows are not counted. If several D3A rows match, each overwrites the previous one and the
      // last row read wins. If none match, the text fields keep whatever they already showed.
      while (qry.next()) {
         // Group 0 (valor1 to valor7) feeds the vl_...0 fields and column a, which has no Percent
         // field.
         vl_RecTotal0 = qry.getDouble("valor1");
         vl_RecPrim0 = qry.getDouble("valor2");
         vl_DespTot0 = qry.getDouble("valor3");
         vl_DespPrim0 = qry.getDouble("valor4");
         vl_ResNom0 = qry.getDouble("valor5");
         vl_DivPub0 = qry.getDouble("valor6");
         vl_DivLiq0 = qry.getDouble("valor7");
         // Column a receives group 0. Changing the valorN here without changing the vl_...0 line
         // above leaves the screen and the stored value out of step.
         txtRecTotal_01a.setValue(qry.getDouble("valor1"));
         txtRecPrim_02a.setValue(qry.getDouble("valor2"));
         txtDespTot_03a.setValue(qry.getDouble("valor3"));
         txtDespPrim_04a.setValue(qry.getDouble("valor4"));
         txtResNom_05a.setValue(qry.getDouble("valor5"));
         txtDivPub_06a.setValue(qry.getDouble("valor6"));
         txtDivLiq_07a.setValue(qry.getDouble("valor7"));
         // Group 1 (valor8 to valor14) is the value of column b. From here on, the odd groups 1,
         // 3, 5, 7 and 9 fill the value fields of columns b, c, d, e and f.
         vl_RecTotal1 = qry.getDouble("valor8");
         vl_RecPrim1 = qry.getDouble("valor9");
         vl_DespTot1 = qry.getDouble("valor10");
         vl_DespPrim1 = qry.getDouble("valor11");
         vl_ResNom1 = qry.getDouble("valor12");
         vl_DivPub1 = qry.getDouble("valor13");
         vl_DivLiq1 = qry.getDouble("valor14");
         txtRecTotal_01b.setValue(qry.getDouble("valor8"));
         txtRecPrim_02b.setValue(qry.getDouble("valor9"));
         txtDespTot_03b.setValue(qry.getDouble("valor10"));
         txtDespPrim_04b.setValue(qry.getDouble("valor11"));
         txtResNom_05b.setValue(qry.getDouble("valor12"));
         txtDivPub_06b.setValue(qry.getDouble("valor13"));
         txtDivLiq_07b.setValue(qry.getDouble("valor14"));
         // Group 2 (valor15 to valor21) goes into the Percent fields of column b, not into a new
         // column. The even groups 2, 4, 6, 8 and 10 fill the Percent fields of the column filled
         // just before them. Example: group 10 (valor71 to valor77) fills the f Percent fields.
         vl_RecTotal2 = qry.getDouble("valor15");
         vl_RecPrim2 = qry.getDouble("valor16");
         vl_DespTot2 = qry.getDouble("valor17");
         vl_DespPrim2 = qry.getDouble("valor18");
         vl_ResNom2 = qry.getDouble("valor19");
         vl_DivPub2 = qry.getDouble("valor20");
         vl_DivLiq2 = qry.getDouble("valor21");
         // This starts the Percent fields, so the 01b to 07b value fields above are not
         // overwritten.
         txtRecTotalPercent_01b.setValue(qry.getDouble("valor15"));
         txtRecPrimPercent_02b.setValue(qry.getDouble("valor16"));
         txtDespTotPercent_03b.setValue(qry.getDouble("valor17"));
         txtDespPrimPercent_04b.setValue(qry.getDouble("valor18"));
         txtResNomPercent_05b.setValue(qry.getDouble("valor19"));
         txtDivPubPercent_06b.setValue(qry.getDouble("valor20"));
         txtDivLiqPercent_07b.setValue(qry.getDouble("valor21"));
         vl_RecTotal3 = qry.getDouble("valor22");
         vl_RecPrim3 = qry.getDouble("valor23");
         vl_DespTot3 = qry.getDouble("valor24");
         vl_DespPrim3 = qry.getDouble("valor25");
         vl_ResNom3 = qry.getDouble("valor26");
         vl_DivPub3 = qry.getDouble("valor27");
         vl_DivLiq3 = qry.getDouble("valor28");
         txtRecTotal_01c.setValue(qry.getDouble("valor22"));
         txtRecPrim_02c.setValue(qry.getDouble("valor23"));
         txtDespTot_03c.setValue(qry.getDouble("valor24"));
         txtDespPrim_04c.setValue(qry.getDouble("valor25"));
         txtResNom_05c.setValue(qry.getDouble("valor26"));
         txtDivPub_06c.setValue(qry.getDouble("valor27"));
         txtDivLiq_07c.setValue(qry.getDouble("valor28"));
         // Group 4 (valor29 to valor35) holds the Percent figures of column c, paired with group 3
         // just above.
         vl_RecTotal4 = qry.getDouble("valor29");
         vl_RecPrim4 = qry.getDouble("valor30");
         vl_DespTot4 = qry.getDouble("valor31");
         vl_DespPrim4 = qry.getDouble("valor32");
         vl_ResNom4 = qry.getDouble("valor33");
         vl_DivPub4 = qry.getDouble("valor34");
         vl_DivLiq4 = qry.getDouble("valor35");
         txtRecTotalPercent_01c.setValue(qry.getDouble("valor29"));
         txtRecPrimPercent_02c.setValue(qry.getDouble("valor30"));
         txtDespTotPercent_03c.setValue(qry.getDouble("valor31"));
         txtDespPrimPercent_04c.setValue(qry.getDouble("valor32"));
         txtResNomPercent_05c.setValue(qry.getDouble("valor33"));
         txtDivPubPercent_06c.setValue(qry.getDouble("valor34"));
         txtDivLiqPercent_07c.setValue(qry.getDouble("valor35"));
         vl_RecTotal5 = qry.getDouble("valor36");
         vl_RecPrim5 = qry.getDouble("valor37");
         vl_DespTot5 = qry.getDouble("valor38");
         vl_DespPrim5 = qry.getDouble("valor39");
         vl_ResNom5 = qry.getDouble("valor40");
         vl_DivPub5 = qry.getDouble("valor41");
         vl_DivLiq5 = qry.getDouble("valor42");
         txtRecTotal_01d.setValue(qry.getDouble("valor36"));
         txtRecPrim_02d.setValue(qry.getDouble("valor37"));
         txtDespTot_03d.setValue(qry.getDouble("valor38"));
         txtDespPrim_04d.setValue(qry.getDouble("valor39"));
         txtResNom_05d.setValue(qry.getDouble("valor40"));
         txtDivPub_06d.setValue(qry.getDouble("valor41"));
         txtDivLiq_07d.setValue(qry.getDouble("valor42"));
         vl_RecTotal6 = qry.getDouble("valor43");
         vl_RecPrim6 = qry.getDouble("valor44");
         vl_DespTot6 = qry.getDouble("valor45");
         vl_DespPrim6 = qry.getDouble("valor46");
         vl_ResNom6 = qry.getDouble("valor47");
         vl_DivPub6 = qry.getDouble("valor48");
         vl_DivLiq6 = qry.getDouble("valor49");
         txtRecTotalPercent_01d.setValue(qry.getDouble("valor43"));
         txtRecPrimPercent_02d.setValue(qry.getDouble("valor44"));
         txtDespTotPercent_03d.setValue(qry.getDouble("valor45"));
         txtDespPrimPercent_04d.setValue(qry.getDouble("valor46"));
         txtResNomPercent_05d.setValue(qry.getDouble("valor47"));
         txtDivPubPercent_06d.setValue(qry.getDouble("valor48"));
         txtDivLiqPercent_07d.setValue(qry.getDouble("valor49"));
         // Group 7 (valor50 to valor56) is the value of column e, and group 8 below is its
         // Percent.
         vl_RecTotal7 = qry.getDouble("valor50");
         vl_RecPrim7 = qry.getDouble("valor51");
         vl_DespTot7 = qry.getDouble("valor52");
         vl_DespPrim7 = qry.getDouble("valor53");
         vl_ResNom7 = qry.getDouble("valor54");
         vl_DivPub7 = qry.getDouble("valor55");
         vl_DivLiq7 = qry.getDouble("valor56");
         txtRecTotal_01e.setValue(qry.getDouble("valor50"));
         txtRecPrim_02e.setValue(qry.getDouble("valor51"));
         txtDespTot_03e.setValue(qry.getDouble("valor52"));
         txtDespPrim_04e.setValue(qry.getDouble("valor53"));
         txtResNom_05e.setValue(qry.getDouble("valor54"));
         txtDivPub_06e.setValue(qry.getDouble("valor55"));
         txtDivLiq_07e.setValue(qry.getDouble("valor56"));
         vl_RecTotal8 = qry.getDouble("valor57");
         vl_RecPrim8 = qry.getDouble("valor58");
         vl_DespTot8 = qry.getDouble("valor59");
         vl_DespPrim8 = qry.getDouble("valor60");
         vl_ResNom8 = qry.getDouble("valor61");
         vl_DivPub8 = qry.getDouble("valor62");
         vl_DivLiq8 = qry.getDouble("valor63");
         txtRecTotalPercent_01e.setValue(qry.getDouble("valor57"));
         txtRecPrimPercent_02e.setValue(qry.getDouble("valor58"));
         txtDespTotPercent_03e.setValue(qry.getDouble("valor59"));
         txtDespPrimPercent_04e.setValue(qry.getDouble("valor60"));
         txtResNomPercent_05e.setValue(qry.getDouble("valor61"));
         txtDivPubPercent_06e.setValue(qry.getDouble("valor62"));
         txtDivLiqPercent_07e.setValue(qry.getDouble("valor63"));
         vl_RecTotal9 = qry.getDouble("valor64");
         vl_RecPrim9 = qry.getDouble("valor65");
         vl_DespTot9 = qry.getDouble("valor66");
         vl_DespPrim9 = qry.getDouble("valor67");
         vl_ResNom9 = qry.getDouble("valor68");
         vl_DivPub9 = qry.getDouble("valor69");
         vl_DivLiq9 = qry.getDouble("valor70");
         txtRecTotal_01f.setValue(qry.getDouble("valor64"));
         txtRecPrim_02f.setValue(qry.getDouble("valor65"));
         txtDespTot_03f.setValue(qry.getDouble("valor66"));
         txtDespPrim_04f.setValue(qry.getDouble("valor67"));
         txtResNom_05f.setValue(qry.getDouble("valor68"));
         txtDivPub_06f.setValue(qry.getDouble("valor69"));
         txtDivLiq_07f.setValue(qry.getDouble("valor70"));
         // The last group, 10, ends at valor77. This is the highest column the SELECT lists, so a
         // higher index would fail to read.
         vl_RecTotal10 = qry.getDouble("valor71");
         vl_RecPrim10 = qry.getDouble("valor72");
         vl_DespTot10 = qry.getDouble("valor73");
         vl_DespPrim10 = qry.getDouble("valor74");
         vl_ResNom10 = qry.getDouble("valor75");
         vl_DivPub10 = qry.getDouble("valor76");
         vl_DivLiq10 = qry.getDouble("valor77");
         txtRecTotalPercent_01f.setValue(qry.getDouble("valor71"));
         txtRecPrimPercent_02f.setValue(qry.getDouble("valor72"));
         txtDespTotPercent_03f.setValue(qry.getDouble("valor73"));
         txtDespPrimPercent_04f.setValue(qry.getDouble("valor74"));
         txtResNomPercent_05f.setValue(qry.getDouble("valor75"));
         txtDivPubPercent_06f.setValue(qry.getDouble("valor76"));
         txtDivLiqPercent_07f.setValue(qry.getDouble("valor77"));
      }
      //tipo=D3B
      sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, valor3, valor4,\n" +
            "valor5, valor6, valor7, valor8, valor9, valor10, valor11, valor12, valor13, valor14,\t\n" +
            "valor15, valor16, valor17, valor18, valor19, valor20, valor21, valor22, \n" +
            "valor23, valor24, valor25, valor26, valor27, valor28, valor29, valor30, \n" +
            "valor31, valor32, valor33, valor34, valor35, valor36, valor37, valor38, \n" +
            "valor39, valor40, valor41, valor42, valor43, valor44, valor45, valor46, \n" +
            "valor47,  valor48, valor49, valor50, valor51, valor52, valor53, valor54, \n" +
            "valor55, valor56, valor57, valor58, valor59, valor60, valor61, valor62, \n" +
            "valor63, valor64, valor65, valor66, valor67, valor68, valor69, valor70, \n" +
            "valor71, valor72, valor73, valor74, valor75, valor76, valor77 \n" +
            "FROM ppa_demonstrativo_rpt \n" +
            "where id_exercicio = " + anoRef + "\n" +
            "and id_exercicio_1 = " + anoRef + "\n" +
            "and id_exercicio_2 = " + anoRef + "\n" +
            "and tipo = 'D3B'";
      // The D3B row uses the same year filter and the same 11-by-7 column layout as D3A. Only tipo
      // differs.
      qry = acesso.newQuery(sql);
      // As with D3A, the last matching row wins, and with no row the vl_..._1 fields keep their
      // earlier values.
      while (qry.next()) {
         // D3B values go only into the vl_...N_1 fields, where N is the same group index as in
         // D3A. No screen field is set from this row.
         vl_RecTotal0_1 = qry.getDouble("valor1");      
         vl_RecPrim0_1 = qry.getDouble("valor2");
         vl_DespTot0_1 = qry.getDouble("valor3");
         vl_DespPrim0_1 = qry.getDouble("valor4");
         vl_ResNom0_1 = qry.getDouble("valor5");
         vl_DivPub0_1 = qry.getDouble("valor6"); 
         vl_DivLiq0_1 = qry.getDouble("valor7"); 
         vl_RecTotal1_1 = qry.getDouble("valor8");       
         vl_RecPrim1_1 = qry.getDouble("valor9");
         vl_DespTot1_1 = qry.getDouble("valor10");
         vl_DespPrim1_1 = qry.getDouble("valor11");
         vl_ResNom1_1 = qry.getDouble("valor12");
         vl_DivPub1_1 = qry.getDouble("valor13"); 
         vl_DivLiq1_1 = qry.getDouble("valor14"); 
         // Group 2 of D3B (valor15 to valor21) lands in vl_...2_1, following the position of the
         // D3A Percent group for column b.
         vl_RecTotal2_1 = qry.getDouble("valor15");
         vl_RecPrim2_1 = qry.getDouble("valor16");
         vl_DespTot2_1 = qry.getDouble("valor17");
         vl_DespPrim2_1 = qry.getDouble("valor18");
         vl_ResNom2_1 = qry.getDouble("valor19");
         vl_DivPub2_1 = qry.getDouble("valor20"); 
         vl_DivLiq2_1 = qry.getDouble("valor21"); 
         vl_RecTotal3_1 = qry.getDouble("valor22");      
         vl_RecPrim3_1 = qry.getDouble("valor23");
         vl_DespTot3_1 = qry.getDouble("valor24");
         vl_DespPrim3_1 = qry.getDouble("valor25");
         vl_ResNom3_1 = qry.getDouble("valor26");
         vl_DivPub3_1 = qry.getDouble("valor27"); 
         vl_DivLiq3_1 = qry.getDouble("valor28"); 
         vl_RecTotal4_1 = qry.getDouble("valor29");       
         vl_RecPrim4_1 = qry.getDouble("valor30");
         vl_DespTot4_1 = qry.getDouble("valor31");
         vl_DespPrim4_1 = qry.getDouble("valor32");
         vl_ResNom4_1 = qry.getDouble("valor33");
         vl_DivPub4_1 = qry.getDouble("valor34"); 
         vl_DivLiq4_1 = qry.getDouble("valor35"); 
         vl_RecTotal5_1 = qry.getDouble("valor36");      
         vl_RecPrim5_1 = qry.getDouble("valor37");
         vl_DespTot5_1 = qry.getDouble("valor38");
         vl_DespPrim5_1 = qry.getDouble("valor39");
         vl_ResNom5_1 = qry.getDouble("valor40");
         vl_DivPub5_1 = qry.getDouble("valor41"); 
         vl_DivLiq5_1 = qry.getDouble("valor42");
         vl_RecTotal6_1 = qry.getDouble("valor43");      
         vl_RecPrim6_1 = qry.getDouble("valor44");
         vl_DespTot6_1 = qry.getDouble("valor45");
         vl_DespPrim6_1 = qry.getDouble("valor46");
         vl_ResNom6_1 = qry.getDouble("valor47");
         vl_DivPub6_1 = qry.getDouble("valor48"); 
         vl_DivLiq6_1 = qry.getDouble("valor49"); 
         vl_RecTotal7_1 = qry.getDouble("valor50");      
         vl_RecPrim7_1 = qry.getDouble("valor51");
         vl_DespTot7_1 = qry.getDouble("valor52");
         vl_DespPrim7_1 = qry.getDouble("valor53");
         vl_ResNom7_1 = qry.getDouble("valor54");
         vl_DivPub7_1 = qry.getDouble("valor55"); 
         vl_DivLiq7_1 = qry.getDouble("valor56"); 
         vl_RecTotal8_1 = qry.getDouble("valor57");      
         vl_RecPrim8_1 = qry.getDouble("valor58");
         vl_DespTot8_1 = qry.getDouble("valor59");
         vl_DespPrim8_1 = qry.getDouble("valor60");
         vl_ResNom8_1 = qry.getDouble("valor61"); 
         vl_DivPub8_1 = qry.getDouble("valor62"); 
         vl_DivLiq8_1 = qry.getDouble("valor63");
         vl_RecTotal9_1 = qry.getDouble("valor64");      
         vl_RecPrim9_1 = qry.getDouble("valor65");
         vl_DespTot9_1 = qry.getDouble("valor66");
         vl_DespPrim9_1 = qry.getDouble("valor67");
         vl_ResNom9_1 = qry.getDouble("valor68");
         vl_DivPub9_1 = qry.getDouble("valor69"); 
         vl_DivLiq9_1 = qry.getDouble("valor70");
         // Group 10 of D3B, valor71 to valor77, is the final block of the row.
         vl_RecTotal10_1 = qry.getDouble("valor71");      
         vl_RecPrim10_1 = qry.getDouble("valor72");
         vl_DespTot10_1 = qry.getDouble("valor73");
         vl_DespPrim10_1 = qry.getDouble("valor74");
         vl_ResNom10_1 = qry.getDouble("valor75"); 
         vl_DivPub10_1 = qry.getDouble("valor76"); 
         vl_DivLiq10_1 = qry.getDouble("valor77");
      }
   }
}
