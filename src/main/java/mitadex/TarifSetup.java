/*
 * Builds or refreshes the column definition and sort order of table 1050 for lprimkeynr 0 or 1,
 * and seeds one default tariff row. Whenever the column definition is missing or not version
 * "1.09", it is rebuilt and stored, and the table is then searched for the default entry, which is
 * added if absent. The sort order is checked separately against "1.03". Its single field differs
 * between the two keys.
 */
package mitadex;

import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Provides setup-specific support methods for Hote tables.
 */
public final class TarifSetup {
	public static void ensureTarifTable(HoteController lCtrl, int lfirstprimkeyfieldnr, int lprimkeynr) {
		TabellenColumns lcoltab;
		TabellenSortierung lsort;

		//Tabelle 1050 tarif: (version: 1.09)
		lcoltab = lCtrl.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1050,lprimkeynr);
		// Seeding below sits inside this check, so the default row is only considered when the
		// definition is created or its version changes, not on every call.
		if (lcoltab == null || !lcoltab.getVersion().equals("1.09")) {
			//DB-Version stimmt nicht mit der aktuellen Version überein
			//Spalten definieren
			lcoltab = new TabellenColumns(1050,lprimkeynr,"1.09");
			// Fields 0 and 2 each hold two columns distinguished by the last argument, 2 or 1.
			// `basispreis` is the only column with fifth argument 4.
			if (lprimkeynr == 0) {
				lcoltab.addColumn(0,"createtime", -1,200, 2,2);
				lcoltab.addColumn(0,"createdt", 0,147, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"standard", 1,128, 2,5);
				lcoltab.addColumn(5,"tarif", 2,150, 2,0);
				lcoltab.addColumn(6,"tarifbezeichnung", 3,309, 2,0);
				lcoltab.addColumn(7,"basispreis", 4,135, 4,7);                      }
			// Key 1 shows only `tarif` and `tarifbezeichnung` with non-negative third arguments (0
			// and 1). Key 0 also numbers `createdt`, `standard` and `basispreis`.
			if (lprimkeynr == 1) {
				lcoltab.addColumn(0,"createtime", -1,200, 2,2);
				lcoltab.addColumn(0,"createdt", -1,147, 2,1);
				lcoltab.addColumn(2,"updatetime", -1,200, 2,2);
				lcoltab.addColumn(2,"updatedt", -1,200, 2,1);
				lcoltab.addColumn(4,"standard", -1,128, 2,5);
				lcoltab.addColumn(5,"tarif", 0,84, 2,0);
				lcoltab.addColumn(6,"tarifbezeichnung", 1,322, 2,0);
				lcoltab.addColumn(7,"basispreis", -1,94, 4,7);                      }
			// The definition must be stored before the default rows are written below.
			lCtrl.getData().getTabellenSpalten().set(lcoltab); //Tabellendefinition aktualisieren

			//evtl. Vorgabewerte initialisieren:
			DataboxTabelle ltab = lCtrl.getData().getTabelle(1050, lprimkeynr);
			// The default name comes from `lCtrl.s("standard_001")` and is looked up in field 6.
			// Existence is therefore judged by that returned text, so a different returned text
			// misses the existing row and another row gets added.
			final String lstandardtarif = lCtrl.s("standard_001");
			if (ltab.suchen(6, lstandardtarif) == null) { //Tabelleneintrag existiert noch nicht
				DataboxZeile lrec = lCtrl.newDto();
				lrec.set(0, TmTimestamp.getCurTimeStamp()); //Zeitstempel
				lrec.set(2, TmTimestamp.getCurTimeStamp()); //Zeitstempel
				lrec.set(4, "J"); //Standardkennzeichen
				lrec.set(5, "001"); //Tarifnummer
				lrec.set(6, lstandardtarif); //Tarifbezeichnung
				// The base price is stored as the string "100,00", with a comma as the decimal
				// separator.
				lrec.set(7, "100,00"); //Basispreis
				// The row is added under table number 1050 alone, without lprimkeynr.
				lCtrl.getData().add(1050,lrec);                    }                 }

		//Tabellensortierung definieren: (version: 1.03)
		lsort = lCtrl.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1050,lprimkeynr);
		if (lsort == null || !lsort.getVersion().equals("1.03")) {
			if (lprimkeynr == 0) {
				TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
				// (0,1) selects `createdt`, not `createtime`: both use field 0, and last argument
				// 1 belongs to `createdt`.
				lsortfeld[0] = new TabellenSortierungsFeld(0,1); //[createdt]
				lsort = new TabellenSortierung(1050, lprimkeynr, "1.03", false, lsortfeld);
			}if (lprimkeynr == 1) {
				TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
				// (6,0) matches `addColumn(6,"tarifbezeichnung",…,2,0)`.
				lsortfeld[0] = new TabellenSortierungsFeld(6,0); //[tarifbezeichnung]
				lsort = new TabellenSortierung(1050, lprimkeynr, "1.03", false, lsortfeld);                   }
			lCtrl.getData().getTabellenSortierungen().set(lsort); //Sortierung aktualisieren
		}
	}
}
