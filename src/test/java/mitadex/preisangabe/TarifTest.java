/*
 * Checks the tariff settings end to end: tariffs made through the settings list's form, category
 * prices and their price periods edited in RoomPriceEditPanel, the price chart drawn from them,
 * numbering and validation of new tariffs, and the price rule in Pricing.getPriceForDate. Forms
 * are driven through reflection on private fields (f), named or labelled buttons, and the
 * SettingsUi helpers that open, click and wait on dialogs. Stored data is read back from the
 * tables: 1050 tariffs, 1054 category prices by tariff id in field 0, 1055 price periods by
 * category price id, 1053 a tariff's inclusive services, 1006 categories.
 */
package mitadex.preisangabe;

import static mitadex.AppHarness.onEdt;
import static mitadex.settings.SettingsUi.all;
import static mitadex.settings.SettingsUi.click;
import static mitadex.settings.SettingsUi.message;
import static mitadex.settings.SettingsUi.named;
import static mitadex.settings.SettingsUi.open;
import static mitadex.settings.SettingsUi.select;
import static mitadex.settings.SettingsUi.waitClosed;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.stream.Collectors;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.jfree.chart.ChartPanel;
import org.jfree.data.category.CategoryDataset;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import mitadex.AppHarness;
import mitadex.booking2.Pricing;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.gui.standard.TmPanelMerkmale;
import tmtemplate.tmUtils.TmDatum;

/** Settings › Tarife: tariffs, their category prices, price periods and the price chart. */
class TarifTest {
   /**
    * The harness under test; the after-each hook closes it.
    */
   private AppHarness app;

   @AfterEach
   void close() throws Exception {
      if (app != null) app.close();
   }

