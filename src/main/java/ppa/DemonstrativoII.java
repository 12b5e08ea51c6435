/*
 * Swing panel for listing, inserting, editing and deleting the rows of type D02 in
 * PPA_DEMONSTRATIVO for one year of the current PPA (Global.ppa). It can also copy the previous
 * year's rows into the selected year. The constructor builds the widgets, fills the year combo
 * from the PPA row and loads the grid; changing the year, importing and saving all end by
 * rebuilding the grid through atualizarGrid. Editing uses an overlay: a text field and six numeric
 * fields are placed over the selected row, and the table is disabled until salvar or cancelar hide
 * them. The list chave_primaria_valor is indexed by grid row, which turns a selected row into the
 * ID_DEMONSTRA used by UPDATE, DELETE and SELECT.
 */
package ppa;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.EddyNumericField;
import componente.Util;

import eddydata.modelo.tabela.ModeloGrid;

import java.awt.event.KeyEvent;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.swing.BorderFactory;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import orcamento.FrmPrincipal;
import orcamento.Global;

public class DemonstrativoII extends javax.swing.JPanel {

    private Acesso acesso;
    /**
     * Passed with length 0 to getMatriz and Util.preencherGrid, so the grid has only the columns
     * named in grid_colunas.
     */
    private String[] grid_colunas_extras = new String[] {};
    /**
     * Pixel widths, one per grid column. exibirEditor also reads them to place the overlay: index
     * 0 sizes the description field and 1..6 size the six numeric fields, so this array must keep
     * seven entries matching grid_colunas. With all seven set, the table is 1267 pixels wide.
     */
    private int[] grid_colunas_tamanho = new int[] { 327, 210, 130, 210, 130, 130, 130 };
    /**
     * Entries 1 and 3 are overwritten with the real year by the constructor and by
     * trocarDemonstrativo. The array length (7) is also the column count given to getMatriz and
     * alinharColunas.
     */
    private String[] grid_colunas = new String[] {
        "Especificação",
        "I-Metas Previstas em 200_",
        "% PIB",
        "II-Metas Realizadas em 200_",
        "%PIB",
        "Valor",
        "%"
    };
    /**
     * Key columns handed to getMatriz. salvar, alterar and remover only read element [0] of each
     * stored key, which they use as ID_DEMONSTRA.
     */
    private String[] chave_primaria = new String[] { "ID_DEMONSTRA", "TIPO" };
    /**
     * One entry per grid row, each cast to String[] with the ID_DEMONSTRA at [0]. Index i must
     * describe grid row i, because every edit path looks up the key by the selected row index.
     */
    private java.util.Vector chave_primaria_valor;
    /**
     * True while the overlay is editing the blank row appended by inserir. It makes salvar run an
     * INSERT instead of an UPDATE and makes cancelar drop the last grid row.
     */
    private boolean insercao;
    /**
     * Gates the shortcut actions: F3, F4 and F5 run only while it is false, and F7 and F8 run only
     * while it is true.
     */
    private boolean exibindo_editor;
    /**
     * Result of the last grid query, handed to Util.alinharColunas by atualizarGrid and inserir.
     */
    private ResultSet qry;
    private boolean mudando_valor = false;
    private javax.swing.JTable tblPrincipal;
    private Object[] col_g;
    private FrmPrincipal principalPPA;
    /**
     * Stays true until the constructor ends. While it is set, txtAnoActionPerformed ignores combo
     * events, such as the selection that can fire while preencherPPA adds the first year, so the
     * grid is not reloaded before the panel is fully built.
     */
    private boolean iniciando = true;

    /**
     * The call order matters. iniciarTabela must run before iniciarEditorTabela, which adds the
     * overlay fields to tblPrincipal. preencherPPA must run before preencherGrid, because busca
     * reads the selected year from txtAno.
     */
    public DemonstrativoII(FrmPrincipal principal, Acesso acessoBd) {
        Integer ano = 0;
        acesso = acessoBd;

        // get(0) requires the PPA row to exist; col_g[0] is its ANO1.
        Vector matriz = acesso.getMatrizPura(acesso.getQuery("SELECT ANO1 FROM PPA WHERE ID_PPA = " + Global.ppa));
        col_g = (Object[]) matriz.get(0);

        // Headings show ANO1 minus two. For an ANO1 of N, columns 1 and 3 read "... em N-2".
        ano = Integer.parseInt(col_g[0].toString()) - 2;

        grid_colunas[1] = "I-Metas Previstas em " + ano;
        grid_colunas[3] = "II-Metas Realizadas em " + ano;

        principalPPA = principal;
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela();
        preencherPPA();
        preencherGrid();
        iniciando = false;
    }

