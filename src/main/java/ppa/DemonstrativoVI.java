/*
 * Shows and edits rows of table PPA_DEMONSTRATIVO for the current PPA (Global.ppa) in three tabs,
 * where tab index 0, 1 and 2 work on TIPO 'D61', 'D62' and 'D63' through tblPrinc1, tblPrinc2 and
 * tblPrinc3. The year chosen in txtAno, filled from the PPA row's ANO1 to ANO4, filters rows by
 * EXERCICIO and, on tabs 0 and 1, also decides which three VALOR columns are read and written.
 * Inserting or altering lays a text field and numeric fields over the selected grid row
 * (exibirEditor); salvar or cancelar then removes them, and buttons and function keys send each
 * action to the table of the current tab. chave_primaria_valor holds one key per grid row in row
 * order and must stay aligned with the grid's data vector, and qry keeps the last grid query for
 * column alignment. The constructor fills the combo before the first grid load, because every
 * query reads the selected year.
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
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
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
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;

import orcamento.FrmPrincipal;
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * A JPanel that is placed into the main frame's body. Both fechar and dispose take it out of its
 * parent again.
 */
public class DemonstrativoVI extends javax.swing.JPanel {

    /**
     * All database reads and writes go through this object. When executarSQL returns false,
     * getUltimaMensagem supplies the failure text.
     */
    private Acesso acesso;
    /**
     * No extra columns on tabs 0 and 1. Its length (0) is passed as the extra-column count to
     * getMatriz, and the array itself is passed to Util.preencherGrid.
     */
    private String[] grid_colunas_extras = new String[0];
    /**
     * Widths of the four columns on tabs 0 and 1, applied by atualizarGrid. exibirEditor reuses
     * them to place the description editor (index 0) and editor_val[i] (index i+1), so the overlay
     * lines up with the columns only while both use this array.
     */
    private int[] grid_colunas_tamanho = {632, 210, 210, 210};
    /**
     * Headers for tabs 0 and 1. Index 0 is renamed when tab 0 or 1 is clicked. Indexes 1 to 3 are
     * overwritten with years, first in the constructor and then in trocarDemonstrativo.
     */
    private String[] grid_colunas = {"Receitas Previdênciarias", "2004", "2003", "2002"};
    /**
     * Key column names handed to getMatriz, which collects the matching values of each row into
     * chave_primaria_valor; the queries in busca select ID_DEMONSTRA and TIPO after the shown
     * columns.
     */
    private String[] chave_primaria = {"ID_DEMONSTRA", "TIPO"};
    
    /**
     * Widths of tab 2's five columns. exibirEditor gives editor_val[i] the width at index i+1,
     * which matches the four numeric fields built for this tab.
     */
    private int[] grid_col_tamanho = {222, 260, 260, 260, 260};
    /**
     * Headers for tab 2, the projection tab. Unlike grid_colunas, nothing changes them at run
     * time, so the year combo has no effect on them.
     */
    private String[] grid_col =
            {"Exercício", "Receitas Previd. Valor(b)", "Despesas Previd. Valor(c)", "Resultado\n Previdênciario", "Saldo Financeiro\n do Exercício"};
    
    private String[] grid_col_extras = new String[0];
    /**
     * One String[] per grid row, whose element 0 is read as ID_DEMONSTRA by salvar, alterar and
     * remover using the selected row index. preencherGrid rebuilds it, a successful insert appends
     * to it and remover deletes from it, always at the same index as the grid data.
     */
    private Vector chave_primaria_valor;  
    /**
     * True when inserir opened the editor and false when alterar did. salvar chooses INSERT or
     * UPDATE by it, and cancelar uses it to decide whether to drop the blank row.
     */
    private boolean insercao;
    /**
     * Set by exibirEditor and cleared by esconderEditor. The key actions check it, so F3 to F5 do
     * nothing while editing and F7 and F8 only act while the editor is open.
     */
    private boolean exibindo_editor;
    /**
     * The ResultSet of the last preencherGrid call. atualizarGrid and inserir pass it to
     * Util.alinharColunas, so it should belong to the tab being redrawn.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private JTable tblPrinc1, tblPrinc2, tblPrinc3;
    /**
     * First row of the constructor's ANO1 query; element 0 is the PPA's first year.
     */
    private Object[] col_g;
    
    private FrmPrincipal principalPPA;
    /**
     * Actions for the function keys, registered under their names in configurarAtalhos.
     */
    private EventoF3     	 evF3     	  = new EventoF3();
    private EventoF4     	 evF4     	  = new EventoF4();
    private EventoF5     	 evF5     	  = new EventoF5();
    private EventoF6     	 evF6     	  = new EventoF6();
    private EventoF7     	 evF7     	  = new EventoF7();
    private EventoF8     	 evF8     	  = new EventoF8();
    private EventoF12     	 evF12    	  = new EventoF12();
    private EventoENTER      evENTER      = new EventoENTER();
    
