/*
 * Builds and shows a Jasper report of PPA actions for one year of a plan, one row per action with
 * a nonzero financial target, plus the physical targets of its indicators. The constructor opens a
 * progress dialog, and exibirRelatorio is expected to follow. exibirRelatorio calls getDetalhes,
 * which queries PPA_ACAO and its joins into Acao beans that each carry a list of MetaFisica beans.
 * It wraps them in AcaoDataSource, adds header parameters read from PPA and CONTABIL_ORGAO, fills
 * /rpt/Acao_ldo2.jasper and disposes the dialog. The year field ano is an index from 1 to 4 that
 * picks the ANO1..ANO4 and META_ANO1..META_ANO4 columns.
 */
package relatorio.ppa;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import orcamento.Global;

/**
 * Each instance serves one report run: the constructor sets the fields once, and exibirRelatorio
 * and getDetalhes read them.
 */
public class RptAcaoLdo2 {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * ID_PPA that getDetalhes uses to filter PPA_ACAO.
     */
    private int ppa;
    /**
     * Year index from 1 to 4. It is joined onto "META_ANO" to form column names, so ano 2 reads
     * META_ANO2, and a value outside 1..4 names a column the queries do not return.
     */
    private int ano;
    /**
     * Law id as text. When empty, getDetalhes adds no law-version filter; otherwise it must parse
     * as a long after trimming. It must not be null, because getDetalhes calls length() on it.
     */
    private String id_lei;
    /**
     * When true, getDetalhes keeps only actions with APROVADO = 'S'.
     */
    private boolean aprovado;