    /**
     * Copies every D02 row of the year before the selected one into the selected year, then
     * reloads the grid. If an insert fails, the RuntimeException stops the loop, and rows inserted
     * before it stay in the table.
     */
    private void importarDados() {
        // If year Y is selected, rows are read from exercise Y-1 and written to Y.
        int ano_anterior = Integer.parseInt(txtAno.getSelectedItem().toString()) - 1;

        String sql = "select D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6" +
                "\nFROM PPA_DEMONSTRATIVO D" +
                "\nWHERE D.TIPO = 'D02' AND D.EXERCICIO = " + ano_anterior +
                "\nAND D.ID_PPA = " + Global.ppa;

        // Each row is an Object[] in select order: [0] is DESCRICAO and [1]..[6] are
        // VALOR1..VALOR6.
        Vector vc = acesso.getVector(sql);

        for(int i = 0; i < vc.size(); i++){

        Object lin[] = (Object[]) vc.get(i);
        // Each copied row gets a fresh ID_DEMONSTRA from gerarChave, so the source rows of
        // exercise Y-1 are left untouched.
        int registro = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
        // Keeps the description and the six values, and replaces EXERCICIO with the selected year
        // and the key with the new one.
        String sql_ins = "insert into PPA_DEMONSTRATIVO " +
                    "\n(EXERCICIO, ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, VALOR2, VALOR3, VALOR4, " +
                    "\nVALOR5, VALOR6) values (" +
                    txtAno.getSelectedItem().toString()+ "," + registro + "," + Util.extrairStr("'D02'") + "," +
                    Global.ppa + "," + Util.quotarStr(Util.extrairStr(lin[0])) + "," +
                    Util.extrairDouble(lin[1]) + "," + Util.extrairDouble(lin[2]) + "," +
                    Util.extrairDouble(lin[3]) + "," + Util.extrairDouble(lin[4]) + "," +
                    Util.extrairDouble(lin[5]) + "," + Util.extrairDouble(lin[6]) + ")";

        if (!acesso.executarSQL(sql_ins)){
            System.out.println(sql);
            throw new RuntimeException(acesso.getUltimaMensagem());
        }
        }
        // Relabels the headings and reloads the grid, so the copied rows appear.
        trocarDemonstrativo();

    }
    /**
     * Builds the editing overlay: one text field for the description and six numeric fields, all
     * added as children of tblPrincipal so that exibirEditor can place them in table coordinates.
     */
    private void iniciarEditorTabela() {
        editor = new javax.swing.JTextField();
        editor.setFont(new java.awt.Font("Dialog", 0, 10));
        editor.addKeyListener(new java.awt.event.KeyAdapter(){
            public void keyReleased(java.awt.event.KeyEvent evt) {
                // Releasing Tab moves focus from the description to the first
                // numeric field.
                if (evt.getKeyCode() == KeyEvent.VK_TAB){
                    editor_val[0].requestFocus();
                }
            }
        });
        // Six fields, one for each of grid columns 1 to 6 and database columns VALOR1 to VALOR6.
        editor_val = new componente.EddyNumericField[6];
        for(int i = 0; i < editor_val.length; i++){
            editor_val[i] = new EddyNumericField();
            tblPrincipal.add(editor_val[i]);
        }
        // Tab chain: numeric field i moves to field i+1, and the last one moves back to the
        // description field (below), forming a loop. scrollRectToVisible keeps the target in view,
        // since the 1267-pixel table can be wider than the viewport.
        for(int i = 0; i < editor_val.length - 1; i++){
            final componente.EddyNumericField prox = editor_val[i + 1];
            editor_val[i].addKeyListener(new java.awt.event.KeyAdapter(){
                public void keyReleased(java.awt.event.KeyEvent evt) {
                    if (evt.getKeyCode() == KeyEvent.VK_TAB){
                        prox.requestFocus();
                        tblPrincipal.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        }
        editor_val[editor_val.length - 1].addKeyListener(new java.awt.event.KeyAdapter(){
            public void keyReleased(java.awt.event.KeyEvent evt) {
                if (evt.getKeyCode() == KeyEvent.VK_TAB){
                    editor.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor.getBounds());
                }
            }
        });
        tblPrincipal.add(editor);
    }

    /**
     * Lays the overlay over the selected row. x starts at column 0 and advances by each configured
     * width: the description field takes 327 pixels, numeric field 0 starts 327 further and is 210
     * wide, field 1 starts at 537 and is 130 wide, and so on. This only lines up while the columns
     * keep the widths in grid_colunas_tamanho; criarGruposGrid turns header resizing off for that
     * reason.
     */
    private void exibirEditor(){
        // A row must already be selected. inserir selects the new row, and alterar checks the
        // selection before calling this method.
        java.awt.Rectangle rec = tblPrincipal.getCellRect(
                tblPrincipal.getSelectedRow(), 0, true);
        int y = (int) rec.getY();
        int x = (int) rec.getX();
        int width = grid_colunas_tamanho[0];
        int height = (int) rec.getHeight();

        editor.setLocation(x, y);
        editor.setSize(width, height);
        editor.setVisible(true);

        x += width;

        for(int i = 0; i < editor_val.length; i++){
            width = grid_colunas_tamanho[i + 1];
            editor_val[i].setLocation(x, y);
            editor_val[i].setSize(width, height);
            editor_val[i].setVisible(true);
            x += width;
        }

        // While editing, only Salvar and Cancelar are enabled, matching the exibindo_editor gates
        // on the shortcuts.
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);
        exibindo_editor = true;
        // Disabling the table keeps the selection from moving while editing. salvar writes into
        // getSelectedRow(), so a changed selection would put the values on another row.
        tblPrincipal.setEnabled(false);

        editor.requestFocus();
    }

    /**
     * Reverses exibirEditor. The numeric fields are emptied so the next insert starts blank, and
     * focus returns to the table.
     */
    private void esconderEditor(){
        editor.setVisible(false);
        for(int i = 0; i < editor_val.length; i++){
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
     * Callback given to getMatriz; it returns every value unchanged.
     */
    private class FormatarValores implements CallbackMatriz {
        public Object Callback(ResultSet query, int col, Object val) {
            Object out = val;
            return out;
        }
    }

    /**
     * Detaches the panel from its parent, which must be non-null here, then asks the main frame to
     * show its default body.
     */
    private void fechar() {
        this.getParent().remove(this);
        if (principalPPA != null) {
            principalPPA.exibirCorpoPadrao();
        }
    }

    /**
     * Columns 0-6 fill the seven grid columns. ID_DEMONSTRA, TIPO and ID_PPA follow them for
     * getMatriz to use as key data. Rows are limited to the selected year and the current PPA.
     */
    private String busca() {
        String out = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA " +
                " FROM PPA_DEMONSTRATIVO D" +
                "\nWHERE D.TIPO = 'D02' AND D.EXERCICIO = " + txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.ppa;
        System.out.println("SQL da busca: " + Util.quotarStr(out));
        return out;
    }

    /*
     * Garante que os itens do Audesp existam no exercicio selecionado,
     * criando-os com valores zerados quando faltarem.
     */
    private void criarItensAudesp() throws SQLException {
        // All six checks share the connection c. Each missing item is committed as soon as it is
        // inserted, so items created before a failing step remain. The connection is closed in
        // finally, and any SQLException goes on to preencherGrid.
        java.sql.Connection c = acesso.novaTransacao();
        try {
            // Matches by a case-insensitive LIKE, so any D02 row of this PPA and year whose
            // description contains the phrase counts as present, whatever else its text holds.
            String sql = "select count(*) from PPA_DEMONSTRATIVO where upper(DESCRICAO) like '%DESPESA TOTAL%' and TIPO = 'D02' "
                      + "and ID_PPA = " + Global.ppa + " and EXERCICIO = " + txtAno.getSelectedItem().toString();
            Integer count = acesso.getPrimeiroValorInt(c, sql);
            // Only DESCRICAO and VALOR1 (set to 0) are given besides the key columns;
            // VALOR2..VALOR6 are left to the table's defaults.
            if (count == 0) {        
                sql = "insert into PPA_DEMONSTRATIVO (ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, EXERCICIO) values (?, ?, ?, ?, ?, ?)";
                PreparedStatement ps = c.prepareStatement(sql);
                // The new id comes from gerarChave, the same rule used in salvar and
                // importarDados.
                ps.setInt(1, acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", ""));
                ps.setString(2, "D02");
                ps.setInt(3, Global.ppa);
                ps.setString(4, "DESPESA TOTAL");
                ps.setDouble(5, 0);
                ps.setInt(6, Integer.parseInt(txtAno.getSelectedItem().toString()));
                ps.executeUpdate();
                c.commit();
            }

            sql = "select count(*) from PPA_DEMONSTRATIVO where upper(DESCRICAO) like '%RECEITA TOTAL%' and TIPO = 'D02' "
                      + "and ID_PPA = " + Global.ppa + " and EXERCICIO = " + txtAno.getSelectedItem().toString();
            count = acesso.getPrimeiroValorInt(c, sql);
            if (count == 0) {
                sql = "insert into PPA_DEMONSTRATIVO (ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, EXERCICIO) values (?, ?, ?, ?, ?, ?)";
                PreparedStatement ps = c.prepareStatement(sql);
                ps.setInt(1, acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", ""));
                ps.setString(2, "D02");
                ps.setInt(3, Global.ppa);
                ps.setString(4, "RECEITA TOTAL");
                ps.setDouble(5, 0);
                ps.setInt(6, Integer.parseInt(txtAno.getSelectedItem().toString()));
                ps.executeUpdate();
                c.commit();
            }

            // All three LIKE tests must hold. The test uses "VIDA" rather than the accented word,
            // so the row inserted below ("MONTANTE DA DÍVIDA FLUTUANTE") is found on later runs.
            sql = "select count(*) from PPA_DEMONSTRATIVO where upper(descricao) like '%VIDA%' and upper(descricao) like '%MONTANTE%' and upper(descricao) like '%FLUTUANTE%' and TIPO = 'D02' "
                      + "and ID_PPA = " + Global.ppa + " and EXERCICIO = " + txtAno.getSelectedItem().toString();
            count = acesso.getPrimeiroValorInt(c, sql);
            if (count == 0) {
                sql = "insert into PPA_DEMONSTRATIVO (ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, EXERCICIO) values (?, ?, ?, ?, ?, ?)";
                PreparedStatement ps = c.prepareStatement(sql);
                ps.setInt(1, acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", ""));
                ps.setString(2, "D02");
                ps.setInt(3, Global.ppa);
                ps.setString(4, "MONTANTE DA DÍVIDA FLUTUANTE");
                ps.setDouble(5, 0);
                ps.setInt(6, Integer.parseInt(txtAno.getSelectedItem().toString()));
                ps.executeUpdate();
                c.commit();
            }

            // Same as the previous check but with FUNDADA. The floating-debt row does not satisfy
            // it because it lacks that word.
            sql = "select count(*) from PPA_DEMONSTRATIVO where upper(descricao) like '%VIDA%' and upper(descricao) like '%MONTANTE%' and upper(descricao) like '%FUNDADA%' and TIPO = 'D02' "
                      + "and ID_PPA = " + Global.ppa + " and EXERCICIO = " + txtAno.getSelectedItem().toString();
            count = acesso.getPrimeiroValorInt(c, sql);
            if (count == 0) {
                sql = "insert into PPA_DEMONSTRATIVO (ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, EXERCICIO) values (?, ?, ?, ?, ?, ?)";
                PreparedStatement ps = c.prepareStatement(sql);
                ps.setInt(1, acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", ""));
                ps.setString(2, "D02");
                ps.setInt(3, Global.ppa);
                ps.setString(4, "MONTANTE DA DÍVIDA FUNDADA");
                ps.setDouble(5, 0);
                ps.setInt(6, Integer.parseInt(txtAno.getSelectedItem().toString()));
                ps.executeUpdate();
                c.commit();
            }

            // The pattern stops before the accented letter, so the inserted "RESULTADO PRIMÁRIO"
            // matches it on the next run.
            sql = "select count(*) from PPA_DEMONSTRATIVO where upper(DESCRICAO) like '%RESULTADO PRIM%' and TIPO = 'D02' "
                      + "and ID_PPA = " + Global.ppa + " and EXERCICIO = " + txtAno.getSelectedItem().toString();
            count = acesso.getPrimeiroValorInt(c, sql);
            if (count == 0) {
                sql = "insert into PPA_DEMONSTRATIVO (ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, EXERCICIO) values (?, ?, ?, ?, ?, ?)";
                PreparedStatement ps = c.prepareStatement(sql);
                ps.setInt(1, acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", ""));
                ps.setString(2, "D02");
                ps.setInt(3, Global.ppa);
                ps.setString(4, "RESULTADO PRIMÁRIO");
                ps.setDouble(5, 0);
                ps.setInt(6, Integer.parseInt(txtAno.getSelectedItem().toString()));
                ps.executeUpdate();
                c.commit();
            }

            sql = "select count(*) from PPA_DEMONSTRATIVO where upper(DESCRICAO) like '%RESULTADO NOMINAL%' and TIPO = 'D02' "
                      + "and ID_PPA = " + Global.ppa + " and EXERCICIO = " + txtAno.getSelectedItem().toString();
            count = acesso.getPrimeiroValorInt(c, sql);
            if (count == 0) {
                sql = "insert into PPA_DEMONSTRATIVO (ID_DEMONSTRA, TIPO, ID_PPA, DESCRICAO, VALOR1, EXERCICIO) values (?, ?, ?, ?, ?, ?)";
                PreparedStatement ps = c.prepareStatement(sql);
                ps.setInt(1, acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", ""));
                ps.setString(2, "D02");
                ps.setInt(3, Global.ppa);
                ps.setString(4, "RESULTADO NOMINAL");
                ps.setDouble(5, 0);
                ps.setInt(6, Integer.parseInt(txtAno.getSelectedItem().toString()));
                ps.executeUpdate();
                c.commit();
            }
        } finally {
            c.close();
        }
        
    }
    
    /**
     * Makes sure the fixed items exist, then loads the grid. A failure in criarItensAudesp is only
     * logged, and the grid still loads whatever rows exist.
     */
    private void preencherGrid() {
        
        try {
            criarItensAudesp();
        } catch (SQLException ex) {
            Logger.getLogger(DemonstrativoII.class.getName()).log(Level.SEVERE, "Falha ao criar itens do Audesp", ex);
        }        
        
        // A new key list for every load, handed to getMatriz together with chave_primaria so keys
        // are gathered for the same rows as the grid data.
        chave_primaria_valor = new java.util.Vector();
        qry = acesso.getQuery(busca());

        Vector dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);

        atualizarGrid(dados);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * Adds ANO1..ANO4 to the year combo in that order. If no PPA row is found, nothing is added.
     */
    private void preencherPPA(){
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        if(matriz.size() > 0){
            Object lin[] = (Object[]) matriz.get(0);
            txtAno.addItem(lin[0]);
            txtAno.addItem(lin[1]);
            txtAno.addItem(lin[2]);
            txtAno.addItem(lin[3]);
        }
    }

    /**
     * Same heading rule as the constructor, using the selected year. For selected year N, columns
     * 1 and 3 read "... em N-2". The new headings take effect when preencherGrid passes
     * grid_colunas to Util.preencherGrid.
     */
    private void trocarDemonstrativo() {
        Integer ano = Integer.parseInt(txtAno.getSelectedItem().toString()) - 2;

        grid_colunas[1] = "I-Metas Previstas em " + ano;
        grid_colunas[3] = "II-Metas Realizadas em " + ano;
        criarGruposGrid();
        preencherGrid();
    }
    /**
     * Rebuilds the visible table from dados. criarGruposGrid runs after the columns exist, because
     * it reads columns 5 and 6 from the column model.
     */
    private void atualizarGrid(Vector dados){
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        criarGruposGrid();
    }

    /**
     * On an insert, the blank row added by inserir is always last and has no entry in
     * chave_primaria_valor, so only the grid data loses it.
     */
    private void cancelar(){
        if (insercao){
            java.util.Vector dados = ((ModeloGrid)tblPrincipal.getModel()).getDados();
            dados.remove(dados.size() - 1);
            atualizarGrid(dados);            
        }
        esconderEditor();
    }

    /**
     * On success, updates the grid row in memory from the editor text instead of querying again,
     * then closes the overlay. On a database failure, it shows a warning and returns with the
     * overlay still open, so the user can fix the values or cancel.
     */
    private void salvar(){
        if (insercao){
            // New key from gerarChave, the same source used by importarDados and criarItensAudesp.
            int chave = acesso.gerarChave("PPA_DEMONSTRATIVO", "ID_DEMONSTRA", "");
            String sql = "INSERT INTO PPA_DEMONSTRATIVO (ID_DEMONSTRA, ID_PPA, TIPO, DESCRICAO, EXERCICIO, VALOR1, VALOR2, VALOR3, VALOR4, VALOR5, VALOR6) VALUES ("
                + chave + ", " + Global.ppa  + ", 'D02', " +  Util.quotarStr(editor.getText()) + "," + Util.parseSqlInt(txtAno.getSelectedItem().toString())
                + "," + Util.parseSqlFloat(editor_val[0].getText()) + ", "
                + Util.parseSqlFloat(editor_val[1].getText()) + ", "
                + Util.parseSqlFloat(editor_val[2].getText()) + ", "
                + Util.parseSqlFloat(editor_val[3].getText()) + ", "
                + Util.parseSqlFloat(editor_val[4].getText()) + ", "
                + Util.parseSqlFloat(editor_val[5].getText())
                + ")";
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            if (acesso.executarSQL(sql)) {
                // Stored as String[], because alterar, remover and the update path cast each entry
                // to String[]. It is appended last, which matches the new row, since inserir
                // appended that row last.
                Object[] n_chave = new String[1];
                n_chave[0] = Integer.toString(chave);
                chave_primaria_valor.add(n_chave);
            } else {
                javax.swing.JOptionPane.showMessageDialog(this, "Falha ao salvar item. " + acesso.getUltimaMensagem(), "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                return;
            }
        }else{
            // Update path: the selected row index picks the key, so chave_primaria_valor must line
            // up with the grid rows.
            int sel = tblPrincipal.getSelectedRow();
            String chave = ((String[])(Object[])chave_primaria_valor.get(sel))[0];
            String sql = "UPDATE PPA_DEMONSTRATIVO SET DESCRICAO = " + Util.quotarStr(editor.getText()) + ", VALOR1 = "
                + Util.parseSqlFloat(editor_val[0].getText()) + ", VALOR2 = "
                + Util.parseSqlFloat(editor_val[1].getText()) + ", VALOR3 = "
                + Util.parseSqlFloat(editor_val[2].getText()) + ", VALOR4 = "
                + Util.parseSqlFloat(editor_val[3].getText()) + ", VALOR5 = "
                + Util.parseSqlFloat(editor_val[4].getText()) + ", VALOR6 = "
                + Util.parseSqlFloat(editor_val[5].getText()) + " WHERE ID_DEMONSTRA = " + chave;
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            if (!acesso.executarSQL(sql)) {
                javax.swing.JOptionPane.showMessageDialog(this, "Falha ao salvar item. " + acesso.getUltimaMensagem(), "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                return;
            }
        }
        // Rebuilds the selected grid row from the editor: [0] is the description and [1]..[6] are
        // the numeric texts passed through Util.brToJavaFloat and then Util.parseSqlToBrFloat.
        // alterar uses the second helper too when filling the fields.
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        java.util.Vector dados = modelo.getDados();
        modelo = null;
        String[] novo = new String[7];
        novo[0] = editor.getText();
        for(int i = 1; i < novo.length; i++){
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i - 1].getText()));
        }
        // The row index is read before esconderEditor re-enables the table, and it is selected
        // again after the grid is rebuilt.
        int sel = tblPrincipal.getSelectedRow();
        dados.set(sel, novo);
        atualizarGrid(dados);
        esconderEditor();
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }

    /**
     * Appends an empty row of the model's column count to the model's own data vector, reapplies
     * the model so the table shows it, selects it and opens the overlay in insert mode. No key is
     * added until salvar succeeds.
     */
    private void inserir(){
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        String linha[] = new String[modelo.getColumnCount()];
        java.util.Vector dados = modelo.getDados();
        dados.add(linha);
        Util.limparGrid(tblPrincipal);
        tblPrincipal.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        criarGruposGrid();
        int i_newrow = tblPrincipal.getRowCount() - 1;
        tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);
        insercao = true;
        exibirEditor();
        // Asks to show a small rectangle with a very large y, which scrolls the viewport to the
        // bottom where the new row sits.
        java.awt.Rectangle rec = editor.getBounds();
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;
        tblPrincipal.scrollRectToVisible(rec);
    }

    /**
     * Reloads the selected row from the database by its key instead of using the grid text, so the
     * overlay shows stored values. If the row is gone, it only warns.
     */
    private void alterar(){
        int sel = tblPrincipal.getSelectedRow();
        if (sel == -1){
            javax.swing.JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
        }else{
            String chave = ((String[])(Object[])chave_primaria_valor.get(sel))[0];
            String sql = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6 FROM PPA_DEMONSTRATIVO D" +                "\nWHERE D.ID_DEMONSTRA = " + chave;
            System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));

            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);

            try {
                if (matriz.size() == 0){
                    javax.swing.JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                }else{
                    Object[] item = (Object[]) matriz.get(0);
                    editor.setText(item[0].toString());
                    // Source columns 1..6 (VALOR1..VALOR6) go into numeric fields 0..5.
                    for(int i = 1; i < item.length; i++){
                        editor_val[i - 1].setText(Util.parseSqlToBrFloat(item[i]));
                    }
                    // Cleared so that salvar runs an UPDATE on this row.
                    insercao = false;
                    exibirEditor();
                }
            } catch (Exception e) {
                System.out.println("Falha ao buscar dados do banco de dados. " + e);
            }

        }
    }

    /**
     * Asks for confirmation first; showOptionDialog returns 0 for the first option, "Sim".
     */
    private void remover(){
        if (tblPrincipal.getSelectedRowCount() == 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "Selecione um item!", "Aten\u00c7\u00e3o", javax.swing.JOptionPane.WARNING_MESSAGE);
        } else {
            String[] opcoes = new String[]{"Sim", "Não"};
            if (javax.swing.JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirma\u00c7\u00e3o",
                    javax.swing.JOptionPane.YES_NO_OPTION, javax.swing.JOptionPane.QUESTION_MESSAGE,
                    null, opcoes, opcoes[0]) == 0) {
                int sel = tblPrincipal.getSelectedRow();
                String chave = ((String[]) (Object[]) chave_primaria_valor.get(sel))[0];

                // Deletes by key, also limited to TIPO 'D02'.
                String sql = "DELETE FROM PPA_DEMONSTRATIVO WHERE TIPO = 'D02' AND ID_DEMONSTRA = " + chave;
                System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
                if (!acesso.executarSQL(sql)) {
                    javax.swing.JOptionPane.showMessageDialog(this, "Falha ao remover item. " + acesso.getUltimaMensagem(), "Atencao", javax.swing.JOptionPane.WARNING_MESSAGE);
                    return;
                }

                ModeloGrid modelo = (ModeloGrid) tblPrincipal.getModel();
                java.util.Vector dados = modelo.getDados();
                modelo = null;
                // The same index is removed from both the grid data and the key list so they stay
                // aligned.
                dados.remove(sel);
                chave_primaria_valor.remove(sel);
                atualizarGrid(dados);
                // Keeps a selection near the deleted row. With five rows, deleting index 4 leaves
                // four, and 4 < 4 fails, so index 3 is selected. Deleting index 1 selects the new
                // row 1. With no rows left, nothing is selected.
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
     * The table builds a GroupableTableHeader in place of the default header, which
     * criarGruposGrid depends on when it casts getTableHeader(). With auto-resize off, the columns
     * keep their fixed widths and the scroll pane scrolls sideways when the table is wider than
     * the viewport.
     */
    private void iniciarTabela(){
        tblPrincipal = new javax.swing.JTable() {
            protected javax.swing.table.JTableHeader createDefaultTableHeader() {
                return new componente.GroupableTableHeader(columnModel);
            }
        };
        scrlPrincipal.setViewportView(tblPrincipal);
        tblPrincipal.setAutoResizeMode(tblPrincipal.AUTO_RESIZE_OFF);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * Puts columns 5 and 6 ("Valor" and "%") under one "Variação (II - I)" header, so the table
     * must have at least seven columns. Turning off resizing and reordering keeps the columns
     * where exibirEditor places the overlay fields.
     */
    private void criarGruposGrid(){
        javax.swing.table.TableColumnModel cm = tblPrincipal.getColumnModel();
        componente.ColumnGroup g_1 = new componente.ColumnGroup("Variação (II - I)");
        g_1.add(cm.getColumn(5));
        g_1.add(cm.getColumn(6));
        componente.GroupableTableHeader header = (componente.GroupableTableHeader) tblPrincipal.getTableHeader();
        header.addColumnGroup(g_1);
        header.setResizingAllowed(false);
        header.setReorderingAllowed(false);
        header.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * F3 through F12 are each put in all three input maps, so the shortcut reaches the panel from
     * itself, from any child such as the overlay fields, or from anywhere in the window. Each key
     * name is then bound to its action instance.
     */
    private void configurarAtalhos(){
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3", evF3);

        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getActionMap().put("F4", evF4);

        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", evF5);

        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", evF6);

        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7, 0), "F7");
        getActionMap().put("F7", evF7);

        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8, 0), "F8");
        getActionMap().put("F8", evF8);

        getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12", evF12);

        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }

    /**
     * Field initializers run before the constructor body, so these actions exist when
     * configurarAtalhos binds them.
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
     * F3 starts an insert only when no edit is open, mirroring the disabled Inserir button. F4 and
     * F5 below follow the same rule for Alterar and Excluir.
     */
    private class EventoF3 extends javax.swing.AbstractAction {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (!exibindo_editor)
                inserir();
        }
    }
    private class EventoF4 extends javax.swing.AbstractAction {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (!exibindo_editor)
                alterar();
        }
    }
    private class EventoF5 extends javax.swing.AbstractAction {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (!exibindo_editor)
                remover();
        }
    }
    private class EventoF6 extends javax.swing.AbstractAction {
        public void actionPerformed(java.awt.event.ActionEvent e) {
        }
    }
    /**
     * F7 and F8 act only while the overlay is open, like the Salvar and Cancelar buttons that
     * exibirEditor enables.
     */
    private class EventoF7 extends javax.swing.AbstractAction {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (exibindo_editor)
                salvar();
        }
    }
    private class EventoF8 extends javax.swing.AbstractAction {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            if (exibindo_editor)
                cancelar();
        }
    }
    /**
     * F12 closes the panel without checking exibindo_editor.
     */
    private class EventoF12 extends javax.swing.AbstractAction {
        public void actionPerformed(java.awt.event.ActionEvent e) {
            fechar();
        }
    }
    private class EventoENTER extends javax.swing.AbstractAction {
        public void actionPerformed(java.awt.event.ActionEvent e) {
        }
    }

    /**
     * Hides the panel and detaches it from its parent when it still has one.
     */
    private void dispose(){
        setVisible(false);
        
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    /**
     * Overlay field for the description column. Its text is written as DESCRICAO by salvar.
     */
    JTextField editor;
    /**
     * Overlay fields for VALOR1..VALOR6, in the order of grid columns 1 to 6.
     */
    componente.EddyNumericField[] editor_val;
    private javax.swing.JButton btnAlterar;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnExcluir;
    private javax.swing.JButton btnFechar;
    private javax.swing.JButton btnInserir;
    private javax.swing.JButton btnSalvar;
    private javax.swing.JButton jButton1;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JLabel lblAno;
    private javax.swing.JPanel pnlAbaixo;
    private javax.swing.JPanel pnlTopo;
    private javax.swing.JScrollPane scrlPrincipal;
    /**
     * Holds the PPA's four years. Its selected item is the EXERCICIO used by busca, salvar,
     * importarDados and criarItensAudesp.
     */
    private javax.swing.JComboBox txtAno;

    /**
     * Builds the fixed layout: the action buttons go in the south panel, the title, year combo and
     * Importar button go in the north panel, and the scroll pane sits in the center. iniciarTabela
     * later sets the table into the scroll pane.
     */
    private void initComponents() {
        pnlAbaixo = new javax.swing.JPanel();
        btnFechar = new javax.swing.JButton();
        btnInserir = new javax.swing.JButton();
        btnAlterar = new javax.swing.JButton();
        btnExcluir = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnSalvar = new javax.swing.JButton();
        pnlTopo = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        txtAno = new javax.swing.JComboBox();
        lblAno = new javax.swing.JLabel();
        jButton1 = new javax.swing.JButton();
        scrlPrincipal = new javax.swing.JScrollPane();

        setBorder(BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255),5));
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
        // Cancelar and Salvar start disabled, because the panel opens with no edit in progress.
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
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 18, Short.MAX_VALUE)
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
        jLabel9.setText("Demonstrativo II - Avaliação Cump. das Metas Fiscais do Exercício Anterior");

        txtAno.setBackground(new java.awt.Color(250, 250, 250));
        txtAno.setFont(new java.awt.Font("Dialog", 1, 11));
        txtAno.setForeground(java.awt.Color.red);
        // Year changes reach trocarDemonstrativo only after construction; see iniciando.
        txtAno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtAnoActionPerformed(evt);
            }
        });

        lblAno.setFont(new java.awt.Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");

        jButton1.setBackground(new java.awt.Color(250, 250, 250));
        jButton1.setFont(new java.awt.Font("DejaVu Sans", 0, 9));
        jButton1.setText("Importar");
        // The Importar button runs importarDados for the selected year.
        jButton1.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlTopoLayout = new org.jdesktop.layout.GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 24, Short.MAX_VALUE)
                .add(lblAno)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtAno, -2, 87, -2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton1)
                .addContainerGap())
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel9)
                    .add(jButton1)
                    .add(txtAno, -2, -1, -2)
                    .add(lblAno))
                .add(18, 18, 18))
        );

        add(pnlTopo, java.awt.BorderLayout.NORTH);

        add(scrlPrincipal, java.awt.BorderLayout.CENTER);
    }

    /**
     * Ignored during construction; afterwards, every selection change relabels the headings and
     * reloads the grid for the new year.
     */
    private void txtAnoActionPerformed(java.awt.event.ActionEvent evt) {
        if (!iniciando){
            trocarDemonstrativo();
        }
    }

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        salvar();
    }

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        cancelar();
    }

    private void btnExcluirActionPerformed(java.awt.event.ActionEvent evt) {
        remover();
    }

    private void btnAlterarActionPerformed(java.awt.event.ActionEvent evt) {
        alterar();
    }

    private void btnInserirActionPerformed(java.awt.event.ActionEvent evt) {
        inserir();
    }

    private void btnFecharActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }

    /**
     * Starts the copy of the previous year's rows into the selected year.
     */
    private void jButton1ActionPerformed(java.awt.event.ActionEvent evt) {
        importarDados();
    }

}
