/*
 * Builds and shows a Jasper report of government programs for one PPA year. getDetalhes queries
 * the program targets, their indicators and the action amounts. exibirRelatorio then adds header
 * data and fills the compiled report. The constructor opens a progress dialog that getDetalhes
 * advances and closes, so the dialog is on screen from construction until the detail queries
 * finish. Each program row becomes a Prog_governamental holding aligned lists of Prog_meta and
 * Prog_previsao, which ProgramaGovernamentalDataSource serves to the main report and wraps as bean
 * data sources for its subreports. The ano field, 1 to 4, picks the year column at every level:
 * the PPA header column, the indicator value and the action amount summed into the cost.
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

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptProgramaGovernamentalLdo
{
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Id of the PPA whose targets are listed; it is concatenated straight into the target query.
     */
    private int ppa;
    /**
     * Year position within the PPA, expected 1 to 4: it is a column number for ANO1 to ANO4, the
     * index ano-1 into the META_ANO columns of actions and the index ano+3 into the indicator
     * columns.
     */
    private int ano;
    /**
     * An empty string means no law, and the date cutoff falls back to 01/01/2050; it must not be
     * null, since length() is called on it.
     */
    private String id_lei;
    /**
     * When true, only targets and actions with APROVADO = 'S' are read.
     */
    private boolean aprovado;

    public RptProgramaGovernamentalLdo(Acesso acesso, int ppa, int ano, String id_lei, boolean aprovado)
    {
        this.acesso = acesso;
        this.ppa = ppa;
        this.ano = ano;
        this.id_lei = id_lei;
        this.aprovado = aprovado;

        // Configurando a tela de progress
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Forces an immediate repaint so the label is drawn before the slow queries hold the
        // calling thread.
        progress.update(progress.getGraphics());
    }

    /**
     * Fills the report and opens it in a viewer. A failed header query is reported through
     * Util.erro and leaves the affected parameters null. A failed fill closes the progress dialog
     * and shows an error instead of the viewer.
     */
    public void exibirRelatorio()
    {
        // Variaveis
        ResultSet qry;
        InputStream gif_data = null;
        String cidade = null, ano = null, secretaria = null, setor = null;
        
        // Obter os detalhes
        List lista = getDetalhes();
        // getDetalhes runs first, so the progress dialog tracks the detail queries before the
        // header queries run.
        ProgramaGovernamentalDataSource ds = new ProgramaGovernamentalDataSource(lista);
        
        // obter o ano do ppa
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4, SECRETARIA, SETOR FROM PPA " +
                     "WHERE ID_PPA = " + Integer.toString(Global.ppa);
        
        // The header row is read for Global.ppa, not for the ppa field passed to the constructor.
        qry = acesso.getQuery(sql);
        try
        {
            qry.next();
            // this.ano is used as a column number, so 1 reads ANO1 and 4 reads ANO4; the local ano
            // shadows the field and receives that column's text for the header.
            ano = qry.getString(this.ano);
            secretaria = qry.getString(5);
            setor = qry.getString(6);
        }
        catch (Exception e)
        {
            Util.erro("Falha ao obter PPA. ", e);
        }
        
        // Obter o nome e brasao da cidade
        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        // The fixed organ code "020000" supplies the city name (column 3) and the crest bytes
        // (column 2); NOME is selected but not read.
        qry = acesso.getQuery(sql);
        
        byte[] brasao_bytes = null;
        try
        {
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        }
        catch (Exception e)
        {
            Util.erro("Falha ao obter orgao. ", e);
        }
        
        ImageIcon brasao = new ImageIcon();
        // Without crest bytes the icon holds no image, so the logo parameter is null.
        if(brasao_bytes != null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        
        // Buscar usuario:data
        String usuario_data = Global.Usuario.nome + " - ";        
        // The footer text is the user name, a dash and the current date as formatted by
        // Util.parseSqlToBrDate.
        usuario_data += Util.parseSqlToBrDate( new java.util.Date());

        // Passando os parametros do relatório
        Map parametros = new HashMap();
        // Keys must match the parameter names declared in the compiled report, since Jasper looks
        // parameters up by name.
        parametros.put("municipio", cidade);
        parametros.put("ano", ano);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("secretaria", secretaria);
        parametros.put("setor", setor);
        if(brasao_bytes != null)
            parametros.put("img", gif_data);
                   
        // exibindo o relatorio
        JasperPrint impressao = null;
        try
        {
            // The compiled report is loaded from the classpath under /rpt, and the data source is
            // consumed by this single fill.
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/ProgramaGovernamental_ldo.jasper"), parametros, ds);
            // Passing false keeps the application running when the viewer window is closed.
            JasperViewer viewer = new JasperViewer(impressao, false);

            // fechar o progress bar
            progress.dispose();
            
            // exibir o relatorio
            viewer.setVisible(true);
        }
        catch (Exception e)
        {
            progress.dispose();
            Util.erro("Falha ao gerar relatorio. ", e);
        }
    }

     /**
      * Returns one Prog_governamental per target row with a non-zero cost for the chosen year,
      * ordered by organ, unit, function, subfunction and program. It advances the progress dialog
      * per row and disposes it before returning.
      */
     public List getDetalhes()
    {
        // Variaveis
        List lista = new ArrayList();               
        ResultSet qry;
        Date dt_vigor = null;
                                
        String sql_meta;
        String sql;
        String sql_lei;

        String sql_where = "";
                        
        if (aprovado)
        {
            sql_where = "\nand M.APROVADO = 'S'";
        }
        
        // With a law id, that law's DT_VIGOR becomes the cutoff, and an unknown id falls back to
        // 01/01/2050. If the query throws, the error is shown and dt_vigor stays null.
        if (id_lei.length() > 0)
        {
            sql_lei = "select DT_VIGOR from PPA_LEI where ID_LEI = " + Util.quotarStr(id_lei);
            qry = acesso.getQuery(sql_lei);
            try
            {
                if (qry.next())
                    dt_vigor = qry.getDate("DT_VIGOR");
                else
                    dt_vigor = Util.parseBrStrToDate("01/01/2050");
            }
            catch (SQLException ex)
            {
                Util.erro("Falha ao obter. ", ex);
            }
        }
        else
            dt_vigor = Util.parseBrStrToDate("01/01/2050");
        //objetivo    
        sql_where += "\nand (M.ID_LEI IS NULL OR M.ID_REGFUNCAO = " +
            "(select max(P.ID_REGFUNCAO) from PPA_META P  \n" +
            "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI \n" +
            "where P.ID_UNIDADE = M.ID_UNIDADE and P.ID_REGFUNCAO = M.ID_REGFUNCAO and (p.INATIVO IS NULL OR p.INATIVO = 'N') and \n" +
            "P.ID_PROGRAMA = M.ID_PROGRAMA and P.ID_PPA = M.ID_PPA and L.DT_VIGOR <= " + Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd())+ "))" +
            "\nand (M.ID_LEI IS NULL OR M.ID_PROGRAMA = " +
            "(select max(P.ID_PROGRAMA) from PPA_META P \n" +
            "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
            "where P.ID_UNIDADE = M.ID_UNIDADE and P.ID_REGFUNCAO = M.ID_REGFUNCAO and (p.INATIVO IS NULL OR p.INATIVO = 'N') and \n" +
            "P.ID_PROGRAMA = M.ID_PROGRAMA and P.ID_PPA = M.ID_PPA  and L.DT_VIGOR <= " + Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd())+ "))";

        
        // The clauses above keep targets with no law. A target under a law is kept only when at
        // least one active PPA_META row with the same unit, function, program and PPA has a law in
        // force by dt_vigor. The subqueries pin ID_REGFUNCAO and ID_PROGRAMA to the target's own
        // values, so max() equals them when such a row exists and is NULL otherwise. From here on
        // the cutoff is 01/01/2050, so the law date narrows only the target list, not the
        // indicator and action queries.
        dt_vigor = Util.parseBrStrToDate("01/01/2050");
        
        // Consulta Strings parte 1
        sql_meta = "SELECT O.ID_ORGAO, M.TIPO_PROGRAMA, P.NOME AS PROGRAMA, F.ID_FUNCAO||' '||SF.ID_FUNCAO||' '||P.ID_PROGRAMA AS ID_PROGRAMA,\n" +
                   "U.ID_UNIDADE, U.NOME AS UNIDADE, M.OBJETIVO, M.JUSTIFICA, M.ID_META\n" +
                   "FROM PPA_META M\n" +
                   "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = M.ID_UNIDADE AND U.ID_PPA = M.ID_PPA\n" +
                   "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = U.ID_ORGAO\n" +
                   "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND P.ID_PPA = M.ID_PPA AND P.ID_REGFUNCAO = M.ID_REGFUNCAO\n" +
                   "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n" +
                   "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
                   "LEFT JOIN PPA_LEI L ON L.ID_LEI = M.ID_LEI\n" +
                   "WHERE M.ID_PPA = " + ppa +
                   sql_where + "\n" +
                   "ORDER BY O.ID_ORGAO, U.ID_UNIDADE, F.ID_FUNCAO, SF.ID_FUNCAO, P.ID_PROGRAMA";
        // Prints the full target query to standard output.
        System.out.println(sql_meta);
        // Consultando o banco
        Vector matriz = acesso.getMatrizPura(sql_meta);

        // Consultando os detalhes, um a um
        progress.setMaxProgress(matriz.size()-1);
        // The maximum is size-1 so the last index fills the bar; with no rows the loop is skipped
        // and an empty list is returned.
        for(int i = 0; i < matriz.size(); i++)
        {
        	// Cost is summed per target, but one action branch below resets it for each indicator.
        	double custo = 0;
            // Atualizando a tela progress
            progress.setProgress(i);

            // arraylist de indicadores e meta e previsão
            ArrayList metas = new ArrayList();
            ArrayList prevs = new ArrayList();

            // Row layout: 0 organ id, 1 program type, 2 program name, 3 function, subfunction and
            // program codes joined by spaces, 4 unit id, 5 unit name, 6 objective, 7
            // justification, 8 target id.
            Object itm[] = (Object[])matriz.get(i);
            Prog_governamental d = new Prog_governamental();
            // itm[0] is read without a null check; the equality join on CONTABIL_ORGAO gives every
            // row an organ id.
            d.setOrgao( Util.mascarar("##.##.##", itm[0].toString()) );
          
            // An empty or null TIPO_PROGRAMA falls through to the "NENHUM" branch.
            String tipo = (itm[1] == null ? "" : itm[1].toString());            
            // Only the first character is mapped, so a code such as "Cx" reads as INCLUSÃO, and
            // any unlisted letter becomes OUTRO.
            if(tipo.length() != 0)
            {
	            switch (tipo.charAt(0))
	            {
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
	            }
            }
            else
            	tipo =  "NENHUM";
            
            d.setPrograma_tipo(tipo);	            
            if(itm[2] != null)
                d.setPrograma( itm[2].toString() );
            if(itm[3] != null)
                d.setPrograma_codigo( itm[3].toString() );
            if(itm[4] != null)
                d.setUnidade_codigo( Util.mascarar("##.##.##", itm[4].toString()) );
            if(itm[5] != null)
                d.setUnidade( itm[5].toString() );
            // Objective and justification get a heading line and are trimmed; null columns leave
            // these fields null.
            if(itm[6] != null)
                d.setObjetivo("Objetivo:\n" + itm[6].toString().trim());
            if(itm[7] != null)
                d.setJustificativa("Justificativa:\n" + itm[7].toString().trim());

            // Consulta String Parte 2
            String sql_where_acao = "";
            
            // Approved-only filter for the actions joined to each indicator.
            if(aprovado)
                sql_where_acao = "\nand A.APROVADO = 'S'";
            
            // The flag picks the indicator's META_ANO or PREV_ANO columns as positions 4 to 7.
            // Both queries share one layout: 0 name, 1 unit of measure, 2 recent, 3 future, 8
            // target id, 9 indicator id, 10 project id, 11 parent marker, which is non-null when
            // some action names this indicator as its parent. The left join keeps indicators
            // without actions. For actions under a law, only the highest ID_ACAO per project, PPA
            // and indicator with a law in force by the cutoff survives.
            if(Global.utilizarIndExercicio){
            	sql = "SELECT distinct I.NOME, I.UND_MEDIDA, I.RECENTE, I.FUTURO, I.META_ANO1, " +
                        "I.META_ANO2, I.META_ANO3, I.META_ANO4, I.ID_META, I.ID_INDICADOR, I.id_projeto,\n" +
                        "(SELECT MAX(ID_INDICADOR_PAI) FROM PPA_ACAO WHERE id_indicador_pai = I.id_indicador) AS IDENTIFICADOR_PAI\n" +
                        " FROM PPA_INDICADOR I\n" +
                        "LEFT JOIN PPA_ACAO A ON A.ID_INDICADOR = I.ID_INDICADOR AND A.ID_META = I.ID_META AND A.ID_PROJETO = I.ID_PROJETO \n" +
                        "WHERE (A.INATIVO IS NULL OR A.INATIVO = 'N') and I.ID_META = " + Util.extrairStr(itm[8]) + sql_where_acao + "\n" +
                        "and (A.ID_LEI IS NULL OR A.ID_ACAO = (select max(P.ID_ACAO) from PPA_ACAO P \n" +
                        "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
                        "inner join PPA_META MM on MM.ID_META = P.ID_META\n" +
                        "where P.ID_PROJETO = A.ID_PROJETO and P.ID_PPA = A.ID_PPA and p.ID_INDICADOR = a.ID_INDICADOR \n"+
                        "and L.DT_VIGOR <= " + Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd())+ "))\n"+
                         " order by 11, 12 DESC";

          }else{
        	 sql = "SELECT distinct I.NOME, I.UND_MEDIDA, I.RECENTE, I.FUTURO, I.PREV_ANO1, " +
      		"I.PREV_ANO2, I.PREV_ANO3, I.PREV_ANO4, I.ID_META, I.ID_INDICADOR, I.id_projeto, \n" +
                 "\n(SELECT MAX(ID_INDICADOR_PAI) FROM PPA_ACAO WHERE id_indicador_pai = I.id_indicador) AS IDENTIFICADOR_PAI\n" +
       " FROM PPA_INDICADOR I\n" +
      "LEFT JOIN PPA_ACAO A ON A.ID_INDICADOR = I.ID_INDICADOR AND A.ID_META = I.ID_META AND A.ID_PROJETO = I.ID_PROJETO \n" +
      "WHERE (A.INATIVO IS NULL OR A.INATIVO = 'N') and I.ID_META = " + Util.extrairStr(itm[8]) + sql_where_acao + "\n" +
         "and (A.ID_LEI IS NULL OR A.ID_ACAO = (select max(P.ID_ACAO) from PPA_ACAO P \n" +
         "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
         "inner join PPA_META MM on MM.ID_META = P.ID_META\n" +
         "where P.ID_PROJETO = A.ID_PROJETO and P.ID_PPA = A.ID_PPA and p.ID_INDICADOR = a.ID_INDICADOR \n"+
         "and L.DT_VIGOR <= " + Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd())+ "))\n"+
          " order by 11, 12 DESC";
          }
            Vector matriz_subrpt = acesso.getMatrizPura(sql, false);
            // Each row yields one Prog_meta and one Prog_previsao, added together so the two lists
            // stay index-aligned.
            for(int j = 0; j < matriz_subrpt.size(); j++)
            {
                Object itm_m[] = (Object[])matriz_subrpt.get(j);
               
                // indicador e metas e previsão
                Prog_meta m = new Prog_meta();
                // Only the indicator name is set on the forecast bean; its previsao stays null
                // here.
                Prog_previsao p = new Prog_previsao();
                if(itm_m[0] != null)
                {
                    p.setIndicador( Util.extrairStr(itm_m[0]) );
                    m.setIndicador(Util.extrairStr(itm_m[0]));
                }
                if(itm_m[1] != null)
                    m.setMedida(Util.extrairStr(itm_m[1]));
                if(itm_m[3] != null)
                    m.setInd_futuro(Util.extrairStr(itm_m[3]));
                // The project id (column 10) is stored as the action.
                if(itm_m[10] != null)
                	m.setAcao(Util.extrairStr(itm_m[10]));
                
                // Marks indicators that some action refers to as its parent.
                if(itm_m[11] != null)
                	m.setIndicadorPai(true);
                else
                	m.setIndicadorPai(false);
                
                // The action rows that feed the cost depend on the mode. With a law, the
                // indicator's actions are reduced to the latest active version per project whose
                // law is in force by 01/01/2050. With no law and no exercise flag, every action of
                // the indicator is used. Otherwise the query takes the target's actions whose
                // project has an indicator in the same PPA and organ.
                if(id_lei.length() > 0)
                {
                    sql = "SELECT distinct A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, A.ID_PROJETO " +
                          "FROM PPA_ACAO A\n"+
                          "WHERE A.ID_INDICADOR = " + itm_m[9].toString() +
                          "\nand (A.ID_LEI IS NULL OR A.ID_ACAO = (select max(P.ID_ACAO) from PPA_ACAO P \n" +
                          "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
                          "inner join PPA_META MM on MM.ID_META = P.ID_META\n" +
                          "where P.ID_PROJETO = A.ID_PROJETO and P.ID_PPA = A.ID_PPA and p.ID_INDICADOR = a.ID_INDICADOR \n" +
                          "and (p.INATIVO IS NULL OR p.INATIVO = 'N') and  (mm.INATIVO IS NULL OR mm.INATIVO = 'N') \n" +
                          "and L.DT_VIGOR <= " + Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd())+ "))";
                }
                else if(!Global.utilizarIndExercicio){                    
                    sql = "SELECT distinct A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, A.ID_PROJETO FROM PPA_ACAO A\n" +
                    "WHERE A.ID_INDICADOR = "+itm_m[9].toString(); 
                }
                else
                {                    
                	// This query ignores the indicator and the cost is reset for each indicator,
                	// so the cost ends as one sum over the target's actions however many
                	// indicators it has, and stays 0 when it has none.
                	custo = 0;                   
                    sql = "SELECT distinct A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, A.ID_PROJETO\n" +
                          "FROM PPA_INDICADOR I\n" +
                          "INNER JOIN PPA_PROJETO P ON P.ID_PROJETO = I.ID_PROJETO AND P.ID_PPA = I.ID_PPA AND P.ID_ORGAO = I.ID_ORGAO\n" +
                          "INNER JOIN PPA_ACAO A ON A.ID_PROJETO = P.ID_PROJETO AND A.ID_PPA = P.ID_PPA AND A.ID_ORGAO = P.ID_ORGAO\n" +
                          "WHERE A.ID_META = " + Util.extrairStr(itm[8]);
                }
                // Consultando o banco
                Vector matriz_subrpt2 = acesso.getMatrizPura(sql);


                // Consultando os detalhes, um a um
                for(int l = 0; l < matriz_subrpt2.size(); l++)
                {
                	// Columns 0 to 3 are META_ANO1 to META_ANO4, so ano-1 picks the chosen year;
                	// column 4, the project id, keeps the DISTINCT rows apart per project.
                	Object itm_a[] = (Object[])matriz_subrpt2.get(l);
                    
                    // A decimal comma is turned into a dot before parsing, so "1500,5" becomes
                    // "1500.5" and adds 1500.5; a null column is passed as an empty string.
                    custo += Util.extrairDouble( (itm_a[ano-1] == null? "" : itm_a[ano-1].toString().replaceAll(",", ".")) );
                }

                // Coluna da meta do ano escolhido
                int ano_i = ano + 3;            
                if(itm_m[ano_i] != null)
                    m.setInd_recente(Util.extrairStr(itm_m[ano_i]));

                // Indicators whose value for the year is blank or exactly "0" are left out of both
                // lists, though their actions have already been added to the cost; a value such as
                // "0,0" is kept.
                if((!Util.extrairStr(itm_m[ano_i]).trim().isEmpty()) && (!Util.extrairStr(itm_m[ano_i]).trim().equals("0")))
                {
                    prevs.add(p);
                    metas.add(m);
                }
            }
            
            // passando metas e previsao
            d.setProgramaGovernamental_indicadorMeta(metas);
            d.setProgramaGovernamental_indicadorPrevisao(prevs);
            // Targets whose summed cost is exactly zero are dropped, even when they have
            // indicators.
            d.setCusto(custo);

            // Item consultado, incluindo no arraylist
            if(custo != 0)
                lista.add(d);
        }

        // Closes the dialog opened by the constructor; exibirRelatorio disposes it again after
        // filling.
        progress.dispose();

        return lista;
    }


    /**
     * Bean for one program row of the main report, whose two lists become subreport data sources.
     * As an inner class, it is instantiated through an enclosing report object.
     */
    public class Prog_governamental
    {
        private String orgao;
        private String prog_tipo;
        private String prog;
        private String prog_id;
        private String unidade;
        private String unidade_id;
        private String objetivo;
        private String justificativa;
        /**
         * Prog_meta items, index-aligned with prevs.
         */
        private ArrayList metas;
        private ArrayList prevs;
        /**
         * Sum of the chosen year's action amounts for this target.
         */
        private double custo;

        public double getCusto()
        {
            return custo;
        }

        public void setCusto( double val)
        {
            custo = val;
        }

        public String getOrgao()
        {
            return orgao;
        }

        public String getPrograma_tipo()
        {
            return prog_tipo;
        }

        public String getPrograma()
        {
            return prog;
        }

        public String getPrograma_codigo()
        {
            return prog_id;
        }

        public String getUnidade()
        {
            return unidade;
        }

        public String getUnidade_codigo()
        {
            return unidade_id;
        }

        public String getObjetivo()
        {
            return objetivo;
        }

        public String getJustificativa()
        {
            return justificativa;
        }

        public ArrayList getProgramaGovernamental_indicadorMeta()
        {
            return metas;
        }

        public ArrayList getProgramaGovernamental_indicadorPrevisao()
        {
            return prevs;
        }

        public void setOrgao(String val)
        {
            orgao = val;
        }

        public void setPrograma_tipo(String val)
        {
            prog_tipo = val;
        }

        public void setPrograma(String val)
        {
            prog = val;
        }

        public void setPrograma_codigo(String val)
        {
            prog_id = val;
        }

        public void setUnidade(String val)
        {
            unidade = val;
        }

        public void setUnidade_codigo(String val)
        {
            unidade_id = val;
        }

        public void setObjetivo(String val)
        {
            objetivo = val;
        }

        public void setJustificativa(String val)
        {
            justificativa = val;
        }

        public void setProgramaGovernamental_indicadorMeta(ArrayList val)
        {
            metas = val;
        }

        public void setProgramaGovernamental_indicadorPrevisao(ArrayList val)
        {
            prevs = val;
        }
    }

    /**
     * Row bean for the indicator subreport, read through JRBeanCollectionDataSource, so report
     * field names must match the property names these getters define, such as ind_recente and
     * indicadorPai.
     */
    public class Prog_meta
    {
        private String indicador;
        private String medida;
        /**
         * Holds the indicator's value for the chosen year, not its RECENTE column.
         */
        private String ind_recente;
        private String ind_futuro;
        /**
         * Holds the indicator's project id.
         */
        private String acao;
        private boolean indicadorPai;
        

        public String getIndicador()
        {
            return indicador;
        }

        public void setIndicador(String val)
        {
            indicador = val;
        }

        public String getMedida()
        {
            return medida;
        }

        public void setMedida(String val)
        {
            medida = val;
        }

        public String getInd_recente()
        {
            return ind_recente;
        }

        public void setInd_recente(String val)
        {
            ind_recente = val;
        }

        public String getInd_futuro()
        {
            return ind_futuro;
        }

        public void setInd_futuro(String val)
        {
            ind_futuro = val;
        }

		public void setAcao(String acao) {
			this.acao = acao;
		}

		public String getAcao() {
			return acao;
		}
		
		public boolean isIndicadorPai() {
			return indicadorPai;
		}

		public void setIndicadorPai(boolean indicadorPai) {
			this.indicadorPai = indicadorPai;
		}
    }

    /**
     * Row bean for the forecast subreport; getDetalhes sets only indicador.
     */
    public class Prog_previsao
    {
        private String indicador;
        private String previsao;

        public void setIndicador(String val)
        {
            indicador = val;
        }

        public String getIndicador()
        {
            return indicador;
        }

        public void setPrevisao(String val)
        {
            previsao = val;
        }

        public String getPrevisao()
        {
            return previsao;
        }
    }

    /**
     * Cursor over the Prog_governamental list: the fill engine calls next before reading the
     * fields of the current item.
     */
    public class ProgramaGovernamentalDataSource implements JRDataSource
    {
        private List itens;
        /**
         * Starts at -1 so that the first next() moves to item 0.
         */
        private int i = -1;

        public ProgramaGovernamentalDataSource(List arrayitens)
        {
            itens = arrayitens;
        }
        
        /**
         * Returns false once the cursor passes the last item, so an empty list gives a report with
         * no detail rows.
         */
        public boolean next() throws JRException
        {
            i++;
            return (i < itens.size());
        }
        
        /**
         * Maps field names to getters; custo is returned boxed as a Double, and any unmatched name
         * yields null.
         */
        public Object getFieldValue(JRField campo) throws JRException
        {
            Prog_governamental pg = (Prog_governamental) itens.get(i);
            
            if ("orgao".equals(campo.getName()))
            {
                return pg.getOrgao();
            }
            
            if ("programa_tipo".equals(campo.getName()))
            {
                return pg.getPrograma_tipo();
            }
            
            if ("programa".equals(campo.getName()))
            {
                return pg.getPrograma();
            }
            
            if ("programa_codigo".equals(campo.getName()))
            {
                return pg.getPrograma_codigo();
            }
            
            if ("unidade".equals(campo.getName()))
            {
                return pg.getUnidade();
            }
            
            if ("unidade_codigo".equals(campo.getName()))
            {
                return pg.getUnidade_codigo();
            }
            
            if ("objetivo".equals(campo.getName()))
            {
                return pg.getObjetivo();
            }
            
            if ("justificativa".equals(campo.getName()))
            {
                return pg.getJustificativa();
            }
            
            if ("custo".equals(campo.getName()))
            {
                return pg.getCusto();
            }
                        
            if ("ProgramaGovernamental_indicadorMeta".equals(campo.getName()))
            {
                // A new bean data source is built on every call, so each subreport starts from its
                // first row.
                return new JRBeanCollectionDataSource(pg.getProgramaGovernamental_indicadorMeta());
            }
            
            if ("ProgramaGovernamental_indicadorPrevisao".equals(campo.getName()))
            {
                return new JRBeanCollectionDataSource(pg.getProgramaGovernamental_indicadorPrevisao());
            }
            
            return null;
        }
    }
}
