/*
 * Stores a 100-article RTF as exercise 2021's law project and prints it with the printer captured.
 * It then checks the captured document's text and pages. Each page is painted into a white image
 * of the page format's size until the printable returns NO_SUCH_PAGE, with a cap of ten pages.
 */
package orcamento;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.print.PageFormat;
import java.awt.print.Pageable;
import java.awt.print.Printable;
import java.sql.PreparedStatement;
import java.util.Arrays;

import javax.swing.JTextPane;
import javax.swing.SwingUtilities;

import org.junit.Test;

import componente.EddyConnection;
import relatorio.RptProjetoLei;

import static org.junit.Assert.*;

/** Relatórios → "Projeto de lei": o RTF do exercício vai à impressora pelo PrintRTF, página a página. */
public class ProjetoLeiTest extends TesteBase {

    @Test
    public void imprimeOTextoDoProjetoDeLeiPaginaPorPagina() throws Exception {
        // A hundred paragraphs plus a closing one make the text long enough to need more than one
        // page.
        StringBuilder rtf = new StringBuilder("{\\rtf1\\ansi ");
        for (int i = 1; i <= 100; i++) {
            rtf.append("Art. ").append(i).append(" Texto do artigo.\\par\n");
        }
        rtf.append("Publicação.\\par\n");
        EddyConnection c = acesso.getEddyConexao();
        PreparedStatement ps = c.prepareStatement("UPDATE EXERCICIO SET PROJETO_LEI = ? WHERE ID_EXERCICIO = 2021");
        // Encoded as ISO-8859-1, so the accented characters in "Publicação" are one byte each.
        ps.setBytes(1, rtf.append('}').toString().getBytes("ISO-8859-1"));
        ps.executeUpdate();
        // The update runs and the connection closes before the report opens.
        c.close();

        Telas.capturarImpressao();
        Telas.impressosRtf.clear();
        Telas.responderMensagens(); // "Configurar página" e depois "Imprimir", com o botão padrão
        // Runs on the event thread and waits, so the captured print job exists before the
        // assertions.
        SwingUtilities.invokeAndWait(() -> new RptProjetoLei(acesso, true).exibirRelatorio());

        assertEquals(1, Telas.impressosRtf.size());
        Pageable doc = Telas.impressosRtf.get(0);
        Printable renderizador = doc.getPrintable(0);
        PageFormat formato = doc.getPageFormat(0);
        JTextPane texto = Telas.campo(renderizador, "pane");
        assertTrue(texto.getDocument().getText(0, texto.getDocument().getLength()).contains("Art. 100 Texto do artigo.\nPublicação."));
        // cada página pinta um trecho diferente do texto, até o fim do documento
        int[][] paginas = new int[10][];
        int n = 0;
        while (n < 10) {
            BufferedImage img = new BufferedImage((int) formato.getWidth(), (int) formato.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = img.createGraphics();
            // A white fill means that any non-white pixel was painted by the page.
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, img.getWidth(), img.getHeight());
            if (renderizador.print(g, formato, n) == Printable.NO_SUCH_PAGE) {
                break;
            }
            paginas[n++] = img.getRGB(0, 0, img.getWidth(), img.getHeight(), null, 0, img.getWidth());
        }
        // At least two pages, and fewer than ten, so the loop ended at NO_SUCH_PAGE rather than at
        // the cap.
        assertTrue("páginas: " + n, n >= 2 && n < 10);
        assertFalse(Arrays.equals(paginas[0], paginas[1]));
        // The last page still holds painted pixels, so no blank trailing page was counted.
        assertTrue(Arrays.stream(paginas[n - 1]).anyMatch(p -> p != Color.WHITE.getRGB()));
    }
}
