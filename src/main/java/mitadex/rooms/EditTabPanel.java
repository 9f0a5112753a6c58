/*
 * Edits one room row in a tab: a save button above a tabbed pane holding the general, attribute,
 * cost, note and stock panels. The constructor only builds this frame, and setObjToGui must run
 * before setGuiToObj, getPanelTitelNew or field code 2 of feldeGeaendert, because these use the
 * sub-panels it creates. Sub-panels report edits through feldeGeaendert, which enables the save
 * button. Saving runs through SaveActionForwarder or through tabEscClickSave when the tab is
 * closed with unsaved changes. Both paths validate with sindEingabenKorrekt, copy the GUI into a
 * row and add or update it in table 1000.
 */
package mitadex.rooms;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle.ComponentPlacement;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

public final class EditTabPanel extends JPanel implements InterfacePanel_Edit {
   Controller controller;
   private boolean formInitialisiert = false;
   private RoomEditPanel dataPanel;
   private RoomAttributesPanel stammPanel;
   private KostenPanel kostenPanel;
   private NotizPanel notizPanel;
   private ZimmerListenerHost listenerHost;
   private BestandPanel bestandTab;
   /**
    * The owning journal; ZimmerDetailPanel passes null here, which is why feldeGeaendert checks
    * it.
    */
   InterfaceOpenReiter reiterListener;
   /**
    * Null for a new room until SaveActionForwarder stores the first saved row here.
    */
   DataboxZeile zeile;
   /**
    * The same table number the ZimmerDetailPanel list is configured with, so saved rows appear in
    * that list.
    */
   int tabelleNummer = 1000;
   private int filterMode = 0;
   /**
    * Id written into saved rows; set by setObjToGui.
    */
   private int zeileId;
   JButton speichernButton;
   private JTabbedPane tabbedPane;

   public EditTabPanel(Controller controller, JournalPanel reiter, DataboxZeile zeile) {
      this.initComponents();
      // Starts disabled and is enabled only by an edit reported with field code 0 or by opening a
      // new, unsaved room.
      this.speichernButton.setIcon(new ImageIcon(this.getClass().getResource("/save 24-24.png")));
      this.speichernButton.setText("Speichern");
      this.speichernButton.setEnabled(false);
      this.speichernButton.addActionListener(new SaveActionForwarder(this));
      this.controller = controller;
      this.reiterListener = reiter;
      this.zeile = zeile;
      // Replaces the fixed caption set above with the localized one.
      this.speichernButton.setText(controller.s("speichern"));
      this.formInitialisiert = true;
   }

   @Override
   public final void setEnterKeyListener(IListener listener) {
   }

   public final DataboxZeile getObj() {
      return this.zeile;
   }

   @Override
   public final String getPanelTitelEdit() {
      return this.getPanelTitelNew();
   }

   @Override
   public final String getPanelTitelNew() {
      return this.dataPanel.getDesignation();
   }

   /**
    * Dispatches by field code: 0 marks unsaved changes, 10 renames the tab to the current
    * designation, and 2 brings the general tab forward and opens its settings; the last two need a
    * journal, and other codes are ignored.
    */
   @Override
   public final void feldeGeaendert(int feld) {
      if (feld == 0) {
         this.speichernButton.setEnabled(true);
      } else if (feld == 10) {
         if (this.reiterListener != null) {
            this.reiterListener.refreshTabName(this.getPanel(), this.getPanelTitelEdit());
         }
      } else if (feld == 2 && this.reiterListener != null) {
         this.tabbedPane.setSelectedComponent(this.dataPanel);
         this.dataPanel.openSettings();
      }
   }

