/*
 * Opens the room-state dictionary as a dialog when the select button of a BestandPanel is clicked.
 */
package mitadex.rooms;

import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import mitadex.dialog.ZimmerzustaendePanel;

import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

final class SelectButtonListener implements ActionListener {
   private BestandPanel panel;

   SelectButtonListener(BestandPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
      ZimmerzustaendePanel zustaende = new ZimmerzustaendePanel(this.panel.controller);
      PanelEinstellungListeConfig config = zustaende.getConfig();
      // The list config is adjusted before the dialog is built: the detail area is hidden and the
      // dialog size is 550 by 600.
      config.setPanelDetailHide(true);
      config.setDialogSize(new Dimension(550, 600));
      // ComboUpdateListener receives the chosen row and updates the panel's state combo.
      DialogEinstellungenDict dialog = new DialogEinstellungenDict(this.panel.controller, new PE_TAB(this.panel.controller, zustaende, null), new ComboUpdateListener(this.panel));
      dialog.setVisible(true);
   }
}
