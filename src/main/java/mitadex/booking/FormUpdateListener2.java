package mitadex.booking;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class FormUpdateListener2 implements IListener
{
    private BookingFormPanel owner;
    
    FormUpdateListener2(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        this.owner.setRoomCategory((DataboxZeile)o);
    }
}
