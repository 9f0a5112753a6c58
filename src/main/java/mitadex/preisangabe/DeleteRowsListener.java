package mitadex.preisangabe;

import java.awt.event.ActionEvent;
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
 * Asks for confirmation, then removes the selected rows from databox table 1055 and refreshes the
 * table, the row-count label and the chart.
 */
final class DeleteRowsListener implements ActionListener {

	// Attribute

	/**
	 * Tabelle des Hauptfensters, welche die PriceList-Einträge angibt.
	 */
	private JTable table;

	/**
	 * Label, welches die Anzahl der Zeilen der Haupttabelle angibt.
	 */
	private JLabel label;

	/**
	 * RoomPriceEditPanel, welchem dieser Listener untergeordnet ist.
	 * 
	 */
	private RoomPriceEditPanel owner;

	/**
	 * Standard-Konstruktor, mit dem nötigen Verweis auf den Owner.
	 * 
	 * @param owner Der Editor für die PriceList.
	 */
	DeleteRowsListener(RoomPriceEditPanel owner, JTable tablePanel, JLabel labelPanel) {
		this.owner = owner;
		table = tablePanel;
		label = labelPanel;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent) {
		// get the selected rows
		int[] selectedRows = table.getSelectedRows();
		// container for objects to delete
		List<DataboxZeile> objekteZuLoeschen = new ArrayList<>();
		// fill it with content
		String mesg = "";
		for (int i = 0; i < selectedRows.length; i++) {
			DataboxZeile t = owner.tableModel.getObjNachIndex(selectedRows[i]);
			// Rows the model cannot resolve are skipped, so they are neither listed nor deleted.
			if (t != null) {
				objekteZuLoeschen.add(t);
				// Each row is listed as column 9 and column 10 joined by "-".
				mesg = mesg + "\n" + t.get(9) + "-" + t.get(10);
			}
		}

		// ask the user
		String frage = owner.controller.s("wollen_sie_wirklich_folgende_objekte_loeschen");
		int antwort = JOptionPane.showConfirmDialog(null, frage + "\n" + mesg,
				owner.controller.s("bestaetigung"), JOptionPane.YES_NO_OPTION);
		// 0 is YES_OPTION. No or closing the dialog returns before the chart update.
		if (antwort == 0) {
			// if yes
			for (DataboxZeile zeile : objekteZuLoeschen) {
				owner.controller.getData().remove(1055, zeile);
			}
			TmTabelle.refreshTabelle(owner.tableModel, null, table);
			// The label is optional.
			if (label != null) {
				label.setText("[" + TmZahl.getZahlToString(owner.controller, table.getRowCount()) + "]");
			}
		} else {
			// if no
			return;
		}
		owner.updateChart();
	}

}
