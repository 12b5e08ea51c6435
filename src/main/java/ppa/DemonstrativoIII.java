/*
 * A Swing panel that lists, edits and imports rows of PPA_DEMONSTRATIVO for the PPA in Global.ppa
 * and the exercise year chosen in txtAno. It has one tab for TIPO 'D31' and one for 'D32', each
 * with its own JTable. Loading runs busca, then preencherGrid, then atualizarGrid, which fills the
 * grid and records each row's ID_DEMONSTRA in chave_primaria_valor at the same index as the row.
 * Editing lays one JTextField and eleven EddyNumericField over the selected row: inserir or
 * alterar opens them, and salvar or cancelar writes or discards the values and hides them. The
 * shared flags insercao and exibindo_editor steer those steps, and iniciando keeps combo and tab
 * events from reloading until the constructor has finished.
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
import javax.swing.JComponent;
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
import javax.swing.table.TableColumnModel;

import orcamento.FrmPrincipal;
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Every operation takes the table to act on as a parameter, and the selected index of tabPrincipal
 * decides both that table and the TIPO that is read, written or deleted.
 */
public class DemonstrativoIII extends JPanel {

        //Objeto para acesso ao banco de dados
        private Acesso acesso;
        //Colunas a serem exibidas na tabela:
        private String[] grid_colunas_extras = {};
        /**
         * Pixel widths for the twelve columns, index-aligned with grid_colunas: 301 for the
         * description, 110 for each year column and 60 for each percent column, 1261 in total.
         * exibirEditor reuses these widths to place the overlay fields, so changing one entry
         * shifts every field to its right.
         */
        private int[] grid_colunas_tamanho = {301,110,110,60,110,60,110,60,110,60,110,60}; //Largura das colunas
        //Titulo das colunas
        private String[] grid_colunas = {
        "Especificação",
        "2003","2004",
        "% ",
        "2005"," %",
        "2006","%  ",
        "2007","  %",
        "2005","%."
        };
        //Nome das colunas que formam a chave primaria desta tabela:
        private String[] chave_primaria = {"ID_DEMONSTRA", "TIPO"};

        //Vector com o valor da chave primária de cada registro contido na tabela
        private Vector chave_primaria_valor;
        //Se verdadeiro, uma operacao de insercao esta em progresso
        private boolean insercao;
        /**
         * True while the overlay editor is shown; F3, F4 and F5 do nothing while it is set, and F7
         * and F8 do nothing while it is clear.
         */
        private boolean exibindo_editor;

        /**
         * Result set of the last grid query; atualizarGrid and inserir pass it to
         * Util.alinharColunas, so a grid must have been loaded before either of them runs.
         */
        private ResultSet qry;

        private boolean mudando_valor = false;

        // Tabela principal
        private JTable tblPrinc1;
        /**
         * Table for the second tab, TIPO 'D32'; tblPrinc1 serves the first tab, TIPO 'D31'.
         */
        private JTable tblPrinc2;
        
        /**
         * First row of the constructor's PPA query; element 0 is ANO1, the base for the initial
         * year headers.
         */
        private Object[] col_g;
        private FrmPrincipal principalPPA;

        /**
         * Stays true until the constructor ends, so action or change events raised while txtAno is
         * filled and tabs are added do not trigger trocarDemonstrativo or a reload.
         */
        private boolean iniciando = true;

        /**
         * One action instance per shortcut, put into the ActionMap by configurarAtalhos.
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
         * Overlay editor for the description column; it is added to the table as a child
         * component, not installed as a cell editor.
         */
        JTextField editor;
        /**
         * Eleven overlay numeric fields; editor_val[i] covers grid column i+1 and maps to
         * VALOR(i+1) in the database.
         */
        EddyNumericField [] editor_val;

    /** Creates new form DemonstrativoIII */
    public DemonstrativoIII(FrmPrincipal principal, Acesso acessoInicial) {
        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;
        Integer ano4 = 0;
        Integer ano5 = 0;
        Integer ano6 = 0;
        Integer ano7 = 0;

        acesso = acessoInicial;
        // Reads ANO1 of the current PPA; matriz.get(0) expects that PPA row to exist.
        Vector matriz = acesso.getMatrizPura(acesso.getQuery("SELECT ANO1 FROM PPA WHERE ID_PPA = "+Global.ppa));
        col_g = (Object [])matriz.get(0);

        // The first year column is three years before ANO1. For example, ANO1 = 2010 gives 2007,
        // 2008, 2009, 2010, 2011 and 2012 for columns 1, 2, 4, 6, 8 and 10, while the odd columns
        // keep their percent titles.
        ano1 = Integer.parseInt(col_g[0].toString())-3;
        ano2 = ano1 + 1;
        ano3 = ano2 + 1;
        ano4 = ano3 + 1;
        ano5 = ano4 + 1;
        ano6 = ano5 + 1;
        ano7 = ano6 + 1;

        grid_colunas[1] = Integer.toString(ano1);
        grid_colunas[2] = Integer.toString(ano2);
        grid_colunas[4] = Integer.toString(ano3);
        grid_colunas[6] = Integer.toString(ano4);
        grid_colunas[8] = Integer.toString(ano5);
        grid_colunas[10] = Integer.toString(ano6);

        // initComponents must run first, because iniciarTabela puts the tables into scrlPanel1 and
        // scrlPanel2, and criarGruposGrid reads tabPrincipal.
        principalPPA = principal;
        initComponents();
        iniciarTabela();

        configurarAtalhos();
        // The editors start on the first table, which is the selected tab at startup.
        iniciarEditorTabela(tblPrinc1);

        // txtAno has to be filled before the first load, since busca reads its selected item for
        // the EXERCICIO filter.
        preencherPPA();
        preencherGrid(tblPrinc1);
        // From here on, combo and tab events reload the grid.
        iniciando = false;
    }

