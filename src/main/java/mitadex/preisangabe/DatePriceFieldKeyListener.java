package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

final class DatePriceFieldKeyListener extends KeyAdapter {

	/**
	 * PreisangabeDialog, welchem dieser KeyListener untergemordnet ist.
	 */
	private PreisangabeDialog d;

	/**
	 * Standard-Konstruktor, welcher den Klon mitbewommt, auf welchem dieser Listener
	 * ausgeführt wird.
	 * 
	 * @param d Dies PreisangabeDialog, auf welchem dieser Listener gestartet wurde.
	 */
	DatePriceFieldKeyListener(PreisangabeDialog d) {
		this.d = d;
	}

	@Override
	public final void keyReleased(KeyEvent paramKeyEvent) {
		// Runs on key release, so the dialog reads the field after the typed character has been
		// entered.
		d.datePriceFieldKeyReleased(paramKeyEvent);
	}

}
