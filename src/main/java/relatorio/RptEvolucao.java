/*
 * Produces the evolution report from ORCAMENTO_EVOLUCAO for the current exercise, one line per
 * description and value grouped under its organ, and shows or prints it through the compiled
 * Evolucao.jasper. The constructor picks the organ filter and opens a progress dialog.
 * exibirRelatorio calls getRelatorio to load the rows as Tabela beans while advancing that dialog.
 * It then reads the header data of the organ in Global.Orgao.id, fills the report and disposes the
 * dialog at the end.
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

public class RptEvolucao {


   private Acesso acesso;
   private DlgProgresso progress;
   private String cmd = "";
   private String ano;
   private String tp;
   private Boolean ver_tela;

   /**
    * Imprime Relatório Evolução. tipo = S~Secretaria (filtra pelo órgão atual); outros valores listam todos os órgãos.
    */
   public RptEvolucao(Acesso acesso, String tipo, Boolean visualizar) {
      this.acesso = acesso;
      this.tp = tipo;
      this.ver_tela = visualizar;
      // Only the exact value "S" adds the organ clause; null, "s" or any other text leaves cmd
      // empty, and every organ is listed.
      if ("S".equals(tipo)) {
         this.cmd = " AND E.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id);
      }
      this.progress = new DlgProgresso(null);
      this.progress.getLabel().setText("Preparando relatório...");
      this.progress.setMinProgress(0);
      this.progress.setVisible(true);
      progress.update(progress.getGraphics());
   }

   public void exibirRelatorio() {
      String cidade = null;
      String estado = null;
      String setor = null;

      List lista = getRelatorio();
      JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

      String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+Util.quotarStr(Global.Orgao.id);
      ResultSet qry = acesso.getQuery(sql);
      byte[] brasao_bytes = null;
      try {
         // With no matching organ, the first getter throws and the header values stay null; the
         // report is still filled.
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
      parametros.put("estado", estado);
      // setor is never assigned in this method, so the parameter is always null.
      parametros.put("setor", setor);
      
      parametros.put("exercicio", String.valueOf(Global.exercicio));

      JasperPrint impressao = null;
      try {
         impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/Evolucao.jasper"), parametros, ds);
         if (ver_tela) {
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
         }
         else {
            // Hidden before printing, and printReport with false prints to the default printer
            // with no print dialog. Because of its false argument, closing a viewer opened above
            // does not exit the program.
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

   public List getRelatorio() {
      List lista = new ArrayList();

      // Rows come ordered by organ code and then by ID_EVOLUCAO, which keeps each organ's lines
      // together and in that order.
      ResultSet qry = acesso.getQuery("SELECT O.ID_ORGAO, O.NOME, E.DESCRICAO, E.VALOR "+
                                            "FROM ORCAMENTO_EVOLUCAO E "+
                                            "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = E.ID_ORGAO "+
                                            "WHERE E.ID_EXERCICIO = "+Global.exercicio+cmd+"ORDER BY O.ID_ORGAO, E.ID_EVOLUCAO ");
      // Each row comes back as an Object array whose indexes follow the SELECT columns, as the
      // loop below reads them.
      Vector matriz = acesso.getMatrizPura(qry);

      // The last index is the maximum; an empty result gives -1 and an empty list is returned.
      this.progress.setMaxProgress(matriz.size() - 1);
      for (int i=0; i < matriz.size(); i++) {
         this.progress.setProgress(i);
         Object itm[] = (Object[]) matriz.get(i);
         Tabela tab = new Tabela();

         // The organ label is the code and the name joined by a hyphen, so code 02 and name X give
         // "02-X".
         tab.setOrgao(Util.extrairStr(itm[0]) + "-" + Util.extrairStr(itm[1]));
         tab.setNome(Util.extrairStr(itm[2]));
         tab.setValor(Util.extrairDouble(itm[3]));

         lista.add(tab);
      }
      return lista;
   }


   /**
    * Bean for one report line, read by the Jasper data source through its getters for orgao, nome
    * and valor.
    */
   public class Tabela {
      private String orgao;
      private String nome;
      private double valor;

      public String getOrgao() {
         return orgao;
      }
      public void setOrgao(String orgao) {
         this.orgao = orgao;
      }

      public String getNome() {
         return nome;
      }
      public void setNome(String nome) {
         this.nome = nome;
      }
      
      public double getValor() {
         return valor;
      }
      public void setValor(double valor) {
         this.valor = valor;
      }
   }


}
