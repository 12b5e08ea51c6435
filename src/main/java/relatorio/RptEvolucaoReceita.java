/*
 * Builds a five-year revenue evolution report and shows it in a viewer or sends it to the printer.
 * The constructor fixes the organ filter and opens a progress dialog. exibirRelatorio then calls
 * getDetalhes, which lists the revenue categories and subcategories and asks four query helpers
 * for collected or budgeted sums per year. Those rows become Tabela beans, which SubRptDataSource
 * serves to the compiled Jasper template. The organ filter in cmd is appended to every query and
 * relies on the alias FH. The dialog opened in the constructor is used while rows are built and is
 * disposed when the report finishes.
 */
package relatorio;

import componente.Acesso;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Dialog;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JRField;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperPrintManager;
import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;
import net.sf.jasperreports.view.JasperViewer;

import orcamento.Global;

public class RptEvolucaoReceita {
    private Acesso acesso;
    private DlgProgresso progress;
    /**
     * SQL fragment of the form " AND FH.ID_ORGAO in (...)", set by the constructor and appended to
     * the organ query and to every sum query, so each of them must alias its table as FH.
     */
    private String cmd = "";
    private String orgao = "";
    /**
     * True opens the filled report in a viewer; false sends it straight to the default printer.
     */
    private Boolean ver_tela = true;
    /**
     * Set in exibirRelatorio from the organ query and passed to the template as uGestora.
     */
    private String gestora;

    /**
     * Expects condicao to be a ready-made comma-separated list of quoted organ ids, because it is
     * pasted as-is inside IN (...); the progress dialog is created here because getDetalhes needs
     * it later.
     */
    public RptEvolucaoReceita(Acesso acesso, Boolean visualizar, String condicao, Dialog dlg) {
        this.acesso = acesso;
        this.ver_tela = visualizar;
        // An empty condition falls back to the organ list held in Global.orgao_publico, so cmd
        // ends up non-empty either way.
        if (!condicao.equals("")) {
            this.cmd = " AND FH.ID_ORGAO in (" + condicao + ")";
        } else {
            this.cmd = " AND FH.ID_ORGAO in (" + Global.orgao_publico + ")";
        }
        // The dialog starts with a 0..0 range; getDetalhes later sets the maximum once the row
        // count is known.
        progress = new DlgProgresso(dlg, 0, 0);
        progress.getLabel().setText("Preparando relatório...");
        progress.setMinProgress(0);
        progress.setVisible(true);
        // Forces an immediate repaint so the label appears before the long queries block the
        // calling thread.
        progress.update(progress.getGraphics());
    }

