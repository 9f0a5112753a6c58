/*
 * An edit form for one row of a settings table, made of a "standard" check box and one labelled
 * text field for each entry of felder, with namen giving the label keys in the same order.
 * setObjToGui fills the form from a row, sindEingabenKorrekt checks the input, and setGuiToObj
 * writes it back, including the creation and change timestamps in fields 0 and 2. Selecting
 * standard on save clears the "J" of every other row of the table, so at most one row stays
 * standard.
 */
package mitadex.designation;

import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmTimestamp;

/**
 * Editpanel für einen Eintrag einer Vorgabe-Tabelle: Standard J/N in Feld 4 (nur ein Eintrag "J"), die Felder der
 * Liste (das erste ist Pflicht, betragFeld ein Betrag) und die Zeitstempel in 0/2.
 */
public final class DesignationFormPanel extends JPanel implements InterfacePanel_Edit {
   private Controller controller;
   private int tabelle;
   /**
    * The index of the field that is shown and stored as an amount; a value that matches no entry
    * of felder, such as -1, leaves every field as plain text.
    */
   private int betragFeld;
   private int[] felder;
   private String[] namen;
   private JTextField[] fields;
   private JCheckBox standardBox = new JCheckBox();
   private DataboxZeile zeile = null;
   /**
    * The creation timestamp: the time the form was built for a new entry, replaced by the stored
    * field 0 when an existing row is loaded.
    */
   private String erzeugt_am;
   private boolean initialised = false;

   public DesignationFormPanel(Controller controller, int tabelle, int betragFeld, int[] felder, String[] namen) {
      super(new GridBagLayout());
      this.controller = controller;
      this.tabelle = tabelle;
      this.betragFeld = betragFeld;
      this.felder = felder;
      this.namen = namen;
      erzeugt_am = TmTimestamp.getCurTimeStamp();

      GridBagConstraints gc = new GridBagConstraints();
      gc.insets = new Insets(4, 8, 4, 8);
      gc.anchor = GridBagConstraints.LINE_START;
      standardBox.setText(controller.s("standard"));
      // New entries start as the standard.
      standardBox.setSelected(true);
      gc.gridx = 1;
      add(standardBox, gc);
      fields = new JTextField[felder.length];
      for (int i = 0; i < felder.length; i++) {
         fields[i] = new JTextField(25);
         // The check box takes row 0, so field i goes on row i + 1, with its label in column 0.
         gc.gridy = i + 1;
         gc.gridx = 0;
         gc.weightx = 0;
         gc.fill = GridBagConstraints.NONE;
         add(new JLabel(controller.s(namen[i]) + ":"), gc);
         gc.gridx = 1;
         gc.weightx = 1;
         gc.fill = GridBagConstraints.HORIZONTAL;
         add(fields[i], gc);
      }
      initialised = true;
   }

   public String getPanelTitelEdit() {
      return "";
   }

   public String getPanelTitelNew() {
      return "";
   }

   public void setObjToGui(DataboxZeile zeile) {
      this.zeile = zeile;
      if (zeile == null) {
         return;
      }
      // A row whose field 0 is empty keeps the timestamp taken when the form was built.
      if (!zeile.get(0).isEmpty()) {
         erzeugt_am = zeile.get(0);
      }
      standardBox.setSelected(zeile.get(4).equals("J"));
      for (int i = 0; i < felder.length; i++) {
         String wert = zeile.get(felder[i]);
         // An empty amount is shown as it is instead of being formatted.
         fields[i].setText(felder[i] == betragFeld && !wert.isEmpty() ? TmBetrag.dbToGui(controller, wert) : wert);
      }
   }

   public void setGuiToObj(DataboxZeile zeile) {
      for (int i = 0; i < felder.length; i++) {
         String wert = fields[i].getText();
         zeile.set(felder[i], felder[i] == betragFeld ? TmBetrag.parseGuiToTmbetrag_OhneException(controller, wert).getTmbetragToDb() : wert);
      }
      zeile.set(0, erzeugt_am);
      zeile.set(2, TmTimestamp.getCurTimeStamp());
      if (standardBox.isSelected()) {
         // The other rows are saved here directly through updateTabelle, while this row only has
         // its values set. Comparing ids keeps the edited row itself out of the loop.
         // InvoicePositions and PositionEditPanel take the standard rate of table 10033 from this
         // "J" row.
         List<DataboxZeile> alle = controller.getData().getTabelle(tabelle, 0).getZeilenForUpdate();
         for (DataboxZeile z : alle) {
            if (z.get(4).equals("J") && (z.getId() != zeile.getId())) {
               z.set(4, "N");
               controller.getData().updateTabelle(tabelle, z);
            }
         }
         zeile.set(4, "J");
      } else {
         zeile.set(4, "N");
      }
   }

   public boolean sindEingabenKorrekt() {
      FehlerMeldungController fmc = new FehlerMeldungController(controller);
      // Only the first field is required; the amount field, if it is listed, must also parse as an
      // amount.
      if (fields[0].getText().trim().isEmpty()) {
         fmc.addFehlerLeeresFeld(controller.s(namen[0]));
      }
      for (int i = 0; i < felder.length; i++) {
         if (felder[i] == betragFeld) {
            fmc.checkGuiBetrag(fields[i], controller.s(namen[i]));
         }
      }
      if (fmc.istFehlerhaft()) {
         fmc.showFehlermeldung();
         return false;
      }
      return true;
   }

   public void setEnterKeyListener(IListener listener) {
      for (JTextField field : fields) {
         // Pressing Enter in any text field notifies the listener with null.
         field.addActionListener(e -> listener.updateListener(null));
      }
   }

   public JPanel getPanel() {
      return this;
   }

   public boolean tabEscFragen() {
      return false;
   }

   public String tabFrageTitle() {
      return "";
   }

   public String tabFrageMess() {
      return "";
   }

   public boolean tabEscClickSave() {
      return false;
   }

   public void tabEscClickCancel() {
   }

   public void feldeGeaendert(int feldNr) {
   }

   public boolean isFormInitialisiert() {
      return initialised;
   }

   public void tabClose(int tabindex) {
   }

   public DataboxZeile getObj() {
      return zeile;
   }
}
