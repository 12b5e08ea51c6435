package orcamento;

import componente.Acesso;
import componente.HotkeyDialog;
import componente.Util;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.Dimension;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.Vector;

import javax.swing.JFileChooser;
import javax.swing.JOptionPane;

import xml.contabil06.FichaDespesa;
import xml.contabil06.FichaReceita;
import xml.contabil06.Projeto;
import xml.contabil06.Recurso;
import xml.contabil06.Unidade;
import xml.orcamento.Orcamento;

public class DlgImportarOrcamentoXML extends HotkeyDialog{

    private void initComponents() {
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
        txtCaminho = new javax.swing.JTextField();
        lblAno1 = new javax.swing.JLabel();
        btnProcurar = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        txtLog = new javax.swing.JTextArea();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Sistema Orçamento");

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        jLabel1.setFont(new java.awt.Font("Dialog", 1, 14));
        jLabel1.setText("IMPORTAR ORÇAMENTO");

        jLabel2.setFont(new java.awt.Font("Dialog", 0, 12));
        jLabel2.setText("Digite o caminho do orçamento a ser importado");

        jLabel6.setIcon(new javax.swing.ImageIcon(getClass().getResource("/img/importar_48.png"))); // NOI18N

        org.jdesktop.layout.GroupLayout jPanel1Layout = new org.jdesktop.layout.GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel1)
                    .add(jLabel2))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED, 156, Short.MAX_VALUE)
                .add(jLabel6)
                .addContainerGap())
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel1Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jLabel6)
                    .add(jPanel1Layout.createSequentialGroup()
                        .add(jLabel1)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(jLabel2)))
                .addContainerGap())
        );

        getContentPane().add(jPanel1, java.awt.BorderLayout.NORTH);

        jPanel2.setLayout(new java.awt.BorderLayout());

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));

        jPanel4.setBackground(new java.awt.Color(237, 237, 237));
        jPanel4.setOpaque(false);

        jButton3.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton3.setMnemonic('C');
        jButton3.setText("F5 - Cancelar");
        jButton3.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jButton3ActionPerformed(evt);
            }
        });

        jButton2.setFont(new java.awt.Font("Dialog", 0, 12));
        jButton2.setMnemonic('O');
        jButton2.setText("F6 - Importar");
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
            .add(jSeparator3, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .addContainerGap(261, Short.MAX_VALUE)
                .add(jButton3)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jButton2)
                .addContainerGap())
        );
        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jPanel4Layout.createSequentialGroup()
                .add(jSeparator3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 10, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jPanel4Layout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(jButton2, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 25, Short.MAX_VALUE)
                    .add(jButton3, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 25, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .add(14, 14, 14))
        );

        jPanel2.add(jPanel4, java.awt.BorderLayout.CENTER);

        getContentPane().add(jPanel2, java.awt.BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));

        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        lblAno.setFont(new java.awt.Font("Dialog", 0, 10));
        lblAno.setText("Informe Caminho e Nome do arquivo:");

        lblAno1.setFont(new java.awt.Font("Dialog", 0, 10));
        lblAno1.setText("Log:");

        btnProcurar.setFont(new java.awt.Font("Dialog", 0, 12));
        btnProcurar.setText("Procurar");
        btnProcurar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                btnProcurarActionPerformed(evt);
            }
        });

        jScrollPane1.setEnabled(false);

        txtLog.setColumns(20);
        txtLog.setEditable(false);
        txtLog.setFont(new java.awt.Font("Monospaced", 0, 10));
        txtLog.setRows(5);
        jScrollPane1.setViewportView(txtLog);

        org.jdesktop.layout.GroupLayout pnlCorpoLayout = new org.jdesktop.layout.GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(org.jdesktop.layout.GroupLayout.TRAILING, jSeparator1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 505, Short.MAX_VALUE)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(lblAno)
                .add(312, 312, 312))
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(lblAno1)
                .addContainerGap(473, Short.MAX_VALUE))
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
                    .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 481, Short.MAX_VALUE)
                    .add(org.jdesktop.layout.GroupLayout.TRAILING, pnlCorpoLayout.createSequentialGroup()
                        .add(txtCaminho, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 392, Short.MAX_VALUE)
                        .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                        .add(btnProcurar)))
                .addContainerGap())
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 11, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblAno)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(pnlCorpoLayout.createParallelGroup(org.jdesktop.layout.GroupLayout.BASELINE)
                    .add(btnProcurar)
                    .add(txtCaminho, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE, 21, org.jdesktop.layout.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(lblAno1)
                .addPreferredGap(org.jdesktop.layout.LayoutStyle.RELATED)
                .add(jScrollPane1, org.jdesktop.layout.GroupLayout.DEFAULT_SIZE, 228, Short.MAX_VALUE)
                .addContainerGap())
        );

        getContentPane().add(pnlCorpo, java.awt.BorderLayout.CENTER);

        pack();
    }

