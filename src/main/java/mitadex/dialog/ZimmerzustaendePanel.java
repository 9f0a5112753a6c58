package mitadex.dialog;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;

/**
 * Zimmerzustände (Tabelle 1008, Feld 2 Zustand); dient auch der Auswahl im Zimmer-Bestand.
 */
public final class ZimmerzustaendePanel extends PE_TAB_Dict_Combo_Detail {
   public ZimmerzustaendePanel(Controller controller) {
      super(controller, controller.s("zimmerzustaende"), 1008, 0, "16_16/Status_16.png");
   }
}
