// Substituto do framework ausente: rótulo usado como link, com cursor de mão.
package componente;

import java.awt.Cursor;
import javax.swing.JLabel;

public class EddyLinkLabel extends JLabel {

    public EddyLinkLabel() {
        setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
    }
}
