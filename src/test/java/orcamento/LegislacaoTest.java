/*
 * Drives the legislation screen by its key actions on a grid backed by ORCAMENTO_LEGISLACAO. F3
 * adds an editable row, F7 saves it, F4 loads the selected row into the editors and F5 removes it.
 * The first test chains an insert, an edit, a second insert and a removal. The second test checks
 * that a row without description is refused. It also checks that the unsaved row blocks further
 * F3, F4 and F5.
 */
package orcamento;

import static org.junit.Assert.assertEquals;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

/** Legislação do orçamento: inclui, altera e remove na grade (e altera a que ficou); a descrição é obrigatória. */
public class LegislacaoTest extends TesteBase {

    @BeforeClass
    public static void mensagens() {
        Telas.responderMensagens();
    }

    @Test
    public void incluiAlteraERemoveLegislacao() throws Exception {
        Legislacao tela = new Legislacao(new FrmPrincipal(acesso), acesso);
        tela.getActionMap().get("F3").actionPerformed(null);
        ((JTextField) Telas.campo(tela, "editor")).setText("LEI DO ORCAMENTO");
        ((JTextField) Telas.campo(tela, "editor1")).setText("LEI 100/2020");
        tela.getActionMap().get("F7").actionPerformed(null);
        tela.getActionMap().get("F8").actionPerformed(null); // F8 sem editor aberto não tira a linha salva
        // A single grid row after F8 shows the row saved by F7 was kept.
        assertEquals(1, ((JTable) Telas.campo(tela, "tblPrincipal")).getRowCount());
        assertEquals("1 2021 020000 LEI DO ORCAMENTO LEI 100/2020",
                linha("SELECT ID_LEGISLACAO || ' ' || ID_EXERCICIO || ' ' || ID_ORGAO || ' ' || DESCRICAO || ' ' || LEGISLACAO FROM ORCAMENTO_LEGISLACAO"));

        JTable grade = Telas.campo(tela, "tblPrincipal");
        grade.setRowSelectionInterval(0, 0);
        tela.getActionMap().get("F4").actionPerformed(null);
        // F4 fills editor1 from the selected row, so the edit starts from the stored text.
        assertEquals("LEI 100/2020", ((JTextField) Telas.campo(tela, "editor1")).getText());
        ((JTextField) Telas.campo(tela, "editor1")).setText("LEI 101/2020");
        tela.getActionMap().get("F7").actionPerformed(null);
        assertEquals("LEI 101/2020", linha("SELECT LEGISLACAO FROM ORCAMENTO_LEGISLACAO WHERE ID_LEGISLACAO = 1"));
        // The grid's column 1 shows the legislation text, refreshed after the save.
        assertEquals("LEI 101/2020", grade.getValueAt(0, 1));

        // com duas linhas, removida a primeira, F4 abre a que ficou
        tela.getActionMap().get("F3").actionPerformed(null);
        ((JTextField) Telas.campo(tela, "editor")).setText("LEI DE DIRETRIZES");
        ((JTextField) Telas.campo(tela, "editor1")).setText("LEI 200/2020");
        tela.getActionMap().get("F7").actionPerformed(null);
        grade.setRowSelectionInterval(0, 0);
        // F5 deletes the selected row from the table, leaving one of the two.
        tela.getActionMap().get("F5").actionPerformed(null);
        assertEquals("1", linha("SELECT COUNT(*) FROM ORCAMENTO_LEGISLACAO"));
        ((JTextField) Telas.campo(tela, "editor1")).setText("");
        grade.setRowSelectionInterval(0, 0);
        tela.getActionMap().get("F4").actionPerformed(null);
        assertEquals("LEI 200/2020", ((JTextField) Telas.campo(tela, "editor1")).getText());
    }

    @Test
    public void recusaLegislacaoSemDescricao() throws Exception {
        Legislacao tela = new Legislacao(new FrmPrincipal(acesso), acesso);
        // Count taken before, so the final check shows nothing was saved.
        String antes = linha("SELECT COUNT(*) FROM ORCAMENTO_LEGISLACAO");
        tela.getActionMap().get("F3").actionPerformed(null);
        tela.getActionMap().get("F7").actionPerformed(null);
        assertEquals("É necessário digitar uma descrição!", Telas.ultimaMensagem());
        tela.getActionMap().get("F5").actionPerformed(null); // na linha nova, F5 não remove nada
        // Counted while the unsaved new row is still in the grid, so equal counts later show F3
        // added no second row.
        int linhas = ((JTable) Telas.campo(tela, "tblPrincipal")).getRowCount();
        tela.getActionMap().get("F3").actionPerformed(null); // nem F3 acrescenta outra linha
        tela.getActionMap().get("F4").actionPerformed(null); // nem F4 busca a chave da linha nova
        assertEquals(linhas, ((JTable) Telas.campo(tela, "tblPrincipal")).getRowCount());
        assertEquals(antes, linha("SELECT COUNT(*) FROM ORCAMENTO_LEGISLACAO"));
    }
}
