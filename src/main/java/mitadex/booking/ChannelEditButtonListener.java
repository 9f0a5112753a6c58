/*
 * Passes each action event from the channel edit button unchanged to the owning BookingFormPanel's
 * channelEditButtonActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class ChannelEditButtonListener implements ActionListener
{
    private BookingFormPanel owner;
    
    ChannelEditButtonListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.channelEditButtonActionPerformed(actionEvent);
    }
}
