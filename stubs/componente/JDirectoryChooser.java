// Substituto do framework ausente: seletor de pastas.
package componente;

import javax.swing.JFileChooser;

public class JDirectoryChooser extends JFileChooser {

    public JDirectoryChooser() {
        setFileSelectionMode(DIRECTORIES_ONLY);
    }

    public JDirectoryChooser(String pasta) {
        super(pasta);
        setFileSelectionMode(DIRECTORIES_ONLY);
    }
}
