// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import javax.swing.JLabel;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;

/** Shows the formats in use (date, time, amount). */
public class PanelEinstellungenFormate extends PanelEinstellungEinfach {
   public PanelEinstellungenFormate(Controller controller) {
      super(controller, controller.s("formate"));
      zeile(controller.s("datum"), new JLabel(TmDatum.getCurDatum(controller)));
      zeile(controller.s("zeit"), new JLabel(controller.getFormatTmZeitLang()));
      zeile(controller.s("betrag"), new JLabel(new TmBetrag(1234L).getTmbetragToGui(controller)));
   }
}
