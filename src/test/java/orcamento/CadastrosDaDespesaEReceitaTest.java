/*
 * Drives the Orçamento screens as a user would, through Telas key presses, clicks and named-field
 * lookups, and checks both what the screens show and the rows that end up in the database through
 * linha(SQL). The class data comes from two scripts loaded once in preparar, and each test builds
 * its own screen over the shared acesso. The two cronograma tests share preencherCronograma, which
 * opens and fills a new row, and incluiComCentavosRemoveEAlteraAOutra, which adds, removes and
 * reopens a row. linha(JTable, ...) turns a grid row into one space-separated string so a single
 * assertEquals can compare it. Rows written by one test stay for the others, since nothing here
 * deletes them.
 */
package orcamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import componente.EddyNumericField;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;

import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Telas do menu Orçamento: elementos da despesa por projeto, cronogramas da receita e da despesa,
 * memória de cálculo (e seu relatório) e as consultas de despesas e receitas orçamentárias.
 */
public class CadastrosDaDespesaEReceitaTest extends TesteBase {

    /**
     * Runs once before any test, loading the two scripts in this order and then calling
     * Telas.responderMensagens; the tests later read message text back with Telas.ultimaMensagem.
     */
    @BeforeClass
    public static void preparar() throws Exception {
        executarScript("/orcamento-teste.sql");
        executarScript("/despesa-receita-teste.sql");
        Telas.responderMensagens();
    }

    @Test
    public void incluiElementoDoProjetoDentroDoCusto() throws Exception {
        Elemento tela = new Elemento(new FrmPrincipal(acesso), acesso);
        JTable grade = Telas.campo(tela, "tblPrincipal");
        // Row 0 is selected before F4 so that the ElementoCad opened next belongs to that project.
        grade.setRowSelectionInterval(0, 0);
        Telas.tecla(tela, "F4");
        ElementoCad cad = Telas.procurar(tela, ElementoCad.class);
        Telas.tecla(cad, "F3");
        // Each of these four editors is set to its first option before every save, so both saved
        // elements carry the same choices.
        String[] combos = {"editor_despesa", "editor_recurso", "editor_aplicacao", "editor_subfuncao"};
        for (String combo : combos) {
            ((JComboBox) Telas.campo(cad, combo)).setSelectedIndex(0);
        }
        EddyNumericField valor = Telas.campo(cad, "editor_valor");
        // Values use the Brazilian format, with a dot for thousands and a comma for decimals;
        // 1.500,00 is above the project's estimated cost, so F6 is refused and the count stays 0.
        valor.setText("1.500,00");
        Telas.tecla(cad, "F6");
        assertEquals("Valor das despesas maior que o custo estimado!", Telas.ultimaMensagem());
        assertEquals("0", linha("SELECT COUNT(*) FROM ORCAMENTO_ELEMENTO"));

        valor.setText("600,00");
        Telas.tecla(cad, "F6");
        // 600,00 fits within the cost and is saved. The database returns the decimal with a dot
        // (600.00), while the screen total keeps the comma.
        assertEquals("2001 1 020000 2021 6 01 0110 2 1 600.00", linha("SELECT ID_PROJETO || ' ' || ID_PPA || ' ' || ID_ORGAO || ' ' || ID_EXERCICIO"
                + " || ' ' || ID_REGDESPESA || ' ' || ID_RECURSO || ' ' || ID_APLICACAO || ' ' || ID_REGFUNCAO || ' ' || ID_META || ' ' || VALOR FROM ORCAMENTO_ELEMENTO"));
        assertEquals("600,00", ((JTextField) Telas.campo(cad, "txtTotal")).getText());

        // um segundo elemento; removida a primeira linha (F4), o total e a chave seguem a que ficou
        Telas.tecla(cad, "F3");
        // Second element: after saving 300,00 the grid holds 600,00 and 300,00, a total of 900,00,
        // and removing row 0 leaves 300,00 in txtTotal.
        for (String combo : combos) {
            ((JComboBox) Telas.campo(cad, combo)).setSelectedIndex(0);
        }
        valor.setText("300,00");
        Telas.tecla(cad, "F6");
        Telas.selecionar(cad, 0);
        Telas.tecla(cad, "F4");
        assertEquals("300,00", ((JTextField) Telas.campo(cad, "txtTotal")).getText());
        valor.setText("100,00");
        Telas.tecla(cad, "F6"); // sem editor aberto, F6 não grava
        // Only one element row is left, so this single-value query reads the surviving 300.00 and
        // shows that the 100,00 typed above was not written.
        assertEquals("300.00", linha("SELECT VALOR FROM ORCAMENTO_ELEMENTO"));
        // The field is cleared first, so the 300,00 seen after btnAlterar can only come from
        // loading the selected row.
        valor.setText("");
        Telas.selecionar(cad, 0);
        Telas.clicar(cad, "btnAlterar");
        assertEquals("300,00", valor.getText());
    }

