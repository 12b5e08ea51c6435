// Substituto do framework ausente: Statement que repassa tudo ao Statement real, adaptando o SQL (Acesso.adaptarSql).
package componente;

import java.sql.*;

public class EddyStatement implements Statement {

    private final Statement s;

    EddyStatement(Statement s) {
        this.s = s;
    }

    public ResultSet executeQuery(String sql, boolean flag) throws SQLException {
        return executeQuery(sql);
    }

    public void execute(String sql, boolean flag) throws SQLException {
        execute(sql);
    }

    // Roda o INSERT e devolve a chave gerada (null quando não há).
    public Object executeInsertGetValueAutoIncrement(String sql) throws SQLException {
        s.executeUpdate(Acesso.adaptarSql(sql), Statement.RETURN_GENERATED_KEYS);
        ResultSet chaves = s.getGeneratedKeys();
        return chaves.next() ? chaves.getObject(1) : null;
    }

    public ResultSet executeQuery(String sql) throws SQLException { return s.executeQuery(Acesso.adaptarSql(sql)); }
    public int executeUpdate(String sql) throws SQLException { return s.executeUpdate(Acesso.adaptarSql(sql)); }
    public void close() throws SQLException { s.close(); }
    public int getMaxFieldSize() throws SQLException { return s.getMaxFieldSize(); }
    public void setMaxFieldSize(int max) throws SQLException { s.setMaxFieldSize(max); }
    public int getMaxRows() throws SQLException { return s.getMaxRows(); }
    public void setMaxRows(int max) throws SQLException { s.setMaxRows(max); }
    public void setEscapeProcessing(boolean enable) throws SQLException { s.setEscapeProcessing(enable); }
    public int getQueryTimeout() throws SQLException { return s.getQueryTimeout(); }
    public void setQueryTimeout(int segundos) throws SQLException { s.setQueryTimeout(segundos); }
    public void cancel() throws SQLException { s.cancel(); }
    public SQLWarning getWarnings() throws SQLException { return s.getWarnings(); }
    public void clearWarnings() throws SQLException { s.clearWarnings(); }
    public void setCursorName(String nome) throws SQLException { s.setCursorName(nome); }
    public boolean execute(String sql) throws SQLException { return s.execute(Acesso.adaptarSql(sql)); }
    public ResultSet getResultSet() throws SQLException { return s.getResultSet(); }
    public int getUpdateCount() throws SQLException { return s.getUpdateCount(); }
    public boolean getMoreResults() throws SQLException { return s.getMoreResults(); }
    public void setFetchDirection(int direcao) throws SQLException { s.setFetchDirection(direcao); }
    public int getFetchDirection() throws SQLException { return s.getFetchDirection(); }
    public void setFetchSize(int linhas) throws SQLException { s.setFetchSize(linhas); }
    public int getFetchSize() throws SQLException { return s.getFetchSize(); }
    public int getResultSetConcurrency() throws SQLException { return s.getResultSetConcurrency(); }
    public int getResultSetType() throws SQLException { return s.getResultSetType(); }
    public void addBatch(String sql) throws SQLException { s.addBatch(Acesso.adaptarSql(sql)); }
    public void clearBatch() throws SQLException { s.clearBatch(); }
    public int[] executeBatch() throws SQLException { return s.executeBatch(); }
    public Connection getConnection() throws SQLException { return s.getConnection(); }
    public boolean getMoreResults(int atual) throws SQLException { return s.getMoreResults(atual); }
    public ResultSet getGeneratedKeys() throws SQLException { return s.getGeneratedKeys(); }
    public int executeUpdate(String sql, int chavesGeradas) throws SQLException { return s.executeUpdate(Acesso.adaptarSql(sql), chavesGeradas); }
    public int executeUpdate(String sql, int[] colunas) throws SQLException { return s.executeUpdate(Acesso.adaptarSql(sql), colunas); }
    public int executeUpdate(String sql, String[] colunas) throws SQLException { return s.executeUpdate(Acesso.adaptarSql(sql), colunas); }
    public boolean execute(String sql, int chavesGeradas) throws SQLException { return s.execute(Acesso.adaptarSql(sql), chavesGeradas); }
    public boolean execute(String sql, int[] colunas) throws SQLException { return s.execute(Acesso.adaptarSql(sql), colunas); }
    public boolean execute(String sql, String[] colunas) throws SQLException { return s.execute(Acesso.adaptarSql(sql), colunas); }
    public int getResultSetHoldability() throws SQLException { return s.getResultSetHoldability(); }
    public boolean isClosed() throws SQLException { return s.isClosed(); }
    public void setPoolable(boolean poolable) throws SQLException { s.setPoolable(poolable); }
    public boolean isPoolable() throws SQLException { return s.isPoolable(); }
    public void closeOnCompletion() throws SQLException { s.closeOnCompletion(); }
    public boolean isCloseOnCompletion() throws SQLException { return s.isCloseOnCompletion(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { return s.unwrap(iface); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return s.isWrapperFor(iface); }
}
