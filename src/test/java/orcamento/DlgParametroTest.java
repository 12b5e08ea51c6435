/*
 * Opens the parameters dialog, checks the row it creates for exercise 2021 and body 020000, sets
 * three fields and saves. It then reads the columns back from the table and through a second
 * dialog. The helper query is fixed to those two keys.
 */
package orcamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import componente.EddyNumericField;

import java.sql.ResultSet;

import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.Test;

/** Parâmetros do orçamento: o diálogo cria a linha do exercício/órgão, grava os campos e os relê. */
public class DlgParametroTest extends TesteBase {

    @Test
    public void criaGravaERelêOsParametros() throws Exception {
        DlgParametro dlg = new DlgParametro(acesso);
        assertEquals("a linha nasce com o sinal N", "N", valor("FICHA_DESPESA_EH_MANUAL"));

        ((EddyNumericField) Telas.campo(dlg, "eddyNumericField9")).setText("54321");
        ((JCheckBox) Telas.campo(dlg, "cbxNumeroFichaManual")).setSelected(true);
        dlg.txtNumeroLDO.setText("0012/2020");
        ((JButton) Telas.campo(dlg, "jButton2")).doClick();

        assertEquals("S", valor("FICHA_DESPESA_EH_MANUAL"));
        assertEquals("54321", valor("POPULACAO"));
        // Typed as "0012/2020", the LDO number is stored without the slash.
        assertEquals("00122020", valor("LEI_LDO"));

        DlgParametro outro = new DlgParametro(acesso);
        assertTrue(((JCheckBox) Telas.campo(outro, "cbxNumeroFichaManual")).isSelected());
        assertEquals("54321", ((EddyNumericField) Telas.campo(outro, "eddyNumericField9")).getText());
        outro.dispose();
    }

    private static String valor(String coluna) throws Exception {
        ResultSet rs = acesso.getQuery("SELECT " + coluna + " FROM ORCAMENTO_PARAMETRO WHERE ID_EXERCICIO = 2021 AND ID_ORGAO = '020000'");
        // Gives null when no row matches, and closes the statement either way.
        String v = rs.next() ? rs.getString(1) : null;
        rs.getStatement().close();
        return v;
    }
}
