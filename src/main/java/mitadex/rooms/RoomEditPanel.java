/*
 * Builds the general page of a room form. The constructor lays out the fields and fills the
 * category and status combos. It then either proposes a free room number for a new room or loads
 * the given row. saveToRow writes the fields back, and validateInput checks them first. The right
 * half lists table 1050 rates. refreshRateDetails shows the selected rate and calls
 * updatePriceChart, which draws daily prices for the room's category over the year in the year
 * field. The year buttons, Enter in the year field and category changes after initialisation also
 * redraw the chart. Field edits are reported to editPanel through TmListeners.
 */
package mitadex.rooms;

import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.jfree.chart.ChartFactory;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.DefaultCategoryDataset;

import mitadex.booking2.Pricing;
import mitadex.dialog.ZimmerkategorienPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmColor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmTimestamp;
import tmtemplate.tmUtils.TmUtils;
import tmtemplate.tmUtils.TmZahl;

/**
 * Allgemeine Daten eines Zimmers (Tabelle 1000) mit den Tarifen und dem Preisverlauf des gewaehlten Tarifs.
 */
public final class RoomEditPanel extends JPanel {
   /**
    * Static, so each new panel overwrites it for all users of the class.
    */
   public static String generalTitle;
   /**
    * Settings keys for the room-number prefix and for the last number handed out.
    */
   public static String prefixSettingKey = "num.praefix.1000";
   public static String numberSettingKey = "num.nummer.1000";
   Controller controller;
   private EditTabPanel editPanel;
   private DataboxZeile room;
   /**
    * Used by numberTaken to skip this room's own row.
    */
   private int roomId;
   private String createdAt;
   /** Vorgeschlagene Nummer eines neuen Zimmers, 0 bei einem vorhandenen. */
   private int roomNumber;
   /**
    * Set at the end of the constructor; categoryComboActionPerformed ignores events fired before
    * then.
    */
   private boolean formInitialisiert = false;
   TabellenModell tableModel;
   JTable rateTable;
   JComboBox categoryCombo;
   private JComboBox statusCombo;
   JTextField numberField;
   JTextField nameField;
   private JTextField personsField;
   private JTextField floorField;
   private JTextField yearField;
   private JTextArea descriptionArea;
   private JTextArea directionsArea;
   private JCheckBox readyCheckBox;
   JButton categorySelectButton;
   private JButton addButton;
   private JButton editButton;
   private JButton deleteButton;
   private JButton settingsButton;
   private JButton prevYearButton;
   private JButton nextYearButton;
   private JLabel countLabel;
   private JLabel rateDetailsLabel;
   private JPanel formPanel;
   private JPanel chartPanel;

   public RoomEditPanel(Controller controller, EditTabPanel editPanel, DataboxZeile room, int roomId, String timestamp) {
      this.controller = controller;
      this.editPanel = editPanel;
      this.room = room;
      this.roomId = roomId;
      this.createdAt = timestamp;
      generalTitle = controller.s("allgemein");
      // Must run before anything below, since every field and combo is still null until it does.
      this.initComponents();
      Databox_Combobox.fillComboAusDatabox(controller, this.categoryCombo, 1006, 0, 2);
      Databox_Combobox.fillComboAusDatabox(controller, this.statusCombo, 1007, 0, 2);
      // The chart year starts at the current calendar year.
      this.yearField.setText(Calendar.getInstance().get(Calendar.YEAR) + "");
      if (room == null) {
         String praefix = controller.getEinstellung(prefixSettingKey);
         if (praefix == null) {
            praefix = "";
         }

         // Example: counter 12 and an empty prefix propose "13", or "14" if another room already
         // has "13".
         this.roomNumber = controller.getEinstellungInt(numberSettingKey) + 1;
         while (this.numberTaken(praefix + this.roomNumber)) {
            this.roomNumber++;
         }

         this.numberField.setText(praefix + this.roomNumber);
         // New rooms start as ready.
         this.readyCheckBox.setSelected(true);
      } else {
         // Keeps the timestamp passed in when the row has no creation stamp.
         if (!room.get(0).isEmpty()) {
            this.createdAt = room.get(0);
         }

         this.numberField.setText(room.get(4));
         this.nameField.setText(room.get(5));
         TmUtils.setComboItem(room.get(6), this.categoryCombo);
         // Field 7 is stored inverted: "1" means not ready, and any other value, including empty,
         // shows the room as ready.
         this.readyCheckBox.setSelected(!room.get(7).equals("1"));
         TmUtils.setComboItem(room.get(8), this.statusCombo);
         this.personsField.setText(room.get(9));
         this.descriptionArea.setText(room.get(10));
         // Floor and directions live in fields 31 and 32, not after field 10.
         this.floorField.setText(room.get(31));
         this.directionsArea.setText(room.get(32));
      }

      this.initTableAndButtons();
      // Number and name are registered with both 0 and 10; the other fields are registered with 0
      // only.
      TmListeners.initListener(editPanel, this.numberField, 0);
      TmListeners.initListener(editPanel, this.numberField, 10);
      TmListeners.initListener(editPanel, this.nameField, 0);
      TmListeners.initListener(editPanel, this.nameField, 10);
      TmListeners.initListener(editPanel, this.categoryCombo, 0);
      TmListeners.initListener(editPanel, this.readyCheckBox, 0);
      TmListeners.initListener(editPanel, this.statusCombo, 0);
      TmListeners.initListener(editPanel, this.personsField, 0);
      TmListeners.initListener(editPanel, this.floorField, 0);
      TmListeners.initListener(editPanel, this.descriptionArea, 0);
      TmListeners.initListener(editPanel, this.directionsArea, 0);
      // Set before refreshRateDetails. With no rate selected, that call blanks the label and
      // leaves the chart panel empty.
      this.formInitialisiert = true;
      this.refreshRateDetails();
   }

