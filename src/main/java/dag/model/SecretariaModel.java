package dag.model;

/**
 * One unit (secretaria) of the exercise; the codigo is its id_unidade.
 */
public class SecretariaModel {

	/**
	 * Both fields are set only by the constructor.
	 */
	private String codigo;
	private String nome;

	public SecretariaModel(String codigo, String nome) {
		this.codigo = codigo;
		this.nome = nome;
	}

	public String getCodigo() {
		return codigo;
	}

	public String getNome() {
		return nome;
	}

}
