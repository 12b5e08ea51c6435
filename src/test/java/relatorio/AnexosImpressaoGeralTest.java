package relatorio;


import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Anexos da Lei 4.320 pela impressão geral, que manda direto para a impressora: a impressora de
 * teste guarda o relatório recebido. Despesa: 100,50 + 200,25 + 50,00 + 500,00 (projeto) na saúde,
 * 999,99 na educação e 70,00 na Câmara.
 */
public class AnexosImpressaoGeralTest extends TesteBase {

    /**
     * Sum of every despesa ficha loaded for this class: 100.50 + 200.25 + 50.00 + 500.00 + 999.99
     * + 70.00 = 1920.74.
     */
    private static final double DESPESA = 100.50 + 200.25 + 50.00 + 500.00 + 999.99 + 70.00;

    @BeforeClass
    public static void prepararDados() throws Exception {
        // Both scripts are loaded once for the whole class, so every test reads the same fichas.
        executarScript("/fichas-teste.sql");
        executarScript("/anexos-teste.sql");
        // Messages are answered automatically and printing goes to the capturing printer, so no
        // test waits on a dialog or a real printer.
        Telas.responderMensagens();
        Telas.capturarImpressao();
    }

    /** Imprime só o anexo da caixa dada e confere que cada trecho (linhas seguidas) está no relatório. */
    private static void imprimir(String caixa, String[]... trechos) {
        // Only the given checkbox is ticked, so the returned text holds that annex alone.
        String textos = Telas.imprimirGeral(acesso, caixa);
        for (String[] linhas : trechos) {
            // Each passage is checked on its own, so passages may appear in any order relative to
            // each other.
            AnexosMenuTest.contemLinhas(textos, linhas);
        }
    }

    /**
     * Groups consecutive lines into one passage, letting imprimir take several passages.
     */
    private static String[] l(String... linhas) {
        return linhas;
    }

    @Test
    public void anexosIeIIDaReceita() throws Exception {
        // de 2018 em diante o anexo I lê o plano de 8 níveis: só as fichas do 8º nível (1.500 + 60)
        imprimir("chkAnexoI", l("1000000000 RECEITAS CORRENTES", valor(0), valor(1560)),
                l("30000000 DESPESAS CORRENTES", valor(0), valor(DESPESA)),
                l("RECEITAS CORRENTES", valor(1560), "DESPESAS CORRENTES", valor(DESPESA)));
        // com menos categorias de receita que de despesa, as de despesa a mais também saem
        acesso.executarSQL("UPDATE CONTABIL_RECEITA SET NIVEL = 2 WHERE ID_REGRECEITA = 2");
        // With revenue category 2 at level 2, the 33000000 despesa row prints with the full
        // 1920.74 beside a zero.
        imprimir("chkAnexoI", l("33000000 OUTRAS DESPESAS CORRENTES", valor(DESPESA), valor(0)));
        // The level goes back to 1 because later tests in this class share the database.
        acesso.executarSQL("UPDATE CONTABIL_RECEITA SET NIVEL = 1 WHERE ID_REGRECEITA = 2");
        // o anexo II da receita também: a sub-alínea com as fichas do 8º nível
        imprimir("chkAnexoII_Rec", l("1112500110 - IPTU PRINCIPAL - EXERCICIO", valor(1560)));
    }

    @Test
    public void anexosIIDaDespesa() throws Exception {
        // o anexo II consolidado pede a impressora num diálogo, aceito com o botão padrão
        imprimir("chkAnexoII_Dep", l("ANEXO 2 - NATUREZA DA DESPESA (CONSOLIDADO)"), l("30000000 - DESPESAS CORRENTES", valor(DESPESA)));
        // Saúde alone: 100.50 + 200.25 + 50.00 + 500.00 = 850.75.
        imprimir("chkAnexoII_Adm", l("Unidade: 02.01.00-SECRETARIA DE SAUDE", "3.0.00.00.00 DESPESAS CORRENTES", valor(850.75)),
                l("3.3.90.30.00 MATERIAL DE CONSUMO", valor(100.50 + 50.00 + 500.00)));
        // The Câmara's only ficha, 70.00, under its executora.
        imprimir("chkAnexoII_Exe", l("Executora: 01.01.01-SECRETARIA DA CAMARA", "3.0.00.00.00 DESPESAS CORRENTES", valor(70)));
    }

