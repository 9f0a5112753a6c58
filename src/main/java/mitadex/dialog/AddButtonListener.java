/*
 * Action listener that initAddButton attaches to the panel's add button, holding the panel it was
 * given.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddButtonListener implements ActionListener {
    private RoomCategoryPanel panel;

    AddButtonListener(RoomCategoryPanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
    }
}
