/*
 * Passes each action event, with the BookingDialog given at construction, to the static
 * BookingDialog.changeButtonPressed handler.
 */
package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChangeButtonRelay implements ActionListener {
    private BookingDialog ziel;

    ChangeButtonRelay(BookingDialog zi) {
        ziel = zi;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.changeButtonPressed(ziel, e);
    }
}
