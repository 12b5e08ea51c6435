/*
 * Builds a JasperReports report of the budgeted amount per parent unit for the current exercise,
 * with each unit's share of the total, and shows or prints it. The constructor opens a progress
 * dialog that exibirRelatorio closes at the end. exibirRelatorio reads the current organ's header
 * data, then getRelatorio sums VL_ORCADA per parent unit. Each sum is divided by getTotalDotacao,
 * which uses the same joins and filter. The Tabela beans feed /rpt/despesa_por_unidade.jasper.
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

public class RptDespesaPorUnidade {
  
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * True opens the filled report in a viewer; false sends it to the printer.
     */
    private boolean ver_tela = true;

    public RptDespesaPorUnidade(Dialog dlg, Acesso a, boolean visualizar) {
        this.acesso = a;
        this.ver_tela = visualizar;        
        // A null owner uses the single-argument DlgProgresso constructor instead of the owned one.
        if (dlg != null) {
            progress = new DlgProgresso(dlg, 0,0);
        } else {
            progress = new DlgProgresso(null);
        }
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog immediately so the label shows before the queries start.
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
            // With no organ row the getString calls throw; the catch logs it and orgao, estado and
            // the logo bytes stay null.
            qry.next();
            orgao = qry.getString(1);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("orgao", orgao);
        parametros.put("logo", brasao.getImage());
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("setor", setor);
        parametros.put("estado", estado);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        parametros.put("titulo", "DESPESAS POR UNIDADE ADMINISTRATIVA");        

        try {
            InputStream input = this.getClass().getResourceAsStream("/rpt/despesa_por_unidade.jasper");
            List lista = getRelatorio();
            JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
            JasperPrint impressao = JasperFillManager.fillReport(input, parametros, ds);
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                // Hides the progress dialog, then prints without showing a print dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            Util.erro("Falha ao gerar relatório. Erro:", e);
        }
        
        // Reached whether filling succeeded or failed, since the catch does not rethrow.
        progress.dispose();   

    }

    /**
     * Each ficha's unit e is matched within its exercise and organ, then climbed one level to its
     * parent u. VL_ORCADA is summed per parent, and rows are ordered by the parent id. No organ
     * filter is applied, so fichas of every organ in the exercise are counted.
     */
    public List getRelatorio() {
        List lista = new ArrayList();     
        
        String sql = "select u.id_unidade, u.nome, sum(vl_orcada) as dotacao" +
                     "\nfrom contabil_ficha_despesa fd"     +
                     "\ninner join contabil_unidade e on e.id_unidade = fd.id_unidade and e.id_exercicio = fd.id_exercicio and e.id_orgao = fd.id_orgao" +
                     "\ninner join contabil_unidade u on u.id_unidade = e.id_parente and u.id_exercicio = e.id_exercicio and u.id_orgao = e.id_orgao" +
                     "\nwhere fd.id_exercicio = " + Global.exercicio +     
                     "\ngroup by u.id_unidade, u.nome" + 
                     "\norder by u.id_unidade";
                    
        EddyDataSource.Query rs = acesso.newQuery(sql);
        progress.setMaxProgress(rs.getRowCount());
        int i = 0;
        // Queried once before the loop so every row divides by the same total.
        double totalDotacao = getTotalDotacao();        
        while (rs.next()) {
            progress.setProgress(i);            
            Tabela tab = new Tabela();
            
            // Label is ID_UNIDADE masked with "##.##.##", " - ", then the unit name.
            tab.setDespesa(Util.mascarar("##.##.##", rs.getString("ID_UNIDADE")) + " - " + rs.getString("NOME"));            
            double dotacao = rs.getDouble("DOTACAO");
            tab.setDotacao(dotacao);                       
            // Share in percent: a parent with 250000 out of a total of 1000000 gets (250000 /
            // 1000000) * 100 = 25.0. Both sums use the same joins and filter, so the shares add up
            // to 100 apart from rounding. A total of 0.0 gives NaN or Infinity instead of an
            // exception.
            tab.setPorcentagem((dotacao / totalDotacao) * 100);  
            lista.add(tab);
            i++;
        }
        return lista;
    }

    /**
     * Sums VL_ORCADA over the same joined rows as getRelatorio, without grouping; if no row comes
     * back, the result stays 0.0.
     */
    private double getTotalDotacao() {
        double result = 0.0;

        String sql = "select sum(vl_orcada)"
                + "\nfrom contabil_ficha_despesa fd"
                + "\ninner join contabil_unidade e on e.id_unidade = fd.id_unidade and e.id_exercicio = fd.id_exercicio and e.id_orgao = fd.id_orgao"
                + "\ninner join contabil_unidade u on u.id_unidade = e.id_parente and u.id_exercicio = e.id_exercicio and u.id_orgao = e.id_orgao"
                + "\nwhere fd.id_exercicio = " + Global.exercicio;

        EddyDataSource.Query rs = acesso.newQuery(sql);
        if (rs.next()) {
            result = rs.getDouble(1);
        }

        return result;
    }  
   
    /**
     * Bean for one report row, read through its getters by the report. despesa holds the unit
     * label and porcentagem holds the share already multiplied by 100.
     */
    public class Tabela {
        
        private String despesa;        
        private double dotacao;       
        private double porcentagem;

        public String getDespesa() {
            return despesa;
        }

        public void setDespesa(String despesa) {
            this.despesa = despesa;
        }

        public double getDotacao() {
            return dotacao;
        }

        public void setDotacao(double dotacao) {
            this.dotacao = dotacao;
        }

        public double getPorcentagem() {
            return porcentagem;
        }

        public void setPorcentagem(double porcentagem) {
            this.porcentagem = porcentagem;
        }
        
    }
    

}