    /**
     * Builds the rows, then reads the organ data, fills the report parameters, and either views or
     * prints the result. The progress dialog is disposed at the end even if filling fails.
     */
    public void exibirRelatorio() {
        JasperPrint impressao;
        HashMap parametros;
        java.io.InputStream gif_data = null;
        byte[] brasao_bytes;
        String cidade = "";
        String estado = "";
        String setor = "";
        String nome_orgao = "";
        String strorg = "";

        String sql = null;
        // All sum queries run here, before any organ lookup, and they advance the progress dialog
        // as each row is processed.
        List lista = getDetalhes();

        // Wraps the Tabela rows so the template reads them by field name through getFieldValue.
        SubRptDataSource ds = new SubRptDataSource(lista);

        // Caso a condicao nao esteja vazia, sera para um orgao
        if (!cmd.equals("")) {
            // Lists every selected organ; the FH alias lets the shared cmd fragment apply here as
            // well.
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO FH WHERE NOME IS NOT NULL " + cmd + " order by 1";
        }

        // Caso contrario, sera todos sintetico
        else {
            // Selects a single fixed organ id in place of the filtered list.
            sql = "SELECT ID_ORGAO, NOME, BRASAO, CIDADE, ESTADO FROM CONTABIL_ORGAO WHERE ID_ORGAO = " + Util.quotarStr("020000");
        }
        System.out.println(sql);
        // First pass over the result: only the first row is read, to get the crest, city, state
        // and name.
        java.sql.ResultSet qry = acesso.getQuery(sql);

        // Obtem o brasao do orgao
        brasao_bytes = null;
        try {
            if (qry.next()) {
                brasao_bytes = qry.getBytes(3);
            }
            // These reads use whatever row the cursor is on, so with no matching organ they fail
            // and jump to the catch, leaving the defaults empty.
            cidade = qry.getString(4);
            estado = qry.getString(5);
            nome_orgao = qry.getString(2);
            qry.getStatement().close();
            // The query is run again so the loop below starts from the first row, since the cursor
            // above has already moved.
            qry = acesso.getQuery(sql);

            while (qry.next()) {
                // Each organ adds one line made of its masked id, a dash and its name; the joined
                // text becomes the nome_orgao parameter.
                strorg = strorg + Util.mascarar("##.##.##", qry.getString(1)) + " - " + qry.getString(2) + "\n";
            }
            // Only a filter whose text contains exactly this six-id list produces the label
            // CONSOLIDADO; any other filter uses the name of the first organ found.
            if (cmd.trim().contains("('010000','020000','030000','040000','050000','060000')")) {
                gestora = "CONSOLIDADO";
            } else {
                gestora = nome_orgao;
            }

            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter orgao. " + e);
        }

        // Prepara os parametros para o relatorio
        javax.swing.ImageIcon brasao = new javax.swing.ImageIcon();
        // With no crest bytes the icon stays empty and the logo parameter is left out below.
        if (brasao_bytes != null) {
            brasao.setImage(java.awt.Toolkit.getDefaultToolkit().createImage(brasao_bytes));
        }

        // Footer text made of the current user's name and today's date formatted by Util.
        String usuario_data = Global.Usuario.nome + " - ";
        usuario_data += Util.parseSqlToBrDate(new java.util.Date());

        parametros = new HashMap();
        parametros.put("municipio", cidade);
        if (brasao_bytes != null) {
            parametros.put("logo", brasao.getImage());
        }
        // Left out when no organ row was found, so the template receives no nome_orgao value in
        // that case.
        if (!strorg.isEmpty()) {
            parametros.put("nome_orgao", strorg);
        }
        parametros.put("empresa", Global.getRodape());
        parametros.put("usuario_data", usuario_data);
        parametros.put("estado", estado);
        // setor is never assigned in this method, so the template always receives an empty string
        // here.
        parametros.put("setor", setor);
        parametros.put("exercicio", String.valueOf(Global.exercicio));
        // The five column headers run from four years back up to the current year; with exercicio
        // 2020 they are 2016, 2017, 2018, 2019 and 2020, matching the order of total1..total5 in
        // getDetalhes.
        parametros.put("ano1", String.valueOf(Global.exercicio - 4));
        parametros.put("ano2", String.valueOf(Global.exercicio - 3));
        parametros.put("ano3", String.valueOf(Global.exercicio - 2));
        parametros.put("ano4", String.valueOf(Global.exercicio - 1));
        parametros.put("ano5", String.valueOf(Global.exercicio));
        // Either CONSOLIDADO or the first organ's name, as decided in the try block above.
        parametros.put("uGestora", gestora);

        impressao = null;
        try {
            // The compiled template is loaded from the classpath; ds supplies the detail rows and
            // parametros the header values.
            impressao = JasperFillManager.fillReport(getClass().getResourceAsStream("/rpt/evolucaoReceita.jasper"), parametros, ds);
            if (ver_tela) {
                // The second argument false keeps the application running when the viewer window
                // is closed.
                JasperViewer viewer = new JasperViewer(impressao, false);
                viewer.setVisible(true);
            } else {
                progress.setVisible(true);
                // The second argument false prints with no print dialog.
                JasperPrintManager.printReport(impressao, false);
            }
        } catch (Exception e) {
            Util.erro("Falha ao gerar relatorio.", e);
        } finally {
            // The progress dialog is disposed whether the report was shown, printed or failed.
            progress.dispose();
        }
    }

