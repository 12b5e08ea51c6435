/*
 * Runs the stored procedure sp_cumprimento_das_metas_fiscais_detalhado for one PPA, exercício,
 * órgão and unit list and turns each returned row into a MetaFiscal. It opens a new transaction
 * connection from Acesso and closes it after the rows are read. A SQLException is printed together
 * with the SQL text and rethrown unchecked.
 */
package ppa;

import componente.Acesso;
import componente.EddyConnection;
import componente.Util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class MetasFiscaisService {

	/**
	 * Returns an empty list when the procedure yields no rows; rows keep the order the procedure
	 * returns them in.
	 */
	public List<MetaFiscal> buscarMetaFiscal(Acesso acesso, String orgao, String unidades, int ppa, int exercicio) {

		List<MetaFiscal> metasFiscais = new ArrayList<>();

		// ppa and exercicio go into the call as bare numbers, while orgao and unidades are wrapped
		// by Util.quotarStr.
		String sql = "exec sp_cumprimento_das_metas_fiscais_detalhado \n" +
					 "@ppa       = " + ppa + ",\n" +
					 "@exercicio = " + exercicio + ",\n" +
					 "@orgao     = " + Util.quotarStr(orgao) + ",\n" +
					 "@unidades  = " + Util.quotarStr(unidades);

		ResultSet rs;
		try {
			EddyConnection c = acesso.novaTransacao();
			rs = c.createEddyStatement().executeQuery(sql, false);

			while (rs.next()) {

				MetaFiscal meta = new MetaFiscal();

				meta.setAcao(rs.getString("projeto"));
				meta.setAnulados(rs.getDouble("anulados"));
				meta.setCredito(rs.getDouble("credito"));
				meta.setDotacao(rs.getDouble("dotacao"));
				meta.setEmpenho(rs.getDouble("empenho"));
				meta.setEspecial(rs.getDouble("especial"));
				meta.setFicha(rs.getInt("id_ficha"));
				meta.setMetaFisica(rs.getString("meta_fisica"));
				meta.setOrcada(rs.getDouble("orcada"));
				meta.setPago(rs.getDouble("pago"));
				meta.setProcessado(rs.getDouble("processado"));
				meta.setPrograma(rs.getString("programa"));
				meta.setReserva(rs.getDouble("reserva"));
				meta.setSaldo(rs.getDouble("saldo"));
				meta.setTranferencia(rs.getDouble("transferencia"));
				meta.setTranferenciaAnulada(rs.getDouble("tranferencia_anulada"));
				meta.setPossuiRcms(rs.getString("possui_rcms"));
				// These two come from the arguments, since the mapping above reads neither from
				// the result set.
				meta.setOrgao(orgao);
				meta.setExercicio(exercicio);

				metasFiscais.add(meta);
			}
			c.close();		
		} catch (SQLException e) {
			System.out.println(sql);
			e.printStackTrace();
			// Wrapped unchecked, so callers are not forced to catch SQLException.
			throw new RuntimeException(e);
		}
		
		return metasFiscais;
	}
}
