/*
 * Drives the reservations tab of one running program, started once for the class, with a room
 * category, two rooms, a rate and a guest created up front. Bookings are written straight into
 * table 1010. Each test starts with that table emptied and the plan reset to begin seven days
 * before today in the reservation view. The plan is read through its merged-cell table model: 4
 * leading columns, then 5 cells per day, and, after 4 leading rows, one row per room and per
 * category. Blocking dialogs are opened with invokeLater and awaited by polling the window list
 * from the test thread, while checks on components run on the event thread.
 */
package mitadex.booking;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;
import mitadex.HoteController;
import mitadex.app.roomplan.table.CellAttributes;
import mitadex.app.roomplan.table.MergedCellTableModel;
import mitadex.booking.dialog.ListEntry;
import mitadex.booking2.Pricing;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.DialogEinstellung_Edit;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.tmUtils.TmDatum;

/** Issue 7: the reservations tab — room plan, booking table, booking form (F1). */
class ReservationsTest {
   /**
    * Shared by every test. The f1 test's restart replaces app and c, and all later tests use the
    * new instances.
    */
   static AppHarness app;
   static HoteController c;
   /**
    * Created once in start(); the f1 test re-reads them by id after its restart, so the fields
    * point at the reloaded rows.
    */
   static DataboxZeile kat, room, room2, rate, guest;
   /**
    * Fixed when the class loads, so every day(n) offset in the tests counts from the same date.
    */
   static final Date TODAY = TmDatum.getCurDatum();

   @BeforeAll
   static void start() throws Exception {
      app = AppHarness.start();
      c = app.controller;
      AppHarness.onEdt(() -> {
         // The first category row; its column 2 label is what rooms and bookings store as their
         // category text.
         kat = c.getData().getTabelle(1006, 0).getZeilen().get(0);
         // Fields are given as column/value pairs: room number in 5, category label in 6 and "0"
         // in 7. Column 7 is the flag that the room-ready cell toggles in planRowsSpansAndColours.
         room = add(1000, 5, "101", 6, kat.get(2), 7, "0", 9, "2");
         room2 = add(1000, 5, "102", 6, kat.get(2), 7, "0", 9, "2");
         // Column 7's "80,00" is the rate's price per night, which pricePerNight expects when no
         // category price exists.
         rate = add(1050, 4, "N", 5, "T7", 6, "Tarif sieben", 7, "80,00");
         guest = add(1020, 4, "K-7", 5, "Herr", 6, "Meier", 7, "Hans");
         return null;
      });
   }

   @AfterAll
   static void stop() throws Exception {
      app.close();
   }

   @BeforeEach
   void noBookings() throws Exception {
      AppHarness.onEdt(() -> {
         // Iterates over a copy, because each remove changes the table's own row list.
         for (DataboxZeile z : new ArrayList<>(c.getData().getTabelle(1010, 0).getZeilen())) c.getData().remove(1010, z);
         // With the plan starting at day(-7), today is day index 7. For example, a booking from
         // day(2) sits at day index 9, which is where col(9, 3) points.
         plan().startDate = day(-7);
         // Reservation view is set, because the colour checks in the tests expect that view's
         // colours.
         plan().reservationViewRadio.setSelected(true);
         // Rebuilds the table after the data and settings changed.
         plan().reloadTable();
         return null;
      });
   }

   // ---------------------------------------------------------------- helpers

   static DataboxZeile add(int tab, Object... f) {
      DataboxZeile z = c.newDto();
      // Reads f as column index then value. An odd number of arguments makes f[i + 1] throw
      // ArrayIndexOutOfBoundsException.
      for (int i = 0; i < f.length; i += 2) z.set((Integer) f[i], (String) f[i + 1]);
      c.getData().add(tab, z);
      return z;
   }

   static Date day(int n) {
      return TmDatum.getDatum_Plus(TODAY, 5, n);
   }

   /** A booking of the guest on a room (id or -1) from today+from for nights nights. */
   static DataboxZeile booking(DataboxZeile r, int from, int nights, String status, String invoice, String note) {
      // Departure is arrival plus nights, and 240,00 is three nights at 80,00. For example,
      // booking(room, 2, 3, ...) arrives on day(2), leaves on day(5) and stores 3 nights. Without
      // a room, column 6 holds -1 and column 13 stays empty.
      return add(1010, 4, "R-" + from, 5, "" + kat.getId(), 6, r == null ? "-1" : "" + r.getId(), 7, "" + guest.getId(),
            8, "" + rate.getId(), 9, TmDatum.dateToDb(day(from)), 10, TmDatum.dateToDb(day(from + nights)), 11, "" + nights,
            12, kat.get(2), 13, r == null ? "" : r.get(5), 16, "Meier", 22, note, 23, "240,00", 25, TmDatum.getCurDatumToDb(),
            28, "2", 29, "0", 30, status, 32, invoice);
   }

