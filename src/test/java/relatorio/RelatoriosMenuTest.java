/*
 * Opens each report from the Relatórios menu of a shared main window and inspects the text of the
 * Jasper report that Telas hands back. Questions such as the organ question are answered from
 * Telas.resposta, and the @After method returns it to YES after every test. Reports that need an
 * options dialog get a Telas.quandoAbrir handler registered before the menu click. The assertions
 * compare totals rebuilt from the ficha values in the test scripts.
 */
package relatorio;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.DlgConsolidado;
import orcamento.DlgDespesaElemento;
import orcamento.DlgElementoDespesa;
import orcamento.DlgMemoriaCalculo;
import orcamento.FrmPrincipal;
import orcamento.Global;
import orcamento.Telas;
import orcamento.TesteBase;

import ppa.DlgDespesaPorGrupo;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Relatórios do orçamento abertos pelo menu da janela principal: os que perguntam "Somente o órgão
 * ...?" recebem a resposta de Telas.resposta; nos que abrem um diálogo de opções o teste marca as
 * opções e confirma, como o usuário.
 */
public class RelatoriosMenuTest extends TesteBase {

    private static FrmPrincipal principal;

    @BeforeClass
    public static void prepararDados() throws Exception {
        executarScript("/fichas-teste.sql");
        executarScript("/relatorios-teste.sql");
        Telas.responderMensagens();
        principal = new FrmPrincipal(acesso);
    }

    @After
    public void responderSim() {
        // Tests that answer NO set Telas.resposta themselves; restoring YES here keeps that answer
        // from reaching the next test.
        Telas.resposta = JOptionPane.YES_OPTION;
    }

    /** Clica o item do menu Relatórios (o Orçamento tem itens de mesmo nome) e devolve os textos do relatório aberto. */
    private String abrir(String item) throws Exception {
        // The menu index is fixed, so the text check fails fast if the menu order changes, instead
        // of clicking a same-named item from another menu.
        JMenu menu = principal.getJMenuBar().getMenu(3);
        assertEquals("Relatórios", menu.getText());
        for (java.awt.Component c : menu.getMenuComponents()) {
            // The loop does not stop at the first match, so every item in this menu with exactly
            // this text gets clicked.
            if (c instanceof JMenuItem && item.equals(((JMenuItem) c).getText())) {
                // invokeAndWait runs the click on the event dispatch thread and returns only after
                // it ends; doClick(0) skips the pressed-button delay.
                SwingUtilities.invokeAndWait(() -> ((JMenuItem) c).doClick(0));
            }
        }
        // relatorioAberto gives the report the click produced, or null, and the assert turns a
        // report that never opened into a clear failure.
        JasperPrint print = Telas.relatorioAberto();
        assertNotNull(print);
        return Telas.textos(print);
    }

    @Test
    public void cronogramasDeDesembolso() throws Exception {
        // sempre do órgão do login, sem a pergunta "Somente o órgão ...?"
        int mensagens = Telas.mensagens.size();
        String textos = abrir("Cronograma de desembolso - despesa");
        assertTrue(textos.contains("OUTROS SERVICOS DE TERCEIROS"));
        assertTrue(textos.contains(valor(33.37)));
        assertTrue(textos.contains(valor(66.75)));
        textos = abrir("Cronograma de desembolso - receita");
        assertTrue(textos.contains("IPTU PRINCIPAL - COTA UNICA"));
        // 416.67 and 833.33 are 5,000.00 / 12 and 2 × 5,000.00 / 12, rounded to cents.
        assertTrue(textos.contains(valor(416.67)));
        assertTrue(textos.contains(valor(833.33)));
        // Equal counts show that neither schedule raised a message or a question.
        assertEquals(mensagens, Telas.mensagens.size());
    }

    @Test
    public void dotacaoSomenteDoOrgao() throws Exception {
        String textos = abrir("Dotação");
        assertTrue(textos.contains("02.01.01-FUNDO MUNICIPAL DE SAUDE"));
        assertTrue(textos.contains("103010001.2001"));
        assertTrue(textos.contains(valor(999.99)));
        // The default YES answer keeps the report to the login organ, so the Câmara's secretariat
        // must be absent.
        assertFalse(textos.contains("SECRETARIA DA CAMARA"));
    }

