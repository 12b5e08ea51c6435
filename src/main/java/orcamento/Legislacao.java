/*
 * Shows the ORCAMENTO_LEGISLACAO rows of the current exercise and organ (Global.exercicio,
 * Global.Orgao.id) in a two-column table and lets the user insert, edit and delete them. The
 * constructor builds the widgets, the table, the key bindings and two text fields laid over the
 * table, then loads the grid. Editing works as a mode: inserir or alterar fills the text fields,
 * shows them over the selected row and sets exibindo_editor, and salvar or cancelar ends the mode
 * through esconderEditor. The list chave_primaria_valor holds each row's ID_LEGISLACAO in grid row
 * order, and alterar, the update in salvar, and remover read the key through the selected row
 * index.
 */
package orcamento;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.GroupableTableHeader;
import componente.Util;

import eddydata.modelo.tabela.ModeloGrid;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Panel meant to be placed inside a container of the main window; fechar removes it from that
 * container and asks the main window, when one was given, to show its default body.
 */
public class Legislacao extends javax.swing.JPanel {

    /**
     * Database access used for loading the grid, reading one row, generating new keys and running
     * the INSERT, UPDATE and DELETE statements.
     */
    private Acesso acesso;
    /**
     * Empty, so getMatriz and Util.preencherGrid get no extra columns beyond the two visible ones.
     */
    private String[] grid_colunas_extras = new String[0];
    /**
     * Pixel widths of the two columns; exibirEditor uses the first width for both text fields, so
     * the second field starts at x + 450 and lines up with column two only while both widths stay
     * equal.
     */
    private int[] grid_colunas_tamanho = new int[]{450, 450};
    /**
     * Its length (2) tells getMatriz how many leading query columns to show, which matches
     * DESCRICAO and LEGISLACAO being the first two columns selected in busca.
     */
    private String[] grid_colunas = new String[]{"DESCRIÇÃO", "LEGISLAÇÃO"};
    /**
     * Column that getMatriz reads into chave_primaria_valor; busca selects ID_LEGISLACAO as its
     * third column so it is loaded but not shown.
     */
    private String[] chave_primaria = new String[]{"ID_LEGISLACAO"};
    /**
     * One String[] per grid row holding that row's key; indexes must stay in step with the grid
     * rows, which is why remover removes from both lists and salvar appends the key of a new row.
     */
    private Vector chave_primaria_valor;
    /**
     * insercao is true while the blank row added at the end by inserir is being edited, telling
     * cancelar to drop it and salvar to INSERT instead of UPDATE; exibindo_editor is true while
     * the text fields are shown, and the F3 to F5 actions do nothing while it is set.
     */
    private boolean insercao, exibindo_editor;
    /**
     * Result of the last grid query; atualizarGrid and inserir pass it to Util.alinharColunas.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private JTable tblPrincipal;
    private Object[] col_g;
    /**
     * Main window told to show its default body when this panel is closed; may be null.
     */
    private FrmPrincipal principalOrcamento;
    private boolean iniciando = true;

    /*
     * Eventos das teclas
     */
    private EventoF3 evF3 = new EventoF3();
    /**
     * configurarAtalhos registers these action objects in the action map under the key names F3 to
     * F12 and ENTER.
     */
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF7 evF7 = new EventoF7();
    private EventoF8 evF8 = new EventoF8();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * The call order matters: initComponents creates scrlPrincipal, which iniciarTabela needs,
     * iniciarTabela creates tblPrincipal, which iniciarEditorTabela adds the text fields to, and
     * preencherGrid needs the finished table.
     */
    public Legislacao(FrmPrincipal principal, Acesso a) {
        acesso = a;
        principalOrcamento = principal;
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela();
        preencherGrid();
        iniciando = false;
    }

