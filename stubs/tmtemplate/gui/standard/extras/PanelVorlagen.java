// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.gui.standard.extras;

import java.awt.BorderLayout;

import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTextArea;

import tmtemplate.Controller;
import tmtemplate.einstellungen.PanelEinstellungEinfach;
import tmtemplate.tmUtils.TmString;

/** Lists the document templates registered with DataVorlagen.initVorlagen by name and shows the chosen one's text. */
public class PanelVorlagen extends PanelEinstellungEinfach {
   private final JList<TmString> liste = new JList<>();
   private final JTextArea text = new JTextArea();

   public PanelVorlagen(Controller controller) {
      super(controller, controller.s("vorlagen"));
      text.setEditable(false);
      liste.addListSelectionListener(e -> {
         TmString v = liste.getSelectedValue();
         text.setText(v == null ? "" : v.getValue());
         text.setCaretPosition(0);
      });
      add(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, new JScrollPane(liste), new JScrollPane(text)), BorderLayout.CENTER);
   }

   @Override
   public void refreshForm() {
      liste.setListData(controller.getData().getDataVorlagen().getVorlagen().toArray(new TmString[0]));
   }
}
