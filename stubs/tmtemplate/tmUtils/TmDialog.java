// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.tmUtils;

import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.KeyStroke;

/** Dialog helpers: ESC closes (as the window's close button does), centre on the owner. */
public final class TmDialog {
   private TmDialog() {
   }

   public static void setEscListener(JDialog d) {
      d.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "tmEsc");
      d.getRootPane().getActionMap().put("tmEsc", new AbstractAction() {
         @Override
         public void actionPerformed(ActionEvent e) {
            d.dispatchEvent(new WindowEvent(d, WindowEvent.WINDOW_CLOSING));
         }
      });
   }

   public static void setDialogPosition(JDialog d) {
      d.setLocationRelativeTo(d.getOwner());
   }
}
