// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.databox;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PE_TAB_Dict_Combo_Detail;
import tmtemplate.einstellungen.miListe.PE_TAB;

/** The salutation dictionary (table 10015). */
public final class Databox_Combobox_Anrede {
   private Databox_Combobox_Anrede() {
   }

   public static PE_TAB getDictAnrede(Controller c) {
      return new PE_TAB(c, new PE_TAB_Dict_Combo_Detail(c, c.s("anrede"), 10015, 0, "16_16/anrede16.png"), null);
   }
}
