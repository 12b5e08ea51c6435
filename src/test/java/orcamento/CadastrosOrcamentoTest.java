/*
 * Tests for the program, schedule and law screens opened from the budget menu. In each list, F3
 * opens a blank form, F4 opens the selected row and F5 deletes it. The tests fill form fields by
 * name, click buttons and check the saved rows with SQL. Setup loads a shared script, adds revenue
 * records 4 and 5, and answers message dialogs automatically so Telas.ultimaMensagem can return
 * the last text shown.
 */
package orcamento;

import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Programas e cronograma do orçamento pelas listas do menu (F3, F4, F5) e as leis do PPA/LDO. */
public class CadastrosOrcamentoTest extends TesteBase {

    @BeforeClass
    public static void preparar() throws Exception {
        executarScript("/orcamento-teste.sql");
        // Revenue records 4 and 5 share exercise, organ and revenue 7. Record 5 is the one the
        // schedule tests use.
        acesso.executarSQL("INSERT INTO CONTABIL_FICHA_RECEITA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_REGRECEITA, VL_ORCADA) VALUES (4, 2021, '020000', 7, 300), (5, 2021, '020000', 7, 900)");
        Telas.responderMensagens();
    }

    @Test
    public void incluiAlteraERemovePrograma() throws Exception {
        Programa tela = new Programa(new FrmPrincipal(acesso), acesso);
        tela.getActionMap().get("F3").actionPerformed(null);
        ProgramaCad cad = Telas.procurar(tela, ProgramaCad.class);
        Telas.escrever(cad, "txtCodPrograma", "0020");
        Telas.escrever(cad, "txtNome", "GESTAO DA SAUDE");
        Telas.clicar(cad, "btnSalvar");
        // The test never types a function, yet the saved program row carries ID_REGFUNCAO 2.
        assertEquals("0020 2 GESTAO DA SAUDE", linha("SELECT ID_PROGRAMA || ' ' || ID_REGFUNCAO || ' ' || NOME FROM CONTABIL_PROGRAMA WHERE ID_EXERCICIO = 2021"));

        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F4").actionPerformed(null);
        cad = Telas.procurar(tela, ProgramaCad.class);
        // The edit form reopens showing the stored name.
        assertEquals("GESTAO DA SAUDE", ((JTextField) Telas.campo(cad, "txtNome")).getText());
        Telas.escrever(cad, "txtNome", "GESTAO DO SUS");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("GESTAO DO SUS", linha("SELECT NOME FROM CONTABIL_PROGRAMA WHERE ID_EXERCICIO = 2021"));

        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F5").actionPerformed(null);
        assertEquals("0", linha("SELECT COUNT(*) FROM CONTABIL_PROGRAMA WHERE ID_EXERCICIO = 2021"));
    }

    @Test
    public void recusaProgramaSemCodigo() throws Exception {
        Programa tela = new Programa(new FrmPrincipal(acesso), acesso);
        tela.getActionMap().get("F3").actionPerformed(null);
        ProgramaCad cad = Telas.procurar(tela, ProgramaCad.class);
        Telas.escrever(cad, "txtNome", "SEM CODIGO");
        Telas.clicar(cad, "btnSalvar");
        // Without a code, the save stops at a message and nothing is written.
        assertEquals("É necessário digitar um código para a função", Telas.ultimaMensagem());
        assertEquals("0", linha("SELECT COUNT(*) FROM CONTABIL_PROGRAMA WHERE NOME = 'SEM CODIGO'"));
    }

    @Test
    public void alteracaoRecusaCodigoRepetidoESalvarENovoRecusadoSegueAlterando() throws Exception {
        acesso.executarSQL("INSERT INTO CONTABIL_PROGRAMA (ID_PROGRAMA, ID_EXERCICIO, ID_REGFUNCAO, NOME) VALUES ('0030', 2021, 2, 'PROGRAMA A'), ('0040', 2021, 2, 'PROGRAMA B')");
        acesso.executarSQL("INSERT INTO CONTABIL_CRONOGRAMA (ID_CRONOGRAMA, ID_EXERCICIO, ID_ORGAO, ID_FICHA, COMPETENCIA, VALOR) VALUES (9, 2021, '020000', 5, '04', 10)");
        try {
            Programa programas = new Programa(new FrmPrincipal(acesso), acesso);
            // The test does not fix the list order, so it selects whichever row, 0 or 1, has 0040
            // in its first column.
            Telas.selecionar(programas, "0040".equals(((JTable) Telas.campo(programas, "tblPrincipal")).getValueAt(0, 0)) ? 0 : 1);
            programas.getActionMap().get("F4").actionPerformed(null);
            ProgramaCad programa = Telas.procurar(programas, ProgramaCad.class);
            Telas.escrever(programa, "txtCodPrograma", "0030"); // o código do outro programa, mesma função
            // Changing the code to 0030, which already belongs to another program with the same
            // function, is refused with a message.
            Telas.clicar(programa, "btnSalvar");
            assertEquals("Este programa já está cadastrado! ", Telas.ultimaMensagem());
            Telas.escrever(programa, "txtCodPrograma", "0040");
            Telas.escrever(programa, "txtNome", "");
            Telas.clicar(programa, "btnIncluir"); // Salvar & Novo recusado: a tela segue alterando
            Telas.escrever(programa, "txtNome", "PROGRAMA C");
            Telas.clicar(programa, "btnSalvar");
            // Exactly two rows remain: 0030 kept its name and 0040 was renamed. Neither the
            // refused code nor the refused Save & New added a row.
            assertEquals("0030 PROGRAMA A, 0040 PROGRAMA C", linha("SELECT LISTAGG(ID_PROGRAMA || ' ' || NOME, ', ') WITHIN GROUP (ORDER BY ID_PROGRAMA) FROM CONTABIL_PROGRAMA WHERE ID_EXERCICIO = 2021"));

            Cronograma cronogramas = new Cronograma(new FrmPrincipal(acesso), acesso);
            Telas.selecionar(cronogramas, 0);
            // Schedule 9 is the only row, so row 0 opens it.
            cronogramas.getActionMap().get("F4").actionPerformed(null);
            CronogramaCad cronograma = Telas.procurar(cronogramas, CronogramaCad.class);
            Telas.escrever(cronograma, "txtMes", "");
            Telas.clicar(cronograma, "btnIncluir");
            Telas.escrever(cronograma, "txtMes", "05");
            Telas.clicar(cronograma, "btnSalvar");
            // Still one row, with id 9 and month 05, so the later save updated schedule 9 instead
            // of inserting a new row.
            assertEquals("9 05", linha("SELECT LISTAGG(ID_CRONOGRAMA || ' ' || COMPETENCIA, ', ') FROM CONTABIL_CRONOGRAMA"));
        } finally {
            // Cleanup runs even when an assertion fails, because other tests expect no programs
            // for 2021 and read single schedule rows.
            acesso.executarSQL("DELETE FROM CONTABIL_PROGRAMA WHERE ID_EXERCICIO = 2021");
            acesso.executarSQL("DELETE FROM CONTABIL_CRONOGRAMA");
        }
    }

