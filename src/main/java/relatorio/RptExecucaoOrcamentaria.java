/*
 * Produces a JasperReports report of expense fichas for the logged-in órgão in the current
 * exercise. Each report row is one group of fichas, keyed by parent unit, by function plus
 * subfunction plus program, by project and by two-character resource prefix. For each PPA year, a
 * row carries the summed VL_ORCADA and the sums of empenho, liquidação and pagamento values. The
 * constructor shows a DlgProgresso; exibirRelatorio then reads the órgão name and the four PPA
 * years into fields, calls getRelatorio, fills the template and either opens a viewer or prints.
 * getRelatorio runs one grouping query and, for each row and each PPA year not after
 * Global.exercicio, calls the four sum methods, each issuing its own query. The fields ano1 to
 * ano4 must be loaded by exibirRelatorio before getRelatorio runs, and mes limits the months
 * counted in the current exercise.
 */
package relatorio;

import componente.Acesso;
import componente.EddyDataSource;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Dialog;
import java.awt.Toolkit;
import java.io.InputStream;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

/**
 * Each instance serves one run: the constructor opens the progress dialog, and exibirRelatorio
 * disposes of it when it ends.
 */
public class RptExecucaoOrcamentaria {
    /**
     * Database access used by every query here. getQuery returns a ResultSet, newQuery returns a
     * cursor that can report its row count, and getMatrizPura returns rows as a Vector of Object
     * arrays.
     */
    private Acesso acesso;
    /**
     * Opened in the constructor. getRelatorio sets its maximum to the grouping query's row count
     * and advances it once per row.
     */
    private DlgProgresso progress;

    /**
     * Month cutoff for the current exercise. When it is greater than zero, the empenho, liquidação
     * and pagamento sums for Global.exercicio count only dates whose month is at most this value.
     * Zero or less counts the whole year.
     */
    private int mes;
    /**
     * The PPA years are read in exibirRelatorio from the PPA row with ID_PPA equal to Global.ppa.
     * They stay 0 when that row is missing or the read fails. getRelatorio computes sums only for
     * years not after Global.exercicio.
     */
    private int ano1;
    private int ano2;
    private int ano3;
    private int ano4;

    /**
     * True opens the filled report in a viewer window; false sends it straight to the printer with
     * no print dialog.
     */
    private boolean ver_tela = true;

