/*
 * Lets the user list, insert, change, delete and import the rows of PPA_DEMONSTRATIVO with TIPO
 * 'D08' for the plan in Global.ppa and the year picked in txtAno. preencherGrid loads the rows
 * into tblPrincipal and, through acesso.getMatriz, fills chave_primaria_valor with one key array
 * per grid row, so row indexes in the table model and in that vector must stay aligned through
 * every edit. Editing happens in text fields laid over the selected row: inserir and alterar set
 * insercao and call exibirEditor, and salvar or cancelar end the edit through esconderEditor.
 * Buttons and F-key actions call the same methods, with exibindo_editor deciding which actions may
 * run. The Importar button copies the previous year's rows into a selected year that has none.
 */
package ppa;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.EddyNumericField;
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
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;

import orcamento.FrmPrincipal;
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Global.ppa must be set before construction, since the constructor already queries the PPA table
 * and the demonstrative rows with it.
 */
public class DemonstrativoVIII extends javax.swing.JPanel 
{
    /**
     * Every query, key generation and statement in this panel goes through this object, and its
     * last message is what the user sees when a statement fails.
     */
    private Acesso acesso;
    
    /**
     * No extra columns; its length is still passed to acesso.getMatriz and the Util grid helpers.
     */
    private String[] grid_colunas_extras = {};
    /**
     * Pixel widths of the description and value columns. exibirEditor reuses them to size the
     * overlay fields, so the editors line up with the cells only while the columns keep these
     * widths: description from x = 0 to 882, value from 882 to 1267.
     */
    private int[] grid_colunas_tamanho = {882, 385};
    /**
     * Grid headers; trocarDemonstrativo rewrites index 1 to carry the year, for example "Valor
     * 2024". Its length, 2, is also the number of query columns handed to getMatriz as grid data.
     */
    private String[] grid_colunas = {"Evento", "Valor "};
    /**
     * Key columns handed to acesso.getMatriz together with chave_primaria_valor.
     */
    private String[] chave_primaria = {"ID_DEMONSTRA", "TIPO"};
    /**
     * One String[] per grid row, in the same order as the table model; element 0 is read as that
     * row's ID_DEMONSTRA by salvar, alterar and remover. Rebuilt by preencherGrid, appended by a
     * successful insert and trimmed by remover.
     */
    private Vector chave_primaria_valor;
    /**
     * True while the open editor belongs to a new row appended by inserir, false when it edits an
     * existing row; salvar and cancelar branch on it.
     */
    private boolean insercao;
    /**
     * True while the overlay editor is shown; the F-key actions check it so insert, change and
     * delete run only when it is hidden, and save and cancel only when it is shown.
     */
    private boolean exibindo_editor;
    /**
     * Result of the latest grid query; atualizarGrid and inserir pass it to Util.alinharColunas.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private javax.swing.JTable tblPrincipal;
    private Object col_g[];
    private FrmPrincipal principalPPA;
    /**
     * Stays true until the constructor finishes, so the combo events raised while preencherPPA
     * adds the years do not trigger a reload.
     */
    private boolean iniciando = true;
    /**
     * Action instances bound by name in configurarAtalhos.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF7 evF7 = new EventoF7();
    private EventoF8 evF8 = new EventoF8();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * Description editor laid over column 0 of the row being edited; it is a child of
     * tblPrincipal, so it is positioned in table coordinates.
     */
    JTextField editor;
    /**
     * Value editors laid over the columns after the description; editor_val[i] covers grid column
     * i + 1.
     */
    EddyNumericField[] editor_val;
    
    public DemonstrativoVIII(FrmPrincipal principal, Acesso a)
    {
        acesso = a;
        principalPPA = principal;
        
        // initComponents must come first: iniciarTabela puts the table into scrlPrincipal and
        // preencherPPA fills txtAno, both created there.
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        
        // Needs tblPrincipal from iniciarTabela, because the editor fields are added to the table.
        iniciarEditorTabela();
        // Years must be in txtAno before preencherGrid, whose query reads the selected year;
        // adding the first item to the empty combo selects it. The header reads just "Valor "
        // here, since only trocarDemonstrativo adds the year.
        preencherPPA();
        preencherGrid();
        
        // From here on, choosing another year in txtAno reloads the grid.
        iniciando = false;
    }
    
