/*
 * Drives the running application through its harness to check guest records end to end: new guests
 * come from the F3 menu accelerator, edits and deletes go through the contacts tab's table and
 * buttons, an import reads a semicolon-separated file, and the booking form adds a guest through
 * the same guest form. Each test starts its own harness in the field app, and the after-each hook
 * closes it. restart brings up a fresh harness that reads the saved data back, so assertions made
 * after it show what was kept. Guests are read from data table 1020, their e-mail rows from 1027
 * and address rows from 1024.
 */
package mitadex.contacts;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.event.KeyEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;
import mitadex.booking.BookingFormPanel;
import mitadex.gui.contacts.ContactTab;
import mitadex.rooms.RoomUi;

import tmtemplate.databox.DataboxZeile;

/** The contacts tab: guests made with F3, edited, deleted, refused without a name, kept over a restart. */
class ContactsTest {
   /**
    * Holds the harness under test so the after-each hook can close it; a restarted harness
    * assigned back here is closed the same way.
    */
   private AppHarness app;

   @AfterEach
   void close() throws Exception {
      // Null only if AppHarness.start threw before the field was set.
      if (app != null) app.close();
   }

   private static void pressF3(AppHarness app) {
      // F3 is bound as a menu accelerator, so pressing it means clicking the matching menu item.
      pressKey(app, KeyEvent.VK_F3);
   }

   private static void pressKey(AppHarness app, int key) {
      // Walks every top-level menu and clicks each item whose accelerator is the bare key with no
      // modifiers; it does not stop at the first match. getMenu gives null for bar entries that
      // are not JMenus and getItem gives null for separators, hence both null checks.
      for (int i = 0; i < app.frame.getJMenuBar().getMenuCount(); i++) {
         JMenu m = app.frame.getJMenuBar().getMenu(i);
         for (int j = 0; m != null && j < m.getItemCount(); j++) {
            JMenuItem it = m.getItem(j);
            if (it != null && KeyStroke.getKeyStroke(key, 0).equals(it.getAccelerator())) it.doClick();
         }
      }
   }

   private static JTextField field(JDialog d, String name) {
      // Matches on the name set with setName, not on a visible label, and fails the test with an
      // AssertionError when no text field in the dialog carries it.
      for (JTextField f : RoomUi.find(d.getContentPane(), JTextField.class)) if (name.equals(f.getName())) return f;
      throw new AssertionError("no field " + name);
   }

   /** Fills the open guest form and saves it; returns the proposed number. */
   private static String saveGuest(JDialog d, String name, String email, String street) throws Exception {
      // The number is read before saving because the form proposes it when it opens; with prefix
      // "G" and no guests yet the first call returns "G1".
      return AppHarness.onEdt(() -> {
         String nummer = field(d, "nummer").getText();
         field(d, "name1").setText(name);
         field(d, "e-mail").setText(email);
         field(d, "strasse").setText(street);
         RoomUi.button(d.getContentPane(), AbstractButton.class, "speichern").doClick();
         return nummer;
      });
   }

   private static List<DataboxZeile> guests(AppHarness app) {
      // Sub-table 0 of data table 1020 holds the guest rows.
      return app.controller.getData().getTabelle(1020, 0).getZeilen();
   }

   @Test
   void guestsAreMadeEditedDeletedAndKept() throws Exception {
      app = AppHarness.start();
      // Sets the number prefix for table 1020, so proposed guest numbers read G1 and G2.
      app.controller.setEinstellung("num.praefix.1020", "G");
      // awaitDialog runs the F3 press and hands back the guest form it opens.
      assertEquals("G1", saveGuest(RoomUi.awaitDialog(() -> pressF3(app)), "Muster", "m@example.org", "Weg 1"));
      assertEquals("G2", saveGuest(RoomUi.awaitDialog(() -> pressF3(app)), "Beispiel", "b@example.org", "Gasse 2"));
      assertEquals(2, guests(app).size());
      DataboxZeile muster = guests(app).get(0);
      assertEquals("Muster", muster.get(6));
      // The e-mail is stored as its own row in table 1027: field 4 the address, field 0 the owning
      // guest's id as text, field 3 the localized type label.
      DataboxZeile mail = app.controller.getData().getTabelle(1027, 0).suchen(4, "m@example.org");
      assertEquals("" + muster.getId(), mail.get(0));
      assertEquals(app.controller.s("e-mail"), mail.get(3));
      // The street is stored the same way in table 1024, field 5, linked back through field 0.
      assertEquals("" + muster.getId(), app.controller.getData().getTabelle(1024, 0).suchen(5, "Weg 1").get(0));

      // edit the first guest: the same row changes
      ContactTab tab = RoomUi.find(app.frame.getContentPane(), ContactTab.class).get(0);
      JTable table = RoomUi.find(tab, JTable.class).get(0);
      // Selecting row 0 and clicking aendern inside the awaited action opens the edit form with
      // that guest loaded.
      JDialog edit = RoomUi.awaitDialog(() -> {
         table.setRowSelectionInterval(0, 0);
         RoomUi.button(tab, AbstractButton.class, "aendern").doClick();
      });
      AppHarness.onEdt(() -> {
         // The form must come up with the stored e-mail, so the linked rows are loaded back into
         // it.
         assertEquals("m@example.org", field(edit, "e-mail").getText());
         field(edit, "name1").setText("Muster-Neu");
         RoomUi.button(edit.getContentPane(), AbstractButton.class, "speichern").doClick();
         return null;
      });
      // Still two rows: saving the edit changes the guest found by its number G1 in field 4
      // instead of adding one.
      assertEquals(2, guests(app).size());
      assertEquals("Muster-Neu", app.controller.getData().getTabelle(1020, 0).suchen(4, "G1").get(6));

      // delete the second guest after the question
      RoomUi.answer(() -> {
         // answer clicks YES on the confirmation that loeschen raises.
         table.setRowSelectionInterval(1, 1);
         RoomUi.button(tab, AbstractButton.class, "loeschen").doClick();
      }, JOptionPane.YES_OPTION);
      // An empty task on the event thread returns only after the events queued before it,
      // including the delete that follows the answer, have run.
      AppHarness.onEdt(() -> null); // the delete runs once the question is closed
      assertEquals(1, guests(app).size());

      // Everything after this checks that both the edit and the delete were written and read back.
      app = app.restart();
      assertEquals(1, guests(app).size());
      assertEquals("Muster-Neu", guests(app).get(0).get(6));
      // suchen gives null when no row holds the value in that field.
      assertNull(app.controller.getData().getTabelle(1020, 0).suchen(4, "G2"));
   }

