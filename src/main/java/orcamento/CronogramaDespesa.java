/*
 * Swing panel that lists, creates, edits and deletes monthly expense schedules, one row per budget
 * sheet ("ficha"), for the exercise and organ held in Global. The constructor builds the table,
 * binds the function keys, creates editor fields that float over the selected row, and loads the
 * grid from a join query. Insert and alter both open the same overlay editor. Save validates the
 * sheet, checks that the twelve months add up to the budgeted amount, checks that the sheet is not
 * already used, runs INSERT or UPDATE and then rewrites the grid row in memory. The table row
 * index is the shared key into chave_primaria_valor, which holds each row's primary key in the
 * same order as the grid data, so every row added or removed must change both.
 */
package orcamento;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.EddyNumericField;
import componente.GroupableTableHeader;
import componente.Util;

import eddydata.modelo.tabela.ModeloGrid;

import java.awt.Font;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.JTableHeader;

public class CronogramaDespesa extends javax.swing.JPanel {
    
    // --> Conexão
    private Acesso acesso;
    // <--
    // --> Definição das colunas do grid
    private String[] grid_colunas_extras = new String[]{};
    /**
     * Pixel widths, one per entry of grid_colunas. exibirEditor reads index 0 for the sheet field,
     * index 1 for the description and indexes 2 to 14 for the thirteen numeric editors, so the
     * array must keep fifteen entries aligned with the columns. The total, 60 + 450 + 13 × 90 =
     * 1680 px, is wider than most viewports.
     */
    private int[] grid_colunas_tamanho = new int[]{60,450,90,90,90,90,90,90,90,90,90,90,90,90,90};
    /**
     * Its length of 15 is also passed to getMatriz as the number of query columns to read, so the
     * first fifteen columns selected in busca follow this order.
     */
    private String[] grid_colunas = new String[]{"Ficha","Especificação","Orçada","Janeiro","Fevereiro","Março","Abril","Maio","Junho","julho","Agosto","Setembro","Outubro","Novembro","Dezembro"};
    // <--
    // --> Dados sobre a chave primária
    private String[] chave_primaria = {"ID_EXERCICIO","ID_ORGAO","ID_FICHA"};
    /**
     * Filled by acesso.getMatriz with one key per loaded row, in chave_primaria order (exercise,
     * organ, sheet). Index 2 of the selected row's entry is read as the stored sheet number by
     * unico, salvar, alterar and remover.
     */
    private Vector chave_primaria_valor;
    // <--
    // --> Status da inserção
    private boolean insercao;
    // <--
    // --> Estado da tabela
    private boolean exibindo_editor;
    // <--
    // --> Proveniência da query que originou a matriz que contem os dados
    private ResultSet qry;
    // <--
    private boolean mudando_valor = false;
    /**
     * Created in iniciarTabela, which must run before iniciarEditorTabela because the editors are
     * added as child components of this table.
     */
    private JTable tblPrincipal;
    private Object[] col_g;
    /**
     * Owner screen asked to show its default body when this panel closes; may be null.
     */
    private FrmPrincipal principalOrcamento;
    private boolean iniciando = true;
    // --> Eventos referentes a teclas de atalho
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF7 evF7 = new EventoF7();
    private EventoF8 evF8 = new EventoF8();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    // <--

    /** Creates new form CronogramaDespesa */
    public CronogramaDespesa(FrmPrincipal principal, Acesso acessoBanco) {
        acesso = acessoBanco;
        principalOrcamento = principal;
        // Order matters: initComponents creates scrlPrincipal, which iniciarTabela needs, and
        // iniciarTabela creates tblPrincipal, which the editor setup and the grid load both use.
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela();
        preencherGrid();
        // Cleared as the last constructor step, so it is true only while the panel is being built.
        iniciando = false;
    }
    
    // --> Campos editáveis
    JTextField editor;
    /**
     * Read-only description of the typed sheet, shown in the description column position.
     */
    JTextField editor1;
    /**
     * Thirteen numeric fields: index 0 shows the budgeted amount (read-only) and indexes 1 to 12
     * hold January to December, matching grid columns 2 to 14.
     */
    EddyNumericField[] editor_val;
    // <--
    
