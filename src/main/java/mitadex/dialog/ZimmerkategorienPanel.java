package mitadex.dialog;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;

/**
 * Zimmerkategorien (Tabelle 1006, Feld 2 Kategorie); dient auch der Auswahl im Buchungsformular.
 */
public final class ZimmerkategorienPanel extends PE_TAB_Dict_Combo_Detail {
   public ZimmerkategorienPanel(Controller controller) {
      super(controller, controller.s("zimmerkategorien"), 1006, 0, "16_16/allg_16_16.png");
   }
}
