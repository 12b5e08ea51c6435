/*
 * Shows and edits rows of the PPA_DEMONSTRATIVO table for the year picked in the combo box and the
 * current plan (Global.ppa): type D41 rows appear on the first tab and D42 rows on the second. The
 * constructor reads the plan's years, builds the form, the two group-header tables and the
 * shortcut keys, fills the year combo and loads the first tab; later tab or year changes reload
 * the grid through trocarDemonstrativo or preencherGrid. Editing lays one text field and six
 * numeric fields over the selected row; exibirEditor and esconderEditor toggle them, and the
 * shared flags exibindo_editor and insercao decide whether F-keys act and whether salvar inserts
 * or updates. chave_primaria_valor holds one key per saved grid row and must stay index-aligned
 * with the model's data vector, which inserir, salvar, cancelar and remover adjust together.
 * importarDados copies the previous year's rows into the selected year.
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
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableColumnModel;

import orcamento.FrmPrincipal;
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Panel that owns both grids and their overlay editor; all state lives in fields shared by the
 * event handlers below, so each handler must leave the flags and key vector consistent for the
 * next one.
 */
public class DemonstrativoIV extends JPanel {
    private Acesso acesso; //comunicacao com o banco de dados
    /**
     * Zero extra columns: passed to getMatriz and Util.preencherGrid so the grid shows exactly the
     * seven columns of grid_colunas.
     */
    private String[] grid_colunas_extras = new String[0];
    /**
     * Pixel widths, one per entry of grid_colunas in the same order, 1262 in total; exibirEditor
     * also reads them to size the overlay fields, so changing a width here moves the editor with
     * its column.
     */
    private int[] grid_colunas_tamanho = {362,175,125,175,125,175,125};
    /**
     * Entries 1, 3 and 5 are replaced by years in the constructor and in trocarDemonstrativo; the
     * array length, seven, sets how many query columns getMatriz turns into grid cells.
     */
    private String[] grid_colunas = {"Especificação","2004","% ","2003"," %","2002","%  "};
    /**
     * Column names handed to getMatriz together with chave_primaria_valor; salvar, alterar and
     * remover read element 0 of each stored key and use it as ID_DEMONSTRA in their WHERE clauses.
     */
    private String[] chave_primaria = {"ID_DEMONSTRA","TIPO"};
        //preenchido com chave primaria associada ao grid quando este eh carregado com dados
    private Vector chave_primaria_valor;
        //preenchido quando o editor eh exibido para informar se deve ser feito um insert() ou nao
    private boolean insercao;
        //quando o editor estah sendo exibido
    private boolean exibindo_editor;
        //dataset com os dados do demonstrativo
    private ResultSet qry;
    private boolean mudando_valor = false;
    /**
     * Created in iniciarTabela with a grouped header; tblPrinc1 shows D41 rows and tblPrinc2 D42
     * rows, and every handler picks between them by tabPrincipal's selected index.
     */
    private javax.swing.JTable tblPrinc1;
    private javax.swing.JTable tblPrinc2;
    /**
     * First row of the constructor's year query; only its element 0, the ANO1 value, is read.
     */
    private Object col_g[];
    /**
     * Can be null; fechar only calls it when it is set.
     */
    private FrmPrincipal principalPPA; //tela principal, quando existir
    private boolean iniciando = true; //serve para ignorar os combobox antes de ser inicializado
    
    //cria os objetos dos atalhos
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF7 evF7 = new EventoF7();
    private EventoF8 evF8 = new EventoF8();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
        
    public DemonstrativoIV(FrmPrincipal principal, Acesso a) {
        super();
        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;
        /* carregando os anos */
        acesso = a;
        // Needs a PPA row for Global.ppa: with an empty result, get(0) throws before the panel is
        // built.
        Vector matriz = acesso.getMatrizPura(acesso.getQuery("SELECT ANO1 FROM PPA WHERE ID_PPA = " + Global.ppa));
        col_g = (Object[]) matriz.get(0);
        // Labels the three year columns two, three and four years before ANO1, e.g. ANO1 2010
        // gives headers 2008, 2007 and 2006.
        ano1 = Integer.parseInt(col_g[0].toString()) - 2;
        ano2 = ano1 - 1;
        ano3 = ano2 - 1;
        /* preenchendo o vetor com os anos */
        grid_colunas[1] = Integer.toString(ano1);
        grid_colunas[3] = Integer.toString(ano2);
        grid_colunas[5] = Integer.toString(ano3);
        /* terminado de carregar os anos */
         
        principalPPA = principal;
        // initComponents must run first: iniciarTabela puts the tables into the scroll panes it
        // creates, and every later step uses its buttons, combo and tabs.
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela(tblPrinc1);
        // The combo has to be filled before preencherGrid, because busca reads its selected item;
        // adding the first item can select it and fire txtAnoActionPerformed, which iniciando
        // still turns into a no-op.
        preencherPPA();
        preencherGrid(tblPrinc1);
       
        // From here on, year and tab changes reload the grid.
        iniciando = false;
    }
    