    @Test
    public void cronogramaDaReceitaConfereComOOrcado() throws Exception {
        CronogramaReceita tela = new CronogramaReceita(new FrmPrincipal(acesso), acesso);
        // Twelve months at 100,00 add up to the 1.200,00 budget; changing December (index 12) to
        // 99,00 makes 1.199,00, so F7 is refused and nothing is written.
        EddyNumericField[] meses = preencherCronograma(tela, "5", "1.200,00", "100,00");
        meses[12].setText("99,00");
        Telas.tecla(tela, "F7");
        assertEquals("Valores de previsão inicial não conferem com valor orçado!", Telas.ultimaMensagem());
        assertEquals("0", linha("SELECT COUNT(*) FROM ORCAMENTO_CRONOGRAMA_RECEITA"));

        // With December back at 100,00 the months again add up to 1.200,00, and F7 saves JAN and
        // DEZ as 100.00.
        meses[12].setText("100,00");
        Telas.tecla(tela, "F7");
        assertEquals("5 2021 020000 100.00 100.00", linha("SELECT ID_FICHA || ' ' || ID_EXERCICIO || ' ' || ID_ORGAO || ' ' || JAN || ' ' || DEZ FROM ORCAMENTO_CRONOGRAMA_RECEITA"));
        incluiComCentavosRemoveEAlteraAOutra(tela, "6");
    }

    @Test
    public void incluiCronogramaDaDespesa() throws Exception {
        CronogramaDespesa tela = new CronogramaDespesa(new FrmPrincipal(acesso), acesso);
        preencherCronograma(tela, "1", "1.200,00", "100,00");
        Telas.tecla(tela, "F7");
        assertEquals("1 2021 020000 100.00 100.00", linha("SELECT ID_FICHA || ' ' || ID_EXERCICIO || ' ' || ID_ORGAO || ' ' || JAN || ' ' || DEZ FROM ORCAMENTO_CRONOGRAMA_DESPESA"));
        // A freshly built screen reads its grid from the database, so the element description in
        // row 0 shows the cronograma was persisted.
        JTable grade = Telas.campo(new CronogramaDespesa(new FrmPrincipal(acesso), acesso), "tblPrincipal");
        assertEquals("02.01.01 - COMBUSTIVEIS", grade.getValueAt(0, 1));
        incluiComCentavosRemoveEAlteraAOutra(tela, "2");
    }

    /**
     * Inclui a ficha dada (orçado 480.000,00) em 11 × 39.999,99 + 40.000,11, remove a primeira linha
     * e abre a que ficou (F4): o editor mostra a ficha incluída.
     */
    private static void incluiComCentavosRemoveEAlteraAOutra(javax.swing.JComponent tela, String ficha) throws Exception {
        // Clearing the recorded messages makes the later empty ultimaMensagem mean that no message
        // came up after this point.
        Telas.mensagens.clear();
        // Months 1 to 11 keep 39.999,99 (11 × 39.999,99 = 439.999,89), and December becomes
        // 40.000,11, so the total is exactly 480.000,00 and F7 saves without a message.
        EddyNumericField[] meses = preencherCronograma(tela, ficha, "480.000,00", "39.999,99");
        meses[12].setText("40.000,11");
        Telas.tecla(tela, "F7");
        assertEquals("", Telas.ultimaMensagem());
        Telas.tecla(tela, "F8"); // sem editor aberto, F8 não tira a linha salva
        // Two rows: the ficha saved earlier by the calling test and the one just saved.
        assertEquals(2, ((JTable) Telas.campo(tela, "tblPrincipal")).getRowCount());
        // F5 removes row 0, and the editor is emptied so that the ficha shown after F4 must come
        // from the row that is left.
        Telas.selecionar(tela, 0);
        Telas.tecla(tela, "F5");
        Telas.escrever(tela, "editor", "");
        Telas.selecionar(tela, 0);
        Telas.tecla(tela, "F4");
        assertEquals(ficha, ((JTextField) Telas.campo(tela, "editor")).getText());
    }

