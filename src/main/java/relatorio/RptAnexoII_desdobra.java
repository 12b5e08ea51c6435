/*
 * Builds the revenue budget breakdown report and either shows it in a viewer or prints it, using a
 * JasperReports template filled from a list of beans. The constructor stores the options and opens
 * a progress dialog right away. exibirRelatorio must be called afterwards, because it is the only
 * place that disposes of that dialog. exibirRelatorio first calls getDados, which sums budgeted
 * values per path through seven revenue levels and turns each row into a Receita bean holding
 * running totals. It then reads the organ header data and passes everything to the template.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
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
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

/**
 * Relatório Anexo II Desdobramento
 */
public class RptAnexoII_desdobra
{
    private Acesso acesso;
    /**
     * Opened in the constructor, advanced row by row in getDados and disposed of at the end of
     * exibirRelatorio.
     */
    private DlgProgresso progress;
    /**
     * Only tested for being empty. A non-empty value switches on the organ filter and the organ
     * list header, but its text is not put into any query.
     */
    private String orgao;
    /**
     * True opens the filled report in a viewer window; false sends it straight to the printer.
     */
    private Boolean ver_tela = true;
    /**
     * Extra condition appended to the WHERE clause in getDados; it stays empty when no organ was
     * given.
     */
    private String cmd = "";

    public RptAnexoII_desdobra(Acesso acesso, String orgao, Boolean visualizar)
    {
        this.acesso = acesso;
        this.orgao = orgao;
        this.ver_tela = visualizar;
        // The condition uses the organ list in Global.orgao_publico, so every organ in that list
        // is included.
        if (!orgao.equals(""))
            this.cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";

        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Painting with the dialog's own graphics draws the label at once instead of waiting for a
        // later repaint.
        progress.update(progress.getGraphics());
    }