    /**
     * Copies every D31 and D32 row of the year before the one selected in txtAno into the selected
     * year, gives each copy a fresh ID_DEMONSTRA, then reloads the active tab. For example, with
     * 2011 selected, rows with EXERCICIO 2010 are read and inserted with EXERCICIO 2011.
     */
    private void importarDados(){

        //---------------------------------------------------
        //Importando dados do demonstrativo 3.1
        int ano_anterior = Integer.parseInt(txtAno.getSelectedItem().toString())-1;

        // Refuses the import when the target year already has a row of either type, so running it
        // twice does not duplicate rows.
        Vector existentes = acesso.getVector("select D.ID_DEMONSTRA FROM PPA_DEMONSTRATIVO D WHERE D.TIPO IN ('D31', 'D32') AND D.EXERCICIO = "
            +txtAno.getSelectedItem().toString()+" AND D.ID_PPA = "+Global.ppa);
        if (existentes.size() > 0){
            JOptionPane.showMessageDialog(this, "Já existem dados para o exercício selecionado.", "Atencao", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Only DESCRICAO and VALOR1 to VALOR11 are read; EXERCICIO, key, TIPO and ID_PPA are set
        // for the target year when inserting.
        String sql = ""
        + "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, "
        +"\n" +"D.VALOR7, D.VALOR8, D.VALOR9, D.VALOR10, D.VALOR11"
        +"\n" +"FROM PPA_DEMONSTRATIVO D"
        +"\n" +"WHERE D.TIPO = 'D31' AND D.EXERCICIO = "+ano_anterior
        +"\n" +"AND D.ID_PPA = "+Global.ppa;

        Vector vc = acesso.getVector(sql);

        // Every source row is inserted; the import stops above when the target year already
        // has rows.
        for(int i=0; i<vc.size(); i++){

            Object [] lin = (Object [])vc.get(i);

            //Gerando nova chave
            int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");

            // Column order here is EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, then DESCRICAO and the
            // eleven values, taken from lin[0] to lin[11] in the order of the select.
            String sql_ins = "insert into PPA_DEMONSTRATIVO "
            +"\n" +"(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, "
            +"\n" +"VALOR5, VALOR6, VALOR7, VALOR8, VALOR9, VALOR10, VALOR11 ) values ("
            +(txtAno.getSelectedItem().toString())+","
            +registro + ","
            + Util.extrairStr("'D31'") + ","
            +Global.ppa+",";

            sql_ins += Util.quotarStr(Util.extrairStr(lin[0])) +","
            +Util.extrairDouble(lin[1])+","
            +Util.extrairDouble(lin[2])+","
            +Util.extrairDouble(lin[3])+","
            +Util.extrairDouble(lin[4])+","
            +Util.extrairDouble(lin[5])+","
            +Util.extrairDouble(lin[6])+","
            +Util.extrairDouble(lin[7])+","
            +Util.extrairDouble(lin[8])+","
            +Util.extrairDouble(lin[9])+","
            +Util.extrairDouble(lin[10])+","
            +Util.extrairDouble(lin[11])+""
            +")";

            // A failed insert throws a RuntimeException with acesso's last message; this method
            // does not delete rows inserted before it, and the D32 pass is skipped.
            if ( !acesso.executarSQL(sql_ins)) {
                //Mostrando SQL para informação de DEBUG
                System.out.println(sql);
                //Mostrando mensagem de erro
                throw new RuntimeException(acesso.getUltimaMensagem());
            }
        }

        //---------------------------------------------------
        //Importando dados do demonstrativo 3.2
        sql = ""
        + "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, "
        +"\n" +"D.VALOR7, D.VALOR8, D.VALOR9, D.VALOR10, D.VALOR11"
        +"\n" +"FROM PPA_DEMONSTRATIVO D"
        +"\n" +"WHERE D.TIPO = 'D32' AND D.EXERCICIO = "+ano_anterior
        +"\n" +"AND D.ID_PPA = "+Global.ppa;

        // Same copy for the constant-price rows, with the same column order and key generation.
        vc = acesso.getVector(sql);

        for(int i=0; i<vc.size(); i++){

            Object [] lin = (Object [])vc.get(i);

            //Gerando nova chave
            int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");

            String sql_ins = "insert into PPA_DEMONSTRATIVO "
            +"\n" +"(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, "
            +"\n" +"VALOR5, VALOR6, VALOR7, VALOR8, VALOR9, VALOR10, VALOR11 ) values ("
            +(txtAno.getSelectedItem().toString())+","
            +registro + ","
            + Util.extrairStr("'D32'") + ","
            +Global.ppa+",";

            sql_ins += Util.quotarStr(Util.extrairStr(lin[0])) +","
            +Util.extrairDouble(lin[1])+","
            +Util.extrairDouble(lin[2])+","
            +Util.extrairDouble(lin[3])+","
            +Util.extrairDouble(lin[4])+","
            +Util.extrairDouble(lin[5])+","
            +Util.extrairDouble(lin[6])+","
            +Util.extrairDouble(lin[7])+","
            +Util.extrairDouble(lin[8])+","
            +Util.extrairDouble(lin[9])+","
            +Util.extrairDouble(lin[10])+","
            +Util.extrairDouble(lin[11])+""
            +")";

            if ( !acesso.executarSQL(sql_ins)) {
                //Mostrando SQL para informação de DEBUG
                System.out.println(sql);
                //Mostrando mensagem de erro
                throw new RuntimeException(acesso.getUltimaMensagem());
            }
        }
        // Reloads whichever tab is showing, so the imported rows appear under headers for the
        // selected year.
        if(tabPrincipal.getSelectedIndex() == 0){
            trocarDemonstrativo(tblPrinc1);
        }else{
            trocarDemonstrativo(tblPrinc2);
        }
    }

    /**
     * Creates new overlay fields as children of tabela and wires Tab to cycle focus from the
     * description through the eleven numeric fields and back. Each call replaces editor and
     * editor_val, so they belong to the table last passed here; tabPrincipalMouseClicked calls
     * this method on each tab change.
     */
    private void iniciarEditorTabela(final JTable tabela){
        // ----------------------------------------------
        // Editor do campo de texto
        editor = new JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        editor.addKeyListener(
            new KeyAdapter() {
                public void keyReleased(KeyEvent evt) {
                    if(evt.getKeyCode() == KeyEvent.VK_TAB) {
                        editor_val[0].requestFocus();
                        return;
                    }
                }
            }
        );
        // ----------------------------------------------
        // Editores para os campos de valor
        editor_val = new EddyNumericField[11];

        int i;
        // Adding the fields to the table puts their bounds in table coordinates, matching the
        // rectangles that getCellRect returns in exibirEditor.
        for(i=0; i < editor_val.length; i++){
            editor_val[i] = new EddyNumericField();
            tabela.add(editor_val[i]);

        }

        // Links field i to field i+1; the loop stops one short because the last field wraps back
        // to editor below.
        for( i=0; i < editor_val.length-1; i++){
            final EddyNumericField prox = editor_val[i+1];
            editor_val[i].addKeyListener(
                new KeyAdapter() {
                    public void keyReleased(KeyEvent evt) {
                        if(evt.getKeyCode() == KeyEvent.VK_TAB) {
                            prox.requestFocus();
                            // Scrolling to the next field's bounds keeps it in view when the 1261
                            // pixels of columns are wider than the viewport.
                            tabela.scrollRectToVisible(prox.getBounds());
                            return;
                        }
                    }
                }
            );
        }
        // The last value field returns focus to the description, closing the Tab cycle.
        editor_val[editor_val.length-1].addKeyListener(
            new KeyAdapter() {
                public void keyReleased(KeyEvent evt) {
                    if(evt.getKeyCode() == KeyEvent.VK_TAB) {
                        editor.requestFocus();
                        tabela.scrollRectToVisible(editor.getBounds());
                        return;
                    }
                }
            }
        );
        
        //Adiciona o editor a tabela
        tabela.add(editor);
    }

    /**
     * Lays the overlay fields across the selected row, one per column, and locks the rest of the
     * form until salvar or cancelar hides them.
     */
    private void exibirEditor(JTable tabela){
        // Column 0's rectangle gives the row's y, its height and the left edge; the x positions
        // then advance by the widths in grid_colunas_tamanho.
        Rectangle rec = tabela.getCellRect(tabela.getSelectedRow(),0,true);

        int y = (int)rec.getY();
        int x = (int)rec.getX();

        int width = grid_colunas_tamanho[0];
        int height = (int)rec.getHeight();

        editor.setLocation(x,y);
        editor.setSize(width,height);
        editor.setVisible(true);

        x += width;

        // Field i goes over column i+1. For example, with the row starting at x = 0, editor_val[0]
        // starts at 301 and editor_val[1] at 411, and editor_val[2] starts at 521 with width 60.
        for(int i=0; i < editor_val.length; i++){
            width = grid_colunas_tamanho[i+1];

            editor_val[i].setLocation(x,y);
            editor_val[i].setSize(width,height);
            editor_val[i].setVisible(true);

            x += width;
        }

        // Button states mirror the F-key guards: only Salvar and Cancelar can be used while
        // editing.
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);

        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);

        exibindo_editor = true;
        // Disabling the table and the tab pane keeps the selected row and tab fixed, and salvar
        // relies on both to find the row and key to write.
        tabela.setEnabled(false);
        tabPrincipal.setEnabled(false);
        editor.requestFocus();
    }

