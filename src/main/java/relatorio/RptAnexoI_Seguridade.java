/*
 * Builds the social-security budget summary report: it reads the organ's city, state and crest,
 * then sums the planned revenue and expense for the current exercise. Revenue is grouped under a
 * top-level revenue category and expense under a top expense group for functions 08, 09 and 10.
 * Each group fills numbered report parameters, and the balances, transfers and summary totals are
 * derived from those sums. It then fills a Jasper template and either shows or prints it. The
 * constructor opens a progress dialog that only exibirRelatorio disposes, so the two must be
 * called in that order.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

/**
 * Demonstrativo Quadro Resumo da Previdenica e Seguridade Social
 */
public class RptAnexoI_Seguridade {
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * SQL condition appended to every sum query; it stays empty unless the constructor sets an
     * organ filter.
     */
    private String cmd = "";
    private String ano;
    private String tp;
    private Boolean ver_tela;

    /**
     * Opens and paints the progress dialog right away, so exibirRelatorio must follow to close it.
     */
    public RptAnexoI_Seguridade(Acesso acessoDados , String tipo, Boolean visualizar){
       acesso = acessoDados;
       tp = tipo;
       ver_tela = visualizar;
       // Any tipo other than "S" leaves cmd empty, so the sums cover every organ in the exercise.
       if ( "S".equals(tipo)) //somente orgao
         cmd = " AND FH.ID_ORGAO = "+ Util.quotarStr(Global.Orgao.id) ;
       progress = new DlgProgresso(null);
       progress.getLabel().setText("Preparando relatório...");
       progress.setMinProgress(0);
       progress.setVisible(true);
       // Paints the dialog synchronously, because the queries that follow run on this same thread.
       progress.update(progress.getGraphics());

    }

    public void exibirRelatorio(){
     String cidade = null;
     String estado = null;
     String setor = null;
     // Only the first row is read, and setor is never assigned, so the "setor" parameter is null.
     String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ Util.quotarStr(Global.Orgao.id);
     ResultSet qry = acesso.getQuery(sql);
     byte[] brasao_bytes = null;
     try {
        // If the organ row is missing, the reads throw and are caught, and cidade, estado and
        // brasao_bytes stay null.
        qry.next();
        cidade = qry.getString(3);
        estado = qry.getString(4);
        brasao_bytes = qry.getBytes(2);
        qry.getStatement().close();
     } catch (Exception e) {
         System.out.println("Falha ao obter orgao. "+ e);
     }

        //Logotipo
        ImageIcon brasao = new javax.swing.ImageIcon();
        // The "logo" parameter is set only when crest bytes exist; otherwise the template receives
        // no logo.
        if (brasao_bytes != null)
          brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        String usuario_data = Global.Usuario.nome +" - ";
               usuario_data += Util.parseSqlToBrDate ( new Date() );

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null)
          parametros.put("logo", brasao.getImage());
          parametros.put("empresa", Global.getRodape() );
          parametros.put("usuario_data", usuario_data );
          parametros.put("estado", estado );
          parametros.put("setor", setor );
          parametros.put("exercicio", String.valueOf(Global.exercicio ));

        // Receitas
        sql = "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH WHERE FH.ID_EXERCICIO = "+ Global.exercicio +cmd;
        // Grand total of planned revenue; it is the denominator for every per1 share and every
        // revenue soma ratio.
        Vector tb = acesso.getMatrizPura(sql);
        double total_receita = Util.extrairDouble( ((Object[])tb.get(0))[0]);

       // Climbs five parent links from the ficha's revenue account D to the ancestor U and sums by
       // U. It keeps only fichas whose ID_APLICACAO has 1, 3 or 5 in position 3, or starts with
       // "03". When position 3 is 1, the value is scaled by SAUDE/100, and a null SAUDE gives 0.
       sql = "SELECT U.ID_RECEITA, U.NOME, \n"+
       "sum(CASE WHEN (SUBSTRING (FH.ID_APLICACAO FROM 3 FOR 1) IN (1,3,5) or (SUBSTRING (FH.ID_APLICACAO FROM 1 FOR 2)) in ('03')) \n"+
       "THEN \n" +
       "CASE WHEN SUBSTRING (FH.ID_APLICACAO FROM 3 FOR 1) = 1 THEN FH.VL_ORCADA * COALESCE (FH.SAUDE / 100,0) ELSE FH.VL_ORCADA END \n"+
       "ELSE 0 \n" +
       "END) \n" +
       "FROM CONTABIL_FICHA_RECEITA FH \n" +
       "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA \n" +
       "INNER JOIN CONTABIL_RECEITA S ON S.ID_REGRECEITA = D.ID_PARENTE \n" +
       "INNER JOIN CONTABIL_RECEITA A ON A.ID_REGRECEITA = S.ID_PARENTE \n" +
       "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = A.ID_PARENTE \n" +
       "INNER JOIN CONTABIL_RECEITA F ON F.ID_REGRECEITA = R.ID_PARENTE \n" +
       "INNER JOIN CONTABIL_RECEITA U ON U.ID_REGRECEITA = F.ID_PARENTE \n" +
       "INNER JOIN CONTABIL_RECURSO RE ON RE.ID_RECURSO = FH.ID_RECURSO \n" +
       "WHERE (SUBSTRING(FH.ID_APLICACAO FROM 3 FOR 1) in (1, 3, 5) OR SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '03') \n"+
       "AND FH.ID_EXERCICIO = "+ Global.exercicio + cmd +
       "\n\n" +
       "GROUP BY U.ID_RECEITA, U.NOME ORDER BY U.ID_RECEITA";

