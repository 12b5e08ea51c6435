/*
 * Swing panel for the TIPO 'D09' rows of PPA_DEMONSTRATIVO that belong to the PPA in Global.ppa
 * and to the year picked in txtAno; it lists, inserts, edits and deletes them. Construction fills
 * the year combo from the PPA table and then loads the grid through busca and acesso.getMatriz.
 * Editing does not use JTable cell editors. Four text fields are laid over the selected row, and
 * the flags exibindo_editor and insercao decide what salvar and cancelar do. The vector
 * chave_primaria_valor runs parallel to the grid rows and supplies the ID_DEMONSTRA used by UPDATE
 * and DELETE, so both must change together.
 */
package ppa;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.ColumnGroup;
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import orcamento.FrmPrincipal;
import orcamento.Global;

public class RiscosFiscais extends JPanel{
  private Acesso acesso;
  private String[] grid_colunas_extras = new String[]{};
  /**
   * Pixel widths of the four grid columns, which also position the overlay editors in
   * exibirEditor; they sum to 1267, and with auto-resize off that full width scrolls horizontally.
   */
  private int[] grid_colunas_tamanho = new int[]{437, 200, 430, 200};
  private String[] grid_colunas = new String[]{"DESCRICAO", "VALOR", "DESCRICAO ", "VALOR "};
  /**
   * Key column names handed to getMatriz, which fills chave_primaria_valor with the key of each
   * loaded row.
   */
  private String[] chave_primaria = new String[]{"ID_DEMONSTRA", "TIPO"};
  /**
   * Holds one String[] per grid row, in the same order as the grid's data vector; element 0 is
   * used as ID_DEMONSTRA, so the selected row index picks the key.
   */
  private Vector chave_primaria_valor;
  /**
   * True after inserir and false after alterar; salvar uses it to choose INSERT or UPDATE, and
   * cancelar uses it to decide whether to drop the last grid row.
   */
  private boolean insercao;
  /**
   * True while the overlay editors are shown; F3, F4 and F5 do nothing and salvar returns at once
   * unless this is in the right state.
   */
  private boolean exibindo_editor;
  /**
   * Last result set loaded by preencherGrid, reused by atualizarGrid and inserir for column
   * alignment.
   */
  private ResultSet qry;
  private boolean mudando_valor = false;
  private JTable tblPrincipal;
  private Object[] col_g;
  private FrmPrincipal principalPPA;
  /**
   * Kept true through the constructor so the combo's action events from addItem in preencherPPA do
   * not reload the grid before the constructor's own preencherGrid call.
   */
  private boolean iniciando = true;

  /**
   * Actions bound to function keys in configurarAtalhos; each one calls the same method as the
   * matching button.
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
   * Overlay fields: editor covers column 0, editor_val[0] column 1, editor1 column 2 and
   * editor_val[1] column 3.
   */
  JTextField editor;
  JTextField editor1;
  EddyNumericField[] editor_val;
  
  /**
   * Order matters: the table must exist before the editors are added to it, the year combo must be
   * filled before busca reads its selection, and the grid must have its four columns before
   * criarGruposGrid groups them.
   */
  public RiscosFiscais(FrmPrincipal principal, Acesso acessoBanco) {
    acesso = acessoBanco;
    principalPPA = principal;
    initComponents();
    iniciarTabela();
    configurarAtalhos();
    iniciarEditorTabela();
    preencherPPA();
    preencherGrid();
    criarGruposGrid();
    iniciando = false;
  }

