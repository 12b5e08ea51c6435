// Substituto do framework ausente: gancho que o Login3 chama após conectar, para atualizar a estrutura do banco.
package eddydata.modelo.abstrato;

import componente.Acesso;

public abstract class ModeloAtualizarEstruturaBdAbstrato {

    public abstract void atualizar(Acesso acesso);
}
