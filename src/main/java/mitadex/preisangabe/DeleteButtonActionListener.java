package mitadex.preisangabe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relays the delete button's click to RoomPriceEditPanel; the listener keeps no state of its own.
 */
final class DeleteButtonActionListener implements ActionListener {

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
	DeleteButtonActionListener(RoomPriceEditPanel owner) {
		this.owner = owner;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// The event is forwarded unchanged to deleteButtonActionPerformed on the owning panel.
		owner.deleteButtonActionPerformed(e);
	}
}
