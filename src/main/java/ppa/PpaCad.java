/*
 * Edits one row of the PPA table in a Swing panel, either inserting a new row or updating an
 * existing row picked by its ID_PPA value. The constructor used sets the mode and fills the three
 * combo boxes; in edit mode it also loads the row into pnlCentro, whose inputs are named after
 * table columns so the Util helpers can build SELECT, INSERT and UPDATE text from them. The
 * buttons and the F3/F6 shortcuts set novoRegistro and call aplicar, which validates through
 * salvar before running SQL through the Acesso object. A successful save either closes through
 * fechar, which notifies the callback and asks the owning Ppa to show its panel, or clears the
 * form for another entry.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CampoInvisivel;
import componente.CampoValor;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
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

import orcamento.Global;

public class PpaCad extends JPanel {

    /**
     * Table name used in every statement built here, including the row count taken in
     * exibirDadosItem.
     */
    private String tabela = "PPA";
    /**
     * Key column names; exibirDadosItem and alterar pair each entry with chave_primaria_valor by
     * index, so both arrays need the same length.
     */
    private String[] chave_primaria = {"ID_PPA"};
    private Acesso acesso;
    /**
     * True in insert mode and false in edit mode; aplicar branches on it, and alterar sets it back
     * to true after a "Salvar & Novo" so the cleared form inserts on its next save.
     */
    private boolean insercao;
    /**
     * Notified through acao() in fechar before the panel is removed; may be null, which fechar
     * checks.
     */
    private Callback callback;
    private boolean buscando = false;
    /**
     * Key values given to the edit constructor, matched by position to chave_primaria. It stays
     * null in insert mode, and only exibirDadosItem and alterar read it, both of which run only in
     * edit mode.
     */
    private String[] chave_primaria_valor;
    /**
     * Owning screen, asked to show its panel again at the end of fechar; may be null.
     */
    private Ppa principal;
    /**
     * Set by each save action just before aplicar: true keeps the form open and cleared after a
     * successful save, false closes it.
     */
    private boolean novoRegistro = false;
    /**
     * Actions for the function keys. They are built at field initialisation, which runs before the
     * constructor body, so they already exist when configurarAtalhos puts them in the action map.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();

    /**
     * Insert mode. No key is read or generated here; inserir asks camposExtrasInserir for one only
     * after salvar accepts the input, so a rejected form does not use up a key.
     */
    public PpaCad(Ppa princ, Callback callback, Acesso a) {
        initComponents();
        configurarAtalhos();
        acesso = a;
        insercao = true;
        this.callback = callback;
        this.principal = princ;
        // The combos are filled after initComponents because that is where they are created.
        preencherCombo();
    }

    /**
     * Edit mode. chaves must hold one value per entry of chave_primaria, in the same order; for
     * example {"7"} selects the row with ID_PPA 7.
     */
    public PpaCad(Ppa princ, Callback callback, Acesso a, String[] chaves) {
        initComponents();
        configurarAtalhos();
        acesso = a;
        insercao = false;
        this.callback = callback;
        this.principal = princ;
        chave_primaria_valor = chaves;
        // Shows the key in the read-only number field before the rest of the row is loaded.
        txtNumero.setText(chave_primaria_valor[0]);
        // The combos are filled before exibirDadosItem runs, so their items already exist when the
        // stored values are written into pnlCentro.
        preencherCombo();
        exibirDadosItem();
    }

    /**
     * Hides the panel and, if it has a container, detaches it. When exibirDadosItem calls this
     * during the edit constructor, the panel has not been added anywhere yet, so only the hide
     * takes effect and the constructor still returns the hidden instance.
     */
    private void dispose() {
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    /**
     * Loads the row named by chave_primaria_valor into pnlCentro. A key count mismatch, a row
     * count other than one, or a failure while reading shows an error dialog and disposes the
     * panel instead.
     */
    private void exibirDadosItem() {
        if (chave_primaria_valor.length != chave_primaria.length) {
            JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!", "Erro", JOptionPane.ERROR_MESSAGE);
            dispose();
        } else {
            // montar um select
            String select = Util.colocarVirgula(Util.obterCampos_nomes(pnlCentro));
            // The column list comes from pnlCentro, whose inputs carry column names such as ANO1
            // and DATA_PUBLICACAO through setName. Adding a named input to that panel therefore
            // changes this query.
            select = "SELECT " + select;
            Vector itens = new Vector();
            // Builds one "column = value" term per key. With chave_primaria {"ID_PPA"} and the
            // value "7", the list holds the single term ID_PPA = 7.
            for (int i = 0; i < chave_primaria.length; i++) {
                itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
            }
            String where = Util.colocarAnd(itens);
            String sql = select + " FROM " + tabela + " WHERE " + where;
            System.out.println("SQL para buscar item: " + Util.quotarStr(sql));

            // The matching rows are counted first, so zero rows (a key that no longer exists) or
            // several rows are reported instead of loading whichever row the cursor reaches first.
            int n = acesso.nItens(tabela, where);
            if (n != 1) {
                JOptionPane.showMessageDialog(this, "Itens encontrados: " + n + ". Um item único era esperado.", "Erro", JOptionPane.ERROR_MESSAGE);
                dispose();
            } else {
                ResultSet qry = acesso.getQuery(sql);
                try {
                    // next() moves onto the single row counted above. Any exception from reading
                    // or copying the values falls into the catch below, which disposes the panel.
                    qry.next();
                    Util.inserirCampos_valores(pnlCentro, qry);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, "Não foi possível extrair os valores da tabela. Detalhes: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
                    dispose();
                }
            }
        }
    }

    /**
     * Both branches validate through salvar before they touch the database.
     */
    private void aplicar() {
        if (insercao) {
            inserir();
        } else {
            alterar();
        }
    }

    private void inserir() {
        // A SELECT over the whole table is opened only to pass its result set to
        // obterCampos_valores, together with the database type from Global.gAcesso.
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        if (salvar()) {
            // se existirem campos extras (não pertecentes a este formulário) insira-os, executando-se este método
            processarCamposExtrasInserir(camposExtrasInserir());

            // This runs after processarCamposExtrasInserir, so the hidden ID_PPA field is already
            // in pnlCentro when the values are gathered. Swapping the two steps would build the
            // INSERT without the key.
            Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());
            String sql = Util.montarInsert(campos_valores, tabela);
            // The hidden fields are removed once the SQL text exists, so a following "Salvar &
            // Novo" starts without them; otherwise each save would leave one more hidden ID_PPA
            // component in the panel. The removal also happens when the insert then fails, and a
            // retry generates a fresh key.
            for (Component comp : pnlCentro.getComponents()) {
                if (comp instanceof CampoInvisivel) {
                    pnlCentro.remove(comp);
                }
            }
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            // On failure the typed values stay in the form, so the user can correct them and save
            // again.
            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            } else {
                // novoRegistro false closes the form; true keeps it open for another entry.
                if (!novoRegistro) {
                    fechar();
                } else {
                    txtNumero.requestFocus();
                    // insercao stays true here, so the next save inserts another row with a newly
                    // generated key.
                    Util.limparCampos(pnlCentro);
                }
            }
        }
    }

    /**
     * Updates the row identified by chave_primaria_valor, building the key terms the same way as
     * exibirDadosItem. No hidden key field is added, because the key already exists.
     */
    private void alterar() {
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        Vector itens = new Vector();
        for (int i = 0; i < chave_primaria.length; i++) {
            itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
        }
        String where = Util.colocarAnd(itens);
        if (salvar()) {
            Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());
            // The key terms are passed as the WHERE text, and the column values come from the same
            // named inputs used for inserting.
            String sql = Util.montarUpdate(campos_valores, tabela, where);
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            } else {
                if (!novoRegistro) {
                    fechar();
                } else {
                    txtNumero.requestFocus();
                    Util.limparCampos(pnlCentro);
                    // After "Salvar & Novo" in edit mode, the form switches to insert mode. The
                    // next save then takes the inserir path and gets a new key instead of updating
                    // the old row again.
                    insercao = true;
                }
            }
        }
    }

    /**
     * Used after a successful save-and-close and by Cancelar/F5, which close without saving. The
     * callback runs before the panel is removed, and the owning Ppa is asked to show its panel
     * last.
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
     * Fazer as validações necessárias
     * @return true caso as validações não encontrem erros ou false, caso 
     * encontrem.
     */
    public boolean salvar() {
        // The checks run in order and stop at the first failure, so each attempt shows at most one
        // warning; out starts true and is only ever set to false.
        boolean out = true;
        // A combo filled through addItem has its first item selected by the default Swing model,
        // so this check mainly catches an empty list, such as CONTABIL_PORTARIA returning no rows.
        if (txtPortaria.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar uma portaria!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtModalidade.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar uma modalidade!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtTipoLegislacao.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar um tipo de legislação!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (!Util.isDate(txtDataPublicacao.getText(), Global.gAcesso.getSgbd())) {
            JOptionPane.showMessageDialog(this, "Data de publicação inválida!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (!Util.isDate(txtDataVigencia.getText(), Global.gAcesso.getSgbd())) {
            JOptionPane.showMessageDialog(this, "Data de vigência inválida!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtLegislacao.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário preencher o número da legislação!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtAno1.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário preencher o ano 1!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtAno2.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário preencher o ano 2!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtAno3.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário preencher o ano 3!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtAno4.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário preencher o ano 4!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else {
            // The comparisons are strict: 2010, 2011, 2012, 2013 passes, but 2010, 2011, 2011,
            // 2013 fails at the second comparison because equal years are rejected.
            try {
                //verifico se o primeiro ano é menor que o segundo, se o segundo é menor que o terceiro e se o terceiro é menor que o quarto
                if (!(txtAno1.getDoubleValue() < txtAno2.getDoubleValue()) || !(txtAno2.getDoubleValue() < txtAno3.getDoubleValue())
                        || !(txtAno3.getDoubleValue() < txtAno4.getDoubleValue())) {
                    JOptionPane.showMessageDialog(this, "Verifique o valor da seqüência dos valores digitados!", "Atenção", JOptionPane.WARNING_MESSAGE);
                    out = false;
                }
            } catch (Exception e) {
                // Any exception from getDoubleValue is shown as a warning and counts as failed
                // validation, instead of propagating to the action that called salvar.
                JOptionPane.showMessageDialog(this, "Verifique os valores digitados!", "Atenção", JOptionPane.WARNING_MESSAGE);
                out = false;
            }
        }

        return out;
    }

    /**
     * Método para preencher o combo tipo de legislação com os valores corretos.
     */
    private void preencherTipoLegislacao() {
        // Six fixed items, each built from a display text and a code string. addItem appends, so a
        // second call would list them twice; preencherCombo calls this once per panel.
        txtTipoLegislacao.addItem(new CampoValor("LEI FEDERAL", "1"));
        txtTipoLegislacao.addItem(new CampoValor("LEI ESTADUAL", "2"));
        txtTipoLegislacao.addItem(new CampoValor("LEI MUNICIPAL", "3"));
        txtTipoLegislacao.addItem(new CampoValor("DECRETO FEDERAL", "4"));
        txtTipoLegislacao.addItem(new CampoValor("DECRETO ESTADUAL", "5"));
        txtTipoLegislacao.addItem(new CampoValor("DECRETO MUNICIPAL", "6"));
    }

    /**
     * Método para preencher o combo modalidade com os valores corretos.
     */
    private void preencherModalidade() {
        // Two fixed items, appended the same way as in preencherTipoLegislacao.
        txtModalidade.addItem(new CampoValor("LEI", "L"));
        txtModalidade.addItem(new CampoValor("DECRETO", "D"));
    }

    /**
     * Called once from each constructor. Only preencherPortaria clears its combo first and reads
     * the database.
     */
    private void preencherCombo() {
        preencherTipoLegislacao();
        preencherPortaria();
        preencherModalidade();
    }

    /**
     * For each entry of c, adds a hidden CampoInvisivel to pnlCentro, named after getCampo and
     * holding getValor as its info, so it sits among the inputs that inserir reads next. A null
     * array adds nothing.
     */
    private void processarCamposExtrasInserir(CampoValor[] c) {
        if (c != null) {
            CampoInvisivel[] ci = new CampoInvisivel[c.length];
            for (int i = 0; i < ci.length; i++) {
                ci[i] = new CampoInvisivel();
                ci[i].setInfo(c[i].getValor());
                ci[i].setName(c[i].getCampo());
                pnlCentro.add(ci[i]);
            }
        }
    }

    /**
     * Always returns a single entry pairing a key from acesso.gerarChave with the column ID_PPA.
     * Each call requests a new key, so it should run once per insert.
     */
    private CampoValor[] camposExtrasInserir() {
        CampoValor[] out = null;

        out = new CampoValor[1];

        int chave = acesso.gerarChave("PPA", "ID_PPA", "");
        out[0] = new CampoValor(Integer.toString(chave), "ID_PPA");

        return out;
    }

    /**
     * Each key goes into three input maps (panel focused, focus inside the panel, and anywhere in
     * the window), so the shortcut works wherever focus is. Each key name then resolves to the
     * action stored under the same name in the action map.
     */
    private void configurarAtalhos() {
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "F3");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F3"), "F3");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), "F3");
        // F3 saves and closes, like the "Salvar & Fechar" button.
        getActionMap().put("F3", evF3);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "F4");
        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F4"), "F4");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "F5");
        getActionMap().put("F4", evF4);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F5"), "F5");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "F5");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "F5");
        // F5 closes without saving, like Cancelar.
        getActionMap().put("F5", evF5);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F6"), "F6");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F6"), "F6");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F6"), "F6");
        // F6 saves and closes, the same as F3.
        getActionMap().put("F6", evF6);

        getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F12"), "F12");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F12"), "F12");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "F12");
        // F12 is bound in all three maps to evF12.
        getActionMap().put("F12", evF12);

        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
        getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "ENTER");
    }

    /**
     * Clears novoRegistro before saving, so an earlier "Salvar & Novo" does not keep the form open
     * this time.
     */
    private class EventoF3 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            novoRegistro = false;
            aplicar();
        }
    }

    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Closes through fechar with no validation; anything typed is discarded, though the callback
     * still runs.
     */
    private class EventoF5 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    /**
     * Has the same behaviour as EventoF3 and btnSalvarActionPerformed.
     */
    private class EventoF6 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            // Salva e fecha esta janela
            novoRegistro = false;
            aplicar();
        }
    }

    private class EventoF12 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Carregar componente Jcombo com portaria
     */
    private void preencherPortaria() {
        // The combo is cleared first, so calling this again reloads the list instead of
        // duplicating it.
        txtPortaria.removeAllItems();
        String sql = "SELECT ID_PORTARIA FROM CONTABIL_PORTARIA";
        ResultSet qry = acesso.getQuery(sql);
        // Each row is read below as an Object[] whose first element is ID_PORTARIA, the only
        // column selected.
        Vector matriz = acesso.getMatrizPura(qry);
        qry = null;
        for (int i = 0; i < matriz.size(); i++) {
            Object[] itm = (Object[]) matriz.get(i);
            String portaria = itm[0].toString();
            // The same text is used for both parts of the item, so the selection carries the
            // portaria id itself for the ID_PORTARIA input.
            txtPortaria.addItem(new CampoValor(portaria, portaria));
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        pnlTopo = new JPanel();
        jLabel8 = new JLabel();
        jSeparator6 = new JSeparator();
        pnlCentro = new JPanel();
        txtNumero = new EddyNumericField();
        jLabel10 = new JLabel();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        txtAno1 = new EddyNumericField();
        jLabel13 = new JLabel();
        txtAno4 = new EddyNumericField();
        jLabel14 = new JLabel();
        txtAno3 = new EddyNumericField();
        txtAno2 = new EddyNumericField();
        jLabel15 = new JLabel();
        txtPortaria = new JComboBox();
        jLabel1 = new JLabel();
        jTextField1 = new JTextField();
        jTextField2 = new JTextField();
        jLabel2 = new JLabel();
        jLabel16 = new JLabel();
        txtModalidade = new JComboBox();
        txtDataPublicacao = new EddyFormattedTextField();
        jLabel3 = new JLabel();
        jLabel4 = new JLabel();
        txtDataVigencia = new EddyFormattedTextField();
        jLabel5 = new JLabel();
        txtLegislacao = new JTextField();
        txtTipoLegislacao = new JComboBox();
        jLabel17 = new JLabel();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnSalvar = new JButton();
        btnCancelar = new JButton();
        btnIncluir = new JButton();

        // Three regions: a title strip at the top, the data inputs in the centre and the buttons
        // at the bottom.
        setLayout(new BorderLayout());

        // White background with a fixed 23-pixel height for the title strip.
        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 23));
        jLabel8.setFont(new Font("Dialog", 1, 11));
        jLabel8.setText("Dados do PPA");

        jSeparator6.setBackground(new Color(238, 238, 238));
        jSeparator6.setForeground(new Color(0, 102, 0));

        org.jdesktop.layout.GroupLayout pnlTopoLayout = new org.jdesktop.layout.GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 989, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jLabel8)
                .addContainerGap(901, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .add(jLabel8)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 7, Short.MAX_VALUE)
                .add(jSeparator6, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo, BorderLayout.NORTH);

        pnlCentro.setBackground(new Color(255, 255, 255));
        // Read-only: in insert mode it stays empty and the key comes from camposExtrasInserir; in
        // edit mode it shows the key passed to the constructor.
        txtNumero.setEditable(false);
        txtNumero.setDecimalFormat("");
        // Integer-only with an empty decimal format, the same settings as the four year fields.
        txtNumero.setIntegerOnly(true);
        txtNumero.setName("");
        txtNumero.setPreferredSize(new Dimension(114, 21));
        txtNumero.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtNumeroActionPerformed(evt);
            }
        });
        txtNumero.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtNumeroKeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtNumeroKeyReleased(evt);
            }
        });

        jLabel10.setFont(new Font("Dialog", 0, 11));
        jLabel10.setText("Número PPA:");

        jLabel11.setFont(new Font("Dialog", 0, 11));
        jLabel11.setText("Primeiro Ano:");

        jLabel12.setFont(new Font("Dialog", 0, 11));
        jLabel12.setText("Terceiro Ano:");

        txtAno1.setAutoscrolls(false);
        txtAno1.setDecimalFormat("");
        txtAno1.setIntegerOnly(true);
        // The component name is the column this input maps to in the statements built from
        // pnlCentro; it has to stay equal to the PPA column.
        txtAno1.setName("ANO1");
        txtAno1.setPreferredSize(new Dimension(114, 21));
        txtAno1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAno1ActionPerformed(evt);
            }
        });
        txtAno1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtAno1KeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtAno1KeyReleased(evt);
            }
        });

        jLabel13.setFont(new Font("Dialog", 0, 11));
        jLabel13.setText("Quarto Ano:");

        txtAno4.setAutoscrolls(false);
        txtAno4.setDecimalFormat("");
        txtAno4.setIntegerOnly(true);
        txtAno4.setName("ANO4");
        txtAno4.setPreferredSize(new Dimension(114, 21));
        txtAno4.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAno4ActionPerformed(evt);
            }
        });
        txtAno4.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtAno4KeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtAno4KeyReleased(evt);
            }
        });

        jLabel14.setFont(new Font("Dialog", 0, 11));
        jLabel14.setText("Segundo Ano:");

        txtAno3.setAutoscrolls(false);
        txtAno3.setDecimalFormat("");
        txtAno3.setIntegerOnly(true);
        txtAno3.setName("ANO3");
        txtAno3.setPreferredSize(new Dimension(114, 21));
        txtAno3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAno3ActionPerformed(evt);
            }
        });
        txtAno3.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtAno3KeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtAno3KeyReleased(evt);
            }
        });

        txtAno2.setAutoscrolls(false);
        txtAno2.setDecimalFormat("");
        txtAno2.setIntegerOnly(true);
        // ANO2, like ANO1, ANO3 and ANO4, must be filled and strictly increasing in that order for
        // salvar to accept the form.
        txtAno2.setName("ANO2");
        txtAno2.setPreferredSize(new Dimension(114, 21));
        txtAno2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtAno2ActionPerformed(evt);
            }
        });
        txtAno2.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtAno2KeyPressed(evt);
            }
            public void keyReleased(KeyEvent evt) {
                txtAno2KeyReleased(evt);
            }
        });

        jLabel15.setFont(new Font("Dialog", 0, 11));
        jLabel15.setText("Portaria:");

        // Named after the same column that preencherPortaria reads from CONTABIL_PORTARIA to fill
        // this combo.
        txtPortaria.setName("ID_PORTARIA");

        jLabel1.setFont(new Font("Dialog", 0, 11));
        jLabel1.setText("Secretaria:");

        jTextField1.setFont(new Font("Dialog", 0, 11));
        // Secretaria and setor are read and written through their column names, but salvar does
        // not check them, so they may be left empty.
        jTextField1.setName("SECRETARIA");

        jTextField2.setFont(new Font("Dialog", 0, 11));
        jTextField2.setName("SETOR");

        jLabel2.setFont(new Font("Dialog", 0, 11));
        jLabel2.setText("Setor:");

        jLabel16.setFont(new Font("Dialog", 0, 11));
        jLabel16.setText("Modalidade:");

        txtModalidade.setName("MODALIDADE");

        // The mask asks for two digits, two digits and four digits separated by slashes; salvar
        // still checks the result with Util.isDate.
        txtDataPublicacao.setMask("##/##/####");
        txtDataPublicacao.setName("DATA_PUBLICACAO");

        jLabel3.setFont(new Font("Dialog", 1, 11));
        jLabel3.setText("Data publicação:");

        jLabel4.setFont(new Font("Dialog", 1, 11));
        jLabel4.setText("Data vigência:");

        txtDataVigencia.setMask("##/##/####");
        txtDataVigencia.setName("DATA_VIGENCIA");

        jLabel5.setFont(new Font("Dialog", 1, 11));
        jLabel5.setText("Número da legislação:");

        txtLegislacao.setFont(new Font("Dialog", 0, 11));
        txtLegislacao.setName("NUMERO_LEGISLACAO");

        // Its items come from preencherTipoLegislacao, filled in the constructors after this
        // method returns.
        txtTipoLegislacao.setName("TIPO_LEGISLACAO");

        jLabel17.setFont(new Font("Dialog", 0, 11));
        jLabel17.setText("Tipo de legislação:");

        // Columns of labels and inputs: the years on the left, legislation number and dates in the
        // middle, and type, modality, PPA number and portaria on the right, with secretaria and
        // setor spanning below.
        org.jdesktop.layout.GroupLayout pnlCentroLayout = new org.jdesktop.layout.GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
            pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel12)
                    .add(jLabel14, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 70, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel2)
                    .add(jLabel11)
                    .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel13, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
                .add(6, 6, 6)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jTextField1)
                    .add(jTextField2)
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtAno3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtAno2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(org.jdesktop.layout.GroupLayout.LEADING, txtAno1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(txtAno4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.UNRELATED)
                        .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel5)
                            .add(jLabel3)
                            .add(jLabel4))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(txtDataPublicacao, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 143, Short.MAX_VALUE)
                            .add(txtLegislacao)
                            .add(txtDataVigencia, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING, false)
                            .add(jLabel17, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(jLabel16)
                            .add(jLabel10, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(pnlCentroLayout.createSequentialGroup()
                                .add(txtNumero, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 1, Short.MAX_VALUE)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(jLabel15)
                                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                                .add(txtPortaria, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 164, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                            .add(txtModalidade, 0, 321, Short.MAX_VALUE)
                            .add(txtTipoLegislacao, 0, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))))
                .addContainerGap())
        );
        pnlCentroLayout.setVerticalGroup(
            pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtAno1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel11)
                    .add(jLabel5)
                    .add(txtLegislacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel17)
                    .add(txtTipoLegislacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtAno2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel14)
                    .add(jLabel3)
                    .add(txtDataPublicacao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(txtModalidade, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel16))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtAno3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel12)
                    .add(txtDataVigencia, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4)
                    .add(txtPortaria, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel15)
                    .add(txtNumero, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel10))
                .add(7, 7, 7)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(txtAno4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jLabel13))
                .add(31, 31, 31)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jLabel1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jTextField1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(10, 10, 10)
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 20, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                    .add(jTextField2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(142, Short.MAX_VALUE))
        );

        // The input panel takes the centre region, so extra window space goes to it.
        add(pnlCentro, BorderLayout.CENTER);

        pnlBaixo.setBackground(new Color(255, 255, 255));
        jSeparator5.setBackground(new Color(238, 238, 238));
        jSeparator5.setForeground(new Color(0, 102, 0));

        btnSalvar.setBackground(new Color(204, 204, 204));
        btnSalvar.setFont(new Font("Dialog", 0, 11));
        // Alt+F, Alt+C and Alt+O trigger the three buttons from the keyboard.
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar & Fechar");
        // Routed to btnSalvarActionPerformed, which saves and closes.
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setLabel("Cancelar");
        // Routed to btnCancelarActionPerformed, which closes without saving.
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new Color(204, 204, 204));
        btnIncluir.setFont(new Font("Dialog", 0, 11));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        // Routed to btnIncluirActionPerformed, which saves and keeps the form open.
        btnIncluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlBaixoLayout = new org.jdesktop.layout.GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 989, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSalvar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(628, Short.MAX_VALUE))
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnIncluir)
                    .add(btnSalvar)
                    .add(btnCancelar))
                .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // The button row sits at the bottom of the panel.
        add(pnlBaixo, BorderLayout.SOUTH);

    }//GEN-END:initComponents
    /**
     * Wired as the number field's action listener in initComponents; its body is empty.
     */
    private void txtNumeroActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtNumeroActionPerformed
    }//GEN-LAST:event_txtNumeroActionPerformed

    private void txtNumeroKeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtNumeroKeyPressed
    }//GEN-LAST:event_txtNumeroKeyPressed

    private void txtNumeroKeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtNumeroKeyReleased
    }//GEN-LAST:event_txtNumeroKeyReleased

    private void txtAno1ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtAno1ActionPerformed
    }//GEN-LAST:event_txtAno1ActionPerformed

    private void txtAno1KeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtAno1KeyPressed
    }//GEN-LAST:event_txtAno1KeyPressed

    private void txtAno1KeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtAno1KeyReleased
    }//GEN-LAST:event_txtAno1KeyReleased

    private void txtAno4ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtAno4ActionPerformed
    }//GEN-LAST:event_txtAno4ActionPerformed

    private void txtAno4KeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtAno4KeyPressed
    }//GEN-LAST:event_txtAno4KeyPressed

    private void txtAno4KeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtAno4KeyReleased
    }//GEN-LAST:event_txtAno4KeyReleased

    private void txtAno3ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtAno3ActionPerformed
    }//GEN-LAST:event_txtAno3ActionPerformed

    private void txtAno3KeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtAno3KeyPressed
    }//GEN-LAST:event_txtAno3KeyPressed

    private void txtAno3KeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtAno3KeyReleased
    }//GEN-LAST:event_txtAno3KeyReleased

    private void txtAno2ActionPerformed(ActionEvent evt) {//GEN-FIRST:event_txtAno2ActionPerformed
    }//GEN-LAST:event_txtAno2ActionPerformed

    private void txtAno2KeyPressed(KeyEvent evt) {//GEN-FIRST:event_txtAno2KeyPressed
    }//GEN-LAST:event_txtAno2KeyPressed

    private void txtAno2KeyReleased(KeyEvent evt) {//GEN-FIRST:event_txtAno2KeyReleased
    }//GEN-LAST:event_txtAno2KeyReleased

    /**
     * Saves and closes, the same as F3 and F6.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        novoRegistro = false;
        aplicar();
    }//GEN-LAST:event_btnSalvarActionPerformed

    /**
     * Saves and keeps the form open. In insert mode the form is cleared for another row; in edit
     * mode alterar also switches it to insert mode.
     */
    private void btnIncluirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnIncluirActionPerformed
        novoRegistro = true;
        aplicar();
    }//GEN-LAST:event_btnIncluirActionPerformed

    /**
     * Closes without validating or saving, the same as F5.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private JButton btnCancelar;
    private JButton btnIncluir;
    private JButton btnSalvar;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel11;
    private JLabel jLabel12;
    private JLabel jLabel13;
    private JLabel jLabel14;
    private JLabel jLabel15;
    private JLabel jLabel16;
    private JLabel jLabel17;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel8;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JPanel pnlBaixo;
    private JPanel pnlCentro;
    private JPanel pnlTopo;
    /**
     * The four year fields must hold strictly increasing values, which salvar checks in order.
     */
    private EddyNumericField txtAno1;
    private EddyNumericField txtAno2;
    private EddyNumericField txtAno3;
    private EddyNumericField txtAno4;
    /**
     * Both date fields use the same mask and the same Util.isDate check.
     */
    private EddyFormattedTextField txtDataPublicacao;
    private EddyFormattedTextField txtDataVigencia;
    private JTextField txtLegislacao;
    private JComboBox txtModalidade;
    /**
     * Shows the key in edit mode only; it cannot be edited.
     */
    private EddyNumericField txtNumero;
    /**
     * The three combos must each have a selection for salvar to accept the form.
     */
    private JComboBox txtPortaria;
    private JComboBox txtTipoLegislacao;
    // End of variables declaration//GEN-END:variables
}
