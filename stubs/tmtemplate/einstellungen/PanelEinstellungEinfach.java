// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;

/** Common ground of the simple settings panels: a title and label/value rows. */
public abstract class PanelEinstellungEinfach extends JPanel implements InterfaceEinstellungPanel {
   protected final Controller controller;
   private final String titel;
   protected final JPanel zeilen = new JPanel(new GridLayout(0, 2, 8, 4));

   protected PanelEinstellungEinfach(Controller controller, String titel) {
      super(new BorderLayout());
      this.controller = controller;
      this.titel = titel;
      zeilen.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
      add(zeilen, BorderLayout.NORTH);
   }

   protected void zeile(String label, JComponent wert) {
      zeilen.add(new JLabel(label));
      zeilen.add(wert);
   }

   public void refreshForm() {
   }

   public JPanel getPanel() {
      return this;
   }

   public String getPanelIconName() {
      return null;
   }

   public JPanel getDetailPanel() {
      return null;
   }

   public Object getCurrentEintrag() {
      return null;
   }

   public String getTitle() {
      return titel;
   }

   public int save() {
      return 0;
   }

   public void setmDialog(DialogEinstellungenDict d) {
   }

   public void setFocusToFilter() {
   }

   public Dimension getDialogSize() {
      return new Dimension(500, 400);
   }

   @Override
   public String toString() {
      return titel;
   }
}
