/*
 * Drives the linked-application screen through its F-key actions and checks both the grid and
 * ORCAMENTO_APLICACAO. F3 opens a row editor, F7 saves it, F5 deletes the selected row and F4
 * reopens one for editing.
 */
package orcamento;

import static org.junit.Assert.assertEquals;

import componente.EddyNumericField;

import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Aplicações vinculadas: inclui uma linha com receita, valores, percentual e destino; remove e altera na grade. */
public class AplicacaoVinculadaTest extends TesteBase {

    @BeforeClass
    public static void mensagens() {
        // Message dialogs are answered automatically, so the actions run without a user.
        Telas.responderMensagens();
    }

    @Test
    public void incluiRemoveEAlteraAplicacao() throws Exception {
        AplicacaoVinculada tela = new AplicacaoVinculada(new FrmPrincipal(acesso), acesso);
        tela.getActionMap().get("F3").actionPerformed(null);
        ((JTextField) Telas.campo(tela, "editor")).setText("IMPOSTOS");
        // The three numeric fields are stored as VAL_RECURSO, PERCENTUAL and VAL_VINCULADO. Here
        // 25% of 10.000,00 is the 2.500,00 typed into the third field.
        EddyNumericField[] valores = Telas.campo(tela, "editor_val");
        valores[0].setText("10.000,00");
        valores[1].setText("25,00");
        valores[2].setText("2.500,00");
        ((JTextField) Telas.campo(tela, "editor1")).setText("EDUCACAO");
        ((EddyNumericField) Telas.campo(tela, "editor_val1")).setText("3.000,00");
        tela.getActionMap().get("F7").actionPerformed(null);
        tela.getActionMap().get("F7").actionPerformed(null); // sem editor aberto, F7 não grava
        tela.getActionMap().get("F8").actionPerformed(null); // nem F8 tira a linha salva
        assertEquals(1, ((javax.swing.JTable) Telas.campo(tela, "tblPrincipal")).getRowCount());
        // Typed values are stored as decimals: 10.000,00 becomes 10000.00 and 25,00 becomes
        // 25.0000. The first row gets id 1, exercise 2021 and organ 020000.
        assertEquals("1 2021 020000 IMPOSTOS 10000.00 25.0000 2500.00 EDUCACAO 3000.00", LegislacaoTest.linha(
                "SELECT ID_APLICACAO || ' ' || ID_EXERCICIO || ' ' || ID_ORGAO || ' ' || RECEITA || ' ' || VAL_RECURSO || ' ' || PERCENTUAL"
                + " || ' ' || VAL_VINCULADO || ' ' || DESTINO || ' ' || VAL_PREVISTO FROM ORCAMENTO_APLICACAO"));

        // com duas linhas, removida a primeira, F4 abre a que ficou
        tela.getActionMap().get("F3").actionPerformed(null);
        ((JTextField) Telas.campo(tela, "editor")).setText("TAXAS");
        ((JTextField) Telas.campo(tela, "editor1")).setText("SAUDE");
        tela.getActionMap().get("F7").actionPerformed(null);
        // Row 0 is the IMPOSTOS line, and F5 deletes it from the table, leaving one row.
        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F5").actionPerformed(null);
        assertEquals("1", LegislacaoTest.linha("SELECT COUNT(*) FROM ORCAMENTO_APLICACAO"));
        ((JTextField) Telas.campo(tela, "editor")).setText("");
        Telas.selecionar(tela, 0);
        tela.getActionMap().get("F4").actionPerformed(null);
        assertEquals("TAXAS", ((JTextField) Telas.campo(tela, "editor")).getText());
    }
}
