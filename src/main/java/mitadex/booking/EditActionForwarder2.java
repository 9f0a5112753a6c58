package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditActionForwarder2 implements ActionListener
{
    private BookingEditDialog owner;
    
    EditActionForwarder2(final BookingEditDialog owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        BookingEditDialog.access$200(this.owner, actionEvent);
    }
}
