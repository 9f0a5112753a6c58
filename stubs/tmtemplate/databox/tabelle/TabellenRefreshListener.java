// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.databox.tabelle;

import tmtemplate.databox.DataboxZeile;

/** Told with the saved row after an edit (often a lambda). */
@FunctionalInterface
public interface TabellenRefreshListener {
   void refreshTabelle(DataboxZeile zeile);
}
