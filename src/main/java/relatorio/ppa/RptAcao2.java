/*
 * Builds and shows a JasperReports report of PPA actions, with a progress dialog open while the
 * data loads. The constructor stores the filters and opens the dialog. exibirRelatorio then
 * gathers rows through getDetalhes, wraps them in an AcaoDataSource, reads header values from PPA
 * and CONTABIL_ORGAO, and fills the compiled /rpt/Acao2.jasper. getDetalhes runs one main query
 * over PPA_ACAO and its joined tables, turns each row into an Acao bean, and runs one extra
 * indicator query per row to fill the bean's nested lists. The dialog is shared state: the
 * constructor shows it, getDetalhes sets its range and advances it, and exibirRelatorio disposes
 * it, so the constructor must run before either method.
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

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptAcao2 {
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Plan id used in the WHERE clause of the detail query in getDetalhes; the header query in
     * exibirRelatorio reads Global.ppa instead of this field.
     */
    private int ppa;
    /**
     * Law id as text. An empty string skips the law-version filter; any other value must parse as
     * a long after trim, or Long.parseLong throws a NumberFormatException that getDetalhes does
     * not catch. A null value fails at length().
     */
    private String id_lei;
    /**
     * When true, getDetalhes adds A.APROVADO = 'S' to the filter, so only approved actions are
     * listed.
     */
    private boolean aprovado;

    /**
     * Stores the filters and opens the progress dialog right away; nothing is queried here.
     */
    public RptAcao2(Acesso a, int ppa, String id_lei, boolean aprovado) {
        acesso = a;
        this.ppa = ppa;
        this.id_lei = id_lei;
        this.aprovado = aprovado;

        // The dialog is shown before any query runs and stays open until exibirRelatorio disposes
        // it; calling update with the dialog's own Graphics paints it immediately instead of
        // waiting for a later repaint.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Header query failures are only printed, so the report can still be filled with null header
     * parameters; only a failure of the fill itself produces the error dialog.
     */
    public void exibirRelatorio() {
        JasperPrint impressao;
        InputStream gif_data = null;
        String cidade = null, ano1 = null, ano2 = null, ano3 = null, ano4 = null;
        String secretaria = null, setor = null;

        // Detail rows are loaded before the header queries, and this call is where the progress
        // bar advances.
        List lista = getDetalhes();
        AcaoDataSource ds = new AcaoDataSource(lista);

        // Only the first row is read. If the plan has no row, qry.next() returns false, the
        // getString calls throw, and the catch leaves all six values null.
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4, SECRETARIA, SETOR FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
        ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            ano1 = qry.getString(1);
            ano2 = qry.getString(2);
            ano3 = qry.getString(3);
            ano4 = qry.getString(4);
            secretaria = qry.getString(5);
            setor = qry.getString(6);
        }
        catch(Exception e) {
            System.out.println("Falha ao obter PPA. " + e);
        }

        sql = "SELECT NOME, BRASAO, CIDADE "
                + "FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        }
        catch(Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        // With no bytes the icon holds no image, so getImage returns null and the logo parameter
        // is null.
        ImageIcon brasao = new ImageIcon();
        if(brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage( brasao_bytes ));
        }

        //data de impressao (usuario e a data atual)
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new java.util.Date());

        // Keys are matched by name against the parameters declared in Acao2.jasper, so renaming
        // one here or in the report breaks that header field.
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("ano4", ano4);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("secretaria", secretaria);
        parametros.put("setor", setor);
        if(brasao_bytes != null){
            parametros.put("img", gif_data);
        }
        impressao = null;

        try {
            // The compiled report is loaded from the classpath. If the resource is missing or the
            // fill fails, the exception lands in the catch below and the user sees an error dialog
            // instead of a viewer.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/Acao2.jasper"), parametros, ds);

            // Passing false keeps the application running when the viewer window is closed.
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        }
        catch(Exception e) {
            // Message type 0 is JOptionPane.ERROR_MESSAGE.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", 0);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Runs after both a shown report and a caught failure. An unchecked exception thrown
        // earlier, such as a NumberFormatException from getDetalhes, skips this line and leaves
        // the dialog open.
        progress.dispose();
    }

    /**
     * Returns one Acao per row of the action query, ordered by unit and numeric project id. Each
     * bean carries exactly one MetaFinanceira and zero or more MetaFisica entries. The method
     * drives the progress dialog, so it expects the constructor's dialog to still be open.
     */
    public List getDetalhes() {
        List lista = new ArrayList();

        String sql_where = "";
        Date dt_vigor = null;

        if(aprovado)
            sql_where = "\nand A.APROVADO = 'S'";

        // Law filter: look up the date that law takes effect, then keep, per project and plan,
        // only the action with the highest ID_ACAO among those whose law was already in force by
        // that date.
        if(id_lei.length() > 0) {
            String sql_lei = "select DT_VIGOR from PPA_LEI where ID_LEI = " + Long.parseLong(id_lei.trim());
            ResultSet qry = acesso.getQuery(sql_lei);
            try {
                // An unknown law id falls back to 01/01/2050, so any action whose law has a
                // DT_VIGOR up to that date qualifies. If the query throws, dt_vigor stays null
                // when it is passed to Util.parseSqlDate.
                if(qry.next())
                    dt_vigor = qry.getDate("DT_VIGOR");
                else
                    dt_vigor = componente.Util.parseBrStrToDate("01/01/2050");
            } catch (SQLException ex) {
                System.out.println("Falha ao obter. " + ex);
            }

            // Example: a project has actions 5, 8 and 12, whose laws take effect before, before
            // and after dt_vigor. The subquery returns 8, so only action 8 passes.
            sql_where += "\nand A.ID_ACAO = (select max(P.ID_ACAO) from PPA_ACAO P \n" +
                "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
                "where P.ID_PROJETO = A.ID_PROJETO and P.ID_PPA = A.ID_PPA and L.DT_VIGOR <= " +
                 Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd()) + ")";
        }

        // Inner joins drop any action that lacks a matching unit, goal, program, function pair or
        // project. The indicator join prefers ID_INDICADOR_PAI and falls back to ID_INDICADOR. The
        // CAST orders projects numerically, so project 10 follows 9 instead of 1.
        String sql = "SELECT A.TIPO_PROGRAMA, A.ID_UNIDADE, U.NOME AS UNIDADE, "
                + "SF.ID_FUNCAO||' '||SF.NOME AS SUBFUNCAO, "
                + "F.ID_FUNCAO||' '||F.NOME AS FUNCAO, \n"
                + "P.ID_PROGRAMA||' '||P.NOME AS PROGRAMA, "
                + "PR.NOME AS PROJETO, A.ID_PROJETO, I.PREV_ANO1, I.PREV_ANO2, I.PREV_ANO3, I.PREV_ANO4, \n"
                + "null, A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, (A.META_ANO1 + A.META_ANO2 + A.META_ANO3 + A.META_ANO4) AS TOTAL_META, "
                + "null, M.ID_META, PR.ID_PROJETO, PR.ID_PPA, PR.ID_ORGAO\n"
                + "FROM PPA_ACAO A\n"
                + "INNER JOIN PPA_INDICADOR I ON I.ID_INDICADOR = COALESCE(A.ID_INDICADOR_PAI, A.ID_INDICADOR)\n"
                + "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = A.ID_UNIDADE AND U.ID_PPA = A.ID_PPA\n"
                + "INNER JOIN PPA_META M ON M.ID_META = A.ID_META\n"
                + "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND P.ID_PPA = M.ID_PPA AND P.ID_REGFUNCAO = M.ID_REGFUNCAO\n"
                + "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n"
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n"
                + "INNER JOIN PPA_PROJETO PR ON PR.ID_PROJETO = A.ID_PROJETO AND PR.ID_PPA = A.ID_PPA AND PR.ID_ORGAO = A.ID_ORGAO\n"
                + "WHERE A.ID_PPA = " + ppa + sql_where
                + "\nORDER BY  A.ID_UNIDADE, CAST (A.ID_PROJETO AS INTEGER)";
        Vector matriz = acesso.getVector(sql);

        // The range runs from 0 to size-1 to match the loop index; with no rows it becomes -1 and
        // the loop body never runs.
        progress.setMaxProgress(matriz.size()-1);
        double[] finan = new double[4];
        double[] fisic = new double[4];

        for(int i = 0; i < matriz.size(); i++){
            progress.setProgress(i);
            // The row is read by position: 0 TIPO_PROGRAMA to 7 ID_PROJETO; 8 to 11 the indicator
            // PREV_ANO values; 12 and 18 null placeholders; 13 to 16 the action META_ANO values;
            // 17 their sum; 19 ID_META; and 20 to 22 the project keys. Adding or removing a SELECT
            // column shifts every later index.
            Object[] itm = (Object[]) matriz.get(i);
            Acao d = new Acao();

            // Only the first character decides the label: C gives INCLUSÃO, A ALTERAÇÃO, E
            // EXCLUSÃO, I INICIAL, and any other character OUTRO. A null or empty value gives
            // NENHUM.
            String tipo = itm[0] == null ? "" : itm[0].toString();
            if(tipo.length() != 0){
                switch (tipo.charAt(0)) {
                    case 'C': tipo = "INCLUSÃO"; break;
                    case 'A': tipo = "ALTERAÇÃO"; break;
                    case 'E': tipo = "EXCLUSÃO"; break;
                    case 'I': tipo = "INICIAL"; break;
                    default: tipo = "OUTRO"; break;
                }
            }
            else
                tipo = "NENHUM";

            d.setProgramaTipo(tipo);

            // itm[1] is dereferenced directly, so a null ID_UNIDADE would throw a
            // NullPointerException and end the whole list; the value goes through Util.mascarar
            // with the pattern ##.##.##.
            d.setUnidadeCod(Util.mascarar("##.##.##", itm[1].toString()));

            d.setUnidade(Util.extrairStr(itm[2]));
            // Function is read from index 4 and subfunction from index 3, the reverse of their
            // order in the SELECT.
            d.setFuncao(Util.extrairStr(itm[4]));
            d.setSubFuncao(Util.extrairStr(itm[3]));
            d.setPrograma(Util.extrairStr(itm[5]));

            d.setAcaoTipo(Util.extrairStr(itm[6]));
            // acaoTipo receives the project name (PROJETO), and acaoCodigo receives A.ID_PROJETO.
            d.setAcaoCodigo(Util.extrairStr(itm[7]));

            ArrayList metas = new ArrayList();
            ArrayList prevs = new ArrayList();

            // The single MetaFinanceira holds the action's own META_ANO1 to META_ANO4 and their
            // total, each converted by Util.parseSqlToBrFloat. A null or empty value becomes an
            // empty string, so the report gets a blank rather than null.
            MetaFinanceira p = new MetaFinanceira();
            String tmp = Util.extrairStr(itm[13]);
            if (tmp != null && tmp.length() > 0)
                p.setMetaFinAno1(Util.parseSqlToBrFloat(tmp));
            else
                p.setMetaFinAno1("");
            tmp = Util.extrairStr(itm[14]);
            if (tmp != null && tmp.length() > 0)
                p.setMetaFinAno2(Util.parseSqlToBrFloat(tmp));
            else
                p.setMetaFinAno2("");
            tmp = Util.extrairStr(itm[15]);
            if (tmp != null && tmp.length() > 0)
                p.setMetaFinAno3(Util.parseSqlToBrFloat(tmp));
            else
                p.setMetaFinAno3("");
            tmp = Util.extrairStr(itm[16]);
            if (tmp != null && tmp.length() > 0)
                p.setMetaFinAno4(Util.parseSqlToBrFloat(tmp));
            else
                p.setMetaFinAno4("");
            // TOTAL_META is summed in SQL, where any null year makes the whole sum null. For
            // example, 10, 20, 0 and 5 give 35, but 10, null, 0 and 5 give null, which is stored
            // here as an empty string.
            tmp = Util.extrairStr(itm[17]);
            if (tmp != null && tmp.length() > 0)
                p.setMetaFinTotal(Util.parseSqlToBrFloat(tmp));
            else
                p.setMetaFinTotal("");
            // prevs always holds exactly one element per action.
            prevs.add(p);

            // One extra query per action row. It lists the distinct indicators of the action's
            // project, plan and organ that some PPA_ACAO row names as its parent indicator.
            // ID_PROJETO and ID_ORGAO are quoted as strings, while ID_PPA is inserted bare.
            sql = "SELECT distinct I.NOME, I.UND_MEDIDA, I.META_ANO1, I.META_ANO2, I.META_ANO3, I.META_ANO4, I.TOTAL_META\n" +
                    "FROM PPA_INDICADOR I\n" +
                    "WHERE I.ID_PROJETO = " + Util.quotarStr(Util.extrairStr(itm[20])) +
                    "\nAND I.ID_PPA = " + Util.extrairStr(itm[21]) +
                    "\nAND I.ID_ORGAO = " + Util.quotarStr(Util.extrairStr(itm[22])) +
                    "\nAND EXISTS (SELECT ID_INDICADOR_PAI FROM PPA_ACAO WHERE id_indicador_pai = I.id_indicador)";
            ResultSet rs = acesso.getQuery(sql);
            try {
                // Physical targets are stored as the raw strings from the database, unlike the
                // financial ones, which go through parseSqlToBrFloat.
                while(rs.next()){
                    MetaFisica m = new MetaFisica();
                    m.setIndicador(rs.getString("NOME"));
                    m.setMedida(rs.getString("UND_MEDIDA"));
                    m.setMetaFisAno1(rs.getString("META_ANO1"));
                    m.setMetaFisAno2(rs.getString("META_ANO2"));
                    m.setMetaFisAno3(rs.getString("META_ANO3"));
                    m.setMetaFisAno4(rs.getString("META_ANO4"));
                    m.setMetaFisTotal(rs.getString("TOTAL_META"));
                    metas.add(m);
                }
            }
            catch(Exception e) {
                // A failure here is only printed; the action keeps whatever indicators were read
                // before it, possibly none.
                System.out.println("Falha ao obter PPA. " + e);
            }

            // Both lists are set even when empty, so the nested data sources built in
            // AcaoDataSource always receive a list.
            d.setListaPrevInd(prevs);
            d.setListaMetaInd(metas);

            lista.add(d);
        }

        return lista;
    }
    
    
    /**
     * One row of the main report, read by AcaoDataSource through its getters. As a non-static
     * inner class, each instance is tied to the RptAcao2 that created it.
     */
    public class Acao {

        private String programaTipo;
        private String acaoCodigo;
        private String acaoTipo;
        private double financeira1;
        private double financeira2;
        private double financeira3;
        private double financeira4;
        private double financeiraTotal;
        private String fisica1;
        private String fisica2;
        private String fisica3;
        private String fisica4;
        private String fisicaTotal;
        private String funcao;
        private String orgao;
        private String programa;
        private String subFuncao;
        private String total;
        private String undMedida;
        private String unidade;
        private String unidadeCod;
        /**
         * Holds the MetaFinanceira beans; handed to the report as a nested bean data source under
         * the field name listaPrevInd.
         */
        private ArrayList listaPrevInd;
        /**
         * Holds the MetaFisica beans from the per-action indicator query; handed to the report
         * under the field name listaMetaInd.
         */
        private ArrayList listaMetaInd;
        

        public String getAcaoCodigo() {
            return acaoCodigo;
        }

        public void setAcaoCodigo(String acaoCodigo) {
            this.acaoCodigo = acaoCodigo;
        }

        public String getAcaoTipo() {
            return acaoTipo;
        }

        public void setAcaoTipo(String acaoTipo) {
            this.acaoTipo = acaoTipo;
        }

        
        public double getFinanceira1() {
            return financeira1;
        }

        public void setFinanceira1(double financeira1) {
            this.financeira1 = financeira1;
        }

        public double getFinanceira2() {
            return financeira2;
        }

        public void setFinanceira2(double financeira2) {
            this.financeira2 = financeira2;
        }

        public double getFinanceira3() {
            return financeira3;
        }

        public void setFinanceira3(double financeira3) {
            this.financeira3 = financeira3;
        }

        public double getFinanceira4() {
            return financeira4;
        }

        public void setFinanceira4(double financeira4) {
            this.financeira4 = financeira4;
        }

        public double getFinanceiraTotal() {
            return financeiraTotal;
        }

        public void setFinanceiraTotal(double financeiraTotal) {
            this.financeiraTotal = financeiraTotal;
        }

        public String getFisica1() {
            return fisica1;
        }

        public void setFisica1(String fisica1) {
            this.fisica1 = fisica1;
        }

        public String getFisica2() {
            return fisica2;
        }

        public void setFisica2(String fisica2) {
            this.fisica2 = fisica2;
        }

        public String getFisica3() {
            return fisica3;
        }

        public void setFisica3(String fisica3) {
            this.fisica3 = fisica3;
        }

        public String getFisica4() {
            return fisica4;
        }

        public void setFisica4(String fisica4) {
            this.fisica4 = fisica4;
        }

        public String getFisicaTotal() {
            return fisicaTotal;
        }

        public void setFisicaTotal(String fisicaTotal) {
            this.fisicaTotal = fisicaTotal;
        }

        public String getFuncao() {
            return funcao;
        }

        public void setFuncao(String funcao) {
            this.funcao = funcao;
        }

        public ArrayList getListaMetaInd() {
            return listaMetaInd;
        }

        public void setListaMetaInd(ArrayList listaMetaInd) {
            this.listaMetaInd = listaMetaInd;
        }

        public ArrayList getListaPrevInd() {
            return listaPrevInd;
        }

        public void setListaPrevInd(ArrayList listaPrevInd) {
            this.listaPrevInd = listaPrevInd;
        }

        public String getOrgao() {
            return orgao;
        }

        public void setOrgao(String orgao) {
            this.orgao = orgao;
        }
        
        public String getPrograma() {
            return programa;
        }

        public void setPrograma(String programa) {
            this.programa = programa;
        }

        public String getProgramaTipo() {
            return programaTipo;
        }

        public void setProgramaTipo(String programaTipo) {
            this.programaTipo = programaTipo;
        }


        public String getSubFuncao() {
            return subFuncao;
        }

        public void setSubFuncao(String subFuncao) {
            this.subFuncao = subFuncao;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getUndMedida() {
            return undMedida;
        }

        public void setUndMedida(String undMedida) {
            this.undMedida = undMedida;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
        }

        public String getUnidadeCod() {
            return unidadeCod;
        }

        public void setUnidadeCod(String unidadeCod) {
            this.unidadeCod = unidadeCod;
        }
    }
    
    
    /**
     * One indicator line under an action: its name, unit of measure, and four yearly targets plus
     * a total, all kept as strings straight from PPA_INDICADOR. JRBeanCollectionDataSource reads
     * it through the public getters, so the subreport's field names must match these property
     * names.
     */
    public class MetaFisica {

        private String indicador;
        private String medida;
        private String metaFisAno1;
        private String metaFisAno2;
        private String metaFisAno3;
        private String metaFisAno4;
        private String metaFisTotal;

        public String getIndicador() {
            return indicador;
        }

        public void setIndicador(String indicador) {
            this.indicador = indicador;
        }

        public String getMedida() {
            return medida;
        }

        public void setMedida(String medida) {
            this.medida = medida;
        }

        public String getMetaFisAno1() {
            return metaFisAno1;
        }

        public void setMetaFisAno1(String metaFisAno1) {
            this.metaFisAno1 = metaFisAno1;
        }

        public String getMetaFisAno2() {
            return metaFisAno2;
        }

        public void setMetaFisAno2(String metaFisAno2) {
            this.metaFisAno2 = metaFisAno2;
        }

        public String getMetaFisAno3() {
            return metaFisAno3;
        }

        public void setMetaFisAno3(String metaFisAno3) {
            this.metaFisAno3 = metaFisAno3;
        }

        public String getMetaFisAno4() {
            return metaFisAno4;
        }

        public void setMetaFisAno4(String metaFisAno4) {
            this.metaFisAno4 = metaFisAno4;
        }

        public String getMetaFisTotal() {
            return metaFisTotal;
        }

        public void setMetaFisTotal(String metaFisTotal) {
            this.metaFisTotal = metaFisTotal;
        }
    }
    
    
    /**
     * The action's yearly targets and total as already formatted strings, with an empty string
     * standing for a missing value; getDetalhes creates one of these per action.
     */
    public class MetaFinanceira {

        private String indicador;
        private String metaFinAno1;
        private String metaFinAno2;
        private String metaFinAno3;
        private String metaFinAno4;
        private String metaFinTotal;

        public String getIndicador() {
            return indicador;
        }

        public void setIndicador(String indicador) {
            this.indicador = indicador;
        }

        public String getMetaFinAno1() {
            return metaFinAno1;
        }

        public void setMetaFinAno1(String metaFinAno1) {
            this.metaFinAno1 = metaFinAno1;
        }

        public String getMetaFinAno2() {
            return metaFinAno2;
        }

        public void setMetaFinAno2(String metaFinAno2) {
            this.metaFinAno2 = metaFinAno2;
        }

        public String getMetaFinAno3() {
            return metaFinAno3;
        }

        public void setMetaFinAno3(String metaFinAno3) {
            this.metaFinAno3 = metaFinAno3;
        }

        public String getMetaFinAno4() {
            return metaFinAno4;
        }

        public void setMetaFinAno4(String metaFinAno4) {
            this.metaFinAno4 = metaFinAno4;
        }

        public String getMetaFinTotal() {
            return metaFinTotal;
        }

        public void setMetaFinTotal(String metaFinTotal) {
            this.metaFinTotal = metaFinTotal;
        }
    }

    
    /**
     * Feeds the list of Acao beans to the main report one at a time. The cursor starts at -1, so
     * the fill must call next before the first getFieldValue. The cursor only moves forward and
     * cannot be rewound, so one instance serves a single fill.
     */
    public class AcaoDataSource implements JRDataSource {

        private List itens;
        private int i = -1;

        public AcaoDataSource(List arrayitens){
            this.itens = arrayitens;
        }

        @Override
        public boolean next() throws JRException {
            // Because i only grows, next keeps returning false after the last item, and an empty
            // list returns false on the first call.
            i++;
            return (i < itens.size());
        }

        @Override
        public Object getFieldValue(JRField campo) throws JRException {
            // Reads the bean at the current cursor. Calling this before next, or after next
            // returned false, makes get throw an IndexOutOfBoundsException.
            Acao objAcao = (Acao) itens.get(i);

            if ("programaTipo".equals(campo.getName())) {
                return objAcao.getProgramaTipo();
            } else  if ("acaoCodigo".equals(campo.getName())) {
                return objAcao.getAcaoCodigo();
            } else  if ("acaoTipo".equals(campo.getName())) {
                return objAcao.getAcaoTipo();
            } else  if ("financeira1".equals(campo.getName())) {
                // The double getters are returned as Double through autoboxing.
                return objAcao.getFinanceira1();
            } else  if ("financeira2".equals(campo.getName())) {
                return objAcao.getFinanceira2();
            } else  if ("financeira3".equals(campo.getName())) {
                return objAcao.getFinanceira3();
            } else  if ("financeira4".equals(campo.getName())) {
                return objAcao.getFinanceira4();
            } else  if ("financeiraTotal".equals(campo.getName())) {
                return objAcao.getFinanceiraTotal();
            } else  if ("fisica1".equals(campo.getName())) {
                return objAcao.getFisica1();
            } else  if ("fisica2".equals(campo.getName())) {
                return objAcao.getFisica2();
            } else  if ("fisica3".equals(campo.getName())) {
                return objAcao.getFisica3();
            } else  if ("fisica4".equals(campo.getName())) {
                return objAcao.getFisica4();
            } else  if ("fisicaTotal".equals(campo.getName())) {
                return objAcao.getFisicaTotal();
            } else  if ("funcao".equals(campo.getName())) {
                return objAcao.getFuncao();
            } else  if ("orgao".equals(campo.getName())) {
                return objAcao.getOrgao();
            } else  if ("programa".equals(campo.getName())) {
                return objAcao.getPrograma();
            } else  if ("subFuncao".equals(campo.getName())) {
                return objAcao.getSubFuncao();
            } else  if ("total".equals(campo.getName())) {
                return objAcao.getTotal();
            } else  if ("undMedida".equals(campo.getName())) {
                return objAcao.getUndMedida();
            } else  if ("unidade".equals(campo.getName())) {
                return objAcao.getUnidade();
            } else  if ("unidadeCod".equals(campo.getName())) {
                return objAcao.getUnidadeCod();
            } else if ("listaPrevInd".equals(campo.getName())) {
                // A new JRBeanCollectionDataSource is built on every call, so each subreport gets
                // its own fresh pass over the list.
                return new JRBeanCollectionDataSource(objAcao.getListaPrevInd());
            } else if ("listaMetaInd".equals(campo.getName())) {
                return new JRBeanCollectionDataSource(objAcao.getListaMetaInd());
            }

            // Any field name not matched above, including one misspelled in the report, yields
            // null rather than an error.
            return null;
        }

    }

}