    /**
     * Text field for the description column. Its Tab key jumps to the first numeric field.
     */
    JTextField  editor;
    /**
     * Numeric fields, one per value column: four when built with tab 2 selected, otherwise three.
     * alterar fills them and salvar reads them in array order.
     */
    EddyNumericField editor_val[];
   
    
    /**
     * Reads ANO1 of the current PPA to label the value columns, then builds the components,
     * tables, key bindings and editor before loading the combo and the first grid. Global.ppa must
     * match a PPA row, since get(0) expects one result. initComponents must come first, because
     * the following steps use tabPrincipal, txtAno and the scroll panes.
     */
    public DemonstrativoVI(FrmPrincipal principal, Acesso a) {

    	Integer ano1 = 0;
            Integer ano2 = 0;
            Integer ano3 = 0;            
            
            acesso = a;

            Vector matriz = acesso.getMatrizPura(acesso.getQuery("SELECT ANO1 FROM PPA "
                                                                  + "WHERE ID_PPA = " +  Global.ppa));
            col_g = (Object[]) matriz.get(0);
            
            // The three value columns are labelled two, three and four years before ANO1. For ANO1
            // = 2010 they read "2008", "2007" and "2006".
            ano1 = Integer.parseInt(col_g[0].toString())-2;
            ano2 = ano1-1;
            ano3 = ano2-1;
            
            grid_colunas[1] = Integer.toString(ano1);
            grid_colunas[2] = Integer.toString(ano2);
            grid_colunas[3] = Integer.toString(ano3);
            
        principalPPA = principal;
             
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        // Tab 0 is the selected tab at construction, so the editor is built over tblPrinc1 with
        // three numeric fields.
        iniciarEditorTabela(tblPrinc1);
        // Must run before preencherGrid, because busca calls txtAno.getSelectedItem() to build its
        // filter. While iniciando is still true, the combo's action events during filling reload
        // nothing.
        preencherPPA();
        preencherGrid(tblPrinc1);
        
        // From here on, changes of year or tab reload the grid.
        iniciando = false;
        
        
    }
    /**
     * Copies every D61, D62 and D63 row of the year before the selected one into the selected
     * year. Each copied row gets a new key from gerarChave. If the target year already has rows,
     * it stops with a message. On the first failed insert
     * it throws, and the rows inserted before it remain in the table.
     */
    private void importarDados(){

            // With 2011 selected, rows with EXERCICIO 2010 are read as the source.
            int ano_anterior = Integer.parseInt(txtAno.getSelectedItem().toString())-1;
            // The check covers all three types at once, so if any one of D61, D62 or D63 already
            // has rows for the target year, nothing is imported.
            Vector existentes = acesso.getVector("select D.ID_DEMONSTRA FROM PPA_DEMONSTRATIVO D WHERE D.TIPO IN ('D61', 'D62', 'D63') AND D.EXERCICIO = " +
                    txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.ppa);
            if (existentes.size() > 0) {
                JOptionPane.showMessageDialog(this, "Já existem dados para o exercício selecionado.", "Atencao", JOptionPane.WARNING_MESSAGE);
                return;
            }

            // Only the description and VALOR1 to VALOR5 are copied. ID_DEMONSTRA is replaced by a
            // fresh key, and TIPO, EXERCICIO and ID_PPA are set in the insert.
            String sql=

            "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5 \n" +
            "FROM PPA_DEMONSTRATIVO D\n" +
            "WHERE D.TIPO = 'D61' AND D.EXERCICIO = " + ano_anterior + "\n" +
            "AND D.ID_PPA = " + Global.ppa;

            Vector vc = acesso.getVector(sql);

            for(int i = 0 ; i < vc.size(); i++){


                Object[] lin = (Object[]) vc.get(i);
                // The key is generated per row, right before that row's insert, so each copy gets
                // its own ID_DEMONSTRA.
                int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
                // EXERCICIO takes the selected year and ID_PPA the current PPA. The description is
                // quoted and each value passes through Util.extrairDouble.
                String sql_ins=

                "insert into PPA_DEMONSTRATIVO \n" +
                "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n" +
                "VALOR5) values ("
                + txtAno.getSelectedItem().toString() + "," + registro + "," + Util.extrairStr("'D61'") + "," + Global.ppa + "," + Util.quotarStr(Util.extrairStr(lin[0])) + "," + Util.extrairDouble(lin[1]) + "," + Util.extrairDouble(lin[2]) + "," + Util.extrairDouble(lin[3]) + "," + Util.extrairDouble(lin[4]) + "," + Util.extrairDouble(lin[5]) + ")";

                if (!acesso.executarSQL(sql_ins))
                {

                    System.out.println(sql);
                    throw(new RuntimeException(acesso.getUltimaMensagem()));

                }

            }

            // Same copy for type D62, reusing vc and sql.
            sql=

            "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5 \n" +
            "FROM PPA_DEMONSTRATIVO D\n" +
            "WHERE D.TIPO = 'D62' AND D.EXERCICIO = " + ano_anterior + "\n" +
            "AND D.ID_PPA = " + Global.ppa;

            vc = acesso.getVector(sql);

            for(int i = 0 ; i < vc.size(); i++){


                Object[] lin = (Object[]) vc.get(i);
                int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
                String sql_ins=

                "insert into PPA_DEMONSTRATIVO \n" +
                "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n" +
                "VALOR5) values ("
                + txtAno.getSelectedItem().toString() + "," + registro + "," + Util.extrairStr("'D62'") + "," + Global.ppa + "," + Util.quotarStr(Util.extrairStr(lin[0])) + "," + Util.extrairDouble(lin[1]) + "," + Util.extrairDouble(lin[2]) + "," + Util.extrairDouble(lin[3]) + "," + Util.extrairDouble(lin[4]) + "," + Util.extrairDouble(lin[5]) + ")";

                if (!acesso.executarSQL(sql_ins))
                {

                    System.out.println(sql);
                    throw(new RuntimeException(acesso.getUltimaMensagem()));

                }

            }

            // Same copy for type D63, which has the same five VALOR columns.
            sql=

            "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5 \n" +
            "FROM PPA_DEMONSTRATIVO D\n" +
            "WHERE D.TIPO = 'D63' AND D.EXERCICIO = " + ano_anterior + "\n" +
            "AND D.ID_PPA = " + Global.ppa;

            vc = acesso.getVector(sql);

            for(int i = 0 ; i < vc.size(); i++){


                Object[] lin = (Object[]) vc.get(i);
                int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
                String sql_ins=

                "insert into PPA_DEMONSTRATIVO \n" +
                "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n" +
                "VALOR5) values ("
                + txtAno.getSelectedItem().toString() + "," + registro + "," + Util.extrairStr("'D63'") + "," + Global.ppa + "," + Util.quotarStr(Util.extrairStr(lin[0])) + "," + Util.extrairDouble(lin[1]) + "," + Util.extrairDouble(lin[2]) + "," + Util.extrairDouble(lin[3]) + "," + Util.extrairDouble(lin[4]) + "," + Util.extrairDouble(lin[5]) + ")";

                if (!acesso.executarSQL(sql_ins))
                {

                    System.out.println(sql);
                    throw(new RuntimeException(acesso.getUltimaMensagem()));

                }

            }
            // Reloads the tab on screen through trocarDemonstrativo, which also recomputes the
            // year headers, so the imported rows appear without a tab switch.
            if(tabPrincipal.getSelectedIndex() == 0){
                trocarDemonstrativo(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                trocarDemonstrativo(tblPrinc2);
            }else{
                trocarDemonstrativo(tblPrinc3);
            }

        }
    /**
     * Builds a new description field and a new set of numeric fields and adds them as children of
     * tabela, so exibirEditor can place them in the table's own coordinates. Tab moves focus in a
     * ring: editor to editor_val[0], then on to the last field and back to editor, scrolling the
     * table so the focused field is visible. Called at construction and on every tab click, and
     * each call replaces the editor and editor_val references.
     */
    private void iniciarEditorTabela(final JTable tabela){

        editor = new JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        editor.addKeyListener(new KeyAdapter(){

              public void keyReleased(KeyEvent evt) {

              // keyReleased is used, so this runs after the Tab key is let go. Focus goes to the
              // first numeric field rather than scrolling, because that field sits just right of
              // the description.
              if (evt.getKeyCode() == KeyEvent.VK_TAB){

                  editor_val[0].requestFocus();
                  return;

              }

              }

          });

          // The field count follows the tab selected when this runs, so callers select the tab
          // first: four for tab 2's VALOR1 to VALOR4, three for the three year columns.
          if(tabPrincipal.getSelectedIndex() == 2){
              editor_val = new EddyNumericField[4];
          }else{
              editor_val = new EddyNumericField[3];
          }

          for(int i = 0 ; i < editor_val.length; i++){

              editor_val[i] = new EddyNumericField();
              tabela.add(editor_val[i]);

          }

          // Links each field to the next one; the last field is handled below so focus wraps back
          // to the description.
          for(int i = 0 ; i < editor_val.length-1; i++){

              final EddyNumericField prox = editor_val[i+1];
              editor_val[i].addKeyListener(new KeyAdapter(){

                    public void keyReleased(KeyEvent evt) {

                    if (evt.getKeyCode() == KeyEvent.VK_TAB){

                        prox.requestFocus();                                                        
                        tabela.scrollRectToVisible(prox.getBounds());

                    }
                   }

              });

          }

          editor_val[editor_val.length-1].addKeyListener(new KeyAdapter(){

                    public void keyReleased(KeyEvent evt) {

                    if (evt.getKeyCode() == KeyEvent.VK_TAB){

                        editor.requestFocus();
                        tabela.scrollRectToVisible(editor.getBounds());

                    }
                   }

              });

          tabela.add(editor);

    }

    /**
     * Lays the editor over column 0 of the selected row and each numeric field to its right,
     * moving x forward by the configured widths. On tab 0 with a cell at x = 0, the editor spans
     * 0–632 and the fields start at 632, 842 and 1052. On tab 2 the editor spans 0–222 and the
     * fields start at 222, 482, 742 and 1002. The table and the tabs are then disabled.
     */
    private void exibirEditor(final JTable tabela){

        // Rectangle of the first cell of the selected row, including spacing. Its y and height
        // give the row band the overlay fills.
        Rectangle rec = tabela.getCellRect(tabela.getSelectedRow(), 0, true);

        int y      = ((int)rec.getY());
        int x      = ((int)rec.getX());
        int height = ((int)rec.getHeight());

        
        editor.setLocation(x,y);


        if(tabPrincipal.getSelectedIndex() == 2){
                int width = grid_col_tamanho[0];
                editor.setSize(width,height);
                editor.setVisible(true);
                x += width;

                for(int i = 0;i<editor_val.length;i++){

                    width = grid_col_tamanho[i + 1];
                    editor_val[i].setLocation(x,y);
                    editor_val[i].setSize(width,height);
                    editor_val[i].setVisible(true);
                    x += width;

                }
        }else{
                int width = grid_colunas_tamanho[0];
                editor.setSize(width,height);
                editor.setVisible(true);
                x += width;

                for(int i = 0; i < editor_val.length; i++){

                    width = grid_colunas_tamanho[i +1];
                    editor_val[i].setLocation(x,y);
                    editor_val[i].setSize(width,height);
                    editor_val[i].setVisible(true);
                    x += width;

                }
        }


        // Switches the buttons to edit mode. Save and cancel become the only enabled actions,
        // alongside close.
        btnCancelar.setEnabled(true);
        btnSalvar  .setEnabled(true);

        btnInserir .setEnabled(false);
        btnAlterar .setEnabled(false);
        btnExcluir .setEnabled(false);

        exibindo_editor = true;
        // Disabling the table and the tabs stops the row selection and the tab index from
        // changing. salvar uses both to find the key, the TIPO and the target table.
        tabela.setEnabled(false);
        tabPrincipal.setEnabled(false);

        editor.requestFocus();

    }

    /**
     * Undoes exibirEditor: hides the overlay, empties the numeric fields, restores the buttons and
     * gives focus back to the table. The description field keeps its text until alterar or salvar
     * sets it again.
     */
    private void esconderEditor(JTable tabela){

        editor.setVisible(false);
      
        for(int i = 0;i < editor_val.length;i++){
            editor_val[i].setVisible(false);
            editor_val[i].setText("");
        }
        
        btnCancelar.setEnabled(false);
        btnSalvar  .setEnabled(false);

        btnInserir .setEnabled(true);
        btnAlterar .setEnabled(true);
        btnExcluir .setEnabled(true);

        exibindo_editor = false;
        tabela.setEnabled(true);
        tabPrincipal.setEnabled(true);

        tabela.requestFocus();
        
    }
    
    /**
     * Callback handed to getMatriz that returns each value it receives unchanged, so cells show
     * values as getMatriz passes them.
     */
    private class FormatarValores implements CallbackMatriz {

        public Object Callback(ResultSet query, int col, Object val) {

                Object out = val;               
               
                return (out);
            
        }

    };
     
    /**
     * Removes this panel from its container, then asks the main frame, when there is one, to show
     * its default body.
     */
    private void fechar() {
        this.getParent().remove(this);

        if(principalPPA != null)
            principalPPA.exibirCorpoPadrao();
    }
    
    /**
     * True only while the constructor runs. txtAnoActionPerformed and tabPrincipalStateChanged
     * check it, so filling the combo and adding tabs do not reload a grid that is not ready.
     */
    private boolean iniciando = true;
    
    /**
     * Builds the grid query for a TIPO and the selected year. For D63 the select lists DESCRICAO
     * and VALOR1 to VALOR5 at fixed positions. The other types select three VALOR columns that
     * depend on the combo index, then ID_DEMONSTRA, TIPO and ID_PPA for the key.
     */
    private String busca(String tipo){
            if(tipo.equals("D63")){
                    String out =

                    "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA\n" +
                    "FROM PPA_DEMONSTRATIVO D \n" +
                    "WHERE D.TIPO = 'D63' AND D.EXERCICIO = " + txtAno.getSelectedItem().toString() +" AND D.ID_PPA = " + Global.ppa;

                    return out;
            }
                    // as colunas de valor dependem da posicao do ano selecionado
                    int idx_ini = 1 + txtAno.getSelectedIndex();
                    // With combo index k, idx_ini is k+1, and the columns come out as VALOR(k+3),
                    // VALOR(k+2), VALOR(k+1), matching the headers of two, three and four years
                    // earlier. Index 0 gives VALOR3, VALOR2, VALOR1; index 1 gives VALOR4, VALOR3,
                    // VALOR2. salvar and alterar use the same order.
                    String out =

                    "SELECT D.DESCRICAO, D.VALOR" +  (idx_ini + 2) + ", D.VALOR" + (idx_ini + 1) + ", D.VALOR" + idx_ini + ", D.ID_DEMONSTRA, D.TIPO, D.ID_PPA " +
                    " FROM PPA_DEMONSTRATIVO D" + '\n' +
                    "WHERE D.TIPO = " +  Util.quotarStr(tipo) + " AND D.ID_PPA = " + Global.ppa + " AND D.EXERCICIO = " + txtAno.getSelectedItem().toString();

                    System.out.println("SQL da busca: " + Util.quotarStr(out));
                    return out;
    }
    
    
    /**
     * Reloads the grid of the current tab. The key list is replaced before getMatriz fills it, so
     * it lines up with the rows just read. Any tab index other than 0 or 1 is treated as D63. The
     * column count passed to getMatriz is 5 on tab 2 and 4 otherwise.
     */
    private void preencherGrid(JTable tabela){
            
            chave_primaria_valor = new Vector();

            if(tabPrincipal.getSelectedIndex() == 0){
                qry = acesso.getQuery(busca("D61"));
            }else if(tabPrincipal.getSelectedIndex() == 1){
                qry = acesso.getQuery(busca("D62"));
            }else{
                qry = acesso.getQuery(busca("D63"));
            }
            Vector dados;
                        
            if(tabPrincipal.getSelectedIndex() == 2){
                dados =
                acesso.getMatriz(qry, grid_col.length, new FormatarValores(), grid_col_extras.length,
                                 chave_primaria, chave_primaria_valor);
            }else{
                dados =
                acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length,
                                 chave_primaria, chave_primaria_valor);
            }
                atualizarGrid(dados,tabela);
                tabela.setFont(new java.awt.Font("Dialog", 0, 10));
                
    }

