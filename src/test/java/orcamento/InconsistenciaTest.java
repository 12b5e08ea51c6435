package orcamento;

import java.awt.print.Pageable;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextPane;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class InconsistenciaTest extends TesteBase {

    @BeforeClass
    public static void dados() throws Exception {
        executarScript("/inconsistencia-teste.sql");
    }

    @Test
    public void verificaLimitesDoOrcamento() throws Exception {
        Inconsistencia tela = new Inconsistencia(new FrmPrincipal(acesso), acesso);
        ((JButton) Telas.campo(tela, "btnAlterar")).doClick(); // Verificar, com 2022 (o primeiro da lista), não o ano do login
        JTextArea area = Telas.campo(tela, "txtArea");
        // Runs of spaces are collapsed so that column padding does not affect the matches below.
        // Each text must match the screen output letter by letter.
        String texto = area.getText().replaceAll(" +", " ");

        // só as fichas de 2022: 1.200 da Câmara sobre 20.000 de receita
        assertTrue(texto.contains("% Camara Muncipal 8% 6,00% OK\n"));
        assertTrue(texto.contains("Despesa com pessoal Câmara Muncipal 6% 6,00% OK\n"));
        // 94,00% is above the 54% limit, so the line reads Erro.
        assertTrue(texto.contains("Despesa com pessoal Prefeitura Muncipal 54% 94,00% Erro\n"));
        assertTrue(texto.contains("Valor apurado do orcamento 20.000,00 OK\n"));
        assertTrue(texto.contains("Fichas de receita zeradas OK\n"));
        assertTrue(texto.contains("Fichas de despesa zeradas OK\n"));
        assertTrue(texto.contains("Despesas com educação 25% 30% OK\n"));
        assertTrue(texto.contains("Despesas com saude 15% 64% OK\n"));
        assertTrue(texto.contains("População do município: 20.000,00\n"));

        // Imprimir: o documento que chega à impressora traz o texto das verificações
        Telas.capturarImpressao();
        Telas.impressosRtf.clear();
        Telas.responderMensagens(); // "Configurar página" e depois "Imprimir", com o botão padrão
        Telas.clicar(tela, "btnImprimir");
        // Printing must produce exactly one document.
        assertEquals(1, Telas.impressosRtf.size());
        Pageable doc = Telas.impressosRtf.get(0);
        // The printed text is read from the printable's "pane" field.
        JTextPane impresso = Telas.campo(doc.getPrintable(0), "pane");
        assertEquals(area.getText(), impresso.getDocument().getText(0, impresso.getDocument().getLength()));
    }

    @Test
    public void repasseDaCamaraUsaAPopulacaoDoAnoJaNaPrimeiraVerificacao() {
        // A new screen is used, so no earlier check can supply 2021's population.
        Inconsistencia tela = new Inconsistencia(new FrmPrincipal(acesso), acesso);
        ((JComboBox) Telas.campo(tela, "txtAno")).setSelectedIndex(1); // 2021
        ((JButton) Telas.campo(tela, "btnAlterar")).doClick();
        String texto = ((JTextArea) Telas.campo(tela, "txtArea")).getText().replaceAll(" +", " ");
        // 500 da Câmara sobre 10.000 de receita, na faixa de 7% dos 150.000 habitantes de 2021
        assertTrue(texto, texto.contains("% Camara Muncipal 7% 5,00% OK\n"));
    }
}
