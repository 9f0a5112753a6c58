/*
 * Passes each action event from the category select button straight to the owning
 * BookingFormPanel's categorySelectButtonActionPerformed handler.
 */
package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CategorySelectButtonListener implements ActionListener
{
    private BookingFormPanel owner;
    
    CategorySelectButtonListener(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.categorySelectButtonActionPerformed(actionEvent);
    }
}
