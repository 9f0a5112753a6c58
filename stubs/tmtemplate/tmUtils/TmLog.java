// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate.tmUtils;

/** Log lines to System.err. */
public class TmLog {
   public static void log(String s) {
      System.err.println("[tm] " + s);
   }

   public static void log(Throwable t) {
      log(String.valueOf(t));
      t.printStackTrace();
   }
}
