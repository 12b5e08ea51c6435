/*
 * Shows the monthly revenue schedule for the current exercicio and orgao: each revenue ficha with
 * its name, its budgeted value and twelve monthly values. The user can insert, change and delete
 * these rows. Rows come from one SQL join and are loaded into a JTable. Editing is not done in the
 * table's own cell editors; a row of text fields is laid over the selected row instead. inserir or
 * alterar leads to exibirEditor, and then salvar or cancelar leads to esconderEditor. Along the
 * way they share the grid's data vector, a parallel list of row keys and the insercao and
 * exibindo_editor flags. Buttons and function keys call the same methods.
 */
package orcamento;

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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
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

/**
 * The panel is either browsing, with the table enabled, or editing, with the overlay fields
 * visible and the table disabled. exibirEditor and esconderEditor are the only places that switch
 * between the two.
 */
public class CronogramaReceita extends javax.swing.JPanel {
    private Acesso acesso;

    private String[] grid_colunas_extras = {};
    /**
     * There is one width per displayed column, in the same order as grid_colunas, so both arrays
     * hold fifteen entries. exibirEditor reuses these widths to place the overlay fields. Index 0
     * is the ficha field, index 1 the name field, and indexes 2 to 14 belong to editor_val[0] to
     * editor_val[12].
     */
    private int[] grid_colunas_tamanho  = {60,  450, 90, 90, 90, 90, 90, 90, 90, 90, 90,90, 90, 90, 90};
    private String[] grid_colunas = {"Ficha", "Especificação", "Orçada", "Janeiro", "Fevereiro", "Março", "Abril", "Maio", "Junho", "julho", "Agosto", "Setembro", "Outubro", "Novembro", "Dezembro"};

