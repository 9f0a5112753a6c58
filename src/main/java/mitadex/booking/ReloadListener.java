package mitadex.booking;

import tmtemplate.einstellungen.IListener;

final class ReloadListener implements IListener
{
    private BookingEditDialog owner;
    
    ReloadListener(final BookingEditDialog owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        this.owner.save();
    }
}
