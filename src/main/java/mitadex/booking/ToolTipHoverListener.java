/*
 * While the pointer is over the watched component, sets the shared ToolTipManager's dismiss delay
 * to 60000 ms, and restores the panel's dismissDelay value on exit.
 */
package mitadex.booking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.ToolTipManager;

final class ToolTipHoverListener extends MouseAdapter {
    private ReservationTimelinePanel table;


    ToolTipHoverListener(ReservationTimelinePanel table) {
        this.table = table;

    }


    @Override
    public final void mouseEntered(MouseEvent me) {
        // ToolTipManager.sharedInstance is application-wide, so every tooltip uses this delay
        // until mouseExited runs.
        ToolTipManager.sharedInstance().setDismissDelay(60000);
    }


    @Override
    public final void mouseExited(MouseEvent me) {
        ToolTipManager.sharedInstance().setDismissDelay(
                table.dismissDelay);
    }
}
