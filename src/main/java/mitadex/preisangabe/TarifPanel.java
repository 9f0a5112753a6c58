/*
 * Provides a Swing form for creating or editing one tariff row of table 1050, with a tab pane
 * below it that lists the room entries for that tariff. The constructor either proposes a new
 * unique tariff name from a prefix setting and a counter setting, or loads the name, description,
 * base price and standard flag from the given row. It then puts a filtered list panel, wrapped in
 * PE_TAB, into the first tab. validateInput checks the fields, and saveToRow writes them back into
 * a row. saveToRow also stores the counter and clears the standard flag on other tariffs. Detail
 * tabs opened from the list are tracked in openReiter, and their indices are shifted by
 * reiterOffset.
 */
package mitadex.preisangabe;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JOptionPane;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.gui.reiter.TmTabReiter;
import tmtemplate.tmUtils.TmBetrag;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmTimestamp;

public final class TarifPanel extends javax.swing.JPanel implements InterfaceOpenReiter, TmListenersInterface
{

  private Controller controller;
  /**
   * Becomes true only as the last step of the constructor; isFormInitialisiert reports it.
   */
  private boolean formInitialized = false;
   /**
    * Null means a new tariff is being created; otherwise the columns of this row fill the form.
    */
   private DataboxZeile tarifRow;
  private int tarifId;
  /**
   * Also serves as the identity of this tariff in nameTaken: a row whose column 0 equals this
   * value is treated as the tariff itself.
   */
  private String createdAt;
  /** Wenn nötig wird die Nummer erweitert. **/
  private int tarifNummer;
  private String changedAt;

  private InterfacePanel_Edit editPanel;
  /**
   * Holds the room list shown in the first tab; refreshTabelle delegates to it.
   */
  private PE_TAB peTab;

  /************ Dies muss für den Reiter gemacht werden *************/
  /** Liste der aktuell offenen Reiter (Tabs) . */
  private List openReiter = new ArrayList(); // Offene Reiter
  private int reiterOffset = 1; // Durch wieviele Reiter ist openReiter gegeneniber dem Panel verschoben?
  private int filterWert; // Filterwert für die Liste der Zimmerkategorien

    private ButtonGroup buttonGroup;

  /**
   * Static and overwritten by every constructor call, so all instances share the text set by the
   * most recently created panel.
   */
  public static String generalLabel;


