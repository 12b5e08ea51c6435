/*
 * Shows, edits and stores the D07 rows of PPA_DEMONSTRATIVO for the current Global.ppa, one
 * exercise year at a time. The grid's three value columns are titled with the three years after
 * the selected one. The year combo is filled from the PPA row and chooses which EXERCICIO is
 * loaded; changing it, or importing the previous year's rows, reloads the grid through
 * trocarDemonstrativo and preencherGrid. Editing uses a row of text fields laid over the selected
 * table row: inserir or alterar opens it, salvar writes an INSERT or UPDATE and copies the fields
 * into the grid model, and cancelar closes it without saving. The grid model's rows and
 * chave_primaria_valor stay index-aligned, and the flags insercao and exibindo_editor decide what
 * salvar, cancelar and the function-key actions do.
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

public class DemonstrativoVII extends javax.swing.JPanel {
    
    private Acesso acesso;
    /**
     * Empty, so getMatriz and Util.preencherGrid receive no extra columns beyond the six named in
     * grid_colunas.
     */
    private String[] grid_colunas_extras = {};
    /**
     * Pixel widths per column, in grid_colunas order. Util.ajustarTamanhoColunas applies them, and
     * exibirEditor adds them up to place each editor, so changing one width shifts every editor to
     * its right. Example: the first value editor starts at 282 + 220 = 502 pixels from the row's
     * left edge.
     */
    private int[] grid_colunas_tamanho = {282, 220, 180, 180, 180, 225};
    /**
     * Header titles. Entries 2 to 4 are overwritten with three consecutive years by the
     * constructor and by trocarDemonstrativo, so the literal years here only last until
     * construction.
     */
    private String[] grid_colunas = { "Setores/Programas/Benefici\u00e0rios", "Tributo/Contribui\u00e7\u00e3o", "2006", "2007", "2008", "Compensa\u00e7\u00e3o"};
    /**
     * Column names handed to getMatriz as the key. Element 0 of each key row is read as
     * ID_DEMONSTRA in salvar, alterar and remover.
     */
    private String[] chave_primaria = {"ID_DEMONSTRA", "TIPO"};
    /**
     * One String[] key per grid row, at the same index as that row in the model's data vector.
     * remover drops both at the same index, and salvar appends a one-element key for the row
     * inserir appended at the end. Replaced by a new vector on every preencherGrid.
     */
    private Vector chave_primaria_valor;
    /**
     * insercao tells salvar and cancelar whether the open editor belongs to a newly appended row.
     * exibindo_editor tells the key actions whether the editor overlay is showing.
     */
    private boolean insercao, exibindo_editor;
    /**
     * Query behind the current grid. It is kept because Util.alinharColunas receives it on every
     * redraw, including the ones in inserir and atualizarGrid.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private JTable tblPrincipal;
    /**
     * First row of the constructor's PPA query; only its first value, ANO1, is read.
     */
    private Object[] col_g;
    private FrmPrincipal principalPPA;
    /**
     * Stays true until the constructor ends, so any action events the combo fires while
     * preencherPPA fills it don't reload the grid before preencherGrid runs.
     */
    private boolean iniciando = true;
    
    /**
     * One Action per function key, created once with the panel and registered in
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
    
    /** Colunas editaveis */
    JTextField editor;                  // 0 - Descricao
    JTextField editor1;                 // 1 - Descricao 1
    JTextField editor2;                 // 5 - Descricao 2
    EddyNumericField[] editor_val;      // 2-4 Valores
    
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
    private JScrollPane scrlPrincipal;
    private JComboBox txtAno;
    
    /**
     * The order of calls matters. initComponents creates scrlPrincipal and the buttons the later
     * methods use. iniciarTabela creates tblPrincipal before iniciarEditorTabela adds the editors
     * to it. preencherPPA must fill txtAno before preencherGrid, because busca reads the selected
     * year.
     */
    public DemonstrativoVII(FrmPrincipal principal, Acesso a) {
        Integer ano = 0;
        
        acesso = a;
        
        // Reads ANO1 of the current PPA; the value columns cover the three years after it.
        // Example: ANO1 2010 gives the headers 2011, 2012 and 2013. The PPA row must exist, since
        // the first row is read without a size check.
        Vector matriz = acesso.getMatrizPura( acesso.getQuery("SELECT ANO1 FROM PPA WHERE ID_PPA = " + Global.ppa) );
        col_g = (Object[]) matriz.get(0);
        ano = Integer.parseInt(col_g[0].toString()) + 1;

        //Dados fixos do ppa...
        grid_colunas[2] = Integer.toString(ano);
        grid_colunas[3] = Integer.toString(ano+1);
        grid_colunas[4] = Integer.toString(ano+2);
        
        principalPPA = principal;
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela();
        preencherPPA();
        preencherGrid();
        // From here on, a change of txtAno reloads the grid.
        iniciando = false;
    }
    
    /**
     * Copies the D07 rows of the year before the selected one into the selected year, each under a
     * new key from gerarChave. Rows are inserted one at a
     * time, so if one insert fails, the rows already inserted stay and the RuntimeException stops
     * the rest. When every insert succeeds, the grid is reloaded for the selected year.
     */
    private void importarDados(){
        // Importar o demonstrativo do ano anterior
        int ano_anterior = Integer.parseInt( txtAno.getSelectedItem().toString() ) - 1;
        // Stops with a warning when the selected year already has D07 rows for this PPA, so an
        // import never mixes copied rows with existing ones.
        Vector existentes = acesso.getVector("select D.ID_DEMONSTRA FROM PPA_DEMONSTRATIVO D WHERE D.TIPO = 'D07' AND D.EXERCICIO = " +
                txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.ppa);
        if (existentes.size() > 0) {
            JOptionPane.showMessageDialog(this, "Já existem dados para o exercício selecionado.", "Atencao", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Selects the copied columns in the same order as the INSERT column list below, so lin[0]
        // to lin[5] map to DESCRICAO, VALOR1 to VALOR3, DESCRICAO2 and DESCRICAO1.
        String sql = "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.DESCRICAO2, D.DESCRICAO1\n" +
                "FROM PPA_DEMONSTRATIVO D\n" +
                "WHERE D.TIPO = 'D07' AND D.EXERCICIO = " + ano_anterior + "\n" +
                "AND D.ID_PPA = " + Global.ppa;
        Vector vc = acesso.getVector(sql);
        // If the previous year has no rows, nothing is inserted and the grid is simply reloaded.
        for (int i=0; i<vc.size(); i++){
            Object[] lin = (Object[]) vc.get(i);
            
            // Each copied row gets a fresh ID_DEMONSTRA; the source row's key is not reused.
            int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            String sql_ins = "insert into PPA_DEMONSTRATIVO \n" +
                "(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, DESCRICAO2, DESCRICAO1) values " +
                "(" +
                txtAno.getSelectedItem().toString() + "," +
                registro + "," +
                Util.extrairStr("'D07'") + "," +
                Global.ppa + "," +
                Util.quotarStr(Util.extrairStr(lin[0])) + "," +
                Util.extrairDouble(lin[1]) + "," +
                Util.extrairDouble(lin[2]) + "," +
                Util.extrairDouble(lin[3]) + "," +
                Util.quotarStr(Util.extrairStr(lin[4])) + "," +
                Util.quotarStr(Util.extrairStr(lin[5])) +
                ")";
            // A failed insert skips the reload below, so copies made before it do not show in the
            // grid until the year is reloaded.
            if  (acesso.executarSQL(sql_ins) == false){
                System.out.println(sql);
                throw(new RuntimeException(acesso.getUltimaMensagem()));
            }
        }
        // Resets the year headers from the selected year and reloads the grid with the copied
        // rows.
        trocarDemonstrativo();
    }
    
    /**
     * Builds the six overlay editors and adds each one to tblPrincipal itself, so exibirEditor
     * positions them in table coordinates; until then they have no size. Releasing Tab moves focus
     * around a fixed cycle: editor, editor1, the three value fields, editor2, and back to editor.
     */
    private void iniciarEditorTabela() {
        editor = new JTextField();                                          // 0 - Descricao
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        editor.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB)
                    editor1.requestFocus();
                return;
            }
        });
        editor1 = new JTextField();                                         // 1 - Descricao 1
        editor1.setFont(new java.awt.Font("Dialog", 0, 10));
        editor1.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB)
                    editor_val[0].requestFocus();
                return;
            }
        });
        // Three numeric fields, one for each year column, 2 to 4, of the grid.
        editor_val = new EddyNumericField[3];                               // 2-4
        
        int i;
        for (i = 0; i < editor_val.length; i++) {
            editor_val[i] = new EddyNumericField();
            tblPrincipal.add(editor_val[i]);
        }
        
        // Links each value field to the next one. The last field is handled separately because its
        // successor is editor2. prox is a final local, so each listener keeps its own target.
        for (i = 0; i < (editor_val.length - 1); i++) {
            final EddyNumericField prox = editor_val[i + 1];
            editor_val[i].addKeyListener(new java.awt.event.KeyAdapter() {
                public void keyReleased(KeyEvent evt) {
                    if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                        prox.requestFocus();
                        // The six columns total 1267 pixels and auto-resize is off, so the next
                        // field can lie outside the viewport; this scrolls it into view.
                        tblPrincipal.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        }
        
        // editor2 is still null at this point, but the listener reads the field only when a key is
        // released, after editor2 has been assigned below.
        editor_val[editor_val.length - 1].addKeyListener(new java.awt.event.KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB) {
                    editor2.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor2.getBounds());
                }
            }
        });
        
        editor2 = new JTextField();                                         // 5 - Descricao 2
        editor2.setFont(new java.awt.Font("Dialog", 0, 10));
        editor2.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB)
                    editor.requestFocus();
                return;
            }
        });
        tblPrincipal.add(editor);
        tblPrincipal.add(editor1);
        tblPrincipal.add(editor2);
    }
    
    /**
     * Lays the editors over the selected row. It starts at the cell rectangle of column 0 and
     * moves right by each width in grid_colunas_tamanho: with the row's x at 0, the editors start
     * at 0, 282, 502, 682, 862 and 1042. It then switches the buttons to editing mode, sets
     * exibindo_editor and disables the table.
     */
    private void exibirEditor() {
        int x, y, width, height, i;
        Rectangle rec;
        // A row must be selected; inserir selects the new row, and alterar checks for a selection
        // before calling.
        rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true); //Obtem a celula
        y = (int) rec.getY();
        x = (int) rec.getX();
        width = grid_colunas_tamanho[0];
        height = (int) rec.getHeight();
        
        editor.setLocation(x, y);       // 0 - Descricao
        editor.setSize(width, height);
        editor.setVisible(true);
        
        x += width;
        width = grid_colunas_tamanho[1];
        editor1.setLocation(x, y);      // 1 - Descricao 1
        editor1.setSize(width, height);
        editor1.setVisible(true);
        
        x += width;
        for (i = 0; i < editor_val.length; i++) {
            width = grid_colunas_tamanho[i+2];
            editor_val[i].setLocation(x, y);    // 2-4 Valores
            editor_val[i].setSize(width, height);
            editor_val[i].setVisible(true);
            x += width;
        }
        
        width = grid_colunas_tamanho[5];
        editor2.setLocation(x, y);      // 5 - Descricao 2
        editor2.setSize(width, height);
        editor2.setVisible(true);
        
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        
        exibindo_editor = true;
        // Disabling the table keeps the selection fixed while editing. salvar relies on that
        // selection to find the row and its key.
        tblPrincipal.setEnabled(false);
        editor.requestFocus();
    }
    
    /**
     * Reverses exibirEditor. It hides and blanks every editor so the next inserir opens empty,
     * restores the buttons to browsing mode and re-enables the table.
     */
    private void esconderEditor() {
        editor.setVisible(false);
        editor1.setVisible(false);
        editor2.setVisible(false);
        editor.setText("");
        editor1.setText("");
        editor2.setText("");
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
     * Pass-through callback for getMatriz: each value is returned unchanged.
     */
    private class FormatarValores implements CallbackMatriz {
        public Object Callback(ResultSet qry, int i, Object valor) {
            Object r = valor;
            return r;
        }
    }
    
    /**
     * Removes this panel from its parent, then asks the main frame, if one was given, to show its
     * default body.
     */
    private void fechar() {
        this.getParent().remove(this);
        
        if (principalPPA != null) {
            principalPPA.exibirCorpoPadrao();
        }
    }
    
    /**
     * The first six selected columns follow grid_colunas order; ID_DEMONSTRA and TIPO come after
     * them and match chave_primaria. The statement is echoed to standard output before it is
     * returned.
     */
    private String busca() {
        String out = "SELECT D.DESCRICAO, D.DESCRICAO1, D.VALOR1, D.VALOR2, D.VALOR3, D.DESCRICAO2, D.ID_DEMONSTRA, " +
                        "D.TIPO, D.ID_PPA " +
                        " FROM PPA_DEMONSTRATIVO D\n" +
                        "WHERE D.TIPO = 'D07' AND D.EXERCICIO = " + txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.ppa;
        System.out.println("SQL da busca: " + Util.quotarStr(out));
        return out;
    }
    
    /**
     * Reloads the grid for the selected year. A new key vector is created first and handed to
     * getMatriz together with the query, the six visible columns and no extras; atualizarGrid then
     * draws the resulting rows. Starting a new vector keeps the keys aligned with the freshly
     * loaded rows.
     */
    private void preencherGrid() {
        // Cria o vetor de chaves primarias
        chave_primaria_valor = new Vector();
        qry = acesso.getQuery(busca());
        Vector dados = acesso.getMatriz(
                qry, 
                grid_colunas.length, 
                new FormatarValores(), 
                grid_colunas_extras.length, 
                chave_primaria, 
                chave_primaria_valor
                );
        
        atualizarGrid(dados);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    
    /**
     * Fills txtAno with the four years ANO1 to ANO4 of the current PPA; with no PPA row, the combo
     * stays empty. Adding the first item selects it, which is the year the constructor's headers
     * already assume.
     */
    private void preencherPPA(){
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        if (matriz.size() > 0){
            Object[] lin = (Object[]) matriz.get(0);
            txtAno.addItem(lin[0]);
            txtAno.addItem(lin[1]);
            txtAno.addItem(lin[2]);
            txtAno.addItem(lin[3]);
        }        
    }

    /**
     * Titles the value columns with the three years after the selected one, then reloads. Example:
     * selecting 2014 gives 2015, 2016 and 2017. The headers must change before preencherGrid,
     * because atualizarGrid passes grid_colunas to Util.preencherGrid.
     */
    private void trocarDemonstrativo(){
        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;
        
        ano1 = Integer.parseInt( txtAno.getSelectedItem().toString() ) + 1;
        ano2 = ano1 + 1;
        ano3 = ano2 + 1;
        
        //Dados fixos do ppa...
        grid_colunas[2] = Integer.toString(ano1);
        grid_colunas[3] = Integer.toString(ano2);
        grid_colunas[4] = Integer.toString(ano3);
        
        preencherGrid();
    }
    
    /**
     * Redraws the table from dados: it clears the table, fills it with the headers and rows, then
     * reapplies the column widths and alignment. It is called after every change to the model's
     * data vector so the view matches it.
     */
    private void atualizarGrid(Vector dados) {
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras,  dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    }
    
    /**
     * For an insert, drops the last row of the grid data, which is the blank row inserir appended.
     * chave_primaria_valor is untouched because no key was added for that row. Editing an existing
     * row only hides the editor and leaves the grid as it was.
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
     * Writes the editor contents to PPA_DEMONSTRATIVO. A new row gets an INSERT with a new key and
     * the selected year; an existing row gets an UPDATE by its key. On failure it shows the
     * database message and returns with the editor still open. On success it replaces the selected
     * grid row with the edited values, redraws and reselects it.
     */
    private void salvar() {
        if (insercao) {
            int chave = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            String sql = "INSERT INTO PPA_DEMONSTRATIVO (ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, DESCRICAO1, EXERCICIO, VALOR1, VALOR2, VALOR3, DESCRICAO2) VALUES (" + 
                    chave + ", " + 
                    Global.ppa + ", " + 
                    "'D07'" + ", " +
                    Util.quotarStr(editor.getText()) + "," + 
                    Util.quotarStr(editor1.getText()) + "," +
                    Util.parseSqlInt(txtAno.getSelectedItem().toString()) + "," + 
                    Util.parseSqlFloat(editor_val[0].getText()) + ", " + 
                    Util.parseSqlFloat(editor_val[1].getText()) + ", " + 
                    Util.parseSqlFloat(editor_val[2].getText()) + ", " + 
                    Util.quotarStr(editor2.getText()) + ")";
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            if(acesso.executarSQL(sql)) {
                // The new key is appended as a one-element String[], matching the new row's last
                // position in the grid data, so later edits and deletes find it by index.
                Object[] n_chave = new String[1];
                n_chave[0] = Integer.toString(chave);
                chave_primaria_valor.add(n_chave);
            } else {
                JOptionPane.showMessageDialog(this, "Falha ao salvar item. " + acesso.getUltimaMensagem(), "Atencao", JOptionPane.ERROR_MESSAGE);
                return;
            }
        } else {
            int sel = tblPrincipal.getSelectedRow();
            // Key of the edited row. The UPDATE touches only the text and value columns, so
            // EXERCICIO, TIPO and ID_PPA stay as stored.
            String chave = ((String[]) chave_primaria_valor.get(sel))[0];
            String sql = "UPDATE PPA_DEMONSTRATIVO SET " +
                    "DESCRICAO = " + Util.quotarStr(editor.getText()) + ", " +
                    "DESCRICAO1 = " + Util.quotarStr(editor1.getText()) + ", " +
                    "VALOR1 = " + Util.parseSqlFloat(editor_val[0].getText()) + ", " +
                    "VALOR2 = " + Util.parseSqlFloat(editor_val[1].getText()) + ", " + 
                    "VALOR3 = " + Util.parseSqlFloat(editor_val[2].getText()) + ", " +
                    "DESCRICAO2 = " + Util.quotarStr(editor2.getText()) + " " +
                    "WHERE ID_DEMONSTRA = " + chave;
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar item. " + acesso.getUltimaMensagem(), "Atencao", JOptionPane.ERROR_MESSAGE);
                return;
            }
        }
        
        ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
        Vector dados = modelo.getDados();
        modelo = null;
        
        // Builds the displayed row in grid order; the loop covers indexes 2 to 4 and reads
        // editor_val 0 to 2.
        String[] novo = new String[6];
        novo[0] = editor.getText();
        novo[1] = editor1.getText();
        for (int i = 2; i < (novo.length - 1); i++)
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[ i - 2 ].getText()));
        novo[5] = editor2.getText();
        int sel = tblPrincipal.getSelectedRow();
        // Works in both cases. On insert, the selected row is the appended blank row; on update,
        // it is the edited row. The table was disabled meanwhile, so the selection has not moved.
        dados.set(sel, novo);
        
        atualizarGrid(dados);
        esconderEditor();
        // Reselects the row after the redraw, since atualizarGrid clears the table.
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }
    
    /**
     * Appends a blank row, all entries null, to the grid data, redraws, selects that last row and
     * opens the editor with insercao set. Nothing reaches the database until salvar, and cancelar
     * removes the row again.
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
        
        int i_newrow = tblPrincipal.getRowCount() -1;
        tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
        insercao = true;
        exibirEditor();
        
        // Asks to scroll to a rectangle far below the last row. scrollRectToVisible scrolls only
        // as far as the table allows, which brings the new last row into view.
        Rectangle rec = editor.getBounds();
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tblPrincipal.scrollRectToVisible(rec);
    }
    
    /**
     * Loads the selected row from the database by its key rather than from the grid, fills the
     * editors and opens them with insercao cleared. With no selection it only warns; if no row is
     * found, it warns that the item may have been removed.
     */
    private void alterar() {
        int sel = tblPrincipal.getSelectedRow();
        if (sel != -1) {
            String chave = ((String[]) chave_primaria_valor.get(sel))[0];
            String sql = "SELECT D.DESCRICAO, D.DESCRICAO1, D.VALOR1, D.VALOR2, D.VALOR3, D.DESCRICAO2 " +
                    "FROM PPA_DEMONSTRATIVO D\n" +
                    "WHERE D.ID_DEMONSTRA = " + chave;
            System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
            // A local query, so the field qry used for column alignment still refers to the grid's
            // query.
            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);
            try {
                if (matriz.size() != 0) {
                    Object[] item = (Object[]) matriz.get(0);
                    // Campos
                    editor.setText(item[0].toString());
                    editor1.setText(item[1].toString());      // Descricao 1
                    // Indexes 2 to 4 of the six selected columns go to editor_val 0 to 2.
                    for (int i = 2; i < item.length - 1; i++)
                        editor_val[i-2].setText(Util.parseSqlToBrFloat(item[i]));
                    editor2.setText(item[5].toString());      // Descricao 2
                    
                    insercao = false;
                    exibirEditor();
                } else
                    JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);
            } catch (Exception e) {
                // Any exception while filling the editors, such as a null text column, is only
                // printed, and the editor stays closed.
                System.out.println("Falha ao buscar dados do banco de dados. " + e);
            }
        } else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Asks for confirmation, then deletes the selected row's record by key and type D07. It
     * removes the row and its key at the same index so the two vectors stay aligned. The selection
     * stays at the same index, or moves to the new last row. Example: with three rows, deleting
     * row 2 leaves two, and row 1 is selected.
     */
    private void remover() {
        if (tblPrincipal.getSelectedRowCount() == 0) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Aten\u00c7\u00e3o", JOptionPane.WARNING_MESSAGE);            
        } else {
            String[] opcoes = {"Sim", "N\u00e3o"};
            // showOptionDialog returns the index of the chosen option, and YES_OPTION is 0, the
            // index of Sim.
            int resp = JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirma\u00c7\u00e3o", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
            if (resp == JOptionPane.YES_OPTION) {
                int sel = tblPrincipal.getSelectedRow();                
                String chave = ((String[]) chave_primaria_valor.get(sel))[0];
                String sql = "DELETE FROM PPA_DEMONSTRATIVO " + 
                        "WHERE TIPO = 'D07' AND ID_DEMONSTRA = " + chave;
                System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
                if (!acesso.executarSQL(sql)) {
                    JOptionPane.showMessageDialog(this, "Falha ao remover item. " + acesso.getUltimaMensagem(), "Atencao", JOptionPane.ERROR_MESSAGE);
                    return;
                }
                
                ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();                
                Vector dados = modelo.getDados();
                modelo = null;
                
                dados.remove(sel);
                chave_primaria_valor.remove(sel);
                
                atualizarGrid(dados);
                
                int nLin = tblPrincipal.getRowCount();
                if (sel < nLin) {
                    tblPrincipal.setRowSelectionInterval(sel, sel);
                } else if (nLin > 0) {
                    nLin--;
                    tblPrincipal.setRowSelectionInterval(nLin, nLin);
                }
            }
        }
    }
    
    /**
     * Uses a JTable whose default header is a GroupableTableHeader. Auto-resize is off so each
     * column keeps its width from grid_colunas_tamanho, which exibirEditor relies on to line the
     * editors up with the cells.
     */
    private void iniciarTabela() {
        /*Muda o tipo de cabecalho*/
        tblPrincipal = new JTable() {
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPrincipal.setViewportView(tblPrincipal);
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
    
    /**
     * Binds the function keys in this panel's input maps under several focus conditions, so a
     * shortcut can fire whether focus is on the panel, inside it, or elsewhere in its window. The
     * actions behind F3, F4, F5, F7 and F8 do what the button of the same key does.
     */
    private void configurarAtalhos() {
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3", evF3);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getActionMap().put("F4", evF4);
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", evF5);
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", evF6);
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getActionMap().put("F7", evF7);
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getActionMap().put("F8", evF8);
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12", evF12);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }
    
    /**
     * Insert, alter and remove run only while no editor is open.
     */
    private class EventoF3 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor)
                inserir();
        }
    }
    
    private class EventoF4 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor)
                alterar();
        }
    }
    
    private class EventoF5 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor)
                remover();
        }
    }
    
    private class EventoF6 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }
    
    /**
     * Save and cancel run only while the editor is open, so these keys do nothing in browsing
     * mode.
     */
    private class EventoF7 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (exibindo_editor)
                salvar();
        }
    }
    
    private class EventoF8 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (exibindo_editor)
                cancelar();
        }
    }
    
    /**
     * Closes whatever the editing state; changes in an open editor are not saved.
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
    
    private void dispose() {
        this.setVisible(false);
        if (this.getParent() != null)
            this.getParent().remove(this);
    }
    
    /**
     * Builds the panel: a bottom bar of buttons, a top bar with the title, the year combo and the
     * Importar button, and the scroll pane in the center that iniciarTabela fills. It must run
     * before any method that touches these components.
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
        txtAno = new JComboBox<Object>();
        jButton2 = new JButton();
        scrlPrincipal = new JScrollPane();
        
        setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));
        setLayout(new BorderLayout());
        
        pnlAbaixo.setBackground(new Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new Dimension(50, 40));
        btnFechar.setBackground(new Color(204, 204, 204));
        btnFechar.setFont(new Font("Dialog", Font.PLAIN, 11));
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
        btnInserir.setFont(new Font("Dialog", Font.PLAIN, 11));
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
        btnAlterar.setFont(new Font("Dialog", Font.PLAIN, 11));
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
        btnExcluir.setFont(new Font("Dialog", Font.PLAIN, 11));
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
        btnCancelar.setFont(new Font("Dialog", Font.PLAIN, 11));
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        // Cancel and Save start disabled, the same state esconderEditor restores, since no editor
        // is open at first.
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
        btnSalvar.setFont(new Font("Dialog", Font.PLAIN, 11));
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
        add(pnlAbaixo, BorderLayout.SOUTH);
        
        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 50));
        jLabel9.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel9.setText("Demonstrativo VII - Estimativa e Compensa\u00e7\u00e3o da Ren\u00fancia de Receita");
        
        lblAno.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblAno.setText("Selecione um ano:");
        
        txtAno.setBackground(new Color(250, 250, 250));
        txtAno.setFont(new Font("Dialog", Font.BOLD, 11));
        txtAno.setForeground(Color.red);
        // Selecting another year reloads the grid, except during construction.
        txtAno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAnoActionPerformed(evt);
            }
        });
        
        jButton2.setBackground(new Color(250, 250, 250));
        jButton2.setFont(new Font("DejaVu Sans", Font.PLAIN, 9));
        jButton2.setText("Importar");
        // Importar copies the previous year's D07 rows into the selected year.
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
                .addPreferredGap(LayoutStyle.RELATED, 42, Short.MAX_VALUE)
                .add(lblAno)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtAno, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButton2)
                .add(6, 6, 6))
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
    }//GEN-END:initComponents

    private void txtAnoActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtAnoActionPerformed
        if (!iniciando){
            trocarDemonstrativo();
        }
    }//GEN-LAST:event_txtAnoActionPerformed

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

    private void jButton2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        importarDados();
    }//GEN-LAST:event_jButton2ActionPerformed
    
}