    /**
     * Instancia os editores das células e os adiciona à tabela
     */
    private void iniciarEditorTabela() {
        // Both fields are added as children of the table itself, so their positions are in table
        // coordinates and they scroll with the rows; they stay hidden until exibirEditor places
        // them.
        editor = new javax.swing.JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        // Tab released in the first field moves focus to the second, and in the second back to the
        // first, so Tab cycles between the two fields while editing.
        editor.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    editor1.requestFocus();
                    return;
                }
            }
        });
        editor1 = new javax.swing.JTextField();
        editor1.setFont(new java.awt.Font("Dialog", 0, 10));
        editor1.addKeyListener(new java.awt.event.KeyAdapter() {

            @Override
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    editor.requestFocus();
                    return;
                }
            }
        });
        tblPrincipal.add(editor);
        tblPrincipal.add(editor1);
    }

    /**
     * Exibe os editores na posição da célula selecionada.
     */
    private void exibirEditor() {
        // The column-0 rectangle of the selected row gives the top edge and the height used for
        // both fields.
        Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);
        int y = (int) rec.getY();
        int x = (int) rec.getX();
        // Example: with column 0 at x 0 and width 450, the first field covers 0 to 450 and the
        // second 450 to 900, over the two 450-pixel columns.
        int width = grid_colunas_tamanho[0];
        int height = (int) rec.getHeight();
        editor.setLocation(x, y);
        editor.setSize(width, height);
        editor.setVisible(true);
        x += width;
        editor1.setLocation(x, y);
        editor1.setSize(width, height);
        editor1.setVisible(true);
        // Only Salvar and Cancelar stay enabled while editing; esconderEditor reverses these five
        // states.
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        exibindo_editor = true;
        // The table is disabled while the fields are shown and enabled again in esconderEditor;
        // salvar reads getSelectedRow afterwards to know which row to overwrite.
        tblPrincipal.setEnabled(false);
        editor.requestFocus();
    }

    /**
     * Esconde os editores
     */
    private void esconderEditor() {
        // Clearing the texts here lets the next inserir start with empty fields; alterar refills
        // them from the database before showing them.
        editor.setVisible(false);
        editor1.setVisible(false);
        editor.setText("");
        editor1.setText("");
        btnCancelar.setEnabled(false);
        btnSalvar.setEnabled(false);
        btnInserir.setEnabled(true);
        btnAlterar.setEnabled(true);
        btnExcluir.setEnabled(true);
        exibindo_editor = false;
        // Resetting insercao keeps a later cancelar from removing a real row as if it were the
        // blank insert row.
        insercao = false;
        tblPrincipal.setEnabled(true);
        tblPrincipal.requestFocus();
    }

    /**
     * Per-cell callback given to acesso.getMatriz in preencherGrid with the result set and column
     * index; no column is reformatted here.
     */
    private class FormatarValores implements CallbackMatriz {

        /**
         * Devolve o valor sem alterações
         */
        public Object Callback(ResultSet query, int col, Object val) {
            Object out = val;
            return out;
        }
    }

    /**
     * Reached from the F12 action and the Fechar button.
     */
    private void fechar() {
        getParent().remove(this);
        if(principalOrcamento != null){
            principalOrcamento.exibirCorpoPadrao();
        }
    }

    /**
     * Column order in the SELECT matters: the first two feed the visible columns and ID_LEGISLACAO
     * is read by name as the row key; rows come sorted by ID_LEGISLACAO, which fixes the initial
     * grid order and so the order of chave_primaria_valor.
     */
    private String busca() {
        String out = "SELECT DESCRICAO, LEGISLACAO, ID_LEGISLACAO, ID_EXERCICIO "
                + " FROM ORCAMENTO_LEGISLACAO \n"
                + "WHERE ID_EXERCICIO = " + Global.exercicio
                + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)
                + " ORDER BY ID_LEGISLACAO";
        System.out.println("SQL da busca: " + Util.quotarStr(out));
        return out;
    }

    private void preencherGrid() {
        // A fresh key list is created before each load so getMatriz fills it with the keys of the
        // rows it returns, in the same order as the grid data.
        chave_primaria_valor = new Vector();
        // The result set is kept in the field qry, which atualizarGrid and inserir later pass to
        // Util.alinharColunas.
        qry = acesso.getQuery(busca());
        Vector dados = acesso.getMatriz(qry, grid_colunas.length,
                new FormatarValores(), grid_colunas_extras.length,
                chave_primaria, chave_primaria_valor);
        atualizarGrid(dados);
        // Resizing and reordering are turned off because the text fields are placed by fixed
        // widths and column order; a moved or resized column would no longer line up with them.
        tblPrincipal.getTableHeader().setResizingAllowed(false);
        tblPrincipal.getTableHeader().setReorderingAllowed(false);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * Atualiza os dados da grid
     *
     * @param dados Matriz com os dados
     */
    private void atualizarGrid(Vector dados) {
        // Clears the table, refills it from the given Vector, then resizes and aligns the columns;
        // cancelar, salvar and remover change the model's own data Vector and pass it back here to
        // redraw.
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas,
                grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    }

    /**
     * Cancela a inserção ou alteração em andamento
     */
    private void cancelar() {
        // During an insert the blank row added by inserir is the last element of the model data,
        // so removing the last element undoes it; no key was stored for it, so
        // chave_primaria_valor is left as is. For an edit the grid was not changed, so only the
        // fields are hidden.
        if (insercao) {
            Vector dados = ((ModeloGrid) tblPrincipal.getModel()).getDados();
            dados.remove(dados.size() - 1);
            atualizarGrid(dados);
        }
        esconderEditor();
    }

    /**
     * Salva alterações e inserções
     */
    private void salvar() {
        // An empty description stops the save with a warning and leaves the editor open; the
        // legislation field may be empty.
        if (editor.getText().length() == 0) {
            javax.swing.JOptionPane.showMessageDialog(this,
                    "É necessário digitar uma descrição!",
                    "Atenção", javax.swing.JOptionPane.WARNING_MESSAGE);
            return;
        }
        if (insercao) {
            // acesso.gerarChave supplies the new ID_LEGISLACAO before the INSERT, and the row is
            // tagged with the current exercise and organ so busca finds it on the next load.
            int chave = acesso.gerarChave("ORCAMENTO_LEGISLACAO", "ID_LEGISLACAO", "");
            String sql = "INSERT INTO ORCAMENTO_LEGISLACAO (ID_LEGISLACAO, "
                    + "ID_EXERCICIO, ID_ORGAO, DESCRICAO, LEGISLACAO) "
                    + " VALUES (" + chave
                    + ", " + Global.exercicio
                    + ", " + Util.quotarStr(Global.Orgao.id)
                    + "," + Util.quotarStr(editor.getText())
                    + "," + Util.quotarStr(editor1.getText())
                    + ")";
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            if (acesso.executarSQL(sql)) {
                // The key is stored as a one-element String array, the shape alterar, salvar and
                // remover cast entries to, and appended at the end, matching the new row that
                // inserir appended at the end of the grid.
                Object[] n_chave = new String[1];
                n_chave[0] = Integer.toString(chave);
                chave_primaria_valor.add(n_chave);
            }
        } else {
            // For an edit the selected row index picks the key, the row that alterar loaded into
            // the fields.
            int sel = tblPrincipal.getSelectedRow();
            String chave = ((String[]) chave_primaria_valor.get(sel))[0];
            String sql = "UPDATE ORCAMENTO_LEGISLACAO SET "
                    + "DESCRICAO   = " + Util.quotarStr(editor.getText()) + ""
                    + ",LEGISLACAO = " + Util.quotarStr(editor1.getText()) + ""
                    + " WHERE ID_LEGISLACAO = " + chave;
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            acesso.executarSQL(sql);
        }
        // The grid is updated from the typed text rather than reloaded from the database: the
        // selected row's array is replaced by the two field values. Example: saving row 3 with
        // 'Lei A' and 'Art. 1' sets element 3 of the data to that pair and redraws.
        ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
        Vector dados = modelo.getDados();
        modelo = null;
        String[] novo = new String[2];
        novo[0] = editor.getText();
        novo[1] = editor1.getText();
        int sel = tblPrincipal.getSelectedRow();
        dados.set(sel, novo);
        atualizarGrid(dados);
        // esconderEditor clears the fields and re-enables the table, which is why the texts were
        // copied into the row first; the selection is then set again on the same row after the
        // redraw.
        esconderEditor();
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }

    /**
     * Inserir uma nova linha na grid
     */
    private void inserir() {
        // Appends an all-null row, sized to the model's column count, to the model's own data
        // Vector, then sets the same model back on the table so the extra row is shown.
        ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
        String[] linha = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        dados.add(linha);
        Util.limparGrid(tblPrincipal);
        tblPrincipal.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        // The new row is the last one, for example index 5 when 5 rows were loaded, and it is
        // selected so exibirEditor places the fields on it.
        int i_newrow = tblPrincipal.getRowCount() - 1;
        tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
        insercao = true;
        exibirEditor();
        Rectangle rec = editor.getBounds();
        // A rectangle far below any real row asks the table to scroll as far down as it can,
        // bringing the new last row and the fields over it into view.
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tblPrincipal.scrollRectToVisible(rec);
    }

    /**
     * Alterar dados de uma linha selecionada
     */
    private void alterar() {
        // With no row selected only a warning is shown and the editor stays closed.
        int sel = tblPrincipal.getSelectedRow();
        if (sel == -1) {
            javax.swing.JOptionPane.showMessageDialog(this,
                    "Selecione um item!",
                    "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else {
            // Current values are read from the database by key rather than from the grid, so the
            // fields show what is stored; an empty result means the row no longer exists and the
            // editor is not opened.
            String chave = ((String[]) chave_primaria_valor.get(sel))[0];
                String sql = "SELECT DESCRICAO, LEGISLACAO FROM ORCAMENTO_LEGISLACAO \n"
                        + "WHERE ID_LEGISLACAO = " + chave;
                System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
                ResultSet qry = acesso.getQuery(sql);
                Vector matriz = acesso.getMatrizPura(qry);
                try {
                    if (matriz.size() != 0) {
                        // Each entry of the plain matrix is an Object[] in SELECT order, DESCRICAO
                        // first and LEGISLACAO second.
                        Object[] item = (Object[]) ((Object[]) matriz.get(0));
                        editor.setText(item[0].toString());
                        editor1.setText(item[1].toString());
                        insercao = false;
                        exibirEditor();
                    } else {
                        javax.swing.JOptionPane.showMessageDialog(this,
                                "Falha ao buscar item. Verifique se ele foi removido.",
                                "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                    }
                } catch (Exception e) {
                    System.out.println("Falha ao buscar dados do banco de dados. " + e);
                }
            }
    }

    /**
     * Remove uma linha selecionada
     */
    private void remover() {
        // With no row selected only a warning is shown.
        if (tblPrincipal.getSelectedRowCount() == 0) {
            javax.swing.JOptionPane.showMessageDialog(this,
                    "Selecione um item!", "AtenÇão",
                    javax.swing.JOptionPane.WARNING_MESSAGE);
        } else {
            String[] opcoes = new String[]{"Sim", "Não"};
            // With custom option labels the dialog returns the index of the chosen one; Sim is
            // index 0, equal to OK_OPTION, so only that answer deletes, while Não or closing the
            // dialog does nothing.
            if (javax.swing.JOptionPane.showOptionDialog(this,
                    "Deseja remover o item selecionado?", "ConfirmaÇão",
                    javax.swing.JOptionPane.YES_NO_OPTION,
                    javax.swing.JOptionPane.QUESTION_MESSAGE, null, opcoes,
                    opcoes[0]) == javax.swing.JOptionPane.OK_OPTION) {
                int sel = tblPrincipal.getSelectedRow();
                // getSelectedRow gives the first selected row, so only one row is removed even
                // when several are selected.
                String chave = ((String[]) chave_primaria_valor.get(sel))[0];
                String sql = "DELETE FROM ORCAMENTO_LEGISLACAO WHERE ID_LEGISLACAO = " + chave;
                System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
                acesso.executarSQL(sql);
                ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
                Vector dados = modelo.getDados();
                modelo = null;
                // The grid row and its key are removed even if the DELETE fails.
                dados.remove(sel);
                chave_primaria_valor.remove(sel);
                atualizarGrid(dados);
                // Keeps a selection after removal: the same index if a later row moved into it,
                // otherwise the new last row, otherwise none. Example: deleting row 4 of 5 leaves
                // 4 rows, 4 is not below 4, so row 3 is selected.
                int nLin = tblPrincipal.getRowCount();
                if (sel < nLin) {
                    tblPrincipal.setRowSelectionInterval(sel, sel);
                } else if (nLin > 0) {
                    --nLin;
                    tblPrincipal.setRowSelectionInterval(nLin, nLin);
                }
            }
        }
    }

    /**
     * Instancia a tabela principal com cabeçalho agrupável
     */
    private void iniciarTabela() {
        // The subclass swaps the standard header for a GroupableTableHeader built on the table's
        // own column model.
        tblPrincipal = new JTable() {

            @Override
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        // Relies on initComponents having created scrlPrincipal already.
        scrlPrincipal.setViewportView(tblPrincipal);
        // Auto-resize is off so columns keep the fixed widths from grid_colunas_tamanho, which the
        // text field placement depends on.
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * Configura atalhos no teclado
     */
    private void configurarAtalhos() {
        // A key is registered in up to three input maps, for the whole window, for the panel
        // focused and for a focused descendant, so a shortcut fires wherever focus is inside the
        // window; the action map then ties each name to its action object.
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F3, 0), "F3");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F3, 0), "F3");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3", evF3);
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F4, 0), "F4");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F4, 0), "F4");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F4", evF4);
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F5, 0), "F5");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F5, 0), "F5");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", evF5);
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F6, 0), "F6");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F6, 0), "F6");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", evF6);
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F7, 0), "F7");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F7, 0), "F7");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F7, 0), "F7");
        getActionMap().put("F7", evF7);
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F8, 0), "F8");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F8, 0), "F8");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F8, 0), "F8");
        getActionMap().put("F8", evF8);
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F12, 0), "F12");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F12, 0), "F12");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12", evF12);
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(
                KeyEvent.VK_F12, 0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }

    /**
     * Starts an insert only when no editor is open, so a second F3 cannot append another blank
     * row.
     */
    private class EventoF3 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) inserir();
        }
    }

    /**
     * Opens the selected row for editing only when no editor is already open.
     */
    private class EventoF4 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) alterar();
        }
    }

    /**
     * Asks to delete the selected row only when no editor is open.
     */
    private class EventoF5 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) {
                remover();
            }
        }
    }

    private class EventoF6 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Saves the edit in progress, the same as the Salvar button.
     */
    private class EventoF7 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            salvar();
        }
    }

    /**
     * Cancels the edit in progress, the same as the Cancelar button.
     */
    private class EventoF8 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            cancelar();
        }
    }

    /**
     * Closes the panel, the same as the Fechar button.
     */
    private class EventoF12 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    private class EventoENTER extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Hides the panel and detaches it from its parent if it has one; unlike fechar it does not ask
     * the main window to show its default body.
     */
    private void dispose() {
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    /**
     * Inicializa os componentes do formulário.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        // Builds a bottom bar of buttons, a top bar with the title and a center scroll pane inside
        // a BorderLayout; scrlPrincipal is left empty here and receives the table in
        // iniciarTabela.
        pnlAbaixo = new JPanel();
        btnFechar = new JButton();
        btnInserir = new JButton();
        btnAlterar = new JButton();
        btnExcluir = new JButton();
        jSeparator4 = new JSeparator();
        btnCancelar = new JButton();
        btnSalvar = new JButton();
        pnlTopo = new JPanel();
        jLabel9 = new JLabel();
        jSeparator7 = new JSeparator();
        scrlPrincipal = new JScrollPane();

        setLayout(new BorderLayout());

        setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));
        pnlAbaixo.setBackground(new Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new Dimension(50, 40));
        btnFechar.setBackground(new Color(204, 204, 204));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new Dimension(90, 25));
        btnFechar.setMinimumSize(new Dimension(90, 25));
        btnFechar.setPreferredSize(new Dimension(110, 25));
        // Each button listener forwards to a handler below, which calls the same method as the
        // matching function key.
        btnFechar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnFecharActionPerformed(evt);
            }
        });

        btnInserir.setBackground(new Color(204, 204, 204));
        btnInserir.setFont(new Font("Dialog", 0, 11));
        btnInserir.setMnemonic('I');
        btnInserir.setText("F3 - Inserir");
        btnInserir.setMaximumSize(new Dimension(90, 25));
        btnInserir.setMinimumSize(new Dimension(90, 25));
        btnInserir.setPreferredSize(new Dimension(110, 25));
        btnInserir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnInserirActionPerformed(evt);
            }
        });

        btnAlterar.setBackground(new Color(204, 204, 204));
        btnAlterar.setFont(new Font("Dialog", 0, 11));
        btnAlterar.setMnemonic('A');
        btnAlterar.setText("F4 - Alterar");
        btnAlterar.setMaximumSize(new Dimension(90, 25));
        btnAlterar.setMinimumSize(new Dimension(90, 25));
        btnAlterar.setPreferredSize(new Dimension(110, 25));
        btnAlterar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnAlterarActionPerformed(evt);
            }
        });

        btnExcluir.setBackground(new Color(204, 204, 204));
        btnExcluir.setFont(new Font("Dialog", 0, 11));
        btnExcluir.setMnemonic('E');
        btnExcluir.setText("F5 - Excluir");
        btnExcluir.setMaximumSize(new Dimension(90, 25));
        btnExcluir.setMinimumSize(new Dimension(90, 25));
        btnExcluir.setPreferredSize(new Dimension(110, 25));
        btnExcluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExcluirActionPerformed(evt);
            }
        });

        jSeparator4.setBackground(new Color(238, 238, 238));
        jSeparator4.setForeground(new Color(0, 102, 0));
        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        // Cancelar and Salvar start disabled; exibirEditor enables them and esconderEditor
        // disables them again.
        btnCancelar.setEnabled(false);
        btnCancelar.setMaximumSize(new Dimension(90, 25));
        btnCancelar.setMinimumSize(new Dimension(90, 25));
        btnCancelar.setPreferredSize(new Dimension(110, 25));
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnSalvar.setBackground(new Color(204, 204, 204));
        btnSalvar.setFont(new Font("Dialog", 0, 11));
        btnSalvar.setMnemonic('m');
        btnSalvar.setText("F7 - Salvar");
        btnSalvar.setEnabled(false);
        btnSalvar.setMaximumSize(new Dimension(90, 25));
        btnSalvar.setMinimumSize(new Dimension(90, 25));
        btnSalvar.setPreferredSize(new Dimension(110, 25));
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        // Buttons sit left to right as Inserir, Alterar, Excluir, Salvar, Cancelar, with a
        // stretchable gap pushing Fechar to the right edge, and the separator spans the full width
        // above them.
        GroupLayout pnlAbaixoLayout = new GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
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
            .add(jSeparator4, GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
        );
        pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlAbaixoLayout.createSequentialGroup()
                .add(jSeparator4, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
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

        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 30));
        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Legislação do Orçamento");

        jSeparator7.setBackground(new Color(238, 238, 238));
        jSeparator7.setForeground(new Color(0, 102, 0));
        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator7, GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jLabel9)
                .addContainerGap(570, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(2, pnlTopoLayout.createSequentialGroup()
                .add(jLabel9, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        add(pnlTopo, BorderLayout.NORTH);

        add(scrlPrincipal, BorderLayout.CENTER);

    }

    /**
     * The button handlers skip the exibindo_editor check that the key actions make; instead
     * Inserir, Alterar and Excluir are disabled while the editor is shown, and Salvar and Cancelar
     * while it is hidden.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {

    	this.salvar();

    }

    private void btnCancelarActionPerformed(ActionEvent evt) {

    	this.cancelar();

    }

    private void btnExcluirActionPerformed(ActionEvent evt) {

        this.remover();

    }

    private void btnAlterarActionPerformed(ActionEvent evt) {

    	this.alterar();

    }

    private void btnInserirActionPerformed(ActionEvent evt) {
        this.inserir();
    }

    private void btnFecharActionPerformed(ActionEvent evt) {

    	this.fechar();

    }
    /**
     * Components created in initComponents, apart from editor and editor1, which
     * iniciarEditorTabela creates.
     */
    private JButton btnAlterar;
    private JButton btnCancelar;
    private JButton btnExcluir;
    private JButton btnFechar;
    private JButton btnInserir;
    private JButton btnSalvar;
    private JLabel jLabel9;
    private JSeparator jSeparator4;
    private JSeparator jSeparator7;
    private JPanel pnlAbaixo;
    private JPanel pnlTopo;
    private JScrollPane scrlPrincipal;
    /**
     * editor holds the description and editor1 the legislation text; salvar writes them to
     * DESCRICAO and LEGISLACAO and into the selected grid row.
     */
    private JTextField editor;
    private JTextField editor1;
}
