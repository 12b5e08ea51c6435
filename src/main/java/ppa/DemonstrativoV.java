/*
 * Shows and edits the D51 and D52 rows of PPA_DEMONSTRATIVO for the current Global.ppa and a
 * chosen exercise year, with one tab and one JTable per type. The year combo and the selected tab
 * decide which rows preencherGrid loads. chave_primaria_valor keeps the ID_DEMONSTRA of each
 * loaded row in row order, so alterar, salvar and remover can turn a selected row index into a
 * database key. Editing uses a text field and three numeric fields laid over the selected row by
 * exibirEditor; salvar writes to the database and then patches the grid model in place, while
 * cancelar and esconderEditor hide the overlay again. Function keys and buttons call the same
 * methods on the table of the selected tab, and the exibindo_editor flag keeps browse actions and
 * edit actions apart.
 */
package ppa;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.EddyNumericField;
import componente.GroupableTableHeader;
import componente.Util;

import eddydata.modelo.tabela.ModeloGrid;

import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;

import orcamento.FrmPrincipal;
import orcamento.Global;

/**
 * The panel is meant to sit inside a parent container: fechar and dispose both remove it from that
 * parent, and fechar also asks the FrmPrincipal passed to the constructor to show its default
 * body.
 */
public class DemonstrativoV extends javax.swing.JPanel {

    private Acesso acesso;
    /**
     * There are no extra columns; the length of this array, zero, is passed to getMatriz and to
     * Util.preencherGrid alongside grid_colunas.
     */
    private String grid_colunas_extras [] = {};
    /**
     * These are the widths of the description column and the three year columns. exibirEditor
     * reuses them to place and size the overlay fields, so entry i + 1 must match the column that
     * editor_val[i] covers.
     */
    private int grid_colunas_tamanho [] = {632, 210, 210, 210};
    /**
     * These are the header texts. Entries 1 to 3 are overwritten with year numbers by the
     * constructor and by trocarDemonstrativo before each load, so the year strings written here
     * only last until then.
     */
    private String grid_colunas [] = {"Especificação", "2004", "2003", "2002"};
    /**
     * These key columns are handed to getMatriz, which fills chave_primaria_valor. Later code
     * reads only element 0 of each stored entry and uses it as ID_DEMONSTRA.
     */
    private String chave_primaria [] = {"ID_DEMONSTRA", "TIPO"};
    /**
     * This is a row-aligned list of key arrays: entry n belongs to grid row n. Every row removed
     * from or added to the grid model must be mirrored here so the indexes stay in step.
     */
    private Vector chave_primaria_valor;
    /**
     * This is true while the overlay edits a freshly appended blank row and false while it edits
     * an existing row. salvar and cancelar both branch on it.
     */
    private boolean insercao;
    /**
     * exibirEditor sets this and esconderEditor clears it. The key actions check it, so insert,
     * change and remove run only while browsing, and save and cancel run only while editing.
     */
    private boolean exibindo_editor;
    /**
     * This holds the result set of the latest grid load, which is passed to Util.alinharColunas
     * whenever the columns are aligned.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private JTable tblPrinc1;
    private JTable tblPrinc2;
    /**
     * This holds the first row of the constructor's ANO1 query.
     */
    private Object col_g[];
    private FrmPrincipal principalPPA;
    /**
     * This stays true until the constructor finishes, so the combo and tab listeners that fire
     * while widgets are built and filled do not reload the grid too early.
     */
    private boolean iniciando = true;

    /**
     * There is one action object per key; configurarAtalhos binds each one in the panel's action
     * map under the key's name.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF7 evF7 = new EventoF7();
    private EventoF8 evF8 = new EventoF8();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    JTextField editor; //Editor de célula para exibir acima da tabela.
    /**
     * It holds three fields, one per year column; when saving, index i is written to VALOR(i + 1).
     */
    EddyNumericField[] editor_val; //Editor de célula para exibir acima da tabela.

