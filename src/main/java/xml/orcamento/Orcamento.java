package xml.orcamento;

/**
 * Root of the budget XML file. The arrays are typed Object[] because an export holds
 * xml.orcamento beans while an import from "contabil_2006" holds xml.contabil06 beans; XStream
 * records the real array class in the file.
 */
public class Orcamento {
    private String origem;
    private Object[] fichas_receita;
    /**
     * Only origem and fichas_receita have setters. The other arrays are filled only by reflection
     * when a file is read, and stay null otherwise.
     */
    private Object[] fichas_despesa;
    private Object[] unidade;
    private Object[] programas;
    private Object[] projetos;
    private Object[] recurso;

    public String getOrigem() {
        return origem;
    }

    public void setOrigem(String origem) {
        this.origem = origem;
    }

    /**
     * The getters hand out the array itself, so a caller's change to an element changes this
     * object.
     */
    public Object[] getFichas_receita() {
        return fichas_receita;
    }

    public void setFichas_receita(Object[] fichas_receita) {
        this.fichas_receita = fichas_receita;
    }

    public Object[] getFichas_despesa() {
        return fichas_despesa;
    }

    public Object[] getUnidade() {
        return unidade;
    }

    public Object[] getProgramas() {
        return programas;
    }

    public Object[] getProjetos() {
        return projetos;
    }

    public Object[] getRecurso() {
        return recurso;
    }
    
}
