/*
 * Panel that inserts or updates one PPA_LEI row for the current Global.ppa, holding its number,
 * type and date in force. The F6 key and the Salvar button both go through salvar, which
 * validates, writes and, only for a new row, reports the generated key. A successful save and F5
 * both end in fechar, which notifies the close callback and detaches the panel.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyFormattedTextField;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

/**
 * Cadastro de uma lei do PPA ou da LDO (PPA_LEI) do PPA atual. F6 salva, F5 cancela.
 */
public class LeiCad extends JPanel {

    /** Avisado com o ID_LEI da lei incluída. */
    public interface Callback {

        void novoRegistro(int id_lei);
    }

    private Acesso acesso;
    /**
     * Null means insert mode; otherwise element 0 is the ID_LEI to edit, and the same null test
     * picks the SQL and the key in salvar.
     */
    private String[] chave_primaria_valor;
    private componente.Callback callback;
    private Callback callbackNovoRegistro;

    /** chaves: {ID_LEI} para alterar, ou null para incluir. */
    public LeiCad(Acesso acesso, JPanel principal, String[] chaves) {
        this.acesso = acesso;
        this.chave_primaria_valor = chaves;
        initComponents();
        configurarAtalhos();
        // The type list is filled after initComponents creates the combo and before
        // exibirDadosItem, which needs the items in place to select the stored TIPO_LEI.
        for (String tipo : new String[]{"PI", "PA", "LI", "LA"}) {
            txtTipo.addItem(new CampoValor(Global.getTipoLei(tipo), tipo));
        }
        if (chaves != null) {
            exibirDadosItem();
        }
    }

    public void setCallback(componente.Callback callback) {
        this.callback = callback;
    }

    public void setCallbackNovoRegistro(Callback callbackNovoRegistro) {
        this.callbackNovoRegistro = callbackNovoRegistro;
    }

    private void exibirDadosItem() {
        try (Connection con = acesso.getEddyConexao();
                PreparedStatement ps = con.prepareStatement("SELECT NUM_LEI, TIPO_LEI, DT_VIGOR FROM PPA_LEI WHERE ID_LEI = ?")) {
            ps.setString(1, chave_primaria_valor[0]);
            ResultSet rs = ps.executeQuery();
            if (rs.next()) {
                // NUM_LEI is stored without the mask and shown with it; salvar strips the mask
                // again before writing.
                txtNumero.setText(Util.mascarar("####/####", rs.getString(1)));
                Util.selecionarItemCombo(rs.getString(2), txtTipo);
                txtVigor.setText(Util.parseSqlToBrDate(rs.getDate(3)));
            }
        } catch (SQLException e) {
            Util.erro("Falha ao carregar a lei.", e);
        }
    }

    private boolean salvar() {
        // After unmasking and trimming, the number must have exactly 8 characters: "1234/5678"
        // gives "12345678" and passes, while a partly filled field comes out shorter and is
        // rejected.
        if (Util.desmascarar("####/####", txtNumero.getText()).trim().length() != 8) {
            Util.mensagemAlerta("Informe o número da lei!");
            return false;
        }
        if (!Util.isDate(txtVigor.getText(), acesso.getSgbd())) {
            Util.mensagemAlerta("Informe a data de vigência!");
            return false;
        }
        // Both statements take the same five values in the same order, with ID_LEI last, so one
        // set of setters below serves both insert and update.
        String sql = chave_primaria_valor == null
                ? "INSERT INTO PPA_LEI (NUM_LEI, TIPO_LEI, DT_VIGOR, ID_PPA, ID_LEI) VALUES (?, ?, ?, ?, ?)"
                : "UPDATE PPA_LEI SET NUM_LEI = ?, TIPO_LEI = ?, DT_VIGOR = ?, ID_PPA = ? WHERE ID_LEI = ?";
        // For an insert the key is generated before the statement runs; for an update it comes
        // from the key passed to the constructor.
        int id_lei = chave_primaria_valor == null ? acesso.gerarChave("PPA_LEI", "ID_LEI", "") : Util.extrairInteiro(chave_primaria_valor[0]);
        try (Connection con = acesso.getEddyConexao(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setString(1, Util.desmascarar("####/####", txtNumero.getText()));
            ps.setString(2, ((CampoValor) txtTipo.getSelectedItem()).getId());
            ps.setDate(3, new java.sql.Date(Util.parseBrStrToDate(txtVigor.getText()).getTime()));
            // An update also rewrites ID_PPA, which links the law to the current PPA.
            ps.setInt(4, Global.ppa);
            ps.setInt(5, id_lei);
            ps.executeUpdate();
        } catch (SQLException e) {
            Util.erro("Falha ao salvar!", e);
            return false;
        }
        // Runs only after a successful write, only for an insert, and with the same id that was
        // written.
        if (chave_primaria_valor == null && callbackNovoRegistro != null) {
            callbackNovoRegistro.novoRegistro(id_lei);
        }
        return true;
    }

    private void fechar() {
        if (callback != null) {
            // The close callback runs before the panel is hidden and removed, on both save and
            // cancel.
            callback.acao();
        }
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }

    private void configurarAtalhos() {
        // Bound with WHEN_IN_FOCUSED_WINDOW so F6 and F5 work while any field of the window has
        // focus.
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                // A failed check or a failed write keeps the panel open with its values.
                if (salvar()) {
                    fechar();
                }
            }
        });
        getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", new AbstractAction() {

            @Override
            public void actionPerformed(ActionEvent e) {
                fechar();
            }
        });
    }

    private void initComponents() {
        txtNumero = new EddyFormattedTextField();
        txtNumero.setMask("####/####");
        txtTipo = new JComboBox();
        txtVigor = new EddyFormattedTextField();
        txtVigor.setMask("##/##/####");
        btnSalvar = new JButton("F6 - Salvar");
        // The buttons call the same actions as the keys, so clicks and keys share one
        // save-and-close path.
        btnSalvar.addActionListener(e -> getActionMap().get("F6").actionPerformed(e));
        btnCancelar = new JButton("F5 - Cancelar");
        btnCancelar.addActionListener(e -> getActionMap().get("F5").actionPerformed(e));

        JPanel pnlCentro = new JPanel(new GridLayout(3, 2, 5, 5));
        pnlCentro.add(new JLabel("Número da lei:"));
        pnlCentro.add(txtNumero);
        pnlCentro.add(new JLabel("Tipo:"));
        pnlCentro.add(txtTipo);
        pnlCentro.add(new JLabel("Vigência:"));
        pnlCentro.add(txtVigor);
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnSalvar);
        pnlBotoes.add(btnCancelar);
        setLayout(new BorderLayout());
        add(pnlCentro, BorderLayout.NORTH);
        add(pnlBotoes, BorderLayout.SOUTH);
    }

    private EddyFormattedTextField txtNumero;
    private JComboBox txtTipo;
    private EddyFormattedTextField txtVigor;
    private JButton btnSalvar;
    private JButton btnCancelar;
}
