package relatorio;

import componente.Acesso;

/**
 * Quadro de Detalhamento da Despesa, modelo 2: por unidade e funcional programática (com o
 * projeto ou atividade), e dentro dela os elementos de despesa com o valor orçado somado.
 */
public class RptQDDModelo2 extends RptQDD {

    public RptQDDModelo2(Acesso acesso, String tipo, String unidade) {
        super(acesso, tipo, unidade);
        modelo = "QDDModelo2";
        // Ten columns in the same positions in every model, with NULL in the slots this model
        // leaves empty. The code joins four ids with dots, so 10, 301, 0001 and 2001 give
        // 10.301.0001.2001.
        colunas = "U.ID_UNIDADE, U.NOME, NULL, "
                + "F.ID_FUNCAO || '.' || S.ID_FUNCAO || '.' || FH.ID_PROGRAMA || '.' || FH.ID_PROJETO, PR.NOME, "
                + "D.ID_DESPESA, D.NOME, NULL, NULL, SUM(FH.VL_ORCADA)";
        // Each part of the dotted code is grouped on its own, because every column outside SUM
        // must appear here.
        agrupar = "U.ID_UNIDADE, U.NOME, F.ID_FUNCAO, S.ID_FUNCAO, FH.ID_PROGRAMA, FH.ID_PROJETO, PR.NOME, D.ID_DESPESA, D.NOME";
        ordem = "U.ID_UNIDADE, F.ID_FUNCAO, S.ID_FUNCAO, FH.ID_PROGRAMA, FH.ID_PROJETO, D.ID_DESPESA";
    }
}
