package relatorio;


import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.DlgAnexoII;
import orcamento.DlgAnexo_projeto;
import orcamento.DlgConsolidado;
import orcamento.FrmPrincipal;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Anexos da Lei 4.320 abertos pelo menu: o diálogo de opções recebe os órgãos marcados (índice na
 * lista: 0 Câmara, 1 Prefeitura) e o nível; os anexos I e as metas fiscais recebem a resposta à
 * pergunta "Somente o órgão ...?".
 */
public class AnexosMenuTest extends TesteBase {

    private static FrmPrincipal principal;

    @BeforeClass
    public static void prepararDados() throws Exception {
        executarScript("/fichas-teste.sql");
        executarScript("/anexos-teste.sql");
        Telas.responderMensagens();
        principal = new FrmPrincipal(acesso);
    }

    /** Abre o item do menu, respondendo o diálogo de opções, e devolve os textos dos relatórios abertos. */
    private static <T extends JDialog> String abrir(String item, Class<T> tipo, boolean desdobra, int... orgaos) throws Exception {
        Telas.quandoAbrir(tipo, dlg -> {
            Telas.marcarOrgaos(dlg, orgaos);
            if (desdobra) {
                ((JRadioButton) Telas.campo(dlg, "radDesdobra")).setSelected(true);
            }
            Telas.chamar(dlg, "ok");
        });
        return abrir(item, JOptionPane.YES_OPTION);
    }

    private static String abrir(String item, int resposta) throws Exception {
        Telas.resposta = resposta;
        Telas.clicarMenu(principal, item);
        Telas.resposta = JOptionPane.YES_OPTION;
        StringBuilder sb = new StringBuilder();
        JasperPrint p;
        while ((p = Telas.relatorioAberto()) != null) {
            sb.append(Telas.textos(p));
        }
        return sb.toString();
    }

    static void contemLinhas(String textos, String... linhas) {
        String trecho = String.join("\n", linhas);
        assertTrue(trecho + " ausente em:\n" + textos, textos.contains(trecho));
    }

    @Test
    public void orgaoDoLoginVemMarcado() {
        DlgConsolidado dlg = new DlgConsolidado(acesso, "Anexo II - Despesa");
        javax.swing.ListModel orgaos = Telas.procurar(dlg, javax.swing.JList.class).getModel();
        assertEquals(false, Telas.campo(orgaos.getElementAt(0), "isSelected")); // 01.00.00 CAMARA
        assertEquals(true, Telas.campo(orgaos.getElementAt(1), "isSelected"));  // 02.00.00 PREFEITURA
        dlg.dispose();
    }

    @Test
    public void anexoIIReceitaPorPlanoENivel() throws Exception {
        // plano de 2018 (8 níveis) por sub-alínea, só a Prefeitura: a ficha do 8º nível
        String t = abrir("Anexo II - receita (plano de 2018)", DlgAnexoII.class, false, 1);
        contemLinhas(t, "02.00.00 - PREFEITURA MUNICIPAL");
        contemLinhas(t, "1112500110 - IPTU PRINCIPAL - EXERCICIO", valor(1500));
        // desdobramento, consolidado: plano antigo com as fichas do 7º nível, plano de 2018 com as do 8º
        contemLinhas(abrir("Anexo II - receita", DlgAnexoII.class, true), "1112500110 - IPTU PRINCIPAL - EXERCICIO", valor(250 + 40));
        contemLinhas(abrir("Anexo II - receita (plano de 2018)", DlgAnexoII.class, true), "1112500111 - IPTU PRINCIPAL - COTA UNICA", valor(1500 + 60));
    }

    @Test
    public void anexoIIDespesaPorModalidade() throws Exception {
        String t = abrir("Anexo II - despesa", DlgConsolidado.class, false, 0);
        contemLinhas(t, "01.00.00 - CAMARA MUNICIPAL");
        contemLinhas(t, "33900000 - APLICACOES DIRETAS", valor(70));
        assertFalse(t.contains("(CONSOLIDADO)"));
        t = abrir("Anexo II - despesa por unidade administrativa (modalidade)", DlgConsolidado.class, false);
        contemLinhas(t, "Unidade: 02.01.00-SECRETARIA DE SAUDE", "3.0.00.00.00 DESPESAS CORRENTES", valor(100.50 + 200.25 + 50 + 500));
        contemLinhas(t, "Unidade: 01.01.00-CAMARA MUNICIPAL");
        t = abrir("Anexo II - despesa por unidade executora (modalidade)", DlgConsolidado.class, false, 1);
        contemLinhas(t, "Executora: 02.02.01-ENSINO FUNDAMENTAL", "3.0.00.00.00 DESPESAS CORRENTES", valor(999.99));
        assertFalse(t.contains("Órgão: 01.00.00"));
    }

    @Test
    public void anexosVIIeVIIIPorAcaoDoOrgao() throws Exception {
        String t = abrir("Anexos VII e VIII", DlgAnexo_projeto.class, true, 1);
        // anexo VII: projeto (1xxx) e atividade (2xxx); total só da Prefeitura
        contemLinhas(t, "1001 CONSTRUCAO DO HOSPITAL", valor(0), valor(500), valor(0), valor(500));
        contemLinhas(t, "TOTAL", valor(0), valor(500), valor(100.50 + 200.25 + 50 + 999.99), valor(1850.74));
        // anexo VIII: aplicação 01 é recurso ordinário, 05 vinculado
        contemLinhas(t, "2001 MANUTENCAO DA ATENCAO BASICA", valor(300.75), valor(0), valor(300.75));
        contemLinhas(t, "2002 MANUTENCAO DO HOSPITAL", valor(0), valor(50), valor(50));
    }

