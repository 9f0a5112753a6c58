/*
 * Detail and configuration panel for the room list of one tariff, table 1054 variant 0. The
 * constructor fills a PanelEinstellungListeConfig that hides the filters, the detail panel and
 * most buttons and allows multi-selection. TarifPanel then passes this config to PE_TAB and sets
 * itself as tab listener on it. getPanelEinstellung_Edit supplies a new RoomPriceEditPanel for the
 * given tariff, and showDataboxZeile shows columns 0 and 1 of the first selected row in two
 * read-only fields.
 */
package mitadex.preisangabe;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

public final class ZimmerDetailPanel extends javax.swing.JPanel implements InterfacePanelEinstellungen_Detail
{
  private Controller controller;
  private PanelEinstellungListe panelEinstellungenTabelle;
  /**
   * Created when the field is initialised, so getConfig returns the same object before and after
   * the constructor has set its options.
   */
  private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
  /**
   * The first of the currently selected rows, or null when nothing is selected.
   */
  private DataboxZeile selectedZeile;
  private boolean initialized = false;
  /**
   * Passed to every edit panel created by getPanelEinstellung_Edit.
   */
  private int tarifId;

  /** Creates new form ZimmerDetailPanel */
  public ZimmerDetailPanel(Controller controller, int tarifId)
  {
    initComponents();
    this.controller = controller;
    this.tarifId = tarifId;

    // No row is selected yet at this point, so this call only clears the placeholder texts from
    // initComponents.
    updateForm();

    config.setJtreeName(controller.s("zimmer_pl"));
    config.setJtreeIcon("16_16/rechnungspositionen_16_16.png");
    // The list reads table 1054, variant 0.
    config.setTabelleNummer(1054);
    config.setTabellenVariante(0);
    config.setFilter1Hide(true);
    config.setFilter2Hide(true);
    config.setButtonPDFHide(true);
    config.setButtonExportHide(true);
    config.setButtonPrintHide(true);
    config.setButtonRefreshHide(true);
    // Several rows can be selected, but showDataboxZeile displays only the first one.
    config.setMultiSelect(true);
    config.setPanelDetailHide(true);
    config.setFeldNoDel(2);
    config.setButtonDublHide(true); // Nicht duplizierbar
    config.setButtonCreateToolTipText(controller.s("hinzufuegen"));
    config.setButtonCreateTxt(controller.s("hinzufuegen"));

    initialized = true;
  }



  /** This method is called from within the constructor to
   * initialize the form.
   */
  // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
  private void initComponents()
  {

    nameLabel = new javax.swing.JLabel();
    nameField = new javax.swing.JTextField();
    wertLabel = new javax.swing.JLabel();
    wertField = new javax.swing.JTextField();

    nameLabel.setText("jLabel1"); // NOI18N

    nameField.setEditable(false);
    nameField.setText("jTextField1"); // NOI18N

    wertLabel.setText("jLabel2"); // NOI18N

    wertField.setEditable(false);
    wertField.setText("jTextField2"); // NOI18N

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
    this.setLayout(layout);
    layout.setHorizontalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
          .addGroup(layout.createSequentialGroup()
            .addComponent(nameLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(nameField, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
          .addGroup(layout.createSequentialGroup()
            .addComponent(wertLabel)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
            .addComponent(wertField)))
        .addContainerGap())
    );
    layout.setVerticalGroup(
      layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
      .addGroup(layout.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(nameLabel)
          .addComponent(nameField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
          .addComponent(wertLabel)
          .addComponent(wertField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
        .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
    );
  }// </editor-fold>//GEN-END:initComponents

  /**
   * EditPanel positionen.
   */
  public InterfacePanel_Edit getPanelEinstellung_Edit()
  {
    // Returns a new edit panel each time, with no parent panel and no row, for the tariff given to
    // this panel.
    return new RoomPriceEditPanel(controller, null, null, tarifId);
  }

  /**
   * Empties both fields first, so they stay blank when no row is selected.
   */
  private void updateForm()
  {
    nameField.setText("");
    wertField.setText("");

    if (selectedZeile != null)
    {
      updateForm(selectedZeile);
    }

  }

  /**
   * Zeigt die Werte der übergebenen Zeile an.
   * @param currentZeile Die anzuzeigende Zeile.
   */
  private void updateForm(DataboxZeile currentZeile)
  {
    // Guards direct calls; showDataboxZeile only calls this overload with a non-null row.
    if(currentZeile == null)
    {
      return;
    }

    // Shows column 0 and column 1 of the row in the two read-only fields.
    nameField.setText(currentZeile.get(0));
    wertField.setText(currentZeile.get(1));
  }


  public JPanel getPanel()
  {
    return this;
  }

  @Override
  public PanelEinstellungListeConfig getConfig()
  {
    return config;
  }

  public void setPanelTabelle(PanelEinstellungListe p)
  {
    this.panelEinstellungenTabelle = p;
  }

  /**
   * Takes the first row of the selection, so with three rows selected only the first is shown; an
   * empty list clears the form.
   */
  public void showDataboxZeile(List zeilen)
  {
    if (zeilen.isEmpty())
    {
      selectedZeile = null;
    }
    else
    {
      selectedZeile = (DataboxZeile) zeilen.get(0);
    }

    // Es wird nur EINE Zeile akzeptiert
    if (selectedZeile == null)
    {
      updateForm();
    }
    else
    {
      updateForm(selectedZeile);
    }
  }

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JTextField nameField;
  private javax.swing.JLabel nameLabel;
  private javax.swing.JTextField wertField;
  private javax.swing.JLabel wertLabel;
  // End of variables declaration//GEN-END:variables
}
