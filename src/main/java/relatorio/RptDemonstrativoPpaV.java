/*
 * Produces the fifth PPA demonstrative from /rpt/demonstrativoPpaV.jasper, either shown in a
 * viewer or printed. Construction keeps the connection, the orgão flag, the display choice and the
 * caller's parameter map, and it shows a progress dialog. exibirRelatorio fills the map with the
 * crest, "city - state", exercise, branch label, date and time, then fills the template from the
 * current EXERCICIO row. It disposes the dialog when it finishes.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.sql.ResultSet;
import java.util.Calendar;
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

public class RptDemonstrativoPpaV {

    private Acesso acesso;
    private DlgProgresso progress;
    private String orgao = "";
    private Boolean ver_tela = true;
    /**
     * The constructor swaps in the caller's map, so everything put later lands in that same map,
     * and a null map fails at the first put.
     */
    public Map parametros = new HashMap();

    public RptDemonstrativoPpaV(Acesso acessoBanco, String orgao, Boolean visualizar, Map parametros) {

        acesso = acessoBanco;
        ver_tela = visualizar;
        this.orgao = orgao;
        this.parametros = parametros;

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        String cidade = "";

        String sql = null;

        // orgao counts only as empty or not. When it is set, the Global.orgao_publico list is read
        // ordered by CIDADE; otherwise only Global.Orgao.id is read. A null orgao throws here.
        if (!orgao.equals("")) {
            sql = "SELECT CIDADE, ESTADO, BRASAO FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        } else {
            sql = "SELECT CIDADE, ESTADO, BRASAO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        }

        System.out.println(sql);

        ResultSet qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;
        try {

            // The first row alone provides the crest and "CIDADE - ESTADO"; with no rows both stay
            // empty.
            if (qry.next()) {
                brasao_bytes = qry.getBytes(3);
                cidade = qry.getString(1) + " - " + qry.getString(2);
            }

            qry.getStatement().close();

        } catch (Exception e) {
            // Errors are only printed, so the report is still built without a logo and with an
            // empty ente.
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();

        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String data = Util.parseSqlToBrDate(new Date());

        Calendar c = Calendar.getInstance();
        // Each part is padded to two digits on a 24-hour clock, so 14 h 7 min 0 s gives
        // "14:07:00".
        String hora = String.format("%02d", c.get(Calendar.HOUR_OF_DAY)) + ":" + String.format("%02d", c.get(Calendar.MINUTE)) + ":" + String.format("%02d", c.get(Calendar.SECOND));

        // PASSANDO OS PARAMETROS AUXILIARES
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }

        parametros.put("ente", cidade);
        // The exercise is passed as Global.exercicio's own type, not as a String.
        parametros.put("referencia", Global.exercicio);
        parametros.put("sistema", "Contábil");
        // The label depends only on Global.Orgao.id: 020000 gives the executive label, and every
        // other id gives the legislative label.
        if (Global.Orgao.id.equals("020000")) {
            parametros.put("unidade", "Poder Executivo - Prefeitura municipal");
        } else {
            parametros.put("unidade", "Poder Legislativo");
        }
        parametros.put("data", data);
        parametros.put("hora", hora);

        JasperPrint impressao = null;

        try {

            sql = "SELECT * FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;
            qry = acesso.getQuery(sql);
            JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);

            // GERANDO BINARIO
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/demonstrativoPpaV.jasper"), parametros, jrRS);

            // With false, closing the viewer does not end the application. Printing uses the
            // default printer and shows no dialog.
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
