// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;

/** The currency symbol shown beside amounts (setting Controller.K_WAEHRUNGSZEICHEN). */
public class PanelWaehrung extends PanelEinstellungEinfach {
   private final JTextField zeichen = new JTextField(8);

   public PanelWaehrung(Controller controller) {
      super(controller, controller.s("waehrung"));
      zeile(controller.s("waehrung"), zeichen);
      JButton speichern = new JButton(controller.s("speichern"));
      speichern.addActionListener(e -> save());
      JPanel unten = new JPanel(new FlowLayout(FlowLayout.LEFT));
      unten.add(speichern);
      add(unten, BorderLayout.CENTER);
      refreshForm();
   }

   @Override
   public void refreshForm() {
      zeichen.setText(controller.getWaehrungszeichen());
   }

   @Override
   public int save() {
      controller.setEinstellung(Controller.K_WAEHRUNGSZEICHEN, zeichen.getText().trim());
      return 0;
   }
}
