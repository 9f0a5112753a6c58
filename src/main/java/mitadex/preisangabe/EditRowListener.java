package mitadex.preisangabe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JTable;

import tmtemplate.databox.DataboxZeile;

/**
 * Opens PreisangabeDialog for the selected price row. EditResultListener reads owner, table and
 * label, which is why these fields are package-visible.
 */
final class EditRowListener implements ActionListener {

	// Attribute

	/**
	 * RoomPriceEditPanel, unter dem dieser Dialog geladen wurde.
	 */
	final RoomPriceEditPanel owner;

	/**
	 * Tabelle mit den PriceList-Einträgen.
	 */
	final JTable table;

	/**
	 * Label, die die Anzahl der Zeilen der Hautptabelle angibt.
	 * 
	 * @see #table
	 */
	final JLabel label;

	/**
	 * Standard-Konstruktor, dem der Owner, die Tabelle und ein Label übergeben werden
	 * müssen.
	 * 
	 * @param owner : Der RoomPriceEditPanel, unter dessen Recht diese Instanz gestartet
	 *        wird.
	 * 
	 * @param jTable : Die Tabelle mit den PriceList-Einträgen.
	 * 
	 * @param jLabel : Das Label, welches die Anzahl der Zeilen der mitgegebenen Tabelle
	 *        angibt.
	 */
	EditRowListener(RoomPriceEditPanel owner, JTable jTable, JLabel jLabel) {
		this.owner = owner;
		this.table = jTable;
		this.label = jLabel;
	}

	@Override
	public final void actionPerformed(ActionEvent arg0) {
		int[] selectedRows = table.getSelectedRows();
		// Acts only when exactly one row is selected. With none or several rows, nothing happens.
		if (selectedRows.length != 1) {
			return;
		}
		DataboxZeile tag = owner.tableModel.getObjNachIndex(selectedRows[0]);
		PreisangabeDialog res = new PreisangabeDialog(owner.controller, new EditResultListener(this),
				owner.roomDtoId, tag);
		res.setVisible(true);
	}

}
