/*
 * Builds a budget report of the current exercise year and either shows it in a viewer or prints
 * it. getRelatorio lists each distinct combination of órgão, parent unit and the four upper levels
 * of the expense-code chain, and turns each row into a Tabela bean whose four values come from one
 * Total query per level. exibirRelatorio adds header data from CONTABIL_ORGAO and fills the
 * compiled Jasper template. The constructor opens the progress dialog that getRelatorio advances
 * and exibirRelatorio disposes.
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

public class RptAnexoII_Adm
{
  private Acesso acesso;
  private DlgProgresso progress;
  /**
   * Extra WHERE clause for the listing query in getRelatorio; stays empty unless an órgão filter
   * was requested.
   */
  private String cmd = "";
  /**
   * Used only as a switch: its content never enters the SQL, which takes the ids from
   * Global.orgao_publico instead.
   */
  private String orgao = "";
  /**
   * True opens the report in a viewer; false sends it straight to the printer.
   */
  private Boolean ver_tela = true;

  public RptAnexoII_Adm(Acesso a, String orgao, Boolean visualizar)
  {
    acesso = a;
    ver_tela = visualizar;
    this.orgao = orgao;
    // Any non-empty orgao argument restricts the listing to the ids in Global.orgao_publico.
    if (!orgao.equals("")) cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")"; 
    
    progress = new DlgProgresso(null);
    progress.getLabel().setText("Preparando relatório...");
    // The maximum is set later, in getRelatorio, once the row count is known.
    progress.setMinProgress(0);
    progress.setVisible(true);
    // Paints the dialog at once, so the label shows before the long queries that follow run on
    // this same thread.
    progress.update(progress.getGraphics());
  }

  public void exibirRelatorio() {
    String cidade = "";
    String estado = "";
    // Never assigned anything else, so the template always gets an empty "setor".
    String setor = "";
    String sql = "";
    String strorg = "";
    
    // Rows are built first, so the progress bar covers bean building and not the header queries.
    List lista = getRelatorio();
    JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
    
    // When filtering, the header lists every selected órgão ordered by id; otherwise it reads only
    // the fixed órgão "020000".
    if (!orgao.equals("")) {
      sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO"
          + " FROM CONTABIL_ORGAO"
          + " WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
    } else {
      sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO"
            + " FROM CONTABIL_ORGAO"
            + " WHERE ID_ORGAO = " + Util.quotarStr("020000");
    }

    ResultSet qry = acesso.getQuery(sql);
    byte[] brasao_bytes = null;
    try {
      // City, state and coat of arms come from the first row only, which is the lowest ID_ORGAO
      // when filtering. With no row, the reads below throw, the catch logs it, and the values stay
      // empty and the image null.
      qry.next();

      brasao_bytes = qry.getBytes(3);
      cidade = qry.getString(4);
      estado = qry.getString(5);
      qry.getStatement().close();
      
      // The query is run again because the first statement was closed; each row adds one line, the
      // masked id, " - " and the name.
      qry = acesso.getQuery(sql);
      while (qry.next()){
         strorg = strorg + Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
      }
      qry.getStatement().close();
    } catch (Exception e) {
      System.out.println("Falha ao obter orgao. " + e);
    }
    ImageIcon brasao = new ImageIcon();
    // The image is built only when bytes were read, and the "logo" parameter is likewise left out
    // when there are none.
    if (brasao_bytes != null) {
      brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    }

    String usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate(new Date());

    Map parametros = new HashMap();
    parametros.put("municipio", cidade);
    if (brasao_bytes != null) {
      parametros.put("logo", brasao.getImage());
    }
    
    // The órgão list reaches the template only in filtered mode.
    if ( !orgao.equals("") ) parametros.put("orgao", strorg);
    parametros.put("empresa", Global.getRodape());
    parametros.put("usuario_data", usuario_data);
    parametros.put("estado", estado);
    parametros.put("setor", setor);
    parametros.put("exercicio", String.valueOf(Global.exercicio));
    JasperPrint impressao = null;
    try {
      
      // The template is loaded from the classpath; a missing resource or a fill failure ends in
      // the error dialog below.
      impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoII_Adm.jasper"), parametros, ds);
      if (ver_tela) {
        JasperViewer viewer = new JasperViewer(impressao, false);
        viewer.setVisible(true);
      } else {
        // The progress dialog is hidden before printing, and the false argument prints without
        // showing a print dialog.
        progress.setVisible(false);
        JasperPrintManager.printReport(impressao, false);
      }

    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
      System.out.println("Falha ao gerar relatorio. " + e);
    }
    // Runs on the success path and after a caught failure alike.
    progress.dispose();
  }

  /**
   * Each fiche is joined to its expense record D, and the parent links are then walked four times
   * up to elemento E, modalidade M, natureza G and categoria C. The unit EX is mapped to its
   * parent unit U in the same year. Inner joins drop fiches whose chain is shorter. GROUP BY
   * leaves one row per combination, and ORDER BY gives the hierarchy order the template groups on.
   */
  public List getRelatorio() {
    List lista = new ArrayList();
    
    ResultSet qry = acesso.getQuery("SELECT"
                                     + " O.ID_ORGAO,"
                                     + " O.NOME AS ORGAO,"
                                     + " U.ID_UNIDADE AS ID_UNIDADE,"
                                     + " U.NOME AS UNIDADE,"
                                     + " C.ID_DESPESA AS ID_CATEGORIA,"
                                     + " C.NOME AS CATEGORIA,"
                                     + " G.ID_DESPESA AS ID_NATUREZA,"
                                     + " G.NOME AS NATUREZA,"
                                     + " M.ID_DESPESA AS ID_MODALIDADE,"
                                     + " M.NOME AS MODALIDADE,"
                                     + " E.ID_DESPESA AS ID_ELEMENTO,"
                                     + " E.NOME AS ELEMENTO"
                                     + " FROM CONTABIL_FICHA_DESPESA FH"
                                     + " INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA"
                                     + " INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE"
                                     + " INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE"
                                     + " INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE"
                                     + " INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE"
                                     + " INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO"
                                     + " INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO"
                                     + " INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO"
                                     + " WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd
                                     + " GROUP BY O.ID_ORGAO, O.NOME, U.NOME, U.ID_UNIDADE, C.ID_DESPESA, C.NOME, G.ID_DESPESA, G.NOME, M.ID_DESPESA, M.NOME, E.ID_DESPESA, E.NOME"
                                     + " ORDER BY O.ID_ORGAO, U.ID_UNIDADE, C.ID_DESPESA, G.ID_DESPESA, M.ID_DESPESA, E.ID_DESPESA");

    Vector matriz = acesso.getMatrizPura(qry);
    
    // The maximum is size minus one, so the last index reaches it exactly; with no rows it becomes
    // -1.
    progress.setMaxProgress(matriz.size() - 1);

    for (int i=0; i < matriz.size(); i++) {
        progress.setProgress(i);
        
        Object[] itm = (Object[]) matriz.get(i);
        Tabela tab = new Tabela();
        // Órgão and unit labels are the masked id, "-" and the name; the expense ids are masked
        // with the Despesa mask.
        tab.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + "-" + Util.extrairStr(itm[1]));
        tab.setUnidade(Util.mascarar("##.##.##", Util.extrairStr(itm[2])) + "-" + Util.extrairStr(itm[3]));
        tab.setId_categoria(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[4])));
        tab.setCategoria(Util.extrairStr(itm[5]));
        tab.setId_natureza(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[6])));
        tab.setNatureza(Util.extrairStr(itm[7]));
        tab.setId_modalidade(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[8])));
        tab.setModalidade(Util.extrairStr(itm[9]));
        tab.setId_elemento(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[10])));
        tab.setElemento(Util.extrairStr(itm[11]));
        // Total receives the raw unmasked ids, and levels 0 to 3 select C, G, M and E. A unit with
        // three elemento rows under one categoria repeats the same categoria total on all three
        // rows. Each row costs four extra queries.
        tab.setValor1(Util.extrairDouble(Total(itm[2].toString(), itm[4].toString(), 0)));
        tab.setValor2(Util.extrairDouble(Total(itm[2].toString(), itm[6].toString(), 1)));
        tab.setValor3(Util.extrairDouble(Total(itm[2].toString(), itm[8].toString(), 2)));
        tab.setValor4(Util.extrairDouble(Total(itm[2].toString(), itm[10].toString(), 3)));
        lista.add(tab);
      }
    return lista;
  }

  /**
   * The Jasper data source reads these beans through their getters, so renaming a getter changes
   * the field name the template must declare.
   */
  public class Tabela {

    private String orgao;
    private String unidade;
    private String categoria;
    private String natureza;
    private String modalidade;
    private String id_categoria;
    private String id_natureza;
    private String id_modalidade;
    private String id_elemento;
    private String elemento;
    /**
     * Budgeted totals for the row's unit at the categoria, natureza, modalidade and elemento
     * levels, in that order.
     */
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

    public double getValor4() {
      return valor4;
    }

    public void setValor4(double valor4) {
      this.valor4 = valor4;
    }

    public String getId_elemento() {
      return id_elemento;
    }

    public void setId_elemento(String id_elemento) {
      this.id_elemento = id_elemento;
    }

    public String getElemento() {
      return elemento;
    }

    public void setElemento(String elemento) {
      this.elemento = elemento;
    }
  }

  /**
   * Sums FH.VL_ORCADA for the exercise year, for one unit and one expense code at the level chosen
   * by nivel. A nivel outside 0 to 3 adds no code or unit filter, so the sum covers the whole year
   * within the órgão filter.
   */
  private double Total(String unidade, String codigo, int nivel) {

    double out = 0;
    String where_sql = "";
    
    // Repeats the constructor's órgão filter, so the totals cover the same órgãos as the listed
    // rows.
    if (!orgao.equals("")) {
      where_sql = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
    }
        
    if (nivel == 0) {
      where_sql += " AND C.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  U.ID_UNIDADE = " + Util.quotarStr(unidade);
    }
    if (nivel == 1) {
      where_sql += " AND G.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  U.ID_UNIDADE = " + Util.quotarStr(unidade);
    }
    if (nivel == 2) {
      where_sql += " AND M.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  U.ID_UNIDADE = " + Util.quotarStr(unidade);
    }
    if (nivel == 3) {
      where_sql += " AND E.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  U.ID_UNIDADE = " + Util.quotarStr(unidade);
    }

    // Uses the same join chain as the listing query, so only fiches with a full five-level chain
    // and a parent unit are counted.
    String sql_ = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH "
            + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "
            + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE "
            + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE "
            + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE "
            + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE "
            + "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO "
            + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO "
            + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + where_sql;

    ResultSet qry = acesso.getQuery(sql_);

    try {
      
      // SUM over no matching rows yields SQL NULL, which getDouble returns as 0. Any exception is
      // logged and also leaves 0.
      qry.next();
      out = qry.getDouble(1);
      qry.getStatement().close();
    
    } catch (Exception e) {
      System.out.println("Falha ao obter Total. " + e);
    }
    return out;
  }
}
