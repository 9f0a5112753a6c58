/*
 * Forwards each mouse press to ReservationTimelinePanel.selectInvoiceView with the panel it was
 * built with, as UnsettledLegendListener does.
 */
package mitadex.booking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SettledLegendListener extends MouseAdapter {
    private ReservationTimelinePanel table;


    SettledLegendListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void mousePressed(MouseEvent e) {
        ReservationTimelinePanel.selectInvoiceView(table, e);
    }
}
