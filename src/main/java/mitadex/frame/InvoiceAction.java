/*
 * Menu action that shows the wait cursor, selects the invoice tab and calls openTab with null
 * instead of a row, then sets the default cursor again.
 */
package mitadex.frame;

import java.awt.Cursor;
import java.awt.event.ActionListener;

final class InvoiceAction implements ActionListener{
	final private MainFrame mainFrame;
	InvoiceAction(MainFrame mainFrame ){
		this.mainFrame=mainFrame;
	}
	@Override
	public final void actionPerformed(java.awt.event.ActionEvent evt) {
		mainFrame.setCursor(new Cursor(Cursor.WAIT_CURSOR));
		mainFrame.tabbedPane.setSelectedComponent(mainFrame.invoiceTab);
		mainFrame.invoiceTab.openTab(null);
		mainFrame.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}
}
