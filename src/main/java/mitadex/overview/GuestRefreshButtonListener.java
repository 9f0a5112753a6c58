/*
 * Each click on the guest panel's refresh button calls applyFilters, reloading all six rows
 * whether or not the panel was loaded.
 */
package mitadex.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Laedt die Gaeste-Filter beim Klick auf Aktualisieren neu.<br>
 *
 */
final class GuestRefreshButtonListener implements ActionListener {
	private GuestPanel panel;

	GuestRefreshButtonListener(final GuestPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		panel.applyFilters();
	}

}
