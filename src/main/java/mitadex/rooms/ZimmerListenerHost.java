/*
 * Builds a bar with two buttons whose labels are looked up by key through the controller. Each
 * button gets its own listener object, which is given this panel. The delete button is added first
 * and the settings button second.
 */
package mitadex.rooms;

import java.awt.event.ActionEvent;

import javax.swing.JButton;
import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Knopfleiste, die EditTabPanel baut, aber nicht anzeigt; ihre Knoepfe haben noch keine Aufgabe.
 */
public final class ZimmerListenerHost extends JPanel {

   public ZimmerListenerHost(Controller controller, EditTabPanel editPanel, DataboxZeile zeile, int roomId, String timestamp) {
      // The text comes from the controller's strings for the key "loeschen", so it changes with
      // them and is not fixed here.
      JButton loeschenButton = new JButton(controller.s("loeschen"));
      loeschenButton.addActionListener(new LoeschenButtonListener(this));
      JButton einstellungenButton = new JButton(controller.s("einstellungen"));
      einstellungenButton.addActionListener(new EinstellungenButtonListener(this));
      this.add(loeschenButton);
      this.add(einstellungenButton);
   }

   final void loeschenButtonActionPerformed(ActionEvent ev) {
   }

   final void einstellungenButtonActionPerformed(ActionEvent ev) {
   }
}
