package ppa;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.table.TableModel;

import orcamento.Global;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Cumprimento das metas fiscais (menu LDO): secretaria, PPA e exercício carregam as fichas pelo
 * MetasFiscaisService; o clique numa linha abre o detalhe com os empenhos e a RCMS da ficha.
 */
public class MetasFiscaisServiceTest extends TesteBase {

    @BeforeClass
    public static void inserirExecucao() throws Exception {
        executarScript("/demonstrativos-cumprimento-teste.sql");
    }

    private static void escolher(Object tela, String combo, int indice) {
        ((JComboBox) Telas.campo(tela, combo)).setSelectedIndex(indice);
    }

    /** As células da linha, até a coluna dada (exclusive), separadas por " | ". */
    private static String celulas(TableModel modelo, int linha, int colunas) {
        StringBuilder sb = new StringBuilder();
        for (int c = 0; c < colunas; c++) {
            sb.append(c == 0 ? "" : " | ").append(modelo.getValueAt(linha, c));
        }
        return sb.toString();
    }

    @Test
    public void mostraAsFichasDaSecretariaEODetalheDaFicha() throws Exception {
        CumprimentoDasMetasFiscais tela = new CumprimentoDasMetasFiscais(null, acesso);
        escolher(tela, "cbxSecretaria", 1);
        escolher(tela, "cbxPPA", 1);
        escolher(tela, "cbxExercicio", 4);
        JTable grade = Telas.campo(tela, "tblMain");
        // a ficha 8 não tem ação no PPA; a dotação soma créditos, transferências e anulações
        assertEquals(1, grade.getRowCount());
        assertEquals("0010 - SAUDE PARA TODOS | 2001 - MANUTENCAO DA UBS | 500 ATENDIMENTOS | 7 | 1.000,00 | 1.135,00 | 400,00 | 250,00 | 120,00 | 735,00 | Sim",
                celulas(grade.getModel(), 0, 11));

        assertEquals("4 | 31 | EMO - ORDINARIO | 300,00 | 10 - MATERIAL DE CONSUMO | LUVAS", detalhe(tela, grade));
        // uma RCMS ainda sem empenho não se junta ao empenho de outra
        acesso.executarSQL("INSERT INTO RCMS (ID_RCMS, ID_FICHA, ID_EXERCICIO, ID_ORGAO) VALUES (5, 7, 2021, '020000')");
        assertEquals("4 | 31 | EMO - ORDINARIO | 300,00 | 10 - MATERIAL DE CONSUMO | LUVAS", detalhe(tela, grade));
        // sem RCMS a ficha mostra os mesmos empenhos, com RCMS 0
        acesso.executarSQL("DELETE FROM RCMS");
        assertEquals("0 | 31 | EMO - ORDINARIO | 300,00 | 10 - MATERIAL DE CONSUMO | LUVAS", detalhe(tela, grade));
    }

    /** Clica a primeira linha da grade e devolve as linhas do detalhe que abre (e é fechado), separadas por "; ". */
    private static String detalhe(CumprimentoDasMetasFiscais tela, JTable grade) throws Exception {
        grade.setRowSelectionInterval(0, 0);
        grade.dispatchEvent(new MouseEvent(grade, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
        DlgCumprimentoDasMetas detalhe = Telas.campo(tela, "dlgDetalhe");
        StringBuilder sb = new StringBuilder();
        try {
            TableModel empenhos = ((JTable) Telas.campo(detalhe, "tblMain")).getModel();
            for (int i = 0; i < empenhos.getRowCount(); i++) {
                sb.append(i == 0 ? "" : "; ").append(celulas(empenhos, i, 6));
            }
        } finally {
            detalhe.dispose();
        }
        // fechar a janela fecha a transação que ela abriu
        assertTrue(((java.sql.Connection) Telas.campo(detalhe, "transacao")).isClosed());
        return sb.toString();
    }

    @Test
    public void usuarioSemVisaoGeralVeAsSecretariasDoExercicioEmUso() {
        Global.Usuario.nome = "FULANO";
        Global.Usuario.login = "fulano";
        try {
            CumprimentoDasMetasFiscais tela = new CumprimentoDasMetasFiscais(null, acesso);
            JComboBox secretarias = Telas.campo(tela, "cbxSecretaria");
            // o item em branco vem primeiro, como na lista do administrador
            assertEquals(2, secretarias.getItemCount());
            assertEquals("020101", ((componente.CampoValor) secretarias.getItemAt(1)).getCampo());
            escolher(tela, "cbxSecretaria", 1);
            assertTrue(((JComboBox) Telas.campo(tela, "cbxPPA")).isEnabled());
        } finally {
            Global.Usuario.nome = "ADMINISTRADOR";
            Global.Usuario.login = "admin";
        }
    }
}
