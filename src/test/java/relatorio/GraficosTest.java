/*
 * Opens each chart screen from the menu of a shared FrmPrincipal, reads the value JFreeChart
 * plots, then presses Imprimir and checks that the Jasper report carries both the chart image and
 * the same total. abrir finds the chart panel inside the screen placed on the main window's
 * content pane. imprimir looks for that same screen there, so each test calls abrir before
 * imprimir. The expected totals are sums of ficha values, compared with a small delta because they
 * are doubles.
 */
package relatorio;

import javax.swing.JPanel;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintImage;
import net.sf.jasperreports.engine.JasperPrint;

import orcamento.FrmPrincipal;
import orcamento.Telas;
import orcamento.TesteBase;

import org.jfree.chart.ChartPanel;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Os gráficos do menu Orçamento: o gráfico da tela vem das fichas de fichas-teste.sql e o
 * Imprimir preenche o relatório com a imagem do gráfico e os mesmos totais.
 */
public class GraficosTest extends TesteBase {

    /**
     * One main window is built before any test and shared by all of them.
     */
    private static FrmPrincipal principal;

    @BeforeClass
    public static void prepararDados() throws Exception {
        executarScript("/fichas-teste.sql");
        Telas.responderMensagens();
        principal = new FrmPrincipal(acesso);
    }

    /** Abre a tela do gráfico pelo menu e devolve o gráfico mostrado. */
    private static ChartPanel abrir(String item, Class<? extends JPanel> tela) throws Exception {
        Telas.clicarMenu(principal, item);
        return Telas.procurar(Telas.procurar(principal.getContentPane(), tela), ChartPanel.class);
    }

    /** Clica Imprimir na tela aberta, confere a imagem do gráfico e devolve os textos do relatório. */
    private static String imprimir(Class<? extends JPanel> tela) throws Exception {
        Telas.clicar(Telas.procurar(principal.getContentPane(), tela), "btnImprimir");
        JasperPrint print = Telas.relatorioAberto();
        assertNotNull(print);
        boolean imagem = false;
        for (JRPrintElement e : print.getPages().get(0).getElements()) {
            // The flag becomes true once any first-page element is an image with a renderer and
            // width 500, and |= keeps it true for the remaining elements; a first page without
            // such an image fails the assert below.
            imagem |= e instanceof JRPrintImage && ((JRPrintImage) e).getRenderer() != null && e.getWidth() == 500;
        }
        assertTrue(imagem);
        return Telas.textos(print);
    }

    @Test
    public void despesaPorCategoria() throws Exception {
        CategoryPlot plot = abrir("Gráfico da despesa por categoria", orcamento.GraficoDespesa.class).getChart().getCategoryPlot();
        // Row key "x" and column key "33000000" address the bar for that category; the expected
        // 1,420.74 adds every expense ficha, and the 0.001 delta absorbs double rounding.
        assertEquals(100.50 + 200.25 + 50.00 + 999.99 + 70.00, plot.getDataset().getValue("x", "33000000").doubleValue(), 0.001);
        String textos = imprimir(orcamento.GraficoDespesa.class);
        assertTrue(textos.contains("OUTRAS DESPESAS CORRENTES"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99 + 70.00)));
    }

    @Test
    public void despesaPorFuncao() throws Exception {
        CategoryPlot plot = abrir("Gráfico por função", orcamento.GraficoFuncao.class).getChart().getCategoryPlot();
        // Only the fichas of function 10 count in this bar, 350.75; the printout must also carry
        // 999.99, a ficha outside function 10.
        assertEquals(100.50 + 200.25 + 50.00, plot.getDataset().getValue("x", "10").doubleValue(), 0.001);
        String textos = imprimir(orcamento.GraficoFuncao.class);
        assertTrue(textos.contains("SAUDE"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00)));
        assertTrue(textos.contains(valor(999.99)));
    }

    @Test
    public void orcadoPorOrgao() throws Exception {
        PiePlot plot = (PiePlot) abrir("Gráfico por órgão", orcamento.GraficoPizza.class).getChart().getPlot();
        // Pie keys join organ code and name; the Câmara slice holds only its 70.00 ficha, and the
        // print checks the Prefeitura total of 1,350.74.
        assertEquals(70.00, plot.getDataset().getValue("010000 CAMARA MUNICIPAL").doubleValue(), 0.001);
        String textos = imprimir(orcamento.GraficoPizza.class);
        assertTrue(textos.contains("PREFEITURA MUNICIPAL"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99)));
    }
}
