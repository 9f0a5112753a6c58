/*
 * Action listener that passes each action event, together with its timeline panel, to that panel's
 * static previous-day handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousDayListener
            implements ActionListener
{

    public final void actionPerformed(ActionEvent e)
    {
        ReservationTimelinePanel.previousDay(frame, e);
    }

    private ReservationTimelinePanel frame;

    PreviousDayListener(ReservationTimelinePanel frame)
    {
        this.frame = frame;
    }
}
