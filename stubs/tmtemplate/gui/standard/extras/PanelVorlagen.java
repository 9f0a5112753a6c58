// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.standard.extras;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PanelEinstellungEinfach;

/** Lists the document templates registered with DataVorlagen.initVorlagen. */
public class PanelVorlagen extends PanelEinstellungEinfach {
   public PanelVorlagen(Controller controller) {
      super(controller, controller.s("vorlagen"));
   }
}
