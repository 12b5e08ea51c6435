/*
 * Builds the Annex 9 report. getRelatorio sums the budgeted value of the exercise's fichas per
 * organ and function into Tabela beans. exibirRelatorio adds the header data of one fixed organ
 * record, the user and the date, fills /rpt/AnexoIX.jasper, and either shows or prints it. The
 * progress dialog opens in the constructor and stays open until exibirRelatorio ends.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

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
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

/**
 * Anexo 9 da Lei 4.320/64: a despesa orçada do exercício por órgão e função, consolidada.
 */
public class RptAnexoIX {

    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * When true the filled report opens in a viewer; when false it goes straight to the printer.
     */
    private Boolean ver_tela = true;

    /** orgao: quem chama passa sempre "" (todos os órgãos). */
    public RptAnexoIX(Acesso acesso, String orgao, Boolean visualizar) {
        this.acesso = acesso;
        ver_tela = visualizar;
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Paints the dialog immediately instead of waiting for the event queue, so it shows while
        // the work that follows runs.
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {
        String cidade = "";
        String estado = "";
        byte[] brasao_bytes = null;

        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        try (Connection con = acesso.getEddyConexao();
                PreparedStatement ps = con.prepareStatement("SELECT BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = ?")) {
            // The header always comes from organ "020000", whatever organ is current.
            ps.setString(1, "020000");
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
        // The logo parameter is set only when the organ has a BRASAO image.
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
            // The bean source reads each report field from the matching Tabela getter, so the
            // field names in AnexoIX.jasper must be orgao, funcao and valor.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/AnexoIX.jasper"), parametros, ds);
            if (ver_tela) {
                // false keeps a closed viewer from ending the application.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(false);
                // Prints to the default printer without showing a print dialog.
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Runs after both success and failure, so the dialog always goes away.
        progress.dispose();
    }

    /** Uma Tabela por órgão e função, com o valor orçado das fichas somado. */
    public List getRelatorio() {
        List lista = new ArrayList();

        // Each ficha's ID_REGFUNCAO points at a subfunction S, and F is its parent, so values roll
        // up to the function. Two fichas of one organ under subfunctions of the same function,
        // budgeted at 100 and 250, give one row of 350.
        String sql = "SELECT O.ID_ORGAO, O.NOME, F.ID_FUNCAO, F.NOME, SUM(FH.VL_ORCADA)\n"
                + "FROM CONTABIL_FICHA_DESPESA FH\n"
                + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO\n"
                + "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO\n"
                + "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = S.ID_PARENTE\n"
                + "WHERE FH.ID_EXERCICIO = ?\n"
                + "GROUP BY O.ID_ORGAO, O.NOME, F.ID_FUNCAO, F.NOME\n"
                + "ORDER BY O.ID_ORGAO, F.ID_FUNCAO";

        Vector matriz = new Vector();
        try (Connection con = acesso.getEddyConexao(); PreparedStatement ps = con.prepareStatement(sql)) {
            ps.setInt(1, Global.exercicio);
            matriz = acesso.getMatrizPura(ps.executeQuery());
        } catch (Exception e) {
            System.out.println("Falha ao obter fichas. " + e);
        }

        // The maximum is the last index, so the bar is full on the last row; with no rows it is
        // -1.
        progress.setMaxProgress(matriz.size() - 1);
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
            Tabela tab = new Tabela();
            // The organ code goes through the ##.##.## mask and is joined to its name with " - ".
            tab.setOrgao(Util.mascarar("##.##.##", Util.extrairStr(itm[0])) + " - " + Util.extrairStr(itm[1]));
            tab.setFuncao(Util.extrairStr(itm[2]) + " - " + Util.extrairStr(itm[3]));
            tab.setValor(Util.extrairDouble(itm[4]));
            lista.add(tab);
        }
        return lista;
    }

    /**
     * Bean for one report row; its getters supply the fields the report reads.
     */
    public class Tabela {

        private String orgao;
        private String funcao;
        private double valor;

        public String getOrgao() {
            return orgao;
        }

        public void setOrgao(String orgao) {
            this.orgao = orgao;
        }

        public String getFuncao() {
            return funcao;
        }

        public void setFuncao(String funcao) {
            this.funcao = funcao;
        }

        public double getValor() {
            return valor;
        }

        public void setValor(double valor) {
            this.valor = valor;
        }
    }
}