  /** Creates new form TarifPanel */
  public TarifPanel(Controller controller, TarifEditPanel editPanel, DataboxZeile tarifRow, int tarifId, String createdAt, int filterWert)
  {
    /************ Dies muss für den Reiter gemacht werden *************/
    initComponents();
    this.controller = controller;
    this.editPanel = editPanel;
    this.filterWert = filterWert;
    this.tarifRow = tarifRow;
    this.createdAt = createdAt;
    this.tarifId = tarifId;

    // Labels get their texts from controller.s, replacing the fixed texts set in initComponents.
    generalLabel = controller.s("allgemein");
    tarifLabel.setText(controller.s("tarif") + ":");
    bezeichnungLabel.setText(controller.s("tarifbezeichnung") + ":");
    basispreisLabel.setText(controller.s("basispreis") + ":");
    waehrungLabel.setText(controller.getWaehrungszeichen());
    standardCheckBox.setText(controller.s("standard"));
    standardCheckBox.setSelected(false);
    
    // Clears the placeholder texts ("jTextField1" and so on) that initComponents puts into the
    // fields.
    nameField.setText("");
    bezeichnungField.setText("");
    basispreisField.setText("");
    // Starts equal to the creation time and is replaced by column 2 when an existing row has a
    // value there.
    changedAt = createdAt;

    // Soll neuer Eintrag erstellt werden, dann erzeuge neuen
    if (tarifRow == null)
    {
      String praefix = controller.getEinstellung("num.praefix.1050");
      // A missing prefix setting becomes an empty prefix, so names are then plain numbers.
      if(praefix == null)
      {
        praefix="";
      }

      // The setting holds the last number handed out, so the proposal starts one higher; with
      // setting 41 and prefix "T", the first candidate is "T42".
      tarifNummer = controller.getEinstellungInt("num.nummer.1050");
      tarifNummer++;

      // Prüfen, dass die Nummer noch nicht existiert
      while(nameTaken(praefix + tarifNummer))
      {
        tarifNummer++;
      }

      nameField.setText(praefix + tarifNummer);
      // The description is proposed as the "tarif" text followed by the same prefix and number,
      // for example "Tarif T42".
      bezeichnungField.setText(controller.s("tarif") + " " + praefix + tarifNummer);

      basispreisField.requestFocus();
    }
    //Daten laden
    else
    {
      // Columns 0 and 2 only replace the constructor values when they are non-empty, so a row
      // without a creation time keeps the createdAt argument.
      if(!tarifRow.get(0).isEmpty())
        this.createdAt = tarifRow.get(0);

      if(!tarifRow.get(2).isEmpty())
        changedAt = tarifRow.get(2);

      // Only the exact value "J" marks the standard tariff; any other value leaves the box
      // unchecked.
      if(tarifRow.get(4).equals("J"))
      {
        standardCheckBox.setSelected(true);
      }
      else
      {
        standardCheckBox.setSelected(false);
      }

      nameField.setText(tarifRow.get(5));
      bezeichnungField.setText(tarifRow.get(6));
      // The stored amount in column 7 is converted by TmBetrag.dbToGui into the display format
      // shown in the field.
      basispreisField.setText(TmBetrag.dbToGui(controller, tarifRow.get(7)));
    }

    // Das Panel für den Filter definieren
    PanelEinstellungListe_Filter_BenDef penFilterPanel= new PanelEinstellungListe_Filter_BenDef(controller);
    // Restricts the room list to condition 0 equal to filterWert, passed as a string.
    penFilterPanel.addBedingung(0, this.filterWert+"");

    // Detailpanel für die Zimmerkategorien
    ZimmerDetailPanel zdp= new ZimmerDetailPanel(controller, tarifId);
    // Registers this panel as the tab listener, so editing a room entry in the list leads back to
    // openTab here.
    zdp.getConfig().setReiterListener(this);

    peTab = new PE_TAB(controller, zdp, penFilterPanel, this);
    
    // The list is refreshed before its panel is added as the first tab, which is why detail tabs
    // sit one index higher (reiterOffset = 1).
    peTab.refreshForm();
    tabbedPane.add(controller.s("zimmerkategorien"), peTab.getPanel());

    // Set last, so isFormInitialisiert stays false for the whole time the constructor is filling
    // the fields.
    formInitialized = true;
    /************ ENDE ENDE ENDE Dies muss für den Reiter gemacht werden *************/

  }

  /**
   * Schreibt den Tarif in die angegebene Zeile.
   * @param zeile Die Zeile, die in die Tabelle eingetragen werden soll.
   */
  public void saveToRow(DataboxZeile zeile)
  {
    // Stores the chosen number only for a new tariff, so the next new tariff starts after it; with
    // "T43" chosen, the setting becomes 43.
    if(tarifNummer != 0)
    {
      controller.setEinstellung("num.nummer.1050", tarifNummer+"");
    }
    zeile.set(0, createdAt);

    // An empty column 2 marks a row that is saved for the first time and receives the creation
    // time; otherwise it receives the current timestamp.
    if(zeile.get(2).isEmpty())
    {
      zeile.set(2, createdAt);
    }
    else
    {
      zeile.set(2, TmTimestamp.getCurTimeStamp());
    }

    // Lösche ggf. andere Standard Preise
    if (standardCheckBox.isSelected())
    {
      for(DataboxZeile mRow : controller.getData().getTabelle(1050, 0).getZeilen())
      {
        if(mRow.get(4).equals("J") && mRow.getId()!= zeile.getId())
        {
          mRow.set(4, "N");
          controller.getData().updateTabelle(1050, mRow);
        }
      }
      zeile.set(4, "J");
    }
    else
    {
      zeile.set(4, "N");
    }

    zeile.set(5, nameField.getText());
    zeile.set(6, bezeichnungField.getText());
    // Uses the non-throwing parser, so a malformed price has to be caught first by validateInput,
    // which parses the same text with the throwing variant.
    zeile.set(7, TmBetrag.parseGuiToTmbetrag_OhneException(controller, basispreisField.getText()).getTmbetragToDb());
  }

