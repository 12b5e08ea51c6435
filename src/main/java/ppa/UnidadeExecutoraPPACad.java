/*
 * Swing form for creating or editing one row of the PPA_UNIDADE table. Each input in pnlCentro is
 * given a column name with setName, and the Util helpers read pnlCentro to build the SELECT,
 * INSERT and UPDATE text and to copy a loaded row back into the fields. The four-argument
 * constructor starts in insert mode. The five-argument constructor takes key values and loads the
 * existing row. Both save buttons and F6 go through aplicar, which validates with salvar and
 * writes the row. It then either closes through fechar, which runs the callback and shows the
 * owning view, or clears the form for another entry.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CampoInvisivel;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Cadastro das unidades executoras do PPA
 */
@SuppressWarnings("unchecked")
public class UnidadeExecutoraPPACad extends JPanel {


/*****************************************************************************/
    public UnidadeExecutoraPPACad() {
        // Only lays out the components; shortcuts, combo contents, the connection and the callback
        // are set up by the other two constructors.
        initComponents();
    }

/*****************************************************************************/
    private void initComponents()
    {
        // Every widget is created before any layout code runs, because the GroupLayout calls below
        // refer to these fields and would receive null otherwise.
        pnlTopo = new JPanel();
        jLabel8 = new JLabel();
        jSeparator6 = new JSeparator();
        pnlCentro = new JPanel();
        jLabel3 = new JLabel();
        txtCodigo = new EddyFormattedTextField();
        txtAdministrativa = new JComboBox();
        jLabel4 = new JLabel();
        jLabel10 = new JLabel();
        txtNome = new JTextField();
        jLabel5 = new JLabel();
        jTextField2 = new JTextField();
        jLabel7 = new JLabel();
        jTextField4 = new JTextField();
        jLabel9 = new JLabel();
        txtCPF = new EddyFormattedTextField();
        jLabel6 = new JLabel();
        txtAto = new JComboBox();
        txtTribunal = new EddyNumericField();
        jLabel13 = new JLabel();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnSalvar = new JButton();
        btnCancelar = new JButton();
        btnIncluir = new JButton();
        // The header panel goes NORTH, the data fields CENTER and the buttons SOUTH.
        setLayout(new BorderLayout());
        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 23));
        jLabel8.setFont(new Font("Dialog", 1, 11));
        jLabel8.setText("Dados da Unidade Executora - PPA");
        jSeparator6.setBackground(new Color(238, 238, 238));
        jSeparator6.setForeground(new Color(0, 102, 0));
        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
        pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator6, GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE)
            .add(pnlTopoLayout.createSequentialGroup()
                .addContainerGap()
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 238, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        pnlTopoLayout.setVerticalGroup(
        pnlTopoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup()
                .add(jLabel8, GroupLayout.PREFERRED_SIZE, 29, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );
        add(pnlTopo, BorderLayout.NORTH);
        pnlCentro.setBackground(new Color(255, 255, 255));
        jLabel3.setFont(new Font("Dialog", 0, 11));
        jLabel3.setText("Código:");
        txtCodigo.setFont(new Font("Dialog", 0, 11));
        // Six digits in three pairs; the first two characters of the masked text give the organ
        // code, e.g. "01.02.03" yields "01", then "010000" in isOrgaoExiste and
        // camposExtrasInserir.
        txtCodigo.setMask("##.##.##");
        // The component name is the column this field is read from and written to through the Util
        // helpers, so renaming it changes the generated SQL.
        txtCodigo.setName("ID_UNIDADE");
        txtCodigo.setPreferredSize(new Dimension(153, 21));
        txtAdministrativa.setFont(new Font("Dialog", 0, 11));
        // Holds CampoValor items built in preencherAdministrativa, pairing a "code - name" label
        // with the raw ID_UNIDADE of the parent unit.
        txtAdministrativa.setName("ID_PARENTE");
        jLabel4.setFont(new Font("Dialog", 0, 11));
        jLabel4.setText("Nome:");
        jLabel10.setFont(new Font("Dialog", 0, 11));
        jLabel10.setText("Und. Adm.:");
        txtNome.setFont(new Font("Dialog", 0, 11));
        txtNome.setName("NOME");
        txtNome.setPreferredSize(new Dimension(69, 21));
        jLabel5.setFont(new Font("Dialog", 0, 11));
        jLabel5.setText("Secretário:");
        jTextField2.setFont(new Font("Dialog", 0, 11));
        jTextField2.setName("SECRETARIO");
        jTextField2.setPreferredSize(new Dimension(69, 21));
        jLabel7.setFont(new Font("Dialog", 0, 11));
        jLabel7.setText("Cargo:");
        jTextField4.setFont(new Font("Dialog", 0, 11));
        jTextField4.setName("CARGO");
        jTextField4.setPreferredSize(new Dimension(69, 21));
        jLabel9.setFont(new Font("Dialog", 0, 11));
        jLabel9.setText("CPF:");
        txtCPF.setFont(new Font("Dialog", 0, 11));
        // salvar strips this same mask before the CPF is checked, so the check sees digits only.
        txtCPF.setMask("###.###.###-##");
        txtCPF.setName("CPF");
        txtCPF.setPreferredSize(new Dimension(153, 21));
        jLabel6.setFont(new Font("Dialog", 0, 11));
        jLabel6.setText("Ato Jurídico:");
        txtAto.setFont(new Font("Dialog", 0, 11));
        // Filled in preencherAto with four fixed label/code pairs.
        txtAto.setName("ATO");
        txtTribunal.setDecimalFormat("");
        // Integer-only with an empty decimal format; salvar rejects the form while this text is
        // empty.
        txtTribunal.setIntegerOnly(true);
        txtTribunal.setName("ID_TRIBUNAL");
        txtTribunal.setPreferredSize(new Dimension(114, 21));
        jLabel13.setFont(new Font("Dialog", 0, 11));
        jLabel13.setText("Cód. tribunal:");
        GroupLayout pnlCentroLayout = new GroupLayout(pnlCentro);
        pnlCentro.setLayout(pnlCentroLayout);
        // Rows, top to bottom: code and tribunal code, administrative unit, name, secretary, cargo
        // and CPF, legal act. Every label is 70 px wide so the inputs line up.
        pnlCentroLayout.setHorizontalGroup(
        pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(jLabel3, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtCodigo, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE)
                        .add(13, 13, 13)
                        .add(jLabel13)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtTribunal, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(jLabel7, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(jTextField4, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE)
                        .add(6, 6, 6)
                        .add(jLabel9, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtCPF, GroupLayout.PREFERRED_SIZE, 160, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(jLabel6, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtAto, GroupLayout.PREFERRED_SIZE, 150, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlCentroLayout.createSequentialGroup()
                                .add(jLabel10, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtAdministrativa, 0, 453, Short.MAX_VALUE))
                            .add(pnlCentroLayout.createSequentialGroup()
                                .add(jLabel4, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(txtNome, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE))
                            .add(pnlCentroLayout.createSequentialGroup()
                                .add(jLabel5, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.RELATED)
                                .add(jTextField2, GroupLayout.DEFAULT_SIZE, 453, Short.MAX_VALUE)))
                        .addContainerGap())))
        );
        // The secretary row and the cargo/CPF/act block share one parallel group. The block starts
        // with a fixed 31 px gap, which places the cargo row below the secretary row instead of on
        // top of it.
        pnlCentroLayout.setVerticalGroup(
        pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCentroLayout.createSequentialGroup()
                .add(10, 10, 10)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(txtCodigo, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel3))
                    .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(txtTribunal, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel13)))
                .add(9, 9, 9)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtAdministrativa, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel10))
                .add(7, 7, 7)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtNome, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                    .add(jLabel4))
                .add(9, 9, 9)
                .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                        .add(jTextField2, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                        .add(jLabel5))
                    .add(pnlCentroLayout.createSequentialGroup()
                        .add(31, 31, 31)
                        .add(pnlCentroLayout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(jTextField4, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .add(jLabel7))
                            .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                                .add(txtCPF, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                                .add(jLabel9)))
                        .add(9, 9, 9)
                        .add(pnlCentroLayout.createParallelGroup(GroupLayout.BASELINE)
                            .add(txtAto, GroupLayout.PREFERRED_SIZE, 28, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel6))))
                .add(53, 53, 53))
        );
        add(pnlCentro, BorderLayout.CENTER);
        pnlBaixo.setBackground(new Color(255, 255, 255));
        jSeparator5.setBackground(new Color(238, 238, 238));
        jSeparator5.setForeground(new Color(0, 102, 0));
        btnSalvar.setBackground(new Color(204, 204, 204));
        btnSalvar.setFont(new Font("Dialog", 0, 11));
        // Alt+F triggers this button; btnCancelar uses Alt+C and btnIncluir Alt+O.
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar & Fechar");
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });
        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });
        btnIncluir.setBackground(new Color(204, 204, 204));
        btnIncluir.setFont(new Font("Dialog", 0, 11));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        btnIncluir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });
        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
        pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 559, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSalvar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(198, Short.MAX_VALUE))
        );
        pnlBaixoLayout.setVerticalGroup(
        pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnSalvar)
                    .add(btnCancelar)
                    .add(btnIncluir))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        add(pnlBaixo, BorderLayout.SOUTH);
    }

    /**
     * "Salvar & Novo": with novoRegistro true, a successful save clears the form instead of
     * closing it.
     */
    private void btnIncluirActionPerformed(ActionEvent evt) {
        novoRegistro = true;
        aplicar();
    }
    /**
     * Cancel saves nothing and goes straight to fechar, so the callback still runs.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }
    /**
     * "Salvar & Fechar": with novoRegistro false, a successful save closes the form.
     */
    private void btnSalvarActionPerformed(ActionEvent evt) {
        novoRegistro = false;
        aplicar();
    }
    
