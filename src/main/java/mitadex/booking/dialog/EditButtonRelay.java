/*
 * Passes each action event, with the BookingDialog given at construction, to the static
 * BookingDialog.editButtonPressed handler.
 */
package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditButtonRelay implements ActionListener {
    private BookingDialog ziel;

    EditButtonRelay(BookingDialog verz) {
        ziel = verz;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.editButtonPressed(ziel, e);
    }
}
