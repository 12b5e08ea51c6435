/*
 * Lists the legislation records of the current exercise with their organ names in a Jasper report,
 * for all organs or only the current one. The constructor chooses the filter from tipo and shows a
 * progress dialog. exibirRelatorio loads the current organ's header data, adds user, date and
 * footer parameters, fills /rpt/Legislacao.jasper from the query result, and then views or prints
 * it. The dialog is disposed at the end of exibirRelatorio on both success and failure.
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

public class RptLegislacao{
    private Acesso acesso;
    private DlgProgresso progress;
    private String cmd = "";
    private Boolean ver_tela = true;
    
    public RptLegislacao(Acesso conexao, String tipo, Boolean visualizar){
        acesso = conexao;
        ver_tela = visualizar;
        // Only the exact value "S" restricts the listing to Global.Orgao.id. Any other tipo,
        // including null, lists every organ's legislation. The literal comes first, so a null tipo
        // does not throw.
        if ("S".equals(tipo)){
            cmd = " AND L.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        }
        progress = new DlgProgresso(null);        
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);        
        progress.update(progress.getGraphics());
    }
    
    public void exibirRelatorio(){
        // Starting from null rather than empty strings means a failed organ lookup passes null
        // municipio, estado and setor to the report.
        String cidade = null, secretaria = null, setor = null, estado = null;
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO, ID_ORGAO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try{
            qry.next();        	
            cidade = qry.getString(3);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
            // setor combines the organ id, formatted with the mask ##.##.##, and the organ name,
            // separated by a space.
            setor = Util.mascarar("##.##.##", qry.getString(5)) + " " + qry.getString(1);
            qry.getStatement().close();
        }catch (Exception e){
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null){
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        // usuario_data is the user name, " - ", and today's date as formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new java.util.Date());
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        // The logo key is always set. When no crest bytes came back, it holds the image of an
        // empty icon.
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);                
        parametros.put("secretaria", secretaria);
        parametros.put("setor", setor);
        parametros.put("estado", estado);        
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        JasperPrint impressao = null;
        try{
            // cmd is appended right after the exercise condition and begins with " AND", so it
            // extends the WHERE clause. Rows follow ID_LEGISLACAO order, and legislation whose
            // organ is missing drops out of the inner join.
            sql = "SELECT O.NOME AS ORGAO, L.DESCRICAO, L.LEGISLACAO " +
                  "FROM ORCAMENTO_LEGISLACAO L " +
                  "INNER JOIN CONTABIL_ORGAO O ON L.ID_ORGAO = O.ID_ORGAO " +
                  "WHERE L.ID_EXERCICIO = " + Global.exercicio + cmd + 
                  " ORDER BY L.ID_LEGISLACAO";
            qry = acesso.getQuery(sql);
            // The fill reads the open result set, so the statement is closed only after viewing or
            // printing.
            JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/Legislacao.jasper"), parametros, jrRS);
            if (ver_tela){
            	JasperViewer viewer = new JasperViewer(impressao, false);
            	viewer.setVisible(true);
            }else{
                // The dialog is hidden before the job is sent without a printer dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
            qry.getStatement().close();
        }catch (Exception e){
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }
}
