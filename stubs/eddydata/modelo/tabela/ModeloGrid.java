// Substituto do framework ausente: modelo de grade sobre um Vector de linhas (Object[]), com colunas extras ocultas.
package eddydata.modelo.tabela;

import java.util.Vector;
import javax.swing.table.AbstractTableModel;

public class ModeloGrid extends AbstractTableModel {

    private final String[] colunas;
    private final Vector dados;

    public ModeloGrid(String[] colunas, Vector dados) {
        this.colunas = colunas;
        this.dados = dados;
    }

    public Vector getDados() {
        return dados;
    }

    public int getRowCount() {
        return dados.size();
    }

    public int getColumnCount() {
        return colunas.length;
    }

    public String getColumnName(int coluna) {
        return colunas[coluna];
    }

    public Object getValueAt(int linha, int coluna) {
        return ((Object[]) dados.get(linha))[coluna];
    }
}
