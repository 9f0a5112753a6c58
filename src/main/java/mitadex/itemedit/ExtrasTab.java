/*
 * Shows the list of table 10030, variant 0, as a tab. This panel both provides the list's
 * configuration and holds the PE_TAB that draws it. The constructor fills config, builds peTab
 * from this panel, refreshes it and places its panel in the center. createNew forwards to
 * peTab.neu, and every edit form is a new ItemEditPanel.
 */
package mitadex.itemedit;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JPanel;

import mitadex.HoteController;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PE_TAB;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Der Reiter der Zusatzleistungen (Tabelle 10030); bearbeitet wird im ItemEditPanel.
 */
public final class ExtrasTab extends JPanel implements InterfacePanelEinstellungen_Detail {
    public String title;
    private Controller controller;
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();
    private PE_TAB peTab;

    public ExtrasTab(HoteController controller) {
        this.controller = controller;
        title = controller.s("zusatzleistungen");
        // The localized "zusatzleistungen" text serves as both the tab title and the list name.
        config.setJtreeName(title);
        config.setTabelleNummer(10030);
        config.setTabellenVariante(0);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(4);
        // Config is complete before peTab is created from this panel, which hands config out
        // through getConfig.
        peTab = new PE_TAB(controller, this, null);
        peTab.refreshForm();
        setLayout(new BorderLayout());
        add(peTab.getPanel(), BorderLayout.CENTER);
    }

    /** Öffnet das Formular für eine neue Zusatzleistung (F5). */
    public final void createNew() {
        peTab.neu();
    }

    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        return new ItemEditPanel(controller, null, null);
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
