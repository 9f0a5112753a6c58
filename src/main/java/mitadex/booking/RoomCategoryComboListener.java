/*
 * Passes each action event from the room category combo unchanged to the owning BookingFormPanel's
 * roomCategoryComboActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RoomCategoryComboListener implements ActionListener
{
    private BookingFormPanel owner;
    
    RoomCategoryComboListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.roomCategoryComboActionPerformed(actionEvent);
    }
}
