/*
 * Produces the PPA actions report, with one row per action of a plan. Each row carries unit,
 * function, subfunction, program, project and indicator, four yearly physical targets, and four
 * yearly financial amounts with their sum. The constructor opens a progress dialog, and
 * exibirRelatorio calls getDetalhes to build the Acao beans while advancing it. It then reads year
 * labels and header texts from the PPA table and the city and crest from one organ, fills
 * Acao.jasper and shows it in a viewer. Constructor options narrow getDetalhes to approved actions
 * and to the version of each action in force under a chosen law.
 */
package relatorio.ppa;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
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
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptAcao {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Plan id used in the WHERE clause of the action query.
     */
    private int ppa;
    /**
     * Law id; an empty string skips the filter that keeps only the version of each action in force
     * under that law.
     */
    private String id_lei;
    /**
     * When true, only actions with APROVADO = 'S' are listed.
     */
    private boolean aprovado;

    public RptAcao(Acesso acesso, int ppa, String id_lei, boolean aprovado) {
        this.acesso = acesso;
        this.ppa = ppa;
        this.id_lei = id_lei;
        this.aprovado = aprovado;

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relat\u00f3rio...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // update paints the dialog at once, before the queries in exibirRelatorio block this
        // thread.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        InputStream gif_data = null;
        String cidade = null;
        String ano1 = null;
        String ano2 = null;
        String ano3 = null;
        String ano4 = null;
        String secretaria = null;
        String setor = null;

        // Rows are built before the header queries, so the progress bar covers the action query.
        List lista = getDetalhes();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
        //busca a data dos ano
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4, SECRETARIA, SETOR " +
                "FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
        // Year labels and header texts come from the PPA row of Global.ppa. A missing row or a
        // failing query leaves them null, and the report is still filled with those nulls.
        ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            ano1 = qry.getString(1);
            ano2 = qry.getString(2);
            ano3 = qry.getString(3);
            ano4 = qry.getString(4);
            secretaria = qry.getString(5);
            setor = qry.getString(6);
        } catch (Exception e) {
            System.out.println("Falha ao obter PPA. " + e);
        }

        //Busca nome do órgão
        sql = "SELECT NOME, BRASAO, CIDADE " +
                "FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        // City and crest come from the organ with the fixed code in the query; only those two
        // columns of the SELECT are read.
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("ano4", ano4);
        // The logo is put even when no crest bytes were found, in which case brasao was never
        // given an image.
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("secretaria", secretaria);
        parametros.put("setor", setor);
        if (brasao_bytes != null) {
            parametros.put("img", gif_data);
        }

        JasperPrint impressao = null;
        try {
            // Fills the template from the classpath and always opens a preview; this class has no
            // print-only path.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/Acao.jasper"), parametros, ds);
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            // Any fill or viewer failure only shows a generic message and logs it, and the dialog
            // is disposed right after.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relat\u00f3rio!", "Erro", 0);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }

    /**
     * Builds one Acao per row of the action query, filtered by this.ppa plus the optional
     * conditions collected in sql_where.
     */
    public List getDetalhes() {
        List lista = new ArrayList();

        String sql_where = "";
        Date dt_vigor = null;

        // Each condition starts with a newline and AND, so it can follow the WHERE on ID_PPA in
        // either branch below.
        if (aprovado) {
            sql_where += "\nand A.APROVADO = 'S'";
        }

        // With a law given, its DT_VIGOR becomes the cutoff date. If the law id has no row, a
        // far-future fixed date is used instead, so every law qualifies.
        if (id_lei.length() > 0) {
            String sql_lei = "select DT_VIGOR from PPA_LEI where ID_LEI = " + Util.quotarStr(id_lei);
            ResultSet qry = acesso.getQuery(sql_lei);
            try {
                if (qry.next()) {
                    dt_vigor = qry.getDate("DT_VIGOR");
                } else {
                    dt_vigor = Util.parseBrStrToDate("01/01/2050");
                }
            } catch (SQLException ex) {
                System.out.println("Falha ao obter. " + ex);
            }
            // For each project, keeps only the action with the highest ID_ACAO among those whose
            // law came into force by the cutoff. For example, take actions 10 and 12 of one
            // project, where the law of 12 is in force only after the cutoff. The max is then 10,
            // so row 12 is dropped and row 10 stays.
            sql_where += "\nand A.ID_ACAO = (select max(P.ID_ACAO) from PPA_ACAO P \n" +
                    "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
                    "where P.ID_PROJETO = A.ID_PROJETO and P.ID_PPA = A.ID_PPA and L.DT_VIGOR <= " + Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd())
                    + ")";
        }

        String sql = "";
        // The loop below reads the columns by position, so both branches select the same list in
        // the same order. Any change to a SELECT must keep the indexes it uses in step.
        if (Global.utilizarIndExercicio) {
            sql = "SELECT A.TIPO_PROGRAMA, A.ID_UNIDADE, U.NOME AS UNIDADE, SF.ID_FUNCAO||' '||SF.NOME AS SUBFUNCAO, F.ID_FUNCAO||' '||F.NOME AS FUNCAO, P.ID_PROGRAMA||' '||P.NOME AS PROGRAMA, " +
                    "PR.NOME AS PROJETO, A.ID_PROJETO, I.META_ANO1, I.META_ANO2, I.META_ANO3, I.META_ANO4, I.UND_MEDIDA, A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, A.PREV_TOTAL, I.NOME, I.TOTAL_META\n" +
                    "FROM PPA_ACAO A\n" +
                    "INNER JOIN PPA_INDICADOR I ON I.ID_INDICADOR = A.ID_INDICADOR_PAI\n" +
                    "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = A.ID_UNIDADE AND U.ID_PPA = A.ID_PPA\n" +
                    "INNER JOIN PPA_META M ON M.ID_META = A.ID_META\n" +
                    "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND P.ID_PPA = M.ID_PPA AND P.ID_REGFUNCAO = M.ID_REGFUNCAO\n" +
                    "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n" +
                    "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
                    "INNER JOIN PPA_PROJETO PR ON PR.ID_PROJETO = A.ID_PROJETO AND PR.ID_PPA = A.ID_PPA AND PR.ID_ORGAO = A.ID_ORGAO\n" +
                    "WHERE A.ID_PPA = " + ppa + sql_where + " ORDER BY A.ID_ORGAO, A.ID_UNIDADE, P.ID_PROGRAMA, A.ID_PROJETO";
        } else {
            sql = "SELECT A.TIPO_PROGRAMA, A.ID_UNIDADE, U.NOME AS UNIDADE, SF.ID_FUNCAO||' '||SF.NOME AS SUBFUNCAO, F.ID_FUNCAO||' '||F.NOME AS FUNCAO, P.ID_PROGRAMA||' '||P.NOME AS PROGRAMA, " +
                    "PR.NOME AS PROJETO, A.ID_PROJETO, I.META_ANO1, I.META_ANO2, I.META_ANO3, I.META_ANO4, I.UND_MEDIDA, A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, A.PREV_TOTAL, I.NOME, I.TOTAL_META\n" +
                    "FROM PPA_ACAO A\n" +
                    "INNER JOIN PPA_INDICADOR I ON I.ID_INDICADOR = A.ID_INDICADOR_PAI\n" +
                    "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = A.ID_UNIDADE AND U.ID_PPA = A.ID_PPA\n" +
                    "INNER JOIN PPA_META M ON M.ID_META = A.ID_META\n" +
                    "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND P.ID_PPA = M.ID_PPA AND P.ID_REGFUNCAO = M.ID_REGFUNCAO\n" +
                    "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n" +
                    "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
                    "INNER JOIN PPA_PROJETO PR ON PR.ID_PROJETO = A.ID_PROJETO AND PR.ID_PPA = A.ID_PPA AND PR.ID_ORGAO = A.ID_ORGAO\n" +
                    "WHERE A.ID_PPA = " + ppa + sql_where + " ORDER BY A.ID_ORGAO, A.ID_UNIDADE, P.ID_PROGRAMA, A.ID_PROJETO";
        }
        // getVector returns the rows as Object arrays in SELECT column order, which the indexes
        // below rely on.
        Vector matriz = acesso.getVector(sql);
        // The maximum is the last row index; with no rows it is -1 and the loop is skipped.
        progress.setMaxProgress(matriz.size() - 1);
        // finan holds the four yearly amounts of the current row; every slot is overwritten on
        // each row, so no value carries over from the previous one.
        double[] finan = new double[4];
        double[] fisic = new double[4];

        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            Acao d = new Acao();

            String tipo = itm[0] == null ? "" : itm[0].toString();
            if (tipo.length() != 0) {
                switch (tipo.charAt(0)) {
                    case 'A':
                        tipo = "ALTERAÇÃO";
                        break;

                    case 'C':
                        tipo = "INCLUSÃO";
                        break;

                    case 'E':
                        tipo = "EXCLUSÃO";
                        break;

                    case 'I':
                        tipo = "INICIAL";
                        break;

                    default:
                        tipo = "OUTRO";
                        break;
                }
            } else {
                tipo = "NENHUM";
            }

            d.setPrograma_tipo(tipo);
            // The unit id is formatted with the ##.##.## mask; itm[1] must not be null, since
            // toString is called on it directly.
            d.setUnidade_cod(Util.mascarar("##.##.##", itm[1].toString()));
            d.setUnidade(Util.extrairStr(itm[2]));
            // Column 4 holds FUNCAO and column 3 SUBFUNCAO, each already built by the query as
            // code and name joined by a space.
            d.setFuncao(Util.extrairStr(itm[4]));
            d.setSub_funcao(Util.extrairStr(itm[3]));
            d.setPrograma(Util.extrairStr(itm[5]));
            // Column 6 is the project name and column 7 is ID_PROJETO; they fill acao_tipo and
            // acao_codigo.
            d.setAcao_tipo(Util.extrairStr(itm[6]));
            d.setAcao_codigo(Util.extrairStr(itm[7]));
            // Column 18 is the indicator name and column 19 is its TOTAL_META.
            d.setIndicador(Util.extrairStr(itm[18]));
            d.setFisica_total(Util.extrairStr(itm[19]));
            // Columns 8 to 11 are the indicator's META_ANO1 to META_ANO4, kept as text.
            d.setFisica1(Util.extrairStr(itm[8]));
            d.setFisica2(Util.extrairStr(itm[9]));
            d.setFisica3(Util.extrairStr(itm[10]));
            d.setFisica4(Util.extrairStr(itm[11]));

            d.setFisica_total(Util.extrairStr(itm[19]));
            // Unit and total are stored with their label text, so a TOTAL_META of 500 gives
            // QUANTIDADE TOTAL: 500.
            d.setUnd_medida("UNID. DE MEDIDA: " + Util.extrairStr(itm[12]));
            d.setTotal("QUANTIDADE TOTAL: " + d.getFisica_total());

            // Columns 13 to 16 are the action's META_ANO1 to META_ANO4, used as the financial
            // amounts. Null or empty text counts as 0. Text that is not a number makes parseDouble
            // throw out of this method, since nothing here catches it.
            String tmp = Util.extrairStr(itm[13]);
            if ((tmp != null) && (tmp.length() > 0)) {
                finan[0] = Double.parseDouble(tmp);
            } else {
                finan[0] = 0;
            }

            tmp = Util.extrairStr(itm[14]);
            if ((tmp != null) && (tmp.length() > 0)) {
                finan[1] = Double.parseDouble(tmp);
            } else {
                finan[1] = 0;
            }

            tmp = Util.extrairStr(itm[15]);
            if ((tmp != null) && (tmp.length() > 0)) {
                finan[2] = Double.parseDouble(tmp);
            } else {
                finan[2] = 0;
            }

            tmp = Util.extrairStr(itm[16]);
            if ((tmp != null) && (tmp.length() > 0)) {
                finan[3] = Double.parseDouble(tmp);
            } else {
                finan[3] = 0;
            }

            d.setFinanceira1(finan[0]);
            d.setFinanceira2(finan[1]);
            d.setFinanceira3(finan[2]);
            d.setFinanceira4(finan[3]);
            // The total is the sum of the four parsed amounts; for example, 100, 200, 0 and 50
            // give 350.
            d.setFinanceira_total(finan[0] + finan[1] + finan[2] + finan[3]);

            lista.add(d);
        }
        return lista;
    }

    /**
     * Bean for one report row. JRBeanCollectionDataSource reads it through its getters, so each
     * report field such as sub_funcao or financeira_total needs a getter whose name matches it in
     * Acao.jasper.
     */
    public class Acao {

        /**
         * Yearly financial amounts and their sum, as computed in getDetalhes.
         */
        private double financeira1, financeira2, financeira3, financeira4,
                financeira_total;
        /**
         * Physical targets are kept as text, exactly as extracted from the query.
         */
        private String acao_tipo, acao_codigo, fisica1, fisica2, fisica3,
                fisica4, fisica_total;
        private String funcao, orgao, programa, subfuncao, total, und_medida,
                unidade, unidade_cod, programa_tipo, indicador;

        public Acao() {
        }

        public void setAcao_codigo(String val) {
            acao_codigo = val;
        }

        public String getAcao_codigo() {
            return acao_codigo;
        }

        public void setAcao_tipo(String val) {
            acao_tipo = val;
        }

        public String getAcao_tipo() {
            return acao_tipo;
        }

        public void setFinanceira1(double val) {
            financeira1 = val;
        }

        public double getFinanceira1() {
            return financeira1;
        }

        public void setFinanceira2(double val) {
            financeira2 = val;
        }

        public double getFinanceira2() {
            return financeira2;
        }

        public void setFinanceira3(double val) {
            financeira3 = val;
        }

        public double getFinanceira3() {
            return financeira3;
        }

        public void setFinanceira4(double val) {
            financeira4 = val;
        }

        public double getFinanceira4() {
            return financeira4;
        }

        public void setFinanceira_total(double val) {
            financeira_total = val;
        }

        public double getFinanceira_total() {
            return financeira_total;
        }

        public void setFisica1(String val) {
            fisica1 = val;
        }

        public String getFisica1() {
            return fisica1;
        }

        public void setFisica2(String val) {
            fisica2 = val;
        }

        public String getFisica2() {
            return fisica2;
        }

        public void setFisica3(String val) {
            fisica3 = val;
        }

        public String getFisica3() {
            return fisica3;
        }

        public void setFisica4(String val) {
            fisica4 = val;
        }

        public String getFisica4() {
            return fisica4;
        }

        public void setFisica_total(String val) {
            fisica_total = val;
        }

        public String getFisica_total() {
            return fisica_total;
        }

        public void setFuncao(String val) {
            funcao = val;
        }

        public String getFuncao() {
            return funcao;
        }

        public void setOrgao(String val) {
            orgao = val;
        }

        public String getOrgao() {
            return orgao;
        }

        public void setPrograma(String val) {
            programa = val;
        }

        public String getPrograma() {
            return programa;
        }

        public void setSub_funcao(String val) {
            subfuncao = val;
        }

        public String getSub_funcao() {
            return subfuncao;
        }

        /**
         * total holds a ready label with the physical total appended, not a number.
         */
        public void setTotal(String val) {
            total = val;
        }

        public String getTotal() {
            return total;
        }

        public void setUnd_medida(String val) {
            und_medida = val;
        }

        public String getUnd_medida() {
            return und_medida;
        }

        public void setUnidade(String val) {
            unidade = val;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade_cod(String val) {
            unidade_cod = val;
        }

        public String getUnidade_cod() {
            return unidade_cod;
        }

        public void setPrograma_tipo(String val) {
            programa_tipo = val;
        }

        public String getPrograma_tipo() {
            return programa_tipo;
        }

        public void setIndicador(String val) {
            indicador = val;
        }

        public String getIndicador() {
            return indicador;
        }

    }
}
