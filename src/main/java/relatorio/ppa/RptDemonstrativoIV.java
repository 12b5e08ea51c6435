/*
 * Builds and shows a JasperReports report from PPA_DEMONSTRATIVO rows of type D41, each carrying
 * the D42 rows of the same exercise and PPA as a nested list. The constructor opens a progress
 * dialog, getDetalhes advances it while loading the rows into DemoIV beans with DemoIV_1 children,
 * and exibirRelatorio then closes it, adds header parameters from CONTABIL_ORGAO and the logged
 * user, and fills the compiled report through DemoIVDataSource. The field D42_Array is shared
 * state: getDetalhes leaves it holding the last child list it built, and the data source hands
 * that list to the demoSub field.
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

public class RptDemonstrativoIV
{

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    private String ano;
    /**
     * Replaced for every D41 row in getDetalhes, so after the loop it holds only the last row's
     * list; it is never assigned when there is no D41 row.
     */
    private ArrayList D42_Array;

    /**
     * Shows the progress dialog at once and repaints it so it is visible before the queries start;
     * the dialog is closed only in exibirRelatorio.
     */
    public RptDemonstrativoIV(Acesso acesso, int idppa, String exericicio)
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
     * Loads the detail rows first, because getDetalhes advances the progress dialog that this
     * method disposes later. The viewer is created with exit-on-close false, so closing it does
     * not end the application; any failure in the fill is shown as an error dialog and printed.
     */
    public void exibirRelatorio()
    {
        InputStream gif_data = null;
        String cidade = null;
        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;
        Integer qtd42 = 0;
        Integer qtd52 = 0;
        // CARREGA RELATORIO
        List lista = getDetalhes();
        DemoIVDataSource ds = new DemoIVDataSource(lista);
        // OBTER E CALCULAR OS 3 ANOS ANTERIORES
        ano1 = Integer.parseInt(ano) - 2;
        // With ano "2012" the years are 2010, 2009 and 2008; a non-numeric ano throws
        // NumberFormatException before the organ query runs.
        ano2 = ano1 - 1;
        ano3 = ano2 - 1;

        String sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try
        {
            // The result of next() is not checked: with no matching row the getters throw, the
            // catch only prints, and cidade and brasao_bytes stay null, so the report still runs
            // without city and logo.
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
        // Text in the form "<user name> - <current date as formatted by Util.parseSqlToBrDate>".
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
        // Closed before the fill so the dialog does not stay open while the viewer or the error
        // message is shown.
        progress.dispose();

        try
        {
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/DemonstrativoIV.jasper"), parametros, ds);
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }

    /**
     * Returns one DemoIV per D41 row, in query order, each with a new list of DemoIV_1 built from
     * the D42 rows. The D42 query has no condition on the current D41 row, so it runs once per D41
     * row and every bean gets its own list with the same D42 rows; with three D41 and five D42
     * rows, four queries run and each of the three beans carries five children.
     */
    public List getDetalhes()
    {
        List lista = new ArrayList();
        ResultSet qry = acesso.getQuery("SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6 FROM PPA_DEMONSTRATIVO D WHERE D.TIPO = 'D41' AND D.EXERCICIO = " + Util.quotarStr(ano) + " AND D.ID_PPA = " + ppa);
        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size - 1 because setProgress gets the zero-based row index; with no rows
        // it becomes -1 and the loop does not run.
        progress.setMaxProgress(matriz.size() - 1);

        for (int i = 0; i < matriz.size(); i++)
        {
            progress.setProgress(i);
            DemoIV DIV = new DemoIV();
            // Columns follow the SELECT order: 0 is DESCRICAO, 1 to 6 are VALOR1 to VALOR6.
            Object itm[] = (Object[]) matriz.get(i);

            D42_Array = new ArrayList();

            DIV.setDescricao(Util.extrairStr(itm[0]));
            DIV.setValor1(Util.extrairDouble(itm[1]));
            DIV.setValor2(Util.extrairDouble(itm[2]));
            DIV.setValor3(Util.extrairDouble(itm[3]));
            DIV.setValor4(Util.extrairDouble(itm[4]));
            DIV.setValor5(Util.extrairDouble(itm[5]));
            DIV.setValor6(Util.extrairDouble(itm[6]));

            String sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6 FROM PPA_DEMONSTRATIVO D WHERE D.TIPO = 'D42' AND D.EXERCICIO = " + Util.quotarStr(ano) + " AND D.ID_PPA = " + ppa;
            qry = acesso.getQuery(sql);
            Vector matriz_sub = acesso.getMatrizPura(qry);
            for (int j = 0; j < matriz_sub.size(); j++)
            {
                Object itm1[] = (Object[]) matriz_sub.get(j);
                DemoIV_1 D42 = new DemoIV_1();
                D42.setDescricao(Util.extrairStr(itm1[0]));
                D42.setValor1(Util.extrairDouble(itm1[1]));
                D42.setValor2(Util.extrairDouble(itm1[2]));
                D42.setValor3(Util.extrairDouble(itm1[3]));
                D42.setValor4(Util.extrairDouble(itm1[4]));
                D42.setValor5(Util.extrairDouble(itm1[5]));
                D42.setValor6(Util.extrairDouble(itm1[6]));
                D42_Array.add(D42);
            }

            DIV.setDemoIV_1(D42_Array);
            lista.add(DIV);
        }
        return lista;
    }

    // classe para elementos integrantes do campo valores
    public class DemoIV
    {

        /**
         * Bean for one D41 row; demo42 holds the DemoIV_1 beans of the D42 rows and is read
         * through getDemoIV_1.
         */
        private String descricao;
        private double valor1;
        private double valor2;
        private double valor3;
        private double valor4;
        private double valor5;
        private double valor6;
        private ArrayList demo42;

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

        public double getValor4()
        {
            return valor4;
        }

        public double getValor5()
        {
            return valor5;
        }

        public double getValor6()
        {
            return valor6;
        }

        public ArrayList getDemoIV_1()
        {
            return demo42;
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

        public void setValor4(double val)
        {
            valor4 = val;
        }

        public void setValor5(double val)
        {
            valor5 = val;
        }

        public void setValor6(double val)
        {
            valor6 = val;
        }

        public void setDemoIV_1(ArrayList val)
        {
            demo42 = val;
        }
    }

    /**
     * Bean for one D42 row, read by JRBeanCollectionDataSource through its getters, so subreport
     * field names must match the properties descricao and valor1 to valor6.
     */
    public class DemoIV_1
    {

        private String descricao;
        private double valor1;
        private double valor2;
        private double valor3;
        private double valor4;
        private double valor5;
        private double valor6;
        private ArrayList demo42;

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

        public double getValor4()
        {
            return valor4;
        }

        public double getValor5()
        {
            return valor5;
        }

        public double getValor6()
        {
            return valor6;
        }

        public ArrayList getDemoIV_1()
        {
            return demo42;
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

        public void setValor4(double val)
        {
            valor4 = val;
        }

        public void setValor5(double val)
        {
            valor5 = val;
        }

        public void setValor6(double val)
        {
            valor6 = val;
        }

        public void setDemoIV_1(ArrayList val)
        {
            demo42 = val;
        }
    }

    // fonte de dados do relatório; os campos demo42 e demoSub viram bean-collection-data-source
    public class DemoIVDataSource implements JRDataSource
    {

        /**
         * i is the current row and starts at -1, so the first next() moves to row 0.
         */
        private List itens;
        private int i = -1;

        public DemoIVDataSource(List arrayitens)
        {
            itens = arrayitens;
        }

        public boolean next() throws JRException
        {
            i++;
            return (i < itens.size());
        }

        /**
         * Valid only after next() returned true. Numeric fields come back as boxed Double; demo42
         * wraps this row's child list, while demoSub wraps the outer D42_Array, the last row's
         * list, so it gives every row the same beans. A new source is made on each call so a
         * subreport reads its list from the start; other names yield null.
         */
        public Object getFieldValue(JRField campo) throws JRException
        {

            DemoIV pg = (DemoIV) itens.get(i);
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
            if (("valor4".equals(campo.getName())))
            {
                return pg.getValor4();
            }
            if (("valor5".equals(campo.getName())))
            {
                return pg.getValor5();
            }
            if (("valor6".equals(campo.getName())))
            {
                return pg.getValor6();
            }

            if (("demo42".equals(campo.getName())))
            {
                return new JRBeanCollectionDataSource(pg.getDemoIV_1());
            }

            if (("demoSub".equals(campo.getName())))
            {
                return new JRBeanCollectionDataSource(RptDemonstrativoIV.this.D42_Array);
            }

            return null;
        }
    }
}
