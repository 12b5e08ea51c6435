/*
 * Builds and shows a report of budgeted expense totals per organ for the current exercise. The
 * constructor opens a progress dialog at once, and exibirRelatorio must then be called to fill the
 * report and close that dialog. exibirRelatorio first reads the header data (coat of arms, city,
 * state) of the organ in Global.Orgao.id. It then fills the compiled Dotacao_Orgao.jasper straight
 * from a grouped SQL result set and opens it in a viewer.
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
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptDotacao_Orgao {


   private Acesso acesso;
   private DlgProgresso progress;


   public RptDotacao_Orgao(Acesso acesso) {
      this.acesso = acesso;
      this.progress = new DlgProgresso(null);
      this.progress.getLabel().setText("Preparando relatório...");
      this.progress.setMinProgress(0);
      this.progress.setVisible(true);
      // Forces an immediate repaint so the dialog's contents are drawn before the report work
      // starts.
      progress.update(progress.getGraphics());
   }


   public void exibirRelatorio() {
      String cidade = null;
      String secretaria = null;
      String setor = null;
      String estado = null;

      String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+Util.quotarStr(Global.Orgao.id);
      ResultSet qry = acesso.getQuery(sql);
      byte[] brasao_bytes = null;
      try {
         // The return of next() is not checked: if no organ row matches, the first getter throws,
         // the message is printed, and cidade, estado and brasao_bytes stay null, so the report
         // gets no logo.
         qry.next();
         cidade = qry.getString(3);
         estado = qry.getString(4);
         brasao_bytes = qry.getBytes(2);
         qry.getStatement().close();
      }
      catch (Exception e) {
         System.out.println("Falha ao obter orgao. "+ e);
      }

      ImageIcon brasao = new ImageIcon();
      if (brasao_bytes != null) brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

      String usuario_data = Global.Usuario.nome+" - ";
      usuario_data += Util.parseSqlToBrDate(new Date());

      Map parametros = new HashMap();
      parametros.put("municipio", cidade);
      
      if (brasao_bytes != null) parametros.put("logo", brasao.getImage());
      
      parametros.put("empresa", Global.getRodape());
      parametros.put("usuario_data", usuario_data);
      // secretaria and setor are never assigned in this method, so both parameters reach the
      // report as null.
      parametros.put("secretaria", secretaria);
      parametros.put("setor", setor);
      parametros.put("estado", estado);
      
      parametros.put("exercicio", String.valueOf(Global.exercicio));


      JasperPrint impressao = null;
      try {

         // Sums VL_ORCADA per organ over all expense records of the exercise; the join adds the
         // organ name to each group.
         sql  = "SELECT FH.ID_ORGAO AS CODIGO, O.NOME AS ORGAO, SUM(FH.VL_ORCADA) AS TOTAL "+
                     "FROM CONTABIL_FICHA_DESPESA FH "+
                     "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO "+
                     "WHERE FH.ID_EXERCICIO = "+Global.exercicio+
                     "GROUP BY FH.ID_ORGAO, O.NOME";

         qry = acesso.getQuery(sql);
         JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);
         impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/Dotacao_Orgao.jasper"), parametros, jrRS);

         JasperViewer viewer = new JasperViewer(impressao, false);
         viewer.setVisible(true);
         // Closed only after fillReport has consumed the rows.
         qry.getStatement().close();
      }
      catch (Exception e) {
         JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
         System.out.println("Falha ao gerar relatorio. "+e);
      }

      this.progress.dispose();

   }

}