   /** Titel des Reiters: Nummer und Bezeichnung. */
   public final String getDesignation() {
      // Trimmed, so a room without a name shows just its number.
      return (this.numberField.getText() + " " + this.nameField.getText()).trim();
   }

   /** Oeffnet die Zimmerkategorien zur Auswahl. */
   public final void openSettings() {
      ZimmerkategorienPanel kategorien = new ZimmerkategorienPanel(this.controller);
      PanelEinstellungListeConfig config = kategorien.getConfig();
      config.setPanelDetailHide(true);
      config.setDialogSize(new Dimension(550, 600));
      // The detail panel is hidden and a size is set on the categories config before the dialog is
      // built from it.
      DialogEinstellungenDict dialog = new DialogEinstellungenDict(this.controller, new PE_TAB(this.controller, kategorien, null), new CategoryComboUpdateListener(this));
      dialog.setVisible(true);
   }

   public final void saveToRow(DataboxZeile zeile) {
      // Only a new room has roomNumber set, so only then does the counter advance, to the proposed
      // number.
      if (this.roomNumber != 0) {
         this.controller.setEinstellung(numberSettingKey, this.roomNumber + "");
      }

      zeile.set(0, this.createdAt);
      // Field 2 gets the creation stamp on the first save and the current time on later saves.
      if (zeile.get(2).isEmpty()) {
         zeile.set(2, this.createdAt);
      } else {
         zeile.set(2, TmTimestamp.getCurTimeStamp());
      }

      // Called with the same table and fields used to fill the status combo (1007, 0, 2), before
      // its value is read into field 8.
      Databox_Combobox.saveComboToDataboxLookup(this.controller, this.statusCombo, 1007, 0, 2);
      zeile.set(4, this.numberField.getText().trim());
      zeile.set(5, this.nameField.getText().trim());
      zeile.set(6, TmUtils.getComboValue(this.categoryCombo));
      // Written inverted: ready stores "0" and not ready stores "1".
      zeile.set(7, this.readyCheckBox.isSelected() ? "0" : "1");
      zeile.set(8, TmUtils.getComboValue(this.statusCombo));
      zeile.set(9, this.personsField.getText().trim());
      zeile.set(10, this.descriptionArea.getText());
      zeile.set(31, this.floorField.getText().trim());
      zeile.set(32, this.directionsArea.getText());
   }

