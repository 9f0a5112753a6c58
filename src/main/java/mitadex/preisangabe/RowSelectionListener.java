package mitadex.preisangabe;

import java.util.List;

import tmtemplate.databox.DataboxZeile;
import tmtemplate.einstellungen.IListener;

final class RowSelectionListener implements IListener {

	// Attribute

	/**
	 * RoomPriceEditPanel, auf welchem dieser Listener gestartet wird.
	 */
	private RoomPriceEditPanel owner;

	/**
	 * Standard-Konstruktor, dem ein RoomPriceEditPanel mitgegeben werden muss.
	 * 
	 * @param owner Das RoomPriceEditPanel, auf welchem dieser Listener gestartet wird.
	 */
	RowSelectionListener(RoomPriceEditPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void updateListener(Object obj) {

		// Null is ignored.
		if (obj != null) {
			if (obj instanceof DataboxZeile) {
				DataboxZeile zeile = (DataboxZeile) obj;
				// get zeile and modify it
				owner.formInitialized = false;
				this.owner.categoryId = zeile.getId();
				owner.categoryField.setText(zeile.get(2));
				// The choose button is disabled and the chart refreshed only when saveEntry
				// reports success.
				if (owner.saveEntry()) {
					owner.chooseButton.setEnabled(false);
					owner.updateChart();
				}
				owner.formInitialized = true;
			} else if (obj instanceof List) {
				List<?> l = (List<?>) obj;
				for (Object listObj : l) {
				}
			}

			return;
		}
	}

}
