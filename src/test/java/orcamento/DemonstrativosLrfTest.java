/*
 * Tests for the LRF demonstrative dialogs. Each test types values into named fields and calls the
 * dialog's ok through Telas. It then takes the JasperPrint that ok opens, searches its texts, and
 * reads back what was kept in PPA_DEMONSTRATIVO_RPT under a type such as D01 or D3A. marcarOrgao
 * reproduces a user picking an organ, and the class setup loads a data script and answers message
 * dialogs automatically.
 */
package orcamento;

import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.ListModel;
import javax.swing.text.JTextComponent;

import net.sf.jasperreports.engine.JasperPrint;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Diálogos dos demonstrativos da LRF (menu LDO): calculam os valores, guardam-nos em
 * PPA_DEMONSTRATIVO_RPT quando "Manter valores" está marcado e abrem o RptDemonstrativoPpa* com
 * os parâmetros.
 */
public class DemonstrativosLrfTest extends TesteBase {

    @BeforeClass
    public static void inserirFichas() throws Exception {
        executarScript("/demonstrativos-lrf-teste.sql");
        Telas.responderMensagens();
    }

    /** Marca o órgão da posição dada na lista e a opção "por órgão", como o clique do usuário. */
    private static void marcarOrgao(Object dlg, int posicao) {
        // setSelected is looked up as a declared method of the item's own class and made
        // accessible, so it can be called even if it is not public. Any reflection failure is
        // rethrown as a RuntimeException and fails the test.
        Object item = ((ListModel) Telas.campo(dlg, "model")).getElementAt(posicao);
        try {
            Method marcar = item.getClass().getDeclaredMethod("setSelected", boolean.class);
            marcar.setAccessible(true);
            marcar.invoke(item, true);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        Telas.clicar(dlg, "radOrgao");
    }

    private static String ok(Object dlg) {
        // ok must open a report; a null print fails the test before any text is read.
        Telas.chamar(dlg, "ok");
        JasperPrint print = Telas.relatorioAberto();
        assertNotNull(print);
        return Telas.textos(print);
    }

    /** Valor guardado numa coluna da linha do tipo dado em PPA_DEMONSTRATIVO_RPT. */
    private static double guardado(String tipo, String coluna) throws Exception {
        Connection conexao = acesso.getEddyConexao();
        // The column name is concatenated into the SQL and only the type is bound. If no row of
        // that type was kept, the assertTrue fails.
        PreparedStatement ps = conexao.prepareStatement("SELECT " + coluna + " FROM PPA_DEMONSTRATIVO_RPT WHERE TIPO = ?");
        ps.setString(1, tipo);
        ResultSet rs = ps.executeQuery();
        assertTrue(rs.next());
        double valor = rs.getDouble(1);
        conexao.close();
        return valor;
    }

    @Test
    public void demonstrativoIMetasAnuais() throws Exception {
        DlgDemonstrativoRelatorio dlg = new DlgDemonstrativoRelatorio(acesso, "Demonstrativo I - Metas Anuais");
        // 2022 digitado (5% de inflação); 2023 desmarcado: calculado das fichas orçadas
        Telas.escrever(dlg, "txtRecTotal0", "1.050,00");
        Telas.escrever(dlg, "txtInflacionario0", "5,00");
        Telas.clicar(dlg, "chkAno1");
        String textos = ok(dlg);
        contem(textos, "2022", "2023", "2024", valor(1050), valor(1000), valor(570), valor(300));
        // The typed 1.050,00 and 5,00 are kept as 1050 in VALOR1 and 5 in VALOR10 of row D01.
        assertEquals(1050, guardado("D01", "VALOR1"), 0.001);
        assertEquals(5, guardado("D01", "VALOR10"), 0.001);
        // reaberto, o diálogo traz os valores guardados
        dlg = new DlgDemonstrativoRelatorio(acesso, "Demonstrativo I - Metas Anuais");
        assertEquals("1.050,00", ((JTextComponent) Telas.campo(dlg, "txtRecTotal0")).getText());
    }

    @Test
    public void demonstrativoIFiltraOrgaosMarcados() {
        DlgDemonstrativoRelatorio dlg = new DlgDemonstrativoRelatorio(acesso, "Demonstrativo I - Metas Anuais");
        Telas.clicar(dlg, "chkAno1");
        // Only the organ at list position 1 is marked.
        marcarOrgao(dlg, 1);
        String textos = ok(dlg);
        contem(textos, "02.00.00 - PREFEITURA MUNICIPAL", valor(500));
        // 570 appears in the unfiltered report of Demonstrative I, so its absence here shows the
        // organ filter took effect.
        assertFalse(textos.contains(valor(570)));
    }

    @Test
    public void demonstrativoIIMetasDoAnoAnterior() throws Exception {
        DlgDemonstrativoII_Relatorio dlg = new DlgDemonstrativoII_Relatorio(acesso, "Demonstrativo II");
        Telas.escrever(dlg, "txtRecTotal_Prev", "2.100,00");
        Telas.escrever(dlg, "txtDespTot_Real", "2.300,50");
        String textos = ok(dlg);
        contem(textos, "2020", valor(2100), valor(2300.50));
        assertEquals(2100, guardado("D02", "VALOR1"), 0.001);
        // Row D02 keeps the forecast total 2.100,00 in VALOR1 and the realized expense 2.300,50 in
        // VALOR10_1.
        assertEquals(2300.50, guardado("D02", "VALOR10_1"), 0.001);
    }

    @Test
    public void demonstrativoIIICorrentesEConstantes() throws Exception {
        DlgDemonstrativoIII_Relatorio dlg = new DlgDemonstrativoIII_Relatorio(acesso, "Demonstrativo III");
        Telas.escrever(dlg, "txtRecTotal_01b", "3.000,00");
        Telas.escrever(dlg, "txtRecTotalPercent_01b", "12,50");
        // trocar para valores constantes guarda os correntes; os constantes digitados valem no Ok
        ((JComboBox) Telas.campo(dlg, "txtTipoValor")).setSelectedIndex(1);
        Telas.escrever(dlg, "txtRecTotal_01b", "2.800,00");
        String textos = ok(dlg);
        contem(textos, "2019", "2022", "2024", valor(3000), valor(12.5), valor(2800));
        // The current 3000 goes to row D3A and the constant 2800 to row D3B, both in VALOR8.
        assertEquals(3000, guardado("D3A", "VALOR8"), 0.001);
        assertEquals(2800, guardado("D3B", "VALOR8"), 0.001);
    }

    @Test
    public void demonstrativoIIIDesmarcarPercentualDaColunaFZeraSoEla() {
        DlgDemonstrativoIII_Relatorio dlg = new DlgDemonstrativoIII_Relatorio(acesso, "Demonstrativo III");
        Telas.escrever(dlg, "txtRecTotalPercent_01e", "45,50");
        Telas.escrever(dlg, "txtRecTotalPercent_01f", "66,60");
        // Unchecking column F's percentage drops only 66,60 from the report; column E's 45,50
        // still shows.
        Telas.clicar(dlg, "chkColPercent_f");
        String textos = ok(dlg);
        contem(textos, valor(45.5));
        assertFalse(textos.contains(valor(66.6)));
    }

    /** Um Ok que falha num valor inválido e o Ok de novo, corrigido, dão o mesmo filtro de órgãos. */
    @Test
    public void demonstrativosIVeVPorOrgaoDepoisDeValorInvalido() {
        Object[][] casos = {{new DlgDemonstrativoIV_Relatorio(acesso, "Demonstrativo IV"), "txtPatrCap_01b"},
                {new DlgDemonstrativoV_Relatorio(acesso, "Demonstrativo V"), "txtAmortDivida_10a"}};
        for (Object[] caso : casos) {
            // The same steps run for Demonstrative IV and Demonstrative V, each with its own value
            // field.
            Telas.clicar(caso[0], "radOrgao"); // o órgão do login vem marcado
            // "1,2,3" cannot be parsed, so the first ok throws; fail() is reached only if it does
            // not throw.
            Telas.escrever(caso[0], (String) caso[1], "1,2,3");
            try {
                Telas.chamar(caso[0], "ok");
                fail();
            } catch (RuntimeException e) {
                // NumberFormatException: o diálogo continua aberto
            }
            Telas.escrever(caso[0], (String) caso[1], "5,00");
            ok(caso[0]);
            // After the corrected ok, Global.orgao_publico holds the quoted code of the single
            // organ, '020000'.
            assertEquals("'020000'", Global.orgao_publico);
        }
    }

    @Test
    public void demonstrativoIVPatrimonioLiquido() throws Exception {
        DlgDemonstrativoIV_Relatorio dlg = new DlgDemonstrativoIV_Relatorio(acesso, "Demonstrativo IV");
        Telas.escrever(dlg, "txtPatrCap_01b", "4.100,00");
        Telas.escrever(dlg, "txtTotal_08c_Porc", "44,40");
        String textos = ok(dlg);
        contem(textos, "CIDADE EXEMPLO", "2019", "2017", valor(4100), valor(44.4), "CONSOLIDADO");
        // The 4.100,00 typed into txtPatrCap_01b is kept in VALOR9 of row D04.
        assertEquals(4100, guardado("D04", "VALOR9"), 0.001);
    }

    @Test
    public void demonstrativoVAlienacaoDeAtivos() throws Exception {
        DlgDemonstrativoV_Relatorio dlg = new DlgDemonstrativoV_Relatorio(acesso, "Demonstrativo V");
        Telas.escrever(dlg, "txtAmortDivida_10a", "5.100,00");
        Telas.escrever(dlg, "txtValor_14c", "5.300,00");
        String textos = ok(dlg);
        contem(textos, valor(5100), valor(5300), "2018");
        // Row D05 keeps the 5.100,00 from txtAmortDivida_10a in VALOR10.
        assertEquals(5100, guardado("D05", "VALOR10"), 0.001);
    }

    @Test
    public void demonstrativoVIIRenunciaDeReceita() throws Exception {
        DlgDemonstrativoVII_Relatorio dlg = new DlgDemonstrativoVII_Relatorio(acesso, "Demonstrativo VII");
        Telas.escrever(dlg, "txtB01", "7.100,00");
        Telas.escrever(dlg, "txtC25", "7.250,00");
        Telas.escrever(dlg, "txtCompensacao01", "AUMENTO DA FISCALIZACAO");
        String textos = ok(dlg);
        contem(textos, valor(7100), valor(7250), "AUMENTO DA FISCALIZACAO", "2023");
        // Row D07 keeps the 7.100,00 from txtB01 in VALOR26.
        assertEquals(7100, guardado("D07", "VALOR26"), 0.001);
    }

    @Test
    public void demonstrativoVIIIDespesasContinuadas() throws Exception {
        DlgDemonstrativoVIII_Relatorio dlg = new DlgDemonstrativoVIII_Relatorio(acesso, "Demonstrativo VIII");
        Telas.escrever(dlg, "txtA01", "8.100,00");
        Telas.escrever(dlg, "txtA10", "8.999,99");
        // um campo de valor esvaziado e deixado volta a mostrar 0,00, e o Ok abre o relatório
        componente.EddyNumericField vazio = Telas.campo(dlg, "txtA02");
        vazio.setText("");
        // Calling focusLost on every focus listener reproduces the user leaving the emptied field,
        // without a real focus change.
        for (java.awt.event.FocusListener l : vazio.getFocusListeners()) {
            l.focusLost(new java.awt.event.FocusEvent(vazio, java.awt.event.FocusEvent.FOCUS_LOST));
        }
        assertEquals("0,00", vazio.getText());
        String textos = ok(dlg);
        contem(textos, valor(8100), valor(8999.99), "2021");
        // The emptied field is kept as 0 in VALOR2, while the 8.999,99 from txtA10 goes to
        // VALOR10.
        assertEquals(8999.99, guardado("D08", "VALOR10"), 0.001);
        assertEquals(0, guardado("D08", "VALOR2"), 0.001);
    }
}
