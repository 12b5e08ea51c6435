/*
 * Builds the AnexoVI_Geral report, which lists every function, subfunction and program combination
 * that has expenditure records in the current exercise. For each row it sums VL_ORCADA in three
 * groups, chosen by the first digit of the project id, at function, subfunction and program level.
 * The constructor fixes the organ filter and opens the progress dialog. exibirRelatorio then calls
 * getRelatorio, which walks the grouped rows and calls totalFun, totalSub and Total three times
 * each per row, and fills the Jasper template from the resulting Tabela beans. The shared cmd
 * fragment is appended to every query, so the row list and all sums see the same organ
 * restriction.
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

public class RptAnexoVI_Geral {

  private Acesso acesso;
  private DlgProgresso progress;
  /**
   * SQL fragment appended to the WHERE clause of every query; it stays empty when no organ is
   * given, which leaves all organs in the list and the sums.
   */
  private String cmd = "";
  private String orgao = "";
  /**
   * When true the filled report opens in a viewer; when false it goes straight to the printer
   * without a print dialog.
   */
  private Boolean ver_tela = true;

  public RptAnexoVI_Geral(Acesso acessoBanco, String orgao, Boolean visualizar) {
    acesso = acessoBanco;
    this.orgao = orgao;
    ver_tela = visualizar;

    // Only the emptiness of orgao is tested here; the organ ids placed in the filter come from
    // Global.orgao_publico.
    if (!orgao.equals("")){       
      cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
    }
    
    // The dialog is shown before any query runs so getRelatorio can advance it; update with the
    // dialog's own graphics paints it at once rather than waiting for the event loop.
    progress = new DlgProgresso(null);
    progress.getLabel().setText("Preparando relatório...");
    progress.setMinProgress(0);
    progress.setVisible(true);
    progress.update(progress.getGraphics());
  }

  /**
   * Runs the whole report: builds the beans, reads header data for the organ or organs, fills the
   * compiled template and shows or prints it; the dialog is disposed after the fill whether it
   * succeeded or not.
   */
  public void exibirRelatorio() {

    String cidade = "";
    String estado = "";
    String setor = "";
    String sql = "";
    String strorg = "";

    List lista;
    JRBeanCollectionDataSource ds;

    // getRelatorio runs first, so the progress bar advances while its per-row queries execute.
    lista = getRelatorio();

    ds = new JRBeanCollectionDataSource(lista);

    ResultSet qry;

    // With an organ filter the header covers every organ in Global.orgao_publico ordered by id;
    // without it the header uses the fixed organ 020000.
    if (!orgao.equals("")){
      sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
    }else{
      sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
    }

    qry = acesso.getQuery(sql);

    byte brasao_bytes[] = null;
    try {
      // Brasão, city and state are taken from the first row only, even when several organs match.
      qry.next();
      brasao_bytes = qry.getBytes(3);
      cidade = qry.getString(4);
      estado = qry.getString(5);
      qry.getStatement().close();

      // The same SQL is run again from the start because the first cursor was already advanced and
      // its statement closed; each row adds one masked id, a dash and the name, ending in a line
      // break.
      qry = acesso.getQuery(sql);
      while (qry.next()){
        strorg += Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2)+"\n";
      }
      qry.getStatement().close();

    } catch (Exception e) {
      System.out.println("Falha ao obter orgao. "+e);
    }

    ImageIcon brasao = new ImageIcon();
    // The image and the logo parameter are only set when brasão bytes were read, so the template
    // gets no logo otherwise.
    if (brasao_bytes !=null)
      brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

    String usuario_data;

    // Footer text is the user name, a dash and today's date.
    usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate(new Date());

    Map parametros = new HashMap();

    parametros.put("municipio", cidade);
    if (brasao_bytes != null)
        parametros.put("logo", brasao.getImage());
    // The organ list parameter is only set under the filter; without it the template receives no
    // orgao value.
    if (!orgao.equals("")){
    parametros.put("orgao", strorg);}
    parametros.put("empresa", Global.getRodape());
    parametros.put("usuario_data", usuario_data);
    parametros.put("estado", estado);
    parametros.put("setor", setor);
    parametros.put("exercicio", String.valueOf(Global.exercicio));

    JasperPrint impressao = null;
    try {
      // The compiled template is loaded from the classpath, and the bean data source feeds each
      // report field from the Tabela getter with the matching property name.
      impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoVI_Geral.jasper"),parametros, ds);
      if (ver_tela) {
        JasperViewer viewer = new JasperViewer(impressao, false);
        viewer.setVisible(true);
      } else {
        // The progress dialog is hidden before printing; in view mode it stays up until dispose
        // below.
        progress.setVisible(false);
        JasperPrintManager.printReport(impressao, false);
      }
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", 0);
      System.out.println("Falha ao gerar relatorio. "+e);
    }
    progress.dispose();
  }

  /**
   * Builds one Tabela per distinct function, subfunction and program combination. The GROUP BY has
   * no aggregates, so it only removes duplicate expenditure rows, and the ORDER BY keeps rows in
   * function, subfunction, program order. Each row then issues nine sum queries, three per level,
   * one for each project digit group.
   */
  public List getRelatorio() {

    List lista = new ArrayList();

    // S is the program's own CONTABIL_FUNCAO row and F is its parent through ID_PARENTE, so a
    // program whose subfunction has no parent row is dropped by the inner join.
    ResultSet qry = acesso.getQuery(
        "SELECT F.ID_FUNCAO, F.NOME AS FUNCAO, S.ID_FUNCAO AS ID_SUBFUNCAO, S.NOME AS SUB_FUNCAO, "
            + "P.ID_PROGRAMA, P.NOME AS PROGRAMA "
            + "FROM CONTABIL_FICHA_DESPESA FH "
            + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO "
            + "INNER JOIN CONTABIL_PROGRAMA P ON P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_EXERCICIO = FH.ID_EXERCICIO "
            + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO "
            + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "
            + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd
            + " GROUP BY F.ID_FUNCAO, F.NOME, S.ID_FUNCAO, S.NOME, P.ID_PROGRAMA, P.NOME "
            + "ORDER BY F.ID_FUNCAO, S.ID_FUNCAO, P.ID_PROGRAMA ");

    // Each element is read below as an Object array in the column order of the SELECT.
    Vector matriz = acesso.getMatrizPura(qry);

    double  val1 = 0, val2 = 0, val3 = 0, som1 = 0, som2 = 0, som3 = 0, tot1 = 0, tot2 = 0, tot3 = 0;

    // The maximum is size minus one because the zero-based loop index is the progress value; with
    // 5 rows the bar goes from 0 to 4.
    progress.setMaxProgress(matriz.size()-1);

    for (int i = 0; i < matriz.size(); i++) {
      progress.setProgress(i);

      Object itm[] = (Object[]) matriz.get(i);
      
      // All nine sums are reset per row, and each is then assigned from a fresh query, so nothing
      // carries over between rows.
      val1 = 0; val2 = 0; val3 = 0; som1 = 0; som2 = 0; som3 = 0; tot1 = 0; tot2 = 0; tot3 = 0;
      
      // Tabela is an inner class, so each bean is created bound to this report instance.
      Tabela tab = new Tabela();

      tab.setId_funcao(Util.extrairStr(itm[0]));
      tab.setFuncao(Util.extrairStr(itm[1]));
      tab.setId_subfuncao(Util.extrairStr(itm[2]));
      tab.setSubfuncao(Util.extrairStr(itm[3]));
      tab.setId_programa(Util.extrairStr(itm[4]));
      tab.setPrograma(Util.extrairStr(itm[5]));

      // cada nivel agrupa os projetos pelo primeiro digito do codigo
      tot1 = totalFun("0,3,9",itm[0].toString());
      // Function-level totals depend only on itm[0], so the same three values repeat on every row
      // of that function; the digit lists 0,3,9 / 1,5,7 / 2,4,6,8 cover 0 to 9 once each.
      tot2 = totalFun("1,5,7",itm[0].toString());
      tot3 = totalFun("2,4,6,8",itm[0].toString());
      
      tab.setTotal1(Util.extrairDouble(tot1));
      tab.setTotal2(Util.extrairDouble(tot2));
      tab.setTotal3(Util.extrairDouble(tot3));
      // The fourth column is the plain sum of the three groups; with 120, 30 and 50 it holds 200.
      tab.setTotal4(Util.extrairDouble(tot1+tot2+tot3)); 
      
      // Subfunction-level sums depend on itm[0] and itm[2], so they repeat across programs of the
      // same subfunction.
      som1 = totalSub("0,3,9",itm[0].toString(),itm[2].toString());
      som2 = totalSub("1,5,7",itm[0].toString(),itm[2].toString());
      som3 = totalSub("2,4,6,8",itm[0].toString(),itm[2].toString());
      
      tab.setSoma1(Util.extrairDouble(som1));
      tab.setSoma2(Util.extrairDouble(som2));
      tab.setSoma3(Util.extrairDouble(som3));
      tab.setSoma4(Util.extrairDouble(som1+som2+som3)); 
      
      // Program-level values narrow further by itm[4], the program id, passed first to Total.
      val1 = Total(itm[4].toString(),"0,3,9",itm[0].toString(),itm[2].toString());
      val2 = Total(itm[4].toString(),"1,5,7",itm[0].toString(),itm[2].toString());
      val3 = Total(itm[4].toString(),"2,4,6,8",itm[0].toString(),itm[2].toString());

      tab.setValor1(Util.extrairDouble(val1));
      tab.setValor2(Util.extrairDouble(val2));
      tab.setValor3(Util.extrairDouble(val3));
      tab.setValor4(Util.extrairDouble(val1+val2+val3));


      lista.add(tab);

    }
    
    return lista;
  }

  // classe que define o conteudo da tabela
  public class Tabela {

    /**
     * Names of the function, subfunction and program, shown beside their ids.
     */
    private String funcao;
    private String subfuncao;
    private String programa;
    
    /**
     * Ids are kept as strings, as extracted from the query row.
     */
    private String id_funcao;
    private String id_subfuncao;
    private String id_programa;
    
    /**
     * Function-level sums per digit group; total4 equals total1 + total2 + total3.
     */
    private double total1;
    private double total2;
    private double total3;
    private double total4; 
    
    /**
     * Subfunction-level sums per digit group; soma4 is their total.
     */
    private double soma1;
    private double soma2;
    private double soma3;
    private double soma4;
    
    /**
     * Program-level sums per digit group; valor4 is their total.
     */
    private double valor1;
    private double valor2;
    private double valor3;
    private double valor4;
    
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
    
    public double getTotal1() {
        return total1;
    }

    public void setTotal1(double total1) {
        this.total1 = total1;
    }

    public double getTotal2() {
        return total2;
    }

    public void setTotal2(double total2) {
        this.total2 = total2;
    }

    public double getTotal3() {
        return total3;
    }

    public void setTotal3(double total3) {
        this.total3 = total3;
    }

    public double getTotal4() {
        return total4;
    }

    public void setTotal4(double total4) {
        this.total4 = total4;
    }
    
    
  }

  /**
   * Sums VL_ORCADA over expenditure records of one function in the exercise whose project id
   * starts with a digit in nivel, plus the cmd organ filter. nivel goes raw into IN (...), so it
   * must be a comma-separated list such as 0,3,9. A SUM over no rows is SQL NULL, which getDouble
   * reads as 0; a failed query is logged and also yields 0.
   */
  private double totalFun(String nivel,String funcao) {
      double out = 0;
      
      String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH "
                 + "INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO "
                 + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO "
                 + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "
                 + "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO "
                 + "WHERE F.ID_FUNCAO = " + Util.quotarStr(funcao) + " AND FH.ID_EXERCICIO = " + Global.exercicio + " AND SUBSTRING(PR.ID_PROJETO  FROM 1 FOR 1) IN ("+nivel+") "+cmd ;

      ResultSet qry = acesso.getQuery(sql);
      try {
        qry.next();
        out = qry.getDouble(1);
        qry.getStatement().close();
                
      } catch (Exception e) {  System.out.println("Falha ao obter Total. "+e); }
      
      return out;
      
  }

  /**
   * Same sum as totalFun with the added condition on S.ID_FUNCAO, so for one nivel a subfunction's
   * sum can never exceed its function's total.
   */
  private double totalSub(String nivel,String funcao, String subfuncao) {
      double out = 0;
      
      String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH "
                 + "INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO "
                 + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO "
                 + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "
                 + "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO "
                 + "WHERE F.ID_FUNCAO = " + Util.quotarStr(funcao) + " AND S.ID_FUNCAO = " + Util.quotarStr(subfuncao) + " AND FH.ID_EXERCICIO = " + Global.exercicio + " AND SUBSTRING(PR.ID_PROJETO  FROM 1 FOR 1) IN ("+nivel+") "+cmd;

      ResultSet qry = acesso.getQuery(sql);
      try {
        qry.next();
        out = qry.getDouble(1);
        qry.getStatement().close();
                
      } catch (Exception e) {  System.out.println("Falha ao obter Total. "+e); }
      
      return out;
      
  }  
  
  
  /**
   * Narrows the totalSub sum further to one program through FH.ID_PROGRAMA; the program code is
   * the first argument here, unlike the other two helpers.
   */
  private double Total(String codigo, String nivel,String funcao,String subfuncao) {

    double out = 0;
    
      String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH "
                 + "INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO "
                 + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO "
                 + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "
                 + "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO "
                 + "WHERE F.ID_FUNCAO = " + Util.quotarStr(funcao) + " AND S.ID_FUNCAO = " + Util.quotarStr(subfuncao) + " AND FH.ID_PROGRAMA = "+Util.quotarStr(codigo)+" AND FH.ID_EXERCICIO = " + Global.exercicio + " AND SUBSTRING(PR.ID_PROJETO  FROM 1 FOR 1) IN ("+nivel+") "+cmd;

      ResultSet qry = acesso.getQuery(sql);
      try {
        qry.next();
        out = qry.getDouble(1);
        qry.getStatement().close();

      } catch (Exception e) {  System.out.println("Falha ao obter Total. "+e); }

      return out;

  }
}
