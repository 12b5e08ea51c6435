// Substituto do framework ausente: utilitários estáticos (SQL dos campos de um painel, números e datas
// no formato brasileiro, máscaras, mensagens e grades).
package componente;

import eddydata.modelo.tabela.ModeloGrid;
import eddydata.modelo.tabela.ModeloRenderizar;
import java.awt.Component;
import java.awt.Container;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;
import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.JTextComponent;
import javax.swing.text.MaskFormatter;

public class Util {

    private static final String[] MESES = {"JANEIRO", "FEVEREIRO", "MARÇO", "ABRIL", "MAIO", "JUNHO",
        "JULHO", "AGOSTO", "SETEMBRO", "OUTUBRO", "NOVEMBRO", "DEZEMBRO"};

    // ---------------------------------------------------------------- campos de um painel

    public static Vector obterCampos_nomes(Container painel) {
        Vector nomes = new Vector();
        Vector campos = new Vector();
        coletarCampos(painel, campos);
        for (int i = 0; i < campos.size(); i++) {
            nomes.add(((Component) campos.get(i)).getName());
        }
        return nomes;
    }

    public static Vector obterCampos_valores(Container painel, ResultSet rs, String sgbd) {
        Vector out = new Vector();
        HashMap<String, Integer> tipos = new HashMap<String, Integer>();
        try {
            ResultSetMetaData md = rs.getMetaData();
            for (int i = 1; i <= md.getColumnCount(); i++) {
                tipos.put(md.getColumnLabel(i).toUpperCase(), md.getColumnType(i));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
        Vector campos = new Vector();
        coletarCampos(painel, campos);
        for (int i = 0; i < campos.size(); i++) {
            Component c = (Component) campos.get(i);
            Integer tipo = tipos.get(c.getName().toUpperCase());
            int t = tipo == null ? Types.VARCHAR : tipo;
            String valor = valorCampo(c);
            String mascara = mascaraDe(c);
            if (mascara != null && valor != null && !ehData(t)) {
                valor = desmascarar(mascara, valor);
            }
            out.add(new String[]{c.getName(), literal(t, valor, sgbd)});
        }
        return out;
    }

    public static void inserirCampos_valores(Container painel, ResultSet rs) throws SQLException {
        ResultSetMetaData md = rs.getMetaData();
        HashMap<String, Integer> indices = new HashMap<String, Integer>();
        for (int i = 1; i <= md.getColumnCount(); i++) {
            indices.put(md.getColumnLabel(i).toUpperCase(), i);
        }
        Vector campos = new Vector();
        coletarCampos(painel, campos);
        for (int i = 0; i < campos.size(); i++) {
            Component c = (Component) campos.get(i);
            Integer col = indices.get(c.getName().toUpperCase());
            if (col == null) {
                continue;
            }
            Object v = rs.getObject(col);
            int tipo = md.getColumnType(col);
            if (c instanceof JComboBox) {
                selecionarItemCombo(v == null ? "" : v.toString(), (JComboBox) c);
            } else if (c instanceof CampoInvisivel) {
                ((CampoInvisivel) c).setInfo(v == null ? null : v.toString());
            } else if (c instanceof EddyNumericField && v != null) {
                ((EddyNumericField) c).setValue(extrairDouble(v));
            } else {
                String texto;
                if (v == null) {
                    texto = "";
                } else if (ehDecimal(tipo)) {
                    texto = parseSqlToBrFloat(v);
                } else if (ehData(tipo)) {
                    texto = parseSqlToBrDate((Date) v);
                } else {
                    texto = v.toString();
                }
                String mascara = mascaraDe(c);
                if (mascara != null) {
                    texto = mascarar(mascara, desmascarar(mascara, texto));
                }
                ((JTextComponent) c).setText(texto);
            }
        }
    }

    // Limpa os campos de texto; os campos invisíveis são retirados do painel (cada gravação põe os seus).
    public static void limparCampos(Container painel) {
        Component[] comps = painel.getComponents();
        for (int i = 0; i < comps.length; i++) {
            if (comps[i] instanceof CampoInvisivel) {
                painel.remove(comps[i]);
            } else if (comps[i] instanceof JTextComponent) {
                ((JTextComponent) comps[i]).setText("");
            } else if (comps[i] instanceof Container && !(comps[i] instanceof JComboBox)) {
                limparCampos((Container) comps[i]);
            }
        }
    }

    private static void coletarCampos(Container painel, Vector campos) {
        Component[] comps = painel.getComponents();
        for (int i = 0; i < comps.length; i++) {
            Component c = comps[i];
            if (c instanceof JTextComponent || c instanceof JComboBox || c instanceof CampoInvisivel) {
                if (c.getName() != null && c.getName().length() > 0) {
                    campos.add(c);
                }
            } else if (c instanceof Container) {
                coletarCampos((Container) c, campos);
            }
        }
    }

    private static String valorCampo(Component c) {
        if (c instanceof CampoInvisivel) {
            return ((CampoInvisivel) c).getInfo();
        }
        if (c instanceof JComboBox) {
            Object item = ((JComboBox) c).getSelectedItem();
            if (item instanceof CampoValor) {
                return ((CampoValor) item).getId();
            }
            return item == null ? null : item.toString();
        }
        return ((JTextComponent) c).getText();
    }

    private static String mascaraDe(Component c) {
        if (c instanceof JFormattedTextField && ((JFormattedTextField) c).getFormatter() instanceof MaskFormatter) {
            return ((MaskFormatter) ((JFormattedTextField) c).getFormatter()).getMask();
        }
        return null;
    }

    // Literal SQL de um valor de campo conforme o tipo da coluna (java.sql.Types); vazio vira NULL.
    private static String literal(int tipo, String valor, String sgbd) {
        if (valor == null || valor.trim().length() == 0) {
            return "NULL";
        }
        if (ehData(tipo)) {
            return parseSqlDate(valor, sgbd);
        }
        if (ehInteiro(tipo)) {
            return String.valueOf(Math.round(parseBrStrToDouble(valor)));
        }
        if (ehDecimal(tipo)) {
            return parseSqlFloat(valor);
        }
        return quotarStr(valor);
    }

    private static boolean ehData(int tipo) {
        return tipo == Types.DATE || tipo == Types.TIMESTAMP;
    }

    private static boolean ehInteiro(int tipo) {
        return tipo == Types.TINYINT || tipo == Types.SMALLINT || tipo == Types.INTEGER || tipo == Types.BIGINT;
    }

    private static boolean ehDecimal(int tipo) {
        return tipo == Types.NUMERIC || tipo == Types.DECIMAL || tipo == Types.FLOAT || tipo == Types.REAL
                || tipo == Types.DOUBLE;
    }

    // ---------------------------------------------------------------- montagem de SQL

    public static String colocarVirgula(Vector itens) {
        return juntar(itens, ", ");
    }

    public static String colocarAnd(Vector itens) {
        return juntar(itens, " AND ");
    }

    private static String juntar(List itens, String separador) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < itens.size(); i++) {
            if (i > 0) {
                out.append(separador);
            }
            out.append(itens.get(i));
        }
        return out.toString();
    }

