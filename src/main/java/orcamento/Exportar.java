/*
 * A Swing panel that exports one budget year's revenue and expense totals to two text files in a
 * folder the user picks. The constructor builds the widgets, loads the years from the EXERCICIO
 * table into the year combo, takes the starting folder from Global.caminho_exportar and selects
 * the first year. The Exportar button runs exportarReceita, which reads the selected year and the
 * folder text at that moment and writes receitas.csv and then despesas.csv. F3 or the directory
 * button fills the folder field, and F12 or the close button removes the panel and asks the main
 * frame to show its default body. montaXML maps revenue ficha rows into FichaReceita objects and
 * serialises them with XStream.
 */
package orcamento;

import com.thoughtworks.xstream.XStream;

import componente.Acesso;
import componente.CampoValor;
import componente.HotkeyPanel;
import componente.JDirectoryChooser;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.sql.ResultSet;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import xml.orcamento.FichaReceita;
import xml.orcamento.Orcamento;

/**
 * Classe para exportar informações do orçamento
 *
 */

public class Exportar extends HotkeyPanel {

  /**
   * Database helper; every query here goes through its getQuery and then getMatrizPura, which
   * turns the rows into a Vector of Object[] rows.
   */
  private Acesso acesso;
  private ResultSet qry;
  //objetos
  private JTextArea recordDisplay;
  /**
   * Main frame that is told to restore its default body on close; it may be null, so fechar checks
   * it before calling it.
   */
  private FrmPrincipal principalOrcamento;
  private JButton btnAlterar;
  private JButton btnFechar;
  private JButton btnInserir;
  private JLabel jLabel1;
  private JLabel jLabel9;
  private JSeparator jSeparator4;
  private JSeparator jSeparator7;
  private JLabel lblAno;
  private JPanel pnlAbaixo;
  private JPanel pnlTopo;
  private JScrollPane scrlPrincipal;
  /**
   * Year selector holding CampoValor items; the export queries splice its selected item's toString
   * into their SQL.
   */
  private JComboBox txtAno;
  /**
   * Destination folder; it is read each time an export runs, so a path typed by hand is used just
   * like one picked in the chooser.
   */
  private JTextField txtCaminho;

  public Exportar(FrmPrincipal principal, Acesso a) {
    acesso = a;
    principalOrcamento = principal;
    // Must run first, because preencherExercicio and the lines after it use txtAno and txtCaminho,
    // which initComponents creates.
    initComponents(); //inicializa componentes
    preencherExercicio();
    txtCaminho.setText(Global.caminho_exportar);
    // Needs at least one row in EXERCICIO, since JComboBox.setSelectedIndex throws
    // IllegalArgumentException when index 0 is out of range.
    txtAno.setSelectedIndex(0);
  }

  private void fechar() {
    // Detaches the panel from its container before the main frame fills that space with its
    // default body.
    this.getParent().remove(this);
    if (principalOrcamento != null) {
      principalOrcamento.exibirCorpoPadrao();
    }
  }

  private String busca() {
    // Selects the nine value columns of the type D01 demonstrative rows whose EXERCICIO is the
    // selected year and whose ID_PPA is Global.exercicio.
    String out = "SELECT D.DESCRICAO, D.VALOR1, D.VALOR2, D.VALOR3, D.VALOR4, D.VALOR5, D.VALOR6, D.VALOR7, D.VALOR8, D.VALOR9, D.ID_DEMONSTRA, D.TIPO, D.ID_PPA " +
            " FROM PPA_DEMONSTRATIVO D\n" +
            "WHERE D.TIPO = 'D01' AND D.EXERCICIO = " + txtAno.getSelectedItem().toString() + " AND D.ID_PPA = " + Global.exercicio;
    System.out.println("SQL da busca: " + Util.quotarStr(out));
    return out;
  }

  private void selecionarDiretorio() {
    // The chooser opens at Global.caminho_exportar, not at whatever is currently in txtCaminho.
    JDirectoryChooser selecionadir = new JDirectoryChooser(Global.caminho_exportar);
    int result = selecionadir.showOpenDialog(this);
    // A result of 1 is treated as cancel and keeps the current path; any other result takes the
    // folder chosen in the chooser.
    if (result == 1) {
      return;
    } else {
      txtCaminho.setText(selecionadir.getSelectedFile().getAbsolutePath());
    }

  }

