/*
 * Forwards each action event, together with the panel given at construction, to
 * ReservationTimelinePanel.nextMonth; keeps no other state.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextMonthListener implements ActionListener {
    private ReservationTimelinePanel table;


    NextMonthListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.nextMonth(table, e);
    }
}
