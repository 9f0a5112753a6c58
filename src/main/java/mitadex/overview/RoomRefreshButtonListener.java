/*
 * Each click on the room panel's refresh button calls applyFilters, reloading all rows whether or
 * not loaded is set.
 */
package mitadex.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Laedt die Zimmer-Filter beim Klick auf Aktualisieren neu.<br>
 *
 */
final class RoomRefreshButtonListener implements ActionListener {
	private RoomPanel panel;

	RoomRefreshButtonListener(final RoomPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		panel.applyFilters();
	}

}
