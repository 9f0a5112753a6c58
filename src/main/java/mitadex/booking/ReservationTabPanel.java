/*
 * Top-level reservations panel with two tabs: the timeline view and a table view built by PE_TAB
 * around a ReservationDetailPanel. The detail panel supplies the edit panel and table settings
 * that openEditor passes to BookingEditDialog. Switching back to the timeline tab reloads it, and
 * so does createNew.
 */
package mitadex.booking;

import javax.swing.GroupLayout;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;

import mitadex.HoteController;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.PE_TAB;

public final class ReservationTabPanel extends JPanel
{
    /**
     * Static, so every instance shares one title; it is set again from the controller each time a
     * panel is built.
     */
    public static String title;
    private Controller controller;
    ReservationTimelinePanel listPanel;
    private ReservationDetailPanel detailPanel;
    private PE_TAB tablePanel;
    JTabbedPane tabs;
    
    public ReservationTabPanel(final HoteController controller) {
        this.tabs = new JTabbedPane();
        // The change listener is attached before any tab exists. Adding the first tab can already
        // fire onTabChanged, so listPanel must be assigned before that add.
        this.tabs.addChangeListener(new TabChangeListener(this));
        final GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.tabs, -1, 400, 32767));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.tabs, -1, 300, 32767));
        this.controller = controller;
        ReservationTabPanel.title = this.controller.s("reservierungen");
        this.listPanel = new ReservationTimelinePanel(controller);
        this.tabs.add(ReservationTimelinePanel.viewTitle, this.listPanel);
        this.detailPanel = new ReservationDetailPanel(controller);
        this.tablePanel = new PE_TAB(controller, this.detailPanel, null);
        // refreshForm runs before the table tab is added, so the tab shows a prepared panel.
        this.tablePanel.refreshForm();
        this.tabs.add(controller.s("tabellarische_darstellung"), this.tablePanel.getPanel());
    }
    
    public final ReservationTimelinePanel getListPanel() {
        return this.listPanel;
    }
    
    public final PE_TAB getTablePanel() {
        return this.tablePanel;
    }
    
    /**
     * Each call builds a dialog from a fresh edit panel and the detail panel's table number and
     * variant; the dialog object is not kept.
     */
    public final void openEditor(final DataboxZeile row, final boolean neu) {
        new BookingEditDialog(this.controller, this.detailPanel.getPanelEinstellung_Edit(), this.detailPanel.getConfig().getTabelleNummer(), this.detailPanel.getConfig().getTabellenVariante(), this.tablePanel, row, neu);
    }
    
    public final void createNew() {
        // The timeline is reloaded right after the table's new entry, so the plan matches the
        // table.
        this.tablePanel.neu();
        this.listPanel.reloadTable();
    }
    
    // Called on tab switches; the plan is reloaded when its tab is selected
    static void onTabChanged(final ReservationTabPanel panel, final ChangeEvent changeEvent) {
        // Compares by identity with listPanel, so selecting the table tab does nothing here.
        if (panel.tabs.getSelectedComponent() == panel.listPanel) panel.listPanel.reloadTable();
    }
}
