package orcamento;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.print.Pageable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import javax.print.Doc;
import javax.print.DocPrintJob;
import javax.print.PrintService;
import javax.print.PrintServiceLookup;
import javax.print.attribute.HashPrintServiceAttributeSet;
import javax.print.attribute.standard.PrinterIsAcceptingJobs;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRPrintElement;
import net.sf.jasperreports.engine.JRPrintFrame;
import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JRPrintText;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.swing.JRViewer;
import net.sf.jasperreports.swing.JRViewerController;
import net.sf.jasperreports.view.JasperViewer;

/**
 * Ajuda dos testes: responde as mensagens que o código abre, como um usuário faria, lê o
 * relatório aberto no visualizador e alcança os campos privados das telas.
 */
public class Telas {

    /** Textos das mensagens respondidas, na ordem. */
    public static final List<String> mensagens = new ArrayList<String>();
    /** Resposta dada às perguntas (JOptionPane.YES_OPTION ou NO_OPTION). */
    public static volatile int resposta = JOptionPane.YES_OPTION;
    /**
     * A single watcher thread is shared by all tests.
     */
    private static Thread vigia;
    /**
     * These are weak sets, so disposed dialogs can be collected. vistas marks a dialog seen on one
     * pass; respondidas makes sure it is answered only once.
     */
    private static final java.util.Set<Window> vistas = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());
    private static final java.util.Set<Window> respondidas = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    /** Começa a responder as mensagens (cada uma fica em {@link #mensagens}) e os diálogos de impressão. */
    public static synchronized void responderMensagens() {
        // Later calls do nothing, because the running watcher already covers every window.
        if (vigia != null) {
            return;
        }
        vigia = new Thread() {
            @Override
            public void run() {
                while (true) {
                    for (Window w : Window.getWindows()) {
                        if (w instanceof JDialog && w.isShowing()) {
                            JOptionPane pane = procurar((JDialog) w, JOptionPane.class);
                            // responde na volta seguinte, quando o show() já espera a resposta
                            if (pane != null && !vistas.add(w) && respondidas.add(w)) {
                                SwingUtilities.invokeLater(() -> {
                                    synchronized (mensagens) {
                                        mensagens.add(String.valueOf(pane.getMessage()));
                                    }
                                    // Plain yes/no panes get resposta as an Integer; panes with
                                    // custom options get their first option.
                                    pane.setValue(pane.getOptions() == null ? Integer.valueOf(resposta) : pane.getOptions()[0]);
                                    w.dispose();
                                });
                            }
                            // o diálogo de impressão (ou de página) é aceito com o botão padrão
                            if (w.getClass().getName().equals("sun.print.ServiceDialog") && !vistas.add(w) && respondidas.add(w)) {
                                SwingUtilities.invokeLater(() -> ((JDialog) w).getRootPane().getDefaultButton().doClick());
                            }
                        }
                    }
                    try {
                        // Windows are polled every 50 ms.
                        Thread.sleep(50);
                    } catch (InterruptedException e) {
                        // An interrupt ends the watcher for good, and vigia stays set, so it is
                        // not restarted.
                        return;
                    }
                }
            }
        };
        // It is a daemon thread, so the endless loop does not keep the JVM alive after the tests.
        vigia.setDaemon(true);
        vigia.start();
    }

    /** Relatórios que chegaram à impressora de {@link #capturarImpressao()}, na ordem. */
    public static final List<JasperPrint> impressos = new ArrayList<JasperPrint>();
    /** Documentos RTF (PrintRTF) que chegaram à impressora de {@link #capturarImpressao()}. */
    public static final List<Pageable> impressosRtf = new ArrayList<Pageable>();
    private static boolean impressora;

    /**
     * Registra (uma vez por JVM) uma impressora de teste que guarda em {@link #impressos} cada
     * relatório que o código manda direto para a impressora.
     */
    public static synchronized void capturarImpressao() {
        // registerService runs once, so later calls do not add a second test printer to the
        // lookup.
        if (impressora) {
            return;
        }
        impressora = true;
        ClassLoader cl = Telas.class.getClassLoader();
        InvocationHandler trabalho = (p, m, a) -> {
            if (m.getName().equals("print")) {
                // The print data is a Pageable. TestRTFRenderer marks an RTF document; any other
                // document is read through its private jasperPrint field.
                Pageable paginas = (Pageable) ((Doc) a[0]).getPrintData();
                // The lock on impressos guards both lists.
                synchronized (impressos) {
                    if (paginas.getPrintable(0) instanceof TestRTFRenderer) {
                        impressosRtf.add(paginas);
                    } else {
                        impressos.add(campo(paginas.getPrintable(0), "jasperPrint"));
                    }
                }
            }
            // print returns void, so null is enough; every other job method also answers null.
            return null;
        };
        PrintServiceLookup.registerService((PrintService) Proxy.newProxyInstance(cl, new Class[]{PrintService.class}, (p, m, a) -> {
            switch (m.getName()) {
                case "getName":
                case "toString":
                    return "Impressora de teste";
                case "equals":
                    // equals is identity, and a constant hashCode agrees with it.
                    return p == a[0];
                case "hashCode":
                    return 0;
                case "isDocFlavorSupported":
                    return true;
                case "getAttributes":
                    // The printer reports itself as accepting jobs.
                    return new HashPrintServiceAttributeSet(PrinterIsAcceptingJobs.ACCEPTING_JOBS);
                case "createPrintJob":
                    return Proxy.newProxyInstance(cl, new Class[]{DocPrintJob.class}, trabalho);
                default:
                    // Methods returning boolean get false, because null cannot unbox to a
                    // primitive; all other methods get null.
                    return m.getReturnType() == boolean.class ? false : null;
            }
        }));
    }

    /**
     * Na impressão geral, deixa marcada só a caixa dada, imprime e devolve os textos do relatório
     * que chegou à impressora de {@link #capturarImpressao()}.
     */
    public static String imprimirGeral(componente.Acesso acesso, String caixa) {
        // The dialog is never shown; its fields are set and its method called directly.
        DlgImpressaoGeral dlg = new DlgImpressaoGeral(null, true, acesso);
        // getDeclaredFields finds only the checkboxes declared in DlgImpressaoGeral itself, not
        // inherited ones.
        for (Field f : DlgImpressaoGeral.class.getDeclaredFields()) {
            if (f.getType() == javax.swing.JCheckBox.class) {
                ((javax.swing.JCheckBox) campo(dlg, f.getName())).setSelected(f.getName().equals(caixa));
            }
        }
        // The list is cleared so that exactly one report is expected from this print.
        impressos.clear();
        chamar(dlg, "imprimirGeral");
        dlg.dispose();
        if (impressos.size() != 1) {
            // The recorded messages are added to the error, since a refused print usually shows up
            // there.
            throw new AssertionError("Impressos: " + impressos.size() + " " + mensagens);
        }
        return textos(impressos.get(0));
    }

    /**
     * Quando uma janela do tipo dado aparecer, roda a ação sobre ela na thread do Swing, uma vez:
     * responde um diálogo modal que o código abre e espera.
     */
    public static <T extends Window> void quandoAbrir(final Class<T> tipo, final Consumer<T> acao) {
        // The thread acts on the first matching window and then ends. If no such window appears,
        // it keeps polling until the JVM exits.
        Thread espera = new Thread(() -> {
            while (true) {
                for (Window w : Window.getWindows()) {
                    if (tipo.isInstance(w) && w.isShowing()) {
                        // The action is only queued, so the polling thread ends at once instead of
                        // waiting on the Swing thread.
                        SwingUtilities.invokeLater(() -> acao.accept(tipo.cast(w)));
                        return;
                    }
                }
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        espera.setDaemon(true);
        espera.start();
    }

    /** Clica, na thread do Swing como o usuário, o item de menu com o texto dado na barra da janela. */
    public static void clicarMenu(JFrame janela, String texto) throws Exception {
        JMenuBar barra = janela.getJMenuBar();
        for (int i = 0; i < barra.getMenuCount(); i++) {
            // Only the direct items of each top-level menu are searched, not submenus.
            for (Component c : barra.getMenu(i).getMenuComponents()) {
                if (c instanceof JMenuItem && texto.equals(((JMenuItem) c).getText())) {
                    // doClick(0) clicks with no press delay, and invokeAndWait returns after the
                    // click has run.
                    SwingUtilities.invokeAndWait(() -> ((JMenuItem) c).doClick(0));
                    return;
                }
            }
        }
        throw new IllegalArgumentException("Item de menu ausente: " + texto);
    }

    /** Aperta a tecla de atalho (F3, F4...) de uma tela, na thread do Swing, como o teclado. */
    public static void tecla(javax.swing.JComponent tela, String tecla) {
        // The action runs on the Swing thread, and invokeAndWait returns after it has finished.
        naThreadDoSwing(() -> tela.getActionMap().get(tecla).actionPerformed(null));
    }

    /** Clica o botão (campo privado) de uma tela, na thread do Swing. */
    public static void clicar(Object tela, String botao) {
        naThreadDoSwing(() -> ((javax.swing.AbstractButton) campo(tela, botao)).doClick());
    }

    private static void naThreadDoSwing(Runnable acao) {
        try {
            SwingUtilities.invokeAndWait(acao);
        } catch (Exception e) {
            // Interruption and errors inside the action come back unchecked, so callers need no
            // throws clause.
            throw new RuntimeException(e);
        }
    }

    /** Escreve o texto no campo (privado) de uma tela. */
    public static void escrever(Object tela, String campo, String texto) {
        ((javax.swing.text.JTextComponent) campo(tela, campo)).setText(texto);
    }

    /** Seleciona a linha da grade principal (tblPrincipal) de uma tela de lista. */
    public static void selecionar(Object tela, int linha) {
        ((javax.swing.JTable) campo(tela, "tblPrincipal")).setRowSelectionInterval(linha, linha);
    }

    /** Os textos do relatório aberto no visualizador (que é fechado); falha se nenhum abriu. */
    public static String textosAberto() {
        JasperPrint print = relatorioAberto();
        if (print == null) {
            throw new AssertionError("Nenhum relatório aberto. Mensagens: " + mensagens);
        }
        return textos(print);
    }

    /**
     * Na lista de órgãos de um diálogo de opções, deixa marcados só os das posições dadas, com
     * cliques como os do usuário (o órgão do login já vem marcado); sem posições, nada é clicado.
     */
    public static void marcarOrgaos(Container dlg, int... posicoes) {
        javax.swing.JList lista = procurar(dlg, javax.swing.JList.class);
        // With no positions the loop does not run, and the list keeps its current marks.
        for (int i = 0; posicoes.length > 0 && i < lista.getModel().getSize(); i++) {
            boolean marcar = java.util.Arrays.stream(posicoes).anyMatch(Integer.valueOf(i)::equals);
            // A click toggles the mark, so the row is clicked only when its isSelected field
            // differs from the wanted state.
            if ((Boolean) campo(lista.getModel().getElementAt(i), "isSelected") != marcar) {
                java.awt.Rectangle r = lista.getCellBounds(i, i);
                // The click lands 5 px to the right and 2 px down from the cell's corner, inside
                // the cell.
                lista.dispatchEvent(new java.awt.event.MouseEvent(lista, java.awt.event.MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 2, 1, false));
            }
        }
        if (posicoes.length > 0) {
            ((javax.swing.JRadioButton) campo(dlg, "radOrgao")).setSelected(true);
        }
    }

    /** A última mensagem respondida, ou "" se nenhuma. */
    public static String ultimaMensagem() {
        synchronized (mensagens) {
            // Access is synchronized because answers are added on the Swing thread.
            return mensagens.isEmpty() ? "" : mensagens.get(mensagens.size() - 1);
        }
    }

    /** O relatório do visualizador aberto (fecha o visualizador), ou null se nenhum foi aberto. */
    public static JasperPrint relatorioAberto() {
        for (Window w : Window.getWindows()) {
            // isDisplayable is checked instead of isShowing. Only the first viewer found is read
            // and closed.
            if (w instanceof JasperViewer && w.isDisplayable()) {
                JRViewer viewer = procurar((JasperViewer) w, JRViewer.class);
                w.dispose();
                // The report is read through the private viewerContext field. Its components stay
                // reachable after dispose.
                return ((JRViewerController) campo(viewer, "viewerContext")).getJasperPrint();
            }
        }
        return null;
    }

    /** Todos os textos impressos nas páginas do relatório. */
    public static String textos(JasperPrint print) {
        StringBuilder sb = new StringBuilder();
        for (JRPrintPage pagina : print.getPages()) {
            textos(pagina.getElements(), sb);
        }
        return sb.toString();
    }

    /**
     * Texts inside frames are collected recursively. Each text is followed by '\n', in page and
     * element order.
     */
    private static void textos(List<JRPrintElement> elementos, StringBuilder sb) {
        for (JRPrintElement e : elementos) {
            if (e instanceof JRPrintText) {
                sb.append(((JRPrintText) e).getFullText()).append('\n');
            } else if (e instanceof JRPrintFrame) {
                textos(((JRPrintFrame) e).getElements(), sb);
            }
        }
    }

    /**
     * The search is depth-first in component order and returns the first match. raiz itself is not
     * tested, and null means no match.
     */
    public static <T> T procurar(Container raiz, Class<T> tipo) {
        for (Component c : raiz.getComponents()) {
            if (tipo.isInstance(c)) {
                return tipo.cast(c);
            }
            if (c instanceof Container) {
                T achado = procurar((Container) c, tipo);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }

    /** Lê um campo (mesmo privado) de uma tela. */
    @SuppressWarnings("unchecked")
    public static <T> T campo(Object tela, String nome) {
        try {
            // The field can be declared in any superclass of the screen's class.
            Field f = acharCampo(tela.getClass(), nome);
            f.setAccessible(true);
            return (T) f.get(tela);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /** Chama um método (mesmo privado) sem argumentos de uma tela. */
    public static Object chamar(Object tela, String nome) {
        try {
            Class<?> c = tela.getClass();
            while (true) {
                try {
                    // Only methods without parameters are found. The search climbs superclasses
                    // until Object, then rethrows NoSuchMethodException.
                    Method m = c.getDeclaredMethod(nome);
                    m.setAccessible(true);
                    return m.invoke(tela);
                } catch (NoSuchMethodException e) {
                    c = c.getSuperclass();
                    if (c == null) {
                        throw e;
                    }
                }
            }
        } catch (Exception e) {
            // Errors thrown by the called method also come back wrapped, as
            // InvocationTargetException.
            throw new RuntimeException(e);
        }
    }

    private static Field acharCampo(Class<?> c, String nome) throws NoSuchFieldException {
        try {
            return c.getDeclaredField(nome);
        } catch (NoSuchFieldException e) {
            // The search ends at Object, whose superclass is null.
            if (c.getSuperclass() == null) {
                throw e;
            }
            return acharCampo(c.getSuperclass(), nome);
        }
    }
}
