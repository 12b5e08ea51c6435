/*
 * Builds a budget expense report for the current exercise, grouped by function, subfunction and
 * project, fills a Jasper template with it and either shows it in a viewer or sends it to the
 * printer. The constructor stores the database access, builds an optional organ filter and opens a
 * progress dialog. exibirRelatorio then calls getRelatorio, which reads each
 * function/subfunction/project combination and, for each one, runs SUM queries through Total,
 * totalSub and totalFun to fill one Tabela bean. The beans become the report's data source, while
 * the organ header, coat of arms and user/date line are passed in as parameters. Every query
 * appends the shared filter string cmd, so all totals cover the same set of organs.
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

/**
 * Use it in this order: construct it, which shows the progress dialog, then call exibirRelatorio,
 * which disposes of that dialog when it finishes.
 */
public class RptAnexoVII_projeto
{
  private Acesso      acesso;
  private DlgProgresso progress;
  /**
   * Extra WHERE condition added to every query. It is empty when no organ is given, and otherwise
   * limits FH.ID_ORGAO to the list in Global.orgao_publico.
   */
  private String      cmd = "";
  private String      ano;
  /**
   * Only tested for emptiness. It switches on the organ filter, the multi-organ header query and
   * the "orgao" report parameter, and it must not be null because equals is called on it.
   */
  private String      orgao = "";
  /**
   * True opens the report in a viewer window, false prints it straight away.
   */
  private Boolean     ver_tela = true;
  
  public RptAnexoVII_projeto(Acesso AcessoBanco,String orgao,Boolean visualizar)
  {
    acesso   = AcessoBanco;
    ver_tela = visualizar;
    this.orgao = orgao;
    // The argument's own value never enters the SQL; the organ ids always come from
    // Global.orgao_publico.
    if (!orgao.equals("")) cmd = " AND FH.ID_ORGAO in ("+Global.orgao_publico+")";
    
    progress = new DlgProgresso(null);
    progress.getLabel().setText("Preparando relat\u00f3rio...");
    progress.setMinProgress(0);
    progress.setVisible(true);
    // Paints the dialog at once, so the label shows before the long queries run.
    progress.update(progress.getGraphics());
  }

  public void exibirRelatorio()
  {
    String cidade = "",estado = "",setor = "",sql = "";
    String strorg = "";
    // The data is built before the header is read, so the progress bar moves during getRelatorio.
    List lista = getRelatorio();
    JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
    // With a filter, the header covers every listed organ, ordered by id. Without one, it uses the
    // single organ "020000".
    if (!orgao.equals(""))
      sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in ("+Global.orgao_publico+") order by 1";
    else sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
    ResultSet qry = acesso.getQuery(sql);
    byte[] brasao_bytes = null;
    try
    {
      // The first row, which is the lowest id when filtering, supplies the coat of arms, city and
      // state.
      qry.next();
      brasao_bytes = qry.getBytes(3);
      cidade       = qry.getString(4);
      estado       = qry.getString(5);
      qry.getStatement().close();
      // The same query runs again so the loop can read every row from the start. Each row adds one
      // line to strorg: the masked id, " - ", the name and a newline.
      qry = acesso.getQuery(sql);
      while(qry.next())
      {
        strorg = strorg+Util.mascarar("##.##.##",qry.getString(1)) + " - "+qry.getString(2)+"\n";
      }
      qry.getStatement().close();
    }
    catch (Exception e) {System.out.println("Falha ao obter orgao. "+e);}
    ImageIcon brasao = new ImageIcon();
    if (brasao_bytes!=null) brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    String usuario_data = Global.Usuario.nome+" - ";
    usuario_data += Util.parseSqlToBrDate(new Date());
    Map parametros = new HashMap();
    parametros.put("municipio",cidade);
    // The logo parameter is set only when image bytes were read.
    if (brasao_bytes!=null) parametros.put("logo",brasao.getImage());
    if (!orgao.equals("")) parametros.put("orgao", strorg);
    parametros.put("empresa",Global.getRodape());
    parametros.put("usuario_data",usuario_data);
    parametros.put("estado",estado);
    // setor is always passed as an empty string.
    parametros.put("setor",setor);
    parametros.put("exercicio",String.valueOf(Global.exercicio));
    JasperPrint impressao = null;
    try
    {
      impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/anexoVII_projeto.jasper"),parametros, ds);
      if (ver_tela)
      {
        // The false argument keeps the application running when the viewer window is closed.
        JasperViewer viewer = new JasperViewer(impressao,false);
        viewer.setVisible(true);
      }
      else
      {
        progress.setVisible(false);
        // The progress dialog is hidden first, and false prints without showing a print dialog.
        JasperPrintManager.printReport(impressao, false);
      }
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(null,"Falha ao gerar relat\u00f3rio!","Erro",JOptionPane.ERROR_MESSAGE);
      System.out.println("Falha ao gerar relatorio. "+e);
    }
    // Reached on success and on failure alike, because the catch above does not rethrow.
    progress.dispose();
  }

