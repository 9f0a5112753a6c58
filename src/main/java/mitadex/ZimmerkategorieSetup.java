/*
 * Sets up table 1006, always under key 0 whatever lprimkeynr is passed, with a single column
 * `kategorie`. On a missing or outdated definition (not "1.02") it stores the new definition and
 * seeds three category keys that are not yet present. It then calls
 * `TmTemplate.translateDataboxTabelle` on fields 1 and 2 on every call. Finally it refreshes the
 * sort order when it is not version "1.03".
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
public final class ZimmerkategorieSetup {
	public static void ensureZimmerkategorieTable(HoteController lCtrl, int lfirstprimkeyfieldnr, int lprimkeynr) {
		TabellenColumns lcoltab;
		DataboxTabelle ltab;
		DataboxZeile lrec;

		//Tabelle 1006 zimmerkategorie: (version: 1.02)
		lcoltab = lCtrl.getData().getTabellenSpalten().getTabellenColumnNachTabNr(1006,0); //Tabellendefinition einlesen
		// Key 0 is used for both the lookup and the new definition, so every lprimkeynr shares one
		// definition.
		if (lcoltab == null || !lcoltab.getVersion().equals("1.02")) {
			//DB-Version stimmt nicht mit der aktuellen Version überein
			//Spalten definieren
			lcoltab = new TabellenColumns(1006,0,"1.02");
			lcoltab.addColumn(2,"kategorie", 0,200, 2,0);
			lCtrl.getData().getTabellenSpalten().set(lcoltab); //Tabellendefinition aktualisieren

			//evtl. Vorgabewerte initialisieren:
			ltab = lCtrl.getData().getTabelle(1006, 0);
			// Each key is searched in field 1 before adding, so a rebuild after a version change
			// does not duplicate the three rows.
			for (String lkat : Arrays.asList("doppelzimmer", "einzelzimmer", "familienzimmer")) {
				if (ltab.suchen(1, lkat) == null) {
					//Tabelleneintrag existiert noch nicht
					lrec = lCtrl.newDto();
					// Field 0 gets "1" and field 1 gets the key itself. Field 1 is what the lookup
					// above and the translation call read.
					lrec.set(0, "1");
					lrec.set(1, lkat); //Kategorie
					lCtrl.getData().add(1006,lrec);                 }                   }              }

		//Spalten übersetzen
        TmTemplate.translateDataboxTabelle(lCtrl, 1006, 0, 1, 2);

		//Sortierung: (version: 1.03)
		TabellenSortierung lsort = lCtrl.getData().getTabellenSortierungen().getTabellenSortierungNachTabNr(1006,0);
		// Field 2 is the only defined column, and `(2,0)` matches its
		// `addColumn(2,"kategorie",0,200,2,0)` entry.
		if (lsort == null || !lsort.getVersion().equals("1.03")) {
			TabellenSortierungsFeld lsortfeld[] = new TabellenSortierungsFeld[1];
			lsortfeld[0] = new TabellenSortierungsFeld(2,0); //[kategorie]
			lsort = new TabellenSortierung(1006,0,"1.03",true,lsortfeld);
			lCtrl.getData().getTabellenSortierungen().set(lsort);                   }               }               }
