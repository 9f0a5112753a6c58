/*
 * Action listener that BestandPanel attaches to its settings button, holding the panel it was
 * created for.
 */
package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SettingsButtonListener implements ActionListener {
   private BestandPanel panel;

   SettingsButtonListener(BestandPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
   }
}
