// Substituto do framework ausente: um jar a manter atualizado. Stand-in simples: não guarda nem muda nada.
package eddydata.atualizador;

import componente.EddyConnection;

public class AtualizacaoBd {

    public AtualizacaoBd(EddyConnection transacao, String idAplicativo, String arquivo, int versao) {
    }
}
