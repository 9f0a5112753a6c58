/*
 * Forwards each action event, together with the panel given at construction, to
 * ReservationTimelinePanel.nextWeek; keeps no other state.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextWeekListener implements ActionListener {
    private ReservationTimelinePanel table;


    NextWeekListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.nextWeek(table, e);
    }
}
