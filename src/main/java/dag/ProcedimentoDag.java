package dag;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.h2.tools.SimpleResultSet;

/**
 * Procedimento sp_dag_grupo_sub_elemento (CREATE ALIAS em sql/estrutura.sql), lido pelo Dag2.
 */
public class ProcedimentoDag {

	/**
	 * Valores liquidados no periodo, por grupo de despesa e por subelemento do empenho, com uma
	 * coluna por secretaria (unidade 'U' do exercicio, pai da unidade executora da ficha).
	 * Cada grupo vem numa linha com percentual 100, seguida das linhas dos seus subelementos
	 * (percentual 0: a composicao delas o Dag2 calcula). Fonte 'XX' = todas as fontes.
	 */
	public static ResultSet grupoSubElemento(Connection conexao, int exercicio, String dtInicio, String dtTermino, String fonte) throws SQLException {
		// Dates come in day-first text, dd/MM/yyyy. A malformed string throws
		// DateTimeParseException, not SQLException.
		DateTimeFormatter formato = DateTimeFormatter.ofPattern("dd/MM/yyyy");

		List<String> secretarias = new ArrayList<String>();
		// The output columns follow this list, in ID_UNIDADE order. With no 'U' unit in the
		// exercise, only the three fixed columns are returned.
		PreparedStatement ps = conexao.prepareStatement("SELECT ID_UNIDADE FROM CONTABIL_UNIDADE WHERE ID_EXERCICIO = ? AND TIPO_UNIDADE = 'U' ORDER BY ID_UNIDADE");
		ps.setInt(1, exercicio);
		ResultSet rs = ps.executeQuery();
		while (rs.next()) {
			secretarias.add(rs.getString(1));
		}
		ps.close();

		// D, E, M and G climb four ID_PARENTE levels from the ficha's expense to its group. Inner
		// joins drop fichas with a shorter chain. EX.ID_PARENTE is the secretaria the row is
		// summed into.
		String sql = "SELECT G.ID_DESPESA, G.NOME, SE.ID_DESPESA, SE.NOME, EX.ID_PARENTE, SUM(L.VALOR)\n"
				+ "FROM CONTABIL_FICHA_DESPESA FH\n"
				+ "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
				+ "INNER JOIN CONTABIL_DESPESA E ON E.ID_REGDESPESA = D.ID_PARENTE\n"
				+ "INNER JOIN CONTABIL_DESPESA M ON M.ID_REGDESPESA = E.ID_PARENTE\n"
				+ "INNER JOIN CONTABIL_DESPESA G ON G.ID_REGDESPESA = M.ID_PARENTE\n"
				+ "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "INNER JOIN CONTABIL_EMPENHO EM ON EM.ID_FICHA = FH.ID_FICHA AND EM.ID_ORGAO = FH.ID_ORGAO AND EM.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "INNER JOIN CONTABIL_DESPESA SE ON SE.ID_REGDESPESA = EM.ID_SUBELEMENTO\n"
				+ "INNER JOIN CONTABIL_LIQUIDACAO L ON L.ID_REGEMPENHO = EM.ID_REGEMPENHO\n"
				+ "WHERE FH.ID_EXERCICIO = ?\n"
				+ "AND EM.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA')\n"
				+ "AND L.DATA BETWEEN ? AND ?\n"
				+ "AND (? = 'XX' OR SUBSTRING(FH.ID_RECURSO, 1, 2) = ?)\n"
				+ "GROUP BY G.ID_DESPESA, G.NOME, SE.ID_DESPESA, SE.NOME, EX.ID_PARENTE\n"
				+ "ORDER BY G.ID_DESPESA, SE.ID_DESPESA";
		ps = conexao.prepareStatement(sql);
		ps.setInt(1, exercicio);
		// BETWEEN includes both the start and the end date.
		ps.setDate(2, Date.valueOf(LocalDate.parse(dtInicio, formato)));
		ps.setDate(3, Date.valueOf(LocalDate.parse(dtTermino, formato)));
		// The same fonte is bound twice: once for the 'XX' test and once against the first two
		// characters of FH.ID_RECURSO.
		ps.setString(4, fonte);
		ps.setString(5, fonte);
		rs = ps.executeQuery();

		// Linhas na ordem de saida: grupo, depois os seus subelementos; cada uma com
		// {grupo, id_grupo, percentual, valores por secretaria}
		Map<String, Object[]> linhas = new LinkedHashMap<String, Object[]>();
		while (rs.next()) {
			// This is -1 when the unit's parent is not one of the listed secretarias. The lines
			// are still created, but the value is not added.
			int sec = secretarias.indexOf(rs.getString(5));
			// The subelement key carries its group, so one subelement under two groups gives two
			// separate lines.
			String[] chaves = {rs.getString(1), rs.getString(1) + "/" + rs.getString(3)};
			String[] nomes = {rs.getString(2), rs.getString(4)};
			// i = 0 is the group line and i = 1 the subelement line. Both take the same value, so
			// a group equals the sum of its subelements per secretaria.
			for (int i = 0; i < 2; i++) {
				Object[] linha = linhas.get(chaves[i]);
				// The query is ordered by group and then subelement, and LinkedHashMap keeps
				// insertion order, so each group line lands before its first subelement.
				if (linha == null) {
					// Three fixed cells, then one cell per secretaria, indexed like the
					// secretarias list.
					linha = new Object[secretarias.size() + 3];
					linha[0] = nomes[i];
					linha[1] = rs.getString(1);
					linha[2] = i == 0 ? 100 : 0;
					for (int j = 0; j < secretarias.size(); j++) {
						linha[j + 3] = BigDecimal.ZERO;
					}
					linhas.put(chaves[i], linha);
				}
				if (sec >= 0) {
					linha[sec + 3] = ((BigDecimal) linha[sec + 3]).add(rs.getBigDecimal(6));
				}
			}
		}
		ps.close();

		SimpleResultSet resultado = new SimpleResultSet();
		resultado.addColumn("grupo", Types.VARCHAR, 200, 0);
		resultado.addColumn("id_grupo", Types.VARCHAR, 10, 0);
		resultado.addColumn("percentual", Types.INTEGER, 10, 0);
		for (String secretaria : secretarias) {
			// Each column is named by the unit id itself.
			resultado.addColumn(secretaria, Types.DECIMAL, 15, 2);
		}
		for (Object[] linha : linhas.values()) {
			resultado.addRow(linha);
		}
		return resultado;
	}
}
