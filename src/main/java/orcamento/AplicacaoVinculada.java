/*
 * Swing panel that lists, inserts, edits and deletes rows of ORCAMENTO_APLICACAO for the current
 * Global.Orgao.id and Global.exercicio in a six-column JTable. The constructor builds the widgets,
 * wraps the table, binds function keys, creates a row of hidden overlay text fields inside the
 * table, and loads the grid. Insert and edit both open an editing session through exibirEditor,
 * which lays the fields over the selected row and locks the table. Each session ends in salvar or
 * cancelar, which both finish in esconderEditor. Row i of the grid model and entry i of
 * chave_primaria_valor are kept in step, so the selected row index yields the ID_APLICACAO used by
 * UPDATE and DELETE.
 */
package orcamento;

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
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

 public class AplicacaoVinculada extends javax.swing.JPanel {
    private componente.Acesso acesso;
    /**
     * Empty, so getMatriz and Util.preencherGrid are told there are zero extra columns beyond the
     * six visible ones.
     */
    private String[] grid_colunas_extras = new String[]{};
    /**
     * Pixel widths of the six columns, in grid_colunas order. exibirEditor reuses these to size
     * and place each overlay field, so index k must stay the width of column k. With these values
     * the fields start at x = 0, 250, 360, 460, 570 and 820.
     */
    private int[] grid_colunas_tamanho = new int[]{250, 110, 100, 110, 250, 110};
    /**
     * Headers of the visible columns. The array length, 6, is also the column count handed to
     * getMatriz and Util.alinharColunas.
     */
    private String[] grid_colunas = new String[]{"Receita", "Recurso", " % " , "Vinculada" , "Destino" , "Previsto"};
    private String[] chave_primaria = new String [] {"ID_APLICACAO"};
    /**
     * Filled by getMatriz with one String[] per loaded row, holding that row's ID_APLICACAO.
     * salvar appends to it on insert and remover deletes from it, so that it stays parallel to the
     * grid rows.
     */
    private Vector chave_primaria_valor;
    /**
     * True only while the editor sits on a blank row appended by inserir. salvar uses it to choose
     * INSERT over UPDATE, and cancelar uses it to know the last grid row must be dropped.
     */
    private boolean insercao;
    /**
     * Set by exibirEditor and cleared by esconderEditor. The F3, F4 and F5 actions run only while
     * it is false, and the F7 action only while it is true.
     */
    private boolean exibindo_editor;
    /**
     * Holds the result of busca, which atualizarGrid passes to Util.alinharColunas on every
     * refill, including refills after insert, save and delete.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private JTable tblPrincipal; 
    private Object[] col_g;
    private FrmPrincipal PrincipalOrcamento;
    private boolean iniciando = true;
    //atalhos
    private EventoF3     evF3    = new EventoF3 ();
    private EventoF4     evF4    = new EventoF4 ();
    private EventoF5     evF5    = new EventoF5 ();
    private EventoF6     evF6    = new EventoF6 ();
    private EventoF7     evF7    = new EventoF7 ();
    private EventoF8     evF8    = new EventoF8 ();
    private EventoF12     evF12    = new EventoF12 ();
    private EventoENTER evENTER = new EventoENTER();
    
    
    /**
     * editor covers column 0 (Receita), editor1 column 4 (Destino), editor_val[0..2] columns 1 to
     * 3, and editor_val1 column 5. All are child components of tblPrincipal placed by hand, not
     * JTable cell editors.
     */
    JTextField editor;
    JTextField editor1;
    EddyNumericField[] editor_val;
    EddyNumericField editor_val1;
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
    // Fim da declaracao de variaveis


    public AplicacaoVinculada(FrmPrincipal principal, componente.Acesso a) 
    {
        Integer val = 0;
        acesso = a;
        PrincipalOrcamento = principal;
        // Order matters here. iniciarTabela puts the table into scrlPrincipal, which
        // initComponents creates. iniciarEditorTabela adds fields to tblPrincipal, which
        // iniciarTabela creates. preencherGrid needs the finished table.
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela();
        preencherGrid();
        iniciando = false;
    }

    /**
     * Creates the six overlay fields and adds them to the table, hidden until exibirEditor sizes
     * them. It also chains the TAB key so focus cycles editor, editor_val[0], editor_val[1],
     * editor_val[2], editor1, editor_val1 and back to editor. Each hop scrolls the table so the
     * field that receives focus is visible.
     */
    private void iniciarEditorTabela()
    {
        editor = new JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        editor.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                if(evt.getKeyCode() == KeyEvent.VK_TAB)
                {
                    editor_val[0].requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_val[0].getBounds());
                    return;
                }
            }
        });
        
        editor1 = new JTextField();
        editor1.setFont(new java.awt.Font("Dialog", 0, 10));
        editor1.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                if(evt.getKeyCode() == KeyEvent.VK_TAB)
                {
                    editor_val1.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_val1.getBounds());
                    return;
                }
            }
        });
        
        editor_val = new EddyNumericField[3];
        for(int i = 0; i<editor_val.length; i++)
        {
            editor_val[i] = new EddyNumericField();
            // Adding the fields to the table itself lets exibirEditor place them with table
            // coordinates taken straight from getCellRect.
            tblPrincipal.add(editor_val[i]);
        }
        editor_val1 = new EddyNumericField();
        tblPrincipal.add(editor_val1);        
        

        for(int i = 0; i<editor_val.length; i++)
        {
            // prox is final so the anonymous listener can capture it per iteration. For i = 2, the
            // last numeric field, it hands focus on to editor1 (Destino) instead of past the
            // array.
            final JTextField prox;
            if(i+1 == editor_val.length) prox = editor1;
            else prox = editor_val[i+1];
            
            editor_val[i].addKeyListener(new java.awt.event.KeyAdapter() 
            {
                public void keyReleased(java.awt.event.KeyEvent evt)
                {
                    if(evt.getKeyCode() == KeyEvent.VK_TAB)
                    {
                        prox.requestFocus();
                        tblPrincipal.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        }
        
        editor_val1.addKeyListener(new java.awt.event.KeyAdapter() 
        {
            public void keyReleased(java.awt.event.KeyEvent evt)
            {
                if(evt.getKeyCode() == KeyEvent.VK_TAB)
                {
                    editor.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor.getBounds());
                }
            }
        });        
        
        tblPrincipal.add(editor);
        tblPrincipal.add(editor1);

    }

    /**
     * Overlays the six fields on the selected row. It takes x, y and height from getCellRect of
     * column 0, but takes the widths from grid_colunas_tamanho rather than the live column widths.
     * This only lines up because atualizarGrid and inserir apply those widths and iniciarTabela
     * forbids resizing and reordering.
     */
    private void exibirEditor()
    {
        int i;
        int y;
        int x;
        int width;
        int height;
        Rectangle rec;
        // Needs a selected row. inserir selects the new row before calling this, and alterar
        // reaches it only after checking that the selection is not -1.
        rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);                      
        y = (int)rec.getY();
        x = (int)rec.getX();
        width = grid_colunas_tamanho[0];
        height = (int)rec.getHeight();
        editor.setLocation(x, y);
        editor.setSize(width, height);
        editor.setVisible(true);
        x += width;

        for(i = 0; i<editor_val.length; i++)
        {
            width = grid_colunas_tamanho[i+1];
            editor_val[i].setLocation(x, y);
            editor_val[i].setSize(width, height);
            editor_val[i].setVisible(true);
            x += width;
        }

        
        width = grid_colunas_tamanho[4];
        editor1.setLocation(x, y);
        editor1.setSize(width, height);
        editor1.setVisible(true);
        x += width;
        
        width = grid_colunas_tamanho[5];
        editor_val1.setLocation(x, y);
        editor_val1.setSize(width, height);
        editor_val1.setVisible(true);

        // Switches the bottom bar into editing mode: only Save and Cancel stay usable.
        // esconderEditor reverses every one of these settings.
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        exibindo_editor = true;
        // Disabling the table keeps the selection fixed while editing. This matters because salvar
        // reads getSelectedRow to pick both the key and the grid row it overwrites.
        tblPrincipal.setEnabled(false);
        editor.requestFocus();
        
    }

    /**
     * Hides and clears all six fields and restores the browsing button states. It also resets
     * insercao and exibindo_editor, so the next F3, F4 or F5 is accepted, and returns focus to the
     * table.
     */
    private void esconderEditor()
    {
        editor.setVisible(false);
        editor1.setVisible(false);
        editor.setText("");
        editor1.setText("");
        for(int i = 0; i<editor_val.length; i++)
        {
            editor_val[i].setVisible(false);
            editor_val[i].setText("");
        }

        editor_val1.setVisible(false);
        editor_val1.setText("");
        
        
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
     * Callback given to getMatriz. It returns every value unchanged, so the grid shows what the
     * query returned for each cell.
     */
    private class FormatarValores implements CallbackMatriz 
    {
        public Object Callback(java.sql.ResultSet query, int col, Object val)
        {
            Object out = val;
            return out;
        }
    }

    /**
     * Detaches the panel from its container, then asks the main frame to show its default body.
     * The null check lets the panel work without a frame.
     */
    private void fechar()
    {
        getParent().remove(this);
        if(PrincipalOrcamento != null)PrincipalOrcamento.exibirCorpoPadrao();
    }
            
    /**
     * Builds the grid query. The first six selected columns follow grid_colunas order, and
     * ID_APLICACAO comes next as the key column. Global.Orgao.id is written inside quotes and
     * Global.exercicio as a bare number. The SQL is also printed to the console.
     */
    private String busca()
    {           
        String out;
        out = 
            "SELECT RECEITA, VAL_RECURSO, PERCENTUAL, VAL_VINCULADO, DESTINO, VAL_PREVISTO, ID_APLICACAO, ID_EXERCICIO, ID_ORGAO " +
            " FROM ORCAMENTO_APLICACAO\n"+
            "WHERE ID_ORGAO = '" + Global.Orgao.id +"' AND ID_EXERCICIO = "+Global.exercicio;
        System.out.println("SQL da busca: " + (Util.quotarStr(out)));
        return out;
    }

    /**
     * A new vector is created before getMatriz fills it, so the key list starts empty and ends
     * with exactly one entry per returned row.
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
     * Rebuilds the table from the given row vector. It then reapplies the fixed widths and the
     * column alignment, which exibirEditor's overlay placement depends on.
     */
    private void atualizarGrid(Vector dados)
    {
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    }


    /**
     * In insert mode the blank row added by inserir is always the last one, so removing the last
     * element undoes it. chave_primaria_valor is left as it is because inserir never added a key
     * for that row.
     */
    private void cancelar()
    {
        if(insercao)
        {                  
            Vector dados = ((ModeloGrid)tblPrincipal.getModel()).getDados();
            dados.remove(dados.size()-1);
            atualizarGrid(dados);
        }
        esconderEditor();
    }


    /**
     * Writes the editor contents to the database, then copies them into the selected grid row
     * instead of reloading the whole query. Both paths read the same six fields. Insert gets its
     * key from gerarChave, and update takes the key from chave_primaria_valor at the selected
     * index.
     */
    private void salvar() throws Exception
    {
        String chave;
        String[] n_chave;
        String sql;
        if(insercao)
        {
            int chave_i = acesso.gerarChave("ORCAMENTO_APLICACAO", "ID_APLICACAO", "");
            sql = "INSERT INTO ORCAMENTO_APLICACAO (ID_APLICACAO, ID_EXERCICIO, ID_ORGAO, RECEITA, VAL_RECURSO, PERCENTUAL, VAL_VINCULADO, DESTINO, VAL_PREVISTO) VALUES ("+
            chave_i+", "+Global.exercicio+", "+Util.quotarStr(Global.Orgao.id)+", "+Util.quotarStr(editor.getText())+","+
                Util.parseSqlFloat(editor_val[0].getText())+", "+
                Util.parseSqlFloat(editor_val[1].getText())+", "+
                Util.parseSqlFloat(editor_val[2].getText())+", "+
            Util.quotarStr(editor1.getText())+","+Util.parseSqlFloat(editor_val1.getText())+")";
            System.out.println("SQL da insercao: " + (Util.quotarStr(sql)));
            // On a successful insert the new key is appended. This matches the blank row, which is
            // already last in the grid, and keeps both vectors the same length. On failure the
            // method returns with the editor still open and the typed values kept, so the user can
            // retry or cancel.
            if(acesso.executarSQL(sql))
            {
                n_chave = new String[1];
                n_chave[0] = Integer.toString(chave_i);
                chave_primaria_valor.add(n_chave);
            }
            else return;
        }
        else
        {                      
            int sel = tblPrincipal.getSelectedRow();
            chave = ((String[])chave_primaria_valor.get(sel))[0];            
            sql = "UPDATE ORCAMENTO_APLICACAO SET RECEITA = "+Util.quotarStr(editor.getText())+
                ", VAL_RECURSO = "+Util.parseSqlFloat(editor_val[0].getText())+
                ", PERCENTUAL = "+Util.parseSqlFloat(editor_val[1].getText())+
                ", VAL_VINCULADO = "+Util.parseSqlFloat(editor_val[2].getText())+
                ", DESTINO = "+Util.quotarStr(editor1.getText())+
                ", VAL_PREVISTO = "+Util.parseSqlFloat(editor_val1.getText())+
                " WHERE ID_APLICACAO = "+chave;
            System.out.println("SQL da alteracao: " + (Util.quotarStr(sql)));
            acesso.executarSQL(sql);
        } 
        
        // The grid row is rebuilt as Strings. Numeric text goes through Util.brToJavaFloat and
        // then Util.parseSqlToBrFloat, the same formatter alterar uses when it fills the fields,
        // so saved rows and freshly loaded edits show values in the same form.
        ModeloGrid modelo = ((ModeloGrid)tblPrincipal.getModel());
        Vector dados = modelo.getDados();
        modelo = null;
        String[] novo = new String[6];
        novo[0] = editor.getText();
        // The loop runs i = 1 to 3, because the bound is novo.length - 2 = 4. It fills novo[1..3]
        // from editor_val[0..2] and leaves slots 4 and 5 for Destino and Previsto below.
        for(int i = 1; i<novo.length-2; i++)
        {
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i-1].getText()));
        }
        novo[4] = editor1.getText();
        novo[5] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val1.getText()));
        // The selection is still the edited row because the table was disabled during the session.
        // In insert mode it is the appended last row.
        int sel = tblPrincipal.getSelectedRow();
        dados.set(sel, novo);        
        atualizarGrid(dados);
        
        esconderEditor();
        // Restores the selection on the saved row after the grid has been rebuilt and the editor
        // closed.
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }

    /**
     * Appends an empty String[] sized to the model's column count to the model's own data vector.
     * It refreshes the table, selects that last row, sets insercao and opens the editor on it. No
     * key is added until salvar succeeds.
     */
    private void inserir()
    {             
        ModeloGrid modelo = ((ModeloGrid)tblPrincipal.getModel());
        String[] linha = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        dados.add(linha);
        Util.limparGrid(tblPrincipal);
        tblPrincipal.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        // The last row index is the new blank row; for example, 4 existing rows plus the new one
        // gives row count 5 and index 4.
        int i_newrow = tblPrincipal.getRowCount() - 1;
        tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
        insercao = true;
        
        exibirEditor();
        
        //Scrolla no JTable ate o editor
        Rectangle rec = editor.getBounds();
        // A rectangle far below any real row makes scrollRectToVisible scroll to the bottom of the
        // table, where the new row and its overlay fields sit.
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tblPrincipal.scrollRectToVisible(rec);
    }

    /**
     * Opens the editor on the selected row using values read again from the database by key,
     * rather than the text shown in the grid. If the result is empty, the user is warned that the
     * item may have been removed. A null RECEITA or DESTINO makes toString throw; the catch then
     * logs it and the editor stays closed.
     */
    private void alterar()
    {
        String chave;
        String sql;
        int sel;
        Vector matriz;
        Object[] item;
        
        // This local shadows the field, so the field keeps busca's result for later column
        // alignment.
        ResultSet qry;
        sel = tblPrincipal.getSelectedRow();
        if(sel != -1)
        {
            chave = ((String[])chave_primaria_valor.get(sel))[0];
            sql = "SELECT RECEITA, VAL_RECURSO, PERCENTUAL, VAL_VINCULADO, DESTINO, VAL_PREVISTO FROM ORCAMENTO_APLICACAO \n"+
                "WHERE ID_APLICACAO = "+chave;    
            
            System.out.println("SQL para buscar o item: " + (Util.quotarStr(sql)));
            qry = acesso.getQuery(sql);            
            matriz = acesso.getMatrizPura(qry);
            
            try
            {
                if(matriz.size() != 0)
                {
                    item = (Object[])matriz.get(0);
                    editor.setText(item[0].toString());
                    
                    // Columns 1 to 3 of the query (recurso, percentual, vinculado) go into
                    // editor_val[0..2], formatted by Util.parseSqlToBrFloat.
                    for(int i = 1; i<=3; i++) editor_val[i-1].setText(Util.parseSqlToBrFloat (item[i]));
                    
                    editor1.setText(item[4].toString());
                    editor_val1.setText(Util.parseSqlToBrFloat (item[5]));
                    insercao = false;
                    exibirEditor();
                }
                else
                    JOptionPane.showMessageDialog (this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);
            }
            catch(Exception e)
            {
                System.out.println("Falha ao buscar dados do banco de dados. "+e);
            }
            matriz = null;
        }
        else
        {
            JOptionPane.showMessageDialog (this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Asks for confirmation, where option 0 is "Sim", then deletes the selected row by key. It
     * removes the same index from both the grid vector and chave_primaria_valor so they stay
     * parallel. The selection then stays at the same index, or moves to the new last row. For
     * example, deleting row 4 of 5 leaves 4 rows, so row 3 is selected; deleting the only row
     * leaves nothing to select.
     */
    private void remover()
    {
        String[] opcoes = {"Sim","N\u00e3o"};
   
        if(tblPrincipal.getSelectedRowCount() == 0)
        {
            JOptionPane.showMessageDialog (this, "Selecione um item!", "Aten\u00c7\u00e3o", JOptionPane.WARNING_MESSAGE);
        }
        else
        {
            if(JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirma\u00c7\u00e3o", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) == 0)
            {
                int sel = tblPrincipal.getSelectedRow();
                String chave = ((String[])chave_primaria_valor.get(sel))[0];
                String sql = "DELETE FROM ORCAMENTO_APLICACAO WHERE ID_APLICACAO = "+chave;
                System.out.println("SQL da exclusao: " + (Util.quotarStr(sql)));
                acesso.executarSQL(sql);
                
                ModeloGrid modelo = ((ModeloGrid)tblPrincipal.getModel());
                Vector dados = modelo.getDados();
                modelo = null;
                dados.remove(sel);
                chave_primaria_valor.remove(sel);
                atualizarGrid(dados);
                
                int nLin = tblPrincipal.getRowCount();
                if(sel < nLin) tblPrincipal.setRowSelectionInterval(sel, sel);
                else if(nLin>0) tblPrincipal.setRowSelectionInterval(nLin-1, nLin-1);            }
        }
    }

    /**
     * Uses a JTable subclass with a GroupableTableHeader. Auto-resize is off and header resizing
     * and reordering are disabled, so columns keep the widths and positions from
     * grid_colunas_tamanho that exibirEditor relies on.
     */
    private void iniciarTabela()
    {
        tblPrincipal =  new JTable(){
            protected JTableHeader createDefaultTableHeader() {
                    return new GroupableTableHeader(columnModel);

                    }
                    };
        scrlPrincipal.setViewportView(tblPrincipal);
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);  
        tblPrincipal.getTableHeader().setResizingAllowed(false); 
        tblPrincipal.getTableHeader().setReorderingAllowed(false);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
        
    }

    /**
     * Binds function keys to the Evento actions through the panel's InputMap and ActionMap. Keys
     * are registered under several focus conditions so a shortcut fires whether the panel, one of
     * its descendants such as the table or an overlay field, or any component in the window has
     * focus.
     */
    private void configurarAtalhos()
    {
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getActionMap().put("F3", evF3);

        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F4", evF4);

        this.getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F5", evF5);

        this.getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getActionMap().put("F6", evF6);

        this.getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getActionMap().put("F7", evF7);

        this.getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getActionMap().put("F8", evF8);

        this.getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getActionMap().put("F12", evF12);
        
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        this.getActionMap().put("ENTER", evENTER);
    }

    private class EventoF3 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // The guard stops a second insert from starting while an editing session is open; the
            // same pattern protects F4 and F5 below.
            if (!exibindo_editor) inserir();
        }
    }
    private class EventoF4 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) alterar();
        }
    }
    private class EventoF5 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) remover();
        }
    }
    private class EventoF6 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            
        }
    }
    private class EventoF7 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            try
            {
                // Save only acts during an editing session. Any exception from salvar is printed
                // and the editor stays open.
                if(exibindo_editor) salvar();
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
            }
        }
    }
    private class EventoF8 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Runs without a guard. Outside an editing session insercao is false, so cancelar only
            // hides the already hidden fields and resets the button states.
            cancelar();
        }
    }
    private class EventoF12 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // F12 closes the panel the same way as the Fechar button.
            fechar();
        }
    }
    private class EventoENTER extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }
    
   
    
    /**
     * Hides the panel and detaches it from its parent if it has one. Unlike fechar, it does not
     * ask the main frame to show its default body.
     */
    private void dispose(){
        setVisible(false);
        if(this.getParent() != null) this.getParent().remove(this);
    }

    /**
     * Builds the bottom button bar, the top title bar and the central scroll pane in BorderLayout.
     * It must run before iniciarTabela, which places the table into scrlPrincipal. Save and Cancel
     * start disabled and are enabled only by exibirEditor.
     */
    private void initComponents()//GEN-BEGIN:initComponents
    {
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
        btnFechar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnFecharActionPerformed(evt);
            }
        }
        );

        btnInserir.setBackground(new Color(204, 204, 204));
        btnInserir.setFont(new Font("Dialog", 0, 11));
        btnInserir.setMnemonic('I');
        btnInserir.setText("F3 - Inserir");
        btnInserir.setMaximumSize(new Dimension(90, 25));
        btnInserir.setMinimumSize(new Dimension(90, 25));
        btnInserir.setPreferredSize(new Dimension(110, 25));
        btnInserir.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnInserirActionPerformed(evt);
            }
        }
        );

        btnAlterar.setBackground(new Color(204, 204, 204));
        btnAlterar.setFont(new Font("Dialog", 0, 11));
        btnAlterar.setMnemonic('A');
        btnAlterar.setText("F4 - Alterar");
        btnAlterar.setMaximumSize(new Dimension(90, 25));
        btnAlterar.setMinimumSize(new Dimension(90, 25));
        btnAlterar.setPreferredSize(new Dimension(110, 25));
        btnAlterar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnAlterarActionPerformed(evt);
            }
        }
        );

        btnExcluir.setBackground(new Color(204, 204, 204));
        btnExcluir.setFont(new Font("Dialog", 0, 11));
        btnExcluir.setMnemonic('E');
        btnExcluir.setText("F5 - Excluir");
        btnExcluir.setMaximumSize(new Dimension(90, 25));
        btnExcluir.setMinimumSize(new Dimension(90, 25));
        btnExcluir.setPreferredSize(new Dimension(110, 25));
        btnExcluir.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnExcluirActionPerformed(evt);
            }
        }
        );

        jSeparator4.setBackground(new Color(238, 238, 238));
        jSeparator4.setForeground(new Color(0, 102, 0));
        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        btnCancelar.setEnabled(false);
        btnCancelar.setMaximumSize(new Dimension(90, 25));
        btnCancelar.setMinimumSize(new Dimension(90, 25));
        btnCancelar.setPreferredSize(new Dimension(110, 25));
        btnCancelar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnCancelarActionPerformed(evt);
            }
        }
        );

        btnSalvar.setBackground(new Color(204, 204, 204));
        btnSalvar.setFont(new Font("Dialog", 0, 11));
        btnSalvar.setMnemonic('m');
        btnSalvar.setText("F7 - Salvar");
        btnSalvar.setEnabled(false);
        btnSalvar.setMaximumSize(new Dimension(90, 25));
        btnSalvar.setMinimumSize(new Dimension(90, 25));
        btnSalvar.setPreferredSize(new Dimension(110, 25));
        btnSalvar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnSalvarActionPerformed(evt);
            }
        }
        );

        GroupLayout pnlAbaixoLayout = new GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
        // Horizontally the bar lays out Inserir, Alterar, Excluir, Salvar and Cancelar from the
        // left. A stretchable gap pushes Fechar to the right edge, and the separator spans the
        // full width.
        pnlAbaixoLayout.setHorizontalGroup(pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlAbaixoLayout.createSequentialGroup()
                        .addContainerGap().add(btnInserir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnAlterar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnExcluir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnSalvar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnCancelar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()).add(jSeparator4, GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE));
        // Vertically there is a 2-pixel separator on top, then a row of 25-pixel-high buttons,
        // then an 11-pixel bottom gap.
        pnlAbaixoLayout.setVerticalGroup(pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlAbaixoLayout.createSequentialGroup()
                        .add(jSeparator4, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING).add(btnInserir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(pnlAbaixoLayout.createParallelGroup(GroupLayout.BASELINE).add(btnAlterar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnExcluir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnSalvar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnFechar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))).add(11, 11, 11)));
        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 30));
        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Aplica\u00e7\u00f5es Vinculadas");
        jSeparator7.setBackground(new Color(238, 238, 238));
        jSeparator7.setForeground(new Color(0, 102, 0));
        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        // The title label sits above the full-width separator in the top panel.
        pnlTopoLayout.setHorizontalGroup(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(jSeparator7, GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE).add(pnlTopoLayout.createSequentialGroup().add(jLabel9).addContainerGap(587, Short.MAX_VALUE)));
        pnlTopoLayout.setVerticalGroup(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup().add(jLabel9, GroupLayout.DEFAULT_SIZE, 22, Short.MAX_VALUE).addPreferredGap(LayoutStyle.RELATED).add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));
        add(pnlTopo, BorderLayout.NORTH);

        add(scrlPrincipal, BorderLayout.CENTER);

    }//GEN-END:initComponents

    /**
     * The button handlers call the same methods as the shortcuts but without the exibindo_editor
     * checks. They rely instead on exibirEditor and esconderEditor enabling and disabling the
     * buttons.
     */
    private void btnSalvarActionPerformed(ActionEvent evt)
    {
        try
        {
            salvar();
        }
        catch(Exception ex)
        {
            ex.printStackTrace();
        }
    }

    private void btnCancelarActionPerformed(ActionEvent evt)
    {
        cancelar();
    }

    private void btnExcluirActionPerformed(ActionEvent evt)
    {
        remover();
    }

    private void btnAlterarActionPerformed(ActionEvent evt)
    {
        alterar();
    }

    private void btnInserirActionPerformed(ActionEvent evt)
    {
        inserir();
    }

    private void btnFecharActionPerformed(ActionEvent evt)
    {
        fechar();
    }
}
