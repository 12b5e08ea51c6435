/*
 * Reads, appends and deletes the text rows kept in dag_linha for one DAG id. Each method takes a
 * connection from the shared Acesso, runs one SQL statement built by string concatenation and
 * closes that connection. Inserts and deletes commit before closing. The read orders rows by
 * id_linha.
 */
package dag.repository;

import componente.Acesso;
import componente.EddyConnection;
import componente.Util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DagLinhaRepository {

	private Acesso acesso;
	
	public DagLinhaRepository(Acesso acesso) {
		this.acesso = acesso;
	}
	
	/**
	 * Returns an empty list when the DAG has no rows. The connection is closed only after every
	 * row has been copied into the list.
	 */
	public List<String> listarLinhasDag(int idDag) throws SQLException {
		String sql =	"SELECT\n" +
						"   linha\n" +
						"FROM dag_linha (NOLOCK)\n" +
						"WHERE id_dag = " + idDag + "\n" +
						"ORDER BY id_linha";

		List<String> linhas = new ArrayList<String>();
		
		EddyConnection conexao = acesso.getEddyConexao();
		try {
			ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);
			while(rs.next()) {
				linhas.add(rs.getString("linha"));
			}
			
			conexao.close();
			
			return linhas;
		} catch (SQLException e) {
			throw e;
		}
		
	}
	
	public void inserirLinha(int idDag, String linha) throws SQLException {
		// linha passes through Util.quotarStr before being concatenated, while idDag goes in
		// unquoted as a number.
		String sql =	"INSERT INTO dag_linha\n" +
						"(id_dag, linha)\n" +
						"VALUES\n" +
						"(" + idDag + ", " + Util.quotarStr(linha) + ")";
		
		EddyConnection conexao = acesso.getEddyConexao();
		try {
			conexao.createEddyStatement().execute(sql, false);
			conexao.commit();
			conexao.close();
		} catch (SQLException ex) {
			throw ex;
		}
	}
	
	/**
	 * Deletes every row of the DAG in one committed statement. DagRepository.removerDag calls this
	 * before deleting the dag row itself.
	 */
	public void removerLinhas(int idDag) throws SQLException {
		String sql =	"DELETE FROM dag_linha WHERE id_dag = " + idDag;
		EddyConnection conexao = acesso.getEddyConexao();
		conexao.createEddyStatement().execute(sql);
		conexao.commit();
		conexao.close();
	}
	
}
