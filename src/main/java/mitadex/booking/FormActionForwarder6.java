package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class FormActionForwarder6 implements ActionListener
{
    private BookingFormPanel owner;
    
    FormActionForwarder6(final BookingFormPanel owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        this.owner.roomSelectButtonActionPerformed(actionEvent);
    }
}
