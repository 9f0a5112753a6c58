package mitadex.dialog;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Attached to the table's selection model in the constructor. It receives every selection change,
 * including intermediate adjusting events.
 */
final class RoomCategorySelectionListener implements ListSelectionListener {
    private RoomCategoryPanel panel;

    RoomCategorySelectionListener(RoomCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
    }
}
