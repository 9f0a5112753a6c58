/*
 * Builds the first wizard page: one top-aligned label with a 12-pixel empty border shows the
 * localized welcome text inside html tags, and getTitel returns the localized title.
 */
package mitadex.frame.wizard;

import java.awt.BorderLayout;

import javax.swing.BorderFactory;
import javax.swing.JLabel;

import mitadex.HoteController;

import tmtemplate.gui.wizard.DialogWizard_Panel;

/**
 * Erste Seite des Assistenten beim ersten Start: Begrüßung.
 */
public final class DialogWizard_Panel_Welcome_Hote extends DialogWizard_Panel {

   public DialogWizard_Panel_Welcome_Hote(HoteController controller) {
      super(controller);
      setLayout(new BorderLayout());
      JLabel text = new JLabel("<html>" + controller.s("wizard_willkommen_text") + "</html>");
      text.setVerticalAlignment(JLabel.TOP);
      text.setBorder(BorderFactory.createEmptyBorder(12, 12, 12, 12));
      add(text, BorderLayout.CENTER);
   }

   @Override
   public String getTitel() {
      return controller.s("willkommen");
   }
}
