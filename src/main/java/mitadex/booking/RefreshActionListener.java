/*
 * Forwards each action event, together with the panel given at construction, to
 * ReservationTimelinePanel.refresh; keeps no other state of its own.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshActionListener implements ActionListener {
    private ReservationTimelinePanel table;


    RefreshActionListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void actionPerformed(ActionEvent e) {
        ReservationTimelinePanel.refresh(table, e);
    }
}
