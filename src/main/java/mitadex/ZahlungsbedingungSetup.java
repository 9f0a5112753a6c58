/*
 * Builds and stores the column layout and default sort order of table 10008 for view 0 or view 1.
 * Each part is rebuilt only when its stored copy is missing or carries a version other than
 * "1.01". Columns and sorting are checked separately, so either one can be rebuilt while the other
 * is kept.
 */
package mitadex;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Provides setup-specific support methods for Hote tables.
 * Tabelle 10008: Rechnungsvorgabe, Felder 5-7 gehen in Rechnungsfelder 41-43.
 */
public final class ZahlungsbedingungSetup {
	public static void initTable(HoteController lCtrl, int lfirstprimkeyfieldnr, int lprimkeynr) {
		TabellenColumns lcoltab;
		TabellenSortierung lsort;

		//Tabelle 10008 rechnungsvorgabe: (version: 1.01)
		lcoltab = lCtrl.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10008, lprimkeynr);
		// A stored definition that already has version "1.01" is left as it is. A change to the
		// columns below reaches existing data only if this version string and the one in the
		// constructor are both changed.
		if (lcoltab == null || !lcoltab.getVersion().equals("1.01")) {
			//DB-Version stimmt nicht mit der aktuellen Version überein
			//Spalten definieren
			lcoltab = new TabellenColumns(10008,lprimkeynr,"1.01");
			if (lprimkeynr == 0) {
				lcoltab.addColumn(0,"createtime", -1,200, 2,2);
				lcoltab.addColumn(0,"createdt", -1,113, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"standard", 0,90, 2,5);
				lcoltab.addColumn(5,"bezeichnung", 1,300, 2,0);
				lcoltab.addColumn(6,"wert_1", 2,200, 2,0);
				lcoltab.addColumn(7,"wert_2", 3,200, 2,0);
			}
			else if (lprimkeynr == 1) {
				// View 1 differs from view 0 only in the third argument: "standard" gets -1, and
				// bezeichnung, wert_1 and wert_2 each move one lower (0, 1, 2 instead of 1, 2, 3).
				lcoltab.addColumn(0,"createtime", -1,200, 2,2);
				lcoltab.addColumn(0,"createdt", -1,113, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"standard", -1,90, 2,5);
				lcoltab.addColumn(5,"bezeichnung", 0,300, 2,0);
				lcoltab.addColumn(6,"wert_1", 1,200, 2,0);
				lcoltab.addColumn(7,"wert_2", 2,200, 2,0);
			}
			lCtrl.getData().getTabellenSpalten().set(lcoltab); //Tabellendefinition aktualisieren
		}

		//Sortierung: (version: 1.01)
		lsort = lCtrl.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10008, lprimkeynr);
		// Sorting has its own version check. It is rebuilt whenever its version differs, even if
		// the columns were already current; its single sort field is field 5.
		if (lsort == null || !lsort.getVersion().equals("1.01")) {
			TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
			lsortfeld[0] = new TabellenSortierungsFeld(5,0); //[bezeichnung]
			lsort = new TabellenSortierung(10008, lprimkeynr, "1.01", true, lsortfeld);
			lCtrl.getData().getTabellenSortierungen().set(lsort);
		}
	}
}
