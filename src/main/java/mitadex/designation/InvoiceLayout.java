/*
 * Settings-tree list of table 10010, where each entry has a required name and four plain text
 * values; -1 turns off amount formatting.
 */
package mitadex.designation;

import tmtemplate.Controller;


/**
 * Rechnungslayout (Tabelle 10010: Felder 5-9 gehen in Rechnungsfelder 49-53).
 */
public final class InvoiceLayout extends DesignationListPanel {
   public InvoiceLayout(Controller controller) {
      super(controller, "rechnungslayout", "16_16/rechnungspositionen_16_16.png", 10010, -1,
            new int[] {5, 6, 7, 8, 9}, "bezeichnung", "wert_1", "wert_2", "wert_3", "wert_4");
   }
}