    private void iniciarEditorTabela()
    {
        // --> Iniciando campos editáveis
        editor = new JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        editor.addKeyListener(new KeyAdapter() {
            @Override            
            public void keyReleased(KeyEvent evt) {                                    
                // Each key release repeats the sheet lookup. The result goes into the shared field
                // rec, whose budget entry salvar checks against the month total, so the last
                // lookup always matches the text in the sheet field.
                rec = CronogramaDespesa.this.selecionarDespesa(editor.getText());
                // The description needs both the unit (rec[2]) and the name (rec[0]). An empty,
                // non-numeric or unknown sheet yields nulls and clears the description.
                if(rec[2]!=null && rec[0] != null){
                    // Masks the unit with "##.##.##" and joins it to the name with " - ", the same
                    // format FormatarValores builds for grid column 1.
                    editor1.setText(Util.mascarar("##.##.##", rec[2])+" - "+rec[0]);
                }else{
                    editor1.setText("");
                }
                // Fills the read-only budget field (index 0) from the lookup, so the user can see
                // the total the months must reach.
                editor_val[0].setText(Util.parseSqlToBrFloat(rec[1]));
                // Tab skips the description and the read-only budget field and lands on January
                // (index 1).
                if(evt.getKeyCode() == KeyEvent.VK_TAB)
                    editor_val[1].requestFocus();
                else
                    return;
            }
        });
        // Campo referente a despesa
        editor1 = new JTextField();
        editor1.setFont(new java.awt.Font("Dialog", 0, 10));
        editor1.setForeground(new java.awt.Color(0, 0, 255));
        editor1.setBackground(new java.awt.Color(255, 255, 255));
        editor1.setEditable(false);
        editor1.addKeyListener(new KeyAdapter() {
            @Override            
            public void keyReleased(KeyEvent evt) {                                    
                // Tab from the description moves to the budget field.
                if(evt.getKeyCode() == KeyEvent.VK_TAB)
                    editor_val[0].requestFocus();
                else
                    return;
            }
        });
        // One field for the budget plus twelve months.
        editor_val = new EddyNumericField[13];
        for(int i = 0;i<editor_val.length;i++){
            editor_val[i] = new EddyNumericField();
            // The budget field is styled like the description field and cannot be typed into.
            if (i == 0) {
                editor_val[i].setFont(new java.awt.Font("Dialog", 0, 10));
                editor_val[i].setEditable(false);
                editor_val[i].setForeground(new java.awt.Color(0, 0, 255));            
                editor_val[i].setBackground(new java.awt.Color(255, 255, 255));
            }
            // Added to the table itself, so the coordinates set in exibirEditor are in table space
            // and the fields sit over the row's cells.
            tblPrincipal.add(editor_val[i]);
        }
        // Chains each field to the next one. The loop stops one short so i+1 stays in bounds; the
        // last field is wired separately below.
        for(int i = 0;i<editor_val.length-1;i++){            
            final EddyNumericField prox = editor_val[i+1];
            editor_val[i].addKeyListener(new KeyAdapter() {
                @Override            
                public void keyReleased(KeyEvent evt) {                                    
                    if(evt.getKeyCode() == KeyEvent.VK_TAB) {
                        prox.requestFocus();
                        // With auto-resize off the row is wider than the viewport, so the table
                        // scrolls until the newly focused field is visible.
                        tblPrincipal.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        }
        // Tab on December wraps back to the sheet field and scrolls the table back to the left.
        editor_val[editor_val.length-1].addKeyListener(new KeyAdapter() {
            @Override            
            public void keyReleased(KeyEvent evt) {                                    
                if(evt.getKeyCode() == KeyEvent.VK_TAB){
                    editor.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor.getBounds());
                }
            }
        });
        // <--
        // --> Adicionando componentes a tabela para obter o editor
        tblPrincipal.add(editor);
        tblPrincipal.add(editor1);
        // <--
    }
    
    /**
     * Positions all fifteen editor fields over the selected row. It takes the row's rectangle from
     * column 0 and lays the fields out left to right using the configured widths rather than the
     * live column model. For example, the sheet field spans x 0–60, the description 60–510, the
     * budget 510–600 and January 600–690. It then switches the buttons into edit mode and focuses
     * the sheet field.
     */
    private void exibirEditor()
    {
        // --> Dados para a localização do campo com base no registro atual
        Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(),0,true);
        int y = (int) rec.getY();
        int x = (int) rec.getX();
        // Widths come from grid_colunas_tamanho, so the overlay lines up with the columns only
        // while they keep those sizes.
        int width = grid_colunas_tamanho[0];
        int height = (int) rec.getHeight();
        // <--
        // --> Exibição do campo correspondente
        editor.setLocation(x, y);
        editor.setSize(width, height);
        editor.setVisible(true);
        
        x+=width;
        width = grid_colunas_tamanho[1];
        editor1.setLocation(x, y);
        editor1.setSize(width, height);
        editor1.setVisible(true);
        
        x+=width;
        for(int i = 0;i<editor_val.length;i++){
            // Field i sits over grid column i+2; with thirteen fields the last index read is 14,
            // the final column.
            width = grid_colunas_tamanho[i+2];
            editor_val[i].setLocation(x, y);
            editor_val[i].setSize(width, height);
            editor_val[i].setVisible(true);
            x+=width;
        }
        
        // Atualizando o estado dos botões
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        
        // Makes the F3, F4 and F5 actions ignore key presses until the editor closes.
        exibindo_editor = true;
        
        // Disabling the table stops clicks from moving the selection, which salvar uses as the row
        // to write back.
        tblPrincipal.setEnabled(false);
        editor.requestFocus();
        // <--
    }
    
    /**
     * Hides and clears every editor field, restores the browse-mode buttons, resets the edit flags
     * and gives focus back to the table. Called at the end of both salvar and cancelar.
     */
    private void esconderEditor()
    {        
        editor.setVisible(false);
        editor.setText("");
       
        editor1.setVisible(false);
        editor1.setText("");
        
        for(int i = 0;i<editor_val.length;i++){
            editor_val[i].setVisible(false);
            editor_val[i].setText("");
        }
        
        // Atualizando o estado dos botões
        btnCancelar.setEnabled(false);
        btnSalvar.setEnabled(false);
        btnInserir.setEnabled(true);
        btnAlterar.setEnabled(true);
        btnExcluir.setEnabled(true);
        
        exibindo_editor = false;
        // Resetting here means a later Cancel does not remove a row that belongs to a finished
        // insertion.
        insercao = false;
        
        tblPrincipal.setEnabled(true);
              
        tblPrincipal.requestFocus();
    }
    
    /**
     * Cell callback used by getMatriz while it builds each grid row. For column 1 it replaces the
     * value with the masked unit joined to the expense name; every other column passes through
     * unchanged. On SQLException it prints the trace and the cell becomes null.
     */
    private class FormatarValores implements CallbackMatriz {

        public Object Callback(ResultSet query, int col, Object val) {            
            Object out = null;
            if(col == 1){
                try {
                    // JDBC columns are 1-based: 18 is F.ID_UNIDADE and 2 is D.NOME in the busca
                    // query.
                    out = Util.mascarar("##.##.##", query.getString(18))+" - "
                            +query.getString(2);
                } catch (SQLException ex) {
                    ex.printStackTrace();
                }
            }else{
                out = val;
            }
            return out;
        }
                        
    }
    
    /**
     * Detaches the panel from its container and asks the owner, when there is one, to show its
     * default content.
     */
    private void fechar()
    {
        this.getParent().remove(this);
        if(principalOrcamento!=null)
          principalOrcamento.exibirCorpoPadrao();
    }
        
    /**
     * Builds the grid query. Its first fifteen columns follow grid_colunas; columns 16 and 17
     * repeat the organ and exercise, and column 18 supplies the unit that FormatarValores masks.
     * Rows are limited to Global.exercicio and the current organ.
     */
    private String busca()
    {
        String out = "SELECT C.ID_FICHA, D.NOME, F.VL_ORCADA, C.JAN, C.FEV, C.MAR, C.ABR, C.MAI, C.JUN, C.JUL, C.AGO, C.SEP, C.OUT, C.NOV, C.DEZ, C.ID_ORGAO, C.ID_EXERCICIO, F.ID_UNIDADE \nFROM ORCAMENTO_CRONOGRAMA_DESPESA C\nINNER JOIN CONTABIL_FICHA_DESPESA F ON F.ID_FICHA = C.ID_FICHA "
                + "AND F.ID_EXERCICIO = C.ID_EXERCICIO AND F.ID_ORGAO = C.ID_ORGAO\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = F.ID_REGDESPESA\n"                
                + "WHERE C.ID_EXERCICIO = "+Global.exercicio
                + " AND C.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id);
                
        System.out.println("SQL da busca: "+Util.quotarStr(out));
        return out;
    }
    /**
     * Result of the last selecionarDespesa call: [0] expense name, [1] budgeted amount, [2] unit
     * id. It is set by the sheet field's key listener and by alterar, and salvar reads rec[1].
     */
    String[] rec = new String[3];
    /**
     * Looks up a sheet's name, budget and unit for the current exercise and organ. It returns a
     * three-entry array that stays all null when the text is empty or non-numeric, when no row
     * matches, or when the read fails.
     */
    private String[] selecionarDespesa(String ficha){
        String[] out = new String[3];
        if(ficha == null || ficha.length() == 0){
            return out;
        }
        // Only integer text is placed into the WHERE clause below; anything else returns the empty
        // result.
        if(!Util.isInteger(ficha)){
            return out;
        }        
        String sql = "SELECT D.NOME, F.VL_ORCADA, F.ID_UNIDADE \nFROM CONTABIL_FICHA_DESPESA F\n"+
               "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = F.ID_REGDESPESA\n"+
               "WHERE F.ID_EXERCICIO = "+Global.exercicio+" AND F.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+"\n"+
               "AND F.ID_FICHA = "+ficha;
        System.out.println("SQL da busca: "+Util.quotarStr(sql));
        ResultSet qry = acesso.getQuery(sql);
        // Only the first matching row is used.
        Vector matriz = acesso.getMatrizPura(qry);
        try{
        if(matriz.size()>0){
            Object[] lin = (Object[]) matriz.get(0);
            // A null column throws inside the try, so entries after it stay null while earlier
            // ones keep their values.
            out[0] = lin[0].toString();
            out[1] = lin[1].toString();
            out[2] = lin[2].toString();
        }
        }catch(Exception e){
            System.out.println("Falha ao buscar dados despesa. "+e);
        }
        return out;
    }
    
    /**
     * Reloads the whole grid. A fresh key vector is created first so that getMatriz fills it in
     * step with the new rows.
     */
    private void preencherGrid()
    {
        chave_primaria_valor = new Vector();
        qry = acesso.getQuery(busca());        
        // Returns the row data and, as a side effect, appends one key per row to
        // chave_primaria_valor.
        Vector dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);
        System.out.println(dados.size());
        atualizarGrid(dados);
        tblPrincipal.setFont(new Font("Dialog", 0, 10));
    }
    
    /**
     * Rebuilds the table from a row vector. Widths and alignment are applied again after each
     * rebuild; alignment uses qry from the last full load.
     */
    private void atualizarGrid(Vector dados)
    {
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);        
    }
    
