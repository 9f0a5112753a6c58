/*
 * Builds or refreshes the stored column definition and sort order for table 1010, with one layout
 * for lprimkeynr 0 and one for 1. Each part is looked up by table number and key. It is rebuilt
 * and written back through `set` only when it is missing or its version string differs. The sort
 * part has its own version and check, so it is rebuilt independently of the columns.
 */
package mitadex;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Provides setup-specific support methods for Hote tables.
 */
public final class BuchungSetup {
	public static void ensureBuchungTable(HoteController lCtrl, int lfirstprimkeyfieldnr, int lprimkeynr) {
		TabellenColumns lcoltab;
		TabellenSortierung lsort;

		//Tabelle 1010 buchung: (version: 1.12)
		lcoltab = lCtrl.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1010, lprimkeynr);
		// A stored definition with version "1.12" is kept untouched, so any change to the column
		// lists below only reaches existing data if this version string and the one in the
		// constructor are raised together.
		if (lcoltab == null || !lcoltab.getVersion().equals("1.12")) {
			//DB-Version stimmt nicht mit der aktuellen Version überein
			//Spalten definieren
			lcoltab = new TabellenColumns(1010,lprimkeynr,"1.12");
			if (lprimkeynr == 0) {
				// `createtime` and `createdt` share field 0, and `updatetime` and `updatedt` share
				// field 2. Within each pair they differ only in the last argument (2 versus 1).
				lcoltab.addColumn(0,"createtime", -1,200, 2,2);
				lcoltab.addColumn(0,"createdt", -1,113, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				// In this layout eleven columns carry third-argument numbers 0 to 10, and all
				// others carry -1. For example, `buchungsdatum` has 0, `buchungsnummer` has 1 and
				// `preis` has 10.
				lcoltab.addColumn(4,"buchungsnummer",1,103, 2,6);
				lcoltab.addColumn(9,"ab", 2,80, 2,3);
				lcoltab.addColumn(10,"bis", 3,80, 2,3);
				lcoltab.addColumn(11,"anzahl_der_uebernachtungen", 6,123, 2,0);
				lcoltab.addColumn(12,"zimmerkategorie", 9,224, 2,0);
				lcoltab.addColumn(13,"zimmer", -1,184, 2,0);
				lcoltab.addColumn(14,"anrede", 4,105, 2,0);
				lcoltab.addColumn(15,"vorname", -1,200, 2,0);
				lcoltab.addColumn(16,"name1", 5,230, 2,0);
				lcoltab.addColumn(17,"gastnummer", -1,200, 2,0);
				lcoltab.addColumn(18,"sprache", -1,200, 2,0);
				lcoltab.addColumn(19,"land", -1,200, 2,0);
				lcoltab.addColumn(20,"tarif", 7,75, 2,0);
				lcoltab.addColumn(21,"tarifbezeichnung", 8,200, 2,0);
				lcoltab.addColumn(22,"interne_notiz", -1,200, 2,0);
				lcoltab.addColumn(23,"preis", 10,200, 4,7);
				lcoltab.addColumn(25,"buchungsdatum", 0,85, 2,3);
				lcoltab.addColumn(26,"angelegt_durch", -1,200, 2,0);
				lcoltab.addColumn(27,"vertriebsweg", -1,200, 2,0);
				lcoltab.addColumn(28,"anzahl_der_personen", -1,200, 2,0);
				lcoltab.addColumn(29,"kinder", -1,200, 2,0);                    }
			else if (lprimkeynr == 1) {
				lcoltab.addColumn(0,"createtime", -1,200, 2,2);
				lcoltab.addColumn(0,"createdt", -1,113, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"buchungsnummer",4,103, 2,6);
				lcoltab.addColumn(9,"ab", 5,80, 2,3);
				lcoltab.addColumn(10,"bis", 6,80, 2,3);
				lcoltab.addColumn(11,"anzahl_der_uebernachtungen", 7,38, 2,0);
				lcoltab.addColumn(12,"zimmerkategorie", -1,224, 2,0);
				lcoltab.addColumn(13,"zimmer", 10,117, 2,0);
				lcoltab.addColumn(14,"anrede", 1,82, 2,0);
				lcoltab.addColumn(15,"vorname", -1,200, 2,0);
				lcoltab.addColumn(16,"name1", 2,105, 2,0);
				lcoltab.addColumn(17,"gastnummer", 0,83, 2,0);
				lcoltab.addColumn(18,"sprache", -1,200, 2,0);
				lcoltab.addColumn(19,"land", -1,200, 2,0);
				lcoltab.addColumn(20,"tarif", 8,70, 2,0);
				lcoltab.addColumn(21,"tarifbezeichnung", -1,200, 2,0);
				lcoltab.addColumn(22,"interne_notiz", -1,200, 2,0);
				lcoltab.addColumn(23,"preis", 9,72, 4,7);
				lcoltab.addColumn(25,"buchungsdatum", 3,109, 2,3);
				lcoltab.addColumn(26,"angelegt_durch", -1,200, 2,0);
				lcoltab.addColumn(27,"vertriebsweg", -1,200, 2,0);
				lcoltab.addColumn(28,"anzahl_der_personen", -1,200, 2,0);
				lcoltab.addColumn(29,"kinder", -1,200, 2,0);                    }
			// Replaces the stored definition for table 1010 under the current lprimkeynr with the
			// newly built one.
			lCtrl.getData().getTabellenSpalten().set(lcoltab); //Tabellendefinition aktualisieren
		}

		//Sortierung: (version: 1.03)
		lsort = lCtrl.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1010, lprimkeynr);
		// The sort order is checked against its own version "1.03", regardless of whether the
		// columns were just rebuilt.
		if (lsort == null || !lsort.getVersion().equals("1.03")) {
			if (lprimkeynr == 0) {
				TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
				// The pair (9,3) matches `addColumn(9,"ab",…,2,3)`: the field number and the
				// column's last argument together select `ab`.
				lsortfeld[0] = new TabellenSortierungsFeld(9,3); //[ab]
				lsort = new TabellenSortierung(1010, lprimkeynr, "1.03", false, lsortfeld);                 }
			// Key 1 gets exactly the same single sort field and flag as key 0.
			if (lprimkeynr == 1) {
				TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
				lsortfeld[0] = new TabellenSortierungsFeld(9,3); //[ab]
				lsort = new TabellenSortierung(1010, lprimkeynr, "1.03", false, lsortfeld);               }
			lCtrl.getData().getTabellenSortierungen().set(lsort);                   }               }              	
}