/*****************************************************************************/
    private String tabela = "PPA_UNIDADE";
    /**
     * Order matters: chave_primaria_valor is read by the same index, and unico treats index 0 as
     * the ID_UNIDADE value.
     */
    private String[] chave_primaria = {"ID_UNIDADE","ID_PPA"};
    private Acesso acesso;
    /**
     * Chooses between inserir and alterar in aplicar. Set by the constructor used, and switched to
     * true in alterar after a "Salvar & Novo" update.
     */
    private boolean insercao;
    private Callback callback;
    /**
     * Keeps the value from the last button pressed. F6 calls aplicar without setting it, so F6
     * closes or clears according to the last button used, and closes if no button has been used
     * yet.
     */
    private boolean novoRegistro = false;
    private UnidadeExecutoraPPA principal;

    

    /*eventos dos atalhos*/
    private class EventoF3 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        
        
        }
    }
    private class EventoF4 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        
        
        }
    }
    /**
     * Same effect as the Cancel button.
     */
    private class EventoF5 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }
    /**
     * Saves through the same path as the buttons.
     */
    private class EventoF6 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
            aplicar();
        }
    }
    private class EventoF12 extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        
        
        }
    }
    private class EventoENTER extends AbstractAction {
        public void actionPerformed(ActionEvent e) {
        
        
        }
    }

    
    /*objetos dos atalhos*/
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12= new EventoF12();
    private EventoENTER evENTER=new EventoENTER();
    
    /**
     * configura atalhos de teclado
     */
    private void  configurarAtalhos(){
        /*F3*/ pnlCentro.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "F3");
                 pnlCentro.getActionMap().put("F3", evF3);
        /*F4*/ pnlCentro.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "F4");
                 pnlCentro.getActionMap().put("F4", evF4);
        /*F5*/ pnlCentro.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "F5");
                 pnlCentro.getActionMap().put("F5", evF5);
        /*F6*/ pnlCentro.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F6"), "F6");
                 pnlCentro.getActionMap().put("F6", evF6);
        /*F12*/ pnlCentro.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "F12");
                 pnlCentro.getActionMap().put("F12", evF12);
        /*ENTER*/ pnlCentro.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
	         pnlCentro.getActionMap().put("ENTER", evENTER);
           

    }