    /**
     * In insert mode, the blank row added by inserir is the last element of the model data and is
     * dropped. No key was stored for it, so only the data vector changes.
     */
    private void cancelar()
    {
        if(insercao){
            Vector dados = ((ModeloGrid) tblPrincipal.getModel()).getDados();
            dados.remove(dados.size()-1);
            atualizarGrid(dados);
        }
        esconderEditor();
    }
    
    /**
     * Returns true when the sheet in the editor may be used. On insert it always counts existing
     * schedules for that sheet. On update it counts only when the number differs from the row's
     * stored key; parseInt normalises the text first, so "007" compares equal to a stored "7".
     * salvar has already rejected non-numeric text before calling this.
     */
    private boolean unico(){
        boolean out = false;
        String val = editor.getText();
        boolean verificar;
        if(insercao){
            verificar = true;
        }else{
            String chave = ((String[])chave_primaria_valor.get(tblPrincipal.getSelectedRow()))[2];
            val = (Integer.parseInt(val))+"";
            if(!chave.equals(val)){
                verificar = true;
            }else{
                verificar = false;
            }
        }
        if(verificar){
            String cond = "ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)
                    +" AND ID_EXERCICIO = "+Global.exercicio
                    +" AND ID_FICHA = "+val;
            // Zero rows for this organ, exercise and sheet means the sheet is free.
            int c = acesso.nItens("ORCAMENTO_CRONOGRAMA_DESPESA", cond);
            out = c==0;
        }else{
            out = true;
        }
        return out;
    }
    
