/*
 * Shows a modal dialog for editing the budget parameters of the current fiscal year and organ.
 * These are stored as one row of ORCAMENTO_PARAMETRO, keyed by ID_EXERCICIO and ID_ORGAO. The
 * constructor builds the Swing form and inserts that row if the count for the key is zero. It then
 * gives the body panel to an inner ModeloCadastro subclass and loads the manual-ficha checkbox
 * with its own query. The checkbox is kept in step with the column ficha_despesa_eh_manual through
 * the "S"/"N" helpers, both when reading and when the model asks for extra fields. Confirming with
 * the Ok button or eventoF6 runs the model's update SQL through Acesso and closes the dialog;
 * cancelling only closes it.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyConnection;
import componente.EddyFormattedTextField;
import componente.EddyNumericField;
import componente.HotkeyDialog;
import componente.Util;

import eddydata.modelo.ModeloCadastro;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * Modal dialog bound to Global.exercicio and Global.Orgao.id at construction time. Both globals
 * must be set before it is created, because the key array and the insert read them then.
 */
public class DlgParametro extends HotkeyDialog {

	/**
	 * Model for the parameter row. It is created in the constructor with the two key columns and
	 * their already formatted values, then rooted at pnlCorpo.
	 */
	private Cadastro cadastro;
	/**
	 * Database access used for the later checkbox query and the final update. It is assigned after
	 * initComponents and before sqlToCbx reads it; the row check and insert use the constructor
	 * parameter directly.
	 */
	private Acesso acesso;
	
        /**
         * ModeloCadastro subclass that widens root access and update SQL to public for the dialog.
         * It also adds the checkbox value as an extra column, since the checkbox has no component
         * name.
         */
        private class Cadastro extends ModeloCadastro{
                public Cadastro(Acesso acesso, String tabela, String[] chave, String[] chave_valor){
                        super(acesso, tabela, chave, chave_valor);  
                }
                public void setRoot(Container root){
                	super.setRoot(root);
                }
                public Container getRoot(){
                	return super.getRoot();
                }
                /**
                 * Widened to public so the outer salvar can take the update statement and execute
                 * it itself through acesso.
                 */
                public String getSqlAlteracao(){
                	return super.getSqlAlteracao();
                }
				/**
				 * Hooks around insert and update are left empty, so nothing extra happens before
				 * or after either step.
				 */
				protected void antesInserir() {}
				protected void aposInserir() {}
				protected void antesAlterar() {}
				protected void aposAlterar() {}
				/**
				 * Supplies the checkbox as the one extra column for inserts. cbxToSql turns the
				 * selection into "S" or "N" and pairs it with ficha_despesa_eh_manual. The
				 * checkbox is read at call time, so the value reflects the user's latest click.
				 */
				protected CampoValor[] camposExtrasInserir() {
					CampoValor[] out = null;
					out = new CampoValor[1];
					out[0] = new CampoValor(cbxToSql(cbxNumeroFichaManual),"ficha_despesa_eh_manual");
					return out;
				}
				/**
				 * Same single extra column for saves, so the statement from getSqlAlteracao can
				 * carry the checkbox state alongside the named fields.
				 */
				protected CampoValor[] camposExtrasSalvar() {
					CampoValor[] out = null;
					out = new CampoValor[1];
					out[0] = new CampoValor(cbxToSql(cbxNumeroFichaManual),"ficha_despesa_eh_manual");
					return out;
				}
				/**
				 * Returns true without doing any work. Writing happens through the outer salvar,
				 * which executes getSqlAlteracao directly.
				 */
				protected boolean salvar(){
					return true;
				}
        }
        
        /**
         * Same effect as the "F5 - Cancelar" button: closes the dialog without writing anything.
         */
        protected void eventoF5(){
        	dispose();
        }
        
