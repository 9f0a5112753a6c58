// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen.miListe;

import java.util.ArrayList;
import java.util.List;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/** User-defined conditions a row must all meet to be listed (field -1 = the row id). */
public class PanelEinstellungListe_Filter_BenDef {
   private final List<Bedingung> bedingungen = new ArrayList<>();

   public PanelEinstellungListe_Filter_BenDef(Controller c) {
   }

   public void removeAllBedingungen() {
      bedingungen.clear();
   }

   /** Field equals the value. */
   public void addBedingung(int feldNr, String wert) {
      bedingungen.add(z -> wert(z, feldNr).equals(wert));
   }

   /** Field is one of the values. */
   public void addBedingung(int feldNr, List werte) {
      bedingungen.add(z -> werte.contains(wert(z, feldNr)));
   }

   /** One of the fields contains the text, ignoring case (art 6). */
   public void addBedingung(List feldNrn, String text, int art) {
      String t = text.toLowerCase();
      bedingungen.add(z -> {
         for (Object f : feldNrn) {
            if (wert(z, (Integer) f).toLowerCase().contains(t)) {
               return true;
            }
         }
         return false;
      });
   }

   public boolean passt(DataboxZeile z) {
      for (Bedingung b : bedingungen) {
         if (!b.passt(z)) {
            return false;
         }
      }
      return true;
   }

   private static String wert(DataboxZeile z, int feldNr) {
      return feldNr == -1 ? "" + z.getId() : z.get(feldNr);
   }

   private interface Bedingung {
      boolean passt(DataboxZeile z);
   }
}
