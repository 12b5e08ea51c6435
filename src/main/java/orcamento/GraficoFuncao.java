/*
 * Shows, inside a closable panel, a bar chart of budgeted expense totals summed per parent
 * function for the exercise year held in Global.exercicio, and can send the same chart as an image
 * to a report. The constructor builds the Swing form, fills the year combo box from EXERCICIO,
 * then adds a chart panel from createDemoPanel, which feeds createDataset into createChart. The
 * print button reruns createDataset and hands the picture rendered by createChartImage to
 * RptGraficoFuncao. Closing removes the panel from its parent and, when a main window was given,
 * calls its exibirCorpoPadrao.
 */
package orcamento;

import componente.Acesso;

import java.awt.Color;
import java.awt.Image;
import java.awt.Paint;
import java.awt.event.ActionEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.JPanel;
import javax.swing.JTextArea;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.labels.ItemLabelAnchor;
import org.jfree.chart.labels.ItemLabelPosition;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.chart.renderer.category.BarRenderer;
import org.jfree.chart.renderer.category.CategoryItemRenderer;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.ui.TextAnchor;

import relatorio.RptGraficoFuncao;

public class GraficoFuncao extends componente.HotkeyPanel {

	/**
	 * Database access object used for every query in this panel and also passed on to the report.
	 */
	private Acesso acesso;
	private ResultSet qry;   
	private  JTextArea recordDisplay ;
	/**
	 * Main window that is asked to show its default body on close; it may be null, which fechar
	 * checks before using it.
	 */
	private FrmPrincipal principalOrcamento;

	public GraficoFuncao(FrmPrincipal principal, Acesso ac) {
		acesso = ac;
		principalOrcamento = principal;
		// Order matters here: initComponents must run first because it creates txtAno, which
		// preencherExercicio fills. setSelectedIndex(0) then throws IllegalArgumentException if
		// EXERCICIO returned no rows.
		initComponents();
		preencherExercicio();
		txtAno.setSelectedIndex(0);

		// Added without a constraint, the chart panel takes the CENTER region of the BorderLayout
		// set in initComponents, between the top and bottom bars.
		add(createDemoPanel(acesso));
	}

	/**
	 * Detaches this panel and then lets the main window restore its default content; getParent
	 * must be non-null here, unlike in dispose, which checks first.
	 */
	private void fechar() {

		this.getParent().remove(this);

		if (this.principalOrcamento != null) {
			this.principalOrcamento.exibirCorpoPadrao();
		}
	}

	/**
	 * Bar renderer used by both chart builders. It picks each bar's colour from a fixed palette by
	 * category index and ignores the series, so neighbouring functions get different colours even
	 * though the dataset holds a single series.
	 */
	class CustomRenderer extends BarRenderer {

		/** Colors. */
		private Paint[] colors;

		/**
		 * Creates a new renderer.
		 *
		 * @param colors  the colors.
		 */
		public CustomRenderer(Paint[] colors) {
			this.colors = colors;
		}

		/**
		 * Returns the paint for an item, cycling through the colors by category.
		 *
		 * @param row  the series.
		 * @param column  the category.
		 *
		 * @return The item color.
		 */
		public Paint getItemPaint(final int row, final int column) {
			// With the eight-colour palette used below, column 9 maps to 9 % 8 = 1 (blue) and
			// column 7 to index 7, also blue, so colours repeat after every eighth category.
			return this.colors[column % this.colors.length];
		}

	}

	/**
	 * Builds a one-series dataset with one bar per parent function. The query joins each expense
	 * sheet to its function S and then to S's parent F through ID_PARENTE, so sums are grouped
	 * under the parent. The year filter is Global.exercicio, not the combo box selection.
	 */
	private static CategoryDataset createDataset(Acesso ac) {
		DefaultCategoryDataset dataset = new DefaultCategoryDataset();
		String sql = "SELECT F.ID_FUNCAO, F.NOME, SUM(FH.VL_ORCADA) AS VALOR\n" +
"FROM CONTABIL_FICHA_DESPESA FH\n" +
"INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
"INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE\n" +
"WHERE FH.ID_EXERCICIO = "+Global.exercicio +"\n"+
"GROUP BY F.ID_FUNCAO, F.NOME";									 
		ResultSet qry = ac.getQuery(sql);

		// getMatrizPura turns the result into a Vector of Object[] rows whose columns follow the
		// SELECT order: function id, name, summed value.
		Vector tabela = ac.getMatrizPura(qry) ;
		Object itm[] = null;		
		for (int i =0; i< tabela.size();i++){
			itm = (Object[]) tabela.get(i);		
			// Every bar sits in series "x" with the function id as its category. The sum must be
			// non-null and parse as a decimal, or the Double conversion throws. Because setValue
			// replaces an existing entry, two rows with the same id but different names keep only
			// the last sum: 100.0 then 250.0 under id "4" leaves 250.0.
			dataset.setValue(new Double(itm[2].toString()) ,"x", itm[0].toString());

		}                
		return dataset;

	}


	private void exibirRelatorio() {

		// Reads the data again instead of reusing the on-screen chart, so the printed image
		// reflects the database at print time.
		RptGraficoFuncao relatorio = new RptGraficoFuncao(acesso, true , createChartImage(createDataset(acesso)) );
		relatorio.exibirRelatorio();              
	}

