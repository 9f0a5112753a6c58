/*
 * Casts each selection it receives to DataboxZeile and passes it to the owner's applyRate.
 */
package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class RateSelectionListener implements IListener
{
    private BookingFormPanel owner;
    
    RateSelectionListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        this.owner.applyRate((DataboxZeile)o);
    }
}
