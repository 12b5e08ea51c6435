/*
 * Lists the programs of the current exercise, each with the function code found through
 * ID_REGFUNCAO, and opens ProgramaCad to add or edit them. The three grid columns come first in
 * the query. ID_EXERCICIO and ID_REGFUNCAO follow them and, with ID_PROGRAMA, form the key used to
 * edit and delete.
 */
package orcamento;

import componente.Acesso;
import componente.Callback;

import javax.swing.JPanel;

/** Lista dos programas do orçamento do exercício para ProgramaCad. */
public class Programa extends ListaCadastro {

    public Programa(FrmPrincipal principal, Acesso acesso) {
        super(principal, acesso, "Programas", "CONTABIL_PROGRAMA",
                "SELECT P.ID_PROGRAMA, P.NOME, F.ID_FUNCAO, P.ID_EXERCICIO, P.ID_REGFUNCAO FROM CONTABIL_PROGRAMA P"
                + " LEFT JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = P.ID_REGFUNCAO",
                "P.ID_EXERCICIO = ?", new Object[]{Global.exercicio},
                new String[]{"Código", "Nome", "Função"}, new int[]{95, 400, 80},
                new String[]{"P.ID_PROGRAMA", "P.NOME", "F.ID_FUNCAO"},
                new int[]{java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR},
                new String[]{"ID_PROGRAMA", "ID_EXERCICIO", "ID_REGFUNCAO"});
    }

    @Override
    protected JPanel criarCadastro(Callback callback, String[] chave) {
        // Global.exercicio is read each time a panel is created, and ProgramaCad receives it as
        // text.
        String ano = String.valueOf(Global.exercicio);
        return chave == null ? new ProgramaCad(this, callback, acesso, ano) : new ProgramaCad(this, callback, acesso, chave, ano);
    }
}