        /**
         * Builds the update from the model, whose key values were fixed at construction, and runs
         * it through acesso. Form values, including the checkbox via camposExtrasSalvar, can only
         * be picked up because this runs before dispose.
         */
        private  void salvar(){
        	String sql = cadastro.getSqlAlteracao();
    		acesso.executarSQL(sql);
        }
        
        /**
         * Same effect as the "F6 - Ok" button. The save must come before dispose so the form's
         * values are read from live components.
         */
        protected void eventoF6(){
        	salvar();
        	dispose();
        }
		/**
		 * The only input with no setName. Its value travels through camposExtrasInserir/Salvar,
		 * the constructor's insert and sqlToCbx.
		 */
		private JCheckBox cbxNumeroFichaManual;
		
		/**
		 * Maps the selection to the flag stored in ficha_despesa_eh_manual: selected gives "S",
		 * anything else gives "N". Callers quote the result themselves where it goes into SQL.
		 */
		protected String cbxToSql(JCheckBox cbx){
			String r = "N";
			if(cbx.isSelected())
				r = "S";
			return r;
		}

		/**
		 * Reads the flag for one year and organ in its own transaction and sets the checkbox: "S"
		 * selects it, any other text clears it. If no row matches, valor stays "" and the box is
		 * cleared. If the column is SQL NULL, getString returns null and the box keeps its current
		 * state. A query failure is printed and also leaves valor as "", which clears the box.
		 */
		protected void sqlToCbx(JCheckBox cbx, int exercicio, String orgao){
			String valor = "";;
			// The year is concatenated as a number and the organ id passes through Util.quotarStr,
			// matching how the constructor builds the same key.
			String sql = "select ficha_despesa_eh_manual\n"
				+	"from ORCAMENTO_PARAMETRO\n"
				+	"where id_exercicio = " + exercicio + "\n"
				+	"and id_orgao = " + Util.quotarStr(orgao);
			try {
				EddyConnection c = this.acesso.novaTransacao();
				ResultSet rs = c.createEddyStatement().executeQuery(sql,false);
				// Only the first returned row is read; any further rows are ignored.
				if(rs.next()){
					valor = rs.getString("ficha_despesa_eh_manual");
				}
				c.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
			// Guards the null that getString gives for a NULL column, so equals is never called on
			// null.
			if(valor != null){
				if(valor.equals("S")){
					cbx.setSelected( true );
				} else {
					cbx.setSelected( false );
				}
			}
		}
        
        /**
         * Needs a non-null Acesso and the current Global.exercicio and Global.Orgao.id. The steps
         * run in a fixed order: components first, then the row check, then model binding, then the
         * checkbox load.
         */
        public DlgParametro(Acesso acesso) {
    		// No owner frame and modal, so the caller is blocked while the dialog is shown.
    		super((java.awt.Frame) null, true);
            // Must run before the insert below, which reads cbxNumeroFichaManual through cbxToSql
            // and would hit a null reference otherwise.
            initComponents();
            this.acesso = acesso;
            
    		// The key values are passed as SQL-ready text: the year is plain digits and the organ
    		// id is already quoted. For example, year 2024 gives "2024" and organ 01 gives the
    		// output of Util.quotarStr for 01.
    		cadastro = new Cadastro(
    				acesso,
    				"ORCAMENTO_PARAMETRO",
					new String[]{"ID_EXERCICIO","ID_ORGAO"},
					new String[]{Integer.toString(Global.exercicio),Util.quotarStr(Global.Orgao.id)}
    		);
            
    		
    		// Creates the parameter row when none exists for this year and organ, so the later
    		// update has a row to change. A new row holds only the key and the checkbox value,
    		// which is "N" here because the box starts unselected. All other columns are left to
    		// the database.
    		if( acesso.nItens("ORCAMENTO_PARAMETRO", "ID_EXERCICIO = " + Global.exercicio + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id)) == 0 ) {
    			String sql = "INSERT INTO ORCAMENTO_PARAMETRO (ID_EXERCICIO, ID_ORGAO, ficha_despesa_eh_manual)"
    				+ " VALUES (" + Global.exercicio + ", " + Util.quotarStr(Global.Orgao.id) + ", " + Util.quotarStr(cbxToSql(cbxNumeroFichaManual)) + ")";
    			acesso.executarSQL(sql);
    		}
            
            // The model is rooted at the body panel, where every named input lives, before
            // inserirValoresCampos is called on it.
            this.cadastro.setRoot(pnlCorpo);
            this.cadastro.inserirValoresCampos();
    		// Runs after inserirValoresCampos, so the checkbox, which the model has no name for,
    		// is set last from its own query.
    		sqlToCbx( cbxNumeroFichaManual, Global.exercicio, Global.Orgao.id);
            
            // Centres the dialog on screen using the size fixed by pack in initComponents. For
            // example, a 1280x800 screen and a 600x450 dialog give x = 340 and y = 175.
            Dimension dimension = this.getToolkit().getScreenSize();
            int x = (int) (dimension.getWidth() - this.getSize().getWidth()) / 2;
            int y = (int) (dimension.getHeight() - this.getSize().getHeight()) / 2;
            this.setLocation(x, y);
            // Puts the cursor in the first count field of the 1st-4th grade block.
            txtZonaRural.requestFocus();
        }
        
        
	
	
	
