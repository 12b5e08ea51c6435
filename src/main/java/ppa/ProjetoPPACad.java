package ppa;

import componente.Acesso;
import componente.Callback;
import componente.CampoInvisivel;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.Util;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

import orcamento.Global;

/**
 * Edit panel for one PPA_PROJETO row. The constructor chosen sets the mode: insert when no keys
 * are given, edit when they are.
 */
public class ProjetoPPACad extends javax.swing.JPanel {
  // #############################################################
  // ###################### ATRIBUTOS PRIVADOS ###################
  // #############################################################
  private String tabela = "PPA_PROJETO"; // O nome da tabela que esta panel manipula
  /**
   * The order matters. chave_primaria_valor is read by index against this array, and unico() takes
   * [0] as ID_PROJETO and [2] as ID_ORGAO.
   */
  private String[] chave_primaria = {"ID_PROJETO","ID_PPA","ID_ORGAO"}; // As chaves primarias (primary key) da tabela
  
  private Acesso acesso; // O objeto que representa a conexao com o banco de dados
  private boolean insercao; // Se o usuario esta inserindo dados
  private Callback callback; // Recurso que sera invocado quando esta janela se fechar
  /**
   * Stays null in insert mode and is set back to null when alterar() turns the panel into insert
   * mode. Values are pasted unchanged into WHERE clauses, so each must already be a valid SQL
   * literal.
   */
  private String[] chave_primaria_valor; // Os valores das chaves primarias (primary key) do registro selecionado
                                         // (utilizado para alteracao de textos)
  private ProjetoPPA principal; // Panel principal, reexibido quando esta janela se fecha
  /**
   * true after "Salvar & Novo": the panel stays open and is cleared for another record. false
   * after "Salvar & Fechar": the panel closes after a successful save.
   */
  private boolean novoRegistro=false;
  
  private EventoF3  evF3  = new EventoF3();
  private EventoF4  evF4  = new EventoF4();
  private EventoF5  evF5  = new EventoF5();
  private EventoF6  evF6  = new EventoF6();
  private EventoF12 evF12 = new EventoF12();
  private EventoENTER evENTER = new EventoENTER();

  /**
   * Insert mode: chave_primaria_valor stays null, so unico() must not read it unless insercao is
   * false.
   */
  public ProjetoPPACad(ProjetoPPA princ, Callback callback, Acesso a)
  {
      initComponents(); // Construtor dos componentes graficos

      configurarAtalhos(); // Configurando os atalhos de teclado
      acesso = a;
      insercao = true;
      this.callback = callback;
      this.principal = princ;
      // Preencher o combo de orgaos
      preencherCombo();
  }

  /**
   * Edit mode: chaves must follow the order of chave_primaria. The combo is filled before
   * exibirDadosItem(), so the órgãos are already in it when the record's values are placed in the
   * fields.
   */
  public ProjetoPPACad(ProjetoPPA princ, Callback callback, Acesso a, String[] chaves)
  {
      initComponents(); // Construtor dos componentes graficos

      configurarAtalhos(); // Configurando os atalhos de teclado
      acesso = a;
      insercao = false;
      this.callback = callback;
      this.principal = princ;
      chave_primaria_valor = chaves;
      // Preencher o combo de orgaos
      preencherCombo();
      exibirDadosItem();
  }

