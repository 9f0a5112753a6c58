package mitadex.designation;

import tmtemplate.Controller;


/**
 * Währungen der Rechnung (Tabelle 10009: Feld 5 geht in Rechnungsfeld 47).
 */
public final class InvoiceCurrency extends DesignationListPanel {
   public InvoiceCurrency(Controller controller) {
      super(controller, "waehrungen", "16_16/rechnungspositionen_16_16.png", 10009, -1,
            new int[] {5}, "bezeichnung");
   }
}
