/*
 * Builds a budgeted-expense report and either shows it in a viewer or sends it to the printer.
 * Rows are grouped by organ, unit, executing unit and a four-level expense classification:
 * category, nature, modality and element. The constructor opens a progress dialog and sets the
 * organ filter. exibirRelatorio then calls getRelatorio, which runs one grouped query and, for
 * each row, calls Total four times to sum the budgeted amount at each level. The rows become
 * Tabela beans for the Jasper template. The progress dialog is shared state: the constructor shows
 * it, getRelatorio advances it and exibirRelatorio disposes it, so the constructor must run first.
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

public class RptAnexoII_Exec {
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Extra WHERE clause appended to the main query in getRelatorio; it stays empty when no organ
     * filter applies.
     */
    private String cmd = "";
    private String orgao = "";
    private String ano;
    /**
     * True opens the report in a viewer window; false prints it straight away.
     */
    private Boolean ver_tela = true;

    public RptAnexoII_Exec(Acesso acesso, String orgao, Boolean visualizar) {
         this.acesso = acesso;
         this.orgao = orgao;
         this.ver_tela = visualizar;
         
         // A non-empty orgao only switches the filter on. The organ ids inside IN (...) come from
         // Global.orgao_publico, not from the orgao text.
         if ( !orgao.equals("")) cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";

         // Calling update with getGraphics paints the dialog at once, so its label shows before
         // the slow query work that follows on the same thread.
         progress = new DlgProgresso(null);
         progress.getLabel().setText("Preparando relatório...");
         progress.setMinProgress(0);
         progress.setVisible(true);
         progress.update(progress.getGraphics());
    }

    /**
     * Collects the rows first, which drives the progress bar, then reads the header data, fills
     * the template and shows or prints the result.
     */
    public void exibirRelatorio()
    {
        String cidade = "";
        String estado = "";
        String setor = "";
        String sql ="";
        String strorg ="";

        List lista = this.getRelatorio();

        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // With the filter, the header data comes from every selected organ. Without it, a fixed
        // organ code is read for the coat of arms, city and state.
        if (!orgao.equals("")) {
           sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO " +
                       "FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        }
        else
        {
           sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO " +
                       "FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        }

        ResultSet qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;
        try {
            // Only the first row supplies the coat of arms, city and state. If there is no row or
            // a column read fails, the error is only logged and the report is still filled with
            // empty city and state and no logo.
            qry.next();
            brasao_bytes   = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();

             // The same query runs again to build a newline-separated list of every selected
             // organ, each line holding its masked code and name.
             qry = acesso.getQuery(sql);
             while (qry.next()){
              strorg += Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
             }
             qry.getStatement().close();

        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. "+e);
        }

        ImageIcon brasao = new ImageIcon( );
        // Without image bytes the icon stays empty and the logo parameter below is never set, so
        // the template gets no logo.
        if ( brasao_bytes != null ){
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // Footer text made of the logged-in user's name, a dash and the current date formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome+" - ";
               usuario_data = usuario_data + Util.parseSqlToBrDate( new Date() );
        
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if ( brasao_bytes != null ){
            parametros.put("logo", brasao.getImage());
        }

        // The organ list is passed only when the filter is active; otherwise the parameter is
        // absent.
        if (!orgao.equals("")) parametros.put("orgao", strorg);
        
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        // Always an empty string, since setor is never assigned.
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        
        JasperPrint impressao = null;
        try
        {
          // The compiled template is loaded from the classpath. JRBeanCollectionDataSource fills
          // each report field from the Tabela getter of the same name.
          impressao = JasperFillManager.fillReport(
                           getClass().getResourceAsStream("/rpt/AnexoII_Exec.jasper"),
                           parametros, ds
                       );

          if ( this.ver_tela ){
          // Passing false means closing the viewer does not end the application.
          JasperViewer viewer = new JasperViewer(impressao, false);
                       viewer.setVisible(true);

          }else{
          // The progress dialog is hidden before printing; false in printReport skips the print
          // dialog.
          progress.setVisible(false);
          JasperPrintManager.printReport(impressao, false);
                      }

        }
        catch (Exception e)
        {
          // Any failure while filling, viewing or printing shows an error dialog and is logged.
          // The progress dialog is still disposed below because the exception is caught.
          JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!","Erro", JOptionPane.ERROR_MESSAGE);
                System.out.println("Falha ao gerar relatorio. "+e);
          
        }
        progress.dispose();
    }

    /**
     * Returns one Tabela per distinct executing unit and expense element. The ficha's expense
     * record D climbs ID_PARENTE four times to E, M, G and C, the executing unit EX climbs to its
     * parent unit U in the same exercise, and U leads to the organ. GROUP BY removes repeated
     * fichas, and ORDER BY sorts rows in the report's nesting order.
     */
    public List getRelatorio()
    {
        List lista = new ArrayList();

        ResultSet qry = acesso.getQuery("SELECT O.ID_ORGAO, O.NOME AS ORGAO, U.ID_UNIDADE AS ID_UNIDADE, U.NOME AS UNIDADE, EX.ID_UNIDADE AS ID_EXECUTORA, EX.NOME AS EXECUTORA, " +
                                            "C.ID_DESPESA AS ID_CATEGORIA, C.NOME AS CATEGORIA, G.ID_DESPESA AS ID_NATUREZA, G.NOME AS NATUREZA, M.ID_DESPESA AS ID_MODALIDADE, M.NOME AS MODALIDADE, " +
                                            "E.ID_DESPESA AS ID_ELEMENTO, E.NOME AS ELEMENTO " +
                                            "FROM CONTABIL_FICHA_DESPESA FH " +
                                            "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA " +
                                            "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE " +
                                            "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE " +
                                            "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE " +
                                            "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE " +
                                            "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO " +
                                            "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO " +
                                            "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = U.ID_ORGAO " +
                                            "WHERE FH.ID_EXERCICIO = " + Global.exercicio +  cmd +
                                            " GROUP BY O.ID_ORGAO, O.NOME, U.NOME, U.ID_UNIDADE, EX.ID_UNIDADE, EX.NOME, C.ID_DESPESA, C.NOME, G.ID_DESPESA, " +
                                            "G.NOME, M.ID_DESPESA, M.NOME, E.ID_DESPESA, E.NOME " +
                                            "ORDER BY O.ID_ORGAO, U.ID_UNIDADE, EX.ID_UNIDADE, C.ID_DESPESA, G.ID_DESPESA, M.ID_DESPESA, E.ID_DESPESA ");

        // Each row is an Object[] in SELECT column order. Indices 0 to 13 run organ, unit,
        // executing unit, category, nature, modality and element, each as an id then a name.
        Vector matriz = acesso.getMatrizPura(qry);

         // The maximum is size minus 1 because progress is set from index 0. For 10 rows the bar
         // runs 0 to 9; an empty result sets -1 and the loop never runs.
         progress.setMaxProgress(matriz.size()-1);

        for (int i = 0; i < matriz.size(); i++)
        {
           progress.setProgress(i);
            // Each row costs four more queries through Total, so N rows make 4N extra database
            // round trips.
            Object[] itm = (Object[])matriz.get(i);
            Tabela tab = new Tabela();

            //Identificadores
            tab.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + "-" + Util.extrairStr(itm[1]));

            // Unit and executing-unit ids use the same six-digit mask as the organ id.
            tab.setUnidade(Util.mascarar("##.##.##", Util.extrairStr(itm[2])) + "-" + Util.extrairStr(itm[3]));

            tab.setExecutora(Util.mascarar("##.##.##", Util.extrairStr(itm[4])) + "-" + Util.extrairStr(itm[5]));

            // Classification ids are formatted with the expense mask from Despesa, not the organ
            // mask.
            tab.setId_categoria(Util.mascarar ( Despesa.mascara  ,Util.extrairStr (itm[6]) ) );
            tab.setCategoria(Util.extrairStr(itm[7]));

            tab.setId_natureza(Util.mascarar ( Despesa.mascara  ,Util.extrairStr (itm[8]) ) );
            tab.setNatureza(Util.extrairStr(itm[9]));

            tab.setId_modalidade(Util.mascarar ( Despesa.mascara  ,Util.extrairStr (itm[10]) ) );
            tab.setModalidade(Util.extrairStr(itm[11]));

            tab.setId_elemento(Util.mascarar ( Despesa.mascara  ,Util.extrairStr (itm[12]) ) );
            tab.setElemento(Util.extrairStr(itm[13]));


            //Valores
            tab.setValor1(Util.extrairDouble( Total(itm[4].toString(), itm[6].toString(), 0) ));
            // The four values sum the budget of the same executing unit (itm[4]) at each
            // classification level. For example, valor1 takes the category id itm[6] with nivel 0,
            // and valor4 takes the element id itm[12] with nivel 3.
            tab.setValor2(Util.extrairDouble( Total(itm[4].toString(), itm[8].toString(), 1) ));
            tab.setValor3(Util.extrairDouble( Total(itm[4].toString(), itm[10].toString(), 2) ));
            tab.setValor4(Util.extrairDouble( Total(itm[4].toString(), itm[12].toString(), 3) ));
            lista.add(tab);
        }

        return lista;
    }

    /**
     * A JavaBean row for the Jasper data source. Its getter names must match the field names in
     * the template, or the field stays empty. It is an inner class, so instances are created from
     * the enclosing report object.
     */
    public class Tabela {

     private String orgao;
     private String unidade;
     private String executora;

     private String categoria;
     private String natureza;
     private String modalidade;
     private String elemento;

     private String id_categoria;
     private String id_natureza;
     private String id_modalidade;
     private String id_elemento;

     /**
      * Budget totals for the row's executing unit at category, nature, modality and element level,
      * in that order.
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

        public String getExecutora() {
            return executora;
        }

        public void setExecutora(String executora) {
            this.executora = executora;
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

        public String getElemento() {
            return elemento;
        }

        public void setElemento(String elemento) {
            this.elemento = elemento;
        }

        public String getId_elemento() {
            return id_elemento;
        }

        public void setId_elemento(String id_elemento) {
            this.id_elemento = id_elemento;
        }

        public double getValor4() {
            return valor4;
        }

        public void setValor4(double valor4) {
            this.valor4 = valor4;
        }

    }
    
    /**
     * Sums VL_ORCADA of the current exercise's fichas for one executing unit whose classification
     * at the chosen level equals codigo. nivel selects the alias: 0 is C, 1 is G, 2 is M and 3 is
     * E. Any other value adds no level or unit condition and sums the whole exercise. It reuses
     * the main query's join chain without the organ table.
     */
    private double Total(String unidade, String codigo, int nivel)
    {
       double out = 0;

       String where_sql = "";

       // Rebuilds the same organ filter as cmd, so the totals cover the same organs as the listed
       // rows.
       if ( !orgao.equals("")) where_sql = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
       
       if (nivel == 0) where_sql = where_sql + " AND C.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  EX.ID_UNIDADE = " + Util.quotarStr(unidade);
       if (nivel == 1) where_sql = where_sql + " AND G.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  EX.ID_UNIDADE = " + Util.quotarStr(unidade);
       if (nivel == 2) where_sql = where_sql + " AND M.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  EX.ID_UNIDADE = " + Util.quotarStr(unidade);
       if (nivel == 3) where_sql = where_sql + " AND E.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  EX.ID_UNIDADE = " + Util.quotarStr(unidade);
        
       String sql_ = "SELECT SUM(FH.VL_ORCADA) AS TOTAL "+
                     "FROM CONTABIL_FICHA_DESPESA FH " +
                     "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA " +
                     "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE " +
                     "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE " +
                     "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE " +
                     "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE " +
                     "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO " +
                     "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO " +
                     "WHERE FH.ID_EXERCICIO = " + Global.exercicio + where_sql;
              
        ResultSet qry = acesso.getQuery(sql_);
        try
        {
          // SUM over no matching fichas returns SQL NULL, which getDouble reads as 0. On an
          // exception the total stays 0 and the failure is only logged.
          qry.next();
          out = qry.getDouble(1);
          qry.getStatement().close();

        } catch (Exception e) {
            System.out.println("Falha ao obter Total. "+e);
        }

      return (out);
    }
    
}
