/*
 * Passes each action event from the guest add button unchanged to the owning BookingFormPanel's
 * guestAddButtonActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GuestAddButtonListener implements ActionListener
{
    private BookingFormPanel owner;
    
    GuestAddButtonListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.guestAddButtonActionPerformed(actionEvent);
    }
}
