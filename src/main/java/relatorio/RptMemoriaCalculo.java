/*
 * Produces a calculation report from a caller-supplied SQL query, with growth percentages relative
 * to the budgeted value. exibirRelatorio first calls getTotalizador, which runs the query,
 * advances the progress bar per row and turns each row into a Relatorio bean. The beans then feed
 * /rpt/memoriaCalculo.jasper through a JRBeanCollectionDataSource. The result is then viewed or
 * printed, and the progress dialog opened by the constructor is disposed at the end.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

public class RptMemoriaCalculo{
    private Acesso acesso;
    private DlgProgresso progress;
    private String anoRelatorio;
    private String orgao = "";
    private Boolean ver_tela = true;
    private String sql;

    /**
     * sql is executed later by getTotalizador, not here. orgao and anoRelatorio are only display
     * texts for the report's orgao and titulo parameters.
     */
    public RptMemoriaCalculo(Acesso conexao, String orgao, Boolean visualizar, String sql, String anoRelatorio){
        acesso = conexao;
        this.orgao = orgao;
        ver_tela = visualizar;
        this.sql = sql;
        this.anoRelatorio = anoRelatorio;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);        
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio(){
        // The bean list is built outside the try block, so an exception while reading rows goes to
        // the caller instead of the error dialog.
        List listaTotalizar = getTotalizador();
      	JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(listaTotalizar);
        Map parametros = new HashMap();
        parametros.put("titulo", anoRelatorio);
        parametros.put("orgao", orgao);
        JasperPrint impressao = null;
        try{
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/memoriaCalculo.jasper"), parametros, ds);
            
            if (ver_tela) {
				JasperViewer viewer = new JasperViewer(impressao, false);
				viewer.setVisible(true);
			} else {
				progress.setVisible(false);
				JasperPrintManager.printReport(impressao, false);
			}
        }catch (Exception e){
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();
    }
       
    public List getTotalizador() {

		List lista = new ArrayList();
		Vector matriz = acesso.getMatrizPura(sql);
		// The maximum is size - 1 so the last index i reaches it exactly. An empty result sets -1
		// and skips the loop, giving an empty report.
		progress.setMaxProgress(matriz.size() - 1);
		for (int i = 0; i < matriz.size(); i++) {
			progress.setProgress(i);
			Object[] itm = (Object[]) matriz.get(i);
			Relatorio obj = new Relatorio();
			// Each row must have at least ten columns. Index 2 is the budgeted value, 3 the
			// vegetative growth, 5 the inflation correction and 9 a second total, while 4, 6, 7
			// and 8 are not read.
			double vl_orcada1 = Util.extrairDouble(itm[2]);// prev orcada
			double vl_vegetativo = Util.extrairDouble(itm[3]);
			double vl_inflacionaria = Util.extrairDouble(itm[5]);
			// Each share is a percentage of the budget: budget 1000, growth 50 and correction 30
			// give p1 = 5, p2 = 3, a total of 80 and p3 = 8. A zero budget makes these doubles
			// Infinity or NaN before truncation.
			double p1 = vl_vegetativo * 100 / vl_orcada1;
			double p2 = vl_inflacionaria * 100 / vl_orcada1;
			double var_total = vl_vegetativo + vl_inflacionaria;
			double p3 = var_total * 100 / vl_orcada1;
			
			// The receita label joins columns 0 and 1 with " - ".
			obj.setReceita(Util.extrairStr(itm[0]) + " - "+ Util.extrairStr(itm[1]));
			obj.setPrevOrcada(Util.extrairDouble(itm[2]));
			obj.setCresVegetativo(Util.extrairDouble(itm[3]));
			// Percentages and the computed total are truncated to two decimals, while the values
			// copied from the row are stored as read.
			obj.setP1(Util.truncarValor(p1,2));
			obj.setCorreInflacionaria(Util.extrairDouble(itm[5]));
			obj.setP2(Util.truncarValor(p2,2));
			obj.setVariacaoTotal1(Util.truncarValor(var_total,2));
			obj.setP3(Util.truncarValor(p3,2));
			obj.setVariacaoTotal2(Util.extrairDouble(itm[9]));
			lista.add(obj);
		}
		return lista;
	}
    
    /**
     * Non-static inner class, so instances need an enclosing RptMemoriaCalculo, which
     * getTotalizador supplies. JRBeanCollectionDataSource reads fields through these public
     * getters, so the field names in the .jasper must match the property names.
     */
    public class Relatorio{
		private String receita;
		private double prevOrcada;		
		private double cresVegetativo;		
		private double p1;
		private double correInflacionaria;
		private double p2;
		private double variacaoTotal1;
		private double p3;
		private double variacaoTotal2;
		
		public double getCorreInflacionaria() {
			return correInflacionaria;
		}		
		public void setCorreInflacionaria(double correInflacionaria) {
			this.correInflacionaria = correInflacionaria;
		}		
		public double getCresVegetativo() {
			return cresVegetativo;
		}		
		public void setCresVegetativo(double cresVegetativo) {
			this.cresVegetativo = cresVegetativo;
		}		
		public double getP1() {
			return p1;
		}		
		public void setP1(double p1) {
			this.p1 = p1;
		}		
		public double getP2() {
			return p2;
		}		
		public void setP2(double p2) {
			this.p2 = p2;
		}		
		public double getP3() {
			return p3;
		}		
		public void setP3(double p3) {
			this.p3 = p3;
		}		
		public double getPrevOrcada() {
			return prevOrcada;
		}		
		public void setPrevOrcada(double prevOrcada) {
			this.prevOrcada = prevOrcada;
		}		
		public String getReceita() {
			return receita;
		}		
		public void setReceita(String receita) {
			this.receita = receita;
		}		
		public double getVariacaoTotal1() {
			return variacaoTotal1;
		}		
		public void setVariacaoTotal1(double variacaoTotal1) {
			this.variacaoTotal1 = variacaoTotal1;
		}		
		public double getVariacaoTotal2() {
			return variacaoTotal2;
		}		
		public void setVariacaoTotal2(double variacaoTotal2) {
			this.variacaoTotal2 = variacaoTotal2;
		}		
	}
}
