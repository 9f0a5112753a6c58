package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class FormUpdateListener1 implements IListener
{
    private BookingFormPanel owner;
    
    FormUpdateListener1(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        this.owner.applyRate((DataboxZeile)o);
    }
}
