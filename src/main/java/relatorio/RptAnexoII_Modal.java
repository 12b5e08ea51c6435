/*
 * Builds a Jasper report of budgeted amounts for Global.exercicio, grouped by category, nature and
 * group of the expense tree, and either shows it in a viewer or prints it. The constructor stores
 * the connection and the organ switch and opens a progress dialog. exibirRelatorio calls getDados,
 * reads the header data from CONTABIL_ORGAO, fills /rpt/AnexoII_Modal.jasper and disposes the
 * dialog. getDados computes running subtotals in a single pass that depends on the query's sort
 * order.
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

public class RptAnexoII_Modal {

    private Acesso acesso;
    private DlgProgresso progress;

    private String orgao = "";
    /**
     * SQL fragment added after the root-level condition in getDados. When empty there is no organ
     * filter; otherwise FH.ID_ORGAO is limited to Global.orgao_publico.
     */
    private String cmd = "";
    private Boolean ver_tela = true;

    public RptAnexoII_Modal(Acesso acesso, String orgao, Boolean visualizar){
        this.acesso = acesso;
        this.orgao = orgao;
        ver_tela = visualizar;

        // orgao must be non-null here and in exibirRelatorio, since equals is called on it.
        if(!orgao.equals("")){
            cmd = " AND FH.ID_ORGAO in ("+Global.orgao_publico + ")";
        }

        // Shown before any query and disposed at the end of exibirRelatorio; getDados advances its
        // bar once per row.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio(){

        String cidade = "";
        String estado = "";
        String setor = "";

        String sql = "";
        String strorg = "";

        // Rows are built before the header queries, so the progress bar runs during the
        // aggregation.
        List lista = this.getDados();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        if(!orgao.equals("")){
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO " +
                "WHERE ID_ORGAO in ("+Global.orgao_publico + ") order by 1";

        }else{
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO " +
                "WHERE ID_ORGAO = " + Util.quotarStr("020000");
        }

        ResultSet qry = acesso.getQuery(sql);

        byte[] brasao_bytes = null;

        try{
            // The first organ row gives crest, city and state; the query is then re-run to list
            // every selected organ, one per line, for the orgao parameter.
            qry.next();

            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);

            qry.getStatement().close();

            qry = acesso.getQuery(sql);

            while(qry.next()){

                strorg = strorg + Util.mascarar("##.##.##",qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }

            qry.getStatement().close();
        }catch(Exception e){
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();

        if(brasao_bytes != null){
           brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

       Map parametros = new HashMap();
       parametros.put("municipio", cidade);
        if(brasao_bytes != null){
           parametros.put("logo", brasao.getImage());
        }
        if(!orgao.equals("")) parametros.put("orgao", strorg);
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);

        parametros.put("exercicio", String.valueOf(Global.exercicio));

        JasperPrint impressao = null;

        try{
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoII_Modal.jasper"), parametros, ds);

            // Viewer mode leaves the dialog visible until the dispose below; print mode hides it
            // first so the print dialog is not covered.
            if(ver_tela == true){
               JasperViewer viewer = new JasperViewer(impressao, false);
               viewer.setVisible(true);
            }else{
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, true);
            }

        }catch(Exception e){
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        progress.dispose();
    }

    /**
     * Starting at root entries (NIVEL 0), the query walks down ID_PARENTE through levels 1 to 4
     * and joins budget records to the level-4 entries, summing VL_ORCADA per category, nature and
     * group. Labels come back as id, dash and name, sorted descending on all three.
     */
    public List getDados(){

        List dados = new ArrayList();

        String sql = new StringBuilder()
            .append("SELECT C.ID_DESPESA || ' - ' || C.NOME AS CATEGORIA,").append('\n')
            .append("N.ID_DESPESA || ' - ' || N.NOME AS NATUREZA,").append('\n')
            .append("G.ID_DESPESA || ' - ' || G.NOME AS GRUPO,").append('\n')
            .append("SUM(FH.VL_ORCADA) AS VALOR").append('\n')
            .append("FROM CONTABIL_DESPESA C").append('\n')
            .append("INNER JOIN CONTABIL_DESPESA N ON N.ID_PARENTE = C.ID_REGDESPESA AND N.NIVEL = 1").append('\n')
            .append("INNER JOIN CONTABIL_DESPESA G ON G.ID_PARENTE = N.ID_REGDESPESA AND G.NIVEL = 2").append('\n')
            .append("INNER JOIN CONTABIL_DESPESA E ON E.ID_PARENTE = G.ID_REGDESPESA AND E.NIVEL = 3").append('\n')
            .append("INNER JOIN CONTABIL_DESPESA D ON D.ID_PARENTE = E.ID_REGDESPESA AND D.NIVEL = 4").append('\n')
            .append("INNER JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_REGDESPESA = D.ID_REGDESPESA").append('\n')
            .append("WHERE C.NIVEL = 0 ").append(cmd).append(" AND FH.ID_EXERCICIO = ").append(Global.exercicio).append('\n')
            .append("GROUP BY C.ID_DESPESA, C.NOME,").append('\n')
            .append("N.ID_DESPESA, N.NOME,").append('\n')
            .append("G.ID_DESPESA, G.NOME").append('\n')
            .append("ORDER BY 1 DESC, 2 DESC, 3 DESC")
            .toString();

        ResultSet qry = acesso.getQuery(sql);

        Vector matriz = acesso.getMatrizPura(qry);

        progress.setMaxProgress(matriz.size()-1); //definindo o máximo da barra de progresso. O método size, retorna a quantidade de elementos de um vector

        // val holds a running total per level and u the last label seen there. Because the rows
        // arrive sorted, rows sharing a label are adjacent, so a new label restarts the total at
        // this row's value and a repeat adds to it. Three rows of one category valued 10, 20 and 5
        // give val1 of 10, 30 and 35.
        double[] val = new double[4];
        String[] u = new String[4];

        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i); //exibe o progresso do processamento

            Despesa row = new Despesa();

            Object[] itm = (Object[])matriz.get(i);

            if(!itm[0].toString().equals(u[0])){
                val[0] = Util.extrairDouble(itm[3]);
                u[0] = itm[0].toString();
            }else{
                val[0] += Util.extrairDouble(itm[3]);
            }

            if(!itm[1].toString().equals(u[1])){
                val[1] = Util.extrairDouble(itm[3]);
                u[1] = itm[1].toString();
            }else{
                val[1] += Util.extrairDouble(itm[3]);
            }

            if(!itm[2].toString().equals(u[2])){
                val[2] = Util.extrairDouble(itm[3]);
                u[2] = itm[2].toString();
            }else{
                val[2] += Util.extrairDouble(itm[3]);
            }

            if(!itm[3].toString().equals(u[3])){
                val[3] = Util.extrairDouble(itm[3]);
                u[3] = itm[3].toString();
            }else{
                val[3] += Util.extrairDouble(itm[3]);
            }

            // Labels are copied as the SQL built them; of the bean's values only val1 to val3 are
            // filled.
            row.setCategoria(itm[0].toString());
            row.setNatureza(itm[1].toString());
            row.setGrupo(itm[2].toString());

            // Inserting at the front below reverses the list, so the row with the largest running
            // total comes first in each block. In report order the first row of a category, nature
            // or group carries its full total, and the example 10, 30, 35 prints as 35, 30, 10.
            row.setVal1(val[0]);
            row.setVal2(val[1]);
            row.setVal3(val[2]);

            // inserido no início para inverter a ordem decrescente da consulta
            dados.add(0,row);
        }

        // With no rows the list is empty.
        return dados;
    }

    /**
     * Report bean read by JRBeanCollectionDataSource through its getters; val1, val2 and val3 are
     * the running subtotals at category, nature and group level, in that order.
     */
    public class Despesa{
        private String categoria;
        private String natureza;
        private String grupo;
        private String elemento;
        private double val1;
        private double val2;
        private double val3;
        private double val4;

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

        public String getGrupo() {
            return grupo;
        }

        public void setGrupo(String grupo) {
            this.grupo = grupo;
        }

        public double getVal1() {
            return val1;
        }

        public void setVal1(double val1) {
            this.val1 = val1;
        }

        public double getVal2() {
            return val2;
        }

        public void setVal2(double val2) {
            this.val2 = val2;
        }

        public double getVal3() {
            return val3;
        }

        public void setVal3(double val3) {
            this.val3 = val3;
        }
    }
}