   @Test
   void guestsAreImportedFromACsvFile() throws Exception {
      app = AppHarness.start();
      File csv = new File(app.dataDir, "gaeste.csv");
      // A header and four rows; K4 carries a birth date that cannot be parsed, so only three rows
      // are expected to land.
      Files.write(csv.toPath(), ("nummer;anrede;name1;name2;geburtsdatum;kundentarif;sprache;land;anzahl_der_uebernachtungen\n"
            + "K1;Herr;Meier;Jan;01.02.1980;;deutsch;deutschland;0\n"
            + "K2;Frau;Schulz;Eva;;;;;2\n"
            + "K3;;Berg;;;;;;0\n"
            + "K4;;Falsch;;kein Datum;;;;0\n").getBytes(StandardCharsets.UTF_8));
      // The import entry is a submenu somewhere in the bar, found by its localized text rather
      // than its position.
      JMenu importMenu = null;
      for (int i = 0; i < app.frame.getJMenuBar().getMenuCount(); i++) {
         JMenu m = app.frame.getJMenuBar().getMenu(i);
         for (int j = 0; m != null && j < m.getItemCount(); j++) {
            if (m.getItem(j) instanceof JMenu && m.getItem(j).getText().equals(app.controller.s("import"))) importMenu = (JMenu) m.getItem(j);
         }
      }
      JMenuItem item = null;
      for (int i = 0; i < importMenu.getItemCount(); i++) {
         if (importMenu.getItem(i).getText().equals(app.controller.s("gaeste"))) item = importMenu.getItem(i);
      }
      // Copied to an effectively final local so the method reference below can capture it.
      JMenuItem gaeste = item;
      JDialog chooser = RoomUi.awaitDialog(gaeste::doClick);
      // answer returns the text of the message shown after the import and confirms it with OK.
      String message = RoomUi.answer(() -> {
         JFileChooser fc = RoomUi.find(chooser.getContentPane(), JFileChooser.class).get(0);
         fc.setSelectedFile(csv);
         fc.approveSelection();
      }, JOptionPane.OK_OPTION);
      // The report must name the refused row, either by its number or by its bad value.
      assertTrue(message.contains("K4") || message.contains("kein Datum"), message);
      assertEquals(3, guests(app).size());
      DataboxZeile meier = app.controller.getData().getTabelle(1020, 0).suchen(4, "K1");
      assertEquals("Meier", meier.get(6));
      // A birth date given as 01.02.1980 is stored as 19800201 in field 9.
      assertEquals("19800201", meier.get(9));
      assertTrue(!meier.get(0).isEmpty() && !meier.get(2).isEmpty(), "stamped by ImportPostProcessor");
      assertEquals(3, app.restart().controller.getData().getTabelle(1020, 0).getZeilen().size());
   }

   /** The booking form (F1) adds a new guest through the guest form and takes it over. */
   @Test
   void theBookingFormAddsAGuest() throws Exception {
      app = AppHarness.start();
      // F1 opens the booking form; its add-guest button and name field are private and reached by
      // reflection.
      JDialog booking = RoomUi.awaitDialog(() -> pressKey(app, KeyEvent.VK_F1));
      BookingFormPanel form = RoomUi.find(booking.getContentPane(), BookingFormPanel.class).get(0);
      AbstractButton add = (AbstractButton) member(form, "guestAddButton");
      JDialog d = RoomUi.awaitDialog(add::doClick);
      // No prefix is set in this test, so the first proposed number is the bare "1".
      assertEquals("1", saveGuest(d, "Neumann", "n@example.org", "Platz 3"));
      // The booking form's name field holding the new guest's name shows that the guest was taken
      // over.
      assertEquals("Neumann", AppHarness.onEdt(() -> ((JTextField) member(form, "nameField")).getText()));
      assertEquals(1, guests(app).size());
   }

   private static Object member(Object o, String name) throws Exception {
      // getDeclaredField finds only fields declared on the runtime class itself, not inherited
      // ones.
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return f.get(o);
   }

   @Test
   void aGuestWithoutANameIsRefused() throws Exception {
      app = AppHarness.start();
      JDialog d = RoomUi.awaitDialog(() -> pressF3(app));
      // Saving with every field empty raises a message instead of saving.
      String message = RoomUi.answer(() -> RoomUi.button(d.getContentPane(), AbstractButton.class, "speichern").doClick(),
            JOptionPane.OK_OPTION);
      // The message names the missing field by its localized label.
      assertTrue(message.contains(app.controller.s("name1")), message);
      // The guest form stays open for correction.
      assertTrue(d.isShowing());
      assertTrue(guests(app).isEmpty());
      assertNotNull(d);
   }
}
