// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.databox.tabelle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Column definition of a (table, variant).
 * Column types: 0 text, 1 date of a timestamp, 2 time of a timestamp, 3 DB date, 5 flag, 6 number, 7 amount.
 */
public class TabellenColumns implements java.io.Serializable {

   /** One column as given to addColumn. */
   public static class Spalte implements java.io.Serializable {
      public final int feldNr;
      public final String nameKey;
      public final int position;   // -1 = hidden
      public final int breite;
      public final int ausrichtung; // SwingConstants.LEFT (2) / RIGHT (4)
      public final int typ;

      Spalte(int feldNr, String nameKey, int position, int breite, int ausrichtung, int typ) {
         this.feldNr = feldNr;
         this.nameKey = nameKey;
         this.position = position;
         this.breite = breite;
         this.ausrichtung = ausrichtung;
         this.typ = typ;
      }
   }

   private final int tabNr;
   private final int variante;
   private final String version;
   private final List<Spalte> spalten = new ArrayList<>();

   public TabellenColumns(int tabNr, int variante, String version) {
      this.tabNr = tabNr;
      this.variante = variante;
      this.version = version;
   }

   public String getVersion() {
      return version;
   }

   public int getTabNr() {
      return tabNr;
   }

   public int getVariante() {
      return variante;
   }

   public void addColumn(int feldNr, String nameKey, int position, int breite, int ausrichtung, int typ) {
      spalten.add(new Spalte(feldNr, nameKey, position, breite, ausrichtung, typ));
   }

   /** All columns in the order added (hidden ones included). */
   public List<Spalte> getSpalten() {
      return Collections.unmodifiableList(spalten);
   }

   /** The visible columns (position >= 0), ordered by position (stable). */
   public List<Spalte> getSichtbareSpalten() {
      List<Spalte> l = new ArrayList<>();
      for (Spalte s : spalten) if (s.position >= 0) l.add(s);
      l.sort((a, b) -> Integer.compare(a.position, b.position));
      return l;
   }
}
