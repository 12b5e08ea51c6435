// Substituto do framework ausente: diálogo que liga as teclas F3 a F12 aos ganchos eventoF3() ... eventoF12().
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
        for (int i = 3; i <= 12; i++) {
            final int n = i;
            getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F1 + n - 1, 0), "F" + n);
            getRootPane().getActionMap().put("F" + n, new AbstractAction() {
                public void actionPerformed(ActionEvent e) {
                    switch (n) {
                        case 3: eventoF3(); break;
                        case 4: eventoF4(); break;
                        case 5: eventoF5(); break;
                        case 6: eventoF6(); break;
                        case 7: eventoF7(); break;
                        case 8: eventoF8(); break;
                        case 9: eventoF9(); break;
                        case 10: eventoF10(); break;
                        case 11: eventoF11(); break;
                        default: eventoF12();
                    }
                }
            });
        }
    }

    public void centralizar() {
        setLocationRelativeTo(getOwner());
    }

    protected void eventoF3() {
    }

    protected void eventoF4() {
    }

    protected void eventoF5() {
    }

    protected void eventoF6() {
    }

    protected void eventoF7() {
    }

    protected void eventoF8() {
    }

    protected void eventoF9() {
    }

    protected void eventoF10() {
    }

    protected void eventoF11() {
    }

    protected void eventoF12() {
    }
}
