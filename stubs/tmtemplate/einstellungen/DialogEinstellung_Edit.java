// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmDialog;

/**
 * Modal dialog around an InterfacePanel_Edit; the constructor shows it. Save checks the form, writes a new row
 * (row null) or the given one into the table and tells the listener. Buttons are named "speichern"/"abbrechen".
 */
public class DialogEinstellung_Edit extends JDialog {
   private final Controller controller;
   private final InterfacePanel_Edit panel;
   private final int tabNr;
   private final TabellenRefreshListener listener;
   private final DataboxZeile zeile;

   public DialogEinstellung_Edit(Controller c, InterfacePanel_Edit panel, int tabNr, int variante,
         TabellenRefreshListener l, DataboxZeile zeile, Object nichtGenutzt) {
      super(c.getGui(), true);
      this.controller = c;
      this.panel = panel;
      this.tabNr = tabNr;
      this.listener = l;
      this.zeile = zeile;
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      panel.setObjToGui(zeile);
      String titel = zeile == null ? panel.getPanelTitelNew() : panel.getPanelTitelEdit();
      if (titel == null || titel.isEmpty()) {
         titel = c.s(zeile == null ? "anlegen" : "aendern");
      }
      setTitle(titel);
      JButton speichern = new JButton(c.s("speichern"));
      speichern.setName("speichern");
      speichern.addActionListener(e -> speichern());
      JButton abbrechen = new JButton(c.s("abbrechen"));
      abbrechen.setName("abbrechen");
      abbrechen.addActionListener(e -> dispose());
      JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      knoepfe.add(speichern);
      knoepfe.add(abbrechen);
      getContentPane().add(panel.getPanel(), BorderLayout.CENTER);
      getContentPane().add(knoepfe, BorderLayout.SOUTH);
      getRootPane().setDefaultButton(null);
      panel.setEnterKeyListener(o -> speichern());
      TmDialog.setEscListener(this);
      pack();
      TmDialog.setDialogPosition(this);
      setVisible(true);
   }

   private void speichern() {
      if (!panel.sindEingabenKorrekt()) {
         return;
      }
      DataboxZeile z = zeile;
      if (z == null) {
         z = controller.newDto();
         panel.setGuiToObj(z);
         controller.getData().add(tabNr, z);
      } else {
         panel.setGuiToObj(z);
         controller.getData().updateTabelle(tabNr, z);
      }
      dispose();
      if (listener != null) {
         listener.refreshTabelle(z);
      }
   }
}