    /**
     * Opens the progress dialog at once, and calling update with the dialog's own Graphics paints
     * it before the slow queries start. The dialog is disposed only at the end of exibirRelatorio,
     * so that call is expected to follow.
     */
    public RptAcaoLdo2(Acesso acesso, int ppa, int ano, String id_lei, boolean aprovado) {
        this.acesso = acesso;
        this.ppa = ppa;
        this.ano = ano;
        this.id_lei = id_lei;
        this.aprovado = aprovado;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Loads the data rows first and the header values after. A missing or failing header query
     * leaves its values null, and the report still fills.
     */
    public void exibirRelatorio() {
        java.io.InputStream gif_data = null;
        String cidade = null;
        String ano = null;
        String secretaria = null;
        String setor = null;
        java.util.List lista = getDetalhes();
        AcaoDataSource ds = new AcaoDataSource(lista);

        // Reads the header row from the PPA table keyed by Global.ppa; columns 5 and 6 give the
        // secretaria and setor parameters.
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4, SECRETARIA, SETOR FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
        ResultSet qry = acesso.getQuery(sql);
        try{
            // The result of next() is not checked. With no row, getString throws, the catch prints
            // the error, and ano, secretaria and setor stay null.
            qry.next();
            // a coluna lida (ANO1..ANO4) corresponde ao ano escolhido
            ano = qry.getString(this.ano);
            secretaria = qry.getString(5);
            setor = qry.getString(6);
        } catch (Exception e){
            System.out.println("Falha ao obter PPA. " + e);
        }


        // Reads the city and the coat of arms from the CONTABIL_ORGAO row with ID_ORGAO "020000":
        // column 3 is CIDADE and column 2 holds the BRASAO bytes.
        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        // With no bytes the icon holds no image, so the "logo" parameter receives null.
        javax.swing.ImageIcon brasao = new javax.swing.ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(java.awt.Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        // Footer text: the user name, a dash, and the current date as formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new java.util.Date());
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("ano", ano);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("secretaria", secretaria);
        parametros.put("setor", setor);
        if (brasao_bytes != null) {
            parametros.put("img", gif_data);
        }

        net.sf.jasperreports.engine.JasperPrint impressao = null;
        try {
            // Loads the compiled report from the classpath. Any failure in loading, filling or
            // showing it goes to a message dialog and the console, and the progress dialog is
            // disposed afterwards either way.
            impressao = net.sf.jasperreports.engine.JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/Acao_ldo2.jasper"), parametros, ds);
            // Passing false keeps the application running when the viewer window is closed.
            net.sf.jasperreports.view.JasperViewer viewer = new net.sf.jasperreports.view.JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            javax.swing.JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", 0);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }

    /**
     * Builds the report rows. An optional approval filter and an optional law-version filter are
     * appended to the main query, and each action row becomes an Acao whose physical targets come
     * from a second query. Only actions with a nonzero financial target for the chosen year are
     * returned. On an SQLException the error is logged and the rows built so far are returned.
     */
    public java.util.List getDetalhes() {
        java.util.List lista = new java.util.ArrayList();
        String sql_where = "";
        Date dt_vigor = null;
        if (aprovado == true) {
            // Each appended condition starts with "and" because it follows the fixed WHERE
            // A.ID_PPA clause of the main query.
            sql_where = "\nand A.APROVADO = 'S'";
        }
        if(id_lei.length() > 0){
            // Long.parseLong throws a NumberFormatException for non-numeric text, and this method
            // does not catch it.
            String sql_lei = "select DT_VIGOR from PPA_LEI where ID_LEI = " + Long.parseLong(id_lei.trim());
            ResultSet qry = acesso.getQuery(sql_lei);
            try{
                // An unknown law falls back to 01/01/2050, so the version filter below admits
                // every law whose DT_VIGOR is on or before that date. If the query itself fails,
                // dt_vigor stays null.
                if(qry.next() == true){
                    dt_vigor = qry.getDate("DT_VIGOR");
                } else {
                    dt_vigor = Util.parseBrStrToDate("01/01/2050");
                }
            } catch(SQLException ex){
                System.out.println("Falha ao obter. " + ex);
            }
            // Keeps an action in two cases. Either it has no law, or it has the highest ID_ACAO
            // among the active versions that share its project, PPA, indicator and unit, whose
            // active meta has the same function and program and whose law took effect by dt_vigor.
            // The subquery refers to alias M, so it only works when appended to the main query,
            // which joins PPA_META M.
            sql_where += "\nand (A.ID_LEI IS NULL OR A.ID_ACAO = (select max(P.ID_ACAO) from PPA_ACAO P \n" +
                         "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
                         "inner join PPA_META MM on MM.ID_META = P.ID_META\n" +
                         "where P.ID_PROJETO = A.ID_PROJETO and P.ID_PPA = A.ID_PPA and p.ID_INDICADOR = a.ID_INDICADOR \n" +
                         "and (p.INATIVO IS NULL OR p.INATIVO = 'N') and  (mm.INATIVO IS NULL OR mm.INATIVO = 'N')\n" +
                         "and MM.ID_REGFUNCAO = M.ID_REGFUNCAO and MM.ID_PROGRAMA = M.ID_PROGRAMA and P.ID_UNIDADE = A.ID_UNIDADE and L.DT_VIGOR <= " +
                         Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd())+ "))";
        }
        // Rows come sorted by unit, function, subfunction, program and project, and the report
        // receives them in that order.
        String sql = "SELECT A.TIPO_PROGRAMA, A.ID_UNIDADE, U.NOME AS UNIDADE, SF.ID_FUNCAO||' '||SF.NOME AS SUBFUNCAO, F.ID_FUNCAO||' '||F.NOME AS FUNCAO, \n"
                + "P.NOME AS PROGRAMA,  A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, \n"
                + "A.JUSTIFICA, P.ID_PROGRAMA, A.PREV_TOTAL, A.ID_PROJETO, A.ID_PPA, A.ID_ORGAO, PR.NOME AS ACAO_TIPO\n"
                + "FROM PPA_ACAO A\n"
                + "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = A.ID_UNIDADE AND U.ID_PPA = A.ID_PPA\n"
                + "INNER JOIN PPA_META M ON M.ID_META = A.ID_META\n"
                + "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND P.ID_PPA = M.ID_PPA AND P.ID_REGFUNCAO = M.ID_REGFUNCAO\n"
                + "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n"
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n"
                + "INNER JOIN PPA_PROJETO PR ON PR.ID_PROJETO = A.ID_PROJETO AND PR.ID_PPA = A.ID_PPA AND PR.ID_ORGAO = A.ID_ORGAO\n"
                + "LEFT JOIN PPA_LEI L ON L.ID_LEI = A.ID_LEI\n"
                + "WHERE A.ID_PPA = " + ppa + sql_where +
                " ORDER BY A.ID_UNIDADE, F.ID_FUNCAO, SF.ID_FUNCAO, P.ID_PROGRAMA, PR.ID_PROJETO";
        System.out.println(sql);

        ResultSet rs = acesso.getQuery(sql);
        try {
            while (rs.next()) {
                Acao d = new Acao();
                // Only the first character of TIPO_PROGRAMA picks the label. For example, "C"
                // becomes INCLUSÃO, an unlisted letter becomes OUTRO, and null or empty becomes
                // NENHUM.
                String tipo = rs.getString("TIPO_PROGRAMA") == null ? "" : rs.getString("TIPO_PROGRAMA");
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
                 // Formats the unit code with the ##.##.## mask through Util.mascarar.
                 d.setUnidade_cod(Util.mascarar("##.##.##", rs.getString("ID_UNIDADE")));
                 d.setUnidade(Util.extrairStr(rs.getString("UNIDADE")));
                 d.setFuncao(rs.getString("FUNCAO"));
                 d.setSub_funcao(rs.getString("SUBFUNCAO"));             
                 d.setPrograma(rs.getString("PROGRAMA"));  
                 d.setAcao_tipo(rs.getString("ACAO_TIPO"));
                 d.setAcao_codigo(rs.getString("ID_PROJETO"));
                 // A justification that is blank after trimming becomes null; otherwise the raw,
                 // untrimmed column value is kept.
                 d.setJustificativa(Util.extrairStr(rs.getString("JUSTIFICA")).trim().isEmpty() ? null : rs.getString("JUSTIFICA"));
                 d.setPrograma_codigo(rs.getString("ID_PROGRAMA"));
                 // Financial target for the chosen year only: with ano 3 this reads META_ANO3.
                 d.setFinanceira(rs.getDouble("META_ANO" + ano));

                 ArrayList metas = new ArrayList();
                 // Physical targets are the indicators of the same project, PPA and organ that
                 // some PPA_ACAO names as its ID_INDICADOR_PAI, and DISTINCT drops repeated rows.
                 // This query runs once per action row, including rows later dropped for a zero
                 // financial target.
                 sql = "SELECT distinct I.NOME, I.UND_MEDIDA, I.META_ANO1, I.META_ANO2, I.META_ANO3, I.META_ANO4, I.TOTAL_META\n" +
                       "FROM PPA_INDICADOR I\n" +
                       "WHERE I.ID_PROJETO = " + Util.quotarStr(rs.getString("ID_PROJETO")) + "\n" +
                       "AND I.ID_PPA = " + rs.getInt("ID_PPA")+ "\n" +
                       "AND I.ID_ORGAO = " + Util.quotarStr(rs.getString("ID_ORGAO")) + "\n" +
                       "AND EXISTS (SELECT ID_INDICADOR_PAI FROM PPA_ACAO WHERE id_indicador_pai = I.id_indicador)";

                  ResultSet rs2 = acesso.getQuery(sql);     
                  try{
                    while(rs2.next()){
                        MetaFisica m = new MetaFisica();
                        m.setIndicador(rs2.getString("NOME"));
                        m.setMedida(rs2.getString("UND_MEDIDA"));
                        // metaFisAno1 receives the value for the chosen year, whatever ano is.
                        m.setMetaFisAno1(rs2.getString("META_ANO" + ano));
                        // Skips targets that are null, blank or parse to zero. With ano 2, an
                        // indicator whose META_ANO2 is "0" never reaches the list, and the
                        // MetaFisica built above is discarded.
                        if(rs2.getString("META_ANO" + ano) == null || rs2.getString("META_ANO" + ano).trim().isEmpty() || Util.parseBrStrToDouble(rs2.getString("META_ANO" + ano)) == 0){
                            continue;
                        }
                        metas.add(m);
                    }
                  } catch (Exception e){
                      System.out.println("Falha ao obter PPA. " + e);
                  }

                 d.setListaMetaFisica(metas);
                 // Leaves out actions whose financial target is zero, including a null column,
                 // which getDouble reads as 0.
                 if(d.getFinanceira() != 0){
                    lista.add(d);
                 }
            }

        } catch (SQLException ex) {
            Logger.getLogger(RptAcaoLdo2.class.getName()).log(Level.SEVERE, null, ex);
        }
        return lista;
    }

    /**
     * One report row: getDetalhes fills it, and AcaoDataSource.getFieldValue reads it by field
     * name.
     */
    public class Acao {

        private String programa_codigo;
        private String programa_tipo;
        private String acao_codigo;
        private String acao_tipo;
        private double financeira;
        private String fisica;
        private String funcao;
        private String orgao;
        private String programa;
        private String subfuncao;
        private String total;
        private String und_medida;
        private String unidade;
        private String unidade_cod;
        private String justificativa;
        private String indicador;
        /**
         * Holds MetaFisica beans, which AcaoDataSource wraps in a bean data source for the nested
         * target list.
         */
        private ArrayList listaMetaFisica;

        public void setAcao_codigo(String val) {
            this.acao_codigo = val;
        }

        public String getAcao_codigo() {
            return acao_codigo;
        }

        public void setAcao_tipo(String val) {
            this.acao_tipo = val;
        }

        public String getAcao_tipo() {
            return acao_tipo;
        }

        public double getFinanceira() {
            return financeira;
        }

        public void setFinanceira(double val) {
            this.financeira = val;
        }

        public void setFisica(String val) {
            this.fisica = val;
        }

        public String getFisica() {
            return fisica;
        }

        public void setFuncao(String val) {
            this.funcao = val;
        }

        public String getFuncao() {
            return funcao;
        }

        public void setOrgao(String val) {
            this.orgao = val;
        }

        public String getOrgao() {
            return orgao;
        }

        public void setPrograma(String val) {
            this.programa = val;
        }

        public String getPrograma() {
            return programa;
        }

        public void setSub_funcao(String val) {
            this.subfuncao = val;
        }

        public String getSub_funcao() {
            return subfuncao;
        }

        public void setTotal(String val) {
            this.total = val;
        }

        public String getTotal() {
            return total;
        }

        public void setUnd_medida(String val) {
            this.und_medida = val;
        }

        public String getUnd_medida() {
            return und_medida;
        }

        public void setUnidade(String val) {
            this.unidade = val;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade_cod(String val) {
            this.unidade_cod = val;
        }

        public String getUnidade_cod() {
            return unidade_cod;
        }

        public void setPrograma_tipo(String val) {
            this.programa_tipo = val;
        }

        public String getPrograma_tipo() {
            return programa_tipo;
        }

        public void setPrograma_codigo(String val) {
            this.programa_codigo = val;
        }

        public String getPrograma_codigo() {
            return programa_codigo;
        }

        public void setJustificativa(String val) {
            this.justificativa = val;
        }

        public String getJustificativa() {
            return justificativa;
        }

        public void setIndicador(String val) {
            this.indicador = val;
        }

        public String getIndicador() {
            return indicador;
        }

        public ArrayList getListaMetaFisica() {
            return listaMetaFisica;
        }

        public void setListaMetaFisica(ArrayList listaMetaFisica) {
            this.listaMetaFisica = listaMetaFisica;
        }

        /**
         * A second accessor pair over the same subfuncao field as getSub_funcao; AcaoDataSource
         * reads through this one.
         */
        public String getSubfuncao() {
            return subfuncao;
        }

        public void setSubfuncao(String subfuncao) {
            this.subfuncao = subfuncao;
        }
    }


    /**
     * Physical-target bean. The JRBeanCollectionDataSource built in AcaoDataSource reads it
     * through its getters, so the report sees the properties indicador, medida and metaFisAno1.
     */
    public class MetaFisica{
        private String indicador;
        private String medida;
        private String metaFisAno1;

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
    }


    /**
     * Cursor over the Acao list: next advances index i, and getFieldValue answers each field name
     * from the item at i.
     */
    public class AcaoDataSource implements net.sf.jasperreports.engine.JRDataSource {

        private java.util.List itens;
        /**
         * Starts at -1 so that the first next() moves to item 0; getFieldValue is only valid after
         * next() has returned true.
         */
        private int i = -1;

        public AcaoDataSource(java.util.List arrayitens) {
            itens = arrayitens;
        }

        /**
         * With an empty list the first call returns false, and no row is printed.
         */
        public boolean next() throws net.sf.jasperreports.engine.JRException {
            i++;
            if (i < itens.size()) {
                return true;
            } else {
                return false;
            }
        }

        public Object getFieldValue(net.sf.jasperreports.engine.JRField campo) throws net.sf.jasperreports.engine.JRException {
            Acao objAcao;
            objAcao = (Acao) itens.get(i);

            if ("programa_codigo".equals(campo.getName())) {
                return objAcao.getPrograma_codigo();
            }
            if ("programa_tipo".equals(campo.getName())) {
                return objAcao.getPrograma_tipo();
            }
            if ("acao_codigo".equals(campo.getName())) {
                return objAcao.getAcao_codigo();
            }
            if ("acao_tipo".equals(campo.getName())) {
                return objAcao.getAcao_tipo();
            }
            if ("financeira".equals(campo.getName())) {
                // The double is autoboxed to Double.
                return objAcao.getFinanceira();
            }
            if ("fisica".equals(campo.getName())) {
                return objAcao.getFisica();
            }
            if ("funcao".equals(campo.getName())) {
                return objAcao.getFuncao();
            }
            if ("orgao".equals(campo.getName())) {
                return objAcao.getOrgao();
            }
            if ("programa".equals(campo.getName())) {
                return objAcao.getPrograma();
            }
            if ("sub_funcao".equals(campo.getName())) {
                // "sub_funcao" is answered through getSubfuncao, which reads the same field that
                // setSub_funcao writes.
                return objAcao.getSubfuncao();
            }
            if ("total".equals(campo.getName())) {
                return objAcao.getTotal();
            }
            if ("und_medida".equals(campo.getName())) {
                return objAcao.getUnd_medida();
            }
            if ("unidade".equals(campo.getName())) {
                return objAcao.getUnidade();
            }
            if ("unidade_cod".equals(campo.getName())) {
                return objAcao.getUnidade_cod();
            }
            if ("justificativa".equals(campo.getName())) {
                return objAcao.getJustificativa();
            }
            if ("indicador".equals(campo.getName())) {
                return objAcao.getIndicador();
            }
            if ("listaMetaFisica".equals(campo.getName())) {
                // Builds a new data source on every call, so each access starts from the first
                // target.
                return new net.sf.jasperreports.engine.data.JRBeanCollectionDataSource(objAcao.getListaMetaFisica());
            }
            // Field names not matched above resolve to null.
            return null;
        }

    }
}