	private JFreeChart createChart(CategoryDataset dataset) {
		// create the chart...
		JFreeChart chart = ChartFactory.createBarChart(
				"FUNCIONAL PROGRAMATICA", // chart title
				"Funcional", // domain axis label
				"Total", // range axis label
				dataset, // data
				PlotOrientation.VERTICAL, // orientation
				false, // include legend
				false, // tooltips?
				false // URLs?
				);
		// set the background color for the chart...
		chart.setBackgroundPaint(Color.white);
		// get a reference to the plot for further customisation...
		CategoryPlot plot = (CategoryPlot) chart.getCategoryPlot();

		plot.setNoDataMessage("SEM DADOS!");

		// Palette of eight paints handed to CustomRenderer; its length is the modulus used when
		// colouring bars.
		final CategoryItemRenderer renderer = new CustomRenderer( new Paint[] {Color.red, Color.blue, 
				Color.green, Color.yellow, Color.orange, Color.cyan, Color.magenta, Color.blue });

		renderer.setItemLabelsVisible(true);

		// Item labels are anchored at the centre of each positive bar with the text centred on
		// that point; the last argument is the rotation angle handed to JFreeChart.
		ItemLabelPosition p =  new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER, TextAnchor.CENTER, 45); 

		renderer.setPositiveItemLabelPosition(p);


		plot.setRenderer(renderer);

		final ValueAxis axis = plot.getRangeAxis();
		// Integer tick units keep axis ticks on whole numbers. The 0.15 upper margin adds 15% of
		// the data range above the highest bar, so data up to 1000 gives an axis top of about
		// 1150, which leaves room for the labels.
		axis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		axis.setLowerMargin(0.15);
		axis.setUpperMargin(0.15);

		return chart;

	}

	/**
	 * Applies the same chart settings as createChart but renders the result off-screen for the
	 * report instead of returning the chart object.
	 */
	private Image createChartImage(CategoryDataset dataset) {
		// create the chart...
		JFreeChart chart = ChartFactory.createBarChart(
				"FUNCIONAL PROGRAMATICA", // chart title
				"Funcional", // domain axis label
				"Total", // range axis label
				dataset, // data
				PlotOrientation.VERTICAL, // orientation
				false, // include legend
				false, // tooltips?
				false // URLs?
				);
		// set the background color for the chart...
		chart.setBackgroundPaint(Color.white);
		// get a reference to the plot for further customisation...
		CategoryPlot plot = (CategoryPlot) chart.getCategoryPlot();

		plot.setNoDataMessage("SEM DADOS!");

		final CategoryItemRenderer renderer = new CustomRenderer( new Paint[] {Color.red, Color.blue, 
				Color.green, Color.yellow, Color.orange, Color.cyan, Color.magenta, Color.blue });

		renderer.setItemLabelsVisible(true);

		ItemLabelPosition p =  new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER, TextAnchor.CENTER, 45); 

		renderer.setPositiveItemLabelPosition(p);


		plot.setRenderer(renderer);

		final ValueAxis axis = plot.getRangeAxis();
		axis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
		axis.setLowerMargin(0.15);
		axis.setUpperMargin(0.15);

		// The 500 x 330 pixel image size is independent of the on-screen panel's 400 x 270
		// preferred size.
		return chart.createBufferedImage(500, 330);      

	}

	public JPanel createDemoPanel(Acesso ac) {
		// The query runs once, when this is called from the constructor, so the displayed chart
		// does not refresh until a new panel is built.
		JFreeChart chart = createChart(createDataset(ac));
		// The false argument turns off the ChartPanel's off-screen buffer.
		ChartPanel chartPanel = new ChartPanel(chart, false);
		chartPanel.setPreferredSize(new java.awt.Dimension(400, 270));
		chartPanel.setVisible(true);

		
		return chartPanel;
	}

	/**
	 * Fills the year combo box with every id from EXERCICIO, passing the id as both CampoValor
	 * arguments. An exception inside the loop is only printed, and the items added before it stay.
	 */
	private void preencherExercicio() {		  
		String sql = "SELECT ID_EXERCICIO FROM EXERCICIO";
		ResultSet qry = acesso.getQuery(sql);
		Vector matriz = acesso.getMatrizPura(qry);                            

		try{
			Object[] item;
			for(int i =0; i<matriz.size();i++){
				item = (Object[]) matriz.get(i);              
				txtAno.addItem(new componente.CampoValor(item[0].toString(), item[0].toString()));                                
			}
		}
		catch(Exception e){
			System.out.println("Falha ao obter exercicio. " + e);
		}

	}


	/**
	 * Handles the F12 action event the same way as the close button, whose label names that key.
	 */
	public void eventoF12(ActionEvent e){
		this.fechar();
	}


	/**
	 * Hides the panel and detaches it only when it has a parent, without notifying the main
	 * window, unlike fechar.
	 */
	private void dispose() {
		this.setVisible(false);
		if(this.getParent() != null){
			this.getParent().remove(this);        
		}    
	}

	// <editor-fold defaultstate="collapsed" desc=" Generated Code ">                          
	private void initComponents() {
		// Builds the form: a BorderLayout panel with a 5-pixel white border, a bottom bar holding
		// the print and close buttons under a thin separator, and a top bar with a bold title, the
		// year label and the combo box above another separator.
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
		// The flexible 248-pixel gap between the two buttons pushes the close button to the right
		// edge while the print button stays at the left.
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
		// Year changes go to an empty handler, so the chart and the report keep using
		// Global.exercicio.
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
	 * Print button path: regenerates the dataset, renders it and opens the report.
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
