/*
 * Swing panel that checks the budget of one chosen year against fixed limits and writes the
 * results as a fixed-width text report. The constructor fills the year combo from EXERCICIO.
 * Pressing Verificar reads that year's parameter row, stores its population in total_habitante,
 * and then appends four report blocks built by repasseCamara, percentualPessoal, Orcamento and
 * Educacao_Saude. Each block runs its own SUM or COUNT queries, filtered by the selected year,
 * through the shared Acesso. Imprimir wraps the report text in RTF for PrintRTF, and fechar
 * detaches the panel and asks FrmPrincipal to show its default body.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.HotkeyPanel;
import componente.Util;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JTextArea;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

public class Inconsistencia extends HotkeyPanel
{

    /**
     * Source of every query this panel runs; each report method opens its own result sets through
     * it and closes their statements itself.
     */
    private Acesso acesso;
    /**
     * Only Educacao_Saude writes this field; the other methods declare a local qry that hides it.
     */
    private ResultSet qry;
    /**
     * May be null; fechar checks it before asking the main frame to restore its default body.
     */
    private FrmPrincipal principalOrcamento;
    /**
     * Population of the selected year, set by Verificar before repasseCamara reads it to pick the
     * council limit band.
     */
    private double total_habitante = 0;
    private JButton btnAlterar;
    private JButton btnFechar;
    private JButton btnImprimir;
    private JLabel jLabel9;
    private JSeparator jSeparator4;
    private JSeparator jSeparator7;
    private JLabel lblAno;
    private JPanel pnlAbaixo;
    private JPanel pnlTopo;
    private JScrollPane scrlPrincipal;
    private JComboBox txtAno;
    private JTextArea txtArea;

    /**
     * initComponents must run first so that txtAno exists before preencherExercicio adds items to
     * it. Because the years come newest first, index 0 selects the latest year. With no EXERCICIO
     * rows the combo is empty, and JComboBox.setSelectedIndex(0) then throws
     * IllegalArgumentException.
     */
    public Inconsistencia(FrmPrincipal principal, Acesso a)
    {
        acesso = a;
        principalOrcamento = principal;
        initComponents();
        preencherExercicio();
        txtAno.setSelectedIndex(0);
    }

    private void fechar()
    {
        // getParent() is called without a null check, so this must run while the panel is still
        // inside a container; the main frame is told to redraw only after the panel is removed.
        getParent().remove(this);
        if (principalOrcamento != null)
        {
            principalOrcamento.exibirCorpoPadrao();
        }
    }

    private void preencherExercicio()
    {
        // Descending order puts the newest year first, which the constructor then selects.
        String sql = "SELECT ID_EXERCICIO FROM EXERCICIO ORDER BY 1 DESC";
        ResultSet qry = acesso.getQuery(sql);
        Vector matriz = acesso.getMatrizPura(qry);
        try
        {
            // Each row holds a single column, the year; any exception stops the loop, and the
            // years added before it stay in the combo.
            for (int i = 0; i < matriz.size(); i++)
            {
                Object item[] = (Object[]) matriz.get(i);
                // The year string is passed as both arguments, and its toString is what every
                // report query later appends to its WHERE clause.
                txtAno.addItem(new CampoValor(item[0].toString(), item[0].toString()));
            }
        } catch (Exception e)
        {
            System.out.println("Falha ao obter exercicio. " + e);
        }
    }

    /**
     * Builds the council transfer line. It sums the budgeted revenue of fixed codes at three
     * levels of the revenue tree, then compares council spending as a percentage of that sum with
     * a limit chosen by population band.
     */
    private String repasseCamara()
    {
        double vl_total = 0.00;
        double vl_total_camara = 0.00;
        int percentual = 0;
        String resultado = "";

        // Each of these codes is matched against S, the parent of the receita record the ficha
        // points to, and each code is summed in a separate query.
        String[] subalinea =
        {"1112020000", "1112040000", "1112080000", "1113030100", "1113050000", "1721010200", "1721010500", "1721360000", "1722010100", "1722010200", "1722010400", "1722011300"};

        // Rubrica codes are matched four levels up the ID_PARENTE chain (D to S to A to R), so one
        // code covers every ficha in its subtree.
        String[] rubrica =
        {"1121000000", "1122000000"};

        // Fonte codes are matched one level higher still, at F, the parent of R.
        String[] fonte =
        {"1130000000"};

        // BUSCAR TOTAL DE RECEITAS DA PREFEITURA
        for (int i = 0; i < subalinea.length; i++)
        {
            String sql =
                "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH\n" +
                "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA S ON S.ID_REGRECEITA = D.ID_PARENTE\n" +
                "WHERE S.ID_RECEITA = " + Util.quotarStr(subalinea[i]) + " AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

            // A SUM without GROUP BY returns exactly one row, so qry.next() below finds a row even
            // when no ficha matches; JDBC getDouble then reads the SQL NULL as 0, and that code
            // adds nothing to vl_total.
            ResultSet qry = acesso.getQuery(sql);

            try
            {
                qry.next();
                vl_total += qry.getDouble(1);
                qry.getStatement().close();
            } catch (Exception e)
            {
                System.out.println("Falha ao obter repasse da camara. " + e);
            }
        }

        for (int i = 0; i < rubrica.length; i++)
        {
            String sql =
                "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH\n" +
                "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA S ON S.ID_REGRECEITA = D.ID_PARENTE\n" +
                "INNER JOIN CONTABIL_RECEITA A ON A.ID_REGRECEITA = S.ID_PARENTE\n" +
                "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = A.ID_PARENTE\n" +
                "WHERE R.ID_RECEITA = " + Util.quotarStr(rubrica[i]) + " AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

            ResultSet qry = acesso.getQuery(sql);

            try
            {
                qry.next();
                vl_total += qry.getDouble(1);
                qry.getStatement().close();
            } catch (Exception e)
            {
                System.out.println("Falha ao obter repasse da camara. " + e);
            }
        }

        for (int i = 0; i < fonte.length; i++)
        {
            String sql =
                "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH\n" +
                "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
                "INNER JOIN CONTABIL_RECEITA S ON S.ID_REGRECEITA = D.ID_PARENTE\n" +
                "INNER JOIN CONTABIL_RECEITA A ON A.ID_REGRECEITA = S.ID_PARENTE\n" +
                "INNER JOIN CONTABIL_RECEITA R ON R.ID_REGRECEITA = A.ID_PARENTE\n" +
                "INNER JOIN CONTABIL_RECEITA F ON F.ID_REGRECEITA = R.ID_PARENTE\n" +
                "WHERE F.ID_RECEITA = " + Util.quotarStr(fonte[i]) + " AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

            ResultSet qry = acesso.getQuery(sql);

            try
            {
                qry.next();
                vl_total += qry.getDouble(1);
                qry.getStatement().close();
            } catch (Exception e)
            {
                System.out.println("Falha ao obter repasse da camara. " + e);
            }
        }

        // Council spending is every expense ficha of organ 010000 for the year; the inner join
        // also requires that organ to exist in CONTABIL_ORGAO.
        String sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH\n" +
            "INNER JOIN CONTABIL_ORGAO O ON O.ID_ORGAO = FH.ID_ORGAO\n" +
            "WHERE FH.ID_ORGAO = " + Util.quotarStr("010000") + " AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        ResultSet qry = acesso.getQuery(sql);

        try
        {
            qry.next();
            vl_total_camara += qry.getDouble(1);
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter despesa da camara. " + e);
        }

        // total_habitante holds the POPULACAO that Verificar() reads for the selected year before
        // it builds this report, or 0 when that year has no parameter row.
        if (total_habitante >= 0 && total_habitante <= 100000)
        {
            percentual = 8;
        } else if (total_habitante >= 100001 && total_habitante <= 300000)
        {
            percentual = 7;
        } else if (total_habitante >= 300001 && total_habitante <= 500000)
        {
            percentual = 6;
        } else if (total_habitante > 500000)
        {
            percentual = 5;
        }

        // Council spending as a percentage of the revenue sum. For example, revenue of 10,000,000
        // and council spending of 700,000 give 7.0; with 80,000 inhabitants the limit is 8, so the
        // line reads OK.
        double total = (vl_total_camara * 100) / vl_total;

        String msg;
        // The comparison is strict, so spending exactly at the limit is still OK.
        if (total > percentual)
        {
            msg = "Erro";
        } else
        {
            msg = "OK";
        }
        // Column widths 42 + 11 + 1 + 11 + 1 + 13 add up to 79 characters, the width of the header
        // rules Verificar prints. The limit goes in the Valor Legal column and the computed ratio
        // in Valor Apurado.
        resultado = Util.Texto.alinharEsquerda("% Camara Muncipal", 42) + Util.Texto.alinharDireita(percentual, 11) +
            "%" + Util.Texto.alinharDireita(Util.parseSqlToBrFloat(total), 11) + "%" + Util.Texto.alinharDireita(msg, 13);
        
        return resultado;
    }

    /**
     * Builds three personnel-spending lines as percentages of net current revenue for the year
     * chosen in the combo box.
     */
    private String percentualPessoal()
    {
        double vl_corrente = 0.00;
        double vl_redutor = 0.00;
        double vl_liquida = 0.00;
        double vl_pessoal = 0.00;
        int percentual = 0;
        String resultado = "";

        // buscar valor receita corrente prefeitura
        String sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH\n" +
            "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
            "WHERE SUBSTRING(D.ID_RECEITA FROM 1 FOR 1) = '1' AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        // Revenue records whose code starts with 1 form the current revenue; the next query takes
        // those starting with 9 as its deductions.
        ResultSet qry = acesso.getQuery(sql);

        try
        {
            // The aggregate query always yields one row, so this guard only matters if the driver
            // returns none; vl_corrente then stays 0.
            if (qry.next())
            {
                vl_corrente += qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter repasse da câmara. " + e);
        }

        // buscar valor deducao da receita corrente prefeitura
        sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH\n" +
            "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
            "WHERE SUBSTRING(D.ID_RECEITA FROM 1 FOR 1) = '9' AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        qry = acesso.getQuery(sql);

        try
        {
            if (qry.next())
            {
                vl_redutor += qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter repasse da câmara. " + e);
        }

        // buscar valor pessoal câmara
        sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH\n" +
            "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n" +
            "WHERE SUBSTRING(D.ID_DESPESA FROM 1 FOR 2) = '31' \n" +
            "AND FH.ID_ORGAO = '010000' AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        qry = acesso.getQuery(sql);

        try
        {
            if (qry.next())
            {
                vl_pessoal = qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter repasse da câmara. " + e);
        }

        // Subtracting vl_redutor * -1 adds vl_redutor, so the deductions lower the base only when
        // they are stored as negative amounts. For example, 1,000,000 of revenue with -100,000 of
        // deductions gives a base of 900,000.
        vl_liquida = vl_corrente - (vl_redutor * -1);

        // Personnel spending means expense codes starting with 31. For example, 50,000 for organ
        // 010000 against a base of 900,000 gives about 5.56, which is within the 6 limit.
        double total_camara = (vl_pessoal * 100) / vl_liquida;

        String msg;
        if (total_camara > 6)
        {
            msg = "Erro";
        } else
        {
            msg = "OK";
        }
        // Column widths 43 + 11 + 11 + 1 + 13 add up to 79, matching the header; the limit is
        // printed as text with its % sign already in place.
        resultado =
            Util.Texto.alinharEsquerda("Despesa com pessoal Câmara Muncipal", 43) + Util.Texto.alinharDireita("6%", 11) +
            Util.Texto.alinharDireita(Util.parseSqlToBrFloat(total_camara), 11) + "%" + Util.Texto.alinharDireita(msg, 13) +
            '\n';

        // buscar valor pessoal prefeitura
        sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH\n" +
            "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n" +
            "WHERE SUBSTRING(D.ID_DESPESA FROM 1 FOR 2) = '31' \n" +
            "AND FH.ID_ORGAO = '020000' AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        // vl_pessoal is reused for each organ group, so if a query fails the line shows the
        // previous group's amount.
        qry = acesso.getQuery(sql);

        try
        {
            if (qry.next())
            {
                vl_pessoal = qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter repasse da câmara. " + e);
        }

        // Same ratio as above, using the same net revenue base, tested against 54.
        double total_prefeitura = (vl_pessoal * 100) / vl_liquida;

        if (total_prefeitura > 54)
        {
            msg = "Erro";
        } else
        {
            msg = "OK";
        }

        resultado +=
            Util.Texto.alinharEsquerda("Despesa com pessoal Prefeitura Muncipal", 43) +
            Util.Texto.alinharDireita("54%", 11) + Util.Texto.alinharDireita(Util.parseSqlToBrFloat(total_prefeitura), 11) +
            "%" + Util.Texto.alinharDireita(msg, 13) + '\n';

        // buscar valor pessoal autarquias
        sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH\n" +
            "INNER JOIN CONTABIL_DESPESA D ON D.ID_REGDESPESA = FH.ID_REGDESPESA\n" +
            "WHERE SUBSTRING(D.ID_DESPESA FROM 1 FOR 2) = '31' \n" +
            "AND FH.ID_ORGAO <> '010000' AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        // This query covers every organ except the council, so the amount includes 020000 and any
        // other organs.
        qry = acesso.getQuery(sql);

        try
        {
            if (qry.next())
            {
                vl_pessoal = qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter repasse da câmara. " + e);
        }

        double total_autarquia = (vl_pessoal * 100) / vl_liquida;

        if (total_autarquia > 54)
        {
            msg = "Erro";
        } else
        {
            msg = "OK";
        }

        resultado +=
            Util.Texto.alinharEsquerda("Despesa com pessoal Pref. Muncipal e Autarquias", 43) +
            Util.Texto.alinharDireita("54%", 11) + Util.Texto.alinharDireita(Util.parseSqlToBrFloat(total_autarquia), 11) +
            "%" + Util.Texto.alinharDireita(msg, 13) + '\n';

        return resultado;
    }

    /**
     * Builds three lines: whether the year's budgeted revenue equals its budgeted expense, whether
     * any revenue ficha is budgeted at zero, and whether any expense ficha is. Each count or sum
     * comes from its own query on the selected year.
     */
    private String Orcamento()
    {
        double vl_receita = 0.00;
        double vl_despesa = 0.00;
        int fh_despesa = 0;
        int fh_receita = 0;
        String resultado = "";

        // buscar total da receita
        String sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH\n" +
            "WHERE FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        // With no filter beyond the year, this sums every revenue ficha; the next query does the
        // same for expense fichas.
        ResultSet qry = acesso.getQuery(sql);

        try
        {
            if (qry.next())
            {
                vl_receita = qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter total da receita. " + e);
        }

        // buscar total da despesa
        sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH\n" +
            "WHERE FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        qry = acesso.getQuery(sql);

        try
        {
            if (qry.next())
            {
                vl_despesa = qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter total da despesa. " + e);
        }

        // verificar fichas de despesa zerada

        sql =
            "SELECT COUNT(ID_FICHA) FROM CONTABIL_FICHA_DESPESA FH\n" +
            "WHERE FH.VL_ORCADA = 0 AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        // Counts expense fichas whose budgeted value is exactly 0; any count above 0 turns that
        // line into Erro.
        qry = acesso.getQuery(sql);

        try
        {
            if (qry.next())
            {
                fh_despesa = qry.getInt(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter fichas despesa " + e);
        }

        // verificar fichas de receita zerada
        sql =
            "SELECT COUNT(ID_FICHA) FROM CONTABIL_FICHA_RECEITA FH\n" +
            "WHERE FH.VL_ORCADA = 0 AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        qry = acesso.getQuery(sql);

        try
        {
            if (qry.next())
            {
                fh_receita = qry.getInt(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter registro receita. " + e);
        }

        // The doubles are compared exactly, so any difference at all, even of a fraction of a
        // cent, reports Erro, and that line shows no amounts.
        if (vl_receita != vl_despesa)
        {
            resultado =
                Util.Texto.alinharEsquerda("Total das receitas diferente das despesas", 69) +
                Util.Texto.alinharDireita("Erro", 10) + '\n';
        } else
        {
            // Widths 46 + 3 + 18 + 1 + 11 add up to 79; the single total is printed because
            // revenue and expense are equal here.
            resultado =
                Util.Texto.alinharEsquerda("Valor apurado do orcamento", 46) + "   " +
                Util.Texto.alinharDireita(Util.parseSqlToBrFloat(vl_receita), 18) + " " +
                Util.Texto.alinharDireita("OK", 11) + '\n';
        }

        String msg;
        if (fh_receita > 0)
        {
            msg = "Erro";
        } else
        {
            msg = "OK";
        }

        resultado +=
            Util.Texto.alinharEsquerda("Fichas de receita zeradas", 69) + Util.Texto.alinharDireita(msg, 10) +
            '\n';

        if (fh_despesa > 0)
        {
            msg = "Erro";
        } else
        {
            msg = "OK";
        }

        resultado +=
            Util.Texto.alinharEsquerda("Fichas de despesa zeradas", 69) + Util.Texto.alinharDireita(msg, 10) +
            '\n';

        return resultado;
    }

    /**
     * Compares education and health spending with 25% and 15% of a revenue base for the chosen
     * year.
     */
    private String Educacao_Saude()
    {
        String resultado = "";
        double total_camara = 0.00;
        double total_prefeitura = 0.00;
        double percentual = 0.00;

        double vl_total_educacao = 0.00;
        double vl_total_saude = 0.00;

        // pegar o valor total de receitas da prefeitura
        String sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_RECEITA FH\n" +
            "INNER JOIN CONTABIL_RECEITA D ON D.ID_REGRECEITA = FH.ID_REGRECEITA\n" +
            "INNER JOIN CONTABIL_RECEITA S ON S.ID_REGRECEITA = D.ID_PARENTE\n" +
            "WHERE (SUBSTRING(S.ID_RECEITA FROM 1 FOR 3) = '111' \n" +
            "OR SUBSTRING(S.ID_RECEITA FROM 1 FOR 8) IN ('17210102','17210105','17213600','17220101','17220102','17220104','17210901')\n" +
            "OR SUBSTRING(S.ID_RECEITA FROM 1 FOR 6) IN ('191101','191103','191120','191138','191139','191140','193101','19311','193112','193113','193120')) AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();
        System.out.println(sql);
        // This writes the qry field rather than a local one, and unlike the other queries in this
        // method its statement is not closed here.
        qry = acesso.getQuery(sql);
        try
        {
            // The revenue base covers parent-level codes that start with 111, plus the listed
            // 8-digit and 6-digit prefixes, all combined by OR.
            if (qry.next())
            {
                total_prefeitura = qry.getDouble(1);
            }
        } catch (SQLException ex)
        {
            System.out.println("Falha ao obter total prefeitura - sub-alinea. " + ex);
        }

        // pegar o valor total de despesas com educação 
        sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH\n" +
            "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
            "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
            "WHERE F.ID_FUNCAO = '12' AND SF.ID_FUNCAO IN (" + Util.quotarStr("361") + "," + Util.quotarStr("365") + ") AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        // Education counts only subfunctions 361 and 365 whose parent function is 12.
        qry = acesso.getQuery(sql);
        try
        {
            if (qry.next())
            {
                vl_total_educacao += qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter total educacao. " + e);
        }

        // pegar o valor total de despesas com saude
        sql =
            "SELECT SUM(FH.VL_ORCADA) FROM CONTABIL_FICHA_DESPESA FH\n" +
            "INNER JOIN CONTABIL_FUNCAO SF ON SF.ID_REGFUNCAO = FH.ID_REGFUNCAO\n" +
            "INNER JOIN CONTABIL_FUNCAO F ON F.ID_REGFUNCAO = SF.ID_PARENTE\n" +
            "WHERE F.ID_FUNCAO = " + Util.quotarStr("10") + " AND FH.ID_EXERCICIO = " + txtAno.getSelectedItem().toString();

        // Health counts every subfunction whose parent function is 10.
        qry = acesso.getQuery(sql);
        try
        {
            if (qry.next())
            {
                vl_total_saude += qry.getDouble(1);
            }
            qry.getStatement().close();
        } catch (Exception e)
        {
            System.out.println("Falha ao obter total saude. " + e);
        }

        // total is 25% of the base. Since per_educacao = education * 25 / (base * 0.25), it works
        // out to education * 100 / base. For example, a base of 4,000,000 with 1,200,000 for
        // education gives a required amount of 1,000,000 and a figure of 30.
        double total = total_prefeitura * 0.25;
        double per_educacao = ((vl_total_educacao * 25) / total);
        // The check compares money amounts, not the printed percentage, and a zero amount is
        // always Erro. The (int) cast below truncates, so 29.9 prints as 29.
        if (vl_total_educacao < total || vl_total_educacao == 0)
        {
            resultado =
                resultado + Util.Texto.alinharEsquerda("Despesas com educação 25%", 44) + "   " +
                Util.Texto.alinharDireita((int) (per_educacao), 18) + "% " + Util.Texto.alinharDireita("Erro", 15) + '\n';
        } else
        {
            resultado =
                resultado + Util.Texto.alinharEsquerda("Despesas com educação 25%", 44) + "" +
                Util.Texto.alinharDireita((int) (per_educacao), 18) + "% " + Util.Texto.alinharDireita("OK", 15) +
                '\n';
        }

        total = total_prefeitura * 0.15;
        // Same scheme at 15%: per_saude equals health * 100 / base. For example, 500,000 against a
        // base of 4,000,000 gives 12.5, printed as 12, and the line reads Erro because 500,000 is
        // less than the 600,000 required.
        double per_saude = ((vl_total_saude * 15) / total);
        if (vl_total_saude < total || vl_total_saude == 0)
        {
            resultado +=
                Util.Texto.alinharEsquerda("Despesas com saude 15%", 41) + "   " +
                Util.Texto.alinharDireita((int) (per_saude), 18) + "% " + Util.Texto.alinharDireita("Erro", 15) + '\n';
        } else
        {
            resultado +=
                Util.Texto.alinharEsquerda("Despesas com saude 15%", 41) + "   " +
                Util.Texto.alinharDireita((int) (per_saude), 18) + "% " + Util.Texto.alinharDireita("OK", 15) + '\n';
        }

        return resultado;
    }

    /**
     * Runs all the checks for the year selected in the combo and replaces the text area contents
     * with the report.
     */
    private void Verificar()
    {
        String sql = "SELECT POPULACAO, SALARIO_DEPUTADO, SALARIO_MINISTRO FROM ORCAMENTO_PARAMETRO WHERE ID_EXERCICIO = " + txtAno.getSelectedItem().toString();
        ResultSet qry = acesso.getQuery(sql);
        // A monospaced font keeps the padded columns from the Util.Texto calls aligned under the
        // header.
        txtArea.setFont(new java.awt.Font("Courier New", 0, 12));

        try
        {
            // When the year has no parameter row, population is 0, which puts repasseCamara in the
            // lowest band (8%), and the parameter block below is skipped.
            boolean temParametro = qry.next();
            total_habitante = temParametro ? qry.getDouble(1) : 0;
            // Clearing first means that pressing Verificar again replaces the earlier report
            // instead of adding to it.
            txtArea.setText("");
            txtArea.append(" \n");
            txtArea.append("-------------------------------------------------------------------------------\n");
            txtArea.append("                                                 Valor      Valor              \n");
            txtArea.append("Consistencias                                    Legal     Apurado    Resultado\n");
            txtArea.append("-------------------------------------------------------------------------------\n");
            txtArea.append(repasseCamara() + '\n');
            txtArea.append(percentualPessoal() + '\n');
            txtArea.append(Orcamento() + '\n');
            txtArea.append(Educacao_Saude() + '\n');

            // The parameter row is read before the four reports above are written, so
            // repasseCamara() uses the population band of the selected year.
            if (temParametro)
            {
                txtArea.append("Parâmetros do orçamento\n");
                txtArea.append("---------------------------------------------------------------------" + "\n");
                txtArea.append(">>                 População do município: " + Util.Texto.alinharDireita(Util.parseSqlToBrFloat(qry.getDouble(1)) + '\n', 12));
                txtArea.append(">>           Salário do Deputado Estadual: " + Util.Texto.alinharDireita(Util.parseSqlToBrFloat(qry.getDouble(2)) + '\n', 12));
                txtArea.append(">> Salário do Ministro do Supremo Feredal: " + Util.Texto.alinharDireita(Util.parseSqlToBrFloat(qry.getDouble(3)) + '\n', 12));
                txtArea.append(" \n");
                txtArea.append(">> Alunos da 1° a 4° série\n");
                txtArea.append("       Zona Rural: \n");
                txtArea.append("      Zona Urbana: \n");
                txtArea.append(">> Alunos da 5° a 8° série\n");
                txtArea.append("       Zona Rural: \n");
                txtArea.append("      Zona Urbana: \n");
            }
            // Closes this method's own statement; the report methods close theirs as they go.
            qry.getStatement().close();

        } catch (SQLException ex)
        {
            // Only SQLException is caught here, so the report may stop after any block that has
            // already been appended.
            ex.printStackTrace();
        }
    }

    /**
     * Left empty, so F3 does nothing on this panel.
     */
    public void eventoF3()
    {
    }

    /**
     * F12 takes the same path as the Fechar button.
     */
    public void eventoF12(ActionEvent e)
    {
        fechar();
    }

    /**
     * Hides the panel and detaches it, checking for a parent first; unlike fechar, it does not
     * tell the main frame to show its default body.
     */
    private void dispose()
    {
        setVisible(false);
        if (getParent() != null)
        {
            getParent().remove(this);
        }
    }

    /**
     * Builds the bottom bar (Verificar, Imprimir, Fechar), the top bar (title and year combo) and
     * the scrolling report area, placed at SOUTH, NORTH and CENTER of a BorderLayout.
     */
    private void initComponents()
    {

        pnlAbaixo = new JPanel();
        btnFechar = new JButton();
        btnAlterar = new JButton();
        jSeparator4 = new JSeparator();
        btnImprimir = new JButton();
        pnlTopo = new JPanel();
        jLabel9 = new JLabel();
        jSeparator7 = new JSeparator();
        txtAno = new JComboBox();
        lblAno = new JLabel();
        scrlPrincipal = new JScrollPane();
        txtArea = new JTextArea();

        setLayout(new BorderLayout());

        setBorder(BorderFactory.createLineBorder(new Color(255, 255, 255), 5));

        pnlAbaixo.setBackground(new Color(255, 255, 255));
        pnlAbaixo.setPreferredSize(new Dimension(50, 40));

        btnFechar.setBackground(new Color(204, 204, 204));
        btnFechar.setFont(new Font("Dialog", 0, 11));
        btnFechar.setMnemonic('F');
        btnFechar.setText("F12 - Fechar");
        btnFechar.setMaximumSize(new Dimension(90, 25));
        btnFechar.setMinimumSize(new Dimension(90, 25));
        btnFechar.setPreferredSize(new Dimension(110, 25));
        btnFechar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnFecharActionPerformed(evt);
            }
        });

        btnAlterar.setBackground(new Color(204, 204, 204));
        btnAlterar.setFont(new Font("Dialog", 0, 11));
        btnAlterar.setMnemonic('V');
        btnAlterar.setText("Verificar");
        btnAlterar.setMaximumSize(new Dimension(90, 25));
        btnAlterar.setMinimumSize(new Dimension(90, 25));
        btnAlterar.setPreferredSize(new Dimension(110, 25));
        // The button labelled Verificar runs the whole check for the selected year.
        btnAlterar.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnAlterarActionPerformed(evt);
            }
        });

        jSeparator4.setBackground(new Color(238, 238, 238));
        jSeparator4.setForeground(new Color(0, 102, 0));

        btnImprimir.setBackground(new Color(204, 204, 204));
        btnImprimir.setFont(new Font("Dialog", 0, 11));
        btnImprimir.setMnemonic('V');
        btnImprimir.setText("Imprimir");
        btnImprimir.setMaximumSize(new Dimension(90, 25));
        btnImprimir.setMinimumSize(new Dimension(90, 25));
        btnImprimir.setPreferredSize(new Dimension(110, 25));
        btnImprimir.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                btnImprimirActionPerformed(evt);
            }
        });

        GroupLayout pnlAbaixoLayout = new GroupLayout(pnlAbaixo);
        pnlAbaixo.setLayout(pnlAbaixoLayout);
        // Verificar and Imprimir sit on the left; a gap of at least 132 pixels that can grow
        // without limit pushes Fechar to the right edge.
        pnlAbaixoLayout.setHorizontalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING).add(2, pnlAbaixoLayout.createSequentialGroup().add(btnAlterar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(btnImprimir, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED, 132, Short.MAX_VALUE).add(btnFechar, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addContainerGap()).add(jSeparator4, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE));
        pnlAbaixoLayout.setVerticalGroup(
            pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING).add(pnlAbaixoLayout.createSequentialGroup().add(jSeparator4, GroupLayout.PREFERRED_SIZE, 2, GroupLayout.PREFERRED_SIZE).addPreferredGap(LayoutStyle.RELATED).add(pnlAbaixoLayout.createParallelGroup(GroupLayout.LEADING).add(btnFechar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(pnlAbaixoLayout.createParallelGroup(GroupLayout.BASELINE).add(btnAlterar, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE).add(btnImprimir, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))).addContainerGap()));

        add(pnlAbaixo, BorderLayout.SOUTH);

        pnlTopo.setBackground(new Color(255, 255, 255));
        pnlTopo.setPreferredSize(new Dimension(100, 55));

        jLabel9.setFont(new Font("Dialog", 1, 11));
        jLabel9.setText("Verificação de inconsistências no orçamento");

        jSeparator7.setBackground(new Color(238, 238, 238));
        jSeparator7.setForeground(new Color(0, 102, 0));

        txtAno.setFont(new Font("Dialog", 1, 11));
        txtAno.setForeground(new Color(255, 0, 0));
        // The handler is empty, so choosing another year does not re-run the checks; the report
        // changes only when Verificar is pressed.
        txtAno.addActionListener(new ActionListener()
        {
            public void actionPerformed(ActionEvent evt)
            {
                txtAnoActionPerformed(evt);
            }
        });

        lblAno.setFont(new Font("Dialog", 0, 11));
        lblAno.setText("Selecione um ano:");

        GroupLayout pnlTopoLayout = new GroupLayout(pnlTopo);
        pnlTopo.setLayout(pnlTopoLayout);
        pnlTopoLayout.setHorizontalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(jSeparator7, GroupLayout.DEFAULT_SIZE, 478, Short.MAX_VALUE).add(pnlTopoLayout.createSequentialGroup().add(pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(jLabel9).add(pnlTopoLayout.createSequentialGroup().add(lblAno).addPreferredGap(LayoutStyle.RELATED).add(txtAno, GroupLayout.PREFERRED_SIZE, 87, GroupLayout.PREFERRED_SIZE))).addContainerGap(230, Short.MAX_VALUE)));
        pnlTopoLayout.setVerticalGroup(
            pnlTopoLayout.createParallelGroup(GroupLayout.LEADING).add(2, pnlTopoLayout.createSequentialGroup().add(jLabel9).addPreferredGap(LayoutStyle.RELATED, 11, Short.MAX_VALUE).add(pnlTopoLayout.createParallelGroup(GroupLayout.BASELINE).add(lblAno).add(txtAno, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.RELATED).add(jSeparator7, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)));

        add(pnlTopo, BorderLayout.NORTH);

        scrlPrincipal.setBorder(null);
        scrlPrincipal.setFont(new Font("Courier New", 0, 11));

        txtArea.setColumns(20);
        // The report is read-only, and line wrapping lets long lines fold instead of scrolling
        // sideways.
        txtArea.setEditable(false);
        txtArea.setFont(new Font("Courier New", 0, 12));
        txtArea.setLineWrap(true);
        txtArea.setRows(5);
        scrlPrincipal.setViewportView(txtArea);

        add(scrlPrincipal, BorderLayout.CENTER);
    }

    private void btnImprimirActionPerformed(ActionEvent evt)
    {
        Imprimir();
    }

    /**
     * Intentionally does nothing; see the combo's listener setup.
     */
    private void txtAnoActionPerformed(ActionEvent evt)
    {
    }

    private void btnAlterarActionPerformed(ActionEvent evt)
    {
        Verificar();
    }

    private void btnFecharActionPerformed(ActionEvent evt)
    {
        fechar();
    }

    /**
     * Prints the text currently shown, so Verificar has to run first for the printout to hold a
     * report.
     */
    private void Imprimir()
    {
        GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
        
        PrintRTF t = new PrintRTF();
        System.out.println(txtArea.getText());
        // printData reads RTF: the text goes in a minimal document, in a fixed-width font
        String texto = txtArea.getText().replace("\\", "\\\\").replace("{", "\\{").replace("}", "\\}").replace("\n", "\\par\n");
        // Backslashes are escaped before the braces, so the backslashes added for braces are not
        // doubled. For example, a{b} becomes a\{b\}. Each newline becomes \par, and \fs18 sets the
        // font to 9 points, because RTF font sizes are given in half-points.
        t.printData("{\\rtf1{\\fonttbl{\\f0\\fmodern Monospaced;}}\\f0\\fs18 " + texto + "}");
        
    }
}
