/*
 * Builds and previews a JasperReports report of budget fichas for the current exercise, one row
 * per ficha, ordered by executing unit and ficha id. The constructor decides whether rows are
 * limited to the current organ and opens a progress dialog that exibirRelatorio closes.
 * exibirRelatorio first calls getRelatorio to build the Tabela beans, then reads the organ's
 * header data, fills /rpt/Dotacao.jasper and opens it in a viewer. getRelatorio puts each ficha's
 * amount into one of three columns by the first character of its project id, and always into a
 * fourth.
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
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptDotacao {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * Extra WHERE condition appended to the query in getRelatorio; empty unless tipo is "S".
     */
    private String cmd = "";
    private String ano;
    private String tp;

    public RptDotacao(Acesso a, String tipo) {
        this.acesso = a;
        this.tp = tipo;
        // Only "S" adds the organ filter; any other value, null included, lists fichas of every
        // organ.
        if ("S".equals(tipo)) {
            cmd = " AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        }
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

        // The data list is built before the header query, while the progress dialog is showing.
        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            qry.next();
            cidade = qry.getString(3);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
            // Closes the statement behind the header query once its values are read; if an earlier
            // call throws, this line is skipped.
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null) {
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());


        Map parametros = new HashMap();
        // The report receives the organ's CIDADE as municipio; the organ name itself is not
        // passed.
        parametros.put("municipio", cidade);
        // The logo key is set only when BRASAO bytes exist, so without them the parameter is
        // absent rather than null.
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));


        JasperPrint impressao = null;
        try {
            // ir tentando ler o relátório configurado
            impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/Dotacao.jasper"), parametros, ds);
            // exibe um relatório
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        } catch (Exception e) {
            // se deu erro mostra o erro
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        progress.dispose();

    }

    public List getRelatorio() {
        List lista = new ArrayList();

        // getRelatorio reads the result columns by position: 0 ID_FICHA, 1 VL_ORCADA, 3
        // ID_UNIDADE, 4 EXECUTORA, 7 FUNCIONAL, 8 ID_DESPESA, 9 NOME, 10 ID_PROJETO. Reordering
        // the select list shifts every value. FUNCIONAL joins the parent function id, the function
        // id, the program id, a dot and the project id; for example, "10", "301", "0005" and
        // "2010" give "103010005.2010".
        String sql = "SELECT FH.ID_FICHA, "
                + "FH.VL_ORCADA, "
                + "FH.ID_EXERCICIO,"
                + " E.ID_UNIDADE,"
                + " E.NOME AS EXECUTORA,"
                + " O.ID_ORGAO,"
                + " O.NOME AS ORGAO,"
                + " F.ID_FUNCAO||S.ID_FUNCAO||P.ID_PROGRAMA||'.'||PR.ID_PROJETO AS FUNCIONAL,"
                + " D.ID_DESPESA,"
                + " D.NOME,"
                + " PR.ID_PROJETO "
                + "FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_UNIDADE E ON E.ID_UNIDADE = FH.ID_UNIDADE AND E.ID_EXERCICIO = FH.ID_EXERCICIO "
                + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = E.ID_ORGAO "
                + "INNER JOIN CONTABIL_PROGRAMA P ON P.ID_EXERCICIO = FH.ID_EXERCICIO AND P.ID_PROGRAMA = FH.ID_PROGRAMA AND P.ID_REGFUNCAO = FH.ID_REGFUNCAO "
                + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO "
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE "
                + "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO "
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA "
                + "WHERE FH.ID_EXERCICIO = " + Global.exercicio
                + cmd
                + " ORDER BY E.ID_UNIDADE, FH.ID_FICHA";

        ResultSet qry = acesso.getQuery(sql);

        Vector matriz = acesso.getMatrizPura(qry);
        // The maximum is size - 1 because i runs from 0 to size - 1; an empty result sets it to
        // -1.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            Tabela tab = new Tabela();


            // Executing unit label is ID_UNIDADE masked with "##.##.##", a hyphen, then the unit
            // name.
            tab.setExecutora(Util.mascarar("##.##.##", Util.extrairStr(itm[3])) + "-" + Util.extrairStr(itm[4]));
            tab.setFicha(Util.extrairStr(itm[0]));
            tab.setFuncional(Util.extrairStr(itm[7]));
            tab.setNatureza(Util.extrairStr(itm[8]));
            tab.setNome(Util.extrairStr(itm[9]));

            // The first character of ID_PROJETO picks the column. 1, 3, 5 or 7 goes to valor1; 2,
            // 4, 6 or 8 to valor2; 0 or 9 to valor3. Any other character leaves all three at 0.0.
            // For example, project "2010" puts VL_ORCADA in valor2. An empty project id makes
            // substring throw.
            if (itm[10].toString().substring(0, 1).equals("1") || itm[10].toString().substring(0, 1).equals("3") || itm[10].toString().substring(0, 1).equals("5") || itm[10].toString().substring(0, 1).equals("7")) {
                tab.setValor1(Util.extrairDouble(itm[1]));
            } else if (itm[10].toString().substring(0, 1).equals("2") || itm[10].toString().substring(0, 1).equals("4") || itm[10].toString().substring(0, 1).equals("6") || itm[10].toString().substring(0, 1).equals("8")) {
                tab.setValor2(Util.extrairDouble(itm[1]));
            } else if (itm[10].toString().substring(0, 1).equals("0") || itm[10].toString().substring(0, 1).equals("9")) {
                tab.setValor3(Util.extrairDouble(itm[1]));
            }
            // valor4 always gets the full amount, so for a project id starting with a digit it
            // equals valor1 + valor2 + valor3 of the row.
            tab.setValor4(Util.extrairDouble(itm[1]));
            lista.add(tab);
        }


        return lista;
    }

    /**
     * Bean for one ficha row, read by the report through its getters, so field names must match
     * the property names. The values not set for a row stay 0.0.
     */
    public class Tabela {

        private String executora;
        private String ficha;
        private String funcional;
        private String natureza;
        private String nome;
        private double valor1;
        private double valor2;
        private double valor3;
        private double valor4;

        public String getExecutora() {
            return executora;
        }

        public void setExecutora(String executora) {
            this.executora = executora;
        }

        public String getFicha() {
            return ficha;
        }

        public void setFicha(String ficha) {
            this.ficha = ficha;
        }

        public String getFuncional() {
            return funcional;
        }

        public void setFuncional(String funcional) {
            this.funcional = funcional;
        }

        public String getNatureza() {
            return natureza;
        }

        public void setNatureza(String natureza) {
            this.natureza = natureza;
        }

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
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

        public double getValor4() {
            return valor4;
        }

        public void setValor4(double valor4) {
            this.valor4 = valor4;
        }
    }
}
