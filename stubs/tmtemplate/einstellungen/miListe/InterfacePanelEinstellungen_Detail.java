// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen.miListe;

import java.util.List;
import javax.swing.JPanel;

/** The detail side of a PE_TAB: names table/view (config) and gives the edit form. */
public interface InterfacePanelEinstellungen_Detail {
   InterfacePanel_Edit getPanelEinstellung_Edit();
   JPanel getPanel();
   PanelEinstellungListeConfig getConfig();
   void setPanelTabelle(PanelEinstellungListe p);
   void showDataboxZeile(List selectedRows);
}
