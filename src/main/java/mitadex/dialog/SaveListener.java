/*
 * Forwards the button action to ZeileEditDialog.save, which validates, stores the row and hides
 * the dialog only on success.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// <editor-fold defaultstate="collapsed" desc="Klasse SaveListener">
final class SaveListener
	implements ActionListener {

	private ZeileEditDialog dialog;

	SaveListener(ZeileEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.save();
	}

// </editor-fold>
}
