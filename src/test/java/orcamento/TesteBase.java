package orcamento;

import componente.Acesso;
import componente.EddyConnection;

import comum.basedados.Atualizacoes3;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Statement;

import org.junit.BeforeClass;

/**
 * Base dos testes: cada classe de teste ganha um banco H2 novo em memoria, com a estrutura
 * criada pelo Atualizacoes3, as linhas de dados-teste.sql e o Global preenchido como no login.
 */
public abstract class TesteBase {

    /**
     * Each class gets a new database name. DB_CLOSE_DELAY=-1 keeps every in-memory database alive
     * for the whole JVM, so reusing a name would keep the previous class's rows.
     */
    private static int bancos = 0;

    protected static Acesso acesso;

    @BeforeClass
    public static void prepararBanco() throws Exception {
        bancos++;
        acesso = new Acesso("jdbc:h2:mem:teste" + bancos + ";MODE=MSSQLServer;DB_CLOSE_DELAY=-1", "sa", "");
        // The structure must exist before the script inserts its rows.
        new Atualizacoes3(acesso);
        executarScript("/dados-teste.sql");

        // Global is static, so each test class resets it for its own database.
        Global.gAcesso = acesso;
        Global.exercicio = 2021;
        Global.ppa = 1;
        Global.Orgao.id = "020000";
        Global.Orgao.nome = "PREFEITURA MUNICIPAL";
        Global.Usuario.nome = "ADMINISTRADOR";
        Global.Usuario.login = "admin";
        Global.administrador = true;
        Global.Competencia.ano = 2021;
        Global.Competencia.mes = 1;
    }

    /** O primeiro valor da primeira linha da consulta, como texto. */
    protected static String linha(String sql) throws Exception {
        java.sql.ResultSet rs = acesso.getQuery(sql);
        // The query must return a row; the result of next() is not checked.
        rs.next();
        String valor = rs.getString(1);
        // Closing the statement also closes its result set.
        rs.getStatement().close();
        return valor;
    }

    /** O valor no formato em que os relatórios o imprimem (#,##0.00). */
    protected static String valor(double v) {
        // The grouping and decimal signs follow the default locale: 1500 gives "1.500,00" in pt-BR
        // and "1,500.00" in English.
        return new java.text.DecimalFormat("#,##0.00").format(v);
    }

    /** Confere que cada trecho aparece nos textos (de um relatório ou de uma tela). */
    protected static void contem(String textos, String... trechos) {
        for (String t : trechos) {
            org.junit.Assert.assertTrue(t + " ausente em:\n" + textos, textos.contains(t));
        }
    }

    /** Executa um script de src/test/resources, um comando por ';' no fim da linha. */
    protected static void executarScript(String recurso) throws Exception {
        BufferedReader leitor = new BufferedReader(new InputStreamReader(
                TesteBase.class.getResourceAsStream(recurso), StandardCharsets.UTF_8));
        EddyConnection conexao = acesso.getEddyConexao();
        Statement st = conexao.createStatement();
        StringBuilder comando = new StringBuilder();
        String linha;
        while ((linha = leitor.readLine()) != null) {
            // Only whole lines starting with "--" are skipped; a comment after a command stays in
            // the command.
            if (linha.trim().startsWith("--")) {
                continue;
            }
            comando.append(linha).append('\n');
            // A command ends only at a line ending with ';', and only that last ';' is removed.
            // Text after the last ';' in the file is never run.
            if (linha.trim().endsWith(";")) {
                st.execute(comando.substring(0, comando.lastIndexOf(";")));
                comando.setLength(0);
            }
        }
        leitor.close();
        conexao.close();
    }
}
