/*
 * Main window that builds six menus and binds each item to one of three actions: show a new screen
 * in the body, open a new window, or run a report routine. Several report items ask at click time
 * whether to limit output to the login organ, and pass the answer through Global.orgao_publico,
 * which orgao() sets, orgaos() may fill, and the report constructors receive. Global.Orgao,
 * Global.exercicio and Global.Usuario must be filled before construction, because the title is
 * built from them only once.
 */
package orcamento;

import componente.Acesso;
import componente.Util;

import dag.Dag2;

import java.awt.Component;
import java.awt.Window;
import java.util.function.Supplier;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;

import ppa.Acao;
import ppa.CumprimentoDasMetasFiscais;
import ppa.DemonstrativoI;
import ppa.DemonstrativoII;
import ppa.DemonstrativoIII;
import ppa.DemonstrativoIV;
import ppa.DemonstrativoV;
import ppa.DemonstrativoVI;
import ppa.DemonstrativoVII;
import ppa.DemonstrativoVIII;
import ppa.DlgAcaoLdo;
import ppa.DlgAcaoPpa;
import ppa.DlgDemonstrativo;
import ppa.DlgDespesaPorGrupo;
import ppa.DlgNovosIndicadores;
import ppa.DlgProgramaGovernamentalLdo;
import ppa.DlgTotalizadorExecutora;
import ppa.DlgTotalizadorFuncao;
import ppa.FonteFinanciamento;
import ppa.Macro;
import ppa.Ppa;
import ppa.ProgramaPPA;
import ppa.ProjetoPPA;
import ppa.ProgramaGovernamental;
import ppa.RiscosFiscais;
import ppa.TipoPrograma;
import ppa.UnidadeAdministrativaPPA;
import ppa.UnidadeExecutoraPPA;

import relatorio.RptAnexoII_Adm_Modal;
import relatorio.RptAnexoII_Exec_Modal;
import relatorio.RptAnexoII_Modal;
import relatorio.RptAnexoII_desdobra;
import relatorio.RptAnexoII_desdobra_2018;
import relatorio.RptAnexoII_receita;
import relatorio.RptAnexoII_receita_2018;
import relatorio.RptAnexoI_Fiscal;
import relatorio.RptAnexoI_Seguridade;
import relatorio.RptAnexoVII;
import relatorio.RptAnexoVIII;
import relatorio.RptAnexoVIII_projeto;
import relatorio.RptAnexoVII_projeto;
import relatorio.RptAplicacaoVinculada;
import relatorio.RptCronogramaDespesa;
import relatorio.RptCronogramaReceita;
import relatorio.RptDespesaPorUnidade;
import relatorio.RptDotacao;
import relatorio.RptDotacao_Orgao;
import relatorio.RptEvolucaoDespesa;
import relatorio.RptEvolucaoReceita;
import relatorio.RptExecucaoOrcamentaria;
import relatorio.RptMetasFiscais;
import relatorio.RptProgramacaoFinanceira;
import relatorio.RptProjetoLei;
import relatorio.RptReceitaArrecadada;
import relatorio.RptRecurso;
import relatorio.RptUnidadePrograma;
import relatorio.ppa.RptEstruturaAdministrativa;
import relatorio.ppa.RptFonte;
import relatorio.ppa.RptListaProjeto;
import relatorio.ppa.RptProgramaGovernamental;

/**
 * Janela principal: o menu abre cada tela no corpo, cada diálogo e cada relatório.
 */
public class FrmPrincipal extends comum.modelo.FrmPrincipal {

    /**
     * Kept for orgaos(), which runs its query when a menu item is clicked; the lambdas in the
     * constructor capture the parameter instead.
     */
    private final Acesso acesso;

    public FrmPrincipal(Acesso acesso) {
        this.acesso = acesso;
        setTitle("Planejamento Orçamentário - " + Global.Orgao.nome + " - Exercício " + Global.exercicio
                + " - " + Global.Usuario.nome);
        // Closing the main window ends the whole application, not just this frame.
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1024, 768);
        setLocationRelativeTo(null);
        JMenuBar barra = new JMenuBar();

