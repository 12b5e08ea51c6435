// Substituto do framework ausente: renderizador das grades que deixa um modificador ajustar cada célula.
package eddydata.modelo.tabela;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class ModeloRenderizar extends DefaultTableCellRenderer {

    private ModificadorModeloRenderizar modificador;

    public void setModificador(ModificadorModeloRenderizar modificador) {
        this.modificador = modificador;
    }

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        if (modificador != null) {
            modificador.getTableCellRendererComponent(this, table, value, isSelected, hasFocus, row, column, getHorizontalAlignment());
        }
        return this;
    }
}
