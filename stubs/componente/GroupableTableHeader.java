// Substituto do framework ausente: cabeçalho de tabela que desenha os títulos dos ColumnGroup acima dos títulos das colunas.
package componente;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.Vector;
import javax.swing.JComponent;
import javax.swing.plaf.basic.BasicTableHeaderUI;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

public class GroupableTableHeader extends JTableHeader {

    private final Vector<ColumnGroup> grupos = new Vector<ColumnGroup>();

    public GroupableTableHeader(TableColumnModel modelo) {
        super(modelo);
    }

    public void updateUI() {
        setUI(new InterfaceGrupos());
    }

    public void addColumnGroup(ColumnGroup grupo) {
        grupos.add(grupo);
        resizeAndRepaint();
    }

    private class InterfaceGrupos extends BasicTableHeaderUI {

        public void paint(Graphics g, JComponent c) {
            TableColumnModel cm = getColumnModel();
            int alturaGrupo = alturaGrupo();
            for (int i = 0; i < cm.getColumnCount(); i++) {
                TableColumn coluna = cm.getColumn(i);
                int y = 0;
                for (ColumnGroup grupo : grupos) {
                    if (grupo.colunas.contains(coluna)) {
                        y = alturaGrupo;
                    }
                }
                Rectangle r = getHeaderRect(i);
                TableCellRenderer renderizador = coluna.getHeaderRenderer() != null ? coluna.getHeaderRenderer() : getDefaultRenderer();
                pintar(g, renderizador, coluna.getHeaderValue(), i, r.x, y, r.width, getHeight() - y);
            }
            for (ColumnGroup grupo : grupos) {
                Rectangle area = null;
                int primeira = -1;
                for (int i = 0; i < cm.getColumnCount(); i++) {
                    if (grupo.colunas.contains(cm.getColumn(i))) {
                        area = area == null ? getHeaderRect(i) : area.union(getHeaderRect(i));
                        primeira = primeira < 0 ? i : primeira;
                    }
                }
                if (area != null) {
                    pintar(g, getDefaultRenderer(), grupo.titulo, primeira, area.x, 0, area.width, alturaGrupo);
                }
            }
        }

        private void pintar(Graphics g, TableCellRenderer renderizador, Object valor, int coluna, int x, int y, int largura, int altura) {
            Component comp = renderizador.getTableCellRendererComponent(getTable(), valor, false, false, -1, coluna);
            rendererPane.paintComponent(g, comp, GroupableTableHeader.this, x, y, largura, altura, true);
        }

        private int alturaGrupo() {
            if (grupos.isEmpty()) {
                return 0;
            }
            return getDefaultRenderer().getTableCellRendererComponent(getTable(), "X", false, false, -1, 0).getPreferredSize().height;
        }

        public Dimension getPreferredSize(JComponent c) {
            Dimension d = super.getPreferredSize(c);
            d.height += alturaGrupo();
            return d;
        }
    }
}
