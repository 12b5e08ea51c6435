package relatorio;

import componente.Acesso;

/**
 * Quadro de Detalhamento da Despesa, modelo 3: por unidade, o valor orçado somado por elemento
 * de despesa.
 */
public class RptQDDModelo3 extends RptQDD {

    public RptQDDModelo3(Acesso acesso, String tipo, String unidade) {
        super(acesso, tipo, unidade);
        modelo = "QDDModelo3";
        // Same ten-column layout as the other models. Only the element slots and the sum are
        // filled, so the sum totals each unit per element.
        colunas = "U.ID_UNIDADE, U.NOME, NULL, NULL, NULL, D.ID_DESPESA, D.NOME, NULL, NULL, SUM(FH.VL_ORCADA)";
        agrupar = "U.ID_UNIDADE, U.NOME, D.ID_DESPESA, D.NOME";
        ordem = "U.ID_UNIDADE, D.ID_DESPESA";
    }
}
