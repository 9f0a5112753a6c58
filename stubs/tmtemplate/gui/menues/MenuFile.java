// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.menues;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.filechooser.FileNameExtensionFilter;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.DialogImportInterface;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;

public final class MenuFile {
   private MenuFile() {
   }

   public static JMenu getMenuImport(Controller c) {
      return new JMenu(c.s("import"));
   }

   /** Menu item: import a CSV file (columns = the visible columns of tabNr/variante in their order) into tabNr. */
   public static void addTabelle(Controller c, JMenu menu, int tabNr, int variante, String titel,
         DialogImportInterface post) {
      JMenuItem item = new JMenuItem(titel);
      item.addActionListener(e -> {
         JFileChooser fc = new JFileChooser();
         fc.setFileFilter(new FileNameExtensionFilter("CSV", "csv"));
         if (fc.showOpenDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
            return;
         }
         int vorher = c.getData().getTabelle(tabNr, variante).getZeilen().size();
         List<String> fehler;
         try {
            fehler = importieren(c, tabNr, variante, fc.getSelectedFile(), post);
         } catch (IOException ex) {
            c.showFehler(ex);
            return;
         }
         String text = c.s("importierte_zeilen") + ": "
               + (c.getData().getTabelle(tabNr, variante).getZeilen().size() - vorher);
         if (!fehler.isEmpty()) {
            text += "\n" + c.s("nicht_gelesene_zeilen") + ":\n" + String.join("\n", fehler);
         }
         JOptionPane.showMessageDialog(c.getGui(), text, titel,
               fehler.isEmpty() ? JOptionPane.INFORMATION_MESSAGE : JOptionPane.WARNING_MESSAGE);
      });
      menu.add(item);
   }