    /**
     * Turns each listed revenue code into one Tabela row with five yearly amounts, skipping codes
     * whose five amounts are all zero. Level 0 rows also feed running totals.
     */
    public List getDetalhes() {
        // Obtem as receitas detalhadas
        List lista = new ArrayList();
        // Receives a new Tabela only for rows that pass the non-zero check.
        Tabela tab;
        int pa = 0, pb = 0;
        // Four SELECTs produce rows of id, name, level and a flag. The first three use the longer
        // chain starting at SD: level 0 categories, level 1 subcategories, and level 1
        // subcategories that have a negative budgeted amount, renamed with a Redutor suffix and
        // flagged R. The last one uses the shorter chain starting at D for exercises from 2017 on,
        // and keeps only subcategories whose category code starts with 2. The final plain UNION
        // removes duplicate rows across the whole combined result, and ORDER BY 1 sorts by revenue
        // id.
        String sql = "SELECT DISTINCT C.ID_RECEITA, C.NOME, C.NIVEL, 'N'\n"
                + "FROM CONTABIL_FICHA_RECEITA FH\n"
                + "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"
                + "WHERE C.NIVEL = 0\n\n"
                + "AND FH.ID_EXERCICIO = " + Global.exercicio
                + "union all\n"
                + "SELECT DISTINCT U.ID_RECEITA, U.NOME, U.NIVEL, 'N'\n"                
                + "FROM CONTABIL_FICHA_RECEITA FH\n"
                + "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"
                + "WHERE U.NIVEL = 1\n\n"
                + "AND FH.ID_EXERCICIO = " + Global.exercicio
                + "\n"
                + "union all\n"
                + "SELECT DISTINCT U.ID_RECEITA, U.NOME ||' - Redutor ', U.NIVEL, 'R'\n"
                + "FROM CONTABIL_FICHA_RECEITA FH\n"
                + "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"
                + "WHERE U.NIVEL = 1\n"
                + "AND FH.VL_ORCADA < 0\n\n"
                + "AND FH.ID_EXERCICIO = " + Global.exercicio
                + "\n"
                + "union\n"
                + "SELECT DISTINCT U.ID_RECEITA, U.NOME , U.NIVEL, 'N'\n"
                + "FROM CONTABIL_FICHA_RECEITA FH\n"
                + "INNER JOIN CONTABIL_RECEITA D ON D.id_regreceita = FH.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"
                + "WHERE u.NIVEL = 1\n"
                + "AND FH.ID_EXERCICIO >= 2017\n"
                + "and substring(c.id_receita from 1 for 1) = '2'\n"
                + "ORDER BY 1";
        System.out.println(sql);
        // Each element is an Object[] holding the four selected columns in order: id, name, level
        // and the N/R flag.
        Vector matriz = acesso.getMatrizPura(sql);
        // The maximum is size minus one because the loop reports indexes 0 through size-1.
        progress.setMaxProgress(matriz.size() - 1);
        // total1..total5 hold the current row's five amounts; soma1..soma5 add up category amounts
        // across rows and are never reset inside the loop.
        double total1 = 0, total2 = 0, total3 = 0, total4 = 0, total5 = 0;
        double soma1 = 0, soma2 = 0, soma3 = 0, soma4 = 0, soma5 = 0;
        for (int i = 0; i < matriz.size(); i++) {
            progress.setProgress(i);
            Object[] itm = (Object[]) matriz.get(i);
                        
            // Starts at the oldest of the five years; each call below moves ano one year forward.
            int ano = Global.exercicio - 4;
            
            // Level 0 rows use the category helpers and level 1 rows use the subcategory helpers.
            // In both cases the first three years are collected amounts and the last two are
            // budgeted amounts; with exercicio 2020 that means collected for 2016–2018 and
            // budgeted for 2019 and 2020.
            if (itm[2].toString().equals("0")) {                
                total1 = arrecadadaCategoria((String) itm[0], ano, (String) itm[3]);                
                ano = Global.exercicio - 3;
                total2 = arrecadadaCategoria((String) itm[0], ano, (String) itm[3]);
                ano = Global.exercicio - 2;
                total3 = arrecadadaCategoria((String) itm[0], ano, (String) itm[3]);
                ano = Global.exercicio - 1;
                total4 = previstaCategoria((String) itm[0], ano, (String) itm[3]);
                ano = Global.exercicio;
                total5 = previstaCategoria((String) itm[0], ano, (String) itm[3]);
                
            } else {                                        
                // The N/R flag in itm[3] reaches the subcategory helpers, where R switches the
                // filter to negative budget lines.
                total1 = arrecadadaSubCategoria((String) itm[0], ano, (String) itm[3]);
                ano = Global.exercicio - 3;
                total2 = arrecadadaSubCategoria((String) itm[0], ano, (String) itm[3]);
                ano = Global.exercicio - 2;
                total3 = arrecadadaSubCategoria((String) itm[0], ano, (String) itm[3]);
                ano = Global.exercicio - 1;
                total4 = previstaSubCategoria((String) itm[0], ano, (String) itm[3]);
                ano = Global.exercicio;
                total5 = previstaSubCategoria((String) itm[0], ano, (String) itm[3]);
            }

            // A code whose five amounts are all zero adds no row and changes no running total.
            if (((total1 != 0)) || ((total2 != 0)) || ((total3 != 0)) || ((total4 != 0)) || ((total5 != 0))) {
                tab = new Tabela(); // Objeto para todos os dados

                if (itm[2].toString().equals("0")) {
                    // Dados da categoria
                    tab.setReceita(itm[0].toString().toUpperCase().substring(0, 1) + " " + itm[1].toString());
                    tab.setValor1(Util.extrairDouble(total1));
                    // Only category amounts go into the running sums, so subcategories are not
                    // counted twice in the totals.
                    soma1 += total1;
                    tab.setValor2(Util.extrairDouble(total2));
                    soma2 += total2;
                    tab.setValor3(Util.extrairDouble(total3));
                    soma3 += total3;
                    tab.setValor4(Util.extrairDouble(total4));
                    soma4 += total4;
                    tab.setValor5(Util.extrairDouble(total5));
                    soma5 += total5;
                    // Column 6 repeats the current-year budget from column 5.
                    tab.setValor6(Util.extrairDouble(total5));
                } else {
                    // Dados da subcategoria
                    tab.setReceita("  " + itm[0].toString().substring(0, 2) + " " + itm[1].toString());
                    tab.setValor1(Util.extrairDouble(total1));
                    tab.setValor2(Util.extrairDouble(total2));
                    tab.setValor3(Util.extrairDouble(total3));
                    tab.setValor4(Util.extrairDouble(total4));
                    tab.setValor5(Util.extrairDouble(total5));
                    tab.setValor6(Util.extrairDouble(total5));
                }
                // Every row carries the running sums reached so far, so the last row holds the
                // totals of all categories that were listed.
                tab.setSoma1(soma1);
                tab.setSoma2(soma2);
                tab.setSoma3(soma3);
                tab.setSoma4(soma4);
                tab.setSoma5(soma5);
                tab.setSoma6(soma5);
                lista.add(tab);
            }

        }
        return lista;
    }