  private void executarXML() {
    String sql = "SELECT ID_ORGAO, ID_EXERCICIO, ID_FICHA, ID_REGRECEITA, ID_RECURSO, ID_APLICACAO, VL_ORCADA FROM CONTABIL_FICHA_RECEITA WHERE ID_FICHA = 1 AND ID_EXERCICIO = 2007 AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
    ResultSet qry = acesso.getQuery(sql);
    Vector matriz = acesso.getMatrizPura(qry);
  }

  /**
   * Fills the year combo with one entry per EXERCICIO row, using the year as both key and label of
   * CampoValor.
   */
  private void preencherExercicio() {
    String sql = "SELECT ID_EXERCICIO FROM EXERCICIO";
    ResultSet qry = acesso.getQuery(sql);
    Vector matriz = acesso.getMatrizPura(qry);
    // If getMatrizPura gives no list or a row holds a null year, the exception is caught and
    // printed, and the combo keeps the years added before the failure.
    try {
      for (int i = 0; i < matriz.size(); i++) {
        Object[] item = (Object[]) matriz.get(i);
        txtAno.addItem(new CampoValor(item[0].toString(), item[0].toString()));
      }
    } catch (Exception e) {
      System.out.println("Falha ao obter exercicio. " + e);
    }

  }

  private void exportarReceita() {
    FileWriter arq = null;
    try {
      // Creates or overwrites receitas.csv inside the chosen folder; if that fails, nothing is
      // queried or written.
      arq = new FileWriter(new File(txtCaminho.getText(), "receitas.csv"));
    } catch (IOException ex) {
      Util.erro("Falha ao criar arquivo.", ex);
      return;
    }
    // Walks the revenue tree from level 0 down to level 6 through ID_PARENTE and sums VL_ORCADA
    // per organ, levels 0 to 5, resource and application. Level 6 is joined but not grouped, so
    // two level 6 fichas under one sub-alínea, with the same resource and application and values
    // 100 and 50, give a single line of 150.
    String sql = "SELECT O.ID_ORGAO, O.NOME, C.ID_RECEITA, C.NOME AS CATEGORIA, SC.ID_RECEITA, SC.NOME AS SUBCATEGORIA, F.ID_RECEITA, F.NOME AS FONTE, R.ID_RECEITA, R.NOME AS RUBRICA, A.ID_RECEITA, A.NOME AS ALINEA, SA.ID_RECEITA, SA.NOME AS SUBALINEA, SUM(FH.VL_ORCADA) AS VALOR, RE.ID_RECURSO, RE.NOME, AP.ID_RECURSO, AP.NOME FROM CONTABIL_RECEITA C INNER JOIN CONTABIL_RECEITA SC ON SC.ID_PARENTE = C.ID_REGRECEITA AND SC.NIVEL = 1 INNER JOIN CONTABIL_RECEITA F ON F.ID_PARENTE = SC.ID_REGRECEITA AND F.NIVEL = 2 INNER JOIN CONTABIL_RECEITA R ON R.ID_PARENTE = F.ID_REGRECEITA AND R.NIVEL = 3 INNER JOIN CONTABIL_RECEITA A ON A.ID_PARENTE = R.ID_REGRECEITA AND A.NIVEL = 4 INNER JOIN CONTABIL_RECEITA SA ON SA.ID_PARENTE = A.ID_REGRECEITA AND SA.NIVEL = 5 INNER JOIN CONTABIL_RECEITA D ON D.ID_PARENTE = SA.ID_REGRECEITA AND D.NIVEL = 6 INNER JOIN CONTABIL_FICHA_RECEITA FH ON FH.ID_REGRECEITA = D.ID_REGRECEITA INNER JOIN CONTABIL_RECURSO RE ON FH.ID_RECURSO = RE.ID_RECURSO INNER JOIN CONTABIL_RECURSO AP ON FH.ID_APLICACAO = AP.ID_RECURSO INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO WHERE C.NIVEL = 0 AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString() + " GROUP BY O.ID_ORGAO, O.NOME, C.ID_RECEITA, C.NOME, SC.ID_RECEITA, SC.NOME, F.ID_RECEITA, F.NOME, R.ID_RECEITA, R.NOME, A.ID_RECEITA, A.NOME, SA.ID_RECEITA, SA.NOME, RE.ID_RECURSO, RE.NOME, AP.ID_RECURSO, AP.NOME ORDER BY 1 , 2 , 3 , 4 , 5, 6, 7 ";
    ResultSet qry = acesso.getQuery(sql);
    Vector tab = acesso.getMatrizPura(qry);
    // If the FileWriter could not be created, the error is reported and the export stops before
    // this line, so arq is never null here.
    PrintWriter saida = new PrintWriter(arq);
    // Each row becomes one line: every id and its name are joined by a space, and the fields are
    // split by an apostrophe, so an organ 1 named X starts the line as 1 X followed by an
    // apostrophe. Every column must be non-null because each is turned into text with toString.
    for (int i = 0; i < tab.size(); i++) {
      Object[] lin = (Object[]) tab.get(i);
      saida.println(lin[0].toString() + " " + lin[1].toString() + "'" +
              lin[2].toString() + " " + lin[3].toString() + "'" +
              lin[4].toString() + " " + lin[5].toString() + "'" +
              lin[6].toString() + " " + lin[7].toString() + "'" +
              lin[8].toString() + " " + lin[9].toString() + "'" +
              lin[10].toString() + " " + lin[11].toString() + "'" +
              lin[12].toString() + " " + lin[13].toString() + "'" +
              Util.parseSqlToBrFloat(lin[14]) + "'" +
              lin[15].toString() + " " + lin[16].toString() + "'" +
              lin[17].toString() + " " + lin[18].toString());


    }
    try {
      // Closing the FileWriter flushes the text the PrintWriter passed on; PrintWriter built on a
      // Writer adds no buffer of its own.
      arq.close();
    } catch (IOException ex) {
      Util.erro("Falha ao fechar arquivo.", ex);
    }

    arq = null;
    try {
      // Second file; receitas.csv is already complete at this point.
      arq = new FileWriter(new File(txtCaminho.getText(), "despesas.csv"));
    } catch (IOException ex) {
      Util.erro("Falha ao criar arquivo.", ex);
      // Removes the revenue file just written, so a failed export does not leave only half of the
      // output in the folder.
      new File(txtCaminho.getText(), "receitas.csv").delete();
      return;
    }
    // Starts from each expense ficha and climbs four parent steps in CONTABIL_DESPESA (element,
    // modality, group, category). It joins sub-unit and parent unit for the same year, then the
    // organ, program, project, sub-function and function, and sums VL_ORCADA. The ficha's own
    // account row D is not selected, so totals roll up to the element, and lines are sorted by
    // organ, unit and sub-unit.
    sql = "SELECT O.ID_ORGAO, O.NOME, U.ID_UNIDADE, U.NOME, E.ID_UNIDADE, E.NOME, C.ID_DESPESA, C.NOME, G.ID_DESPESA, G.NOME, M.ID_DESPESA, M.NOME, EL.ID_DESPESA, EL.NOME, F.ID_FUNCAO, F.NOME AS FUNCAO, S.ID_FUNCAO AS ID_SUBFUNCAO, S.NOME AS SUB_FUNCAO, P.ID_PROGRAMA, P.NOME AS PROGRAMA, PR.ID_PROJETO, PR.NOME AS PROJETO, SUM(FH.VL_ORCADA), RE.ID_RECURSO, RE.NOME, AP.ID_RECURSO, AP.NOME FROM CONTABIL_FICHA_DESPESA FH INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA INNER JOIN CONTABIL_DESPESA EL ON D.ID_PARENTE = EL.ID_REGDESPESA INNER JOIN CONTABIL_DESPESA M ON EL.ID_PARENTE = M.ID_REGDESPESA INNER JOIN CONTABIL_DESPESA G ON M.ID_PARENTE = G.ID_REGDESPESA INNER JOIN CONTABIL_DESPESA C ON G.ID_PARENTE = C.ID_REGDESPESA INNER JOIN CONTABIL_UNIDADE E ON E.ID_UNIDADE = FH.ID_UNIDADE AND E.ID_EXERCICIO = FH.ID_EXERCICIO INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_EXERCICIO = E.ID_EXERCICIO INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = U.ID_ORGAO INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = P.ID_REGFUNCAO INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE INNER JOIN CONTABIL_RECURSO RE ON FH.ID_RECURSO = RE.ID_RECURSO INNER JOIN CONTABIL_RECURSO AP ON FH.ID_APLICACAO = AP.ID_RECURSO WHERE FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString() + " GROUP BY O.ID_ORGAO, O.NOME, U.ID_UNIDADE, U.NOME, E.ID_UNIDADE, E.NOME, F.ID_FUNCAO, F.NOME, S.ID_FUNCAO, S.NOME, P.ID_PROGRAMA, P.NOME, PR.ID_PROJETO, PR.NOME, C.ID_DESPESA, C.NOME, G.ID_DESPESA, G.NOME, M.ID_DESPESA, M.NOME, EL.ID_DESPESA, EL.NOME, RE.ID_RECURSO, RE.NOME, AP.ID_RECURSO, AP.NOME ORDER BY 1,2,3,4,5,6 ";
    qry = acesso.getQuery(sql);
    tab = acesso.getMatrizPura(qry);
    // A fresh PrintWriter over the new FileWriter; the earlier one wrapped the already closed
    // revenue file.
    saida = new PrintWriter(arq);
    for (int i = 0; i < tab.size(); i++) {
      Object[] lin = (Object[]) tab.get(i);
      // Same layout as the revenue lines, with 27 columns: eleven id and name pairs, the summed
      // value at column 22, then resource and application pairs.
      saida.println(lin[0].toString() + " " + lin[1].toString() + "'" +
              lin[2].toString() + " " + lin[3].toString() + "'" +
              lin[4].toString() + " " + lin[5].toString() + "'" +
              lin[6].toString() + " " + lin[7].toString() + "'" +
              lin[8].toString() + " " + lin[9].toString() + "'" +
              lin[10].toString() + " " + lin[11].toString() + "'" +
              lin[12].toString() + " " + lin[13].toString() + "'" +
              lin[14].toString() + " " + lin[15].toString() + "'" +
              lin[16].toString() + " " + lin[17].toString() + "'" +
              lin[18].toString() + " " + lin[19].toString() + "'" +
              lin[20].toString() + " " + lin[21].toString() + "'" +
              Util.parseSqlToBrFloat(lin[22]) + "'" +
              lin[23].toString() + " " + lin[24].toString() + "'" +
              lin[25].toString() + " " + lin[26].toString());


    }
    try {
      // Closes despesas.csv, which also pushes out the lines written through saida.
      arq.close();
    } catch (IOException ex) {
      Util.erro("Falha ao fechar arquivo.", ex);
    }

    // The success message appears even when writing or closing a file failed, because each such
    // error is reported and then the method carries on.
    JOptionPane.showMessageDialog(null, "Dados exportados com sucesso!");

  }

