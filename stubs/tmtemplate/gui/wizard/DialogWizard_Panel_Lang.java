// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.wizard;

import javax.swing.JLabel;

import tmtemplate.Controller;
import tmtemplate.TmTemplate;

/** Wizard page naming the language chosen at the start (MitaDex creates it but does not show it). */
public class DialogWizard_Panel_Lang extends DialogWizard_Panel {
   public DialogWizard_Panel_Lang(Controller controller) {
      super(controller);
      add(new JLabel(controller.s("sprache") + ": " + TmTemplate.ARGS_LANG));
   }

   @Override
   public String getTitel() {
      return controller.s("sprache");
   }
}
