/*
 * Shows the ORCAMENTO_EVOLUCAO rows of the current Global.Orgao.id and Global.exercicio as a
 * two-column table of description and value, and lets the user insert, edit and delete them.
 * Editing does not use JTable cell editors: a text field and a numeric field are laid over the
 * selected row, and exibirEditor and esconderEditor switch the buttons and the exibindo_editor
 * flag. The insercao flag tells salvar whether to run an INSERT or an UPDATE, and tells cancelar
 * whether to drop the placeholder row. chave_primaria_valor holds one key per grid row, and
 * idxSelecao names the row being edited. Each change writes to the database and then rebuilds the
 * grid from its in-memory data Vector, so the keys and the rows must stay at matching indexes.
 */
package orcamento;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.EddyNumericField;
import componente.EddyTextField;
import componente.GroupableTableHeader;
import componente.Util;

import eddydata.modelo.tabela.ModeloGrid;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;

public class Evolucao extends JPanel
{
    // Drivers BD
    private Acesso acesso;
    
    // Vars para manipulacao da grid
    private String[] grid_colunas_extras = new String[]{};
    /**
     * Pixel widths per grid column. exibirEditor also reads them: index 0 sizes the description
     * editor, and index i+1 sizes editor_val[i].
     */
    private int[] grid_colunas_tamanho = new int[]{450,150};
    /**
     * Header texts. Their count, 2, is also the number of display columns requested from getMatriz
     * and passed to alinharColunas.
     */
    private String[] grid_colunas = new String[]{"Evolucao da Receita e Despesa","Valor"};
    /**
     * Column whose value is collected per row into chave_primaria_valor while the grid loads.
     */
    private String[] chave_primaria = new String[]{"ID_EVOLUCAO"};
    /**
     * Entry i is read as a String[] whose element 0 is the ID_EVOLUCAO of grid row i. salvar
     * appends to it and remover deletes from it at the same index as the grid data.
     */
    private Vector chave_primaria_valor;
    /**
     * True from inserir until salvar succeeds or cancelar runs. It makes salvar INSERT instead of
     * UPDATE and makes cancelar remove the last grid row.
     */
    private boolean insercao;
    /**
     * True while the overlay editors are visible. The F3, F4, F5 and F7 actions check it before
     * acting.
     */
    private boolean exibindo_editor;
    /**
     * Result of the last grid load. atualizarGrid and inserir pass it to Util.alinharColunas.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private javax.swing.JTable tblPrincipal;
    private Object[] col_g;
    
    
    /**
     * Can be null. fechar checks it before asking for the default body.
     */
    private FrmPrincipal principalOrcamento;
    private boolean iniciando = true;
    
    // Atalhos
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF7 evF7 = new EventoF7();
    private EventoF8 evF8 = new EventoF8();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    
    //variavel para manter referencia para o item na linha selecionada
    private int idxSelecao;

    /** Creates new form Evolucao */
    public Evolucao(FrmPrincipal principal, Acesso acessoBanco) {
        this.acesso = acessoBanco;
        this.principalOrcamento = principal;
        // The order matters. initComponents creates scrlPrincipal, which iniciarTabela fills.
        // iniciarEditorTabela adds children to tblPrincipal, so the table must exist first.
        // preencherGrid needs both the table and acesso.
        initComponents();
        iniciarTabela();
        
        configurarAtalhos();
        
        // Editor
        iniciarEditorTabela();
        preencherGrid();
        iniciando = false;
        
    }
    
    /**
     * Overlay editor for the description column, placed over column 0 of the row being edited.
     */
    JTextField editor;
    /**
     * One numeric overlay editor per value column. It has a single element, matching the one value
     * column.
     */
    EddyNumericField editor_val[];
    
    /**
     * Builds the overlay editors as children of tblPrincipal, so the cell rectangles from
     * getCellRect can be used directly as their locations. TAB cycles focus: editor, then each
     * editor_val in order, then back to editor.
     */
    private void iniciarEditorTabela(){
        int i;
        // Editor nome
        editor = new EddyTextField(150);
        editor.setFont(new java.awt.Font("Dialog", 0, 10)); // NOI18N
        // The listener runs on key release and only acts on TAB, moving focus to the first numeric
        // field.
        editor.addKeyListener(
            new java.awt.event.KeyAdapter()
            {
                public void keyReleased(java.awt.event.KeyEvent evt)
                {
                    if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_TAB)
                    {
                        editor_val[0].requestFocus();
                        return;
                    }
                }
            }
        );

