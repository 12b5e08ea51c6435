/*
 * Builds and either shows or prints a budget report for the current exercise, listing each
 * function, subfunction and project with two summed budget amounts and their total. The
 * constructor fixes the organ filter and opens a progress dialog. exibirRelatorio calls
 * getRelatorio, which runs one grouped query and, for each row, calls Total twice to sum VL_ORCADA
 * under two ID_APLICACAO splits. The rows become Tabela beans that fill the compiled template,
 * along with header parameters read from CONTABIL_ORGAO. The progress dialog is shared state: it
 * is opened in the constructor, advanced in getRelatorio and disposed at the end of
 * exibirRelatorio, so each instance serves one report.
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

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptAnexoVIII_projeto {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * SQL fragment appended after the exercise condition in the queries. It stays empty unless an
     * organ was given, and then filters by the Global.orgao_publico list, not by the orgao
     * argument itself.
     */
    private String cmd = "";
    private String orgao = "";
    /**
     * True opens the viewer window; false sends the report straight to the printer.
     */
    private Boolean ver_tela = true;
    
    /**
     * orgao must not be null, since equals is called on it. Any non-empty value only switches on
     * the Global.orgao_publico filter. The progress dialog becomes visible here, before any query
     * runs.
     */
    public RptAnexoVIII_projeto(Acesso conexao, String orgao, Boolean visualizar) {
        acesso = conexao;
        this.orgao = orgao;
        ver_tela = visualizar;
        if (!orgao.equals(""))
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relat\u00f3rio...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Forces an immediate repaint so the label shows while the calling thread goes on to the
        // long queries.
        progress.update(progress.getGraphics());        
    }

    public void exibirRelatorio() {
        String cidade = "";
        String estado = "";
        String setor = "";
        String sql = "";
        String strorg = "";
        
        // The rows are built first, and this drives the progress bar, before any header data is
        // read.
        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // With an organ, the header lists every organ in Global.orgao_publico; without one, only
        // organ 020000 is read.
        if (!orgao.equals(""))
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        else
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes=null;
        
        try {
            // Only the first row supplies the crest, city and state; with several organs the
            // lowest ID_ORGAO wins because of order by 1. If no row comes back, reading it fails
            // into the catch, so the header stays blank, there is no logo and strorg stays empty.
            qry.next();
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();

            // The same query runs again to build strorg, with one masked id and name per line.
            qry = acesso.getQuery(sql);
            while (qry.next()) {
                strorg = strorg + Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n"; 
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }        

        // An empty ImageIcon is kept when there is no crest, and the logo parameter is then left
        // out of the map entirely.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

        //montar cabecalho do relatorio
            String usuario_data = Global.Usuario.nome + " - ";
            usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null)
            parametros.put("logo", brasao.getImage());
        // The organ list parameter is set only when an organ filter is active; setor is always
        // passed as an empty string.
        if (!orgao.equals("")) {
            parametros.put("orgao", strorg);
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

            JasperPrint impressao = null;
            try {
                // Fills the compiled template loaded from the classpath. A missing resource or a
                // fill error lands in the catch below, which shows an error dialog.
                impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/anexoVIII_projeto.jasper"), parametros, ds);
                if (this.ver_tela == true) {
                    JasperViewer viewer = new JasperViewer(impressao, false); //false para n\u00e3o matar sistema
                    viewer.setVisible(true);
                } else {
                    // In print mode the progress dialog is hidden before printing; printReport
                    // with false prints without showing a print dialog.
                    progress.setVisible(false);
                    JasperPrintManager.printReport(impressao, false);
                }
            } catch (Exception e) {
                JOptionPane.showMessageDialog(null, "Falha ao gerar relat\u00f3rio!", "Erro", JOptionPane.ERROR_MESSAGE);
                System.out.println("Falha ao gerar relatorio. " + e);
                e.printStackTrace();
            }
        // Runs on both the success and the failure path, because every exception above is caught.
        progress.dispose();
    }

    /**
     * Returns one Tabela for each distinct function, subfunction, project and organ combination,
     * ordered by function, subfunction and project ids. The organ is grouped on but not stored in
     * the bean.
     */
    public List getRelatorio() {
            List lista = new ArrayList();
            String sql = "SELECT F.ID_FUNCAO, F.NOME AS FUNCAO, S.ID_FUNCAO AS ID_SUBFUNCAO, S.NOME AS SUB_FUNCAO, P.ID_PROJETO, P.NOME AS PROJETO, FH.ID_ORGAO " +
                            "FROM CONTABIL_FICHA_DESPESA FH " +
                            "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO " + 
                            "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO " +
                            "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE " +
                            "INNER JOIN CONTABIL_PROJETO P ON P.ID_PROJETO = FH.ID_PROJETO AND P.ID_EXERCICIO = FH.ID_EXERCICIO AND FH.ID_ORGAO = P.ID_ORGAO " + 
                            "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd + 
                            "GROUP BY F.ID_FUNCAO, F.NOME, S.ID_FUNCAO, S.NOME, P.ID_PROJETO, P.NOME, FH.ID_ORGAO " +
                            "ORDER BY F.ID_FUNCAO, S.ID_FUNCAO, P.ID_PROJETO ";
            Vector matriz = acesso.getMatrizPura(sql);
            // With 10 rows the bar spans 0 to 9 and is set to i on each pass; with no rows the
            // maximum becomes -1 and the loop does not run.
            progress.setMaxProgress(matriz.size() - 1);
            for (int i = 0; i < matriz.size(); i++) {
                progress.setProgress(i);
                double val1 = 0; double val2 = 0; double val3 = 0;
                double tot1 = 0; double tot2 = 0; double tot3 = 0;
                double som1 = 0; double som2 = 0; double som3 = 0;

                Object itm[] = (Object[]) matriz.get(i);
                Tabela tab = new Tabela();
                String orgao_despesa = "";

                    tab.setId_funcao(Util.extrairStr(itm[0]));
                    tab.setFuncao(Util.extrairStr(itm[1]));
                    tab.setId_subfuncao(Util.extrairStr(itm[2]));
                    tab.setSubfuncao(Util.extrairStr(itm[3]));
                    tab.setId_projeto(Util.extrairStr(itm[4]));
                    tab.setProjeto(Util.extrairStr(itm[5]));
                    // This row's organ goes to Total, which sums the amount for that organ only
                    // and uses it to choose which ID_APLICACAO prefix split applies.
                    orgao_despesa = Util.extrairStr(itm[6]);

                    // Two queries run per row, so report time grows with the row count: P sums the
                    // matching prefix and V sums everything else.
                    val1 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), "P", Util.extrairStr(itm[4]), orgao_despesa);
                    val2 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), "V", Util.extrairStr(itm[4]), orgao_despesa);

                    tab.setValor1(Util.extrairDouble(val1));
                    tab.setValor2(Util.extrairDouble(val2));
                    // valor3 is the row total; for example, val1 1500.0 and val2 500.0 give
                    // 2000.0.
                    tab.setValor3(Util.extrairDouble(val1+val2));
                    lista.add(tab);
            }
            return lista;
    }
    

    //CLASSE PARA RETORNAR O ITENS DA CONSULTA...  \u00c9 AQUI QUE DEFINIMOS O QUE VAI APARECER DO RELAT\u00d3RIO
    public class Tabela {
        /**
         * Jasper reads these fields through the getters by property name, so renaming a getter
         * changes the field name the template must use.
         */
        private String funcao;
        private String subfuncao;
        private String id_funcao;
        private String id_subfuncao;
        private String id_projeto;
        private String projeto;
        private double valor1;
        private double valor2;
        private double valor3;

        public String getFuncao() {
            return funcao;
        }
        public void setFuncao(String funcao) {
            this.funcao = funcao;
        }

        public String getSubfuncao() {
            return subfuncao;
        }
        public void setSubfuncao(String subfuncao) {
            this.subfuncao = subfuncao;
        }


        public String getId_funcao() {
            return id_funcao;
        }
        public void setId_funcao(String id_funcao) {
            this.id_funcao = id_funcao;
        }

        public String getId_subfuncao() {
            return id_subfuncao;
        }
        public void setId_subfuncao(String id_subfuncao) {
            this.id_subfuncao = id_subfuncao;
        }


        public double getValor1() {
            return valor1;
        }
        public void setValor1(double valor1) {
            this.valor1 = valor1;
        }

        public double getValor2() {
            return valor2;
        }
        public void setValor2(double valor2) {
            this.valor2 = valor2;
        }

        public double getValor3() {
            return valor3;
        }
        public void setValor3(double valor3) {
            this.valor3 = valor3;
        }
        


        public String getId_projeto() {
            return id_projeto;
        }
        public void setId_projeto(String id_projeto) {
            this.id_projeto = id_projeto;
        }

        public String getProjeto() {
            return projeto;
        }
        public void setProjeto(String projeto) {
            this.projeto = projeto;
        }


    }
    /**
     * Sums VL_ORCADA over every subfunction and project under one function for the exercise, using
     * the same ID_APLICACAO split as Total. A tipo other than P or V adds no split, so the sum
     * then covers every application.
     */
    private double totalFun(String funcao, String tipo, String orgao_despesa) {
        double out = 0;
        String str = "";
        // For organ 020000 the split is on prefix 01 or first character 1; for any other organ it
        // is on 04 or 4. Here ID_APLICACAO 0110000 and 1100000 fall under P, and 0200000 falls
        // under V.
        if (orgao_despesa.equals("020000")) {
            if (tipo.equals("P"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '01') OR (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) = '1'))";
            else if (tipo.equals("V"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '01') AND (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) <> '1'))";
        } else {
            // V is the negation of P, so each non-null ID_APLICACAO counts in exactly one of the
            // two sums. A NULL value makes both SUBSTRING tests unknown, so it counts in neither.
            if (tipo.equals("P"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '04') OR (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) = '4'))";
            else if (tipo.equals("V"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '04') AND (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) <> '4'))";
        }
        String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH " +
                         "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO " + 
                         "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE " + 
                         "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_RECURSO " +
                         "WHERE  F.ID_FUNCAO = " + Util.quotarStr(funcao) + " AND FH.ID_EXERCICIO = " + Global.exercicio + cmd + str;
        ResultSet qry= acesso.getQuery(sql);
        try {
            // SUM over no rows yields SQL NULL, which getDouble reads as 0, so an empty match
            // returns 0. A failed query also returns 0 after logging.
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter Total. " + e);
        }
        return out;
    }

    /**
     * Works like totalFun but narrows the sum to one subfunction inside the function; the prefix
     * split and the zero result on an empty match are the same.
     */
    private double totalSub(String funcao, String subfuncao, String tipo, String orgao_despesa) {
        double out = 0;
        String str = "";
        if (orgao_despesa.equals("020000")) {
            if (tipo.equals("P"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '01') OR (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) = '1'))";
            else if (tipo.equals("V"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '01') AND (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) <> '1'))";
        } else {
            if (tipo.equals("P"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '04') OR (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) = '4'))";
            else if (tipo.equals("V"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '04') AND (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) <> '4'))";
        }

        String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH " +
                         "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO " +
                         "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE " +
                         "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_RECURSO " +
                         "WHERE  F.ID_FUNCAO = " + Util.quotarStr(funcao) + " AND S.ID_FUNCAO = " + Util.quotarStr(subfuncao) + " AND FH.ID_EXERCICIO = " + Global.exercicio + cmd + str;
        ResultSet qry= acesso.getQuery(sql);
        try {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter Total. " + e);
        }
        return out;
    }

    /**
     * Total narrows further to one project. The joins match those in getRelatorio, so each report
     * row is summed over the same function, subfunction and project grouping. The organ is
     * restricted to orgao_despesa, so rows from other organs sharing these ids are excluded.
     */
    private double Total(String funcao, String subfuncao, String tipo, String id_projeto, String orgao_despesa) {
        double out = 0;
        String str = "";
        // The split by organ and tipo matches totalFun; for any other tipo, str stays empty and no
        // application filter is added.
        if (orgao_despesa.equals("020000")) {
            if (tipo.equals("P"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '01') OR (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) = '1'))";
            else if (tipo.equals("V"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '01') AND (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) <> '1'))";
        } else {
            if (tipo.equals("P"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '04') OR (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) = '4'))";
            else if (tipo.equals("V"))
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '04') AND (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) <> '4'))";
        }

        // The cmd filter and the explicit FH.ID_ORGAO condition both apply, so the organ must
        // satisfy both to be summed.
        String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH " +
                         "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO " +
                         "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE " +
                         "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_RECURSO " +
                         "WHERE  F.ID_FUNCAO = " + Util.quotarStr(funcao) + " AND S.ID_FUNCAO = " + Util.quotarStr(subfuncao) + " AND " +
                         "FH.ID_PROJETO = " + Util.quotarStr(id_projeto) + " AND " + 
                         "FH.ID_ORGAO = " + Util.quotarStr(orgao_despesa) + " AND " +
                         "FH.ID_EXERCICIO = " + Global.exercicio + cmd + str;
        ResultSet qry= acesso.getQuery(sql);
        try {
            // getDouble returns 0 on a NULL sum, so a project with nothing under this split adds 0
            // instead of failing.
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter Total. " + e);
        }
        return out;
    }

    

}