    /**
     * Fills the template and shows or prints it. The bean data is loaded before the header data.
     * If reading the organ fails, a message is logged and the header values keep their empty
     * defaults. If filling or printing fails, an error dialog is shown. The progress dialog is
     * disposed of in every path.
     */
    public void exibirRelatorio()
    {
        String cidade = "";
        String estado = "";
        String setor = "";
        String sql = "";
        String strorg = "";

        List lista = getDados();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // With an organ given, every organ in Global.orgao_publico is read in id order; otherwise
        // only the fixed organ id 020000 is read.
        if (!orgao.equals(""))
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        else
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");

        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try
        {
            // Only the first row supplies the coat of arms, city and state for the header.
            qry.next();
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);

            qry.getStatement().close();

            // The query runs a second time because the first statement was closed. This pass walks
            // every row and adds one line per organ: the masked id, a dash and the name.
            qry = acesso.getQuery(sql);
            while (qry.next())
                strorg += Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";

            qry.getStatement().close();
        }
        catch (Exception e)
        {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();
        // Without bytes the icon stays empty and the logo parameter below is left out.
        if (brasao_bytes != null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

        // Footer text: the user's name, a dash and today's date formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null) parametros.put("logo", brasao.getImage());
        // The organ list is sent only when an organ was given; setor is always sent as an empty
        // string.
        if (!orgao.equals("")) parametros.put("orgao", strorg);
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(orcamento.Global.exercicio));

        JasperPrint impressao = null;

        try
        {
            impressao = JasperFillManager.fillReport(
                    getClass().getResourceAsStream("/rpt/Anexo2_desdobra.jasper"),
                    parametros, ds);

            if (ver_tela)
            {
                // The false argument keeps closing the viewer from exiting the application.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }
            else
            {
                // The progress dialog is hidden before printing. Passing false to printReport
                // prints without showing a print dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!",
                "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        progress.dispose();
    }

    /**
     * Returns the report rows as Receita beans in ascending order of the hierarchy labels. The
     * query sums VL_ORCADA for the current exercise per full path, from a level 0 category down to
     * a level 6 desdobramento, with the optional organ filter from cmd. The rows come back sorted
     * in descending order, and each one is inserted at the front of the list, which reverses that
     * order.
     */
    public List getDados()
    {
        List dados = new ArrayList();

        String sql =
            "SELECT C.ID_RECEITA || ' - ' || C.NOME AS CATEGORIA,\n" +
            "SC.ID_RECEITA || ' - ' || SC.NOME AS SUBCATEGORIA,\n" +
            "F.ID_RECEITA || ' - ' || F.NOME AS FONTE,\n" +
            "R.ID_RECEITA || ' - ' || R.NOME AS RUBRICA,\n" +
            "A.ID_RECEITA || ' - ' || A.NOME AS ALINEA,\n" +
            "SA.ID_RECEITA || ' - ' || SA.NOME AS SUBALINEA,\n" +
            "D.ID_RECEITA || ' - ' || D.NOME AS DESDOBRAMENTO,\n" +
            "SUM(FH.VL_ORCADA) AS VALOR\n" +
            "FROM CONTABIL_RECEITA C\n" +
            "INNER JOIN CONTABIL_RECEITA SC ON SC.ID_PARENTE = C.ID_REGRECEITA AND SC.NIVEL = 1\n" +
            "INNER JOIN CONTABIL_RECEITA F ON F.ID_PARENTE = SC.ID_REGRECEITA AND F.NIVEL = 2\n" +
            "INNER JOIN CONTABIL_RECEITA R ON R.ID_PARENTE = F.ID_REGRECEITA AND R.NIVEL = 3\n" +
            "INNER JOIN CONTABIL_RECEITA A ON A.ID_PARENTE = R.ID_REGRECEITA AND A.NIVEL = 4\n" +
            "INNER JOIN CONTABIL_RECEITA SA ON SA.ID_PARENTE = A.ID_REGRECEITA AND SA.NIVEL = 5\n" +
            "INNER JOIN CONTABIL_RECEITA D ON D.ID_PARENTE = SA.ID_REGRECEITA AND D.NIVEL = 6\n" +
            "INNER JOIN CONTABIL_FICHA_RECEITA FH ON FH.ID_REGRECEITA = D.ID_REGRECEITA\n" +
            "WHERE FH.ID_EXERCICIO = " + orcamento.Global.exercicio + " AND C.NIVEL = 0 " + cmd + "\n" +
            "GROUP BY C.ID_RECEITA, C.NOME," + "\n" +
            "SC.ID_RECEITA, SC.NOME, " + "\n" +
            "F.ID_RECEITA, F.NOME," + "\n" +
            "R.ID_RECEITA, R.NOME," + "\n" +
            "A.ID_RECEITA, A.NOME," + "\n" +
            "SA.ID_RECEITA, SA.NOME," + "\n" +
            "D.ID_RECEITA, D.NOME" + "\n" +
            "ORDER BY 1 DESC, 2 DESC, 3 DESC, 4 DESC, 5 DESC, 6 DESC";
        // Each element is an Object array: indexes 0 to 6 hold the seven level labels and index 7
        // the summed value.
        Vector matriz = acesso.getMatrizPura(sql);

        // The maximum is the last row index. An empty result sets it to -1, the loop does not run
        // and an empty list is returned.
        progress.setMaxProgress(matriz.size() - 1);

        // Running totals and last-seen labels, one slot per level. When a level's label changes,
        // its total restarts at the current row's value; otherwise the row's value is added.
        // Example: rows processed as A/Y 5 and then A/X 10 give category totals of 5 and then 15.
        // After the list is reversed, A/X comes first and carries 15 for A and 10 for X.
        double[] val = new double[7];
        String[] u = new String[7];
        for (int i = 0; i < matriz.size(); i++)
        {
            progress.setProgress(i);
            Receita row = new Receita();
            Object itm[] = (Object[]) matriz.get(i);

            if (!itm[0].toString().equals(u[0]))
            {
                val[0] = Util.extrairDouble(itm[7]);
                u[0] = itm[0].toString();
            }
            else
            {
                val[0] += Util.extrairDouble(itm[7]);
            }
            if (!itm[1].toString().equals(u[1]))
            {
                val[1] = Util.extrairDouble(itm[7]);
                u[1] = itm[1].toString();
            }
            else
            {
                val[1] += Util.extrairDouble(itm[7]);
            }
            if (!itm[2].toString().equals(u[2]))
            {
                val[2] = Util.extrairDouble(itm[7]);
                u[2] = itm[2].toString();
            }
            else
            {
                val[2] += Util.extrairDouble(itm[7]);
            }
            if (!itm[3].toString().equals(u[3]))
            {
                val[3] = Util.extrairDouble(itm[7]);
                u[3] = itm[3].toString();
            }
            else
            {
                val[3] += Util.extrairDouble(itm[7]);
            }
            if (!itm[4].toString().equals(u[4]))
            {
                val[4] = Util.extrairDouble(itm[7]);
                u[4] = itm[4].toString();
            }
            else
            {
                val[4] += Util.extrairDouble(itm[7]);
            }
            if (!itm[5].toString().equals(u[5]))
            {
                val[5] = Util.extrairDouble(itm[7]);
                u[5] = itm[5].toString();
            }
            else
            {
                val[5] += Util.extrairDouble(itm[7]);
            }
            if (!itm[6].toString().equals(u[6]))
            {
                val[6] = Util.extrairDouble(itm[7]);
                u[6] = itm[6].toString();
            }
            else
            {
                val[6] += Util.extrairDouble(itm[7]);
            }

            row.setCategoria(itm[0].toString());
            row.setSubcategoria(itm[1].toString());
            row.setFonte(itm[2].toString());
            row.setRubrica(itm[3].toString());
            row.setAlinea(itm[4].toString());
            row.setSubalinea(itm[5].toString());
            row.setDesdobramento(itm[6].toString());

            row.setVal1(val[0]);
            row.setVal2(val[1]);
            row.setVal3(val[2]);
            row.setVal4(val[3]);
            row.setVal5(val[4]);
            row.setVal6(val[5]);
            row.setVal7(val[6]);

            // Inserting at index 0 turns the descending query order into ascending order.
            dados.add(0, row);
        }

        return dados;
    }

    /**
     * Bean read by JRBeanCollectionDataSource. The template reaches the values through these
     * getter names, so they must stay in step with the template's field names.
     */
    public class Receita
    {
        private String categoria, subcategoria, fonte, rubrica,
            alinea, subalinea, desdobramento;

        /**
         * Running totals by level, from index 0 for categoria to 6 for desdobramento; setValN and
         * getValN use index N-1.
         */
        private double[] val = new double[7];

        public void setVal1(double val)
        {
            this.val[0] = val;
        }

        public double getVal1()
        {
            return this.val[0];
        }

        public void setVal2(double val)
        {
            this.val[1] = val;
        }

        public double getVal2()
        {
            return this.val[1];
        }

        public void setVal3(double val)
        {
            this.val[2] = val;
        }

        public double getVal3()
        {
            return this.val[2];
        }

        public void setVal4(double val)
        {
            this.val[3] = val;
        }

        public double getVal4()
        {
            return this.val[3];
        }

        public void setVal5(double val)
        {
            this.val[4] = val;
        }

        public double getVal5()
        {
            return this.val[4];
        }

        public void setVal6(double val)
        {
            this.val[5] = val;
        }

        public double getVal6()
        {
            return this.val[5];
        }

        public void setVal7(double val)
        {
            this.val[6] = val;
        }

        public double getVal7()
        {
            return this.val[6];
        }

        public String getCategoria()
        {
            return categoria;
        }

        public void setCategoria(String categoria)
        {
            this.categoria = categoria;
        }

        public String getSubcategoria()
        {
            return subcategoria;
        }

        public void setSubcategoria(String subcategoria)
        {
            this.subcategoria = subcategoria;
        }

        public String getFonte()
        {
            return fonte;
        }

        public void setFonte(String fonte)
        {
            this.fonte = fonte;
        }

        public String getRubrica()
        {
            return rubrica;
        }

        public void setRubrica(String rubrica)
        {
            this.rubrica = rubrica;
        }

        public String getAlinea()
        {
            return alinea;
        }

        public void setAlinea(String alinea)
        {
            this.alinea = alinea;
        }

        public String getSubalinea()
        {
            return subalinea;
        }

        public void setSubalinea(String subalinea)
        {
            this.subalinea = subalinea;
        }

        public String getDesdobramento()
        {
            return desdobramento;
        }

        public void setDesdobramento(String desdobramento)
        {
            this.desdobramento = desdobramento;
        }
    }
}
