/*
 * Builds a three-row grid of organ, exercise and month choices, fills the organ and exercise lists
 * from the database, preselects all three from the stored properties, and writes the current
 * choice back on request. preencherCombos should run before the getters or salvarPropriedades,
 * because until then the organ and exercise lists are empty and only the month list has items.
 */
package orcamento;

import componente.CampoValor;
import componente.EddyConnection;
import componente.Util;

import eddydata.modelo.Login3;

import java.awt.GridLayout;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

/**
 * Parte da tela de login onde se escolhe órgão, exercício e mês; guarda a última escolha no
 * acesso.ini.
 */
public class CorpoLogin extends JPanel {

    private JComboBox cbxOrgao;
    private JComboBox cbxExercicio;
    private JComboBox cbxMes;

    public CorpoLogin(Login3 login) {
        initComponents();
    }

    private void initComponents() {
        cbxOrgao = new JComboBox();
        cbxOrgao.setName("cbxOrgao");
        cbxExercicio = new JComboBox();
        cbxExercicio.setName("cbxExercicio");
        cbxMes = new JComboBox(new String[]{"JANEIRO", "FEVEREIRO", "MARÇO", "ABRIL", "MAIO", "JUNHO",
            "JULHO", "AGOSTO", "SETEMBRO", "OUTUBRO", "NOVEMBRO", "DEZEMBRO"});
        cbxMes.setName("cbxMes");

        setLayout(new GridLayout(3, 2, 5, 5));
        setBorder(BorderFactory.createEmptyBorder(0, 10, 5, 10));
        add(new JLabel("Órgão:"));
        add(cbxOrgao);
        add(new JLabel("Exercício:"));
        add(cbxExercicio);
        add(new JLabel("Mês:"));
        add(cbxMes);
        setSize(getPreferredSize());
    }

    public void preencherCombos(EddyConnection transacao) {
        try {
            ResultSet rs = transacao.createStatement().executeQuery("SELECT ID_ORGAO, NOME FROM CONTABIL_ORGAO ORDER BY ID_ORGAO");
            while (rs.next()) {
                // Each item shows the masked id followed by the name but keeps the raw id, which
                // getOrgao returns and which is saved as the "orgao" property.
                cbxOrgao.addItem(new CampoValor(Util.mascarar("##.##.##", rs.getString(1)) + " " + rs.getString(2), rs.getString(1)));
            }
            // The statement was created inline, so it is reached and closed through its result
            // set.
            rs.getStatement().close();

            rs = transacao.createStatement().executeQuery("SELECT ID_EXERCICIO FROM EXERCICIO ORDER BY ID_EXERCICIO");
            while (rs.next()) {
                cbxExercicio.addItem(rs.getInt(1));
            }
            rs.getStatement().close();
        } catch (SQLException ex) {
            // One catch covers both queries: a failure while reading organs leaves the exercise
            // list empty, and the preselection below still runs.
            Util.erro("Falha ao preencher órgãos e exercícios.", ex);
        }

        if (Global.propriedades.getProperty("orgao") != null) {
            Util.selecionarItemCombo(Global.propriedades.getProperty("orgao"), cbxOrgao);
        }
        // With no stored exercise the default "0" gives 0, which the list does not hold; an
        // uneditable JComboBox then keeps its current selection, the first exercise added.
        cbxExercicio.setSelectedItem(Integer.valueOf(Util.extrairInteiro(Global.propriedades.getProperty("exercicio", "0"))));
        // The month is stored as 1 to 12 and the list is indexed from 0: a stored "3" selects
        // index 2, MARÇO, and getMes turns it back into 3. Math.max sends 0 or a negative value to
        // January.
        cbxMes.setSelectedIndex(Math.max(0, Util.extrairInteiro(Global.propriedades.getProperty("mes", "1")) - 1));
    }

    public Object getOrgao() {
        CampoValor item = (CampoValor) cbxOrgao.getSelectedItem();
        return item == null ? null : item.getId();
    }

    public Object getExercicio() {
        return cbxExercicio.getSelectedItem();
    }

    public int getMes() {
        return cbxMes.getSelectedIndex() + 1;
    }

    public void salvarPropriedades() {
        Global.propriedades.setProperty("orgao", getOrgao().toString());
        Global.propriedades.setProperty("exercicio", getExercicio().toString());
        Global.propriedades.setProperty("mes", String.valueOf(getMes()));
        try {
            Global.propriedades.salvar();
        } catch (IOException ex) {
            Util.erro("Falha ao salvar acesso.ini.", ex);
        }
    }
}
