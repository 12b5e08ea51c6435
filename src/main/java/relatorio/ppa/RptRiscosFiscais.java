/*
 * Builds and shows a Jasper report from the PPA_DEMONSTRATIVO rows of type D09 for one exercise
 * year and one ppa id. The constructor opens a progress dialog right away. exibirRelatorio first
 * calls getDemonstrativo, which turns each row into a DemoRisco bean and advances that dialog. It
 * then reads the city and crest image from CONTABIL_ORGAO and fills /rpt/RiscosFiscais.jasper with
 * the beans and these header values. The dialog is state shared by both methods, so the
 * constructor must run before either one.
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

public class RptRiscosFiscais {

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    /**
     * Exercise year as text. It is quoted into the demonstrativo query and also parsed to an
     * Integer for the report, so it must hold digits only.
     */
    private String ano;

    /**
     * inicializando objetos
     *
     * @param acesso
     * @param ppa
     * @param exercicio
     */
    public RptRiscosFiscais(Acesso acesso, int ppa, String exercicio) {
        this.acesso = acesso;
        this.ppa = ppa;
        this.ano = exercicio;
        // The dialog appears before any query runs; update(getGraphics()) paints its label at once
        // instead of waiting for a queued repaint.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * método que exibe relatório
     */
    public void exibirRelatorio() {
        InputStream gif_data = null;
        String cidade = null;
        Integer ano1 = null;
        // lista
        List listafonte = getDemonstrativo();

        // The rows are read first, which drives the progress bar, and only then are the header
        // values gathered.
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listafonte);

        // parseInt throws NumberFormatException on an empty or non-numeric year, and that
        // exception leaves this method, so no report is shown.
        ano1 = Integer.parseInt(ano);
        //lendo logo
        String sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // Only the first row is used. If there is none, getString throws, the message is
            // printed, and cidade and brasao_bytes stay null.
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        // An ImageIcon built with no image returns null from getImage(), so without crest bytes
        // the logo parameter is present but null.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        //capturando usuarios
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // parâmetros para o relatório
        Map parametros = new HashMap();
        // Each key must match a parameter name declared in the compiled report; keys the report
        // does not declare are ignored when it is filled.
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if (brasao_bytes != null) {
            parametros.put("img", gif_data);
        }

        //chamada do relatório
        JasperPrint impressao = null;
        // The dialog is closed before the fill starts, so it is already gone whether the fill
        // succeeds or fails.
        progress.dispose();
        try {
            // A missing .jasper resource or a fill error lands in the catch below, which shows an
            // error dialog and prints the cause.
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/RiscosFiscais.jasper"), parametros, ds);
            // The false argument keeps the application running when the viewer window is closed.
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
    }

    /**
     * método que monta a lista de dados do demonstrativo
     *
     * @return lista de riscos fiscais
     */
    public List getDemonstrativo() {
        List listafonte = new ArrayList();
        // consulta sql
        ResultSet qry = acesso.getQuery("SELECT D.DESCRICAO, D.VALOR1, D.DESCRICAO1, D.VALOR2 FROM PPA_DEMONSTRATIVO D WHERE TIPO = 'D09' AND D.EXERCICIO = " + Util.quotarStr(ano) + " AND D.ID_PPA = " + ppa);
        // getMatrizPura returns one Object[] per row, with columns in SELECT order: 0 DESCRICAO, 1
        // VALOR1, 2 DESCRICAO1, 3 VALOR2.
        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size - 1 because setProgress gets the indexes 0..size-1. For example, 3
        // rows give a maximum of 2 and steps 0, 1, 2. With no rows the maximum is -1, the loop is
        // skipped and the list comes back empty.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            DemoRisco Risco = new DemoRisco();
            Risco.setDescricao(Util.extrairStr(itm[0]));
            Risco.setValor1(Util.extrairDouble(itm[1]));
            Risco.setDescricao1(Util.extrairStr(itm[2]));
            Risco.setValor2(Util.extrairDouble(itm[3]));
            listafonte.add(Risco);
        }
        // retorna a lista
        return listafonte;
    }

    /**
     * Bean the report reads through its getters, so the property names descricao, valor1,
     * descricao1 and valor2 must match the report's field names. It is an inner class, so each
     * instance holds a reference to the enclosing report object.
     */
    public class DemoRisco {

        private String descricao;
        private double valor1;
        private String descricao1;
        private double valor2;

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
        }

        public String getDescricao1() {
            return descricao1;
        }

        public void setDescricao1(String descricao1) {
            this.descricao1 = descricao1;
        }

        public double getValor1() {
            return valor1;
        }

        public void setValor1(double valor1) {
            this.valor1 = valor1;
        }

        public double getValor2() {
            return valor2;
        }

        public void setValor2(double valor2) {
            this.valor2 = valor2;
        }
    }
}
