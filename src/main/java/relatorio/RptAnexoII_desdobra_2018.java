/*
 * Builds the revenue budget breakdown report for the eight-level revenue classification and either
 * shows it or prints it through its own Jasper template. The constructor opens a progress dialog
 * owned by the caller's dialog. exibirRelatorio must follow, because it fills the template and
 * disposes of that dialog. It first calls getDados, which climbs from each budget record through
 * seven parent links to a level 0 root. getDados sums budgeted values per path and builds Receita
 * beans holding a running total for each of the eight levels.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Dialog;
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
 * Relatório Anexo II Desdobramento 2018
 */
public class RptAnexoII_desdobra_2018
{
    /**
     * Used for the bean query in getDados and for both organ header queries.
     */
    private Acesso acesso;
    /**
     * Created and shown in the constructor, stepped through in getDados and disposed of at the end
     * of exibirRelatorio.
     */
    private DlgProgresso progress;
    /**
     * Only checked for emptiness. When it is non-empty, the organ filter and the organ list
     * parameter are used, though the text itself goes into no query.
     */
    private String orgao;
    /**
     * Chooses between opening a viewer window (true) and printing directly (false).
     */
    private Boolean ver_tela = true;
    /**
     * Organ condition appended after the level 0 test in getDados; it is empty when no organ was
     * given.
     */
    private String cmd = "";

    /**
     * dlg becomes the owner of the progress dialog, so the dialog is tied to the calling window.
     */
    public RptAnexoII_desdobra_2018(Acesso acesso, String orgao,
                                    Boolean visualizar, Dialog dlg)
    {
        this.acesso = acesso;
        this.orgao = orgao;
        this.ver_tela = visualizar;
        if (!orgao.equals(""))
            this.cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";

        progress = new DlgProgresso(dlg, 0, 0);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Draws the label immediately with the dialog's own graphics instead of waiting for a
        // later repaint.
        progress.update(progress.getGraphics());
    }

