/*
 * Forwards each click to InvoiceEditPanel.deletePosition together with the panel given at
 * construction, so the delete logic stays next to the panel's private fields.
 */
package mitadex.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Knopf "Position löschen" an InvoiceEditPanel weiter.
 */
final class DeletePositionListener implements ActionListener {
	private InvoiceEditPanel owner;

	DeletePositionListener(InvoiceEditPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		InvoiceEditPanel.deletePosition(this.owner, e);
	}
}
