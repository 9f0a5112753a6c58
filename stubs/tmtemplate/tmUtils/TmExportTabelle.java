// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.tmUtils;

import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import javax.swing.JFileChooser;
import javax.swing.JTable;

import tmtemplate.Controller;

/** The table as shown (columns and rows in view order) as a CSV file: ';' separated, UTF-8, header line first. */
public final class TmExportTabelle {
   private TmExportTabelle() {
   }

   public static void export(Controller c, JTable t, String dateiname) {
      JFileChooser fc = new JFileChooser();
      fc.setSelectedFile(new File(dateiname + ".csv"));
      if (fc.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
         return;
      }
      try {
         schreiben(t, fc.getSelectedFile());
      } catch (IOException e) {
         c.showFehler(e);
      }
   }

   public static void schreiben(JTable t, File f) throws IOException {
      try (Writer w = Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8)) {
         for (int col = 0; col < t.getColumnCount(); col++) {
            w.write((col > 0 ? ";" : "") + zelle(t.getColumnName(col)));
         }
         w.write("\r\n");
         for (int row = 0; row < t.getRowCount(); row++) {
            for (int col = 0; col < t.getColumnCount(); col++) {
               w.write((col > 0 ? ";" : "") + zelle(t.getValueAt(row, col)));
            }
            w.write("\r\n");
         }
      }
   }

   /** A cell as text; check boxes as J/N. */
   public static String text(Object wert) {
      return wert == null ? "" : wert instanceof Boolean ? ((Boolean) wert ? "J" : "N") : wert.toString();
   }

   private static String zelle(Object wert) {
      String s = text(wert);
      if (s.contains(";") || s.contains("\"") || s.contains("\n") || s.contains("\r")) {
         s = "\"" + s.replace("\"", "\"\"") + "\"";
      }
      return s;
   }
}