    /**
     * Copies DESCRICAO and VALOR1 of the prior year's D08 rows of the current plan into the
     * selected year, then reloads the grid.
     */
    private void importarDados()
    {
        // With 2025 selected, rows are copied from 2024.
        int ano_anterior = (Integer.parseInt(txtAno.getSelectedItem().toString())) - 1;
        Vector existentes = acesso.getVector("select D.ID_DEMONSTRA FROM PPA_DEMONSTRATIVO D WHERE D.TIPO = 'D08' AND D.EXERCICIO = " +
                txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.ppa);
        // Any existing D08 row for the selected year stops the import, so importing twice does not
        // duplicate rows.
        if (existentes.size() > 0)
        {
            JOptionPane.showMessageDialog(this, "Já existem dados para o exercício selecionado.", "Atencao", JOptionPane.WARNING_MESSAGE);
            return;
        }
        String sql = "select D.DESCRICAO, D.VALOR1\nFROM PPA_DEMONSTRATIVO D\nWHERE D.TIPO = 'D08' AND D.EXERCICIO = "+ano_anterior
                +"\nAND D.ID_PPA = " + Global.ppa;

        Vector vc = acesso.getVector(sql);
        // If the prior year has no rows, nothing is inserted and the grid is only reloaded.
        for(int i = 0; i < vc.size(); i++)
        {
            Object[] lin = (Object[]) vc.get(i);
            // Each copy gets a fresh ID_DEMONSTRA from acesso.gerarChave rather than reusing the
            // source key.
            int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            String sql_ins = "insert into PPA_DEMONSTRATIVO \n(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1)"
                    +" values ("+txtAno.getSelectedItem().toString()+","+registro+
                    ","+Util.extrairStr("'D08'")+","+Global.ppa+","+Util.quotarStr(Util.extrairStr(lin[0]))+","+Util.extrairDouble(lin[1])+")";

            // A failed insert throws with the access layer's message; rows inserted earlier in the
            // loop are not removed by this method, and the reload at the end is skipped.
            if(!acesso.executarSQL(sql_ins))
            {
                System.out.println(sql);
                throw(new RuntimeException(acesso.getUltimaMensagem()));
            }
        }
        // Reloads the grid for the selected year and refreshes the value header.
        trocarDemonstrativo();
    }
    
