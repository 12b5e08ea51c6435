/*
 * Shows, searches and deletes the projects of one PPA for the current órgão, and hands editing of
 * a selected row to ElementoCad. The constructor builds the Swing layout, binds the function keys
 * and fills the filter, ordering and PPA combos; the PPA combo's listener then loads the grid.
 * Later searches, ordering changes and PPA changes all rebuild the grid through preencherGrid,
 * which runs the SQL built by busca. Row keys collected while filling the grid are kept in
 * chave_primaria_valor, indexed by table row, and remover, alterar and the row colouring all read
 * them. Rows whose project already has entries in ORCAMENTO_ELEMENTO for the current exercise and
 * órgão are painted blue.
 */
package orcamento;

import componente.Acesso;
import componente.Callback;
import componente.CallbackMatriz;
import componente.CampoValor;
import componente.EddyLinkLabel;
import componente.Util;

import eddydata.modelo.tabela.ModeloRenderizar;
import eddydata.modelo.tabela.ModificadorModeloRenderizar;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumnModel;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;
import org.jdesktop.swingx.JXTitledPanel;

/**
 * Cadastro de Elementos de despesa
 */
@SuppressWarnings("serial")
public class Elemento extends JPanel {

	/**
	 * Table named in the DELETE built by remover; the grid itself reads from the query in
	 * grid_sql.
	 */
	private String tabela = "PPA_PROJETO"; // Tabela a exibir e editar
	/**
	 * Its length is also passed to getMatriz and alinharColunas as the number of grid columns, and
	 * Util.ajustarTamanhoColunas pairs it with grid_colunas_tamanho.
	 */
	private String[] grid_colunas = new String[]{"Código proj.","Descrição"}; // Colunas (cabecalho)
	/**
	 * Base query with no WHERE; busca appends the PPA/órgão condition, the optional search
	 * condition and ORDER BY to it, in that order.
	 */
	private String grid_sql = "SELECT P.ID_PROJETO, P.NOME, P.ID_PPA, P.ID_ORGAO FROM PPA_PROJETO P"; // Colunas (SQL)
	private String[] grid_colunas_extras = new String[0]; // Colunas extras (nao visiveis)
	/**
	 * One width per entry of grid_colunas, applied after each grid fill.
	 */
	private int[] grid_colunas_tamanho = new int[]{100,400}; // Tamanho das colunas
	
	
	// Campos de filtragem 
	private String[] filtrar_nomes = new String[]{"Código proj.","Descrição"}; // Nomes exibidos para filtrar
	/**
	 * Matched by index with filtrar_nomes and filtrar_tipo: the filter combo's selected index
	 * picks the column and its SQL type, and the type decides between LIKE and =.
	 */
	private String[] filtrar_campos = new String[]{"P.ID_PROJETO","P.NOME"}; // Campo a filtrar
	/**
	 * Both entries are VARCHAR, so every search here becomes a LIKE prefix match; an entry of -99
	 * makes busca read the type from the metadata of the last query held in qry.
	 */
	private int[] filtrar_tipo = new int[]{java.sql.Types.VARCHAR,java.sql.Types.VARCHAR}; // Tipos de dados; -99 obtem o tipo da consulta
	/**
	 * These are the same array objects as the filter arrays, not copies, so editing one list also
	 * changes the other.
	 */
	private String[] ordenar_nomes = filtrar_nomes; // Opcoes de ordenacao. as mesmas de filtragem
	private String[] ordenar_campos = filtrar_campos;

	// Campos de controle
	private String[] chave_primaria = new String[]{"ID_PROJETO","ID_PPA","ID_ORGAO"};
	
	// ------------------------------------------------------------------
	
	 // Declaracao das classes de funcionamento
	private class FormatarValores implements CallbackMatriz {
		/**
		 * Replaces a null or empty cell value with a single space and returns anything else
		 * unchanged; for example null becomes " " and "ABC" stays "ABC".
		 */
		public Object Callback(ResultSet query, int col, Object val) {
			if ((val == null) || (val.toString().length() == 0)) {
				val = new String(" ");
			}
			Object out = val;
			return out;
		}		
	}
	
	/**
	 * Always returns a non-empty condition. With ppa = 3 it gives P.ID_PPA = 3 AND P.ID_ORGAO =
	 * followed by the quoted órgão id. Until a PPA is chosen, ppa is -1, so the grid query filters
	 * on P.ID_PPA = -1.
	 */
	private String condicoesSqlGrid(){
		return "P.ID_PPA = " + ppa + " AND P.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
	}

	
	
