/*
 * Action listener that BestandPanel attaches to its add button, holding the panel it was created
 * for.
 */
package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddButtonListener implements ActionListener {
   private BestandPanel panel;

   AddButtonListener(BestandPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
   }
}