  /** Preenche os campos desta janela com os dados do registro indicado pelas chaves primarias
   */
  private void exibirDadosItem()
  {
      // Primeiro verificamos se o vetor 'chave_primaria' tem o mesmo tamanho
      // que o vetor 'chave_primaria_valor'
      if (chave_primaria_valor.length != chave_primaria.length)
      {
          JOptionPane.showMessageDialog(this, "Falha ao alterar. Número de chaves e valores não conferem!","Erro",JOptionPane.ERROR_MESSAGE);
          // dispose() only hides and detaches this panel. The callback is not run and principal is
          // not shown again; fechar() does both.
          dispose();
      }
      else
      {
          // Montar o SELECT.
          // Obtemos todos os nomes de campos da tabela.
          String select = Util.colocarVirgula( Util.obterCampos_nomes(pnlCentro) );
          // The column list comes from the component names in pnlCentro (ID_PROJETO, NOME,
          // ID_ORGAO, set in initComponents). Renaming a component changes this SELECT.
          select = "SELECT "+select;
          // Agora vamos montar as clausulas do where:
          Vector itens = new Vector();
          for (int i=0; i<chave_primaria.length; i++) {
            // For example, values {"'10'", "3", "'02'"} produce "ID_PROJETO = '10'", "ID_PPA = 3"
            // and "ID_ORGAO = '02'".
            itens.add( chave_primaria[i] + " = " + chave_primaria_valor[i] );
          }
          String where = Util.colocarAnd( itens );
          // Montar o query completo
          String sql = select + " FROM " + tabela + " WHERE " + where;
          System.out.println("SQL para buscar item: "+Util.quotarStr(sql));
          // Executando agora o comando SQL para obter o query real
          int n = acesso.nItens(tabela, where);
          // Zero rows and duplicate rows both abort before anything is read, so the fields are
          // never filled from an arbitrary match.
          if (n!=1)
          {
              JOptionPane.showMessageDialog(this, "Itens encontrados: "+n+". Um item único era esperado." ,"Erro",JOptionPane.ERROR_MESSAGE);
              dispose();
          }
          else
          {
              ResultSet qry = acesso.getQuery(sql);
              // Agora que tenho o query, preciso pegar os valores encontrados e
              // coloca-los em seus respectivos campos.
              try {
                  qry.next(); // Posicionar no registro encontrado
                  Util.inserirCampos_valores(this.pnlCentro, qry);
              }
              catch (Exception e) {
                  JOptionPane.showMessageDialog(this, "Não foi possível extrair os valores da tabela. Detalhes: "+e,"Erro",JOptionPane.ERROR_MESSAGE);
                  dispose();
              }
          }
      }
  }

  /** Este metodo existe para que, dependendo da situacao (se insercao ou alteracao), sejam chamados respectivamente os metodos inserir() ou alterar()
   */
  private void aplicar()
  {
      // With F6 and both buttons routed here, the mode in insercao decides between INSERT and
      // UPDATE. The value of novoRegistro at that moment decides whether the panel closes.
      if (insercao) {
          inserir();
      } else {
          alterar();
      }
  }

  /** Este metodo serve para fechar esta janela.
   */
  private void dispose()
  {
      // Removing the panel from its parent lets the container show principal again through
      // fechar().
      this.setVisible(false);
      if (this.getParent() != null) {
          this.getParent().remove(this);
      }
  }

  /** Este metodo insere um novo registro, utilizando os dados digitados pelo usuario.
   */
  private void inserir()
  {
      // Criar uma query para que eu possa ter a lista de campos da tabela
      ResultSet qry = acesso.getQuery("SELECT * FROM "+tabela);
      // nao enviar para gravar se os dados nao forem validos
      if (salvar())
      {
          // Vou processar agora os campos extras, que nao sao processados automaticamente.
          processarCamposExtras(camposExtrasInserir());
          // ID_PPA has no visible field, so it is injected as a hidden field before the values are
          // collected. camposExtrasSalvar() returns null, which processarCamposExtras() ignores.
          processarCamposExtras(camposExtrasSalvar());
          // Com a query montada basta chamar o metodo
          Vector campos_valores = Util.obterCampos_valores(this.pnlCentro,qry,Global.gAcesso.getSgbd());
          // montando o comando sql para executar:
          String sql = Util.montarInsert(campos_valores,tabela);
          // Imprimir o SQL no console para poder conferir
          System.out.println("SQL da insercao: "+Util.quotarStr(sql));
          // Agora eh executar o comando sql :P
          if (!acesso.executarSQL(sql)) {
              // The INSERT failed, so nothing was written and the panel stays open with the user's
              // data.
              JOptionPane.showMessageDialog(this, "Falha ao salvar!\n\nCausa:\n"+acesso.getUltimaMensagem(),"Erro",JOptionPane.ERROR_MESSAGE);
              System.out.println(acesso.getUltimaMensagem());
          } else {
              // Já que foi executado sem problemas
              if (!novoRegistro)
              {
                  // Oferecer a inclusao na Contabilidade e
                  // fechar a janela
                 incluirContabilidade();
                 // The Contabilidade offer runs first, while the panel is still attached.
                 fechar();
              }
              else
              {
                 // Se não houve problemas e o usuario pediu para inserir mais
                 // um registro, então eu devo limpar todos os campos desta janela
                 // para que o usuario possa conseguir inserir mais um registro
                 incluirContabilidade();
                 // Clearing must come after incluirContabilidade(), which reads the code, name and
                 // órgão from these same fields.
                 Util.limparCampos(this.pnlCentro);
                 txtCodProjeto.requestFocus();
              }
          }
      }
  }

