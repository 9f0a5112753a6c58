package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#addButtonActionPerformed
 */
final class RateAddButtonListener implements ActionListener {
	
	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	RateAddButtonListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * AddRowAction is registered on the same add button in initTableAndButtons, so both listeners
	 * run on each click.
	 */
	public final void actionPerformed(ActionEvent actionEvent) {
		panel.addButtonActionPerformed(actionEvent);
	}//method

}//class
