package mitadex.rooms;

import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import mitadex.preisangabe.TarifEditPanel;
import tmtemplate.einstellungen.DialogEinstellung_Edit;

/**
 * Listener for the button in RoomEditPanel that opens the edit dialog for a new row
 */
final class AddRowAction implements ActionListener {
	
	final RoomEditPanel panel;
	final JLabel countLabel;
	final JTable table;


	/**
	 * Constructor
	 * @see RoomEditPanel
	 */
	AddRowAction(RoomEditPanel panel, JTable table, JLabel countLabel) {
		this.panel = panel;
		this.table = table;
		this.countLabel = countLabel;
	}//method


	/**
	 * Opens the edit dialog without a row to create a new one
	 */
	public final void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		// The wait cursor covers the construction of the edit dialog and is reset right after the
		// constructor returns.
		panel.controller.setCursorWait();
		// No row is given, so the dialog edits a new one. This action goes to AddRefreshListener,
		// which reaches the table and count label through it.
		new DialogEinstellung_Edit(
				panel.controller,
				new TarifEditPanel(panel.controller),
				1050,
				0,
				new AddRefreshListener(this),
				null,
				null);
		panel.controller.setCursorDefault();
	}//method


}//class
