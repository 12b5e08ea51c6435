/*
 * A Swing panel for creating or editing one row of CONTABIL_CRONOGRAMA, a monthly value tied to a
 * revenue ficha within a given exercise year and orgao. The insert constructor starts with empty
 * fields. The edit constructor loads the row chosen by its key values into the fields. Both fill
 * the ficha and month combos first, so the text fields can be matched to them. Saving goes through
 * aplicar: salvar validates the input, then inserir or alterar builds the SQL from the named
 * fields of pnlCentro. fechar then runs the callback, removes the panel and asks principal to show
 * its own panel again; with "Salvar & Novo" the panel is cleared for another entry instead.
 */
package orcamento;

import componente.Acesso;
import componente.Callback;
import componente.CampoInvisivel;
import componente.CampoValor;
import componente.EddyNumericField;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class CronogramaCad extends JPanel {

    /**
     * Table used for all reads and writes; its name is joined straight into every SQL string
     * below.
     */
    private String tabela = "CONTABIL_CRONOGRAMA";
    /**
     * Key column names, paired by index with chave_primaria_valor when building WHERE clauses.
     */
    private String[] chave_primaria = {"ID_CRONOGRAMA"};
    private Acesso acesso;
    /**
     * True when aplicar should INSERT and false when it should UPDATE; alterar sets it back to
     * true after a "Salvar & Novo", so the next save inserts.
     */
    private boolean insercao;
    private Callback callback;
    private boolean buscando = false;
    /**
     * Key values of the row being edited, set only by the edit constructor; they are written into
     * SQL unquoted.
     */
    private String[] chave_primaria_valor;
    private Cronograma principal;
    /**
     * Chosen by the button that triggered the save: true keeps the panel open and clears it after
     * success, false closes it.
     */
    private boolean novoRegistro = false;
    private String ano;
    private String orgao;
    /**
     * True only while a key release is copying the typed code into its combo.
     */
    private boolean mudando_valor = false;
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * Insert mode. acesso, ano and orgao must be assigned before preencherCombo, because the ficha
     * query uses all three.
     */
    public CronogramaCad(Cronograma princ, Callback callback, Acesso acessoBanco, String Orgao, String Ano) {
        initComponents();
        configurarAtalhos();
        acesso = acessoBanco;
        insercao = true;
        this.callback = callback;
        principal = princ;
        ano = Ano;
        orgao = Orgao;
        preencherCombo();
        Util.limparCampos(pnlCentro);
        this.txtFicha.requestFocus();
    }

    /**
     * Edit mode. exibirDadosItem runs after the combos are filled, so the following
     * buscarItemCombo calls can select the combo entries that match the loaded ficha and month
     * codes.
     */
    public CronogramaCad(Cronograma princ, Callback callback, Acesso acessoBanco, String[] chaves, String Orgao, String Ano) {
        initComponents();
        configurarAtalhos();
        acesso = acessoBanco;
        insercao = false;
        this.callback = callback;
        principal = princ;
        chave_primaria_valor = chaves;
        ano = Ano;
        orgao = Orgao;
        preencherCombo();
        exibirDadosItem();
        Util.buscarItemCombo(this.txtFicha.getText(), this.txtDescricao);
        Util.buscarItemCombo(this.txtMes.getText(), this.txtDescricaoMes);
        this.txtFicha.requestFocus();
    }

    /**
     * Loads the edited row into the fields. If the key count does not match, or the row count is
     * not exactly one, a message is shown and the panel is removed. The constructor that called it
     * still goes on afterwards.
     */
    private void exibirDadosItem() {
        if (chave_primaria_valor.length != chave_primaria.length) {
            JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!", "Erro", JOptionPane.ERROR_MESSAGE);
            dispose();
        } else {
            // The column list comes from the names of the fields in pnlCentro, so renaming a field
            // changes the query.
            String select = Util.colocarVirgula(Util.obterCampos_nomes(pnlCentro));
            select = "SELECT " + select;
            Vector itens = new Vector();
            // With the single key ID_CRONOGRAMA and the value "15", the condition becomes
            // ID_CRONOGRAMA = 15.
            for (int i = 0; i < chave_primaria.length; i++) {
                itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
            }
            String where = Util.colocarAnd(itens);
            String sql = select + " FROM " + tabela + " WHERE " + where;
            System.out.println("SQL para buscar item: " + Util.quotarStr(sql));
            // The count guards the qry.next() below, which assumes exactly one row; zero or
            // duplicate rows stop here with the count shown.
            int n = acesso.nItens(tabela, where);
            if (n != 1) {
                JOptionPane.showMessageDialog(this, "Itens encontrados: " + n + ". Um item único era esperado.", "Erro", JOptionPane.ERROR_MESSAGE);
                dispose();
            } else {
                ResultSet qry = acesso.getQuery(sql);
                try {
                    qry.next();
                    // Copies each column of the current row into the field of the same name in
                    // pnlCentro.
                    Util.inserirCampos_valores(pnlCentro, qry);
                    qry.getStatement().close();
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, "Não foi possível extrair os valores da tabela. Detalhes: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
                    dispose();
                }
            }
        }
    }

    /**
     * The single save entry point used by both buttons and by F6; insercao picks the SQL verb.
     */
    private void aplicar() {
        if (this.insercao) {
            inserir();
        } else {
            alterar();
        }
    }

    /**
     * Inserts a new row. The unfiltered SELECT is opened only to give Util.obterCampos_valores the
     * table's result set for building the value list, and the finally block closes its statement
     * on every path.
     */
    private void inserir() {
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        try {
            // Validation runs before the key is generated, so an invalid form never asks
            // gerarChave for a new key.
            if (this.salvar()) {
                CampoValor[] infoExtra = camposExtrasInserir();
                // Adds ID_EXERCICIO, ID_ORGAO and the generated ID_CRONOGRAMA as hidden named
                // fields, so the INSERT built from pnlCentro includes them.
                processarCamposExtrasInserir(infoExtra);
                Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());
                String sql = Util.montarInsert(campos_valores, tabela);
                System.out.println("SQL da insercao: " + Util.quotarStr(sql));
                if (!acesso.executarSQL(sql)) {
                    JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
                } else {
                    // "Salvar & Fechar" closes the panel. "Salvar & Novo" clears the fields and
                    // keeps the panel for the next entry.
                    if (!novoRegistro) {
                        fechar();
                    } else {
                        Util.limparCampos(pnlCentro);
                        this.txtFicha.requestFocus();
                    }
                }
            }
        } finally {
            try {
                qry.getStatement().close();
            } catch (SQLException ex) {
                // A failure to close the statement is rethrown unchecked, and it takes the place
                // of any exception already leaving the try block.
                throw new RuntimeException(ex);
            }
        }        
    }

    /**
     * Hides the panel and detaches it from its container when it has one; it does not run the
     * callback or tell principal.
     */
    private void dispose() {
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }


    /**
     * Updates the row named by chave_primaria_valor. The WHERE clause is built before validation
     * and uses the original key values, so editing the fields cannot change which row is updated.
     */
    private void alterar() {
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        try {
            Vector itens = new Vector();
            for (int i = 0; i < chave_primaria.length; i++) {
                itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
            }
            String where = Util.colocarAnd(itens);

            if (this.salvar()) {
                // Unlike inserir, no extra fields are added here. Hidden fields left from an
                // earlier insert in this panel would still be in pnlCentro, though.
                Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());
                String sql = Util.montarUpdate(campos_valores, tabela, where);
                System.out.println("SQL da alteracao: " + Util.quotarStr(sql));

                if (!acesso.executarSQL(sql)) {
                    JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
                } else {
                    if (!novoRegistro) {
                        fechar();
                    } else {
                        // After a "Salvar & Novo" the panel switches to insert mode, so the
                        // cleared form creates a new row instead of updating the old one again.
                        insercao = true;
                        Util.limparCampos(pnlCentro);
                        this.txtFicha.requestFocus();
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
     * Order matters: the callback runs first, then the panel is removed, then principal shows its
     * own panel. Both the callback and principal may be null.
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
     * Returns true when no ficha is selected in the combo. Otherwise it counts rows with
     * ID_PROGRAMA equal to the quoted ficha text in the current exercise and returns true only
     * when that count is zero. In edit mode the count is skipped, and the result is true, when the
     * first key value equals the ficha text.
     */
    public boolean unico() {
        boolean out = false;
        String val = this.txtFicha.getText();

        if (txtDescricao.getSelectedItem() != null) {
            ((CampoValor) txtDescricao.getSelectedItem()).getId();
            boolean verificar;
            if (this.insercao) {
                verificar = true;
            } else {
                if (!this.chave_primaria_valor[0].equals(val)) {
                    verificar = true;
                } else {
                    verificar = false;
                }
            }
            if (verificar) {
                int c = acesso.nItens(tabela, "ID_PROGRAMA = " + Util.quotarStr(val) + " AND ID_EXERCICIO = " + ano);
                out = c == 0;
            } else {
                out = true;
            }
            return out;
        }
        return true;
    }

    /**
     * Checks the ficha text, then the month text, then the ficha combo selection, stopping at the
     * first missing one, so only one warning is shown per attempt. The value field is not checked.
     */
    public boolean salvar() {
        boolean out = true;


         if (this.txtFicha.getText().length() == 0) {
         JOptionPane.showMessageDialog(this, "É necessário digitar a ficha de receita", "Atenção", JOptionPane.WARNING_MESSAGE);
         out = false;
         }  else  if (this.txtMes.getText().length() == 0) {
         JOptionPane.showMessageDialog(this, "É necessário digitar um o mês", "Atenção", JOptionPane.WARNING_MESSAGE);
         out = false;
         }else  if (this.txtDescricao.getSelectedIndex() == -1) {
         JOptionPane.showMessageDialog(this, "É necessário preencher o a ficha de receita!", "Atenção", JOptionPane.WARNING_MESSAGE);
         out = false;
         }



        return out;

    }

    /**
     * Ficha entries come from the database and month entries are fixed. The constructors call this
     * before any combo lookup.
     */
    private void preencherCombo() {
        preencherFichaReceita();
        preencherMes();

    }

    // Adds hidden fields to the panel so the extra values go into the INSERT
    private void processarCamposExtrasInserir(CampoValor[] extras) {
        for (java.awt.Component c : pnlCentro.getComponents()) {
            if (c instanceof CampoInvisivel) {
                pnlCentro.remove(c);
            }
        }
        // A null array means no hidden fields are added after the old ones are removed.
        if (extras != null) {
            CampoInvisivel[] invisiveis = new CampoInvisivel[extras.length];
            for (int i = 0; i < invisiveis.length; i++) {
                invisiveis[i] = new CampoInvisivel();
                // Each hidden field takes the value as its info and the column name as its
                // component name, which is how Util links it to a column.
                invisiveis[i].setInfo(extras[i].getValor());
                invisiveis[i].setName(extras[i].getCampo());
                pnlCentro.add(invisiveis[i]);
            }
        }
    }

    /**
     * Always returns three entries: exercise year, orgao and a new ID_CRONOGRAMA from gerarChave.
     * Each call asks for a new key, so inserir calls it once per successful validation.
     */
    private CampoValor[] camposExtrasInserir() {
        CampoValor[] out = null;
        out = new CampoValor[3];
        out[0] = new CampoValor(ano, "ID_EXERCICIO");
        out[1] = new CampoValor(orgao, "ID_ORGAO");
        int xchave = acesso.gerarChave("CONTABIL_CRONOGRAMA", "ID_CRONOGRAMA", "");
        out[2] = new CampoValor(String.valueOf(xchave), "ID_CRONOGRAMA");

        return out;
    }

    private void preencherFichaReceita() {
        // Lists the fichas of the current exercise and orgao, each joined to its revenue name. ano
        // is placed in the SQL unquoted and orgao is quoted.
        ResultSet qry = acesso.getQuery("SELECT F.ID_FICHA, R.NOME FROM CONTABIL_FICHA_RECEITA F "
                + "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = F.ID_REGRECEITA "
                + "WHERE F.ID_EXERCICIO = " + ano + " AND F.ID_ORGAO = " + Util.quotarStr(orgao));
        try {

            while (qry.next()) {
                // The label reads as the ficha id, " - ", then the name, with the id as the value;
                // buscarItemCombo matches typed text in txtFicha against these.
                CampoValor item = new CampoValor(qry.getString(1) + " - " + qry.getString(2), qry.getString(1));
                this.txtDescricao.addItem(item);
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter fichas. " + e);
        }
    }
    
    /**
     * Twelve fixed entries whose values are the two-digit month codes, "01" to "12", matched
     * against the text typed in txtMes, which is saved as COMPETENCIA.
     */
    private void preencherMes(){
	CampoValor item = new CampoValor("01 - JANEIRO", "01");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("02 - FEVEREIRO", "02");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("03 - MARCO", "03");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("04 - ABRIL", "04");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("05 - MAIO", "05");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("06 - JUNHO", "06");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("07 - JULHO", "07");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("08 - AGOSTO", "08");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("09 - SETEMBRO", "09");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("10 - OUTUBRO", "10");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("11 - NOVEMBRO", "11");
        this.txtDescricaoMes.addItem(item);
	item = new CampoValor("12 - DEZEMBRO", "12");
        this.txtDescricaoMes.addItem(item);	
        
    }

    /**
     * Bound to F3 by configurarAtalhos; its action does nothing.
     */
    private class EventoF3 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Bound to F4; its action does nothing.
     */
    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * F5 has the same effect as Cancelar: it closes without saving.
     */
    private class EventoF5 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    /**
     * F6 saves in the current mode and keeps the last value of novoRegistro, so after "Salvar &
     * Novo" it leaves the panel open.
     */
    private class EventoF6 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
           aplicar();
        }
    }

    /**
     * Bound to F12; its action does nothing.
     */
    private class EventoF12 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Bound to Enter; its action does nothing.
     */
    private class EventoENTER extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
}
    }

    /**
     * Registers each shortcut in all three input maps, so it fires whether the focus is in the
     * panel, in a child, or anywhere in the window, and links each action name to its action.
     */
    private void configurarAtalhos() {
        //F3
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(JComponent.WHEN_FOCUSED).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getActionMap().put("F3", evF3);
        //F4
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(JComponent.WHEN_FOCUSED).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        // In the ancestor map this entry binds the F5 key to the "F5" action, which closes the
        // panel.
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F4", evF4);
        //F5
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(JComponent.WHEN_FOCUSED).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F5", evF5);
        //F6
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(JComponent.WHEN_FOCUSED).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getActionMap().put("F6", evF6);
        //F12
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(JComponent.WHEN_FOCUSED).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getActionMap().put("F12", evF12);
        //ENTER
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        // This put replaces the F12 entry made above in the same map, so F12 in the window map
        // runs the ENTER action, which does nothing.
        this.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        this.getActionMap().put("ENTER", evENTER);
    }

    /**
     * Builds the three areas: title at the top, action buttons at the bottom, input fields in the
     * center. The names given to the center fields are the column names Util reads and writes.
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
        jLabel5 = new JLabel();
        // Neither combo is given a column name, so only the codes in txtFicha and txtMes are
        // saved; the combos only show and confirm the matching entry.
        txtDescricao = new JComboBox<String>();
        txtFicha = new JTextField();
        txtMes = new JTextField();
        txtOrcada = new EddyNumericField();
        txtDescricaoMes = new JComboBox<String>();

        setLayout(new BorderLayout());

        pnlTopo1.setBackground(new Color(255, 255, 255));
        pnlTopo1.setPreferredSize(new Dimension(100, 23));

        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Lançamentos de Cronograma Financeiro");

        jSeparator7.setBackground(new Color(238, 238, 238));
        jSeparator7.setForeground(new Color(0, 102, 0));

        GroupLayout pnlTopo1Layout = new GroupLayout(pnlTopo1);
        pnlTopo1.setLayout(pnlTopo1Layout);
        pnlTopo1Layout.setHorizontalGroup(
            pnlTopo1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator7, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
            .add(pnlTopo1Layout.createSequentialGroup()
                .add(jLabel9)
                .addContainerGap(165, Short.MAX_VALUE))
        );
        pnlTopo1Layout.setVerticalGroup(
            pnlTopo1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopo1Layout.createSequentialGroup()
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo1, BorderLayout.NORTH);

        pnlBaixo.setBackground(new Color(255, 255, 255));

        jSeparator5.setBackground(new Color(238, 238, 238));
        jSeparator5.setForeground(new Color(0, 102, 0));

        btnSalvar.setBackground(new Color(204, 204, 204));
        btnSalvar.setFont(new Font("Dialog", 0, 11));
        // Alt+F triggers "Salvar & Fechar", Alt+C triggers Cancelar and Alt+O triggers "Salvar &
        // Novo".
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar & Fechar");
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new Color(204, 204, 204));
        btnIncluir.setFont(new Font("Dialog", 0, 11));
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
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 389, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSalvar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(56, Short.MAX_VALUE))
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnIncluir)
                    .add(btnSalvar)
                    .add(btnCancelar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(pnlBaixo, BorderLayout.SOUTH);

        pnlCentro.setBackground(new Color(255, 255, 255));

        jLabel3.setFont(new Font("Dialog", 0, 11));
        jLabel3.setText("Ficha N\u00b0:");

        jLabel4.setFont(new Font("Dialog", 0, 11));
        jLabel4.setText("Valor:");

        jLabel5.setFont(new Font("Dialog", 0, 11));
        jLabel5.setText("Mês:");

        txtDescricao.setFont(new Font("Dialog", 0, 11));
        // An empty name keeps this combo from being matched to a column.
        txtDescricao.setName("");

        txtFicha.setFont(new Font("Dialog", 0, 11));
        // The ficha code, stored as ID_FICHA and used as the key for selecting a combo entry.
        txtFicha.setName("ID_FICHA");
        txtFicha.setPreferredSize(new Dimension(114, 23));
        txtFicha.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtFichaKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtFichaKeyReleased(evt);
            }
        });

        // The month code, stored as COMPETENCIA; its combo is matched on each key release.
        txtMes.setName("COMPETENCIA");
        txtMes.setPreferredSize(new Dimension(6, 23));
        txtMes.addKeyListener(new KeyAdapter() {
            public void keyReleased(KeyEvent evt) {
                txtMesKeyReleased(evt);
            }
        });

        // Starts at the text "0,00", which uses a comma as the decimal separator; the field is
        // saved under the name VALOR.
        txtOrcada.setText("0,00");
        txtOrcada.setFont(new Font("Dialog", 1, 11));
        txtOrcada.setName("VALOR");
        txtOrcada.setPreferredSize(new Dimension(114, 21));
        txtOrcada.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtOrcadaFocusGained(evt);
            }
        });

        txtDescricaoMes.setFont(new Font("Dialog", 0, 11));        
        
        // The center layout lines up the ficha and month rows with their combos beside them, and
        // puts the value row under them.
        GroupLayout pnlCentroLayout = new GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
            pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(pnlCentroLayout.createParallelGroup(GroupLayout.TRAILING, false)
                            .add(GroupLayout.LEADING, pnlCentroLayout.createSequentialGroup()
                                .add(jLabel5, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtMes, 0, 0, Short.MAX_VALUE))
                            .add(GroupLayout.LEADING, pnlCentroLayout.createSequentialGroup()
                                .add(jLabel3, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtFicha, GroupLayout.PREFERRED_SIZE, 46, GroupLayout.PREFERRED_SIZE)))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(txtDescricaoMes, GroupLayout.PREFERRED_SIZE, 151, GroupLayout.PREFERRED_SIZE)
                            .add(txtDescricao, 0, 253, Short.MAX_VALUE)))
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(jLabel4, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtOrcada, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );
        pnlCentroLayout.setVerticalGroup(
            pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel3)
                    .add(txtFicha, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtDescricao, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(12, 12, 12)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(txtMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(txtDescricaoMes, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))                    
                .add(14, 14, 14)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(txtOrcada, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(74, Short.MAX_VALUE))
        );

        add(pnlCentro, BorderLayout.CENTER);
    }
/**
 * Selects the month combo entry matching the typed code after every key release, so the combo
 * follows the text while typing.
 */
private void txtMesKeyReleased(KeyEvent evt) {                                   
        mudando_valor = true;
        Util.buscarItemCombo(this.txtMes.getText(), this.txtDescricaoMes);
        mudando_valor = false;        
}                                   

    /**
     * Does the same for the ficha code and its combo; the text field stays the source of the saved
     * value.
     */
    private void txtFichaKeyReleased(KeyEvent evt) {                                     
        mudando_valor = true;
        Util.buscarItemCombo(this.txtFicha.getText(), this.txtDescricao);
        mudando_valor = false;
    }                                    

    private void txtFichaKeyPressed(KeyEvent evt) {                                    
    }                                   

    /**
     * Moves the start of the selection to position 0 when the value field gains focus.
     */
    private void txtOrcadaFocusGained(FocusEvent evt) {                                      
        txtOrcada.setSelectionStart(0);
    }                                     

    /**
     * Saves and keeps the panel open. The flag must be set before aplicar because inserir and
     * alterar read it after the SQL runs.
     */
    private void btnIncluirActionPerformed(ActionEvent evt) {                                           
        
        novoRegistro = true;
        aplicar();
    }                                          

    /**
     * Closes without saving, but still runs the callback and restores principal's panel.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {                                            
        fechar();
    }                                           

    /**
     * Saves and closes; clears the flag that an earlier "Salvar & Novo" may have set.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {                                          
        novoRegistro = false;
        aplicar();
    }                                         
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnIncluir;
    private javax.swing.JButton btnSalvar;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JPanel pnlBaixo;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlTopo1;
    /**
     * Ficha combo filled by preencherFichaReceita; salvar requires a selection in it.
     */
    private JComboBox txtDescricao;
    /**
     * Month combo filled by preencherMes.
     */
    private JComboBox txtDescricaoMes;    
    private javax.swing.JTextField txtFicha;
    private javax.swing.JTextField txtMes;
    private componente.EddyNumericField txtOrcada;
}
