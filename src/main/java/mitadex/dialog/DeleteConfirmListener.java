/*
 * Deletes the selected table rows once the user confirms a yes/no dialog. Each selected view index
 * is resolved to a DataboxZeile through the panel's table model, and each resolved row's label
 * column goes into the message. The confirmed rows are removed from the controller's data under
 * the given table id, and the panel filter is then re-applied with no new row.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

final class DeleteConfirmListener implements ActionListener {
    private JTable table;
    private int tableId;
    private RoomCategoryPanel panel;

    DeleteConfirmListener(RoomCategoryPanel panel, JTable table, int tableId) {
        this.panel = panel;
        this.table = table;
        this.tableId = tableId;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        final int index[] = table.getSelectedRows();
        DataboxZeile zeile;
        List zeilen = new ArrayList();
        String meldung = "";
        for (int i = 0; i < index.length; i++) {
            zeile = panel.tableModel.getObjNachIndex(index[ i]);
            if (zeile != null) {
                zeilen.add(zeile);
                meldung += "\n" + zeile.get(panel.labelColumn);
            }
        }
        int antwort;
        meldung = panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen") + "\n" + meldung;
        antwort = JOptionPane.showConfirmDialog(null,
                meldung, panel.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
        // Any answer other than yes, including closing the dialog, returns before anything is
        // removed.
        if (antwort != JOptionPane.YES_OPTION) {
            return;
        }
        for (DataboxZeile z: (List<DataboxZeile>)zeilen) {
            panel.controller.getData().remove(tableId, z);
        }
        panel.applyFilter(null);
    }
}
