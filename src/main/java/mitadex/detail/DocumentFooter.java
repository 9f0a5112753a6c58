/*
 * Settings-tree list of table 10016 under the document icon, where each entry is a single required
 * text field 5 with no amount.
 */
package mitadex.detail;

import mitadex.designation.DesignationListPanel;

import tmtemplate.Controller;

/**
 * Fußzeilen der Dokumente (Tabelle 10017: 5 Bezeichnung).
 */
public final class DocumentFooter extends DesignationListPanel {
   public DocumentFooter(Controller controller) {
      super(controller, "fusszeilen", "16_16/doc_16_16.png", 10017, -1,
            new int[] {5}, "bezeichnung");
   }
}