   /**
    * A tariff with a category price, a yearly and an exact period and an inclusive service; the chart shows the
    * period prices on their days and the category price elsewhere; an overlapping period is refused, changing a
    * period is not; all of it is there after a restart.
    */
   @Test
   void tariffWithCategoryPriceAndTwoPeriodsIsShownInTheChartAndKept() throws Exception {
      app = AppHarness.start();
      JDialog form = click(open(app, s("tarife")), "neu");
      TarifPanel tp = all(form, TarifPanel.class).get(0);
      onEdt(() -> {
         this.<JTextField>f(tp, "bezeichnungField").setText("Sommer");
         this.<JTextField>f(tp, "basispreisField").setText("90,00");
         JTextField neu = f(all(form, TmPanelMerkmale.class).get(0), "neuField");
         neu.setText("Frühstück");
         // Firing the field's action adds Frühstück as an inclusive service, which comes back
         // later as a checked box.
         neu.postActionEvent();
         return null;
      });
      // category price: a category added in the picker is chosen and kept at once
      JDialog picker = click(form, "neu");
      // The picker's add button opens a dialog for a new category.
      JDialog neueKategorie = click(onEdt(() -> text(picker, s("hinzufuegen"))));
      onEdt(() -> {
         all(neueKategorie, JTextField.class).get(0).setText("Suite");
         text(neueKategorie, s("speichern")).doClick();
         return null;
      });
      // The new-category dialog must be closed before taking over, so that the picker lists the
      // new category.
      waitClosed(neueKategorie);
      String kategorie = "Suite";
      onEdt(() -> { named(picker, JButton.class, "uebernehmen").doClick(); return null; });
      // The category row is stored at once, before the tariff form is saved.
      row(1006, 2, kategorie);
      // The price panel shows up inside the form only after the take-over, hence the polling wait.
      RoomPriceEditPanel rp = waitFor(form, RoomPriceEditPanel.class);
      String y = onEdt(() -> {
         assertEquals(kategorie, this.<JTextField>f(rp, "categoryField").getText());
         this.<JTextField>f(rp, "priceField").setText("80,00");
         this.<JButton>f(rp, "saveButton").doClick();
         // The year as the panel shows it; the exact period's year and the chart's column keys are
         // built from it.
         return this.<JTextField>f(rp, "yearField").getText();
      });
      // Yearly period from 1 July to 1 September at 120,00; months are set by combo index, and the
      // chart checks below tie index 7 to July and index 9 to September.
      period(click(f(rp, "addButton")), true, "01", 7, "01", 9, y, "120,00");
      // Exact period in year y from 24 to 27 December at 150,00.
      period(click(f(rp, "addButton")), false, "24", 12, "27", 12, y, "150,00");
      // overlapping: refused with its message, the dialog stays
      JDialog d = click(f(rp, "addButton"));
      // 15 August to 15 October overlaps the summer period; fill returns the save button, and
      // clicking it opens the refusal message.
      JDialog meldung = click(fill(d, true, "15", 8, "15", 10, y, "99,00"));
      assertTrue(message(meldung).contains(s("fuer_die_angegebene_periode_ist_eine_preisangabe_bereits_vorhanden.")));
      onEdt(() -> { meldung.dispose(); return null; });
      assertTrue(d.isShowing());
      onEdt(() -> { this.<JButton>f(d, "cancelButton").doClick(); return null; });
      // changing the price of a period is no overlap with itself
      onEdt(() -> { this.<JTable>f(rp, "table").setRowSelectionInterval(0, 0); return null; });
      // Row 0 may be either period, so the selected radio decides which price field to change.
      JDialog aendern = click(f(rp, "editButton"));
      String geaendert = onEdt(() -> {
         JTextField preis = f(aendern, this.<JRadioButton>f(aendern, "yearlyRadio").isSelected() ? "yearlyPriceField" : "datePriceField");
         // The chosen period goes up by 5,00, and the other keeps its price.
         preis.setText(preis.getText().equals("120,00") ? "125,00" : "155,00");
         return preis.getText();
      });
      JButton speichern = f(aendern, "saveButton");
      // Posted to the event queue instead of run through onEdt, so the test thread returns at once
      // and then waits for the dialog to close.
      SwingUtilities.invokeLater(speichern::doClick);
      waitClosed(aendern);
      // The expected chart prices depend on which period was changed.
      String sommer = geaendert.equals("125,00") ? "125,00" : "120,00";
      String weihnacht = geaendert.equals("155,00") ? "155,00" : "150,00";
      chart(rp, y, sommer, weihnacht);
      onEdt(() -> { named(form, JButton.class, "speichern").doClick(); return null; });
      waitClosed(form);

      app = app.restart();
      // After the restart there must be exactly one tariff named Sommer in field 6, with its base
      // price in field 7.
      DataboxZeile tarif = row(1050, 6, "Sommer");
      assertEquals("90,00", tarif.get(7));
      DataboxZeile preis = rows(1054, 0, "" + tarif.getId()).get(0);
      assertEquals("80,00", preis.get(3));
      // Both periods hang off the category price's id.
      assertEquals(2, rows(1055, 0, "" + preis.getId()).size());
      assertEquals(1, rows(1053, 0, "" + tarif.getId()).size());
      JPanel liste = open(app, s("tarife"));
      select(liste, "Sommer");
      JDialog form2 = click(liste, "aendern");
      assertTrue(onEdt(() -> all(form2, JCheckBox.class).stream().anyMatch(c -> c.getText().equals("Frühstück") && c.isSelected())));
      select(form2, kategorie);
      onEdt(() -> { named(form2, JButton.class, "aendern").doClick(); return null; });
      chart(waitFor(form2, RoomPriceEditPanel.class), y, sommer, weihnacht);
      // the picker offers only the categories not yet priced in this tariff
      JDialog picker2 = click(form2, "neu");
      List<String> angeboten = onEdt(() -> {
         TabellenModell m = (TabellenModell) all(picker2, JTable.class).get(0).getModel();
         List<String> l = new ArrayList<>();
         for (int i = 0; i < m.getRowCount(); i++) l.add(m.getObjNachIndex(i).get(2));
         return l;
      });
      assertFalse(angeboten.contains(kategorie), angeboten.toString());
      // The picker must list as many entries as table 1006 has rows whose field 0 is "1".
      assertEquals(rows(1006, 0, "1").size(), angeboten.size(), angeboten.toString());
      onEdt(() -> { named(picker2, JButton.class, "abbrechen").doClick(); return null; });
   }

