/*
 * Drives the PPA plan, program and project list screens the way a user would. Each test builds its
 * list panel over a new FrmPrincipal and fires the panel's F3 action. It then finds the form
 * inside the panel, types into the form's private fields, clicks btnSalvar and checks the stored
 * row with SQL. Next it selects the row, edits it with F4 and removes it with F5. All three tests
 * share this class's H2 database, but each one counts rows in its own table, so the tests do not
 * depend on each other's order.
 */
package ppa;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;

import orcamento.FrmPrincipal;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Planos, programas e projetos do PPA: incluir (F3), alterar (F4) e remover (F5) pelas listas do menu. */
public class CadastrosPpaTest extends TesteBase {

    @BeforeClass
    public static void preparar() throws Exception {
        // JUnit runs TesteBase.prepararBanco before this method, so the database and acesso
        // already exist when this script adds its rows.
        executarScript("/orcamento-teste.sql");
        // Starts the daemon thread that answers each JOptionPane with Telas.resposta, which is YES
        // by default; confirmations raised by save or remove go through without blocking.
        Telas.responderMensagens();
    }

    @Test
    public void incluiAlteraERemovePlano() throws Exception {
        Ppa tela = new Ppa(new FrmPrincipal(acesso), acesso);
        // The action runs directly on the test thread with a null event, so the form exists as
        // soon as this call returns.
        tela.getActionMap().get("F3").actionPerformed(null);
        // procurar walks the panel's component tree depth-first and returns the first PpaCad; it
        // returns null if the form was not added there.
        PpaCad cad = Telas.procurar(tela, PpaCad.class);
        Telas.escrever(cad, "txtAno1", "2022");
        Telas.escrever(cad, "txtAno2", "2023");
        Telas.escrever(cad, "txtAno3", "2024");
        Telas.escrever(cad, "txtAno4", "2025");
        Telas.escrever(cad, "txtDataPublicacao", "15/12/2021");
        Telas.escrever(cad, "txtDataVigencia", "01/01/2022");
        Telas.escrever(cad, "txtLegislacao", "1234/2021");
        Telas.clicar(cad, "btnSalvar");
        // One concatenated string checks every saved field at once; the date typed as 15/12/2021
        // is expected back in the database's 2021-12-15 form.
        assertEquals("2022 2025 448 L 2021-12-15 1234/2021",
                linha("SELECT ANO1 || ' ' || ANO4 || ' ' || ID_PORTARIA || ' ' || MODALIDADE || ' ' || DATA_PUBLICACAO || ' ' || NUMERO_LEGISLACAO FROM PPA WHERE ID_PPA = 2"));

        // Row 1 is expected to be the new plan, listed after the one plan that remains once this
        // one is removed below.
        Telas.selecionar(tela, 1);
        tela.getActionMap().get("F4").actionPerformed(null);
        cad = Telas.procurar(tela, PpaCad.class);
        // The F4 form must come loaded with the stored values, which txtAno4 shows.
        assertEquals("2025", ((JTextField) Telas.campo(cad, "txtAno4")).getText());
        Telas.escrever(cad, "txtLegislacao", "99/2022");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("99/2022", linha("SELECT NUMERO_LEGISLACAO FROM PPA WHERE ID_PPA = 2"));

        Telas.selecionar(tela, 1);
        tela.getActionMap().get("F5").actionPerformed(null);
        // A count of 1 means only the plan that existed before this test is left.
        assertEquals("1", linha("SELECT COUNT(*) FROM PPA"));
    }

    @Test
    public void incluiAlteraERemoveProgramaDoPpa() throws Exception {
        ProgramaPPA tela = new ProgramaPPA(new FrmPrincipal(acesso), acesso);
        tela.getActionMap().get("F3").actionPerformed(null);
        ProgramaPPACad cad = Telas.procurar(tela, ProgramaPPACad.class);
        Telas.escrever(cad, "txtCodPrograma", "0010");
        Telas.escrever(cad, "txtNome", "SAUDE PARA TODOS");
        Telas.clicar(cad, "btnSalvar");
        // linha reads only the first row, which is enough because PPA_PROGRAMA is empty after the
        // removal below. ID_PPA 1 matches Global.ppa set in TesteBase.
        assertEquals("0010 1 2 SAUDE PARA TODOS 1", linha("SELECT ID_PROGRAMA || ' ' || ID_PPA || ' ' || ID_REGFUNCAO || ' ' || NOME || ' ' || CLASSIFICACAO FROM PPA_PROGRAMA"));
        // a pergunta "inserir na contabilidade?" foi aceita: o programa também vai para o exercício 2021
        assertEquals("SAUDE PARA TODOS N", linha("SELECT NOME || ' ' || PRIORIZADO FROM CONTABIL_PROGRAMA WHERE ID_PROGRAMA = '0010' AND ID_EXERCICIO = 2021"));

        // Row 0 is the only program in the grid.
        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F4").actionPerformed(null);
        cad = Telas.procurar(tela, ProgramaPPACad.class);
        assertEquals("SAUDE PARA TODOS", ((JTextField) Telas.campo(cad, "txtNome")).getText());
        Telas.escrever(cad, "txtNome", "SAUDE DA FAMILIA");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("SAUDE DA FAMILIA", linha("SELECT NOME FROM PPA_PROGRAMA WHERE ID_PROGRAMA = '0010'"));

        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F5").actionPerformed(null);
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_PROGRAMA"));
    }

    @Test
    public void incluiAlteraERemoveProjetoDoPpa() throws Exception {
        ProjetoPPA tela = new ProjetoPPA(new FrmPrincipal(acesso), acesso);
        tela.getActionMap().get("F3").actionPerformed(null);
        ProjetoPPACad cad = Telas.procurar(tela, ProjetoPPACad.class);
        Telas.escrever(cad, "txtCodProjeto", "2010");
        Telas.escrever(cad, "txtNome", "MANUTENCAO DAS UNIDADES");
        ((JComboBox) Telas.campo(cad, "txtOrgao")).setSelectedIndex(1);
        Telas.clicar(cad, "btnSalvar");
        assertEquals("2010 1 020000 MANUTENCAO DAS UNIDADES", linha("SELECT ID_PROJETO || ' ' || ID_PPA || ' ' || ID_ORGAO || ' ' || NOME FROM PPA_PROJETO"));
        // a ação vai para a contabilidade do exercício em uso (2021), não a do relógio
        assertEquals("1", linha("SELECT COUNT(*) FROM CONTABIL_PROJETO WHERE ID_PROJETO = '2010' AND ID_ORGAO = '020000' AND ID_EXERCICIO = 2021"));

        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F4").actionPerformed(null);
        cad = Telas.procurar(tela, ProjetoPPACad.class);
        Telas.escrever(cad, "txtNome", "MANUTENCAO DA FROTA");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("MANUTENCAO DA FROTA", linha("SELECT NOME FROM PPA_PROJETO WHERE ID_PROJETO = '2010'"));

        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F5").actionPerformed(null);
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_PROJETO"));
    }
}
