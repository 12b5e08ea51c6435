// Substituto do framework ausente: conexão JDBC que repassa tudo à conexão real, adaptando o SQL (Acesso.adaptarSql).
package componente;

import java.sql.*;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

public class EddyConnection implements Connection {

    private final Connection c;

    EddyConnection(Connection c) {
        this.c = c;
    }

    public EddyStatement createEddyStatement() throws SQLException {
        return new EddyStatement(c.createStatement());
    }

    public Statement createStatement() throws SQLException { return createEddyStatement(); }
    public PreparedStatement prepareStatement(String sql) throws SQLException { return c.prepareStatement(Acesso.adaptarSql(sql)); }
    public CallableStatement prepareCall(String sql) throws SQLException { return c.prepareCall(Acesso.adaptarSql(sql)); }
    public String nativeSQL(String sql) throws SQLException { return c.nativeSQL(Acesso.adaptarSql(sql)); }
    public void setAutoCommit(boolean autoCommit) throws SQLException { c.setAutoCommit(autoCommit); }
    public boolean getAutoCommit() throws SQLException { return c.getAutoCommit(); }
    public void commit() throws SQLException { c.commit(); }
    public void rollback() throws SQLException { c.rollback(); }
    public void close() throws SQLException { c.close(); }
    public boolean isClosed() throws SQLException { return c.isClosed(); }
    public DatabaseMetaData getMetaData() throws SQLException { return c.getMetaData(); }
    public void setReadOnly(boolean readOnly) throws SQLException { c.setReadOnly(readOnly); }
    public boolean isReadOnly() throws SQLException { return c.isReadOnly(); }
    public void setCatalog(String catalog) throws SQLException { c.setCatalog(catalog); }
    public String getCatalog() throws SQLException { return c.getCatalog(); }
    public void setTransactionIsolation(int level) throws SQLException { c.setTransactionIsolation(level); }
    public int getTransactionIsolation() throws SQLException { return c.getTransactionIsolation(); }
    public SQLWarning getWarnings() throws SQLException { return c.getWarnings(); }
    public void clearWarnings() throws SQLException { c.clearWarnings(); }
    public Statement createStatement(int tipo, int concorrencia) throws SQLException { return new EddyStatement(c.createStatement(tipo, concorrencia)); }
    public PreparedStatement prepareStatement(String sql, int tipo, int concorrencia) throws SQLException { return c.prepareStatement(Acesso.adaptarSql(sql), tipo, concorrencia); }
    public CallableStatement prepareCall(String sql, int tipo, int concorrencia) throws SQLException { return c.prepareCall(Acesso.adaptarSql(sql), tipo, concorrencia); }
    public Map<String, Class<?>> getTypeMap() throws SQLException { return c.getTypeMap(); }
    public void setTypeMap(Map<String, Class<?>> map) throws SQLException { c.setTypeMap(map); }
    public void setHoldability(int holdability) throws SQLException { c.setHoldability(holdability); }
    public int getHoldability() throws SQLException { return c.getHoldability(); }
    public Savepoint setSavepoint() throws SQLException { return c.setSavepoint(); }
    public Savepoint setSavepoint(String nome) throws SQLException { return c.setSavepoint(nome); }
    public void rollback(Savepoint savepoint) throws SQLException { c.rollback(savepoint); }
    public void releaseSavepoint(Savepoint savepoint) throws SQLException { c.releaseSavepoint(savepoint); }
    public Statement createStatement(int tipo, int concorrencia, int holdability) throws SQLException { return new EddyStatement(c.createStatement(tipo, concorrencia, holdability)); }
    public PreparedStatement prepareStatement(String sql, int tipo, int concorrencia, int holdability) throws SQLException { return c.prepareStatement(Acesso.adaptarSql(sql), tipo, concorrencia, holdability); }
    public CallableStatement prepareCall(String sql, int tipo, int concorrencia, int holdability) throws SQLException { return c.prepareCall(Acesso.adaptarSql(sql), tipo, concorrencia, holdability); }
    public PreparedStatement prepareStatement(String sql, int chavesGeradas) throws SQLException { return c.prepareStatement(Acesso.adaptarSql(sql), chavesGeradas); }
    public PreparedStatement prepareStatement(String sql, int[] colunas) throws SQLException { return c.prepareStatement(Acesso.adaptarSql(sql), colunas); }
    public PreparedStatement prepareStatement(String sql, String[] colunas) throws SQLException { return c.prepareStatement(Acesso.adaptarSql(sql), colunas); }
    public Clob createClob() throws SQLException { return c.createClob(); }
    public Blob createBlob() throws SQLException { return c.createBlob(); }
    public NClob createNClob() throws SQLException { return c.createNClob(); }
    public SQLXML createSQLXML() throws SQLException { return c.createSQLXML(); }
    public boolean isValid(int timeout) throws SQLException { return c.isValid(timeout); }
    public void setClientInfo(String nome, String valor) throws SQLClientInfoException { c.setClientInfo(nome, valor); }
    public void setClientInfo(Properties propriedades) throws SQLClientInfoException { c.setClientInfo(propriedades); }
    public String getClientInfo(String nome) throws SQLException { return c.getClientInfo(nome); }
    public Properties getClientInfo() throws SQLException { return c.getClientInfo(); }
    public Array createArrayOf(String tipo, Object[] elementos) throws SQLException { return c.createArrayOf(tipo, elementos); }
    public Struct createStruct(String tipo, Object[] atributos) throws SQLException { return c.createStruct(tipo, atributos); }
    public void setSchema(String schema) throws SQLException { c.setSchema(schema); }
    public String getSchema() throws SQLException { return c.getSchema(); }
    public void abort(Executor executor) throws SQLException { c.abort(executor); }
    public void setNetworkTimeout(Executor executor, int millis) throws SQLException { c.setNetworkTimeout(executor, millis); }
    public int getNetworkTimeout() throws SQLException { return c.getNetworkTimeout(); }
    public <T> T unwrap(Class<T> iface) throws SQLException { return c.unwrap(iface); }
    public boolean isWrapperFor(Class<?> iface) throws SQLException { return c.isWrapperFor(iface); }
}
