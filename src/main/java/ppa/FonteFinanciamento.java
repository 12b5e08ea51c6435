/*
 * Edits the funding-source rows (PPA_FONTE) of the current plan, Global.ppa, in a JTable whose
 * eight value columns are grouped in pairs under the four year labels read from PPA. preencherGrid
 * loads rows through busca and FormatarValores, and keeps the ID_FONTE of each row in
 * chave_primaria_valor at the same index as its grid row. inserir and alterar open a row of
 * overlay editors laid directly over the selected table row. salvar writes an INSERT or UPDATE and
 * rebuilds only that grid row, while cancelar and esconderEditor close the overlay. The cbNivel
 * combo picks which receita level fills the receita combo, and it refuses a change while the grid
 * has rows stored at level 1, 2 or 6; buttons and function keys call the same methods, gated by
 * the exibindo_editor flag.
 */
package ppa;

import componente.Acesso;
import componente.CallbackMatriz;
import componente.CampoValor;
import componente.ColumnGroup;
import componente.EddyDataSource;
import componente.EddyNumericField;
import componente.GroupableTableHeader;
import componente.Util;

import comum.cadastro.Receita;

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
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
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
import javax.swing.table.TableColumnModel;

import orcamento.FrmPrincipal;
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class FonteFinanciamento extends JPanel{

    private Acesso acesso;
    /**
     * No extra hidden columns beyond grid_colunas, so a length of 0 is passed to getMatriz and
     * Util.preencherGrid.
     */
    private String[] grid_colunas_extras = new String[]{};
    /**
     * Pixel widths, index-aligned with grid_colunas. They size the columns and are also used by
     * exibirEditor to place each overlay editor, so changing a width moves that editor too. The
     * widths add up to 1260 pixels, so the Tab handlers scroll the table to keep the focused
     * editor in view.
     */
    private int[] grid_colunas_tamanho = new int[]{80, 340, 90, 90, 90, 90, 90, 90, 90, 90, 90, 30};
    /**
     * Twelve visible columns: receita code and name, four Direta/Indireta pairs at indexes 2 to 9,
     * law number at 10 and approval at 11. busca must return them in this order, followed by
     * ID_FONTE.
     */
    private String[] grid_colunas = new String[]{"Id. receita", "Receita", "Direta 1", "Indireta 1", "Direta 2", "Indireta 2", "Direta 3", "Indireta 3", "Direta 4", "Indireta 4", "Lei/Proj.", "Apr."};

    /**
     * Column read by getMatriz to collect each row's key into chave_primaria_valor.
     */
    private String[] chave_primaria = new String[]{"ID_FONTE"};
    /**
     * One String[] per grid row at the same index as the row, with ID_FONTE at element 0. salvar,
     * alterar and remover look up the selected row here, so adding or removing a grid row must be
     * mirrored in this vector.
     */
    private Vector chave_primaria_valor;

    /**
     * True while the overlay edits a row appended by inserir; salvar then runs an INSERT, and
     * cancelar drops the last grid row.
     */
    private boolean insercao;
    /**
     * Set by exibirEditor and cleared by esconderEditor. The F3, F4 and F5 actions and salvar
     * check it, so no second edit starts and nothing is saved without an open editor.
     */
    private boolean exibindo_editor;

    /**
     * Result of the last busca query, kept for Util.alinharColunas on every later redraw.
     */
    private ResultSet qry;

    /**
     * Raised while code, not the user, changes combo_rec, so its action listener neither queries
     * the database nor overwrites editor_rec.
     */
    private boolean mudando_valor = false;
    /**
     * False during construction, so the level chosen by selecionarNivelReceita does not run the
     * checks in cbNivelActionPerformed; the constructor sets it last.
     */
    private boolean mudando_combo = false;

    private javax.swing.JTable tblPrincipal;

    /**
     * The plan's four year labels, ANO1 to ANO4, used as header group titles by criarGruposGrid.
     */
    private Object[] col_g;

    private FrmPrincipal principalPPA;

    /**
     * Action objects bound to key names in configurarAtalhos.
     */
    private EventoF3    evF3    = new EventoF3();
    private EventoF4    evF4    = new EventoF4();
    private EventoF5    evF5    = new EventoF5();
    private EventoF6    evF6    = new EventoF6();
    private EventoF7    evF7    = new EventoF7();
    private EventoF8    evF8    = new EventoF8();
    private EventoF12   evF12   = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    public FonteFinanciamento(FrmPrincipal principal, Acesso a)
    {
        acesso = a;
        // Precondition: a PPA row for Global.ppa exists, since element 0 of the result is read
        // without a size check.
        Vector matriz = acesso.getMatrizPura(acesso.getQuery("SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa));
        Object[] dados = (Object[])matriz.get(0);
        col_g = dados;

        principalPPA = principal;

        // Order matters here. initComponents creates cbNivel and scrlPrincipal, which
        // iniciarTabela needs. iniciarEditorTabela adds its editors to the table. preencherReceita
        // reads the level set by selecionarNivelReceita, and preencherGrid needs col_g for the
        // header groups.
        initComponents();
        iniciarTabela();
        configurarAtalhos();
        iniciarEditorTabela();
        selecionarNivelReceita();
        preencherCombos();
        preencherGrid();

        // Only from now on do user changes of cbNivel reload receitas or get refused.
        mudando_combo = true;
    }

    JCheckBox chkAprovado = new JCheckBox();
    /**
     * Sets cbNivel from the highest receita level already used by this plan's rows. A result of 6
     * selects index 0 (Sub-Alínea), 1 selects index 2 (Sub-Categoria), and any other result
     * selects index 1 (Fonte). These indexes match the NIVEL values that preencherReceita loads.
     */
    private void selecionarNivelReceita()
    {
        String sql = "select max(R.NIVEL) from PPA_FONTE F\n" +
                     "inner join CONTABIL_RECEITA R on R.ID_REGRECEITA = F.ID_REGRECEITA\n" +
                     "where F.ID_PPA = " + Global.ppa;

        EddyDataSource.Query qry = acesso.newQuery(sql);
        // An aggregate without GROUP BY yields exactly one row, so a single next positions on it.
        qry.next();

        if (qry.getInt(1) == 6){
            cbNivel.setSelectedIndex(0);
        }else
        if (qry.getInt(1) == 1){
            cbNivel.setSelectedIndex(2);
        }else{
            cbNivel.setSelectedIndex(1);
        }
    }

    JTextField editor_rec;
    JComboBox combo_rec;
    JComboBox combo_lei;
    EddyNumericField[] editor_val;
    /**
     * Builds the overlay editors once and adds them to tblPrincipal as child components, so later
     * setLocation calls use table coordinates that match getCellRect. Tab moves focus along the
     * row: editor_rec, then combo_rec, then the value fields, and from the last value field back
     * to editor_rec.
     */
    private void iniciarEditorTabela()
    {
        // Campo de aprovação
        chkAprovado = new JCheckBox();

        editor_rec = new JTextField();
        editor_rec.setFont(new Font("Dialog", 0, 10));
        editor_rec.addKeyListener( new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                // 9 = Tab
                if(evt.getKeyCode() == KeyEvent.VK_TAB)
                {
                    combo_rec.requestFocus();
                    return;
                }
                else
                {
                    // Any key other than Tab searches combo_rec for the typed text. The flag keeps
                    // the resulting selection change from rewriting editor_rec while the user is
                    // typing.
                    mudando_valor = true;
                    Util.buscarItemCombo(editor_rec.getText(), combo_rec);
                    mudando_valor = false;
                }
            }
        });

        combo_rec = new JComboBox();
        combo_rec.setFont(new Font("Dialog", 0, 10));
        combo_rec.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                // When the user picks an item, looks up ID_RECEITA for the chosen ID_REGRECEITA
                // and shows it masked in editor_rec, keeping the code field in step with the name.
                if(!mudando_valor)
                {
                    CampoValor cv = (CampoValor)combo_rec.getSelectedItem();
                    ResultSet qry = acesso.getQuery("SELECT ID_RECEITA FROM CONTABIL_RECEITA WHERE ID_REGRECEITA = " + cv.getId());

                    try
                    {
                        // If no receita matches, editor_rec is left unchanged.
                        if(qry.next())
                            editor_rec.setText(Util.mascarar(Receita.mascara, qry.getString(1)));
                    }
                    catch(Exception e)
                    {
                        System.out.println("Falha ao obter receita selecionada. " + e);
                    }
                }
            }
        });

        combo_lei = new JComboBox();
        combo_lei.setFont(new Font("Dialog", 0, 10));
        combo_lei.addActionListener( new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {

            }
        });

        // From the receita combo, Tab goes to the first value field.
        combo_rec.addKeyListener( new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                if(evt.getKeyCode() == KeyEvent.VK_TAB)
                    editor_val[0].requestFocus();
            }
        });

        // Eight value fields, one per Direta/Indireta column. editor_val[i] edits grid column i+2
        // and maps to DIRETA1, INDIRETA1 through DIRETA4, INDIRETA4 in that order.
        editor_val = new EddyNumericField[8];
        for (int i = 0; i < editor_val.length; i++)
        {
            editor_val[i] = new EddyNumericField();
            tblPrincipal.add(editor_val[i]);
        }

        // Chains Tab from a value field to the one after it, for indexes 0 to 5, scrolling the
        // table so the target field is visible.
        for (int i = 0; i < editor_val.length - 2; i++)
        {
            // Final copy so the anonymous listener captures this iteration's target field.
            final EddyNumericField prox = editor_val[i+1];
            editor_val[i].addKeyListener( new KeyAdapter()
            {
                public void keyReleased(KeyEvent evt)
                {
                    if(evt.getKeyCode() == KeyEvent.VK_TAB)
                    {
                        prox.requestFocus();
                        tblPrincipal.scrollRectToVisible(prox.getBounds());
                    }
                }
            });
        }

        // Tab from the last value field wraps back to the receita code field, scrolling the table
        // back to it.
        editor_val[editor_val.length-1].addKeyListener( new KeyAdapter()
        {
            public void keyReleased(KeyEvent evt)
            {
                if(evt.getKeyCode() == KeyEvent.VK_TAB)
                {
                    editor_rec.requestFocus();
                    tblPrincipal.scrollRectToVisible(editor_rec.getBounds());
                }
            }
        });

        tblPrincipal.add(editor_rec);
        tblPrincipal.add(combo_rec);
        tblPrincipal.add(combo_lei);
        tblPrincipal.add(chkAprovado);
    }

    /**
     * Places the overlay over the selected row from left to right, starting at the x of column 0
     * and adding the width-array entry for each editor. With a row at x 0: editor_rec spans 0 to
     * 80, combo_rec 80 to 420, and the eight value fields take 90 each from 420 to 1140. combo_lei
     * starts at 1140 with width 90, and chkAprovado starts at 1232 (1140 + 90 + 2) with width 25.
     */
    private void exibirEditor()
    {
        int width, heigth, y, x;

        // The selected row gives the y and height shared by every editor, so a row must be
        // selected before this call.
        Rectangle rec = tblPrincipal.getCellRect(tblPrincipal.getSelectedRow(), 0, true);
        y = (int)rec.getY();
        x = (int)rec.getX();

        width = grid_colunas_tamanho[0];
        heigth = (int)rec.getHeight();

        editor_rec.setLocation(x, y);
        editor_rec.setSize(width, heigth);
        editor_rec.setVisible(true);

        combo_rec.setLocation(editor_rec.getWidth() + x, y);
        combo_rec.setSize(grid_colunas_tamanho[1], heigth);
        combo_rec.setVisible(true);

        // The value fields start at the right edge of combo_rec.
        x = combo_rec.getX() + combo_rec.getWidth();

        for (int i = 0; i < editor_val.length; i++)
        {
            width = grid_colunas_tamanho[i + 2];

            editor_val[i].setLocation(x, y);
            editor_val[i].setSize(width, heigth);
            editor_val[i].setVisible(true);

            x += width;
        }

        combo_lei.setLocation(x, y);
        combo_lei.setSize(grid_colunas_tamanho[9], heigth);
        combo_lei.setVisible(true);

        // Campo de aprovação
        x = combo_lei.getX() + combo_lei.getWidth() + 2;

        chkAprovado.setLocation(x, y);
        chkAprovado.setSize(25, heigth);
        chkAprovado.setVisible(true);

        // In edit mode only Salvar and Cancelar are enabled.
        btnCancelar.setEnabled(true);
        btnSalvar.setEnabled(true);
        btnInserir.setEnabled(false);
        btnAlterar.setEnabled(false);
        btnExcluir.setEnabled(false);

        exibindo_editor = true;
        // Disabling the table keeps the selected row fixed, since salvar writes to and reselects
        // the row returned by getSelectedRow.
        tblPrincipal.setEnabled(false);

        editor_rec.requestFocus();
    }

    /**
     * Reverses exibirEditor. editor_rec and both combos keep their last content until the next
     * edit sets them.
     */
    private void esconderEditor()
    {
        chkAprovado.setVisible(false);
        editor_rec.setVisible(false);
        combo_rec.setVisible(false);
        combo_lei.setVisible(false);
        for (int i = 0; i < editor_val.length; i++)
        {
            editor_val[i].setVisible(false);
            // Value fields are emptied here, so a later insert opens with blank amounts.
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
     * Cell formatter passed to getMatriz. Column 0 gets the receita mask and column 10 the law
     * mask ####/####. Column 11 maps S to SIM and any other value to NÃO, and all other columns
     * pass through unchanged. Example: APROVADO N is shown as NÃO.
     */
    private class FormatarValores implements CallbackMatriz{

        public Object Callback(ResultSet query, int col, Object val)
        {
            Object out = val;

            if(col == 0)
                out = Util.mascarar(Receita.mascara, out.toString());
            else if(col == 10)
                out = Util.mascarar("####/####", out.toString());
            else if (col == 11){
                String aprovado = "NÃO";

                if (out.toString().equals("S")){
                    aprovado = "SIM";
                }

                out = aprovado;
            }

            return out;
        }
    }

    /**
     * Detaches this panel from its parent, then asks the main form, when one was given, to show
     * its default body.
     */
    private void fechar(){

        getParent().remove(this);

        if(principalPPA != null){

            principalPPA.exibirCorpoPadrao();

        }

    }

    /**
     * Query for the grid. The first twelve columns follow grid_colunas and the thirteenth,
     * ID_FONTE, feeds chave_primaria. The LEFT JOIN keeps rows without a law, and ORDER BY
     * ID_RECEITA fixes the row order that chave_primaria_valor mirrors.
     */
    private String busca(){
        String out = "SELECT R.ID_RECEITA, R.NOME, F.DIRETA1, F.INDIRETA1, F.DIRETA2, F.INDIRETA2, F.DIRETA3, F.INDIRETA3, F.DIRETA4, F.INDIRETA4, L.NUM_LEI, F.APROVADO, F.ID_FONTE FROM PPA_FONTE F\n" +
                     "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA\n" +
                     "LEFT JOIN PPA_LEI L ON L.ID_LEI = F.ID_LEI\n" +
                     "WHERE F.ID_PPA = " + Global.ppa + " ORDER BY R.ID_RECEITA";

        System.out.println("SQL da busca: " + Util.quotarStr(out));
        return out;
    }

    /**
     * Reloads everything from the database into a fresh key vector and fresh rows, then redraws
     * the grid.
     */
    private void preencherGrid()
    {
        chave_primaria_valor = new Vector();

        qry = acesso.getQuery(busca());
        // getMatriz reads twelve columns through FormatarValores and appends each row's ID_FONTE
        // to chave_primaria_valor in the same order as the rows.
        Vector dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);

        atualizarGrid(dados);

        tblPrincipal.setFont(new Font("Dialog", 0, 10));
    }

    /**
     * Redraws the grid from a row vector and reapplies the widths, the alignment and the year
     * header groups. Callers pass the model's own vector after changing it in place.
     */
    private void atualizarGrid( Vector dados)
    {
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        criarGruposGrid();
    }

    /**
     * In insert mode the blank row appended by inserir is the last one, so it is removed before
     * the overlay is hidden. No key was added for that row, so chave_primaria_valor needs no
     * change.
     */
    private void cancelar()
    {
        if(insercao)
        {
            Vector dados = ((ModeloGrid)tblPrincipal.getModel()).getDados();
            dados.remove(dados.size() - 1);

            atualizarGrid( dados);
        }

        esconderEditor();
    }

    private void preencherCombos()
    {
        preencherReceita();
        preencherLei();
    }

    /**
     * Refills combo_rec with the receitas of the level chosen in cbNivel: index 1 loads NIVEL 2,
     * index 2 loads NIVEL 1, and any other index loads NIVEL 6.
     */
    private void preencherReceita()
    {
        // Held true across removeAllItems and addItem, so combo_rec's listener, which reads the
        // selected item, skips the selection events these calls fire.
        mudando_valor = true;
        combo_rec.removeAllItems();

        String sql;

        if (cbNivel.getSelectedIndex() == 1)
            sql = "SELECT ID_REGRECEITA, ID_RECEITA, NOME FROM CONTABIL_RECEITA WHERE NIVEL = 2 ORDER BY ID_RECEITA"; // Fonte
        else
            if (cbNivel.getSelectedIndex() == 2)
                sql = "SELECT ID_REGRECEITA, ID_RECEITA, NOME FROM CONTABIL_RECEITA WHERE NIVEL = 1 ORDER BY ID_RECEITA"; // Sub-Categoria
        else
                sql = "SELECT ID_REGRECEITA, ID_RECEITA, NOME FROM CONTABIL_RECEITA WHERE NIVEL = 6 ORDER BY ID_RECEITA"; // Sub-Alinea

        Vector matriz = acesso.getMatrizPura(sql);

        try{

            for(int i = 0; i < matriz.size(); i++){

                Object[] item = (Object[])matriz.get(i);

                // The label is the masked code plus the name. item[0], ID_REGRECEITA, becomes the
                // id that salvar stores and that alterar matches on.
                final CampoValor cv = new CampoValor(Util.mascarar(Receita.mascara, item[1].toString()) + " - " + item[2].toString(), item[0].toString());
                combo_rec.addItem( cv );

            }

        }catch(Exception e){

            System.out.println("Falha ao preencher receitas. " + e);

        }

        mudando_valor = false;
    }

    /**
     * Lists the plan's laws with the highest number first. Each item shows the number and the type
     * text from Global.getTipoLei, and carries ID_LEI as its id.
     */
    private void preencherLei()
    {
        String sql = "SELECT ID_LEI, NUM_LEI, TIPO_LEI \n" +
                     "FROM PPA_LEI \n" +
                     "WHERE ID_PPA = " + Global.ppa +
                     "\nORDER BY NUM_LEI desc";

        ResultSet qry = acesso.getQuery(sql);

        combo_lei.removeAllItems();

        try
        {
            while(qry.next())
                combo_lei.addItem( new CampoValor(qry.getString(2) + " " + Global.getTipoLei(qry.getString(3)), qry.getString(1)));
        }
        catch(Exception e)
        {
            System.out.println("Falha ao obter Lei. " + e);
        }
    }

    /**
     * Writes the open editor to PPA_FONTE, then rebuilds only the selected grid row without
     * reloading the grid. A law and a receita must be selected; otherwise an alert is shown and
     * the editor stays open.
     */
    private void salvar()
    {
        if (!exibindo_editor)
            return;

        // Verifica se combo has a value selected
        if (combo_lei.getSelectedItem() == null) {
             Util.mensagemAlerta("Selecione uma lei!");
             return;
        }

        // Verifica se combo has a value selected
        if (combo_rec.getSelectedItem() == null) {
             Util.mensagemAlerta("Selecione uma receita!");
             return;
        }

        int chave = 0;
        String id_receita = ((CampoValor)combo_rec.getSelectedItem()).getId();
        String id_lei = ((CampoValor)combo_lei.getSelectedItem()).getId();
        // The checkbox maps to the stored flag: checked gives S, unchecked gives N.
        String aprova = "N";

        if (chkAprovado.isSelected())
            aprova = "S";

        if(insercao)
        {
            // A new ID_FONTE from the key generator, used both in the INSERT and in the row key
            // list.
            chave = acesso.gerarChave("PPA_FONTE", "ID_FONTE", "");

            // Value fields 0 to 7 go to DIRETA1, INDIRETA1 through DIRETA4, INDIRETA4 in that
            // order, each converted by Util.parseSqlFloat from the field text.
            String sql = "INSERT INTO PPA_FONTE (ID_FONTE, ID_PPA, ID_REGRECEITA, DIRETA1, INDIRETA1, DIRETA2, INDIRETA2, " +
                         "DIRETA3, INDIRETA3, DIRETA4, INDIRETA4, ID_LEI, APROVADO) VALUES (" +
                         chave + ", " + Global.ppa + ", " + id_receita + ", " +
                         Util.parseSqlFloat(editor_val[0].getText()) + ", " + Util.parseSqlFloat(editor_val[1].getText()) + ", " + Util.parseSqlFloat(editor_val[2].getText()) + ", " + Util.parseSqlFloat(editor_val[3].getText()) + ", " +
                         Util.parseSqlFloat(editor_val[4].getText()) + ", " + Util.parseSqlFloat(editor_val[5].getText()) + ", " + Util.parseSqlFloat(editor_val[6].getText()) + ", " + Util.parseSqlFloat(editor_val[7].getText()) + ", " +
                         id_lei + ", " + Util.quotarStr(aprova) + ")";

            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            // Only a successful INSERT appends the key, which keeps chave_primaria_valor aligned
            // with the blank row inserir added at the end. On failure the method returns with the
            // editor still open.
            if(acesso.executarSQL(sql))
            {
                String[] n_chave = new String[1];
                n_chave[0] = Integer.toString(chave);
                chave_primaria_valor.add(n_chave);
            }
            else
                return;

            // Desmarca a aprovação dos outros itens com a mesma receita
            if (chkAprovado.isSelected()){
                // Approval is exclusive per receita within the plan: approving this row sets
                // APROVADO to N on the other rows of the same PPA and receita.
                sql = "update PPA_FONTE set APROVADO = 'N' \n" +
                      "where ID_PPA = " + Global.ppa + "\n" +
                      "and ID_REGRECEITA = " + id_receita + "\n" +
                      "and ID_FONTE <> " + chave;

                acesso.executarSQL(sql);
            }

        }
        else
        {
            // The edited row is the selected one, and its key comes from chave_primaria_valor at
            // the same index.
            int sel = tblPrincipal.getSelectedRow();

            String[] id = (String[])chave_primaria_valor.get(sel);
            chave = Util.extrairInteiro(id[0]);

            String sql = "UPDATE PPA_FONTE SET ID_REGRECEITA = " + id_receita + ", DIRETA1 = " + Util.parseSqlFloat(editor_val[0].getText()) +
                         ", INDIRETA1 = " + Util.parseSqlFloat(editor_val[1].getText()) +
                         ", DIRETA2 = " + Util.parseSqlFloat(editor_val[2].getText()) +
                         ", INDIRETA2 = " + Util.parseSqlFloat(editor_val[3].getText()) +
                         ", DIRETA3 = " + Util.parseSqlFloat(editor_val[4].getText()) +
                         ", INDIRETA3 = " + Util.parseSqlFloat(editor_val[5].getText()) +
                         ", DIRETA4 = " + Util.parseSqlFloat(editor_val[6].getText()) +
                         ", INDIRETA4 = " + Util.parseSqlFloat(editor_val[7].getText()) +
                         ", ID_LEI = " + id_lei +
                         ", APROVADO = " + Util.quotarStr(aprova) +
                         " WHERE ID_FONTE = " + chave;

            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            acesso.executarSQL(sql);

            // Desmarca a aprovação dos outros itens com a mesma receita
            if (chkAprovado.isSelected()){
                // Same exclusive-approval rule as in the insert branch.
                sql = "update PPA_FONTE set APROVADO = 'N' \n" +
                      "where ID_PPA = " + Global.ppa + "\n" +
                      "and ID_FONTE <> " + chave + "\n" +
                      "and ID_REGRECEITA = " + id_receita;

                acesso.executarSQL(sql);
            }

        }

        // Builds the replacement grid row from the editor values and fresh lookups instead of
        // calling preencherGrid.
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        Vector dados = modelo.getDados();
        modelo = null;

        // One cell per grid column. Cells 2 to 9 take editor_val[0] to editor_val[7], converted
        // from Brazilian text to a Java number and back to Brazilian text.
        String[] novo = new String[12];

        // Transfere os valores dos editores para a grade
        for (int i = 2; i < novo.length - 2; i++)
            novo[i] = Util.parseSqlToBrFloat(Util.brToJavaFloat(editor_val[i-2].getText()));

        // Cells 0 and 1 come from the receita chosen in combo_rec, re-read by its ID_REGRECEITA.
        CampoValor cv = (CampoValor)combo_rec.getSelectedItem();
        ResultSet qry = acesso.getQuery("SELECT ID_RECEITA, NOME FROM CONTABIL_RECEITA WHERE ID_REGRECEITA = " + cv.getId());

        // Carrega dados da receita
        try
        {
            qry.next();

            novo[0] = Util.mascarar(Receita.mascara, qry.getString(1));
            novo[1] = qry.getString(2);
        }
        catch(Exception e)
        {
            System.out.println("Falha ao obter dados da receita para atualizar a grade. " + e);
        }

        cv = (CampoValor)combo_lei.getSelectedItem();
        // Cell 10 is the law number under the ####/#### mask, the same mask FormatarValores
        // applies.
        qry = acesso.getQuery("SELECT NUM_LEI, TIPO_LEI FROM PPA_LEI WHERE ID_LEI = " + cv.getId());

        // Número de lei
        try
        {
            qry.next();

            novo[10] = Util.mascarar("####/####", qry.getString(1));
        }
        catch(Exception e)
        {
            System.out.println("Falha ao obter dados da receita para atualizar a grade. " + e);
        }

        // Indica a aprovação do item
        qry = acesso.getQuery("SELECT APROVADO FROM PPA_FONTE WHERE ID_FONTE = " + chave);

        // Cell 11 reads APROVADO back from the saved row by its key and shows SIM for S and NÃO
        // otherwise, the same text FormatarValores uses.
        try{

            qry.next();

            String aprovado = "NÃO";

            if (qry.getString(1).equals("S"))
                aprovado = "SIM";

            novo[11] = aprovado;
        }
        catch(Exception e)
        {
            System.out.println("Falha ao obter dados da receita para atualizar a grade. " + e);
        }

        // For an insert, the selected row is the blank last row, which this replaces; for an
        // update, it is the edited row.
        int sel = tblPrincipal.getSelectedRow();
        dados.set(sel, novo);

        atualizarGrid( dados);
        esconderEditor();

        // Reselects the row after the redraw so the user stays on the saved item.
        tblPrincipal.setRowSelectionInterval(sel, sel);
    }

    /**
     * Appends an empty row to the model's data, redraws the table with the same model and
     * reapplies its layout, selects that last row and opens the overlay on it in insert mode. No
     * key is added yet: salvar adds it after the INSERT succeeds, and cancelar removes the row.
     */
    private void inserir()
    {
        ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
        // A blank String[] sized to the model's column count; its cells stay null until salvar
        // fills them.
        String[] linha = new String[modelo.getColumnCount()];
        Vector dados = modelo.getDados();
        dados.add(linha);

        Util.limparGrid(tblPrincipal);
        tblPrincipal.setModel(modelo);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        criarGruposGrid();

        // The selection must be set before exibirEditor, which reads the selected row's rectangle.
        int i_newrow = tblPrincipal.getRowCount() - 1;
        tblPrincipal.setRowSelectionInterval(i_newrow, i_newrow);

        insercao = true;
        exibirEditor();

        // A rectangle far below every row makes the viewport scroll to the bottom, where the new
        // row and its editors sit.
        Rectangle rec = editor_rec.getBounds();
        rec.y = 100000;
        rec.x = 0;
        rec.height = 100;
        rec.width = 100;

        tblPrincipal.scrollRectToVisible(rec);
    }

    /**
     * Loads the selected row's stored values by ID_FONTE into the overlay and opens it in update
     * mode. With no selection it only warns, and if the row is gone from the database it warns
     * instead of editing.
     */
    private void alterar()
    {
        int sel = tblPrincipal.getSelectedRow();
        if(sel != -1)
        {
            String[] id = (String[])chave_primaria_valor.get(sel);
            String chave = id[0];

            // Carregar valores do banco de dados para os controles
            String sql = "SELECT R.ID_REGRECEITA, R.ID_RECEITA, F.DIRETA1, F.INDIRETA1, F.DIRETA2, F.INDIRETA2, F.DIRETA3, F.INDIRETA3, F.DIRETA4, F.INDIRETA4, F.ID_LEI, F.APROVADO \n" +
                         "FROM PPA_FONTE F\n" +
                         "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA\n" +
                         "WHERE ID_FONTE = " + chave;

            System.out.println("SQL para buscar o item: " + Util.quotarStr(sql));
            Vector matriz = acesso.getMatrizPura(sql);

            int i;

            try
            {
                if(matriz.size() != 0)
                {
                    Object[] item = (Object[])matriz.get(0);

                    // Selects the combo item whose id equals the stored ID_REGRECEITA. If that
                    // receita is not in the list for the current level, the previous selection
                    // stays.
                    for (i = 0; i < combo_rec.getItemCount(); i++)
                    {
                        if(((CampoValor)combo_rec.getItemAt(i)).getId().equals(item[0].toString()))
                        {
                            // setSelectedIndex fires combo_rec's listener, which also fills
                            // editor_rec; the code field is then set again from the loaded value.
                            combo_rec.setSelectedIndex(i);
                            break;
                        }
                    }

                    editor_rec.setText(Util.mascarar(Receita.mascara, item[1].toString()));

                    // Query columns 2 to 9 hold the eight amounts, shown in editor_val[0] to
                    // editor_val[7]. With twelve columns, the bound item.length - 2 stops the loop
                    // after index 9.
                    for (i = 2; i < (item.length - 2); i++)
                        editor_val[i-2].setText(Util.parseSqlToBrFloat(item[i]));

                    // Column 10 is ID_LEI, which selects the matching entry in combo_lei by id.
                    String id_lei = Util.extrairStr(item[10]);
                    Util.selecionarItemCombo(id_lei, combo_lei);

                    // Marca o flag de aprovação
                    String aprova = Util.extrairStr(item[11]);
                    // Cleared first, so only a stored S leaves the box checked.
                    chkAprovado.setSelected(false);

                    if (aprova.equals("S"))
                        chkAprovado.setSelected(true);

                    insercao = false;
                    exibirEditor();
                }
                else
                    JOptionPane.showMessageDialog(this, "Falha ao buscar item. Verifique se ele foi removido.", "Atencao", JOptionPane.WARNING_MESSAGE);
            }
            catch(Exception e)
            {
                System.out.println("Falha ao buscar dados do banco de dados. " + e);
            }
        }
        else
        {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atencao", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Deletes the selected row after a Sim/Não confirmation. It then removes the row at the same
     * index from both the grid data and chave_primaria_valor, so later lookups stay aligned.
     */
    private void remover()
    {
        if(tblPrincipal.getSelectedRowCount() == 0){

            JOptionPane.showMessageDialog(this, "Selecione um item!", "AtenÇão", JOptionPane.WARNING_MESSAGE);

            return;
        }
        
        String[] opcoes = {"Sim", "Não"};
        // With custom options, choosing the first one, Sim, returns 0, which equals YES_OPTION;
        // choosing Não or closing the dialog does not.
        int res = JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "ConfirmaÇão", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);

        if(res == JOptionPane.YES_OPTION)
        {
            // Remove do banco de dados
            int sel = tblPrincipal.getSelectedRow();
            String[] id = (String[])chave_primaria_valor.get(sel);
            String chave = id[0];

            String sql = "DELETE FROM PPA_FONTE WHERE ID_FONTE = " + chave;
            System.out.println("SQL da exclusao: " + Util.quotarStr(sql));
            acesso.executarSQL(sql);

            ModeloGrid modelo = (ModeloGrid)tblPrincipal.getModel();
            Vector dados = modelo.getDados();
            modelo = null;

            dados.remove(sel);

            chave_primaria_valor.remove(sel);

            atualizarGrid(dados);

            // Ajusta a seleção do item após a exclusão
            int nLin = tblPrincipal.getRowCount();
            // Keeps the selection at the same index, or moves it to the new last row if the
            // deleted row was last. Example: with five rows, deleting index 4 leaves four rows, so
            // index 3 is selected; deleting the only row leaves no selection.
            if(sel < nLin)
                tblPrincipal.setRowSelectionInterval(sel, sel);
            else
                if(nLin > 0)
                {
                    nLin--;
                    tblPrincipal.setRowSelectionInterval(nLin, nLin);
                }
        }
    }

    /**
     * Creates the table with a GroupableTableHeader, which criarGruposGrid casts getTableHeader
     * to.
     */
    private void iniciarTabela()
    {
        tblPrincipal = new javax.swing.JTable()
        {
           protected JTableHeader createDefaultTableHeader()
            {
                return new GroupableTableHeader(columnModel);
            }
        };

        scrlPrincipal.setViewportView(tblPrincipal);
        // With auto-resize off, columns keep the widths in grid_colunas_tamanho, the same widths
        // exibirEditor uses to place the overlay.
        tblPrincipal.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
    }

    /**
     * Groups grid columns 2-3, 4-5, 6-7 and 8-9 under the year labels col_g[0] to col_g[3], so
     * each Direta/Indireta pair sits under its year.
     */
    private void criarGruposGrid()
    {
        TableColumnModel cm = tblPrincipal.getColumnModel();

        // Grupo 1
        ColumnGroup g_1 = new ColumnGroup(col_g[0].toString());
        g_1.add(cm.getColumn(2));
        g_1.add(cm.getColumn(3));

        // Grupo 2
        ColumnGroup g_2 = new ColumnGroup(col_g[1].toString());
        g_2.add(cm.getColumn(4));
        g_2.add(cm.getColumn(5));

        // Grupo 3
        ColumnGroup g_3 = new ColumnGroup(col_g[2].toString());
        g_3.add(cm.getColumn(6));
        g_3.add(cm.getColumn(7));

        // Grupo 4
        ColumnGroup g_4 = new ColumnGroup(col_g[3].toString());
        g_4.add(cm.getColumn(8));
        g_4.add(cm.getColumn(9));

        GroupableTableHeader header = (GroupableTableHeader)tblPrincipal.getTableHeader();
        header.addColumnGroup(g_1);
        header.addColumnGroup(g_2);
        header.addColumnGroup(g_3);
        header.addColumnGroup(g_4);
        // Fixed column widths and order keep column positions in line with the overlay editors,
        // which are placed by index and by the width array.
        header.setResizingAllowed(false);
        header.setReorderingAllowed(false);
    }

    /**
     * Binds function keys in the window, focused and ancestor input maps, so they work wherever
     * focus sits in the window. The string names link the input maps to the actions in
     * getActionMap.
     */
    private void configurarAtalhos()
    {
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0), "F3");
        getActionMap().put("F3", evF3);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0), "F4");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getActionMap().put("F4", evF4);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0), "F5");
        getActionMap().put("F5", evF5);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0), "F6");
        getActionMap().put("F6", evF6);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F7,0), "F7");
        getActionMap().put("F7", evF7);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F8,0), "F8");
        getActionMap().put("F8", evF8);
        
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "F12");
        getActionMap().put("F12", evF12);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0), "ENTER");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }

    /**
     * F3 starts an insert only when no edit is open.
     */
    private class EventoF3 extends AbstractAction{

        public void actionPerformed( ActionEvent e ) {

            if (!exibindo_editor) inserir();

        }

    }

    /**
     * F4 opens the selected row for update only when no edit is open.
     */
    private class EventoF4 extends AbstractAction{

        public void actionPerformed( ActionEvent e ) {

            if (!exibindo_editor) alterar();

        }

    }

    /**
     * F5 removes the selected row only when no edit is open.
     */
    private class EventoF5 extends AbstractAction{

        public void actionPerformed( ActionEvent e ) {

            if (!exibindo_editor) remover();

        }

    }

    /**
     * F6 is bound to an action with an empty body.
     */
    private class EventoF6 extends AbstractAction{

        public void actionPerformed( ActionEvent e ) {

        }

    }

    /**
     * F7 saves; salvar itself returns at once when no editor is open.
     */
    private class EventoF7 extends AbstractAction{

        public void actionPerformed( ActionEvent e ) {

            salvar();

        }

    }

    /**
     * F8 goes through cancelar, which drops the appended row when in insert mode.
     */
    private class EventoF8 extends AbstractAction{

        public void actionPerformed( ActionEvent e ) {

            cancelar();

        }

    }

    /**
     * F12 closes the panel through fechar.
     */
    private class EventoF12 extends AbstractAction{

        public void actionPerformed( ActionEvent e ) {


            fechar();

        }

    }
    
    /**
     * ENTER is bound to an action with an empty body.
     */
    private class EventoENTER extends AbstractAction{

        public void actionPerformed( ActionEvent e ) {

        }

    }

    /**
     * Hides the panel and detaches it from its parent when it has one.
     */
    private void dispose()
    {
        setVisible(false);
        if(getParent() != null)
            getParent().remove(this);
    }


    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        // Builds the bottom bar with the action buttons and the top bar with the title and the
        // level combo cbNivel. The panel uses BorderLayout with the table's scroll pane in the
        // center.
        scrlPrincipal = new JScrollPane();
        pnlAbaixo = new JPanel();
        btnFechar = new JButton();
        btnInserir = new JButton();
        btnAlterar = new JButton();
        btnExcluir = new JButton();
        jSeparator3 = new JSeparator();
        btnCancelar = new JButton();
        btnSalvar = new JButton();
        pnlTopo = new JPanel();
        jLabel8 = new JLabel();
        jSeparator6 = new JSeparator();
        cbNivel = new JComboBox<>();

        setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));
        setLayout(new BorderLayout());

        scrlPrincipal.setFont(new Font("Dialog", 0, 10));
        add(scrlPrincipal, BorderLayout.CENTER);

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

        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(0, 102, 0));

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('m');
        btnCancelar.setText("F8 - Cancelar");
        // Cancelar and Salvar start disabled, the same state esconderEditor leaves, since no edit
        // is open at construction.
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
        // Buttons run left to right as Inserir, Alterar, Excluir, Salvar and Cancelar. A
        // stretchable gap pushes Fechar to the right edge, and the separator spans the full width
        // above them.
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
                .addPreferredGap(LayoutStyle.RELATED, 14, Short.MAX_VALUE)
                .add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
            .add(jSeparator3, GroupLayout.DEFAULT_SIZE, 722, Short.MAX_VALUE)
        );
        pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlAbaixoLayout.createSequentialGroup()
                .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(btnInserir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                    .add(pnlAbaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(btnAlterar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(btnExcluir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(btnSalvar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(btnFechar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                        .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))).add(11, 11, 11))
        );

        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 23));
        jLabel8.setFont(new Font("Dialog", 1, 11));
        jLabel8.setText("Dados da Fonte de Financiamento");
        jSeparator6.setBackground(new Color(238, 238, 238));
        jSeparator6.setForeground(new Color(0, 102, 0));
        cbNivel.setFont(new Font("Dialog", 0, 11));
        // Item order defines the index codes used by selecionarNivelReceita, preencherReceita and
        // cbNivelActionPerformed: 0 is Sub-Alínea (NIVEL 6), 1 is Fonte (NIVEL 2) and 2 is
        // Sub-Categoria (NIVEL 1). Reordering these strings changes which level each index loads.
        cbNivel.setModel(new DefaultComboBoxModel<>(new String[] {"Sub-Alínea", "Fonte", "Sub-Categoria" }));
        cbNivel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                cbNivelActionPerformed(evt);
            }
        });
        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        // The title sits at the left, followed by a fixed 372-pixel gap, then cbNivel, which takes
        // the remaining width.
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator6, GroupLayout.DEFAULT_SIZE, 722, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jLabel8)
                .add(372, 372, 372)
                .add(cbNivel, 0, 166, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel8)
                    .add(cbNivel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo, BorderLayout.NORTH);
    }

    private boolean mudandoStatus = false;
    private JButton btnAlterar;
    private JButton btnCancelar;
    private JButton btnExcluir;
    private JButton btnFechar;
    private JButton btnInserir;
    private JButton btnSalvar;
    private JComboBox cbNivel;
    private JLabel jLabel8;
    private JSeparator jSeparator3;
    private JSeparator jSeparator6;
    private JPanel pnlAbaixo;
    private JPanel pnlTopo;
    private JScrollPane scrlPrincipal;

    /**
     * Button handlers call the same methods as the function keys but skip the exibindo_editor
     * check made by the F3, F4 and F5 actions. Instead, exibirEditor disables Inserir, Alterar and
     * Excluir while an edit is open.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        cancelar();
    }

    private void btnSalvarActionPerformed(ActionEvent evt) {
        salvar();
    }

    private void btnExcluirActionPerformed(ActionEvent evt) {
        remover();
    }

    private void btnAlterarActionPerformed(ActionEvent evt) {
        alterar();
    }

    private void btnInserirActionPerformed(ActionEvent evt) {
        inserir();
    }

    private void btnFecharActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * Runs only after construction. If the grid has rows and the plan's highest stored receita
     * level is 2, 6 or 1, it shows an alert and sets cbNivel back to the matching index (1, 0 or
     * 2). Otherwise it refills combo_rec for the newly chosen level. Example: a stored level of 6
     * with rows present forces index 0, Sub-Alínea.
     */
    private void cbNivelActionPerformed(ActionEvent evt) {

        if (mudando_combo){

            String sql = "SELECT MAX(R.NIVEL) FROM PPA_FONTE F\n" +
                         "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA\n" +
                         "WHERE F.ID_PPA = " + Global.ppa;

            EddyDataSource.Query qry = acesso.newQuery(sql);
            // As in selecionarNivelReceita, the MAX aggregate yields one row, read with a single
            // next.
            qry.next();

            int nivel = qry.getInt(1);

            if ((nivel == 2) && (tblPrincipal.getModel().getRowCount() > 0)){

                Util.mensagemAlerta("Há lançamentos com receitas a nível de fonte. É necessário remover todos antes de prosseguir.");

                cbNivel.setSelectedIndex(1);

            }else if ((nivel == 6) && (tblPrincipal.getModel().getRowCount() > 0)){

                Util.mensagemAlerta("Há lançamentos com receitas a nível de desdobramento. É necessário remover todos antes de prosseguir.");

                cbNivel.setSelectedIndex(0);

            }else if ((nivel == 1) && (tblPrincipal.getModel().getRowCount() > 0)){
                
                Util.mensagemAlerta("Há lançamentos com receitas a nível de subcategoria. É necessário remover todos antes de prosseguir.");

                cbNivel.setSelectedIndex(2);

            }else{

                preencherReceita();

            }

        }

    }

}
