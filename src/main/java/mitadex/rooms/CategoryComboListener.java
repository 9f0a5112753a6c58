package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#categoryComboActionPerformed
 */
final class CategoryComboListener implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	CategoryComboListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * This also fires on programmatic selections while the combo is filled. The panel ignores
	 * those until its form is initialised.
	 */
	public final void actionPerformed(ActionEvent actionEvent) {
		panel.categoryComboActionPerformed(actionEvent);
	}//method

}//class
