// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen.miListe;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.util.List;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.tmUtils.TmDialog;

/**
 * Modal pick-list around a list panel (callers call setVisible). "uebernehmen" (button of that name, or a
 * double-click in a PE_TAB) hands the current entry to the listener and closes; "abbrechen" closes.
 */
public class DialogEinstellungenDict extends JDialog {
   private final InterfaceEinstellungPanel panel;
   private final IListener<DataboxZeile> listener;

   public DialogEinstellungenDict(Controller c, InterfaceEinstellungPanel panel, IListener<DataboxZeile> l) {
      super(c.getGui(), true);
      this.panel = panel;
      this.listener = l;
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      panel.setmDialog(this);
      panel.refreshForm();
      JButton uebernehmen = new JButton(c.s("uebernehmen"));
      uebernehmen.setName("uebernehmen");
      uebernehmen.addActionListener(e -> eintragUebernehmen());
      JButton abbrechen = new JButton(c.s("abbrechen"));
      abbrechen.setName("abbrechen");
      abbrechen.addActionListener(e -> dispose());
      JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      knoepfe.add(uebernehmen);
      knoepfe.add(abbrechen);
      getContentPane().add(panel.getPanel(), BorderLayout.CENTER);
      getContentPane().add(knoepfe, BorderLayout.SOUTH);
      Dimension d;
      try {
         d = panel.getDialogSize();
      } catch (UnsupportedOperationException e) {
         d = null;
      }
      setSize(d != null ? d : new Dimension(600, 500));
      try {
         setTitle(panel.getTitle());
      } catch (UnsupportedOperationException e) {
         setTitle(c.s("auswaehlen..."));
      }
      TmDialog.setEscListener(this);
      TmDialog.setDialogPosition(this);
   }

   /** Hands the panel's current entry (the first one of several) to the listener and closes. */
   public void eintragUebernehmen() {
      Object eintrag = panel.getCurrentEintrag();
      if (eintrag instanceof List) {
         eintrag = ((List) eintrag).isEmpty() ? null : ((List) eintrag).get(0);
      }
      if (eintrag == null) {
         return;
      }
      dispose();
      listener.updateListener((DataboxZeile) eintrag);
   }
}
