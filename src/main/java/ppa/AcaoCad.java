/*
 * Inserts or edits one PPA_ACAO row through a Swing form: one constructor opens it empty, the
 * other loads the row with a given ID_ACAO. Choosing a meta drives the form, since the organ of
 * the meta's unit decides which projects, units, macro objectives and parent indicators are
 * listed, and the meta decides the indicators. The flags iniciando and mudando_item keep combo
 * events fired during filling or code matching from restarting that cascade. Saving validates,
 * adds hidden fields for columns without a visible control, and has Util build an INSERT or UPDATE
 * from both tabs' named fields before closing or clearing the form.
 */
package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CampoInvisivel;
import componente.CampoValor;
import componente.EddyNumericField;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;

import orcamento.Global;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

/**
 * The components created in initComponents carry PPA_ACAO column names through setName.
 * exibirDadosItem builds its column list from the named fields of pnlCorpo1 and pnlCorpo2, and
 * inserir and alterar hand those same two panels to Util to build their SQL.
 */
public class AcaoCad extends javax.swing.JPanel {

    /**
     * Table name used by every generated SELECT, INSERT and UPDATE here and by the row counts from
     * acesso.nItens.
     */
    private String tabela = "PPA_ACAO";
    /**
     * Key column list. exibirDadosItem and alterar pair each entry with the value at the same
     * index of chave_primaria_valor, so both arrays must have the same length, which is one here.
     */
    private String[] chave_primaria = {"ID_ACAO"};
    /**
     * Database access used for every query and statement in this panel.
     */
    private Acesso acesso;
    /**
     * Chooses between inserir and alterar in aplicar. The constructors set it, and alterar resets
     * it after a successful save so that a cleared form inserts next time.
     */
    private boolean insercao;
    private Callback callback;
    /**
     * True while a constructor runs. Filling the meta and indicator combos fires their action
     * events, and txtMetaActionPerformed and txtIndicadorActionPerformed ignore those events until
     * this is cleared.
     */
    private boolean iniciando = true;
    /**
     * Raised while a typed code is being matched against its combo, so the combo's listener does
     * not write back into the text field the user is typing in.
     */
    private boolean mudando_item = false;
    /**
     * Null in insert mode. The selecionar methods test it and do nothing for a new record.
     * selecionarIndicador, getAprovado, getInativo and alterar read index 0 without a test, and
     * they are reached only in edit mode.
     */
    private String[] chave_primaria_valor;
    /**
     * Screen shown again by fechar after this panel is removed.
     */
    private Acao principal;
    /**
     * Set by the two buttons before aplicar runs: true for Salvar & Novo, false for Salvar &
     * Fechar. After a successful save it decides between closing and clearing the form. F6 reuses
     * whatever value the last button left, which is false if no button was pressed.
     */
    private boolean novoRegistro = false;
    private String valor_unidade;
    
    /**
     * One action object per shortcut, created with the panel and bound to both tab panels in
     * configurarAtalhos. Only the F5 and F6 actions do anything.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4= new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    
    /*Inclusao*/
    public AcaoCad(Acao acaoPrincipal, Callback callback, Acesso acessoRecebido) {
        // initComponents must run first, because configurarAtalhos and every fill method below
        // reference the components it creates.
        initComponents();
        configurarAtalhos();
        // acesso is assigned before preencherCombo, the first step that queries the database.
        this.acesso = acessoRecebido;
        this.insercao = true;
        this.callback = callback;
        this.principal = acaoPrincipal;
        // Fills the program type, law and meta combos. preencherMetas leaves no meta selected, so
        // the dependent combos stay empty until the user picks one.
        preencherCombo();
        // txtIndicador is still empty at this point, so this only makes the no-selection state
        // explicit.
        txtIndicador.setSelectedIndex(-1);
        atualizarLabelsMeta();

        // Returns at once because no meta is selected yet. The indicator list is filled later by
        // txtMetaActionPerformed.
        preencherIndicadores();
        // From here on, meta and indicator selections trigger their cascades.
        iniciando = false;
        desativarTxt();
        
        // Does nothing for a new record, since chave_primaria_valor is still null.
        selecionarIndentificadorPai();
    }

    /*Alterar*/
    public AcaoCad(Acao acaoPrincipal, Callback callback, Acesso acessoRecebido, String[] chaves) {
        // Same start as the insert constructor. The key must be stored before exibirDadosItem,
        // which uses it to find the row.
        initComponents();
        configurarAtalhos();
        this.acesso = acessoRecebido;
        this.insercao = false;
        this.callback = callback;
        this.principal = acaoPrincipal;
        chave_primaria_valor = chaves;
        preencherCombo();
        // Loads the stored row into the named fields of both tabs while iniciando is still true,
        // so a meta chosen here does not start the cascade yet.
        exibirDadosItem();
        atualizarLabelsMeta();
        // Lists the indicators of the meta just loaded.
        preencherIndicadores();
        // Shows the financial total for the META_ANO values just loaded.
        preencherTotal2();
        iniciando = false;
        // With iniciando now false, runs the meta cascade once by hand; the handler ignores its
        // event argument. It clears and refills the indicator, project, unit, macro and
        // parent-indicator combos for the loaded meta, which discards any selection
        // exibirDadosItem made in them.
        txtMetaActionPerformed(null);
        // The calls below re-read each stored id from PPA_ACAO and select it again in the refilled
        // combos. selecionarProjeto also refills the parent-indicator list for the selected
        // project.
        selecionarProjeto();
        selecionarUnidade();
        selecionarMacro();
        // The two checkboxes sit outside the loaded panels, so each is read from the row by its
        // own query.
        getAprovado();
        getInativo();
        selecionarIndicador();
        desativarTxt();
        
        // Runs last because the parent-indicator combo is complete only after selecionarProjeto
        // has refilled it.
        selecionarIndentificadorPai();
    }

    /**
     * When Global.utilizarIndExercicio is set, hides the indicator combo, its unit field, and the
     * physical-goal and evolution columns of the Metas tab. The financial goals and their total
     * stay visible. Both constructors call it after the form is filled. It changes only
     * visibility, and the hidden fields keep their values.
     */
    private void desativarTxt(){
    	//Oculta todas as informações em relacao ao indicador
    	if(Global.utilizarIndExercicio){
    		txtEvolucao5.setVisible(false);
    		txtQtdTotal.setVisible(false);
    		txtAno4.setVisible(false);
    		txtEvolucao4.setVisible(false);
    		txtEvolucao3.setVisible(false);
    		txtAno3.setVisible(false);
    		txtAno2.setVisible(false);
    		txtEvolucao2.setVisible(false);
    		txtAno1.setVisible(false);
    		txtEvolucao1.setVisible(false);
    		lblEvolucao.setVisible(false);
    		
    		txtIndicador.setVisible(false);
    		jLabel7.setVisible(false);
    		lblAno5.setVisible(false);
    		txtUnidadeMedida.setVisible(false);
    		jLabel12.setVisible(false);
    		jSeparator11.setVisible(false);
    		jSeparator3.setVisible(false);
    	}
    }
    
    /**
     * Lists the laws of the current PPA, highest NUM_LEI first. The combo is emptied first. If
     * reading fails partway, Util.erro reports it and the rows already added stay in the list.
     */
    private void preencherLei() {
        // preenche a combo com o numero das leis cadastradas no sistema
        String sql = "SELECT ID_LEI, NUM_LEI, TIPO_LEI \n"
                + "FROM PPA_LEI \n"
                + "WHERE ID_PPA = " + Global.ppa + "\n"
                + "ORDER BY NUM_LEI desc";
        ResultSet qry = acesso.getQuery(sql);
        txtLei.removeAllItems();
        try {
            while (qry.next()) {
                // Each entry is labelled with the law number followed by the text
                // Global.getTipoLei returns for TIPO_LEI, and is keyed by ID_LEI, the column the
                // law combo is named after.
                txtLei.addItem(new CampoValor(qry.getString(2) + " " + Global.getTipoLei(qry.getString(3)), qry.getString(1)));
            }
        } catch (Exception e) {
            Util.erro("Falha ao obter Lei.", e);
        }
    }

