/*
 * Builds the stock tab of a room editor: a titled box with a placeholder table, add, delete, edit
 * and settings buttons and a count label, plus a state combo box with a button that opens the
 * state dictionary. The constructor lays out the components, fills the combo through
 * Databox_Combobox and preselects the value stored in column 35 of the edited row. writeToZeile
 * writes the chosen value back to that same column. Button clicks go to small listener classes
 * that each receive this panel. The controller and combo are package-visible so
 * SelectButtonListener and ComboUpdateListener can reach them.
 */
package mitadex.rooms;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmUtils;

public final class BestandPanel extends JPanel {
   /**
    * Package-visible so the listeners in this package can pass it on to dialogs and combo refills.
    */
   Controller controller;
   /**
    * Set to true only after the constructor has filled the combo and passed it to TmListeners.
    */
   private boolean formInitialisiert = false;
   /**
    * Id received from EditTabPanel: a fresh DTO id for a new room, otherwise the row's own id.
    */
   private int roomId;
   private InterfacePanel_Edit panelEinstellung;
   private String timestamp;
   private DataboxZeile zeile;
   /**
    * Keeps the timestamp exactly as passed in; timestamp starts with the same value.
    */
   private String originalTimestamp;
   private JButton auswaehlenButton;
   /**
    * Package-visible because ComboUpdateListener refills and reselects it after the state dialog
    * returns a row.
    */
   JComboBox zustandCombo;
   private JButton loeschenButton;
   private JButton bearbeitenButton;
   private JButton einstellungenButton;
   private JButton hinzufuegenButton;
   private JLabel anzahlLabel;
   private JTable bestandTable;
   private JLabel zustandLabel;
   private JPanel bestandPanel;
   private JScrollPane scrollPane;
   /**
    * Static, so every constructor call overwrites it with the localized caption; EditTabPanel
    * reads it as the tab title right after creating an instance, and before the first construction
    * it is still null.
    */
   public static String title;

   public BestandPanel(Controller controller, EditTabPanel panelEinstellung, DataboxZeile zeile, int roomId, String timestamp) {
      // Must run first, because every following line uses the components it creates.
      this.initComponents();
      title = controller.s("zimmerzustand");
      this.controller = controller;
      this.panelEinstellung = panelEinstellung;
      this.zeile = zeile;
      this.timestamp = timestamp;
      this.roomId = roomId;
      this.originalTimestamp = timestamp;
      this.zustandLabel.setText(controller.s("zustand") + ":");
      this.auswaehlenButton.setText(controller.s("auswaehlen..."));
      // Replaces the placeholder items set in initComponents with the loaded state entries.
      Databox_Combobox.fillComboAusDatabox(controller, this.zustandCombo, 1008, 0, 2);
      // A null row means a new room, so no stored state is preselected.
      if (this.zeile != null) {
         TmUtils.setComboItem(this.zeile.get(35), this.zustandCombo);
      }

      // Hands the edit panel and field code 0 to TmListeners; in EditTabPanel.feldeGeaendert, code
      // 0 is the one that enables the save button.
      TmListeners.initListener(this.panelEinstellung, this.zustandCombo, 0);
      this.formInitialisiert = true;
   }

   /**
    * Writes the selected state into column 35, the column the constructor reads, so a load and a
    * save go through the same field; zeile must not be null.
    */
   public final void writeToZeile(DataboxZeile zeile) {
      zeile.set(35, TmUtils.getComboValue(this.zustandCombo));
   }

