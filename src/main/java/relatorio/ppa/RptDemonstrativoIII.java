/*
 * Builds and shows a JasperReports view that compares fiscal targets over six years, from the
 * PPA_DEMONSTRATIVO rows of types 'D31' and 'D32'. exibirRelatorio first calls getDemonstrativo,
 * which loads the rows in TIPO order and wraps each in a DemoIII bean whose precos text names the
 * price basis. It then reads BRASAO and CIDADE for the fixed organ "020000", sets the six year
 * headers and the month, disposes the progress dialog opened by the constructor and fills
 * /rpt/DemonstrativoIII.jasper. Here ano arrives as an int, so nothing is parsed.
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
 * Preenche DemonstrativoIII.jasper (metas fiscais atuais comparadas com as dos três exercícios
 * anteriores) com as linhas de PPA_DEMONSTRATIVO de um PPA e exercício: 'D31' a preços correntes
 * e 'D32' a preços constantes, cada uma com os valores de seis anos (de ano - 3 a ano + 2) e as
 * colunas % entre eles, como na tela ppa.DemonstrativoIII.
 */
public class RptDemonstrativoIII {

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    /**
     * Serves both as the EXERCICIO filter and as the base of the six header years.
     */
    private int ano;
    /**
     * Used only for the mes header parameter.
     */
    private int mes;

    /** mes (1 a 12) é o mês de referência que o cabeçalho mostra. */
    public RptDemonstrativoIII(Acesso acesso, int ppa, int ano, int mes) {
        this.acesso = acesso;
        this.ppa = ppa;
        this.ano = ano;
        this.mes = mes;
        // Stays visible from construction until exibirRelatorio disposes it; getDemonstrativo
        // moves its bar in between.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog right away, so the label shows during the queries that follow.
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

        javax.swing.ImageIcon brasao = new javax.swing.ImageIcon();
        // With no bytes the icon holds no image, so the logo parameter is null.
        if (brasao_bytes != null) {
            brasao.setImage(java.awt.Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new java.util.Date());

        // Os seis anos das colunas, de três antes do escolhido a dois depois, como na tela.
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        for (int i = 1; i <= 6; i++) {
            // ano − 4 + i gives ano − 3 for i = 1 and ano + 2 for i = 6; with ano 2022 the headers
            // ano1 to ano6 are "2019", "2020", "2021", "2022", "2023" and "2024".
            parametros.put("ano" + i, String.valueOf(ano - 4 + i));
        }
        // The int is narrowed to byte for Util.getNomeMes; the values 1 to 12 fit unchanged.
        parametros.put("mes", Util.getNomeMes((byte) mes));
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);

        // Disposed before the fill, so the dialog is gone whether the report succeeds or fails.
        progress.dispose();
        try {
            // The template comes from the classpath; the data source reads each DemoIII through
            // its getters, so template field names must match the bean properties.
            net.sf.jasperreports.engine.JasperPrint impressao = net.sf.jasperreports.engine.JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/DemonstrativoIII.jasper"), parametros, ds);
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

    /**
     * Um DemoIII por linha, primeiro as 'D31' e depois as 'D32'; os índices 1 a 12 seguem o
     * SELECT, DESCRICAO e VALOR1 a VALOR11.
     */
    public java.util.List getDemonstrativo() {
        java.util.List listafonte = new java.util.ArrayList();

        // Starts empty, so a failed query leaves zero rows instead of null.
        Vector matriz = new Vector();
        try (Connection con = acesso.getEddyConexao();
                PreparedStatement ps = con.prepareStatement("SELECT D.TIPO, D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, D.VALOR7, D.VALOR8, D.VALOR9, D.VALOR10, D.VALOR11 "
                        + "FROM PPA_DEMONSTRATIVO D WHERE D.TIPO IN ('D31', 'D32') AND D.EXERCICIO = ? AND D.ID_PPA = ? ORDER BY D.TIPO, D.ID_DEMONSTRA")) {
            // ano is bound straight as the EXERCICIO value.
            ps.setInt(1, ano);
            ps.setInt(2, ppa);
            matriz = acesso.getMatrizPura(ps.executeQuery());
        } catch (Exception e) {
            System.out.println("Falha ao obter demonstrativo. " + e);
        }
        // With n rows the bar runs from 0 to n − 1: for 4 rows the maximum is 3 and setProgress
        // gets 0 to 3.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            // Because itm[0] holds TIPO, every other column sits one index later than in the 'D01'
            // report.
            Object[] itm = (Object[]) matriz.get(i);
            DemoIII DI = new DemoIII();
            // The WHERE admits only 'D31' and 'D32', so every row that is not 'D31' is a 'D32' row
            // and gets the constant-price label; ORDER BY D.TIPO keeps all 'D31' rows ahead of the
            // 'D32' ones.
            DI.setPrecos("D31".equals(itm[0]) ? "VALORES A PREÇOS CORRENTES" : "VALORES A PREÇOS CONSTANTES");
            DI.setDescricao(Util.extrairStr(itm[1]));
            DI.setValor1(Util.extrairDouble(itm[2]));
            DI.setValor2(Util.extrairDouble(itm[3]));
            DI.setValor3(Util.extrairDouble(itm[4]));
            DI.setValor4(Util.extrairDouble(itm[5]));
            DI.setValor5(Util.extrairDouble(itm[6]));
            DI.setValor6(Util.extrairDouble(itm[7]));
            DI.setValor7(Util.extrairDouble(itm[8]));
            DI.setValor8(Util.extrairDouble(itm[9]));
            DI.setValor9(Util.extrairDouble(itm[10]));
            // VALOR10 and VALOR11 are read only by this query; the 'D01' query stops at VALOR9.
            DI.setValor10(Util.extrairDouble(itm[11]));
            DI.setValor11(Util.extrairDouble(itm[12]));
            listafonte.add(DI);
        }
        return listafonte;
    }

    /**
     * Bean for one report line; it stays public with public getters so the data source can read
     * precos, descricao and valor1 to valor11 by property name.
     */
    public class DemoIII {

        /**
         * Holds the label text derived from TIPO; the template never sees the code itself.
         */
        private String precos;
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
        private double valor10;
        private double valor11;

        public String getPrecos() {
            return precos;
        }

        public void setPrecos(String precos) {
            this.precos = precos;
        }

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

        public double getValor10() {
            return valor10;
        }

        public void setValor10(double valor10) {
            this.valor10 = valor10;
        }

        public double getValor11() {
            return valor11;
        }

        public void setValor11(double valor11) {
            this.valor11 = valor11;
        }
    }
}
