/*
 * Forwards each action event, together with the panel given at construction, to
 * ReservationTimelinePanel.nextDay; keeps no other state.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextDayListener implements ActionListener {
    private ReservationTimelinePanel table;


    NextDayListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.nextDay(table, e);
    }
}
