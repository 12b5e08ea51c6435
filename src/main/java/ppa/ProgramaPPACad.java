/*
 * Edits one PPA_PROGRAMA row, creating it or updating it, together with a grid of ODS goals linked
 * to that program through ppa_programa_ods. The constructor used decides the mode: insertion
 * starts with empty fields, while alteration loads the row and its goal links through
 * exibirDadosItem. Saving runs from the buttons or F6 through aplicar, then inserir or alterar,
 * then the salvar checks, then the SQL. After a successful insertion it offers to copy the program
 * into CONTABIL_PROGRAMA, and then it either closes through fechar or clears the fields for the
 * next record, depending on novoRegistro. The goal grid has its own StatusGrid mode, whose link
 * labels alterarStatusMeta enables and disables, and each goal save or removal writes to the
 * database at once rather than waiting for the main save. State shared across methods includes
 * insercao, chave_primaria_valor, novoRegistro, posicaoMeta and linhaAntigaMeta.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.GroupableTableHeader;
import componente.Util;

import eddydata.modelo.tabela.CorTabela;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.Types;

import javax.swing.AbstractAction;
import javax.swing.DefaultCellEditor;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.table.JTableHeader;

import orcamento.Global;

public class ProgramaPPACad extends javax.swing.JPanel
{
    /**
     * Table that every query of the main form uses: the SELECT in exibirDadosItem, the nItens
     * counts, and the insert and update built from the fields.
     */
    private String tabela = "PPA_PROGRAMA";

    /**
     * Key columns joined into the WHERE clauses of exibirDadosItem and alterar; position i must
     * match position i of chave_primaria_valor, so index 0 is always the program code.
     */
    private String[] chave_primaria =
    {
        "ID_PROGRAMA",
        "ID_PPA",
        "ID_REGFUNCAO"
    };

    private Acesso acesso;

    /**
     * True when a save creates a row and false when it updates one; aplicar and unico branch on
     * it, and a "Salvar & Novo" after an update switches it to true.
     */
    private boolean insercao;

    /**
     * Told through acao() inside fechar before the panel is removed, so the caller can react to
     * the close; null is allowed and skipped.
     */
    private Callback callback;

    private boolean buscando = false;

    /**
     * Key values in the same order as chave_primaria, pasted as-is into SQL, so each must already
     * be a valid SQL literal. It is null in insertion mode, and salvarMeta then takes the program
     * code from the text field instead.
     */
    private String[] chave_primaria_valor;

    /**
     * Parent screen whose exibirPanel is called by fechar after this panel has been detached; may
     * be null.
     */
    private ProgramaPPA principal;

    /**
     * Set to true by "Salvar & Novo" and to false by "Salvar & Fechar", and never reset elsewhere,
     * so a later F6 repeats the last button's behaviour.
     */
    private boolean novoRegistro = false; // FALSE: o atalho F6 fecha o form

    /**
     * One action object per shortcut; configurarAtalhos puts them into the action map under the
     * names "F3" to "F12" and "ENTER".
     */
    private EventoF3 evF3 = new EventoF3();

    private EventoF4 evF4 = new EventoF4();

    private EventoF5 evF5 = new EventoF5();

    private EventoF6 evF6 = new EventoF6();

    private EventoF12 evF12 = new EventoF12();

    private EventoENTER evENTER = new EventoENTER();

    /**
     * Model of the ODS grid: column 0 holds the ppa_programa_ods row id and column 1 a CampoValor
     * whose label describes the goal and whose id is the goal id.
     */
    private EddyTableModel eddyModelMeta;

    /**
     * Current grid mode; the goal methods set it and then pass it to alterarStatusMeta, which also
     * stores it and refreshes the link labels.
     */
    private StatusGrid statusMeta;

    /**
     * Copy of the cell values of the row being altered, taken by alterarMeta and written back by
     * cancelarMeta.
     */
    private EddyTableModel.Row linhaAntigaMeta;

    /**
     * Created in iniciarTabela rather than in initComponents, so it exists only after
     * preencherCombo has run.
     */
    private JTable tblMeta;

    /**
     * Model index of the row being inserted or altered; -1 until inserirMeta or alterarMeta first
     * sets it, and salvarMeta and cancelarMeta act on this row rather than on the selection.
     */
    private int posicaoMeta = -1;

    /**
     * Combo used as the cell editor of the goal column; preencherComboODS fills it with every goal
     * of the current PPA, so the chosen item becomes the cell value.
     */
    private final JComboBox editorMeta = new JComboBox();

    // Variables declaration - do not modify
    private javax.swing.JButton btnCancelar;

    private javax.swing.JButton btnIncluir;

    private javax.swing.JButton btnSalvar;

    private javax.swing.JLabel jLabel3;

    private javax.swing.JLabel jLabel4;

    private javax.swing.JLabel jLabel5;

    private javax.swing.JLabel jLabel6;

    private javax.swing.JLabel jLabel7;

    private javax.swing.JLabel jLabel9;

    private javax.swing.JSeparator jSeparator5;

    private javax.swing.JSeparator jSeparator7;

    public componente.EddyLinkLabel lblAlterarMeta;

    public componente.EddyLinkLabel lblCancelarMeta;

    public componente.EddyLinkLabel lblInserirMeta;

    private javax.swing.JLabel lblPrioridade1;

    private javax.swing.JLabel lblPrioridade2;

    private javax.swing.JLabel lblPrioridade3;

    private javax.swing.JLabel lblPrioridade4;

    public componente.EddyLinkLabel lblRemoverMeta;

    public componente.EddyLinkLabel lblSalvarMeta;

    private javax.swing.JPanel pnlBaixo;

    private javax.swing.JPanel pnlCentro;

    private javax.swing.JPanel pnlTopo1;

    private javax.swing.JScrollPane scrODS;

    /**
     * Filled with three fixed classification items by preencherClassificacao.
     */
    private javax.swing.JComboBox txtClassificacao;

    private javax.swing.JTextField txtCodPrograma;

    /**
     * Filled by preencherFuncao; its selected item supplies the ID_REGFUNCAO used by unico and by
     * the accounting copy.
     */
    private javax.swing.JComboBox txtFuncao;

    private javax.swing.JTextField txtNome;

    /**
     * One priority combo per PPA year; getPrioridade decides which of the four is copied to the
     * accounting table.
     */
    private javax.swing.JComboBox txtPrioridade1;

    private javax.swing.JComboBox txtPrioridade2;

    private javax.swing.JComboBox txtPrioridade3;

    private javax.swing.JComboBox txtPrioridade4;
    // End of variables declaration

    /**
     * Cria o formulário para inclusão de um programa.
     */
    public ProgramaPPACad(ProgramaPPA princ, Callback callback, Acesso a)
    {
        // Must come first: configurarAtalhos and preencherCombo use the components that
        // initComponents creates.
        initComponents();
        configurarAtalhos();
        // Assigned before preencherCombo, which queries the database through acesso.
        acesso = a;
        insercao = true;
        this.callback = callback;
        principal = princ;
        // Loads the functions, classifications, priorities and the ODS grid; in this mode the grid
        // stays empty until a goal is inserted.
        preencherCombo();
    }

    /**
     * Cria o formulário para alteração do programa indicado pelas chaves.
     */
    public ProgramaPPACad(ProgramaPPA princ, Callback callback, Acesso a, String[] chaves)
    {
        // Same setup order as the insertion constructor; the keys are stored before any method
        // that reads them runs.
        initComponents();
        configurarAtalhos();
        acesso = a;
        insercao = false;
        this.callback = callback;
        principal = princ;
        chave_primaria_valor = chaves;
        // Shows key 0 without its "'" characters, so a quoted code literal appears as plain text
        // in the code field.
        txtCodPrograma.setText(Util.desmascarar("'", chave_primaria_valor[0]));
        // Combos and the grid are built before exibirDadosItem fills the fields from the stored
        // row and loads the goal links into the grid.
        preencherCombo();
        exibirDadosItem();
    }

    /**
     * Grid modes: INSERCAO and ALTERACAO both mean a row is open for editing and only save or
     * cancel are allowed; NAVEGACAO allows insert, alter and remove.
     */
    enum StatusGrid
    {

        INSERCAO,
        ALTERACAO,
        NAVEGACAO
    }

    /**
     * Loads the program named by the keys into pnlCentro and then loads its goal links. A mismatch
     * between the key count and the value count, or a row count other than one, shows an error and
     * hides the panel.
     */
    private void exibirDadosItem()
    {
        // Guards the loop below, which indexes both arrays with the same i; with fewer values it
        // would run past the end of chave_primaria_valor.
        if (chave_primaria_valor.length != chave_primaria.length)
        {
            JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!", "Erro", JOptionPane.ERROR_MESSAGE);
            dispose();
        }
        else
        {
            // The column list comes from the inputs of pnlCentro, so adding a named input there
            // adds a column to this SELECT.
            String select = Util.colocarVirgula(Util.obterCampos_nomes(pnlCentro));
            select = "SELECT " + select;
            java.util.Vector itens = new java.util.Vector();
            for (int i = 0; i < chave_primaria.length; i++)
            {
                // Builds pairs such as ID_PROGRAMA = '10', ID_PPA = 3 and ID_REGFUNCAO = 5, which
                // colocarAnd joins into one condition.
                itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
            }
            String where = Util.colocarAnd(itens);
            String sql = select + " FROM " + tabela + " WHERE " + where;
            System.out.println("SQL para buscar item: " + Util.quotarStr(sql));
            // Counting first means a missing or duplicated row gives a message instead of filling
            // the fields from an arbitrary row.
            int n = acesso.nItens(tabela, where);
            if (n != 1)
            {
                JOptionPane.showMessageDialog(this, "Itens encontrados: " + n + ". Um item único era esperado.", "Erro", JOptionPane.ERROR_MESSAGE);
                dispose();
            }
            else
            {
                ResultSet qry = acesso.getQuery(sql);
                try
                {
                    // Moves to the single row that the count above found.
                    qry.next();
                    Util.inserirCampos_valores(pnlCentro, qry);
                }
                catch (Exception e)
                {
                    // Any failure while reading or filling shows the error and hides the panel.
                    JOptionPane.showMessageDialog(this, "Não foi possível extrair os valores da tabela. Detalhes: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
                    dispose();
                }
            }
            // Runs whenever the key count matched, whether or not the row itself was found.
            preencherTabela();
        }
    }

    /**
     * Loads the goals already linked to this program in the current PPA, ordered by link id, so
     * rows appear in the order they were saved. Each row gets the link id in column 0 and, in
     * column 1, a CampoValor labelled "code - goal - ODS" with the goal id; for example code
     * "3.2", goal "A", ODS "B" and id 14 give "3.2 - A - B" with id "14".
     */
    private void preencherTabela()
    {
        try
        {
            String sql = "select po.id ,"
                    + " m.cod_meta_ods, m.descricao, o.descricao, m.id "
                    + " from ppa_programa_ods po " + "\ninner join ppa_meta_ods m on m.id = po.id_meta "
                    + "\ninner join ppa_ods o on o.id = m.id_ods"
                    + "\nwhere o.id_ppa = " + Global.ppa
                    + "\nand po.id_programa = " + chave_primaria_valor[0]
                    + "\norder by po.id asc ";
            ResultSet rs = acesso.getQuery(sql);
            // The row index grows with each addRow, which appends; this needs an empty model at
            // the start, which holds because the method runs once, right after iniciarTabela.
            int i = 0;
            while (rs.next())
            {
                eddyModelMeta.addRow();
                eddyModelMeta.setValueAt(rs.getInt("id"), i, 0);
                eddyModelMeta.setValueAt(new CampoValor(rs.getString(2) + " - " + rs.getString(3) + " - " + rs.getString(4), rs.getString(5)), i, 1);
                i++;
            }
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }

    /**
     * Single entry point for saving, used by both buttons and by F6; the mode in insercao decides
     * between insert and update.
     */
    private void aplicar()
    {
        if (insercao)
        {
            inserir();
        }
        else
        {
            alterar();
        }
    }

    /**
     * Saves a new program: validate with salvar, add the hidden ID_PPA field, read the field
     * values and run one INSERT. On success the accounting copy is offered, and then the form
     * closes or clears depending on novoRegistro.
     */
    private void inserir()
    {
        // Full-table result handed to obterCampos_valores together with the database kind from
        // Global; it runs before validation, so it is issued even when salvar fails.
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        if (salvar())
        {
            // Must run before obterCampos_valores so that the hidden ID_PPA field is among the
            // values read for the insert.
            processarCamposExtrasInserir(camposExtrasInserir());
            java.util.Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, orcamento.Global.gAcesso.getSgbd());
            String sql = Util.montarInsert(campos_valores, tabela);
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            if (!acesso.executarSQL(sql))
            {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                // Both branches offer the accounting copy; only the "Salvar & Fechar" path closes
                // the form.
                if (!novoRegistro)
                {
                    incluirContabilidade();
                    fechar();

                }
                else
                {
                    incluirContabilidade();
                    // Clearing keeps insercao true and chave_primaria_valor unchanged, so the next
                    // save is another insert.
                    Util.limparCampos(pnlCentro);
                    txtCodPrograma.requestFocus();
                }

            }
        }

    }

    /**
     * Copies the program just saved into CONTABIL_PROGRAMA for the exercise in Global, if the user
     * confirms. The PRIORIZADO value comes from the priority combo whose PPA year equals that
     * exercise: when the exercise equals ANO3, getPrioridade returns 3 and txtPrioridade3 is used.
     */
    private void incluirContabilidade()
    {
        int ano = orcamento.Global.exercicio; // ano do orcamento escolhido

        if (Util.confirmado("Deseja inserir este programa na Contabilidade\nExercício - " + ano + "?"))
        {

            // A result of 0, meaning the year is not in the PPA, matches no branch and leaves
            // prioridade as an empty string.
            int nPrioridade = getPrioridade(ano);
            String prioridade = "";
            if (nPrioridade == 1)
            {
                prioridade = Util.quotarStr(((componente.CampoValor) txtPrioridade1.getSelectedItem()).getCampo());
            }
            else if (nPrioridade == 2)
            {
                prioridade = Util.quotarStr(((componente.CampoValor) txtPrioridade2.getSelectedItem()).getCampo());
            }
            else if (nPrioridade == 3)
            {
                prioridade = Util.quotarStr(((componente.CampoValor) txtPrioridade3.getSelectedItem()).getCampo());
            }
            else if (nPrioridade == 4)
            {
                prioridade = Util.quotarStr(((componente.CampoValor) txtPrioridade4.getSelectedItem()).getCampo());
            }

            // Text values pass through quotarStr while the exercise year goes in as a bare number;
            // the function, classification and priority use each selected item's getCampo value.
            String sql = "INSERT INTO CONTABIL_PROGRAMA (ID_PROGRAMA, ID_EXERCICIO, ID_REGFUNCAO, NOME, CLASSIFICACAO, PRIORIZADO)"
                    + "\nVALUES(" + Util.quotarStr(txtCodPrograma.getText())
                    + "\n, " + ano
                    + ", " + Util.quotarStr(((componente.CampoValor) txtFuncao.getSelectedItem()).getCampo())
                    + "\n, " + Util.quotarStr(txtNome.getText())
                    + "\n, " + Util.quotarStr(((componente.CampoValor) txtClassificacao.getSelectedItem()).getCampo())
                    + "\n, " + prioridade + ")";

            if (acesso.executarSQL(sql))
            {
                Util.mensagemInformacao("Ação inserida com sucesso\nna Contabilidade!");
            }
            else
            {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    // Retorna a posicao (1 a 4) do ano dentro do PPA, ou 0 se nao pertencer
    private int getPrioridade(int ano)
    {
        // Reads the four year columns of the current PPA and compares them in order, returning the
        // first match. For example, when ano equals ANO2, the check for column 1 fails, the check
        // for column 2 succeeds, and 2 is returned.
        String sql = "select ANO1, ANO2, ANO3, ANO4 from PPA where ID_PPA = " + Global.ppa;
        EddyDataSource.Query qry = acesso.newQuery(sql);
        // Assumes the current PPA row exists; the loop then reads columns 1 to 4 of that row.
        qry.next();
        for (int i = 1; i <= 4; i++)
        {
            if (ano == qry.getInt(i))
            {
                return i;
            }
        }

        return 0;
    }

    /**
     * Hides the panel and detaches it from its container; the caller keeps running after this
     * returns, so any further work in it must be guarded by the caller.
     */
    private void dispose()
    {
        // Hiding first means the panel disappears even when it has no parent to be removed from.
        setVisible(false);
        if (getParent() != null)
        {
            getParent().remove(this);
        }
    }

    /**
     * Updates the loaded program. The WHERE uses the keys given to the constructor, so a changed
     * code field changes the row's values but not which row is updated.
     */
    private void alterar()
    {
        // Same full-table result as in inserir, needed by obterCampos_valores; no hidden ID_PPA
        // field is added on update.
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        java.util.Vector itens = new java.util.Vector();
        for (int i = 0; i < chave_primaria.length; i++)
        {
            itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
        }
        String where = Util.colocarAnd(itens);
        if (salvar())
        {
            java.util.Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, orcamento.Global.gAcesso.getSgbd());
            String sql = Util.montarUpdate(campos_valores, tabela, where);
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            if (!acesso.executarSQL(sql))
            {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            }
            else
            {
                // "Salvar & Fechar" closes the form; "Salvar & Novo" turns it into an empty
                // insertion form.
                if (!novoRegistro)
                {
                    fechar();

                }
                else
                {
                    // Switching to insertion and dropping the keys makes the next save an INSERT;
                    // unico skips its key comparison, and salvarMeta falls back to the code field.
                    insercao = true;
                    chave_primaria_valor = null;
                    Util.limparCampos(pnlCentro);
                    txtCodPrograma.requestFocus();
                }

            }
        }
    }

    /**
     * Closes the form in this order: notify the callback, detach the panel, then ask the parent
     * screen to show its panel. The callback therefore runs while this panel is still attached.
     */
    private void fechar()
    {
        if (callback != null)
        {
            callback.acao();
        }
        dispose();
        if (principal != null)
        {
            principal.exibirPanel();
        }
    }

    /**
     * True when saving would not duplicate the triple of code, current PPA and function in
     * PPA_PROGRAMA. The lookup is skipped, returning true, when no function is selected, or when
     * updating and the quoted typed code equals key 0.
     */
    public boolean unico()
    {
        boolean out = false;
        // val is the typed code after quotarStr; it is compared with key 0 exactly as that key was
        // given to the constructor.
        String val = Util.quotarStr(txtCodPrograma.getText());
        if (txtFuncao.getSelectedItem() != null)
        {
            String id_regfuncao = ((componente.CampoValor) txtFuncao.getSelectedItem()).getId();

            boolean verificar = false;
            if (insercao)
            {
                verificar = true;
            }
            else
            {
                if (!(chave_primaria_valor[0].equals(val)))
                {
                    verificar = true;
                }
                else
                {
                    verificar = false;
                }
            }
            if (verificar)
            {
                // Counts rows that share the code, the current PPA and the chosen function; zero
                // means the combination is free.
                int c = acesso.nItens(tabela, "ID_PROGRAMA = " + val + " AND ID_PPA = " + Global.ppa + " AND ID_REGFUNCAO = " + id_regfuncao);
                out = (c == 0);
            }
            else
            {
                out = true;
            }
            return out;
        }
        // With no function selected the uniqueness check passes; salvar's own function check then
        // reports the empty selection.
        return true;
    }

    /**
     * Validates the form in a fixed order: uniqueness, code, description, function,
     * classification. The first failing check shows its message and stops the chain. Returns true
     * only when every check passes, and both inserir and alterar save only on true.
     */
    public boolean salvar()
    {
        boolean out = true;
        // Uniqueness is checked before the emptiness checks, so an empty code is still sent to the
        // count query first.
        if (!unico())
        {
            JOptionPane.showMessageDialog(this, "Este programa já está cadastrado! ", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        }
        else if (txtCodPrograma.getText().length() == 0)
        {
            JOptionPane.showMessageDialog(this, "É necessário digitar um códeigo para a função", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        }
        else if (txtNome.getText().length() == 0)
        {
            JOptionPane.showMessageDialog(this, "É necessário digitar uma descrição!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        }
        else if (txtFuncao.getSelectedIndex() == -1)
        {
            JOptionPane.showMessageDialog(this, "É necessário preencher o ano 3!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        }

        else if (txtClassificacao.getSelectedItem() == null)
        {
            Util.mensagemAlerta("Selecione uma classificação!");
            out = false;
        }

        else if (!unico())
        {
            JOptionPane.showMessageDialog(this, "O código digitado já está cadastrado!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        }
        return out;
    }

    /**
     * Fills every combo and builds the ODS grid. Only editorMeta is cleared before refilling, so a
     * second call would duplicate the items in the other combos.
     */
    private void preencherCombo()
    {
        preencherFuncao();
        preencherClassificacao();
        preencherPrioridade();
        preencherODS();
    }

    /**
     * Replaces the hidden fields of pnlCentro: every CampoInvisivel is removed first, so repeated
     * "Salvar & Novo" saves keep exactly one per extra value. Each new field is named with
     * getCampo and carries getValor.
     */
    private void processarCamposExtrasInserir(componente.CampoValor[] c)
    {
        // getComponents returns an array, so removing components inside this loop does not disturb
        // the iteration.
        for (java.awt.Component comp : pnlCentro.getComponents())
        {
            if (comp instanceof componente.CampoInvisivel)
            {
                pnlCentro.remove(comp);
            }
        }
        if (c != null)
        {
            componente.CampoInvisivel[] ci = new componente.CampoInvisivel[c.length];
            for (int i = 0; i < ci.length; i++)
            {
                ci[i] = new componente.CampoInvisivel();
                ci[i].setInfo(c[i].getValor());
                ci[i].setName(c[i].getCampo());
                pnlCentro.add(ci[i]);
            }
        }
    }

    /**
     * Always returns one extra value: the current PPA id, stored under the column ID_PPA, so new
     * programs belong to the PPA in use.
     */
    private componente.CampoValor[] camposExtrasInserir()
    {
        componente.CampoValor[] out = null;
        out = new componente.CampoValor[1];
        out[0] = new componente.CampoValor(Integer.toString(Global.ppa), "ID_PPA");
        return out;
    }

    /**
     * Three fixed classifications with codes "1", "2" and "3"; JComboBox selects the first item
     * added to an empty model, so the finalistic option starts selected.
     */
    private void preencherClassificacao()
    {
        componente.CampoValor item = new componente.CampoValor("PROGRAMA FINALISTICO", "1");
        txtClassificacao.addItem(item);
        item = new componente.CampoValor("PROGRAMA DE APOIO ADMINISTRATIVO", "2");
        txtClassificacao.addItem(item);
        item = new componente.CampoValor("PROGRAMA DE OPERAÇÃO ESPECIAL", "3");
        txtClassificacao.addItem(item);
    }

    private void preencherPrioridade()
    {

        // Reads the four PPA years and puts each into the label of its combo, giving "Prior. "
        // followed by the year and ": ".
        String sql = "select ANO1, ANO2, ANO3, ANO4 from PPA where ID_PPA = " + Global.ppa;
        EddyDataSource.Query qry = acesso.newQuery(sql);
        qry.next();
        lblPrioridade1.setText("Prior. " + qry.getInt(1) + ": ");
        lblPrioridade2.setText("Prior. " + qry.getInt(2) + ": ");
        lblPrioridade3.setText("Prior. " + qry.getInt(3) + ": ");
        lblPrioridade4.setText("Prior. " + qry.getInt(4) + ": ");

        componente.CampoValor item;
        // Each of the four combos gets NORMAL ("N") first and then PRIORIZADO ("S"), so NORMAL is
        // selected by default.
        for (javax.swing.JComboBox j : new javax.swing.JComboBox[]
        {
            txtPrioridade1, txtPrioridade2, txtPrioridade3, txtPrioridade4
        })
        {
            item = new componente.CampoValor("NORMAL", "N");
            j.addItem(item);
            item = new componente.CampoValor("PRIORIZADO", "S");
            j.addItem(item);
        }

    }

    /**
     * The table must exist first, because editorMeta is attached to it as the cell editor before
     * preencherComboODS loads the goals.
     */
    private void preencherODS()
    {
        iniciarTabela();
        preencherComboODS();
    }

    /**
     * Builds the goal grid with a GroupableTableHeader, an integer ID column and a text goal
     * column edited through editorMeta. It places the grid in scrODS and starts in NAVEGACAO, so
     * the insert, alter and remove links are enabled.
     */
    private void iniciarTabela()
    {
        eddyModelMeta = new EddyTableModel();
        tblMeta = new JTable()
        {
            @Override
            protected JTableHeader createDefaultTableHeader()
            {
                // columnModel is JTable's own protected field, already set when the header is
                // created.
                return new GroupableTableHeader(columnModel);
            }
        };
        tblMeta.setFont(new Font("Dialog", Font.PLAIN, 13));
        tblMeta.setRowHeight(25);

        EddyTableModel.Column c = new EddyTableModel.Column();
        c.setColumn("ID");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.INTEGER);
        eddyModelMeta.addColumn(c);
        c = new EddyTableModel.Column();
        c.setColumn("Metas ODS");
        c.setAlign(JLabel.LEFT);
        c.setDataType(Types.VARCHAR);
        eddyModelMeta.addColumn(c);

        tblMeta.setModel(eddyModelMeta);

        // Both columns use EddyTableCellRenderer; the preferred widths 10 and 100 give the goal
        // column most of the width.
        tblMeta.getColumnModel().getColumn(0).setCellRenderer(new EddyTableCellRenderer());
        tblMeta.getColumnModel().getColumn(0).setPreferredWidth(10);

        tblMeta.getColumnModel().getColumn(1).setCellRenderer(new EddyTableCellRenderer());
        tblMeta.getColumnModel().getColumn(1).setPreferredWidth(100);
        tblMeta.getColumnModel().getColumn(1).setCellEditor(new DefaultCellEditor(editorMeta));

        // Matching the table font keeps the text in the editing combo the same size as the text in
        // the rows.
        editorMeta.setFont(tblMeta.getFont());

        scrODS.setViewportView(tblMeta);

        statusMeta = StatusGrid.NAVEGACAO;
        alterarStatusMeta(statusMeta);

    }

    /**
     * Reloads the editor with every goal of every ODS in the current PPA, labelled "code - goal -
     * ODS" with the goal id, the same shape preencherTabela gives stored rows.
     */
    private void preencherComboODS()
    {
        editorMeta.removeAllItems();
        String sql = "select m.cod_meta_ods, m.descricao, o.descricao, m.id from ppa_meta_ods m"
                + "\ninner join ppa_ods o on o.id = m.id_ods"
                + "\nwhere o.id_ppa =  " + Global.ppa;
        ResultSet rs = acesso.getQuery(sql);

        try
        {
            while (rs.next())
            {
                editorMeta.addItem(new CampoValor(rs.getString(1) + " - " + rs.getString(2) + " - " + rs.getString(3), rs.getString(4)));
            }
        }
        catch (Exception ex)
        {
            // Errors are printed, and the editor keeps whatever items were added before the
            // failure.
            ex.printStackTrace();
        }
    }

    /**
     * Abandons the open goal edit. An altered row gets its snapshot back and is locked again; in
     * any other mode the row at posicaoMeta is removed, which for INSERCAO is the unsaved new row.
     * The grid then returns to NAVEGACAO.
     */
    private void cancelarMeta()
    {
        // An invalid cell makes JTable stop the current editor before returning false, so the
        // value being edited is pushed into the model before the snapshot overwrites it.
        tblMeta.editCellAt(-1, -1);

        if (statusMeta == StatusGrid.ALTERACAO)
        {
            EddyTableModel.Row row = eddyModelMeta.getRow(posicaoMeta);
            for (int i = 0; i < linhaAntigaMeta.getCellCount(); i++)
            {
                // Copies the snapshot back cell by cell into the live row, which alterarMeta left
                // in place, rather than replacing the row object.
                row.setCellData(i, linhaAntigaMeta.getCell(i).getData());
            }
            eddyModelMeta.fireTableDataChanged();
            row.setRowEditable(false);
            row.setRowForeground(null);
            eddyModelMeta.fireTableRowsUpdated(posicaoMeta, posicaoMeta);
        }
        else
        {
            eddyModelMeta.removeRow(posicaoMeta);
        }
        statusMeta = StatusGrid.NAVEGACAO;
        alterarStatusMeta(statusMeta);

        // An emptied grid starts a new insertion at once; since the mode is already NAVEGACAO,
        // inserirMeta does not call back into this method.
        if (eddyModelMeta.getRowCount() == 0)
        {
            inserirMeta();
        }

    }

    /**
     * Stores the mode and sets the five link labels to match: the editing modes enable only save
     * and cancel, and navigation enables insert, alter and remove.
     */
    private void alterarStatusMeta(StatusGrid statusGridMeta)
    {
        statusMeta = statusGridMeta;
        switch (statusMeta)
        {
            case ALTERACAO:
            case INSERCAO:
                lblAlterarMeta.setEnabled(false);
                lblInserirMeta.setEnabled(false);
                lblCancelarMeta.setEnabled(true);
                lblRemoverMeta.setEnabled(false);
                lblSalvarMeta.setEnabled(true);
                break;
            case NAVEGACAO:
                lblAlterarMeta.setEnabled(true);
                lblInserirMeta.setEnabled(true);
                lblCancelarMeta.setEnabled(false);
                lblRemoverMeta.setEnabled(true);
                lblSalvarMeta.setEnabled(false);
                break;
        }
    }

    /**
     * Appends an editable row for a new goal link and enters INSERCAO. Any edit still open is
     * cancelled first, so at most one row is ever being edited.
     */
    private void inserirMeta()
    {
        if (statusMeta != StatusGrid.NAVEGACAO)
        {
            cancelarMeta();
        }

        EddyTableModel.Row row = eddyModelMeta.addRow();
        // The new row is last: with 3 rows already present, it lands at index 3, which becomes
        // posicaoMeta.
        posicaoMeta = eddyModelMeta.getRowCount() - 1;
        eddyModelMeta.fireTableRowsInserted(posicaoMeta, posicaoMeta);
        row.setRowEditable(true);
        // The link id is written by salvarMeta from the generated key, so the user cannot edit
        // that cell.
        row.getCell(0).setEditable(false);
        row.setRowForeground(CorTabela.CorInsercao);
        // Selecting and marking the new row as the editing row points the goal editor at it.
        tblMeta.setRowSelectionInterval(posicaoMeta, posicaoMeta);
        tblMeta.setEditingRow(posicaoMeta);

        statusMeta = StatusGrid.INSERCAO;
        alterarStatusMeta(statusMeta);
        // Focus goes to the editor first and then to the table, which ends up with the keyboard
        // focus.
        editorMeta.requestFocus();
        tblMeta.requestFocus();

    }

    /**
     * Opens the selected goal row for editing. A copy of its cell values is taken first, so
     * cancelarMeta can restore them, and the row index is kept in posicaoMeta.
     */
    private void alterarMeta()
    {
        if (tblMeta.getSelectedRow() != -1)
        {
            // posicaoMeta is assigned inside the call, so later save or cancel actions target this
            // row even if the selection moves.
            EddyTableModel.Row row = eddyModelMeta.getRow(posicaoMeta = tblMeta.getSelectedRow());
            linhaAntigaMeta = new EddyTableModel.Row(row.getCellCount());
            for (int i = 0; i < row.getCellCount(); i++)
            {
                linhaAntigaMeta.setCellData(i, row.getCell(i).getData());
            }
            row.setRowEditable(true);
            row.setRowForeground(CorTabela.CorAlteracao);
            tblMeta.setEditingRow(posicaoMeta);
            statusMeta = StatusGrid.ALTERACAO;
            alterarStatusMeta(statusMeta);
            tblMeta.requestFocus();
        }
        else
        {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }

    }

    /**
     * Ends the goal edit and writes it to ppa_programa_ods: an INSERT in INSERCAO, storing the
     * generated id in column 0, or an UPDATE by link id in ALTERACAO. The mode returns to
     * NAVEGACAO whether or not the database call succeeded.
     */
    private void salvarMeta()
    {
        try
        {
            // Locks and recolours the selected row; a missing selection raises an exception here,
            // which is only printed.
            eddyModelMeta.getRow(tblMeta.getSelectedRow()).setRowEditable(false);
            eddyModelMeta.getRow(tblMeta.getSelectedRow()).setRowForeground(Color.BLACK);
            eddyModelMeta.fireTableRowsUpdated(tblMeta.getSelectedRow(), tblMeta.getSelectedRow());

        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // Reads the goal from posicaoMeta, not from the selection; a goal must have been chosen
        // there, because the cast and getId need a CampoValor in that cell.
        int idMeta = Util.extrairInteiro(((CampoValor) tblMeta.getValueAt(posicaoMeta, 1)).getId());

        if (statusMeta == StatusGrid.INSERCAO)
        {
            // The program code is key 0 in alteration mode; after "Salvar & Novo" or in insertion
            // mode the keys are null, so the quoted text of the code field is used instead.
            String sqlInsert = "INSERT INTO ppa_programa_ods (ID_PPA, ID_PROGRAMA, ID_META)"
                    + " VALUES (" + Global.ppa + ", " + (chave_primaria_valor != null ? chave_primaria_valor[0] : Util.quotarStr(txtCodPrograma.getText())) + ", " + idMeta + ");";
            try
            {
                // Runs the insert and returns the auto-increment id; storing it in column 0 lets
                // later updates and deletes find this link row.
                int id = (Integer) acesso.getEddyConexao().createEddyStatement().executeInsertGetValueAutoIncrement(sqlInsert);
                eddyModelMeta.getCellAt(posicaoMeta, 0).setData(id);

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }
        else if (statusMeta == StatusGrid.ALTERACAO)
        {
            try
            {
                // Updates by the link id in column 0, which preencherTabela or a previous insert
                // filled in.
                String sqlUpdate = "UPDATE PPA_PROGRAMA_ODS SET ID_META = " + idMeta + " WHERE ID = " + eddyModelMeta.getCellAt(posicaoMeta, 0).getData().toString();
                acesso.createEddyStatement().executeUpdate(sqlUpdate);

            }
            catch (Exception ex)
            {
                ex.printStackTrace();
            }
        }

        statusMeta = StatusGrid.NAVEGACAO;
        alterarStatusMeta(statusMeta);

    }

    /**
     * Deletes the selected goal link after a yes/no confirmation, removing it from the database
     * and then from the grid. While a row is open for editing nothing is deleted, but the lines
     * after this branch still stop the editor and return the grid to NAVEGACAO.
     */
    private void removerMeta()
    {
        if (tblMeta.getSelectedRow() != -1)
        {
            if (statusMeta == StatusGrid.INSERCAO || statusMeta == StatusGrid.ALTERACAO)
            {
                // Remover nada
            }
            else
            {
                String[] opcoes =
                {
                    "Sim", "Não"
                };
                // Index 0 is "Sim", so only that answer deletes.
                if (JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) == 0)
                {
                    // Column 0 holds the ppa_programa_ods id that the DELETE targets.
                    int idProgramaMeta = Util.extrairInteiro(eddyModelMeta.getCellAt(tblMeta.getSelectedRow(), 0).getData().toString());
                    String sqlDelete = "DELETE FROM ppa_programa_ods WHERE ID = " + idProgramaMeta;
                    try
                    {
                        acesso.executarSQL(sqlDelete);
                        eddyModelMeta.removeRow(tblMeta.getSelectedRow());
                    }
                    catch (Exception ex)
                    {
                        ex.printStackTrace();
                    }
                }

            }

            // Runs in every branch with a selection and stops any open cell editor before the mode
            // goes back to NAVEGACAO.
            tblMeta.editCellAt(-1, -1);
            statusMeta = StatusGrid.NAVEGACAO;
            alterarStatusMeta(statusMeta);
        }
        else
        {
            javax.swing.JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Lists level-1 functions joined to their parent rows, labelled "parent code.code - name" with
     * ID_REGFUNCAO as the id; parent "04", code "122" and name "X" give "04.122 - X". The inner
     * join leaves out level-1 rows without a matching parent.
     */
    private void preencherFuncao()
    {
        ResultSet qry = acesso.getQuery("SELECT F.ID_REGFUNCAO, F.ID_FUNCAO, F.NOME, SF.ID_FUNCAO FROM CONTABIL_FUNCAO F\n"
                + "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = F.ID_PARENTE\n"
                + "WHERE F.NIVEL = 1 order by F.ID_FUNCAO, SF.ID_FUNCAO");
        try
        {
            while (qry.next())
            {
                componente.CampoValor item = new componente.CampoValor(qry.getString(4) + "." + qry.getString(2) + " - " + qry.getString(3), qry.getString(1));
                txtFuncao.addItem(item);
            }
        }
        catch (Exception e)
        {
            // A failure is printed, and the combo keeps the functions read before it.
            System.out.println("Falha ao obter funcoes. " + e);
        }
    }

    /**
     * Registers the shortcuts in the window, focused and ancestor input maps, so a key fires
     * wherever focus sits inside the window. Only F5 (close) and F6 (save) do anything; the F3,
     * F4, F12 and ENTER actions are empty. F4 is entered only in the window and focused maps, and
     * the F12 entry in the window map is later replaced by "ENTER".
     */
    private void configurarAtalhos()
    {
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0), "F3");
        this.getActionMap().put("F3", evF3);

        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0), "F4");
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0), "F4");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F4", evF4);

        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F5", evF5);

        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0), "F6");
        this.getActionMap().put("F6", evF6);

        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0), "F12");
        this.getActionMap().put("F12", evF12);

        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0), "ENTER");
        this.getActionMap().put("ENTER", evENTER);
    }

    /**
     * Bound to F3; its action does nothing.
     */
    private class EventoF3 extends AbstractAction
    {

        public EventoF3()
        {
        }

        public void actionPerformed(ActionEvent e)
        {

        }
    }

    /**
     * Bound to F4; its action does nothing.
     */
    private class EventoF4 extends AbstractAction
    {

        public EventoF4()
        {
        }

        public void actionPerformed(ActionEvent e)
        {

        }
    }

    /**
     * Bound to F5; closes without saving, and the callback and the parent's exibirPanel still run
     * through fechar.
     */
    private class EventoF5 extends AbstractAction
    {

        public EventoF5()
        {
        }

        public void actionPerformed(ActionEvent e)
        {
            fechar();
        }
    }

    /**
     * Bound to F6; saves through aplicar with whatever novoRegistro the last button left, which is
     * false if no button has been used.
     */
    private class EventoF6 extends AbstractAction
    {

        public EventoF6()
        {
        }

        public void actionPerformed(ActionEvent e)
        {
            aplicar();
        }
    }

    /**
     * Bound to F12 in the focused and ancestor maps; its action does nothing.
     */
    private class EventoF12 extends AbstractAction
    {

        public EventoF12()
        {
        }

        public void actionPerformed(ActionEvent e)
        {

        }
    }

    /**
     * Reached by ENTER and, in the window map, by F12; its action does nothing.
     */
    private class EventoENTER extends AbstractAction
    {

        public EventoENTER()
        {
        }

        public void actionPerformed(ActionEvent e)
        {

        }
    }

    /**
     * Builds the three regions of the BorderLayout: a title bar at the top, the save and cancel
     * buttons at the bottom, and the fields with the ODS grid in the centre. The link labels and
     * buttons are wired here to the handlers at the end of the class.
     */
    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        pnlTopo1 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jSeparator7 = new javax.swing.JSeparator();
        pnlBaixo = new javax.swing.JPanel();
        jSeparator5 = new javax.swing.JSeparator();
        btnSalvar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnIncluir = new javax.swing.JButton();
        pnlCentro = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        jLabel4 = new javax.swing.JLabel();
        txtNome = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        txtFuncao = new javax.swing.JComboBox();
        txtCodPrograma = new javax.swing.JTextField();
        jLabel6 = new javax.swing.JLabel();
        txtClassificacao = new javax.swing.JComboBox();
        lblPrioridade1 = new javax.swing.JLabel();
        txtPrioridade1 = new javax.swing.JComboBox();
        lblPrioridade2 = new javax.swing.JLabel();
        txtPrioridade2 = new javax.swing.JComboBox();
        lblPrioridade3 = new javax.swing.JLabel();
        txtPrioridade3 = new javax.swing.JComboBox();
        lblPrioridade4 = new javax.swing.JLabel();
        txtPrioridade4 = new javax.swing.JComboBox();
        scrODS = new javax.swing.JScrollPane();
        jLabel7 = new javax.swing.JLabel();
        lblInserirMeta = new componente.EddyLinkLabel();
        lblAlterarMeta = new componente.EddyLinkLabel();
        lblSalvarMeta = new componente.EddyLinkLabel();
        lblCancelarMeta = new componente.EddyLinkLabel();
        lblRemoverMeta = new componente.EddyLinkLabel();

        setLayout(new java.awt.BorderLayout());

        pnlTopo1.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo1.setPreferredSize(new java.awt.Dimension(100, 23));

        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel9.setText("Dados do Programa - PPA");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));

        org.jdesktop.layout.GroupLayout pnlTopo1Layout = new org.jdesktop.layout.GroupLayout(pnlTopo1);
        pnlTopo1.setLayout(pnlTopo1Layout);
        pnlTopo1Layout.setHorizontalGroup(
                pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 909, Short.MAX_VALUE)
                .add(pnlTopo1Layout.createSequentialGroup()
                .add(18, 18, 18)
                .add(jLabel9)
                .addContainerGap(751, Short.MAX_VALUE))
        );
        pnlTopo1Layout.setVerticalGroup(
                pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopo1Layout.createSequentialGroup()
                .add(jLabel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 23, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo1, java.awt.BorderLayout.NORTH);

        pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));

        jSeparator5.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator5.setForeground(new java.awt.Color(0, 102, 0));

        btnSalvar.setBackground(new java.awt.Color(204, 204, 204));
        btnSalvar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar & Fechar");
        btnSalvar.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnSalvarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new java.awt.Color(204, 204, 204));
        btnIncluir.setFont(new java.awt.Font("Dialog", 0, 11));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        btnIncluir.addActionListener(new java.awt.event.ActionListener()
        {

            @Override
            public void actionPerformed(java.awt.event.ActionEvent evt)
            {
                btnIncluirActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlBaixoLayout = new org.jdesktop.layout.GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
                pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jSeparator5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 909, Short.MAX_VALUE)
                .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSalvar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(575, Short.MAX_VALUE))
        );
        pnlBaixoLayout.setVerticalGroup(
                pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(btnIncluir)
                .add(btnSalvar)
                .add(btnCancelar))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(pnlBaixo, java.awt.BorderLayout.SOUTH);

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel3.setText("Código:");

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel4.setText("Descrição:");

        txtNome.setFont(new java.awt.Font("Dialog", 0, 11));
        // Named after its column, as are the other inputs of pnlCentro that the Util field helpers
        // receive.
        txtNome.setName("NOME");
        txtNome.setPreferredSize(new java.awt.Dimension(114, 21));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel5.setText("Função:");

        txtFuncao.setBackground(new java.awt.Color(250, 250, 250));
        txtFuncao.setFont(new java.awt.Font("Dialog", 0, 11));
        txtFuncao.setName("ID_REGFUNCAO");

        txtCodPrograma.setFont(new java.awt.Font("Dialog", 0, 11));
        txtCodPrograma.setName("ID_PROGRAMA");
        txtCodPrograma.setPreferredSize(new java.awt.Dimension(114, 21));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel6.setText("Classificação:");

        txtClassificacao.setBackground(new java.awt.Color(250, 250, 250));
        txtClassificacao.setFont(new java.awt.Font("Dialog", 0, 11));
        txtClassificacao.setName("CLASSIFICACAO");

        lblPrioridade1.setFont(new java.awt.Font("Dialog", 0, 11));
        lblPrioridade1.setText("<ano1>");

        txtPrioridade1.setBackground(new java.awt.Color(250, 250, 250));
        txtPrioridade1.setFont(new java.awt.Font("Dialog", 0, 11));
        // The first priority combo is named PRIORIZADO and the others PRIORIZADO2 to PRIORIZADO4;
        // all four sit in pnlCentro with the other inputs.
        txtPrioridade1.setName("PRIORIZADO");

        lblPrioridade2.setFont(new java.awt.Font("Dialog", 0, 11));
        lblPrioridade2.setText("<ano2>");

        txtPrioridade2.setBackground(new java.awt.Color(250, 250, 250));
        txtPrioridade2.setFont(new java.awt.Font("Dialog", 0, 11));
        txtPrioridade2.setName("PRIORIZADO2");

        lblPrioridade3.setFont(new java.awt.Font("Dialog", 0, 11));
        lblPrioridade3.setText("<ano3>");

        txtPrioridade3.setBackground(new java.awt.Color(250, 250, 250));
        txtPrioridade3.setFont(new java.awt.Font("Dialog", 0, 11));
        txtPrioridade3.setName("PRIORIZADO3");

        lblPrioridade4.setFont(new java.awt.Font("Dialog", 0, 11));
        lblPrioridade4.setText("<ano4>");

        txtPrioridade4.setBackground(new java.awt.Color(250, 250, 250));
        txtPrioridade4.setFont(new java.awt.Font("Dialog", 0, 11));
        txtPrioridade4.setName("PRIORIZADO4");

        // scrODS is empty here; iniciarTabela later puts tblMeta into its viewport.
        scrODS.setFont(new java.awt.Font("Dialog", 0, 13));

        jLabel7.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel7.setText("  ODS");

        lblInserirMeta.setBackground(new java.awt.Color(255, 255, 255));
        lblInserirMeta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblInserirMeta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/incluir_16.png")));
        lblInserirMeta.setToolTipText("Incluir");
        lblInserirMeta.setName("");
        lblInserirMeta.setOpaque(false);
        lblInserirMeta.setPreferredSize(new java.awt.Dimension(24, 24));
        // Each link label routes its clicks to the matching goal method through the small handlers
        // at the end of the class.
        lblInserirMeta.addMouseListener(new java.awt.event.MouseAdapter()
        {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                lblInserirMetaMouseClicked(evt);
            }
        });

        lblAlterarMeta.setBackground(new java.awt.Color(255, 255, 255));
        lblAlterarMeta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblAlterarMeta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/alterar_16.png")));
        lblAlterarMeta.setToolTipText("Alterar");
        lblAlterarMeta.setName("");
        lblAlterarMeta.setOpaque(false);
        lblAlterarMeta.setPreferredSize(new java.awt.Dimension(24, 24));
        lblAlterarMeta.addMouseListener(new java.awt.event.MouseAdapter()
        {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                lblAlterarMetaMouseClicked(evt);
            }
        });

        lblSalvarMeta.setBackground(new java.awt.Color(255, 255, 255));
        lblSalvarMeta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblSalvarMeta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/salvar_16.png")));
        lblSalvarMeta.setToolTipText("Salvar");
        lblSalvarMeta.setName("");
        lblSalvarMeta.setOpaque(false);
        lblSalvarMeta.setPreferredSize(new java.awt.Dimension(24, 24));
        lblSalvarMeta.addMouseListener(new java.awt.event.MouseAdapter()
        {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                lblSalvarMetaMouseClicked(evt);
            }
        });

        lblCancelarMeta.setBackground(new java.awt.Color(255, 255, 255));
        lblCancelarMeta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblCancelarMeta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/cancelar_16.png")));
        lblCancelarMeta.setToolTipText("Cancelar");
        lblCancelarMeta.setName("");
        lblCancelarMeta.setOpaque(false);
        lblCancelarMeta.setPreferredSize(new java.awt.Dimension(24, 24));
        lblCancelarMeta.addMouseListener(new java.awt.event.MouseAdapter()
        {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                lblCancelarMetaMouseClicked(evt);
            }
        });

        lblRemoverMeta.setBackground(new java.awt.Color(255, 255, 255));
        lblRemoverMeta.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        lblRemoverMeta.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/excluir_16.png")));
        lblRemoverMeta.setToolTipText("Remover");
        lblRemoverMeta.setName("");
        lblRemoverMeta.setOpaque(false);
        lblRemoverMeta.setPreferredSize(new java.awt.Dimension(24, 24));
        lblRemoverMeta.addMouseListener(new java.awt.event.MouseAdapter()
        {

            @Override
            public void mouseClicked(java.awt.event.MouseEvent evt)
            {
                lblRemoverMetaMouseClicked(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlCentroLayout = new org.jdesktop.layout.GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
                pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(pnlCentroLayout.createSequentialGroup()
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING)
                .add(lblPrioridade3)
                .add(jLabel5)
                .add(jLabel6)
                .add(jLabel4)
                .add(jLabel3)
                .add(lblPrioridade1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(txtCodPrograma, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 805, Short.MAX_VALUE)
                .add(pnlCentroLayout.createSequentialGroup()
                .add(txtClassificacao, 0, 592, Short.MAX_VALUE)
                .add(213, 213, 213))
                .add(txtFuncao, 0, 805, Short.MAX_VALUE)
                .add(txtNome, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 805, Short.MAX_VALUE)
                .add(pnlCentroLayout.createSequentialGroup()
                .add(txtPrioridade1, 0, 372, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblPrioridade2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtPrioridade2, 0, 373, Short.MAX_VALUE))
                .add(pnlCentroLayout.createSequentialGroup()
                .add(txtPrioridade3, 0, 372, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblPrioridade4)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtPrioridade4, 0, 373, Short.MAX_VALUE))))
                .add(pnlCentroLayout.createSequentialGroup()
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(jLabel7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 36, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(pnlCentroLayout.createSequentialGroup()
                .add(lblInserirMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblAlterarMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblSalvarMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblCancelarMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblRemoverMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(0, 0, Short.MAX_VALUE)))
                .addContainerGap())
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(scrODS, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 885, Short.MAX_VALUE)
                .addContainerGap()))
        );
        pnlCentroLayout.setVerticalGroup(
                pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(pnlCentroLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(txtCodPrograma, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel3))
                .add(6, 6, 6)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(txtNome, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel4))
                .add(6, 6, 6)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(txtFuncao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel5))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(txtClassificacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(jLabel6))
                .add(18, 18, 18)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(txtPrioridade1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(lblPrioridade2)
                .add(txtPrioridade2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(lblPrioridade1))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(lblPrioridade3)
                .add(txtPrioridade3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(lblPrioridade4)
                .add(txtPrioridade4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                .add(jLabel7)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                .add(lblAlterarMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(lblSalvarMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(lblCancelarMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(lblRemoverMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(lblInserirMeta, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(127, Short.MAX_VALUE))
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlCentroLayout.createSequentialGroup()
                .add(282, 282, 282)
                .add(scrODS, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 110, Short.MAX_VALUE)
                .addContainerGap()))
        );

        // The centre panel holds the inputs that the SQL helpers read, the hidden extra fields and
        // the goal grid.
        add(pnlCentro, java.awt.BorderLayout.CENTER);

    }

    /**
     * Sets novoRegistro before saving, so a successful save clears the form for another program
     * instead of closing it.
     */
    private void btnIncluirActionPerformed(java.awt.event.ActionEvent evt)
    {

        novoRegistro = true;
        aplicar();

    }

    /**
     * Closes without saving; the callback and the parent's exibirPanel still run through fechar.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt)
    {

        fechar();

    }

    /**
     * Clears novoRegistro before saving, so a successful save closes the form.
     */
    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt)
    {

        novoRegistro = false;
        aplicar();

    }

    /**
     * Each of these click handlers simply calls its goal method.
     */
    private void lblInserirMetaMouseClicked(MouseEvent evt)
    {
        inserirMeta();
    }

    private void lblAlterarMetaMouseClicked(MouseEvent evt)
    {
       alterarMeta();
    }

    private void lblSalvarMetaMouseClicked(MouseEvent evt)
    {
        salvarMeta();
    }

    private void lblCancelarMetaMouseClicked(MouseEvent evt)
    {
        cancelarMeta();
    }

    private void lblRemoverMetaMouseClicked(MouseEvent evt)
    {
        removerMeta();
    }
}
