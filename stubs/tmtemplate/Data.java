// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenSortierungen;
import tmtemplate.databox.tabelle.TabellenSpalten;
import tmtemplate.tmUtils.TmLog;

/**
 * The data store of one data folder (TmTemplate.getDataVerz()).
 * Rows of each table are kept in memory in insertion order and saved on every add/update/remove
 * to tab_<tabNr>.txt: one row per line, "id TAB field0 TAB field1 ...", UTF-8, with \\ \t \n \r escaped.
 * Settings: einstellungen.properties, db_einstellungen.properties; start count and id counter:
 * installation.properties; column/sort definitions: spalten.ser, sortierungen.ser.
 */
public class Data {
   private final File verz;
   private final Map<Integer, List<DataboxZeile>> tabellen = new LinkedHashMap<>();
   private final Einstellungen einstellungen;
   private final Einstellungen dbEinstellungen;
   private final Installation installation;
   private final TabellenSpalten spalten;
   private final TabellenSortierungen sortierungen;
   private final DataVorlagen vorlagen = new DataVorlagen();

   /** Opens the current data folder and counts one program start. */
   public Data() {
      verz = TmTemplate.getDataVerz();
      verz.mkdirs();
      einstellungen = new Einstellungen(new File(verz, "einstellungen.properties"));
      dbEinstellungen = new Einstellungen(new File(verz, "db_einstellungen.properties"));
      installation = new Installation(new File(verz, "installation.properties"));
      spalten = new TabellenSpalten(lesenObj("spalten.ser"), () -> schreibenObj("spalten.ser", getTabellenSpalten().getMap()));
      sortierungen = new TabellenSortierungen(lesenObj("sortierungen.ser"),
            () -> schreibenObj("sortierungen.ser", getTabellenSortierungen().getMap()));
      File[] files = verz.listFiles((d, n) -> n.matches("tab_\\d+\\.txt"));
      if (files != null) {
         for (File f : files) {
            int tabNr = Integer.parseInt(f.getName().replaceAll("\\D", ""));
            tabellen.put(tabNr, lesen(f));
         }
      }
   }

   public DataboxTabelle getTabelle(int tabNr, int variante) {
      return new DataboxTabelle(this, tabNr, variante);
   }

   /** The stored rows of a table in insertion order (live list; stand-in helper for DataboxTabelle). */
   public synchronized List<DataboxZeile> getZeilenIntern(int tabNr) {
      return new ArrayList<>(tabellen.computeIfAbsent(tabNr, k -> new ArrayList<>()));
   }

   public TabellenSpalten getTabellenSpalten() {
      return spalten;
   }

   public TabellenSortierungen getTabellenSortierungen() {
      return sortierungen;
   }

   public Einstellungen getEinstellungen() {
      return einstellungen;
   }

   Einstellungen getDBEinstellungen() {
      return dbEinstellungen;
   }

   public DataVorlagen getDataVorlagen() {
      return vorlagen;
   }

   public Installation getInstallation() {
      return installation;
   }

   int neueId() {
      return installation.neueId();
   }

   /** Insert a copy of the row (its id kept; a row with the same id is replaced) and save the table. */
   public synchronized void add(int tabNr, DataboxZeile z) {
      updateTabelle(tabNr, z);
   }

   /** Replace the row with the same id (appended if none) and save the table. */
   public synchronized void updateTabelle(int tabNr, DataboxZeile z) {
      List<DataboxZeile> l = tabellen.computeIfAbsent(tabNr, k -> new ArrayList<>());
      int i = index(l, z.getId());
      if (i >= 0) l.set(i, z.kopie());
      else l.add(z.kopie());
      installation.idGesehen(z.getId());
      speichern(tabNr);
   }

   /** Delete the row with the same id and save the table. */
   public synchronized void remove(int tabNr, DataboxZeile z) {
      List<DataboxZeile> l = tabellen.get(tabNr);
      if (l == null || z == null) return;
      int i = index(l, z.getId());
      if (i >= 0) {
         l.remove(i);
         speichern(tabNr);
      }
   }

