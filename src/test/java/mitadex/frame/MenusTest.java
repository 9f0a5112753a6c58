/*
 * Creates a room category through the settings list, then runs Datei › Sicherung into a new
 * temporary folder. It checks that exactly one copy appears there, that the confirmation names
 * that copy's path, and that the copy's tab_1006.txt holds the category name made just before. The
 * harness is a local here, so finally closes it.
 */
package mitadex.frame;

import static mitadex.AppHarness.onEdt;
import static mitadex.settings.SettingsUi.*;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.junit.jupiter.api.Test;

import mitadex.AppHarness;

/** MainFrame's Datei menu: Sicherung copies the data folder. */
class MenusTest {

   @Test
   void sicherungWritesACopyOfTheDataFolderWithARowMadeBefore() throws Exception {
      AppHarness app = AppHarness.start();
      try {
         save(click(open(app, app.controller.s("zimmerkategorien")), "neu"), "Suite am See");
         // Datei is the first menu in the bar.
         JMenu datei = app.frame.getJMenuBar().getMenu(0);
         JMenuItem sicherung = onEdt(() -> Arrays.stream(datei.getMenuComponents()).map(JMenuItem.class::cast)
               .filter(m -> m.getText().equals(app.controller.s("sicherung"))).findFirst().get());
         JDialog chooser = click(sicherung);
         File ziel = Files.createTempDirectory("sicherung").toFile();
         // The snapshot is taken after the chooser opened, so only the message that follows the
         // backup counts as a new window.
         List<Window> before = Arrays.asList(Window.getWindows());
         onEdt(() -> {
            JFileChooser fc = all(chooser, JFileChooser.class).get(0);
            fc.setSelectedFile(ziel);
            fc.approveSelection();
            return null;
         });
         JDialog meldung = null;
         // Polls up to 200 × 50 ms, about ten seconds, for a showing window that is not in the
         // snapshot.
         for (int i = 0; i < 200 && meldung == null; i++) {
            Thread.sleep(50);
            for (Window w : Window.getWindows()) if (w.isShowing() && !before.contains(w)) meldung = (JDialog) w;
         }
         File[] kopien = ziel.listFiles();
         assertEquals(1, kopien.length);
         assertTrue(message(meldung).contains(kopien[0].getPath()));
         assertTrue(Files.readString(new File(kopien[0], "tab_1006.txt").toPath(), StandardCharsets.UTF_8).contains("Suite am See"));
      } finally {
         app.close();
      }
   }
}
