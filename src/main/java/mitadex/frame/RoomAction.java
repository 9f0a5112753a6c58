/*
 * Menu action that shows the wait cursor, selects roomTab, calls openTab on it with null instead
 * of a row, then sets the default cursor again.
 */
package mitadex.frame;

import java.awt.Cursor;
import java.awt.event.ActionListener;

final class RoomAction implements ActionListener{
	final private MainFrame mainFrame;
	RoomAction(MainFrame mainFrame ){
		this.mainFrame=mainFrame;
	}
	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		mainFrame.tabbedPane.setSelectedComponent(mainFrame.roomTab);
		mainFrame.roomTab.openTab(null);
		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

}
