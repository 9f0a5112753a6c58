// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

import javax.swing.JComboBox;

import tmtemplate.Controller;

/** Small helpers: int parsing and combo boxes. */
public class TmUtils {
   static final String[] MONATE = { "Januar", "Februar", "März", "April", "Mai", "Juni", "Juli", "August",
         "September", "Oktober", "November", "Dezember" };

   /** The int value of s; def for null, empty or invalid input. */
   public static int pars(String s, int def) {
      if (s == null) return def;
      try {
         return Integer.parseInt(s.trim());
      } catch (NumberFormatException e) {
         return def;
      }
   }

   /** Select the item equal to value (editable combos also show unlisted values). */
   public static void setComboItem(String value, JComboBox cb) {
      cb.setSelectedItem(value);
   }

   /** The selected item as text; "" when nothing is selected. */
   public static String getComboValue(JComboBox cb) {
      Object o = cb.getSelectedItem();
      return o == null ? "" : o.toString();
   }

   /** An empty item and the 12 month names (index = month 1..12). */
   @SuppressWarnings("unchecked")
   public static void fillComboMitMonaten(Controller c, JComboBox cb) {
      cb.removeAllItems();
      cb.addItem("");
      for (String m : MONATE) cb.addItem(m);
   }
}
