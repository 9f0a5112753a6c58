/*
 * Checks extra services and invoices through the running application. lists() seeds the unit,
 * VAT-rate and extra-service tables the forms pick from, F5 and F4 open the forms through menu
 * accelerators, and each position is added through its own dialog. Form internals are reached by
 * component name (text, combo) or by reflection on private fields (field). Totals are checked in
 * the form's labels, in the stored rows and again after restart reloads the data; the last test
 * calls InvoicePositions.berechnen directly on bare rows. Invoices are stored in table 10000 and
 * their positions in 10001, linked by field 3 to the invoice id.
 */
package mitadex.events;

import static mitadex.rooms.RoomUi.button;
import static mitadex.rooms.RoomUi.find;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.lang.reflect.Field;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;
import mitadex.app.invoice.InvoicePositions;
import mitadex.itemedit.ExtrasTab;
import mitadex.itemedit.ItemEditPanel;
import mitadex.rooms.RoomUi;

import tmtemplate.databox.DataboxZeile;

/** Issue 10: extra services made with F5; invoices made with F4, their positions and totals, filtered, kept. */
class InvoicesTest {
   /**
    * The harness under test; the after-each hook closes it.
    */
   private AppHarness app;

   @AfterEach
   void close() throws Exception {
      if (app != null) app.close();
   }

   private void press(int key) {
      // Clicks every menu item whose accelerator is the given key with no modifiers; the null
      // checks skip bar entries that are not menus and items that are separators.
      for (int i = 0; i < app.frame.getJMenuBar().getMenuCount(); i++) {
         JMenu m = app.frame.getJMenuBar().getMenu(i);
         for (int j = 0; m != null && j < m.getItemCount(); j++) {
            JMenuItem it = m.getItem(j);
            if (it != null && KeyStroke.getKeyStroke(key, 0).equals(it.getAccelerator())) it.doClick();
         }
      }
   }

   /** Rows of the lists the forms pick from: units (10032), VAT rates (10033, 19 % standard), extras (10030). */
   private void lists() {
      // Each triple is table number, field number and value; field 4 is set to "J" only for the
      // 19,00 rate, which marks it as the standard rate.
      String[][] rows = { { "10032", "6", "Stück" }, { "10033", "5", "19,00" }, { "10033", "5", "7,00" } };
      for (String[] r : rows) {
         DataboxZeile z = app.controller.newDto();
         z.set(4, r[2].equals("19,00") ? "J" : "N");
         z.set(Integer.parseInt(r[1]), r[2]);
         app.controller.getData().add(Integer.parseInt(r[0]), z);
      }
      DataboxZeile extra = app.controller.newDto(); // an extra service: 4 name, 5 typ, 6 price, 7 quantity, 8 unit, 10 rate
      // Set into fields 4 through 10 in order, so the empty string lands in field 9 and the rate
      // 19,00 in field 10; typ "0" marks a gross price.
      String[] felder = { "Frühstück", "0", "11,90", "1,00", "Stück", "", "19,00" };
      for (int i = 0; i < felder.length; i++) extra.set(4 + i, felder[i]);
      app.controller.getData().add(10030, extra);
   }

   @SuppressWarnings("unchecked")
   private static <T> T field(Object o, String name) throws Exception {
      // Reads a private field declared on the object's own class; the unchecked cast lets each
      // caller choose the type it expects.
      Field f = o.getClass().getDeclaredField(name);
      f.setAccessible(true);
      return (T) f.get(o);
   }

   private static JTextField text(Container c, String name) {
      for (JTextField f : find(c, JTextField.class)) if (name.equals(f.getName())) return f;
      throw new AssertionError("no field " + name);
   }

   private static void select(JTable t, String value) {
      for (int r = 0; r < t.getRowCount(); r++) {
         // Compares every cell as text; when several rows match, the last one stays selected
         // because each match replaces the selection.
         for (int c = 0; c < t.getColumnCount(); c++) if (value.equals(String.valueOf(t.getValueAt(r, c)))) t.setRowSelectionInterval(r, r);
      }
   }

   private List<DataboxZeile> rows(int tabNr) {
      return app.controller.getData().getTabelle(tabNr, 0).getZeilen();
   }

   private InvoiceTab invoices() {
      return find(app.frame.getContentPane(), InvoiceTab.class).get(0);
   }

   private JTabbedPane invoiceTabs() {
      return find(invoices(), JTabbedPane.class).get(0);
   }

   private JTable list() {
      // The first invoice tab is the list; each opened invoice form becomes another tab.
      return find((Container) invoiceTabs().getComponentAt(0), JTable.class).get(0);
   }

