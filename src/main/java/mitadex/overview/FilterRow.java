/*
 * Shows, in a read-only two-column table, how many rows of a data table have each value of one
 * field. Only rows whose creation date lies in a period and whose key field matches a key are
 * counted. loadData fetches variant 0 of the table and lets count build a sorted map from value to
 * count. It then replaces the model's rows with the labelled entries.
 */
package mitadex.overview;

import java.awt.BorderLayout;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;

/**
 * Eine Statistik-Registerkarte: zu einem Feld einer Tabelle jeder vorkommende Wert und wie viele Zeilen ihn haben.<br>
 * Gezaehlt werden die Zeilen, deren Anlagedatum (Feld 0) im Zeitraum liegt und deren Schluesselfeld dem Schluessel
 * entspricht (leerer Schluessel = alle).
 */
public final class FilterRow extends JPanel {
	private Controller controller;
	private String title;
	private int field;
	private int tableId;
	private int keyField;
	final DefaultTableModel model;

	public FilterRow(final Controller controller, final String title, final int field, final int tableId, final int keyField) {
		this.controller = controller;
		this.title = title;
		this.field = field;
		this.tableId = tableId;
		this.keyField = keyField;
		// No cell can be edited, since the table only displays computed counts.
		model = new DefaultTableModel(new Object[] { title, controller.s("anzahl") }, 0) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		};
		setLayout(new BorderLayout());
		add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
	}

	public final String getTitle() {
		return title;
	}

	public final void loadData(final Date von, final Date bis, final String key) {
		Map<String, Integer> counts = count(controller.getData().getTabelle(tableId, 0).getZeilen(), von, bis, key);
		// Clearing first stops repeated loads from stacking rows.
		model.setRowCount(0);
		for (Map.Entry<String, Integer> e : counts.entrySet()) {
			model.addRow(new Object[] { label(e.getKey()), e.getValue() });
		}
	}

	/** Zaehlt je Wert von field die Zeilen des Zeitraums und des Schluessels. */
	final Map<String, Integer> count(final List<DataboxZeile> rows, final Date von, final Date bis, final String key) {
		SimpleDateFormat ts = new SimpleDateFormat("yyyy.MM.dd");
		// TreeMap keeps the values in ascending string order, so the empty value comes first.
		Map<String, Integer> counts = new TreeMap<>();
		for (DataboxZeile row : rows) {
			if (!key.isEmpty() && !row.get(keyField).equals(key)) {
				continue;
			}
			// Field 0 is read as yyyy.MM.dd. A date that does not parse gives null, and such a row
			// is counted regardless of the period. Only dates strictly before von or after bis are
			// skipped.
			Date d = ts.parse(row.get(0), new ParsePosition(0));
			if (d != null && (d.before(von) || d.after(bis))) {
				continue;
			}
			counts.merge(row.get(field), 1, Integer::sum);
		}
		return counts;
	}

	/**
	 * Maps "" to the localized "keine_angabe" text and "J" or "N" to the yes or no text; any other
	 * value is shown as stored.
	 */
	private String label(final String value) {
		if (value.isEmpty()) {
			return controller.s("keine_angabe");
		}
		if (value.equals("J")) {
			return controller.s("ja");
		}
		if (value.equals("N")) {
			return controller.s("nein");
		}
		return value;
	}
}
