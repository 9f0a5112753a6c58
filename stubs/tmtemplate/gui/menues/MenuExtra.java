// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.menues;

import java.awt.Component;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.JFileChooser;
import javax.swing.JMenuItem;

import tmtemplate.Controller;

public final class MenuExtra {
   private MenuExtra() {
   }

   /** Saves a PNG picture of the main window in a file the user chooses. */
   public static JMenuItem getMenuScreenshot(Controller c) {
      JMenuItem item = new JMenuItem(c.s("screenshot"));
      item.addActionListener(e -> {
         JFileChooser fc = new JFileChooser();
         fc.setSelectedFile(new File("screenshot.png"));
         if (fc.showSaveDialog(c.getGui()) == JFileChooser.APPROVE_OPTION) {
            try {
               screenshot(c.getGui(), fc.getSelectedFile());
            } catch (IOException ex) {
               c.showFehler(ex);
            }
         }
      });
      return item;
   }

   public static void screenshot(Component fenster, File datei) throws IOException {
      BufferedImage bild = new BufferedImage(Math.max(1, fenster.getWidth()), Math.max(1, fenster.getHeight()),
            BufferedImage.TYPE_INT_RGB);
      Graphics2D g = bild.createGraphics();
      fenster.paint(g);
      g.dispose();
      ImageIO.write(bild, "png", datei);
   }
}
