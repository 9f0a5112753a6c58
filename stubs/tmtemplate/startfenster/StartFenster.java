// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.startfenster;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;
import javax.swing.JWindow;

/** Splash window: the start image with the version below, shown at once. */
public class StartFenster {
   private final JWindow window = new JWindow();

   public StartFenster(String version, ImagePanel panel) {
      JLabel label = new JLabel(version);
      label.setBorder(BorderFactory.createEmptyBorder(4, 8, 4, 8));
      window.getContentPane().add(panel, BorderLayout.CENTER);
      window.getContentPane().add(label, BorderLayout.SOUTH);
      window.pack();
      window.setLocationRelativeTo(null);
      window.setVisible(true);
   }

   public void hideStartFenster() {
      window.setVisible(false);
      window.dispose();
   }
}
