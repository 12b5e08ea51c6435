// Substituto do framework ausente: cadastro de uma linha de uma tabela, escolhida pela chave, ligado aos campos
// nomeados (setName = coluna) de um contêiner raiz.
package eddydata.modelo;

import componente.Acesso;
import componente.CampoInvisivel;
import componente.CampoValor;
import componente.Util;
import java.awt.Container;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

public class ModeloCadastro {

    private final Acesso acesso;
    private final String tabela;
    private final String[] chave;
    private final String[] chaveValor;
    private Container root;

    // chaveValor já vem como literal SQL (ex.: "2021", "'020000'").
    public ModeloCadastro(Acesso acesso, String tabela, String[] chave, String[] chaveValor) {
        this.acesso = acesso;
        this.tabela = tabela;
        this.chave = chave;
        this.chaveValor = chaveValor;
    }

    protected void setRoot(Container root) {
        this.root = root;
    }

    protected Container getRoot() {
        return root;
    }

    private String getWhere() {
        String where = "";
        for (int i = 0; i < chave.length; i++) {
            where += (i > 0 ? " AND " : "") + chave[i] + " = " + chaveValor[i];
        }
        return where;
    }

    public void inserirValoresCampos() {
        ResultSet rs = acesso.getQuery("SELECT * FROM " + tabela + " WHERE " + getWhere());
        try {
            if (rs.next()) {
                Util.inserirCampos_valores(root, rs);
            }
            rs.getStatement().close();
        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
    }

    // Pares {coluna, literal} dos campos do root mais os extras (postos como campos invisíveis só
    // enquanto os valores são lidos).
    private Vector camposValores(CampoValor[] extras) {
        Vector invisiveis = new Vector();
        for (int i = 0; extras != null && i < extras.length; i++) {
            CampoInvisivel campo = new CampoInvisivel();
            campo.setName(extras[i].getCampo());
            campo.setInfo(extras[i].getValor());
            root.add(campo);
            invisiveis.add(campo);
        }
        ResultSet rs = acesso.getQuery("SELECT * FROM " + tabela + " WHERE 1 = 0");
        Vector campos = Util.obterCampos_valores(root, rs, acesso.getSgbd());
        for (int i = 0; i < invisiveis.size(); i++) {
            root.remove((CampoInvisivel) invisiveis.get(i));
        }
        try {
            rs.getStatement().close();
        } catch (SQLException e) {
            throw new RuntimeException(e.getMessage(), e);
        }
        return campos;
    }

    protected String getSqlAlteracao() {
        return Util.montarUpdate(camposValores(camposExtrasSalvar()), tabela, getWhere());
    }

    private String getSqlInsercao() {
        Vector campos = camposValores(camposExtrasInserir());
        for (int i = 0; i < chave.length; i++) {
            campos.add(new String[]{chave[i], chaveValor[i]});
        }
        return Util.montarInsert(campos, tabela);
    }

    // Grava a linha: UPDATE quando a chave já existe, senão INSERT, com os ganchos antes/após de cada um.
    protected boolean salvar() {
        boolean ok;
        if (acesso.nItens(tabela, getWhere()) > 0) {
            antesAlterar();
            ok = acesso.executarSQL(getSqlAlteracao());
            if (ok) {
                aposAlterar();
            }
        } else {
            antesInserir();
            ok = acesso.executarSQL(getSqlInsercao());
            if (ok) {
                aposInserir();
            }
        }
        return ok;
    }

    protected void antesInserir() {
    }

    protected void aposInserir() {
    }

    protected void antesAlterar() {
    }

    protected void aposAlterar() {
    }

    protected CampoValor[] camposExtrasInserir() {
        return null;
    }

    protected CampoValor[] camposExtrasSalvar() {
        return null;
    }
}