    /**
     * Loads the beans, reads the organ header data and fills the template. An error while reading
     * the organ is only logged, and the header keeps its empty defaults. An error while filling or
     * printing shows an error dialog. The progress dialog is disposed of on every path.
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

        // With an organ given, all organs in Global.orgao_publico are read in id order; otherwise
        // only the fixed organ id 020000 is read.
        if (!orgao.equals(""))
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        else
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");

        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try
        {
            // The coat of arms, city and state come from the first row only.
            qry.next();
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);

            qry.getStatement().close();

            // The query is run again after the first statement was closed, this time to list every
            // organ as a masked id, a dash and the name, one line each.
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
        // With no stored image the icon stays empty, and no logo parameter is added.
        if (brasao_bytes != null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

        // Footer text built from the user's name and today's date in the format returned by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null) parametros.put("logo", brasao.getImage());
        // The organ list is passed only when an organ was given, and setor is always empty.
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
                    getClass().getResourceAsStream("/rpt/Anexo2_desdobra_2018.jasper"),
                    parametros, ds);

            if (ver_tela)
            {
                // Passing false means closing the viewer does not end the application.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }
            else
            {
                // The progress dialog is hidden before the job is sent to the printer, and no
                // print dialog is shown.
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
     * Returns the report rows as Receita beans in ascending order of the eight labels. The query
     * starts from the budget record and climbs the parent chain. d is the record's own revenue
     * item and d1 to d7 are its ancestors, and only d7 is required to be at level 0. So only items
     * exactly seven links below a root appear, and VL_ORCADA is summed per full path.
     */
    public List getDados()
    {
        List dados = new ArrayList();

        // The exercise test is applied to the d6 row, not to the budget record. Exercises before
        // 2019 use 2018: exercicio 2017 queries 2018, and 2020 queries 2020.
        String sql =
                "select d7.ID_RECEITA || ' - ' || d7.NOME AS CLASSIFICACAO,\n" +
                "d6.ID_RECEITA || ' - ' || d6.NOME AS ORIGEM,\n" +
                "d5.ID_RECEITA || ' - ' || d5.NOME AS ESPECIE,\n" +
                "d4.ID_RECEITA || ' - ' || d4.NOME AS DESDOBRAMENTO1,\n" +
                "d3.ID_RECEITA || ' - ' || d3.NOME AS DESDOBRAMENTO2,\n" +
                "d2.ID_RECEITA || ' - ' || d2.NOME AS DESDOBRAMENTO3,\n" +
                "d1.ID_RECEITA || ' - ' || d1.NOME AS TIPO,\n" +
                "d.ID_RECEITA || ' - ' || d.NOME AS DESDOBRAMENTO,\n" +
                "SUM(FH.VL_ORCADA) AS VALOR\n" +
                "from contabil_ficha_receita fh\n" +
                "inner join contabil_receita d on d.id_regreceita = fh.id_regreceita\n" +
                "inner join contabil_receita d1 on d1.id_regreceita = d.id_parente\n" +
                "inner join contabil_receita d2 on d2.id_regreceita = d1.id_parente\n" +
                "inner join contabil_receita d3 on d3.id_regreceita = d2.id_parente\n" +
                "inner join contabil_receita d4 on d4.id_regreceita = d3.id_parente\n" +
                "inner join contabil_receita d5 on d5.id_regreceita = d4.id_parente\n" +
                "inner join contabil_receita d6 on d6.id_regreceita = d5.id_parente\n" +
                "inner join contabil_receita d7 on d7.id_regreceita = d6.id_parente\n" +
                "WHERE D6.ID_EXERCICIO = " + (Global.exercicio >= 2019 ? Global.exercicio : "2018") + "\n" +
                "AND d7.NIVEL = 0\n" + cmd +
                "group by      d7.ID_RECEITA ,d7.NOME, \n" +
                "d6.ID_RECEITA ,d6.NOME, \n" +
                "d5.ID_RECEITA ,d5.NOME, \n" +
                "d4.ID_RECEITA ,d4.NOME, \n" +
                "d3.ID_RECEITA ,d3.NOME, \n" +
                "d2.ID_RECEITA ,d2.NOME, \n" +
                "d1.ID_RECEITA ,d1.NOME, \n" +
                "d.ID_RECEITA, d.NOME  \n" +
                "ORDER BY 1 DESC, 2 DESC, 3 DESC, 4 DESC, 5 DESC, 6 DESC, 7 DESC, 8 DESC";
        // Each element is an Object array: indexes 0 to 7 hold the labels from classificacao down
        // to desdobramento, and index 8 holds the summed value.
        Vector matriz = acesso.getMatrizPura(sql);

        // Set to the last row index. With no rows it becomes -1, the loop is skipped and the list
        // comes back empty.
        progress.setMaxProgress(matriz.size() - 1);

        // One running total and one last-seen label per level. A new label at a level restarts
        // that level's total at the current row's value; a repeated label adds to it. Example:
        // rows processed as C/O2 4 and then C/O1 6 give classificacao totals of 4 and then 10, and
        // origem totals of 4 and then 6. After reversal, C/O1 is first, showing 10 for C and 6 for
        // O1.
        double[] val = new double[8];
        String[] u = new String[8];
        for (int i = 0; i < matriz.size(); i++)
        {
            progress.setProgress(i);
            Receita row = new Receita();
            Object itm[] = (Object[]) matriz.get(i);

            if (!itm[0].toString().equals(u[0]))
            {
                val[0] = Util.extrairDouble(itm[8]);
                u[0] = itm[0].toString();
            }
            else
            {
                val[0] += Util.extrairDouble(itm[8]);
            }
            if (!itm[1].toString().equals(u[1]))
            {
                val[1] = Util.extrairDouble(itm[8]);
                u[1] = itm[1].toString();
            }
            else
            {
                val[1] += Util.extrairDouble(itm[8]);
            }
            if (!itm[2].toString().equals(u[2]))
            {
                val[2] = Util.extrairDouble(itm[8]);
                u[2] = itm[2].toString();
            }
            else
            {
                val[2] += Util.extrairDouble(itm[8]);
            }
            if (!itm[3].toString().equals(u[3]))
            {
                val[3] = Util.extrairDouble(itm[8]);
                u[3] = itm[3].toString();
            }
            else
            {
                val[3] += Util.extrairDouble(itm[8]);
            }
            if (!itm[4].toString().equals(u[4]))
            {
                val[4] = Util.extrairDouble(itm[8]);
                u[4] = itm[4].toString();
            }
            else
            {
                val[4] += Util.extrairDouble(itm[8]);
            }
            if (!itm[5].toString().equals(u[5]))
            {
                val[5] = Util.extrairDouble(itm[8]);
                u[5] = itm[5].toString();
            }
            else
            {
                val[5] += Util.extrairDouble(itm[8]);
            }
            if (!itm[6].toString().equals(u[6]))
            {
                val[6] = Util.extrairDouble(itm[8]);
                u[6] = itm[6].toString();
            }
            else
            {
                val[6] += Util.extrairDouble(itm[8]);
            }
            if (!itm[7].toString().equals(u[7]))
            {
                val[7] = Util.extrairDouble(itm[8]);
                u[7] = itm[7].toString();
            }
            else
            {
                val[7] += Util.extrairDouble(itm[8]);
            }

            // All eight labels are copied to every row so the template can group on them.
            row.setClassificacao(itm[0].toString());
            row.setOrigem(itm[1].toString());
            row.setEspecie(itm[2].toString());
            row.setDesdobramento1(itm[3].toString());
            row.setDesdobramento2(itm[4].toString());
            row.setDesdobramento3(itm[5].toString());
            row.setTipo(itm[6].toString());
            row.setDesdobramento(itm[7].toString());

            row.setVal1(val[0]);
            row.setVal2(val[1]);
            row.setVal3(val[2]);
            row.setVal4(val[3]);
            row.setVal5(val[4]);
            row.setVal6(val[5]);
            row.setVal7(val[6]);
            row.setVal8(val[7]);

            // Front insertion reverses the descending query order, so each group's full total sits
            // on its first row in the list.
            dados.add(0, row);
        }

        return dados;
    }

