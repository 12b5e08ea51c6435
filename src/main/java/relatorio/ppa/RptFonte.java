/*
 * Produces the revenue-source report of a plan, with direct and indirect amounts for four years.
 * The constructor stores the plan, layout model, law id and approved-only flag, and opens a
 * progress dialog. exibirRelatorio calls getFonte, which builds the filters from those fields,
 * picks one of three queries by modelo, and maps each row to a Fonte_ppa bean while advancing the
 * dialog. It then reads the four year labels and the organ's city and crest, fills Fonte.jasper
 * with them and opens a viewer. The dialog is disposed before the viewer or the error message
 * appears.
 */
package relatorio.ppa;

import componente.Acesso;
import componente.Util;

import comum.cadastro.Receita;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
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

public class RptFonte
{
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Plan id used by the row queries in getFonte.
     */
    private int ppa;
    /**
     * Selects the query: 1 lists matching rows per revenue, 3 sums per revenue, and any other
     * value rolls amounts up to an ancestor revenue.
     */
    private int modelo;
    /**
     * An empty string means no law filter; otherwise it must parse as a long, and a null value
     * would fail at length().
     */
    private String id_lei;
    /**
     * When true, only rows with F.APROVADO = 'S' are kept.
     */
    private boolean aprovado;

    public RptFonte(Acesso a, int ppa, int modelo, String id_lei, boolean aprovado)
    {
        acesso = a;
        this.ppa = ppa;
        this.modelo = modelo;
        this.id_lei = id_lei;
        this.aprovado = aprovado;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio()
    {
        InputStream gif_data = null;
        String cidade = null;
        String ano1 = null;
        String ano2 = null;
        String ano3 = null;
        String ano4 = null;

        List listafonte = getFonte();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listafonte);

        // The year headers come from Global.ppa, while the rows are filtered by the ppa field, so
        // the two ids must refer to the same plan for the headers to match.
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
        ResultSet qry = acesso.getQuery(sql);
        try
        {
            // First row only; if the plan row is missing, all four years stay null.
            qry.next();
            ano1 = qry.getString(1);
            ano2 = qry.getString(2);
            ano3 = qry.getString(3);
            ano4 = qry.getString(4);
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter PPA. " + e);
        }

        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;

        try
        {
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();

        if (brasao_bytes != null)
        {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();

        parametros.put("municipio", cidade);

        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("ano4", ano4);

        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        

        if (brasao_bytes != null)
        {
            parametros.put("img", gif_data);
        }


        JasperPrint impressao = null;

        try
        {
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/Fonte.jasper"), parametros, ds);

            // The dialog is disposed on both paths before any window appears, so it never stays on
            // top of the viewer or the error box.
            progress.dispose();

            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        }
        catch (Exception e)
        {
            progress.dispose();
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
    }


    /**
     * Each filter fragment starts with a newline and "and", so it can be appended right after
     * "WHERE F.ID_PPA = ppa" in whichever query is chosen.
     */
    public List getFonte()
    {
        List listafonte = new ArrayList();

        java.util.Date dt_vigor = null;
        String sql_where = "";
        
        if(aprovado)
        {
            sql_where = "\nand F.APROVADO = 'S'";
        }

        if(id_lei.length()>0)
        {
            // The round trip through Long normalizes the id and rejects non-numeric text with
            // NumberFormatException before it reaches SQL, e.g. " 007 " becomes "7".
            String lei = Long.toString(Long.parseLong(id_lei.trim()));
            String sql_lei = "select DT_VIGOR from PPA_LEI where ID_LEI = "+lei;
            ResultSet qry = acesso.getQuery(sql_lei);
            try
            {
                // If the law is not found, the cutoff becomes 01/01/2050, so the date test below
                // admits every law; on SQLException the date stays null.
                if(qry.next())
                {
                    dt_vigor = qry.getDate("DT_VIGOR");
                }
                else
                {
                    dt_vigor = Util.parseBrStrToDate("01/01/2050");
                }
            } catch (SQLException ex)
            {
                System.out.println("Falha ao obter. " + ex);
            }

            // Keeps only the highest ID_FONTE among rows whose law took effect on or before the
            // chosen law's date, so one value per revenue and plan is picked.
            sql_where += "\n" +
                         "and F.ID_FONTE = (select max(P.ID_FONTE) from PPA_FONTE P \n" +
                         "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
                         "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = P.ID_REGRECEITA\n" +
                         "where P.ID_REGRECEITA = F.ID_REGRECEITA and P.ID_PPA = F.ID_PPA and L.DT_VIGOR <= "+ Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd()) +")";

            // Combined with the max subquery, a row is kept only if it belongs to the chosen law
            // and also has the highest ID_FONTE up to that law's date. For example, with rows 10
            // (earlier law A) and 12 (chosen law B), the maximum is 12 and its law is B, so it is
            // kept; if A were chosen and B took effect later, 10 would be kept.
            sql_where += "\n"+
                         "and F.ID_LEI = "+lei;
        }
        
        ResultSet qry;

        if (modelo == 1)
        {
            // Rows are not aggregated here, so a revenue with several matching PPA_FONTE rows
            // appears once for each.
            String sql = "SELECT R.ID_RECEITA, R.NOME, F.DIRETA1, F.INDIRETA1, F.DIRETA2, F.INDIRETA2, F.DIRETA3, F.INDIRETA3, F.DIRETA4, F.INDIRETA4 \n" +
                         "FROM CONTABIL_RECEITA R \n" +
                         "INNER JOIN PPA_FONTE F ON F.ID_REGRECEITA = R.ID_REGRECEITA \n" +
                         "WHERE F.ID_PPA = "+ ppa + sql_where + "\n" +
                         "ORDER BY R.ID_RECEITA";

            qry = acesso.getQuery(sql);
        }
        else if (modelo == 3)
        {
            // Sums all matching rows per revenue code and name.
            qry = acesso.getQuery("SELECT R.ID_RECEITA, R.NOME, sum(F.DIRETA1), sum(F.INDIRETA1), sum(F.DIRETA2), sum(F.INDIRETA2), sum(F.DIRETA3), sum(F.INDIRETA3), sum(F.DIRETA4), sum(F.INDIRETA4) FROM PPA_FONTE F INNER JOIN CONTABIL_RECEITA R ON F.ID_REGRECEITA = R.ID_REGRECEITA WHERE F.ID_PPA = " + ppa + sql_where + " GROUP BY R.ID_RECEITA, R.NOME ORDER BY R.ID_RECEITA");
        }
        else
        {
            // Climbs five ID_PARENTE links (D to S to A to R to FO to SU) and totals by the
            // ancestor SU, so revenues with fewer than five ancestors are dropped by the inner
            // joins. All three queries return the same ten-column layout that the loop reads.
            qry = acesso.getQuery("SELECT SU.ID_RECEITA, SU.NOME, SUM(F.DIRETA1), SUM(F.INDIRETA1), SUM(F.DIRETA2), SUM(F.INDIRETA2), SUM(F.DIRETA3), SUM(F.INDIRETA3), SUM(F.DIRETA4), SUM(F.INDIRETA4) FROM PPA_FONTE F INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = F.ID_REGRECEITA INNER JOIN CONTABIL_RECEITA S ON S.ID_REGRECEITA = D.ID_PARENTE INNER JOIN CONTABIL_RECEITA A ON A.ID_REGRECEITA = S.ID_PARENTE INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = A.ID_PARENTE INNER JOIN CONTABIL_RECEITA FO ON FO.ID_REGRECEITA = R.ID_PARENTE INNER JOIN CONTABIL_RECEITA SU ON SU.ID_REGRECEITA = FO.ID_PARENTE WHERE F.ID_PPA = " + ppa + sql_where + " GROUP BY SU.ID_RECEITA, SU.NOME ORDER BY SU.ID_RECEITA");
        }
        
        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size-1 so the last index completes the bar; with no rows it is -1.
        progress.setMaxProgress(matriz.size() - 1);

        for (int i = 0; i < matriz.size(); i++)
        {
            progress.setProgress(i);
            Object itm[] = (Object[]) matriz.get(i);

            Fonte_ppa fonte = new Fonte_ppa();

            // The code is masked with Receita.mascara; a null id here would throw, because
            // toString is called directly.
            fonte.setCodigo(Util.mascarar(Receita.mascara, itm[0].toString()));
            fonte.setNome(Util.extrairStr(itm[1]));

            // Columns come in direct/indirect pairs for years 1 to 4, lining up with the
            // ano1..ano4 header parameters.
            fonte.setDireta1(Util.extrairDouble(itm[2]));
            fonte.setIndireta1(Util.extrairDouble(itm[3]));

            fonte.setDireta2(Util.extrairDouble(itm[4]));
            fonte.setIndireta2(Util.extrairDouble(itm[5]));

            fonte.setDireta3(Util.extrairDouble(itm[6]));
            fonte.setIndireta3(Util.extrairDouble(itm[7]));

            fonte.setDireta4(Util.extrairDouble(itm[8]));
            fonte.setIndireta4(Util.extrairDouble(itm[9]));

            listafonte.add(fonte);

        }

        return listafonte;
    }


    /**
     * Row bean read by JRBeanCollectionDataSource through its getters; the property names are the
     * field names the report binds to.
     */
    public class Fonte_ppa
    {
        private String codigo;
        private String nome;
        private double direta1;
        private double indireta1;
        private double direta2;
        private double indireta2;
        private double direta3;
        private double indireta3;
        private double direta4;
        private double indireta4;

        public String getCodigo()
        {
            return codigo;
        }

        public void setCodigo(String codigo)
        {
            this.codigo = codigo;
        }

        public String getNome()
        {
            return nome;
        }

        public void setNome(String nome)
        {
            this.nome = nome;
        }

        public double getDireta1()
        {
            return direta1;
        }

        public void setDireta1(double direta1)
        {
            this.direta1 = direta1;
        }

        public double getIndireta1()
        {
            return indireta1;
        }

        public void setIndireta1(double indireta1)
        {
            this.indireta1 = indireta1;
        }

        public double getDireta2()
        {
            return direta2;
        }

        public void setDireta2(double direta2)
        {
            this.direta2 = direta2;
        }

        public double getIndireta2()
        {
            return indireta2;
        }

        public void setIndireta2(double indireta2)
        {
            this.indireta2 = indireta2;
        }

        public double getDireta3()
        {
            return direta3;
        }

        public void setDireta3(double direta3)
        {
            this.direta3 = direta3;
        }

        public double getIndireta3()
        {
            return indireta3;
        }

        public void setIndireta3(double indireta3)
        {
            this.indireta3 = indireta3;
        }

        public double getDireta4()
        {
            return direta4;
        }

        public void setDireta4(double direta4)
        {
            this.direta4 = direta4;
        }

        public double getIndireta4()
        {
            return indireta4;
        }

        public void setIndireta4(double indireta4)
        {
            this.indireta4 = indireta4;
        }
    }
}