   /** Menu Anlegen -> Rechnung (F4): the new invoice's form with guest number and name filled in. */
   private InvoiceEditPanel newInvoice(String guest, String name) throws Exception {
      // The new form is whichever tab is selected after F4, and the guest fields are filled in the
      // same event-thread task.
      return AppHarness.onEdt(() -> {
         press(KeyEvent.VK_F4);
         InvoiceEditPanel host = (InvoiceEditPanel) invoiceTabs().getSelectedComponent();
         text(host, "gastnummer").setText(guest);
         text(host, "name1").setText(name);
         return host;
      });
   }

   private static JComboBox<?> combo(Container c, String name) {
      for (JComboBox<?> b : find(c, JComboBox.class)) if (name.equals(b.getName())) return b;
      throw new AssertionError("no combo " + name);
   }

   /** Position anlegen in the form: the fields set (name -> value, a combo by its name) and saved in its dialog. */
   private void addPosition(InvoiceEditPanel host, String... werte) throws Exception {
      // The positionNeu button opens the position dialog, and awaitDialog waits for it.
      JDialog d = RoomUi.awaitDialog(() -> button(host, JButton.class, "positionNeu").doClick());
      AppHarness.onEdt(() -> {
         // Arguments come in name/value pairs: "typ" clicks the button labelled with the localized
         // value, the two named combos are set by item, and any other name is a text field.
         for (int i = 0; i < werte.length; i += 2) {
            if (werte[i].equals("typ")) button(d.getContentPane(), AbstractButton.class, app.controller.s(werte[i + 1])).doClick();
            else if (werte[i].equals("zusatzleistung") || werte[i].equals("umsatzsteuersatz")) combo(d.getContentPane(), werte[i]).setSelectedItem(werte[i + 1]);
            else text(d.getContentPane(), werte[i]).setText(werte[i + 1]);
         }
         button(d.getContentPane(), AbstractButton.class, "speichern").doClick();
         return null;
      });
   }

   @Test
   void anExtraServiceMadeWithF5IsKept() throws Exception {
      app = AppHarness.start();
      // The form's unit and rate combos offer only what lists() put into tables 10032 and 10033.
      lists();
      JDialog d = RoomUi.awaitDialog(() -> press(KeyEvent.VK_F5));
      ItemEditPanel form = find(d.getContentPane(), ItemEditPanel.class).get(0);
      AppHarness.onEdt(() -> {
         ((JTextField) field(form, "nameField")).setText("Sauna");
         ((JTextField) field(form, "priceField")).setText("15,00");
         ((AbstractButton) field(form, "netRadio")).doClick();
         ((JComboBox<?>) field(form, "unitCombo")).setSelectedItem("Stück");
         ((JComboBox<?>) field(form, "taxRateCombo")).setSelectedItem("7,00");
         return null;
      });
      // the category made in its pick list and taken over
      JDialog dict = RoomUi.awaitDialog(() -> button(form, JButton.class, app.controller.s("auswaehlen...")).doClick());
      // The category is made in the pick list's own new-entry dialog, then selected there and
      // taken over into the form's category combo.
      JDialog neu = RoomUi.awaitDialog(() -> button(dict.getContentPane(), AbstractButton.class, "neu").doClick());
      AppHarness.onEdt(() -> {
         find(neu.getContentPane(), JTextField.class).get(0).setText("Wellness");
         button(neu.getContentPane(), AbstractButton.class, "speichern").doClick();
         select(find(dict.getContentPane(), JTable.class).get(0), "Wellness");
         button(dict.getContentPane(), AbstractButton.class, "uebernehmen").doClick();
         assertEquals("Wellness", ((JComboBox<?>) field(form, "categoryCombo")).getSelectedItem());
         // The extra is saved only after the category combo shows Wellness.
         button(d.getContentPane(), AbstractButton.class, "speichern").doClick();
         return null;
      });
      // Two rows: Frühstück from lists() plus Sauna.
      assertEquals(2, rows(10030).size());
      DataboxZeile sauna = app.controller.getData().getTabelle(10030, 0).suchen(4, "Sauna");
      // Field 5 is "1" because the net radio was chosen, while Frühstück carries "0" for gross;
      // the quantity reads 1,00 although the form never set it.
      assertEquals(List.of("Sauna", "1", "15,00", "1,00", "Stück", "Wellness", "7,00"),
            List.of(sauna.get(4), sauna.get(5), sauna.get(6), sauna.get(7), sauna.get(8), sauna.get(9), sauna.get(10)));

      app = app.restart();
      assertEquals("Wellness", app.controller.getData().getTabelle(10030, 0).suchen(4, "Sauna").get(9));
      ExtrasTab extras = find(app.frame.getContentPane(), ExtrasTab.class).get(0);
      // After the reload the extras tab's table must show both rows.
      assertEquals(2, (int) AppHarness.onEdt(() -> find(extras, JTable.class).get(0).getRowCount()));
   }