    /**
     * Sums budgeted amounts (VL_ORCADA) for one level 0 category in one year, restricted to the
     * organs in cmd. Returns 0 when the query fails or the sum is NULL.
     */
    private double previstaCategoria(String codigo, int ano,String redutor) {
        double out = 0;
        java.sql.ResultSet qry;
        String sql = "";
        String codAux = "";
        String orAux = "";

        
        // For years after 2017 the ficha's revenue is joined one level deeper, starting at SD, so
        // the category is reached through eight joins. For 2017 and earlier the chain starts at D,
        // and the code is cut to 10 characters first.
        if(ano > 2017)
            sql = "SELECT SUM(FH.VL_ORCADA)\n"
                    + "FROM CONTABIL_FICHA_RECEITA FH \n"
                    + "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"
                    + "WHERE FH.ID_EXERCICIO =" + ano + cmd + "\n"
                    + "AND C.NIVEL = 0 AND C.ID_RECEITA = " + Util.quotarStr(codigo);
        else{
            // For example, a 12-character code keeps only its first 10 characters before being
            // compared.
            if(codigo.length() > 10)
                codAux = codigo.substring(0,10);
            else
                codAux = codigo;
            
            // Code "1000000000" also matches the code that has the same digits but starts with 9,
            // here "9000000000", so both are summed together.
            if(codAux.equals("1000000000"))
                orAux = "AND (C.ID_RECEITA = "+ Util.quotarStr(codAux) + " OR c.id_receita = "+ "'9"+ codAux.substring(1) + "')"; 
            else
                orAux = "AND C.ID_RECEITA = "+ Util.quotarStr(codAux);
            
            sql = "SELECT SUM(FH.VL_ORCADA)\n"
                    + "FROM CONTABIL_FICHA_RECEITA FH \n"
                    + "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"
                    + "WHERE FH.ID_EXERCICIO =" + ano + cmd + "\n"
                    + "AND C.NIVEL = 0 " + orAux;
        }
        qry = acesso.getQuery(sql);
        try {
            qry.next();
            // getDouble returns 0 when SUM finds no lines and yields NULL.
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            // Errors are only logged, and the method returns 0.
            System.out.println("Falha ao obter soma da categoria. " + e);
        }
                
        return out;
    }
    
