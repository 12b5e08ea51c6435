package orcamento;

import java.awt.event.WindowEvent;
import java.sql.Connection;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Importar fichas de exercício anterior: as fichas de 2020 do órgão copiadas para 2021. */
public class ImportarFichaTest extends TesteBase {

    @BeforeClass
    public static void dados() throws Exception {
        executarScript("/importar-ficha-teste.sql");
        Telas.responderMensagens();
    }

    @Test
    public void copiaFichasDeDespesaEReceitaDoExercicioAnterior() throws Exception {
        // receita sem classificação no nível 6: a importação é desfeita, com as fichas de despesa já copiadas
        acesso.executarSQL("UPDATE CONTABIL_RECEITA SET NIVEL = 5 WHERE ID_REGRECEITA = 7");
        DlgImportarFicha dlg = new DlgImportarFicha(null, true, acesso);
        ((JComboBox) Telas.campo(dlg, "txtExercicio")).setSelectedItem("2020");
        ((JCheckBox) Telas.campo(dlg, "ckFichaDespesa")).setSelected(true);
        ((JCheckBox) Telas.campo(dlg, "ckFichaReceita")).setSelected(true);
        Telas.clicar(dlg, "btnImportar");
        assertEquals("Falha ao importar fichas!\nClassificação da receita '111202000101' não encontrada. Operação cancelada.", Telas.ultimaMensagem());
        // corrigida a receita, importar só a receita não traz as fichas de despesa da tentativa anterior
        acesso.executarSQL("UPDATE CONTABIL_RECEITA SET NIVEL = 6 WHERE ID_REGRECEITA = 7");
        ((JCheckBox) Telas.campo(dlg, "ckFichaDespesa")).setSelected(false);
        Telas.clicar(dlg, "btnImportar");
        assertEquals("0 0 1", linha("SELECT (SELECT COUNT(*) FROM CONTABIL_FICHA_DESPESA WHERE ID_EXERCICIO = 2021) || ' ' || (SELECT COUNT(*) FROM CONTABIL_PROGRAMA WHERE ID_EXERCICIO = 2021)"
                + " || ' ' || (SELECT COUNT(*) FROM CONTABIL_FICHA_RECEITA WHERE ID_EXERCICIO = 2021)"));
        // o fechamento pela janela fecha a transação
        dlg.dispatchEvent(new WindowEvent(dlg, WindowEvent.WINDOW_CLOSING));
        assertTrue(((Connection) Telas.campo(dlg, "transacao")).isClosed());

        dlg = new DlgImportarFicha(null, true, acesso);
        ((JComboBox) Telas.campo(dlg, "txtExercicio")).setSelectedItem("2020");
        ((JCheckBox) Telas.campo(dlg, "ckFichaDespesa")).setSelected(true);
        ((JCheckBox) Telas.campo(dlg, "ckFichaReceita")).setSelected(true);
        Telas.clicar(dlg, "btnImportar");
        Telas.clicar(dlg, "btnCancelar"); // Fechar
        assertEquals("Fichas importadas!", Telas.ultimaMensagem());
        assertEquals("020101 5 2 0001 2001 01 02 5000.00 O", linha("SELECT ID_UNIDADE || ' ' || ID_REGDESPESA || ' ' || ID_REGFUNCAO || ' ' || ID_PROGRAMA || ' ' || ID_PROJETO || ' ' || ID_RECURSO || ' ' || ID_APLICACAO || ' ' || VL_ORCADA || ' ' || TIPO_FICHA FROM CONTABIL_FICHA_DESPESA WHERE ID_FICHA = 1 AND ID_EXERCICIO = 2021 AND ID_ORGAO = '020000'"));
        assertEquals("2 SAUDE PARA TODOS", linha("SELECT ID_REGFUNCAO || ' ' || NOME FROM CONTABIL_PROGRAMA WHERE ID_PROGRAMA = '0001' AND ID_EXERCICIO = 2021"));
        assertEquals("MANUTENCAO DA SAUDE 020000", linha("SELECT NOME || ' ' || ID_ORGAO FROM CONTABIL_PROJETO WHERE ID_PROJETO = '2001' AND ID_EXERCICIO = 2021"));
        // a unidade e a unidade parente, esta com o código do tribunal do ano anterior
        assertEquals("020100 U 7 SECRETARIA DE SAUDE, 020101 E 8 FUNDO DE SAUDE", linha("SELECT LISTAGG(ID_UNIDADE || ' ' || TIPO_UNIDADE || ' ' || ID_TRIBUNAL || ' ' || NOME, ', ') WITHIN GROUP (ORDER BY ID_UNIDADE) FROM CONTABIL_UNIDADE WHERE ID_EXERCICIO = 2021"));
        // a aplicação que faltava entra com o nome do órgão
        assertEquals("Importado do órgão 020000", linha("SELECT NOME FROM CONTABIL_RECURSO WHERE ID_RECURSO = '02'"));
        assertEquals("7 01 01 1000.50 O", linha("SELECT ID_REGRECEITA || ' ' || ID_RECURSO || ' ' || ID_APLICACAO || ' ' || VL_ORCADA || ' ' || TIPO_FICHA FROM CONTABIL_FICHA_RECEITA WHERE ID_FICHA = 1 AND ID_EXERCICIO = 2021 AND ID_ORGAO = '020000'"));
    }
}
