/*
 * Holds one expense record as a mutable bean with unit, resource, expense and application codes,
 * linked Programa and Projeto objects, budgeted and quota values, and descriptive unit, parent and
 * tribunal fields. Each field is read and written through a plain getter and setter with no
 * checks.
 */
package entidades.ficha;

public class FichaDespesa {
	private int id_ficha;
	/**
	 * Programa and Projeto are object references, so the getter hands back the same instance the
	 * setter received.
	 */
	private Programa programa;
	private String id_unidade;
	private String id_recurso;
	private String id_despesa;
	private Projeto projeto;
	private String id_aplicacao;
	/**
	 * vl_orcada and vl_cota are doubles that read as 0.0 until set.
	 */
	private double vl_orcada;
	private String tipo_ficha;
	private String convenio;
	private String consorcio;
	/**
	 * controlarCota is held as a String rather than a boolean, and its content is not checked
	 * here.
	 */
	private String controlarCota;
	private double vl_cota;
	/**
	 * ensino and saude are ints that default to 0, with no range enforced.
	 */
	private int ensino;
	private int saude;

	/**
	 * The fields from here down are set separately from id_unidade, so nothing in this class keeps
	 * unidade_nome or the parent fields consistent with it.
	 */
	private int id_exercicio;
	private String unidade_nome;
	private String id_unidade_parente;
	private String nome_parente;
	private String campo_atuacao;
	private String legislacao;
	private String id_tribunal;

	public int getId_ficha() {
		return id_ficha;
	}

	/**
	 * Setters assign directly with no validation. Reference fields accept null, and numeric fields
	 * accept any value, including negatives.
	 */
	public void setId_ficha(int id_ficha) {
		this.id_ficha = id_ficha;
	}

	public Programa getPrograma() {
		return programa;
	}

	public void setPrograma(Programa programa) {
		this.programa = programa;
	}

	public String getId_unidade() {
		return id_unidade;
	}

	public void setId_unidade(String id_unidade) {
		this.id_unidade = id_unidade;
	}

	public String getId_recurso() {
		return id_recurso;
	}

	public void setId_recurso(String id_recurso) {
		this.id_recurso = id_recurso;
	}

	public String getId_despesa() {
		return id_despesa;
	}

	public void setId_despesa(String id_despesa) {
		this.id_despesa = id_despesa;
	}

	public Projeto getProjeto() {
		return projeto;
	}

	public void setProjeto(Projeto projeto) {
		this.projeto = projeto;
	}

	public String getId_aplicacao() {
		return id_aplicacao;
	}

	public void setId_aplicacao(String id_aplicacao) {
		this.id_aplicacao = id_aplicacao;
	}

	public double getVl_orcada() {
		return vl_orcada;
	}

	public void setVl_orcada(double vl_orcada) {
		this.vl_orcada = vl_orcada;
	}

	public String getTipo_ficha() {
		return tipo_ficha;
	}

	public void setTipo_ficha(String tipo_ficha) {
		this.tipo_ficha = tipo_ficha;
	}

	public String getConvenio() {
		return convenio;
	}

	public void setConvenio(String convenio) {
		this.convenio = convenio;
	}

	public String getConsorcio() {
		return consorcio;
	}

	public void setConsorcio(String consorcio) {
		this.consorcio = consorcio;
	}

	public String getControlarCota() {
		return controlarCota;
	}

	public void setControlarCota(String controlarCota) {
		this.controlarCota = controlarCota;
	}

	public double getVl_cota() {
		return vl_cota;
	}

	public void setVl_cota(double vl_cota) {
		this.vl_cota = vl_cota;
	}

	public int getEnsino() {
		return ensino;
	}

	public void setEnsino(int ensino) {
		this.ensino = ensino;
	}

	public int getSaude() {
		return saude;
	}

	public void setSaude(int saude) {
		this.saude = saude;
	}

	public int getId_exercicio() {
		return id_exercicio;
	}

	public void setId_exercicio(int id_exercicio) {
		this.id_exercicio = id_exercicio;
	}

	public String getUnidade_nome() {
		return unidade_nome;
	}

	public void setUnidade_nome(String unidade_nome) {
		this.unidade_nome = unidade_nome;
	}

	public String getId_unidade_parente() {
		return id_unidade_parente;
	}

	public void setId_unidade_parente(String id_unidade_parente) {
		this.id_unidade_parente = id_unidade_parente;
	}

	public String getNome_parente() {
		return nome_parente;
	}

	public void setNome_parente(String nome_parente) {
		this.nome_parente = nome_parente;
	}

	public String getCampo_atuacao() {
		return campo_atuacao;
	}

	public void setCampo_atuacao(String campo_atuacao) {
		this.campo_atuacao = campo_atuacao;
	}

	public String getLegislacao() {
		return legislacao;
	}

	public void setLegislacao(String legislacao) {
		this.legislacao = legislacao;
	}

	public String getId_tribunal() {
		return id_tribunal;
	}

	public void setId_tribunal(String id_tribunal) {
		this.id_tribunal = id_tribunal;
	}

}
