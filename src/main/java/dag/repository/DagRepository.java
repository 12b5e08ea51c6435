/*
 * Stores a table of values as a DAG: one dag header row keyed by exercise and quadrimestre, plus
 * one dag_linha row per table row, written through DagLinhaRepository. inserirDag creates the
 * header, reads back its generated id and then inserts the lines. If a line insert fails, it calls
 * removerDag, which deletes the lines before the header. buscarDag reads back the header with the
 * lowest id_dag for an exercise and quadrimestre.
 */
package dag.repository;

import componente.Acesso;
import componente.EddyConnection;
import componente.Util;

import dag.model.DagModel;

import eddydata.modelo.tabela.EddyTableModel;

import java.sql.ResultSet;
import java.sql.SQLException;

public class DagRepository {

	private Acesso acesso;
	
	public DagRepository(Acesso acesso) {
		this.acesso = acesso;
	}
	
	/**
	 * Primeiro DAG do exercicio e quadrimestre informados
	 * @param idExercicio Exercicio a ser considerado
	 * @param quadrimestre Quadrimestre a ser considerado
	 * @return DagModel ou null se nao houver
	 */
	public DagModel buscarDag(int idExercicio, int quadrimestre) throws SQLException {
		String sql =	"SELECT\n" +
						"   id_dag\n" +
						"   ,id_exercicio\n" +
						"   ,id_quadrimestre\n" +
						"FROM dag (NOLOCK)\n" +
						"WHERE id_exercicio = " + idExercicio + "\n" +
						"   AND id_quadrimestre = " + quadrimestre + "\n" +
						"ORDER BY id_dag";

		// Stays null unless the query returns a row. Only the first row, the lowest id_dag, is
		// mapped.
		DagModel dag = null;
		
		EddyConnection conexao = acesso.getEddyConexao();
		try {
			ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);
			if(rs.next()) {
				dag = new DagModel();
				
				dag.setIdDag(rs.getInt("id_dag"));
				dag.setIdExercicio(rs.getInt("id_exercicio"));
				dag.setIdQuadrimestre(rs.getInt("id_quadrimestre"));
			}
			
			conexao.close();
			
			return dag;
		} catch (SQLException e) {
			throw e;
		}
	}
	
	/**
	 * Does nothing when the table model is empty. The header is committed on its own connection
	 * before any line is written.
	 */
	public void inserirDag(int exercicio, int quadrimestre, EddyTableModel eddyModel) throws SQLException {
		int idDag = 0;
		
		if(!eddyModel.isEmpty()) {
			String sql =	"INSERT INTO dag\n" +
							"(id_exercicio, id_quadrimestre)\n" +
							"VALUES\n" +
							"(" + exercicio + ", " + quadrimestre + ")";
	
			EddyConnection conexao = acesso.getEddyConexao();
			idDag = Util.extrairInteiro(conexao.createEddyStatement().executeInsertGetValueAutoIncrement(sql));
			conexao.commit();
			conexao.close();
	
			DagLinhaRepository linhaRepository = new DagLinhaRepository(acesso);
			
			String linha = "";
			try {
			// Each row becomes its cell values joined by ';', with null cells written as a space.
			// For example, cells 10, null and ABC build "10; ;ABC;", which the trailing cut turns
			// into "10; ;ABC".
			for(int i = 0; i < eddyModel.getRowCount(); i++) {
				linha = "";
				for(int j = 0; j < eddyModel.getColumnCount(); j++) {
					if(eddyModel.getCellAt(i, j).getData() != null) {
						linha = linha + eddyModel.getCellAt(i, j).getData().toString() + ";";
					} else {
						linha = linha + " ;";
					}
				}
				
				// The length is zero only when the model has no columns, and then no line is
				// inserted for that row.
				if(linha.length() > 0) {
					linha = linha.substring(0, linha.length() - 1);
					
					linhaRepository.inserirLinha(idDag, linha);
				}
			}
			} catch (SQLException e) {
				// Undoes the partial insert by deleting the already committed header and lines,
				// then rethrows the original exception.
				removerDag(idDag);
				throw e;
			}
		}
	}
	
	/**
	 * Runs as two separately committed deletes, so the lines stay deleted even if the header
	 * delete then fails.
	 */
	public void removerDag(int idDag) throws SQLException {
		// Remove as linhas antes do proprio DAG
		DagLinhaRepository linhaRepository = new DagLinhaRepository(acesso);
		
		linhaRepository.removerLinhas(idDag);
		
		String sql =	"DELETE FROM dag WHERE id_dag = " + idDag;
		
		EddyConnection conexao = acesso.getEddyConexao();
		conexao.createEddyStatement().execute(sql);
		conexao.commit();
		conexao.close();
	}
	
}
