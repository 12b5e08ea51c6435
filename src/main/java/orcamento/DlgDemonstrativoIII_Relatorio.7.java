package orcamento;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;
import javax.swing.JDialog;

public class DlgDemonstrativoIII_Relatorio extends JDialog {

    Acesso acesso;

    /**
     * This is computed once, when the dialog is built, so changing Global.exercicio afterwards
     * does not move the key used by salvarValores. With exercicio N, every row read or written
     * here has id_exercicio, id_exercicio_1 and id_exercicio_2 all equal to N+1.
     */
    int anoRef = Global.exercicio + 1;


    /* ************************************************************************
                              I - Projecao do Resultado Primario
     ************************************************************************/
    /* ************************************************************************
                  1 - Projecao da Receita Total
     ************************************************************************/
    double vl_RecTotal0 = 0;
    /**
     * The suffix 0 to 10 is the position within a group. Each of the seven groups has positions 0
     * to 10, giving 77 values that salvarValores writes into one row. All fields start at 0, so
     * any value not set before saving is stored as 0.0.
     */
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
    /* ************************************************************************
                  2 - Projecao da Receita Primaria
     ************************************************************************/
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
    /* ************************************************************************
                   3 - Projecao da Despesa Total
     ************************************************************************/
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
    /* ************************************************************************
                   4 - Projecao da Despesa Primaria
     ************************************************************************/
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
    /* ************************************************************************
                   5 - Projecao do Resultado Nominal
     ************************************************************************/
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
    /* ************************************************************************
                   6 - Projecao da Divida Publica
     ************************************************************************/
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
    /* ************************************************************************
            7 - Projecao da Divida Consolidada Liquida
     ************************************************************************/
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

    /* Estas variaveis se referem ao Demonstrativo III B */
    /* ************************************************************************
                  1 - Projecao da Receita Total
     ************************************************************************/
    double vl_RecTotal0_1 = 0;
    /**
     * The _1 suffix marks the same seven groups and positions for the D3B row. salvarValores maps
     * them to valor1 to valor77 exactly as the unsuffixed fields are mapped for D3A.
     */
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
    /* ************************************************************************
                  2 - Projecao da Receita Primaria
     ************************************************************************/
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
    /* ************************************************************************
                   3 - Projecao da Despesa Total
     ************************************************************************/
    double vl_DespTot0_1 = 0;
    double vl_DespTot1_1 = 0;
    double vl_DespTot2_1 = 0;