        JMenu mnuPpa = new JMenu("PPA");
        // Each item takes a supplier, not a ready object, so nothing is built until the item is
        // clicked, and each click gets a new instance.
        painel(mnuPpa, "Planos (PPA)", () -> new Ppa(this, acesso));
        painel(mnuPpa, "Programas do PPA", () -> new ProgramaPPA(this, acesso));
        painel(mnuPpa, "Projetos/atividades do PPA", () -> new ProjetoPPA(this, acesso));
        painel(mnuPpa, "Macro objetivos", () -> new Macro(this, acesso));
        painel(mnuPpa, "Tipos de programa", () -> new TipoPrograma(this, acesso));
        painel(mnuPpa, "Unidades administrativas", () -> new UnidadeAdministrativaPPA(this, acesso));
        painel(mnuPpa, "Unidades executoras", () -> new UnidadeExecutoraPPA(this, acesso));
        painel(mnuPpa, "Programa governamental", () -> new ProgramaGovernamental(this, acesso));
        painel(mnuPpa, "Ações governamentais", () -> new Acao(this, acesso));
        painel(mnuPpa, "Fontes de financiamento", () -> new FonteFinanciamento(this, acesso));
        // Routed through relatorio because it is a plain action run on click, not a panel or a
        // window for the helpers to display.
        relatorio(mnuPpa, "Leis PPA/LDO", () -> Global.cadastrarLei(acesso, null));
        mnuPpa.addSeparator();
        dialogo(mnuPpa, "Anexo III PPA (ações)", () -> new DlgAcaoPpa(acesso));
        dialogo(mnuPpa, "Totalizador por unidade executora", () -> new DlgTotalizadorExecutora(acesso));
        dialogo(mnuPpa, "Totalizador por função", () -> new DlgTotalizadorFuncao(acesso));
        relatorio(mnuPpa, "Programa governamental (relatório)", () -> new RptProgramaGovernamental(acesso, Global.ppa, "", false).exibirRelatorio());
        relatorio(mnuPpa, "Totalizador por ação", () -> new relatorio.ppa.RptTotalizadorAcao(acesso, Global.ppa, "", false).exibirRelatorio());
        relatorio(mnuPpa, "Fontes de financiamento - modelo 1", () -> new RptFonte(acesso, Global.ppa, 1, "", false).exibirRelatorio());
        relatorio(mnuPpa, "Fontes de financiamento - modelo 2", () -> new RptFonte(acesso, Global.ppa, 2, "", false).exibirRelatorio());
        relatorio(mnuPpa, "Fontes de financiamento - modelo 3", () -> new RptFonte(acesso, Global.ppa, 3, "", false).exibirRelatorio());
        relatorio(mnuPpa, "Estrutura administrativa", () -> new RptEstruturaAdministrativa(acesso).exibirRelatorio());
        relatorio(mnuPpa, "Lista de projetos", () -> new RptListaProjeto(acesso, Global.ppa).exibirRelatorio());
        barra.add(mnuPpa);

