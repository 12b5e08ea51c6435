package dag.model;

/**
 * One funding source of the exercise; "XX" stands for the consolidated choice.
 */
public class FonteDeRecursosModel {

	/**
	 * Both fields are set only by the constructor.
	 */
	private String idRecurso;
	private String nome;

	public FonteDeRecursosModel(String idRecurso, String nome) {
		this.idRecurso = idRecurso;
		this.nome = nome;
	}

	public String getIdRecurso() {
		return idRecurso;
	}

	public String getNome() {
		return nome;
	}

}
