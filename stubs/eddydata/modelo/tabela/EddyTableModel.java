// Substituto do framework ausente: modelo de tabela com colunas alinhadas e linhas/células estilizáveis.
package eddydata.modelo.tabela;

import java.awt.Color;
import java.awt.Font;
import java.util.Vector;
import javax.swing.SwingConstants;
import javax.swing.table.AbstractTableModel;

public class EddyTableModel extends AbstractTableModel {

    final Vector<Column> colunas = new Vector<Column>();
    private final Vector<Row> linhas = new Vector<Row>();

    public void addColumn(Column coluna) {
        colunas.add(coluna);
        fireTableStructureChanged();
    }

    public Row addRow() {
        Row linha = new Row(colunas.size());
        linhas.add(linha);
        fireTableRowsInserted(linhas.size() - 1, linhas.size() - 1);
        return linha;
    }

    public void clearRows() {
        linhas.clear();
        fireTableDataChanged();
    }

    public void removeRow(int indice) {
        linhas.remove(indice);
        fireTableRowsDeleted(indice, indice);
    }

    public Row getRow(int indice) {
        return linhas.get(indice);
    }

    public Cell getCellAt(int linha, int coluna) {
        return linhas.get(linha).getCell(coluna);
    }

    public boolean isEmpty() {
        return linhas.isEmpty();
    }

    public int getRowCount() {
        return linhas.size();
    }

    public int getColumnCount() {
        return colunas.size();
    }

    public String getColumnName(int coluna) {
        return String.valueOf(colunas.get(coluna).titulo);
    }

    public Object getValueAt(int linha, int coluna) {
        return getCellAt(linha, coluna).getData();
    }

    public void setValueAt(Object valor, int linha, int coluna) {
        getCellAt(linha, coluna).setData(valor);
        fireTableCellUpdated(linha, coluna);
    }

    // A célula decide quando foi marcada com setEditable; senão vale a linha.
    public boolean isCellEditable(int linha, int coluna) {
        Cell celula = getCellAt(linha, coluna);
        return celula.editavel != null ? celula.editavel : linhas.get(linha).editavel;
    }

    public static class Column {

        Object titulo = "";
        int alinhamento = SwingConstants.LEFT;
        int tipo;

        public void setColumn(Object titulo) {
            this.titulo = titulo;
        }

        public void setAlign(int alinhamento) {
            this.alinhamento = alinhamento;
        }

        public void setDataType(int tipo) {
            this.tipo = tipo;
        }
    }

    public static class Row {

        private final Vector<Cell> celulas = new Vector<Cell>();
        Color fundo;
        Color frente;
        Font fonte;
        boolean editavel;

        public Row(int nCelulas) {
            for (int i = 0; i < nCelulas; i++) {
                celulas.add(new Cell());
            }
        }

        public Cell getCell(int indice) {
            return celulas.get(indice);
        }

        public int getCellCount() {
            return celulas.size();
        }

        public void setCellData(int indice, Object dado) {
            celulas.get(indice).setData(dado);
        }

        public void setRowBackground(Color cor) {
            fundo = cor;
        }

        public void setRowForeground(Color cor) {
            frente = cor;
        }

        public void setRowFont(Font fonte) {
            this.fonte = fonte;
        }

        public void setRowEditable(boolean editavel) {
            this.editavel = editavel;
        }
    }

    public static class Cell {

        private Object dado;
        Color fundo;
        Color frente;
        Boolean editavel;

        public Object getData() {
            return dado;
        }

        public void setData(Object dado) {
            this.dado = dado;
        }

        public void setBackground(Color cor) {
            fundo = cor;
        }

        public void setForeground(Color cor) {
            frente = cor;
        }

        public void setEditable(boolean editavel) {
            this.editavel = editavel;
        }
    }
}
