package mitadex.rooms;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import mitadex.preisangabe.TarifEditPanel;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.DialogEinstellung_Edit;

/**
 * Listener for the button in RoomEditPanel that opens the edit dialog for the selected row
 */
final class EditRowAction implements ActionListener {
	
	final RoomEditPanel panel;
	final JLabel countLabel;
	final JTable table;


	/**
	 * Constructor
	 * @see RoomEditPanel
	 */
	EditRowAction(RoomEditPanel panel, JTable table, JLabel countLabel) {
		this.panel = panel;
		this.table = table;
		this.countLabel = countLabel;
	}//method


	/**
	 * Opens the edit dialog for the single selected row
	 */
	public final void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		// The wait cursor is set before any check, so every return path must reset it, including
		// the early one.
		panel.controller.setCursorWait();
		// The selection comes from panel.rateTable. The table field is only handed on to the
		// refresh listener.
		int[] indexArray = panel.rateTable.getSelectedRows();
		// Only exactly one selected row opens the dialog. Zero or several rows do nothing.
		if (indexArray.length != 1) {
			panel.controller.setCursorDefault();
			return;
		}//if
		int mz = indexArray[0];
		DataboxZeile tableRefDaten = panel.tableModel.getObjNachIndex(mz);
		// Uses id 1050, the same id DeleteRowAction removes from. The listener gets this action to
		// reach panel, table and countLabel.
		new DialogEinstellung_Edit(
				panel.controller,
				new TarifEditPanel(panel.controller),
				1050,
				0,
				new EditRefreshListener(this),
				tableRefDaten,
				null);
		panel.controller.setCursorDefault();
	}//method


}//class
