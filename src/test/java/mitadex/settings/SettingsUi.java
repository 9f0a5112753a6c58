package mitadex.settings;

import static mitadex.AppHarness.onEdt;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.JTree;
import javax.swing.SwingUtilities;

import mitadex.AppHarness;
import mitadex.gui.settings.SettingsTreePanel;

import tmtemplate.einstellungen.MyTreeNode;

/** Drives the settings tab and its lists/forms as a user does (shared by the tests of the settings nodes). */
public final class SettingsUi {
   private SettingsUi() {
   }

   /** The settings tree, with the settings tab selected. */
   public static JTree tree(AppHarness app) throws Exception {
      return onEdt(() -> {
         SettingsTreePanel p = all(app.frame, SettingsTreePanel.class).get(0);
         ((JTabbedPane) SwingUtilities.getAncestorOfClass(JTabbedPane.class, p)).setSelectedComponent(p);
         return named(p, JTree.class, "einstellungenBaum");
      });
   }

   /** Selects the settings node with that title and gives its panel. */
   public static JPanel open(AppHarness app, String title) throws Exception {
      JTree tree = tree(app);
      return onEdt(() -> {
         for (int i = 0; i < tree.getRowCount(); i++) {
            Object node = tree.getPathForRow(i).getLastPathComponent();
            // The first node whose title matches and that has a panel. Group nodes without a panel
            // are skipped.
            if (node.toString().equals(title) && node instanceof MyTreeNode && ((MyTreeNode) node).getPanel() != null) {
               tree.setSelectionRow(i);
               return ((MyTreeNode) node).getPanel().getPanel();
            }
         }
         throw new AssertionError("no node " + title);
      });
   }

   /** Clicks the named button later (it opens a modal dialog) and gives the dialog once shown. */
   public static JDialog click(Container in, String name) throws Exception {
      // Looked up on the Swing thread, clicked later.
      return click(onEdt(() -> named(in, AbstractButton.class, name)));
   }

   public static JDialog click(AbstractButton b) throws Exception {
      List<Window> before = Arrays.asList(Window.getWindows());
      // Clicked later because the modal dialog would block this thread.
      SwingUtilities.invokeLater(b::doClick);
      // Sleeps before each check, up to 200 × 50 ms = 10 s.
      for (int i = 0; i < 200; i++) {
         Thread.sleep(50);
         for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && !before.contains(w)) return (JDialog) w;
         }
      }
      throw new AssertionError("no dialog after " + b);
   }

   /** Puts the text into the form's first field and saves. */
   public static void save(JDialog form, String text) throws Exception {
      onEdt(() -> {
         // The first text field in component order.
         all(form, JTextField.class).get(0).setText(text);
         named(form, JButton.class, "speichern").doClick();
         return null;
      });
      waitClosed(form);
   }

   /** The text of the JOptionPane shown in that dialog. */
   public static String message(JDialog meldung) throws Exception {
      return onEdt(() -> String.valueOf(all(meldung, JOptionPane.class).get(0).getMessage()));
   }

   public static void waitClosed(Window w) throws Exception {
      // Up to 100 × 50 ms = 5 s.
      for (int i = 0; i < 100 && w.isShowing(); i++) Thread.sleep(50);
      assertFalse(w.isShowing(), "still open: " + w);
      // Lets events queued by the closing run before the caller reads data.
      onEdt(() -> null);
   }

   /** Selects the row of the first "tabelle" list in that container showing the value. */
   public static void select(Container list, String value) throws Exception {
      onEdt(() -> {
         JTable t = named(list, JTable.class, "tabelle");
         for (int r = 0; r < t.getRowCount(); r++) {
            for (int c = 0; c < t.getColumnCount(); c++) {
               if (value.equals(String.valueOf(t.getValueAt(r, c)))) {
                  t.setRowSelectionInterval(r, r);
                  return null;
               }
            }
         }
         throw new AssertionError(value + " not listed");
      });
   }

   /**
    * Matches the component name, not its text, and the first match wins.
    */
   public static <T extends Component> T named(Container in, Class<T> type, String name) {
      for (T c : all(in, type)) if (name.equals(c.getName())) return c;
      throw new AssertionError("no " + name);
   }

   /**
    * Unlike RoomUi.find, includes root itself.
    */
   public static <T extends Component> List<T> all(Component root, Class<T> type) {
      List<T> found = new ArrayList<>();
      if (type.isInstance(root)) found.add(type.cast(root));
      if (root instanceof Container) {
         for (Component c : ((Container) root).getComponents()) found.addAll(all(c, type));
      }
      return found;
   }
}