    /**
     * Builds the header, the button bar and the body panel with GroupLayout. It ends with pack,
     * which the constructor's centring depends on.
     */
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jLabel6 = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        jButton3 = new JButton();
        jButton2 = new JButton();
        jSeparator3 = new JSeparator();
        pnlCorpo = new JPanel();
        jSeparator1 = new JSeparator();
        lblAno = new JLabel();
        lblAno1 = new JLabel();
        txtZonaRural = new EddyNumericField();
        lblAno2 = new JLabel();
        eddyNumericField2 = new EddyNumericField();
        lblAno3 = new JLabel();
        eddyNumericField3 = new EddyNumericField();
        lblAno4 = new JLabel();
        eddyNumericField4 = new EddyNumericField();
        lblAno5 = new JLabel();
        lblAno6 = new JLabel();
        lblAno7 = new JLabel();
        eddyNumericField5 = new EddyNumericField();
        eddyNumericField6 = new EddyNumericField();
        lblAno8 = new JLabel();
        lblAno9 = new JLabel();
        eddyNumericField7 = new EddyNumericField();
        eddyNumericField8 = new EddyNumericField();
        lblAno10 = new JLabel();
        lblAno11 = new JLabel();
        eddyNumericField9 = new EddyNumericField();
        lblAno12 = new JLabel();
        eddyNumericField10 = new EddyNumericField();
        lblAno13 = new JLabel();
        eddyNumericField11 = new EddyNumericField();
        jSeparator2 = new JSeparator();
        jSeparator4 = new JSeparator();
        jSeparator5 = new JSeparator();
        lblAno14 = new JLabel();
        eddyNumericField12 = new EddyNumericField();
        lblAno15 = new JLabel();
        jSeparator6 = new JSeparator();
        lblAno16 = new JLabel();
        txtDtLDO = new EddyFormattedTextField();
        lblAno17 = new JLabel();
        txtNumeroLDO = new EddyFormattedTextField();
        lblAno18 = new JLabel();
        txtNumeroLDO1 = new EddyFormattedTextField();
        txtDtLDO1 = new EddyFormattedTextField();
        lblAno19 = new JLabel();
        lblAno20 = new JLabel();
        jSeparator7 = new JSeparator();
        cbxNumeroFichaManual = new JCheckBox();

        // Closing the window disposes it, like F5, with no save.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Par\u00e2metros do Or\u00e7amento");
        jPanel1.setBackground(new Color(255, 255, 255));
        jPanel1.setPreferredSize(new Dimension(100, 65));
        jLabel1.setFont(new Font("Dialog", 1, 14));
        jLabel1.setText("PAR\u00c2METROS");

