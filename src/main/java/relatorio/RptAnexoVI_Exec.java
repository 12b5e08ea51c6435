/*
 * Builds a budget report listing, for the current exercise, each organ, unit, executing unit,
 * function, subfunction, program and project that has expense records, with the budgeted total
 * placed in one of three value columns. The constructor stores the database access, builds an
 * optional organ filter and opens a progress dialog. exibirRelatorio calls getRelatorio, which
 * runs one grouped query and then calls Total once per row to sum VL_ORCADA. It then reads organ
 * header data and fills /rpt/AnexoVI_Exec.jasper for on-screen viewing or direct printing. The
 * progress dialog is shared state: the constructor shows it, getRelatorio advances it and
 * exibirRelatorio disposes it, so exibirRelatorio is meant to run once per instance.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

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

public class RptAnexoVI_Exec {

    /**
     * Database access used by every query in this class.
     */
    private Acesso acesso;
    /**
     * Shown by the constructor, advanced in getRelatorio and disposed at the end of
     * exibirRelatorio.
     */
    private DlgProgresso progress;
    /**
     * SQL fragment appended to the WHERE clause of both the listing query and Total; it is empty
     * when no organ is given, and it refers to alias FH, so both queries must alias
     * CONTABIL_FICHA_DESPESA as FH.
     */
    private String cmd = "";
    private String ano;
    /**
     * Only tested for emptiness; a non-empty value switches the queries to the ids in
     * Global.orgao_publico.
     */
    private String orgao = "";
    /**
     * True opens a viewer window; false sends the filled report straight to the printer.
     */
    private Boolean ver_tela = true;

    /**
     * orgao must not be null, because equals is called on it; the organ ids placed in the filter
     * come from Global.orgao_publico, not from this argument.
     */
    public RptAnexoVI_Exec(Acesso acesso, String orgao, Boolean visualizar) {
        this.acesso = acesso;
        this.orgao = orgao;
        this.ver_tela = visualizar;

        if (!orgao.equals("")) {
            this.cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }

        // The dialog is made visible and repainted before any query runs, so it is on screen while
        // the long work in getRelatorio blocks the thread.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Builds the data rows first, then the header parameters, then fills and shows or prints the
     * report.
     */
    public void exibirRelatorio() {

        String cidade = "";
        String estado = "";
        String setor = "";
        String sql = "";
        String strorg = "";

        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // With a filter the header lists every selected organ; without one it uses the single
        // organ with id 020000.
        if (!orgao.equals("")) {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO "
                    + "FROM CONTABIL_ORGAO "
                    + "WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        } else {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO "
                    + "FROM CONTABIL_ORGAO "
                    + "WHERE ID_ORGAO = " + Util.quotarStr("020000");
        }

        ResultSet qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;
        try {
            // The first row supplies the coat of arms, city and state; the query is then reissued
            // to walk every row for the organ list. Any failure here only logs, leaving those
            // values empty.
            qry.next();
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();

            qry = acesso.getQuery(sql);

            while (qry.next()) {
                // Each organ adds one line made of its masked code, " - " and its name, ended by a
                // newline.
                strorg += Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }
            qry.getStatement().close();

        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        // An empty icon is kept when there are no image bytes, and the logo parameter is then left
        // out entirely.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        // Shows the logged user's name, then " - ", then today's date as formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);

        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        // The organ list is passed only when the filter is active.
        if (!orgao.equals("")) {
            parametros.put("orgao", strorg);
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        // setor is never assigned, so the report always receives an empty string here.
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        JasperPrint impressao = null;
        try {
            // The compiled report is loaded from the classpath and filled from the Tabela beans
            // through their getters.
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/AnexoVI_Exec.jasper"), parametros, ds);

            if (ver_tela) {
                // The false argument keeps closing the viewer from exiting the whole application.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                // The progress dialog is hidden before printing; printReport with false prints
                // without showing a print dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        // Reached after either a successful fill or a caught fill error.
        progress.dispose();
    }

    /**
     * Returns one Tabela per distinct combination of the grouped columns; the GROUP BY has no
     * aggregates, so it only removes duplicates. The ORDER BY fixes the order of the report's
     * groupings. E is the executing unit, U its parent unit, S the subfunction and F its parent
     * function.
     */
    public List getRelatorio() {
        List lista = new ArrayList();

        ResultSet qry = acesso.getQuery(
                "SELECT O.ID_ORGAO, O.NOME, U.ID_UNIDADE, U.NOME, E.ID_UNIDADE, E.NOME, F.ID_FUNCAO, F.NOME AS FUNCAO, "
                + "S.ID_FUNCAO AS ID_SUBFUNCAO, S.NOME AS SUB_FUNCAO, P.ID_PROGRAMA, P.NOME AS PROGRAMA, PR.ID_PROJETO, "
                + "PR.NOME AS PROJETO "
                + "FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_UNIDADE E ON E.ID_UNIDADE = FH.ID_UNIDADE AND E.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_EXERCICIO = E.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = U.ID_ORGAO "
                + "INNER JOIN CONTABIL_PROGRAMA P ON P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO "
                + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO "
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "
                + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + this.cmd + " "
                + "GROUP BY O.ID_ORGAO, O.NOME, U.ID_UNIDADE, U.NOME, E.ID_UNIDADE, E.NOME, F.ID_FUNCAO, F.NOME, S.ID_FUNCAO, "
                + "S.NOME, P.ID_PROGRAMA, P.NOME, PR.ID_PROJETO, PR.NOME "
                + "ORDER BY O.ID_ORGAO, U.ID_UNIDADE, E.ID_UNIDADE, F.ID_FUNCAO, S.ID_FUNCAO, P.ID_PROGRAMA, PR.ID_PROJETO "
        );

        // Each element is an Object[] whose indexes 0 to 13 follow the order of the SELECT list
        // above.
        Vector matriz = acesso.getMatrizPura(qry);

        // The maximum is size minus 1 so that the last index reached by i equals it; with no rows
        // it becomes -1 and the loop does not run.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object itm[] = (Object[]) matriz.get(i);
            double val1 = 0;
            double val2 = 0;
            double val3 = 0;

            Tabela tab = new Tabela();

            // Organ, unit and executing unit are each shown as their code masked with ##.##.##, a
            // hyphen and the name.
            tab.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + "-" + Util.extrairStr(itm[1]));
            tab.setUnidade(Util.mascarar("##.##.##", Util.extrairStr(itm[2])) + "-" + Util.extrairStr(itm[3]));
            tab.setExecutora(Util.mascarar("##.##.##", Util.extrairStr(itm[4])) + "-" + Util.extrairStr(itm[5]));
            tab.setId_funcao(Util.extrairStr(itm[6]));
            tab.setFuncao(Util.extrairStr(itm[7]));
            tab.setId_subfuncao(Util.extrairStr(itm[8]));
            tab.setSubfuncao(Util.extrairStr(itm[9]));
            tab.setId_programa(Util.extrairStr(itm[10]));
            tab.setPrograma(Util.extrairStr(itm[11]));
            tab.setId_projeto(Util.extrairStr(itm[12]));
            tab.setProjeto(Util.extrairStr(itm[13]));

            // the first digit of the project code selects the column that receives the total
            if (itm[12].toString().substring(0, 1).equals("0") || itm[12].toString().substring(0, 1).equals("3") || itm[12].toString().substring(0, 1).equals("9")) {
                // Codes starting with 0, 3 or 9 go to valor1, 1, 5 or 7 to valor2, and 2, 4, 6 or
                // 8 to valor3; any other first character leaves all three at zero. For example,
                // project 2001 puts its total in valor3.
                val1 = Total(itm[4].toString(), itm[12].toString(), Util.extrairStr(itm[10]), Util.extrairStr(itm[6]), Util.extrairStr(itm[8]));
            } else if (itm[12].toString().substring(0, 1).equals("1") || itm[12].toString().substring(0, 1).equals("5") || itm[12].toString().substring(0, 1).equals("7")) {
                val2 = Total(itm[4].toString(), itm[12].toString(), Util.extrairStr(itm[10]), Util.extrairStr(itm[6]), Util.extrairStr(itm[8]));
            } else if (itm[12].toString().substring(0, 1).equals("2") || itm[12].toString().substring(0, 1).equals("4") || itm[12].toString().substring(0, 1).equals("6")
                    || itm[12].toString().substring(0, 1).equals("8")) {
                val3 = Total(itm[4].toString(), itm[12].toString(), Util.extrairStr(itm[10]), Util.extrairStr(itm[6]), Util.extrairStr(itm[8]));
            }

            tab.setValor1(Util.extrairDouble(val1));
            tab.setValor2(Util.extrairDouble(val2));
            tab.setValor3(Util.extrairDouble(val3));
            // At most one of the three values is non-zero, so valor4 equals that value; a total of
            // 1500.0 for project 1003 gives valor2 = 1500.0 and valor4 = 1500.0.
            tab.setValor4(Util.extrairDouble(val1 + val2 + val3));
            lista.add(tab);
        }
        return lista;
    }

    /**
     * Bean read by JRBeanCollectionDataSource through its getters, so property names must match
     * the report's field names. It is an inner class, so each instance needs an enclosing
     * RptAnexoVI_Exec, as in getRelatorio.
     */
    public class Tabela {

        private String orgao;
        private String unidade;
        private String executora;
        private String funcao;
        private String subfuncao;
        private String programa;
        private String id_funcao;
        private String id_subfuncao;
        private String id_programa;
        private String id_projeto;
        private String projeto;
        private double valor1;
        private double valor2;
        private double valor3;
        private double valor4;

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

        public String getFuncao() {
            return funcao;
        }

        public void setFuncao(String funcao) {
            this.funcao = funcao;
        }

        public String getSubfuncao() {
            return subfuncao;
        }

        public void setSubfuncao(String subfuncao) {
            this.subfuncao = subfuncao;
        }

        public String getPrograma() {
            return programa;
        }

        public void setPrograma(String programa) {
            this.programa = programa;
        }

        public String getId_funcao() {
            return id_funcao;
        }

        public void setId_funcao(String id_funcao) {
            this.id_funcao = id_funcao;
        }

        public String getId_subfuncao() {
            return id_subfuncao;
        }

        public void setId_subfuncao(String id_subfuncao) {
            this.id_subfuncao = id_subfuncao;
        }

        public String getId_programa() {
            return id_programa;
        }

        public void setId_programa(String id_programa) {
            this.id_programa = id_programa;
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

        public double getValor4() {
            return valor4;
        }

        public void setValor4(double valor4) {
            this.valor4 = valor4;
        }

        public String getId_projeto() {
            return id_projeto;
        }

        public void setId_projeto(String id_projeto) {
            this.id_projeto = id_projeto;
        }

        public String getProjeto() {
            return projeto;
        }

        public void setProjeto(String projeto) {
            this.projeto = projeto;
        }
    }

    /**
     * Sums VL_ORCADA for the expense records matching the given executing unit, project, program,
     * function and subfunction in the current exercise, plus the organ filter in cmd. Function and
     * subfunction ids are inserted unquoted, the others through Util.quotarStr.
     */
    private double Total(String unidade, String projeto, String programa, String funcao, String subfuncao) {
        double out = 0;
        String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_UNIDADE E ON E.ID_UNIDADE = FH.ID_UNIDADE AND E.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_EXERCICIO = E.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_PROGRAMA P ON P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO "
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "
                + "WHERE F.ID_FUNCAO = " + funcao + " AND S.ID_FUNCAO = " + subfuncao + " AND FH.ID_UNIDADE = " + Util.quotarStr(unidade) + " "
                + "AND FH.ID_PROGRAMA = " + Util.quotarStr(programa) + '\n'
                + " AND FH.ID_EXERCICIO = " + Global.exercicio + " "
                + "AND FH.ID_PROJETO = " + Util.quotarStr(projeto) + " " + cmd;

        ResultSet qry = acesso.getQuery(sql);
        try {
            // An aggregate without GROUP BY always yields one row; when nothing matches, SUM gives
            // NULL and getDouble returns 0.
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();

        } catch (Exception e) {
            // Any failure leaves out at 0, so that row shows zero in every value column.
            System.out.println("Falha ao obter Total. " + e);
        }

        return out;
    }
}
