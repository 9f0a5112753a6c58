package mitadex.rooms;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmUtils;

/**
 * Selects the combo item of RoomEditPanel that matches the updated row.
 */
final class CategoryComboUpdateListener implements IListener {
	
	private RoomEditPanel panel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	CategoryComboUpdateListener(RoomEditPanel panel) {
		this.panel = panel;
	}//method


	/**
	 * Event handler for an updated row
	 */
	public final void updateListener(Object o) {
		// The argument must be a DataboxZeile; any other object throws ClassCastException here.
		DataboxZeile zeile = (DataboxZeile)o;
		// The combo is refilled first, so a newly added category is present before column 2 of the
		// row is selected.
		Databox_Combobox.fillComboAusDatabox(panel.controller, panel.categoryCombo, 1006, 0, 2);
		TmUtils.setComboItem(zeile.get(2), panel.categoryCombo);
	}//method
 
}//class
