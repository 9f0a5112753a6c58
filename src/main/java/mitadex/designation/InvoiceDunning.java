/*
 * Settings-tree list of table 10011, where each entry has a required name and five plain text
 * values; -1 turns off amount formatting.
 */
package mitadex.designation;

import tmtemplate.Controller;


/**
 * Mahnstufen (Tabelle 10011: Felder 5-10 gehen in Rechnungsfelder 55-60).
 */
public final class InvoiceDunning extends DesignationListPanel {
   public InvoiceDunning(Controller controller) {
      super(controller, "mahnungen", "16_16/rechnungspositionen_16_16.png", 10011, -1,
            new int[] {5, 6, 7, 8, 9, 10}, "bezeichnung", "wert_1", "wert_2", "wert_3", "wert_4", "wert_5");
   }
}
