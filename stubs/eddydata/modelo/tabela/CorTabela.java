// Substituto do framework ausente: cores das linhas em edição de tabela.
package eddydata.modelo.tabela;

import java.awt.Color;

public class CorTabela {

    public static Color CorAlteracao = new Color(0, 0, 204);
    public static Color CorInsercao = new Color(0, 128, 0);
}