  /** Este metodo altera um registro existente, utilizando os dados digitados pelo usuario.
   */
  private void alterar()
  {
      // Criar uma query para que eu possa ter a lista de campos da tabela
      ResultSet qry = acesso.getQuery("SELECT * FROM "+tabela);
      // Montar a clausula WHERE para fazer o FILTRO do comando UPDATE
      Vector itens = new Vector();
      for (int i=0; i<chave_primaria.length; i++) {
        itens.add( chave_primaria[i] + " = " + chave_primaria_valor[i] );
      }
      // The WHERE uses the original key values. That lets the UPDATE find the row even when the
      // user changed ID_PROJETO or ID_ORGAO.
      String where = Util.colocarAnd( itens );
      // nao enviar para gravar se nao for salvo
      if(salvar())
      {
          // Vou processar agora os campos extras, que nao sao processados automaticamente.
          processarCamposExtras(camposExtrasSalvar());
          // Com a query montada basta chamar o metodo
          Vector campos_valores = Util.obterCampos_valores(this.pnlCentro,qry,Global.gAcesso.getSgbd());
          // montando o comando sql para executar:
          String sql = Util.montarUpdate(campos_valores,tabela,where);
          // Imprimir o SQL no console para poder conferir
          System.out.println("SQL da alteracao: "+Util.quotarStr(sql));
          // Agora eh executar o comando sql :P
          if (!acesso.executarSQL(sql)) {
              JOptionPane.showMessageDialog(this, "Falha ao salvar!","Erro",JOptionPane.ERROR_MESSAGE);
          } else {
              // Já que foi executado sem problemas
              if (!novoRegistro)
              {
                 // Então eu fecho este panel
                 fechar();
              }
              else
              {
                  // Se nao houve problemas e o usuario pediu para inserir mais
                  // um registro então eu devo limpar todos os campos desta janela
                  // para que o usuario possa conseguir inserir mais um registro
                  Util.limparCampos(this.pnlCentro);
                  txtCodProjeto.requestFocus();
                  // a partir daqui a janela passa a INSERIR
                  insercao = true;
                  // From here on the panel inserts. With insercao true, unico() short-circuits
                  // before reading this null array and adds no exclusion clause.
                  chave_primaria_valor = null;
              }
          }
      }
  }

  /**
   * Optional second insert into CONTABIL_PROJETO for the current Global.exercicio. It runs only
   * after a successful PPA insert, never after an update. If it fails, a message is shown and the
   * PPA row already saved stays as it is.
   */
  private void incluirContabilidade() 
  {
      int ano = Global.exercicio;
      if (Util.confirmado("Deseja inserir esta ação na Contabilidade\nExercício - "+ano+"?")) {
        String sql = "INSERT INTO CONTABIL_PROJETO (ID_PROJETO, ID_EXERCICIO, NOME, ID_ORGAO)\n"+
                     "VALUES("+Util.quotarStr(txtCodProjeto.getText())+"\n"+
                     ", "+ano+", "+Util.quotarStr(txtNome.getText())+"\n"+
                     ", "+Util.quotarStr(((CampoValor)txtOrgao.getSelectedItem()).getCampo())+")";
        if (acesso.executarSQL(sql))
          Util.mensagemInformacao("Ação inserida com sucesso\nna Contabilidade!");
        else
          JOptionPane.showMessageDialog(this, "Falha ao salvar!","Erro",JOptionPane.ERROR_MESSAGE);
        
      }
  }
  
