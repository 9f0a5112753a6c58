/*
 * Forwards each mouse press to ReservationTimelinePanel.selectInvoiceView with the panel it was
 * built with, as SettledLegendListener does.
 */
package mitadex.booking;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class UnsettledLegendListener extends MouseAdapter {
    private ReservationTimelinePanel table;


    UnsettledLegendListener(ReservationTimelinePanel table) {
        this.table = table;
    }


    @Override
    public final void mousePressed(MouseEvent e) {
        ReservationTimelinePanel.selectInvoiceView(table, e);
    }
}
