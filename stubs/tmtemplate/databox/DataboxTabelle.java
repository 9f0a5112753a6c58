// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

import tmtemplate.Data;
import tmtemplate.databox.tabelle.TabellenSortierung;

/** A view (table, variant) of a table's rows; all variants of one table share the rows. */
public class DataboxTabelle {
   private final Data data;
   private final int tabNr;
   private final int variante;

   public DataboxTabelle(Data data, int tabNr, int variante) {
      this.data = data;
      this.tabNr = tabNr;
      this.variante = variante;
   }

   /** The rows, ordered by the variant's TabellenSortierung (stable), else in insertion order. */
   public List<DataboxZeile> getZeilen() {
      List<DataboxZeile> l = data.getZeilenIntern(tabNr);
      TabellenSortierung s = data.getTabellenSortierungen().getTabellenSortierungNachTabNr(tabNr, variante);
      if (s != null) l.sort(s.getComparator());
      return l;
   }

   /** First row whose field equals wert, else null. */
   public DataboxZeile suchen(int feldNr, String wert) {
      for (DataboxZeile z : getZeilen()) {
         if (z.get(feldNr).equals(wert)) return z;
      }
      return null;
   }

   /** Copies of the rows, safe to change and pass to updateTabelle while iterating. */
   public List<DataboxZeile> getZeilenForUpdate() {
      List<DataboxZeile> l = new ArrayList<>();
      for (DataboxZeile z : getZeilen()) l.add(z.kopie());
      return l;
   }
}
