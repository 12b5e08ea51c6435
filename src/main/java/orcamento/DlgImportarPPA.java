/*
 * A modal Swing dialog that lists PPA plans in a combo box and copies the chosen plan's programs,
 * units and projects into the CONTABIL_ tables for the current exercise held in Global.exercicio.
 * The Acesso constructor builds the form, binds the function keys, fills the combo from the PPA
 * table and loads the organ ids into orgaos. ok(), reached from the Ok button or F6, checks that a
 * plan is selected and then runs the program, unit and project imports in that order. Each import
 * asks its own confirmation, inserts row by row behind a progress dialog and gathers the failed
 * rows into one warning. The imports share the acesso connection, the txtPpa selection,
 * Global.exercicio and Global.Orgao.id.
 */
package orcamento;

import componente.Acesso;
import componente.CampoValor;
import componente.EddyDataSource;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.util.Stack;
import java.util.Vector;

import javax.swing.AbstractAction;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;

/**
 * The dialog only works when built through the Acesso constructor, which sets acesso before any
 * query runs.
 */
public class DlgImportarPPA extends javax.swing.JDialog {

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {//GEN-BEGIN:initComponents
        jPanel1 = new javax.swing.JPanel();
        jLabel1 = new javax.swing.JLabel();
        jLabel2 = new javax.swing.JLabel();
        jLabel6 = new javax.swing.JLabel();
        jPanel2 = new javax.swing.JPanel();
        jPanel4 = new javax.swing.JPanel();
        jButton3 = new javax.swing.JButton();
        jButton2 = new javax.swing.JButton();
        jSeparator3 = new javax.swing.JSeparator();
        pnlCorpo = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        lblAno = new javax.swing.JLabel();
        // Holds CampoValor items added by preencherPPA. Each label joins two year columns and each
        // id is the PPA id that every import puts into its SELECT.
        txtPpa = new JComboBox<>();

        // Closing the window disposes the dialog, which has the same effect as fechar().
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Importar PPA");
        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        jLabel1.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel1.setText("IMPORTAR PPA");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Selecione o PPA a ser importado");

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // The title and subtitle sit on the left, and jLabel6 is pushed to the right edge by a gap
        // that starts at 94 and grows with the width.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel1)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 94, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel2))
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, jLabel6, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 41, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Header goes NORTH, the button bar SOUTH and the selection body CENTER of the dialog's
        // BorderLayout.
        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);
        jButton3.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton3.setMnemonic('C');
        jButton3.setText("F5 - Cancelar");
        // The Cancel button and the F5 binding both end in fechar().
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton2.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton2.setMnemonic('O');
        jButton2.setText("F6 - Ok");
        // The Ok button and the F6 binding both end in ok().
        jButton2.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));
        org.jdesktop.layout.GroupLayout jPanel4Layout = new org.jdesktop.layout.GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(100, Short.MAX_VALUE)
                .add(jButton3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton2)
                .addContainerGap())
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .add(3, 3, 3)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButton2, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, Short.MAX_VALUE)
                    .add(jButton3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );
        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));
        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));
        lblAno.setFont(new java.awt.Font("Dialog", 0, 11));
        lblAno.setText("Selecione o PPA:");

        txtPpa.setFont(new java.awt.Font("Dialog", 0, 11));
        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        // The combo has a minimum width of 275 and stretches with the dialog; the label keeps a
        // fixed 205-pixel gap to its right.
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 299, Short.MAX_VALUE)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(txtPpa, 0, 275, Short.MAX_VALUE)
                        .addContainerGap())
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(lblAno)
                        .add(205, 205, 205))))
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblAno)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(txtPpa, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(23, Short.MAX_VALUE))
        );
        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        // Sizes the dialog to the preferred sizes of the three panels, so no explicit setSize is
        // needed.
        pack();
    }//GEN-END:initComponents

    private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton3ActionPerformed
        fechar();
    }//GEN-LAST:event_jButton3ActionPerformed

    private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_jButton2ActionPerformed
        ok();
    }//GEN-LAST:event_jButton2ActionPerformed

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel lblAno;
    private javax.swing.JPanel pnlCorpo;
    private JComboBox txtPpa;

    // End of variables declaration//GEN-END:variables

    private class EventoF3 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF4 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    private class EventoF5 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            fechar();
        }
    }

    private class EventoF6 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
            ok();
        }
    }

    private class EventoF12 extends AbstractAction {

        public void actionPerformed(ActionEvent e) {
        }
    }

    // Enter moves the focus to the next component, except on buttons
    private class EventoENTER extends AbstractAction {

        /**
         * Runs on Enter from anywhere in the window and moves focus to the next component. The
         * test compares the exact class, so only a plain JButton keeps focus, and Enter there is
         * left to the button.
         */
        public void actionPerformed(ActionEvent e) {
            Component c = getFocusOwner();
            if (c.getClass() != JButton.class) {
                c.transferFocus();
            }
        }
    }
    /**
     * These action objects are created during field initialisation, before the constructor body
     * runs, so configurarAtalhos can register them.
     */
    private EventoF3 evF3 = new EventoF3();
    private EventoF4 evF4 = new EventoF4();
    private EventoF5 evF5 = new EventoF5();
    private EventoF6 evF6 = new EventoF6();
    private EventoF12 evF12 = new EventoF12();
    private EventoENTER evENTER = new EventoENTER();
    private Acesso acesso;

    /**
     * WHEN_IN_FOCUSED_WINDOW makes the keys work whichever component in the dialog has focus. Each
     * keystroke is mapped to a name in the input map, and that same name must be the key in the
     * action map or the binding does nothing.
     */
    private void configurarAtalhos() {
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F3"), "F3");
        pnlCorpo.getActionMap().put("F3", evF3);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F4"), "F4");
        pnlCorpo.getActionMap().put("F4", evF4);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F5"), "F5");
        pnlCorpo.getActionMap().put("F5", evF5);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F6"), "F6");
        pnlCorpo.getActionMap().put("F6", evF6);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("F12"), "F12");
        pnlCorpo.getActionMap().put("F12", evF12);
        pnlCorpo.getInputMap(javax.swing.JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke("ENTER"), "ENTER");
        pnlCorpo.getActionMap().put("ENTER", evENTER);
    }
    private int n_tent = 0;
    /**
     * Organ ids from CONTABIL_ORGAO, filled by the Acesso constructor in query order.
     */
    private String[] orgaos;

    public DlgImportarPPA(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }

    /**
     * Calls the two-argument constructor for a parentless modal dialog and then builds the form.
     * initComponents must run before configurarAtalhos and preencherPPA, because both use pnlCorpo
     * and txtPpa, and acesso must be set before preencherPPA queries.
     */
    public DlgImportarPPA(final Acesso acesso) {
        this((java.awt.Frame) null, true);
        initComponents();
        configurarAtalhos();
        this.acesso = acesso;
        preencherPPA();
        String sql = "select ID_ORGAO from CONTABIL_ORGAO";
        EddyDataSource.Query qry = acesso.newQuery(sql);
        int i = 0;
        // The array is sized from the row count before iterating, so the row read in step i is
        // stored at index i.
        orgaos = new String[qry.getRowCount()];
        while (qry.next()) {
            orgaos[i++] = qry.getString(1);
        }
    }

    private void fechar() {
        dispose();
    }

    /**
     * Goes ahead only when "Sim", index 0, is chosen. "Não" returns 1 and closing the prompt
     * returns -1, and both skip the whole import.
     */
    private void importarPrograma() {
        String[] opcoes = {"Sim", "Não"};
        if (JOptionPane.showOptionDialog(this, "Deseja importar os Programas do PPA selecionado?", "Confirmação",
                JOptionPane.YES_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, opcoes, opcoes[0]) == 0) {
            // No null check here, because ok() has already refused an empty selection before
            // calling this.
            String id_ppa = ((CampoValor) txtPpa.getSelectedItem()).getId();
            String sql;
            // The id comes from the PPA id column through preencherPPA and is put into the SQL
            // unquoted.
            sql = "SELECT ID_REGFUNCAO, ID_PROGRAMA, NOME FROM PPA_PROGRAMA WHERE ID_PPA = " + id_ppa;
            Vector matriz = acesso.getMatrizPura(acesso.getQuery(sql));
            Stack<String> stack = new Stack<String>();
            DlgProgresso dlg = new DlgProgresso(this, 0, 0);
            dlg.setMinProgress(0);
            int i, max;
            // max is the last row index. With 3 rows, max is 2 and progress runs 0, 1, 2. With no
            // rows, max is -1, the loop body never runs and only the empty progress dialog
            // flashes.
            max = matriz.size() - 1;
            dlg.setMaxProgress(max);
            dlg.getLabel().setText("Importando programas...");
            dlg.setTitle("Importando");
            dlg.setVisible(true);
            // Each row is inserted on its own, so a failed row does not stop the loop and rows
            // already inserted stay in place.
            for (i = 0; i <= max; i++) {
                dlg.setProgress(i);
                Object[] lin = (Object[]) matriz.get(i);
                try {
                    // ID_REGFUNCAO, lin[0], goes in unquoted, while the program id and name go
                    // through Util.quotarStr. The exercise comes from Global.exercicio, not from
                    // the PPA.
                    sql = "INSERT INTO CONTABIL_PROGRAMA (ID_REGFUNCAO, ID_EXERCICIO, ID_PROGRAMA, NOME) "
                            + "VALUES (" + lin[0] + ", " + Global.exercicio
                            + ", " + Util.quotarStr(lin[1]) + ", " + Util.quotarStr(lin[2]) + ")";
                    // A false return is turned into an exception so that database failures and any
                    // other exception in the block end in the same catch, which records the row.
                    if (!acesso.executarSQL(sql)) {
                        System.out.println(sql);
                        throw new RuntimeException(acesso.getUltimaMensagem());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Records the row as "regfuncao - name" for the warning.
                    stack.push(lin[0] + " - " + lin[2]);
                }
            }
            dlg.dispose();
            // Popping the stack lists failures newest first. If rows A and then B fail, the
            // message shows B above A. No message appears when every row succeeds.
            if (!stack.empty()) {
                String erros = "";
                while (!stack.empty()) {
                    erros += stack.pop().toString() + '\n';
                }
                erros = "Os programas abaixo não foram importados. Verifique se eles já estão cadastradas!\n" + erros;
                JOptionPane.showMessageDialog(this, erros, "Atenção", JOptionPane.WARNING_MESSAGE);
            }
        }
    }

    private void preencherPPA() {
        // Ordering by ANO1 puts the plans in the combo in the order of their first year. The first
        // one is preselected by JComboBox when the first item is added.
        String sql = "SELECT ID_PPA, ANO1, ANO4 FROM PPA ORDER BY ANO1";
        Vector matriz = acesso.getMatrizPura(acesso.getQuery(sql));
        for (int i = 0; i < matriz.size(); i++) {
            Object[] lin = (Object[]) matriz.get(i);
            // The label joins the ANO1 and ANO4 values with " - ", and the id is the PPA id as
            // text, read back through getId() by the imports.
            CampoValor cv = new CampoValor(lin[1] + " - " + lin[2], lin[0].toString());
            txtPpa.addItem(cv);
        }
    }

    /**
     * Public and checks the selection itself, so it does not depend on ok() having run first.
     */
    public void importarProjetoPpa() {
        if (txtPpa.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "Selecione um PPA!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }

        String[] opcoes = {"Sim", "Não"};

        if (JOptionPane.showOptionDialog(this, "Deseja importar os Projetos/Atividades/Oper.Especiais do PPA selecionado?", "Confirmação",
                JOptionPane.YES_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, opcoes, opcoes[0]) == 0) {
            String id_ppa = ((CampoValor) txtPpa.getSelectedItem()).getId();
            String sql;
            // distinct removes duplicate id/name pairs from PPA_PROJETO, and only projects of the
            // current organ, Global.Orgao.id, are read.
            sql = "SELECT distinct ID_PROJETO, NOME FROM PPA_PROJETO WHERE ID_PPA = " + id_ppa + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
            Vector matriz = acesso.getMatrizPura(acesso.getQuery(sql));
            Stack<String> stack = new Stack<String>();
            DlgProgresso dlg = new DlgProgresso((java.awt.Frame) null);
            dlg.setMinProgress(0);
            int i, max;
            // Same progress range as the other imports: for n rows, max is n - 1, and an empty
            // result gives -1 with no iterations.
            max = matriz.size() - 1;
            dlg.setMaxProgress(max);
            dlg.getLabel().setText("Importando projetos...");
            dlg.setTitle("Importando");
            dlg.setVisible(true);
            for (i = 0; i <= max; i++) {
                dlg.setProgress(i);
                Object[] lin = (Object[]) matriz.get(i);
                // The project is filed under the current exercise and the current organ, both
                // taken from Global rather than from the PPA row.
                sql = "INSERT INTO CONTABIL_PROJETO (ID_PROJETO, NOME,ID_EXERCICIO, ID_ORGAO) "
                        + "VALUES (" + Util.quotarStr(lin[0]) + ", " + Util.quotarStr(lin[1])
                        + ", " + Global.exercicio + ", " + Util.quotarStr(Global.Orgao.id) + ")";
                // Failure is judged only by executarSQL returning false. The SQL and the last
                // message go to standard output, and the row is kept for the warning as "project -
                // name - organ".
                if (!acesso.executarSQL(sql)) {
                    System.out.println(sql + " " + acesso.getUltimaMensagem());
                    stack.push(lin[0] + " - " + lin[1] + " - " + Global.Orgao.id);
                }
            }
            dlg.dispose();
            // Unlike the program and unit imports, this one also confirms success when no row
            // failed.
            if (!stack.empty()) {
                String erros = "";
                while (!stack.empty()) {
                    erros += stack.pop().toString() + '\n';
                }
                erros = "Os projetos abaixo não foram importados. Verifique se eles já estão cadastrados!\n" + erros;
                JOptionPane.showMessageDialog(this, erros, "Atenção", JOptionPane.WARNING_MESSAGE);
            } else {
                JOptionPane.showMessageDialog(this, "Projetos importados!", "Informação", JOptionPane.INFORMATION_MESSAGE);
            }
        }
    }

    private void importarUnidade() {
        String[] opcoes = {"Sim", "Não"};
        // Anything but "Sim" (index 0) cancels here, as in the other imports.
        if (JOptionPane.showOptionDialog(this, "Deseja importar as Unidades do PPA selecionado?", "Confirmação",
                JOptionPane.YES_OPTION, JOptionPane.QUESTION_MESSAGE,
                null, opcoes, opcoes[0]) != 0) {
            return;
        }

        // Relies on ok() having checked that a PPA is selected.
        String id_ppa = ((CampoValor) txtPpa.getSelectedItem()).getId();
        String sql;
        // Reads units of the selected PPA for the current organ. The column order here fixes the
        // lin indexes, 0 to 8, used in the INSERT below.
        sql = "SELECT ID_UNIDADE, ID_PARENTE, NOME, ID_ORGAO, SECRETARIO, CARGO, CPF, ATO, TIPO_UNIDADE FROM PPA_UNIDADE WHERE ID_PPA = " + id_ppa + " AND ID_ORGAO = " + Util.quotarStr(Global.Orgao.id);
        Vector matriz = acesso.getMatrizPura(acesso.getQuery(sql));
        Stack<String> stack = new Stack<String>();
        DlgProgresso dlg = new DlgProgresso((java.awt.Frame) null);
        dlg.setMinProgress(0);
        int i, max;
        max = matriz.size() - 1;
        dlg.setMaxProgress(max);
        dlg.getLabel().setText("Importando unidades...");
        dlg.setTitle("Importando");
        dlg.setVisible(true);
        for (i = 0; i <= max; i++) {
            dlg.setProgress(i);
            Object[] lin = (Object[]) matriz.get(i);
            // reuse the court id registered for this unit in the previous year
            sql = "select ID_TRIBUNAL from CONTABIL_UNIDADE where ID_UNIDADE = " + Util.quotarStr(lin[0]) + " and ID_ORGAO = " + Util.parseSqlStr(lin[3]) + " and ID_EXERCICIO = " + (Global.exercicio - 1);
            // Looks up the previous exercise, Global.exercicio - 1. lin[3], the organ id, goes
            // through Util.parseSqlStr in both this lookup and the insert, while the other text
            // columns use Util.quotarStr.
            Integer id_tribunal = acesso.getPrimeiroValorInt(acesso.getEddyConexao(), sql);
            // When the unit has no row for the previous exercise, the court id falls back to 0, so
            // the insert always has a value for ID_TRIBUNAL.
            if (id_tribunal == null) {
                id_tribunal = 0;
            }
            try {
                // Values follow the SELECT order: unit, parent, name, then the current exercise,
                // then organ, secretary, role, CPF, act and unit type, with the court id found
                // above last.
                sql = "INSERT INTO CONTABIL_UNIDADE (ID_UNIDADE, ID_PARENTE, NOME, ID_EXERCICIO, "
                        + "ID_ORGAO, SECRETARIO, CARGO, CPF, ATO, TIPO_UNIDADE, ID_TRIBUNAL) VALUES ("
                        + Util.quotarStr(lin[0]) + ", " + Util.quotarStr(lin[1]) + ", "
                        + Util.quotarStr(lin[2]) + ", " + Global.exercicio + ", " + Util.parseSqlStr(lin[3]) + ", "
                        + Util.quotarStr(lin[4]) + ", " + Util.quotarStr(lin[5]) + ", "
                        + Util.quotarStr(lin[6]) + ", " + Util.quotarStr(lin[7]) + ", "
                        + Util.quotarStr(lin[8]) + ", " + id_tribunal + ")";
                if (!acesso.executarSQL(sql)) {
                    System.out.println(sql);
                    throw new RuntimeException(acesso.getUltimaMensagem());
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Records the row as "unit - name" for the warning.
                stack.push(lin[0] + " - " + lin[2]);
            }
        }
        dlg.dispose();
        if (!stack.empty()) {
            String erros = "";
            while (!stack.empty()) {
                erros += stack.pop().toString() + '\n';
            }
            erros = "As unidades abaixo não foram importadas. Verifique se elas já estão cadastradas!\n" + erros;
            JOptionPane.showMessageDialog(this, erros, "Atenção", JOptionPane.WARNING_MESSAGE);
        }
    }

    /**
     * Runs the three imports in a fixed order: programs, then units, then projects. Each asks its
     * own confirmation, so the user can skip any of them. The dialog stays open afterwards and
     * only closes through Cancel, F5 or the window.
     */
    private void ok() {
        if (txtPpa.getSelectedItem() == null) {
            JOptionPane.showMessageDialog(this, "Selecione um PPA!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        importarPrograma();
        importarUnidade();
        importarProjetoPpa();
    }
}
