/*
 * Fills the compiled /rpt/DemonstrativoPpaI.jasper template and either shows it in a viewer or
 * prints it. The constructor keeps the connection, the orgão flag, the view choice and the
 * caller's parameter map, and it opens a progress dialog. exibirRelatorio then loads the crest,
 * city, state and orgão names from CONTABIL_ORGAO into that map. It fills the report from the
 * current EXERCICIO row and closes the dialog, so the dialog closes only once exibirRelatorio has
 * run.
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

public class RptDemonstrativoPpaI {

    private Acesso acesso;
    private DlgProgresso progress;
    private String cmd = "";
    private String orgao = "";
    private Boolean ver_tela = true;
    /**
     * The constructor replaces this with the caller's map, so every put in exibirRelatorio changes
     * the caller's own map, and a null map fails at the first put.
     */
    public Map parametros = new HashMap();

    public RptDemonstrativoPpaI(Acesso acessoBanco, String orgao, Boolean visualizar, Map parametros) {

        acesso = acessoBanco;
        ver_tela = visualizar;
        this.orgao = orgao;
        this.parametros = parametros;

        // Only whether orgao is empty matters here and below; its text is never used, because the
        // filter always lists Global.orgao_publico. A null orgao throws on this line.
        if (!orgao.equals("")) {
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog at once so its label shows before the report work begins.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        InputStream gif_data = null;
        String cidade = "";
        String estado = "";
        String setor = "";
        String strorg = "";

        String sql = null;

        // The rows are ordered by ID_ORGAO, so with several orgãos the lowest id supplies the
        // crest, city and state. With orgao empty, only orgão 020000 is read.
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

            // The query runs again because the first cursor has already moved past row one, and
            // the loop below needs every row from the start.
            qry = acesso.getQuery(sql);

            while (qry.next()) {
                strorg += Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }

            qry.getStatement().close();

        } catch (Exception e) {
            // Failures are only logged, so the report still runs with the empty-string defaults or
            // whatever was read before the error.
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
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        JasperPrint impressao = null;

        try {

            sql = "SELECT * FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;
            qry = acesso.getQuery(sql);
            JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);

            // GERANDO BINARIO
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/DemonstrativoPpaI.jasper"), parametros, jrRS);

            // The false argument keeps the application running when the viewer closes. The print
            // branch shows no print dialog and sends the report straight to the default printer.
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
