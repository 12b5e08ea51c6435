// Substituto do framework ausente: acesso ao banco de dados (JDBC sobre a base H2 descrita no acesso.ini).
package componente;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Acesso {

    private static final Pattern EXEC = Pattern.compile("(?is)^\\s*EXEC(UTE)?\\s+(\\w+)\\s*(.*?)[\\s;]*$");

    // A memória de cálculo agrupa pela posição da coluna (GROUP BY 1,2,...), que o H2 só aceita com esta opção do modo.
    static {
        org.h2.engine.Mode.getInstance("MSSQLServer").groupByColumnIndex = true;
    }

    private final String url;
    private final String usuario;
    private final String senha;
    private final Connection conexao;
    private String ultimaMensagem = "";

    public Acesso(String url, String usuario, String senha) {
        this.url = url;
        this.usuario = usuario;
        this.senha = senha;
        this.conexao = abrir(true);
    }

    // Tira a dica (NOLOCK) e troca "EXEC nome @p1 = v1, @p2 = v2" por "CALL nome(v1, v2)".
    static String adaptarSql(String sql) {
        sql = sql.replaceAll("(?i)(\\s+WITH)?\\s*\\(\\s*NOLOCK\\s*\\)", "");
        Matcher m = EXEC.matcher(sql);
        if (m.matches()) {
            sql = "CALL " + m.group(2) + "(" + m.group(3).replaceAll("@\\w+\\s*=\\s*", "") + ")";
        }
        return sql;
    }

    private Connection abrir(boolean autoCommit) {
        try {
            Connection c = DriverManager.getConnection(url, usuario, senha);
            c.setAutoCommit(autoCommit);
            return c;
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    public String getSgbd() {
        return "H2";
    }

    public String getCaminho() {
        return url;
    }

    public String getUltimaMensagem() {
        return ultimaMensagem;
    }

    public EddyConnection getEddyConexao() {
        return new EddyConnection(abrir(true));
    }

    public EddyConnection novaTransacao() {
        return new EddyConnection(abrir(false));
    }

    public EddyStatement createEddyStatement() throws SQLException {
        return new EddyStatement(conexao.createStatement());
    }

    public ResultSet getQuery(String sql) {
        try {
            return conexao.createStatement().executeQuery(adaptarSql(sql));
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
            throw new RuntimeException(e.getMessage() + "\n" + sql, e);
        }
    }

    public boolean executarSQL(String sql) {
        try (Statement st = conexao.createStatement()) {
            st.execute(adaptarSql(sql));
            return true;
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
            System.err.println(ultimaMensagem + "\n" + sql);
            return false;
        }
    }

    // Linhas para Util.preencherGrid: números e datas já no formato brasileiro, cada valor
    // passando pelo callback; em chaveValor vai um String[] com as colunas-chave de cada linha,
    // como valores sql (texto entre aspas, que os cadastros põem direto no WHERE); com flag false, sem aspas.
    public Vector getMatriz(ResultSet rs, int nColunas, CallbackMatriz callback, int nExtras, String[] chave, Vector chaveValor) {
        return getMatriz(rs, nColunas, callback, nExtras, chave, chaveValor, true);
    }

    public Vector getMatriz(ResultSet rs, int nColunas, CallbackMatriz callback, int nExtras, String[] chave, Vector chaveValor, boolean flag) {
        Vector dados = new Vector();
        try {
            while (rs.next()) {
                Object[] linha = new Object[nColunas + nExtras];
                for (int i = 0; i < linha.length; i++) {
                    Object valor = rs.getObject(i + 1);
                    if (valor instanceof BigDecimal || valor instanceof Double || valor instanceof Float) {
                        valor = Util.parseSqlToBrFloat(valor);
                    } else if (valor instanceof java.util.Date) {
                        valor = Util.parseSqlToBrDate((java.util.Date) valor);
                    }
                    linha[i] = callback.Callback(rs, i, valor);
                }
                dados.add(linha);
                String[] valores = new String[chave.length];
                for (int i = 0; i < chave.length; i++) {
                    valores[i] = rs.getString(chave[i]);
                    int tipo = rs.getMetaData().getColumnType(rs.findColumn(chave[i]));
                    if (flag && valores[i] != null && (tipo == java.sql.Types.CHAR || tipo == java.sql.Types.VARCHAR)) {
                        valores[i] = Util.quotarStr(valores[i]);
                    }
                }
                chaveValor.add(valores);
            }
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
            throw new RuntimeException(e.getMessage(), e);
        }
        return dados;
    }

    public Vector getMatrizPura(ResultSet rs) {
        Vector dados = new Vector();
        try {
            int n = rs.getMetaData().getColumnCount();
            while (rs.next()) {
                Object[] linha = new Object[n];
                for (int i = 0; i < n; i++) {
                    linha[i] = rs.getObject(i + 1);
                }
                dados.add(linha);
            }
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
            throw new RuntimeException(e.getMessage(), e);
        }
        return dados;
    }

    public Vector getMatrizPura(String sql) {
        ResultSet rs = getQuery(sql);
        Vector dados = getMatrizPura(rs);
        try {
            rs.getStatement().close();
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
        }
        return dados;
    }

    public Vector getMatrizPura(String sql, boolean flag) {
        return getMatrizPura(sql);
    }

    public Vector getVector(String sql) {
        return getMatrizPura(sql);
    }

    public Vector getVector(String sql, boolean flag) {
        return getMatrizPura(sql);
    }

    public EddyDataSource.Query newQuery(String sql) {
        ResultSet rs = getQuery(sql);
        try {
            EddyDataSource.Query query = new EddyDataSource.Query(rs);
            rs.getStatement().close();
            return query;
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    private Integer primeiroInt(Connection c, String sql) {
        try (Statement st = c.createStatement()) {
            ResultSet rs = st.executeQuery(adaptarSql(sql));
            if (!rs.next()) {
                return null;
            }
            int valor = rs.getInt(1);
            return rs.wasNull() ? null : valor;
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
            throw new RuntimeException(e.getMessage() + "\n" + sql, e);
        }
    }

    public Integer getPrimeiroValorInt(Connection c, String sql) {
        return primeiroInt(c, sql);
    }

    public String getPrimeiroValorStr(Connection c, String sql) {
        try (Statement st = c.createStatement()) {
            ResultSet rs = st.executeQuery(adaptarSql(sql));
            return rs.next() ? rs.getString(1) : null;
        } catch (SQLException e) {
            ultimaMensagem = e.getMessage();
            throw new RuntimeException(e.getMessage() + "\n" + sql, e);
        }
    }

    private static String onde(String where) {
        return where == null || where.trim().isEmpty() ? "" : " WHERE " + where;
    }

    public int gerarChave(String tabela, String campo, String where) {
        Integer maximo = primeiroInt(conexao, "SELECT MAX(" + campo + ") FROM " + tabela + onde(where));
        return maximo == null ? 1 : maximo + 1;
    }

    public int nItens(String tabela, String where) {
        return primeiroInt(conexao, "SELECT COUNT(*) FROM " + tabela + onde(where));
    }
}
