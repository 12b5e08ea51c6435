/*
 * Lists the budget records of one expense element for the current exercise, one line per record
 * with its unit, project and budgeted value, and shows or prints them through the compiled
 * elementoDespesa.jasper. The constructor stores the filter values, builds the optional organ
 * clause and opens a progress dialog. exibirRelatorio then calls getTotalizador, which runs the
 * query, advances the dialog per row and turns each row into a Relatorio bean. Those beans feed a
 * JRBeanCollectionDataSource, the header data of the organ in Global.Orgao.id fills the
 * parameters, and the dialog is disposed at the end.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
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

public class RptElementoDespesa {


   private Acesso acesso;
   private DlgProgresso progress;
   private String cmd = "";
   private String elemento = "";
   private String id_elemento = "";
   private String orgao = "";
   /**
    * When true the report opens in a viewer; when false it goes straight to the printer.
    */
   private Boolean ver_tela = true;
   

   /**
    * Imprime Relatório Elemento de Despesa. Com orgao não vazio, filtra pelo órgão público atual.
    */
   public RptElementoDespesa(Acesso acesso, String orgao, Boolean visualizar, String id_elemento, String elemento) {
      this.acesso = acesso;
      this.orgao = orgao;
      this.ver_tela = visualizar;
      this.elemento = elemento;
      this.id_elemento = id_elemento;
      
      // Only the emptiness of orgao is tested; the clause always filters by Global.orgao_publico,
      // whatever text orgao holds.
      if (!"".equals(orgao)) {
         this.cmd = " AND FH.ID_ORGAO = "+ Util.quotarStr(Global.orgao_publico);
      }
      
      this.progress = new DlgProgresso(null);
      this.progress.getLabel().setText("Preparando relatório...");
      this.progress.setMinProgress(0);
      this.progress.setVisible(true);
      progress.update(progress.getGraphics());
   }

   public void exibirRelatorio() {
      InputStream gif_data = null;
      String cidade = null;
      String estado = null;
      String setor = null;

      // The rows are loaded before the header query, so the progress dialog tracks this loading
      // step.
      List listaTotalizar = getTotalizador();
      JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaTotalizar);

      
      String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+Util.quotarStr(Global.Orgao.id);
      ResultSet qry = acesso.getQuery(sql);
      byte[] brasao_bytes = null;
      try {
         // If no organ row matches, the first getter throws, the message is printed, and cidade,
         // estado and brasao_bytes stay null.
         qry.next();
         cidade = qry.getString(3);
         brasao_bytes = qry.getBytes(2);
         estado = qry.getString(4);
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
      parametros.put("estado", estado);
      parametros.put("setor", setor);
      
      parametros.put("exercicio", String.valueOf(Global.exercicio));
      // The title repeats the element text given to the constructor, so elemento "39" gives
      // "ELEMENTO: 39".
      parametros.put("titulo","ELEMENTO: "+elemento);

      JasperPrint impressao = null;
      try {
         impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/elementoDespesa.jasper"), parametros, ds);
         if (ver_tela) {
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
         }
         else {
            // Hidden first so the dialog is not left in front while printing; printReport with
            // false sends the report to the default printer without a print dialog.
            this.progress.setVisible(false);
            JasperPrintManager.printReport(impressao, false);
         }
      }
      catch (Exception e) {
         JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
         System.out.println("Falha ao gerar relatorio. "+e);
      }

      this.progress.dispose();
   }


   public List getTotalizador() {
      List lista = new ArrayList();
      // Keeps records whose ID_DESPESA has id_elemento at characters 5 and 6, since SQL SUBSTRING
      // is 1-based: an ID_DESPESA of 33903900 matches id_elemento 39. Rows come sorted by unit and
      // then by record, the order in which the report lists them.
      String sql = "SELECT FH.ID_FICHA, U.ID_UNIDADE, U.NOME, P.ID_PROJETO, P.NOME, FH.VL_ORCADA, D.ID_DESPESA "+
                   "FROM CONTABIL_FICHA_DESPESA FH " +
                   "INNER JOIN CONTABIL_DESPESA D ON FH.ID_REGDESPESA = D.ID_REGDESPESA "+
                   "INNER JOIN CONTABIL_PROJETO P ON P.ID_PROJETO = FH.ID_PROJETO AND P.ID_EXERCICIO = FH.ID_EXERCICIO AND FH.ID_ORGAO = P.ID_ORGAO "+
                   "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = FH.ID_UNIDADE AND U.ID_EXERCICIO = FH.ID_EXERCICIO "+
                   "WHERE SUBSTRING(D.ID_DESPESA FROM 5 FOR 2) = "+Util.quotarStr(id_elemento)+" AND FH.ID_EXERCICIO = "+Global.exercicio+cmd+
                   "\nORDER BY FH.ID_UNIDADE, FH.ID_FICHA ";

      Vector matriz = acesso.getMatrizPura(sql);
      // The maximum is the last index, matching setProgress(i). With no rows it becomes -1, the
      // loop body never runs and an empty list is returned.
      this.progress.setMaxProgress(matriz.size() - 1);
      for (int i=0; i < matriz.size(); i++) {
         this.progress.setProgress(i);
         Object itm[] = (Object[]) matriz.get(i);
         Relatorio rel = new Relatorio();

         rel.setFicha(Util.extrairStr(itm[0]));
         // The unit and project columns are each joined as code, a space, then name.
         rel.setUnidade(Util.extrairStr(itm[1])+" "+Util.extrairStr(itm[2]));
         rel.setProjeto(Util.extrairStr(itm[3])+" "+Util.extrairStr(itm[4]));
         rel.setTotal(Util.extrairDouble(itm[5]));

         lista.add(rel);
      }

      return lista;
   }


   /**
    * Bean for one report line. The Jasper data source reads its properties through these getters,
    * so renaming a getter breaks the matching report field.
    */
   public class Relatorio {

      private String ficha;
      private String unidade;
      private String projeto;

      private double total;

      public String getFicha() {
         return ficha;
      }
      public void setFicha(String ficha) {
         this.ficha = ficha;
      }

      public String getUnidade() {
         return unidade;
      }
      public void setUnidade(String unidade) {
         this.unidade = unidade;
      }
      
      public String getProjeto() {
         return projeto;
      }
      public void setProjeto(String projeto) {
         this.projeto = projeto;
      }

      public double getTotal() {
         return total;
      }
      public void setTotal(double total) {
         this.total = total;
      }
   }


}
