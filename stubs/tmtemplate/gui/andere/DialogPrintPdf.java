// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.andere;

import java.awt.print.PrinterException;
import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.font.Standard14Fonts;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmExportTabelle;

/** Prints the table (Swing printing) or writes it as a PDF (title, header, rows as shown; A4 landscape). */
public class DialogPrintPdf {
   private static final float RAND = 36, GROESSE = 9, ZEILE = 13;
   private final Controller controller;
   private final JTable table;
   private final String titel;
   private final InterfaceWaitCursor warten;

   public DialogPrintPdf(Controller controller, JTable table, String titel, InterfaceWaitCursor warten) {
      this.controller = controller;
      this.table = table;
      this.titel = titel;
      this.warten = warten;
   }

   public void drucken() {
      warten.setCursorWait();
      try {
         table.print(JTable.PrintMode.FIT_WIDTH, new MessageFormat("'" + titel.replace("'", "''") + "'"),
               new MessageFormat("{0}"));
      } catch (PrinterException e) {
         controller.showFehler(e);
      } finally {
         warten.setCursorDefault();
      }
   }

   public void speichernAlsPdf() {
      JFileChooser fc = new JFileChooser();
      fc.setSelectedFile(new File(titel + ".pdf"));
      if (fc.showSaveDialog(controller.getGui()) != JFileChooser.APPROVE_OPTION) {
         return;
      }
      warten.setCursorWait();
      try {
         speichernAlsPdf(fc.getSelectedFile());
      } catch (IOException e) {
         controller.showFehler(e);
      } finally {
         warten.setCursorDefault();
      }
   }

   public void speichernAlsPdf(File datei) throws IOException {
      PDFont font = new PDType1Font(Standard14Fonts.FontName.HELVETICA);
      PDFont fett = new PDType1Font(Standard14Fonts.FontName.HELVETICA_BOLD);
      PDRectangle format = new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth());
      int spalten = table.getColumnCount();
      float[] breite = new float[spalten];
      float summe = 0;
      for (int i = 0; i < spalten; i++) {
         summe += table.getColumnModel().getColumn(i).getWidth() + 1;
      }
      for (int i = 0; i < spalten; i++) {
         breite[i] = (table.getColumnModel().getColumn(i).getWidth() + 1) * (format.getWidth() - 2 * RAND) / summe;
      }
      try (PDDocument doc = new PDDocument()) {
         PDPageContentStream cs = null;
         float y = 0;
         for (int row = 0; row < table.getRowCount() || cs == null; row++) {
            if (cs == null || y < RAND) {
               if (cs != null) {
                  cs.close();
               }
               PDPage page = new PDPage(format);
               doc.addPage(page);
               cs = new PDPageContentStream(doc, page);
               y = format.getHeight() - RAND;
               if (doc.getNumberOfPages() == 1) {
                  text(cs, fett, 14, RAND, y, titel, format.getWidth() - 2 * RAND);
                  y -= 2 * ZEILE;
               }
               zeile(cs, fett, -1, y, breite);
               y -= ZEILE;
            }
            if (row < table.getRowCount()) {
               zeile(cs, font, row, y, breite);
               y -= ZEILE;
            }
         }
         cs.close();
         doc.save(datei);
      }
   }

   /** One line: the header (row -1) or a table row. */
   private void zeile(PDPageContentStream cs, PDFont font, int row, float y, float[] breite) throws IOException {
      float x = RAND;
      for (int col = 0; col < breite.length; col++) {
         Object wert = row < 0 ? table.getColumnName(col) : table.getValueAt(row, col);
         text(cs, font, GROESSE, x, y, TmExportTabelle.text(wert), breite[col] - 4);
         x += breite[col];
      }
   }

   /** Writes s, with characters the font lacks as '?', cut to the width. */
   private static void text(PDPageContentStream cs, PDFont font, float size, float x, float y, String s, float max)
         throws IOException {
      StringBuilder sb = new StringBuilder();
      for (char ch : s.replace('\n', ' ').replace('\r', ' ').replace('\t', ' ').toCharArray()) {
         try {
            font.encode("" + ch);
            sb.append(ch);
         } catch (IllegalArgumentException | IOException e) {
            sb.append('?');
         }
      }
      while (sb.length() > 0 && font.getStringWidth(sb.toString()) / 1000 * size > max) {
         sb.setLength(sb.length() - 1);
      }
      cs.beginText();
      cs.setFont(font, size);
      cs.newLineAtOffset(x, y);
      cs.showText(sb.toString());
      cs.endText();
   }
}
