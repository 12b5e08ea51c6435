/*
 * Drives the Macro screen the way a user would: F3 opens a MacroCad form that inserts a record, F4
 * reopens the form for the selected grid row so it can be edited, and F5 deletes that row. Each
 * step is checked by querying PPA_MACRO. A second test presses Salvar on an empty form and expects
 * a refusal message and no row. Telas.responderMensagens is called once before any test, and
 * Telas.ultimaMensagem later reads the text that was shown.
 */
package ppa;

import componente.CampoValor;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import orcamento.FrmPrincipal;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class MacroTest extends TesteBase {

    @BeforeClass
    public static void mensagens() {
        Telas.responderMensagens();
    }

    @Test
    public void incluiAlteraERemoveMacro() throws Exception {
        Macro tela = new Macro(new FrmPrincipal(acesso), acesso);
        Telas.tecla(tela, "F3");
        MacroCad cad = Telas.procurar(tela, MacroCad.class);
        ((JTextField) Telas.campo(cad, "txtNome")).setText("DESENVOLVIMENTO SOCIAL");
        ((JComboBox) Telas.campo(cad, "txtOrgao")).setSelectedIndex(1);
        Telas.clicar(cad, "btnSalvar");
        // The query joins id, name and organ with spaces, so one string checks all three columns;
        // the expected id 1 assumes the table had no rows before this test.
        assertEquals("1 DESENVOLVIMENTO SOCIAL 020000", linha("SELECT ID_MACRO || ' ' || NOME || ' ' || ID_ORGAO FROM PPA_MACRO"));

        JTable grade = Telas.campo(tela, "tblPrincipal");
        grade.setRowSelectionInterval(0, 0);
        Telas.tecla(tela, "F4");
        cad = Telas.procurar(tela, MacroCad.class);
        // Reopening with F4 must bring back, in the combo, the organ chosen at insert time (index
        // 1, whose id is 020000).
        assertEquals("020000", ((CampoValor) ((JComboBox) Telas.campo(cad, "txtOrgao")).getSelectedItem()).getId());
        ((JTextField) Telas.campo(cad, "txtNome")).setText("");
        Telas.clicar(cad, "btnIncluir"); // Salvar & Novo recusado: a tela segue alterando
        ((JTextField) Telas.campo(cad, "txtNome")).setText("SAUDE");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("SAUDE", linha("SELECT NOME FROM PPA_MACRO WHERE ID_MACRO = 1"));

        grade.setRowSelectionInterval(0, 0);
        Telas.tecla(tela, "F5");
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_MACRO"));
    }

    @Test
    public void recusaMacroSemDescricao() throws Exception {
        Macro tela = new Macro(new FrmPrincipal(acesso), acesso);
        Telas.tecla(tela, "F3");
        Telas.clicar(Telas.procurar(tela, MacroCad.class), "btnSalvar");
        assertEquals("É necessário digitar uma descrição!", Telas.ultimaMensagem());
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_MACRO"));
    }
}
