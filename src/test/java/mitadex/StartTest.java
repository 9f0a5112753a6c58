/*
 * Checks the program's start through AppHarness. A first start on an empty data folder is stepped
 * through the wizard by hand. Then the main window's tabs, menus, stored hotel address and start
 * counter are checked, and a restart on the same folder must skip the wizard. The trial check runs
 * in a separate JVM, because an expired start ends the process; its result is read from that
 * process's printed output. Components are found by a recursive walk of the Swing tree, and access
 * to live components runs on the event thread.
 */
package mitadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import mitadex.frame.wizard.DialogWizard_Panel_BID_Summary;
import mitadex.frame.wizard.DialogWizard_Panel_Hote_Data;

import tmtemplate.databox.DataboxZeile;

/** Issue 3: the program's start, first (wizard, then main window) and later (main window at once), and the trial check. */
class StartTest {

   /**
    * Walks the tree depth first and adds each match to l in that order, returning the same list. A
    * matching container is still searched, so matches nested inside it are collected too.
    */
   private static <T extends Component> List<T> finde(Container c, Class<T> typ, List<T> l) {
      for (Component k : c.getComponents()) {
         if (typ.isInstance(k)) l.add(typ.cast(k));
         if (k instanceof Container) finde((Container) k, typ, l);
      }
      return l;
   }

   private static JTabbedPane tabs(AppHarness app) {
      // Takes the first JTabbedPane met in that walk of the frame's content pane; get(0) throws if
      // the frame has none.
      return finde(app.frame.getContentPane(), JTabbedPane.class, new ArrayList<>()).get(0);
   }

   private static List<String> titel(AppHarness app) throws Exception {
      // Reads the titles on the event thread, because the tabbed pane belongs to the running
      // frame.
      return AppHarness.onEdt(() -> {
         List<String> l = new ArrayList<>();
         JTabbedPane tp = tabs(app);
         for (int i = 0; i < tp.getTabCount(); i++) l.add(tp.getTitleAt(i));
         return l;
      });
   }

   @Test
   void firstStartRunsTheWizardThenTheMainWindowLaterStartsShowItAtOnce() throws Exception {
      // Passing false leaves the wizard open, so the test can step through its pages itself, and
      // the frame stays hidden until the wizard ends.
      AppHarness app = AppHarness.start(Files.createTempDirectory("mitadex").toFile(), false);
      try {
         assertNotNull(app.wizard);
         assertFalse(app.frame.isShowing());
         // All wizard steps run in one event-thread call. It returns the summary text, so the
         // check on that text runs on the test thread after the wizard is gone.
         String zusammenfassung = AppHarness.onEdt(() -> {
            assertEquals("Willkommen", titel(app.wizard));
            app.wizard.weiter();
            assertEquals("Daten des Hotels", titel(app.wizard));
            DialogWizard_Panel_Hote_Data daten = finde(app.wizard.getContentPane(), DialogWizard_Panel_Hote_Data.class, new ArrayList<>()).get(0);
            finde(daten, JTextField.class, new ArrayList<>()).get(0).setText("Hotel Seeblick"); // bezeichnung
            app.wizard.weiter();
            assertEquals("Zusammenfassung", titel(app.wizard));
            DialogWizard_Panel_BID_Summary summe = finde(app.wizard.getContentPane(), DialogWizard_Panel_BID_Summary.class, new ArrayList<>()).get(0);
            // The summary's first label is expected to repeat the name typed on the page before.
            String text = finde(summe, JLabel.class, new ArrayList<>()).get(0).getText();
            app.wizard.fertig();
            return text;
         });
         assertTrue(zusammenfassung.contains("Hotel Seeblick"), zusammenfassung);
         assertFalse(app.wizard.isDisplayable());
         // Polls every 50 ms for up to 10 seconds, because the frame may appear only after the
         // wizard has closed.
         long ende = System.currentTimeMillis() + 10000;
         while (!app.frame.isShowing() && System.currentTimeMillis() < ende) Thread.sleep(50);
         assertTrue(app.frame.isShowing());
         assertEquals(7, titel(app).size());
         assertEquals("Reservierungen", titel(app).get(0));
         assertEquals("Einstellungen", titel(app).get(6));
         JMenuBar mb = app.frame.getJMenuBar();
         List<String> menues = new ArrayList<>();
         for (int i = 0; i < mb.getMenuCount(); i++) menues.add(mb.getMenu(i).getText());
         assertEquals(List.of("Datei", "Anlegen", "Extras", "Einstellungen", "Programm"), menues);
         // the hotel's data is the standard sender address that invoices copy (table 10007, view 1)
         DataboxZeile adresse = app.controller.getData().getTabelle(10007, 1).suchen(5, "Hotel Seeblick");
         // The row is found in view 1 by the name in column 5, and its column 4 must hold "J".
         assertEquals("J", adresse.get(4));
         // es_dt must be stored on the first start; the trial test below overwrites this value.
         assertNotNull(app.controller.getDBEinstellung("es_dt"));
         // The start counter is 1 after the first start and must be 2 after the restart on the
         // same folder.
         assertEquals(1, app.controller.getData().getInstallation().getInstallation().getStarts());

         // restart closes every window and starts again with the wizard allowed to finish, but on
         // the now filled folder no wizard may appear.
         AppHarness app2 = app.restart();
         assertNull(app2.wizard);
         assertTrue(app2.frame.isShowing());
         assertEquals(2, app2.controller.getData().getInstallation().getInstallation().getStarts());
         assertEquals(7, titel(app2).size());
         // View 0 must still find the address after the restart, which shows it was kept in the
         // data folder.
         assertNotNull(app2.controller.getData().getTabelle(10007, 0).suchen(5, "Hotel Seeblick"));
         // quick actions F1-F5 and F9 in "Anlegen"; F9 goes to the reservations
         JMenu anlegen = app2.frame.getJMenuBar().getMenu(1);
         List<KeyStroke> tasten = new ArrayList<>();
         JMenuItem f9 = null;
         for (int i = 0; i < anlegen.getItemCount(); i++) {
            JMenuItem m = anlegen.getItem(i);
            // JMenu.getItem returns null for entries that are not JMenuItems, such as separators,
            // so those entries are skipped.
            if (m == null) continue;
            tasten.add(m.getAccelerator());
            if (m.getAccelerator().equals(KeyStroke.getKeyStroke("F9"))) f9 = m;
         }
         // Each of the six keys must be an accelerator in the menu; the key name serves as the
         // failure message.
         for (String t : new String[] { "F1", "F2", "F3", "F4", "F5", "F9" }) assertTrue(tasten.contains(KeyStroke.getKeyStroke(t)), t);
         JMenuItem suche = f9;
         // Tab 6 is selected first, so that the click's switch to tab 0 can be seen.
         int gewaehlt = AppHarness.onEdt(() -> {
            tabs(app2).setSelectedIndex(6);
            suche.doClick();
            return tabs(app2).getSelectedIndex();
         });
         // Index 0 is the Reservierungen tab, as checked after the first start.
         assertEquals(0, gewaehlt);
      } finally {
         app.close();
      }
   }

