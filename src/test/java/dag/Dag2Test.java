/*
 * Drives the Dag2 screen through the Telas helpers, clicking buttons by component name and reading
 * the JTable model and the messages the screen showed. dados runs /dag-teste.sql once for the
 * class, so all three tests share one database. The first test generates, saves, reloads and
 * overwrites the 1st-quadrimestre DAG. The second saves the 3rd quadrimestre and exports it to an
 * XLS file. The third adds rows for a group with a credit but no spending, and removes them in
 * finally. Expected numbers are built with numero, so they follow the machine's locale.
 */
package dag;

import eddydata.modelo.tabela.EddyTableModel;

import java.awt.Window;
import java.io.File;
import java.io.FileInputStream;
import java.nio.file.Files;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import orcamento.FrmPrincipal;
import orcamento.Telas;
import orcamento.TesteBase;

import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class Dag2Test extends TesteBase {

    @BeforeClass
    public static void dados() throws Exception {
        executarScript("/dag-teste.sql");
        Telas.responderMensagens();
    }

    // id da DAG do 1º quadrimestre, quantas há e quantas linhas ela tem
    private static final String Q1 = "SELECT ID_DAG || ' ' || (SELECT COUNT(*) FROM DAG WHERE ID_QUADRIMESTRE = 1) || ' ' || "
            + "(SELECT COUNT(*) FROM DAG_LINHA L WHERE L.ID_DAG = D.ID_DAG) FROM DAG D WHERE ID_QUADRIMESTRE = 1 ORDER BY ID_DAG DESC";

    @Test
    public void geraSalvaRecarregaESobrescreveDag() throws Exception {
        // cbxExercicio index 1 is the exercise that the export test later finds in the file name
        // as 2021.
        Dag2 tela = new Dag2(new FrmPrincipal(acesso), acesso);
        JComboBox quadrimestre = Telas.campo(tela, "cbxQuadrimestre");
        ((JComboBox) Telas.campo(tela, "cbxExercicio")).setSelectedIndex(1);
        Telas.clicar(tela, "btnGerar");
        // With only the exercise set, generating is refused with this message.
        assertEquals("Verifique o ano e quadrimestre.", Telas.ultimaMensagem());

        quadrimestre.setSelectedIndex(3); // 1º quadrimestre
        Telas.clicar(tela, "btnGerar");
        EddyTableModel modelo = (EddyTableModel) ((JTable) Telas.campo(tela, "tblMain")).getModel();
        assertEquals(9, modelo.getColumnCount()); // classificação, 1 secretaria, 7 colunas fixas
        assertEquals(8, modelo.getRowCount());    // fonte 01 e consolidado: cabeçalho, classificação, grupo, subelemento
        assertEquals("TESOURO", modelo.getValueAt(0, 1));
        // Row 2 is the group line, checked cell by cell in column order, with 500, 300 and 600 in
        // columns 4 to 6.
        String[] grupo = {"PESSOAL E ENCARGOS SOCIAIS", numero(200), numero(200), "100,00%", numero(500), numero(300), numero(600)};
        for (int i = 0; i < grupo.length; i++) {
            assertEquals(grupo[i], modelo.getValueAt(2, i));
        }
        assertEquals("VENCIMENTOS", modelo.getValueAt(3, 0));
        assertEquals("CONSOLIDADO", modelo.getValueAt(4, 1));

        Telas.clicar(tela, "btnSalvar");
        assertEquals("DAG Salva com sucesso.", Telas.ultimaMensagem());
        // Snapshot of Q1's "id count lines" text; ORDER BY ID_DAG DESC puts the highest id first.
        String primeira = linha(Q1);
        Telas.clicar(tela, "btnSalvar"); // de novo, sem trocar o período: pergunta se sobrescreve (Sim)
        // The overwrite question is the next-to-last message recorded.
        assertTrue(Telas.mensagens.get(Telas.mensagens.size() - 2).contains("Deseja sobreescrever"));
        String salva = linha(Q1);
        assertNotEquals(primeira, salva);
        // After the first space the text reads "<DAGs in quadrimestre 1> <lines of that DAG>": "1
        // 8" means the old DAG was replaced rather than kept beside a new one. It still has the 8
        // table rows, and since the whole strings differ, the replacement has a new ID_DAG.
        assertEquals("1 8", salva.substring(salva.indexOf(' ') + 1));

        // Changing the combo alone, without btnGerar, reloads the table, so the model is fetched
        // again instead of reusing the old reference.
        quadrimestre.setSelectedIndex(2); // 2º: nada salvo
        modelo = (EddyTableModel) ((JTable) Telas.campo(tela, "tblMain")).getModel();
        assertEquals(9, modelo.getColumnCount());
        assertEquals(0, modelo.getRowCount());
        quadrimestre.setSelectedIndex(3); // volta ao 1º: recarrega o salvo
        modelo = (EddyTableModel) ((JTable) Telas.campo(tela, "tblMain")).getModel();
        assertEquals(8, modelo.getRowCount());
        // The reloaded cell matches what was generated (600 in row 2, column 6).
        assertEquals(numero(600), modelo.getValueAt(2, 6));

        Telas.clicar(tela, "btnSalvar"); // pergunta se sobrescreve; a resposta é Sim
        assertEquals("DAG Salva com sucesso.", Telas.ultimaMensagem());
        String sobrescrita = linha(Q1);
        // A third save again leaves exactly one 1st-quadrimestre DAG of 8 lines, under yet another
        // id.
        assertNotEquals(salva, sobrescrita);
        assertEquals("1 8", sobrescrita.substring(sobrescrita.indexOf(' ') + 1));
    }

    @Test
    public void exportaDagSalvaParaXls() throws Exception {
        Dag2 tela = new Dag2(new FrmPrincipal(acesso), acesso);
        JComboBox quadrimestre = Telas.campo(tela, "cbxQuadrimestre");
        ((JComboBox) Telas.campo(tela, "cbxExercicio")).setSelectedIndex(1);
        // Uses the 3rd quadrimestre, so the 1st-quadrimestre counts checked by the other test stay
        // the same whichever order JUnit runs the tests in.
        quadrimestre.setSelectedIndex(1); // 3º quadrimestre
        Telas.clicar(tela, "btnGerar");
        Telas.clicar(tela, "btnSalvar");

        Telas.clicar(tela, "btnExportar"); // exporta a DAG que acabou de salvar
        DlgExportarDagToXml dlg = null;
        // Picks the showing export dialog; if none is found dlg stays null and the test fails at
        // its next use.
        for (Window w : Window.getWindows()) {
            if (w instanceof DlgExportarDagToXml && w.isShowing()) {
                dlg = (DlgExportarDagToXml) w;
            }
        }
        // A fresh temporary folder keeps files from earlier runs out of the check.
        File pasta = Files.createTempDirectory("dag").toFile();
        ((JTextField) Telas.campo(dlg, "txtCaminho")).setText(pasta.getPath());
        Telas.clicar(dlg, "btnExportar");
        dlg.dispose();

        // The file and sheet names combine the exercise and the quadrimestre: 2021 and terceiro.
        HSSFWorkbook planilha = new HSSFWorkbook(new FileInputStream(new File(pasta, "DAG_2021_terceiro.xls")));
        HSSFSheet folha = planilha.getSheet("2021_terceiro");
        // getLastRowNum is zero-based, so 7 means 8 rows, the same count as the screen's table.
        assertEquals(7, folha.getLastRowNum());
        assertEquals("Fonte de Recursos:", folha.getRow(0).getCell(0).getStringCellValue());
        assertEquals("PESSOAL E ENCARGOS SOCIAIS", folha.getRow(2).getCell(0).getStringCellValue());
        assertEquals("100,00%", folha.getRow(2).getCell(3).getStringCellValue());
    }

    @Test
    public void grupoSemExecucaoTemDiferencaIgualAoOrcado() throws Exception {
        // grupo com orçado de 400 e crédito de 50 no 1º quadrimestre, sem empenho
        acesso.executarSQL("INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, ID_PARENTE, NIVEL, NOME) VALUES (10, '33000000', 1, 1, 'OUTRAS DESPESAS CORRENTES'),"
                + " (11, '33900000', 10, 2, 'APLICACOES DIRETAS'), (12, '33903000', 11, 3, 'MATERIAL DE CONSUMO'), (13, '33903001', 12, 4, 'COMBUSTIVEIS')");
        // Ficha 2 ties the COMBUSTIVEIS subelement (ID_REGDESPESA 13) to fonte '01' with 400
        // orçado.
        acesso.executarSQL("INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_UNIDADE, ID_REGDESPESA, ID_RECURSO, VL_ORCADA, TIPO_FICHA) VALUES (2, 2021, '020000', '020101', 13, '01', 400, 'O')");
        // The credit falls in the 1st quadrimestre, so the current budget becomes 400 + 50 = 450
        // while orçado and diferença stay at 400.
        acesso.executarSQL("INSERT INTO CONTABIL_CREDITO (ID_FICHA, ID_ORGAO, ID_EXERCICIO, ID_TIPOCRED, VALOR, DATA) VALUES (2, '020000', 2021, 1, 50, '2021-03-10')");
        // finally removes the added rows even when an assertion fails, so the other tests see only
        // the script's data.
        try {
            Dag2 tela = new Dag2(new FrmPrincipal(acesso), acesso);
            ((JComboBox) Telas.campo(tela, "cbxExercicio")).setSelectedIndex(1);
            ((JComboBox) Telas.campo(tela, "cbxQuadrimestre")).setSelectedIndex(3);
            Telas.clicar(tela, "btnGerar");
            EddyTableModel modelo = (EddyTableModel) ((JTable) Telas.campo(tela, "tblMain")).getModel();
            int i = 0;
            // Scans down to the group row; if it is missing, getValueAt goes past the last row and
            // the test fails.
            while (!"OUTRAS DESPESAS CORRENTES".equals(modelo.getValueAt(i, 0))) {
                i++;
            }
            // orçado, diferença (orçado menos nada gasto) e orçamento atual
            assertEquals(numero(400) + " " + numero(400) + " " + numero(450), modelo.getValueAt(i, 4) + " " + modelo.getValueAt(i, 5) + " " + modelo.getValueAt(i, 6));
        } finally {
            acesso.executarSQL("DELETE FROM CONTABIL_CREDITO WHERE ID_FICHA = 2");
            acesso.executarSQL("DELETE FROM CONTABIL_FICHA_DESPESA WHERE ID_FICHA = 2");
            // ">= 10" covers the four rows 10 to 13 inserted above.
            acesso.executarSQL("DELETE FROM CONTABIL_DESPESA WHERE ID_REGDESPESA >= 10");
        }
    }

    // Os valores saem no formato numérico do computador (DecimalFormat do Dag2)
    private static String numero(double v) {
        // %.2f uses the default locale: numero(200) is "200,00" under a Brazilian Portuguese
        // locale and "200.00" under an English one.
        return String.format("%.2f", v);
    }
}
