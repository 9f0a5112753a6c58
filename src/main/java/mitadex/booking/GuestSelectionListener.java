/*
 * Casts each selection it receives to DataboxZeile and hands it to the owner's setGuest.
 */
package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class GuestSelectionListener implements IListener
{
    private BookingFormPanel owner;
    
    GuestSelectionListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        this.owner.setGuest((DataboxZeile)o);
    }
}