    @Test
    public void anexoIEMetasFiscaisSomenteOrgaoOuConsolidado() throws Exception {
        for (String item : new String[]{"Anexo I - orçamento fiscal", "Metas fiscais"}) {
            // receita da Prefeitura: 1.500 menos 15% da saúde + 250; despesa fora da saúde: educação
            String t = abrir(item, JOptionPane.YES_OPTION);
            contemLinhas(t, "RECEITAS CORRENTES", "1.525,00");
            contemLinhas(t, "DESPESAS CORRENTES", "999,99");
            // consolidado: mais as fichas da Câmara (60 + 40 e 70)
            t = abrir(item, JOptionPane.NO_OPTION);
            contemLinhas(t, "RECEITAS CORRENTES", "1.625,00");
            contemLinhas(t, "DESPESAS CORRENTES", "1.069,99");
            contemLinhas(t, "SUPERAVIT DO ORÇAMENTO CORRENTE", "555,01");
        }
        // nas metas fiscais um nome longo de linha fica inteiro, em mais de uma linha
        acesso.executarSQL("UPDATE CONTABIL_RECEITA SET NOME = 'IMPOSTOS, TAXAS E CONTRIBUICOES DE MELHORIA E OUTRAS RECEITAS TRIBUTARIAS' WHERE ID_REGRECEITA = 2");
        contemLinhas(abrir("Metas fiscais", JOptionPane.YES_OPTION), "IMPOSTOS, TAXAS E CONTRIBUICOES DE MELHORIA E OUTRAS RECEITAS TRIBUTARIAS", "250,00");
        // seguridade: 15% da ficha de saúde e a despesa da saúde, partes do total do órgão ou de todos
        String t = abrir("Anexo I - orçamento da seguridade social", JOptionPane.YES_OPTION);
        contemLinhas(t, "RECEITAS CORRENTES", "225,00", "0,13");
        contemLinhas(t, "DESPESAS CORRENTES", "850,75", "0,46");
        t = abrir("Anexo I - orçamento da seguridade social", JOptionPane.NO_OPTION);
        contemLinhas(t, "RECEITAS CORRENTES", "225,00", "0,12");
        contemLinhas(t, "DESPESAS CORRENTES", "850,75", "0,44");
        // com superávit, o total da receita e o da despesa se igualam
        acesso.executarSQL("UPDATE CONTABIL_FICHA_RECEITA SET SAUDE = 100 WHERE ID_ORGAO = '020000' AND ID_FICHA = 1");
        t = abrir("Anexo I - orçamento da seguridade social", JOptionPane.YES_OPTION);
        contemLinhas(t, "TRANSFERÊNCIAS DO ORÇAMENTO FISCAL", "0,00");
        contemLinhas(t, "TOTAL", "1.500,00", "0,86");
        contemLinhas(t, "TOTAL", "1.500,00", "0,81");
        acesso.executarSQL("UPDATE CONTABIL_FICHA_RECEITA SET SAUDE = 15 WHERE ID_ORGAO = '020000' AND ID_FICHA = 1");
        // com déficit corrente, a transferência mostrada entra no total da receita
        acesso.executarSQL("UPDATE CONTABIL_FICHA_DESPESA SET VL_ORCADA = 2000 WHERE ID_ORGAO = '020000' AND ID_FICHA = 4");
        try {
            for (String item : new String[]{"Anexo I - orçamento fiscal", "Metas fiscais"}) {
                t = abrir(item, JOptionPane.YES_OPTION);
                contemLinhas(t, "475,00", "-0,27", "TOTAL", "2.000,00");
                contemLinhas(t, "DÉFICIT DO ORÇAMENTO CORRENTE", "-475,00");
            }
        } finally {
            acesso.executarSQL("UPDATE CONTABIL_FICHA_DESPESA SET VL_ORCADA = 999.99 WHERE ID_ORGAO = '020000' AND ID_FICHA = 4");
        }
        // duas deduções da receita (códigos 9), cada uma na sua linha
        acesso.executarSQL("INSERT INTO CONTABIL_RECEITA (ID_REGRECEITA, ID_RECEITA, ID_PARENTE, NIVEL, NOME, ID_EXERCICIO) "
                + "SELECT X, '9' || X, CASE WHEN MOD(X, 10) > 0 THEN X - 1 END, MOD(X, 10), 'DEDUCAO ' || X, 2021 FROM SYSTEM_RANGE(90, 105) WHERE MOD(X, 10) < 6");
        acesso.executarSQL("INSERT INTO CONTABIL_FICHA_RECEITA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_REGRECEITA, ID_RECURSO, ID_APLICACAO, VL_ORCADA) "
                + "VALUES (9, 2021, '020000', 95, '01100000', '01000000', -10), (10, 2021, '020000', 105, '01100000', '01000000', -20)");
        try {
            for (String item : new String[]{"Anexo I - orçamento fiscal", "Metas fiscais"}) {
                contem(abrir(item, JOptionPane.YES_OPTION), "DEDUCAO 90", "DEDUCAO 100");
            }
        } finally {
            acesso.executarSQL("DELETE FROM CONTABIL_FICHA_RECEITA WHERE ID_REGRECEITA >= 90");
            acesso.executarSQL("DELETE FROM CONTABIL_RECEITA WHERE ID_REGRECEITA >= 90");
        }
    }
}
