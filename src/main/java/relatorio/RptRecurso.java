/*
 * Builds and shows a budget report that lists, row by row, receipt-side and expense-side planned
 * totals (VL_ORCADA) grouped by resource code for the current exercise. The constructor sets an
 * optional organ filter and shows a progress dialog. exibirRelatorio calls getDetalhes, which runs
 * one UNION query over receipt records and one over expense records, then merges them by position
 * into rows of the inner Tabela class. SubRptDataSource feeds those rows to the compiled
 * Recurso.jasper template, and the progress dialog is disposed after the fill, whether it succeeds
 * or fails.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.sql.ResultSet;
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
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptRecurso {
    
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * SQL fragment appended to every WHERE clause in this class; empty means no organ filter,
     * otherwise it restricts FH.ID_ORGAO to the current organ.
     */
    private String cmd = "";

    /**
     * Only tipo "S" turns on the organ filter; any other value, including null, leaves cmd empty,
     * and "S".equals avoids a NullPointerException on null.
     */
    public RptRecurso(Acesso acesso,String tipo) {
        this.acesso = acesso;
        if ("S".equals(tipo)) {
            cmd = " AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        }
        // The dialog is made visible, and update(getGraphics()) forces an immediate repaint so the
        // label shows before the synchronous queries in exibirRelatorio begin.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        String cidade = null;
        String estado = null;
        String setor = null;
        // obter datasource
        List lista = this.getDetalhes();
        SubRptDataSource ds = new SubRptDataSource(lista);
        // obter dados do órgão
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // The result of next() is not checked; if no organ row exists, the getters throw, the
            // catch logs it, and cidade, estado and setor stay null in the parameters.
            qry.next();
            // setor is the organ id run through Util.mascarar with the pattern ##.##.##, then " -
            // ", then the organ name from column 1.
            setor = Util.mascarar("##.##.##", Global.Orgao.id) + " - " + qry.getString(1);
            cidade = qry.getString(3);
            brasao_bytes = qry.getBytes(2);
            estado = qry.getString(4);
            qry.getStatement().close();
        }
        catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        // converter imagem
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        // montar usuário e data
        String usuario_data = Global.Usuario.nome + " - ";

        usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());
        // montar hashmap
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        // The logo parameter is put only when the organ has image bytes, so the template receives
        // no logo value otherwise.
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio",String.valueOf(Global.exercicio));
        // processar relatório
        JasperPrint impressao = null;
        try {
            // The template is read from the classpath; any failure while loading, filling or
            // opening the viewer lands in the catch, which shows an error dialog and logs the
            // exception.
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/Recurso.jasper"), parametros, ds);
          // Passing false means closing the viewer window does not end the application.
          JasperViewer viewer = new JasperViewer(impressao,false);
            viewer.setVisible(true);
        }
        catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Runs on both the success and the failure path, so the progress dialog never stays open
        // after this method.
        progress.dispose();

    }

    /**
     * Receipt and expense records are paired by position, not by code: list row i gets receipt
     * record i and expense record i. Each query unions level '1' totals grouped by ID_RECURSO with
     * level '2' totals grouped by ID_APLICACAO, both joined to the resource name, and sorts by the
     * code cast to text and then by name, so code 10 sorts before 2.
     */
    public List getDetalhes() {
        List lista = new ArrayList();
        // pa and pb are the next list index for the receipt column and the expense column; each
        // moves forward only while its own query still has records.
        int pa = 0;
        int pb = 0;
        // montar array de detalhes
        String sql = "SELECT CAST(FH.ID_RECURSO AS VARCHAR(15)), R.NOME, SUM(FH.VL_ORCADA), '1' AS NIVEL\n" +
                "FROM CONTABIL_FICHA_RECEITA FH\n" +
                "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_RECURSO\n" +
                "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd+ "\n" +
                "GROUP BY FH.ID_RECURSO, R.NOME" + "\n" +
        "UNION" + "\n" +
        "SELECT CAST(FH.ID_APLICACAO AS VARCHAR(15)), R.NOME, SUM(FH.VL_ORCADA), '2' AS NIVEL" + "\n" +
        "FROM CONTABIL_FICHA_RECEITA FH" + "\n" +
        "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_APLICACAO" + "\n" +
        "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd+ "\n" +
        "GROUP BY FH.ID_APLICACAO, R.NOME" + "\n" +
        "ORDER BY 1,2";
        System.out.println(sql);
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        sql = "SELECT CAST(FH.ID_RECURSO AS VARCHAR(20)), R.NOME, SUM(FH.VL_ORCADA), '1' AS NIVEL\n" +
                "FROM CONTABIL_FICHA_DESPESA FH\n" +
                "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_RECURSO\n" +
                "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd+ "\n" +
                "GROUP BY FH.ID_RECURSO, R.NOME" + "\n" +
                "UNION" + "\n" +
                "SELECT CAST(FH.ID_APLICACAO AS VARCHAR(20)), R.NOME, SUM(FH.VL_ORCADA), '2' AS NIVEL" + "\n" +
                "FROM CONTABIL_FICHA_DESPESA FH" + "\n" +
                "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_APLICACAO" + "\n" +
                "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd+ "\n" +
                "GROUP BY FH.ID_APLICACAO, R.NOME" + "\n" +
                "ORDER BY 1, 2";
                System.out.println(sql);
        qry = acesso.getQuery(sql);
        Vector matriz_desp = acesso.getMatrizPura(qry);

        // The progress range comes from the receipt row count only.
        progress.setMaxProgress(matriz.size() - 1);

        double total1 = 0;
        double total2 = 0;
        double total3 = 0;
        double total4 = 0;
        int matriz_total = 0;

        // The loop runs to the larger of the two counts so that neither side is cut short. For
        // example, 3 receipt records and 5 expense records give 5 rows, and rows 3 and 4 keep a
        // null receita with zero in valor1 and valor2.
        if(matriz.size() > matriz_desp.size())
        {
            matriz_total = matriz.size();
        }
        else
        {
            matriz_total = matriz_desp.size();
        }

        for (int i = 0; i < matriz_total; i++) {
            progress.setProgress(i); // atualiza progresso

            if (i < matriz.size()) {
                Object[] itm = (Object[]) matriz.get(i);

                Tabela tab;
                // On each pass the receipt side runs first and appends row i; the expense side
                // then finds that row and reuses it. Once the receipt records are exhausted, the
                // expense side appends its own rows.
                if (lista.size() <= pa) {
                    tab = new Tabela();
                    lista.add(tab);
                }
                else {
                    tab = (Tabela) lista.get(pa);
                }
                pa++;

                // The label is the code text, a space, then the resource name.
                tab.setReceita(Util.extrairStr(itm[0]) + " " + Util.extrairStr(itm[1]));

                // A level '1' record (grouped by ID_RECURSO) goes to valor2, and a level '2'
                // record (grouped by ID_APLICACAO) goes to valor1.
                if(Util.extrairStr(itm[3]).equals("1")){
                    tab.setValor2(Util.extrairDouble(itm[2]));
                }else{
                    tab.setValor1(Util.extrairDouble(itm[2]));
                }
            }

            if (i < matriz_desp.size()) {
                Object[] itm_desp = (Object[]) matriz_desp.get(i);

                Tabela tab;
                if (lista.size() <= pb) {
                    tab = new Tabela();
                    lista.add(tab);
                }
                else {
                    tab = (Tabela) lista.get(pb);
                }
                pb++;

                tab.setDespesa(Util.extrairStr(itm_desp[0]) + " " + Util.extrairStr(itm_desp[1]));

                 // On the expense side, a level '1' record goes to valor4 and a level '2' record
                 // goes to valor3.
                 if(Util.extrairStr(itm_desp[3]).equals("1")){
                    tab.setValor4(Util.extrairDouble(itm_desp[2]));
                }else{
                    tab.setValor3(Util.extrairDouble(itm_desp[2]));
                }
            }
        }
        
        return lista;
    }


    /**
     * Sums VL_ORCADA of receipt records whose revenue classification, after six ID_PARENTE links
     * (D up to C), reaches a NIVEL 0 entry with ID_RECEITA equal to codigo. The inner joins drop
     * records with shorter chains. SQL NULL from an empty SUM reads as 0, and a failure also
     * returns 0.
     */
    private double Soma1(String codigo) {
        double out = 0;
            String sql = "SELECT SUM(FH.VL_ORCADA)\n" +
                    "FROM CONTABIL_FICHA_RECEITA FH \n" +
                    "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n" +
                    "WHERE FH.ID_EXERCICIO =" + Global.exercicio + cmd + "\n" +
                    "AND C.NIVEL = 0 AND C.ID_RECEITA = " + Util.quotarStr(codigo);

            ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        }
        catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }
        return out;
    }

    /**
     * Uses the same six-link chain as Soma1 but matches the ancestor F, four links above the
     * record's own classification, at NIVEL 2. The full chain up to C must still exist for a
     * record to count.
     */
    private double Soma2(String codigo) {
        double out = 0;
            String sql = "SELECT SUM(FH.VL_ORCADA)\n" +
                    "FROM CONTABIL_FICHA_RECEITA FH \n" +
                    "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n" +
                    "WHERE FH.ID_EXERCICIO =" + Global.exercicio + cmd + "\n" +
                    "AND F.NIVEL = 2 AND F.ID_RECEITA = " + Util.quotarStr(codigo);

            
            ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        }
        catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }
        return out;
    }


    /**
     * Sums expense records whose function classification's direct parent F is at NIVEL 0 with
     * ID_FUNCAO equal to codigo; an empty or failed query yields 0.
     */
    private double Soma_Funcao(String codigo) {
    double out = 0;
    // obter soma da função
    String sql = "SELECT SUM(FH.VL_ORCADA)\n" +
                    "FROM CONTABIL_FICHA_DESPESA FH \n" +
                    "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
                    "INNER JOIN CONTABIL_FUNCAO F ON S.ID_PARENTE = F.ID_REGFUNCAO\n" +
                    "WHERE FH.ID_EXERCICIO =" + Global.exercicio + cmd + "\n" +
                    "AND F.NIVEL = 0 AND F.ID_FUNCAO = " + Util.quotarStr(codigo);
    ResultSet qry = acesso.getQuery(sql);
    try {
      qry.next();
      out = qry.getDouble(1);
      qry.getStatement().close();
    }
    catch (Exception e) {
      System.out.println("Falha ao obter soma da funcao. " + e);
    }
    return out;
  }

  /**
   * Matches the record's own function classification S at NIVEL 1, but still requires it to have a
   * parent row because of the inner join to F.
   */
  private double Soma_SubFuncao(String codigo) {
    double out = 0;
    // obter soma da subfunção
    String sql = "SELECT SUM(FH.VL_ORCADA)\n" +
                    "FROM CONTABIL_FICHA_DESPESA FH \n" +
                    "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
                    "INNER JOIN CONTABIL_FUNCAO F ON S.ID_PARENTE = F.ID_REGFUNCAO\n" +
                    "WHERE FH.ID_EXERCICIO =" + Global.exercicio + cmd + "\n" +
                    "AND S.NIVEL = 1 AND S.ID_FUNCAO = " + Util.quotarStr(codigo);
    ResultSet qry = acesso.getQuery(sql);
    try {
      qry.next();
      out = qry.getDouble(1);
      qry.getStatement().close();
    }
    catch (Exception e) {
      System.out.println("Falha ao obter soma da funcao. " + e);
    }
    return out;
  }


    // classe interna para datasource de tabela
    public class Tabela {
        /**
         * Receipt column: receita is the "code name" label, and valor1 and valor2 hold the level
         * '2' and level '1' sums assigned in getDetalhes.
         */
        private String receita;
        private double valor1;
        private double valor2;
        /**
         * Expense column: despesa is the label, and valor3 and valor4 hold the level '2' and level
         * '1' sums.
         */
        private String despesa;
        private double valor3;
        private double valor4;
        private ArrayList subrpt;

        public void setReceita(String val) {
            receita = val;
        }

        public String getReceita() {
            return receita;
        }

        public void setValor1(double val) {
            valor1 = val;
        }

        public double getValor1() {
            return valor1;
        }

        public void setValor2(double val) {
            valor2 = val;
        }

        public double getValor2() {
            return valor2;
        }

        public void setDespesa(String val) {
            despesa = val;
        }

        public String getDespesa() {
            return despesa;
        }

        public void setValor3(double val) {
            valor3 = val;
        }

        public double getValor3() {
            return valor3;
        }

         public void setValor4(double val) {
            valor4 = val;
        }

        public double getValor4() {
            return valor4;
        }


    }

    // datasource que percorre a lista de linhas da tabela
    public class SubRptDataSource implements JRDataSource {
        private List itens;
        /**
         * The cursor starts before the first row, so Jasper must call next() before getFieldValue
         * reads itm at index i.
         */
        private int i = -1;

        public SubRptDataSource(List arrayitens) {
            itens = arrayitens;
        }

        /**
         * Returns false once the cursor passes the end, and the cursor is never reset, so one
         * instance serves a single pass over the list.
         */
        public boolean next() throws JRException {
            i++;
            return i < itens.size();
        }

        /**
         * The template's field names must match these strings exactly; doubles are returned
         * autoboxed, and any other name yields null.
         */
        public Object getFieldValue(JRField campo) throws JRException {
            Tabela tb = (Tabela) itens.get(i);
            if ("receita".equals(campo.getName())) {
                return tb.getReceita();
            }
            if ("valor1".equals(campo.getName())) {
                return tb.getValor1();
            }
            if ("valor2".equals(campo.getName())) {
                return tb.getValor2();
            }
            if ("despesa".equals(campo.getName())) {
                return tb.getDespesa();
            }
            if ("valor3".equals(campo.getName())) {
                return tb.getValor3();
            }
            if ("valor4".equals(campo.getName())) {
                return tb.getValor4();
            }
            return null;
        }
    }

}
