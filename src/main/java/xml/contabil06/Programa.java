package xml.contabil06;

/**
 * Holds one program of a budget year: function code, program code and name.
 */
public class Programa {
    /**
     * There are no setters. Only reflection, as when XStream reads the file, fills these fields.
     */
    private String funcao;
    private String programa;
    private String nome;

    public String getFuncao() {
        return funcao;
    }

    public String getPrograma() {
        return programa;
    }

    public String getNome() {
        return nome;
    }
    
}
