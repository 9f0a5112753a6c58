package mitadex.designation;

import tmtemplate.Controller;


/**
 * Rabatte (Tabelle 10012: Felder 7 und 5 gehen in Rechnungsfelder 61 und 62).
 */
public final class InvoiceDiscount extends DesignationListPanel {
   public InvoiceDiscount(Controller controller) {
      super(controller, "rabatte", "16_16/rechnungspositionen_16_16.png", 10012, -1,
            new int[] {5, 6, 7}, "bezeichnung", "wert_1", "wert_2");
   }
}
