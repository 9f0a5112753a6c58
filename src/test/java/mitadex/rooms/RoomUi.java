/*
 * Static helpers let tests drive the rooms tab through its real Swing components. They search the
 * component tree by type, then by text or name, click menu accelerators and buttons, and wait for
 * modal dialogs to appear. awaitDialog compares the open windows with a snapshot taken before the
 * action is queued on the Swing thread, and answer, pick and newRoom build on it to fill option
 * panes, pick lists and the room form. Component reads and writes run through AppHarness.onEdt,
 * while the waiting helpers sleep on the calling thread. A call from the Swing thread would hold
 * back the queued action until the timeout.
 */
package mitadex.rooms;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import mitadex.AppHarness;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** Drives the rooms tab as a user does (also used by the statistics tests). */
public final class RoomUi {
   /**
    * Holds only static helpers and is never instantiated.
    */
   private RoomUi() {
   }

   /**
    * Depth-first search: each matching child is added before its own descendants, so results are
    * in tree order and index 0 is the topmost match. A matching container is also searched. When
    * nothing matches the list is empty, so callers' get(0) throws.
    */
   public static <T> List<T> find(Container c, Class<T> typ) {
      List<T> l = new ArrayList<>();
      for (Component k : c.getComponents()) {
         if (typ.isInstance(k)) l.add(typ.cast(k));
         if (k instanceof Container) l.addAll(find((Container) k, typ));
      }
      return l;
   }

   /**
    * Matches either the visible text or the component name. The first match in tree order wins,
    * and a miss fails the test.
    */
   public static <T extends AbstractButton> T button(Container c, Class<T> typ, String text) {
      for (T b : find(c, typ)) if (text.equals(b.getText()) || text.equals(b.getName())) return b;
      throw new AssertionError("no button " + text);
   }

   static JournalPanel roomTab(AppHarness app) {
      return find(app.frame.getContentPane(), JournalPanel.class).get(0);
   }

   /** Clicks the menu item with the accelerator key vk (e.g. Anlegen -> Zimmer, F2). */
   public static void menuKey(AppHarness app, int vk) {
      for (int i = 0; i < app.frame.getJMenuBar().getMenuCount(); i++) {
         JMenu m = app.frame.getJMenuBar().getMenu(i);
         // Only the direct items of each top-level menu are checked. null is skipped because
         // getMenu and getItem return it for entries that are not menus or items, such as
         // separators. Every item whose accelerator is vk without modifiers is clicked, not just
         // the first.
         for (int j = 0; m != null && j < m.getItemCount(); j++) {
            JMenuItem it = m.getItem(j);
            if (it != null && KeyStroke.getKeyStroke(vk, 0).equals(it.getAccelerator())) it.doClick();
         }
      }
   }

   /** Menu Anlegen -> Zimmer (F2); returns the new room's form tab. */
   static EditTabPanel pressF2(AppHarness app) throws Exception {
      // The click and the read of the selected tab run in one Swing-thread task, so no other
      // queued event runs between them.
      return AppHarness.onEdt(() -> {
         menuKey(app, KeyEvent.VK_F2);
         return openForm(app);
      });
   }

   static EditTabPanel openForm(AppHarness app) {
      // The cast fails if the selected tab of the first tabbed pane is not an EditTabPanel.
      return (EditTabPanel) find(roomTab(app), JTabbedPane.class).get(0).getSelectedComponent();
   }

   /** The modal dialog that action opens (run later on the Swing thread). */
   public static JDialog awaitDialog(Runnable action) throws Exception {
      // The copy fixes the set of windows that already exist, so a dialog that was open earlier is
      // never returned.
      List<Window> before = new ArrayList<>(List.of(Window.getWindows()));
      // invokeLater rather than onEdt, because showing a modal dialog blocks its caller until the
      // dialog closes.
      SwingUtilities.invokeLater(action);
      // Polls every 50 ms for up to 15000 ms and returns the first new showing JDialog in
      // Window.getWindows order.
      long end = System.currentTimeMillis() + 15000;
      while (System.currentTimeMillis() < end) {
         for (Window w : Window.getWindows()) {
            if (w instanceof JDialog && w.isShowing() && !before.contains(w)) return (JDialog) w;
         }
         Thread.sleep(50);
      }
      throw new AssertionError("no dialog");
   }

