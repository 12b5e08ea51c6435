/*
 * Builds a report of budgeted expense totalled per project and organ for the current year and
 * shows it in a viewer. The constructor sets an optional filter on the current organ and opens a
 * progress dialog. exibirRelatorio calls getTotalizador, which runs one grouped query and turns
 * each row into a Totalizador bean. It then fills the compiled TotalizadorAcao report with those
 * beans and with header data from CONTABIL_ORGAO before closing the dialog.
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
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

/*
Relatorio para Totalizador de Ações
*/
public class RptTotalizadorAcao {
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Appended to the WHERE clause of the totals query; it stays empty unless tipo is S, which
     * restricts the totals to Global.Orgao.id.
     */
    private String cmd = "";
    
    public RptTotalizadorAcao(Acesso conexao, String tipo){
        acesso = conexao;
        
        if("S".equals(tipo))
            cmd = " AND FH.ID_ORGAO = "+Util.quotarStr (Global.Orgao.id);
        
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }
    
    public void exibirRelatorio(){
        InputStream gif_data = null;
        String cidade=null;
        String estado=null;
        String setor=null;
    
        List listaTotalizar = getTotalizador();        					
        // JRBeanCollectionDataSource reads report fields through the Totalizador getters, so the
        // report's field names must match codigo, nome and total.
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaTotalizar);
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;
        try {
            // Header data comes from the current organ only; on failure cidade and estado stay
            // null and no logo is passed.
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
            estado = qry.getString(4);
            qry.getStatement().close();                     
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. "+e);
        }

        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes!= null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes!= null)
            parametros.put("logo", brasao.getImage());

        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        // setor is never assigned, so the report receives null here.
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        JasperPrint impressao = null;

        try {   
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/TotalizadorAcao.jasper"), parametros, ds);

            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);

        } catch(Exception e){
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e);
        }

        // Closed on every path, since failures while filling or viewing are caught above.
        progress.dispose();
    }
    
    /**
     * Produces one bean per project and organ pair: the grouping includes FH.ID_ORGAO, so a
     * project budgeted under two organs yields two beans. Only the code, name and sum are kept;
     * the organ columns are read but not copied.
     */
    public List getTotalizador()
    {
        List listaTotalizar = new ArrayList();    
        String sql = "SELECT P.ID_PROJETO, P.NOME, FH.ID_ORGAO, O.NOME, SUM(VL_ORCADA)\n" +
                     "FROM CONTABIL_FICHA_DESPESA FH INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO INNER JOIN CONTABIL_PROJETO P ON P.ID_PROJETO = FH.ID_PROJETO AND P.ID_EXERCICIO = FH.ID_EXERCICIO AND FH.ID_ORGAO = P.ID_ORGAO WHERE FH.ID_EXERCICIO = "
                     +Global.exercicio+cmd+" GROUP BY P.ID_PROJETO, P.NOME, FH.ID_ORGAO, O.NOME\n" +
                     "ORDER BY FH.ID_ORGAO, P.ID_PROJETO ";
        
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        
        // The bar runs from 0 to size-1, matching the loop index.
        progress.setMaxProgress(matriz.size()-1);
        
        for(int i=0; i<matriz.size(); i++)       
        { 
            progress.setProgress(i);
            Object[] itm = (Object[])matriz.get(i);   

            Totalizador Total = new Totalizador();
            Total.setCodigo(Util.extrairStr(itm[0]));
            Total.setNome(Util.extrairStr(itm[1]));
            // Column 4 is the SUM of VL_ORCADA for the project and organ group.
            Total.setTotal(Util.extrairDouble(itm[4]));        
            
            listaTotalizar.add(Total);                                 
        }
        
        return listaTotalizar;
    }
    public class Totalizador
   { 
       private String codigo; 
       private String nome;
       private double total;

       public String getCodigo() {
                return codigo;
        }
       
       public void setCodigo(String codigo) {
                this.codigo = codigo;
        }

       public String getNome() {
                return nome;
        }

        public void setNome(String nome) {
                this.nome = nome;
        }
       
       public double getTotal() {
                return total;
        }
       
       public void setTotal(double total) {
                this.total = total;
        }
   }  
}
