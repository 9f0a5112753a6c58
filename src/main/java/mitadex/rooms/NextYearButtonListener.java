package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#nextYearButtonActionPerformed
 */
final class NextYearButtonListener implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	NextYearButtonListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * The panel adds one to the year field and redraws the chart. Unparsable text gives 1.
	 */
	public final void actionPerformed(ActionEvent e) {
		panel.nextYearButtonActionPerformed(e);
	}//method

}//class
