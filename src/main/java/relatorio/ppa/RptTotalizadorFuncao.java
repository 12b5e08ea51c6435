/*
 * Builds and opens a JasperReports report that sums four yearly action targets of one PPA, grouped
 * by function and project. The constructor stores the filters and opens a progress dialog at once.
 * exibirRelatorio calls getTotalizador, which runs the grouped query and turns each row into a
 * Totalizador bean while moving the progress bar. It then reads the year labels and the body's
 * city and crest, fills the compiled template and shows it in a viewer. The dialog is opened by
 * the constructor and closed only at the end of exibirRelatorio, so that method is meant to follow
 * construction.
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

public class RptTotalizadorFuncao {
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * PPA id that getTotalizador filters PPA_ACAO rows on.
     */
    private int ppa;
    /**
     * Law filter: an empty string means no filter; otherwise it must hold a whole number.
     */
    private String id_lei;
    /**
     * When true, only actions with APROVADO = 'S' are summed.
     */
    private boolean aprovado;
    
    /**
     * Shows the progress dialog before any query runs; the update(getGraphics()) call paints it
     * straight away on the calling thread, so it is visible while the queries block.
     */
    public RptTotalizadorFuncao(Acesso acesso, int ppa, String id_lei, boolean aprovado) {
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
    
    public void exibirRelatorio(){
        InputStream gif_data = null;
        String cidade = null, ano1 = null, ano2 = null, ano3 = null, ano4 = null;
        // Rows are fetched first, so the progress bar moves during the slow part and the header
        // queries come after.
        List listaTotalizar = getTotalizador();
        //Necessário para poder utilizar um arrayList como fonte dos dados do relatório
        JRBeanCollectionDataSource ds =  new JRBeanCollectionDataSource(listaTotalizar);
        // Column labels for the four years come from the PPA row whose ID_PPA is Global.ppa; only
        // the first row is read, and on any failure the labels stay null and the report is still
        // built.
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
        ResultSet qry = acesso.getQuery(sql);
        try{
            qry.next();
            ano1 = qry.getString(1);
            ano2 = qry.getString(2);
            ano3 = qry.getString(3);
            ano4 = qry.getString(4);
        }
        catch (Exception e){
            System.out.println("Falha ao obter PPA. " + e);
        }
        // The body is looked up by a fixed ID_ORGAO; column 3 gives the city and column 2 the
        // crest bytes, and both stay null if the read fails.
        sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            qry.next();
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
        }
        catch (Exception e){
            System.out.println("Falha ao obter orgao. " + e);
        }
        // With no crest bytes the icon holds no image, so the "logo" parameter gets null.
        ImageIcon brasao = new ImageIcon();
        if ( brasao_bytes != null )
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("ano4", ano4);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        if ( brasao_bytes != null )
            parametros.put("img", gif_data);
        JasperPrint impressao = null;
        //Gerando o relatório com dados
        try {
            // The template is loaded from the classpath; any exception while filling or showing
            // it, including a missing resource, is caught and reported in an error dialog.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/TotalizadorFuncao.jasper"), parametros, ds);
            //Exibindo o relatório por Viewer
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        } 
        catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Reached after both success and failure of the report, since the catches above do not
        // rethrow; an exception thrown from getTotalizador ends the method before this line.
        progress.dispose();
    }

    /**
     * Sums META_ANO1 to META_ANO4 per function and project for this PPA and returns one
     * Totalizador per group, ordered by function id and then project id. Example: aprovado true
     * and id_lei " 12 " give sql_where "\nand A.APROVADO = 'S'\nand A.ID_LEI = 12".
     */
    public List getTotalizador(){
        List listaTotalizar = new ArrayList();
        String sql_where = "";
        if ( aprovado )
            sql_where = "\nand A.APROVADO = 'S'";
        // The value is trimmed and parsed with Long.parseLong, so a non-numeric value throws
        // NumberFormatException; because only the parsed number is placed in the SQL, text from
        // id_lei never reaches the query as it stands.
        if ( id_lei.length() > 0 )
            sql_where += "\nand A.ID_LEI = " + Long.parseLong(id_lei.trim());
        // The function F is joined through SF.ID_PARENTE, so totals roll up to the parent of the
        // program's function record, not to that record itself.
        ResultSet qry = acesso.getQuery(
            "SELECT F.ID_FUNCAO, F.NOME, A.ID_PROJETO, PJ.NOME, SUM(A.META_ANO1) AS TOTAL1, SUM(A.META_ANO2) AS TOTAL2, SUM(A.META_ANO3) AS TOTAL3, SUM(A.META_ANO4) AS TOTAL4" +
            " FROM PPA_ACAO A INNER JOIN PPA_META M ON M.ID_META = A.ID_META\n" +
            "INNER JOIN PPA_PROJETO PJ ON PJ.ID_PROJETO = A.ID_PROJETO AND PJ.ID_PPA = A.ID_PPA AND PJ.ID_ORGAO = A.ID_ORGAO " +
            "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND P.ID_PPA = M.ID_PPA AND P.ID_REGFUNCAO = M.ID_REGFUNCAO " +
            "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE " +
            "WHERE A.ID_PPA = " + ppa + sql_where +
            " GROUP BY F.ID_FUNCAO, F.NOME, A.ID_PROJETO, PJ.NOME ORDER BY F.ID_FUNCAO, A.ID_PROJETO");
        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size - 1 so that the last index of the loop fills the bar; with no rows
        // it is -1 and the loop does not run.
        progress.setMaxProgress(matriz.size() - 1);
        for ( int i = 0; i < matriz.size(); i++){
            progress.setProgress(i);
            // The array indexes follow the SELECT order: 0 function id, 1 function name, 2 project
            // id, 3 project name, 4 to 7 the four yearly sums.
            Object[] itm = (Object[]) matriz.get(i);
            Totalizador Total = new Totalizador();
            Total.setIdfuncao(itm[0].toString());
            Total.setFuncao(Util.extrairStr(itm[1]));
            Total.setCodigo(itm[2].toString());
            Total.setNome(Util.extrairStr(itm[3]));
            Total.setTotal1(Util.extrairDouble(itm[4]));
            Total.setTotal2(Util.extrairDouble(itm[5]));
            Total.setTotal3(Util.extrairDouble(itm[6]));
            Total.setTotal4(Util.extrairDouble(itm[7]));
            listaTotalizar.add( Total );
        }
        return listaTotalizar;
    }

    /**
     * One report row; JRBeanCollectionDataSource reads these getters by property name, so renaming
     * one changes the field the template sees. As a non-static inner class, each instance needs an
     * enclosing RptTotalizadorFuncao.
     */
    public class Totalizador{
        private String codigo, nome, idfuncao, funcao;
        private double total1, total2, total3, total4;

        public String getCodigo() {
            return codigo;
        }

        public void setCodigo(String codigo) {
            this.codigo = codigo;
        }

        public String getIdfuncao() {
            return idfuncao;
        }

        public void setIdfuncao(String idfuncao) {
            this.idfuncao = idfuncao;
        }

        public String getFuncao() {
            return funcao;
        }

        public void setFuncao(String funcao) {
            this.funcao = funcao;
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
