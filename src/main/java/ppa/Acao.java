/*
 * Shows the PPA_ACAO records for the current PPA in a table that can be searched and sorted, with
 * a sidebar of filter, search and sort controls and a toolbar of icon labels. The constructor
 * builds the widgets, binds the function keys, runs a first query and fills the combos and the
 * grid. Every later search goes through busca, which adds the PPA condition, an optional filter
 * and an ORDER BY to grid_sql. preencherGrid runs that SQL through Acesso and stores each row's
 * ID_ACAO in chave_primaria_valor, which remover and alterar look up by the selected row. Insert
 * and edit hide the list and show an AcaoCad form in its place, with a callback that reloads the
 * grid, and exibirPanel brings the list back.
 */
package ppa;

import componente.Acesso;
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
import java.sql.SQLException;
import java.sql.Types;
import java.util.Vector;
import java.util.logging.Level;
import java.util.logging.Logger;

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

/**
 * Holds the list view (pnlPrincipal) in the centre of its BorderLayout and the filter sidebar
 * (jPanel1) on the west side; the forms opened by inserir and alterar are added to this same
 * panel.
 */
public class Acao extends javax.swing.JPanel {
    private componente.EddyLinkLabel eddyLinkLabel2;
    private javax.swing.JButton jButton2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel7;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private org.jdesktop.swingx.JXTitledPanel jXTitledPanel1;
    private javax.swing.JLabel labAlterar;
    private javax.swing.JLabel labExcluir;
    private javax.swing.JLabel labIncluir;
    private javax.swing.JLabel labSair;
    private org.jdesktop.swingx.JXTitledPanel pnlCentro;
    private javax.swing.JPanel pnlPrincipal;
    /**
     * Rows are filled only by preencherGrid, and the selected row index is also the index into
     * chave_primaria_valor.
     */
    private javax.swing.JTable tblPrincipal;
    private javax.swing.JTextField txtBuscar;
    /**
     * Items follow filtrar_nomes in order, so the selected index also picks the SQL column from
     * filtrar_campos and the type from filtrar_tipo.
     */
    private javax.swing.JComboBox txtFiltrar;
    /**
     * Holds ordenar_nomes in order; any change of selection runs the search again, except while
     * iniciando is true.
     */
    private javax.swing.JComboBox txtOrdenar;

