/*
 * Lists the projects and activities of the PPA in Global.ppa and opens ProjetoPPACad to add or
 * edit them; Global.ppa is read once, when the list is built. All three grid columns can be
 * searched by prefix and used for sorting. The key is ID_PROJETO, ID_PPA and ID_ORGAO, and ID_PPA
 * is read after the grid columns.
 */
package ppa;

import componente.Acesso;
import componente.Callback;

import javax.swing.JPanel;

import orcamento.FrmPrincipal;
import orcamento.Global;
import orcamento.ListaCadastro;

/** Lista dos projetos e atividades do PPA atual para ProjetoPPACad. */
public class ProjetoPPA extends ListaCadastro {

    public ProjetoPPA(FrmPrincipal principal, Acesso acesso) {
        super(principal, acesso, "Projetos/Atividades do PPA", "PPA_PROJETO",
                "SELECT ID_PROJETO, NOME, ID_ORGAO, ID_PPA FROM PPA_PROJETO", "ID_PPA = ?", new Object[]{Global.ppa},
                new String[]{"Código proj.", "Descrição", "Órgão"}, new int[]{100, 400, 80},
                new String[]{"ID_PROJETO", "NOME", "ID_ORGAO"},
                new int[]{java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR},
                new String[]{"ID_PROJETO", "ID_PPA", "ID_ORGAO"});
    }

    @Override
    protected JPanel criarCadastro(Callback callback, String[] chave) {
        return chave == null ? new ProjetoPPACad(this, callback, acesso) : new ProjetoPPACad(this, callback, acesso, chave);
    }
}
