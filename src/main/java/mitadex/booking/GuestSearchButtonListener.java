/*
 * Passes each action event from the guest search button unchanged to the owning BookingFormPanel's
 * guestSearchButtonActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class GuestSearchButtonListener implements ActionListener
{
    private BookingFormPanel owner;
    
    GuestSearchButtonListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.guestSearchButtonActionPerformed(actionEvent);
    }
}
