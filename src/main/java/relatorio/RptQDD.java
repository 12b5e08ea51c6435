/*
 * Produces the report described below. getRelatorio runs one query over the exercise's fichas,
 * assembled from the colunas, agrupar and ordem fields and optionally limited to one
 * administrative unit, and turns each row into a Tabela bean. exibirRelatorio adds header data for
 * the current organ, the user and the date, fills "/rpt/" + modelo + ".jasper" and shows it in a
 * viewer. The constructor does not read those fields, so a subclass can set them in its own
 * constructor. The progress dialog opens in the constructor and closes at the end of
 * exibirRelatorio.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import comum.cadastro.Despesa;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.sql.Connection;
import java.sql.PreparedStatement;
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

/**
 * Quadro de Detalhamento da Despesa, modelo 1: as fichas de despesa do exercício agrupadas por
 * unidade administrativa, cada uma com a funcional programática, o elemento, o recurso e o valor
 * orçado. Os modelos 2 a 4 herdam esta classe e trocam só as colunas, o agrupamento e o modelo.
 */
public class RptQDD {

    private Acesso acesso;
    private DlgProgresso progress;
    private String unidade;

    /** Nome do relatório em /rpt. */
    protected String modelo = "QDD";
    /**
     * As dez colunas lidas de cada linha, nesta ordem: unidade (código e nome), ficha,
     * funcional, projeto, elemento (código e nome), recurso (código e nome) e valor.
     */
    protected String colunas = "U.ID_UNIDADE, U.NOME, FH.ID_FICHA, "
            + "F.ID_FUNCAO || '.' || S.ID_FUNCAO || '.' || FH.ID_PROGRAMA || '.' || FH.ID_PROJETO, PR.NOME, "
            + "D.ID_DESPESA, D.NOME, FH.ID_RECURSO, R.NOME, FH.VL_ORCADA";
    /**
     * Empty means no GROUP BY clause. When it is set, colunas must hold only grouped columns or
     * aggregates, as SQL requires, and must still give ten values in the order getRelatorio reads
     * by position.
     */
    protected String agrupar = "";
    /**
     * Orders by unit code and then ficha, so the rows of one unit come together.
     */
    protected String ordem = "U.ID_UNIDADE, FH.ID_FICHA";

