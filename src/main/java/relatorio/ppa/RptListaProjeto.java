/*
 * Lists the projects of one plan in a JasperReports report. The constructor stores the plan id and
 * opens a progress dialog. exibirRelatorio calls getRelatorio, which loads the projects with their
 * organ, ordered by organ and project id, into Tabela beans while advancing the dialog. It then
 * reads the city, state and crest of one CONTABIL_ORGAO row, fills listaprojeto.jasper and shows
 * it in a viewer. The dialog is disposed after either outcome.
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

public class RptListaProjeto {

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;

    /**
     * Shows the progress dialog and paints it at once, so it is visible while getRelatorio runs.
     */
    public RptListaProjeto(Acesso a, int ppa) {
        acesso = a;
        this.ppa = ppa;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        InputStream gif_data = null;
        String cidade = null;
        String estado = null;

        List lstRelatorio = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lstRelatorio);

        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        ResultSet qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;

        try {
            // First row only; by the SELECT order, column 3 is CIDADE, column 4 is ESTADO and
            // column 2 is BRASAO, and a failure leaves them null.
            qry.next();
            cidade = qry.getString(3);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();

        // Without crest bytes the ImageIcon has no image, and the "logo" parameter becomes null.
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("estado", estado);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);

        if (brasao_bytes != null) {
            parametros.put("img", gif_data);
        }

        JasperPrint impressao = null;

        try {
            // The compiled report comes from the classpath; a load or fill failure lands in the
            // catch, which shows an error dialog.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/listaprojeto.jasper"), parametros, ds);
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        // Reached after both success and the caught failure.
        progress.dispose();
    }

    /**
     * Builds one Tabela per project of the ppa field's plan; the inner join drops projects whose
     * organ has no CONTABIL_ORGAO row.
     */
    public List getRelatorio() {
        List lstProjeto = new ArrayList();

        String sql = "SELECT P.ID_PROJETO, P.NOME, P.ID_ORGAO, O.NOME\n" +
                     "FROM PPA_PROJETO P \n" +
                     "inner join CONTABIL_ORGAO O on O.ID_ORGAO = P.ID_ORGAO\n" +
                     "WHERE P.ID_PPA = " + ppa + " ORDER BY P.ID_ORGAO, P.ID_PROJETO";

        Vector matriz = acesso.getVector(sql);
        // The maximum is size-1 so the final index fills the bar; it is -1 when there are no
        // projects.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);

            Object itm[] = (Object[]) matriz.get(i);
            Tabela tab = new Tabela();
            tab.setIdprojeto(Util.extrairStr(itm[0]));
            tab.setNome(Util.extrairStr(itm[1]));
            // The organ label is the raw id, " - ", then the organ name, without a mask.
            tab.setOrgao(Util.extrairStr(itm[2]) + " - " + Util.extrairStr(itm[3]));
            lstProjeto.add(tab);
        }

        return lstProjeto;
    }

    /**
     * Row bean read through its getters by the JasperReports bean data source; idprojeto, nome and
     * orgao are the field names the report uses.
     */
    public class Tabela {

        private String idprojeto;
        private String nome;
        private String orgao;

        public String getIdprojeto() {
            return idprojeto;
        }

        public void setIdprojeto(String idprojeto) {
            this.idprojeto = idprojeto;
        }

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public String getOrgao() {
            return orgao;
        }

        public void setOrgao(String orgao) {
            this.orgao = orgao;
        }
    }
}
