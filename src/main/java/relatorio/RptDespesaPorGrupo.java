/*
 * Builds a JasperReports report of liquidated expense totals per expense group and either shows it
 * or prints it. The totals are split into six columns by organ id and run up to a chosen month of
 * the current exercise. The constructor opens a progress dialog, and exibirRelatorio closes it at
 * the end, so each instance serves one run. exibirRelatorio reads the current organ's header data,
 * then calls getRelatorio, which lists the groups and calls getValorProcessado once per group to
 * get its sums keyed by organ id. The resulting Tabela beans feed the compiled report
 * /rpt/despesa_por_grupo.jasper.
 */
package relatorio;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptDespesaPorGrupo {  
  
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Last month included in the sums: getValorProcessado keeps liquidations whose month is at
     * most this value, so 3 covers January through March. The same value names the month in the
     * subtitle.
     */
    private int mes;
    /**
     * When true, the filled report opens in a viewer window; when false, it is sent to the
     * printer.
     */
    private boolean ver_tela = true;

    public RptDespesaPorGrupo(Dialog dlg, Acesso a, boolean visualizar, int mes) {
        this.acesso = a;
        this.ver_tela = visualizar;        
        this.mes = mes;
        progress = new DlgProgresso(dlg, 0, 0);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog at once through its own Graphics instead of waiting for a repaint, so
        // the label is visible while the queries run.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        String setor = null;
        String estado = null;
        String orgao = null;

        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // The result of next() is not checked; with no organ row the getString call throws,
            // the catch only logs it, and orgao, estado and the logo bytes stay null.
            qry.next();
            orgao = qry.getString(1);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        // An ImageIcon with no image set returns null from getImage, so the logo parameter is null
        // when BRASAO is missing.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // Keys must match the parameter names declared in the compiled report; setor is always
        // null here.
        Map parametros = new HashMap();
        parametros.put("orgao", orgao);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("setor", setor);
        parametros.put("estado", estado);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        parametros.put("titulo", "DESPESAS POR GRUPO");
        parametros.put("subtitulo", "REFERÊNCIA: " + Util.getNomeMes((byte) mes) + "/" + Global.exercicio);

        try {
            InputStream input = this.getClass().getResourceAsStream("/rpt/despesa_por_grupo.jasper");
            List lista = getRelatorio();
            JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
            JasperPrint impressao = JasperFillManager.fillReport(input, parametros, ds);
            if (ver_tela) {
                // Passing false as the second argument keeps closing the viewer from ending the
                // application.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                // The progress dialog is hidden before printing, and printReport with false prints
                // without showing a print dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            Util.erro("Falha ao gerar relatório. Erro:", e);
        }
        
        // Runs after success and after a reported failure, because the catch does not rethrow.
        progress.dispose();   

    }

    /**
     * Selects each distinct group G reached by climbing four ID_PARENTE levels from the expense of
     * every ficha of the current exercise and organ (D to E to M to G). G must also have a parent
     * C. A row is added only when getValorProcessado returns at least one organ sum.
     */
    public List getRelatorio() {
        List lista = new ArrayList();    
        
        String sql = "SELECT DISTINCT G.ID_DESPESA, G.NOME" +
                     "\nFROM CONTABIL_FICHA_DESPESA FH" +
                     "\nINNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA" +
                     "\nINNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE" +
                     "\nINNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE" +
                     "\nINNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE" +
                     "\nINNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE" +
                     "\nWHERE FH.ID_EXERCICIO = " + Global.exercicio +
                     "\nAND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);          
        EddyDataSource.Query rs = acesso.newQuery(sql);
        // The maximum is the number of groups, but i advances only for added rows, so the bar
        // stops short of full when groups are skipped.
        progress.setMaxProgress(rs.getRowCount());
        int i = 0;
        while (rs.next()) {
            progress.setProgress(i);            
            Tabela tab = new Tabela();
           
            // Row label is ID_DESPESA masked with "#.#.##.##", a space, then the group name.
            tab.setDespesa(Util.mascarar("#.#.##.##", rs.getString("ID_DESPESA")) + " " + rs.getString("NOME"));
            HashMap<String, Double> valores = getValorProcessado(rs.getString("ID_DESPESA"));
            
            // A group with no matching liquidation gets an empty map and is left out of the
            // report.
            if (!valores.isEmpty()) {
                
               // Each of the six organ ids fills one column and a missing id gives 0.0; sums for
               // any other organ id in the map are not shown.
               tab.setCamara(valores.get("010000") != null ? valores.get("010000") : 0.0);
               tab.setPrefeitura(valores.get("020000") != null ? valores.get("020000") : 0.0);
               tab.setFacef(valores.get("030000") != null ? valores.get("030000") : 0.0);
               tab.setDireito(valores.get("040000") != null ? valores.get("040000") : 0.0);
               tab.setSassom(valores.get("050000") != null ? valores.get("050000") : 0.0);
               tab.setFeac(valores.get("060000") != null ? valores.get("060000") : 0.0);
                
               lista.add(tab);
               i++;
            }
        }
        return lista;
    }

    /**
     * Returns one group's liquidation sums keyed by EM.ID_ORGAO. It counts only liquidations dated
     * in the exercise year, with month up to mes and EM.TIPO_DESPESA among the four listed. With
     * mes 3, an April liquidation is excluded, and two organs with March liquidations give two
     * entries. The year comes from L.DATA, not from the ficha's exercise. Because of GROUP BY, no
     * matching rows returns no rows, so COALESCE never creates a zero entry.
     */
    private HashMap<String, Double> getValorProcessado(String id_despesa) {

        HashMap<String, Double> valores = new HashMap();
        
        String sql = "SELECT COALESCE(SUM(L.VALOR), 0) as VALOR, EM.ID_ORGAO as ORGAO" +
                     "\nFROM CONTABIL_LIQUIDACAO L " +
                     "\nINNER JOIN CONTABIL_EMPENHO EM ON L.ID_REGEMPENHO = EM.ID_REGEMPENHO " +
                     "\nINNER JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_FICHA = EM.ID_FICHA AND FH.ID_ORGAO = EM.ID_ORGAO AND FH.ID_EXERCICIO = EM.ID_EXERCICIO" +
                     "\nINNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA" +
                     "\nINNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE" +
                     "\nINNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE" +
                     "\nINNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE" +
                     "\nINNER JOIN CONTABIL_DESPESA C ON C.ID_REGDESPESA = G.ID_PARENTE" +
                     "\nWHERE EXTRACT(YEAR FROM L.DATA) = " + Global.exercicio +
                     "\nAND EXTRACT(MONTH FROM L.DATA) <= " + mes +
                     "\nAND EM.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA') " +
                     "\nAND G.ID_DESPESA = " + Util.quotarStr(id_despesa) +
                     "\nGROUP BY EM.ID_ORGAO";
 
         EddyDataSource.Query rs = acesso.newQuery(sql);
         while (rs.next()) {
             // Column 1 is VALOR; GROUP BY gives one row per organ, so each key is put once.
             valores.put(rs.getString("ORGAO"), rs.getDouble(1));
         }
        return valores;
    }
   
    /**
     * Bean for one report row; JRBeanCollectionDataSource reads it through these getters, so the
     * report's field names must match the property names.
     */
    public class Tabela {

        private String despesa;   
        private double camara;
        private double prefeitura;
        private double facef;
        private double direito;
        private double sassom;
        private double feac;

        public String getDespesa() {
            return despesa;
        }

        public void setDespesa(String despesa) {
            this.despesa = despesa;
        }

        public double getCamara() {
            return camara;
        }

        public void setCamara(double camara) {
            this.camara = camara;
        }

        public double getPrefeitura() {
            return prefeitura;
        }

        public void setPrefeitura(double prefeitura) {
            this.prefeitura = prefeitura;
        }

        public double getFacef() {
            return facef;
        }

        public void setFacef(double facef) {
            this.facef = facef;
        }

        public double getDireito() {
            return direito;
        }

        public void setDireito(double direito) {
            this.direito = direito;
        }

        public double getSassom() {
            return sassom;
        }

        public void setSassom(double sassom) {
            this.sassom = sassom;
        }

        public double getFeac() {
            return feac;
        }

        public void setFeac(double feac) {
            this.feac = feac;
        }
                
    }
    

}
