package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#editButtonActionPerformed
 */
final class RateEditButtonListener implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	RateEditButtonListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * EditRowAction is registered on the same edit button in initTableAndButtons, so both
	 * listeners run on each click.
	 */
	public final void actionPerformed(ActionEvent actionEvent) {
		panel.editButtonActionPerformed(actionEvent);
	}//method

}//class
