package relatorio.ppa;

import javax.swing.JComboBox;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import ppa.DlgDemonstrativo;

import static org.junit.Assert.*;

/** Demonstrativos I e III do PPA, pedidos pelo Ok do DlgDemonstrativo sobre demonstrativos-teste.sql. */
public class RptDemonstrativoTest extends TesteBase {

    @BeforeClass
    public static void inserirDemonstrativos() throws Exception {
        executarScript("/demonstrativos-teste.sql");
        Telas.responderMensagens();
    }

    private String imprimir(int demo, int mes) {
        DlgDemonstrativo dlg = new DlgDemonstrativo(acesso, demo);
        ((JComboBox) Telas.campo(dlg, "txtAno")).setSelectedItem("2019");
        if (mes >= 0) {
            ((JComboBox) Telas.campo(dlg, "txtMes")).setSelectedIndex(mes);
        }
        Telas.chamar(dlg, "ok");
        JasperPrint print = Telas.relatorioAberto();
        assertNotNull(print);
        return Telas.textos(print);
    }

    @Test
    public void demonstrativoIMetasAnuais() {
        String textos = imprimir(1, -1);
        assertTrue(textos.contains("RECEITA TOTAL"));
        assertTrue(textos.contains("2021"));
        assertTrue(textos.contains(valor(1100)));
        assertTrue(textos.contains(valor(1.7)));
        // 1100 and 1.7 must print for 2019, while 5555 must not.
        assertFalse(textos.contains(valor(5555)));
    }

    @Test
    public void demonstrativoIIICorrentesEConstantes() {
        // índice 2 do combo: MARÇO
        String textos = imprimir(3, 2);
        assertTrue(textos.contains("VALORES A PREÇOS CORRENTES"));
        assertTrue(textos.contains("VALORES A PREÇOS CONSTANTES"));
        assertTrue(textos.contains("2016"));
        assertTrue(textos.contains("MARÇO"));
        assertTrue(textos.contains(valor(1000)));
        assertTrue(textos.contains(valor(730)));
    }
}
