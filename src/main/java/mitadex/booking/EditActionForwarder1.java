package mitadex.booking;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class EditActionForwarder1 implements ActionListener
{
    private BookingEditDialog owner;
    
    EditActionForwarder1(final BookingEditDialog owner) { this.owner = owner; }
    
    @Override
    public final void actionPerformed(final ActionEvent actionEvent) {
        BookingEditDialog.access$100(this.owner, actionEvent);
    }
}
