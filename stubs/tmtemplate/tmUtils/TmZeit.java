// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Times. */
public class TmZeit {
   /** The time of a timestamp (TmTimestamp format) formatted with format; "" if ts is no timestamp. */
   public static String getGuiZeitAusTS(String format, String ts) {
      Date d = TmTimestamp.parse(ts, TmTimestamp.FORMAT);
      return d == null ? "" : new SimpleDateFormat(format).format(d);
   }
}