    @Test
    public void alteraMemoriaDeCalculo() throws Exception {
        // In row 0, 40,00 is 5.0% of 800,00 and 8,00 is 1.0%; their sum, 48,00, is 6.0%, and
        // 800,00 + 48,00 = 848,00.
        MemoriaDeCalculo tela = new MemoriaDeCalculo(new FrmPrincipal(acesso), acesso);
        JTable grade = Telas.campo(tela, "tblPrincipal");
        assertEquals("4 IPTU DO EXERCICIO 800,00 40,00 5.0 8,00 1.0 48,00 6.0 848,00", linha(grade, 0));
        grade.setRowSelectionInterval(0, 0);
        Telas.tecla(tela, "F4");
        // Column 3 holds the vegetative value, changed through the model after F4 puts the row
        // into editing.
        grade.getModel().setValueAt("80,00", 0, 3);
        Telas.tecla(tela, "F7");
        assertEquals("80.00 8.00", linha("SELECT VL_VEGETATIVO || ' ' || VL_INFLACIONARIA FROM CONTABIL_FICHA_RECEITA WHERE ID_FICHA = 4 AND ID_EXERCICIO = 2020"));
        // With 80,00 the row recomputes: 10.0% of 800,00, plus 8,00 gives 88,00 (11.0%), and
        // 800,00 + 88,00 = 888,00.
        assertEquals("4 IPTU DO EXERCICIO 800,00 80,00 10.0 8,00 1.0 88,00 11.0 888,00", linha(grade, 0));
    }

    @Test
    public void memoriaDeCalculoDoAnoMaisAntigoESemAdministrador() throws Exception {
        MemoriaDeCalculo tela = new MemoriaDeCalculo(new FrmPrincipal(acesso), acesso);
        JComboBox anos = Telas.campo(tela, "comboExercicio");
        anos.setSelectedIndex(anos.getItemCount() - 1); // o ano mais antigo não tem ano anterior
        // With no earlier year the grid comes out empty.
        assertEquals(0, ((JTable) Telas.campo(tela, "tblPrincipal")).getRowCount());

        // The value is captured first because alteraMemoriaDeCalculo may already have changed it;
        // the check compares against this snapshot, not a constant.
        String antes = linha("SELECT VL_VEGETATIVO FROM CONTABIL_FICHA_RECEITA WHERE ID_FICHA = 4 AND ID_EXERCICIO = 2020");
        // Global.administrador is static and shared by every screen; the finally block sets it
        // back to true even when an assertion fails.
        Global.administrador = false;
        try {
            tela = new MemoriaDeCalculo(new FrmPrincipal(acesso), acesso);
            JTable grade = Telas.campo(tela, "tblPrincipal");
            grade.setRowSelectionInterval(0, 0);
            Telas.tecla(tela, "F4"); // a tela é só de leitura: F4 e F7 não alteram
            grade.getModel().setValueAt("70,00", 0, 3);
            Telas.tecla(tela, "F7");
            assertEquals(antes, linha("SELECT VL_VEGETATIVO FROM CONTABIL_FICHA_RECEITA WHERE ID_FICHA = 4 AND ID_EXERCICIO = 2020"));
        } finally {
            Global.administrador = true;
        }
    }

    @Test
    public void imprimeMemoriaDeCalculoDoExercicioEscolhido() throws Exception {
        MemoriaDeCalculo tela = new MemoriaDeCalculo(new FrmPrincipal(acesso), acesso);
        // The handler is registered before the click that opens DlgMemoriaCalculo, so it can pick
        // the second year in the list and press Visualizar.
        Telas.quandoAbrir(DlgMemoriaCalculo.class, dlg -> {
            ((JComboBox) Telas.campo(dlg, "comboExercicio")).setSelectedIndex(1);
            Telas.<javax.swing.JButton>campo(dlg, "btnVisualizar").doClick();
        });
        Component rotulo = Telas.campo(tela, "labListagem1");
        // The label responds to a mouse click, sent on the event thread; invokeAndWait returns
        // only after dispatch, so the report is open when it is read.
        SwingUtilities.invokeAndWait(() -> rotulo.dispatchEvent(new MouseEvent(rotulo, MouseEvent.MOUSE_CLICKED, 0, 0, 1, 1, 1, false)));
        String textos = Telas.textos(Telas.relatorioAberto());
        // The full report text is passed as the assertion message, so a failure shows what was
        // actually printed.
        assertTrue(textos, textos.contains("Exercício: 2020") && textos.contains("4 - IPTU DO EXERCICIO\n800.00\n"));
    }

