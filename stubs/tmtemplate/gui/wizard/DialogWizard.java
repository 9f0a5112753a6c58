// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.wizard;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.WindowConstants;

import tmtemplate.Controller;

/**
 * Shows controller.getWizardPanels(installing) page by page (back / next / finish). Not modal: on finish or close it
 * disposes itself and shows the main window controller.getGui().
 */
public class DialogWizard extends JDialog {
   private final Controller controller;
   private final List seiten;
   private final CardLayout karten = new CardLayout();
   private final JPanel mitte = new JPanel(karten);
   private final JLabel titel = new JLabel();
   final JButton zurueck;
   final JButton weiter;
   final JButton fertig;
   private int seite = 0;

   public DialogWizard(Controller controller, boolean installing) {
      super((java.awt.Frame) null, controller.s("assistent"), false);
      this.controller = controller;
      this.seiten = controller.getWizardPanels(installing);
      for (int i = 0; i < seiten.size(); i++) {
         mitte.add((DialogWizard_Panel) seiten.get(i), "" + i);
      }
      zurueck = new JButton("< " + controller.s("zurueck"));
      weiter = new JButton(controller.s("weiter") + " >");
      fertig = new JButton(controller.s("fertigstellen"));
      zurueck.addActionListener(e -> zurueck());
      weiter.addActionListener(e -> weiter());
      fertig.addActionListener(e -> fertig());
      JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      knoepfe.add(zurueck);
      knoepfe.add(weiter);
      knoepfe.add(fertig);
      titel.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
      titel.setFont(titel.getFont().deriveFont(16f));
      getContentPane().add(titel, BorderLayout.NORTH);
      getContentPane().add(mitte, BorderLayout.CENTER);
      getContentPane().add(knoepfe, BorderLayout.SOUTH);
      setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
      addWindowListener(new WindowAdapter() {
         @Override
         public void windowClosing(WindowEvent e) {
            schliessen();
         }
      });
      zeige(0);
      setSize(640, 480);
      setLocationRelativeTo(null);
   }

   private DialogWizard_Panel aktuelle() {
      return (DialogWizard_Panel) seiten.get(seite);
   }

   private void zeige(int n) {
      seite = n;
      if (!seiten.isEmpty()) {
         aktuelle().anzeigen();
         titel.setText(aktuelle().getTitel());
         karten.show(mitte, "" + n);
      }
      zurueck.setEnabled(n > 0);
      weiter.setEnabled(n < seiten.size() - 1);
      fertig.setEnabled(n >= seiten.size() - 1);
   }

   /** The page shown now (0-based). */
   public int getSeite() {
      return seite;
   }

   public void zurueck() {
      if (seite > 0) {
         zeige(seite - 1);
      }
   }

   public void weiter() {
      if (seite < seiten.size() - 1 && aktuelle().verlassen()) {
         zeige(seite + 1);
      }
   }

   /** Leaves the last page, closes and shows the main window. */
   public void fertig() {
      if (seiten.isEmpty() || aktuelle().verlassen()) {
         schliessen();
      }
   }

   private void schliessen() {
      dispose();
      controller.getGui().setVisible(true);
   }
}
