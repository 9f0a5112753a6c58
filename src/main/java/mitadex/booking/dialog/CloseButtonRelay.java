/*
 * Relays each action event, together with the BookingDialog stored at construction, to the static
 * BookingDialog.closeButtonPressed handler.
 */
package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CloseButtonRelay implements ActionListener {
    private BookingDialog ziel;

    CloseButtonRelay(BookingDialog verz) {
        ziel = verz;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.closeButtonPressed(ziel, e);
    }
}
