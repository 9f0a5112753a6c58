/*
 * Action listener that BestandPanel attaches to its delete button, holding the panel it was
 * created for.
 */
package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteButtonListener implements ActionListener {
   private BestandPanel panel;

   DeleteButtonListener(BestandPanel panel) {
      this.panel = panel;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
   }
}
