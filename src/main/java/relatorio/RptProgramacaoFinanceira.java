/*
 * Builds a monthly financial-programming report. For each organ it makes twelve rows, one per
 * month, holding the revenue and expense forecasts of the current exercise and their running
 * totals, and hands the list to a Jasper report as beans. The constructor opens a progress dialog,
 * and exibirRelatorio gathers the rows through getRelatorio and disposes the dialog on each path,
 * including when getRelatorio returns null.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptProgramacaoFinanceira
{
    private Acesso acesso;
    private DlgProgresso progress;
    private Boolean ver_tela;
    
    public RptProgramacaoFinanceira(Acesso conexao, Boolean visualizar)
    {
        acesso = conexao;
        ver_tela = visualizar;
        
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }
    
    public void exibirRelatorio()
    {
        // A null list means getRelatorio already showed the error, so no second dialog is shown
        // here.
        List lista = getRelatorio();
        if (lista == null)
        {
            progress.dispose();
            return;
        }
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        Map parametros = new HashMap();
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        
        JasperPrint impressao = null;
        
        try
        {
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream ("/rpt/programacao_financeira.jasper"), parametros, ds);
            
            if (ver_tela)
            {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }
            else
            {
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        progress.dispose();
    }
    
    /**
     * Returns null on any SQL failure, after reporting the error to the user.
     */
    public List getRelatorio()
    {
        try
        {
            List lista = new ArrayList();
            
            String sql = "select distinct id_orgao, nome from contabil_orgao";
            ResultSet rs = acesso.getQuery(sql);

            ResultSet rs_;
            
            // Organs come back in whatever order the query returns, since it has no ORDER BY. Each
            // organ starts both running totals again at zero.
            while (rs.next())
            {
                double receita_acumulada = 0.0;
                double despesa_acumulada = 0.0;
                
                // Twelve rows are always added per organ, even for months with no forecast.
                for (int i = 1; i <= 12; i++)
                {
                    Tabela tab = new Tabela();
                    
                    tab.setOrgao(rs.getString(1) + " - " + rs.getString(2));
                    
                    // COALESCE turns a month with no revenue forecast into 0.
                    sql = "select COALESCE(SUM(VALOR), 0) from CONTABIL_PREVISAO_RECEITA \n" +
                            "where ID_EXERCICIO = " + Global.exercicio + " and TIPO_PREVISAO = 'PIR' and ESPECIE = 'I'\n" +
                            "AND ID_ORGAO = " + Util.quotarStr(rs.getString(1)) +"\n" +
                            "AND MES = " + i;

                    rs_ = acesso.getQuery(sql);
                    rs_.next();
                    tab.setReceita(rs_.getDouble(1));
                    // Running total: 100 in January and 50 in February give 100, then 150.
                    receita_acumulada += rs_.getDouble(1);
                    tab.setReceita_acumulada(receita_acumulada);
                    
                    // This sum has no COALESCE, so a month with no expense forecast yields SQL
                    // null, which getDouble reads as 0, and the running total stays where it was.
                    sql = "select SUM(VALOR) from CONTABIL_PREVISAO_DESPESA \n" +
                            "where ID_ORGAO = " + Util.quotarStr(rs.getString(1)) +"\n" +
                            "and ID_EXERCICIO = " + Global.exercicio + " and TIPO_PREVISAO = 'FOD' and ESPECIE = 'I'\n" +
                            "and MES = " + i;

                    rs_ = acesso.getQuery(sql);
                    rs_.next();
                    tab.setDespesa(rs_.getDouble(1));
                    despesa_acumulada += rs_.getDouble(1);
                    tab.setDespesa_acumulada(despesa_acumulada);
                    
                    tab.setMes(Util.getNomeMes((byte)i));

                    lista.add(tab);
                }
            }

            return lista;
        }
        catch (SQLException ex)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + ex);
            return null;
        }
    }
    
    /**
     * One report row. The bean data source reads each field through its getter, so these property
     * names have to match the field names in the compiled report.
     */
    public class Tabela
    {
        private String orgao;
        private double receita; //sum de previsao
        private double receita_acumulada;
        private double despesa; // periodo
        private double despesa_acumulada; //acumulado
        private String mes;

        public String getOrgao()
        {
            return orgao;
        }

        public void setOrgao(String orgao)
        {
            this.orgao = orgao;
        }

        public double getReceita()
        {
            return receita;
        }

        public void setReceita(double receita)
        {
            this.receita = receita;
        }

        public double getReceita_acumulada()
        {
            return receita_acumulada;
        }

        public void setReceita_acumulada(double receita_acumulada)
        {
            this.receita_acumulada = receita_acumulada;
        }

        public double getDespesa()
        {
            return despesa;
        }

        public void setDespesa(double despesa)
        {
            this.despesa = despesa;
        }

        public double getDespesa_acumulada()
        {
            return despesa_acumulada;
        }

        public void setDespesa_acumulada(double despesa_acumulada)
        {
            this.despesa_acumulada = despesa_acumulada;
        }

        public String getMes()
        {
            return mes;
        }

        public void setMes(String mes)
        {
            this.mes = mes;
        }
    }
}
