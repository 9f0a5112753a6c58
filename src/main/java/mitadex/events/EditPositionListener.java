/*
 * Forwards each click to InvoiceEditPanel.editPosition together with the panel given at
 * construction, so the edit logic stays next to the panel's private fields.
 */
package mitadex.events;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Leitet den Knopf "Position ändern" an InvoiceEditPanel weiter.
 */
final class EditPositionListener implements ActionListener {
	private InvoiceEditPanel owner;

	EditPositionListener(InvoiceEditPanel owner) {
		super();
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		InvoiceEditPanel.editPosition(this.owner, e);
	}

}
