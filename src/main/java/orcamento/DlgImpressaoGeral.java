/*
 * Shows a dialog with one checkbox per budget report, all ticked at start, and prints the ticked
 * reports one after another when Imprimir is pressed. The constructor builds and lays out every
 * widget first, then stores the Acesso that each report is later built with. imprimirGeral checks
 * the boxes from top to bottom, in the same order they appear on screen. For each ticked box it
 * builds the report, calls exibirRelatorio, swaps in the printer icon and repaints at once, then
 * clears all icons at the end. Cancelar and the window's close button both dispose the dialog.
 */
package orcamento;

import componente.Acesso;

import java.awt.Frame;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JSeparator;

import org.jdesktop.layout.GroupLayout;
import org.jdesktop.layout.LayoutStyle;

import relatorio.RptAnexoI;
import relatorio.RptAnexoII_Adm;
import relatorio.RptAnexoII_Exec;
import relatorio.RptAnexoII_Modal;
import relatorio.RptAnexoII_receita;
import relatorio.RptAnexoII_receita_2018;
import relatorio.RptAnexoIX;
import relatorio.RptAnexoVII;
import relatorio.RptAnexoVIII;
import relatorio.RptAnexoVI_Adm;
import relatorio.RptAnexoVI_Exec;
import relatorio.RptAnexoVI_Geral;
import relatorio.RptAplicacao;
import relatorio.RptAtuacao;
import relatorio.RptEvolucao;
import relatorio.RptLegislacao;
import relatorio.RptProjeto_Atividade;
import relatorio.RptSeparador;
import relatorio.RptSumario;

public class DlgImpressaoGeral extends JDialog {

    /**
     * Assigned only after initComponents returns, but nothing reads it until Imprimir is pressed,
     * so it is never seen unset; every report constructor receives this same instance unchanged.
     */
    private Acesso acesso;

    // icone exibido ao lado de cada relatorio ja impresso
    private ImageIcon icon = new ImageIcon(getClass().getResource("/img/impressora_16.png"));
    private JButton btnCancelar;
    private JButton btnImprimir;
    /**
     * Each checkbox picks exactly one report in imprimirGeral. The fields are declared
     * alphabetically, but print order is fixed by the sequence of if blocks in imprimirGeral and
     * mirrored by the vertical layout.
     */
    private JCheckBox chkAnexoI;
    private JCheckBox chkAnexoII_Adm;
    private JCheckBox chkAnexoII_Dep;
    private JCheckBox chkAnexoII_Exe;
    private JCheckBox chkAnexoII_Rec;
    private JCheckBox chkAnexoIX;
    private JCheckBox chkAnexoVII;
    private JCheckBox chkAnexoVIII;
    private JCheckBox chkAnexoVI_Adm;
    private JCheckBox chkAnexoVI_Exe;
    private JCheckBox chkAnexoVI_Geral;
    private JCheckBox chkAplicacao;
    private JCheckBox chkAtuacao;
    private JCheckBox chkEvolucao;
    private JCheckBox chkLegislacao;
    private JCheckBox chkProjeto;
    private JCheckBox chkSeparador;
    private JCheckBox chkSumarioGeral;
    private JPanel jPanel1;
    private JSeparator jSeparator1;

    /**
     * initComponents runs before acesso is stored and ends with pack, so the dialog is already
     * sized to its layout when the constructor returns; modal is passed straight to JDialog and
     * decides whether showing the dialog blocks its caller.
     */
    public DlgImpressaoGeral(Frame parent, boolean modal, Acesso a) {
        super(parent, modal);
        initComponents();
        acesso = a;
    }

    /**
     * Releases the dialog's window resources; this is the same effect the title-bar close button
     * has, because of DISPOSE_ON_CLOSE set in initComponents.
     */
    private void fechar() {
        this.dispose();
    }

