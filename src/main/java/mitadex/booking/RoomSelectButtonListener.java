/*
 * Passes each action event from the room select button unchanged to the owning BookingFormPanel's
 * roomSelectButtonActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RoomSelectButtonListener implements ActionListener
{
    private BookingFormPanel owner;
    
    RoomSelectButtonListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.roomSelectButtonActionPerformed(actionEvent);
    }
}
