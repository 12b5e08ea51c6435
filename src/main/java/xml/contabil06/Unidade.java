/*
 * Holds the data of one unit as a mutable bean: codes, name, responsible person, exercicio and
 * status fields, each with a plain getter and setter. No value is checked or derived, so fields
 * read before they are set return null, or 0 for exercicio, and callers fill and read it field by
 * field.
 */
package xml.contabil06;

public class Unidade {
    private String cod_orgao;
    private String cod_unidade;
    private String cod_juncao;
    private String nome;
    private String responsavel;
    /**
     * The only numeric field; every other field is a String.
     */
    private int exercicio;
    private String tipo_atojuridico;
    /**
     * Stored as given; no format or check digit is enforced here.
     */
    private String cpf;
    private String status;
    private String tribunal;

    public String getCod_unidade() {
        return cod_unidade;
    }

    public void setCod_unidade(String cod_unidade) {
        this.cod_unidade = cod_unidade;
    }

    public String getCod_juncao() {
        return cod_juncao;
    }

    public void setCod_juncao(String cod_juncao) {
        this.cod_juncao = cod_juncao;
    }

    public String getNome() {
        return nome;
    }

    public void setNome(String nome) {
        this.nome = nome;
    }

    public String getResponsavel() {
        return responsavel;
    }

    public void setResponsavel(String responsavel) {
        this.responsavel = responsavel;
    }

    public int getExercicio() {
        return exercicio;
    }

    public void setExercicio(int exercicio) {
        this.exercicio = exercicio;
    }

    public String getTipo_atojuridico() {
        return tipo_atojuridico;
    }

    public void setTipo_atojuridico(String tipo_atojuridico) {
        this.tipo_atojuridico = tipo_atojuridico;
    }

    public String getCpf() {
        return cpf;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public String getCod_orgao() {
        return cod_orgao;
    }

    public void setCod_orgao(String cod_orgao) {
        this.cod_orgao = cod_orgao;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTribunal() {
        return tribunal;
    }

    public void setTribunal(String tribunal) {
        this.tribunal = tribunal;
    }
    
}
