/*
 * Builds the third PPA demonstrative from /rpt/DemonstrativoPpaIII.jasper for on-screen viewing or
 * direct printing. The constructor records the connection, the orgão flag, the view flag and the
 * caller's parameter map, and it displays a progress dialog. exibirRelatorio adds the crest, city,
 * state and orgão names from CONTABIL_ORGAO to the map, fills the template from the current
 * EXERCICIO row and then disposes the dialog. The dialog therefore remains until exibirRelatorio
 * has run.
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

public class RptDemonstrativoPpaIII {

    private Acesso acesso;
    private DlgProgresso progress;
    private String cmd = "";
    private String orgao = "";
    private Boolean ver_tela = true;
    /**
     * The caller's map replaces this one in the constructor, so the parameters added later end up
     * in the caller's map, and a null map fails at the first put.
     */
    public Map parametros = new HashMap();

    public RptDemonstrativoPpaIII(Acesso acessoBanco, String orgao, Boolean visualizar, Map parametros) {

        acesso = acessoBanco;
        ver_tela = visualizar;
        this.orgao = orgao;
        this.parametros = parametros;

        // Only emptiness of orgao is tested; the IN list is always Global.orgao_publico, not
        // orgao's text. A null orgao throws here.
        if (!orgao.equals("")) {
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Forces an immediate paint so the label is visible before the report is prepared.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        InputStream gif_data = null;
        String cidade = "";
        String estado = "";
        String setor = "";
        String strorg = "";

        String sql = null;

        // Because the rows are ordered by ID_ORGAO, the crest, city and state come from the lowest
        // selected id. The else branch reads only orgão 020000.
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

            // This second run is needed because the first cursor already passed row one, and the
            // loop must list every orgão.
            qry = acesso.getQuery(sql);

            while (qry.next()) {
                strorg += Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }

            qry.getStatement().close();

        } catch (Exception e) {
            // Errors are only logged, so the report is still filled with empty strings or with the
            // values read before the exception.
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
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/DemonstrativoPpaIII.jasper"), parametros, jrRS);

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
