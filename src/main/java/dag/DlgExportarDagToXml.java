/*
 * Builds a Swing window where the user picks a folder and then writes the lines of one DAG,
 * fetched by id through DagLinhaRepository, as rows of an Excel .xls workbook made with Apache
 * POI. Control starts at the Exportar button, which calls getBrasao, buscarLinhas and exportarXLS
 * in that order. exportarXLS queries the lines again, splits each one on semicolons into cells,
 * shows a progress dialog while it fills the sheet, and then writes the file into the folder typed
 * in or chosen through Navegar. The year and the four-month period, turned into a Portuguese
 * ordinal word, name both the sheet and the file.
 */
package dag;

import componente.Acesso;
import componente.EddyConnection;
import componente.JDirectoryChooser;
import componente.Util;

import dag.repository.DagLinhaRepository;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;

import org.apache.poi.hssf.usermodel.HSSFCell;
import org.apache.poi.hssf.usermodel.HSSFCellStyle;
import org.apache.poi.hssf.usermodel.HSSFDataFormat;
import org.apache.poi.hssf.usermodel.HSSFFont;
import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.jdesktop.layout.GroupLayout;

public class DlgExportarDagToXml extends JFrame {

    private final DlgProgresso dlg = new DlgProgresso(null, 0, 0);
    private final EddyConnection transacao;
    private final Acesso acesso;
    private EddyConnection connection;
    /**
     * Id of the DAG whose lines are fetched, used by both buscarLinhas and exportarXLS.
     */
    private final int idDag;
    /**
     * Filled by buscarLinhas and starts as an empty list, so it is never null; exportarXLS reads
     * its own local list rather than this field.
     */
    private List<String> linhas = new ArrayList<String>();
    /**
     * Year part of the sheet name and the file name.
     */
    private final int exercicio;
    /**
     * Period number that getQuadrimestre turns into a word for the sheet name and the file name.
     */
    private final int quadrimestre;
    /**
     * Progress dialog shown only while exportarXLS fills rows, and disposed before the file is
     * written.
     */
    private final DlgProgresso dlgProgresso = new DlgProgresso(null, 0, 0);
    private JButton btnCancelar;
    private JButton btnExportar;
    private JButton btnProcurar;
    private JLabel jLabel1;
    private JPanel jPanel1;
    private JPanel jPanel2;
    private JPanel jPanel4;
    private JSeparator jSeparator1;
    private JSeparator jSeparator3;
    private JLabel labTitulo;
    private JPanel pnlCorpo;
    private JTextField txtCaminho;