  /** Este metodo serve para fechar esta janela e exibir outra que eh invocada atraves do 'callback'
   */
  private void fechar()
  {
      // Order kept: callback first, then the panel is removed, then principal is shown again.
      if (callback != null) {
          callback.acao();
      }
      dispose();
      // Enviar a mensagem para o panel principal ativar novamente
      if (principal != null) {
          principal.exibirPanel();
      }
  }

  /* Testar se este registro eh unico dentro da tabela.
   * @return Retorna 'true' se for unico registro, e 'false' se houver algum
   * registro cadastrado anteriormente com os mesmos dados digitados pelo usuario.
   */
  public boolean unico() {
    // Variavel de saida
    boolean out = false;
    // Returns true when no other row in the current Global.ppa has the typed code and selected
    // órgão.
    String val = "";
    // Obter o valor da chave primaria
    val = Util.quotarStr( txtCodProjeto.getText() );
    // salvar() calls this only after confirming an órgão is selected, so cv is not null on that
    // path.
    CampoValor cv = (CampoValor) txtOrgao.getSelectedItem();
    String idOrgao = Util.quotarStr( cv.getCampo() );
    // ----- Verificacao de Unicidade -----
    boolean verificar = (insercao || // Está inserindo
                         !( chave_primaria_valor[0].equals(val) && // Mudou o valor de um item da chave primaria ?
                            chave_primaria_valor[2].equals(idOrgao) )
                        ? true : false);
    // The database check runs in insert mode, or in edit mode when the code or órgão differs from
    // the loaded key. An unchanged key returns true with no query. The comparison only works if
    // the loaded keys have the same form as Util.quotarStr output.
    if ( verificar ) { // Se true, faz uma verificacao no banco para conferir se o item eh unico
      // Montando o 'where' da clausula select, excluindo o proprio registro em alteracao.
      int c = acesso.nItens(tabela,"ID_PROJETO = "+val+" AND ID_PPA = "+Global.ppa+" AND ID_ORGAO = "+idOrgao+
                                   (chave_primaria_valor==null ? "" : " AND NOT(ID_PROJETO = "+chave_primaria_valor[0]+
                                                                                " AND ID_ORGAO = "+chave_primaria_valor[2]+")") );
      out = (c==0 ? true : false);
    }
    else {
      out = true;
    }
    return out;
  }
  
/**
 * Valida os dados digitados antes de salvar.
 */
  public boolean salvar()
  {
    // Checks run in order and stop at the first failure, so only one message is shown. The órgão
    // check comes first because unico() reads the selected item. The uniqueness query runs before
    // the empty-code check.
    boolean out = true;
    if (txtOrgao.getSelectedIndex() == -1) {
        Util.mensagemAlerta("Selecione um órgão!");
        out = false;
    //verificar se este registro já existe
    } else if (!unico()) {
      // Avisar o erro
      JOptionPane.showMessageDialog(this, "Esse projeto já está cadastrado!","AtenÇão",JOptionPane.WARNING_MESSAGE);
      out = false;
    }
    // Verificar se o campo cod projeto está vazio
    else if (txtCodProjeto.getText().length() == 0) {
        JOptionPane.showMessageDialog(this, "É necessário digitar um código projeto!","Atenção",JOptionPane.WARNING_MESSAGE);
        out = false;
    } else if (txtNome.getText().length() == 0) {
        JOptionPane.showMessageDialog(this, "É necessário digitar um nome para o projeto!","Atenção",JOptionPane.WARNING_MESSAGE);
        out = false;
    }
    return out;
  }

  /* Vou usar este metodo para preencher o combo
   */
  private void preencherCombo()
  {
      // Column 1 (the raw ID_ORGAO) becomes the item's campo and is what goes into SQL. Column 2
      // is display text only. ORDER BY fixes the order of the combo.
      String sql = "select ID_ORGAO, ID_ORGAO || ' - ' || NOME from CONTABIL_ORGAO\n"+
                   "ORDER BY ID_ORGAO";
      EddyDataSource.Query qry = acesso.newQuery(sql);
      while(qry.next()) {
          CampoValor cv = new CampoValor();
          cv.setCampo(qry.getString(1));
          cv.setValor(Util.mascarar("##.##.##*",qry.getString(2)));
          txtOrgao.addItem(cv);
      }
  }

