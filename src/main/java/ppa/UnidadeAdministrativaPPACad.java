/*
 * A Swing panel that inserts or edits one row of the PPA_UNIDADE table, keyed by ID_UNIDADE and
 * ID_PPA. The constructor you pick sets insert mode or edit mode; in edit mode it loads the row at
 * once through exibirDadosItem. The buttons and the F6 key call aplicar, which sends the work to
 * inserir or alterar by the insercao flag. Each of those runs the checks in salvar, builds SQL
 * from the components of pnlCentro through Util, and then either closes through fechar or clears
 * the fields for another entry. fechar runs the callback, takes the panel out of its container,
 * and shows the origin panel again.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CampoInvisivel;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.Util;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import orcamento.Global;

import org.jdesktop.layout.GroupLayout;

public class UnidadeAdministrativaPPACad extends javax.swing.JPanel
{
    /**
     * Creates new form UnidadeAdministrativaPPACad
     */
    public UnidadeAdministrativaPPACad()
    {
        // Builds only the components. acesso, callback and principal stay null and insercao stays
        // false, and neither the key shortcuts nor the Ato combo items are set up.
        initComponents();
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        // Lays out three stacked areas in a BorderLayout: a title bar at the top, the data fields
        // in the center, and the action buttons at the bottom.
        pnlTopo = new javax.swing.JPanel();
        jLabel8 = new javax.swing.JLabel();
        jSeparator6 = new javax.swing.JSeparator();
        pnlCentro = new javax.swing.JPanel();
        jLabel3 = new javax.swing.JLabel();
        txtCodigo = new componente.EddyFormattedTextField();
        jLabel4 = new javax.swing.JLabel();
        txtNome = new javax.swing.JTextField();
        jLabel5 = new javax.swing.JLabel();
        jTextField2 = new javax.swing.JTextField();
        jLabel7 = new javax.swing.JLabel();
        jTextField4 = new javax.swing.JTextField();
        jLabel9 = new javax.swing.JLabel();
        txtCPF = new componente.EddyFormattedTextField();
        jLabel6 = new javax.swing.JLabel();
        txtAto = new javax.swing.JComboBox<>();
        jLabel10 = new javax.swing.JLabel();
        txtTribunal = new componente.EddyNumericField();
        pnlBaixo = new javax.swing.JPanel();
        jSeparator5 = new javax.swing.JSeparator();
        btnSalvar = new javax.swing.JButton();
        btnCancelar = new javax.swing.JButton();
        btnIncluir = new javax.swing.JButton();

        setLayout(new java.awt.BorderLayout());

        pnlTopo.setBackground(new java.awt.Color(255, 255, 255));
        pnlTopo.setPreferredSize(new java.awt.Dimension(100, 23));

        jLabel8.setFont(new java.awt.Font("Dialog", 1, 11));
        jLabel8.setText("Dados da Unidade Administrativa - PPA");

        jSeparator6.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator6.setForeground(new java.awt.Color(0, 102, 0));

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator6, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 362, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo, java.awt.BorderLayout.NORTH);

        pnlCentro.setBackground(new java.awt.Color(255, 255, 255));

        jLabel3.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel3.setText("Código:");

        txtCodigo.setFont(new java.awt.Font("Dialog", 0, 11));
        // Unit codes have the form "##.##.##". unico strips this same mask before it checks the
        // code, and isOrgaoExiste reads the first two characters of the masked text.
        txtCodigo.setMask("##.##.##");
        // This name is the column ID_UNIDADE, the first entry in chave_primaria. unico relies on
        // that when it compares the typed code with chave_primaria_valor[0].
        txtCodigo.setName("ID_UNIDADE"); // NOI18N
        txtCodigo.setPreferredSize(new java.awt.Dimension(153, 21));

        jLabel4.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel4.setText("Nome:");

        txtNome.setFont(new java.awt.Font("Dialog", 0, 11));
        txtNome.setName("NOME"); // NOI18N
        txtNome.setPreferredSize(new java.awt.Dimension(69, 21));

        jLabel5.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel5.setText("Secretário:");

        jTextField2.setFont(new java.awt.Font("Dialog", 0, 11));
        jTextField2.setName("SECRETARIO"); // NOI18N
        jTextField2.setPreferredSize(new java.awt.Dimension(69, 21));

        jLabel7.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel7.setText("Cargo:");

        jTextField4.setFont(new java.awt.Font("Dialog", 0, 11));
        jTextField4.setName("CARGO"); // NOI18N
        jTextField4.setPreferredSize(new java.awt.Dimension(69, 21));

        jLabel9.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel9.setText("CPF:");

        txtCPF.setFont(new java.awt.Font("Dialog", 0, 11));
        // salvar removes this same mask before it passes the digits to Util.cpfValido.
        txtCPF.setMask("###.###.###-##");
        txtCPF.setName("CPF"); // NOI18N
        txtCPF.setPreferredSize(new java.awt.Dimension(153, 21));

        jLabel6.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel6.setText("Ato Jurídico:");

        txtAto.setFont(new java.awt.Font("Dialog", 0, 11));
        // The items are CampoValor pairs that preencherAto adds after the components are built,
        // not here.
        txtAto.setName("ATO"); // NOI18N

        jLabel10.setFont(new java.awt.Font("Dialog", 0, 10));
        jLabel10.setText("Cód. Tribunal:");

        txtTribunal.setDecimalFormat("");
        // Integer-only entry with an empty decimal format. salvar rejects the form while this
        // field is empty.
        txtTribunal.setIntegerOnly(true);
        txtTribunal.setName("ID_TRIBUNAL"); // NOI18N
        txtTribunal.setPreferredSize(new java.awt.Dimension(114, 21));

        GroupLayout pnlCentroLayout = new GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        pnlCentroLayout.setHorizontalGroup(
            pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(GroupLayout.TRAILING, jLabel6)
                    .add(GroupLayout.TRAILING, jLabel7)
                    .add(GroupLayout.TRAILING, jLabel5, GroupLayout.PREFERRED_SIZE, 52, GroupLayout.PREFERRED_SIZE)
                    .add(GroupLayout.TRAILING, pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                        .add(GroupLayout.TRAILING, pnlCentroLayout.createSequentialGroup()
                            .add(15, 15, 15)
                            .add(jLabel3, GroupLayout.PREFERRED_SIZE, 37, GroupLayout.PREFERRED_SIZE))
                        .add(pnlCentroLayout.createSequentialGroup()
                            .add(21, 21, 21)
                            .add(jLabel4))))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(jTextField4, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel9)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtCPF, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(txtCodigo, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel10)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(txtTribunal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(jTextField2, GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                    .add(txtNome, GroupLayout.DEFAULT_SIZE, 393, Short.MAX_VALUE)
                    .add(txtAto, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        pnlCentroLayout.setVerticalGroup(
            pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtCodigo, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel3)
                    .add(jLabel10)
                    .add(txtTribunal, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel4)
                    .add(txtNome, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel5)
                    .add(jTextField2, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel7)
                    .add(jTextField4, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel9)
                    .add(txtCPF, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .add(9, 9, 9)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel6)
                    .add(txtAto, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE))
                .add(7, 7, 7))
        );

        // All data fields sit in pnlCentro because the Util helpers that read, fill and clear
        // values (obterCampos_nomes, obterCampos_valores, inserirCampos_valores, limparCampos) are
        // all given this panel. A field placed elsewhere would be left out of the SQL.
        add(pnlCentro, java.awt.BorderLayout.CENTER);

        pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));

        jSeparator5.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator5.setForeground(new java.awt.Color(0, 102, 0));

        btnSalvar.setBackground(new java.awt.Color(204, 204, 204));
        btnSalvar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar & Fechar");
        // "Salvar & Fechar" sets novoRegistro to false, so a successful save closes the form.
        btnSalvar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new java.awt.Color(204, 204, 204));
        btnIncluir.setFont(new java.awt.Font("Dialog", 0, 11));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        // "Salvar & Novo" sets novoRegistro to true, so a successful save clears the fields and
        // keeps the form open for another entry.
        btnIncluir.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });

        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 486, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnSalvar)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(125, Short.MAX_VALUE))
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnSalvar)
                    .add(btnCancelar)
                    .add(btnIncluir))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        add(pnlBaixo, java.awt.BorderLayout.SOUTH);
    }// </editor-fold>//GEN-END:initComponents

    private void btnIncluirActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnIncluirActionPerformed
        // Set before aplicar so inserir or alterar can read it after a successful save and choose
        // between clearing the form and closing it.
        novoRegistro = true;
        aplicar();
    }//GEN-LAST:event_btnIncluirActionPerformed

    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnCancelarActionPerformed
        // Closes without saving, but the callback still runs and the origin panel is still shown
        // again.
        fechar();		
    }//GEN-LAST:event_btnCancelarActionPerformed

    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_btnSalvarActionPerformed
        // false makes inserir or alterar call fechar once the SQL succeeds.
        novoRegistro = false;
        aplicar();
    }//GEN-LAST:event_btnSalvarActionPerformed


    // Variables declaration - do not modify//GEN-BEGIN:variables
    private String tabela = "PPA_UNIDADE";
    /**
     * The order matters. Index i here pairs with index i of chave_primaria_valor when the WHERE
     * text is built, and unico treats index 0 as the unit code.
     */
    private String[] chave_primaria = { "ID_UNIDADE", "ID_PPA" };
    private Acesso acesso;
    /**
     * true picks inserir in aplicar, false picks alterar. The constructor sets it, and alterar
     * switches it to true after an edit saved with "Salvar & Novo".
     */
    private boolean insercao;		
    private Callback callback;
    /**
     * Read after a successful save. true clears the form for a new row, false closes it. Only the
     * two save buttons change it.
     */
    private boolean novoRegistro = false;
    /**
     * The panel to show again in fechar. If it is null, nothing is shown again.
     */
    private UnidadeAdministrativaPPA principal;

    private class EventoF3 extends AbstractAction
    {

        @Override
        public void actionPerformed(ActionEvent e)
        {

        }
    }

    private class EventoF4 extends AbstractAction
    {

        @Override
        public void actionPerformed(ActionEvent e)
        {

        }
    }

    private class EventoF5 extends AbstractAction
    {

        @Override
        public void actionPerformed(ActionEvent e)
        {
            // F5 closes the form the same way the Cancelar button does.
            fechar();
        }
    }

    private class EventoF6 extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {
            // F6 saves without setting novoRegistro, so it uses whatever value the last save
            // button left behind. That value is false before any button is pressed, so F6 then
            // closes after a successful save.
            aplicar();
        }
    }

    private class EventoF12 extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {

        }
    }

    private class EventoENTER extends AbstractAction
    {
        @Override
        public void actionPerformed(ActionEvent e)
        {

        }
    }

    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    /**
     * Key values for edit mode, in the same order as chave_primaria. exibirDadosItem and alterar
     * paste them into the WHERE text exactly as given, so each must already be in the SQL literal
     * form its column needs.
     */
    private String[] chave_primaria_valor;
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnIncluir;
    private javax.swing.JButton btnSalvar;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    private javax.swing.JTextField jTextField2;
    private javax.swing.JTextField jTextField4;
    private javax.swing.JPanel pnlBaixo;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlTopo;
    /**
     * Filled with CampoValor items by preencherAto. Its name "ATO" makes it part of the column set
     * read from pnlCentro.
     */
    private javax.swing.JComboBox txtAto;
    private componente.EddyFormattedTextField txtCPF;
    private componente.EddyFormattedTextField txtCodigo;
    private javax.swing.JTextField txtNome;
    private componente.EddyNumericField txtTribunal;
    // End of variables declaration//GEN-END:variables

    private void configurarAtalhos()
    {
        //Atalhos
        pnlCentro.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        // The bindings use WHEN_IN_FOCUSED_WINDOW, so the keys fire whichever component in the
        // window has focus, not only when pnlCentro has it.
        pnlCentro.getActionMap().put("F3", evF3);
        pnlCentro.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCentro.getActionMap().put("F4", evF4);
        pnlCentro.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCentro.getActionMap().put("F5", evF5);
        pnlCentro.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCentro.getActionMap().put("F6", evF6);
        pnlCentro.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCentro.getActionMap().put("F12", evF12);
        pnlCentro.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCentro.getActionMap().put("ENTER", evENTER);
        //------------------------------------------------------------------------------------------------------------------		
    }	

    /**
     * Para uso na inclusao de itens
     * @param princ Painel de origem, reexibido ao fechar.
     * @param callback Acao executada ao fechar.
     * @param a Acesso para banco de dados.
     */
    public UnidadeAdministrativaPPACad(UnidadeAdministrativaPPA princ, Callback callback, Acesso a)
    {
        // Insert mode: no key values are stored and no row is loaded. unico then always checks the
        // typed code against the database.
        initComponents();
        configurarAtalhos();
        acesso = a;
        insercao = true;
        principal = princ;
        this.callback = callback;
        // Filled after initComponents because txtAto must already exist.
        preencherCombo();
    }
	
    /**
     * Para uso na alteracao de itens
     * @param princ Painel de origem, reexibido ao fechar.
     * @param callback Acao executada ao fechar.
     * @param a Acesso para banco de dados.
     * @param chaves Valores para as chaves primarias.
     */
    public UnidadeAdministrativaPPACad(UnidadeAdministrativaPPA princ, Callback callback, Acesso a, String[] chaves)
    {
        // Edit mode: the keys are stored before exibirDadosItem, which needs them to build its
        // query.
        initComponents();
        configurarAtalhos();
        acesso = a;
        insercao = false;
        principal = princ;
        this.callback = callback;
        chave_primaria_valor = chaves;
        preencherCombo();
        // If loading fails, exibirDadosItem shows an error and disposes. While the constructor is
        // still running, the panel has no parent yet, so dispose can only hide it.
        exibirDadosItem();
    }
	
	/**
	 * Hides the panel and takes it out of its parent container. It does not close any window and
	 * does not run the callback; fechar adds both of those.
	 */
	private void dispose()
	{
		//Oculta o painel
		setVisible(false);
		//---------------------------------------------------------------------------
				
		//Remove do container pai
		if (getParent() != null)
		{
			// The parent is checked because the panel may not have been added to a container yet,
			// for example when a load fails during construction.
			getParent().remove(this);
		}
		//---------------------------------------------------------------------------
	}
	
	private void exibirDadosItem()
	{				
		// Both arrays are indexed together below. A length mismatch would either skip a key or go
		// past the end of the values array, so the method stops here.
		if (chave_primaria_valor.length != chave_primaria.length)
		{
			JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!", "Erro", JOptionPane.ERROR_MESSAGE);
			dispose();
		}
		else
		{
			//--------------------------------------------------------------------------		
			//Itens para montagem do select - SELECT
			String select = Util.colocarVirgula(Util.obterCampos_nomes(pnlCentro));
			// The column list comes from the components of pnlCentro, so the SELECT asks for
			// exactly the fields the form shows.
			select = "SELECT " + select;
			//---------------------------------------------------------------------------
			
			//Itens para montagem do select - WHERE
			Vector itens = new Vector();
			for (int i=0; i<chave_primaria.length; i++)
			{
				// With keys {"ID_UNIDADE","ID_PPA"} and values {"'010203'","5"}, this gives the
				// items "ID_UNIDADE = '010203'" and "ID_PPA = 5", which Util.colocarAnd then
				// joins.
				itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
			}
			String where = Util.colocarAnd(itens);
			//---------------------------------------------------------------------------

			//Sql para consultar o item			
			String sql = select + " FROM " + tabela + " WHERE " + where;
			// Logs the full query to standard output before it runs.
			System.out.println("SQL para buscar item: " + Util.quotarStr(sql));
			//---------------------------------------------------------------------------
						
			//Busca o item no banco de dados
			int n = acesso.nItens(tabela, where);			
			// The WHERE text must match exactly one row. Zero rows or duplicate rows both show the
			// count found and dispose the form without loading anything.
			if (n != 1)
			{
				JOptionPane.showMessageDialog(this, "Itens encontrados: " + n + ". Um item único era esperado.", "Erro", JOptionPane.ERROR_MESSAGE);
				dispose();
			}
			else
			{
				//Indica que a consulta ira iniciar
				ResultSet qry = acesso.getQuery(sql);
				//---------------------------------------------------------------------------
				
				//Dados obtidos pela consulta
				try
				{
					// The result of next() is not checked, because the count above already showed
					// exactly one matching row.
					qry.next();
					// Copies the values of the current row into the pnlCentro components.
					Util.inserirCampos_valores(pnlCentro, qry);
				}
				catch (Exception e)
				{
					// Any failure while reading or copying the row ends the edit: the message
					// includes the exception text and the form is disposed.
					JOptionPane.showMessageDialog(this, "Não foi possível extrair os valores da tabela. Detalhes: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
					dispose();
				}
				//---------------------------------------------------------------------------
			}
		}
	}
	
	private void aplicar()
	{
		// insercao decides the statement type. novoRegistro, set by the caller, decides only what
		// happens after a successful save.
		if (insercao)
		{
			inserir();
		}
		else
		{
			alterar();
		}
	}
	
	/**
	 * Inserts a new row. Validation runs first, then the extra key fields are added, the values
	 * are read from pnlCentro, and an INSERT is built. The column query at the top runs even when
	 * salvar rejects the input.
	 */
	private void inserir()
	{
		//Indica que as colunas serão solicitadas
		ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
		//---------------------------------------------------------------------------
		
		//Salvar
		if (salvar())
		{
                    //Os valores extras são incluídos no painel
                    processarCamposExtrasInserir(camposExtrasInserir());
            		
                    //Obtem valores
                    Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());

                    //Sql 
                    String sql = Util.montarInsert(campos_valores, tabela);
                    // Logs the INSERT text to standard output before it runs.
                    System.out.println("SQL da insercao: " + Util.quotarStr(sql));
                    //---------------------------------------------------------------------------	

                    //Insere no banco de dados
                    if (!acesso.executarSQL(sql))
                    {
                        // On failure the form stays open with its values, so the user can correct
                        // them and save again.
                        JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
                    }
                    else
                    {
                        // With novoRegistro false the form closes. Otherwise it stays in insert
                        // mode, is cleared, and focus returns to the code field.
                        if (!novoRegistro)
                        {
                            fechar();
                        }
                        else
                        {   
                            // The hidden extra fields are not cleared here. The next insert
                            // removes and rebuilds them in processarCamposExtrasInserir.
                            Util.limparCampos(pnlCentro);
                            txtCodigo.requestFocus();
                        }
                    }
                    //---------------------------------------------------------------------------
		}
		//---------------------------------------------------------------------------	
	}
	
	/**
	 * Updates the row picked by the stored key values. Unlike inserir, it adds no extra fields, so
	 * TIPO_UNIDADE, ID_ORGAO, ID_PPA and ID_EXERCICIO are written only if the visible fields
	 * already carry them.
	 */
	private void alterar()
	{
		//Indica que as colunas serão solicitadas
		ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
		//---------------------------------------------------------------------------
		
		//Itens para montagem do select - WHERE
		Vector itens = new Vector();
		for (int i=0; i<chave_primaria.length; i++)
		{
			// Builds the same key items as exibirDadosItem, so the UPDATE targets the row that was
			// loaded.
			itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
		}
		String where = Util.colocarAnd(itens);
		//---------------------------------------------------------------------------

		//Salva os novos valores
		if (salvar())
		{
			//Obtem valores
			Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());

			//Sql 
			String sql = Util.montarUpdate(campos_valores, tabela, where);
			// Logs the UPDATE text to standard output before it runs.
			System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
			//---------------------------------------------------------------------------	

			//Atualiza no banco de dados
			if (!acesso.executarSQL(sql))
			{
				JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
			}
			else
			{
                            // After "Salvar & Novo" the form switches to insert mode before it is
                            // cleared, so the next save inserts a new row and unico checks the
                            // code without comparing it to the old key.
                            if (!novoRegistro)
                            {
                                fechar();
                            }
                            else
                            {    
                                insercao = true;
                                Util.limparCampos(pnlCentro);
                                txtCodigo.requestFocus();
                            }
			}
			//---------------------------------------------------------------------------	
		}
	}
	
	/**
	 * The order is: notify the caller through the callback, take this panel out of its container,
	 * then show the origin panel. Each step is skipped when its reference is null.
	 */
	private void fechar()
	{
		//Informar que a ação terminou
		if (callback != null)
		{
			// Runs before the panel is removed, so the callback still sees this panel in its
			// container.
			callback.acao();
		};
		//---------------------------------------------------------------------------
		
		//Remove o formulário da exibição corrente
		dispose();
		//---------------------------------------------------------------------------	

		//Reexibir panel de origem
		if (principal != null)
		{
			// Shows the origin panel again after this form is gone.
			principal.exibirPanel();
		}
		//---------------------------------------------------------------------------	
	}
	
	/**
	 * Returns true when the typed code may be saved. The code is stripped of its mask and
	 * formatted through Util.formatarValor, then counted in PPA_UNIDADE within the current PPA
	 * (Global.ppa). In edit mode, if the formatted code equals chave_primaria_valor[0], the check
	 * is skipped and true is returned, so a row that keeps its own code does not clash with
	 * itself.
	 */
	public boolean unico()
	{		
		//Para armazenar saida
		boolean out = false;
		
		//Coloca caracter quotes para o texto
		String val = Util.formatarValor(12, Util.desmascarar("##.##.##",txtCodigo.getText().trim()));		
		//---------------------------------------------------------------------------------------

		//Verifica se o codigo digitado sera considerado na validacao
		boolean verificar;

		// In insert mode there is no original key, so the code is always checked against the
		// database.
		if (insercao)
		{
			//Em inclusao, supoe que o valor e novo
			verificar = true;
		}
		else
		{
			//Na alteracao, verifica se o valor e diferente do que veio inicialmente do banco de dados.
			//verifica apenas se valor foi alterado. Assim evita punicao para quem profere valor identico
			//ao inicial
			if (!chave_primaria_valor[0].equals(val))
			{
				// This equals test works only if the stored first key value has exactly the form
				// that formatarValor gives the typed code. Otherwise even an unchanged code is
				// checked, and it finds its own row.
				verificar = true;
			}
			else
			{
				verificar = false;
			}
		}
		//---------------------------------------------------------------------------------------

		//Se a verificacao foi permitida, comeca a procurar por textos iguais no banco de dados. Caso nao
		//foi permitida, assumi-se que o codigo digitado e exclusivo
		if (verificar)
		{
			//Consulta para obter quantidade de registros (itens) que estao com o mesmo texto digitado acima
			int c = acesso.nItens(tabela, "ID_UNIDADE = " + val + " and ID_PPA = " + Global.ppa);
			//---------------------------------------------------------------------------------------
			
			//Se um resultado for obtido, entao o texto digitado ja existe. Caso contrario, e valido
			out = c == 0 ? true : false;
			//---------------------------------------------------------------------------------------
		}
		else
		{
			// The code is unchanged from the loaded row, so it is accepted without a query.
			out = true;
		}
		//---------------------------------------------------------------------------------------
		
		//Saida
		return out;
	}

        /**
         * Checks that the unit's parent organ exists in CONTABIL_ORGAO. The organ id is built from
         * the first two characters of the unit code followed by "0000". The code field must hold
         * at least two characters, or substring throws.
         */
        public boolean isOrgaoExiste() {
            // Example: the typed text "02.05.01" gives "02" + "0000" = "020000", which is passed
            // through Util.quotarStr before it is added to the SQL. camposExtrasInserir derives
            // ID_ORGAO the same way.
            String sql = "select count(*) from CONTABIL_ORGAO where ID_ORGAO = " + Util.quotarStr(txtCodigo.getText().substring(0, 2) + "0000");
            EddyDataSource.Query qry = acesso.newQuery(sql);
            
            // count(*) always returns one row, so next() is not checked. Any nonzero count means
            // the organ exists.
            qry.next();
            return qry.getInt(1) != 0;
        }
	
	/**
	 * Runs the checks in a fixed order and stops at the first failure, showing one warning for it.
	 * The steps are: unique code, non-empty name, valid CPF, non-empty tribunal code, existing
	 * organ. Because of this order, the database checks in unico run before the name is checked.
	 */
	public boolean salvar()
	{
		//Para armazenar saida
		boolean out = true;
		

		//Validacao do codigo da unidade
		if (!unico())
		{
			// A failed unique check blocks the save. Both inserir and alterar do nothing more when
			// salvar returns false.
			JOptionPane.showMessageDialog(this, "Essa unidade já está cadastrada!", "AtenÇão", JOptionPane.WARNING_MESSAGE);
			out = false;
		}
		//---------------------------------------------------------------------------------------

		//Validacao do nome da unidade
		else if (txtNome.getText().length() == 0)
		{
			// Only an empty string fails. The name is not trimmed, so a name made only of spaces
			// passes this check.
			JOptionPane.showMessageDialog(this, "É necessário digitar um nome para a unidade", "Atenção", JOptionPane.WARNING_MESSAGE);
			out = false;
		}
		//---------------------------------------------------------------------------------------
                
                //Valida o CPF
                else if (!Util.cpfValido(Util.desmascarar("###.###.###-##", txtCPF.getText()))) {
                    // The CPF mask is removed first, so only the digits reach Util.cpfValido.
                    JOptionPane.showMessageDialog(this, "O CPF digitado é inválido!", "Atenção", JOptionPane.WARNING_MESSAGE);
                    out = false;
                }
                
                //Valida o codigo do tribunal
                else if (txtTribunal.getText().length() == 0) {
                    // Only checks that the field is not empty. Its content is restricted to
                    // integers by setIntegerOnly.
                    JOptionPane.showMessageDialog(this, "É necessário digitar o código do tribunal!", "Atenção", JOptionPane.WARNING_MESSAGE);
                    out = false;
                }
        
                //Valida se o orgao da unidade existe
                else if (!isOrgaoExiste()) {
                    // Placed last because it queries the database and reads the first two
                    // characters of the code field.
                    JOptionPane.showMessageDialog(this, "O órgão da unidade não existe!", "Atenção", JOptionPane.WARNING_MESSAGE);
                    out = false;
                }
                
		return out;
	}
	
	//Preenche combo box
	private void preencherCombo()
	{
        // The Ato combo is the only list this form fills.
        preencherAto();
	}
	
	
	
	/**
	 * Adds four fixed choices, each a label paired with a code "1" to "4". The code is the value
	 * meant for the ATO column. Items are only added, never removed, so calling this twice would
	 * list each choice twice.
	 */
	private void preencherAto() {
            txtAto.addItem(new CampoValor("LEI", "1"));
            txtAto.addItem(new CampoValor("DECRETO", "2"));
            txtAto.addItem(new CampoValor("PORTARIA", "3"));
            txtAto.addItem(new CampoValor("OUTROS", "4"));
	}

        
        /*Insere campos extra no painel, para serem reconhecidos na hora da geração do SQL
         *Chamar antes do método obterCampos_Valores
        */
        private void processarCamposExtrasInserir(CampoValor[] c) {
            // The loop runs from the last index down to the first, so removing a component does
            // not shift the indices still to be visited. This clears hidden fields left by an
            // earlier insert.
            for (int i = pnlCentro.getComponentCount() - 1; i >= 0; i--) {
                if (pnlCentro.getComponent(i) instanceof CampoInvisivel) {
                    pnlCentro.remove(i);
                }
            }
            // With a null array, only the old hidden fields are removed and none are added.
            if (c != null) {
                CampoInvisivel[] ci = new CampoInvisivel[c.length];
                
                for (int i=0; i<ci.length; i++) {
                    ci[i] = new CampoInvisivel();
                    // Each hidden field takes its value from the pair's value and its component
                    // name from the pair's column, so it is read from pnlCentro like any visible
                    // field.
                    ci[i].setInfo(c[i].getValor());
                    ci[i].setName(c[i].getCampo());
                    pnlCentro.add(ci[i]);
                }
            }
        }
        
        //Campos extras para serem inseridos
        private CampoValor[] camposExtrasInserir() {
            // Builds the four column values that have no visible field on the form: unit type,
            // parent organ, PPA and exercise. inserir adds them to pnlCentro before the values are
            // read.
            CampoValor[] out = null;
		
            //Insere campos - tipo, orgao, PPA, exercicio
            out = new CampoValor[4];
            
            //Tipo
            out[0] = new CampoValor();
            // Every row inserted here gets the fixed type "U".
            out[0].setCampoValor("TIPO_UNIDADE", "U");
                      
            //Orgao
            out[1] = new CampoValor();
            // Same rule as isOrgaoExiste. For example, the code "02.05.01" gives ID_ORGAO
            // "020000". salvar has already confirmed that this organ exists.
            out[1].setCampoValor("ID_ORGAO", txtCodigo.getText().substring(0, 2) + "0000");
	
            //PPA
            out[2] = new CampoValor();
            // The PPA value comes from Global.ppa, the same value unico uses in its duplicate
            // check. This keeps the inserted row inside the PPA that was checked.
            out[2].setCampoValor("ID_PPA", String.valueOf(Global.ppa));
		
            //Exercicio
            out[3] = new CampoValor();
            // The exercise comes from Global.exercicio, turned into text by the string
            // concatenation.
            out[3].setCampoValor("ID_EXERCICIO", Global.exercicio + "");
		
            return out;
	}

	
}
