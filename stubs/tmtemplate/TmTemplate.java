// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

import java.io.File;
import java.util.List;
import java.util.Locale;

import tmtemplate.databox.DataboxZeile;

/** Program-wide settings: arguments, data folder, language, edition. */
public class TmTemplate {
   /** Edition: "demo" = trial version. */
   public static String DEMO_PRO = "";
   /** Language from the command line (-lang), "" if none. */
   public static String ARGS_LANG = "";

   private static File dataVerz;

   /** Reads "-data <folder>" and "-lang <code>"; the data folder defaults to ${user.home}/<appFolder>. */
   public static void parseArgs(String[] args, String appFolder) {
      ARGS_LANG = "";
      dataVerz = new File(System.getProperty("user.home"), appFolder);
      if (args == null) return;
      for (int i = 0; i + 1 < args.length; i++) {
         if ("-data".equals(args[i])) dataVerz = new File(args[++i]);
         else if ("-lang".equals(args[i])) ARGS_LANG = args[++i];
      }
   }

   /** The data folder (set by parseArgs). */
   public static File getDataVerz() {
      if (dataVerz == null) dataVerz = new File(System.getProperty("user.home"), "tmtemplate");
      return dataVerz;
   }

   /** Global defaults; the look and feel is left as it is. */
   public static void initStandard(String appKey) {
      getDataVerz().mkdirs();
   }

   public static boolean isUwpStart() {
      return false;
   }

   /** Only German strings exist (/lang/de.txt), so German is used and no chooser is shown; Swing's texts follow it. */
   public static void selectLang(List codes) {
      Locale.setDefault(Locale.GERMAN);
   }

   public static void selectLang(List codes, boolean auswahl) {
      selectLang(codes);
   }

   public static boolean istTestVersion(Controller c) {
      return "demo".equals(DEMO_PRO);
   }

   /** For seeded rows (field 0 = "1"): field nachFeld = c.s(field vonFeld). */
   public static void translateDataboxTabelle(Controller c, int tabNr, int variante, int vonFeld, int nachFeld) {
      for (DataboxZeile z : c.getData().getTabelle(tabNr, variante).getZeilenForUpdate()) {
         if (!"1".equals(z.get(0))) continue;
         String t = c.s(z.get(vonFeld));
         if (!t.equals(z.get(nachFeld))) {
            z.set(nachFeld, t);
            c.getData().updateTabelle(tabNr, z);
         }
      }
   }
}
