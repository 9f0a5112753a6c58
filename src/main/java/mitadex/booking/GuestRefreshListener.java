/*
 * Hands each row delivered by a table refresh to the owner's setGuest, the same entry point
 * GuestSelectionListener uses.
 */
package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;

final class GuestRefreshListener implements TabellenRefreshListener
{
    private BookingFormPanel owner;
    
    GuestRefreshListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void refreshTabelle(final DataboxZeile databoxZeile) {
        this.owner.setGuest(databoxZeile);
    }
}
