package mitadex.booking.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ActionRelayFour implements ActionListener {
    private BookingDialog ziel;

    ActionRelayFour(BookingDialog verz) {
        ziel = verz;
    }

    public final void actionPerformed(final ActionEvent e) {
        BookingDialog.handleActionFour(ziel, e);
    }
}
