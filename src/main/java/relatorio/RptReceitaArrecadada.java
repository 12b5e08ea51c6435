/*
 * Builds a report of revenue accounts of levels 0 and 1 that shows the budgeted revenue of each of
 * the first five organs for every account, and displays or prints it through JasperReports. The
 * constructor records whether an organ was chosen and opens a progress dialog. exibirRelatorio
 * calls getRelatorio, reads the organ for the header and fills the compiled template. getRelatorio
 * pairs every account with every organ and calls Total for each of the first five, so each account
 * costs up to five sum queries. Total climbs the revenue hierarchy from each revenue record up to
 * the requested account before it sums.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import comum.cadastro.Receita;

import eddydata.modelo.janela.DlgProgresso;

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
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptReceitaArrecadada {
    
    private Acesso acesso;
    private DlgProgresso progress;
    private String cmd = "";
    /**
     * Works only as a switch: empty means no organ was chosen, and when it is non-empty the header
     * reads Global.orgao_publico rather than this value.
     */
    private String orgao = "";
    private String ano;
    private Boolean ver_tela = true;
 
    
    /**
     * The progress dialog is opened here, before any query, because getRelatorio advances it and
     * exibirRelatorio disposes it at the end.
     */
    public RptReceitaArrecadada(Acesso acesso,String orgao,Boolean visualizar){
        this.acesso = acesso;
        this.orgao = orgao;
        this.ver_tela = visualizar;
  
        // MONTANDO O FILTRO
        if (!"".equals(orgao))
            cmd = " AND FH.ID_ORGAO = " + Util.quotarStr(Global.orgao_publico);
        
        
        
        // INICIANDO BARRA DE PROGRESSO
        progress = new DlgProgresso (null);  
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }   
    
    public void exibirRelatorio(){
        
    	// IREPORT
        InputStream gif_data = null;
        String cidade ="";
        String estado ="";
        String setor="";
        String sql="";
        String strorg ="";
        

        // GERANDO RELATÓRIO
        List lista = getRelatorio();
        JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);

        // OBTENDO DADOS ADICIONAIS DO ÓRGÃO
        if (!"".equals(orgao)) {
            sql="SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "
                        + Util.quotarStr(Global.orgao_publico);
        }else{
            sql="SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "
                        + Util.quotarStr("020000");
        }
        ResultSet qry=acesso.getQuery(sql);
        byte[] brasao_bytes= null;
        // A missing row or failed read is only logged, city and state keep their empty defaults,
        // and no logo is passed.
        try {
            qry.next();
            //.. ORGAO ..//
            String strorg2 = qry.getString(1);
            // The organ id is formatted with the ##.##.## mask and followed by " - " and the
            // organ's name, which gives the text for the orgao parameter.
            strorg = Util.mascarar("##.##.##", strorg2);
            strorg += " - " + qry.getString(2);
            brasao_bytes= qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);      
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

        if (brasao_bytes != null)
            parametros.put("logo", brasao.getImage());        
        
        // Set only when an organ was chosen, so without one the template gets no orgao value.
        if (!"".equals(orgao)) {
            parametros.put("orgao", strorg);
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));


            
        JasperPrint impressao = null;
        try {
            impressao = JasperFillManager.fillReport(
                getClass().getResourceAsStream("/rpt/Receita_Arrecadada.jasper"),
                parametros, ds);
            // EXIBICAO EM TELA OU IMPRESSÃO?
            if (ver_tela) { // TELA
                JasperViewer viewer = new JasperViewer(impressao,false);
                viewer.setVisible(true);
            } else {        // IMPRESSORA
               progress.setVisible(false);
               // Unlike the screen path, passing true opens the print dialog before the report is
               // printed.
               JasperPrintManager.printReport(impressao, true);
            }
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
        // Runs after success and failure alike, so the progress dialog always closes.
        progress.dispose();
    }
    
    /**
     * Returns one Tabela per revenue account of level 0 or 1 in ascending ID_RECEITA order. The
     * account list is not limited by exercise; only the totals are.
     */
    public List getRelatorio() {      
        List lista = new ArrayList();        
        String sql="SELECT ID_RECEITA, NOME, NIVEL"
                + "\nFROM CONTABIL_RECEITA"
                + "\nWHERE ((NIVEL = 0) OR (NIVEL = 1))"
                + "\nORDER BY ID_RECEITA";
        Vector matriz=acesso.getMatrizPura(sql);
        progress.setMaxProgress(matriz.size()-1);
        
        // rodar primeiro para pegar as autarquias
        sql="SELECT ID_ORGAO, NOME"
            + "\nFROM CONTABIL_ORGAO\nORDER BY ID_ORGAO";
                
        // Lists all organs in ascending id order, and an organ's position in this list decides
        // which value column receives its total.
        Vector vec = acesso.getMatrizPura(sql);
        
        for (int i=0; i < matriz.size();i++){
            progress.setProgress(i);
            Object itm[]=(Object[])matriz.get(i);
            Tabela tab = new Tabela();
            // The account code is formatted with Receita.mascara and then joined to the account
            // name with "-".
            tab.setNome(Util.mascarar(Receita.mascara, Util.extrairStr(itm[0])) + "-" + Util.extrairStr(itm[1]));

            // UMA COLUNA DE VALOR POR ÓRGÃO, ATÉ CINCO
            for (int x = 0; x < vec.size(); x++) {
                Object reg[] = (Object[]) vec.get(x);
                //Preenchendo valor 1
                if (x == 0) {
                    // x is the organ's position in vec, not its id. With seven organs, the sixth
                    // and seventh match no branch, get no Total call and add nothing to the row,
                    // and with two organs valor3 to valor5 stay at 0.
                    tab.setValor1(Util.extrairDouble(Total(reg[0].toString(), itm[0].toString(), itm[2].toString())));
                // Preenchendo valor 2
                } else if (x == 1) {
                    tab.setValor2(Util.extrairDouble(Total(reg[0].toString(), itm[0].toString(), itm[2].toString())));
                // Preenchendo valor 3
                } else if (x == 2) {
                    tab.setValor3(Util.extrairDouble(Total(reg[0].toString(), itm[0].toString(), itm[2].toString())));
                // Preenchendo valor 4
                } else if (x == 3) {
                    tab.setValor4(Util.extrairDouble(Total(reg[0].toString(), itm[0].toString(), itm[2].toString())));
                // Preenchendo valor 5
                } else if (x == 4) {
                    tab.setValor5(Util.extrairDouble(Total(reg[0].toString(), itm[0].toString(), itm[2].toString())));
                }
                
            }
            
            lista.add(tab);
                 
        }
        return lista;
    }

    /**
     * Bean for one report line, read by JRBeanCollectionDataSource through its getters, so these
     * property names are the ones the template can refer to; any value field left unfilled stays
     * 0.
     */
    public class Tabela {
       private String nome;
       private double valor1; //linha1
       private double valor2; //linha2
       private double valor3; //linha3
       private double valor4; //linha4
       private double valor5; //linha5
       private double valor6; //linha6
       private String autarquia1;
       private String autarquia2;
       private String autarquia3;
       private String autarquia4;
       private String autarquia5;
       
       // SETTERS AND GETTERS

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

        public double getValor5() {
            return valor5;
        }

        public void setValor5(double valor5) {
            this.valor5 = valor5;
        }

        public double getValor6() {
            return valor6;
        }

        public void setValor6(double valor6) {
            this.valor6 = valor6;
        }

        public String getAutarquia1() {
            return autarquia1;
        }

        public void setAutarquia1(String autarquia1) {
            this.autarquia1 = autarquia1;
        }

        public String getAutarquia2() {
            return autarquia2;
        }

        public void setAutarquia2(String autarquia2) {
            this.autarquia2 = autarquia2;
        }

        public String getAutarquia3() {
            return autarquia3;
        }

        public void setAutarquia3(String autarquia3) {
            this.autarquia3 = autarquia3;
        }

        public String getAutarquia4() {
            return autarquia4;
        }

        public void setAutarquia4(String autarquia4) {
            this.autarquia4 = autarquia4;
        }

        public String getAutarquia5() {
            return autarquia5;
        }

        public void setAutarquia5(String autarquia5) {
            this.autarquia5 = autarquia5;
        }
       
    }
    
    /**
     * Sums budgeted revenue VL_ORCADA for the current exercise and one organ over every revenue
     * record below the given account. The joins climb six parent links from the record's own
     * account D through S, A, R, F and U to C. A level 0 account is matched at C, six links up,
     * and a level 1 account at U, five links up. All joins are inner, so records with fewer than
     * six ancestors are never counted.
     */
    private double Total(String orgao, String codigo,String nivel) {
        double out=0;
        String cmd = "";
        // A level other than "0" or "1" adds no account or organ condition, which would widen the
        // sum to the whole exercise; getRelatorio only passes those two levels.
        if (nivel.equals("0")) {
            cmd = " AND C.NIVEL = 0 AND C.ID_RECEITA = " + Util.quotarStr(codigo) + " AND FH.ID_ORGAO = " +  Util.quotarStr(orgao);
        } else if (nivel.equals("1")) { 
            cmd = " AND U.NIVEL = 1 AND U.ID_RECEITA = " + Util.quotarStr(codigo) + " AND FH.ID_ORGAO = " +  Util.quotarStr(orgao);
        }
        String sql = "SELECT SUM(FH.VL_ORCADA)"
		+ "\nFROM CONTABIL_FICHA_RECEITA FH "
		+ "\nINNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA"
		+ "\nINNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA"
		+ "\nINNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA"
		+ "\nINNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA"
                + "\nINNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA"
		+ "\nINNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA"
		+ "\nINNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA"
		+ "\nWHERE FH.ID_EXERCICIO = " + Global.exercicio
                + cmd;
                
        // If no record matches, SUM returns SQL NULL, which getDouble reads as 0; a failed query
        // is logged and also gives 0.
        ResultSet qry=acesso.getQuery(sql);
        try {
            qry.next();
            out=qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter total. "+e);
        }
        return out;
    }
    
}