   @Override
   public final void setObjToGui(DataboxZeile zeile) {
      // A new room takes the id of a freshly created DTO and is savable at once, since nothing is
      // stored yet.
      if (zeile == null) {
         this.zeileId = this.controller.newDto().getId();
         this.speichernButton.setEnabled(true);
      } else {
         this.zeileId = zeile.getId();
      }

      // One timestamp is shared by every sub-panel created in this call.
      String timestamp = TmTimestamp.getCurTimeStamp();
      // Sub-panels receive the row from the constructor together with the id; tabs appear in the
      // order of the add calls.
      this.dataPanel = new RoomEditPanel(this.controller, this, this.zeile, this.zeileId, timestamp);
      this.tabbedPane.add(RoomEditPanel.generalTitle, this.dataPanel);
      this.stammPanel = new RoomAttributesPanel(this.controller, this, this.zeile, this.zeileId, timestamp);
      this.tabbedPane.add(RoomAttributesPanel.title, this.stammPanel);
      this.kostenPanel = new KostenPanel(this.controller, this, this.zeile, this.zeileId, timestamp);
      this.tabbedPane.add(KostenPanel.title, this.kostenPanel);
      this.notizPanel = new NotizPanel(this.controller, this, this.zeile, this.zeileId, timestamp);
      this.tabbedPane.add(NotizPanel.title, this.notizPanel);
      this.listenerHost = new ZimmerListenerHost(this.controller, this, this.zeile, this.zeileId, timestamp);
      this.bestandTab = new BestandPanel(this.controller, this, this.zeile, this.zeileId, timestamp);
      this.tabbedPane.add(BestandPanel.title, this.bestandTab);
   }

   @Override
   public final void setGuiToObj(DataboxZeile zeile) {
      // An id of zero is not copied, so the row keeps its own id.
      if (this.zeileId != 0) {
         zeile.setId(this.zeileId);
      }

      // Each sub-panel writes its own columns into the same row; BestandPanel writes column 35.
      this.dataPanel.saveToRow(zeile);
      this.stammPanel.writeTo(zeile);
      this.kostenPanel.writeTo(zeile);
      this.notizPanel.writeTo(zeile);
      this.bestandTab.writeToZeile(zeile);
   }

   @Override
   public final boolean sindEingabenKorrekt() {
      // The general panel is checked first; only if it passes does FehlerMeldungController check
      // for errors, which it then shows.
      if (!this.dataPanel.validateInput()) {
         return false;
      } else {
         FehlerMeldungController em = new FehlerMeldungController(this.controller);
         if (em.istFehlerhaft()) {
            em.showFehlermeldung();
            return false;
         } else {
            return true;
         }
      }
   }

   @Override
   public final JPanel getPanel() {
      return this;
   }

   /**
    * Closing asks for confirmation only while the save button is enabled, that is, while changes
    * are unsaved.
    */
   public final boolean tabEscFragen() {
      return this.speichernButton.isEnabled();
   }

   public final String tabFrageTitle() {
      return this.controller.s("bestaetigung");
   }

   public final String tabFrageMess() {
      return this.controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
   }

   /**
    * Save path for the save-on-close choice: a new room is written into a fresh DTO and added to
    * table 1000, while an existing row is updated in place; false is returned when validation
    * fails.
    */
   public final boolean tabEscClickSave() {
      if (!this.sindEingabenKorrekt()) {
         return false;
      } else {
         if (this.zeile == null) {
            DataboxZeile zeile2 = this.controller.newDto();
            this.setGuiToObj(zeile2);
            this.controller.getData().add(this.tabelleNummer, zeile2);
         } else {
            this.setGuiToObj(this.zeile);
            this.controller.getData().updateTabelle(this.tabelleNummer, this.zeile);
         }

         this.reiterListener.refreshTabelle(null);
         this.speichernButton.setEnabled(false);
         return true;
      }
   }

   public final void tabEscClickCancel() {
   }

   public final boolean isFormInitialisiert() {
      return this.formInitialisiert;
   }

   /**
    * Passes the tab index to the journal, which removes the matching entry from its list of open
    * edit panels.
    */
   public final void tabClose(int tabbedPaneNummer) {
      this.reiterListener.tabClose(tabbedPaneNummer);
   }

   private void initComponents() {
      this.tabbedPane = new JTabbedPane();
      this.speichernButton = new JButton();
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // The tabbed pane fills the width (preferred 929 pixels) and the height below the save
      // button (preferred 411 pixels).
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addComponent(this.tabbedPane, -1, 929, 32767)
            .addGroup(
               layout.createSequentialGroup().addContainerGap().addComponent(this.speichernButton).addContainerGap(-1, 32767)
            )
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(
               Alignment.TRAILING,
               layout.createSequentialGroup()
                  .addContainerGap()
                  .addComponent(this.speichernButton)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(this.tabbedPane, -1, 411, 32767)
            )
      );
   }
}
