package mitadex.rooms;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class ComboUpdateListener implements IListener {
   private BestandPanel panel;

   ComboUpdateListener(BestandPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void updateListener(Object obj) {
      DataboxZeile zeile = (DataboxZeile)obj;
      TmUtils.setComboItem(zeile.get(2), this.panel.zustandCombo);
   }
}
