package mitadex;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import tmtemplate.databox.DataboxZeile;

/** Issue 2: the tables MitaDex.main sets up, their rows kept in the data folder and shown in the views' order. */
class TableSetupTest {

   /**
    * Values of one field across a view's rows, in the order the view returns them.
    */
   private static List<String> feld(AppHarness app, int tabNr, int variante, int feld) {
      List<String> l = new ArrayList<>();
      for (DataboxZeile z : app.controller.getData().getTabelle(tabNr, variante).getZeilen()) l.add(z.get(feld));
      return l;
   }

   @Test
   void rowsAndDefaultsComeBackFromTheDataFolderInTheViewsOrder() throws Exception {
      AppHarness app = AppHarness.start();
      try {
         // This insert order is neither text order (10,70, 19,00, 7,00) nor amount order, so the
         // check after the restart shows which sort the view uses.
         for (String satz : new String[] { "19,00", "7,00", "10,70" }) {
            DataboxZeile z = app.controller.newDto();
            z.set(4, "N");
            z.set(5, satz);
            app.controller.getData().add(10033, z);
         }
         DataboxZeile adresse = app.controller.newDto();
         adresse.set(4, "J");
         adresse.set(5, "Hotel Seeblick");
         app.controller.getData().add(10007, adresse);

         // From here on, rows come from the data folder, not from memory.
         app = app.restart();

         // every view MitaDex.main sets up has its columns and sort order
         int[][] sichten = { { 1000, 0 }, { 1000, 1 }, { 1006, 0 }, { 1007, 0 }, { 1008, 0 }, { 1010, 1 }, { 1020, 100 },
               { 1050, 1 }, { 1054, 0 }, { 1055, 0 }, { 10000, 0 }, { 10000, 10 }, { 10001, 0 }, { 10005, 1 },
               { 10006, 0 }, { 10007, 1 }, { 10008, 1 }, { 10009, 1 }, { 10010, 1 }, { 10011, 1 }, { 10012, 1 },
               { 10016, 1 }, { 10017, 1 }, { 10020, 0 }, { 10021, 0 }, { 10022, 1 }, { 10030, 1 }, { 10031, 1 },
               { 10032, 0 }, { 10033, 1 } };
         for (int[] s : sichten) {
            assertNotNull(app.controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(s[0], s[1]), s[0] + "/" + s[1]);
            assertNotNull(app.controller.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(s[0], s[1]), s[0] + "/" + s[1]);
         }
         // rows added before the restart, in the view's order (rates by amount, not as text)
         assertEquals(List.of("7,00", "10,70", "19,00"), feld(app, 10033, 0, 5));
         assertEquals(List.of("Hotel Seeblick"), feld(app, 10007, 1, 5));
         // Same id after the restart, so the row was kept rather than created again.
         assertEquals(adresse.getId(), app.controller.getData().getTabelle(10007, 0).suchen(5, "Hotel Seeblick").getId());
         // default rows with their labels, seeded once
         assertEquals(List.of("Doppelzimmer", "Einzelzimmer", "Familienzimmer"), feld(app, 1006, 0, 2));
         assertEquals(List.of("Ausgezeichnet", "Mangelhaft"), feld(app, 1008, 0, 2));
         assertEquals(2, feld(app, 10015, 0, 2).size()); // herr, frau: seeded twice in main, kept once
      } finally {
         app.close();
      }
   }
}
