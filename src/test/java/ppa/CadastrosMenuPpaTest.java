/*
 * Exercises the PPA cadastro screens end to end: each test opens a screen over the shared acesso,
 * drives it with F3 to add, F4 to edit, F5 or an Excluir label to remove, and button clicks, then
 * checks the stored row with linha(SQL). selecionar finds a grid row by its key in the screen's
 * own chave_primaria_valor list rather than by position, and clicarRotulo sends a mouse click on
 * the event thread for actions tied to labels. The data comes from one script loaded once. Several
 * tests insert helper rows just before the key press that reads them and delete them right after,
 * so that the other tests' counts are not changed.
 */
package ppa;

import componente.EddyNumericField;
import componente.Util;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import orcamento.FrmPrincipal;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Telas de cadastro do menu PPA (menos Macro, em MacroTest): incluir, alterar e remover pelas telas. */
public class CadastrosMenuPpaTest extends TesteBase {

    /**
     * Runs once before the tests, which share the script's rows; checks such as the single 'U'
     * unit in recusaUnidadeRepetidaOuComCpfInvalido hold only while the other tests remove what
     * they add.
     */
    @BeforeClass
    public static void dados() throws Exception {
        Telas.responderMensagens();
        executarScript("/ppa-cadastros-teste.sql");
    }

    /** Seleciona na grade a linha da chave dada (a primeira coluna-chave, como getMatriz a devolve). */
    private static void selecionar(Object tela, String chave) {
        // The vector has one String array per grid row, in grid order, so position i matches table
        // row i. Text keys are stored with their quotes, which is why callers pass "'020500'" but
        // plain "1".
        java.util.Vector chaves = Telas.campo(tela, "chave_primaria_valor");
        for (int i = 0; i < chaves.size(); i++) {
            if (((String[]) chaves.get(i))[0].equals(chave)) {
                ((JTable) Telas.campo(tela, "tblPrincipal")).setRowSelectionInterval(i, i);
                return;
            }
        }
        // Failing here keeps a later F4 or F5 from acting on whatever row happened to be selected.
        fail("Chave ausente na grade: " + chave);
    }