   @Test
   void anInvoiceMadeWithF4KeepsItsPositionsAndTotals() throws Exception {
      app = AppHarness.start();
      lists();
      // Prefix R, so the invoice numbers read R1 and R2.
      app.controller.setEinstellung("num.praefix.10000", "R");
      InvoiceEditPanel host = newInvoice("K7", "Muster");
      // Only the extra service and a quantity are given; price, type, unit and rate come from the
      // Frühstück row.
      addPosition(host, "zusatzleistung", "Frühstück", "anzahl", "2"); // an extra service taken over
      // 3 × 10,00 net at 7 % gives 30,00 net, 2,10 tax and 32,10 gross.
      addPosition(host, "bezeichnung", "Parkplatz", "anzahl", "3", "preis", "10,00", "typ", "netto", "umsatzsteuersatz", "7,00");
      AppHarness.onEdt(() -> {
         assertEquals(2, find(host, JTable.class).get(0).getRowCount());
         // The form's net label reads 20,00 from Frühstück plus 30,00 from Parkplatz, which is
         // 50,00.
         assertTrue(((JLabel) find(host, JLabel.class).stream().filter(l -> "netto".equals(l.getName())).findFirst().get())
               .getText().contains("50,00"));
         button(host, JButton.class, "speichern").doClick();
         return null;
      });
      DataboxZeile r1 = rows(10000).get(0);
      // Invoice fields: 8 number, 28 guest number, 36 name, 44 net total, 45 gross total; the
      // gross total is 23,80 + 32,10 = 55,90.
      assertEquals(List.of("R1", "K7", "Muster", "50,00", "55,90"), List.of(r1.get(8), r1.get(28), r1.get(36), r1.get(44), r1.get(45)));
      DataboxZeile fruehstueck = app.controller.getData().getTabelle(10001, 0).suchen(5, "Frühstück");
      // Fields 7 type, 8 price, 9 quantity, 10 unit, 11 net, 12 rate, 13 tax, 14 gross. A gross
      // price of 11,90 × 2 gives 23,80 gross, and 23,80 × 100 / 119 gives 20,00 net with 3,80 tax.
      assertEquals(List.of("0", "11,90", "2,00", "Stück", "20,00", "19,00", "3,80", "23,80"), List.of(fruehstueck.get(7),
            fruehstueck.get(8), fruehstueck.get(9), fruehstueck.get(10), fruehstueck.get(11), fruehstueck.get(12), fruehstueck.get(13), fruehstueck.get(14)));
      DataboxZeile parkplatz = app.controller.getData().getTabelle(10001, 0).suchen(5, "Parkplatz");
      // Field 3 links the position to its invoice's id.
      assertEquals(List.of("" + r1.getId(), "30,00", "7,00", "2,10", "32,10"),
            List.of(parkplatz.get(3), parkplatz.get(11), parkplatz.get(12), parkplatz.get(13), parkplatz.get(14)));

      // A second invoice, R2, for guest K8, saved without positions.
      newInvoice("K8", "Beispiel");
      AppHarness.onEdt(() -> {
         button((Container) invoiceTabs().getSelectedComponent(), JButton.class, "speichern").doClick();
         // Three tabs: the list and the two invoice forms, which stay open after saving.
         assertEquals(3, invoiceTabs().getTabCount());
         // close both forms; the list filtered on a guest number as the booking form does it
         while (invoiceTabs().getTabCount() > 1) button((Container) invoiceTabs().getTabComponentAt(1), JButton.class, "x").doClick();
         // Field 28 holds the guest number, so this filter leaves only R1 in the list.
         invoices().setFilter(28, "K7");
         invoices().applyFilter();
         assertEquals(1, list().getRowCount());
         // reopen it from the list
         list().setRowSelectionInterval(0, 0);
         // Reopening adds a form tab and selects it.
         button((Container) invoiceTabs().getComponentAt(0), JButton.class, "aendern").doClick();
         return null;
      });
      InvoiceEditPanel reopened = (InvoiceEditPanel) AppHarness.onEdt(() -> invoiceTabs().getSelectedComponent());
      assertEquals("R1", AppHarness.onEdt(() -> text(reopened, "rechnungsnummer").getText()));

      // delete the net position: the totals follow
      RoomUi.answer(() -> {
         select(find(reopened, JTable.class).get(0), "Parkplatz");
         button(reopened, JButton.class, "positionLoeschen").doClick();
      }, JOptionPane.YES_OPTION);
      AppHarness.onEdt(() -> null);
      // r1 is the row object fetched earlier, so this passes only if the recalculation after the
      // delete writes the new totals into that same row: 20,00 net and 23,80 gross once Parkplatz
      // is gone.
      assertEquals(List.of("20,00", "23,80"), List.of(r1.get(44), r1.get(45)));

      // "Aktualisieren" lifts the guest filter; delete the second invoice from the full list
      RoomUi.answer(() -> {
         // Refreshing comes first because under the K7 filter R2 is not in the list to select.
         button((Container) invoiceTabs().getComponentAt(0), JButton.class, "aktualisieren").doClick();
         select(list(), "R2");
         button((Container) invoiceTabs().getComponentAt(0), JButton.class, "loeschen").doClick();
      }, JOptionPane.YES_OPTION);
      AppHarness.onEdt(() -> null);
      assertEquals(1, rows(10000).size());

      app = app.restart();
      assertEquals(1, rows(10000).size());
      // The deleted position is still gone after the reload.
      assertNull(app.controller.getData().getTabelle(10001, 0).suchen(5, "Parkplatz"));
      InvoiceEditPanel again = AppHarness.onEdt(() -> {
         // After the restart the list holds one invoice; opening it must bring back the guest
         // number, the single position and the gross total.
         list().setRowSelectionInterval(0, 0);
         button((Container) invoiceTabs().getComponentAt(0), JButton.class, "aendern").doClick();
         return (InvoiceEditPanel) invoiceTabs().getSelectedComponent();
      });
      AppHarness.onEdt(() -> {
         assertEquals("K7", text(again, "gastnummer").getText());
         JTable positions = find(again, JTable.class).get(0);
         assertEquals(1, positions.getRowCount());
         assertTrue(((JLabel) find(again, JLabel.class).stream().filter(l -> "brutto".equals(l.getName())).findFirst().get())
               .getText().contains("23,80"));
         return null;
      });
   }

