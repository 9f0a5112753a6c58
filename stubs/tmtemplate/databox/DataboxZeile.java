// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.databox;

import java.util.ArrayList;
import java.util.List;

/** One row: an int id and String fields by number ("" when unset, never null). */
public class DataboxZeile {
   private int id;
   private final List<String> felder = new ArrayList<>();

   public DataboxZeile(int id) {
      this.id = id;
   }

   public String get(int feldNr) {
      if (feldNr < 0 || feldNr >= felder.size()) return "";
      return felder.get(feldNr);
   }

   public void set(int feldNr, String wert) {
      while (felder.size() <= feldNr) felder.add("");
      felder.set(feldNr, wert == null ? "" : wert);
   }

   public int getId() {
      return id;
   }

   public void setId(int id) {
      this.id = id;
   }

   /** Number of fields held (stand-in helper for saving). */
   public int getAnzahlFelder() {
      return felder.size();
   }

   /** A copy with the same id and fields (stand-in helper). */
   public DataboxZeile kopie() {
      DataboxZeile z = new DataboxZeile(id);
      z.felder.addAll(felder);
      return z;
   }
}
