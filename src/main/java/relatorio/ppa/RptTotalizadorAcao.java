/*
 * Shows a Jasper report of action targets summed per project over four years for one ppa id. The
 * totals can be limited to approved actions and to one law id. getTotalizador groups PPA_ACAO
 * joined with PPA_PROJETO into Totalizador beans while advancing the progress dialog opened by the
 * constructor. exibirRelatorio then reads four year labels from PPA and the city and crest from
 * CONTABIL_ORGAO, and fills /rpt/TotalizadorAcao_1.jasper. The dialog closes only after the fill
 * attempt has ended.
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

public class RptTotalizadorAcao {

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    /**
     * Optional law filter as text. Empty means no filter; otherwise, after trimming, it must parse
     * as a long. A null value throws at length().
     */
    private String id_lei;
    /**
     * When true, only actions with APROVADO = 'S' enter the sums.
     */
    private boolean aprovado;

    /**
     * Inicializando objetos
     * @param acesso
     * @param ppa
     * @param id_lei
     * @param aprovado 
     */
    public RptTotalizadorAcao(Acesso acesso, int ppa, String id_lei, boolean aprovado) {
        this.acesso = acesso;
        this.ppa = ppa;
        this.id_lei = id_lei;
        this.aprovado = aprovado;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Método para exibir relatório
     */
    public void exibirRelatorio() {
        InputStream gif_data = null;
        String cidade = null;
        String ano1 = null;
        String ano2 = null;
        String ano3 = null;
        String ano4 = null;
        // lista
        List listaTotalizar = getTotalizador();
        // The list is built first, so the progress bar moves before the header queries run.
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaTotalizar);

        // The year labels are read as text from the PPA row chosen by Global.ppa and are passed to
        // the report as ano1..ano4.
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
        ResultSet qry = acesso.getQuery(sql);
        try {
            // Only the first row is read. If there is none, getString throws, the message is
            // printed, and all four years stay null.
            qry.next();
            ano1 = qry.getString(1);
            ano2 = qry.getString(2);
            ano3 = qry.getString(3);
            ano4 = qry.getString(4);
        } catch (Exception e) {
            System.out.println("Falha ao obter PPA. " + e);
        }
        //lendo logo
        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // Same single-row read as above: a missing orgao row leaves cidade and the crest null
            // and the report still fills.
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        // Without crest bytes the ImageIcon stays empty and the logo parameter is null.
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        //capturando usuario
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // parâmetros para o relatório
        Map parametros = new HashMap();
        // These keys must match the parameter names declared in TotalizadorAcao_1.jasper.
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("ano4", ano4);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if (brasao_bytes != null) {
            parametros.put("img", gif_data);
        }

        //chamada do relatório
        JasperPrint impressao = null;
        try {
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/TotalizadorAcao_1.jasper"), parametros, ds);
            // The false argument keeps the application running when the viewer window is closed.
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Disposal comes after the try/catch, so the dialog closes after both a successful fill
        // and a caught failure.
        progress.dispose();
    }

    /**
     * Método para totalizador ação
     * @return lista de totais por projeto
     */
    public List getTotalizador() {
        List listaTotalizar = new ArrayList();
        String sql_where = "";
        if (aprovado) {
            // Each filter begins with a newline and "and", so it extends the WHERE A.ID_PPA
            // clause. With aprovado true and id_lei " 15 ", the suffix becomes "\nand A.APROVADO =
            // 'S'\nand A.ID_LEI = 15".
            sql_where = "\nand A.APROVADO = 'S'";
        }
        if (id_lei.length() > 0) {
            // Long.parseLong puts only the numeric value into the SQL text; any non-numeric id
            // throws NumberFormatException before a query runs.
            sql_where += "\nand A.ID_LEI = " + Long.parseLong(id_lei.trim());
        }
        //consulta sql
        ResultSet qry = acesso.getQuery("SELECT A.ID_PROJETO, P.NOME, SUM(A.META_ANO1) AS TOTAL1, SUM(A.META_ANO2) AS TOTAL2, SUM(A.META_ANO3) AS TOTAL3, SUM(A.META_ANO4) AS TOTAL4 FROM PPA_ACAO A INNER JOIN PPA_PROJETO P ON P.ID_PROJETO = A.ID_PROJETO AND P.ID_PPA = A.ID_PPA AND P.ID_ORGAO = A.ID_ORGAO WHERE A.ID_PPA = " + ppa + sql_where + " GROUP BY A.ID_PROJETO, P.NOME ORDER BY A.ID_PROJETO");
        // The inner join matches projects on id, ppa and orgao, so actions with no matching
        // project row are left out. The sums are grouped per project id and name and come back
        // ordered by project id.
        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size - 1 to match the indexes 0..size-1 passed to setProgress. With no
        // rows the loop is skipped and an empty list is returned.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            Totalizador Total = new Totalizador();
            // Column 0 is A.ID_PROJETO. The join's equality on that column rules out null, so
            // toString() never meets a null here.
            Total.setCodigo(itm[0].toString());
            Total.setNome(Util.extrairStr(itm[1]));
            Total.setTotal1(Util.extrairDouble(itm[2]));
            Total.setTotal2(Util.extrairDouble(itm[3]));
            Total.setTotal3(Util.extrairDouble(itm[4]));
            Total.setTotal4(Util.extrairDouble(itm[5]));
            listaTotalizar.add(Total);
        }
        // retornando lista
        return listaTotalizar;
    }

    /**
     * Bean read by the report through its getters. total1..total4 hold the sums of
     * META_ANO1..META_ANO4, which line up by position with the ano1..ano4 parameters.
     */
    public class Totalizador {

        private String codigo;
        private String nome;
        private double total1;
        private double total2;
        private double total3;
        private double total4;

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public double getTotal1() {
            return total1;
        }

        public void setTotal1(double total1) {
            this.total1 = total1;
        }

        public double getTotal2() {
            return total2;
        }

        public void setTotal2(double total2) {
            this.total2 = total2;
        }

        public double getTotal3() {
            return total3;
        }

        public void setTotal3(double total3) {
            this.total3 = total3;
        }

        public double getTotal4() {
            return total4;
        }

        public void setTotal4(double total4) {
            this.total4 = total4;
        }
    }
}