    /**
     * Reverses exibirEditor: it hides all fields, clears only the numeric ones, restores the
     * buttons and returns focus to the table.
     */
    private void esconderEditor(JTable tabela){
        editor.setVisible(false);

        for(int i=0; i < editor_val.length; i++){
            editor_val[i].setVisible(false);
            editor_val[i].setText("");
        }


        btnCancelar.setEnabled(false);
        btnSalvar.setEnabled(false);

        btnInserir.setEnabled(true);
        btnAlterar.setEnabled(true);
        btnExcluir.setEnabled(true);

        exibindo_editor = false;
        tabela.setEnabled(true);
        tabPrincipal.setEnabled(true);
        tabela.requestFocus();
    }

    /**
     * Callback for acesso.getMatriz that returns each value unchanged, so the grid gets the values
     * exactly as the query yields them.
     */
    private class FormatarValores implements CallbackMatriz{
        public Object Callback(ResultSet query, int col, Object val){
            Object out = val;
            return out;
        }
    }

    /**
     * Detaches the panel from its container and, when a main frame was given, asks that frame to
     * show its default content.
     */
    private void fechar(){
        getParent().remove(this);
        if (principalPPA != null) {
            principalPPA.exibirCorpoPadrao();
        }
    }

    /**
     * Builds the grid query for one TIPO, filtered by the year in txtAno and the current PPA. The
     * twelve displayed columns come first, followed by ID_DEMONSTRA and TIPO (the chave_primaria
     * columns) and then ID_PPA.
     */
    private String busca(String tipo){

        String out = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, "
        +"D.VALOR7, D.VALOR8, D.VALOR9, D.VALOR10, D.VALOR11, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA "
        +" FROM PPA_DEMONSTRATIVO D"
        +"\n" +"WHERE D.TIPO = " + Util.quotarStr(tipo)+" AND D.EXERCICIO = "+txtAno.getSelectedItem().toString()+" AND D.ID_PPA = "+Global.ppa;


        System.out.println( "SQL da busca: "+Util.quotarStr( out ) );
        return out;
    }

