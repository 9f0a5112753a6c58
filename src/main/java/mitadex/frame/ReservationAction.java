/*
 * Menu action that shows the wait cursor, selects the reservation tab, calls createNew on it for a
 * new entry, then sets the default cursor again.
 */
package mitadex.frame;

import java.awt.Cursor;
import java.awt.event.ActionListener;

final class ReservationAction implements ActionListener{
	final private MainFrame mainFrame;
	ReservationAction(MainFrame mainFrame ){
		this.mainFrame=mainFrame;
	}
	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		mainFrame.tabbedPane.setSelectedComponent(mainFrame.reservationTab);
		mainFrame.reservationTab.createNew();
		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

}
