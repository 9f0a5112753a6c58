package mitadex.gui.contacts;

import java.awt.BorderLayout;

import javax.swing.JPanel;

import mitadex.HoteController;
import mitadex.gui.guests.GuestListPanel;

import tmtemplate.einstellungen.miListe.PE_TAB;

/**
 * Der Reiter der Gäste: die Liste der Gäste (Tabelle 1020) mit neu, ändern und löschen.
 */
public final class ContactTab extends JPanel {
    public String title;
    private PE_TAB tablePanel;

    public ContactTab(final HoteController controller) {
        title = controller.s("gaeste");
        tablePanel = new PE_TAB(controller, new GuestListPanel(controller), null);
        tablePanel.refreshForm();
        setLayout(new BorderLayout());
        add(tablePanel.getPanel(), BorderLayout.CENTER);
    }

    public final PE_TAB getTablePanel() {
        return tablePanel;
    }

    /** Öffnet das Formular für einen neuen Gast (F3). */
    public final void createNew() {
        tablePanel.neu();
    }
}
