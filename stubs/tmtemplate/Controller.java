// Stand-in for the tmtemplate framework, written from MitaDex's calls (not the original code).
package tmtemplate;

import java.awt.Cursor;
import java.awt.Font;
import java.awt.GraphicsEnvironment;
import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

/** The application controller: strings, data, settings, main window, error dialogs. */
public abstract class Controller {
   /** Setting key of the currency symbol (default "€"). */
   public static final String K_WAEHRUNGSZEICHEN = "waehrungszeichen";

   private static Map<String, String> texte;

   protected List wwwLangTutorials;

   private final String appName;
   private final String programmVersion;
   private final Data data;
   private JFrame gui;

   /** Opens the data folder given by TmTemplate.parseArgs (this counts one program start). */
   protected Controller(String appName, String programmVersion) {
      this.appName = appName;
      this.programmVersion = programmVersion;
      this.data = new Data();
   }

   public String getAppName() {
      return appName;
   }

   public String getProgrammVersion() {
      return programmVersion;
   }

   // ---- strings ----

   /** The German text of a key from /lang/de.txt ("key TAB text" per line); the key itself if unknown. */
   public String s(String key) {
      if (key == null) return "";
      String t = texte().get(key);
      return t == null ? key : t;
   }

   private static synchronized Map<String, String> texte() {
      if (texte == null) {
         texte = new HashMap<>();
         try (InputStream in = Controller.class.getResourceAsStream("/lang/de.txt")) {
            if (in != null) {
               BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
               String line;
               while ((line = r.readLine()) != null) {
                  int tab = line.indexOf('\t');
                  if (tab > 0) texte.put(line.substring(0, tab), line.substring(tab + 1));
               }
            } else {
               TmLog.log("/lang/de.txt not found");
            }
         } catch (Exception e) {
            TmLog.log("cannot read /lang/de.txt: " + e);
         }
      }
      return texte;
   }

   // ---- data ----

   public Data getData() {
      return data;
   }

   /** A new empty row with a fresh unique id. */
   public DataboxZeile newDto() {
      return new DataboxZeile(data.neueId());
   }

   // ---- settings ----

   public String getEinstellung(String key) {
      return data.getEinstellungen().getEinstellung(key);
   }

   public int getEinstellungInt(String key) {
      return TmUtils.pars(getEinstellung(key), 0);
   }

   public void setEinstellung(String key, String value) {
      data.getEinstellungen().setEinstellung(key, value);
   }

   public void setEinstellung(String key, int value) {
      setEinstellung(key, "" + value);
   }

   public String getDBEinstellung(String key) {
      return data.getDBEinstellungen().getEinstellung(key);
   }

   public void setDBEinstellung(String key, String value) {
      data.getDBEinstellungen().setEinstellung(key, value);
   }

   public String getWaehrungszeichen() {
      String w = getEinstellung(K_WAEHRUNGSZEICHEN);
      return w == null ? "€" : w;
   }

   public String getFormatTmZeitLang() {
      return "HH:mm:ss";
   }

   public boolean showOtherFonts() {
      return false;
   }

   public Font getOtherFont() {
      return new Font(Font.DIALOG, Font.PLAIN, 12);
   }

   // ---- main window ----

   public JFrame getGui() {
      return gui;
   }

   public void setGui(JFrame f) {
      gui = f;
   }

   public void setCursorWait() {
      if (gui != null) gui.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
   }

   public void setCursorDefault() {
      if (gui != null) gui.setCursor(Cursor.getDefaultCursor());
   }

   public static boolean isMacOs() {
      return System.getProperty("os.name", "").toLowerCase().contains("mac");
   }

   /** Panels of the first-start wizard; subclasses override. */
   public List getWizardPanels(boolean installing) {
      return new ArrayList();
   }

   /** Plugin tabs: none in this stand-in. */
   public void loadPlugins(JTabbedPane p) {
   }

   // ---- errors ----

   public void showFehler(String msg) {
      TmLog.log("Fehler: " + msg);
      if (!GraphicsEnvironment.isHeadless()) {
         JOptionPane.showMessageDialog(gui, msg, s("fehler"), JOptionPane.ERROR_MESSAGE);
      }
   }

   public void showFehler(Exception e) {
      TmLog.log(e);
      showFehler(s("fehler") + ": " + e);
   }

   public void showFehler() {
      showFehler(s("fehler"));
   }

   public void showUnerwartetenFehler() {
      showFehler(s("unerwarteter_fehler"));
   }
}
