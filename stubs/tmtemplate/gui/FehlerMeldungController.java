// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui;

import java.util.ArrayList;
import java.util.List;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import tmtemplate.Controller;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmDatum;

/** Collects the errors of a form and shows them together in one message. */
public class FehlerMeldungController {
   private final Controller controller;
   private final List<String> fehler = new ArrayList<>();

   public FehlerMeldungController(Controller c) {
      controller = c;
   }

   public void addFehler(String text) {
      fehler.add(text);
   }

   public void addFehlerInkorrektesFeld(String feldLabel) {
      fehler.add(controller.s("das_feld_ist_nicht_korrekt") + ": " + feldLabel);
   }

   public void addFehlerLeeresFeld(String feldLabel) {
      fehler.add(controller.s("das_feld_darf_nicht_leer_sein") + ": " + feldLabel);
   }

   public boolean istFehlerhaft() {
      return !fehler.isEmpty();
   }

   public void showFehlermeldung() {
      JOptionPane.showMessageDialog(controller.getGui(), String.join("\n", fehler), controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
   }

   /** Error if the text is not a valid GUI date (an empty field is checked by the caller). */
   public void checkGuiDatum(JTextField f) {
      String t = f.getText().trim();
      if (!t.isEmpty() && TmDatum.guiToDate(controller, t) == null) {
         fehler.add(controller.s("falsches_datum-format") + ": " + t);
      }
   }

   public void checkGuiBetrag(JTextField f, String feldLabel) {
      try {
         TmBetrag.getGuiToTmbetrag(controller, f.getText().trim());
      } catch (Exception e) {
         addFehlerInkorrektesFeld(feldLabel);
      }
   }

   public void checkGuiStringLeer(JTextField f, String feldLabel) {
      if (f.getText().trim().isEmpty()) {
         addFehlerLeeresFeld(feldLabel);
      }
   }
}
