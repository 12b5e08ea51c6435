package orcamento;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;

import javax.swing.JTextPane;

/**
 * Prints the document of a JTextPane, laid out at the width of the page and cut into pages of
 * the page's height.
 */
public class TestRTFRenderer implements Printable {

    private JTextPane pane;

    public void setpane(JTextPane pane) {
        this.pane = pane;
    }

    public int print(Graphics g, PageFormat pf, int pagina) {
        int largura = (int) pf.getImageableWidth();
        int altura = (int) pf.getImageableHeight();

        // Laying out at page width with unbounded height makes the preferred height the whole
        // document's height.
        pane.setSize(largura, Integer.MAX_VALUE);
        int alturaTotal = pane.getPreferredSize().height;
        pane.setSize(largura, alturaTotal);

        // Ceiling division: 1500 of content on 700-high pages gives 3 pages.
        int paginas = (alturaTotal + altura - 1) / altura;
        if (pagina >= paginas) return NO_SUCH_PAGE;

        Graphics2D g2 = (Graphics2D) g;
        g2.translate(pf.getImageableX(), pf.getImageableY());
        g2.clipRect(0, 0, largura, altura);
        // Shifts up by the pages already printed; page 1 shows y 700 to 1399.
        g2.translate(0, -pagina * altura);
        pane.print(g2);
        return PAGE_EXISTS;
    }
}
