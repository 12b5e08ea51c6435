/*
 * Runs the PPA and LDO reports in two ways: through a dialog, or by building a report object and
 * calling exibirRelatorio directly. For a dialog, ok sets the year combo and the law and approved
 * check boxes before invoking its ok. In both cases the texts of the report that Telas reports as
 * opened are searched with contem. The fixture script runs once for the class. Tests that change
 * rows undo them in finally blocks, and the After method resets Global.utilizarIndExercicio and
 * the PPA_ACAO rows that the action revision writes.
 */
package relatorio.ppa;

import componente.Util;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.FrmPrincipal;
import orcamento.Global;
import orcamento.Main;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import ppa.Acao;
import ppa.AcaoCad;
import ppa.DlgAcaoLdo;
import ppa.DlgAcaoPpa;
import ppa.DlgProgramaGovernamentalLdo;
import ppa.DlgTotalizadorExecutora;
import ppa.DlgTotalizadorFuncao;

import static org.junit.Assert.*;

/**
 * Relatórios do PPA e da LDO (anexos de ações e programas, totalizadores, fontes, estrutura e
 * projetos), pedidos pelos diálogos ou pelas entradas do menu sobre relatorios-ppa-teste.sql.
 */
public class RelatoriosPpaTest extends TesteBase {

    @BeforeClass
    public static void inserirPpa() throws Exception {
        executarScript("/relatorios-ppa-teste.sql");
        Telas.responderMensagens();
    }

    @After
    public void voltarParametro() {
        // Runs after every test, pass or fail. The flag goes back to false, rows created by the
        // revision (IDs above 2) are deleted, and action 1, which the revision leaves with
        // APROVADO = 'N', is approved again.
        Global.utilizarIndExercicio = false;
        // desfaz a revisão de acaoRevisadaComIndicadorPorExercicio
        acesso.executarSQL("DELETE FROM PPA_ACAO WHERE ID_ACAO > 2");
        acesso.executarSQL("UPDATE PPA_ACAO SET APROVADO = 'S' WHERE ID_ACAO = 1");
    }

    /** Marca os filtros do diálogo, escolhe o ano (posição 0 a 3, ou -1 sem ano) e dá Ok. */
    private static String ok(Object dlg, int ano, boolean lei, boolean aprovado) {
        // Year -1 keeps the combo's initial item. The two check boxes are set on every call, true
        // or false, so no filter is left to the dialog's defaults.
        if (ano >= 0) {
            ((JComboBox) Telas.campo(dlg, "txtAno")).setSelectedIndex(ano);
        }
        ((JCheckBox) Telas.campo(dlg, "chkLei")).setSelected(lei);
        ((JCheckBox) Telas.campo(dlg, "chkAprovado")).setSelected(aprovado);
        Telas.chamar(dlg, "ok");
        return Telas.textosAberto();
    }

    @Test
    public void anexoIIIAcoesPpa() {
        String textos = ok(new DlgAcaoPpa(acesso), -1, false, false);
        contem(textos, "2001", "MANUTENCAO DA UBS", "02.01.01", "SAUDE PARA TODOS", "CONSULTAS REALIZADAS",
                "QUANTIDADE TOTAL: 6100", "1510", "1540", valor(2000), valor(10000), "INICIAL", "INCLUSÃO", "2002");
        // With law and approved both checked, the vaccination campaign printed by the unfiltered
        // run above must drop out, while MANUTENCAO DA UBS stays.
        textos = ok(new DlgAcaoPpa(acesso), -1, true, true);
        contem(textos, "MANUTENCAO DA UBS");
        assertFalse(textos.contains("CAMPANHA DE VACINACAO"));
    }

    @Test
    public void anexoIIIAcoesPpaComIndicadorPorExercicio() {
        // Set only for this test; the After method puts it back to false.
        Global.utilizarIndExercicio = true;
        String textos = ok(new DlgAcaoPpa(acesso), -1, true, false);
        // a meta financeira chega ao relatório já como texto no formato brasileiro
        contem(textos, "2001", "MANUTENCAO DA UBS", "02.01.01", "CONSULTAS REALIZADAS", "1520", "6100",
                "1.000,00", "4.000,00", "10.000,00", "DOSES APLICADAS", "2.600,00");
    }

