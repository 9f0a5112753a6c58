// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JLabel;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;

/** Shows the logo kept in the data folder (Logo.png). */
public class PanelLogos extends PanelEinstellungEinfach {
   private final JLabel logo = new JLabel();

   public PanelLogos(Controller controller) {
      super(controller, controller.s("logos"));
      zeile("Logo.png", logo);
      refreshForm();
   }

   @Override
   public void refreshForm() {
      File datei = new File(TmTemplate.getDataVerz(), "Logo.png");
      logo.setIcon(null);
      logo.setText(controller.s("keine"));
      try {
         if (datei.isFile() && ImageIO.read(datei) != null) {
            logo.setIcon(new ImageIcon(ImageIO.read(datei)));
            logo.setText("");
         }
      } catch (IOException e) {
         logo.setText(e.getMessage());
      }
   }
}
