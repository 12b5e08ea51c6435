package entidades.ficha;

/**
 * Holds the project of an expense record: its code and name.
 */
public class Projeto {
	/**
	 * Plain bean; both fields stay null until set.
	 */
	private String id_projeto;
	private String nome;

	public String getId_projeto() {
		return id_projeto;
	}

	public void setId_projeto(String id_projeto) {
		this.id_projeto = id_projeto;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
