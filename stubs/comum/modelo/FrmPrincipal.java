// Substituto do framework ausente: janela principal com um corpo central onde os painéis são exibidos.
package comum.modelo;

import java.awt.BorderLayout;
import java.awt.Component;
import javax.swing.JFrame;
import javax.swing.JPanel;

public class FrmPrincipal extends JFrame {

    private final JPanel corpo = new JPanel(new BorderLayout());
    private final JPanel corpoPadrao = new JPanel();

    public FrmPrincipal() {
        getContentPane().setLayout(new BorderLayout());
        getContentPane().add(corpo, BorderLayout.CENTER);
        exibirCorpoPadrao();
    }

    public void exibirPanel(Component c) {
        corpo.removeAll();
        corpo.add(c, BorderLayout.CENTER);
        corpo.revalidate();
        corpo.repaint();
    }

    public void exibirCorpoPadrao() {
        exibirPanel(corpoPadrao);
    }
}
