/*
 * Covers the XML import dialog and the CSV export screen against rows from a SQL script. Each
 * import test writes its XML to a temporary file, points the dialog at it, clicks import and then
 * reads the log area and the tables. The second import uses revenue and project codes that are not
 * registered, so both of its records must be refused and logged. The export test picks a year
 * other than the login's. It answers the folder chooser through a handler set before F3, then
 * compares each CSV file line by line.
 */
package orcamento;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Importar orçamento XML e Exportar dados do orçamento (menu Importação). As linhas que o XML traz
 * usam códigos próprios (ficha 9, unidade 030100 sob 030000, que não existe), assim a exportação só
 * vê as linhas de importacao-teste.sql, em qualquer ordem dos testes.
 */
public class ImportacaoExportacaoTest extends TesteBase {

    /**
     * Holds one revenue ficha, unit, program, project, resource and expense ficha, using ficha 9
     * and the codes 030100, 0002, 2002 and 05 that the first test looks up.
     */
    private static final String XML = "<xml.orcamento.Orcamento>\n<origem>contabil_2006</origem>\n"
            + "<fichas__receita class=\"xml.contabil06.FichaReceita-array\"><xml.contabil06.FichaReceita>"
            + "<cod__receita>1112020001</cod__receita><cod__unidade>020000</cod__unidade><cod__ficha>9</cod__ficha><orcada>1500.5</orcada>"
            + "</xml.contabil06.FichaReceita></fichas__receita>\n"
            + "<unidade class=\"xml.contabil06.Unidade-array\"><xml.contabil06.Unidade><cod__orgao>020000</cod__orgao><cod__unidade>030100</cod__unidade>"
            + "<cod__juncao>030000</cod__juncao><nome>OBRAS</nome><responsavel>FULANO</responsavel><tipo__atojuridico>1</tipo__atojuridico>"
            + "<cpf>12345678909</cpf><status>O</status><tribunal>7</tribunal></xml.contabil06.Unidade></unidade>\n"
            + "<programas class=\"xml.contabil06.Programa-array\"><xml.contabil06.Programa><funcao>301</funcao><programa>0002</programa>"
            + "<nome>OBRAS URBANAS</nome></xml.contabil06.Programa></programas>\n"
            + "<projetos class=\"xml.contabil06.Projeto-array\"><xml.contabil06.Projeto><funcao>301</funcao><programa>0002</programa>"
            + "<cod__projeto>2002</cod__projeto><nome>PAVIMENTACAO</nome><cod__orgao>020000</cod__orgao></xml.contabil06.Projeto></projetos>\n"
            + "<recurso class=\"xml.contabil06.Recurso-array\"><xml.contabil06.Recurso><cod__recurso>05</cod__recurso><nome>CONVENIOS</nome>"
            + "<usuario></usuario></xml.contabil06.Recurso></recurso>\n"
            + "<fichas__despesa class=\"xml.contabil06.FichaDespesa-array\"><xml.contabil06.FichaDespesa><cod__unidade>030100</cod__unidade>"
            + "<cod__ficha>9</cod__ficha><cod__despesa>33903000</cod__despesa><orcada>800.0</orcada><cod__orgao>020000</cod__orgao>"
            + "<funcao>301</funcao><cod__recurso>05</cod__recurso><cod__programa>0002</cod__programa><cod__projeto>2002</cod__projeto>"
            + "</xml.contabil06.FichaDespesa></fichas__despesa>\n</xml.orcamento.Orcamento>\n";

    /**
     * Runs before all tests so that both imports and the export start from the script's rows, with
     * messages answered.
     */
    @BeforeClass
    public static void dados() throws Exception {
        executarScript("/importacao-teste.sql");
        Telas.responderMensagens();
    }

