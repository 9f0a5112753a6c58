// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.tmUtils.TmUtils;

/**
 * Number ranges: per item the prefix (setting praefixKey) and the next number. The setting nummerKey holds the last
 * number used (the forms take it + 1), so the next number shown is that + 1.
 */
public class PanelNummirierung extends PanelEinstellungEinfach {
   private final List<String[]> keys = new ArrayList<>();
   private final List<JTextField[]> felder = new ArrayList<>();

   public PanelNummirierung(Controller controller) {
      super(controller, controller.s("nummerierung"));
      zeile("", new JLabel(controller.s("praefix") + " / " + controller.s("naechste_nummer")));
      JButton speichern = new JButton(controller.s("speichern"));
      speichern.addActionListener(e -> save());
      JPanel unten = new JPanel(new FlowLayout(FlowLayout.LEFT));
      unten.add(speichern);
      add(unten, BorderLayout.CENTER);
   }

   public void addItem(String titel, String praefixKey, String nummerKey) {
      JTextField praefix = new JTextField(8);
      JTextField nummer = new JTextField(8);
      JPanel beide = new JPanel(new FlowLayout(FlowLayout.LEFT, 4, 0));
      beide.add(praefix);
      beide.add(nummer);
      zeile(titel, beide);
      keys.add(new String[] { praefixKey, nummerKey });
      felder.add(new JTextField[] { praefix, nummer });
      refreshForm();
   }

   @Override
   public void refreshForm() {
      for (int i = 0; i < keys.size(); i++) {
         String p = controller.getEinstellung(keys.get(i)[0]);
         felder.get(i)[0].setText(p == null ? "" : p);
         felder.get(i)[1].setText("" + (controller.getEinstellungInt(keys.get(i)[1]) + 1));
      }
   }

   /** Stores prefix and (next number - 1); an unreadable number keeps the stored one. */
   @Override
   public int save() {
      for (int i = 0; i < keys.size(); i++) {
         controller.setEinstellung(keys.get(i)[0], felder.get(i)[0].getText().trim());
         int naechste = TmUtils.pars(felder.get(i)[1].getText().trim(), -1);
         if (naechste > 0) {
            controller.setEinstellung(keys.get(i)[1], naechste - 1);
         }
      }
      refreshForm();
      return 0;
   }
}
