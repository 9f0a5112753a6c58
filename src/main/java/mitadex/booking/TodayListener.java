/*
 * Forwards each action event, together with the panel given at construction, to
 * ReservationTimelinePanel.today; keeps no other state.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class TodayListener implements ActionListener {
    private ReservationTimelinePanel table;


    TodayListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.today(table, e);
    }
}
