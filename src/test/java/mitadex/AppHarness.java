package mitadex;

import java.awt.Frame;
import java.awt.Window;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

import mitadex.frame.MainFrame;

import tmtemplate.gui.wizard.DialogWizard;

/**
 * Starts MitaDex as a user does: MitaDex.main("-data", folder). Shared by the tests of all areas.
 * <pre>
 *   AppHarness app = AppHarness.start();   // new temp data folder: first start, finishes the wizard (no input)
 *   app.frame        // the visible MainFrame
 *   app.controller   // its HoteController
 *   app.dataDir      // the data folder
 *   AppHarness app2 = app.restart();       // closes all windows, starts again on the same folder
 *   app.close();                           // closes all windows (e.g. in @AfterEach)
 *   AppHarness.onEdt(() -> ...)            // runs code on the Swing thread and returns its result
 *   AppHarness.start(dir, false)           // start without touching the wizard: app.wizard is the open
 *                                          // DialogWizard on a first start (frame not yet shown), else null
 * </pre>
 */
public final class AppHarness {
   public final File dataDir;
   public final MainFrame frame;
   public final HoteController controller;
   public final DialogWizard wizard;

   private AppHarness(File dataDir, MainFrame frame, HoteController controller, DialogWizard wizard) {
      this.dataDir = dataDir;
      this.frame = frame;
      this.controller = controller;
      this.wizard = wizard;
   }

   /** First start on a new temporary data folder, wizard finished, main window shown. */
   public static AppHarness start() throws Exception {
      return start(Files.createTempDirectory("mitadex").toFile(), true);
   }

   /** Runs MitaDex.main on dataDir; with finishWizard, a first-start wizard is finished and the frame awaited. */
   public static AppHarness start(File dataDir, boolean finishWizard) throws Exception {
      // A snapshot of the existing windows, so that windows from earlier runs in this JVM are not
      // taken for this start's frame, wizard or message box.
      List<Window> before = Arrays.asList(Window.getWindows());
      // main runs on its own thread so the loop can watch for message boxes while main blocks.
      Thread t = new Thread(() -> MitaDex.main(new String[] { "-data", dataDir.getAbsolutePath() }), "MitaDex.main");
      t.start();
      long end = System.currentTimeMillis() + 120000;
      while (t.isAlive() && System.currentTimeMillis() < end) {
         t.join(100);
         for (Window w : Window.getWindows()) { // an error box during the start: close it and fail at once
            if (!before.contains(w) && w.isShowing() && w instanceof JDialog
                  && ((JDialog) w).getContentPane().getComponentCount() > 0
                  && ((JDialog) w).getContentPane().getComponent(0) instanceof JOptionPane) {
               Object msg = ((JOptionPane) ((JDialog) w).getContentPane().getComponent(0)).getMessage();
               // The box is disposed on the event thread and the start fails with its message.
               SwingUtilities.invokeLater(w::dispose);
               throw new IllegalStateException("message box during the start: " + msg);
            }
         }
      }
      // Still alive after 120 seconds without a message box: the showing windows are listed.
      if (t.isAlive()) throw new IllegalStateException("MitaDex.main did not return; windows: " + windows());
      MainFrame frame = null;
      DialogWizard wizard = null;
      for (Window w : Window.getWindows()) {
         if (before.contains(w) || !w.isDisplayable()) continue;
         if (w instanceof MainFrame) frame = (MainFrame) w;
         // Only a showing wizard counts; a displayable but hidden one is ignored.
         if (w instanceof DialogWizard && w.isShowing()) wizard = (DialogWizard) w;
      }
      if (frame == null) throw new IllegalStateException("no MainFrame; windows: " + windows());
      if (wizard != null && finishWizard) {
         DialogWizard dlg = wizard;
         onEdt(() -> {
            // At most 20 steps. weiter advances a page; if the page number stays the same it is
            // taken as the last page, and fertig is called.
            for (int i = 0; i < 20 && dlg.isDisplayable(); i++) {
               int seite = dlg.getSeite();
               dlg.weiter();
               if (dlg.getSeite() == seite) dlg.fertig();
            }
            return null;
         });
         wizard = null;
      }
      // The frame must appear within 20 seconds. With finishWizard false and a wizard open, the
      // frame is not awaited.
      if (wizard == null) {
         end = System.currentTimeMillis() + 20000;
         while (!frame.isShowing() && System.currentTimeMillis() < end) Thread.sleep(50);
         if (!frame.isShowing()) throw new IllegalStateException("MainFrame not shown; windows: " + windows());
      }
      // The controller is read from MainFrame's private field "controller" by reflection. Renaming
      // that field breaks every start.
      Field f = MainFrame.class.getDeclaredField("controller");
      f.setAccessible(true);
      return new AppHarness(dataDir, frame, (HoteController) f.get(frame), wizard);
   }

   /** Closes all windows and starts the program again on the same data folder. */
   public AppHarness restart() throws Exception {
      close();
      return start(dataDir, true);
   }

   /** Disposes every window (the program's frame, dialogs, splash). */
   public void close() throws Exception {
      onEdt(() -> {
         for (Window w : Window.getWindows()) w.dispose();
         return null;
      });
   }

   /** Runs c on the Swing event thread and returns its result. */
   public static <T> T onEdt(Callable<T> c) throws Exception {
      // Single-element arrays carry the result and the exception out of the lambda, which can only
      // capture effectively final variables.
      Object[] r = new Object[1];
      Exception[] ex = new Exception[1];
      // Must not be called on the event thread; invokeAndWait throws an Error there.
      SwingUtilities.invokeAndWait(() -> {
         try {
            r[0] = c.call();
         } catch (Exception e) {
            ex[0] = e;
         }
      });
      // Any Exception from c is rethrown unchanged on the calling thread. An Error is not caught.
      if (ex[0] != null) throw ex[0];
      @SuppressWarnings("unchecked")
      T t = (T) r[0];
      return t;
   }

   private static String windows() {
      StringBuilder sb = new StringBuilder();
      for (Window w : Window.getWindows()) {
         // Only showing windows are listed, and frames add their title in quotes.
         if (w.isShowing()) sb.append(w.getClass().getName()).append(w instanceof Frame ? " '" + ((Frame) w).getTitle() + "'" : "").append("; ");
      }
      return sb.toString();
   }
}
