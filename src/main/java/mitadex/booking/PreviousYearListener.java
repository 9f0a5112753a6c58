/*
 * Action listener that passes each action event, together with its timeline panel, to that panel's
 * static previous-year handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PreviousYearListener
            implements ActionListener
{

    public final void actionPerformed(ActionEvent e)
    {
        ReservationTimelinePanel.previousYear(frame, e);
    }

    private ReservationTimelinePanel frame;

    PreviousYearListener(ReservationTimelinePanel frame)
    {
        this.frame = frame;
    }
}
