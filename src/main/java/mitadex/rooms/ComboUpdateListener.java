/*
 * Callback for the state dictionary dialog: it reloads a BestandPanel's state combo with the same
 * fill call the panel's constructor uses, then selects the entry matching column 2 of the row
 * passed in.
 */
package mitadex.rooms;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class ComboUpdateListener implements IListener {
   private BestandPanel panel;

   ComboUpdateListener(BestandPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void updateListener(Object obj) {
      // obj must be a DataboxZeile; any other type throws ClassCastException.
      DataboxZeile zeile = (DataboxZeile)obj;
      Databox_Combobox.fillComboAusDatabox(this.panel.controller, this.panel.zustandCombo, 1008, 0, 2);
      TmUtils.setComboItem(zeile.get(2), this.panel.zustandCombo);
   }
}
