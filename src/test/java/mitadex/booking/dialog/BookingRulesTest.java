package mitadex.booking.dialog;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.ArrayList;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;
import mitadex.app.invoice.InvoicePositions;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;

/** The rules the booking dialog rests on: the invoice's positions and totals, and which rooms count as free. */
class BookingRulesTest {
   /**
    * Shared by all tests in the class. Bookings stay in the data, so each test uses nights that do
    * not meet the others'.
    */
   static AppHarness app;
   static Hotel h;

   @BeforeAll
   static void start() throws Exception {
      app = AppHarness.start();
      h = AppHarness.onEdt(() -> new Hotel(app.controller));
   }

   @AfterAll
   static void stop() throws Exception {
      app.close();
   }

   /**
    * Fields in order: invoice id, booking number, price, quantity, net, VAT rate, tax, gross.
    */
   private static String felder(DataboxZeile p) {
      return p.get(3) + "|" + p.get(6) + "|" + p.get(8) + "|" + p.get(9) + "|" + p.get(11) + "|" + p.get(12) + "|"
            + p.get(13) + "|" + p.get(14);
   }

   @Test
   void nightsAtTheirPricesWithNetTaxAndGross() {
      // nights today+1, +2 at the category price 100,00, today+3 at the period price 120,00; VAT 7 %
      DataboxZeile b = h.buchung("P-1", null, 1, 4);
      List<DataboxZeile> pos = InvoicePositions.create(app.controller, b, 77);
      assertEquals(2, pos.size());
      // 200,00 / 1,07 = 186,92 net, which leaves 13,08 tax.
      assertEquals("77|P-1|100,00|2,00|186,92|7,00|13,08|200,00", felder(pos.get(0)));
      assertEquals("77|P-1|120,00|1,00|112,15|7,00|7,85|120,00", felder(pos.get(1)));

      // without a tariff the booking's total is the one position
      b.set(8, "-1");
      b.set(23, "250,00");
      pos = InvoicePositions.create(app.controller, b, 78);
      assertEquals(1, pos.size());
      assertEquals("78|P-1|250,00|1,00|233,64|7,00|16,36|250,00", felder(pos.get(0)));
   }

   private static List<String> gelistet(RoomFilterPanel p) {
      JTable t = Hotel.find(p, JTable.class, x -> true);
      List<String> l = new ArrayList<>();
      // Field 5 of each listed room row is its name.
      for (int i = 0; i < t.getRowCount(); i++) l.add(((TabellenModell) t.getModel()).getObjNachIndex(i).get(5));
      return l;
   }

   @Test
   void freeRoomsOfTheCategoryForTheNights() throws Exception {
      h.buchung("F-1", h.r101, 10, 13);   // same nights
      h.buchung("F-2", h.r102, 12, 15);   // overlaps the last night
      h.buchung("F-3", h.r103, 13, 15);   // arrives on the departure day: no overlap
      AppHarness.onEdt(() -> {
         // Nights 10 to 13 in category Doppelzimmer: 101 and 102 are taken, and 201 is of another
         // category.
         RoomFilterPanel p = new RoomFilterPanel(app.controller, Hotel.tag(10), Hotel.tag(13), "Doppelzimmer");
         assertEquals(List.of("103"), gelistet(p));
         Hotel.find(p, JCheckBox.class, x -> true).doClick();        // all available rooms
         assertEquals(List.of("103", "201"), gelistet(p));
         Hotel.find(p, JTextField.class, x -> true).setText("20");   // filter text on the room name
         assertEquals(List.of("201"), gelistet(p));
         return null;
      });
   }
}
