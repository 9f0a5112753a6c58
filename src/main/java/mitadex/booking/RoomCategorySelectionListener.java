/*
 * Casts each selection it receives to DataboxZeile and passes it to the owner's setRoomCategory.
 */
package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class RoomCategorySelectionListener implements IListener
{
    private BookingFormPanel owner;
    
    RoomCategorySelectionListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        this.owner.setRoomCategory((DataboxZeile)o);
    }
}