	/**
	 * Builds the screen: a narrow options column on the WEST (ordering, search filter, search
	 * button and PPA selector), and on CENTER the titled panel holding the result table with the
	 * edit, delete and close icons beneath it. The listeners only forward to the handler methods
	 * further down, so behaviour changes belong there.
	 */
	private void initComponents() {
		jPanel1 = new JPanel();
		pnlMenu = new JPanel();
		jXTitledPanel1 = new JXTitledPanel();
		jLabel2 = new JLabel();
		txtFiltrar = new JComboBox<>();
		jLabel3 = new JLabel();
		txtBuscar = new JTextField();
		jButton2 = new JButton();
		eddyLinkLabel2 = new EddyLinkLabel();
		jLabel4 = new JLabel();
		txtOrdenar = new JComboBox<>();
		jPanel8 = new JPanel();
		jLabel5 = new JLabel();
		jPanel9 = new JPanel();
		jLabel6 = new JLabel();
		txtPPA = new JComboBox<>();
		jLabel7 = new JLabel();
		pnlPrincipal = new JPanel();
		pnlCentro = new JXTitledPanel();
		jPanel3 = new JPanel();
		labAlterar = new JLabel();
		labExcluir = new JLabel();
		labSair = new JLabel();
		jScrollPane1 = new JScrollPane();
		tblPrincipal = new JTable();

		setLayout(new BorderLayout());

		jPanel1.setLayout(new BorderLayout());

		// Width is held between 156 and 161 pixels so the options column stays narrow while the
		// table takes the remaining space.
		jPanel1.setMaximumSize(new java.awt.Dimension(156, 32767));
		jPanel1.setMinimumSize(new java.awt.Dimension(156, 10));
		jPanel1.setPreferredSize(new java.awt.Dimension(161, 150));
		pnlMenu.setLayout(new BorderLayout());

		pnlMenu.setBorder(BorderFactory
				.createLineBorder(new Color(255, 255, 255), 3));
		pnlMenu.setOpaque(false);
		pnlMenu.setPreferredSize(new java.awt.Dimension(94, 100));
		jXTitledPanel1.setBorder(BorderFactory
				.createLineBorder(new Color(204, 204, 204)));
		jXTitledPanel1.setTitle("Opções");
		jXTitledPanel1.setTitleDarkBackground(new Color(0, 102, 0));
		jXTitledPanel1.setTitleLightBackground(new Color(51, 255, 51));
		jLabel2.setFont(new Font("Dialog", 0, 11));
		jLabel2.setText("Filtrar por:");
		txtFiltrar.setFont(new Font("Dialog", 0, 11));
		jLabel3.setFont(new Font("Dialog", 0, 11));
		jLabel3.setText("Busca:");
		txtBuscar.setFont(new Font("Dialog", 0, 11));
		txtBuscar.setPreferredSize(new java.awt.Dimension(69, 21));
		jButton2.setFont(new Font("Dialog", 0, 11));
		jButton2.setMnemonic('B');
		jButton2.setText("Buscar");
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		eddyLinkLabel2.setText("F6 - Imprimir");
		eddyLinkLabel2.setEnabled(false);
		eddyLinkLabel2.setFont(new Font("Dialog", 0, 11));
		jLabel4.setFont(new Font("Dialog", 0, 11));
		jLabel4.setText("Ordenar por:");
		txtOrdenar.setFont(new Font("Dialog", 0, 11));

		// This also fires when items are added during construction, which is why the handler
		// checks iniciando.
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
		jPanel8Layout
				.setHorizontalGroup(jPanel8Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel8Layout
								.createSequentialGroup().add(jLabel5)
								.addContainerGap(94, Short.MAX_VALUE)));
		jPanel8Layout.setVerticalGroup(jPanel8Layout.createParallelGroup(
				GroupLayout.LEADING).add(jLabel5,
				GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));

		jPanel9.setBackground(new Color(230, 225, 216));

