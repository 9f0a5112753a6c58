/*
 * Supplies the configuration and the read-only detail view for the room list in the journal. The
 * constructor lays out two non-editable text fields, clears them and fills a
 * PanelEinstellungListeConfig that ties the list to table 1000, with multi-select on and the
 * list's own detail area hidden. When the selection changes, showDataboxZeile shows columns 0 and
 * 1 of the first selected row. getPanelEinstellung_Edit supplies a fresh EditTabPanel for editing.
 */
package mitadex.rooms;

import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public final class ZimmerDetailPanel extends JPanel implements InterfacePanelEinstellungen_Detail {
   private Controller controller;
   /**
    * Stored by setPanelTabelle and not read within this class.
    */
   private PanelEinstellungListe panelTabelle;
   /**
    * Created with the field, so it exists before the constructor configures it.
    */
   private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
   /**
    * Row currently shown; null means both fields are blank.
    */
   private DataboxZeile zeile;
   private boolean formInitialisiert = false;
   private JLabel titelLabel;
   private JLabel zusatzLabel;
   private JTextField titelField;
   private JTextField zusatzField;

   public ZimmerDetailPanel(Controller controller) {
      this.controller = controller;
      this.titelLabel = new JLabel();
      this.titelField = new JTextField();
      this.zusatzLabel = new JLabel();
      this.zusatzField = new JTextField();
      // Placeholder texts; resetFields clears the field texts at the end of the constructor, and
      // the label texts stay as set here.
      this.titelLabel.setText("jLabel1");
      this.titelField.setEditable(false);
      this.titelField.setText("jTextField1");
      this.zusatzLabel.setText("jLabel2");
      this.zusatzField.setEditable(false);
      this.zusatzField.setText("jTextField2");
      // Each label sits left of its field with an unrelated gap; the title field prefers 616
      // pixels and may grow.
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(
               layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(
                     layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(
                           layout.createSequentialGroup()
                              .addComponent(this.titelLabel)
                              .addPreferredGap(ComponentPlacement.UNRELATED)
                              .addComponent(this.titelField, -1, 616, 32767)
                        )
                        .addGroup(
                           layout.createSequentialGroup()
                              .addComponent(this.zusatzLabel)
                              .addPreferredGap(ComponentPlacement.UNRELATED)
                              .addComponent(this.zusatzField)
                        )
                  )
                  .addContainerGap()
            )
      );
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(
               layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(
                     layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(this.titelLabel)
                        .addComponent(this.titelField, -2, -1, -2)
                  )
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addGroup(
                     layout.createParallelGroup(Alignment.BASELINE)
                        .addComponent(this.zusatzLabel)
                        .addComponent(this.zusatzField, -2, -1, -2)
                  )
                  .addContainerGap(-1, 32767)
            )
      );
      // zeile is still null at this point, so this call only clears the two fields.
      this.resetFields();
      this.config.setJtreeName(controller.s("zimmer_pl"));
      this.config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
      // Table 1000 is the same table EditTabPanel adds to and updates.
      this.config.setTabelleNummer(1000);
      this.config.setTabellenVariante(0);
      this.config.setFilter1Hide(false);
      this.config.setFilter2Hide(false);
      this.config.setMultiSelect(true);
      this.config.setPanelDetailHide(true);
      this.config.setFeldNoDel(5);
      this.config.setButtonDublHide(true);
      this.formInitialisiert = true;
   }

   /**
    * Each call returns a new edit panel with no journal and no row, so feldeGeaendert skips its
    * journal callbacks for it.
    */
   public final InterfacePanel_Edit getPanelEinstellung_Edit() {
      return new EditTabPanel(this.controller, null, null);
   }

   /**
    * Blanks both fields and refills them if a row is held, so when a row is set the result equals
    * fillFields.
    */
   private void resetFields() {
      this.titelField.setText("");
      this.zusatzField.setText("");
      if (this.zeile != null) {
         this.fillFields(this.zeile);
      }
   }

   /**
    * Puts column 0 in the title field and column 1 in the second field; a null row leaves both
    * fields unchanged.
    */
   private void fillFields(DataboxZeile zeile) {
      if (zeile != null) {
         this.titelField.setText(zeile.get(0));
         this.zusatzField.setText(zeile.get(1));
      }
   }

   public final JPanel getPanel() {
      return this;
   }

   @Override
   public final PanelEinstellungListeConfig getConfig() {
      return this.config;
   }

   public final void setPanelTabelle(PanelEinstellungListe panelTabelle) {
      this.panelTabelle = panelTabelle;
   }

   /**
    * Only the first row of a selection is shown, even with multi-select; an empty list clears the
    * fields, and a null list throws NullPointerException.
    */
   public final void showDataboxZeile(List zeilen) {
      if (zeilen.isEmpty()) {
         this.zeile = null;
      } else {
         this.zeile = (DataboxZeile)zeilen.get(0);
      }

      if (this.zeile == null) {
         this.resetFields();
      } else {
         this.fillFields(this.zeile);
      }
   }
}