   static <T> List<T> all(Container root, Class<T> type, Predicate<T> p) {
      List<T> l = new ArrayList<>();
      // A JMenu keeps its entries in its popup, so getMenuComponents is used for it instead of
      // getComponents.
      for (Component k : root instanceof JMenu ? ((JMenu) root).getMenuComponents() : root.getComponents()) {
         // A matching container is still searched, so results are in depth-first order and include
         // nested matches.
         if (type.isInstance(k) && p.test(type.cast(k))) l.add(type.cast(k));
         if (k instanceof Container) l.addAll(all((Container) k, type, p));
      }
      return l;
   }

   static <T> T one(Container root, Class<T> type, Predicate<T> p) {
      List<T> l = all(root, type, p);
      // Fails with the type's name when nothing matches; otherwise the first match in traversal
      // order is returned.
      assertFalse(l.isEmpty(), "no " + type.getSimpleName());
      return l.get(0);
   }

   static ReservationTimelinePanel plan() {
      // The plan is the list panel of the first ReservationTabPanel found in the frame.
      return one(app.frame.getContentPane(), ReservationTabPanel.class, x -> true).getListPanel();
   }

   static AbstractButton button(Container root, String text) {
      // Matches either the visible text or the component's name, so callers can pass a label or a
      // name.
      return one(root, AbstractButton.class, b -> text.equals(b.getText()) || text.equals(b.getName()));
   }

   @SuppressWarnings("unchecked")
   static <T> T field(Object o, String name) throws Exception {
      // getDeclaredField looks only at the runtime class itself. A field declared in a superclass
      // would throw NoSuchFieldException.
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return (T) f.get(o);
   }

   static <T> T edt(Callable<T> r) throws Exception {
      return AppHarness.onEdt(r);
   }

   /** Runs r later on the Swing thread (it may open a modal dialog) and waits for a window of that type. */
   static <W extends Window> W opens(Class<W> type, Runnable r) throws Exception {
      // Running r later keeps a modal dialog it opens from blocking the test thread. With a null
      // r, the method only waits.
      if (r != null) SwingUtilities.invokeLater(r);
      long end = System.currentTimeMillis() + 15000;
      while (System.currentTimeMillis() < end) {
         for (Window w : Window.getWindows()) {
            // For plain JDialog, the window must contain a JOptionPane, so other dialogs are not
            // mistaken for message boxes.
            if (w.isShowing() && type.isInstance(w) && (type != JDialog.class || !all(w, JOptionPane.class, x -> true).isEmpty())) {
               // Pauses 200 ms after finding the window before handing it to the caller.
               Thread.sleep(200);
               return type.cast(w);
            }
         }
         Thread.sleep(50);
      }
      throw new AssertionError("no " + type.getSimpleName() + " opened");
   }

   /** The message of the JOptionPane that r shows; the box is closed with its first button. */
   static String message(Runnable r) throws Exception {
      // Waits up to 15 seconds for a shown dialog holding a JOptionPane, then reads that pane.
      JDialog d = opens(JDialog.class, r);
      JOptionPane op = one(d, JOptionPane.class, x -> true);
      edt(() -> {
         // Clicks the pane's first button on the event thread, which closes the box.
         one(op, AbstractButton.class, x -> true).doClick();
         return null;
      });
      edt(() -> null); // the code after the box has run
      return String.valueOf(op.getMessage());
   }

   /** checkInput of the form as the save button runs it: "" when accepted, else the message shown. */
   static String refusal(ReservationEditPanel p) throws Exception {
      Boolean[] ok = new Boolean[1];
      // Run later, because the check may show a modal box, which would block an invokeAndWait
      // call.
      SwingUtilities.invokeLater(() -> ok[0] = p.sindEingabenKorrekt());
      long end = System.currentTimeMillis() + 15000;
      while (ok[0] == null && System.currentTimeMillis() < end) {
         for (Window w : Window.getWindows()) {
            // A box appeared while the check was running: its message is returned and the box is
            // closed through message(null).
            if (w.isShowing() && !all(w, JOptionPane.class, x -> true).isEmpty()) return message(null);
         }
         Thread.sleep(50);
      }
      // Both a false result and a timeout, which leaves ok[0] null, count as refused without a
      // message.
      return Boolean.TRUE.equals(ok[0]) ? "" : "refused without message";
   }

