/*
 * Stores the selected row's id in the owner's roomId field and puts the row's column 5 value into
 * roomCombo. The argument must be a DataboxZeile.
 */
package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

final class RoomSelectionListener implements IListener
{
    private BookingFormPanel owner;
    
    RoomSelectionListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        final DataboxZeile row = (DataboxZeile)o;
        this.owner.roomId = row.getId();
        TmUtils.setComboItem(row.get(5), this.owner.roomCombo);
    }
}
