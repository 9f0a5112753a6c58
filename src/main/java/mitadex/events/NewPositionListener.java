/*
 * Passes every button action, with its event, to InvoiceEditPanel's static newPosition together
 * with the panel that built this listener.
 */
package mitadex.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Knopf "Position anlegen" an InvoiceEditPanel weiter.
 */
final class NewPositionListener implements ActionListener {
    private InvoiceEditPanel owner;

    NewPositionListener(InvoiceEditPanel owner) {
        super();
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        InvoiceEditPanel.newPosition(this.owner, e);
    }

}
