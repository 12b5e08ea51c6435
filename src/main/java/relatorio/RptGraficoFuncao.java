/*
 * Builds a Jasper chart report of budgeted expense totals per parent function for the current
 * exercise. The constructor shows a progress dialog at once. exibirRelatorio then reads the header
 * data of organ Global.Orgao.id, fills /rpt/GraficoFuncao.jasper from a live result set, and
 * either opens a viewer or prints directly. The dialog is disposed at the end of exibirRelatorio
 * whether or not the report succeeded, so each instance serves one call.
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

public class RptGraficoFuncao{
    private Acesso acesso;
    private DlgProgresso progress;
    private String cmd = "";
    private Boolean ver_tela = true;
    private Image img;

    /**
     * visualizar picks the viewer (true) or direct printing (false). imagem goes to the report
     * unchanged as the grafico parameter. update(getGraphics()) paints the dialog immediately
     * instead of waiting for a later repaint.
     */
    public RptGraficoFuncao(Acesso conexao, Boolean visualizar,Image imagem){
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
            // Only the first row is read. If the organ is missing, the getters throw and the catch
            // logs it, leaving municipio and estado empty and no logo.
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
        // The logo key is set only when crest bytes exist, so the report gets no logo value
        // otherwise.
        if (brasao_bytes != null){
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        parametros.put("grafico", img);

        JasperPrint impressao = null;
         try{
        // S is the function record of each expense ficha and F is its parent through ID_PARENTE,
        // so sums roll up one level. Fichas of 100 and 50 under two subfunctions of the same
        // parent give one row with VALOR 150. Fichas whose function has no parent drop out of the
        // inner join.
        sql = "SELECT F.ID_FUNCAO, F.NOME, SUM(FH.VL_ORCADA) AS VALOR\n" +
                "FROM CONTABIL_FICHA_DESPESA FH\n" +
                "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
                "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE\n" +
                "WHERE FH.ID_EXERCICIO = " + Global.exercicio + '\n' +
                "GROUP BY F.ID_FUNCAO, F.NOME";
            qry = acesso.getQuery(sql);
            // The data source reads the open result set during the fill, so its statement is
            // closed only after filling and output.
            JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/GraficoFuncao.jasper"), parametros, jrRS);
            if (ver_tela){
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);            
            }else{
                // Printing hides the dialog first. The false flag prints without showing a printer
                // dialog.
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
