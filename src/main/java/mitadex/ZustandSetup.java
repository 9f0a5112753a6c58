/*
 * Sets up table 1008 under key 0 regardless of lprimkeynr, with one column `zustand`. On a missing
 * or non-"1.03" definition it stores the new definition and seeds the keys "ausgezeichnet" and
 * "mangelhaft" where absent. It then calls `TmTemplate.translateDataboxTabelle` on fields 1 and 2
 * on every call, and rebuilds the sort order when it is not version "1.03".
 */
package mitadex;

import java.util.Arrays;

import tmtemplate.TmTemplate;
import tmtemplate.databox.DataboxTabelle;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenColumns;
import tmtemplate.databox.tabelle.TabellenSortierung;
import tmtemplate.databox.tabelle.TabellenSortierungsFeld;

/**
 * Provides setup-specific support methods for Hote tables.
 */
public final class ZustandSetup {
	public static void ensureZustandTable(HoteController lCtrl, int lfirstprimkeyfieldnr, int lprimkeynr) {
		TabellenColumns lcoltab;
		DataboxTabelle ltab;
		DataboxZeile lrec;

		//Tabelle 1008 zustand: (version: 1.03)
		lcoltab = lCtrl.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1008,0); //Tabellendefinition einlesen
		// Both this check and the sort check use "1.03", but they are separate versions stored on
		// separate objects.
		if (lcoltab == null || !lcoltab.getVersion().equals("1.03")) {
			//DB-Version stimmt nicht mit der aktuellen Version überein
			//Spalten definieren
			lcoltab = new TabellenColumns(1008,0,"1.03");
			lcoltab.addColumn(2,"zustand", 0,200, 2,0);
			lCtrl.getData().getTabellenSpalten().set(lcoltab); //Tabellendefinition aktualisieren

			//evtl. Vorgabewerte initialisieren:
			ltab = lCtrl.getData().getTabelle(1008, 0);
			// Each key is searched in field 1 first, so repeated rebuilds add no duplicates.
			for (String lkat : Arrays.asList("ausgezeichnet", "mangelhaft")) {
				if (ltab.suchen(1, lkat) == null) {
					//Tabelleneintrag existiert noch nicht
					lrec = lCtrl.newDto();
					// Field 0 is set to "1" and field 1 gets the key, the field searched above and
					// passed to the translation call.
					lrec.set(0, "1");
					lrec.set(1, lkat); //Zustand
					lCtrl.getData().add(1008,lrec);                 }                   }              }

		//Spalten übersetzen
        TmTemplate.translateDataboxTabelle(lCtrl, 1008, 0, 1, 2);

		//Sortierung: (version: 1.03)
		TabellenSortierung lsort = lCtrl.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1008,0);
		if (lsort == null || !lsort.getVersion().equals("1.03")) {
			TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
			// (2,0) matches the single `addColumn(2,"zustand",0,200,2,0)` entry.
			lsortfeld[0] = new TabellenSortierungsFeld(2,0); //[zustand]
			lsort = new TabellenSortierung(1008,0,"1.03",true,lsortfeld);
			lCtrl.getData().getTabellenSortierungen().set(lsort);                   }               }             	
}
