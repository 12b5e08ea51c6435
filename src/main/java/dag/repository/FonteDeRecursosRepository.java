/*
 * Lists the top-level resource sources referenced by expense records of one exercise as
 * FonteDeRecursosModel objects. A fixed "XX"/"CONSOLIDADO" entry is appended after the database
 * rows.
 */
package dag.repository;

import componente.Acesso;
import componente.EddyConnection;

import dag.model.FonteDeRecursosModel;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class FonteDeRecursosRepository {

	private Acesso acesso;
	
	public FonteDeRecursosRepository(Acesso acesso) {
		this.acesso = acesso;
	}
	
	public List<FonteDeRecursosModel> listarFontesDeRecursosPorExercicio(int idExercicio) throws SQLException {
		// A source qualifies only with no parent (null or '0'), a null desdobramento and nivel 0.
		// The join keeps sources used in that exercise, and GROUP BY collapses the repeats caused
		// by several matching expense records.
		String sql =	"SELECT\n" +
						"   cr.id_recurso\n" +
						"   ,cr.nome\n" +
						"FROM contabil_recurso cr (NOLOCK)\n" +
						"INNER JOIN contabil_ficha_despesa cfd (NOLOCK)\n" +
						"   ON cr.id_recurso = cfd.id_recurso\n" +
						"WHERE coalesce(cr.id_parente, '0') = '0'\n" +
						"   AND cr.desdobramento IS NULL\n" +
						"   AND cr.nivel = 0\n" +
						"   AND cfd.id_exercicio = " + idExercicio + "\n" +
						"GROUP BY cr.id_recurso, cr.nome\n" +
						"ORDER BY cr.id_recurso";

		List<FonteDeRecursosModel> fontes = new ArrayList<FonteDeRecursosModel>();
		
		EddyConnection conexao = acesso.getEddyConexao();
		try {
			ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);
			while(rs.next()) {
				FonteDeRecursosModel fonte = new FonteDeRecursosModel(rs.getString("id_recurso"), rs.getString("nome"));
				fontes.add(fonte);
			}
	
			conexao.close();
			
			// Added after the ordered rows, so on success the list ends with this entry and is
			// never empty.
			fontes.add(new FonteDeRecursosModel("XX", "CONSOLIDADO"));
			
		} catch (SQLException e) {
			throw e;
		}
		return fontes;
	}
}
