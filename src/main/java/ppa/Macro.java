/*
 * Shows the rows of the PPA_MACRO table in a searchable, sortable grid and lets the user add, edit
 * or delete a row, either with the F3, F4, F5 and F12 keys or with the icon labels in the toolbar.
 * The constructor builds the widgets, binds the keys, fills the filter and order combos and then
 * loads the grid, in that order. preencherGrid runs the SQL that busca builds from the side panel
 * and stores each row's primary key values in chave_primaria_valor. remover and alterar then look
 * up those values by the selected row index. inserir and alterar hide the list and show a MacroCad
 * form inside this panel, with a callback that reloads the grid.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CallbackMatriz;
import componente.Util;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import orcamento.FrmPrincipal;

public class Macro extends JPanel {

    /**
     * Order matters here. The combos must hold items before preencherGrid, because busca reads
     * their selected indexes. iniciando stays true until the last line, so the action events that
     * adding items to txtOrdenar can fire do not start a search before the grid is ready.
     */
    public Macro(FrmPrincipal principal, Acesso acesso) {
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        principalPPA = principal;
        if (acesso == null) {
            System.out.println("Sem conexao com o banco de dados.");
        }
        this.prepararCondicoesSql(grid_sql);
        // This first query, on the bare grid_sql, gives busca a result set from which it can read
        // column types for filters that have no configured type.
        qry = acesso.getQuery(grid_sql);
        this.preencherCombosBox();
        this.preencherGrid();
        iniciando = false;
    }

    /**
     * Formatting hook passed to acesso.getMatriz in preencherGrid. It returns val as it is, so no
     * cell value is changed here.
     */
    private class FormatarValores implements CallbackMatriz {

        @Override
        public Object Callback(ResultSet qry, int col, Object val) {
            Object out = val;
            return out;
        }
    }

    /**
     * Reruns the query with the current filter text, filter field and ordering.
     */
    private void buscar() {
        this.preencherGrid();
    }
    private String tabela = "PPA_MACRO"; // tabela no banco para operacoes de salvar, remover e alterar
    private String[] grid_colunas = {"Código", "Descrição"}; //colunas na grid
    /**
     * busca appends WHERE, AND and ORDER BY clauses directly to this text, so it must not carry
     * its own WHERE or ORDER BY.
     */
    private String grid_sql = "SELECT ID_MACRO, NOME, ID_ORGAO FROM PPA_MACRO";//consula sql na tabela para carregar para a grid...
    private String[] grid_colunas_extras = {};//colunas que nao serao visiveis na grid (geralmente campos que estao na tabela e que serao usados para operacoes de salvar, remover e alterar)
    private int[] grid_colunas_tamanho = {95, 400}; //tamanho das colunas na grid
    /**
     * This is the same array object as grid_colunas, not a copy. Its length and order must match
     * filtrar_campos, because preencherCombosBox loops over filtrar_campos but reads names from
     * here.
     */
    private String[] filtrar_nomes = grid_colunas;//nomes bonitos que serao listados no campo para filtrar
    /**
     * Indexes line up with filtrar_campos. A value of -99, or a missing entry, makes busca read
     * the column type from the last result set instead. VARCHAR and CHAR produce a LIKE with a
     * trailing %, and every other type produces =.
     */
    private int[] filtrar_tipo = {java.sql.Types.INTEGER/*Conforme o TIPO, sera indicado se ao buscar colocará um  '%'  ao final do valor para ser pesquisado*/, java.sql.Types.VARCHAR};//tipos sql dos campos usados no filtro
    private String[] filtrar_campos = {"ID_MACRO", "NOME"};//campos da sql que serao usados no filtro
    /**
     * These names and ordenar_campos below share their arrays with the filter ones, so a change to
     * one list changes the other.
     */
    private String[] ordenar_nomes = filtrar_nomes;//nomes bonitos que serao listados no campo para ordenar
    private String[] ordenar_campos = filtrar_campos;//campos da sql que serao usados na odenacao
    /**
     * The order of these names must match the order of the values stored per row in
     * chave_primaria_valor, because remover pairs them by index.
     */
    private String[] chave_primaria = {"ID_MACRO"};// chave primaria que sera usada para operacoes de salvar, remover e alterar
    private Acesso acesso;//objeto acessar banco de dados
    private java.sql.ResultSet qry;// resultado ultima busca sql
    private FrmPrincipal principalPPA;//janela principal que chamou essa janela
    /**
     * Indexed by grid row: entry n holds a String array with the key values of table row n.
     * preencherGrid replaces it on each load, which keeps it in step with the table.
     */
    private Vector chave_primaria_valor;//valores de chaves primarias salvos durante o preenchimento da grid para ser usad nas operacoes de remover e alterar
    /**
     * Gates txtOrdenarActionPerformed, so selection changes made while the constructor fills the
     * combos do not run a search.
     */
    private boolean iniciando = true;

    /**
     * Bound to F3 in configurarAtalhos. It opens the form for a new record.
     */
    private class EventoF3 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            inserir();
        }
    }

    /**
     * Bound to F4. It edits the selected row, or warns when no row is selected.
     */
    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            alterar();
        }
    }

    /**
     * Bound to F5. It asks for confirmation and then deletes the selected row.
     */
    private class EventoF5 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            remover();
        }
    }

    /**
     * Bound to F6 with an empty action, so the key does nothing while this panel's window has
     * focus.
     */
    private class EventoF6 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            //fazer nada ao apertar F6
        }
    }

    /**
     * Bound to F12. It closes this panel and returns to the main window's default body.
     */
    private class EventoF12 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    /**
     * Bound to ENTER with an empty action.
     */
    private class EventoENTER extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            //fazer nada, ao apertar enter
        }
    }
    /**
     * Field initializers run before the constructor body, so these actions already exist when
     * configurarAtalhos registers them.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * WHEN_IN_FOCUSED_WINDOW makes each key work whenever the window holding this panel has focus,
     * even if focus sits in the table or a text field. The string key links each InputMap entry to
     * its ActionMap entry, so the two names must match.
     */
    private void configurarAtalhos() {
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3", evF3);

        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getActionMap().put("F4", evF4);

        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", evF5);

        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", evF6);

        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12", evF12);

        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getActionMap().put("ENTER", evENTER);

    }

    /**
     * Builds a DELETE from the key column names and the values stored for the selected row, joined
     * with AND. For example, key ID_MACRO with stored value "7" gives DELETE FROM PPA_MACRO WHERE
     * ID_MACRO = 7. The values go into the SQL text as they stand, so each one must already be a
     * valid literal for its column.
     */
    private void remover() {
        if (tblPrincipal.getSelectedRow() != -1) {
            String[] opcoes = {"Sim", "Não"};

            // Only the "Sim" button, at index 0, equals YES_OPTION. "Não" and closing the dialog
            // both leave the row untouched.
            if (JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) == JOptionPane.YES_OPTION) {
                String val = "";
                // The selected table row index is used directly as the index into
                // chave_primaria_valor. This holds only while the table rows keep the order in
                // which preencherGrid loaded them.
                String chave[] = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow());
                for (int i = 0; i < chave_primaria.length; i++) {
                    // The first key column starts the condition and each later one is prefixed
                    // with AND. With two keys A=1 and B=2 this gives A = 1 AND B = 2.
                    if (val.equals("")) {
                        val = chave_primaria[i] + " = " + chave[i];
                    } else {
                        val += " AND " + chave_primaria[i] + " = " + chave[i];
                    }
                }
                val = "DELETE FROM " + tabela + " WHERE " + val;
                System.out.println("SQL da exclusao: " + Util.quotarStr(val));
                // A false result shows the error and leaves the grid as it is. On success the grid
                // is reloaded, so the deleted row and its stored key disappear together.
                if (!acesso.executarSQL(val)) {
                    JOptionPane.showMessageDialog(this, "Falha ao remover item. Verifique se há dependencias.", "Erro", JOptionPane.ERROR_MESSAGE);
                } else {
                    this.preencherGrid();
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Returns sql followed by " WHERE " and the fixed conditions when condicoesSqlGrid is not
     * empty, and returns sql unchanged otherwise. busca calls it with "", so it yields either ""
     * or a bare " WHERE ..." fragment.
     */
    private String prepararCondicoesSql(String sql) {
        String condicoes = this.condicoesSqlGrid();
        if (condicoes.length() > 0) {
            condicoes = sql + " WHERE " + condicoes;
        } else {
            condicoes = sql;
        }
        return condicoes;
    }

    /**
     * Hides the list and adds a MacroCad form without a key to this BorderLayout panel. With no
     * constraint, the form goes to CENTER. The callback reloads the grid so a new row shows up
     * after the form acts.
     */
    private void inserir() {
        final MacroCad jan = new MacroCad(this, new Callback() {

            @Override
            public void acao() {
                preencherGrid();
            }
        }, acesso);
        pnlPrincipal.setVisible(false);
        add(jan);
        jan.setVisible(true);
    }

    /**
     * Same flow as inserir, but the form also receives the selected row's key values from
     * chave_primaria_valor. With no selection it only shows a warning.
     */
    private void alterar() {
        if (tblPrincipal.getSelectedRow() != -1) {
            String chave[] = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow());
            final MacroCad jan = new MacroCad(this, new Callback() {

                @Override
                public void acao() {
                    preencherGrid();
                }
            }, acesso, chave);
            pnlPrincipal.setVisible(false);
            add(jan);
            jan.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Adds the display names to both combos. Adding the first item to an empty JComboBox selects
     * it, so both combos end up at index 0 without user action.
     */
    private void preencherCombosBox() {
        int i;
        for (i = 0; i < filtrar_campos.length; i++) {
            txtFiltrar.addItem(filtrar_nomes[i]);

        }
        for (i = 0; i < ordenar_campos.length; i++) {
            txtOrdenar.addItem(ordenar_nomes[i]);

        }
    }

    /**
     * Runs the SQL from busca, then rebuilds chave_primaria_valor as a new Vector that getMatriz
     * receives along with the key column names. The visible and extra column counts tell getMatriz
     * how many values to take per row. qry is reassigned first, so alinharColunas and the next
     * busca both see the new result set.
     */
    private void preencherGrid() {
        qry = acesso.getQuery(busca());
        Vector dados;
        chave_primaria_valor = new Vector();
        dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(), grid_colunas_extras.length, chave_primaria, chave_primaria_valor);
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    }

    /**
     * Fixed conditions applied to every grid query, written as a bare condition without WHERE.
     * Here it returns "", so no base filter applies.
     */
    private String condicoesSqlGrid() {
        return "";
    }

    /**
     * Builds the grid SQL: grid_sql, then any fixed conditions, then an optional filter on the
     * chosen field, then an optional ORDER BY. For example, filter Descrição (NOME, VARCHAR), text
     * Edu and order Código give ... FROM PPA_MACRO WHERE NOME LIKE <formatarValor(VARCHAR,
     * "Edu%")> ORDER BY ID_MACRO. A Código filter with text 5 gives ID_MACRO =
     * <formatarValor(INTEGER, "5")> instead.
     */
    private String busca() {
        String cSelecionado;
        Object valor = txtBuscar.getText();
        int tipo, idx;
        String out = grid_sql;
        String condicoes_primarias = prepararCondicoesSql("");
        out += condicoes_primarias;
        try {
            if ((idx = txtFiltrar.getSelectedIndex()) != -1) {
                cSelecionado = filtrar_campos[txtFiltrar.getSelectedIndex()];
                tipo = -1;
                // Uses the configured type unless the index is past the end of filtrar_tipo or the
                // entry is -99. In those cases the type comes from the previous result set's
                // metadata, which needs that column to be present in the last query.
                if (filtrar_tipo.length > idx && filtrar_tipo[idx] != -99) {
                    tipo = filtrar_tipo[idx];
                } else {
                    tipo = qry.getMetaData().getColumnType(qry.findColumn(cSelecionado));
                }
                // Empty search text adds no filter, so only the ordering applies.
                if (!valor.equals("")) {
                    // Chooses WHERE or AND depending on whether prepararCondicoesSql already
                    // opened a WHERE clause.
                    if (condicoes_primarias.length() == 0) {
                        out += " WHERE ";
                    } else {
                        out += " AND ";
                    }
                    String condicao;
                    String fim = "";
                    if (tipo == java.sql.Types.VARCHAR || tipo == java.sql.Types.CHAR) {
                        condicao = " LIKE ";
                        fim = "%";
                    } else {
                        condicao = " = ";
                    }
                    out += cSelecionado + condicao + Util.formatarValor(tipo, valor + fim);
                }
            }
            if (txtOrdenar.getSelectedIndex() != -1) {
                out += " ORDER BY " + ordenar_campos[txtOrdenar.getSelectedIndex()];
            }
            System.out.println("SQL da busca: '" + out + "'");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(this, "Erro ao gerar busca. Mensagem: '" + e + "'.", "Erro", JOptionPane.ERROR_MESSAGE);
            out = "";
        }
        return out;
    }

    /**
     * Each change of ordering reruns the search at once. During construction iniciando blocks
     * this.
     */
    private void txtOrdenarActionPerformed(java.awt.event.ActionEvent evt) {
        if (!iniciando) {
            this.buscar();
        }
    }

    /**
     * Hover handlers for the four toolbar labels: entering calls Util.flipBorder with true and
     * leaving calls it with false.
     */
    private void labSairMouseExited(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
    }

    private void labSairMouseEntered(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
    }

    /**
     * Clicking the exit icon does the same as F12.
     */
    private void labSairMouseClicked(java.awt.event.MouseEvent evt) {
        this.fechar();
    }

    private void labExcluirMouseExited(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
    }

    private void labExcluirMouseEntered(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
    }

    private void labExcluirMouseClicked(java.awt.event.MouseEvent evt) {
        this.remover();
    }

    private void labAlterarMouseExited(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
    }

    private void labAlterarMouseEntered(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
    }

    private void labAlterarMouseClicked(java.awt.event.MouseEvent evt) {
        this.alterar();
    }

    /**
     * Registered for labIncluir, but it does nothing. Inserting happens on mouseClicked.
     */
    private void labIncluirMousePressed(java.awt.event.MouseEvent evt) {
    }

    private void labIncluirMouseExited(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
    }

    private void labIncluirMouseEntered(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
    }

    private void labIncluirMouseClicked(java.awt.event.MouseEvent evt) {
        this.inserir();
    }

    /**
     * The Buscar button reruns the query with the current side-panel values.
     */
    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        this.buscar();
    }

    /**
     * Detaches this panel from its container, so the panel must be inside one when this runs. It
     * then asks the main window, if one was given, to show its default body.
     */
    private void fechar() {
        getParent().remove(this);
        if (principalPPA != null) {
            principalPPA.exibirCorpoPadrao();
        }
    }

    /**
     * Rebuilds the list view that inserir and alterar hid: the scroll pane into pnlCentro,
     * pnlCentro into pnlPrincipal, and pnlPrincipal into this panel's CENTER. AWT's add first
     * removes a component from its current parent, so repeating these adds moves the components
     * rather than duplicating them.
     */
    public void exibirPanel() {
        pnlCentro.getContentContainer().add(jScrollPane1, java.awt.BorderLayout.CENTER);
        pnlPrincipal.add(pnlCentro, java.awt.BorderLayout.CENTER);
        add(pnlPrincipal, java.awt.BorderLayout.CENTER);
        pnlPrincipal.setVisible(true);
    }
    // Variables declaration - do not modify
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private org.jdesktop.swingx.JXTitledPanel jXTitledPanel1;
    private javax.swing.JLabel labAlterar;
    private javax.swing.JLabel labExcluir;
    private javax.swing.JLabel labIncluir;
    private javax.swing.JLabel labSair;
    private javax.swing.JPanel pnlBarra;
    /**
     * Its content container holds the toolbar in SOUTH and the table's scroll pane in CENTER.
     */
    private org.jdesktop.swingx.JXTitledPanel pnlCentro;
    private javax.swing.JPanel pnlPrincipal;
    /**
     * Its row indexes double as indexes into chave_primaria_valor.
     */
    private javax.swing.JTable tblPrincipal;
    private javax.swing.JTextField txtBuscar;
    /**
     * Selected index lines up with filtrar_campos and filtrar_tipo.
     */
    private javax.swing.JComboBox txtFiltrar;
    /**
     * Selected index lines up with ordenar_campos. Its action listener reruns the search.
     */
    private javax.swing.JComboBox txtOrdenar;
    // End of variables declaration

    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        jPanel7 = new javax.swing.JPanel();
        jXTitledPanel1 = new org.jdesktop.swingx.JXTitledPanel();
        jLabel2 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        jLabel4 = new javax.swing.JLabel();
        txtOrdenar = new javax.swing.JComboBox();
        jPanel8 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        pnlPrincipal = new javax.swing.JPanel();
        pnlCentro = new org.jdesktop.swingx.JXTitledPanel();
        pnlBarra = new javax.swing.JPanel();
        labIncluir = new javax.swing.JLabel();
        labAlterar = new javax.swing.JLabel();
        labExcluir = new javax.swing.JLabel();
        labSair = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblPrincipal = new javax.swing.JTable();

        // The side search panel, jPanel1, goes to WEST and the list with its toolbar,
        // pnlPrincipal, goes to CENTER.
        setLayout(new java.awt.BorderLayout());

        // Minimum and maximum width are both 156 while height is left open, so the side panel
        // keeps its width when the window is resized.
        jPanel1.setMaximumSize(new java.awt.Dimension(156, 32767));
        jPanel1.setMinimumSize(new java.awt.Dimension(156, 10));
        jPanel1.setPreferredSize(new java.awt.Dimension(161, 150));
        jPanel1.setLayout(new java.awt.BorderLayout());

        jPanel7.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 3));
        jPanel7.setOpaque(false);
        jPanel7.setPreferredSize(new java.awt.Dimension(94, 100));
        jPanel7.setLayout(new java.awt.BorderLayout());

        jXTitledPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jXTitledPanel1.setTitle("Opções");
        jXTitledPanel1.setTitleDarkBackground(new java.awt.Color(0, 102, 0));
        jXTitledPanel1.setTitleLightBackground(new java.awt.Color(51, 255, 51));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel2.setText("Filtrar por:");

        txtFiltrar.setFont(new java.awt.Font("Dialog", 0, 11));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel3.setText("Busca:");

        txtBuscar.setFont(new java.awt.Font("Dialog", 0, 11));
        txtBuscar.setPreferredSize(new java.awt.Dimension(69, 21));

        jButton2.setFont(new java.awt.Font("Dialog", 0, 11));
        jButton2.setMnemonic('B');
        jButton2.setText("Buscar");
        jButton2.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel4.setText("Ordenar por:");

        txtOrdenar.setFont(new java.awt.Font("Dialog", 0, 11));
        // Every change of the ordering selection calls txtOrdenarActionPerformed, which is why
        // that method checks iniciando.
        txtOrdenar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtOrdenarActionPerformed(evt);
            }
        });

        jPanel8.setBackground(new java.awt.Color(230, 225, 216));

        jLabel5.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel5.setText(" Pesquisar");

        // Lays out the grey "Pesquisar" strip that separates the ordering controls from the filter
        // controls.
        org.jdesktop.layout.GroupLayout jPanel8Layout = new org.jdesktop.layout.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(jLabel5)
                .addContainerGap(95, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLabel5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        // Stacks, top to bottom, the ordering label and combo, the Pesquisar strip, the filter
        // label and combo, the search label and field, and the Buscar button pushed to the right.
        org.jdesktop.layout.GroupLayout jXTitledPanel1Layout = new org.jdesktop.layout.GroupLayout(jXTitledPanel1.getContentContainer());
        jXTitledPanel1.getContentContainer().setLayout(jXTitledPanel1Layout);
        jXTitledPanel1Layout.setHorizontalGroup(
            jXTitledPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jXTitledPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                    .add(txtOrdenar, 0, 131, Short.MAX_VALUE))
                .add(10, 10, 10))
            .add(jPanel8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel2)
                .addContainerGap(84, Short.MAX_VALUE))
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(txtFiltrar, 0, 129, Short.MAX_VALUE)
                .addContainerGap())
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                .addContainerGap())
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(txtBuscar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                .addContainerGap())
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap(93, Short.MAX_VALUE)
                .add(jButton2)
                .addContainerGap())
        );
        jXTitledPanel1Layout.setVerticalGroup(
            jXTitledPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .add(32, 32, 32)
                .add(jLabel4)
                .add(2, 2, 2)
                .add(txtOrdenar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(17, 17, 17)
                .add(jPanel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtFiltrar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtBuscar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton2)
                .addContainerGap(237, Short.MAX_VALUE))
        );

        jPanel7.add(jXTitledPanel1, java.awt.BorderLayout.CENTER);

        jPanel1.add(jPanel7, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.WEST);

        pnlPrincipal.setBackground(new java.awt.Color(255, 255, 255));
        pnlPrincipal.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 3));
        pnlPrincipal.setFont(new java.awt.Font("Dialog", 0, 11));
        pnlPrincipal.setLayout(new java.awt.BorderLayout());

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        pnlCentro.setFont(new java.awt.Font("Dialog", 0, 11));
        pnlCentro.setTitle("Macro Objetivo");
        pnlCentro.setTitleDarkBackground(new java.awt.Color(51, 153, 0));
        pnlCentro.setTitleFont(new java.awt.Font("Dialog", 1, 11));
        pnlCentro.setTitleLightBackground(new java.awt.Color(51, 153, 0));
        // BorderLayout so the toolbar can sit in SOUTH and the table fill CENTER.
        pnlCentro.getContentContainer().setLayout(new java.awt.BorderLayout());

        pnlBarra.setBackground(new java.awt.Color(255, 255, 255));
        pnlBarra.setPreferredSize(new java.awt.Dimension(100, 35));

        labIncluir.setBackground(new java.awt.Color(255, 255, 255));
        labIncluir.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // Icons are loaded from the classpath under /img. A missing file makes getResource return
        // null, and ImageIcon then throws, so the panel cannot be built.
        labIncluir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/incluir_24.png")));
        // The tooltip names the key that configurarAtalhos binds to the same action.
        labIncluir.setToolTipText("Incluir - F3");
        labIncluir.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labIncluirMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                labIncluirMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                labIncluirMouseExited(evt);
            }

            public void mousePressed(java.awt.event.MouseEvent evt) {
                labIncluirMousePressed(evt);
            }
        });

        labAlterar.setBackground(new java.awt.Color(255, 255, 255));
        labAlterar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labAlterar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/alterar_24.png")));
        labAlterar.setToolTipText("Alterar - F4");
        labAlterar.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labAlterarMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                labAlterarMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                labAlterarMouseExited(evt);
            }
        });

        labExcluir.setBackground(new java.awt.Color(255, 255, 255));
        labExcluir.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labExcluir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/excluir_24.png")));
        labExcluir.setToolTipText("Excluir - F5");
        labExcluir.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labExcluirMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                labExcluirMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                labExcluirMouseExited(evt);
            }
        });

        labSair.setBackground(new java.awt.Color(255, 255, 255));
        labSair.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        labSair.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/fechar_24.png")));
        labSair.addMouseListener(new java.awt.event.MouseAdapter() {

            public void mouseClicked(java.awt.event.MouseEvent evt) {
                labSairMouseClicked(evt);
            }

            public void mouseEntered(java.awt.event.MouseEvent evt) {
                labSairMouseEntered(evt);
            }

            public void mouseExited(java.awt.event.MouseEvent evt) {
                labSairMouseExited(evt);
            }
        });

        // Places the four toolbar icons in a row, each 40 wide and 35 high, with the remaining
        // space to their right.
        org.jdesktop.layout.GroupLayout pnlBarraLayout = new org.jdesktop.layout.GroupLayout(pnlBarra);
        pnlBarra.setLayout(pnlBarraLayout);
        pnlBarraLayout.setHorizontalGroup(
            pnlBarraLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlBarraLayout.createSequentialGroup()
                .addContainerGap()
                .add(labIncluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labAlterar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labExcluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(labSair, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(476, Short.MAX_VALUE))
        );

        pnlBarraLayout.setVerticalGroup(
            pnlBarraLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlBarraLayout.createSequentialGroup()
                .add(pnlBarraLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE, false)
                    .add(labSair, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labExcluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labAlterar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(labIncluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlCentro.getContentContainer().add(pnlBarra, java.awt.BorderLayout.SOUTH);

        jScrollPane1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(212, 208, 200)));

        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
        // Initial four-column model with empty rows. The constructor's preencherGrid runs after
        // this and passes the table to Util.limparGrid and Util.preencherGrid with the
        // grid_colunas titles.
        tblPrincipal.setModel(new javax.swing.table.DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblPrincipal);

        // exibirPanel repeats these three adds to restore the list after a form has been shown.
        pnlCentro.getContentContainer().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlPrincipal.add(pnlCentro, java.awt.BorderLayout.CENTER);

        add(pnlPrincipal, java.awt.BorderLayout.CENTER);

    }
}
