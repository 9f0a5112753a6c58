// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.startfenster;

import java.awt.Image;
import java.net.URL;

import javax.swing.ImageIcon;

public final class StartBild {
   private StartBild() {
   }

   /** Loads the start image /start/<name>.png from the classpath of c; null when it is missing. */
   public static Image laden(Class c, String name) {
      URL url = c.getResource("/start/" + name + ".png");
      return url == null ? null : new ImageIcon(url).getImage();
   }
}
