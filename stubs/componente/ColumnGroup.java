// Substituto do framework ausente: grupo de colunas com um título comum no GroupableTableHeader.
package componente;

import java.util.Vector;
import javax.swing.table.TableColumn;

public class ColumnGroup {

    final String titulo;
    final Vector<TableColumn> colunas = new Vector<TableColumn>();

    public ColumnGroup(String titulo) {
        this.titulo = titulo;
    }

    public void add(TableColumn coluna) {
        colunas.add(coluna);
    }
}
