/*
 * Builds a three-year expense evolution report and either shows it in a viewer or sends it to the
 * printer, depending on the flag given to the constructor. The constructor turns the organ list
 * into the SQL fragment kept in cmd and opens a progress dialog. exibirRelatorio then calls
 * getDetalhes, which walks the level-0 and level-1 expense codes of the current exercise. For each
 * code it calls one of four sum queries: committed amounts two years back, and budgeted amounts
 * for the previous and current year. Rows with any nonzero amount become Tabela beans, which
 * SubRptDataSource feeds to the compiled report together with header parameters read from
 * CONTABIL_ORGAO. The same cmd fragment is appended to every query, so all figures and the header
 * are limited to the same organs.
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

public class RptEvolucaoDespesa {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * SQL fragment of the form " AND FH.ID_ORGAO in (...)" appended to the header query and to
     * every sum query, so each of those queries must alias a table that has ID_ORGAO as FH.
     */
    private String cmd = "";
    private String orgao = "";
    private Boolean ver_tela = true;   // verdadeiro=mostra em tela, falso envia para impressora
    /**
     * Unit label passed to the report as uGestora. exibirRelatorio sets it to "CONSOLIDADO" for
     * the fixed six-organ list and to the first organ's name otherwise, and it stays null if
     * reading the organs fails first.
     */
    private String gestora;
    private String condicao;
    
    /**
     * condicao must not be null, because equals is called on it. An empty condicao falls back to
     * Global.orgao_publico, which is inserted as it stands without requoting. The dialog is
     * painted at once through update(getGraphics()) so it shows before the queries run, and
     * exibirRelatorio disposes it at the end.
     */
    public RptEvolucaoDespesa(Acesso acesso, Boolean visualizar, String condicao) {
        this.acesso = acesso;
        ver_tela = visualizar;
        this.condicao = condicao;
        if (!condicao.equals("")) {
            cmd = " AND FH.ID_ORGAO in ("+listarOrgaos(condicao)+")";
        } else {
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Splits on commas, trims each item, strips one pair of surrounding single quotes, requotes
     * the item with Util.quotarStr and rejoins with commas, so quoted and bare codes can be mixed.
     * For example, " '010000', 020000" gives the items '010000' and 020000, and both are passed to
     * quotarStr unquoted. The length check keeps a lone quote character from reaching substring(1,
     * 0), which would throw.
     */
    private static String listarOrgaos(String lista) {
        StringBuilder sb = new StringBuilder();
        for (String item : lista.split(",")) {
            String valor = item.trim();
            if (valor.length() >= 2 && valor.startsWith("'") && valor.endsWith("'")) {
                valor = valor.substring(1, valor.length() - 1);
            }
            if (sb.length() > 0) {
                sb.append(",");
            }
            sb.append(Util.quotarStr(valor));
        }
        return sb.toString();
    }

    public void exibirRelatorio() {

        InputStream gif_data = null;
        String cidade = "";
        String estado = "";
        String setor = "";
        String strorg = "";
        String nome_orgao = "";
        String sql = null;
        
        // Details are gathered first, because getDetalhes sets the progress range and advances the
        // dialog while its many sum queries run.
        List lista = getDetalhes();
        SubRptDataSource ds = new SubRptDataSource(lista);
                
        // The constructor always leaves cmd non-empty, so the first branch is the one taken here.
        // Ordering by column 1 makes the lowest ID_ORGAO the first row.
        if (!cmd.equals("")){
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO FH WHERE NOME IS NOT NULL " + cmd + " order by 1";
        } else {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+Util.quotarStr("020000");
        }
        System.out.println(sql);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // Only the first row supplies the coat of arms, city, state and name used in the
            // header.
            if(qry.next()){
                brasao_bytes = qry.getBytes(3);             
            }
            cidade = qry.getString(4);
            estado = qry.getString(5);   
            nome_orgao = qry.getString(2);
            qry.getStatement().close();
            
            // The same query runs again so that every organ row, from the first, adds one line to
            // strorg made of the masked code, a dash and the name.
            qry = acesso.getQuery(sql);
            while(qry.next()){
                strorg += Util.mascarar("##.##.##", qry.getString(1))+" - "+ qry.getString(2)+"\n";
            }            
            // This is an exact text match on the fragment, so the six codes must appear in that
            // order and with that quoting. Any other set or order takes the first organ's name
            // instead.
            if (cmd.trim().contains("('010000','020000','030000','040000','050000','060000')")) {
                gestora="CONSOLIDADO"; 
            } else {
                gestora = nome_orgao;
            }
            qry.getStatement().close();
            
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // parâmetros
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        // The logo parameter is added only when the coat of arms bytes exist, so the report
        // receives no logo at all rather than an empty image.
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        
        // strorg stays empty when no organ row is found, and then nome_orgao is left out of the
        // parameters.
        if (!strorg.isEmpty()) {
            parametros.put("nome_orgao", strorg);
        }
        
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        // ano1 to ano3 head the columns that getDetalhes fills as total1 to total3. For exercise X
        // they are X-2 (committed), X-1 (budgeted) and X (budgeted).
        parametros.put("ano1", String.valueOf(Global.exercicio - 2));
        parametros.put("ano2", String.valueOf(Global.exercicio - 1));
        parametros.put("ano3", String.valueOf(Global.exercicio));
        parametros.put("uGestora", gestora);

        // monta o relatório
        JasperPrint impressao = null;
        try {
            // The compiled layout is loaded from the classpath and filled from the Tabela list
            // through ds.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/evolucaoDespesa.jasper"), parametros, ds);
            
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(true);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            Util.erro("Falha ao gerar relatorio.", e);

        } finally {
            progress.dispose();
        }
    }

    /**
     * Returns one Tabela per level-0 or level-1 expense code of the current exercise, in
     * ID_DESPESA order, skipping codes whose three totals are all zero. Each row also carries
     * running column sums taken only over category rows.
     */
    public List getDetalhes() {

        List lista = new ArrayList();

        String sql = "SELECT ID_DESPESA, NOME, NIVEL\n"
                + "FROM CONTABIL_DESPESA\n"
                + "WHERE ((NIVEL = 0) OR (NIVEL = 1))\n"
                + "AND ID_EXERCICIO = " + Global.exercicio + "\n"
                + "ORDER BY ID_DESPESA";
        System.out.println(sql);
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        // The index runs from 0, so the maximum is size minus one; an empty result sets it to -1.
        progress.setMaxProgress(matriz.size() - 1);
        int ano;
        double total1 = 0.00;
        double total2 = 0.00;
        double total3 = 0.00;
        double soma1 = 0.00;
        double soma2 = 0.00;
        double soma3 = 0.00;
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object itm[] = (Object[]) matriz.get(i);
            ano = Global.exercicio;
            // NIVEL 0 rows are categories and use the C-level queries; every other row here is
            // NIVEL 1 and uses the N-level queries.
            if (itm[2].toString().equals("0")) {
                ano = Global.exercicio - 2;
                total1 = empenhadaCategoria((String) itm[0], ano);
                ano = Global.exercicio - 1;
                total2 = previstaCategoria((String) itm[0], ano);
                ano = Global.exercicio;
                total3 = previstaCategoria((String) itm[0], ano);
            } else {
                ano = Global.exercicio - 2;
                total1 = empenhadaNatureza((String) itm[0], ano);
                ano = Global.exercicio - 1;
                total2 = previstaNatureza((String) itm[0], ano);
                ano = Global.exercicio;
                total3 = previstaNatureza((String) itm[0], ano);
            }

            // Dropped rows leave the running sums untouched, because their totals are zero anyway.
            if ((total1 != 0.00) || (total2 != 0.00) || (total3 != 0.00)) {
                Tabela tab = new Tabela();
                if (itm[2].toString().equals("0")) {
                    // A category label is the upper-cased first character of its code plus its
                    // name; this needs a code at least one character long.
                    tab.setDespesa(itm[0].toString().toUpperCase().substring(0, 1) + " " + itm[1].toString());
                    tab.setValor1(Util.extrairDouble(total1));
                    // Only category rows add to the running sums. A category's query already
                    // covers the fichas of its natures through the join chain, so adding the
                    // nature rows as well would count them twice.
                    soma1 += total1;
                    tab.setValor2(Util.extrairDouble(total2));
                    soma2 += total2;
                    tab.setValor3(Util.extrairDouble(total3));
                    soma3 += total3;
                    // valor4 repeats valor3 and soma4 repeats soma3. soma5, soma6 and subrpt are
                    // not set here, so they stay 0 and null.
                    tab.setValor4(Util.extrairDouble(total3));
                } else {
                    // A nature label is ten spaces, the first two characters of its code and the
                    // name, so nature codes need at least two characters.
                    tab.setDespesa("          " + itm[0].toString().substring(0, 2) + " " + itm[1].toString());
                    tab.setValor1(Util.extrairDouble(total1));
                    tab.setValor2(Util.extrairDouble(total2));
                    tab.setValor3(Util.extrairDouble(total3));
                    tab.setValor4(Util.extrairDouble(total3));
                }
                // Every row carries the cumulative sums up to that point, so the last row holds
                // the grand totals. For example, categories with total1 of 100 and then 50 give
                // soma1 of 100 on the first and 150 on the second and on the nature rows after it.
                tab.setSoma1(soma1);
                tab.setSoma2(soma2);
                tab.setSoma3(soma3);
                tab.setSoma4(soma3);
                lista.add(tab);
            }
        }

        return lista;
    }

    /**
     * Sums VL_ORCADA of the fichas whose expense element sits exactly three parent steps below the
     * level-1 node N with the given code, for year ano and the organs in cmd. The extra join to C
     * also requires N to have a parent, and fichas at any other depth are not counted.
     */
    private double previstaNatureza(String codigo, int ano) {
        double out = 0.00;
        String sql = "SELECT SUM(FH.VL_ORCADA)\n"
                + "FROM CONTABIL_FICHA_DESPESA FH \n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA E ON D.ID_PARENTE = E.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA G ON E.ID_PARENTE = G.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA N ON G.ID_PARENTE = N.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA C ON N.ID_PARENTE = C.ID_REGDESPESA\n"
                + "WHERE FH.ID_EXERCICIO =" + ano + cmd + "\n"
                + "AND N.NIVEL = 1 AND N.ID_DESPESA = " + Util.quotarStr(codigo) + "";
        ResultSet qry = acesso.getQuery(sql);
        try {
            // SUM over no rows still returns one row holding NULL, and getDouble reads NULL as 0,
            // so an empty sum gives 0. Any error is logged and also returns 0.
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }

        return out;
    }

    /**
     * Same join chain as previstaNatureza, but it filters on the level-0 node C, so it sums every
     * ficha under all natures of the category.
     */
    private double previstaCategoria(String codigo, int ano) {
        double out = 0.00;
        String sql = "SELECT SUM(FH.VL_ORCADA)\n"
                + "FROM CONTABIL_FICHA_DESPESA FH \n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA E ON D.ID_PARENTE = E.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA G ON E.ID_PARENTE = G.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA N ON G.ID_PARENTE = N.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA C ON N.ID_PARENTE = C.ID_REGDESPESA\n"
                + "WHERE FH.ID_EXERCICIO =" + ano + cmd + "\n"
                + "AND C.NIVEL = 0 AND C.ID_DESPESA = " + Util.quotarStr(codigo) + "";
        ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }

        return out;
    }

    /**
     * Sums commitment VALOR of types 'EMO' and 'EOA'. Each commitment is matched to its ficha by
     * ficha, exercise and organ, and is then climbed to the level-1 node N as in previstaNatureza.
     */
    private double empenhadaNatureza(String codigo, int ano) {
        double out = 0.00;

        String sql = "SELECT SUM(em.VALOR)\n"
                + "FROM CONTABIL_EMPENHO em\n"
                + "inner join CONTABIL_FICHA_DESPESA FH on fh.ID_FICHA = em.ID_FICHA and fh.ID_EXERCICIO = em.ID_EXERCICIO and fh.ID_ORGAO = em.ID_ORGAO\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA E ON D.ID_PARENTE = E.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA G ON E.ID_PARENTE = G.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA N ON G.ID_PARENTE = N.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA C ON N.ID_PARENTE = C.ID_REGDESPESA\n"
                + "where em.TIPO_DESPESA in ('EMO', 'EOA') and FH.ID_EXERCICIO =" + ano + cmd + "\n"
                + "AND N.NIVEL = 1 AND N.ID_DESPESA = " + Util.quotarStr(codigo) + "";
        ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }

        return out;
    }

    /**
     * Category version of empenhadaNatureza: the same commitment sum, filtered on the level-0 node
     * C with the given code.
     */
    private double empenhadaCategoria(String codigo, int ano) {
        double out = 0.00;

        String sql = "SELECT SUM(em.VALOR)\n"
                + "FROM CONTABIL_EMPENHO em\n"
                + "inner join CONTABIL_FICHA_DESPESA FH on fh.ID_FICHA = em.ID_FICHA and fh.ID_EXERCICIO = em.ID_EXERCICIO and fh.ID_ORGAO = em.ID_ORGAO\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA E ON D.ID_PARENTE = E.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA G ON E.ID_PARENTE = G.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA N ON G.ID_PARENTE = N.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA C ON N.ID_PARENTE = C.ID_REGDESPESA\n"
                + "where em.TIPO_DESPESA in ('EMO', 'EOA') and FH.ID_EXERCICIO =" + ano + cmd + "\n"
                + "AND C.NIVEL = 0 AND C.ID_DESPESA = " + Util.quotarStr(codigo) + "";

        ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }

        return out;
    }

    /**
     * One report row: the indented label, the three yearly amounts plus the valor4 copy, and the
     * running sums set by getDetalhes.
     */
    public class Tabela {

        private String despesa;
        private double valor1, valor2, valor3, valor4;
        private double soma1 = 0.00, soma2 = 0.00, soma3 = 0.00, soma4 = 0.00, soma5 = 0.00, soma6 = 0.00;
        private ArrayList subrpt;

        public void setValor1(double val) {
            this.valor1 = val;
        }

        public double getValor1() {
            return this.valor1;
        }

        public void setValor2(double val) {
            this.valor2 = val;
        }

        public double getValor2() {
            return this.valor2;
        }

        public void setDespesa(String val) {
            this.despesa = val;
        }

        public String getDespesa() {
            return this.despesa;
        }

        public void setValor3(double val) {
            this.valor3 = val;
        }

        public double getValor3() {
            return this.valor3;
        }

        public void setValor4(double val) {
            this.valor4 = val;
        }

        public double getValor4() {
            return this.valor4;
        }

        public double getSoma1() {
            return soma1;
        }

        public void setSoma1(double soma1) {
            this.soma1 = soma1;
        }

        public double getSoma2() {
            return soma2;
        }

        public void setSoma2(double soma2) {
            this.soma2 = soma2;
        }

        public double getSoma3() {
            return soma3;
        }

        public void setSoma3(double soma3) {
            this.soma3 = soma3;
        }

        public double getSoma4() {
            return soma4;
        }

        public void setSoma4(double soma4) {
            this.soma4 = soma4;
        }

        public double getSoma5() {
            return soma5;
        }

        public void setSoma5(double soma5) {
            this.soma5 = soma5;
        }

        public double getSoma6() {
            return soma6;
        }

        public void setSoma6(double soma6) {
            this.soma6 = soma6;
        }

        public void setSubrpt(ArrayList val) {
            this.subrpt = val;
        }

        public ArrayList getSubrpt() {
            return this.subrpt;
        }
    }

    public class SubRelatorio {

        private String receita;
        private double valor1, valor2;
        private String despesa;

        public String getReceita() {
            return this.receita;
        }

        public void setReceita(String receita) {
            this.receita = receita;
        }

        public double getValor1() {
            return this.valor1;
        }

        public void setValor1(double valor1) {
            this.valor1 = valor1;
        }

        public double getValor2() {
            return this.valor2;
        }

        public void setValor2(double valor2) {
            this.valor2 = valor2;
        }

        public String getDespesa() {
            return this.despesa;
        }

        public void setDespesa(String despesa) {
            this.despesa = despesa;
        }
    }

    /**
     * The cursor starts at -1 so that the first next() moves to index 0. getFieldValue reads the
     * current index, so it is valid only after next() has returned true.
     */
    public class SubRptDataSource implements JRDataSource {

        private List itens;
        private int i = -1;

        public SubRptDataSource(List arrayitens) {
            this.itens = arrayitens;
        }

        @Override
        public boolean next() throws JRException {
            i++;
            return i < itens.size();
        }

        @Override
        public Object getFieldValue(JRField campo) throws JRException {
            Tabela tb = (Tabela) itens.get(i);
            if ("despesa".equals(campo.getName())) {
                return tb.getDespesa();
            } else if ("valor1".equals(campo.getName())) {
                return tb.getValor1();
            } else if ("valor2".equals(campo.getName())) {
                return tb.getValor2();
            } else if ("valor3".equals(campo.getName())) {
                return tb.getValor3();
            } else if ("valor4".equals(campo.getName())) {
                return tb.getValor4();
            } else if ("soma1".equals(campo.getName())) {
                return tb.getSoma1();
            } else if ("soma2".equals(campo.getName())) {
                return tb.getSoma2();
            } else if ("soma3".equals(campo.getName())) {
                return tb.getSoma3();
            } else if ("soma4".equals(campo.getName())) {
                return tb.getSoma4();
            } else if ("soma5".equals(campo.getName())) {
                return tb.getSoma5();
            } else if ("soma6".equals(campo.getName())) {
                return tb.getSoma6();
            } else if ("subrpt".equals(campo.getName())) {
                return new JRBeanCollectionDataSource(tb.getSubrpt());
            }
            return null;
        }
    }
}
