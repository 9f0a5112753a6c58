package mitadex.rooms;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Forwards the action event to RoomEditPanel#categorySelectButtonActionPerformed
 */
final class CategorySelectButtonListener implements ActionListener {

	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	CategorySelectButtonListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * The panel then opens the category settings dialog, from which a category can be chosen.
	 */
	public final void actionPerformed(ActionEvent e) {
		panel.categorySelectButtonActionPerformed(e);
	}//method

}//class
