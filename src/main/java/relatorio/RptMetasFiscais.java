/*
 * Builds the fiscal-targets report for the current exercise. It reads the organ's city, state and
 * coat of arms, sums budgeted revenue and expense by top-level group, derives the current result
 * and transfer totals, and passes them all as parameters to a compiled Jasper report. The
 * constructor sets the organ filter and opens a progress dialog, which exibirRelatorio closes at
 * its end, so the two calls go in that order. Most figures pass through Util.parseSqlToBrFloat
 * before they go into the map, and the per and soma values are plain ratios to the whole-budget
 * revenue or expense totals.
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

public class RptMetasFiscais
{
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Empty unless the type is "S". It starts with AND so it can be appended straight after a
     * WHERE condition on FH, and every sum query below reuses it, so the whole report narrows to
     * one organ or none.
     */
    private String cmd = "";
    private String ano;
    private String tp;
    private Boolean ver_tela;
    
    /**
     * Shows the progress dialog at once; it stays open until exibirRelatorio disposes it.
     */
    public RptMetasFiscais(Acesso conexao, String tipo, Boolean visualizar)
    {
        acesso = conexao;
        tp = tipo;
        ver_tela = visualizar;
        
        if ("S".equals(tipo))
        {
            cmd = " AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        }
        
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Forces an immediate paint so the label is visible before the queries start.
        progress.update(progress.getGraphics());
    }
    
    public void exibirRelatorio()
    {
        ResultSet qry;
        Vector tb;
        String sql; 
        String cidade = null, estado = null, setor = null;
        
        sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        qry = acesso.getQuery(sql);

        byte brasao_bytes[] = null;

        try
        {
            // Only the first row is read. If the organ row is missing, getString throws, the
            // failure is logged, and city, state and logo stay null while the report still runs.
            qry.next();

            cidade = qry.getString(3);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
            qry.getStatement().close();
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter orgao. " + e);
        }
        
        ImageIcon brasao = new ImageIcon();
        // Without stored logo bytes the logo parameter is left out of the map, not set to null.
        if (brasao_bytes != null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);

        if (brasao_bytes != null)
            parametros.put("logo", brasao.getImage());

        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        // Whole-budget revenue, the denominator of every revenue ratio below; if it is zero, those
        // double divisions give Infinity or NaN.
        sql = "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd;
        tb = acesso.getMatrizPura(sql);
        double total_receita = Util.extrairDouble(((Object[])tb.get(0))[0]);

        // Revenue is grouped at the sixth ancestor (U) of each revenue record. Rows whose
        // ID_APLICACAO has 3 or 5 in the third position or starts with 03 are left out. When the
        // third position is 1, the value is cut by the SAUDE percentage, e.g. 1000 with SAUDE 15
        // counts as 850, and a null SAUDE means no cut.
        sql = "SELECT U.ID_RECEITA, U.NOME, \n" +
                "sum( CASE WHEN \n" +
                "(SUBSTRING (FH.ID_APLICACAO FROM 3 FOR 1) not in (3,5) and (SUBSTRING (FH.ID_APLICACAO FROM 1 FOR 2))not in ('03') ) \n" +
                "THEN \n" +
                "CASE WHEN SUBSTRING (FH.ID_APLICACAO FROM 3 FOR 1) = 1 THEN FH.VL_ORCADA *( 1 - COALESCE ( FH.SAUDE / 100,0)) ELSE FH.VL_ORCADA END \n" +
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
                "WHERE (SUBSTRING(FH.ID_APLICACAO FROM 3 FOR 1) not in (3, 5) AND SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '03') \n" +
                "AND FH.ID_EXERCICIO = " + Global.exercicio + cmd + "\n" +
                "\n" +
                "GROUP BY U.ID_RECEITA, U.NOME ORDER BY U.ID_RECEITA";
        
        System.out.println(sql);
        
        tb = acesso.getMatrizPura(sql);

         // total21 collects groups whose code starts with neither 2 nor 9, total22 those starting
         // with 2, total27 those starting with 9.
         double total21 = 0, total22 = 0, total27 = 0;
         
         int x = 1;

         // Slot x picks the report field names (receita/val/per1 plus x). Rows are ordered by
         // ID_RECEITA, so codes starting with "2" jump to slot 11 or later; the first code starting
         // with "9" goes back to slot 8 and the next ones follow it in the deduction slots 8 to 10.
         // Column 2 is the summed value and column 0 the code, so an empty code fails on
         // substring.
         for (int i = 0; i < tb.size(); i++)
         {
             if (Util.extrairStr(((Object[])tb.get(i))[0]).substring(0, 1).equals("2"))
             {
                 if (x < 11)
                     x = 11;
                 total22 += Util.extrairDouble(((Object[])tb.get(i))[2]);
             }
             else if (Util.extrairStr(((Object[])tb.get(i))[0]).substring(0, 1).equals("9"))
             {
                 if (x < 8 || x > 10)
                     x = 8;
                 total27 += Util.extrairDouble(((Object[])tb.get(i))[2]);
             }
             else
             {
                 total21 += Util.extrairDouble(((Object[])tb.get(i))[2]);
             }

             // The key is the prefix plus the slot number, so slot 11 gives receita11, val11 and
             // per111.
             parametros.put("receita" + x, Util.extrairStr(((Object[])tb.get(i))[1]));
             parametros.put("val" + x, Util.parseSqlToBrFloat(Util.extrairDouble(((Object[])tb.get(i))[2])));
             // A ratio, not a percentage: 250 over a total of 1000 gives 0.25 before formatting.
             parametros.put("per1" + x, Util.parseSqlToBrFloat(Util.extrairDouble(((Object[])tb.get(i))[2]) / total_receita));

             x++;
         }

         parametros.put("total21", Util.parseSqlToBrFloat(total21));
         parametros.put("soma11", Util.parseSqlToBrFloat(total21 / total_receita));

         parametros.put("total22", Util.parseSqlToBrFloat(total22));
         parametros.put("soma12", Util.parseSqlToBrFloat(total22 / total_receita));

         parametros.put("total27", Util.parseSqlToBrFloat(total27));
         parametros.put("soma17", Util.parseSqlToBrFloat(total27 / total_receita));

         // Revenue of the default groups plus the 9 group, without the 2 group.
         parametros.put("total28", Util.parseSqlToBrFloat(total21 + total27));

         // Whole-budget expense, the denominator of every expense ratio below.
         sql = "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd;
         tb = acesso.getMatrizPura(sql);
         double total_despesa = Util.extrairDouble(((Object[])tb.get(0))[0]);

         // Expense is grouped at the fourth ancestor of each expense record. Functions whose code
         // starts with 08, 09 or 10 are excluded, and rows come back ordered by ID_DESPESA, so the
         // slots below fill in sequence.
         sql = "SELECT G.ID_DESPESA, G.NOME, SUM(FH.VL_ORCADA) " +
         "FROM CONTABIL_FICHA_DESPESA FH " +
         "INNER JOIN CONTABIL_FUNCAO SU ON SU.ID_REGFUNCAO = FH.ID_REGFUNCAO " +
         "INNER JOIN CONTABIL_FUNCAO FU ON FU.ID_REGFUNCAO = SU.ID_PARENTE " +
         "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA " +
         "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE " +
         "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE " +
         "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE " +
         "INNER JOIN CONTABIL_RECURSO RE ON RE.ID_RECURSO = FH.ID_RECURSO " +
         "WHERE SUBSTRING(FU.ID_FUNCAO FROM 1 FOR 2) NOT IN ('08', '09','10') " +
         "AND FH.ID_EXERCICIO = " + Global.exercicio + cmd + "\n" +

         "GROUP BY G.ID_DESPESA, G.NOME ORDER BY G.ID_DESPESA";

         tb = acesso.getMatrizPura(sql);

         // total31 collects groups whose code starts with neither 4 nor 9, total34 those starting
         // with 4, total39 those starting with 9.
         double total31 = 0, total34 = 0, total39 = 0;
         x = 1;

         // Codes starting with 4 jump to slot 4 or later and those starting with 9 to slot 7 or
         // later. Unlike the revenue loop, x never moves back, so codes 3, 3, 4, 9 fill slots 1,
         // 2, 4 and 7, while five 3 codes followed by a 4 put the 4 in slot 6.
         for (int i = 0; i < tb.size(); i++)
         {
             if (Util.extrairStr(((Object[])tb.get(i))[0]).substring(0, 1).equals("4"))
             {
                 if (x < 4)
                     x = 4;
                 total34 += Util.extrairDouble(((Object[])tb.get(i))[2]);
             }
             else if (Util.extrairStr(((Object[])tb.get(i))[0]).substring(0, 1).equals("9"))
             {
                 if (x < 7)
                     x = 7;
                 total39 += Util.extrairDouble(((Object[])tb.get(i))[2]);
             }
             else
             {
                 total31 += Util.extrairDouble(((Object[])tb.get(i))[2]);
             }

             parametros.put("despesa" + x, Util.extrairStr(((Object[])tb.get(i))[1]));
             parametros.put("valor2" + x, Util.parseSqlToBrFloat(((Object[])tb.get(i))[2]));
             parametros.put("per2" + x, Util.parseSqlToBrFloat(Util.extrairDouble(((Object[])tb.get(i))[2]) / total_despesa));

             x++;
         }

         parametros.put("total31", Util.parseSqlToBrFloat(total31));
         parametros.put("soma31", Util.parseSqlToBrFloat(total31 / total_despesa));

         parametros.put("total34", Util.parseSqlToBrFloat(total34));
         parametros.put("soma34", Util.parseSqlToBrFloat(total34 / total_despesa));

         parametros.put("total39", Util.parseSqlToBrFloat(total39));
         parametros.put("soma39", Util.parseSqlToBrFloat(total39 / total_despesa));

         // total23 and total32 hold the same value, current revenue plus the "9" revenue group
         // minus current expense. Both labels read DÉFICIT when it is negative, else SUPERAVIT.
         double total23 = 0, total32 = 0, total33 = 0, total24 = 0;
         
        // E.g. revenue 800 plus a 9 group of 50 minus current expense 900 gives -50, so the label
        // reads DÉFICIT.
        total23 = total21 + total27 - total31;
            
        parametros.put("deficit", total23 < 0 ? "DÉFICIT DO ORÇAMENTO CORRENTE" : "SUPERAVIT DO ORÇAMENTO CORRENTE");
        parametros.put("total23", Util.parseSqlToBrFloat(total23));

        total32 = total21 + total27 - total31;
            
        parametros.put("superavit", total32 < 0 ? "DÉFICIT DO ORÇAMENTO CORRENTE" : "SUPERAVIT DO ORÇAMENTO CORRENTE");
        parametros.put("total32", Util.parseSqlToBrFloat(total32));

        // The 2 revenue group added to the current result just computed.
        total24 = total22 + total23;

        parametros.put("total24", Util.parseSqlToBrFloat(total24));
        parametros.put("soma13", Util.parseSqlToBrFloat(total24 / total_receita));

        // Only one of these is set by the branch below; the other stays 0, and the later sums
        // total26, total33 and total36 add or subtract both.
        double total25 = 0, total37 = 0;

        // Compares current revenue with current expense, leaving out the 9 groups. E.g. 800
        // against 900 takes the first branch.
        if (total21 - total31 < 0)
        {
            // Balance of all revenue against current and 4 group expense. It is shown negated, so
            // -120 appears as 120, while soma14 is taken from the value before negation.
            total25 = total21 + total22 + total27 - (total31 + total34);

            parametros.put("trans_receita", "TRANSFERENCIAS AO ORCAMENTO SEGURIDADE");
            parametros.put("total25", Util.parseSqlToBrFloat(total25 * -1));
            parametros.put("soma14", Util.parseSqlToBrFloat(total25 / total_receita));
        }
        else
        {
            // Balance of all revenue against all three expense groups.
            total37 = total21 + total22 + total27 - (total31 + total34 + total39);
            parametros.put("trans_despesa", "TRANSFERENCIAS AO ORCAMENTO SEGURIDADE");
            parametros.put("total37", Util.parseSqlToBrFloat(total37));
            parametros.put("soma37", Util.parseSqlToBrFloat(total37 / total_receita));
        }
        
        // total32 is the current result, so this equals revenue plus the 9 group, e.g. 900 + (-50)
        // = 850.
        parametros.put("total38", Util.parseSqlToBrFloat(total31 + total32));

        // Expense outside the current group, plus the transfer total when the else branch set it.
        total33 = total34 + total37 + total39;

        parametros.put("total33", Util.parseSqlToBrFloat(total33));
        parametros.put("soma33", Util.parseSqlToBrFloat(total33 / total_despesa));

        // In the else branch total25 is 0, so this is simply the sum of the three revenue groups.
        double total26 = total21 + total22 + total27 - total25;

        parametros.put("total26", Util.parseSqlToBrFloat(total26));
        parametros.put("soma16", Util.parseSqlToBrFloat(total26 / total_receita));

        double total36 = total31 + total34 + total37 + total39;

        parametros.put("total36", Util.parseSqlToBrFloat(total36));
        parametros.put("soma36", Util.parseSqlToBrFloat(total36 / total_despesa));

        //resumo

        parametros.put("resumo11", Util.parseSqlToBrFloat(total21));
        parametros.put("resumo12", Util.parseSqlToBrFloat(total22));
        parametros.put("resumo13", Util.parseSqlToBrFloat(total27));

        parametros.put("resumo15", Util.parseSqlToBrFloat(total26));
        parametros.put("resumo21", Util.parseSqlToBrFloat(total31));
        parametros.put("resumo22", Util.parseSqlToBrFloat(total34));
        parametros.put("resumo23", Util.parseSqlToBrFloat(total39));
        parametros.put("resumo24", Util.parseSqlToBrFloat(total37));
        parametros.put("resumo25", Util.parseSqlToBrFloat(total36));
        
        // The report's data source is this single-row query; all figures travel in the parameters,
        // and a missing exercise row leaves the source empty.
        sql = "SELECT ID_EXERCICIO FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;
        qry = acesso.getQuery(sql);
        
        JasperPrint impressao = null;

        try
        {
            JRResultSetDataSource ds = new JRResultSetDataSource(qry);
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream ("/rpt/anexoI_fiscal - Copia.jasper"), parametros, ds);

            // When viewing, the progress dialog stays up until dispose below; when printing, it is
            // hidden first, and printReport with false prints without showing a print dialog.
            if (ver_tela)
            {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }
            else
            {
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }

            qry.getStatement().close();
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        // Runs after success and after a caught failure alike, closing the dialog opened in the
        // constructor.
        progress.dispose();
    }
}