    /** Clica um rótulo (Excluir, Salvar...) como o mouse: algumas telas não ligam o F5. */
    private static void clicarRotulo(Object tela, String rotulo) throws Exception {
        javax.swing.JLabel lab = Telas.campo(tela, rotulo);
        // invokeAndWait returns only after the click has been dispatched, so the effect can be
        // checked on the next line.
        SwingUtilities.invokeAndWait(() -> lab.dispatchEvent(new MouseEvent(lab, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
    }

    @Test
    public void incluiAlteraERemoveTipoPrograma() throws Exception {
        TipoPrograma tela = new TipoPrograma(new FrmPrincipal(acesso), acesso);
        Telas.tecla(tela, "F3");
        TipoProgramaCad cad = Telas.procurar(tela, TipoProgramaCad.class);
        // um nome longo demais falha no banco; corrigido, o segundo salvar grava
        Telas.escrever(cad, "txtNome", "X".repeat(101));
        // The first save fails on the 101-character name and leaves the same cad open, so the
        // corrected name is saved by the second click.
        Telas.clicar(cad, "btnSalvar");
        Telas.escrever(cad, "txtNome", "FINALISTICO");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("1 FINALISTICO", linha("SELECT ID_TPPROGRAMA || ' ' || NOME FROM PPA_TIPO_PROGRAMA"));

        selecionar(tela, "1");
        Telas.tecla(tela, "F4");
        cad = Telas.procurar(tela, TipoProgramaCad.class);
        assertEquals("FINALISTICO", ((JTextField) Telas.campo(cad, "txtNome")).getText());
        Telas.escrever(cad, "txtNome", "GESTAO");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("1 GESTAO", linha("SELECT ID_TPPROGRAMA || ' ' || NOME FROM PPA_TIPO_PROGRAMA"));

        // "Salvar & Novo" recusado (sem descrição) deixa a tela em alteração
        selecionar(tela, "1");
        Telas.tecla(tela, "F4");
        cad = Telas.procurar(tela, TipoProgramaCad.class);
        // An empty name makes Salvar & Novo refuse; the screen stays in editing, so the next
        // Salvar updates row 1 instead of adding one, which COUNT 1 confirms.
        Telas.escrever(cad, "txtNome", "");
        Telas.clicar(cad, "btnIncluir");
        Telas.escrever(cad, "txtNome", "GESTAO PUBLICA");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("1 GESTAO PUBLICA", linha("SELECT COUNT(*) || ' ' || MAX(NOME) FROM PPA_TIPO_PROGRAMA"));

        selecionar(tela, "1");
        Telas.tecla(tela, "F5");
        // After F5 the table is empty.
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_TIPO_PROGRAMA"));
    }

    @Test
    public void incluiAlteraERemoveUnidadeAdministrativa() throws Exception {
        UnidadeAdministrativaPPA tela = new UnidadeAdministrativaPPA(new FrmPrincipal(acesso), acesso);
        Telas.tecla(tela, "F3");
        UnidadeAdministrativaPPACad cad = Telas.procurar(tela, UnidadeAdministrativaPPACad.class);
        Telas.escrever(cad, "txtCodigo", "02.05.00");
        Telas.escrever(cad, "txtNome", "SECRETARIA DE OBRAS");
        Telas.escrever(cad, "txtCPF", "529.982.247-25");
        Telas.escrever(cad, "txtTribunal", "7");
        Telas.clicar(cad, "btnSalvar");
        // The masked 02.05.00 is stored as 020500 and the CPF as digits only; PPA 1, type U, the
        // órgão and year 2021 are not typed on the screen.
        assertEquals("020500 1 U 020000 2021 SECRETARIA DE OBRAS 52998224725 7", linha(
                "SELECT CONCAT_WS(' ', ID_UNIDADE, ID_PPA, TIPO_UNIDADE, ID_ORGAO, ID_EXERCICIO, NOME, CPF, ID_TRIBUNAL) FROM PPA_UNIDADE WHERE ID_UNIDADE = '020500'"));

        selecionar(tela, "'020500'");
        Telas.tecla(tela, "F4");
        cad = Telas.procurar(tela, UnidadeAdministrativaPPACad.class);
        // The stored code is shown again with its mask.
        assertEquals("02.05.00", ((JTextField) Telas.campo(cad, "txtCodigo")).getText());
        Telas.escrever(cad, "txtNome", "SECRETARIA DE SAUDE");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("SECRETARIA DE SAUDE", linha("SELECT NOME FROM PPA_UNIDADE WHERE ID_UNIDADE = '020500'"));

        selecionar(tela, "'020500'");
        // Removal goes through the labExcluir label rather than F5.
        clicarRotulo(tela, "labExcluir");
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_UNIDADE WHERE ID_UNIDADE = '020500'"));
    }

    @Test
    public void recusaUnidadeRepetidaOuComCpfInvalido() throws Exception {
        UnidadeAdministrativaPPA tela = new UnidadeAdministrativaPPA(new FrmPrincipal(acesso), acesso);
        Telas.tecla(tela, "F3");
        UnidadeAdministrativaPPACad cad = Telas.procurar(tela, UnidadeAdministrativaPPACad.class);
        Telas.escrever(cad, "txtCodigo", "02.01.00");
        Telas.escrever(cad, "txtNome", "OUTRO GABINETE");
        Telas.escrever(cad, "txtCPF", "529.982.247-25");
        Telas.escrever(cad, "txtTribunal", "7");
        // Code 02.01.00 already exists, so the save is refused as a duplicate.
        Telas.clicar(cad, "btnSalvar");
        assertEquals("Essa unidade já está cadastrada!", Telas.ultimaMensagem());
        Telas.escrever(cad, "txtCodigo", "02.06.00");
        // A new code, but a CPF whose last check digit is wrong; the save is refused for an
        // invalid CPF.
        Telas.escrever(cad, "txtCPF", "529.982.247-26");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("O CPF digitado é inválido!", Telas.ultimaMensagem());
        // Only one 'U' unit remains, so neither refused attempt wrote a row.
        assertEquals("1", linha("SELECT COUNT(*) FROM PPA_UNIDADE WHERE TIPO_UNIDADE = 'U'"));
    }

    @Test
    public void incluiAlteraERemoveUnidadeExecutora() throws Exception {
        UnidadeExecutoraPPA tela = new UnidadeExecutoraPPA(new FrmPrincipal(acesso), acesso);
        Telas.tecla(tela, "F3");
        UnidadeExecutoraPPACad cad = Telas.procurar(tela, UnidadeExecutoraPPACad.class);
        Telas.escrever(cad, "txtCodigo", "02.01.02");
        Telas.escrever(cad, "txtNome", "GABINETE DO PREFEITO");
        Telas.escrever(cad, "txtCPF", "529.982.247-25");
        Telas.escrever(cad, "txtTribunal", "3");
        // The administrative unit 020100 is chosen by its code and stored as ID_PARENTE of the new
        // 'E' unit.
        Util.selecionarItemCombo("020100", Telas.campo(cad, "txtAdministrativa"));
        Telas.clicar(cad, "btnSalvar");
        assertEquals("020102 1 E 020000 020100 GABINETE DO PREFEITO", linha(
                "SELECT CONCAT_WS(' ', ID_UNIDADE, ID_PPA, TIPO_UNIDADE, ID_ORGAO, ID_PARENTE, NOME) FROM PPA_UNIDADE WHERE ID_UNIDADE = '020102'"));

        selecionar(tela, "'020102'");
        // a coluna "Unidade Administrativa" mostra a unidade superior
        JTable grade = Telas.campo(tela, "tblPrincipal");
        // Column 2 shows the parent unit's name, not the executing unit's own.
        assertEquals("GABINETE", grade.getValueAt(grade.getSelectedRow(), 2));
        Telas.tecla(tela, "F4");
        cad = Telas.procurar(tela, UnidadeExecutoraPPACad.class);
        Telas.escrever(cad, "txtNome", "ASSESSORIA");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("ASSESSORIA", linha("SELECT NOME FROM PPA_UNIDADE WHERE ID_UNIDADE = '020102'"));

        selecionar(tela, "'020102'");
        clicarRotulo(tela, "labExcluir");
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_UNIDADE WHERE ID_UNIDADE = '020102'"));
    }

    @Test
    public void incluiAlteraERemoveProgramaGovernamental() throws Exception {
        ProgramaGovernamental tela = new ProgramaGovernamental(new FrmPrincipal(acesso), acesso);
        // o tipo de programa só existe enquanto a tela monta a lista (o teste do TipoPrograma conta os seus)
        acesso.executarSQL("INSERT INTO PPA_TIPO_PROGRAMA (ID_TPPROGRAMA, NOME) VALUES (4, 'FINALISTICO'), (5, 'GESTAO')");
        Telas.tecla(tela, "F3");
        // The types are read into the combo during F3; deleting them right away leaves
        // PPA_TIPO_PROGRAMA empty again.
        acesso.executarSQL("DELETE FROM PPA_TIPO_PROGRAMA");
        ProgramaGovernamentalCad cad = Telas.procurar(tela, ProgramaGovernamentalCad.class);
        ((JComboBox) Telas.campo(cad, "txtProgramaDescricao")).setSelectedIndex(0);
        // escolhido o programa, o código aparece ao lado
        assertEquals("10.301.0010", ((JTextField) Telas.campo(cad, "txtPrograma")).getText());
        Util.selecionarItemCombo("020100", Telas.campo(cad, "txtUnidade"));
        // Item "5" is still in the combo after the delete, and the saved ID_TPPROGRAMA of 5 shows
        // the value comes from the combo.
        Util.selecionarItemCombo("5", Telas.campo(cad, "txtTpPrograma"));
        ((JTextArea) Telas.campo(cad, "txtObjetivo")).setText("VACINAR");
        // sair da primeira aba grava a linha; a justificativa digitada depois vai com o Salvar
        JTabbedPane abas = Telas.campo(cad, "tabPrincipal");
        // Changing the tab on the event thread is what writes the row; the next empty
        // invokeAndWait lets the queued notice run before continuing.
        SwingUtilities.invokeAndWait(() -> abas.setSelectedIndex(1));
        SwingUtilities.invokeAndWait(() -> { }); // o aviso da aba escondida vem pela fila de eventos
        ((JTextArea) Telas.campo(cad, "txtJustificativa")).setText("CAMPANHA");
        Telas.clicar(cad, "btnSalva");
        // The new program gets ID_META 8, with type I, macro 1 and the N flags, none of which were
        // typed.
        assertEquals("1 0010 2 020100 I VACINAR 1 N N 5 CAMPANHA", linha("SELECT CONCAT_WS(' ', ID_PPA, ID_PROGRAMA, ID_REGFUNCAO, ID_UNIDADE, "
                + "TIPO_PROGRAMA, OBJETIVO, ID_MACRO, APROVADO, INATIVO, ID_TPPROGRAMA, JUSTIFICA) FROM PPA_META WHERE ID_META = 8"));

        selecionar(tela, "8");
        // The same insert and delete around F4 lets the edit screen fill and show the stored type
        // 5.
        acesso.executarSQL("INSERT INTO PPA_TIPO_PROGRAMA (ID_TPPROGRAMA, NOME) VALUES (4, 'FINALISTICO'), (5, 'GESTAO')");
        Telas.tecla(tela, "F4");
        acesso.executarSQL("DELETE FROM PPA_TIPO_PROGRAMA");
        cad = Telas.procurar(tela, ProgramaGovernamentalCad.class);
        assertEquals("VACINAR", ((JTextArea) Telas.campo(cad, "txtObjetivo")).getText());
        ((JTextArea) Telas.campo(cad, "txtObjetivo")).setText("IMUNIZAR");
        ((JTextArea) Telas.campo(cad, "txtJustificativa")).setText("SURTOS");
        Telas.clicar(cad, "btnIncluir"); // Salvar & Novo
        // a alteração mostra e mantém o tipo de programa gravado, e grava a justificativa antes de limpar a tela
        assertEquals("IMUNIZAR 5 SURTOS", linha("SELECT CONCAT_WS(' ', OBJETIVO, ID_TPPROGRAMA, JUSTIFICA) FROM PPA_META WHERE ID_META = 8"));

        selecionar(tela, "8");
        // F5 on the still-selected meta 8 deletes it.
        Telas.tecla(tela, "F5");
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_META WHERE ID_META = 8"));
    }

    @Test
    public void incluiAlteraERemoveIndicadorDoPrograma() throws Exception {
        ProgramaGovernamental tela = new ProgramaGovernamental(new FrmPrincipal(acesso), acesso);
        // Program 7 comes from the script and already has the indicator CONSULTAS in row 0 of its
        // meta grid.
        selecionar(tela, "7");
        Telas.tecla(tela, "F4");
        ProgramaGovernamentalMetaCad metas = Telas.campo(Telas.procurar(tela, ProgramaGovernamentalCad.class), "programaGovernamentalMetaCad");
        JTable grade = Telas.campo(metas, "tblMeta");
        assertEquals("CONSULTAS", grade.getValueAt(0, 0));
        // lblInserirMeta appends row 1, which the loop then fills column by column.
        clicarRotulo(metas, "lblInserirMeta");
        // The lei and projeto cells take the first item of their combo editors, so they hold the
        // editors' own item objects rather than text.
        Object[] linha = {"VACINAS", "DOSE", "5", "9", "1", "2", "3", "4",
            ((JComboBox) Telas.campo(metas, "editorLei")).getItemAt(0), "1", "10", "20", "30", "40", "100",
            ((JComboBox) Telas.campo(metas, "editorProjeto")).getItemAt(0)};
        for (int i = 0; i < linha.length; i++) {
            grade.setValueAt(linha[i], 1, i);
        }
        clicarRotulo(metas, "lblSalvarMeta");
        // The new indicator gets id 4; the row shows the first- and fourth-year values (1 and 4,
        // 10 and 40) and the total 100.
        assertEquals("7 2001 1 020000 12017 VACINAS DOSE 5 9 1 4 10 40 100 1", linha("SELECT CONCAT_WS(' ', ID_META, ID_PROJETO, ID_PPA, ID_ORGAO, ID_LEI, "
                + "NOME, UND_MEDIDA, RECENTE, FUTURO, PREV_ANO1, PREV_ANO4, META_ANO1, META_ANO4, TOTAL_META, QUADRIMESTRE) FROM PPA_INDICADOR WHERE ID_INDICADOR = 4"));

        grade.setRowSelectionInterval(1, 1);
        // lblAlterarMeta must follow the row selection and come before the cell change, which
        // lblSalvarMeta then writes.
        clicarRotulo(metas, "lblAlterarMeta");
        grade.setValueAt("VACINAS APLICADAS", 1, 0);
        clicarRotulo(metas, "lblSalvarMeta");
        assertEquals("VACINAS APLICADAS", linha("SELECT NOME FROM PPA_INDICADOR WHERE ID_INDICADOR = 4"));

        grade.setRowSelectionInterval(1, 1);
        clicarRotulo(metas, "lblRemoverMeta");
        // Removing row 1 leaves only the script's indicator.
        assertEquals("1", linha("SELECT COUNT(*) FROM PPA_INDICADOR"));

        // An action pointing to indicator 3, the one in row 0, blocks its removal; the action is
        // deleted right after the click, and the message names its project 2001.
        acesso.executarSQL("INSERT INTO PPA_ACAO (ID_ACAO, ID_PPA, ID_PROJETO, ID_INDICADOR) VALUES (9, 1, '2001', 3)");
        grade.setRowSelectionInterval(0, 0);
        clicarRotulo(metas, "lblRemoverMeta");
        acesso.executarSQL("DELETE FROM PPA_ACAO WHERE ID_ACAO = 9");
        assertEquals("Existe ação(ões) cadastrada para esse indicador. Ação(ões): 2001\n", Telas.ultimaMensagem());
        assertEquals("1", linha("SELECT COUNT(*) FROM PPA_INDICADOR"));
    }

    @Test
    public void incluiAlteraERemoveAcao() throws Exception {
        Acao tela = new Acao(new FrmPrincipal(acesso), acesso);
        Telas.tecla(tela, "F3");
        AcaoCad cad = Telas.procurar(tela, AcaoCad.class);
        Util.selecionarItemCombo("7", Telas.campo(cad, "txtMeta"));
        Util.selecionarItemCombo("020101", Telas.campo(cad, "txtUnidadeDescricao"));
        Telas.escrever(cad, "txtAlvo", "CRIANCAS");
        Telas.escrever(cad, "txtAno1_", "1.000,50");
        Telas.clicar(cad, "btnSalvar");
        assertEquals("1 2001 020000 020101 7 3 3 1 I CRIANCAS 1000.50 N N", linha("SELECT CONCAT_WS(' ', ID_PPA, ID_PROJETO, ID_ORGAO, ID_UNIDADE, ID_META, "
                + "ID_INDICADOR, ID_INDICADOR_PAI, ID_MACRO, TIPO_PROGRAMA, ALVO, META_ANO1, APROVADO, INATIVO) FROM PPA_ACAO WHERE ID_ACAO = 1"));

        selecionar(tela, "1");
        Telas.tecla(tela, "F4");
        cad = Telas.procurar(tela, AcaoCad.class);
        assertEquals("CRIANCAS", ((JTextField) Telas.campo(cad, "txtAlvo")).getText());
        Telas.escrever(cad, "txtAlvo", "IDOSOS");
        Telas.clicar(cad, "btnSalvar");
        // Changing only the target keeps the unit and indicator.
        assertEquals("IDOSOS 020101 3", linha("SELECT CONCAT_WS(' ', ALVO, ID_UNIDADE, ID_INDICADOR) FROM PPA_ACAO WHERE ID_ACAO = 1"));

        selecionar(tela, "1");
        Telas.tecla(tela, "F5");
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_ACAO"));

        // uma ação nova inativa não inativa as outras ações do projeto
        acesso.executarSQL("INSERT INTO PPA_ACAO (ID_ACAO, ID_PPA, ID_PROJETO, INATIVO) VALUES (9, 1, '2001', 'N')");
        // Action 9 is inserted as active ('N') before the new one is saved.
        Telas.tecla(tela, "F3");
        cad = Telas.procurar(tela, AcaoCad.class);
        Util.selecionarItemCombo("7", Telas.campo(cad, "txtMeta"));
        Util.selecionarItemCombo("020101", Telas.campo(cad, "txtUnidadeDescricao"));
        ((javax.swing.JCheckBox) Telas.campo(cad, "chkInativo")).setSelected(true);
        Telas.clicar(cad, "btnSalvar");
        // Action 9 stays 'N' while the new action 10 is 'S'; the final delete leaves PPA_ACAO
        // empty for the other tests.
        assertEquals("9 N, 10 S", linha("SELECT LISTAGG(ID_ACAO || ' ' || INATIVO, ', ') WITHIN GROUP (ORDER BY ID_ACAO) FROM PPA_ACAO"));
        acesso.executarSQL("DELETE FROM PPA_ACAO");
    }

    @Test
    public void incluiAlteraERemoveFonteFinanciamento() throws Exception {
        FonteFinanciamento tela = new FonteFinanciamento(new FrmPrincipal(acesso), acesso);
        Telas.clicar(tela, "btnInserir");
        EddyNumericField[] valores = Telas.campo(tela, "editor_val");
        for (int i = 0; i < valores.length; i++) {
            // Field i gets (i + 1) followed by "0,00": index 0 becomes 10,00, index 6 becomes
            // 70,00.
            valores[i].setText((i + 1) + "0,00");
        }
        Telas.clicar(tela, "btnSalvar");
        // Indexes 0 and 1 end up as the first year's direct and indirect values (10 and 20), and 6
        // and 7 as the fourth year's (70 and 80).
        assertEquals("1 2 10.00 20.00 70.00 80.00 1 N", linha("SELECT CONCAT_WS(' ', ID_PPA, ID_REGRECEITA, DIRETA1, INDIRETA1, DIRETA4, INDIRETA4, ID_LEI, APROVADO) "
                + "FROM PPA_FONTE WHERE ID_FONTE = 1"));

        ((JTable) Telas.campo(tela, "tblPrincipal")).setRowSelectionInterval(0, 0);
        // The row must be selected before btnAlterar, which loads its values into the same fields,
        // as the 10,00 check shows.
        Telas.clicar(tela, "btnAlterar");
        assertEquals("10,00", valores[0].getText());
        valores[0].setText("1.500,00");
        ((JCheckBox) Telas.campo(tela, "chkAprovado")).setSelected(true);
        Telas.clicar(tela, "btnSalvar");
        // Checking chkAprovado stores APROVADO as S.
        assertEquals("1500.00 S", linha("SELECT CONCAT_WS(' ', DIRETA1, APROVADO) FROM PPA_FONTE WHERE ID_FONTE = 1"));

        Telas.clicar(tela, "btnExcluir");
        // btnExcluir removes the edited row, leaving PPA_FONTE empty.
        assertEquals("0", linha("SELECT COUNT(*) FROM PPA_FONTE"));
    }
}