    /**
     * Reloads tabela for the active tab's TIPO. chave_primaria_valor is rebuilt on every call and
     * passed to getMatriz; the other methods then read element 0 of entry n as the ID_DEMONSTRA of
     * grid row n.
     */
    private void preencherGrid(JTable tabela){
        chave_primaria_valor = new Vector();

        // Tab 0 shows D31 rows and tab 1 shows D32 rows; salvar and remover pick their TIPO with
        // the same test.
        if(tabPrincipal.getSelectedIndex() == 0){
            qry = acesso.getQuery(busca("D31"));
        }else{
            qry = acesso.getQuery(busca("D32"));
        }

        
        Vector dados = acesso.getMatriz(qry, grid_colunas.length,
                        new FormatarValores(),
                        grid_colunas_extras.length,
                        chave_primaria, chave_primaria_valor);

        atualizarGrid(dados, tabela);
        tabela.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    // Preencher Ano:
    private void preencherPPA(){
        // Offers ANO1 to ANO4 of the current PPA as exercise years; if the PPA row is missing,
        // txtAno stays empty.
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = "+Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        if (matriz.size() > 0){
            Object[] lin = (Object [])matriz.get(0);

            // The first item added becomes the selected year in a default combo model, and that
            // year is the one the constructor's first load uses.
            txtAno.addItem(lin[0]);
            txtAno.addItem(lin[1]);
            txtAno.addItem(lin[2]);
            txtAno.addItem(lin[3]);
        }
    }

    /**
     * Relabels the year columns from the year now selected in txtAno and reloads tabela. For
     * example, selecting 2012 gives 2009, 2010, 2011, 2012, 2013 and 2014 in columns 1, 2, 4, 6, 8
     * and 10.
     */
    private void trocarDemonstrativo(JTable tabela){

        Integer ano1 = 0;
        Integer ano2 = 0;
        Integer ano3 = 0;
        Integer ano4 = 0;
        Integer ano5 = 0;
        Integer ano6 = 0;
        Integer ano7 = 0;


        ano1 = Integer.parseInt(txtAno.getSelectedItem().toString())-3;
        ano2 = ano1 + 1;
        ano3 = ano2 + 1;
        ano4 = ano3 + 1;
        ano5 = ano4 + 1;
        ano6 = ano5 + 1;
        ano7 = ano6 + 1;

        grid_colunas[1] = Integer.toString(ano1);
        grid_colunas[2] = Integer.toString(ano2);
        grid_colunas[4] = Integer.toString(ano3);
        grid_colunas[6] = Integer.toString(ano4);
        grid_colunas[8] = Integer.toString(ano5);
        grid_colunas[10] = Integer.toString(ano6);

        criarGruposGrid(tabela);

        preencherGrid(tabela);
    }

    //Limpa a tabela e a preenche novamente com os dados informados
    private void atualizarGrid(Vector dados, JTable tabela){
        // Each refill re-applies widths, alignment and the header group to the new data; inserir
        // repeats the same steps after setModel.
        Util.limparGrid(tabela);
        Util.preencherGrid(tabela, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tabela);
        Util.alinharColunas(tabela, grid_colunas.length, qry);
        criarGruposGrid(tabela);
    }