    /**
     * Sums budgeted amounts for one subcategory in one year for the organs in cmd. The subcategory
     * is matched by the first two characters of its code, and the sign of VL_ORCADA separates
     * normal lines from R (reducing) lines.
     */
    private double previstaSubCategoria(String codigo, int ano, String redutor) {
        double out = 0;
        java.sql.ResultSet qry;
        String sql = "";
        String codAux = "";

        if(codigo.length() > 10)
            codAux = codigo.substring(0,10);
        else
            codAux = codigo;
        
        // Normal rows: level 1 ancestor U whose code starts with the same two characters, counting
        // only non-negative budget lines.
        String andRedutor = "\nAND U.NIVEL = 1 AND SUBSTRING(U.ID_RECEITA FROM 1 FOR 2) ="
                            + Util.quotarStr(codAux.substring(0, 2)) + " and fh.vl_orcada >= 0.0 ";
                
        // R rows match on the first two characters of D's code and count only negative budget
        // lines, so they total the reducing part kept out of the normal row.
        if(redutor.equals("R")){
            andRedutor = "\nAND SUBSTRING(D.ID_RECEITA FROM 1 FOR 2) = "
                            + Util.quotarStr(codAux.substring(0, 2)) + "\nand fh.vl_orcada < 0.0 ";
        }
        
        // Both SQL forms share the same filter; only the join chain changes, starting at SD after
        // 2017 and at D for 2017 and earlier.
        if(ano > 2017)
            sql = "SELECT SUM(FH.VL_ORCADA)\n"
                + "FROM CONTABIL_FICHA_RECEITA FH \n"
                + "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"
                + "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"
                + "WHERE FH.ID_EXERCICIO =" + ano + cmd + andRedutor;
        
        else
            sql = "SELECT SUM(FH.VL_ORCADA)\n"
                    + "FROM CONTABIL_FICHA_RECEITA FH \n"
                    + "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n"
                    + "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"
                    + "WHERE FH.ID_EXERCICIO =" + ano + cmd + andRedutor;

        qry = acesso.getQuery(sql);
        try {
            qry.next();
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }
                
        return out;
    }

