/*
 * Shows invoices in tabs. The first tab holds a PE_TAB list panel, configured here for table
 * 10000, and this object serves it both as tab opener and as detail provider. Each opened invoice
 * gets its own InvoiceEditPanel tab through TmTabReiter, which keeps the shared row list in step
 * with the tabs. To filter, call setFilter and then applyFilter.
 */
package mitadex.events;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import mitadex.HoteController;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.miListe.InterfaceOpenReiter;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.reiter.TmTabReiter;

/**
 * Der Reiter der Rechnungen: die Liste (Tabelle 10000), jede Rechnung in ihrem eigenen Reiter (InvoiceEditPanel).
 */
public final class InvoiceTab extends JPanel implements InterfaceOpenReiter, InterfacePanelEinstellungen_Detail {
    /**
     * Static, so each new InvoiceTab overwrites the title seen by all users of the class.
     */
    public static String title;
    private Controller controller;
    private JTabbedPane tabbedPane = new JTabbedPane();
    /**
     * Rows of the open edit tabs; tabClose removes the entry at tab index minus tabOffset, so
     * entry i belongs to tab i + 1.
     */
    private List zeilen = new ArrayList();
    /**
     * The list tab occupies index 0, so edit tabs start at index 1.
     */
    private int tabOffset = 1;
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    private PanelEinstellungListe_Filter_BenDef filter;
    private PE_TAB peTab;

    public InvoiceTab(HoteController controller) {
        this.controller = controller;
        title = controller.s("rechnungen");
        config.setJtreeName(title);
        config.setTabelleNummer(10000);
        config.setTabellenVariante(0);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(8);
        config.setButtonDublHide(true);
        filter = new PanelEinstellungListe_Filter_BenDef(controller);
        // The filter object is shared with the list panel; setFilter and applyFilter change it in
        // place rather than replacing it.
        peTab = new PE_TAB(controller, this, filter, this);
        peTab.refreshForm();
        // Added first, so the list lands at index 0 as tabOffset assumes.
        tabbedPane.add(title, peTab.getPanel());
        setLayout(new BorderLayout());
        add(tabbedPane, BorderLayout.CENTER);
    }

    /** Zeigt nur die Rechnungen, deren Feld den Wert hat ("" zeigt alle). */
    public final void setFilter(int feld, String wert) {
        // Clearing first keeps at most one condition: setFilter(5, "A") then setFilter(5, "")
        // leaves none.
        filter.removeAllBedingungen();
        if (!wert.isEmpty()) filter.addBedingung(feld, wert);
    }

    public final void applyFilter() {
        // Brings the list tab to the front before it is reloaded.
        tabbedPane.setSelectedIndex(0);
        peTab.refreshTabelle(null);
        filter.removeAllBedingungen(); // nur fuer diese Anzeige; "Aktualisieren" zeigt wieder alle Rechnungen
    }

    public final void openTab(DataboxZeile zeile) {
        // Each call builds a fresh edit panel for the row.
        TmTabReiter.openTab(controller, zeile, zeilen, tabbedPane, new InvoiceEditPanel(controller, this), tabOffset);
    }

    public final void tabClose(int tabbedPaneNummer) {
        // Example: closing tab 3 removes zeilen[2].
        zeilen.remove(tabbedPaneNummer - tabOffset);
    }

    public final void refreshTabName(Component panel, String name) {
        TmTabReiter.refreshTabName(panel, name, tabbedPane);
    }

    public final void refreshTabelle(DataboxZeile zeile) {
        peTab.refreshTabelle(zeile);
    }

    public final void deleteObjGui(DataboxZeile zeile) {
        TmTabReiter.deleteObjGui(zeile, zeilen, tabbedPane, tabOffset);
    }

    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new InvoiceEditPanel(controller, this);
    }

    public JPanel getPanel() {
        return this;
    }

    public PanelEinstellungListeConfig getConfig() {
        return config;
    }

    public void setPanelTabelle(PanelEinstellungListe panel) {
    }

    public void showDataboxZeile(List daten) {
    }
}
