/*
 * Builds and shows a JasperReports report of PPA indicators for one year and one quadrimestre. The
 * constructor stores the connection and both filters, and opens a progress dialog at once.
 * exibirRelatorio then calls getNovosIndicadores, which queries the indicators joined to their
 * meta and law, turns each row into a DemoI bean and advances the shared progress bar. It then
 * reads the organ's city and crest, fills the compiled report and opens a viewer. The dialog is
 * created in the constructor, so getNovosIndicadores depends on it existing.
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

public class RptNovosIndicadores {

    private Acesso acesso;
    private DlgProgresso progress;
    private String quad;
    private String ano;

    /**
     * Showing the progress dialog is a side effect of construction; exibirRelatorio is the only
     * method that disposes it.
     */
    public RptNovosIndicadores(Acesso acesso, String quad, String exercicio) {
        this.acesso = acesso;
        this.quad = quad;
        this.ano = exercicio;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        InputStream gif_data = null;
        String cidade = null;

        // The bean list becomes the report's detail rows; the datasource reads each row through
        // the DemoI getters.
        List listafonte = getNovosIndicadores();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listafonte);


        String sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // Only the first row is read. If there is no row or the read fails, the exception is
            // caught and cidade and brasao_bytes stay null, so the report still runs with a null
            // municipio and no crest.
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }


        // With no crest bytes this icon holds no image, so the logo parameter gets a null image.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // The text is the user's name, then " - ", then today's date as formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new java.util.Date());
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if (brasao_bytes != null) {
            parametros.put("img", gif_data);
        }



        JasperPrint impressao = null;
        try {
            // The compiled template is loaded from the classpath. A missing resource or a fill
            // error ends in the error dialog, and the progress dialog is still disposed
            // afterwards.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/NovosIndicadores.jasper"),
                    parametros, ds);
            // Passing false keeps closing the viewer from exiting the whole application.
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);

        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        progress.dispose();
    }

    public List getNovosIndicadores() {
        List listafonte = new ArrayList();

        // The year is compared with the year extracted from the law's DT_VIGOR, and quadrimestre
        // is compared on the indicator; both values pass through Util.quotarStr.
        ResultSet qry = acesso.getQuery("SELECT M.ID_PROGRAMA, I.NOME, I.UND_MEDIDA FROM PPA_INDICADOR I \n"
                + "INNER JOIN PPA_META M ON I.ID_META = M.ID_META\n"
                + "INNER JOIN PPA_LEI L ON I.ID_LEI = L.ID_LEI\n"
                + "WHERE EXTRACT(year from L.DT_VIGOR) = " + Util.quotarStr(ano) + " AND I.QUADRIMESTRE = " + Util.quotarStr(quad));
        Vector<Object[]> matriz = acesso.getMatrizPura(qry);
        // The maximum is size minus one, so index i reaches the top on the last row; with 10 rows
        // it runs 0 to 9. With no rows the maximum is -1 and the loop is skipped.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object itm[] = matriz.get(i);
            DemoI DI = new DemoI();
            // The array indexes follow the SELECT order: program id, indicator name, unit.
            DI.setCodigo(Util.extrairStr(itm[0]));
            DI.setNome_indicador(Util.extrairStr(itm[1]));
            DI.setUnidade(Util.extrairStr(itm[2]));
            listafonte.add(DI);
        }
        return listafonte;
    }

    /**
     * JRBeanCollectionDataSource reads fields through these getters, so the property names codigo,
     * nome_indicador and unidade are the names the report fields resolve to.
     */
    public class DemoI {

        private String codigo;
        private String nome_indicador;
        private String unidade;

        public java.lang.String getCodigo() {
            return this.codigo;
        }

        public void setCodigo(java.lang.String codigo) {
            this.codigo = codigo;
        }

        public java.lang.String getNome_indicador() {
            return this.nome_indicador;
        }

        public void setNome_indicador(java.lang.String nome_indicador) {
            this.nome_indicador = nome_indicador;
        }

        public java.lang.String getUnidade() {
            return this.unidade;
        }

        public void setUnidade(java.lang.String unidade) {
            this.unidade = unidade;
        }
    }
}
