/*
 * Builds a revenue report with seven labelled levels, then shows it in a viewer or prints it. The
 * accounts are read for exercise 2018, or for the current exercise from 2019 on. The constructor
 * stores the options, derives the optional organ filter and opens a progress dialog owned by the
 * given Dialog. exibirRelatorio must be called next. It runs getDados for Receita beans with
 * running subtotals, reads the organ header data, fills the compiled template and hands it to the
 * viewer or printer. The shared progress dialog is disposed at the end.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Dialog;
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

public class RptAnexoII_receita_2018
{

  private Acesso acesso;
  private DlgProgresso progress;
  private String orgao;
  /**
   * Chooses between an on-screen viewer (true) and direct printing without a print dialog (false).
   */
  private Boolean ver_tela = true;
  /**
   * Extra WHERE condition for getDados. It is set only when orgao is non-empty and then keeps
   * ficha rows whose organ is in Global.orgao_publico.
   */
  private String cmd = "";

  /**
   * The progress dialog gets dlg as its owner and is visible before the constructor returns, so
   * getDados can update it.
   */
  public RptAnexoII_receita_2018( Acesso acesso, String orgao, Boolean ver_tela, Dialog dlg )
  {
    this.acesso = acesso;
    this.orgao = orgao;
    this.ver_tela = ver_tela;

    if( !orgao.equals( "" ) )
      this.cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";

    progress = new DlgProgresso( dlg, 0, 0 );
    progress.getLabel().setText( "Preparando relatório..." );
    progress.setMinProgress( 0 );
    progress.setVisible( true );
    progress.update( progress.getGraphics() );
  }

  public void exibirRelatorio()
  {
    String cidade = "";
    String estado = "";
    String setor = "";
    String sql = "";
    String strorg = "";

    //Obter dados (fonte registros relatório)
    List lista = this.getDados();

    //Obtem fonte de dados
    JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource( lista );

    // A non-empty orgao selects every public organ in code order for the header; otherwise only
    // the organ with the fixed code is read.
    if( !orgao.equals( "" ) )
    {
      sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in "
              + "(" + Global.orgao_publico + ") order by 1";
    }
    else
    {
      sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "
              + Util.quotarStr( "020000" );
    }

    ResultSet qry = acesso.getQuery( sql );
    byte[] brasao_bytes = null;

    try
    {
      //obter dados para o relatorio
      qry.next();
      // The coat of arms, city and state come from the first row alone. An empty result makes
      // these reads throw, and the catch keeps the empty defaults.
      brasao_bytes = qry.getBytes( 3 );
      cidade = qry.getString( 4 );
      estado = qry.getString( 5 );
      qry.getStatement().close();

      // Re-running the query restarts from the first row so every organ is appended as masked
      // code, dash, name and a line break.
      qry = acesso.getQuery( sql );
      while( qry.next() )
        strorg += Util.mascarar( "##.##.##", qry.getString( 1 ) ) + " - " + qry.getString( 2 ) + "\n";

      qry.getStatement().close();
    }
    catch( Exception e )
    {
      System.out.println( "Falha ao obter orgao. " + e );
    }

    ImageIcon brasao = new ImageIcon();

    if( brasao_bytes != null )
      brasao.setImage( Toolkit.getDefaultToolkit().createImage( brasao_bytes ) );

    //mostra nome usuario e data atual
    String usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate( new Date() );

    //passa parametros/variaveis para o jasper
    Map parametros = new HashMap();
    parametros.put( "municipio", cidade );

    // The logo parameter is omitted when no bytes were read, and the organ list is added only
    // under the filter.
    if( brasao_bytes != null )
      parametros.put( "logo", brasao.getImage() );

    if( !orgao.equals( "" ) )
      parametros.put( "orgao", strorg );

    parametros.put( "empresa", Global.getRodape() );
    parametros.put( "usuario_data", usuario_data );
    parametros.put( "estado", estado );
    parametros.put( "setor", setor );
    parametros.put( "exercicio", String.valueOf( Global.exercicio ) );

    JasperPrint impressao = null;

    try
    {
      // This class fills the 2018 template. Load, fill, view or print errors are all caught below,
      // shown in a message box and logged.
      impressao = JasperFillManager.fillReport( this.getClass().getResourceAsStream( "/rpt/Anexo2_receita_2018.jasper" ), parametros, ds );

      if( ver_tela )
      {
        JasperViewer viewer = new JasperViewer( impressao, false );
        viewer.setVisible( true );
      }
      else
      {
        // Only the print path hides the dialog first; the dispose after the try runs on every
        // path.
        progress.setVisible( false );
        JasperPrintManager.printReport( impressao, false );
      }
    }
    catch( Exception e )
    {
      JOptionPane.showMessageDialog( null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE );
      System.out.println( "Falha ao gerar relatorio. " + e );
    }

    progress.dispose();
  }

  /**
   * Returns one Receita per d1 branch in ascending order, with val1 to val7 holding running
   * subtotals for the seven levels. Rows arrive in descending order and each is inserted at the
   * front, so the first row of a group carries its full total. Example: two tipo rows, Y = 40 and
   * X = 10, under one desdobramento3 are read as Y, then X; val6 goes 40, then 50. After the
   * reversal, X shows 50 and Y shows 40.
   */
  public List getDados()
  {
    
    List dados = new ArrayList();
    // Climbs seven parent links from each ficha row's account d up to d7, which must be a level-0
    // root. Only accounts exactly seven levels below a root are counted. Amounts are summed per d1
    // branch, and d itself is not grouped. The exercise is checked only on d6: the current
    // exercise from 2019 on, otherwise 2018, so exercise 2017 reads the 2018 accounts. Each label
    // is code, dash and name.
    String sql =   "select d7.ID_RECEITA || ' - ' || d7.NOME AS CLASSIFICACAO,\n" +
                "d6.ID_RECEITA || ' - ' || d6.NOME AS ORIGEM,\n"
                + "d5.ID_RECEITA || ' - ' || d5.NOME AS ESPECIE,\n"
                + "d4.ID_RECEITA || ' - ' || d4.NOME AS DESDOBRAMENTO1,\n"
                + "d3.ID_RECEITA || ' - ' || d3.NOME AS DESDOBRAMENTO2,\n"
                + "d2.ID_RECEITA || ' - ' || d2.NOME AS DESDOBRAMENTO3,\n"
                + "d1.ID_RECEITA || ' - ' || d1.NOME AS TIPO,\n"
                
                + "SUM(FH.VL_ORCADA) AS VALOR\n"
                + "from contabil_ficha_receita fh\n"
             + "inner join contabil_receita d on d.id_regreceita = fh.id_regreceita\n"
             + "inner join contabil_receita d1 on d1.id_regreceita = d.id_parente\n"
             + "inner join contabil_receita d2 on d2.id_regreceita = d1.id_parente\n"
             + "inner join contabil_receita d3 on d3.id_regreceita = d2.id_parente\n"
             + "inner join contabil_receita d4 on d4.id_regreceita = d3.id_parente\n"
             + "inner join contabil_receita d5 on d5.id_regreceita = d4.id_parente\n"
             + "inner join contabil_receita d6 on d6.id_regreceita = d5.id_parente\n"
             + "inner join contabil_receita d7 on d7.id_regreceita = d6.id_parente\n"
             + "WHERE D6.ID_EXERCICIO =  " + (Global.exercicio >= 2019 ? Global.exercicio : "2018") + "AND d7.NIVEL = 0\n"
             + cmd
             
             
             + "group by      d7.ID_RECEITA ,d7.NOME, \n" +
             "d6.ID_RECEITA ,d6.NOME, \n" +
             "d5.ID_RECEITA ,d5.NOME, \n" +
             "d4.ID_RECEITA ,d4.NOME, \n" +
             "d3.ID_RECEITA ,d3.NOME, \n" +
             "d2.ID_RECEITA ,d2.NOME, \n" +
             "d1.ID_RECEITA ,d1.NOME \n" + 
             
             "ORDER BY 1 DESC, 2 DESC, 3 DESC, 4 DESC, 5 DESC, 6 DESC, 7 DESC";

    Vector matriz = acesso.getMatrizPura( sql );

    // The last row index is the maximum, so no rows give -1 and the loop body never runs.
    progress.setMaxProgress( matriz.size() - 1 );

    // Seven running sums and seven last-seen labels, one per level from classificação down to
    // tipo, kept across rows.
    double[] val = new double[7];
    String[] anteriores = new String[7];

    for( int i = 0; i < matriz.size(); i++ )
    {
      progress.setProgress( i );

      Receita row = new Receita();
      Object item[] = ( Object[] ) matriz.get( i );

      // A level restarts its sum when its label changes from the previous row and otherwise adds
      // item[7], the row's VALOR column. The initial nulls force a restart on the first row.
      if( !item[0].toString().equals( anteriores[0] ) )
      {
        val[0] = Util.extrairDouble( item[7] );
        anteriores[0] = item[0].toString();
      }
      else
      {
        val[0] += Util.extrairDouble( item[7] );
      }

      if( !item[1].toString().equals( anteriores[1] ) )
      {
        val[1] = Util.extrairDouble( item[7] );
        anteriores[1] = item[1].toString();
      }
      else
      {
        val[1] += Util.extrairDouble( item[7] );
      }

      if( !item[2].toString().equals( anteriores[2] ) )
      {
        val[2] = Util.extrairDouble( item[7] );
        anteriores[2] = item[2].toString();
      }
      else
      {
        val[2] += Util.extrairDouble( item[7] );
      }

      if( !item[3].toString().equals( anteriores[3] ) )
      {
        val[3] = Util.extrairDouble( item[7] );
        anteriores[3] = item[3].toString();
      }
      else
      {
        val[3] += Util.extrairDouble( item[7] );
      }

      if( !item[4].toString().equals( anteriores[4] ) )
      {
        val[4] = Util.extrairDouble( item[7] );
        anteriores[4] = item[4].toString();
      }
      else
      {
        val[4] += Util.extrairDouble( item[7] );
      }

      if( !item[5].toString().equals( anteriores[5] ) )
      {
        val[5] = Util.extrairDouble( item[7] );
        anteriores[5] = item[5].toString();
      }
      else
      {
        val[5] += Util.extrairDouble( item[7] );
      }
      
      // The seventh level, tipo, changes on nearly every row, so val7 mostly holds that row's own
      // amount.
      if( !item[6].toString().equals( anteriores[6] ) )
      {
        val[6] = Util.extrairDouble( item[7] );
        anteriores[6] = item[6].toString();
      }
      else
      {
        val[6] += Util.extrairDouble( item[7] );
      }

      row.setClassificacao( item[0].toString() );
      row.setOrigem( item[1].toString() );
      row.setEspecie( item[2].toString() );
      row.setDesdobramento1(item[3].toString());
      row.setDesdobramento2(item[4].toString());
      row.setDesdobramento3(item[5].toString());
            row.setTipo(item[6].toString());

      // Every bean stores the sums after this row, so only the last row read in each group holds
      // its complete total.
      row.setVal1( val[0] );
      row.setVal2( val[1] );
      row.setVal3( val[2] );
      row.setVal4( val[3] );
      row.setVal5( val[4] );
      row.setVal6( val[5] );
      row.setVal7( val[6] );

      // Inserting at index 0 reverses the descending read order into ascending order.
      dados.add( 0, row );
    }

    return dados;
  }

  /**
   * Bean exposed to the template through JRBeanCollectionDataSource. Fields map by property name
   * to seven labels and val1 to val7.
   */
  public class Receita
  {

    private String classificacao;
    private String origem;
    private String especie;
    private String desdobramento1;
    private String desdobramento2;
    private String desdobramento3;
    private String tipo;
    
    /**
     * Indexes 0 to 6 hold the subtotals from classificação down to tipo, exposed as val1 to val7.
     */
    private double val[] = new double[7];
    

    public Receita()
    {
    }
    
      public void setVal1(double val){
        this.val[0] = val;
    }
    public double getVal1(){
        return val[0];
    }
        public void setVal2(double val){
        this.val[1] = val;
    }
    public double getVal2(){
        return this.val[1];
    }
        public void setVal3(double val){
        this.val[2] = val;
    }
    public double getVal3(){
        return this.val[2];
    }
        public void setVal4(double val){
        this.val[3] = val;
    }
    public double getVal4(){
        return this.val[3];
    }
        public void setVal5(double val){
        this.val[4] = val;
    }
    public double getVal5(){
        return this.val[4];
    }
        public void setVal6(double val){
        this.val[5] = val;
    }
    public double getVal6(){
        return this.val[5];
    }
    
            public void setVal7(double val){
        this.val[6] = val;
    }
    public double getVal7(){
        return this.val[6];
    }

    public String getClassificacao()
    {
        return classificacao;
    }

    public void setClassificacao(String classificacao)
    {
        this.classificacao = classificacao;
    }

    public String getOrigem()
    {
        return origem;
    }

    public void setOrigem(String origem)
    {
        this.origem = origem;
    }

    public String getEspecie()
    {
        return especie;
    }

    public void setEspecie(String especie)
    {
        this.especie = especie;
    }

    public String getDesdobramento1()
    {
        return desdobramento1;
    }

    public void setDesdobramento1(String desdobramento1)
    {
        this.desdobramento1 = desdobramento1;
    }

    public String getDesdobramento2()
    {
        return desdobramento2;
    }

    public void setDesdobramento2(String desdobramento2)
    {
        this.desdobramento2 = desdobramento2;
    }

    public String getDesdobramento3()
    {
        return desdobramento3;
    }

    public void setDesdobramento3(String desdobramento3)
    {
        this.desdobramento3 = desdobramento3;
    }

    public String getTipo()
    {
        return tipo;
    }

    public void setTipo(String tipo)
    {
        this.tipo = tipo;
    }

  }

}