        editor_val = new EddyNumericField[1];
        // Each numeric field starts hidden only after exibirEditor or esconderEditor sets its
        // visibility. Until then it is just a child of the table.
        for (i=0; i<editor_val.length; i++)
        {
            editor_val[i] = new EddyNumericField();
            tblPrincipal.add(editor_val[i]);
        }

        // Links each numeric field to the next one. With a single field the loop runs zero times,
        // and only the wrap-around listener below applies.
        for (i=0; i<(editor_val.length-1); i++)
        {
            // A final local is needed so the anonymous listener can capture the next field for
            // this iteration.
            final EddyNumericField prox = editor_val[i+1];
            editor_val[i].addKeyListener(
                new java.awt.event.KeyAdapter()
                {
                    public void keyReleased(java.awt.event.KeyEvent evt)
                    {
                        if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_TAB)
                        {
                            prox.requestFocus();
                            // Scrolls the table so the newly focused field is visible, which
                            // matters when the columns are wider than the viewport.
                            tblPrincipal.scrollRectToVisible(prox.getBounds());
                        }
                    }
                }
            );
        }
        // The last numeric field sends TAB back to the description editor, closing the cycle.
        editor_val[editor_val.length-1].addKeyListener(
            new java.awt.event.KeyAdapter()
            {
                public void keyReleased(java.awt.event.KeyEvent evt)
                {
                    if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_TAB)
                    {
                        editor.requestFocus();
                        tblPrincipal.scrollRectToVisible(editor.getBounds());
                    }
                }
            }
        );
        tblPrincipal.add(editor);
    }
    
    /**
     * Lays the editors over the selected row, from left to right, using the fixed column widths.
     * For example, if getCellRect gives x 0, y 48 and height 16, then editor sits at (0,48) with
     * size 450x16, and editor_val[0] sits at (450,48) with size 150x16. The layout only lines up
     * with the columns because header resizing and reordering are turned off in iniciarTabela.
     */
    private void exibirEditor(){
        Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);
        int y = (int)rec.getY();
        int x = (int)rec.getX();
        int width = grid_colunas_tamanho[0];
        int height = (int)rec.getHeight();
        editor.setLocation(x,y);
        editor.setSize(width,height);
        editor.setVisible(true);
        x+=width;
        for (int i=0; i<editor_val.length;i++)
        {
            // The offset of one skips the description column, whose width was used above.
            width = grid_colunas_tamanho[i+1];
            editor_val[i].setLocation(x,y);
            editor_val[i].setSize(width,height);
            editor_val[i].setVisible(true);
            x+=width;
        }
        
        // While editing, only Salvar and Cancelar are enabled. esconderEditor reverses exactly
        // these five settings.
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        
        
        exibindo_editor = true;
        // Disabling the table stops the user from changing the selection with the mouse while
        // idxSelecao still refers to the row being edited.
        tblPrincipal.setEnabled(false);
        
        editor.requestFocus();
        
    }
    
    /**
     * Hides the editors and clears their text so the next insert starts blank. It also resets
     * insercao, so a later cancelar or salvar will not treat the row as a pending insert.
     */
    private void esconderEditor(){
        editor.setVisible(false);
        editor.setText("");
        for(int i=0; i<editor_val.length; i++){
            editor_val[i].setVisible(false);
            editor_val[i].setText("");
        }
        btnCancelar.setEnabled(false);
        btnSalvar.setEnabled(false);
        btnInserir.setEnabled(true);
        btnAlterar.setEnabled(true);
        btnExcluir.setEnabled(true);
        exibindo_editor = false;
        insercao = false;
        tblPrincipal.setEnabled(true);
        tblPrincipal.requestFocus();
        
    }
    
    /**
     * Value callback handed to acesso.getMatriz. It returns each value unchanged.
     */
    private class FormatarValores implements CallbackMatriz{
        public Object Callback(ResultSet query, final int col, Object val)
        {
            Object out;
            out = val;
            
            return out;
        }    
    }
    
    /**
     * Sai do módulo de evolução da receita e despesa, removendo-o da sua tela
     * pai e retornando para a tela principal do programa.
     */
    private void fechar()
    {
        // Detaches the panel from its container first. The default body is shown only when a main
        // frame was supplied.
        this.getParent().remove(this);
        if (this.principalOrcamento!=null)
            this.principalOrcamento.exibirCorpoPadrao();
    }
    
    /**
     * The first two selected columns fill the two grid columns, and ID_EVOLUCAO is the column
     * named in chave_primaria. Ordering by ID_EVOLUCAO keeps the row order the same between loads.
     * The organ id is quoted as text, and the exercise is inserted as a bare number.
     */
    private String busca()
    {
        String out = "SELECT DESCRICAO, VALOR, ID_EVOLUCAO, ID_ORGAO, ID_EXERCICIO " +
                " FROM ORCAMENTO_EVOLUCAO" +
                "\nWHERE ID_ORGAO = '"+Global.Orgao.id+"' AND ID_EXERCICIO = "+Global.exercicio+" ORDER BY ID_EVOLUCAO";
        System.out.println("SQL da busca: " + Util.quotarStr(out));
        return out;
    }
    
    
    /**
     * Starts a new key Vector before each load, so the keys line up with the rows returned by this
     * query. grid_colunas_extras is empty, so 0 extra columns are requested.
     */
    private void preencherGrid(){
        chave_primaria_valor = new Vector();
        qry = acesso.getQuery(this.busca());
        Vector dados = acesso.getMatriz(qry,grid_colunas.length,new FormatarValores(),grid_colunas_extras.length,chave_primaria,chave_primaria_valor);
        atualizarGrid(dados);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10)); // NOI18N
    }
    
    /**
     * Rebuilds the whole table from the given row Vector. Every insert, save, cancel and delete
     * goes through here after changing the data Vector.
     */
    private void atualizarGrid(Vector dados){
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal,grid_colunas,grid_colunas_extras,dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho,tblPrincipal);
        Util.alinharColunas(tblPrincipal,grid_colunas.length,qry);
    }
    
    
    /**
     * During an insert, the last data row is the blank placeholder that inserir added. It never
     * got a key, so removing it keeps the rows and chave_primaria_valor aligned. Outside an
     * insert, only the editors are hidden.
     */
    private void cancelar(){
        if (insercao){
            Vector dados = ((ModeloGrid)tblPrincipal.getModel()).getDados();
            dados.remove(dados.size()-1);
            atualizarGrid(dados);
        }
        esconderEditor();
    }
    
    
    /**
     * Writes the editor contents to the database and then to the grid row at idxSelecao.
     */
    private void salvar(){
        if(insercao) {
            // gerarChave supplies the new ID_EVOLUCAO, which is used both in the INSERT and as the
            // row's key afterwards.
            int chave = acesso.gerarChave("ORCAMENTO_EVOLUCAO","ID_EVOLUCAO","");
            String sql = "INSERT INTO ORCAMENTO_EVOLUCAO (ID_EVOLUCAO, ID_EXERCICIO, ID_ORGAO, DESCRICAO,  VALOR) "+
                    "VALUES ("+chave+", "+Global.exercicio+", "+Util.quotarStr(Global.Orgao.id)+","+Util.quotarStr(editor.getText())+","+Util.parseSqlFloat(editor_val[0].getText())+")";
            System.out.println("SQL da insercao: " + sql);
            // The key is appended only after the INSERT succeeds. The new row is the last one, so
            // the key lands at the same index as the row. On failure the method returns with the
            // editors still open, so the user can retry or cancel.
            if (acesso.executarSQL(sql)){
                String[] n_chave;
                n_chave = new String[1];
                n_chave[0] = Integer.toString(chave);
                chave_primaria_valor.add(n_chave);
            } else {
                return;
            }
        } else {
            // An edit reuses the key stored for the selected row. alterar set idxSelecao before
            // showing the editors.
            String chave = ((String[])chave_primaria_valor.get(idxSelecao))[0];
            String sql = "UPDATE ORCAMENTO_EVOLUCAO SET DESCRICAO = "+Util.quotarStr(editor.getText())+", VALOR = "+Util.parseSqlFloat(editor_val[0].getText())+" WHERE ID_EVOLUCAO = "+chave;
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            acesso.executarSQL(sql);
        }
        
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        Vector dados = modelo.getDados();
        modelo = null;
        int j;
        // One slot per grid column. Slot 0 comes from the description editor, and slot j comes
        // from editor_val[j-1].
        String[] novo = new String[2];
        novo[0] = editor.getText();
        for(j=1; j<novo.length; j++)
            novo[j] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[j-1].getText()));
        // Replaces the placeholder row, or the edited row, in place, so the row index and the key
        // index stay equal.
        dados.set(idxSelecao, novo);
        atualizarGrid(dados);
        esconderEditor();
        // Reselects the saved row, because atualizarGrid rebuilds the table.
        tblPrincipal.setRowSelectionInterval(idxSelecao,idxSelecao);

    }
    
    /**
     * Appends a blank row, sized to the model's column count, to the model's data Vector. It then
     * puts the model back on the table so the new row appears.
     */
    private void inserir(){
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        String[] linha = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        dados.add(linha);
        Util.limparGrid(tblPrincipal);
        tblPrincipal.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho,tblPrincipal);
        Util.alinharColunas(tblPrincipal,grid_colunas.length,qry);
        int i_newrow = tblPrincipal.getRowCount()-1;
        // idxSelecao must point at the new last row before editing starts, because salvar writes
        // the entered values into dados at this index.
        idxSelecao = i_newrow;
        tblPrincipal.setRowSelectionInterval(i_newrow,i_newrow);
        // Set before exibirEditor, so a save or cancel after this treats the row as a pending
        // insert.
        insercao = true;
        exibirEditor();
        // Rola a tabela ate o fim para exibir a nova linha
        Rectangle rec = editor.getBounds();
        // A y offset far beyond the table's height makes scrollRectToVisible scroll the viewport
        // as far down as it can, bringing the last row into view.
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tblPrincipal.scrollRectToVisible(rec);
        
    }
    
    /**
     * Reloads the selected row from the database by its key instead of copying the grid text, then
     * fills the editors and opens them in update mode.
     */
    private void alterar(){
        idxSelecao = tblPrincipal.getSelectedRow();
        if (idxSelecao != -1) {
            String chave = ((String[])chave_primaria_valor.get(idxSelecao))[0];
            String sql = "SELECT DESCRICAO, VALOR FROM ORCAMENTO_EVOLUCAO"+
                    "\nWHERE ID_EVOLUCAO = "+chave;
                    
            System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
            // This local result set hides the field qry, so the field keeps the grid's load query
            // for later column alignment.
            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);
            try
            {
                // An empty result means no row has that key any more, so the user is warned and
                // the editors stay hidden.
                if(matriz.size() != 0)
                {
                    Object[] item = (Object[])matriz.get(0);
                    editor.setText(item[0].toString());
                    int i;
                    // item[0] is DESCRICAO and the following items map to editor_val[i-1]. With
                    // the two selected columns, the loop runs once and sets VALOR.
                    for(i=1;i<=(item.length-1); i++)
                        editor_val[i-1].setText(Util.parseSqlToBrFloat(item[i]));
                    // Update mode makes salvar issue an UPDATE using the row's existing key.
                    insercao = false;
                    exibirEditor();
                }
                else
                    JOptionPane.showMessageDialog(this,"Falha ao buscar item. Verifique se ele foi removido.","Atencao",JOptionPane.WARNING_MESSAGE);
            }
            catch (Exception e)
            {
                // On any exception while filling the editors, the message is printed and the
                // editors are not shown.
                System.out.println("Falha ao buscar dados do banco de dados. "+e);
            }
        }
        else        
            JOptionPane.showMessageDialog(this,"Selecione um item!","Atencao",JOptionPane.WARNING_MESSAGE);
    }
    
    private void remover(){
        if (tblPrincipal.getSelectedRowCount() == 0)
        {
            JOptionPane.showMessageDialog(this,"Selecione um item!","Atenção",JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            String opcoes[] = {"Sim","Não"};
            // showOptionDialog returns the index of the chosen option. Picking "Sim", at index 0,
            // returns 0, which equals YES_OPTION. Closing the dialog returns a negative value, so
            // nothing is removed.
            int ret = JOptionPane.showOptionDialog(this,"Deseja remover o item selecionado?","ConfirmaÇão",JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,opcoes,opcoes[0]);
            if (ret == JOptionPane.YES_OPTION)
            {
                // With several rows selected, getSelectedRow returns the lowest index, and only
                // that row is deleted.
                idxSelecao = tblPrincipal.getSelectedRow();
                String chave = ((String[])chave_primaria_valor.get(idxSelecao))[0];
                String sql = "DELETE FROM ORCAMENTO_EVOLUCAO WHERE ID_EVOLUCAO = "+chave;
                System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
                acesso.executarSQL(sql);
                
                ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
                Vector dados = modelo.getDados();
                modelo = null;
                // The row and its key are removed at the same index, which keeps the two Vectors
                // aligned for later edits and deletes.
                dados.remove(idxSelecao);
                chave_primaria_valor.remove(idxSelecao);
                atualizarGrid(dados);
                int nLin = tblPrincipal.getRowCount();
                // Keeps a selection near the removed row. For example, with 5 rows, deleting index
                // 4 leaves nLin at 4, so 4<4 fails and row 3 is selected. Deleting the only row
                // leaves nLin at 0, and nothing is selected.
                if (idxSelecao < nLin)
                    tblPrincipal.setRowSelectionInterval(idxSelecao,idxSelecao);
                else if (nLin>0){
                    nLin--;
                    tblPrincipal.setRowSelectionInterval(nLin,nLin);
                }
                
            }
        }
    }
    
    /**
     * Creates the table with a GroupableTableHeader built on the table's own column model. The
     * fixed widths and exibirEditor depend on the settings below.
     */
    private void iniciarTabela(){
        tblPrincipal = new JTable(){
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPrincipal.setViewportView(tblPrincipal);
        tblPrincipal.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10)); // NOI18N
        
        // With resizing and reordering turned off, the column positions stay equal to the sums of
        // grid_colunas_tamanho, and the overlay editors are placed from those sums.
        tblPrincipal.getTableHeader().setResizingAllowed(false);
        tblPrincipal.getTableHeader().setReorderingAllowed(false);
    }
    
    /**
     * Each shortcut is put in all three input maps: focused component, ancestor of the focused
     * component, and focused window. That way the keys act wherever focus is inside this panel's
     * window. The names bound in the input maps are looked up in the action map to find the
     * EventoF* actions.
     */
    private void configurarAtalhos(){
        
        // ****************************
        // F3
        // ****************************
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3",evF3);
        
        // ****************************
        // F4
        // ****************************
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F4",evF4);
        
        // ****************************
        // F5
        // ****************************
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5",evF5);
        
        // ****************************
        // F6
        // ****************************
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6",evF6);
        
        // ****************************
        // F7
        // ****************************
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getActionMap().put("F7",evF7);
        
        // ****************************
        // F8
        // ****************************
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getActionMap().put("F8",evF8);
        
        // ****************************
        // F12
        // ****************************
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12",evF12);
        
        // ****************************
        // ENTER
        // ****************************
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getActionMap().put("ENTER",evENTER);
        
    }
    
    /**
     * F3 starts an insert only when no edit is open, so a second placeholder row cannot be
     * appended on top of the first.
     */
    private class EventoF3 extends javax.swing.AbstractAction{
        public void actionPerformed(java.awt.event.ActionEvent e){
            if (!exibindo_editor) inserir();
        }
    }
    /**
     * F4 opens the selected row for editing only when no edit is already open.
     */
    private class EventoF4 extends javax.swing.AbstractAction{
        public void actionPerformed(java.awt.event.ActionEvent e){
            if (!exibindo_editor) alterar();
        }
    }
    /**
     * F5 deletes only when no edit is open, because a delete during an insert would shift the rows
     * under idxSelecao.
     */
    private class EventoF5 extends javax.swing.AbstractAction{
        public void actionPerformed(java.awt.event.ActionEvent e){
            if (!exibindo_editor) remover();
        }
    }
    private class EventoF6 extends javax.swing.AbstractAction{
        public void actionPerformed(java.awt.event.ActionEvent e){
        }
    }
    private class EventoF7 extends javax.swing.AbstractAction{
        public void actionPerformed(java.awt.event.ActionEvent e){
            // F7 saves only while the editors are shown, which matches the Salvar button being
            // disabled otherwise.
            if(exibindo_editor) salvar();
        }
    }
    private class EventoF8 extends javax.swing.AbstractAction{
        public void actionPerformed(java.awt.event.ActionEvent e){
            // Not guarded. With no edit open, insercao is false, so cancelar only runs
            // esconderEditor again.
            cancelar();
        }
    }
    private class EventoF12 extends javax.swing.AbstractAction{
        public void actionPerformed(java.awt.event.ActionEvent e){
            // F12 leaves the module just like the Fechar button.
            fechar();
        }
    }
    private class EventoENTER extends javax.swing.AbstractAction{
        public void actionPerformed(java.awt.event.ActionEvent e){
        }
    }
    
    private void dispose(){
        this.setVisible(false);
        if(this.getParent()!=null)
            this.getParent().remove(this);
    }

    /**
     * Builds a bottom bar of buttons, a top title bar and a center scroll pane, arranged with a
     * BorderLayout. The GroupLayout used inside the bars comes from the org.jdesktop.layout
     * package.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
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

        setLayout(new java.awt.BorderLayout());

        setBorder(BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 5));

        pnlAbaixo.setBackground(new java.awt.Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new java.awt.Dimension(50, 40));

        btnFechar.setBackground(new java.awt.Color(204, 204, 204));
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

        btnInserir.setBackground(new java.awt.Color(204, 204, 204));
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

        btnAlterar.setBackground(new java.awt.Color(204, 204, 204));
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

        btnExcluir.setBackground(new java.awt.Color(204, 204, 204));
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

        jSeparator4.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator4.setForeground(new java.awt.Color(0, 102, 0));

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11)); // NOI18N
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        // Cancelar and Salvar start disabled, matching the state that esconderEditor leaves.
        btnCancelar.setEnabled(false);
        btnCancelar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnCancelar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnSalvar.setBackground(new java.awt.Color(204, 204, 204));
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

        // Places the buttons left to right: Inserir, Alterar, Excluir, Salvar, Cancelar. A
        // stretchable gap pushes Fechar to the right edge, and the separator spans the full width.
        org.jdesktop.layout.GroupLayout pnlAbaixoLayout = new org.jdesktop.layout.GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
        pnlAbaixoLayout.setHorizontalGroup(
            pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlAbaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnInserir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnAlterar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnExcluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSalvar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(jSeparator4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
        );
        pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlAbaixoLayout.createSequentialGroup()
                .add(jSeparator4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(btnInserir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(btnAlterar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(btnExcluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(btnSalvar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))).add(11, 11, 11))
        );

        add(pnlAbaixo, java.awt.BorderLayout.SOUTH);

        pnlTopo.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo.setPreferredSize(new java.awt.Dimension(100, 30));

        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11)); // NOI18N
        jLabel9.setText("Evolução da Receita e da Despesa");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));

        org.jdesktop.layout.GroupLayout pnlTopoLayout = new org.jdesktop.layout.GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jLabel9)
                .addContainerGap(526, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .add(jLabel9, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jSeparator7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo, java.awt.BorderLayout.NORTH);

        // The scroll pane is empty here. iniciarTabela later sets tblPrincipal as its viewport
        // view.
        add(scrlPrincipal, java.awt.BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * The buttons call the same methods as the function keys. Salvar has no exibindo_editor check
     * because the button is disabled whenever the editors are hidden.
     */
    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        salvar();
    }//GEN-LAST:event_btnSalvarActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        cancelar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnExcluirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcluirActionPerformed
        remover();
    }//GEN-LAST:event_btnExcluirActionPerformed

    private void btnAlterarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAlterarActionPerformed
        alterar();
    }//GEN-LAST:event_btnAlterarActionPerformed

    private void btnInserirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInserirActionPerformed
        inserir();
    }//GEN-LAST:event_btnInserirActionPerformed

    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        fechar();
    }//GEN-LAST:event_btnFecharActionPerformed
    
    
    
    
    // Variables declaration - do not modify//GEN-BEGIN:variables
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
    // End of variables declaration//GEN-END:variables
    
}