   public final boolean validateInput() {
      FehlerMeldungController fehler = new FehlerMeldungController(this.controller);
      String nummer = this.numberField.getText().trim();
      if (nummer.isEmpty()) {
         fehler.addFehlerLeeresFeld(this.controller.s("nummer"));
      } else if (this.numberTaken(nummer)) {
         fehler.addFehler(this.controller.s("diese_zimmernummer_existiert_bereits."));
      }

      if (this.nameField.getText().trim().isEmpty()) {
         fehler.addFehlerLeeresFeld(this.controller.s("bezeichnung"));
      }

      if (TmUtils.getComboValue(this.categoryCombo).isEmpty()) {
         fehler.addFehlerLeeresFeld(this.controller.s("zimmerkategorie"));
      }

      String personen = this.personsField.getText().trim();
      // An empty value is allowed. "abc" parses to -1 and "-2" is negative, so both are rejected;
      // "0" passes.
      if (!personen.isEmpty() && TmUtils.pars(personen, -1) < 0) {
         fehler.addFehlerInkorrektesFeld(this.controller.s("personenanzahl"));
      }

      String etage = this.floorField.getText().trim();
      // Any integer passes, including negative ones such as "-1"; only text that does not parse,
      // such as "x", returns the sentinel and fails.
      if (!etage.isEmpty() && TmUtils.pars(etage, Integer.MIN_VALUE) == Integer.MIN_VALUE) {
         fehler.addFehlerInkorrektesFeld(this.controller.s("etage"));
      }

      if (fehler.istFehlerhaft()) {
         fehler.showFehlermeldung();
         return false;
      } else {
         return true;
      }
   }

   /** Prueft, ob ein anderes Zimmer die Nummer schon traegt. */
   private boolean numberTaken(String nummer) {
      // Linear scan of all rooms, comparing field 4 as exact strings.
      for (DataboxZeile zeile : this.controller.getData().getTabelle(1000, 0).getZeilen()) {
         if (zeile.get(4).equals(nummer) && zeile.getId() != this.roomId) {
            return true;
         }
      }

      return false;
   }

   /** Zeigt die Angaben des gewaehlten Tarifs und seinen Preisverlauf. */
   final void refreshRateDetails() {
      DataboxZeile tarif = this.selectedRate();
      if (tarif == null) {
         this.rateDetailsLabel.setText(" ");
      } else {
         // Shows rate fields 5 and 6, then the base price from field 7, formatted with the
         // currency sign.
         this.rateDetailsLabel.setText(tarif.get(5) + " " + tarif.get(6) + ", " + this.controller.s("basispreis") + ": "
               + TmBetrag.dbToGui(this.controller, tarif.get(7)) + " " + this.controller.getWaehrungszeichen());
      }

      this.updatePriceChart();
   }

   private DataboxZeile selectedRate() {
      // Exactly one selected row yields that rate; no selection or several selected rows yield
      // null.
      return this.rateTable.getSelectedRowCount() == 1 ? this.tableModel.getObjNachIndex(this.rateTable.getSelectedRow()) : null;
   }

   /** Tagespreise des gewaehlten Tarifs fuer die Kategorie des Zimmers im Jahr des Jahresfeldes. */
   final void updatePriceChart() {
      // The old chart is removed first, so if any check below fails the panel stays empty.
      this.chartPanel.removeAll();
      DataboxZeile tarif = this.selectedRate();
      // The category is matched by its combo text; -1 means no category was found, and no chart is
      // drawn.
      int categoryId = Pricing.findRowId(this.controller, TmUtils.getComboValue(this.categoryCombo));
      // A non-numeric year gives -1, which also suppresses the chart.
      int year = TmUtils.pars(this.yearField.getText(), -1);
      if (tarif != null && categoryId != -1 && year > 0) {
         Date from = TmDatum.getDateFrom_String("01", "01", year + "");
         Date to = TmDatum.getDateFrom_String("31", "12", year + "");
         DefaultCategoryDataset dataset = new DefaultCategoryDataset();
         // One point per day, 31 December included: 365 values for 2023 and 366 for 2024.
         for (Date d = from; !d.after(to); d = TmDatum.getDatum_Plus(d, Calendar.DATE, 1)) {
            // Every value uses the same row key (rate field 6), so the chart has a single series,
            // with the db-formatted date as column key.
            dataset.addValue(Pricing.getPriceForDate(this.controller, tarif.getId(), categoryId, d).toDouble(), tarif.get(6), TmDatum.dateToDb(d));
         }

         // The three flags turn the legend off, tooltips on and URLs off.
         JFreeChart chart = ChartFactory.createLineChart(this.controller.s("verlauf_nach_tagen"), "", "", dataset, PlotOrientation.VERTICAL, false, true, false);
         CategoryPlot plot = (CategoryPlot)chart.getPlot();
         plot.getRenderer().setSeriesPaint(0, TmColor.RED);
         plot.getRenderer().setSeriesStroke(0, new BasicStroke(1.5F));
         // Hides the day axis, which would otherwise carry one label per day.
         plot.getDomainAxis().setVisible(false);
         this.chartPanel.add(new ChartPanel(chart), BorderLayout.CENTER);
      }

      // Needed after changing the children of a panel already on screen, or the old chart stays
      // visible.
      this.chartPanel.revalidate();
      this.chartPanel.repaint();
   }

