package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#LookRoomPrice
 */
final class ActionRelay8 implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	ActionRelay8(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	public final void actionPerformed(ActionEvent e) {
		panel.LookRoomPrice(e);
	}//method

}//class
