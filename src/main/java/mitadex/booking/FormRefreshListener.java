package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class FormRefreshListener implements IListener
{
    private BookingFormPanel owner;
    
    FormRefreshListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        this.owner.setGuest((DataboxZeile)o);
    }
}
