/*
 * Starts the budgeting desktop application: main sends standard error to a log file that also
 * echoes to the terminal, loads connection settings from acesso.ini and shows a splash screen
 * whose callback opens the login window. The login window is an anonymous Login3 subclass. After
 * connecting, it queues and runs component jar updates, then fills the órgão and exercício combos.
 * It refuses to log in until both are chosen. On login it fills the shared Global state in a fixed
 * order (user, exercício, competência, PPA, portaria, órgão), then inicializarGlobal reads
 * parameter flags that depend on those values, and finally the main frame opens.
 */
package orcamento;

import br.inSystem.InfoPlugin;

import componente.Acesso;
import componente.Callback;
import componente.EddyConnection;
import componente.Parceiro;
import componente.Propriedades;
import componente.Util;

import comum.basedados.Atualizacoes3;

import eddydata.atualizador.AtualizacaoBd;
import eddydata.atualizador.Atualizador;
import eddydata.errorlog.ErrorLog;
import eddydata.modelo.Login3;
import eddydata.modelo.Splash;
import eddydata.modelo.abstrato.ModeloAtualizarEstruturaBdAbstrato;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import parser_lib.Parser_Info;

public class Main {

    /**
     * Copies parameter flags into Global. It needs Global.ppa, Global.exercicio and
     * Global.Orgao.id to be set already, because all three are placed in the SQL text; aposLogar
     * sets them before calling here.
     */
    public static void inicializarGlobal(EddyConnection transacao) throws SQLException {
        
        String sql = "SELECT UTILIZAR_IND_EXERCICIO\n"
                + "FROM PPA_PARAMETRO \n"
                + "WHERE ID_PPA = " + Global.ppa;
        ResultSet rs = transacao.createEddyStatement().executeQuery(sql);

        if (rs.next()) {
            // Only the exact value "S" turns the flag on, so any other value leaves it false, and
            // so does a missing PPA_PARAMETRO row in the else branch.
            Global.utilizarIndExercicio = Util.extrairStr(rs.getString("UTILIZAR_IND_EXERCICIO")).equals("S");
        } else {
            Global.utilizarIndExercicio = false;
        }
        
        // Closes the first statement before rs is pointed at the second query.
        rs.getStatement().close();
        
        //Preenchendo os valores globais dos parametros
        sql = "SELECT IMPRIMIR_OF, LIQUIDAR_PAGAR_EMPENHO, PAGAR_SEM_SALDO, MENU_EMPENHO, USAR_LIMITE_SUPLEMENTACAO, LIMITE_SUPLEMENTACAO_VALOR, DADOS_ULTIMO_EMPENHO, VALIDAR_LICITACAO, LANCAR_REO, USAR_FONTE_ORIGEM, USAR_META, IMPRIMIR_RETENCAO, PARCELAR_PAGTO, SOMAR_BAR, IMPRIMIR_EMPENHO_SALVAR, CAMPOS_COMP_FORNECEDOR, VL_ALIQUOTA_ICMS, PREEMPENHO, ADIANTAMENTO, LANCTO_RECEITA, EMPEXTRA_AUTO, IMP_ANUL_FICHASSALDO_COMP, COTA_MENSAL, MENU, LICITACAO, RECURSO_EMPENHO,\n"
                + "ALTERAR_EMPENHO, PRAZO_PGTO, NUM_SUBRESTO, FORNECEDOR_C, ANULAR_OF, ALERTA_RESTO, EMISSAO_NOTA, CHECAR_ESTOQUE ,NOVO_MENU, ABERTURA_RESTO, VALIDAR_DT_HOMOLOGA, REALIZADO_ABERTURA, SIOPS\n"
                + "FROM CONTABIL_PARAMETRO WHERE ID_EXERCICIO = " + Global.exercicio + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);

        rs = transacao.createEddyStatement().executeQuery(sql);

