// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.databox;

import java.util.List;

import javax.swing.JComboBox;

import tmtemplate.Controller;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;

/** Combo boxes filled from tables ("lookup" tables: field 1 key, field 2 shown text). */
public class Databox_Combobox {

   /** An empty item, then field feldNr of every row in getZeilen() order. */
   @SuppressWarnings("unchecked")
   public static void fillComboAusDatabox(Controller c, JComboBox cb, int tabNr, int variante, int feldNr) {
      cb.removeAllItems();
      cb.addItem("");
      for (DataboxZeile z : c.getData().getTabelle(tabNr, variante).getZeilen()) cb.addItem(z.get(feldNr));
   }

   /** Column definition (field 2) with the version, and one seeded row per missing key (0 "1", 1 key, 2 text). */
   public static void initTabelleCombo(Controller c, int tabNr, int variante, String version, List werte) {
      TabellenColumns col = c.getData().getTabellenSpalten().getTabellenColumnNachTabNr(tabNr, variante);
      if (col != null && col.getVersion().equals(version)) return;
      col = new TabellenColumns(tabNr, variante, version);
      col.addColumn(2, "bezeichnung", 0, 200, 2, 0);
      c.getData().getTabellenSpalten().set(col);
      if (werte == null) return;
      DataboxTabelle tab = c.getData().getTabelle(tabNr, variante);
      for (Object o : werte) {
         String key = String.valueOf(o);
         if (tab.suchen(1, key) != null) continue;
         DataboxZeile z = c.newDto();
         z.set(0, "1");
         z.set(1, key);
         z.set(2, c.s(key));
         c.getData().add(tabNr, z);
      }
   }

   /** Add the combo's (typed) value as a new row if no row holds it in field feldNr. */
   public static void saveComboToDataboxLookup(Controller c, JComboBox cb, int tabNr, int variante, int feldNr) {
      String wert = TmUtils.getComboValue(cb).trim();
      if (wert.isEmpty() || c.getData().getTabelle(tabNr, variante).suchen(feldNr, wert) != null) return;
      DataboxZeile z = c.newDto();
      z.set(0, TmTimestamp.getCurTimeStamp());
      z.set(feldNr, wert);
      c.getData().add(tabNr, z);
   }
}
