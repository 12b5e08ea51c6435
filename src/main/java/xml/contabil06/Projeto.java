package xml.contabil06;

/**
 * Holds one project or activity of a budget year, under its function and program, with the
 * organ it belongs to.
 */
public class Projeto {
    /**
     * There are no setters. Only reflection fills these fields, so their names must match the
     * element names in the file.
     */
    private String funcao;
    private String programa;
    private String cod_projeto;
    private String nome;
    private String cod_orgao;

    public String getFuncao() {
        return funcao;
    }

    public String getPrograma() {
        return programa;
    }

    public String getCod_projeto() {
        return cod_projeto;
    }

    public String getNome() {
        return nome;
    }

    public String getCod_orgao() {
        return cod_orgao;
    }
    
}
