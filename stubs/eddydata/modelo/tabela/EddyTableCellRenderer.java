// Substituto do framework ausente: renderizador que aplica o alinhamento da coluna e as cores/fontes de linha e célula do EddyTableModel.
package eddydata.modelo.tabela;

import java.awt.Color;
import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

public class EddyTableCellRenderer extends DefaultTableCellRenderer {

    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        setFont(table.getFont());
        if (table.getModel() instanceof EddyTableModel) {
            EddyTableModel modelo = (EddyTableModel) table.getModel();
            int coluna = table.convertColumnIndexToModel(column);
            EddyTableModel.Row linha = modelo.getRow(table.convertRowIndexToModel(row));
            EddyTableModel.Cell celula = linha.getCell(coluna);
            setHorizontalAlignment(modelo.colunas.get(coluna).alinhamento);
            if (linha.fonte != null) {
                setFont(linha.fonte);
            }
            Color frente = celula.frente != null ? celula.frente : linha.frente;
            if (frente != null) {
                setForeground(frente);
            } else if (!isSelected) {
                setForeground(table.getForeground());
            }
            if (!isSelected) {
                Color fundo = celula.fundo != null ? celula.fundo : linha.fundo;
                setBackground(fundo != null ? fundo : table.getBackground());
            }
        }
        return this;
    }
}
