package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DismissActionListener implements ActionListener {
    private ReservationTimelinePanel table;


    DismissActionListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.openSettings(table, e);
    }
}
