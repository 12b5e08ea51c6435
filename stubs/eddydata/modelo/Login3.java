// Substituto do framework ausente: janela de login simples (stand-in). Conecta com o acesso.ini, confere LOGIN e SENHA
// na tabela USUARIO e chama os ganchos aposInstanciar, aposConectar e aposLogar que o aplicativo sobrescreve.
package eddydata.modelo;

import componente.Acesso;
import componente.EddyConnection;
import componente.Propriedades;
import componente.Versao;
import eddydata.modelo.abstrato.ModeloAtualizarEstruturaBdAbstrato;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;

public class Login3 extends JFrame {

    private final JTextField txtLogin = new JTextField(15);
    private final JPasswordField txtSenha = new JPasswordField(15);
    private final JPanel pnlExtra = new JPanel(new BorderLayout());
    private Acesso acesso;
    private EddyConnection transacao;

    public Login3(String titulo, Propriedades propriedades, String idAplicativo, Versao versao, Versao versaoMinima,
            ModeloAtualizarEstruturaBdAbstrato atualizarEstruturaBd) {
        super(titulo);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        txtLogin.setName("login");
        txtSenha.setName("senha");

        JPanel pnlCampos = new JPanel(new GridLayout(2, 2, 5, 5));
        pnlCampos.setBorder(BorderFactory.createEmptyBorder(10, 10, 5, 10));
        pnlCampos.add(new JLabel("Login:"));
        pnlCampos.add(txtLogin);
        pnlCampos.add(new JLabel("Senha:"));
        pnlCampos.add(txtSenha);

        JButton btnEntrar = new JButton("Entrar");
        btnEntrar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                entrar();
            }
        });
        JButton btnSair = new JButton("Sair");
        btnSair.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel pnlBotoes = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        pnlBotoes.add(btnEntrar);
        pnlBotoes.add(btnSair);
        getRootPane().setDefaultButton(btnEntrar);

        getContentPane().add(pnlCampos, BorderLayout.NORTH);
        getContentPane().add(pnlExtra, BorderLayout.CENTER);
        getContentPane().add(pnlBotoes, BorderLayout.SOUTH);
        pack();

        aposInstanciar();

        try {
            acesso = new Acesso(propriedades.getProperty("url"), propriedades.getProperty("usuario"), propriedades.getProperty("senha"));
        } catch (RuntimeException e) {
            JOptionPane.showMessageDialog(this, "Falha ao conectar ao banco de dados.\n" + e.getMessage(), titulo, JOptionPane.ERROR_MESSAGE);
            dispose();
            return;
        }
        atualizarEstruturaBd.atualizar(acesso);
        transacao = acesso.getEddyConexao();
        aposConectar(acesso, transacao);

        setLocationRelativeTo(null);
        setVisible(true);
    }

    protected void aposInstanciar() {
    }

    public void aposConectar(Acesso acesso, EddyConnection transacao) {
    }

    protected void iniciarAnimacao() {
    }

    public boolean permitirLogar() {
        return true;
    }

    public void aposLogar(Acesso acesso, EddyConnection transacao, int idUsuario, int idPerfil) {
    }

    public void setExtra(Component extra) {
        pnlExtra.removeAll();
        pnlExtra.add(extra, BorderLayout.CENTER);
        pnlExtra.revalidate();
    }

    public void entrar() {
        if (!permitirLogar()) {
            return;
        }
        int idUsuario;
        int idPerfil;
        try (PreparedStatement ps = transacao.prepareStatement("SELECT ID_USUARIO, ID_PERFIL FROM USUARIO WHERE LOGIN = ? AND SENHA = ?")) {
            ps.setString(1, txtLogin.getText());
            ps.setString(2, new String(txtSenha.getPassword()));
            ResultSet rs = ps.executeQuery();
            if (!rs.next()) {
                JOptionPane.showMessageDialog(this, "Login ou senha inválidos.", getTitle(), JOptionPane.WARNING_MESSAGE);
                return;
            }
            idUsuario = rs.getInt(1);
            idPerfil = rs.getInt(2);
        } catch (SQLException e) {
            JOptionPane.showMessageDialog(this, "Falha ao verificar o usuário.\n" + e.getMessage(), getTitle(), JOptionPane.ERROR_MESSAGE);
            return;
        }
        dispose();
        aposLogar(acesso, transacao, idUsuario, idPerfil);
    }
}
