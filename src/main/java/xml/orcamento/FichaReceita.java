package xml.orcamento;

/**
 * Plain holder for one revenue ficha. Every field is stored exactly as given, with no parsing or
 * validation. A String field never set returns null.
 */
public class FichaReceita {

    /**
     * The organ, resource and application ids are Strings, so leading zeros such as those in
     * 020000 are kept.
     */
    private String id_orgao;
    /**
     * The ints and vl_orcada start at 0 when never set, so a stored 0 cannot be told apart from an
     * unset value.
     */
    private int id_exercicio;
    private int id_ficha;
    private int id_regreceita;
    private String id_recurso;
    private String id_aplicacao;
    private double vl_orcada;

    /**
     * @return the id_orgao
     */
    public String getId_orgao() {
        return id_orgao;
    }

    /**
     * @param id_orgao the id_orgao to set
     */
    public void setId_orgao(String id_orgao) {
        this.id_orgao = id_orgao;
    }

    /**
     * @return the id_exercicio
     */
    public int getId_exercicio() {
        return id_exercicio;
    }

    /**
     * @param id_exercicio the id_exercicio to set
     */
    public void setId_exercicio(int id_exercicio) {
        this.id_exercicio = id_exercicio;
    }

    /**
     * @return the id_ficha
     */
    public int getId_ficha() {
        return id_ficha;
    }

    /**
     * @param id_ficha the id_ficha to set
     */
    public void setId_ficha(int id_ficha) {
        this.id_ficha = id_ficha;
    }

    /**
     * @return the id_regreceita
     */
    public int getId_regreceita() {
        return id_regreceita;
    }

    /**
     * @param id_regreceita the id_regreceita to set
     */
    public void setId_regreceita(int id_regreceita) {
        this.id_regreceita = id_regreceita;
    }

    /**
     * @return the id_recurso
     */
    public String getId_recurso() {
        return id_recurso;
    }

    /**
     * @param id_recurso the id_recurso to set
     */
    public void setId_recurso(String id_recurso) {
        this.id_recurso = id_recurso;
    }

    /**
     * @return the id_aplicacao
     */
    public String getId_aplicacao() {
        return id_aplicacao;
    }

    /**
     * @param id_aplicacao the id_aplicacao to set
     */
    public void setId_aplicacao(String id_aplicacao) {
        this.id_aplicacao = id_aplicacao;
    }

    /**
     * @return the vl_orcada
     */
    public double getVl_orcada() {
        return vl_orcada;
    }

    /**
     * @param vl_orcada the vl_orcada to set
     */
    public void setVl_orcada(double vl_orcada) {
        this.vl_orcada = vl_orcada;
    }
}