    @Test
    public void importaOrcamentoXmlDoContabil2006() throws Exception {
        DlgImportarOrcamentoXML dlg = new DlgImportarOrcamentoXML(acesso);
        // With the path field still empty, importing must stop with the not-found message.
        Telas.clicar(dlg, "jButton2"); // F6 - Importar sem arquivo escolhido
        assertEquals("Arquivo não encontrado!", Telas.ultimaMensagem());

        File arquivo = File.createTempFile("orcamento", ".xml");
        // The temporary file is written as UTF-8 and is not deleted by the test.
        Files.write(arquivo.toPath(), XML.getBytes("UTF-8"));
        Telas.escrever(dlg, "txtCaminho", arquivo.getPath());
        Telas.clicar(dlg, "jButton2");
        String log = ((javax.swing.JTextArea) Telas.campo(dlg, "txtLog")).getText();
        dlg.dispose();
        // Refused records are logged as the ficha number followed by a reason in parentheses, as
        // the second test shows, so any "(" means a record failed.
        assertFalse(log, log.contains("("));
        // Revenue code 1112020001 is stored through its register id, 7, and 1500.5 as 1500.50.
        assertEquals("7 020000 1500.50 O", linha("SELECT ID_REGRECEITA || ' ' || ID_ORGAO || ' ' || VL_ORCADA || ' ' || TIPO_FICHA FROM CONTABIL_FICHA_RECEITA WHERE ID_FICHA = 9"));
        // The parent comes from cod__juncao as 030000, and the unit is stored with type U.
        assertEquals("020000 030000 OBRAS FULANO 1 12345678909 U 7", linha("SELECT ID_ORGAO || ' ' || ID_PARENTE || ' ' || NOME || ' ' || SECRETARIO || ' ' || ATO || ' ' || CPF || ' ' || TIPO_UNIDADE || ' ' || ID_TRIBUNAL FROM CONTABIL_UNIDADE WHERE ID_UNIDADE = '030100' AND ID_EXERCICIO = 2021"));
        // Function 301 from the XML is stored as register id 2.
        assertEquals("2 OBRAS URBANAS", linha("SELECT ID_REGFUNCAO || ' ' || NOME FROM CONTABIL_PROGRAMA WHERE ID_PROGRAMA = '0002' AND ID_EXERCICIO = 2021"));
        assertEquals("2 0002 PAVIMENTACAO 020000", linha("SELECT ID_REGFUNCAO || ' ' || ID_PROGRAMA || ' ' || NOME || ' ' || ID_ORGAO FROM CONTABIL_PROJETO WHERE ID_PROJETO = '2002' AND ID_EXERCICIO = 2021"));
        // The new resource 05 is stored with level 0.
        assertEquals("CONVENIOS 0", linha("SELECT NOME || ' ' || NIVEL FROM CONTABIL_RECURSO WHERE ID_RECURSO = '05'"));
        // Expense 33903000 becomes register id 5, and the application repeats resource 05. The
        // ficha points to unit 030100, which this same import created.
        assertEquals("5 030100 2 0002 2002 05 05 800.00 O", linha("SELECT ID_REGDESPESA || ' ' || ID_UNIDADE || ' ' || ID_REGFUNCAO || ' ' || ID_PROGRAMA || ' ' || ID_PROJETO || ' ' || ID_RECURSO || ' ' || ID_APLICACAO || ' ' || VL_ORCADA || ' ' || TIPO_FICHA FROM CONTABIL_FICHA_DESPESA WHERE ID_FICHA = 9 AND ID_EXERCICIO = 2021"));
    }