   static DataboxZeile byId(int tab, int id) {
      // Linear search over view 0; returns null when no row has that id.
      for (DataboxZeile z : c.getData().getTabelle(tab, 0).getZeilen()) if (z.getId() == id) return z;
      return null;
   }

   static int roomRow(JTable t, String name) {
      // Column 1 shows room numbers with a leading space, so " 101" is compared.
      for (int r = 0; r < t.getRowCount(); r++) if ((" " + name).equals(String.valueOf(t.getValueAt(r, 1)))) return r;
      throw new AssertionError("no row for room " + name);
   }

   /** Column of the first half day of the given day (5 cells per day after 4 leading columns). */
   static int col(int dayFromStart, int cell) {
      // For example, col(9, 3) is 4 + 45 + 3 = 52, the fourth cell of the tenth day shown.
      return 4 + 5 * dayFromStart + cell;
   }

   static CellAttributes cells(JTable t) {
      return ((MergedCellTableModel) t.getModel()).getCellAttributes();
   }

   /** Presses the mouse on the table cell (row, col) as a user does (selection first, then the plan's listener). */
   static void press(JTable t, int row, int col) {
      int x = 0;
      // x is the column's left edge, found by summing the widths of the columns before it. Adding
      // 2 places the press inside the cell, at half the row's height.
      for (int i = 0; i < col; i++) x += t.getColumnModel().getColumn(i).getWidth();
      Rectangle rr = t.getCellRect(row, 0, false);
      Point p = new Point(x + 2, rr.y + rr.height / 2);
      for (int id : new int[] { MouseEvent.MOUSE_PRESSED, MouseEvent.MOUSE_RELEASED }) {
         // Press and release with button 1 go straight to the table, so selection handling and the
         // plan's mouse listener both see them.
         t.dispatchEvent(new MouseEvent(t, id, System.currentTimeMillis(), MouseEvent.BUTTON1_DOWN_MASK, p.x, p.y, 1, false, MouseEvent.BUTTON1));
      }
   }

   static ReservationEditPanel form(DataboxZeile row) {
      // Builds an edit panel outside any dialog. setObjToGui fills it from the row, and the
      // empty-date test passes null.
      ReservationEditPanel p = new ReservationEditPanel(c, null, null);
      p.setObjToGui(row);
      return p;
   }

   // ---------------------------------------------------------------- jobs

