// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.databox.tabelle;

import java.util.Comparator;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;

/**
 * Sort definition of a (table, variant). The flag is taken as "ascending" (true) / "descending" (false).
 * Fields are compared in order; type 6 (number) and 7 (amount) by value, every other type as text.
 */
public class TabellenSortierung implements java.io.Serializable {
   private final int tabNr;
   private final int variante;
   private final String version;
   private final boolean aufsteigend;
   private final TabellenSortierungsFeld[] felder;

   public TabellenSortierung(int tabNr, int variante, String version, boolean aufsteigend,
                             TabellenSortierungsFeld[] felder) {
      this.tabNr = tabNr;
      this.variante = variante;
      this.version = version;
      this.aufsteigend = aufsteigend;
      this.felder = felder == null ? new TabellenSortierungsFeld[0] : felder.clone();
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

   /** Comparator of rows by this definition (use with a stable sort). */
   public Comparator<DataboxZeile> getComparator() {
      Comparator<DataboxZeile> cmp = (a, b) -> {
         for (TabellenSortierungsFeld f : felder) {
            if (f == null) continue;
            int r = vergleiche(a.get(f.getFeldNr()), b.get(f.getFeldNr()), f.getTyp());
            if (r != 0) return r;
         }
         return 0;
      };
      return aufsteigend ? cmp : cmp.reversed();
   }

   /** Numbers (type 6) and amounts (type 7) by value, before texts; everything else as text. */
   static int vergleiche(String a, String b, int typ) {
      if (typ == 6 || typ == 7) {
         Double x = wert(a, typ), y = wert(b, typ);
         if (x != null && y != null) return Double.compare(x, y);
         if (x != null || y != null) return x != null ? -1 : 1;
      }
      int r = a.compareToIgnoreCase(b);
      return r != 0 ? r : a.compareTo(b);
   }

   private static Double wert(String s, int typ) {
      if (typ == 7) {
         try {
            return TmBetrag.getDbToTmbetrag(s).toDouble();
         } catch (Exception e) {
            return null;
         }
      }
      Long l = zahl(s);
      return l == null ? null : l.doubleValue();
   }

   private static Long zahl(String s) {
      try {
         return Long.parseLong(s.trim());
      } catch (NumberFormatException e) {
         return null;
      }
   }
}
