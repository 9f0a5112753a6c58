/*
 * Edits the cost of a room in one text field placed between a localized label and the currency
 * sign. The field is loaded from and stored to field 23 of a data row.
 */
package mitadex.rooms;

import java.awt.FlowLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListeners;

/**
 * Kosten eines Zimmers (Feld 23, Betrag).
 */
public final class KostenPanel extends JPanel {
   public static String title;
   private Controller controller;
   private JTextField kostenField = new JTextField(10);

   public KostenPanel(Controller controller, EditTabPanel editPanel, DataboxZeile zeile, int roomId, String timestamp) {
      this.controller = controller;
      title = controller.s("kosten");
      this.setLayout(new FlowLayout(FlowLayout.LEFT));
      this.add(new JLabel(controller.s("kosten") + ":"));
      this.add(this.kostenField);
      this.add(new JLabel(controller.getWaehrungszeichen()));
      // A missing row or an empty field 23 leaves the text field blank. Otherwise TmBetrag
      // converts the stored amount to its display form.
      if (zeile != null && !zeile.get(23).isEmpty()) {
         this.kostenField.setText(TmBetrag.dbToGui(controller, zeile.get(23)));
      }

      TmListeners.initListener(editPanel, this.kostenField, 0);
   }

   public final void writeTo(DataboxZeile zeile) {
      // The entered text is parsed as an amount, and its stored form is written back to field 23.
      zeile.set(23, TmBetrag.parseGuiToTmbetrag_OhneException(this.controller, this.kostenField.getText()).getTmbetragToDb());
   }
}
