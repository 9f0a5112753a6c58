package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ThirdActionListener
            implements ActionListener
{

    public final void actionPerformed(ActionEvent e)
    {
        ReservationTimelinePanel.previousDay(frame, e);
    }

    private ReservationTimelinePanel frame;

    ThirdActionListener(ReservationTimelinePanel frame)
    {
        this.frame = frame;
    }
}