  private void montaXML() {
    // XStream writes the whole Orcamento object tree, including the FichaReceita array, as XML.
    XStream xstream = new XStream();
    FileWriter arquivo = null;
    try {
      // Here the text in txtCaminho is used as the file path itself, not as a folder to create a
      // file in.
      arquivo = new FileWriter(txtCaminho.getText());
    } catch (IOException ex) {
      Util.erro("Falha ao criar xml.", ex);
    }
    String sql = "SELECT ID_ORGAO, ID_EXERCICIO, ID_FICHA, ID_REGRECEITA, ID_RECURSO, ID_APLICACAO, VL_ORCADA FROM CONTABIL_FICHA_RECEITA WHERE ID_EXERCICIO = 2007";
    ResultSet qry = acesso.getQuery(sql);
    Vector matriz = acesso.getMatrizPura(qry);
    int i = 0;
    // Sized to the number of rows, so slot i is filled by row i and no slot is left empty.
    FichaReceita[] fichas_receita = new FichaReceita[matriz.size()];
    Orcamento orcamento = new Orcamento();
    orcamento.setOrigem("orcamento_2007");
    for (i = 0; i < matriz.size(); i++) {
      FichaReceita ficha_receita = new FichaReceita();
      Object[] lin = (Object[]) matriz.get(i);
      ficha_receita.setId_orgao(lin[0].toString());
      // Numeric ids and the value go through Util.extrairInteiro and Util.extrairDouble; organ,
      // resource and application ids are kept as text with toString.
      ficha_receita.setId_exercicio(Util.extrairInteiro(lin[1]));
      ficha_receita.setId_ficha(Util.extrairInteiro(lin[2]));
      ficha_receita.setId_regreceita(Util.extrairInteiro(lin[3]));
      ficha_receita.setId_recurso(lin[4].toString());
      ficha_receita.setId_aplicacao(lin[5].toString());
      ficha_receita.setVl_orcada(Util.extrairDouble(lin[6]));
      fichas_receita[i] = ficha_receita;
    }
    // The array is attached only after every row is converted, so the serialised tree holds all
    // rows in query order.
    orcamento.setFichas_receita(fichas_receita);
    xstream.toXML(orcamento, arquivo);

    try {
      arquivo.close();
    } catch (IOException ex) {
      Util.erro("Falha ao fechar arquivo.", ex);
    }
    JOptionPane.showMessageDialog(null, "Fichas exportadas com sucesso!");
  }

