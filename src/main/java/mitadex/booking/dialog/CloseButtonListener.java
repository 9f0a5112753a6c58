/*
 * Hides the BookingDialog given at construction on each action event, without going through any
 * static dialog handler.
 */
package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonListener implements ActionListener {
    private BookingDialog ziel;

    CloseButtonListener(BookingDialog zi) {
        ziel = zi;
    }

    public final void actionPerformed(final ActionEvent e) {
        ziel.setVisible(false);
    }
}
