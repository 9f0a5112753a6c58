package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#prevYearButtonActionPerformed
 */
final class PrevYearButtonListener implements ActionListener {
	
	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	PrevYearButtonListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * The panel subtracts one from the year field and redraws the chart. Unparsable text counts as
	 * 0, which gives -1.
	 */
	public final void actionPerformed(ActionEvent actionEvent) {
		panel.prevYearButtonActionPerformed(actionEvent);
	}//method

}//class
