/*
 * Forwards each updateListener call, ignoring its argument, to the guest panel's applyFilters,
 * which reloads every row.
 */
package mitadex.overview;

import tmtemplate.einstellungen.IListener;

/**
 * 
 * Listener fuer Updates.
 *
 */
final class GuestRefreshListener implements IListener {
	private GuestPanel panel;

	GuestRefreshListener(final GuestPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void updateListener(final Object obj) {
		panel.applyFilters();
	}

}
