package relatorio;

import java.awt.Rectangle;
import java.awt.event.MouseEvent;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;

import net.sf.jasperreports.engine.JasperPrint;

import orcamento.DlgAnexoII;
import orcamento.DlgAnexo_projeto;
import orcamento.DlgConsolidado;
import orcamento.FrmPrincipal;
import orcamento.Global;
import orcamento.Telas;
import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class AnexosMenuTest extends TesteBase {

    private static FrmPrincipal principal;

    @BeforeClass
    public static void prepararDados() throws Exception {
        executarScript("/fichas-teste.sql");
        executarScript("/anexos-teste.sql");
        Telas.responderMensagens();
        principal = new FrmPrincipal(acesso);
    }

    private static <T extends JDialog> void escolher(Class<T> tipo, boolean desdobra, int... orgaos) {
        Telas.quandoAbrir(tipo, dlg -> {
            JList lista = Telas.procurar(dlg, JList.class);
            for (int i : orgaos) {
                Rectangle r = lista.getCellBounds(i, i);
                lista.dispatchEvent(new MouseEvent(lista, MouseEvent.MOUSE_CLICKED, 0, 0, r.x + 5, r.y + 2, 1, false));
            }
            if (desdobra) {
                ((JRadioButton) Telas.campo(dlg, "radDesdobra")).setSelected(true);
            }
            Telas.chamar(dlg, "ok");
        });
    }

    private static String abertos() {
        StringBuilder sb = new StringBuilder();
        JasperPrint p;
        while ((p = Telas.relatorioAberto()) != null) {
            sb.append("#### ").append(p.getName()).append('\n').append(Telas.textos(p));
        }
        return sb.toString();
    }

    private void despejar(String nome) throws Exception {
        java.nio.file.Files.write(java.nio.file.Paths.get("/tmp/f2/m_" + nome + ".txt"), (abertos() + "\nMSG " + Telas.mensagens + " orgao=" + Global.orgao_publico + " nivel=" + Global.nivel).getBytes("UTF-8"));
    }

    @Test
    public void despejo() throws Exception {
        escolher(DlgAnexoII.class, false, 1);
        Telas.clicarMenu(principal, "Anexo II - receita (plano de 2018)");
        despejar("rec2018");
        escolher(DlgAnexoII.class, true);
        Telas.clicarMenu(principal, "Anexo II - receita");
        despejar("desdobra");
        escolher(DlgAnexoII.class, true);
        Telas.clicarMenu(principal, "Anexo II - receita (plano de 2018)");
        despejar("desdobra2018");
        escolher(DlgAnexo_projeto.class, true, 1);
        Telas.clicarMenu(principal, "Anexos VII e VIII");
        despejar("projeto");
        escolher(DlgAnexo_projeto.class, false);
        Telas.clicarMenu(principal, "Anexos VII e VIII");
        despejar("vii");
        escolher(DlgConsolidado.class, false, 0);
        Telas.clicarMenu(principal, "Anexo II - despesa");
        despejar("modal");
        escolher(DlgConsolidado.class, false);
        Telas.clicarMenu(principal, "Anexo II - despesa por unidade administrativa (modalidade)");
        despejar("admmodal");
        escolher(DlgConsolidado.class, false, 1);
        Telas.clicarMenu(principal, "Anexo II - despesa por unidade executora (modalidade)");
        despejar("execmodal");
        Telas.resposta = JOptionPane.YES_OPTION;
        Telas.clicarMenu(principal, "Anexo I - orçamento fiscal");
        despejar("fiscalS");
        Telas.resposta = JOptionPane.NO_OPTION;
        Telas.clicarMenu(principal, "Anexo I - orçamento fiscal");
        despejar("fiscalN");
        Telas.clicarMenu(principal, "Anexo I - orçamento da seguridade social");
        despejar("seguridadeN");
        Telas.clicarMenu(principal, "Metas fiscais");
        despejar("metasN");
        Telas.resposta = JOptionPane.YES_OPTION;
        Telas.clicarMenu(principal, "Metas fiscais");
        despejar("metasS");
        Telas.clicarMenu(principal, "Anexo I - orçamento da seguridade social");
        despejar("seguridadeS");
    }
}