    //serve para importar os dados do ano anterior (só pode utilizar após os dados do PPA estarem carregados)
    private void importarDados() {
        
            // Source year is one less than the selected one, e.g. with 2011 selected the rows of
            // 2010 are copied.
            int ano_anterior = Integer.parseInt(txtAno.getSelectedItem().toString()) - 1;
            Vector existentes = acesso.getVector("select D.ID_DEMONSTRA FROM PPA_DEMONSTRATIVO D WHERE D.TIPO IN ('D41', 'D42') AND D.EXERCICIO = " +
                    txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.ppa);
            // Any existing row of either type stops the whole import, so a year is only filled
            // when it has no D41 or D42 rows at all for this plan.
            if (existentes.size() > 0) {
                javax.swing.JOptionPane.showMessageDialog(this, "Já existem dados para o exercício selecionado.", "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                return;
            }
            /*patrimonio liquido */
            String sql = "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6 \n" +
                    "FROM PPA_DEMONSTRATIVO D\n" +
                    "WHERE D.TIPO = 'D41' AND D.EXERCICIO = " + ano_anterior + "\n" +
                    "AND D.ID_PPA = " + Global.ppa;
            // Each source row gets a fresh ID_DEMONSTRA from gerarChave and keeps its description
            // and six values; an empty source year copies nothing and only refreshes the grid.
            Vector vc = acesso.getVector(sql);
            for (int i=0; i<vc.size();i++) {
                Object lin[] = (Object []) vc.get(i);
                int registro = acesso.gerarChave("PPA_DEMONSTRATIVO","ID_DEMONSTRA","");
                String sql_ins = "insert into PPA_DEMONSTRATIVO \n"+
                                 "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n"+
                                 "VALOR5, VALOR6) values ("+
                                 txtAno.getSelectedItem().toString() + "," +
                                 registro+","+
                                 Util.extrairStr("'D41'")+","+
                                 Global.ppa + "," +
                                 Util.quotarStr(Util.extrairStr(lin[0]))+","+
                                 Util.extrairDouble(lin[1])+","+
                                 Util.extrairDouble(lin[2])+","+
                                 Util.extrairDouble(lin[3])+","+
                                 Util.extrairDouble(lin[4])+","+
                                 Util.extrairDouble(lin[5])+","+
                                 Util.extrairDouble(lin[6])+")";
                                 // A failed insert ends the import with an exception carrying the
                                 // database message; rows inserted before it are not removed here,
                                 // and the grid is not refreshed.
                                 if (!acesso.executarSQL(sql_ins)) {
                                     System.out.println(sql);
                                     throw new RuntimeException(acesso.getUltimaMensagem());
                                 }
            }
            /*regime previdenciario */
            sql = "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6 \n" +
                    "FROM PPA_DEMONSTRATIVO D\n" +
                    "WHERE D.TIPO = 'D42' AND D.EXERCICIO = " + ano_anterior + "\n" +
                    "AND D.ID_PPA = " + Global.ppa;
            // Same copy for the D42 rows, done after all D41 rows have been inserted.
            vc = acesso.getVector(sql);
            for (int i=0; i<vc.size();i++) {
                Object lin[] = (Object []) vc.get(i);
                int registro = acesso.gerarChave("PPA_DEMONSTRATIVO","ID_DEMONSTRA","");
                String sql_ins = "insert into PPA_DEMONSTRATIVO \n"+
                                 "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n"+
                                 "VALOR5, VALOR6) values ("+
                                 txtAno.getSelectedItem().toString() + "," +
                                 registro+","+
                                 Util.extrairStr("'D42'")+","+
                                 Global.ppa + "," +
                                 Util.quotarStr(Util.extrairStr(lin[0]))+","+
                                 Util.extrairDouble(lin[1])+","+
                                 Util.extrairDouble(lin[2])+","+
                                 Util.extrairDouble(lin[3])+","+
                                 Util.extrairDouble(lin[4])+","+
                                 Util.extrairDouble(lin[5])+","+
                                 Util.extrairDouble(lin[6])+")";
                                 if (!acesso.executarSQL(sql_ins)) {
                                     System.out.println(sql);
                                     throw new RuntimeException(acesso.getUltimaMensagem());
                                 }
            }
            /*atualizacao da grid com nova listagem */
            if (tabPrincipal.getSelectedIndex()==0) {
                    trocarDemonstrativo(tblPrinc1);
                } else {
                    trocarDemonstrativo(tblPrinc2);
                }
        
    }
    
    /**
     * Creates the overlay editor: one text field for the description and six numeric fields for
     * the values, all added as children of the table so exibirEditor can place them over cell
     * rectangles. Tab moves from the description through the six values and back. Each call builds
     * new fields and replaces editor and editor_val, so it must have run for the table that
     * exibirEditor will edit.
     */
    private void iniciarEditorTabela(JTable tabela) {
        //inicializa o editor de textos
        editor = new JTextField();
        editor.setFont(new Font("Dialog", 0, 10));
        editor.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                // Tab moves focus from the description to the first value field.
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    //TAB passa para o primeiro campo de valor
                    editor_val[0].requestFocus();
                }
            }
        });
        
        //inicializa o editor dos fields
        editor_val = new EddyNumericField[6];
        int i;
        for (i=0; i < editor_val.length; i++) {
            editor_val[i] = new EddyNumericField();
            tabela.add(editor_val[i]);
        }
        // Each field's listener captures its successor in prox; stopping at length - 1 keeps i + 1
        // in range.
        for (i=0; i < editor_val.length-1; i++) {     //vai ateh um antes do fim...
            final EddyNumericField prox = editor_val[i + 1];
            editor_val[i].addKeyListener(new KeyAdapter() {
                public void keyReleased(KeyEvent evt) {
                    if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                        prox.requestFocus();
                        // Scrolls the wide table so the newly focused field is on screen.
                        tabela.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        }
        //seta para o ultimo para voltar para a descricao
        editor_val[editor_val.length - 1].addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    editor.requestFocus();
                    tabela.scrollRectToVisible(editor.getBounds());
                }
            }
        });
        // Until exibirEditor gives them a location and size, the added fields have zero size and
        // show nothing.
        tabela.add(editor);
    }
    
    //traz o cursor para a primeira celula editavel da linha selecionada
    private void exibirEditor(javax.swing.JTable tabela) {
        // Lays the fields over the selected row: the text field over column 0, then each numeric
        // field to its right using grid_colunas_tamanho, e.g. with the row starting at x 0 the
        // value fields start at 362, 537, 662, 837, 962 and 1137.
        Rectangle rec = tabela.getCellRect(tabela.getSelectedRow(), 0, true);
        int y = (int) rec.getY();
        int x = (int) rec.getX();
        int width = grid_colunas_tamanho[0];
        int height = (int) rec.getHeight();
        editor.setLocation(x, y);
        editor.setSize(width, height);
        editor.setVisible(true);
        x += width;
        for (int i=0; i < editor_val.length; i++) {
            width = grid_colunas_tamanho[i+1];
            editor_val[i].setLocation(x, y);
            editor_val[i].setSize(width, height);
            editor_val[i].setVisible(true);
            x += width;
        }
        
        //configura todos os botoes
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        
        // exibindo_editor gates the F-key actions, salvar and cancelar; disabling the table and
        // the tabs keeps the selected row and tab fixed until the editor closes, which salvar
        // relies on when it reads getSelectedRow.
        exibindo_editor = true;
        
        tabela.setEnabled(false);
        tabPrincipal.setEnabled(false);
        
        //foco no primeiro campo do editor
        editor.requestFocus();
    }
        
    /**
     * Undoes exibirEditor: hides the overlay, clears the six numeric fields, swaps the button
     * states back and gives focus to the table.
     */
    private void esconderEditor(javax.swing.JTable tabela) {
        editor.setVisible(false);
        for (int i=0; i < editor_val.length; i++) {
            editor_val[i].setVisible(false);
            editor_val[i].setText(""); 
        }
        
        //configura todos os botoes
        btnCancelar.setEnabled(false);
        btnSalvar.setEnabled(false);
        btnInserir.setEnabled(true);
        btnAlterar.setEnabled(true);
        btnExcluir.setEnabled(true);
        
        exibindo_editor = false;
        
        //seta o foco para a tabela
        tabela.setEnabled(true);
        tabPrincipal.setEnabled(true);
        tabela.requestFocus();
    }
    
    /**
     * Callback for getMatriz that returns every query value exactly as received.
     */
    private class FormatarValores implements CallbackMatriz {
        @Override
        public Object Callback(java.sql.ResultSet query, int col, Object val)
        {
            Object out = val;
            return out;
        }
    }
    
    /**
     * Detaches this panel from its container, then asks the main window, when there is one, to
     * show its default body.
     */
    private void fechar() {
        getParent().remove(this);
        
        if (principalPPA != null) {
            principalPPA.exibirCorpoPadrao();
        }
    }
    
    /**
     * Builds the grid query for one type, the combo's year and the current plan; the first seven
     * selected columns line up with grid_colunas, and the ID_DEMONSTRA and TIPO columns named in
     * chave_primaria follow them. Needs a selected year in txtAno.
     */
    private String busca(String tipo) {
         String out = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA  " +
                "FROM PPA_DEMONSTRATIVO D\n" +
                "WHERE D.TIPO = " + Util.quotarStr(tipo) +" AND D.EXERCICIO = " + txtAno.getSelectedItem().toString() +
                " AND D.ID_PPA = " + Global.ppa;
         System.out.println("SQL da busca: " + Util.quotarStr(out));
         return out;
    }
    
    /**
     * Reloads the given table from the database, choosing D41 or D42 by the selected tab rather
     * than by the table passed in, so callers pass the selected tab's table. A new key vector is
     * handed to getMatriz with the rows, keeping key index i paired with grid row i.
     */
    private void preencherGrid(javax.swing.JTable tabela) {
        //cria um novo objeto para nao sobreescrever os valores antigos
        chave_primaria_valor = new Vector();
        /* carregando os dados no dataset */
        if (tabPrincipal.getSelectedIndex()==0) {
            // qry is kept in the field because atualizarGrid and inserir later pass it to
            // Util.alinharColunas.
            qry = acesso.getQuery(busca("D41"));
        } else {
            qry = acesso.getQuery(busca("D42"));
        }
        
        /* processando os dados recebidos para a visualizacao */
        Vector dados = acesso.getMatriz(qry, grid_colunas.length,new FormatarValores(),grid_colunas_extras.length,chave_primaria,chave_primaria_valor);
        
        //formata a tabela
        atualizarGrid(dados,tabela);
        tabela.setFont(new Font("Dialog", 0, 10));
    }
    
    /**
     * Adds the plan's four years to the combo in the order ANO1 to ANO4; with no plan row the
     * combo stays empty and busca then fails on the null selection.
     */
    private void preencherPPA() {
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        if (matriz.size()>0) {
            Object[] lin = (Object []) matriz.get(0);
            txtAno.addItem(lin[0]);
            txtAno.addItem(lin[1]);
            txtAno.addItem(lin[2]);
            txtAno.addItem(lin[3]);
        }
    }
    
    /**
     * Relabels the year headers from the combo's year with the same offsets as the constructor and
     * reloads, e.g. selecting 2011 gives 2009, 2008 and 2007 in columns 1, 3 and 5.
     */
    private void trocarDemonstrativo(javax.swing.JTable tabela) {
        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;
        ano1 = Integer.parseInt(txtAno.getSelectedItem().toString()) - 2;
        ano2 = ano1 - 1;
        ano3 = ano2 - 1;
        /* preenchendo o vetor com os anos */
        grid_colunas[1] = Integer.toString(ano1);
        grid_colunas[3] = Integer.toString(ano2);
        grid_colunas[5] = Integer.toString(ano3);
        criarGruposGrid(tabela);
        preencherGrid(tabela);
    }
    
    /**
     * Rebuilds the table from the given row vector: clears it, fills it with the grid_colunas
     * headings, reapplies widths and alignment, and adds the column group last, once the columns
     * exist.
     */
    private void atualizarGrid(Vector dados, javax.swing.JTable tabela) {
        Util.limparGrid(tabela);
        Util.preencherGrid(tabela, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tabela);
        Util.alinharColunas(tabela, grid_colunas.length, qry);
        criarGruposGrid(tabela);
    }
    
    /**
     * Closes the editor without writing anything; for an update the typed values are simply
     * dropped, since the grid row was never changed.
     */
    private void cancelar(javax.swing.JTable tabela) {
        //sem editor aberto nao ha o que cancelar
        if (!exibindo_editor) {
            return;
        }
        //se for uma insercao e o registro vazio ja tiver sido adicionado, remove-o
        if (insercao) {
              Vector dados =  ((ModeloGrid)tabela.getModel()).getDados();
              // The placeholder row from inserir is always the last one and no key was stored for
              // it, so removing only this data row keeps chave_primaria_valor aligned.
              dados.remove(dados.size()-1);
              atualizarGrid(dados, tabela);
        }
        
        esconderEditor(tabela);
    }
    
    /**
     * Writes the editor to the database, then copies the typed values into the selected grid row.
     * insercao chooses an INSERT with a new gerarChave key and the tab's type, or an UPDATE by the
     * key stored for the selected row. A failed insert shows a message and returns with the editor
     * still open, so the user can correct and retry.
     */
    private void salvar(javax.swing.JTable tabela) {
        //sem editor aberto nao ha o que salvar
        if (!exibindo_editor) {
            return;
        }
        /*fazer o insert() ou o update() de acordo com o tipo da operacao */
        if (insercao) {
            String tipo = "";
            int chave = acesso.gerarChave("PPA_DEMONSTRATIVO","ID_DEMONSTRA","");
            // Type follows the tab, matching what preencherGrid loaded into this table.
            if (tabPrincipal.getSelectedIndex()==0) { tipo = "D41"; } else { tipo = "D42"; }
            String sql = "INSERT INTO PPA_DEMONSTRATIVO (ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, EXERCICIO, VALOR1, VALOR2, VALOR3, VALOR4, VALOR5, VALOR6) " +
                    "VALUES (" + chave + ", " + Global.ppa + ", " + Util.quotarStr(tipo) + ", " +
                    Util.quotarStr(editor.getText()) + "," + Util.parseSqlInt(txtAno.getSelectedItem().toString()) + "," +
                    Util.parseSqlFloat(editor_val[0].getText()) + ", " + Util.parseSqlFloat(editor_val[1].getText()) + ", " +
                    Util.parseSqlFloat(editor_val[2].getText()) + ", " + Util.parseSqlFloat(editor_val[3].getText()) + ", " +
                    Util.parseSqlFloat(editor_val[4].getText()) + ", " + Util.parseSqlFloat(editor_val[5].getText()) + ")";
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            if (acesso.executarSQL(sql)) {
                  //formata a chave primaria do novo registro e adiciona
                  Object n_chave[] = new String[1];
                  n_chave[0] = Integer.toString(chave);
                  chave_primaria_valor.add(n_chave);
            } else {
                  javax.swing.JOptionPane.showMessageDialog(this, "Falha ao gravar o item. " + acesso.getUltimaMensagem(), "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                  return;
            }
        
        //grava as alteracoes     
        } else {
            int sel = tabela.getSelectedRow();
            // The table stays disabled while editing, so the selected row is still the one the
            // editor was opened on.
            String chave = ((String [])chave_primaria_valor.get(sel))[0];
            String sql = "UPDATE PPA_DEMONSTRATIVO SET DESCRICAO = " + Util.quotarStr(editor.getText()) + ", VALOR1 = " +
                    Util.parseSqlFloat(editor_val[0].getText()) + ", VALOR2 = " + Util.parseSqlFloat(editor_val[1].getText()) + ", " +
                    "VALOR3 = " + Util.parseSqlFloat(editor_val[2].getText()) + ", VALOR4 = " + Util.parseSqlFloat(editor_val[3].getText()) + ", " +
                    "VALOR5 = " + Util.parseSqlFloat(editor_val[4].getText()) + ", VALOR6 = " + Util.parseSqlFloat(editor_val[5].getText()) + " " + 
                    "WHERE ID_DEMONSTRA = " + chave;
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            // If the update fails, the editor stays open and the grid below is not changed.
            if (!acesso.executarSQL(sql)) {
                javax.swing.JOptionPane.showMessageDialog(this, "Falha ao gravar o item. " + acesso.getUltimaMensagem(), "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        
        
        //dados atuais da grid
        ModeloGrid modelo = (ModeloGrid)tabela.getModel();
        Vector dados = modelo.getDados();
        modelo = null;
        
        //cria para atualizar com os valores novos
        String novo[] = new String[7];
        novo[0] = editor.getText();
        // Values are rebuilt from the numeric fields' text rather than re-read from the database,
        // passed through Util.brToJavaFloat and then Util.parseSqlToBrFloat, the same formatter
        // alterar uses to fill the fields.
        for (int i=1; i < novo.length; i++) {
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i-1].getText()));
        }
        
        // Still the row the editor covered, since the table stayed disabled until now.
        int sel = tabela.getSelectedRow();
        
        //atualiza formatando as colunas do grid
        dados.set(sel, novo);
        atualizarGrid(dados, tabela);
                
        // Runs after atualizarGrid so the rebuilt table gets focus; the selection is set again
        // afterwards so the saved row stays highlighted.
        esconderEditor(tabela);

        //deixando como estava antes de atualizar
        tabela.setRowSelectionInterval(sel, sel);
    }
    
    /**
     * Appends an empty row, with one null cell per column, to the model's data, reinstalls the
     * same model so the table shows it, and opens the editor over it in insert mode. No database
     * row exists until salvar; cancelar removes the placeholder.
     */
    private void inserir(javax.swing.JTable tabela) {
        ModeloGrid modelo = (ModeloGrid) tabela.getModel();
        String linha[] = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        dados.add(linha);
        Util.limparGrid(tabela);
        tabela.setModel(modelo);
        // Widths, alignment and the column group are applied again after setModel, since the
        // table's columns are rebuilt from the model.
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tabela);
        Util.alinharColunas(tabela, grid_colunas.length, qry);
        criarGruposGrid(tabela);
        
        //move o cursor para a ultima linha, porque a insercao foi no fim
        int i_newrow = tabela.getRowCount() - 1;
        // Row selection must be set before exibirEditor, which places the fields over
        // getSelectedRow.
        tabela.setRowSelectionInterval(i_newrow, i_newrow);
        
        insercao = true;
        exibirEditor(tabela);
        
        //forca a rolagem para o fim da tabela
        Rectangle rec = editor.getBounds();
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tabela.scrollRectToVisible(rec);
    }
    
    /**
     * Loads the selected row fresh from the database by its stored key, not from the grid, puts
     * the description and six values into the editor and opens it in update mode. With no
     * selection only a warning is shown; a key that no longer has a row shows the removal warning.
     */
    private void alterar(javax.swing.JTable tabela) {
        int sel = tabela.getSelectedRow();
        if (sel != -1) {
          String chave = ((String[])chave_primaria_valor.get(sel))[0];
          String sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6  " +
                "FROM PPA_DEMONSTRATIVO D\n" +
                "WHERE D.ID_DEMONSTRA = " + chave;
          System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
          
          ResultSet qry = acesso.getQuery(sql);
          Vector matriz = acesso.getMatrizPura(qry);
          try {
            if (matriz.size() != 0) {
              Object item[] = (Object[]) matriz.get(0); 
              // A null description makes toString throw; the catch below only prints the error, so
              // the editor does not open.
              editor.setText(item[0].toString());
              for (int i=1; i < item.length; i++) {
                  // item[i] goes to editor_val[i-1]: column 0 is the description and columns 1 to
                  // 6 are VALOR1 to VALOR6.
                  editor_val[i-1].setText(Util.parseSqlToBrFloat(item[i]));
              }
              insercao = false;
              exibirEditor(tabela);
            } else {
              javax.swing.JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
            }
          } catch (Exception e) {
              System.out.println("Falha ao buscar dados do banco de dados. " + e);
          }
        } else {
          javax.swing.JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Deletes the selected row after a Sim/Não confirmation, then removes the same index from the
     * grid data and from chave_primaria_valor so they stay paired. Only getSelectedRow, the first
     * selected index, is deleted.
     */
    private void remover(javax.swing.JTable tabela) {
        /**verifica se existe alguem selecionado*/
        if (tabela.getSelectedRowCount() == 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "Selecione um item!", "AtenÇão", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else {
            /**verifica se deseja realmente excluir o(s) item(ns) selecionado(s) */
            String op[] = {"Sim", "Não"};
            int r = javax.swing.JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "ConfirmaÇão", javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE, null, op, op[0]);
            
            // r is 0 only for "Sim", the first option; "Não" or closing the dialog leaves
            // everything unchanged.
            if (r == 0) {
              int sel = tabela.getSelectedRow();
              String sql;
              String chave = ((String[])chave_primaria_valor.get(sel))[0];
              if (tabPrincipal.getSelectedIndex()==0) {
                  // The type in the WHERE clause matches the tab, so a key is deleted only from
                  // the list it was shown in.
                  sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D41' AND ID_DEMONSTRA = " + chave;
              } else {
                  sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D42' AND ID_DEMONSTRA = " + chave;
              }
              System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
              
              // On failure the grid and keys are left as they were, so they still match the
              // database.
              if (!acesso.executarSQL(sql)) {
                  javax.swing.JOptionPane.showMessageDialog(this, "Falha ao remover item. " + acesso.getUltimaMensagem(), "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                  return;
              }
              
              //dados atuais da grid
              ModeloGrid modelo = (ModeloGrid) tabela.getModel();
              Vector dados = modelo.getDados();
              modelo = null;
              
              dados.remove(sel);
              chave_primaria_valor.remove(sel);
              atualizarGrid(dados, tabela);
              
              //configura para ficar com a mesma linha selecionada que estava antes
              int nLin = tabela.getRowCount();
              if (sel < nLin) {
                tabela.setRowSelectionInterval(sel,sel);
              } else if (nLin > 0) {
                nLin--;
                tabela.setRowSelectionInterval(nLin,nLin);
              }
            }
        }
    }

    /**
     * Creates both tables with a GroupableTableHeader as their default header, which
     * criarGruposGrid casts to; auto-resize is off so the fixed widths from grid_colunas_tamanho
     * hold.
     */
    private void iniciarTabela() {
        //ativa a tabela do agrupador de colunas
        tblPrinc1 = new javax.swing.JTable() {
                    protected JTableHeader createDefaultTableHeader(){
                            return new GroupableTableHeader(columnModel);
                    }
                    };
        scrlPanel1.setViewportView(tblPrinc1); 
        tblPrinc1.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
        //ativa a tabela do agrupador de colunas
        tblPrinc2 = new javax.swing.JTable() {
                    protected JTableHeader createDefaultTableHeader(){
                            return new GroupableTableHeader(columnModel);
                    }
                    };
        scrlPanel2.setViewportView(tblPrinc2); 
        tblPrinc2.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
    }
    
    /**
     * Only the second tab gets a header group, over columns 1 to 6; the first tab keeps plain
     * headers. Needs at least seven columns in the model, or getColumn throws. Turning off
     * resizing and reordering also keeps the overlay fields lined up with their columns.
     */
    private void criarGruposGrid(javax.swing.JTable tabela) {
        if (tabPrincipal.getSelectedIndex()==1) {             
        TableColumnModel cm = tabela.getColumnModel();

                ColumnGroup g_1 = new ColumnGroup("REGIME PREVIDENCIÁRIO");
                g_1.add(cm.getColumn(1));
                g_1.add(cm.getColumn(2));
                g_1.add(cm.getColumn(3));
                g_1.add(cm.getColumn(4));
                g_1.add(cm.getColumn(5));
                g_1.add(cm.getColumn(6));
               
                GroupableTableHeader header = (GroupableTableHeader)tabela.getTableHeader();
                header.addColumnGroup(g_1);
                header.setResizingAllowed(false);
                header.setReorderingAllowed(false);  
        }
    }
    
    /**
     * Binds each F-key in all three input maps of this panel to one action object, so the keys
     * work whichever child has focus. The actions themselves check exibindo_editor, since keys,
     * unlike buttons, are never disabled.
     */
    private void configurarAtalhos() {
        //lista de funcoes =-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
        // F3 - inserir
        // F4 - alterar
        // F5 - excluir
        // F6 - sem acao
        // F7 - salvar
        // F8 - cancelar
        // F12 - sair
        //configuracao de atalhos de teclado-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=-=
        //insercao
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getActionMap().put("F3", evF3);
        //alteracao
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getActionMap().put("F4", evF4);
        //exclusao
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F5", evF5);
        //funcionalidade
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getActionMap().put("F6", evF6);
        //salvar
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getActionMap().put("F7", evF7);
        //cancelar
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getActionMap().put("F8", evF8);
        //fechar
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getActionMap().put("F12", evF12);
        //ENTER para o editor de tabela
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        this.getActionMap().put("ENTER", evENTER);
    }
    /**
     * Starts an insert on the selected tab's table; ignored while the editor is open.
     */
    private class EventoF3 extends AbstractAction {
        @Override
            public void actionPerformed(ActionEvent e) {
                if (exibindo_editor) return;
                if (tabPrincipal.getSelectedIndex()==0) {
                    inserir(tblPrinc1);
                } else {
                    inserir(tblPrinc2);
                }
            }
    }
    /**
     * Opens the editor on the selected row; ignored while editing.
     */
    private class EventoF4 extends AbstractAction {
        @Override
            public void actionPerformed(ActionEvent e) {
                if (exibindo_editor) return;
                if (tabPrincipal.getSelectedIndex()==0) {
                    alterar(tblPrinc1);
                } else {
                    alterar(tblPrinc2);
                }
            }
    }
    /**
     * Deletes the selected row; ignored while editing.
     */
    private class EventoF5 extends AbstractAction {
        @Override
            public void actionPerformed(ActionEvent e) {
                if (exibindo_editor) return;
                if (tabPrincipal.getSelectedIndex()==0) {
                    remover(tblPrinc1);
                } else {
                    remover(tblPrinc2);
                }
            }
    }
    private class EventoF6 extends AbstractAction {
        @Override
            public void actionPerformed(ActionEvent e) {
                //funcionalidade nao implementada
            }
    }
    /**
     * Saves only while the editor is open.
     */
    private class EventoF7 extends AbstractAction {
        @Override
            public void actionPerformed(ActionEvent e) {
                if (!exibindo_editor) return;
                if (tabPrincipal.getSelectedIndex()==0) {
                    salvar(tblPrinc1);
                } else {
                    salvar(tblPrinc2);
                }
            }
    }
    /**
     * Cancels only while the editor is open.
     */
    private class EventoF8 extends AbstractAction {
        @Override
            public void actionPerformed(ActionEvent e) {
                if (!exibindo_editor) return;
                if (tabPrincipal.getSelectedIndex()==0) {
                    cancelar(tblPrinc1);
                } else {
                    cancelar(tblPrinc2);
                }
            }
    }
    /**
     * Closes the panel at any time, even with the editor open; nothing is saved first.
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
                //sem acao
            }
    }
    
    /**
     * Hides the panel and detaches it from its parent, checking for a parent first.
     */
    private void dispose() {
        //desativa o objeto
        setVisible(false);

        if (getParent() != null) {
          getParent().remove(this);
        }
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    private void initComponents() {
        // Builds the layout: the action buttons in the bottom panel, the title, year combo and
        // Importar button in the top panel, and the two tabs in the centre; each listener forwards
        // to a handler method below.
        pnlAbaixo = new JPanel();
        btnFechar = new JButton();
        btnInserir = new JButton();
        btnAlterar = new JButton();
        btnExcluir = new JButton();
        btnCancelar = new JButton();
        btnSalvar = new JButton();
        pnlTopo = new JPanel();
        jLabel9 = new JLabel();
        txtAno = new JComboBox<>();
        lblAno = new JLabel();
        jButton2 = new JButton();
        tabPrincipal = new JTabbedPane();
        scrlPanel1 = new JScrollPane();
        scrlPanel2 = new JScrollPane();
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
        // Cancelar and Salvar start disabled; exibirEditor enables them only while the editor is
        // open.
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
                .addPreferredGap(LayoutStyle.RELATED, 10, Short.MAX_VALUE)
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
                .add(12, 12, 12))
        );

        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 50));

        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Demonstrativo IV - Evolução do Patrimônio Líquido");

        txtAno.setBackground(new Color(250, 250, 250));
        txtAno.setFont(new Font("Dialog", 1, 11)); 
        txtAno.setForeground(Color.red);
        // Year changes reach txtAnoActionPerformed, which ignores them until the constructor has
        // finished.
        txtAno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAnoActionPerformed(evt);
            }
        });

        lblAno.setFont(new Font("Dialog", 0, 11)); 
        lblAno.setText("Selecione um ano:");

        jButton2.setBackground(new Color(250, 250, 250));
        jButton2.setFont(new Font("DejaVu Sans", 0, 9));
        jButton2.setText("Importar");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED, 165, Short.MAX_VALUE)
                .add(lblAno)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtAno, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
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
                .addContainerGap(16, Short.MAX_VALUE))
        );

        add(pnlTopo, BorderLayout.NORTH);

        tabPrincipal.setBackground(new Color(255, 255, 255));
        // A tab change and a click on the tab strip both end in tabPrincipalMouseClicked.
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

        scrlPanel1.setBackground(new Color(255, 255, 255));
        // Adding the first tab selects it and can fire the change listener, which iniciando turns
        // into a no-op.
        tabPrincipal.addTab("Patrimônio Líquido", scrlPanel1);
        tabPrincipal.addTab("Regime Previdênciario", scrlPanel2);

        add(tabPrincipal, BorderLayout.CENTER);
    }

    /**
     * Reloads the current tab for the newly chosen year, with the year headers relabelled.
     */
    private void txtAnoActionPerformed(ActionEvent evt) {
        if (!iniciando) {
                    if (tabPrincipal.getSelectedIndex()==0) {
                        trocarDemonstrativo(tblPrinc1);
                    } else {
                        trocarDemonstrativo(tblPrinc2);
                    }
            }
    }

    /**
     * Rebuilds the editor fields for the selected tab's table and reloads its rows; skipped while
     * editing so the open editor keeps its row. Also called with a null event from
     * tabPrincipalStateChanged.
     */
    private void tabPrincipalMouseClicked(MouseEvent evt) {
        if (exibindo_editor) return;
        if (tabPrincipal.getSelectedIndex()==0) {
                    iniciarEditorTabela(tblPrinc1);
                    preencherGrid(tblPrinc1);
                } else {
                    iniciarEditorTabela(tblPrinc2);
                    preencherGrid(tblPrinc2);
                }
    }

    /**
     * Forwards tab switches after start-up; the event object is not used.
     */
    private void tabPrincipalStateChanged(ChangeEvent evt) {
        if (!iniciando) {
            tabPrincipalMouseClicked(null);
        }
    }

    /**
     * Button handlers route to the selected tab's table; unlike the F-key actions they do not
     * check exibindo_editor, relying on the own checks in salvar and cancelar and on the other
     * buttons being disabled while editing.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {
        if (tabPrincipal.getSelectedIndex()==0) {
                      salvar(tblPrinc1);
                    } else {
                        salvar(tblPrinc2);
                    }
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if (tabPrincipal.getSelectedIndex()==0) {
                      cancelar(tblPrinc1);
                    } else {
                        cancelar(tblPrinc2);
                    }
    }

    private void btnExcluirActionPerformed(ActionEvent evt) {
        if (tabPrincipal.getSelectedIndex()==0) {
                      remover(tblPrinc1);
                    } else {
                        remover(tblPrinc2);
                    }
    }

    private void btnAlterarActionPerformed(ActionEvent evt) {
        if (tabPrincipal.getSelectedIndex()==0) {
                      alterar(tblPrinc1);
                    } else {
                        alterar(tblPrinc2);
                    }
    }

    private void btnInserirActionPerformed(ActionEvent evt) {
        if (tabPrincipal.getSelectedIndex()==0) {
                      inserir(tblPrinc1);
                    } else {
                        inserir(tblPrinc2);
                    }
    }

    private void btnFecharActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * Runs the previous-year import for the year selected in the combo.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        importarDados();
    }

    // Variables declaration - do not modify
    JTextField editor;
    /**
     * editor and editor_val are created by iniciarEditorTabela, not by initComponents, and are
     * replaced each time a tab is reloaded.
     */
    EddyNumericField[] editor_val;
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
    private JTabbedPane tabPrincipal;
    /**
     * Raw-typed combo holding the plan years added by preencherPPA; its selected item supplies
     * EXERCICIO to every query and insert.
     */
    private JComboBox txtAno;
    // End of variables declaration
}