    /**
     * Creates the overlay editors once and adds them to the table; they have no size until
     * exibirEditor places them. TAB moves focus in a cycle: description, each value field in turn,
     * then back to the description.
     */
    private void iniciarEditorTabela()
    {
        editor = new JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        //Configurando o TAB de forma que permita percorrer todas as colunas
        editor.addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {   
                // Se o cara usou a tecla TAB, o próximo passo será o campo de valor, que possui o próprio evento de KeyListener
                if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_TAB)
                    editor_val[0].requestFocus();
                return;
            }
        });
        //Editores EddyNumeric para os valores
        editor_val = new EddyNumericField[1];
        int i;
        // A single value field matches the one value column in grid_colunas.
        for (i=0; i<editor_val.length; i++)
        {
            editor_val[i] = new EddyNumericField();
            // Adding to the table makes the field's location relative to the table, matching the
            // rectangles from getCellRect.
            tblPrincipal.add(editor_val[i]);
        }
        // Chains each value field to the next; with the single field in use this loop runs zero
        // times, since length - 1 is 0.
        for (i=0; i<editor_val.length-1; i++)
        {
            // O proximo componente...
            final EddyNumericField prox = editor_val[i+1];

            // Se o cara usou a tecla TAB, vamos colocar o foco no próximo valor
            editor_val[i].addKeyListener(new java.awt.event.KeyAdapter()
            {
                @Override
                public void keyReleased(java.awt.event.KeyEvent evt)
                {
                    if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_TAB)
                    {
                        prox.requestFocus();
                        // Scrolls so the field that now has focus is visible, as the table does
                        // not auto-resize and can be wider than the view.
                        tblPrincipal.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        } // Aqui, o último valor tem que passar o foco para a descrição, reiniciando o ciclo
        // The last value field closes the TAB cycle by returning focus to the description editor.
        editor_val[editor_val.length -1].addKeyListener(new java.awt.event.KeyAdapter()
        {
            @Override
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                if (evt.getKeyCode()==java.awt.event.KeyEvent.VK_TAB)
                {
                    editor.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor.getBounds());
                }
            }
        });
        tblPrincipal.add(editor);
    }
    
    /**
     * Lays the editors over the selected row, using the configured widths rather than the current
     * column widths, and switches the buttons to edit mode. The caller must select the row first;
     * inserir and alterar both do.
     */
    private void exibirEditor()
    {
        // Column 0's rectangle gives the row's y and height and the x where the description editor
        // starts.
        Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);
        int y = (int) rec.getY();
        int x = (int) rec.getX();
        int width = grid_colunas_tamanho[0];;
        int height = (int) rec.getHeight();
        editor.setLocation(x, y);
        editor.setSize(width, height);
        editor.setVisible(true);
        // Example: x starts at 0 and the description spans 882 pixels, so editor_val[0] is placed
        // at x = 882 with width 385.
        x += width;
        for (int i=0; i<editor_val.length; i++)
        {
            // Width index i + 1 because index 0 belongs to the description column.
            width = grid_colunas_tamanho[i+1];
            editor_val[i].setLocation(x, y);
            editor_val[i].setSize(width, height); 
            editor_val[i].setVisible(true);
            x += width;
        }
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        exibindo_editor = true;
        // Disabling the table keeps the selection fixed while editing; salvar writes back to
        // getSelectedRow, so a changed selection would update another row.
        tblPrincipal.setEnabled(false);
        editor.requestFocus();
    }
    
    /**
     * Undoes exibirEditor: hides the fields and clears their text so the next insert starts blank,
     * then restores the browse-mode buttons and table focus.
     */
    private void esconderEditor()
    {
        editor.setVisible(false);
        editor.setText("");
        for (int i=0; i<editor_val.length; i++)
        {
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
     * Value callback for acesso.getMatriz; it returns every value unchanged, so no per-column
     * formatting happens here.
     */
    private class FormatarValores implements CallbackMatriz
    {
        public Object Callback(ResultSet query, int col, Object val)
        {
            Object out = val;
            return out;
        }
    }
    
    /**
     * Detaches the panel from its container and asks the principal form, when present, to show its
     * default body. The panel must currently have a parent.
     */
    private void fechar()
    {
        this.getParent().remove(this);
        if(principalPPA != null)
            principalPPA.exibirCorpoPadrao();
    }
    
    /**
     * Builds the grid query for the selected year and plan. DESCRICAO and VALOR1 come first
     * because they feed the two grid columns in order, and the key columns follow.
     */
    private String busca()
    {
        String out = "SELECT D.DESCRICAO,D.VALOR1, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA "+
                " FROM PPA_DEMONSTRATIVO D"+
                "\nWHERE D.TIPO = 'D08' AND D.EXERCICIO = "+ txtAno.getSelectedItem().toString()+" AND D.ID_PPA = " + Global.ppa;
        System.out.println("SQL da busca: "+Util.quotarStr(out));
        return out;
    }

    /**
     * Reloads from the database, replacing chave_primaria_valor with a new vector that getMatriz
     * fills, which realigns model rows and keys after any local edits.
     */
    private void preencherGrid()
    {
        chave_primaria_valor = new Vector();
        qry = acesso.getQuery(busca());
        Vector dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);
        atualizarGrid(dados);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    
    /**
     * Rebuilds the table from a row vector, then sets the widths again so they keep matching
     * grid_colunas_tamanho, on which exibirEditor relies.
     */
    private void atualizarGrid(Vector dados)
    {
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas,grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    }
    
    /**
     * Fills txtAno with the plan's four years in column order. If the plan row is missing, the
     * combo stays empty and has no selected year for later queries.
     */
    private void preencherPPA()
    {
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA "+
                "WHERE ID_PPA = "+Global.ppa;
        // This local qry shadows the field, so the grid's alignment query is left untouched.
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        if(matriz.size() > 0)
        {
            Object[] lin = (Object[]) matriz.get(0);
            txtAno.addItem(lin[0]);
            txtAno.addItem(lin[1]);
            txtAno.addItem(lin[2]);
            txtAno.addItem(lin[3]);
        }
    }
    
    /**
     * Called when the year changes and after an import: puts the year into the value header, e.g.
     * "Valor 2025", then reloads the grid.
     */
    private void trocarDemonstrativo()
    {
        Integer ano1 = 0;
        
        ano1 = Integer.parseInt(txtAno.getSelectedItem().toString());
        
        grid_colunas[1] = "Valor "+Integer.toString(ano1);
        preencherGrid();
    }
    
    /**
     * Ends an edit without saving. For a change nothing in the model was touched, so only the
     * editors are hidden.
     */
    private void cancelar()
    {
        if (insercao)
        {
            // The blank row from inserir is always the last one, since it was appended there and
            // the table stays disabled while editing; no key was added for it, so
            // chave_primaria_valor needs no change.
            Vector dados = ((ModeloGrid)tblPrincipal.getModel()).getDados();
            dados.remove(dados.size() -1);
            atualizarGrid(dados);
        }
        esconderEditor();
    }
    
    /**
     * Either inserts a new D08 row for the selected year or updates the selected row by key. In
     * both cases, once the statement succeeds, the grid row is updated from the editor text.
     */
    private void salvar()
    {
        // Insert branch: the new row's key is generated here and its EXERCICIO comes from the
        // selected combo item.
        if (insercao)
        {
            int chave = acesso.gerarChave("PPA_DEMONSTRATIVO","ID_DEMONSTRA","");
            String sql = "INSERT INTO PPA_DEMONSTRATIVO "
                + "(ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, EXERCICIO, VALOR1) VALUES "
                + "("+chave+", "+Global.ppa+", 'D08', "+Util.quotarStr(editor.getText())+","+
                Util.parseSqlInt(txtAno.getSelectedItem().toString())+","
                +(Util.parseSqlFloat(editor_val[0].getText()))+")";
            System.out.println("SQL da insercao: "+Util.quotarStr(sql));
           // The key is recorded only after the insert succeeds, so chave_primaria_valor gains its
           // entry at the same index as the blank row inserir appended.
           if (acesso.executarSQL(sql))
            {
                String[] n_chave = {Integer.toString(chave)};
                chave_primaria_valor.add(n_chave);
            }
            else
            {
                JOptionPane.showMessageDialog(this, acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                // On failure the editor stays open with the typed text, so the user can correct it
                // and save again, or cancel.
                return;
            }
        }
        else
        {
            // Update branch: the row's key is looked up by selected index; EXERCICIO and TIPO are
            // left as they are.
            int sel = tblPrincipal.getSelectedRow();
            String chave = ((String[]) chave_primaria_valor.get(sel))[0];
            String sql = "UPDATE PPA_DEMONSTRATIVO SET DESCRICAO = "+
                Util.quotarStr(editor.getText())+", VALOR1 = "+
                (Util.parseSqlFloat(editor_val[0].getText()))+
                " WHERE ID_DEMONSTRA = "+chave;
            System.out.println("SQL da alteracao: "+Util.quotarStr(sql));
            if (!acesso.executarSQL(sql))
            {
                JOptionPane.showMessageDialog(this, acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        // Atualizando o grid com o editor:
        ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
        // The model's own row vector is edited in place and redrawn, with no reload from the
        // database.
        Vector dados = modelo.getDados();
        modelo = null;
        // Two cells, matching grid_colunas: the description, then each value taken from
        // editor_val[i - 1] into cell i.
        String[] novo = new String[2];
        novo[0] = editor.getText();
        for(int i = 1; i < novo.length; i++)
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i - 1].getText()));
        // For an insert the selected row is the appended blank one, so it is replaced rather than
        // a second row being added.
        int sel = tblPrincipal.getSelectedRow();
        dados.set(sel, novo);
        atualizarGrid(dados);
        esconderEditor();
        // atualizarGrid rebuilds the table and esconderEditor re-enables it, so the saved row is
        // selected again afterwards.
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }
    
    /**
     * Starts adding a row: appends an empty row to the model, selects it and opens the editor in
     * insert mode. Nothing reaches the database until salvar.
     */
    private void inserir()
    {
        //Modifica a tabela, colocando uma nova linha vazia
        ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
        // Cells start as null, one per model column.
        String[] linha = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        dados.add(linha);
        Util.limparGrid(tblPrincipal);
        // The same model, now one row longer, is set back after limparGrid, then widths and
        // alignment are applied again.
        tblPrincipal.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        
        //Coloca foco na ultima linha
        int i_newrow = tblPrincipal.getRowCount()-1;
        // The selection must be on the new row before exibirEditor, which places the editors over
        // the selected row.
        tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
        
        //Exibe o editor
        insercao = true;
        // insercao is set before the editor opens so salvar and cancelar treat this row as new.
        exibirEditor();
        // Aqui descemos a tabela para sentirmos que o foco foi direcionado para a ultima linha
        // Este truque cria um objeto Rectangle "fake" com y muito alto, que fica alem do FIM da tabela
        Rectangle rec = editor.getBounds();
        // A rectangle far below the last row makes scrollRectToVisible scroll to the bottom,
        // bringing the new row and its editor into view.
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tblPrincipal.scrollRectToVisible(rec);
    }
    
    /**
     * Opens the editor on the selected row in change mode, reading its stored DESCRICAO and VALOR1
     * by key instead of taking the grid cells.
     */
    private void alterar()
    {
        //Verifica se há alguma linha selecionada
        int sel = tblPrincipal.getSelectedRow();
        // -1 means no row is selected.
        if(sel != -1)
        {
            //Obtem a chave primaria do elemento selecionado
            String chave = ((String[]) chave_primaria_valor.get(sel))[0];
            //Obtem os dados completos do item
            String sql = "SELECT D.DESCRICAO, D.VALOR1 FROM PPA_DEMONSTRATIVO D\n"+
                "WHERE D.ID_DEMONSTRA = "+chave;
            System.out.println("SQL para buscar o item: "+Util.quotarStr(sql));
            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);

            // Any exception while filling the fields, such as a null DESCRICAO, is only printed,
            // and the editor is not shown.
            try{
                //Garante que o item existe
                if(matriz.size() != 0)
                {
                    //Preenche os campos de texto com os dados do item
                    Object[] item = (Object[]) matriz.get(0);
                    editor.setText(item[0].toString());
                    // Columns after the description go to editor_val in order: item[1] fills
                    // editor_val[0].
                    for(int i = 1; i <= item.length - 1; i++)
                        editor_val[i - 1].setText(Util.parseSqlToBrFloat(item[i]));

                    //Exibe o editor
                    insercao = false;
                    exibirEditor();
                }
                else
                    JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);
            }
            catch(Exception e)
            {
                System.out.println("Falha ao buscar dados do banco de dados. "+e);
            }
        }
        else
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
    }
    /**
     * Deletes the selected row after confirmation, then removes it from the model and from
     * chave_primaria_valor at the same index so both stay aligned.
     */
    private void remover()
    {
        if(tblPrincipal.getSelectedRowCount() == 0)
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Aten\u00c7\u00e3o", JOptionPane.WARNING_MESSAGE);
        else
        {
            String[] opcoes = {"Sim","N\u00e3o"};
            // Index 0 is the first option, "Sim", so only that choice deletes.
            if(JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirma\u00c7\u00e3o",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) == 0)
            {
                //Remove a linha da tabela
                int sel = tblPrincipal.getSelectedRow();
                // getSelectedRow gives the first selected row, so with several rows selected only
                // that one is removed.
                String chave = ((String[]) chave_primaria_valor.get(sel))[0];
                // The TIPO condition limits the delete to D08 rows.
                String sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D08' AND ID_DEMONSTRA = "+chave; 
                System.out.println("SQL da exclusao: "+Util.quotarStr(sql));
                if (!acesso.executarSQL(sql))
                {
                    JOptionPane.showMessageDialog(this, "Falha ao remover item. " + acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                    // On failure nothing is removed locally, so the grid still matches the
                    // database.
                    return;
                }
                ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
                Vector dados = modelo.getDados();
                modelo = null;
                dados.remove(sel);
                chave_primaria_valor.remove(sel);
                atualizarGrid(dados);

                //Ajusta a selecao para o elemento mais proximo do selecionado
                //Algoritmo estranho feito apenas para nao ter que recarregar a tabela inteira
                int nLin = tblPrincipal.getRowCount();
                // Keeps the selection near the deleted row. With 5 rows: deleting row 2 leaves 4
                // and selects the row that moved into index 2; deleting row 4 leaves 4, so row 3,
                // the new last, is selected; deleting the only row leaves nothing selected.
                if(sel < nLin)
                    tblPrincipal.setRowSelectionInterval(sel, sel);
                else if(nLin > 0)
                {
                    nLin--;
                    tblPrincipal.setRowSelectionInterval(nLin, nLin);
                }
            }
        }
    }
    
    /**
     * Creates the grid; must run before iniciarEditorTabela, which adds its editors to this table.
     */
    private void iniciarTabela()
    {
        //Configura a grid
        tblPrincipal = new JTable()
        {
            //Cria o cabecalho do grid com a nova classe "GroupableTableHeader"
            @Override
            protected JTableHeader createDefaultTableHeader() {
                // Header built by GroupableTableHeader instead of the default JTableHeader.
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPrincipal.setViewportView(tblPrincipal);
        // Without auto-resize the columns keep the widths from grid_colunas_tamanho, which
        // exibirEditor relies on to place the editors.
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    
    private void configurarAtalhos()
    {
        // Each key is put in all three input maps so it fires whether the panel itself, one of its
        // descendants or another component in the window has focus.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        getActionMap().put("F3", evF3);
        
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
        getActionMap().put("F4", evF4);
        
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getActionMap().put("F5", evF5);
        
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getActionMap().put("F6", evF6);
        
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getActionMap().put("F7", evF7);
        
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getActionMap().put("F8", evF8);
        
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getActionMap().put("F12", evF12);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }
    
    //----------- EVENTOS DO TECLADO ------------//
    private class EventoF3 extends AbstractAction
    {   @Override
        public void actionPerformed(ActionEvent e)
        { if (!exibindo_editor) inserir(); }
    }
    /**
     * Like F3, the change and delete keys only act while the editor is hidden.
     */
    private class EventoF4 extends AbstractAction
    {   @Override
        public void actionPerformed(ActionEvent e)
        { if (!exibindo_editor) alterar(); }
    }
    private class EventoF5 extends AbstractAction
    {   @Override
        public void actionPerformed(ActionEvent e)
        { if (!exibindo_editor) remover(); }
    }
    private class EventoF6 extends AbstractAction
    {   @Override
        public void actionPerformed(ActionEvent e)
        { }
    }
    /**
     * The save and cancel keys act only while the editor is shown.
     */
    private class EventoF7 extends AbstractAction
    {   @Override
        public void actionPerformed(ActionEvent e)
        { if (exibindo_editor) salvar(); }
    }
    private class EventoF8 extends AbstractAction
    {   @Override
        public void actionPerformed(ActionEvent e)
        { if (exibindo_editor) cancelar(); }
    }
    /**
     * Closes in either mode, without saving an open edit.
     */
    private class EventoF12 extends AbstractAction
    {   @Override
        public void actionPerformed(ActionEvent e)
        { fechar(); }
    }
    private class EventoENTER extends AbstractAction
    {   @Override
        public void actionPerformed(ActionEvent e)
        {  }
    }
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnAlterar;
    private JButton btnCancelar;
    private JButton btnExcluir;
    private JButton btnFechar;
    private JButton btnInserir;
    private JButton btnSalvar;
    /**
     * The Importar button in the top bar.
     */
    private JButton jButton2;
    private JLabel jLabel9;
    private JLabel lblAno;
    private JPanel pnlAbaixo;
    private JPanel pnlTopo;
    private JScrollPane scrlPrincipal;
    /**
     * Year selector filled by preencherPPA; its selected item is the EXERCICIO used by every grid
     * query, insert and import.
     */
    private JComboBox txtAno;
    // End of variables declaration//GEN-END:variables

    private void dispose()
    {
        // Hides the panel and detaches it when it has a parent; unlike fechar it does not call the
        // principal form.
        this.setVisible(false);
        if(this.getParent() != null)
            this.getParent().remove(this);
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlAbaixo = new JPanel();
        btnFechar = new JButton();
        btnInserir = new JButton();
        btnAlterar = new JButton();
        btnExcluir = new JButton();
        btnCancelar = new JButton();
        btnSalvar = new JButton();
        pnlTopo = new JPanel();
        jLabel9 = new JLabel();
        lblAno = new JLabel();
        txtAno = new JComboBox();
        jButton2 = new JButton();
        scrlPrincipal = new JScrollPane();

        setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));
        setLayout(new BorderLayout());

        pnlAbaixo.setBackground(new Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new Dimension(50, 40));

        btnFechar.setBackground(new Color(204, 204, 204));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new Dimension(90, 25));
        btnFechar.setMinimumSize(new Dimension(90, 25));
        btnFechar.setPreferredSize(new Dimension(110, 25));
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

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        // Cancel and save start disabled; exibirEditor enables them.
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

        // Bottom bar: edit buttons side by side on the left, with a stretchable gap pushing Fechar
        // to the right edge.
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
                .addPreferredGap(LayoutStyle.RELATED, 33, Short.MAX_VALUE)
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
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))).add(11, 11, 11))
        );

        // Button bar at the bottom, title bar at the top and the grid scroll pane in the centre.
        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 50));

        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Demonstrativo VIII - Margem de Exp. Desp. Obrigatórias de Carater Continuado");

        lblAno.setFont(new Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");

        txtAno.setBackground(new Color(250, 250, 250));
        txtAno.setFont(new Font("Dialog", 1, 11));
        txtAno.setForeground(Color.red);
        txtAno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAnoActionPerformed(evt);
            }
        });

        jButton2.setBackground(new Color(250, 250, 250));
        jButton2.setFont(new Font("DejaVu Sans", 0, 9));
        jButton2.setText("Importar");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        // Top bar: title on the left, then a stretchable gap before the year label, combo and
        // Importar button.
        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED, 26, Short.MAX_VALUE)
                .add(lblAno)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtAno, GroupLayout.PREFERRED_SIZE, 78, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButton2)
                .addContainerGap())
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE)
                .add(jButton2)
                .add(txtAno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .add(lblAno)
                .add(jLabel9))
                .addContainerGap(13, Short.MAX_VALUE))
        );

        add(pnlTopo, BorderLayout.NORTH);

        add(scrlPrincipal, BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void txtAnoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtAnoActionPerformed
        // Ignores the events fired while the constructor adds years, so the grid is loaded only
        // once there, by preencherGrid.
        if (!iniciando)
            trocarDemonstrativo();
    }//GEN-LAST:event_txtAnoActionPerformed

    private void btnFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        fechar();
    }//GEN-LAST:event_btnFecharActionPerformed

    private void btnInserirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInserirActionPerformed
        inserir();
    }//GEN-LAST:event_btnInserirActionPerformed

    private void btnAlterarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAlterarActionPerformed
        alterar();
    }//GEN-LAST:event_btnAlterarActionPerformed

    private void btnExcluirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcluirActionPerformed
        remover();
    }//GEN-LAST:event_btnExcluirActionPerformed

    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        cancelar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnSalvarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        salvar();
    }//GEN-LAST:event_btnSalvarActionPerformed

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        importarDados();
    }//GEN-LAST:event_jButton2ActionPerformed

}