    /**
     * Every component is created first, because the configuration and GroupLayout code below
     * refers to the fields. All fields used later by imprimirGeral and iconePadrao are assigned
     * here.
     */
    private void initComponents() {

        jPanel1 = new JPanel();
        btnImprimir = new JButton();
        btnCancelar = new JButton();
        jSeparator1 = new JSeparator();
        chkSeparador = new JCheckBox();
        chkSumarioGeral = new JCheckBox();
        chkAnexoI = new JCheckBox();
        chkAnexoII_Rec = new JCheckBox();
        chkAnexoII_Dep = new JCheckBox();
        chkAnexoVII = new JCheckBox();
        chkAnexoVIII = new JCheckBox();
        chkAnexoIX = new JCheckBox();
        chkAnexoII_Adm = new JCheckBox();
        chkAnexoII_Exe = new JCheckBox();
        chkAnexoVI_Adm = new JCheckBox();
        chkAnexoVI_Exe = new JCheckBox();
        chkAnexoVI_Geral = new JCheckBox();
        chkEvolucao = new JCheckBox();
        chkProjeto = new JCheckBox();
        chkAplicacao = new JCheckBox();
        chkLegislacao = new JCheckBox();
        chkAtuacao = new JCheckBox();

        // Makes closing the window act the same as pressing Cancelar: the dialog is disposed
        // rather than only hidden.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Impressão Geral");

        btnImprimir.setText("Imprimir");
        // Both listeners only forward to private handler methods, so the print and close logic
        // stays out of the anonymous classes.
        btnImprimir.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnImprimirActionPerformed(evt);
            }
        });

        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        // Button bar: the separator spans the full width. The 119-pixel leading gap can grow up to
        // Short.MAX_VALUE, so it absorbs extra width and keeps Imprimir and Cancelar pushed to the
        // right edge, 13 pixels apart.
        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, jPanel1Layout.createSequentialGroup()
                .addContainerGap(119, Short.MAX_VALUE)
                .add(btnImprimir)
                .add(13, 13, 13)
                .add(btnCancelar)
                .addContainerGap())
            .add(jSeparator1, GroupLayout.DEFAULT_SIZE, 292, Short.MAX_VALUE)
        );
        // Vertically the bar is a 10-pixel separator, a 1-pixel gap, then both buttons aligned on
        // a shared text baseline.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 10, GroupLayout.PREFERRED_SIZE)
                .add(1, 1, 1)
                .add(jPanel1Layout.createParallelGroup(GroupLayout.BASELINE)
                    .add(btnImprimir)
                    .add(btnCancelar))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        // Every checkbox below starts selected, so pressing Imprimir straight away prints all
        // eighteen reports. The empty border and zero margin strip the default padding so the rows
        // stack tightly.
        chkSeparador.setSelected(true);
        chkSeparador.setText("Separadores");
        chkSeparador.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkSeparador.setMargin(new Insets(0, 0, 0, 0));

        chkSumarioGeral.setSelected(true);
        chkSumarioGeral.setText("Sumário Geral");
        chkSumarioGeral.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkSumarioGeral.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoI.setSelected(true);
        chkAnexoI.setText("Anexo I");
        chkAnexoI.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoI.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoII_Rec.setSelected(true);
        chkAnexoII_Rec.setText("Anexo II - Receita");
        chkAnexoII_Rec.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoII_Rec.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoII_Dep.setSelected(true);
        chkAnexoII_Dep.setText("Anexo II - Despesa");
        chkAnexoII_Dep.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoII_Dep.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoVII.setSelected(true);
        chkAnexoVII.setText("Anexo VII");
        chkAnexoVII.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoVII.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoVIII.setSelected(true);
        chkAnexoVIII.setText("Anexo VIII");
        chkAnexoVIII.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoVIII.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoIX.setSelected(true);
        chkAnexoIX.setText("Anexo IX");
        chkAnexoIX.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoIX.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoII_Adm.setSelected(true);
        chkAnexoII_Adm.setText("Anexo II - Unidade Administrativa");
        chkAnexoII_Adm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoII_Adm.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoII_Exe.setSelected(true);
        chkAnexoII_Exe.setText("Anexo II - Unidade Executora");
        chkAnexoII_Exe.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoII_Exe.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoVI_Adm.setSelected(true);
        chkAnexoVI_Adm.setText("Anexo VI - Unidade Administrativa");
        chkAnexoVI_Adm.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoVI_Adm.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoVI_Exe.setSelected(true);
        chkAnexoVI_Exe.setText("Anexo VI - Unidade Executora");
        chkAnexoVI_Exe.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoVI_Exe.setMargin(new Insets(0, 0, 0, 0));

        chkAnexoVI_Geral.setSelected(true);
        chkAnexoVI_Geral.setText("Anexo VI - Geral");
        chkAnexoVI_Geral.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAnexoVI_Geral.setMargin(new Insets(0, 0, 0, 0));

        chkEvolucao.setSelected(true);
        chkEvolucao.setText("Evolução da Receita e Despesa");
        chkEvolucao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkEvolucao.setMargin(new Insets(0, 0, 0, 0));

        chkProjeto.setSelected(true);
        chkProjeto.setText("Projetos, Atividades e Operações Especiais");
        chkProjeto.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkProjeto.setMargin(new Insets(0, 0, 0, 0));

        chkAplicacao.setSelected(true);
        chkAplicacao.setText("Aplicações de Recusos Vinculados");
        chkAplicacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAplicacao.setMargin(new Insets(0, 0, 0, 0));

        chkLegislacao.setSelected(true);
        chkLegislacao.setText("Legislação do Orçamento");
        chkLegislacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkLegislacao.setMargin(new Insets(0, 0, 0, 0));

        chkAtuacao.setSelected(true);
        chkAtuacao.setText("Campos de Atuação das Unidades");
        chkAtuacao.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        chkAtuacao.setMargin(new Insets(0, 0, 0, 0));

        // Horizontally, the button panel fills the width and the checkboxes share one leading
        // column. The two non-resizable trailing groups (the false argument) give their members a
        // common width, and chkAnexoII_Adm's preferred 213 sets that width. chkSeparador sits in
        // its own row.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(layout.createParallelGroup(GroupLayout.LEADING)
                    .add(chkEvolucao)
                    .add(chkProjeto)
                    .add(chkAplicacao)
                    .add(chkLegislacao)
                    .add(chkAtuacao)
                    .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, chkAnexoI, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkSumarioGeral))
                    .add(layout.createParallelGroup(GroupLayout.TRAILING, false)
                        .add(GroupLayout.LEADING, chkAnexoII_Dep, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkAnexoII_Rec, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkAnexoVI_Exe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkAnexoVI_Adm, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkAnexoII_Exe, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkAnexoII_Adm, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkAnexoVIII, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkAnexoIX, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .add(GroupLayout.LEADING, chkAnexoVII))
                    .add(chkAnexoVI_Geral))
                .addContainerGap(57, Short.MAX_VALUE))
            .add(layout.createSequentialGroup()
                .addContainerGap()
                .add(chkSeparador)
                .addContainerGap(203, Short.MAX_VALUE))
        );
        // The checkboxes are stacked with related-size gaps in exactly the order imprimirGeral
        // prints them. The final gap can stretch to Short.MAX_VALUE, so extra height goes above
        // the button panel and keeps it pinned to the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.LEADING)
            .add(GroupLayout.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .add(chkSeparador)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkEvolucao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkProjeto)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAplicacao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkLegislacao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAtuacao)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkSumarioGeral)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoI)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoII_Rec)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoII_Dep)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoVII)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoVIII)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoIX)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoII_Adm)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoII_Exe)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoVI_Adm)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoVI_Exe)
                .addPreferredGap(LayoutStyle.RELATED)
                .add(chkAnexoVI_Geral)
                .addPreferredGap(LayoutStyle.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .add(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
        );

        // Sizes the dialog to the preferred size of the layouts above; no explicit size is set
        // anywhere else.
        pack();
    }

    /**
     * Runs on the Swing event thread, and imprimirGeral completes synchronously there. The dialog
     * therefore takes no other input until every selected report has been handled.
     */
    private void btnImprimirActionPerformed(ActionEvent evt) {

        imprimirGeral();

    }

    /**
     * Closes without printing anything; checkbox states are not kept because the dialog is
     * disposed.
     */
    private void btnCancelarActionPerformed(ActionEvent evt) {
        this.fechar();
    }

    private void imprimirGeral() {

        // Every block follows the same steps: build the report with acesso, an empty string and
        // false, call exibirRelatorio, set the printer icon and repaint. Setting an icon on a
        // JCheckBox replaces its tick glyph, so a printed row shows the printer instead of the
        // box. update(getGraphics()) paints immediately, because queued repaints cannot run while
        // this handler holds the event thread.
        if (chkSeparador.isSelected()) {
            RptSeparador r = new RptSeparador(acesso, "", false);
            r.exibirRelatorio();
            chkSeparador.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkEvolucao.isSelected()) {
            RptEvolucao r = new RptEvolucao(acesso, "", false);
            r.exibirRelatorio();
            chkEvolucao.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkProjeto.isSelected()) {
            RptProjeto_Atividade r = new RptProjeto_Atividade(acesso, "", false);
            r.exibirRelatorio();
            chkProjeto.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAplicacao.isSelected()) {
            RptAplicacao r = new RptAplicacao(acesso, "", false);
            r.exibirRelatorio();
            chkAplicacao.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkLegislacao.isSelected()) {
            RptLegislacao r = new RptLegislacao(acesso, "", false);
            r.exibirRelatorio();
            chkLegislacao.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAtuacao.isSelected()) {
            RptAtuacao r = new RptAtuacao(acesso, "", false);
            r.exibirRelatorio();
            chkAtuacao.setIcon(icon);
            this.update(this.getGraphics());
        }

        // The summary is printed after the five general reports and before the annexes, following
        // the on-screen row order rather than the field declaration order.
        if (chkSumarioGeral.isSelected()) {
            RptSumario r = new RptSumario(acesso, "", false);
            r.exibirRelatorio();
            chkSumarioGeral.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAnexoI.isSelected()) {
            RptAnexoI r = new RptAnexoI(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoI.setIcon(icon);
            this.update(this.getGraphics());
        }

        // The receipt annex class depends on Global.exercicio. For example, 2018 gives
        // RptAnexoII_receita_2018, built with an extra null argument, while 2017 gives
        // RptAnexoII_receita. Either way the same checkbox is marked afterwards.
        if (chkAnexoII_Rec.isSelected()) {
            if (Global.exercicio > 2017) {
                RptAnexoII_receita_2018 r = new RptAnexoII_receita_2018(acesso, "", false, null);
                r.exibirRelatorio();
            } else {
                RptAnexoII_receita r = new RptAnexoII_receita(acesso, "", false);
                r.exibirRelatorio();
            }
            chkAnexoII_Rec.setIcon(icon);
            this.update(this.getGraphics());
        }

        // The "Anexo II - Despesa" checkbox is served by RptAnexoII_Modal; no separate despesa
        // report class is used here.
        if (chkAnexoII_Dep.isSelected()) {
            RptAnexoII_Modal r = new RptAnexoII_Modal(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoII_Dep.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAnexoVII.isSelected()) {
            RptAnexoVII r = new RptAnexoVII(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoVII.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAnexoVIII.isSelected()) {
            RptAnexoVIII r = new RptAnexoVIII(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoVIII.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAnexoIX.isSelected()) {
            RptAnexoIX r = new RptAnexoIX(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoIX.setIcon(icon);
            this.update(this.getGraphics());
        }

        // The unit-level Anexo II and VI reports print after Anexo IX, matching their lower
        // position in the vertical layout.
        if (chkAnexoII_Adm.isSelected()) {
            RptAnexoII_Adm r = new RptAnexoII_Adm(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoII_Adm.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAnexoII_Exe.isSelected()) {
            RptAnexoII_Exec r = new RptAnexoII_Exec(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoII_Exe.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAnexoVI_Adm.isSelected()) {
            RptAnexoVI_Adm r = new RptAnexoVI_Adm(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoVI_Adm.setIcon(icon);
            this.update(this.getGraphics());
        }

        if (chkAnexoVI_Exe.isSelected()) {
            RptAnexoVI_Exec r = new RptAnexoVI_Exec(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoVI_Exe.setIcon(icon);
            this.update(this.getGraphics());
        }

        // Anexo VI - Geral is the last report. It is the only annex placed directly in the outer
        // column rather than in a width-sharing group, which does not affect print order.
        if (chkAnexoVI_Geral.isSelected()) {
            RptAnexoVI_Geral r = new RptAnexoVI_Geral(acesso, "", false);
            r.exibirRelatorio();
            chkAnexoVI_Geral.setIcon(icon);
            this.update(this.getGraphics());
        }

        // Clears every printed marker once the last report is done, so the next run starts
        // unmarked. Selections are left as they are, so pressing Imprimir again reprints the same
        // set. An exception thrown by any report skips this call, and the rows already printed
        // keep their icon.
        this.iconePadrao();

    }

    /**
     * Setting each icon back to null restores the standard checkbox glyph on all eighteen rows. It
     * is called only at the end of imprimirGeral.
     */
    private void iconePadrao() {
        chkSeparador.setIcon(null);
        chkEvolucao.setIcon(null);
        chkProjeto.setIcon(null);
        chkAplicacao.setIcon(null);
        chkLegislacao.setIcon(null);
        chkAtuacao.setIcon(null);
        chkSumarioGeral.setIcon(null);
        chkAnexoI.setIcon(null);
        chkAnexoII_Rec.setIcon(null);
        chkAnexoII_Dep.setIcon(null);
        chkAnexoVII.setIcon(null);
        chkAnexoVIII.setIcon(null);
        chkAnexoIX.setIcon(null);
        chkAnexoII_Adm.setIcon(null);
        chkAnexoII_Exe.setIcon(null);
        chkAnexoVI_Adm.setIcon(null);
        chkAnexoVI_Exe.setIcon(null);
        chkAnexoVI_Geral.setIcon(null);
        // One immediate repaint after all eighteen changes, for the same event-thread reason as
        // the per-report repaints in imprimirGeral.
        this.update(this.getGraphics());
    }
}
