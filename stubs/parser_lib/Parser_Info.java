// Substituto do framework ausente: versão fixa da biblioteca opcional de relatórios. Stand-in simples.
package parser_lib;

import componente.Versao;

public class Parser_Info {

    public static Versao getVersaoJbcParser() {
        return new Versao(1, 0, 0);
    }
}
