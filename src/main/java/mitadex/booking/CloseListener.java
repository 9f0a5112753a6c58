package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener of the "close" button in the settings dialog.
 * Closes the dialog.
 */
final class CloseListener implements ActionListener {
    /**
     * The close button only hides the dialog, so the same instance can be shown again.
     */
    private SettingsDialog dialog;


    CloseListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        // Because the dialog is modal, hiding it returns control to the code that showed it.
        dialog.setVisible(false);
    }
}