    /**
     * Creates new form DlgExportarDagToXml
     */
    public DlgExportarDagToXml(Acesso acesso, int idDag, int exercicio, int quadrimestre) {
        // The UI is built before the fields are assigned, which works because initComponents reads
        // none of them.
        initComponents();
        this.transacao = acesso.novaTransacao();
        this.acesso = acesso;
        this.idDag = idDag;
        this.exercicio = exercicio;
        this.quadrimestre = quadrimestre;
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jPanel1 = new JPanel();
        labTitulo = new JLabel();
        jPanel2 = new JPanel();
        jPanel4 = new JPanel();
        btnCancelar = new JButton();
        jSeparator3 = new JSeparator();
        btnExportar = new JButton();
        pnlCorpo = new JPanel();
        jSeparator1 = new JSeparator();
        jLabel1 = new JLabel();
        txtCaminho = new JTextField();
        btnProcurar = new JButton();

        // Closing the window disposes only this frame, the same as Cancelar does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Exportar");

        jPanel1.setBackground(new java.awt.Color(255, 255, 255));
        jPanel1.setPreferredSize(new java.awt.Dimension(100, 65));

        labTitulo.setFont(new java.awt.Font("Dialog", 1, 14));
        labTitulo.setText("Exportar dag para xml");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .add(labTitulo)
                .addContainerGap(356, Short.MAX_VALUE))
        );
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel1Layout.createSequentialGroup()
                .add(20, 20, 20)
                .add(labTitulo)
                .addContainerGap(26, Short.MAX_VALUE))
        );

        // The content pane uses BorderLayout, with the title band at the top, the button bar at
        // the bottom and the path panel in the centre.
        getContentPane().add(jPanel1, BorderLayout.NORTH);

        jPanel2.setPreferredSize(new java.awt.Dimension(100, 50));
        jPanel2.setLayout(new BorderLayout());

        jPanel4.setBackground(new java.awt.Color(255, 255, 255));
        jPanel4.setOpaque(false);

        btnCancelar.setBackground(new java.awt.Color(204, 204, 204));
        btnCancelar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnCancelar.setMnemonic('C');
        btnCancelar.setText("Cancelar");
        btnCancelar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnCancelarActionPerformed(evt);
            }
        });

        jSeparator3.setBackground(new java.awt.Color(238, 238, 238));
        jSeparator3.setForeground(new java.awt.Color(183, 206, 228));

        btnExportar.setBackground(new java.awt.Color(204, 204, 204));
        btnExportar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnExportar.setMnemonic('O');
        btnExportar.setText("Exportar");
        btnExportar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnExportarActionPerformed(evt);
            }
        });

        GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
        jPanel4.setLayout(jPanel4Layout);
        jPanel4Layout.setHorizontalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .add(143, 143, 143)
                .add(jSeparator3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(0, 202, Short.MAX_VALUE)
                .add(btnExportar)
                .addPreferredGap(0)
                .add(btnCancelar, GroupLayout.PREFERRED_SIZE, 79, GroupLayout.PREFERRED_SIZE)
                .addContainerGap())
        );

        // Gives Exportar and Cancelar the same width, so the 79-pixel width set for Cancelar also
        // applies to Exportar.
        jPanel4Layout.linkSize(new Component[] {btnCancelar, btnExportar}, GroupLayout.HORIZONTAL);

        jPanel4Layout.setVerticalGroup(
            jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
            .add(jPanel4Layout.createSequentialGroup()
                .addContainerGap()
                .add(jPanel4Layout.createParallelGroup(GroupLayout.LEADING)
                    .add(jPanel4Layout.createParallelGroup(GroupLayout.BASELINE)
                        .add(btnExportar)
                        .add(btnCancelar))
                    .add(jSeparator3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addContainerGap())
        );

        // Also gives the two buttons the same height.
        jPanel4Layout.linkSize(new Component[] {btnCancelar, btnExportar}, GroupLayout.VERTICAL);

        jPanel2.add(jPanel4, BorderLayout.CENTER);

        getContentPane().add(jPanel2, BorderLayout.SOUTH);

        pnlCorpo.setBackground(new java.awt.Color(250, 250, 250));

        jSeparator1.setBackground(new java.awt.Color(239, 243, 231));
        jSeparator1.setForeground(new java.awt.Color(183, 206, 228));

        jLabel1.setFont(new java.awt.Font("Dialog", 0, 11));
        jLabel1.setText("Selecione o local para salvar o arquivo.");

        txtCaminho.setFont(new java.awt.Font("Dialog", 0, 11));

        btnProcurar.setBackground(new java.awt.Color(204, 204, 204));
        btnProcurar.setFont(new java.awt.Font("Dialog", 0, 11));
        btnProcurar.setText("Navegar");
        btnProcurar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                btnProcurarActionPerformed(evt);
            }
        });

        GroupLayout pnlCorpoLayout = new GroupLayout(pnlCorpo);
        pnlCorpo.setLayout(pnlCorpoLayout);
        pnlCorpoLayout.setHorizontalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(2, jSeparator1)
            .add(pnlCorpoLayout.createSequentialGroup()
                .addContainerGap()
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
                    .add(pnlCorpoLayout.createSequentialGroup()
                        .add(jLabel1)
                        .add(319, 319, 319))
                    .add(2, pnlCorpoLayout.createSequentialGroup()
                        .add(txtCaminho)
                        .addPreferredGap(0)
                        .add(btnProcurar, GroupLayout.PREFERRED_SIZE, 76, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap())))
        );
        pnlCorpoLayout.setVerticalGroup(
            pnlCorpoLayout.createParallelGroup(GroupLayout.LEADING)
            .add(pnlCorpoLayout.createSequentialGroup()
                .add(jSeparator1, GroupLayout.PREFERRED_SIZE, 11, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(0)
                .add(jLabel1)
                .addPreferredGap(0)
                .add(pnlCorpoLayout.createParallelGroup(GroupLayout.BASELINE)
                    .add(txtCaminho, GroupLayout.PREFERRED_SIZE, 21, GroupLayout.PREFERRED_SIZE)
                    .add(btnProcurar))
                .addContainerGap())
        );

        // Keeps the path field and Navegar the same height, so the 21-pixel field height lines up
        // with the button.
        pnlCorpoLayout.linkSize(new Component[] {btnProcurar, txtCaminho}, GroupLayout.VERTICAL);

        getContentPane().add(pnlCorpo, BorderLayout.CENTER);

        // Sizes the frame to the preferred sizes of the three panels.
        pack();
    }

    /**
     * Each click runs the three steps one after another on the Swing event thread, so the window
     * does not respond until the export returns. Only exportarXLS writes anything.
     */
    private void btnExportarActionPerformed(ActionEvent evt) {
        getBrasao();
        buscarLinhas();
        exportarXLS();
    }

    private void btnCancelarActionPerformed(ActionEvent evt) {
        fechar();
    }

    private void btnProcurarActionPerformed(ActionEvent evt) {
        JDirectoryChooser dlg = new JDirectoryChooser();
        dlg.setVisible(true);
        // The path is copied only when the chooser returns 0. Any other result leaves the field as
        // it was.
        if (dlg.showOpenDialog(dlg) == 0) {
            // The absolute folder path goes into txtCaminho, which exportarXLS later uses as the
            // parent directory of the output file.
            String cam = dlg.getSelectedFile().getAbsoluteFile().toString();
            this.txtCaminho.setText(cam);
        }
    }

    private void fechar() {
        this.dispose();
    }

    /**
     * Asks the repository for the lines of idDag. On an SQLException the stack trace is printed
     * and the field keeps its earlier list, which is empty on the first call.
     */
    private void buscarLinhas() {
        DagLinhaRepository linhaRepository = new DagLinhaRepository(acesso);

        try {
            linhas = linhaRepository.listarLinhasDag(idDag);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Returns the BRASAO bytes from the first row found for the fixed organ id. It returns null
     * when no row matches or the query throws an SQLException, which is only printed. The NOLOCK
     * table hint reads the table without waiting on other sessions' locks.
     */
    private byte[] getBrasao() {
        byte[] brasao_bytes = null;
        String sql = "SELECT \n"
                + "  BRASAO\n"
                + "FROM CONTABIL_ORGAO (NOLOCK)\n"
                + "WHERE ID_ORGAO = '020000'";

        EddyConnection conexao = acesso.getEddyConexao();
        try {
            ResultSet rs = conexao.createEddyStatement().executeQuery(sql, false);
            if (rs.next()) {
                brasao_bytes = rs.getBytes("BRASAO");
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return brasao_bytes;
    }

    /**
     * Produces the file in four phases: fetch the lines, check that there is input and a path,
     * fill one sheet row per line while updating the progress dialog, then write the workbook.
     * Both early exits return without a message and without creating a file.
     */
    public void exportarXLS() {

        HSSFWorkbook workbook = new HSSFWorkbook();
        // The sheet is named after the year and the period word. For example, quadrimestre 2 with
        // exercicio E gives the name E_segundo.
        HSSFSheet sheet = workbook.createSheet(this.exercicio + "_" + this.getQuadrimestre());
        HSSFRow linha = null;
        // Index of the next row to create, so line n of the list becomes sheet row n, starting at
        // 0.
        int r = 0;

        DagLinhaRepository linhaRepository = new DagLinhaRepository(acesso);
        // This local list hides the field of the same name, so the export depends only on this
        // fresh query and not on an earlier buscarLinhas call.
        List<String> linhas = null;
        try {
            linhas = linhaRepository.listarLinhasDag(idDag);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }

        // A failed query leaves the list null, and an empty result means nothing to export. In
        // both cases the method returns before the progress dialog opens.
        if (linhas == null || linhas.isEmpty()) {
            return;
        }

        // A path shorter than three characters stops the export. For example, "C:" has two
        // characters and is rejected, while "C:\" has three and is accepted.
        if (this.txtCaminho == null || this.txtCaminho.getText().length() < 3) {
            return;
        }

        dlgProgresso.setVisible(true);
        dlgProgresso.getLabel().setText("Processando informações...");
        dlgProgresso.setMinProgress(0);
        // The bar runs from 0 to the number of lines and moves forward by one after each line is
        // written.
        dlgProgresso.setMaxProgress(linhas.size());
        int cont = 0;
        // Column index checked for "100,00%" in each row. It starts at 0, so that check looks at
        // the first field, and the Composição branch runs only while it is 0.
        int posicaoComposicao = 0;

        // Bold Arial font shared by the header style and the topic style.
        HSSFFont fonte_cab = workbook.createFont();
        fonte_cab.setFontName("Arial");
        fonte_cab.setBoldweight(HSSFFont.BOLDWEIGHT_BOLD);

        // Arial font of normal weight with palette colour index 12, used by the value style.
        HSSFFont fonte_forn = workbook.createFont();
        fonte_forn.setFontName("Arial");
        fonte_forn.setBoldweight(HSSFFont.BOLDWEIGHT_NORMAL);
        fonte_forn.setColor((short) 12);

        // Centred header style with no borders, using the bold font.
        HSSFCellStyle estilo_cab = workbook.createCellStyle();
        estilo_cab.setAlignment(HSSFCellStyle.ALIGN_CENTER);
        estilo_cab.setBorderBottom(HSSFCellStyle.BORDER_NONE);
        estilo_cab.setBorderTop(HSSFCellStyle.BORDER_NONE);
        estilo_cab.setBorderLeft(HSSFCellStyle.BORDER_NONE);
        estilo_cab.setBorderRight(HSSFCellStyle.BORDER_NONE);
        estilo_cab.setFont(fonte_cab);

        // Left-aligned, vertically centred style with a solid fill of palette index 48, medium
        // borders on all four sides and the bold font, locked against editing.
        HSSFCellStyle estiloTopico = workbook.createCellStyle();
        estiloTopico.setAlignment(HSSFCellStyle.ALIGN_LEFT);
        estiloTopico.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);
        estiloTopico.setFillForegroundColor((short) 48);
        estiloTopico.setFillPattern(HSSFCellStyle.SOLID_FOREGROUND);
        estiloTopico.setLocked(true);
        estiloTopico.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        estiloTopico.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        estiloTopico.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        estiloTopico.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        estiloTopico.setFont(fonte_cab);

        // Right-aligned style with medium borders, the numeric format looked up below and the
        // normal font, left unlocked so its cells can be edited when the sheet is protected.
        HSSFCellStyle estiloValor = workbook.createCellStyle();
        estiloValor.setAlignment(HSSFCellStyle.ALIGN_RIGHT);
        estiloValor.setVerticalAlignment(HSSFCellStyle.VERTICAL_CENTER);

        estiloValor.setBorderBottom(HSSFCellStyle.BORDER_MEDIUM);
        estiloValor.setBorderTop(HSSFCellStyle.BORDER_MEDIUM);
        estiloValor.setBorderLeft(HSSFCellStyle.BORDER_MEDIUM);
        estiloValor.setBorderRight(HSSFCellStyle.BORDER_MEDIUM);
        short formatoDecimalNegativos = HSSFDataFormat.getBuiltinFormat("#,##0.0000");
        estiloValor.setDataFormat(formatoDecimalNegativos);
        estiloValor.setLocked(false);
        estiloValor.setFont(fonte_forn);

        // Default column width in POI is measured in characters, so columns start five characters
        // wide.
        sheet.setDefaultColumnWidth(5);

        for (String x : linhas) {
            // Each line becomes one row with one cell per field. For example, "A;B;C" fills
            // columns 0, 1 and 2. String.split drops trailing empty fields, so "A;B;;" yields only
            // two cells.
            String[] aLinha = x.split(";");
            linha = sheet.createRow(r++);
            // A line whose first field is "Fonte de Recursos:" or "Classificação" is written as a
            // header row, field by field.
            if ("Fonte de Recursos:".equals(aLinha[0])
                    || "Classificação".equals(aLinha[0])) {
                for (int c = 0; c < aLinha.length; c++) {
                    HSSFCell cell = linha.createCell(c);
                    cell.setCellStyle(estilo_cab);
                    cell = linha.createCell(c);
                    cell.setCellValue(aLinha[c]);
                }
            }
            // On a Classificação row, the field that equals "Composição" is written again at its
            // own column.
            if ("Classificação".equals(aLinha[0])) {
                if (posicaoComposicao == 0) {
                    for (int c = 0; c < aLinha.length; c++) {
                        if ("Composição".equals(aLinha[c])) {
                            HSSFCell cell = linha.createCell(c);
                            cell.setCellStyle(estilo_cab);
                            cell = linha.createCell(c);
                            cell.setCellValue(aLinha[c]);
                        }
                    }
                }
            }
            // A row whose field at posicaoComposicao is exactly "100,00%" is written field by
            // field like a header row.
            if ("100,00%".equals(aLinha[posicaoComposicao])) {
                for (int c = 0; c < aLinha.length; c++) {
                    HSSFCell cell = linha.createCell(c);
                    cell.setCellStyle(estilo_cab);
                    cell = linha.createCell(c);
                    cell.setCellValue(aLinha[c]);
                }
            }

            // Whatever matched above, every field of every line is written at its column as a text
            // value, so numbers in the input end up as strings in the sheet.
            for (int i = 0; i < aLinha.length; i++) {
                HSSFCell cell = linha.createCell(i);
                cell.setCellStyle(estilo_cab);
                cell = linha.createCell(i);
                cell.setCellValue(aLinha[i]);
            }
            cont++;
            // Advances the bar to the number of lines processed so far.
            dlgProgresso.setProgress(cont);
        }
        // The progress dialog closes before the file is written, so any error message appears
        // without it.
        dlgProgresso.dispose();

        try {
            // The file "DAG_" + year + "_" + period + ".xls" is made in the chosen folder. An
            // existing file with that name is overwritten.
            FileOutputStream saida = new FileOutputStream(new File(this.txtCaminho.getText().trim(), "DAG_" + exercicio
                    + "_" + this.getQuadrimestre()
                    + ".xls"));
            workbook.write(saida);
            saida.close();
        } catch (FileNotFoundException ex) {
            // Raised when the folder does not exist or the file cannot be opened for writing, and
            // reported through Util.erro with the exception.
            Util.erro("Falha ao criar arquivo.", ex);
        } catch (IOException ioEx) {
            // Raised when writing the workbook bytes fails, and reported the same way.
            Util.erro("Falha ao escrever no arquivo.", ioEx);
        }

    }

    /**
     * Maps 1 to "primeiro" and 2 to "segundo". Any other value, such as 0 or 4, gives "terceiro",
     * so the sheet and file name always get a word.
     */
    private String getQuadrimestre() {
        String descr = "";
        if (quadrimestre == 1) {
            descr = "primeiro";
        } else if (quadrimestre == 2) {
            descr = "segundo";
        } else {
            descr = "terceiro";
        }
        return descr;
    }
}
