/*
 * Holds one revenue record as a mutable bean: id, type, resource, application and revenue codes, a
 * budgeted value and two int fields, each read and written through an unchecked getter and setter.
 */
package entidades.ficha;

public class FichaReceita {
	private int id_ficha;
	private String tipo_ficha;
	private String id_recurso;
	private String id_aplicacao;
	private String id_receita;
	/**
	 * vl_orcada reads as 0.0 until set, and ensino and saude read as 0.
	 */
	private double vl_orcada;
	private int ensino;
	private int saude;
	
	public int getId_ficha() {
		return id_ficha;
	}
	
	/**
	 * All setters assign directly, accepting null strings and any numeric value.
	 */
	public void setId_ficha(int id_ficha) {
		this.id_ficha = id_ficha;
	}
	
	public String getTipo_ficha() {
		return tipo_ficha;
	}
	
	public void setTipo_ficha(String tipo_ficha) {
		this.tipo_ficha = tipo_ficha;
	}
	
	public String getId_recurso() {
		return id_recurso;
	}
	
	public void setId_recurso(String id_recurso) {
		this.id_recurso = id_recurso;
	}
	
	public String getId_aplicacao() {
		return id_aplicacao;
	}
	
	public void setId_aplicacao(String id_aplicacao) {
		this.id_aplicacao = id_aplicacao;
	}
	
	public String getId_receita() {
		return id_receita;
	}
	
	public void setId_receita(String id_receita) {
		this.id_receita = id_receita;
	}
	
	public double getVl_orcada() {
		return vl_orcada;
	}
	
	public void setVl_orcada(double vl_orcada) {
		this.vl_orcada = vl_orcada;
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

}