   /** Answers the JOptionPane that action opens with option; returns its message. */
   public static String answer(Runnable action, int option) throws Exception {
      JDialog d = awaitDialog(action);
      return AppHarness.onEdt(() -> {
         JOptionPane p = find(d.getContentPane(), JOptionPane.class).get(0);
         // Setting a value on an option pane closes a dialog built by JOptionPane, and the message
         // is read within the same task.
         p.setValue(option);
         return String.valueOf(p.getMessage());
      });
   }

   /**
    * Selects the first row in which any cell's string form equals value, scanning row by row. When
    * nothing matches it returns false and leaves the selection unchanged; a null cell compares as
    * "null".
    */
   private static boolean select(JTable t, String value) {
      for (int r = 0; r < t.getRowCount(); r++) {
         for (int c = 0; c < t.getColumnCount(); c++) {
            if (value.equals(String.valueOf(t.getValueAt(r, c)))) {
               t.setRowSelectionInterval(r, r);
               return true;
            }
         }
      }
      return false;
   }

   /** Picks the entry named value in the pick-list dialog that action opens; creates it there ("neu") if missing. */
   static void pick(Runnable action, String value) throws Exception {
      DialogEinstellungenDict d = (DialogEinstellungenDict) awaitDialog(action);
      JTable t = AppHarness.onEdt(() -> find(d.getContentPane(), JTable.class).get(0));
      // When the value is missing, "neu" opens a nested modal dialog, so that click is also queued
      // through awaitDialog. Its text field named "text" receives the value, "speichern" stores
      // it, and the new row is then selected.
      if (!AppHarness.onEdt(() -> select(t, value))) {
         JDialog neu = awaitDialog(() -> button(d.getContentPane(), AbstractButton.class, "neu").doClick());
         AppHarness.onEdt(() -> {
            for (JTextField f : find(neu.getContentPane(), JTextField.class)) if ("text".equals(f.getName())) f.setText(value);
            button(neu.getContentPane(), AbstractButton.class, "speichern").doClick();
            return select(t, value);
         });
      }
      AppHarness.onEdt(() -> {
         // "uebernehmen" is clicked even when select found no row.
         button(d.getContentPane(), AbstractButton.class, "uebernehmen").doClick();
         return null;
      });
   }

   /** A room made with F2: name, category and condition picked from their lists, equipment ticked, saved. */
   public static DataboxZeile newRoom(AppHarness app, String name, String category, String condition, String... equipment)
         throws Exception {
      EditTabPanel form = pressF2(app);
      RoomEditPanel general = find(form, RoomEditPanel.class).get(0);
      AppHarness.onEdt(() -> {
         general.nameField.setText(name);
         return null;
      });
      pick(() -> general.categorySelectButton.doClick(), category);
      BestandPanel bestand = find(form, BestandPanel.class).get(0);
      pick(() -> button(bestand, AbstractButton.class, app.controller.s("auswaehlen...")).doClick(), condition);
      AppHarness.onEdt(() -> {
         RoomAttributesPanel attributes = find(form, RoomAttributesPanel.class).get(0);
         // Each equipment key is translated and its button clicked once per occurrence.
         for (String e : equipment) button(attributes, AbstractButton.class, app.controller.s(e)).doClick();
         return null;
      });
      // The save is queued, because a refused save may open a modal message that would block.
      SwingUtilities.invokeLater(() -> form.speichernButton.doClick());
      // Waits up to 200 × 50 ms = 10 s for the save button to turn disabled. The loop ends as soon
      // as it does; otherwise the getObj check decides.
      for (int i = 0; i < 200 && AppHarness.onEdt(() -> form.speichernButton.isEnabled()); i++) Thread.sleep(50);
      if (form.getObj() == null) throw new AssertionError("room " + name + " not saved");
      return form.getObj();
   }
}
