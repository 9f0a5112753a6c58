/*
 * Turns a press with a click count of two on the room table into a call to the panel dialog's
 * eintragUebernehmen, and does nothing while that dialog is null.
 */
package mitadex.booking.dialog;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class DoubleClickListener extends MouseAdapter {
	private RoomFilterPanel ziel;

	DoubleClickListener(RoomFilterPanel zi) {
		super();
		ziel = zi;
	}

	@Override
	public final void mousePressed(final MouseEvent e) {
		if (e != null && e.getClickCount() == 2) {
			if (ziel.dialog != null) {
				ziel.dialog.eintragUebernehmen();
			}
		}
	}
}
