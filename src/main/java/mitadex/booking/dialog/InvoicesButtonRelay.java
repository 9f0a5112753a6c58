/*
 * Relays each action event, together with the BookingDialog stored at construction, to the static
 * BookingDialog.invoicesButtonPressed handler.
 */
package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class InvoicesButtonRelay implements ActionListener {
    private BookingDialog ziel;

    InvoicesButtonRelay(BookingDialog zi) {
        ziel = zi;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.invoicesButtonPressed(ziel, e);
    }
}
