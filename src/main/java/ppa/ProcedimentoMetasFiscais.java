/*
 * Runs one query that gives a row for each expense ficha of an exercise, organ and unit that has
 * an active PPA action for its project. Each row holds the budget, credits, annulments,
 * commitments, liquidations, payments and the physical target, plus dotacao and saldo computed
 * from them. The caller receives the open ResultSet, ordered by program, project and ficha.
 */
package ppa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Procedimento sp_cumprimento_das_metas_fiscais_detalhado (CREATE ALIAS em sql/estrutura.sql),
 * lido pelo MetasFiscaisService.
 */
public class ProcedimentoMetasFiscais {

	/**
	 * Uma linha por ficha de despesa do exercicio e orgao cujo projeto e acao do PPA na unidade
	 * informada, com a execucao do exercicio inteiro (mesmas regras do ExportarDespesa):
	 * creditos suplementares, transferencias (tipo 99), especiais (fichas 'E'/'X'), anulacoes
	 * (negativas), empenhado, liquidado, pago. Meta fisica = previsao da acao no ano do PPA.
	 * Nao ha tabela de reservas no esquema: reserva sai zero.
	 */
	public static ResultSet cumprimentoDetalhado(Connection conexao, int ppa, int exercicio, String orgao, String unidades) throws SQLException {
		// The inner SELECT builds one row per ficha. The outer one adds dotacao, which is orcada
		// plus all credits plus anulados and tranferencia_anulada; those last two are sums of
		// negative values, so they subtract. It also adds saldo, which is dotacao minus empenho
		// and reserva. Example: orcada 1000, credito 200 and anulados -50 give dotacao 1150; with
		// empenho 300, saldo is 850.
		String sql = "SELECT X.*,\n"
				+ "   X.orcada + X.credito + X.transferencia + X.especial + X.anulados + X.tranferencia_anulada AS dotacao,\n"
				+ "   X.orcada + X.credito + X.transferencia + X.especial + X.anulados + X.tranferencia_anulada - X.empenho - X.reserva AS saldo\n"
				+ "FROM (\n"
				+ "SELECT CONCAT(FH.ID_PROGRAMA, ' - ', P.NOME) AS programa,\n"
				+ "   CONCAT(FH.ID_PROJETO, ' - ', PR.NOME) AS projeto,\n"
				+ "   TRIM(CONCAT(CASE ? - PPA.ANO1 WHEN 0 THEN A.PREV_ANO1 WHEN 1 THEN A.PREV_ANO2 WHEN 2 THEN A.PREV_ANO3 ELSE A.PREV_ANO4 END, ' ', I.UND_MEDIDA)) AS meta_fisica,\n"
				+ "   FH.ID_FICHA AS id_ficha,\n"
				+ "   COALESCE(FH.VL_ORCADA, 0) AS orcada,\n"
				+ "   (SELECT COALESCE(SUM(C.VALOR), 0) FROM CONTABIL_CREDITO C WHERE C.ID_FICHA = FH.ID_FICHA AND C.ID_ORGAO = FH.ID_ORGAO AND C.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND FH.TIPO_FICHA IN ('O', 'S') AND C.VALOR > 0 AND C.ID_TIPOCRED <> 99) AS credito,\n"
				+ "   (SELECT COALESCE(SUM(C.VALOR), 0) FROM CONTABIL_CREDITO C WHERE C.ID_FICHA = FH.ID_FICHA AND C.ID_ORGAO = FH.ID_ORGAO AND C.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND FH.TIPO_FICHA IN ('O', 'S') AND C.VALOR > 0 AND C.ID_TIPOCRED = 99) AS transferencia,\n"
				+ "   (SELECT COALESCE(SUM(C.VALOR), 0) FROM CONTABIL_CREDITO C WHERE C.ID_FICHA = FH.ID_FICHA AND C.ID_ORGAO = FH.ID_ORGAO AND C.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND FH.TIPO_FICHA IN ('E', 'X') AND C.VALOR > 0) AS especial,\n"
				+ "   (SELECT COALESCE(SUM(C.VALOR), 0) FROM CONTABIL_CREDITO C WHERE C.ID_FICHA = FH.ID_FICHA AND C.ID_ORGAO = FH.ID_ORGAO AND C.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND C.VALOR < 0 AND C.ID_TIPOCRED <> 99) AS anulados,\n"
				+ "   (SELECT COALESCE(SUM(C.VALOR), 0) FROM CONTABIL_CREDITO C WHERE C.ID_FICHA = FH.ID_FICHA AND C.ID_ORGAO = FH.ID_ORGAO AND C.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND C.VALOR < 0 AND C.ID_TIPOCRED = 99) AS tranferencia_anulada,\n"
				+ "   0 AS reserva,\n"
				+ "   (SELECT COALESCE(SUM(EM.VALOR), 0) FROM CONTABIL_EMPENHO EM WHERE EM.ID_FICHA = FH.ID_FICHA AND EM.ID_ORGAO = FH.ID_ORGAO AND EM.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND EM.TIPO_DESPESA IN ('EMO', 'EOA')) AS empenho,\n"
				+ "   (SELECT COALESCE(SUM(L.VALOR), 0) FROM CONTABIL_EMPENHO EM INNER JOIN CONTABIL_LIQUIDACAO L ON L.ID_REGEMPENHO = EM.ID_REGEMPENHO\n"
				+ "       WHERE EM.ID_FICHA = FH.ID_FICHA AND EM.ID_ORGAO = FH.ID_ORGAO AND EM.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND EM.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA')) AS processado,\n"
				+ "   (SELECT COALESCE(SUM(PG.VALOR), 0) FROM CONTABIL_EMPENHO EM INNER JOIN CONTABIL_PAGAMENTO PG ON PG.ID_REGEMPENHO = EM.ID_REGEMPENHO\n"
				+ "       WHERE EM.ID_FICHA = FH.ID_FICHA AND EM.ID_ORGAO = FH.ID_ORGAO AND EM.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND EM.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA')) AS pago,\n"
				+ "   CASE WHEN EXISTS (SELECT 1 FROM RCMS R WHERE R.ID_FICHA = FH.ID_FICHA AND R.ID_ORGAO = FH.ID_ORGAO AND R.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "       AND R.ID_RCMS > 0) THEN 'Sim' ELSE 'Não' END AS possui_rcms\n"
				+ "FROM CONTABIL_FICHA_DESPESA FH\n"
				+ "INNER JOIN PPA ON PPA.ID_PPA = ?\n"
				+ "INNER JOIN PPA_ACAO A ON A.ID_ACAO = (SELECT MAX(AA.ID_ACAO) FROM PPA_ACAO AA WHERE AA.ID_PPA = PPA.ID_PPA\n"
				+ "       AND AA.ID_PROJETO = FH.ID_PROJETO AND AA.ID_ORGAO = FH.ID_ORGAO AND AA.ID_UNIDADE = FH.ID_UNIDADE\n"
				+ "       AND (AA.INATIVO IS NULL OR AA.INATIVO = 'N'))\n"
				+ "LEFT JOIN PPA_INDICADOR I ON I.ID_INDICADOR = A.ID_INDICADOR\n"
				+ "LEFT JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "LEFT JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_ORGAO = FH.ID_ORGAO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO\n"
				+ "WHERE FH.ID_EXERCICIO = ? AND FH.ID_ORGAO = ? AND FH.ID_UNIDADE = ?\n"
				+ ") X\n"
				+ "ORDER BY X.programa, X.projeto, X.id_ficha";
		// Credits and transfers (ID_TIPOCRED 99) count only for fichas of type O or S, and special
		// credits only for E or X; annulments count for any type. empenho takes only EMO and EOA,
		// while processado and pago also take SEO and SOA. The PPA action used is the highest
		// active ID_ACAO for the ficha's PPA, project, organ and unit. Because this is an inner
		// join, a ficha with no such action is left out.
		PreparedStatement ps = conexao.prepareStatement(sql);
		// Values follow the order of the "?" marks: the exercise for meta_fisica, the PPA for the
		// join, then the exercise, organ and unit for the WHERE. unidades is compared with "=" as
		// one single value. meta_fisica picks a column from the exercise minus PPA.ANO1: 0 picks
		// PREV_ANO1, 1 PREV_ANO2, 2 PREV_ANO3, and any other difference PREV_ANO4. So an exercise
		// two years after ANO1 reads PREV_ANO3.
		ps.setInt(1, exercicio);
		ps.setInt(2, ppa);
		ps.setInt(3, exercicio);
		ps.setString(4, orgao);
		ps.setString(5, unidades);
		// The caller gets the open ResultSet and is the one to close it and, through getStatement,
		// its statement.
		return ps.executeQuery();
	}
}
