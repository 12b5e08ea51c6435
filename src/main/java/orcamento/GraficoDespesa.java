/*
 * Builds a Swing panel with a bar chart of the summed VL_ORCADA values for the year in
 * Global.exercicio, and can pass the same chart as an image to RptGraficoDespesa for printing.
 * Each bar belongs to the CONTABIL_DESPESA record found three ID_PARENTE steps above a ficha's own
 * record. The constructor builds the generated top and bottom bars, fills the year combo box from
 * the EXERCICIO table, and then puts the ChartPanel in the centre. createDataset queries the
 * database on every call, so the on-screen chart and the printed image each read the data
 * separately. Closing, by button or by eventoF12, removes the panel from its parent and asks the
 * FrmPrincipal to restore its default body.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.HotkeyPanel;

import java.awt.Color;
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

import relatorio.RptGraficoDespesa;

public class GraficoDespesa extends HotkeyPanel {

    /**
     * Database handle used by the combo fill and the print path; createDemoPanel receives it as a
     * parameter instead.
     */
    private Acesso acesso;
    private ResultSet qry;
    private JTextArea recordDisplay;
    /**
     * May be null; fechar checks it before asking it to restore its default body.
     */
    private FrmPrincipal principalOrcamento;

    /**
    * Creates new form GraficoDespesa
    */
    public GraficoDespesa(FrmPrincipal principal, Acesso ac) {
        this.acesso = ac;
        this.principalOrcamento = principal;
        // Must run first: it creates txtAno and the BorderLayout that the next steps depend on.
        initComponents();
        preencherExercicio();
        // JComboBox throws IllegalArgumentException here if the EXERCICIO query added no items,
        // because index 0 is then out of range.
        txtAno.setSelectedIndex(0);
        // add without a constraint places the chart in BorderLayout.CENTER, between pnlTopo and
        // pnlAbaixo.
        add(createDemoPanel(acesso));
    }

    /**
     * Needs the panel to be attached; getParent() is not null-checked, unlike in dispose.
     */
    private void fechar() {
        getParent().remove(this);
        if (principalOrcamento != null) {
            principalOrcamento.exibirCorpoPadrao();
        }
    }

    /**
     * Bar renderer that colours each bar by its column, so bars in one series still get different
     * colours.
     */
    class CustomRenderer extends BarRenderer {

        private Paint[] colors;

        public CustomRenderer(final Paint[] colors) {
            this.colors = colors;
        }

        /**
         * row is ignored, and the modulo makes the palette repeat: with 8 colours, column 10 gives
         * 10 % 8 = 2, which is green.
         */
        public Paint getItemPaint(final int row, final int column) {
            return this.colors[column % this.colors.length];
        }
    }

    /**
     * Builds a one-series dataset with row key "x" and one column per ID_DESPESA, holding the SUM
     * of VL_ORCADA over that group. The year filter is Global.exercicio concatenated into the SQL;
     * the combo selection is not read here. If the query returns no rows the dataset stays empty
     * and the plot shows "SEM DADOS!". itm[2] is parsed through toString, so a null sum would
     * throw. Because NOME is also grouped, two rows with the same ID_DESPESA would share a column
     * key, and setValue keeps only the later value.
     */
    private static CategoryDataset createDataset(Acesso ac) {
        DefaultCategoryDataset dataset = new DefaultCategoryDataset();
        final String sql = "SELECT G.ID_DESPESA, G.NOME, SUM(FH.VL_ORCADA) AS VALOR\n"
                + "FROM CONTABIL_FICHA_DESPESA FH\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE\n"
                + "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE\n"
                + "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE\n"
                + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + "\nGROUP BY G.ID_DESPESA, G.NOME";
        ResultSet qry = ac.getQuery(sql);
        Vector tb = ac.getMatrizPura(qry);
        Object itm[] = null;
        for (int i = 0; i < tb.size(); i++) {
            itm = (Object[]) tb.get(i);
            dataset.setValue(new Double(itm[2].toString()), "x", itm[0].toString());
        }
        return dataset;
    }

    private void exibirRelatorio() {
        // The dataset is queried again here, so the printed image reflects the data at print time
        // rather than the chart on screen.
        final RptGraficoDespesa r = new RptGraficoDespesa(acesso, true, createChartImage(createDataset(acesso)));
        r.exibirRelatorio();
    }

    /**
     * Builds the on-screen chart with no legend, tooltips or URLs (the three false flags).
     */
    private JFreeChart createChart(CategoryDataset dataset) {
        JFreeChart chart = ChartFactory.createBarChart("DESPESAS POR CATEGORIA ECONOMICA", "Despesas",
                "Total", dataset, PlotOrientation.VERTICAL, false, false, false);
        chart.setBackgroundPaint(Color.white);
        CategoryPlot plot = chart.getCategoryPlot();
        // Drawn only when the dataset has no values, as when createDataset found no rows.
        plot.setNoDataMessage("SEM DADOS!");
        CategoryItemRenderer renderer = new CustomRenderer(
                new Paint[]{Color.red, Color.blue, Color.green, Color.yellow, Color.orange,
                    Color.cyan, Color.magenta, Color.blue});
        // Value labels are drawn centred on each bar, using the 45d angle given in the
        // ItemLabelPosition.
        renderer.setItemLabelsVisible(true);
        ItemLabelPosition p = new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER,
                TextAnchor.CENTER, 45d);
        renderer.setPositiveItemLabelPosition(p);
        plot.setRenderer(renderer);
        final ValueAxis rangeAxis = plot.getRangeAxis();
        // Integer tick units keep the axis ticks on whole numbers.
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        // Adds 15% of the data range below the lowest bar and above the highest bar, so labels
        // near the ends are not clipped.
        rangeAxis.setLowerMargin(0.15);
        rangeAxis.setUpperMargin(0.15);
        return chart;
    }

    /**
     * Same chart setup as createChart, but rendered straight to a 500 by 330 pixel image for the
     * report instead of being wrapped in a ChartPanel.
     */
    private java.awt.Image createChartImage(CategoryDataset dataset) {
        JFreeChart chart = ChartFactory.createBarChart("DESPESAS POR CATEGORIA ECONOMICA", "Despesas",
                "Total", dataset, PlotOrientation.VERTICAL, false, false, false);
        chart.setBackgroundPaint(Color.white);
        CategoryPlot plot = chart.getCategoryPlot();
        plot.setNoDataMessage("SEM DADOS!");
        CategoryItemRenderer renderer = new CustomRenderer(
                new Paint[]{Color.red, Color.blue, Color.green, Color.yellow, Color.orange,
                    Color.cyan, Color.magenta, Color.blue});
        renderer.setItemLabelsVisible(true);
        ItemLabelPosition p = new ItemLabelPosition(ItemLabelAnchor.CENTER, TextAnchor.CENTER,
                TextAnchor.CENTER, 45d);
        renderer.setPositiveItemLabelPosition(p);
        plot.setRenderer(renderer);
        final ValueAxis rangeAxis = plot.getRangeAxis();
        rangeAxis.setStandardTickUnits(NumberAxis.createIntegerTickUnits());
        rangeAxis.setLowerMargin(0.15);
        rangeAxis.setUpperMargin(0.15);
        return chart.createBufferedImage(500, 330);
    }

    /**
    * Creates a panel with the bar chart.
    * @return painel com o gr\u00e1fico
    */
    public JPanel createDemoPanel(Acesso ac) {
        // Queries the database through createDataset before the panel is built, so a slow query
        // delays construction of the whole form.
        JFreeChart chart = createChart(createDataset(ac));
        // The false argument turns off ChartPanel's off-screen buffer, so the chart is redrawn
        // straight onto the screen.
        ChartPanel chartPanel = new ChartPanel(chart, false);
        chartPanel.setPreferredSize(new java.awt.Dimension(400, 270));
        chartPanel.setVisible(true);
        return chartPanel;
    }

    /**
     * Adds one CampoValor per EXERCICIO row, passing the ID as both arguments. Any exception,
     * including a failure to close the statement, is only printed, which leaves the combo box
     * partly filled or empty.
     */
    private void preencherExercicio() {
        String sql = "SELECT ID_EXERCICIO FROM EXERCICIO";
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);

        try {
            for (int i = 0; i < matriz.size(); i++) {
                Object[] item = (Object[]) matriz.get(i);
                txtAno.addItem(new CampoValor(item[0].toString(), item[0].toString()));
            }
            // Closes the statement that produced this result set, after all rows have been copied
            // into the combo box.
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter exercicio. " + e);

        }
    }

    /**
     * Closes the panel through the same path as the F12 - Fechar button.
     */
    public void eventoF12(ActionEvent e) {
        fechar();
    }

    /**
     * Only hides and detaches the panel; unlike fechar, it does not restore the main window's
     * default body.
     */
    private void dispose() {
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    /** This method is called from within the constructor to
    * initialize the form.
    */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Top bar holds a label and the year combo box; the bottom bar holds the print and close
        // buttons above a separator.
        pnlAbaixo = new javax.swing.JPanel();
        btnFechar = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JSeparator();
        btnImprimir = new javax.swing.JButton();
        pnlTopo = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jSeparator7 = new javax.swing.JSeparator();
        txtAno = new javax.swing.JComboBox<CampoValor>();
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
        // The close button goes through fechar, the same as eventoF12.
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
        // The print button builds a fresh chart image and opens the report.
        btnImprimir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlAbaixoLayout = new org.jdesktop.layout.GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
        pnlAbaixoLayout.setHorizontalGroup(
            pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jSeparator4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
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

        // pnlAbaixo takes SOUTH and pnlTopo takes NORTH, which leaves CENTER for the chart the
        // constructor adds.
        add(pnlAbaixo, java.awt.BorderLayout.SOUTH);

        pnlTopo.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo.setPreferredSize(new java.awt.Dimension(100, 55));

        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel9.setText("Or\u00e7amento");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));

        txtAno.setFont(new java.awt.Font("Dialog", 1, 11));
        // txtAno's listener calls a handler with an empty body, so changing the year does not
        // rebuild the chart.
        txtAno.setForeground(new java.awt.Color(255, 0, 0));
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
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING).add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE)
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

    }// </editor-fold>//GEN-END:initComponents

    private void btnImprimirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnImprimirActionPerformed
        // The report gets an image from createChartImage, not the ChartPanel shown on screen.
        exibirRelatorio();
    }//GEN-LAST:event_btnImprimirActionPerformed

    private void txtAnoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtAnoActionPerformed
    }//GEN-LAST:event_txtAnoActionPerformed

    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        // Reached from the button; eventoF12 reaches the same fechar call.
        fechar();
    }//GEN-LAST:event_btnFecharActionPerformed


    // Variables declaration//GEN-BEGIN:variables
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnImprimir;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JLabel lblAno;
    private javax.swing.JPanel pnlAbaixo;
    private javax.swing.JPanel pnlTopo;
    /**
     * Raw JComboBox type; initComponents assigns it a JComboBox<CampoValor>, and
     * preencherExercicio adds CampoValor items.
     */
    private javax.swing.JComboBox txtAno;
    // End of variables declaration//GEN-END:variables
}
