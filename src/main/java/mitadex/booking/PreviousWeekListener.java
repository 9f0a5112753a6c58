/*
 * Forwards each action event, together with the panel given at construction, to
 * ReservationTimelinePanel.previousWeek; keeps no other state of its own.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousWeekListener implements ActionListener {
    private ReservationTimelinePanel table;


    PreviousWeekListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.previousWeek(table, e);
    }
}
