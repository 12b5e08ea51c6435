// Substituto do framework ausente: janela de abertura que mostra a imagem por alguns milissegundos e depois roda o Callback.
package eddydata.modelo;

import componente.Callback;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.net.URL;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JWindow;
import javax.swing.Timer;

public class Splash extends JWindow {

    private final int milissegundos;
    private final Callback aposExibir;

    public Splash(String imagem, int milissegundos, Callback aposExibir) {
        this.milissegundos = milissegundos;
        this.aposExibir = aposExibir;
        URL url = getClass().getResource(imagem);
        if (url != null) {
            getContentPane().add(new JLabel(new ImageIcon(url)));
        } else {
            JPanel vazio = new JPanel();
            vazio.setPreferredSize(new Dimension(400, 250));
            getContentPane().add(vazio);
        }
        pack();
        setLocationRelativeTo(null);
    }

    public void setVisible(boolean visivel) {
        super.setVisible(visivel);
        if (visivel) {
            Timer timer = new Timer(milissegundos, new ActionListener() {
                public void actionPerformed(ActionEvent e) {
                    dispose();
                    aposExibir.acao();
                }
            });
            timer.setRepeats(false);
            timer.start();
        }
    }
}
