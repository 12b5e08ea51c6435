// Substituto do framework ausente: atualizacao da estrutura do banco, feita com o sql/estrutura.sql do programa.
package comum.basedados;

import componente.Acesso;
import componente.EddyConnection;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.sql.Statement;

public class Atualizacoes3 {

    // Executa um a um os comandos do arquivo (cada um termina com ';' no fim da linha); como sao
    // todos CREATE ... IF NOT EXISTS, so e criado o que falta no banco.
    public Atualizacoes3(Acesso acesso) throws IOException, SQLException {
        BufferedReader leitor = new BufferedReader(new InputStreamReader(
                Atualizacoes3.class.getResourceAsStream("/sql/estrutura.sql"), StandardCharsets.UTF_8));
        EddyConnection conexao = acesso.getEddyConexao();
        Statement st = conexao.createStatement();
        StringBuilder comando = new StringBuilder();
        String linha;
        while ((linha = leitor.readLine()) != null) {
            if (linha.trim().startsWith("--")) {
                continue;
            }
            comando.append(linha).append('\n');
            if (linha.trim().endsWith(";")) {
                st.execute(comando.substring(0, comando.lastIndexOf(";")));
                comando.setLength(0);
            }
        }
        leitor.close();
        st.close();
        conexao.close();
    }
}