        JMenu mnuLdo = new JMenu("LDO");
        painel(mnuLdo, "Demonstrativo I - Metas anuais", () -> new DemonstrativoI(this, acesso));
        painel(mnuLdo, "Demonstrativo II - Avaliação das metas do ano anterior", () -> new DemonstrativoII(this, acesso));
        painel(mnuLdo, "Demonstrativo III - Metas comparadas", () -> new DemonstrativoIII(this, acesso));
        painel(mnuLdo, "Demonstrativo IV - Patrimônio líquido", () -> new DemonstrativoIV(this, acesso));
        painel(mnuLdo, "Demonstrativo V - Alienação de ativos", () -> new DemonstrativoV(this, acesso));
        painel(mnuLdo, "Demonstrativo VI - RPPS", () -> new DemonstrativoVI(this, acesso));
        painel(mnuLdo, "Demonstrativo VII - Renúncia de receita", () -> new DemonstrativoVII(this, acesso));
        painel(mnuLdo, "Demonstrativo VIII - Despesas obrigatórias continuadas", () -> new DemonstrativoVIII(this, acesso));
        painel(mnuLdo, "Riscos fiscais", () -> new RiscosFiscais(this, acesso));
        painel(mnuLdo, "Cumprimento das metas fiscais", () -> new CumprimentoDasMetasFiscais(this, acesso));
        mnuLdo.addSeparator();
        // Roman numerals for the menu labels; index i - 1 maps loop value 1 to "I" and 8 to
        // "VIII".
        String[] demonstrativos = {"I", "II", "III", "IV", "V", "VI", "VII", "VIII"};
        // The loop runs to 9 while the array has 8 entries: on the ninth pass the label takes its
        // other branch, "riscos fiscais", so demonstrativos[8] is never read.
        for (int i = 1; i <= 9; i++) {
            // Copied into an effectively final local because the lambda cannot capture the
            // changing i; the item labelled "Imprimir demonstrativo III" thus opens
            // DlgDemonstrativo with 3.
            final int demo = i;
            dialogo(mnuLdo, "Imprimir " + (i < 9 ? "demonstrativo " + demonstrativos[i - 1] : "riscos fiscais"), () -> new DlgDemonstrativo(acesso, demo));
        }
        dialogo(mnuLdo, "Anexo V LDO (programas)", () -> new DlgProgramaGovernamentalLdo(acesso));
        dialogo(mnuLdo, "Anexo VI LDO (ações)", () -> new DlgAcaoLdo(acesso));
        dialogo(mnuLdo, "Novos indicadores", () -> new DlgNovosIndicadores(acesso, 0));
        mnuLdo.addSeparator();
        dialogo(mnuLdo, "LRF - Demonstrativo I", () -> new DlgDemonstrativoRelatorio(acesso, "Demonstrativo I - Metas Anuais"));
        dialogo(mnuLdo, "LRF - Demonstrativo II", () -> new DlgDemonstrativoII_Relatorio(acesso, "Demonstrativo II - Avaliação do Cumprimento das Metas Fiscais do Exercício Anterior"));
        dialogo(mnuLdo, "LRF - Demonstrativo III", () -> new DlgDemonstrativoIII_Relatorio(acesso, "Demonstrativo III - Metas Fiscais Atuais Comparadas"));
        dialogo(mnuLdo, "LRF - Demonstrativo IV", () -> new DlgDemonstrativoIV_Relatorio(acesso, "Demonstrativo IV - Evolução do Patrimônio Líquido"));
        dialogo(mnuLdo, "LRF - Demonstrativo V", () -> new DlgDemonstrativoV_Relatorio(acesso, "Demonstrativo V - Origem e Aplicação dos Recursos Obtidos com a Alienação de Ativos"));
        dialogo(mnuLdo, "LRF - Demonstrativo VII", () -> new DlgDemonstrativoVII_Relatorio(acesso, "Demonstrativo VII - Estimativa e Compensação da Renúncia de Receita"));
        dialogo(mnuLdo, "LRF - Demonstrativo VIII", () -> new DlgDemonstrativoVIII_Relatorio(acesso, "Demonstrativo VIII - Margem de Expansão das Despesas Obrigatórias de Caráter Continuado"));
        // tipo() is called inside the lambda, so the organ question appears on each click, just
        // before the report is built.
        relatorio(mnuLdo, "Metas fiscais", () -> new RptMetasFiscais(acesso, tipo(), true).exibirRelatorio());
        barra.add(mnuLdo);

