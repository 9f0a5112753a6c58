package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayOne implements ActionListener {
    private BookingDialog ziel;

    ActionRelayOne(BookingDialog verz) {
        ziel = verz;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.handleActionOne(ziel, e);
    }
}