   /**
    * On a wizard page, the first label in traversal order holds the page title; the wizard steps
    * above compare against it.
    */
   private static String titel(Window w) {
      return finde((Container) w, JLabel.class, new ArrayList<>()).get(0).getText();
   }

   /** A start more than a month after the first one shows the message and ends (in a child JVM: it calls System.exit). */
   @Test
   void trialEndsAMonthAfterTheFirstStart() throws Exception {
      AppHarness app = AppHarness.start();
      // Moves the stored first-start date years into the past, so the next start falls after the
      // one-month trial.
      app.controller.setDBEinstellung("es_dt", "2020.01.01 10:00:00");
      app.close();
      // The child JVM gets the test classpath. Under a URLClassLoader, that loader's URLs are
      // appended as well, since java.class.path may not list them.
      StringBuilder cp = new StringBuilder(System.getProperty("java.class.path"));
      if (StartTest.class.getClassLoader() instanceof URLClassLoader) { // e.g. the JUnit console launcher's -cp
         for (URL u : ((URLClassLoader) StartTest.class.getClassLoader()).getURLs()) cp.append(File.pathSeparator).append(new File(u.toURI()));
      }
      // The start runs in its own process because the expired start calls System.exit, which would
      // end the test JVM. Stderr is merged into the output read below.
      Process p = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp",
            cp.toString(), ExpiredStart.class.getName(), "-data", app.dataDir.getPath())
                  .redirectErrorStream(true).start();
      // Gives the child up to 120 seconds to end; a timeout fails the test.
      assertTrue(p.waitFor(120, TimeUnit.SECONDS));
      String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
      assertEquals(0, p.exitValue(), out);
      // ExpiredStart prints "MELDUNG <title>: <message>". So the box must be titled Fehler, and
      // its message must begin with the demo_v text followed by a colon.
      assertTrue(out.contains("MELDUNG Fehler: " + app.controller.s("demo_v") + ":"), out);
   }

   /** Child JVM: runs MitaDex.main, prints the error message box it shows and closes it. */
   public static final class ExpiredStart {
      public static void main(String[] args) {
         // A watcher that every 100 ms looks for a shown dialog holding a JOptionPane, prints that
         // dialog's title and message, and closes it on the event thread.
         Thread t = new Thread(() -> {
            while (true) {
               for (Window w : Window.getWindows()) {
                  if (w instanceof JDialog && w.isShowing()) {
                     List<JOptionPane> op = finde(((JDialog) w).getContentPane(), JOptionPane.class, new ArrayList<>());
                     if (!op.isEmpty()) {
                        System.out.println("MELDUNG " + ((JDialog) w).getTitle() + ": " + op.get(0).getMessage());
                        SwingUtilities.invokeLater(w::dispose);
                     }
                  }
               }
               try {
                  Thread.sleep(100);
               } catch (InterruptedException e) {
                  // An interrupt ends the watcher.
                  return;
               }
            }
         });
         // Daemon, so the endless loop does not keep the JVM running once the program's own
         // threads finish.
         t.setDaemon(true);
         t.start();
         // Runs the program on the main thread with the forwarded -data argument. The exit code
         // checked by the test is whatever this process ends with.
         MitaDex.main(args);
      }
   }
}
