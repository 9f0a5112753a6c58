/*
 * Gives the settings-list framework the setup of the guest list: table 1020, variant 0, with the
 * detail panel hidden. It also supplies the edit form to use. The object itself is the panel that
 * getPanel returns, and its config is filled once in the constructor.
 */
package mitadex.gui.guests;

import java.util.List;

import javax.swing.JPanel;

import tmtemplate.Controller;
import tmtemplate.einstellungen.miListe.InterfacePanelEinstellungen_Detail;
import tmtemplate.einstellungen.miListe.InterfacePanel_Edit;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe;
import tmtemplate.einstellungen.miListe.PanelEinstellungListeConfig;

/**
 * Die Liste der Gäste (Tabelle 1020); bearbeitet wird im GuestEditPanel.
 */
public final class GuestListPanel extends JPanel implements InterfacePanelEinstellungen_Detail {
    private Controller controller;
    private PanelEinstellungListeConfig config = new PanelEinstellungListeConfig();

    public GuestListPanel(final Controller controller) {
        this.controller = controller;
        config.setJtreeName(controller.s("gaeste"));
        config.setTabelleNummer(1020);
        config.setTabellenVariante(0);
        config.setPanelDetailHide(true);
        config.setFeldNoDel(6);
    }

    public InterfacePanel_Edit getPanelEinstellung_Edit() {
        // Each call returns a new GuestEditPanel built with two null arguments; nothing is cached
        // here.
        return new GuestEditPanel(controller, null, null);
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
