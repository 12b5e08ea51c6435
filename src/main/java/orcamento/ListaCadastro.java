/*
 * Shows rows of one table in a grid that the user can sort and filter. F3, F4, F5 and F12 work
 * when pressed anywhere in the window or when their toolbar icons are clicked, and run insert,
 * edit, remove and close. The grid query is the subclass's base SELECT, plus its fixed conditions,
 * plus an optional search, with all values bound as parameters. Every refill also rebuilds
 * chave_primaria_valor, the key values of each row, which edit and remove look up by the selected
 * row index. Insert and edit hide the grid and show the subclass's editing panel with a callback
 * that refills the grid; exibirPanel brings the grid back.
 */
package orcamento;

import componente.Acesso;
import componente.Callback;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.jdesktop.swingx.JXTitledPanel;

/**
 * Lista de um cadastro, como Macro e TipoPrograma: grade filtrável da tabela, F3 inclui, F4
 * altera, F5 remove e F12 fecha; a inclusão e a alteração abrem o painel de edição no lugar da
 * grade, e exibirPanel() mostra a grade de novo.
 */
public abstract class ListaCadastro extends JPanel {

    /**
     * Protected so subclasses can pass it to the editing panels they build in criarCadastro.
     */
    protected Acesso acesso;
    private FrmPrincipal principal;
    private String tabela;
    private String grid_sql;
    private String[] grid_colunas;
    private int[] grid_colunas_tamanho;
    private String[] filtrar_campos;
    private int[] filtrar_tipo;
    private String[] chave_primaria;
    private String condicoes;
    private Object[] condicoes_valores;
    /**
     * Holds one String[] per grid row, in row order, with that row's chave_primaria values. It is
     * replaced on each preencherGrid, so it only matches the grid while view row i is query row i.
     */
    private Vector chave_primaria_valor;
    /**
     * Stays true while the constructor runs. Adding the first item to txtOrdenar selects it and
     * fires its action listener, and this flag keeps that event from querying before the explicit
     * fill below.
     */
    private boolean iniciando = true;

    /**
     * grid_sql lista as colunas da grade seguidas das chaves; condicoes (ou "") restringe as
     * linhas, com "?" para cada um dos condicoes_valores; filtrar_campos são os campos da grade e filtrar_tipo seus tipos sql.
     */
    protected ListaCadastro(FrmPrincipal principal, Acesso acesso, String titulo, String tabela, String grid_sql,
            String condicoes, Object[] condicoes_valores, String[] grid_colunas, int[] grid_colunas_tamanho, String[] filtrar_campos,
            int[] filtrar_tipo, String[] chave_primaria) {
        this.principal = principal;
        this.acesso = acesso;
        this.tabela = tabela;
        this.grid_sql = grid_sql;
        this.condicoes = condicoes;
        this.condicoes_valores = condicoes_valores;
        this.grid_colunas = grid_colunas;
        this.grid_colunas_tamanho = grid_colunas_tamanho;
        this.filtrar_campos = filtrar_campos;
        this.filtrar_tipo = filtrar_tipo;
        this.chave_primaria = chave_primaria;
        initComponents(titulo);
        configurarAtalhos();
        // Combo index i stands for filtrar_campos[i] and filtrar_tipo[i] but shows
        // grid_colunas[i]. The filter fields must therefore be the first grid columns, in the same
        // order, and no more of them than there are columns; Ppa, for example, offers only Código
        // and Ano 1 out of its five columns.
        for (int i = 0; i < filtrar_campos.length; i++) {
            txtFiltrar.addItem(grid_colunas[i]);
            txtOrdenar.addItem(grid_colunas[i]);
        }
        // Runs after both combos are filled, so the first load is already ordered by the first
        // filter field.
        preencherGrid();
        iniciando = false;
    }

    /** O painel de edição: chave null para inclusão. */
    protected abstract JPanel criarCadastro(Callback callback, String[] chave);