        JMenu mnuOrcamento = new JMenu("Orçamento");
        painel(mnuOrcamento, "Programas", () -> new Programa(this, acesso));
        painel(mnuOrcamento, "Cronograma (lançamentos)", () -> new Cronograma(this, acesso));
        painel(mnuOrcamento, "Elementos da despesa por projeto", () -> new Elemento(this, acesso));
        painel(mnuOrcamento, "Legislação", () -> new Legislacao(this, acesso));
        painel(mnuOrcamento, "Evolução da receita e despesa", () -> new Evolucao(this, acesso));
        painel(mnuOrcamento, "Aplicações vinculadas", () -> new AplicacaoVinculada(this, acesso));
        painel(mnuOrcamento, "Cronograma financeiro - receitas", () -> new CronogramaReceita(this, acesso));
        painel(mnuOrcamento, "Cronograma financeiro - despesas", () -> new CronogramaDespesa(this, acesso));
        painel(mnuOrcamento, "Memória de cálculo da receita", () -> new MemoriaDeCalculo(this, acesso));
        dialogo(mnuOrcamento, "Parâmetros", () -> new DlgParametro(acesso));
        mnuOrcamento.addSeparator();
        painel(mnuOrcamento, "Consulta despesas orçamentárias", () -> new ExportarDespesa(this, acesso));
        painel(mnuOrcamento, "Consulta receitas orçamentárias", () -> new ExportarReceita(this, acesso));
        painel(mnuOrcamento, "Gráfico da despesa por categoria", () -> new GraficoDespesa(this, acesso));
        painel(mnuOrcamento, "Gráfico por função", () -> new GraficoFuncao(this, acesso));
        painel(mnuOrcamento, "Gráfico por órgão", () -> new GraficoPizza(this, acesso));
        barra.add(mnuOrcamento);