    public static String montarInsert(List campos_valores, String tabela) {
        Vector nomes = new Vector();
        Vector valores = new Vector();
        for (int i = 0; i < campos_valores.size(); i++) {
            String[] par = (String[]) campos_valores.get(i);
            nomes.add(par[0]);
            valores.add(par[1]);
        }
        return "INSERT INTO " + tabela + " (" + colocarVirgula(nomes) + ") VALUES (" + colocarVirgula(valores) + ")";
    }

    public static String montarUpdate(List campos_valores, String tabela, String where) {
        Vector itens = new Vector();
        for (int i = 0; i < campos_valores.size(); i++) {
            String[] par = (String[]) campos_valores.get(i);
            itens.add(par[0] + " = " + par[1]);
        }
        return "UPDATE " + tabela + " SET " + colocarVirgula(itens) + " WHERE " + where;
    }

    public static String quotarStr(Object valor) {
        return "'" + extrairStr(valor).replace("'", "''") + "'";
    }

    public static String parseSqlStr(Object valor) {
        return valor == null ? "NULL" : quotarStr(valor);
    }

    public static String parseSqlInt(Object valor) {
        if (valor instanceof Number) {
            return String.valueOf(((Number) valor).longValue());
        }
        String s = extrairStr(valor).trim();
        return s.length() == 0 ? "NULL" : String.valueOf(Long.parseLong(s));
    }