    @Test
    public void anexoVIAcoesLdo() {
        // posição 1 do combo: segundo ano do PPA (2019)
        String textos = ok(new DlgAcaoLdo(acesso), 1, false, true);
        contem(textos, "2019", "MANUTENCAO DA UBS", "ATENDER A DEMANDA", "CONSULTAS REALIZADAS", "120", valor(2000));
        // With approved checked, the campaign is left out. The next test, unchecked and with the
        // per-year flag, prints it with valor(600).
        assertFalse(textos.contains("CAMPANHA DE VACINACAO"));
    }

    @Test
    public void anexoVIAcoesLdoComIndicadorPorExercicio() {
        Global.utilizarIndExercicio = true;
        String textos = ok(new DlgAcaoLdo(acesso), 1, false, false);
        contem(textos, "MANUTENCAO DA UBS", "CONSULTAS REALIZADAS", "1520", valor(2000), "CAMPANHA DE VACINACAO", valor(600));
    }

    @Test
    public void anexoVProgramasLdo() {
        // Position 2 of the year combo gives 2020, as the expected year and the Meta 2020 heading
        // show; the cost expected is 3000 + 700 = 3700.
        String textos = ok(new DlgProgramaGovernamentalLdo(acesso), 2, false, false);
        // a coluna traz a meta do ano escolhido; previsão o relatório não recebe
        contem(textos, "SAUDE PARA TODOS", "10 301 0010", "AMPLIAR O ATENDIMENTO", "CONSULTAS REALIZADAS", "130",
                valor(3000 + 700), "2020", "Meta 2020");
        assertFalse(textos.contains("Previsão"));
        // With the law filter on, the objective, the indicator and goal 130 must still print.
        contem(ok(new DlgProgramaGovernamentalLdo(acesso), 2, true, false), "AMPLIAR O ATENDIMENTO", "CONSULTAS REALIZADAS", "130");
    }

    @Test
    public void acaoRevisadaComIndicadorPorExercicio() throws Exception {
        // The parameter row is changed before Main.inicializarGlobal runs, so the globals are
        // rebuilt after the change.
        acesso.executarSQL("UPDATE PPA_PARAMETRO SET UTILIZAR_IND_EXERCICIO = 'S' WHERE ID_PPA = 1");
        Main.inicializarGlobal(acesso.getEddyConexao());
        // nova versão da ação 2001 pela tela Ação, aprovada e sem justificativa: a antiga fica não aprovada
        Acao tela = new Acao(new FrmPrincipal(acesso), acesso);
        // Telas.procurar looks for the AcaoCad reached after F3; the fields set below belong to
        // it.
        Telas.tecla(tela, "F3");
        AcaoCad cad = Telas.procurar(tela, AcaoCad.class);
        Util.selecionarItemCombo("1", Telas.campo(cad, "txtMeta"));
        Util.selecionarItemCombo("020101", Telas.campo(cad, "txtUnidadeDescricao"));
        ((JCheckBox) Telas.campo(cad, "chkAprovado")).setSelected(true);
        // The value is typed in Brazilian format. The reports below must show it as 2.500,00 and
        // as valor(2500).
        Telas.escrever(cad, "txtAno2_", "2.500,00");
        Telas.clicar(cad, "btnSalvar");
        // Expected, ordered by ID_ACAO: action 1 keeps indicator 1 and its justification but turns
        // to 'N'. The new action 3 has indicator 1, 'S' and no justification, which COALESCE
        // prints as '-'.
        assertEquals("1 1 N ATENDER A DEMANDA, 3 1 S -", linha("SELECT LISTAGG(CONCAT_WS(' ', ID_ACAO, ID_INDICADOR_PAI, APROVADO, "
                + "COALESCE(JUSTIFICA, '-')), ', ') WITHIN GROUP (ORDER BY ID_ACAO) FROM PPA_ACAO WHERE ID_PROJETO = '2001'"));

        contem(ok(new DlgAcaoPpa(acesso), -1, false, false), "CONSULTAS REALIZADAS", "6100", "2.500,00");
        contem(ok(new DlgAcaoLdo(acesso), 1, false, false), "MANUTENCAO DA UBS", "CONSULTAS REALIZADAS", "1520", valor(2500));
    }

