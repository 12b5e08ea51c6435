/*
 * Integration tests for the Dag data, run against seeded rows in the test database. A class-level
 * seed writes units, resources, an expense tree, budget records, commitments and settlements. The
 * tests then read that data back in three ways: one stores a table model as a Dag with its lines,
 * finds it by exercise and key, and removes it; one lists secretariats and resource sources; and
 * one checks the grouped sums that the stored procedure sp_dag_grupo_sub_elemento returns per
 * secretariat. Every expected number depends on that shared seed.
 */
package dag;

import componente.EddyConnection;
import componente.Util;

import dag.model.DagModel;
import dag.model.FonteDeRecursosModel;
import dag.model.SecretariaModel;
import dag.repository.DagLinhaRepository;
import dag.repository.DagRepository;
import dag.repository.FonteDeRecursosRepository;
import dag.repository.SecretariaRepository;

import eddydata.modelo.tabela.EddyTableModel;

import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.List;

import orcamento.TesteBase;

import org.junit.BeforeClass;
import org.junit.Test;

import static org.junit.Assert.*;

public class DagTest extends TesteBase {

    @BeforeClass
    public static void inserirDados() throws Exception {
        // Seed for the whole class. Units 020100 and 020200 are type 'U', and each owns one 'E'
        // unit through ID_PARENTE. Resources 01 and 05 are level 0, and 01110 sits under 01.
        // Expense rows 1 to 6 form a chain from 30000000 down to sub-elements 5 and 6. Budget
        // records 1 and 2 use resource 01 and record 3 uses 05. Each commitment points to one
        // record and one sub-element.
        String[] sqls = {
            "INSERT INTO CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, ID_PARENTE, NOME, TIPO_UNIDADE) VALUES ('020100', 2021, '020000', '020000', 'SECRETARIA DE SAUDE', 'U')",
            "INSERT INTO CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, ID_PARENTE, NOME, TIPO_UNIDADE) VALUES ('020200', 2021, '020000', '020000', 'SECRETARIA DE EDUCACAO', 'U')",
            "INSERT INTO CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, ID_PARENTE, NOME, TIPO_UNIDADE) VALUES ('020101', 2021, '020000', '020100', 'FUNDO MUNICIPAL DE SAUDE', 'E')",
            "INSERT INTO CONTABIL_UNIDADE (ID_UNIDADE, ID_EXERCICIO, ID_ORGAO, ID_PARENTE, NOME, TIPO_UNIDADE) VALUES ('020201', 2021, '020000', '020200', 'ENSINO FUNDAMENTAL', 'E')",
            "INSERT INTO CONTABIL_RECURSO (ID_RECURSO, NOME, NIVEL) VALUES ('01', 'TESOURO', 0)",
            "INSERT INTO CONTABIL_RECURSO (ID_RECURSO, NOME, NIVEL) VALUES ('05', 'FEDERAL', 0)",
            "INSERT INTO CONTABIL_RECURSO (ID_RECURSO, NOME, NIVEL, ID_PARENTE) VALUES ('01110', 'GERAL', 1, '01')",
            "INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, ID_PARENTE, NIVEL, NOME) VALUES (1, '30000000', NULL, 0, 'DESPESAS CORRENTES')",
            "INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, ID_PARENTE, NIVEL, NOME) VALUES (2, '31000000', 1, 1, 'PESSOAL E ENCARGOS SOCIAIS')",
            "INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, ID_PARENTE, NIVEL, NOME) VALUES (3, '31900000', 2, 2, 'APLICACOES DIRETAS')",
            "INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, ID_PARENTE, NIVEL, NOME) VALUES (4, '31901100', 3, 3, 'VENCIMENTOS E VANTAGENS FIXAS')",
            "INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, ID_PARENTE, NIVEL, NOME) VALUES (5, '31901101', 4, 4, 'VENCIMENTOS')",
            "INSERT INTO CONTABIL_DESPESA (ID_REGDESPESA, ID_DESPESA, ID_PARENTE, NIVEL, NOME) VALUES (6, '31901145', 4, 4, 'FERIAS')",
            "INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_UNIDADE, ID_REGDESPESA, ID_RECURSO, VL_ORCADA, TIPO_FICHA) VALUES (1, 2021, '020000', '020101', 5, '01', 1000, 'O')",
            "INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_UNIDADE, ID_REGDESPESA, ID_RECURSO, VL_ORCADA, TIPO_FICHA) VALUES (2, 2021, '020000', '020201', 5, '01', 2000, 'O')",
            "INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_UNIDADE, ID_REGDESPESA, ID_RECURSO, VL_ORCADA, TIPO_FICHA) VALUES (3, 2021, '020000', '020201', 5, '05', 500, 'O')",
            "INSERT INTO CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EXERCICIO, ID_ORGAO, ID_FICHA, TIPO_DESPESA, VALOR, DATA, ID_SUBELEMENTO) VALUES (1, 2021, '020000', 1, 'EMO', 300, '2021-02-01', 5)",
            "INSERT INTO CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EXERCICIO, ID_ORGAO, ID_FICHA, TIPO_DESPESA, VALOR, DATA, ID_SUBELEMENTO) VALUES (2, 2021, '020000', 2, 'EMO', 500, '2021-02-01', 6)",
            "INSERT INTO CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EXERCICIO, ID_ORGAO, ID_FICHA, TIPO_DESPESA, VALOR, DATA, ID_SUBELEMENTO) VALUES (3, 2021, '020000', 3, 'EMO', 90, '2021-02-01', 5)",
            "INSERT INTO CONTABIL_LIQUIDACAO (ID_REGEMPENHO, DATA, VALOR) VALUES (1, '2021-03-01', 200)",
            "INSERT INTO CONTABIL_LIQUIDACAO (ID_REGEMPENHO, DATA, VALOR) VALUES (2, '2021-04-10', 400)",
            "INSERT INTO CONTABIL_LIQUIDACAO (ID_REGEMPENHO, DATA, VALOR) VALUES (2, '2021-06-01', 50)",
            "INSERT INTO CONTABIL_LIQUIDACAO (ID_REGEMPENHO, DATA, VALOR) VALUES (3, '2021-03-01', 90)"
        };
        // Rows are inserted in array order, parents before the rows that reference them, and the
        // connection is closed after the last one.
        EddyConnection conexao = acesso.getEddyConexao();
        Statement st = conexao.createStatement();
        for (String sql : sqls) {
            st.execute(sql);
        }
        conexao.close();
    }