  /**
   * Returns true only if all checks pass. A duplicate name shows its own dialog at once, while the
   * other problems are collected and shown together.
   */
  public boolean validateInput()
  {
    FehlerMeldungController fehler = new FehlerMeldungController(this.controller);
    // Prüfe, ob Tarifname bereits existiert
    if (nameTaken(nameField.getText()))
    {
        JOptionPane.showMessageDialog(null, controller.s("dieser_tarif_existiert_bereits."), controller.s("fehler"), JOptionPane.ERROR_MESSAGE);
        return false;
    }

    standardCheckBox.isSelected();

    // Trimming makes a field that holds only spaces count as empty.
    if (nameField.getText().trim().isEmpty())
    {
      fehler.addFehlerLeeresFeld(controller.s("tarif"));
    }
    if (bezeichnungField.getText().trim().isEmpty())
    {
      fehler.addFehlerLeeresFeld(controller.s("tarifbezeichnung"));
    }
    if (basispreisField.getText().trim().isEmpty())
    {
      fehler.addFehlerLeeresFeld(controller.s("basispreis"));
    }
    
    try
    {
      // Parsing can throw on malformed text, which is reported as an incorrect field. Amounts
      // smaller than a default-constructed TmBetrag are also rejected.
      TmBetrag betr = TmBetrag.getGuiToTmbetrag(controller, basispreisField.getText());

      if(betr.istKleiner(new TmBetrag()))
      {
        fehler.addFehlerInkorrektesFeld(controller.s("basispreis"));
      }
    }
    catch (Exception e)
    {
       fehler.addFehlerInkorrektesFeld(controller.s("basispreis"));
    }
   
    // All errors collected above are shown in one message, and the method then returns false.
    if(fehler.istFehlerhaft())
    {
      fehler.showFehlermeldung();
      return false;
    }
    
    return true;
  }


  /**
   * Prüft, ob ein betreffender Name als Tarifname bereits genutzt wird.
   * @param name Der betreffende Name.
   * @return true wenn ja.
   */
  private boolean nameTaken(String name)
  {
    for(DataboxZeile mRow : controller.getData().getTabelle(1050, 0).getZeilen())
    {
      // Compares column 5 (name) but skips rows whose column 0 equals createdAt, so an edited
      // tariff does not collide with its own stored row.
      if(mRow.get(5).equals(name) && !mRow.get(0).equals(createdAt))
      {
        return true;
      }
    }
    return false;
  }


  /** This method is called from within the constructor to
   * initialize the form.
   */
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // Texts set here are placeholders; the constructor replaces all of them, including "EUR",
        // which is overwritten by the controller's currency symbol.
        buttonGroup = new javax.swing.ButtonGroup();
        formPanel = new javax.swing.JPanel();
        tarifLabel = new javax.swing.JLabel();
        nameField = new javax.swing.JTextField();
        bezeichnungField = new javax.swing.JTextField();
        bezeichnungLabel = new javax.swing.JLabel();
        basispreisField = new javax.swing.JTextField();
        waehrungLabel = new javax.swing.JLabel();
        basispreisLabel = new javax.swing.JLabel();
        standardCheckBox = new javax.swing.JCheckBox();
        tabbedPane = new javax.swing.JTabbedPane();

        tarifLabel.setText("Tarifname:"); // NOI18N

        nameField.setText("jTextField1"); // NOI18N

        bezeichnungField.setText("jTextField2"); // NOI18N

        bezeichnungLabel.setText("Bezeichnung:"); // NOI18N

        basispreisField.setText("jTextField3"); // NOI18N

        waehrungLabel.setText("EUR"); // NOI18N

        basispreisLabel.setText("Basispreis:"); // NOI18N

        standardCheckBox.setText("Standard"); // NOI18N