       tb = acesso.getVector(sql);
      System.out.println(sql);
        double total21 = 0.0;
        double total22 = 0.0;
        // x is the parameter slot number. Ids starting with "2" add to total22 and jump to slot 8,
        // and the rest add to total21 from slot 1. Example: three non-"2" rows take slots 1–3, and
        // the first "2" row takes slot 8.
        int x = 1;
        for (int i =0; i < tb.size();i++){
            if (Util.extrairStr( ((Object[])tb.get(i))[0] ).substring(0,1).equals("2")) {
                if (x < 8 ) x =8;
                total22 += Util.extrairDouble( ((Object[])tb.get(i))[2]);
            }else{
                total21 += Util.extrairDouble( ((Object[])tb.get(i))[2]);
            }
            parametros.put("receita"+ x , Util.extrairStr(((Object[])tb.get(i))[1]) );
            parametros.put("valor1"+ x , Util.parseSqlToBrFloat(((Object[])tb.get(i))[2]) );
            // Share of total revenue; for example, 250 out of a total_receita of 1000 gives 0.25.
            parametros.put("per1"+ x , Util.parseSqlToBrFloat(Util.extrairDouble(((Object[])tb.get(i))[2]) / total_receita) );
            x++;
        }
        parametros.put("total21", Util.parseSqlToBrFloat( total21 ) );
        parametros.put("soma11", Util.parseSqlToBrFloat(  total21/total_receita ) );
        parametros.put("total22", Util.parseSqlToBrFloat( total22 ) );
        parametros.put("soma12", Util.parseSqlToBrFloat(  total22/total_receita ) );


        // Despesas
        sql = "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH WHERE FH.ID_EXERCICIO = "+ Global.exercicio +cmd;
        tb = acesso.getMatrizPura(sql);
        // Grand total of planned expense; it is the denominator for per2 and the expense soma
        // ratios.
        double total_despesa = Util.extrairDouble( ((Object[])tb.get(0))[0]);

        // Keeps only fichas whose function id starts with 08, 09 or 10, and climbs three parent
        // links from element D to group G.
        sql = "SELECT G.ID_DESPESA, G.NOME, SUM(FH.VL_ORCADA) "+
        "FROM CONTABIL_FICHA_DESPESA FH "+
        "INNER JOIN CONTABIL_FUNCAO SU ON SU.ID_REGFUNCAO = FH.ID_REGFUNCAO "+
        "INNER JOIN CONTABIL_FUNCAO FU ON FU.ID_REGFUNCAO = SU.ID_PARENTE "+
        "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "+
        "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE "+
        "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE "+
        "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE "+
        "INNER JOIN CONTABIL_RECURSO RE ON RE.ID_RECURSO = FH.ID_RECURSO "+
        "WHERE SUBSTRING(FU.ID_FUNCAO FROM 1 FOR 2) IN ('08', '09', '10') "+
        "AND FH.ID_EXERCICIO = "+ Global.exercicio + cmd +
        "\nGROUP BY G.ID_DESPESA, G.NOME ORDER BY G.ID_DESPESA";
        tb = acesso.getMatrizPura(sql);

        // total31 collects the non-"4" groups and total34 the groups whose id starts with "4".
        double total31 = 0.0;
        double total34 = 0.0;
        x=1;
        for (int i =0; i < tb.size();i++){
            // Same slot layout on the expense side: ids starting with "4" go to total34 from slot
            // 4 on, and the rest go to total31. This query is ordered by ID_DESPESA, so slots fill
            // in sequence.
            if ( Util.extrairStr( ((Object[])tb.get(i))[0] ).substring(0,1).equals("4") ){
               if (x < 4 ) x =4;
               total34 += Util.extrairDouble( ((Object[])tb.get(i))[2]);
            }else{
               total31 +=  Util.extrairDouble( ((Object[])tb.get(i))[2]);
            }
            parametros.put("despesa" + x , Util.extrairStr(((Object[])tb.get(i))[1]) );
            parametros.put("valor2"+ x , Util.parseSqlToBrFloat(((Object[])tb.get(i))[2]) );
            parametros.put("per2"+ x , Util.parseSqlToBrFloat(Util.extrairDouble(((Object[])tb.get(i))[2]) / total_despesa) );
            x++;
        }
        parametros.put("total31", Util.parseSqlToBrFloat( total31 ) );
        parametros.put("soma31", Util.parseSqlToBrFloat(  total31/total_despesa ) );
        parametros.put("total34", Util.parseSqlToBrFloat( total34 ) );
        parametros.put("soma34", Util.parseSqlToBrFloat(  total34/total_despesa ) );
        // total37 repeats total31.
        parametros.put("total37", Util.parseSqlToBrFloat( total31 ) );