    /**
     * Sums collected values from CONTABIL_LANCTO_RECEITA for one level 0 category in one year.
     * Entries are tied to their ficha by ficha, exercise and organ, so the cmd filter on FH also
     * limits the entries.
     */
    private double arrecadadaCategoria(String codigo, int ano,String redutor) {
        double out = 0;
        java.sql.ResultSet qry;
        String sql = "";
        String orAux = "";
        String codAux = "";
        
        // After 2017 the full code is compared, using the deeper chain that starts at SD.
        if(ano > 2017)
            sql = "select sum(l.VALOR)\n" +
                "from CONTABIL_LANCTO_RECEITA l\n" +
                "inner join CONTABIL_FICHA_RECEITA FH on fh.ID_FICHA = l.ID_FICHA and l.ID_EXERCICIO = fh.ID_EXERCICIO and l.ID_ORGAO = fh.ID_ORGAO\n" +
                "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n" +
                "WHERE fh.ID_EXERCICIO =" + ano + cmd + "\n" +
                "AND C.NIVEL = 0 AND C.ID_RECEITA = " + Util.quotarStr(codigo);

            else{
                if(codigo.length() > 10)
                    codAux = codigo.substring(0,10);
                else
                    codAux = codigo;
                    
                // For 2017 and earlier, code "1000000000" also sums the code starting with 9, as
                // in previstaCategoria.
                if(codAux.equals("1000000000"))
                    orAux = "AND C.NIVEL = 0 AND (C.ID_RECEITA = "+ Util.quotarStr(codAux) + " OR c.id_receita = "+ "'9"+ codAux.substring(1) + "')"; 
                else                
                    orAux = "AND C.NIVEL = 0 AND C.ID_RECEITA = "+ Util.quotarStr(codAux);

                sql = "select sum(l.VALOR)\n" +
                    "from CONTABIL_LANCTO_RECEITA l\n" +
                    "inner join CONTABIL_FICHA_RECEITA FH on fh.ID_FICHA = l.ID_FICHA and l.ID_EXERCICIO = fh.ID_EXERCICIO and l.ID_ORGAO = fh.ID_ORGAO\n" +
                    "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n" +
                    "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n"+
                    "WHERE fh.ID_EXERCICIO =" + ano + cmd + orAux;

            }
        qry = acesso.getQuery(sql);
        try {
            qry.next();
            // A NULL sum, meaning no entries, is read as 0.
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }
                
        return out;
    }

    /**
     * Sums collected entry values for one subcategory in one year, with a normal or R filter
     * chosen by the flag.
     */
    private double arrecadadaSubCategoria(String codigo, int ano, String redutor) {
        double out = 0;
        java.sql.ResultSet qry;
        String sql = "";
        String codAux="";
        
        // Codes of 10 characters or more are cut to their first 10; for example, a 12-character
        // code keeps its first 10 characters.
        if(codigo.length() > 9)
            codAux = codigo.substring(0,10);
        else
            codAux = codigo;
            
        // Normal rows match U's code exactly against the cut code, under a level 0 category, and
        // count only entries whose ficha has a non-negative budget.
        String andRedutor = "\nAND C.NIVEL = 0 AND U.ID_RECEITA = "+ Util.quotarStr(codAux) + " and fh.vl_orcada >= 0.0 ";
                
        // R rows match the first two characters of D's code and count only entries whose ficha has
        // a negative budget, mirroring previstaSubCategoria.
        if(redutor.equals("R")){
            andRedutor = "\nAND SUBSTRING(D.ID_RECEITA FROM 1 FOR 2) = "
                            + Util.quotarStr(codAux.substring(0, 2)) + "\nand fh.vl_orcada < 0.0 ";
        }
        
        // Years after 2017 join from SD; 2017 and earlier join from D, as in the other helpers.
        if(ano > 2017)
            sql =    "select sum(l.VALOR)\n" +
                "from CONTABIL_LANCTO_RECEITA l\n" +
                "inner join CONTABIL_FICHA_RECEITA FH on fh.ID_FICHA = l.ID_FICHA and l.ID_EXERCICIO = fh.ID_EXERCICIO and l.ID_ORGAO = fh.ID_ORGAO\n" +
                "INNER JOIN CONTABIL_RECEITA SD ON SD.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA D ON SD.ID_PARENTE = D.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n" +
                "where fh.ID_EXERCICIO =" + ano + cmd + andRedutor;                                   
        
        else{
            if(codigo.length() > 10)
                codAux = codigo.substring(0,10);
            else
                codAux = codigo;
            
            sql = "select sum(l.VALOR)\n" +
                "from CONTABIL_LANCTO_RECEITA l\n" +
                "inner join CONTABIL_FICHA_RECEITA FH on fh.ID_FICHA = l.ID_FICHA and l.ID_EXERCICIO = fh.ID_EXERCICIO and l.ID_ORGAO = fh.ID_ORGAO\n" +
                "inner join CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                "inner join CONTABIL_RECEITA S ON D.ID_PARENTE = S.ID_REGRECEITA\n" +
                "inner join CONTABIL_RECEITA A ON S.ID_PARENTE = A.ID_REGRECEITA\n" +
                "inner join CONTABIL_RECEITA R ON A.ID_PARENTE = R.ID_REGRECEITA\n" +
                "inner join CONTABIL_RECEITA F ON R.ID_PARENTE = F.ID_REGRECEITA\n" +
                "inner join CONTABIL_RECEITA U ON F.ID_PARENTE = U.ID_REGRECEITA\n" +
                "inner join CONTABIL_RECEITA C ON U.ID_PARENTE = C.ID_REGRECEITA\n" +
                "where fh.ID_EXERCICIO =" + ano + cmd + andRedutor;
        }
        
        qry = acesso.getQuery(sql);
        try {
            qry.next();
            // As in the other helpers, a NULL sum reads as 0 and a failure is only logged.
            out = qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e) {
            System.out.println("Falha ao obter soma da categoria. " + e);
        }
        
        return out;
    }