    @Test
    public void consultaDespesasDoPeriodo() throws Exception {
        // um convênio recebido (fornecedor 'F') e um concedido ('C') na ficha 1
        acesso.executarSQL("INSERT INTO CONTABIL_CONVENIO (ID_CONVENIO, ID_ORGAO, TIPO_FORNECEDOR) VALUES (7, '020000', 'F'), (8, '020000', 'C')");
        // Both agreements are linked to ficha 1 of 2021, the ficha that the grid row below shows.
        acesso.executarSQL("INSERT INTO CONTABIL_CONVENIO_FICHA (ID_CONVENIO, ID_ORGAO, ID_FICHA, ID_EXERCICIO) VALUES (7, '020000', 1, 2021), (8, '020000', 1, 2021)");
        ExportarDespesa tela = new ExportarDespesa(new FrmPrincipal(acesso), acesso);
        ((JTextField) Telas.campo(tela, "txtData2")).setText("31/03/2021");
        // The end date 31/03/2021 is set before btnFechar1 loads the grid for the period.
        Telas.clicar(tela, "btnFechar1");
        JTable grade = Telas.campo(tela, "tblPrincipal");
        // Only the listed column indexes are compared, in the order given to linha.
        assertEquals("1 1.200,00 300,00 0,00 200,00 150,00 0,00 80,00 80,00 Sim", linha(grade, 0, 0, 12, 13, 16, 18, 19, 20, 21, 24, 25));
        // Agreement 7 ('F') shows under the received column and agreement 8 ('C') under the
        // granted one.
        assertEquals("Convênio Recebido 7 Convênio Concedido 8", grade.getColumnName(22) + " " + grade.getValueAt(0, 22) + " " + grade.getColumnName(23) + " " + grade.getValueAt(0, 23));
    }

    @Test
    public void consultaReceitasOrcamentarias() throws Exception {
        ExportarReceita tela = new ExportarReceita(new FrmPrincipal(acesso), acesso);
        JTable grade = Telas.campo(tela, "tblPrincipal");
        // The receita script leaves a single orçamentária ficha, shown as one row.
        assertEquals(1, grade.getRowCount());
        assertEquals("5 100000000000 RECEITAS CORRENTES 110000000000 IMPOSTOS E TAXAS 111000000000 IMPOSTOS 111200000000 SOBRE O PATRIMONIO"
                + " 111202000000 IPTU 111202010000 IPTU PRINCIPAL 111202010001 IPTU DO EXERCICIO 01 TESOURO 1.200,00", linha(grade, 0));
    }

    /** Abre a linha nova (F3), digita a ficha como o usuário, confere o orçado e põe o valor dado nos 12 meses. */
    private static EddyNumericField[] preencherCronograma(javax.swing.JComponent tela, String ficha, String orcado, String mes) throws Exception {
        // F3 must come first: it opens the new row whose "editor" and "editor_val" fields are read
        // next.
        Telas.tecla(tela, "F3");
        JTextField campo = Telas.campo(tela, "editor");
        campo.setText(ficha);
        KeyEvent tab = new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.VK_TAB, '\t');
        // The TAB release is sent straight to the field's first key listener on the event thread;
        // this is the step that looks up the ficha and fills meses[0] with its budget.
        SwingUtilities.invokeAndWait(() -> campo.getKeyListeners()[0].keyReleased(tab));
        // Index 0 holds the budgeted amount and indexes 1 to 12 the months, so the loop skips 0.
        EddyNumericField[] meses = Telas.campo(tela, "editor_val");
        assertEquals(orcado, meses[0].getText());
        for (int i = 1; i <= 12; i++) {
            meses[i].setText(mes);
        }
        // The array is returned so that callers can overwrite a single month, such as December at
        // index 12.
        return meses;
    }

    /** Os valores da linha da grade separados por espaço: as colunas dadas, ou todas. */
    private static String linha(JTable grade, int linha, int... colunas) {
        // With no column list every column is joined in order; linha(grade, 0, 0, 12), for
        // example, gives the value of column 0, then a space, then column 12.
        StringBuilder sb = new StringBuilder();
        int n = colunas.length > 0 ? colunas.length : grade.getColumnCount();
        for (int i = 0; i < n; i++) {
            sb.append(i == 0 ? "" : " ").append(grade.getValueAt(linha, colunas.length > 0 ? colunas[i] : i));
        }
        return sb.toString();
    }
}
