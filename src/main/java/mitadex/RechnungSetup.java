/*
 * Sets up the stored column layout and sort order of table 10000 for view lprimkeynr, rebuilding
 * each only when it is missing or its version string is not 1.01. The same sixteen columns are
 * used for every lprimkeynr, since no branch depends on it.
 */
package mitadex;

import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Provides setup-specific support methods for Hote tables.
 * Tabelle 10000: Rechnungen (6 Datum, 8 Nummer, 28 Gastnummer, 35/36 Anrede/Name, 44/45 netto/brutto).
 */
public final class RechnungSetup {
	public static void initTable(HoteController lCtrl, int lfirstprimkeyfieldnr, int lprimkeynr) {
		TabellenColumns lcoltab;
		TabellenSortierung lsort;

		//Tabelle 10000 rechnung: (version: 1.01)
		lcoltab = lCtrl.getData().getTabellenSpalten().getTabellenColumnNachTabNr(10000, lprimkeynr);
		if (lcoltab == null || !lcoltab.getVersion().equals("1.01")) {
			//DB-Version stimmt nicht mit der aktuellen Version überein
			//Spalten definieren
			lcoltab = new TabellenColumns(10000,lprimkeynr,"1.01");
			lcoltab.addColumn(0,"createtime", -1,200, 2,2);
			lcoltab.addColumn(0,"createdt", -1,113, 2,1);
			lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
			lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
			// Columns are not added in field order: rechnungsnummer, field 8, comes before
			// rechnungsdatum, field 6. The third arguments 0 to 6 follow this listed order, not
			// the field numbers.
			lcoltab.addColumn(8,"rechnungsnummer", 0,120, 2,6);
			lcoltab.addColumn(6,"rechnungsdatum", 1,100, 2,3);
			lcoltab.addColumn(11,"leistungsdatum", -1,100, 2,3);
			lcoltab.addColumn(4,"bezeichnung", -1,200, 2,0);
			lcoltab.addColumn(5,"adresse_kurz", -1,200, 2,0);
			lcoltab.addColumn(28,"gastnummer", 2,100, 2,6);
			lcoltab.addColumn(35,"anrede", 3,90, 2,0);
			lcoltab.addColumn(36,"name1", 4,220, 2,0);
			lcoltab.addColumn(37,"e-mail", -1,200, 2,0);
			lcoltab.addColumn(38,"telefon", -1,150, 2,0);
			// The amount columns netto and brutto use 4,7 as their last pair, where the text
			// columns use 2,0.
			lcoltab.addColumn(44,"netto", 5,120, 4,7);
			lcoltab.addColumn(45,"brutto", 6,120, 4,7);
			lCtrl.getData().getTabellenSpalten().set(lcoltab); //Tabellendefinition aktualisieren
		}

		//Sortierung: (version: 1.01)
		lsort = lCtrl.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(10000, lprimkeynr);
		if (lsort == null || !lsort.getVersion().equals("1.01")) {
			TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
			// The second value 6 equals the last argument given to rechnungsnummer above.
			lsortfeld[0] = new TabellenSortierungsFeld(8,6); //[rechnungsnummer]
			lsort = new TabellenSortierung(10000, lprimkeynr, "1.01", true, lsortfeld);
			lCtrl.getData().getTabellenSortierungen().set(lsort);
		}
	}
}