    /**
     * unidade é o código de uma unidade administrativa (TIPO_UNIDADE 'U'), ou "" para o
     * consolidado. tipo é sempre "N" em quem chama e não muda o relatório.
     */
    public RptQDD(Acesso acesso, String tipo, String unidade) {
        this.acesso = acesso;
        this.unidade = unidade;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog at once, without waiting for the event queue, so it is visible while
        // the queries run.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        String cidade = null;
        String estado = null;
        byte[] brasao_bytes = null;

        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        try (Connection con = acesso.getEddyConexao();
                PreparedStatement ps = con.prepareStatement("SELECT BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = ?")) {
            // Unlike RptAnexoIX, the header uses the current organ, Global.Orgao.id.
            ps.setString(1, Global.Orgao.id);
            ResultSet qry = ps.executeQuery();
            if (qry.next()) {
                brasao_bytes = qry.getBytes(1);
                cidade = qry.getString(2);
                estado = qry.getString(3);
            }
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null) {
            ImageIcon brasao = new ImageIcon(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("exercicio", String.valueOf(Global.exercicio));

        JasperPrint impressao = null;
        try {
            // With the default modelo this loads /rpt/QDD.jasper; a subclass's modelo picks
            // another file from the same folder.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/" + modelo + ".jasper"), parametros, ds);
            JasperViewer viewer = new JasperViewer(impressao, false);
            // The report is only shown on screen; false keeps a closed viewer from ending the
            // application.
            viewer.setVisible(true);
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Runs after both success and failure, so the dialog always closes.
        progress.dispose();
    }

    /**
     * Uma Tabela por linha da consulta. As fichas apontam para a unidade executora (EX), que
     * pertence à unidade administrativa (U) pela qual o quadro é agrupado e filtrado.
     */
    public List getRelatorio() {
        List lista = new ArrayList();

        // The unit condition and its bound value are each added only when unidade is not "", so
        // these two checks must stay in step or the parameter count breaks. With unidade "" the
        // query has one "?"; with a code it has two. The inner joins drop any ficha missing its
        // unit's parent, element, subfunction, function or project. recurso is a left join, so
        // fichas without one still appear.
        String sql = "SELECT " + colunas + "\n"
                + "FROM CONTABIL_FICHA_DESPESA FH\n"
                + "INNER JOIN CONTABIL_UNIDADE EX ON EX.ID_UNIDADE = FH.ID_UNIDADE AND EX.ID_EXERCICIO = FH.ID_EXERCICIO\n"
                + "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = EX.ID_PARENTE AND U.ID_EXERCICIO = EX.ID_EXERCICIO\n"
                + "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n"
                + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO\n"
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE\n"
                + "INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO\n"
                + "LEFT JOIN CONTABIL_RECURSO R ON R.ID_RECURSO = FH.ID_RECURSO\n"
                + "WHERE FH.ID_EXERCICIO = ?" + (unidade.equals("") ? "" : " AND U.ID_UNIDADE = ?") + "\n"
                + (agrupar.equals("") ? "" : "GROUP BY " + agrupar + "\n")
                + "ORDER BY " + ordem;

        Vector matriz = new Vector();
        try (Connection con = acesso.getEddyConexao(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, Global.exercicio);
            if (!unidade.equals("")) {
                ps.setString(2, unidade);
            }
            matriz = acesso.getMatrizPura(ps.executeQuery());
        } catch (Exception e) {
            System.out.println("Falha ao obter fichas. " + e);
        }

        // The maximum is the last index; it is -1 when the query returned nothing.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            Tabela tab = new Tabela();
            // The administrative unit code goes through the ##.##.## mask and is joined to its
            // name with " - ", so every ficha of one unit gets the same text.
            tab.setUnidade(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + " - " + Util.extrairStr(itm[1]));
            tab.setFicha(Util.extrairStr(itm[2]));
            // itm[3] is the funcional built in SQL: the function code, subfunction code, program
            // and project joined with dots.
            tab.setFuncional(Util.extrairStr(itm[3]));
            tab.setProjeto(Util.extrairStr(itm[4]));
            // The element code is formatted with the mask in Despesa.
            tab.setElemento(Util.mascarar(Despesa.mascara, Util.extrairStr(itm[5])));
            tab.setNome(Util.extrairStr(itm[6]));
            // A ficha with no resource (null from the left join) gets ""; otherwise the resource
            // code and name are joined with " - ".
            tab.setRecurso(itm[7] == null ? "" : Util.extrairStr(itm[7]) + " - " + Util.extrairStr(itm[8]));
            // valor is the ficha's VL_ORCADA, read from the tenth column.
            tab.setValor(Util.extrairDouble(itm[9]));
            lista.add(tab);
        }
        return lista;
    }

    /** Linha do quadro; cada modelo lê só os campos das colunas que consulta. */
    public class Tabela {

        /**
         * The fields mirror the query columns: unidade and recurso each join a code and a name,
         * while elemento and nome hold the element's code and name separately.
         */
        private String unidade;
        private String ficha;
        private String funcional;
        private String projeto;
        private String elemento;
        private String nome;
        private String recurso;
        private double valor;

        public String getUnidade() {
            return unidade;
        }

        public void setUnidade(String unidade) {
            this.unidade = unidade;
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

        public String getProjeto() {
            return projeto;
        }

        public void setProjeto(String projeto) {
            this.projeto = projeto;
        }

        public String getElemento() {
            return elemento;
        }

        public void setElemento(String elemento) {
            this.elemento = elemento;
        }

        public String getNome() {
            return nome;
        }

        public void setNome(String nome) {
            this.nome = nome;
        }

        public String getRecurso() {
            return recurso;
        }

        public void setRecurso(String recurso) {
            this.recurso = recurso;
        }

        public double getValor() {
            return valor;
        }

        public void setValor(double valor) {
            this.valor = valor;
        }
    }
}