    /**
     * Reads ANO1 of the current PPA to title the year columns, then builds the widgets, the
     * tables, the key bindings and the overlay for the first tab, fills the year combo and loads
     * the first table. The first year column is ANO1 minus 2: with ANO1 = 2010 the columns read
     * 2008, 2007 and 2006.
     */
    public DemonstrativoV(FrmPrincipal principal, Acesso a) {
        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;

        acesso = a;

        // Precondition: a PPA row for Global.ppa exists, because matriz.get(0) is read without a
        // size check.
        Vector matriz = acesso.getMatrizPura(acesso.getQuery("SELECT ANO1 FROM PPA WHERE ID_PPA = "+Global.ppa));
        col_g = (Object[]) matriz.get(0);
        ano1 = Integer.parseInt(col_g[0].toString()) - 2;
        ano2 = ano1 - 1;
        ano3 = ano2 - 1;

        grid_colunas[1] = Integer.toString(ano1);
        grid_colunas[2] = Integer.toString(ano2);
        grid_colunas[3] = Integer.toString(ano3);
        principalPPA = principal;
        
        // initComponents must run first, because iniciarTabela puts the tables into the scroll
        // panes it creates and preencherPPA fills the combo it creates.
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela(tblPrinc1);
        // Adding the first year to the empty combo selects it, and busca later reads that
        // selection through getSelectedItem. The combo listener also fires here, but iniciando
        // still holds it off.
        preencherPPA();
        
        preencherGrid(tblPrinc1);
        // From this point on, year and tab changes reload the grid.
        iniciando=false;
    }

    /**
     * Copies every D51 and D52 row of the year before the selected one into the selected year,
     * each under a new ID_DEMONSTRA. For example, selecting 2011 copies the rows of 2010. If the
     * selected year already has rows, it stops with a message.
     */
    private void importarDados() {
        // The previous year comes from the combo, for example 2011 gives 2010. The combo holds
        // only the ANO1 to ANO4 values of the current PPA.
        int ano_anterior = Integer.parseInt(txtAno.getSelectedItem().toString())-1;
        // One check covers both types together, so a year that already has rows of either type is
        // refused as a whole.
        Vector existentes = acesso.getVector("select D.ID_DEMONSTRA FROM PPA_DEMONSTRATIVO D WHERE D.TIPO IN ('D51', 'D52') AND D.EXERCICIO = " +
                txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.ppa);
        if (existentes.size() > 0) {
            JOptionPane.showMessageDialog(this, "Já existem dados para o exercício selecionado.", "Atencao", JOptionPane.WARNING_MESSAGE);
            return;
        }

        /* ---- Inclui dados sobre demonstrativo V - Receitas Realizadas -------------------- */
        String sql = "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5 \n"
                + "FROM PPA_DEMONSTRATIVO D\n"
                + "WHERE D.TIPO = 'D51' AND D.EXERCICIO = "+ ano_anterior  +"\n"
                + "AND D.ID_PPA = "+ Global.ppa;
        
        // Each fetched row brings its description and VALOR1 to VALOR5. The copy keeps these
        // values and takes the selected year as EXERCICIO.
        Vector vc = acesso.getVector(sql);
        
        for (int i = 0; i < vc.size(); i++) {
            Object lin[] = (Object[]) vc.get(i);
            // Each copied row gets its own generated key.
            int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");

            // The description is quoted with Util.quotarStr, and each value is passed through
            // Util.extrairDouble before it goes into the SQL text.
            String sql_ins = "insert into PPA_DEMONSTRATIVO \n"
                    + "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n"
                    + "VALOR5) values ("+txtAno.getSelectedItem().toString()+","+registro+","
                    + Util.extrairStr("'D51'") + "," + Global.ppa + "," + Util.quotarStr(Util.extrairStr(lin[0]))+ "," +Util.extrairDouble(lin[1]) + ","
                    + Util.extrairDouble(lin[2]) + "," + Util.extrairDouble(lin[3]) + ","+ Util.extrairDouble(lin[4])
                    + ","+ Util.extrairDouble(lin[5])+")";
            
            // A failed insert stops the loop with a RuntimeException that carries the last
            // database message, so no further rows are copied.
            if (!acesso.executarSQL(sql_ins)) {
                System.out.println(sql);
                throw new RuntimeException(acesso.getUltimaMensagem());
            }
        }

        /* ---- Inclui dados sobre demonstrativo V - Despesas Liquidadas -------------------- */
        sql = "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5 \n"
                + "FROM PPA_DEMONSTRATIVO D\n"
                + "WHERE D.TIPO = 'D52' AND D.EXERCICIO = "+ ano_anterior  +"\n"
                + "AND D.ID_PPA = "+ Global.ppa;
        
        // The same copy runs for D52 rows, and only after every D51 row has been inserted.
        vc = acesso.getVector(sql);
        
        for (int i = 0; i < vc.size(); i++) {
            Object lin[] = (Object[]) vc.get(i);
            int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");

            String sql_ins = "insert into PPA_DEMONSTRATIVO \n"
                    + "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, \n"
                    + "VALOR5) values ("+txtAno.getSelectedItem().toString()+","+registro+","
                    + Util.extrairStr("'D52'") + "," + Global.ppa + "," + Util.quotarStr(Util.extrairStr(lin[0]))+ "," +Util.extrairDouble(lin[1]) + ","
                    + Util.extrairDouble(lin[2]) + "," + Util.extrairDouble(lin[3]) + ","+ Util.extrairDouble(lin[4])
                    + ","+ Util.extrairDouble(lin[5])+")";
            
            if (!acesso.executarSQL(sql_ins)) {
                System.out.println(sql);
                throw new RuntimeException(acesso.getUltimaMensagem());
            }
        }
        
        // Reloads the tab that is showing so the copied rows appear; trocarDemonstrativo also
        // refreshes the year headers from the selected year.
        if (tabPrincipal.getSelectedIndex()==0) trocarDemonstrativo(tblPrinc1); else trocarDemonstrativo(tblPrinc2);
    }

