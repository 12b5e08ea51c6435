// Substituto do framework ausente: gancho chamado pelo ModeloRenderizar a cada célula desenhada.
package eddydata.modelo.tabela;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public interface ModificadorModeloRenderizar {

    void getTableCellRendererComponent(DefaultTableCellRenderer cellRenderer, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, int align);
}
