/*
 * Passes each action event, with the BookingDialog given at construction, to the static
 * BookingDialog.mailButtonPressed handler.
 */
package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class MailButtonRelay implements ActionListener {
    private BookingDialog ziel;

    MailButtonRelay(BookingDialog verz) {
        ziel = verz;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.mailButtonPressed(ziel, e);
    }
}