    @Test
    public void dotacaoPorOrgao() throws Exception {
        String textos = abrir("Dotação por órgão");
        assertTrue(textos.contains("PREFEITURA MUNICIPAL"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99)));
        // 70.00 is the Câmara's single ficha, shown as its own organ total.
        assertTrue(textos.contains(valor(70.00)));
    }

    @Test
    public void recursosDaReceitaEDaDespesa() throws Exception {
        String textos = abrir("Recursos");
        assertTrue(textos.contains("01100000 TESOURO GERAL"));
        assertTrue(textos.contains(valor(5000.00)));
        assertTrue(textos.contains("01310000 SAUDE - TESOURO"));
        assertTrue(textos.contains(valor(100.50 + 200.25)));
    }

    @Test
    public void totalizadorPorProjetoDeTodosOsOrgaos() throws Exception {
        // Answering NO includes every organ, which is why the Câmara's 70.00 is expected next to
        // the Prefeitura's fichas.
        Telas.resposta = JOptionPane.NO_OPTION;
        String textos = abrir("Totalizador por projeto/atividade");
        assertTrue(textos.contains("MANUTENCAO DA ATENCAO BASICA"));
        assertTrue(textos.contains(valor(100.50 + 200.25)));
        assertTrue(textos.contains("MANUTENCAO DA CAMARA"));
        assertTrue(textos.contains(valor(70.00)));
    }

    @Test
    public void programacaoFinanceiraAcumulada() throws Exception {
        String textos = abrir("Programação financeira");
        assertTrue(textos.contains("020000 - PREFEITURA MUNICIPAL"));
        // 800.00 is the accumulated 500.00 + 300.00, while 450.00 is checked on its own.
        assertTrue(textos.contains(valor(500.00 + 300.00)));
        assertTrue(textos.contains(valor(450.00)));
    }

    @Test
    public void despesaPorUnidadeComPercentual() throws Exception {
        String textos = abrir("Despesa por unidade");
        assertTrue(textos.contains("02.01.00 - SECRETARIA DE SAUDE"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00)));
        // The unit's share is 350.75 out of 1,420.74, about 24.69 percent.
        assertTrue(textos.contains(valor(350.75 * 100 / 1420.74)));
    }

    @Test
    public void execucaoAteOMesDaCompetencia() throws Exception {
        // With competência month 3 the execution stops at March, so the 65.00 amount must be
        // missing.
        Global.Competencia.mes = 3;
        String textos = abrir("Execução orçamentária");
        assertTrue(textos.contains("2001 MANUTENCAO DA ATENCAO BASICA"));
        assertTrue(textos.contains(valor(100.50 + 200.25)));
        assertTrue(textos.contains(valor(80.00)));
        assertTrue(textos.contains(valor(60.00)));
        assertFalse(textos.contains(valor(65.00)));
        assertTrue(textos.contains(valor(40.00)));
    }

    /** No diálogo de consolidação, marca os órgãos dados (índice na lista; nenhum = consolidado) e confirma. */
    private static void escolherOrgaos(int... orgaos) {
        // The handler must be registered before the menu click that opens the dialog, otherwise
        // nothing answers it.
        Telas.quandoAbrir(DlgConsolidado.class, dlg -> {
            Telas.marcarOrgaos(dlg, orgaos);
            Telas.chamar(dlg, "ok");
        });
    }

    // um diálogo de consolidação aberto pelo menu, que o teste não responde, esgota o tempo
    @Test(timeout = 60000)
    public void aplicacoesVinculadasLadoALado() throws Exception {
        // NO asks for all organs, so the Prefeitura and Câmara blocks both come out in one report.
        Telas.resposta = JOptionPane.NO_OPTION;
        String textos = abrir("Aplicações vinculadas");
        // receitas e despesas de cada órgão ficam lado a lado, na ordem do recurso
        assertTrue(textos.contains("020000 - PREFEITURA MUNICIPAL\n01100000 TESOURO GERAL 1112500111 IPTU PRINCIPAL - COTA UNICA\n"
                + valor(5000.00) + "\n01100000 TESOURO GERAL 33903901 OUTROS SERVICOS DE TERCEIROS\n" + valor(999.99)));
        // Each receita line is followed by an expense line of the same resource, here 01310000
        // with 700.00 against 100.50.
        assertTrue(textos.contains("01310000 SAUDE - TESOURO 1112500110 IPTU PRINCIPAL - EXERCICIO\n" + valor(700.00)
                + "\n01310000 SAUDE - TESOURO 33903001 MATERIAL DE CONSUMO\n" + valor(100.50)));
        assertTrue(textos.contains("05300000 SAUDE - FEDERAL 33903001 MATERIAL DE CONSUMO\n" + valor(50.00)));
        assertTrue(textos.contains("010000 - CAMARA MUNICIPAL"));
        // With YES the header names only the Prefeitura; the line content is not checked again.
        Telas.resposta = JOptionPane.YES_OPTION;
        // só do órgão: o cabeçalho o traz; as linhas o relatório monta para cada órgão
        contem(abrir("Aplicações vinculadas"), "02.00.00 - PREFEITURA MUNICIPAL");
    }

    @Test(timeout = 60000)
    public void receitaArrecadadaPorOrgao() throws Exception {
        Telas.resposta = JOptionPane.NO_OPTION;
        String textos = abrir("Receita arrecadada");
        // uma coluna por órgão, na ordem do código: a receita é toda da prefeitura (2ª coluna)
        assertTrue(textos.contains("1.0.0.0.00.00.00-RECEITAS CORRENTES\n" + valor(0) + "\n" + valor(700.00)));
        assertTrue(textos.contains("1.1.0.0.00.00.00-IMPOSTOS TAXAS E CONTRIBUICOES\n" + valor(0) + "\n" + valor(700.00)));
        Telas.resposta = JOptionPane.YES_OPTION;
        contem(abrir("Receita arrecadada"), "02.00.00 - PREFEITURA MUNICIPAL");
    }

    @Test(timeout = 60000)
    public void unidadesEProgramas() throws Exception {
        Telas.resposta = JOptionPane.NO_OPTION;
        String textos = abrir("Unidades e programas");
        // Under the unit and program headings each action follows with its total: 300.75 for 2001
        // and 50.00 for 2002.
        assertTrue(textos.contains("Unidade: 020101 FUNDO MUNICIPAL DE SAUDE\nPrograma: 0001 ATENCAO A SAUDE\n2001 MANUTENCAO DA ATENCAO BASICA\n"
                + valor(100.50 + 200.25) + "\n2002 MANUTENCAO DO HOSPITAL\n" + valor(50.00)));
        assertTrue(textos.contains("Programa: 0003 PROCESSO LEGISLATIVO"));
        // The consolidated grand total is 1,420.74, all fichas of both organs.
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99 + 70.00)));
        Telas.resposta = JOptionPane.YES_OPTION;
        textos = abrir("Unidades e programas");
        // Only the Prefeitura's fichas remain, 1,350.74, and the Câmara's program 0003 must be
        // gone.
        contem(textos, "Programa: 0002 ENSINO DE QUALIDADE", valor(100.50 + 200.25 + 50.00 + 999.99));
        assertFalse(textos.contains("PROCESSO LEGISLATIVO"));
        assertTrue(textos.contains("PREFEITURA MUNICIPAL"));
    }

    @Test
    public void evolucaoDaDespesaEDaReceitaDoOrgaoEConsolidadas() throws Exception {
        // Index 1 marks the Prefeitura in the organ list; a handler is registered again before
        // each report that opens the dialog.
        escolherOrgaos(1);
        String textos = abrir("Evolução da despesa");
        assertTrue(textos.contains("02.00.00 - PREFEITURA MUNICIPAL"));
        // The first two year columns are zero and the last one holds 1,350.74; the consolidated
        // 1,420.74 must not appear.
        assertTrue(textos.contains("3 DESPESAS CORRENTES\n" + valor(0) + "\n" + valor(0) + "\n" + valor(100.50 + 200.25 + 50.00 + 999.99)));
        assertTrue(textos.contains("33 OUTRAS DESPESAS CORRENTES"));
        assertFalse(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99 + 70.00)));
        escolherOrgaos(1);
        textos = abrir("Evolução da receita");
        // The receita evolution has five columns, and only the last carries the 5,000.00 ficha.
        assertTrue(textos.contains("1 RECEITAS CORRENTES\n" + valor(0) + "\n" + valor(0) + "\n" + valor(0) + "\n" + valor(0) + "\n" + valor(5000.00)));
        assertTrue(textos.contains("11 IMPOSTOS TAXAS E CONTRIBUICOES"));
        // consolidado: todos os órgãos
        escolherOrgaos();
        // Both organ headers appear one after the other, and the expense total rises to 1,420.74
        // with the Câmara's 70.00.
        contem(abrir("Evolução da despesa"), "01.00.00 - CAMARA MUNICIPAL\n02.00.00 - PREFEITURA MUNICIPAL",
                "3 DESPESAS CORRENTES\n" + valor(0) + "\n" + valor(0) + "\n" + valor(100.50 + 200.25 + 50.00 + 999.99 + 70.00));
        escolherOrgaos();
        contem(abrir("Evolução da receita"), "01.00.00 - CAMARA MUNICIPAL\n02.00.00 - PREFEITURA MUNICIPAL",
                "1 RECEITAS CORRENTES\n" + valor(0) + "\n" + valor(0) + "\n" + valor(0) + "\n" + valor(0) + "\n" + valor(5000.00));
    }

    @Test
    public void memoriaDeCalculoDaReceita() throws Exception {
        // The menu item places a MemoriaDeCalculo panel on the main window; its labListagem1 label
        // is what opens the report.
        Telas.clicarMenu(principal, "Memória de cálculo da receita");
        javax.swing.JComponent link = Telas.campo(Telas.procurar(principal.getContentPane(), orcamento.MemoriaDeCalculo.class), "labListagem1");
        // The handler must exist before the click, and it presses Visualizar so the dialog
        // produces the report.
        Telas.quandoAbrir(DlgMemoriaCalculo.class, dlg -> ((javax.swing.JButton) Telas.campo(dlg, "btnVisualizar")).doClick());
        // The click reaches the label as a MouseEvent dispatched on the event thread, with its
        // position and a click count of 1.
        javax.swing.SwingUtilities.invokeAndWait(() -> link.dispatchEvent(new MouseEvent(link, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false)));
        JasperPrint print = Telas.relatorioAberto();
        // Worked values: 5,000.00 × 2% = 100.00 and 5,000.00 × 1% = 50.00; together they are
        // 150.00, or 3%, which gives 5,150.00.
        assertNotNull(print);
        // previsão, crescimento vegetativo e correção inflacionária, cada um com seu percentual, e a previsão final
        assertTrue(Telas.textos(print).contains("1 - IPTU PRINCIPAL - COTA UNICA\n" + valor(5000.00) + "\n" + valor(100.00) + "\n" + valor(2.00)
                + "\n" + valor(50.00) + "\n" + valor(1.00) + "\n" + valor(150.00) + "\n" + valor(3.00) + "\n" + valor(5150.00)));
    }

    @Test
    public void despesaPorElementoDaUnidade() throws Exception {
        // The dialog is set to a single unit, index 1 of its combo, which the heading must show as
        // 02.01.00-SECRETARIA DE SAUDE.
        Telas.quandoAbrir(DlgDespesaElemento.class, dlg -> {
            ((JRadioButton) Telas.campo(dlg, "radUnidade")).setSelected(true);
            ((JComboBox) Telas.campo(dlg, "txtUnidade")).setSelectedIndex(1);
            Telas.chamar(dlg, "ok");
        });
        String textos = abrir("Despesa por elemento");
        assertTrue(textos.contains("Unidade: 02.01.00-SECRETARIA DE SAUDE"));
        assertTrue(textos.contains("Ação: 2001 MANUTENCAO DA ATENCAO BASICA"));
        assertTrue(textos.contains("3.3.90.30.00\nMATERIAL DE CONSUMO\n" + valor(100.50)));
        assertTrue(textos.contains("3.3.90.39.00\nOUTROS SERVICOS DE TERCEIROS\n" + valor(200.25)));
        assertTrue(textos.contains("3.0.00.00.00\nDESPESAS CORRENTES\n" + valor(100.50 + 200.25)));
        // 999.99 belongs to a ficha of another unit and must be left out.
        assertFalse(textos.contains(valor(999.99)));
    }

    @Test
    public void fichasDeUmElementoDoOrgao() throws Exception {
        Global.portaria = "448"; // como no login: a portaria do PPA em uso
        // Organ mode with element index 0 lists fichas 1 and 3, both of element 30.
        Telas.quandoAbrir(DlgElementoDespesa.class, dlg -> {
            ((JRadioButton) Telas.campo(dlg, "radOrgao")).setSelected(true);
            ((JComboBox) Telas.campo(dlg, "txtUnidade")).setSelectedIndex(1);
            ((JComboBox) Telas.campo(dlg, "txtElemento")).setSelectedIndex(0);
            Telas.chamar(dlg, "ok");
        });
        String textos = abrir("Fichas de um elemento de despesa");
        assertTrue(textos.contains("ELEMENTO: 30 MATERIAL DE CONSUMO"));
        assertTrue(textos.contains("1\n2001 MANUTENCAO DA ATENCAO BASICA\n" + valor(100.50)));
        assertTrue(textos.contains("3\n2002 MANUTENCAO DO HOSPITAL\n" + valor(50.00)));
        // The element total is 150.50, that is 100.50 + 50.00.
        assertTrue(textos.contains(valor(100.50 + 50.00)));
    }

    @Test
    public void despesaPorGrupoAteOMes() throws Exception {
        // Month index 2 gives the MARÇO/2021 reference checked below.
        Telas.quandoAbrir(DlgDespesaPorGrupo.class, dlg -> {
            ((JComboBox) Telas.campo(dlg, "txtMes")).setSelectedIndex(2);
            Telas.chamar(dlg, "ok");
        });
        String textos = abrir("Despesa por grupo");
        assertTrue(textos.contains("REFERÊNCIA: MARÇO/2021"));
        // liquidado até março, na coluna da prefeitura (a liquidação de julho fica de fora)
        assertTrue(textos.contains("3.3.00.00 OUTRAS DESPESAS CORRENTES\n" + valor(0) + "\n" + valor(60.00)));
        assertFalse(textos.contains(valor(65.00)));
    }
}
