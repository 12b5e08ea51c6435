package xml.contabil06;

/**
 * Holds one funding source: its code, name and the usuario code, which the import writes as the
 * source's level.
 */
public class Recurso {
    /**
     * There are no setters. The field names double as the element names XStream reads.
     */
    private String cod_recurso;
    private String nome;
    private String usuario;

    public String getCod_recurso() {
        return cod_recurso;
    }

    public String getNome() {
        return nome;
    }

    public String getUsuario() {
        return usuario;
    }
    
}
