/*
 * Builds an orçamento report of budgeted expense amounts, then shows it on screen or sends it to
 * the printer. The constructor turns the orgao and unidade arguments into a SQL filter fragment
 * and opens a progress dialog. exibirRelatorio calls getRelatorio, which runs one grouped query
 * over the expense sheets and, for each row, calls Total four times to sum VL_ORCADA at the
 * categoria, natureza, modalidade and elemento levels. The rows become Tabela beans passed to a
 * Jasper template, together with header parameters read from CONTABIL_ORGAO. The progress dialog
 * is opened by the constructor, sized in getRelatorio and disposed at the end of exibirRelatorio,
 * so the constructor must run before exibirRelatorio.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import comum.cadastro.Despesa;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptDespesaElemento {

    /**
     * Database access used by every query in this class; getQuery returns a ResultSet and
     * getVector returns rows as Object arrays.
     */
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Filter fragment appended right after the exercicio condition in getRelatorio; it is empty,
     * or begins with AND, so it can be concatenated directly.
     */
    private String cmd = "";
    /**
     * Only whether this is empty is ever checked; the orgao filters use the list in
     * Global.orgao_publico, not this value.
     */
    private String orgao = "";
    private String unidade = "";
    private String ano;
    /**
     * True opens the report in a viewer window; false prints it straight away.
     */
    private Boolean ver_tela = true;

    public RptDespesaElemento(Acesso acesso, String orgao, Boolean visualizar, String unidade) {
        this.acesso = acesso;
        this.orgao = orgao;
        this.ver_tela = visualizar;
        // A null orgao or unidade throws NullPointerException here, because equals is called on
        // the argument.
        if (!orgao.equals("")) {
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }
        // The unidade filter tests U, the parent of the sheet's executing unit, so every executora
        // under that unidade is kept. With both arguments empty, cmd stays "" and the query covers
        // every orgao for the year.
        if (!unidade.equals("")) {
            cmd += "\nAND U.ID_UNIDADE = " + Util.quotarStr(unidade) + " ";
        }
        // The dialog is shown before any query runs, and update(getGraphics()) paints it at once
        // instead of waiting for the event queue.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Collects the rows first, then the header data, fills the template and either shows or prints
     * it, disposing the progress dialog at the end even when filling fails.
     */
    public void exibirRelatorio() {
        String cidade = "";
        String estado = "";
        String setor = "";
        String sql = "";
        String strorg = "";

        // getRelatorio runs first, so the progress bar advances while the per-row totals are
        // queried.
        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // pegar os dados da entidade
        if (!orgao.equals("")) {
            // With an orgao filter, every listed orgao is read in id order and the first row
            // supplies the crest, city and state. Without one, a single fixed orgao code is read.
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        } else {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        }

        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;

        try {
            // If the query returns no row or any call fails, the exception is only printed:
            // brasao_bytes stays null and cidade, estado and strorg keep whatever was set before
            // the failure.
            qry.next();
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();
            // The query is run again because the first cursor has already moved past row one, and
            // strorg needs every row.
            qry = acesso.getQuery(sql);
            while (qry.next()) {
                // Each orgao adds one line of masked code, " - ", name and newline. strorg is
                // built in both branches but only passed to the template when orgao is non-empty.
                strorg += Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();
        // The image is built only from non-null bytes. Without them the logo parameter is left out
        // entirely.
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // Footer text: the user's name, " - ", then today's date as formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);

        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        if (!orgao.equals("")) {
            parametros.put("orgao", strorg);
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        // setor is never assigned, so the template always receives an empty string.
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        // gerar relatório
        JasperPrint impressao = null;

        try {
            // The compiled template is loaded from the classpath. JRBeanCollectionDataSource reads
            // each field through Tabela's getters, so template field names must match those
            // property names.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/despesaelemento.jasper"), parametros, ds);
            // The viewer is built with exit-on-close false, so closing it leaves the application
            // running. The progress dialog is hidden only before printing; in the viewer path it
            // stays until dispose below.
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            // On failure the user sees a dialog and the error is printed; the progress dialog is
            // still disposed afterwards.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        progress.dispose();
    }

    /**
     * Returns one Tabela per distinct combination of orgao, unidade, executora, the four expense
     * levels, projeto, programa, aplicacao, funcao and subfuncao for the current exercicio.
     */
    public List getRelatorio() {
        List lista = new ArrayList();
        //  FUNCIONAL PROGRAMATICA
        String sql = "SELECT O.ID_ORGAO, O.NOME AS ORGAO, "
                + "U.ID_UNIDADE AS ID_UNIDADE, U.NOME AS UNIDADE, EX.ID_UNIDADE AS ID_EXECUTORA, EX.NOME AS EXECUTORA, "
                + "C.ID_DESPESA AS ID_CATEGORIA, C.NOME AS CATEGORIA, "
                + "G.ID_DESPESA AS ID_NATUREZA, G.NOME AS NATUREZA, "
                + "M.ID_DESPESA AS ID_MODALIDADE, M.NOME AS MODALIDADE, "
                + "E.ID_DESPESA AS ID_ELEMENTO, E.NOME AS ELEMENTO, "
                + "FH.ID_PROJETO, PJ.NOME AS PROJETO, "
                + "FH.ID_PROGRAMA, PR.NOME AS PROGRAMA, "
                + "FH.ID_APLICACAO, R.NOME AS APLICACAO, "
                + "FU.ID_FUNCAO, FU.NOME AS FUNCAO, "
                + "SF.ID_FUNCAO AS ID_SUBFUNCAO, SF.NOME AS SUBFUNCAO \n"
                + "FROM CONTABIL_FICHA_DESPESA FH \n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA \n"
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE \n"
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE \n"
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE \n"
                + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE \n"
                + "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO \n"
                + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO \n"
                + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = U.ID_ORGAO \n"
                + "INNER JOIN CONTABIL_PROJETO PJ ON PJ.ID_PROJETO = FH.ID_PROJETO AND PJ.ID_EXERCICIO = FH.ID_EXERCICIO AND PJ.ID_ORGAO = FH.ID_ORGAO \n"
                + "INNER JOIN CONTABIL_PROGRAMA PR ON PR.ID_PROGRAMA = FH.ID_PROGRAMA AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_REGFUNCAO = FH.ID_REGFUNCAO \n"
                + "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_APLICACAO \n"
                + "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = FH.ID_REGFUNCAO \n"
                + "INNER JOIN CONTABIL_FUNCAO FU ON FU.ID_REGFUNCAO = SF.ID_PARENTE \n"
                + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd
                + "\nGROUP BY O.ID_ORGAO, O.NOME, U.NOME, U.ID_UNIDADE, EX.ID_UNIDADE, EX.NOME, C.ID_DESPESA, C.NOME, G.ID_DESPESA, \n"
                + "G.NOME, M.ID_DESPESA, M.NOME, E.ID_DESPESA, E.NOME, FH.ID_PROJETO, PJ.NOME, FH.ID_PROGRAMA, PR.NOME, FH.ID_APLICACAO, R.NOME,\n"
                + "FU.ID_FUNCAO, FU.NOME, SF.ID_FUNCAO, SF.NOME \n"
                + "ORDER BY O.ID_ORGAO, U.ID_UNIDADE, EX.ID_UNIDADE, FH.ID_PROJETO, FH.ID_PROGRAMA, FH.ID_APLICACAO, FU.ID_FUNCAO, SF.ID_FUNCAO, C.ID_DESPESA, G.ID_DESPESA, M.ID_DESPESA, E.ID_DESPESA ";

        // The query walks the sheet's expense D up its parents: E, M, G and C are the elemento,
        // modalidade, natureza and categoria ancestors. EX is the sheet's own unit and U is its
        // parent. All joins are inner, so a sheet missing any ancestor or lookup row is left out.
        // GROUP BY has no aggregate and only removes duplicates, and ORDER BY fixes the order in
        // which beans reach the template.
        Vector matriz = acesso.getVector(sql);
        // The maximum is size minus one, so the last index reaches it exactly. With no rows the
        // maximum is -1 and the loop never runs.
        progress.setMaxProgress(matriz.size() - 1);

        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);

            // Columns follow the SELECT order: 0–1 orgao, 2–3 unidade, 4–5 executora, 6–13 code
            // and name pairs for categoria, natureza, modalidade and elemento, 14–23 projeto,
            // programa, aplicacao, funcao and subfuncao.
            Object itm[] = (Object[]) matriz.get(i);

            Tabela tab = new Tabela();

            // Unit levels are shown as a masked code, "-" and the name. Expense codes below are
            // masked with Despesa.mascara and kept apart from their names.
            tab.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + "-" + Util.extrairStr(itm[1]));
            tab.setUnidade(Util.mascarar("##.##.##", Util.extrairStr(itm[2])) + "-" + Util.extrairStr(itm[3]));
            tab.setExecutora(Util.mascarar("##.##.##", Util.extrairStr(itm[4])) + "-" + Util.extrairStr(itm[5]));
            tab.setId_categoria(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[6])));
            tab.setCategoria(Util.extrairStr(itm[7]));
            tab.setId_natureza(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[8])));
            tab.setNatureza(Util.extrairStr(itm[9]));
            tab.setId_modalidade(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[10])));
            tab.setModalidade(Util.extrairStr(itm[11]));
            tab.setId_elemento(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[12])));
            tab.setElemento(Util.extrairStr(itm[13]));
            // These classifiers join the raw code and name with a single space and apply no mask.
            tab.setAcao(Util.extrairStr(itm[14]) + " " + Util.extrairStr(itm[15]));
            tab.setPrograma(Util.extrairStr(itm[16]) + " " + Util.extrairStr(itm[17]));
            tab.setAplicacao(Util.extrairStr(itm[18]) + " " + Util.extrairStr(itm[19]));
            tab.setFuncao(Util.extrairStr(itm[20]) + " " + Util.extrairStr(itm[21]));
            tab.setSubfuncao(Util.extrairStr(itm[22]) + " " + Util.extrairStr(itm[23]));
            // The raw codes of executora, projeto, programa, aplicacao, funcao and subfuncao are
            // joined with no separator. Rows that differ only in expense classification therefore
            // get the same cabecalho.
            tab.setCabecalho(Util.extrairStr(itm[4]) + Util.extrairStr(itm[14]) + Util.extrairStr(itm[16]) + Util.extrairStr(itm[18]) + Util.extrairStr(itm[20]) + Util.extrairStr(itm[22]));
            // Each row triggers four more queries. valor1 sums every sheet with this row's
            // executora, five classifiers and categoria. valor2 to valor4 narrow the same sum to
            // this row's natureza, modalidade and elemento codes, passed with nivel 1, 2 and 3.
            // Calling toString on column 4, 6, 8, 10 or 12 throws if that column is null.
            tab.setValor1(Util.extrairDouble(Total(itm[4].toString(), itm[6].toString(), 0,
                    Util.extrairStr(itm[14]), Util.extrairStr(itm[16]), Util.extrairStr(itm[18]),
                    Util.extrairStr(itm[20]), Util.extrairStr(itm[22]))));
            tab.setValor2(Util.extrairDouble(Total(itm[4].toString(), itm[8].toString(), 1,
                    Util.extrairStr(itm[14]), Util.extrairStr(itm[16]), Util.extrairStr(itm[18]),
                    Util.extrairStr(itm[20]), Util.extrairStr(itm[22]))));
            tab.setValor3(Util.extrairDouble(Total(itm[4].toString(), itm[10].toString(), 2,
                    Util.extrairStr(itm[14]), Util.extrairStr(itm[16]), Util.extrairStr(itm[18]),
                    Util.extrairStr(itm[20]), Util.extrairStr(itm[22]))));
            tab.setValor4(Util.extrairDouble(Total(itm[4].toString(), itm[12].toString(), 3,
                    Util.extrairStr(itm[14]), Util.extrairStr(itm[16]), Util.extrairStr(itm[18]),
                    Util.extrairStr(itm[20]), Util.extrairStr(itm[22]))));

            lista.add(tab);
        }

        return lista;
    }

    /**
     * Row bean read by Jasper through its getters. As a non-static inner class, each instance
     * belongs to an RptDespesaElemento. The four valor fields default to 0 until set.
     */
    public class Tabela {

        /**
         * Grouping key built in getRelatorio from six raw codes with no separator.
         */
        private String cabecalho;
        private String orgao;
        private String unidade;
        private String executora;
        private String categoria;
        private String natureza;
        private String modalidade;
        private String elemento;
        private String id_categoria;
        private String id_natureza;
        private String id_modalidade;
        private String id_elemento;
        private String funcao;
        private String subfuncao;
        private String acao;
        private String programa;
        private String aplicacao;
        /**
         * Total for the row's categoria. valor2, valor3 and valor4 hold the natureza, modalidade
         * and elemento totals.
         */
        private double valor1;
        private double valor2;
        private double valor3;
        private double valor4;

        public String getCabecalho() {
            return cabecalho;
        }

        public void setCabecalho(String cabecalho) {
            this.cabecalho = cabecalho;
        }

        public String getOrgao() {
            return orgao;
        }

        public void setOrgao(String orgao) {
            this.orgao = orgao;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
        }

        public String getExecutora() {
            return executora;
        }

        public void setExecutora(String executora) {
            this.executora = executora;
        }

        public String getCategoria() {
            return categoria;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public String getNatureza() {
            return natureza;
        }

        public void setNatureza(String natureza) {
            this.natureza = natureza;
        }

        public String getModalidade() {
            return modalidade;
        }

        public void setModalidade(String modalidade) {
            this.modalidade = modalidade;
        }

        public String getId_categoria() {
            return id_categoria;
        }

        public void setId_categoria(String id_categoria) {
            this.id_categoria = id_categoria;
        }

        public String getId_natureza() {
            return id_natureza;
        }

        public void setId_natureza(String id_natureza) {
            this.id_natureza = id_natureza;
        }

        public String getId_modalidade() {
            return id_modalidade;
        }

        public void setId_modalidade(String id_modalidade) {
            this.id_modalidade = id_modalidade;
        }

        public double getValor1() {
            return valor1;
        }

        public void setValor1(double valor1) {
            this.valor1 = valor1;
        }

        public double getValor2() {
            return valor2;
        }

        public void setValor2(double valor2) {
            this.valor2 = valor2;
        }

        public double getValor3() {
            return valor3;
        }

        public void setValor3(double valor3) {
            this.valor3 = valor3;
        }

        public String getElemento() {
            return elemento;
        }

        public void setElemento(String elemento) {
            this.elemento = elemento;
        }

        public String getId_elemento() {
            return id_elemento;
        }

        public void setId_elemento(String id_elemento) {
            this.id_elemento = id_elemento;
        }

        public double getValor4() {
            return valor4;
        }

        public void setValor4(double valor4) {
            this.valor4 = valor4;
        }

        public String getAplicacao() {
            return aplicacao;
        }

        public void setAplicacao(String aplicacao) {
            this.aplicacao = aplicacao;
        }

        public String getFuncao() {
            return funcao;
        }

        public void setFuncao(String funcao) {
            this.funcao = funcao;
        }

        public String getPrograma() {
            return programa;
        }

        public void setPrograma(String programa) {
            this.programa = programa;
        }

        public String getAcao() {
            return acao;
        }

        public void setAcao(String acao) {
            this.acao = acao;
        }

        public String getSubfuncao() {
            return subfuncao;
        }

        public void setSubfuncao(String subfuncao) {
            this.subfuncao = subfuncao;
        }

    }

    // nivel 0 - Categoria, 1 - Natureza, 2- Modalidade, 3 - Elemento
    private double Total(String unidade, String id_despesa, int nivel, String id_projeto, String id_programa, String id_aplicacao, String id_funcao, String id_subfuncao) {

        // Returns the summed VL_ORCADA for one executora unit, one expense code at the level
        // chosen by nivel, and the five classifiers, within the current exercicio. A nivel outside
        // 0–3 adds no expense or unit condition, so the sum then covers every sheet passing only
        // the year, orgao and classifier-free filter.
        double out = 0;

        // Classifier conditions shared by every level. Each value is quoted as a string by
        // Util.quotarStr.
        String where_ = "\nand FH.ID_PROJETO = " + Util.quotarStr(id_projeto) +
                        " and FH.ID_PROGRAMA = " + Util.quotarStr(id_programa) +
                        " and FH.ID_APLICACAO = " + Util.quotarStr(id_aplicacao) +
                        " and FU.ID_FUNCAO = " + Util.quotarStr(id_funcao) +
                        " and SF.ID_FUNCAO = " + Util.quotarStr(id_subfuncao);
        String where_sql = "";

        // Same orgao rule as the constructor. The unidade part of cmd is not repeated here,
        // because the executora condition already pins a single unit.
        if (!orgao.equals("")) {
            where_sql = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }

        // Each level compares the code against a different ancestor alias: C for 0, G for 1, M for
        // 2 and E for 3.
        if (nivel == 0) {
            where_sql += " AND C.ID_DESPESA = " + Util.quotarStr(id_despesa) + " AND  EX.ID_UNIDADE = " + Util.quotarStr(unidade) + where_;
        }

        if (nivel == 1) {
            where_sql += " AND G.ID_DESPESA = " + Util.quotarStr(id_despesa)+ " AND  EX.ID_UNIDADE = " + Util.quotarStr(unidade) + where_;
        }

        if (nivel == 2) {
            where_sql += " AND M.ID_DESPESA = " + Util.quotarStr(id_despesa) + " AND  EX.ID_UNIDADE = " + Util.quotarStr(unidade) + where_;
        }

        if (nivel == 3) {
            where_sql += " AND E.ID_DESPESA = " + Util.quotarStr(id_despesa) + " AND  EX.ID_UNIDADE = " + Util.quotarStr(unidade) + where_;
        }

        // The joins repeat the detail query except for CONTABIL_ORGAO, so C, G, M, E, EX, FU and
        // SF mean the same ancestors as there.
        String sql_ = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE "
                + "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO "
                + "\nINNER JOIN CONTABIL_PROJETO PJ ON PJ.ID_PROJETO = FH.ID_PROJETO AND PJ.ID_EXERCICIO = FH.ID_EXERCICIO AND PJ.ID_ORGAO = FH.ID_ORGAO "
                + "\nINNER JOIN CONTABIL_PROGRAMA PR ON PR.ID_PROGRAMA = FH.ID_PROGRAMA AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_REGFUNCAO = FH.ID_REGFUNCAO "
                + "\nINNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_APLICACAO "
                + "\nINNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = FH.ID_REGFUNCAO "
                + "\nINNER JOIN CONTABIL_FUNCAO FU ON FU.ID_REGFUNCAO = SF.ID_PARENTE WHERE FH.ID_EXERCICIO = " + Global.exercicio + where_sql;

        ResultSet qry = acesso.getQuery(sql_);
        try {
            // SUM yields one row. When no sheet matches, it is SQL NULL and getDouble returns 0.
            // Any exception is printed, and out stays 0.
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter Total. " + e);
        }

        return out;
    }

}
