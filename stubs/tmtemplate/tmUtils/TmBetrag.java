// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

import tmtemplate.Controller;

/**
 * A money amount (2 decimals). DB text "#0,00" (decimal comma, e.g. "1234,50");
 * GUI text "#,##0.00" with German symbols (e.g. "1.234,50"). Both parsers accept either form.
 */
public class TmBetrag implements Cloneable {
   private final BigDecimal wert;

   public TmBetrag() {
      this(BigDecimal.ZERO);
   }

   public TmBetrag(long einheiten) {
      this(BigDecimal.valueOf(einheiten));
   }

   private TmBetrag(BigDecimal w) {
      wert = w.setScale(2, RoundingMode.HALF_UP);
   }

   private static DecimalFormat format(String pattern) {
      DecimalFormatSymbols sy = new DecimalFormatSymbols();
      sy.setDecimalSeparator(',');
      sy.setGroupingSeparator('.');
      sy.setMinusSign('-');
      DecimalFormat f = new DecimalFormat(pattern, sy);
      f.setRoundingMode(RoundingMode.HALF_UP);
      return f;
   }

   /** Parse an amount in DB or GUI form (currency sign and spaces ignored). */
   private static TmBetrag parse(String s) throws Exception {
      if (s == null) throw new NumberFormatException("null");
      String t = s.replace("€", "").replace("\u00a0", "").replace(" ", "").trim();
      if (t.isEmpty()) throw new NumberFormatException("leer");
      if (t.indexOf(',') >= 0) {
         t = t.replace(".", "").replace(',', '.');
      } else if (t.indexOf('.') != t.lastIndexOf('.') || t.matches("-?\\d+\\.\\d{3}")) {
         t = t.replace(".", ""); // "1.000" = grouping
      }
      if (!t.matches("-?\\d+(\\.\\d+)?")) throw new NumberFormatException(s);
      return new TmBetrag(new BigDecimal(t));
   }

   public static String dbToGui(Controller c, String db) {
      try {
         return parse(db).getTmbetragToGui(c);
      } catch (Exception e) {
         return db == null ? "" : db;
      }
   }

   public String getTmbetragToDb() {
      return format("#0.00").format(wert);
   }

   public String getTmbetragToGui(Controller c) {
      return format("#,##0.00").format(wert);
   }

   public static TmBetrag parseGuiToTmbetrag_OhneException(Controller c, String gui) {
      try {
         return getGuiToTmbetrag(c, gui);
      } catch (Exception e) {
         return new TmBetrag();
      }
   }

   public static TmBetrag parseDbToTmbetrag_OhneException(String db) {
      try {
         return getDbToTmbetrag(db);
      } catch (Exception e) {
         return new TmBetrag();
      }
   }

   public static TmBetrag getGuiToTmbetrag(Controller c, String gui) throws Exception {
      if (gui != null && c != null) gui = gui.replace(c.getWaehrungszeichen(), "");
      return parse(gui);
   }

   public static TmBetrag getDbToTmbetrag(String db) throws Exception {
      return parse(db);
   }

   public TmBetrag plus(TmBetrag b) {
      return new TmBetrag(wert.add(b.wert));
   }

   public TmBetrag dividieren(int n) {
      return new TmBetrag(wert.divide(BigDecimal.valueOf(n), 2, RoundingMode.HALF_UP));
   }

   public boolean istKleiner(TmBetrag b) {
      return wert.compareTo(b.wert) < 0;
   }

   public double toDouble() {
      return wert.doubleValue();
   }

   @Override
   public TmBetrag clone() {
      return new TmBetrag(wert);
   }
}
