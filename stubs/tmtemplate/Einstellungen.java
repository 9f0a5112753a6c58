// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

import java.io.File;

/** A settings store (key -> text), saved as a properties file in the data folder on every change. */
public class Einstellungen {
   private final PropertiesDatei datei;

   Einstellungen(File file) {
      datei = new PropertiesDatei(file);
   }

   /** The value, or null if absent. */
   public String getEinstellung(String key) {
      return datei.get(key);
   }

   /** Store the value (null removes it) and save. */
   public void setEinstellung(String key, String value) {
      datei.set(key, value);
   }
}