/*****************************************************************************/
    //construtor de insercao
    public UnidadeExecutoraPPACad(UnidadeExecutoraPPA princ, Callback callback, Acesso a) {
        initComponents();
        configurarAtalhos();
        acesso = a;
        insercao = true;
        principal = princ;
        this.callback = callback;

        //configurar combos
        preencherCombo();
    }

/*****************************************************************************/
    //construtor de alteracao
    public UnidadeExecutoraPPACad(UnidadeExecutoraPPA princ, Callback callback, Acesso a, String[] chaves) {
        initComponents();
        configurarAtalhos();
        acesso = a;
        insercao = false;
        principal = princ;
        this.callback = callback;
        // Must be set before exibirDadosItem, which reads it to locate the row.
        chave_primaria_valor = chaves;

        //configurar combos
        preencherCombo();
        
        //dados do item
        exibirDadosItem();
    }

/*****************************************************************************/
    private void dispose() {
        // A plain Swing panel has no dispose, so this hides the panel and detaches it. Errors in
        // exibirDadosItem call this from the constructor, before the panel has a parent, hence the
        // null check.
        setVisible(false);
        if (getParent() != null) {
            getParent().remove(this);
        }
    }


/*****************************************************************************/
    private String[] chave_primaria_valor; //array com os valores das chaves prim. na alteracao
