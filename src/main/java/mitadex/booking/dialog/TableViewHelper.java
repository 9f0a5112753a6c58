/*
 * Puts a MergedCellTable into a scroll pane that becomes the panel's only child, then sizes its
 * columns and rows from controller settings. A setting that reads 0 counts as unset and gets a
 * default. The first three columns default to 180 pixels, the fourth is always 20, the others
 * default to 10, and rows default to 22 pixels high.
 */
package mitadex.booking.dialog;

import java.awt.BorderLayout;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumnModel;

import mitadex.app.roomplan.table.MergedCellTable;
import tmtemplate.Controller;

public final class TableViewHelper {
	/**
	 * Richtet das Panel so ein, dass die Tabelle darin angezeigt wird
	 */
	public static void setupTable(final Controller controller,
			final JPanel zTabelle, final MergedCellTable tabelle) {
		// Clearing first means repeated calls replace the old scroll pane instead of adding
		// another one.
		zTabelle.removeAll();
		zTabelle.setLayout(new BorderLayout());
		final javax.swing.JScrollPane scrollPane = new javax.swing.JScrollPane();
		scrollPane.setViewportView(tabelle);
		zTabelle.add(scrollPane);
		// Spaltenbreiten
		tabelle.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);

		final TableColumnModel cModel = tabelle.getColumnModel();
		final TableCellRenderer renderer = new DefaultTableCellRenderer();
		// normale Breiten aus Config:
		int col1breit = controller
				.getEinstellungInt("tab.res.col1");
		// For example, an unset tab.res.col1 reads as 0 and becomes 180, while a stored 250 is
		// used as it is.
		if (col1breit == 0) {
			col1breit = 180;
		}
		int col2breit = controller
				.getEinstellungInt("tab.res.col2");
		if (col2breit == 0) {
			col2breit = 180;
		}
		int col3breit = controller
				.getEinstellungInt("tab.res.col3");
		if (col3breit == 0) {
			col3breit = 180;
		}
		int colXbreit = controller
				.getEinstellungInt("tab.res.colrest");
		if (colXbreit == 0) {
			colXbreit = 10;
		}
		for (int i = 0; i < tabelle.getColumnCount(); i++) {
			if (i == 0) {
				// The minimum width is set to the same value as the preferred width, so the user
				// cannot drag a column narrower than its configured width.
				cModel.getColumn(i).setMinWidth(col1breit);
				cModel.getColumn(i).setPreferredWidth(col1breit);
			} else if (i == 1) {
				cModel.getColumn(i).setMinWidth(col2breit);
				cModel.getColumn(i).setPreferredWidth(col2breit);
			} else if (i == 2) {
				cModel.getColumn(i).setMinWidth(col3breit);
				cModel.getColumn(i).setPreferredWidth(col3breit);
			} else if (i == 3) {
				cModel.getColumn(i).setMinWidth(20);
				cModel.getColumn(i).setPreferredWidth(20);
			} else {
				cModel.getColumn(i).setMinWidth(colXbreit);
				cModel.getColumn(i).setPreferredWidth(colXbreit);
			}
		}
		tabelle.setColumnModel(cModel);
		// Zeilenhöhe
		int zeilenhoehe = controller
				.getEinstellungInt("tab.res.colhoch");
		if (zeilenhoehe == 0) {
			zeilenhoehe = 22;
		}
		tabelle.setRowHeight(zeilenhoehe);
		zTabelle.repaint();

		zTabelle.updateUI();
		zTabelle.paintAll(zTabelle.getGraphics());

	}

}
