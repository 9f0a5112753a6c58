/*
 * Builds or refreshes the stored column definition and sort order for table 1020, with separate
 * layouts for lprimkeynr 0, 1 and 100. The column definition is rebuilt only when none is stored
 * or its version is not "1.06". The sort order is checked separately against "1.04", and each
 * rebuilt part replaces the stored one via `set`.
 */
package mitadex;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Provides setup-specific support methods for Hote tables.
 */
public final class KundeSetup {
	public static void ensureKundeTable(HoteController lCtrl, int lfirstprimkeyfieldnr, int lprimkeynr) {
		TabellenColumns lcoltab;
		TabellenSortierung lsort;

		//Tabelle 1020 kunde: (version: 1.06)
		lcoltab = lCtrl.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1020, lprimkeynr);
		// Raising "1.06" here and in the constructor is what forces a stored definition to be
		// rebuilt; without that, edits to the layouts below never reach existing data.
		if (lcoltab == null || !lcoltab.getVersion().equals("1.06")) {
			//DB-Version stimmt nicht mit der aktuellen Version überein
			//Spalten definieren
			lcoltab = new TabellenColumns(1020,lprimkeynr,"1.06");
			if (lprimkeynr == 0) {
				// Only layout 0 gives `createtime` and `createdt` non-negative third arguments (1
				// and 0). Both share field 0 and are told apart by the last argument, 2 versus 1.
				lcoltab.addColumn(0,"createtime", 1,105, 2,2);
				lcoltab.addColumn(0,"createdt", 0,110, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"nummer", 2,87, 2,6);
				lcoltab.addColumn(5,"anrede", 3,129, 2,0);
				lcoltab.addColumn(6,"name1", 4,221, 2,0);
				lcoltab.addColumn(7,"name2", 5,223, 2,0);
				lcoltab.addColumn(8,"name3", -1,200, 2,0);
				lcoltab.addColumn(9,"geburtsdatum", -1,200, 2,3);
				lcoltab.addColumn(10,"geburtsort", -1,200, 2,0);
				lcoltab.addColumn(11,"interne_notiz", -1,400, 2,0);
				lcoltab.addColumn(12,"kundentarif", 6,200, 2,0);
				lcoltab.addColumn(13,"anzahl_der_uebernachtungen", 9,63, 2,0);
				lcoltab.addColumn(14,"sprache", 7,200, 2,0);
				lcoltab.addColumn(15,"land", 8,200, 2,0);                      }
			else if (lprimkeynr == 1) {
				lcoltab.addColumn(0,"createtime", -1,105, 2,2);
				lcoltab.addColumn(0,"createdt", -1,110, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"nummer", 0,55, 2,6);
				lcoltab.addColumn(5,"anrede", 1,84, 2,0);
				lcoltab.addColumn(6,"name1", 2,163, 2,0);
				lcoltab.addColumn(7,"name2", 3,179, 2,0);
				lcoltab.addColumn(8,"name3", -1,200, 2,0);
				lcoltab.addColumn(9,"geburtsdatum", -1,200, 2,3);
				lcoltab.addColumn(10,"geburtsort", -1,200, 2,0);
				lcoltab.addColumn(11,"interne_notiz", -1,872, 2,0);
				lcoltab.addColumn(12,"kundentarif", -1,200, 2,0);
				lcoltab.addColumn(13,"anzahl_der_uebernachtungen", -1,200, 2,0);
				lcoltab.addColumn(14,"sprache", -1,200, 2,0);
				lcoltab.addColumn(15,"land", -1,200, 2,0);                      }
			else if (lprimkeynr == 100) {
				lcoltab.addColumn(0,"createtime", -1,105, 2,2);
				lcoltab.addColumn(0,"createdt", -1,110, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"nummer", 0,80, 2,6);
				lcoltab.addColumn(5,"anrede", 1,80, 2,0);
				lcoltab.addColumn(6,"name1", 2,160, 2,0);
				lcoltab.addColumn(7,"name2", 3,160, 2,0);
				lcoltab.addColumn(8,"name3", -1,200, 2,0);
				lcoltab.addColumn(9,"geburtsdatum", 4,100, 2,3);
				lcoltab.addColumn(10,"geburtsort", -1,200, 2,0);
				lcoltab.addColumn(11,"interne_notiz", -1,200, 2,0);
				lcoltab.addColumn(12,"kundentarif", 5,120, 2,0);
				lcoltab.addColumn(13,"anzahl_der_uebernachtungen", 8,100, 2,0);
				lcoltab.addColumn(14,"sprache", 6,120, 2,0);
				lcoltab.addColumn(15,"land", 7,120, 2,0);                      }
			// Stores the rebuilt definition under table 1020 and the current lprimkeynr, replacing
			// any older version.
			lCtrl.getData().getTabellenSpalten().set(lcoltab); //Tabellendefinition aktualisieren
		}

		//Sortierung: (version: 1.04)
		lsort = lCtrl.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1020, lprimkeynr);
		// The sort version "1.04" is independent of the column version, so each can be raised
		// without rebuilding the other.
		if (lsort == null || !lsort.getVersion().equals("1.04")) {
			if (lprimkeynr == 0) {
				TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
				// The pair (4,6) matches `addColumn(4,"nummer",…,2,6)`: field number 4 plus the
				// column's last argument 6.
				lsortfeld[0] = new TabellenSortierungsFeld(4,6); //[nummer]
				lsort = new TabellenSortierung(1020, lprimkeynr, "1.04", true, lsortfeld);                    }
			if (lprimkeynr == 1) {
				TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
				lsortfeld[0] = new TabellenSortierungsFeld(4,6); //[nummer]
				lsort = new TabellenSortierung(1020, lprimkeynr, "1.04", true, lsortfeld);                    }
			// Key 100 receives the same single sort field and flag `true` as keys 0 and 1.
			if (lprimkeynr == 100) {
				TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
				lsortfeld[0] = new TabellenSortierungsFeld(4,6); //[nummer]
				lsort = new TabellenSortierung(1020, lprimkeynr, "1.04", true, lsortfeld);                    }
			lCtrl.getData().getTabellenSortierungen().set(lsort);                   }               }
}
