// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui;

import java.awt.GraphicsEnvironment;
import java.awt.Image;
import java.awt.event.ActionListener;
import java.net.URL;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

import tmtemplate.Controller;

public final class TmMainFrame {
   private TmMainFrame() {
   }

   public static void setIcon(Image img, JFrame f) {
      if (img != null) {
         f.setIconImage(img);
      }
   }

   /** Standard set-up of the main window (c.getGui()): title, size, centred. */
   public static void initStandard(Controller c) {
      JFrame f = c.getGui();
      f.setTitle(c.getAppName() + " " + c.getProgrammVersion());
      f.setBounds(GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds());
   }

   /** A menu item with icon (classpath resource) and key stroke. */
   public static JMenuItem createQuickMenuItem(Controller c, String text, String iconResource, KeyStroke accel,
         ActionListener l) {
      JMenuItem item = new JMenuItem(text);
      URL url = TmMainFrame.class.getResource(iconResource);
      if (url != null) {
         item.setIcon(new ImageIcon(url));
      }
      item.setAccelerator(accel);
      item.addActionListener(l);
      return item;
   }
}
