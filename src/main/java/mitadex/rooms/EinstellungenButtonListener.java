/*
 * Action listener that forwards each click, with its event unchanged, to
 * einstellungenButtonActionPerformed of the ZimmerListenerHost it was created for.
 */
package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EinstellungenButtonListener implements ActionListener {
   private ZimmerListenerHost target;

   EinstellungenButtonListener(ZimmerListenerHost target) {
      this.target = target;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
      this.target.einstellungenButtonActionPerformed(ev);
   }
}
