// Substituto do framework ausente: versão do aplicativo (maior, menor, correção).
package componente;

public class Versao {

    private final int maior;
    private final int menor;
    private final int correcao;

    public Versao(int maior, int menor, int correcao) {
        this.maior = maior;
        this.menor = menor;
        this.correcao = correcao;
    }

    // 21.8.1 vira 210801.
    public int getIntValue() {
        return maior * 10000 + menor * 100 + correcao;
    }
}