    @Test
    public void anexosVIPorPrograma() throws Exception {
        // nomes longos de unidade e executora ficam inteiros, em mais de uma linha
        acesso.executarSQL("UPDATE CONTABIL_UNIDADE SET NOME = NOME || ' E DA VALORIZACAO DOS PROFISSIONAIS DO MAGISTERIO' WHERE ID_UNIDADE IN ('020200', '020201')");
        // projetos (1xxx) e atividades (2xxx) em colunas próprias
        imprimir("chkAnexoVI_Adm", l("302 ASSISTENCIA HOSPITALAR", "0001 ATENCAO A SAUDE", valor(0), valor(500), valor(50), valor(550)),
                l("Unidade: 02.02.00-SECRETARIA DE EDUCACAO E DA VALORIZACAO DOS PROFISSIONAIS DO MAGISTERIO"));
        // Ficha 1001 is a projeto, so its 500 falls in the projeto column and none in atividades.
        imprimir("chkAnexoVI_Exe", l("1001 CONSTRUCAO DO HOSPITAL", valor(0), valor(500), valor(0), valor(500)),
                l("Unidade: 02.02.00-SECRETARIA DE EDUCACAO E DA VALORIZACAO DOS PROFISSIONAIS DO MAGISTERIO",
                        "Executora: 02.02.01-ENSINO FUNDAMENTAL E DA VALORIZACAO DOS PROFISSIONAIS DO MAGISTERIO"));
        // The 500 projeto is split out, leaving 1920.74 - 500 = 1420.74 in atividades.
        imprimir("chkAnexoVI_Geral", l("10 SAUDE", valor(0), valor(500), valor(350.75), valor(850.75)),
                l("TOTAL", valor(0), valor(500), valor(DESPESA - 500), valor(DESPESA)));
    }

    @Test
    public void anexosVIIaIXPorFuncao() throws Exception {
        imprimir("chkAnexoVII", l("302 ASSISTENCIA HOSPITALAR", valor(0), valor(500), valor(50), valor(550)));
        // ordinários: aplicação 01 na Prefeitura, 04 na Câmara; os demais vinculados
        imprimir("chkAnexoVIII", l("031 ACAO LEGISLATIVA", valor(70), valor(0), valor(70)),
                l("301 ATENCAO BASICA", valor(300.75), valor(0), valor(300.75)),
                l("302 ASSISTENCIA HOSPITALAR", valor(0), valor(550), valor(550)),
                l("TOTAL", valor(70 + 300.75 + 999.99), valor(550), valor(DESPESA)));
        // cada órgão soma só as suas fichas da subfunção
        acesso.executarSQL("INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_UNIDADE, ID_REGDESPESA, ID_REGFUNCAO, ID_PROGRAMA, ID_PROJETO, ID_RECURSO, ID_APLICACAO, VL_ORCADA) VALUES (2, 2021, '010000', '010101', 7, 2, '0003', '2004', '01100000', '04100000', 30.00)");
        // The inserted Câmara ficha in subfunção 301 must give a second 301 row (30.00), not merge
        // into the Prefeitura's 300.75.
        try {
            imprimir("chkAnexoVIII", l("301 ATENCAO BASICA", valor(300.75), valor(0), valor(300.75)), l("301 ATENCAO BASICA", valor(30), valor(0), valor(30)));
        } finally {
            // Removed even when the assertion fails, so the other tests keep the original totals.
            acesso.executarSQL("DELETE FROM CONTABIL_FICHA_DESPESA WHERE ID_ORGAO = '010000' AND ID_FICHA = 2");
        }
        // The Prefeitura total is everything but the Câmara: 1920.74 - 70 = 1850.74.
        imprimir("chkAnexoIX", l("02.00.00 - PREFEITURA MUNICIPAL", "10 - SAUDE", valor(850.75), "12 - EDUCACAO", valor(999.99),
                "Total do órgão", valor(DESPESA - 70)), l("Total geral", valor(DESPESA)));
    }
}
