package orcamento;

import java.awt.print.PageFormat;
import java.awt.print.PrinterJob;
import java.io.StringReader;

import javax.swing.JTextPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.EditorKit;
import javax.swing.text.StyleContext;

public class PrintRTF {
	/**
	 * Reads the RTF into a styled document and prints it after the page dialog and the print
	 * dialog. Cancelling the print dialog prints nothing.
	 */
	public void printData(String RTF) {
	    try {
	    	
	    	//Pega um renderizador
	        TestRTFRenderer renderer = new TestRTFRenderer();
	        
	        //Pega um JTextPane para utilizar para criar o documento para imprimir
	        JTextPane tp= new JTextPane();
	        
	        //Seta o JTextPane para ser utilizado para prencher o texto
	        renderer.setpane(tp);
	        
	        
	        //Seta o JTextPane para  utilizar o RTF Editor kit para ler o texto
	        EditorKit rtfek= JTextPane.createEditorKitForContentType("text/rtf");
	        // setEditorKit replaces the pane's document, so the document is assigned only after
	        // the kit.
	        tp.setEditorKit(rtfek);
	        
	        StyleContext ctx= new StyleContext();
	        //Cria um documento
	        DefaultStyledDocument d= new DefaultStyledDocument(ctx);
	        tp.setDocument(d);
	        
	        //Le o RTF
	        rtfek.read(new StringReader(RTF), d, 0);
	        
	        //Pega um printer job para configurar a impressora
	        PrinterJob prnJob = PrinterJob.getPrinterJob();
	        
	        //Exibe o diálogo de configuração de página a partir da página padrão
	        PageFormat format = prnJob.pageDialog(prnJob.defaultPage());
	        
	        //Seta o renderizador como impressora
	        prnJob.setPrintable(renderer, format);
	        
	        //Conferir a configuração da impressora para preparar para a impressão
	        if(!prnJob.printDialog()) return;
	        
	        // Imprime
	        prnJob.print();
	    
	    } catch (Exception e) {
	    	// Any failure, including unreadable RTF or a printer error, is only printed.
	    	e.printStackTrace();
	    }
	}
}
