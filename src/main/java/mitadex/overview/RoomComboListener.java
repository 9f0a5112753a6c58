package mitadex.overview;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * 
 * Laedt die Zimmer-Filter bei Auswahl einer Kategorie neu, sobald das Panel geladen ist.<br>
 *
 */
final class RoomComboListener implements ActionListener {
	private RoomPanel panel;

	RoomComboListener(final RoomPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(final ActionEvent evt) {
		// The flag is false before the first refresh and while the category combo is being
		// refilled. This prevents reloads on those selection changes.
		if (panel.loaded) {
			panel.applyFilters();
		}
	}

}
