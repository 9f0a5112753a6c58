/*
 * Forwards each updateListener call, ignoring its argument, to the room panel's applyFilters,
 * which reloads every row.
 */
package mitadex.overview;

import tmtemplate.einstellungen.IListener;

/**
 * 
 * Listener fuer Updates.
 *
 */
final class RoomRefreshListener implements IListener {
	private RoomPanel panel;

	RoomRefreshListener(final RoomPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void updateListener(final Object obj) {
		panel.applyFilters();
	}

}
