/*
 * Prints each non-annex budget report through Telas.imprimirGeral, naming the checkbox that
 * selects it, and checks fragments of the returned text. Both SQL scripts and
 * Telas.capturarImpressao run once before the tests, so imprimirGeral can hand back the text of
 * what was printed. Expected amounts are sums of ficha values, formatted by valor so they match
 * the report's number format.
 */
package relatorio;

import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Os relatórios da peça orçamentária que não são anexos (separadores, evolução, projetos e
 * atividades, aplicações, legislação, atuação e sumário), impressos pela impressão geral.
 */
public class PecaOrcamentariaTest extends TesteBase {

    @BeforeClass
    public static void prepararDados() throws Exception {
        executarScript("/fichas-teste.sql");
        executarScript("/relatorios-teste.sql");
        Telas.responderMensagens();
        Telas.capturarImpressao();
    }

    /**
     * Returns the whole text of the chosen report, so tests match values with contains and never
     * by position.
     */
    private static String imprimir(String caixa) {
        return Telas.imprimirGeral(acesso, caixa);
    }

    @Test
    public void separadoresComAsUnidades() {
        String textos = imprimir("chkSeparador");
        assertTrue(textos.contains("EXERCÍCIO FINANCEIRO 2021"));
        assertTrue(textos.contains("020100-SECRETARIA DE SAUDE"));
        assertFalse(textos.contains("020101-FUNDO MUNICIPAL DE SAUDE"));
    }

    @Test
    public void evolucaoPorOrgao() {
        String textos = imprimir("chkEvolucao");
        assertTrue(textos.contains("020000-PREFEITURA MUNICIPAL"));
        assertTrue(textos.contains("RECEITA ARRECADADA EM 2019"));
        assertTrue(textos.contains(valor(4321.09)));
    }

    @Test
    public void projetosEAtividadesSomamAsFichas() {
        String textos = imprimir("chkProjeto");
        assertTrue(textos.contains("2001-MANUTENCAO DA ATENCAO BASICA"));
        // The action total is 300.75, the sum of its two fichas, 100.50 and 200.25.
        assertTrue(textos.contains(valor(100.50 + 200.25)));
        assertTrue(textos.contains("2004-MANUTENCAO DA CAMARA"));
    }

    @Test
    public void aplicacoesELegislacaoEAtuacao() {
        String textos = imprimir("chkAplicacao");
        assertTrue(textos.contains("IMPOSTOS"));
        assertTrue(textos.contains(valor(1250.00)));
        textos = imprimir("chkLegislacao");
        assertTrue(textos.contains("LEI ORGANICA DO MUNICIPIO"));
        assertTrue(textos.contains("ARTIGO 165 DA CONSTITUICAO"));
        textos = imprimir("chkAtuacao");
        assertTrue(textos.contains("020101 FUNDO MUNICIPAL DE SAUDE"));
        assertTrue(textos.contains("ATENCAO BASICA A SAUDE"));
    }

    @Test
    public void sumarioDaReceitaEDaDespesa() {
        String textos = imprimir("chkSumarioGeral");
        assertTrue(textos.contains("1000000000 RECEITAS CORRENTES"));
        // 5,000.00 is the receita ficha; the expense lines below repeat the function 10 total,
        // 350.75, and the subfunction 301 total, 300.75.
        assertTrue(textos.contains(valor(5000.00)));
        assertTrue(textos.contains("10 SAUDE"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00)));
        assertTrue(textos.contains("301 ATENCAO BASICA"));
        assertTrue(textos.contains(valor(100.50 + 200.25)));
    }
}
