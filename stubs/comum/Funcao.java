// Substituto do framework ausente: consultas contábeis de uma ficha de despesa sobre as requisições (RCMS).
// Uma RCMS reserva dotação da ficha e fica em aberto enquanto não tem empenho (ID_REGEMPENHO nulo).
package comum;

import componente.Acesso;
import componente.EddyConnection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class Funcao {

    // Valor reservado pelas RCMS da ficha até a data (texto de Util.parseSqlDate: 'aaaa-mm-dd' ou NULL);
    // com somenteAbertas, só as que ainda não tinham empenho nessa data.
    public static double getReserva(Acesso acesso, String orgao, int exercicio, int ficha, String data, boolean somenteAbertas) {
        String d = data.replace("'", "").trim();
        java.sql.Date dia = d.equalsIgnoreCase("NULL") ? null : java.sql.Date.valueOf(d);
        String sql = "SELECT SUM(R.VALOR) FROM RCMS R\n"
                + "LEFT JOIN CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = R.ID_REGEMPENHO\n"
                + "WHERE R.ID_ORGAO = ? AND R.ID_EXERCICIO = ? AND R.ID_FICHA = ? AND R.ID_RCMS > 0 AND R.DATA <= ?";
        if (somenteAbertas) {
            return somar(acesso, sql + " AND (E.ID_REGEMPENHO IS NULL OR E.DATA > ?)", orgao, exercicio, ficha, dia, dia);
        }
        return somar(acesso, sql, orgao, exercicio, ficha, dia);
    }

    // Valor das RCMS da ficha ainda sem empenho.
    public static double getVlRcmsAberto(Acesso acesso, String orgao, int exercicio, int ficha) {
        return somar(acesso, "SELECT SUM(VALOR) FROM RCMS\n"
                + "WHERE ID_ORGAO = ? AND ID_EXERCICIO = ? AND ID_FICHA = ? AND ID_RCMS > 0 AND ID_REGEMPENHO IS NULL",
                orgao, exercicio, ficha);
    }

    private static double somar(Acesso acesso, String sql, Object... valores) {
        EddyConnection c = acesso.getEddyConexao();
        try {
            PreparedStatement ps = c.prepareStatement(sql);
            for (int i = 0; i < valores.length; i++) {
                ps.setObject(i + 1, valores[i]);
            }
            ResultSet rs = ps.executeQuery();
            rs.next();
            return rs.getDouble(1);
        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage(), e);
        } finally {
            try {
                c.close();
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }
}
