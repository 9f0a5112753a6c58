/*
 * Forwards each action event, together with the panel given at construction, to
 * ReservationTimelinePanel.nextYear; keeps no other state.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class NextYearListener implements ActionListener {
    private ReservationTimelinePanel table;


    NextYearListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.nextYear(table, e);
    }
}
