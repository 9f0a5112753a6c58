/*
 * Settings-tree list of table 10021 under the document icon, where each entry is a single required
 * text field 5 with no amount.
 */
package mitadex.detail;

import mitadex.designation.DesignationListPanel;

import tmtemplate.Controller;

/**
 * E-Mail-Texte der Dokumente (Tabelle 10021: 5 Bezeichnung).
 */
public final class DocumentMail extends DesignationListPanel {
   public DocumentMail(Controller controller) {
      super(controller, "e-mail_texte", "16_16/doc_16_16.png", 10021, -1,
            new int[] {5}, "bezeichnung");
   }
}