  /**
   * Método para tratamento de eventos para a tecla F3 (selecionar diretório)
   */
  @Override
  public void eventoF3() {
    // Same action as the Selecionar Diretório button.
    selecionarDiretorio();
  }

  /**
   * Método para tratamento de eventos para a tecla F12 (sair)
   */
  @Override
  public void eventoF12(ActionEvent e) {
    // Same action as the F12 - Fechar button.
    fechar();

  }

  private void dispose() {
    // Hides the panel, then detaches it only when it still has a parent; unlike fechar, it does
    // not touch the main frame.
    this.setVisible(false);
    if (getParent() != null) {
      getParent().remove(this);
    }
  }

  /** This method is called from within the constructor to
   * initialize the form.
   */
  @SuppressWarnings("unchecked")
// <editor-fold defaultstate="collapsed" desc=" Generated Code ">
  private void initComponents() {
    pnlAbaixo = new JPanel();
    btnFechar = new JButton();
    btnInserir = new JButton();
    btnAlterar = new JButton();
    jSeparator4 = new JSeparator();
    pnlTopo = new JPanel();
    jLabel9 = new JLabel();
    jSeparator7 = new JSeparator();
    txtAno = new JComboBox<>();
    lblAno = new JLabel();
    jLabel1 = new JLabel();
    txtCaminho = new JTextField();
    scrlPrincipal = new JScrollPane();

    // A 5 pixel white line border around the whole panel.
    setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));
    setLayout(new BorderLayout());

    pnlAbaixo.setBackground(new Color(255, 255, 255));
    pnlAbaixo.setPreferredSize(new Dimension(50, 40));

    btnFechar.setBackground(new Color(204, 204, 204));
    // Font style 0 is plain and style 1, used for the title, year and path, is bold.
    btnFechar.setFont(new Font("Dialog", 0, 11)); // NOI18N
    btnFechar.setMnemonic('F');
    btnFechar.setText("F12 - Fechar");
    btnFechar.setMaximumSize(new Dimension(90, 25));
    btnFechar.setMinimumSize(new Dimension(90, 25));
    btnFechar.setPreferredSize(new Dimension(110, 25));
    btnFechar.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        btnFecharActionPerformed(evt);
      }
    });

    btnInserir.setBackground(new Color(204, 204, 204));
    btnInserir.setFont(new Font("Dialog", 0, 11)); // NOI18N
    btnInserir.setMnemonic('I');
    btnInserir.setText("Selecionar Diretório");
    btnInserir.setMaximumSize(new Dimension(90, 25));
    btnInserir.setMinimumSize(new Dimension(90, 25));
    btnInserir.setPreferredSize(new Dimension(110, 25));
    btnInserir.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        btnInserirActionPerformed(evt);
      }
    });

    btnAlterar.setBackground(new Color(204, 204, 204));
    btnAlterar.setFont(new Font("Dialog", 0, 11)); // NOI18N
    btnAlterar.setMnemonic('A');
    btnAlterar.setText("Exportar");
    btnAlterar.setMaximumSize(new Dimension(90, 25));
    btnAlterar.setMinimumSize(new Dimension(90, 25));
    btnAlterar.setPreferredSize(new Dimension(110, 25));
    btnAlterar.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        btnAlterarActionPerformed(evt);
      }
    });

    jSeparator4.setBackground(new Color(238, 238, 238));
    jSeparator4.setForeground(new Color(0, 102, 0));

    // The bottom bar puts Selecionar Diretório (154 px wide) and Exportar side by side; the
    // stretchable gap of at least 86 px pushes Fechar to the right edge, with the separator
    // spanning the full width above.
    GroupLayout pnlAbaixoLayout = new GroupLayout(pnlAbaixo);
    pnlAbaixo.setLayout(pnlAbaixoLayout);
    pnlAbaixoLayout.setHorizontalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING).add(
                    pnlAbaixoLayout.createSequentialGroup().add(btnInserir, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnAlterar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 86, Short.MAX_VALUE).add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()).add(jSeparator4, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE));
    // Vertically, the 2 px separator comes first, then the three 25 px buttons aligned on their
    // text baseline.
    pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING).add(
                    pnlAbaixoLayout.createSequentialGroup().add(jSeparator4, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlAbaixoLayout.createParallelGroup(GroupLayout.BASELINE).add(btnFechar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnInserir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnAlterar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)).addContainerGap()));

    add(pnlAbaixo, BorderLayout.SOUTH);

    pnlTopo.setBackground(new Color(255, 255, 255));
    pnlTopo.setPreferredSize(new Dimension(100, 55));

    jLabel9.setFont(new Font("Dialog", 1, 11)); // NOI18N
    jLabel9.setText("Exportar dados do orçamento");

    jSeparator7.setBackground(new Color(238, 238, 238));
    jSeparator7.setForeground(new Color(0, 102, 0));

    txtAno.setBackground(new Color(255, 255, 255));
    txtAno.setFont(new Font("Dialog", 1, 11)); // NOI18N
    txtAno.setForeground(new Color(255, 0, 0));
    txtAno.addActionListener(new ActionListener() {
      @Override
      public void actionPerformed(ActionEvent evt) {
        txtAnoActionPerformed(evt);
      }
    });

    lblAno.setFont(new Font("Dialog", 0, 11)); // NOI18N
    lblAno.setText("Selecione um ano:");

    jLabel1.setFont(new Font("Dialog", 0, 11)); // NOI18N
    jLabel1.setText("Exportar para:");

    txtCaminho.setFont(new Font("Dialog", 1, 11)); // NOI18N
    txtCaminho.setPreferredSize(new Dimension(6, 25));

    GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
    pnlTopo.setLayout(pnlTopoLayout);
    // The top bar has the title and, under it, the year label with an 87 px combo on the left; the
    // Exportar para label and the path field, which stretches to take the remaining width, are on
    // the right.
    pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(jSeparator7, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE).add(pnlTopoLayout.createSequentialGroup().add(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(jLabel9).add(pnlTopoLayout.createSequentialGroup().add(lblAno).addPreferredGap(LayoutStyle.RELATED).add(txtAno, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(txtCaminho, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).add(pnlTopoLayout.createSequentialGroup().add(jLabel1).add(0, 0, Short.MAX_VALUE))))
    );
    // The path field is fixed at 21 px high, and the green separator closes the top bar below both
    // columns.
    pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(GroupLayout.TRAILING, pnlTopoLayout.createSequentialGroup().add(pnlTopoLayout.createParallelGroup(GroupLayout.TRAILING).add(pnlTopoLayout.createSequentialGroup().add(jLabel9).addPreferredGap(LayoutStyle.RELATED, 10, Short.MAX_VALUE).add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno).add(txtAno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))).add(pnlTopoLayout.createSequentialGroup().addContainerGap().add(jLabel1).addPreferredGap(LayoutStyle.RELATED).add(txtCaminho, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE))).addPreferredGap(LayoutStyle.RELATED).add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
    );

    add(pnlTopo, BorderLayout.NORTH);

    scrlPrincipal.setBorder(null);
    // The centre scroll pane is borderless and given no view, so the panel's body area stays
    // empty.
    add(scrlPrincipal, BorderLayout.CENTER);
  } // </editor-fold>

  /**
   * Changing the year starts no work; the year is read from txtAno only when an export runs.
   */
  private void txtAnoActionPerformed(ActionEvent evt) {
  }

  private void btnAlterarActionPerformed(ActionEvent evt) {
    // The button labelled Exportar writes both the revenue and the expense file.
    exportarReceita();
  }

  private void btnInserirActionPerformed(ActionEvent evt) {
    // The button labelled Selecionar Diretório, doing the same as F3.
    selecionarDiretorio();
  }

  private void btnFecharActionPerformed(ActionEvent evt) {
    fechar();
  }
}
