/*
 * Builds and shows, or prints, a JasperReports budget report listing each organ, parent unit,
 * function, subfunction and program of the current fiscal year, with budgeted amounts split into
 * three groups by the project code's first digit. The constructor opens a progress dialog, and
 * exibirRelatorio then calls getRelatorio to build the rows, fills the report, and disposes the
 * dialog. getRelatorio calls Total three times per row, and both queries share the organ filter
 * held in cmd.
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

public class RptAnexoVI_Adm
{
  private Acesso acesso;
  private DlgProgresso progress;
  /**
   * SQL fragment appended to every query in this class, either empty or restricting FH.ID_ORGAO to
   * Global.orgao_publico.
   */
  private String cmd = "";
  private String orgao = "";
  private Boolean ver_tela = true;

  /**
   * The progress dialog is created and shown here, before any query runs, because getRelatorio
   * sets its range and exibirRelatorio disposes it.
   */
  public RptAnexoVI_Adm(Acesso acesso,String orgao,Boolean visualizar)
  {
    this.acesso=acesso;
    this.orgao=orgao;
    this.ver_tela=visualizar;

    // The orgao argument only decides whether the filter is applied; the organ list itself always
    // comes from Global.orgao_publico.
    if (!orgao.equals("")) cmd = " AND FH.ID_ORGAO in ("+Global.orgao_publico+")";

    this.progress = new DlgProgresso(null);
    this.progress.getLabel().setText("Preparando relatório...");
    this.progress.setMinProgress(0);
    this.progress.setVisible(true);
    // Forces an immediate repaint so the dialog text appears before the report work starts.
    this.progress.update(this.progress.getGraphics());
  }

  /**
   * Builds the rows, reads the header data from CONTABIL_ORGAO, fills the AnexoVI_Adm template,
   * then shows it in a viewer or sends it to the printer depending on ver_tela.
   */
  public void exibirRelatorio()
  {
    String cidade="";
    String estado="";
    String setor="";

    String sql="";
    String strorg="";

    List lista = getRelatorio();
    JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

    // With the filter active, every listed public organ is read; otherwise only the single organ
    // with the fixed id is read.
    if (!orgao.equals(""))
      sql="SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in ("+Global.orgao_publico+") order by 1";
    else
      sql="SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ Util.quotarStr("020000");

    ResultSet qry = acesso.getQuery(sql);

    byte[] brasao_bytes = null;
    try
    {
      // The first row supplies the coat of arms, city and state. If the query returns no row, the
      // reads fail into the catch, so cidade and estado stay empty and no logo is set.
      qry.next();
      brasao_bytes = qry.getBytes(3);
      cidade=qry.getString(4);
      estado=qry.getString(5);

      qry.getStatement().close();
      // The query is run again from the start to collect one line per organ, each formatted with
      // the ##.##.## mask, into strorg.
      qry = acesso.getQuery(sql);
      while(qry.next()) strorg += Util.mascarar("##.##.##", qry.getString(1)) +" - "+qry.getString(2)+"\n";
      qry.getStatement().close();
    }
    catch (Exception e){System.out.println("Falha ao obter orgao. "+e);}

    ImageIcon brasao = new ImageIcon();
    if(brasao_bytes!=null)
      brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

    String usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate(new Date());

    Map parametros = new HashMap();
    parametros.put("municipio", cidade);
    if(brasao_bytes!=null)
      parametros.put("logo", brasao.getImage());
    // The organ list parameter is only passed when the filter is active.
    if (!orgao.equals("")) parametros.put("orgao", strorg);
    parametros.put("empresa", Global.getRodape());
    parametros.put("usuario_data", usuario_data);
    parametros.put("estado", estado);
    parametros.put("setor", setor);
    parametros.put("exercicio",String.valueOf(Global.exercicio));

    JasperPrint impressao = null;
    try
    {
      impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoVI_Adm.jasper"), parametros, ds);
      if (ver_tela)
      {
        // Passing false means closing the viewer window does not exit the application.
        JasperViewer viewer = new JasperViewer(impressao, false);
        viewer.setVisible(true);
      }
      else
      {
          // Hides the progress dialog before printing; false sends the report without showing a
          // print dialog.
          progress.setVisible(false);
          JasperPrintManager.printReport(impressao, false);
      }
    }
    catch (Exception e)
    {
      JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
      System.out.println("Falha ao gerar relatorio. "+e);
    }
    // Reached on both success and failure, so the dialog never stays open.
    progress.dispose();
  }

  /**
   * Returns one Tabela per distinct organ, unit, function, subfunction and program of
   * Global.exercicio, ordered by those codes. For each row it runs three Total queries and stores
   * their sum in valor4.
   */
  public List getRelatorio()
  {
    List lista = new ArrayList();
    // The unit shown is the parent (E.ID_PARENTE) of the unit on the expense record, and the
    // function is the parent of the program's subfunction. GROUP BY collapses the records to one
    // row per combination.
    ResultSet qry = acesso.getQuery("SELECT O.ID_ORGAO, O.NOME, U.ID_UNIDADE, U.NOME, F.ID_FUNCAO, F.NOME AS FUNCAO, S.ID_FUNCAO AS ID_SUBFUNCAO, S.NOME AS SUB_FUNCAO, P.ID_PROGRAMA, P.NOME AS PROGRAMA FROM CONTABIL_FICHA_DESPESA FH INNER JOIN CONTABIL_UNIDADE E ON E.ID_UNIDADE = FH.ID_UNIDADE AND E.ID_EXERCICIO = FH.ID_EXERCICIO INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_EXERCICIO = E.ID_EXERCICIO INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = U.ID_ORGAO INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE WHERE FH.ID_EXERCICIO = "+Global.exercicio+cmd+" GROUP BY O.ID_ORGAO, O.NOME, U.ID_UNIDADE, U.NOME, F.ID_FUNCAO, F.NOME, S.ID_FUNCAO, S.NOME, P.ID_PROGRAMA, P.NOME ORDER BY O.ID_ORGAO, U.ID_UNIDADE, F.ID_FUNCAO, S.ID_FUNCAO, P.ID_PROGRAMA ");

    Vector matriz = acesso.getMatrizPura(qry);

    // Progress indices run from 0 to size-1. With no rows the maximum is -1 and the loop below
    // never runs.
    progress.setMaxProgress(matriz.size() - 1);

    for(int i=0; i<matriz.size(); i++)
    {
      progress.setProgress(i);
      Object[] itm = (Object[])matriz.get(i);
      double val1 = 0;
      double val2 = 0;
      double val3 = 0;

      Tabela tab = new Tabela();
      tab.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + "-" + Util.extrairStr(itm[1]));
      tab.setUnidade(Util.mascarar("##.##.##", Util.extrairStr(itm[2])) + "-" + Util.extrairStr(itm[3]));
      tab.setId_funcao(Util.extrairStr(itm[4]));
      tab.setFuncao(Util.extrairStr(itm[5]));
      tab.setId_subfuncao(Util.extrairStr(itm[6]));
      tab.setSubfuncao(Util.extrairStr(itm[7]));
      tab.setId_programa(Util.extrairStr(itm[8]));
      tab.setPrograma(Util.extrairStr(itm[9]));
      // The three digit lists 0,3,9 / 1,5,7 / 2,4,6,8 together cover each digit 0 to 9 exactly
      // once. So when every project code starts with a digit, valor4 equals the row's whole
      // budgeted amount.
      val1=Total(itm[2].toString(),itm[8].toString(),"0,3,9",Util.extrairStr(itm[4]),Util.extrairStr(itm[6]));
      val2=Total(itm[2].toString(),itm[8].toString(),"1,5,7",Util.extrairStr(itm[4]),Util.extrairStr(itm[6]));
      val3=Total(itm[2].toString(),itm[8].toString(),"2,4,6,8",Util.extrairStr(itm[4]),Util.extrairStr(itm[6]));
      tab.setValor1(Util.extrairDouble(val1));
      tab.setValor2(Util.extrairDouble(val2));
      tab.setValor3(Util.extrairDouble(val3));
      tab.setValor4(Util.extrairDouble(val1+val2+val3));
      lista.add(tab);
    }

    return lista;
  }

  /**
   * Row bean read by JRBeanCollectionDataSource through its getters, so the property names must
   * match the template's field names.
   */
  public class Tabela
  {
    private String orgao;
    private String unidade;
    private String funcao;
    private String subfuncao;
    private String programa;
    private String id_funcao;
    private String id_subfuncao;
    private String id_programa;
    private double valor1;
    private double valor2;
    private double valor3;
    private double valor4;

    public String getOrgao() {return orgao;}
    public void setOrgao(String orgao) {this.orgao = orgao;}
    public String getUnidade() {return unidade;}
    public void setUnidade(String unidade) {this.unidade = unidade;}
    public String getFuncao() {return funcao;}
    public void setFuncao(String funcao) {this.funcao = funcao;}
    public String getSubfuncao() {return subfuncao;}
    public void setSubfuncao(String subfuncao) {this.subfuncao = subfuncao;}
    public String getPrograma() {return programa;}
    public void setPrograma(String programa) {this.programa = programa;}
    public String getId_funcao() {return id_funcao;}
    public void setId_funcao(String id_funcao) {this.id_funcao = id_funcao;}
    public String getId_subfuncao() {return id_subfuncao;}
    public void setId_subfuncao(String id_subfuncao) {this.id_subfuncao = id_subfuncao;}
    public String getId_programa() {return id_programa;}
    public void setId_programa(String id_programa) {this.id_programa = id_programa;}
    public double getValor1() {return valor1;}
    public void setValor1(double valor1) {this.valor1 = valor1;}
    public double getValor2() {return valor2;}
    public void setValor2(double valor2) {this.valor2 = valor2;}
    public double getValor3() {return valor3;}
    public void setValor3(double valor3) {this.valor3 = valor3;}
    public double getValor4() {return valor4;}
    public void setValor4(double valor4) {this.valor4 = valor4;}
  }

  // Soma o valor orcado da unidade/programa/funcao/subfuncao cujo projeto comeca por um dos digitos em nivel
  private double Total(String unidade,String codigo,String nivel,String funcao,String subfuncao)
  {
    // Returns 0 when no record matches, because SUM yields SQL NULL and getDouble reads NULL as 0.
    // It also returns 0 when the query fails.
    double out = 0;
    // Unit and program are quoted, while function, subfunction and nivel are inserted as written,
    // so nivel must be a comma-separated list usable inside IN. The project join also matches
    // exercise and organ, and cmd applies the same organ filter as the row query.
    String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH INNER JOIN CONTABIL_UNIDADE E ON E.ID_UNIDADE = FH.ID_UNIDADE AND E.ID_EXERCICIO = FH.ID_EXERCICIO INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_EXERCICIO = E.ID_EXERCICIO INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO  AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO WHERE F.ID_FUNCAO = " + funcao + " AND S.ID_FUNCAO = " + subfuncao + " AND P.ID_PROGRAMA = " + Util.quotarStr(codigo) + " AND U.ID_UNIDADE = " + Util.quotarStr(unidade) + " AND FH.ID_EXERCICIO = " + Global.exercicio+" AND SUBSTRING(PR.ID_PROJETO  FROM 1 FOR 1) IN ("+nivel+") "+cmd;
    System.out.println(sql);
    ResultSet qry = acesso.getQuery(sql);
    // The aggregate always yields a single row, so only the first row is read before the statement
    // is closed.
    try{qry.next();out=qry.getDouble(1);qry.getStatement().close();}
    catch (Exception e){System.out.println("Falha ao obter Total. "+e);}
    return out;
  }

}
