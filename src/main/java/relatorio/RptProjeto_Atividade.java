/*
 * Builds a report of spending projects for the current exercise, grouped by organ, and either
 * shows it on screen or prints it through JasperReports. The constructor sets an optional organ
 * filter and opens a progress dialog. exibirRelatorio then calls getRelatorio, which reads each
 * distinct organ/project pair and calls Total once per pair to sum its budget into one of three
 * value columns. The resulting Tabela beans fill the compiled template together with header data
 * read from the organ table, and the dialog is disposed at the end of the run.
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

public class RptProjeto_Atividade {
    
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * SQL fragment appended right after the exercise condition in getRelatorio's WHERE clause; it
     * stays empty unless the constructor receives type "S".
     */
    private String cmd = "";    
    private String ano;
    private String tp;
    private Boolean ver_tela = true;
 
    
    /**
     * Type "S" limits the report to Global.Orgao.id, while any other value, null included, keeps
     * every organ. The dialog is opened here, before any query, because getRelatorio advances it.
     */
    public RptProjeto_Atividade(Acesso acesso,String tipo,Boolean visualizar){
        this.acesso = acesso;
        this.tp = tipo;
        this.ver_tela = visualizar;
  
        // MONTANDO O FILTRO
        if ("S".equals(tipo))
            cmd = " AND FH.ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        
        
        
        // INICIANDO BARRA DE PROGRESSO
        progress = new DlgProgresso (null);  
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }   
    
    public void exibirRelatorio(){
        
    	// IREPORT
        String cidade =null;
        String estado =null;
        String setor=null;

        // GERANDO RELATÓRIO
        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // OBTENDO DADOS ADICIONAIS DO ÓRGÃO
        String sql="SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "
                    + Util.quotarStr(Global.Orgao.id);
        ResultSet qry=acesso.getQuery(sql);
        byte[] brasao_bytes= null;
        // A missing organ row or a failed read is only logged, and the report still runs with null
        // city, state and crest.
        try {
            qry.next();
            cidade = qry.getString(3);
            estado = qry.getString(4);      
            brasao_bytes= qry.getBytes(2);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        // PREPARANDO IMAGEM DO BRASÃO
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes != null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));

        // RODAPÉ
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());

        // PREPARANDO PARÂMETROS DO RELATÓRIO
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);

        // When the organ has no crest the logo parameter is left out of the map instead of being
        // passed as null.
        if (brasao_bytes != null)
            parametros.put("logo", brasao.getImage());        
        
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));


            
        JasperPrint impressao = null;
        try {
            // The template is loaded from the classpath; if it is absent or the fill fails, an
            // error dialog appears and nothing is shown or printed.
            impressao = JasperFillManager.fillReport(
                getClass().getResourceAsStream("/rpt/Projeto_Atividade.jasper"),
                parametros, ds);
            // EXIBICAO EM TELA OU IMPRESSÃO?
            if (ver_tela) { // TELA
                JasperViewer viewer = new JasperViewer(impressao,false);
                viewer.setVisible(true);
            } else {        // IMPRESSORA
               progress.setVisible(false);
               // Passing false prints straight to the default printer without a print dialog.
               JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Reached after success and failure alike, so the progress dialog is closed on every path.
        progress.dispose();
    }
    
    /**
     * Returns one Tabela per distinct organ/project pair of Global.exercicio, ordered by organ and
     * then project; GROUP BY merges the many expense records of one project into a single row.
     */
    public List getRelatorio() {      
        List lista = new ArrayList();        
        String sql="SELECT FH.ID_ORGAO, O.NOME, P.ID_PROJETO, P.NOME FROM CONTABIL_FICHA_DESPESA FH "
                + "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO"  
                
                + " INNER JOIN CONTABIL_PROJETO P ON P.ID_PROJETO = FH.ID_PROJETO"
                + " AND P.ID_EXERCICIO = FH.ID_EXERCICIO AND FH.ID_ORGAO = P.ID_ORGAO"
                + " WHERE FH.ID_EXERCICIO = " + Global.exercicio + cmd // FILTRO
                + " GROUP BY FH.ID_ORGAO, O.NOME, P.ID_PROJETO, P.NOME ORDER BY FH.ID_ORGAO, P.ID_PROJETO ";
                
        
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz=acesso.getMatrizPura(qry);
        // The range ends at size-1 to match the zero-based index: with 10 pairs the maximum is 9,
        // and setProgress(9) fills the bar.
        progress.setMaxProgress(matriz.size()-1);
        for (int i=0; i < matriz.size();i++){
            progress.setProgress(i);
            Object itm[]=(Object[])matriz.get(i);
            Tabela tab = new Tabela();
            tab.setOrgao(Util.extrairStr(itm[0] + "-" + itm[1]));
            tab.setNome(Util.extrairStr(itm[2] + "-" + itm[3]));
            // O PRIMEIRO DÍGITO DO PROJETO DEFINE A COLUNA DO VALOR
            if (itm[2].toString().substring(0,1).equals("0") || 
                itm[2].toString().substring(0,1).equals("3") ||
                itm[2].toString().substring(0,1).equals("9")
                ) {
            // Project ids that start with 0, 3 or 9 land here, 1, 5 or 7 go to valor2, and 2, 4, 6
            // or 8 go to valor3. An id such as "2015" therefore fills valor3, and an id that
            // starts with any other character fills no column.
            tab.setValor1(Util.extrairDouble(Total(Util.extrairStr(itm[2]),Util.extrairStr(itm[0]))));
            } else if (itm[2].toString().substring(0,1).equals("1") || 
                    itm[2].toString().substring(0,1).equals("5") ||
                    itm[2].toString().substring(0,1).equals("7")) {
                tab.setValor2(Util.extrairDouble(Total(Util.extrairStr(itm[2]),Util.extrairStr(itm[0]))));
            } else if (itm[2].toString().substring(0,1).equals("2") || 
                    itm[2].toString().substring(0,1).equals("4") ||
                    itm[2].toString().substring(0,1).equals("6") ||
                    itm[2].toString().substring(0,1).equals("8")) {
                tab.setValor3(Util.extrairDouble(Total(Util.extrairStr(itm[2]),Util.extrairStr(itm[0]))));
            }
            lista.add(tab);
                 
        }
        return lista;
    }

    /**
     * Bean for one report line, read by JRBeanCollectionDataSource through its getters, so these
     * property names are the ones the template can refer to. The two value columns not chosen for
     * a row stay 0.
     */
    public class Tabela {
       private String orgao; 
       private String nome;
       private double valor1;
       private double valor2;
       private double valor3;
       
       // GETTERS AND SETTERS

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

        public String getOrgao() {
            return orgao;
        }

        public void setOrgao(String orgao) {
            this.orgao = orgao;
        }

       
    }
    
    /**
     * Sums VL_ORCADA over all expense records of one project and organ in the current exercise. If
     * no record matches, SUM gives SQL NULL and getDouble returns 0; a failed query is logged and
     * also returns 0.
     */
    private synchronized double Total(String projeto,String orgao){
        double out=0;

        String sql = "SELECT SUM(FH.VL_ORCADA) AS TOTAL FROM CONTABIL_FICHA_DESPESA"
                + " FH INNER JOIN CONTABIL_PROJETO PR ON PR.ID_PROJETO = FH.ID_PROJETO"
                + " AND PR.ID_EXERCICIO = FH.ID_EXERCICIO AND PR.ID_ORGAO = FH.ID_ORGAO"
                + " WHERE"
                + " FH.ID_EXERCICIO = "+Global.exercicio+""
                + " AND PR.ID_PROJETO = "+Util.quotarStr(projeto)+"\n"
                + "AND FH.ID_ORGAO = " + Util.quotarStr(orgao);
                 
        ResultSet qry=acesso.getQuery(sql);
        try {
            qry.next();
            out=qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter Total. "+e);
        }
        return out;
    }
    
    
}
