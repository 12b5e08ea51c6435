/*
 * Shows a Jasper report of action targets summed per executing unit and project over four years
 * for one ppa id. The totals can be limited to approved actions and to one law id. getTotalizador
 * joins PPA_ACAO to meta, project, program and unit rows and turns each group into a Totalizador
 * bean while advancing the progress dialog opened by the constructor. exibirRelatorio then reads
 * four year labels from PPA and the city and crest from CONTABIL_ORGAO, and fills
 * /rpt/TotalizadorExecutora.jasper. The dialog closes after the fill attempt.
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

public class RptTotalizadorExecutora {

    private Acesso acesso;
    private DlgProgresso progress;
    private int ppa;
    /**
     * Optional law filter as text. Empty means no filter; otherwise, after trimming, it must parse
     * as a long. A null value throws at length().
     */
    private String id_lei;
    /**
     * When true, only actions with APROVADO = 'S' are summed.
     */
    private boolean aprovado;

    /**
     * Inicializando objetos
     * @param acesso
     * @param ppa
     * @param id_lei
     * @param aprovado 
     */
    public RptTotalizadorExecutora(Acesso acesso, int ppa,
            String id_lei, boolean aprovado) {
        this.acesso = acesso;
        this.ppa = ppa;
        this.id_lei = id_lei;
        this.aprovado = aprovado;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Método para exibir relatório
     */
    public void exibirRelatorio() {
        InputStream gif_data = null;
        String cidade = null;
        String ano1 = null;
        String ano2 = null;
        String ano3 = null;
        String ano4 = null;
        // lista
        List listaTotalizar = getTotalizador();
        // The rows are read before the header queries, so the progress bar runs first.
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaTotalizar);

        // The year labels are read as text from the PPA row chosen by Global.ppa and are passed on
        // unchanged as ano1..ano4.
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
        ResultSet qry = acesso.getQuery(sql);
        try {
            // Only the first row is read. If there is none, getString throws, the message is
            // printed, and all four years stay null.
            qry.next();
            ano1 = qry.getString(1);
            ano2 = qry.getString(2);
            ano3 = qry.getString(3);
            ano4 = qry.getString(4);
        } catch (Exception e) {
            System.out.println("Falha ao obter PPA. " + e);
        }
        //lendo logo
        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // A missing orgao row prints the error and leaves cidade and brasao_bytes null; the
            // report is still filled.
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        // An empty ImageIcon returns null from getImage(), so the logo parameter is null when
        // there are no crest bytes.
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // pegando usuario
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // parâmetros para o relatório
        Map parametros = new HashMap();
        // These keys must match the parameter names declared in TotalizadorExecutora.jasper.
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("ano4", ano4);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if (brasao_bytes != null) {
            parametros.put("img", gif_data);
        }

        //chamada do relatório
        JasperPrint impressao = null;
        try {
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/TotalizadorExecutora.jasper"), parametros, ds);
            // The false argument keeps the application running when the viewer window is closed.
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Disposal comes after the try/catch, so the dialog closes after both a successful fill
        // and a caught failure.
        progress.dispose();
    }

    /**
     * Método para totalizar ações por unidade executora
     * @return lista de totais por unidade e projeto
     */
    public List getTotalizador() {
        List listaTotalizar = new ArrayList();
        String sql_where = "";
        if (aprovado) {
            // Both filters begin with a newline and "and" and extend the WHERE A.ID_PPA clause.
            // With aprovado false and id_lei "7", the suffix is "\nand A.ID_LEI = 7".
            sql_where = "\nand A.APROVADO = 'S'";
        }
        if (id_lei.length() > 0) {
            // Long.parseLong puts only the numeric value into the SQL text; any non-numeric id
            // throws NumberFormatException before a query runs.
            sql_where += "\nand A.ID_LEI = " + Long.parseLong(id_lei.trim());
        }
        // consulta sql
        ResultSet qry = acesso.getQuery("SELECT U.ID_UNIDADE, U.NOME, A.ID_PROJETO, PJ.NOME, SUM(A.META_ANO1) AS TOTAL1, SUM(A.META_ANO2) AS TOTAL2, SUM(A.META_ANO3) AS TOTAL3, SUM(A.META_ANO4) AS TOTAL4 "
                + "\nFROM PPA_ACAO A "
                + "\nINNER JOIN PPA_META M ON M.ID_META = A.ID_META"
                + "\n"
                + "\nINNER JOIN PPA_PROJETO PJ ON PJ.ID_PROJETO = A.ID_PROJETO AND PJ.ID_PPA = A.ID_PPA AND A.ID_ORGAO = PJ.ID_ORGAO  "
                + "\nINNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND P.ID_PPA = M.ID_PPA AND P.ID_REGFUNCAO = M.ID_REGFUNCAO "
                + "\nINNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = A.ID_UNIDADE AND U.ID_PPA = A.ID_PPA"
                + "\nWHERE A.ID_PPA = " + ppa + sql_where + "\nGROUP BY U.ID_UNIDADE, U.NOME, A.ID_PROJETO, PJ.NOME "
                + "\nORDER BY U.ID_UNIDADE, A.ID_PROJETO");
        // In the query above, the joins to PPA_META and PPA_PROGRAMA select no columns but drop
        // actions whose meta or program row is missing. The unit join keeps only actions whose
        // unit exists in the same ppa. Rows are grouped per unit and project and ordered by unit
        // id, then project id.
        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size - 1 to match the indexes 0..size-1; with no rows the loop is skipped
        // and the list is empty.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            // Columns follow the SELECT order: 0 unit id, 1 unit name, 2 project id, 3 project
            // name, 4..7 the four yearly sums.
            Object[] itm = (Object[]) matriz.get(i);
            Totalizador Total = new Totalizador();
            // The unit id and project id both come from inner-join equality conditions, so neither
            // is null when toString() is called.
            Total.setIdexecutora(itm[0].toString());
            Total.setExecutora(Util.extrairStr(itm[1]));
            Total.setCodigo(itm[2].toString());
            Total.setNome(Util.extrairStr(itm[3]));
            // Positions 4 to 7 map in order to total1..total4, which are the sums of
            // META_ANO1..META_ANO4.
            Total.setTotal1(Util.extrairDouble(itm[4]));
            Total.setTotal2(Util.extrairDouble(itm[5]));
            Total.setTotal3(Util.extrairDouble(itm[6]));
            Total.setTotal4(Util.extrairDouble(itm[7]));
            listaTotalizar.add(Total);
        }
        // retornando lista
        return listaTotalizar;
    }

    /**
     * Bean read by the report through its getters. Rows arrive sorted by unit and then project, so
     * each unit's projects sit next to each other in the list.
     */
    public class Totalizador {

        private String codigo;
        private String nome;
        private String idexecutora;
        private String executora;
        private double total1;
        private double total2;
        private double total3;
        private double total4;

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public String getIdexecutora() {
            return idexecutora;
        }

        public void setIdexecutora(String idexecutora) {
            this.idexecutora = idexecutora;
        }

        public String getExecutora() {
            return executora;
        }

        public void setExecutora(String executora) {
            this.executora = executora;
        }

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public double getTotal1() {
            return total1;
        }

        public void setTotal1(double total1) {
            this.total1 = total1;
        }

        public double getTotal2() {
            return total2;
        }

        public void setTotal2(double total2) {
            this.total2 = total2;
        }

        public double getTotal3() {
            return total3;
        }

        public void setTotal3(double total3) {
            this.total3 = total3;
        }

        public double getTotal4() {
            return total4;
        }

        public void setTotal4(double total4) {
            this.total4 = total4;
        }
    }
}
