/*
 * Hides the settings dialog when fired, just as CloseListener does; SettingsDialog binds it to the
 * Escape key on its root pane.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * ActionListener für Escape im Settings-Dialog
 */
final class EscapeListener implements ActionListener {
    private SettingsDialog dialog;


    EscapeListener(SettingsDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        dialog.setVisible(false);
    }
}
