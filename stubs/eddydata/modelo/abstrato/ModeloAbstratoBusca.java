// Substituto do framework ausente: carga de um EddyTableModel a partir de uma consulta.
package eddydata.modelo.abstrato;

import componente.Acesso;
import eddydata.modelo.tabela.EddyTableModel;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ModeloAbstratoBusca {

    // Valores crus da consulta, na ordem do SELECT, até a última coluna do modelo; em chaveValor
    // vai um String[] com as colunas-chave de cada linha.
    public static void preencherGrid(Acesso acesso, EddyTableModel modelo, String sql, String[] chave, Vector chaveValor) {
        ResultSet rs = acesso.getQuery(sql);
        modelo.clearRows();
        try {
            int n = Math.min(modelo.getColumnCount(), rs.getMetaData().getColumnCount());
            while (rs.next()) {
                EddyTableModel.Row linha = modelo.addRow();
                for (int i = 0; i < n; i++) {
                    linha.setCellData(i, rs.getObject(i + 1));
                }
                String[] valores = new String[chave.length];
                for (int i = 0; i < chave.length; i++) {
                    valores[i] = rs.getString(chave[i]);
                }
                chaveValor.add(valores);
            }
            rs.getStatement().close();
        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        modelo.fireTableDataChanged();
    }
}
