/*
 * Builds and shows a JasperReports report of government programs for one multi-year plan,
 * optionally narrowed to approved goals and to the state in force under a chosen law. The
 * constructor opens a progress dialog. exibirRelatorio then calls getDetalhes, which runs one main
 * query for goal rows and two more queries per row (indicators and action targets) and fills
 * Prog_governamental beans carrying Prog_meta and Prog_previsao lists. It then reads header data,
 * fills the compiled template through ProgramaGovernamentalDataSource, opens a viewer and closes
 * the dialog. The dialog stays open until exibirRelatorio reaches its end.
 */
package relatorio.ppa;

import componente.Acesso;
import componente.Parceiro;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptProgramaGovernamental {
  private Acesso acesso;
  private DlgProgresso progress;
  /**
   * Plan id used in the WHERE of the main detail query in getDetalhes.
   */
  private int ppa;
  /**
   * Law id; an empty string turns off the law-in-force filtering in getDetalhes, and a non-empty
   * one selects the cutoff date.
   */
  private String id_lei;
  /**
   * When true, goal rows and the indicator and action queries are restricted to rows with APROVADO
   * = 'S'.
   */
  private boolean aprovado;

  public RptProgramaGovernamental(Acesso acesso, int ppa, String id_lei, boolean aprovado) {
    this.acesso = acesso;
    this.ppa = ppa;
    this.id_lei = id_lei;
    this.aprovado = aprovado;

    // The dialog is shown here and updated by getDetalhes as rows are processed; only
    // exibirRelatorio disposes it, so each instance is meant to be followed by one exibirRelatorio
    // call.
    progress = new DlgProgresso(null);
    progress.getLabel().setText("Preparando relatório...");
    progress.setMinProgress(0);
    progress.setVisible(true);
    progress.update(progress.getGraphics());
  }

  /**
   * Gathers the detail list, header values and coat of arms into parameters, then fills and shows
   * the report; errors in the header queries are printed and leave the matching parameters null
   * rather than stopping the report.
   */
  public void exibirRelatorio() {
    InputStream gif_data = null;
    String cidade = null,
     ano1 = null,
     ano2 = null,
     ano3 = null,
     ano4 = null,
     secretaria = null,
     setor = null;

    // Details are built before any header query, so the progress dialog advances during the
    // slowest part of the work.
    List lista = getDetalhes();
    ProgramaGovernamentalDataSource ds = new ProgramaGovernamentalDataSource(lista);

    // The header years, department and sector are read from the PPA row of Global.ppa, and only
    // its first row is used; if no row exists the exception is printed and all six values stay
    // null.
    String sql = "SELECT ANO1, ANO2, ANO3, ANO4, SECRETARIA, SETOR FROM PPA WHERE ID_PPA = " + Integer.toString(Global.ppa);
    ResultSet qry = acesso.getQuery(sql);
    try {
      qry.next();
      ano1 = qry.getString(1);
      ano2 = qry.getString(2);
      ano3 = qry.getString(3);
      ano4 = qry.getString(4);
      secretaria = qry.getString(5);
      setor = qry.getString(6);

    } catch (Exception e) {
      System.out.println("Falha ao obter PPA. " + e);
    }

    // The city and coat-of-arms image come from a single organ row selected by a fixed quoted id.
    sql = "SELECT NOME, BRASAO, CIDADE FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
    qry = acesso.getQuery(sql);
    byte[] brasao_bytes = null;
    try {
      qry.next();
      cidade = qry.getString(3);
      brasao_bytes = qry.getBytes(2);
    } catch (Exception e) {
      System.out.println("Falha ao obter orgao. " + e);
    }

    // With no image bytes the icon stays empty, so the "logo" parameter receives its null image.
    ImageIcon brasao = new ImageIcon();
    if (brasao_bytes != null) {
      brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    }

    // Footer text is the logged-in user's name, a dash, then today's date in Brazilian format.
    String usuario_data = Global.Usuario.nome + " - ";
    usuario_data += Util.parseSqlToBrDate(new Date());

    Map parametros = new HashMap();
    parametros.put("municipio", cidade);
    parametros.put("ano1", ano1);
    parametros.put("ano2", ano2);
    parametros.put("ano3", ano3);
    parametros.put("ano4", ano4);
    parametros.put("logo", brasao.getImage());
    parametros.put("empresa", Global.getRodape());
    parametros.put("usuario_data", usuario_data);
    parametros.put("secretaria", secretaria);
    parametros.put("setor", setor);
    
    // These two label parameters are set only for the inSystem partnership; for any other
    // partnership the keys are absent from the map.
    if(Global.getParceiro().getParceiria() == Parceiro.Parceiria.inSystem){
      parametros.put("nome_macro", "MACRO OBJETIVO");
      parametros.put("nome_alvo", "PÚBLICO ALVO");      
    }

    if (brasao_bytes != null) {
      parametros.put("img", gif_data);
    }
    JasperPrint impressao = null;
    try {
      // The compiled template is loaded from the classpath; any failure while filling or showing
      // it opens an error dialog and logs the exception, and the viewer is built with
      // exit-on-close off so closing it leaves the application running.
      impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/ProgramaGovernamental.jasper"), parametros, ds);
      JasperViewer viewer = new JasperViewer(impressao, false);
      viewer.setVisible(true);
    } catch (Exception e) {
      JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
      System.out.println("Falha ao gerar relatorio. " + e);
    }
    progress.dispose();
  }

  /**
   * Returns one Prog_governamental per goal row with nonzero cost, each carrying its indicator
   * lists, or a single placeholder when none qualify.
   */
  public List getDetalhes() {
    List lista = new ArrayList();
    Date dt_vigor = null;
    // Extra WHERE text appended to the main query and, through sql_where, to both per-row queries;
    // it always refers to the alias PG.
    String sql_subreport = "";

    if (aprovado) {
      sql_subreport = "\nand PG.APROVADO = 'S'";
    }
    if (id_lei.length() > 0) {
      String sql_lei = "select DT_VIGOR from PPA_LEI where ID_LEI = " + Util.quotarStr(id_lei);
      ResultSet qry = acesso.getQuery(sql_lei);
      try {
        // A law id with no matching row falls back to a far-future cutoff, so every law in force
        // up to then counts; if the query throws, dt_vigor stays null.
        if (qry.next()) {
          dt_vigor = qry.getDate("DT_VIGOR");
        } else {
          dt_vigor = Util.parseBrStrToDate("01/01/2050");
        }
      } catch (SQLException ex) {
        System.out.println("Falha ao obter. " + ex);
      }

      // Each subquery takes the max over PPA_META rows with the same unit, function, program and
      // plan whose law took effect by the cutoff; because those rows share PG's own ids, the max
      // equals PG's value when at least one such row exists and is null otherwise, so the clause
      // keeps only goals with some entry under a law in force at the cutoff.
      sql_subreport += "\nand PG.ID_REGFUNCAO = (select max(P.ID_REGFUNCAO) from PPA_META P \n" +
       "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI \n" +
       "where P.ID_UNIDADE = PG.ID_UNIDADE and P.ID_REGFUNCAO = PG.ID_REGFUNCAO and \n" +
       "P.ID_PROGRAMA = PG.ID_PROGRAMA and P.ID_PPA = PG.ID_PPA and L.DT_VIGOR <= " +
       Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd()) +
       ")" +
       "\nand PG.ID_PROGRAMA = (select max(P.ID_PROGRAMA) from PPA_META P \n" +
       "inner join PPA_LEI L on L.ID_LEI = P.ID_LEI\n" +
       "where P.ID_UNIDADE = PG.ID_UNIDADE and P.ID_REGFUNCAO = PG.ID_REGFUNCAO and \n" +
       "P.ID_PROGRAMA = PG.ID_PROGRAMA and P.ID_PPA = PG.ID_PPA and L.DT_VIGOR <= " +
       Util.parseSqlDate(dt_vigor, Global.gAcesso.getSgbd()) + ")";
    }

    // Columns by index: 0 organ, 1 program type code, 2 program name, 3 function, subfunction and
    // program ids joined by dots, 4 unit id, 5 unit name, 6 objective, 7 justification, 8 goal id,
    // 9 macro name, 10 program type name, 11 target public; the function comes from the
    // subfunction's parent row.
    String sql = "SELECT O.ID_ORGAO, PG.TIPO_PROGRAMA, P.NOME AS PROGRAMA, F.ID_FUNCAO||'.'||SF.ID_FUNCAO||'.'||P.ID_PROGRAMA AS ID_PROGRAMA, \n" +
     "U.ID_UNIDADE, U.NOME AS UNIDADE, PG.OBJETIVO, PG.JUSTIFICA, PG.ID_META, M.NOME AS MACRO, TP.NOME AS TP_PROGRAMA, PG.ALVO\n" +
     ",P.ID_PROGRAMA as ID_PROGRAMA2\n" +
     "FROM PPA_META PG\n" +
     "INNER JOIN PPA_UNIDADE U ON U.ID_UNIDADE = PG.ID_UNIDADE AND U.ID_PPA = PG.ID_PPA\n" +
     "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = U.ID_ORGAO\n" +
     "INNER JOIN PPA_PROGRAMA P ON P.ID_PROGRAMA = PG.ID_PROGRAMA AND P.ID_REGFUNCAO = PG.ID_REGFUNCAO AND P.ID_PPA = PG.ID_PPA\n" +
     "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO\n" +
     "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
     "LEFT JOIN PPA_TIPO_PROGRAMA TP ON TP.ID_TPPROGRAMA = PG.ID_TPPROGRAMA\n" +
     "LEFT JOIN PPA_MACRO M ON M.ID_MACRO = PG.ID_MACRO\n" +
     "WHERE PG.ID_PPA = " + ppa +
     sql_subreport + "\n" +
     "ORDER BY O.ID_ORGAO, PG.ID_UNIDADE, P.ID_PROGRAMA";

    Vector matriz = acesso.getVector(sql);
    // Progress runs from 0 to size-1 so the last row index reaches the maximum; an empty result
    // gives a maximum of -1 and the loop never runs.
    progress.setMaxProgress(matriz.size() - 1);

    for (int i = 0; i < matriz.size(); i++) {
      // Cost is reset per goal row and accumulated only from that row's action targets below.
      double custo = 0;
      progress.setProgress(i);

      ArrayList metas = new ArrayList();
      ArrayList prevs = new ArrayList();

      Object[] itm = (Object[]) matriz.get(i);
      Prog_governamental d = new Prog_governamental();
      // The organ id and, below, the unit id are formatted with the ##.##.## mask.
      d.setOrgao(Util.mascarar("##.##.##", itm[0].toString()));    
      d.setAlvo(Util.extrairStr(itm[11]));
      System.out.println(Util.extrairStr(itm[11]));
      d.setMacro(Util.extrairStr(itm[9]));
      System.out.println(Util.extrairStr(itm[9]));
      d.setPrograma_tp(Util.extrairStr(itm[10]));
      System.out.println(Util.extrairStr(itm[10]));
      // Only the first character of TIPO_PROGRAMA decides the label, so "C", "CX" and "Calc" all
      // map to INCLUSÃO. An empty or null TIPO_PROGRAMA falls through to the NENHUM branch.
      String tipo = itm[1] == null ? "" : itm[1].toString();
      if (tipo.length() != 0) {
        switch (tipo.charAt(0)) {
          case 'C':
            tipo = "INCLUSÃO";
            break;
          case 'E':
            tipo = "EXCLUSÃO";
            break;
          case 'A':
            tipo = "ALTERAÇÃO";
            break;
          case 'I':
            tipo = "INICIAL";
            break;
          default:
            tipo = "OUTRO";
        }
      } else {
        tipo = "NENHUM";
      }
      d.setPrograma_tipo(tipo);

      if (itm[2] != null) {
        d.setPrograma(Util.extrairStr(itm[2]));
      }
      if (itm[3] != null) {
        d.setPrograma_codigo(Util.extrairStr(itm[3]));
      }
      if (itm[4] != null) {
        d.setUnidade_codigo(Util.mascarar("##.##.##", Util.extrairStr(itm[4])));      
      }
      if (itm[5] != null) {
        d.setUnidade(Util.extrairStr(itm[5]));
      }
      if (itm[6] != null) {
        d.setObjetivo(Util.extrairStr(itm[6]));
      }
      if (itm[7] != null) {
        d.setJustificativa(Util.extrairStr(itm[7]));
      }
      // Per-row filter text, rebuilt for each goal row from the approval flag and the shared law
      // filter.
      String sql_where = "";

      if (aprovado) {
        sql_where = "\nand A.APROVADO = 'S'";
      }

      if (id_lei.length() > 0) {
        // The goal-level filter built above is reused for the indicator and action queries; it
        // refers to the alias PG, which the indicator query joins as PPA_META PG. The action query
        // at the bottom joins PPA_META PG on the action's goal id.
        sql_where += sql_subreport;
      }

      // Indicators of this goal joined to their project and to actions with the same goal and
      // project; the computed column 9 is non-null only when some action lists this indicator as
      // its parent indicator, and rows are ordered by project then that column.
      sql = "SELECT DISTINCT I.NOME, I.UND_MEDIDA, I.RECENTE, I.FUTURO, I.PREV_ANO1, I.PREV_ANO2, I.PREV_ANO3, I.PREV_ANO4, I.ID_PROJETO,(SELECT MAX(ID_INDICADOR_PAI) FROM PPA_ACAO WHERE id_indicador_pai = I.id_indicador) AS INDENTIFICADOR_PAI\n" +
       "FROM PPA_INDICADOR I\n" +
       "INNER JOIN PPA_PROJETO P ON P.ID_PROJETO = I.ID_PROJETO AND P.ID_PPA = I.ID_PPA AND P.ID_ORGAO = I.ID_ORGAO\n" +
       "INNER JOIN PPA_ACAO A ON A.ID_PROJETO = P.ID_PROJETO AND A.ID_PPA = P.ID_PPA AND A.ID_ORGAO = P.ID_ORGAO AND A.ID_META = I.ID_META AND A.ID_PROJETO = I.ID_PROJETO \n" +
       "LEFT JOIN PPA_META PG ON PG.ID_META = I.ID_META\n" +
       "WHERE I.ID_META = " + Util.extrairStr(itm[8]) +
       sql_where + "\n" +
       "ORDER BY I.ID_PROJETO, INDENTIFICADOR_PAI DESC";
      // The per-row queries here and below both use the goal id from column 8 of the current row.
      Vector matriz_subrpt = acesso.getVector(sql, false);

      // Each indicator row yields one Prog_meta and one Prog_previsao appended in the same step,
      // so the two lists always have equal length and matching order for the two subreports.
      for (int j = 0; j < matriz_subrpt.size(); j++) {
        Object[] itm_m = (Object[]) matriz_subrpt.get(j);
        Prog_meta m = new Prog_meta();
        Prog_previsao p = new Prog_previsao();

        if (itm_m[0] != null) {
          p.setIndicador(Util.extrairStr(itm_m[0]));
          m.setIndicador(Util.extrairStr(itm_m[0]));
        }
        if (itm_m[1] != null) {
          m.setMedida(Util.extrairStr(itm_m[1]));
        }
        if (itm_m[2] != null) {
          m.setInd_recente(Util.extrairStr(itm_m[2]));
        }
        if (itm_m[3] != null) {
          m.setInd_futuro(Util.extrairStr(itm_m[3]));
        }
        if (itm_m[8] != null) {
          m.setAcao(Util.extrairStr(itm_m[8]));
        }
        // Both beans get the same parent flag, taken from whether the computed parent column is
        // non-null.
        if (itm_m[9] != null) {
          m.setIndicadorPai(true);
          p.setIndicadorPai(true);
        } else {
          m.setIndicadorPai(false);
          p.setIndicadorPai(false);
        }
        metas.add(m);


        if (itm_m[4] != null) {
          p.setPrevisao1(Util.extrairStr(itm_m[4]));
        }
        if (itm_m[5] != null) {
          p.setPrevisao2(Util.extrairStr(itm_m[5]));
        }
        if (itm_m[6] != null) {
          p.setPrevisao3(Util.extrairStr(itm_m[6]));
        }
        if (itm_m[7] != null) {
          p.setPrevisao4(Util.extrairStr(itm_m[7]));
        }
        prevs.add(p);


      }
      // Action target values for the four plan years of every action on this goal; DISTINCT keeps
      // an action repeated by the indicator join from being summed more than once when all five
      // columns match.
      sql = "SELECT  distinct A.META_ANO1, A.META_ANO2, A.META_ANO3, A.META_ANO4, A.ID_ACAO\n" +
       "FROM PPA_INDICADOR I\n" +
       "INNER JOIN PPA_PROJETO P ON P.ID_PROJETO = I.ID_PROJETO AND P.ID_PPA = I.ID_PPA AND P.ID_ORGAO = I.ID_ORGAO\n" +
       "INNER JOIN PPA_ACAO A ON A.ID_PROJETO = P.ID_PROJETO AND A.ID_PPA = P.ID_PPA AND A.ID_ORGAO = P.ID_ORGAO\n" +
       "LEFT JOIN PPA_META PG ON PG.ID_META = A.ID_META\n" +
       "WHERE A.ID_META = " + Util.extrairStr(itm[8]) + sql_where;
      matriz_subrpt = acesso.getVector(sql);

      /**
       * Custo do programa: soma das metas anuais das ações
       */
      Object itm_m[] = null;
      for (int j = 0; j < matriz_subrpt.size(); j++) {
        itm_m = (Object[]) matriz_subrpt.get(j);
        // For example, actions with targets 10, 20, 0, 5 and 1, 1, 1, 1 give a cost of 35 + 4 =
        // 39.
        custo += Util.extrairDouble(itm_m[0]) + Util.extrairDouble(itm_m[1]) + Util.extrairDouble(itm_m[2]) + Util.extrairDouble(itm_m[3]);
      }

      d.setCusto(custo);
      d.setProgramaGovernamental_indicadorMeta(metas);
      d.setProgramaGovernamental_indicadorPrevisao(prevs);
      // Goals whose action targets sum to zero are left out of the report entirely, although their
      // indicator queries have already run.
      if (custo != 0) {
        lista.add(d);
      }      
    }

    // When no goal qualifies, one row of dashes with zero cost is returned so the report has a row
    // to show; its indicator lists are left unset.
    if (lista.size() == 0) {
      Prog_governamental pg = new Prog_governamental();
      pg.setOrgao("-");
      pg.setPrograma_tipo("-");
      pg.setPrograma("-");
      pg.setPrograma_codigo("-");
      pg.setUnidade_codigo("-");
      pg.setUnidade("-");
      pg.setObjetivo("-");
      pg.setJustificativa("-");
      pg.setCusto(0);
      lista.add(pg);
    }

    return lista;
  }

  /**
   * Bean for one report row; the data source reads it through its getters, and the two lists feed
   * the indicator subreports.
   */
  public class Prog_governamental {

    private String orgao;
    private String prog_tipo;
    private String prog;
    private String prog_id;
    private String unidade;
    private String unidade_id;
    private String objetivo;
    private String justificativa;
    /**
     * Holds Prog_meta objects for the indicator subreport, in the same order as prevs.
     */
    private ArrayList metas;
    /**
     * Holds Prog_previsao objects, one per entry of metas.
     */
    private ArrayList prevs;
    /**
     * Sum of the four yearly action targets for the goal, as computed in getDetalhes.
     */
    private double custo;
    private String macro;
    private String alvo;
    /**
     * Program type name from the type table, separate from prog_tipo, which holds the label mapped
     * from the one-letter code.
     */
    private String programa_tp;

    public double getCusto() {
      return custo;
    }

    public void setCusto(double val) {
      custo = val;
    }

    public String getOrgao() {
      return orgao;
    }

    public String getPrograma_tipo() {
      return prog_tipo;
    }

    public String getPrograma() {
      return prog;
    }

    public String getPrograma_codigo() {
      return prog_id;
    }

    public String getUnidade() {
      return unidade;
    }

    public String getUnidade_codigo() {
      return unidade_id;
    }

    public String getObjetivo() {
      return objetivo;
    }

    public String getJustificativa() {
      return justificativa;
    }

    public ArrayList getProgramaGovernamental_indicadorMeta() {
      return metas;
    }

    public ArrayList getProgramaGovernamental_indicadorPrevisao() {
      return prevs;
    }

    public void setOrgao(String val) {
      orgao = val;
    }

    public void setPrograma_tipo(String val) {
      prog_tipo = val;
    }

    public void setPrograma(String val) {
      prog = val;
    }

    public void setPrograma_codigo(String val) {
      prog_id = val;
    }

    public void setUnidade(String val) {
      unidade = val;
    }

    public void setUnidade_codigo(String val) {
      unidade_id = val;
    }

    public void setObjetivo(String val) {
      objetivo = val;
    }

    public void setJustificativa(String val) {
      justificativa = val;
    }

    public void setProgramaGovernamental_indicadorMeta(ArrayList val) {
      metas = val;
    }

    public void setProgramaGovernamental_indicadorPrevisao(ArrayList val) {
      prevs = val;
    }

    public String getAlvo() {
      return alvo;
    }

    public void setAlvo(String alvo) {
      this.alvo = alvo;
    }

    public String getMacro() {
      return macro;
    }

    public void setMacro(String macro) {
      this.macro = macro;
    }

    public String getPrograma_tp() {
      return programa_tp;
    }

    public void setPrograma_tp(String programa_tp) {
      this.programa_tp = programa_tp;
    }
  }

  /**
   * Indicator row for the target subreport: name, unit of measure, recent and future values,
   * project id and the parent flag; the subreport reads these bean properties by their getter
   * names.
   */
  public class Prog_meta {

    private String indicador;
    private String medida;
    private String ind_recente;
    private String ind_futuro;
    /**
     * Holds the project id of the indicator row, not an action id.
     */
    private String acao;
    private boolean indicadorPai;

    public String getIndicador() {
      return indicador;
    }

    public void setIndicador(String val) {
      indicador = val;
    }

    public String getMedida() {
      return medida;
    }

    public void setMedida(String val) {
      medida = val;
    }

    public String getInd_recente() {
      return ind_recente;
    }

    public void setInd_recente(String val) {
      ind_recente = val;
    }

    public String getInd_futuro() {
      return ind_futuro;
    }

    public void setInd_futuro(String val) {
      ind_futuro = val;
    }

    public String getAcao() {
      return acao;
    }

    public void setAcao(String acao) {
      this.acao = acao;
    }

    public boolean isIndicadorPai() {
      return indicadorPai;
    }

    public void setIndicadorPai(boolean indicadorPai) {
      this.indicadorPai = indicadorPai;
    }
  }

  /**
   * Indicator row for the forecast subreport, carrying the four yearly forecasts as strings plus
   * the same parent flag as its Prog_meta twin.
   */
  public class Prog_previsao {

    private String indicador;
    private String previsao1;
    private String previsao2;
    private String previsao3;
    private String previsao4;
    private boolean indicadorPai;

    public boolean isIndicadorPai() {
      return indicadorPai;
    }

    public void setIndicadorPai(boolean indicadorPai) {
      this.indicadorPai = indicadorPai;
    }

    public void setIndicador(String val) {
      indicador = val;
    }

    public String getIndicador() {
      return indicador;
    }

    public void setPrevisao1(String val) {
      previsao1 = val;
    }

    public String getPrevisao1() {
      return previsao1;
    }

    public void setPrevisao2(String val) {
      previsao2 = val;
    }

    public String getPrevisao2() {
      return previsao2;
    }

    public void setPrevisao3(String val) {
      previsao3 = val;
    }

    public String getPrevisao3() {
      return previsao3;
    }

    public void setPrevisao4(String val) {
      previsao4 = val;
    }

    public String getPrevisao4() {
      return previsao4;
    }
  }

  /**
   * Feeds the main report from the list built by getDetalhes, one Prog_governamental per record,
   * and exposes the two indicator lists as nested bean data sources.
   */
  public class ProgramaGovernamentalDataSource implements JRDataSource {

    private List itens;
    /**
     * Starts before the first item because the report calls next before reading any field.
     */
    private int i = -1;

    public ProgramaGovernamentalDataSource(List arrayitens) {
      itens = arrayitens;
    }

    public boolean next() throws JRException {
      i++;
      // Returns false once the index passes the last item, ending the report; an empty list ends
      // it at once.
      return i < itens.size();
    }

    /**
     * Maps each template field name to a getter on the current item, with names compared exactly
     * and case-sensitively.
     */
    public Object getFieldValue(JRField campo) throws JRException {
      Prog_governamental pg = (Prog_governamental) itens.get(i);
      if ("orgao".equals(campo.getName())) {
        return pg.getOrgao();
      } else if ("programa_tipo".equals(campo.getName())) {
        return pg.getPrograma_tipo();
      } else if ("programa".equals(campo.getName())) {
        return pg.getPrograma();
      } else if ("programa_codigo".equals(campo.getName())) {
        return pg.getPrograma_codigo();
      } else if ("unidade".equals(campo.getName())) {
        return pg.getUnidade();
      } else if ("unidade_codigo".equals(campo.getName())) {
        return pg.getUnidade_codigo();
      } else if ("objetivo".equals(campo.getName())) {
        return pg.getObjetivo();
      } else if ("justificativa".equals(campo.getName())) {
        return pg.getJustificativa();
      } else if ("custo".equals(campo.getName())) {
        // The double cost is autoboxed to a Double for the report field.
        return pg.getCusto();
      } else if ("macro".equals(campo.getName())) {
        return pg.getMacro();
      } else if ("alvo".equals(campo.getName())) {
        return pg.getAlvo();
      } else if ("programa_tp".equals(campo.getName())) {
        return pg.getPrograma_tp();
      } else if ("ProgramaGovernamental_indicadorMeta".equals(campo.getName())) {
        // A fresh bean data source is built on every call, so each subreport reads its list from
        // the start.
        return new JRBeanCollectionDataSource(pg.getProgramaGovernamental_indicadorMeta());
      } else if ("ProgramaGovernamental_indicadorPrevisao".equals(campo.getName())) {
        return new JRBeanCollectionDataSource(pg.getProgramaGovernamental_indicadorPrevisao());
      }
      // Field names not listed here yield null instead of an error.
      return null;
    }
  }
}