        double total23 = 0.0;
        double total32 = 0.0;




        // The current balance is shown with its sign flipped, so 100 - 150 = -50 appears as 50 and
        // a surplus appears negative. total27 is total21 plus that figure: 100 + 50 = 150, which
        // equals total31.
        total23 = total21 - total31; //defict
        parametros.put("deficit", "DÉFICIT DO ORÇAMENTO CORRENTE" );
        parametros.put("total23", Util.parseSqlToBrFloat(total23  * -1) );
        parametros.put("total27", Util.parseSqlToBrFloat(total21 + (total23 *-1) ));


        total32 = total21 - total31; //superavitario
        parametros.put("superavit", "DÉFICIT DO ORÇAMENTO CORRENTE" );
        // total32 and total23 hold the same difference, so either gives the same shown value.
        parametros.put("total32", Util.parseSqlToBrFloat(total23  * -1) );
        // Flips total32 and adds total34; for example, total32 = -50 and total34 = 30 give 80.
        double total33 = (total32*-1) + total34;
        parametros.put("total33", Util.parseSqlToBrFloat( total33 ) );
        parametros.put("soma33", Util.parseSqlToBrFloat(  total33/total_despesa ) );

        // The overall balance of both revenue groups against both expense groups. superavit keeps
        // only its positive part: 300 + 50 - 200 = 150 gives superavit 150 and, on the next step,
        // a total25 of 0.
        double total25 = total21 + total22 - (total31 + total34);
        double superavit = Math.max(total25, 0);
        // A deficit is met by a transfer from the fiscal budget, shown as a magnitude: 200 + 50 -
        // 300 = -50 becomes 50. A surplus needs no transfer.
        total25 = Math.max(-total25, 0);
        parametros.put("total25", Util.parseSqlToBrFloat( total25 ) );
        parametros.put("soma14", Util.parseSqlToBrFloat(  total25/total_receita ) );

        // Capital revenue plus the fiscal transfer.
        double total24 = total22 + total25;
        parametros.put("total24", Util.parseSqlToBrFloat( total24 ) );
        parametros.put("soma13", Util.parseSqlToBrFloat(  total24/total_receita ) );

        // A deficit pads the receita side with the transfer and a surplus pads the despesa side, so
        // total26 matches total36.
        double total26 = total21 + total22 + total25 ;
        parametros.put("total26", Util.parseSqlToBrFloat( total26 ) );
        parametros.put("soma16", Util.parseSqlToBrFloat(  total26/total_receita ) );


        // Example: 200 + 50 - 300 gives total25 = 50, so total26 = 300. With superavit = 0,
        // total36 = 300 as well.
        double total36 = total31 + total34 + superavit;
        parametros.put("total36", Util.parseSqlToBrFloat( total36 ) );
        parametros.put("soma36", Util.parseSqlToBrFloat(  total36/total_despesa ) );



        /// Resumo
        parametros.put("resumo11", Util.parseSqlToBrFloat(total21) );
        // The resumo keys repeat the totals above for the summary block of the template.
        parametros.put("resumo12", Util.parseSqlToBrFloat(total22) );
        parametros.put("resumo13", Util.parseSqlToBrFloat(total25) );
        parametros.put("resumo14", Util.parseSqlToBrFloat(total26) );
        parametros.put("resumo21", Util.parseSqlToBrFloat(total31) );
        parametros.put("resumo22", Util.parseSqlToBrFloat(total34) );
        parametros.put("resumo23", Util.parseSqlToBrFloat(total36) );

      // All figures travel as parameters; this single exercise row only drives the fill. If no row
      // matches, the data source is empty.
      sql = "SELECT ID_EXERCICIO FROM EXERCICIO WHERE ID_EXERCICIO = " +Global.exercicio;
      qry = acesso.getQuery(sql);
      JasperPrint impressao = null;
      try {
          JRResultSetDataSource ds = new JRResultSetDataSource(qry);
          // Loads the compiled template from the classpath root folder rpt.
          impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/anexoI_seguridade.jasper"), parametros, ds);
          // The viewer is created so that closing it does not exit the application. The print path
          // sends the report straight to the printer with no print dialog.
          if (ver_tela) {
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
          } else {
            // Hides the progress dialog before printing starts.
            progress.setVisible(false);
            JasperPrintManager.printReport(impressao, false);
          }
       qry.getStatement().close();
       } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+ e);
       }
       // Runs after both success and failure, so the dialog opened by the constructor always
       // closes here.
       progress.dispose();  //fecha a barra de progresso
     }



}
