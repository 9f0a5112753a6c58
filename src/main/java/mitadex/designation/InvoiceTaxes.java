package mitadex.designation;

import tmtemplate.Controller;


/**
 * Umsatzsteuersätze der Rechnungen und Zusatzleistungen (Tabelle 10033: 5 Satz als Betrag, 6 Bezeichnung).
 */
public final class InvoiceTaxes extends DesignationListPanel {
   public InvoiceTaxes(Controller controller) {
      super(controller, "umsatzsteuersaetze", "16_16/rechnungspositionen_16_16.png", 10033, 5,
            new int[] {6, 5}, "bezeichnung", "umsatzsteuersatz");
   }
}
