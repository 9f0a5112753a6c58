/*
 * Builds and stores the column layout and default sort order of table 10030 for view 0 or view 1.
 * Each stored copy is replaced only when it is missing or its version is not "1.02". Both views
 * define the same eleven columns and differ only in their third argument. Sorting is checked
 * separately from the columns and keyed on a single field.
 */
package mitadex;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Provides setup-specific support methods for Hote tables.
 * Tabelle 10030: Zusatzleistungen (4 Bezeichnung, 5 Typ "0" brutto/"1" netto, 6 Preis, 7 Anzahl, 8 Einheit,
 * 9 Kategorie, 10 Umsatzsteuersatz); Sicht 1 ist das Detail.
 */
public final class ZusatzleistungSetup {
	public static void initTable(HoteController lCtrl, int lfirstprimkeyfieldnr, int lprimkeynr) {
		TabellenColumns lcoltab;
		TabellenSortierung lsort;

		//Tabelle 10030 zusatzleistung: (version: 1.02)
		lcoltab = lCtrl.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10030, lprimkeynr);
		// A definition already stored as "1.02" is kept untouched, so edits to the columns below
		// only take effect if this version string and the constructor's are changed together.
		if (lcoltab == null || !lcoltab.getVersion().equals("1.02")) {
			//DB-Version stimmt nicht mit der aktuellen Version überein
			//Spalten definieren
			lcoltab = new TabellenColumns(10030,lprimkeynr,"1.02");
			if (lprimkeynr == 0) {
				lcoltab.addColumn(0,"createtime", -1,200, 2,2);
				lcoltab.addColumn(0,"createdt", -1,113, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"bezeichnung", 0,300, 2,0);
				lcoltab.addColumn(5,"typ", -1,80, 2,6);
				lcoltab.addColumn(6,"preis", 2,110, 4,7);
				lcoltab.addColumn(7,"anzahl", 3,80, 4,7);
				lcoltab.addColumn(8,"einheit", 4,120, 2,0);
				lcoltab.addColumn(9,"kategorie", 1,200, 2,0);
				lcoltab.addColumn(10,"umsatzsteuersatz", 5,150, 4,7);
			}
			else if (lprimkeynr == 1) {
				// In view 1, anzahl, kategorie and umsatzsteuersatz get -1 as third argument.
				// Preis and einheit get 1 and 2 there, where view 0 gives them 2 and 4.
				lcoltab.addColumn(0,"createtime", -1,200, 2,2);
				lcoltab.addColumn(0,"createdt", -1,113, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"bezeichnung", 0,300, 2,0);
				lcoltab.addColumn(5,"typ", -1,80, 2,6);
				lcoltab.addColumn(6,"preis", 1,110, 4,7);
				lcoltab.addColumn(7,"anzahl", -1,80, 4,7);
				lcoltab.addColumn(8,"einheit", 2,120, 2,0);
				lcoltab.addColumn(9,"kategorie", -1,200, 2,0);
				lcoltab.addColumn(10,"umsatzsteuersatz", -1,150, 4,7);
			}
			// For a view number other than 0 or 1, the definition stored here has the version but
			// no columns.
			lCtrl.getData().getTabellenSpalten().set(lcoltab); //Tabellendefinition aktualisieren
		}

		//Sortierung: (version: 1.02)
		lsort = lCtrl.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10030, lprimkeynr);
		// The sort key here is field 4, where bezeichnung sits in this table; in table 10008 it is
		// field 5.
		if (lsort == null || !lsort.getVersion().equals("1.02")) {
			TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
			lsortfeld[0] = new TabellenSortierungsFeld(4,0); //[bezeichnung]
			lsort = new TabellenSortierung(10030, lprimkeynr, "1.02", true, lsortfeld);
			lCtrl.getData().getTabellenSortierungen().set(lsort);
		}
	}
}
