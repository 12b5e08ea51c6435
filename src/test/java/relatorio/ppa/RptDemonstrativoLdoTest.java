/*
 * Opens each LDO demonstrative by number through DlgDemonstrativo, with year 2020 chosen by item
 * text, then invokes ok and searches the texts of the JasperPrint that Telas reports as opened. A
 * last test does the same with DlgNovosIndicadores, choosing a year and a quadrimester. The
 * fixture script runs once before any test, and each test builds its own dialog, so no selection
 * carries over.
 */
package relatorio.ppa;

import javax.swing.JComboBox;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import ppa.DlgDemonstrativo;
import ppa.DlgNovosIndicadores;

import static org.junit.Assert.*;

/**
 * Demonstrativos II, IV a VIII e riscos fiscais pedidos pelo Ok do DlgDemonstrativo, e os novos
 * indicadores pelo DlgNovosIndicadores, sobre demonstrativos-ldo-teste.sql (exercício 2020).
 */
public class RptDemonstrativoLdoTest extends TesteBase {

    @BeforeClass
    public static void inserirDemonstrativos() throws Exception {
        executarScript("/demonstrativos-ldo-teste.sql");
        Telas.responderMensagens();
    }

    /**
     * demo goes straight to the DlgDemonstrativo constructor: the tests below pass 2, 4 to 8, and
     * 9 for riscos fiscais. A null print fails the test before the texts are read.
     */
    private String imprimir(int demo) {
        DlgDemonstrativo dlg = new DlgDemonstrativo(acesso, demo);
        ((JComboBox) Telas.campo(dlg, "txtAno")).setSelectedItem("2020");
        Telas.chamar(dlg, "ok");
        JasperPrint print = Telas.relatorioAberto();
        assertNotNull(print);
        return Telas.textos(print);
    }

    @Test
    public void demonstrativoIIAvaliacaoDoAnoAnterior() {
        // For 2020 the report must print 2018 beside the values 201 and 206.
        String textos = imprimir(2);
        assertTrue(textos.contains("RECEITA PRIMARIA"));
        assertTrue(textos.contains("2018"));
        assertTrue(textos.contains(valor(201)));
        assertTrue(textos.contains(valor(206)));
    }

    @Test
    public void demonstrativoIVPatrimonioComSubrelatorio() {
        String textos = imprimir(4);
        assertTrue(textos.contains("PATRIMONIO CAPITAL"));
        assertTrue(textos.contains(valor(416)));
        assertTrue(textos.contains("REGIME PREVIDENCIARIO"));
        assertTrue(textos.contains(valor(426)));
        assertTrue(textos.contains("2016"));
    }

    @Test
    public void demonstrativoVAlienacaoComSubrelatorio() {
        String textos = imprimir(5);
        assertTrue(textos.contains("ALIENACAO DE BENS"));
        assertTrue(textos.contains(valor(513)));
        assertTrue(textos.contains("APLICACAO DOS RECURSOS"));
        assertTrue(textos.contains(valor(523)));
    }

    @Test
    public void demonstrativoVIColunasDoAnoDoPpa() {
        // 2020 é o ANO3 do PPA: as colunas lidas de D61 e D62 são VALOR5, VALOR4 e VALOR3
        String textos = imprimir(6);
        assertTrue(textos.contains("RECEITAS PREVIDENCIARIAS"));
        assertTrue(textos.contains(valor(615)));
        assertTrue(textos.contains(valor(613)));
        // Each assertFalse names a value that must stay out of the report for 2020.
        assertFalse(textos.contains(valor(616)));
        assertFalse(textos.contains(valor(612)));
        assertTrue(textos.contains(valor(623)));
        assertFalse(textos.contains(valor(626)));
        assertTrue(textos.contains("PROJECAO ATUARIAL"));
        assertTrue(textos.contains(valor(634)));
    }

    @Test
    public void demonstrativoVIIRenunciaDeReceita() {
        String textos = imprimir(7);
        assertTrue(textos.contains("IPTU"));
        assertTrue(textos.contains("ISENCAO"));
        assertTrue(textos.contains("AUMENTO DE ALIQUOTA"));
        assertTrue(textos.contains(valor(73)));
        assertTrue(textos.contains("2022"));
    }

    @Test
    public void demonstrativoVIIIDespesasContinuadas() {
        String textos = imprimir(8);
        assertTrue(textos.contains("AUMENTO PERMANENTE DA RECEITA"));
        assertTrue(textos.contains(valor(881)));
    }

    @Test
    public void riscosFiscais() {
        String textos = imprimir(9);
        assertTrue(textos.contains("DEMANDAS JUDICIAIS"));
        assertTrue(textos.contains("ABERTURA DE CREDITOS"));
        assertTrue(textos.contains(valor(92)));
    }

    @Test
    public void novosIndicadoresDoAnoEQuadrimestre() {
        // The second argument is 0. Year and quadrimester are chosen by item text, so they must
        // match the combo items exactly; a JComboBox that is not editable ignores an item it does
        // not hold.
        DlgNovosIndicadores dlg = new DlgNovosIndicadores(acesso, 0);
        ((JComboBox) Telas.campo(dlg, "txtAno")).setSelectedItem("2020");
        ((JComboBox) Telas.campo(dlg, "txtQuadrimestre")).setSelectedItem("2");
        Telas.chamar(dlg, "ok");
        JasperPrint print = Telas.relatorioAberto();
        assertNotNull(print);
        String textos = Telas.textos(print);
        assertTrue(textos.contains("0007"));
        assertTrue(textos.contains("TAXA DE ALFABETIZACAO"));
        assertTrue(textos.contains("PERCENTUAL"));
        // For year 2020 and quadrimester 2, indicator 0007 prints with its unit, but LEITOS POR
        // HABITANTE must not.
        assertFalse(textos.contains("LEITOS POR HABITANTE"));
    }
}
