/*
 * Lists every PPA, with no fixed condition, and opens PpaCad to add or edit them. Search and sort
 * cover only ID_PPA and ANO1. Both are INTEGER, so a search matches by equality, not by prefix.
 * ID_PPA alone is the key.
 */
package ppa;

import componente.Acesso;
import componente.Callback;

import javax.swing.JPanel;

import orcamento.FrmPrincipal;
import orcamento.ListaCadastro;

/** Lista dos planos plurianuais (PPA) para PpaCad. */
public class Ppa extends ListaCadastro {

    public Ppa(FrmPrincipal principal, Acesso acesso) {
        super(principal, acesso, "Plano Plurianual", "PPA", "SELECT ID_PPA, ANO1, ANO2, ANO3, ANO4 FROM PPA", "", new Object[]{},
                new String[]{"Código", "Ano 1", "Ano 2", "Ano 3", "Ano 4"}, new int[]{95, 80, 80, 80, 80},
                new String[]{"ID_PPA", "ANO1"}, new int[]{java.sql.Types.INTEGER, java.sql.Types.INTEGER}, new String[]{"ID_PPA"});
    }

    @Override
    protected JPanel criarCadastro(Callback callback, String[] chave) {
        return chave == null ? new PpaCad(this, callback, acesso) : new PpaCad(this, callback, acesso, chave);
    }
}
