package mitadex.preisangabe;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards each key release to the owner's priceFieldKeyPressed. Key release arrives after the
 * typed character is already in the field.
 */
final class PriceFieldKeyListener extends KeyAdapter {

	/**
	 * Owner-Panel, auf dem dieser Listener gestartet wird. Wird hiermit benötigt für die
	 * nötige Interaktion zum Editor, Controller etc.
	 */
	private RoomPriceEditPanel owner;

	/**
	 * Standard-Konstruktor, dem die Owner-Instanz mitgegeben werden muss.
	 * 
	 * @param owner : Das klassenumgebende Objekt, auf welchem dieser Listener ausgeführt
	 *        wird.
	 */
	PriceFieldKeyListener(RoomPriceEditPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void keyReleased(KeyEvent e) {
		owner.priceFieldKeyPressed(e);
	}

}