    @Test
    public void gravaBuscaERemoveDag() throws Exception {
        // Three columns, but the rows fill only some cells, so the stored text also shows how an
        // unset cell is written.
        EddyTableModel modelo = new EddyTableModel();
        for (int i = 0; i < 3; i++) {
            modelo.addColumn(new EddyTableModel.Column());
        }
        EddyTableModel.Row r = modelo.addRow();
        r.setCellData(0, "Fonte de Recursos:");
        r.setCellData(1, "TESOURO");
        r = modelo.addRow();
        r.setCellData(0, "PESSOAL");
        r.setCellData(1, "1.200,00");
        r.setCellData(2, "100,00%");

        DagRepository repositorio = new DagRepository(acesso);
        DagLinhaRepository linhas = new DagLinhaRepository(acesso);
        // An empty model stores nothing, so a lookup on the same exercise and key still finds no
        // Dag.
        repositorio.inserirDag(2021, 2, new EddyTableModel());
        assertNull(repositorio.buscarDag(2021, 2));

        repositorio.inserirDag(2021, 2, modelo);
        DagModel dag = repositorio.buscarDag(2021, 2);
        assertNotNull(dag);
        // Another key in the same exercise is not matched.
        assertNull(repositorio.buscarDag(2021, 3));
        // Each row comes back as its cells joined with ';'. The first row's third cell was never
        // set and reads as a single space, which gives "Fonte de Recursos:;TESOURO; ".
        assertEquals(Arrays.asList("Fonte de Recursos:;TESOURO; ", "PESSOAL;1.200,00;100,00%"), linhas.listarLinhasDag(dag.getIdDag()));

        // Removing by id deletes both the Dag and its lines, so both lookups come back empty.
        repositorio.removerDag(dag.getIdDag());
        assertNull(repositorio.buscarDag(2021, 2));
        assertTrue(linhas.listarLinhasDag(dag.getIdDag()).isEmpty());
    }

