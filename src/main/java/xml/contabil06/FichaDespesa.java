/*
 * Holds the values of one expense record as a mutable bean, with one getter and setter pair per
 * field. Nothing is validated or computed, so a field read before it is set returns null, or 0 for
 * the numeric ones. Callers fill it through the setters and read it back through the getters.
 */
package xml.contabil06;

public class FichaDespesa {
    private String cod_unidade;
    /**
     * Unlike the other codes, the ficha number and the exercicio are held as int, not as String.
     */
    private int cod_ficha;
    private int exercicio;
    private String cod_despesa;
    /**
     * A double amount; it stays 0.0 until setOrcada is called.
     */
    private double orcada;
    private String cod_orgao;
    private String funcao;
    private String cod_recurso;
    private String cod_programa;
    private String cod_projeto;
    private String cod_aplicacao;

    public String getCod_unidade() {
        return cod_unidade;
    }

    /**
     * The argument is stored in cod_unidade; cod_orgao is set only through setCod_orgao.
     */
    public void setCod_unidade(String cod_orgao) {
        this.cod_unidade = cod_orgao;
    }

    public int getCod_ficha() {
        return cod_ficha;
    }

    public void setCod_ficha(int cod_ficha) {
        this.cod_ficha = cod_ficha;
    }

    public int getExercicio() {
        return exercicio;
    }

    public void setExercicio(int exercicio) {
        this.exercicio = exercicio;
    }

    public String getCod_despesa() {
        return cod_despesa;
    }

    public void setCod_despesa(String cod_despesa) {
        this.cod_despesa = cod_despesa;
    }

    public double getOrcada() {
        return orcada;
    }

    public void setOrcada(double orcada) {
        this.orcada = orcada;
    }

    public String getCod_orgao() {
        return cod_orgao;
    }

    public void setCod_orgao(String cod_orgao) {
        this.cod_orgao = cod_orgao;
    }

    public String getFuncao() {
        return funcao;
    }

    public void setFuncao(String funcao) {
        this.funcao = funcao;
    }

    public String getCod_recurso() {
        return cod_recurso;
    }

    public void setCod_recurso(String cod_recurso) {
        this.cod_recurso = cod_recurso;
    }

    public String getCod_programa() {
        return cod_programa;
    }

    public void setCod_programa(String cod_programa) {
        this.cod_programa = cod_programa;
    }

    public String getCod_projeto() {
        return cod_projeto;
    }

    public void setCod_projeto(String cod_projeto) {
        this.cod_projeto = cod_projeto;
    }

    public String getCod_aplicacao() {
        return cod_aplicacao;
    }

    public void setCod_aplicacao(String cod_aplicacao) {
        this.cod_aplicacao = cod_aplicacao;
    }
    
}
