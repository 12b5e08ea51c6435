/*
 * Builds the budgeted-expense report by function and subfunction. getRelatorio lists each
 * function/subfunction pair that has expense in the current exercise. For each pair it calls Total
 * three times, once per group of first digits of the project id, and stores the results in a
 * Tabela bean. exibirRelatorio gathers header data, fills the AnexoVII template from those beans
 * and shows or prints it. The constructor opens a progress dialog, getRelatorio advances it and
 * exibirRelatorio disposes it, so the calls must run in that order.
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
 * Funcao X Despesa
 */
public class RptAnexoVII {
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Organ filter appended to every expense query; it stays empty when no orgao is given.
     */
    private String cmd = "";
    private String orgao = "";
    private Boolean ver_tela = true;

    /**
     * orgao must not be null. Any non-empty value switches on the filter, which uses the
     * Global.orgao_publico list rather than the orgao value itself.
     */
    public RptAnexoVII(Acesso acessoDados, String orgao , Boolean visualizar){
       acesso = acessoDados;
       ver_tela = visualizar;
       this.orgao = orgao;
       if (!orgao.equals("")) {
           cmd = " AND FH.ID_ORGAO in ("+ Global.orgao_publico +")" ;
       }
       progress = new DlgProgresso(null);
       progress.getLabel().setText("Preparando relatório...");
       progress.setMinProgress(0);
       progress.setVisible(true);
       // Paints the dialog synchronously before the long query loop runs on the same thread.
       progress.update(progress.getGraphics());
    }

    public void exibirRelatorio(){
        String cidade = "";
        String estado = "";
        String setor = "";
        String sql = "";
        String strorg ="";
        // The row list is built first, so the progress bar moves before the header queries run.
        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // With the filter on, every listed organ is read in id order and the crest, city and state
        // come from the first row. Without it, a single fixed organ id is used.
        if (!orgao.equals("")) {
           sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in ("+ Global.orgao_publico +") order by 1";
        }else{
           sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ Util.quotarStr("020000");
        }

      ResultSet qry = acesso.getQuery(sql);
      byte[] brasao_bytes = null;
      try {
         qry.next();
         brasao_bytes = qry.getBytes(3);
         cidade = qry.getString(4);
         estado = qry.getString(5);
         qry.getStatement().close();
         // Runs the query again because the first statement was closed. This second pass writes
         // one masked id and organ name per line into strorg.
         qry = acesso.getQuery(sql);
         while(qry.next()){
          strorg += Util.mascarar("##.##.##", qry.getString(1)) +" - "+ qry.getString(2) +"\n";
         }
         qry.getStatement().close();
      } catch (Exception e) {
          System.out.println("Falha ao obter orgao. "+ e);
      }

        //Logotipo
        ImageIcon brasao = new javax.swing.ImageIcon();
        if (brasao_bytes != null)
          brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        String usuario_data = Global.Usuario.nome +" - ";
               usuario_data += Util.parseSqlToBrDate ( new Date() );

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null)
          parametros.put("logo", brasao.getImage());
        // The organ list is passed only when the filter is on.
        if (!orgao.equals("")) {
           parametros.put("orgao", strorg );
        }
          parametros.put("empresa", Global.getRodape() );
          parametros.put("usuario_data", usuario_data );
          parametros.put("estado", estado );
          parametros.put("setor", setor );
          parametros.put("exercicio", String.valueOf(Global.exercicio ));

      JasperPrint impressao = null;
      try {
          impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoVII.jasper"), parametros , ds);
          // The viewer does not exit the application on close, and printing skips the print
          // dialog.
          if (ver_tela) {
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
          } else {
            progress.setVisible(false);
            JasperPrintManager.printReport(impressao, false);
          }
       } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+ e);
       }
       // Runs whether filling succeeded or failed, closing the dialog from the constructor.
       progress.dispose();  //fecha a barra de progresso
     }


   /**
    * Returns one bean per distinct function/subfunction pair, ordered by function and then
    * subfunction. Each pair costs three more queries through Total.
    */
   public List getRelatorio() {
        List lista = new ArrayList();
	String sql = "SELECT F.ID_FUNCAO, F.NOME AS FUNCAO, S.ID_FUNCAO AS ID_SUBFUNCAO, S.NOME AS SUB_FUNCAO "+
                        "FROM CONTABIL_FICHA_DESPESA FH "+
                        "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO "+
                        "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO "+
                        "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "+
                        "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd +
                        " GROUP BY F.ID_FUNCAO, F.NOME, S.ID_FUNCAO, S.NOME ORDER BY F.ID_FUNCAO, S.ID_FUNCAO ";
        Vector matriz = acesso.getVector(sql);
        // The maximum is size minus 1 so that the last index i reaches it; an empty result sets it
        // to -1.
        progress.setMaxProgress(matriz.size() -1);
        double val1 = 0.0;
        double val2 = 0.0;
        double val3 = 0.0;
	for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            Tabela tab = new Tabela();
            tab.setId_funcao(Util.extrairStr(itm[0]));
            tab.setFuncao(Util.extrairStr(itm[1]));
            tab.setId_subfuncao(Util.extrairStr(itm[2]));
            tab.setSubfuncao(Util.extrairStr(itm[3]));

            // The groups 0,3,9 / 1,5,7 / 2,4,6,8 cover each digit 0–9 exactly once. valor4 is
            // therefore the pair's total across these projects: 100 + 200 + 50 gives 350.
            val1 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), "0,3,9");
            val2 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), "1,5,7");
            val3 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), "2,4,6,8");

            tab.setValor1(Util.extrairDouble(val1));
            tab.setValor2(Util.extrairDouble(val2));
            tab.setValor3(Util.extrairDouble(val3));
            tab.setValor4(Util.extrairDouble(val1+val2+val3));
	    lista.add(tab);
	}
        return lista;
    }

     /**
      * Bean handed to JRBeanCollectionDataSource, which reads its fields through the getters. The
      * property names must therefore match the template's field names.
      */
     public class Tabela {
            private String funcao;
            private String subfuncao;
            private String id_funcao;
            private String id_subfuncao;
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

     }

     /**
      * Sums planned expense for one function/subfunction pair whose project id starts with a digit
      * in nivel. nivel is inserted as-is into the IN list, and the project must also match the
      * ficha's exercise and organ.
      */
     private double Total(String funcao, String subfuncao, String nivel){
      double out = 0.0;
       String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL "+
                    "FROM CONTABIL_FICHA_DESPESA FH "+
                    "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO "+
                    "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "+
                    "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO "+
                    "WHERE  F.ID_FUNCAO = " + Util.quotarStr(funcao) +" AND S.ID_FUNCAO = "+ Util.quotarStr(subfuncao) +" AND FH.ID_EXERCICIO = "+ Global.exercicio  +
                    " AND SUBSTRING(PR.ID_PROJETO  FROM 1 FOR 1) IN (" + nivel +") "+ cmd;
       ResultSet qry = acesso.getQuery(sql);
       try {
           qry.next();
           // A sum over no rows is SQL NULL, which getDouble returns as 0. A failed query is
           // printed, and out also stays 0.
           out = qry.getDouble(1);
           qry.getStatement().close();
       } catch (Exception e) {
           System.out.println("Falha ao obter Total. "+ e);
       }
      return out;
     }

}