   /** A new tariff's number comes from its range; an empty base price is refused with its message; one standard. */
   @Test
   void numberComesFromItsRangeAndEmptyBasePriceIsRefused() throws Exception {
      app = AppHarness.start();
      // With prefix T- and counter 41, the next proposed number is T-42.
      app.controller.setEinstellung("num.praefix.1050", "T-");
      app.controller.setEinstellung("num.nummer.1050", "41");
      JPanel liste = open(app, s("tarife"));
      JDialog form = click(liste, "neu");
      TarifPanel tp = all(form, TarifPanel.class).get(0);
      assertEquals("T-42", onEdt(() -> this.<JTextField>f(tp, "nameField").getText()));
      // Saving with no base price opens a message dialog instead of closing the form.
      JDialog meldung = click(form, "speichern");
      String text = message(meldung);
      assertTrue(text.contains(s("das_feld_darf_nicht_leer_sein")) && text.contains(s("basispreis")), text);
      onEdt(() -> { meldung.dispose(); return null; });
      assertTrue(form.isShowing());
      onEdt(() -> {
         this.<JTextField>f(tp, "basispreisField").setText("70,00");
         this.<JCheckBox>f(tp, "standardCheckBox").setSelected(true);
         named(form, JButton.class, "speichern").doClick();
         return null;
      });
      waitClosed(form);
      // Field 5 holds the tariff number and field 7 the base price.
      assertEquals("70,00", row(1050, 5, "T-42").get(7));
      // Field 4 marks the standard tariff with "J", and row requires exactly one such row.
      assertEquals("T-42", row(1050, 4, "J").get(5)); // the one standard tariff
      // The counter now holds 42, so the next form proposes T-43.
      assertEquals(42, app.controller.getEinstellungInt("num.nummer.1050"));
      JDialog naechste = click(liste, "neu");
      assertEquals("T-43", onEdt(() -> this.<JTextField>f(all(naechste, TarifPanel.class).get(0), "nameField").getText()));
      onEdt(() -> { named(naechste, JButton.class, "abbrechen").doClick(); return null; });
   }

   /** Exact period over yearly period over category price over tariff base price; the "to" day is not included. */
   @Test
   void priceRuleTakesTheMostExactPrice() throws Exception {
      // Rows go straight into the data: two tariffs with base prices 90,00 and 60,00, and a
      // category price of 80,00 for category 7 on the first.
      app = AppHarness.start();
      DataboxZeile tarif = add(1050, 7, "90,00");
      DataboxZeile ohnePreis = add(1050, 7, "60,00");
      DataboxZeile preis = add(1054, 0, "" + tarif.getId(), 1, "7", 3, "80,00");
      // Yearly period, field 1 "0": from day 1 of month 7 to day 1 of month 9 at 120,00, with no
      // year fields.
      add(1055, 0, "" + preis.getId(), 1, "0", 2, "1", 3, "7", 5, "1", 6, "9", 8, "120,00");
      // Exact period, field 1 "1": from 10 to 20 August 2030 at 150,00, with the years in fields 4
      // and 7.
      add(1055, 0, "" + preis.getId(), 1, "1", 2, "10", 3, "8", 4, "2030", 5, "20", 6, "8", 7, "2030", 8, "150,00");
      // 15.8.2030 lies in both periods and the exact one wins. 15.8.2031 lies only in the yearly
      // one. 20.8.2030 is the exact period's to-day, which is left out, so the yearly 120,00
      // applies. 1.7 is the yearly from-day, which is included. 1.9 is its to-day, so the category
      // price 80,00 applies, as it does on 1.1.2030.
      String[][] faelle = { { "15", "8", "2030", "150,00" }, { "15", "8", "2031", "120,00" }, { "20", "8", "2030", "120,00" },
         { "1", "7", "2031", "120,00" }, { "1", "9", "2031", "80,00" }, { "1", "1", "2030", "80,00" } };
      for (String[] f : faelle) {
         Date d = TmDatum.getDateFrom_String(f[0], f[1], f[2]);
         assertEquals(f[3], Pricing.getPriceForDate(app.controller, tarif.getId(), 7, d).getTmbetragToDb(), Arrays.toString(f));
      }
      Date d = TmDatum.getDateFrom_String("15", "8", "2030");
      // Category 8 has no category price, so the tariff's base price applies.
      assertEquals("90,00", Pricing.getPriceForDate(app.controller, tarif.getId(), 8, d).getTmbetragToDb());
      // The second tariff has no prices at all and falls back to its own base price of 60,00.
      assertEquals("60,00", Pricing.getPriceForDate(app.controller, ohnePreis.getId(), 7, d).getTmbetragToDb());
   }

   // ---------------------------------------------------------------------------------------------------------

   /** Fills the price period dialog, saves it and waits for it to close. */
   private void period(JDialog d, boolean jaehrlich, String vonTag, int vonMonat, String bisTag, int bisMonat, String jahr,
         String preis) throws Exception {
      // The save button that fill returns is clicked through a posted event so that the test can
      // wait for the dialog to close.
      SwingUtilities.invokeLater(fill(d, jaehrlich, vonTag, vonMonat, bisTag, bisMonat, jahr, preis)::doClick);
      waitClosed(d);
   }

