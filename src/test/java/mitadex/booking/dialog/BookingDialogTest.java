/*
 * Runs the application through AppHarness and seeds a Hotel with two bookings, B-7 in room 101 and
 * B-8 in room 102. Each test opens the booking dialog the way a user does, with a synthetic mouse
 * press on B-7's cell in the room plan. It then works the dialog's buttons, found by text or
 * tooltip, and checks the rows stored in the controller's data. Some tests call app.restart() and
 * read the rows again to show the change was persisted. The dialog is modal, so the press and most
 * clicks are posted with invokeLater, and the test polls for windows to show or hide.
 */
package mitadex.booking.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;
import mitadex.booking.BookingEditDialog;
import mitadex.booking.ReservationTimelinePanel;
import mitadex.events.InvoiceTab;
import mitadex.rooms.RoomUi;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.tmUtils.TmDatum;

/** Issue 8: the booking dialog opened by a click on a booking in the room plan, and its jobs. */
class BookingDialogTest {
   AppHarness app;
   Hotel h;
   DataboxZeile b;

   @BeforeEach
   void start() throws Exception {
      app = AppHarness.start();
      h = AppHarness.onEdt(() -> new Hotel(app.controller));
      // Nights today+1 to today+4, so three nights in room 101; the dialog tests all act on this
      // booking.
      b = h.buchung("B-7", h.r101, 1, 4);
      h.buchung("B-8", h.r102, 2, 3);   // room 102 is taken on these nights
   }

   @AfterEach
   void stop() throws Exception {
      app.close();
   }

   private JTable plan() {
      ReservationTimelinePanel plan = Hotel.find(app.frame, ReservationTimelinePanel.class, x -> true);
      // Depth-first, this takes the first nested JTable with more than four rows.
      return Hotel.find(plan, JTable.class, x -> x.getRowCount() > 4);
   }

   /** Row and column of the room plan's cell of that kind (100 booking, 13 room ready) for the id. */
   private int[] cell(JTable t, int number, int id) {
      // Scans every cell and returns the first match. It returns null if none matches, and callers
      // index the result directly, so a missing cell fails with a NullPointerException.
      for (int r = 0; r < t.getRowCount(); r++) {
         for (int c = 0; c < t.getColumnCount(); c++) {
            Object v = t.getValueAt(r, c);
            if (v instanceof ListEntry && ((ListEntry) v).getNumber() == number && ((ListEntry) v).getText().equals("" + id)) {
               return new int[] { r, c };
            }
         }
      }
      return null;
   }

