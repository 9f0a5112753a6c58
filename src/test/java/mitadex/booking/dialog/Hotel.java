/*
 * Seeds the controller's data the way the application's forms would store it. It creates two
 * categories, four rooms, a tariff with a category price, a one-night period price, a VAT rate, a
 * guest with an address and a mail contact, and invoice-number settings. Every row goes through
 * add, which sets fields from alternating index and value arguments and then adds the row to a
 * table. Static helpers read rows back by id or field value, search the Swing component tree, and
 * poll the open windows. The tests build it on the EDT through AppHarness.onEdt.
 */
package mitadex.booking.dialog;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.Predicate;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** Test data as a user keeps it: categories, rooms, a tariff with prices, a VAT rate, a guest with address and mail. */
final class Hotel {
   final Controller c;
   DataboxZeile doppel, einzel, r101, r102, r103, r201, tarif, gast;

   Hotel(Controller c) {
      this.c = c;
      doppel = add(1006, 2, "Doppelzimmer");
      einzel = add(1006, 2, "Einzelzimmer");
      // Field 7 starts at "0"; checksInThenOut expects "1" there after check-out.
      r101 = add(1000, 5, "101", 6, "Doppelzimmer", 7, "0");
      r102 = add(1000, 5, "102", 6, "Doppelzimmer", 7, "0");
      r103 = add(1000, 5, "103", 6, "Doppelzimmer", 7, "0");
      r201 = add(1000, 5, "201", 6, "Einzelzimmer", 7, "0");
      tarif = add(1050, 5, "Standard", 7, "80,00");
      // Links the tariff and the double-room category by id and sets 100,00 per night.
      DataboxZeile preis = add(1054, 0, "" + tarif.getId(), 1, "" + doppel.getId(), 3, "100,00");
      // third night (today+3) at 120,00: exact-date period [today+3, today+4)
      Date von = tag(3), bis = tag(4);
      // The period's start and end are each split into day, month and year fields, with the price
      // in field 8.
      add(1055, 0, "" + preis.getId(), 1, "1", 2, TmDatum.getdd_ausDate(von), 3, TmDatum.getMM_ausDate(von),
            4, TmDatum.getYYYY_ausDate(von), 5, TmDatum.getdd_ausDate(bis), 6, TmDatum.getMM_ausDate(bis),
            7, TmDatum.getYYYY_ausDate(bis), 8, "120,00");
      add(10033, 4, "J", 5, "7,00", 6, "ermäßigt");
      gast = add(1020, 4, "K-1", 5, "Herr", 13, "2");
      // address as the guest form keeps it: 4 name, 5 street, 6 postcode, 7 town, 8 country, 12 preferred
      add(1024, 0, "" + gast.getId(), 4, "Herr Max Muster", 5, "Weg 5", 6, "12345", 7, "Stadt", 8, "DE", 12, "J");
      add(1027, 0, "" + gast.getId(), 3, c.s("e-mail"), 4, "max@example.org", 6, "J");
      // The invoice counter starts at 41, so the next invoice number is RE-42.
      c.setEinstellung("num.praefix.10000", "RE-");
      c.setEinstellung("num.nummer.10000", "41");
   }

   static Date tag(int n) {
      // Today shifted by n; buchung uses it for arrival and departure.
      return TmDatum.getDatum_Plus(TmDatum.getCurDatum(), 5, n);
   }

   /** A booking of the guest as the booking form stores it: nights today+von .. today+bis, tariff, category Doppelzimmer. */
   DataboxZeile buchung(String nr, DataboxZeile zimmer, int von, int bis) {
      // With no room, the room id is "-1" and the name is empty. The night count is bis − von, so
      // 1..4 gives 3, and the total is always 320,00.
      return add(1010, 4, nr, 5, "" + doppel.getId(), 6, zimmer == null ? "-1" : "" + zimmer.getId(),
            7, "" + gast.getId(), 8, "" + tarif.getId(), 9, TmDatum.dateToDb(tag(von)), 10, TmDatum.dateToDb(tag(bis)),
            11, "" + (bis - von), 12, "Doppelzimmer", 13, zimmer == null ? "" : zimmer.get(5), 14, "Herr",
            16, "Muster", 17, "K-1", 21, "Standard", 23, "320,00");
   }

   DataboxZeile add(int tab, Object... felder) {
      DataboxZeile z = c.newDto();
      // Arguments are read in pairs; an odd count throws ArrayIndexOutOfBoundsException, and wrong
      // types throw ClassCastException.
      for (int i = 0; i < felder.length; i += 2) z.set((Integer) felder[i], (String) felder[i + 1]);
      c.getData().add(tab, z);
      return z;
   }

   static DataboxZeile row(Controller c, int tab, int id) {
      // A linear scan of the table; returns null if no row has the id.
      for (DataboxZeile z : c.getData().getTabelle(tab, 0).getZeilen()) if (z.getId() == id) return z;
      return null;
   }

   static List<DataboxZeile> rows(Controller c, int tab, int feld, String wert) {
      List<DataboxZeile> l = new ArrayList<>();
      for (DataboxZeile z : c.getData().getTabelle(tab, 0).getZeilen()) if (z.get(feld).equals(wert)) l.add(z);
      return l;
   }

   /**
    * Tests each child before descending into it, so the first match in depth-first order wins;
    * returns null if nothing matches.
    */
   static <T extends Component> T find(Container in, Class<T> typ, Predicate<T> p) {
      for (Component k : in.getComponents()) {
         if (typ.isInstance(k) && p.test(typ.cast(k))) return typ.cast(k);
         if (k instanceof Container) {
            T t = find((Container) k, typ, p);
            if (t != null) return t;
         }
      }
      return null;
   }

   static boolean showing(Class<? extends Window> typ) {
      for (Window w : Window.getWindows()) if (typ.isInstance(w) && w.isShowing()) return true;
      return false;
   }

   /** Waits until a window of the type shows. */
   static <T extends Window> T await(Class<T> typ) throws InterruptedException {
      // Polls for up to 200 × 50 ms, about 10 s, then fails the test.
      for (int i = 0; i < 200; i++) {
         for (Window w : Window.getWindows()) if (typ.isInstance(w) && w.isShowing()) return typ.cast(w);
         Thread.sleep(50);
      }
      throw new AssertionError("no " + typ.getSimpleName() + " shown");
   }
}
