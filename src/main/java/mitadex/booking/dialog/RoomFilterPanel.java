/*
 * Lets the user pick a room for a period. It lists rows of data table 1000 that Availability
 * reports free between startDate and endDate, narrowed to the given category unless the show-all
 * box is ticked, and to rows whose column 5 contains the typed filter text. The constructor builds
 * the widgets, then setInhalte localises the texts, builds the filter and table model and
 * registers listeners. A filter change rebuilds the id condition and refreshes the table and its
 * count, and a double click passes the choice to the dialog set with setmDialog.
 */
package mitadex.booking.dialog;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;

import mitadex.booking2.Availability;
import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;

@SuppressWarnings("serial")
public final class RoomFilterPanel extends javax.swing.JPanel implements
		InterfaceEinstellungPanel, TmListenersInterface {

	/**
	 * This field is static, so every instance shares one title, and each setInhalte call
	 * overwrites it with the localised text.
	 */
	private static String title;
	private Controller controller;
	/**
	 * Becomes true only as the last step of setInhalte, so isFormInitialisiert reports false while
	 * the constructor is still wiring things up.
	 */
	private boolean initialized = false;
	/**
	 * Package-private so that DoubleClickListener can read it. It stays null until setmDialog is
	 * called, and double clicks are ignored until then.
	 */
	DialogEinstellungenDict dialog;
	/**
	 * startDate and endDate are fixed at construction and passed to Availability.isAvailable for
	 * every row.
	 */
	private Date startDate;
	private Date endDate;
	/**
	 * Compared with column 6 of each row unless the show-all box is ticked.
	 */
	private String category;
	/**
	 * Holds the single id-list condition built by applyFilter, which clears and refills it on
	 * every filter change.
	 */
	private PanelEinstellungListe_Filter_BenDef filter;
	private TabellenModell tableModel;
	private JButton settingsButton;
	private JCheckBox showAllCheckBox;
	private JLabel filterLabel;
	private JLabel countLabel;
	private JPanel topPanel;
	private JScrollPane scrollPane;
	private JTable table;
	private JTextField filterField;

	public RoomFilterPanel(final Controller c, final Date date,
			final Date endDate, final String category) {
		// The components must exist before setInhalte reads and wires them. The controller and the
		// dates must also be set first, because applyFilter uses them right away.
		initComponents();
		this.controller = c;
		this.startDate = date;
		this.endDate = endDate;
		this.category = category;
		setInhalte();
	}

	@Override
	public final String toString() {
		return title;
	}

	public final void refreshForm() {
	}

	public final JPanel getPanel() {
		return this;
	}

	public final String getPanelIconName() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public final JPanel getDetailPanel() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	public final Object getCurrentEintrag() {
		// With single selection, one selected row is the normal case. No selection gives an empty
		// array and a null result, and the view row index is passed to the model unchanged.
		final int[] selection = table.getSelectedRows();
		if (selection.length == 1) {
			final int index = selection[0];
			return tableModel.getObjNachIndex(index);
		}
		return null;
	}

	public final String getTitle() {
		return title;
	}

	public final int save() {
		return 0;
	}

	/**
	 * Double clicks do nothing until this is called, because DoubleClickListener checks the field
	 * for null.
	 */
	public final void setmDialog(final DialogEinstellungenDict dialog) {
		this.dialog = dialog;
	}

	public final void setFocusToFilter() {
		filterField.requestFocus();
	}

	public final Dimension getDialogSize() {
		return new Dimension(400, 450);
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	private void initComponents() {
		topPanel = new javax.swing.JPanel();
		filterLabel = new javax.swing.JLabel();
		filterField = new javax.swing.JTextField();
		showAllCheckBox = new javax.swing.JCheckBox();
		settingsButton = new javax.swing.JButton();
		countLabel = new javax.swing.JLabel();
		scrollPane = new javax.swing.JScrollPane();
		table = new javax.swing.JTable();

		// These texts are placeholders, and setInhalte replaces them with localised strings from
		// the controller.
		filterLabel.setText("Filterbegriff:");

		showAllCheckBox.setText("Alle verfügbaren Zimmer anzeigen");

		// getResource returns null when the icon is not on the classpath, and the ImageIcon
		// constructor then throws, which aborts construction.
		settingsButton
				.setIcon(new javax.swing.ImageIcon(getClass().getResource(
						"/16_16/einst16.png"))); // NOI18N

		// Shows the row count in brackets, and refreshTable rewrites it after each filter change.
		countLabel.setText("[0]");

		final javax.swing.GroupLayout topPanelLayout = new javax.swing.GroupLayout(
				topPanel);
		topPanel.setLayout(topPanelLayout);
		// The first row holds the label, a 162-pixel filter field and a 35-pixel settings button
		// pushed right by a stretchable gap. The second row holds the check box, with the count
		// label pushed to the right edge.
		topPanelLayout
				.setHorizontalGroup(topPanelLayout
						.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								topPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												topPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.LEADING)
														.addGroup(
																topPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				showAllCheckBox)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				127,
																				Short.MAX_VALUE)
																		.addComponent(
																				countLabel))
														.addGroup(
																topPanelLayout
																		.createSequentialGroup()
																		.addComponent(
																				filterLabel)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
																		.addComponent(
																				filterField,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				162,
																				javax.swing.GroupLayout.PREFERRED_SIZE)
																		.addPreferredGap(
																				javax.swing.LayoutStyle.ComponentPlacement.RELATED,
																				javax.swing.GroupLayout.DEFAULT_SIZE,
																				Short.MAX_VALUE)
																		.addComponent(
																				settingsButton,
																				javax.swing.GroupLayout.PREFERRED_SIZE,
																				35,
																				javax.swing.GroupLayout.PREFERRED_SIZE)))
										.addContainerGap()));
		topPanelLayout
				.setVerticalGroup(topPanelLayout
						.createParallelGroup(
								javax.swing.GroupLayout.Alignment.LEADING)
						.addGroup(
								topPanelLayout
										.createSequentialGroup()
										.addContainerGap()
										.addGroup(
												topPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																filterLabel)
														.addComponent(
																filterField,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																javax.swing.GroupLayout.DEFAULT_SIZE,
																javax.swing.GroupLayout.PREFERRED_SIZE)
														.addComponent(
																settingsButton,
																javax.swing.GroupLayout.PREFERRED_SIZE,
																35,
																javax.swing.GroupLayout.PREFERRED_SIZE))
										.addPreferredGap(
												javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
										.addGroup(
												topPanelLayout
														.createParallelGroup(
																javax.swing.GroupLayout.Alignment.BASELINE)
														.addComponent(
																showAllCheckBox)
														.addComponent(
																countLabel))
										.addContainerGap(
												javax.swing.GroupLayout.DEFAULT_SIZE,
												Short.MAX_VALUE)));

		// A placeholder model of four empty rows and four columns; setInhalte later hands the
		// table to TmTabelle.setTabMod.
		table.setModel(new javax.swing.table.DefaultTableModel(
				new Object[][] {

						{ null, null, null, null }, { null, null, null, null },
						{ null, null, null, null }, { null, null, null, null } },
				new String[] { "Title 1", "Title 2", "Title 3", "Title 4" }));
		// With auto resize off, columns keep their own widths and the scroll pane scrolls sideways
		// instead of squeezing them.
		table.setAutoResizeMode(javax.swing.JTable.AUTO_RESIZE_OFF);
		table.setRowHeight(20);
		// Single selection keeps the one-row check in getCurrentEintrag the normal case.
		table.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);

		table.addMouseListener(new DoubleClickListener(this));
		scrollPane.setViewportView(table);

		final javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
		this.setLayout(layout);
		// The top panel spans the full width, and the scroll pane fills the rest and may shrink to
		// zero width rather than forcing the panel wider.
		layout.setHorizontalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addComponent(
				topPanel, javax.swing.GroupLayout.DEFAULT_SIZE,
				javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addGroup(
				layout.createSequentialGroup().addContainerGap().addComponent(
						scrollPane, javax.swing.GroupLayout.PREFERRED_SIZE, 0,
						Short.MAX_VALUE).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				javax.swing.GroupLayout.Alignment.LEADING).addGroup(
				layout.createSequentialGroup().addComponent(topPanel,
						javax.swing.GroupLayout.PREFERRED_SIZE,
						javax.swing.GroupLayout.DEFAULT_SIZE,
						javax.swing.GroupLayout.PREFERRED_SIZE).addPreferredGap(
						javax.swing.LayoutStyle.ComponentPlacement.RELATED)
						.addComponent(scrollPane,
								javax.swing.GroupLayout.DEFAULT_SIZE, 379,
								Short.MAX_VALUE).addContainerGap()));
	}

	/**
	 * initialisiert die Listeners und Inhalte
	 */
	final void setInhalte() {
		// Localised strings are fetched by key through the controller.
		title = this.controller.s("zimmer_festlegen");
		filterLabel.setText(this.controller.s("filterbegriff") + ":");
		showAllCheckBox.setText(this.controller
				.s("alle_verfuegbaren_zimmer_anzeigen"));

		final String einstText = this.controller.s("einstellungen");
		settingsButton.setToolTipText(einstText);

		// Tabelle initialisieren
		// -------------------------------------
		filter = new PanelEinstellungListe_Filter_BenDef(controller);
		// applyFilter runs before the model exists. It fills the filter with the id list, and its
		// refreshTable call returns early on the null model, so the filter passed to setTabMod
		// already holds the ids.
		applyFilter();
		tableModel = TmTabelle.setTabMod(controller, 1000, 1, table, filter);

		// Einstellungsbutton + Popup
		// -----------------------------------
		TmTabelle.initEinstPopup(controller, settingsButton, 1000, 1, tableModel,
				table);

		// Doppelklick und Einstellungsbutton am Table
		TmTabelle.setBE_und_DoppelClick(table, TmTabelle.initEinstPopup(
				controller, null, 1000, 1, tableModel, table), null, null,
				null, null, null, null, settingsButton, einstText);

		// Anzahl der Einträge anzeigen
		if (countLabel != null) {
			// The row count is formatted through TmZahl and put in brackets, for example [12].
			countLabel.setText(
					"[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
		}

		// Listeners
		TmListeners.initListener(this, filterField, 0);
		TmListeners.initListener(this, showAllCheckBox, 0);

		initialized = true;

	}

	public final boolean isFormInitialisiert() {
		return initialized;
	}

	public final void feldeGeaendert(final int komponente) {
		// Any component id other than 0 is ignored.
		switch (komponente) {
		case 0:
			applyFilter();
			break;
		}

	}

	private void applyFilter() {

		// Clearing first makes each call start over instead of adding a second id list to the
		// previous one.
		filter.removeAllBedingungen();

		final String freitextFilter = filterField.getText().trim();
		final boolean showAll = showAllCheckBox.isSelected();
		// A raw list of row ids as strings, built fresh on every call.
		final List zimmerIDs = new ArrayList();

		// nur freie Zimmer, passend zu Kategorie und Freitext
		final List<DataboxZeile> zimmer = controller.getData()
				.getTabelle(1000, 1).getZeilen();
		// Each row is tested first for availability over the stored period, then for category,
		// then for the filter text.
		for (final DataboxZeile z : zimmer) {
			final boolean frei = Availability.isAvailable(controller, z.getId(),
					startDate, endDate);

			if (frei) {
				// When showAll is ticked, the category test is skipped; otherwise column 6 must
				// equal category, so a null category matches no row.
				if (showAll || z.get(6).equals(category)) {
					// Matching is a case-insensitive substring test: the filter "suite" and a
					// column 5 value of "Garden Suite" become "SUITE" and "GARDEN SUITE" and
					// match. An empty filter after trimming accepts every row.
					if (freitextFilter.isEmpty()
							|| z.get(5).toUpperCase()
									.contains(freitextFilter.toUpperCase())) {
						// Ids are stored as strings, so row id 7 becomes "7".
						zimmerIDs.add("" + z.getId());
					}
				}
			}
		}

		// The whole id list is added as a single condition, with -1 as its first argument.
		filter.addBedingung(-1, zimmerIDs);

		refreshTable();
	}

	private void refreshTable() {
		// Returns at once while setInhalte has not built the model yet, which is the case during
		// the first applyFilter call.
		if (tableModel == null) {
			return;
		}
		TmTabelle.refreshTabelle(tableModel, null, table);
		// The count is read after the refresh, so it shows the filtered number of rows.
		if (countLabel != null) {
			countLabel.setText(
					"[" + TmZahl.getZahlToString(controller, table.getRowCount()) + "]");
		}
	}

}
