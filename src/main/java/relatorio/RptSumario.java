/*
 * Builds a budget summary report that places revenue lines beside expense lines and either shows
 * it in a viewer or sends it straight to the printer. The constructor records the organ filter and
 * opens a progress dialog. exibirRelatorio then calls getDetalhes, which walks the revenue and
 * function charts and asks the four Soma_ methods for each line's budgeted total. Those totals go
 * into Tabela rows, which SubRptDataSource hands to the compiled Sumario report along with header
 * parameters read from CONTABIL_ORGAO. The dialog opened by the constructor is closed only at the
 * end of exibirRelatorio, so each instance serves one report run.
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
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptSumario {
    private Acesso acesso;
    private DlgProgresso progress;    
    /**
     * SQL fragment appended to every sum query's WHERE clause; empty means no organ restriction,
     * otherwise it limits FH.ID_ORGAO to the list held in Global.orgao_publico.
     */
    private String cmd = "";
    /**
     * Only checked for emptiness: a non-empty value turns on both the organ filter in the sums and
     * the organ list in the report header.
     */
    private String orgao = "";
    /**
     * True shows the filled report in a viewer; false prints it directly, without a print dialog.
     */
    private Boolean ver_tela = true;
    
    public RptSumario(componente.Acesso conexao, String orgao, Boolean visualizar){
        this.orgao = orgao;
        acesso = conexao;
        ver_tela = visualizar;
        
        // orgao must not be null, since equals is called on it here and again in exibirRelatorio.
        if(!orgao.equals("")){
            cmd = " AND FH.ID_ORGAO in ("+Global.orgao_publico+")";
        }
        
        // The dialog is shown before any query runs; update paints it at once so the label appears
        // while the work continues.
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }
    
    public void exibirRelatorio(){
        String cidade="";
        String estado="";
        String setor="";
        String sql= "";
        String strorg = "";
       
        // The detail rows are computed first, which is what drives the progress bar, before the
        // header data is read.
        List lista = getDetalhes();        					
        SubRptDataSource ds = new SubRptDataSource(lista);
        
        // With an organ filter, every organ in Global.orgao_publico is read, ordered by code;
        // otherwise only organ 020000 supplies the header.
        if(!orgao.equals(""))
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO in ("+Global.orgao_publico+") order by 1";
        else
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " 
                + Util.quotarStr("020000");
        
        ResultSet qry = acesso.getQuery(sql);
        
        byte[] brasao_bytes = null;
        try {
            // Only the first row supplies crest, city and state; if no row comes back the getters
            // throw, and the catch leaves these at their initial values.
            qry.next();
            brasao_bytes = qry.getBytes(3);
            cidade = qry.getString(4);
            estado = qry.getString(5);
            qry.getStatement().close();        
            
            // The same query is run again to list every organ, because the first result set's
            // statement is already closed; each line holds the code formatted with the ##.##.##
            // mask, a dash and the name.
            qry = acesso.getQuery(sql);
            while(qry.next()){
                strorg += Util.mascarar("##.##.##",  qry.getString(1)) + " - " + qry.getString(2) + "\n"; 
            }
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. "+e);
        }
        
        // The crest image is built from the stored bytes, and the logo parameter is set only when
        // bytes were found.
        ImageIcon brasao = new ImageIcon();
        if (brasao_bytes!= null)
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new Date());
        
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes!= null)
            parametros.put("logo", brasao.getImage());
        // The organ list is passed only when filtering by organ.
        if(!orgao.equals(""))
            parametros.put("orgao", strorg);
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        // setor is never assigned, so the report always receives an empty string here.
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
 
        JasperPrint impressao = null;
        
        try {   
            // Loads the compiled report from the classpath and fills it with the Tabela rows
            // through SubRptDataSource.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/Sumario.jasper"), parametros, ds);
     
            if(ver_tela){
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }else{
                // printReport with false sends the report to the default printer without showing a
                // print dialog.
                progress.setVisible(true);
                JasperPrintManager.printReport(impressao, false);
            }
        } catch(Exception e){
            // Any failure while filling, viewing or printing is shown to the user and logged, and
            // the dialog is still closed below.
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e);
        }
        
        // Closes the dialog opened in the constructor; this runs on every path because both
        // failures are caught above.
        progress.dispose();
    }
    
    /**
     * Builds the side-by-side rows: revenue lines fill receita and valor1/valor2, and expense
     * lines fill despesa and valor3/valor4. Each side keeps its own row cursor, pa for revenue and
     * pb for expense. A line whose two totals are both zero is skipped without using a row, so
     * each column packs its non-zero lines from the top. Example: with three non-zero revenue
     * lines and five non-zero expense lines, five Tabela rows result, and rows four and five have
     * a null receita and zero revenue values.
     */
    public List getDetalhes()
    {
       List lista = new ArrayList();
       int pa = 0;
       int pb = 0;
       // Revenue chart rows at level 0 and level 2 only; column 0 is the code, 1 the name and 2
       // the level.
       String sql = "SELECT distinct ID_RECEITA, NOME, NIVEL FROM CONTABIL_RECEITA WHERE NIVEL in (0,2)\n" +
                    "ORDER BY ID_RECEITA";
       System.out.println(sql);
       Vector matriz = acesso.getMatrizPura(sql); 
       // Level 0 functions united with level 1 subfunctions. Column 0 is the sort key: the
       // function code alone, or the parent function code followed by the subfunction code, so
       // with codes 04 and 122 the keys 04 and 04122 both sort before 05. Column 1 is the row's
       // own code, 2 its name, 3 its level and 4 the parent function code (its own code for a
       // level 0 row).
       sql = "SELECT  CAST(ID_FUNCAO AS VARCHAR(10)), ID_FUNCAO, NOME, NIVEL, CAST(ID_FUNCAO AS VARCHAR(10))\n" +
             "FROM CONTABIL_FUNCAO F WHERE NIVEL = 0\n" +
             "UNION\n" +
             "SELECT CAST(F.ID_FUNCAO||''||S.ID_FUNCAO AS VARCHAR(10)), S.ID_FUNCAO, S.NOME, S.NIVEL, F.ID_FUNCAO\n" +
             "FROM CONTABIL_FUNCAO F\n" +
             "INNER JOIN CONTABIL_FUNCAO S ON S.ID_PARENTE = F.ID_REGFUNCAO\n" +
             "WHERE S.NIVEL = 1 ORDER BY 1"; 
       System.out.println(sql);       
       Vector matriz_desp = acesso.getMatrizPura(sql);
       
       progress.setMaxProgress(matriz.size()-1);
       double total1 = 0, total2 = 0, total3=0, total4 = 0;
       int matriz_total = 0;
       
       // The loop runs to the longer of the two lists so both charts are fully walked; each side
       // checks its own bound before reading.
       if(matriz.size()>matriz_desp.size())
           matriz_total=matriz.size();
       else
           matriz_total=matriz_desp.size();
       
       for(int i=0; i<matriz_total; i++)
       {
           progress.setProgress(i);
           
           if(i<matriz.size()){
               Object[] itm = (Object[])matriz.get(i);                                                         
               // Both sums are queried for every line whatever its level; the level decides below
               // which one is kept.
               total1 = Soma_Categoria((String) itm[0]);                                              
               total2 = Soma_Fonte((String) itm[0]);                                              

               total3 = 0; 
               total4 = 0; 
                
               if(total1!=0 || total2!=0){  
                   Tabela tab;
                   // Reuses the row already created by the expense side when there is one,
                   // otherwise appends a new row.
                   if(lista.size()<=pa){
                       tab = new Tabela();
                       lista.add(tab);
                   }else{
                       tab = (Tabela)lista.get(pa);
                   }   

                   pa++;

                   tab.setReceita(itm[0].toString()+" "+itm[1].toString());

                   // A level 0 line is a category, stored in valor2 from Soma_Categoria; a level 2
                   // line is stored in valor1 from Soma_Fonte.
                   if (itm[2].toString().equals("0"))     
                       tab.setValor2(Util.extrairDouble(total1));    
                   else                                              
                       tab.setValor1(Util.extrairDouble(total2));

               } 
           }  

           if(i<matriz_desp.size()){
               Object[] itm_desp = (Object[])matriz_desp.get(i);
               // Soma_SubFuncao receives the parent function code from column 4 and the row's own
               // code from column 1.
               total3 = Soma_Funcao((String) itm_desp[1]);
               total4 = Soma_SubFuncao((String) itm_desp[4],(String) itm_desp[1]);                       

               if(total3!=0 || total4!=0)      

               {                                                      
                   Tabela tab;               
                   // Same reuse rule as the revenue side, driven by pb instead of pa.
                   if(lista.size()<=pb)           
                   { 
                       tab = new Tabela();       
                       lista.add(tab);
                   }else  tab = (Tabela)lista.get(pb);

                   pb++;

                   tab.setDespesa(itm_desp[1].toString()+" "+itm_desp[2].toString());                    

                   // Level 0 lines are functions, kept in valor4; level 1 lines are subfunctions,
                   // kept in valor3.
                   if (itm_desp[3].toString().equals("0"))    
                       tab.setValor4(Util.extrairDouble(total3));
                   else                                             

                       tab.setValor3(Util.extrairDouble(total4));

               }                                                     
           }                    
       }
        return lista;
    }
    
    /**
     * Sums VL_ORCADA of the current year's revenue records whose account reaches, by following
     * ID_PARENTE, a level 0 account with the given code; cmd adds the organ filter. From 2018 the
     * record's account must sit seven parents below that category (d to d7), up to 2017 six (D to
     * C). A record with a shorter chain drops out of the inner joins.
     */
    private double Soma_Categoria(String codigo)
    { 
       double out=0;
       String sql = "";
        
       if(Global.exercicio>2017)
            sql =  "SELECT SUM(FH.VL_ORCADA)\n" +
                    "from contabil_ficha_receita fh\n" +
                    "inner join contabil_receita d on d.id_regreceita = fh.id_regreceita\n" +
                    "inner join contabil_receita d1 on d1.id_regreceita = d.id_parente\n" +
                    "inner join contabil_receita d2 on d2.id_regreceita = d1.id_parente\n" +
                    "inner join contabil_receita d3 on d3.id_regreceita = d2.id_parente\n" +
                    "inner join contabil_receita d4 on d4.id_regreceita = d3.id_parente\n" +
                    "inner join contabil_receita d5 on d5.id_regreceita = d4.id_parente\n" +
                    "inner join contabil_receita d6 on d6.id_regreceita = d5.id_parente\n" +
                    "inner join contabil_receita d7 on d7.id_regreceita = d6.id_parente\n" +
                    "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n" +
                    "AND d7.NIVEL = 0 AND d7.ID_RECEITA = "+Util.quotarStr(codigo);
       else
            sql = "SELECT SUM(FH.VL_ORCADA)\n" +
                    "FROM CONTABIL_FICHA_RECEITA FH \n"+
                    "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"+
                    "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                    "AND C.NIVEL = 0 AND C.ID_RECEITA = "+Util.quotarStr(codigo);
       
       ResultSet qry = acesso.getQuery(sql);
       try {
              qry.next();
              // SUM yields NULL when nothing matches, and getDouble returns 0 for SQL NULL, so an
              // unused code gives 0; a failed query also returns 0 after logging.
              out = qry.getDouble(1);
              qry.getStatement().close();                     
            } catch(Exception e)              
                 {  
                 System.out.println("Falha ao obter soma da categoria. "+e);

                 } 
       return out;
    }
     /**
      * The same kind of sum for a level 2 account matched as F. From 2018 F is five parents above
      * the record's account, up to 2017 four; in both cases the joins on U and C also require two
      * more ancestors above F to exist.
      */
     private double Soma_Fonte(String codigo)
    { 
       double out=0;
       String sql;
       
       if(Global.exercicio>2017)
           sql = "SELECT SUM(FH.VL_ORCADA)\n" +
                    "FROM CONTABIL_FICHA_RECEITA FH \n"+
                    "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA \n"+
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"+
                    "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                    "AND F.NIVEL = 2 AND F.ID_RECEITA = "+Util.quotarStr(codigo);
       else
           sql =  "SELECT SUM(FH.VL_ORCADA)\n" +
                    "FROM CONTABIL_FICHA_RECEITA FH \n"+
                    "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"+
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"+
                    "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                    "AND F.NIVEL = 2 AND F.ID_RECEITA = "+Util.quotarStr(codigo);
       
       ResultSet qry = acesso.getQuery(sql);
       try {
              qry.next();
              // As in Soma_Categoria, a code with no records returns 0.
              out = qry.getDouble(1);
              qry.getStatement().close();                     
            } catch(Exception e)              
                 {  
                 System.out.println("Falha ao obter soma da categoria. "+e);

                 } 
       return out;
    }
    /**
     * Sums the current year's budgeted expense whose record points through ID_REGFUNCAO to a
     * subfunction whose parent is the level 0 function with the given code, so the function is
     * reached by one ID_PARENTE step.
     */
    private double Soma_Funcao(String codigo)
    { 
       double out=0;
       String sql;
      
        sql =  "SELECT SUM(FH.VL_ORCADA)\n" +
                "FROM CONTABIL_FICHA_DESPESA FH \n"+
                "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO\n"+
                "INNER JOIN CONTABIL_FUNCAO F ON S.ID_PARENTE = F.ID_REGFUNCAO\n"+
                "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                "AND F.NIVEL = 0 AND F.ID_FUNCAO = "+Util.quotarStr(codigo);
       
       ResultSet qry = acesso.getQuery(sql);
       try {
              qry.next();
              out = qry.getDouble(1);
              qry.getStatement().close();                     
            } catch(Exception e)              
                 {  
                 System.out.println("Falha ao obter soma da funcao. "+e);

                 } 
       return out;
    }
    /**
     * Restricts the same join to one level 1 subfunction and also matches its parent function
     * code, so the sum stays within that function's branch.
     */
    private double Soma_SubFuncao(String funcao, String subfuncao)
    { 
       double out=0;
       String sql;
      
        sql =   "SELECT SUM(FH.VL_ORCADA)\n" +
                "FROM CONTABIL_FICHA_DESPESA FH \n"+
                "INNER JOIN CONTABIL_FUNCAO S ON S.ID_REGFUNCAO = FH.ID_REGFUNCAO\n"+
                "INNER JOIN CONTABIL_FUNCAO F ON S.ID_PARENTE = F.ID_REGFUNCAO\n"+
                "WHERE FH.ID_EXERCICIO ="+Global.exercicio+cmd+"\n"+
                "AND S.NIVEL = 1 "+"\n"+
                "AND S.ID_FUNCAO = "+Util.quotarStr(subfuncao)+"\n"+
                "AND F.ID_FUNCAO = "+Util.quotarStr(funcao);              
       
       ResultSet qry = acesso.getQuery(sql);
       try {
              qry.next();
              out = qry.getDouble(1);
              qry.getStatement().close();                     
            } catch(Exception e)              
                 {  
                 System.out.println("Falha ao obter soma da funcao. "+e);

                 } 
       return out;
    }
    /**
     * One printed row holding a revenue line and an expense line side by side: valor1 comes from
     * Soma_Fonte, valor2 is a category total, valor3 a subfunction total and valor4 a function
     * total; a side that is never filled keeps a null label and zero values.
     */
    public class Tabela {       
       private String receita;
       private double valor1; 
       private double valor2; 
       private String despesa;
       private double valor3;
       private double valor4;
       private ArrayList subrpt; 
       
      public void setReceita(String val)
       {
           receita=val;
       } 
       public String getReceita()
       {
           return receita;
       }
      
      public void setValor1(double val)
       {
           valor1=val;
       }   
      
      public double getValor1()
      {
          return valor1;
      }
      
      public void setValor2(double val)
       {
           valor2=val;
       }   
      
      public double getValor2()
      {
          return valor2;
      }
      
      public void setDespesa(String val)
       {
           despesa=val;
       } 
       public String getDespesa()
       {
           return despesa;
       }
      
      public void setValor3(double val)
       {
           valor3=val;
       }    
      
      public double getValor3()
      {
          return valor3;
      }
      
      public void setValor4(double val)
       {
           valor4=val;
       }  
      
      public double getValor4()
      {
          return valor4;
      }
   }
   
    /**
     * Feeds the Tabela list to JasperReports in list order; i is the current row and starts before
     * the first.
     */
    public class SubRptDataSource implements JRDataSource {

        private java.util.List itens;
        private int i = -1;

        public SubRptDataSource(java.util.List arrayitens) {
                this.itens = arrayitens;
        }

        /**
         * Advances the cursor; returning false once i reaches the size ends the report, so an
         * empty list yields no rows.
         */
        public boolean next() throws JRException {
                i++;
                return (i < itens.size());
        }

        /**
         * Maps a report field name to the matching Tabela getter of the current row, and any other
         * name returns null; the double values are autoboxed to Double.
         */
        public Object getFieldValue(JRField campo) throws JRException {
                 Object valor = null;
                 Tabela tb = (Tabela) this.itens.get(i);
                 if ("receita".equals(campo.getName())) {
                     valor = tb.getReceita();
                 } else if ("valor1".equals(campo.getName())) {
                     valor = tb.getValor1();
                 }else if ("valor2".equals(campo.getName())) {
                     valor = tb.getValor2();
                 }else if ("despesa".equals(campo.getName())) {
                     valor = tb.getDespesa();
                 }else if ("valor3".equals(campo.getName())) {
                     valor = tb.getValor3();
                 }
                 else if ("valor4".equals(campo.getName())){
                     valor = tb.getValor4();
                 }

                 return valor;
         } 
     }          
}
