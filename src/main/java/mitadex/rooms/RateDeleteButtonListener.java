package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#deleteButtonActionPerformed
 */
final class RateDeleteButtonListener implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	RateDeleteButtonListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * DeleteRowAction is registered on the same delete button in initTableAndButtons, so both
	 * listeners run on each click.
	 */
	public final void actionPerformed(ActionEvent actionEvent) {
		panel.deleteButtonActionPerformed(actionEvent);
	}//method

}//class
