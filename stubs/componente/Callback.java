// Substituto do framework ausente: ação sem argumentos chamada ao fim de uma tela ou do splash.
package componente;

public interface Callback {

    void acao();
}
