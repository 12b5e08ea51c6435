// Substituto do framework ausente: só a consulta em memória (Query) que Acesso.newQuery devolve.
package componente;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.Vector;

public class EddyDataSource {

    // Todas as linhas lidas de uma vez; colunas a partir de 1, como no ResultSet.
    public static class Query {

        private final String[] nomes;
        private final Vector<Object[]> linhas = new Vector<Object[]>();
        private int atual = -1;

        Query(ResultSet rs) throws SQLException {
            ResultSetMetaData md = rs.getMetaData();
            nomes = new String[md.getColumnCount()];
            for (int i = 0; i < nomes.length; i++) {
                nomes[i] = md.getColumnLabel(i + 1).toUpperCase();
            }
            while (rs.next()) {
                Object[] linha = new Object[nomes.length];
                for (int i = 0; i < linha.length; i++) {
                    linha[i] = rs.getObject(i + 1);
                }
                linhas.add(linha);
            }
        }

        public int getRowCount() {
            return linhas.size();
        }

        public boolean next() {
            if (atual < linhas.size()) {
                atual++;
            }
            return atual < linhas.size();
        }

        private Object valor(int coluna) {
            return linhas.get(atual)[coluna - 1];
        }

        private int coluna(String nome) {
            for (int i = 0; i < nomes.length; i++) {
                if (nomes[i].equals(nome.toUpperCase())) {
                    return i + 1;
                }
            }
            throw new RuntimeException("Coluna não encontrada: " + nome);
        }

        public String getString(int coluna) {
            Object v = valor(coluna);
            return v == null ? null : v.toString();
        }

        public String getString(String nome) {
            return getString(coluna(nome));
        }

        public double getDouble(int coluna) {
            Object v = valor(coluna);
            if (v == null) {
                return 0;
            }
            return v instanceof Number ? ((Number) v).doubleValue() : Double.parseDouble(v.toString().trim());
        }

        public double getDouble(String nome) {
            return getDouble(coluna(nome));
        }

        public int getInt(int coluna) {
            Object v = valor(coluna);
            if (v == null) {
                return 0;
            }
            return v instanceof Number ? ((Number) v).intValue() : Integer.parseInt(v.toString().trim());
        }
    }
}
