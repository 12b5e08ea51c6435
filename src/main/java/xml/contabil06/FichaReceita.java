/*
 * Holds one revenue record as a mutable bean with a getter and setter per field and no checks;
 * unset strings read as null and unset numbers as 0.
 */
package xml.contabil06;

public class FichaReceita {
    private String cod_receita;
    private int exercicio;
    private String cod_unidade;
    /**
     * Held as int, so it keeps no leading zeros, while cod_receita and cod_unidade are Strings.
     */
    private int cod_ficha;
    private double orcada;

    public String getCod_receita() {
        return cod_receita;
    }

    public void setCod_receita(String cod_receita) {
        this.cod_receita = cod_receita;
    }

    public int getExercicio() {
        return exercicio;
    }

    public void setExercicio(int exercicio) {
        this.exercicio = exercicio;
    }

    public String getCod_unidade() {
        return cod_unidade;
    }

    public void setCod_unidade(String cod_unidade) {
        this.cod_unidade = cod_unidade;
    }

    public int getCod_ficha() {
        return cod_ficha;
    }

    public void setCod_ficha(int cod_ficha) {
        this.cod_ficha = cod_ficha;
    }

    public double getOrcada() {
        return orcada;
    }

    public void setOrcada(double orcada) {
        this.orcada = orcada;
    }
    
}
