/*
 * Loads the bill text of the current exercise, stored as RTF bytes in EXERCICIO.PROJETO_LEI, and
 * sends it to PrintRTF for printing. The bytes go into an in-memory input stream, which the RTF
 * kit parses into a styled document. The same bytes are then rebuilt into a string, one char per
 * byte, and passed to printData.
 */
package relatorio;

import componente.Acesso;

import eddydata.modelo.janela.DlgProgresso;

import java.awt.GraphicsEnvironment;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.ResultSet;

import javax.swing.JOptionPane;
import javax.swing.text.DefaultStyledDocument;
import javax.swing.text.StyleContext;
import javax.swing.text.rtf.RTFEditorKit;

import orcamento.Global;
import orcamento.PrintRTF;

public class RptProjetoLei
{
    private Acesso acesso;
    private DlgProgresso progress;
    private Boolean ver_tela = true;
    private DefaultStyledDocument doc;
    private StyleContext sc;
    private RTFEditorKit rtfEditor;
    
    public RptProjetoLei(Acesso conexao, Boolean visualizar)
    {
        acesso = conexao;
        ver_tela = visualizar;
        
        rtfEditor = new RTFEditorKit();
        sc = new StyleContext();
        doc = new DefaultStyledDocument(sc);
    }
    
    public void exibirRelatorio()
    {
        MemoryInputStream in = new MemoryInputStream();
        
        try
        {
            String sql = "SELECT PROJETO_LEI FROM EXERCICIO WHERE ID_EXERCICIO = " + Global.exercicio;
            ResultSet qry = acesso.getQuery(sql);

            // If the exercise row is missing, no data is set and toString below throws, which ends
            // in the error dialog.
            if( qry.next() )
            {
                byte data[] = qry.getBytes(1);
                
                // A null column ends the method quietly, with nothing printed and no message.
                if (data == null)
                    return;
                
                in.write(data);
                // Parsing moves the stream's read position, but toString reads the byte array
                // directly, so the text sent to print is unaffected.
                rtfEditor.read(in, doc, 0);
                qry.getStatement().close();
            }
         
            System.out.println(in.toString());
            
            GraphicsEnvironment.getLocalGraphicsEnvironment().getAllFonts();
            
            PrintRTF t = new PrintRTF();
            t.printData(in.toString());
        }
        catch (Exception e)
        {
            JOptionPane.showMessageDialog(null, "Falha ao gerar relatório!", "Erro", JOptionPane.ERROR_MESSAGE);
            System.out.println("Falha ao gerar relatorio. " + e);
        }
    }

    /**
     * Serves a byte array given through write, one byte per read call, and returns -1 after the
     * last byte. lastindex starts at -1 so the first read returns index 0. It keeps the array
     * reference it was given.
     */
    private class MemoryInputStream extends InputStream
    {
        int lastindex = -1;
        byte[] data;

        @Override
        public int read() throws IOException
        {
            lastindex++;

            // Past the end lastindex keeps growing, but every further call still returns -1.
            if (lastindex >= data.length)
                return -1;

            // bytes acima de 0x7F devem ser devolvidos como 128..255, nao negativos
            return data[lastindex] & 0xFF;
        }

        private void write(byte[] data)
        {
            this.data = data;
        }

        @Override
        public String toString()
        {
            // Each byte is masked to 0..255 before the cast to char, so bytes above 0x7F map to
            // Latin-1 letters.
            String out = "";
            
            for (int i = 0; i < data.length; i++)
                out += (char)(data[i] & 0xFF);
            
            return out;
        }
    }

    /**
     * Collects written bytes in a singly linked list of one-byte nodes. count tracks the length so
     * read can size its array, and clear drops the whole chain.
     */
    private class MemoryOutputStream extends OutputStream
    {
        private class Dados
        {
            public byte b;
            public Dados prox = null;
        }

        private int count = 0;
        private Dados raiz = null, ultimo = null;

        public void write(byte b)
        {
            // count, not raiz, decides whether a new chain starts, so clear must reset count
            // together with the pointers.
            if(count == 0)
            {
                raiz = new Dados();
                raiz.b = b;
                ultimo = raiz;
            }
            else
            {
                ultimo.prox = new Dados();
                ultimo = ultimo.prox;
                ultimo.b = b;
            }

            count++;
        }

        @Override
        public void write(int b)
        {
            // Keeps only the low eight bits of b, as OutputStream.write(int) specifies.
            write((byte)b);
        }

        public void clear()
        {
            raiz = null;
            ultimo = null;
            count = 0;
        }

        public byte[] read()
        {
            byte[] out = new byte[count];

            Dados d = raiz;
            int i = 0;

            // Walks the chain from raiz, so bytes come out in the order they were written.
            while(d != null)
            {
                out[i] = d.b;
                d = d.prox;
                i++;
            }

            return out;
        }

        public int getCount()
        {
            return count;
        }
    }
}