    /**
     * These are key column names in this order: exercicio, orgao, ficha. Every key array stored in
     * chave_primaria_valor follows the same order, so index 2 is always the ficha.
     */
    private String[] chave_primaria = {"ID_EXERCICIO", "ID_ORGAO", "ID_FICHA"};
    /**
     * Holds one String[] key per grid row, at the same index as the row in the model's data
     * vector. remover and salvar change both lists together so that a row index keeps pointing at
     * the right database key.
     */
    private Vector chave_primaria_valor;
    /**
     * True from inserir until the editor is hidden. It makes salvar issue an INSERT and makes
     * cancelar drop the placeholder row added at the end of the grid.
     */
    private boolean insercao;
    /**
     * Set while the overlay fields are shown. The F3, F4 and F5 actions check it, so no new edit
     * can start on top of one in progress.
     */
    private boolean exibindo_editor;
    /**
     * This is the result set behind the grid. atualizarGrid passes it to Util.alinharColunas, and
     * fechar closes its statement through releaseQuery.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private JTable tblPrincipal;
    private Object[] col_g;
    private FrmPrincipal principalOrcamento;
    private boolean iniciando = true;

    /**
     * These action objects are created when the panel is built and bound to their keys in
     * configurarAtalhos.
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
   * Text field for the ficha number, placed over column 0. Each key released in it triggers a new
   * lookup of the name and budgeted value.
   */
  JTextField editor;
  /**
   * Read-only field for the revenue name, placed over column 1 and filled from the lookup.
   */
  JTextField editor1;
  /**
   * Holds thirteen numeric fields. Index 0 is the read-only budgeted value and indexes 1 to 12 are
   * January to December. Element i is placed over grid column i + 2.
   */
  EddyNumericField[] editor_val;
  /**
   * Holds the name and budgeted value (both as text) of the ficha being edited. The editor's key
   * listener and alterar set it, and salvar reads index 1 to check the monthly total.
   */
  String[] rec;
  /**
   * The order of calls matters. initComponents creates scrlPrincipal, which iniciarTabela needs.
   * iniciarTabela creates tblPrincipal, which iniciarEditorTabela adds the overlay fields to. The
   * grid is filled only after that.
   */
  public CronogramaReceita(FrmPrincipal principal, Acesso a){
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
   * Builds the overlay fields and adds them as children of the table itself, so they scroll
   * together with the rows. They stay hidden until exibirEditor places them.
   */
  private void iniciarEditorTabela(){
    editor = new JTextField();
    editor.setFont(new java.awt.Font("Dialog", 0, 10));
    editor.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        // The lookup runs on every key release, so the name and budget follow the ficha as it is
        // typed. A text that is empty, non-numeric or unknown leaves both entries of rec null.
        rec = selecionarReceita(editor.getText());
        editor1.setText(rec[0]);
        editor_val[0].setText(Util.parseSqlToBrFloat(rec[1]));
        // Together with the listeners below, it gives a fixed Tab order: ficha,
        // then the first month (skipping the read-only budget), each month in turn, and from
        // December back to ficha.
        if((evt.getKeyCode() == KeyEvent.VK_TAB)) {
          editor_val[1].requestFocus();
        }
      }
    });
    
    editor1 = new JTextField();
    editor1.setFont(new java.awt.Font("Dialog", 0, 10));
    editor1.setForeground(new java.awt.Color(0, 0, 255));
    editor1.setBackground(new java.awt.Color(255, 255, 255));
    editor1.setEditable(false);
    editor1.addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        if((evt.getKeyCode() == KeyEvent.VK_TAB)) {
          editor_val[0].requestFocus();
        }
      }
    });
    
    // Thirteen fields cover the budget plus twelve months. salvar reads indexes 1 to 12 as the
    // months and skips index 0.
    editor_val = new EddyNumericField[13];
    int i;
    for(i=0;i<editor_val.length;i++){
      editor_val[i] = new EddyNumericField();
      // Only the budget field is read-only and shown in blue like the name, because its value
      // comes from the ficha and not from the user.
      if(i==0){
        editor_val[i].setFont(new java.awt.Font("Dialog", 0, 10));
        editor_val[i].setEditable(false);
        editor_val[i].setForeground(new java.awt.Color(0, 0, 255));
        editor_val[i].setBackground(new java.awt.Color(255, 255, 255));
      }
            
      tblPrincipal.add(editor_val[i]);
    }
    
    // Links each field to the next one for Tab, stopping one short of the end. For example, Tab in
    // editor_val[3] (March) focuses editor_val[4] (April) and scrolls the table so April is
    // visible. This matters because the row is wider than the viewport.
    for(i=0;i<editor_val.length-1;i++){
      final EddyNumericField prox = editor_val[i+1];
      editor_val[i].addKeyListener(new KeyAdapter() {
        public void keyReleased(KeyEvent evt) {
          if((evt.getKeyCode() == KeyEvent.VK_TAB)) {
            prox.requestFocus();
            tblPrincipal.scrollRectToVisible(prox.getBounds());
          }
        }
      });
    }
    
    // Tab in the last field (December) wraps back to the ficha field and scrolls back to the row's
    // left edge.
    editor_val[editor_val.length-1].addKeyListener(new KeyAdapter() {
      public void keyReleased(KeyEvent evt) {
        if((evt.getKeyCode() == KeyEvent.VK_TAB)) {
          editor.requestFocus();
          tblPrincipal.scrollRectToVisible(editor.getBounds());
        }
      }
    });
    tblPrincipal.add(editor);
    tblPrincipal.add(editor1);
  }
  
  /**
   * Lays the overlay fields side by side over the selected row. They start at column 0's cell
   * rectangle and step right by the configured widths. For example, the ficha field sits at x, the
   * name field at x + 60, the budget at x + 510, and January at x + 600. The fields line up with
   * the cells only while the columns keep the widths set by Util.ajustarTamanhoColunas. Inside
   * this method, the local Rectangle named rec hides the String[] field of the same name.
   */
  private void exibirEditor(){
    Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);
        
    int y = (int) rec.getY();
    int x = (int) rec.getX();
    int width = grid_colunas_tamanho[0];
    int height = (int) rec.getHeight();
    editor.setLocation(x,y);
    editor.setSize(width, height);
    editor.setVisible(true);
    
    
    x += width;
    width = grid_colunas_tamanho[1];
    editor1.setLocation(x,y);
    editor1.setSize(width, height);
    editor1.setVisible(true);
    
    x += width;
    // Field i takes the width of grid column i + 2. For example, i = 1 (January) uses
    // grid_colunas_tamanho[3], which is 90.
    for(int i=0;i<editor_val.length;i++){
      width = grid_colunas_tamanho[i+2];
      editor_val[i].setLocation(x,y);
      editor_val[i].setSize(width, height);
      
      editor_val[i].setVisible(true);
      x += width;
    }
        
    // Only Save and Cancel stay usable while editing. Insert, Change and Delete are disabled until
    // esconderEditor turns them back on.
    btnCancelar.setEnabled(true);
    btnSalvar.setEnabled(true);
    btnInserir.setEnabled(false);
    btnAlterar.setEnabled(false);
    btnExcluir.setEnabled(false);
    exibindo_editor = true;
        // Disabling the table keeps the selection fixed while editing. salvar, unico and alterar
        // all work from getSelectedRow.
        tblPrincipal.setEnabled(false);
        editor.requestFocus();          
  }
  
  /**
   * Reverses exibirEditor: hides and clears every overlay field, restores the buttons and clears
   * both mode flags. Clearing insercao here means the next save is an UPDATE unless inserir runs
   * again.
   */
  private void esconderEditor(){
    editor.setVisible(false);
    editor.setText("");
    editor1.setVisible(false);
    editor1.setText("");
    for(int i=0;i<editor_val.length;i++){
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
     * Passed to acesso.getMatriz as the per-value callback. It returns each value unchanged, so
     * loaded cells keep whatever form getMatriz gives them.
     */
    private class FormatarValores implements CallbackMatriz{
        public Object Callback(ResultSet query, int col, Object val) {
            Object out = val;
            return out;
        }
        
    }
    
    /**
     * Detaches the panel from its container, asks the main form to show its default body when
     * there is one, and then closes the grid query's statement.
     */
    private void fechar(){
        getParent().remove(this);
      if(principalOrcamento != null){
        principalOrcamento.exibirCorpoPadrao();
      }
      
     releaseQuery();
    }
    
    /**
     * Builds the grid query. It returns the fifteen displayed columns in grid_colunas order,
     * followed by ID_ORGAO and ID_EXERCICIO; those and ID_FICHA are the names listed in
     * chave_primaria. The exercicio is inserted unquoted as a number, and the orgao id is quoted.
     */
    private String busca(){
      
        String out = "SELECT C.ID_FICHA, R.NOME, F.VL_ORCADA, C.JAN, C.FEV, C.MAR, C.ABR, C.MAI, C.JUN, C.JUL, C.AGO, C.SEP, C.OUT, C.NOV, C.DEZ, C.ID_ORGAO, C.ID_EXERCICIO "+
"\nFROM ORCAMENTO_CRONOGRAMA_RECEITA C"+
    "\nINNER JOIN CONTABIL_FICHA_RECEITA F ON F.ID_FICHA = C.ID_FICHA AND F.ID_EXERCICIO = C.ID_EXERCICIO AND F.ID_ORGAO = C.ID_ORGAO"+
    "\nINNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA"+
    "\nWHERE C.ID_EXERCICIO = " + Global.exercicio + " AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        
        
        System.out.println("SQL da busca: " + Util.quotarStr(out));
        return out;
    }
    
    /**
     * Returns a two-element array holding the revenue name and budgeted value for a ficha in the
     * current exercicio and orgao. Both entries stay null when the text is null, empty, not an
     * integer or not found. The integer check matters because the ficha is concatenated into the
     * SQL without quotes.
     */
    private String[] selecionarReceita(String ficha){
      String[] out = new String[2];
      String sql;
      Vector matriz;
      if(ficha != null){
        if(ficha.length() != 0){
          if(Util.isInteger(ficha)){
            sql = "SELECT R.NOME, F.VL_ORCADA "+
            "\nFROM CONTABIL_FICHA_RECEITA F"+
            "\nINNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA"+
            "\nWHERE F.ID_EXERCICIO = " + Global.exercicio + " AND F.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                        "AND F.ID_FICHA = " + ficha;
            System.out.println("SQL da busca: " + Util.quotarStr(sql));
            ResultSet qry = acesso.getQuery(sql);
            matriz = acesso.getMatrizPura(qry);
            try{
              // When several rows match, only the first is used. Any failure while reading is
              // printed and leaves whatever entries were already set.
              if(matriz.size() > 0){
                Object[] lin = (Object[]) matriz.get(0);
                out[0] = lin[0].toString();
                out[1] = lin[1].toString();
              }
            }catch(Exception e){
              System.out.println("Falha ao buscar dados receita. " + e);
            }          
          }
        }
      }
                
      return out;
    }
    
    /**
     * Closes the statement that produced qry, which also closes qry, but only if the result set is
     * still open. A SQLException is rethrown unchecked, so fechar fails loudly rather than
     * silently.
     */
    private void releaseQuery(){
        if (qry != null){
            try {
                if(!qry.isClosed()){
                    qry.getStatement().close();
                }
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            }
        }
    }
    
    /**
     * Reloads everything from the database. The key list is replaced with a new empty Vector
     * first, and getMatriz fills it with one key per row in the same order as the returned data.
     */
    private void preencherGrid(){
        chave_primaria_valor = new Vector();
        qry = acesso.getQuery(busca()); 

        // Passes the displayed column count (15) and zero extra columns. getMatriz also fills
        // chave_primaria_valor from the columns named in chave_primaria.
        Vector dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);
        System.out.println(dados.size());
        atualizarGrid(dados);
      tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    

    
    /**
     * Rebuilds the table from the given data vector. The column widths and alignment are set again
     * after every refill, because clearing and refilling the grid resets them.
     */
    private void atualizarGrid(Vector dados){
        
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        
    }
    
    /**
     * On an insert, the placeholder row added by inserir is removed from the end of the data. No
     * key was added for it, so the key list needs no change. On a change, the grid row was never
     * touched, so hiding the editor is enough.
     */
    private void cancelar(){
        
        if(insercao){
            ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
            Vector dados = modelo.getDados();
            dados.remove(dados.size()-1);
            atualizarGrid(dados);
        }
        
        esconderEditor();
    }
  
    /**
     * Returns true when saving the typed ficha would not create a duplicate for this exercicio and
     * orgao. On an insert it always queries. On a change it queries only if the ficha differs from
     * the row's stored key, so keeping the same ficha does not count the row against itself.
     */
    private boolean unico(){
        boolean out = false;
        boolean verificar;
        String chave;
    String val = editor.getText();
        
        if(insercao){
            verificar = true;
        }else{
            chave = ((String[])chave_primaria_valor.get(tblPrincipal.getSelectedRow()))[2];

      // salvar calls this only after its integer check. parseInt strips leading zeros, so "0042"
      // compares equal to a stored key of "42".
      val = Integer.parseInt(val)+"";

            if(!chave.equals(val)){
                verificar = true;
            }else{
                verificar = false;
            }
        }
        
        if(verificar){
            // Counts schedule rows that already use this ficha. The ficha is unique only when the
            // count is 0.
            int c = acesso.nItens("ORCAMENTO_CRONOGRAMA_RECEITA", "ID_ORGAO = "+Util.quotarStr(Global.Orgao.id) +
                                                                  " AND ID_EXERCICIO = " + Global.exercicio +
                                                                  " AND ID_FICHA = " + val);
            out = c == 0;
        }else{
            out = true;
        }
        
        
        return out;
    }
      
    /**
     * The checks run in this order, and the first failure warns and returns with the editor still
     * open: the ficha is not empty, it is an integer, it exists in CONTABIL_FICHA_RECEITA, the
     * months match the budget, and it is unique. Only then does the method write to the database
     * and update the grid row in place.
     */
    private void salvar(){
      double total = 0;
      
      if((editor.getText().length() == 0)){
        JOptionPane.showMessageDialog(this, "Ê necessário digitar uma ficha de receita!", "Atenção", JOptionPane.WARNING_MESSAGE);          
        return;
      }
      // the ficha goes into SQL unquoted, so only integers are accepted
      if(!Util.isInteger(editor.getText())){
        JOptionPane.showMessageDialog(this, "Ficha de receita digitada não existe!", "Atenção", JOptionPane.WARNING_MESSAGE);
        return;
      }
      // This condition checks that the ficha exists as a revenue ficha for this exercicio and
      // orgao. Without this check, a ficha with no budget could reach the rec comparison below.
      String cond = "ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + 
                                        " AND ID_EXERCICIO = " + Global.exercicio + 
                                        " AND ID_FICHA = " + editor.getText();
      int n = acesso.nItens("CONTABIL_FICHA_RECEITA", cond);
      if(n == 0){
        JOptionPane.showMessageDialog(this, "Ficha de receita digitada não existe!", "Atenção", JOptionPane.WARNING_MESSAGE);
        return;
      }
      
      // Adds up January through December (indexes 1 to 12). The budget in editor_val[0] is not
      // part of the total.
      for(int i=1;i<=12;i++){
        total += Util.parseBrStrToDouble(editor_val[i].getText());
      }
      
      // The twelve monthly values must add up exactly to the budgeted value of the ficha. For
      // example, a budget of 1200 is accepted with twelve values of 100 but rejected with 1199.99
      // in total. The comparison is in cents, rounded.
      if(Math.round(Double.parseDouble(rec[1]) * 100) != Math.round(total * 100)){
        JOptionPane.showMessageDialog(this, "Valores de previsão inicial não conferem com valor orçado!", "Atenção", JOptionPane.WARNING_MESSAGE);          
        return;        
      }

      if(!unico()){
        JOptionPane.showMessageDialog(this, "Essa ficha já foi utilizada!", "Atenção", JOptionPane.WARNING_MESSAGE);
        return;
      }
        
        String sql;
        String chave;
        // An insert writes the ficha and the twelve months. The budget is not stored in this
        // table; it is read through the join with CONTABIL_FICHA_RECEITA.
        if(insercao){
            sql = "INSERT INTO ORCAMENTO_CRONOGRAMA_RECEITA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, JAN, FEV, MAR, ABR, MAI, JUN, JUL, AGO, SEP, OUT, NOV, DEZ)"+
                  " VALUES (" + editor.getText()                                + "," +
                        Global.exercicio                              + ", " +
                        Util.quotarStr(Global.Orgao.id)               + ", " +
                        Util.parseSqlFloat(editor_val[1].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[2].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[3].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[4].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[5].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[6].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[7].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[8].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[9].getText())   + ", " +
                        Util.parseSqlFloat(editor_val[10].getText())  + ", " +
                        Util.parseSqlFloat(editor_val[11].getText())  + ", " +
                        Util.parseSqlFloat(editor_val[12].getText())  + ")";
            
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            // The new key is appended only when the insert succeeds. At that point it lines up
            // with the placeholder row, which is the last one. On failure, the method returns with
            // the editor still open so the user can retry or cancel.
            if(acesso.executarSQL(sql)){
              String[] n_chave = new String[3];
              n_chave[0] = Integer.toString(Global.exercicio);
              n_chave[1] = Global.Orgao.id;
              n_chave[2] = editor.getText();

              chave_primaria_valor.add(n_chave);
            }else{
              return;
            }
            
        }else{
            // The WHERE clause uses the stored old key and not the typed text, so an edit can move
            // the row to a different ficha.
            int sel = tblPrincipal.getSelectedRow();
            chave = ((String[])chave_primaria_valor.get(sel))[2];
            
            sql = "UPDATE ORCAMENTO_CRONOGRAMA_RECEITA SET "+ 
                            "ID_FICHA = " + Util.quotarStr(editor.getText())+
                            ", JAN = " + Util.parseSqlFloat(editor_val[1].getText())+
                            ", FEV = " + Util.parseSqlFloat(editor_val[2].getText())+
                            ", MAR = " + Util.parseSqlFloat(editor_val[3].getText())+
                            ", ABR = " + Util.parseSqlFloat(editor_val[4].getText())+
                            ", MAI = " + Util.parseSqlFloat(editor_val[5].getText())+
                            ", JUN = " + Util.parseSqlFloat(editor_val[6].getText())+
                            ", JUL = " + Util.parseSqlFloat(editor_val[7].getText())+
                            ", AGO = " + Util.parseSqlFloat(editor_val[8].getText())+
                            ", SEP = " + Util.parseSqlFloat(editor_val[9].getText())+
                            ", OUT = " + Util.parseSqlFloat(editor_val[10].getText())+
                            ", NOV = " + Util.parseSqlFloat(editor_val[11].getText())+
                            ", DEZ = " + Util.parseSqlFloat(editor_val[12].getText()) +
                            " WHERE ID_FICHA = " + chave +
                            " AND ID_EXERCICIO = " + Global.exercicio +
                            " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            // After a successful update, the stored key takes the new ficha, normalized by
            // parseInt. Later changes and deletes then target the updated row.
            if(acesso.executarSQL(sql)){
              ((String[])chave_primaria_valor.get(sel))[2] = Integer.parseInt(editor.getText())+"";
            }
        }
        
        
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        Vector dados = modelo.getDados();
        modelo = null;
        // The new grid row has fifteen cells: ficha, name, then editor_val[0] to editor_val[12] in
        // cells 2 to 14. The values pass through Util.brToJavaFloat and then
        // Util.parseSqlToBrFloat before display.
        String[] novo = new String[15];
        novo[0] = editor.getText();
        novo[1] = editor1.getText();
        for(int i=2;i<novo.length;i++){
          
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i-2].getText()));
        }
        // On an insert, the selected row is the placeholder that inserir added at the end, so
        // set() replaces it rather than adding a second row.
        int sel = tblPrincipal.getSelectedRow();
        dados.set(sel, novo);
        atualizarGrid(dados);
      
        esconderEditor();
        // The grid is rebuilt, so the edited row is selected again to keep the cursor on it.
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }
    
    /**
     * Appends an empty row sized to the model's column count and selects it. It then opens the
     * editor in insert mode over that row. The row exists only in the grid until salvar succeeds
     * or cancelar removes it.
     */
    private void inserir(){
      ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
      String[] linha = new String[modelo.getColumnCount()];
      Vector dados = modelo.getDados();
      dados.add(linha);
        
      Util.limparGrid(tblPrincipal);
      // The same model, now holding the extra row, is set again after clearing so the table shows
      // it. Widths and alignment are then reapplied.
      tblPrincipal.setModel(modelo);
      Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
      Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
      int i_newrow = tblPrincipal.getRowCount()-1;
      tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
            
      insercao = true;
      exibirEditor();
      // A rectangle at y = 100000 lies beyond the end of any table shorter than that.
      // scrollRectToVisible therefore scrolls to the bottom, where the new row and its fields are,
      // and x = 0 brings the left edge back.
      Rectangle rec = editor.getBounds();
      rec.y = 100000;
      rec.x = 0;
      rec.height = 100;
      rec.width = 100;
      tblPrincipal.scrollRectToVisible(rec);
    }
    
    /**
     * Opens the editor over the selected row, using that row's current database values rather than
     * the grid cells. A row deleted elsewhere is reported instead of being edited.
     */
    private void alterar(){
        int sel = tblPrincipal.getSelectedRow();
        Object[] item;
        String chave;
        if(sel != -1){
      chave = ((String[])chave_primaria_valor.get(sel))[2];
      // rec must be filled here, because salvar compares the monthly total with rec[1] and no key
      // has been typed in the ficha field yet.
      rec = selecionarReceita(chave);
            String sql = "SELECT C.ID_FICHA, R.NOME, F.VL_ORCADA, C.JAN, C.FEV, C.MAR, C.ABR, C.MAI, C.JUN, C.JUL, C.AGO, C.SEP, C.OUT, C.NOV, C.DEZ "+
                                  "\nFROM ORCAMENTO_CRONOGRAMA_RECEITA C"+
              "\nINNER JOIN CONTABIL_FICHA_RECEITA F ON F.ID_FICHA = C.ID_FICHA AND F.ID_EXERCICIO = C.ID_EXERCICIO AND F.ID_ORGAO = C.ID_ORGAO "+
              "\nINNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA"+
                                  "\nWHERE C.ID_FICHA = " + chave + 
                                  " AND C.ID_EXERCICIO = " + Global.exercicio +
                                  " AND C.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
            System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
            ResultSet ch_qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(ch_qry);
            
            try{
                if(matriz.size() != 0){
                    item = (Object[])matriz.get(0);
                }else{
                    JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);
                    return;
                }
            
                editor.setText(item[0].toString());
                editor1.setText(item[1].toString());
                // The query returns fifteen columns. item[2] (budget) goes to editor_val[0],
                // item[3] (January) to editor_val[1], and so on up to item[14] (December) in
                // editor_val[12].
                for(int i=2;i<item.length;i++){
                  editor_val[i-2].setText(Util.parseSqlToBrFloat(item[i]));
                }
                insercao = false;
                exibirEditor();
            }catch(Exception e){
                System.out.println("Falha ao buscar dados do banco de dados. " + e);
                return;
            }
        }else{
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
            return;
        }
    }
    
    /**
     * Asks for confirmation and then deletes the selected row's schedule by its stored key. The
     * row is removed from both the grid data and the key list at the same index.
     */
    private void remover(){
        String chave;
      
       if(tblPrincipal.getSelectedRowCount() == 0){
            JOptionPane.showMessageDialog(this, "Selecione um item!", "AtenÇão", JOptionPane.WARNING_MESSAGE);
        }else
        {
            String[] opcoes = {"Sim","Não"};
            int confirmacao = JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "ConfirmaÇão", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
            // showOptionDialog returns the index of the chosen option, so 0 means "Sim". Closing
            // the dialog returns a negative value and falls into the else branch.
            if (confirmacao == 0)
            {
                int sel = tblPrincipal.getSelectedRow();
                chave = ((String[])chave_primaria_valor.get(sel))[2];
                
                String sql = "DELETE FROM ORCAMENTO_CRONOGRAMA_RECEITA WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + " AND ID_EXERCICIO = " + Global.exercicio + " AND ID_FICHA = " + chave;
                System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
                acesso.executarSQL(sql);
                
                ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
                Vector dados = modelo.getDados();
                modelo = null;
                dados.remove(sel);
                chave_primaria_valor.remove(sel);
                atualizarGrid(dados);
                // The same index is selected again, or the new last row when the deleted row was
                // the last one. For example, deleting index 4 of 5 rows leaves 4 rows, so index 3
                // is selected. An empty grid gets no selection.
                int nLin = tblPrincipal.getRowCount();
                if(sel < nLin){
                    tblPrincipal.setRowSelectionInterval(sel, sel);
                }else{
                    if(nLin > 0){
                        nLin--;
                        tblPrincipal.setRowSelectionInterval(nLin, nLin);
                    }
                }
            }else{
                return;
            }
        }
    }
    
    /**
     * The table is created here, not in initComponents, so that it can use GroupableTableHeader as
     * its header.
     */
    private void iniciarTabela(){
        tblPrincipal = new JTable(){
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPrincipal.setViewportView(tblPrincipal);
        // With auto-resize off, columns keep the fixed widths, and the wide row scrolls
        // horizontally inside scrlPrincipal. exibirEditor depends on those fixed widths.
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    
    /**
     * Each key is put into up to three input maps: focus on the panel, on any descendant such as
     * the table or an overlay field, or anywhere in the window. All of them map to one action
     * name, so the action map alone decides what runs.
     */
    private void configurarAtalhos(){
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");    
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");  
        this.getActionMap().put("F3", evF3); 

        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");        
        this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");       
        this.getActionMap().put("F4", evF4);     

        this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");  
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");   
        this.getActionMap().put("F5", evF5);  
        
        this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");  
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6"); 
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");       
        this.getActionMap().put("F6", evF6);         

        this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");   
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");  
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");       
        this.getActionMap().put("F7", evF7);         
        
        this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");     
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8"); 
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");      
        this.getActionMap().put("F8", evF8);         
        
        this.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12"); 
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");  
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");        
        this.getActionMap().put("F12", evF12); 
        
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");        
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");    
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "ENTER");       
        this.getActionMap().put("ENTER", evENTER);          
    }
    
    /**
     * Insert, change and delete run only in browse mode, just as their buttons are disabled while
     * editing.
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
    
    /**
     * F6 and ENTER are bound to actions whose bodies do nothing.
     */
    private class EventoF6 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }
    
    
    /**
     * Save and cancel are not guarded by exibindo_editor; they call salvar and cancelar directly.
     */
    private class EventoF7 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            salvar();
        }
    }
    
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
     * Hides the panel and detaches it from its container if it has one. Unlike fechar, it neither
     * calls the main form nor releases the query.
     */
    private void dispose() {
        this.setVisible(false);
        if(this.getParent() != null){
            this.getParent().remove(this);
        }
    }    
    /**
     * Builds the fixed layout: a button bar at the bottom, a title bar at the top and the scroll
     * pane in the centre. Save and Cancel start disabled, matching browse mode.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        pnlAbaixo = new javax.swing.JPanel();
        btnFechar = new javax.swing.JButton();
        btnInserir = new javax.swing.JButton();
        btnAlterar = new javax.swing.JButton();
        btnExcluir = new javax.swing.JButton();
        jSeparator4 = new javax.swing.JSeparator();
        btnCancelar = new javax.swing.JButton();
        btnSalvar = new javax.swing.JButton();
        pnlTopo = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jSeparator7 = new javax.swing.JSeparator();
        scrlPrincipal = new javax.swing.JScrollPane();

        setLayout(new java.awt.BorderLayout());
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 5));
        pnlAbaixo.setBackground(new java.awt.Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new java.awt.Dimension(50, 40));
        btnFechar.setBackground(new java.awt.Color(204, 204, 204));
        btnFechar.setFont(new java.awt.Font("Dialog", 0, 11));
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
        btnInserir.setFont(new java.awt.Font("Dialog", 0, 11));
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
        btnAlterar.setFont(new java.awt.Font("Dialog", 0, 11));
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
        btnExcluir.setFont(new java.awt.Font("Dialog", 0, 11));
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
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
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

        btnSalvar.setBackground(new java.awt.Color(204, 204, 204));
        btnSalvar.setFont(new java.awt.Font("Dialog", 0, 11));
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
                        .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)))
                .add(11, 11, 11))
        );
        add(pnlAbaixo, java.awt.BorderLayout.SOUTH);

        pnlTopo.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo.setPreferredSize(new java.awt.Dimension(100, 30));
        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel9.setText("Cronograma Financeiro - Receitas");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));
        org.jdesktop.layout.GroupLayout pnlTopoLayout = new org.jdesktop.layout.GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jLabel9)
                .addContainerGap(524, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .add(jLabel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );
        add(pnlTopo, java.awt.BorderLayout.NORTH);

        add(scrlPrincipal, java.awt.BorderLayout.CENTER);

    }// </editor-fold>//GEN-END:initComponents

    /**
     * Each button handler calls the same method as its function-key action, so both paths behave
     * the same way.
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
    private javax.swing.JButton btnAlterar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnExcluir;
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnInserir;
    private javax.swing.JButton btnSalvar;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JPanel pnlAbaixo;
    private javax.swing.JPanel pnlTopo;
    private javax.swing.JScrollPane scrlPrincipal;
    // End of variables declaration//GEN-END:variables


}
