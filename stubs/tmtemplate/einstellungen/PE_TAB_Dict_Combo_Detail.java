// Stand-in for the tmtemplate framework, written from MitaDex's calls.
package tmtemplate.einstellungen;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.List;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmListeners;

/** Detail of a lookup table whose text is field 2 (the combos show it); the edit form has one field "text". */
public class PE_TAB_Dict_Combo_Detail extends JPanel implements InterfacePanelEinstellungen_Detail {
   private final Controller controller;
   private final String titel;
   private final PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
   private final JTextField anzeige = new JTextField(30);

   public PE_TAB_Dict_Combo_Detail(Controller c, String titel, int tabNr, int variante, String iconPath) {
      super(new FlowLayout(FlowLayout.LEFT));
      this.controller = c;
      this.titel = titel;
      config.setJtreeName(titel);
      config.setJtreeIcon(iconPath);
      config.setTabelleNummer(tabNr);
      config.setTabellenVariante(variante);
      config.setFeldNoDel(2);
      config.setButtonDublHide(true);
      config.setFilter2Hide(true);
      anzeige.setEditable(false);
      add(new JLabel(titel + ":"));
      add(anzeige);
   }

   @Override
   public InterfacePanel_Edit getPanelEinstellung_Edit() {
      return new Edit();
   }

   @Override
   public JPanel getPanel() {
      return this;
   }

   @Override
   public PanelEinstellungListeConfig getConfig() {
      return config;
   }

   @Override
   public void setPanelTabelle(PanelEinstellungListe p) {
   }

   @Override
   public void showDataboxZeile(List selectedRows) {
      anzeige.setText(selectedRows.isEmpty() ? "" : ((DataboxZeile) selectedRows.get(0)).get(2));
   }

   /** The edit form: one text field (name "text") for field 2. */
   private final class Edit extends JPanel implements InterfacePanel_Edit {
      private final JTextField text = new JTextField(30);
      private DataboxZeile zeile;

      Edit() {
         super(new BorderLayout(5, 5));
         text.setName("text");
         add(new JLabel(titel + ":"), BorderLayout.WEST);
         add(text, BorderLayout.CENTER);
      }

      public String getPanelTitelEdit() { return titel + " - " + controller.s("aendern"); }
      public String getPanelTitelNew() { return titel + " - " + controller.s("anlegen"); }

      public void setObjToGui(DataboxZeile z) {
         zeile = z;
         text.setText(z == null ? "" : z.get(2));
      }

      public void setGuiToObj(DataboxZeile z) {
         z.set(2, text.getText().trim());
      }

      public boolean sindEingabenKorrekt() {
         FehlerMeldungController f = new FehlerMeldungController(controller);
         f.checkGuiStringLeer(text, titel);
         if (f.istFehlerhaft()) {
            f.showFehlermeldung();
         }
         return !f.istFehlerhaft();
      }

      public JPanel getPanel() { return this; }
      public void setEnterKeyListener(IListener l) { TmListeners.initEnterListener(l, text); }
      public boolean tabEscFragen() { return false; }
      public String tabFrageTitle() { return ""; }
      public String tabFrageMess() { return ""; }
      public boolean tabEscClickSave() { return true; }
      public void tabEscClickCancel() { }
      public void tabClose(int tabIndex) { }
      public DataboxZeile getObj() { return zeile; }
      public boolean isFormInitialisiert() { return true; }
      public void feldeGeaendert(int feldNr) { }
   }
}
