/*
 * When handed a row, which must be a DataboxZeile or the cast throws, it copies the row's id and
 * column 5 into the dialog's booking row and shows column 5 in the rooms field. It then saves the
 * booking row to table 1010 and reloads the list view.
 */
package mitadex.booking.dialog;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class RowUpdateListener implements IListener {
    private BookingDialog ziel;

    RowUpdateListener(BookingDialog zi) {
        ziel = zi;
    }

    public final void updateListener(Object o) {
        final DataboxZeile z = (DataboxZeile) o;
        ziel.bookingRow.set(6, "" + z.getId()); // Zimmer-Id
        ziel.bookingRow.set(13, z.get(5)); // Zimmer
        ziel.roomsField.setText(z.get(5));
        ziel.controller.getData().updateTabelle(1010, ziel.bookingRow);
        ziel.listView.reloadTable();
    }
}