    @Test
    public void programaGovernamentalDoMenu() {
        // Here the law argument is empty, and the cost expected is 10000 + 2600 = 12600; the
        // second call passes law "1".
        new RptProgramaGovernamental(acesso, Global.ppa, "", false).exibirRelatorio();
        String textos = Telas.textosAberto();
        contem(textos, "SAUDE PARA TODOS", "10.301.0010", "FINALISTICO", "DEMANDA CRESCENTE",
                "CONSULTAS REALIZADAS", "140", valor(10000 + 2600));
        // com a lei, o custo soma as ações da meta como sem ela
        new RptProgramaGovernamental(acesso, Global.ppa, "1", false).exibirRelatorio();
        contem(Telas.textosAberto(), "SAUDE PARA TODOS", valor(10000 + 2600));
    }

    @Test
    public void leiComIdDeCincoDigitosFiltraOsRelatorios() {
        // Two laws with five-digit IDs, 12345 and 12346, are added for PPA 1. The three dialogs,
        // with law checked, must still print their rows.
        acesso.executarSQL("INSERT INTO PPA_LEI (ID_LEI, ID_PPA, NUM_LEI, TIPO_LEI, DT_VIGOR) VALUES "
                + "(12345, 1, '00032021', 'LA', '2021-01-01'), (12346, 1, '00042021', 'PA', '2021-01-01')");
        try {
            contem(ok(new DlgAcaoLdo(acesso), 1, true, false), "MANUTENCAO DA UBS");
            contem(ok(new DlgAcaoPpa(acesso), -1, true, false), "MANUTENCAO DA UBS");
            contem(ok(new DlgProgramaGovernamentalLdo(acesso), 2, true, false), "AMPLIAR O ATENDIMENTO");
        } finally {
            // Runs even when an assertion fails, removing every law with an ID above 2.
            acesso.executarSQL("DELETE FROM PPA_LEI WHERE ID_LEI > 2");
        }
    }

    @Test
    public void semLeiNaListaOOkComLeiNaoAbreRelatorio() {
        // Every law is moved to PPA 2. Then each of the four dialogs, with law checked and no year
        // chosen, must open no report on ok.
        acesso.executarSQL("UPDATE PPA_LEI SET ID_PPA = 2");
        try {
            for (Object dlg : new Object[] {new DlgAcaoLdo(acesso), new DlgAcaoPpa(acesso),
                    new DlgTotalizadorExecutora(acesso), new DlgTotalizadorFuncao(acesso)}) {
                ((JCheckBox) Telas.campo(dlg, "chkLei")).setSelected(true);
                Telas.chamar(dlg, "ok");
                assertNull(Telas.relatorioAberto());
            }
        } finally {
            // Puts every law back on PPA 1, even when an assertion fails.
            acesso.executarSQL("UPDATE PPA_LEI SET ID_PPA = 1");
        }
    }

