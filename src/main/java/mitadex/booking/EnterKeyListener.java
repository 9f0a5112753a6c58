/*
 * Ignores the object it is sent and makes every notification call save on the owning dialog.
 */
package mitadex.booking;

import tmtemplate.einstellungen.IListener;

final class EnterKeyListener implements IListener
{
    private BookingEditDialog owner;
    
    EnterKeyListener(final BookingEditDialog owner) { this.owner = owner; }
    
    @Override
    public final void updateListener(final Object o) {
        this.owner.save();
    }
}
