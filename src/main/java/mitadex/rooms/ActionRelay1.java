package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#ClickAddRoom
 */
final class ActionRelay1 implements ActionListener {
	
	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	ActionRelay1(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	public final void actionPerformed(ActionEvent actionEvent) {
		panel.ClickAddRoom(actionEvent);
	}//method

}//class
