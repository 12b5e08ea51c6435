/*
 * Starts the program through its login window and checks the global state the login fills, then
 * exercises the main window's menu. The entrar helper writes a new acesso.ini to a temporary file
 * and resets the Global fields the assertions read. It then shows the login, finds the visible
 * login window among all windows and signs in as admin. The menu test clicks items found by their
 * text and finds the opened dialog by scanning windows.
 */
package orcamento;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import componente.Propriedades;

import eddydata.modelo.Login3;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextField;

import org.junit.BeforeClass;
import org.junit.Test;

import ppa.DlgProgramaGovernamentalLdo;
import ppa.Macro;

/** Início do programa (login → janela principal) e o menu da janela principal. */
public class InicioTest extends TesteBase {

    @BeforeClass
    public static void responder() {
        Telas.responderMensagens();
    }

    @Test
    public void loginAbreJanelaPrincipalComGlobalPreenchido() throws Exception {
        File ini = entrar("2021");

        assertTrue(Global.principal instanceof FrmPrincipal);
        assertTrue(Global.principal.isShowing());
        // These values were reset in entrar, so the login itself must have filled them; 2021 and
        // month 3 match the ini written there.
        assertEquals(2021, Global.exercicio);
        assertEquals(3, Global.Competencia.mes);
        assertEquals("020000", Global.Orgao.id);
        assertEquals("PREFEITURA MUNICIPAL", Global.Orgao.nome);
        assertEquals(1, Global.ppa);
        assertEquals("448", Global.portaria);
        assertEquals("ADMINISTRADOR", Global.Usuario.nome);
        // a escolha fica guardada no acesso.ini
        Propriedades salvas = new Propriedades(ini.getPath());
        salvas.carregar();
        assertEquals("020000", salvas.getProperty("orgao"));
        Global.principal.dispose();
    }

    @Test
    public void loginEmExercicioSemPpaAbreJanelaPrincipal() throws Exception {
        // Exercise 2030 gets only its id, so the login runs for an exercise with no PPA.
        acesso.executarSQL("INSERT INTO EXERCICIO (ID_EXERCICIO) VALUES (2030)");
        entrar("2030");
        assertTrue(Global.principal.isShowing());
        assertEquals(2030, Global.exercicio);
        Global.principal.dispose();
    }

    /** Abre o login com um acesso.ini novo (órgão 020000, o exercício dado, mês 3) e entra como admin. */
    private static File entrar(String exercicio) throws Exception {
        File ini = File.createTempFile("acesso", ".ini");
        Propriedades propriedades = new Propriedades(ini.getPath());
        propriedades.setProperty("url", acesso.getCaminho());
        propriedades.setProperty("usuario", "sa");
        propriedades.setProperty("senha", "");
        propriedades.setProperty("orgao", "020000");
        propriedades.setProperty("exercicio", exercicio);
        propriedades.setProperty("mes", "3");
        Global.propriedades = propriedades;
        // Reset so that values left by an earlier test cannot make the assertions pass.
        Global.exercicio = 0;
        Global.ppa = 0;
        Global.portaria = null;
        Global.Usuario.nome = "";

        Main.exibirLogin(propriedades);
        Login3 login = null;
        // The login window is found by scanning every window and keeping the last visible Login3.
        for (Window w : Window.getWindows()) {
            if (w instanceof Login3 && w.isShowing()) {
                login = (Login3) w;
            }
        }
        assertNotNull(login);
        ((JTextField) componente(login, "login")).setText("admin");
        ((JTextField) componente(login, "senha")).setText("admin");
        login.entrar();
        return ini;
    }

    @Test
    public void menuAbrePainelEDialogoEVoltaAoCorpoPadrao() {
        FrmPrincipal principal = new FrmPrincipal(acesso);
        // The content pane's first child holds the body, whose first child is the default panel
        // that must come back after a panel closes.
        Container corpo = (Container) ((Container) principal.getContentPane()).getComponent(0);
        Component padrao = corpo.getComponent(0);

        item(principal, "Macro objetivos").doClick();
        // The menu item puts the Macro panel in the body. Calling fechar must restore the very
        // same default panel, checked by identity.
        Macro macro = (Macro) corpo.getComponent(0);
        Telas.chamar(macro, "fechar");
        assertSame(padrao, corpo.getComponent(0));

        // This item opens a separate window instead of replacing the body.
        item(principal, "Anexo V LDO (programas)").doClick();
        DlgProgramaGovernamentalLdo dlg = null;
        for (Window w : Window.getWindows()) {
            if (w instanceof DlgProgramaGovernamentalLdo && w.isShowing()) {
                dlg = (DlgProgramaGovernamentalLdo) w;
            }
        }
        assertNotNull(dlg);
        dlg.dispose();
        principal.dispose();
    }

    /**
     * Looks only at the direct items of each top menu and matches the exact text. Null entries are
     * skipped, and an AssertionError names the missing text.
     */
    private static JMenuItem item(FrmPrincipal principal, String texto) {
        for (int i = 0; i < principal.getJMenuBar().getMenuCount(); i++) {
            JMenu menu = principal.getJMenuBar().getMenu(i);
            for (int j = 0; j < menu.getItemCount(); j++) {
                if (menu.getItem(j) != null && texto.equals(menu.getItem(j).getText())) {
                    return menu.getItem(j);
                }
            }
        }
        throw new AssertionError("sem item " + texto);
    }

    /**
     * Depth-first search by component name that returns the first match, or null when nothing
     * matches.
     */
    private static Component componente(Container raiz, String nome) {
        for (Component c : raiz.getComponents()) {
            if (nome.equals(c.getName())) {
                return c;
            }
            if (c instanceof Container) {
                Component achado = componente((Container) c, nome);
                if (achado != null) {
                    return achado;
                }
            }
        }
        return null;
    }
}