    // Classe interna para o sub-relatorio
    public class SubRelatorio {

        /**
         * Bean with one description, two amounts and a second description, exposed through plain
         * getters and setters.
         */
        private String receita;
        private double valor1;
        private double valor2;
        private String despesa;

        /**
         * @return the receita
         */
        public String getReceita() {
            return receita;
        }

        /**
         * @param receita the receita to set
         */
        public void setReceita(String receita) {
            this.receita = receita;
        }

        /**
         * @return the valor1
         */
        public double getValor1() {
            return valor1;
        }

        /**
         * @param valor1 the valor1 to set
         */
        public void setValor1(double valor1) {
            this.valor1 = valor1;
        }

        /**
         * @return the valor2
         */
        public double getValor2() {
            return valor2;
        }

        /**
         * @param valor2 the valor2 to set
         */
        public void setValor2(double valor2) {
            this.valor2 = valor2;
        }

        /**
         * @return the despesa
         */
        public String getDespesa() {
            return despesa;
        }

        /**
         * @param despesa the despesa to set
         */
        public void setDespesa(String despesa) {
            this.despesa = despesa;
        }
    }

    // Classe complementar de objetos
    public class Tabela {

        /**
         * One report line: receita is the printed label, valor1..valor6 are the yearly amounts of
         * this line, and soma1..soma6 are the running category totals up to this line.
         */
        private String receita;
        private double valor1;
        private double valor2;
        private double valor3;
        private double valor4;
        private double valor5;
        private double valor6;
        /**
         * Sums start at 0 and are overwritten by getDetalhes for every row it adds.
         */
        private double soma1 = 0;
        private double soma2 = 0;
        private double soma3 = 0;
        private double soma4 = 0;
        private double soma5 = 0;
        private double soma6 = 0;
        /**
         * Exposed to the template as the subrpt field, where getFieldValue wraps it in a bean data
         * source.
         */
        private ArrayList subrpt;

        public void setReceita(String val) {
            this.receita = val;
        }

        public String getReceita() {
            return this.receita;
        }

        public void setValor1(double val) {
            this.valor1 = val;
        }

        public double getValor1() {
            return this.valor1;
        }

        public void setValor2(double val) {
            this.valor2 = val;
        }

        public double getValor2() {
            return this.valor2;
        }

        public void setValor3(double val) {
            this.valor3 = val;
        }

        public double getValor3() {
            return this.valor3;
        }

        public void setValor4(double val) {
            this.valor4 = val;
        }

        public double getValor4() {
            return this.valor4;
        }

        /**
         * @return the valor5
         */
        public double getValor5() {
            return valor5;
        }

        /**
         * @param valor5 the valor5 to set
         */
        public void setValor5(double valor5) {
            this.valor5 = valor5;
        }