    /**
     * On an insert, drops the blank row that inserir appended at the end; no key or database row
     * exists for it yet, so nothing else needs undoing. On an edit, only the overlay is hidden.
     */
    private void cancelar(JTable tabela){
        if(insercao){
            Vector dados = ((ModeloGrid)tabela.getModel()).getDados();
            dados.remove(dados.size()-1);
            atualizarGrid(dados, tabela);
        }
        esconderEditor(tabela);
    }

    /**
     * Writes the overlay to the database, then copies it into the grid row without a reload. On
     * failure it shows the message and returns with the overlay still open, so the typed values
     * are kept.
     */
    private void salvar(JTable tabela){
        if(insercao){
            String tipo = "";
            // The key is generated before the insert; on success it is appended to
            // chave_primaria_valor, whose new last index matches the blank row that inserir added.
            int chave = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            if(tabPrincipal.getSelectedIndex() == 0){
                tipo = "D31";
            }else{
                tipo = "D32";
            }
            String sql = "INSERT INTO PPA_DEMONSTRATIVO "
                +"(ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, EXERCICIO, "
                +"VALOR1, VALOR2, VALOR3, VALOR4, VALOR5, VALOR6, VALOR7, "
                +"VALOR8, VALOR9, VALOR10, VALOR11) VALUES ("
                + chave +", " 
                + Global.ppa+", "
                + Util.quotarStr(tipo)+", "
                + Util.quotarStr(editor.getText())+","
                + Util.parseSqlInt(txtAno.getSelectedItem().toString())+","
                + Util.parseSqlFloat(editor_val[0].getText())+", "
                + Util.parseSqlFloat(editor_val[1].getText())+", "
                + Util.parseSqlFloat(editor_val[2].getText())+", "
                + Util.parseSqlFloat(editor_val[3].getText())+", "
                + Util.parseSqlFloat(editor_val[4].getText())+", "
                + Util.parseSqlFloat(editor_val[5].getText())+", "
                + Util.parseSqlFloat(editor_val[6].getText())+", "
                + Util.parseSqlFloat(editor_val[7].getText())+", "
                + Util.parseSqlFloat(editor_val[8].getText())+", "
                + Util.parseSqlFloat(editor_val[9].getText())+", "
                + Util.parseSqlFloat(editor_val[10].getText())+")";

            System.out.println( "SQL da insercao: "+Util.quotarStr(sql ) );
            

            if (acesso.executarSQL(sql)){
                // Kept as a one-element String array, the shape that alterar, remover and the
                // update branch cast entries to.
                Object [] n_chave = new String[1];

                n_chave[0] = Integer.toString(chave);

                chave_primaria_valor.add(n_chave);
            }else{
                JOptionPane.showMessageDialog(this, "Falha ao inserir item. "+acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }else{

            // For an edit the key comes from the selected row; the table is disabled while
            // editing, so this is the row alterar loaded.
            int sel = tabela.getSelectedRow();
            String chave = ((String[])chave_primaria_valor.get(sel))[0]; //Pegando a chave referente ao item selecionado

            //--------------------------------------------------------
            //Salvando no banco de dados:

            String sql = "UPDATE PPA_DEMONSTRATIVO SET "
                    + "DESCRICAO = " + Util.quotarStr(editor.getText()) +", "
                    + "VALOR1 = "+ Util.parseSqlFloat(editor_val[0].getText()) +", "
                    + "VALOR2 = "+ Util.parseSqlFloat(editor_val[1].getText()) +", "
                    + "VALOR3 = "+ Util.parseSqlFloat(editor_val[2].getText()) +", "
                    + "VALOR4 = "+ Util.parseSqlFloat(editor_val[3].getText()) +", "
                    + "VALOR5 = "+ Util.parseSqlFloat(editor_val[4].getText()) +", "
                    + "VALOR6 = "+ Util.parseSqlFloat(editor_val[5].getText()) +", "
                    + "VALOR7 = "+ Util.parseSqlFloat(editor_val[6].getText()) +", "
                    + "VALOR8 = "+ Util.parseSqlFloat(editor_val[7].getText()) +", "
                    + "VALOR9 = "+ Util.parseSqlFloat(editor_val[8].getText()) +", "
                    + "VALOR10 = "+ Util.parseSqlFloat(editor_val[9].getText()) +", "
                    + "VALOR11 = "+ Util.parseSqlFloat(editor_val[10].getText()) +""
                    + " WHERE ID_DEMONSTRA = "+ chave;

           System.out.println( "SQL da alteracao: "+Util.quotarStr(sql ) );

            if (!acesso.executarSQL(sql)){
                JOptionPane.showMessageDialog(this, "Falha ao alterar item. "+acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                return;
            }
        }

        // ----------------------------------------------------------------
        //Atualizando a tabela
        ModeloGrid modelo = (ModeloGrid)tabela.getModel();
        Vector dados = modelo.getDados(); modelo = null;

        // Rebuilds the display row: the description goes in cell 0 and VALOR1 to VALOR11 in cells
        // 1 to 11, each field's text converted with brToJavaFloat and formatted back with
        // parseSqlToBrFloat.
        String [] novo = new String[12];
        int i;
        novo[0]  = editor.getText();
        for ( i = 1; i < novo.length; i++){
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i-1].getText()));
        }

        //Alterando o valor na linha correspondente
        int sel = tabela.getSelectedRow();

        // On an insert the selected row is the blank one from inserir, so set replaces it; on an
        // edit it replaces the edited row.
        dados.set(sel, novo);
        atualizarGrid(dados, tabela);

        //Mantendo a selecao da linha em que estava
        esconderEditor(tabela);
        tabela.setRowSelectionInterval(sel, sel);
    }

