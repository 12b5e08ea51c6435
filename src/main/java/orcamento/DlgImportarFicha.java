/*
 * Copies budget fichas from an earlier exercise, chosen in the combo, into the current exercise
 * (Global.exercicio) for the current órgão, all inside one database transaction. The constructor
 * opens the transaction and lists the source exercises. Pressing Importar runs importar, which,
 * for each checked box, first reads the source rows into FichaDespesa or FichaReceita objects and
 * then writes them back under the current exercise. Each write turns codes back into registry ids
 * and upserts the rows the ficha depends on (program, project, resource, units) before the ficha
 * itself; a count query decides between insert and update. An SQLException rolls the whole run
 * back, commit happens only at the end of importar, and fechar or finalize closes the connection.
 */
package orcamento;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import entidades.ficha.FichaDespesa;
import entidades.ficha.FichaReceita;
import entidades.ficha.Projeto;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DlgImportarFicha extends HotkeyDialog {

    /**
     * Connection taken from acesso.novaTransacao() and shared by every query and write in the
     * dialog; the methods that take a Connection parameter are always passed this field. Nothing
     * is committed until importar reaches its commit.
     */
    private Connection transacao;
    /**
     * Kept only so the constructor can take the transaction from it.
     */
    private Acesso acesso;

    /**
     * Creates new form DlgImportarFicha
     */
    public DlgImportarFicha(Frame parent, boolean modal, Acesso acesso) {
        super(parent, modal);
        // Must run before preencherExercicios, which adds items to the txtExercicio combo created
        // here.
        initComponents();
        this.acesso = acesso;
        transacao = acesso.novaTransacao();
        try {
            preencherExercicios();
        } catch (SQLException ex) {
            // A failure while listing exercises aborts construction with an unchecked exception,
            // so the dialog is never centred or returned.
            throw new RuntimeException(ex);
        }
        centralizar();
    }

    private void fechar() {
        // The window is disposed before the connection is closed. fechar never commits, and a
        // failure on close surfaces as a RuntimeException after the window is already gone.
        dispose();
        try {
            transacao.close();
        } catch (SQLException ex) {
            throw new RuntimeException(ex);
        }
    }

    /**
     * Returns ID_REGFUNCAO of the level 1 function with code id_funcao; when there is none it
     * throws, which cancels the whole import.
     */
    private int getFuncao(Connection transacao, String id_funcao) throws SQLException {
        String sql = "select ID_REGFUNCAO from CONTABIL_FUNCAO where ID_FUNCAO = "
                + Util.quotarStr(id_funcao) + " and NIVEL = 1";
        // The statement is created inline and reached again through qry.getStatement() in the
        // finally block, so it is closed whether a row is found or the method throws; getDespesa
        // and getReceita use the same pattern.
        ResultSet qry = transacao.createStatement().executeQuery(sql);
        try {
            if (qry.next()) {
                return qry.getInt(1);
            } else {
                throw new SQLException("Classificação da função '" + id_funcao + "' não encontrada. Operação cancelada.");
            }
        } finally {
            qry.getStatement().close();
        }
    }

    /**
     * Upserts the ficha's program for id_exercicio. The function code is resolved first, so an
     * unknown function aborts before anything is written. The resolved id is both a column value
     * and part of the key (ID_PROGRAMA, ID_REGFUNCAO, ID_EXERCICIO). A count of 0 leads to an
     * insert of four columns; otherwise an update rewrites all four, including the key columns
     * with their own values.
     */
    private void importarPrograma(Connection transacao, FichaDespesa ficha, int id_exercicio) throws SQLException {
        entidades.ficha.Programa p = ficha.getPrograma();
        // Each entry is a {column, SQL literal} pair that Util.montarInsert or Util.montarUpdate
        // turns into a statement; 3 is only the initial capacity, and the list grows to hold four
        // pairs.
        List dados = new ArrayList(3);
        int id_regfuncao;
        // The assignment inside the initializer keeps the resolved id for the count query and the
        // update condition below.
        String[] val_campo = {"ID_REGFUNCAO", Util.parseSqlInt(id_regfuncao = getFuncao(transacao, p.getId_funcao()))};
        dados.add(val_campo);
        val_campo = new String[]{"ID_PROGRAMA", Util.parseSqlStr(p.getId_programa())};
        dados.add(val_campo);
        val_campo = new String[]{"ID_EXERCICIO", Util.parseSqlInt(id_exercicio)};
        dados.add(val_campo);
        val_campo = new String[]{"NOME", Util.parseSqlStr(p.getNome())};
        dados.add(val_campo);
        String sql = "select count(*) from CONTABIL_PROGRAMA where ID_PROGRAMA = " + Util.quotarStr(p.getId_programa())
                + " and ID_REGFUNCAO = " + id_regfuncao + " and ID_EXERCICIO = " + id_exercicio;
        ResultSet qry = transacao.createStatement().executeQuery(sql);
        // count(*) always returns exactly one row, so the result of next() needs no check.
        qry.next();
        if (qry.getInt(1) == 0) {
            sql = Util.montarInsert(dados, "CONTABIL_PROGRAMA");
        } else {
            String cond = "ID_PROGRAMA = " + Util.quotarStr(p.getId_programa()) + " and ID_REGFUNCAO = "
                    + id_regfuncao + " and ID_EXERCICIO = " + id_exercicio;
            sql = Util.montarUpdate(dados, "CONTABIL_PROGRAMA", cond);
        }
        qry.getStatement().close();
        Statement s = transacao.createStatement();
        s.executeUpdate(sql);
        s.close();
    }

    /**
     * Same upsert shape as importarPrograma, keyed by (ID_PROJETO, ID_ORGAO, ID_EXERCICIO). The
     * only caller passes Global.Orgao.id, so projects are stored under the current órgão.
     */
    private void importarProjeto(Connection transacao, FichaDespesa ficha, int id_exercicio, String id_orgao) throws SQLException {
        Projeto p = ficha.getProjeto();
        ArrayList dados = new ArrayList(3);
        String[] val_campo = {"ID_PROJETO", Util.parseSqlStr(p.getId_projeto())};
        dados.add(val_campo);
        val_campo = new String[]{"NOME", Util.parseSqlStr(p.getNome())};
        dados.add(val_campo);
        val_campo = new String[]{"ID_EXERCICIO", Util.parseSqlInt(id_exercicio)};
        dados.add(val_campo);
        val_campo = new String[]{"ID_ORGAO", Util.parseSqlStr(id_orgao)};
        dados.add(val_campo);
        String sql = "select count(*) from CONTABIL_PROJETO where ID_PROJETO = " + Util.quotarStr(p.getId_projeto())
                + " and ID_ORGAO = " + Util.quotarStr(id_orgao) + " and ID_EXERCICIO = " + id_exercicio;
        ResultSet qry = transacao.createStatement().executeQuery(sql);
        qry.next();
        if (qry.getInt(1) == 0) {
            sql = Util.montarInsert(dados, "CONTABIL_PROJETO");
        } else {
            String cond = "ID_PROJETO = " + Util.quotarStr(p.getId_projeto()) + " and ID_ORGAO = "
                    + Util.quotarStr(id_orgao) + " and ID_EXERCICIO = " + id_exercicio;
            sql = Util.montarUpdate(dados, "CONTABIL_PROJETO", cond);
        }
        qry.getStatement().close();
        Statement s = transacao.createStatement();
        s.executeUpdate(sql);
        s.close();
    }

    /**
     * Makes sure a resource code exists in CONTABIL_RECURSO, which is looked up by code alone,
     * with no exercise or órgão. An existing row is left untouched; a missing one is inserted with
     * a placeholder name that carries the current órgão id. Because the insert runs in the same
     * transaction, later calls for the same code find it by count and do not insert it again.
     */
    private void importarRecurso(Connection transacao, String id_recurso) throws SQLException {
        ResultSet rs;
        Statement s;
        String sql;
        sql = "select count(*) from CONTABIL_RECURSO where ID_RECURSO = " + Util.quotarStr(id_recurso);
        rs = transacao.createStatement().executeQuery(sql);
        rs.next();
        if (rs.getInt(1) == 0) {
            // COMP_CADASTRO is the text 01 followed directly by Global.exercicio, placed in the
            // SQL without quotes; for an exercise value of 7 it reads 017.
            sql = "insert into CONTABIL_RECURSO (ID_RECURSO, NOME, COMP_CADASTRO) values ("
                    + Util.quotarStr(id_recurso) + ", "
                    + Util.quotarStr("Importado do órgão " + Global.Orgao.id) + ", "
                    + "01" + Global.exercicio + ")";
            s = transacao.createStatement();
            s.executeUpdate(sql);
            s.close();
        }
        rs.getStatement().close();
    }

    /**
     * Returns ID_REGDESPESA of the level 4 despesa classification with code id_despesa; when there
     * is none it throws, as getFuncao does.
     */
    private int getDespesa(Connection transacao, String id_despesa) throws SQLException {
        String sql = "select ID_REGDESPESA from CONTABIL_DESPESA where ID_DESPESA = "
                + Util.quotarStr(id_despesa) + " and NIVEL = 4";
        ResultSet qry = transacao.createStatement().executeQuery(sql);
        try {
            if (qry.next()) {
                return qry.getInt(1);
            } else {
                throw new SQLException("Classificação da despesa '" + id_despesa + "' não encontrada. Operação cancelada.");
            }
        } finally {
            qry.getStatement().close();
        }
    }

    //Importar unidade do exercício atual e unidade parente.
    private void importarUnidade(Connection transacao, String id_unidade, int id_exercicio, String nome,
            String id_parente, String nome_parente, String atuacao, String legislacao, String id_tribunal) throws SQLException {
        //Unidade parente
        ArrayList dados = new ArrayList(3);
        // The parent unit is written first, with TIPO_UNIDADE "U" and the órgão id as its own
        // parent, so that the child row written below points at a parent row that already exists
        // for this exercise.
        String[] val_campo = {"ID_UNIDADE", Util.parseSqlStr(id_parente)};
        dados.add(val_campo);
        val_campo = new String[]{"ID_PARENTE", Util.parseSqlStr(Global.Orgao.id)};
        dados.add(val_campo);
        val_campo = new String[]{"ID_EXERCICIO", Util.parseSqlInt(id_exercicio)};
        dados.add(val_campo);
        val_campo = new String[]{"ID_ORGAO", Util.parseSqlStr(Global.Orgao.id)};
        dados.add(val_campo);
        val_campo = new String[]{"NOME", Util.parseSqlStr(nome_parente)};
        dados.add(val_campo);
        val_campo = new String[]{"TIPO_UNIDADE", Util.parseSqlStr("U")};
        dados.add(val_campo);
        val_campo = new String[]{"ATUACAO", Util.parseSqlStr(atuacao)};
        dados.add(val_campo);
        val_campo = new String[]{"LEGISLACAO", Util.parseSqlStr(legislacao)};
        dados.add(val_campo);
        // The parent's ID_TRIBUNAL is copied from its own row one exercise earlier: for
        // id_exercicio 10 it looks at exercise 9. If that row is absent, the pair is left out, so
        // an insert does not set the column and an update keeps the stored value.
        int ano_anterior = id_exercicio - 1;
        String sql = "select ID_TRIBUNAL from CONTABIL_UNIDADE where ID_UNIDADE = " + Util.quotarStr(id_parente)
                + " and ID_EXERCICIO = " + ano_anterior;
        ResultSet qry = transacao.createStatement().executeQuery(sql);
        if (qry.next()) {
            val_campo = new String[]{"ID_TRIBUNAL", Util.parseSqlInt(qry.getString("ID_TRIBUNAL"))};
            dados.add(val_campo);
        }
        qry.getStatement().close();
        // Parent upsert keyed by (ID_UNIDADE, ID_EXERCICIO) only; ID_ORGAO is written but is not
        // part of the key.
        sql = "select count(*) from CONTABIL_UNIDADE where ID_UNIDADE = "
                + Util.quotarStr(id_parente) + " and ID_EXERCICIO = " + id_exercicio;
        qry = transacao.createStatement().executeQuery(sql);
        qry.next();
        if (qry.getInt(1) == 0) {
            sql = Util.montarInsert(dados, "CONTABIL_UNIDADE");
        } else {
            String cond = "ID_UNIDADE = " + Util.quotarStr(id_parente) + " and ID_EXERCICIO = " + id_exercicio;
            sql = Util.montarUpdate(dados, "CONTABIL_UNIDADE", cond);
        }
        qry.getStatement().close();
        Statement s = transacao.createStatement();
        s.executeUpdate(sql);
        s.close();

        //Unidade
        dados = new ArrayList(3);
        // The ficha's own unit, with TIPO_UNIDADE "E", placed under id_parente. Its ID_TRIBUNAL
        // comes from the ficha rather than from the prior exercise, and it uses the same
        // two-column key as the parent.
        val_campo = new String[]{"ID_UNIDADE", Util.parseSqlStr(id_unidade)};
        dados.add(val_campo);
        val_campo = new String[]{"ID_PARENTE", Util.parseSqlStr(id_parente)};
        dados.add(val_campo);
        val_campo = new String[]{"TIPO_UNIDADE", Util.parseSqlStr("E")};
        dados.add(val_campo);
        val_campo = new String[]{"ID_EXERCICIO", Util.parseSqlInt(id_exercicio)};
        dados.add(val_campo);
        val_campo = new String[]{"ID_ORGAO", Util.parseSqlStr(Global.Orgao.id)};
        dados.add(val_campo);
        val_campo = new String[]{"NOME", Util.parseSqlStr(nome)};
        dados.add(val_campo);
        val_campo = new String[]{"ID_TRIBUNAL", Util.parseSqlInt(id_tribunal)};
        dados.add(val_campo);
        val_campo = new String[]{"ATUACAO", Util.parseSqlStr(atuacao)};
        dados.add(val_campo);
        val_campo = new String[]{"LEGISLACAO", Util.parseSqlStr(legislacao)};
        dados.add(val_campo);
        sql = "select count(*) from CONTABIL_UNIDADE where ID_UNIDADE = "
                + Util.quotarStr(id_unidade) + " and ID_EXERCICIO = " + id_exercicio;
        qry = transacao.createStatement().executeQuery(sql);
        qry.next();
        if (qry.getInt(1) == 0) {
            sql = Util.montarInsert(dados, "CONTABIL_UNIDADE");
        } else {
            String cond = "ID_UNIDADE = " + Util.quotarStr(id_unidade) + " and ID_EXERCICIO = " + id_exercicio;
            sql = Util.montarUpdate(dados, "CONTABIL_UNIDADE", cond);
        }
        qry.getStatement().close();
        s = transacao.createStatement();
        s.executeUpdate(sql);
        s.close();
    }

    /**
     * For each ficha, writes its dependencies and then the ficha itself on transacao. The first
     * exception ends the loop and leaves the earlier fichas uncommitted for the caller's rollback.
     * Every ficha carries Global.exercicio, as set in exportarFichaDespesa, so programs, projects,
     * units and fichas all land in the current exercise.
     */
    private void importarFichasDespesa(List<FichaDespesa> fichas) throws SQLException {
        for (FichaDespesa f : fichas) {
            // Program and project come first because the ficha row stores only their codes;
            // exportarFichaDespesa joins on them within the same exercise to read the ficha back.
            importarPrograma(transacao, f, f.getId_exercicio());
            importarProjeto(transacao, f, f.getId_exercicio(), Global.Orgao.id);
            // Column/value pairs for the ficha row; 15 is only an initial capacity.
            ArrayList dados = new ArrayList(15);
            String[] val_campo = new String[]{"CONSORCIO", Util.parseSqlStr(f.getConsorcio())};
            dados.add(val_campo);
            val_campo = new String[]{"CONTROLAR_COTA", Util.parseSqlStr(f.getControlarCota())};
            dados.add(val_campo);
            val_campo = new String[]{"CONVENIO", Util.parseSqlStr(f.getConvenio())};
            dados.add(val_campo);
            val_campo = new String[]{"ENSINO", Util.parseSqlInt(f.getEnsino())};
            dados.add(val_campo);
            // The aplicação code is guaranteed a CONTABIL_RECURSO row before the ficha refers to
            // it; the recurso code gets the same treatment further down.
            importarRecurso(transacao, f.getId_aplicacao());
            val_campo = new String[]{"ID_APLICACAO", Util.parseSqlStr(f.getId_aplicacao())};
            dados.add(val_campo);
            val_campo = new String[]{"ID_EXERCICIO", Util.parseSqlInt(f.getId_exercicio())};
            dados.add(val_campo);
            val_campo = new String[]{"ID_FICHA", Util.parseSqlInt(f.getId_ficha())};
            dados.add(val_campo);
            val_campo = new String[]{"ID_ORGAO", Util.parseSqlStr(Global.Orgao.id)};
            dados.add(val_campo);
            val_campo = new String[]{"ID_PROGRAMA", Util.parseSqlStr(f.getPrograma().getId_programa())};
            dados.add(val_campo);
            val_campo = new String[]{"ID_PROJETO", Util.parseSqlStr(f.getProjeto().getId_projeto())};
            dados.add(val_campo);
            importarRecurso(transacao, f.getId_recurso());
            val_campo = new String[]{"ID_RECURSO", Util.parseSqlStr(f.getId_recurso())};
            dados.add(val_campo);
            // A missing classification throws here, so the ficha is not written.
            val_campo = new String[]{"ID_REGDESPESA", Util.parseSqlInt(getDespesa(transacao, f.getId_despesa()))};
            dados.add(val_campo);
            // Looks up the function code a second time; importarPrograma already resolved the same
            // code, so this lookup succeeds whenever that one did.
            val_campo = new String[]{"ID_REGFUNCAO", Util.parseSqlInt(getFuncao(transacao, f.getPrograma().getId_funcao()))};
            dados.add(val_campo);
            val_campo = new String[]{"ID_UNIDADE", Util.parseSqlStr(f.getId_unidade())};
            dados.add(val_campo);
            //Importar órgão e unidade
            importarUnidade(transacao, f.getId_unidade(), f.getId_exercicio(), f.getUnidade_nome(), f.getId_unidade_parente(), f.getNome_parente(), f.getCampo_atuacao(), f.getLegislacao(), f.getId_tribunal());
            val_campo = new String[]{"SAUDE", Util.parseSqlInt(f.getSaude())};
            dados.add(val_campo);
            val_campo = new String[]{"TIPO_FICHA", Util.parseSqlStr(f.getTipo_ficha())};
            dados.add(val_campo);
            // Money values go in as Java's text form of the double, without quotes; 1500.5 is
            // written as 1500.5.
            val_campo = new String[]{"VL_COTA", f.getVl_cota() + ""};
            dados.add(val_campo);
            val_campo = new String[]{"VL_ORCADA", f.getVl_orcada() + ""};
            dados.add(val_campo);
            // Upsert key (ID_FICHA, ID_ORGAO, ID_EXERCICIO). Importing again over an exercise that
            // already has these fichas updates them in place rather than duplicating them, and
            // fichas present only in the target stay as they are.
            String sql = "select count(*) from CONTABIL_FICHA_DESPESA where ID_FICHA = " + f.getId_ficha()
                    + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                    + " and ID_EXERCICIO = " + f.getId_exercicio();
            ResultSet qry = transacao.createStatement().executeQuery(sql);
            qry.next();
            if (qry.getInt(1) == 0) {
                sql = Util.montarInsert(dados, "CONTABIL_FICHA_DESPESA");
            } else {
                String cond = "ID_FICHA = " + f.getId_ficha() + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                        + " and ID_EXERCICIO = " + f.getId_exercicio();
                sql = Util.montarUpdate(dados, "CONTABIL_FICHA_DESPESA", cond);
            }
            qry.getStatement().close();
            Statement s = transacao.createStatement();
            s.executeUpdate(sql);
            s.close();
        }
    }

    /**
     * Returns ID_REGRECEITA of the level 6 receita classification with code id_receita; a missing
     * code throws, as getFuncao does.
     */
    private int getReceita(Connection transacao, String id_receita) throws SQLException {
        String sql = "select ID_REGRECEITA from CONTABIL_RECEITA where ID_RECEITA = "
                + Util.quotarStr(id_receita) + " and NIVEL = 6";
        ResultSet qry = transacao.createStatement().executeQuery(sql);
        try {
            if (qry.next()) {
                return qry.getInt(1);
            } else {
                throw new SQLException("Classificação da receita '" + id_receita + "' não encontrada. Operação cancelada.");
            }
        } finally {
            qry.getStatement().close();
        }
    }

    /**
     * Writes each FichaReceita under Global.exercicio and the current órgão, ignoring any exercise
     * on the object. Unlike fichas de despesa, these need no program, project or unit rows, only
     * their two resource codes.
     */
    private void importarFichasReceita(List<FichaReceita> fichas) throws SQLException {
        for (FichaReceita f : fichas) {
            ArrayList dados = new ArrayList(15);
            String[] val_campo = new String[]{"ENSINO", Util.parseSqlInt(f.getEnsino())};
            dados.add(val_campo);
            importarRecurso(transacao, f.getId_aplicacao());
            val_campo = new String[]{"ID_APLICACAO", Util.parseSqlStr(f.getId_aplicacao())};
            dados.add(val_campo);
            val_campo = new String[]{"ID_FICHA", Util.parseSqlInt(f.getId_ficha())};
            dados.add(val_campo);
            // An unknown receita code throws, so the ficha is not written.
            val_campo = new String[]{"ID_REGRECEITA", Util.parseSqlInt(getReceita(transacao, f.getId_receita()))};
            dados.add(val_campo);
            val_campo = new String[]{"ID_RECURSO", Util.parseSqlStr(f.getId_recurso())};
            dados.add(val_campo);
            // The resource row is ensured after its pair is added; that order does no harm because
            // the ficha row is written only at the end of the iteration.
            importarRecurso(transacao, f.getId_recurso());
            val_campo = new String[]{"SAUDE", Util.parseSqlInt(f.getSaude())};
            dados.add(val_campo);
            val_campo = new String[]{"TIPO_FICHA", Util.parseSqlStr(f.getTipo_ficha())};
            dados.add(val_campo);
            val_campo = new String[]{"VL_ORCADA", f.getVl_orcada() + ""};
            dados.add(val_campo);
            val_campo = new String[]{"ID_EXERCICIO", Util.parseSqlInt(Global.exercicio)};
            dados.add(val_campo);
            val_campo = new String[]{"ID_ORGAO", Util.parseSqlStr(Global.Orgao.id)};
            dados.add(val_campo);
            // Upsert keyed by (ID_FICHA, ID_ORGAO, ID_EXERCICIO), the same rule as the despesa
            // side.
            String sql = "select count(*) from CONTABIL_FICHA_RECEITA where ID_FICHA = " + f.getId_ficha()
                    + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                    + " and ID_EXERCICIO = " + Global.exercicio;
            ResultSet qry = transacao.createStatement().executeQuery(sql);
            qry.next();
            if (qry.getInt(1) == 0) {
                sql = Util.montarInsert(dados, "CONTABIL_FICHA_RECEITA");
            } else {
                String cond = "ID_FICHA = " + f.getId_ficha() + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                        + " and ID_EXERCICIO = " + Global.exercicio;
                sql = Util.montarUpdate(dados, "CONTABIL_FICHA_RECEITA", cond);
            }
            qry.getStatement().close();
            Statement s = transacao.createStatement();
            try {
                s.executeUpdate(sql);
            } catch (SQLException ex) {
                // The failing statement is printed to standard output, and the exception is
                // rethrown unchanged so btnImportarActionPerformed still rolls back.
                System.out.println(sql);
                throw ex;
            }
            s.close();
        }
    }

    /**
     * Appends every receita ficha of the selected source exercise and the current órgão to fichas.
     * The join turns the stored ID_REGRECEITA back into the receita code so that getReceita can
     * resolve it again on write; a ficha whose ID_REGRECEITA has no CONTABIL_RECEITA row is
     * dropped by the inner join. No exercise is set on the objects.
     */
    private void exportarFichasReceita(List<FichaReceita> fichas) throws SQLException {
        // The combo's selected text goes into the query unquoted, so it relies on the numeric
        // exercise values loaded by preencherExercicios.
        String sql = "select FR.ID_FICHA, FR.TIPO_FICHA, FR.ID_RECURSO as RECURSO, FR.ID_APLICACAO as APLICACAO, REC.ID_RECEITA, FR.VL_ORCADA, FR.ENSINO, FR.SAUDE from CONTABIL_FICHA_RECEITA FR\n"
                + "inner join CONTABIL_RECEITA REC on REC.ID_REGRECEITA = FR.ID_REGRECEITA\n"
                + "where FR.ID_EXERCICIO = " + txtExercicio.getSelectedItem() + " and FR.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet rs = transacao.createStatement().executeQuery(sql);
        while (rs.next()) {
            FichaReceita ficha = new FichaReceita();
            ficha.setId_ficha(rs.getInt("ID_FICHA"));
            ficha.setTipo_ficha(rs.getString("TIPO_FICHA"));
            ficha.setId_recurso(rs.getString("RECURSO"));
            ficha.setId_aplicacao(rs.getString("APLICACAO"));
            ficha.setId_receita(rs.getString("ID_RECEITA"));
            ficha.setVl_orcada(rs.getDouble("VL_ORCADA"));
            ficha.setEnsino(rs.getInt("ENSINO"));
            ficha.setSaude(rs.getInt("SAUDE"));
            fichas.add(ficha);
        }
        rs.getStatement().close();
    }

    /**
     * Appends the despesa fichas of the selected source exercise to fichas. The joins turn
     * registry ids back into function and despesa codes and fetch the program, project, unit and
     * parent-unit fields needed to recreate those rows. Every join is inner, so a ficha missing
     * any of these rows in the source exercise is not copied.
     */
    private void exportarFichaDespesa(List<FichaDespesa> fichas) throws SQLException {
        String sql = "select FD.ID_FICHA, PR.ID_PROGRAMA, F.ID_FUNCAO, PR.NOME as PROGRAMA, "
                + "FD.ID_UNIDADE, FD.ID_RECURSO, "
                + "D.ID_DESPESA, FD.ID_PROJETO, PJ.NOME as PROJETO, "
                + "FD.ID_APLICACAO, FD.VL_ORCADA, FD.TIPO_FICHA, "
                + "FD.CONVENIO, FD.CONSORCIO, FD.CONTROLAR_COTA, FD.ID_EXERCICIO, "
                + "FD.VL_COTA, FD.ENSINO, FD.SAUDE, U.NOME as NOME_UNIDADE, "
                + "UP.ID_UNIDADE as ID_UNIDADE_PARENTE, UP.NOME as UNIDADE_PARENTE, U.ATUACAO, U.LEGISLACAO, U.ID_TRIBUNAL from CONTABIL_FICHA_DESPESA FD\n"
                + "inner join CONTABIL_PROGRAMA PR on PR.ID_PROGRAMA = FD.ID_PROGRAMA and PR.ID_REGFUNCAO = FD.ID_REGFUNCAO and FD.ID_EXERCICIO = PR.ID_EXERCICIO\n"
                + "inner join CONTABIL_FUNCAO F on F.ID_REGFUNCAO = FD.ID_REGFUNCAO\n"
                + "inner join CONTABIL_DESPESA D on D.ID_REGDESPESA = FD.ID_REGDESPESA\n"
                + "inner join CONTABIL_PROJETO PJ on PJ.ID_PROJETO = FD.ID_PROJETO and PJ.ID_EXERCICIO = FD.ID_EXERCICIO and PJ.ID_ORGAO = FD.ID_ORGAO\n"
                + "inner join CONTABIL_UNIDADE U on U.ID_UNIDADE = FD.ID_UNIDADE and U.ID_EXERCICIO = FD.ID_EXERCICIO\n"
                + "inner join CONTABIL_UNIDADE UP on UP.ID_UNIDADE = U.ID_PARENTE and UP.ID_EXERCICIO = U.ID_EXERCICIO\n"
                + "where FD.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " and FD.ID_EXERCICIO = " + txtExercicio.getSelectedItem();
        ResultSet rs = transacao.createStatement().executeQuery(sql);
        int i = 0;
        while (rs.next()) {
            entidades.ficha.Programa programa = new entidades.ficha.Programa();
            Projeto projeto = new Projeto();
            FichaDespesa ficha = new FichaDespesa();

            //Ficha
            ficha.setId_ficha(rs.getInt("ID_FICHA"));

            //Programa
            programa.setId_funcao(rs.getString("ID_FUNCAO"));
            programa.setId_programa(rs.getString("ID_PROGRAMA"));
            programa.setNome(rs.getString("PROGRAMA"));

            ficha.setPrograma(programa);

            //Unidade
            ficha.setId_unidade(rs.getString("ID_UNIDADE"));
            ficha.setUnidade_nome(rs.getString("NOME_UNIDADE"));

            //Despesa
            ficha.setId_despesa(rs.getString("ID_DESPESA"));

            //Projeto
            projeto.setId_projeto(rs.getString("ID_PROJETO"));
            projeto.setNome(rs.getString("PROJETO"));

            ficha.setProjeto(projeto);

            //Outras informações
            ficha.setId_aplicacao(rs.getString("ID_APLICACAO"));
            ficha.setId_recurso(rs.getString("ID_RECURSO"));
            ficha.setVl_orcada(rs.getDouble("VL_ORCADA"));
            ficha.setTipo_ficha(rs.getString("TIPO_FICHA"));
            ficha.setConvenio(rs.getString("CONVENIO"));
            ficha.setConsorcio(rs.getString("CONSORCIO"));
            ficha.setControlarCota(rs.getString("CONTROLAR_COTA"));
            ficha.setVl_cota(rs.getDouble("VL_COTA"));
            ficha.setEnsino(rs.getInt("ENSINO"));
            ficha.setSaude(rs.getInt("SAUDE"));
            // Each ficha is stamped with the current exercise, not the source one, which is what
            // makes importarFichasDespesa write into Global.exercicio.
            ficha.setId_exercicio(Global.exercicio);
            ficha.setId_unidade_parente(rs.getString("ID_UNIDADE_PARENTE"));
            ficha.setNome_parente(rs.getString("UNIDADE_PARENTE"));
            ficha.setCampo_atuacao(rs.getString("ATUACAO"));
            ficha.setLegislacao(rs.getString("LEGISLACAO"));
            ficha.setId_tribunal(rs.getString("ID_TRIBUNAL"));

            //Add fichas
            fichas.add(ficha);
        }
        rs.getStatement().close();
    }

    /**
     * The existence checks below look at the current exercise, the target, not the selected
     * source. Example: both boxes are checked, receita fichas already exist and despesa ones do
     * not; the user gets one alert, then one confirmation for both.
     */
    private void importar() throws SQLException {
        boolean verificar = false;
        if (txtExercicio.getSelectedIndex() == -1) {
            Util.mensagemAlerta("Selecione um exercício!");
        } else {
            if (ckFichaDespesa.isSelected()) {
                String sql = "select count(*) from CONTABIL_FICHA_DESPESA where ID_EXERCICIO = "
                        + Global.exercicio + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
                ResultSet rs = transacao.createStatement().executeQuery(sql);
                rs.next();
                if (rs.getInt(1) != 0) {
                    verificar = true;
                    Util.mensagemAlerta("Já existem fichas de despesa cadastradas nesse exercício!");
                }
            }
            if (ckFichaReceita.isSelected()) {
                String sql = "select count(*) from CONTABIL_FICHA_RECEITA where ID_EXERCICIO = "
                        + Global.exercicio + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
                ResultSet rs = transacao.createStatement().executeQuery(sql);
                rs.next();
                if (rs.getInt(1) != 0) {
                    verificar = true;
                    Util.mensagemAlerta("Já existem fichas de receita cadastradas nesse exercício!");
                }
            }
            // Declining returns before any write, so there is nothing to roll back; only counts
            // have run.
            if (verificar && !Util.confirmado("Tem certeza que deseja importar as fichas novamente?")) {
                return;
            }
            //Exportar fichas do ano selecionado
            List<FichaDespesa> fichasDespesa = new LinkedList<>();
            List<FichaReceita> fichasReceita = new LinkedList<>();
            // Each type is exported and then imported at once, despesa before receita, both on the
            // same transaction.
            if (ckFichaDespesa.isSelected()) {
                exportarFichaDespesa(fichasDespesa);
                importarFichasDespesa(fichasDespesa);
            }
            if (ckFichaReceita.isSelected()) {
                exportarFichasReceita(fichasReceita);
                importarFichasReceita(fichasReceita);
            }
            // Legislation is copied only when the target exercise has none for the órgão; unlike
            // fichas, it has no update path, so existing legislation is never touched.
            if (ckLegislacao.isSelected()) {
                String sql = "select count(*) from ORCAMENTO_LEGISLACAO where ID_EXERCICIO = "
                        + Global.exercicio + " and ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
                ResultSet rs = transacao.createStatement().executeQuery(sql);
                rs.next();
                if (rs.getInt(1) == 0) {
                    // The source exercise is parsed from the combo text; importarLegislacao
                    // inserts the copies under Global.exercicio.
                    importarLegislacao(Integer.parseInt(txtExercicio.getSelectedItem().toString()), Global.Orgao.id);
                }
            }
            // Commit happens only when no exception was thrown earlier; after a failure
            // btnImportarActionPerformed rolls the partial writes back.
            transacao.commit();
            Util.mensagemInformacao("Fichas importadas!");
        }
    }

    /**
     * Lists the exercises strictly below the current one that have a CONTABIL_ASSINATURAS row for
     * the órgão, newest first. The selection is then cleared, so the user must pick one; importar
     * rejects index -1, which is also all it can get when the list is empty.
     */
    private void preencherExercicios() throws SQLException {
        String sql = "select ID_EXERCICIO from CONTABIL_ASSINATURAS where id_exercicio < " + Global.exercicio + "\n"
                + "AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n"
                + "order by 1 desc";
        ResultSet rs = transacao.createStatement().executeQuery(sql);
        while (rs.next()) {
            txtExercicio.addItem(rs.getString(1));
        }
        rs.getStatement().close();
        txtExercicio.setSelectedIndex(-1);
    }

    /**
     * Inserts a copy of every legislation row of id_exercicio and id_orgao into the current
     * exercise. The outer result set stays open while the inserts run on the same connection.
     */
    private void importarLegislacao(int id_exercicio, String id_orgao) throws SQLException {
        String sql = "select ID_LEGISLACAO, ID_EXERCICIO, ID_ORGAO, DESCRICAO, LEGISLACAO \n"
                + "from ORCAMENTO_LEGISLACAO \n"
                + "where ID_ORGAO = " + Util.quotarStr(id_orgao) + " and ID_EXERCICIO = " + id_exercicio;
        ResultSet qry = transacao.createStatement().executeQuery(sql);
        while (qry.next()) {
            ArrayList dados = new ArrayList(3);
            // The next id is the maximum over the whole table plus one, queried again for each
            // row. Since each insert runs in the same transaction, the next query sees it: with a
            // maximum of 41, the copies get 42, 43 and so on. The table holds at least the row
            // being copied, so the maximum is never null here.
            sql = "select max(ID_LEGISLACAO) + 1 from ORCAMENTO_LEGISLACAO";
            ResultSet qry_ = transacao.createStatement().executeQuery(sql);
            qry_.next();
            String[] val_campo = {"ID_LEGISLACAO", Util.parseSqlStr(qry_.getInt(1))};
            dados.add(val_campo);
            qry_.getStatement().close();
            val_campo = new String[]{"ID_EXERCICIO", Util.parseSqlInt(Global.exercicio)};
            dados.add(val_campo);
            val_campo = new String[]{"ID_ORGAO", Util.parseSqlStr(id_orgao)};
            dados.add(val_campo);
            val_campo = new String[]{"DESCRICAO", Util.parseSqlStr(qry.getString("DESCRICAO"))};
            dados.add(val_campo);
            val_campo = new String[]{"LEGISLACAO", Util.parseSqlStr(qry.getString("LEGISLACAO"))};
            dados.add(val_campo);
            sql = Util.montarInsert(dados, "ORCAMENTO_LEGISLACAO");
            Statement s = transacao.createStatement();
            s.executeUpdate(sql);
            s.close();
        }
        qry.getStatement().close();
    }

    /**
     * Closes the transaction when the dialog object is collected, for the case where it was
     * disposed without going through fechar().
     */
    @Override
    protected void finalize() throws Throwable {
        transacao.close();
        super.finalize();
    }

    /**
     * Creates the widgets and lays them out with GroupLayout; it must run before any method reads
     * the fields it assigns.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        btnImportar = new JButton();
        btnCancelar = new JButton();
        jSeparator1 = new JSeparator();
        ckFichaDespesa = new JCheckBox();
        ckFichaReceita = new JCheckBox();
        jLabel1 = new JLabel();
        txtExercicio = new JComboBox<>();
        ckLegislacao = new JCheckBox();

        // Closing with the window button also calls fechar(), which closes the transaction.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            public void windowClosing(WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        setTitle("Importar");

        btnImportar.setBackground(new Color(250, 250, 250));
        btnImportar.setText("Importar");
        // The Importar button runs the whole copy through btnImportarActionPerformed.
        btnImportar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImportarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new Color(250, 250, 250));
        btnCancelar.setText("Fechar");
        // The Fechar button closes through fechar, which does not commit.
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addContainerGap(147, Short.MAX_VALUE)
                        .add(btnImportar)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(btnCancelar)
                        .addContainerGap())
                .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 303, Short.MAX_VALUE));
        jPanel1Layout.setVerticalGroup(
                jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1Layout.createSequentialGroup()
                        .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                        .add(1, 1, 1)
                        .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(btnCancelar)
                                .add(btnImportar))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        ckFichaDespesa.setFont(new Font("Dialog", 0, 11));
        ckFichaDespesa.setText("Ficha de despesa");
        ckFichaDespesa.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        ckFichaReceita.setFont(new Font("Dialog", 0, 11));
        ckFichaReceita.setText("Ficha de receita");
        ckFichaReceita.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        jLabel1.setFont(new Font("Dialog", 0, 11));
        jLabel1.setText("Exercício:");

        txtExercicio.setBackground(new Color(250, 250, 250));
        txtExercicio.setFont(new Font("Dialog", 0, 11));

        ckLegislacao.setFont(new Font("Dialog", 0, 11));
        ckLegislacao.setText("Legislação da receita");
        ckLegislacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(ckFichaDespesa)
                        .addContainerGap(190, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(ckFichaReceita)
                        .addContainerGap(198, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(jLabel1)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtExercicio, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap(115, Short.MAX_VALUE))
                .add(layout.createSequentialGroup()
                        .addContainerGap()
                        .add(ckLegislacao)
                        .addContainerGap(172, Short.MAX_VALUE)));
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.LEADING)
                .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .add(ckFichaDespesa)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(ckFichaReceita)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(ckLegislacao)
                        .addPreferredGap(LayoutStyle.RELATED, 8, Short.MAX_VALUE)
                        .add(layout.createParallelGroup(GroupLayout.BASELINE)
                                .add(jLabel1)
                                .add(txtExercicio, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.UNRELATED)
                        .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        // Sizes the dialog to its layout before the constructor centres it.
        pack();
    }

    private void formWindowClosing(WindowEvent evt) {
        fechar();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * On an SQL error the partial writes are rolled back and the user is told why; nothing is
     * committed.
     */
    private void btnImportarActionPerformed(ActionEvent evt) {
        try {
            importar();
        } catch (SQLException ex) {
            // After the rollback the transaction stays open, so the user can try again in the same
            // dialog. A failed rollback is only printed, and the error dialog still shows the
            // original message.
            ex.printStackTrace();
            try {
                transacao.rollback();
            } catch (SQLException e) {
                e.printStackTrace();
            }
            Util.erro("Falha ao importar fichas!", ex.getMessage());
        }
    }

    // Variables declaration - do not modify
    private JButton btnCancelar;
    private JButton btnImportar;
    private JCheckBox ckFichaDespesa;
    private JCheckBox ckFichaReceita;
    private JCheckBox ckLegislacao;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JSeparator jSeparator1;
    /**
     * Holds the exercise values as strings from preencherExercicios; export queries use the
     * selected item as the source exercise.
     */
    private JComboBox txtExercicio;
    // End of variables declaration
}
