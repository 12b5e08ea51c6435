/*
 * Builds and shows a Jasper report of PPA actions for one plan year, using rows from the database.
 * The constructor opens a progress dialog straight away. exibirRelatorio then calls getDetalhes,
 * which runs the action query and turns each row into an Acao bean while it advances that dialog.
 * exibirRelatorio then reads header values from PPA and CONTABIL_ORGAO, fills the compiled report
 * with the beans and parameters, and finally disposes the dialog. Callers should construct the
 * object and then call exibirRelatorio once.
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

/**
 * Holds the filter settings and the progress dialog that the fill step and the viewer step share.
 */
public class RptAcaoLdo
{
  private Acesso acesso;
  /**
   * Created in the constructor, advanced row by row in getDetalhes, and disposed at the end of
   * exibirRelatorio.
   */
  private DlgProgresso progress; 
  private int ppa;
  private int ano;
  private String id_lei;
  /**
   * When true, only actions with APROVADO = 'S' are listed.
   */
  private boolean aprovado;

  /**
   * Stores the filters and shows the progress dialog before any query runs. The explicit update
   * call paints the dialog at once, because the blocking work that follows runs on the calling
   * thread.
   */
  public RptAcaoLdo(Acesso acesso, int ppa, int ano,String id_lei, boolean aprovado)
  {
    this.acesso = acesso;
    this.ppa = ppa;
    this.ano = ano;      
    this.id_lei = id_lei;
    this.aprovado = aprovado;
    progress = new DlgProgresso(null);
    progress.getLabel().setText("Preparando relatório...");
    progress.setMinProgress (0);
    progress.setVisible (true);
    progress.update(progress.getGraphics());  
  }
  
  /**
   * Fetches the detail beans first, so the progress dialog covers the slow query. It then gathers
   * the header parameters, fills the report and opens a viewer that does not exit the JVM when it
   * closes.
   */
  public void exibirRelatorio()
  {
    InputStream gif_data = null;
    String cidade = null;
    String ano = null;
    String secretaria = null;
    String setor = null;        
    List lista = getDetalhes();
    JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
    // Reads the PPA selected in Global, not the ppa field, so the header and the detail rows can
    // come from different plans if the two differ.
    String sql = "SELECT ANO1, ANO2, ANO3, ANO4, SECRETARIA, SETOR " +
                 "FROM PPA " +
                 "WHERE ID_PPA = " + Integer.toString(orcamento.Global.ppa);
    ResultSet qry = acesso.getQuery(sql);        
    try
    {
      // Only the first row is read. A missing row or a query error is printed, and the header
      // values stay null.
      qry.next();
      // The ano field is used as a column index, so year 2 reads ANO2. The four year columns come
      // first in the select list so that indexes 1 to 4 line up with them.
      ano = qry.getString(this.ano);       
      secretaria = qry.getString(5);      
      setor = qry.getString(6);
    }
    catch (Exception e)
    {
      System.out.println ("Falha ao obter PPA. " + e);
    }

    // The municipality name and coat of arms are always taken from the organ with the fixed code
    // shown here.
    sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO " +
          "WHERE ID_ORGAO = " + Util.quotarStr("020000");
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
      System.out.println ("Falha ao obter orgao. " + e);
    }

    ImageIcon brasao = new ImageIcon();
    // Without stored image bytes, an empty ImageIcon is kept, so the logo parameter receives its
    // null image.
    if (brasao_bytes != null)
    {
      brasao.setImage(
        Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    }

    // The footer text is the logged-in user's name followed by today's date in Brazilian format.
    String usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate(new java.util.Date());

    // These keys must match the parameter names declared in the compiled report. Keys the report
    // does not declare are ignored when it is filled.
    Map parametros = new HashMap();
    parametros.put ("municipio", cidade);
    parametros.put ("ano", ano);
    parametros.put("logo", brasao.getImage());
    parametros.put ("empresa", Global.getRodape());                     
    parametros.put ("usuario_data", usuario_data);        
    parametros.put ("secretaria", secretaria);  
    parametros.put ("setor", setor);    
    if (brasao_bytes != null)
    {
      parametros.put("img", gif_data);
    }

    JasperPrint impressao = null;
    try
    {
      // The template is loaded from the classpath. If the resource is missing or the fill fails,
      // the exception falls through to the dialog below.
      impressao = 
        JasperFillManager.fillReport(getClass().
        getResourceAsStream("/rpt/Acao_ldo.jasper"),
        parametros,ds);
      JasperViewer viewer = new JasperViewer(impressao,false);
      viewer.setVisible(true);
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(null,
         "Falha ao gerar relatório!",
         "Erro",JOptionPane.ERROR_MESSAGE);
      System.out.println ("Falha ao gerar relatorio. " + e);
    }       
    // Runs on both success and failure of the fill, so the progress dialog never outlives the
    // report attempt.
    progress.dispose();
  }