  /**
   * Produces one bean per distinct function/subfunction/project that has budget lines in the
   * exercise, in the order function, subfunction, project. Each bean carries its project's value
   * in one of three columns, plus the subfunction and function totals split over the same three
   * digit groups.
   */
  public List getRelatorio()
  {
    List    lista = new ArrayList();
    String sql = "SELECT F.ID_FUNCAO,"+
                         " F.NOME AS FUNCAO,"+
                         " S.ID_FUNCAO AS ID_SUBFUNCAO,"+
                         " S.NOME AS SUB_FUNCAO,"+
                         " P.ID_PROJETO,"+
                         " P.NOME AS PROJETO "+
                 "FROM "+
                 "CONTABIL_FICHA_DESPESA FH "+
                 "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO "+
                 "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO "+
                 "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "+
                 "INNER JOIN CONTABIL_PROJETO P ON P.ID_PROJETO = FH.ID_PROJETO "+
                       "AND P.ID_EXERCICIO = FH.ID_EXERCICIO "+
                       "AND FH.ID_ORGAO = P.ID_ORGAO "+
                 "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd+
                 " GROUP BY F.ID_FUNCAO,"+
                 " F.NOME,"+
                 " S.ID_FUNCAO,"+
                 " S.NOME,"+
                 " P.ID_PROJETO,"+
                 " P.NOME "+
                 "ORDER BY F.ID_FUNCAO, S.ID_FUNCAO, P.ID_PROJETO ";
    Vector matriz = acesso.getMatrizPura(sql);
    // The maximum is size minus one because setProgress receives the zero-based row index.
    progress.setMaxProgress(matriz.size()-1);
    for (int i=0;i<matriz.size();i++)
    {
      // Reset for each row, so values never carry over from the previous project.
      double tot1 = 0,
             tot2 = 0,
             tot3 = 0,

             som1 = 0,
             som2 = 0,
             som3 = 0,

             val1 = 0,
             val2 = 0,
             val3 = 0;
      progress.setProgress(i);
      Object[] itm = (Object[]) matriz.get(i);
      RptAnexoVII_projeto.Tabela tab = new RptAnexoVII_projeto.Tabela();
      tab.setId_funcao(Util.extrairStr(itm[0]));
      tab.setFuncao(Util.extrairStr(itm[1]));
      tab.setId_subfuncao(Util.extrairStr(itm[2]));
      tab.setSubfuncao(Util.extrairStr(itm[3]));
      tab.setId_projeto(Util.extrairStr(itm[4]));
      tab.setProjeto(Util.extrairStr(itm[5]));
      
      // the first digit of the project id decides which column receives its value
      switch (Integer.parseInt(Util.extrairStr(itm[4]).substring(0, 1)))
      {
        case 0:
        case 3:
        case 9:
          val1 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), Util.extrairStr(itm[4]));
          break;
        case 1:
        case 5:
        case 7:
          val2 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), Util.extrairStr(itm[4]));
          break;
        case 2:
        case 4:
        case 6:
        case 8:
          val3 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), Util.extrairStr(itm[4]));
          break;
        default:
          System.out.println("projeto invalido");
      }
      // These use the same digit groups as the switch, but filter on the first character of the
      // project id in SQL. Every row of the same function therefore gets identical tot values, and
      // every row of the same subfunction gets identical som values.
      tot1 = totalFun(Util.extrairStr(itm[0]),"'0', '3', '9'");
      som1 = totalSub(Util.extrairStr(itm[0]),Util.extrairStr(itm[2]),"'0', '3', '9'");
      tot2 = totalFun(Util.extrairStr(itm[0]),"'1', '5', '7'");
      som2 = totalSub(Util.extrairStr(itm[0]),Util.extrairStr(itm[2]),"'1', '5', '7'");
      // Leaving out the spaces in this list does not change the SQL IN comparison.
      tot3 = totalFun(Util.extrairStr(itm[0]),"'2','4','6','8'");
      som3 = totalSub(Util.extrairStr(itm[0]),Util.extrairStr(itm[2]),"'2','4','6','8'");
      
      
      tab.setTotal1(Util.extrairDouble(tot1));
      tab.setTotal2(Util.extrairDouble(tot2));
      tab.setTotal3(Util.extrairDouble(tot3));
      // Column 4 is the sum of the three groups. For example, tot1 = 100, tot2 = 50 and tot3 = 0
      // give total4 = 150.
      tab.setTotal4(Util.extrairDouble(tot1+tot2+tot3));
      
      tab.setSoma1(Util.extrairDouble(som1));
      tab.setSoma2(Util.extrairDouble(som2));
      tab.setSoma3(Util.extrairDouble(som3));
      tab.setSoma4(Util.extrairDouble(som1+som2+som3));
      
      tab.setValor1(Util.extrairDouble(val1));
      tab.setValor2(Util.extrairDouble(val2));
      tab.setValor3(Util.extrairDouble(val3));
      tab.setValor4(Util.extrairDouble(val1+val2+val3));
      lista.add(tab);
    }
    return lista;
  }

  /**
   * Row bean read by JRBeanCollectionDataSource through its getters, so the template's field names
   * must match these property names. The valor fields hold the project amount, soma the
   * subfunction total and total the function total. Indexes 1 to 3 are the digit groups and 4 is
   * their sum. It is an inner class, so instances are created from inside RptAnexoVII_projeto.
   */
  public class Tabela
  {
    private String funcao;
    private String subfuncao;
    private String id_funcao;
    private String id_subfuncao;
    private String id_projeto;
    private String projeto;
    
    private double valor1;
    private double valor2;
    private double valor3;
    private double valor4;
    private double soma1;
    private double soma2;
    private double soma3;
    private double soma4;
    private double total1;
    private double total2;
    private double total3;
    private double total4;

    public String getFuncao()                {return funcao;}
    public void setFuncao(String funcao)     {this.funcao = funcao;}

    public String getSubfuncao()             {return subfuncao;}
    public void setSubfuncao(String subfuncao) {this.subfuncao = subfuncao;}

    public String getId_funcao()             {return id_funcao;}
    public void setId_funcao(String id_funcao) {this.id_funcao = id_funcao;}

    public String getId_subfuncao()          {return id_subfuncao;}
    public void setId_subfuncao(String id_subfuncao) {this.id_subfuncao = id_subfuncao;}

    public double getValor1()                {return valor1;}
    public void setValor1(double valor1)     {this.valor1 = valor1;}

    public double getValor2()                {return valor2;}
    public void setValor2(double valor2)     {this.valor2 = valor2;}

    public double getValor3()                {return valor3;}
    public void setValor3(double valor3)     {this.valor3 = valor3;}
    
    public double getValor4()                {return valor4;}
    public void setValor4(double valor4)     {this.valor4 = valor4;}
    
    public String getId_projeto()            {return id_projeto;};
    public void setId_projeto(String id_projeto) {this.id_projeto = id_projeto;}
    
    public String getProjeto()              {return projeto;};
    public void setProjeto(String projeto)   {this.projeto = projeto;}
    
    public double getSoma1()                {return soma1;};
    public void setSoma1(double soma1)      {this.soma1 = soma1;}
    
    public double getSoma2()                {return soma2;};
    public void setSoma2(double soma2)      {this.soma2 = soma2;}
    
    public double getSoma3()                {return soma3;};
    public void setSoma3(double soma3)      {this.soma3 = soma3;}
    
    public double getTotal1()               {return total1;};
    public void setTotal1(double total1)    {this.total1 = total1;}
    
    public double getTotal2()               {return total2;};
    public void setTotal2(double total2)    {this.total2 = total2;}
    
    public double getTotal3()               {return total3;};
    public void setTotal3(double total3)    {this.total3 = total3;}
    
    public double getSoma4()               {return soma4;};
    public void setSoma4(double soma4)    {this.soma4 = soma4;}
    
    public double getTotal4()               {return total4;};
    public void setTotal4(double total4)    {this.total4 = total4;}
  }
    
  /**
   * Sums VL_ORCADA over all budget lines of one function in the exercise whose project id starts
   * with one of the digits in id. id is pasted into an IN list, so it must already be quoted and
   * separated by commas, as in "'0', '3', '9'".
   */
  private double totalFun(String funcao,String id)
  {
    double out = 0;
    String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM "+
                 "CONTABIL_FICHA_DESPESA FH "+
                 "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO "+ 
                 "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "+
                 "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO "+
                       "AND PR.ID_EXERCICIO = FH.ID_EXERCICIO "+
                       "AND PR.ID_ORGAO = FH.ID_ORGAO "+
                 "WHERE  F.ID_FUNCAO = "+Util.quotarStr(funcao)+" "+
                 "AND FH.ID_EXERCICIO = "+Global.exercicio+" "+
                 "AND SUBSTRING(PR.ID_PROJETO FROM 1 FOR 1) IN ("+id+") "+cmd;
    ResultSet qry = acesso.getQuery(sql);
    try
    {
      // An aggregate query without GROUP BY returns one row. When nothing matches, SUM gives NULL
      // and getDouble reads it as 0.
      qry.next();
      out = qry.getDouble(1);
      qry.getStatement().close();
    }
    catch (Exception e) {System.out.println("Falha ao obter Total. "+e);}
    return out;
  }

  /**
   * Same sum as totalFun, narrowed to one subfunction inside the function. It feeds the soma
   * columns.
   */
  private double totalSub(String funcao,String subfuncao,String id)
  {
    double out = 0;
    String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM "+
                 "CONTABIL_FICHA_DESPESA FH "+
                 "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO "+
                 "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "+
                 "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO "+
                       "AND PR.ID_EXERCICIO = FH.ID_EXERCICIO "+
                       "AND PR.ID_ORGAO = FH.ID_ORGAO "+
                 "WHERE  F.ID_FUNCAO = "+Util.quotarStr(funcao)+" "+
                 "AND S.ID_FUNCAO = "+Util.quotarStr(subfuncao)+" "+
                 "AND FH.ID_EXERCICIO = "+Global.exercicio+" "+
                 "AND SUBSTRING(PR.ID_PROJETO FROM 1 FOR 1) IN ("+id+") "+cmd;
    ResultSet qry = acesso.getQuery(sql);
    try
    {
      qry.next();
      out = qry.getDouble(1);
      qry.getStatement().close();
    }
    catch (Exception e) {System.out.println("Falha ao obter Total. "+e);}
    return out;
  }
  
    /**
     * Sums one project's budget lines within the given function and subfunction, using the same
     * joins and filter as the other sums. The switch in getRelatorio decides which column receives
     * the result.
     */
    private double Total(String funcao, String subfuncao, String id_projeto)
  {
    double out = 0;
    String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM "+
                 "CONTABIL_FICHA_DESPESA FH "+
                 "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO "+
                 "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "+
                 "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO "+
                       "AND PR.ID_EXERCICIO = FH.ID_EXERCICIO "+
                       "AND PR.ID_ORGAO = FH.ID_ORGAO "+
                 "WHERE  F.ID_FUNCAO = "+Util.quotarStr(funcao)+" "+
                 "AND S.ID_FUNCAO = "+Util.quotarStr(subfuncao)+" "+
                 "AND FH.ID_EXERCICIO = "+Global.exercicio+" "+
                 "AND PR.ID_PROJETO = " +Util.quotarStr(id_projeto)+" "+cmd;
    ResultSet qry = acesso.getQuery(sql);
    try
    {
      // As in the other sums, a project with no matching lines yields 0 rather than an error.
      qry.next();
      out = qry.getDouble(1);
      qry.getStatement().close();
    }
    catch (Exception e) {System.out.println("Falha ao obter Total. "+e);}
    return out;
  }
}
