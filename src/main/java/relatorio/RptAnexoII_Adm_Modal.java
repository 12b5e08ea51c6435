/*
 * Builds a budget report of amounts by organ, unit and the category, nature and modality levels of
 * the expense classification, then fills a Jasper template and shows it on screen or prints it.
 * The constructor stores the database access and the organ switch, builds the organ clause kept in
 * cmd and opens a progress dialog. Callers then call exibirRelatorio, which calls getRelatorio for
 * the rows; getRelatorio runs one grouped query and calls Total three times per row to sum
 * budgeted amounts. The progress dialog is shared by all three methods and is disposed only at the
 * end of exibirRelatorio.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import comum.cadastro.Despesa;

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

public class RptAnexoII_Adm_Modal {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * SQL fragment appended to the WHERE of the grouped query in getRelatorio; left empty when no
     * organ filter is wanted.
     */
    private String cmd = "";
    /**
     * Only checked for emptiness; its own text never reaches SQL, since the filters use the list
     * in Global.orgao_publico.
     */
    private String orgao = "";
    /**
     * True opens the report in a viewer window; false sends it to the printer.
     */
    private Boolean ver_tela = true;

    public RptAnexoII_Adm_Modal(Acesso acesso, String orgao, Boolean visualizar) {
        super();
        this.acesso = acesso;
        this.ver_tela = visualizar;
        this.orgao = orgao;
        // A null orgao throws NullPointerException here; an empty string disables every organ
        // filter in this class.
        if (!orgao.equals("")) {
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }


        // The dialog opens before any query runs, so it stays visible while getRelatorio works;
        // update with getGraphics paints it at once.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        this.progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        String cidade = "";
        String estado = "";
        String setor = "";
        String sql = "";
        String strorg = "";
        // The rows are built first, so the progress bar advances before the header queries run.
        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // With the filter, the header lists every organ in Global.orgao_publico; without it, only
        // the organ with the fixed code is read.
        if (!this.orgao.equals("")) {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO "
                    + "WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        } else {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        }

        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // The first row supplies coat of arms, city and state; with the filter this is the
            // lowest ID_ORGAO because of order by 1. With no rows the calls throw, the catch
            // prints a message, and city, state and coat of arms stay empty or null.
            qry.next();
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();

            // The query is run again to walk all rows from the start, adding one masked "id -
            // name" line per organ to strorg.
            qry = acesso.getQuery(sql);
            while (qry.next()) {
                strorg = strorg + Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();
        // Without image bytes the icon stays empty and the logo parameter is left out below.
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // Rodape
        String usuario_data = Global.Usuario.nome + " - ";
        // Footer text is the user name, " - ", then today's date.
        usuario_data += Util.parseSqlToBrDate(new java.util.Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        // The organ list is passed only when the filter is on, so the template gets no orgao
        // parameter otherwise.
        if (!orgao.equals("")) {
            parametros.put("orgao", strorg);
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        // setor is never assigned, so the template always receives an empty string.
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        JasperPrint impressao = null;
        try {
            // The template is loaded from the classpath; any failure in filling, viewing or
            // printing lands in the catch, which shows an error dialog.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoII_Adm_Modal.jasper"), parametros, ds);
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                // The progress dialog is hidden before printReport with true opens the print
                // dialog; in the viewer branch it stays until the dispose below.
                this.progress.setVisible(false);
                JasperPrintManager.printReport(impressao, true);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        // Runs whether or not the report succeeded, because the exception above is caught.
        progress.dispose();
    }

    /**
     * Returns one Tabela per distinct combination of organ, unit, category, nature and modality
     * for the current exercise.
     */
    public List getRelatorio() {
        List lista = new ArrayList();
        ResultSet qry;
        Object itm[];
        Tabela tab;
        // The joins climb the expense tree: D is the ficha's expense, E its parent, M the parent
        // of E, G the parent of M and C the parent of G. U is the parent of the ficha's unit in
        // the same exercise. GROUP BY collapses the fichas into one row per combination.
        qry = acesso.getQuery("SELECT O.ID_ORGAO, O.NOME AS ORGAO, U.ID_UNIDADE AS ID_UNIDADE, U.NOME AS UNIDADE, "
                + "C.ID_DESPESA AS ID_CATEGORIA, C.NOME AS CATEGORIA, G.ID_DESPESA AS ID_NATUREZA, "
                + "G.NOME AS NATUREZA, M.ID_DESPESA AS ID_MODALIDADE, M.NOME AS MODALIDADE "
                + "FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE "
                + "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE "
                + "AND EX.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE "
                + "AND U.ID_EXERCICIO = EX.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO "
                + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd + " "
                + "GROUP BY O.ID_ORGAO, O.NOME, U.NOME, U.ID_UNIDADE, C.ID_DESPESA, C.NOME, "
                + "G.ID_DESPESA, G.NOME, M.ID_DESPESA, M.NOME "
                + "ORDER BY O.ID_ORGAO, U.ID_UNIDADE, C.ID_DESPESA, G.ID_DESPESA, M.ID_DESPESA");

        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size minus one so the last index reaches it; with zero rows it becomes -1
        // and the loop does not run.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            itm = (Object[]) matriz.get(i);
            tab = new Tabela();
            // itm follows the SELECT order: 0-1 organ, 2-3 unit, 4-5 category, 6-7 nature, 8-9
            // modality.
            tab.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + "-" + Util.extrairStr(itm[1]));
            tab.setUnidade(Util.mascarar("##.##.##", Util.extrairStr(itm[2])) + "-" + Util.extrairStr(itm[3]));
            tab.setId_categoria(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[4])));
            tab.setCategoria(Util.extrairStr(itm[5]));
            tab.setId_natureza(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[6])));
            tab.setNatureza(Util.extrairStr(itm[7]));
            tab.setId_modalidade(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[8])));
            tab.setModalidade(Util.extrairStr(itm[9]));
            // valor1, valor2 and valor3 are the unit's totals at category, nature and modality
            // level. Rows sharing a category repeat the same valor1. Each row costs three extra
            // queries, so 50 rows run 150 Total queries.
            tab.setValor1(Util.extrairDouble(Total(itm[2].toString(), itm[4].toString(), 0)));
            tab.setValor2(Util.extrairDouble(Total(itm[2].toString(), itm[6].toString(), 1)));
            tab.setValor3(Util.extrairDouble(Total(itm[2].toString(), itm[8].toString(), 2)));
            
            lista.add(tab);
        }

        return lista;
    }

    /**
     * Bean read by JRBeanCollectionDataSource through its getters, so getter names must match the
     * field names of the template.
     */
    public class Tabela {

        private String orgao;
        private String unidade;
        private String categoria;
        private String natureza;
        private String modalidade;
        private String id_categoria;
        private String id_natureza;
        private String id_modalidade;
        private double valor1;
        private double valor2;
        private double valor3;

        public String getOrgao() {
            return orgao;
        }

        public void setOrgao(String orgao) {
            this.orgao = orgao;
        }

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
        }

        public String getCategoria() {
            return categoria;
        }

        public void setCategoria(String categoria) {
            this.categoria = categoria;
        }

        public String getNatureza() {
            return natureza;
        }

        public void setNatureza(String natureza) {
            this.natureza = natureza;
        }

        public String getModalidade() {
            return modalidade;
        }

        public void setModalidade(String modalidade) {
            this.modalidade = modalidade;
        }

        public String getId_categoria() {
            return id_categoria;
        }

        public void setId_categoria(String id_categoria) {
            this.id_categoria = id_categoria;
        }

        public String getId_natureza() {
            return id_natureza;
        }

        public void setId_natureza(String id_natureza) {
            this.id_natureza = id_natureza;
        }

        public String getId_modalidade() {
            return id_modalidade;
        }

        public void setId_modalidade(String id_modalidade) {
            this.id_modalidade = id_modalidade;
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
    }

    /**
     * Sums VL_ORCADA for one unit and one code; nivel 0, 1 and 2 compare the code with the
     * category, nature and modality column. Any other nivel adds no code or unit condition,
     * summing the whole exercise. Failures are printed and give 0.
     */
    private double Total(String unidade, String codigo, int nivel) {
        double out = 0;
        String where_sql = "";
        if (!this.orgao.equals("")) {
            where_sql = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }
        if (nivel == 0) {
            where_sql = where_sql + " AND C.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  U.ID_UNIDADE = " + Util.quotarStr(unidade);
        }
        if (nivel == 1) {
            where_sql = where_sql + " AND G.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  U.ID_UNIDADE = " + Util.quotarStr(unidade);
        }
        if (nivel == 2) {
            where_sql = where_sql + " AND M.ID_DESPESA = " + Util.quotarStr(codigo) + " AND  U.ID_UNIDADE = " + Util.quotarStr(unidade);
        }
        // Uses the same join chain as getRelatorio but without the organ join; organs are limited
        // only through where_sql.
        String sql_ = "SELECT SUM(FH.VL_ORCADA) AS TOTAL "
                    + "FROM CONTABIL_FICHA_DESPESA FH "
                    + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "
                    + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE "
                    + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE "
                    + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE "
                    + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE "
                    + "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE "
                    + "AND EX.ID_EXERCICIO = FH.ID_EXERCICIO "
                    + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE "
                    + "AND U.ID_EXERCICIO = EX.ID_EXERCICIO "
                    + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + where_sql;
        ResultSet qry = acesso.getQuery(sql_);
        try {
            // SUM always yields one row; when no ficha matches it is SQL NULL, which getDouble
            // returns as 0.
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter Total. " + e);
        }
        return out;
    }
}