    /**
     * Edit mode only. Reads the stored ID_MACRO of this action and selects the matching entry in
     * txtMacro. If no PPA_ACAO row has this key, it returns without touching the combo. It must
     * run after preencherMacro has filled txtMacro, which txtMetaActionPerformed does.
     */
    private void selecionarMacro() {
        if (chave_primaria_valor != null) {
            String sql = "SELECT ID_MACRO FROM PPA_ACAO WHERE ID_ACAO = " + chave_primaria_valor[0];
            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);
            // getMatrizPura gives one Object[] per row, so an empty result means the key matched
            // nothing.
            if (matriz.size() <= 0) {
                return;
            }
            String[] itm = new String[1];
            // Takes column 0 of the first row. The value is printed to standard output and then
            // used for the selection.
            itm[0] = Util.extrairStr(((Object[]) matriz.get(0))[0]);
            System.out.println(Util.extrairStr(itm[0]));
            Util.selecionarItemCombo(Util.extrairStr(itm[0]), txtMacro);
        }
    }

    /**
     * Edit mode only. Selects the stored ID_PROJETO in the project combo, then refills the
     * parent-indicator list for the meta's organ. preencherIndificadorPai reads the project code
     * from txtProjeto, which txtProjetoDescricaoActionPerformed sets when the project selection
     * changes.
     */
    private void selecionarProjeto() {
        if (chave_primaria_valor != null) {
            String sql = "SELECT ID_PROJETO FROM PPA_ACAO WHERE ID_ACAO = " + chave_primaria_valor[0];
            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);
            if (matriz.size() <= 0) {
                return;
            }
            String[] itm = new String[1];
            itm[0] = Util.extrairStr(((Object[]) matriz.get(0))[0]);
            System.out.println(Util.extrairStr(itm[0]));
            Util.selecionarItemCombo(Util.extrairStr(itm[0]), txtProjetoDescricao);
            preencherIndificadorPai(carregaOrgao());
        }
    }

    /**
     * Edit mode only. Selects the stored ID_UNIDADE in the unit combo. Unlike the project, it
     * triggers no further refill.
     */
    private void selecionarUnidade() {
        if (chave_primaria_valor != null) {
            String sql = "SELECT ID_UNIDADE FROM PPA_ACAO WHERE ID_ACAO = " + chave_primaria_valor[0];
            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);
            if (matriz.size() <= 0) {
                return;
            }
            String[] itm = new String[1];
            itm[0] = Util.extrairStr(((Object[]) matriz.get(0))[0]);
            System.out.println(Util.extrairStr(itm[0]));
            Util.selecionarItemCombo(Util.extrairStr(itm[0]), txtUnidadeDescricao);
        }
    }

    /**
     * Finds the stored indicator and its unit of measure through a join with PPA_INDICADOR, then
     * selects the matching entry of txtIndicador and shows the unit. It is called only from the
     * edit constructor, after preencherIndicadores has filled the combo, so chave_primaria_valor
     * is set.
     */
    private void selecionarIndicador() {
        String indi_chave = "";
        String unidade = "";
        String sql = "SELECT PA.ID_INDICADOR, PI.UND_MEDIDA FROM PPA_ACAO PA INNER JOIN PPA_INDICADOR PI ON PI.ID_INDICADOR = PA.ID_INDICADOR WHERE PA.ID_ACAO = " + chave_primaria_valor[0];
        ResultSet qry = acesso.getQuery(sql);
        try {
            if (qry.next()) {
                indi_chave = qry.getString(1);
                unidade = qry.getString(2);
            } else {
                // No joined row means no indicator is stored or it is missing from PPA_INDICADOR,
                // so the last entry is selected: the blank item that preencherIndicadores appends.
                // For example, with three indicators the count is 4, and index 3 (the blank item)
                // is chosen.
                txtIndicador.setSelectedIndex(txtIndicador.getItemCount() - 1);
                return;
            }
        } catch (Exception e) {
            // A read failure is only printed. indi_chave then stays empty, and the loop below
            // searches for an empty id.
            System.out.println("Falha ao localizar meta. " + e);
        }
        qry = null;
        // Linear search by id. The first match is selected and its unit shown. An indicator that
        // belongs to a different meta is not in the list, so the selection is cleared instead.
        for (int i = 0; i < txtIndicador.getItemCount(); i++) {
            CampoValor cv = (CampoValor) txtIndicador.getItemAt(i);
            if (indi_chave.equals(cv.getId())) {
                txtIndicador.setSelectedIndex(i);
                txtUnidadeMedida.setText(unidade);
                return;
            }
        }
        txtIndicador.setSelectedIndex(-1);
    }

    /**
     * Edit mode only. Builds a SELECT of the named fields of both panels restricted by the key,
     * checks with acesso.nItens that exactly one row matches, then pours that row into both
     * panels. On a key-count mismatch, zero or several matches, or a read failure, it shows an
     * error and calls dispose. The constructor still runs its remaining steps afterwards.
     */
    private void exibirDadosItem() {
        /*Carrega nos campos os dados do registro selecionado*/
        if (chave_primaria_valor.length != chave_primaria.length) {
            JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!", "Erro", JOptionPane.ERROR_MESSAGE);
            this.dispose();
        } else {
            // The field names of both tabs are merged into one list in panel order, and that order
            // becomes the column order of the SELECT.
            Vector nomes = Util.obterCampos_nomes(pnlCorpo1);
            Vector aux_nom = Util.obterCampos_nomes(pnlCorpo2);
            for (int i = 0; i < aux_nom.size(); i++) {
                nomes.add(aux_nom.get(i));
            }

            String select = Util.colocarVirgula(nomes);
            select = "SELECT " + select;
            Vector itens = new Vector();

            // One condition per key column, pairing names and values by index. With the single key
            // here and a value of 15, the condition is ID_ACAO = 15. The value is inserted
            // unquoted.
            for (int i = 0; i < chave_primaria.length; i++) {
                itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
            }

            String where = Util.colocarAnd(itens);
            String sql = select + " FROM " + tabela + " WHERE " + where;
            System.out.println("SQL para buscar item: " + Util.quotarStr(sql));
            // testa se apenas um item será retornado
            int n = acesso.nItens(tabela, where);

            // Counting first is what lets the single call to next below land on the one row to
            // load.
            if (n != 1) {
                JOptionPane.showMessageDialog(this, "Itens encontrados: " + n + ". Um item único era esperado.", "Erro", JOptionPane.ERROR_MESSAGE);
                this.dispose();
            } else {
                ResultSet qry = acesso.getQuery(sql);
                try {
                    qry.next();
                    // Filled in the same panel order the column list was built in.
                    Util.inserirCampos_valores(pnlCorpo1, qry);
                    Util.inserirCampos_valores(pnlCorpo2, qry);
                } catch (Exception e) {
                    JOptionPane.showMessageDialog(this, "Não foi possível extrair os valores da tabela. Detalhes: " + e, "Erro", JOptionPane.ERROR_MESSAGE);
                    this.dispose();
                }
            }
        }
    }

    /**
     * Shared entry point for both save buttons and F6. insercao decides between inserting a new
     * row and updating the loaded one. Each path validates with salvar before writing anything.
     */
    private void aplicar() {
        if (insercao) {
            inserir();
        } else {
            alterar();
        }
    }

    /**
     * Validates, optionally withdraws approval from the other actions of the same project, and
     * attaches hidden key, PPA, approval, organ and inactive fields. It then executes an INSERT
     * built from both panels.
     */
    private void inserir() {
        // A SELECT * on the table. It is handed, together with the database type, to
        // Util.obterCampos_valores when the value lists are built below.
        ResultSet qry = acesso.getQuery("SELECT * FROM " + this.tabela);
        if (salvar()) {
            // Before the new row is saved as approved, every existing action of the same PPA and
            // project is set to APROVADO = 'N', so after the insert the new row is that project's
            // approved action. The project code comes from txtProjeto with its dots removed by
            // Util.desmascarar.
            if (chkAprovado.isSelected()) {
                String sql = "update PPA_ACAO set APROVADO = 'N' \n"
                        + "where ID_PPA = " + Global.ppa + "\n"
                        + "and ID_PROJETO = " + Util.quotarStr(Util.desmascarar(".", txtProjeto.getText()));
                acesso.executarSQL(sql);
            }
            
            // Hidden fields for columns that have no visible control: a newly generated ID_ACAO
            // and the current ID_PPA, then APROVADO, ID_ORGAO and INATIVO. They are added to
            // pnlCorpo2 before its values are read below, so the INSERT includes them. A fresh key
            // is generated on every insert, including each one after Salvar & Novo.
            processarCamposExtras(camposExtrasInserir());
            processarCamposExtras(camposExtrasSalvar());

            // Values of both tabs are merged in the same panel order used for loading.
            Vector campos_valores = Util.obterCampos_valores(pnlCorpo1, qry, Global.gAcesso.getSgbd());
            Vector aux_val = Util.obterCampos_valores(pnlCorpo2, qry, Global.gAcesso.getSgbd());
            for (int i = 0; i < aux_val.size(); i++) {
                campos_valores.add(aux_val.get(i));
            }
            String sql = Util.montarInsert(campos_valores, this.tabela);
            // The generated statement is printed to standard output before it runs.
            System.out.println("SQL da insercao: " + Util.quotarStr(sql));
            // On failure the form stays open with its data, so the user can save again.
            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            } else {
                // Salvar & Fechar closes through fechar. Salvar & Novo returns to the first tab,
                // focuses the program type and clears both panels, and insercao stays true for the
                // next record.
                if (!novoRegistro) {
                    this.fechar();
                } else {
                    tabPrincipal.setSelectedIndex(0);
                    txtTipoPrograma.requestFocus();
                    Util.limparCampos(pnlCorpo1);
                    Util.limparCampos(pnlCorpo2);
                }
            }

        }
    }

    /**
     * Updates the loaded row. It builds the key condition, validates, refreshes the hidden
     * APROVADO, ID_ORGAO and INATIVO fields, and executes an UPDATE built from both panels.
     * ID_ACAO and ID_PPA are not added as fields here, so only the key condition identifies the
     * row.
     */
    private void alterar() {
        ResultSet qry = acesso.getQuery("SELECT * FROM " + this.tabela);
        Vector itens = new Vector();

        // Same key condition as exibirDadosItem, for example ID_ACAO = 15.
        for (int i = 0; i < chave_primaria.length; i++) {
            itens.add(chave_primaria[i] + " = " + chave_primaria_valor[i]);
        }

        String where = Util.colocarAnd(itens);

        if (salvar()) {
            processarCamposExtras(camposExtrasSalvar());

            // Same approval rule as inserir, except that the row being edited is excluded with
            // ID_ACAO <> key, because the UPDATE below sets it to 'S' itself. For example, if a
            // project has actions 10, 15 and 20 and 15 is saved as approved, 10 and 20 are set to
            // 'N' first and then 15 is written as 'S'.
            if (chkAprovado.isSelected()) {
                String sql = "update PPA_ACAO set APROVADO = 'N' \n"
                        + "where ID_PPA = " + Global.ppa + "\n"
                        + "and ID_ACAO <> " + chave_primaria_valor[0] + "\n"
                        + "and ID_PROJETO = " + Util.quotarStr(Util.desmascarar(".", txtProjeto.getText()));
                acesso.executarSQL(sql);
            }

            Vector campos_valores = Util.obterCampos_valores(pnlCorpo1, qry, Global.gAcesso.getSgbd());
            Vector aux_val = Util.obterCampos_valores(pnlCorpo2, qry, Global.gAcesso.getSgbd());
            for (int i = 0; i < aux_val.size(); i++) {
                campos_valores.add(aux_val.get(i));
            }
            String sql = Util.montarUpdate(campos_valores, this.tabela, where);
            System.out.println("SQL da alteracao: " + Util.quotarStr(sql));
            if (!acesso.executarSQL(sql)) {
                JOptionPane.showMessageDialog(this, "Falha ao salvar!", "Erro", JOptionPane.ERROR_MESSAGE);
            } else {
                if(!Global.utilizarIndExercicio){
                }
                // After Salvar & Novo the cleared form must insert rather than update the old key
                // again, so insercao takes the value of novoRegistro. After Salvar & Fechar it
                // becomes false and the panel closes anyway.
                insercao = novoRegistro;
               
                if (!novoRegistro) {
                    this.fechar();
                } else {
                    tabPrincipal.setSelectedIndex(0);
                    txtTipoPrograma.requestFocus();
                    Util.limparCampos(pnlCorpo1);
                    Util.limparCampos(pnlCorpo2);
                }
            }
        }
    }

    /**
     * Runs the callback, hides and detaches this panel, and shows principal again. Every step is
     * inside the callback test, so with a null callback the panel neither closes nor notifies
     * anyone. Cancelar, F5 and both successful saves all end here.
     */
    private void fechar() {
        if (this.callback != null) {
            this.callback.acao();
            this.dispose();
            if (principal != null) {
                principal.exibirPanel();
            }
        }
    }

    /**
     * Counts rows of the table in the current PPA whose ID_PROJETO matches the condition built
     * from val, and returns true when that count is zero. In insert mode the count always runs. In
     * edit mode it is skipped, returning true, when the key value equals val.
     */
    public boolean unico() {
        boolean out = false;
        String val = "";
        boolean verificar;
        if (insercao) {
            verificar = true;
        } else {
            if (!chave_primaria_valor[0].equals(val)) {
                verificar = true;
            } else {
                verificar = false;
            }
        }
        if (verificar) {
            int c = acesso.nItens(this.tabela, "ID_PROJETO = " + val + " and ID_PPA = " + Global.ppa);
            out = c == 0;
        } else {
            out = true;
        }
        return out;

    }

    /**
     * Checks, in a fixed order, that a meta, project, unit, indicator and parent indicator are
     * selected. It shows a warning for the first one missing and returns false, otherwise true.
     * The program type, law and macro combos are not checked. For example, with neither meta nor
     * project chosen only the meta warning appears, and nothing is written.
     */
    public boolean salvar() {
        boolean out = true;

        if (txtMeta.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar uma meta!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtProjetoDescricao.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar um projeto!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtUnidadeDescricao.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar uma unidade!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtIndicador.getSelectedIndex() == -1) {
            JOptionPane.showMessageDialog(this, "É necessário selecionar um indicador!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        } else if (txtIDIndicador.getSelectedIndex() == -1) { // Indicador Pai
            JOptionPane.showMessageDialog(this, "É necessário selecionar um indicador principal!", "Atenção", JOptionPane.WARNING_MESSAGE);
            out = false;
        }
        return out;
    }

    /**
     * Called once per constructor. preencherTipo and preencherMetas add items without clearing, so
     * a second call would duplicate their entries.
     */
    private void preencherCombo() {
        preencherTipo();
        preencherLei();
        preencherMetas();
    }

    /**
     * Sets the checkbox from the stored APROVADO, checking it only for 'S'. A null column makes
     * equals throw; the exception is printed and the box stays unchecked.
     */
    private void getAprovado() {
        chkAprovado.setSelected(false);
        String sql = "select APROVADO \n"
                + "FROM PPA_ACAO \n"
                + "WHERE ID_ACAO = " + chave_primaria_valor[0];
        ResultSet qry = acesso.getQuery(sql);
        try {
            if (qry.next()) {
                chkAprovado.setSelected(qry.getString(1).equals("S"));
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter aprovado. " + e);
        }
    }
    
    /**
     * Same as getAprovado but for INATIVO. A null column is handled explicitly here and leaves the
     * box unchecked.
     */
    private void getInativo() {
    	chkInativo.setSelected(false);
    	String sql = "select INATIVO \n"
                + "FROM PPA_ACAO \n"
                + "WHERE ID_ACAO = " + chave_primaria_valor[0];
        ResultSet qry = acesso.getQuery(sql);
        try {
            if (qry.next()) {
            	chkInativo.setSelected(qry.getString(1)==null?false:qry.getString(1).equals("S"));
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter aprovado. " + e);
        }
    }

    /**
     * Lists the macro objectives registered under the top level of the given organ, ordered by
     * name. The organ id is cut to its first two characters and padded with 0000, so an organ id
     * 0203 becomes 020000. The combo is emptied first, so a null organ leaves it empty.
     */
    private void preencherMacro(String id_orgao) {
        txtMacro.removeAllItems();
        if (id_orgao != null) {
            String sql = "SELECT ID_MACRO, NOME \n"
                    + "FROM PPA_MACRO \n"
                    + "WHERE ID_ORGAO = " + Util.quotarStr(id_orgao.substring(0, 2) + "0000") + "\n"
                    + "ORDER BY NOME";
            ResultSet qry = acesso.getQuery(sql);
            try {
                while (qry.next()) {
                    txtMacro.addItem(new CampoValor(qry.getString(2), qry.getString(1)));
                }
            } catch (Exception e) {
                Util.erro("Falha ao obter macro objetivo.", e);
            }
        }
    }

    /**
     * Fixed program-type options. The second CampoValor argument, I, C, A or E, is the code kept
     * for the combo named TIPO_PROGRAMA.
     */
    private void preencherTipo() {
        txtTipoPrograma.addItem(new CampoValor("INICIAL", "I"));
        txtTipoPrograma.addItem(new CampoValor("INCLUSÃO", "C"));
        txtTipoPrograma.addItem(new CampoValor("ALTERAÇÃO", "A"));
        txtTipoPrograma.addItem(new CampoValor("EXCLUSÃO", "E"));
    }

    /**
     * Clears the project combo and its code field, then lists the projects of the current PPA that
     * belong to the given organ, in the order the database returns them. A null organ leaves both
     * empty.
     */
    private void preencherProjeto(String id_orgao) {
        txtProjetoDescricao.removeAllItems();
        txtProjeto.setText(null);
        if (id_orgao != null) {
            String sql = "SELECT ID_PROJETO, NOME FROM PPA_PROJETO WHERE ID_PPA = " + Global.ppa + " AND ID_ORGAO = " + Util.quotarStr(id_orgao);
            ResultSet qry = acesso.getQuery(sql);
            try {
                while (qry.next()) {
                    // Each entry is labelled id - name and keyed by ID_PROJETO. Project ids are
                    // shown unmasked, unlike unit ids.
                    txtProjetoDescricao.addItem(new CampoValor(qry.getString(1) + " - " + qry.getString(2), qry.getString(1)));
                }
            } catch (Exception e) {
                Util.erro("Falha ao obter projetos.", e);
            }
        }
    }

    /**
     * Lists only the units of the current PPA and organ with TIPO_UNIDADE 'E', ordered by id. The
     * label shows the id through the same ##.##.## mask that txtUnidadeDescricaoActionPerformed
     * writes into the code field, so a typed code can be matched against the labels.
     */
    private void preencherUnidade(String id_orgao) {
        txtUnidadeDescricao.removeAllItems();
        txtUnidade.setText(null);
        if (id_orgao != null) {
            String sql = "SELECT ID_UNIDADE, NOME FROM PPA_UNIDADE WHERE TIPO_UNIDADE = 'E' AND ID_PPA = " + Global.ppa + " AND ID_ORGAO = " + Util.quotarStr(id_orgao) + " ORDER BY ID_UNIDADE";
            ResultSet qry = acesso.getQuery(sql);
            try {
                while (qry.next()) {
                    txtUnidadeDescricao.addItem(new CampoValor(Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2), qry.getString(1)));
                }
            } catch (Exception e) {
                Util.erro("Falha ao obter unidades.", e);
            }
        }
    }

    /**
     * Lists every meta of the current PPA, keyed by ID_META. The label is the function,
     * subfunction and program ids joined by dots, then the program name; for example, function 04,
     * subfunction 122 and program 0001 give 04.122.0001 - name. The subfunction is the program's
     * level-1 CONTABIL_FUNCAO row and the function is its level-0 parent, so the inner joins leave
     * out a meta whose program lacks either row.
     */
    private void preencherMetas() {
        String sql = "SELECT F.ID_FUNCAO || '.' || SF.ID_FUNCAO || '.' || P.ID_PROGRAMA AS ID_PROGRAMA, P.NOME, M.ID_META FROM PPA_META M\n"
                + "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = M.ID_PROGRAMA AND M.ID_PPA = P.ID_PPA AND M.ID_REGFUNCAO = P.ID_REGFUNCAO\n"
                + "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO AND SF.NIVEL = 1\n"
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE AND F.NIVEL = 0\n"
                + "WHERE M.ID_PPA = "
                + "" + Global.ppa;

        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        try {
            for (int i = 0; i < matriz.size(); i++) {
                Object[] item = (Object[]) matriz.get(i);
                // toString on a null column throws. Util.erro then reports it, and the metas
                // already added remain.
                txtMeta.addItem(new CampoValor(item[0].toString() + " - " + item[1].toString(), item[2].toString()));
            }
            // Leaves no meta selected. During construction iniciando is true, so the resulting
            // event starts no cascade.
            txtMeta.setSelectedIndex(-1);
        } catch (Exception e) {
            Util.erro("Falha ao obter metas.", e);
        }
    }

    /**
     * Replaces the indicator list with the indicators of the selected meta, ordered by name, and
     * appends a blank CampoValor as the last entry. selecionarIndicador selects that blank entry
     * for an action with no indicator, and preencherIndicador ignores it. With no meta selected it
     * returns and leaves the list as it was.
     */
    private void preencherIndicadores() {

        CampoValor cv = (CampoValor) txtMeta.getSelectedItem();
        if (cv == null) {
            return;
        }
        String id_meta = cv.getId();
        String sql = "SELECT ID_INDICADOR, NOME, UND_MEDIDA, PREV_ANO1, PREV_ANO2, PREV_ANO3, PREV_ANO4 FROM PPA_INDICADOR\n"
                + "WHERE ID_META = " + id_meta
                + " ORDER BY NOME";
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        // Clearing and refilling the combo can change its selection and fire
        // txtIndicadorActionPerformed, which loads the selected indicator once iniciando is false.
        txtIndicador.removeAllItems();
        try {
            for (int i = 0; i < matriz.size(); i++) {
                Object[] item = (Object[]) matriz.get(i);
                txtIndicador.addItem(new CampoValor(item[1].toString(), item[0].toString()));
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter indicadores." + e);
        }
        txtIndicador.addItem(new CampoValor());
    }

    /**
     * Loads the forecast evolution of the selected indicator into the four evolution fields, shows
     * its unit of measure, and recomputes both totals. A null selection or the blank trailing
     * entry (empty valor) is skipped, so the previous values stay on screen.
     */
    private void preencherIndicador() {
        CampoValor item = (CampoValor) txtIndicador.getSelectedItem();
        if (item == null || item.getValor().isEmpty()) {
            return;
        }
        String id_indicador = item.getId();
        String sql = "SELECT PREV_ANO1, PREV_ANO2, PREV_ANO3, PREV_ANO4, UND_MEDIDA, FUTURO FROM PPA_INDICADOR\n"
                + "WHERE ID_INDICADOR = " + id_indicador;
        ResultSet qry = acesso.getQuery(sql);
        try {
            if (qry.next()) {
                txtEvolucao1.setText(qry.getString(1));
                txtEvolucao2.setText(qry.getString(2));
                txtEvolucao3.setText(qry.getString(3));
                txtEvolucao4.setText(qry.getString(4));
                txtUnidadeMedida.setText(qry.getString(5));
            }
        } catch (Exception e) {
            Util.erro("Falha ao extrair valores do indicador.", e);
        }
        preencherTotal();
    }

    /**
     * Labels the four financial-goal rows with ANO1 to ANO4 of the current PPA plus a colon, so a
     * value X in ANO1 shows as X:. If the PPA row is missing, getString fails after next returns
     * false, Util.erro reports it, and the default Ano labels stay.
     */
    private void atualizarLabelsMeta() {
        String sql = "SELECT ANO1, ANO2, ANO3, ANO4 FROM PPA WHERE ID_PPA = " + Global.ppa;
        ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            lblAno1.setText(qry.getString(1) + ":");
            lblAno2.setText(qry.getString(2) + ":");
            lblAno3.setText(qry.getString(3) + ":");
            lblAno4.setText(qry.getString(4) + ":");
        } catch (Exception e) {
            Util.erro("Falha ao obter anos do PPA.", e);
        }
    }

    /**
     * Financial total. It adds the four META_ANO fields only when all of them pass Util.isBrFloat,
     * and shows the sum through Util.parseSqlToBrFloat; otherwise it shows " - ". For fields read
     * as 1.5, 2, 3 and 4, the sum is 10.5. It runs on every key release in those fields and once
     * in the edit constructor.
     */
    private void preencherTotal2() {
        double total = 0;
        if (Util.isBrFloat(txtAno1_.getText()) && Util.isBrFloat(txtAno2_.getText()) && Util.isBrFloat(txtAno3_.getText()) && Util.isBrFloat(txtAno4_.getText())) {
            total = Util.parseBrStrToDouble(txtAno1_.getText()) + Util.parseBrStrToDouble(txtAno2_.getText()) + Util.parseBrStrToDouble(txtAno3_.getText()) + Util.parseBrStrToDouble(txtAno4_.getText());
            txtValTotal.setText(Util.parseSqlToBrFloat(total));
        } else {
            txtValTotal.setText(" - ");
        }
    }

    private void txtAno1FocusLost(java.awt.event.FocusEvent evt) {
    }

    /**
     * Two independent totals, each shown only when all four of its inputs pass Util.isBrFloat, and
     * otherwise shown as " - ". The physical total adds the read-only PREV_ANO fields and is
     * written with Util.parseSqlFloat. The evolution total adds the four evolution fields and uses
     * Util.parseSqlToBrFloat. Called from preencherIndicador after the evolution fields change.
     */
    private void preencherTotal() {

        //Meta fisica
        double total = 0;
        if (Util.isBrFloat(txtAno1.getText()) && Util.isBrFloat(txtAno2.getText()) && Util.isBrFloat(txtAno3.getText()) && Util.isBrFloat(txtAno4.getText())) {
            total = Util.parseBrStrToDouble(txtAno1.getText()) + Util.parseBrStrToDouble(txtAno2.getText()) + Util.parseBrStrToDouble(txtAno3.getText()) + Util.parseBrStrToDouble(txtAno4.getText());
            txtQtdTotal.setText(Util.parseSqlFloat(total));
        } else {
            txtQtdTotal.setText(" - ");
        }

        //Previsao de evolucao do indicador
        if (Util.isBrFloat(txtEvolucao1.getText()) && Util.isBrFloat(txtEvolucao2.getText()) && Util.isBrFloat(txtEvolucao3.getText()) && Util.isBrFloat(txtEvolucao4.getText())) {
            total = Util.parseBrStrToDouble(txtEvolucao1.getText()) + Util.parseBrStrToDouble(txtEvolucao2.getText()) + Util.parseBrStrToDouble(txtEvolucao3.getText()) + Util.parseBrStrToDouble(txtEvolucao4.getText());
            txtEvolucao5.setText(Util.parseSqlToBrFloat(total));
        } else {
            txtEvolucao5.setText(" - ");
        }
    }

    /**
     * Each financial field recomputes the total on every key release, so the total follows typing.
     * The matching ActionPerformed handlers do nothing.
     */
    private void txtAno4_KeyReleased(java.awt.event.KeyEvent evt) {
        preencherTotal2();
    }

    private void txtAno4_ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtAno3_KeyReleased(java.awt.event.KeyEvent evt) {
        preencherTotal2();
    }

    private void txtAno3_ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    private void txtAno2_KeyReleased(java.awt.event.KeyEvent evt) {
        preencherTotal2();
    }

    private void txtAno2_ActionPerformed(java.awt.event.ActionEvent evt) {

    }

    private void txtAno1_KeyReleased(java.awt.event.KeyEvent evt) {
        preencherTotal2();
    }

    private void txtAno1_ActionPerformed(java.awt.event.ActionEvent evt) {
    }

    /**
     * Ignored while iniciando is set, so filling the combo during construction does not query each
     * indicator.
     */
    private void txtIndicadorActionPerformed(java.awt.event.ActionEvent evt) {
        if (!iniciando) {
            preencherIndicador();
        }
    }

    /**
     * Matches the typed project code against the combo. mudando_item is raised around the search
     * so that txtProjetoDescricaoActionPerformed does not overwrite the text being typed. The
     * parent-indicator list is then refilled for the typed code, whatever the search found.
     */
    private void txtProjetoKeyReleased(java.awt.event.KeyEvent evt) {
        mudando_item = true;
        Util.buscarItemCombo(this.txtProjeto.getText(), this.txtProjetoDescricao);
        preencherIndificadorPai(carregaOrgao());
        mudando_item = false;
    }

    /**
     * Cascade for a newly selected meta. It finds the organ of the meta's unit, then refills
     * indicators, projects, units, macro objectives and parent indicators. preencherProjeto
     * empties txtProjeto, and the parent-indicator refill runs last so it reads whatever project
     * code txtProjeto holds after the project combo was refilled. The edit constructor also calls
     * it directly with a null event.
     */
    private void txtMetaActionPerformed(java.awt.event.ActionEvent evt) {
        if (!iniciando) {
            CampoValor cv = (CampoValor) txtMeta.getSelectedItem();
            String id_meta = cv.getCampo();
            // Same organ lookup as carregaOrgao and camposExtrasSalvar. The meta id is inserted
            // unquoted.
            String sql = "select U.ID_ORGAO from PPA_META M\n"
                    + "inner join PPA_UNIDADE U on U.ID_UNIDADE = M.ID_UNIDADE and\n"
                    + "   U.ID_PPA = M.ID_PPA\n"
                    + "where M.ID_META = " + id_meta;
            String id_orgao = acesso.getPrimeiroValorStr(acesso.getEddyConexao(), sql);

            this.preencherIndicadores();
            this.preencherProjeto(id_orgao);
            this.preencherUnidade(id_orgao);
            this.preencherMacro(id_orgao);
            this.preencherIndificadorPai(id_orgao);
        }
    }

    /**
     * Returns the organ of the selected meta's unit through acesso.getPrimeiroValorStr. The caller
     * must make sure a meta is selected, because the selection is dereferenced without a test.
     */
    private String carregaOrgao() {
        CampoValor cv = (CampoValor) txtMeta.getSelectedItem();
        String id_meta = cv.getCampo();
        String sql = "select U.ID_ORGAO from PPA_META M\n"
                + "inner join PPA_UNIDADE U on U.ID_UNIDADE = M.ID_UNIDADE and\n"
                + "   U.ID_PPA = M.ID_PPA\n"
                + "where M.ID_META = " + id_meta;
        return acesso.getPrimeiroValorStr(acesso.getEddyConexao(), sql);
    }

    /**
     * Writes the masked unit code of the selected entry into the code field, or clears the field
     * when the combo has no selection, as after removeAllItems. Skipped while a typed code is
     * being matched.
     */
    private void txtUnidadeDescricaoActionPerformed(java.awt.event.ActionEvent evt) {
        if (!mudando_item) {
            CampoValor cv = (CampoValor) this.txtUnidadeDescricao.getSelectedItem();
            if (cv == null) {
                this.txtUnidade.setText(null);
            } else {
                this.txtUnidade.setText(Util.mascarar("##.##.##", cv.getId()));
            }
        }

    }

    /**
     * Copies the selected project's id into txtProjeto and refills the parent-indicator list for
     * it. A null selection only clears the code field. Skipped while a typed code is being
     * matched, so the text field and the combo do not overwrite each other.
     */
    private void txtProjetoDescricaoActionPerformed(java.awt.event.ActionEvent evt) {
        if (!mudando_item) {
            CampoValor cv = (CampoValor) txtProjetoDescricao.getSelectedItem();
            if (cv != null) {
                this.txtProjeto.setText(cv.getId());
                preencherIndificadorPai(carregaOrgao());
            } else {
                this.txtProjeto.setText(null);
            }
        }
    }

    /**
     * Salvar & Novo: with novoRegistro true, a successful save leaves the form open and cleared.
     */
    private void btnIncluirActionPerformed(java.awt.event.ActionEvent evt) {
        this.novoRegistro = true;
        this.aplicar();
    }

    /**
     * Leaves without saving, through the same path a successful save uses to close.
     */
    private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt) {
        fechar();
    }

    /**
     * Salvar & Fechar: with novoRegistro false, a successful save closes the form.
     */
    private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt) {
        this.novoRegistro = false;
        this.aplicar();
    }

    /**
     * Matches the typed unit code against the unit combo. mudando_item stops the combo's listener
     * from rewriting the text during the search.
     */
    private void txtUnidadeKeyReleased(java.awt.event.KeyEvent evt) {
        mudando_item = true;
        Util.buscarItemCombo(this.txtUnidade.getText(), this.txtUnidadeDescricao);
        mudando_item = false;
    }

    /**
     * Copies the selected parent indicator's id into txtID, or clears txtID when nothing is
     * selected. Skipped while mudando_item is set.
     */
    private void txtIDIndicadorActionPerformed(java.awt.event.ActionEvent evt) {
        if(!mudando_item){
        	CampoValor cv = (CampoValor) txtIDIndicador.getSelectedItem();
            if (cv != null) {
                this.txtID.setText(cv.getId());                
            }else {
            	this.txtID.setText(null);
            }
        }
    }

    /**
     * Matches the typed id against the parent-indicator combo under mudando_item, the same way the
     * project and unit code fields are matched.
     */
    private void txtIDKeyReleased(java.awt.event.KeyEvent evt) {
        mudando_item = true;
        Util.buscarItemCombo(this.txtID.getText(), this.txtIDIndicador);
        mudando_item = false;

    }

    /**
     * Rebuilds the parent-indicator list. It clears the list and txtID, then, when an organ is
     * given and txtProjeto is not blank, lists the indicators tied to that project, PPA and organ.
     * The WHERE conditions on P keep only indicators whose project row matched the join.
     */
    private void preencherIndificadorPai(String idOrgao) {
        txtIDIndicador.removeAllItems();
        txtID.setText(null);
        if (idOrgao != null && !txtProjeto.getText().trim().isEmpty()) {
            String sql = "SELECT I.NOME, I.ID_INDICADOR, I.META_ANO1, I.META_ANO2, I.META_ANO3, I.META_ANO4\n"
                    + "FROM PPA_INDICADOR I\n"
                    + "LEFT JOIN PPA_LEI L ON L.ID_LEI = I.ID_LEI\n"
                    + "LEFT JOIN PPA_PROJETO p ON P.ID_PROJETO = I.ID_PROJETO AND P.ID_PPA = I.ID_PPA AND P.ID_ORGAO = I.ID_ORGAO\n"
                    + "WHERE P.ID_PROJETO = " + Util.quotarStr(txtProjeto.getText()) + "\n"
                    + "AND P.ID_PPA = " + Global.ppa + "\n"
                    + "AND P.ID_ORGAO = " + Util.quotarStr(idOrgao);
            ResultSet qry = acesso.getQuery(sql);
            try {
                // Reads the four PPA years for the labels. The select aliases ANO4 as ID_PORTARIA,
                // but values are read by position, so anos[3] still holds ANO4. Only four of the
                // five array slots are used, and without a PPA row the year labels read null.
                ResultSet q = acesso.getQuery("SELECT ANO1, ANO2, ANO3, ANO4 ID_PORTARIA FROM PPA WHERE ID_PPA = " + Global.ppa);
                String[] anos = new String[5];
                if (q.next()) {
                    anos[0] = q.getString(1);
                    anos[1] = q.getString(2);
                    anos[2] = q.getString(3);
                    anos[3] = q.getString(4);
                }
                while (qry.next()) {
                    // The label is the id, the name, and each year with its META_ANO value. For
                    // example, indicator 7 named X with metas 10, 20, 30 and 40 shows 7 - X - META
                    // ANO: A: 10 - B: 20 - C: 30 - D: 40 for years A to D. The entry is keyed by
                    // ID_INDICADOR.
                    txtIDIndicador.addItem(new CampoValor(qry.getString(2) + " - " + qry.getString(1) + " - META ANO: " + anos[0] + ": " + qry.getString(3) + " - " + anos[1] + ": " + qry.getString(4) + " - " + anos[2] + ": " + qry.getString(5) + " - " + anos[3] + ": " + qry.getString(6), qry.getString(2)));
                }
            } catch (Exception e) {
                Util.erro("Falha ao obter Indicador.", e);
            }
        }
    }
    
    /**
     * Edit mode only. Reads the stored ID_INDICADOR_PAI. If it is null or empty, the list is just
     * refilled for the meta's organ; otherwise the stored id is selected in the combo that
     * selecionarProjeto filled. It takes the first result row, and exibirDadosItem has already
     * checked that exactly one row has this key.
     */
    private void selecionarIndentificadorPai(){
        if (chave_primaria_valor != null) {
            String sql = "SELECT ID_INDICADOR_PAI FROM PPA_ACAO WHERE ID_ACAO = " + chave_primaria_valor[0];
            ResultSet qry = acesso.getQuery(sql);
            Vector matriz = acesso.getMatrizPura(qry);
                       
            String[] itm = new String[1];
            itm[0] = Util.extrairStr(((Object[])matriz.get(0))[0]);
                        
            if (itm[0] == null || itm[0].isEmpty()) {
            	preencherIndificadorPai(carregaOrgao());
                return;
			}           
            
            Util.selecionarItemCombo(Util.extrairStr(itm[0]), txtIDIndicador);
        }
    }

    /**
     * Builds the header, the two tabs (Ações and Metas) and the button bar with GroupLayout, and
     * wires each listener to its handler method. Components whose values map to PPA_ACAO columns
     * receive the column name through setName. The code text fields, labels and display-only
     * totals are left unnamed or named with an empty string.
     */
    private void initComponents() {

        pnlTopo2 = new JPanel();
        jLabel10 = new JLabel();
        jSeparator8 = new JSeparator();
        pnlBaixo = new JPanel();
        jSeparator5 = new JSeparator();
        btnSalvar = new JButton();
        btnCancelar = new JButton();
        btnIncluir = new JButton();
        chkAprovado = new JCheckBox();
        chkInativo = new JCheckBox();
        pnlCentro = new JPanel();
        tabPrincipal = new JTabbedPane();
        pnlCorpo1 = new JPanel();
        jLabel3 = new JLabel();
        txtTipoPrograma = new JComboBox();
        jLabel5 = new JLabel();
        txtProjetoDescricao = new JComboBox();
        jLabel6 = new JLabel();
        txtUnidadeDescricao = new JComboBox();
        jLabel4 = new JLabel();
        txtJustificativa = new JScrollPane();
        jTextArea1 = new JTextArea();
        jLabel8 = new JLabel();
        txtMeta = new JComboBox();
        txtProjeto = new JTextField();
        txtUnidade = new JTextField();
        txtAlvo = new JTextField();
        jLabel14 = new JLabel();
        txtMacro = new JComboBox();
        jLabel9 = new JLabel();
        txtLei = new JComboBox();
        jLabel15 = new JLabel();
        txtIDIndicador = new JComboBox();
        jLabel16 = new JLabel();
        txtID = new JTextField();
        pnlCorpo2 = new JPanel();
        jLabel7 = new JLabel();
        txtIndicador = new JComboBox();
        txtAno1 = new JTextField();
        txtAno2 = new JTextField();
        txtAno3 = new JTextField();
        txtAno4 = new JTextField();
        lblAno5 = new JLabel();
        txtUnidadeMedida = new JTextField();
        jLabel11 = new JLabel();
        jLabel12 = new JLabel();
        lblAno1 = new JLabel();
        txtAno1_ = new EddyNumericField();
        txtAno2_ = new EddyNumericField();
        lblAno2 = new JLabel();
        txtAno3_ = new EddyNumericField();
        lblAno3 = new JLabel();
        txtAno4_ = new EddyNumericField();
        lblAno4 = new JLabel();
        lblAno7 = new JLabel();
        txtValTotal = new JTextField();
        jSeparator1 = new JSeparator();
        jSeparator2 = new JSeparator();
        jSeparator3 = new JSeparator();
        jSeparator4 = new JSeparator();
        jSeparator6 = new JSeparator();
        jSeparator7 = new JSeparator();
        jSeparator9 = new JSeparator();
        jSeparator10 = new JSeparator();
        jLabel13 = new JLabel();
        jSeparator11 = new JSeparator();
        txtEvolucao1 = new JTextField();
        lblEvolucao = new JLabel();
        txtEvolucao2 = new JTextField();
        txtEvolucao3 = new JTextField();
        txtEvolucao4 = new JTextField();
        txtEvolucao5 = new JTextField();
        txtQtdTotal = new EddyNumericField();

        // Header at the top, buttons at the bottom, and the tabbed body in the centre.
        setLayout(new BorderLayout());

        pnlTopo2.setBackground(new Color(255, 255, 255));
        pnlTopo2.setPreferredSize(new Dimension(100, 23));

        jLabel10.setFont(new Font("Dialog", Font.BOLD, 11));
        jLabel10.setText("Dados da Ação de Governo");

        jSeparator8.setBackground(new Color(238, 238, 238));

        GroupLayout pnlTopo2Layout = new GroupLayout(pnlTopo2);
        pnlTopo2.setLayout(pnlTopo2Layout);
        pnlTopo2Layout.setHorizontalGroup(
            pnlTopo2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator8, GroupLayout.DEFAULT_SIZE, 625, Short.MAX_VALUE)
            .add(pnlTopo2Layout.createSequentialGroup()
                .add(jLabel10)
                .addContainerGap(478, Short.MAX_VALUE))
        );
        pnlTopo2Layout.setVerticalGroup(
            pnlTopo2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, pnlTopo2Layout.createSequentialGroup()
                .add(jLabel10)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jSeparator8, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        add(pnlTopo2, BorderLayout.NORTH);

        pnlBaixo.setBackground(new Color(255, 255, 255));

        jSeparator5.setBackground(new Color(238, 238, 238));

        btnSalvar.setBackground(new Color(204, 204, 204));
        btnSalvar.setFont(new Font("Dialog", Font.PLAIN, 12));
        // The mnemonics are Alt+F for Salvar & Fechar, Alt+C for Cancelar and Alt+O for Salvar &
        // Novo.
        btnSalvar.setMnemonic('F');
        btnSalvar.setText("Salvar & Fechar");
        btnSalvar.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnSalvarActionPerformed(evt);
            }
        });

        btnCancelar.setBackground(new Color(204, 204, 204));
        btnCancelar.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnCancelar.setMnemonic('C');
        btnCancelar.setLabel("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        btnIncluir.setBackground(new Color(204, 204, 204));
        btnIncluir.setFont(new Font("Dialog", Font.PLAIN, 12));
        btnIncluir.setMnemonic('O');
        btnIncluir.setText("Salvar & Novo");
        btnIncluir.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnIncluirActionPerformed(evt);
            }
        });

        // Both checkboxes sit in pnlBaixo, outside the two panels whose fields are loaded and
        // saved. That is why getAprovado, getInativo and camposExtrasSalvar handle APROVADO and
        // INATIVO separately.
        chkAprovado.setFont(new Font("Dialog", Font.BOLD, 11));
        chkAprovado.setText("Aprovado");
        chkAprovado.setOpaque(false);

        chkInativo.setBackground(new Color(255, 255, 255));
        chkInativo.setFont(new Font("Dialog", Font.BOLD, 11));
        chkInativo.setText("Inativo");

        GroupLayout pnlBaixoLayout = new GroupLayout(pnlBaixo);
        pnlBaixo.setLayout(pnlBaixoLayout);
        pnlBaixoLayout.setHorizontalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(jSeparator5, GroupLayout.DEFAULT_SIZE, 625, Short.MAX_VALUE)
            .add(pnlBaixoLayout.createSequentialGroup()
                .addContainerGap()
                .add(btnIncluir)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnSalvar)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 95, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, 132, Short.MAX_VALUE)
                .add(chkInativo)
                .addPreferredGap(LayoutStyle.UNRELATED)
                .add(chkAprovado)
                .addContainerGap())
        );
        pnlBaixoLayout.setVerticalGroup(
            pnlBaixoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlBaixoLayout.createSequentialGroup()
                .add(jSeparator5, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(pnlBaixoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnIncluir)
                    .add(btnSalvar)
                    .add(btnCancelar)
                    .add(chkAprovado)
                    .add(chkInativo))
                .addContainerGap())
        );

        add(pnlBaixo, BorderLayout.SOUTH);

        pnlCentro.setBackground(new Color(255, 255, 255));
        pnlCentro.setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));
        pnlCentro.setLayout(new BorderLayout());

        tabPrincipal.setBackground(new Color(250, 250, 250));
        tabPrincipal.setFont(new Font("Dialog", Font.PLAIN, 11));

        pnlCorpo1.setBackground(new Color(250, 250, 250));

        jLabel3.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel3.setText("Tipo de programa:");

        txtTipoPrograma.setFont(new Font("Dialog", Font.PLAIN, 11));
        // The name is the PPA_ACAO column this combo is loaded from and saved to.
        txtTipoPrograma.setName("TIPO_PROGRAMA");

        jLabel5.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel5.setText("Digite o código ou selecione o projeto/atividade/operação especial:");

        txtProjetoDescricao.setFont(new Font("Dialog", Font.PLAIN, 11));
        // The combo carries ID_PROJETO. The code field txtProjeto beside it has no name and only
        // helps the user type a code.
        txtProjetoDescricao.setName("ID_PROJETO");
        txtProjetoDescricao.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtProjetoDescricaoActionPerformed(evt);
            }
        });

        jLabel6.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel6.setText("Digite o código ou selecione a unidade executora:");

        txtUnidadeDescricao.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtUnidadeDescricao.setName("ID_UNIDADE");
        txtUnidadeDescricao.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtUnidadeDescricaoActionPerformed(evt);
            }
        });

        jLabel4.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel4.setText("Justificativa de modificações:");

        // Both the scroll pane and the text area inside it are named JUSTIFICA.
        txtJustificativa.setName("JUSTIFICA");

        jTextArea1.setColumns(20);
        jTextArea1.setFont(new Font("Dialog", Font.PLAIN, 11));
        jTextArea1.setRows(5);
        jTextArea1.setName("JUSTIFICA");
        txtJustificativa.setViewportView(jTextArea1);

        jLabel8.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel8.setText("Meta:");

        txtMeta.setFont(new Font("Dialog", Font.PLAIN, 11));
        // Selecting a meta here starts the cascade in txtMetaActionPerformed.
        txtMeta.setName("ID_META");
        txtMeta.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtMetaActionPerformed(evt);
            }
        });

        txtProjeto.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtProjeto.setPreferredSize(new Dimension(69, 21));
        txtProjeto.addKeyListener(new KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtProjetoKeyReleased(evt);
            }
        });

        txtUnidade.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtUnidade.setPreferredSize(new Dimension(69, 21));
        txtUnidade.addKeyListener(new KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtUnidadeKeyReleased(evt);
            }
        });

        txtAlvo.setFont(new Font("Dialog", Font.BOLD, 11));
        txtAlvo.setName("ALVO");
        txtAlvo.setPreferredSize(new Dimension(69, 21));

        jLabel14.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel14.setText("Público Alvo:");

        txtMacro.setBackground(new Color(250, 250, 250));
        txtMacro.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtMacro.setName("ID_MACRO");

        jLabel9.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel9.setText("Macro Objetivo");

        txtLei.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtLei.setName("ID_LEI");

        jLabel15.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel15.setText("Lei/Projeto:");

        txtIDIndicador.setBackground(new Color(250, 250, 250));
        txtIDIndicador.setFont(new Font("Dialog", Font.PLAIN, 11));
        // Parent indicator column. txtID beside it is unnamed and only mirrors or searches this
        // combo.
        txtIDIndicador.setName("ID_INDICADOR_PAI");
        txtIDIndicador.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtIDIndicadorActionPerformed(evt);
            }
        });

        jLabel16.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel16.setText("ID Indicador Principal:");

        txtID.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtID.setPreferredSize(new Dimension(69, 21));
        txtID.addKeyListener(new KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtIDKeyReleased(evt);
            }
        });

        GroupLayout pnlCorpo1Layout = new GroupLayout(pnlCorpo1);
        pnlCorpo1.setLayout(pnlCorpo1Layout);
        pnlCorpo1Layout.setHorizontalGroup(
            pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpo1Layout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel5)
                    .add(jLabel6)
                    .add(pnlCorpo1Layout.createSequentialGroup()
                        .add(txtProjeto, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtProjetoDescricao, 0, 498, Short.MAX_VALUE))
                    .add(pnlCorpo1Layout.createSequentialGroup()
                        .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(txtTipoPrograma, GroupLayout.PREFERRED_SIZE, 127, GroupLayout.PREFERRED_SIZE)
                            .add(jLabel3))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel8)
                            .add(txtMeta, 0, 457, Short.MAX_VALUE)))
                    .add(jLabel9)
                    .add(jLabel4)
                    .add(txtJustificativa, GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
                    .add(txtMacro, 0, 590, Short.MAX_VALUE)
                    .add(GroupLayout.TRAILING, pnlCorpo1Layout.createSequentialGroup()
                        .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlCorpo1Layout.createSequentialGroup()
                                .add(txtAlvo, GroupLayout.DEFAULT_SIZE, 349, Short.MAX_VALUE)
                                .addPreferredGap(LayoutStyle.RELATED))
                            .add(pnlCorpo1Layout.createSequentialGroup()
                                .add(jLabel14)
                                .add(269, 269, 269)))
                        .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jLabel15)
                            .add(GroupLayout.TRAILING, txtLei, 0, 235, Short.MAX_VALUE)))
                    .add(jLabel16)
                    .add(pnlCorpo1Layout.createSequentialGroup()
                        .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(txtUnidade, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE)
                            .add(txtID, GroupLayout.PREFERRED_SIZE, 86, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(GroupLayout.TRAILING, txtIDIndicador, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .add(txtUnidadeDescricao, 0, 498, Short.MAX_VALUE))))
                .addContainerGap())
        );
        pnlCorpo1Layout.setVerticalGroup(
            pnlCorpo1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpo1Layout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.TRAILING)
                    .add(pnlCorpo1Layout.createSequentialGroup()
                        .add(jLabel3)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtTipoPrograma, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo1Layout.createSequentialGroup()
                        .add(jLabel8)
                        .addPreferredGap(LayoutStyle.RELATED)
                        .add(txtMeta, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel5)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtProjeto, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .add(txtProjetoDescricao, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel6)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtUnidade, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .add(txtUnidadeDescricao, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel16)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtIDIndicador, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .add(txtID, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel9)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtMacro, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(jLabel14)
                    .add(jLabel15))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(pnlCorpo1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtAlvo, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE)
                    .add(txtLei, GroupLayout.PREFERRED_SIZE, 24, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.RELATED)
                .add(jLabel4)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(txtJustificativa, GroupLayout.DEFAULT_SIZE, 89, Short.MAX_VALUE)
                .addContainerGap())
        );

        // Tab index 0, which is selected again after Salvar & Novo.
        tabPrincipal.addTab("Ações", pnlCorpo1);

        pnlCorpo2.setBackground(new Color(250, 250, 250));

        jLabel7.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel7.setText("Indicador:");

        txtIndicador.setFont(new Font("Dialog", Font.PLAIN, 11));
        // Indicator column. Its listener loads the indicator's evolution forecast.
        txtIndicador.setName("ID_INDICADOR");
        txtIndicador.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtIndicadorActionPerformed(evt);
            }
        });

        // The PREV_ANO fields are disabled and read-only. They are loaded with the row and summed
        // by preencherTotal but never typed in.
        txtAno1.setEditable(false);
        txtAno1.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtAno1.setHorizontalAlignment(SwingConstants.LEFT);
        txtAno1.setEnabled(false);
        txtAno1.setName("PREV_ANO1");
        txtAno1.setPreferredSize(new Dimension(0, 21));
        // Focus listener bound to an empty handler.
        txtAno1.addFocusListener(new FocusAdapter() {
            public void focusLost(java.awt.event.FocusEvent evt) {
                txtAno1FocusLost(evt);
            }
        });

        txtAno2.setEditable(false);
        txtAno2.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtAno2.setHorizontalAlignment(SwingConstants.LEFT);
        txtAno2.setEnabled(false);
        txtAno2.setName("PREV_ANO2");
        txtAno2.setPreferredSize(new Dimension(0, 21));

        txtAno3.setEditable(false);
        txtAno3.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtAno3.setHorizontalAlignment(SwingConstants.LEFT);
        txtAno3.setEnabled(false);
        txtAno3.setName("PREV_ANO3");
        txtAno3.setPreferredSize(new Dimension(0, 21));

        txtAno4.setEditable(false);
        txtAno4.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtAno4.setHorizontalAlignment(SwingConstants.LEFT);
        txtAno4.setEnabled(false);
        txtAno4.setName("PREV_ANO4");
        txtAno4.setPreferredSize(new Dimension(0, 21));

        lblAno5.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblAno5.setText("Und. de medida:");

        txtUnidadeMedida.setEditable(false);
        txtUnidadeMedida.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtUnidadeMedida.setPreferredSize(new Dimension(0, 21));

        jLabel11.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel11.setText("Meta financeira por exercício");

        jLabel12.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel12.setText("Meta física por exercício");

        lblAno1.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblAno1.setText("Ano 1:");

        txtAno1_.setFont(new Font("Dialog", Font.PLAIN, 11));
        // META_ANO1 to META_ANO4 are the editable financial goals. Their key listeners keep
        // txtValTotal current.
        txtAno1_.setName("META_ANO1");
        txtAno1_.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtAno1_ActionPerformed(evt);
            }
        });
        txtAno1_.addKeyListener(new KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtAno1_KeyReleased(evt);
            }
        });

        txtAno2_.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtAno2_.setName("META_ANO2");
        txtAno2_.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtAno2_ActionPerformed(evt);
            }
        });
        txtAno2_.addKeyListener(new KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtAno2_KeyReleased(evt);
            }
        });

        lblAno2.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblAno2.setText("Ano 2:");

        txtAno3_.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtAno3_.setName("META_ANO3");
        txtAno3_.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtAno3_ActionPerformed(evt);
            }
        });
        txtAno3_.addKeyListener(new KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtAno3_KeyReleased(evt);
            }
        });

        lblAno3.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblAno3.setText("Ano 3:");

        txtAno4_.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtAno4_.setName("META_ANO4");
        txtAno4_.addActionListener(new ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                txtAno4_ActionPerformed(evt);
            }
        });
        txtAno4_.addKeyListener(new KeyAdapter() {
            public void keyReleased(java.awt.event.KeyEvent evt) {
                txtAno4_KeyReleased(evt);
            }
        });

        lblAno4.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblAno4.setText("Ano 4:");

        lblAno7.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblAno7.setText("Total:");

        txtValTotal.setEditable(false);
        txtValTotal.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtValTotal.setHorizontalAlignment(SwingConstants.RIGHT);
        txtValTotal.setPreferredSize(new Dimension(0, 21));

        jSeparator3.setOrientation(SwingConstants.VERTICAL);

        jSeparator6.setOrientation(SwingConstants.VERTICAL);

        jSeparator7.setOrientation(SwingConstants.VERTICAL);

        jSeparator9.setOrientation(SwingConstants.VERTICAL);

        jLabel13.setFont(new Font("Dialog", Font.PLAIN, 11));
        jLabel13.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel13.setText("Ano");

        jSeparator11.setOrientation(SwingConstants.VERTICAL);

        txtEvolucao1.setEditable(false);
        txtEvolucao1.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtEvolucao1.setHorizontalAlignment(SwingConstants.LEFT);
        txtEvolucao1.setEnabled(false);
        // The evolution fields are named with an empty string and are filled only by
        // preencherIndicador from PPA_INDICADOR.
        txtEvolucao1.setName("");
        txtEvolucao1.setPreferredSize(new Dimension(0, 21));

        lblEvolucao.setFont(new Font("Dialog", Font.PLAIN, 11));
        lblEvolucao.setText("Previsão da evolução");

        txtEvolucao2.setEditable(false);
        txtEvolucao2.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtEvolucao2.setHorizontalAlignment(SwingConstants.LEFT);
        txtEvolucao2.setEnabled(false);
        txtEvolucao2.setName("");
        txtEvolucao2.setPreferredSize(new Dimension(0, 21));

        txtEvolucao3.setEditable(false);
        txtEvolucao3.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtEvolucao3.setHorizontalAlignment(SwingConstants.LEFT);
        txtEvolucao3.setEnabled(false);
        txtEvolucao3.setName("");
        txtEvolucao3.setPreferredSize(new Dimension(0, 21));

        txtEvolucao4.setEditable(false);
        txtEvolucao4.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtEvolucao4.setHorizontalAlignment(SwingConstants.LEFT);
        txtEvolucao4.setEnabled(false);
        txtEvolucao4.setName("");
        txtEvolucao4.setPreferredSize(new Dimension(0, 21));

        txtEvolucao5.setEditable(false);
        txtEvolucao5.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtEvolucao5.setHorizontalAlignment(SwingConstants.LEFT);
        txtEvolucao5.setName("");
        txtEvolucao5.setPreferredSize(new Dimension(0, 21));

        // txtQtdTotal is a display total and, like the evolution fields, has an empty name.
        txtQtdTotal.setEditable(false);
        txtQtdTotal.setHorizontalAlignment(SwingConstants.LEFT);
        txtQtdTotal.setFont(new Font("Dialog", Font.PLAIN, 11));
        txtQtdTotal.setName("");

        GroupLayout pnlCorpo2Layout = new GroupLayout(pnlCorpo2);
        pnlCorpo2.setLayout(pnlCorpo2Layout);
        pnlCorpo2Layout.setHorizontalGroup(
            pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpo2Layout.createSequentialGroup()
                .add(10, 10, 10)
                .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(jLabel7, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(413, 413, 413)
                        .add(lblAno5)
                        .add(23, 23, 23))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(jSeparator4)
                            .add(jSeparator2)
                            .add(jSeparator1)
                            .add(pnlCorpo2Layout.createSequentialGroup()
                                .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                                    .add(pnlCorpo2Layout.createSequentialGroup()
                                        .add(400, 400, 400)
                                        .add(jLabel11, GroupLayout.DEFAULT_SIZE, 180, Short.MAX_VALUE))
                                    .add(pnlCorpo2Layout.createSequentialGroup()
                                        .add(390, 390, 390)
                                        .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(txtValTotal, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtAno4_, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtAno3_, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtAno2_, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                            .add(txtAno1_, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                                        .add(10, 10, 10))
                                    .add(pnlCorpo2Layout.createSequentialGroup()
                                        .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(230, 230, 230)
                                                .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                                                    .add(txtAno1, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                                    .add(txtAno3, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                                    .add(txtAno4, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                                    .add(txtAno2, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(240, 240, 240)
                                                .add(jLabel12))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(70, 70, 70)
                                                .add(txtEvolucao3, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(90, 90, 90)
                                                .add(lblEvolucao))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(10, 10, 10)
                                                .add(lblAno4))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(70, 70, 70)
                                                .add(txtEvolucao1, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(70, 70, 70)
                                                .add(txtEvolucao2, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(10, 10, 10)
                                                .add(lblAno3))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(10, 10, 10)
                                                .add(jLabel13, GroupLayout.PREFERRED_SIZE, 40, GroupLayout.PREFERRED_SIZE))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(70, 70, 70)
                                                .add(txtEvolucao4, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(10, 10, 10)
                                                .add(lblAno1))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(10, 10, 10)
                                                .add(lblAno2))
                                            .add(pnlCorpo2Layout.createSequentialGroup()
                                                .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                                                    .add(pnlCorpo2Layout.createSequentialGroup()
                                                        .add(10, 10, 10)
                                                        .add(lblAno7, GroupLayout.PREFERRED_SIZE, 70, GroupLayout.PREFERRED_SIZE))
                                                    .add(pnlCorpo2Layout.createSequentialGroup()
                                                        .add(70, 70, 70)
                                                        .add(txtEvolucao5, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                                                    .add(pnlCorpo2Layout.createSequentialGroup()
                                                        .add(220, 220, 220)
                                                        .add(jSeparator11, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                                                    .add(pnlCorpo2Layout.createSequentialGroup()
                                                        .add(60, 60, 60)
                                                        .add(jSeparator7, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                                                    .add(jSeparator6, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                                                .add(2, 2, 2)
                                                .add(txtQtdTotal, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE)
                                                .addPreferredGap(LayoutStyle.RELATED)
                                                .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)))
                                        .add(150, 150, 150)))
                                .add(10, 10, 10)))
                        .add(jSeparator9, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                            .add(pnlCorpo2Layout.createSequentialGroup()
                                .add(txtIndicador, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                .add(10, 10, 10)
                                .add(txtUnidadeMedida, GroupLayout.PREFERRED_SIZE, 90, GroupLayout.PREFERRED_SIZE))
                            .add(jSeparator10))
                        .add(10, 10, 10))))
        );
        pnlCorpo2Layout.setVerticalGroup(
            pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpo2Layout.createSequentialGroup()
                .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jLabel7)
                    .add(lblAno5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(txtIndicador, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .add(txtUnidadeMedida, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .add(9, 9, 9)
                .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jLabel12)
                        .add(75, 75, 75)
                        .add(txtEvolucao3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(40, 40, 40)
                        .add(txtAno1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(100, 100, 100)
                        .add(txtAno3, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(jSeparator4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(130, 130, 130)
                        .add(txtAno4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(160, 160, 160)
                        .add(jSeparator2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(70, 70, 70)
                        .add(txtAno2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(28, 28, 28)
                        .add(jSeparator1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(170, 170, 170)
                        .add(lblAno7))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(70, 70, 70)
                        .add(txtAno2_, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(lblEvolucao))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(130, 130, 130)
                        .add(lblAno4))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(40, 40, 40)
                        .add(txtAno1_, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(170, 170, 170)
                        .add(pnlCorpo2Layout.createParallelGroup(GroupLayout.BASELINE)
                            .add(txtValTotal, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                            .add(txtQtdTotal, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(130, 130, 130)
                        .add(txtAno4_, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(170, 170, 170)
                        .add(txtEvolucao5, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(40, 40, 40)
                        .add(txtEvolucao1, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(jSeparator3, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(70, 70, 70)
                        .add(txtEvolucao2, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(100, 100, 100)
                        .add(lblAno3))
                    .add(jSeparator11, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jLabel11))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(10, 10, 10)
                        .add(jLabel13))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(130, 130, 130)
                        .add(txtEvolucao4, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(jSeparator7, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(40, 40, 40)
                        .add(lblAno1))
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(100, 100, 100)
                        .add(txtAno3_, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE))
                    .add(jSeparator6, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE)
                    .add(pnlCorpo2Layout.createSequentialGroup()
                        .add(70, 70, 70)
                        .add(lblAno2))
                    .add(jSeparator9, GroupLayout.PREFERRED_SIZE, 200, GroupLayout.PREFERRED_SIZE))
                .add(jSeparator10, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE))
        );

        // Tab index 1 holds the indicator and goal fields, plus the hidden fields that
        // processarCamposExtras adds.
        tabPrincipal.addTab("Metas", pnlCorpo2);

        pnlCentro.add(tabPrincipal, BorderLayout.CENTER);

        add(pnlCentro, BorderLayout.CENTER);
    }

    // Variables declaration - do not modify                     
    private javax.swing.JButton btnCancelar;
    private javax.swing.JButton btnIncluir;
    private javax.swing.JButton btnSalvar;
    private javax.swing.JCheckBox chkAprovado;
    private javax.swing.JCheckBox chkInativo;
    private javax.swing.JLabel jLabel10;
    private javax.swing.JLabel jLabel11;
    private javax.swing.JLabel jLabel12;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel3;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel5;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JLabel jLabel7;
    private javax.swing.JLabel jLabel8;
    private javax.swing.JLabel jLabel9;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator10;
    private javax.swing.JSeparator jSeparator11;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JSeparator jSeparator4;
    private javax.swing.JSeparator jSeparator5;
    private javax.swing.JSeparator jSeparator6;
    private javax.swing.JSeparator jSeparator7;
    private javax.swing.JSeparator jSeparator8;
    private javax.swing.JSeparator jSeparator9;
    private javax.swing.JTextArea jTextArea1;
    private javax.swing.JLabel lblAno1;
    private javax.swing.JLabel lblAno2;
    private javax.swing.JLabel lblAno3;
    private javax.swing.JLabel lblAno4;
    private javax.swing.JLabel lblAno5;
    private javax.swing.JLabel lblAno7;
    private javax.swing.JLabel lblEvolucao;
    private javax.swing.JPanel pnlBaixo;
    private javax.swing.JPanel pnlCentro;
    private javax.swing.JPanel pnlCorpo1;
    private javax.swing.JPanel pnlCorpo2;
    private javax.swing.JPanel pnlTopo2;
    private javax.swing.JTabbedPane tabPrincipal;
    private javax.swing.JTextField txtAlvo;
    private javax.swing.JTextField txtAno1;
    /**
     * Financial goal inputs for the four PPA years.
     */
    private componente.EddyNumericField txtAno1_;
    private javax.swing.JTextField txtAno2;
    private componente.EddyNumericField txtAno2_;
    private javax.swing.JTextField txtAno3;
    private componente.EddyNumericField txtAno3_;
    private javax.swing.JTextField txtAno4;
    private componente.EddyNumericField txtAno4_;
    private javax.swing.JTextField txtEvolucao1;
    private javax.swing.JTextField txtEvolucao2;
    private javax.swing.JTextField txtEvolucao3;
    private javax.swing.JTextField txtEvolucao4;
    private javax.swing.JTextField txtEvolucao5;
    private javax.swing.JTextField txtID;
    /**
     * Parent indicator combo, mirrored by txtID.
     */
    private javax.swing.JComboBox txtIDIndicador;
    /**
     * Indicator combo. Once preencherIndicadores has run with a meta selected, it ends with a
     * blank entry.
     */
    private javax.swing.JComboBox txtIndicador;
    private javax.swing.JScrollPane txtJustificativa;
    private javax.swing.JComboBox txtLei;
    private javax.swing.JComboBox txtMacro;
    private javax.swing.JComboBox txtMeta;
    /**
     * Project code typed by the user, kept in step with txtProjetoDescricao.
     */
    private javax.swing.JTextField txtProjeto;
    private javax.swing.JComboBox txtProjetoDescricao;
    private componente.EddyNumericField txtQtdTotal;
    private javax.swing.JComboBox txtTipoPrograma;
    private javax.swing.JTextField txtUnidade;
    private javax.swing.JComboBox txtUnidadeDescricao;
    private javax.swing.JTextField txtUnidadeMedida;
    private javax.swing.JTextField txtValTotal;
    // End of variables declaration                   
    
    private void processarCamposExtras(CampoValor[] c) {
        // Turns each CampoValor into a hidden CampoInvisivel named after its column and holding
        // its value, and adds it to pnlCorpo2, where the save code reads it along with the visible
        // fields. Any hidden field already there with the same name is removed first, so a second
        // save (after a failure or Salvar & Novo) replaces the earlier values instead of stacking
        // duplicates. A null array does nothing.
        if (c != null) {
            CampoInvisivel[] ci = new CampoInvisivel[c.length];
            for (int i = 0; i < ci.length; i++) {
                ci[i] = new CampoInvisivel();
                ci[i].setInfo(c[i].getValor());
                ci[i].setName(c[i].getCampo());
                for (Component comp : pnlCorpo2.getComponents()) {
                    // Only CampoInvisivel components are removed, so a visible field with the same
                    // name stays in place.
                    if (comp instanceof CampoInvisivel && c[i].getCampo().equals(comp.getName())) {
                        pnlCorpo2.remove(comp);
                    }
                }
                pnlCorpo2.add(ci[i]);
            }
        }
    }
    
    /**
     * Reserves a new ID_ACAO with acesso.gerarChave and pairs it with the current PPA. It runs
     * only after salvar has succeeded, so an invalid form takes no key.
     */
    private CampoValor[] camposExtrasInserir() {
        CampoValor[] out = null;
        out = new CampoValor[2];
        int chave = acesso.gerarChave("PPA_ACAO", "ID_ACAO", "");
        out[0] = new CampoValor(Integer.toString(chave), "ID_ACAO"); // chave_primaria
        // Global.ppa is the PPA that every query in this panel filters by.
        out[1] = new CampoValor(Integer.toString(Global.ppa), "ID_PPA");
        return out;
    }
    
    /**
     * Binds F3, F4, F5, F6, F12 and Enter on both tab panels under several input-map conditions,
     * so a key works whether the panel, one of its children or only the window has focus. The
     * action map decides the effect: F5 closes through fechar, F6 saves through aplicar, and the
     * other keys are bound to actions with empty bodies.
     */
    private void configurarAtalhos(){
        pnlCorpo1.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo1.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo1.getActionMap().put("F3", evF3);
        
        pnlCorpo1.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo1.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo1.getActionMap().put("F4", evF4);
        
        pnlCorpo1.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo1.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo1.getActionMap().put("F5", evF5);
        
        pnlCorpo1.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo1.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo1.getActionMap().put("F6", evF6);
        
        pnlCorpo1.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo1.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo1.getActionMap().put("F12", evF12);
        
        pnlCorpo1.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo1.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo1.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        pnlCorpo1.getActionMap().put("ENTER", evENTER);
        
        
        // The second panel receives the same bindings and the same action objects, so the
        // shortcuts work on either tab.
        pnlCorpo2.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo2.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo2.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
        pnlCorpo2.getActionMap().put("F3", evF3);
        
        pnlCorpo2.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo2.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
        pnlCorpo2.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo2.getActionMap().put("F4", evF4);
        
        pnlCorpo2.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo2.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo2.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
        pnlCorpo2.getActionMap().put("F5", evF5);
        
        pnlCorpo2.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo2.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo2.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
        pnlCorpo2.getActionMap().put("F6", evF6);
        
        pnlCorpo2.getInputMap(JComponent.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo2.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo2.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
        pnlCorpo2.getActionMap().put("F12", evF12);
        
        pnlCorpo2.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo2.getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
        pnlCorpo2.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
        pnlCorpo2.getActionMap().put("ENTER", evENTER);
    }
    
    /**
     * The F3, F4, F12 and Enter action classes all have empty bodies; only the F5 and F6 actions
     * act.
     */
    private class EventoF3 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }
    
    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }
    
    /**
     * F5 leaves the form through fechar, like Cancelar, without saving.
     */
    private class EventoF5 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            AcaoCad.this.fechar();
        }
    }
    
    /**
     * F6 saves with aplicar, using the novoRegistro value left by the last button, which is false
     * until a button is pressed.
     */
    private class EventoF6 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            AcaoCad.this.aplicar();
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
    
    /**
     * Hides the panel and removes it from its container, if it has one. Used by fechar and by the
     * error paths of exibirDadosItem.
     */
    private void dispose(){
        this.setVisible(false);
        if(this.getParent() != null)
            this.getParent().remove(this);
    }


    /**
     * Builds the three hidden fields refreshed on every save: APROVADO and INATIVO as S or N from
     * the checkboxes, and ID_ORGAO from the selected meta's unit. For example, approved checked
     * and inactive unchecked give APROVADO S and INATIVO N. It dereferences the selected meta,
     * which salvar has already required.
     */
    private CampoValor[] camposExtrasSalvar() {
        CampoValor[] out = null;
        out = new CampoValor[3];
        
        String aprovado = "N";
        if(chkAprovado.isSelected())
            aprovado = "S";
        out[0] = new CampoValor(aprovado, "APROVADO");
        
        // captura o orgao correspondente a meta selecionada
        CampoValor cv = (CampoValor) txtMeta.getSelectedItem();
        // Same lookup as carregaOrgao, repeated inline.
        String id_meta = cv.getCampo();
        String sql = "select U.ID_ORGAO from PPA_META M\n"
                + "inner join PPA_UNIDADE U on U.ID_UNIDADE = M.ID_UNIDADE and\n"
                + "   U.ID_PPA = M.ID_PPA\n"
                + "where M.ID_META = " + id_meta;
        String id_orgao = acesso.getPrimeiroValorStr(acesso.getEddyConexao(), sql);
        out[1] = new CampoValor(id_orgao, "ID_ORGAO");
        
        String inativo = "N";
        if(chkInativo.isSelected())
        	inativo = "S";
        out[2] = new CampoValor(inativo, "INATIVO");
        
        return out;
    }
}