/*****************************************************************************/
    //exibe dados do item a ser alterado
    private void exibirDadosItem() {
        // Guards the index loop below, which would go out of range if fewer values than key
        // columns were passed.
        if (chave_primaria_valor.length != chave_primaria.length) {
            JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!", "Erro", 0);
            dispose();
        } else {

            /*montar acesso ao banco de dados para buscar o item a ser alterado*/
            String select = Util.colocarVirgula(Util.obterCampos_nomes(pnlCentro));
            select = "SELECT " + select;

            Vector itens = new Vector();
            // Example: chaves {"10203", "3"} gives the items "ID_UNIDADE = 10203" and "ID_PPA =
            // 3", which Util.colocarAnd turns into the WHERE text.
            for (int i = 0; i < chave_primaria.length; i++) {
                itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
            }
            String where = Util.colocarAnd(itens);

            String sql = select + " FROM " + tabela + " WHERE " + where;
            System.out.println("SQL para buscar item: " + Util.quotarStr(sql));

            // Counting first means zero or several matching rows produce a message instead of
            // loading an arbitrary row.
            int n = acesso.nItens(tabela, where);
            if (n != 1) {
                JOptionPane.showMessageDialog(this, "Itens encontrados: " + n + ". Um item único era esperado.", "Erro", 0);
                dispose();
            } else {
                ResultSet qry = acesso.getQuery(sql);
                try {
                    // Moves onto the single row confirmed by the count. Any exception while
                    // reading it shows a message and detaches the panel.
                    qry.next();
                    Util.inserirCampos_valores(pnlCentro, qry);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, "Não foi possível extrair os valores da tabela. Detalhes: " + e, "Erro", 0);
                    dispose();
                }
            }
        }
    }

/*****************************************************************************/
    private void aplicar() {
        if (insercao) {
            inserir();
        } else {
            alterar();
        }
    }

/*****************************************************************************/
    private void inserir() {
        // This result over the whole table is handed to Util.obterCampos_valores together with the
        // database type from Global.gAcesso.
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);
        if (salvar()) {

            /*campos extra*/
            CampoValor[] campoValor = camposExtrasInserir();

            /*tratar os campos extra se necessario*/
            processarCamposExtrasInserir(campoValor);

            /*montar insert*/
            Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());


            /*inserir*/
            String sql = Util.montarInsert(campos_valores, tabela);
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            if(!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar: " + acesso.getUltimaMensagem(), "Erro", 0);
            } else {
                // On success, close or clear according to which button started the save; on
                // failure the message is shown and the form keeps its values.
                if (!novoRegistro) {
                    fechar();
                } else {
                    // Insert mode stays on, so the next save inserts another row.
                    Util.limparCampos(pnlCentro);
                    txtCodigo.requestFocus();
                }
            }
        }
    }

