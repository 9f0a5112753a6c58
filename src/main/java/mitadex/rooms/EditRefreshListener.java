package mitadex.rooms;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/**
 * Listener for tm-tabelle-editieren-Panel - Event when data was changed in db.
 * @see EditRowAction
 */
final class EditRefreshListener implements TabellenRefreshListener {

	private EditRowAction editAction;


	/**
	 * Constructor
	 * @param editRowAction used for tableModel, table, countLabel
	 * @see EditRowAction
	 */
	EditRefreshListener(EditRowAction editRowAction) {
		this.editAction = editRowAction;
	}//method


	/**
	 * Refreshes the table after a row was edited
	 */
	public final void refreshTabelle(DataboxZeile zeile) {
		// Passes the edited row on, where the add listener passes null.
		TmTabelle.refreshTabelle(editAction.panel.tableModel, zeile, editAction.table);
		// The count label is optional. Without one, only the table and the rate details are
		// refreshed.
		if (editAction.countLabel != null)
			editAction.countLabel.setText("[" + TmZahl.getZahlToString(editAction.panel.controller, editAction.table.getRowCount()) + "]");
		// Runs last, after the table shows the new row data.
		editAction.panel.refreshRateDetails();
	}//method

}//class