   private void initTableAndButtons() {
      String m0 = this.controller.s("hinzufuegen");
      String m1 = this.controller.s("loeschen");
      String m2 = this.controller.s("aendern");
      String m3 = this.controller.s("einstellungen");
      // Binds rateTable to a model for table 1050, variant 0.
      this.tableModel = TmTabelle.setTabMod(this.controller, 1050, 0, this.rateTable, null);
      // These listeners are added alongside the Rate*ButtonListener ones attached in
      // initComponents; Swing calls both on a click.
      this.addButton.addActionListener(new AddRowAction(this, this.rateTable, this.countLabel));
      this.editButton.addActionListener(new EditRowAction(this, this.rateTable, this.countLabel));
      this.deleteButton.addActionListener(new DeleteRowAction(this, this.rateTable, this.countLabel));
      this.rateTable.getSelectionModel().addListSelectionListener(new RateSelectionListener(this));
      TmTabelle.initEinstPopup(this.controller, this.settingsButton, 1050, 0, this.tableModel, this.rateTable);
      TmTabelle.setBE_und_DoppelClick(this.rateTable, TmTabelle.initEinstPopup(this.controller, null, 1050, 0, this.tableModel, this.rateTable),
            this.addButton, m0, this.deleteButton, m1, this.editButton, m2, this.settingsButton, m3);
      // Shows the number of rates in brackets, e.g. "[3]".
      this.countLabel.setText("[" + TmZahl.getZahlToString(this.controller, this.rateTable.getRowCount()) + "]");
   }

   final void addButtonActionPerformed(ActionEvent evt) {
   }

   final void editButtonActionPerformed(ActionEvent evt) {
   }

   final void deleteButtonActionPerformed(ActionEvent evt) {
   }

   /** Enter im Jahresfeld. */
   final void yearFieldActionPerformed(ActionEvent evt) {
      this.updatePriceChart();
   }

   /** Andere Zimmerkategorie gewaehlt. */
   final void categoryComboActionPerformed(ActionEvent evt) {
      // Ignores category events fired while the constructor fills and sets the combo.
      if (this.formInitialisiert) {
         this.updatePriceChart();
      }
   }

   /** Ein Jahr zurueck. */
   final void prevYearButtonActionPerformed(ActionEvent evt) {
      // "2024" becomes "2023". Non-numeric text counts as 0, giving "-1", for which
      // updatePriceChart draws nothing.
      this.yearField.setText(TmUtils.pars(this.yearField.getText(), 0) - 1 + "");
      this.updatePriceChart();
   }

   final void categorySelectButtonActionPerformed(ActionEvent evt) {
      this.openSettings();
   }

   /** Ein Jahr vor. */
   final void nextYearButtonActionPerformed(ActionEvent evt) {
      // "2024" becomes "2025"; non-numeric text counts as 0, giving "1".
      this.yearField.setText(TmUtils.pars(this.yearField.getText(), 0) + 1 + "");
      this.updatePriceChart();
   }

   private void addRow(String key, JComponent comp, JComponent extra) {
      GridBagConstraints c = new GridBagConstraints();
      c.gridx = 0;
      // Each call adds two components (label and row panel), so gridy runs 0, 2, 4 and so on; the
      // rows still stack in call order.
      c.gridy = this.formPanel.getComponentCount();
      c.anchor = GridBagConstraints.NORTHWEST;
      c.insets = new Insets(3, 5, 3, 5);
      this.formPanel.add(new JLabel(this.controller.s(key) + ":"), c);
      c.gridx = 1;
      c.fill = GridBagConstraints.HORIZONTAL;
      c.weightx = 1.0;
      // Puts the field in the centre and an optional extra control, such as the select button or
      // ready box, to its right.
      JPanel row = new JPanel(new BorderLayout(5, 0));
      row.add(comp, BorderLayout.CENTER);
      if (extra != null) {
         row.add(extra, BorderLayout.EAST);
      }

      this.formPanel.add(row, c);
   }

