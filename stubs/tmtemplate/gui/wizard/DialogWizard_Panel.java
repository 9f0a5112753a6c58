// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.wizard;

import javax.swing.JPanel;

import tmtemplate.Controller;

/**
 * Base of a wizard page (the list of Controller.getWizardPanels). DialogWizard shows getTitel() above the page,
 * calls anzeigen() each time the page is shown and verlassen() when the user leaves it with "next" or "finish";
 * verlassen() checks/saves the page's data and returns false to stay on the page.
 */
public abstract class DialogWizard_Panel extends JPanel {
   protected Controller controller;

   protected DialogWizard_Panel(Controller controller) {
      this.controller = controller;
   }

   public abstract String getTitel();

   public void anzeigen() {
   }

   public boolean verlassen() {
      return true;
   }
}
