// Substituto do framework ausente: campo numérico alinhado à direita que mostra números no formato brasileiro (1.234,56); deixado vazio, mostra 0,00.
package componente;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import javax.swing.JTextField;

public class EddyNumericField extends JTextField {

    private static final DecimalFormatSymbols SIMBOLOS = new DecimalFormatSymbols(new Locale("pt", "BR"));
    private DecimalFormat formato = new DecimalFormat("#,##0.00", SIMBOLOS);
    private boolean somenteInteiro;

    public EddyNumericField() {
        setHorizontalAlignment(RIGHT);
        addKeyListener(new KeyAdapter() {
            public void keyTyped(KeyEvent evt) {
                char c = evt.getKeyChar();
                if (!Character.isDigit(c) && !Character.isISOControl(c) && (somenteInteiro || ",.-".indexOf(c) < 0)) {
                    evt.consume();
                }
            }
        });
        addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                if (getText().trim().length() == 0) {
                    setValue(0);
                }
            }
        });
    }

    // "" mostra o número como inteiro.
    public void setDecimalFormat(String padrao) {
        formato = new DecimalFormat(padrao.length() == 0 ? "0" : padrao, SIMBOLOS);
    }

    public void setIntegerOnly(boolean somenteInteiro) {
        this.somenteInteiro = somenteInteiro;
    }

    public void setValue(double valor) {
        setText(formato.format(valor));
    }

    public double getDoubleValue() {
        try {
            return Double.parseDouble(getText().trim().replace(".", "").replace(",", "."));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
