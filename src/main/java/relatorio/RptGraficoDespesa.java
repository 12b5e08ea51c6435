/*
 * Fills a chart report of budgeted expense per top-level group for the current exercise and shows
 * or prints it. The constructor keeps the connection, the display flag and a chart image prepared
 * by the caller, and opens a progress dialog. exibirRelatorio reads the header data for
 * Global.Orgao.id, passes the image as the grafico parameter and feeds a grouped sum query
 * straight to the report through a JRResultSetDataSource. It disposes the dialog at the end, after
 * success or failure.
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

public class RptGraficoDespesa {

    private Acesso acesso;
    private DlgProgresso progress;
    private String cmd = "";
    private Boolean ver_tela = true;   // verdadeiro=mostra em tela, falso envia para impressora
    /**
     * Chart image from the caller, passed to the report unchanged as grafico.
     */
    private Image img;

    public RptGraficoDespesa(Acesso acesso, Boolean visualizar, Image imagem) {

        this.acesso = acesso;
        ver_tela = visualizar;
        img = imagem;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        String cidade = "";
        String secretaria = "";
        String setor = "";
        String estado = "";
        ResultSet qry;

        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // Only one organ row is read. On failure the error is logged and city, state and the
            // coat of arms keep their empty defaults.
            qry.next();
            cidade = qry.getString(3);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);             
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
 
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // parâmetros
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);

        parametros.put("estado", estado);
        if (brasao_bytes != null) {

            parametros.put("logo", brasao.getImage());
        }
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        parametros.put("grafico", img);

        // monta o relatório
        JasperPrint impressao = null;
        try {
            // G is three parent steps above each ficha's expense element, and the sum groups on
            // G's code and name. No organ filter is applied, so the query covers every organ's
            // fichas for the exercise.
            sql = "SELECT G.ID_DESPESA, G.NOME, SUM(FH.VL_ORCADA) AS VALOR\n"
                    + "FROM CONTABIL_FICHA_DESPESA FH\n"
                    + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                    + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE\n"
                    + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE\n"
                    + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE\n"
                    + "WHERE FH.ID_EXERCICIO = "+Global.exercicio+"\n"
                    + "GROUP BY G.ID_DESPESA, G.NOME";

            qry = acesso.getQuery(sql);
            JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);

            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/GraficoDespesa.jasper"), parametros, jrRS);
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
            // The statement is closed only after filling, because JRResultSetDataSource reads the
            // open ResultSet during fillReport.
            qry.getStatement().close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro",  JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        // Reached after success and after a caught failure alike, so the dialog always closes.
        progress.dispose();
    }
}
