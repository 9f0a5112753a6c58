/*
 * Builds the last wizard page as a top-aligned label with a 12-pixel border. Its HTML text lists
 * every row of table 10007 whose field 4 is "J", then adds a localized closing text. The text is
 * rebuilt from the data on each anzeigen call, so rows stored before the page is shown appear in
 * it.
 */
package mitadex.frame.wizard;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import mitadex.HoteController;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.gui.wizard.DialogWizard_Panel;

/**
 * Letzte Seite des Assistenten: Zusammenfassung der Hoteldaten vor dem Fertigstellen.
 */
public final class DialogWizard_Panel_BID_Summary extends DialogWizard_Panel {
   private final JLabel text = new JLabel();

   public DialogWizard_Panel_BID_Summary(HoteController controller) {
      super(controller);
      setLayout(new BorderLayout());
      text.setVerticalAlignment(JLabel.TOP);
      text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      add(text, BorderLayout.CENTER);
   }

   @Override
   public String getTitel() {
      return controller.s("zusammenfassung");
   }

   @Override
   public void anzeigen() {
      StringBuilder sb = new StringBuilder("<html>");
      // Example: field 5 "Hotel A", field 6 "Street 1", fields 7 to 15 empty and field 16 "X" give
      // <b>Hotel A</b><br>Street 1<br>X<br><br>. Field 16 is written even when it is empty.
      for (DataboxZeile dz : controller.getData().getTabelle(10007, 0).getZeilen()) {
         if (dz.get(4).equals("J")) {
            sb.append("<b>").append(dz.get(5)).append("</b><br>");
            for (int i = 6; i <= 15; i++) {
               if (!dz.get(i).isEmpty()) sb.append(dz.get(i)).append("<br>");
            }
            sb.append(dz.get(16)).append("<br><br>");
         }
      }
      sb.append(controller.s("wizard_zusammenfassung_text")).append("</html>");
      text.setText(sb.toString());
   }
}
