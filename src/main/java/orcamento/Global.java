/*
 * Holds process-wide static settings and session state read by the rest of the program, such as
 * exercicio, the current Orgao and Usuario, the competencia month and year, and the partner whose
 * text getRodape returns. Most fields are plain mutable statics assigned elsewhere.
 * ExportarReceita, for one, reads exercicio and Orgao.id when it is created, so those must be set
 * first. The Competencia helpers turn a month and year into one yyyymm integer, getParceiro
 * creates a default partner on first use, getTipoLei maps law type codes to labels, and
 * cadastrarLei opens a blocking dialog to register a law.
 */
package orcamento;

import componente.Acesso;
import componente.Callback;
import componente.Parceiro;
import componente.Propriedades;
import componente.Util;
import componente.Versao;

import java.awt.Dimension;
import java.awt.Frame;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JDialog;

public class Global {
    private static Parceiro parceiro;
    
    public final static Versao versao = new Versao(21,8,1);
    public final static Versao versaoMinima = new Versao(21,7,1);
    public final static String arqConfiguracao = "acesso.ini";// Layout parâmetros de configuração do sistema
    public final static String id_aplicativo = "ORCAMENTO";
    public static int nivel = 0;
    public static Propriedades propriedades;

    public static Frame principal;

    public static String entidade;
    
    public static Acesso gAcesso;

    public static int ppa;

    public static boolean utilizarIndExercicio;
    
    public static boolean usarLimiteSuplementacao;
    public static double  limiteSuplementacao;
    public static boolean impedirAnularFichaSemSaldoCompras;

    // Link de suporte
    public final static String urlWiki = "http://ajuda.example/helpwiki/index.php/Contabilidade";

    /**
     * Concatenated unquoted into ExportarReceita's SQL when that panel is constructed, so it must
     * hold the intended year before then.
     */
    public static int exercicio;

    public static boolean administrador;

    public static String portaria;

    public static class Usuario {

        public static String nome = "";
        public static String login = "";
        public static int perfil;
    }

    public static class Orgao {

        /**
         * Quoted via Util.quotarStr into ExportarReceita's SQL at construction, so it must be
         * assigned before such panels are built.
         */
        public static String id = "";
        public static byte tipo = 0;
        public static String nome = "";
        public static String uf = "";
    }
    public static String caminho_exportar = "c:/eddydata/orcamento/exportar";
    public static String caminho_importar = "c:/eddydata/orcamento/importar";
    public static String orgao_publico;
    public static boolean pode_imprimir;

    public static class Competencia {

        public static int ano = 0;
        public static byte mes = 0;

        /**
         * Pads mes to two digits and ano to four, joins them and parses the result. For example,
         * ano 5 and mes 3 give "0005" + "03" = "000503", which parses to 503. A mes above 99 adds
         * a third digit and shifts the value, and an ano above 21474836 overflows int so parseInt
         * throws NumberFormatException.
         */
        public static int obterCompetencia() {
            DecimalFormat format = new DecimalFormat();
            format.applyPattern("00");
            String smes = format.format(mes);//MES
            format.applyPattern("0000");
            String sano = format.format(ano);//ANO
            return Integer.parseInt(sano + "" + smes);
        }

        public static int obterCompetencia(Date data) {
            DecimalFormat format = new DecimalFormat();
            format.applyPattern("00");
            // The year is not padded here, but since parseInt drops leading zeros, the result
            // matches the other overload for non-negative years.
            String smes = format.format(Util.getMes(data)); //MES
            format.applyPattern("0000");
            String sano = Util.getAno(data) + "";//ANO
            return Integer.parseInt(sano + "" + smes);
        }

        /**
         * Computes the same value as obterCompetencia() from the shared mes and ano fields.
         */
        public static int getValue() {
            DecimalFormat format = new DecimalFormat();
            format.applyPattern("00");
            String smes = format.format(mes);//MES
            format.applyPattern("0000");
            String sano = format.format(ano);//ANO
            return Integer.parseInt(sano + smes);
        }

        /**
         * Takes month first and year second, the reverse of the yyyymm output. Swapping the
         * arguments silently yields a different number.
         */
        public static int getValue(int mes, int ano) {
            DecimalFormat format = new DecimalFormat();
            format.applyPattern("00");
            String smes = format.format(mes);//MES
            format.applyPattern("0000");
            String sano = format.format(ano);//ANO
            return Integer.parseInt(sano + smes);
        }
    }
    
    public static void setParceiro(Parceiro aParceiro) {
        // Passing null is allowed; the next getParceiro call then recreates the default partner.
        parceiro = aParceiro;
    }

      public static String getRodape() {
        // Goes through getParceiro, so it still works when setParceiro was never called.
        return getParceiro().toString();
    }

    public static Parceiro getParceiro() {
        // Lazily creates the eddydata partner on first request and keeps it for later calls.
        if(parceiro == null) {
            parceiro = new Parceiro(Parceiro.Parceiria.eddydata);
        }
        return parceiro;
    }

    public static String getTipoLei(String tipo) {
        // Only "PI" also accepts lowercase; the other codes match case-sensitively, and any
        // unknown code yields " - ". tipo must not be null, because equals is called on it.
        if (tipo.equals("PI") || tipo.equals("pi")) {
            return "PPA INICIAL";
        } else if (tipo.equals("PA")) {
            return "PPA ALTERAÇÃO";
        } else if (tipo.equals("LI")) {
            return "LDO INICIAL";
        } else if (tipo.equals("LA")) {
            return "LDO ALTERACAO";
        } else {
            return " - ";
        }
    }

    public static void cadastrarLei(Acesso acesso, final LeiCad.Callback cnrLei) {
        final JDialog dlg = new JDialog();
        final LeiCad pnl = new LeiCad(acesso, null, null);
        // The panel's callback disposes the dialog, which is what lets the blocking setVisible
        // call below return.
        pnl.setCallback(new Callback() {

            @Override
            public void acao() {
                dlg.dispose();
            }
        });
        pnl.setCallbackNovoRegistro(cnrLei);
        dlg.setModal(true);
        dlg.setTitle("Nova Lei");
        dlg.setSize(1024, 768);
        Dimension dimension = dlg.getToolkit().getScreenSize();
        // Centers the dialog; the cast applies to the difference before integer division. On a
        // 1920x1080 screen, x = (1920 - 1024) / 2 = 448 and y = (1080 - 768) / 2 = 156. Screens
        // smaller than 1024x768 give negative offsets.
        int x = (int) (dimension.getWidth() - dlg.getSize().getWidth()) / 2;
        int y = (int) (dimension.getHeight() - dlg.getSize().getHeight()) / 2;
        dlg.setLocation(x, y);
        dlg.setContentPane(pnl);
        // The dialog is modal, so this call blocks until the dialog is disposed, and cadastrarLei
        // returns only after that.
        dlg.setVisible(true);
    }
}
