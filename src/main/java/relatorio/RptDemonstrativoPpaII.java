/*
 * Produces the second PPA demonstrative from /rpt/DemonstrativoPpaII.jasper, then shows it on
 * screen or prints it. Construction stores the connection, the orgão flag, the display choice and
 * the caller's parameter map, and it opens a progress dialog. exibirRelatorio reads the crest,
 * city, state and orgão list from CONTABIL_ORGAO into the map and fills the template from the
 * current EXERCICIO row. It disposes the dialog at the end, so the dialog stays open until
 * exibirRelatorio is called.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptDemonstrativoPpaII {

    private Acesso acesso;
    private DlgProgresso progress;
    private String cmd = "";
    private String orgao = "";
    private Boolean ver_tela = true;
    /**
     * The constructor swaps in the caller's map, so the puts below write into that same map, and a
     * null map fails at the first put.
     */
    public Map parametros = new HashMap();

    public RptDemonstrativoPpaII(Acesso acessoBanco, String orgao, Boolean visualizar, Map parametros) {

        acesso = acessoBanco;
        ver_tela = visualizar;
        this.orgao = orgao;
        this.parametros = parametros;

        // orgao works only as an empty or non-empty flag; the orgão list itself always comes from
        // Global.orgao_publico. A null orgao throws here.
        if (!orgao.equals("")) {
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        InputStream gif_data = null;
        String cidade = "";
        String estado = "";
        String setor = "";
        String strorg = "";

        String sql = null;

        // Ordering by ID_ORGAO makes the lowest selected id supply the crest, city and state. The
        // empty-orgao branch reads orgão 020000 alone.
        if (!orgao.equals("")) {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        } else {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        }

        System.out.println(sql);

        ResultSet qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;
        try {

            if (qry.next()) {
                brasao_bytes = qry.getBytes(3);
            }

            cidade = qry.getString(4);
            estado = qry.getString(5);

            qry.getStatement().close();

            // The query is re-executed because the earlier cursor is already beyond the first row,
            // and the loop must see all rows.
            qry = acesso.getQuery(sql);

            while (qry.next()) {
                strorg += Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }

            qry.getStatement().close();

        } catch (Exception e) {
            // A lookup error is just printed, so the report is still produced with empty strings
            // or the values read before the failure.
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();

        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // PASSANDO OS PARAMETROS AUXILIARES
        parametros.put("municipio", cidade);
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }

        if (!orgao.equals("")) {
            parametros.put("orgao", strorg);
        }

        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        // The exercicio parameter is one year ahead: with Global.exercicio 10 it receives "11",
        // while the data source below still reads exercise 10.
        parametros.put("exercicio", String.valueOf(Global.exercicio + 1));

        JasperPrint impressao = null;

        try {

            sql = "SELECT * FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;
            qry = acesso.getQuery(sql);
            JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);

            // GERANDO BINARIO
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/DemonstrativoPpaII.jasper"), parametros, jrRS);

            // With false, closing the viewer does not exit the application. Printing skips the
            // print dialog and goes to the default printer.
            if (ver_tela) {
                // EXIBINDO IMPRESSAO
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(true);
                JasperPrintManager.printReport(impressao, false);
            }

        } catch (Exception e) {
            Util.erro("Falha ao gerar relatorio.", e);
        } finally {
            progress.dispose();
        }
    }
}
