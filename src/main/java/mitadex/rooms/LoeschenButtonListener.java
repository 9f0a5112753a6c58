/*
 * Action listener that forwards each click, with its event unchanged, to
 * loeschenButtonActionPerformed of the ZimmerListenerHost it was created for.
 */
package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class LoeschenButtonListener implements ActionListener {
   private ZimmerListenerHost target;

   LoeschenButtonListener(ZimmerListenerHost target) {
      this.target = target;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
      this.target.loeschenButtonActionPerformed(ev);
   }
}
