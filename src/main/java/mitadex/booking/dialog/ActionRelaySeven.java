package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelaySeven implements ActionListener {
    private BookingDialog ziel;

    ActionRelaySeven(BookingDialog zi) {
        ziel = zi;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.handleActionSeven(ziel, e);
    }
}