        javax.swing.GroupLayout formPanelLayout = new javax.swing.GroupLayout(formPanel);
        formPanel.setLayout(formPanelLayout);
        formPanelLayout.setHorizontalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addComponent(tarifLabel)
                    .addComponent(bezeichnungLabel)
                    .addComponent(basispreisLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(bezeichnungField)
                    .addGroup(formPanelLayout.createSequentialGroup()
                        .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                            .addComponent(standardCheckBox)
                            .addGroup(formPanelLayout.createSequentialGroup()
                                .addComponent(basispreisField, javax.swing.GroupLayout.PREFERRED_SIZE, 96, javax.swing.GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(waehrungLabel))
                            .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, 146, javax.swing.GroupLayout.PREFERRED_SIZE))
                        .addGap(0, 282, Short.MAX_VALUE)))
                .addContainerGap())
        );
        formPanelLayout.setVerticalGroup(
            formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(formPanelLayout.createSequentialGroup()
                .addContainerGap()
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(tarifLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(bezeichnungField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(bezeichnungLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(formPanelLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(basispreisField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                    .addComponent(waehrungLabel)
                    .addComponent(basispreisLabel))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(standardCheckBox)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(formPanel, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
                .addGap(10, 10, 10)
                .addComponent(tabbedPane)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addComponent(formPanel, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(tabbedPane, javax.swing.GroupLayout.DEFAULT_SIZE, 366, Short.MAX_VALUE)
                .addContainerGap())
        );
    }// </editor-fold>//GEN-END:initComponents


    public boolean isFormInitialisiert()
    {
        return formInitialized;
    }

    // Keine Reaktion auf Feldänderungen nötig.
    public void feldeGeaendert(int i)
    {
      return;
    }


    /** Öffnet eine Detailform für die übergebene Datenzeile in einem neuen Reiter. */
    public void openTab(DataboxZeile zeileZimmerPreis)
    {
        // Each list row gets its own RoomPriceEditPanel with this panel as parent. TmTabReiter
        // receives openReiter and reiterOffset to keep the tab indices in line with the list.
        RoomPriceEditPanel rp= new RoomPriceEditPanel(controller,this,zeileZimmerPreis,filterWert);
        TmTabReiter.openTab(controller, zeileZimmerPreis, this.openReiter, tabbedPane, rp, reiterOffset);
    }

    @Override
    public void refreshTabName(Component editPanel, String neuesLabel)
    {
        // Finds the tab holding the given edit panel and renames it.
        TmTabReiter.refreshTabName(editPanel, neuesLabel, tabbedPane);
    }

    @Override
    public void refreshTabelle(DataboxZeile zeileZimmerPreis)
    {
        // Forwards the changed row to the room list so it shows the new values.
        peTab.refreshTabelle(zeileZimmerPreis);
    }

    /**Entfernen das geschlossenen Form aus der Liste */
    @Override
    public void tabClose(int tabNr) //z.B: 5
    {
        InterfacePanel_Edit refPanel= (InterfacePanel_Edit)openReiter.get(tabNr-reiterOffset); // 5 - 1 = open tab Element 4
        // Removes by reference after the lookup, so the entry for the closed tab leaves the list
        // and later tabs move down by one index.
        openReiter.remove(refPanel);
    }

    public void deleteObjGui(DataboxZeile zeileZimmerKategorieResult)
    {
        // Lets TmTabReiter close any open detail tab for the deleted row and keep openReiter
        // consistent with the tab pane.
        TmTabReiter.deleteObjGui(zeileZimmerKategorieResult, this.openReiter,tabbedPane, reiterOffset);
    }


    // <editor-fold defaultstate="collapsed" desc="GUI-Vars"> Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.JTextField basispreisField;
    private javax.swing.JLabel basispreisLabel;
    private javax.swing.JTextField bezeichnungField;
    private javax.swing.JLabel bezeichnungLabel;
    private javax.swing.JPanel formPanel;
    private javax.swing.JTextField nameField;
    private javax.swing.JCheckBox standardCheckBox;
    private javax.swing.JTabbedPane tabbedPane;
    private javax.swing.JLabel tarifLabel;
    private javax.swing.JLabel waehrungLabel;
    // End of variables declaration//GEN-END:variables
// </editor-fold>
}
