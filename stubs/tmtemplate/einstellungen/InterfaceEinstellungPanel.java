// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import java.awt.Dimension;
import javax.swing.JPanel;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** A panel of the settings tree, or the content of a DialogEinstellungenDict. */
public interface InterfaceEinstellungPanel {
   void refreshForm();
   JPanel getPanel();
   String getPanelIconName();
   JPanel getDetailPanel();
   Object getCurrentEintrag();
   String getTitle();
   int save();
   void setmDialog(DialogEinstellungenDict d);
   void setFocusToFilter();
   Dimension getDialogSize();
}