        // Only three of the selected columns are read. If no row matches the exercício and órgão,
        // these three Global fields keep whatever values they already held.
        if (rs.next()) {
            Global.impedirAnularFichaSemSaldoCompras = Util.extrairStr(rs.getString("IMP_ANUL_FICHASSALDO_COMP")).equals("S");
            Global.usarLimiteSuplementacao = Util.extrairStr(rs.getString("USAR_LIMITE_SUPLEMENTACAO")).equals("S");
            Global.limiteSuplementacao = rs.getDouble("LIMITE_SUPLEMENTACAO_VALOR");
        }
    }

    /**
     * Builds the login window and hands it a structure-update hook, which Login3 receives as its
     * last constructor argument.
     */
    public static void exibirLogin(Propriedades propriedades) {
        //PREENCHENDO ATUALIZAR ESTRUTURA TABELA
        ModeloAtualizarEstruturaBdAbstrato atualizarEstruturaBd = new ModeloAtualizarEstruturaBdAbstrato() {
            // Runs Atualizacoes3 against the access. Any exception is shown as an error message
            // and not rethrown, so the login flow goes on.
            public void atualizar(Acesso acesso) {

                try {

                    //Chamando Atualizações
                    new Atualizacoes3(acesso);
                } catch (Exception e) {
                    Util.mensagemErro(e.getMessage());
                }
            }
        };
        //TELA LOGIN
        new Login3("Acme Planejamento Orçamentário", propriedades, "ORCAMENTO",
                Global.versao, Global.versaoMinima, atualizarEstruturaBd) {

            private CorpoLogin corpoLogin;
            private Atualizador atualizador;

            // Queues component updates on a new Atualizador and then runs them. Each AtualizacaoBd
            // pairs an id, a local jar path and an integer version.
            private void atualizar(Acesso acesso) {
                atualizador = new Atualizador(acesso);

                //Carrega a nota da versão atual
                try {
                    // The release-note resource name comes from the integer version, so version
                    // 250 reads /orcamento/notasversao/250.txt. A missing note only prints a
                    // message.
                    atualizador.setNotaVersao(Util.lerTxt("/orcamento/notasversao/" + Global.versao.getIntValue() + ".txt", getClass()));

                } catch (Exception ex) {
                    System.out.println("Versão não possui nota de versão.");
                }

                // The path is upper-cased before the check, so the marker matches in any letter
                // case. Only then are the three extra jars queued under one shared id.
                if (acesso.getCaminho().toUpperCase().contains("FRANCA")) {
                    AtualizacaoBd upt = new AtualizacaoBd(atualizador.getTransacao(),
                            "ORCAMENTO_DEV_FRANCA", "./orcamento.jar", Global.versao.getIntValue());
                    atualizador.addAtualizacao(upt);

                    upt = new AtualizacaoBd(atualizador.getTransacao(),
                            "ORCAMENTO_DEV_FRANCA", "./lib/comum_administracao.jar", Global.versao.getIntValue());
                    atualizador.addAtualizacao(upt);

                    upt = new AtualizacaoBd(atualizador.getTransacao(),
                            "ORCAMENTO_DEV_FRANCA", "./lib/componente.jar", Global.versao.getIntValue());
                    atualizador.addAtualizacao(upt);
                }

                // The plugin jar is queued only for this partnership, using the plugin's own id
                // and component version, not the application version.
                if (Global.getParceiro().getParceiria() == Parceiro.Parceiria.inSystem) {

                    AtualizacaoBd upt = new AtualizacaoBd(atualizador.getTransacao(),
                            InfoPlugin.getId_aplicativo(), "./lib/InSystem.jar", InfoPlugin.getVersaoComponente().getIntValue());
                    atualizador.addAtualizacao(upt);
                }

                Integer versao_parser = null;
                String idParser = "JBCPARSER";

                // Probes for the parser class through the system class loader. If the class is
                // absent, ClassNotFoundException is thrown before Parser_Info is used, and -1
                // becomes the version for all three parser-group jars.
                try {
                    ClassLoader.getSystemClassLoader().loadClass("parser_lib.Parser_Info");
                    versao_parser = Parser_Info.getVersaoJbcParser().getIntValue();
                } catch (ClassNotFoundException ex) {
                    versao_parser = -1;
                }

                // These three jars share idParser and versao_parser, so they are queued with the
                // same id and version.
                AtualizacaoBd upt = new AtualizacaoBd(atualizador.getTransacao(),
                        idParser, "./lib/JbcParser.jar", versao_parser);
                atualizador.addAtualizacao(upt);

                upt = new AtualizacaoBd(atualizador.getTransacao(),
                        idParser, "./lib/ireport_lib.jar", versao_parser);
                atualizador.addAtualizacao(upt);

                upt = new AtualizacaoBd(atualizador.getTransacao(),
                        idParser, "./lib/DynamicJasper-3.1.1.jar", versao_parser);
                atualizador.addAtualizacao(upt);

                //Baixa a biblioteca java-json para a pasta lib
                try {
                    // Overwrites ./lib/java-json.jar on every call, copying in 4096-byte chunks
                    // until read returns -1. An IOException is printed and login continues.
                    File f_ = new File("./lib/java-json.jar");
                    URL url = new URL("https://updates.example/atualizacao_javase/contabil_dev_franca/sqlserver/java-json.jar");
                    InputStream is = url.openStream();
                    FileOutputStream fos = new FileOutputStream(f_);
                    try {
                        byte[] buffer = new byte[4096];
                        int readCount;
                        while ((readCount = is.read(buffer)) != -1) {
                            fos.write(buffer, 0, readCount);
                        }
                    } finally {
                        is.close();
                        fos.close();
                    }
                } catch (IOException io) {
                    System.out.println("Erro -> " + io);
                }

                try {
                    // Runs every queued update. SQL and IO failures are swallowed, so a failed
                    // update does not stop the login.
                    atualizador.atualizar();
                } catch (SQLException | IOException ex) {

                }

            }

            // Runs the updates first, then fills the combos from the connection, then starts the
            // animation. corpoLogin must already exist, which aposInstanciar guarantees.
            public void aposConectar(Acesso acesso, EddyConnection transacao) {

                atualizar(acesso);

                corpoLogin.preencherCombos(transacao);

                super.iniciarAnimacao();
            }

            // Checks the órgão before the exercício, so at most one alert appears per attempt.
            public boolean permitirLogar() {

                if (corpoLogin.getOrgao() == null) {
                    Util.mensagemAlerta("Selecione um órgão!");
                    return false;
                }

                if (corpoLogin.getExercicio() == null) {
                    Util.mensagemAlerta("Selecione um exercício!");
                    return false;
                }

                return true;
            }

            @Override
            protected void aposInstanciar() {
                // The window is made taller by the panel's height before pack() lays it out again.
                corpoLogin = new CorpoLogin(this);
                setExtra(corpoLogin);
                corpoLogin.setVisible(true);
                setSize(getWidth(), getHeight() + corpoLogin.getHeight());

                pack();

                super.aposInstanciar();
            }

            public void aposLogar(final Acesso acesso, EddyConnection c, final int id_usuario, final int id_perfil) {

                new Thread() {

                    @Override
                    public void run() {
                    }

                }.start();

                corpoLogin.salvarPropriedades();

                // A profile id of zero or below marks an administrator: 0 or -1 gives true, 3
                // gives false.
                Global.administrador = (id_perfil <= 0);
                Global.Usuario.perfil = id_perfil;

                String sql = "select NOME, LOGIN from USUARIO where ID_USUARIO = " + id_usuario;

                try {
                    ResultSet rs = c.createStatement().executeQuery(sql);
                    // Reads the first row as name then login. An SQLException is rethrown as a
                    // RuntimeException, which ends the login handling.
                    rs.next();
                    Global.Usuario.nome = rs.getString(1);
                    Global.Usuario.login = rs.getString(2);
                    rs.getStatement().close();
                } catch (SQLException ex) {
                    throw new RuntimeException(ex);
                }

                Global.exercicio = (Integer) corpoLogin.getExercicio();

                // The month is narrowed to a byte, and the competência year is always the chosen
                // exercício.
                Global.Competencia.mes = (byte) corpoLogin.getMes();
                Global.Competencia.ano = Global.exercicio;

                // Matches any PPA that has the exercício in one of its four year columns.
                sql = "select ID_PPA from PPA \n"
                        + "where ANO1 = " + Global.exercicio + " or ANO2 = " + Global.exercicio + " or ANO3 = " + Global.exercicio + " or ANO4 = " + Global.exercicio + "";
                try {
                    ResultSet rs = c.createEddyStatement().executeQuery(sql);
                    // The first matching row wins. With no match, ppa becomes 0.
                    Global.ppa = rs.next() ? rs.getInt(1) : 0;
                    rs.getStatement().close();
                    // a portaria do PPA em uso escolhe o plano da despesa (DlgElementoDespesa)
                    PreparedStatement ps = c.prepareStatement("select ID_PORTARIA from PPA where ID_PPA = ?");
                    ps.setInt(1, Global.ppa);
                    rs = ps.executeQuery();
                    // If no PPA row exists for the id, for example when ppa is 0, portaria is set
                    // to null.
                    Global.portaria = rs.next() ? rs.getString(1) : null;
                    ps.close();
                } catch (SQLException ex) {
                    throw new RuntimeException(ex);
                }

                try {

                    // The órgão id is the combo item's toString. It must be set before
                    // inicializarGlobal, which filters by it.
                    Global.Orgao.id = corpoLogin.getOrgao().toString();

                    sql = "select NOME, UF from CONTABIL_ORGAO where ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
                    ResultSet rs = c.createStatement().executeQuery(sql);

                    // If no órgão row exists, nome and uf keep their earlier values.
                    if (rs.next()) {
                        Global.Orgao.nome = rs.getString(1);
                        Global.Orgao.uf = rs.getString(2);
                    }

                    rs.getStatement().close();

                    // Runs only after ppa, exercicio and Orgao.id are all set above.
                    inicializarGlobal(c);

                    Global.gAcesso = acesso;

                } catch (SQLException ex) {
                    throw new RuntimeException(ex);
                }

                // The main frame is created last, after Global is fully filled, and is stored in
                // Global.principal for shared access.
                FrmPrincipal principal = new FrmPrincipal(acesso);
                Global.principal = principal;
                principal.setVisible(true);
            }

        };

    }

    public static void main(String[] args) {

        //Antes de mais nada para ler o system.err
        try {
            // The error log starts before anything else, so errors from the later startup steps
            // are captured.
            final FileOutputStream fos = ErrorLog.iniciarErrorlog("ORCAMENTO", Global.versao, "DESCONHECIDO", null);
            // Each write goes first to the log file and then to standard output, so error text
            // appears in both places.
            PrintStream err = new PrintStream(fos) {
                //Redefino o metodo write
                @Override
                public void write(byte[] buf, int off, int len) {
                    //Escreve no log
                    super.write(buf, off, len);
                    //Escreve no terminal
                    System.out.write(buf, off, len);
                }

            };

            // If starting the log failed, the stack trace is printed and System.err is left
            // unchanged.
            System.setErr(err);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // If the file can't be loaded, the stack trace is printed and startup continues with the
        // Propriedades object as constructed.
        Propriedades propriedades = new Propriedades("acesso.ini");
        try {
            propriedades.carregar();
        } catch (IOException ex) {
            ex.printStackTrace();

        }
        Global.propriedades = propriedades;

        //EXIBINDO TELA SPLASH
        Callback aposExibirSplash = new Callback() {
            @Override
            public void acao() {
                // Opens the login window once the splash calls this callback, passing the same
                // properties stored in Global.
                exibirLogin(propriedades);
            }
        };

        String caminhoSplash = "/img/sphash_2017_planejamento_orcamentario.png";
        // The splash receives the image path, the value 3000 and the callback that opens the login
        // window.
        Splash splash = new Splash(caminhoSplash, 3000, aposExibirSplash);
        splash.setVisible(true);
    }

}
