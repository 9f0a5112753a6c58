/*
 * Action listener attached to the delete button inside initComponents, storing the panel it was
 * constructed with.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class DeleteButtonListener implements ActionListener {
    private RoomCategoryPanel panel;

    DeleteButtonListener(RoomCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