  /**
   * Creates the overlay fields as children of the table, so their bounds are in table coordinates;
   * they stay zero-sized until exibirEditor sizes them. The Tab listeners form a cycle: editor,
   * editor_val[0], editor1, editor_val[1], and back to editor.
   */
  private void iniciarEditorTabela() {
    editor = new JTextField();
    editor.setFont(new Font("Dialog", 0, 10));
    editor.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_TAB) {
          editor_val[0].requestFocus();
          return;
        }
      }
    });
    editor_val = new EddyNumericField[2];
    editor_val[0] = new EddyNumericField();
    tblPrincipal.add(editor_val[0]);
    editor1 = new JTextField();
    editor1.setFont(new Font("Dialog", 0, 10));
    editor1.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_TAB) {
          editor_val[1].requestFocus();
          return;
        }
      }
    });
    editor_val[1] = new EddyNumericField();
    tblPrincipal.add(editor_val[1]);
    editor_val[0].addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_TAB) {
          editor1.requestFocus();
          // Scrolls the table so the field that just lost focus stays in view while the user tabs
          // across the wide row.
          tblPrincipal.scrollRectToVisible(editor_val[0].getBounds());
        }
      }
    });
    editor_val[1].addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        int key = evt.getKeyCode();
        if (key == KeyEvent.VK_TAB) {
          editor.requestFocus();
          tblPrincipal.scrollRectToVisible(editor.getBounds());
        }
      }
    });
    tblPrincipal.add(editor);
    tblPrincipal.add(editor1);
  }

  /**
   * Lays the fields side by side over the selected row, starting at cell 0. With widths 437, 200,
   * 430 and 200, the x positions come out as 0, 437, 637 and 1067. It uses fixed widths instead of
   * reading the live columns, which only lines up because criarGruposGrid turns off header
   * resizing and reordering.
   */
  private void exibirEditor() {
    Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);
    int y = (int) rec.getY();
    int x = (int) rec.getX();
    int width = grid_colunas_tamanho[0];
    int height = (int) rec.getHeight();
    editor.setLocation(x, y);
    editor.setSize(width, height);
    editor.setVisible(true);
    x += width;
    width = grid_colunas_tamanho[1];
    editor_val[0].setLocation(x, y);
    editor_val[0].setSize(width, height);
    editor_val[0].setVisible(true);
    x += width;
    width = grid_colunas_tamanho[2];
    editor1.setLocation(x, y);
    editor1.setSize(width, height);
    editor1.setVisible(true);
    x += width;
    width = grid_colunas_tamanho[3];
    editor_val[1].setLocation(x, y);
    editor_val[1].setSize(width, height);
    editor_val[1].setVisible(true);
    // Only Salvar and Cancelar stay usable while editing.
    btnCancelar.setEnabled(true);
    btnSalvar.setEnabled(true);
    btnInserir.setEnabled(false);
    btnAlterar.setEnabled(false);
    btnExcluir.setEnabled(false);
    exibindo_editor = true;
    // Disabling the table keeps the selected row fixed, because salvar reads getSelectedRow to
    // find the row to overwrite.
    tblPrincipal.setEnabled(false);
    editor.requestFocus();
  }

  /**
   * Undoes exibirEditor and clears every field, so the next inserir opens with empty text.
   */
  private void esconderEditor() {
    editor.setVisible(false);
    editor1.setVisible(false);
    editor.setText("");
    editor1.setText("");
    editor_val[0].setVisible(false);
    editor_val[1].setVisible(false);
    editor_val[0].setText("");
    editor_val[1].setText("");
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
   * Builds a two-level header, with "RISCOS FISCAIS" over columns 0 and 1 and "PROVIDENCIAS" over
   * columns 2 and 3. The cast works only because iniciarTabela overrides createDefaultTableHeader.
   */
  private void criarGruposGrid() {
    TableColumnModel cm = tblPrincipal.getColumnModel();
    ColumnGroup g_1 = new ColumnGroup("RISCOS FISCAIS");
    g_1.add(cm.getColumn(0));
    g_1.add(cm.getColumn(1));
    ColumnGroup g_2 = new ColumnGroup("PROVIDENCIAS");
    g_2.add(cm.getColumn(2));
    g_2.add(cm.getColumn(3));
    GroupableTableHeader header = (GroupableTableHeader) tblPrincipal.getTableHeader();
    header.addColumnGroup(g_1);
    header.addColumnGroup(g_2);
    header.setResizingAllowed(false);
    header.setReorderingAllowed(false);
    header.setFont(new Font("Dialog", 0, 10));
  }

  /**
   * Callback for getMatriz that returns every cell value unchanged, so no column is reformatted
   * while loading.
   */
  private class FormatarValores implements CallbackMatriz{
    public Object Callback(ResultSet query, int col, Object val){
      Object out = val;
      return out;
    }
  }

  /**
   * Detaches this panel from its container and, when a main frame was given, asks it to show its
   * default body; it assumes the panel still has a parent.
   */
  private void fechar(){
    getParent().remove(this);
    if(principalPPA != null)
      principalPPA.exibirCorpoPadrao();
  }

  /**
   * Selects the D09 rows for the chosen year and the current PPA. The first four columns feed the
   * grid, and ID_DEMONSTRA and TIPO follow to match chave_primaria. The year is placed into the
   * SQL as the combo item's text.
   */
  private String busca() {
    String sql = "";
    String out = "";        
    sql += "SELECT D.DESCRICAO, D.VALOR1, D.DESCRICAO1, D.VALOR2, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA ";
    sql += " FROM PPA_DEMONSTRATIVO D\n";
    sql += "WHERE D.TIPO = 'D09' AND D.EXERCICIO = "+txtAno.getSelectedItem().toString()+" AND D.ID_PPA = "+Global.ppa;
    out = sql;
    System.out.println("SQL da busca: "+Util.quotarStr(out));
    return out;
  }

  private void preencherGrid() {
    Vector dados;
    // A fresh vector is made on each load, so keys from the previously shown year never stay
    // behind.
    chave_primaria_valor = new Vector();
    qry = acesso.getQuery(busca());
    dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);
    atualizarGrid(dados);
    tblPrincipal.setFont(new Font("Dialog", 0, 10));
  }
  
  /**
   * Adds the four years ANO1 to ANO4 of the current PPA to the combo; if the PPA row is missing,
   * the combo stays empty and busca has no year to read.
   */
  private void preencherPPA() {
    String sql;
    Vector matriz;
    Object[] lin;
    ResultSet qry;
    
    sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = "+Global.ppa;
    qry = acesso.getQuery(sql);
    matriz = acesso.getMatrizPura(qry);
    if(matriz.size() > 0){
      lin = (Object[])matriz.get(0);
      txtAno.addItem(lin[0]);
      txtAno.addItem(lin[1]);
      txtAno.addItem(lin[2]);
      txtAno.addItem(lin[3]);
    }
  }

  /**
   * Refills the table from the given row vector and then reapplies the fixed widths and the
   * alignment after each refill.
   */
  private void atualizarGrid(Vector dados) {
    Util.limparGrid(tblPrincipal);
    Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
    Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
    Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
  }

  /**
   * Runs when the year changes and reloads the grid and its keys for the new year.
   */
  private void trocarDemonstrativo(){
    preencherGrid();
  }
  
  /**
   * In insert mode, the blank row that inserir appended is always the last one, so removing the
   * last element restores the grid; salvar also comes here when the INSERT fails.
   */
  private void cancelar() {
    if (insercao) {
      Vector dados = ((ModeloGrid) tblPrincipal.getModel()).getDados();
      dados.remove(dados.size() - 1);
      atualizarGrid(dados);
    }
    esconderEditor();
  }

  /**
   * For an insert, takes a new ID from gerarChave, runs the INSERT and, on success, appends the
   * key so chave_primaria_valor gains its entry in step with the row already appended by inserir.
   * For an update, takes the key from the selected row. Either way it then overwrites the selected
   * grid row with the edited values instead of reloading from the database.
   */
  private void salvar() {
    int sel;
    if (!exibindo_editor)
      return;
    String sql, n_chave[];    
    if (insercao) {
      // The generated key is kept so it can be both written in the INSERT and stored for later
      // UPDATE or DELETE of this row.
      int chave = acesso.gerarChave("PPA_DEMONSTRATIVO","ID_DEMONSTRA","");
      sql = "INSERT INTO PPA_DEMONSTRATIVO (ID_DEMONSTRA, ID_PPA, TIPO, EXERCICIO, DESCRICAO, "+
                " VALOR1, DESCRICAO1, VALOR2) "+
                "VALUES ("+chave+", "+Global.ppa+", 'D09', "+
                Util.parseSqlInt(txtAno.getSelectedItem().toString())+","+
                Util.quotarStr(editor.getText())+","+
                Util.parseSqlFloat(editor_val[0].getText())+","+
                Util.quotarStr(editor1.getText())+","+
                Util.parseSqlFloat(editor_val[1].getText())+")";
      System.out.println("SQL da insercao: "+Util.quotarStr(sql));
      if (acesso.executarSQL(sql)) {
        n_chave = new String[1];
        n_chave[0] = Integer.toString(chave);
        chave_primaria_valor.add(n_chave);
      } else {
        cancelar();
        return;
      }
    } else {
      sel = tblPrincipal.getSelectedRow();
      String chave = ((String[]) chave_primaria_valor.get(sel))[0];
      sql = "UPDATE PPA_DEMONSTRATIVO SET DESCRICAO = "+Util.quotarStr(editor.getText())+", VALOR1 = "+
            Util.parseSqlFloat(editor_val[0].getText())+", DESCRICAO1 = "+Util.quotarStr(editor1.getText())+", VALOR2 = "+
            Util.parseSqlFloat(editor_val[1].getText())+
            " WHERE ID_DEMONSTRA = "+chave;
      System.out.println("SQL da alteracao: "+Util.quotarStr(sql));
      acesso.executarSQL(sql);
    }
    ModeloGrid modelo = ((ModeloGrid) tblPrincipal.getModel());
    Vector dados = modelo.getDados();
    modelo = null;
    // Only the four visible columns are rebuilt for the row.
    String[] novo = new String[4];
    novo[0] = editor.getText();
    // The value shown in the grid is rebuilt from the editor text in Brazilian format rather than
    // read back from the database, so the row shows what was typed even if the UPDATE
    // failed.
    novo[1] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[0].getText()));
    novo[2] = editor1.getText();
    novo[3] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[1].getText()));
    // The selection is read again because the insert path never set sel; it is still the edited
    // row because the table was disabled while editing.
    sel = tblPrincipal.getSelectedRow();
    dados.set(sel, novo);
    atualizarGrid(dados);
    esconderEditor();
    // Selects the row again, because refilling the grid in atualizarGrid does not keep the
    // selection.
    tblPrincipal.setRowSelectionInterval(sel, sel);
  }

  /**
   * Appends an empty String[] sized to the column count to the model's own data vector, sets that
   * same model back on the table so the row shows up, selects it and opens the editors in insert
   * mode.
   */
  private void inserir() {
    ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
    String[] linha = new String[modelo.getColumnCount()];
    Vector dados = modelo.getDados();
    dados.add(linha);
    Util.limparGrid(tblPrincipal);
    tblPrincipal.setModel(modelo);
    Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
    Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    int i_newrow = tblPrincipal.getRowCount() - 1;
    tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
    insercao = true;
    exibirEditor();
    // rola a tabela até a nova linha, no fim da grade
    Rectangle rec = editor.getBounds();
    // A y far past the last row makes scrollRectToVisible scroll to the bottom, whatever the row
    // count.
    rec.y = 100000;
    rec.x = 0;
    rec.height = 100;
    rec.width = 100;
    tblPrincipal.scrollRectToVisible(rec);
  }

  /**
   * Reloads the selected row from the database by its key, so editing starts from the stored
   * values rather than the grid text. An empty result shows a warning that the item may have been
   * removed. A null column makes toString throw, and the exception is only printed, so the editors
   * stay hidden.
   */
  private void alterar() {
    int sel = tblPrincipal.getSelectedRow();
    if (sel != -1) {
      String chave = ((String[]) chave_primaria_valor.get(sel))[0];
      String sql =
          "SELECT D.DESCRICAO, D.VALOR1, D.DESCRICAO1, D.VALOR2 FROM PPA_DEMONSTRATIVO D\n"+
          "WHERE D.ID_DEMONSTRA = "+chave;
      System.out.println("SQL para buscar o item: "+Util.quotarStr(sql));
      ResultSet qry = acesso.getQuery(sql);
      Vector matriz = acesso.getMatrizPura(qry);
      try{
        if(matriz.size() != 0){
          Object[] item = (Object[]) matriz.get(0);
          editor.setText(item[0].toString());
          // Values are shown in Brazilian number format, the same format salvar parses back with
          // parseSqlFloat.
          editor_val[0].setText(Util.parseSqlToBrFloat(item[1]));
          editor1.setText(item[2].toString());
          editor_val[1].setText(Util.parseSqlToBrFloat(item[3]));
          insercao = false;
          exibirEditor();
        }else{
          JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", 2);
        }
      }catch (Exception e){
        System.out.println("Falha ao buscar dados do banco de dados. " + e);
      }
    } else {
      JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", 2);
    }
  }

  /**
   * Asks for confirmation; option 0 is "Sim". It then deletes by key and removes the same index
   * from both the row vector and chave_primaria_valor to keep them aligned.
   */
  private void remover() {
    if (tblPrincipal.getSelectedRowCount() == 0) {
      JOptionPane.showMessageDialog(this, "Selecione um item!", "Aten\u00c7\u00e3o", 2);
    } else {
      String[] opcoes = new String[]{"Sim", "N\u00e3o"};
      int tipo_msg = JOptionPane.YES_NO_OPTION;
      int opt = JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?",
                                             "Confirma\u00c7\u00e3o", tipo_msg, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
      if (opt == 0) {
        int sel = tblPrincipal.getSelectedRow();
        String chave = ((String[]) chave_primaria_valor.get(sel))[0];
        String sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D09' AND ID_DEMONSTRA = " + chave;
        System.out.println("SQL da exclusao: "+Util.quotarStr(sql));
        acesso.executarSQL(sql);
        ModeloGrid modelo = ((ModeloGrid) tblPrincipal.getModel());
        Vector dados = modelo.getDados();
        modelo = null;
        dados.remove(sel);
        chave_primaria_valor.remove(sel);
        atualizarGrid(dados);
        // Keeps the same index selected when a row still sits there, otherwise the new last row.
        // Deleting index 4 of 5 leaves 4 rows, so 4 is not less than 4 and index 3 is selected;
        // when no rows are left, nothing is selected.
        int nLin = tblPrincipal.getRowCount();
        if (sel < nLin)
          tblPrincipal.setRowSelectionInterval(sel, sel);
        else if (nLin > 0) {
          nLin--;
          tblPrincipal.setRowSelectionInterval(nLin, nLin);
        }
      }
    }
  }

  /**
   * Overrides the header factory so the table's header is a GroupableTableHeader, which
   * criarGruposGrid casts to; auto-resize is off so the fixed widths hold.
   */
  private void iniciarTabela() {
    tblPrincipal = new JTable() {
      protected JTableHeader createDefaultTableHeader() {
        return new GroupableTableHeader(columnModel);
      }
    };
    scrlPrincipal.setViewportView(tblPrincipal);
    tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    tblPrincipal.setFont(new Font("Dialog", 0, 10));
  }

  /**
   * Each key is entered in more than one input map, so it fires whether the panel, one of its
   * children, or only its window has focus; all of them resolve through this panel's action map.
   */
  private void configurarAtalhos() {
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
    getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
    getActionMap().put("F3", evF3);
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
    getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
    getActionMap().put("F4", evF4);
    getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
    getActionMap().put("F5", evF5);
    getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
    getActionMap().put("F6", evF6);
    getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
    getActionMap().put("F7", evF7);
    getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
    getActionMap().put("F8", evF8);
    getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
    getActionMap().put("F12", evF12);
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
    getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
    getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
    getActionMap().put("ENTER", evENTER);
  }

  /**
   * F3, F4 and F5 check exibindo_editor themselves, so the shortcuts cannot start a new edit over
   * one in progress even though the buttons are disabled.
   */
  private class EventoF3 extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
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

  /**
   * F7 relies on salvar's own exibindo_editor check.
   */
  private class EventoF7 extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      salvar();
    }
  }

  /**
   * F8 calls cancelar directly, which acts on whatever insercao holds at that moment.
   */
  private class EventoF8 extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      cancelar();
    }
  }

  private class EventoF12 extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
      fechar();
    }
  }

  private class EventoENTER extends AbstractAction {
    public void actionPerformed(ActionEvent e) {
    }
  }

  /**
   * Hides the panel and detaches it without calling exibirCorpoPadrao, unlike fechar.
   */
  private void dispose() {
    setVisible(false);
    if (getParent() != null)
      getParent().remove(this);
  }

  /**
   * Builds a bottom bar with the action buttons and a top bar with the title and the year combo.
   * Salvar and Cancelar start disabled and are enabled only by exibirEditor.
   */
  private void initComponents() {//GEN-BEGIN:initComponents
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
    txtAno = new JComboBox<>();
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

    org.jdesktop.layout.GroupLayout pnlAbaixoLayout = new org.jdesktop.layout.GroupLayout(pnlAbaixo);
    pnlAbaixo.setLayout(pnlAbaixoLayout);
    // Buttons are laid out left to right, and a gap that can grow up to Short.MAX_VALUE pushes
    // Fechar to the right edge.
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
    );
    pnlAbaixoLayout.setVerticalGroup(
      pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(pnlAbaixoLayout.createSequentialGroup()
        .add(8, 8, 8)
        .add(pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
          .add(btnInserir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
            .add(btnAlterar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(btnExcluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(btnSalvar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(btnFechar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
        .add(11, 11, 11))
    );
    add(pnlAbaixo, BorderLayout.SOUTH);

    pnlTopo.setBackground(new Color(255, 255, 255));
    pnlTopo.setPreferredSize(new Dimension(100, 50));
    jLabel9.setFont(new Font("Dialog", 1, 11));
    jLabel9.setText("Demonstrativo I - Riscos Fiscais e Provid\u00eancias");

    lblAno.setFont(new Font("Dialog", 0, 11));
    lblAno.setText("Selecione um ano:");

    txtAno.setBackground(new Color(250, 250, 250));
    txtAno.setFont(new Font("Dialog", 1, 11));
    txtAno.setForeground(Color.red);
    // Any selection change, including the first addItem, fires this listener; the iniciando check
    // in txtAnoActionPerformed filters out the ones during construction.
    txtAno.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        txtAnoActionPerformed(evt);
      }
    });

    org.jdesktop.layout.GroupLayout pnlTopoLayout = new org.jdesktop.layout.GroupLayout(pnlTopo);
    pnlTopo.setLayout(pnlTopoLayout);
    pnlTopoLayout.setHorizontalGroup(
      pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
        .addContainerGap()
        .add(jLabel9)
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 244, Short.MAX_VALUE)
        .add(lblAno)
        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
        .add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 87, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
        .addContainerGap())
    );
    pnlTopoLayout.setVerticalGroup(
      pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(pnlTopoLayout.createSequentialGroup()
        .addContainerGap()
        .add(pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
          .add(lblAno)
          .add(txtAno, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
          .add(jLabel9))
        .addContainerGap(14, Short.MAX_VALUE))
    );
    add(pnlTopo, BorderLayout.NORTH);

    add(scrlPrincipal, BorderLayout.CENTER);

  }//GEN-END:initComponents

  /**
   * Ignores events while the constructor is still running, then reloads the grid for the newly
   * chosen year.
   */
  private void txtAnoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtAnoActionPerformed
    if(!iniciando)
      trocarDemonstrativo();
  }//GEN-LAST:event_txtAnoActionPerformed

  /**
   * Button handlers call the same methods as the F-key actions, so the mouse and keyboard paths
   * behave alike.
   */
  private void btnSalvarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
    salvar();
  }//GEN-LAST:event_btnSalvarActionPerformed

  private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
    cancelar();
  }//GEN-LAST:event_btnCancelarActionPerformed

  private void btnExcluirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnExcluirActionPerformed
    remover();
  }//GEN-LAST:event_btnExcluirActionPerformed

  private void btnAlterarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnAlterarActionPerformed
    alterar();
  }//GEN-LAST:event_btnAlterarActionPerformed

  private void btnInserirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnInserirActionPerformed
   inserir();
  }//GEN-LAST:event_btnInserirActionPerformed

  private void btnFecharActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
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
  private JLabel lblAno;
  private JPanel pnlAbaixo;
  private JPanel pnlTopo;
  private JScrollPane scrlPrincipal;
  /**
   * Raw combo whose items are the year values read from the PPA table; busca and salvar use their
   * text form in SQL.
   */
  private JComboBox txtAno;
  // End of variables declaration//GEN-END:variables

}
