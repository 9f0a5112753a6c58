/*
 * Hides its ZeileEditDialog when the attached button fires, leaving the data untouched.
 * setVisible(false) hides the window without disposing it.
 */
package mitadex.dialog;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// <editor-fold defaultstate="collapsed" desc="Klasse CancelListener">
final class CancelListener
	implements ActionListener {

	private ZeileEditDialog dialog;

	CancelListener(ZeileEditDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		dialog.setVisible(false);
	}
// </editor-fold>
}
