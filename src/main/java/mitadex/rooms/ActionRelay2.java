package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#RoomEditRows
 */
final class ActionRelay2 implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	ActionRelay2(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	public final void actionPerformed(ActionEvent actionEvent) {
		panel.RoomEditRows(actionEvent);
	}//method

}//class