  /** Processa campos especiais, injetados via CampoInvisivel
   */
  private void processarCamposExtras(CampoValor[] c)
  {
      // null means there is nothing to inject.
      if (c!=null) {
          CampoInvisivel[] ci = new CampoInvisivel[c.length];
          // Injetar este valor dentro
          for (int i=0; i<ci.length; i++) {
              ci[i] = new CampoInvisivel();
              ci[i].setInfo(c[i].getValor());
              ci[i].setName(c[i].getCampo());
              // An earlier hidden field with the same name is removed first, so repeated "Salvar &
              // Novo" saves never leave two ID_PPA fields in pnlCentro.
              for (Component comp : pnlCentro.getComponents()) {
                  if (comp instanceof CampoInvisivel && c[i].getCampo().equals(comp.getName())) {
                      pnlCentro.remove(comp);
                  }
              }
              // The hidden field's name is the column name, and its info is the value collected
              // for the SQL.
              pnlCentro.add(ci[i]);
          }
      }
  }

  /* Este método injeta os dados do campo ppa
  */
  private CampoValor[] camposExtrasInserir()
  {
      // Injects only ID_PPA, taken from Global.ppa. It is used on insert; on update the column is
      // part of the WHERE instead.
      CampoValor[] out = null;
      // declara a variavel out como um array de 1 elemento
      out = new CampoValor[1];
      // inicializar cada objeto CampoValor
      out[0] = new CampoValor(Integer.toString(Global.ppa),"ID_PPA");
      return out;
  }

  /** Campos extras a injetar ao salvar (nenhum nesta janela)
   */
  private CampoValor[] camposExtrasSalvar()
  {
      // This panel has no extra fields on save, so callers receive null.
      CampoValor[] out = null;
      return out;
  }

