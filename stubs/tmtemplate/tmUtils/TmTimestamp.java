// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;

/** Timestamps as text "yyyy.MM.dd HH:mm:ss". */
public class TmTimestamp {
   public static final String FORMAT = "yyyy.MM.dd HH:mm:ss";

   public static String getCurTimeStamp() {
      return new SimpleDateFormat(FORMAT).format(new Date());
   }

   /** Parse ts with the pattern; null if invalid. */
   public static Date getDateFromTimeStamp(String ts, String pattern) {
      return parse(ts, pattern);
   }

   /** Strict parse of the whole text; null if invalid (stand-in helper). */
   static Date parse(String s, String pattern) {
      if (s == null) return null;
      SimpleDateFormat f = new SimpleDateFormat(pattern);
      f.setLenient(false);
      ParsePosition pos = new ParsePosition(0);
      Date d = f.parse(s.trim(), pos);
      return d != null && pos.getIndex() == s.trim().length() ? d : null;
   }
}