    /**
     * Stores the settings and shows the progress dialog with minimum 0. The update call paints it
     * at once on the current thread, so it is drawn before the blocking queries of exibirRelatorio
     * start.
     */
    public RptExecucaoOrcamentaria(Dialog dlg, Acesso a, boolean visualizar, int mes) {
        acesso = a;
        ver_tela = visualizar;
        this.mes = mes;
        progress = new DlgProgresso(dlg, 0, 0);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    /**
     * Runs the whole report: header data and PPA years first, then the bean list from
     * getRelatorio, then fill and show or print. Any exception in the building and filling steps
     * is caught, so the dialog is disposed afterwards either way.
     */
    public void exibirRelatorio() {
        String setor = null;
        String estado = null;
        String orgao = null;

        String where = "";

        // Pesquisa o órgão/instituição conforme órgão logado no sistema
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO " +
                "FROM CONTABIL_ORGAO " +
                "WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        // If reading this row fails, the catch only logs to the console. In that case orgao stays
        // null and is passed as the orgao parameter anyway.
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            qry.next();
            orgao = qry.getString(1);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        String sqlPpa = "SELECT ANO1, ANO2, ANO3, ANO4 \n" +
                "FROM PPA\n" +
                "WHERE ID_PPA = " + Global.ppa;

        // This must finish before getRelatorio, because getRelatorio reads ano1 to ano4 to decide
        // which years get sums. An exception here is only logged, so the report still runs with
        // the years left at 0, and each year then passes the not-after-exercise test.
        try {
            ResultSet qryPpa = acesso.getQuery(sqlPpa);
            if (qryPpa.next()) {
                ano1 = qryPpa.getInt("ANO1");
                ano2 = qryPpa.getInt("ANO2");
                ano3 = qryPpa.getInt("ANO3");
                ano4 = qryPpa.getInt("ANO4");
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter ppa. " + e);
        }

        // Template parameters are the órgão name and the four PPA years. The raw Map autoboxes the
        // int years to Integer.
        Map parametros = new HashMap();
        parametros.put("orgao", orgao);
        parametros.put("ano1", ano1);
        parametros.put("ano2", ano2);
        parametros.put("ano3", ano3);
        parametros.put("ano4", ano4);

        try {
            // The compiled template is read from the classpath. The bean list built by
            // getRelatorio is the report's only data source, so every database query for the body
            // runs inside this call chain.
            InputStream input = getClass().getResourceAsStream("/rpt/execucao_orcamentaria.jasper");
            List lista = getRelatorio();
            JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

            // fillReport evaluates the template against the parameters and walks the bean list,
            // reading each Tabela property through its getter.
            JasperPrint impressao = JasperFillManager.fillReport(input, parametros, ds);

            // The false argument of JasperViewer keeps a closed viewer from exiting the
            // application. In print mode the progress dialog is hidden before printReport, whose
            // false argument skips the print dialog.
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            // Any failure while loading the template, building the list or filling ends here and
            // is reported through Util.erro. The dispose below still runs after it.
            Util.erro("Falha ao gerar relatório. Erro:", e);
        }
        progress.dispose();
    }

    /**
     * Builds one Tabela per group of fichas of Global.exercicio and the logged-in órgão. Its
     * per-year sums come from calling the four sum methods with the group's codes. ano1 to ano4
     * must already be loaded; while they are still 0, every year test passes and sums are
     * requested for year 0.
     */
    public List getRelatorio() {
        List lista = new ArrayList();
        // Groups fichas by the parent of the ficha's unit (EX is the ficha's unit, U is its
        // ID_PARENTE), by function plus subfunction plus program, by project and by the first two
        // characters of the resource code. In this SQL, + joins strings, so function '04',
        // subfunction '122' and program '0001' give a PROGRAMA label starting '041220001 '.
        // MIN(R.NOME) picks one resource name per two-character prefix, because the name is not
        // grouped. LEFT JOINs keep fichas that lack a linked row, leaving NULL codes.
        String sql = "SELECT U.ID_UNIDADE,  U.ID_UNIDADE +' '+ U.NOME AS UNIDADE, P.ID_PROGRAMA , F.ID_FUNCAO + SF.ID_FUNCAO + P.ID_PROGRAMA +' '+ P.NOME AS PROGRAMA, \n" +
                "PR.ID_PROJETO, PR.ID_PROJETO +' '+ PR.NOME AS ACAO, SUBSTRING(R.ID_RECURSO,1,2) AS ID_RECURSO, SUBSTRING(R.ID_RECURSO,1,2)+' '+ MIN(R.NOME) AS RECURSO, \n" +
                "F.ID_FUNCAO,SF.ID_FUNCAO as ID_FUNCAO2 \n" +
                "FROM CONTABIL_FICHA_DESPESA FH\n" +
                "LEFT JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO \n" +
                "LEFT JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO \n" +
                "LEFT JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO \n" +
                "LEFT JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = P.ID_REGFUNCAO \n" +
                "LEFT JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE \n" +
                "LEFT JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_ORGAO = FH.ID_ORGAO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO \n" +
                "LEFT JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_RECURSO \n" +
                "WHERE FH.ID_EXERCICIO = " + Global.exercicio + "\n" +
                "AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                "GROUP BY U.ID_UNIDADE, U.NOME, F.ID_FUNCAO + SF.ID_FUNCAO + P.ID_PROGRAMA, P.NOME, PR.ID_PROJETO, PR.NOME, SUBSTRING(R.ID_RECURSO,1,2), \n" +
                "F.ID_FUNCAO,SF.ID_FUNCAO,P.ID_PROGRAMA";

        // getRowCount sizes the progress bar before the loop. The loop counts i from 0, so the
        // last row sets the progress to the row count minus one.
        EddyDataSource.Query qry = acesso.newQuery(sql);

        progress.setMaxProgress(qry.getRowCount());

        for (int i = 0; qry.next(); i++) {
            progress.setProgress(i);

            // Each row gets a new bean. Any year sum not computed below keeps the double default
            // 0.0.
            Tabela tab = new Tabela();

            // These codes come from the current exercise's grouping. The sum methods match them by
            // value against fichas of each PPA year, so a past year contributes only where fichas
            // with the same codes exist in that year.
            String idUnidade = qry.getString("ID_UNIDADE");
            String idFuncao = qry.getString("ID_FUNCAO");
            String idFuncao2 = qry.getString("ID_FUNCAO2");
            String idPrograma = qry.getString("ID_PROGRAMA");
            String idProjeto = qry.getString("ID_PROJETO");
            String idRecurso = qry.getString("ID_RECURSO");

            // Years after the current exercise are skipped. Example: with PPA years Y to Y+3 and
            // Global.exercicio equal to Y+1, ano1 and ano2 get sums while ano3 and ano4 keep 0.0.
            // Each computed year costs four queries, so one row can run up to sixteen.
            if (ano1 <= Global.exercicio) {
                tab.setRec_orc_ano1(getOrcada(ano1, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_emp_ano1(getEmpenhado(ano1, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_pro_ano1(getLiquidada(ano1, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_pag_ano1(getPagamento(ano1, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
            }

            if (ano2 <= Global.exercicio) {
                tab.setRec_orc_ano2(getOrcada(ano2, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_emp_ano2(getEmpenhado(ano2, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_pro_ano2(getLiquidada(ano2, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_pag_ano2(getPagamento(ano2, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
            }

            if (ano3 <= Global.exercicio) {
                tab.setRec_orc_ano3(getOrcada(ano3, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_emp_ano3(getEmpenhado(ano3, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_pro_ano3(getLiquidada(ano3, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_pag_ano3(getPagamento(ano3, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
            }

            if (ano4 <= Global.exercicio) {
                tab.setRec_orc_ano4(getOrcada(ano4, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_emp_ano4(getEmpenhado(ano4, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_pro_ano4(getLiquidada(ano4, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
                tab.setRec_pag_ano4(getPagamento(ano4, idUnidade, idFuncao, idFuncao2, idPrograma, idProjeto, idRecurso));
            }
            // The labels come from the grouping row itself, so they show the names found in the
            // current exercise's query.
            tab.setUnidade(qry.getString("UNIDADE"));
            tab.setPrograma(qry.getString("PROGRAMA"));
            tab.setAcao(qry.getString("ACAO"));
            tab.setRecurso(qry.getString("RECURSO"));
            lista.add(tab);
        }
        return lista;
    }


    /**
     * Returns the summed VL_ORCADA of fichas of year ano for the logged-in órgão whose parent
     * unit, function, subfunction, program, project and two-character resource prefix equal the
     * given codes. These INNER JOINs drop fichas missing any linked row, unlike the LEFT JOINs of
     * the grouping query. SF is joined on FH.ID_REGFUNCAO, which the program join already ties to
     * P.ID_REGFUNCAO. mes is not applied here.
     */
    public double getOrcada(int ano, String idUnidade, String idFuncao, String idFuncao2, String idPrograma, String idProjeto, String idRecurso) {
        String sqlOrcada = "SELECT SUM(FH.VL_ORCADA) \n" +
                "FROM CONTABIL_FICHA_DESPESA FH \n" +
                "INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO\n" +
                "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_ORGAO = FH.ID_ORGAO AND PR.id_exercicio = FH.id_exercicio\n" +
                "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
                "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
                "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO\n" +
                "INNER JOIN CONTABIL_RECURSO RR ON RR.ID_RECURSO = FH.ID_RECURSO\n" +
                " WHERE FH.ID_EXERCICIO = " + ano + "\n" +
                " AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                " AND EX.ID_PARENTE = " + Util.quotarStr(idUnidade) + "\n" +
                " AND F.ID_FUNCAO = " + Util.quotarStr(idFuncao) + "\n" +
                " AND SF.ID_FUNCAO = " + Util.quotarStr(idFuncao2) + "\n" +
                " AND P.ID_PROGRAMA = " + Util.quotarStr(idPrograma) + "\n" +
                " AND PR.id_projeto = " + Util.quotarStr(idProjeto) + "\n" +
                " AND SUBSTRING(RR.ID_RECURSO, 1, 2) = " + Util.quotarStr(idRecurso);

        // SUM without GROUP BY yields one row even when nothing matches, so element 0 exists. With
        // no match its value is NULL, and the returned number then depends on how
        // Util.extrairDouble converts null.
        Vector qry = acesso.getMatrizPura(sqlOrcada);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }

    /**
     * Sums E.VALOR of empenhos of type EMO or EOA. Each empenho is linked to a ficha of year ano
     * by exercise, ficha and órgão, under the same code filters as getOrcada. YEAR(E.DATA) = ano
     * keeps only empenhos dated in that year.
     */
    public double getEmpenhado(int ano, String idUnidade, String idFuncao, String idFuncao2, String idPrograma, String idProjeto, String idRecurso) {
        String sqlEmp = "SELECT SUM(E.VALOR)\n" +
                " FROM CONTABIL_EMPENHO E \n" +
                " INNER JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_EXERCICIO = E.ID_EXERCICIO AND FH.ID_FICHA = E.ID_FICHA AND FH.ID_ORGAO = E.ID_ORGAO\n" +
                " INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO\n" +
                " INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_ORGAO = FH.ID_ORGAO AND PR.id_exercicio = FH.id_exercicio\n" +
                " INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
                " INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
                " INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO\n" +
                " INNER JOIN CONTABIL_RECURSO RR ON RR.ID_RECURSO = FH.ID_RECURSO\n" +
                " WHERE FH.ID_EXERCICIO = " + ano + "\n" +
                " AND E.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                " AND E.TIPO_DESPESA IN ('EMO', 'EOA')\n" +
                " AND YEAR(E.DATA) = " + ano + "\n" +
                " AND EX.ID_PARENTE = " + Util.quotarStr(idUnidade) + "\n" +
                " AND F.ID_FUNCAO = " + Util.quotarStr(idFuncao) + "\n" +
                " AND SF.ID_FUNCAO = " + Util.quotarStr(idFuncao2) + "\n" +
                " AND P.ID_PROGRAMA = " + Util.quotarStr(idPrograma) + "\n" +
                " AND PR.id_projeto = " + Util.quotarStr(idProjeto) + "\n" +
                " AND SUBSTRING(RR.ID_RECURSO, 1, 2) = " + Util.quotarStr(idRecurso);

        // The month cutoff applies only to the current exercise; earlier PPA years are summed in
        // full. Example: mes = 6 with ano equal to Global.exercicio counts empenhos dated in
        // months 1 to 6. mes = 0 adds no condition.
        if (mes > 0 && ano == Global.exercicio) {
            sqlEmp += "\n AND MONTH(E.DATA) <= " + mes;
        }

        // Read as in getOrcada: column 0 of the single aggregate row.
        Vector qry = acesso.getMatrizPura(sqlEmp);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }

    /**
     * Sums L.VALOR of liquidações whose empenho, found by ID_REGEMPENHO, has type EMO, EOA, SEO or
     * SOA and points to a matching ficha of year ano. The year filter is on L.DATA, so a
     * liquidação dated outside ano is left out even when its ficha belongs to ano. The result
     * fills the rec_pro fields.
     */
    public double getLiquidada(int ano, String idUnidade, String idFuncao, String idFuncao2, String idPrograma, String idProjeto, String idRecurso) {
        String sqlLiq = "SELECT SUM(L.VALOR) \n" +
                " FROM CONTABIL_LIQUIDACAO L \n" +
                " INNER JOIN CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = L.ID_REGEMPENHO \n" +
                " INNER JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_EXERCICIO = E.ID_EXERCICIO AND FH.ID_FICHA = E.ID_FICHA AND FH.ID_ORGAO = E.ID_ORGAO \n" +
                " INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO \n" +
                " INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO  AND PR.ID_ORGAO = FH.ID_ORGAO AND PR.id_exercicio = FH.id_exercicio \n" +
                " INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = FH.ID_REGFUNCAO \n" +
                " INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE \n" +
                " INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO \n" +
                " INNER JOIN CONTABIL_RECURSO RR ON RR.ID_RECURSO = FH.ID_RECURSO \n" +
                " WHERE FH.ID_EXERCICIO = " + ano + "\n" +
                " AND E.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                " AND E.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA') \n" +
                " AND YEAR(L.DATA) = " + ano + "\n" +
                " AND EX.ID_PARENTE = " + Util.quotarStr(idUnidade) + "\n" +
                " AND F.ID_FUNCAO = " + Util.quotarStr(idFuncao) + "\n" +
                " AND SF.ID_FUNCAO = " + Util.quotarStr(idFuncao2) + "\n" +
                " AND P.ID_PROGRAMA = " + Util.quotarStr(idPrograma) + "\n" +
                " AND PR.id_projeto = " + Util.quotarStr(idProjeto) + "\n" +
                " AND SUBSTRING(RR.ID_RECURSO, 1, 2) = " + Util.quotarStr(idRecurso);

        // Same cutoff as in getEmpenhado, applied here to the liquidação date.
        if (mes > 0 && ano == Global.exercicio) {
            sqlLiq += "\n AND MONTH(L.DATA) <= " + mes;
        }

        // Column 0 of the one aggregate row, converted by Util.extrairDouble.
        Vector qry = acesso.getMatrizPura(sqlLiq);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }

    /**
     * Same shape as getLiquidada but over CONTABIL_PAGAMENTO, joined to its empenho by
     * ID_REGEMPENHO and filtered on YEAR(PG.DATA). The result fills the rec_pag fields.
     */
    public double getPagamento(int ano, String idUnidade, String idFuncao, String idFuncao2, String idPrograma, String idProjeto, String idRecurso) {
        String sqlPag = "SELECT SUM(PG.VALOR) \n" +
                " FROM CONTABIL_PAGAMENTO PG \n" +
                " INNER JOIN CONTABIL_EMPENHO E ON E.ID_REGEMPENHO = PG.ID_REGEMPENHO \n" +
                " INNER JOIN CONTABIL_FICHA_DESPESA FH ON FH.ID_EXERCICIO = E.ID_EXERCICIO AND FH.ID_FICHA = E.ID_FICHA AND FH.ID_ORGAO = E.ID_ORGAO \n" +
                " INNER JOIN CONTABIL_PROGRAMA P ON P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO AND P.ID_EXERCICIO = FH.ID_EXERCICIO \n" +
                " INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO  AND PR.ID_ORGAO = FH.ID_ORGAO AND PR.id_exercicio = FH.id_exercicio \n" +
                " INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = FH.ID_REGFUNCAO \n" +
                " INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE \n" +
                " INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO \n" +
                " INNER JOIN CONTABIL_RECURSO RR ON RR.ID_RECURSO = FH.ID_RECURSO \n" +
                " WHERE FH.ID_EXERCICIO = " + ano + "\n" +
                " AND E.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id) + "\n" +
                " AND E.TIPO_DESPESA IN ('EMO', 'EOA', 'SEO', 'SOA') \n" +
                " AND YEAR(PG.DATA) = " + ano + "\n" +
                " AND EX.ID_PARENTE = " + Util.quotarStr(idUnidade) + "\n" +
                " AND F.ID_FUNCAO = " + Util.quotarStr(idFuncao) + "\n" +
                " AND SF.ID_FUNCAO = " + Util.quotarStr(idFuncao2) + "\n" +
                " AND P.ID_PROGRAMA = " + Util.quotarStr(idPrograma) + "\n" +
                " AND PR.id_projeto = " + Util.quotarStr(idProjeto) + "\n" +
                " AND SUBSTRING(RR.ID_RECURSO, 1, 2) = " + Util.quotarStr(idRecurso);
        // Cutoff on the payment date, only when ano is the current exercise and mes is positive.
        if (mes > 0 && ano == Global.exercicio) {
            sqlPag += "\n AND MONTH(PG.DATA) <= " + mes;
        }

        // Column 0 of the single aggregate row, as in the other sum methods.
        Vector qry = acesso.getMatrizPura(sqlPag);
        Object[] lin = (Object[]) qry.get(0);
        return Util.extrairDouble(lin[0]);
    }

    /**
     * Bean read by JRBeanCollectionDataSource. Each template field takes its value from the getter
     * whose property name matches, for example rec_orc_ano1 through getRec_orc_ano1, so renaming a
     * getter changes the property the report sees. As a non-static inner class, each instance is
     * tied to an enclosing RptExecucaoOrcamentaria.
     */
    public class Tabela {
        /**
         * Group labels, each a code, a space and a name as built in the grouping query. recurso
         * uses the two-character resource prefix as its code.
         */
        private String unidade;
        private String programa;
        private String acao;
        private String recurso;
        /**
         * Sixty-four amounts, named by prefix (uni, pro, aca, rec), measure (orc, emp, pro, pag)
         * and PPA year (ano1 to ano4). getRelatorio fills the rec ones: orc from getOrcada, emp
         * from getEmpenhado, pro from getLiquidada and pag from getPagamento. Any amount it does
         * not set reads as 0.0.
         */
        private double uni_orc_ano1;
        private double pro_orc_ano1;
        private double aca_orc_ano1;
        private double rec_orc_ano1;
        private double uni_emp_ano1;
        private double pro_emp_ano1;
        private double aca_emp_ano1;
        private double rec_emp_ano1;
        private double uni_pro_ano1;
        private double pro_pro_ano1;
        private double aca_pro_ano1;
        private double rec_pro_ano1;
        private double uni_pag_ano1;
        private double pro_pag_ano1;
        private double aca_pag_ano1;
        private double rec_pag_ano1;
        private double uni_orc_ano2;
        private double pro_orc_ano2;
        private double aca_orc_ano2;
        private double rec_orc_ano2;
        private double uni_emp_ano2;
        private double pro_emp_ano2;
        private double aca_emp_ano2;
        private double rec_emp_ano2;
        private double uni_pro_ano2;
        private double pro_pro_ano2;
        private double aca_pro_ano2;
        private double rec_pro_ano2;
        private double uni_pag_ano2;
        private double pro_pag_ano2;
        private double aca_pag_ano2;
        private double rec_pag_ano2;
        private double uni_orc_ano3;
        private double pro_orc_ano3;
        private double aca_orc_ano3;
        private double rec_orc_ano3;
        private double uni_emp_ano3;
        private double pro_emp_ano3;
        private double aca_emp_ano3;
        private double rec_emp_ano3;
        private double uni_pro_ano3;
        private double pro_pro_ano3;
        private double aca_pro_ano3;
        private double rec_pro_ano3;
        private double uni_pag_ano3;
        private double pro_pag_ano3;
        private double aca_pag_ano3;
        private double rec_pag_ano3;
        private double uni_orc_ano4;
        private double pro_orc_ano4;
        private double aca_orc_ano4;
        private double rec_orc_ano4;
        private double uni_emp_ano4;
        private double pro_emp_ano4;
        private double aca_emp_ano4;
        private double rec_emp_ano4;
        private double uni_pro_ano4;
        private double pro_pro_ano4;
        private double aca_pro_ano4;
        private double rec_pro_ano4;
        private double uni_pag_ano4;
        private double pro_pag_ano4;
        private double aca_pag_ano4;
        private double rec_pag_ano4;

        /**
         * Label accessors, exposed to the report as the properties unidade, programa, acao and
         * recurso.
         */
        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
        }

        public String getPrograma() {
            return programa;
        }

        public void setPrograma(String programa) {
            this.programa = programa;
        }

        public String getAcao() {
            return acao;
        }

        public void setAcao(String acao) {
            this.acao = acao;
        }

        public String getRecurso() {
            return recurso;
        }

        public void setRecurso(String recurso) {
            this.recurso = recurso;
        }

        /**
         * From here to setAca_pag_ano4 the accessors cover the uni, pro and aca amounts, grouped
         * by year. Each pair only reads or writes its own field.
         */
        public double getUni_orc_ano1() {
            return uni_orc_ano1;
        }

        public void setUni_orc_ano1(double uni_orc_ano1) {
            this.uni_orc_ano1 = uni_orc_ano1;
        }

        public double getPro_orc_ano1() {
            return pro_orc_ano1;
        }

        public void setPro_orc_ano1(double pro_orc_ano1) {
            this.pro_orc_ano1 = pro_orc_ano1;
        }

        public double getAca_orc_ano1() {
            return aca_orc_ano1;
        }

        public void setAca_orc_ano1(double aca_orc_ano1) {
            this.aca_orc_ano1 = aca_orc_ano1;
        }

        public double getUni_emp_ano1() {
            return uni_emp_ano1;
        }

        public void setUni_emp_ano1(double uni_emp_ano1) {
            this.uni_emp_ano1 = uni_emp_ano1;
        }

        public double getPro_emp_ano1() {
            return pro_emp_ano1;
        }

        public void setPro_emp_ano1(double pro_emp_ano1) {
            this.pro_emp_ano1 = pro_emp_ano1;
        }

        public double getAca_emp_ano1() {
            return aca_emp_ano1;
        }

        public void setAca_emp_ano1(double aca_emp_ano1) {
            this.aca_emp_ano1 = aca_emp_ano1;
        }

        public double getUni_pro_ano1() {
            return uni_pro_ano1;
        }

        public void setUni_pro_ano1(double uni_pro_ano1) {
            this.uni_pro_ano1 = uni_pro_ano1;
        }

        public double getPro_pro_ano1() {
            return pro_pro_ano1;
        }

        public void setPro_pro_ano1(double pro_pro_ano1) {
            this.pro_pro_ano1 = pro_pro_ano1;
        }

        public double getAca_pro_ano1() {
            return aca_pro_ano1;
        }

        public void setAca_pro_ano1(double aca_pro_ano1) {
            this.aca_pro_ano1 = aca_pro_ano1;
        }

        public double getUni_pag_ano1() {
            return uni_pag_ano1;
        }

        public void setUni_pag_ano1(double uni_pag_ano1) {
            this.uni_pag_ano1 = uni_pag_ano1;
        }

        public double getPro_pag_ano1() {
            return pro_pag_ano1;
        }

        public void setPro_pag_ano1(double pro_pag_ano1) {
            this.pro_pag_ano1 = pro_pag_ano1;
        }

        public double getAca_pag_ano1() {
            return aca_pag_ano1;
        }

        public void setAca_pag_ano1(double aca_pag_ano1) {
            this.aca_pag_ano1 = aca_pag_ano1;
        }

        /**
         * The ano2 block follows the ano1 order: orc, emp, pro, pag, each for uni, pro and aca.
         */
        public double getUni_orc_ano2() {
            return uni_orc_ano2;
        }

        public void setUni_orc_ano2(double uni_orc_ano2) {
            this.uni_orc_ano2 = uni_orc_ano2;
        }

        public double getPro_orc_ano2() {
            return pro_orc_ano2;
        }

        public void setPro_orc_ano2(double pro_orc_ano2) {
            this.pro_orc_ano2 = pro_orc_ano2;
        }

        public double getAca_orc_ano2() {
            return aca_orc_ano2;
        }

        public void setAca_orc_ano2(double aca_orc_ano2) {
            this.aca_orc_ano2 = aca_orc_ano2;
        }

        public double getUni_emp_ano2() {
            return uni_emp_ano2;
        }

        public void setUni_emp_ano2(double uni_emp_ano2) {
            this.uni_emp_ano2 = uni_emp_ano2;
        }

        public double getPro_emp_ano2() {
            return pro_emp_ano2;
        }

        public void setPro_emp_ano2(double pro_emp_ano2) {
            this.pro_emp_ano2 = pro_emp_ano2;
        }

        public double getAca_emp_ano2() {
            return aca_emp_ano2;
        }

        public void setAca_emp_ano2(double aca_emp_ano2) {
            this.aca_emp_ano2 = aca_emp_ano2;
        }

        public double getUni_pro_ano2() {
            return uni_pro_ano2;
        }

        public void setUni_pro_ano2(double uni_pro_ano2) {
            this.uni_pro_ano2 = uni_pro_ano2;
        }

        public double getPro_pro_ano2() {
            return pro_pro_ano2;
        }

        public void setPro_pro_ano2(double pro_pro_ano2) {
            this.pro_pro_ano2 = pro_pro_ano2;
        }

        public double getAca_pro_ano2() {
            return aca_pro_ano2;
        }

        public void setAca_pro_ano2(double aca_pro_ano2) {
            this.aca_pro_ano2 = aca_pro_ano2;
        }

        public double getUni_pag_ano2() {
            return uni_pag_ano2;
        }

        public void setUni_pag_ano2(double uni_pag_ano2) {
            this.uni_pag_ano2 = uni_pag_ano2;
        }

        public double getPro_pag_ano2() {
            return pro_pag_ano2;
        }

        public void setPro_pag_ano2(double pro_pag_ano2) {
            this.pro_pag_ano2 = pro_pag_ano2;
        }

        public double getAca_pag_ano2() {
            return aca_pag_ano2;
        }

        public void setAca_pag_ano2(double aca_pag_ano2) {
            this.aca_pag_ano2 = aca_pag_ano2;
        }

        /**
         * The ano3 block, in the same order as ano1 and ano2.
         */
        public double getUni_orc_ano3() {
            return uni_orc_ano3;
        }

        public void setUni_orc_ano3(double uni_orc_ano3) {
            this.uni_orc_ano3 = uni_orc_ano3;
        }

        public double getPro_orc_ano3() {
            return pro_orc_ano3;
        }

        public void setPro_orc_ano3(double pro_orc_ano3) {
            this.pro_orc_ano3 = pro_orc_ano3;
        }

        public double getAca_orc_ano3() {
            return aca_orc_ano3;
        }

        public void setAca_orc_ano3(double aca_orc_ano3) {
            this.aca_orc_ano3 = aca_orc_ano3;
        }

        public double getUni_emp_ano3() {
            return uni_emp_ano3;
        }

        public void setUni_emp_ano3(double uni_emp_ano3) {
            this.uni_emp_ano3 = uni_emp_ano3;
        }

        public double getPro_emp_ano3() {
            return pro_emp_ano3;
        }

        public void setPro_emp_ano3(double pro_emp_ano3) {
            this.pro_emp_ano3 = pro_emp_ano3;
        }

        public double getAca_emp_ano3() {
            return aca_emp_ano3;
        }

        public void setAca_emp_ano3(double aca_emp_ano3) {
            this.aca_emp_ano3 = aca_emp_ano3;
        }

        public double getUni_pro_ano3() {
            return uni_pro_ano3;
        }

        public void setUni_pro_ano3(double uni_pro_ano3) {
            this.uni_pro_ano3 = uni_pro_ano3;
        }

        public double getPro_pro_ano3() {
            return pro_pro_ano3;
        }

        public void setPro_pro_ano3(double pro_pro_ano3) {
            this.pro_pro_ano3 = pro_pro_ano3;
        }

        public double getAca_pro_ano3() {
            return aca_pro_ano3;
        }

        public void setAca_pro_ano3(double aca_pro_ano3) {
            this.aca_pro_ano3 = aca_pro_ano3;
        }

        public double getUni_pag_ano3() {
            return uni_pag_ano3;
        }

        public void setUni_pag_ano3(double uni_pag_ano3) {
            this.uni_pag_ano3 = uni_pag_ano3;
        }

        public double getPro_pag_ano3() {
            return pro_pag_ano3;
        }

        public void setPro_pag_ano3(double pro_pag_ano3) {
            this.pro_pag_ano3 = pro_pag_ano3;
        }

        public double getAca_pag_ano3() {
            return aca_pag_ano3;
        }

        public void setAca_pag_ano3(double aca_pag_ano3) {
            this.aca_pag_ano3 = aca_pag_ano3;
        }

        /**
         * The ano4 block, in the same order. It closes the uni, pro and aca accessors.
         */
        public double getUni_orc_ano4() {
            return uni_orc_ano4;
        }

        public void setUni_orc_ano4(double uni_orc_ano4) {
            this.uni_orc_ano4 = uni_orc_ano4;
        }

        public double getPro_orc_ano4() {
            return pro_orc_ano4;
        }

        public void setPro_orc_ano4(double pro_orc_ano4) {
            this.pro_orc_ano4 = pro_orc_ano4;
        }

        public double getAca_orc_ano4() {
            return aca_orc_ano4;
        }

        public void setAca_orc_ano4(double aca_orc_ano4) {
            this.aca_orc_ano4 = aca_orc_ano4;
        }

        public double getUni_emp_ano4() {
            return uni_emp_ano4;
        }

        public void setUni_emp_ano4(double uni_emp_ano4) {
            this.uni_emp_ano4 = uni_emp_ano4;
        }

        public double getPro_emp_ano4() {
            return pro_emp_ano4;
        }

        public void setPro_emp_ano4(double pro_emp_ano4) {
            this.pro_emp_ano4 = pro_emp_ano4;
        }

        public double getAca_emp_ano4() {
            return aca_emp_ano4;
        }

        public void setAca_emp_ano4(double aca_emp_ano4) {
            this.aca_emp_ano4 = aca_emp_ano4;
        }

        public double getUni_pro_ano4() {
            return uni_pro_ano4;
        }

        public void setUni_pro_ano4(double uni_pro_ano4) {
            this.uni_pro_ano4 = uni_pro_ano4;
        }

        public double getPro_pro_ano4() {
            return pro_pro_ano4;
        }

        public void setPro_pro_ano4(double pro_pro_ano4) {
            this.pro_pro_ano4 = pro_pro_ano4;
        }

        public double getAca_pro_ano4() {
            return aca_pro_ano4;
        }

        public void setAca_pro_ano4(double aca_pro_ano4) {
            this.aca_pro_ano4 = aca_pro_ano4;
        }

        public double getUni_pag_ano4() {
            return uni_pag_ano4;
        }

        public void setUni_pag_ano4(double uni_pag_ano4) {
            this.uni_pag_ano4 = uni_pag_ano4;
        }

        public double getPro_pag_ano4() {
            return pro_pag_ano4;
        }

        public void setPro_pag_ano4(double pro_pag_ano4) {
            this.pro_pag_ano4 = pro_pag_ano4;
        }

        public double getAca_pag_ano4() {
            return aca_pag_ano4;
        }

        public void setAca_pag_ano4(double aca_pag_ano4) {
            this.aca_pag_ano4 = aca_pag_ano4;
        }

        /**
         * Accessors for the rec amounts, which getRelatorio sets per PPA year. For a year after
         * Global.exercicio, its four values stay at 0.0.
         */
        public double getRec_orc_ano1() {
            return rec_orc_ano1;
        }

        /**
         * Receives the getOrcada sum for ano1, which has no month cutoff.
         */
        public void setRec_orc_ano1(double rec_orc_ano1) {
            this.rec_orc_ano1 = rec_orc_ano1;
        }

        public double getRec_emp_ano1() {
            return rec_emp_ano1;
        }

        /**
         * Receives the getEmpenhado sum for ano1, limited by mes only when ano1 equals the current
         * exercise.
         */
        public void setRec_emp_ano1(double rec_emp_ano1) {
            this.rec_emp_ano1 = rec_emp_ano1;
        }

        public double getRec_pro_ano1() {
            return rec_pro_ano1;
        }

        /**
         * Receives the getLiquidada sum for ano1.
         */
        public void setRec_pro_ano1(double rec_pro_ano1) {
            this.rec_pro_ano1 = rec_pro_ano1;
        }

        public double getRec_pag_ano1() {
            return rec_pag_ano1;
        }

        /**
         * Receives the getPagamento sum for ano1.
         */
        public void setRec_pag_ano1(double rec_pag_ano1) {
            this.rec_pag_ano1 = rec_pag_ano1;
        }

        /**
         * The ano2, ano3 and ano4 rec accessors repeat the ano1 pattern for their own year.
         */
        public double getRec_orc_ano2() {
            return rec_orc_ano2;
        }

        public void setRec_orc_ano2(double rec_orc_ano2) {
            this.rec_orc_ano2 = rec_orc_ano2;
        }

        public double getRec_emp_ano2() {
            return rec_emp_ano2;
        }

        public void setRec_emp_ano2(double rec_emp_ano2) {
            this.rec_emp_ano2 = rec_emp_ano2;
        }

        public double getRec_pro_ano2() {
            return rec_pro_ano2;
        }

        public void setRec_pro_ano2(double rec_pro_ano2) {
            this.rec_pro_ano2 = rec_pro_ano2;
        }

        /**
         * Receives the getPagamento sum for ano2.
         */
        public double getRec_pag_ano2() {
            return rec_pag_ano2;
        }

        public void setRec_pag_ano2(double rec_pag_ano2) {
            this.rec_pag_ano2 = rec_pag_ano2;
        }

        public double getRec_orc_ano3() {
            return rec_orc_ano3;
        }

        public void setRec_orc_ano3(double rec_orc_ano3) {
            this.rec_orc_ano3 = rec_orc_ano3;
        }

        public double getRec_emp_ano3() {
            return rec_emp_ano3;
        }

        public void setRec_emp_ano3(double rec_emp_ano3) {
            this.rec_emp_ano3 = rec_emp_ano3;
        }

        public double getRec_pro_ano3() {
            return rec_pro_ano3;
        }

        public void setRec_pro_ano3(double rec_pro_ano3) {
            this.rec_pro_ano3 = rec_pro_ano3;
        }

        /**
         * Receives the getPagamento sum for ano3.
         */
        public double getRec_pag_ano3() {
            return rec_pag_ano3;
        }

        public void setRec_pag_ano3(double rec_pag_ano3) {
            this.rec_pag_ano3 = rec_pag_ano3;
        }

        public double getRec_orc_ano4() {
            return rec_orc_ano4;
        }

        public void setRec_orc_ano4(double rec_orc_ano4) {
            this.rec_orc_ano4 = rec_orc_ano4;
        }

        public double getRec_emp_ano4() {
            return rec_emp_ano4;
        }

        public void setRec_emp_ano4(double rec_emp_ano4) {
            this.rec_emp_ano4 = rec_emp_ano4;
        }

        public double getRec_pro_ano4() {
            return rec_pro_ano4;
        }

        public void setRec_pro_ano4(double rec_pro_ano4) {
            this.rec_pro_ano4 = rec_pro_ano4;
        }

        /**
         * Value of the last rec amount the report can read. It is still 0.0 when ano4 is after
         * Global.exercicio.
         */
        public double getRec_pag_ano4() {
            return rec_pag_ano4;
        }

        /**
         * Fed by getPagamento for ano4, which runs only when ano4 is not after Global.exercicio.
         */
        public void setRec_pag_ano4(double rec_pag_ano4) {
            this.rec_pag_ano4 = rec_pag_ano4;
        }
    }


}
