/*
 * Builds a budget report that lists, per organ, the revenue and expense lines tied to each
 * resource side by side. It hands these lines to a JasperReports template for viewing or printing.
 * The constructor stores the connection and the display choice, and opens a progress dialog.
 * exibirRelatorio calls getDetalhes for the rows and wraps them in SubRptDataSource. It then reads
 * the header organ's name, coat of arms, city and state, and fills
 * "/rpt/AplicacaoVinculada.jasper". For Global.exercicio, getDetalhes runs one organ query plus
 * two grouped sums per organ, merging the results into Tabela rows.
 */
package relatorio;

import componente.Acesso;
import componente.EddyDataSource;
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

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptAplicacaoVinculada {
    
    private Acesso acesso;
    /**
     * Opened by the constructor and disposed at the end of exibirRelatorio, so each instance needs
     * that method called once to close it.
     */
    private DlgProgresso progress;
    
    private String cmd = "";
    /**
     * Only its emptiness matters. Non-empty picks the organ in Global.orgao_publico for the header
     * and adds the "orgao" parameter; empty picks organ "020000".
     */
    private String orgao = "";
    /**
     * True opens a viewer window; false sends the report straight to the printer.
     */
    private boolean ver_tela = true;
    
    /**
     * orgao must not be null, since equals is called on it here and in exibirRelatorio. The update
     * call paints the dialog at once, so it shows before the queries run.
     */
    public RptAplicacaoVinculada( Acesso acessoDb, String orgao, boolean visualizar ) {
        acesso = acessoDb;
        ver_tela = visualizar;
        this.orgao = orgao;
        if(!orgao.equals("")){
            cmd = " AND FH.ID_ORGAO = " + Util.quotarStr( Global.orgao_publico );
        }
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        
        InputStream gif_data = null;
        String cidade = "";
        String estado = "";        
        String setor = "";
        String sql = "";
        String strorg = "";
        
        List lista = getDetalhes();
        SubRptDataSource ds = new SubRptDataSource(lista);
        
        if(!orgao.equals("")){
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ Util.quotarStr( Global.orgao_publico );
        }else{
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ Util.quotarStr( "020000" );
        }
        
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // With no matching organ, the getters throw and the catch logs the error. cidade,
            // estado and strorg then stay empty and no logo is set.
            qry.next();
            strorg = Util.mascarar("##.##.##", qry.getString(1));
            strorg = strorg + " - " + qry.getString(2);
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. "+e);
        }

        ImageIcon brasao = new ImageIcon();
        // Without stored bytes the icon stays empty and the "logo" parameter below is left out, so
        // the template receives no logo.
        if(brasao_bytes != null){
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - " ;
        usuario_data += Util.parseSqlToBrDate( new Date() );
        
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);        
        if(brasao_bytes != null){
            parametros.put("logo", brasao.getImage());
        }
        if(!orgao.equals("")){
            parametros.put("orgao", strorg);
        }
        parametros.put("empresa", Global.getRodape());        
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        
        JasperPrint impressao = null;
        try {
            // The compiled template is read from the classpath, and its fields receive Tabela
            // values through SubRptDataSource.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AplicacaoVinculada.jasper"), parametros, ds);
            if(ver_tela){
                // false tells the viewer not to exit the application when its window closes.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);                
            }else{
                progress.setVisible(true);
                // false prints to the default printer without showing a print dialog.
                JasperPrintManager.printReport(impressao,false);                
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e);
        }
        progress.dispose();        
    }
    
    /**
     * One report line: a revenue description with its amount in valor1, and an expense description
     * with its amount in valor2. When one side of an organ has more lines, the extra rows keep the
     * other side at null and 0.
     */
    public class Tabela {
        private String receita, orgao;
        private double valor1, valor2;
        private String despesa;

        public String getReceita() {
            return receita;
        }
        
        public void setReceita(String vinculo) {
            this.receita = vinculo;
        }
        
        public double getValor1() {
            return valor1;
        }
        
        public void setValor1(double valor) {
            this.valor1 = valor;
        }
        
        public double getValor2() {
            return valor2;
        }
        
        public void setValor2(double valor) {
            this.valor2 = valor;
        }
        
        public String getDespesa() {
            return despesa;
        }
        
        public void setDespesa(String despesa) {
            this.despesa = despesa;
        }
        
        public String getOrgao() {
            return orgao;
        }
        
        public void setOrgao(String orgao) {
            this.orgao = orgao;
        }
        
    }
    
    /**
     * For each organ in id order, sums VL_ORCADA per resource and expense, and per resource and
     * revenue. The nonzero sums share rows: revenues fill rows 0, 1, 2 through pa and expenses
     * through pb, so the n-th nonzero revenue and n-th nonzero expense share a row. Example:
     * revenues 10, 0, 5 and one expense 7 give matriz_total 3 and two rows, (10 | 7) and (5 |
     * null, 0).
     */
    public List getDetalhes() {
        
        // A local dialog that shadows the field; its label and maximum are set here and it is
        // disposed before returning.
        DlgProgresso progress = new DlgProgresso(null);
        progress.getLabel().setText("Montando relatório. Aguarde...");
        
        int matriz_total;
        String sql = "select ID_ORGAO, NOME from CONTABIL_ORGAO order by ID_ORGAO";
        EddyDataSource.Query rso = acesso.newQuery(sql);
                
        List lista = new ArrayList();
        while(rso.next()){
            List listamenor = new ArrayList();
            String orgao = rso.getString(1) + " - " + rso.getString(2);
            int pa = 0;
            int pb = 0;
            // Grouped and ordered by resource, then expense, so rows of the same resource come
            // together; the revenue query below mirrors it.
            sql = "select R.ID_RECURSO, R.NOME as RECURSO, D.ID_DESPESA, D.NOME as DESPESA, F.ID_ORGAO, sum(VL_ORCADA) as VL from CONTABIL_FICHA_DESPESA F\n" +
                            "inner join CONTABIL_RECURSO R on R.ID_RECURSO = F.ID_APLICACAO\n" +
                            "inner join CONTABIL_DESPESA D on D.ID_REGDESPESA = F.ID_REGDESPESA\n" +
                            "where F.ID_EXERCICIO = "+Global.exercicio+" and F.ID_ORGAO = " + Util.quotarStr( rso.getString( "ID_ORGAO" ) )+ "\n" +
                            "group by R.ID_RECURSO, R.NOME, D.ID_DESPESA, D.NOME, F.ID_ORGAO\n" +
                            "order by F.ID_ORGAO, R.ID_RECURSO, R.NOME, D.ID_DESPESA, D.NOME";
            EddyDataSource.Query qry_despesa = acesso.newQuery(sql);
            
            sql = "select R.ID_RECURSO, R.NOME as RECURSO, D.ID_RECEITA, D.NOME as RECEITA, F.ID_ORGAO, sum(VL_ORCADA) as VL from CONTABIL_FICHA_RECEITA F\n" +
                            "inner join CONTABIL_RECURSO R on R.ID_RECURSO = F.ID_APLICACAO\n" +
                            "inner join CONTABIL_RECEITA D on D.ID_REGRECEITA = F.ID_REGRECEITA\n" +
                            "where F.ID_EXERCICIO = "+Global.exercicio+" and F.ID_ORGAO = " + Util.quotarStr( rso.getString( "ID_ORGAO" ) )+ "\n" +
                            "group by R.ID_RECURSO, R.NOME, D.ID_RECEITA, D.NOME, F.ID_ORGAO\n" +
                            "order by F.ID_ORGAO, R.ID_RECURSO, R.NOME, D.ID_RECEITA, D.NOME";
            EddyDataSource.Query qry_receita = acesso.newQuery(sql);

            progress.setMaxProgress(qry_despesa.getRowCount() - 1);

            // matriz_total is the larger row count, so the loop reaches the last row of both
            // queries.
            if(qry_receita.getRowCount() > qry_despesa.getRowCount()){
                matriz_total = qry_receita.getRowCount();
            }else{
                matriz_total = qry_despesa.getRowCount();
            }

            if(qry_receita.getRowCount() > qry_despesa.getRowCount()){
                matriz_total = qry_receita.getRowCount();
            }else{
                matriz_total = qry_despesa.getRowCount();
            }

            // receitas and despesas with a value are placed side by side in the same rows
            for ( int i = 0; i < matriz_total; i++ ) {
                progress.setProgress( i );
                Tabela tab;
                // Each cursor advances only while i is within its own row count, so the shorter
                // query is never moved past its end.
                if(i < qry_receita.getRowCount()){
                    qry_receita.next();
                    // Zero sums are skipped without using a row slot, so pa counts only nonzero
                    // revenues.
                    if(qry_receita.getDouble("VL") != 0){
                        // If the expense side already created row pa, fill its revenue half;
                        // otherwise append a new row for this organ.
                        if(listamenor.size() <= pa){
                            tab = new Tabela();
                            listamenor.add(tab);
                            tab.setOrgao(orgao);
                        }else{
                            tab = (Tabela)listamenor.get(pa);
                        }
                        pa++;
                        tab.setReceita(qry_receita.getString("ID_RECURSO") + " " + qry_receita.getString("RECURSO") + " " +
                                qry_receita.getString("ID_RECEITA") + " " + qry_receita.getString("RECEITA"));
                        tab.setValor1(qry_receita.getDouble("VL")); 
                    }
                }
                if(i < qry_despesa.getRowCount()){
                    qry_despesa.next();
                    if(qry_despesa.getDouble("VL") != 0){
                        if(listamenor.size() <= pb){
                            tab = new Tabela();
                            listamenor.add(tab);
                            tab.setOrgao(orgao);
                        }else{
                            tab = (Tabela)listamenor.get(pb);
                        }
                        pb++;
                        tab.setDespesa(qry_despesa.getString("ID_RECURSO") + " " + qry_despesa.getString("RECURSO") + " " +
                                qry_despesa.getString("ID_DESPESA") + " " + qry_despesa.getString("DESPESA"));
                        tab.setValor2(qry_despesa.getDouble("VL")); 
                    }
                }
            }
            // Rows are appended organ by organ, so the list stays grouped in organ id order.
            lista.addAll(listamenor);
        }
        progress.dispose();
        return lista;
    }
    
    /**
     * Feeds the Tabela list to the report. The cursor starts at -1, so the first next() moves to
     * index 0; an empty list makes the first next() return false.
     */
    public class SubRptDataSource implements JRDataSource {

        private List itens;
        private int i = -1;

        public SubRptDataSource(List arrayitens) {
            this.itens = arrayitens;
        }

        public boolean next() throws JRException {
            i++;
            return (i < itens.size() );
        }

        /**
         * Maps template field names to Tabela getters; valor1 and valor2 are boxed to Double, and
         * any other name yields null.
         */
        public Object getFieldValue(JRField campo) throws JRException {
            Tabela tb = (Tabela) itens.get(i);
            if ("receita".equals(campo.getName())) {
                return tb.getReceita();
            } else if ("orgao".equals(campo.getName())) {
                return tb.getOrgao();
            } else if ("valor1".equals(campo.getName())) {
                return tb.getValor1();
            } else if ("valor2".equals(campo.getName())) {
                return tb.getValor2();
            } else if ("despesa".equals(campo.getName())) {
                return tb.getDespesa();
            }
            return null;
        }        
    }

}
