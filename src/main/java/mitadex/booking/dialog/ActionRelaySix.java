package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelaySix implements ActionListener {
    private BookingDialog ziel;

    ActionRelaySix(BookingDialog zi) {
        ziel = zi;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.handleActionSix(ziel, e);
    }
}
