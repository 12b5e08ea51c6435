// Substituto do framework ausente: janela de progresso (texto e barra), não modal para não bloquear quem a chama.
package eddydata.modelo.janela;

import java.awt.BorderLayout;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

public class DlgProgresso extends JDialog {

    private final JLabel label = new JLabel(" ");
    private final JProgressBar barra = new JProgressBar();

    public DlgProgresso(Dialog owner, int minimo, int maximo) {
        super(owner, false);
        iniciar();
        barra.setMinimum(minimo);
        barra.setMaximum(maximo);
    }

    public DlgProgresso(Frame owner) {
        super(owner, false);
        iniciar();
    }

    private void iniciar() {
        JPanel painel = new JPanel(new BorderLayout(0, 8));
        painel.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        label.setPreferredSize(new Dimension(400, 20));
        painel.add(label, BorderLayout.NORTH);
        painel.add(barra, BorderLayout.CENTER);
        setContentPane(painel);
        setTitle("Aguarde");
        setResizable(false);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public JLabel getLabel() {
        return label;
    }

    public void setMinProgress(int minimo) {
        barra.setMinimum(minimo);
    }

    public void setMaxProgress(int maximo) {
        barra.setMaximum(maximo);
    }

    public void setProgress(int valor) {
        barra.setValue(valor);
    }
}
