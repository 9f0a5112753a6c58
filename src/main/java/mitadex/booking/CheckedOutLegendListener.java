/*
 * Forwards each mouse press to ReservationTimelinePanel.selectReservationView with the panel it
 * was built with, exactly as the checked-in and reserved legend listeners do.
 */
package mitadex.booking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class CheckedOutLegendListener extends MouseAdapter {
    private ReservationTimelinePanel table;


    CheckedOutLegendListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void mousePressed(MouseEvent e) {
        ReservationTimelinePanel.selectReservationView(table, e);
    }
}
