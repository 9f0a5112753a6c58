package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#ActivatePrice
 */
final class ActionRelay5 implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	ActionRelay5(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	public final void actionPerformed(ActionEvent actionEvent) {
		panel.ActivatePrice(actionEvent);
	}//method

}//class
