/*
 * Settings-tree list of table 10008, where each entry has a required name and two plain text
 * values; -1 turns off amount formatting.
 */
package mitadex.designation;

import tmtemplate.Controller;


/**
 * Zahlungsbedingungen (Tabelle 10008: Felder 5-7 gehen in Rechnungsfelder 41-43).
 */
public final class InvoicePayment extends DesignationListPanel {
   public InvoicePayment(Controller controller) {
      super(controller, "zahlungsbedingungen", "16_16/rechnungspositionen_16_16.png", 10008, -1,
            new int[] {5, 6, 7}, "bezeichnung", "wert_1", "wert_2");
   }
}
