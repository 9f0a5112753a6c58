/*
 * Clears the filter text field and re-applies the panel filter with no new row, so only the
 * owner-link condition is rebuilt.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RefreshButtonListener implements ActionListener {
    private RoomCategoryPanel panel;

    RefreshButtonListener(RoomCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        panel.filterField.setText("");
        panel.applyFilter(null);
    }
}