/*****************************************************************************/
    private void alterar() {
        // The WHERE clause uses the key values the form was opened with. If the user changes the
        // code, the update still targets the original row.
        ResultSet qry = acesso.getQuery("SELECT * FROM " + tabela);

        Vector itens = new Vector();
        for (int i = 0; i < chave_primaria.length; i++) {
            itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
        }
        String where = Util.colocarAnd(itens);

        if (salvar()) {
            // No extra hidden columns are added here, so only the named form fields are written.
            Vector campos_valores = Util.obterCampos_valores(pnlCentro, qry, Global.gAcesso.getSgbd());

            /*alterar*/
            String sql = Util.montarUpdate(campos_valores, tabela, where);
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));

            if(!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar: " + acesso.getUltimaMensagem(), "Erro", 0);
            } else {
                if(!novoRegistro) {
                    fechar();
                } else {
                    // After an update followed by "Salvar & Novo", the cleared form switches to
                    // insert mode. unico then checks uniqueness without consulting the old key.
                    insercao = true;
                    Util.limparCampos(pnlCentro);
                    txtCodigo.requestFocus();
                }
            }
        }
    }

/*****************************************************************************/
    private void fechar() {
        // The callback runs first, then the panel is detached, and only then is the owner asked to
        // show its own panel.
        if (callback != null) {
            callback.acao();
        }
        dispose();
        if (principal != null) {
            principal.exibirPanel();
        }
    }

/*****************************************************************************/
    public boolean unico() {
        // Returns true when the typed code can be saved without clashing with another unit of the
        // current PPA.
        boolean out = false;
        // Unmasks the code and passes it to Util.formatarValor with 12, producing the value
        // compared with the stored key and used in the count.
        String val = Util.formatarValor(12, Util.desmascarar("##.##.##", txtCodigo.getText()));
        boolean verificar;
        if (insercao) {
            verificar = true;
        } else {
            // When editing with the code unchanged, the only match would be the row being edited,
            // so the count is skipped. Example: opened with key "10203", code unchanged, verificar
            // is false and the result is true.
            if (!chave_primaria_valor[0].equals(val)) {
                verificar = true;
            } else {
                verificar = false;
            }
        }

        if (verificar) {
            // Saving is allowed only when no row in the current Global.ppa has this ID_UNIDADE.
            int c = acesso.nItens(tabela, "ID_UNIDADE = "+val+" and ID_PPA = "+Global.ppa);
            out = (c == 0);
        } else {
            out = true;
        }
        return out;
    }

/*****************************************************************************/
    public boolean isOrgaoExiste() {
        // The organ id is the first two characters of the masked code plus "0000", e.g. "03.01.02"
        // becomes '030000', quoted.
        String sql = "select count(*) from CONTABIL_ORGAO where ID_ORGAO = " + Util.quotarStr(txtCodigo.getText().substring(0, 2) + "0000");
        EddyDataSource.Query qry = acesso.newQuery(sql);
        qry.next();
        // True when at least one CONTABIL_ORGAO row has that id.
        return qry.getInt(1) != 0;
    }
    
