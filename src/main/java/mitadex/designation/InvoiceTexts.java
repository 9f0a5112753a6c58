package mitadex.designation;

import tmtemplate.Controller;


/**
 * Rechnungstexte (Tabelle 10005: 6 Bezeichnung; der Standard geht in Rechnungsfeld 4).
 */
public final class InvoiceTexts extends DesignationListPanel {
   public InvoiceTexts(Controller controller) {
      super(controller, "rechnungstexte", "16_16/rechnungspositionen_16_16.png", 10005, -1,
            new int[] {6}, "bezeichnung");
   }
}
