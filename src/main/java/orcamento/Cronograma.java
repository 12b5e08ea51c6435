/*
 * Sets up the generic list screen for CONTABIL_CRONOGRAMA, limited to the login exercise and
 * organ, and opens CronogramaCad to add or edit an entry.
 */
package orcamento;

import componente.Acesso;
import componente.Callback;

import javax.swing.JPanel;

/** Lista dos lançamentos mensais do cronograma das fichas de receita para CronogramaCad. */
public class Cronograma extends ListaCadastro {

    public Cronograma(FrmPrincipal principal, Acesso acesso) {
        // The two values fill the two placeholders of the filter in order: exercise first, then
        // organ.
        super(principal, acesso, "Cronograma", "CONTABIL_CRONOGRAMA",
                "SELECT ID_FICHA, COMPETENCIA, VALOR, ID_CRONOGRAMA FROM CONTABIL_CRONOGRAMA",
                "ID_EXERCICIO = ? AND ID_ORGAO = ?", new Object[]{Global.exercicio, Global.Orgao.id},
                new String[]{"Ficha", "Mês", "Valor"}, new int[]{95, 80, 120},
                new String[]{"ID_FICHA", "COMPETENCIA"}, new int[]{java.sql.Types.INTEGER, java.sql.Types.CHAR},
                new String[]{"ID_CRONOGRAMA"});
    }

    @Override
    protected JPanel criarCadastro(Callback callback, String[] chave) {
        String ano = String.valueOf(Global.exercicio);
        // A null key opens an empty form for a new entry; otherwise the selected key is passed on
        // for editing.
        return chave == null ? new CronogramaCad(this, callback, acesso, Global.Orgao.id, ano)
                : new CronogramaCad(this, callback, acesso, chave, Global.Orgao.id, ano);
    }
}