   @Test
   void planShowsTheBookingAsOneSpanWithTooltipAndFollowsTheTimeButtons() throws Exception {
      // With the start at day(-7), a booking from day(2) for 3 nights begins at day index 9.
      DataboxZeile b = edt(() -> booking(room, 2, 3, "", "", ""));
      ReservationTimelinePanel p = plan();
      edt(() -> {
         // The refresh button is found by its tooltip, not by its text.
         one(p, AbstractButton.class, x -> c.s("aktualisieren").equals(x.getToolTipText())).doClick();
         JTable t = p.table;
         int r = roomRow(t, "101");
         // The booking's entry sits at cell 3 of its arrival day, and its text is the booking id.
         ListEntry e = (ListEntry) t.getValueAt(r, col(9, 3));
         assertEquals("" + b.getId(), e.getText());
         // The span is 14 columns: cells 3 and 4 of day 9, all of days 10 and 11, and cells 0 and
         // 1 of departure day 12 (2 + 5 + 5 + 2).
         assertEquals(14, cells(t).getColumnSpan(r, col(9, 3)));
         assertTrue(e.getTooltip().contains("R-2") && e.getTooltip().contains("Meier"));
         // a point in the middle of the span is the booking's cell, with its tooltip
         int x = 0;
         // A point in cell 2 of day 10 lies inside the merged span, so columnAtPoint and the
         // tooltip resolve to the span's first column.
         for (int i = 0; i < col(10, 2); i++) x += t.getColumnModel().getColumn(i).getWidth();
         Point in = new Point(x + 3, t.getCellRect(r, 0, false).y + 3);
         assertEquals(col(9, 3), t.columnAtPoint(in));
         assertEquals(e.getTooltip(), t.getToolTipText(new MouseEvent(t, MouseEvent.MOUSE_MOVED, 0, 0, in.x, in.y, 0, false)));

         // Plus one day moves the start to day(-6), so the booking shifts to day index 8. Minus 7
         // then moves it to index 15.
         button(p, "+ " + c.s("tag")).doClick();
         assertTrue(p.table.getValueAt(roomRow(p.table, "101"), col(8, 3)) instanceof ListEntry);
         button(p, "- 7").doClick();
         assertTrue(p.table.getValueAt(roomRow(p.table, "101"), col(15, 3)) instanceof ListEntry);
         // Today sets the start to day(-1), not to day(0).
         button(p, c.s("heute")).doClick();
         assertEquals(day(-1), p.startDate);
         button(p, "+ " + c.s("monat")).doClick();
         button(p, "- " + c.s("monat")).doClick();
         button(p, "+ " + c.s("jahr")).doClick();
         button(p, "- " + c.s("jahr")).doClick();
         button(p, "+ 7").doClick();
         button(p, "- " + c.s("tag")).doClick();
         // The month and year steps cancel out, and +7 then minus one day gives day(-1) + 6 =
         // day(5). At that start, col(0, 0) is cell 0 of the booking's departure day, still inside
         // its span, which the press below uses.
         assertEquals(day(5), p.startDate);
         return null;
      });
      // a click on the booking opens the booking dialog of issue 8
      JDialog d = opens(mitadex.booking.dialog.BookingDialog.class, () -> press(p.table, roomRow(p.table, "101"), col(0, 0)));
      // The booking dialog is closed on the event thread, so the next test does not find it.
      edt(() -> {
         d.dispose();
         return null;
      });
   }

   @Test
   void freeRoomCellOpensANewBookingForThatRoomAndDay() throws Exception {
      ReservationTimelinePanel p = plan();
      // Day index 10 is day(3) at the day(-7) start, and cell 1 is a free cell of room 102. The
      // new booking form must preset that room and day.
      BookingEditDialog d = opens(BookingEditDialog.class, () -> press(p.table, roomRow(p.table, "102"), col(10, 1)));
      edt(() -> {
         BookingFormPanel f = one(d, BookingFormPanel.class, x -> true);
         assertEquals("102", f.roomCombo.getSelectedItem());
         assertEquals(TmDatum.getdd_ausDate(day(3)), ReservationsTest.<JTextField> field(f, "arrivalDayField").getText());
         f.setGuest(guest);
         f.applyRate(rate);
         JTextField nights = field(f, "nightsField");
         nights.dispatchEvent(new KeyEvent(nights, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_ENTER, '\n')); // Enter saves
         return null;
      });
      // The first row is the new booking, because @BeforeEach emptied table 1010.
      DataboxZeile b = c.getData().getTabelle(1010, 0).getZeilen().get(0);
      assertEquals("" + room2.getId(), b.get(6));
      assertEquals(TmDatum.dateToDb(day(3)), b.get(9));
      assertEquals("80,00", b.get(23));
      // At the day(-7) start, the saved booking's entry appears at cell 3 of day index 10.
      assertTrue(plan().table.getValueAt(roomRow(plan().table, "102"), col(10, 3)) instanceof ListEntry);
   }

