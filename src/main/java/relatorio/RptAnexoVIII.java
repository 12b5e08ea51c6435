/*
 * Builds a JasperReports report of budgeted expenditure per função and subfunção for the current
 * exercise, then shows it in a viewer or sends it straight to the printer. The constructor fixes
 * the órgão scope in cmd and opens a progress dialog. exibirRelatorio calls getRelatorio, which
 * runs one grouping query and then two Total queries per row to split the budgeted amount by
 * application prefix. Both queries append the same cmd, so they see the same órgão scope. The
 * dialog opened by the constructor is disposed only at the end of exibirRelatorio.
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

public class RptAnexoVIII {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Extra SQL filter on alias FH, appended to the queries of getRelatorio and Total; left empty,
     * no órgão restriction applies and every órgão of the exercise is included.
     */
    private String cmd = "";
    private String orgao = "";
    private Boolean ver_tela = true;

    /**
     * orgao is only tested for emptiness: the órgãos actually listed come from
     * Global.orgao_publico, not from this argument. A null orgao fails at equals, and a null
     * visualizar fails when unboxed in exibirRelatorio. The dialog is repainted at once so it is
     * drawn before the queries block the thread.
     */
    public RptAnexoVIII(Acesso acessoParam, String orgao, Boolean visualizar) {
        acesso = acessoParam;
        this.orgao = orgao;
        ver_tela = visualizar;
        if (!orgao.equals("")) {
            cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ") ";
        }
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        String cidade = "";
        String estado = "";
        String setor = "";

        String sql = "";
        String strorg = "";

        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
        // With a scope, the header covers every órgão in Global.orgao_publico ordered by id;
        // without one, only the fixed órgão 020000.
        if (!orgao.equals("")) {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in (" + Global.orgao_publico + ") order by 1";
        } else {
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        }
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // The first row supplies crest, city and state; the query is then run again to collect
            // every órgão into strorg, one masked id and name per line. If no row comes back,
            // getBytes throws, the catch only logs it, and the header stays blank with no logo.
            qry.next();
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();
            qry = acesso.getQuery(sql);
            while(qry.next()) {
                strorg = strorg + Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }
        
        // Shown as the user's name, " - ", then today's date as formatted by
        // Util.parseSqlToBrDate.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        // The logo and orgao parameters are put only when they have content, so the template gets
        // no such key otherwise.
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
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
            // The template is read from the classpath at /rpt/AnexoVIII.jasper. The viewer is
            // opened with false so closing it does not end the application; the print path hides
            // the progress dialog first and prints without showing a print dialog.
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/AnexoVIII.jasper"), parametros, ds);
            if (ver_tela) {
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }

        // Reached on success and on failure alike, since both try blocks catch every Exception.
        progress.dispose();
    }

    /**
     * Returns one Tabela per distinct função, subfunção and órgão, ordered by função id then
     * subfunção id; with several órgãos in scope the same subfunção appears once per órgão. An
     * empty result sets the progress maximum to -1 and returns an empty list.
     */
    public List getRelatorio() {
        List lista = new ArrayList();
        String sql
                = "SELECT F.ID_FUNCAO, F.NOME AS FUNCAO, \n"
                + "S.ID_FUNCAO AS ID_SUBFUNCAO, S.NOME AS SUB_FUNCAO, FH.ID_ORGAO \n"
                + "FROM CONTABIL_FICHA_DESPESA FH \n"
                + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO \n"
                + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO \n"
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE \n"
                + "WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd + "\n"
                + "GROUP BY F.ID_FUNCAO, F.NOME, S.ID_FUNCAO, S.NOME, FH.ID_ORGAO \n"
                + "ORDER BY F.ID_FUNCAO, S.ID_FUNCAO ";

        Vector matriz = acesso.getMatrizPura(sql);

        progress.setMaxProgress(matriz.size() - 1);
        double val1 = 0.0;
        double val2 = 0.0;
        double val3 = 0.0;
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            Tabela tab = new Tabela();
            String orgao_despesa = "";

            tab.setId_funcao(Util.extrairStr(itm[0]));
            tab.setFuncao(Util.extrairStr(itm[1]));
            tab.setId_subfuncao(Util.extrairStr(itm[2]));
            tab.setSubfuncao(Util.extrairStr(itm[3]));
            orgao_despesa = Util.extrairStr(itm[4]);

            // orgao_despesa selects which application prefix Total uses and limits the sum to
            // that single órgão, within the scope set by cmd.
            val1 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), "P", orgao_despesa);
            // Each row costs two further queries, one for the "P" share and one for the "V" share.
            val2 = Total(Util.extrairStr(itm[0]), Util.extrairStr(itm[2]), "V", orgao_despesa);
            tab.setValor1(Util.extrairDouble(val1));
            tab.setValor2(Util.extrairDouble(val2));
            // The total column is the sum of both shares, e.g. P 1000.00 plus V 250.00 gives
            // 1250.00.
            tab.setValor3(Util.extrairDouble(val1 + val2));
            
            lista.add(tab);

        }

        return lista;

    }

    /**
     * Bean read by JRBeanCollectionDataSource through its getters, so the template's field names
     * must match these property names (funcao, subfuncao, id_funcao, id_subfuncao, valor1 to
     * valor3).
     */
    public class Tabela {

        private String funcao;
        private String subfuncao;
        private String id_funcao;
        private String id_subfuncao;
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


    }

    // Soma o valor orçado da função/subfunção; "P" filtra as aplicações com o prefixo
    // do órgão (01/1 para o órgão 020000, 04/4 para os demais) e "V" as restantes.
    private double Total(String funcao, String subfuncao, String tipo, String orgao_despesa) {
        // Any tipo other than "P" or "V" leaves str empty and sums every application. For órgão
        // 020000 an application starting "01" or "1" counts as P and one starting "03" as V; for
        // other órgãos the P test is "04" or "4". The join on CONTABIL_RECURSO drops fichas whose
        // resource has no row there.
        double out = 0.0;
        String str = "";
        if (orgao_despesa.equals("020000")) {
            if (tipo.equals("P")) {
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '01') OR (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) = '1'))";
            } else if (tipo.equals("V")) {
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '01') AND (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) <> '1'))";
            }
        } else {
            if (tipo.equals("P")) {
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) = '04') OR (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) = '4'))";
            } else if (tipo.equals("V")) {
                str = " AND ((SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 2) <> '04') AND (SUBSTRING(FH.ID_APLICACAO FROM 1 FOR 1) <> '4'))";
            }
        }
        String sql =
        "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA FH " +
        "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO " +
        "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE " +
        "INNER JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_RECURSO " +
        "WHERE  F.ID_FUNCAO = " + Util.quotarStr(funcao) + " AND S.ID_FUNCAO = " + Util.quotarStr(subfuncao) +
        " AND FH.ID_EXERCICIO = " + Global.exercicio + cmd + str +
        " AND FH.ID_ORGAO = " + Util.quotarStr(orgao_despesa);
        // When no ficha matches, SUM yields SQL NULL and getDouble reads it as 0; a failing query
        // is only logged and also returns 0.
        ResultSet qry = acesso.getQuery(sql);
        try {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter Total. " + e);
        }
        return out;
    }

}