    @Test
    public void tipoDeProgramaNuloSaiComoNenhum() {
        // Every action and goal gets a null program type. All four reports, and DlgAcaoLdo again
        // with the per-year flag, must print it as NENHUM.
        acesso.executarSQL("UPDATE PPA_ACAO SET TIPO_PROGRAMA = NULL");
        acesso.executarSQL("UPDATE PPA_META SET TIPO_PROGRAMA = NULL");
        try {
            contem(ok(new DlgAcaoLdo(acesso), 1, false, false), "MANUTENCAO DA UBS", "NENHUM");
            contem(ok(new DlgProgramaGovernamentalLdo(acesso), 2, false, false), "SAUDE PARA TODOS", "NENHUM");
            contem(ok(new DlgAcaoPpa(acesso), -1, false, false), "MANUTENCAO DA UBS", "NENHUM");
            new RptProgramaGovernamental(acesso, Global.ppa, "", false).exibirRelatorio();
            contem(Telas.textosAberto(), "SAUDE PARA TODOS", "NENHUM");
            Global.utilizarIndExercicio = true;
            contem(ok(new DlgAcaoLdo(acesso), 1, false, false), "MANUTENCAO DA UBS", "NENHUM");
        } finally {
            // Restores the types: 'C' for action 2, and 'I' for the other actions and for every
            // goal.
            acesso.executarSQL("UPDATE PPA_ACAO SET TIPO_PROGRAMA = CASE ID_ACAO WHEN 2 THEN 'C' ELSE 'I' END");
            acesso.executarSQL("UPDATE PPA_META SET TIPO_PROGRAMA = 'I'");
        }
    }

    @Test
    public void totalizadores() {
        // The executing-unit totalizer runs with approved checked and the function totalizer
        // without it; RptTotalizadorAcao is built directly, with no law.
        contem(ok(new DlgTotalizadorExecutora(acesso), -1, false, true), "FUNDO MUNICIPAL DE SAUDE", "MANUTENCAO DA UBS", valor(4000));
        contem(ok(new DlgTotalizadorFuncao(acesso), -1, false, false), "SAUDE", "CAMPANHA DE VACINACAO", valor(800));
        new RptTotalizadorAcao(acesso, Global.ppa, "", false).exibirRelatorio();
        contem(Telas.textosAberto(), "2002", "CAMPANHA DE VACINACAO", valor(700), "2021");
    }

    @Test
    public void fontesDeFinanciamento() {
        // The third argument is 1 here and 2 below. With 1 the report prints IPTU PRINCIPAL with
        // 400, 40 and 4; with 2 it prints RECEITAS CORRENTES with 404 and no IPTU PRINCIPAL line.
        new RptFonte(acesso, Global.ppa, 1, "", false).exibirRelatorio();
        String textos = Telas.textosAberto();
        contem(textos, "IPTU PRINCIPAL", valor(400), valor(40), valor(4));
        new RptFonte(acesso, Global.ppa, 2, "", false).exibirRelatorio();
        textos = Telas.textosAberto();
        contem(textos, "RECEITAS CORRENTES", valor(404));
        assertFalse(textos.contains("IPTU PRINCIPAL"));
        // com a lei, cada receita mostra a sua última fonte
        acesso.executarSQL("INSERT INTO PPA_FONTE (ID_FONTE, ID_PPA, ID_REGRECEITA, DIRETA1, ID_LEI, APROVADO) VALUES (3, 1, 5, 7, 1, 'S')");
        try {
            new RptFonte(acesso, Global.ppa, 1, "1", false).exibirRelatorio();
            contem(Telas.textosAberto(), "IPTU PRINCIPAL", valor(4), valor(7));
        } finally {
            acesso.executarSQL("DELETE FROM PPA_FONTE WHERE ID_FONTE = 3");
        }
    }

    @Test
    public void estruturaEProjetos() {
        // Both reports are built directly. The structure prints unit codes with dots, while the
        // project list prints the organ as 020000, without them.
        new RptEstruturaAdministrativa(acesso).exibirRelatorio();
        contem(Telas.textosAberto(), "02.00.00 - PREFEITURA MUNICIPAL", "02.01.00 - SECRETARIA DE SAUDE", "02.01.01 - FUNDO MUNICIPAL DE SAUDE");
        new RptListaProjeto(acesso, Global.ppa).exibirRelatorio();
        contem(Telas.textosAberto(), "2001", "MANUTENCAO DA UBS", "CAMPANHA DE VACINACAO", "020000 - PREFEITURA MUNICIPAL");
    }
}
