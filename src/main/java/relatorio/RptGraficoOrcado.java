/*
 * Builds a Jasper chart report of budgeted expense totals per organ for the current exercise, with
 * a caller-supplied chart image. The constructor opens a progress dialog. exibirRelatorio reads
 * city, state and crest of organ Global.Orgao.id as header parameters, runs the grouped query as
 * the data source of /rpt/GraficoOrcado.jasper, then views or prints the result. The dialog is
 * disposed when exibirRelatorio ends, on success or failure, so an instance is meant for a single
 * call.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Image;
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

public class RptGraficoOrcado{
    private Acesso acesso;
    private DlgProgresso progress;
    private String cmd = "";    
    private Boolean ver_tela = true;
    private Image img;

    /**
     * The dialog is shown and painted here, before any query runs, so it is on screen while
     * exibirRelatorio works. imagem is later passed untouched as the grafico parameter.
     */
    public RptGraficoOrcado(Acesso conexao, Boolean visualizar,Image imagem){
        acesso = conexao;
        ver_tela = visualizar;
        img = imagem;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);        
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio(){
        String cidade = "", secretaria = "", setor = "", estado = "";
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try{
            // If the organ row is absent, the getters throw and the catch only logs, so the header
            // falls back to empty city and state without a logo.
            qry.next();
            cidade = qry.getString(3);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);        	
            qry.getStatement().close();
        }catch (Exception e){
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null){
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new java.util.Date());
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("estado", estado);
        if (brasao_bytes != null){
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        parametros.put("grafico", img);                
        JasperPrint impressao = null;
        try{
        	
            // VL_ORCADA is summed per organ for the current exercise. Each ficha joins its
            // CONTABIL_ORGAO row by ID_ORGAO, and fichas with no matching organ are excluded. Two
            // fichas of 200 and 300 in the same organ give one row with VALOR 500, and organs
            // without fichas produce no row.
            sql = "SELECT " +
        		"FH.ID_ORGAO, " +
        		"O.NOME, " +
                      "SUM(FH.VL_ORCADA) AS VALOR \n" +
                      "FROM CONTABIL_FICHA_DESPESA FH\n" +
                      "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO\n" +
                      "WHERE " +
                      "FH.ID_EXERCICIO = " + Global.exercicio + '\n' +
        		"GROUP BY " +
        		"FH.ID_ORGAO, O.NOME";
            qry = acesso.getQuery(sql);
            
            // The fill consumes the still-open result set, so the statement is closed only after
            // the report has been viewed or printed.
            JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/GraficoOrcado.jasper"), parametros, jrRS);
            if (ver_tela){
            	// Passing false keeps the application running when the viewer window is closed.
            	JasperViewer viewer = new JasperViewer(impressao, false);
            	viewer.setVisible(true);
            }else{
                // In print mode the dialog is hidden before printReport. The false flag sends the
                // job without a printer dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
            qry.getStatement().close();
        }catch (Exception e){
            // Any failure in the query, fill or print shows one generic message, and the details
            // go only to standard output.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }
}