     /**
      * Appends ANO1 to ANO4 in that order, so combo index k stands for year ANO(k+1). busca,
      * alterar and salvar rely on this to choose VALOR columns. If the PPA row is missing, the
      * combo stays empty.
      */
     private void preencherPPA(){
            
            String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa;
            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);

            if(matriz.size() > 0){
                Object[] lin =  (Object[]) matriz.get(0);
                txtAno.addItem(lin[0]);
                txtAno.addItem(lin[1]);
                txtAno.addItem(lin[2]);
                txtAno.addItem(lin[3]);         
            }
    }
    /**
     * Recomputes the year headers of tabs 0 and 1 from the selected year instead of ANO1, then
     * reloads. Selecting 2013 labels the columns 2011, 2010 and 2009. Tab 2 keeps its fixed
     * headers.
     */
    private void trocarDemonstrativo(JTable tabela){

        int ano1 = 0;
        int ano2 = 0;
        int ano3 = 0;
         ano1 = Integer.parseInt(txtAno.getSelectedItem().toString())-2;
            ano2 = ano1-1;
            ano3 = ano2-1;
            
            grid_colunas[1] = Integer.toString(ano1);
            grid_colunas[2] = Integer.toString(ano2);
            grid_colunas[3] = Integer.toString(ano3);
        preencherGrid(tabela);
    }
    
    /**
     * Clears the table and refills it with the headers, extra columns and rows for the current
     * tab, then applies widths and alignment. The widths are the same arrays exibirEditor uses,
     * which keeps the overlay in line.
     */
    private void atualizarGrid(Vector dados,JTable tabela) {
            
            Util.limparGrid(tabela);
            
            if(tabPrincipal.getSelectedIndex() == 2){

                 Util.preencherGrid(tabela, grid_col, grid_col_extras, dados);
                 Util.ajustarTamanhoColunas(grid_col_tamanho, tabela);                 
                 Util.alinharColunas(tabela,grid_col.length, qry);
                 
            }else{
                Util.preencherGrid(tabela, grid_colunas, grid_colunas_extras, dados);
                Util.ajustarTamanhoColunas(grid_colunas_tamanho, tabela);
                Util.alinharColunas(tabela,grid_colunas.length, qry);
            }
    }
    
    /**
     * For a pending insert, drops the blank row that inserir appended at the end of the data. No
     * key was added for that row, so chave_primaria_valor stays aligned. Then closes the editor.
     */
    private void cancelar(JTable tabela){

        if(insercao){

            Vector dados = ((ModeloGrid) tabela.getModel()).getDados();
            dados.remove(dados.size()-1);
            atualizarGrid(dados, tabela);
        }

        esconderEditor(tabela);

    }
     
    /**
     * Writes the editor contents either as a new row (insercao) or as an update of the row
     * selected in the grid. If the SQL succeeds, the grid row is then replaced with the edited
     * text; otherwise the editor stays open.
     */
    private void salvar(JTable tabela) {

            if(insercao){

                String tipo="";
                // The key is generated before the INSERT. If the INSERT fails, nothing refers to
                // it.
                int chave = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");

                
                // The TIPO follows the tab, in the same 0, 1, 2 mapping that preencherGrid uses.
                if(tabPrincipal.getSelectedIndex() == 0){
                    tipo = "D61";
                }else if(tabPrincipal.getSelectedIndex() == 1){
                    tipo = "D62";
                }else{
                    tipo = "D63";
                }

                String sql ="";
                // Tab 2 writes the four fields into VALOR1 to VALOR4 in order, together with the
                // selected year as EXERCICIO.
                if(tabPrincipal.getSelectedIndex() == 2){

                    sql = "INSERT INTO PPA_DEMONSTRATIVO " +
                          "(ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, EXERCICIO, VALOR1, VALOR2, VALOR3, VALOR4) " +
                          "VALUES (" + chave + ", " + Global.ppa + ", " + Util.quotarStr(tipo) +
                          ", " + Util.quotarStr(editor.getText()) + "," + Util.parseSqlInt(txtAno.getSelectedItem().toString()) +"," +
                          Util.parseSqlFloat(editor_val[0].getText()) + ", " + Util.parseSqlFloat(editor_val[1].getText()) + 
                          ", " + Util.parseSqlFloat(editor_val[2].getText()) + ", " + Util.parseSqlFloat(editor_val[3].getText()) + ")";
                }else{
                            // editor_val[0] goes to VALOR(idx_ini+2), [1] to VALOR(idx_ini+1) and
                            // [2] to VALOR(idx_ini), mirroring busca's select order. Each field
                            // therefore saves the column it is shown under; for combo index 2 that
                            // is VALOR5, VALOR4, VALOR3.
                            int idx_ini = 1 + txtAno.getSelectedIndex();
                            sql = "INSERT INTO PPA_DEMONSTRATIVO " +
                                          "(ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, VALOR" +  (idx_ini + 2) + ", VALOR" + (idx_ini + 1) + ", VALOR" + idx_ini + ", EXERCICIO) " +
                                          "VALUES (" + chave + ", " + Global.ppa + ", " + Util.quotarStr(tipo) +
                                          ", " + Util.quotarStr(editor.getText()) + "," + Util.parseSqlFloat(editor_val[0].getText()) + ", " +
                                          Util.parseSqlFloat(editor_val[1].getText()) + ", " + Util.parseSqlFloat(editor_val[2].getText()) + ", "
                                          +  Util.parseSqlInt(txtAno.getSelectedItem().toString()) + ")";
                }

                System.out.println("SQL da insercao: " + Util.quotarStr(sql));
                if( acesso.executarSQL(sql)){

                    
                    
                    // Stored as a one-element String[], because salvar, alterar and remover cast
                    // each entry to String[] and read element 0.
                    String[] n_chave = new String[1];
                    n_chave[0] = Integer.toString(chave);
                    
                    // The new row is the last one in the grid, added by inserir, so appending its
                    // key keeps chave_primaria_valor aligned with the rows. On failure nothing is
                    // appended and the editor stays open, so the row can be saved again or cancelled.
                    chave_primaria_valor.add(n_chave);
                }else{
                    Util.erro("Falha ao salvar!", acesso.getUltimaMensagem());
                    return;
                }


            // se não eh insercao e sim alteracao
            }else{
                
                // The table is disabled while editing, so the selected row is still the one
                // alterar loaded, and its key identifies the record.
                int sel = tabela.getSelectedRow();
                String chave = ((String[]) chave_primaria_valor.get(sel))[0];
                String sql ="";

                if(tabPrincipal.getSelectedIndex() == 2){

                    // Tab 2 overwrites DESCRICAO and VALOR1 to VALOR4. VALOR5, TIPO and EXERCICIO
                    // are left unchanged.
                    sql = "UPDATE PPA_DEMONSTRATIVO SET " +
                          "DESCRICAO = " + Util.quotarStr(editor.getText()) + ", " +
                          "VALOR1 = " + Util.parseSqlFloat(editor_val[0].getText()) + ", " +
                          "VALOR2 = " + Util.parseSqlFloat(editor_val[1].getText()) + ", " +
                          "VALOR3 = " + Util.parseSqlFloat(editor_val[2].getText()) + ", " +
                          "VALOR4 = " + Util.parseSqlFloat(editor_val[3].getText()) + " WHERE " +
                          "ID_DEMONSTRA = " + chave;
                }else{
                    
                    // Same mapping as the insert above, so an update on combo index 0 writes
                    // VALOR3, VALOR2 and VALOR1.
                    int idx_ini = 1 + txtAno.getSelectedIndex();

                        sql = "UPDATE PPA_DEMONSTRATIVO SET " +
                              "DESCRICAO = " + Util.quotarStr(editor.getText()) + ", " +
                              "VALOR" + (idx_ini + 2) +" = " + Util.parseSqlFloat(editor_val[0].getText()) + ", " +
                              "VALOR" + (idx_ini + 1) +" = " + Util.parseSqlFloat(editor_val[1].getText()) + ", " +
                              "VALOR" + idx_ini +" = " + Util.parseSqlFloat(editor_val[2].getText()) + " WHERE " +
                              "ID_DEMONSTRA = " + chave;
                }
                System.out.println("SQL da alteracao: " + Util.quotarStr(sql));

                // On failure the method returns before touching the grid, so the editor stays open
                // with the typed values.
                if( !acesso.executarSQL(sql)){
                    Util.erro("Falha ao salvar!", acesso.getUltimaMensagem());
                    return;
                }
            }

            // atualiza o grid com o registro novo
            ModeloGrid modelo = (ModeloGrid) tabela.getModel();
            // After either path, the grid row is replaced in place inside the model's data vector,
            // without querying the database again.
            Vector dados = modelo.getDados();
            modelo = null;

            String[] novo = null;

            if(tabPrincipal.getSelectedIndex() == 2){
                // The row has five cells on tab 2 and four otherwise, matching the column count of
                // the tab.
                novo = new String[5];
            }else{
                novo = new String[4];
            }
            novo[0] = editor.getText();

            for(int i = 1 ; i < novo.length;i++){
                
                
            // Each numeric text is converted with brToJavaFloat and then parseSqlToBrFloat.
            // parseSqlToBrFloat is the same formatter alterar uses to show database values, so
            // saved cells look like reloaded ones.
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i-1].getText()));
            }

            // On an insert this is the last row, which inserir selected and the disabled table
            // kept.
            int sel = tabela.getSelectedRow();
            dados.set(sel, novo);
            atualizarGrid(dados,tabela);
            esconderEditor(tabela);
            // Selects the row again, after atualizarGrid refilled the table.
            tabela.setRowSelectionInterval(sel, sel);


     }
      /**
       * Appends an empty row with as many cells as the model has columns, selects it and opens the
       * editor in insert mode. No key is added here; salvar appends one only after a successful
       * INSERT, and cancelar removes the row otherwise.
       */
      private void inserir(JTable tabela){

        ModeloGrid modelo = (ModeloGrid) tabela.getModel();
        String[] linha = new String[modelo.getColumnCount()];
        
        Vector dados = modelo.getDados();
        dados.add(linha);
        Util.limparGrid(tabela);
        // Widths and alignment are applied again after the model is set back on the table, as
        // atualizarGrid does after filling.
        tabela.setModel(modelo);

        // Reajusta tamanho e alinhamento das colunas
        
        if(tabPrincipal.getSelectedIndex() == 2){
            Util.ajustarTamanhoColunas(grid_col_tamanho, tabela);
            Util.alinharColunas(tabela,grid_col.length, qry);
        }else{
            Util.ajustarTamanhoColunas(grid_colunas_tamanho, tabela);
            Util.alinharColunas(tabela,grid_colunas.length, qry);
        }
        
        int i_newrow = tabela.getRowCount() - 1;
        tabela.setRowSelectionInterval(i_newrow, i_newrow);

        insercao = true;
        exibirEditor(tabela);

        // A rectangle far below any row makes scrollRectToVisible scroll to the bottom, so the new
        // last row and its overlay become visible.
        Rectangle rec = editor.getBounds();
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;

        tabela.scrollRectToVisible(rec);

      }

     /**
      * Loads the selected record again from the database by its key, instead of reading the grid,
      * and fills the editor from it. The columns are in the same order busca uses for the tab, so
      * editor_val[i] receives the value shown in grid column i+1.
      */
     private void alterar(JTable tabela){

         int sel = tabela.getSelectedRow();

         // With no row selected, getSelectedRow returns -1 and only a warning is shown.
         if (sel != -1){

           String chave = ((String[]) chave_primaria_valor.get(sel))[0];
           int idx_ini = 1 + txtAno.getSelectedIndex();
           String sql ="";
           
           if(tabPrincipal.getSelectedIndex() == 2){

                        sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4 FROM PPA_DEMONSTRATIVO D\n" +
                                      "WHERE D.ID_DEMONSTRA = " + chave;
           }else{
                        sql = "SELECT D.DESCRICAO, D.VALOR" + (idx_ini + 2) + ", D.VALOR" + (idx_ini + 1) + ", D.VALOR" + idx_ini + " FROM PPA_DEMONSTRATIVO D" + '\n' +
                                      "WHERE D.ID_DEMONSTRA = " + chave;
           }
           System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));

           ResultSet qry = acesso.getQuery(sql);
           Vector matriz = acesso.getMatrizPura(qry);

           try{
              // No result means the key no longer exists in the table, so the editor is not
              // opened.
              if (matriz.size()!=0){

                Object[] item =  (Object[]) matriz.get(0);

                editor.setText(item[0].toString());

                // The result has one more item than there are numeric fields: 4 items on tabs 0
                // and 1, 5 on tab 2. This relies on iniciarEditorTabela having built editor_val
                // for the current tab.
                for(int i = 1; i< item.length; i++)

                    editor_val[i-1].setText(Util.parseSqlToBrFloat(item[i]));

                insercao = false;
                exibirEditor(tabela);



              }else
                JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);


           }catch (Exception e){ Util.erro("Falha ao buscar dados do banco de dados. ",e );}

         }else
             JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
      }

      /**
       * Asks for confirmation and deletes the selected record. Then it removes the same index from
       * the grid data and the key list, and moves the selection to a row that still exists.
       */
      private void remover(JTable tabela) {
          if (tabela.getSelectedRowCount()==0) {
              JOptionPane.showMessageDialog(this, "Selecione um item!", "AtenÇão", JOptionPane.WARNING_MESSAGE);
          }
          else {

              String opcoes[] = new String[]{"Sim","Não"};

              // showOptionDialog returns the index of the chosen option, so 0 means the first
              // option, "Sim".
              if (JOptionPane.showOptionDialog(this,
                                               "Deseja remover o item selecionado?",
                                               "ConfirmaÇão",
                                               JOptionPane.YES_NO_OPTION,
                                               JOptionPane.QUESTION_MESSAGE,
                                               null,
                                               opcoes,
                                               opcoes[0]) == 0) {

                int sel = tabela.getSelectedRow();
                String chave = ((String[]) chave_primaria_valor.get(sel))[0];

                String sql;
                // The DELETE matches the key and the TIPO of the current tab, so a key from
                // another type's list deletes nothing.
                if(tabPrincipal.getSelectedIndex() == 0)
                    sql = "DELETE FROM PPA_DEMONSTRATIVO " +
                          "WHERE TIPO = 'D61' AND ID_DEMONSTRA = " + chave;
                else if(tabPrincipal.getSelectedIndex() == 1)
                    sql = "DELETE FROM PPA_DEMONSTRATIVO " +
                          "WHERE TIPO = 'D62' AND ID_DEMONSTRA = " + chave;
                else 
                    sql = "DELETE FROM PPA_DEMONSTRATIVO " +
                          "WHERE TIPO = 'D63' AND ID_DEMONSTRA = " + chave;
                    
                System.out.println("SQL da exclusao: " + Util.quotarStr(sql));

                if( !acesso.executarSQL(sql)){
                    Util.erro("Falha ao remover!", acesso.getUltimaMensagem());
                    return;
                }

                ModeloGrid modelo = (ModeloGrid) tabela.getModel();
                Vector dados = modelo.getDados();
                modelo = null;
                // The data row and its key are removed at the same index, so later selections keep
                // finding the right key.
                dados.remove(sel);
                chave_primaria_valor.remove(sel);
                atualizarGrid(dados, tabela);

                // The same index is kept when a row still exists there, otherwise the new last row
                // is selected. With 5 rows and index 4 deleted, 4 rows remain and row 3 is
                // selected. Deleting the only row leaves no selection.
                int nLin = tabela.getRowCount();
                if (sel < nLin)
                    tabela.setRowSelectionInterval(sel, sel);
                else if (nLin>0) {
                    nLin--;
                    tabela.setRowSelectionInterval(nLin, nLin);
                }
              }
          }

      }

    /**
     * Creates the three tables with a GroupableTableHeader by overriding createDefaultTableHeader,
     * which JTable calls while it is built; columnModel is JTable's protected column model.
     * Auto-resize is off, so the widths set from the arrays stay fixed and the table scrolls
     * sideways.
     */
    private void iniciarTabela(){

            tblPrinc1 = new JTable() {

            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
            };

            scrlPanel1.setViewportView(tblPrinc1);
            tblPrinc1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tblPrinc1.setFont(new java.awt.Font("Dialog", 0, 10));
            
            tblPrinc2 = new JTable() {

            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
                
            }
            };

            scrlPanel2.setViewportView(tblPrinc2);
            tblPrinc2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tblPrinc2.setFont(new java.awt.Font("Dialog", 0, 10));
            
            tblPrinc3 = new JTable() {

            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
            };

            scrlPanel3.setViewportView(tblPrinc3);
            tblPrinc3.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
            tblPrinc3.setFont(new java.awt.Font("Dialog", 0, 10));
        
            
    }

    private void configurarAtalhos(){

        // Each key is put into all three input maps of this panel, so it fires whether focus is on
        // the panel, inside it, or elsewhere in the window. Every map entry names an action
        // registered in the action map.
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");

        getActionMap().put("F3", this.evF3);

        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");

        getActionMap().put("F4", this.evF4);

        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", this.evF5);

        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", this.evF6);

        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");

        getActionMap().put("F7", this.evF7);

        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");

        getActionMap().put("F8", this.evF8);

        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");

        getActionMap().put("F12", this.evF12);

        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");


        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW ).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");

        getActionMap().put("ENTER", this.evENTER);

    }
    
       /**
        * Ignored while the editor is open, because a second inserir would append another blank
        * row.
        */
       private class EventoF3 extends AbstractAction{

        public void actionPerformed(ActionEvent e) {
       if(exibindo_editor) return;
       if(tabPrincipal.getSelectedIndex() == 0){
            inserir(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                inserir(tblPrinc2);
            }else{
                inserir(tblPrinc3);
            }
        }

    }
        /**
         * Ignored while editing; otherwise loads the selected row of the current tab into the
         * editor.
         */
        private class EventoF4 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {

           if(exibindo_editor) return;
           if(tabPrincipal.getSelectedIndex() == 0){
            alterar(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                alterar(tblPrinc2);
            }else{
                alterar(tblPrinc3);
            }
        }

    }

        /**
         * Ignored while editing, so a row cannot be deleted while its edit is pending.
         */
        private class EventoF5 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {

           if(exibindo_editor) return;
           if(tabPrincipal.getSelectedIndex() == 0){
            remover(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                remover(tblPrinc2);
            }else{
                remover(tblPrinc3);
            }
        }

    }

        private class EventoF6 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {

          
        }
        }

        /**
         * Acts only while the editor is open, since salvar reads the editor fields and the
         * insercao flag.
         */
        private class EventoF7 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {

          if(!exibindo_editor) return;
          if(tabPrincipal.getSelectedIndex() == 0){
            salvar(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                salvar(tblPrinc2);
            }else{
                salvar(tblPrinc3);
            }
        }

    }

     /**
      * Acts only while editing; cancelar drops a pending blank row and closes the editor.
      */
     private class EventoF8 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {

          if(!exibindo_editor) return;
          if(tabPrincipal.getSelectedIndex() == 0){
            cancelar(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                cancelar(tblPrinc2);
            }else{
                cancelar(tblPrinc3);
            }
        }

    }
     /**
      * Closes the panel whether or not the editor is open.
      */
     private class EventoF12 extends AbstractAction{

            public void actionPerformed(ActionEvent e) {

            fechar();
        }

    }
     private class EventoENTER extends AbstractAction{

            public void actionPerformed(ActionEvent e) {
              
        }


    }
    /**
     * Hides the panel and takes it out of its parent, without asking principalPPA to show its
     * default body as fechar does.
     */
    private void dispose() {
        this.setVisible(false);
        if(this.getParent() != null)
            this.getParent().remove(this);

    }    
    
    /** This method is called from within the constructor to
     * initialize the form.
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
        jLabel9 = new JLabel();
        lblAno = new JLabel();
        txtAno = new JComboBox<>();
        jButton2 = new JButton();
        tabPrincipal = new JTabbedPane();
        scrlPanel1 = new JScrollPane();
        scrlPanel2 = new JScrollPane();
        scrlPanel3 = new JScrollPane();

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

        GroupLayout pnlAbaixoLayout = new GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
        pnlAbaixoLayout.setHorizontalGroup(pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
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
            .addPreferredGap(LayoutStyle.RELATED, 50, Short.MAX_VALUE)
            .add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addContainerGap())
        );
        pnlAbaixoLayout.setVerticalGroup(pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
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

        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 50));

        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Demonstrativo VI - Receitas e Despesas Prev. RPPS e Projeção Atuarial do RPPS");

        lblAno.setFont(new Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");

        txtAno.setBackground(new Color(250, 250, 250));
        txtAno.setFont(new Font("Dialog", 1, 11));
        txtAno.setForeground(Color.red);
        // A change of year reloads the current tab through txtAnoActionPerformed, once
        // construction is over.
        txtAno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAnoActionPerformed(evt);
            }
        });

        jButton2.setBackground(new Color(250, 250, 250));
        jButton2.setFont(new Font("DejaVu Sans", 0, 9));
        jButton2.setText("Importar");
        // The "Importar" button copies the previous year's rows into the selected year through
        // importarDados.
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
            .addContainerGap()
            .add(jLabel9, GroupLayout.PREFERRED_SIZE, 436, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED, 11, Short.MAX_VALUE)
            .add(lblAno)
            .addPreferredGap(LayoutStyle.RELATED).add(txtAno, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jButton2)
            .addContainerGap())
        );
        pnlTopoLayout.setVerticalGroup(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
            .addContainerGap()
            .add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE)
            .add(jButton2)
            .add(txtAno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(lblAno)
            .add(jLabel9))
            .addContainerGap(15, Short.MAX_VALUE))
        );

        add(pnlTopo, BorderLayout.NORTH);

        // Both a selection change and a mouse click reload the tab through
        // tabPrincipalMouseClicked, so switching tabs by keyboard also rebuilds the editor and
        // grid.
        tabPrincipal.addChangeListener(new ChangeListener() {
            public void stateChanged(ChangeEvent evt) {
                tabPrincipalStateChanged(evt);
            }
        });
        tabPrincipal.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                tabPrincipalMouseClicked(evt);
            }
        });
        // The order of these tabs fixes indexes 0, 1 and 2, which the methods above map to D61,
        // D62 and D63 and to tblPrinc1 to tblPrinc3.
        tabPrincipal.addTab("Receitas Previdênciarias", scrlPanel1);
        tabPrincipal.addTab("Despesas Previdênciarias", scrlPanel2);
        tabPrincipal.addTab("Projeção Atuarial", scrlPanel3);

        add(tabPrincipal, BorderLayout.CENTER);
    }

    /**
     * Ignored during construction, when filling the combo fires actions. After that, any selection
     * recomputes the year headers and reloads the table of the current tab.
     */
    private void txtAnoActionPerformed(ActionEvent evt) {
       
        if(!iniciando){

            if(tabPrincipal.getSelectedIndex() == 0){
                trocarDemonstrativo(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                trocarDemonstrativo(tblPrinc2);
            }else if(tabPrincipal.getSelectedIndex() == 2){
                trocarDemonstrativo(tblPrinc3);
            }
        }
        
    }

    /**
     * Rebuilds the editor and reloads the grid on every tab click. Only tabs 0 and 1 rename the
     * first header column. Tab 2 uses grid_col, whose headers are fixed. The change listener also
     * calls this, so switching tabs by keyboard reloads as well.
     */
    private void tabPrincipalMouseClicked(MouseEvent evt) {
        // While editing, the current tab keeps its editor and grid, so the overlay is not rebuilt
        // under an open edit.
        if(exibindo_editor) return;
        if(tabPrincipal.getSelectedIndex() == 0){
                    // The header is set before preencherGrid, so this reload shows the new name.
                    grid_colunas[0] = "Receitas Previdenciarias";                    
                    iniciarEditorTabela(tblPrinc1);
                    preencherGrid(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                    grid_colunas[0] = "Despesas Previdenciarias";
                    iniciarEditorTabela(tblPrinc2);
                    preencherGrid(tblPrinc2);
            }else if(tabPrincipal.getSelectedIndex() == 2){
                    // Tab 2 is already selected when iniciarEditorTabela runs, so it builds four
                    // numeric fields for VALOR1 to VALOR4.
                    iniciarEditorTabela(tblPrinc3);
                    preencherGrid(tblPrinc3);
            }
    }

    /**
     * Does nothing while iniciando is true, so adding tabs in initComponents does not query before
     * the tables and combo are ready.
     */
    private void tabPrincipalStateChanged(ChangeEvent evt) {
        if(!iniciando)
            tabPrincipalMouseClicked(null);
    
    }

    /**
     * No editing check here: the Salvar button is enabled only while the editor is shown.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {
      if(tabPrincipal.getSelectedIndex() == 0){
            salvar(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                salvar(tblPrinc2);
            }else{
                salvar(tblPrinc3);
            }
    }

    /**
     * Like Salvar, Cancelar is enabled only while editing, so cancelar runs only with an open
     * editor.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        if(tabPrincipal.getSelectedIndex() == 0){
            cancelar(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                cancelar(tblPrinc2);
            }else{
                cancelar(tblPrinc3);
            }
    }

    /**
     * Excluir, Alterar and Inserir are disabled while the editor is open, which does the job of
     * the exibindo_editor checks in the key actions.
     */
    private void btnExcluirActionPerformed(ActionEvent evt) {

       if(tabPrincipal.getSelectedIndex() == 0){
            remover(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                remover(tblPrinc2);
            }else{
                remover(tblPrinc3);
            }
    }

    private void btnAlterarActionPerformed(ActionEvent evt) {

       if(tabPrincipal.getSelectedIndex() == 0){
            alterar(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                alterar(tblPrinc2);
            }else{
                alterar(tblPrinc3);
            }
    }

    private void btnInserirActionPerformed(ActionEvent evt) {

       if(tabPrincipal.getSelectedIndex() == 0){
            inserir(tblPrinc1);
            }else if(tabPrincipal.getSelectedIndex() == 1){
                inserir(tblPrinc2);
            }else{
                inserir(tblPrinc3);
            }
    }

    private void btnFecharActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * Import errors from failed inserts are thrown as RuntimeException out of importarDados and
     * are not caught here.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {

        importarDados();
        
    }

    
    /**
     * Components created by initComponents. txtAno is a raw JComboBox holding the year values read
     * from the PPA row.
     */
    private JButton btnAlterar;
    private JButton btnCancelar;
    private JButton btnExcluir;
    private JButton btnFechar;
    private JButton btnInserir;
    private JButton btnSalvar;
    private JButton jButton2;
    private JLabel jLabel9;
    private JLabel lblAno;
    private JPanel pnlAbaixo;
    private JPanel pnlTopo;
    private JScrollPane scrlPanel1;
    private JScrollPane scrlPanel2;
    private JScrollPane scrlPanel3;
    private JTabbedPane tabPrincipal;
    private JComboBox txtAno;
    
}