    @Test
    public void incluiAlteraERemoveCronograma() throws Exception {
        Cronograma tela = new Cronograma(new FrmPrincipal(acesso), acesso);
        tela.getActionMap().get("F3").actionPerformed(null);
        CronogramaCad cad = Telas.procurar(tela, CronogramaCad.class);
        Telas.escrever(cad, "txtFicha", "5");
        Telas.escrever(cad, "txtMes", "03");
        Telas.escrever(cad, "txtOrcada", "1.250,50");
        Telas.clicar(cad, "btnSalvar");
        // 1.250,50 is stored as 1250.50, and the screen fills in exercise 2021 and organ 020000.
        assertEquals("2021 020000 5 03 1250.50", linha("SELECT ID_EXERCICIO || ' ' || ID_ORGAO || ' ' || ID_FICHA || ' ' || COMPETENCIA || ' ' || VALOR FROM CONTABIL_CRONOGRAMA"));

        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F4").actionPerformed(null);
        cad = Telas.procurar(tela, CronogramaCad.class);
        assertEquals("03", ((JTextField) Telas.campo(cad, "txtMes")).getText());
        // On reopening, the combos show the record and month as text: record 5 with its revenue
        // name, and 03 with its month name.
        assertEquals("5 - IPTU DO EXERCICIO 03 - MARCO", ((javax.swing.JComboBox) Telas.campo(cad, "txtDescricao")).getSelectedItem()
                + " " + ((javax.swing.JComboBox) Telas.campo(cad, "txtDescricaoMes")).getSelectedItem());
        // Once the panel is laid out at its preferred size, the value field must be wider than 50
        // pixels.
        JPanel centro = Telas.campo(cad, "pnlCentro");
        centro.setSize(centro.getPreferredSize());
        centro.doLayout();
        assertTrue(((JTextField) Telas.campo(cad, "txtOrcada")).getWidth() > 50);
        Telas.escrever(cad, "txtOrcada", "300,00");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("300.00", linha("SELECT VALOR FROM CONTABIL_CRONOGRAMA"));

        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F5").actionPerformed(null);
        assertEquals("0", linha("SELECT COUNT(*) FROM CONTABIL_CRONOGRAMA"));
    }

    @Test
    public void cadastraLeiPeloMenu() throws Exception {
        final int[] nova = {0};
        // cadastrarLei runs on the event thread through invokeLater, which leaves the test thread
        // free to look for the dialog. The callback writes the new id into a one-element array,
        // which the lambda can change even though the array reference is final.
        SwingUtilities.invokeLater(() -> Global.cadastrarLei(acesso, id -> nova[0] = id));
        JDialog dlg = null;
        // Polls every 50 ms until a showing JDialog titled "Nova Lei" appears.
        while (dlg == null) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) {
                if (w.isShowing() && w instanceof JDialog && "Nova Lei".equals(((JDialog) w).getTitle())) {
                    dlg = (JDialog) w;
                }
            }
        }
        final LeiCad cad = (LeiCad) dlg.getContentPane();
        // The fields are filled and Save is clicked on the event thread, and invokeAndWait returns
        // only after all of it has run.
        SwingUtilities.invokeAndWait(() -> {
            Telas.escrever(cad, "txtNumero", "0012/2021");
            ((javax.swing.JComboBox) Telas.campo(cad, "txtTipo")).setSelectedIndex(2);
            Telas.escrever(cad, "txtVigor", "01/02/2021");
            ((javax.swing.AbstractButton) Telas.campo(cad, "btnSalvar")).doClick();
        });
        // Saving closes the dialog and passes id 1 to the callback.
        assertFalse(dlg.isDisplayable());
        assertEquals(1, nova[0]);
        // The number is stored without its slash (0012/2021 becomes 00122021), the third type
        // option is stored as LI, and 01/02/2021 is stored as 2021-02-01.
        assertEquals("1 00122021 LI 2021-02-01", linha("SELECT ID_PPA || ' ' || NUM_LEI || ' ' || TIPO_LEI || ' ' || DT_VIGOR FROM PPA_LEI WHERE ID_LEI = 1"));
    }
}
