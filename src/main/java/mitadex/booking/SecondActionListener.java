package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SecondActionListener
            implements ActionListener
{

    public final void actionPerformed(ActionEvent e)
    {
        ReservationTimelinePanel.previousYear(frame, e);
    }

    private ReservationTimelinePanel frame;

    SecondActionListener(ReservationTimelinePanel frame)
    {
        this.frame = frame;
    }
}
