/*
 * Mouse listener that hands every mouse press, together with the timeline panel it was built with,
 * to that panel's static note-view handler.
 */
package mitadex.booking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class InternalNoteLegendListener extends MouseAdapter
{
    private ReservationTimelinePanel frame;

    InternalNoteLegendListener(ReservationTimelinePanel frame)
    {
        this.frame = frame;
    }

    public final void mousePressed(MouseEvent e)
    {
        ReservationTimelinePanel.selectNoteView(frame, e);
    }
}
