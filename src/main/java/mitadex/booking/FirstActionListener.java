package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FirstActionListener
            implements ActionListener
{

    public final void actionPerformed(ActionEvent e)
    {
        ReservationTimelinePanel.showUnassignedChanged(frame, e);
    }

    private ReservationTimelinePanel frame;

    FirstActionListener(ReservationTimelinePanel frame)
    {
        this.frame = frame;
    }
}
