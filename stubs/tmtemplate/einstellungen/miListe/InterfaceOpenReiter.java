// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.Component;
import tmtemplate.databox.DataboxZeile;

/** Owner that opens rows of a PE_TAB in tabs instead of an edit dialog. */
public interface InterfaceOpenReiter {
   void refreshTabName(Component panel, String name);
   void refreshTabelle(DataboxZeile zeile);
   void tabClose(int tabIndex);
   void openTab(DataboxZeile zeile);
   void deleteObjGui(DataboxZeile zeile);
}
