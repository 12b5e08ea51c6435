/*
 * Fills the compiled Jasper template demonstrativoPpaVII with the EXERCICIO row for the fiscal
 * year in Global, then shows or prints it. The constructor opens a progress dialog at once, and
 * only exibirRelatorio closes it. That method reads the public body's city, state and crest, adds
 * them with the current date and time to the caller's parameter map, fills the template and either
 * opens a viewer or sends the report to the default printer.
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

public class RptDemonstrativoPpaVII
{
    private Acesso acesso;
    private DlgProgresso progress;
    private String orgao    = "";
    private Boolean ver_tela = true;

    /**
     * The constructor replaces this with the caller's map, so every value added in exibirRelatorio
     * also reaches the caller.
     */
    public Map parametros = new HashMap();

    public RptDemonstrativoPpaVII(Acesso a, String orgao, Boolean visualizar, Map parametros)
    {
        acesso      = a;
        ver_tela    = visualizar;
        this.orgao  = orgao;

        this.parametros = parametros;

        // The dialog stays open until the finally block of exibirRelatorio disposes it; update
        // forces a repaint before the slower queries start.
        this.progress = new DlgProgresso(null);
        this.progress.getLabel().setText("Preparando relatório...");
        this.progress.setMinProgress(0);
        this.progress.setVisible(true);
        this.progress.update(this.progress.getGraphics());
    }

    public void exibirRelatorio()
    {
        String cidade = "";
        String sql = null;

        // A non-empty orgao takes the crest from the bodies listed in Global.orgao_publico, sorted
        // by city so the first city wins; an empty one uses only the current body's id.
        if(!orgao.equals(""))
            sql = "SELECT CIDADE, ESTADO, BRASAO FROM CONTABIL_ORGAO WHERE ID_ORGAO in ("+Global.orgao_publico+") order by 1";
        else
            sql = "SELECT CIDADE, ESTADO, BRASAO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ Util.quotarStr(Global.Orgao.id);

        System.out.println(sql);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try
        {
            // Only the first row is read; with no row cidade stays empty and no logo is set, and a
            // read error is only logged so the report still runs.
            if ( qry.next() )
            {
                brasao_bytes = qry.getBytes(3);
                cidade = qry.getString(1) + " - " + qry.getString(2);
            }
            qry.getStatement().close();
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();
        if ( brasao_bytes != null )
            brasao.setImage( Toolkit.getDefaultToolkit().createImage(brasao_bytes) );

        //  Data e hora Atuais
        //  -------------------
        String data = Util.parseSqlToBrDate(new Date());
        Calendar c = Calendar.getInstance();
        // Each field is zero padded to two digits, e.g. 9:05:03 becomes "09:05:03".
        String hora
                = String.format("%02d", c.get(Calendar.HOUR_OF_DAY)) + ":"
                + String.format("%02d", c.get(Calendar.MINUTE)) + ":"
                + String.format("%02d", c.get(Calendar.SECOND));


        //  Valores para repassar ao relatório
        //  ----------------------------------
        if ( brasao_bytes != null )
            parametros.put("logo", brasao.getImage());

        parametros.put("ente",          cidade);
        parametros.put("referencia",    Global.exercicio);
        parametros.put("sistema",       "Contábil");
        // Only the body id "020000" gets the Executive label; any other id is labelled
        // Legislative.
        if(Global.Orgao.id.equals("020000"))
            parametros.put("unidade",    "Poder Executivo - Prefeitura municipal");
        else
            parametros.put("unidade",    "Poder Legislativo");
        parametros.put("data",          data);
        parametros.put("hora",          hora);


        JasperPrint impressao = null;
        try
        {
            //------------------//
            //  Monta o report         //
            //------------------//

            sql = "SELECT * FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;

            qry = acesso.getQuery(sql);
            // The rows of this query become the report's data source, so the template can read any
            // EXERCICIO column.
            JRResultSetDataSource jrRS = new JRResultSetDataSource(qry);

            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/demonstrativoPpaVII.jasper"), parametros, jrRS);

            // True opens a viewer that does not end the application when closed; false prints at
            // once without a print dialog.
            if (ver_tela)
            {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }
            else
            {
                this.progress.setVisible(true);
                JasperPrintManager.printReport(impressao, false);
            }
        }
        catch (Exception e)
        {
            Util.erro("Falha ao gerar relatorio.", e);
        }
        finally
        {
            // Runs whether filling, viewing or printing succeeded or failed, closing the dialog
            // the constructor opened.
            this.progress.dispose();
        }
    }
}
