/*
 * Shows a monthly expense schedule for the current organ and exercise: one line per ficha, with
 * its expense name and twelve month columns. The lines are filled into
 * "/rpt/CronogramaDespesa.jasper" and always opened in a viewer. The constructor stores the
 * connection and opens a progress dialog. exibirRelatorio reads the header organ, builds the
 * parameter map and disposes the dialog at its end.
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

public class RptCronogramaDespesa {
    
    private Acesso acesso;
    private DlgProgresso progress;
    
    private String cmd = "";

    public RptCronogramaDespesa( Acesso acessoDb, String tipo ) {
        acesso = acessoDb;

        if(tipo == "S"){
            cmd = " AND C.ID_ORGAO = " + Util.quotarStr( Global.Orgao.id );
        }

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
       
        String cidade = null;
        String secretaria = null;
        String setor = null;

        // Header data comes from Global.Orgao.id; no state column is read, so no "estado"
        // parameter is set.
        String sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ Util.quotarStr( Global.Orgao.id );
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // If no row is found or a read fails, the error is logged and cidade stays null with
            // no logo.
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. "+e);
        }

        ImageIcon brasao = new ImageIcon();
        if(brasao_bytes != null){
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - " ;
        usuario_data += Util.parseSqlToBrDate( new Date() );
        
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);        
        if(brasao_bytes != null){
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("empresa", Global.getRodape());        
        parametros.put("usuario_data", usuario_data);
        // secretaria and setor are passed as null.
        parametros.put("secretaria", secretaria);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        
        JasperPrint impressao = null;
        try {
            // Each schedule row joins its ficha on ficha, exercise and organ, then the expense
            // through ID_REGDESPESA to get its name. Rows are limited to Global.exercicio and
            // Global.Orgao.id and ordered by ficha.
            sql = "SELECT C.ID_FICHA, D.NOME, C.JAN, C.FEV, C.MAR, C.ABR, C.MAI, C.JUN, C.JUL, C.AGO, C.SEP, C.OUT, C.NOV, C.DEZ\n" +
"FROM ORCAMENTO_CRONOGRAMA_DESPESA C\n" +
"INNER JOIN CONTABIL_FICHA_DESPESA F ON F.ID_FICHA = C.ID_FICHA AND F.ID_EXERCICIO = C.ID_EXERCICIO AND F.ID_ORGAO = C.ID_ORGAO\n" +
"INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = F.ID_REGDESPESA\n" +
"WHERE C.ID_EXERCICIO = " + Global.exercicio+ " AND C.ID_ORGAO = " + Util.quotarStr( Global.Orgao.id )+ "\n" +
"ORDER BY C.ID_ORGAO, C.ID_FICHA";
            qry = acesso.getQuery(sql);
            JRResultSetDataSource jrRS = new JRResultSetDataSource( qry );
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/CronogramaDespesa.jasper"), parametros, jrRS);
            // false keeps the application running when the viewer closes. The fill has already
            // read the ResultSet, so the statement can be closed afterwards.
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
            qry.getStatement().close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e);
        }
        progress.dispose();
    }

}
