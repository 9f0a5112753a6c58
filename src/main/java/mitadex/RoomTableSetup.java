/*
 * Builds and stores the column and sort definitions for the two room views, tabs 0 and 1 of table
 * 1000, then runs the table translation for that tab. Each definition is rebuilt only when the
 * stored one is missing or carries another version. Both views list the same 26 columns, differing
 * in the third addColumn argument and in two widths.
 */
package mitadex;

import tmtemplate.TmTemplate;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Richtet Spalten und Sortierung der Zimmer-Tabelle (Nr. 1000) ein.
 */
public final class RoomTableSetup {

   /**
    * Reads and writes the definitions under table number 1000 with the given tab. MitaDex calls it
    * only for tabs 0 and 1; any other tab would get a stored column definition with no columns.
    */
   public static void initRoomTable(HoteController controller, int ids, int tab) {
      // hat das Tabellen und Datens.Paar eine Spaltendefinition?
      TabellenColumns spaltenZIMMER =
                      controller.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1000, tab);

      // Columns and sorting carry separate versions, 1.10 and 1.04. Raising either one makes every
      // installation rebuild just that definition at its next start.
      String v = "1.10";
      if (spaltenZIMMER == null || !spaltenZIMMER.getVersion().equals(v)) {
          spaltenZIMMER = new TabellenColumns(1000,tab,v);
          // In tab 0 the non-negative third arguments run 0 through 14, each once (zimmerkategorie
          // 0, nummer 1, bezeichnung 2 and so on up to zimmersafe 14). The other eleven columns
          // get -1.
          if( tab == 0 ) {
             // Column numbers 0 and 2 each carry a time entry and a date entry, told apart by the
             // last argument, 2 or 1.
             spaltenZIMMER.addColumn(0, "createtime", -1,200, 2,2 );
             spaltenZIMMER.addColumn(0, "createdt", -1,113, 2,1 );
             spaltenZIMMER.addColumn(2, "updatetime", -1,200, 2,2 );
             spaltenZIMMER.addColumn(2, "updatedt", -1,200, 2,1 );
             spaltenZIMMER.addColumn(4, "nummer", 1,89, 2, 6);
             spaltenZIMMER.addColumn(5, "bezeichnung", 2,200, 2, 0 );
             spaltenZIMMER.addColumn(6, "zimmerkategorie", 0,187, 2, 0);
             spaltenZIMMER.addColumn(7, "zimmer_ist_bereit", -1,200, 2, 5 );
             spaltenZIMMER.addColumn(8, "status", 4, 156,2,0 );
             spaltenZIMMER.addColumn(9, "personenanzahl",3,155,2,6 );
             spaltenZIMMER.addColumn(10, "detaillierte_beschreibung", -1, 200,2,0 );
             spaltenZIMMER.addColumn(11, "nichtraucherzimmer", 12,110, 2,5 );
             spaltenZIMMER.addColumn(12, "klimaanlage", 9,110, 2,5 );
             spaltenZIMMER.addColumn(13, "rollstuhlgeeignet", 13,110, 2,5 );
             spaltenZIMMER.addColumn(14, "internet_wlan", 7,110, 2,5 );
             spaltenZIMMER.addColumn(15, "internet_lan", 8,110, 2,5 );
             spaltenZIMMER.addColumn(16, "badezimmer", 6,110, 2,5 );
             spaltenZIMMER.addColumn(17, "kabelfernsehen", 10,110, 2,5 );
             spaltenZIMMER.addColumn(18, "minibar", 11,110, 2,5 );
             spaltenZIMMER.addColumn(19, "schreibtisch", -1,110, 2,5 );
             spaltenZIMMER.addColumn(20, "zimmersafe", 14,110, 2,5 );
             spaltenZIMMER.addColumn(21, "zustellbett_moeglich", 5,110, 2,5 );
             spaltenZIMMER.addColumn(31, "etage", -1,200,2,6 );
             spaltenZIMMER.addColumn(32, "wegbeschreibung", -1,200, 2,0 );
             spaltenZIMMER.addColumn(33, "flaeche", -1,200, 2,0 );
             spaltenZIMMER.addColumn(34, "deckenhoehe", -1,200, 2,0 );
          } else if ( tab == 1 ) {
             // Tab 1 keeps non-negative third arguments only for zimmerkategorie (0) and
             // bezeichnung (1), with narrower widths of 158 and 155 against 187 and 200 in tab 0.
             // Every other column gets -1.
             spaltenZIMMER.addColumn(0, "createtime", -1,200, 2,2 );
             spaltenZIMMER.addColumn(0, "createdt", -1,113, 2,1 );
             spaltenZIMMER.addColumn(2, "updatetime", -1,200, 2,2 );
             spaltenZIMMER.addColumn(2, "updatedt", -1,200, 2,1 );
             spaltenZIMMER.addColumn(4, "nummer", -1,89, 2, 6);
             spaltenZIMMER.addColumn(5, "bezeichnung", 1,155, 2, 0 );
             spaltenZIMMER.addColumn(6, "zimmerkategorie", 0,158, 2, 0);
             spaltenZIMMER.addColumn(7, "zimmer_ist_bereit", -1,200, 2, 5 );
             spaltenZIMMER.addColumn(8, "status", -1, 156,2,0 );
             spaltenZIMMER.addColumn(9, "personenanzahl", -1,155,2,6 );
             spaltenZIMMER.addColumn(10, "detaillierte_beschreibung", -1, 200,2,0 );
             spaltenZIMMER.addColumn(11, "nichtraucherzimmer", -1,110, 2,5 );
             spaltenZIMMER.addColumn(12, "klimaanlage", -1,110, 2,5 );
             spaltenZIMMER.addColumn(13, "rollstuhlgeeignet", -1,110, 2,5 );
             spaltenZIMMER.addColumn(14, "internet_wlan", -1,110, 2,5 );
             spaltenZIMMER.addColumn(15, "internet_lan", -1,110, 2,5 );
             spaltenZIMMER.addColumn(16, "badezimmer", -1,110, 2,5 );
             spaltenZIMMER.addColumn(17, "kabelfernsehen", -1,110, 2,5 );
             spaltenZIMMER.addColumn(18, "minibar", -1,110, 2,5 );
             spaltenZIMMER.addColumn(19, "schreibtisch", -1,110, 2,5 );
             spaltenZIMMER.addColumn(20, "zimmersafe", -1,110, 2,5 );
             spaltenZIMMER.addColumn(21, "zustellbett_moeglich", -1,110, 2,5 );
             spaltenZIMMER.addColumn(31, "etage", -1,200,2,6 );
             spaltenZIMMER.addColumn(32, "wegbeschreibung", -1,200, 2,0 );
             spaltenZIMMER.addColumn(33, "flaeche", -1,200, 2,0 );
             spaltenZIMMER.addColumn(34, "deckenhoehe", -1,200, 2,0 );

          }
         // Reached only when a rebuild was needed; a stored definition with the current version is
         // left untouched.
         controller.getData().getTabellenSpalten().set(spaltenZIMMER);
      }
      
      // hat das Tabellen und Datens.Paar eine Sortierdefinition?
      TabellenSortierung sortZIMMER = controller.getData().getTabellenSortierungen().
                                      getTabellenSortierungNachTabNr( 1000, tab );
      v = "1.04";
      // Both tabs get the same single sort field (4, 6), which repeats the first and last
      // addColumn arguments of nummer, with false as the fourth constructor argument.
      if( sortZIMMER == null || !sortZIMMER.getVersion().equals(v) ) {
         if( tab == 0 ) {
            TabellenSortierungsFeld sortFields[] = { new TabellenSortierungsFeld(4, 6) };
            sortZIMMER = new TabellenSortierung(1000,tab,v,false,sortFields);
         } else if ( tab == 1 ) {
            TabellenSortierungsFeld sortFields[] = { new TabellenSortierungsFeld(4, 6) };
            sortZIMMER = new TabellenSortierung(1000,tab,v,false,sortFields);
         }
         controller.getData().getTabellenSortierungen().set(sortZIMMER);
      }
      // Runs on every call, after both definitions are in place, whether or not anything was
      // rebuilt.
      TmTemplate.translateDataboxTabelle(controller, 1000, tab, 1, 2);
      
      
   }

   
}