/*****************************************************************************/
    public boolean salvar() {
        // Checks run in a fixed order. Only the first failing check shows its warning and makes
        // the result false. The later checks, including the organ query, are not run.
        boolean out = true;
        
        if (!unico()) {
            JOptionPane.showMessageDialog(this,"Essa unidade já está cadastrada!","Aten\u00c7\u00e3o",JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtTribunal.getText().length() == 0) {
            JOptionPane.showMessageDialog(this,"É necessário digitar o código do tribunal para a unidade!","Atenção",JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtAdministrativa.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this,"É necessário selecionar uma unidade administrativa!","Atenção",JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtNome.getText().length() == 0) {
            JOptionPane.showMessageDialog(this,"É necessário digitar um nome para a unidade!","Atenção",JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (!Util.cpfValido(Util.desmascarar("###.###.###-##", txtCPF.getText()))) {
            JOptionPane.showMessageDialog(this,"O CPF digitado é inválido!","Atenção",JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (!isOrgaoExiste()) {
            JOptionPane.showMessageDialog(this,"O órgão da unidade não existe!","Atenção",JOptionPane.WARNING_MESSAGE);
            out = false;
        }
        return out;
    }

/*****************************************************************************/
    private void preencherCombo() {
        // The administrative combo needs acesso, while the act combo is a fixed list.
        preencherAdministrativa();
        preencherAto();
    }

/*****************************************************************************/
    private void preencherAdministrativa() {
        // Only units of type 'U' in the current PPA are offered. Rows inserted by this form get
        // TIPO_UNIDADE "E", so they never appear here.
        ResultSet qry = acesso.getQuery("SELECT ID_UNIDADE, NOME FROM PPA_UNIDADE WHERE TIPO_UNIDADE = 'U' AND ID_PPA = "+Global.ppa);
            try {
                while (qry.next()) {
                    // The label shows the masked code and the name, e.g. "01.02.03 - Saúde". The
                    // raw ID_UNIDADE is kept as the stored value.
                    txtAdministrativa.addItem(new CampoValor(Util.mascarar("##.##.##",qry.getString(1)) + " - " + qry.getString(2), qry.getString(1)));
                }
            } catch (Exception e) {
            }
    }

/*****************************************************************************/
    private void preencherAto() {
        // The label is shown to the user; the code string is the value saved in ATO.
        txtAto.addItem(new CampoValor("LEI","1"));
        txtAto.addItem(new CampoValor("DECRETO","2"));
        txtAto.addItem(new CampoValor("PORTARIA","3"));
        txtAto.addItem(new CampoValor("OUTROS","4"));
    }
    
/*****************************************************************************/
    private void processarCamposExtrasInserir(CampoValor[] c) {
        // getComponents returns an array, so removing from pnlCentro inside the loop does not
        // disturb iteration. This drops hidden fields left by an earlier "Salvar & Novo" so
        // columns are not repeated.
        for (Component comp : pnlCentro.getComponents()) {
            if (comp instanceof CampoInvisivel) {
                pnlCentro.remove(comp);
            }
        }
        if (c != null) {
            CampoInvisivel[] ci = new CampoInvisivel[c.length];
            for (int i = 0; i < ci.length; i++) {
                ci[i] = new CampoInvisivel();
                // Same convention as the visible inputs: the value goes in setInfo and the column
                // name in setName.
                ci[i].setInfo(c[i].getValor());
                ci[i].setName(c[i].getCampo());
                pnlCentro.add(ci[i]);
            }
        }
    }

/*****************************************************************************/
    private CampoValor[] camposExtrasInserir() {
        CampoValor[] out = null;
        // Always exactly four entries, built fresh on each insert so the current PPA, exercise and
        // code are used.
        out = new CampoValor[4];

        out[0] = new CampoValor();
        out[0].setCampoValor("TIPO_UNIDADE", "E");

        out[1] = new CampoValor();
        out[1].setCampoValor("ID_PPA", (Global.ppa+""));

        out[2] = new CampoValor();
        out[2].setCampoValor("ID_EXERCICIO", (Global.exercicio+""));

        out[3] = new CampoValor();
        // Same derivation as isOrgaoExiste, e.g. code "01.02.03" gives ID_ORGAO "010000".
        out[3].setCampoValor("ID_ORGAO", txtCodigo.getText().substring(0, 2)+"0000");

        return out;
    }

/*****************************************************************************/

/** Variables
-------------------------------------------------------------------------*/
private JButton btnCancelar;
private JButton btnIncluir;
private JButton btnSalvar;
private JLabel jLabel10;
private JLabel jLabel13;
private JLabel jLabel3;
private JLabel jLabel4;
private JLabel jLabel5;
private JLabel jLabel6;
private JLabel jLabel7;
private JLabel jLabel8;
private JLabel jLabel9;
private JSeparator jSeparator5;
private JSeparator jSeparator6;
private JTextField jTextField2;
private JTextField jTextField4;
private JPanel pnlBaixo;
/**
 * The Util helpers scan this panel's components by name, so any named component added here takes
 * part in the generated SQL.
 */
private JPanel pnlCentro;
private JPanel pnlTopo;
/**
 * Its selected CampoValor supplies the ID_PARENTE column.
 */
private JComboBox txtAdministrativa;
private JComboBox txtAto;
private EddyFormattedTextField txtCPF;
private EddyFormattedTextField txtCodigo;
private JTextField txtNome;
private EddyNumericField txtTribunal;

}
