/*
 * Action listener that passes each action event, together with its timeline panel, to that panel's
 * static handler for the show-unassigned setting.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ShowUnassignedListener
            implements ActionListener
{

    public final void actionPerformed(ActionEvent e)
    {
        ReservationTimelinePanel.showUnassignedChanged(frame, e);
    }

    private ReservationTimelinePanel frame;

    ShowUnassignedListener(ReservationTimelinePanel frame)
    {
        this.frame = frame;
    }
}
