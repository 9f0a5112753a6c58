/*
 * Handles the save button of an EditTabPanel. After validation it copies the GUI into a new or
 * existing row and adds or updates that row in the panel's table. It then refreshes the journal
 * list and tab title and disables the button again.
 */
package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import tmtemplate.databox.DataboxZeile;

final class SaveActionForwarder implements ActionListener {
   private EditTabPanel panel;

   SaveActionForwarder(EditTabPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
      if (this.panel.sindEingabenKorrekt()) {
         this.panel.controller.setCursorWait();
         if (this.panel.zeile == null) {
            DataboxZeile zeile2 = this.panel.controller.newDto();
            this.panel.setGuiToObj(zeile2);
            this.panel.controller.getData().add(this.panel.tabelleNummer, zeile2);
            // Keeping the new row makes later saves update it rather than add another row.
            this.panel.zeile = zeile2;
         } else {
            this.panel.setGuiToObj(this.panel.zeile);
            this.panel.controller.getData().updateTabelle(this.panel.tabelleNummer, this.panel.zeile);
         }

         this.panel.reiterListener.refreshTabelle(null);
         this.panel.reiterListener.refreshTabName(this.panel, this.panel.getPanelTitelNew());
         this.panel.speichernButton.setEnabled(false);
         this.panel.controller.setCursorDefault();
      }
   }
}
