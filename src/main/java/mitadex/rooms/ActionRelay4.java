package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#NewRateDate
 */
final class ActionRelay4 implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	ActionRelay4(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	public final void actionPerformed(ActionEvent actionEvent) {
		panel.NewRateDate(actionEvent);
	}//method

}//class
