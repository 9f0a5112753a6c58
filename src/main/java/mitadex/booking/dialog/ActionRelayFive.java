package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayFive implements ActionListener {
    private BookingDialog ziel;

    ActionRelayFive(BookingDialog zi) {
        ziel = zi;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.handleActionFive(ziel, e);
    }
}
