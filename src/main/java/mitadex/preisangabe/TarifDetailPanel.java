/*
 * Read-only detail view beside the settings list for table 1050, variant 0. The constructor fills
 * a list configuration: tree name and icon, hidden filters, refresh button and detail panel,
 * single selection, and field 5 passed as no-delete field. The framework calls showDataboxZeile
 * with the current selection, and the first row's columns 0 and 1 appear in two non-editable text
 * fields. getPanelEinstellung_Edit hands out a fresh TarifEditPanel for creating or changing a
 * tariff.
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

public final class TarifDetailPanel extends JPanel implements InterfacePanelEinstellungen_Detail {
    private Controller controller;
    private PanelEinstellungListe listPanel;
    /**
     * Created at field initialization, so it exists when the constructor configures it; getConfig
     * returns this same instance every time.
     */
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    /**
     * Row currently displayed; null while nothing is selected.
     */
    private DataboxZeile zeile = null;
    private boolean initialised = false;

    //=====================================
    // Konstruktor
    //=====================================
    public TarifDetailPanel(final Controller controller) {
        initComponents();
        this.controller = controller;

        // zeile is still null here, so this call only clears the designer placeholder texts in
        // both fields.
        refresh();

        config.setJtreeName(this.controller.s("tarife"));
        config.setJtreeIcon("16_16/kanal_sbita16.png");
        config.setTabelleNummer(1050);
        config.setTabellenVariante(0);
        config.setFilter1Hide(true);
        config.setFilter2Hide(true);
        // With multi-select off, showDataboxZeile is expected to receive at most one row, and only
        // its first element is ever shown.
        config.setMultiSelect(false);
        config.setButtonRefreshHide(true);
        config.setPanelDetailHide(true);

        // Add the no-delete config
        config.setFeldNoDel(5);

        initialised = true;

    }

    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // A new instance per call means no tab or tariff id carries over from an earlier edit; the
        // instance builds its tabs in setObjToGui.
        return new TarifEditPanel(controller);
    }

    private void refresh() {
        // Clearing first ensures that a null row leaves both fields empty instead of showing the
        // previous selection.
        firstField.setText("");
        secondField.setText("");
        if (zeile != null) {
            fillFields(zeile);
        }
    }

    private void fillFields(DataboxZeile zeile) {
        if (zeile == null) {
            return;
        }
        // Column 0 goes to the first field and column 1 to the second.
        firstField.setText(zeile.get(0));
        secondField.setText(zeile.get(1));
    }

    public JPanel getPanel() {
        return this;
    }

    @Override
    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    public void setPanelTabelle(PanelEinstellungListe panel) {
        // Keeps the list panel handed in by the framework.
        listPanel = panel;
    }

    public void showDataboxZeile(List daten) {
        // An empty list clears the display, and otherwise the first element is cast to
        // DataboxZeile. Example: a list of rows A and B shows A only. A null list or a non-row
        // element throws at runtime.
        if (daten.isEmpty()) {
            zeile = null;
        } else {
            zeile = (DataboxZeile) daten.get(0);
        }
        if (zeile == null) {
            refresh();
            return;
        }
        fillFields(zeile);
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        firstLabel = new javax.swing.JLabel();
        firstField = new javax.swing.JTextField();
        secondLabel = new javax.swing.JLabel();
        secondField = new javax.swing.JTextField();

        firstLabel.setText("jLabel1");

        // Both fields only display values; editing happens in the panel returned by
        // getPanelEinstellung_Edit.
        firstField.setEditable(false);
        firstField.setText("jTextField1");

        secondLabel.setText("jLabel2");

        secondField.setEditable(false);
        secondField.setText("jTextField2");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The first field's preferred width of 616 sets the panel's preferred width, and the
        // second field shares that column and stretches with it.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(firstLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(firstField, javax.swing.GroupLayout.DEFAULT_SIZE, 616, Short.MAX_VALUE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(secondLabel)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                        .addComponent(secondField)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(firstLabel)
                    .addComponent(firstField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(secondLabel)
                    .addComponent(secondField, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
    }// </editor-fold>

    // Variables declaration - do not modify
    private javax.swing.JTextField firstField;
    private javax.swing.JLabel firstLabel;
    private javax.swing.JTextField secondField;
    private javax.swing.JLabel secondLabel;
    // End of variables declaration
}
