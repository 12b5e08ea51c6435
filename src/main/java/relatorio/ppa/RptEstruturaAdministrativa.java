/*
 * Builds and shows a JasperReports report of the administrative structure of the current plan
 * (Global.ppa). The constructor opens a progress dialog. exibirRelatorio first calls getDetalhes,
 * which turns each organ, unit and executing-unit row into an Acao bean and advances that dialog.
 * It then reads the plan's secretaria and setor, plus the city and crest of one CONTABIL_ORGAO
 * row, and passes them as parameters to EstruturaAdministrativa.jasper. Finally it opens the
 * filled report in a viewer and disposes the dialog.
 */
package relatorio.ppa;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptEstruturaAdministrativa
{
    private Acesso acesso;
    private DlgProgresso progress;

    /**
     * Shows the progress dialog as soon as the object is built, and paints it at once with
     * update(getGraphics()), so it is visible before the queries below start.
     */
    public RptEstruturaAdministrativa(Acesso a)
    {
        acesso = a;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio()
    {
        InputStream gif_data = null;
        String cidade = null;
        String ano1 = null;
        String ano2 = null;
        String ano3 = null;
        String ano4 = null;
        String secretaria = null;
        String setor = null;
        
        // Rows are loaded before the header queries; getDetalhes is what moves the progress bar
        // that the constructor opened.
        List lista = getDetalhes();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        String sql = "SELECT SECRETARIA, SETOR FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
        ResultSet qry = acesso.getQuery(sql);
        try
        {
            // Only the first row is read; if the plan row is missing, getString throws, the catch
            // logs it, and secretaria and setor reach the report as null.
            qry.next();
            secretaria = qry.getString(1);
            setor = qry.getString(2);
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter PPA. " + e);
        }

        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;

        try
        {
            qry.next();
            // Column 3 is CIDADE and column 2 is BRASAO, by the SELECT order NOME, BRASAO, CIDADE.
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();

        // Without crest bytes the ImageIcon keeps no image, so the "logo" parameter below gets
        // null.
        if (brasao_bytes != null)
        {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();

        parametros.put("municipio", cidade);

        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);

        parametros.put("secretaria", secretaria);
        parametros.put("setor", setor);

        if (brasao_bytes != null)
        {
            parametros.put("img", gif_data);
        }

        JasperPrint impressao = null;

        try
        {
            // The compiled report is read from the classpath; any failure to load or fill it ends
            // in the catch, which shows an error dialog instead of the viewer.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/EstruturaAdministrativa.jasper"), parametros, ds);
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        // Reached after both the success and the caught-failure paths, so the dialog closes either
        // way.
        progress.dispose();
    }


    /**
     * Inner-joins each organ to its plan units, and each unit to the units whose ID_PARENTE is
     * that unit within the same plan, ordered by organ, unit and executor; so only units with at
     * least one child unit appear, once per child.
     */
    public List getDetalhes()
    {
        List lista = new ArrayList();

        String sql = "SELECT O.ID_ORGAO, O.NOME AS ORGAO, U.ID_UNIDADE, U.NOME AS UNIDADE, E.ID_UNIDADE AS ID_EXECUTORA, E.NOME AS EXECUTORA \n" +
                     "FROM CONTABIL_ORGAO O\n" +
                     "INNER JOIN PPA_UNIDADE U ON U.ID_ORGAO = O.ID_ORGAO\n" +
                     "INNER JOIN PPA_UNIDADE E ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_PPA = E.ID_PPA\n" +
                     "WHERE U.ID_PPA = "+ Global.ppa + "\n" +
                     "ORDER BY U.ID_ORGAO, U.ID_UNIDADE, E.ID_UNIDADE";

        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);

        // The maximum is size-1 so the last index fills the bar; with no rows it becomes -1.
        progress.setMaxProgress(matriz.size()-1);

        for (int i = 0; i < matriz.size(); i++)
        {
            progress.setProgress(i);
            Object itm[] = (Object []) matriz.get(i);

            Acao d = new Acao();

            String tipo = "" + itm[0].toString().charAt(0);

            // Each label is the id under the "##.##.##" mask, then " - " and the name.
            d.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + " - " + Util.extrairStr(itm[1]));

            String tmp = Util.extrairStr(itm[2]);
            // The unit and executor labels are set only when the extracted id text is non-empty;
            // otherwise the field stays null.
            if(tmp.length()>0) d.setUnidade(Util.mascarar("##.##.##", tmp) + " - " + Util.extrairStr(itm[3]));

            tmp = Util.extrairStr(itm[4]);
            if(tmp.length()>0) d.setExecutora(Util.mascarar("##.##.##", tmp) + " - " + Util.extrairStr(itm[5]));


            lista.add(d);
        }

        return lista;
    }





    /**
     * Row bean for JRBeanCollectionDataSource, which reads it through its getters, so the property
     * names orgao, unidade and executora are what the report's fields bind to.
     */
    public class Acao
    {
        private String unidade;
        private String orgao;
        private String executora;

        public String getUnidade()
        {
            return unidade;
        }

        public void setUnidade(String unidade)
        {
            this.unidade = unidade;
        }

        public String getOrgao()
        {
            return orgao;
        }

        public void setOrgao(String orgao)
        {
            this.orgao = orgao;
        }

        public void setExecutora(String executora) {
            this.executora = executora;
        }

        public String getExecutora() {
            return executora;
        }
    }
}