   /**
    * Reads the CSV file (';' ',' or tab separated, quotes as written by TmExportTabelle, UTF-8 or Windows-1252) and
    * adds one row per line; a first line holding the column names is skipped. Returns the lines it could not read.
    */
   public static List<String> importieren(Controller c, int tabNr, int variante, File datei,
         DialogImportInterface post) throws IOException {
      List<TabellenColumns.Spalte> spalten =
            c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante).getSichtbareSpalten();
      List<String> namen = new ArrayList<>();
      List<String> keys = new ArrayList<>();
      for (TabellenColumns.Spalte sp : spalten) {
         namen.add(c.s(sp.nameKey));
         keys.add(sp.nameKey);
      }
      List<String> fehler = new ArrayList<>();
      List<List<String>> zeilen = lesen(datei);
      for (int n = 0; n < zeilen.size(); n++) {
         List<String> zellen = zeilen.get(n);
         while (zellen.size() > spalten.size() && zellen.get(zellen.size() - 1).trim().isEmpty()) {
            zellen.remove(zellen.size() - 1);
         }
         if (n == 0 && istKopf(zellen, namen, keys)) {
            continue;
         }
         if (zellen.size() == 1 && zellen.get(0).trim().isEmpty()) {
            continue;
         }
         String zeileNr = c.s("zeile") + " " + (n + 1) + ": ";
         if (zellen.size() != spalten.size()) {
            fehler.add(zeileNr + c.s("spaltenanzahl") + " " + zellen.size() + " / " + spalten.size());
            continue;
         }
         DataboxZeile z = c.newDto();
         String falsch = null;
         for (int i = 0; i < spalten.size() && falsch == null; i++) {
            String wert = zellen.get(i).trim();
            int typ = spalten.get(i).typ;
            if (typ == 3 && !wert.isEmpty()) {
               wert = TmDatum.guiToDb_onheNull(c, wert);
            } else if (typ == 7 && !wert.isEmpty()) {
               try {
                  wert = TmBetrag.getGuiToTmbetrag(c, wert).getTmbetragToDb();
               } catch (Exception ex) {
                  wert = "";
               }
            }
            if (wert.isEmpty() && !zellen.get(i).trim().isEmpty()) {
               falsch = zeileNr + namen.get(i) + " \"" + zellen.get(i).trim() + "\"";
            }
            z.set(spalten.get(i).feldNr, wert);
         }
         if (falsch != null) {
            fehler.add(falsch);
            continue;
         }
         post.nachbearbeiten(z);
         c.getData().add(tabNr, z);
      }
      return fehler;
   }

   /** A header line: a cell holds its column's name (translated or its key). */
   private static boolean istKopf(List<String> zellen, List<String> namen, List<String> keys) {
      for (int i = 0; i < namen.size() && i < zellen.size(); i++) {
         String zelle = zellen.get(i).trim();
         if (zelle.equalsIgnoreCase(namen.get(i)) || zelle.equalsIgnoreCase(keys.get(i))) {
            return true;
         }
      }
      return false;
   }

   /** The records of a CSV file; a quoted cell may hold the separator, "" and line breaks. */
   static List<List<String>> lesen(File datei) throws IOException {
      byte[] bytes = Files.readAllBytes(datei.toPath());
      String text;
      try {
         text = StandardCharsets.UTF_8.newDecoder().decode(ByteBuffer.wrap(bytes)).toString();
      } catch (CharacterCodingException ex) {
         text = new String(bytes, Charset.forName("windows-1252"));
      }
      if (text.startsWith("\uFEFF")) {
         text = text.substring(1);
      }
      int zeilenEnde = text.indexOf('\n') < 0 ? text.length() : text.indexOf('\n');
      String erste = text.substring(0, zeilenEnde);
      char trenner = erste.contains(";") ? ';' : erste.contains("\t") ? '\t' : ',';
      List<List<String>> zeilen = new ArrayList<>();
      List<String> zeile = new ArrayList<>();
      StringBuilder zelle = new StringBuilder();
      boolean inQuote = false;
      for (int i = 0; i < text.length(); i++) {
         char ch = text.charAt(i);
         if (inQuote) {
            if (ch == '"' && i + 1 < text.length() && text.charAt(i + 1) == '"') {
               zelle.append('"');
               i++;
            } else if (ch == '"') {
               inQuote = false;
            } else {
               zelle.append(ch);
            }
         } else if (ch == '"') {
            inQuote = true;
         } else if (ch == trenner) {
            zeile.add(zelle.toString());
            zelle.setLength(0);
         } else if (ch == '\n') {
            zeile.add(zelle.toString());
            zelle.setLength(0);
            zeilen.add(zeile);
            zeile = new ArrayList<>();
         } else if (ch != '\r') {
            zelle.append(ch);
         }
      }
      if (zelle.length() > 0 || !zeile.isEmpty()) {
         zeile.add(zelle.toString());
         zeilen.add(zeile);
      }
      return zeilen;
   }

   /** Backup: copies the data folder into a new folder in the directory the user chooses. */
   public static JMenuItem getMenuSicherung(Controller c) {
      JMenuItem item = new JMenuItem(c.s("sicherung"));
      item.addActionListener(e -> {
         JFileChooser fc = new JFileChooser();
         fc.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
         if (fc.showSaveDialog(c.getGui()) != JFileChooser.APPROVE_OPTION) {
            return;
         }
         try {
            File ziel = sichern(fc.getSelectedFile());
            JOptionPane.showMessageDialog(c.getGui(), c.s("sicherung") + ": " + ziel, c.s("sicherung"),
                  JOptionPane.INFORMATION_MESSAGE);
         } catch (IOException ex) {
            c.showFehler(ex);
         }
      });
      return item;
   }

   public static File sichern(File verzeichnis) throws IOException {
      Path quelle = TmTemplate.getDataVerz().toPath();
      Path ziel = verzeichnis.toPath().resolve(quelle.getFileName() + "_"
            + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()));
      List<Path> dateien;
      try (Stream<Path> s = Files.walk(quelle)) {
         dateien = s.collect(Collectors.toList());
      }
      for (Path p : dateien) {
         Files.copy(p, ziel.resolve(quelle.relativize(p).toString()), StandardCopyOption.COPY_ATTRIBUTES);
      }
      return ziel.toFile();
   }

   public static JMenuItem getMenuBeenden(Controller c) {
      JMenuItem item = new JMenuItem(c.s("beenden"));
      item.addActionListener(e -> System.exit(0));
      return item;
   }
}
