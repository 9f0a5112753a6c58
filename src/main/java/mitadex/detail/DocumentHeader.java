/*
 * Settings-tree list of table 10016 under the document icon, where each entry is a single required
 * text field 5 with no amount.
 */
package mitadex.detail;

import mitadex.designation.DesignationListPanel;

import tmtemplate.Controller;

/**
 * Kopfzeilen der Dokumente (Tabelle 10016: 5 Bezeichnung).
 */
public final class DocumentHeader extends DesignationListPanel {
   public DocumentHeader(Controller controller) {
      super(controller, "kopfzeilen", "16_16/doc_16_16.png", 10016, -1,
            new int[] {5}, "bezeichnung");
   }
}