    // Número em texto brasileiro (ou double) para literal SQL: "1.234,56" -> 1234.56.
    public static String parseSqlFloat(Object valor) {
        double d = valor instanceof Number ? ((Number) valor).doubleValue() : parseBrStrToDouble(extrairStr(valor));
        return BigDecimal.valueOf(d).toPlainString();
    }

    public static String formatarValor(int tipo, String valor) {
        return literal(tipo, valor, null);
    }

    // ---------------------------------------------------------------- números

    public static double parseBrStrToDouble(String valor) {
        String s = extrairStr(valor).trim();
        if (s.length() == 0) {
            return 0;
        }
        return Double.parseDouble(s.replace(".", "").replace(',', '.'));
    }

    public static String brToJavaFloat(String valor) {
        return valor.trim().replace(".", "").replace(',', '.');
    }

    // Número (ou texto no formato Java/SQL) para texto brasileiro "1.234,56"; vazio continua vazio.
    public static String parseSqlToBrFloat(Object valor) {
        DecimalFormat formato = new DecimalFormat("#,##0.00", new DecimalFormatSymbols(new Locale("pt", "BR")));
        if (valor instanceof Number) {
            return formato.format(((Number) valor).doubleValue());
        }
        String s = extrairStr(valor).trim();
        return s.length() == 0 ? "" : formato.format(Double.parseDouble(s));
    }

    public static double truncarValor(double valor, int casas) {
        if (Double.isNaN(valor) || Double.isInfinite(valor)) {
            return valor;
        }
        return BigDecimal.valueOf(valor).setScale(casas, RoundingMode.DOWN).doubleValue();
    }

    public static boolean isBrFloat(String valor) {
        return valor != null && valor.trim().matches("-?(\\d{1,3}(\\.\\d{3})*|\\d+)(,\\d+)?");
    }

    public static boolean isInteger(String valor) {
        return valor != null && valor.trim().matches("-?\\d+");
    }

    public static boolean isNumeric(String valor) {
        return valor != null && valor.trim().matches("-?\\d+([.,]\\d+)?");
    }

    public static String extrairStr(Object valor) {
        return valor == null ? "" : valor.toString();
    }

    public static double extrairDouble(Object valor) {
        if (valor instanceof Number) {
            return ((Number) valor).doubleValue();
        }
        String s = extrairStr(valor).trim();
        return s.length() == 0 ? 0 : Double.parseDouble(s);
    }

    public static int extrairInteiro(Object valor) {
        if (valor instanceof Number) {
            return ((Number) valor).intValue();
        }
        String s = extrairStr(valor).trim();
        return s.length() == 0 ? 0 : Integer.parseInt(s);
    }

    // ---------------------------------------------------------------- datas

    public static Date hoje() {
        return new Date();
    }

    public static Date extrairDate(Object valor) {
        if (valor == null || valor instanceof Date) {
            return (Date) valor;
        }
        return parseBrStrToDate(valor.toString());
    }