    /**
     * Inserir Dados na Grid
     */
    private void inserir(JTable tabela){
        //Lendo a tabela
        ModeloGrid modelo = (ModeloGrid)tabela.getModel();
        // The new row is an all-null String array as wide as the model, appended to the model's
        // own data vector.
        String [] linha = new String[modelo.getColumnCount()];

        Vector dados = modelo.getDados();
        dados.add(linha);

        // Limpando a tabela e preenchendo com os dados
        Util.limparGrid(tabela);
        tabela.setModel(modelo); // Quebra políticas de customização da tabela
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tabela);
        Util.alinharColunas(tabela, grid_colunas.length, qry);
        criarGruposGrid(tabela);

        int i_newrow = tabela.getRowCount()-1; //Comentar para não selecionar a
        tabela.setRowSelectionInterval(i_newrow,i_newrow); //primeira linha ao criar

        // insercao tells salvar and cancelar that the last row is a placeholder with no key yet.
        insercao = true;
        exibirEditor(tabela);

        //Fazendo a rolagem da tabela até o ponto onde se inicia o editor
        Rectangle rec = editor.getBounds();
        rec.y = 100000; //Ver documentação do método abaixo
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;

        //Este scroll não tem um comportamento padrão. Ao passar um retângulo
        //maior do que a janela visivel parece existir um erro de implementação
        //e ele não executa. O jeito foi passar tal valor que força a
        //rolagem até o final
        tabela.scrollRectToVisible(rec);
    }

    /**
     * Loads the selected record again by ID_DEMONSTRA, fills the overlay and opens it in edit
     * mode. Without a selection, getSelectedRow returns -1 and the method only warns.
     */
    private void alterar(JTable tabela){

        int sel = tabela.getSelectedRow();

        if(sel != -1){

            String chave = ((String[])chave_primaria_valor.get(sel))[0]; //Pegando a chave referente ao item selecionado
            String sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, D.VALOR7, D.VALOR8, D.VALOR9, D.VALOR10, D.VALOR11 FROM PPA_DEMONSTRATIVO D"
                    +"\n" +"WHERE D.ID_DEMONSTRA = " + chave;

            System.out.println( "SQL para buscar o item: "+Util.quotarStr( sql ) );

            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);

            try{
                if (matriz.size() != 0){

                    Object [] item = (Object [])matriz.get(0);
                    editor.setText(item[0].toString()); //Nome
                    // item holds DESCRICAO and then eleven values, so item[i] goes to
                    // editor_val[i-1] for i = 1 to 11.
                    for (int i = 1; i<item.length; i++){
                        editor_val[i-1].setText(Util.parseSqlToBrFloat(item[i]));
                    }

                    insercao = false;
                    exibirEditor(tabela);

                }else{
                    JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);
                }
            }catch (Exception e){
                System.out.println("Falha ao buscar dados do banco de dados. "+e);
            }
        }else{
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
        }
    }


    private void remover(JTable tabela){
        if(tabela.getSelectedRowCount() == 0){
            JOptionPane.showMessageDialog(this, "Selecione um item!", "AtenÇão", JOptionPane.WARNING_MESSAGE);
        }else{

            //Montando opções para janela
            String[] opcoes = new String[2];
            opcoes[0] = "Sim";
            opcoes[1] = "Não";

            //Exibindo janela
            int op = JOptionPane.showOptionDialog(
                this
                , "Deseja remover o item selecionado?"
                , "ConfirmaÇão"
                , JOptionPane.YES_NO_OPTION
                , JOptionPane.QUESTION_MESSAGE // tipo de mensagem
                , null // icone
                , opcoes
                , opcoes[0] );

            // showOptionDialog returns the index of the chosen option, so Sim at index 0 equals
            // YES_OPTION (0); closing the dialog gives CLOSED_OPTION (-1) and nothing is removed.
            if(op == JOptionPane.YES_OPTION){
                int sel = tabela.getSelectedRow();
                String sql;
                String chave = ((String[])chave_primaria_valor.get(sel))[0]; //Pegando a chave referente ao item selecionado
                // The TIPO filter keeps the delete inside the active tab's demonstrativo.
                if(tabPrincipal.getSelectedIndex() == 0){
                    sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D31' AND ID_DEMONSTRA = " + chave;
                }else{
                    sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D32' AND ID_DEMONSTRA = " + chave;
                }

                System.out.println( "SQL da exclusao: "+Util.quotarStr( sql ) );
                if (!acesso.executarSQL(sql)){
                    JOptionPane.showMessageDialog(this, "Falha ao remover item. "+acesso.getUltimaMensagem(), "Atencao", JOptionPane.WARNING_MESSAGE);
                    return;
                }

                //Removendo dos dados o item excluido
                ModeloGrid modelo = (ModeloGrid)tabela.getModel();
                Vector dados = modelo.getDados(); modelo = null;
                // Row data and key list lose the same index, so they stay aligned row by row.
                dados.remove(sel);

                chave_primaria_valor.remove(sel);

                // Atualizando os dados da tabela
                atualizarGrid(dados, tabela);

                //tentando selecionar a próxima linha na tabela
                int nLin = tabela.getRowCount();

                //retornando a seleção de linhas
                if ( sel < nLin ){
                    // The row that followed the removed one has moved up into index sel, so that
                    // row becomes selected.
                    tabela.setRowSelectionInterval( sel, sel );
                }else if ( nLin > 0 ){
                    // For example, removing index 4 of five rows leaves four; 4 is not below 4, so
                    // index 3 is selected. A table left empty gets no selection.
                    nLin--;
                    tabela.setRowSelectionInterval( nLin, nLin );
                }
            }
        }
    }


    /**
     * Builds both tables with a GroupableTableHeader, which criarGruposGrid casts the header to.
     * AUTO_RESIZE_OFF keeps the fixed widths, so the columns scroll horizontally and stay in line
     * with the overlay fields.
     */
    private void iniciarTabela(){

        tblPrinc1 = new JTable(){
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPanel1.setViewportView(tblPrinc1);
        tblPrinc1.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrinc1.setFont(new java.awt.Font("Dialog", 0, 10));

        tblPrinc2 = new JTable(){
            protected JTableHeader createDefaultTableHeader() {
                return new GroupableTableHeader(columnModel);
            }
        };
        scrlPanel2.setViewportView(tblPrinc2);
        tblPrinc2.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrinc2.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * Puts columns 1 to 11 under one header group, titled for current or constant prices by the
     * selected tab. It needs at least twelve columns in the column model.
     */
    private void criarGruposGrid(JTable tabela){
        TableColumnModel cm = tabela.getColumnModel();
        ColumnGroup g_1;
        if(tabPrincipal.getSelectedIndex() == 0){
            g_1 = new ColumnGroup("VALORES A PREÇOS CORRENTES");
        }else{
            g_1 = new ColumnGroup("VALORES A PREÇOS CONSTANTES");
        }
        g_1.add(cm.getColumn(1));
        g_1.add(cm.getColumn(2));
        g_1.add(cm.getColumn(3));
        g_1.add(cm.getColumn(4));
        g_1.add(cm.getColumn(5));
        g_1.add(cm.getColumn(6));
        g_1.add(cm.getColumn(7));
        g_1.add(cm.getColumn(8));
        g_1.add(cm.getColumn(9));
        g_1.add(cm.getColumn(10));
        g_1.add(cm.getColumn(11));

        GroupableTableHeader header = (GroupableTableHeader)tabela.getTableHeader();
        header.addColumnGroup(g_1);
        // Resizing or reordering would move columns away from the overlay fields, which
        // exibirEditor places by grid_colunas_tamanho and fixed column order.
        header.setResizingAllowed(false);
        header.setReorderingAllowed(false);
        header.setFont(new java.awt.Font("Dialog", 0, 10));

    }


    ///////////////////////////////////////////////////////////////////////////
    //  CONFIGURACAO DE ATALHOS PARA O SISTEMA
    ///////////////////////////////////////////////////////////////////////////

    private void configurarAtalhos(){
        // Each key is registered under all three input-map conditions, so the shortcut works
        // whether focus is on this panel, inside it, or elsewhere in its window.
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        getActionMap().put("F3", evF3);

        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
        getActionMap().put("F4", evF4);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getActionMap().put("F5", evF5);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getActionMap().put("F6", evF6);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getActionMap().put("F7", evF7);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getActionMap().put("F8", evF8);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getActionMap().put("F12", evF12);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }

    ///////////////////////////////////////////////////////////////////////////
    //  EVENTOS
    ///////////////////////////////////////////////////////////////////////////

    private class EventoF3 extends AbstractAction {
        /**
         * F3 inserts into the active tab's table, but not while an edit is open.
         */
        public void actionPerformed(ActionEvent e) {
            if (exibindo_editor) return;
            if(tabPrincipal.getSelectedIndex() == 0){
                inserir(tblPrinc1);
            }else{
                inserir(tblPrinc2);
            }
        }
    }

    private class EventoF4 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // F4 opens the selected row for editing in the active tab, but not while an edit is
            // open.
            if (exibindo_editor) return;
            if(tabPrincipal.getSelectedIndex() == 0){
                alterar(tblPrinc1);
            }else{
                alterar(tblPrinc2);
            }
        }
    }

    private class EventoF5 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // F5 removes the selected row of the active tab, but not while an edit is open.
            if (exibindo_editor) return;
            if(tabPrincipal.getSelectedIndex() == 0){
                remover(tblPrinc1);
            }else{
                remover(tblPrinc2);
            }
        }
    }

    private class EventoF6 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF7 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // Saving and cancelling apply only while the overlay is open.
            if (!exibindo_editor) return;
            if(tabPrincipal.getSelectedIndex() == 0){
                salvar(tblPrinc1);
            }else{
                salvar(tblPrinc2);
            }
        }
    }

    private class EventoF8 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) return;
            if(tabPrincipal.getSelectedIndex() == 0){
                cancelar(tblPrinc1);
            }else{
                cancelar(tblPrinc2);
            }
        }
    }

    private class EventoF12 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            // F12 closes the panel in any state, even while editing.
            fechar();
        }
    }


    private class EventoENTER extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Hides the panel and detaches it from its container when it has one.
     */
    private void dispose() {
        setVisible(false);
        if ( getParent() != null ){
            getParent().remove(this);
        }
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
        // Cancelar starts disabled; exibirEditor enables it and esconderEditor disables it again.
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
        // Salvar follows the same enabling as Cancelar.
        btnSalvar.setEnabled(false);
        btnSalvar.setMaximumSize(new Dimension(90, 25));
        btnSalvar.setMinimumSize(new Dimension(90, 25));
        btnSalvar.setPreferredSize(new Dimension(110, 25));
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        // The bottom bar places Inserir, Alterar, Excluir, Salvar and Cancelar from left to right,
        // with Fechar pushed right by a stretchable gap.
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
                .addPreferredGap(LayoutStyle.RELATED, 11, Short.MAX_VALUE)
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
                .add(12, 12, 12))
        );

        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 50));

        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Demonstrativo III - Avaliação Cump das Metas Fiscais do Exercício Anterior");

        lblAno.setFont(new Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");

        txtAno.setBackground(new Color(250, 250, 250));
        txtAno.setFont(new Font("Dialog", 1, 11));
        txtAno.setForeground(Color.red);
        // Choosing another year reloads the active tab through txtAnoActionPerformed.
        txtAno.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAnoActionPerformed(evt);
            }
        });

        jButton2.setBackground(new Color(250, 250, 250));
        jButton2.setFont(new Font("DejaVu Sans", 0, 9));
        jButton2.setText("Importar");
        // Importar copies the previous year's rows into the selected year.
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
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED, 17, Short.MAX_VALUE)
                .add(lblAno)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtAno, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jButton2)
                .addContainerGap())
        );
        pnlTopoLayout.setVerticalGroup(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(txtAno, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .add(jButton2)
                    .add(lblAno))
                .addContainerGap(13, Short.MAX_VALUE))
        );

        add(pnlTopo, BorderLayout.NORTH);

        // Both a tab change and a click on the tabs reach tabPrincipalMouseClicked, which rebinds
        // the editors and reloads.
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
        // Tab index 0 is current prices (D31) and index 1 is constant prices (D32); every index
        // check in this class depends on this order.
        tabPrincipal.addTab("Preços Correntes", scrlPanel1);
        tabPrincipal.addTab("Preços Constantes", scrlPanel2);

        add(tabPrincipal, BorderLayout.CENTER);
    }

    /**
     * Ignored during construction; afterwards it relabels the headers and reloads the active tab
     * for the new year.
     */
    private void txtAnoActionPerformed(ActionEvent evt) {
        if (iniciando == false){
            if(tabPrincipal.getSelectedIndex() == 0){
                trocarDemonstrativo(tblPrinc1);
            }else{
                trocarDemonstrativo(tblPrinc2);
            }
        }
    }

    /**
     * Ignored while editing; otherwise it recreates the overlay fields on the active table and
     * reloads it, so editor and editor_val sit on the table being shown.
     */
    private void tabPrincipalMouseClicked(MouseEvent evt) {
        if (exibindo_editor) return;
        if(tabPrincipal.getSelectedIndex() == 0){
            iniciarEditorTabela(tblPrinc1);
            preencherGrid(tblPrinc1);
        }else{
            iniciarEditorTabela(tblPrinc2);
            preencherGrid(tblPrinc2);
        }
    }

    /**
     * Passes null because tabPrincipalMouseClicked does not read its event.
     */
    private void tabPrincipalStateChanged(ChangeEvent evt) {
        if (iniciando == false){
            tabPrincipalMouseClicked(null);
        }
    }

    /**
     * The buttons call the same methods as F7, F8, F5, F4 and F3 without the exibindo_editor
     * checks; their enabled state, set in exibirEditor and esconderEditor, takes that role.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {
        if(tabPrincipal.getSelectedIndex() == 0){
            salvar(tblPrinc1);
        }else{
            salvar(tblPrinc2);
        }
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        if(tabPrincipal.getSelectedIndex() == 0){
            cancelar(tblPrinc1);
        }else{
            cancelar(tblPrinc2);
        }
    }

    private void btnExcluirActionPerformed(ActionEvent evt) {
        if(tabPrincipal.getSelectedIndex() == 0){
            remover(tblPrinc1);
        }else{
            remover(tblPrinc2);
        }
    }

    private void btnAlterarActionPerformed(ActionEvent evt) {
        if(tabPrincipal.getSelectedIndex() == 0){
            alterar(tblPrinc1);
        }else{
            alterar(tblPrinc2);
        }
    }

    private void btnInserirActionPerformed(ActionEvent evt) {
        if(tabPrincipal.getSelectedIndex() == 0){
            inserir(tblPrinc1);
        }else{
            inserir(tblPrinc2);
        }
    }

    private void btnFecharActionPerformed(ActionEvent evt) {
        fechar();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        importarDados();
    }

    // Variables declaration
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
     * Year selector; its selected item sets EXERCICIO in every query and insert and drives the
     * year headers.
     */
    private JComboBox txtAno;
    // End of variables declaration

}
