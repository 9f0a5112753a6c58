package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#yearFieldActionPerformed
 */
final class YearFieldListener implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	YearFieldListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * Fires on Enter in the year field; the panel then redraws the chart for the typed year.
	 */
	public final void actionPerformed(ActionEvent actionEvent) {
		panel.yearFieldActionPerformed(actionEvent);
	}//method

}//class
