package mitadex.rooms;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Listener for selection changes in the table of RoomEditPanel.
 */
final class RateSelectionListener implements ListSelectionListener {
	
	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	RateSelectionListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * Refreshes the details of the panel when the selection changes.
	 */
	public final void valueChanged(ListSelectionEvent e) {
		// valueIsAdjusting is not checked, so a single click can rebuild the details and the chart
		// several times.
		panel.refreshRateDetails();
	}//method

}//class
