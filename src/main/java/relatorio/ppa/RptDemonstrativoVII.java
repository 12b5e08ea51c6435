/*
 * Builds and shows a JasperReports report of the D07 rows of PPA_DEMONSTRATIVO for one PPA and
 * exercise. getDemonstrativo turns each row into a DemoVII bean. exibirRelatorio wraps the list in
 * a JRBeanCollectionDataSource, adds header parameters from the CONTABIL_ORGAO row, and shows
 * /rpt/DemonstrativoVII.jasper in a JasperViewer. The constructor opens a progress dialog,
 * getDemonstrativo advances it and exibirRelatorio closes it.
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

public class RptDemonstrativoVII
{
    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    private String ano;

    /**
     * The dialog opens here, before any query runs, so it is visible while getDemonstrativo reads
     * the rows.
     */
    public RptDemonstrativoVII(Acesso acesso, int ppa, String exercicio)
    {
        this.acesso = acesso;
        this.ppa = ppa;
        this.ano = exercicio;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics()); //exibe imediatamente
    }

    /**
     * Data is loaded before the header values. A failure reading the orgao row is only printed,
     * leaving municipio and logo null. A failing fill shows an error dialog.
     */
    public void exibirRelatorio()
    {

        InputStream gif_data = null;
        String cidade = null;
        String sql;
        ResultSet qry;
        Integer ano1 = null, ano2 = null, ano3 = null;

        List listafonte = getDemonstrativo();
        // JRBeanCollectionDataSource reads each report field through the DemoVII getter of the
        // same name, so renaming a getter breaks the matching field.
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listafonte);

        // Header years count forward from the exercise: for ano "2010", ano1 = 2010, ano2 = 2011
        // and ano3 = 2012. A non-numeric ano throws here, outside any try.
        ano1 = Integer.parseInt(ano);
        ano2 = Integer.parseInt(ano)+1;
        ano3 = Integer.parseInt(ano)+2;

        /* Prepara para exibir o brasão mais nome e cidade. */
        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+Util.quotarStr("020000");
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
              // The result of next() is not checked. With no row, getString throws into the catch,
              // and cidade and brasao_bytes stay null.
              qry.next();
              cidade = qry.getString(3);
              brasao_bytes = qry.getBytes(2); //pega os bytes do brasão
        }catch (Exception e){System.out.println("Falha ao obter orgao. "+e);}

        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

        String usuario_data = Global.Usuario.nome+" - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade); //envia o nome do município para o relatório
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if (brasao_bytes != null) parametros.put("img", gif_data);

        JasperPrint impressao = null;
        progress.dispose();
        try {
                impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/DemonstrativoVII.jasper"), parametros, ds);
                JasperViewer viewer = new JasperViewer(impressao,false);
                viewer.setVisible(true);
        }catch (Exception e){
            JOptionPane.showMessageDialog(null,"Falha ao gerar relatório!","Erro",JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e);
        }
        progress.dispose();
    }

    /**
     * Reads the D07 rows in the order the query returns them. Their six columns map in order to
     * descricao, descricao1, valor1 to valor3 and descricao2. No rows give an empty list and a bar
     * maximum of -1.
     */
    public List getDemonstrativo() {
        List listafonte = new ArrayList();
        ResultSet qry;
        String sql = "SELECT D.DESCRICAO, D.DESCRICAO1, D.VALOR1, D.VALOR2, D.VALOR3, D.DESCRICAO2 FROM PPA_DEMONSTRATIVO D " +
                     "WHERE TIPO = 'D07' AND D.EXERCICIO = " + Util.quotarStr(ano)+ " AND D.ID_PPA = " + ppa;

        qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);

        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            DemoVII DVII = new DemoVII();

            DVII.setDescricao(Util.extrairStr(itm[0]));
            DVII.setDescricao1(Util.extrairStr(itm[1]));
            DVII.setValor1(Util.extrairDouble(itm[2]));
            DVII.setValor2(Util.extrairDouble(itm[3]));
            DVII.setValor3(Util.extrairDouble(itm[4]));
            DVII.setDescricao2(Util.extrairStr(itm[5]));
            listafonte.add(DVII);
        }
        return listafonte;
    }

    /* Classe de dados utilizados no relatório */
    public class DemoVII
    {
            // Campos da classe
        private String descricao;
        /**
         * Fields are read by getter name when the report is filled.
         */
        private String descricao1;
        private double valor1;
        private double valor2;
        private double valor3;
        private String descricao2;

            // Métodos get e set da classe
        public String getDescricao(){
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

        public double getValor3() {
            return valor3;
        }
        public void setValor3(double valor3) {
            this.valor3 = valor3;
        }

        public void setValor3(String descricao2){
            this.descricao2 = descricao2;
        }
        public String getDescricao2() {
            return descricao2;
        }
        public void setDescricao2(String descricao2) {
            this.descricao2 = descricao2;
        }

    }

}
