/*
 * Opens a ZeileEditDialog for a new entry when the add button fires, passing null as the row and
 * an AddDialogCallback that reads this opener's panel and table fields.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JTable;

final class AddDialogOpener implements ActionListener {
    final JTable table;
    final RoomCategoryPanel panel;

    AddDialogOpener(RoomCategoryPanel panel, JTable table) {
        this.panel = panel;
        this.table = table;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        final ZeileEditDialog dialog = new ZeileEditDialog(panel.controller, null, new AddDialogCallback(this));
        dialog.setVisible(true);
    }
}