    /**
     * Binds each key to an action named after its key text. WHEN_IN_FOCUSED_WINDOW lets the keys
     * work whichever child has focus, as long as this panel is in the focused window.
     */
    private void configurarAtalhos() {
        String[] teclas = {"F3", "F4", "F5", "F12"};
        int[] codigos = {KeyEvent.VK_F3, KeyEvent.VK_F4, KeyEvent.VK_F5, KeyEvent.VK_F12};
        for (int i = 0; i < teclas.length; i++) {
            final String tecla = teclas[i];
            getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(codigos[i], 0), tecla);
            getActionMap().put(tecla, new AbstractAction() {

                @Override
                public void actionPerformed(ActionEvent e) {
                    executar(tecla);
                }
            });
        }
    }

    private void executar(String tecla) {
        // While an editing panel is open the grid panel is hidden, so keys and icon clicks are
        // ignored. This stops a second editor from opening, or a row from being removed, while one
        // is open.
        if (!pnlPrincipal.isVisible()) {
            return;
        }
        if (tecla.equals("F3")) {
            inserir();
        } else if (tecla.equals("F4")) {
            alterar();
        } else if (tecla.equals("F5")) {
            remover();
        } else {
            // Any other key text closes the list; the bindings and icons only ever send F12 here.
            fechar();
        }
    }

    /**
     * Builds the query with busca and binds its values in the order busca collected them. It then
     * passes the result, the grid column count and the key column names to getMatriz, which
     * returns the grid rows and collects each row's keys into the vector it is given. The lambda
     * returns each value unchanged. On SQLException an error message is shown.
     */
    private void preencherGrid() {
        Vector parametros = new Vector();
        String sql = busca(parametros);
        try (Connection con = acesso.getEddyConexao(); PreparedStatement ps = con.prepareStatement(sql)) {
            for (int i = 0; i < parametros.size(); i++) {
                ps.setObject(i + 1, parametros.get(i));
            }
            ResultSet qry = ps.executeQuery();
            // A new vector on each fill keeps the row indices of an old result and a new one from
            // mixing.
            chave_primaria_valor = new Vector();
            Vector dados = acesso.getMatriz(qry, grid_colunas.length, (rs, col, val) -> val, 0, chave_primaria, chave_primaria_valor);
            Util.limparGrid(tblPrincipal);
            Util.preencherGrid(tblPrincipal, grid_colunas, new String[]{}, dados);
            Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
            Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
        } catch (SQLException e) {
            Util.erro("Falha ao buscar.", e);
        }
    }

    /** A consulta da grade com "?" no lugar dos valores, que vão para parametros. */
    private String busca(Vector parametros) {
        // Values are added in the same order as their "?" marks: the fixed condicoes_valores
        // first, then the search text. For Programa, searching Nome for "SAU" with the default
        // sort gives "... WHERE P.ID_EXERCICIO = ? AND P.NOME LIKE ? ORDER BY P.ID_PROGRAMA", with
        // values exercicio and "SAU%".
        String out = grid_sql + (condicoes.length() > 0 ? " WHERE " + condicoes : "");
        for (Object valor : condicoes_valores) {
            parametros.add(valor);
        }
        int idx = txtFiltrar.getSelectedIndex();
        // With empty search text or no selected field no condition is added, so every row allowed
        // by condicoes is listed.
        if (idx != -1 && txtBuscar.getText().length() > 0) {
            // Text fields match by prefix, using LIKE and a trailing "%". Every other type is
            // compared with "=", and the typed text is bound as is through setObject.
            boolean texto = filtrar_tipo[idx] == java.sql.Types.VARCHAR || filtrar_tipo[idx] == java.sql.Types.CHAR;
            out += (condicoes.length() > 0 ? " AND " : " WHERE ") + filtrar_campos[idx] + (texto ? " LIKE ?" : " = ?");
            parametros.add(txtBuscar.getText() + (texto ? "%" : ""));
        }
        // The sort uses filtrar_campos at the chosen index, the same mapping as the filter combo.
        if (txtOrdenar.getSelectedIndex() != -1) {
            out += " ORDER BY " + filtrar_campos[txtOrdenar.getSelectedIndex()];
        }
        return out;
    }

    /**
     * A null key makes criarCadastro build an empty panel for a new record; the callback refills
     * the grid when the panel calls it.
     */
    private void inserir() {
        abrir(criarCadastro(() -> preencherGrid(), null));
    }

    private void alterar() {
        if (tblPrincipal.getSelectedRow() != -1) {
            // The key comes from chave_primaria_valor at the selected row index, in the order the
            // subclass gave in chave_primaria.
            abrir(criarCadastro(() -> preencherGrid(), (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow())));
        } else {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * The grid stays a child of this panel but is hidden. The editor becomes the CENTER component
     * until exibirPanel puts the grid back there.
     */
    private void abrir(JPanel cadastro) {
        pnlPrincipal.setVisible(false);
        add(cadastro, BorderLayout.CENTER);
        cadastro.setVisible(true);
        revalidate();
    }

    private void remover() {
        if (tblPrincipal.getSelectedRow() == -1) {
            JOptionPane.showMessageDialog(this, "Selecione um item!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        String[] opcoes = {"Sim", "Não"};
        if (JOptionPane.showOptionDialog(this, "Deseja remover o item selecionado?", "Confirmação", JOptionPane.YES_NO_OPTION,
                JOptionPane.QUESTION_MESSAGE, null, opcoes, opcoes[0]) == JOptionPane.YES_OPTION) {
            String chave[] = (String[]) chave_primaria_valor.get(tblPrincipal.getSelectedRow());
            // Adds one condition per key column, joined with AND, and binds every key value as a
            // string. For Programa this gives DELETE FROM CONTABIL_PROGRAMA WHERE ID_PROGRAMA = ?
            // AND ID_EXERCICIO = ? AND ID_REGFUNCAO = ?.
            String sql = "DELETE FROM " + tabela + " WHERE ";
            for (int i = 0; i < chave_primaria.length; i++) {
                sql += (i == 0 ? "" : " AND ") + chave_primaria[i] + " = ?";
            }
            try (Connection con = acesso.getEddyConexao(); PreparedStatement ps = con.prepareStatement(sql)) {
                for (int i = 0; i < chave_primaria.length; i++) {
                    // as chaves vêm de getMatriz como valores sql (texto entre aspas)
                    ps.setString(i + 1, Util.desmascarar("'", chave[i]));
                }
                ps.executeUpdate();
                // The grid is refilled only after a successful delete, so the grid and the key
                // vector match the table again.
                preencherGrid();
            } catch (SQLException e) {
                // Every SQLException ends here, including a referencing row that blocks the
                // delete, and the grid keeps its current rows.
                JOptionPane.showMessageDialog(this, "Falha ao remover item. Verifique se há dependencias.", "Erro", JOptionPane.ERROR_MESSAGE);
            }
        }
    }

    /**
     * Removes this panel from its container. If a main window was given, it also asks that window
     * to show its default body; principal may be null.
     */
    private void fechar() {
        getParent().remove(this);
        if (principal != null) {
            principal.exibirCorpoPadrao();
        }
    }

    /**
     * Puts the grid panel back as the CENTER component and shows it, which also re-enables the
     * keys and icons that executar checks.
     */
    public void exibirPanel() {
        add(pnlPrincipal, BorderLayout.CENTER);
        pnlPrincipal.setVisible(true);
        revalidate();
    }

    /**
     * Builds a clickable icon from a classpath image. A click runs the same executar as the key,
     * and hovering toggles the icon's border.
     */
    private JLabel criarAcao(String imagem, String dica, final String tecla) {
        JLabel lab = new JLabel(new ImageIcon(getClass().getResource(imagem)));
        lab.setToolTipText(dica + " - " + tecla);
        lab.addMouseListener(new MouseAdapter() {

            @Override
            public void mouseClicked(MouseEvent evt) {
                executar(tecla);
            }

            @Override
            public void mouseEntered(MouseEvent evt) {
                Util.flipBorder((javax.swing.JComponent) evt.getSource(), true);
            }

            @Override
            public void mouseExited(MouseEvent evt) {
                Util.flipBorder((javax.swing.JComponent) evt.getSource(), false);
            }
        });
        return lab;
    }

    private void initComponents(String titulo) {
        txtFiltrar = new JComboBox();
        txtBuscar = new JTextField();
        txtOrdenar = new JComboBox();
        // A new sort choice refills the grid at once, except during construction; the filter only
        // applies when Buscar is pressed.
        txtOrdenar.addActionListener(e -> {
            if (!iniciando) {
                preencherGrid();
            }
        });
        JButton btnBuscar = new JButton("Buscar");
        btnBuscar.setMnemonic('B');
        btnBuscar.addActionListener(e -> preencherGrid());

        JXTitledPanel pnlOpcoes = new JXTitledPanel();
        pnlOpcoes.setTitle("Opções");
        pnlOpcoes.setTitleDarkBackground(new Color(0, 102, 0));
        pnlOpcoes.setTitleLightBackground(new Color(51, 255, 51));
        // Seven rows, one per control, in the order they are added below.
        JPanel pnlFiltro = new JPanel(new GridLayout(7, 1, 2, 2));
        pnlFiltro.add(new JLabel("Ordenar por:"));
        pnlFiltro.add(txtOrdenar);
        pnlFiltro.add(new JLabel("Filtrar por:"));
        pnlFiltro.add(txtFiltrar);
        pnlFiltro.add(new JLabel("Busca:"));
        pnlFiltro.add(txtBuscar);
        pnlFiltro.add(btnBuscar);
        pnlOpcoes.getContentContainer().setLayout(new BorderLayout());
        pnlOpcoes.getContentContainer().add(pnlFiltro, BorderLayout.NORTH);
        pnlOpcoes.setPreferredSize(new java.awt.Dimension(161, 150));

        tblPrincipal = new JTable();
        JPanel pnlBarra = new JPanel(new FlowLayout(FlowLayout.LEFT));
        pnlBarra.setBackground(Color.WHITE);
        pnlBarra.add(criarAcao("/img/incluir_24.png", "Incluir", "F3"));
        pnlBarra.add(criarAcao("/img/alterar_24.png", "Alterar", "F4"));
        pnlBarra.add(criarAcao("/img/excluir_24.png", "Excluir", "F5"));
        pnlBarra.add(criarAcao("/img/fechar_24.png", "Sair", "F12"));

        JXTitledPanel pnlCentro = new JXTitledPanel();
        pnlCentro.setTitle(titulo);
        pnlCentro.setTitleDarkBackground(new Color(51, 153, 0));
        pnlCentro.setTitleLightBackground(new Color(51, 153, 0));
        pnlCentro.getContentContainer().setLayout(new BorderLayout());
        pnlCentro.getContentContainer().add(pnlBarra, BorderLayout.NORTH);
        pnlCentro.getContentContainer().add(new JScrollPane(tblPrincipal), BorderLayout.CENTER);

        pnlPrincipal = new JPanel(new BorderLayout());
        pnlPrincipal.add(pnlOpcoes, BorderLayout.WEST);
        pnlPrincipal.add(pnlCentro, BorderLayout.CENTER);
        setLayout(new BorderLayout());
        add(pnlPrincipal, BorderLayout.CENTER);
    }

    /**
     * Created in initComponents, which the constructor calls before the first preencherGrid reads
     * them.
     */
    private JPanel pnlPrincipal;
    private JTable tblPrincipal;
    private JTextField txtBuscar;
    private JComboBox txtFiltrar;
    private JComboBox txtOrdenar;
}
