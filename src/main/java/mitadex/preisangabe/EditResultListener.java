package mitadex.preisangabe;

import javax.swing.JOptionPane;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.IListener;
import tmtemplate.tmUtils.TmZahl;

/**
 * Result callback given to PreisangabeDialog. It writes the edited row back into databox table
 * 1055 and refreshes the owner's view.
 */
final class EditResultListener implements IListener {

	// Attribute

	/**
	 * {@link EditRowListener}, dessen Owner angepasst werden soll.
	 * 
	 * <p>
	 * Es wird die owner-Instanz benötigt, da hier die Tabelle zum Aktualisieren der
	 * Maintain-Table benötigt wird.
	 * 
	 */
	private EditRowListener owner;

	/**
	 * Standard-Konstruktor, welchem ein {@link EditRowListener} mitgegeben werden muss,
	 * dessen Angaben hier zu den Speicherung und das Ändern der Tabelle verwendet werden.
	 */
	EditResultListener(EditRowListener owner) {
		this.owner = owner;
	}

	@Override
	public final void updateListener(Object obj) {

		// Anything other than a DataboxZeile, including null, only shows an error and saves
		// nothing.
		if (obj instanceof DataboxZeile) {
			DataboxZeile newTag = (DataboxZeile) obj;
			// update databox entry
			owner.owner.controller.getData().updateTabelle(1055, newTag);
			// refresh table
			TmTabelle.refreshTabelle(owner.owner.tableModel, newTag, owner.table);
			// update label
			if (owner.label != null) {
				owner.label.setText("[" + TmZahl.getZahlToString(owner.owner.controller, owner.table.getRowCount()) + "]");
			}
			// The chart is updated after the table and the label, so it reflects the stored row.
			owner.owner.updateChart();
		} else {
			JOptionPane.showMessageDialog(owner.owner.controller.getGui(), "Error.", "Fehler",
					JOptionPane.ERROR_MESSAGE);
		}

	}

}
