/*
 * Passes each action event from the rate select button unchanged to the owning BookingFormPanel's
 * rateSelectButtonActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RateSelectButtonListener implements ActionListener
{
    private BookingFormPanel owner;
    
    RateSelectButtonListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.rateSelectButtonActionPerformed(actionEvent);
    }
}
