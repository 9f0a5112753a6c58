/*
 * Checks the statistics tab. Rooms and guests are made through the application's own forms, then
 * each FilterRow's table model is read back as a map from value to count. The room panel narrows
 * by a category combo and takes in new rooms only when its Aktualisieren button is pressed. The
 * second test calls FilterRow.count directly on hand-built rows to pin down the period and key
 * rules.
 */
package mitadex.overview;

import static mitadex.rooms.RoomUi.button;
import static mitadex.rooms.RoomUi.find;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.KeyEvent;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;
import mitadex.rooms.RoomUi;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmDatum;

/** Issue 11: counts per value of the room and guest fields, narrowed by category, refreshed; the counting rule. */
class StatisticsTabTest {
   private AppHarness app;

   @AfterEach
   void close() throws Exception {
      if (app != null) app.close();
   }

   /**
    * Column 0 of the model holds the value and column 1 its count; the map makes the comparison
    * independent of row order.
    */
   private static Map<Object, Object> counts(FilterRow row) {
      Map<Object, Object> m = new LinkedHashMap<>();
      for (int r = 0; r < row.model.getRowCount(); r++) m.put(row.model.getValueAt(r, 0), row.model.getValueAt(r, 1));
      return m;
   }

   private static FilterRow tab(java.awt.Container panel, String title) {
      // Rows are told apart by title; a missing title fails the test with that title as the
      // message.
      for (FilterRow f : find(panel, FilterRow.class)) if (f.getTitle().equals(title)) return f;
      throw new AssertionError(title);
   }

   /** A guest made with F3 (Anlegen -> Gast). */
   private void guest(String name, String anrede, String land) throws Exception {
      JDialog d = RoomUi.awaitDialog(() -> RoomUi.menuKey(app, KeyEvent.VK_F3));
      AppHarness.onEdt(() -> {
         // Walks every component of the guest form and sets the three named ones; all other fields
         // keep their defaults.
         for (JComponent f : find(d.getContentPane(), JComponent.class)) {
            if ("name1".equals(f.getName())) ((JTextField) f).setText(name);
            if ("anrede".equals(f.getName())) ((JComboBox<?>) f).setSelectedItem(anrede);
            if ("land".equals(f.getName())) ((JComboBox<?>) f).setSelectedItem(land);
         }
         button(d.getContentPane(), AbstractButton.class, "speichern").doClick();
         return null;
      });
   }

   @Test
   void statisticsCountPerValueNarrowByCategoryAndRefresh() throws Exception {
      app = AppHarness.start();
      // Two double rooms with a minibar and one single room without one.
      RoomUi.newRoom(app, "Eins", "Doppelzimmer", "Ausgezeichnet", "minibar");
      RoomUi.newRoom(app, "Zwei", "Doppelzimmer", "Ausgezeichnet", "minibar");
      RoomUi.newRoom(app, "Drei", "Einzelzimmer", "Mangelhaft");
      guest("Muster", "Herr", "Deutschland");
      guest("Beispiel", "Frau", "Deutschland");
      guest("Kowalski", "Herr", "Polen");
      StatisticsTab stat = find(app.frame.getContentPane(), StatisticsTab.class).get(0);
      RoomPanel rooms = stat.roomPanel;
      AppHarness.onEdt(() -> {
         find(app.frame.getContentPane(), JTabbedPane.class).get(0).setSelectedComponent(stat);
         assertEquals(Map.of("Doppelzimmer", 2, "Einzelzimmer", 1), counts(tab(rooms, "Kategorie")));
         assertEquals(Map.of("Ja", 2, "Nein", 1), counts(tab(rooms, "Minibar")));
         // No room was marked ready, so all three count under "0".
         assertEquals(Map.of("0", 3), counts(tab(rooms, "Zimmer ist bereit")));
         stat.tabbedPane.setSelectedComponent(stat.guestPanel);
         assertEquals(Map.of("Herr", 2, "Frau", 1), counts(tab(stat.guestPanel, "Anrede")));
         assertEquals(Map.of("Deutschland", 2, "Polen", 1), counts(tab(stat.guestPanel, "Land")));

         JComboBox<?> category = find(rooms, JComboBox.class).get(0);
         // Choosing a category narrows every room row to rooms of that category, Minibar included.
         category.setSelectedItem("Einzelzimmer");
         assertEquals(Map.of("Einzelzimmer", 1), counts(tab(rooms, "Kategorie")));
         assertEquals(Map.of("Nein", 1), counts(tab(rooms, "Minibar")));
         // The empty item lifts the narrowing again.
         category.setSelectedItem("");
         return null;
      });
      RoomUi.newRoom(app, "Vier", "Familienzimmer", "Ausgezeichnet");
      AppHarness.onEdt(() -> {
         // The room made after the counts were built is missing from them until Aktualisieren
         // rebuilds them.
         assertEquals(Map.of("Doppelzimmer", 2, "Einzelzimmer", 1), counts(tab(rooms, "Kategorie")));
         button(rooms, JButton.class, "Aktualisieren").doClick();
         assertEquals(Map.of("Doppelzimmer", 2, "Einzelzimmer", 1, "Familienzimmer", 1), counts(tab(rooms, "Kategorie")));
         return null;
      });
   }

   @Test
   void countingRuleKeyPeriodAndEmptyValues() throws Exception {
      app = AppHarness.start();
      // Counts field 31 and keys on field 6, the fields the rows below fill.
      FilterRow row = new FilterRow(app.controller, "Etage", 31, 1000, 6);
      // Each row gives the creation time for field 0, the key for field 6 and the counted value
      // for field 31.
      String[][] data = { { "2020.05.01 08:00:00", "A", "1" }, { "2020.06.01 08:00:00", "A", "1" },
            { "2020.07.01 08:00:00", "B", "2" }, { "2019.01.01 08:00:00", "A", "1" }, { "", "A", "" } };
      List<DataboxZeile> rows = new java.util.ArrayList<>();
      for (String[] d : data) {
         DataboxZeile z = app.controller.newDto();
         z.set(0, d[0]);
         z.set(6, d[1]);
         z.set(31, d[2]);
         rows.add(z);
      }
      // The period runs from 1 January to 31 December 2020, so the 2019 row falls outside it.
      Date von = TmDatum.getDateFrom_String("1", "01", "2020");
      Date bis = TmDatum.getDateFrom_String("31", "12", "2020");
      // rows before the period are left out, rows without a creation time count, "" is a value of its own
      assertEquals(Map.of("1", 2, "2", 1, "", 1), row.count(rows, von, bis, ""));
      // a key keeps only the rows whose key field holds it
      assertEquals(Map.of("1", 2, "", 1), row.count(rows, von, bis, "A"));
      // A key that no row holds gives an empty map, not zero counts.
      assertEquals(Map.of(), row.count(rows, von, bis, "C"));
   }
}
