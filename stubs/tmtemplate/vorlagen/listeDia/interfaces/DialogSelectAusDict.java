// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.vorlagen.listeDia.interfaces;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import tmtemplate.Controller;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.tmUtils.TmDialog;

/**
 * Modal selection dialog around an InterfaceFuerDict. The list takes over its selection by double-click or
 * Enter (TmTabelle) or the "uebernehmen" button: the listener gets the row (or the List of rows).
 */
public class DialogSelectAusDict extends JDialog {
   private final InterfaceFuerDict dict;
   private final IListener listener;

   public DialogSelectAusDict(Controller c, InterfaceFuerDict dict, IListener l) {
      super(c.getGui(), true);
      this.dict = dict;
      this.listener = l;
      setDefaultCloseOperation(DISPOSE_ON_CLOSE);
      setTitle(c.s("auswaehlen..."));
      JButton uebernehmen = new JButton(c.s("uebernehmen"));
      uebernehmen.setName("uebernehmen");
      uebernehmen.addActionListener(e -> {
         if (dict instanceof InterfaceEinstellungPanel) {
            uebernehmen(((InterfaceEinstellungPanel) dict).getCurrentEintrag());
         }
      });
      JButton abbrechen = new JButton(c.s("abbrechen"));
      abbrechen.setName("abbrechen");
      abbrechen.addActionListener(e -> dispose());
      JPanel knoepfe = new JPanel(new FlowLayout(FlowLayout.RIGHT));
      knoepfe.add(uebernehmen);
      knoepfe.add(abbrechen);
      getContentPane().add(dict.getPanel(), BorderLayout.CENTER);
      getContentPane().add(knoepfe, BorderLayout.SOUTH);
      setSize(600, 500);
      TmDialog.setEscListener(this);
   }

   public void setDialogDimension(Dimension d) {
      setSize(d);
   }

   public void showDia() {
      TmDialog.setDialogPosition(this);
      dict.setFocus();
      setVisible(true);
   }

   /** Takes over the entry (a row or a List of rows); nothing selected keeps the dialog open. */
   public void uebernehmen(Object eintrag) {
      if (eintrag == null) {
         return;
      }
      dispose();
      listener.updateListener(eintrag);
   }
}
