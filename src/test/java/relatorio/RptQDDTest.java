/*
 * Builds a DlgQDD for each test and marks one of the four model radio buttons. For model 1 it also
 * marks the organ option and picks a unit from the combo. It then invokes ok and reads the texts
 * of the JasperPrint that Telas reports as opened. The fixture script runs once for the class,
 * before any test, and every test reads the same rows, comparing printed texts with the strings
 * and valor results it expects.
 */
package relatorio;

import javax.swing.JComboBox;
import javax.swing.JRadioButton;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.DlgQDD;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** Os quatro modelos do QDD, pedidos pelo Ok do DlgQDD sobre as fichas de fichas-teste.sql. */
public class RptQDDTest extends TesteBase {

    @BeforeClass
    public static void inserirFichas() throws Exception {
        executarScript("/fichas-teste.sql");
        Telas.responderMensagens();
    }

    /** Marca o modelo (e a unidade, se dada, pelo índice no combo) e devolve os textos impressos. */
    private String imprimir(String modelo, int unidade) {
        DlgQDD dlg = new DlgQDD(acesso, "QDD");
        ((JRadioButton) Telas.campo(dlg, modelo)).setSelected(true);
        // A negative unidade leaves the radio buttons and the combo as the dialog builds them;
        // only model 1 passes an index here.
        if (unidade >= 0) {
            ((JRadioButton) Telas.campo(dlg, "radOrgao")).setSelected(true);
            ((JComboBox) Telas.campo(dlg, "txtUnidade")).setSelectedIndex(unidade);
        }
        Telas.chamar(dlg, "ok");
        JasperPrint print = Telas.relatorioAberto();
        // A null print means ok opened no report, and the test fails before any text is searched.
        assertNotNull(print);
        return Telas.textos(print);
    }

    @Test
    public void modelo1PorUnidadeEFicha() {
        // índice 1 do combo: 02.01.00 (as unidades vêm em ordem de código)
        String textos = imprimir("rdModelo1", 1);
        assertTrue(textos.contains("02.01.00 - SECRETARIA DE SAUDE"));
        assertTrue(textos.contains("10.301.0001.2001"));
        assertTrue(textos.contains(valor(200.25)));
        // The sum 100.50 + 200.25 + 50.00 = 350.75 must be printed for the chosen unit.
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00)));
        // Model 2, which picks no unit, prints 999.99 (see modelo2PorFuncional), so this value
        // must come from rows that the chosen unit leaves out.
        assertFalse(textos.contains(valor(999.99)));
    }

    @Test
    public void modelo2PorFuncional() {
        String textos = imprimir("rdModelo2", -1);
        assertTrue(textos.contains("10.301.0001.2001 - MANUTENCAO DA ATENCAO BASICA"));
        // 100.50 + 200.25 = 300.75 must be printed with the functional code above.
        assertTrue(textos.contains(valor(100.50 + 200.25)));
        assertTrue(textos.contains(valor(999.99)));
    }

    @Test
    public void modelo3PorElemento() {
        String textos = imprimir("rdModelo3", -1);
        assertTrue(textos.contains("3.3.90.30.01"));
        // 100.50 + 50.00 = 150.50 must be printed with the element code above.
        assertTrue(textos.contains(valor(100.50 + 50.00)));
    }

    @Test
    public void modelo4PorRecurso() {
        String textos = imprimir("rdModelo4", -1);
        assertTrue(textos.contains("01310000 - SAUDE - TESOURO"));
        assertTrue(textos.contains(valor(100.50 + 200.25)));
        // 100.50 + 200.25 + 50.00 + 999.99 + 70.00 = 1420.74 must be printed beside the 300.75 of
        // resource 01310000.
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99 + 70.00)));
    }
}
