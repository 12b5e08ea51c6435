package orcamento;

import javax.swing.JButton;
import javax.swing.JTextArea;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class InconsistenciaTest extends TesteBase {

    @BeforeClass
    public static void dados() throws Exception {
        executarScript("/inconsistencia-teste.sql");
    }

    @Test
    public void verificaLimitesDoOrcamento() {
        Inconsistencia tela = new Inconsistencia(new FrmPrincipal(acesso), acesso);
        ((JButton) Telas.campo(tela, "btnAlterar")).doClick(); // Verificar, com o exercício 2021
        String texto = ((JTextArea) Telas.campo(tela, "txtArea")).getText().replaceAll(" +", " ");

        // 500 da Câmara sobre 10.000 de receita
        assertTrue(texto.contains("% Camara Muncipal 8% 5,00% OK\n"));
        assertTrue(texto.contains("Despesa com pessoal Câmara Muncipal 6% 5,00% OK\n"));
        assertTrue(texto.contains("Despesa com pessoal Prefeitura Muncipal 54% 95,00% Erro\n"));
        assertTrue(texto.contains("Valor apurado do orcamento 10.000,00 OK\n"));
        assertTrue(texto.contains("Fichas de receita zeradas OK\n"));
        assertTrue(texto.contains("Fichas de despesa zeradas Erro\n"));
        assertTrue(texto.contains("Despesas com educação 25% 95% OK\n"));
        assertTrue(texto.contains("Despesas com saude 15% 0% Erro\n"));
        assertTrue(texto.contains("População do município: 15.000,00\n"));
    }
}