   private JButton fill(JDialog d, boolean jaehrlich, String vonTag, int vonMonat, String bisTag, int bisMonat,
         String jahr, String preis) throws Exception {
      return onEdt(() -> {
         // The radio picks which set of fields applies; the text field names share a yearly or
         // date prefix, but the month combos are named differently.
         JRadioButton radio = f(d, jaehrlich ? "yearlyRadio" : "dateRadio");
         radio.doClick();
         String p = jaehrlich ? "yearly" : "date";
         this.<JTextField>f(d, p + "FromDayField").setText(vonTag);
         this.<JComboBox<?>>f(d, jaehrlich ? "fromMonthCombo" : "dateFromMonthCombo").setSelectedIndex(vonMonat);
         this.<JTextField>f(d, p + "ToDayField").setText(bisTag);
         this.<JComboBox<?>>f(d, jaehrlich ? "toMonthCombo" : "dateToMonthCombo").setSelectedIndex(bisMonat);
         // Only an exact period gets a year.
         if (!jaehrlich) this.<JTextField>f(d, "dateFromYearField").setText(jahr);
         this.<JTextField>f(d, p + "PriceField").setText(preis);
         return f(d, "saveButton");
      });
   }

   /** The chart of the category price: the period prices on their days, the category price elsewhere. */
   private void chart(RoomPriceEditPanel rp, String y, String sommer, String weihnacht) throws Exception {
      // Series 0 holds the daily price, with columns keyed by year plus month and day, e.g. y +
      // "0701".
      CategoryDataset ds = onEdt(() -> all(rp, ChartPanel.class).get(0).getChart().getCategoryPlot().getDataset());
      // Days on both sides of each period's edges: 0831 is the last summer day and 0901 is back at
      // 80,00 because to-days are left out; 1226 and 1227 work the same way.
      String[][] tage = { { "0101", "80,00" }, { "0630", "80,00" }, { "0701", sommer }, { "0831", sommer }, { "0901", "80,00" },
         { "1223", "80,00" }, { "1224", weihnacht }, { "1226", weihnacht }, { "1227", "80,00" }, { "1231", "80,00" } };
      for (String[] t : tage) {
         // Prices are compared as doubles after the decimal comma is turned into a point.
         assertEquals(Double.parseDouble(t[1].replace(',', '.')), ds.getValue(0, ds.getColumnIndex(y + t[0])).doubleValue(), 0.001, t[0]);
      }
   }

   private DataboxZeile add(int tab, Object... feldWert) {
      DataboxZeile z = app.controller.newDto();
      // Arguments alternate field index and value.
      for (int i = 0; i < feldWert.length; i += 2) z.set((Integer) feldWert[i], (String) feldWert[i + 1]);
      app.controller.getData().add(tab, z);
      return z;
   }

   private List<DataboxZeile> rows(int table, int field, String value) {
      List<DataboxZeile> zeilen = app.controller.getData().getTabelle(table, 0).getZeilen();
      // Scans sub-table 0 for rows whose field equals the value as text.
      return zeilen.stream().filter(z -> z.get(field).equals(value)).collect(Collectors.toList());
   }

   private DataboxZeile row(int table, int field, String value) {
      List<DataboxZeile> l = rows(table, field, value);
      // Exactly one match is required, or the test fails naming the table and the value.
      assertEquals(1, l.size(), table + ": " + value);
      return l.get(0);
   }

   private String s(String key) {
      return app.controller.s(key);
   }

   @SuppressWarnings("unchecked")
   private <T> T f(Object o, String name) throws Exception {
      // Only fields declared on the object's own class are found.
      Field fl = o.getClass().getDeclaredField(name);
      fl.setAccessible(true);
      return (T) fl.get(o);
   }

   private static <T extends Component> T waitFor(Container in, Class<T> type) throws Exception {
      // Polls up to 100 × 50 ms, about five seconds, looking on the event thread each time.
      for (int i = 0; i < 100; i++) {
         List<T> l = onEdt(() -> all(in, type));
         if (!l.isEmpty()) return l.get(0);
         Thread.sleep(50);
      }
      throw new AssertionError("no " + type.getSimpleName());
   }

   private static JButton text(Container in, String text) {
      // Matches on the button's visible text.
      for (JButton b : all(in, JButton.class)) if (text.equals(b.getText())) return b;
      throw new AssertionError("no button " + text);
   }
}
