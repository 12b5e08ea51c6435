/*
 * A Swing panel that inserts or edits one CONTABIL_PROGRAMA row, keyed by program code, fiscal
 * year and function id. The first constructor opens it empty in insert mode; the second takes key
 * values and loads the existing row into pnlCentro, whose component names double as column names.
 * Saving goes through aplicar, which calls inserir or alterar; both validate with salvar, build
 * SQL from the named fields through Util, then either close through fechar or clear the form for
 * another entry, depending on novoRegistro. The mode flags insercao and novoRegistro, the original
 * key values and the year are state shared across these calls.
 */
package orcamento;

import componente.Acesso;
import componente.Callback;
import componente.CampoValor;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class ProgramaCad extends JPanel {

    /**
     * Table name used by every query and by the generated INSERT and UPDATE statements.
     */
    private String tabela = "CONTABIL_PROGRAMA";
    /**
     * Column order matters: chave_primaria_valor is paired with this array index by index, and
     * unico reads index 0 as the program code and index 2 as the function id.
     */
    private String[] chave_primaria = {"ID_PROGRAMA", "ID_EXERCICIO", "ID_REGFUNCAO"}; 
    private Acesso acesso;
    private boolean insercao;
    private Callback callback;
    private boolean buscando = false;
    /**
     * Each entry is concatenated unchanged into WHERE clauses as "column = value", so it must
     * already be a valid SQL literal for its column.
     */
    private String[] chave_primaria_valor;
    private Programa principal;
    /**
     * Set by the two save buttons; true means a successful save clears the form and stays open,
     * false means it closes. F6 reuses whatever value was last set, initially false.
     */
    private boolean novoRegistro = false;
    /**
     * Fiscal year, concatenated unquoted into the uniqueness query and injected as ID_EXERCICIO on
     * insert, since no visible field carries it.
     */
    private String ano;
    /**
     * Action instances registered under key names in configurarAtalhos.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * Insert mode. acesso is assigned before preencherCombo because the combo is filled by a query
     * run through it.
     */
    public ProgramaCad(Programa princ, Callback callback, Acesso a, String Ano) {
        initComponents();
        configurarAtalhos();
        acesso = a;
        this.insercao = true;
        this.callback = callback;
        principal = princ;
        ano = Ano;
        preencherCombo();
        txtCodPrograma.requestFocus();
    }

    /**
     * Edit mode. The code field is prefilled from key index 0, then exibirDadosItem overwrites the
     * named fields with the stored row; the combo is filled first so its items already exist when
     * the stored values are written.
     */
    public ProgramaCad(Programa princ, Callback callback, Acesso a, String[] chaves, String Ano) {
        initComponents();
        configurarAtalhos();
        acesso = a;
        insercao = false;
        this.callback = callback;
        principal = princ;
        chave_primaria_valor = chaves;
        ano = Ano;
        txtCodPrograma.setText(Util.desmascarar("'", chave_primaria_valor[0]));
        preencherCombo();
        exibirDadosItem();
        txtCodPrograma.requestFocus();
    }

    /**
     * Builds "SELECT <column names of pnlCentro fields> FROM CONTABIL_PROGRAMA WHERE ID_PROGRAMA =
     * v0 AND ID_EXERCICIO = v1 AND ID_REGFUNCAO = v2" and copies the single matching row into the
     * form; any failure shows an error and detaches the panel.
     */
    private void exibirDadosItem() {
        // A length mismatch would pair values with the wrong columns, so the panel is removed
        // instead of querying.
        if (chave_primaria_valor.length != chave_primaria.length) {
            javax.swing.JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!", "Erro", 0);
            dispose();
        } else {
            String select = Util.colocarVirgula(Util.obterCampos_nomes(pnlCentro));
            select = "SELECT " + select;
            Vector itens = new Vector();
            for (int i = 0; i < chave_primaria.length; i++) {
                itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
            }
            String where = Util.colocarAnd(itens);
            String sql = select + " FROM " + tabela + " WHERE " + where;
            System.out.println("SQL para buscar item: " + Util.quotarStr(sql));
            // Counting first lets the code reject both a missing row (n = 0) and an ambiguous key
            // (n > 1) before reading anything.
            int n = acesso.nItens(tabela, where);
            if (n != 1) {
                javax.swing.JOptionPane.showMessageDialog(this, "Itens encontrados: " + n + ". Um item único era esperado.", "Erro", 0);
                dispose();
            } else {
                ResultSet qry = acesso.getQuery(sql);
                try {
                    // The result of next() is not checked because the count above already
                    // confirmed exactly one row.
                    qry.next();
                    Util.inserirCampos_valores(pnlCentro, qry);
                    // Closing the statement releases the query; this only happens on the success
                    // path.
                    qry.getStatement().close();
                } catch (Exception e) {
                    javax.swing.JOptionPane.showMessageDialog(this, "Não foi possível extrair os valores da tabela. Detalhes: " + e, "Erro", 0);
                    dispose();
                }
            }
        }
    }

    /**
     * Single entry point for buttons and F6; the current insercao flag decides between INSERT and
     * UPDATE.
     */
    private void aplicar() {
        if (insercao) {
            inserir();
        } else {
            alterar();
        }
    }

    /**
     * The SELECT * result set is opened before validation and handed to Util.obterCampos_valores
     * together with the database kind from Global.gAcesso; the finally block closes its statement
     * whether validation passes or not.
     */
    private void inserir() {
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        try {
            if (salvar()) {
                // Adds ID_EXERCICIO as a hidden field so the field scan that follows includes the
                // year column.
                processarCamposExtrasInserir(camposExtrasInserir());
                Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());
                String sql = Util.montarInsert(campos_valores, tabela);
                System.out.println("SQL da insercao: " + Util.quotarStr(sql));
                if (!acesso.executarSQL(sql)) {
                    javax.swing.JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", 0);
                } else {
                    // Salvar & Fechar closes; Salvar & Novo clears the fields and keeps insercao
                    // true, so the next save inserts again.
                    if (!novoRegistro) {
                        fechar();
                    } else {
                        Util.limparCampos(pnlCentro);
                        txtCodPrograma.requestFocus();
                    }
                }
            }
        } finally {
            try {
                qry.getStatement().close();
            } catch (SQLException ex) {
                // A failure to close is rethrown unchecked, which surfaces even after a successful
                // save.
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Hides the panel and detaches it from its parent container; nothing else is released here.
     */
    private void dispose() {
        setVisible(false);
        if (getParent() != null) {
            this.getParent().remove(this);
        }
    }

    /**
     * The WHERE clause uses the original key values, so changing the code or the function updates
     * the row found under the old key.
     */
    private void alterar() {
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        try {
            Vector itens = new Vector();
            for (int i = 0; i < chave_primaria.length; i++) {
                itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
            }
            String where = Util.colocarAnd(itens);
            if (salvar()) {
                Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());
                String sql = Util.montarUpdate(campos_valores, tabela, where);
                System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
                if (!acesso.executarSQL(sql)) {
                    javax.swing.JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", 0);
                } else {
                    if (!novoRegistro) {
                        fechar();
                    } else {
                        // After a successful Salvar & Novo the form switches to insert mode, so
                        // the next save creates a new row instead of updating the old key again.
                        insercao = true;
                        Util.limparCampos(pnlCentro);
                        txtCodPrograma.requestFocus();
                    }
                }
            }
        } finally {
            try {
                qry.getStatement().close();
            } catch (SQLException ex) {
                throw new RuntimeException(ex);
            }
        }
    }

    /**
     * Order: notify the callback, detach this panel, then ask the owning Programa to show its own
     * panel. Cancel and F5 also end up here, without saving.
     */
    private void fechar() {
        if (callback != null) {
            callback.acao();
        }
        dispose();
        if (principal != null) {
            principal.exibirPanel();
        }
    }


    /**
     * Returns true when the typed code, year and selected function match no other row. With no
     * function selected it returns true and lets salvar report the missing selection. In edit
     * mode, if code and function both equal the original keys, the row itself would be counted, so
     * the query is skipped. Example: editing code 10 with function 7 and changing the function to
     * 8 gives verificar = true and counts rows with ID_PROGRAMA '10', the current year and
     * ID_REGFUNCAO 8; the result is unique only if that count is 0.
     */
    public boolean unico() {
        boolean out = false;
        String val = txtCodPrograma.getText();
        if (txtFuncao.getSelectedItem() != null) {
            String id_regfuncao = ((CampoValor) txtFuncao.getSelectedItem()).getId();
            boolean verificar;
            if (insercao) {
                verificar = true;
            } else if (Util.desmascarar("'", chave_primaria_valor[0]).equals(val) && (chave_primaria_valor[2].equals(id_regfuncao + ""))) {
                verificar = false;
            } else {
                verificar = true;
            }
            if (verificar) {
                // The code is quoted through Util.quotarStr while the year and function id are
                // inserted as bare numbers.
                int c = acesso.nItens(tabela, "ID_PROGRAMA = " + Util.quotarStr(val) + " AND ID_EXERCICIO = " + ano + " AND ID_REGFUNCAO = " + id_regfuncao);
                out = (c == 0);
            } else {
                out = true;
            }
            return out;
        } else {
            return true;
        }
    }

    /**
     * Checks run in order and the first failure shows a warning dialog (message type 2) and
     * returns false. Order: uniqueness, non-empty code, non-empty description, selected function,
     * then uniqueness again.
     */
    public boolean salvar() {
        boolean out = true;

        if (!unico()) {
            javax.swing.JOptionPane.showMessageDialog(this, "Este programa já está cadastrado! ", "Atenção", 2);
            out = false;
        } else if (txtCodPrograma.getText().length() == 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "É necessário digitar um código para a função", "Atenção", 2);
            out = false;
        } else if (txtNome.getText().length() == 0) {
            javax.swing.JOptionPane.showMessageDialog(this, "É necessário digitar uma descrição!", "Atenção", 2);
            out = false;
        } else if (txtFuncao.getSelectedIndex() == -1) {
            javax.swing.JOptionPane.showMessageDialog(this, "É necessário selecionar uma função!", "Atenção", 2);
            out = false;
        } else if (!unico()) {
            javax.swing.JOptionPane.showMessageDialog(this, "O código digitado já está cadastrado!", "Atenção", 2);
            out = false;
        }

        return out;
    }

    private void preencherCombo() {
        preencherFuncao();
    }

    /**
     * For each column/value pair, any existing hidden field with the same name is removed before a
     * new one is added, so repeated Salvar & Novo inserts do not pile up duplicate ID_EXERCICIO
     * fields. A null array does nothing.
     */
    private void processarCamposExtrasInserir(CampoValor[] c) {
        if (c != null) {
            componente.CampoInvisivel[] ci = new componente.CampoInvisivel[c.length];
            for (int i = 0; i < ci.length; i++) {
                for (java.awt.Component comp : pnlCentro.getComponents()) {
                    if (comp instanceof componente.CampoInvisivel && c[i].getCampo().equals(comp.getName())) {
                        pnlCentro.remove(comp);
                    }
                }
                ci[i] = new componente.CampoInvisivel();
                ci[i].setInfo(c[i].getValor());
                ci[i].setName(c[i].getCampo());
                pnlCentro.add(ci[i]);
            }
        }
    }

    /**
     * Returns a single pair that supplies the fiscal year as column ID_EXERCICIO.
     */
    private CampoValor[] camposExtrasInserir() {
        CampoValor[] out = null;
        out = new CampoValor[1];
        out[0] = new CampoValor(ano, "ID_EXERCICIO");
        return out;
    }

    /**
     * Loads only level-1 functions joined to their parent, shown as "parentCode.childCode - name"
     * and carrying ID_REGFUNCAO as the item id, ordered by parent code then child code. A failure
     * is only printed, so the combo may stay empty or partly filled.
     */
    private void preencherFuncao() {
        ResultSet qry = acesso.getQuery("SELECT SF.ID_REGFUNCAO, F.ID_FUNCAO||'.'||SF.ID_FUNCAO, SF.NOME FROM CONTABIL_FUNCAO SF "
                + "JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE WHERE SF.NIVEL = 1 ORDER BY F.ID_FUNCAO, SF.ID_FUNCAO");
        try {
            while (qry.next()) {
                CampoValor item = new CampoValor(qry.getString(2) + " - " + qry.getString(3), qry.getString(1));
                txtFuncao.addItem(item);
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter funcoes. " + e);
        }
    }

    /**
     * Each shortcut is registered under several input-map conditions so it can fire wherever focus
     * sits inside the window. Only F5 (close) and F6 (save) do anything; the other registered
     * actions are empty.
     */
    private void configurarAtalhos() {
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0), "F3");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0), "F3");
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3", evF3);

        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0), "F4");
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F4, 0), "F4");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F4", evF4);

        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0), "F5");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0), "F5");
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", evF5);

        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0), "F6");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0), "F6");
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", evF6);

        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0), "F12");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0), "F12");
        getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12", evF12);

        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(javax.swing.JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ENTER, 0), "ENTER");
        getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(javax.swing.KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_F12, 0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }

    /**
     * Bound to F3; does nothing.
     */
    private class EventoF3 extends javax.swing.AbstractAction {

        public void actionPerformed(java.awt.event.ActionEvent e) {
        }
    }

    /**
     * Bound to F4; does nothing.
     */
    private class EventoF4 extends javax.swing.AbstractAction {

        public void actionPerformed(java.awt.event.ActionEvent e) {
        }
    }

    /**
     * Bound to F5; closes through fechar without saving.
     */
    private class EventoF5 extends javax.swing.AbstractAction {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            fechar();
        }
    }

    /**
     * Bound to F6; saves through aplicar using the current novoRegistro value.
     */
    private class EventoF6 extends javax.swing.AbstractAction {

        public void actionPerformed(java.awt.event.ActionEvent e) {
            aplicar();
        }
    }

    /**
     * Bound to F12; does nothing.
     */
    private class EventoF12 extends javax.swing.AbstractAction {

        public void actionPerformed(java.awt.event.ActionEvent e) {
        }
    }

    /**
     * Bound to Enter; does nothing.
     */
    private class EventoENTER extends javax.swing.AbstractAction {

        public void actionPerformed(java.awt.event.ActionEvent e) {
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {


        pnlTopo1 = new JPanel();
        jLabel9 = new JLabel();
        jSeparator7 = new JSeparator();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnSalvar = new JButton();
        btnCancelar = new JButton();
        btnIncluir = new JButton();
        pnlCentro = new JPanel();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        txtNome = new JTextField();
        jLabel5 = new JLabel();
        txtFuncao = new JComboBox();
        txtCodPrograma = new JTextField();

        // Header at the top, buttons at the bottom, and the data fields in pnlCentro at the
        // center.
        setLayout(new BorderLayout());

        pnlTopo1.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo1.setPreferredSize(new java.awt.Dimension(100, 23));

        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel9.setText("Dados do Programa");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));

        GroupLayout pnlTopo1Layout = new GroupLayout(pnlTopo1);
        pnlTopo1.setLayout(pnlTopo1Layout);
        pnlTopo1Layout.setHorizontalGroup(
                pnlTopo1Layout.createParallelGroup(GroupLayout.LEADING).add(jSeparator7, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE).add(pnlTopo1Layout.createSequentialGroup().add(jLabel9).addContainerGap(281, Short.MAX_VALUE)));
        pnlTopo1Layout.setVerticalGroup(
                pnlTopo1Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pnlTopo1Layout.createSequentialGroup().add(jLabel9).addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        add(pnlTopo1, BorderLayout.NORTH);

        pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));

        jSeparator5.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator5.setForeground(new java.awt.Color(0, 102, 0));

        btnSalvar.setBackground(new java.awt.Color(204, 204, 204));
        btnSalvar.setFont(new java.awt.Font("Dialog", 0, 11));
        // The mnemonics give the buttons keyboard access with Alt plus F, C and O.
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar & Fechar");
        btnSalvar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new java.awt.Color(204, 204, 204));
        btnIncluir.setFont(new java.awt.Font("Dialog", 0, 11));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        btnIncluir.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });

        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
                pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING).add(jSeparator5, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE).add(pnlBaixoLayout.createSequentialGroup().addContainerGap().add(btnIncluir).addPreferredGap(LayoutStyle.RELATED).add(btnSalvar).addPreferredGap(LayoutStyle.RELATED).add(btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE).addContainerGap(60, Short.MAX_VALUE)));
        pnlBaixoLayout.setVerticalGroup(
                pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlBaixoLayout.createSequentialGroup().add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE).add(btnIncluir).add(btnSalvar).add(btnCancelar)).addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

        add(pnlBaixo, BorderLayout.SOUTH);

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel3.setText("Código:");

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel4.setText("Descrição:");

        txtNome.setFont(new java.awt.Font("Dialog", 0, 11));
        // The component name is the column name; the Util helpers map fields to columns by name,
        // so renaming a field changes the generated SQL.
        txtNome.setName("NOME");
        txtNome.setPreferredSize(new java.awt.Dimension(114, 21));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel5.setText("Função:");

        txtFuncao.setFont(new java.awt.Font("Dialog", 0, 11));
        // The selected CampoValor's id supplies ID_REGFUNCAO for uniqueness checks and saves.
        txtFuncao.setName("ID_REGFUNCAO");

        txtCodPrograma.setFont(new java.awt.Font("Dialog", 0, 11));
        // Also the first key column, and the field that gets focus after opening or clearing the
        // form.
        txtCodPrograma.setName("ID_PROGRAMA");
        txtCodPrograma.setPreferredSize(new java.awt.Dimension(114, 21));

        GroupLayout pnlCentroLayout = new GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
                pnlCentroLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCentroLayout.createSequentialGroup().addContainerGap().add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING).add(txtNome, GroupLayout.DEFAULT_SIZE, 369, Short.MAX_VALUE).add(jLabel3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).add(txtCodPrograma, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE).add(jLabel4, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).add(jLabel5, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE).add(txtFuncao, 0, 369, Short.MAX_VALUE)).addContainerGap()));
        pnlCentroLayout.setVerticalGroup(
                pnlCentroLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCentroLayout.createSequentialGroup().addContainerGap().add(jLabel3).addPreferredGap(LayoutStyle.RELATED).add(txtCodPrograma, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel4).addPreferredGap(LayoutStyle.RELATED).add(txtNome, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(jLabel5).addPreferredGap(LayoutStyle.RELATED).add(txtFuncao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap(84, Short.MAX_VALUE)));

        add(pnlCentro, BorderLayout.CENTER);

    }

    /**
     * Salvar & Novo: on success keep the panel open for another entry.
     */
    private void btnIncluirActionPerformed(ActionEvent evt) {
        this.novoRegistro = true;
        aplicar();
    }

    /**
     * Leaves without saving; the callback still runs.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    /**
     * Salvar & Fechar: on success close the panel.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {
        this.novoRegistro = false;
        aplicar();
    }

    private JButton btnCancelar;
    private JButton btnIncluir;
    private JButton btnSalvar;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel9;
    private JSeparator jSeparator5;
    private JSeparator jSeparator7;
    private JPanel pnlBaixo;
    /**
     * The only container scanned for column fields; hidden extra fields are added here too.
     */
    private JPanel pnlCentro;
    private JPanel pnlTopo1;
    private JTextField txtCodPrograma;
    /**
     * Holds CampoValor items; unico casts the selected item to CampoValor.
     */
    private JComboBox txtFuncao;
    private JTextField txtNome;
}
