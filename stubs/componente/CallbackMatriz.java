// Substituto do framework ausente: formatador de cada valor lido por Acesso.getMatriz (col a partir de 0).
package componente;

import java.sql.ResultSet;

public interface CallbackMatriz {

    Object Callback(ResultSet rs, int col, Object val);
}