  /**
   * Returns one Acao for each action row whose financial value for the chosen year is non-zero.
   * The SQL filters are built first, then the rows are mapped by column index.
   */
  public List getDetalhes()
  {
    List lista = new ArrayList();        
    String sql_where = "";
    Date dt_vigor = null;
            
    if (aprovado)
    {
      sql_where = "\nand A.APROVADO = 'S'";
    }
    // An empty id_lei adds no law filter. A non-blank value must parse as a long, or a
    // NumberFormatException leaves this method.
    if (id_lei.length() > 0){
      String sql_lei = "select DT_VIGOR from PPA_LEI where ID_LEI = " + Long.parseLong(id_lei.trim());
      ResultSet qry = acesso.getQuery(sql_lei);
      
      try
      {
        // If the law id does not exist, the fixed date literal is used instead, so the filter
        // still compares against a concrete date.
        if (qry.next()){
          dt_vigor = qry.getDate("DT_VIGOR");
        }else{
          dt_vigor = Util.parseBrStrToDate("01/01/2050");  
        }
        
      }
      catch (SQLException ex)
      {
        System.out.println("Falha ao obter. " + ex); 
      }
      
      // An action is kept if it has no law. Otherwise it must be the highest ID_ACAO among active
      // actions with the same project, PPA, indicator and unit, whose active goal has the same
      // function and program, under a law in force on or before dt_vigor. This keeps only the
      // latest revision of each action.
      sql_where += "\nand (A.ID_LEI IS NULL OR A.ID_ACAO = " +
      "(select max(P.ID_ACAO) from PPA_ACAO P \n" +
      "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
      "inner join PPA_META MM on MM.ID_META = P.ID_META\n" + 
      "where P.ID_PROJETO = A.ID_PROJETO and P.ID_PPA = A.ID_PPA and p.ID_INDICADOR = a.ID_INDICADOR \n" + 
      "and (p.INATIVO IS NULL OR p.INATIVO = 'N') and  (mm.INATIVO IS NULL OR mm.INATIVO = 'N')\n" + 
      "and MM.ID_REGFUNCAO = M.ID_REGFUNCAO and MM.ID_PROGRAMA = M.ID_PROGRAMA and P.ID_UNIDADE = A.ID_UNIDADE and L.DT_VIGOR <= "+Util.parseSqlDate(dt_vigor,Global.gAcesso.getSgbd())+"))";
    }
    // The column order fixes the itm indexes below: 0 to 7 are the descriptive fields, 8 to 11 are
    // PREV_ANO1 to 4, 12 is the unit of measure, 13 to 16 are META_ANO1 to 4, 17 is the
    // justification, 18 is the program id and 20 is the indicator name. The indicator join prefers
    // the parent indicator when one is set.
    String sql = "" +
                 "SELECT A.TIPO_PROGRAMA, A.ID_UNIDADE, U.NOME AS UNIDADE, " +
                 "SF.ID_FUNCAO||' '||SF.NOME AS SUBFUNCAO, " +
                 "F.ID_FUNCAO||' '||F.NOME AS FUNCAO, P.NOME AS PROGRAMA, PR.NOME AS PROJETO, A.ID_PROJETO, " + 
                 "I.PREV_ANO1, I.PREV_ANO2, I.PREV_ANO3, I.PREV_ANO4, " +
                 "I.UND_MEDIDA, A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, A.JUSTIFICA, " +
                 "P.ID_PROGRAMA, A.PREV_TOTAL, I.NOME, I.ID_INDICADOR, A.ID_INDICADOR_PAI\n" +               
                 "FROM PPA_ACAO A\n" +
                 "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = A.ID_UNIDADE AND U.ID_PPA = A.ID_PPA\n" +
                 "INNER JOIN PPA_META M ON M.ID_META = A.ID_META\n" + 
                 "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND P.ID_PPA = M.ID_PPA AND P.ID_REGFUNCAO = M.ID_REGFUNCAO\n" +  
                 "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n" + 
                 "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" + 
                 "INNER JOIN PPA_PROJETO PR ON PR.ID_PROJETO = A.ID_PROJETO AND PR.ID_PPA = A.ID_PPA AND PR.ID_ORGAO = A.ID_ORGAO\n" +
                 "INNER JOIN PPA_INDICADOR I ON I.ID_INDICADOR = COALESCE(A.ID_INDICADOR_PAI, A.ID_INDICADOR)\n" +
                 "LEFT JOIN PPA_LEI L ON L.ID_LEI = A.ID_LEI\n" +
                 "WHERE A.ID_PPA = " + ppa + sql_where +
                 " ORDER BY A.ID_UNIDADE, F.ID_FUNCAO, SF.ID_FUNCAO, P.ID_PROGRAMA, PR.ID_PROJETO, A.ID_INDICADOR_PAI";
    System.out.println(sql);
    ResultSet qry = acesso.getQuery (sql);    
    Vector matriz = acesso.getMatrizPura(qry);
    double finan = 0;
    double fisic = 0;
    // With no rows the maximum becomes -1 and the loop below does not run.
    progress.setMaxProgress (matriz.size() - 1);    

    for (int i = 0; i < matriz.size(); i++)
    {
      progress.setProgress (i);    
      Object[] itm = (Object[])matriz.get(i);
      Acao d = new Acao();
      
      // Only the first character of TIPO_PROGRAMA matters. A null or empty value becomes NENHUM,
      // and any letter other than I, E, A or C becomes OUTRO.
      String tipo = itm[0] == null ? "" : itm[0].toString();

      if (tipo.length() != 0)
      {
        switch(tipo.charAt(0))
        {
          case 'I':
            tipo = "INICIAL";
            break;
          case 'E':
            tipo = "EXCLUSÃO";
            break;
          case 'A':
            tipo = "ALTERAÇÃO";
            break;
          case 'C':
            tipo = "INCLUSÃO";
            break;
          default:
            tipo = "OUTRO";
            break;
        }
      }
      else
      {
        tipo = "NENHUM";
      }
      d.setPrograma_tipo (tipo);
      // Formats the unit id with the two-digit group mask.
      d.setUnidade_cod (Util.mascarar("##.##.##", Util.extrairStr(itm[1])));
      d.setUnidade (Util.extrairStr(itm[2]));
      d.setFuncao (Util.extrairStr(itm[4]));
      d.setSub_funcao (Util.extrairStr(itm[3]));
      d.setPrograma (Util.extrairStr(itm[5]));
      d.setAcao_tipo (Util.extrairStr(itm[6]));  //tipo acao
      d.setAcao_codigo (Util.extrairStr(itm[7]));
      d.setJustificativa (Util.extrairStr(itm[17]));
      d.setPrograma_codigo (Util.extrairStr(itm[18]));
      d.setIndicador (Util.extrairStr(itm[20]));
      
      // Picks the year's column by offset. With ano = 2, index 9 is PREV_ANO2 (physical) and index
      // 14 (ano + 12) is META_ANO2 (financial).
      String tmp = Util.extrairStr(itm[7+ano]);
      d.setFisica (tmp);
      d.setUnd_medida (Util.extrairStr(itm[12]));
      // An empty or null value counts as 0.0. Non-numeric text throws NumberFormatException.
      tmp = Util.extrairStr(itm[ano + 12]);
      if ((tmp != null) && (tmp.length() > 0))
        finan = Double.parseDouble (tmp);
      else
        finan = 0.0;
      tmp = Util.extrairStr(itm);
      d.setFinanceira (finan);
      // Rows with a zero financial amount for the year are left out of the report, while the
      // progress bar still counts them.
      if (finan != 0.0)
        lista.add(d);
    }
    return lista;
  }