    /**
     * Método que salva os valores dos demonstrativos III A e III B na tabela ppa_demonstrativo_rpt
     */
    private void salvarValores() {
        String sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2 \n";
               sql = sql+"FROM ppa_demonstrativo_rpt \n";
               sql = sql+"where id_exercicio = "+anoRef+"\n";
               sql = sql+"and id_exercicio_1 = "+anoRef+"\n";
               sql = sql+"and id_exercicio_2 = "+anoRef+"\n";
               // tipo is what separates the D3A and D3B rows, since both share the same three
               // exercise values.
               sql = sql+"and tipo = 'D3A'";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // Only whether a row exists is used; the three selected columns are never read. If several
        // rows match the key, the UPDATE below rewrites all of them.
        if (qry.next()) {
            // Se já existe executa o UPDATE
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
            // Columns are filled by position, then by group. Take position i (the field suffix, 0
            // to 10) and group g in the order RecTotal, RecPrim, DespTot, DespPrim, ResNom,
            // DivPub, DivLiq (g = 0 to 6). The column is valor(7*i + g + 1). For example,
            // vl_ResNom3 has i=3 and g=4, so it goes to 7*3+4+1 = valor26. vl_DivLiq10 lands on
            // valor77, the last column. Moving a field to another column changes what every reader
            // of the row sees.
            sql_update = sql_update+"valor1 = "+vl_RecTotal0+", \n";
            sql_update = sql_update+"valor2 = "+vl_RecPrim0+", \n";
            sql_update = sql_update+"valor3 = "+vl_DespTot0+", \n";
            sql_update = sql_update+"valor4 = "+vl_DespPrim0+",\n";
            sql_update = sql_update+"valor5 = "+vl_ResNom0+", \n";
            sql_update = sql_update+"valor6 = "+vl_DivPub0+", \n";
            sql_update = sql_update+"valor7 = "+vl_DivLiq0+", \n";

            sql_update = sql_update+"valor8 = "+vl_RecTotal1+", \n";
            sql_update = sql_update+"valor9 = "+vl_RecPrim1+", \n";
            sql_update = sql_update+"valor10 = "+vl_DespTot1+", \n";
            sql_update = sql_update+"valor11 = "+vl_DespPrim1+",\n";
            sql_update = sql_update+"valor12 = "+vl_ResNom1+", \n";
            sql_update = sql_update+"valor13 = "+vl_DivPub1+", \n";
            sql_update = sql_update+"valor14 = "+vl_DivLiq1+", \n";

            sql_update = sql_update+"valor15 = "+vl_RecTotal2+", \n";
            sql_update = sql_update+"valor16 = "+vl_RecPrim2+", \n";
            sql_update = sql_update+"valor17 = "+vl_DespTot2+", \n";
            sql_update = sql_update+"valor18 = "+vl_DespPrim2+",\n";
            sql_update = sql_update+"valor19 = "+vl_ResNom2+", \n";
            sql_update = sql_update+"valor20 = "+vl_DivPub2+", \n";
            sql_update = sql_update+"valor21 = "+vl_DivLiq2+", \n";

            sql_update = sql_update+"valor22 = "+vl_RecTotal3+", \n";
            sql_update = sql_update+"valor23 = "+vl_RecPrim3+", \n";
            sql_update = sql_update+"valor24 = "+vl_DespTot3+", \n";
            sql_update = sql_update+"valor25 = "+vl_DespPrim3+",\n";
            sql_update = sql_update+"valor26 = "+vl_ResNom3+", \n";
            sql_update = sql_update+"valor27 = "+vl_DivPub3+", \n";
            sql_update = sql_update+"valor28 = "+vl_DivLiq3+", \n";

            sql_update = sql_update+"valor29 = "+vl_RecTotal4+", \n";
            sql_update = sql_update+"valor30 = "+vl_RecPrim4+", \n";
            sql_update = sql_update+"valor31 = "+vl_DespTot4+", \n";
            sql_update = sql_update+"valor32 = "+vl_DespPrim4+",\n";
            sql_update = sql_update+"valor33 = "+vl_ResNom4+", \n";
            sql_update = sql_update+"valor34 = "+vl_DivPub4+", \n";
            sql_update = sql_update+"valor35 = "+vl_DivLiq4+", \n";

            sql_update = sql_update+"valor36 = "+vl_RecTotal5+", \n";
            sql_update = sql_update+"valor37 = "+vl_RecPrim5+", \n";
            sql_update = sql_update+"valor38 = "+vl_DespTot5+", \n";
            sql_update = sql_update+"valor39 = "+vl_DespPrim5+",\n";
            sql_update = sql_update+"valor40 = "+vl_ResNom5+", \n";
            sql_update = sql_update+"valor41 = "+vl_DivPub5+", \n";
            sql_update = sql_update+"valor42 = "+vl_DivLiq5+", \n";

            sql_update = sql_update+"valor43 = "+vl_RecTotal6+", \n";
            sql_update = sql_update+"valor44 = "+vl_RecPrim6+", \n";
            sql_update = sql_update+"valor45 = "+vl_DespTot6+", \n";
            sql_update = sql_update+"valor46 = "+vl_DespPrim6+",\n";
            sql_update = sql_update+"valor47 = "+vl_ResNom6+", \n";
            sql_update = sql_update+"valor48 = "+vl_DivPub6+", \n";
            sql_update = sql_update+"valor49 = "+vl_DivLiq6+", \n";

            sql_update = sql_update+"valor50 = "+vl_RecTotal7+", \n";
            sql_update = sql_update+"valor51 = "+vl_RecPrim7+", \n";
            sql_update = sql_update+"valor52 = "+vl_DespTot7+", \n";
            sql_update = sql_update+"valor53 = "+vl_DespPrim7+",\n";
            sql_update = sql_update+"valor54 = "+vl_ResNom7+", \n";
            sql_update = sql_update+"valor55 = "+vl_DivPub7+", \n";
            sql_update = sql_update+"valor56 = "+vl_DivLiq7+", \n";

            sql_update = sql_update+"valor57 = "+vl_RecTotal8+", \n";
            sql_update = sql_update+"valor58 = "+vl_RecPrim8+", \n";
            sql_update = sql_update+"valor59 = "+vl_DespTot8+", \n";
            sql_update = sql_update+"valor60 = "+vl_DespPrim8+",\n";
            sql_update = sql_update+"valor61 = "+vl_ResNom8+", \n";
            sql_update = sql_update+"valor62 = "+vl_DivPub8+", \n";
            sql_update = sql_update+"valor63 = "+vl_DivLiq8+", \n";

            sql_update = sql_update+"valor64 = "+vl_RecTotal9+", \n";
            sql_update = sql_update+"valor65 = "+vl_RecPrim9+", \n";
            sql_update = sql_update+"valor66 = "+vl_DespTot9+", \n";
            sql_update = sql_update+"valor67 = "+vl_DespPrim9+",\n";
            sql_update = sql_update+"valor68 = "+vl_ResNom9+", \n";
            sql_update = sql_update+"valor69 = "+vl_DivPub9+", \n";
            sql_update = sql_update+"valor70 = "+vl_DivLiq9+", \n";

            sql_update = sql_update+"valor71 = "+vl_RecTotal10+", \n";
            sql_update = sql_update+"valor72 = "+vl_RecPrim10+", \n";
            sql_update = sql_update+"valor73 = "+vl_DespTot10+", \n";
            sql_update = sql_update+"valor74 = "+vl_DespPrim10+",\n";
            sql_update = sql_update+"valor75 = "+vl_ResNom10+", \n";
            sql_update = sql_update+"valor76 = "+vl_DivPub10+", \n";
            // This is the last assignment and carries no trailing comma. Adding a column after
            // valor77 needs a comma here.
            sql_update = sql_update+"valor77 = "+vl_DivLiq10+" \n";
            // These conditions must stay identical to the SELECT above. If they differ, the UPDATE
            // can miss the row that was found, and since the INSERT branch is skipped, nothing is
            // written.
            sql_update = sql_update+"where id_exercicio = "+anoRef+"\n";
            sql_update = sql_update+"and id_exercicio_1 = "+anoRef+"\n";
            sql_update = sql_update+"and id_exercicio_2 = "+anoRef+"\n";
            sql_update = sql_update+"and tipo = 'D3A'";

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            // Each double goes into the SQL text in Java's default string form. 0 becomes 0.0 and
            // 1234.5 stays 1234.5. Values of 10^7 or more, or below 10^-3, come out in E notation,
            // e.g. 12345678.0 as 1.2345678E7. The database has to accept that literal form.
            acesso.executarSQL(sql_update);
        } else {
            // Se nao existe executa o INSERT
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n";
                   // These are the four key columns followed by valor1 to valor77, 81 columns in
                   // all. The VALUES list below must match them one to one.
                   sql_insert = sql_insert+"(id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, ";
                   sql_insert = sql_insert+"valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, ";
                   sql_insert = sql_insert+"valor11, valor12, valor13, valor14, ";
                   sql_insert = sql_insert+" valor15, valor16, valor17,";
                   sql_insert = sql_insert+"valor18, valor19, valor20, valor21, valor22, valor23,";
                   sql_insert = sql_insert+"valor24, valor25, valor26, valor27, valor28, valor29,";
                   sql_insert = sql_insert+"valor30, valor31, valor32, valor33, valor34, valor35,";
                   sql_insert = sql_insert+"valor36, valor37, valor38, valor39, valor40, valor41,";
                   sql_insert = sql_insert+"valor42, valor43, valor44, valor45, valor46, valor47,";
                   sql_insert = sql_insert+"valor48, valor49, valor50, valor51, valor52, valor53,";
                   sql_insert = sql_insert+"valor54, valor55, valor56, valor57, valor58, valor59,";
                   sql_insert = sql_insert+"valor60, valor61, valor62, valor63, valor64, valor65,";
                   sql_insert = sql_insert+"valor66, valor67, valor68, valor69, valor70, valor71,";
                   sql_insert = sql_insert+"valor72, valor73, valor74, valor75, valor76, valor77) VALUES ( \n";
            // Three anoRef values fill id_exercicio, id_exercicio_1 and id_exercicio_2, in that
            // order, followed by the tipo literal. Together they must form the same key the SELECT
            // looked for. Otherwise a later call will not find this row and will insert another
            // one.
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+"'D3A', \n";
            // The values follow the same valor1 to valor77 order as the column list and the UPDATE
            // branch, seven per position. One value out of place shifts every later column. The
            // statement still runs as long as the count stays at 77, so the mistake shows only in
            // the data.
            sql_insert = sql_insert+vl_RecTotal0+", \n";
            sql_insert = sql_insert+vl_RecPrim0+", \n";
            sql_insert = sql_insert+vl_DespTot0+", \n";
            sql_insert = sql_insert+vl_DespPrim0+",\n";
            sql_insert = sql_insert+vl_ResNom0+", \n";
            sql_insert = sql_insert+vl_DivPub0+", \n";
            sql_insert = sql_insert+vl_DivLiq0+", \n";

            sql_insert = sql_insert+vl_RecTotal1+", \n";
            sql_insert = sql_insert+vl_RecPrim1+", \n";
            sql_insert = sql_insert+vl_DespTot1+", \n";
            sql_insert = sql_insert+vl_DespPrim1+",\n";
            sql_insert = sql_insert+vl_ResNom1+", \n";
            sql_insert = sql_insert+vl_DivPub1+", \n";
            sql_insert = sql_insert+vl_DivLiq1+", \n";

            sql_insert = sql_insert+vl_RecTotal2+", \n";
            sql_insert = sql_insert+vl_RecPrim2+", \n";
            sql_insert = sql_insert+vl_DespTot2+", \n";
            sql_insert = sql_insert+vl_DespPrim2+",\n";
            sql_insert = sql_insert+vl_ResNom2+", \n";
            sql_insert = sql_insert+vl_DivPub2+", \n";
            sql_insert = sql_insert+vl_DivLiq2+", \n";


            sql_insert = sql_insert+vl_RecTotal3+", \n";
            sql_insert = sql_insert+vl_RecPrim3+", \n";
            sql_insert = sql_insert+vl_DespTot3+", \n";
            sql_insert = sql_insert+vl_DespPrim3+",\n";
            sql_insert = sql_insert+vl_ResNom3+", \n";
            sql_insert = sql_insert+vl_DivPub3+", \n";
            sql_insert = sql_insert+vl_DivLiq3+", \n";


            sql_insert = sql_insert+vl_RecTotal4+", \n";
            sql_insert = sql_insert+vl_RecPrim4+", \n";
            sql_insert = sql_insert+vl_DespTot4+", \n";
            sql_insert = sql_insert+vl_DespPrim4+",\n";
            sql_insert = sql_insert+vl_ResNom4+", \n";
            sql_insert = sql_insert+vl_DivPub4+", \n";
            sql_insert = sql_insert+vl_DivLiq4+", \n";

            sql_insert = sql_insert+vl_RecTotal5+", \n";
            sql_insert = sql_insert+vl_RecPrim5+", \n";
            sql_insert = sql_insert+vl_DespTot5+", \n";
            sql_insert = sql_insert+vl_DespPrim5+",\n";
            sql_insert = sql_insert+vl_ResNom5+", \n";
            sql_insert = sql_insert+vl_DivPub5+", \n";
            sql_insert = sql_insert+vl_DivLiq5+", \n";

            sql_insert = sql_insert+vl_RecTotal6+", \n";
            sql_insert = sql_insert+vl_RecPrim6+", \n";
            sql_insert = sql_insert+vl_DespTot6+", \n";
            sql_insert = sql_insert+vl_DespPrim6+",\n";
            sql_insert = sql_insert+vl_ResNom6+", \n";
            sql_insert = sql_insert+vl_DivPub6+", \n";
            sql_insert = sql_insert+vl_DivLiq6+", \n";

            sql_insert = sql_insert+vl_RecTotal7+", \n";
            sql_insert = sql_insert+vl_RecPrim7+", \n";
            sql_insert = sql_insert+vl_DespTot7+", \n";
            sql_insert = sql_insert+vl_DespPrim7+",\n";
            sql_insert = sql_insert+vl_ResNom7+", \n";
            sql_insert = sql_insert+vl_DivPub7+", \n";
            sql_insert = sql_insert+vl_DivLiq7+", \n";

            sql_insert = sql_insert+vl_RecTotal8+", \n";
            sql_insert = sql_insert+vl_RecPrim8+", \n";
            sql_insert = sql_insert+vl_DespTot8+", \n";
            sql_insert = sql_insert+vl_DespPrim8+",\n";
            sql_insert = sql_insert+vl_ResNom8+", \n";
            sql_insert = sql_insert+vl_DivPub8+", \n";
            sql_insert = sql_insert+vl_DivLiq8+", \n";

            sql_insert = sql_insert+vl_RecTotal9+", \n";
            sql_insert = sql_insert+vl_RecPrim9+", \n";
            sql_insert = sql_insert+vl_DespTot9+", \n";
            sql_insert = sql_insert+vl_DespPrim9+",\n";
            sql_insert = sql_insert+vl_ResNom9+", \n";
            sql_insert = sql_insert+vl_DivPub9+", \n";
            sql_insert = sql_insert+vl_DivLiq9+", \n";

            sql_insert = sql_insert+vl_RecTotal10+", \n";
            sql_insert = sql_insert+vl_RecPrim10+", \n";
            sql_insert = sql_insert+vl_DespTot10+", \n";
            sql_insert = sql_insert+vl_DespPrim10+",\n";
            sql_insert = sql_insert+vl_ResNom10+", \n";
            sql_insert = sql_insert+vl_DivPub10+", \n";
            // This is the closing value, valor77, with no comma before the parenthesis.
            sql_insert = sql_insert+vl_DivLiq10+") \n";

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_insert));
            acesso.executarSQL(sql_insert);
        }
        // Agora salvamos o Demonstrativo III B
        sql = "SELECT id_exercicio, id_exercicio_1, id_exercicio_2 \n";
        sql = sql+"FROM ppa_demonstrativo_rpt \n";
        sql = sql+"where id_exercicio = "+anoRef+"\n";
        sql = sql+"and id_exercicio_1 = "+anoRef+"\n";
        sql = sql+"and id_exercicio_2 = "+anoRef+"\n";
        // tipo is the only difference from the D3A lookup.
        sql = sql+"and tipo = 'D3B'";
        qry = acesso.newQuery(sql);
        if (qry.next()) {
            // Se já existe executa o UPDATE
            String sql_update = "UPDATE ppa_demonstrativo_rpt SET \n";
            // This uses the same position-and-group mapping as the D3A UPDATE, taken from the _1
            // fields. vl_ResNom3_1 goes to valor26, and vl_DivLiq10_1 goes to valor77.
            sql_update = sql_update+"valor1 = "+vl_RecTotal0_1+", \n";
            sql_update = sql_update+"valor2 = "+vl_RecPrim0_1+", \n";
            sql_update = sql_update+"valor3 = "+vl_DespTot0_1+", \n";
            sql_update = sql_update+"valor4 = "+vl_DespPrim0_1+",\n";
            sql_update = sql_update+"valor5 = "+vl_ResNom0_1+", \n";
            sql_update = sql_update+"valor6 = "+vl_DivPub0_1+", \n";
            sql_update = sql_update+"valor7 = "+vl_DivLiq0_1+", \n";

            sql_update = sql_update+"valor8 = "+vl_RecTotal1_1+", \n";
            sql_update = sql_update+"valor9 = "+vl_RecPrim1_1+", \n";
            sql_update = sql_update+"valor10 = "+vl_DespTot1_1+", \n";
            sql_update = sql_update+"valor11 = "+vl_DespPrim1_1+",\n";
            sql_update = sql_update+"valor12 = "+vl_ResNom1_1+", \n";
            sql_update = sql_update+"valor13 = "+vl_DivPub1_1+", \n";
            sql_update = sql_update+"valor14 = "+vl_DivLiq1_1+", \n";

            sql_update = sql_update+"valor15 = "+vl_RecTotal2_1+", \n";
            sql_update = sql_update+"valor16 = "+vl_RecPrim2_1+", \n";
            sql_update = sql_update+"valor17 = "+vl_DespTot2_1+", \n";
            sql_update = sql_update+"valor18 = "+vl_DespPrim2_1+",\n";
            sql_update = sql_update+"valor19 = "+vl_ResNom2_1+", \n";
            sql_update = sql_update+"valor20 = "+vl_DivPub2_1+", \n";
            sql_update = sql_update+"valor21 = "+vl_DivLiq2_1+", \n";

            sql_update = sql_update+"valor22 = "+vl_RecTotal3_1+", \n";
            sql_update = sql_update+"valor23 = "+vl_RecPrim3_1+", \n";
            sql_update = sql_update+"valor24 = "+vl_DespTot3_1+", \n";
            sql_update = sql_update+"valor25 = "+vl_DespPrim3_1+",\n";
            sql_update = sql_update+"valor26 = "+vl_ResNom3_1+", \n";
            sql_update = sql_update+"valor27 = "+vl_DivPub3_1+", \n";
            sql_update = sql_update+"valor28 = "+vl_DivLiq3_1+", \n";

            sql_update = sql_update+"valor29 = "+vl_RecTotal4_1+", \n";
            sql_update = sql_update+"valor30 = "+vl_RecPrim4_1+", \n";
            sql_update = sql_update+"valor31 = "+vl_DespTot4_1+", \n";
            sql_update = sql_update+"valor32 = "+vl_DespPrim4_1+",\n";
            sql_update = sql_update+"valor33 = "+vl_ResNom4_1+", \n";
            sql_update = sql_update+"valor34 = "+vl_DivPub4_1+", \n";
            sql_update = sql_update+"valor35 = "+vl_DivLiq4_1+", \n";

            sql_update = sql_update+"valor36 = "+vl_RecTotal5_1+", \n";
            sql_update = sql_update+"valor37 = "+vl_RecPrim5_1+", \n";
            sql_update = sql_update+"valor38 = "+vl_DespTot5_1+", \n";
            sql_update = sql_update+"valor39 = "+vl_DespPrim5_1+",\n";
            sql_update = sql_update+"valor40 = "+vl_ResNom5_1+", \n";
            sql_update = sql_update+"valor41 = "+vl_DivPub5_1+", \n";
            sql_update = sql_update+"valor42 = "+vl_DivLiq5_1+", \n";

            sql_update = sql_update+"valor43 = "+vl_RecTotal6_1+", \n";
            sql_update = sql_update+"valor44 = "+vl_RecPrim6_1+", \n";
            sql_update = sql_update+"valor45 = "+vl_DespTot6_1+", \n";
            sql_update = sql_update+"valor46 = "+vl_DespPrim6_1+",\n";
            sql_update = sql_update+"valor47 = "+vl_ResNom6_1+", \n";
            sql_update = sql_update+"valor48 = "+vl_DivPub6_1+", \n";
            sql_update = sql_update+"valor49 = "+vl_DivLiq6_1+", \n";

            sql_update = sql_update+"valor50 = "+vl_RecTotal7_1+", \n";
            sql_update = sql_update+"valor51 = "+vl_RecPrim7_1+", \n";
            sql_update = sql_update+"valor52 = "+vl_DespTot7_1+", \n";
            sql_update = sql_update+"valor53 = "+vl_DespPrim7_1+",\n";
            sql_update = sql_update+"valor54 = "+vl_ResNom7_1+", \n";
            sql_update = sql_update+"valor55 = "+vl_DivPub7_1+", \n";
            sql_update = sql_update+"valor56 = "+vl_DivLiq7_1+", \n";

            sql_update = sql_update+"valor57 = "+vl_RecTotal8_1+", \n";
            sql_update = sql_update+"valor58 = "+vl_RecPrim8_1+", \n";
            sql_update = sql_update+"valor59 = "+vl_DespTot8_1+", \n";
            sql_update = sql_update+"valor60 = "+vl_DespPrim8_1+",\n";
            sql_update = sql_update+"valor61 = "+vl_ResNom8_1+", \n";
            sql_update = sql_update+"valor62 = "+vl_DivPub8_1+", \n";
            sql_update = sql_update+"valor63 = "+vl_DivLiq8_1+", \n";

            sql_update = sql_update+"valor64 = "+vl_RecTotal9_1+", \n";
            sql_update = sql_update+"valor65 = "+vl_RecPrim9_1+", \n";
            sql_update = sql_update+"valor66 = "+vl_DespTot9_1+", \n";
            sql_update = sql_update+"valor67 = "+vl_DespPrim9_1+",\n";
            sql_update = sql_update+"valor68 = "+vl_ResNom9_1+", \n";
            sql_update = sql_update+"valor69 = "+vl_DivPub9_1+", \n";
            sql_update = sql_update+"valor70 = "+vl_DivLiq9_1+", \n";

            sql_update = sql_update+"valor71 = "+vl_RecTotal10_1+", \n";
            sql_update = sql_update+"valor72 = "+vl_RecPrim10_1+", \n";
            sql_update = sql_update+"valor73 = "+vl_DespTot10_1+", \n";
            sql_update = sql_update+"valor74 = "+vl_DespPrim10_1+",\n";
            sql_update = sql_update+"valor75 = "+vl_ResNom10_1+", \n";
            sql_update = sql_update+"valor76 = "+vl_DivPub10_1+", \n";
            sql_update = sql_update+"valor77 = "+vl_DivLiq10_1+" \n";
            // Must match the D3B SELECT key, just as the D3A UPDATE matches its own SELECT.
            sql_update = sql_update+"where id_exercicio = "+anoRef+"\n";
            sql_update = sql_update+"and id_exercicio_1 = "+anoRef+"\n";
            sql_update = sql_update+"and id_exercicio_2 = "+anoRef+"\n";
            sql_update = sql_update+"and tipo = 'D3B'";

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_update));
            acesso.executarSQL(sql_update);
        } else {
            // Se nao existe executa o INSERT
            String sql_insert = "INSERT INTO ppa_demonstrativo_rpt \n";
            sql_insert = sql_insert+"(id_exercicio, id_exercicio_1, id_exercicio_2, tipo, valor1, valor2, ";
            sql_insert = sql_insert+"valor3, valor4, valor5, valor6, valor7, valor8, valor9, valor10, ";
            sql_insert = sql_insert+"valor11, valor12, valor13, valor14, ";
            sql_insert = sql_insert+" valor15, valor16, valor17,";
            sql_insert = sql_insert+"valor18, valor19, valor20, valor21, valor22, valor23,";
            sql_insert = sql_insert+"valor24, valor25, valor26, valor27, valor28, valor29,";
            sql_insert = sql_insert+"valor30, valor31, valor32, valor33, valor34, valor35,";
            sql_insert = sql_insert+"valor36, valor37, valor38, valor39, valor40, valor41,";
            sql_insert = sql_insert+"valor42, valor43, valor44, valor45, valor46, valor47,";
            sql_insert = sql_insert+"valor48, valor49, valor50, valor51, valor52, valor53,";
            sql_insert = sql_insert+"valor54, valor55, valor56, valor57, valor58, valor59,";
            sql_insert = sql_insert+"valor60, valor61, valor62, valor63, valor64, valor65,";
            sql_insert = sql_insert+"valor66, valor67, valor68, valor69, valor70, valor71,";
            sql_insert = sql_insert+"valor72, valor73, valor74, valor75, valor76, valor77) VALUES ( \n";
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+anoRef+", \n";
            sql_insert = sql_insert+anoRef+", \n";
            // Must match the tipo used in the D3B SELECT.
            sql_insert = sql_insert+"'D3B', \n";
            // Same order as the column list above and the D3B UPDATE.
            sql_insert = sql_insert+vl_RecTotal0_1+", \n";
            sql_insert = sql_insert+vl_RecPrim0_1+", \n";
            sql_insert = sql_insert+vl_DespTot0_1+", \n";
            sql_insert = sql_insert+vl_DespPrim0_1+",\n";
            sql_insert = sql_insert+vl_ResNom0_1+", \n";
            sql_insert = sql_insert+vl_DivPub0_1+", \n";
            sql_insert = sql_insert+vl_DivLiq0_1+", \n";

            sql_insert = sql_insert+vl_RecTotal1_1+", \n";
            sql_insert = sql_insert+vl_RecPrim1_1+", \n";
            sql_insert = sql_insert+vl_DespTot1_1+", \n";
            sql_insert = sql_insert+vl_DespPrim1_1+",\n";
            sql_insert = sql_insert+vl_ResNom1_1+", \n";
            sql_insert = sql_insert+vl_DivPub1_1+", \n";
            sql_insert = sql_insert+vl_DivLiq1_1+", \n";

            sql_insert = sql_insert+vl_RecTotal2_1+", \n";
            sql_insert = sql_insert+vl_RecPrim2_1+", \n";
            sql_insert = sql_insert+vl_DespTot2_1+", \n";
            sql_insert = sql_insert+vl_DespPrim2_1+",\n";
            sql_insert = sql_insert+vl_ResNom2_1+", \n";
            sql_insert = sql_insert+vl_DivPub2_1+", \n";
            sql_insert = sql_insert+vl_DivLiq2_1+", \n";


            sql_insert = sql_insert+vl_RecTotal3_1+", \n";
            sql_insert = sql_insert+vl_RecPrim3_1+", \n";
            sql_insert = sql_insert+vl_DespTot3_1+", \n";
            sql_insert = sql_insert+vl_DespPrim3_1+",\n";
            sql_insert = sql_insert+vl_ResNom3_1+", \n";
            sql_insert = sql_insert+vl_DivPub3_1+", \n";
            sql_insert = sql_insert+vl_DivLiq3_1+", \n";


            sql_insert = sql_insert+vl_RecTotal4_1+", \n";
            sql_insert = sql_insert+vl_RecPrim4_1+", \n";
            sql_insert = sql_insert+vl_DespTot4_1+", \n";
            sql_insert = sql_insert+vl_DespPrim4_1+",\n";
            sql_insert = sql_insert+vl_ResNom4_1+", \n";
            sql_insert = sql_insert+vl_DivPub4_1+", \n";
            sql_insert = sql_insert+vl_DivLiq4_1+", \n";

            sql_insert = sql_insert+vl_RecTotal5_1+", \n";
            sql_insert = sql_insert+vl_RecPrim5_1+", \n";
            sql_insert = sql_insert+vl_DespTot5_1+", \n";
            sql_insert = sql_insert+vl_DespPrim5_1+",\n";
            sql_insert = sql_insert+vl_ResNom5_1+", \n";
            sql_insert = sql_insert+vl_DivPub5_1+", \n";
            sql_insert = sql_insert+vl_DivLiq5_1+", \n";

            sql_insert = sql_insert+vl_RecTotal6_1+", \n";
            sql_insert = sql_insert+vl_RecPrim6_1+", \n";
            sql_insert = sql_insert+vl_DespTot6_1+", \n";
            sql_insert = sql_insert+vl_DespPrim6_1+",\n";
            sql_insert = sql_insert+vl_ResNom6_1+", \n";
            sql_insert = sql_insert+vl_DivPub6_1+", \n";
            sql_insert = sql_insert+vl_DivLiq6_1+", \n";

            sql_insert = sql_insert+vl_RecTotal7_1+", \n";
            sql_insert = sql_insert+vl_RecPrim7_1+", \n";
            sql_insert = sql_insert+vl_DespTot7_1+", \n";
            sql_insert = sql_insert+vl_DespPrim7_1+",\n";
            sql_insert = sql_insert+vl_ResNom7_1+", \n";
            sql_insert = sql_insert+vl_DivPub7_1+", \n";
            sql_insert = sql_insert+vl_DivLiq7_1+", \n";

            sql_insert = sql_insert+vl_RecTotal8_1+", \n";
            sql_insert = sql_insert+vl_RecPrim8_1+", \n";
            sql_insert = sql_insert+vl_DespTot8_1+", \n";
            sql_insert = sql_insert+vl_DespPrim8_1+",\n";
            sql_insert = sql_insert+vl_ResNom8_1+", \n";
            sql_insert = sql_insert+vl_DivPub8_1+", \n";
            sql_insert = sql_insert+vl_DivLiq8_1+", \n";

            sql_insert = sql_insert+vl_RecTotal9_1+", \n";
            sql_insert = sql_insert+vl_RecPrim9_1+", \n";
            sql_insert = sql_insert+vl_DespTot9_1+", \n";
            sql_insert = sql_insert+vl_DespPrim9_1+",\n";
            sql_insert = sql_insert+vl_ResNom9_1+", \n";
            sql_insert = sql_insert+vl_DivPub9_1+", \n";
            sql_insert = sql_insert+vl_DivLiq9_1+", \n";

            sql_insert = sql_insert+vl_RecTotal10_1+", \n";
            sql_insert = sql_insert+vl_RecPrim10_1+", \n";
            sql_insert = sql_insert+vl_DespTot10_1+", \n";
            sql_insert = sql_insert+vl_DespPrim10_1+",\n";
            sql_insert = sql_insert+vl_ResNom10_1+", \n";
            sql_insert = sql_insert+vl_DivPub10_1+", \n";
            sql_insert = sql_insert+vl_DivLiq10_1+") \n";

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql_insert));
            acesso.executarSQL(sql_insert);
        }
    }

}