   private void initComponents() {
      this.numberField = new JTextField(10);
      this.nameField = new JTextField(20);
      this.categoryCombo = new JComboBox();
      this.statusCombo = new JComboBox();
      // Lets the user type a status that is not in table 1007.
      this.statusCombo.setEditable(true);
      this.readyCheckBox = new JCheckBox(this.controller.s("zimmer_ist_bereit"));
      this.personsField = new JTextField(5);
      this.floorField = new JTextField(5);
      this.descriptionArea = new JTextArea(3, 20);
      this.descriptionArea.setLineWrap(true);
      this.directionsArea = new JTextArea(2, 20);
      this.directionsArea.setLineWrap(true);
      this.categorySelectButton = new JButton(this.controller.s("auswaehlen..."));
      this.rateTable = new JTable();
      this.addButton = new JButton("+");
      this.deleteButton = new JButton("-");
      this.editButton = new JButton(this.controller.s("aendern"));
      this.settingsButton = new JButton(this.controller.s("einstellungen"));
      this.countLabel = new JLabel("[0]");
      this.rateDetailsLabel = new JLabel(" ");
      this.yearField = new JTextField(5);
      this.prevYearButton = new JButton("<");
      this.nextYearButton = new JButton(">");
      this.chartPanel = new JPanel(new BorderLayout());
      // Gives the chart area a size even while it has no chart.
      this.chartPanel.setPreferredSize(new Dimension(300, 220));
      this.addButton.addActionListener(new RateAddButtonListener(this));
      this.editButton.addActionListener(new RateEditButtonListener(this));
      this.deleteButton.addActionListener(new RateDeleteButtonListener(this));
      this.yearField.addActionListener(new YearFieldListener(this));
      this.categoryCombo.addActionListener(new CategoryComboListener(this));
      this.prevYearButton.addActionListener(new PrevYearButtonListener(this));
      this.categorySelectButton.addActionListener(new CategorySelectButtonListener(this));
      this.nextYearButton.addActionListener(new NextYearButtonListener(this));
      this.formPanel = new JPanel(new GridBagLayout());
      this.formPanel.setBorder(BorderFactory.createTitledBorder(this.controller.s("stammdaten")));
      this.addRow("nummer", this.numberField, null);
      this.addRow("bezeichnung", this.nameField, null);
      this.addRow("zimmerkategorie", this.categoryCombo, this.categorySelectButton);
      this.addRow("status", this.statusCombo, this.readyCheckBox);
      this.addRow("personenanzahl", this.personsField, null);
      this.addRow("etage", this.floorField, null);
      this.addRow("detaillierte_beschreibung", new JScrollPane(this.descriptionArea), null);
      this.addRow("wegbeschreibung", new JScrollPane(this.directionsArea), null);
      JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT));
      buttons.add(this.addButton);
      buttons.add(this.deleteButton);
      buttons.add(this.editButton);
      buttons.add(this.countLabel);
      buttons.add(this.settingsButton);
      JPanel tablePanel = new JPanel(new BorderLayout());
      tablePanel.setBorder(BorderFactory.createTitledBorder(this.controller.s("tarife")));
      tablePanel.add(buttons, BorderLayout.NORTH);
      tablePanel.add(new JScrollPane(this.rateTable), BorderLayout.CENTER);
      tablePanel.add(this.rateDetailsLabel, BorderLayout.SOUTH);
      JPanel yearPanel = new JPanel(new FlowLayout(FlowLayout.LEFT));
      yearPanel.add(new JLabel(this.controller.s("jahr") + ":"));
      yearPanel.add(this.prevYearButton);
      yearPanel.add(this.yearField);
      yearPanel.add(this.nextYearButton);
      JPanel pricePanel = new JPanel(new BorderLayout());
      pricePanel.setBorder(BorderFactory.createTitledBorder(this.controller.s("preis_per_tag")));
      pricePanel.add(yearPanel, BorderLayout.NORTH);
      pricePanel.add(this.chartPanel, BorderLayout.CENTER);
      JPanel left = new JPanel(new BorderLayout());
      left.add(this.formPanel, BorderLayout.NORTH);
      // Rate table on top and price chart below, each taking half the height.
      JPanel right = new JPanel(new GridLayout(2, 1));
      right.add(tablePanel);
      right.add(pricePanel);
      // Form on the left and rates on the right, in two equal columns.
      this.setLayout(new GridLayout(1, 2));
      this.add(left);
      this.add(right);
   }
}
