/*
 * Builds and shows a JasperReports report from PPA_DEMONSTRATIVO rows of type D51, each carrying
 * the D52 rows of the same exercise and PPA as a nested list. The constructor opens a progress
 * dialog that getDetalhes advances while it loads DemoV beans with DemoV_1 children;
 * exibirRelatorio closes the dialog, adds header parameters from CONTABIL_ORGAO and the logged
 * user, and fills the compiled report through DemoVDataSource, where the demo52 field becomes a
 * subreport source.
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

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptDemonstrativoV
{

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    private String ano;

    /**
     * Shows the progress dialog at once and repaints it so it is visible before the queries start;
     * it is closed only in exibirRelatorio.
     */
    public RptDemonstrativoV(Acesso acesso, int idppa, String exericicio)
    {
        this.acesso = acesso;
        ppa = idppa;
        ano = exericicio;

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * getDetalhes must run before the dialog is disposed because it sets its progress. The years
     * are the exercise minus two, three and four: "2014" gives 2012, 2011 and 2010; a non-numeric
     * ano throws before the organ query.
     */
    public void exibirRelatorio()
    {
        InputStream gif_data = null;
        String cidade = null;
        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;
        // CARREGA RELATORIO
        List lista = getDetalhes();
        DemoVDataSource ds = new DemoVDataSource(lista);
        // OBTER E CALCULAR OS 3 ANOS ANTERIORES
        ano1 = Integer.parseInt(ano) - 2;
        ano2 = ano1 - 1;
        ano3 = ano2 - 1;

        String sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try
        {
            // The result of next() is not checked: with no matching row the getters throw, the
            // catch only prints, and cidade and brasao_bytes stay null.
            qry.next();
            cidade = qry.getString(3); // CIDADE
            brasao_bytes = qry.getBytes(2);
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter orgao. " + e);
        }
        // Without image bytes the icon holds no image, so logo is passed as null.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null)
        {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if (brasao_bytes != null)
        {
            parametros.put("img", gif_data);
        }

        JasperPrint impressao = null;
        // Disposed once, before the fill, so the dialog is not open while the viewer or the error
        // message is shown.
        progress.dispose();

        try
        {
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/DemonstrativoV.jasper"), parametros, ds);
            // Exit-on-close is false, so closing the viewer does not end the application.
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
    }

    /**
     * Returns one DemoV per D51 row with VALOR1 to VALOR3, each given a list of DemoV_1 from the
     * D52 query. That query has no condition on the D51 row, so it runs once per D51 row and each
     * bean gets a separate list with the same D52 rows; with two D51 and four D52 rows, three
     * queries run.
     */
    public List getDetalhes()
    {
        List lista = new ArrayList();
        ResultSet qry = acesso.getQuery("SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3 FROM PPA_DEMONSTRATIVO D WHERE D.TIPO = 'D51' AND D.EXERCICIO = "+Util.quotarStr(ano)+" AND D.ID_PPA = "+ppa);
        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size - 1 because setProgress gets the zero-based index; with no rows it
        // becomes -1 and the loop does not run.
        progress.setMaxProgress(matriz.size()-1);
        
        for (int i = 0; i < matriz.size(); i++)
        {
            progress.setProgress(i);
            DemoV DV = new DemoV();
            Object itm[] = (Object[]) matriz.get(i);

            // Local to the iteration, so each DemoV owns its list and nothing is kept between
            // rows.
            ArrayList D52_Array = new ArrayList();
           
            DV.setDescricao(Util.extrairStr(itm[0]));
            DV.setValor1(Util.extrairDouble(itm[1]));
            DV.setValor2(Util.extrairDouble(itm[2]));
            DV.setValor3(Util.extrairDouble(itm[3]));

            String sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3 FROM PPA_DEMONSTRATIVO D WHERE D.TIPO = 'D52' AND D.EXERCICIO = "+Util.quotarStr(ano)+" AND D.ID_PPA = "+ppa;
            qry = acesso.getQuery(sql);
            Vector matriz_sub = acesso.getMatrizPura(qry);
            for (int j = 0; j < matriz_sub.size(); j++)
            {
                Object itm1[] = (Object[]) matriz_sub.get(j);
                
                DemoV_1 D52 = new DemoV_1();
                D52.setDescricao(Util.extrairStr(itm1[0]));
                D52.setValor1(Util.extrairDouble(itm1[1]));
                D52.setValor2(Util.extrairDouble(itm1[2]));
                D52.setValor3(Util.extrairDouble(itm1[3]));
                
                D52_Array.add(D52);
            }
            
            DV.setDemoV_1(D52_Array);
            lista.add(DV);            
        }
        return lista;
    }

    // classe para elementos integrantes do campo valores
    public class DemoV
    {

        /**
         * Bean for one D51 row; demo52 holds the DemoV_1 beans of the D52 rows and is read through
         * getDemoV_1.
         */
        private String descricao;
        private double valor1;
        private double valor2;
        private double valor3;
        private ArrayList demo52;
        
        public String getDescricao()
        {
            return descricao;
        }
        public double getValor1()
        {
            return valor1;
        }
        public double getValor2()
        {
            return valor2;
        }
        public double getValor3()
        {
            return valor3;
        }
        public ArrayList getDemoV_1()
        {
            return demo52;
        }
        
        public void setDescricao(String val)
        {
            descricao = val;
        }
        public void setValor1(double val)
        {
            valor1 = val;
        }
        public void setValor2(double val)
        {
            valor2 = val;
        }
        public void setValor3(double val)
        {
            valor3 = val;
        }
        public void setDemoV_1(ArrayList val)
        {
            demo52 = val;
        }
    }
    
    /**
     * Bean for one D52 row, read by JRBeanCollectionDataSource through its getters, so subreport
     * field names must match descricao and valor1 to valor3.
     */
    public class DemoV_1
    {

        private String descricao;
        private double valor1;
        private double valor2;
        private double valor3;
        private ArrayList demo52;
        
        public String getDescricao()
        {
            return descricao;
        }
        public double getValor1()
        {
            return valor1;
        }
        public double getValor2()
        {
            return valor2;
        }
        public double getValor3()
        {
            return valor3;
        }
        public ArrayList getDemoV_1()
        {
            return demo52;
        }
        
        public void setDescricao(String val)
        {
            descricao = val;
        }
        public void setValor1(double val)
        {
            valor1 = val;
        }
        public void setValor2(double val)
        {
            valor2 = val;
        }
        public void setValor3(double val)
        {
            valor3 = val;
        }
        public void setDemoV_1(ArrayList val)
        {
            demo52 = val;
        }
    }
    
    // fonte de dados do relatório; o campo demo52 vira bean-collection-data-source
    public class DemoVDataSource implements JRDataSource
    {

        private List itens;
        /**
         * Current row index; starting at -1 makes the first next() move to row 0.
         */
        private int i = -1;

        public DemoVDataSource(List arrayitens)
        {
            itens = arrayitens;
        }

        public boolean next() throws JRException
        {
            i++;
            return (i < itens.size());
        }

        /**
         * Valid only after next() returned true. Numeric fields come back as boxed Double; demo52
         * gets a new JRBeanCollectionDataSource on each call so the subreport reads this row's
         * list from the start, and any other field name yields null.
         */
        public Object getFieldValue(JRField campo) throws JRException
        {

            DemoV pg = (DemoV) itens.get(i);
            if (("descricao".equals(campo.getName())))
            {
                return pg.getDescricao();
            }
            if (("valor1".equals(campo.getName())))
            {
                return pg.getValor1();
            }
            if (("valor2".equals(campo.getName())))
            {
                return pg.getValor2();
            }
            if (("valor3".equals(campo.getName())))
            {
                return pg.getValor3();
            }

            if (("demo52".equals(campo.getName())))
            {
                return new JRBeanCollectionDataSource(pg.getDemoV_1());
            }
            return null;
        }
    }
}
