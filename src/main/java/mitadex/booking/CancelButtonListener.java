/*
 * Forwards each action event from the button it is registered on to
 * BookingEditDialog.cancelButtonPressed, together with the dialog given at construction.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CancelButtonListener implements ActionListener
{
    private BookingEditDialog owner;
    
    CancelButtonListener(final BookingEditDialog owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        BookingEditDialog.cancelButtonPressed(this.owner, actionEvent);
    }
}
