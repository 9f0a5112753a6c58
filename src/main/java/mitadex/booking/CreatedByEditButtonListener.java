/*
 * Passes each action event from the created-by edit button unchanged to the owning
 * BookingFormPanel's createdByEditButtonActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CreatedByEditButtonListener implements ActionListener
{
    private BookingFormPanel owner;
    
    CreatedByEditButtonListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.createdByEditButtonActionPerformed(actionEvent);
    }
}
