package mitadex.rooms;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenRefreshListener;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/**
 * Listener for tm-tabelle-editieren-Panel - Event when data was added to db.
 * @see AddRowAction
 */
final class AddRefreshListener implements TabellenRefreshListener {

	private AddRowAction addAction;


	/**
	 * Constructor
	 * @param addRowAction used for tableModel, table, countLabel
	 * @see AddRowAction
	 */
	AddRefreshListener(AddRowAction addRowAction) {
		this.addAction = addRowAction;
	}//method


	/**
	 * Refreshes the table after a row was added
	 */
	public final void refreshTabelle(DataboxZeile zeile) {
		// Passes null instead of the added row, whereas EditRefreshListener passes the row it
		// received.
		TmTabelle.refreshTabelle(addAction.panel.tableModel, null, addAction.table);
		// The count label is optional. Without one, only the table and the rate details are
		// refreshed.
		if (addAction.countLabel != null)
			addAction.countLabel.setText("[" + TmZahl.getZahlToString(addAction.panel.controller, addAction.table.getRowCount()) + "]");
		addAction.panel.refreshRateDetails();
	}//method

}//class
