/*
 * Settings-tree list of table 10022 under the document icon, where each entry is a single required
 * text field 5 with no amount.
 */
package mitadex.detail;

import mitadex.designation.DesignationListPanel;

import tmtemplate.Controller;

/**
 * Druckvorgaben der Dokumente (Tabelle 10022: 5 Bezeichnung).
 */
public final class DocumentPrint extends DesignationListPanel {
   public DocumentPrint(Controller controller) {
      super(controller, "druckvorgaben", "16_16/doc_16_16.png", 10022, -1,
            new int[] {5}, "bezeichnung");
   }
}
