// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.startfenster;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

/** Shows one image at its own size. */
public class ImagePanel extends JPanel {
   private final Image img;

   public ImagePanel(Image img) {
      this.img = img;
      int w = img == null ? -1 : img.getWidth(null);
      int h = img == null ? -1 : img.getHeight(null);
      setPreferredSize(new Dimension(Math.max(w, 400), Math.max(h, 250)));
   }

   @Override
   protected void paintComponent(Graphics g) {
      super.paintComponent(g);
      if (img != null) {
         g.drawImage(img, 0, 0, getWidth(), getHeight(), this);
      }
   }
}
