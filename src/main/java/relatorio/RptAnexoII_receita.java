/*
 * Builds a revenue report from the budgeted amounts of the current exercise, then opens it in a
 * viewer or sends it to the printer. The constructor stores the options, derives the optional
 * organ filter and opens a progress dialog. exibirRelatorio must be called next. It runs getDados,
 * which reads amounts summed per six-level revenue branch and turns them into Receita beans that
 * carry running subtotals. It then reads the organ header data and fills the compiled Jasper
 * template with the beans and parameters. All these steps share the progress dialog, which is
 * disposed at the end.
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

public class RptAnexoII_receita
{

  private Acesso acesso;
  private DlgProgresso progress;
  private String orgao;
  /**
   * When true, the filled report opens in a viewer window; when false, it goes straight to the
   * printer without a print dialog.
   */
  private Boolean ver_tela = true;
  /**
   * SQL fragment appended to the WHERE clause in getDados. It stays empty unless an organ was
   * passed, and then limits the ficha rows to the organs listed in Global.orgao_publico.
   */
  private String cmd = "";

  public RptAnexoII_receita( Acesso acesso, String orgao, Boolean ver_tela )
  {
    this.acesso = acesso;
    this.orgao = orgao;
    this.ver_tela = ver_tela;

    // Only the emptiness of orgao is tested; its content never reaches the SQL.
    if( !orgao.equals( "" ) )
      this.cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";

    // The dialog is shown and painted at once, so it is already on screen while getDados reports
    // progress on it.
    progress = new DlgProgresso( null );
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

    // With an organ filter, the header covers every public organ in code order; without one, it
    // reads only the single organ with the fixed code shown.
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
      // Only the first row supplies the coat-of-arms bytes, city and state. If no row comes back,
      // these reads throw and the catch leaves city, state and the organ list empty.
      brasao_bytes = qry.getBytes( 3 );
      cidade = qry.getString( 4 );
      estado = qry.getString( 5 );
      qry.getStatement().close();

      // The same query runs again so the loop starts from the first row and lists every organ.
      // Each becomes one line: the masked code, a dash and the name.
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

    // Without stored bytes, no logo parameter is put at all, so the report sees it as null.
    if( brasao_bytes != null )
      brasao.setImage( Toolkit.getDefaultToolkit().createImage( brasao_bytes ) );

    //mostra nome usuario e data atual
    String usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate( new Date() );

    //passa parametros/variaveis para o jasper
    Map parametros = new HashMap();
    parametros.put( "municipio", cidade );

    if( brasao_bytes != null )
      parametros.put( "logo", brasao.getImage() );

    // The organ list is passed only in the filtered case, while setor is always an empty string.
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
      // The compiled template is loaded from the classpath. Any failure to load, fill, show or
      // print lands in the catch, which shows an error box and logs the cause.
      impressao = JasperFillManager.fillReport( this.getClass().getResourceAsStream( "/rpt/Anexo2_receita.jasper" ), parametros, ds );

      if( ver_tela )
      {
        JasperViewer viewer = new JasperViewer( impressao, false );
        viewer.setVisible( true );
      }
      else
      {
        // The dialog is hidden only on the print path; on both paths it is disposed after the try,
        // even when generation failed.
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
   * Returns one Receita per subalínea branch in ascending order, with val1 to val6 holding running
   * subtotals for the six levels. Rows arrive in descending label order and each is inserted at
   * the front, so the first row of every group ends up with that group's full total. Example:
   * subalíneas B = 30 and A = 20 under one alínea are read as B, then A; val5 goes 30, then 50.
   * After the reversal, A shows 50 and B shows 30.
   */
  public List getDados()
  {
    List dados = new ArrayList();
    // Joins down from each level-0 category through levels 1 to 5 to level-6 accounts that hold
    // the ficha rows, and sums VL_ORCADA for the current exercise. Level 6 is not grouped, so its
    // amounts merge into their level-5 parent. Each label is the account code, a dash and the
    // name.
    String sql = "SELECT C.ID_RECEITA || ' - ' || C.NOME AS CATEGORIA,\n"
            + "SC.ID_RECEITA || ' - ' || SC.NOME AS SUBCATEGORIA,\n"
            + "F.ID_RECEITA || ' - ' || F.NOME AS FONTE,\n"
            + "R.ID_RECEITA || ' - ' || R.NOME AS RUBRICA,\n"
            + "A.ID_RECEITA || ' - ' || A.NOME AS ALINEA,\n"
            + "SA.ID_RECEITA || ' - ' || SA.NOME AS SUBALINEA,\n"
            + "SUM(FH.VL_ORCADA) AS VALOR\n"
            + "FROM CONTABIL_RECEITA C\n"
            + "INNER JOIN CONTABIL_RECEITA SC ON SC.ID_PARENTE = C.ID_REGRECEITA AND SC.NIVEL = 1\n"
            + "INNER JOIN CONTABIL_RECEITA F ON F.ID_PARENTE = SC.ID_REGRECEITA AND F.NIVEL = 2\n"
            + "INNER JOIN CONTABIL_RECEITA R ON R.ID_PARENTE = F.ID_REGRECEITA AND R.NIVEL = 3\n"
            + "INNER JOIN CONTABIL_RECEITA A ON A.ID_PARENTE = R.ID_REGRECEITA AND A.NIVEL = 4\n"
            + "INNER JOIN CONTABIL_RECEITA SA ON SA.ID_PARENTE = A.ID_REGRECEITA AND SA.NIVEL = 5\n"
            + "INNER JOIN CONTABIL_RECEITA D ON D.ID_PARENTE = SA.ID_REGRECEITA AND D.NIVEL = 6\n"
            + "INNER JOIN CONTABIL_FICHA_RECEITA FH ON FH.ID_REGRECEITA = D.ID_REGRECEITA\n"
            + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + " AND C.NIVEL = 0 " + this.cmd + "\n"
            + "GROUP BY C.ID_RECEITA, C.NOME," + "\n"
            + "SC.ID_RECEITA, SC.NOME, " + "\n"
            + "F.ID_RECEITA, F.NOME," + "\n"
            + "R.ID_RECEITA, R.NOME," + "\n"
            + "A.ID_RECEITA, A.NOME," + "\n"
            + "SA.ID_RECEITA, SA.NOME" + "\n"
            + "ORDER BY 1 DESC, 2 DESC, 3 DESC, 4 DESC, 5 DESC, 6 DESC";

    Vector matriz = acesso.getMatrizPura( sql );

    // The maximum is the last row index, so an empty result sets it to -1 and the loop never runs.
    progress.setMaxProgress( matriz.size() - 1 );

    // val holds the running sum for each of the six levels and anteriores the label last seen at
    // that level; both persist across rows.
    double[] val = new double[6];
    String[] anteriores = new String[6];

    for( int i = 0; i < matriz.size(); i++ )
    {
      progress.setProgress( i );

      Receita row = new Receita();
      Object item[] = ( Object[] ) matriz.get( i );

      // A level's sum restarts when its own label differs from the previous row's label at that
      // level; otherwise it keeps adding item[6], the row's summed amount. The first row always
      // restarts because anteriores starts as nulls.
      if( !item[0].toString().equals( anteriores[0] ) )
      {
        val[0] = Util.extrairDouble( item[6] );
        anteriores[0] = item[0].toString();
      }
      else
      {
        val[0] += Util.extrairDouble( item[6] );
      }

      if( !item[1].toString().equals( anteriores[1] ) )
      {
        val[1] = Util.extrairDouble( item[6] );
        anteriores[1] = item[1].toString();
      }
      else
      {
        val[1] += Util.extrairDouble( item[6] );
      }

      if( !item[2].toString().equals( anteriores[2] ) )
      {
        val[2] = Util.extrairDouble( item[6] );
        anteriores[2] = item[2].toString();
      }
      else
      {
        val[2] += Util.extrairDouble( item[6] );
      }

      if( !item[3].toString().equals( anteriores[3] ) )
      {
        val[3] = Util.extrairDouble( item[6] );
        anteriores[3] = item[3].toString();
      }
      else
      {
        val[3] += Util.extrairDouble( item[6] );
      }

      if( !item[4].toString().equals( anteriores[4] ) )
      {
        val[4] = Util.extrairDouble( item[6] );
        anteriores[4] = item[4].toString();
      }
      else
      {
        val[4] += Util.extrairDouble( item[6] );
      }

      if( !item[5].toString().equals( anteriores[5] ) )
      {
        val[5] = Util.extrairDouble( item[6] );
        anteriores[5] = item[5].toString();
      }
      else
      {
        val[5] += Util.extrairDouble( item[6] );
      }

      row.setCategoria( item[0].toString() );
      row.setSubcategoria( item[1].toString() );
      row.setFonte( item[2].toString() );
      row.setRubrica( item[3].toString() );
      row.setAlinea( item[4].toString() );
      row.setSubalinea( item[5].toString() );

      // Each bean gets a snapshot of the sums as they stand after this row, not the final totals.
      row.setVal1( val[0] );
      row.setVal2( val[1] );
      row.setVal3( val[2] );
      row.setVal4( val[3] );
      row.setVal5( val[4] );
      row.setVal6( val[5] );

      // Prepending turns the descending query order into ascending order for the report.
      dados.add( 0, row );
    }

    return dados;
  }

  /**
   * Bean read through JRBeanCollectionDataSource, which resolves report fields to these getters by
   * property name: six labels plus val1 to val6.
   */
  public class Receita
  {

    private String categoria;
    private String subcategoria;
    private String fonte;
    private String rubrica;
    private String alinea;
    private String subalinea;
    /**
     * Indexes 0 to 5 hold the subtotals from category down to subalínea and are exposed as val1 to
     * val6.
     */
    private double val[] = new double[6];

    public Receita()
    {
    }

    public void setVal1( double val )
    {
      this.val[0] = val;
    }

    public double getVal1()
    {
      return val[0];
    }

    public void setVal2( double val )
    {
      this.val[1] = val;
    }

    public double getVal2()
    {
      return this.val[1];
    }

    public void setVal3( double val )
    {
      this.val[2] = val;
    }

    public double getVal3()
    {
      return this.val[2];
    }

    public void setVal4( double val )
    {
      this.val[3] = val;
    }

    public double getVal4()
    {
      return this.val[3];
    }

    public void setVal5( double val )
    {
      this.val[4] = val;
    }

    public double getVal5()
    {
      return this.val[4];
    }

    public void setVal6( double val )
    {
      this.val[5] = val;
    }

    public double getVal6()
    {
      return this.val[5];
    }

    public String getCategoria()
    {
      return categoria;
    }

    public void setCategoria( String categoria )
    {
      this.categoria = categoria;
    }

    public String getSubcategoria()
    {
      return subcategoria;
    }

    public void setSubcategoria( String subcategoria )
    {
      this.subcategoria = subcategoria;
    }

    public String getFonte()
    {
      return fonte;
    }

    public void setFonte( String fonte )
    {
      this.fonte = fonte;
    }

    public String getRubrica()
    {
      return rubrica;
    }

    public void setRubrica( String rubrica )
    {
      this.rubrica = rubrica;
    }

    public String getAlinea()
    {
      return alinea;
    }

    public void setAlinea( String alinea )
    {
      this.alinea = alinea;
    }

    public String getSubalinea()
    {
      return subalinea;
    }

    public void setSubalinea( String subalinea )
    {
      this.subalinea = subalinea;
    }
  }
}
