// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

import java.text.NumberFormat;
import java.util.Locale;

import tmtemplate.Controller;

/** Numbers for display. */
public class TmZahl {
   /** An integer with German digit grouping ("1.234"). */
   public static String getZahlToString(Controller c, int n) {
      return NumberFormat.getIntegerInstance(Locale.GERMANY).format(n);
   }
}
