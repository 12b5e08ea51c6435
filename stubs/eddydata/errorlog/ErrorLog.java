// Substituto do framework ausente: abre (em modo de acréscimo) o arquivo de log de erros na pasta de trabalho.
package eddydata.errorlog;

import componente.Versao;
import java.io.FileOutputStream;
import java.io.IOException;

public class ErrorLog {

    public static FileOutputStream iniciarErrorlog(String idAplicativo, Versao versao, String usuario, Object extra) throws IOException {
        return new FileOutputStream(idAplicativo.toLowerCase() + "_erros.log", true);
    }
}
