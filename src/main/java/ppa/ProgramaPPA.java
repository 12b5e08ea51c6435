/*
 * Lists the programs of the PPA in Global.ppa and opens ProgramaPPACad to add or edit them;
 * Global.ppa is read once, when the list is built. Searching by code or name is a prefix match.
 * The key is ID_PROGRAMA, ID_PPA and ID_REGFUNCAO, and the last two are read after the two grid
 * columns.
 */
package ppa;

import componente.Acesso;
import componente.Callback;

import javax.swing.JPanel;

import orcamento.FrmPrincipal;
import orcamento.Global;
import orcamento.ListaCadastro;

/** Lista dos programas do PPA atual para ProgramaPPACad. */
public class ProgramaPPA extends ListaCadastro {

    public ProgramaPPA(FrmPrincipal principal, Acesso acesso) {
        super(principal, acesso, "Programas do PPA", "PPA_PROGRAMA",
                "SELECT ID_PROGRAMA, NOME, ID_PPA, ID_REGFUNCAO FROM PPA_PROGRAMA", "ID_PPA = ?", new Object[]{Global.ppa},
                new String[]{"Código", "Nome"}, new int[]{95, 400},
                new String[]{"ID_PROGRAMA", "NOME"}, new int[]{java.sql.Types.VARCHAR, java.sql.Types.VARCHAR},
                new String[]{"ID_PROGRAMA", "ID_PPA", "ID_REGFUNCAO"});
    }

    @Override
    protected JPanel criarCadastro(Callback callback, String[] chave) {
        return chave == null ? new ProgramaPPACad(this, callback, acesso) : new ProgramaPPACad(this, callback, acesso, chave);
    }
}
