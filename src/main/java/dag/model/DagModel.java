package dag.model;

/**
 * Header row of a saved DAG: its id, exercise and quadrimestre.
 */
public class DagModel {

	private int idDag;
	private int idExercicio;
	private int idQuadrimestre;

	public int getIdDag() {
		return idDag;
	}

	public void setIdDag(int idDag) {
		this.idDag = idDag;
	}

	public void setIdExercicio(int idExercicio) {
		this.idExercicio = idExercicio;
	}

	public void setIdQuadrimestre(int idQuadrimestre) {
		this.idQuadrimestre = idQuadrimestre;
	}

}
