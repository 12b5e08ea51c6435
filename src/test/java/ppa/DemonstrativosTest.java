/*
 * Exercises the LDO demonstrative screens, all shown inside one shared FrmPrincipal. A test opens
 * a screen and uses F3 or F4 to open a row editor. It types a description and values into private
 * fields, then presses F7 to save. It can then pick the second PPA year and click "Importar".
 * Results are read straight from PPA_DEMONSTRATIVO with linhas. Values are typed in Brazilian
 * format ("1.234,50") and come back as Java doubles (1234.5). Each screen writes rows under its
 * own TIPO prefix (D01, D02, D31, and so on), so tests sharing the database do not see each
 * other's rows.
 */
package ppa;

import componente.EddyNumericField;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import orcamento.FrmPrincipal;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * As grades da LDO abertas pelo menu (Demonstrativos I a VIII e Riscos fiscais): incluir ou alterar
 * uma linha com F3/F4 e F7 no primeiro ano do PPA, escolher o ano seguinte e "Importar".
 */
public class DemonstrativosTest extends TesteBase {

    /**
     * One main frame serves every test; each screen is shown inside it through exibirPanel.
     */
    private static FrmPrincipal principal;

    @BeforeClass
    public static void abrirPrincipal() {
        // Started before any screen exists, so messages raised while a screen opens are answered
        // too.
        Telas.responderMensagens();
        principal = new FrmPrincipal(acesso);
    }

    /**
     * Returns the argument with its own type, so tests keep the concrete screen class.
     */
    private static <T extends JPanel> T abrir(T tela) {
        principal.exibirPanel(tela);
        return tela;
    }

    /**
     * editor_val holds one numeric editor per value column. Index i is zero-based, so i = 5 fills
     * the sixth value, which the tests read back as VALOR6.
     */
    private static void valor(JPanel tela, int i, String texto) {
        ((EddyNumericField[]) Telas.campo(tela, "editor_val"))[i].setText(texto);
    }

    /** F3, descrição e primeiro valor no editor da linha nova, F7. */
    private static void incluir(JPanel tela, String descricao, String valor) {
        Telas.tecla(tela, "F3");
        Telas.escrever(tela, "editor", descricao);
        valor(tela, 0, valor);
        // Telas.tecla runs the action through invokeAndWait, so the row is saved before incluir
        // returns.
        Telas.tecla(tela, "F7");
    }

    /** Clica a aba, como o usuário: a grade da aba é recarregada com editores próprios. */
    private static void aba(JPanel tela, int indice) {
        JTabbedPane abas = Telas.campo(tela, "tabPrincipal");
        abas.setSelectedIndex(indice);
        // Component.dispatchEvent delivers the click synchronously to the tab pane's mouse
        // listeners, which setSelectedIndex alone does not reach.
        abas.dispatchEvent(new MouseEvent(abas, MouseEvent.MOUSE_CLICKED, 0, 0, 5, 5, 1, false));
    }

    /** Escolhe o segundo ano do PPA (2019) e clica "Importar". */
    private static void importarEm2019(JPanel tela) {
        ((JComboBox) Telas.campo(tela, "txtAno")).setSelectedIndex(1);
        // doClick runs here on the test thread, not through naThreadDoSwing as Telas.clicar does.
        botao(tela, "Importar").doClick();
    }

    /**
     * Depth-first search that matches on the exact button text; it returns null when no button has
     * that text.
     */
    private static AbstractButton botao(Container raiz, String texto) {
        for (Component c : raiz.getComponents()) {
            if (c instanceof AbstractButton && texto.equals(((AbstractButton) c).getText())) {
                return (AbstractButton) c;
            }
            // When a nested container holds the button, the same search runs again on that
            // container to return it.
            if (c instanceof Container && botao((Container) c, texto) != null) {
                return botao((Container) c, texto);
            }
        }
        return null;
    }

    /** As linhas do ano cujo tipo começa com o dado, como "TIPO DESCRICAO coluna", separadas por "; ". */
    private static String linhas(String tipo, int ano, String coluna) {
        // ORDER BY TIPO, ID_DEMONSTRA fixes the row order, so the joined string can be compared
        // exactly. ID_PPA is fixed at 1.
        Vector v = acesso.getVector("SELECT TIPO, DESCRICAO, " + coluna + " FROM PPA_DEMONSTRATIVO WHERE ID_PPA = 1 AND EXERCICIO = "
                + ano + " AND TIPO LIKE '" + tipo + "%' ORDER BY TIPO, ID_DEMONSTRA");
        StringBuilder sb = new StringBuilder();
        for (Object o : v) {
            Object[] l = (Object[]) o;
            // The separator goes only between rows; two rows give "D31 RECEITA PRIMARIA 100.0; D32
            // RECEITA PRIMARIA CONSTANTE 90.0".
            sb.append(sb.length() == 0 ? "" : "; ").append(l[0]).append(' ').append(l[1]).append(' ').append(l[2]);
        }
        return sb.toString();
    }

