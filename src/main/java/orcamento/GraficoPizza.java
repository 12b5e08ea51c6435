/*
 * Shows, inside a closable panel, a pie chart of budgeted expense totals summed per organ for the
 * exercise year in Global.exercicio, and can pass the same data as a rendered image to
 * RptGraficoOrcado. The constructor builds the form, fills the year combo from EXERCICIO and adds
 * the chart panel from createDemoPanel, which feeds createDataset into createChart. Printing
 * reruns createDataset and renders it through createChartImage, a variant with no title and no
 * tooltips. Closing removes the panel and, if a main window was supplied, calls its
 * exibirCorpoPadrao.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;

import java.awt.Font;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

import relatorio.RptGraficoOrcado;

public class GraficoPizza extends componente.HotkeyPanel {
	/**
	 * Database access object for all queries here, also handed to the report.
	 */
	private Acesso acesso;
	private ResultSet qry;   
	private  JTextArea recordDisplay ;
	/**
	 * Main window notified on close; it may be null, which fechar checks.
	 */
	private FrmPrincipal principalOrcamento;

	public GraficoPizza( FrmPrincipal principal, Acesso ac) {
		acesso = ac;
		principalOrcamento = principal;
		// initComponents must come before preencherExercicio because it creates txtAno. Selecting
		// index 0 then throws IllegalArgumentException when EXERCICIO returns no rows.
		initComponents();
		preencherExercicio();
		txtAno.setSelectedIndex( 0 );
		// Added without a constraint, the chart takes the CENTER region of the BorderLayout,
		// between the top and bottom bars.
		add(createDemoPanel( acesso ));
	}


	/**
	 * Detaches this panel, which must have a parent at this point, then asks the main window to
	 * restore its default content.
	 */
	private void fechar() {	        
		this.getParent().remove(this);    

		if (this.principalOrcamento != null) {
			this.principalOrcamento.exibirCorpoPadrao();
		}    
	}


	/**
	 * One slice per organ: expense sheets are joined to CONTABIL_ORGAO and their VL_ORCADA is
	 * summed per organ id and name, filtered by Global.exercicio rather than by the combo box.
	 */
	private static PieDataset createDataset( Acesso ac) {         
		DefaultPieDataset dataset = new DefaultPieDataset();

		String sql = "SELECT FH.ID_ORGAO, O.NOME, SUM(FH.VL_ORCADA) AS VALOR\n" +
				"FROM CONTABIL_FICHA_DESPESA FH\n" +
				"INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO\n" +
				"WHERE FH.ID_EXERCICIO = " + Global.exercicio + "\n" +
				"GROUP BY FH.ID_ORGAO, O.NOME";        
		ResultSet qry = ac.getQuery(sql);             
		// Rows come back as Object[] in SELECT order: organ id, name, summed value.
		Vector tabela = ac.getMatrizPura(qry) ;
		Object itm[] = null;                           
		for (int i =0; i< tabela.size();i++){
			itm = (Object[]) tabela.get(i);
			// The slice key joins id and name with a space, so id 3 and name "X" give "3 X". The
			// value must be non-null and parse as a decimal, or the Double conversion throws.
			// setValue replaces an existing key, so repeated keys keep only the last value.
			dataset.setValue(itm[0].toString() + " "+itm[1].toString(), new Double(itm[2].toString()));
		}        
		return dataset;
	}

	private void exibirRelatorio() {          
		// Queries again at print time, so the report image reflects current data rather than the
		// chart already on screen.
		RptGraficoOrcado relatorio = new RptGraficoOrcado( acesso, true, createChartImage(createDataset(acesso)) );
		relatorio.exibirRelatorio();              
	}

	/**
	 * Builds the on-screen pie with tooltips but no legend, so only the slice labels carry the
	 * id-and-name keys.
	 */
	private static JFreeChart createChart(PieDataset dataset) {
		JFreeChart chart = ChartFactory.createPieChart(
				"VALORES OR\u00c7ADOS POR \u00d3RG\u00c3OS",	// chart title
				dataset,			// data
				false,				// no legend
				true,				// tooltips
				false				// no URL generation
				);
		PiePlot plot = (PiePlot) chart.getPlot();
		// Outlines are hidden, labels use 8-point text, and setCircular keeps the pie round even
		// when the panel is not square. The no-data message replaces the pie when no rows match,
		// and the 0.08 gap spaces the labels away from the pie.
		plot.setSectionOutlinesVisible(false);
		plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 8));
		plot.setNoDataMessage("No data available");
		plot.setCircular(true); 
		plot.setLabelGap(0.08);

		return chart;
	}




	/**
	 * Same pie for the report, but untitled, without tooltips and with a narrower 0.03 label gap,
	 * rendered as a 500 x 330 pixel image.
	 */
	private static Image createChartImage(PieDataset dataset) {
		JFreeChart chart = ChartFactory.createPieChart(
				null,	// chart title
				dataset,			// data
				false,				// no legend
				false,				// no tooltips
				false				// no URL generation
				);
		PiePlot plot = (PiePlot) chart.getPlot();
		plot.setSectionOutlinesVisible(false);
		plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 8));
		plot.setNoDataMessage("No data available");
		plot.setCircular(true); 
		plot.setLabelGap(0.03);

		return chart.createBufferedImage(500, 330);             
	}



	/**
	 * Static, so it depends only on the given Acesso. The chart panel has buffering off and a 400
	 * x 270 preferred size, and its data stays fixed until a new panel is built.
	 */
	public static JPanel createDemoPanel(Acesso ac) {
		JFreeChart chart = createChart( createDataset(ac));
		ChartPanel chartPanel = new ChartPanel(chart, false);
		chartPanel.setPreferredSize(new java.awt.Dimension(400, 270));
		chartPanel.setVisible(true);
		return chartPanel;
	}

	/**
	 * Adds every EXERCICIO id to the combo, using the id as both CampoValor arguments. A failure
	 * mid-loop is printed, and the items added before it remain.
	 */
	private void preencherExercicio() {		  
		String sql = "SELECT ID_EXERCICIO FROM EXERCICIO";
		ResultSet qry = acesso.getQuery(sql);
		Vector matriz = acesso.getMatrizPura(qry);                            

		try{
			for(int i =0; i<matriz.size();i++){
				Object item[] = (Object[]) matriz.get(i);              
				txtAno.addItem(new CampoValor(item[0].toString(), item[0].toString()));                                
			}
		}
		catch(Exception e){
			System.out.println("Falha ao obter exercicio. " + e);
		}

	}



	/**
	 * The F12 action closes the panel through fechar, like the close button.
	 */
	public void eventoF12(ActionEvent e){
		this.fechar();
	}


	/**
	 * Hides and detaches the panel only if it has a parent, without notifying the main window.
	 */
	private void dispose() {
		this.setVisible(false);
		if(this.getParent() != null){
			this.getParent().remove(this);        
		}    
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">                          
	private void initComponents() {
		// Form layout: a 5-pixel white border, a bottom bar with the print button at the left and
		// the close button pushed right by a flexible gap, and a top bar with the title, the year
		// label and the combo above a separator.
		pnlAbaixo = new javax.swing.JPanel();
		btnFechar = new javax.swing.JButton();
		jSeparator4 = new javax.swing.JSeparator();
		btnImprimir = new javax.swing.JButton();
		pnlTopo = new javax.swing.JPanel();
		jLabel9 = new javax.swing.JLabel();
		jSeparator7 = new javax.swing.JSeparator();
		txtAno = new javax.swing.JComboBox();
		lblAno = new javax.swing.JLabel();

		setLayout(new java.awt.BorderLayout());

		setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 5));
		pnlAbaixo.setBackground(new java.awt.Color(255, 255, 255));
		pnlAbaixo.setPreferredSize(new java.awt.Dimension(50, 40));
		btnFechar.setBackground(new java.awt.Color(204, 204, 204));
		btnFechar.setFont(new java.awt.Font("Dialog", 0, 11));
		btnFechar.setMnemonic('F');
		btnFechar.setText("F12 - Fechar");
		btnFechar.setMaximumSize(new java.awt.Dimension(90, 25));
		btnFechar.setMinimumSize(new java.awt.Dimension(90, 25));
		btnFechar.setPreferredSize(new java.awt.Dimension(110, 25));
		btnFechar.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnFecharActionPerformed(evt);
			}
		});

		jSeparator4.setBackground(new java.awt.Color(238, 238, 238));
		jSeparator4.setForeground(new java.awt.Color(0, 102, 0));
		btnImprimir.setBackground(new java.awt.Color(204, 204, 204));
		btnImprimir.setFont(new java.awt.Font("Dialog", 0, 11));
		btnImprimir.setMnemonic('F');
		btnImprimir.setText("Imprimir...");
		btnImprimir.setMaximumSize(new java.awt.Dimension(90, 25));
		btnImprimir.setMinimumSize(new java.awt.Dimension(90, 25));
		btnImprimir.setPreferredSize(new java.awt.Dimension(110, 25));
		btnImprimir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				btnImprimirActionPerformed(evt);
			}
		});

		org.jdesktop.layout.GroupLayout pnlAbaixoLayout = new org.jdesktop.layout.GroupLayout(pnlAbaixo);
		pnlAbaixo.setLayout(pnlAbaixoLayout);
		pnlAbaixoLayout.setHorizontalGroup(
				pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(jSeparator4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
				.add(org.jdesktop.layout.GroupLayout.TRAILING, pnlAbaixoLayout.createSequentialGroup()
						.add(btnImprimir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 248, Short.MAX_VALUE)
						.add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addContainerGap())
		);
		pnlAbaixoLayout.setVerticalGroup(
				pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(pnlAbaixoLayout.createSequentialGroup()
						.add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
						.add(pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
								.add(btnImprimir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
		);
		add(pnlAbaixo, java.awt.BorderLayout.SOUTH);

		pnlTopo.setBackground(new java.awt.Color(255, 255, 255));
		pnlTopo.setPreferredSize(new java.awt.Dimension(100, 55));
		jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
		jLabel9.setText("Or\u00e7amento");
		jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
		jSeparator7.setForeground(new java.awt.Color(0, 102, 0));
		txtAno.setFont(new java.awt.Font("Dialog", 1, 11));
		txtAno.setForeground(new java.awt.Color(255, 0, 0));
		// Year changes go to an empty handler, so the chart keeps the data it was built with.
		txtAno.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(java.awt.event.ActionEvent evt) {
				txtAnoActionPerformed(evt);
			}
		});

		lblAno.setFont(new java.awt.Font("Dialog", 0, 11));
		lblAno.setText("Selecione um ano:");
		org.jdesktop.layout.GroupLayout pnlTopoLayout = new org.jdesktop.layout.GroupLayout(pnlTopo);
		pnlTopo.setLayout(pnlTopoLayout);
		pnlTopoLayout.setHorizontalGroup(
				pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
				.add(pnlTopoLayout.createSequentialGroup()
						.add(pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
								.add(jLabel9)
								.add(pnlTopoLayout.createSequentialGroup()
										.add(lblAno)
										.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
										.add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap(299, Short.MAX_VALUE))
		);
		pnlTopoLayout.setVerticalGroup(
				pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
				.add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
						.add(jLabel9)
						.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 9, Short.MAX_VALUE)
						.add(pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
								.add(lblAno)
								.add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
								.addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
								.add(jSeparator7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
		);
		add(pnlTopo, java.awt.BorderLayout.NORTH);

	}// </editor-fold>    

	/**
	 * The print button opens the report with a freshly rendered pie.
	 */
	private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {                                               
		this.exibirRelatorio();  
	}                                              

	private void txtAnoActionPerformed(java.awt.event.ActionEvent evt) {                                       
	}                                      

	private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {                                          
		this.fechar();
	}                                         

	// Variables declaration - do not modify                     
	private javax.swing.JButton btnFechar;
	private javax.swing.JButton btnImprimir;
	private javax.swing.JLabel jLabel9;
	private javax.swing.JSeparator jSeparator4;
	private javax.swing.JSeparator jSeparator7;
	private javax.swing.JLabel lblAno;
	private javax.swing.JPanel pnlAbaixo;
	private javax.swing.JPanel pnlTopo;
	private javax.swing.JComboBox txtAno;
	// End of variables declaration                   

}
