/*
 * Tests the rooms tab end to end through AppHarness and RoomUi. Rooms are created with F2, with
 * their category and condition chosen from pick lists and their equipment ticked. Each room is
 * checked both in the rows of table 1000 and in the list, then reopened, edited, deleted after a
 * confirmation, and checked again after a restart. A second test provokes a refused save and reads
 * the option pane's message. Each test starts its own harness in app, which close releases
 * afterwards; restart replaces it, so later helpers read through the new instance.
 */
package mitadex.rooms;

import static mitadex.rooms.RoomUi.button;
import static mitadex.rooms.RoomUi.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;

import tmtemplate.databox.DataboxZeile;

/** Issue 6: rooms made with F2, listed, opened, changed, deleted, kept; a room refused by validateInput. */
class RoomsTabTest {
   private AppHarness app;

   @AfterEach
   void close() throws Exception {
      if (app != null) app.close();
   }

   private List<DataboxZeile> rooms() {
      // Reads table 1000, the table whose number the numbering settings below are keyed to.
      return app.controller.getData().getTabelle(1000, 0).getZeilen();
   }

   private JTable list() {
      return find(RoomUi.roomTab(app), JTable.class).get(0);
   }

   /** Selects the room in the list and clicks the list's button (name). */
   private void listButton(DataboxZeile room, String name) {
      JTable t = list();
      for (int r = 0; r < t.getRowCount(); r++) {
         for (int c = 0; c < t.getColumnCount(); c++) {
            // Matches the room's column 4 value, its number such as Z101, against every cell. Each
            // matching row is selected, so the last match stays selected.
            if (room.get(4).equals(String.valueOf(t.getValueAt(r, c)))) t.setRowSelectionInterval(r, r);
         }
      }
      // The button must lie inside the container three parents above the table.
      button((Container) t.getParent().getParent().getParent(), JButton.class, name).doClick();
   }

   @Test
   void roomsMadeWithF2AreListedChangedDeletedAndKeptAfterRestart() throws Exception {
      app = AppHarness.start();
      // With prefix Z and number 100, the first saved room gets Z101 and the second Z102, as
      // asserted below. After the restart a new form proposes Z103.
      app.controller.setEinstellung("num.praefix.1000", "Z");
      app.controller.setEinstellung("num.nummer.1000", "100");
      DataboxZeile seeblick = RoomUi.newRoom(app, "Seeblick", "Doppelzimmer", "Ausgezeichnet", "minibar", "zimmersafe");
      // category and condition created in the pick lists while the form is open
      DataboxZeile hof = RoomUi.newRoom(app, "Hof", "Suite", "Renoviert");

      assertEquals(2, rooms().size());
      assertEquals("Z101", seeblick.get(4));
      assertEquals("Z102", hof.get(4));
      assertEquals("Doppelzimmer", seeblick.get(6));
      assertEquals("Ausgezeichnet", seeblick.get(35));
      // Equipment is stored as J/N flags.
      assertEquals("J", seeblick.get(18));
      assertEquals("J", seeblick.get(20));
      assertEquals("N", seeblick.get(12));
      assertEquals("Suite", hof.get(6));
      assertEquals("Renoviert", hof.get(35));
      assertEquals(2, (int) AppHarness.onEdt(() -> list().getRowCount()));

      // close both form tabs, open "Seeblick" from the list, change it and save
      AppHarness.onEdt(() -> {
         JTabbedPane tp = find(RoomUi.roomTab(app), JTabbedPane.class).get(0);
         while (tp.getTabCount() > 1) button((Container) tp.getTabComponentAt(1), JButton.class, "x").doClick();
         listButton(seeblick, "aendern");
         EditTabPanel form = RoomUi.openForm(app);
         RoomEditPanel general = find(form, RoomEditPanel.class).get(0);
         assertEquals("Seeblick", general.nameField.getText());
         assertEquals("Doppelzimmer", general.categoryCombo.getSelectedItem());
         general.nameField.setText("Seeblick Suite");
         find(find(form, KostenPanel.class).get(0), JTextField.class).get(0).setText("12,50");
         find(find(form, NotizPanel.class).get(0), JTextArea.class).get(0).setText("Blick auf den See");
         // The tab title already shows the number and the typed name before saving: "Z101 Seeblick
         // Suite".
         assertEquals("Z101 Seeblick Suite", tp.getTitleAt(tp.getSelectedIndex()));
         form.speichernButton.doClick();
         return null;
      });
      assertEquals(2, rooms().size());
      // The changed row is found by id rather than by position.
      DataboxZeile changed = rooms().stream().filter(r -> r.getId() == seeblick.getId()).findFirst().get();
      assertEquals("Seeblick Suite", changed.get(5));
      assertEquals("Ausgezeichnet", changed.get(35));

      // delete "Hof" from the list
      RoomUi.answer(() -> listButton(hof, "loeschen"), JOptionPane.YES_OPTION);
      // An empty Swing-thread task lets work queued ahead of it finish before rooms() is read.
      AppHarness.onEdt(() -> null);
      assertEquals(1, rooms().size());

      // The new harness holds the saved data; reassigning app makes close act on it.
      app = app.restart();
      assertEquals(1, rooms().size());
      DataboxZeile kept = rooms().get(0);
      assertEquals("Seeblick Suite", kept.get(5));
      assertEquals("Doppelzimmer", kept.get(6));
      assertEquals("J", kept.get(18));
      assertEquals("Ausgezeichnet", kept.get(35));
      // The cost is kept as typed, comma included.
      assertEquals("12,50", kept.get(23));
      assertEquals("Blick auf den See", kept.get(22));
      assertEquals(1, (int) AppHarness.onEdt(() -> list().getRowCount()));
      // Z103 even though Z102 was deleted: the counter does not reuse numbers.
      assertEquals("Z103", RoomUi.pressF2(app).getPanelTitelNew());
   }

   @Test
   void roomRefusedByValidateInputShowsItsMessage() throws Exception {
      app = AppHarness.start();
      DataboxZeile first = RoomUi.newRoom(app, "Eins", "Doppelzimmer", "Ausgezeichnet");
      EditTabPanel form = RoomUi.pressF2(app);
      RoomEditPanel general = find(form, RoomEditPanel.class).get(0);
      String message = RoomUi.answer(() -> {
         // Number, category and save run in one queued task, because the refusal opens a modal
         // message.
         general.numberField.setText(first.get(4));
         general.categoryCombo.setSelectedItem("");
         form.speichernButton.doClick();
      }, JOptionPane.OK_OPTION);
      // All three problems appear in a single message: the duplicate number, the name and the
      // emptied category.
      assertTrue(message.contains(app.controller.s("diese_zimmernummer_existiert_bereits.")), message);
      assertTrue(message.contains(app.controller.s("bezeichnung")), message);
      assertTrue(message.contains(app.controller.s("zimmerkategorie")), message);
      AppHarness.onEdt(() -> null);
      assertEquals(1, rooms().size());
      // After a refusal the save button stays enabled, unlike the disabled state newRoom waits for
      // after a successful save.
      assertTrue(form.speichernButton.isEnabled());
   }
}