    @Test
    public void demonstrativoICriaLinhasPadraoAlteraECopiaParaOAnoSeguinte() {
        DemonstrativoI tela = abrir(new DemonstrativoI(principal, acesso));
        // Clicking "Importar" on the first year, with no rows yet, is expected to create the four
        // default D01 rows with zero values.
        botao(tela, "Importar").doClick();
        assertEquals("D01 RECEITA TOTAL 0.0; D01 DESPESA TOTAL 0.0; D01 MONTANTE DA DIVIDA FLUTUANTE 0.0; D01 MONTANTE DA DIVIDA FUNDADA 0.0",
                linhas("D01", 2018, "VALOR1"));

        ((JTable) Telas.campo(tela, "tblPrincipal")).setRowSelectionInterval(1, 1);
        Telas.tecla(tela, "F4");
        valor(tela, 0, "1.234,50");
        Telas.tecla(tela, "F7");

        importarEm2019(tela);
        assertEquals("D01 RECEITA TOTAL 0.0; D01 DESPESA TOTAL 1234.5; D01 MONTANTE DA DIVIDA FLUTUANTE 0.0; D01 MONTANTE DA DIVIDA FUNDADA 0.0",
                linhas("D01", 2019, "VALOR1"));
    }

    @Test
    public void demonstrativoIICriaItensDoAudespAlteraEImporta() {
        DemonstrativoII tela = abrir(new DemonstrativoII(principal, acesso));
        // Just opening DemonstrativoII is expected to leave six D02 rows for 2018, before any key
        // is pressed.
        assertEquals(6, acesso.getVector("SELECT * FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D02' AND EXERCICIO = 2018").size());
        JTable grade = Telas.campo(tela, "tblPrincipal");
        assertEquals("I-Metas Previstas em 2016", grade.getColumnName(1));

        grade.setRowSelectionInterval(0, 0);
        Telas.tecla(tela, "F4");
        valor(tela, 5, "7,5");
        Telas.tecla(tela, "F7");
        // split keeps only the first row in TIPO, ID_DEMONSTRA order, which is expected to be
        // DESPESA TOTAL.
        assertEquals("D02 DESPESA TOTAL 7.5", linhas("D02", 2018, "VALOR6").split("; ")[0]);

        importarEm2019(tela);
        // ao trocar o ano os itens do Audesp são criados zerados; o Importar soma as linhas de 2018
        assertEquals(12, acesso.getVector("SELECT * FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D02' AND EXERCICIO = 2019").size());
        // contains is used because zeroed and imported rows sit together in 2019, so the position
        // of the imported one is not fixed.
        assertTrue(linhas("D02", 2019, "VALOR6").contains("D02 DESPESA TOTAL 7.5"));
    }

    @Test
    public void demonstrativoIIIGravaCorrentesEConstantesEImporta() {
        DemonstrativoIII tela = abrir(new DemonstrativoIII(principal, acesso));
        incluir(tela, "RECEITA PRIMARIA", "100,00");
        // The second tab saves under D32 while the first saves under D31, as the assertion shows.
        aba(tela, 1);
        incluir(tela, "RECEITA PRIMARIA CONSTANTE", "90,00");
        importarEm2019(tela);
        assertEquals("D31 RECEITA PRIMARIA 100.0; D32 RECEITA PRIMARIA CONSTANTE 90.0", linhas("D3", 2019, "VALOR1"));
        // importar de novo o mesmo ano não duplica as linhas
        importarEm2019(tela);
        assertEquals("D31 RECEITA PRIMARIA 100.0; D32 RECEITA PRIMARIA CONSTANTE 90.0", linhas("D3", 2019, "VALOR1"));
    }

    @Test
    public void demonstrativoIVGravaPatrimonioERegimeEImporta() {
        DemonstrativoIV tela = abrir(new DemonstrativoIV(principal, acesso));
        incluir(tela, "PATRIMONIO", "10,00");
        aba(tela, 1);
        incluir(tela, "RESULTADO ACUMULADO", "20,00");
        importarEm2019(tela);
        assertEquals("D41 PATRIMONIO 10.0; D42 RESULTADO ACUMULADO 20.0", linhas("D4", 2019, "VALOR1"));
    }

    @Test
    public void demonstrativoVGravaReceitasEDespesasEImporta() {
        DemonstrativoV tela = abrir(new DemonstrativoV(principal, acesso));
        incluir(tela, "ALIENACAO DE BENS", "30,00");
        aba(tela, 1);
        incluir(tela, "INVESTIMENTOS", "40,00");
        importarEm2019(tela);
        assertEquals("D51 ALIENACAO DE BENS 30.0; D52 INVESTIMENTOS 40.0", linhas("D5", 2019, "VALOR1"));
    }

