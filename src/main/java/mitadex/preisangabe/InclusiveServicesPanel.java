/*
 * Shows a tariff's attribute list by building a TmPanelMerkmale for the tariff id and integrating
 * it into an inner container that fills the panel. The constructor also sets the static tab
 * caption from the localized key "inklusivleistungen". The owning edit panel reads that caption
 * right after construction to label its tab.
 */
package mitadex.preisangabe;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.gui.standard.TmPanelMerkmale;

public final class InclusiveServicesPanel extends JPanel {
    /**
     * Static, so all instances share one caption; it stays null until the first constructor runs,
     * and each later construction overwrites it.
     */
    public static String title;
    private Controller controller;
    private InterfacePanel_Edit editPanel;
    private DataboxZeile zeile;
    private String timestamp;
    private int tarifId;
    private int selectedId = -1;
    private boolean initialised = false;

    public InclusiveServicesPanel(Controller controller, TarifEditPanel editPanel, DataboxZeile zeile, int tarifId, String timestamp) {
        initComponents();
        this.controller = controller;
        this.editPanel = editPanel;
        this.zeile = zeile;
        this.tarifId = tarifId;
        this.timestamp = timestamp;

        title = controller.s("inklusivleistungen");

        // The tariff id ties the listed attributes to this tariff, and the container it is
        // integrated into must already exist, so this has to follow initComponents.
        TmPanelMerkmale pm = new TmPanelMerkmale(this.controller, this.tarifId, 1051, 0, 1052, 0, 1053, 0);
        pm.integrateIn(merkmaleContainer);

        initialised = true;
    }

    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        merkmaleContainer = new javax.swing.JPanel();

        javax.swing.GroupLayout merkmaleContainerLayout = new javax.swing.GroupLayout(merkmaleContainer);
        merkmaleContainer.setLayout(merkmaleContainerLayout);
        // Gaps of minimum 0, preferred 253 by 165 and unbounded maximum give the empty container a
        // preferred size while letting it grow with the integrated content.
        merkmaleContainerLayout.setHorizontalGroup(
            merkmaleContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 253, Short.MAX_VALUE)
        );
        merkmaleContainerLayout.setVerticalGroup(
            merkmaleContainerLayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGap(0, 165, Short.MAX_VALUE)
        );

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        // The container stretches over the whole panel in both directions.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(merkmaleContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addComponent(merkmaleContainer, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>

    // Variables declaration - do not modify
    private javax.swing.JPanel merkmaleContainer;
    // End of variables declaration
}
