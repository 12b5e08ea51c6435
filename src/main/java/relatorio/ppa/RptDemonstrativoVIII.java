/*
 * Builds and shows a JasperReports report of the D08 rows of PPA_DEMONSTRATIVO for one PPA and
 * exercise. getDemonstrativo turns each row into a DemoVIII bean holding a description and one
 * value. exibirRelatorio wraps the list in a JRBeanCollectionDataSource, adds header parameters
 * from the CONTABIL_ORGAO row, and shows /rpt/DemonstrativoVIII.jasper in a JasperViewer. The
 * constructor opens a progress dialog, getDemonstrativo advances it and exibirRelatorio closes it.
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

public class RptDemonstrativoVIII
{
    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    private String ano;


    /**
     * The dialog opens here, before any query runs, so it is visible while getDemonstrativo reads
     * the rows.
     */
    public RptDemonstrativoVIII(Acesso acesso, int ppa, String exercicio)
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
     * Data is loaded before the header values. A failing fill only shows an error dialog and
     * prints the exception.
     */
    public void exibirRelatorio()
    {

        InputStream gif_data = null;
        String cidade = null;
        String sql;
        ResultSet qry;
        Integer ano1 = null;

        List listafonte = getDemonstrativo();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listafonte);

        // Only one header year is sent: the exercise itself, e.g. 2010 for ano "2010". A
        // non-numeric ano throws here.
        ano1 = Integer.parseInt(ano);

        /* Prepara para exibir o brasão mais nome e cidade. */
        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+Util.quotarStr("020000");
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
              // The result of next() is not checked. With no orgao row, getString throws into the
              // catch, leaving municipio null and the logo empty.
              qry.next();
              cidade = qry.getString(3);
              brasao_bytes = qry.getBytes(2); //pega os bytes do brasão
        }catch (Exception e){System.out.println("Falha ao obter orgao. "+e);}

        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

        String usuario_data = Global.Usuario.nome+" - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if (brasao_bytes != null) parametros.put("img", gif_data);

        JasperPrint impressao = null;
        progress.dispose();
        try {
                impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/DemonstrativoVIII.jasper"), parametros, ds);
                JasperViewer viewer = new JasperViewer(impressao,false);
                viewer.setVisible(true);
        }catch (Exception e){
            JOptionPane.showMessageDialog(null,"Falha ao gerar relatório!","Erro",JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e);
        }
        progress.dispose();
    }

    public List getDemonstrativo() {
        List listafonte = new ArrayList();
        ResultSet qry;
        // The DESCRICAO column goes into the bean's descricao1, so the report reads it as the
        // field descricao1.
        String sql = "SELECT D.DESCRICAO, D.VALOR1 FROM PPA_DEMONSTRATIVO D " +
                     "WHERE TIPO = 'D08' AND D.EXERCICIO = " + Util.quotarStr(ano)+ " AND D.ID_PPA = " + ppa;

        qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);

        // The bar runs from 0 to the last row index. An empty result sets it to -1 and adds no
        // beans.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            DemoVIII DVIII = new DemoVIII();
            DVIII.setDescricao1(Util.extrairStr(itm[0]));
            DVIII.setValor1(Util.extrairDouble(itm[1]));
            listafonte.add(DVIII);
        }
        return listafonte;
    }

    /* Classe de dados utilizados no relatório */
    public class DemoVIII
    {
            // Campos da classe
        private String descricao1;
        /**
         * JRBeanCollectionDataSource reads descricao1 and valor1 through these getters by name.
         */
        private double valor1;

            // Métodos get e set da classe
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


    }

}