    @Test
    public void naoImportaFichasComReceitaOuProjetoNaoCadastrado() throws Exception {
        // Revenue 1999999999 and project 2999 are not registered, so both ficha-8 records must be
        // refused.
        String xml = "<xml.orcamento.Orcamento>\n<origem>contabil_2006</origem>\n"
                + "<fichas__receita class=\"xml.contabil06.FichaReceita-array\"><xml.contabil06.FichaReceita>"
                + "<cod__receita>1999999999</cod__receita><cod__unidade>020000</cod__unidade><cod__ficha>8</cod__ficha><orcada>10.0</orcada>"
                + "</xml.contabil06.FichaReceita></fichas__receita>\n"
                + "<fichas__despesa class=\"xml.contabil06.FichaDespesa-array\"><xml.contabil06.FichaDespesa><cod__unidade>020101</cod__unidade>"
                + "<cod__ficha>8</cod__ficha><cod__despesa>33903000</cod__despesa><orcada>20.0</orcada><cod__orgao>020000</cod__orgao>"
                + "<funcao>301</funcao><cod__recurso>01</cod__recurso><cod__programa>0001</cod__programa><cod__projeto>2999</cod__projeto>"
                + "</xml.contabil06.FichaDespesa></fichas__despesa>\n</xml.orcamento.Orcamento>\n";
        DlgImportarOrcamentoXML dlg = new DlgImportarOrcamentoXML(acesso);
        File arquivo = File.createTempFile("orcamento", ".xml");
        Files.write(arquivo.toPath(), xml.getBytes("UTF-8"));
        Telas.escrever(dlg, "txtCaminho", arquivo.getPath());
        Telas.clicar(dlg, "jButton2");
        String log = ((javax.swing.JTextArea) Telas.campo(dlg, "txtLog")).getText();
        dlg.dispose();
        contem(log, "8 (receita não cadastrada: 1999999999)", "8 (projeto não cadastrado: 2999)");
        // No ficha-8 row in either table shows that refused records are skipped whole.
        assertEquals("0 0", linha("SELECT (SELECT COUNT(*) FROM CONTABIL_FICHA_RECEITA WHERE ID_FICHA = 8) || ' ' || COUNT(*) FROM CONTABIL_FICHA_DESPESA WHERE ID_FICHA = 8"));
    }

    @Test
    public void exportaReceitasEDespesasEmCsv() throws Exception {
        // Opened with a null parent window.
        Exportar tela = new Exportar(null, acesso);
        ((javax.swing.JComboBox) Telas.campo(tela, "txtAno")).setSelectedIndex(1); // 2022, não o ano do login
        File pasta = Files.createTempDirectory("exportar").toFile();
        // The handler has to be in place before F3 opens the chooser. It selects the temporary
        // folder and approves it without user input.
        Telas.quandoAbrir(javax.swing.JDialog.class, d -> { // escolhe a pasta no seletor (F3)
            javax.swing.JFileChooser seletor = Telas.procurar(d, javax.swing.JFileChooser.class);
            seletor.setSelectedFile(pasta);
            seletor.approveSelection();
        });
        Telas.tecla(tela, "F3");
        // The chosen folder lands in the path field as its absolute path.
        assertEquals(pasta.getAbsolutePath(), ((javax.swing.JTextField) Telas.campo(tela, "txtCaminho")).getText());
        Telas.clicar(tela, "btnAlterar"); // Exportar
        assertEquals("Dados exportados com sucesso!", Telas.ultimaMensagem());
        // Exactly one line is expected. Fields are separated by apostrophes and the amount uses
        // Brazilian format, 400,00.
        assertEquals(Arrays.asList("020000 PREFEITURA MUNICIPAL'1 RECEITAS CORRENTES'11 IMPOSTOS'111 IMPOSTOS DIRETOS'1112 PATRIMONIO'"
                + "11120200 IPTU'1112020001 IPTU PRINCIPAL'400,00'01 TESOURO'02 SAUDE"),
                Files.readAllLines(new File(pasta, "receitas.csv").toPath()));
        // The expense line runs from body and units down to project, then the amount 3.000,00, the
        // resource and the application.
        assertEquals(Arrays.asList("020000 PREFEITURA MUNICIPAL'020100 SECRETARIA DE SAUDE'020101 FUNDO DE SAUDE'3 DESPESAS CORRENTES'"
                + "33 OUTRAS DESPESAS'3390 APLICACOES DIRETAS'339030 MATERIAL DE CONSUMO'10 SAUDE'301 ATENCAO BASICA'"
                + "0001 SAUDE PARA TODOS'2001 MANUTENCAO DA SAUDE'3.000,00'01 TESOURO'02 SAUDE"),
                Files.readAllLines(new File(pasta, "despesas.csv").toPath()));
    }
}