   /** Clicks the booking's cell in the room plan (a modal dialog opens; the click is not awaited). */
   private BookingDialog open() throws Exception {
      // Waits up to 100 × 50 ms for an earlier dialog to close, because await would otherwise
      // return that still-showing dialog.
      for (int i = 0; i < 100 && Hotel.showing(BookingDialog.class); i++) Thread.sleep(50);
      // Reloads on the EDT and waits, so the plan reflects what earlier steps stored, such as a
      // check-in, before its cell is looked up.
      AppHarness.onEdt(() -> { Hotel.find(app.frame, ReservationTimelinePanel.class, x -> true).reloadTable(); return null; });
      // Posted, not run through onEdt: the press opens a modal dialog, which would block a waiting
      // EDT call until the dialog closes.
      SwingUtilities.invokeLater(() -> {
         JTable t = plan();
         int[] rc = cell(t, 100, b.getId());
         t.changeSelection(rc[0], rc[1], false, false);
         Rectangle k = t.getCellRect(rc[0], rc[1], true);
         // A single-click press 2 px inside the cell's rectangle, with button 1 held.
         t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(),
               InputEvent.BUTTON1_DOWN_MASK, k.x + 2, k.y + 2, 1, false, MouseEvent.BUTTON1));
      });
      return Hotel.await(BookingDialog.class);
   }

   private static AbstractButton button(BookingDialog d, String text) {
      // Depth-first search for the first button with exactly this text; returns null if there is
      // none.
      return Hotel.find(d, AbstractButton.class, x -> text.equals(x.getText()));
   }

   private static AbstractButton tip(BookingDialog d, String tooltip) {
      return Hotel.find(d, AbstractButton.class, x -> tooltip.equals(x.getToolTipText()));
   }

   private static void click(AbstractButton k) {
      // Posted so that a handler opening a modal window does not block the test; callers that need
      // the effect poll for it.
      SwingUtilities.invokeLater(k::doClick);
   }

   private DataboxZeile stored() {
      // Re-reads B-7's row by id from the table that buchung writes into, so each call sees the
      // current stored fields.
      return Hotel.row(app.controller, 1010, b.getId());
   }

   @Test
   void showsTheBooking() throws Exception {
      BookingDialog d = open();
      // Collected on the EDT. A label that is found maps to a marker string, so the list
      // comparison shows which one was missing.
      String[] shown = AppHarness.onEdt(() -> new String[] { d.getTitle(),
            Hotel.find(d, JLabel.class, x -> x.getText().equals("Herr Muster")) != null ? "Herr Muster" : "",
            Hotel.find(d, JLabel.class, x -> x.getText().equals(TmDatum.dbToGui(app.controller, b.get(9)))) != null ? "von" : "",
            Hotel.find(d, JLabel.class, x -> x.getText().equals("320,00")) != null ? "320,00" : "",
            d.roomsField.getText(), d.statusLabel.getText(), d.checkInButton.getText(),
            button(d, "Ändern") != null ? "aendern" : "", button(d, "Neue Rechnung").isEnabled() + "" });
      assertEquals(List.of("Buchungsnummer B-7", "Herr Muster", "von", "320,00", "101", "Reserviert", "Einchecken",
            "aendern", "true"), List.of(shown));
   }

   @Test
   void checksInThenOut() throws Exception {
      BookingDialog d = open();
      // doClick runs synchronously on the EDT, so the stored row has changed before the assertions
      // read it.
      AppHarness.onEdt(() -> { d.checkInButton.doClick(); return null; });
      assertEquals("E", stored().get(30));
      assertEquals("Eingecheckt", stored().get(31));
      click(button(d, "Schließen"));

      BookingDialog d2 = open();
      // After the check-in, the same button offers check-out.
      assertEquals("Auschecken", AppHarness.onEdt(() -> d2.checkInButton.getText()));
      AppHarness.onEdt(() -> { d2.checkInButton.doClick(); return null; });
      // Kind 13 is the room-ready cell, looked up by room 101's id after check-out.
      String bereit = AppHarness.onEdt(() -> { JTable t = plan(); int[] rc = cell(t, 13, h.r101.getId());
         return t.getValueAt(rc[0], rc[1]).toString().trim(); });
      assertEquals(app.controller.s("zimmer_ist_noch_nicht_bereit"), bereit);   // the plan shows the room to be cleaned
      click(button(d2, "Schließen"));

      app = app.restart();
      DataboxZeile gespeichert = Hotel.row(app.controller, 1010, b.getId());
      assertEquals("A", gespeichert.get(30));
      assertEquals("Ausgecheckt", gespeichert.get(31));
      // The guest id is read from field 7 of the booking.
      assertEquals("5", Hotel.row(app.controller, 1020, Integer.parseInt(b.get(7))).get(13));   // 2 + 3 nights
      assertEquals("1", Hotel.row(app.controller, 1000, Integer.parseInt(b.get(6))).get(7));    // room to be cleaned
   }

   @Test
   void changesToAFreeRoom() throws Exception {
      BookingDialog d = open();
      // Found by its text; the button found by the "Ändern" tooltip opens the booking form instead
      // (see editOpensTheBookingForm).
      click(button(d, "Ändern"));
      DialogEinstellungenDict picker = Hotel.await(DialogEinstellungenDict.class);
      AppHarness.onEdt(() -> {
         JTable t = Hotel.find(picker, JTable.class, x -> true);
         assertEquals(1, t.getRowCount());                  // 101 is this booking's, 102 is taken, 201 other category
         t.setRowSelectionInterval(0, 0);
         Rectangle k = t.getCellRect(0, 0, true);
         // A click count of 2 is sent as a single press event.
         t.dispatchEvent(new MouseEvent(t, MouseEvent.MOUSE_PRESSED, System.currentTimeMillis(), 0, k.x + 2, k.y + 2,
               2, false, MouseEvent.BUTTON1));                // double click takes the room
         return null;
      });
      // Field 6 holds the room id and field 13 the room name, in the layout Hotel.buchung uses.
      assertEquals("" + h.r103.getId(), stored().get(6));
      assertEquals("103", stored().get(13));
      assertEquals("103", AppHarness.onEdt(() -> d.roomsField.getText()));
      click(button(d, "Schließen"));
   }

   @Test
   void makesAnInvoiceAndListsTheGuestsInvoices() throws Exception {
      BookingDialog d = open();
      click(button(d, "Neue Rechnung"));
      // Polls up to 5 s for the dialog to hide.
      for (int i = 0; i < 100 && d.isShowing(); i++) Thread.sleep(50);
      AppHarness.onEdt(() -> null); // the button's handler goes on after hiding the dialog: let it finish
      List<DataboxZeile> re = Hotel.rows(app.controller, 10000, 28, "K-1");
      assertEquals(1, re.size());
      DataboxZeile r = re.get(0);
      // Hotel sets prefix RE- and counter 41, so the first invoice is RE-42, dated today.
      assertEquals("RE-42|" + TmDatum.getCurDatumToDb(), r.get(8) + "|" + r.get(6));
      // Name, street, postcode, town and country come from the guest's preferred address row, and
      // the mail from the contact row Hotel seeds.
      assertEquals("Herr Max Muster|Weg 5|12345 Stadt|DE|max@example.org",
            r.get(29) + "|" + r.get(30) + "|" + r.get(31) + "|" + r.get(32) + "|" + r.get(37));
      // Two positions: two nights at 100,00 and one at the 120,00 period price.
      assertEquals(2, Hotel.rows(app.controller, 10001, 3, "" + r.getId()).size());
      // Net 186,92 + 112,15 = 299,07; gross 200,00 + 120,00 = 320,00.
      assertEquals("299,07|320,00", r.get(44) + "|" + r.get(45));
      assertEquals("R", stored().get(32));
      JTabbedPane tabs = Hotel.find(app.frame, JTabbedPane.class, x -> true);
      assertTrue(AppHarness.onEdt(() -> tabs.getSelectedComponent() instanceof InvoiceTab));

      // the guest's invoices: the invoices tab filtered on the guest number
      h.add(10000, 8, "RE-1", 28, "K-2");
      // Moves away from the invoice tab, so the later check shows the button selects it again.
      AppHarness.onEdt(() -> { tabs.setSelectedIndex(0); return null; });
      BookingDialog d2 = open();
      // Disabled now that B-7 is invoiced.
      assertFalse(AppHarness.onEdt(() -> button(d2, "Neue Rechnung").isEnabled()));
      click(button(d2, "Rechnungen anzeigen"));
      for (int i = 0; i < 100 && d2.isShowing(); i++) Thread.sleep(50);
      InvoiceTab inv = AppHarness.onEdt(() -> (InvoiceTab) tabs.getSelectedComponent());
      assertNotNull(inv);
      JTable liste = AppHarness.onEdt(() -> Hotel.find(inv, JTable.class, JTable::isShowing));
      // Only RE-42 for K-1; the K-2 row is filtered out.
      assertEquals(1, (int) AppHarness.onEdt(() -> liste.getRowCount()));

      app = app.restart();
      assertEquals("R", Hotel.row(app.controller, 1010, b.getId()).get(32));
      assertEquals("299,07", Hotel.row(app.controller, 10000, r.getId()).get(44));
   }

   @Test
   void mailWithoutAMailProgramShowsTheErrorAndChangesNothing() throws Exception {
      // the machine under test has no mail program: Desktop.mail fails, the error is shown and the dialog stays as it is
      BookingDialog d = open();
      String message = RoomUi.answer(tip(d, "E-Mail")::doClick, JOptionPane.OK_OPTION);
      assertTrue(message.startsWith(app.controller.s("fehler")), message);
      assertTrue(d.isShowing());
      // No check-in status was stored.
      assertEquals("", stored().get(30));
      click(button(d, "Schließen"));
   }

   @Test
   void editOpensTheBookingForm() throws Exception {
      BookingDialog d = open();
      // Looked up by tooltip, which selects the edit button rather than the room-change button
      // labelled "Ändern".
      click(tip(d, "Ändern"));
      BookingEditDialog form = Hotel.await(BookingEditDialog.class);
      assertFalse(d.isShowing());
      // Disposed on the EDT so the next test does not start with the form still open.
      AppHarness.onEdt(() -> { form.dispose(); return null; });
   }

   @Test
   void closesWithTheButtonAndWithEsc() throws Exception {
      BookingDialog d = open();
      click(button(d, "Schließen"));
      for (int i = 0; i < 100 && d.isShowing(); i++) Thread.sleep(50);
      assertFalse(d.isShowing());
      BookingDialog d2 = open();
      AppHarness.onEdt(() -> {
         // Invokes the action bound to Escape on the root pane directly, rather than sending a key
         // event.
         d2.getRootPane().getActionForKeyStroke(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
               .actionPerformed(new ActionEvent(d2, ActionEvent.ACTION_PERFORMED, ""));
         return null;
      });
      // Not displayable means Escape disposed the dialog rather than only hiding it.
      assertFalse(d2.isDisplayable());
   }
}
