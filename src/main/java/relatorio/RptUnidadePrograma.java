/*
 * Builds a budget report for the current fiscal year that sums the budgeted amount per unit,
 * program and project. It then either previews the report in a JasperReports viewer or sends it
 * straight to the printer. The constructor opens a progress dialog at once. getTotalizador runs
 * the grouped query and turns each row into a Relatorio bean while advancing that dialog.
 * exibirRelatorio adds header values from the organ table, fills the compiled report and disposes
 * of the dialog, so the constructor must run before either method.
 */
package relatorio;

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
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptUnidadePrograma {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Extra WHERE fragment that getTotalizador appends to its query; an empty string means no
     * organ filter.
     */
    private String cmd = "";
    private String orgao = "";
    /**
     * When true, exibirRelatorio opens a preview window; otherwise it prints without showing a
     * print dialog.
     */
    private Boolean ver_tela = true;

    public RptUnidadePrograma(Acesso acesso, String orgao, Boolean visualizar) {
        this.acesso = acesso;
        this.orgao = orgao;
        this.ver_tela = visualizar;

        // A non-empty orgao adds a filter on FH.ID_ORGAO matching Global.orgao_publico. A null
        // orgao adds it too, since "".equals(null) is false. Only the empty string leaves every
        // organ in the sums.
        if (!"".equals(orgao)) {
            this.cmd = " AND FH.ID_ORGAO = " + Util.quotarStr(Global.orgao_publico);
        }
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relat\u00f3rio...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // update paints the dialog right away, before the blocking queries of exibirRelatorio run
        // on this same thread.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        InputStream gif_data = null;
        String cidade = null;
        String estado = null;
        String setor = null;

        // The detail rows are loaded first, so the progress bar runs through the grouped query
        // before the header lookup below.
        List listaTotalizar = getTotalizador();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaTotalizar);

        //Busca nome do órgão
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO " +
                "FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // The result of next is not checked. When no row exists, the first getter throws and
            // the catch only logs. Any header values still null are passed to the report as they
            // are.
            qry.next();
            setor = qry.getString(1);
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
            estado = qry.getString(4);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        // The logo key is put only when the organ has stored crest bytes; otherwise the parameter
        // map has no logo entry.
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        JasperPrint impressao = null;
        try {
            // The compiled template is read from the classpath, and the bean data source exposes
            // each Relatorio to the report through its getters.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/unidadeprograma.jasper"), parametros, ds);
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                // In print mode the dialog is hidden before printing, and printReport with false
                // sends the pages to the printer without asking the user.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            // Any failure while filling, viewing or printing only shows a generic message and logs
            // the exception; the dialog is still disposed below.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relat\u00f3rio!", "Erro", 0);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }

    /**
     * Sums FH.VL_ORCADA per unit, project and program for Global.exercicio, ordered by unit, then
     * program, then project, and returns one Relatorio per group.
     */
    public List getTotalizador() {
        List lista = new ArrayList();

        String sql = "SELECT FH.ID_UNIDADE, U.NOME, FH.ID_PROJETO, P.NOME, FH.ID_PROGRAMA, PO.NOME, sum(FH.VL_ORCADA)\n" +
                "FROM CONTABIL_FICHA_DESPESA FH INNER JOIN CONTABIL_DESPESA D ON FH.ID_REGDESPESA = D.ID_REGDESPESA INNER JOIN CONTABIL_PROGRAMA PO ON PO.ID_PROGRAMA = FH.ID_PROGRAMA AND PO.ID_EXERCICIO = FH.ID_EXERCICIO AND PO.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
                "INNER JOIN CONTABIL_PROJETO P ON P.ID_PROJETO = FH.ID_PROJETO AND P.ID_EXERCICIO = FH.ID_EXERCICIO AND FH.ID_ORGAO = P.ID_ORGAO\n" +
                "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = FH.ID_UNIDADE AND U.ID_EXERCICIO = FH.ID_EXERCICIO\n" +
                "WHERE FH.ID_EXERCICIO = " + Global.exercicio + this.cmd + "\n" +
                "group by FH.ID_UNIDADE, U.NOME, FH.ID_PROJETO, P.NOME, FH.ID_PROGRAMA, PO.NOME\n" +
                "ORDER BY FH.ID_UNIDADE, FH.ID_PROGRAMA, FH.ID_PROJETO";
        Vector matriz = acesso.getMatrizPura(sql);

        // The maximum is the last row index, so the bar is full on the final row. With no rows it
        // becomes -1 and the loop does not run.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            Relatorio rel = new Relatorio();
            // Each label joins a code and a name with a space, following the SELECT order: unit at
            // columns 0 and 1, program at 4 and 5, project at 2 and 3.
            rel.setUnidade(Util.extrairStr(itm[0]) + " " + Util.extrairStr(itm[1]));

            rel.setPrograma(Util.extrairStr(itm[4]) + " " + Util.extrairStr(itm[5]));
            rel.setProjeto(Util.extrairStr(itm[2]) + " " + Util.extrairStr(itm[3]));

            // Column 6 is the summed VL_ORCADA of the group.
            rel.setTotal(Util.extrairDouble(itm[6]));

            lista.add(rel);
        }
        return lista;
    }

    /**
     * Bean the report reads through its getters, so the property names unidade, programa, projeto
     * and total must match the field names in unidadeprograma.jasper.
     */
    public class Relatorio {

        private String unidade, projeto, programa;
        private double total;

        public String getPrograma() {
            return programa;
        }

        public void setPrograma(String programa) {
            this.programa = programa;
        }

        public String getProjeto() {
            return projeto;
        }

        public void setProjeto(String projeto) {
            this.projeto = projeto;
        }

        public double getTotal() {
            return total;
        }

        public void setTotal(double total) {
            this.total = total;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
        }

    }
}
