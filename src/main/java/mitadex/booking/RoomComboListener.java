/*
 * Passes each action event from the room combo unchanged to the owning BookingFormPanel's
 * roomComboActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RoomComboListener implements ActionListener
{
    private BookingFormPanel owner;
    
    RoomComboListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.roomComboActionPerformed(actionEvent);
    }
}