    /**
     * Bean for JRBeanCollectionDataSource; the template reads the labels and totals through these
     * getters, so their names must match the template's fields.
     */
    public class Receita
    {
        private String classificacao, origem, especie, desdobramento1, desdobramento2,
                desdobramento3, tipo, desdobramento;

        /**
         * Running totals from classificacao (index 0) to desdobramento (index 7); setValN and
         * getValN address index N-1.
         */
        private double[] val = new double[8];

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

        public void setVal8(double val)
        {
            this.val[7] = val;
        }

        public double getVal8()
        {
            return this.val[7];
        }

        public String getClassificacao()
        {
            return classificacao;
        }

        public void setClassificacao(String classificacao)
        {
            this.classificacao = classificacao;
        }

        public String getOrigem()
        {
            return origem;
        }

        public void setOrigem(String origem)
        {
            this.origem = origem;
        }

        public String getEspecie()
        {
            return especie;
        }

        public void setEspecie(String especie)
        {
            this.especie = especie;
        }

        public String getDesdobramento1()
        {
            return desdobramento1;
        }

        public void setDesdobramento1(String desdobramento1)
        {
            this.desdobramento1 = desdobramento1;
        }

        public String getDesdobramento2()
        {
            return desdobramento2;
        }

        public void setDesdobramento2(String desdobramento2)
        {
            this.desdobramento2 = desdobramento2;
        }

        public String getDesdobramento3()
        {
            return desdobramento3;
        }

        public void setDesdobramento3(String desdobramento3)
        {
            this.desdobramento3 = desdobramento3;
        }

        public String getTipo()
        {
            return tipo;
        }

        public void setTipo(String tipo)
        {
            this.tipo = tipo;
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
