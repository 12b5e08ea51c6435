package ppa;

import componente.EddyNumericField;

import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JTextField;

import orcamento.FrmPrincipal;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/** As grades da LDO (Demonstrativos I a VIII e Riscos fiscais): Importar, Alterar/Inserir e Salvar. */
public class DemonstrativosTest extends TesteBase {

    private static FrmPrincipal principal;

    @BeforeClass
    public static void abrirPrincipal() {
        Telas.responderMensagens();
        principal = new FrmPrincipal(acesso);
    }

    private static void clicar(Object tela, String botao) {
        ((JButton) Telas.campo(tela, botao)).doClick();
    }

    private static void ano(Object tela, int indice) {
        ((JComboBox) Telas.campo(tela, "txtAno")).setSelectedIndex(indice);
    }

    private static void valor(Object tela, int i, String texto) {
        ((EddyNumericField[]) Telas.campo(tela, "editor_val"))[i].setText(texto);
    }

    private static Vector linhas(String sql) {
        return acesso.getVector(sql);
    }

    @Test
    public void demonstrativoIImportaPadraoAlteraECopiaDoAnoAnterior() {
        DemonstrativoI tela = new DemonstrativoI(principal, acesso);
        principal.exibirPanel(tela);
        clicar(tela, "jButton1");
        assertEquals(4, linhas("SELECT * FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D01' AND EXERCICIO = 2018").size());

        clicar(tela, "btnAlterar");
        valor(tela, 0, "1.234,50");
        valor(tela, 8, "2,5");
        clicar(tela, "btnSalvar");

        ano(tela, 1);
        clicar(tela, "jButton1");
        Vector v = linhas("SELECT DESCRICAO, VALOR1 FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D01' AND EXERCICIO = 2019 ORDER BY ID_DEMONSTRA");
        assertEquals(4, v.size());
        assertEquals("RECEITA TOTAL", ((Object[]) v.get(0))[0]);
        assertEquals(1234.5, ((Number) ((Object[]) v.get(0))[1]).doubleValue(), 0.001);
    }
}
