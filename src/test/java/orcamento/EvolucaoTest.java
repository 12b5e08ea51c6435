/*
 * Drives the evolution screen through its key actions: F3 opens a new row, F7 saves it and F4
 * edits the selected row. The value is typed in Brazilian format. It must reach the table as a
 * plain decimal and come back to the grid in the typed format.
 */
package orcamento;

import static org.junit.Assert.assertEquals;

import componente.EddyNumericField;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Evolução da receita e despesa: inclui e altera na grade, com o valor no formato brasileiro. */
public class EvolucaoTest extends TesteBase {

    @BeforeClass
    public static void mensagens() {
        Telas.responderMensagens();
    }

    @Test
    public void incluiEAlteraEvolucao() throws Exception {
        Evolucao tela = new Evolucao(new FrmPrincipal(acesso), acesso);
        tela.getActionMap().get("F3").actionPerformed(null);
        ((JTextField) Telas.campo(tela, "editor")).setText("RECEITA 2020");
        ((EddyNumericField[]) Telas.campo(tela, "editor_val"))[0].setText("1.234,56");
        tela.getActionMap().get("F7").actionPerformed(null);
        tela.getActionMap().get("F7").actionPerformed(null); // sem editor aberto, F7 não grava
        tela.getActionMap().get("F8").actionPerformed(null); // nem F8 tira a linha salva
        // One row after two F7 presses shows that the second press inserted no copy.
        assertEquals("1", LegislacaoTest.linha("SELECT COUNT(*) FROM ORCAMENTO_EVOLUCAO"));
        assertEquals("1 2021 020000 RECEITA 2020 1234.56", LegislacaoTest.linha(
                "SELECT ID_EVOLUCAO || ' ' || ID_EXERCICIO || ' ' || ID_ORGAO || ' ' || DESCRICAO || ' ' || VALOR FROM ORCAMENTO_EVOLUCAO"));

        JTable grade = Telas.campo(tela, "tblPrincipal");
        // Column 1 of the grid shows the stored 1234.56 as "1.234,56".
        assertEquals("1.234,56", grade.getValueAt(0, 1));
        grade.setRowSelectionInterval(0, 0);
        tela.getActionMap().get("F4").actionPerformed(null);
        ((EddyNumericField[]) Telas.campo(tela, "editor_val"))[0].setText("2.000,00");
        tela.getActionMap().get("F7").actionPerformed(null);
        // The same key 1 now holds 2000.00, so F4 followed by F7 updated the row instead of adding
        // one.
        assertEquals("2000.00", LegislacaoTest.linha("SELECT VALOR FROM ORCAMENTO_EVOLUCAO WHERE ID_EVOLUCAO = 1"));
    }
}
