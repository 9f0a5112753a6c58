/*
 * Edits a tariff in a tabbed pane. setObjToGui picks the tariff id: the row's own id, or a new one
 * from controller.newDto() for a new tariff. It then builds a TarifPanel and an
 * InclusiveServicesPanel, sharing that id and one timestamp, as two tabs. setGuiToObj stamps the
 * id on the row and lets TarifPanel write its fields, and sindEingabenKorrekt asks TarifPanel to
 * validate. Because tarifPanel is null until setObjToGui runs, that call must come before saving
 * or validating.
 */
package mitadex.preisangabe;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.FehlerMeldungController;
import tmtemplate.tmUtils.TmTimestamp;

public final class TarifEditPanel extends JPanel implements InterfacePanel_Edit {
    private Controller controller;
    private boolean initialised = false;

    private TarifPanel tarifPanel;
    private InclusiveServicesPanel inklusivPanel;
    /**
     * Stays 0 until setObjToGui assigns the row id or a newly drawn id.
     */
    private int tarifId;

    public TarifEditPanel(final Controller controller) {
        initComponents();
        this.controller = controller;
        initialised = true;
    }

    @Override
    public String getPanelTitelEdit() {
        return controller.s("tarif_aendern");
    }

    @Override
    public String getPanelTitelNew() {
        return controller.s("neuer_tarif");
    }

    @Override
    public void setObjToGui(DataboxZeile zeile) {
        if (zeile == null) {
            // Drawing an id before the first save lets the attribute tab store entries keyed to a
            // tariff that does not yet exist as a row.
            tarifId = controller.newDto().getId();
        } else {
            tarifId = zeile.getId();
        }
        String timestamp = TmTimestamp.getCurTimeStamp();

        // Each call adds a further pair of tabs, so this is meant to run once per panel instance.
        tarifPanel = new TarifPanel(this.controller, this, zeile, tarifId, timestamp, tarifId);
        tabs.add(TarifPanel.generalLabel, tarifPanel);
        inklusivPanel = new InclusiveServicesPanel(this.controller, this, zeile, tarifId, timestamp);
        // InclusiveServicesPanel.title is set inside that constructor, so the caption is read only
        // after construction.
        tabs.add(InclusiveServicesPanel.title, inklusivPanel);

    }

    @Override
    public void setGuiToObj(DataboxZeile zeile) {
        // An id of 0 leaves the row's own id untouched.
        if (tarifId != 0) {
            zeile.setId(tarifId);
        }

        // All field values are written by TarifPanel; this panel only supplies the id.
        tarifPanel.saveToRow(zeile);
    }

    @Override
    public boolean sindEingabenKorrekt() {
        // TarifPanel decides validity first, and a failure there returns false immediately.
        if (!tarifPanel.validateInput()) {
            return false;
        }

        FehlerMeldungController fmc = new FehlerMeldungController(controller);
        if (fmc.istFehlerhaft()) {
            fmc.showFehlermeldung();
            return false;
        }

        return true;
    }

    @Override
    public void setEnterKeyListener(IListener listener) {
    }

    @Override
    public JPanel getPanel() {
        return this;
    }

    public boolean tabEscFragen() {
        return true;
    }

    public String tabFrageTitle() {
        return controller.s("bestaetigung");
    }

    public String tabFrageMess() {
        return controller.s("moechten_sie_die_vorgenommenen_aenderungen_speichern");
    }

    public boolean tabEscClickSave() {
        return true;
    }

    public void tabEscClickCancel() {
    }

    @Override
    public void feldeGeaendert(int feldNr) {
    }

    public boolean isFormInitialisiert() {
        // True once the constructor has finished.
        return initialised;
    }

    public void tabClose(int tabindex) {
    }

    public DataboxZeile getObj() {
        // Returns null regardless of the row being edited.
        return null;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        // The tab pane prefers 930 by 636 and grows with the panel; its tabs are added later in
        // setObjToGui.
        tabs = new javax.swing.JTabbedPane();

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabs, javax.swing.GroupLayout.DEFAULT_SIZE, 930, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(tabs, javax.swing.GroupLayout.DEFAULT_SIZE, 636, Short.MAX_VALUE)
        );
    }// </editor-fold>

    // Variables declaration - do not modify
    private javax.swing.JTabbedPane tabs;
    // End of variables declaration
}
