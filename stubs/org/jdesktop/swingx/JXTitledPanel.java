// Substituto de org.jdesktop.swingx.JXTitledPanel: painel com barra de título em degradê (escuro para claro) e um contêiner de conteúdo.
package org.jdesktop.swingx;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JPanel;

public class JXTitledPanel extends JPanel {

    private Color escuro = Color.GRAY;
    private Color claro = Color.LIGHT_GRAY;
    private final JPanel conteudo = new JPanel();
    private final JLabel titulo = new JLabel(" ") {
        protected void paintComponent(Graphics g) {
            ((Graphics2D) g).setPaint(new GradientPaint(0, 0, escuro, getWidth(), 0, claro));
            g.fillRect(0, 0, getWidth(), getHeight());
            super.paintComponent(g);
        }
    };

    public JXTitledPanel() {
        super(new BorderLayout());
        titulo.setForeground(Color.WHITE);
        titulo.setFont(titulo.getFont().deriveFont(Font.BOLD));
        titulo.setBorder(BorderFactory.createEmptyBorder(3, 6, 3, 6));
        add(titulo, BorderLayout.NORTH);
        add(conteudo, BorderLayout.CENTER);
    }

    public void setTitle(String texto) {
        // Unlike SwingX, which fires a "title" property change, this stub only sets the label
        // text.
        titulo.setText(texto);
    }

    public void setTitleFont(Font fonte) {
        titulo.setFont(fonte);
    }

    public void setTitleDarkBackground(Color cor) {
        escuro = cor;
        titulo.repaint();
    }

    public void setTitleLightBackground(Color cor) {
        claro = cor;
        titulo.repaint();
    }

    public Container getContentContainer() {
        return conteudo;
    }
}
