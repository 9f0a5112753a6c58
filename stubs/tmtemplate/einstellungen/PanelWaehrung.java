// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import javax.swing.JLabel;

import tmtemplate.Controller;

/** Shows the currency symbol. */
public class PanelWaehrung extends PanelEinstellungEinfach {
   public PanelWaehrung(Controller controller) {
      super(controller, controller.s("waehrung"));
      zeile(controller.s("waehrung"), new JLabel(controller.getWaehrungszeichen()));
   }
}