   @Test
   void f1MakesABookingThatTheTableAndThePlanShowAndARestartKeeps() throws Exception {
      // Searches every menu for the item whose accelerator is F1 without modifiers.
      JMenuItem f1 = edt(() -> {
         for (int i = 0; i < app.frame.getJMenuBar().getMenuCount(); i++) {
            for (JMenuItem m : all(app.frame.getJMenuBar().getMenu(i), JMenuItem.class,
                  x -> KeyStroke.getKeyStroke(KeyEvent.VK_F1, 0).equals(x.getAccelerator()))) return m;
         }
         return null;
      });
      assertNotNull(f1);
      DialogEinstellung_Edit d = opens(DialogEinstellung_Edit.class, f1::doClick);
      BookingFormPanel f = edt(() -> one(d, BookingFormPanel.class, x -> true));
      // guest and rate through their pick lists
      for (String[] pick : new String[][] { { "guestSearchButton", "Meier" }, { "rateSelectButton", "Tarif sieben" } }) {
         // The field holds the button that opens the pick list, for the guest and then for the
         // rate.
         AbstractButton open = field(f, pick[0]);
         DialogEinstellungenDict list = opens(DialogEinstellungenDict.class, open::doClick);
         edt(() -> {
            JTable t = one(list, JTable.class, x -> "tabelle".equals(x.getName()));
            for (int r = 0; r < t.getRowCount(); r++) {
               // Selects each row in which any cell shows the wanted text; if several rows match,
               // the last one stays selected.
               for (int k = 0; k < t.getColumnCount(); k++) if (pick[1].equals(String.valueOf(t.getValueAt(r, k)))) t.setRowSelectionInterval(r, r);
            }
            // Taking over the selection closes the list and fills the form.
            button(list, "uebernehmen").doClick();
            return null;
         });
      }
      edt(() -> {
         ReservationsTest.<JTextField> field(f, "nightsField").setText("3");
         f.roomCategoryCombo.setSelectedItem(kat.get(2));
         f.roomCombo.setSelectedItem("101");
         assertEquals("Meier", f.nameField.getText());
         // Three nights at 80,00 each give 240,00.
         assertEquals("240,00", ReservationsTest.<JTextField> field(f, "priceField").getText());
         button(d, "speichern").doClick();
         return null;
      });
      DataboxZeile b = c.getData().getTabelle(1010, 0).getZeilen().get(0);
      assertEquals("" + room.getId(), b.get(6));
      assertEquals("" + guest.getId(), b.get(7));
      // Column 10 is the departure. With 3 nights it must be day(3), so the form's arrival must be
      // today.
      assertEquals(TmDatum.dateToDb(day(3)), b.get(10));
      edt(() -> null); // F1's code after the dialog has run
      edt(() -> {
         JTabbedPane tabs = (JTabbedPane) plan().getParent();
         JTable list = one(tabs, JTable.class, x -> "tabelle".equals(x.getName()));
         assertEquals(1, list.getRowCount());
         JTable t = plan().table;
         // Today is day index 7, and a 3-night span from cell 3 is 14 columns long.
         assertEquals(14, cells(t).getColumnSpan(roomRow(t, "101"), col(7, 3)));
         return null;
      });
      // restart replaces app and controller, so the static rows are re-read by id from the new
      // data. Later tests then use the reloaded rows.
      app = app.restart();
      c = app.controller;
      kat = byId(1006, kat.getId());
      room = byId(1000, room.getId());
      room2 = byId(1000, room2.getId());
      rate = byId(1050, rate.getId());
      guest = byId(1020, guest.getId());
      // The booking number in column 4 must survive the restart.
      assertEquals(b.get(4), c.getData().getTabelle(1010, 0).getZeilen().get(0).get(4));
      edt(() -> {
         // The plan after the restart is a new panel, so its start date is set again to put today
         // at day index 7.
         plan().startDate = day(-7);
         plan().reloadTable();
         assertTrue(plan().table.getValueAt(roomRow(plan().table, "101"), col(7, 3)) instanceof ListEntry);
         return null;
      });
   }

   @Test
   void bookingTableEditsAndDeletes() throws Exception {
      DataboxZeile b = edt(() -> booking(room, 1, 2, "", "", ""));
      JTable list = edt(() -> {
         JTabbedPane tabs = (JTabbedPane) plan().getParent();
         // Tab 1 holds the booking table, found by the name "tabelle".
         tabs.setSelectedIndex(1);
         JTable t = one(tabs, JTable.class, x -> "tabelle".equals(x.getName()));
         button(tabs, "aktualisieren").doClick();
         t.setRowSelectionInterval(0, 0);
         return t;
      });
      // The "aendern" button is searched in the third parent of the table, the container that
      // holds the table's scroll pane together with the buttons.
      DialogEinstellung_Edit d = opens(DialogEinstellung_Edit.class, button(list.getParent().getParent().getParent(), "aendern")::doClick);
      edt(() -> {
         BookingFormPanel f = one(d, BookingFormPanel.class, x -> true);
         assertEquals("101", f.roomCombo.getSelectedItem()); // its own room stays free for it
         // Changes the nights from 2 to 4.
         ReservationsTest.<JTextField> field(f, "nightsField").setText("4");
         button(d, "speichern").doClick();
         return null;
      });
      DataboxZeile e = byId(1010, b.getId());
      assertEquals("4", e.get(11));
      // Arrival day(1) plus 4 nights gives departure day(5).
      assertEquals(TmDatum.dateToDb(day(5)), e.get(10));
      assertEquals("" + room.getId(), e.get(6));
      edt(() -> {
         list.setRowSelectionInterval(0, 0);
         return null;
      });
      // Deleting shows a box that must name the booking number R-1; closing the box with its first
      // button leaves table 1010 empty.
      String m = message(button(list.getParent().getParent().getParent(), "loeschen")::doClick);
      assertTrue(m.contains("R-1"));
      assertTrue(c.getData().getTabelle(1010, 0).getZeilen().isEmpty());
   }

