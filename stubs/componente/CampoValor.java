// Substituto do framework ausente: par texto/chave usado como item de combo, célula de grade e coluna extra.
package componente;

public class CampoValor {

    private String valor;
    private String campo;
    private String[] multId;

    public CampoValor() {
    }

    public CampoValor(String valor, String campo) {
        this.valor = valor;
        this.campo = campo;
    }

    public CampoValor(String valor, String[] multId) {
        this.valor = valor;
        this.multId = multId;
    }

    public String getValor() {
        return valor;
    }

    public void setValor(String valor) {
        this.valor = valor;
    }

    public String getCampo() {
        return campo;
    }

    public void setCampo(String campo) {
        this.campo = campo;
    }

    public void setCampoValor(String campo, String valor) {
        this.campo = campo;
        this.valor = valor;
    }

    public String getId() {
        return campo;
    }

    public String[] getMultId() {
        return multId;
    }

    public String toString() {
        return valor;
    }
}
