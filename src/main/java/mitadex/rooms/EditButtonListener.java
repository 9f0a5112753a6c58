/*
 * Action listener that BestandPanel attaches to its edit button, holding the panel it was created
 * for.
 */
package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditButtonListener implements ActionListener {
   private BestandPanel panel;

   EditButtonListener(BestandPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
   }
}