		jLabel6.setFont(new Font("Arial", 1, 11));
		jLabel6.setText(" PPA");
		GroupLayout jPanel9Layout = new GroupLayout(jPanel9);
		jPanel9.setLayout(jPanel9Layout);
		jPanel9Layout
				.setHorizontalGroup(jPanel9Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jPanel9Layout.createSequentialGroup().add(jLabel6)
								.addContainerGap()));
		jPanel9Layout.setVerticalGroup(jPanel9Layout.createParallelGroup(
				GroupLayout.LEADING).add(jLabel6,
				GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE));

		txtPPA.setFont(new Font("Dialog", 0, 11));
		// Unlike the ordering combo, this listener has no iniciando guard, so the first PPA added
		// in preencherPPA already loads the grid.
		txtPPA.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				txtPPAActionPerformed(evt);
			}
		});

		jLabel7.setFont(new Font("Dialog", 0, 11));
		jLabel7.setText("Selecione um PPA:");
		GroupLayout jXTitledPanel1Layout = new GroupLayout(jXTitledPanel1
				.getContentContainer());
		jXTitledPanel1.getContentContainer().setLayout(jXTitledPanel1Layout);
		jXTitledPanel1Layout
				.setHorizontalGroup(jXTitledPanel1Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jXTitledPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(jXTitledPanel1Layout
										.createParallelGroup(
												GroupLayout.LEADING)
										.add(jLabel4, GroupLayout.DEFAULT_SIZE,
												133, Short.MAX_VALUE)
										.add(eddyLinkLabel2,
												GroupLayout.DEFAULT_SIZE, 133,
												Short.MAX_VALUE)
										.add(txtOrdenar, 0, 133,
												Short.MAX_VALUE))
								.add(10, 10, 10))
						.add(jPanel8, GroupLayout.DEFAULT_SIZE,
								GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
						.add(jXTitledPanel1Layout.createSequentialGroup()
								.addContainerGap().add(jLabel2)
								.addContainerGap(94, Short.MAX_VALUE))
						.add(jXTitledPanel1Layout.createSequentialGroup()
								.addContainerGap()
								.add(txtFiltrar, 0, 133, Short.MAX_VALUE)
								.addContainerGap())
						.add(jXTitledPanel1Layout.createSequentialGroup()
								.addContainerGap()
								.add(jLabel3, GroupLayout.DEFAULT_SIZE, 133,
										Short.MAX_VALUE).addContainerGap())
						.add(jXTitledPanel1Layout.createSequentialGroup()
								.addContainerGap()
								.add(txtBuscar, GroupLayout.DEFAULT_SIZE, 133,
										Short.MAX_VALUE).addContainerGap())
						.add(GroupLayout.TRAILING, jXTitledPanel1Layout
								.createSequentialGroup()
								.addContainerGap(76, Short.MAX_VALUE)
								.add(jButton2)
								.addContainerGap())
						.add(GroupLayout.TRAILING, jPanel9, GroupLayout.DEFAULT_SIZE, 153,
								Short.MAX_VALUE)
						.add(jXTitledPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(jXTitledPanel1Layout
										.createParallelGroup(
												GroupLayout.LEADING).add(jLabel7)
										.add(txtPPA, 0, 133, Short.MAX_VALUE))
								.addContainerGap()));
		jXTitledPanel1Layout
				.setVerticalGroup(jXTitledPanel1Layout
						.createParallelGroup(GroupLayout.LEADING)
						.add(jXTitledPanel1Layout
								.createSequentialGroup()
								.addContainerGap()
								.add(eddyLinkLabel2,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jLabel4)
								.add(2, 2, 2)
								.add(txtOrdenar,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.add(17, 17, 17)
								.add(jPanel8, GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jLabel2)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(txtFiltrar,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jLabel3)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(txtBuscar,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jButton2).add(14, 14, 14)
								.add(jPanel9,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(jLabel7)
								.addPreferredGap(LayoutStyle.RELATED)
								.add(txtPPA,
										GroupLayout.PREFERRED_SIZE,
										GroupLayout.DEFAULT_SIZE,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap(151, Short.MAX_VALUE)));
		pnlMenu.add(jXTitledPanel1, java.awt.BorderLayout.CENTER);

		jPanel1.add(pnlMenu, java.awt.BorderLayout.CENTER);

		add(jPanel1, java.awt.BorderLayout.WEST);

		pnlPrincipal.setLayout(new BorderLayout());

		pnlPrincipal.setBackground(new Color(255, 255, 255));
		pnlPrincipal.setBorder(BorderFactory
				.createLineBorder(new Color(255, 255, 255), 3));
		pnlCentro.getContentContainer().setLayout(new BorderLayout());

		pnlCentro.setBorder(BorderFactory
				.createLineBorder(new Color(153, 153, 153)));
		pnlCentro.setFont(new Font("Dialog", 0, 11));
		pnlCentro.setTitle("Elementos da despesa");
		pnlCentro.setTitleDarkBackground(new Color(51, 153, 0));
		pnlCentro.setTitleFont(new Font("Dialog", 1, 11));
		pnlCentro.setTitleLightBackground(new Color(51, 153, 0));
		jPanel3.setBackground(new Color(255, 255, 255));
		jPanel3.setPreferredSize(new java.awt.Dimension(100, 35));
		labAlterar.setBackground(new Color(255, 255, 255));
		labAlterar.setHorizontalAlignment(SwingConstants.CENTER);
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

		labExcluir.setBackground(new Color(255, 255, 255));
		labExcluir.setHorizontalAlignment(SwingConstants.CENTER);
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

		labSair.setBackground(new Color(255, 255, 255));
		labSair.setHorizontalAlignment(SwingConstants.CENTER);
		labSair.setIcon(new ImageIcon(getClass().getResource("/img/fechar_24.png")));
		labSair.setToolTipText("Fechar - F12");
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

		GroupLayout jPanel3Layout = new GroupLayout(jPanel3);
		jPanel3.setLayout(jPanel3Layout);
		jPanel3Layout.setHorizontalGroup(jPanel3Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel3Layout
						.createSequentialGroup()
						.add(labAlterar, GroupLayout.PREFERRED_SIZE, 40,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(labExcluir, GroupLayout.PREFERRED_SIZE, 40,
								GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.RELATED)
						.add(labSair, GroupLayout.PREFERRED_SIZE, 40,
								GroupLayout.PREFERRED_SIZE)
						.addContainerGap(534, Short.MAX_VALUE)));
		jPanel3Layout.setVerticalGroup(jPanel3Layout.createParallelGroup(
				GroupLayout.LEADING).add(
				jPanel3Layout.createSequentialGroup().add(
						jPanel3Layout.createParallelGroup(GroupLayout.BASELINE,
								false).add(labSair,
								GroupLayout.PREFERRED_SIZE, 35,
								GroupLayout.PREFERRED_SIZE).add(labExcluir,
								GroupLayout.PREFERRED_SIZE, 35,
								GroupLayout.PREFERRED_SIZE).add(labAlterar,
								GroupLayout.PREFERRED_SIZE, 35,
								GroupLayout.PREFERRED_SIZE)).addContainerGap(
						GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
		pnlCentro.getContentContainer().add(jPanel3, BorderLayout.SOUTH);

		jScrollPane1.setBorder(BorderFactory
				.createLineBorder(new Color(212, 208, 200)));
		jScrollPane1.setFont(new Font("Dialog", 0, 10));
		tblPrincipal.setFont(new Font("Dialog", 0, 10));
		tblPrincipal
				.setModel(new DefaultTableModel(
						new Object[][] { { null, null, null, null },
								{ null, null, null, null },
								{ null, null, null, null },
								{ null, null, null, null } }, new String[] {
								"Title 1", "Title 2", "Title 3", "Title 4" }));
		jScrollPane1.setViewportView(tblPrincipal);

		pnlCentro.getContentContainer().add(jScrollPane1, BorderLayout.CENTER);

		pnlPrincipal.add(pnlCentro, BorderLayout.CENTER);

		add(pnlPrincipal, BorderLayout.CENTER);
	}

	/**
	 * Parses the selected CampoValor id into ppa and reloads the grid. A null selection keeps the
	 * previous ppa but still reloads.
	 */
	private void txtPPAActionPerformed(ActionEvent evt) {
		if (txtPPA.getSelectedItem() != null) {
			ppa = Integer.parseInt(((CampoValor) txtPPA.getSelectedItem())
					.getId());
		}
		preencherGrid();
	}

	/**
	 * Skips the query while the constructor is still filling the combos. Adding the first item
	 * selects it and fires this listener before any PPA has been chosen.
	 */
	private void txtOrdenarActionPerformed(ActionEvent evt) {
		if (!iniciando) {
			buscar();
		}
	}

	/**
	 * The three icon labels give hover feedback by toggling their border through Util.flipBorder:
	 * true on enter, false on exit.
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

	private void jButton2ActionPerformed(ActionEvent evt) {
		buscar();
	}

	// -----------------------------------------------------------

	
	
	
	
	// Variaveis declaradas
	private boolean iniciando = true;
	/**
	 * Database helper used for every grid query, the DELETE, the PPA list and the per-row counts.
	 */
	private Acesso acesso;
	/**
	 * Result set of the last grid query. busca reads its metadata for -99 filter types, and
	 * alinharColunas reads it after each fill.
	 */
	private ResultSet qry;
	/**
	 * Main frame, told to show its default body when this panel closes; fechar skips that call
	 * when it is null.
	 */
	private FrmPrincipal principal;
	/**
	 * One String[] per table row, in grid row order, holding the key values in chave_primaria
	 * order (ID_PROJETO, ID_PPA, ID_ORGAO). It is replaced on every preencherGrid.
	 */
	private Vector chave_primaria_valor; // Usado para alterar item
	
	// Componentes da tela
	private EddyLinkLabel eddyLinkLabel2;
	private JButton jButton2;
	private JLabel jLabel2;
	private JLabel jLabel3;
	private JXTitledPanel pnlCentro;
	private JPanel pnlMenu;
	private JScrollPane jScrollPane1;
	private JXTitledPanel jXTitledPanel1;
	private JPanel jPanel1;
	private JTextField txtBuscar;
	private JLabel labAlterar;
	private JLabel labExcluir;
	private JLabel labSair;
	private JPanel jPanel3;
	private JComboBox txtFiltrar;
	private JComboBox txtOrdenar;
	private JTable tblPrincipal;
	private JLabel jLabel4;
	private JPanel pnlPrincipal;
	private JLabel jLabel5;
	private JLabel jLabel6;
	private JLabel jLabel7;
	private JPanel jPanel8;
	private JPanel jPanel9;
	private JComboBox txtPPA;

	/**
	 * Order matters here. The components and key bindings must exist before anything is filled.
	 * The first query must be in qry before busca can need its metadata. iniciando stays true
	 * until both combo fills finish, so the ordering listener cannot run a query early. The PPA
	 * combo fill performs the first grid load, through its listener.
	 */
	public Elemento(FrmPrincipal principal, Acesso a) {
		initComponents();
		configurarAtalhos();

		acesso = a;
		this.principal = principal;
		if (a == null) {
			System.out.println("Sem conexao com o banco de dados.");
		}
		prepararCondicoesSql(grid_sql);
		// Initial result without the PPA/órgão filter, kept in qry so busca can read column types
		// before the first grid fill replaces it.
		qry = acesso.getQuery(grid_sql);


		preencherCombosBox(); // Preenche as combo boxs
		preencherPPA();
		iniciando = false;
	}	

	

	/**
	 * Every search path, including the button and ordering changes, rebuilds the grid from the
	 * current values of the controls.
	 */
	private void buscar() {
		preencherGrid();
	}

	/**
	 * Action objects for the shortcut keys; configurarAtalhos maps each key name to one of the
	 * instances declared below.
	 */
	private class EventoF3 extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
		}
	}

	/**
	 * F4 does the same as clicking the edit icon.
	 */
	private class EventoF4 extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			alterar();
		}
	}

	private class EventoF5 extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
		}
	}

	private class EventoF6 extends AbstractAction {
		public void actionPerformed(ActionEvent e) {

		}
	}

	/**
	 * F12 does the same as clicking the close icon.
	 */
	private class EventoF12 extends AbstractAction {
		public void actionPerformed(ActionEvent e) {
			fechar();
		}
	}

	private class EventoENTER extends AbstractAction {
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
	 * Indexes (boxed Integers) of the rows to paint blue. instalarModificador rebuilds this list,
	 * and the renderer reads it on every paint.
	 */
	private Vector linhas_cor; //Contem as linhas a colorir

	/**
	 * Each key is put in all three input maps, so it triggers whether focus is on this panel,
	 * inside it, or elsewhere in its window. The action map then links each key name to its action
	 * object.
	 */
	private void configurarAtalhos() {
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "F3");
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F3"), "F3");
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F3"), "F3");
		getActionMap().put("F3", evF3);

		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "F4");
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F4"), "F4");
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F4"), "F4");
		getActionMap().put("F4", evF4);

		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "F5");
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F5"), "F5");
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F5"), "F5");
		getActionMap().put("F5", evF5);

		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F6"), "F6");
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F6"), "F6");
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F6"), "F6");
		getActionMap().put("F6", evF6);

		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "F12");
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("F12"), "F12");
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("F12"), "F12");
		getActionMap().put("F12", evF12);
		
		getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
		getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
		getActionMap().put("ENTER", evENTER);
	}

	/**
	 * Deletes the selected row after a Sim/Não confirmation, where index 0 is Sim. The WHERE
	 * clause joins one condition per chave_primaria name with AND, taking the values from that
	 * row's entry in chave_primaria_valor. With three keys it becomes DELETE FROM PPA_PROJETO
	 * WHERE ID_PROJETO = k0 AND ID_PPA = k1 AND ID_ORGAO = k2, with each value passed through
	 * Util.quotarStr.
	 */
	private void remover() {
		if (tblPrincipal.getSelectedRow() != -1) {
			String[] opcoes = { "Sim", "Não" };
			if (JOptionPane.showOptionDialog(this,
					"Deseja remover o item selecionado?", "Confirmação",
					JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
					null, opcoes, opcoes[0]) == 0) {
				String val = "";
				String[] chave = (String[]) chave_primaria_valor
						.get(tblPrincipal.getSelectedRow());

				// Montar comandos sql
				for (int i = 0; i < chave_primaria.length; i++) {
					if (val == "") {
						val = chave_primaria[i] + " = " + Util.quotarStr(chave[i]);
					} else {
						val = val + " AND " + chave_primaria[i] + " = "
								+ Util.quotarStr(chave[i]);
					}
				}

				val = "DELETE FROM " + tabela + " WHERE " + val;

				// Executa SQL
				System.out.println("SQL da exclusao: " + Util.quotarStr(val));
				// When executarSQL returns false, the user gets an error that hints at dependent
				// rows. On success the grid is reloaded so that the keys and colours match the
				// remaining rows.
				if (!acesso.executarSQL(val)) {
					JOptionPane
							.showMessageDialog(
									this,
									"Falha ao remover item. Verifique se há dependências.",
									"Erro", JOptionPane.ERROR_MESSAGE);
				} else {
					preencherGrid();
				}
			}
		} else {
			JOptionPane.showMessageDialog(this, "Selecione um item!",
					"Atenção", JOptionPane.WARNING_MESSAGE);
		}
	}

	// Prepara SQL para o grid
	private String prepararCondicoesSql(String sql) {
		// Appends WHERE and the fixed PPA/órgão condition to the given SQL. busca passes an empty
		// string to get just " WHERE P.ID_PPA = ... AND ..." to append. Because condicoesSqlGrid
		// never returns an empty string, the plain-SQL branch is not reached with the current
		// condition.
		String condicoes = condicoesSqlGrid();
		if (condicoes.length() > 0) {
			condicoes = sql + " WHERE " + condicoes;
		} else {
			condicoes = sql;
		}
		return condicoes;
	}

	/**
	 * Swaps the list for an ElementoCad editor on the selected row. The key array keeps the order
	 * ID_PROJETO, ID_PPA, ID_ORGAO: the first and third values are quoted and the PPA id is passed
	 * as is, because the editor places them straight into SQL. When the editor finishes, the
	 * callback reloads the grid and restores the list.
	 */
	private void alterar() {
		if (tblPrincipal.getSelectedRow() != -1) {
			String[] chave = (String[]) chave_primaria_valor
					.get(tblPrincipal.getSelectedRow());
			ElementoCad pan = new ElementoCad(new Callback() {
				public void acao() {
					preencherGrid();
					exibirPanel();
				}
			}, acesso, new String[]{Util.quotarStr(chave[0]), chave[1], Util.quotarStr(chave[2])}); // o ElementoCad põe as chaves direto no SQL


			// pnlPrincipal is hidden, and the editor is added without a constraint, which
			// BorderLayout treats as CENTER. The editor therefore takes the centre slot
			// pnlPrincipal held, until exibirPanel puts pnlPrincipal back.
			pnlPrincipal.setVisible(false);
			add(pan);
			pan.setVisible(true);

		} else {
			JOptionPane.showMessageDialog(this, "Selecione um item!",
					"Atenção", JOptionPane.WARNING_MESSAGE);
		}
	}

	/**
	 * Fills the two combos with display names. Their selected index is later used directly to
	 * index filtrar_campos, filtrar_tipo and ordenar_campos, so these arrays must keep the same
	 * length and order as the name arrays.
	 */
	private void preencherCombosBox() {
		int i;

		// Campos do filtro
		for (i = 0; i < filtrar_campos.length; i++) {
			txtFiltrar.addItem(filtrar_nomes[i]);
		}

		// Campos para ordenado
		for (i = 0; i < ordenar_campos.length; i++) {
			txtOrdenar.addItem(ordenar_nomes[i]);
		}
	}

	/**
	 * Runs the current search, collects the visible values and each row's key values, and
	 * refreshes the table. chave_primaria_valor is recreated before getMatriz fills it, and
	 * instalarModificador runs last because it reads those keys row by row.
	 */
	private void preencherGrid() {
		qry = acesso.getQuery(busca());
		chave_primaria_valor = new Vector();
		Vector dados = acesso.getMatriz(qry, grid_colunas.length,
				new FormatarValores(), grid_colunas_extras.length,
				chave_primaria, chave_primaria_valor, false);
		
		Util.limparGrid(tblPrincipal);
		Util.preencherGrid(tblPrincipal, grid_colunas, grid_colunas_extras,
				dados);
		Util.ajustarTamanhoColunas(grid_colunas_tamanho, tblPrincipal);
		Util.alinharColunas(tblPrincipal, grid_colunas.length, qry);
		
		instalarModificador();
	}

	

	/**
	 * Builds the grid SQL in this order: grid_sql, the PPA/órgão WHERE, an optional search
	 * condition, then ORDER BY. Example with PPA 3, filter Código proj., text 12 and ordering
	 * Descrição: grid_sql + WHERE P.ID_PPA = 3 AND P.ID_ORGAO = quoted id AND P.ID_PROJETO LIKE
	 * formatarValor of "12%" ORDER BY P.NOME. Text types get LIKE with a trailing %, so the search
	 * matches values that start with the text; other types use =. Any exception shows a dialog and
	 * yields an empty string.
	 */
	private String busca() {
		Object valor = txtBuscar.getText();
		String out = grid_sql;
		String condicoes_primarias = prepararCondicoesSql(""); // Condicoes
																// primarias de
																// acesso a base
																// de dados

		// Pegar condicoes primarias
		out = out + condicoes_primarias;

		try {
			// Pegar tipo de dado
			int idx;
			if ((idx = txtFiltrar.getSelectedIndex()) != -1) {
				String cSelecionado = filtrar_campos[txtFiltrar
						.getSelectedIndex()]; // Campo a ser pesquisado
				int tipo = -1;

				// A type stored in filtrar_tipo wins. A -99 entry, or an index past the end of the
				// array, falls back to the column type reported by the metadata of the last query.
				if ((filtrar_tipo.length > idx) && (filtrar_tipo[idx] != -99)) {
					tipo = filtrar_tipo[idx]; // Pegar tipo digitado no vetor
				} else {
					tipo = qry.getMetaData().getColumnType(
							qry.findColumn(cSelecionado));
				}

				// Se o valor enviado nao esta vazio
				if (!valor.equals("")) {

					// Se nao houver condicoes primarias: Sera colocado um WHERE
					// apos o SQL. Se houver o where sera substituido por um AND
					if (condicoes_primarias.length() == 0) {
						// With the current condicoesSqlGrid the primary conditions are never
						// empty, so the AND branch is the one taken.
						out = out + " WHERE ";
					} else {
						out = out + " AND ";
					}

					// Campo e condicao sera diferente para cada tipo de dado
					String fim = "";
					String condicao;
					if ((tipo == java.sql.Types.CHAR)
							|| (tipo == java.sql.Types.VARCHAR)) {
						condicao = " LIKE ";
						fim = "%";
					}else{
						condicao = " = ";
					}

					// Juntar tudo
					out += cSelecionado + condicao + Util.formatarValor(tipo, valor + fim);
				}
			}

			// Ordenacao
			if (txtOrdenar.getSelectedIndex() != -1) {
				out += " ORDER BY "
						+ ordenar_campos[txtOrdenar.getSelectedIndex()];
			}

			System.out.println("SQL da busca: '" + out + "'");
			return out;
		} catch (Exception e) {
			JOptionPane.showMessageDialog(this,
					"Erro ao gerar busca. Mensagem: '" + e + "'.", "Erro",
					JOptionPane.ERROR_MESSAGE);
			return "";
		}
	}
	
	
	/**
	 * Restores the list after editing. Re-adding the same components puts them back in their slots
	 * and makes pnlPrincipal the CENTER component of this panel again before it is shown.
	 */
	public void exibirPanel(){
		pnlCentro.getContentContainer().add(jScrollPane1, BorderLayout.CENTER);
		pnlPrincipal.add(pnlCentro, BorderLayout.CENTER);
		add(pnlPrincipal, BorderLayout.CENTER);

		pnlPrincipal.setVisible(true);
	}

	/**
	 * Detaches this panel from its container and asks the main frame, if any, to show its default
	 * content.
	 */
	private void fechar() {
		getParent().remove(this);
		if (principal != null){
			principal.exibirCorpoPadrao();
		}
	}

	// Coloca cores nas linhas
	private void instalarModificador(){

		// Selected cells keep Swing's selection colours. Other rows listed in linhas_cor are
		// painted white on blue, and all remaining rows black on white. The renderer reads the
		// linhas_cor field at paint time, so filling the list after installation still takes
		// effect.
		ModificadorModeloRenderizar mod = new ModificadorModeloRenderizar(){
			public void getTableCellRendererComponent(DefaultTableCellRenderer cellRenderer, JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column, int align) {

				if (!isSelected){
					if (linhas_cor.indexOf(row) != -1){
						cellRenderer.setBackground(Color.BLUE);
						cellRenderer.setForeground(Color.WHITE);
					}else{
						cellRenderer.setBackground(Color.WHITE);
						cellRenderer.setForeground(Color.BLACK);
					}
				}
			}            
		};

		// Instala modificador em todos os campos
		TableColumnModel clm = tblPrincipal.getColumnModel();
		// The cast requires Util.preencherGrid to have given every column a ModeloRenderizar
		// renderer; one modifier instance serves all columns.
		for(int y=0; y<tblPrincipal.getColumnCount(); y++) {
			clm.getColumn(y);    
			ModeloRenderizar mr = ((ModeloRenderizar)clm.getColumn(y).getCellRenderer());
			mr.setModificador(mod);                        
		}

		// Seta as cores
		linhas_cor = new Vector();
		// Runs one count query per row. A row is coloured when ORCAMENTO_ELEMENTO has at least one
		// entry for its project and PPA in the current exercise and órgão. Keys come from
		// chave_primaria_valor at the same index, so the table row order must match the order
		// getMatriz produced.
		for(int x=0; x<tblPrincipal.getRowCount(); x++){ // Para cada registro
			// Obtem chaves primarias para cada linha
			String[] chaves = (String[]) chave_primaria_valor.get(x);

			String where = "ID_PROJETO = " + Util.quotarStr(chaves[0]) + " AND ID_PPA = " + Util.quotarStr(chaves[1]) + " AND ID_EXERCICIO = " + Global.exercicio + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
			
			// Verifica se ha elementos no orcamento
			int n = acesso.nItens("ORCAMENTO_ELEMENTO", where);
			if (n != 0){ // Se houver elementos
				linhas_cor.add(x);
			}
		}
	}
	
	//---------------------------------------------------
	
	// Atributos
	private int ppa = -1; // Mostrar projetos deste PPA
	
	// Preencher PPA
	private void preencherPPA() {
		// SQL e colocar no combobox
		String sql = "SELECT ID_PPA, ANO1, ANO4 FROM PPA order by ANO1";
		// Each PPA row becomes a CampoValor labelled "ANO1 - ANO4" with ID_PPA as its id, in ANO1
		// order. Adding the first item selects it and fires txtPPAActionPerformed, which already
		// loads the grid. When an id matches Global.ppa the selection moves to that item, which
		// fires the listener again if the selection changes.
		Vector v = acesso.getMatrizPura(sql);

		for (int i = 0; i < v.size(); i++) {
			Object[] lin = (Object[]) v.get(i);
			txtPPA.addItem(new CampoValor(lin[1] + " - " + lin[2], lin[0]
					.toString()));

			if (Global.ppa == Util.extrairInteiro(lin[0])) {
				txtPPA.setSelectedIndex(i);
			}
		}
	}
	
}
