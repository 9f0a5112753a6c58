package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class Panel200Listener implements ActionListener {
   private ZimmerListenerHost target;

   Panel200Listener(ZimmerListenerHost target) {
      this.target = target;
   }

   @Override
   public final void actionPerformed(ActionEvent ev) {
      this.target.loeschenButtonActionPerformed(ev);
   }
}
