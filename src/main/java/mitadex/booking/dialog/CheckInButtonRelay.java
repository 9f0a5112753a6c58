/*
 * Relays each action event, together with the BookingDialog stored at construction, to the static
 * BookingDialog.checkInButtonPressed handler.
 */
package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CheckInButtonRelay implements ActionListener {
    private BookingDialog ziel;

    CheckInButtonRelay(BookingDialog verz) {
        ziel = verz;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.checkInButtonPressed(ziel, e);
    }
}
