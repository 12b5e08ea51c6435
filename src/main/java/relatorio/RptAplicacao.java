/*
 * Builds the Aplicacao report for the current exercise from ORCAMENTO_APLICACAO rows joined to
 * their organ names, with header data taken from the organ in Global.Orgao. The constructor picks
 * the organ filter and opens the progress dialog. exibirRelatorio then fills the compiled template
 * straight from a JDBC result set and shows or prints it.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptAplicacao {

  private Acesso acesso;
  private DlgProgresso progress;
  /**
   * Empty unless tipo is S; then only rows of the organ in Global.Orgao are listed.
   */
  private String cmd = "";    
  private Boolean ver_tela = true;

  public RptAplicacao(Acesso acessoBanco, String tipo, Boolean visualizar) {
    acesso = acessoBanco;
    ver_tela = visualizar;
    
    // Calling equals on the literal keeps a null tipo from throwing; any other value leaves all
    // organs in the list.
    if ("S".equals(tipo)){
     cmd += " AND A.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
    }
    
    progress = new DlgProgresso(null);
    progress.getLabel().setText("Preparando relatório...");
    progress.setMinProgress(0);
    progress.setVisible(true);
    progress.update(progress.getGraphics());
  }

  public void exibirRelatorio() {

    String cidade = "";
    String secretaria = "";
    String setor = "";
    String estado = "";
    String sql = "";

    ResultSet qry;
    JRResultSetDataSource jrRS;

    sql = 	"SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO " +
    				"WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);

    qry = acesso.getQuery(sql);

    byte brasao_bytes[] = null;
    try {
      // Header fields come from the single organ row; on failure they stay empty and the report
      // still runs.
      qry.next();
      cidade = qry.getString(3);
      estado = qry.getString(4);
      brasao_bytes = qry.getBytes(2);
      qry.getStatement().close();
    } catch (Exception e) {
      System.out.println("Falha ao obter orgao. "+e);
    }

    ImageIcon brasao = new ImageIcon();
    if (brasao_bytes !=null)
      brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

    String usuario_data;

    usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate(new Date());

    Map parametros = new HashMap();

    parametros.put("municipio", cidade);
    parametros.put("estado", estado);
    if (brasao_bytes != null)
        parametros.put("logo", brasao.getImage());
    parametros.put("empresa", Global.getRodape());
    parametros.put("usuario_data", usuario_data);        
    // secretaria and setor are never assigned, so they reach the template as empty strings.
    parametros.put("secretaria", secretaria);
    parametros.put("setor", setor);
    parametros.put("exercicio", String.valueOf(Global.exercicio));

    JasperPrint impressao = null;
    try {
      sql = "SELECT O.NOME AS ORGAO, A.RECEITA, A.VAL_RECURSO, A.PERCENTUAL, "
          + "A.VAL_VINCULADO, A.DESTINO, A.VAL_PREVISTO "
          + "FROM ORCAMENTO_APLICACAO A "
          + "INNER JOIN CONTABIL_ORGAO O ON A.ID_ORGAO = O.ID_ORGAO "
          + "WHERE A.ID_EXERCICIO = " + Global.exercicio + cmd
          + " ORDER BY A.ID_APLICACAO";
      qry = acesso.getQuery(sql);
      // JRResultSetDataSource reads report fields by column name or alias, so the names in the
      // SELECT must match the template's fields.
      jrRS = new JRResultSetDataSource(qry);
      impressao = JasperFillManager.fillReport(
        getClass().getResourceAsStream("/rpt/Aplicacao.jasper"),
          parametros, jrRS);
      if (ver_tela){
        JasperViewer viewer = new JasperViewer(impressao, false);
        viewer.setVisible(true);
      }else{
        progress.setVisible(false);
        JasperPrintManager.printReport(impressao, false);
      }
      
      // The statement is closed only after fill and output, since the data source reads from the
      // open cursor while filling.
      qry.getStatement().close();
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", 0);
      System.out.println("Falha ao gerar relatorio. "+e);
    }
    
    progress.dispose();
  }
  
}
