// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.vorlagen.listeDia.interfaces;

import javax.swing.JPanel;

/** A list panel shown in a DialogSelectAusDict. */
public interface InterfaceFuerDict {
   void setSelectionMode(int mode);
   void setParentDialog(DialogSelectAusDict d);
   void setFocus();
   JPanel getPanel();
}