        JMenu mnuRelatorios = new JMenu("Relatórios");
        dialogo(mnuRelatorios, "Impressão geral", () -> new DlgImpressaoGeral(this, true, acesso));
        dialogo(mnuRelatorios, "QDD", () -> new DlgQDD(acesso, "Quadro de Detalhamento da Despesa"));
        relatorio(mnuRelatorios, "Anexo II - receita", () -> anexoII(false));
        relatorio(mnuRelatorios, "Anexo II - receita (plano de 2018)", () -> anexoII(true));
        // The report is built only when consolidado returns Global.pode_imprimir as true after its
        // dialog; the organ filter is read from Global.orgao_publico only after that dialog has
        // run.
        relatorio(mnuRelatorios, "Anexo II - despesa", () -> {
            if (consolidado("Anexo II - Despesa")) new RptAnexoII_Modal(acesso, Global.orgao_publico, true).exibirRelatorio();
        });
        relatorio(mnuRelatorios, "Anexo II - despesa por unidade administrativa (modalidade)", () -> {
            if (consolidado("Anexo II - Unidade Administrativa")) new RptAnexoII_Adm_Modal(acesso, Global.orgao_publico, true).exibirRelatorio();
        });
        relatorio(mnuRelatorios, "Anexo II - despesa por unidade executora (modalidade)", () -> {
            if (consolidado("Anexo II - Unidade Executora")) new RptAnexoII_Exec_Modal(acesso, Global.orgao_publico, true).exibirRelatorio();
        });
        // The annex dialog is shown first and the flags are read after it: Global.pode_imprimir
        // gates printing, and Global.nivel 0 selects RptAnexoVII and RptAnexoVIII while any other
        // level selects their _projeto variants. Both reports of the chosen pair are shown, one
        // after the other.
        relatorio(mnuRelatorios, "Anexos VII e VIII", () -> {
            new DlgAnexo_projeto(acesso, "Anexos VII e VIII").setVisible(true);
            if (Global.pode_imprimir) {
                if (Global.nivel == 0) {
                    new RptAnexoVII(acesso, Global.orgao_publico, true).exibirRelatorio();
                    new RptAnexoVIII(acesso, Global.orgao_publico, true).exibirRelatorio();
                } else {
                    new RptAnexoVII_projeto(acesso, Global.orgao_publico, true).exibirRelatorio();
                    new RptAnexoVIII_projeto(acesso, Global.orgao_publico, true).exibirRelatorio();
                }
            }
        });
        relatorio(mnuRelatorios, "Anexo I - orçamento fiscal", () -> new RptAnexoI_Fiscal(acesso, tipo(), true).exibirRelatorio());
        relatorio(mnuRelatorios, "Anexo I - orçamento da seguridade social", () -> new RptAnexoI_Seguridade(acesso, tipo(), true).exibirRelatorio());
        // orgao() stores its answer in Global.orgao_publico as well as returning it, so later
        // reports that read that field see this choice too.
        relatorio(mnuRelatorios, "Aplicações vinculadas", () -> new RptAplicacaoVinculada(acesso, orgao(), true).exibirRelatorio());
        relatorio(mnuRelatorios, "Receita arrecadada", () -> new RptReceitaArrecadada(acesso, orgao(), true).exibirRelatorio());
        relatorio(mnuRelatorios, "Unidades e programas", () -> new RptUnidadePrograma(acesso, orgao(), true).exibirRelatorio());
        // orgaos() is evaluated only inside the if body, so it runs after consolidado has returned
        // true and its dialog has left the organ choice in Global.orgao_publico.
        relatorio(mnuRelatorios, "Evolução da despesa", () -> {
            if (consolidado("Evolução da Despesa")) new RptEvolucaoDespesa(acesso, true, orgaos()).exibirRelatorio();
        });
        relatorio(mnuRelatorios, "Evolução da receita", () -> {
            if (consolidado("Evolução da Receita")) new RptEvolucaoReceita(acesso, true, orgaos(), null).exibirRelatorio();
        });
        relatorio(mnuRelatorios, "Cronograma de desembolso - despesa", () -> new RptCronogramaDespesa(acesso, "S").exibirRelatorio());
        relatorio(mnuRelatorios, "Cronograma de desembolso - receita", () -> new RptCronogramaReceita(acesso, "S").exibirRelatorio());
        relatorio(mnuRelatorios, "Dotação", () -> new RptDotacao(acesso, tipo()).exibirRelatorio());
        relatorio(mnuRelatorios, "Dotação por órgão", () -> new RptDotacao_Orgao(acesso).exibirRelatorio());
        relatorio(mnuRelatorios, "Recursos", () -> new RptRecurso(acesso, tipo()).exibirRelatorio());
        // Fully qualified because relatorio.ppa.RptTotalizadorAcao, used in the PPA menu, has the
        // same simple name; this one takes tipo() instead of the PPA arguments.
        relatorio(mnuRelatorios, "Totalizador por projeto/atividade", () -> new relatorio.RptTotalizadorAcao(acesso, tipo()).exibirRelatorio());
        relatorio(mnuRelatorios, "Programação financeira", () -> new RptProgramacaoFinanceira(acesso, true).exibirRelatorio());
        relatorio(mnuRelatorios, "Projeto de lei", () -> new RptProjetoLei(acesso, true).exibirRelatorio());
        dialogo(mnuRelatorios, "Despesa por elemento", () -> new DlgDespesaElemento(acesso, "Despesa por Elemento"));
        dialogo(mnuRelatorios, "Fichas de um elemento de despesa", () -> new DlgElementoDespesa(acesso, "Elemento de Despesa"));
        dialogo(mnuRelatorios, "Despesa por grupo", () -> new DlgDespesaPorGrupo(acesso));
        relatorio(mnuRelatorios, "Despesa por unidade", () -> new RptDespesaPorUnidade(null, acesso, true).exibirRelatorio());
        relatorio(mnuRelatorios, "Execução orçamentária", () -> new RptExecucaoOrcamentaria(null, acesso, true, Global.Competencia.mes).exibirRelatorio());
        barra.add(mnuRelatorios);

        JMenu mnuImportacao = new JMenu("Importação/Exportação");
        dialogo(mnuImportacao, "Importar fichas de exercício anterior", () -> new DlgImportarFicha(this, true, acesso));
        dialogo(mnuImportacao, "Importar PPA para o orçamento", () -> new DlgImportarPPA(acesso));
        dialogo(mnuImportacao, "Importar orçamento XML", () -> new DlgImportarOrcamentoXML(acesso));
        painel(mnuImportacao, "Exportar dados do orçamento", () -> new Exportar(this, acesso));
        painel(mnuImportacao, "Demonstrativo auxiliar de gastos (DAG)", () -> new Dag2(this, acesso));
        barra.add(mnuImportacao);

        JMenu mnuUtilitarios = new JMenu("Utilitários");
        painel(mnuUtilitarios, "Verificar inconsistências", () -> new Inconsistencia(this, acesso));
        barra.add(mnuUtilitarios);