  /** Processa os atalhos de teclado existentes nesta janela.
   */
  private void configurarAtalhos()
  {
      // Atalho F3
      getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
      // Each key is registered in all three input maps, so it fires whichever component inside the
      // window has focus.
      this.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
      this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F3, 0), "F3");
      getActionMap().put("F3", evF3);

      // Atalho F4
      getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
      this.getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F4, 0), "F4");
      this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
      getActionMap().put("F4", evF4);

      // Atalho F5
      getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
      this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
      this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F5, 0), "F5");
      getActionMap().put("F5", evF5);

      // Atalho F6
      getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
      this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
      this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F6, 0), "F6");
      getActionMap().put("F6", evF6);

      // Atalho F12
      getInputMap(WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
      this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
      this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "F12");
      getActionMap().put("F12", evF12);

      // Atalho ENTER
      getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
      this.getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "ENTER");
      this.getInputMap(WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_F12, 0), "ENTER");
      getActionMap().put("ENTER", evENTER);
  }

  /**
   * No action is assigned to F3, F4, F12 or ENTER.
   */
  private class EventoF3 extends AbstractAction {
    public void actionPerformed(java.awt.event.ActionEvent e) {
    }
  }
  private class EventoF4 extends AbstractAction {
    public void actionPerformed(java.awt.event.ActionEvent e) {
    }
  }
  private class EventoF5 extends AbstractAction {
      public void actionPerformed(java.awt.event.ActionEvent e) {
          // Closes without saving.
          fechar();
    }
  }
  private class EventoF6 extends AbstractAction {
      public void actionPerformed(java.awt.event.ActionEvent e) {
          // Saves using the current value of novoRegistro. After "Salvar & Novo", F6 also keeps
          // the panel open.
          aplicar();
    }
  }
  private class EventoF12 extends AbstractAction {
      public void actionPerformed(java.awt.event.ActionEvent e) {
    }
  }
  private class EventoENTER extends AbstractAction {
      public void actionPerformed(java.awt.event.ActionEvent e) {
      }
  }


  // #############################################################
  // ###################### ATRIBUTOS GERADOS ###################
  // #############################################################



  @SuppressWarnings("unchecked")
  private void initComponents(){//GEN-BEGIN:initComponents
    pnlTopo1 = new javax.swing.JPanel();
    jLabel9 = new javax.swing.JLabel();
    jSeparator7 = new javax.swing.JSeparator();
    pnlBaixo = new javax.swing.JPanel();
    jSeparator5 = new javax.swing.JSeparator();
    btnSalvar = new javax.swing.JButton();
    btnCancelar = new javax.swing.JButton();
    btnIncluir = new javax.swing.JButton();
    pnlCentro = new javax.swing.JPanel();
    labCodigo = new javax.swing.JLabel();
    txtNome = new javax.swing.JTextField();
    jLabel4 = new javax.swing.JLabel();
    txtCodProjeto = new javax.swing.JTextField();
    jLabel5 = new javax.swing.JLabel();
    txtOrgao = new javax.swing.JComboBox();

    setLayout(new java.awt.BorderLayout());

    pnlTopo1.setBackground(new java.awt.Color(255, 255, 255));
    pnlTopo1.setPreferredSize(new java.awt.Dimension(100, 23));
    jLabel9.setFont(new java.awt.Font("Dialog", 1, 11));
    jLabel9.setText("Dados do Projeto/Atividade/Oper.Especial - PPA");

    jSeparator7.setBackground(new java.awt.Color(238, 238, 238));

    org.jdesktop.layout.GroupLayout pnlTopo1Layout = new org.jdesktop.layout.GroupLayout(pnlTopo1);
    pnlTopo1.setLayout(pnlTopo1Layout);
    pnlTopo1Layout.setHorizontalGroup(
      pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jSeparator7, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
      .add(pnlTopo1Layout.createSequentialGroup()
      .addContainerGap()
      .add(jLabel9)
      .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    pnlTopo1Layout.setVerticalGroup(
      pnlTopo1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlTopo1Layout.createSequentialGroup()
      .add(jLabel9, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 24, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(jSeparator7, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
    );
    add(pnlTopo1, java.awt.BorderLayout.NORTH);

    pnlBaixo.setBackground(new java.awt.Color(255, 255, 255));
    jSeparator5.setBackground(new java.awt.Color(238, 238, 238));
    btnSalvar.setBackground(new java.awt.Color(204, 204, 204));
    btnSalvar.setFont(new java.awt.Font("Dialog", 0, 12));
    btnSalvar.setMnemonic('F');
    btnSalvar.setText("Salvar & Fechar");
    btnSalvar.addActionListener(new java.awt.event.ActionListener(){
      public void actionPerformed(java.awt.event.ActionEvent evt){
        btnSalvarActionPerformed(evt);
      }
    });

    btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
    btnCancelar.setFont(new java.awt.Font("Dialog", 0, 12));
    btnCancelar.setMnemonic('C');
    btnCancelar.setLabel("Cancelar");
    btnCancelar.addActionListener(new java.awt.event.ActionListener(){
      public void actionPerformed(java.awt.event.ActionEvent evt){
        btnCancelarActionPerformed(evt);
      }
    });

    btnIncluir.setBackground(new java.awt.Color(204, 204, 204));
    btnIncluir.setFont(new java.awt.Font("Dialog", 0, 12));
    btnIncluir.setMnemonic('O');
    btnIncluir.setText("Salvar & Novo");
    btnIncluir.addActionListener(new java.awt.event.ActionListener(){
      public void actionPerformed(java.awt.event.ActionEvent evt){
        btnIncluirActionPerformed(evt);
      }
    });

    org.jdesktop.layout.GroupLayout pnlBaixoLayout = new org.jdesktop.layout.GroupLayout(pnlBaixo);
    pnlBaixo.setLayout(pnlBaixoLayout);
    pnlBaixoLayout.setHorizontalGroup(
      pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(jSeparator5, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 590, Short.MAX_VALUE)
      .add(pnlBaixoLayout.createSequentialGroup()
      .addContainerGap()
      .add(btnIncluir)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(btnSalvar)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(btnCancelar, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 95, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addContainerGap(217, Short.MAX_VALUE))
    );
    pnlBaixoLayout.setVerticalGroup(
      pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(pnlBaixoLayout.createSequentialGroup()
      .add(jSeparator5, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(pnlBaixoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
      .add(btnIncluir)
      .add(btnCancelar)
      .add(btnSalvar))
      .addContainerGap(org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
    add(pnlBaixo, java.awt.BorderLayout.SOUTH);

    pnlCentro.setBackground(new java.awt.Color(255, 255, 255));
    labCodigo.setFont(new java.awt.Font("Dialog", 0, 11));
    labCodigo.setText("Código:");
    // These component names are the table's column names. The SELECT, INSERT and UPDATE built from
    // pnlCentro depend on them.
    txtNome.setName("NOME");
    txtNome.setPreferredSize(new java.awt.Dimension(0, 21));
    jLabel4.setFont(new java.awt.Font("Dialog", 0, 11));
    jLabel4.setText("Descrição:");
    txtCodProjeto.setName("ID_PROJETO");
    txtCodProjeto.setPreferredSize(new java.awt.Dimension(0, 21));
    jLabel5.setFont(new java.awt.Font("Dialog", 0, 11));
    jLabel5.setText("Descrição:");
    txtOrgao.setFont(new java.awt.Font("Dialog", 0, 11));
    // The combo's name makes the selected órgão part of the generated SQL as ID_ORGAO.
    txtOrgao.setName("ID_ORGAO");
    org.jdesktop.layout.GroupLayout pnlCentroLayout = new org.jdesktop.layout.GroupLayout(pnlCentro);
    pnlCentro.setLayout(pnlCentroLayout);
    pnlCentroLayout.setHorizontalGroup(
      pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(pnlCentroLayout.createSequentialGroup()
      .addContainerGap()
      .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(pnlCentroLayout.createSequentialGroup()
      .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.TRAILING, false)
      .add(org.jdesktop.layout.GroupLayout.LEADING, jLabel4, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
      .add(labCodigo))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(txtCodProjeto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 110, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
      .add(txtNome, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 494, Short.MAX_VALUE)))
      .add(pnlCentroLayout.createSequentialGroup()
      .add(jLabel5)
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(txtOrgao, 0, 494, Short.MAX_VALUE)))
      .addContainerGap())
    );
    pnlCentroLayout.setVerticalGroup(
      pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
      .add(pnlCentroLayout.createSequentialGroup()
      .addContainerGap()
      .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
      .add(labCodigo)
      .add(txtCodProjeto, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
      .add(jLabel4)
      .add(txtNome, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
      .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
      .add(pnlCentroLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
      .add(jLabel5)
      .add(txtOrgao, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 28, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
      .addContainerGap(77, Short.MAX_VALUE))
    );
    add(pnlCentro, java.awt.BorderLayout.CENTER);

  }//GEN-END:initComponents

  private void btnIncluirActionPerformed(java.awt.event.ActionEvent evt){//GEN-FIRST:event_btnIncluirActionPerformed
    // avisar que irá reutilizar esta janela até o usuário decidir fechar
    novoRegistro = true;
    aplicar();
  }//GEN-LAST:event_btnIncluirActionPerformed

  private void btnCancelarActionPerformed(java.awt.event.ActionEvent evt){//GEN-FIRST:event_btnCancelarActionPerformed
    fechar();
  }//GEN-LAST:event_btnCancelarActionPerformed

  private void btnSalvarActionPerformed(java.awt.event.ActionEvent evt){//GEN-FIRST:event_btnSalvarActionPerformed
    //desativar a reutilização desta janela
    novoRegistro = false;
    aplicar();
  }//GEN-LAST:event_btnSalvarActionPerformed


  private javax.swing.JButton btnCancelar;
  private javax.swing.JButton btnIncluir;
  private javax.swing.JButton btnSalvar;
  private javax.swing.JLabel jLabel4;
  private javax.swing.JLabel jLabel5;
  private javax.swing.JLabel jLabel9;
  private javax.swing.JSeparator jSeparator5;
  private javax.swing.JSeparator jSeparator7;
  private javax.swing.JLabel labCodigo;
  private javax.swing.JPanel pnlBaixo;
  private javax.swing.JPanel pnlCentro;
  private javax.swing.JPanel pnlTopo1;
  private javax.swing.JTextField txtCodProjeto;
  private javax.swing.JTextField txtNome;
  private javax.swing.JComboBox txtOrgao;
  // End of variables declaration//GEN-END:variables




}
