// Substituto do framework ausente: dados fixos do plug-in opcional (id e versão). Stand-in simples.
package br.inSystem;

import componente.Versao;

public class InfoPlugin {

    public static String getId_aplicativo() {
        return "PLUGIN";
    }

    public static Versao getVersaoComponente() {
        return new Versao(1, 0, 0);
    }
}