   private static int index(List<DataboxZeile> l, int id) {
      for (int i = 0; i < l.size(); i++) if (l.get(i).getId() == id) return i;
      return -1;
   }

   /** Copy the classpath resource resDir+file into the data folder. */
   public static void kopieDatei_nach_DataVerz(Class c, String resDir, String file) {
      try (InputStream in = c.getResourceAsStream(resDir + file)) {
         if (in == null) {
            TmLog.log("resource not found: " + resDir + file);
            return;
         }
         File ziel = new File(TmTemplate.getDataVerz(), file);
         ziel.getParentFile().mkdirs();
         Files.copy(in, ziel.toPath(), StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
         TmLog.log("cannot copy " + file + ": " + e);
      }
   }

   // ---- files ----

   private void speichern(int tabNr) {
      File f = new File(verz, "tab_" + tabNr + ".txt");
      File tmp = new File(verz, "tab_" + tabNr + ".tmp");
      try (BufferedWriter w = Files.newBufferedWriter(tmp.toPath(), StandardCharsets.UTF_8)) {
         for (DataboxZeile z : tabellen.get(tabNr)) {
            StringBuilder sb = new StringBuilder().append(z.getId());
            for (int i = 0; i < z.getAnzahlFelder(); i++) sb.append('\t').append(escape(z.get(i)));
            w.write(sb.toString());
            w.newLine();
         }
      } catch (IOException e) {
         TmLog.log("cannot write " + f + ": " + e);
         return;
      }
      try {
         Files.move(tmp.toPath(), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
      } catch (IOException e) {
         TmLog.log("cannot write " + f + ": " + e);
      }
   }

   private List<DataboxZeile> lesen(File f) {
      List<DataboxZeile> l = new ArrayList<>();
      try (BufferedReader r = Files.newBufferedReader(f.toPath(), StandardCharsets.UTF_8)) {
         String line;
         while ((line = r.readLine()) != null) {
            if (line.isEmpty()) continue;
            String[] t = line.split("\t", -1);
            DataboxZeile z = new DataboxZeile(Integer.parseInt(t[0]));
            for (int i = 1; i < t.length; i++) z.set(i - 1, unescape(t[i]));
            installation.idGesehen(z.getId());
            l.add(z);
         }
      } catch (IOException | RuntimeException e) {
         TmLog.log("cannot read " + f + ": " + e);
      }
      return l;
   }

   private static String escape(String s) {
      return s.replace("\\", "\\\\").replace("\t", "\\t").replace("\n", "\\n").replace("\r", "\\r");
   }

   private static String unescape(String s) {
      StringBuilder sb = new StringBuilder();
      for (int i = 0; i < s.length(); i++) {
         char ch = s.charAt(i);
         if (ch == '\\' && i + 1 < s.length()) {
            char n = s.charAt(++i);
            sb.append(n == 't' ? '\t' : n == 'n' ? '\n' : n == 'r' ? '\r' : n);
         } else {
            sb.append(ch);
         }
      }
      return sb.toString();
   }

   @SuppressWarnings("unchecked")
   private <T> Map<String, T> lesenObj(String name) {
      File f = new File(verz, name);
      if (!f.isFile()) return null;
      try (ObjectInputStream in = new ObjectInputStream(Files.newInputStream(f.toPath()))) {
         return (Map<String, T>) in.readObject();
      } catch (Exception e) {
         TmLog.log("cannot read " + f + ": " + e);
         return null;
      }
   }

   private void schreibenObj(String name, Object o) {
      File f = new File(verz, name);
      try (ObjectOutputStream out = new ObjectOutputStream(Files.newOutputStream(f.toPath()))) {
         out.writeObject(o);
      } catch (IOException e) {
         TmLog.log("cannot write " + f + ": " + e);
      }
   }
}
