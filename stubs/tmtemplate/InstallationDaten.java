// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

/** Installation info: the number of program starts on this data folder (1 = first start). */
public class InstallationDaten {
   private final int starts;

   InstallationDaten(int starts) {
      this.starts = starts;
   }

   public int getStarts() {
      return starts;
   }
}
