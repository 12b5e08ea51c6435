// Substituto do framework ausente: parceiro da distribuição; toString() é o texto do rodapé dos relatórios.
package componente;

public class Parceiro {

    public enum Parceiria { eddydata, inSystem }

    private final Parceiria parceiria;

    public Parceiro(Parceiria parceiria) {
        this.parceiria = parceiria;
    }

    public Parceiria getParceiria() {
        return parceiria;
    }

    public String toString() {
        return "Planejamento Orçamentário";
    }
}
