package entidades.ficha;

/**
 * Holds the program of an expense record: its function code, program code and name.
 */
public class Programa {
	/**
	 * Plain bean with no checks; every field stays null until its setter runs.
	 */
	private String id_funcao;
	private String id_programa;
	private String nome;

	public String getId_funcao() {
		return id_funcao;
	}

	public void setId_funcao(String id_funcao) {
		this.id_funcao = id_funcao;
	}

	public String getId_programa() {
		return id_programa;
	}

	public void setId_programa(String id_programa) {
		this.id_programa = id_programa;
	}

	public String getNome() {
		return nome;
	}

	public void setNome(String nome) {
		this.nome = nome;
	}

}