    public static int getAno(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.YEAR);
    }

    public static int getMes(Date data) {
        Calendar c = Calendar.getInstance();
        c.setTime(data);
        return c.get(Calendar.MONTH) + 1;
    }

    public static String getNomeMes(byte mes) {
        return MESES[mes - 1];
    }

    // "dd/mm/aaaa" para Date; null se o texto não for uma data.
    public static Date parseBrStrToDate(String valor) {
        SimpleDateFormat formato = new SimpleDateFormat("dd/MM/yyyy");
        formato.setLenient(false);
        ParsePosition pos = new ParsePosition(0);
        Date d = formato.parse(valor.trim(), pos);
        return pos.getIndex() == valor.trim().length() ? d : null;
    }

    public static boolean isDate(String valor, String sgbd) {
        return valor != null && parseBrStrToDate(valor) != null;
    }

    public static String parseSqlToBrDate(Date data) {
        return new SimpleDateFormat("dd/MM/yyyy").format(data);
    }

    // "dd/mm/aaaa" para o texto de data do SQL "aaaa-mm-dd" (sem aspas).
    public static String parseBrStrToSqlDate(String valor) {
        String[] p = valor.trim().split("/");
        return p[2] + "-" + p[1] + "-" + p[0];
    }

    // Literal de data entre aspas ('aaaa-mm-dd') a partir de um Date ou de "dd/mm/aaaa"; NULL se vazio.
    public static String parseSqlDate(Object valor, String sgbd) {
        if (valor instanceof Date) {
            return "'" + new SimpleDateFormat("yyyy-MM-dd").format((Date) valor) + "'";
        }
        String s = extrairStr(valor);
        if (s.replaceAll("[^0-9]", "").length() == 0) {
            return "NULL";
        }
        return "'" + parseBrStrToSqlDate(s) + "'";
    }

    // ---------------------------------------------------------------- máscaras e documentos

    // '#' recebe um caractere do valor; os demais caracteres da máscara são postos entre eles;
    // '*' acrescenta o resto do valor.
    public static String mascarar(String mascara, String valor) {
        String v = extrairStr(valor);
        StringBuilder out = new StringBuilder();
        int j = 0;
        for (int i = 0; i < mascara.length() && j < v.length(); i++) {
            char m = mascara.charAt(i);
            if (m == '#') {
                out.append(v.charAt(j++));
            } else if (m == '*') {
                out.append(v.substring(j));
                j = v.length();
            } else {
                out.append(m);
            }
        }
        return out.toString();
    }

    public static String desmascarar(String mascara, String valor) {
        String literais = mascara.replace("#", "").replace("*", "");
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < valor.length(); i++) {
            if (literais.indexOf(valor.charAt(i)) < 0) {
                out.append(valor.charAt(i));
            }
        }
        return out.toString();
    }

    public static boolean cpfValido(String cpf) {
        if (cpf == null || !cpf.matches("\\d{11}") || cpf.matches("(\\d)\\1{10}")) {
            return false;
        }
        for (int j = 9; j < 11; j++) {
            int soma = 0;
            for (int i = 0; i < j; i++) {
                soma += (cpf.charAt(i) - '0') * (j + 1 - i);
            }
            if (soma * 10 % 11 % 10 != cpf.charAt(j) - '0') {
                return false;
            }
        }
        return true;
    }

    // ---------------------------------------------------------------- combos

    // Seleciona o item cuja chave é o código digitado, ou cujo texto começa pelo código seguido de " - ".
    public static void buscarItemCombo(String codigo, JComboBox combo) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            Object item = combo.getItemAt(i);
            if ((item instanceof CampoValor && codigo.equals(((CampoValor) item).getId()))
                    || extrairStr(item).startsWith(codigo + " - ")) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        combo.setSelectedIndex(-1);
    }

    public static void selecionarItemCombo(String id, JComboBox combo) {
        for (int i = 0; i < combo.getItemCount(); i++) {
            Object item = combo.getItemAt(i);
            String chave = item instanceof CampoValor ? ((CampoValor) item).getId() : extrairStr(item);
            if (id.equals(chave)) {
                combo.setSelectedIndex(i);
                return;
            }
        }
        combo.setSelectedIndex(-1);
    }

    // ---------------------------------------------------------------- grades

    public static void preencherGrid(JTable tabela, String[] colunas, String[] colunas_extras, Vector linhas) {
        tabela.setModel(new ModeloGrid(colunas, linhas));
        for (int i = 0; i < tabela.getColumnCount(); i++) {
            tabela.getColumnModel().getColumn(i).setCellRenderer(new ModeloRenderizar());
        }
    }

    public static void limparGrid(JTable tabela) {
        tabela.setModel(new DefaultTableModel());
    }

    public static void ajustarTamanhoColunas(int[] tamanhos, JTable tabela) {
        for (int i = 0; i < tamanhos.length && i < tabela.getColumnCount(); i++) {
            tabela.getColumnModel().getColumn(i).setPreferredWidth(tamanhos[i]);
        }
    }

    // Colunas numéricas da consulta à direita, as demais à esquerda.
    public static void alinharColunas(JTable tabela, int n, ResultSet rs) {
        for (int i = 0; i < n && i < tabela.getColumnCount(); i++) {
            TableColumn coluna = tabela.getColumnModel().getColumn(i);
            if (!(coluna.getCellRenderer() instanceof ModeloRenderizar)) {
                coluna.setCellRenderer(new ModeloRenderizar());
            }
            int alinhamento = SwingConstants.LEFT;
            try {
                int tipo = rs.getMetaData().getColumnType(i + 1);
                if (ehInteiro(tipo) || ehDecimal(tipo)) {
                    alinhamento = SwingConstants.RIGHT;
                }
            } catch (Exception e) {
                // consulta fechada ou com menos colunas: fica à esquerda
            }
            ((ModeloRenderizar) coluna.getCellRenderer()).setHorizontalAlignment(alinhamento);
        }
    }

    public static void flipBorder(JComponent componente, boolean ativo) {
        componente.setBorder(ativo ? BorderFactory.createEtchedBorder() : null);
    }

    // ---------------------------------------------------------------- mensagens

    public static void mensagemAlerta(String mensagem) {
        JOptionPane.showMessageDialog(null, mensagem, "Atenção", JOptionPane.WARNING_MESSAGE);
    }

    public static void mensagemErro(String mensagem) {
        JOptionPane.showMessageDialog(null, mensagem, "Erro", JOptionPane.ERROR_MESSAGE);
    }

    public static void mensagemInformacao(String mensagem) {
        JOptionPane.showMessageDialog(null, mensagem, "Informação", JOptionPane.INFORMATION_MESSAGE);
    }

    public static void erro(String mensagem, String detalhes) {
        mensagemErro(detalhes == null || detalhes.length() == 0 ? mensagem : mensagem + "\n" + detalhes);
    }

    public static void erro(String mensagem, Throwable e) {
        e.printStackTrace();
        mensagemErro(mensagem + "\n" + e);
    }

    public static boolean confirmado(String mensagem) {
        return JOptionPane.showConfirmDialog(null, mensagem, "Confirmação", JOptionPane.YES_NO_OPTION)
                == JOptionPane.YES_OPTION;
    }

    // ---------------------------------------------------------------- recursos

    public static String lerTxt(String recurso, Class classe) throws IOException {
        InputStream in = classe.getResourceAsStream(recurso);
        if (in == null) {
            throw new FileNotFoundException(recurso);
        }
        try {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } finally {
            in.close();
        }
    }

    // ---------------------------------------------------------------- texto de largura fixa

    public static class Texto {

        public static String alinharDireita(Object valor, int largura) {
            String s = extrairStr(valor);
            if (s.length() >= largura) {
                return s.substring(0, largura);
            }
            return " ".repeat(largura - s.length()) + s;
        }

        public static String alinharEsquerda(String valor, int largura) {
            String s = extrairStr(valor);
            if (s.length() >= largura) {
                return s.substring(0, largura);
            }
            return s + " ".repeat(largura - s.length());
        }
    }
}
