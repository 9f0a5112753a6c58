// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

import java.io.File;

/**
 * Start count and id counter of a data folder, kept in installation.properties
 * (keys "starts" and "naechste_id"). Each Data created counts one start.
 */
public class Installation {
   private final PropertiesDatei datei;
   private final int starts;
   private int naechsteId;

   Installation(File file) {
      datei = new PropertiesDatei(file);
      starts = zahl(datei.get("starts"), 0) + 1;
      naechsteId = zahl(datei.get("naechste_id"), 1);
      datei.set("starts", "" + starts);
   }

   public InstallationDaten getInstallation() {
      return new InstallationDaten(starts);
   }

   /** A fresh id, unique across restarts on this data folder. */
   synchronized int neueId() {
      int id = naechsteId++;
      datei.set("naechste_id", "" + naechsteId);
      return id;
   }

   /** Make sure later ids are above an id found in the data. */
   synchronized void idGesehen(int id) {
      if (id >= naechsteId) {
         naechsteId = id + 1;
         datei.set("naechste_id", "" + naechsteId);
      }
   }

   private static int zahl(String s, int def) {
      try {
         return Integer.parseInt(s.trim());
      } catch (Exception e) {
         return def;
      }
   }
}
