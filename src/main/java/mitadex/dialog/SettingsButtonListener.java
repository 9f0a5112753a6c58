package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Registered on settingsButton in initComponents; the settings popup for that button is set up by
 * TmTabelle.initEinstPopup in the constructor.
 */
final class SettingsButtonListener implements ActionListener {
    private RoomCategoryPanel panel;

    SettingsButtonListener(RoomCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
