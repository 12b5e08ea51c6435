/*
 * Shows a table of targets for a chosen unit, PPA and exercise year, and opens a detail dialog for
 * a clicked row. The three combos form a chain. Picking a unit fills and enables the PPA combo.
 * Picking a PPA fills the year combo from that PPA's first and last year. Picking a year with all
 * three set loads the rows through MetasFiscaisService. Each row keeps its MetaFiscal in a hidden
 * last column, which the shared mouse listener reads to build the detail dialog, and closing
 * detaches the panel and asks the main frame to show its default body.
 */
package ppa;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyConnection;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;
import eddydata.modelo.tabela.EddyTableCellRenderer;
import eddydata.modelo.tabela.EddyTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import orcamento.FrmPrincipal;
import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class CumprimentoDasMetasFiscais extends JPanel
{
	/**
	 * Source of database connections; every fill method opens its own transaction from it and
	 * closes it when the read succeeds.
	 */
	private Acesso acesso;
	private EddyTableModel tableModel = new EddyTableModel();
	/**
	 * The model actually installed on tblMain, taken from the table after initComponents has set
	 * it; all column and row work goes through this reference.
	 */
	private EddyTableModel eddyModel;
	/**
	 * Progress dialog with no owner, reused across loads: preencherTabela shows it before calling
	 * the service and disposes it on both the success and the failure path.
	 */
	private final DlgProgresso dlgProgresso = new DlgProgresso(null, 0, 0);
	private FrmPrincipal principalPPA;
	private EventoF12 evF12 = new EventoF12();
	private DlgProgresso progress;
	/**
	 * Last detail dialog opened; kept so a second click does not open another one while it is
	 * still visible.
	 */
	private DlgCumprimentoDasMetas dlgDetalhe;
	/**
	 * Registered on the table only after the first successful load, so clicks on an empty table do
	 * nothing; it is removed and re-added on each load to keep a single registration.
	 */
	private MouseListener mListener = new MouseAdapter()
	{
		private int linha = 0;
		@Override
		public void mouseClicked(MouseEvent e)
		{
			// getSelectedRow and getValueAt both work in view coordinates, so the row stays
			// consistent even when the auto-created sorter has reordered the table.
			linha = tblMain.getSelectedRow();

			// A click outside any row leaves the selection at -1, which skips the dialog.
			if (linha > -1)
			{
				//esse evento não pode se repetir
				if(dlgDetalhe == null || !dlgDetalhe.isVisible())
				{
					//Pegando a meta fiscal guardada na coluna oculta da linha
					MetaFiscal mf = (MetaFiscal) tblMain.getValueAt(linha, 11);
					// The dialog receives the same Acesso as this panel plus the row's MetaFiscal
					// object.
					dlgDetalhe = new DlgCumprimentoDasMetas(acesso, mf);
					dlgDetalhe.setVisible(true);
				}
			}
		}
	};
	
    public CumprimentoDasMetasFiscais(FrmPrincipal principal, Acesso acesso)
    {
    	this.acesso = acesso;
    	
        // Must run first: it creates the combos and the table that every later step uses.
        initComponents();
        
        // Read after initComponents because that method replaces the table's model, and columns
        // added to any earlier model would not show.
        this.eddyModel = (EddyTableModel) tblMain.getModel();
        this.principalPPA = principal;
        
		//Povoando o combo de secretarias
		if(permiteVisaoGeral())
		{
			preencherSecretarias();
		}
		else
		{
			preencherSecretarias(Global.Usuario.login);
		}

		// Focus starts on the unit combo, the first link of the selection chain; the PPA and year
		// combos stay disabled until it is used.
		cbxSecretaria.requestFocus();
		
		// Columns are added after the combos are filled, so they exist before any event can call
		// preencherTabela.
		iniciarTabela();

    }
    /**
     * Inicia as colunas que irao ser a base da geracao de dados
     */
	private void iniciarTabela()
	{
		// The twelve columns are added in the same order as the indexes 0 to 11 used by
		// setCellData in preencherTabela, so inserting or moving a column means changing both
		// places.
		EddyTableModel.Column c = new EddyTableModel.Column();
		c.setColumn("Programa");
		c.setAlign(SwingConstants.LEFT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Ação");
		c.setAlign(SwingConstants.LEFT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Meta Fisica");
		c.setAlign(SwingConstants.LEFT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Ficha");
		c.setAlign(SwingConstants.LEFT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);

		c = new EddyTableModel.Column();
		// The money columns are declared as text and right-aligned, and preencherTabela stores the
		// values after they pass through Util.parseSqlToBrFloat.
		c.setColumn("Vl. Orcado");
		c.setAlign(SwingConstants.RIGHT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Vl. Dotado");
		c.setAlign(SwingConstants.RIGHT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Total Empenhado");
		c.setAlign(SwingConstants.RIGHT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Total Liquidado");
		c.setAlign(SwingConstants.RIGHT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Total Pago");
		c.setAlign(SwingConstants.RIGHT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Saldo");
		c.setAlign(SwingConstants.RIGHT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		c = new EddyTableModel.Column();
		c.setColumn("Possui RCMS");
		c.setAlign(SwingConstants.RIGHT);
		c.setDataType(Types.VARCHAR);
		eddyModel.addColumn(c);
		
		//Coluna que ira armazenar o objeto da linha para acessar
		c = new EddyTableModel.Column();
		c.setColumn("");
		c.setAlign(SwingConstants.RIGHT);
		c.setDataType(Types.JAVA_OBJECT);
		eddyModel.addColumn(c);
		
		// One width per column, indexed by the loop below; the array must have at least as many
		// entries as the table has columns, or the loop fails with an index error.
		int tamanhoColunas[] = {350,350,350,40,100,100,100,100,100,100,50,0};
		for(int i=0; i < tblMain.getColumnModel().getColumnCount(); i++)
		{
			// Each column gets its own EddyTableCellRenderer, which is what lets the per-cell
			// foreground colours set in preencherTabela show.
			tblMain.getColumnModel().getColumn(i).setCellRenderer(new EddyTableCellRenderer());
			tblMain.getColumnModel().getColumn(i).setPreferredWidth(tamanhoColunas[i]);
		}
		
		// Forcing both minimum and maximum width to 0 keeps the object column invisible even if
		// the user tries to resize it.
		tblMain.getColumnModel().getColumn(11).setMinWidth(0);
		tblMain.getColumnModel().getColumn(11).setMaxWidth(0);
	}
	/**
	 * Returns true only when the logged-in user's name equals one of three fixed strings; the
	 * comparison is exact and case-sensitive.
	 */
	private boolean permiteVisaoGeral()
	{
		boolean permite = false;
		
		if(Global.Usuario.nome.equals("ADMINISTRADOR") || Global.Usuario.nome.equals("SUPERVISOR") || Global.Usuario.nome.equals("EDDYDATA"))
		{
			permite = true;
		}
		
		return permite;
	}

	/**
	 * Rebuilds the PPA list with a blank entry whose value is "0", followed by one entry per PPA
	 * labelled with its id and first and last year.
	 */
	private void preencherPPA()
	{
		cbxPPA.removeAllItems();
		
		String sql = "select \n"
					+ "id_ppa,\n"
					+ "concat(id_ppa, ' -  de ', ano1, ' a ', ano4 ) as descricao_ppa\n"
					+ "from ppa (nolock)\n"
					+ "order by 1 desc";
		
		try
		{
			EddyConnection c = acesso.novaTransacao();
			
			ResultSet rs = c.createEddyStatement().executeQuery(sql, false);
			
			// The blank entry sits at index 0, which is why the later checks require a selected
			// index greater than 0 rather than at least 0.
			cbxPPA.addItem(new CampoValor("", "0"));
			
			while(rs.next())
			{
				cbxPPA.addItem(new CampoValor(rs.getString("descricao_ppa"), rs.getString("id_ppa")));
			}
			
			c.close();
		}
		catch (SQLException e)
		{
			System.out.println(sql);
			e.printStackTrace();
		}
		
		// Ends with nothing selected, so the user has to pick an entry to move the chain on to the
		// year combo.
		cbxPPA.setSelectedIndex(-1);
	}
	
	/**
	 * Reads the selected PPA's first and last year and offers every year between them inclusive.
	 * For example, if ano1 is Y and ano4 is Y+3, the combo gets the blank entry plus four year
	 * entries, Y to Y+3.
	 */
	private void preencherExercicio()
	{
		cbxExercicio.removeAllItems();

		String sql = "select \n"
			+ "ano1,\n"
			+ "ano4\n"
			+ "from ppa p\n"
			+ "where p.id_ppa = " + ((CampoValor)cbxPPA.getSelectedItem()).getCampo();
		
		try
		{
			EddyConnection c = acesso.novaTransacao();
			
			ResultSet rs = c.createEddyStatement().executeQuery(sql);
			
			// Only the first row is used; if the id matches no PPA, not even the blank entry is
			// added.
			if(rs.next())
			{
				int inicio = rs.getInt("ano1");
				int termino = rs.getInt("ano4");
				
				cbxExercicio.addItem(new CampoValor("", "0"));
				
				for(int i= inicio; i <= termino; i++)
				{
					cbxExercicio.addItem(new CampoValor(Util.extrairStr(i), Util.extrairStr(i)));
				}
				
			}
			
			c.close();
		}
		catch (SQLException e)
		{
			System.out.println(sql);
			e.printStackTrace();
		}
		
		cbxExercicio.setSelectedIndex(-1);
	}
	
	/**
	 * Lists each unit of the current organ once (DISTINCT), keeping only units that have at least
	 * one row in contabil_ficha_despesa and a non-empty id_parente.
	 */
	private void preencherSecretarias()
	{
		//Povoando as secretarias do orgao
		cbxSecretaria.removeAllItems();
		
		String sql = "SELECT DISTINCT\n"
					+ "	u.id_unidade,\n"
					+ "	CONCAT(u.id_unidade, ' - ', u.nome) AS descricao\n"
					+ "FROM contabil_unidade u (NOLOCK)\n"
					+ "INNER JOIN contabil_ficha_despesa cfd (nolock)\n"
					+ "   ON (u.id_unidade = cfd.id_unidade)\n"
					+ "WHERE\n"
					+ "	u.id_orgao = " + Util.quotarStr(Global.Orgao.id) + "\n"
					+ "AND\n"
					+ "	(u.id_parente is not null AND u.id_parente <> '')";

		try
		{
			EddyConnection c = acesso.novaTransacao();
			
			ResultSet rs = c.createEddyStatement().executeQuery(sql, false);
			
			// Blank entry with value "0" at index 0, like the other combos, so a real unit needs
			// an index greater than 0.
			cbxSecretaria.addItem(new CampoValor("", "0"));
			
			while(rs.next())
			{
				cbxSecretaria.addItem(new CampoValor(rs.getString("descricao"), rs.getString("id_unidade")));
			}
			
			c.close();
		}
		catch (SQLException e)
		{
			System.out.println(sql);
			e.printStackTrace();
		}
		
		cbxSecretaria.setSelectedIndex(-1);
	}
	/**
	 * Lists the units whose parent is the unit of the given login, limited to the current
	 * exercise. Unlike the other fill methods it does not clear the combo first, so it relies on
	 * being called once, on an empty combo, from the constructor.
	 */
	private void preencherSecretarias(String loginUsuario)
	{
		
		//Povoando as secretarias vinculadas ao usuario
		String sql = "SELECT cu.id_unidade, \n"
					+ "	CONCAT(cu.id_unidade, ' - ', cu.nome) AS descricao\n"
					+ "FROM usuario u (NOLOCK)\n"
					+ "INNER JOIN contabil_unidade cu (NOLOCK)\n"
					+ "	ON (u.id_unidade = cu.id_parente)\n"
					+ "WHERE cu.id_exercicio = " + Global.exercicio + " \n"
					+ "AND u.login = " + Util.quotarStr(loginUsuario);

		try
		{
			EddyConnection c = acesso.novaTransacao();
			
			ResultSet rs = c.createEddyStatement().executeQuery(sql, false);
			
			cbxSecretaria.addItem(new CampoValor("", "0"));
			
			while(rs.next())
			{
				cbxSecretaria.addItem(new CampoValor(rs.getString("descricao"), rs.getString("id_unidade")));
			}
			
			c.close();
		}
		catch (SQLException e)
		{
			System.out.println(sql);
			e.printStackTrace();
		}
		
		cbxSecretaria.setSelectedIndex(-1);
	}

    /**
     * Loads the table only when a real entry, not the blank one, is chosen in all three combos;
     * otherwise it returns and leaves the table as it was.
     */
    private void preencherTabela()
    {
    	MetasFiscaisService service = new MetasFiscaisService();
    	if(cbxSecretaria != null && cbxPPA != null && cbxExercicio != null)
    	{
	    	if(cbxSecretaria.getSelectedIndex() > 0 && cbxPPA.getSelectedIndex() > 0 && cbxExercicio.getSelectedIndex() > 0)
	    	{
	    		// Rows are cleared before the service is called, so a failed or empty lookup
	    		// leaves an empty table rather than the previous unit's rows.
	    		eddyModel.clearRows();
	    		
	    		dlgProgresso.setVisible(true);
	    		dlgProgresso.getLabel().setText("Processando informações...");
	    		
	    		String unidade = ((CampoValor)cbxSecretaria.getSelectedItem()).getCampo();
	    		// Both values come from real entries here, because index 0, the "0" placeholder,
	    		// is excluded above; they are parsed as integers before being passed to the
	    		// service.
	    		int ppa = Integer.parseInt(((CampoValor)cbxPPA.getSelectedItem()).getCampo());
	    		int exercicio = Integer.parseInt(((CampoValor)cbxExercicio.getSelectedItem()).getCampo());
	    		
	    		List<MetaFiscal> cumprimento;
	    		try {
	    			cumprimento = service.buscarMetaFiscal(acesso, Global.Orgao.id, unidade, ppa, exercicio);
	    		} catch (RuntimeException e) {
	    			dlgProgresso.dispose();
	    			JOptionPane.showMessageDialog(this, "Falha ao obter as metas fiscais!", "Erro", JOptionPane.ERROR_MESSAGE);
	    			return;
	    		}

	    		// The progress maximum equals the number of targets returned, and the counter goes
	    		// up by one per row. Three targets give steps 1, 2 and 3 out of 3.
	    		dlgProgresso.setMaxProgress(cumprimento.size());
	    		dlgProgresso.setProgress(0);
	    		int cont = 0;
		    	
	    		if(!cumprimento.isEmpty())
	    		{
	    			for(MetaFiscal m: cumprimento)
	    			{
			    		EddyTableModel.Row r = eddyModel.addRow();
				    	r.setCellData(0, m.getPrograma());
				    	r.setCellData(1, m.getAcao());
				    	r.setCellData(2, m.getMetaFisica());
				    	r.setCellData(3, m.getFicha());
				    	r.setCellData(4, Util.parseSqlToBrFloat(m.getOrcada()));
				    	r.setCellData(5, Util.parseSqlToBrFloat(m.getDotacao()));
				    	r.setCellData(6, Util.parseSqlToBrFloat(m.getEmpenho()));
				    	r.setCellData(7, Util.parseSqlToBrFloat(m.getProcessado()));
				    	r.setCellData(8, Util.parseSqlToBrFloat(m.getPago()));
				    	r.setCellData(9, Util.parseSqlToBrFloat(m.getSaldo()));
				    	// The value placed here is tested below: only the exact text "Sim" turns
				    	// the cell green.
				    	r.setCellData(10, m.getPossuiRcms());
				    	// The Ficha column is always drawn in blue, whatever its value.
				    	r.getCell(3).setForeground(Color.BLUE);
				    	
				    	if(r.getCell(10).getData().toString().equals("Sim"))
				    	{
				    		r.getCell(10).setForeground(Color.GREEN);
				    	}
				    	
				    	//Coluna oculta para colocar o objeto
				    	r.setCellData(11, m);
				    	
				    	cont++;
			    		dlgProgresso.setProgress(cont);
			    	}
	    		}
	    		// Disposed after the loop whether or not rows were added; with an empty list the
	    		// bar is set to a maximum of 0 and the table stays empty.
	    		dlgProgresso.dispose();
	    		// The table is told once, after all rows are in, that its data changed, instead of
	    		// once per row.
	    		eddyModel.fireTableDataChanged();

		    	//Evita registrar o mesmo listener mais de uma vez
		    	tblMain.removeMouseListener(mListener);
		    	tblMain.addMouseListener(mListener);
	    	}
    	}				
    }
    
	/**
	 * Empty action placeholders for F3 to F8 and ENTER; only the F12 action below does anything.
	 */
	private class EventoF3 extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent arg0)
		{
		}
	}
	
	private class EventoF4 extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent arg0)
		{
		}
	}
	
	private class EventoF5 extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent arg0)
		{
		}

	}

	private class EventoF6 extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent arg0)
		{
		}
	}
	
	private class EventoF7 extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent arg0)
		{
		}
	}
	
	private class EventoF8 extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent arg0)
		{
		}
	}
	
	/**
	 * Closes the panel the same way the "F12 - Fechar" button does.
	 */
	private class EventoF12 extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent arg0)
		{
			//F12 = Fechar
			fechar();
		}
	}
	
	private class EventoENTER extends AbstractAction
	{
		@Override
		public void actionPerformed(ActionEvent arg0)
		{
		}
	}
	
	/**
	 * Hides the panel and detaches it from its parent when there is one, without asking the main
	 * frame to show its default body.
	 */
	private void dispose()
	{
		this.setVisible(false);
		if(this.getParent() != null)
		{
			this.getParent().remove(this);
		}
	}
	
	/**
	 * Detaches the panel from its parent, then, if a main frame was given, makes it show its
	 * default body. Both the F12 action and the close button end here.
	 */
	private void fechar()
	{
			this.getParent().remove(this);
			if(principalPPA != null){
			principalPPA.exibirCorpoPadrao();
			}
	}
	
    /**
     * Creates a progress dialog owned by the panel's parent when that parent is a Frame or a
     * Dialog, and with no owner otherwise.
     */
    private void showProgressBar()
    {
    	if(this.getParent() instanceof Frame)
    	{
    		progress = new DlgProgresso((Frame)this.getParent());
    	}
    	else if(this.getParent() instanceof Dialog)
    	{
    		progress = new DlgProgresso((Dialog)this.getParent(), 0, 0);
    	}
    	else
    	{
    		progress = new DlgProgresso(null);
    	}
    	progress.getLabel().setText("Atenção! Carregando relatório.");
		progress.setMinProgress(0);
		progress.setMinProgress(0);
		progress.setVisible(true);
		// Paints the dialog right away through its own Graphics, so the message is drawn before
		// the calling code goes on.
		progress.update(progress.getGraphics());
    }

    @SuppressWarnings("unchecked")
    private void initComponents()
    {
        jPanel2 = new JPanel();
        pnlAbaixo = new JPanel();
        btnFechar = new JButton();
        pnlTopo = new JPanel();
        lblPPA = new JLabel();
        lblExercicio = new JLabel();
        // Only the unit combo starts enabled; the PPA and year combos below are enabled step by
        // step by the action handlers.
        cbxPPA = new JComboBox<>();
        cbxExercicio = new JComboBox<>();
        jPanel4 = new JPanel();
        jLabel9 = new JLabel();
        lblExercicio1 = new JLabel();
        cbxSecretaria = new JComboBox<>();
        jPanel1 = new JPanel();
        jPanel5 = new JPanel();
        scrlPlano = new JScrollPane();
        tblMain = new JTable();

        GroupLayout jPanel2Layout = new GroupLayout(jPanel2);
        jPanel2.setLayout(jPanel2Layout);
        jPanel2Layout.setHorizontalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );
        jPanel2Layout.setVerticalGroup(
            jPanel2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(0, 100, Short.MAX_VALUE)
        );

        // White 5-pixel border; the panel is split into a top selection bar (NORTH), the table
        // (CENTER) and a bottom bar holding the close button (SOUTH).
        setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));
        setLayout(new BorderLayout());

        pnlAbaixo.setBackground(new Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new Dimension(50, 40));

        btnFechar.setBackground(new Color(250, 250, 250));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new Dimension(90, 25));
        btnFechar.setMinimumSize(new Dimension(90, 25));
        btnFechar.setPreferredSize(new Dimension(110, 25));
        btnFechar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnFecharActionPerformed(evt);
            }
        });

        GroupLayout pnlAbaixoLayout = new GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
        pnlAbaixoLayout.setHorizontalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlAbaixoLayout.createSequentialGroup()
                .addContainerGap(914, Short.MAX_VALUE)
                .add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlAbaixoLayout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(btnFechar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 90));

        lblPPA.setText("Selecione o PPA:");

        lblExercicio.setText("Selecione o exercício:");
        lblExercicio.setEnabled(false);

        cbxPPA.setFont(new Font("Dialog", 1, 11));
        cbxPPA.setEnabled(false);
        // The focus and mouse handlers hooked up here have empty bodies; only the action listeners
        // drive the selection chain.
        cbxPPA.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                cbxPPAFocusLost(evt);
            }
        });
        cbxPPA.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                cbxPPAMouseReleased(evt);
            }
        });
        cbxPPA.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cbxPPAActionPerformed(evt);
            }
        });

        cbxExercicio.setFont(new Font("Dialog", 1, 11));
        cbxExercicio.setEnabled(false);
        cbxExercicio.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                cbxExercicioFocusLost(evt);
            }
        });
        cbxExercicio.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                cbxExercicioMouseReleased(evt);
            }
        });
        cbxExercicio.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cbxExercicioActionPerformed(evt);
            }
        });

        jPanel4.setBackground(new Color(0, 153, 255));

        jLabel9.setFont(new Font("Dialog", 1, 12));
        jLabel9.setForeground(new Color(255, 255, 255));
        jLabel9.setText("Acompanhamento do Cumprimento das Metas Fiscais Estabelecidas na LDO");

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel9)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jLabel9, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        lblExercicio1.setText("Selecione a secretaria:");

        cbxSecretaria.setFont(new Font("Dialog", 1, 11));
        cbxSecretaria.addFocusListener(new FocusAdapter()
        {
            public void focusLost(FocusEvent evt)
            {
                cbxSecretariaFocusLost(evt);
            }
        });
        cbxSecretaria.addMouseListener(new MouseAdapter()
        {
            public void mouseReleased(MouseEvent evt)
            {
                cbxSecretariaMouseReleased(evt);
            }
        });
        cbxSecretaria.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                cbxSecretariaActionPerformed(evt);
            }
        });

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        // The unit combo stretches to fill the row from a minimum of 351 pixels, while the PPA and
        // year combos keep fixed widths of 147 and 140.
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(lblExercicio1)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cbxSecretaria, 0, 351, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(lblPPA)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cbxPPA, GroupLayout.PREFERRED_SIZE, 147, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(lblExercicio)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(cbxExercicio, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlTopoLayout.createSequentialGroup()
                .add(jPanel4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(lblExercicio1)
                        .add(cbxSecretaria, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .add(lblPPA))
                    .add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(lblExercicio)
                        .add(cbxPPA, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                        .add(cbxExercicio, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)))
                .addContainerGap())
        );

        // Forces the PPA and year combos to the same height.
        pnlTopoLayout.linkSize(new Component[] {cbxExercicio, cbxPPA}, GroupLayout.VERTICAL);

        add(pnlTopo, BorderLayout.NORTH);

        jPanel1.setBackground(new Color(255, 255, 255));

        jPanel5.setBackground(new Color(102, 255, 102));

                tblMain = new JTable();
                // With the auto-created sorter, clicking a header reorders rows in the view only;
                // the listener's view-based lookups keep matching the shown row.
                tblMain.setAutoCreateRowSorter(true);
                // Auto-resize is off, so the preferred widths set in iniciarTabela apply as given,
                // and the scroll pane scrolls sideways when their sum is wider than the view.
                tblMain.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
                scrlPlano.setViewportView(tblMain);
                // A new empty model is installed here; the constructor reads it back into
                // eddyModel, and iniciarTabela then adds the columns to it.
                tblMain.setModel(new EddyTableModel());

                GroupLayout jPanel5Layout = new GroupLayout(jPanel5);
                jPanel5.setLayout(jPanel5Layout);
                jPanel5Layout.setHorizontalGroup(
                    jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(scrlPlano, GroupLayout.DEFAULT_SIZE, 1024, Short.MAX_VALUE)
                );
                jPanel5Layout.setVerticalGroup(
                    jPanel5Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(scrlPlano, GroupLayout.DEFAULT_SIZE, 443, Short.MAX_VALUE)
                );

                GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
                jPanel1.setLayout(jPanel1Layout);
                jPanel1Layout.setHorizontalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );
                jPanel1Layout.setVerticalGroup(
                    jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jPanel5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                );

                add(jPanel1, BorderLayout.CENTER);

    }

    private void btnFecharActionPerformed(ActionEvent evt)
    {
        fechar();
    }

    /**
     * Any selection, the blank entry included (index 0), enables and refills the year combo; only
     * a cleared selection (-1) disables it again and sends focus back to the PPA combo.
     */
    private void cbxPPAActionPerformed(ActionEvent evt)
    {
        if(cbxPPA.getSelectedIndex() >= 0)
        {
            lblExercicio.setEnabled(true);
            cbxExercicio.setEnabled(true);
            preencherExercicio();
            cbxExercicio.requestFocus();
        }
        else
        {
            lblExercicio.setEnabled(false);
            cbxExercicio.setEnabled(false);
            cbxPPA.requestFocus();
        }
    }

    /**
     * Loads the table only when all three combos hold a real entry; preencherTabela checks the
     * same condition again before loading.
     */
    private void cbxExercicioActionPerformed(ActionEvent evt)
    {
        if(cbxSecretaria.getSelectedIndex() > 0 && cbxPPA.getSelectedIndex() > 0 && cbxExercicio.getSelectedIndex() > 0)
        {
            preencherTabela();
        }
    }

    private void cbxPPAFocusLost(FocusEvent evt)
    {

    }

    private void cbxExercicioFocusLost(FocusEvent evt)
    {

    }

    private void cbxSecretariaFocusLost(FocusEvent evt)
    {

    }

    /**
     * Only a real unit (index above 0) enables and refills the PPA combo. Picking the blank entry
     * disables it but leaves the year combo and the table as they were.
     */
    private void cbxSecretariaActionPerformed(ActionEvent evt)
    {
        if(cbxSecretaria.getSelectedIndex() > 0)
        {
            lblPPA.setEnabled(true);
            cbxPPA.setEnabled(true);
            preencherPPA();
            cbxPPA.requestFocus();
        }
        else
        {
            lblPPA.setEnabled(false);
            cbxPPA.setEnabled(false);
            cbxSecretaria.requestFocus();
        }
    }

    private void cbxSecretariaMouseReleased(MouseEvent evt)
    {

    }

    private void cbxPPAMouseReleased(MouseEvent evt)
    {

    }

    private void cbxExercicioMouseReleased(MouseEvent evt)
    {

    }

    // Variables declaration - do not modify
    private JButton btnFechar;
    /**
     * The three combos are raw JComboBox fields holding CampoValor items, so their readers cast
     * getSelectedItem() back to CampoValor.
     */
    private JComboBox cbxExercicio;
    private JComboBox cbxPPA;
    private JComboBox cbxSecretaria;
    private JLabel jLabel9;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JPanel jPanel5;
    private JLabel lblExercicio;
    private JLabel lblExercicio1;
    private JLabel lblPPA;
    private JPanel pnlAbaixo;
    private JPanel pnlTopo;
    private JScrollPane scrlPlano;
    /**
     * Assigned twice in initComponents; the second JTable is the one put in the scroll pane and
     * given the model.
     */
    private JTable tblMain;

}
