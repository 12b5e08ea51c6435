// Substituto do framework ausente: arquivo de configuração (acesso.ini) com as chaves url, usuario e senha.
package componente;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

public class Propriedades extends Properties {

    private final String arquivo;

    public Propriedades(String arquivo) {
        this.arquivo = arquivo;
    }

    public void carregar() throws IOException {
        try (FileInputStream in = new FileInputStream(arquivo)) {
            load(in);
        }
    }

    public void salvar() throws IOException {
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            store(out, null);
        }
    }
}
