/*
 * Lists the entries of table 10031 through DesignationListPanel, with field 6 as the only field
 * shown, and edits them in a DesignationEditPanel.
 */
package mitadex.designation;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;

/**
 * Kategorien der Zusatzleistungen (Tabelle 10031: 6 Bezeichnung; Sicht 1 ist das Wörterbuch des ItemEditPanel).
 */
public final class ExtraCategories extends DesignationListPanel {
   public ExtraCategories(Controller controller) {
      super(controller, "kategorien_zusatzleistungen", "16_16/data16.png", 10031, -1,
            new int[] {6}, "bezeichnung");
   }

   @Override
   public InterfacePanel_Edit getPanelEinstellung_Edit() {
      // A new editor panel is built on each call.
      return new DesignationEditPanel(controller);
   }
}
