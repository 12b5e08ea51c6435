package relatorio;

import java.awt.Window;
import java.awt.print.Pageable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.text.DecimalFormat;

import javax.print.Doc;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.JCheckBox;
import javax.swing.JDialog;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.DlgImpressaoGeral;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

/**
 * Anexo IX e Anexo II da despesa pela impressão geral, que manda direto para a impressora: uma
 * impressora de teste guarda o relatório recebido, e o diálogo de impressão é aceito como um
 * usuário faria.
 */
public class ImpressaoGeralTest extends TesteBase {

    private static JasperPrint impresso;

    @BeforeClass
    public static void prepararImpressora() throws Exception {
        executarScript("/fichas-teste.sql");
        Telas.responderMensagens();
        ClassLoader cl = ImpressaoGeralTest.class.getClassLoader();
        InvocationHandler trabalho = (p, m, a) -> {
            if (m.getName().equals("print")) {
                impresso = Telas.campo(((Pageable) ((Doc) a[0]).getPrintData()).getPrintable(0), "jasperPrint");
            }
            return null;
        };
        PrintService impressora = (PrintService) Proxy.newProxyInstance(cl, new Class[]{PrintService.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getName":
                case "toString":
                    return "Impressora de teste";
                case "equals":
                    return p == a[0];
                case "hashCode":
                    return 0;
                case "isDocFlavorSupported":
                    return true;
                case "getAttributes":
                    return new HashPrintServiceAttributeSet(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
                case "createPrintJob":
                    return Proxy.newProxyInstance(cl, new Class[]{DocPrintJob.class}, trabalho);
                default:
                    return m.getReturnType() == boolean.class ? false : null;
            }
        });
        PrintServiceLookup.registerService(impressora);
        Thread vigia = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (w.isShowing() && w.getClass().getName().equals("sun.print.ServiceDialog")) {
                        ((JDialog) w).getRootPane().getDefaultButton().doClick();
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        vigia.setDaemon(true);
        vigia.start();
    }

    private static String valor(double v) {
        return new DecimalFormat("#,##0.00").format(v);
    }

    /** Deixa marcado só o anexo dado, imprime e devolve os textos do que chegou à impressora. */
    private String imprimir(String anexo) throws Exception {
        DlgImpressaoGeral dlg = new DlgImpressaoGeral(null, true, acesso);
        for (Field f : DlgImpressaoGeral.class.getDeclaredFields()) {
            if (f.getType() == JCheckBox.class) {
                ((JCheckBox) Telas.campo(dlg, f.getName())).setSelected(f.getName().equals(anexo));
            }
        }
        impresso = null;
        Telas.chamar(dlg, "imprimirGeral");
        dlg.dispose();
        assertNotNull(impresso);
        return Telas.textos(impresso);
    }

    @Test
    public void anexoIXPorOrgaoEFuncao() throws Exception {
        String textos = imprimir("chkAnexoIX");
        assertTrue(textos.contains("02.00.00 - PREFEITURA MUNICIPAL"));
        assertTrue(textos.contains("10 - SAUDE"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00)));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99 + 70.00)));
    }

    @Test
    public void anexoIIDespesaPorCategoria() throws Exception {
        String textos = imprimir("chkAnexoII_Dep");
        assertTrue(textos.contains("30000000 - DESPESAS CORRENTES"));
        assertTrue(textos.contains(valor(100.50 + 200.25 + 50.00 + 999.99 + 70.00)));
    }
}
