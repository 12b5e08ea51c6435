/*
 * Builds and shows the D02 demonstrative report of a PPA for one exercise. The constructor opens a
 * progress dialog. exibirRelatorio then calls getDemonstrativo to read the matching
 * PPA_DEMONSTRATIVO rows into DemoII beans and wraps them in a JRBeanCollectionDataSource. It adds
 * header parameters from CONTABIL_ORGAO and the logged-in user, and fills
 * /rpt/DemonstrativoII.jasper in a viewer. The dialog is disposed before the fill, so it covers
 * only the loading of the rows.
 */
package relatorio.ppa;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import orcamento.Global;

public class RptDemonstrativoII {

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    /**
     * Exercise as text. It is quoted into the query as is and must also parse as an integer for
     * the year parameters.
     */
    private String ano;

    /**
     * Opens the progress dialog at once, and calling update with its own Graphics paints it before
     * the query runs.
     */
    public RptDemonstrativoII(Acesso acesso, int ppa, String ano) {
        this.acesso = acesso;
        this.ppa = ppa;
        this.ano = ano;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Loads the rows first; a failing header query leaves its values null, and the report still
     * fills.
     */
    public void exibirRelatorio() {
        java.io.InputStream gif_data = null;
        String cidade = null;
        String ano1 = null;
        String ano2 = null;
        java.util.List listafonte = getDemonstrativo();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listafonte);

        // ano1 is the exercise minus 2. A non-numeric ano makes parseInt throw here, and this
        // method does not catch it.
        ano1 = String.valueOf(Integer.parseInt(ano) - 2);
        ano2 = String.valueOf(Integer.parseInt(ano) - 2);

        String sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // The result of next() is not checked. With no row, getString throws, the catch prints
            // the error, and cidade and the coat of arms stay null.
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        javax.swing.ImageIcon brasao = new javax.swing.ImageIcon();
        if(brasao_bytes != null){
            brasao.setImage(java.awt.Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new java.util.Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if(brasao_bytes != null){
            parametros.put("img", gif_data);
        }

        net.sf.jasperreports.engine.JasperPrint impressao = null;
        // Closes the dialog before the fill, so nothing shows progress while the report is
        // generated.
        progress.dispose();
        try {
            // Loads the compiled report from the classpath. Any failure in loading, filling or
            // showing it goes to a message dialog and the console.
            impressao = net.sf.jasperreports.engine.JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/DemonstrativoII.jasper"), parametros, ds);
            net.sf.jasperreports.view.JasperViewer viewer = new net.sf.jasperreports.view.JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            javax.swing.JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", 0);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

    }

    /**
     * getMatrizPura returns each row as an Object[] in the SELECT column order, so index 0 is
     * DESCRICAO and indexes 1 to 6 are VALOR1 to VALOR6.
     */
    public java.util.List getDemonstrativo() {

        java.util.List listafonte = new java.util.ArrayList();

        ResultSet qry = acesso.getQuery("SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6 FROM PPA_DEMONSTRATIVO D "
                + "WHERE TIPO = 'D02' AND D.EXERCICIO = " + Util.quotarStr(ano) + " AND D.ID_PPA = " + ppa);
        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is the last index. With 3 rows the maximum is 2, and setProgress reaches 2
        // on the last row. An empty result sets -1, and the loop does not run.
        progress.setMaxProgress(matriz.size()-1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            DemoII DII = new DemoII();
            DII.setDescricao(Util.extrairStr(itm[0]));
            DII.setValor1(Util.extrairDouble(itm[1]));
            DII.setValor2(Util.extrairDouble(itm[2]));
            DII.setValor3(Util.extrairDouble(itm[3]));
            DII.setValor4(Util.extrairDouble(itm[4]));
            DII.setValor5(Util.extrairDouble(itm[5]));
            DII.setValor6(Util.extrairDouble(itm[6]));
            listafonte.add(DII);
        }
        return listafonte;
    }

    /**
     * Bean whose getters the JRBeanCollectionDataSource exposes as the report fields descricao and
     * valor1 to valor6.
     */
    public class DemoII {

        private String descricao;
        private double valor1;
        private double valor2;
        private double valor3;
        private double valor4;
        private double valor5;
        private double valor6;

        public String getDescricao() {
            return descricao;
        }

        public void setDescricao(String descricao) {
            this.descricao = descricao;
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

        public double getValor3() {
            return valor3;
        }

        public void setValor3(double valor3) {
            this.valor3 = valor3;
        }

        public double getValor4() {
            return valor4;
        }

        public void setValor4(double valor4) {
            this.valor4 = valor4;
        }

        public double getValor5() {
            return valor5;
        }

        public void setValor5(double valor5) {
            this.valor5 = valor5;
        }

        public double getValor6() {
            return valor6;
        }

        public void setValor6(double valor6) {
            this.valor6 = valor6;
        }
    }
}
