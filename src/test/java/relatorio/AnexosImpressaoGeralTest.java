package relatorio;

import java.lang.reflect.Field;
import java.text.DecimalFormat;

import javax.swing.JCheckBox;

import orcamento.DlgImpressaoGeral;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class AnexosImpressaoGeralTest extends TesteBase {

    @BeforeClass
    public static void prepararDados() throws Exception {
        executarScript("/fichas-teste.sql");
        executarScript("/anexos-teste.sql");
        Telas.responderMensagens();
        Telas.capturarImpressao();
    }

    private String imprimir(String anexo) {
        DlgImpressaoGeral dlg = new DlgImpressaoGeral(null, true, acesso);
        for (Field f : DlgImpressaoGeral.class.getDeclaredFields()) {
            if (f.getType() == JCheckBox.class) {
                ((JCheckBox) Telas.campo(dlg, f.getName())).setSelected(f.getName().equals(anexo));
            }
        }
        Telas.impressos.clear();
        Telas.chamar(dlg, "imprimirGeral");
        dlg.dispose();
        assertEquals(1, Telas.impressos.size());
        return Telas.textos(Telas.impressos.get(0));
    }

    @Test
    public void despejo() throws Exception {
        for (String a : new String[]{"chkAnexoI", "chkAnexoII_Rec", "chkAnexoVII", "chkAnexoVIII", "chkAnexoII_Adm", "chkAnexoII_Exe", "chkAnexoVI_Adm", "chkAnexoVI_Exe", "chkAnexoVI_Geral"}) {
            String t;
            try { t = imprimir(a); } catch (Throwable e) { t = "ERRO " + e + " " + Telas.mensagens; }
            java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/f2/" + a + ".txt"), t.getBytes("UTF-8"));
        }
    }
}
