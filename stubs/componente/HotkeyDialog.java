// Substituto do framework ausente: diálogo que liga as teclas F5, F6 e F7 aos ganchos eventoF5() ... eventoF7().
package componente;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

public class HotkeyDialog extends JDialog {

    public HotkeyDialog(Frame parent, boolean modal) {
        super(parent, modal);
        for (int i = 5; i <= 7; i++) {
            final int n = i;
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1 + n - 1, 0), "F" + n);
            getRootPane().getActionMap().put("F" + n, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    switch (n) {
                        case 5: eventoF5(); break;
                        case 6: eventoF6(); break;
                        default: eventoF7();
                    }
                }
            });
        }
    }

    public void centralizar() {
        setLocationRelativeTo(getOwner());
    }

    protected void eventoF5() {
    }

    protected void eventoF6() {
    }

    protected void eventoF7() {
    }
}
