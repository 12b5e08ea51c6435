/*
 * Builds a Jasper report of the budgeted revenues and expenses for the current exercise, and
 * either shows it on screen or sends it to the printer. The constructor stores the connection and
 * options, adds an optional organ filter that is appended to every ficha query, and opens a
 * progress dialog. exibirRelatorio should then be called once: it runs the queries and disposes of
 * that dialog. Revenue and expense rows are grouped at a top classification level and placed into
 * numbered template slots by the first digit of their code. They are also summed into three totals
 * per side, which feed the balance, transfer and summary parameters. The template is filled from a
 * one-row exercise query, with every figure passed as a named parameter.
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

@SuppressWarnings("unchecked")
public class RptAnexoI_Fiscal {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Empty unless tipo is "S". It must begin with AND because it is appended directly after the
     * exercise condition in each ficha query.
     */
    private String cmd = "";
    private String ano;
    private String tp;
    /**
     * Chooses the on-screen viewer when true and direct printing when false. It is unboxed inside
     * the try of exibirRelatorio, so a null value ends in the failure dialog.
     */
    private Boolean ver_tela;

    public RptAnexoI_Fiscal(Acesso acesso, String tipo, Boolean visualizar) {
        
        this.acesso = acesso;
        
        tp = tipo;
        
        ver_tela = visualizar;
        
        // When tipo is "S", every query gets an extra filter on the ficha (alias FH) for the
        // current organ.
        if ("S".equals(tipo)) {
            cmd = " AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        }
        
        // The dialog appears as soon as the object is built and is disposed only at the end of
        // exibirRelatorio, so construction and that call go together as a pair.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog and its label immediately, instead of waiting for a later repaint
        // while the queries run.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        
        String cidade = null;
        String estado = null;
        String setor = null;
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        
        try {
            // The result of next() is not checked. If there is no organ row, the getters throw and
            // the message is printed. cidade, estado and the crest bytes then stay null, and the
            // report still fills with those parameters null.
            qry.next();
            cidade = qry.getString(3);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // Usuário e data
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new java.util.Date());

        // Parametros
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        // The logo key is only set when crest bytes exist, so the template gets no logo entry
        // otherwise.
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        
        sql = "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd;
        Vector tb = acesso.getMatrizPura(sql);
        // This is the denominator for every per1 share and every soma1x share. These are double
        // divisions, so a zero total yields Infinity or NaN instead of throwing.
        double total_receita = Util.extrairDouble(((Object[]) tb.get(0))[0]);

        //RECEITAS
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
                "\nGROUP BY U.ID_RECEITA, U.NOME ORDER BY U.ID_RECEITA";
        
        System.out.println(sql);

        // Each row is a revenue group five parent levels above the ficha's item. Inner joins drop
        // fichas whose chain is shorter or whose recurso is missing. ID_APLICACAO values with
        // third character 3 or 5, or prefix '03', are excluded. Where the third character is 1,
        // the value is cut by the SAUDE percent: 1000 with SAUDE 15 counts as 850, and a null
        // SAUDE leaves 1000.
        tb = acesso.getMatrizPura(sql);
        double total21 = 0, total22 = 0, total27 = 0;
        int x = 1;
        for (int i = 0; i < tb.size(); i++) {
            // Rows are read in ID_RECEITA order, so slots fill in sequence. A code starting with
            // "2" jumps the slot counter up to 11 and then counts on from there. A code starting
            // with "9" takes it back to 8, where the template lists the deductions, and the next
            // ones follow it there.
            if (Util.extrairStr(((Object[]) tb.get(i))[0]).substring(0, 1).equals("2")) {
                // Example with codes in order 1, 1, 2, 9, 9: they take slots 1 and 2, then 11. The
                // first 9 code sees x=12 and drops to 8, and the next one uses 9.
                if (x < 11) {
                    x = 11;
                }
                total22 += Util.extrairDouble(((Object[]) tb.get(i))[2]);
            } else if (Util.extrairStr(((Object[]) tb.get(i))[0]).substring(0, 1).equals("9")) {
                if (x < 8 || x > 10) {
                    x = 8;
                }
                total27 += Util.extrairDouble(((Object[]) tb.get(i))[2]);
            } else {
                total21 += Util.extrairDouble(((Object[]) tb.get(i))[2]);
            }
            parametros.put("receita" + x, Util.extrairStr(((Object[]) tb.get(i))[1]));
            parametros.put("val" + x, Util.parseSqlToBrFloat(Util.extrairDouble(((Object[]) tb.get(i))[2])));
            // The share is a plain fraction of the all-revenue total, not a percent: 25000 of
            // 100000 gives 0.25.
            parametros.put("per1" + x, Util.parseSqlToBrFloat(Util.extrairDouble(((Object[]) tb.get(i))[2]) / total_receita));
            x++;
        }
        parametros.put("total21", Util.parseSqlToBrFloat(total21));
        parametros.put("soma11", Util.parseSqlToBrFloat(total21 / total_receita));
        
        parametros.put("total22", Util.parseSqlToBrFloat(total22));
        parametros.put("soma12", Util.parseSqlToBrFloat(total22 / total_receita));
        
        parametros.put("total27", Util.parseSqlToBrFloat(total27));
        parametros.put("soma17", Util.parseSqlToBrFloat(total27 / total_receita));
        
        // Adds only the rows outside 2 and 9 and the 9 rows; the 2 group is left out.
        parametros.put("total28", Util.parseSqlToBrFloat(total21 + total27));
        
        sql = "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd;
        tb = acesso.getMatrizPura(sql);
        // This is the denominator for every per2 share and every soma3x share, with the same
        // zero-total behaviour as the revenue total.
        double total_despesa = Util.extrairDouble(((Object[]) tb.get(0))[0]);

        sql = "SELECT G.ID_DESPESA, G.NOME, SUM(FH.VL_ORCADA) "
                + "FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_FUNCAO SU ON SU.ID_REGFUNCAO = FH.ID_REGFUNCAO "
                + "INNER JOIN CONTABIL_FUNCAO FU ON FU.ID_REGFUNCAO = SU.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE "
                + "INNER JOIN CONTABIL_RECURSO RE ON RE.ID_RECURSO = FH.ID_RECURSO "
                + "WHERE SUBSTRING(FU.ID_FUNCAO FROM 1 FOR 2) NOT IN ('08', '09','10') "
                + "AND FH.ID_EXERCICIO = " + Global.exercicio + cmd + "\n"
                + "GROUP BY G.ID_DESPESA, G.NOME ORDER BY G.ID_DESPESA";

        // Expense items are rolled up three parent levels to G. Fichas whose function code starts
        // with 08, 09 or 10 are excluded; that code is taken from the parent of the ficha's
        // sub-function.
        tb = acesso.getMatrizPura(sql);
        double total31 = 0, total34 = 0, total39 = 0;
        x = 1;
        for (int i = 0; i < tb.size(); i++) {
            if (Util.extrairStr(((Object[]) tb.get(i))[0]).substring(0, 1).equals("4")) {
                // Same slot scheme as for revenues. Codes starting with "4" begin at slot 4, codes
                // starting with "9" begin at slot 7, and all others start at 1. This query is
                // ordered by ID_DESPESA, so slots fill in sequence.
                if (x < 4) {
                    // Example with codes 3, 3, 4, 9: they take slots 1, 2, 4 and 7, leaving 3, 5
                    // and 6 unset.
                    x = 4;
                }
                total34 += Util.extrairDouble(((Object[]) tb.get(i))[2]);
            } else if (Util.extrairStr(((Object[]) tb.get(i))[0]).substring(0, 1).equals("9")) {
                if (x < 7) {
                    x = 7;
                }
                total39 += Util.extrairDouble(((Object[]) tb.get(i))[2]);
            } else {
                total31 += Util.extrairDouble(((Object[]) tb.get(i))[2]);
            }
            parametros.put("despesa" + x, Util.extrairStr(((Object[]) tb.get(i))[1]));
            parametros.put("valor2" + x, Util.parseSqlToBrFloat(((Object[]) tb.get(i))[2]));
            parametros.put("per2" + x, Util.parseSqlToBrFloat(Util.extrairDouble(((Object[]) tb.get(i))[2]) / total_despesa));
            x++;
        }
        parametros.put("total31", Util.parseSqlToBrFloat(total31));
        parametros.put("soma31", Util.parseSqlToBrFloat(total31 / total_despesa));
        
        parametros.put("total34", Util.parseSqlToBrFloat(total34));
        parametros.put("soma34", Util.parseSqlToBrFloat(total34 / total_despesa));
        
        parametros.put("total39", Util.parseSqlToBrFloat(total39));
        parametros.put("soma39", Util.parseSqlToBrFloat(total39 / total_despesa));

        double total23 = 0, total32 = 0, total33 = 0, total24 = 0;
        // Revenue outside 2 and 9, plus revenue 9, minus expense outside 4 and 9. Example: 100 +
        // 10 - 80 = 30, which gets the superavit label. Any negative result gets the deficit
        // label.
        total23 = total21 + total27 - total31;
        parametros.put("deficit", total23 < 0 ? "DÉFICIT DO ORÇAMENTO CORRENTE" : "SUPERAVIT DO ORÇAMENTO CORRENTE");
        parametros.put("total23", Util.parseSqlToBrFloat(total23));
        // Uses the same formula as total23, so total23 and total32 always carry equal values under
        // their separate keys.
        total32 = total21 + total27 - total31;
        parametros.put("superavit", total32 < 0 ? "DÉFICIT DO ORÇAMENTO CORRENTE" : "SUPERAVIT DO ORÇAMENTO CORRENTE");

        parametros.put("total32", Util.parseSqlToBrFloat(total32));
        
        total24 = total22 + total23;
        parametros.put("total24", Util.parseSqlToBrFloat(total24));
        parametros.put("soma13", Util.parseSqlToBrFloat(total24 / total_receita));

        double total25 = 0, total37 = 0;
        // The sign of total21 minus total31 decides which transfer line is filled. Only one of
        // trans_receita and trans_despesa is set, and the other key stays absent. Example: 70, 20
        // and 10 of revenue against 80 and 30 of expense gives total25 = 100 - 110 = -10. It is
        // shown as 10, and total37 stays 0.
        if (total21 - total31 < 0) {
            total25 = total21 + total22 + total27 - (total31 + total34);
            parametros.put("trans_receita", "TRANSFERENCIAS AO ORCAMENTO SEGURIDADE");
            parametros.put("total25", Util.parseSqlToBrFloat(total25 * -1));
            parametros.put("soma14", Util.parseSqlToBrFloat(total25 / total_receita));

        } else {
            // Example: revenues 100, 20 and 10 against expenses 80, 30 and 5 give total37 = 130 -
            // 115 = 15. That makes total36 = 80 + 30 + 15 + 5 = 130, matching total26 = 130.
            total37 = total21 + total22 + total27 - (total31 + total34 + total39);
            parametros.put("trans_despesa", "TRANSFERENCIAS AO ORCAMENTO SEGURIDADE");
            parametros.put("total37", Util.parseSqlToBrFloat(total37));
            parametros.put("soma37", Util.parseSqlToBrFloat(total37 / total_receita));
        }
        parametros.put("total38", Util.parseSqlToBrFloat(total31 + total32));
        total33 = total34 + total37 + total39;
        parametros.put("total33", Util.parseSqlToBrFloat(total33));
        parametros.put("soma33", Util.parseSqlToBrFloat(total33 / total_despesa));
        // total25 is 0 when the else branch ran. In that case total26 is the sum of the three
        // revenue totals.
        double total26 = total21 + total22 + total27 - total25;
        parametros.put("total26", Util.parseSqlToBrFloat(total26));
        parametros.put("soma16", Util.parseSqlToBrFloat(total26 / total_receita));
        double total36 = total31 + total34 + total37 + total39;
        parametros.put("total36", Util.parseSqlToBrFloat(total36));
        parametros.put("soma36", Util.parseSqlToBrFloat(total36 / total_despesa));

        // The summary keys repeat totals already computed above, in the order the template's
        // summary block uses them.
        parametros.put("resumo11", Util.parseSqlToBrFloat(total21));
        parametros.put("resumo12", Util.parseSqlToBrFloat(total22));
        parametros.put("resumo13", Util.parseSqlToBrFloat(total27));
        parametros.put("resumo15", Util.parseSqlToBrFloat(total26));

        parametros.put("resumo21", Util.parseSqlToBrFloat(total31));
        parametros.put("resumo22", Util.parseSqlToBrFloat(total34));
        parametros.put("resumo23", Util.parseSqlToBrFloat(total39));
        parametros.put("resumo24", Util.parseSqlToBrFloat(total37));
        parametros.put("resumo25", Util.parseSqlToBrFloat(total36));

        // Query principal
        sql = "SELECT ID_EXERCICIO FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;
        // The data source is only the exercise row. All figures reach the template through
        // parametros, so a single matching row gives the report one record.
        qry = acesso.getQuery(sql);

        JasperPrint impressao = null;
        try {
            JRResultSetDataSource ds = new JRResultSetDataSource(qry);
            // The compiled template is read from the classpath. A missing resource or fill error
            // falls into the catch below.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/anexoI_fiscal.jasper"), parametros, ds);
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                // The progress dialog is hidden before printing. The false argument sends the
                // report to the printer without showing a print dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
            qry.getStatement().close();
            
        } catch (Exception e) {
            // Any failure in querying, filling, viewing or printing shows one generic error
            // message and logs the exception to the console.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", 0);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Reached on both success and failure, so the dialog opened by the constructor is always
        // closed here.
        progress.dispose();
    }
}