    @Test
    public void demonstrativoVIGravaAsTresAbasEImporta() {
        DemonstrativoVI tela = abrir(new DemonstrativoVI(principal, acesso));
        // em 2018 (primeiro ano) o primeiro valor das abas 1 e 2 vai para VALOR3
        incluir(tela, "CONTRIBUICOES", "50,00");
        aba(tela, 1);
        incluir(tela, "BENEFICIOS", "60,00");
        aba(tela, 2);
        incluir(tela, "PROJECAO", "70,00");
        importarEm2019(tela);
        // The third tab's row holds 0.0 in VALOR3; the next assertion shows that its first value
        // went to VALOR1.
        assertEquals("D61 CONTRIBUICOES 50.0; D62 BENEFICIOS 60.0; D63 PROJECAO 0.0", linhas("D6", 2019, "VALOR3"));
        assertEquals("D63 PROJECAO 70.0", linhas("D63", 2019, "VALOR1"));
    }

    @Test
    public void demonstrativoVIIGravaRenunciaEImporta() {
        DemonstrativoVII tela = abrir(new DemonstrativoVII(principal, acesso));
        Telas.tecla(tela, "F3");
        // The three text editors map to DESCRICAO (editor), DESCRICAO1 (editor1) and DESCRICAO2
        // (editor2), as the assertions below check.
        Telas.escrever(tela, "editor", "AGRICULTURA");
        Telas.escrever(tela, "editor1", "IPTU");
        valor(tela, 0, "80,00");
        Telas.escrever(tela, "editor2", "AUMENTO DE ALIQUOTA");
        Telas.tecla(tela, "F7");
        assertEquals("D07 AGRICULTURA IPTU", linhas("D07", 2018, "DESCRICAO1"));
        importarEm2019(tela);
        assertEquals("D07 AGRICULTURA 80.0", linhas("D07", 2019, "VALOR1"));
        assertEquals("D07 AGRICULTURA AUMENTO DE ALIQUOTA", linhas("D07", 2019, "DESCRICAO2"));
        assertEquals("D07 AGRICULTURA IPTU", linhas("D07", 2019, "DESCRICAO1"));
    }

    @Test
    public void demonstrativoVIIIGravaDespesaContinuadaEImporta() {
        DemonstrativoVIII tela = abrir(new DemonstrativoVIII(principal, acesso));
        incluir(tela, "AUMENTO PERMANENTE DA RECEITA", "90,00");
        // com o editor fechado, F8 não tira a linha gravada e F7 não grava outra
        Telas.tecla(tela, "F8");
        Telas.tecla(tela, "F7");
        assertEquals(1, ((JTable) Telas.campo(tela, "tblPrincipal")).getRowCount());
        assertEquals("D08 AUMENTO PERMANENTE DA RECEITA 90.0", linhas("D08", 2018, "VALOR1"));
        importarEm2019(tela);
        assertEquals("D08 AUMENTO PERMANENTE DA RECEITA 90.0", linhas("D08", 2019, "VALOR1"));
        // The grid is expected to still show a single row after importing.
        assertEquals(1, ((JTable) Telas.campo(tela, "tblPrincipal")).getRowCount());
    }

    @Test
    public void riscosFiscaisGravaPassivoEProvidencia() {
        RiscosFiscais tela = abrir(new RiscosFiscais(principal, acesso));
        Telas.tecla(tela, "F3");
        Telas.escrever(tela, "editor", "DEMANDAS JUDICIAIS");
        // The two numeric editors are saved as VALOR1 and VALOR2, and editor1 is saved as
        // DESCRICAO1.
        valor(tela, 0, "1.000,00");
        Telas.escrever(tela, "editor1", "RESERVA DE CONTINGENCIA");
        valor(tela, 1, "500,00");
        Telas.tecla(tela, "F7");
        assertEquals("D09 DEMANDAS JUDICIAIS 1000.0", linhas("D09", 2018, "VALOR1"));
        assertEquals("D09 DEMANDAS JUDICIAIS 500.0", linhas("D09", 2018, "VALOR2"));
        assertEquals("D09 DEMANDAS JUDICIAIS RESERVA DE CONTINGENCIA", linhas("D09", 2018, "DESCRICAO1"));

        // F7 sem editor aberto não grava; depois de remover a primeira linha, F4 abre a que ficou
        incluir(tela, "AVAIS", "200,00");
        Telas.tecla(tela, "F7");
        JTable grade = Telas.campo(tela, "tblPrincipal");
        grade.setRowSelectionInterval(0, 0);
        // F5 removes row 0, DEMANDAS JUDICIAIS, so AVAIS moves up to row 0 for the F4 below.
        Telas.tecla(tela, "F5");
        grade.setRowSelectionInterval(0, 0);
        Telas.tecla(tela, "F4");
        Telas.escrever(tela, "editor", "PRECATORIOS");
        Telas.tecla(tela, "F7");
        // The renamed row keeps its 200.0, and linhas returns a single entry, so only that row is
        // left under D09.
        assertEquals("D09 PRECATORIOS 200.0", linhas("D09", 2018, "VALOR1"));
    }
}
