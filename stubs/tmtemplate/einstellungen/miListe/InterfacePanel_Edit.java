// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen.miListe;

import javax.swing.JPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmListenersInterface;

/** An edit form for one row, hosted by DialogEinstellung_Edit or a TmTabReiter tab. */
public interface InterfacePanel_Edit extends TmListenersInterface {
   String getPanelTitelEdit();
   String getPanelTitelNew();
   void setObjToGui(DataboxZeile zeile);
   void setGuiToObj(DataboxZeile zeile);
   boolean sindEingabenKorrekt();
   JPanel getPanel();
   void setEnterKeyListener(IListener l);
   boolean tabEscFragen();
   String tabFrageTitle();
   String tabFrageMess();
   boolean tabEscClickSave();
   void tabEscClickCancel();
   void tabClose(int tabIndex);
   DataboxZeile getObj();
}
