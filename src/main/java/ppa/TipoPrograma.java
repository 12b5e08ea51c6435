/*
 * Shows the rows of one database table of program types in a Swing grid, with a left sidebar for
 * sorting and filtering and an icon bar for insert, alter, delete and close. The constructor
 * builds the widgets, binds the function keys, runs the base query, fills the filter and sort
 * combos, then loads the grid; iniciando stays true until the end so that combo events fired
 * during setup don't start a search. Every reload goes through preencherGrid, which builds the SQL
 * in busca from the sidebar, reads rows through Acesso, and stores each row's primary-key values
 * in chave_primaria_valor, in grid order. remover and alterar use that vector to map the selected
 * row back to its key. Insert and alter hide pnlPrincipal and add a TipoProgramaCad editor to this
 * panel with a callback that reloads the grid; exibirPanel shows the grid view again.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CallbackMatriz;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.table.DefaultTableModel;

import orcamento.FrmPrincipal;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTitledPanel;

public class TipoPrograma extends JPanel {

    private JButton jButton2;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    private JPanel jPanel7;
    private JPanel jPanel8;
    private JScrollPane jScrollPane1;
    private JXTitledPanel jXTitledPanel1;
    private JLabel labAlterar;
    private JLabel labExcluir;
    private JLabel labIncluir;
    private JLabel labSair;
    private JPanel pnlBarra;
    private JXTitledPanel pnlCentro;
    private JPanel pnlPrincipal;
    /**
     * Grid of query results; its row indices are what remover and alterar use to index
     * chave_primaria_valor.
     */
    private JTable tblPrincipal;
    /**
     * Free text typed by the user; busca adds it to the WHERE clause only when it is not empty.
     */
    private JTextField txtBuscar;
    /**
     * The selected index picks the parallel entries of filtrar_campos and filtrar_tipo used to
     * filter.
     */
    private JComboBox txtFiltrar;
    /**
     * The selected index picks the ORDER BY column from ordenar_campos; changing it reloads the
     * grid at once.
     */
    private JComboBox txtOrdenar;
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {

        // Builds the widget tree: a fixed-width options sidebar on the WEST, and on the CENTER
        // pnlPrincipal, holding a titled panel with the grid and a bottom icon bar.
        jPanel1 = new JPanel();
        jPanel7 = new JPanel();
        jXTitledPanel1 = new JXTitledPanel();
        jLabel2 = new JLabel();
        txtFiltrar = new JComboBox();
        jLabel3 = new JLabel();
        txtBuscar = new JTextField();
        jButton2 = new JButton();
        jLabel4 = new JLabel();
        txtOrdenar = new JComboBox();
        jPanel8 = new JPanel();
        jLabel5 = new JLabel();
        pnlPrincipal = new JPanel();
        pnlCentro = new JXTitledPanel();
        pnlBarra = new JPanel();
        labIncluir = new JLabel();
        labAlterar = new JLabel();
        labExcluir = new JLabel();
        labSair = new JLabel();
        jScrollPane1 = new JScrollPane();
        tblPrincipal = new JTable();

        setLayout(new BorderLayout());

        // The minimum and maximum widths of 156 keep the sidebar from stretching horizontally,
        // while its height is left free.
        jPanel1.setMaximumSize(new java.awt.Dimension(156, 32767));
        jPanel1.setMinimumSize(new java.awt.Dimension(156, 10));
        jPanel1.setPreferredSize(new java.awt.Dimension(161, 150));
        jPanel1.setLayout(new BorderLayout());

        jPanel7.setBorder(BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 3));
        jPanel7.setOpaque(false);
        jPanel7.setPreferredSize(new java.awt.Dimension(94, 100));
        jPanel7.setLayout(new BorderLayout());

        jXTitledPanel1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
        jXTitledPanel1.setTitle("Opções");
        jXTitledPanel1.setTitleDarkBackground(new java.awt.Color(0, 102, 0));
        jXTitledPanel1.setTitleLightBackground(new java.awt.Color(51, 255, 51));

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel2.setText("Filtrar por:");

        txtFiltrar.setFont(new java.awt.Font("Dialog", 0, 11));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel3.setText("Busca:");

        txtBuscar.setFont(new java.awt.Font("Dialog", 0, 11));
        txtBuscar.setPreferredSize(new java.awt.Dimension(69, 21));

        jButton2.setFont(new java.awt.Font("Dialog", 0, 11));
        jButton2.setMnemonic('B');
        jButton2.setText("Buscar");
        // The Buscar button reruns the query with the current filter, search text and sort order.
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel4.setText("Ordenar por:");

        txtOrdenar.setFont(new java.awt.Font("Dialog", 0, 11));
        // Fires for every selection change, including the automatic selection when
        // preencherCombosBox adds the first item; txtOrdenarActionPerformed ignores events while
        // iniciando is true.
        txtOrdenar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtOrdenarActionPerformed(evt);
            }
        });

        jPanel8.setBackground(new java.awt.Color(230, 225, 216));

        jLabel5.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel5.setText(" Pesquisar");

        GroupLayout jPanel8Layout = new GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
            .add(jLabel5)
            .addContainerGap(95, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel5, GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        // JXTitledPanel lays out its children in its content container, so the GroupLayout is
        // built on that container and not on the titled panel itself.
        GroupLayout jXTitledPanel1Layout = new GroupLayout(jXTitledPanel1.getContentContainer());
        jXTitledPanel1.getContentContainer().setLayout(jXTitledPanel1Layout);
        jXTitledPanel1Layout.setHorizontalGroup(
            jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jXTitledPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jLabel4, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
            .add(txtOrdenar, 0, 131, Short.MAX_VALUE))
            .add(10, 10, 10))
            .add(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(jXTitledPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jLabel2)
            .addContainerGap(84, Short.MAX_VALUE))
            .add(jXTitledPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(txtFiltrar, 0, 129, Short.MAX_VALUE)
            .addContainerGap())
            .add(jXTitledPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(jLabel3, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
            .addContainerGap())
            .add(jXTitledPanel1Layout.createSequentialGroup()
            .addContainerGap()
            .add(txtBuscar, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
            .addContainerGap())
            .add(GroupLayout.TRAILING, jXTitledPanel1Layout.createSequentialGroup()
            .addContainerGap(93, Short.MAX_VALUE)
            .add(jButton2)
            .addContainerGap())
        );
        // From top to bottom: sort label and combo, the "Pesquisar" header band, then filter label
        // and combo, search label and field, and the button; the last gap grows to take up extra
        // height.
        jXTitledPanel1Layout.setVerticalGroup(
            jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jXTitledPanel1Layout.createSequentialGroup()
            .add(32, 32, 32)
            .add(jLabel4)
            .add(2, 2, 2)
            .add(txtOrdenar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .add(17, 17, 17)
            .add(jPanel8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel2)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(txtFiltrar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jLabel3)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(txtBuscar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(jButton2)
            .addContainerGap(237, Short.MAX_VALUE))
        );

        jPanel7.add(jXTitledPanel1, BorderLayout.CENTER);

        jPanel1.add(jPanel7, BorderLayout.CENTER);

        add(jPanel1, BorderLayout.WEST);

        pnlPrincipal.setBackground(new java.awt.Color(255, 255, 255));
        pnlPrincipal.setBorder(BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 3));
        pnlPrincipal.setFont(new java.awt.Font("Dialog", 0, 11));
        pnlPrincipal.setLayout(new BorderLayout());

        pnlCentro.setBorder(BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        pnlCentro.setFont(new java.awt.Font("Dialog", 0, 11));
        pnlCentro.setTitle("Tipos de Programa");
        pnlCentro.setTitleDarkBackground(new java.awt.Color(51, 153, 0));
        pnlCentro.setTitleFont(new java.awt.Font("Dialog", 1, 11));
        pnlCentro.setTitleLightBackground(new java.awt.Color(51, 153, 0));
        pnlCentro.getContentContainer().setLayout(new BorderLayout());

        pnlBarra.setBackground(new java.awt.Color(255, 255, 255));
        pnlBarra.setPreferredSize(new java.awt.Dimension(100, 35));

        labIncluir.setBackground(new java.awt.Color(255, 255, 255));
        labIncluir.setHorizontalAlignment(0);
        // getResource resolves the icons from the classpath under /img, so building the panel
        // depends on these image files being packaged.
        labIncluir.setIcon(new ImageIcon(getClass().getResource("/img/incluir_24.png")));
        // The F3 shown here matches the key bound to EventoF3 in configurarAtalhos; the same holds
        // for F4 and F5 below.
        labIncluir.setToolTipText("Incluir - F3");
        labIncluir.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labIncluirMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                labIncluirMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                labIncluirMouseExited(evt);
            }
            public void mousePressed(MouseEvent evt) {
                labIncluirMousePressed(evt);
            }
        });

        labAlterar.setBackground(new java.awt.Color(255, 255, 255));
        labAlterar.setHorizontalAlignment(0);
        labAlterar.setIcon(new ImageIcon(getClass().getResource("/img/alterar_24.png")));
        labAlterar.setToolTipText("Alterar - F4");
        labAlterar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labAlterarMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                labAlterarMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                labAlterarMouseExited(evt);
            }
        });

        labExcluir.setBackground(new java.awt.Color(255, 255, 255));
        labExcluir.setHorizontalAlignment(0);
        labExcluir.setIcon(new ImageIcon(getClass().getResource("/img/excluir_24.png")));
        labExcluir.setToolTipText("Excluir - F5");
        labExcluir.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labExcluirMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                labExcluirMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                labExcluirMouseExited(evt);
            }
        });

        labSair.setBackground(new java.awt.Color(255, 255, 255));
        labSair.setHorizontalAlignment(0);
        labSair.setIcon(new ImageIcon(getClass().getResource("/img/fechar_24.png")));
        labSair.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labSairMouseClicked(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                labSairMouseEntered(evt);
            }
            public void mouseExited(MouseEvent evt) {
                labSairMouseExited(evt);
            }
        });

        GroupLayout pnlBarraLayout = new GroupLayout(pnlBarra);
        pnlBarra.setLayout(pnlBarraLayout);
        // Four 40-pixel icon cells sit side by side, and the trailing container gap absorbs any
        // extra bar width.
        pnlBarraLayout.setHorizontalGroup(
            pnlBarraLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBarraLayout.createSequentialGroup()
            .addContainerGap()
            .add(labIncluir, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(labAlterar, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(labExcluir, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.RELATED)
            .add(labSair, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
            .addContainerGap(476, Short.MAX_VALUE))
        );
        pnlBarraLayout.setVerticalGroup(
            pnlBarraLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBarraLayout.createSequentialGroup()
            .add(pnlBarraLayout.createParallelGroup(GroupLayout.BASELINE, false)
            .add(labSair, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
            .add(labExcluir, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
            .add(labAlterar, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE)
            .add(labIncluir, GroupLayout.PREFERRED_SIZE, 35, GroupLayout.PREFERRED_SIZE))
            .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pnlCentro.getContentContainer().add(pnlBarra, BorderLayout.SOUTH);

        jScrollPane1.setBorder(BorderFactory.createLineBorder(new java.awt.Color(212, 208, 200)));

        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
        // Starts as a 4x4 model of null cells with generic titles; preencherGrid hands
        // grid_colunas and the fetched rows to Util for the real content.
        tblPrincipal.setModel(new DefaultTableModel(
            new Object [][] {
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null},
                {null, null, null, null}
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPane1.setViewportView(tblPrincipal);

        // These three adds are repeated in exibirPanel to put the grid view back after an editor
        // has replaced it.
        pnlCentro.getContentContainer().add(jScrollPane1, BorderLayout.CENTER);

        pnlPrincipal.add(pnlCentro, BorderLayout.CENTER);

        add(pnlPrincipal, BorderLayout.CENTER);

    }

    /**
     * Skips the search while the constructor is still running, because filling the combo selects
     * its first item and fires this event before the grid has been loaded.
     */
    private void txtOrdenarActionPerformed(ActionEvent evt) {
        if (!iniciando) {
            buscar();
        }
    }

    /**
     * Every icon label calls Util.flipBorder with true on mouse enter and false on mouse exit, so
     * the hover handlers below differ only in which label they serve.
     */
    private void labSairMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), false);
    }

    private void labSairMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), true);
    }

    /**
     * Clicking an icon does the same thing as its function key: close here, and remove, alter and
     * insert below.
     */
    private void labSairMouseClicked(MouseEvent evt) {
        fechar();
    }

    private void labExcluirMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), false);
    }

    private void labExcluirMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), true);
    }

    private void labExcluirMouseClicked(MouseEvent evt) {
        remover();
    }

    private void labAlterarMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), false);
    }

    private void labAlterarMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), true);
    }

    private void labAlterarMouseClicked(MouseEvent evt) {
        alterar();
    }

    /**
     * Empty handler; insertion is triggered from mouseClicked only.
     */
    private void labIncluirMousePressed(MouseEvent evt) {
    }

    private void labIncluirMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), false);
    }

    private void labIncluirMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), true);
    }

    private void labIncluirMouseClicked(MouseEvent evt) {
        inserir();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        buscar();
    }

    /**
     * True from field initialization until the last line of the constructor; only
     * txtOrdenarActionPerformed reads it.
     */
    private boolean iniciando = true;

    /** Creates new form TipoPrograma */
    public TipoPrograma(FrmPrincipal principal, Acesso acessoBanco) {
        // Field initializers such as grid_sql and the evF* actions have already run before this
        // body, so configurarAtalhos and the query calls can use them.
        initComponents();

        configurarAtalhos();

        this.acesso = acessoBanco;

        this.principalPPA = principal;

        if (acessoBanco==null) System.out.println("Sem conexao com o banco de dados.");
        prepararCondicoesSql(grid_sql);
        // Runs the unfiltered base query first so that qry holds a result set before busca first
        // reads column metadata from it when a filter type is -99.
        qry = acesso.getQuery(grid_sql); // dados vindos do banco de dados

        // Must run before preencherGrid: adding the first item selects index 0 in each combo, so
        // the first load is sorted by the first ordenar_campos entry.
        preencherCombosBox();

        preencherGrid();

        // From here on, changing the sort combo triggers a reload.
        iniciando = false;
    }
    /**
     * Per-cell hook passed to Acesso.getMatriz; it returns every value unchanged, so the grid
     * shows the raw column values.
     */
    private class FormatarValores implements CallbackMatriz {

        public Object Callback(ResultSet query, int col, Object val) {
            Object out = val;
            return out;
        }
    }

    /**
     * Reloads the grid; the SQL is rebuilt from the sidebar in busca, which preencherGrid calls.
     */
    private void buscar() {
        preencherGrid();
    }
    /* ------------------------------------------------------------------------
     * Parâmetros abaixo devem ser de acordo com a estrutura desse form. O
     * nome da tabela no banco de dados, Título das colunas, sql para buscar
     * dados do grid, outro array de colunas pode ser usado (após a última
     * coluna do grid) para armazenar valores das demais colunas que podem
     * existir no banco de dados ou calculadas a partir das já preenchidas.
     * ID dos campos de busca e vetor com nome dos itens de busca, quantidade
     * e array com os campos primárias (deve ter o mesmo tamanho do ID).
     * A quantidade de itens no vetor de ID é o mesmo do vetor com os nomes
     * dos itens de busca.
     *
     * Larguras das colunas do grid (se houver) e tipo de field (java.sql.Types)
     * e no nome do campo no banco de dados também devem ser atualizados.
     * ------------------------------------------------------------------------ */
    private String tabela = "PPA_TIPO_PROGRAMA"; // tabela principal do cadastro
    /**
     * Titles of the visible columns; their count is also the number of leading columns
     * preencherGrid asks getMatriz to read from each row.
     */
    private String grid_colunas[] = {"Código", "Descrição"};
    /**
     * Base SELECT with no WHERE or ORDER BY; busca appends both, and any field used to filter or
     * sort must appear in this select list for findColumn to find it.
     */
    private String grid_sql = "SELECT ID_TPPROGRAMA, NOME FROM PPA_TIPO_PROGRAMA"; // consultar dados para preenchimento do grid
    private String[] grid_colunas_extras = {}; // colunas extras após as do grid
    /**
     * Pixel widths applied to the grid columns in the same order as grid_colunas.
     */
    private int[] grid_colunas_tamanho = {95, 400}; // tamanho das colunas do grid

    /**
     * The same array object as grid_colunas, so the filter names follow the column titles; index i
     * here matches filtrar_tipo[i] and filtrar_campos[i].
     */
    private String[] filtrar_nomes = grid_colunas; // Exibição dos nomes a pesquisar
    /**
     * java.sql.Types code per filter field, deciding between LIKE and = in busca; with -99, or
     * when this array is shorter than the selected index, busca takes the type from the result set
     * metadata.
     */
    private int[] filtrar_tipo = {java.sql.Types.INTEGER, java.sql.Types.VARCHAR}; // tipo do campo a filtrar; -99 usa o tipo do campo no banco de dados
    private String[] filtrar_campos = {"ID_TPPROGRAMA", "NOME"}; // campos a filtrar a busca
    /**
     * Both sort arrays alias the filter arrays, so the sort options are the same fields as the
     * filter options.
     */
    private String[] ordenar_nomes = filtrar_nomes; // nome a ordenar na tela
    private String[] ordenar_campos = filtrar_campos; // campos a ordenar a busca
    /**
     * Key column names used to build the DELETE WHERE clause and passed to getMatriz to pick the
     * per-row key values.
     */
    private String[] chave_primaria = {"ID_TPPROGRAMA"}; // campos chaves da tabela principal
    private Acesso acesso;
    private ResultSet qry;
    private FrmPrincipal principalPPA;

    /* ------------------------------------------------------------------------
     * Ações do teclado
     * ------------------------------------------------------------------------ */
    private class EventoF3 extends AbstractAction {

        /**
         * Each Evento* action forwards its key to the same method the matching icon click uses.
         */
        public void actionPerformed(ActionEvent e) {
            inserir();
        }
    }

    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            alterar();
        }
    }

    private class EventoF5 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            remover();
        }
    }

    private class EventoF6 extends AbstractAction {

        /**
         * F6 is bound but its action does nothing.
         */
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF12 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    private class EventoENTER extends AbstractAction {

        /**
         * ENTER is bound to this empty action, so pressing Enter does nothing through this
         * binding.
         */
        public void actionPerformed(ActionEvent e) {
        }
    }

    /**
     * Created once by field initializers, before the constructor body, so configurarAtalhos can
     * register these same instances.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /* ------------------------------------------------------------------------
     * Associa as teclas de atalho aos eventos acima
     * ------------------------------------------------------------------------ */
    private void configurarAtalhos() {
        // WHEN_IN_FOCUSED_WINDOW makes each key work while any component in the window has focus,
        // not only this panel; the string name links each InputMap entry to its ActionMap entry.
        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0),
                "F3");
        this.getActionMap().put("F3", evF3);

        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0),
                "F4");
        this.getActionMap().put("F4", evF4);

        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0),
                "F5");
        this.getActionMap().put("F5", evF5);

        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0),
                "F6");
        this.getActionMap().put("F6", evF6);

        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0),
                "F12");
        this.getActionMap().put("F12", evF12);

        this.getInputMap(JPanel.WHEN_IN_FOCUSED_WINDOW).put(
                KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0),
                "ENTER");
        this.getActionMap().put("ENTER", evENTER);
    }

    private void remover() {
        // getSelectedRow returns -1 when no row is selected, which leads to the warning in the
        // else branch.
        if (tblPrincipal.getSelectedRow() != -1) { // verificar se algo foi selecionado
            String[] opcoes = new String[2]; // botoes da caixa de mensagem
            opcoes[0] = "Sim";
            opcoes[1] = "Não";
            // showOptionDialog returns the index of the chosen button, so "Sim" at index 0 equals
            // YES_OPTION; "Não" (1) or closing the dialog (-1) skips the delete.
            int escolha =  // processar resultado da escolha
                    JOptionPane.showOptionDialog(
                    this,
                    "Deseja remover o item selecionado?",
                    "Confirmação",
                    JOptionPane.YES_NO_OPTION,
                    JOptionPane.QUESTION_MESSAGE,
                    null,
                    opcoes,
                    opcoes[0]);
            if (escolha == JOptionPane.YES_OPTION) {
                String val = "";
                // Depends on chave_primaria_valor holding one String[] per grid row, in the same
                // order as the rows and as chave_primaria.
                String chave[] = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow()); // pegar dados da chave primária
                // montar query de exclusão usando as chaves primárias
                for (int i = 0; i < chave_primaria.length; i++) {
                    if (val.equals("")) {
                        val = chave_primaria[i] + " = " + chave[i];
                    } else {
                        val += " AND " + chave_primaria[i] + " = " + chave[i];
                    }
                }
                // The example becomes "DELETE FROM PPA_TIPO_PROGRAMA WHERE ID_TPPROGRAMA = 7".
                val = "DELETE FROM " + tabela + " WHERE " + val;
                System.out.println("SQL da exclusao: " + Util.quotarStr(val));
                // When executarSQL returns false the user is told to check dependent rows; on
                // success the grid and the key vector are rebuilt together, so row indices stay
                // aligned.
                if (!acesso.executarSQL(val)) {
                    JOptionPane.showMessageDialog(
                            this,
                            "Falha ao remover item. Verifique se há dependencias.",
                            "Erro",
                            JOptionPane.ERROR_MESSAGE);
                } else {
                    preencherGrid();
                }
            }
        } else {
            JOptionPane.showMessageDialog(
                    this,
                    "Selecione um item!",
                    "Atenção",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Appends the form's fixed conditions as a WHERE clause. For example, with the input "" and
     * conditions "A = 1" it returns " WHERE A = 1"; with no conditions, as now, it returns the
     * input unchanged.
     */
    private String prepararCondicoesSql(String sql) {
        String condicoes = condicoesSqlGrid();
        if (condicoes.length() > 0) {
            condicoes = sql + " WHERE " + condicoes;
        } else {
            condicoes = sql;
        }
        return condicoes;
    }

    private void inserir() {
        // The callback reloads the grid, so changes saved in the editor appear in the list.
        TipoProgramaCad jan = new TipoProgramaCad(this, new Callback() {

            public void acao() {
                preencherGrid();
            }
        }, acesso);
        // pnlPrincipal is hidden, and the editor is added without a constraint, which BorderLayout
        // treats as CENTER, so the editor takes the grid's place; exibirPanel restores the grid.
        pnlPrincipal.setVisible(false);
        add(jan);
        jan.setVisible(true);
    }

    private void alterar() {
        if (tblPrincipal.getSelectedRow() != -1) {
            // Passes the selected row's key values so the editor can load that record; the editor
            // gets the same reload callback as in inserir.
            String chave[] = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow());
            TipoProgramaCad jan = new TipoProgramaCad(this, new Callback() {

                public void acao() {
                    preencherGrid();
                }
            }, acesso, chave);
            pnlPrincipal.setVisible(false);
            add(jan);
            jan.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(
                    this,
                    "Selecione um item!",
                    "Atenção",
                    JOptionPane.WARNING_MESSAGE);
        }
    }

    private void preencherCombosBox() {
        // The loops run over the field arrays but add the display names, so each name array must
        // be at least as long as its field array; combo index i then maps to field i.
        for (int i = 0; i < filtrar_campos.length; i++) {
            txtFiltrar.addItem(filtrar_nomes[i]);
        }
        for (int i = 0; i < ordenar_campos.length; i++) {
            txtOrdenar.addItem(ordenar_nomes[i]);
        }
    }
    /**
     * Replaced by a new Vector on every load and filled through getMatriz; each entry is cast to
     * String[] in remover and alterar.
     */
    private Vector chave_primaria_valor;

    private void preencherGrid() {
        // busca runs before qry is reassigned, so any metadata lookup inside it reads the previous
        // result set.
        qry = acesso.getQuery(busca());
        chave_primaria_valor = new Vector();
        // Reads the visible columns plus any extras from qry, applying FormatarValores to each
        // value and collecting the chave_primaria values of each row into chave_primaria_valor.
        Vector dados = acesso.getMatriz(
                qry,
                grid_colunas.length,
                new FormatarValores(),
                grid_colunas_extras.length,
                chave_primaria,
                chave_primaria_valor);

        // Clears the old rows, fills the grid with the new rows, then applies the widths and the
        // column alignment based on qry.
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    }

    /**
     * Fixed conditions imposed on every query of this form; it returns an empty string, so no
     * WHERE is added by prepararCondicoesSql.
     */
    private String condicoesSqlGrid() {
        return "";
    }

    /** Efetua a busca de acordo com dados do filtro de pesquisa. */
    private String busca() {
        Object valor = txtBuscar.getText();
        String out = grid_sql;
        // condições de visualização impostos a esse form
        String condicoes_primarias = prepararCondicoesSql("");
        out += condicoes_primarias;

        try {
            int idx = 0;
            // idx keeps the filter combo's selection; it is -1 only when the combo has no selected
            // item.
            if ((idx = txtFiltrar.getSelectedIndex()) != -1) {
                String cSelecionado = filtrar_campos[txtFiltrar.getSelectedIndex()];

                int tipo = -1;
                // The array length check lets filtrar_tipo be shorter than the field list; any
                // missing or -99 entry falls back to the column type of the current qry.
                if (filtrar_tipo.length > idx && filtrar_tipo[idx] != -99) { // usa o tipo definido em filtrar_tipo
                    tipo = filtrar_tipo[idx];
                } else { // senão, verifica o tipo do campo no banco de dados
                    tipo = qry.getMetaData().getColumnType(qry.findColumn(cSelecionado));
                }

                // Empty search text adds no filter, but the ORDER BY below is still applied.
                if (!valor.equals("")) { // se campo a filtrar não for vazio
                    // filtrar
                    if (condicoes_primarias.length() == 0) {
                        out += " WHERE ";
                    } else {
                        out += " AND ";
                    }

                    String fim = "";
                    String condicao;
                    // Text columns get a prefix match: filtering Descrição by "Ed" produces "NOME
                    // LIKE " followed by Util.formatarValor(VARCHAR, "Ed%"), while Código with "3"
                    // produces "ID_TPPROGRAMA = " followed by the formatted "3".
                    if (tipo == java.sql.Types.VARCHAR || tipo == java.sql.Types.CHAR) { // se campo no banco de dados for caracter
                        condicao = " LIKE ";
                        fim = "%";
                    } else {
                        condicao = " = ";
                    }

                    out += cSelecionado + condicao + Util.formatarValor(tipo, valor + fim);
                }
            }

            if (txtOrdenar.getSelectedIndex() != -1) {
                // For example "SELECT ID_TPPROGRAMA, NOME FROM PPA_TIPO_PROGRAMA WHERE NOME LIKE
                // ... ORDER BY NOME" when both combos point to Descrição.
                out += " ORDER BY " + ordenar_campos[txtOrdenar.getSelectedIndex()];
            }
            System.out.println("SQL da busca: '" + out + "'");
        } catch (Exception e) {
            JOptionPane.showMessageDialog(
                    this,
                    "Erro ao gerar busca. Mensagem: '" + e + "'.",
                    "Erro",
                    JOptionPane.ERROR_MESSAGE);
            // After showing the error, an empty SQL string is returned, and preencherGrid still
            // passes it on to getQuery.
            return "";
        }

        return out;
    }

    /** Fecha o formulário atual. */
    private void fechar() {
        // Detaches this panel from its container, then asks the main frame, when one was given, to
        // show its default content.
        this.getParent().remove(this);
        if (principalPPA != null) {
            principalPPA.exibirCorpoPadrao();
        }
    }

    /**
     * Restores the grid view after inserir or alterar hid it: adding pnlPrincipal again to CENTER
     * makes it the component BorderLayout lays out there instead of the editor, and it is made
     * visible again.
     */
    public void exibirPanel() {
        pnlCentro.getContentContainer().add(jScrollPane1, BorderLayout.CENTER);
        pnlPrincipal.add(pnlCentro, BorderLayout.CENTER);
        add(pnlPrincipal, BorderLayout.CENTER);
        pnlPrincipal.setVisible(true);
    }
}