   private void initComponents() {
      this.bestandPanel = new JPanel();
      this.scrollPane = new JScrollPane();
      this.bestandTable = new JTable();
      this.hinzufuegenButton = new JButton();
      this.bearbeitenButton = new JButton();
      this.loeschenButton = new JButton();
      this.anzahlLabel = new JLabel();
      this.einstellungenButton = new JButton();
      this.zustandCombo = new JComboBox();
      this.zustandLabel = new JLabel();
      this.auswaehlenButton = new JButton();
      // The border caption is fixed text; the state label and select button are localized later in
      // the constructor.
      this.bestandPanel.setBorder(BorderFactory.createTitledBorder("Bestand"));
      // Placeholder model of four empty rows under four generic column headers.
      this.bestandTable.setModel(
         new DefaultTableModel(new Object[][]{{null, null, null, null}, {null, null, null, null}, {null, null, null, null}, {null, null, null, null}}, new String[]{"Title 1", "Title 2", "Title 3", "Title 4"})
      );
      this.scrollPane.setViewportView(this.bestandTable);
      // Icons are loaded from the classpath root; if a resource is missing, getResource returns
      // null and the ImageIcon constructor throws a NullPointerException, so the panel cannot be
      // built.
      this.hinzufuegenButton.setIcon(new ImageIcon(this.getClass().getResource("/add 24-24.png")));
      this.hinzufuegenButton.setToolTipText("");
      this.hinzufuegenButton.setName("");
      // Each button gets its own listener holding this panel; passing this during initComponents
      // works because the listeners only store the reference.
      this.hinzufuegenButton.addActionListener(new AddButtonListener(this));
      this.bearbeitenButton.setIcon(new ImageIcon(this.getClass().getResource("/Edit 24-24.png")));
      this.bearbeitenButton.setToolTipText("");
      this.bearbeitenButton.addActionListener(new EditButtonListener(this));
      this.loeschenButton.setIcon(new ImageIcon(this.getClass().getResource("/delete_24-24.png")));
      this.loeschenButton.setToolTipText("");
      this.loeschenButton.addActionListener(new DeleteButtonListener(this));
      // Starts at [0] and is not updated within this class.
      this.anzahlLabel.setText("[0]");
      this.einstellungenButton.setIcon(new ImageIcon(this.getClass().getResource("/einst24.png")));
      this.einstellungenButton.setToolTipText("");
      this.einstellungenButton.addActionListener(new SettingsButtonListener(this));
      GroupLayout bestandPanelLayout = new GroupLayout(this.bestandPanel);
      this.bestandPanel.setLayout(bestandPanelLayout);
      // In addComponent, -2 and -1 are GroupLayout.PREFERRED_SIZE and DEFAULT_SIZE and 32767 is
      // Short.MAX_VALUE, so (-2, 31, -2) pins a button to 31 pixels while the scroll pane
      // stretches to the full width; the gap of at least 28 pixels before the count label absorbs
      // extra width, pushing the label and settings button to the right edge.
      bestandPanelLayout.setHorizontalGroup(
         bestandPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(
               bestandPanelLayout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(
                     bestandPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(this.scrollPane, -2, 0, 32767)
                        .addGroup(
                           bestandPanelLayout.createSequentialGroup()
                              .addComponent(this.hinzufuegenButton, -2, 31, -2)
                              .addPreferredGap(ComponentPlacement.RELATED)
                              .addComponent(this.loeschenButton, -2, 32, -2)
                              .addPreferredGap(ComponentPlacement.RELATED)
                              .addComponent(this.bearbeitenButton, -2, 31, -2)
                              .addPreferredGap(ComponentPlacement.RELATED, 28, 32767)
                              .addComponent(this.anzahlLabel)
                              .addPreferredGap(ComponentPlacement.UNRELATED)
                              .addComponent(this.einstellungenButton, -2, 32, -2)
                        )
                  )
                  .addContainerGap()
            )
      );
      // The button row sits above the table, with the add, edit and delete buttons fixed at 30
      // pixels in height and the scroll pane starting at 31 pixels but free to grow.
      bestandPanelLayout.setVerticalGroup(
         bestandPanelLayout.createParallelGroup(Alignment.LEADING)
            .addGroup(
               Alignment.TRAILING,
               bestandPanelLayout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(
                     bestandPanelLayout.createParallelGroup(Alignment.LEADING)
                        .addComponent(this.hinzufuegenButton, -2, 30, -2)
                        .addComponent(this.bearbeitenButton, -2, 30, -2)
                        .addComponent(this.loeschenButton, -2, 30, -2)
                        .addComponent(this.einstellungenButton)
                        .addComponent(this.anzahlLabel, Alignment.TRAILING)
                  )
                  .addPreferredGap(ComponentPlacement.UNRELATED)
                  .addComponent(this.scrollPane, -2, 31, 32767)
            )
      );
      // Placeholder items, replaced when the constructor fills the combo.
      this.zustandCombo.setModel(new DefaultComboBoxModel(new String[]{"Item 1", "Item 2", "Item 3", "Item 4"}));
      // Overwritten with the localized text by the constructor, which runs after this method.
      this.zustandLabel.setText("Zustand:");
      this.auswaehlenButton.setText("ausw\u00e4hlen...");
      // Opens the state dictionary; the chosen row comes back through ComboUpdateListener.
      this.auswaehlenButton.addActionListener(new SelectButtonListener(this));
      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      // The stock box keeps its preferred size and is followed by an 18-pixel gap, the state
      // label, a combo fixed at 203 pixels, the select button and a flexible trailing gap of at
      // least 159 pixels.
      layout.setHorizontalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(
               layout.createSequentialGroup()
                  .addContainerGap()
                  .addComponent(this.bestandPanel, -2, -1, -2)
                  .addGap(18, 18, 18)
                  .addComponent(this.zustandLabel)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(this.zustandCombo, -2, 203, -2)
                  .addPreferredGap(ComponentPlacement.RELATED)
                  .addComponent(this.auswaehlenButton)
                  .addContainerGap(159, 32767)
            )
      );
      // Label, combo and select button share a baseline and are top-aligned with the stock box.
      layout.setVerticalGroup(
         layout.createParallelGroup(Alignment.LEADING)
            .addGroup(
               layout.createSequentialGroup()
                  .addContainerGap()
                  .addGroup(
                     layout.createParallelGroup(Alignment.LEADING)
                        .addGroup(
                           layout.createParallelGroup(Alignment.BASELINE)
                              .addComponent(this.zustandLabel)
                              .addComponent(this.zustandCombo, -2, -1, -2)
                              .addComponent(this.auswaehlenButton)
                        )
                        .addComponent(this.bestandPanel, -2, -1, -2)
                  )
                  .addContainerGap(139, 32767)
            )
      );
   }
}
