/*
 * Lists the PPA_META records of the current PPA in a Swing panel and lets the user search, sort,
 * add, edit and delete them. The constructor builds the widgets, binds function keys, fills the
 * filter and sort combo boxes and runs a first search. Every refresh goes through preencherGrid.
 * It runs the SQL that busca assembles from grid_sql, the fixed PPA condition, the text filter and
 * the chosen order, then rebuilds the table and the parallel vector of primary keys. Inserting and
 * editing hide the list and place a ProgramaGovernamentalCad form in the same panel, whose
 * callback restores the menu and refreshes the grid. Deleting uses the key vector to build a
 * DELETE statement for the selected row.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CallbackMatriz;
import componente.EddyLinkLabel;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.ResultSet;
import java.sql.Types;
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
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTitledPanel;

/**
 * Uses a BorderLayout with the search menu at WEST and the list at CENTER, and reuses the CENTER
 * slot for the edit form, so the panel swaps its own children instead of opening windows.
 */
public class ProgramaGovernamental extends javax.swing.JPanel{

    /**
     * Builds the left "Opções" menu with print label, sort combo, filter combo, search field and
     * button, and the central titled panel with the icon bar at SOUTH and the table at CENTER; the
     * handlers wired here route into buscar, inserir, alterar, remover and fechar.
     */
    private void initComponents() {
        pnlMenuPadrao = new JPanel();
        jPanel7 = new JPanel();
        jXTitledPanel1 = new JXTitledPanel();
        jLabel2 = new JLabel();
        txtFiltrar = new JComboBox();
        jLabel3 = new JLabel();
        txtBuscar = new JTextField();
        jButton2 = new JButton();
        eddyLinkLabel2 = new EddyLinkLabel();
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
        // Keeps the menu column near 156 pixels wide while letting it grow in height to any size.
        pnlMenuPadrao.setMaximumSize(new Dimension(156, 32767));
        pnlMenuPadrao.setMinimumSize(new Dimension(156, 10));
        pnlMenuPadrao.setPreferredSize(new Dimension(161, 150));
        pnlMenuPadrao.setLayout(new BorderLayout());
        jPanel7.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 3));
        jPanel7.setOpaque(false);
        jPanel7.setPreferredSize(new Dimension(94, 100));
        jPanel7.setLayout(new BorderLayout());
        jXTitledPanel1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        jXTitledPanel1.setTitle("Opções");
        jXTitledPanel1.setTitleDarkBackground(new Color(0, 102, 0));
        jXTitledPanel1.setTitleLightBackground(new Color(51, 255, 51));
        jLabel2.setFont(new Font("Dialog", 0, 11));
        jLabel2.setText("Filtrar por:");
        txtFiltrar.setFont(new Font("Dialog", 0, 11));
        jLabel3.setFont(new Font("Dialog", 0, 11));
        jLabel3.setText("Busca:");
        txtBuscar.setFont(new Font("Dialog", 0, 11));
        txtBuscar.setPreferredSize(new Dimension(69, 21));
        jButton2.setFont(new Font("Dialog", 0, 11));
        jButton2.setMnemonic('B');
        jButton2.setText("Buscar");
        // The "Buscar" button runs a new search with the current filter, text and order.
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        eddyLinkLabel2.setText("F6 - Imprimir");
        eddyLinkLabel2.setFont(new Font("Dialog", 0, 11));
        jLabel4.setFont(new Font("Dialog", 0, 11));
        jLabel4.setText("Ordenar por:");
        txtOrdenar.setFont(new Font("Dialog", 0, 11));
        // Changing the sort order refreshes the grid at once; the handler skips this while
        // iniciando is true, during construction.
        txtOrdenar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                txtOrdenarActionPerformed(evt);
            }
        });

        jPanel8.setBackground(new Color(230, 225, 216));
        jLabel5.setFont(new Font("Arial", 1, 11));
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
        GroupLayout jXTitledPanel1Layout = new GroupLayout(jXTitledPanel1.getContentContainer());
        jXTitledPanel1.getContentContainer().setLayout(jXTitledPanel1Layout);
        jXTitledPanel1Layout.setHorizontalGroup(
            jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel8, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(GroupLayout.TRAILING, jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap(93, Short.MAX_VALUE)
                .add(jButton2)
                .addContainerGap()
)
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel4, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .add(eddyLinkLabel2, GroupLayout.DEFAULT_SIZE, 131, Short.MAX_VALUE)
                            .add(txtOrdenar, 0, 131, Short.MAX_VALUE))
                        .add(10, 10, 10))
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(jLabel2)
                        .addContainerGap(84, Short.MAX_VALUE))
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(txtFiltrar, 0, 129, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(jLabel3, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(txtBuscar, GroupLayout.DEFAULT_SIZE, 129, Short.MAX_VALUE)
                        .addContainerGap())))
        );
        jXTitledPanel1Layout.setVerticalGroup(
            jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(eddyLinkLabel2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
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
        pnlMenuPadrao.add(jPanel7, BorderLayout.CENTER);
        add(pnlMenuPadrao, BorderLayout.WEST);

        pnlPrincipal.setBackground(new Color(255, 255, 255));
        pnlPrincipal.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 3));
        pnlPrincipal.setLayout(new BorderLayout());
        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        pnlCentro.setFont(new Font("Dialog", 0, 11));
        pnlCentro.setTitle("Programa Governamental");
        pnlCentro.setTitleDarkBackground(new Color(51, 153, 0));
        pnlCentro.setTitleFont(new Font("Dialog", 1, 11));
        pnlCentro.setTitleLightBackground(new Color(51, 153, 0));

        pnlCentro.getContentContainer().setLayout(new BorderLayout());
        pnlBarra.setBackground(new Color(255, 255, 255));
        pnlBarra.setPreferredSize(new Dimension(100, 35));

        labIncluir.setBackground(new Color(255, 255, 255));
        labIncluir.setHorizontalAlignment(0);
        // The icon resources must exist on the classpath under /img, because a null URL from
        // getResource makes the ImageIcon constructor fail.
        labIncluir.setIcon(new ImageIcon(getClass().getResource("/img/incluir_24.png")) );
        labIncluir.setToolTipText("Incluir - F3");
        labIncluir.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labIncluirMouseClicked(evt);
            }
            public void mousePressed(MouseEvent evt) {
                labIncluirMousePressed(evt);
            }
            public void mouseExited(MouseEvent evt) {
                labIncluirMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                labIncluirMouseEntered(evt);
            }
        });

        labAlterar.setBackground(new Color(255, 255, 255));
        labAlterar.setHorizontalAlignment(0);
        labAlterar.setIcon(new ImageIcon(getClass().getResource("/img/alterar_24.png")) );
        labAlterar.setToolTipText("Alterar - F4");
        labAlterar.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labAlterarMouseClicked(evt);
            }
            public void mouseExited(MouseEvent evt) {
                labAlterarMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                labAlterarMouseEntered(evt);
            }
        });

        labExcluir.setBackground(new Color(255, 255, 255));
        labExcluir.setHorizontalAlignment(0);
        labExcluir.setIcon(new ImageIcon(getClass().getResource("/img/excluir_24.png")) );
        labExcluir.setToolTipText("Excluir - F5");
        labExcluir.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labExcluirMouseClicked(evt);
            }
            public void mouseExited(MouseEvent evt) {
                labExcluirMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                labExcluirMouseEntered(evt);
            }
        });

        labSair.setBackground(new Color(255, 255, 255));
        labSair.setHorizontalAlignment(0);
        labSair.setIcon(new ImageIcon(getClass().getResource("/img/fechar_24.png")) );
        labSair.setToolTipText("Fechar - F12");
        labSair.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                labSairMouseClicked(evt);
            }
            public void mouseExited(MouseEvent evt) {
                labSairMouseExited(evt);
            }
            public void mouseEntered(MouseEvent evt) {
                labSairMouseEntered(evt);
            }
        });

        // Lays the four 40-pixel icon labels side by side from the left, with the remaining width
        // left as a stretchable gap on the right.
        GroupLayout pnlBarraLayout = new GroupLayout(pnlBarra);
        pnlBarra.setLayout(pnlBarraLayout);
        pnlBarraLayout.setHorizontalGroup(
            pnlBarraLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBarraLayout.createSequentialGroup()
                .addContainerGap()
                .add(labIncluir,GroupLayout.PREFERRED_SIZE,40,GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labAlterar,GroupLayout.PREFERRED_SIZE,40,GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labExcluir,GroupLayout.PREFERRED_SIZE,40,GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(labSair,GroupLayout.PREFERRED_SIZE,40,GroupLayout.PREFERRED_SIZE)
                .addContainerGap(476,Short.MAX_VALUE))
        );
        pnlBarraLayout.setVerticalGroup(
            pnlBarraLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBarraLayout.createSequentialGroup()
                .add(pnlBarraLayout.createParallelGroup(GroupLayout.BASELINE, false)
                    .add(labSair, GroupLayout.PREFERRED_SIZE,35,GroupLayout.PREFERRED_SIZE)
                    .add(labExcluir, GroupLayout.PREFERRED_SIZE,35,GroupLayout.PREFERRED_SIZE)
                    .add(labAlterar, GroupLayout.PREFERRED_SIZE,35,GroupLayout.PREFERRED_SIZE)
                    .add(labIncluir, GroupLayout.PREFERRED_SIZE,35,GroupLayout.PREFERRED_SIZE))
                .addContainerGap(GroupLayout.DEFAULT_SIZE,Short.MAX_VALUE))
        );

        // The icon bar sits below the table inside the titled panel's content container, not in
        // the panel itself.
        pnlCentro.getContentContainer().add(pnlBarra, BorderLayout.SOUTH);

        jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(212, 208, 200)));
        tblPrincipal.setFont(new Font("Dialog", 0, 10));
        // Only the initial model of the table; the columns it shows afterwards come from
        // grid_colunas through preencherGrid.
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

        pnlCentro.getContentContainer().add(jScrollPane1, BorderLayout.CENTER);

        pnlPrincipal.add(pnlCentro, BorderLayout.CENTER);

        add(pnlPrincipal, BorderLayout.CENTER);
    }

    /**
     * Guarded by iniciando because adding the first item to an empty JComboBox selects it and
     * fires an action event, which during construction would start a search before setup finishes.
     */
    private void txtOrdenarActionPerformed(ActionEvent evt) {
        if(!iniciando) {
            buscar();
        }
    }

    /**
     * Each icon label gets its border flipped on with true when the mouse enters and off with
     * false when it leaves; the same pair of calls repeats for all four labels.
     */
    private void labSairMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent)evt.getSource(),false);
    }

    private void labSairMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent)evt.getSource(),true);
    }

    /**
     * Clicking the close icon has the same effect as F12.
     */
    private void labSairMouseClicked(MouseEvent evt) {
        fechar();
    }

    private void labExcluirMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent)evt.getSource(),false);
    }

    private void labExcluirMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent)evt.getSource(),true);
    }

    /**
     * Clicking the delete icon has the same effect as F5, including the confirmation dialog.
     */
    private void labExcluirMouseClicked(MouseEvent evt) {
        remover();
    }

    private void labAlterarMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent)evt.getSource(),false);
    }

    private void labAlterarMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent)evt.getSource(),true);
    }

    /**
     * Clicking the edit icon has the same effect as F4 and needs a selected row.
     */
    private void labAlterarMouseClicked(MouseEvent evt) {
        alterar();
    }

    private void labIncluirMousePressed(MouseEvent evt) {
    }

    private void labIncluirMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent)evt.getSource(),false);
    }

    private void labIncluirMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent)evt.getSource(),true);
    }

    /**
     * Clicking the add icon has the same effect as F3 and needs no selection.
     */
    private void labIncluirMouseClicked(MouseEvent evt) {
        inserir();
    }

    private void jButton2ActionPerformed(ActionEvent evt) {
        buscar();
    }
    /**
     * Turns the raw value of column index 3 into a readable movement type; every other column
     * index passes through unchanged.
     */
    private class FormatarValores implements CallbackMatriz{

	/**
	 * Only the first character is tested, so "E" and "EX" both give "EXCLUSÃO", "I" gives
	 * "INICIAL", and an unlisted letter such as "X" gives "OUTRO". A null or empty value in that
	 * column makes toString or charAt(0) throw.
	 */
	@Override
	public Object Callback(ResultSet query, int col, Object val) {
            Object out=val;
            switch(col){
                case 3:
                    switch(val.toString().charAt(0)){
                        case 'A':
                            out="ALTERAÇÃO";
                        break;
                        case 'E':
                            out="EXCLUSÃO";
                        break;
                        case 'C':
                            out="INCLUSÃO";
                        break;
                        case 'I':
                            out="INICIAL";
                        break;
                        default :
                            out="OUTRO";
                        break;
                    }
                break;
            }
            return out;
	}
    }

    /**
     * Every search path ends in preencherGrid, which rebuilds the query from the current combo and
     * text values.
     */
    private void buscar(){
        preencherGrid();
    }

    /**
     * Table named in the DELETE that remover builds; its key column is listed in chave_primaria.
     */
    private String tabela = "PPA_META";
    /**
     * Visible headers, in the same order as the first four SELECT columns; their count also sets
     * how many columns getMatriz reads.
     */
    private String[] grid_colunas = new String[]{"Função","Programa","Unidade","Tipo programa"};

    /**
     * Holds no WHERE or ORDER BY, because busca appends " WHERE ..." and " ORDER BY ..." to it.
     * The first column joins function, subfunction and program with dots: function 04, subfunction
     * 122 and program 0001 give "04.122.0001". SF is the CONTABIL_FUNCAO row of the program and F
     * is the row named as its parent. OBJETIVO and ID_META come after the four shown columns, and
     * ID_META is the key column read for chave_primaria.
     */
    private String grid_sql = 
        "SELECT F.ID_FUNCAO||'.'||SF.ID_FUNCAO||'.'||PG.ID_PROGRAMA AS ID_PROGRAMA, P.NOME AS PROGRAMA, \n"+
        "U.NOME AS UNIDADE, PG.TIPO_PROGRAMA, PG.OBJETIVO, PG.ID_META\n"+
        "FROM PPA_META PG\n"+
        "INNER JOIN PPA ON PPA.ID_PPA = PG.ID_PPA\n"+
        "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = PG.ID_UNIDADE AND U.ID_PPA = PG.ID_PPA\n"+
        "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = PG.ID_PROGRAMA AND P.ID_REGFUNCAO = PG.ID_REGFUNCAO AND P.ID_PPA = PG.ID_PPA\n"+
        "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n"+
        "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE";

    //grid/busca

    //Nova coluna no grid (colunas nao visiveis). Colunas formadas atraves de concatenacao (AS)
    private String[] grid_colunas_extras = new String[]{};
    /**
     * Column widths in pixels, by position, for the four grid columns.
     */
    private int[] grid_colunas_tamanho = new int[]{95,350,250,75};

    /**
     * Refers to the same array as grid_colunas, so the filter combo shows the grid headers and
     * index i in it matches filtrar_campos[i] and filtrar_tipo[i].
     */
    private String[] filtrar_nomes = grid_colunas;
    /**
     * A type here decides how busca compares: CHAR and VARCHAR use LIKE with a trailing %, any
     * other type uses =. The value -99 makes busca read the column type from the metadata of qry
     * instead.
     */
    private int[] filtrar_tipo = new int[]{Types.CHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR}; //(-99 = inferir)
    /**
     * Qualified column names used in the filter condition, one for each filter combo entry.
     */
    private String[] filtrar_campos = new String[]{"F.ID_FUNCAO","P.ID_PROGRAMA","U.ID_UNIDADE","PG.TIPO_PROGRAMA"};
    //Metodo de concatenacao: ||
    //col1||col2...||colN AS NOVA_COLUNA.

    private String[] ordenar_nomes = filtrar_nomes;
    /**
     * Index 0 sorts by function, then subfunction, then program, matching the dotted code shown in
     * the first grid column; the other entries sort by one column each.
     */
    private String[] ordenar_campos = new String[]{"F.ID_FUNCAO, SF.ID_FUNCAO, PG.ID_PROGRAMA","P.ID_PROGRAMA","U.ID_UNIDADE","PG.TIPO_PROGRAMA"};

    /**
     * Column names of the primary key; remover pairs them by index with each String[] in
     * chave_primaria_valor.
     */
    private String[] chave_primaria = new String[]{"ID_META"}; //Chave primaria

    //-----------------------------------------
    private Acesso                acesso;
    /**
     * Holds the last query run. Busca uses it for column metadata when a filter type is -99, so at
     * that point it reflects the previous search.
     */
    private ResultSet 		  qry;
    private FrmPrincipal          principalPPA;
    /**
     * One String[] key for each grid row, in row order, rebuilt by every preencherGrid call;
     * remover and alterar index it with the selected row.
     */
    private Vector 				  chave_primaria_valor;

    /**
     * Actions bound to function keys by configurarAtalhos; each one calls the same method as the
     * matching icon label.
     */
    private class EventoF3 extends AbstractAction{
    	public void actionPerformed(ActionEvent e) {
    		inserir();
    	}
    }

    private class EventoF4 extends AbstractAction{
    	public void actionPerformed(ActionEvent e) {
    		alterar();
    	}
    }

    private class EventoF5 extends AbstractAction{
    	public void actionPerformed(ActionEvent e) {
    		remover();
    	}
    }


    private class EventoF6 extends AbstractAction{
    	public void actionPerformed(ActionEvent e) {

    	}
    }

    private class EventoF12 extends AbstractAction{
    	public void actionPerformed(ActionEvent e) {
    		fechar();
    	}
    }


    private class EventoENTER extends AbstractAction{
    	public void actionPerformed(ActionEvent e) {

    	}
    }

    /**
     * The action instances are created once with the panel and shared by the input and action
     * maps.
     */
    private EventoF3 evF3         =new EventoF3();
    private EventoF4 evF4     =new EventoF4();
    private EventoF5 evF5           =new EventoF5();
    private EventoF6 evF6           =new EventoF6();
    private EventoF12 evF12         =new EventoF12();
    private EventoENTER evENTER     =new EventoENTER();  
    /**
     * True until the constructor finishes, so that txtOrdenar events fired while the combos are
     * being filled do not trigger searches.
     */
    private boolean iniciando=true;
    
    /**
     * The order matters: the widgets must exist before configurarAtalhos and preencherCombosBox
     * use them, and acesso must be set before any query runs.
     */
    public ProgramaGovernamental(FrmPrincipal principal, Acesso conexao){        
        initComponents();
        configurarAtalhos();
        acesso=conexao;
        principalPPA=principal;
        if(conexao==null){System.out.println("Sem conexao com o banco de dados.");}
        prepararCondicoesSql(grid_sql);
        // Runs the base query without conditions so that qry already holds metadata before the
        // first busca.
        qry = acesso.getQuery(grid_sql);
        // Filling the combos selects their first items and fires txtOrdenar's listener, which the
        // still-true iniciando flag silences.
        preencherCombosBox();
        // The first explicit refresh, after the combos have selections, so busca already adds a
        // filter column and an ORDER BY.
        preencherGrid(); //Preenche o grid a partir de grid_sql
        // From here on, a change of sort order refreshes the grid at once.
        iniciando=false;

    }

    // Teclas de atalho do painel
    private void configurarAtalhos(){
        // WHEN_IN_FOCUSED_WINDOW makes the keys work while any component in this panel's window
        // has focus, not only the panel itself.
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3,0),"F3");
        getActionMap().put("F3",evF3);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4,0),"F4");
        getActionMap().put("F4",evF4);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5,0),"F5");
        getActionMap().put("F5",evF5);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6,0),"F6");
        getActionMap().put("F6",evF6);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12,0),"F12");
        getActionMap().put("F12",evF12);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"ENTER");
        getActionMap().put("ENTER",evENTER);
    }

    /**
     * Deletes the selected record after a Yes/No confirmation and refreshes the grid only when the
     * statement succeeds.
     */
    private void remover(){
        if(tblPrincipal.getSelectedRow()!=-1) {
            String[] opcoes = {"Sim","Não"};
            // The options array puts "Sim" first, so a result of 0 means yes; "Não" returns 1 and
            // closing the dialog returns -1, and both leave the data unchanged.
            int result = JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,null, opcoes, opcoes[0]);  
            if(result==0) {
                String val="";
                // The selected view row is used directly as the index into chave_primaria_valor,
                // so the grid rows and the key vector must stay in the same order.
                String[] chave  = (String[])chave_primaria_valor.get(tblPrincipal.getSelectedRow());
                // Joins one "column = value" pair for each key column with AND; with key {"17"}
                // the statement becomes "DELETE FROM PPA_META WHERE ID_META = 17".
                for(int i=0;i<chave_primaria.length;i++) {
                    if(val.equals(""))
                        val = chave_primaria[i]+" = "+chave[i];
                    else
                        val +=" AND "+chave_primaria[i]+" = "+chave[i];
                }
                val="DELETE FROM "+tabela+" WHERE "+val;
                System.out.println("SQL da exclusao: "+Util.quotarStr(val));
                // A false result from executarSQL is reported as a failure that may come from
                // dependent records, and the grid is left as it was.
                if(!acesso.executarSQL(val)){
                    JOptionPane.showMessageDialog(this,"Falha ao remover item. Verifique se há dependencias.","Erro",JOptionPane.ERROR_MESSAGE);
                }
                else{
                    preencherGrid();
                }
            }
        }
        else{
            JOptionPane.showMessageDialog(this,"Selecione um item!","Atenção",JOptionPane.WARNING_MESSAGE);
        }
    }    

    /**
     * Adds the fixed grid condition to sql with " WHERE " between them. Called with "" it returns
     * just " WHERE PG.ID_PPA = n", which busca appends to grid_sql.
     */
    private String prepararCondicoesSql(String sql){
        String condicoes=condicoesSqlGrid();
        // condicoesSqlGrid always returns a non-empty string, so this branch is the one taken.
        if(condicoes.length()>0){
            condicoes=sql+" WHERE "+condicoes;
        }
        else{
            condicoes=sql;
        }
        return condicoes;
    }

    /**
     * Opens an empty form in the CENTER slot of this panel in place of the list.
     */
    private void inserir(){
        ProgramaGovernamentalCad jan = new ProgramaGovernamentalCad(this,new Callback(){
            // When the form finishes, the callback shows the menu again and refreshes the grid;
            // making pnlPrincipal visible again is left to exibirPanel.
            public void acao(){pnlMenuPadrao.setVisible(true);preencherGrid();}
            }
            ,acesso);
        // Both panels are hidden before the form is added so that only the form is visible.
        pnlMenuPadrao.setVisible(false);
        pnlPrincipal.setVisible(false);
        // Adding with no constraint puts the form at BorderLayout CENTER, where it takes the
        // layout slot that pnlPrincipal held.
        add(jan);
        jan.setVisible(true);
    }

    /**
     * Same flow as inserir, but passes the selected row's key so that the form edits that record;
     * with no row selected it only warns.
     */
    private void alterar(){
        if(tblPrincipal.getSelectedRow()!=-1){
            String[] chave=(String[])chave_primaria_valor.get(tblPrincipal.getSelectedRow());    
            ProgramaGovernamentalCad jan = new ProgramaGovernamentalCad(this,new Callback(){
                public void acao(){pnlMenuPadrao.setVisible(true);preencherGrid();}
                },acesso,chave);

            pnlMenuPadrao.setVisible(false);
            pnlPrincipal.setVisible(false);

            add(jan);
            jan.setVisible(true);
        }
        else{
            JOptionPane.showMessageDialog(this,"Selecione um item!","Atenção",JOptionPane.WARNING_MESSAGE);
        }

    }   


    /**
     * Fills both combos from their name arrays. The loop bounds use the field arrays, so the name
     * and field arrays must have the same length.
     */
    private void preencherCombosBox(){
        int i;
        for(i=0;i<filtrar_campos.length;i++){
            txtFiltrar.addItem(filtrar_nomes[i]);
        }
        for(i=0;i<ordenar_campos.length;i++){
            txtOrdenar.addItem(ordenar_nomes[i]);
        }
        // Starts the filter on index 1, "Programa", which filters on P.ID_PROGRAMA.
        txtFiltrar.setSelectedIndex(1);
    }

    /**
     * Refreshes everything that depends on the current search: qry, the key vector and the table
     * contents, widths and alignment.
     */
    private void preencherGrid(){
        // If busca failed it returned "", and that empty string is what is handed to getQuery.
        qry=acesso.getQuery(busca()); //Executa a busca e guarda o resultado em qry
        // A new vector for each refresh, so keys from an earlier result never mix with the new
        // rows.
        chave_primaria_valor=new Vector(); //Atualiza valores de chave_primaria_valor
        // Reads the four visible columns through FormatarValores and passes chave_primaria with
        // the new vector, whose String[] entries remover and alterar later read by row.
        Vector dados = acesso.getMatriz(qry,grid_colunas.length,new FormatarValores(),grid_colunas_extras.length,chave_primaria,chave_primaria_valor);
        // The table is cleared before refilling, then widths and alignment are applied to the new
        // columns.
        Util.limparGrid(tblPrincipal);  
        Util.preencherGrid(tblPrincipal, grid_colunas,grid_colunas_extras,dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho,tblPrincipal);
        Util.alinharColunas(tblPrincipal,grid_colunas.length,qry);
    }

    /**
     * The fixed condition that limits every search to the PPA selected in Global.ppa; if
     * Global.ppa is 3 it yields "PG.ID_PPA = 3".
     */
    private String condicoesSqlGrid(){
    	return "PG.ID_PPA = "+Global.ppa;
    }

    /**
     * Builds the search SQL in this order: base SELECT, fixed PPA condition, optional text filter,
     * optional ORDER BY.
     */
    private String busca(){
        Object valor=txtBuscar.getText();
        String out=grid_sql;
        // Always yields " WHERE PG.ID_PPA = n", so a text filter is added with AND.
        String condicoes_primarias=prepararCondicoesSql("");
        out+=condicoes_primarias;
        try{
            int idx,tipo=-1;String cSelecionado,condicao,fim;
            if((idx=txtFiltrar.getSelectedIndex())!=-1){
                cSelecionado=filtrar_campos[txtFiltrar.getSelectedIndex()];
                // Uses the declared filter type when one exists for the index and is not -99;
                // otherwise it reads the type from qry's metadata.
                if(filtrar_tipo.length>idx && filtrar_tipo[idx]!=-99){
                    tipo=filtrar_tipo[idx];
                }
                else{
                    tipo=qry.getMetaData().getColumnType(qry.findColumn(cSelecionado));
                }
                // An empty search text adds no filter condition, but the ORDER BY is still
                // applied.
                if(!valor.equals("")){
                    if(condicoes_primarias.length()==0){
                        out+=" WHERE ";
                    }
                    else{
                        out+=" AND ";
                    }
                    condicao="";fim="";
                    // Text columns get a prefix match: with filter "Programa" and text "12" the
                    // SQL ends in "AND P.ID_PROGRAMA LIKE " followed by
                    // Util.formatarValor(VARCHAR, "12%").
                    if(tipo==java.sql.Types.VARCHAR||tipo==java.sql.Types.CHAR){
                        condicao=" LIKE "; 
                        fim="%";
                    }
                    else{
                        condicao=" = ";
                    }
                    // The % is appended before formatting, so the formatter receives the text with
                    // its wildcard.
                    out+=cSelecionado+condicao+Util.formatarValor(tipo,valor+fim);
                }
            }
            // ordenar_campos is indexed by the sort combo position, so both arrays must stay in
            // the same order.
            if(txtOrdenar.getSelectedIndex()!=-1){
                out+=" ORDER BY "+ordenar_campos[txtOrdenar.getSelectedIndex()];
            }
            System.out.println("SQL da busca: '"+out+"'");
            return out;
        }
        catch(Exception e){
            // Any failure while building the SQL, such as a metadata lookup, is shown in a dialog,
            // and the method then returns "".
            JOptionPane.showMessageDialog(this,"Erro ao gerar busca. Mensagem: '"+e+"'.","Erro",JOptionPane.ERROR_MESSAGE);
        }
        return "";
    }

    /**
     * Removes this panel from its container and asks the main frame to show its default body, if a
     * frame was supplied.
     */
    private void fechar(){
        this.getParent().remove(this);
        if(principalPPA!=null){
            principalPPA.exibirCorpoPadrao();
        }
    }       

    /**
     * Puts the list back after a form has been shown. Re-adding pnlPrincipal at CENTER makes
     * BorderLayout lay it out again, because the form added without a constraint took that slot.
     */
    public  void exibirPanel(){
        // Re-adding a component that already has a parent first removes it from that parent, so
        // these calls do not create duplicates.
        pnlCentro.getContentContainer().add(jScrollPane1, BorderLayout.CENTER);
        pnlPrincipal.add(pnlCentro, BorderLayout.CENTER);
        add(pnlPrincipal, BorderLayout.CENTER);
        pnlPrincipal.setVisible(true);
    }

    
    // Variables    
    private EddyLinkLabel eddyLinkLabel2;
    private JButton jButton2;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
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
    private JPanel pnlMenuPadrao;
    private JPanel pnlPrincipal;
    private JTable tblPrincipal;
    private JTextField txtBuscar;
    private JComboBox txtFiltrar;
    private JComboBox txtOrdenar;
    // End of variables declaration

}
