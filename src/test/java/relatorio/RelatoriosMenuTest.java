package relatorio;

import java.text.DecimalFormat;

import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.FrmPrincipal;
import orcamento.Global;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Relatórios do orçamento que só o menu Relatórios da janela principal abre, sem diálogo de opções
 * (os que perguntam "Somente o órgão ...?" recebem a resposta de Telas.resposta).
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
        Telas.resposta = JOptionPane.YES_OPTION;
    }

    private static String valor(double v) {
        return new DecimalFormat("#,##0.00").format(v);
    }

    /** Clica o item do menu e devolve os textos do relatório aberto. */
    private String abrir(String item) {
        Telas.clicarMenu(principal, item);
        JasperPrint print = Telas.relatorioAberto();
        assertNotNull(print);
        return Telas.textos(print);
    }

    @Test
    public void cronogramasDeDesembolso() {
        String textos = abrir("Cronograma de desembolso - despesa");
        assertTrue(textos.contains("OUTROS SERVICOS DE TERCEIROS"));
        assertTrue(textos.contains(valor(33.37)));
        assertTrue(textos.contains(valor(66.75)));
        textos = abrir("Cronograma de desembolso - receita");
        assertTrue(textos.contains("IPTU PRINCIPAL - COTA UNICA"));
        assertTrue(textos.contains(valor(416.67)));
        assertTrue(textos.contains(valor(833.33)));
    }

    @Test
    public void dotacaoSomenteDoOrgao() {
        String textos = abrir("Dotação");
        assertTrue(textos.contains("02.01.01-FUNDO MUNICIPAL DE SAUDE"));
        assertTrue(textos.contains("103010001.2001"));
        assertTrue(textos.contains(valor(999.99)));
        assertFalse(textos.contains("SECRETARIA DA CAMARA"));
    }

    @Test
    public void dotacaoPorOrgao() {
        String textos = abrir("Dotação por órgão");
        assertTrue(textos.contains("PREFEITURA MUNICIPAL"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99)));
        assertTrue(textos.contains(valor(70.00)));
    }

    @Test
    public void recursosDaReceitaEDaDespesa() {
        String textos = abrir("Recursos");
        assertTrue(textos.contains("01100000 TESOURO GERAL"));
        assertTrue(textos.contains(valor(5000.00)));
        assertTrue(textos.contains("01310000 SAUDE - TESOURO"));
        assertTrue(textos.contains(valor(100.50 + 200.25)));
    }

    @Test
    public void totalizadorPorProjetoDeTodosOsOrgaos() {
        Telas.resposta = JOptionPane.NO_OPTION;
        String textos = abrir("Totalizador por projeto/atividade");
        assertTrue(textos.contains("MANUTENCAO DA ATENCAO BASICA"));
        assertTrue(textos.contains(valor(100.50 + 200.25)));
        assertTrue(textos.contains("MANUTENCAO DA CAMARA"));
        assertTrue(textos.contains(valor(70.00)));
    }

    @Test
    public void programacaoFinanceiraAcumulada() {
        String textos = abrir("Programação financeira");
        assertTrue(textos.contains("020000 - PREFEITURA MUNICIPAL"));
        assertTrue(textos.contains(valor(500.00 + 300.00)));
        assertTrue(textos.contains(valor(450.00)));
    }

    @Test
    public void despesaPorUnidadeComPercentual() {
        String textos = abrir("Despesa por unidade");
        assertTrue(textos.contains("02.01.00 - SECRETARIA DE SAUDE"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00)));
        assertTrue(textos.contains(valor(350.75 * 100 / 1420.74)));
    }

    @Test
    public void execucaoAteOMesDaCompetencia() {
        Global.Competencia.mes = 3;
        String textos = abrir("Execução orçamentária");
        assertTrue(textos.contains("2001 MANUTENCAO DA ATENCAO BASICA"));
        assertTrue(textos.contains(valor(100.50 + 200.25)));
        assertTrue(textos.contains(valor(80.00)));
        assertTrue(textos.contains(valor(60.00)));
        assertFalse(textos.contains(valor(65.00)));
        assertTrue(textos.contains(valor(40.00)));
    }
}