    //Método para configurar o editor na tabela.
    private void iniciarEditorTabela(final JTable tabela) {
        // Builds one description field and three numeric fields and adds them directly to the
        // table component, so they float over its cells instead of acting as cell editors. They
        // have no size until exibirEditor places them. A tab click calls this again, which builds
        // new fields for the chosen table and rebinds editor and editor_val to them.
        editor = new JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));

        editor.addKeyListener(new KeyAdapter() {//Pula quando o usuário clicar em TAB
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    editor_val[0].requestFocus();
                }
            }
        });

        editor_val = new EddyNumericField[3];

        int i;
        for (i = 0; i < editor_val.length; i++) {
            editor_val[i] = new EddyNumericField();
            tabela.add(editor_val[i]);
        }

        // Chains TAB through the numeric fields: field i passes focus to field i + 1 and scrolls
        // the table so that field is in view. The last field, handled below, wraps back to the
        // description.
        for (i = 0; i < editor_val.length - 1; i++) {
            final EddyNumericField prox = editor_val[i + 1];
            editor_val[i].addKeyListener(new KeyAdapter() {
                @Override
                public void keyReleased(KeyEvent evt) {
                    if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                        prox.requestFocus();
                        tabela.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        }

        editor_val[editor_val.length - 1].addKeyListener(new KeyAdapter() {
            @Override
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    editor.requestFocus();
                    tabela.scrollRectToVisible(editor.getBounds());
                }
            }
        });

        tabela.add(editor);
    }

    /**
     * Lays the overlay over the selected row and switches the buttons, table and tabs into editing
     * mode. The description field covers column 0's cell, and each numeric field goes to its right
     * using the widths in grid_colunas_tamanho, the same array the columns were sized from.
     * Starting at x = 0, the numeric fields land at x = 632, 842 and 1052, each 210 wide.
     */
    private void exibirEditor(JTable tabela) {
        // This needs a selected row. Passing true for includeSpacing returns the full cell
        // rectangle, so the fields cover the grid lines too.
        java.awt.Rectangle rec = tabela.getCellRect(tabela.getSelectedRow(), 0, true);

        int y = (int) rec.getY();
        int x = (int) rec.getX();
        int width = this.grid_colunas_tamanho[0];
        int height = (int) rec.getHeight();

        editor.setLocation(x, y);
        editor.setSize(width, height);
        editor.setVisible(true);

        //Muda X para mostrar as células contendo os valores:
        x += width;

        for (int i = 0; i < editor_val.length; i++) {
            //Ajusta componentes conforme o tamanho e a coluna:
            width = this.grid_colunas_tamanho[i + 1]; //Começa em 1 pra pular o 0, que é a descrição.

            //Move e redimensiona:
            editor_val[i].setLocation(x, y);
            editor_val[i].setSize(width, height);
            editor_val[i].setVisible(true);

            //Muda X para mostrar a próxima célula:
            x += width;
        }

        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        this.exibindo_editor = true;
        // Disabling the table and the tabs keeps both the selection and the tab fixed while the
        // overlay shows, because salvar writes to the row and table picked at that moment.
        tabela.setEnabled(false);
        tabPrincipal.setEnabled(false);
        editor.requestFocus();
    }

    /**
     * Undoes exibirEditor: hides the overlay, empties the numeric fields, restores the browse-mode
     * buttons and gives focus back to the table. The description field keeps its text until it is
     * set again.
     */
    private void esconderEditor(JTable tabela) {
        this.editor.setVisible(false);

        for (int i = 0; i < editor_val.length; i++) {
            this.editor_val[i].setVisible(false);
            this.editor_val[i].setText("");
        }

        btnCancelar.setEnabled(false);
        btnSalvar.setEnabled(false);
        btnInserir.setEnabled(true);
        btnAlterar.setEnabled(true);
        btnExcluir.setEnabled(true);
        this.exibindo_editor = false;
        tabela.setEnabled(true);
        tabPrincipal.setEnabled(true);
        tabela.requestFocus();
    }

    /**
     * getMatriz receives this callback and calls it for each value; it returns the value
     * unchanged.
     */
    private class FormatarValores implements CallbackMatriz {
        public Object Callback(ResultSet query, int col, Object val) {
            Object out = val;
            return out;
        }
    }

    /**
     * Assumes the panel is still attached, because getParent is used here without the null check
     * that dispose has.
     */
    private void fechar() {
        this.getParent().remove(this);
        if (principalPPA!=null) {
            principalPPA.exibirCorpoPadrao();
        }
    }

   /**
    * Builds the grid query for one type, the selected year and the current PPA. The select list
    * begins with DESCRICAO and the five values, followed by ID_DEMONSTRA, TIPO and ID_PPA.
    * preencherGrid passes a column count of four to getMatriz, which matches DESCRICAO and VALOR1
    * to VALOR3.
    */
   private String busca(String tipo) {
        String out = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA FROM PPA_DEMONSTRATIVO D\n" +
                "WHERE D.TIPO = "+Util.quotarStr(tipo)+" AND D.EXERCICIO = "+ txtAno.getSelectedItem().toString()+" AND D.ID_PPA = "+ Global.ppa;
        System.out.println("SQL da busca: " + Util.quotarStr(out));
        return out;
    }

    /**
     * Reloads the table from the database for the type of the selected tab. A fresh
     * chave_primaria_valor is created and handed to getMatriz to fill, so the keys match the rows
     * just loaded. The tab index, not the table argument, picks D51 or D52, so callers must pass
     * the table of the selected tab.
     */
    private void preencherGrid(JTable tabela) {
        chave_primaria_valor = new Vector();

        if(tabPrincipal.getSelectedIndex()==0) {
            qry = acesso.getQuery(this.busca("D51"));
        } else {
            qry = acesso.getQuery(this.busca("D52"));
        }

        Vector dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);
        atualizarGrid(dados, tabela);
        tabela.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * Fills the year combo with ANO1, ANO2, ANO3 and ANO4 of the current PPA, in that order. If
     * the query returns no rows, the combo stays empty.
     */
    private void preencherPPA() {
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = "+ Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        
        if (matriz.size()>0) {
            Object[] lin = (Object[]) matriz.get(0);
            txtAno.addItem(lin[0]);
            txtAno.addItem(lin[1]);
            txtAno.addItem(lin[2]);
            txtAno.addItem(lin[3]);
        }
    }
    
    /**
     * Uses the same header rule as the constructor but starts from the selected year, then reloads
     * the table: choosing 2011 titles the columns 2009, 2008 and 2007.
     */
    private void trocarDemonstrativo(JTable tabela) {
        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;

        ano1 = Integer.parseInt(txtAno.getSelectedItem().toString()) - 2;
        ano2 = ano1 - 1;
        ano3 = ano2 - 1;

        grid_colunas[1] = Integer.toString(ano1);
        grid_colunas[2] = Integer.toString(ano2);
        grid_colunas[3] = Integer.toString(ano3);
        
        preencherGrid(tabela);
    }
    
    //Método que atualiza o grid:
    private void atualizarGrid(Vector dados, JTable tabela) {
        // grid_colunas supplies the header texts here, which is how a year change made by
        // trocarDemonstrativo shows up in the table.
        Util.limparGrid(tabela);
        Util.preencherGrid(tabela, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tabela);
        Util.alinharColunas(tabela, grid_colunas.length, qry);
    }

    //Método que cancela inclusão ou alteração:
    private void cancelar(JTable tabela) {
        // In insert mode, inserir added a blank row at the end of the model, and removing it
        // restores the grid. No key was stored for that row, so chave_primaria_valor needs no
        // change.
        if (insercao) {
            ModeloGrid modelo = (ModeloGrid) tabela.getModel();
            Vector dados = modelo.getDados();
            modelo = null;

            dados.remove(dados.size() - 1); //Remove a última linha

            atualizarGrid(dados, tabela);
        }
        esconderEditor(tabela);
    }

    //Método para salvar o banco de dados:
    private void salvar(JTable tabela) {
        // In the insert branch, one INSERT takes a new key from gerarChave, the type of the
        // selected tab, the editor texts and the selected year. Only VALOR1 to VALOR3 are written,
        // because the overlay has three numeric fields. On success the new key is appended to
        // chave_primaria_valor; this lines up with the grid because inserir always adds the new
        // row last.
        if (insercao) { //Está inserindo:
            String tipo = "";
            int chave = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");

            if(tabPrincipal.getSelectedIndex()==0) {
                tipo = "D51";
            } else {
                tipo = "D52";
            }

            String sql = "INSERT INTO PPA_DEMONSTRATIVO (ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, EXERCICIO, VALOR1, VALOR2, VALOR3) " +
                    "VALUES ("+ chave + ", " + Global.ppa + ", "+ Util.quotarStr(tipo) +", " +
                    Util.quotarStr(editor.getText()) + "," +
                    Util.parseSqlInt(txtAno.getSelectedItem().toString()) + "," +
                    Util.parseSqlFloat(editor_val[0].getText()) + ", " +
                    Util.parseSqlFloat(editor_val[1].getText()) + ", " +
                    Util.parseSqlFloat(editor_val[2].getText()) + ")";
            
           System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            if (acesso.executarSQL(sql)) { //Caso tenha inserido, atualiza o vetor com as chaves primária da tabela:
                String n_chave[] = new String[1];
                n_chave[0] = Integer.toString(chave);
                chave_primaria_valor.add(n_chave);
            } else {
                // If the write fails, the method returns before esconderEditor, so the overlay
                // stays open and the user can correct the entry and retry, or cancel.
                JOptionPane.showMessageDialog(this, acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                return;
            }
        } else { //Está alterando:
            // In the update branch, the selected row index picks the key. The table is disabled
            // while the overlay shows, so this is the same selection that alterar read.
            int sel = tabela.getSelectedRow();
            String chave = ((String[]) chave_primaria_valor.get(sel))[0];
            
            String sql = "UPDATE PPA_DEMONSTRATIVO SET DESCRICAO = " + Util.quotarStr(editor.getText()) + ", VALOR1 = " + Util.parseSqlFloat(editor_val[0].getText()) + ", " +
                    "VALOR2 = " + Util.parseSqlFloat(editor_val[1].getText()) + ", VALOR3 = " + Util.parseSqlFloat(editor_val[2].getText()) +
                    " WHERE ID_DEMONSTRA = " + chave;
            
            System.out.println("SQL da alteracao: "+ Util.quotarStr(sql));
            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // After a successful write, the grid row is replaced in memory instead of reloaded from
        // the database. Column 0 takes the description, and columns 1 to 3 take the numeric texts,
        // converted through Util.brToJavaFloat and then back through Util.parseSqlToBrFloat.
        ModeloGrid modelo = (ModeloGrid) tabela.getModel();
        Vector dados = modelo.getDados();
        modelo = null;
        String novo[] = new String[4]; //Guarda a nova linha.

        novo[0] = editor.getText();

        //Colocando os valores da direita na nova matriz:
        for (int i = 1; i < novo.length; i++) {
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i - 1].getText()));
        }

        int sel = tabela.getSelectedRow();
        // For an insert, the selected row is the appended blank row, so set replaces it with the
        // saved values.
        dados.set(sel, novo);
        atualizarGrid(dados, tabela);
        esconderEditor(tabela);
        // The selection is restored because atualizarGrid rebuilt the table.
        tabela.setRowSelectionInterval(sel, sel);
    }

    /**
     * Appends a blank row to the model's data vector, sets the model again so the table shows the
     * row, selects it and opens the overlay in insert mode. No database row exists until salvar
     * runs, and cancelar removes the blank row again.
     */
    private void inserir(JTable tabela) {
        ModeloGrid modelo = (ModeloGrid) tabela.getModel();
        String linha[] = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        dados.add(linha);

        Util.limparGrid(tabela);
        tabela.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tabela);
        Util.alinharColunas(tabela, grid_colunas.length, qry);

        // The new row is the last one; with five rows loaded, it is row 5.
        int i_newrow = tabela.getRowCount() - 1;
        tabela.setRowSelectionInterval(i_newrow, i_newrow);

        insercao = true;
        exibirEditor(tabela);

        //Rola a tabela até a nova linha, no final:
        java.awt.Rectangle rec = editor.getBounds();
        // A rectangle placed far below any row makes scrollRectToVisible scroll to the bottom,
        // where the new row is.
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tabela.scrollRectToVisible(rec);
    }

    /**
     * Reads the selected row again from the database by its key instead of using the grid text,
     * then fills the overlay with the description and the three values formatted by
     * Util.parseSqlToBrFloat. If the row no longer exists, it warns and stays in browse mode.
     * Exceptions while filling the fields are only printed, so the overlay is not opened.
     */
    private void alterar(JTable tabela) {
        int sel = tabela.getSelectedRow();

        // getSelectedRow returns -1 when no row is selected.
        if (sel == -1) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
        } else {
            ResultSet qry;

            //Busca o item no banco de dados:
            String chave = ((String[]) chave_primaria_valor.get(sel))[0];
            String sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3 FROM PPA_DEMONSTRATIVO D\n" +
                    "WHERE D.ID_DEMONSTRA = " + chave;
            System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
            qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);

            try {
                if (matriz.size() != 0) {
                    //Ainda existe, continua
                    Object item[] = (Object[]) matriz.get(0);

                    // A null description throws here; the exception is caught below, and the
                    // overlay stays closed.
                    editor.setText(item[0].toString()); //0 = Descrição

                    // item holds DESCRICAO followed by VALOR1 to VALOR3, so item[i] goes into
                    // editor_val[i - 1].
                    for (int i = 1; i < item.length; i++) {
                        editor_val[i - 1].setText(Util.parseSqlToBrFloat(item[i]));
                    }
                    insercao = false;
                    exibirEditor(tabela);
                } else {
                    JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);
                }
            } catch (Exception e) {
                System.out.println("Falha ao buscar dados do banco de dados. " + e);
            }
        }
    }

    /**
     * Asks for confirmation, deletes the row by ID_DEMONSTRA limited to the tab's type, removes
     * the same index from both the grid data and chave_primaria_valor so they stay aligned, and
     * then selects a nearby row.
     */
    private void remover(JTable tabela) {
        if (tabela.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Aten\u00c7\u00e3o", JOptionPane.WARNING_MESSAGE);
        } else {
            String opcoes[] = {"Sim", "Não"};

            // The option dialog returns 0 for its first option, Sim, and 0 is the value of
            // YES_OPTION.
            if (JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirma\u00c7\u00e3o",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0])
                    == JOptionPane.YES_OPTION) {
                // When several rows are selected, only the first one, the row returned by
                // getSelectedRow, is removed.
                int sel = tabela.getSelectedRow();

                //Remove o item no banco de dados:
                String chave = ((String[]) chave_primaria_valor.get(sel))[0];
                String sql;
                if(tabPrincipal.getSelectedIndex()==0) {
                    sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D51' AND ID_DEMONSTRA = " + chave;
                } else {
                    sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D52' AND ID_DEMONSTRA = " + chave;
                }
                
                System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
                if (!acesso.executarSQL(sql)) {
                    JOptionPane.showMessageDialog(this, "Falha ao remover item. " + acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                    return;
                }

                ModeloGrid modelo = (ModeloGrid) tabela.getModel();
                Vector dados = modelo.getDados();
                modelo = null;

                dados.remove(sel);
                chave_primaria_valor.remove(sel);

                atualizarGrid(dados, tabela);

                //Settando as linhas selecionadas:
                int nLin = tabela.getRowCount();

                if (sel < nLin) { //Se ainda existe uma linha no sel, este é selecionado.
                    tabela.setRowSelectionInterval(sel, sel);
                } else { //Senao, seleciona o último
                    // Example: removing index 4 of five rows leaves four rows, so sel is no longer
                    // below nLin and index 3 is selected. Removing the only row leaves no rows, so
                    // nothing is selected.
                    if (nLin > 0) {
                        nLin--;
                        tabela.setRowSelectionInterval(nLin, nLin);
                    }
                }
            }
        }
    }

    //Cria as tabelas das abas com cabeçalho agrupável:
    private void iniciarTabela() {
        // Overriding createDefaultTableHeader gives the table a GroupableTableHeader from the
        // start. AUTO_RESIZE_OFF keeps the widths set by Util.ajustarTamanhoColunas and lets the
        // scroll pane scroll sideways. Both tables are built the same way.
        tblPrinc1 = new JTable() {
            @Override
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPanel1.setViewportView(tblPrinc1);
        tblPrinc1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrinc1.setFont(new java.awt.Font("Dialog", 0, 10));

        tblPrinc2 = new JTable() {
            @Override
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPanel2.setViewportView(tblPrinc2);
        tblPrinc2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrinc2.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * Like the F4 and F5 actions, this does nothing while the overlay is open, and otherwise acts
     * on the table of the selected tab.
     */
    private class EventoF3 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (exibindo_editor) return;
            if (tabPrincipal.getSelectedIndex()==0) inserir(tblPrinc1); else inserir(tblPrinc2);
        }
    }

    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (exibindo_editor) return;
            if (tabPrincipal.getSelectedIndex()==0) alterar(tblPrinc1); else alterar(tblPrinc2);
        }
    }

    private class EventoF5 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (exibindo_editor) return;
            if (tabPrincipal.getSelectedIndex()==0) remover(tblPrinc1); else remover(tblPrinc2);
        }
    }

    private class EventoF6 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            //Ainda não implementado.
        }
    }

    /**
     * Save and cancel (F8) act only while the overlay is open, which is the reverse of the guard
     * on the browse actions.
     */
    private class EventoF7 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) return;
            if (tabPrincipal.getSelectedIndex()==0) salvar(tblPrinc1); else salvar(tblPrinc2);
        }
    }

    private class EventoF8 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) return;
            if (tabPrincipal.getSelectedIndex()==0) cancelar(tblPrinc1); else cancelar(tblPrinc2);
        }
    }

    /**
     * Closing is not guarded by exibindo_editor, so it also runs while editing.
     */
    private class EventoF12 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    private class EventoENTER extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            
        }
    }
    
    //Método para configurar as teclas de atalho:
    private void configurarAtalhos() {
        // Each key is put into all three input maps of the panel, so it fires whether focus is on
        // the panel, on one of its children or anywhere else in the window. The action map then
        // links the name to the shared action object.
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getActionMap().put("F3", evF3);

        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getActionMap().put("F4", evF4);

        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F5", evF5);

        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getActionMap().put("F6", evF6);

        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        this.getActionMap().put("F7", evF7);

        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        this.getActionMap().put("F8", evF8);

        this.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getActionMap().put("F12", evF12);
        
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        this.getActionMap().put("ENTER", evENTER);
    }

    //Esconde o formulário e o remove do painel pai:
    private void dispose() {
        this.setVisible(false);

        // The null check lets this run on a panel that is already detached.
        if (this.getParent() != null) {
            this.getParent().remove(this);
        }
    }

    @SuppressWarnings("unchecked")


    private void initComponents() {//GEN-BEGIN:initComponents
        // Creates and lays out the button bar at the bottom, the title, year combo and import
        // button at the top, and the two tabs in the centre, and connects each widget to its
        // handler.
        pnlAbaixo = new javax.swing.JPanel();
        btnFechar = new javax.swing.JButton();
        btnInserir = new javax.swing.JButton();
        btnAlterar = new javax.swing.JButton();
        btnExcluir = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnSalvar = new javax.swing.JButton();
        pnlTopo = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        lblAno = new javax.swing.JLabel();
        txtAno = new javax.swing.JComboBox<Object>();
        jButton2 = new javax.swing.JButton();
        tabPrincipal = new javax.swing.JTabbedPane();
        scrlPanel1 = new javax.swing.JScrollPane();
        scrlPanel2 = new javax.swing.JScrollPane();

        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 5));
        setLayout(new java.awt.BorderLayout());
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

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        // Cancel and save start disabled; only exibirEditor enables them.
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
                .add(btnInserir, -2, -1, -2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnAlterar, -2, -1, -2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnExcluir, -2, -1, -2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSalvar, -2, -1, -2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar, -2, -1, -2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 33, Short.MAX_VALUE)
                .add(btnFechar, -2, -1, -2)
                .addContainerGap())
        );
        pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlAbaixoLayout.createSequentialGroup()
                .add(8, 8, 8)
                .add(pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(btnInserir, -2, 25, -2)
                    .add(pnlAbaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                        .add(btnAlterar, -2, 25, -2)
                        .add(btnExcluir, -2, 25, -2)
                        .add(btnSalvar, -2, 25, -2)
                        .add(btnFechar, -2, 25, -2)
                        .add(btnCancelar, -2, 25, -2)))
                .add(11, 11, 11))
        );
        add(pnlAbaixo, java.awt.BorderLayout.SOUTH);
        pnlTopo.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo.setPreferredSize(new java.awt.Dimension(100, 50));
        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel9.setText("Demonstrativo V - Origem e Ap. Recursos Obtidos com Alienação de Ativos");
        lblAno.setFont(new java.awt.Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");
        txtAno.setBackground(new java.awt.Color(250, 250, 250));
        txtAno.setFont(new java.awt.Font("Dialog", 1, 11));
        txtAno.setForeground(java.awt.Color.red);
        // This also fires while preencherPPA fills the combo, which is why the handler checks
        // iniciando.
        txtAno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtAnoActionPerformed(evt);
            }
        });

        jButton2.setBackground(new java.awt.Color(250, 250, 250));
        jButton2.setFont(new java.awt.Font("DejaVu Sans", 0, 9));
        jButton2.setText("Importar");
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlTopoLayout = new org.jdesktop.layout.GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9, -2, 430, -2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, Short.MAX_VALUE)
                .add(lblAno)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtAno, -2, 87, -2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton2)
                .addContainerGap())
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButton2)
                    .add(txtAno, -2, -1, -2)
                    .add(lblAno)
                    .add(jLabel9))
                .addContainerGap(13, Short.MAX_VALUE))
        );
        add(pnlTopo, java.awt.BorderLayout.NORTH);
        // Adding the first tab selects it, which fires this listener during construction;
        // tabPrincipalStateChanged ignores that event while iniciando is true.
        tabPrincipal.addChangeListener(new javax.swing.event.ChangeListener() {
            public void stateChanged(javax.swing.event.ChangeEvent evt) {
                tabPrincipalStateChanged(evt);
            }
        });

        // A click on the tab strip reloads the current tab even when the tab does not change.
        tabPrincipal.addMouseListener(new java.awt.event.MouseAdapter() {
            public void mouseClicked(java.awt.event.MouseEvent evt) {
                tabPrincipalMouseClicked(evt);
            }
        });

        tabPrincipal.addTab("Receitas Realizadas", scrlPanel1);
        tabPrincipal.addTab("Despesas Liquidadas", scrlPanel2);
        add(tabPrincipal, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * A year change reloads the tab that is showing, with new year headers.
     */
    private void txtAnoActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_txtAnoActionPerformed
        if (!iniciando) {
            if (tabPrincipal.getSelectedIndex()==0) trocarDemonstrativo(tblPrinc1); else trocarDemonstrativo(tblPrinc2);
        }
    }//GEN-LAST:event_txtAnoActionPerformed

    /**
     * Builds a fresh overlay for the table of the selected tab and reloads that table. The overlay
     * fields belong to one table at a time, so this has to run before editing on the other tab.
     */
    private void tabPrincipalMouseClicked(java.awt.event.MouseEvent evt) {//GEN-FIRST:event_tabPrincipalMouseClicked
        if (exibindo_editor) return;
        if (tabPrincipal.getSelectedIndex()==0) {
            iniciarEditorTabela(tblPrinc1);
            this.preencherGrid(tblPrinc1);
        } else {
            iniciarEditorTabela(tblPrinc2);
            this.preencherGrid(tblPrinc2);
        }
    }//GEN-LAST:event_tabPrincipalMouseClicked

    /**
     * Tab changes reuse the click handler. That handler does not read its event, so null is
     * passed.
     */
    private void tabPrincipalStateChanged(javax.swing.event.ChangeEvent evt) {//GEN-FIRST:event_tabPrincipalStateChanged
        if (!iniciando) tabPrincipalMouseClicked(null);
    }//GEN-LAST:event_tabPrincipalStateChanged

    /**
     * The buttons call the same methods as the keys, but without the exibindo_editor check; the
     * enabled states set by exibirEditor and esconderEditor take the place of that check.
     */
    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        if (tabPrincipal.getSelectedIndex()==0) salvar(tblPrinc1); else salvar(tblPrinc2);
    }//GEN-LAST:event_btnSalvarActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        if (tabPrincipal.getSelectedIndex()==0) cancelar(tblPrinc1); else cancelar(tblPrinc2);
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnExcluirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnExcluirActionPerformed
        if (tabPrincipal.getSelectedIndex()==0) remover(tblPrinc1); else remover(tblPrinc2);
    }//GEN-LAST:event_btnExcluirActionPerformed

    private void btnAlterarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnAlterarActionPerformed
        if (tabPrincipal.getSelectedIndex()==0) alterar(tblPrinc1); else alterar(tblPrinc2);
    }//GEN-LAST:event_btnAlterarActionPerformed

    private void btnInserirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnInserirActionPerformed
        if (tabPrincipal.getSelectedIndex()==0) inserir(tblPrinc1); else inserir(tblPrinc2);
    }//GEN-LAST:event_btnInserirActionPerformed

    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnFecharActionPerformed
        fechar();
}//GEN-LAST:event_btnFecharActionPerformed

    /**
     * The Importar button copies the previous year's rows into the selected year.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        importarDados();
}//GEN-LAST:event_jButton2ActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnAlterar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnExcluir;
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnInserir;
    private javax.swing.JButton btnSalvar;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel lblAno;
    private javax.swing.JPanel pnlAbaixo;
    private javax.swing.JPanel pnlTopo;
    private javax.swing.JScrollPane scrlPanel1;
    private javax.swing.JScrollPane scrlPanel2;
    private javax.swing.JTabbedPane tabPrincipal;
    private javax.swing.JComboBox<Object> txtAno;
    // End of variables declaration//GEN-END:variables

}
