package mitadex.preisangabe;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands the apply action to the dialog's saveButtonActionPerformed and passes the event on
 * unchanged.
 */
final class DialogApplyListener implements ActionListener {

	/**
	 * PreisangabeDialog, welchem dieser Listener untergemordnet ist.
	 */
	private PreisangabeDialog d;

	/**
	 * Standard-Konstruktor, welcher den Klon mitbewommt, auf welchem dieser Listener
	 * ausgeführt wird.
	 * 
	 * @param d Dies PreisangabeDialog, auf welchem dieser Listener gestartet wurde.
	 */
	DialogApplyListener(PreisangabeDialog d) {
		this.d = d;
	}

	@Override
	public final void actionPerformed(ActionEvent paramActionEvent) {
		d.saveButtonActionPerformed(paramActionEvent);
	}

}
