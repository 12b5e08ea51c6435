/*
 * Lists the administrative units of the current PPA in a table and lets the user search, sort,
 * add, edit and delete them. The constructor builds the Swing layout, binds function keys, fills
 * the filter and sort combos and runs the first query. After that, each search, each sort change
 * and each return from the editing form rebuilds the SQL in busca and reloads the table through
 * preencherGrid. Adding or editing opens UnidadeAdministrativaPPACad inside this same panel and
 * hides the list until exibirPanel restores it. A selected row is mapped back to its database key
 * through chave_primaria_valor, which preencherGrid refills in step with the table rows.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CallbackMatriz;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import orcamento.FrmPrincipal;
import orcamento.Global;

/**
 * Panel meant to be placed inside a container; fechar removes it from whatever parent holds it.
 */
public class UnidadeAdministrativaPPA extends javax.swing.JPanel {

    /**
     * Builds the component tree. A fixed-width menu column with the search controls goes on the
     * WEST, and a titled panel goes on the CENTER. That titled panel holds the table and, below
     * it, a row of four icon labels that act as buttons. Listeners only forward to the handler
     * methods further down, so behaviour changes belong there.
     */
    private void initComponents() {

        jPanel1 = new javax.swing.JPanel();
        pnlMenu = new javax.swing.JPanel();
        jXTitledPanel1 = new org.jdesktop.swingx.JXTitledPanel();
        jLabel2 = new javax.swing.JLabel();
        txtFiltrar = new javax.swing.JComboBox();
        jLabel3 = new javax.swing.JLabel();
        txtBuscar = new javax.swing.JTextField();
        jButton2 = new javax.swing.JButton();
        eddyLinkLabel2 = new componente.EddyLinkLabel();
        jLabel4 = new javax.swing.JLabel();
        txtOrdenar = new javax.swing.JComboBox();
        jPanel8 = new javax.swing.JPanel();
        jLabel5 = new javax.swing.JLabel();
        pnlPrincipal = new javax.swing.JPanel();
        pnlCentro = new org.jdesktop.swingx.JXTitledPanel();
        jPanel3 = new javax.swing.JPanel();
        labIncluir = new javax.swing.JLabel();
        labAlterar = new javax.swing.JLabel();
        labExcluir = new javax.swing.JLabel();
        labSair = new javax.swing.JLabel();
        jScrollPane1 = new javax.swing.JScrollPane();
        tblPrincipal = new javax.swing.JTable();

        setLayout(new java.awt.BorderLayout());

        // Width is held near 156 pixels so the menu column does not grow with the window, while
        // height is left free up to 32767.
        jPanel1.setMaximumSize(new java.awt.Dimension(156, 32767));
        jPanel1.setMinimumSize(new java.awt.Dimension(156, 10));
        jPanel1.setPreferredSize(new java.awt.Dimension(161, 150));
        jPanel1.setLayout(new java.awt.BorderLayout());

        pnlMenu.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 3));
        pnlMenu.setOpaque(false);
        pnlMenu.setPreferredSize(new java.awt.Dimension(94, 100));
        pnlMenu.setLayout(new java.awt.BorderLayout());

        jXTitledPanel1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204)));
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
        // The search button reloads through buscar, reading the filter field, search text and sort
        // order from the menu at click time.
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        eddyLinkLabel2.setText("F6 - Imprimir");
        eddyLinkLabel2.setFont(new java.awt.Font("Dialog", 0, 11));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel4.setText("Ordenar por:");

        txtOrdenar.setFont(new java.awt.Font("Dialog", 0, 11));
        // A sort change reruns the search at once, but only after the constructor has finished;
        // see iniciando.
        txtOrdenar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtOrdenarActionPerformed(evt);
            }
        });

        jPanel8.setBackground(new java.awt.Color(230, 225, 216));

        jLabel5.setFont(new java.awt.Font("Arial", 1, 11));
        jLabel5.setText(" Pesquisar");

        org.jdesktop.layout.GroupLayout jPanel8Layout = new org.jdesktop.layout.GroupLayout(jPanel8);
        jPanel8.setLayout(jPanel8Layout);
        jPanel8Layout.setHorizontalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel8Layout.createSequentialGroup()
                .add(jLabel5)
                .addContainerGap(94, Short.MAX_VALUE))
        );
        jPanel8Layout.setVerticalGroup(
            jPanel8Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jLabel5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
        );

        org.jdesktop.layout.GroupLayout jXTitledPanel1Layout = new org.jdesktop.layout.GroupLayout(jXTitledPanel1.getContentContainer());
        jXTitledPanel1.getContentContainer().setLayout(jXTitledPanel1Layout);
        jXTitledPanel1Layout.setHorizontalGroup(
            jXTitledPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel8, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap(76, Short.MAX_VALUE)
                .add(jButton2)
                .addContainerGap())
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jXTitledPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(jXTitledPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                            .add(jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                            .add(eddyLinkLabel2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                            .add(txtOrdenar, 0, 133, Short.MAX_VALUE))
                        .add(10, 10, 10))
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(jLabel2)
                        .addContainerGap(94, Short.MAX_VALUE))
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(txtFiltrar, 0, 133, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(jLabel3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(jXTitledPanel1Layout.createSequentialGroup()
                        .add(txtBuscar, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 133, Short.MAX_VALUE)
                        .addContainerGap())))
        );
        jXTitledPanel1Layout.setVerticalGroup(
            jXTitledPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jXTitledPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(eddyLinkLabel2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel4)
                .add(2, 2, 2)
                .add(txtOrdenar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(17, 17, 17)
                .add(jPanel8, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel2)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtFiltrar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jLabel3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtBuscar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton2)
                .addContainerGap(244, Short.MAX_VALUE))
        );

        pnlMenu.add(jXTitledPanel1, java.awt.BorderLayout.CENTER);

        jPanel1.add(pnlMenu, java.awt.BorderLayout.CENTER);

        add(jPanel1, java.awt.BorderLayout.WEST);

        pnlPrincipal.setBackground(new java.awt.Color(255, 255, 255));
        pnlPrincipal.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 255), 3));
        pnlPrincipal.setLayout(new java.awt.BorderLayout());

        pnlCentro.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(153, 153, 153)));
        pnlCentro.setFont(new java.awt.Font("Dialog", 0, 11));
        pnlCentro.setTitle("Unidades administrativa - PPA");
        pnlCentro.setTitleDarkBackground(new java.awt.Color(51, 153, 0));
        pnlCentro.setTitleFont(new java.awt.Font("Dialog", 1, 11));
        pnlCentro.setTitleLightBackground(new java.awt.Color(51, 153, 0));
        // BorderLayout here lets the table take CENTER and the icon row SOUTH; exibirPanel relies
        // on the same constraint when it re-adds the scroll pane.
        pnlCentro.getContentContainer().setLayout(new BorderLayout());

    jPanel3.setBackground(new java.awt.Color(255, 255, 255));
    jPanel3.setPreferredSize(new java.awt.Dimension(100, 35));

    labIncluir.setBackground(new java.awt.Color(255, 255, 255));
    labIncluir.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    // Icons load from the classpath under /img; getResource returns null for a missing file, and
    // ImageIcon then throws while the panel is being built.
    labIncluir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/incluir_24.png")));
    labIncluir.setToolTipText("Incluir - F3");
    // Each icon label behaves as a button: a click runs its action, and entering or leaving with
    // the mouse toggles a highlight border through Util.flipBorder.
    labIncluir.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
            labIncluirMouseClicked(evt);
        }
        public void mouseEntered(java.awt.event.MouseEvent evt) {
            labIncluirMouseEntered(evt);
        }
        public void mouseExited(java.awt.event.MouseEvent evt) {
            labIncluirMouseExited(evt);
        }
        public void mousePressed(java.awt.event.MouseEvent evt) {
            labIncluirMousePressed(evt);
        }
    });

    labAlterar.setBackground(new java.awt.Color(255, 255, 255));
    labAlterar.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    labAlterar.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/alterar_24.png")));
    labAlterar.setToolTipText("Alterar - F4");
    labAlterar.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
            labAlterarMouseClicked(evt);
        }
        public void mouseEntered(java.awt.event.MouseEvent evt) {
            labAlterarMouseEntered(evt);
        }
        public void mouseExited(java.awt.event.MouseEvent evt) {
            labAlterarMouseExited(evt);
        }
    });

    labExcluir.setBackground(new java.awt.Color(255, 255, 255));
    labExcluir.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    labExcluir.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/excluir_24.png")));
    labExcluir.setToolTipText("Excluir - F5");
    labExcluir.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
            labExcluirMouseClicked(evt);
        }
        public void mouseEntered(java.awt.event.MouseEvent evt) {
            labExcluirMouseEntered(evt);
        }
        public void mouseExited(java.awt.event.MouseEvent evt) {
            labExcluirMouseExited(evt);
        }
    });

    labSair.setBackground(new java.awt.Color(255, 255, 255));
    labSair.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
    labSair.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/fechar_24.png")));
    labSair.setToolTipText("Fechar - F12");
    labSair.addMouseListener(new java.awt.event.MouseAdapter() {
        public void mouseClicked(java.awt.event.MouseEvent evt) {
            labSairMouseClicked(evt);
        }
        public void mouseEntered(java.awt.event.MouseEvent evt) {
            labSairMouseEntered(evt);
        }
        public void mouseExited(java.awt.event.MouseEvent evt) {
            labSairMouseExited(evt);
        }
    });

    org.jdesktop.layout.GroupLayout jPanel3Layout = new org.jdesktop.layout.GroupLayout(jPanel3);
    jPanel3.setLayout(jPanel3Layout);
    // Four 40-pixel icons sit left-aligned with related gaps between them, and the trailing gap of
    // at least 478 absorbs any extra width.
    jPanel3Layout.setHorizontalGroup(
        jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(jPanel3Layout.createSequentialGroup()
            .addContainerGap()
            .add(labIncluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(labAlterar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(labExcluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
            .add(labSair, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 40, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
            .addContainerGap(478, Short.MAX_VALUE))
    );
    jPanel3Layout.setVerticalGroup(
        jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
        .add(jPanel3Layout.createSequentialGroup()
            .add(jPanel3Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE, false)
                .add(labSair, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(labExcluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(labAlterar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(labIncluir, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 35, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
            .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );

        pnlCentro.getContentContainer().add(jPanel3, BorderLayout.SOUTH);

        jScrollPane1.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(212, 208, 200)));
        jScrollPane1.setFont(new java.awt.Font("Dialog", 0, 10));

        tblPrincipal.setFont(new java.awt.Font("Dialog", 0, 10));
        // Placeholder 4x4 model only; preencherGrid clears it and refills headers and rows through
        // Util during construction.
        tblPrincipal.setModel(new javax.swing.table.DefaultTableModel(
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

        pnlCentro.getContentContainer().add(jScrollPane1, java.awt.BorderLayout.CENTER);

        pnlPrincipal.add(pnlCentro, java.awt.BorderLayout.CENTER);

        add(pnlPrincipal, java.awt.BorderLayout.CENTER);
    }

    private void txtOrdenarActionPerformed(ActionEvent evt) {
        // Adding the first item to an empty JComboBox selects it and fires an action event.
        // Without this guard, preencherCombosBox would start a search from inside the constructor,
        // before the first explicit preencherGrid.
        if (!iniciando) {
            buscar();
        }
    }

    private void labSairMouseExited(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
    }

    private void labSairMouseEntered(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
    }

    /**
     * Same path as the F12 key: detaches the panel and restores the main form's default body.
     */
    private void labSairMouseClicked(java.awt.event.MouseEvent evt) {
        this.fechar();
    }

    private void labExcluirMouseExited(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
    }

    private void labExcluirMouseEntered(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
    }

    private void labExcluirMouseClicked(java.awt.event.MouseEvent evt) {
        // Asks for confirmation, then deletes the selected row by its key values.
        remover();
    }

    private void labAlterarMouseExited(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
    }

    private void labAlterarMouseEntered(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
    }

    private void labAlterarMouseClicked(java.awt.event.MouseEvent evt) {
        // Opens the edit form for the selected row, or warns when nothing is selected.
        alterar();
    }

    private void labIncluirMousePressed(java.awt.event.MouseEvent evt) {
    }

    private void labIncluirMouseExited(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
    }

    private void labIncluirMouseEntered(java.awt.event.MouseEvent evt) {
        Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
    }

    private void labIncluirMouseClicked(java.awt.event.MouseEvent evt) {
        // Opens the form for a new record, the same as pressing F3.
        inserir();
    }

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
        // Reloads the grid using the current filter, search text and order.
        buscar();
    }
    private javax.swing.JButton jButton2;
    private componente.EddyLinkLabel eddyLinkLabel2;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel8;
    private javax.swing.JScrollPane jScrollPane1;
    private org.jdesktop.swingx.JXTitledPanel jXTitledPanel1;
    private javax.swing.JLabel labAlterar;
    private javax.swing.JLabel labExcluir;
    private javax.swing.JLabel labIncluir;
    private javax.swing.JLabel labSair;
    private org.jdesktop.swingx.JXTitledPanel pnlCentro;
    private javax.swing.JPanel pnlMenu;
    private javax.swing.JPanel pnlPrincipal;
    private javax.swing.JTable tblPrincipal;
    private javax.swing.JTextField txtBuscar;
    private javax.swing.JComboBox txtFiltrar;
    private javax.swing.JComboBox txtOrdenar;
    /**
     * True from field initialisation until the last step of the constructor; while it is set,
     * sort-combo events do not start a search.
     */
    private boolean iniciando = true;
    // <editor-fold desc="GRID">
    /**
     * Classe responsável por formatar campos da tabela
     *
     */
    private class FormatarValores implements CallbackMatriz {

        /**
         * Receives a cell value and its column index and returns the value to display. A null or
         * empty value is first replaced by a single space so that charAt(0) below always has a
         * character. In columns 4 and 5 that space then reaches the default branch and shows
         * OUTRO.
         */
        public Object Callback(final ResultSet query, final int col, Object val) {
            Object out;
            if (val == null || val.toString().length() == 0) {
                val = new String(" ");
            }
            out = val;
            switch (col) {
                case 0:
                    // Column 0 is converted to text and passed through Util.mascarar with the
                    // dotted pattern, so numeric codes are masked the same way as strings.
                    out = Util.mascarar("##.##.##", out.toString());
                    break;
                case 3:
                    // Column 3 gets an eleven-slot pattern grouped as three, three, three and two.
                    out = Util.mascarar("###.###.###-##", out.toString());
                    break;
                case 4:
                    // Only the first character decides the label. A stored value of 2 and one of
                    // 23 both show DECRETO, and anything outside 1 to 4, including the space
                    // placeholder, shows OUTRO.
                    switch(val.toString().charAt(0)) {
                        case '1':
                            out = "LEI";
                            break;
                        case '2':
                            out = "DECRETO";
                            break;
                        case '3':
                            out = "PORTARIA";
                            break;
                        case '4':
                            out = "OUTROS";
                            break;
                        default:
                            out = "OUTRO";
                    }
                    break;
                case 5:
                    // E maps to EXECUTORA and U to ADMINISTRATIVA; the match is case-sensitive, so
                    // a lowercase e shows OUTRO.
                    switch(val.toString().charAt(0)) {
                        case 'E':
                            out = "EXECUTORA";
                            break;
                        case 'U':
                            out = "ADMINISTRATIVA";
                            break;
                        default:
                            out = "OUTRO";
                    }
                    break;
            }
            return out;
        }
    }

    private void buscar() {
        // Delegates to preencherGrid, which calls busca for the SQL, so menu-driven reloads and
        // post-edit reloads follow one path.
        preencherGrid();
    }

    // </editor-fold>
    // <editor-fold desc="CONFIG DA CLASSE">
    private String tabela = "PPA_UNIDADE";
    /**
     * Header titles. Their count, 3, is passed to getMatriz and Util.alinharColunas as the number
     * of visible columns, so the first three columns of grid_sql must stay in this order.
     */
    private String[] grid_colunas = {"Código", "Unidade Administrativa", "Orgão"};
    /**
     * Base query with no WHERE clause. busca appends the fixed conditions, then the optional
     * search filter, then ORDER BY. Columns after the third reach getMatriz and FormatarValores
     * but have no header here.
     */
    private String grid_sql = "SELECT U.ID_UNIDADE, U.NOME AS ADMINISTRATIVA, O.NOME AS ORGAO, U.SECRETARIO, U.CPF, U.ATO, U.TIPO_UNIDADE, U.ID_PPA FROM PPA_UNIDADE U\nINNER JOIN CONTABIL_ORGAO O ON U.ID_ORGAO = O.ID_ORGAO";
    private String[] grid_colunas_extras = new String[0];
    /**
     * Pixel widths, matched to grid_colunas by position.
     */
    private int[] grid_colunas_tamanho = {80, 400, 300};
    /**
     * Same array object as grid_colunas, not a copy, so editing one edits the other.
     */
    private String[] filtrar_nomes = grid_colunas;
    /**
     * Types matched by position to filtrar_campos. A value of -99 tells busca to read the type
     * from the last query's metadata instead. All three are VARCHAR, so each filter becomes a LIKE
     * prefix match.
     */
    private int[] filtrar_tipo = {java.sql.Types.VARCHAR, java.sql.Types.VARCHAR, java.sql.Types.VARCHAR};
    /**
     * Qualified column names used in WHERE and ORDER BY; entry i pairs with the name at index i
     * shown in the combo.
     */
    private String[] filtrar_campos = {"U.ID_UNIDADE", "U.NOME", "O.NOME"};
    /**
     * Sorting reuses the filter arrays, so the order combo offers the same three fields in the
     * same order.
     */
    private String[] ordenar_nomes = filtrar_nomes;
    private String[] ordenar_campos = filtrar_campos;
    /**
     * Key column names; remover pairs each one with the value at the same position in a row's
     * entry of chave_primaria_valor.
     */
    private String[] chave_primaria = {"ID_UNIDADE", "ID_PPA"};
    private Acesso acesso;
    /**
     * Last loaded result set; busca may read its metadata to resolve a filter column's type.
     */
    private ResultSet qry;
    /**
     * Main form to restore on close; when null, fechar only detaches the panel.
     */
    private FrmPrincipal principalPPA;
    // </editor-fold>
    private Vector chave_primaria_valor;

    // <editor-fold desc="ATALHOS">
    private class EventoF3 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // F3 opens the insert form, the same as clicking the add icon.
            inserir();
        }
    }

    private class EventoF4 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // F4 edits the selected row, the same as clicking the edit icon.
            alterar();
        }
    }

    private class EventoF5 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF6 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF12 extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
            // F12 closes the panel, the same as clicking the close icon.
            fechar();
        }
    }

    private class EventoENTER extends AbstractAction {

        @Override
        public void actionPerformed(ActionEvent e) {
        }
    }
    /**
     * One action instance per key is created with the panel and registered by configurarAtalhos.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();

    /**
     * WHEN_IN_FOCUSED_WINDOW makes these keys fire whenever the window containing this panel has
     * focus, even while typing in the search field or working in the table. The string names link
     * each InputMap entry to its ActionMap entry, so both sides must use the same name.
     */
    private void configurarAtalhos() {
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        getActionMap().put("F3", evF3);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        getActionMap().put("F4", evF4);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        getActionMap().put("F5", evF5);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        getActionMap().put("F6", evF6);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        getActionMap().put("F12", evF12);
        getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        getActionMap().put("ENTER", evENTER);
    }

    // </editor-fold>
    /**
     * Remove o item selecionado
     */
    private void remover() {
        // getSelectedRow returns -1 when nothing is selected, and the row index doubles as the
        // index into chave_primaria_valor.
        if (tblPrincipal.getSelectedRow() != -1) {
            String opcoes[] = {"Sim", "Não"};
            // The buttons are Sim and Não. Choosing Sim returns index 0, which equals YES_OPTION.
            // Choosing Não or closing the dialog returns another value, so nothing is deleted.
            if (JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?",
                    "Confirmação",
                    JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                    null,
                    opcoes,
                    opcoes[0]) == JOptionPane.YES_OPTION) {
                String val = "", chave[];
                chave = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow());
                // Builds the WHERE clause from key names and values by position. With values
                // 010203 and 5, the statement becomes DELETE FROM PPA_UNIDADE WHERE ID_UNIDADE =
                // 010203 AND ID_PPA = 5. Values are placed as they are, without quotes.
                for (int i = 0; i < chave_primaria.length; i++) {
                    // val starts as that same empty literal, so the first pass takes this branch
                    // and later passes append with AND.
                    if (val == "") {
                        val = chave_primaria[i] + " = " + chave[i];
                    } else {
                        val += " AND " + chave_primaria[i] + " = " + chave[i];
                    }
                }
                val = "DELETE FROM " + tabela + " WHERE " + val;
                System.out.println("SQL da exclusao: " + Util.quotarStr(val));
                // A false result shows the dependency message and leaves the grid untouched; on
                // success the grid is reloaded so rows and stored keys stay aligned.
                if (!acesso.executarSQL(val)) {
                    JOptionPane.showMessageDialog(this, "Falha ao remover item. Verifique se há dependências.", "Erro", JOptionPane.ERROR_MESSAGE);
                } else {
                    preencherGrid();
                }
            }
        } else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    // <editor-fold desc="GRID">
    /**
     * Acrescenta as condições passadas pelo programador ao sql da grid
     *
     * @param sql sql ao qual serão aplicadas as condições
     * @return novo sql com condições
     */
    private String prepararCondicoesSql(String sql) {
        // condicoesSqlGrid always returns text here, so the WHERE branch is the one taken; the
        // else branch only matters if the fixed conditions are emptied.
        String condicoes = condicoesSqlGrid();
        if (condicoes.length() > 0) {
            condicoes = sql + " WHERE " + condicoes;
        } else {
            condicoes = sql;
        }
        return condicoes;
    }

    /**
     * Insere um novo item
     *
     */
    private void inserir() {
        // The form receives this panel, a callback that reloads the grid, and the shared Acesso.
        // No key is passed, which is how this call differs from the one in alterar.
        UnidadeAdministrativaPPACad jan = new UnidadeAdministrativaPPACad(this, new Callback() {

            public void acao() {
                preencherGrid();
            }
        }, acesso);
        // add with no constraint puts the form in the BorderLayout CENTER slot that pnlPrincipal
        // held, and hiding pnlPrincipal keeps the list from showing; exibirPanel puts the list
        // back.
        pnlPrincipal.setVisible(false);
        add(jan);
        jan.setVisible(true);
    }

    /**
     * Altera o item selecionado da grid
     *
     */
    private void alterar() {
        if (tblPrincipal.getSelectedRow() != -1) {
            // Takes the selected row's key values, in chave_primaria order, and hands them to the
            // form so it works on that record.
            final String chave[] = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow());
            UnidadeAdministrativaPPACad jan = new UnidadeAdministrativaPPACad(this, new Callback() {

                public void acao() {
                    preencherGrid();
                }
            }, acesso, chave);
            pnlPrincipal.setVisible(false);
            add(jan);
            jan.setVisible(true);
        } else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Preencher os comboBox do menu
     */
    private void preencherCombosBox() {
        int i;
        // Each loop runs over the field array but adds the display name at the same index, so the
        // name and field arrays must have equal length.
        for (i = 0; i < filtrar_campos.length; i++) {
            txtFiltrar.addItem(filtrar_nomes[i]);
        }
        for (i = 0; i < ordenar_campos.length; i++) {
            txtOrdenar.addItem(ordenar_nomes[i]);
        }
    }

    /**
     * Preenche a grid com os resultados do SQL
     */
    private void preencherGrid() {
        // busca builds the SQL from the current menu state; if it failed, it has already shown an
        // error and returns an empty string, which is passed on here as is.
        qry = acesso.getQuery(busca());
        // A fresh vector each load is passed to getMatriz together with chave_primaria so it can
        // be filled with each row's key values; remover and alterar index it by table row.
        chave_primaria_valor = new Vector<String[]>();
        Vector dados = acesso.getMatriz(qry, grid_colunas.length, new FormatarValores(),
                grid_colunas_extras.length,
                chave_primaria, chave_primaria_valor);
        // Old rows are cleared before filling; then widths and alignment are applied, with qry
        // also handed to alinharColunas.
        Util.limparGrid(tblPrincipal);
        Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras, dados);
        Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
        Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
    }

    /**
     * Retorna uma string de SQL com as condições que limitam a
     * visualização da grid.
     *
     * @return condições separadas por AND's sem a palavra reservada WHERE.
     */
    private String condicoesSqlGrid() {
        // Restricts the list to units of type U in the PPA held by Global.ppa; that value is
        // joined into the SQL without quotes.
        return "TIPO_UNIDADE = 'U' and ID_PPA = " + Global.ppa;
    }

    /**
     * <p>Cria uma string de SQL levando em consideração o campo, o tipo, e o valor
     * de busca que está no menu.</p>
     *
     * <p>Obs: caso o tipo de um dos campos seja alterado sem alterar
     * <B>filtrar_tipo[]</B>, o programa pode não funcionar como esperado.</p>
     *
     * @return uma string com o sql
     */
    @SuppressWarnings("empty-statement")
    private String busca() {
        int idx, tipo;
        String cSelecionado;
        // The search text is read as typed. An empty field adds no filter condition, but the sort
        // order still applies.
        Object valor = txtBuscar.getText();
        String out = grid_sql;
        // Passing an empty base returns only the WHERE clause, so out becomes grid_sql followed by
        // WHERE TIPO_UNIDADE = 'U' and ID_PPA = the current PPA.
        String condicoes_primarias = prepararCondicoesSql("");
        out += condicoes_primarias;
        try {
            if ((idx = txtFiltrar.getSelectedIndex()) != -1) {
                cSelecionado = filtrar_campos[txtFiltrar.getSelectedIndex()];
                tipo = -1;
                // A type listed in filtrar_tipo is used directly. A missing entry or -99 falls
                // back to the column type in the last loaded qry, found by column name.
                if (filtrar_tipo.length > idx && filtrar_tipo[idx] != -99) {
                    tipo = filtrar_tipo[idx];
                } else {
                    tipo = qry.getMetaData().getColumnType(qry.findColumn(cSelecionado));
                }
                if (!valor.equals("")) {
                    String condicao;
                    String fim = "";
                    // condicoes_primarias is not empty here, so the filter is joined with AND; the
                    // WHERE branch covers an empty set of fixed conditions.
                    if (condicoes_primarias.length() == 0) {
                        out += " WHERE ";
                    } else {
                        out += " AND ";
                    }
                    // Text columns use LIKE with a trailing %, giving a starts-with match. Typing
                    // SAU with Unidade Administrativa selected appends U.NOME LIKE followed by
                    // SAU% as formatted by Util.formatarValor. Other types use equality.
                    if (tipo == java.sql.Types.CHAR || tipo == java.sql.Types.VARCHAR) {
                        condicao = " LIKE ";
                        fim = "%";
                    } else {
                        condicao = " = ";
                    }
                    out += cSelecionado + condicao + Util.formatarValor(tipo, valor + fim);
                }
            };
            // ORDER BY is appended last because it has to follow every WHERE condition.
            if (txtOrdenar.getSelectedIndex() != -1) {
                out += " ORDER BY " + ordenar_campos[txtOrdenar.getSelectedIndex()];
            }
            System.out.println("SQL da busca: '" + out + "'");
            return out;
        } catch (Exception e) {
            // Any failure, such as a metadata lookup on an unknown column, shows the message and
            // yields an empty string instead of SQL.
            JOptionPane.showMessageDialog(this, "Erro ao gerar busca. Mensagem: '" + e + "'.",
                    "Erro",
                    JOptionPane.ERROR_MESSAGE);
            return "";
        }
    }

    /**
     * Exibe este panel
     */
    public void exibirPanel() {
        // Re-adding moves each component back into its slot. BorderLayout lays out only the latest
        // CENTER component, so the list again takes the place the form occupied.
        pnlCentro.getContentContainer().add(jScrollPane1, BorderLayout.CENTER);
        pnlPrincipal.add(pnlCentro, BorderLayout.CENTER);
        add(pnlPrincipal, BorderLayout.CENTER);
        pnlPrincipal.setVisible(true);
    }

    /**
     * Fecha este panel
     */
    private void fechar() {
        // Detaches this panel from its container, then asks the main form, if one was given, to
        // show its default body.
        getParent().remove(this);
        if (principalPPA != null) {
            principalPPA.exibirCorpoPadrao();
        }
    }

    /**
     * Construtor
     */
    public UnidadeAdministrativaPPA(FrmPrincipal pv, Acesso tm) {
        // Components must exist before key bindings and combos are configured, and acesso must be
        // set before the first query below.
        initComponents();
        configurarAtalhos();
        //Configurar classe do banco de dados
        acesso = tm;
        principalPPA = pv;
        if (tm == null) {
            System.out.println("Sem conexao com o banco de dados.");
        }
        //Preencher grid
        prepararCondicoesSql(grid_sql);
        // Loads qry with the bare base query so busca has metadata available on the first search,
        // before any filter is applied.
        qry = acesso.getQuery(grid_sql);
        // Combos are filled while iniciando is still true, so their selection events do not
        // search; preencherGrid then performs the first load explicitly.
        preencherCombosBox();
        preencherGrid();
        // From here on, changing the sort order reloads the grid.
        iniciando = false;
    }
    // </editor-fold>
}
