package mitadex.booking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class MousePressAdapter extends MouseAdapter
{
    private ReservationTimelinePanel frame;

    MousePressAdapter(ReservationTimelinePanel frame)
    {
        this.frame = frame;
    }

    public final void mousePressed(MouseEvent e)
    {
        ReservationTimelinePanel.selectNoteView(frame, e);
    }
}
