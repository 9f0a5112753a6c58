/*
 * Forwards each action event from the button it is registered on to
 * BookingEditDialog.saveButtonPressed, together with the dialog given at construction.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveButtonListener implements ActionListener
{
    private BookingEditDialog owner;
    
    SaveButtonListener(final BookingEditDialog owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        BookingEditDialog.saveButtonPressed(this.owner, actionEvent);
    }
}
