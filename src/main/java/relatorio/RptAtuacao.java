/*
 * Shows or prints a report of executing units for Global.exercicio, filled into
 * "/rpt/Atuacao.jasper". Each unit comes with its parent unit, organ, atuacao and legislacao text.
 * The constructor sets an optional organ filter in cmd and opens a progress dialog.
 * exibirRelatorio reads the header organ data, builds the parameter map, runs the unit query and
 * fills the template straight from its ResultSet.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Toolkit;
import java.sql.ResultSet;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import javax.swing.ImageIcon;
import javax.swing.JOptionPane;

import net.sf.jasperreports.engine.JRResultSetDataSource;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptAtuacao {
    
    private Acesso acesso;
    private DlgProgresso progress;
    
    private String cmd = "";
    private Boolean ver_tela = true;
    
    /**
     * tipo "S" limits the list to Global.Orgao.id; any other value, null included, lists every
     * organ.
     */
    public RptAtuacao( Acesso acessoDb, String tipo, Boolean visualizar ) {
        acesso = acessoDb;
        ver_tela = visualizar;
        if("S".equals(tipo)){
            cmd = " AND E.ID_ORGAO = " + Util.quotarStr( Global.Orgao.id );
        }
        progress = new DlgProgresso(null);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        progress.update(progress.getGraphics());
    }

    public void exibirRelatorio() {

        String cidade = null;
        String secretaria = null;
        String setor = null;
        String estado = null;

        // The header always shows Global.Orgao.id, whatever tipo was.
        String sql = "SELECT NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = "+ Util.quotarStr( Global.Orgao.id );
        ResultSet qry = acesso.getQuery(sql);
        byte[] brasao_bytes = null;
        try {
            // If no row is found or a read fails, the error is logged and cidade, estado and the
            // logo stay unset.
            qry.next();
            cidade = qry.getString(3);
            estado = qry.getString(4);
            brasao_bytes = qry.getBytes(2);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. "+e);
        }

        ImageIcon brasao = new ImageIcon();
        if(brasao_bytes != null){
            brasao.setImage(Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        String usuario_data = Global.Usuario.nome + " - " ;
        usuario_data += Util.parseSqlToBrDate( new Date() );
        
        Map parametros = new HashMap();
        parametros.put("municipio", cidade);        
        if(brasao_bytes != null){
            parametros.put("logo", brasao.getImage());
        }
        parametros.put("empresa", Global.getRodape());        
        parametros.put("usuario_data", usuario_data);
        // secretaria and setor are passed as null.
        parametros.put("secretaria", secretaria);
        parametros.put("setor", setor);
        parametros.put("estado", estado);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        
        JasperPrint impressao = null;
        try {
            // E is the executing unit and U its parent through ID_PARENTE in the same exercise.
            // cmd is appended after the exercise filter, and the order groups units under their
            // parent and organ.
            sql = "SELECT O.ID_ORGAO||' '||O.NOME AS ORGAO, U.ID_UNIDADE||' '||U.NOME AS UNIDADE, E.ID_UNIDADE||' '||E.NOME AS EXECUTORA, E.ATUACAO, E.LEGISLACAO FROM CONTABIL_UNIDADE E " +
                    "INNER JOIN CONTABIL_UNIDADE U ON U.ID_UNIDADE = E.ID_PARENTE AND U.ID_EXERCICIO = E.ID_EXERCICIO " +
                    "INNER JOIN CONTABIL_ORGAO O ON E.ID_ORGAO = O.ID_ORGAO "+
                    "WHERE E.ID_EXERCICIO = " + Global.exercicio + cmd + " ORDER BY O.ID_ORGAO, U.ID_UNIDADE, E.ID_UNIDADE";
            qry = acesso.getQuery(sql);
            // The template's fields are read by name from the columns of this ResultSet, such as
            // ORGAO, UNIDADE and EXECUTORA.
            JRResultSetDataSource jrRS = new JRResultSetDataSource( qry );
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/Atuacao.jasper"), parametros, jrRS);            
            if(ver_tela){
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            }else{
                // Hides the progress dialog, then prints without a print dialog.
                progress.setVisible(false);
                JasperPrintManager.printReport(impressao,false);
            }
            // The statement is closed only after filling, because the data source reads the open
            // ResultSet during the fill.
            qry.getStatement().close();
        } catch (Exception e) {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. "+e);
        }
        progress.dispose();
    }
    
}
