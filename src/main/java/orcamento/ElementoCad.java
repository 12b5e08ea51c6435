/*
 * A Swing panel lists, inserts, edits and deletes the ORCAMENTO_ELEMENTO rows of one project, PPA
 * and órgão, identified by the three-value key passed to the constructor, for the current
 * Global.exercicio. At construction it reads the project's cost ceiling, fills the grid, and
 * builds a row of hidden editor components placed inside the table itself. Insert and alter move
 * those editors over the selected row; salvar writes an INSERT or UPDATE and then patches the grid
 * data and the parallel key vector by row index. The grid rows and chave_primaria_valor must stay
 * index-aligned, because every update and delete builds its WHERE clause from the key at the
 * selected row. F-key actions and buttons both route to the same inserir, remover and salvar
 * methods, gated by the exibindo_editor flag.
 */
package orcamento;

import componente.Acesso;
import componente.Callback;
import componente.CallbackMatriz;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.Util;

import comum.cadastro.Despesa;

import eddydata.modelo.tabela.ModeloGrid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.HeadlessException;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.JTableHeader;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ElementoCad extends JPanel {

    /**
     * Project key supplied by the caller: index 0 is the project id, 1 the PPA id and 2 the órgão
     * id, concatenated unquoted into every SQL filter for this panel.
     */
    private String[] chaves;
    /**
     * One String[9] per grid row, in the order of chave_primaria, kept at the same index as its
     * grid row; inserts append to it, deletes remove from it, and updates replace the entry at
     * sel.
     */
    private Vector chave_primaria_valor;

    private Acesso acesso;
    private Callback callback;
    /**
     * Result set of the grid query from preencherGrid, kept so atualizarGrid can pass it to
     * Util.alinharColunas on every later refresh.
     */
    private ResultSet qry;
    /**
     * True while the editor components are shown over a row; the F3, F4 and F6 actions check it so
     * insert and remove cannot start, and save cannot run, in the wrong state.
     */
    private boolean exibindo_editor = false;
    /**
     * True between inserir and a successful save or cancel of a new row; salvar uses it to choose
     * INSERT over UPDATE and to decide whether the edited row's old value is already in total.
     */
    private boolean insercao = false;
    /**
     * Index of the grid row being edited or removed, set from the table selection in alterar and
     * remover, and set to the last row by salvar during an insert.
     */
    private int sel;
    /**
     * total is the sum of values shown, custo the project's cost ceiling from exibirProjeto, and
     * val_sel the value the edited row had before alterar opened it; salvar compares val + (total
     * minus val_sel) against custo.
     */
    private double total = 0, custo = 0, val_sel = 0;
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    /**
     * Seven display columns; FormatarValores relies on position 0 being the code and position 5
     * the value.
     */
    private final String[] grid_colunas = new String[]{"Cód. despesa", "Despesa", "Recurso", "Aplicação", "Sub-função", "Valor", "."};
    /**
     * Column names whose values getMatriz collects per row; the index order here (project, PPA,
     * órgão, regdespesa, exercício, recurso, aplicação, regfunção, id) is the order read by
     * alterar, salvar and remover.
     */
    private final String[] chave_primaria = new String[]{"ID_PROJETO", "ID_PPA", "ID_ORGAO", "ID_REGDESPESA", "ID_EXERCICIO", "ID_RECURSO", "ID_APLICACAO", "ID_REGFUNCAO", "ID"};
    private final String[] grid_colunas_extras = new String[0];
    /**
     * Fixed widths in pixels for the seven columns, summing to 1740; exibirEditor places each
     * editor at the running sum of the previous widths, so changing one value moves every editor
     * to its right.
     */
    private final int[] grid_colunas_tamanho = new int[]{130, 300, 300, 500, 400, 100, 10};
    private EddyFormattedTextField editor_codigo;
    private JComboBox editor_despesa, editor_recurso, editor_aplicacao, editor_subfuncao;
    private EddyNumericField editor_valor;

    /**
     * Detaches the panel from whatever container holds it; nothing happens if it has no parent.
     */
    private void dispose() {
        if (this.getParent() != null) {
            this.getParent().remove(this);
        }
    }

    /**
     * Removes the panel first and only then notifies the caller through callback, so the callback
     * sees the panel already detached; a null callback is skipped.
     */
    public void fechar() {
        dispose();
        if (callback != null) {
            callback.acao();
        }
    }

    // O exercicio a ser trabalhado pode ser o ppa 1, 2, 3 ou 4, sendo assim, é necessário
    // traduzir a coluna para obter os valores corretos.
    private int buscarColuna() {
        // Reads every PPA row and returns the 1-based column index (1 to 4) of the first ANO
        // column equal to Global.exercicio; for a row with ANO1..ANO4 of 2018..2021 and exercício
        // 2020 it returns 3, which exibirProjeto turns into META_ANO3.
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA";
        ResultSet qry = acesso.getQuery(sql);
        try {
            while (qry.next()) {
                for (int i = 1; i <= qry.getMetaData().getColumnCount(); i++) {
                    if (Global.exercicio == qry.getInt(i)) {
                        return i;
                    }
                }
            }
            // Reached only when no PPA row contained the exercício, since a match returns from
            // inside the loop.
            qry.getStatement().close();
        } catch (SQLException ex) {
            // A database error here ends the whole application via System.exit after the dialog.
            System.out.println("Falha ao buscar PPA: " + ex);
            JOptionPane.showInputDialog(null, "Falha ao buscar PPA.", "Erro", JOptionPane.ERROR_MESSAGE);
            System.exit(0);
        }
        // No PPA covers the current exercício; the error is shown and -1 is returned to the
        // caller.
        Util.erro("Falha ao buscar PPA.", "O exercício de " + Global.exercicio + " não foi encontrado dentro de nenhum PPA.");
        return -1;
    }

    // Exibir os dados do projeto selecionado
    private void exibirProjeto() {
        // Loads the project label and sums META_ANO<col> across all joined ação rows into custo;
        // with two ações of 1500 and 2500 custo becomes 4000. The first row fills the label and
        // seeds the sum, later rows only add. With no row custo stays 0, so salvar will reject any
        // positive value.
        final int col = buscarColuna();
        String sql = "SELECT P.ID_PROJETO, P.NOME, A.META_ANO" + col + " FROM PPA_PROJETO P\n"
                + "LEFT JOIN PPA_ACAO A ON P.ID_PROJETO = A.ID_PROJETO AND P.ID_PPA = A.ID_PPA AND A.ID_ORGAO = P.ID_ORGAO\n"
                + "WHERE P.ID_PROJETO = " + chaves[0] + " AND P.ID_PPA = " + chaves[1] + " AND a.ID_ORGAO = " + chaves[2];
        ResultSet qry = acesso.getQuery(sql);
        try {
            double custo_total = 0;
            if (qry.next()) {
                txtProjeto.setText(qry.getString(1) + " - " + qry.getString(2));
                custo_total = qry.getDouble(3);
            }
            while (qry.next()) {
                custo_total += qry.getDouble(3);
            }
            // custo is the ceiling salvar checks against, so it must be set before any save can
            // happen.
            custo = custo_total;
            txtCusto.setText(Util.parseSqlToBrFloat(custo));
            qry.getStatement().close();
        } catch (SQLException ex) {
            System.out.println("Falha ao obter dados: " + ex);
            JOptionPane.showMessageDialog(null, "Falha ao obter dados!", "Erro", JOptionPane.ERROR_MESSAGE);
        }
    }

    /**
     * The order matters: initComponents creates tblPrincipal and the text fields the other steps
     * write to, acesso and chaves must be set before any query, and preencherSubfuncao fills
     * editor_subfuncao, which only exists after iniciarEditorTabela.
     */
    public ElementoCad(Callback callback, Acesso acesso, String[] chaves) {
        initComponents();
        configurarAtalhos();
        this.callback = callback;
        this.acesso = acesso;
        this.chaves = chaves;
        exibirProjeto();
        // preencherGrid also accumulates total through FormatarValores, which starts from the
        // field's initial 0 here.
        preencherGrid();        
        iniciarEditorTabela();
        preencherSubfuncao();
    }

    // Classe para formatar os valores recuperados no banco de dados e exibidos no grid
    private class FormatarValores implements CallbackMatriz {

        /**
         * Per-cell formatter called by getMatriz while reading the grid query: it turns null or
         * empty values into a single space, masks column 0 with the despesa mask, and adds column
         * 5 to the shared total field.
         */
        @Override
        public Object Callback(ResultSet query, int col, Object val) {
            if (val == null || val.toString().length() == 0) {
                val = " ";
            }
            Object out = val;
            // Se for o campo código, formata a máscara...
            if (col == 0) {
                out = Util.mascarar(Despesa.mascara, out.toString());
                // Se for o campo valor, soma e adiciona ao total...
            } else if (col == 5) {
                // Side effect on the enclosing panel: each value cell is parsed from its
                // Brazilian-format text and added to total, so total is only correct if it was 0
                // before the grid was filled.
                total += Util.parseBrStrToDouble(val.toString());
            }
            return out;
        }
    }

    /**
     * Fills the sub-function combo once, for the project's ações; each item shows "unidade
     * programa função - nome" and carries two ids, ID_REGFUNCAO at [0] and ID_META at [1], which
     * salvar reads for the insert and update and alterar matches on [0].
     */
    private void preencherSubfuncao() {
        String sql = "select F.ID_REGFUNCAO, U.ID_UNIDADE||' '||M.ID_PROGRAMA||' '||F.ID_FUNCAO, F.NOME, M.ID_META from PPA_PROJETO P\n" +
                     "inner join PPA_ACAO A on A.ID_PROJETO = P.ID_PROJETO and A.ID_PPA = P.ID_PPA and A.ID_ORGAO = P.ID_ORGAO\n" +
                     "inner join PPA_META M on M.ID_META = A.ID_META\n" +
                     "inner join PPA_UNIDADE U on U.ID_UNIDADE = A.ID_UNIDADE AND U.ID_PPA = A.ID_PPA\n" +
                     "inner join CONTABIL_FUNCAO F on F.ID_REGFUNCAO = M.ID_REGFUNCAO\n" +
                     "where P.ID_PROJETO = " + chaves[0] + " and P.ID_PPA = " + chaves[1] + " and P.ID_ORGAO = " + chaves[2];
        EddyDataSource.Query qry = acesso.newQuery(sql);
        while (qry.next()) {
            String[] chave = new String[] {qry.getString(1), qry.getString(4)};
            editor_subfuncao.addItem((new CampoValor(qry.getString(2) + " - " + qry.getString(3), chave)));
        }
    }
    /**
     * Set while code-field keystrokes are choosing a despesa item, so the despesa combo's action
     * listener does not write the code back into the field being typed.
     */
    private boolean mudando_valor = false;
    /**
     * Hidden field holding the ID of the row being edited; salvar reads it with
     * Util.extrairInteiro, and it is cleared on insert so the sequence supplies the id instead.
     */
    private JTextField editor_id;

    /**
     * Creates the seven editor components, adds them as direct children of the table so they can
     * be drawn over a row, and wires the listeners between them; all start hidden until
     * exibirEditor positions them.
     */
    private void iniciarEditorTabela() {
        editor_id = new JTextField();
        editor_codigo = new EddyFormattedTextField();
        editor_despesa = new JComboBox();
        editor_valor = new EddyNumericField();
        editor_recurso = new JComboBox();
        editor_aplicacao = new JComboBox();
        editor_despesa.setVisible(false);
        editor_codigo.setVisible(false);
        editor_subfuncao = new JComboBox();
        editor_valor.setVisible(false);
        editor_subfuncao.setVisible(false);
        editor_id.setVisible(false);
        editor_recurso.setVisible(false);
        editor_aplicacao.setVisible(false);
        // Input mask for the despesa code as typed in the editor.
        editor_codigo.setMask("#.#.##.##.##");
        editor_codigo.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                // Normalizes the typed code by unmasking, trimming and re-masking with
                // Despesa.mascara, then selects the combo item whose text matches; the flag stops
                // the combo's own listener from reacting to that selection.
                mudando_valor = true;
                String val = Util.desmascarar(Despesa.mascara, editor_codigo.getText());
                val = Util.mascarar(Despesa.mascara, val.trim());
                Util.buscarItemCombo(val, editor_despesa);
                mudando_valor = false;
                // Tab moves focus along the chain code, despesa, recurso, aplicação, sub-função,
                // valor and back to code; scrollRectToVisible keeps the next editor on screen,
                // since the 1740-pixel row is wider than the viewport.
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    editor_despesa.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_despesa.getBounds());
                }
            }
        });
        editor_despesa.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                // Only runs for user choices: when the code field drove the selection,
                // mudando_valor is true and the lookup is skipped.
                if (!mudando_valor && editor_despesa.getSelectedItem() != null) {
                    String id = ((CampoValor) editor_despesa.getSelectedItem()).getId();
                    // The combo item id is ID_REGDESPESA; the lookup turns it into the despesa
                    // code shown in the code editor.
                    String sql = "SELECT ID_DESPESA FROM CONTABIL_DESPESA WHERE ID_REGDESPESA = " + id;
                    ResultSet qry = acesso.getQuery(sql);
                    try {
                        qry.next();
                        editor_codigo.setText(qry.getString(1));
                        qry.getStatement().close();
                    } catch (SQLException ex) {
                        System.out.println("Falha ao obter codigo da despesa. " + ex);
                    }
                }
            }
        });

        editor_despesa.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    editor_recurso.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_recurso.getBounds());
                }
            }
        });
        editor_recurso.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    editor_aplicacao.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_aplicacao.getBounds());
                }
            }
        });
        editor_aplicacao.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    editor_subfuncao.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_subfuncao.getBounds());
                }
            }
        });
        editor_subfuncao.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    editor_valor.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_valor.getBounds());
                }
            }
        });
        editor_valor.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_TAB) {
                    editor_codigo.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_codigo.getBounds());
                }
            }
        });

        // The editors live inside the table as child components rather than in a cell editor,
        // which is why exibirEditor sets their bounds by hand.
        tblPrincipal.add(editor_codigo);
        tblPrincipal.add(editor_despesa);
        tblPrincipal.add(editor_valor);
        tblPrincipal.add(editor_recurso);
        tblPrincipal.add(editor_aplicacao);
        tblPrincipal.add(editor_subfuncao);
        tblPrincipal.add(editor_id);
    }

    // Montar a consulta dos elementos do projeto no banco de dados
    private String busca() {                      

        // The first seven select columns feed the seven grid columns in order, and the select list
        // also carries every column named in chave_primaria. The WHERE clause ties the rows to
        // chaves and the current exercício, and the órgão must equal both chaves[2] and the quoted
        // Global.Orgao.id, so rows appear only when the two agree.
        String sql = "SELECT DISTINCT D.ID_DESPESA, D.NOME, R.ID_RECURSO || ' - ' || R.NOME, A.ID_RECURSO || ' - ' || A.NOME, U.ID_UNIDADE||' '||M.ID_PROGRAMA||' '||F.ID_FUNCAO||' '||F.NOME, E.VALOR, E.ID_PROJETO, E.ID_PPA, D.ID_REGDESPESA, E.ID_ORGAO, E.ID_EXERCICIO, E.ID_RECURSO, E.ID_APLICACAO, E.ID_REGFUNCAO, E.ID FROM ORCAMENTO_ELEMENTO E left join PPA_META M on M.ID_META = E.ID_META\n left join PPA_ACAO Ac on Ac.ID_META = M.ID_META  left join PPA_UNIDADE U on U.ID_UNIDADE = AC.ID_UNIDADE AND U.ID_PPA = AC.ID_PPA\n\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = E.ID_REGDESPESA\n"
                + "LEFT JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = E.ID_RECURSO\n"
                + "LEFT JOIN CONTABIL_RECURSO A ON A.ID_RECURSO = E.ID_APLICACAO\n"
                + "LEFT JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = E.ID_REGFUNCAO\n"
                + "WHERE E.ID_EXERCICIO = " + Global.exercicio + " AND E.ID_PROJETO = " + chaves[0] + "\n"
                + "AND E.ID_PPA = " + chaves[1] + " AND E.ID_ORGAO = " + chaves[2] + " AND E.ID_EXERCICIO = " + Global.exercicio + " AND E.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);

        return sql;
    }

    // Efetuar a alteração da linha selecionada
    private synchronized void alterar() {
        // Opens the editor on the selected row. Both branches read the row by its key, fill the
        // editors, reload the despesa, recurso and aplicação combos, select the items whose ids
        // match the row, and show the editor. From exercício 2018 on, the lookup also filters on
        // ID (key index 8); before that, the first seven key parts identify the row.
        String[] chave; 
        if (Global.exercicio < 2018) {            
            sel = tblPrincipal.getSelectedRow();
            if (sel != -1) {
                // Key array at the same index as the selected grid row, in chave_primaria order.
                chave = (String[])chave_primaria_valor.get(sel);                
                // Only level-4 despesas are matched, the same level that preencherDespesas lists,
                // so the row's despesa can be found in the combo.
                String sql = "SELECT D.ID_DESPESA, E.ID_REGDESPESA, D.NOME, E.VALOR, E.ID_RECURSO, E.ID_APLICACAO, E.ID_REGFUNCAO, E.ID FROM ORCAMENTO_ELEMENTO E \n"
                        + "INNER JOIN CONTABIL_DESPESA D ON E.ID_REGDESPESA = D.ID_REGDESPESA\n"
                        + "WHERE D.NIVEL = 4 AND E.ID_PROJETO = " + chave[0] + " AND E.ID_PPA = " + chave[1] + " AND E.ID_REGDESPESA = " + chave[3] + " AND E.ID_ORGAO = " + chave[2] + "AND E.ID_EXERCICIO = " + chave[4] + " AND E.ID_RECURSO = " + chave[5]
                        + " AND E.ID_APLICACAO = " + chave[6];
                System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
                ResultSet qry = acesso.getQuery(sql);
                try {
                    if (!qry.next()) {
                        JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "AtenÇão", JOptionPane.WARNING_MESSAGE);
                    }
                    editor_id.setText(qry.getString(8));
                    editor_codigo.setText(Util.mascarar(Despesa.mascara, qry.getString(1)));
                    // The row's old value is kept so salvar can take it out of total before
                    // checking the new value against custo.
                    val_sel = qry.getDouble(4);
                    editor_valor.setText(Util.parseSqlToBrFloat(val_sel));
                    int val = qry.getInt(2);
                    String val_rec = qry.getString(5);
                    String val_apl = qry.getString(6);
                    String val_sub = qry.getString("ID_REGFUNCAO");
                    preencherDespesas(val);
                    preencherRecursos();
                    preencherAplicacao();
                    // Each combo is cleared and then searched by id; if no item matches, the combo
                    // stays at -1 and salvar will refuse to save until the user picks one.
                    editor_despesa.setSelectedIndex(-1);
                    for (int i = 0; i < editor_despesa.getItemCount(); i++) {
                        CampoValor cv = (CampoValor) editor_despesa.getItemAt(i);
                        // Despesa ids are compared as integers, so a combo id that is not numeric
                        // raises NumberFormatException, which the catch below reports.
                        if (val == Integer.parseInt(cv.getId())) {
                            editor_despesa.setSelectedIndex(i);
                            break;
                        }
                    }            
                    editor_recurso.setSelectedIndex(-1);
                    for (int i = 0; i < editor_recurso.getItemCount(); i++) {
                        CampoValor cv = (CampoValor) editor_recurso.getItemAt(i);
                        if (val_rec.equals(cv.getId())) {
                            editor_recurso.setSelectedIndex(i);
                            break;
                        }
                    }
                    editor_subfuncao.setSelectedIndex(-1);
                    for (int i = 0; i < editor_subfuncao.getItemCount(); i++) {
                        CampoValor cv = (CampoValor) editor_subfuncao.getItemAt(i);                    
                        // Sub-function items are matched on ID_REGFUNCAO, the first of the two ids
                        // each item carries; this combo is not reloaded here, it keeps the list
                        // loaded at construction.
                        if (val_sub.equals(cv.getMultId()[0])) {                        
                            editor_subfuncao.setSelectedIndex(i);
                            break;
                        }
                    }
                    editor_aplicacao.setSelectedIndex(-1);
                    for (int i = 0; i < editor_aplicacao.getItemCount(); i++) {                    
                        CampoValor cv = (CampoValor) editor_aplicacao.getItemAt(i);
                        if (val_apl.equals(cv.getId())) {                        
                            editor_aplicacao.setSelectedIndex(i);
                            break;
                        }
                    }
                    // Editor is shown only after all values are set, and insercao is cleared so
                    // salvar will UPDATE instead of INSERT.
                    exibirEditor();
                    insercao = false;
                } 
                catch (HeadlessException e) { Util.erro("Falha ao extrair valores da tabela.", e); }
                catch (NumberFormatException e) { Util.erro("Falha ao extrair valores da tabela.", e); }
                catch (SQLException e) { Util.erro("Falha ao extrair valores da tabela.", e); }
                finally {
                    // The statement is closed whether the fill succeeded or not; a failure while
                    // closing is rethrown unchecked.
                    try { qry.getStatement().close(); }
                    catch (SQLException ex) { throw new RuntimeException(ex); }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Selecione um item!", "AtenÇão", JOptionPane.WARNING_MESSAGE);
            }
        }
        // Same steps as the branch above, with the row also identified by ID so that several rows
        // sharing the other key parts are told apart.
        if (Global.exercicio >= 2018) {
            sel = tblPrincipal.getSelectedRow();
            if (sel != -1) {
                chave = (String[])chave_primaria_valor.get(sel);                
                String sql = "SELECT D.ID_DESPESA, E.ID_REGDESPESA, D.NOME, E.VALOR, E.ID_RECURSO, E.ID_APLICACAO, E.ID_REGFUNCAO, E.ID FROM ORCAMENTO_ELEMENTO E \n"
                        + "INNER JOIN CONTABIL_DESPESA D ON E.ID_REGDESPESA = D.ID_REGDESPESA\n"
                        + "WHERE D.NIVEL = 4 AND E.ID_PROJETO = " + chave[0] + " AND E.ID_PPA = " + chave[1] + " AND E.ID_REGDESPESA = " + chave[3] + " AND E.ID_ORGAO = " + chave[2] + "AND E.ID_EXERCICIO = " + chave[4] + " AND E.ID_RECURSO = " + chave[5]
                        + " AND E.ID_APLICACAO = " + chave[6] + " AND E.ID = " + chave[8];
                System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
                ResultSet qry = acesso.getQuery(sql);
                try {
                    if (!qry.next()) {
                        JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "AtenÇão", JOptionPane.WARNING_MESSAGE);
                    }
                    editor_id.setText(qry.getString(8));
                    editor_codigo.setText(Util.mascarar(Despesa.mascara, qry.getString(1)));
                    // Old value kept for the custo check in salvar.
                    val_sel = qry.getDouble(4);
                    editor_valor.setText(Util.parseSqlToBrFloat(val_sel));
                    int val = qry.getInt(2);
                    String val_rec = qry.getString(5);
                    String val_apl = qry.getString(6);
                    String val_sub = qry.getString("ID_REGFUNCAO");                    
                    preencherDespesas(val);                
                    preencherRecursos();
                    preencherAplicacao();
                    // Despesa item chosen by integer comparison of ID_REGDESPESA with each item
                    // id.
                    editor_despesa.setSelectedIndex(-1);
                    for (int i = 0; i < editor_despesa.getItemCount(); i++) {
                        CampoValor cv = (CampoValor) editor_despesa.getItemAt(i);                    
                        if (val == Integer.parseInt(cv.getId())) {                        
                            editor_despesa.setSelectedIndex(i);
                            break;
                        }
                    }            
                    editor_recurso.setSelectedIndex(-1);
                    for (int i = 0; i < editor_recurso.getItemCount(); i++) {
                        CampoValor cv = (CampoValor) editor_recurso.getItemAt(i);                    
                        if (val_rec.equals(cv.getId())) {                        
                            editor_recurso.setSelectedIndex(i);
                            break;
                        }
                    }
                    // Matched on the first id of each sub-function item, which is ID_REGFUNCAO.
                    editor_subfuncao.setSelectedIndex(-1);
                    for (int i = 0; i < editor_subfuncao.getItemCount(); i++) {
                        CampoValor cv = (CampoValor) editor_subfuncao.getItemAt(i);  
                        if (val_sub.equals(cv.getMultId()[0])) {                        
                            editor_subfuncao.setSelectedIndex(i);
                            break;
                        }
                    }
                    editor_aplicacao.setSelectedIndex(-1);
                    for (int i = 0; i < editor_aplicacao.getItemCount(); i++) {                    
                        CampoValor cv = (CampoValor) editor_aplicacao.getItemAt(i);
                        if (val_apl.equals(cv.getId())) {                        
                            editor_aplicacao.setSelectedIndex(i);
                            break;
                        }
                    }
                    // The editor opens over the still-selected row, so sel and the edited row
                    // agree when salvar runs.
                    exibirEditor();
                    insercao = false;
                } 
                catch (HeadlessException e) { Util.erro("Falha ao extrair valores da tabela.", e); }
                catch (NumberFormatException e) { Util.erro("Falha ao extrair valores da tabela.", e); }
                catch (SQLException e) { Util.erro("Falha ao extrair valores da tabela.", e); }
                finally {
                    // Statement closed in all cases; a close failure becomes an unchecked
                    // exception.
                    try { qry.getStatement().close(); }
                    catch (SQLException ex) { throw new RuntimeException(ex); }
                }
            } else {
                JOptionPane.showMessageDialog(this, "Selecione um item!", "AtenÇão", JOptionPane.WARNING_MESSAGE);
            }
        }
    }
    
    // Preenche a combo despesas para a edição do item selecionado no grid
    private void preencherDespesas(int id_despesa) {
        // Rebuilds the despesa combo with every level-4 despesa of the current exercício, labeled
        // as masked code plus name and carrying ID_REGDESPESA as id; the selection is left for the
        // caller to set.
        editor_despesa.removeAllItems();
        String sql = "SELECT D.ID_DESPESA, D.NOME, D.ID_REGDESPESA FROM CONTABIL_DESPESA D WHERE D.NIVEL = 4  AND D.ID_EXERCICIO = " + Global.exercicio;
        ResultSet qry = acesso.getQuery(sql);
        // getMatrizPura yields one Object[] per row, indexed in select order: code, name,
        // ID_REGDESPESA.
        Vector matriz = acesso.getMatrizPura(qry);
        for (int i = 0; i < matriz.size(); i++) {
            Object lin[] = (Object[]) matriz.get(i);
            CampoValor cv = new CampoValor(Util.mascarar(Despesa.mascara, lin[0].toString()) + " - " + lin[1].toString(), lin[2].toString());
            editor_despesa.addItem(cv);
        }
    }

    // Preenche combo despesas com todos os dados de DESPESA
    private void preencherDespesas() {
        // Same list as the overload above, but for a new row: Swing's default combo model selects
        // the first item added to an empty list, so the selection is cleared afterward and the
        // user starts with no despesa chosen.
        editor_despesa.removeAllItems();
        String sql = "SELECT D.ID_DESPESA, D.NOME, D.ID_REGDESPESA FROM CONTABIL_DESPESA D WHERE D.NIVEL = 4 AND D.ID_EXERCICIO = " + Global.exercicio;
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        for (int i = 0; i < matriz.size(); i++) {
            Object lin[] = (Object[]) matriz.get(i);
            CampoValor cv = new CampoValor(Util.mascarar(Despesa.mascara, lin[0].toString()) + " - " + lin[1].toString(), lin[2].toString());
            editor_despesa.addItem(cv);
        }
        editor_despesa.setSelectedIndex(-1);
    }

    // Preenche a combo recursos com todos os dados de RECURSOS
    private void preencherRecursos() {
        // Fills the recurso combo with every level-0 CONTABIL_RECURSO ordered by id; the item id
        // is ID_RECURSO, quoted by salvar when used in SQL. Any failure is rethrown as a
        // RuntimeException.
        editor_recurso.removeAllItems();
        String sql = "SELECT ID_RECURSO, NOME FROM CONTABIL_RECURSO WHERE NIVEL = 0 ORDER BY ID_RECURSO";
        ResultSet qry = acesso.getQuery(sql);
        try {
            while (qry.next()) {
                editor_recurso.addItem(new CampoValor(qry.getString(1) + " - " + qry.getString(2), qry.getString(1)));
            }
            qry.getStatement().close();
        } catch (Exception e) {
            throw new RuntimeException("Falha ao obter recursos. " + e);
        }
    }

    // Preenche a combo aplicacao com todos os dados de RECURSOS
    private synchronized void preencherAplicacao() {
        // Fills the aplicação combo from the same table as recursos, but with levels 1 and 2,
        // ordered by id; failures are rethrown unchecked.
        editor_aplicacao.removeAllItems();
        String sql = "SELECT ID_RECURSO, NOME FROM CONTABIL_RECURSO WHERE NIVEL IN (1, 2) ORDER BY ID_RECURSO";
        ResultSet qry = acesso.getQuery(sql);
        try {
            while (qry.next()) {
                editor_aplicacao.addItem(new CampoValor(qry.getString(1) + " - " + qry.getString(2), qry.getString(1)));
            }
            qry.getStatement().close();
        } catch (Exception e) {
            throw new RuntimeException("Falha ao obter aplicacao. " + e);
        }
    }

    // Adicionar uma linha vazia ao grid e exibir o editor nela
    private void inserir() {
        // Selections are captured before the combos are rebuilt, so the new row starts with the
        // same recurso, aplicação and sub-função the user last had; with nothing selected the
        // indexes are -1 and the combos stay empty.
        int idx_recurso = editor_recurso.getSelectedIndex();
        int idx_aplicacao = editor_aplicacao.getSelectedIndex();
        int idx_sub = editor_subfuncao.getSelectedIndex();
        ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
        String[] linha = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        // An empty String[] row is appended directly to the model's data; it has no matching key
        // in chave_primaria_valor until salvar appends one.
        dados.add(linha);
        Util.limparGrid(tblPrincipal);
        tblPrincipal.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        // The new row is the last one and is selected so that exibirEditor, which places editors
        // at the selected row, lands on it.
        int i_newrow = tblPrincipal.getRowCount() - 1;
        tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
        insercao = true;
        // Despesa list reloaded with no selection, and the code and id fields cleared so salvar
        // takes a fresh id from the sequence.
        preencherDespesas();
        editor_codigo.setText("");
        editor_id.setText("");
        preencherRecursos();
        preencherAplicacao();
        exibirEditor();
        // The saved indexes are applied after reloading, relying on the reload returning the same
        // items in the same order.
        editor_recurso.setSelectedIndex(idx_recurso);
        editor_aplicacao.setSelectedIndex(idx_aplicacao);
        editor_valor.setText("0");
        editor_subfuncao.setSelectedIndex(idx_sub);
    }

    // Preencher o grid principal com os dados retornados pela query
    private void preencherGrid() {
        // Runs the grid query, collects the per-row keys into a fresh vector, and fills the table;
        // FormatarValores adds each value cell to total while getMatriz reads the rows, so the
        // total shown here is the sum of the values loaded.
        qry = acesso.getQuery(busca());
        chave_primaria_valor = new Vector();
        Vector dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(),
                grid_colunas_extras.length, chave_primaria, chave_primaria_valor);
        JTableHeader hdr = tblPrincipal.getTableHeader();
        // Header resize and reorder are disabled because exibirEditor positions the editors from
        // the fixed widths in grid_colunas_tamanho; moved or resized columns would no longer line
        // up with them.
        hdr.setResizingAllowed(false);
        hdr.setReorderingAllowed(false);
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        txtTotal.setText(Util.parseSqlToBrFloat(total));
    }

    // Exibir o editor na posição da tabela
    private void exibirEditor() {
        // Places each editor over the selected row at the running sum of the column widths: code
        // at x+0 (130 wide), despesa at +130 (300), recurso at +430 (300), aplicação at +730
        // (500), sub-função at +1230 (400), valor at +1630 (100) and the id field at +1730, which
        // stays hidden.
        Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);
        int y = (int) rec.getY(), x = (int) rec.getX(), width = grid_colunas_tamanho[0], height = (int) rec.getHeight();
        editor_codigo.setLocation(x, y);
        editor_codigo.setSize(width, height);
        editor_codigo.setVisible(true);
        x += grid_colunas_tamanho[0];
        width = grid_colunas_tamanho[1];
        editor_despesa.setLocation(x, y);
        editor_despesa.setSize(width, height);
        editor_despesa.setVisible(true);
        x += grid_colunas_tamanho[1];
        editor_recurso.setLocation(x, y);
        editor_recurso.setSize(grid_colunas_tamanho[2], height);
        editor_recurso.setVisible(true);
        x += grid_colunas_tamanho[2];
        editor_aplicacao.setLocation(x, y);
        editor_aplicacao.setSize(grid_colunas_tamanho[3], height);
        editor_aplicacao.setVisible(true);
        x += grid_colunas_tamanho[3];
        editor_subfuncao.setLocation(x, y);
        editor_subfuncao.setSize(grid_colunas_tamanho[4], height);
        editor_subfuncao.setVisible(true);
        x += grid_colunas_tamanho[4];

        editor_valor.setLocation(x, y);
        editor_valor.setSize(grid_colunas_tamanho[5], height);
        editor_valor.setVisible(true);
        x += grid_colunas_tamanho[5];
        editor_id.setLocation(x, y);
        editor_id.setSize(grid_colunas_tamanho[6], height);
        editor_id.setVisible(false);
        // Buttons and table are switched to editing mode: only Save is enabled, and the table is
        // disabled so the selection cannot move away from the row being edited.
        exibindo_editor = true;

        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        editor_codigo.requestFocus();
        tblPrincipal.setEnabled(false);
        editor_codigo.requestFocus();
    }

    // Preencher o total da despesa
    private void preencherTotal() {        
        // Recomputes total from the database as the sum of VALOR over all of this project's rows
        // for the exercício, replacing the sum built while loading the grid; with no rows SQL
        // returns NULL, which getDouble reads as 0.
        String sql = "SELECT SUM(VALOR) AS SOMA FROM ORCAMENTO_ELEMENTO\n" +
                     "WHERE ID_PROJETO = " + chaves[0] + " AND ID_PPA = " + chaves[1] + " AND ID_ORGAO = " + chaves[2] + 
                     " AND ID_EXERCICIO = " + Global.exercicio;
        ResultSet qry = acesso.getQuery(sql);
        try {            
            qry.next();
            total = qry.getDouble(1);
            txtTotal.setText(Util.parseSqlToBrFloat(total));
            qry.getStatement().close();
        } catch (Exception e) {
            // A failure here only logs; total and the label keep their previous values.
            System.out.println("Falha ao obter total. " + e);
        }
    }

    // Efetuar a gravação dos dados
    private void salvar() {
        // Verificar o valor atual digitado pelo usuario
        Double val = Util.parseBrStrToDouble(editor_valor.getText());
        // tot is the total without the row being saved: a new row is not in total yet, while an
        // edited row's old value is taken out. With custo 10000, total 8000 and an edited row of
        // 3000, tot is 5000, so a new value of 4500 passes (9500) and 5500 is rejected (10500).
        Double tot;
        if (insercao) {
            tot = total;
        } else {
            tot = total - val_sel;
        }
        // Qq problema, return
        if (editor_despesa.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "Selecione uma despesa!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (editor_recurso.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "Selecione um recurso!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (editor_aplicacao.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "Selecione uma aplicação!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (editor_subfuncao.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "Selecione uma sub-função!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Rejects any value that would push the project's rows above custo.
        if (val + tot > custo) {
            JOptionPane.showMessageDialog(this, "Valor das despesas maior que o custo estimado!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Prepara as queries através dos itens selecionados e digitados...
        CampoValor cv = (CampoValor) editor_despesa.getSelectedItem();
        // The despesa id goes into SQL unquoted, while recurso, aplicação, regfunção and meta ids
        // are quoted as strings; the quoted forms are also what the key array stores, so later
        // WHERE clauses built from the key can use them as they are.
        String id_regdespesa = cv.getId();
        cv = (CampoValor) editor_recurso.getSelectedItem();
        String id_recurso = Util.quotarStr(cv.getId());
        cv = (CampoValor) editor_aplicacao.getSelectedItem();
        String id_aplicacao = Util.quotarStr(cv.getId());
        cv = (CampoValor) editor_subfuncao.getSelectedItem();
        String id_regfuncao = Util.quotarStr(cv.getMultId()[0]);
        String id_meta = Util.quotarStr(cv.getMultId()[1]);
        // For an edit this is the row's current ID read from the hidden field; an insert replaces
        // it with the next sequence value below.
        int id = Util.extrairInteiro(editor_id.getText());
        if (insercao) {
            // Finalizar a inserção...
            sel = tblPrincipal.getRowCount() - 1;
            // A new ID is drawn from SEQUENCE_ORCAMENTO_ELEMENTO before the INSERT, so the same
            // value can be stored in the grid and the key vector.
            id = acesso.getPrimeiroValorInt(acesso.getEddyConexao(), "SELECT NEXT VALUE FOR SEQUENCE_ORCAMENTO_ELEMENTO");
            String sql = "INSERT INTO ORCAMENTO_ELEMENTO (ID_PROJETO, ID_PPA, ID_REGDESPESA, VALOR, ID_ORGAO, ID_EXERCICIO, ID_RECURSO, ID_APLICACAO, ID_REGFUNCAO, ID_META, ID) VALUES ("
                    + chaves[0] + ", " + chaves[1] + ", " + id_regdespesa + ", " + Util.parseSqlFloat(editor_valor.getText()) + ", "
                    + chaves[2] + ", " + Global.exercicio + ", " + id_recurso + ", " + id_aplicacao + ", " + id_regfuncao + ", " + id_meta + ", " + id + ")";
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            // On failure an unchecked exception is thrown and the editor stays open with the blank
            // row still in the grid.
            if (!acesso.executarSQL(sql)) {
                throw new RuntimeException("Erro ao salvar item!");
            }
            // Montar o item inserido para atualizar o grid
            String itm[] = new String[7];            
            sql = "SELECT ID_DESPESA, NOME FROM CONTABIL_DESPESA WHERE ID_REGDESPESA = " + ((CampoValor) editor_despesa.getSelectedItem()).getId();
            ResultSet qry = acesso.getQuery(sql);
            try {
                qry.next();
                itm[0] = Util.mascarar(Despesa.mascara, qry.getString(1));
                itm[1] = qry.getString(2);
                itm[2] = editor_recurso.getSelectedItem().toString();
                itm[3] = editor_aplicacao.getSelectedItem().toString();
                itm[4] = editor_subfuncao.getSelectedItem().toString();
                itm[5] = editor_valor.getText();
                itm[6] = Util.extrairStr(id);
                qry.getStatement().close();
            } catch (SQLException e) {
                throw new RuntimeException("Falha ao obter despesa. " + e);
            }
            // Key for the new row in chave_primaria order; appending it keeps the vectors aligned,
            // because the blank row was the only grid row without a key and it sits at the end.
            String nova_chave[] = new String[9];
            nova_chave[0] = chaves[0];
            nova_chave[1] = chaves[1];
            nova_chave[2] = Util.quotarStr(Global.Orgao.id);
            nova_chave[3] = id_regdespesa;
            nova_chave[4] = Global.exercicio + "";
            nova_chave[5] = id_recurso;
            nova_chave[6] = id_aplicacao;
            nova_chave[7] = id_regfuncao;
            nova_chave[8] = Util.extrairStr(id);
            chave_primaria_valor.add(nova_chave);            
            ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
            Vector dados = modelo.getDados();
            // The blank row at sel is replaced by the saved data, then the grid is redrawn and the
            // editor closed.
            dados.set(sel, itm);
            atualizarGrid(dados);
            esconderEditor();
            insercao = false;
        } else {
            // WHERE clause built from the row's key as it was before editing, so the UPDATE finds
            // the row even when the edit changes despesa, recurso, aplicação or sub-função.
            String where = "ID_PROJETO = " + ((String[])chave_primaria_valor.get(sel))[0] + " AND ID_PPA = " + ((String[])chave_primaria_valor.get(sel))[1] + 
                           " AND ID_ORGAO = " + ((String[])chave_primaria_valor.get(sel))[2] + " AND ID_REGDESPESA = " + ((String[])chave_primaria_valor.get(sel))[3] + 
                           " AND ID_EXERCICIO = " + ((String[])chave_primaria_valor.get(sel))[4] + " AND ID_RECURSO = " + ((String[])chave_primaria_valor.get(sel))[5] + 
                           " AND ID_APLICACAO = " + ((String[])chave_primaria_valor.get(sel))[6] + " AND ID_REGFUNCAO = " + ((String[])chave_primaria_valor.get(sel))[7] +
                           " AND ID = " + ((String[])chave_primaria_valor.get(sel))[8];            
            String sql = "UPDATE ORCAMENTO_ELEMENTO SET ID_REGDESPESA = " + id_regdespesa + ", VALOR = " + Util.parseSqlFloat(editor_valor.getText()) 
                    + ", ID_RECURSO = " + id_recurso + ", ID_APLICACAO = " + id_aplicacao 
                    + ", ID_REGFUNCAO = " + id_regfuncao + ", ID_META = " + id_meta + ", ID = " + id;                
            sql += " WHERE " + where;    
            // Before exercício 2018 the row is found without its ID, and the SET clause leaves ID
            // unchanged.
            if (Global.exercicio < 2018) {
                String where2 = "ID_PROJETO = " + ((String[])chave_primaria_valor.get(sel))[0] + " AND ID_PPA = " + ((String[])chave_primaria_valor.get(sel))[1] + 
                           " AND ID_ORGAO = " + ((String[])chave_primaria_valor.get(sel))[2] + " AND ID_REGDESPESA = " + ((String[])chave_primaria_valor.get(sel))[3] + 
                           " AND ID_EXERCICIO = " + ((String[])chave_primaria_valor.get(sel))[4] + " AND ID_RECURSO = " + ((String[])chave_primaria_valor.get(sel))[5] + 
                           " AND ID_APLICACAO = " + ((String[])chave_primaria_valor.get(sel))[6] + " AND ID_REGFUNCAO = " + ((String[])chave_primaria_valor.get(sel))[7];
                sql = "UPDATE ORCAMENTO_ELEMENTO SET ID_REGDESPESA = " + id_regdespesa + ", VALOR = " + Util.parseSqlFloat(editor_valor.getText()) 
                        + ", ID_RECURSO = " + id_recurso + ", ID_APLICACAO = " + id_aplicacao 
                        + ", ID_REGFUNCAO = " + id_regfuncao + ", ID_META = " + id_meta;                
                    sql += " WHERE " + where2;
            }
            // New key for the row after the update; it is stored only if the UPDATE succeeds, so a
            // failed update leaves the old key matching the database row.
            String[] chave = ((String[])chave_primaria_valor.get(sel)).clone(); 
            chave[0] =  chaves[0];
            chave[1] =  chaves[1];
            chave[2] =  Util.quotarStr(Global.Orgao.id);
            chave[3] =  id_regdespesa;
            chave[4] =  Global.exercicio + "";
            chave[5] =  id_recurso;
            chave[6] =  id_aplicacao;
            chave[7] = id_regfuncao;
            chave[8] = Util.extrairStr(id);
            System.out.println("SQL da alteracao: " + sql);
            // If the update fails nothing in the grid changes and the editor stays open.
            if (acesso.executarSQL(sql)) {
                chave_primaria_valor.set(sel, chave);
                // Montar novo item da despesa para atualizar o grid
                sql = "SELECT ID_DESPESA, NOME FROM CONTABIL_DESPESA WHERE ID_REGDESPESA = " + ((CampoValor) editor_despesa.getSelectedItem()).getId();
                ResultSet qry = acesso.getQuery(sql);
                String itm[] = new String[7];
                try {
                    qry.next();
                    itm[0] = Util.mascarar(Despesa.mascara, qry.getString(1));
                    itm[1] = qry.getString(2);
                    itm[2] = editor_recurso.getSelectedItem().toString();
                    itm[3] = editor_aplicacao.getSelectedItem().toString();
                    itm[4] = editor_subfuncao.getSelectedItem().toString();
                    itm[5] = editor_valor.getText();
                    itm[6] = Util.extrairStr(id);
                    qry.getStatement().close();
                } catch (SQLException e) {
                    System.out.println("Falha ao obter despesa. " + e);
                }
                ((String[])chave_primaria_valor.get(sel))[3] = id_regdespesa;
                ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
                Vector dados = modelo.getDados();
                modelo = null;
                // The edited row is replaced at sel in the model's data, keeping it at the same
                // index as its new key.
                dados.set(sel, itm);
                atualizarGrid(dados);
                esconderEditor();
            }
        }
        // Runs after every save attempt, including failed ones, so the total label always reflects
        // the database sum.
        preencherTotal();
    }

    // Atualizar o grid com os dados modificados do item selecionado
    private void atualizarGrid(Vector dados) {
        // Redraws the table from the given row data, reapplying the fixed widths and the column
        // alignment taken from the grid query's result set.
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    }

    // Esconder o editor de edição dos itens
    private void esconderEditor() {
        // Undoes exibirEditor: hides every editor, clears the editing flag, restores Insert and
        // Alter, disables Save and re-enables the table.
        editor_codigo.setVisible(false);
        editor_despesa.setVisible(false);
        editor_aplicacao.setVisible(false);
        editor_recurso.setVisible(false);
        editor_subfuncao.setVisible(false);
        editor_valor.setVisible(false);
        editor_id.setVisible(false);
        exibindo_editor = false;
        btnSalvar.setEnabled(false);
        btnInserir.setEnabled(true);
        btnAlterar.setEnabled(true);
        tblPrincipal.setEnabled(true);
    }

    // Efetuar a exclusão do item no grid e banco de dados
    private void remover() {
        // Either cancels the current edit or deletes the selected row from the database; with no
        // row selected it does nothing.
        sel = tblPrincipal.getSelectedRow();
        if (sel == -1) {
            return;
        }
        if (insercao || exibindo_editor) {
            // Cancelling an insert drops the blank row; no key entry was ever added for it, so
            // chave_primaria_valor is left as it is. Cancelling an edit of an existing row only
            // hides the editor.
            if (insercao) {
                ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
                Vector dados = modelo.getDados();
                dados.remove(sel);
                atualizarGrid(dados);
                insercao = false;
            }
            esconderEditor();
        } else {
            String[] opcoes = {"Sim", "Não"};
            // The dialog returns the index of the chosen option, so YES_OPTION (0) matches "Sim",
            // the first entry of opcoes.
            if (JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "ConfirmaÇão", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) == JOptionPane.YES_OPTION) {                
                // The row is deleted by all nine key parts taken from the key vector at the
                // selected index.
                String sql = "DELETE FROM ORCAMENTO_ELEMENTO WHERE ID_PROJETO = " + ((String[])chave_primaria_valor.get(sel))[0] + " AND ID_PPA = " + ((String[])chave_primaria_valor.get(sel))[1] + 
                             " AND ID_ORGAO = " + ((String[])chave_primaria_valor.get(sel))[2] + " AND ID_REGDESPESA = " + ((String[])chave_primaria_valor.get(sel))[3] + 
                             " AND ID_EXERCICIO = " + ((String[])chave_primaria_valor.get(sel))[4] + " AND ID_RECURSO = " + ((String[])chave_primaria_valor.get(sel))[5] + 
                             " AND ID_APLICACAO = " + ((String[])chave_primaria_valor.get(sel))[6] + " AND ID_REGFUNCAO = " + ((String[])chave_primaria_valor.get(sel))[7] +
                             " AND ID = " + ((String[])chave_primaria_valor.get(sel))[8];
                System.out.println("SQL para remover elemento: " + Util.quotarStr(sql));
                if (acesso.executarSQL(sql)) {
                    // Atualiza o grid depois de remover o item do sistema...
                    ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();                    
                    Vector dados = modelo.getDados();    
                    // Grid row and key are removed at the same index so the two vectors stay
                    // aligned for later edits and deletes.
                    dados.remove(sel);
                    chave_primaria_valor.remove(sel);
                    atualizarGrid(dados);
                    preencherTotal();
                }
            }
        }
    }

    // Configurar as funções das teclas de atalho
    private void configurarAtalhos() {
        // Each shortcut is bound in the window, focused and ancestor input maps, so it fires
        // wherever focus is inside the window; F3 inserts, F4 removes, F6 saves, and F5 and F12
        // are bound to actions that do nothing.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3", evF3);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F4", evF4);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", evF5);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", evF6);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12", evF12);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
    }
    // Classes para tratar as funções especiais do teclado
    private class EventoF3 extends AbstractAction {

        /**
         * Starts an insert only when no editor is open, so a second blank row cannot be added
         * while one is being edited.
         */
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) inserir();
        }
    }

    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            // Deletes only when no editor is open; cancelling an open edit goes through the Cancel
            // button, which calls remover without this check.
            if (!exibindo_editor) remover();
        }
    }

    private class EventoF5 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF6 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            // Saves only while the editor is shown, since salvar reads the editor fields and the
            // sel row.
            if (exibindo_editor) {
                salvar();
            }
        }
    }

    private class EventoF12 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    // Montar os componentes da tela
    private void initComponents() {

        // Builds the panel: a title bar at the top, the project, cost and total fields around the
        // scrolling table in the center, and the button bar at the bottom. The 4x4 placeholder
        // table model is replaced when preencherGrid fills the grid.
        pnlTopo1 = new JPanel();
        jLabel9 = new JLabel();
        jSeparator7 = new JSeparator();
        pnlCentro1 = new JPanel();
        pnlCorpo1 = new JPanel();
        jScrollPane1 = new JScrollPane();
        tblPrincipal = new JTable();
        jLabel17 = new JLabel();
        txtProjeto = new JTextField();
        jLabel18 = new JLabel();
        txtCusto = new EddyNumericField();
        jLabel19 = new JLabel();
        txtTotal = new EddyNumericField();
        pnlBaixo1 = new JPanel();
        jSeparator8 = new JSeparator();
        btnFechar = new JButton();
        btnInserir = new JButton();
        btnAlterar = new JButton();
        btnExcluir = new JButton();
        btnSalvar = new JButton();

        setLayout(new BorderLayout());

        pnlTopo1.setBackground(new Color(255, 255, 255));
        pnlTopo1.setPreferredSize(new Dimension(100, 23));

        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Elementos da despesa");

        jSeparator7.setBackground(new Color(238, 238, 238));
        jSeparator7.setForeground(new Color(0, 102, 0));

        GroupLayout pnlTopo1Layout = new GroupLayout(pnlTopo1);
        pnlTopo1.setLayout(pnlTopo1Layout);
        pnlTopo1Layout.setHorizontalGroup(
                pnlTopo1Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator7, GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE).add(pnlTopo1Layout.createSequentialGroup().add(jLabel9).addContainerGap(436, Short.MAX_VALUE)));
        pnlTopo1Layout.setVerticalGroup(
                pnlTopo1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pnlTopo1Layout.createSequentialGroup().add(jLabel9).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        add(pnlTopo1, BorderLayout.NORTH);

        pnlCentro1.setLayout(new BorderLayout());

        pnlCentro1.setBackground(new Color(255, 255, 255));

        pnlCorpo1.setBackground(new Color(250, 250, 250));
        pnlCorpo1.setOpaque(false);

        tblPrincipal.setModel(new DefaultTableModel(new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }

        ));
        // Auto-resize is off so columns keep the widths from grid_colunas_tamanho, which the
        // editor overlay depends on; wider rows scroll horizontally instead.
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        jScrollPane1.setViewportView(tblPrincipal);

        jLabel17.setFont(new Font("Dialog", 1, 10));
        jLabel17.setText("Projeto:");

        // Project and cost fields are read-only; they show values from exibirProjeto.
        txtProjeto.setEditable(false);
        txtProjeto.setFont(new Font("Tahoma", 1, 11));
        txtProjeto.setForeground(Color.red);

        jLabel18.setFont(new Font("Dialog", 1, 10));
        jLabel18.setText("Custo:");

        txtCusto.setEditable(false);
        txtCusto.setForeground(Color.red);

        txtCusto.setFont(new Font("Tahoma", 1, 11));

        jLabel19.setFont(new Font("Dialog", 1, 10));
        jLabel19.setText("Total:");

        txtTotal.setEditable(false);

        GroupLayout pnlCorpo1Layout = new GroupLayout(pnlCorpo1);
        pnlCorpo1.setLayout(pnlCorpo1Layout);
        pnlCorpo1Layout.setHorizontalGroup(
                pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pnlCorpo1Layout.createSequentialGroup().addContainerGap().add(pnlCorpo1Layout.createParallelGroup(GroupLayout.TRAILING).add(GroupLayout.LEADING, jScrollPane1, GroupLayout.DEFAULT_SIZE, 542, Short.MAX_VALUE).add(pnlCorpo1Layout.createSequentialGroup().add(jLabel17).addPreferredGap(LayoutStyle.RELATED).add(txtProjeto, GroupLayout.DEFAULT_SIZE, 314, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jLabel18).addPreferredGap(LayoutStyle.RELATED).add(txtCusto, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE)).add(pnlCorpo1Layout.createSequentialGroup().add(jLabel19).addPreferredGap(LayoutStyle.RELATED).add(txtTotal, GroupLayout.PREFERRED_SIZE, 146, GroupLayout.PREFERRED_SIZE))).addContainerGap()));
        pnlCorpo1Layout.setVerticalGroup(
                pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpo1Layout.createSequentialGroup().addContainerGap().add(pnlCorpo1Layout.createParallelGroup(GroupLayout.BASELINE).add(jLabel17).add(txtCusto, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(jLabel18).add(txtProjeto, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jScrollPane1, GroupLayout.DEFAULT_SIZE, 275, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpo1Layout.createParallelGroup(GroupLayout.BASELINE).add(txtTotal, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(jLabel19)).addContainerGap()));
        pnlCentro1.add(pnlCorpo1, BorderLayout.CENTER);

        add(pnlCentro1, BorderLayout.CENTER);

        pnlBaixo1.setBackground(new Color(255, 255, 255));

        jSeparator8.setBackground(new Color(238, 238, 238));
        jSeparator8.setForeground(new Color(0, 102, 0));

        btnFechar.setBackground(new Color(204, 204, 204));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("Fechar");
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        btnInserir.setBackground(new Color(204, 204, 204));
        btnInserir.setFont(new Font("Dialog", 0, 11));
        btnInserir.setIcon(new ImageIcon(getClass().getResource("/img/incluir_24.png")));
        btnInserir.setToolTipText("Inserir");
        btnInserir.setMaximumSize(new Dimension(90, 25));
        btnInserir.setMinimumSize(new Dimension(90, 25));
        btnInserir.setOpaque(false);
        btnInserir.setPreferredSize(new Dimension(109, 25));
        btnInserir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInserirActionPerformed(evt);
            }
        });

        btnAlterar.setBackground(new Color(204, 204, 204));
        btnAlterar.setFont(new Font("Dialog", 0, 11));
        btnAlterar.setIcon(new ImageIcon(getClass().getResource("/img/alterar_24.png")));
        btnAlterar.setToolTipText("Alterar");
        btnAlterar.setMaximumSize(new Dimension(90, 25));
        btnAlterar.setMinimumSize(new Dimension(90, 25));
        btnAlterar.setOpaque(false);
        btnAlterar.setPreferredSize(new Dimension(90, 25));
        btnAlterar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarActionPerformed(evt);
            }
        });

        // This button, shown as "Cancelar", calls remover, which cancels an open edit or, when no
        // editor is open, asks to delete the selected row.
        btnExcluir.setBackground(new Color(204, 204, 204));
        btnExcluir.setFont(new Font("Dialog", 0, 11));
        btnExcluir.setIcon(new ImageIcon(getClass().getResource("/img/excluir_24.png")));
        btnExcluir.setToolTipText("Cancelar");
        btnExcluir.setMaximumSize(new Dimension(90, 25));
        btnExcluir.setMinimumSize(new Dimension(90, 25));
        btnExcluir.setOpaque(false);
        btnExcluir.setPreferredSize(new Dimension(109, 25));
        btnExcluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });

        btnSalvar.setBackground(new Color(204, 204, 204));
        btnSalvar.setFont(new Font("Dialog", 0, 11));
        btnSalvar.setIcon(new ImageIcon(getClass().getResource("/img/salvar_24.png")));
        btnSalvar.setToolTipText("Salvar");
        // Save starts disabled; exibirEditor enables it and esconderEditor disables it again.
        btnSalvar.setEnabled(false);
        btnSalvar.setMaximumSize(new Dimension(90, 25));
        btnSalvar.setMinimumSize(new Dimension(90, 25));
        btnSalvar.setOpaque(false);
        btnSalvar.setPreferredSize(new Dimension(109, 25));
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        GroupLayout pnlBaixo1Layout = new GroupLayout(pnlBaixo1);
        pnlBaixo1.setLayout(pnlBaixo1Layout);
        pnlBaixo1Layout.setHorizontalGroup(
                pnlBaixo1Layout.createParallelGroup(GroupLayout.LEADING).add(pnlBaixo1Layout.createSequentialGroup().addContainerGap().add(btnInserir, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnAlterar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnSalvar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnExcluir, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 301, Short.MAX_VALUE).add(btnFechar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addContainerGap()).add(GroupLayout.TRAILING, jSeparator8, GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE));
        pnlBaixo1Layout.setVerticalGroup(
                pnlBaixo1Layout.createParallelGroup(GroupLayout.LEADING).add(pnlBaixo1Layout.createSequentialGroup().add(jSeparator8, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlBaixo1Layout.createParallelGroup(GroupLayout.BASELINE).add(btnInserir, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).add(btnAlterar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).add(btnFechar).add(btnSalvar, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE).add(btnExcluir, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        add(pnlBaixo1, BorderLayout.SOUTH);

    }

    /**
     * Same path as F6, but without the exibindo_editor check; the button is only enabled while the
     * editor is shown.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {
        salvar();

    }

    /**
     * Unlike F4, runs even while the editor is open, which is how an edit or insert is cancelled.
     */
    private void btnExcluirActionPerformed(ActionEvent evt) {
        remover();
    }

    /**
     * Opens the editor on the selected row, or warns when none is selected.
     */
    private void btnAlterarActionPerformed(ActionEvent evt) {
        alterar();
    }

    /**
     * Adds a blank row and opens the editor on it.
     */
    private void btnInserirActionPerformed(ActionEvent evt) {
        inserir();
    }

    /**
     * Detaches the panel and notifies the caller.
     */
    private void btnFecharActionPerformed(ActionEvent evt) {
        fechar();
    }
    // Variables declaration - do not modify
    private JButton btnAlterar;
    private JButton btnExcluir;
    private JButton btnFechar;
    private JButton btnInserir;
    private JButton btnSalvar;
    private JLabel jLabel17;
    private JLabel jLabel18;
    private JLabel jLabel19;
    private JLabel jLabel9;
    private JScrollPane jScrollPane1;
    private JSeparator jSeparator7;
    private JSeparator jSeparator8;
    private JPanel pnlBaixo1;
    private JPanel pnlCentro1;
    private JPanel pnlCorpo1;
    private JPanel pnlTopo1;
    /**
     * Hosts both the grid rows and, as child components, the editor fields that exibirEditor
     * positions over a row.
     */
    private JTable tblPrincipal;
    /**
     * Shows custo as read from the project's ações.
     */
    private EddyNumericField txtCusto;
    private JTextField txtProjeto;
    /**
     * Shows total, first as summed while loading the grid and later as recomputed by
     * preencherTotal.
     */
    private EddyNumericField txtTotal;
    // End of variables declaration
}
