/*
 * Drives the PPA import dialog twice against rows loaded from a SQL script, then checks what it
 * left for exercise 2021. The first run must create one program, one project and one unit. The
 * second run starts with an empty message list. It must add nothing, and it must report the
 * entries already registered. The class setup runs before any dialog opens because the dialog asks
 * for confirmations that need answers.
 */
package orcamento;

import java.sql.ResultSet;

import javax.swing.JButton;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class DlgImportarPPATest extends TesteBase {

    @BeforeClass
    public static void dados() throws Exception {
        executarScript("/importar-ppa-teste.sql");
        Telas.responderMensagens();
    }

    @Test
    public void importaProgramasUnidadesEProjetosDoOrgao() throws Exception {
        ok(new DlgImportarPPA(acesso)); // as três confirmações respondidas com Sim
        assertEquals("Projetos importados!", Telas.ultimaMensagem());
        assertEquals("0001 10 SAUDE PARA TODOS", linha("SELECT ID_PROGRAMA || ' ' || ID_REGFUNCAO || ' ' || NOME FROM CONTABIL_PROGRAMA WHERE ID_EXERCICIO = 2021"));
        assertEquals("1 2001 MANUTENCAO DA SAUDE 020000", linha("SELECT COUNT(*) || ' ' || MAX(ID_PROJETO) || ' ' || MAX(NOME) || ' ' || MAX(ID_ORGAO) FROM CONTABIL_PROJETO WHERE ID_EXERCICIO = 2021"));
        // só a unidade do órgão do login, com o código do tribunal do ano anterior
        assertEquals("1 020100 SECRETARIA DE SAUDE FULANO DE TAL 12345678909 7", linha("SELECT COUNT(*) || ' ' || MAX(ID_UNIDADE) || ' ' || MAX(NOME) || ' ' || MAX(SECRETARIO) || ' ' || MAX(CPF) || ' ' || MAX(ID_TRIBUNAL) FROM CONTABIL_UNIDADE WHERE ID_EXERCICIO = 2021"));

        // importar de novo: nada se duplica e cada parte avisa o que já estava cadastrado
        Telas.mensagens.clear();
        ok(new DlgImportarPPA(acesso));
        // The second run's three reports of existing entries sit at positions 1, 3 and 5 of the
        // six messages.
        assertEquals(6, Telas.mensagens.size());
        assertTrue(Telas.mensagens.get(1).endsWith("cadastradas!\n10 - SAUDE PARA TODOS\n"));
        assertTrue(Telas.mensagens.get(3).endsWith("cadastradas!\n020100 - SECRETARIA DE SAUDE\n"));
        assertTrue(Telas.mensagens.get(5).endsWith("cadastrados!\n2001 - MANUTENCAO DA SAUDE - 020000\n"));
        // Programs and projects are counted over every exercise, but units only for 2021, so "1 1
        // 1" shows the rerun duplicated nothing.
        assertEquals("1 1 1", linha("SELECT (SELECT COUNT(*) FROM CONTABIL_PROGRAMA) || ' ' || (SELECT COUNT(*) FROM CONTABIL_PROJETO) || ' ' || COUNT(*) FROM CONTABIL_UNIDADE WHERE ID_EXERCICIO = 2021"));
    }

    /**
     * Clicks the OK button directly and then disposes the dialog, so each call leaves no window
     * open.
     */
    private static void ok(DlgImportarPPA dlg) {
        ((JButton) Telas.campo(dlg, "jButton2")).doClick(); // F6 - Ok
        dlg.dispose();
    }
}
