package relatorio;

import componente.Acesso;

/**
 * Quadro de Detalhamento da Despesa, modelo 4: por unidade, o valor orçado somado por recurso
 * (fonte).
 */
public class RptQDDModelo4 extends RptQDD {

    public RptQDDModelo4(Acesso acesso, String tipo, String unidade) {
        super(acesso, tipo, unidade);
        modelo = "QDDModelo4";
        // Only the eighth and ninth slots (resource) and the sum are filled, so the sum totals
        // each unit's budget per resource.
        colunas = "U.ID_UNIDADE, U.NOME, NULL, NULL, NULL, NULL, NULL, FH.ID_RECURSO, R.NOME, SUM(FH.VL_ORCADA)";
        agrupar = "U.ID_UNIDADE, U.NOME, FH.ID_RECURSO, R.NOME";
        ordem = "U.ID_UNIDADE, FH.ID_RECURSO";
    }
}