    @Test
    public void listaSecretariasEFontes() throws Exception {
        // Only 'U' units count as secretariats, so the two 'E' units are left out. The list is
        // ordered by code, 020100 before 020200, and an exercise with no units gives an empty
        // list.
        List<SecretariaModel> secretarias = new SecretariaRepository(acesso).listSecretariasPorExercicio(2021);
        assertEquals(2, secretarias.size());
        assertEquals("020100", secretarias.get(0).getCodigo());
        assertEquals("SECRETARIA DE EDUCACAO", secretarias.get(1).getNome());
        assertTrue(new SecretariaRepository(acesso).listSecretariasPorExercicio(2020).isEmpty());

        // Only the two level-0 resources are listed, 01 then 05, with 01110 left out. The
        // consolidated source XX is appended as the third entry.
        List<FonteDeRecursosModel> fontes = new FonteDeRecursosRepository(acesso).listarFontesDeRecursosPorExercicio(2021);
        assertEquals(3, fontes.size());
        assertEquals("01", fontes.get(0).getIdRecurso());
        assertEquals("FEDERAL", fontes.get(1).getNome());
        assertEquals("XX", fontes.get(2).getIdRecurso());
    }

    @Test
    public void procedimentoDoDag() throws Exception {
        // O mesmo comando que o Dag2 monta para o 1o quadrimestre da fonte 01
        String sql = "EXECUTE sp_dag_grupo_sub_elemento\n"
                + " @exercicio = " + Util.quotarStr(Integer.valueOf(2021))
                + "\n ,@dt_inicio = " + Util.quotarStr("01/01/2021")
                + "\n ,@dt_termino = " + Util.quotarStr("30/04/2021")
                + "\n ,@fonte = " + Util.quotarStr("01");
        // Worked case for source 01 from January to April. Two settlements count: 200 from
        // commitment 1 (VENCIMENTOS, unit 020101 under 020100) and 400 from commitment 2 (FERIAS,
        // unit 020201 under 020200). The June 50 falls outside the period, and commitment 3 uses
        // source 05. Each column is named after the parent secretariat code.
        EddyConnection conexao = acesso.getEddyConexao();
        ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);

        // The group row comes first, with each secretariat's sum over the group's sub-elements and
        // a percentual of 100.
        assertTrue(rs.next());
        assertEquals("PESSOAL E ENCARGOS SOCIAIS", rs.getString("grupo"));
        assertEquals("31000000", rs.getString("id_grupo"));
        assertEquals(100, rs.getInt("percentual"));
        assertEquals(200.0, rs.getDouble("020100"), 0.001);
        assertEquals(400.0, rs.getDouble("020200"), 0.001);
        // Sub-element rows follow in code order, 31901101 before 31901145. A secretariat with no
        // settlement in a row reads 0.
        assertTrue(rs.next());
        assertEquals("VENCIMENTOS", rs.getString("grupo"));
        assertTrue(rs.getInt("percentual") != 100);
        assertEquals(200.0, rs.getDouble("020100"), 0.001);
        assertEquals(0.0, rs.getDouble("020200"), 0.001);
        assertTrue(rs.next());
        assertEquals("FERIAS", rs.getString("grupo"));
        assertEquals(400.0, rs.getDouble("020200"), 0.001);
        // Exactly three rows are returned: the group and its two sub-elements.
        assertFalse(rs.next());

        // Consolidado (XX), ano inteiro: entram a fonte 05 e a liquidacao de junho
        rs = conexao.createEddyStatement().executeQuery("EXECUTE sp_dag_grupo_sub_elemento @exercicio = '2021', @dt_inicio = '01/01/2021', @dt_termino = '31/12/2021', @fonte = 'XX'", false);
        // For XX over the whole year, 020200 adds 400 + 50 from source 01 and 90 from source 05,
        // giving 540. 020100 keeps its 200.
        assertTrue(rs.next());
        assertEquals(200.0, rs.getDouble("020100"), 0.001);
        assertEquals(540.0, rs.getDouble("020200"), 0.001);
        conexao.close();
    }
}
