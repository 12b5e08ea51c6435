// Substituto do framework ausente: campo de texto com máscara de entrada ('#' para dígito).
package componente;

import java.text.ParseException;
import javax.swing.JFormattedTextField;
import javax.swing.text.DefaultFormatterFactory;
import javax.swing.text.MaskFormatter;

public class EddyFormattedTextField extends JFormattedTextField {

    public void setMask(String mascara) {
        try {
            setFormatterFactory(new DefaultFormatterFactory(new MaskFormatter(mascara)));
        } catch (ParseException e) {
            throw new IllegalArgumentException(mascara, e);
        }
    }
}
