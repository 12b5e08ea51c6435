/*
 * A Swing form panel creates or edits one row of the PPA_TIPO_PROGRAMA table, where the only
 * visible field is a description text field named NOME. The constructor that is called sets insert
 * or edit mode, and in edit mode the row is loaded by a SELECT built from the names of the fields
 * in pnlCentro and the key values passed in. The save buttons and the F6 key go through aplicar,
 * which checks the input with salvar and then runs an INSERT or UPDATE that Util builds from
 * pnlCentro's fields. fechar runs the callback, removes the panel from its parent and asks the
 * owning TipoPrograma to show its panel again. The novoRegistro flag, set by the button that was
 * pressed, decides whether a successful save closes the form or clears it for another entry.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CampoInvisivel;
import componente.CampoValor;
import componente.Util;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

import orcamento.Global;

public class TipoProgramaCad extends JPanel {

    /**
     * Table name used in every SQL statement built in this class.
     */
    private String tabela = "PPA_TIPO_PROGRAMA";
    /**
     * Key column names, paired by index with chave_primaria_valor when exibirDadosItem and alterar
     * build their WHERE clause.
     */
    private String[] chave_primaria = {"ID_TPPROGRAMA"};
    private Acesso acesso;
    /**
     * True in insert mode. alterar also sets it to true after a "Salvar & Novo", so the next save
     * inserts.
     */
    private boolean insercao;
    private Callback callback;
    /**
     * Key values in the same order as chave_primaria, set only by the edit constructor. They are
     * joined into the SQL as given, so {"7"} yields "ID_TPPROGRAMA = 7".
     */
    private String[] chave_primaria_valor;
    private TipoPrograma principal;
    /**
     * Set only by the two save buttons. F6 calls aplicar without touching it, so it keeps the
     * value from the last button press, which is false until a button has been pressed.
     */
    private boolean novoRegistro = false;
    /**
     * These Action instances are bound to keys in configurarAtalhos.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * Insert-mode constructor. initComponents must run first, because txtNome and pnlCentro, which
     * every other method uses, are created there.
     */
    public TipoProgramaCad(TipoPrograma princ,Callback callback, Acesso acesso) {
        initComponents();
        configurarAtalhos();
        
        this.acesso = acesso;
        insercao = true;
        this.callback = callback;
        principal = princ;

    }

    /**
     * Edit-mode constructor. chaves must hold one value per entry of chave_primaria, or
     * exibirDadosItem rejects it.
     */
    public TipoProgramaCad(TipoPrograma princ,Callback callback, Acesso acesso, String[] chaves) {
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;

        insercao = false;
        
        this.callback = callback;
        principal = princ;
        chave_primaria_valor = chaves;
        // Puts the first key value, passed through Util.desmascarar, into the description field
        // before exibirDadosItem loads the stored row into the panel's fields.
        txtNome.setText(Util.desmascarar("'", chave_primaria_valor[0]));
        // If loading fails, the panel hides and detaches itself, so the constructor still returns
        // a panel that is no longer shown.
        exibirDadosItem();
    }

    /**
     * Checks that the key count matches, selects the columns named by pnlCentro's fields, confirms
     * through acesso.nItens that exactly one row matches, then copies that row into the fields.
     * Each failure shows an error and calls dispose, not fechar, so neither the callback nor
     * principal is told.
     */
    private void exibirDadosItem() {
        if (chave_primaria_valor.length != chave_primaria.length) {
            JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!", "Erro", JOptionPane.ERROR_MESSAGE);
            dispose();
        } else {

                // The column list comes from the names of the fields in pnlCentro, so each field
                // name must match a column. With only txtNome ("NOME"), this yields "SELECT NOME".
                String select = Util.colocarVirgula(Util.obterCampos_nomes(pnlCentro));

                select = "SELECT " + select;
                Vector itens = new Vector();
                for (int i = 0; i < chave_primaria.length; i++) {
                    itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
                }
                // With the single key and value "7", where becomes "ID_TPPROGRAMA = 7".
                String where = Util.colocarAnd(itens);

                String sql = select + " FROM " + tabela + " WHERE " + where;
                System.out.println("SQL para buscar item: " + Util.quotarStr(sql));
                int n = acesso.nItens(tabela, where);
                // Both zero and duplicate matches are rejected. No match shows "Itens encontrados:
                // 0".
                if (n != 1) {
                    JOptionPane.showMessageDialog(this, "Itens encontrados: " + n + ". Um item único era esperado.", "Erro", JOptionPane.ERROR_MESSAGE);
                    dispose();
                } else {
                    ResultSet qry = acesso.getQuery(sql);

                    try {
                        // The result of next() is not checked because the count was just confirmed
                        // to be 1.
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
     * Chooses between INSERT and UPDATE from the mode flag, which the constructor sets and alterar
     * can switch.
     */
    private void aplicar() {
        if (insercao) {
            inserir();
        } else {
            alterar();
        }
    }

    /**
     * The SELECT * result is passed with pnlCentro and the database type to
     * Util.obterCampos_valores, which produces the column/value pairs for the INSERT.
     */
    private void inserir() {
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);

        if (salvar()) {
            // A new key is requested only after validation passes and is added to pnlCentro as a
            // hidden field, so it is among the fields read on the next line. This step must come
            // before obterCampos_valores.
            processarCamposExtrasInserir(camposExtrasInserir());
            Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());
            String sql = Util.montarInsert(campos_valores, tabela);
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            } else {
                // "Salvar & Fechar" closes the form. "Salvar & Novo" clears the fields and returns
                // focus to the description, staying in insert mode.
                if(!novoRegistro){
                    fechar();
                }else{
                    Util.limparCampos(pnlCentro);
                    txtNome.requestFocus();
                }
               
            }
        }

    }

    /**
     * Only hides the panel and detaches it from its parent. Unlike fechar, it neither runs the
     * callback nor reshows principal. The null check covers a panel not yet added to a container.
     */
    private void dispose() {
        setVisible(false);
        if (this.getParent() != null) {
            this.getParent().remove(this);
        }
    }

    /**
     * Updates the row identified by the key values given to the edit constructor, using the same
     * WHERE construction as exibirDadosItem.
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
            String sql = Util.montarUpdate(campos_valores, tabela, where);
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));

            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            } else {
                if(!novoRegistro){
                    fechar();
                }else{
                    // After an edit saved with "Salvar & Novo", the form switches to insert mode,
                    // so the next save goes through inserir and gets a freshly generated key.
                    insercao = true;
                    Util.limparCampos(pnlCentro);
                    txtNome.requestFocus();
                }
                
            }
        }

    }

    /**
     * Runs the callback before detaching, then asks principal to show its panel. Both are
     * null-checked. It is reached from Cancelar, F5 and a successful "Salvar & Fechar".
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
     * Only validates the input and writes nothing. An empty description shows a warning and
     * returns false. Spaces alone pass, because the length is checked without trimming.
     */
    public boolean salvar() {
        boolean out = true;


        if (txtNome.getText().length() == 0) {
            JOptionPane.showMessageDialog(this, "É necessário digitar uma descrição!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        }
        return out;
    }

    /**
     * First removes every CampoInvisivel left from an earlier insert, so repeated "Salvar & Novo"
     * never carries two key fields. It then adds one hidden field per entry, with the column as
     * its name and the value as its info. A null array only clears.
     */
    private void processarCamposExtrasInserir(CampoValor[] c) {
        // getComponents returns an array copy, so removing from pnlCentro inside this loop does
        // not disturb the iteration.
        for (Component comp : pnlCentro.getComponents()) {
            if (comp instanceof CampoInvisivel) {
                pnlCentro.remove(comp);
            }
        }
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
     * Always returns a one-element array holding a newly generated ID_TPPROGRAMA value, so each
     * insert asks acesso for a new key.
     */
    private CampoValor[] camposExtrasInserir() {
        CampoValor[] out = null;
        out = new CampoValor[1];

        int chave = acesso.gerarChave("PPA_TIPO_PROGRAMA", "ID_TPPROGRAMA", "");
        out[0] = new CampoValor(Integer.toString(chave), "ID_TPPROGRAMA");

        return out;
    }

    /**
     * Each key is registered in the panel's input maps so it works whether focus is on the panel,
     * inside it, or elsewhere in the window. F5 closes and F6 saves. The F3, F4, F12 and ENTER
     * actions have empty bodies and do nothing.
     */
    private void configurarAtalhos() {

        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        this.getActionMap().put("F3", evF3);

        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F4", evF4);

        this.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        this.getActionMap().put("F5", evF5);

        this.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        this.getActionMap().put("F6", evF6);

        this.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        this.getActionMap().put("F12", evF12);

        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        this.getActionMap().put("ENTER", evENTER);

    }

    private class EventoF3 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF4 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF5 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Behaves like Cancelar: closes without saving, but still runs the callback.
            fechar();
        }
    }

    private class EventoF6 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // Saves using whatever novoRegistro currently holds, so F6 repeats the
            // close-or-continue behaviour of the last button pressed.
            aplicar();
        }
    }

    private class EventoF12 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoENTER extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    /** This method is called from within the constructor to
     * initialize the form.
     * WARNING: Do NOT modify this code. The content of this method is
     * always regenerated by the Form Editor.
     */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        pnlTopo1 = new javax.swing.JPanel();
        jLabel9 = new javax.swing.JLabel();
        jSeparator7 = new javax.swing.JSeparator();
        pnlBaixo = new javax.swing.JPanel();
        jSeparator5 = new javax.swing.JSeparator();
        btnSalvar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnIncluir = new javax.swing.JButton();
        // pnlCentro is the container Util scans for named fields to read, fill and clear. Only
        // components placed here take part in the SQL.
        pnlCentro = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        txtNome = new javax.swing.JTextField();

        setLayout(new java.awt.BorderLayout());

        pnlTopo1.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo1.setPreferredSize(new java.awt.Dimension(100, 23));

        jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel9.setText("Dados do Tipo de Programa");

        jSeparator7.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator7.setForeground(new java.awt.Color(0, 102, 0));

        org.jdesktop.layout.GroupLayout pnlTopo1Layout = new org.jdesktop.layout.GroupLayout(pnlTopo1);
        pnlTopo1.setLayout(pnlTopo1Layout);
        pnlTopo1Layout.setHorizontalGroup(
            pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE)
            .add(pnlTopo1Layout.createSequentialGroup()
                .add(jLabel9)
                .addContainerGap(404, Short.MAX_VALUE))
        );
        pnlTopo1Layout.setVerticalGroup(
            pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopo1Layout.createSequentialGroup()
                .add(jLabel9)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo1, java.awt.BorderLayout.NORTH);

        pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));

        jSeparator5.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator5.setForeground(new java.awt.Color(0, 102, 0));

        btnSalvar.setBackground(new java.awt.Color(204, 204, 204));
        btnSalvar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar & Fechar");
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new java.awt.Color(204, 204, 204));
        btnIncluir.setFont(new java.awt.Font("Dialog", 0, 11));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        btnIncluir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });

        org.jdesktop.layout.GroupLayout pnlBaixoLayout = new org.jdesktop.layout.GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jSeparator5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 562, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSalvar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(263, Short.MAX_VALUE))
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

        add(pnlBaixo, java.awt.BorderLayout.SOUTH);

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel4.setText("Descrição:");

        txtNome.setFont(new java.awt.Font("Dialog", 0, 11));
        // This name is used as the column name in the SELECT, INSERT and UPDATE, so renaming the
        // field changes the SQL.
        txtNome.setName("NOME");
        txtNome.setPreferredSize(new java.awt.Dimension(114, 21));

        org.jdesktop.layout.GroupLayout pnlCentroLayout = new org.jdesktop.layout.GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
            pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(jLabel4, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 60, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                        .add(0, 482, Short.MAX_VALUE))
                    .add(txtNome, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        pnlCentroLayout.setVerticalGroup(
            pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel4)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtNome, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(82, 82, 82))
        );

        add(pnlCentro, java.awt.BorderLayout.CENTER);
    }// </editor-fold>//GEN-END:initComponents

    private void btnIncluirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnIncluirActionPerformed
        // Marks the save as "save and continue", so a successful save leaves the form open and
        // cleared.
        novoRegistro = true;
        aplicar();
    }//GEN-LAST:event_btnIncluirActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Closes without saving and still runs the callback.
        fechar();
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        // Marks the save as "save and close".
        novoRegistro = false;
        aplicar();
    }//GEN-LAST:event_btnSalvarActionPerformed
    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnIncluir;
    private javax.swing.JButton btnSalvar;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JPanel pnlBaixo;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlTopo1;
    private javax.swing.JTextField txtNome;
    // End of variables declaration//GEN-END:variables
}
