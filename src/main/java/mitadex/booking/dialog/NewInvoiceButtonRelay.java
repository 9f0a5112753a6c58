/*
 * Relays each action event, together with the BookingDialog stored at construction, to the static
 * BookingDialog.newInvoiceButtonPressed handler.
 */
package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NewInvoiceButtonRelay implements ActionListener {
    private BookingDialog ziel;

    NewInvoiceButtonRelay(BookingDialog zi) {
        ziel = zi;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.newInvoiceButtonPressed(ziel, e);
    }
}
