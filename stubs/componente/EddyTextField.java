// Substituto do framework ausente: campo de texto simples.
package componente;

import javax.swing.JTextField;

public class EddyTextField extends JTextField {

    public EddyTextField(int colunas) {
        super(colunas);
    }
}