private void btnProcurarActionPerformed(java.awt.event.ActionEvent evt) {
    selecionarDiretorio();
}

private void jButton3ActionPerformed(java.awt.event.ActionEvent evt) {
    fechar();
}

private void jButton2ActionPerformed(java.awt.event.ActionEvent evt) {
    importar();
}

public void eventoF5(){  
    fechar();
}

public void eventoF6(){  
    importar();
}


    /**
     * Creates new form JDialog
     */
    public DlgImportarOrcamentoXML(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
    }
    
     public DlgImportarOrcamentoXML(Acesso acesso) {
        super(null, true);
        this.acesso = acesso;
        initComponents();
        Dimension dimension = getToolkit().getScreenSize();
        int x = (int) (dimension.getWidth() - this.getSize().getWidth()) / 2;
        int y = (int) (dimension.getHeight() - this.getSize().getHeight()) / 2;
        this.setLocation(x, y);
    }
     
     private void fechar(){
         this.dispose();
     }
     
     private void importar(){
        
        com.thoughtworks.xstream.XStream xstream = new com.thoughtworks.xstream.XStream();
        com.thoughtworks.xstream.XStream.setupDefaultSecurity(xstream);
        xstream.allowTypesByWildcard(new String[]{"xml.orcamento.*", "xml.contabil06.*"});
        
        FileInputStream arquivo = null;
        try {
            arquivo = new FileInputStream(txtCaminho.getText());
        } catch (FileNotFoundException ex) {
            JOptionPane.showMessageDialog(null, "Arquivo não encontrado!", "Atenção", JOptionPane.WARNING_MESSAGE);
            return;
        }
        
        DlgProgresso dlg = new DlgProgresso(null);
        dlg.setProgress(0);
        dlg.setTitle("Importar");
        dlg.getLabel().setText("Carregando XML...");
        dlg.setVisible(true);
        dlg.setMinProgress(0);
        dlg.setMaxProgress(1);
        dlg.setProgress(0);
        
        Orcamento orcamento;
        try{
            orcamento = (Orcamento) xstream.fromXML(arquivo);
        }catch(Exception e){
            dlg.dispose();
            JOptionPane.showMessageDialog(null, "Falha ao carregar arquivo ou arquivo inválido.", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println(e);
            return;
        }
        
        dlg.setProgress(1);

        String sql = null;
        Vector v = null;
        int i;
        String falhas = null;
        int j = 0;
        
        if (orcamento.getOrigem().equals("contabil_2006")){


            FichaReceita[] fichasreceita;
            
            txtLog.setText(">>Fichas de receita não importadas ----------\n");
            // inserir nas fichas de receita
            fichasreceita = (FichaReceita[]) orcamento.getFichas_receita();
            int id_regreceita;
            if (fichasreceita != null){
                dlg.getLabel().setText("Importando fichas de receita...");
                dlg.setMaxProgress(fichasreceita.length);
                for (i=0; i<fichasreceita.length; i++){
                    dlg.setProgress(i);
                    sql = "SELECT ID_REGRECEITA FROM CONTABIL_RECEITA WHERE ID_RECEITA = "
                            + Util.quotarStr(fichasreceita[i].getCod_receita() + "01")
                            + " AND NIVEL = 6";

                    v = acesso.getMatrizPura(sql);
                    id_regreceita = 0;                    

                    if (v.size() == 0){
                        txtLog.setText(txtLog.getText() + fichasreceita[i].getCod_ficha()
                    + " (receita não cadastrada: " + fichasreceita[i].getCod_receita() + ")" + '\n');
                        continue;
                    }else{
                        id_regreceita = Util.extrairInteiro(((Object[]) v.get(0))[0]);
                    }
                    v = null;

                    sql = "INSERT INTO CONTABIL_FICHA_RECEITA (ID_REGRECEITA, ID_EXERCICIO, ID_ORGAO, ID_FICHA, VL_ORCADA, TIPO_FICHA) VALUES ("
                            + id_regreceita + ", " + Global.exercicio + ", " +
                            Util.quotarStr(fichasreceita[i].getCod_unidade()) + ", " +
                        fichasreceita[i].getCod_ficha() + ", " + fichasreceita[i].getOrcada() + ", 'O')";

                    if (acesso.nItens("CONTABIL_FICHA_RECEITA", "ID_FICHA = " + fichasreceita[i].getCod_ficha()
                         + " AND ID_EXERCICIO = " + Global.exercicio + " AND ID_ORGAO = "
                         + Util.quotarStr(fichasreceita[i].getCod_unidade())) != 0){
                        txtLog.setText(txtLog.getText() + fichasreceita[i].getCod_ficha() + " (ficha já cadastrada)" + '\n');
                    }else{
                        if (!acesso.executarSQL(sql))
                            txtLog.setText(txtLog.getText() + fichasreceita[i].getCod_ficha() + " (falha ao inserir)" + '\n');
                    }
                }
            }   


            Unidade[] unidade;
            v = null;
            
            txtLog.setText(txtLog.getText() + '\n' + ">>Unidades não importadas ----------" + '\n');
            // inserir nas unidades
            unidade = (Unidade[]) orcamento.getUnidade();
            String status;

            dlg.getLabel().setText("Importando unidades...");
            if (unidade != null){
                dlg.setMaxProgress(unidade.length);
                for (i=0; i<unidade.length; i++){
                    dlg.setProgress(i);
                    v = null;
                    if (unidade[i].getStatus().equals("O"))
                        status = "U";
                    else
                        status = "E";
                    
                    sql = "INSERT INTO CONTABIL_UNIDADE (ID_ORGAO, ID_UNIDADE, ID_EXERCICIO, ID_PARENTE, NOME, SECRETARIO, ATO, CPF, TIPO_UNIDADE, ID_TRIBUNAL) VALUES ("
                            + Util.quotarStr(unidade[i].getCod_orgao()) + ", " + Util.quotarStr(unidade[i].getCod_unidade())
                            + ", " + Global.exercicio + ", " + Util.quotarStr(unidade[i].getCod_juncao())
                            + ", " + Util.quotarStr(unidade[i].getNome()) + ", "
                            + Util.quotarStr(unidade[i].getResponsavel()) + ", " + Util.quotarStr(unidade[i].getTipo_atojuridico())
                            + ", " + Util.quotarStr(unidade[i].getCpf()) + ", "
                            + Util.quotarStr(status)
                            + ", " + unidade[i].getTribunal() + ")";

                    if (acesso.nItens("CONTABIL_UNIDADE",
                            "ID_UNIDADE = " + Util.quotarStr(unidade[i].getCod_unidade())
                                + " AND ID_EXERCICIO = " + Global.exercicio
                                + " AND ID_ORGAO = " + Util.quotarStr(unidade[i].getCod_orgao())) != 0){
                        txtLog.setText(txtLog.getText() + unidade[i].getCod_unidade() + " (unidade já cadastrada)" + '\n');
                    }else{
                        if (!acesso.executarSQL(sql))
                            txtLog.setText(txtLog.getText() + unidade[i].getCod_unidade() + " (falha ao inserir)" + '\n');
                    }
                }
            }
            
            // inserir nos Programas
            xml.contabil06.Programa[] programas;
            v = null;
            int id_regfuncao;

            txtLog.setText(txtLog.getText() + '\n' + ">>Programas não importados ----------" + '\n');
            programas = (xml.contabil06.Programa[]) orcamento.getProgramas();

            if (programas != null){
                dlg.getLabel().setText("Importando programas...");
                dlg.setMaxProgress(programas.length);
                for (i=0; i<programas.length; i++){
                    dlg.setProgress(i);
                    sql = "SELECT ID_REGFUNCAO FROM CONTABIL_FUNCAO WHERE ID_FUNCAO = " +
                            Util.quotarStr(programas[i].getFuncao()) + " AND NIVEL = 1";

                    v = acesso.getMatrizPura(sql);

                    if (v.size() == 0){
                        txtLog.setText(txtLog.getText() + programas[i].getPrograma()
                                + " (função não cadastrada: " + programas[i].getFuncao() + ")" + '\n');
                    }else{
                        id_regfuncao = Util.extrairInteiro(((Object[]) v.get(0))[0]);

                        sql = "INSERT INTO CONTABIL_PROGRAMA (ID_REGFUNCAO, ID_EXERCICIO, ID_PROGRAMA, NOME) VALUES ("
                                + id_regfuncao + ", " + Global.exercicio
                                + ", " +  Util.quotarStr(programas[i].getPrograma())
                                + ", " + Util.quotarStr(programas[i].getNome()) + ")";

                        if (acesso.nItens("CONTABIL_PROGRAMA",
                            "ID_PROGRAMA = " + Util.quotarStr(programas[i].getPrograma()) + " AND ID_EXERCICIO = "
                                + Global.exercicio + " AND ID_REGFUNCAO = " + id_regfuncao) != 0){
                            txtLog.setText(txtLog.getText() + programas[i].getPrograma() + " (programa já cadastrado)" +
                                    programas[i].getFuncao() + '\n');
                        }else{
                            if (!acesso.executarSQL(sql))
                                txtLog.setText(txtLog.getText() + programas[i].getPrograma() + " (falha ao inserir)" + '\n');

                        }
                    }
                }
            }

            txtLog.setText(txtLog.getText() + '\n' + ">>Projetos não importados ----------" + '\n');
            Projeto[] projetos;

            // inserir nos projetos
            projetos = (Projeto[]) orcamento.getProjetos();
            dlg.getLabel().setText("Importando projetos...");
            if (projetos != null){
                dlg.setMaxProgress(projetos.length);
                for (i=0; i<projetos.length; i++){
                    dlg.setProgress(i);
                    sql = "SELECT ID_REGFUNCAO FROM CONTABIL_FUNCAO WHERE ID_FUNCAO = "
                            + Util.quotarStr(projetos[i].getFuncao()) + " AND NIVEL = 1";
                    v = acesso.getMatrizPura(sql);

                    if (v.size() == 0){
                        txtLog.setText(txtLog.getText() + projetos[i].getCod_projeto() +
                                " (programa não cadastrado: " + projetos[i].getFuncao() + '.' + projetos[i].getPrograma() + ")" + '\n');
                    }else{
                        id_regfuncao = Util.extrairInteiro(((Object[]) v.get(0))[0]);

                        if (acesso.nItens("CONTABIL_PROGRAMA",
                                "ID_PROGRAMA = " + Util.quotarStr(projetos[i].getPrograma()) + " AND ID_REGFUNCAO = "
                                + id_regfuncao + " AND ID_EXERCICIO = " + Global.exercicio) == 0){

                            txtLog.setText(txtLog.getText() + projetos[i].getCod_projeto() +
                                    " (programa não cadastrado: " + projetos[i].getFuncao() + '.' + projetos[i].getPrograma() + ")" + '\n');
                        }else{
                             sql = "INSERT INTO CONTABIL_PROJETO (ID_REGFUNCAO, ID_EXERCICIO, ID_PROGRAMA, NOME, ID_PROJETO, ID_ORGAO) VALUES ("
                                    + id_regfuncao + ", " + Global.exercicio
                                    + ", " +  Util.quotarStr(projetos[i].getPrograma())
                                    + ", " + Util.quotarStr(projetos[i].getNome())
                                    + ", " + Util.quotarStr(projetos[i].getCod_projeto())
                                    + ", " + Util.quotarStr(projetos[i].getCod_orgao()) + ")";

                            if (acesso.nItens("CONTABIL_PROJETO",
                                    "ID_PROJETO = " +  Util.quotarStr(projetos[i].getCod_projeto()) + " AND ID_EXERCICIO = "
                                    + Global.exercicio + " AND ID_ORGAO = " +
                                    Util.quotarStr(projetos[i].getCod_orgao())) != 0){
                                txtLog.setText(txtLog.getText() + projetos[i].getCod_projeto() + " (projeto já cadastrado)" + '\n');
                            }else{
                                if (!acesso.executarSQL(sql))
                                    txtLog.setText(txtLog.getText() + projetos[i].getCod_projeto() + " (falha ao inserir)" + '\n');
                            }
                        }
                    }
                }
            }

            // inserir nos recursos
            Recurso[] recurso;
            v = null;
            txtLog.setText(txtLog.getText() + '\n' + ">>Recursos não importados ----------" + '\n');
            recurso = (Recurso[]) orcamento.getRecurso();
            if (recurso != null){
                dlg.getLabel().setText("Importando recursos...");
                dlg.setMaxProgress(recurso.length);
                for (i=0; i<recurso.length; i++){
                    dlg.setProgress(i);
                    String novo_rec = null;

                    if (recurso[i].getUsuario().equals(""))
                        novo_rec =  "0";
                    else
                        novo_rec = recurso[i].getUsuario();

                    sql = "INSERT INTO CONTABIL_RECURSO (ID_RECURSO, NOME, NIVEL) VALUES ("
                            + Util.quotarStr(recurso[i].getCod_recurso()) +", " + Util.quotarStr(recurso[i].getNome())
                            + ", " + Util.quotarStr(novo_rec) + ")";
                    if (acesso.nItens("CONTABIL_RECURSO",
                        "ID_RECURSO = " + Util.quotarStr(recurso[i].getCod_recurso())) != 0){
                        txtLog.setText(txtLog.getText() + recurso[i].getCod_recurso() + " Recurso já cadastrado" + '\n');
                    }else{
                        if (!acesso.executarSQL(sql))
                            txtLog.setText(txtLog.getText() + recurso[i].getCod_recurso() + " (falha ao inserir)" + '\n');
                    }
                }
            }

            // inserir nas fichas de despesa
            FichaDespesa[] fichasdespesa;
            int id_regdespesa;
            String id_projeto;
            v = null;

            txtLog.setText(txtLog.getText() + '\n' + ">>Fichas de despesa não importadas ----------" + '\n');
            fichasdespesa = (FichaDespesa[]) orcamento.getFichas_despesa();
            if (fichasdespesa != null){
                dlg.getLabel().setText("Importando fichas de despesa...");
                dlg.setMaxProgress(fichasdespesa.length);
                for (i=0; i<fichasdespesa.length; i++){
                    dlg.setProgress(i);
                    sql = "SELECT ID_UNIDADE FROM CONTABIL_UNIDADE WHERE ID_UNIDADE = "
                            + Util.quotarStr(fichasdespesa[i].getCod_unidade()) + " AND ID_EXERCICIO = "
                            + Global.exercicio + " AND ID_ORGAO = "
                            + Util.quotarStr(fichasdespesa[i].getCod_orgao());
                    v = acesso.getMatrizPura(sql);

                    if (v.size() == 0){
                        txtLog.setText(txtLog.getText() + fichasdespesa[i].getCod_ficha() +
                                " (unidade executora) não cadastrada: " + fichasdespesa[i].getCod_unidade() + ")" + '\n');
                    }else{
                        id_regdespesa = 0;
                         sql = "SELECT ID_REGDESPESA FROM CONTABIL_DESPESA WHERE ID_DESPESA = "
                            + Util.quotarStr(fichasdespesa[i].getCod_despesa())
                            + " AND NIVEL = 4";

                        v = acesso.getMatrizPura(sql);

                        if (v.size() == 0){
                            txtLog.setText(txtLog.getText() + fichasdespesa[i].getCod_ficha() +
                                    " (despesa não cadastrada: " + fichasdespesa[i].getCod_despesa() + ")" + '\n');
                            continue;
                        }else{
                            id_regdespesa = Util.extrairInteiro(((Object[]) v.get(0))[0]);
                        }

                        sql = "SELECT ID_REGFUNCAO FROM CONTABIL_FUNCAO WHERE ID_FUNCAO = "
                                + Util.quotarStr(fichasdespesa[i].getFuncao()) + " AND NIVEL = 1";
                        v = acesso.getMatrizPura(sql);

                        if (v.size() == 0){
                            txtLog.setText(txtLog.getText() + fichasdespesa[i].getCod_despesa() +
                                " (função não cadastrada: " + fichasdespesa[i].getFuncao() + ")" + '\n');
                        }else{
                            id_regfuncao = Util.extrairInteiro(((Object[]) v.get(0))[0]);

                            id_projeto = null;

                            sql = "SELECT ID_PROJETO FROM CONTABIL_PROJETO WHERE ID_PROJETO = "
                                    + Util.quotarStr(fichasdespesa[i].getCod_projeto())
                                + " AND ID_ORGAO = " + Util.quotarStr(fichasdespesa[i].getCod_orgao())
                                + " AND ID_EXERCICIO = " + Global.exercicio;
                            v = acesso.getMatrizPura(sql);

                            if (v.size() == 0){
                                txtLog.setText(txtLog.getText() + fichasdespesa[i].getCod_ficha() +
                                        " (projeto não cadastrado: " + fichasdespesa[i].getCod_projeto() + ")" + '\n');
                                continue;
                            }else{
                                id_projeto = Util.extrairStr(((Object[]) v.get(0))[0]);
                            }

                            sql = "INSERT INTO CONTABIL_FICHA_DESPESA (ID_REGDESPESA, ID_EXERCICIO, ID_ORGAO, "
                                    + "ID_FICHA, VL_ORCADA, TIPO_FICHA, ID_UNIDADE, ID_REGFUNCAO, ID_PROGRAMA, "
                                    + "ID_RECURSO, ID_PROJETO, ID_APLICACAO) VALUES ("
                                    + id_regdespesa + ", "
                                    + Global.exercicio + ", "
                                        + Util.quotarStr(fichasdespesa[i].getCod_orgao()) + ", "
                                    + fichasdespesa[i].getCod_ficha() + ", "
                                        + fichasdespesa[i].getOrcada() + ", "
                                    + "'O', "
                                    + Util.quotarStr(fichasdespesa[i].getCod_unidade())  + ", "
                                    + id_regfuncao + ", "
                                    + Util.quotarStr(fichasdespesa[i].getCod_programa()) + ", "
                                    + Util.quotarStr(fichasdespesa[i].getCod_recurso()) + ", "
                                    + Util.quotarStr(fichasdespesa[i].getCod_projeto()) + ", "
                                    + Util.quotarStr(fichasdespesa[i].getCod_recurso()) + ")";

                            if (acesso.nItens("CONTABIL_FICHA_DESPESA", "ID_FICHA = " + fichasdespesa[i].getCod_ficha()
                                 + " AND ID_EXERCICIO = " + Global.exercicio + " AND ID_ORGAO = "
                                 + Util.quotarStr(fichasdespesa[i].getCod_orgao())) != 0){
                                txtLog.setText(txtLog.getText() + fichasdespesa[i].getCod_ficha() + " (ficha já cadastrada)" + '\n');
                            }else{
                                if (!acesso.executarSQL(sql)){
                                    txtLog.setText(txtLog.getText() + fichasdespesa[i].getCod_ficha() + " (falha ao inserir)" + '\n');
                                    System.out.println(sql);
                                }
                            }
                        }
                    }
                }
            }   
            dlg.dispose();
        }else{
            dlg.dispose();
            Util.erro("Origem do XML desconhecida.", "");
        }
    }
    
    
    private void selecionarDiretorio() {
        JFileChooser arquivo = new JFileChooser();

        if (arquivo.showOpenDialog(arquivo) == JFileChooser.APPROVE_OPTION) {
            String cam = arquivo.getSelectedFile().getAbsoluteFile().toString();
            txtCaminho.setText(cam);
        }
    }

    
    // Variables declaration - do not modify
    private javax.swing.JButton btnProcurar;
    private javax.swing.JButton jButton2;
    private javax.swing.JButton jButton3;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JLabel jLabel6;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator3;
    private javax.swing.JLabel lblAno;
    private javax.swing.JLabel lblAno1;
    private javax.swing.JPanel pnlCorpo;
    private javax.swing.JTextField txtCaminho;
    private javax.swing.JTextArea txtLog;
    // End of variables declaration
    
    Acesso acesso;
}
