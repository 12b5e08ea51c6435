/*
 * Builds a Jasper report of budgeted amounts for Global.exercicio, one row per executing unit and
 * expense modality, and either shows it in a viewer or prints it. The constructor stores the
 * connection and the organ switch and opens a progress dialog at once. exibirRelatorio then calls
 * getRelatorio, which runs one grouped query for the rows and calls Total three times per row,
 * once for each expense level. It then reads the header data (crest, city, state, organ list) from
 * CONTABIL_ORGAO, fills the template and disposes the shared dialog.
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

public class RptAnexoII_Exec_Modal {

    private Acesso acesso;
    private DlgProgresso progress;

    /**
     * SQL fragment appended to the row query in getRelatorio. It stays empty when orgao is empty;
     * otherwise it limits FH.ID_ORGAO to the list in Global.orgao_publico, so the orgao argument
     * only switches the filter on.
     */
    private String cmd = "";
    private String orgao = "";
    /**
     * True opens the filled report in a viewer window; false sends it to the printer.
     */
    private Boolean ver_tela = true;

    public RptAnexoII_Exec_Modal(Acesso acesso, String orgao, Boolean visualizar){
        this.acesso = acesso;
        this.orgao = orgao;
        ver_tela = visualizar;

        // orgao must not be null, since equals is called on it; pass an empty string for no organ
        // filter.
        if(!orgao.equals("")){
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }

        // The dialog opens here, before any query, and stays up until exibirRelatorio disposes it;
        // getRelatorio drives its bar.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Painting directly with update shows the label right away, because the queries that
        // follow run on the calling thread and a queued repaint could wait until they finish.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio(){

         String cidade = "";
         String estado = "";
         String setor = "";

         String sql = "";
         String strorg = "";

         // The rows are fetched first, so the progress bar moves during the slow part, before the
         // header queries run.
         List lista = this.getRelatorio();
         JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

         if(!orgao.equals("")){
             // With an organ filter the header lists every selected organ in id order; otherwise
             // it uses one fixed organ code.
             sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO " +
                 "WHERE ID_ORGAO in ("+Global.orgao_publico + ") order by 1";

         }else{
             sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO " +
                 "WHERE ID_ORGAO = " + Util.quotarStr("020000");
         }

         ResultSet qry = acesso.getQuery(sql);

         byte[] brasao_bytes = null;

         try{
             // The first organ row supplies crest, city and state. If the query returns no row,
             // reading the columns throws, the catch logs it, and the header values keep their
             // empty defaults.
             qry.next();

             brasao_bytes = qry.getBytes(3);
             cidade = qry.getString(4);
             estado = qry.getString(5);

             qry.getStatement().close();

             // The query is run again to walk all organs from the start, since the first row was
             // already consumed; each organ adds a masked id, a dash and its name on its own line
             // to strorg.
             qry = acesso.getQuery(sql);

             while(qry.next()){

                 strorg = strorg + Util.mascarar("##.##.##",qry.getString(1)) + " - " + qry.getString(2) + "\n";
             }

             qry.getStatement().close();
         }catch(Exception e){
             System.out.println("Falha ao obter orgao. " + e);
         }

         ImageIcon brasao = new ImageIcon();

         // Without crest bytes the logo parameter is left out of the map entirely rather than set
         // to an empty image.
         if(brasao_bytes != null){
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
         }

         // Footer text is the user name, a dash and today's date as formatted by
         // Util.parseSqlToBrDate.
         String usuario_data = Global.Usuario.nome + " - ";
         usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
         if(brasao_bytes != null){
            parametros.put("logo", brasao.getImage());
         }
         // The organ list is passed only when filtering; setor below is always an empty string.
         if(!orgao.equals("")) parametros.put("orgao", strorg);
         parametros.put("empresa", Global.getRodape());
         parametros.put("usuario_data", usuario_data);
         parametros.put("estado", estado);
         parametros.put("setor", setor);

         parametros.put("exercicio", String.valueOf(Global.exercicio));

         JasperPrint impressao = null;

         try{

             // The compiled template is read from the classpath; a missing resource or a fill
             // error lands in the catch below.
             impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoII_Exec_Modal.jasper"), parametros, ds);

             if(ver_tela == true){
                // The false argument keeps the application running when the viewer window is
                // closed.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
             }else{
                 // The progress dialog is hidden first so it does not sit over the print dialog
                 // that printReport opens when its second argument is true.
                 progress.setVisible(false);
                 JasperPrintManager.printReport(impressao, true);
             }

         }catch(Exception e){
             JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
             System.out.println("Falha ao gerar relatorio. " + e);
         }

         // Reached after both success and a caught failure, so the dialog opened in the
         // constructor closes in either case.
         progress.dispose();
    }

    /**
     * One grouped query yields a row per distinct organ, unit, executing unit, category, nature
     * and modality, in tree order. Each budget record FH is joined up five levels of
     * CONTABIL_DESPESA: D is its own entry and E is D's parent. M, G and C are the next three
     * ancestors and give modality, nature and category. EX is FH's unit, U its parent unit and O
     * that unit's organ.
     */
    public List getRelatorio(){
        List lista = new ArrayList();

        ResultSet qry = acesso.getQuery("SELECT O.ID_ORGAO, O.NOME AS ORGAO, U.ID_UNIDADE AS ID_UNIDADE, U.NOME AS UNIDADE, "
                + "EX.ID_UNIDADE AS ID_EXECUTORA, EX.NOME AS EXECUTORA, C.ID_DESPESA AS ID_CATEGORIA, C.NOME AS CATEGORIA, "
                + "G.ID_DESPESA AS ID_NATUREZA, G.NOME AS NATUREZA, M.ID_DESPESA AS ID_MODALIDADE, M.NOME AS MODALIDADE "
                + "FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE "
                + "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = U.ID_ORGAO WHERE FH.ID_EXERCICIO = "+Global.exercicio + cmd
                + " GROUP BY O.ID_ORGAO, O.NOME, U.NOME, U.ID_UNIDADE, "
                + "EX.ID_UNIDADE, EX.NOME, C.ID_DESPESA, C.NOME, "
                + "G.ID_DESPESA, G.NOME, M.ID_DESPESA, M.NOME "
                + "ORDER BY O.ID_ORGAO, U.ID_UNIDADE, EX.ID_UNIDADE, C.ID_DESPESA, G.ID_DESPESA, "
                + "M.ID_DESPESA "
                );

        // Each element is an Object[] whose indexes follow the select list: 0-1 organ, 2-3 unit,
        // 4-5 executing unit, 6-7 category, 8-9 nature, 10-11 modality.
        Vector matriz = acesso.getMatrizPura(qry);

        // The maximum is size minus one because setProgress receives the zero-based index; with no
        // rows it becomes -1 and the loop does not run.
        progress.setMaxProgress(matriz.size()-1); //definindo o máximo da barra de progresso. O método size, retorna a quantidade de elementos de um vector

        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i); //exibe o progresso do processamento

            Object[] itm = (Object[])matriz.get(i);

            Tabela tab = new Tabela();

            // Organ and unit ids are masked and joined to the name with a dash; expense codes use
            // the shared Despesa.mascara, and their names go into separate fields.
            tab.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0]))+"-"+Util.extrairStr(itm[1]));
            tab.setUnidade(Util.mascarar("##.##.##", Util.extrairStr(itm[2]))+"-"+Util.extrairStr(itm[3]));
            tab.setExecutora(Util.mascarar("##.##.##", Util.extrairStr(itm[4]))+"-"+Util.extrairStr(itm[5]));
            tab.setId_categoria(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[6])));
            tab.setCategoria(Util.extrairStr(itm[7]));
            tab.setId_natureza(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[8])));
            tab.setNatureza(Util.extrairStr(itm[9]));
            tab.setId_modalidade(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[10])));
            tab.setModalidade(Util.extrairStr(itm[11]));

            // Each row costs three more SUM queries keyed on the executing unit id and that
            // level's expense code, so 40 rows mean 120 extra queries. Rows sharing a category and
            // executing unit repeat the same valor1.
            tab.setValor1(Util.extrairDouble(Total(itm[4].toString(), itm[6].toString(), 0))); // Categoria
            tab.setValor2(Util.extrairDouble(Total(itm[4].toString(), itm[8].toString(), 1))); // Natureza
            tab.setValor3(Util.extrairDouble(Total(itm[4].toString(), itm[10].toString(), 2))); // Modalidade

            lista.add(tab);
        }

        return lista;
    }

    /**
     * Report bean: JRBeanCollectionDataSource reads each field through its getter, so renaming a
     * getter changes the field name the template must use.
     */
    public class Tabela{
        private String orgao;
        private String unidade;
        private String executora;
        private String categoria;
        private String natureza;
        private String modalidade;
        private String id_categoria;
        private String id_natureza;
        private String id_modalidade;
        /**
         * Budgeted totals for the row's executing unit at category, nature and modality level, in
         * that order.
         */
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

        public String getExecutora() {
            return executora;
        }

        public void setExecutora(String executora) {
            this.executora = executora;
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
     * Sums FH.VL_ORCADA over the same join chain as getRelatorio, without the organ table, for one
     * executing unit and one expense code. nivel picks the ancestor compared with codigo: 0
     * matches C, 1 matches G and 2 matches M. Any other value adds neither code nor unit, so the
     * sum covers the whole exercise.
     */
    private double Total(String unidade, String codigo, int nivel){

        double out = 0.00;

        String where_sql = "";
        // Same organ filter as cmd, so each total covers the same organs as the rows it is printed
        // on.
        if(!orgao.equals("")){
            where_sql = " AND FH.ID_ORGAO in ("+Global.orgao_publico + ")";
        }

        // 0 Categoria
        // 1 Natureza
        // 2 Modalidade

        if(nivel == 0){
            where_sql += " AND C.ID_DESPESA = "+Util.quotarStr(codigo)+" AND "
                    + " EX.ID_UNIDADE = "+Util.quotarStr(unidade);
        }

        if(nivel == 1){
            where_sql += " AND G.ID_DESPESA = "+Util.quotarStr(codigo)+" AND "
                    + " EX.ID_UNIDADE = "+Util.quotarStr(unidade);

        }

        if(nivel == 2){
            where_sql += " AND M.ID_DESPESA = "+Util.quotarStr(codigo)+" AND "
                    + " EX.ID_UNIDADE = "+Util.quotarStr(unidade);
        }

        String sql_ = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE "
                + "INNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE "
                + "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO "
                + "WHERE FH.ID_EXERCICIO = "+Global.exercicio + where_sql;

        ResultSet qry = acesso.getQuery(sql_);

        try{
            // SUM over no matching records returns SQL NULL, which getDouble reads as 0; a failed
            // query is logged and also yields 0.
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        }catch(Exception e){
            System.out.println("Falha ao obter Total. "+e);
        }

        return out;
    }
}
