// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import tmtemplate.Controller;

/** Dates: DB form "yyyyMMdd", GUI form "dd.MM.yyyy", timestamps per TmTimestamp. */
public class TmDatum {
   public static final String FORMAT_DB = "yyyyMMdd";
   public static final String FORMAT_GUI = "dd.MM.yyyy";
   private static final String[] TAGE_KURZ = { "Mo", "Di", "Mi", "Do", "Fr", "Sa", "So" };

   /** A new date = d + amount units of the Calendar field (1 YEAR, 2 MONTH, 5 DATE ...). */
   public static Date getDatum_Plus(Date d, int calendarField, int amount) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(d);
      cal.add(calendarField, amount);
      return cal.getTime();
   }

   /** The date of day, month (1-based) and year at 00:00; null if invalid (e.g. 30.02). */
   public static Date getDateFrom_String(String dd, String mm, String yyyy) {
      try {
         int d = Integer.parseInt(dd.trim()), m = Integer.parseInt(mm.trim()), y = Integer.parseInt(yyyy.trim());
         if (y < 1 || y > 9999) return null;
         Calendar cal = Calendar.getInstance();
         cal.clear();
         cal.setLenient(false);
         cal.set(y, m - 1, d);
         return cal.getTime();
      } catch (RuntimeException e) {
         return null;
      }
   }

   public static Date dbToDate(String dbDate) {
      return TmTimestamp.parse(dbDate, FORMAT_DB);
   }

   public static String dateToDb(Date d) {
      return d == null ? "" : new SimpleDateFormat(FORMAT_DB).format(d);
   }

   public static String getCurDatumToDb() {
      return dateToDb(new Date());
   }

   /** Today at 00:00:00.000. */
   public static Date getCurDatum() {
      Calendar cal = Calendar.getInstance();
      cal.set(Calendar.HOUR_OF_DAY, 0);
      cal.set(Calendar.MINUTE, 0);
      cal.set(Calendar.SECOND, 0);
      cal.set(Calendar.MILLISECOND, 0);
      return cal.getTime();
   }

   /** Today as GUI text. */
   public static String getCurDatum(Controller c) {
      return new SimpleDateFormat(FORMAT_GUI).format(new Date());
   }

   /** DB date -> GUI text; "" if not a DB date. */
   public static String dbToGui(Controller c, String dbDate) {
      Date d = dbToDate(dbDate);
      return d == null ? "" : new SimpleDateFormat(FORMAT_GUI).format(d);
   }

   /** GUI text -> DB date; "" when empty or invalid. */
   public static String guiToDb_onheNull(Controller c, String gui) {
      return dateToDb(guiToDate(c, gui));
   }

   /** GUI text -> date; null if invalid. */
   public static Date guiToDate(Controller c, String gui) {
      if (gui == null || !gui.trim().matches("\\d{1,2}\\.\\d{1,2}\\.\\d{4}")) return null;
      return TmTimestamp.parse(gui, FORMAT_GUI);
   }

   /** The date part of a timestamp as GUI text; "" if ts is no timestamp. */
   public static String getGuiDatumAusTS(Controller c, String ts) {
      Date d = TmTimestamp.parse(ts, TmTimestamp.FORMAT);
      return d == null ? "" : new SimpleDateFormat(FORMAT_GUI).format(d);
   }

   public static String getdd_ausDate(Date d) {
      return new SimpleDateFormat("dd").format(d);
   }

   public static String getMM_ausDate(Date d) {
      return new SimpleDateFormat("MM").format(d);
   }

   public static String getYYYY_ausDate(Date d) {
      return new SimpleDateFormat("yyyy").format(d);
   }

   public static int getMM_int_ausDate(Date d) {
      return feld(d, Calendar.MONTH) + 1;
   }

   public static int getDD_int_ausDate(Date d) {
      return feld(d, Calendar.DAY_OF_MONTH);
   }

   /** ISO weekday: Monday = 1 ... Sunday = 7. */
   public static int getWochentag_int_ausDate(Date d) {
      return (feld(d, Calendar.DAY_OF_WEEK) + 5) % 7 + 1;
   }

   /** Short German weekday ("Mo" ... "So"). */
   public static String getWochentagKurz_ausDate(Controller c, Date d) {
      return TAGE_KURZ[getWochentag_int_ausDate(d) - 1];
   }

   /** "Januar 2026". */
   public static String getMonat_Jahr_ausDate(Controller c, Date d) {
      return TmUtils.MONATE[getMM_int_ausDate(d) - 1] + " " + getYYYY_ausDate(d);
   }

   /** ISO calendar week label, e.g. "KW 5". */
   public static String getKw(Controller c, Date d) {
      Calendar cal = Calendar.getInstance(Locale.GERMANY);
      cal.setFirstDayOfWeek(Calendar.MONDAY);
      cal.setMinimalDaysInFirstWeek(4);
      cal.setTime(d);
      return "KW " + cal.get(Calendar.WEEK_OF_YEAR);
   }

   private static int feld(Date d, int field) {
      Calendar cal = Calendar.getInstance();
      cal.setTime(d);
      return cal.get(field);
   }
}
