// Substituto do framework ausente: painel que liga as teclas F3, F4, F5, F7, F8 e F12 aos ganchos eventoF3() ... eventoF12().
package componente;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import javax.swing.AbstractAction;
import javax.swing.JPanel;
import javax.swing.KeyStroke;

public class HotkeyPanel extends JPanel {

    public HotkeyPanel() {
        for (final int n : new int[]{3, 4, 5, 7, 8, 12}) {
            getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1 + n - 1, 0), "F" + n);
            getActionMap().put("F" + n, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    switch (n) {
                        case 3: eventoF3(); break;
                        case 4: eventoF4(); break;
                        case 5: eventoF5(); break;
                        case 7: eventoF7(); break;
                        case 8: eventoF8(); break;
                        default: eventoF12(e);
                    }
                }
            });
        }
    }

    protected void eventoF3() {
    }

    protected void eventoF4() {
    }

    protected void eventoF5() {
    }

    protected void eventoF7() {
    }

    protected void eventoF8() {
    }

    protected void eventoF12() {
    }

    public void eventoF12(ActionEvent e) {
        eventoF12();
    }
}
