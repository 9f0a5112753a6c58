// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import javax.swing.JPanel;

/** The component of a PE_TAB (toolbar, table, detail); handed to the detail via setPanelTabelle. */
public class PanelEinstellungListe extends JPanel {
   public PanelEinstellungListe() {
      super(new BorderLayout());
   }
}
