// Substituto do framework ausente: atualizador dos jars do aplicativo. Stand-in simples: não baixa nem troca nada.
package eddydata.atualizador;

import componente.Acesso;
import componente.EddyConnection;
import java.io.IOException;
import java.sql.SQLException;

public class Atualizador {

    private final EddyConnection transacao;

    public Atualizador(Acesso acesso) {
        transacao = acesso.getEddyConexao();
    }

    public EddyConnection getTransacao() {
        return transacao;
    }

    public void setNotaVersao(String nota) {
    }

    public void addAtualizacao(AtualizacaoBd atualizacao) {
    }

    // Nada a atualizar: só devolve a conexão.
    public void atualizar() throws SQLException, IOException {
        transacao.close();
    }
}