    /**
     * Saves the open editor. Checks run in this order and each one stops with a warning: sheet
     * typed, sheet exists, months sum to the budget, sheet unused. Then it runs INSERT or UPDATE,
     * replaces the selected grid row with the editor values and closes the editor.
     */
    private void salvar()
    {
        double total = 0;
        // Verificando campo ficha
        if(editor.getText().length() == 0){
            JOptionPane.showMessageDialog(this,
                "É necessário digitar uma ficha de despesa!",
                 "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Verificando se a ficha de despesa existe
        String cond = "ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+" AND ID_EXERCICIO = "+Global.exercicio
                +" AND ID_FICHA = "+editor.getText();
        // Ficha não numérica é tratada como inexistente
        int n = Util.isInteger(editor.getText()) ? acesso.nItens("CONTABIL_FICHA_DESPESA", cond) : 0;
        if(n==0){
            JOptionPane.showMessageDialog(this,
                "Ficha de despesa digitada não existe!",
                 "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Verificando valor do orçamento
        for(int i = 1;i<=12;i++)
            total +=Util.parseBrStrToDouble(editor_val[i].getText());
        // Compares in whole cents so that floating-point sums match. For example, 333.33 + 333.33
        // + 333.34 gives 1000.0000000000001, and both sides round to 100000. Only months 1 to 12
        // are summed; the budget field is not.
        if(Math.round(Double.parseDouble(rec[1]) * 100) != Math.round(total * 100)){
            JOptionPane.showMessageDialog(this,
                "Valores de previsão inicial não conferem com valor orçado!",
                 "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Verificando atributo UNICO
        if(!unico()){
            JOptionPane.showMessageDialog(this,
                "Essa ficha já foi utilizada!",
                 "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }

        // Insert mode: the new row is already the selected last row of the grid.
        if(insercao){
            // SQL para inserção
            String sql = "INSERT INTO ORCAMENTO_CRONOGRAMA_DESPESA (ID_FICHA, ID_EXERCICIO, ID_ORGAO, JAN, FEV, MAR, ABR, MAI, JUN, JUL, AGO, SEP, OUT, NOV, DEZ) VALUES ("
                    +editor.getText()+","
                    +Global.exercicio+", "
                    +Util.quotarStr(Global.Orgao.id)+", "
                    +Util.parseSqlFloat(editor_val[1].getText())+", "
                    +Util.parseSqlFloat(editor_val[2].getText())+", "
                    +Util.parseSqlFloat(editor_val[3].getText())+", "
                    +Util.parseSqlFloat(editor_val[4].getText())+", "
                    +Util.parseSqlFloat(editor_val[5].getText())+", "
                    +Util.parseSqlFloat(editor_val[6].getText())+", "
                    +Util.parseSqlFloat(editor_val[7].getText())+", "
                    +Util.parseSqlFloat(editor_val[8].getText())+", "
                    +Util.parseSqlFloat(editor_val[9].getText())+", "
                    +Util.parseSqlFloat(editor_val[10].getText())+", "
                    +Util.parseSqlFloat(editor_val[11].getText())+", "
                    +Util.parseSqlFloat(editor_val[12].getText())+")";                         
            System.out.println("SQL da insercao: "+Util.quotarStr(sql));
            // Executando a inserção
            if(acesso.executarSQL(sql)){
                // Definindo chave primária
                Object[] n_chave = new String[3];
                // The key is built in chave_primaria order and appended last, which keeps it
                // aligned with the blank row that inserir appended last to the data.
                n_chave[0] = Integer.toString(Global.exercicio);
                n_chave[1] = Global.Orgao.id;
                n_chave[2] = editor.getText();
                chave_primaria_valor.add(n_chave);
            }else{
                // On failure the editor stays open, so the user can correct the values or cancel.
                return;
            }
        }else{
            // Definindo a linha de edição
            int sel = tblPrincipal.getSelectedRow();
            // The WHERE clause uses the old sheet number, so an update can also change the sheet
            // itself.
            String chave = ((String[])chave_primaria_valor.get(sel))[2];
            // SQL para alteração da linha
            String sql = "UPDATE ORCAMENTO_CRONOGRAMA_DESPESA SET "
                    + "ID_FICHA = "+Util.quotarStr(editor.getText())+", "
                    + "JAN = "+Util.parseSqlFloat(editor_val[1].getText())+", "
                    + "FEV = "+Util.parseSqlFloat(editor_val[2].getText())+", "
                    + "MAR = "+Util.parseSqlFloat(editor_val[3].getText())+", "
                    + "ABR = "+Util.parseSqlFloat(editor_val[4].getText())+", "
                    + "MAI = "+Util.parseSqlFloat(editor_val[5].getText())+", "
                    + "JUN = "+Util.parseSqlFloat(editor_val[6].getText())+", "
                    + "JUL = "+Util.parseSqlFloat(editor_val[7].getText())+", "
                    + "AGO = "+Util.parseSqlFloat(editor_val[8].getText())+", "
                    + "SEP = "+Util.parseSqlFloat(editor_val[9].getText())+", "
                    + "OUT = "+Util.parseSqlFloat(editor_val[10].getText())+", "
                    + "NOV = "+Util.parseSqlFloat(editor_val[11].getText())+", "
                    + "DEZ = "+Util.parseSqlFloat(editor_val[12].getText())
                    + " WHERE ID_FICHA = "+chave
                    + " AND ID_EXERCICIO = "+Global.exercicio
                    + " AND ID_ORGAO = "+Util.quotarStr(Global.Orgao.id);
            System.out.println("SQL da alteracao: "+Util.quotarStr(sql));
            // The stored key follows the new sheet number only when the update succeeds,
            // normalised through parseInt as in unico.
            if(acesso.executarSQL(sql))
                ((String[])chave_primaria_valor.get(sel))[2] = Integer.parseInt(editor.getText())+"";
        }
        // Adquirindo modelo do grid, para obter os dados
        ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
        // This is the model's own vector; it is changed in place and then rebuilt into the table.
        Vector dados = modelo.getDados();
        modelo = null;
        // Preenchendo dados
        String[] novo = new String[15];
        // Row layout: column 0 is the sheet, column 1 the description, and columns 2 to 14 come
        // from editor_val[0..12]. Each value is passed through brToJavaFloat and parseSqlToBrFloat
        // for display.
        novo[0] = editor.getText();
        novo[1] = editor1.getText();
        for(int i = 2;i<novo.length;i++)
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i-2].getText()));
        // Still the edited row, because the table was disabled while the editor was open.
        int sel = tblPrincipal.getSelectedRow();
        dados.set(sel, novo);
        // Atualizando grid
        atualizarGrid(dados);
        
        // esconderEditor re-enables the table before the selection is restored below.
        esconderEditor();
        
        // Retornar à linha em que estava
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }
    
    /**
     * Appends an empty row sized to the column count to the model data, reapplies widths and
     * alignment, selects the new row, switches to insert mode and opens the editor over it.
     */
    private void inserir()
    {
        // Adquirir grid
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
        Rectangle rec = editor.getBounds();
        // A y far past the last row scrolls the viewport to its bottom, where the new row is; x =
        // 0 brings it back to the left edge.
        rec.y=100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tblPrincipal.scrollRectToVisible(rec);
    }
    
    /**
     * Reloads the selected schedule from the database by its stored sheet number and fills the
     * editor fields. It also refreshes rec with selecionarDespesa, since no key listener runs when
     * editing starts and salvar needs the current budget. Without a selection it only warns.
     */
    private void alterar()
    {
        // Dados referentes a chave primária
        int sel = tblPrincipal.getSelectedRow();
        if(sel!= -1){
        String chave = ((String[])chave_primaria_valor.get(sel))[2];
        // Buscando dados no repositor de dados externo
        rec = CronogramaDespesa.this.selecionarDespesa(chave);
        // SQL para efetuar a seleção
        String sql = "SELECT C.ID_FICHA, D.NOME, F.VL_ORCADA, C.JAN, C.FEV, C.MAR, C.ABR, C.MAI, C.JUN, C.JUL, C.AGO, C.SEP, C.OUT, C.NOV, C.DEZ \nFROM ORCAMENTO_CRONOGRAMA_DESPESA C\nINNER JOIN CONTABIL_FICHA_DESPESA F ON F.ID_FICHA = C.ID_FICHA "
                + "AND F.ID_EXERCICIO = C.ID_EXERCICIO AND F.ID_ORGAO = C.ID_ORGAO\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = F.ID_REGDESPESA\n"
                + "WHERE C.ID_FICHA = "+chave
                + " AND C.ID_EXERCICIO = "+Global.exercicio
                + " AND C.ID_ORGAO = "+Util.quotarStr(Global.Orgao.id);
        System.out.println("SQL para buscar o item: "+Util.quotarStr(sql));
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        try{
        // No row means the record was deleted after the grid was loaded.
        if(matriz.size()!=0){
            Object[] item = (Object[]) matriz.get(0);
            editor.setText(item[0].toString());
            // Here the description gets only D.NOME, without the unit prefix the key listener
            // adds.
            editor1.setText(item[1].toString());
            for(int i = 2;i<item.length;i++)
                editor_val[i-2].setText(Util.parseSqlToBrFloat(item[i]));
            insercao = false;
            exibirEditor();
        }else{
            JOptionPane.showMessageDialog(this,
                "Falha ao buscar item. Verifique se ele foi removido.",
                 "Atencao", JOptionPane.WARNING_MESSAGE);
        }
        }catch(Exception e){
            System.out.println("Falha ao buscar dados do banco de dados. "+e);
        }
        }else{
            JOptionPane.showMessageDialog(this,
                "Selecione um item!",
                 "AtenÇão", JOptionPane.WARNING_MESSAGE);
        }
    }
    
    /**
     * Asks for confirmation, deletes the selected schedule by its stored key, and removes the same
     * index from both the grid data and the key vector. It then reselects a nearby row.
     */
    private void remover()
    {
        // Verificando se possui linhas selecionadas
        if(tblPrincipal.getSelectedRowCount() == 0)
        {
            JOptionPane.showMessageDialog(this,
                "Selecione um item!",
                 "AtenÇão", JOptionPane.WARNING_MESSAGE);
            return;
        }
        // Confirmando o desejo de exclusão do(s) regitro(s)
        Object[] opcoes = {"Sim","Não"};
        int resp = JOptionPane.showOptionDialog(this,
                "Deseja remover o item selecionado?","ConfirmaÇão",
                JOptionPane.YES_NO_OPTION,JOptionPane.QUESTION_MESSAGE,null,
                opcoes,opcoes[0]);
        // 0 is the index of "Sim" in opcoes.
        if(resp == 0){
            // Apagando linha
            int sel = tblPrincipal.getSelectedRow();
            String chave = ((String[])chave_primaria_valor.get(sel))[2];
            String sql = "DELETE FROM ORCAMENTO_CRONOGRAMA_DESPESA WHERE ID_ORGAO = "+Util.quotarStr(Global.Orgao.id)+" AND ID_EXERCICIO = "+Global.exercicio
                    +" AND ID_FICHA = "+chave;
            System.out.println("SQL da exclusao: "+Util.quotarStr(sql));
            acesso.executarSQL(sql);
            // Adquirindo modelo do grid
            ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
            Vector dados = modelo.getDados();
            modelo = null;
            // Removendo linha do grid
            dados.remove(sel);
            // The same index is removed from both vectors so row i keeps pointing at key i.
            chave_primaria_valor.remove(sel);
            // Atualizando grid
            atualizarGrid(dados);
            // Keeps the same index when rows remain below it, otherwise selects the new last row.
            // For example, deleting index 4 of 5 rows leaves 4 rows and selects index 3; deleting
            // the only row leaves nothing selected.
            int nLin = tblPrincipal.getRowCount();
            if(sel < nLin)
                tblPrincipal.setRowSelectionInterval(sel, sel);
            else if(nLin > 0){
                nLin--;
                tblPrincipal.setRowSelectionInterval(nLin, nLin);
            }
        }
    }
            
    /**
     * Creates the table with a GroupableTableHeader. Auto-resize is off, so the fixed widths hold
     * and the table scrolls horizontally.
     */
    private void iniciarTabela()
    {
        tblPrincipal = new JTable(){
            @Override        
            protected JTableHeader createDefaultTableHeader() {
                 return new GroupableTableHeader(columnModel);
            }
        };
        scrlPrincipal.setViewportView(tblPrincipal);
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }
   
    /**
     * Registers function keys in the panel's input maps under several focus conditions, so a key
     * can fire whether the panel, one of its children or any component of the window has focus.
     * Each name resolves through the action map to one of the Evento actions.
     */
    private void configurarAtalhos()
    {
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false), "F3");
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false), "F3");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0, false), "F3");
        this.getActionMap().put("F3", evF3);
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false), "F4");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0, false), "F4");
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false), "F5");
        this.getActionMap().put("F4", evF4);
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false), "F5");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false), "F5");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0, false), "F5");
        this.getActionMap().put("F5", evF5);
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false), "F6");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false), "F6");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0, false), "F6");
        this.getActionMap().put("F6", evF6);
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false), "F7");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false), "F7");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0, false), "F7");
        this.getActionMap().put("F7", evF7);
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false), "F8");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false), "F8");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0, false), "F8");
        this.getActionMap().put("F8", evF8);
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false), "F12");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false), "F12");
        getInputMap(JPanel.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false), "F12");
        this.getActionMap().put("F12", evF12);
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "ENTER");
        getInputMap(JPanel.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0, false), "ENTER");
        getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0, false), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }
    
    /**
     * F3 starts an insertion unless the editor is already open.
     */
    private class EventoF3 extends AbstractAction{

        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) inserir();
        }

    }
    
    /**
     * F4 edits the selected row unless the editor is already open.
     */
    private class EventoF4 extends AbstractAction{

        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) alterar();
        }

    }
    
    /**
     * F5 deletes the selected row unless the editor is already open.
     */
    private class EventoF5 extends AbstractAction{

        public void actionPerformed(ActionEvent e) {
            if (!exibindo_editor) remover();
        }

    }
    
    private class EventoF6 extends AbstractAction{

        public void actionPerformed(ActionEvent e) {
        }

    }
    
    /**
     * F7 is not guarded: with no edit open, the cleared sheet field makes salvar stop at its first
     * warning.
     */
    private class EventoF7 extends AbstractAction{

        public void actionPerformed(ActionEvent e) {
            salvar();
        }

    }
    
    /**
     * F8 with no edit open only runs esconderEditor again, because insercao is false.
     */
    private class EventoF8 extends AbstractAction{

        public void actionPerformed(ActionEvent e) {
            cancelar();
        }

    }

    /**
     * F12 closes the panel.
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
    
    private void dispose(){
        setVisible(false);
        if(getParent()!=null)
          getParent().remove(this);        
    }

    
    /** This method is called from within the constructor to
     * initialize the form.
     */    
    private void initComponents() {//GEN-BEGIN:initComponents
        // Builds the bottom button bar, the top title bar and the centre scroll pane that
        // iniciarTabela later fills.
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

        // Buttons go to SOUTH, the title to NORTH and the scroll pane to CENTER.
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
        // Cancel starts disabled; exibirEditor enables it and esconderEditor disables it again.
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
        // Save follows the same enable rules as Cancel.
        btnSalvar.setEnabled(false);
        btnSalvar.setMaximumSize(new java.awt.Dimension(90, 25));
        btnSalvar.setMinimumSize(new java.awt.Dimension(90, 25));
        btnSalvar.setPreferredSize(new java.awt.Dimension(110, 25));
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        // Uses the org.jdesktop.layout GroupLayout: action buttons sit left to right, and a
        // flexible gap pushes Fechar to the right edge.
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
        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel9.setText("Cronograma Financeiro - Despesas");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));
        org.jdesktop.layout.GroupLayout pnlTopoLayout = new org.jdesktop.layout.GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 710, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jLabel9)
                .addContainerGap(516, Short.MAX_VALUE))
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

    }//GEN-END:initComponents

    /**
     * The button handlers call the same methods as the function keys. Their enabled state, not the
     * exibindo_editor flag, keeps them apart from editing.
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