        setJMenuBar(barra);
        exibirCorpoPadrao();
    }

    /**
     * exibirPanel, inherited from comum.modelo.FrmPrincipal, receives the component that
     * tela.get() builds each time the item fires.
     */
    private void painel(JMenu menu, String titulo, final Supplier<Component> tela) {
        JMenuItem item = new JMenuItem(titulo);
        item.addActionListener(e -> exibirPanel(tela.get()));
        menu.add(item);
    }

    /**
     * The window is built and shown inside the listener; if it is modal, setVisible does not
     * return until the window closes.
     */
    private void dialogo(JMenu menu, String titulo, final Supplier<Window> janela) {
        JMenuItem item = new JMenuItem(titulo);
        item.addActionListener(e -> janela.get().setVisible(true));
        menu.add(item);
    }

    /**
     * The action runs directly in the listener, so any query or report it starts runs on the event
     * dispatch thread.
     */
    private void relatorio(JMenu menu, String titulo, final Runnable relatorio) {
        JMenuItem item = new JMenuItem(titulo);
        item.addActionListener(e -> relatorio.run());
        menu.add(item);
    }

    /** "S" limita o relatório ao órgão do login; "N" consolida. */
    private String tipo() {
        // Asks once on every call: true from Util.confirmado gives "S", false gives "N".
        return Util.confirmado("Somente o órgão " + Global.Orgao.nome + "?") ? "S" : "N";
    }

    /** "Somente o órgão ...?": o id do órgão do login em Global.orgao_publico (o filtro dos relatórios), ou "" para consolidar. */
    private String orgao() {
        // A Yes makes the login organ id the filter; a No makes it "", which orgaos() treats as a
        // request to list every organ.
        Global.orgao_publico = tipo().equals("S") ? Global.Orgao.id : "";
        return Global.orgao_publico;
    }

    /** Os órgãos marcados no diálogo ou, no consolidado, todos, na lista entre aspas que o diálogo monta. */
    private String orgaos() {
        // Only an empty filter is expanded, so a choice already held in Global.orgao_publico is
        // returned unchanged; after expansion the full list stays there for the next report.
        if (Global.orgao_publico.equals("")) {
            for (Object linha : acesso.getVector("SELECT ID_ORGAO FROM CONTABIL_ORGAO ORDER BY ID_ORGAO")) {
                // Each id is quoted by Util.quotarStr and joined with commas, with no comma before
                // the first: for ids A then B the result is quotarStr(A) + "," + quotarStr(B).
                Global.orgao_publico += (Global.orgao_publico.equals("") ? "" : ",") + Util.quotarStr(((Object[]) linha)[0]);
            }
        }
        return Global.orgao_publico;
    }

    /** Abre a escolha consolidado/por órgão; o órgão escolhido fica em Global.orgao_publico. */
    private boolean consolidado(String titulo) {
        // The dialog's choice is not returned by the constructor; the result is read from
        // Global.pode_imprimir after setVisible returns.
        new DlgConsolidado(acesso, titulo).setVisible(true);
        return Global.pode_imprimir;
    }

    /**
     * Four routes: level 0 uses the receita reports, other levels the desdobra ones, and plano2018
     * picks the _2018 variant in each case, which takes an extra null argument.
     */
    private void anexoII(boolean plano2018) {
        new DlgAnexoII(acesso, "Anexo II - Receita").setVisible(true);
        // Nothing is printed when the dialog leaves Global.pode_imprimir false.
        if (!Global.pode_imprimir) {
            return;
        }
        if (Global.nivel == 0) {
            if (plano2018) {
                new RptAnexoII_receita_2018(acesso, Global.orgao_publico, true, null).exibirRelatorio();
            } else {
                new RptAnexoII_receita(acesso, Global.orgao_publico, true).exibirRelatorio();
            }
        } else if (plano2018) {
            new RptAnexoII_desdobra_2018(acesso, Global.orgao_publico, true, null).exibirRelatorio();
        } else {
            new RptAnexoII_desdobra(acesso, Global.orgao_publico, true).exibirRelatorio();
        }
    }
}