   @Test
   void aPositionWithoutADesignationIsRefused() throws Exception {
      app = AppHarness.start();
      InvoiceEditPanel host = newInvoice("K7", "Muster");
      JDialog d = RoomUi.awaitDialog(() -> button(host, JButton.class, "positionNeu").doClick());
      String message = RoomUi.answer(() -> {
         text(d.getContentPane(), "preis").setText("5,00");
         button(d.getContentPane(), AbstractButton.class, "speichern").doClick();
      }, JOptionPane.OK_OPTION);
      AppHarness.onEdt(() -> null);
      // The message is the localized empty-field text, a colon and a space, then the field's
      // label.
      assertEquals(app.controller.s("das_feld_darf_nicht_leer_sein") + ": " + app.controller.s("bezeichnung"), message);
      assertTrue(d.isShowing());
      // A refused position stores no row.
      assertTrue(rows(10001).isEmpty());
   }

   /** Gross positions: net = gross * 100 / (100 + rate); net positions: gross = net * (100 + rate) / 100; 2 places. */
   @Test
   void netTaxAndGrossFollowTheTypeOfThePosition() {
      // Fields 7 type, 8 price, 9 quantity and 12 rate go in; 11 net, 13 tax and 14 gross come
      // out. In the second case a gross 10,00 at 19 % gives 10 × 100 / 119 = 8,40 net and 1,60
      // tax. In the fourth, net 0,99 at 19 % gives 1,1781, rounded to 1,18 gross. An empty rate
      // means no tax, so net and gross are both 5,00 × 1,50 = 7,50.
      String[][] cases = { // typ, preis, anzahl, satz -> netto, umsatzsteuer, brutto
            { "0", "11,90", "2,00", "19,00", "20,00", "3,80", "23,80" },
            { "0", "10,00", "1,00", "19,00", "8,40", "1,60", "10,00" },
            { "1", "10,00", "3,00", "7,00", "30,00", "2,10", "32,10" },
            { "1", "0,99", "1,00", "19,00", "0,99", "0,19", "1,18" },
            { "0", "5,00", "1,50", "", "7,50", "0,00", "7,50" } };
      for (String[] c : cases) {
         DataboxZeile p = new DataboxZeile(1);
         p.set(7, c[0]);
         p.set(8, c[1]);
         p.set(9, c[2]);
         p.set(12, c[3]);
         InvoicePositions.berechnen(p);
         // The joined case is the failure message, so a failing case is named.
         assertEquals(List.of(c[4], c[5], c[6]), List.of(p.get(11), p.get(13), p.get(14)), String.join(" ", c));
      }
   }
}
