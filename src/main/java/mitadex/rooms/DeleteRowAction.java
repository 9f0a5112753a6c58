package mitadex.rooms;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.tmUtils.TmZahl;

/**
 * Listener for the button in RoomEditPanel that deletes the selected rows of the table
 */
final class DeleteRowAction implements ActionListener {
	
	private RoomEditPanel panel;
	private JTable table;
	private JLabel countLabel;


	/**
	 * Constructor
	 * @param panel parent panel
	 * @see RoomEditPanel
	 */
	DeleteRowAction(RoomEditPanel panel, JTable table, JLabel countLabel) {
		this.panel = panel;
		this.table = table;
		this.countLabel = countLabel;
	}//method


	/**
	 * Deletes the selected rows after confirmation
	 */
	public final void actionPerformed(java.awt.event.ActionEvent actionEvent) {
		// Selected indices are looked up in the table model. Indices that yield no row are
		// skipped, so the confirmation can list fewer objects than were selected.
		int[] indexArray = table.getSelectedRows();
		List<DataboxZeile> deleteList = new ArrayList<DataboxZeile>();
		String objects = "";
		for (int index:indexArray) {
			DataboxZeile rowObj = panel.tableModel.getObjNachIndex(index);
			if (rowObj != null) {
				deleteList.add(rowObj);
				// Column 6 of each row names it in the confirmation text.
				objects += "\n" + rowObj.get(6);
			}//if
		}//loop
		// ask for confirmation
		String message = panel.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		int antwort = JOptionPane.showConfirmDialog(null, message + "\n" + objects, panel.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// 0 is YES_OPTION. No, or closing the dialog, returns before anything is removed. An empty
		// selection still shows the dialog and removes nothing.
		if (antwort != 0) return;
		// delete
		for (DataboxZeile rowObj: deleteList) {
			panel.controller.getData().remove(1050, rowObj);
		}//loop
		//refresh table
		TmTabelle.refreshTabelle(panel.tableModel, null, table);
		if (countLabel != null) {
			countLabel.setText("[" + TmZahl.getZahlToString(panel.controller, table.getRowCount()) + "]");
		}//if
		panel.updatePriceChart();
	}//method


}//class
