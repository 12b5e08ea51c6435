/*
 * Loads the units of type 'U' for one exercise from contabil_unidade, ordered by id_unidade, as
 * SecretariaModel objects built from id and name.
 */
package dag.repository;

import componente.Acesso;
import componente.EddyConnection;

import dag.model.SecretariaModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class SecretariaRepository {
	
	private Acesso acesso;
	
	public SecretariaRepository(Acesso acesso) {
		this.acesso = acesso;
	}

	/**
	 * Returns an empty list when the exercise has no such units. The connection is closed after
	 * all rows are read and before the list is returned.
	 */
	public List<SecretariaModel> listSecretariasPorExercicio(int idExercicio) throws SQLException, Exception {
		String sql =	"SELECT adm.id_unidade\n" +
						"    ,adm.nome\n" +
						"FROM contabil_unidade adm (nolock)\n" +
						"WHERE adm.id_exercicio = " + idExercicio + "\n" +
						"    and adm.tipo_unidade = 'U'\n" +
						"ORDER BY adm.id_unidade";

		List<SecretariaModel> secretarias = new ArrayList<SecretariaModel>();

		EddyConnection conexao = acesso.getEddyConexao();
		try {
			ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);
			while(rs.next()) {
				SecretariaModel secretaria = new SecretariaModel(rs.getString("id_unidade"),
														 rs.getString("nome"));
				secretarias.add(secretaria);
			}
			conexao.close();
		} catch(SQLException ex) {
			throw ex;
		}
		
		return secretarias;
	}
}
