// Substituto do framework ausente: campo oculto de um painel de edição; o nome é a coluna e a info, o valor.
package componente;

import javax.swing.JComponent;

public class CampoInvisivel extends JComponent {

    private String info;

    public CampoInvisivel() {
        setVisible(false);
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
