/*
 * Menu action that shows the wait cursor, selects the contact tab, starts a new entry there with
 * createNew, then sets the default cursor again.
 */
package mitadex.frame;

import java.awt.Cursor;
import java.awt.event.ActionListener;

final class GuestAction implements ActionListener{
	final private MainFrame mainFrame;
	GuestAction(MainFrame mainFrame){
		this.mainFrame=mainFrame;
	}
	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		mainFrame.tabbedPane.setSelectedComponent(mainFrame.contactTab);
		mainFrame.contactTab.createNew();
		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
