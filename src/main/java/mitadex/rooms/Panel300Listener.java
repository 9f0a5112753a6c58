package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Panel300Listener implements ActionListener {
   private ZimmerListenerHost target;

   Panel300Listener(ZimmerListenerHost target) {
      this.target = target;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
      this.target.einstellungenButtonActionPerformed(ev);
   }
}