   // ---------------------------------------------------------------- rules

   @Test
   void planRowsSpansAndColours() throws Exception {
      edt(() -> {
         // Room 101 gets a booking from day 0 for two nights, invoiced with "R" and a note,
         // followed by a one-night stay with status "E" from day 2. Room 102 gets status "A" from
         // day 1, and one booking has no room on day 4.
         booking(room, 0, 2, "", "R", "Notiz");
         booking(room, 2, 1, "E", "", "");
         booking(room2, 1, 3, "A", "", "");
         booking(null, 4, 1, "", "", "");
         ReservationTimelinePanel p = plan();
         p.reloadTable();
         JTable t = p.table;
         int categories = c.getData().getTabelle(1006, 0).getZeilen().size();
         int rooms = c.getData().getTabelle(1000, 0).getZeilen().size();
         // Four leading rows, then one row per category and one per room.
         assertEquals(4 + categories + rooms, t.getRowCount());
         // 22 days shown by default, 5 cells each; settingsDialogSetsDaysShown restores 22 for
         // later tests.
         assertEquals(4 + 22 * 5, t.getColumnCount());
         int r1 = roomRow(t, "101"), r2 = roomRow(t, "102");
         // reservation view: reserved yellow, checked in green, checked out blue; back-to-back in one row
         assertEquals(new Color(255, 255, 0), cells(t).getCellColor(r1, col(7, 3)));
         assertEquals(new Color(153, 255, 153), cells(t).getCellColor(r1, col(9, 3)));
         assertEquals(new Color(204, 204, 255), cells(t).getCellColor(r2, col(8, 3)));
         // A 2-night span from cell 3 is 2 + 5 + 2 = 9 columns, and a 1-night span is 2 + 2 = 4.
         // The second stay begins at cell 3 of the day on which the first one ends at cell 1.
         assertEquals(9, cells(t).getColumnSpan(r1, col(7, 3)));
         assertEquals(4, cells(t).getColumnSpan(r1, col(9, 3)));
         // free cells: whole day (5), half day after a departure (3), half day before an arrival (3)
         assertEquals(12, ((ListEntry) t.getValueAt(r1, col(6, 0))).getNumber());
         // Day index 6, yesterday, is a whole free day: an entry with number 12 that spans all 5
         // cells.
         assertEquals(5, cells(t).getColumnSpan(r1, col(6, 0)));
         assertEquals(3, cells(t).getColumnSpan(r1, col(10, 2)));
         assertEquals(12, ((ListEntry) t.getValueAt(r2, col(8, 0))).getNumber());
         assertEquals(3, cells(t).getColumnSpan(r2, col(8, 0)));
         // the booking without room sits in its category's row
         int rk = -1;
         // The category row is found by its label in column 0 with an empty column 1; the search
         // starts after the 4 leading rows.
         for (int r = 4; r < t.getRowCount(); r++) if ((" " + kat.get(2)).equals(t.getValueAt(r, 0)) && t.getValueAt(r, 1).equals("")) rk = r;
         // The roomless booking on day(4) sits at day index 11 in its category's row, as an entry
         // with number 100.
         assertEquals(100, ((ListEntry) t.getValueAt(rk, col(11, 3))).getNumber());
         // Column 2 of a room row holds the room-ready cell, an entry with number 13.
         assertEquals(13, ((ListEntry) t.getValueAt(r1, 2)).getNumber());

         // invoice view by its legend, note view by its legend
         JLabel settled = one(p, JLabel.class, x -> (" " + c.s("abgerechnet") + " ").equals(x.getText()));
         // Pressing a legend label switches the view, here to the invoice view.
         settled.dispatchEvent(new MouseEvent(settled, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
         assertTrue(p.invoiceViewRadio.isSelected());
         assertEquals(new Color(153, 255, 153), cells(p.table).getCellColor(r1, col(7, 3)));
         // In the invoice view, the invoiced booking is green and the booking without an invoice
         // is red.
         assertEquals(new Color(255, 153, 153), cells(p.table).getCellColor(r1, col(9, 3)));
         JLabel note = one(p, JLabel.class, x -> (" " + c.s("interne_notiz") + " ").equals(x.getText()));
         note.dispatchEvent(new MouseEvent(note, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
         assertEquals(new Color(255, 255, 0), cells(p.table).getCellColor(r1, col(7, 3)));
         // In the note view, the booking with a note is yellow and the one without a note is grey.
         assertEquals(new Color(229, 229, 229), cells(p.table).getCellColor(r1, col(9, 3)));
         assertEquals("<html>Notiz</html>", ((ListEntry) p.table.getValueAt(r1, col(7, 3))).getTooltip());

         // room-ready cell toggles the room's flag
         press(p.table, r1, 2);
         // Each press on column 2 flips the room's column 7 between "0" and "1", and the ready
         // state shows as light grey.
         assertEquals("1", byId(1000, room.getId()).get(7));
         assertEquals(Color.LIGHT_GRAY, cells(p.table).getCellColor(r1, 2));
         press(p.table, r1, 2);
         assertEquals("0", byId(1000, room.getId()).get(7));

         // without the category rows; search term
         one(p, AbstractButton.class, x -> c.s("buchungen_ohne_zimmer_anzeigen").equals(x.getText())).doClick();
         // Hiding the category rows leaves the 4 leading rows plus one row per room.
         assertEquals(4 + rooms, p.table.getRowCount());
         JTextField search = (JTextField) all(p, JTextField.class, x -> true).get(0);
         // "#102" narrows the rows to room 102, so 4 + 1 rows remain.
         search.setText("#102");
         assertEquals(5, p.table.getRowCount());
         search.setText("");
         // The checkbox is switched back, because @BeforeEach resets the view but not the hidden
         // category rows.
         one(p, AbstractButton.class, x -> c.s("buchungen_ohne_zimmer_anzeigen").equals(x.getText())).doClick();
         JLabel reserved = one(p, JLabel.class, x -> (" " + c.s("reserviert") + " ").equals(x.getText()));
         reserved.dispatchEvent(new MouseEvent(reserved, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false));
         assertTrue(p.reservationViewRadio.isSelected());
         return null;
      });
   }

   @Test
   void overlappingBookingsOfARoomKeepTheFreeCellsOnTheRoomsFirstRow() throws Exception {
      edt(() -> {
         // The bookings overlap: days 0 to 3 and day 1 to 2 on the same room.
         booking(room, 0, 3, "", "", "");
         booking(room, 1, 1, "", "", "");
         ReservationTimelinePanel p = plan();
         p.reloadTable();
         int r1 = roomRow(p.table, "101");
         // one of the two bookings takes a row of its own under the room
         assertTrue(p.table.getValueAt(r1 + 1, col(7, 3)) instanceof ListEntry);
         // Day index 6, before both bookings, stays a whole free day on the room's first row.
         assertEquals(5, cells(p.table).getColumnSpan(r1, col(6, 0)));
         return null;
      });
   }

   @Test
   void settingsDialogSetsDaysShown() throws Exception {
      SettingsDialog d = opens(SettingsDialog.class, button(plan(), c.s("einstellungen"))::doClick);
      edt(() -> {
         // 10 days with 7 days back give 4 + 50 columns.
         d.dayCountField.setText("10");
         d.backField.setText("7");
         button(d, c.s("anwenden")).doClick();
         assertEquals(4 + 10 * 5, plan().table.getColumnCount());
         // 22 is set again so later tests see their expected 114 columns.
         d.dayCountField.setText("22");
         button(d, c.s("anwenden")).doClick();
         d.dispose();
         return null;
      });
   }

   @Test
   void pricePerNight() throws Exception {
      edt(() -> {
         // Without a category price, the rate's own 80,00 applies.
         assertEquals("80,00", Pricing.getPriceForDate(c, rate.getId(), kat.getId(), day(1)).getTmbetragToDb());
         // A table 1054 row for this rate and category with 90,00 overrides the rate's price.
         DataboxZeile katPrice = add(1054, 0, "" + rate.getId(), 1, "" + kat.getId(), 3, "90,00");
         assertEquals("90,00", Pricing.getPriceForDate(c, rate.getId(), kat.getId(), day(1)).getTmbetragToDb());
         Date d1 = day(1), d3 = day(3);
         String y = TmDatum.getYYYY_ausDate(d1);
         // yearly period [d1, d3) and an exact period [d1, d1+1) that wins over it
         add(1055, 0, "" + katPrice.getId(), 1, "0", 2, TmDatum.getdd_ausDate(d1), 3, "" + TmDatum.getMM_int_ausDate(d1), 5,
               TmDatum.getdd_ausDate(d3), 6, "" + TmDatum.getMM_int_ausDate(d3), 8, "120,00");
         // Column 1 "0" marks a yearly period with only day and month; "1" adds years in columns 4
         // and 7. Both end at an excluded day.
         add(1055, 0, "" + katPrice.getId(), 1, "1", 2, TmDatum.getdd_ausDate(d1), 3, "" + TmDatum.getMM_int_ausDate(d1), 4, y,
               5, TmDatum.getdd_ausDate(day(2)), 6, "" + TmDatum.getMM_int_ausDate(day(2)), 7, TmDatum.getYYYY_ausDate(day(2)), 8, "150,00");
         // Checked only when d1 and d3 fall in the same year, so the yearly period does not wrap
         // over a year's end.
         if (y.equals(TmDatum.getYYYY_ausDate(d3))) {
            // d1 is in both periods and the exact one wins with 150. day(2) is only in the yearly
            // one, giving 120. d3 is in neither, giving 90.
            assertEquals("150,00", Pricing.getPriceForDate(c, rate.getId(), kat.getId(), d1).getTmbetragToDb());
            assertEquals("120,00", Pricing.getPriceForDate(c, rate.getId(), kat.getId(), day(2)).getTmbetragToDb());
            assertEquals("90,00", Pricing.getPriceForDate(c, rate.getId(), kat.getId(), d3).getTmbetragToDb());
            // the form sums the nights: 150 + 120 + 90
            DataboxZeile b = booking(room, 1, 3, "", "", "");
            // The row stays in memory after removal, so the form can still be filled from it.
            c.getData().remove(1010, b);
            BookingFormPanel f = one(form(b), BookingFormPanel.class, x -> true);
            f.recalcPrice();
            // 150 + 120 + 90 = 360,00 for the nights of day 1, 2 and 3.
            assertEquals("360,00", ReservationsTest.<JTextField> field(f, "priceField").getText());
         }
         // Removes the period rows and the category price, so later tests get 80,00 again.
         for (DataboxZeile z : new ArrayList<>(c.getData().getTabelle(1055, 0).getZeilen())) c.getData().remove(1055, z);
         c.getData().remove(1054, katPrice);
         return null;
      });
   }

   @Test
   void secondBookingOnTheSameRoomAndNightsIsRefused() throws Exception {
      DataboxZeile first = edt(() -> booking(room, 2, 3, "", "", ""));
      DataboxZeile second = edt(() -> {
         // Builds a new booking of the same room arriving on day(3), which lies within the first
         // booking's nights from day(2) to day(5).
         DataboxZeile z = ReservationTimelinePanel.createRoomBooking(plan(), day(3), room.getId());
         z.set(7, "" + guest.getId());
         z.set(8, "" + rate.getId());
         return z;
      });
      // The form is built on the event thread, and refusal is called from the test thread, because
      // the check may show a modal box.
      String m = refusal(edt(() -> form(second)));
      assertTrue(m.contains(c.s("das_zimmer_ist_nicht_verfuegbar.")), m);
      // the booking itself does not stand in its own way
      assertEquals("", refusal(edt(() -> form(first))));
   }

   @Test
   void emptyArrivalDateIsRefusedWithItsMessage() throws Exception {
      // An empty arrival field must make the check fail with the date-format message.
      ReservationEditPanel p = edt(() -> {
         ReservationEditPanel e = form(null);
         ReservationsTest.<JTextField> field(one(e, BookingFormPanel.class, x -> true), "arrivalDayField").setText("");
         return e;
      });
      String m = refusal(p);
      assertTrue(m.contains(c.s("falsches_datum-format")), m);
      // The emptied field also yields no arrival date.
      assertNull(edt(() -> one(p, BookingFormPanel.class, x -> true).getArrivalDate()));
   }
}