  /**
   * A report bean read by JRBeanCollectionDataSource through its getters, so the report's field
   * names must match these property names. As a non-static inner class, it can only be created
   * through an RptAcaoLdo instance.
   */
  public class Acao
  {
    private String programa_codigo;
    private String programa_tipo;
    private String acao_codigo;
    private String acao_tipo;

    /**
     * A primitive double, so a missing amount is stored as 0.0 and never as null.
     */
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

    public Acao(){}

    public void setAcao_codigo(String val)
    {
      acao_codigo = val;
    }

    public String getAcao_codigo()
    {
      return acao_codigo;
    }

    public void setAcao_tipo(String val)
    {
      acao_tipo = val;
    }

    public String getAcao_tipo()
    {
      return acao_tipo;
    }

    public double getFinanceira()
    {
      return financeira;
    }

    public void setFinanceira(double val)
    {
      financeira = val;
    }

    public void setFisica(String val)
    {
      fisica = val;
    }

    public String getFisica()
    {
      return fisica;
    }

    public void setFuncao(String val)
    {
      funcao = val;
    }

    public String getFuncao()
    {
      return funcao;
    }

    public void setOrgao(String val)
    {
      orgao = val;
    }

    public String getOrgao()
    {
      return orgao;
    }

    public void setPrograma(String val)
    {
      programa = val;
    }

    public String getPrograma()
    {
      return programa;
    }

    public void setSub_funcao(String val)
    {
      subfuncao = val;
    }

    public String getSub_funcao()
    {
      return subfuncao;
    }

    public void setTotal(String val)
    {
      total = val;
    }

    public String getTotal()
    {
      return total;
    }

    public void setUnd_medida(String val)
    {
      und_medida = val;
    }

    public String getUnd_medida()
    {
      return und_medida;
    }

    public void setUnidade(String val)
    {
      unidade = val;
    }

    public String getUnidade()
    {
      return unidade;
    }

    public void setUnidade_cod(String val)
    {
      unidade_cod = val;
    }

    public String getUnidade_cod()
    {
      return unidade_cod;
    }

    public void setPrograma_tipo(String val)
    {
      programa_tipo = val;
    }

    public String getPrograma_tipo()
    {
      return programa_tipo;
    }
    
    public void setPrograma_codigo(String val)
    {
      programa_codigo = val;
    }

    public String getPrograma_codigo()
    {
      return programa_codigo;
    }
    
    public void setJustificativa(String val)
    {
      justificativa = val;
    }

    public String getJustificativa()
    {
      return justificativa;
    }    
    public void setIndicador(String val)
    {
      indicador = val;
    }

    public String getIndicador()
    {
      return indicador;
    }        
  }
}
