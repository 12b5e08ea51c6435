/*
 * Lets the user view, add, change, delete and import the 'D01' rows of table PPA_DEMONSTRATIVO for
 * the current Global.ppa and an exercise year chosen in a combo box. The constructor reads the
 * plan's years, builds the widgets, a table with grouped headers and the keyboard shortcuts, then
 * loads the grid. Editing is done by text fields laid over the selected table row, not by cell
 * editors. exibirEditor and esconderEditor switch between browsing and editing, and the flag
 * exibindo_editor decides which shortcuts act. The vector chave_primaria_valor holds each grid
 * row's key at the same index, so every change to the grid rows must also change it.
 */
package ppa;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.ColumnGroup;
import componente.EddyNumericField;
import componente.GroupableTableHeader;
import componente.Util;

import static componente.Util.brToJavaFloat;
import static componente.Util.extrairDouble;
import static componente.Util.extrairStr;
import static componente.Util.parseSqlFloat;
import static componente.Util.parseSqlInt;
import static componente.Util.parseSqlToBrFloat;
import static componente.Util.quotarStr;

import eddydata.modelo.tabela.ModeloGrid;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import orcamento.FrmPrincipal;
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class DemonstrativoI extends javax.swing.JPanel {
    /**
     * Database access object supplied by the caller. Every query, insert, update, delete and key
     * generation in this panel goes through it.
     */
    private Acesso acesso;
    /**
     * Extra hidden columns passed to getMatriz and Util.preencherGrid. It is empty, so its length
     * of 0 adds none.
     */
    private String [] grid_colunas_extras = {};
    /**
     * Pixel widths of the ten grid columns: 268 for the description and 111 for each value.
     * exibirEditor also reads these to place the overlay fields. Entries 0 to 9 must therefore
     * exist, one more than the nine value fields, and must match the displayed columns.
     */
    private int [] grid_colunas_tamanho = {268, 111, 111, 111, 111, 111, 111, 111, 111, 111};
    /**
     * Ten captions, one per visible column. Their count, 10, tells getMatriz how many leading
     * columns of the busca query to show: DESCRICAO and VALOR1 to VALOR9. The key columns after
     * them stay out of the grid.
     */
    private String [] grid_colunas = {"Especificação", "Vl.Corrente A", "Vl Constante", "%PIB(A/PIB)x100",
        "Vl.Corrente B", "Vl Constante.","%PIB(B/PIB)x100",
        "Vl.Corrente C", "Valor Constante", "%PIB(C/PIB)x100" };
    /**
     * Key column names handed to getMatriz. salvar, alterar and remover read element 0 of each
     * stored key as the ID_DEMONSTRA value.
     */
    private String [] chave_primaria = {"ID_DEMONSTRA", "TIPO"};
    /**
     * getMatriz fills this in preencherGrid with one key array per grid row, in row order. Index i
     * here must always match grid row i. salvar appends on insert and remover removes at the same
     * index as the row. cancelar leaves it alone because inserir adds no key.
     */
    private Vector chave_primaria_valor;
    /**
     * insercao tells salvar and cancelar whether the open editor is for a new row. exibindo_editor
     * is true between exibirEditor and esconderEditor and decides which shortcuts act.
     */
    private boolean insercao, exibindo_editor;
    /**
     * Result set of the latest grid load. Util.alinharColunas receives it in atualizarGrid and
     * inserir, which is why alterar uses a local variable of the same name instead.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private JTable tblPrincipal;
    /**
     * Captions of the three column groups. The constructor fills it with ANO1 to ANO3 of the
     * current plan, and trocarDemonstrativo overwrites entries 0 to 2 with the selected year and
     * the two after it.
     */
    private Object [] col_g;
    /**
     * Main window that is told to show its default content when this panel closes. It may be null,
     * which fechar checks.
     */
    private FrmPrincipal principalPPA;
    /**
     * True only while the constructor runs, so the combo's action listener does not reload the
     * grid while preencherPPA adds the years.
     */
    private boolean iniciando = true;
    
    /**
     * The call order matters. iniciarTabela must create tblPrincipal before iniciarEditorTabela
     * adds the overlay fields to it. preencherPPA must fill the combo before preencherGrid,
     * because busca reads the selected year. Adding the first item to an empty JComboBox selects
     * it and fires its action listener, and iniciando keeps that event from reloading anything.
     */
    public DemonstrativoI(FrmPrincipal principal, Acesso a) {
        acesso = a;
        
        // obtem os anos do PPA atual
        Vector matriz = acesso.getVector("select ANO1, ANO2, ANO3 from PPA where ID_PPA = " + Global.ppa);
        
        // Only the first row is read, and its three years become the initial group captions. The
        // query must return a row for the current plan, or get(0) fails.
        col_g = (Object[])matriz.get(0);
        principalPPA = principal;
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela();
        preencherPPA();
        preencherGrid();
        iniciando = false;
    }
    
    /**
     * Builds the overlay editors: one text field for the description and nine numeric fields for
     * VALOR1 to VALOR9. All of them are added as children of the table so they can be placed over
     * a row's cells. Tab moves focus in a ring: description, then value fields 0 through 8, then
     * back to the description. exibirEditor later gives every field its position and size.
     */
    private void iniciarEditorTabela (){
        // editor das descricoes
        editor = new JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        editor.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    // Tab from the description moves to the first value field. The check runs on
                    // key release.
                    editor_val[0].requestFocus();
                }                
            }
        });
        
        
        // editor dos valores        
        editor_val = new EddyNumericField[9];
        for (int i = 0; i < editor_val.length; i++) {
            editor_val[i] = new EddyNumericField();
            tblPrincipal.add(editor_val[i]);
        }
        // The loop stops one short of the end so editor_val[i+1] exists. prox is copied into a
        // final local because each listener needs its own next field.
        for (int i = 0; i < editor_val.length - 1; i++) {
            final EddyNumericField prox = editor_val[i+1];
            editor_val[i].addKeyListener(new KeyAdapter () {
                public void keyReleased(KeyEvent evt) {
                    if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                        prox.requestFocus();
                        // Scrolling to the next field's bounds keeps the focused field on screen.
                        // This matters because the ten fields together are wider than a typical
                        // view.
                        tblPrincipal.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        }
        
        // o ultimo campo retorna ao editor da descricao
        editor_val[editor_val.length - 1].addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    editor.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor.getBounds());
                }                
            }
        });
        
        
        tblPrincipal.add(editor);
    }
    
    /**
     * Lays the overlay over the selected row and switches the panel into editing mode. Positions
     * come from grid_colunas_tamanho, not from the table's live columns. That works because
     * auto-resize is off and the same widths are given to Util.ajustarTamanhoColunas. Example: if
     * the row's first cell starts at x = 0, the description covers 0 to 268, editor_val[0] starts
     * at 268, editor_val[1] at 379, and editor_val[8] at 268 + 8 × 111 = 1156.
     */
    private void exibirEditor() {
        // Column 0 of the selected row supplies the row's top and height, so a row must be
        // selected. inserir selects the new row and alterar checks for a selection before calling
        // this.
        java.awt.Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);
        int y = (int)rec.getY();
        int x = (int)rec.getX();
        int width = grid_colunas_tamanho[0];
        int height = (int)rec.getHeight();
        
        editor.setLocation(x, y);
        editor.setSize(width, height);
        editor.setVisible(true);
        
        x += width;
        
        for (int i = 0; i < editor_val.length; i++) {
            // i+1 skips the description width, so value field i uses the width of grid column i+1,
            // up to column 9.
            width = grid_colunas_tamanho[i+1];
            
            editor_val[i].setLocation(x, y);
            editor_val[i].setSize(width, height);
            editor_val[i].setVisible(true);

            x += width;
        }
        // Only Salvar and Cancelar stay usable while editing. This matches the F7 and F8 actions,
        // which act only when exibindo_editor is true.
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        exibindo_editor = true;
        // salvar and cancelar act on the selected row, so the table is disabled while the overlay
        // is shown. esconderEditor re-enables it.
        tblPrincipal.setEnabled(false);
        editor.requestFocus();
    }
    
    /**
     * Returns to browsing mode. It hides every overlay field, empties the numeric ones, restores
     * the button states and gives focus back to the table. The description field's text is not
     * cleared here.
     */
    private void esconderEditor(){
        editor.setVisible(false);
        for (int i = 0; i < editor_val.length; i++) {
            editor_val[i].setVisible(false);
            editor_val[i].setText("");
        }
        btnCancelar.setEnabled(false);
        btnSalvar.setEnabled(false);
        btnInserir.setEnabled(true);
        btnAlterar.setEnabled(true);
        btnExcluir.setEnabled(true);
        
        exibindo_editor = false;
        tblPrincipal.setEnabled(true);
        tblPrincipal.requestFocus();
    }
    
    /**
     * Fills the selected year with 'D01' rows. If the previous year has rows, they are copied. If
     * not, four default rows with zero values are created. If the year already has 'D01' rows,
     * it stops with a message.
     */
    private void importarDados(){
        // Previous exercise: a selected 2012 gives 2011. The combo item's text must be an integer,
        // or parseInt throws.
        int ano_anterior = Integer.parseInt(txtAno.getSelectedItem().toString()) - 1;
        Vector existentes = acesso.getVector("select D.ID_DEMONSTRA FROM PPA_DEMONSTRATIVO D WHERE D.TIPO = 'D01' AND D.EXERCICIO = " +
                txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.ppa);
        // Any 'D01' row already present for the selected year stops the import, so running it
        // twice does not duplicate rows.
        if (existentes.size() > 0) {
            JOptionPane.showMessageDialog(this, "Já existem dados para o exercício selecionado.", "Atencao", JOptionPane.WARNING_MESSAGE);
            return;
        }
        String sql = "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, \n" +
                     "D.VALOR5, D.VALOR6, D.VALOR7, D.VALOR8, D.VALOR9, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA \n" +
                     "FROM PPA_DEMONSTRATIVO D\n" +
                     "WHERE D.TIPO = 'D01' AND D.EXERCICIO = " + ano_anterior +
                     "\nAND D.ID_PPA = " + Global.ppa;
        Vector vc = acesso.getVector(sql);
        // se nao houver dados no ano anterior, criar as linhas padrao
        if (vc.isEmpty()) {
            String sql_ins;
            // Each default row gets its own key from gerarChave just before its insert.
            int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            sql_ins = "insert into PPA_DEMONSTRATIVO \n" +
                    "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n" +
                    "VALOR5, VALOR6, VALOR7, VALOR8 ) values (" +
                    txtAno.getSelectedItem().toString() + "," +
                    registro + "," +
                    extrairStr("'D01'") + "," +
                    Global.ppa + "," +
                    quotarStr("RECEITA TOTAL") + ", " +
                    "0, 0, 0, 0, 0, 0, 0, 0)";
            // A failed insert throws with the database message. That skips the remaining inserts
            // and the grid reload, and this method does nothing to undo inserts already done.
            if (!acesso.executarSQL(sql_ins)) {
                System.out.println(sql);
                throw new RuntimeException(acesso.getUltimaMensagem());
            }
            
            registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            sql_ins = "insert into PPA_DEMONSTRATIVO \n" +
                    "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n" +
                    "VALOR5, VALOR6, VALOR7, VALOR8 ) values (" +
                    txtAno.getSelectedItem().toString() + "," +
                    registro + "," +
                    extrairStr("'D01'") + "," +
                    Global.ppa + "," +
                    quotarStr("DESPESA TOTAL") + ", " +
                    "0, 0, 0, 0, 0, 0, 0, 0)";
            if (!acesso.executarSQL(sql_ins)) {
                System.out.println(sql);
                throw new RuntimeException(acesso.getUltimaMensagem());
            }
            
            
            registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            sql_ins = "insert into PPA_DEMONSTRATIVO \n" +
                    "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n" +
                    "VALOR5, VALOR6, VALOR7, VALOR8 ) values (" +
                    txtAno.getSelectedItem().toString() + "," +
                    registro + "," +
                    extrairStr("'D01'") + "," +
                    Global.ppa + "," +
                    quotarStr("MONTANTE DA DIVIDA FLUTUANTE") + ", " +
                    "0, 0, 0, 0, 0, 0, 0, 0)";
            if (!acesso.executarSQL(sql_ins)) {
                System.out.println(sql);
                throw new RuntimeException(acesso.getUltimaMensagem());
            }
            
            registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            sql_ins = "insert into PPA_DEMONSTRATIVO \n" +
                    "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n" +
                    "VALOR5, VALOR6, VALOR7, VALOR8 ) values (" +
                    txtAno.getSelectedItem().toString() + "," +
                    registro + "," +
                    extrairStr("'D01'") + "," +
                    Global.ppa + "," +
                    quotarStr("MONTANTE DA DIVIDA FUNDADA") + ", " +
                    "0, 0, 0, 0, 0, 0, 0, 0)";
            if (!acesso.executarSQL(sql_ins)) {
                System.out.println(sql);
                throw new RuntimeException(acesso.getUltimaMensagem());
            }
            
        // se houver copiar de um ano anterior
        } else {
            // Columns 0 to 9 of the previous year's row map to DESCRICAO and VALOR1..VALOR9 of the
            // new row.
            for (int i = 0; i < vc.size(); i++) {
                Object [] lin = (Object[])vc.get(i);
                // Only columns 0 to 9 of the old row are copied. Its ID_DEMONSTRA, TIPO and ID_PPA
                // in columns 10 to 12 are replaced by a new key, 'D01' and the current plan.
                int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
                String sql_ins = "insert into PPA_DEMONSTRATIVO \n" +
                        "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n" +
                        "VALOR5, VALOR6, VALOR7, VALOR8, VALOR9 ) values (" +
                        txtAno.getSelectedItem().toString() + "," +
                        registro + "," +
                        extrairStr("'D01'") + "," +
                        Global.ppa + "," +
                        quotarStr(extrairStr(lin[0])) + "," +
                        extrairDouble(lin[1]) + "," +
                        extrairDouble(lin[2]) + "," +
                        extrairDouble(lin[3]) + "," +
                        extrairDouble(lin[4]) + "," +
                        extrairDouble(lin[5]) + "," +
                        extrairDouble(lin[6]) + "," +
                        extrairDouble(lin[7]) + "," +
                        extrairDouble(lin[8]) + "," +
                        extrairDouble(lin[9]) + ")";
                // Same failure handling as the default rows: the loop stops at the first insert
                // that fails.
                if (!acesso.executarSQL(sql_ins)) {
                    System.out.println(sql);
                    throw new RuntimeException(acesso.getUltimaMensagem());
                }
            }
        }
        // Reloads the captions and the grid for the selected year, so the imported rows appear.
        trocarDemonstrativo();
        
    }

    /**
     * Callback passed to getMatriz for each value. It returns the value unchanged, so the grid
     * shows what getMatriz receives with no extra formatting.
     */
    private class FormatarValores implements CallbackMatriz {
        public Object Callback (ResultSet query, int col, Object val) {
            Object out = val;
            return out;
        }
    }
    
    /**
     * Removes this panel from its container. When a main window was given, it also asks that
     * window to show its default content. The panel must still have a parent when this runs.
     */
    private void fechar(){
        getParent().remove(this);
        if (principalPPA != null)
            this.principalPPA.exibirCorpoPadrao();
    }
    
    /**
     * Query behind the grid. DESCRICAO and VALOR1 to VALOR9 come first because getMatriz shows the
     * first grid_colunas.length columns. ID_DEMONSTRA, TIPO and ID_PPA follow for the key list.
     * Rows are filtered by 'D01', the selected year and the current plan, and the SQL is printed
     * to the console before it is returned.
     */
    private String busca() {
        String out = 
                "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, D.VALOR7, D.VALOR8, D.VALOR9, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA " +
                " FROM PPA_DEMONSTRATIVO D\nWHERE D.TIPO = 'D01' AND D.EXERCICIO = " + txtAno.getSelectedItem().toString() + 
                " AND D.ID_PPA = " + Global.ppa;
        
        
        System.out.println("SQL da busca: " + quotarStr(out));
        
        return out;
    }
    
    /**
     * Reloads the grid from the database. A fresh key vector is created first, and getMatriz fills
     * it in step with the returned rows, which keeps keys and rows aligned from the start.
     */
    private void preencherGrid () {
        chave_primaria_valor = new Vector();
        qry = this.acesso.getQuery(busca());
        // The column count of 10 limits the visible columns. The key column names go along so that
        // chave_primaria_valor receives one key per row.
        Vector dados = this.acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);
        atualizarGrid(dados);

        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    
    /**
     * Adds the plan's four years, ANO1 to ANO4, to the combo in that order. If the plan row is
     * missing, the combo stays empty.
     */
    private void preencherPPA() {
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        if (matriz.size() > 0) {
            Object [] lin = (Object[])matriz.get(0);
            txtAno.addItem(lin[0]);
            txtAno.addItem(lin[1]);
            txtAno.addItem(lin[2]);
            txtAno.addItem(lin[3]);
        }
    }
    
    /**
     * Switches to the selected year. The three group captions become that year and the two after
     * it, so 2014 gives 2014, 2015 and 2016, and then the grid is reloaded. preencherGrid builds
     * the groups again through atualizarGrid.
     */
    private void trocarDemonstrativo () {
        Integer ano = Integer.parseInt(txtAno.getSelectedItem().toString());
        col_g[0] = ano.toString();
        col_g[1] = String.valueOf(ano + 1);
        col_g[2] = String.valueOf(ano + 2);
        criarGruposGrid ();
        preencherGrid();
    }
    
    /**
     * Redraws the table from a row vector. It clears the table, loads the rows under grid_colunas,
     * reapplies widths and alignment, and rebuilds the header groups. The groups are attached to
     * TableColumn objects, so they are rebuilt every time the grid is refilled.
     */
    private void atualizarGrid (Vector dados) {
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        criarGruposGrid();
    }
        
    /*
     * Métodos do editor
     */
    
    private void cancelar(){
        // For an insert, the placeholder row that inserir appended is always the last row, so it
        // is dropped before the redraw. For an edit nothing was stored, and the grid still shows
        // the old values.
        if (insercao) {
            Vector dados = ((ModeloGrid)tblPrincipal.getModel()).getDados();
            dados.remove(dados.size() - 1);
            atualizarGrid(dados);
        }
        esconderEditor();
    }
    
    /**
     * Writes the overlay's values to the database, then updates the grid row in place instead of
     * reloading. On insert it gets a new key and appends it to chave_primaria_valor, matching the
     * placeholder, which is the last grid row. On edit the key comes from the selected row's
     * entry. On a database error it shows the message and returns with the editor still open, so
     * the user can retry or cancel.
     */
    private void salvar() {
        if (insercao) {
            int chave = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            String sql = "INSERT INTO PPA_DEMONSTRATIVO (ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, EXERCICIO, VALOR1, VALOR2, VALOR3, VALOR4, VALOR5, VALOR6, VALOR7, VALOR8, VALOR9) VALUES (" +
                    chave + ", " +
                    Global.ppa + ", " +
                    "'D01', " +
                    quotarStr(this.editor.getText()) + "," +
                    parseSqlInt(this.txtAno.getSelectedItem().toString()) + "," +
                    parseSqlFloat(editor_val[0].getText()) + ", " +
                    parseSqlFloat(editor_val[1].getText()) + ", " +
                    parseSqlFloat(editor_val[2].getText()) + ", " +
                    parseSqlFloat(editor_val[3].getText()) + ", " +
                    parseSqlFloat(editor_val[4].getText()) + ", " +
                    parseSqlFloat(editor_val[5].getText()) + ", " +
                    parseSqlFloat(editor_val[6].getText()) + ", " +
                    parseSqlFloat(editor_val[7].getText()) + ", " +
                    parseSqlFloat(editor_val[8].getText()) +
                    ")";
            System.out.println("SQL da insercao: " + quotarStr(sql));
            if (acesso.executarSQL(sql)) {
                // The key is stored as a one-element String array because salvar, alterar and
                // remover cast each entry to String[] and read element 0.
                Object [] n_chave = new String[1];
                n_chave[0] = Integer.toString(chave);
                chave_primaria_valor.add(n_chave);
            } else {
                JOptionPane.showMessageDialog(this, acesso.getUltimaMensagem(), "Erro", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            int sel = tblPrincipal.getSelectedRow();
            String chave = ((String [])(chave_primaria_valor.get(sel)))[0];
            String sql = "UPDATE PPA_DEMONSTRATIVO SET " +
                    "DESCRICAO = " + quotarStr(this.editor.getText()) +
                    ", VALOR1 = " + parseSqlFloat(editor_val[0].getText()) +
                    ", VALOR2 = " + parseSqlFloat(editor_val[1].getText()) +
                    ", VALOR3 = " + parseSqlFloat(editor_val[2].getText()) +
                    ", VALOR4 = " + parseSqlFloat(editor_val[3].getText()) +
                    ", VALOR5 = " + parseSqlFloat(editor_val[4].getText()) +
                    ", VALOR6 = " + parseSqlFloat(editor_val[5].getText()) +
                    ", VALOR7 = " + parseSqlFloat(editor_val[6].getText()) +
                    ", VALOR8 = " + parseSqlFloat(editor_val[7].getText()) +
                    ", VALOR9 = " + parseSqlFloat(editor_val[8].getText()) +
                    " WHERE ID_DEMONSTRA = " + chave;
            System.out.println("SQL da alteracao: " + quotarStr(sql));
            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, acesso.getUltimaMensagem(), "Erro", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }

        // atualizar o item no grid
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        Vector dados = modelo.getDados();
        modelo = null;
        // Ten cells: the description plus nine values, matching grid_colunas. Each value passes
        // through brToJavaFloat and then parseSqlToBrFloat, the same formatter alterar applies to
        // database values.
        String [] novo = new String [10];
        novo[0] = editor.getText();
        for (int i = 1; i < novo.length; i++) {
            novo[i] = parseSqlToBrFloat(brToJavaFloat(editor_val[i-1].getText()));
        }
        // On insert this is the placeholder row, and on update the edited row. The same index is
        // selected again after esconderEditor re-enables the table.
        int sel = tblPrincipal.getSelectedRow();
        dados.set(sel, novo);
        atualizarGrid(dados);


        esconderEditor();
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }
    
    /**
     * Starts adding a row. It appends an empty placeholder row to the model's data, shows and
     * selects it, and opens the editor with insercao true. Nothing reaches the database until
     * salvar, and cancelar removes the placeholder.
     */
    private void inserir() {
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        // uma linha vazia é armazenada apenas para a criacao da nova linha
        String [] linha = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        dados.add(linha);
        // limparGrid is followed by setModel with the same model, so the enlarged data vector is
        // shown again. Widths, alignment and groups are then reapplied as in atualizarGrid.
        Util.limparGrid(tblPrincipal);
        tblPrincipal.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        criarGruposGrid();
        
        int i_newrow = tblPrincipal.getRowCount() - 1;
        tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
        insercao = true;
        exibirEditor();
        // A target rectangle far below the table makes scrollRectToVisible scroll to the bottom,
        // where the new row and its overlay are.
        java.awt.Rectangle rec = editor.getBounds();
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tblPrincipal.scrollRectToVisible(rec);
    }
    
    /**
     * Opens the editor for the selected row, reading the values fresh from the database by the
     * row's key rather than from the grid. Column 0 fills the description, and columns 1 to 9 fill
     * editor_val[0] to editor_val[8] through parseSqlToBrFloat. If the row no longer exists it
     * warns. Any exception while filling the fields is only printed, and the editor stays closed.
     */
    private void alterar(){
        int sel = tblPrincipal.getSelectedRow();
        if (sel != -1) {
            String chave = ((String [])(chave_primaria_valor.get(sel)))[0];
            String sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, D.VALOR7, D.VALOR8, D.VALOR9 FROM PPA_DEMONSTRATIVO D\nWHERE D.ID_DEMONSTRA = " + chave;
            System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
            // Local result set. It shadows the field qry, so the grid's query used for column
            // alignment is kept.
            ResultSet qry = acesso.getQuery(sql);

            Vector matriz = acesso.getMatrizPura(qry);

            try {
                if (matriz.size() != 0) {
                    Object [] item = (Object[]) matriz.get(0);
                    editor.setText(item[0].toString());
                    for (int i = 1; i < item.length; i++) {
                        editor_val[i-1].setText(parseSqlToBrFloat(item[i]));
                    }
                    
                    insercao = false;
                    exibirEditor();

                } else {
                    JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);
                }
            } catch (Exception e) {
                System.out.println("Falha ao buscar dados do banco de dados. " + e);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Deletes the selected row after a Sim/Não confirmation. The key comes from
     * chave_primaria_valor at the selected index. After the delete, both the key and the grid row
     * at that index are removed so the two stay aligned. If the delete fails it warns and changes
     * neither.
     */
    private void remover(){
        if (tblPrincipal.getSelectedRowCount() == 0)
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Aten\u00c7\u00e3o", JOptionPane.WARNING_MESSAGE);
        else {
            String botoes [] = {"Sim", "N\u00e3o"};
            String pergunta = "Deseja remover o item selecionado?";

            int r = JOptionPane.showOptionDialog(this, pergunta, "Confirma\u00c7\u00e3o",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, botoes, botoes [0]);
            // 0 is the index of the first option, Sim. Choosing Não or closing the dialog gives
            // another value, and nothing is deleted.
            if (r == 0) {
                int sel = tblPrincipal.getSelectedRow();
                String chave = ((String [])(chave_primaria_valor.get(sel)))[0];
                // The TIPO condition limits the delete to 'D01' rows even if the key matched
                // another type.
                String sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D01' AND ID_DEMONSTRA = " + chave ;
                System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
                if (!acesso.executarSQL(sql)) {
                    JOptionPane.showMessageDialog(this, "Falha ao remover item. " + acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                    return;
                }
                chave_primaria_valor.remove(sel);
                
                // remover do grid
                ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
                Vector dados = modelo.getDados();
                modelo = null;
                dados.remove(sel);
                
                atualizarGrid(dados);

                // Selection stays at the same index when a following row moved up into it;
                // otherwise the last row is chosen. Example: with 3 rows, deleting index 2 leaves
                // 2 rows, and since 2 is not below 2, row 1 is selected. An empty grid selects
                // nothing.
                int nLin = tblPrincipal.getRowCount();
                if (sel < nLin)
                    tblPrincipal.setRowSelectionInterval(sel, sel);
                 else if (nLin > 0){
                     nLin--;
                     tblPrincipal.setRowSelectionInterval(nLin, nLin);
                 }

            }
        }
    }
    
    /*
     * Métodos de uso geral
     */
    
    private void iniciarTabela() {
        tblPrincipal = new JTable(){
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPrincipal.setViewportView(tblPrincipal);
        tblPrincipal.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    
    /**
     * Puts columns 1 to 3, 4 to 6 and 7 to 9 under the captions col_g[0], col_g[1] and col_g[2];
     * column 0, the description, has no group. The table needs at least ten columns. Resizing and
     * reordering are turned off, which keeps the columns where exibirEditor expects them.
     */
    private void criarGruposGrid () {
        TableColumnModel cm = this.tblPrincipal.getColumnModel();
        ColumnGroup g_1 = new ColumnGroup(col_g[0].toString());
        g_1.add(cm.getColumn(1));
        g_1.add(cm.getColumn(2));
        g_1.add(cm.getColumn(3));
        
        ColumnGroup g_2 = new ColumnGroup(col_g[1].toString());
        g_2.add(cm.getColumn(4));
        g_2.add(cm.getColumn(5));
        g_2.add(cm.getColumn(6));
        
        ColumnGroup g_3 = new ColumnGroup(col_g[2].toString());
        g_3.add(cm.getColumn(7));
        g_3.add(cm.getColumn(8));
        g_3.add(cm.getColumn(9));
        
        GroupableTableHeader header = (GroupableTableHeader)tblPrincipal.getTableHeader();
        header.addColumnGroup(g_1);
        header.addColumnGroup(g_2);
        header.addColumnGroup(g_3);
        
        header.setResizingAllowed(false);
        header.setReorderingAllowed(false);
        header.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    
    /*
     * Atalhos
     */
    
    private void configurarAtalhos() {
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3", evF3);

        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getActionMap().put("F4", evF4);
        
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", evF5);
        
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", evF6);
        
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getActionMap().put("F7", evF7);
        
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getActionMap().put("F8", evF8);
        
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12", evF12);
        
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }
    
    /**
     * The action objects are instance field initializers, so they already exist when the
     * constructor calls configurarAtalhos.
     */
    private EventoF3 evF3 = new EventoF3();
    /**
     * F3 starts an insert only when no editor is open.
     */
    private class EventoF3 extends AbstractAction {
        public void actionPerformed (ActionEvent e) {
            if (!exibindo_editor)
                inserir();
        }
    }
    
    private EventoF4 evF4 = new EventoF4();
    /**
     * F4 opens the selected row for editing only when no editor is open.
     */
    private class EventoF4 extends AbstractAction {
        public void actionPerformed (ActionEvent e) {
            if (!exibindo_editor)
                alterar();
        }
    }
    
    private EventoF5 evF5 = new EventoF5();
    /**
     * F5 deletes only when no editor is open.
     */
    private class EventoF5 extends AbstractAction {
        public void actionPerformed (ActionEvent e) {
            if (!exibindo_editor)
                remover();
        }
    }
    
    private EventoF6 evF6 = new EventoF6();
    /**
     * F6 is bound but does nothing.
     */
    private class EventoF6 extends AbstractAction {
        public void actionPerformed (ActionEvent e) {
        }
    }
    
    private EventoF7 evF7 = new EventoF7();
    /**
     * F7 saves only while the editor is shown, mirroring the enabled Salvar button.
     */
    private class EventoF7 extends AbstractAction {
        public void actionPerformed (ActionEvent e) {
            if (exibindo_editor)
                salvar();
        }
    }
    
    private EventoF8 evF8 = new EventoF8();
    /**
     * F8 cancels only while the editor is shown.
     */
    private class EventoF8 extends AbstractAction {
        public void actionPerformed (ActionEvent e) {
            if (exibindo_editor) {
               cancelar();
            }
        }
    }
    
    private EventoF12 evF12 = new EventoF12();
    /**
     * F12 closes the panel whether or not an editor is open. Any unsaved overlay values are not
     * written.
     */
    private class EventoF12 extends AbstractAction {
        public void actionPerformed (ActionEvent e) {
            fechar();
        }
    }
    
    private EventoENTER evENTER = new EventoENTER();
    /**
     * ENTER is bound but does nothing.
     */
    private class EventoENTER extends AbstractAction {
        public void actionPerformed (ActionEvent e) {
        }
    }
    
    /**
     * Hides the panel and removes it from its container if it has one. Unlike fechar, it does not
     * notify the main window.
     */
    private void dispose(){
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    
    /**
     * Overlay editors, created in iniciarEditorTabela: the description field and the nine value
     * fields.
     */
    JTextField editor;
    EddyNumericField [] editor_val;
    
    private JPanel pnlTopo;
        private JComboBox txtAno;
        private javax.swing.JLabel jLabel9;
        private javax.swing.JLabel lblAno;
        private JButton jButton1;
    private JPanel pnlAbaixo;
    private javax.swing.JScrollPane scrlPrincipal;
        private javax.swing.JButton btnInserir;
        private javax.swing.JButton btnAlterar;
        private javax.swing.JButton btnExcluir;
        private javax.swing.JButton btnCancelar;
        private javax.swing.JButton btnFechar;
        private javax.swing.JButton btnSalvar;

    /**
     * Builds the widgets. The bottom bar holds the action buttons, and the top bar holds the
     * title, the year combo and the Importar button. The scroll pane in the center is later filled
     * with the table by iniciarTabela. Salvar and Cancelar start disabled, the same state that
     * esconderEditor leaves.
     */
    private void initComponents() {

        pnlAbaixo = new JPanel();
        btnFechar = new JButton();
        btnInserir = new JButton();
        btnAlterar = new JButton();
        btnExcluir = new JButton();
        btnCancelar = new JButton();
        btnSalvar = new JButton();
        pnlTopo = new JPanel();
        jLabel9 = new javax.swing.JLabel();
        txtAno = new JComboBox();
        lblAno = new javax.swing.JLabel();
        jButton1 = new JButton();
        scrlPrincipal = new javax.swing.JScrollPane();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 5));
        setLayout(new java.awt.BorderLayout());

        pnlAbaixo.setBackground(new java.awt.Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new java.awt.Dimension(50, 40));

        btnFechar.setBackground(new java.awt.Color(250, 250, 250));
        btnFechar.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnFechar.setMnemonic('F');
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnFechar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnFechar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnFechar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        btnInserir.setBackground(new java.awt.Color(250, 250, 250));
        btnInserir.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnInserir.setMnemonic('I');
        btnInserir.setText("F3 - Inserir");
        btnInserir.setMaximumSize(new java.awt.Dimension(90, 25));
        btnInserir.setMinimumSize(new java.awt.Dimension(90, 25));
        btnInserir.setPreferredSize(new java.awt.Dimension(110, 25));
        btnInserir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnInserirActionPerformed(evt);
            }
        });

        btnAlterar.setBackground(new java.awt.Color(250, 250, 250));
        btnAlterar.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnAlterar.setMnemonic('A');
        btnAlterar.setText("F4 - Alterar");
        btnAlterar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnAlterar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnAlterar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnAlterar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnAlterarActionPerformed(evt);
            }
        });

        btnExcluir.setBackground(new java.awt.Color(250, 250, 250));
        btnExcluir.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnExcluir.setMnemonic('E');
        btnExcluir.setText("F5 - Excluir");
        btnExcluir.setMaximumSize(new java.awt.Dimension(90, 25));
        btnExcluir.setMinimumSize(new java.awt.Dimension(90, 25));
        btnExcluir.setPreferredSize(new java.awt.Dimension(110, 25));
        btnExcluir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new java.awt.Color(250, 250, 250));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        btnCancelar.setEnabled(false);
        btnCancelar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnSalvar.setBackground(new java.awt.Color(250, 250, 250));
        btnSalvar.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnSalvar.setMnemonic('m');
        btnSalvar.setText("F7 - Salvar");
        btnSalvar.setEnabled(false);
        btnSalvar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnSalvar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnSalvar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        GroupLayout pnlAbaixoLayout = new GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
        // Buttons sit left to right in one row. The expanding gap before Fechar pushes it to the
        // right edge.
        pnlAbaixoLayout.setHorizontalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlAbaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnInserir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnAlterar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnExcluir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSalvar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlAbaixoLayout.createSequentialGroup()
                .add(8, 8, 8)
                .add(pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(btnInserir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(pnlAbaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(btnAlterar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(btnExcluir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(btnSalvar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(btnFechar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)))
                .add(11, 11, 11))
        );

        add(pnlAbaixo, java.awt.BorderLayout.SOUTH);

        pnlTopo.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo.setPreferredSize(new java.awt.Dimension(100, 50));

        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
        jLabel9.setText("Demonstrativo I - Metas Anuais");

        txtAno.setBackground(new java.awt.Color(250, 250, 250));
        txtAno.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
        txtAno.setForeground(java.awt.Color.red);
        // Changing the year reloads the grid through txtAnoActionPerformed.
        txtAno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtAnoActionPerformed(evt);
            }
        });

        lblAno.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        lblAno.setText("Selecione um ano:");

        jButton1.setBackground(new java.awt.Color(250, 250, 250));
        jButton1.setFont(new java.awt.Font("DejaVu Sans", 0, 9)); // NOI18N
        jButton1.setText("Importar");
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        // The expanding gap after the title pushes the year label, the 87-pixel combo and Importar
        // to the right.
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED, 249, Short.MAX_VALUE)
                .add(lblAno)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtAno, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButton1)
                .addContainerGap())
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jButton1, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(txtAno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(lblAno)
                    .add(jLabel9, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(pnlTopo, java.awt.BorderLayout.NORTH);
        add(scrlPrincipal, java.awt.BorderLayout.CENTER);
    }

/**
 * Ignored during construction. Afterwards each selection reloads the captions and the grid for the
 * chosen year.
 */
private void txtAnoActionPerformed(ActionEvent evt) {
    if (!iniciando) trocarDemonstrativo();
}

private void btnSalvarActionPerformed(ActionEvent evt) {
    salvar();
}

private void btnCancelarActionPerformed(ActionEvent evt) {
    cancelar();
}

private void btnExcluirActionPerformed(ActionEvent evt) {
    remover();
}

private void btnAlterarActionPerformed(ActionEvent evt) {
    alterar();
}

private void btnInserirActionPerformed(ActionEvent evt) {
    inserir();
}

private void btnFecharActionPerformed(ActionEvent evt) {
    fechar();
}

/**
 * The Importar button fills the selected year from the previous one or with default rows.
 */
private void jButton1ActionPerformed(ActionEvent evt) {
    importarDados();
}

 
}