    /**
     * Builds the widget tree only and neither queries nor fills data, so the constructor must call
     * it before anything that touches the combos or the table. In the GroupLayout calls, -1 and -2
     * are the library's default-size and preferred-size markers, and 32767 lets a component
     * stretch.
     */
    private void initComponents() {
        this.jPanel1 = new JPanel();
        this.jPanel7 = new JPanel();
        this.jXTitledPanel1 = new JXTitledPanel();
        this.jLabel2 = new JLabel();
        this.txtFiltrar = new JComboBox<>();
        this.jLabel3 = new JLabel();
        this.txtBuscar = new JTextField();
        this.jButton2 = new JButton();
        this.eddyLinkLabel2 = new EddyLinkLabel();
        this.jLabel4 = new JLabel();
        this.txtOrdenar = new JComboBox<>();
        this.jPanel8 = new JPanel();
        this.jLabel5 = new JLabel();
        this.pnlPrincipal = new JPanel();
        this.pnlCentro = new JXTitledPanel();
        this.jPanel3 = new JPanel();
        this.labIncluir = new JLabel();
        this.labAlterar = new JLabel();
        this.labExcluir = new JLabel();
        this.labSair = new JLabel();
        this.jScrollPane1 = new JScrollPane();
        this.tblPrincipal = new JTable();
        
        setLayout(new BorderLayout());
        
        this.jPanel1.setLayout(new BorderLayout());
        // The width is fixed at 156 by both the minimum and the maximum, so the sidebar keeps its
        // width while its height can grow.
        this.jPanel1.setMaximumSize(new Dimension(156, 32767));
        this.jPanel1.setMinimumSize(new Dimension(156, 10));
        this.jPanel1.setPreferredSize(new Dimension(161, 150));
        this.jPanel7.setLayout(new BorderLayout());
        
        this.jPanel7.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 3));
        this.jPanel7.setOpaque(false);
        this.jXTitledPanel1.setBorder(BorderFactory.createLineBorder(new Color(204, 204, 204)));
        this.jXTitledPanel1.setTitle("Opções");
        jXTitledPanel1.setTitleDarkBackground(new Color(0, 102, 0));
        jXTitledPanel1.setTitleLightBackground(new Color(51, 255, 51));
        // Font style 0 is plain, and the style 1 used for titles is bold.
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
        // For filter or text changes, only the Buscar button runs the search; choosing another
        // filter alone does not query again.
        jButton2.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });
        eddyLinkLabel2.setText("F6 - Imprimir");
        eddyLinkLabel2.setFont(new Font("Dialog", 0, 11));
        jLabel4.setFont(new Font("Dialog", 0, 11));
        jLabel4.setText("Ordenar por:");
        txtOrdenar.setFont(new Font("Dialog", 0, 11));
        // Unlike the filter combo, a change of sort order runs the search again at once, through
        // txtOrdenarActionPerformed.
        txtOrdenar.addActionListener(new ActionListener() {

            @Override
            public void actionPerformed(ActionEvent evt) {
                txtOrdenarActionPerformed(evt);
            }
        });
        this.jPanel8.setBackground(new Color(230, 225, 216));
        
        this.jLabel5.setFont(new Font("Arial", 1, 11));
        this.jLabel5.setText(" Pesquisar");

        GroupLayout jPanel8Layout = new GroupLayout(this.jPanel8);
        this.jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(jPanel8Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel8Layout.createSequentialGroup().add(this.jLabel5).addContainerGap(94, 32767)));
        jPanel8Layout.setVerticalGroup(jPanel8Layout.createParallelGroup(GroupLayout.LEADING).add(this.jLabel5, -1, 25, 32767));

        GroupLayout jXTitledPanel1Layout = new GroupLayout(this.jXTitledPanel1.getContentContainer());
        this.jXTitledPanel1.getContentContainer().setLayout(jXTitledPanel1Layout);
        jXTitledPanel1Layout.setHorizontalGroup(jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
        jXTitledPanel1Layout.createSequentialGroup().addContainerGap().add(jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
        jLabel4, -1, 133, 32767).add(eddyLinkLabel2, -1, 133, 32767).add(txtOrdenar, 0, 133, 32767)).add(10, 10, 10)).add(
        jPanel8, -1, -1, 32767).add(
        jXTitledPanel1Layout.createSequentialGroup().addContainerGap().add(
        jLabel2).addContainerGap(94, 32767)).add(jXTitledPanel1Layout.createSequentialGroup().
        addContainerGap().add(jLabel3, -1, 133, 32767).addContainerGap()).add(
        jXTitledPanel1Layout.createSequentialGroup().addContainerGap().add(txtBuscar, -1, 133, 32767).addContainerGap()).add(2, 
        jXTitledPanel1Layout.createSequentialGroup().addContainerGap(76, 32767).add(
        jButton2).addContainerGap()).add(jXTitledPanel1Layout.createSequentialGroup().addContainerGap().add(
        txtFiltrar, 0, 133, 32767).addContainerGap()));
        jXTitledPanel1Layout.setVerticalGroup(jXTitledPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(
        jXTitledPanel1Layout.createSequentialGroup().addContainerGap().add(
        eddyLinkLabel2, -2, -1, -2).addPreferredGap(LayoutStyle.RELATED).add(
        jLabel4).add(2, 2, 2).add(txtOrdenar, -2, -1, -2).add(17, 17, 17).add(
        jPanel8, -2, -1, -2).addPreferredGap(LayoutStyle.RELATED).add(
        jLabel2).addPreferredGap(LayoutStyle.RELATED).add(txtFiltrar, -2, -1, -2).addPreferredGap(LayoutStyle.RELATED).add(
        jLabel3).addPreferredGap(LayoutStyle.RELATED).add(txtBuscar, -2, -1, -2).addPreferredGap(LayoutStyle.RELATED).add(jButton2).
        addContainerGap(240, 32767)));
        this.jPanel7.add(this.jXTitledPanel1, "Center");
        this.jPanel1.add(this.jPanel7, "Center");
        // The sidebar goes to the west edge of this panel, and the list panel goes to the centre.
        add(this.jPanel1, "West");
        
        this.pnlPrincipal.setLayout(new BorderLayout());
        this.pnlPrincipal.setBackground(new Color(255, 255, 255));
        this.pnlPrincipal.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 3));
        this.pnlCentro.getContentContainer().setLayout(new BorderLayout());
        this.pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(153, 153, 153)));
        this.pnlCentro.setFont(new Font("Dialog", 0, 11));
        this.pnlCentro.setTitle("Ações Governamentais");
        this.pnlCentro.setTitleDarkBackground(new Color(51, 153, 0));
        this.pnlCentro.setTitleFont(new Font("Dialog", 1, 11));
        this.pnlCentro.setTitleLightBackground(new Color(51, 153, 0));
        this.jPanel3.setBackground(new Color(255, 255, 255));
        this.jPanel3.setPreferredSize(new Dimension(100, 35));
        this.labIncluir.setBackground(new Color(255, 255, 255));
        // 0 is SwingConstants.CENTER, which centres the icon in its 40-pixel slot.
        this.labIncluir.setHorizontalAlignment(0);
        this.labIncluir.setIcon(new ImageIcon(getClass().getResource("/img/incluir_24.png")));
        // The tooltips name the function keys that configarAtalhos binds to the same actions.
        this.labIncluir.setToolTipText("Incluir - F3");
        this.labIncluir.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                labIncluirMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                labIncluirMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                labIncluirMouseExited(evt);
            }

            @Override
            public void mousePressed(MouseEvent evt) {
                labIncluirMousePressed(evt);
            }
        });
        labAlterar.setBackground(new Color(255, 255, 255));
        labAlterar.setHorizontalAlignment(0);
        labAlterar.setIcon(new ImageIcon(getClass().getResource("/img/alterar_24.png")));
        labAlterar.setToolTipText("Alterar - F4");
        labAlterar.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                labAlterarMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                labAlterarMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                labAlterarMouseExited(evt);
            }
        });
        labExcluir.setBackground(new Color(255, 255, 255));
        labExcluir.setHorizontalAlignment(0);
        labExcluir.setIcon(new ImageIcon(getClass().getResource("/img/excluir_24.png")));
        labExcluir.setToolTipText("Excluir - F5");
        labExcluir.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                labExcluirMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                labExcluirMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                labExcluirMouseExited(evt);
            }
        });
        labSair.setBackground(new Color(255, 255, 255));
        labSair.setHorizontalAlignment(0);
        labSair.setIcon(new ImageIcon(getClass().getResource("/img/fechar_24.png")));
        labSair.setToolTipText("Fechar - F12");
        labSair.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                labSairMouseClicked(evt);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                labSairMouseEntered(evt);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                labSairMouseExited(evt);
            }
        });
         GroupLayout jPanel3Layout = new GroupLayout(this.jPanel3);
        this.jPanel3.setLayout(jPanel3Layout);
        // Places four 40-pixel icon slots in a row; the stretchable trailing gap keeps them
        // against the left edge.
        jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().addContainerGap().add(
        this.labIncluir, -2, 40, -2).addPreferredGap(LayoutStyle.RELATED).add(
        this.labAlterar, -2, 40, -2).addPreferredGap(LayoutStyle.RELATED).add(
        this.labExcluir, -2, 40, -2).addPreferredGap(LayoutStyle.RELATED).add(
        this.labSair, -2, 40, -2).addContainerGap(478, 32767)));
        jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel3Layout.createSequentialGroup().add(jPanel3Layout.createParallelGroup(GroupLayout.BASELINE, false).
        add(this.labSair, -2, 35, -2).add(this.labExcluir, -2, 35, -2).add(this.labAlterar, -2, 35, -2).add(this.labIncluir, -2, 35, -2)).addContainerGap(-1, 32767)));
        // The toolbar sits below the table, inside the content container of pnlCentro.
        this.pnlCentro.getContentContainer().add(this.jPanel3, "South");
        this.jScrollPane1.setBorder(BorderFactory.createLineBorder(new Color(212, 208, 200)));
        this.tblPrincipal.setFont(new Font("Dialog", 0, 10));
        // A placeholder 4x4 model; the constructor's preencherGrid call passes the table to
        // Util.limparGrid and Util.preencherGrid with the real columns.
        this.tblPrincipal.setModel(new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"}));
        this.jScrollPane1.setViewportView(this.tblPrincipal);
        this.pnlCentro.getContentContainer().add(this.jScrollPane1, "Center");
        this.pnlPrincipal.add(this.pnlCentro, "Center");
        add(this.pnlPrincipal, "Center");
    }

    /**
     * Skipped while iniciando is true, because preencherCombosBox adds items during construction,
     * and adding the first item to an empty JComboBox selects it and fires this action. The
     * constructor loads the grid itself afterwards.
     */
    private void txtOrdenarActionPerformed(ActionEvent evt) {
        if (!this.iniciando) {
            buscar();
        }
    }

    /**
     * All four toolbar labels share this hover pattern, passing true to Util.flipBorder on enter
     * and false on exit.
     */
    private void labSairMouseExited(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), false);
    }

    private void labSairMouseEntered(MouseEvent evt) {
        Util.flipBorder((JComponent) evt.getSource(), true);
    }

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

    /**
     * The Buscar button reloads the grid with the current filter, search text and sort order.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        buscar();
    }
    /**
     * True from field initialization until the end of the constructor; only
     * txtOrdenarActionPerformed reads it.
     */
    private boolean iniciando = true;

    /**
     * The order of steps matters: the widgets must exist before the shortcuts are bound and the
     * combos filled, and acesso must be set before the first query. The first result stays in qry
     * because busca can use its metadata to find a filter column's type, until preencherGrid
     * replaces it.
     */
    public Acao(FrmPrincipal principal, Acesso acessoBd) {
        initComponents();
        configurarAtalhos();
        this.acesso = acessoBd;
        this.principalPPA = principal;
        if (acessoBd == null) {
            System.out.println("Sem conexao com o banco de dados.");
        }

        // With Global.ppa = 3 this gives grid_sql followed by WHERE A.ID_PPA = 3, with no filter
        // and no ordering.
        String sql = prepararCondicoesSql(this.grid_sql);
        try {
            // On SQLException the error is only logged, and qry keeps its earlier value, which is
            // still null at this point.
            this.qry = this.acesso.getEddyConexao().createEddyStatement().executeQuery(sql);
        } catch (SQLException ex) {
            Logger.getLogger(Acao.class.getName()).log(Level.SEVERE, null, ex);
        }
        // Runs before iniciando is cleared, so the selection events of the sort combo do not start
        // an extra search.
        preencherCombosBox();
        preencherGrid();
        this.iniciando = false;
    }

    /**
     * A per-value hook passed to getMatriz; it returns val unchanged, so cells show values just as
     * getMatriz supplies them.
     */
    private class FormatarValores implements CallbackMatriz{
        @Override
        public Object Callback(ResultSet query, int col, Object val) {
            Object out = val;
            return out;
        }
    }

    /**
     * The single entry point for querying again: a full reload through preencherGrid, which reads
     * the filter and sort controls by way of busca.
     */
    private void buscar(){
        preencherGrid();
    }

    /**
     * The table name, used only by the DELETE statement in remover.
     */
    private String tabela = "PPA_ACAO";
    /**
     * Header titles for the visible columns. Their count, six, is the column count passed to
     * getMatriz, while grid_sql selects a seventh column, ID_ACAO, which serves as the key.
     */
    private String[] grid_colunas = { "Unidade Executora", "Programa", "Código", "Projeto/Atividade", "Órgão", "Indicador Principal" };
    /**
     * A base query with no WHERE; prepararCondicoesSql and busca add the PPA condition, the filter
     * and the ORDER BY. PROGRAMA joins the function, subfunction and program codes: codes 10, 301
     * and 5 with the name X give 10.301.5 - X. The subfunction is the program's level 1
     * CONTABIL_FUNCAO row, and the function is its level 0 parent. INDICADOR comes from a subquery
     * on A.ID_INDICADOR_PAI.
     */
    private String grid_sql = "SELECT U.NOME AS UNIDADE, F.ID_FUNCAO || '.' || SF.ID_FUNCAO || '.' || PR.ID_PROGRAMA||' - '||PR.NOME AS PROGRAMA, P.ID_PROJETO, P.NOME AS PROJETO, A.ID_ORGAO, (SELECT CONCAT(I.ID_INDICADOR, ' - ',  I.NOME) FROM PPA_INDICADOR I WHERE I.ID_INDICADOR = A.ID_INDICADOR_PAI) AS INDICADOR, ID_ACAO \nFROM " +
            "PPA_ACAO A\nINNER JOIN PPA_META M ON M.ID_META = A.ID_META\nINNER JOIN PPA_PROGRAMA PR ON PR.ID_PROGRAMA = M.ID_PROGRAMA AND PR.ID_REGFUNCAO = M.ID_REGFUNCAO AND PR.ID_PPA = M.ID_PPA\n"
            +"INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = PR.ID_REGFUNCAO AND SF.NIVEL = 1\nINNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE AND F.NIVEL = 0\n" +
            "INNER JOIN PPA_PROJETO P ON P.ID_PROJETO = A.ID_PROJETO AND P.ID_ORGAO = A.ID_ORGAO AND P.ID_PPA = A.ID_PPA\n" +
            "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = A.ID_UNIDADE AND U.ID_PPA = A.ID_PPA";
    /**
     * Empty, so getMatriz and Util.preencherGrid receive no extra columns.
     */
    private String grid_colunas_extras[] = {};
    /**
     * Widths passed to Util.ajustarTamanhoColunas in column order: 350 for the unit, program and
     * project columns and 60 for the code and organ columns.
     */
    private int[] grid_colunas_tamanho = { 350, 350, 60, 350, 60 };
    /**
     * Runs parallel to filtrar_tipo and filtrar_campos, so one index gives the label, the SQL type
     * and the column. For example, index 1, Programa, filters on PR.NOME as VARCHAR.
     */
    private String[] filtrar_nomes = {"Cód. programa","Programa","Cód. Projeto/Atividade","Projeto/Atividade","Unidade Executora","Órgão"};
    /**
     * A value of -99 here would make busca read the type from the metadata of qry instead. All six
     * entries are VARCHAR, so every filter is a prefix LIKE.
     */
    private int[] filtrar_tipo = { Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR,Types.VARCHAR  };
    private String filtrar_campos[] = {"PR.ID_PROGRAMA", "PR.NOME","P.ID_PROJETO","P.NOME", "U.NOME","A.ID_ORGAO"};
    /**
     * These are the same array objects as the filter lists, so the sort labels and columns always
     * match the filter ones.
     */
    private String ordenar_nomes[] = filtrar_nomes;
    private String ordenar_campos[] = filtrar_campos;
    /**
     * Key column names. remover builds its WHERE clause from them in this order, and getMatriz
     * receives them to collect each row's key values.
     */
    private String[] chave_primaria = { "ID_ACAO" };
    private componente.Acesso acesso;
    private ResultSet qry;
    private orcamento.FrmPrincipal principalPPA;
    /**
     * Holds one String[] per grid row, in row order, and every preencherGrid call rebuilds it.
     * remover and alterar look it up by the table's selected row, so it must be refreshed whenever
     * the table is.
     */
    private Vector chave_primaria_valor;
    /**
     * The key actions for F3 (insert), F4 (edit), F5 (delete) and F12 (close) call the same
     * methods as the toolbar labels.
     */
    private class EventoF3 extends AbstractAction{
        @Override
        public void actionPerformed(ActionEvent e) {
            inserir();
        }
    }
    private class EventoF4 extends AbstractAction{
        @Override
        public void actionPerformed(ActionEvent e) {
            alterar();
        }
    }
    private class EventoF5 extends AbstractAction{
        @Override
        public void actionPerformed(ActionEvent e) {
            remover();
        }
    }
    private class EventoF6 extends AbstractAction{
        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }
    private class EventoF12 extends AbstractAction{
        @Override
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }
    private class EventoENTER extends AbstractAction{
        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * WHEN_IN_FOCUSED_WINDOW makes the keys fire while any component in the window has focus, not
     * only this panel. Each keystroke maps to a name in the input map, and that name maps to an
     * action in the action map, so both maps must use the same string.
     */
    private void configurarAtalhos() {
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
          KeyStroke.getKeyStroke(KeyEvent.VK_F3,0),"F3");
        getActionMap().put("F3",evF3);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
          KeyStroke.getKeyStroke(KeyEvent.VK_F4,0),"F4");
        getActionMap().put("F4",evF4);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
          KeyStroke.getKeyStroke(KeyEvent.VK_F5,0),"F5");
        getActionMap().put("F5",evF5);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
          KeyStroke.getKeyStroke(KeyEvent.VK_F6,0),"F6");
        getActionMap().put("F6",evF6);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
          KeyStroke.getKeyStroke(KeyEvent.VK_F12,0),"F12");
        getActionMap().put("F12",evF12);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(
          KeyStroke.getKeyStroke(KeyEvent.VK_ENTER,0),"ENTER");
        getActionMap().put("ENTER",evENTER);
    }
    /**
     * Needs a selected row and asks for confirmation. Only the first option, Sim (index 0), goes
     * on; closing the dialog returns -1, which does nothing.
     */
    private void remover(){
        if (tblPrincipal.getSelectedRow() != -1) {
            String[] opcoes = { "Sim", "Não" };
            int r = JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirmação", JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]);
            if (r == 0) {
                String val = "";
                // The selected row's key values, in the order of chave_primaria.
                String[] chave = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow());
                for (int i = 0; i < chave_primaria.length; i++) {
                    // val is the literal empty string only before the first key column, so the
                    // first key starts the clause and each later key is joined with AND.
                    if (val == "") {
                        val = chave_primaria[i] + " = " + chave[i];
                    }
                    else {
                        val = val + " AND " + chave_primaria[i] + " = " + chave[i];
                    }
                }
                // With ID_ACAO 42 this gives DELETE FROM PPA_ACAO WHERE ID_ACAO = 42; the key
                // values go in as they are, without quotes.
                val = "DELETE FROM " + tabela + " WHERE " + val;
                System.out.println("SQL da exclusao: " + componente.Util.quotarStr(val));

                // A false return from executarSQL is shown as a failure that may come from
                // dependent records; the grid reloads only on success.
                if (!acesso.executarSQL(val))
                    JOptionPane.showMessageDialog(this, "Falha ao remover item. Verifique se há dependências.", "Erro", JOptionPane.ERROR_MESSAGE);
                else {
                    preencherGrid();
                }
            }
        }
        else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * Puts sql in front of the grid's fixed conditions, joined by WHERE. The constructor calls it
     * with grid_sql, and busca calls it with an empty string to get a bare WHERE clause to append.
     */
    private String prepararCondicoesSql(String sql) {
        String condicoes = condicoesSqlGrid();
        if (condicoes.length() > 0) {
            condicoes = sql + " WHERE " + condicoes;
        }
        else {
            condicoes = sql;
        }
        return condicoes;
    }
    /**
     * Opens a blank AcaoCad form whose callback reloads the grid, so the new record appears. add
     * with no constraint puts the form in the BorderLayout centre while pnlPrincipal is hidden,
     * and exibirPanel brings the list back.
     */
    private void inserir() {
        AcaoCad jan = new AcaoCad(this, new componente.Callback() {
            public void acao() {
                preencherGrid();
            }
        }, this.acesso);
        pnlPrincipal.setVisible(false);
        add(jan);
        jan.setVisible(true);
    }
    /**
     * Works like inserir but passes the selected row's key array, so the form opens on that
     * record; it needs a selected row.
     */
    private void alterar(){
        if (tblPrincipal.getSelectedRow() != -1) {
            String[] chave = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow());

            AcaoCad jan = new AcaoCad(this, new componente.Callback() {
                public void acao() {
                    preencherGrid();
                }
            }, this.acesso, chave);
            pnlPrincipal.setVisible(false);
            add(jan);
            jan.setVisible(true);
        }
        else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }
    /**
     * Adds the labels in array order, so each combo index matches the same index in filtrar_campos
     * and ordenar_campos. Adding the first item also selects it, so both combos start at index 0,
     * Cód. programa.
     */
    private void preencherCombosBox() {
        int i;
        for (i = 0; i < this.filtrar_campos.length; i++) this.txtFiltrar.addItem(this.filtrar_nomes[i]);
        for (i = 0; i < this.ordenar_campos.length; i++) this.txtOrdenar.addItem(this.ordenar_nomes[i]);
    }

    /**
     * A full reload: runs the SQL from busca and starts a new key vector that getMatriz fills
     * along with the rows. It then clears and refills the table and applies the widths and
     * alignment again. qry is replaced as well, so the metadata fallback in busca later uses the
     * latest result.
     */
    private void preencherGrid() {
        this.qry = this.acesso.getQuery(busca());
        this.chave_primaria_valor = new Vector<String[]>();
        Vector dados = this.acesso.getMatriz(this.qry, this.grid_colunas.length, new FormatarValores(), this.grid_colunas_extras.length, this.chave_primaria, this.chave_primaria_valor);
        componente.Util.limparGrid(this.tblPrincipal);
        componente.Util.preencherGrid(this.tblPrincipal, this.grid_colunas, this.grid_colunas_extras, dados);
        componente.Util.ajustarTamanhoColunas(this.grid_colunas_tamanho, this.tblPrincipal);
        componente.Util.alinharColunas(this.tblPrincipal, this.grid_colunas.length, this.qry);
    }

    /**
     * Limits every query to the PPA held in orcamento.Global.ppa, with the value joined into the
     * SQL as it is.
     */
    private String condicoesSqlGrid(){
        return " A.ID_PPA = "+orcamento.Global.ppa;
    }

    /**
     * Builds the SQL from the controls in this order: the PPA condition after WHERE, then an
     * optional filter, then ORDER BY.
     */
    private String busca() {
        Object valor = this.txtBuscar.getText();
        String out = this.grid_sql;
        // Always starts with WHERE, because the PPA condition is never empty, so the filter below
        // is joined with AND.
        String condicoes_primarias = prepararCondicoesSql("");
        out += condicoes_primarias;
        try {
            int idx;
            if ((idx = this.txtFiltrar.getSelectedIndex()) != -1) {

                String cSelecionado = this.filtrar_campos[this.txtFiltrar.getSelectedIndex()];
                int tipo = -1;
                // Uses the column type from the last query when the index has no entry or its
                // entry is -99; findColumn looks cSelecionado up among the columns of qry.
                if (this.filtrar_tipo.length > idx && this.filtrar_tipo[idx] != -99) {
                    tipo = this.filtrar_tipo[idx];
                }
                else {
                    tipo = this.qry.getMetaData().getColumnType(this.qry.findColumn(cSelecionado));
                }
                // Empty search text adds no condition, only the sort. The text is not trimmed, so
                // a single space still filters.
                if (!valor.equals("")) {
                    if (condicoes_primarias.length() == 0) {
                        out += " WHERE ";
                    }
                    else {
                        out += " AND ";
                    }
                    String condicao;
                    String fim="";
                    // Text types get a prefix match. Choosing Programa and typing Saude adds AND
                    // PR.NOME LIKE followed by Util.formatarValor of Saude%, while other types use
                    // equality without the percent sign.
                    if ((tipo == Types.VARCHAR) || (tipo == Types.CHAR)) {
                        condicao = " LIKE ";
                        fim = "%";
                    }
                    else {
                        condicao = " = ";
                    }
                    out = out + cSelecionado + condicao + componente.Util.formatarValor(tipo, valor + fim);
                }
            }
            // Sorts by the column that matches the selected sort label, ascending by SQL default.
            if (this.txtOrdenar.getSelectedIndex() != -1) {
                out = out + " ORDER BY " + this.ordenar_campos[this.txtOrdenar.getSelectedIndex()];
            }
            System.out.println("SQL da busca: '" + out + "'");
        }
        catch (Exception e) {
            out = "";
            JOptionPane.showMessageDialog(this, "Erro ao gerar busca. Mensagem: '" + e + "'.", "Erro", JOptionPane.ERROR_MESSAGE);
        }
        return out;
    }

    /**
     * Removes this panel from its container and, when a main frame was given, has that frame show
     * its default body. The F12 key and the close label both end up here.
     */
    private void fechar() {
        this.getParent().remove(this);
        if (this.principalPPA != null) this.principalPPA.exibirCorpoPadrao();
    }

    /**
     * Restores the list view after a form: re-adds the scroll pane, pnlCentro and pnlPrincipal to
     * their Center slots and shows pnlPrincipal again. Adding a component that already has a
     * parent moves it, so repeating these adds does not duplicate them.
     */
    public void exibirPanel() {
        this.pnlCentro.getContentContainer().add(this.jScrollPane1, "Center");
        this.pnlPrincipal.add(this.pnlCentro, "Center");
        add(this.pnlPrincipal, "Center");
        this.pnlPrincipal.setVisible(true);
    }
}
