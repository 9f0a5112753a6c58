// Stand-in for the tmtemplate framework (de.temia.plugins), written from MitaDex's calls.
package de.temia.plugins.einstellungen;

import javax.swing.JLabel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PanelEinstellungEinfach;

/** Lists the installed plugins; this program has none. */
public class PanelPlugins extends PanelEinstellungEinfach {
   public PanelPlugins(Controller controller) {
      super(controller, controller.s("plugins"));
      zeile(controller.s("plugins"), new JLabel(controller.s("keine")));
   }
}