        /**
         * @return the valor6
         */
        public double getValor6() {
            return valor6;
        }

        /**
         * @param valor6 the valor6 to set
         */
        public void setValor6(double valor6) {
            this.valor6 = valor6;
        }

        /**
         * @return the soma1
         */
        public double getSoma1() {
            return soma1;
        }

        /**
         * @param soma1 the soma1 to set
         */
        public void setSoma1(double soma1) {
            this.soma1 = soma1;
        }

        /**
         * @return the soma2
         */
        public double getSoma2() {
            return soma2;
        }

        /**
         * @param soma2 the soma2 to set
         */
        public void setSoma2(double soma2) {
            this.soma2 = soma2;
        }

        /**
         * @return the soma3
         */
        public double getSoma3() {
            return soma3;
        }

        /**
         * @param soma3 the soma3 to set
         */
        public void setSoma3(double soma3) {
            this.soma3 = soma3;
        }

        /**
         * @return the soma4
         */
        public double getSoma4() {
            return soma4;
        }

        /**
         * @param soma4 the soma4 to set
         */
        public void setSoma4(double soma4) {
            this.soma4 = soma4;
        }

        /**
         * @return the soma5
         */
        public double getSoma5() {
            return soma5;
        }

        /**
         * @param soma5 the soma5 to set
         */
        public void setSoma5(double soma5) {
            this.soma5 = soma5;
        }

        /**
         * @return the soma6
         */
        public double getSoma6() {
            return soma6;
        }

        /**
         * @param soma6 the soma6 to set
         */
        public void setSoma6(double soma6) {
            this.soma6 = soma6;
        }

        public void setSubrpt(ArrayList val) {
            this.subrpt = val;
        }

        public ArrayList getSubrpt() {
            return this.subrpt;
        }
    }

    /**
     * Serves a list of Tabela rows to JasperReports one at a time. The engine calls next to
     * advance, then getFieldValue for each field of the current row.
     */
    public class SubRptDataSource implements JRDataSource {

        private List itens;
        /**
         * Starts before the first row, so the first call to next moves to index 0.
         */
        private int i = -1;

        public SubRptDataSource(List arrayitens) {
            this.itens = arrayitens;
        }

        @Override
        public boolean next() throws JRException {
            i++;
            // Returns false once the index passes the last row; an empty list ends the report on
            // the first call.
            return (i < itens.size());
        }

        @Override
        public Object getFieldValue(JRField campo) throws JRException {
            Object valor = null;
            Tabela tb;

            // Assumes next has returned true, because the current index is used without a bounds
            // check.
            tb = (Tabela) itens.get(i);

            // Field names must match the template's field names exactly; an unknown name yields
            // null, and the double getters are boxed to Double.
            if ("receita".equals(campo.getName())) {
                valor = tb.getReceita();
            } else if ("valor1".equals(campo.getName())) {
                valor = tb.getValor1();
            } else if ("valor2".equals(campo.getName())) {
                valor = tb.getValor2();
            } else if ("valor3".equals(campo.getName())) {
                valor = tb.getValor3();
            } else if ("valor4".equals(campo.getName())) {
                valor = tb.getValor4();
            } else if ("valor5".equals(campo.getName())) {
                valor = tb.getValor5();
            } else if ("valor6".equals(campo.getName())) {
                valor = tb.getValor6();
            } else if ("soma1".equals(campo.getName())) {
                valor = tb.getSoma1();
            } else if ("soma2".equals(campo.getName())) {
                valor = tb.getSoma2();
            } else if ("soma3".equals(campo.getName())) {
                valor = tb.getSoma3();
            } else if ("soma4".equals(campo.getName())) {
                valor = tb.getSoma4();
            } else if ("soma5".equals(campo.getName())) {
                valor = tb.getSoma5();
            } else if ("soma6".equals(campo.getName())) {
                valor = tb.getSoma6();
            } else if ("subrpt".equals(campo.getName())) {
                // A new bean data source is built on every request for this field.
                valor = new JRBeanCollectionDataSource(tb.getSubrpt());
            }

            return valor;
        }
    }
}
