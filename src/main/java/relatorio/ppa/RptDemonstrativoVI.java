/*
 * Builds and shows a JasperReports report from the PPA_DEMONSTRATIVO rows of one PPA and exercise.
 * getDetalhes turns the D61 rows into DemoVI beans for the main list, and stores the D62 and D63
 * rows in the D62_Array and D63_Array fields. exibirRelatorio wraps the list in DemoVIDataSource,
 * adds header parameters from the CONTABIL_ORGAO row, and shows /rpt/DemonstrativoVI.jasper in a
 * JasperViewer. The subreport lists are state shared with the inner class DemoVIDataSource, which
 * hands them out as the demoSub and demoSub1 fields, so getDetalhes must run before the fill.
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

public class RptDemonstrativoVI
{
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Id of the PPA; every PPA_DEMONSTRATIVO query and getIdxAno filter on it.
     */
    private int ppa;
    /**
     * Exercise year as text. It goes into the SQL filters, is parsed to int for the header years
     * and is matched against the PPA's four years in getIdxAno, so it must be numeric.
     */
    private String ano;
    private ArrayList D62_Array; //usado como dados do subreport
    private ArrayList D63_Array; //usado como dados do subreport

    /**
     * The dialog opens here, before any query runs, so it is visible while getDetalhes works;
     * exibirRelatorio disposes it.
     */
    public RptDemonstrativoVI(Acesso acesso, int ppa, String exercicio)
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
     * Loads the data first, then the header values, then fills and shows the report. A failing
     * fill only shows an error dialog and prints the exception.
     */
    public void exibirRelatorio()
    {
        InputStream gif_data = null;
        String cidade = null;
        String sql;
        ResultSet qry;
        Integer ano1 = 0, ano2 = 0, ano3 = 0;

        List lista = getDetalhes();
        DemoVIDataSource ds = new DemoVIDataSource(lista);

        // Header years count back from the exercise: for ano "2010", ano1 = 2008, ano2 = 2007 and
        // ano3 = 2006. parseInt is outside any try, so a non-numeric ano throws here.
        ano1 = Integer.parseInt(ano)-2;
        ano2 = ano1-1;
        ano3 = ano2-1;

        /* Prepara para exibir o brasão mais nome e cidade. */
        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+Util.quotarStr("020000");
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
              // The result of next() is not checked. With no orgao row, getString throws, the
              // catch only prints, and cidade and brasao_bytes stay null.
              qry.next();
              cidade = qry.getString(3);
              brasao_bytes = qry.getBytes(2); //pega os bytes do brasão
        }catch (Exception e){System.out.println("Falha ao obter orgao. "+e);}

        // Without bytes the icon holds no image, so the logo parameter is null.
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
        // The dialog is closed before filling, so it is not shown while the report renders.
        progress.dispose();
        try {
                impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/DemonstrativoVI.jasper"), parametros, ds);
                JasperViewer viewer = new JasperViewer(impressao,false);
                viewer.setVisible(true);
        }catch (Exception e){
            JOptionPane.showMessageDialog(null,"Falha ao gerar relatório!","Erro",JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e);
        }
    }


    /**
     * Returns the 0-based position of the exercise among the PPA's ANO1..ANO4, or -1 when none
     * matches. For ANO1..ANO4 = 2010..2013 and ano "2012" it returns 2. Only the first row is
     * read, so a PPA with no row makes get(0) throw.
     */
    private int getIdxAno(){
        String sql = "select ANO1, ANO2, ANO3, ANO4 from PPA where ID_PPA = "+ppa;
        Vector<Object[]> v = acesso.getVector(sql);
        int anoNum = new Integer(ano);

        if (((Integer)v.get(0)[0]).intValue() == anoNum)
            return 0;
        else if (((Integer)v.get(0)[1]).intValue() == anoNum)
            return 1;
        else if (((Integer)v.get(0)[2]).intValue() == anoNum)
            return 2;
        else if (((Integer)v.get(0)[3]).intValue() == anoNum)
            return 3;

        return -1;
    }

    public List getDetalhes(){
        List lista = new ArrayList();

        // The 1-based position picks the VALOR columns. With the exercise in ANO2, idx = 2 and the
        // query selects VALOR4, VALOR3, VALOR2 as valor1, valor2, valor3, so the bean holds them
        // in reverse column order.
        int idx = getIdxAno() + 1;

        String sql = "SELECT D.DESCRICAO, D.VALOR"+(idx+2)+", D.VALOR"+(idx+1)+", D.VALOR"+idx+" FROM PPA_DEMONSTRATIVO D "+
                     "WHERE D.TIPO = 'D61' AND D.ID_PPA = " + ppa + "\n" +
                     "AND D.EXERCICIO = " + ano;
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        // The bar runs from 0 to the last D61 row index; the main loop below sets it once per row.
        progress.setMaxProgress(matriz.size() - 1);

        // Fresh lists on each call, so calling again replaces the subreport data instead of
        // appending to it.
        D62_Array = new ArrayList();
        D63_Array = new ArrayList();

        //preenche o subreport D62
        sql = "SELECT D.DESCRICAO, D.VALOR"+(idx+2)+", D.VALOR"+(idx+1)+", D.VALOR"+idx+" FROM PPA_DEMONSTRATIVO D "+
              "WHERE D.TIPO = 'D62' AND D.ID_PPA = " + ppa + "\n" +
              "AND D.EXERCICIO = " + ano;
        qry = acesso.getQuery(sql);
        Vector matriz_sub = acesso.getMatrizPura(qry);
        for (int j = 0; j < matriz_sub.size(); j++) {
            Object[] itm1 = (Object[]) matriz_sub.get(j);
            DemoVI_1 D62 = new DemoVI_1();
            D62.setDescricao(Util.extrairStr(itm1[0]));
            D62.setValor1(Util.extrairDouble(itm1[1]));
            D62.setValor2(Util.extrairDouble(itm1[2]));
            D62.setValor3(Util.extrairDouble(itm1[3]));
            D62_Array.add(D62);
        }

        //preenche o subreport D63
        sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5 FROM PPA_DEMONSTRATIVO D "+
              "WHERE D.TIPO = 'D63' AND D.EXERCICIO = " + Util.quotarStr(ano) +
              " AND D.ID_PPA = " + ppa;
        qry = acesso.getQuery(sql);
        Vector matriz_sub1 = acesso.getMatrizPura(qry);
        for (int x = 0; x < matriz_sub1.size(); x++) {
            Object[] itm2 = (Object[]) matriz_sub1.get(x);
            DemoVI_2 D63 = new DemoVI_2();
            D63.setDescricao(Util.extrairStr(itm2[0]));
            D63.setValor1(Util.extrairDouble(itm2[1]));
            D63.setValor2(Util.extrairDouble(itm2[2]));
            D63.setValor3(Util.extrairDouble(itm2[3]));
            D63.setValor4(Util.extrairDouble(itm2[4]));
            D63.setValor5(Util.extrairDouble(itm2[5]));
            D63_Array.add(D63);
        }

        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            DemoVI DVI = new DemoVI();
            Object[] itm = (Object[]) matriz.get(i);
            DVI.setDescricao(Util.extrairStr(itm[0]));
            DVI.setValor1(Util.extrairDouble(itm[1]));
            DVI.setValor2(Util.extrairDouble(itm[2]));
            DVI.setValor3(Util.extrairDouble(itm[3]));
            lista.add(DVI);
        }
        // With no D61 rows, a blank bean keeps the data source at one row. Only rows request
        // demoSub and demoSub1, so with no rows the subreports would get no data.
        if (lista.size() == 0) lista.add(new DemoVI());

        return lista;
    }

   /**
    * Bean for one main-report row, read field by field in DemoVIDataSource.getFieldValue.
    */
   public class DemoVI {
      private String descricao;
      private double valor1;
      private double valor2;
      private double valor3;

      public String getDescricao(){
          return descricao;
      }
      public double getValor1(){
          return valor1;
      }

      public double getValor2(){
          return valor2;
      }
      public double getValor3(){
          return valor3;
      }
      public void setDescricao(String val){
          this.descricao= val;
      }
      public void setValor1(double val){
          this.valor1= val;
      }
      public void setValor2(double val){
          this.valor2= val;
      }
      public void setValor3(double val){
          this.valor3= val;
      }
   }

   /**
    * Bean for one D62 subreport row. JRBeanCollectionDataSource reads it through its getters, so
    * getter names must match the subreport's field names.
    */
   public class DemoVI_1 {
        private String descricao;
        private double valor1;
        private double valor2;
        private double valor3;
        private ArrayList demo62;

        public String getDescricao(){
            return descricao;
        }
        public double getValor1(){
            return valor1;
        }

        public double getValor2(){
            return valor2;
        }
        public double getValor3(){
            return valor3;
        }
        public ArrayList getDemo62 (){
            return demo62;
        }
        public void setDescricao(String val){
            this.descricao= val;
        }
        public void setValor1(double val){
            this.valor1= val;
        }
        public void setValor2(double val){
            this.valor2= val;
        }
        public void setValor3(double val){
            this.valor3= val;
        }

        public void setDemo62 (ArrayList val){
            this.demo62 = val;
        }
     }

   /**
    * Bean for one D63 subreport row with five values, read through its getters by
    * JRBeanCollectionDataSource.
    */
   public class DemoVI_2{
       private String descricao;
       private double valor1;
       private double valor2;
       private double valor3;
       private double valor4;
       private double valor5;

       public String getDescricao(){
           return descricao;
       }
       public double getValor1(){
           return valor1;
       }
       public double getValor2(){
           return valor2;
       }
       public double getValor3(){
           return valor3;
       }
       public double getValor4(){
           return valor4;
       }
       public double getValor5(){
           return valor5;
       }
       public void setDescricao(String val){
           this.descricao= val;
       }
       public void setValor1(double val){
           this.valor1= val;
       }
       public void setValor2(double val){
           this.valor2= val;
       }
       public void setValor3(double val){
           this.valor3= val;
       }
       public void setValor4(double val){
           this.valor4= val;
       }
       public void setValor5(double val){
           this.valor5= val;
       }

   }

    /* Classe para servir de DataSource para o JasperReports */
    public class DemoVIDataSource implements JRDataSource {
        /**
         * Cursor into itens. It starts before the first row, next() moves it forward, and
         * getFieldValue reads the row it points at, so fields are valid only after next() returned
         * true.
         */
        private List itens;
        private int i = -1;

        public DemoVIDataSource(List arrayitens) {
           this.itens = arrayitens;
        }

        public boolean next() throws JRException
        {
           i++;
           return (i < itens.size());
        }

        /**
         * Maps report field names to the current DemoVI. demoSub and demoSub1 build a new data
         * source over D62_Array or D63_Array on each call, so every main row gets the full lists
         * from a fresh cursor. Unknown names give null.
         */
        public Object getFieldValue(JRField campo) throws JRException
        {
            DemoVI pg = (DemoVI)itens.get(i);

            if ("descricao".equals(campo.getName())) return pg.getDescricao();
            if ("valor1".equals(campo.getName())) return pg.getValor1();
            if ("valor2".equals(campo.getName())) return pg.getValor2();
            if ("valor3".equals(campo.getName())) return pg.getValor3();
            if ("demoSub".equals(campo.getName())) return new JRBeanCollectionDataSource(D62_Array);
            if ("demoSub1".equals(campo.getName())) return new JRBeanCollectionDataSource(D63_Array);

            return null;
        }
    }


}
