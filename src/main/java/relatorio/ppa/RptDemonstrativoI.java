/*
 * Builds and shows a JasperReports view of yearly targets from the PPA_DEMONSTRATIVO rows of type
 * 'D01' for one PPA and exercise. exibirRelatorio first calls getDemonstrativo, which runs the
 * query and wraps each row in a DemoI bean, moving the progress bar once per row. It then reads
 * BRASAO and CIDADE for the fixed organ "020000", builds the header parameters, closes the dialog
 * and fills /rpt/DemonstrativoI.jasper in a viewer. The progress dialog is shared state: the
 * constructor opens it, getDemonstrativo advances it and only exibirRelatorio disposes it.
 */
package relatorio.ppa;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

import orcamento.Global;

/**
 * Preenche DemonstrativoI.jasper (Metas Anuais) com as linhas 'D01' de PPA_DEMONSTRATIVO de um
 * PPA e exercício: para o ano e os dois seguintes, o valor corrente, o constante e o % do PIB.
 */
public class RptDemonstrativoI {

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    /**
     * Kept as text and parsed with Integer.parseInt twice: once for the EXERCICIO filter and once
     * for the header years.
     */
    private String ano;

    public RptDemonstrativoI(Acesso acesso, int ppa, String ano) {
        this.acesso = acesso;
        this.ppa = ppa;
        this.ano = ano;
        // The dialog is shown as soon as the object is built, before any database work starts.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog right away instead of waiting for a later repaint, so the label shows
        // during the queries that follow.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        String cidade = null;
        byte[] brasao_bytes = null;
        // Rows are loaded while the dialog is still up; a failed query gives an empty list rather
        // than an exception.
        java.util.List listafonte = getDemonstrativo();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listafonte);

        try (Connection con = acesso.getEddyConexao();
                PreparedStatement ps = con.prepareStatement("SELECT BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = ?")) {
            // The organ id is fixed here and is not taken from the PPA or the user.
            ps.setString(1, "020000");
            ResultSet qry = ps.executeQuery();
            // Only the first matching row is read; with none, cidade and the image bytes stay
            // null.
            if (qry.next()) {
                brasao_bytes = qry.getBytes(1);
                cidade = qry.getString(2);
            }
        } catch (Exception e) {
            // A failed lookup is only logged, and the report goes on with a null city and no logo.
            System.out.println("Falha ao obter orgao. " + e);
        }

        // With no bytes the icon holds no image, so the logo parameter is null.
        javax.swing.ImageIcon brasao = new javax.swing.ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(java.awt.Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new java.util.Date());

        // Os três anos das metas: o escolhido e os dois seguintes.
        int ano1 = Integer.parseInt(ano);
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        // With ano "2022" the header gets ano1 "2022", ano2 "2023" and ano3 "2024", all as
        // strings.
        parametros.put("ano1", String.valueOf(ano1));
        parametros.put("ano2", String.valueOf(ano1 + 1));
        parametros.put("ano3", String.valueOf(ano1 + 2));
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);

        // Disposed before the fill, so the dialog is gone whether the report succeeds or fails.
        progress.dispose();
        try {
            // The template comes from the classpath; the data source reads each DemoI through its
            // getters, so template field names must match the bean property names.
            net.sf.jasperreports.engine.JasperPrint impressao = net.sf.jasperreports.engine.JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/DemonstrativoI.jasper"), parametros, ds);
            // false keeps closing the viewer from exiting the whole application.
            net.sf.jasperreports.view.JasperViewer viewer = new net.sf.jasperreports.view.JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            // 0 is JOptionPane.ERROR_MESSAGE; any exception from loading, filling or showing the
            // report ends here.
            javax.swing.JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", 0);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
    }

    /** Um DemoI por linha; os índices 0 a 9 seguem o SELECT, DESCRICAO e VALOR1 a VALOR9. */
    public java.util.List getDemonstrativo() {
        java.util.List listafonte = new java.util.ArrayList();

        // Starts empty, so a failed query leaves zero rows instead of null.
        Vector matriz = new Vector();
        try (Connection con = acesso.getEddyConexao();
                PreparedStatement ps = con.prepareStatement("SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, D.VALOR7, D.VALOR8, D.VALOR9 "
                        + "FROM PPA_DEMONSTRATIVO D WHERE D.TIPO = 'D01' AND D.EXERCICIO = ? AND D.ID_PPA = ? ORDER BY D.ID_DEMONSTRA")) {
            // A non-numeric ano makes parseInt throw inside the try; it is logged and the list
            // stays empty.
            ps.setInt(1, Integer.parseInt(ano));
            ps.setInt(2, ppa);
            matriz = acesso.getMatrizPura(ps.executeQuery());
        } catch (Exception e) {
            System.out.println("Falha ao obter demonstrativo. " + e);
        }
        // With n rows the bar runs from 0 to n − 1: for 3 rows the maximum is 2 and setProgress
        // gets 0, 1 and 2.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            DemoI DI = new DemoI();
            // Raw column objects pass through Util.extrairStr and Util.extrairDouble instead of
            // direct casts.
            DI.setDescricao(Util.extrairStr(itm[0]));
            DI.setValor1(Util.extrairDouble(itm[1]));
            DI.setValor2(Util.extrairDouble(itm[2]));
            DI.setValor3(Util.extrairDouble(itm[3]));
            DI.setValor4(Util.extrairDouble(itm[4]));
            DI.setValor5(Util.extrairDouble(itm[5]));
            DI.setValor6(Util.extrairDouble(itm[6]));
            DI.setValor7(Util.extrairDouble(itm[7]));
            DI.setValor8(Util.extrairDouble(itm[8]));
            DI.setValor9(Util.extrairDouble(itm[9]));
            listafonte.add(DI);
        }
        return listafonte;
    }

    /**
     * Bean for one report line; it stays public with public getters so JRBeanCollectionDataSource
     * can read descricao and valor1 to valor9 by property name.
     */
    public class DemoI {

        private String descricao;
        private double valor1;
        private double valor2;
        private double valor3;
        private double valor4;
        private double valor5;
        private double valor6;
        private double valor7;
        private double valor8;
        private double valor9;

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

        public double getValor7() {
            return valor7;
        }

        public void setValor7(double valor7) {
            this.valor7 = valor7;
        }

        public double getValor8() {
            return valor8;
        }

        public void setValor8(double valor8) {
            this.valor8 = valor8;
        }

        public double getValor9() {
            return valor9;
        }

        public void setValor9(double valor9) {
            this.valor9 = valor9;
        }
    }
}
