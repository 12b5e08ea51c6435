/*
 * Builds a budget section-divider report: a fixed opening entry with the exercise, seven titled
 * section entries, then one entry per unit of type 'U' in the current exercise. The constructor
 * records whether to preview or print and shows a progress dialog. exibirRelatorio takes the list
 * from getDetalhes, wraps it in a JRBeanCollectionDataSource, and fills Separador.jasper. It then
 * opens a viewer or sends the report to the printer, and disposes the dialog on either outcome.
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

public class RptSeparador {
  private Acesso acesso;
  private DlgProgresso progress;
  private String cmd = "";
  /**
   * true opens a preview window; false prints directly. A null value fails when unboxed in
   * exibirRelatorio and ends in the error dialog.
   */
  private Boolean ver_tela = true;

  public RptSeparador(Acesso acesso,String tipo,Boolean visualizar) {
    this.acesso = acesso;
    ver_tela = visualizar;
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
    // obter datasource
    List lista = this.getDetalhes();
    // Gerarando JRBeanCollectionDataSource
    JRBeanCollectionDataSource ds = new JRBeanCollectionDataSource(lista);
    // obter dados do órgão
    String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
    ResultSet qry = acesso.getQuery(sql);
    byte[] brasao_bytes = null;
    try {
      // As in the other reports, a missing organ row throws inside the try, and the parameters
      // keep null for municipio and estado.
      qry.next();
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
    if(brasao_bytes != null)
    {
        brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
    }
    // montar usuário e data
    String usuario_data = Global.Usuario.nome + " - ";

    usuario_data = usuario_data + Util.parseSqlToBrDate(new Date());
    // montar hashmap
    Map parametros = new HashMap();
    parametros.put("municipio",cidade);
    if(brasao_bytes != null)
    {
        parametros.put("logo",brasao.getImage());
    }
    parametros.put("empresa",Global.getRodape());
    parametros.put("usuario_data",usuario_data);
    parametros.put("estado", estado);
    parametros.put("setor",setor);

    // processar relatório
    JasperPrint impressao = null;
    try {
      impressao = JasperFillManager.fillReport(this.getClass().getResourceAsStream("/rpt/Separador.jasper"),parametros, ds);

        // Both branches sit inside the try, so a print failure shows the same error dialog as a
        // fill failure.
        if (ver_tela == true) {
            //Definido para executa o relatorio
            JasperViewer viewer = new JasperViewer(impressao, false);
            viewer.setVisible(true);
        } else {
            //Definido para enviar o relatorio direto para impressao
             progress.setVisible(true);
             // false skips the print dialog and sends the report straight to the printer.
             JasperPrintManager.printReport(impressao, false);
        }
    }
    catch (Exception e) {
      JOptionPane.showMessageDialog(null,"Falha ao gerar relatório!","Erro",JOptionPane.ERROR_MESSAGE);
      System.out.println("Falha ao gerar relatorio. " + e);
    }
    progress.dispose();

  }

  /**
   * The eight fixed entries always come first, followed by the units in ID_UNIDADE order; with no
   * units the list still holds the eight fixed entries.
   */
  public List getDetalhes() {
   List lista = new ArrayList();

   //montar array detalhes;
   String sql = "SELECT ID_UNIDADE, NOME\n" +
                 "FROM CONTABIL_UNIDADE\n" +
                 "WHERE TIPO_UNIDADE = 'U' AND ID_EXERCICIO = " + Global.exercicio + "\n" +
                 "ORDER BY ID_UNIDADE";
   System.out.println(sql);
   ResultSet qry = acesso.getQuery(sql);
   Vector matriz = acesso.getMatrizPura(qry);

   progress.setMaxProgress(matriz.size() - 1);

   double total1 = 0;
   double total2 = 0;
   double total3 = 0;
   double total4 = 0;


   // Entry 0 sets only orcamento and exercicio and leaves rodape null; entries 1 to 7 set only
   // rodape with the section titles.
   for(int i = 0;i <= 7;i++){
    Tabela tab = new Tabela();

     if(i == 0){
         tab.setOrcamento(" ORÇAMENTO ");
         tab.setExercicio(" EXERCÍCIO FINANCEIRO "+String.valueOf(Global.exercicio));
     }else if(i == 1){
         tab.setRodape("PROJETO DE LEI DO ORÇAMENTO");
     }else if(i == 2){
         tab.setRodape("MENSAGEM AO PROJETO DE LEI DO ORÇAMENTO");
     }else if(i == 3){
         tab.setRodape("ANEXOS DEMONSTRATIVOS INICIAIS");
     }else if(i == 4){
         tab.setRodape("ANEXOS DE CONSOLIDAÇÃO");
     }else if(i == 5){
         tab.setRodape("ANEXOS DA RECEITA");
     }else if(i == 6){
         tab.setRodape("DEMONSTRAÇÃO DA DESPESA DE ORGÃOS E UNIDADES");
     }else if(i == 7){
         tab.setRodape("CAMPO DE ATUAÇÃO DAS UNIDADES ORÇAMENTÁRIAS");
     }
     
     lista.add(tab);

   }
   for(int i = 0;i < matriz.size();i++){
     progress.setProgress(i); // atualiza progresso
     Object[] itm = (Object[])matriz.get(i);

     Tabela tab = new Tabela();
        // The label joins the id and the name with "-"; the Object values are concatenated, so a
        // null column appears as the text "null".
        tab.setRodape(itm[0] + "-" + itm[1]);

     lista.add(tab);

   }
   return lista;
  }
// classe interna para datasource de tabela
  public class Tabela {
    /**
     * The fields are exposed as bean properties rodape, exercicio and orcamento, and renaming a
     * getter breaks the binding to the template.
     */
    private String rodape;
    private String exercicio;
    private String orcamento;

    public void setRodape(String val) {
      rodape = val;
    }
    public String getRodape() {
      return rodape;
    }

    public void setExercicio(String val){
        exercicio = val;
    }
    public String getExercicio(){
        return exercicio;
    }

    public void setOrcamento(String val){
        orcamento = val;
    }
    public String getOrcamento(){
        return orcamento;
    }
 }
}
