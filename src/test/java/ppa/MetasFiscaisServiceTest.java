package ppa;

import componente.EddyConnection;

import java.sql.Statement;
import java.util.List;

import orcamento.TesteBase;

import org.junit.Test;

import static org.junit.Assert.*;

public class MetasFiscaisServiceTest extends TesteBase {

    @Test
    public void buscaMetaFiscalPorFicha() throws Exception {
        String[] sqls = {
            "INSERT INTO CONTABIL_PROGRAMA (ID_PROGRAMA, ID_EXERCICIO, ID_REGFUNCAO, NOME) VALUES ('0010', 2021, 1, 'SAUDE PARA TODOS')",
            "INSERT INTO CONTABIL_PROJETO (ID_PROJETO, ID_EXERCICIO, ID_ORGAO, NOME) VALUES ('2001', 2021, '020000', 'MANUTENCAO DA UBS')",
            "INSERT INTO PPA_INDICADOR (ID_INDICADOR, UND_MEDIDA) VALUES (1, 'ATENDIMENTOS')",
            "INSERT INTO PPA_ACAO (ID_ACAO, ID_PPA, ID_PROJETO, ID_ORGAO, ID_UNIDADE, ID_INDICADOR, PREV_ANO3, PREV_ANO4) VALUES (1, 1, '2001', '020000', '020101', 1, '400', '500')",
            "INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_UNIDADE, ID_PROGRAMA, ID_REGFUNCAO, ID_PROJETO, VL_ORCADA, TIPO_FICHA) VALUES (7, 2021, '020000', '020101', '0010', 1, '2001', 1000, 'O')",
            "INSERT INTO CONTABIL_FICHA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, ID_UNIDADE, ID_PROGRAMA, ID_REGFUNCAO, ID_PROJETO, VL_ORCADA, TIPO_FICHA) VALUES (8, 2021, '020000', '020101', '0010', 1, '2999', 50, 'O')",
            "INSERT INTO CONTABIL_CREDITO (ID_FICHA, ID_ORGAO, ID_EXERCICIO, ID_TIPOCRED, VALOR, DATA) VALUES (7, '020000', 2021, 1, 150, '2021-03-01')",
            "INSERT INTO CONTABIL_CREDITO (ID_FICHA, ID_ORGAO, ID_EXERCICIO, ID_TIPOCRED, VALOR, DATA) VALUES (7, '020000', 2021, 99, 20, '2021-03-01')",
            "INSERT INTO CONTABIL_CREDITO (ID_FICHA, ID_ORGAO, ID_EXERCICIO, ID_TIPOCRED, VALOR, DATA) VALUES (7, '020000', 2021, 1, -30, '2021-04-01')",
            "INSERT INTO CONTABIL_CREDITO (ID_FICHA, ID_ORGAO, ID_EXERCICIO, ID_TIPOCRED, VALOR, DATA) VALUES (7, '020000', 2021, 99, -5, '2021-04-01')",
            "INSERT INTO CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EXERCICIO, ID_ORGAO, ID_FICHA, TIPO_DESPESA, VALOR, DATA) VALUES (1, 2021, '020000', 7, 'EMO', 300, '2021-02-01')",
            "INSERT INTO CONTABIL_EMPENHO (ID_REGEMPENHO, ID_EXERCICIO, ID_ORGAO, ID_FICHA, TIPO_DESPESA, VALOR, DATA) VALUES (2, 2021, '020000', 7, 'EOA', 100, '2021-02-01')",
            "INSERT INTO CONTABIL_LIQUIDACAO (ID_REGEMPENHO, DATA, VALOR) VALUES (1, '2021-03-01', 250)",
            "INSERT INTO CONTABIL_PAGAMENTO (ID_REGEMPENHO, DATA, VALOR) VALUES (1, '2021-03-10', 120)",
            "INSERT INTO RCMS (ID_RCMS, ID_FICHA, ID_EXERCICIO, ID_ORGAO) VALUES (4, 7, 2021, '020000')"
        };
        EddyConnection conexao = acesso.getEddyConexao();
        Statement st = conexao.createStatement();
        for (String sql : sqls) {
            st.execute(sql);
        }
        conexao.close();

        List<MetaFiscal> metas = new MetasFiscaisService().buscarMetaFiscal(acesso, "020000", "020101", 1, 2021);

        assertEquals(1, metas.size());
        MetaFiscal m = metas.get(0);
        assertEquals(7, m.getFicha());
        assertEquals("0010 - SAUDE PARA TODOS", m.getPrograma());
        assertEquals("2001 - MANUTENCAO DA UBS", m.getAcao());
        assertEquals("500 ATENDIMENTOS", m.getMetaFisica());
        assertEquals(1000.0, m.getOrcada(), 0.001);
        assertEquals(150.0, m.getCredito(), 0.001);
        assertEquals(20.0, m.getTranferencia(), 0.001);
        assertEquals(0.0, m.getEspecial(), 0.001);
        assertEquals(-30.0, m.getAnulados(), 0.001);
        assertEquals(-5.0, m.getTranferenciaAnulada(), 0.001);
        assertEquals(1135.0, m.getDotacao(), 0.001);
        assertEquals(400.0, m.getEmpenho(), 0.001);
        assertEquals(250.0, m.getProcessado(), 0.001);
        assertEquals(120.0, m.getPago(), 0.001);
        assertEquals(735.0, m.getSaldo(), 0.001);
        assertEquals("Sim", m.getPossuiRcms());
        assertEquals("020000", m.getOrgao());
        assertEquals(2021, m.getExercicio());
    }
}
