/*
 * Builds a two-part budget report for the current Global.exercicio from receita and despesa tables
 * and passes it to JasperReports for viewing or printing. The constructor sets the optional organ
 * filter in cmd and opens a progress dialog. exibirRelatorio calls getDetalhes, which runs the
 * Soma_* queries account by account to build Tabela rows and appends one final Tabela carrying
 * SubRelatorio rows for a nested sub-report. SubRptDataSource feeds that list to AnexoI.jasper.
 * cmd and the progress dialog are shared state, so the constructor must run first.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptAnexoI 
{

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * SQL fragment appended to the WHERE clause of every FICHA query. It is empty when there is no
     * organ filter. It is set once in the constructor and read by getDetalhes and by each Soma_*
     * method.
     */
    private String cmd = "";
    /**
     * Only checked for emptiness. When it is not empty, it switches on the cmd filter, the
     * multi-organ header query and the "orgao" report parameter.
     */
    private String orgao = "";
    /**
     * True opens the filled report in a JasperViewer window. False sends it straight to the
     * printer, with no print dialog.
     */
    private Boolean ver_tela = true;

    /**
     * The progress dialog opened here stays up through getDetalhes and is disposed at the end of
     * exibirRelatorio.
     */
    public RptAnexoI(Acesso acesso, String orgao, Boolean visualizar)
    {
        this.acesso = acesso;
        this.ver_tela = visualizar;
        this.orgao = orgao;
        // orgao must not be null, because equals is called on it.
        if (!orgao.equals(""))
            cmd = " AND FH.ID_ORGAO in ("+Global.orgao_publico+")";
        // The dialog is shown before any query runs so the loop in getDetalhes can move its bar.
        // Calling update with its own Graphics forces an immediate repaint.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * getDetalhes runs before the header query, so every per-account sum is finished first. The
     * finally block disposes the progress dialog whether filling succeeds or throws.
     */
    public void exibirRelatorio()
    {
        InputStream gif_data = null;
        ResultSet qry;
        String cidade = "", estado = "", setor = "", strorg = "";
        String sql = null;

        //Geração dos dois relatórios
        List lista = getDetalhes();

        // Wraps the whole list, including the sub-report row that getDetalhes appends last.
        SubRptDataSource ds = new SubRptDataSource(lista);
        // With a filter, every organ in Global.orgao_publico is read, ordered by id. Without one,
        // a single fixed organ id is read.
        if (!orgao.equals(""))
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in ("+Global.orgao_publico+") order by 1";
        else
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+Util.quotarStr("020000");
        System.out.println(sql);
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try
        {
            // Only the first row supplies the crest bytes, city and state. With several organs,
            // the other rows only add lines to strorg.
            if (qry.next())
            {
                brasao_bytes = qry.getBytes(3);
            }
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();

            // The same query runs again so that every row can be walked from the start, because
            // the first result set has already been advanced and its statement closed.
            qry = acesso.getQuery(sql);
            while (qry.next())
                strorg += Util.mascarar("##.##.##", qry.getString(1))+" - "+qry.getString(2)+"\n";
            qry.getStatement().close();

        }catch (Exception e)
        { System.out.println("Falha ao obter orgao. "+e); }

        // An empty icon is kept when no crest was read. The "logo" parameter is only set when
        // bytes exist, so otherwise the template gets no logo.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null)
        {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // Footer text is the user name, a dash, and today's date formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // Keys must match the parameter names declared in AnexoI.jasper. "setor" is always passed
        // as an empty string, and "orgao" is passed only when a filter is active.
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null)
            parametros.put("logo", brasao.getImage());
        if (!orgao.equals(""))
            parametros.put("orgao", strorg);
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        JasperPrint impressao = null;
        try
        {
            // The compiled template is loaded from the classpath. While filling, JasperReports
            // pulls rows through ds.next and ds.getFieldValue.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoI.jasper"), parametros, ds);

            if (ver_tela)
            {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }
            else
            {
                // The dialog is shown again while the print job is sent.
                progress.setVisible(true);
                JasperPrintManager.printReport(impressao, false);
            }
        }
        catch (Exception e)
        {
            Util.erro("Falha ao gerar relatorio.", e);
        }
        finally { progress.dispose(); }
    }

    /**
     * Bean for one report line: a receita text with valor1 and valor2, beside a despesa text with
     * valor3 and valor4. Only the last Tabela built by getDetalhes has subrpt set.
     */
    public class Tabela
    {
        private String receita;
        private double valor1;
        private double valor2;
        private String despesa;
        private double valor3;
        private double valor4;
        private ArrayList subrpt;

        public void setReceita(String val)
        { this.receita = val; }
        public String getReceita()
        { return this.receita; }

        public void setValor1(double val)
        { this.valor1 = val; }
        public double getValor1()
        { return this.valor1; }

        public void setValor2(double val)
        { this.valor2 = val; }
        public double getValor2()
        { return this.valor2; }

        public void setDespesa(String val)
        { this.despesa = val; }
        public String getDespesa()
        { return this.despesa; }

        public void setValor3(double val)
        { this.valor3 = val; }
        public double getValor3()
        { return this.valor3; }

        public void setValor4(double val)
        { this.valor4 = val; }
        public double getValor4()
        { return this.valor4; }

        public void setSubrpt(ArrayList val)
        { this.subrpt = val;}
        public ArrayList getSubrpt()
        { return this.subrpt; }
    }
    /**
     * Bean for one sub-report line, pairing a receita category and its total (valor1) with a
     * despesa category and its total (valor2). JRBeanCollectionDataSource reads it through its
     * getters, so the getter names must match the sub-report's field names.
     */
    public class SubRelatorio
    {
        private String receita;
        private double valor1;
        private double valor2;
        private String despesa;
        public String getReceita()
        { return this.receita; }
        public void setReceita(String receita)
        { this.receita = receita; }
        public double getValor1()
        { return this.valor1; }
        public void setValor1(double valor1)
        { this.valor1 = valor1; }
        public double getValor2()
        { return this.valor2; }
        public void setValor2(double valor2)
        { this.valor2 = valor2; }
        public String getDespesa()
        { return this.despesa; }
        public void setDespesa(String despesa)
        { this.despesa = despesa; }
    }
    /**
     * Serves the Tabela list to JasperReports one row at a time. Index i starts at -1, so the
     * first next call moves to row 0.
     */
    public class SubRptDataSource implements JRDataSource
    {
        private List itens;
        private int i = -1;

        public SubRptDataSource(List arrayitens)
        { this.itens = arrayitens; }

        /**
         * Advances and reports whether the new index is inside the list. An empty list returns
         * false on the first call, so the report gets no rows.
         */
        public boolean next() throws JRException
        { return ++i < itens.size(); }

        /**
         * Maps a field name to the current Tabela. Double values are autoboxed, and any name not
         * listed yields null.
         */
        public Object getFieldValue(JRField campo) throws JRException
        {
            // JasperReports only asks for field values after next returned true, so i is a valid
            // index here.
            Tabela tb = (Tabela)itens.get(i);
            if ("receita".equals(campo.getName())) return tb.getReceita();
            if ("valor1".equals(campo.getName())) return tb.getValor1();
            if ("valor2".equals(campo.getName())) return tb.getValor2();
            if ("despesa".equals(campo.getName())) return tb.getDespesa();
            if ("valor3".equals(campo.getName())) return tb.getValor3();
            if ("valor4".equals(campo.getName())) return tb.getValor4();
            // A new bean data source is built on every request, so each sub-report fill gets its
            // own cursor over the SubRelatorio list.
            if ("subrpt".equals(campo.getName()))
                return new JRBeanCollectionDataSource(tb.getSubrpt());
            return null;
        }
    }
    /**
     * Builds the report rows in two passes. First it reads receita and despesa accounts at levels
     * 0 and 1, sums each one through the Soma_* methods, and lays the non-zero ones side by side.
     * Then it reads category totals in bulk and packs them into one last Tabela for the
     * sub-report.
     */
    public List getDetalhes()
    {
        List lista = new ArrayList();
        // Separate write positions: pa for the receita side, pb for the despesa side. Each side
        // fills rows from the top and reuses a Tabela the other side already created. So a row
        // pairs the n-th non-zero receita with the n-th non-zero despesa.
        int pa = 0, pb = 0;
        String sql = "SELECT distinct ID_RECEITA, NOME, NIVEL \nFROM CONTABIL_RECEITA \nWHERE ((NIVEL = 0) OR (NIVEL = 1)) \nAND ID_EXERCICIO = "+Global.exercicio+"\nORDER BY ID_RECEITA";
        System.out.println(sql);
        ResultSet qry = acesso.getQuery(sql);
        // Each element is an Object[] of ID_RECEITA, NOME, NIVEL, in that order.
        Vector matriz = acesso.getMatrizPura(qry);

        sql = "SELECT distinct ID_DESPESA, NOME, NIVEL \nFROM CONTABIL_DESPESA \nWHERE ((NIVEL = 0) OR (NIVEL = 1)) \nAND ID_EXERCICIO = "+Global.exercicio+"\nORDER BY ID_DESPESA";
        System.out.println(sql);
        qry = acesso.getQuery(sql);
        Vector matriz_desp = acesso.getMatrizPura(qry);

        // Progress runs from 0 to qtd-1. For example, 10 receita and 14 despesa accounts give 14
        // steps, 0 to 13.
        int qtd = Math.max(matriz.size(), matriz_desp.size());
        progress.setMaxProgress(qtd-1);
        double total1=0, total2=0, total3=0, total4=0;
        // The loop runs over the longer of the receita and despesa lists, so every row of both is
        // visited. The size tests below skip the side that has run out.
        for (int i=0; i<qtd; i++)
        {
            progress.setProgress(i);
            if (i < matriz.size())
            {
                Object itm[] = (Object[])matriz.get(i);

                // Both sums are computed for every account. The account's level, checked below,
                // picks which one is stored.
                total1 = Soma_Categoria((String)itm[0]);
                total2 = Soma_SubCategoria((String)itm[0]);
                total3 = 0;
                total4 = 0;
                // An account whose two sums are both zero is skipped, so pa only advances for
                // accounts that have values.
                if ((total1 != 0)||(total2 != 0))
                {
                    Tabela tab;
                    // When pa has reached the end of the list, a new row is appended. Otherwise
                    // the row the despesa side already made at that index is filled in.
                    if (lista.size() <= pa)
                    {
                        tab = new Tabela();
                        lista.add(tab);
                    }
                    else
                        tab = (Tabela)lista.get(pa);

                    pa++;
                    tab.setReceita(itm[0].toString()+" "+itm[1].toString());

                    // A level 0 account stores its category sum in valor2. Any other level stores
                    // the sum matched on its U node in valor1. Example: a level 0 account with
                    // total1 500 and total2 0 is kept and shows 500 in valor2.
                    if (itm[2].toString().equals("0"))
                        tab.setValor2(Util.extrairDouble(total1));
                    else
                        tab.setValor1(Util.extrairDouble(total2));
                }
            }

            if (i < matriz_desp.size())
            {
                Object itm_desp[] = (Object[])matriz_desp.get(i);
                // Soma_Categ matches the account as the top ancestor C, and Soma_Natureza matches
                // it as the level 1 ancestor N. The level test below picks which result is kept.
                total3 = Soma_Categ((String)itm_desp[0]);
                total4 = Soma_Natureza((String)itm_desp[0]);

                if ((total3 != 0)||(total4 != 0))
                {
                    Tabela tab;
                    if (lista.size() <= pb)
                    {
                        tab = new Tabela();
                        lista.add(tab);
                    }
                    else
                        tab = (Tabela)lista.get(pb);

                    pb++;
                    tab.setDespesa(itm_desp[0].toString()+" "+itm_desp[1].toString());

                    // Mirrors the receita side: level 0 goes to valor4 and other levels to valor3.
                    if (itm_desp[2].toString().equals("0"))//Nivel = 0
                        tab.setValor4(Util.extrairDouble(total3));
                    else
                        tab.setValor3(Util.extrairDouble(total4));
                }
            }
        }

        //Colocando o segundo jasper
        if (Global.exercicio > 2017)
            sql = "SELECT C.ID_RECEITA AS ID_CATEGORIA, C.NOME AS CATEGORIA, SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_RECEITA FH\nINNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\nWHERE SUBSTRING(C.ID_RECEITA FROM 1 FOR 1) <> '9' AND FH.ID_EXERCICIO = "+Global.exercicio+cmd+"\n"+
                    "GROUP BY C.ID_RECEITA, C.NOME ORDER BY C.ID_RECEITA";
        else
            sql = "SELECT C.ID_RECEITA AS ID_CATEGORIA, C.NOME AS CATEGORIA, SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_RECEITA FH\nINNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\nWHERE SUBSTRING(C.ID_RECEITA FROM 1 FOR 1) <> '9' AND FH.ID_EXERCICIO = "+Global.exercicio+cmd+"\n"+
                    "GROUP BY C.ID_RECEITA, C.NOME ORDER BY C.ID_RECEITA";
        // The query chosen above climbs from each FICHA_RECEITA account up the parent chain to its
        // top ancestor C. After 2017 the chain starts one level lower, at SD, so it has one more
        // join. Ids whose first character is 9 are excluded here.
        qry = acesso.getQuery(sql);
        // Rows are category id, category name and summed VL_ORCADA, ordered by category id.
        Vector matriz_sub = acesso.getMatrizPura(qry);

        //Total das deduções da receita (categoria 9)
        if (Global.exercicio > 2017)
            sql = "SELECT SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_RECEITA FH\nINNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\nWHERE SUBSTRING(C.ID_RECEITA FROM 1 FOR 1) = '9' AND FH.ID_EXERCICIO = "+Global.exercicio+cmd;
        else
            sql = "SELECT SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_RECEITA FH\nINNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\nINNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\nWHERE SUBSTRING(C.ID_RECEITA FROM 1 FOR 1) = '9' AND FH.ID_EXERCICIO = "+Global.exercicio+cmd;
        qry = acesso.getQuery(sql);
        Vector qry_soma = acesso.getMatrizPura(qry);
        // A SUM without GROUP BY always returns exactly one row, so index 0 exists even when
        // nothing matched.
        double vl_redutor = Util.extrairDouble(((Object[])qry_soma.get(0))[0]);

        // Despesa totals grouped by the level 0 ancestor C, four parents above the FICHA account.
        // There is no ORDER BY, so row order is whatever the database returns.
        sql = "SELECT C.ID_DESPESA, C.NOME, SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_DESPESA FH \n"+
                "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA E ON D.ID_PARENTE = E.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA G ON E.ID_PARENTE = G.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA N ON G.ID_PARENTE = N.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA C ON N.ID_PARENTE = C.ID_REGDESPESA\n"+
                "WHERE C.NIVEL = 0 AND FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                "GROUP BY C.ID_DESPESA, C.NOME";
        qry = acesso.getQuery(sql);
        Vector matriz_desp1 = acesso.getMatrizPura(qry);
        ArrayList arrsub = null;
        arrsub = new ArrayList();
        // Loops over the longer of the two lists. A SubRelatorio past the end of one list keeps
        // null text and 0.0 on that side.
        int max = (matriz_sub.size() <= matriz_desp1.size()) ? matriz_desp1.size() : matriz_sub.size();
        pa = 0; pb = 0;
        for (int j=0; j < max; j++)
        {
            SubRelatorio sub = new SubRelatorio();
            if (j < matriz_sub.size())//Categorias Economicas
            {
                // Only the category name goes into the receita text. The value gets vl_redutor
                // added when the id starts with 1; for example, a total of 1000 with vl_redutor
                // 150 gives 1150.
                Object itm_sub[] = (Object[])matriz_sub.get(j);
                sub.setReceita(itm_sub[1].toString());
                //As deduções são somadas à categoria iniciada por 1
                if (Util.extrairStr(itm_sub[0]).substring(0, 1).equals("1"))
                    sub.setValor1(Util.extrairDouble(itm_sub[2].toString()) + vl_redutor);
                else
                    sub.setValor1(Util.extrairDouble(itm_sub[2].toString()));
            }
            
            if (j < matriz_desp1.size())
            {
                // The despesa text is the name alone, without the id, and it is paired with
                // receita by position j.
                Object itm_desp1[] = (Object[])matriz_desp1.get(j);
                sub.setDespesa(itm_desp1[1].toString());
                sub.setValor2(Util.extrairDouble(itm_desp1[2].toString()));
            }
            arrsub.add(sub);
        }
        // This Tabela has no receita or despesa text. Appended after all detail rows, it is the
        // last item SubRptDataSource serves.
        Tabela tab = new Tabela();
        tab.setSubrpt(arrsub);
        lista.add(tab);
        return lista;
    }
    
    /**
     * Sums receita VL_ORCADA whose top ancestor C is the given level 0 account, for the current
     * exercise and organ filter. Codes of other levels match nothing. If nothing matches, the
     * result is 0, because getDouble returns 0 for SQL NULL. Any exception is printed and also
     * leaves 0.
     */
    private double Soma_Categoria(String codigo)
    {
        double out = 0;
        String sql = "";
        // After 2017 the path from the FICHA account to C has one more level (SD), so the same
        // ancestor is reached with eight joins instead of seven.
        if (Global.exercicio > 2017)
            sql = "SELECT SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_RECEITA FH \n"+
                    "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"+
                    "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                    "AND C.NIVEL = 0 AND C.ID_RECEITA = "+Util.quotarStr(codigo);
        else
            sql = "SELECT SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_RECEITA FH \n"+
                    "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"+
                    "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                    "AND C.NIVEL = 0 AND C.ID_RECEITA = "+Util.quotarStr(codigo);
        ResultSet qry = acesso.getQuery(sql);
        try
        {
            // The SUM has no GROUP BY, so exactly one row comes back, and the result of next is
            // not checked.
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        }catch (Exception e){System.out.println("Falha ao obter soma da categoria. "+e);}
        return out;
    }
    
    /**
     * Sums despesa VL_ORCADA whose ancestor N, three parents above the FICHA account, is the given
     * level 1 code. A failure is printed and returns 0.
     */
    private double Soma_Natureza(String codigo)
    {
        double out = 0;
        String sql = "SELECT SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_DESPESA FH \n"+
                "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA E ON D.ID_PARENTE = E.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA G ON E.ID_PARENTE = G.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA N ON G.ID_PARENTE = N.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA C ON N.ID_PARENTE = C.ID_REGDESPESA\n"+
                "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                "AND N.NIVEL = 1 AND N.ID_DESPESA = "+Util.quotarStr(codigo);
        ResultSet qry = acesso.getQuery(sql);
        try
        {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        }catch (Exception e){System.out.println("Falha ao obter soma da categoria. "+e);}
        return out;
    }
    
    /**
     * Uses the same join chain as Soma_Natureza but matches on the level 0 ancestor C, four
     * parents above the FICHA account. Errors are printed and yield 0.
     */
    private double Soma_Categ(String codigo)
    {
        double out = 0;
        String sql = "SELECT SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_DESPESA FH \n"+
                "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA E ON D.ID_PARENTE = E.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA G ON E.ID_PARENTE = G.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA N ON G.ID_PARENTE = N.ID_REGDESPESA\n"+
                "INNER JOIN CONTABIL_DESPESA C ON N.ID_PARENTE = C.ID_REGDESPESA\n"+
                "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                "AND C.NIVEL = 0 AND C.ID_DESPESA = "+Util.quotarStr(codigo);
        ResultSet qry = acesso.getQuery(sql);
        try
        {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        }catch (Exception e){System.out.println("Falha ao obter soma da categoria. "+e);}
        return out;
    }

    /**
     * Sums receita VL_ORCADA whose node U, the direct child of the level 0 ancestor C, matches the
     * code. The after-2017 branch again adds the SD join. In getDetalhes this result fills valor1
     * for accounts that are not level 0.
     */
    private double Soma_SubCategoria(String codigo)
    {
        double out = 0;
        String sql = "";
        
        if (Global.exercicio > 2017)
            sql = "SELECT SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_RECEITA FH \n"+
                    "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"+
                    "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                    "AND C.NIVEL = 0 AND U.ID_RECEITA = "+Util.quotarStr(codigo);
        else
            sql = "SELECT SUM(FH.VL_ORCADA)\nFROM CONTABIL_FICHA_RECEITA FH \n"+
                    "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"+
                    "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                    "AND C.NIVEL = 0 AND U.ID_RECEITA = "+Util.quotarStr(codigo);
        // As in the other sum methods, an exception leaves out at 0. If both sums for an account
        // end up 0, getDetalhes drops that account from the detail rows.
        ResultSet qry = acesso.getQuery(sql);
        try
        {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        }catch (Exception e){System.out.println("Falha ao obter soma da categoria. "+e);}
        return out;
    }
}