        jLabel2.setFont(new Font("Dialog", 0, 12));
        jLabel2.setText("Informe os par\u00e2metros do or\u00e7amento");

        jLabel6.setIcon(new ImageIcon(getClass().getResource("/img/pergaminho_48.png")));

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jLabel1).add(jLabel2)).addPreferredGap(LayoutStyle.RELATED, 310, Short.MAX_VALUE).add(jLabel6).addContainerGap()));
    
        jPanel1Layout.setVerticalGroup(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().addContainerGap().add(jPanel1Layout.createParallelGroup(GroupLayout.LEADING).add(jPanel1Layout.createSequentialGroup().add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(jLabel2)).add(GroupLayout.TRAILING, jLabel6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));

        // The header goes north, the button bar south and the body panel in the centre.
        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jPanel2.setPreferredSize(new Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new Color(237, 237, 237));
        jPanel4.setOpaque(false);
        jButton3.setFont(new Font("Dialog", 0, 12));
        // Mnemonics C and O give keyboard access to the Cancel and Ok buttons, next to the F5 and
        // F6 hotkeys shown in their labels.
        jButton3.setMnemonic('C');
        jButton3.setText("F5 - Cancelar");
        jButton3.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton2.setFont(new Font("Dialog", 0, 12));
        jButton2.setMnemonic('O');
        jButton2.setText("F6 - Ok");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new Color(238, 238, 238));
        jSeparator3.setForeground(new Color(183, 206, 228));
        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        // The buttons sit at the right end: a flexible gap of at least 389 pixels pushes them
        // over, and the separator spans the full width above them.
        jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().addContainerGap(389, Short.MAX_VALUE).add(jButton3).addPreferredGap(LayoutStyle.RELATED).add(jButton2).addContainerGap()).add(jSeparator3, GroupLayout.DEFAULT_SIZE, 583, Short.MAX_VALUE));
    
        jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup().add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE).add(3, 3, 3).add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE).add(jButton2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(jButton3, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

        jPanel2.add(jPanel4, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        pnlCorpo.setBackground(new Color(250, 250, 250));
        jSeparator1.setBackground(new Color(239, 243, 231));
        jSeparator1.setForeground(new Color(183, 206, 228));
        lblAno.setFont(new Font("Dialog", 1, 11));
        lblAno.setText("Alunos da 1\u00aa a 4\u00aa s\u00e9rie");

        lblAno1.setFont(new Font("Dialog", 0, 11));
        lblAno1.setText("Zona rural:");

        // Student count fields drop decimals by combining an empty decimal format with
        // integer-only input. The setName value is the string the model can see for each field;
        // the same pattern repeats for every numeric and masked input below.
        txtZonaRural.setText("0");
        txtZonaRural.setDecimalFormat("");
        txtZonaRural.setIntegerOnly(true);
        txtZonaRural.setName("ESCOLA_14_QTD_RURAL");

        lblAno2.setFont(new Font("Dialog", 0, 11));
        lblAno2.setText("Zona urbana:");

        eddyNumericField2.setText("0");
        eddyNumericField2.setDecimalFormat("");
        eddyNumericField2.setIntegerOnly(true);
        eddyNumericField2.setName("ESCOLA_14_QTD_URBANO");

        lblAno3.setFont(new Font("Dialog", 0, 11));
        lblAno3.setText("\u00cdndice:");

        // Index fields keep the component's default decimal format, unlike the count fields.
        eddyNumericField3.setText("0");
        eddyNumericField3.setName("ESCOLA_14_VL_RURAL");

        lblAno4.setFont(new Font("Dialog", 0, 11));
        lblAno4.setText("\u00cdndice:");

        eddyNumericField4.setText("0");
        eddyNumericField4.setName("ESCOLA_14_VL_URBANO");

        lblAno5.setFont(new Font("Dialog", 1, 11));
        lblAno5.setText("Alunos da 5\u00aa a 8\u00aa s\u00e9rie");

        lblAno6.setFont(new Font("Dialog", 0, 11));
        lblAno6.setText("Zona rural:");

        lblAno7.setFont(new Font("Dialog", 0, 11));
        lblAno7.setText("Zona urbana:");

        eddyNumericField5.setText("0");
        eddyNumericField5.setDecimalFormat("");
        eddyNumericField5.setIntegerOnly(true);
        eddyNumericField5.setName("ESCOLA_58_QTD_RURAL");

        eddyNumericField6.setText("0");
        eddyNumericField6.setDecimalFormat("");
        eddyNumericField6.setIntegerOnly(true);
        eddyNumericField6.setName("ESCOLA_58_QTD_URBANO");

        lblAno8.setFont(new Font("Dialog", 0, 11));
        lblAno8.setText("\u00cdndice:");

        lblAno9.setFont(new Font("Dialog", 0, 11));
        lblAno9.setText("\u00cdndice:");

        eddyNumericField7.setText("0,00");
        eddyNumericField7.setName("ESCOLA_58_VL_RURAL");

        eddyNumericField8.setText("0");
        eddyNumericField8.setName("ESCOLA_58_VL_URBANO");

        lblAno10.setFont(new Font("Dialog", 1, 11));
        lblAno10.setText("Outros dados");

        lblAno11.setFont(new Font("Dialog", 0, 11));
        lblAno11.setText("Popula\u00e7\u00e3o do munic\u00edpio:");

        // Population is another integer-only count.
        eddyNumericField9.setText("0");
        eddyNumericField9.setDecimalFormat("");
        eddyNumericField9.setIntegerOnly(true);
        eddyNumericField9.setName("POPULACAO");

        lblAno12.setFont(new Font("Dialog", 0, 11));
        lblAno12.setText("Sal\u00e1rio do Deputado Estadual:");

        // The salary and collected-value fields keep the default decimal format.
        eddyNumericField10.setText("0");
        eddyNumericField10.setName("SALARIO_DEPUTADO");

        lblAno13.setFont(new Font("Dialog", 0, 11));
        lblAno13.setText("Sal\u00e1rio do Ministro do Supremo Feredal:");

        eddyNumericField11.setText("0");
        eddyNumericField11.setName("SALARIO_MINISTRO");

        lblAno14.setFont(new Font("Dialog", 0, 11));
        lblAno14.setText("Valor arrecadado:");

        eddyNumericField12.setText("0");
        eddyNumericField12.setName("VL_ARRECADADO");

        lblAno15.setFont(new Font("Dialog", 1, 11));
        lblAno15.setText("Dados do Or\u00e7amento");

        lblAno16.setFont(new Font("Dialog", 0, 11));
        lblAno16.setText("N\u00famero da Lei LDO:");

        txtDtLDO.setForeground(new Color(51, 51, 51));
        txtDtLDO.setFont(new Font("Dialog", 1, 11));
        // Date mask of two, two and four digits. The law number fields below use four digits, a
        // slash and four digits.
        txtDtLDO.setMask("##/##/####");
        txtDtLDO.setName("DT_LDO");
        txtDtLDO.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDtLDOKeyPressed(evt);
            }
        });

        lblAno17.setFont(new Font("Dialog", 0, 11));
        lblAno17.setText("Data da Lei LDO:");

        txtNumeroLDO.setFont(new Font("Dialog", 0, 11));
        txtNumeroLDO.setMask("####/####");
        txtNumeroLDO.setName("LEI_LDO");
        txtNumeroLDO.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumeroLDOFocusGained(evt);
            }
        });

        lblAno18.setFont(new Font("Dialog", 0, 11));
        lblAno18.setText("N\u00famero da Lei de Diretrizes:");

        txtNumeroLDO1.setFont(new Font("Dialog", 0, 11));
        txtNumeroLDO1.setMask("####/####");
        txtNumeroLDO1.setName("LEI_DIRETRIZES");
        txtNumeroLDO1.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                txtNumeroLDO1FocusGained(evt);
            }
        });

        txtDtLDO1.setForeground(new Color(51, 51, 51));
        txtDtLDO1.setFont(new Font("Dialog", 1, 11));
        txtDtLDO1.setMask("##/##/####");
        txtDtLDO1.setName("DT_DIRETRIZES");
        txtDtLDO1.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent evt) {
                txtDtLDO1KeyPressed(evt);
            }
        });

        lblAno19.setFont(new Font("Dialog", 0, 11));
        lblAno19.setText("Data da Lei de Diretrizes:");

        lblAno20.setFont(new Font("Dialog", 1, 11));
        lblAno20.setText("Ficha de despesa");

        cbxNumeroFichaManual.setBackground(Color.white);
        cbxNumeroFichaManual.setText("Permite inser\u00e7\u00e3o manual para o n\u00famero da ficha?");

        // Body layout with headed groups for budget laws, 1st-4th grade, 5th-8th grade, other data
        // and the expense-ficha checkbox. Each header is followed by a stretching separator, and
        // jSeparator7 sits in its own overlay group.
        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, jSeparator1, GroupLayout.DEFAULT_SIZE, 583, Short.MAX_VALUE).add(pnlCorpoLayout.createSequentialGroup().addContainerGap().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(lblAno5).addPreferredGap(LayoutStyle.RELATED).add(jSeparator5, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().add(lblAno).addPreferredGap(LayoutStyle.RELATED).add(jSeparator4, GroupLayout.DEFAULT_SIZE, 437, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().add(lblAno10).addPreferredGap(LayoutStyle.RELATED).add(jSeparator2, GroupLayout.DEFAULT_SIZE, 484, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblAno12).add(lblAno11)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING, false).add(GroupLayout.LEADING, eddyNumericField9, GroupLayout.PREFERRED_SIZE, 116, GroupLayout.PREFERRED_SIZE).add(GroupLayout.LEADING, eddyNumericField10, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblAno13).add(lblAno14)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(eddyNumericField12, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE).add(eddyNumericField11, GroupLayout.DEFAULT_SIZE, 100, Short.MAX_VALUE))).add(pnlCorpoLayout.createSequentialGroup().add(lblAno15).addPreferredGap(LayoutStyle.RELATED).add(jSeparator6, GroupLayout.DEFAULT_SIZE, 444, Short.MAX_VALUE)).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblAno2).add(lblAno1)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(txtZonaRural, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(eddyNumericField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING).add(lblAno3).add(lblAno4)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING, false).add(eddyNumericField3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(eddyNumericField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblAno7).add(lblAno6)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false).add(eddyNumericField6, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(eddyNumericField5, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblAno8).add(lblAno9)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(eddyNumericField8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(eddyNumericField7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblAno16).add(lblAno17)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false).add(txtNumeroLDO, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(txtDtLDO, GroupLayout.PREFERRED_SIZE, 72, GroupLayout.PREFERRED_SIZE)).add(103, 103, 103).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(lblAno18).add(lblAno19)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING, false).add(txtNumeroLDO1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(txtDtLDO1, GroupLayout.DEFAULT_SIZE, 72, Short.MAX_VALUE))).add(lblAno20).add(cbxNumeroFichaManual)).add(0, 0, Short.MAX_VALUE))).addContainerGap()).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(108, 108, 108).add(jSeparator7, GroupLayout.PREFERRED_SIZE, 455, GroupLayout.PREFERRED_SIZE).addContainerGap(20, Short.MAX_VALUE))));
        pnlCorpoLayout.setVerticalGroup(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(jSeparator1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING).add(lblAno15).add(jSeparator6, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno16).add(txtNumeroLDO, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(lblAno18)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno17).add(txtDtLDO, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(lblAno19))).add(pnlCorpoLayout.createSequentialGroup().add(txtNumeroLDO1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(txtDtLDO1, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING).add(lblAno).add(jSeparator4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(txtZonaRural, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(lblAno1)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno2).add(eddyNumericField2, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))).add(pnlCorpoLayout.createSequentialGroup().add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(eddyNumericField3, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(lblAno3)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(eddyNumericField4, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(lblAno4)))).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING).add(lblAno5).add(jSeparator5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlCorpoLayout.createSequentialGroup().add(27, 27, 27).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno7).add(lblAno9).add(eddyNumericField8, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(eddyNumericField6, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno8).add(eddyNumericField7, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(lblAno6).add(eddyNumericField5, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.TRAILING).add(lblAno10).add(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno11).add(lblAno13).add(eddyNumericField11, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(eddyNumericField9, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno12).add(eddyNumericField10, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(eddyNumericField12, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE).add(lblAno14)).addPreferredGap(LayoutStyle.RELATED).add(lblAno20).addPreferredGap(LayoutStyle.RELATED).add(cbxNumeroFichaManual).addContainerGap(25, Short.MAX_VALUE)).add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup().addContainerGap(324, Short.MAX_VALUE).add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).add(50, 50, 50))));
        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        // pack sizes the dialog from the preferred sizes, which the constructor then reads for
        // centring.
        pack();
    }

    /**
     * Listener targets with empty bodies, so key presses and focus changes on the law fields
     * trigger no extra behaviour.
     */
    private void txtDtLDO1KeyPressed(KeyEvent evt) {
      
    }

    private void txtNumeroLDO1FocusGained(FocusEvent evt) {
    
    }

    private void txtNumeroLDOFocusGained(FocusEvent evt) {
   
    }

    private void txtDtLDOKeyPressed(KeyEvent evt) {
   
    }
    
    /**
     * Ok button: the same save-then-close sequence as eventoF6.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
    	salvar();
    	dispose();
    }

    /**
     * Cancel button: closes without saving, as eventoF5 does.
     */
    private void jButton3ActionPerformed(ActionEvent evt) {  
    	dispose();
    }
   
    /**
     * Field components in generated order. They relate to columns only through the setName calls
     * in initComponents.
     */
    private EddyNumericField eddyNumericField10;
    private EddyNumericField eddyNumericField11;
    private EddyNumericField eddyNumericField12;
    private EddyNumericField eddyNumericField2;
    private EddyNumericField eddyNumericField3;
    private EddyNumericField eddyNumericField4;
    private EddyNumericField eddyNumericField5;
    private EddyNumericField eddyNumericField6;
    private EddyNumericField eddyNumericField7;
    private EddyNumericField eddyNumericField8;
    private EddyNumericField eddyNumericField9;
    private JButton jButton2;
    private JButton jButton3;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel6;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator2;
    private JSeparator jSeparator3;
    private JSeparator jSeparator4;
    private JSeparator jSeparator5;
    private JSeparator jSeparator6;
    private JSeparator jSeparator7;
    private JLabel lblAno;
    private JLabel lblAno1;
    private JLabel lblAno10;
    private JLabel lblAno11;
    private JLabel lblAno12;
    private JLabel lblAno13;
    private JLabel lblAno14;
    private JLabel lblAno15;
    private JLabel lblAno16;
    private JLabel lblAno17;
    private JLabel lblAno18;
    private JLabel lblAno19;
    private JLabel lblAno2;
    private JLabel lblAno20;
    private JLabel lblAno3;
    private JLabel lblAno4;
    private JLabel lblAno5;
    private JLabel lblAno6;
    private JLabel lblAno7;
    private JLabel lblAno8;
    private JLabel lblAno9;
    private JPanel pnlCorpo;
    private EddyFormattedTextField txtDtLDO;
    private EddyFormattedTextField txtDtLDO1;
    /**
     * These two are public, unlike the other inputs, so code holding the dialog can reach the law
     * number fields.
     */
    public EddyFormattedTextField txtNumeroLDO;
    public EddyFormattedTextField txtNumeroLDO1;
    private EddyNumericField txtZonaRural;
    
}
