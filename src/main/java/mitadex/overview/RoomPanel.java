/*
 * Shows room statistics as tabs, one FilterRow per attribute, each loaded over a fixed date range
 * and narrowed by the category chosen in a combo box. The constructor builds the form, fills the
 * combo, then creates eighteen rows and adds them as tabs. The package-private loaded flag links
 * to RoomComboListener: combo selections reload the rows only once the flag is set, and
 * applyFilters clears it briefly while it refills the combo. The refresh button and
 * RoomRefreshListener call applyFilters directly.
 */
package mitadex.overview;

import java.util.Date;

import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.databox.Databox_Combobox;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;
import tmtemplate.tmUtils.TmUtils;

public final class RoomPanel extends JPanel implements InterfaceWaitCursor {
	// TM-VARIABLEN
	private Controller controller;
	/**
	 * Static and shared by all instances; each constructor overwrites it with its own value.
	 */
	public static String roomLabel;
	/**
	 * Package-private so RoomComboListener can read it; while it is false, combo action events do
	 * not reload. refresh() sets it, and so does applyFilters after refilling the combo.
	 */
	boolean loaded = false; // initial wurde refresh noch nicht aufgerufen

	private final FilterRow categoryFilter;
	private final FilterRow statusFilter;
	private final FilterRow personCountFilter;
	private final FilterRow readyFilter;
	private final FilterRow nonSmokingFilter;
	private final FilterRow airConditioningFilter;
	private final FilterRow wheelchairFilter;
	private final FilterRow wlanFilter;
	private final FilterRow lanFilter;
	private final FilterRow bathroomFilter;
	private final FilterRow cableTvFilter;
	private final FilterRow minibarFilter;
	private final FilterRow deskFilter;
	private final FilterRow safeFilter;
	private final FilterRow extraBedFilter;
	private final FilterRow floorFilter;
	private final FilterRow areaFilter;
	private final FilterRow ceilingHeightFilter;

	public RoomPanel(final Controller controller) {
		// Runs first so the label, button, combo and tab pane exist; the texts set next replace
		// the defaults from initComponents.
		initComponents();
		this.controller = controller;
		roomLabel = this.controller.s("zimmer_pl");
		categoryLabel.setText(controller.s("kategorie") + ":");
		refreshButton.setText(controller.s("aktualisieren"));
		// Replaces the placeholder items set in initComponents; loaded is still false and the
		// filter rows do not exist yet, so any combo action event fired by this fill does not
		// reach applyFilters.
		Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 1006, 0, 2);
		new RoomRefreshListener(this);

		// The third argument differs per row while the last two are shared; tabs follow the order
		// they are added below, not that argument, so readyFilter (7) comes after
		// personCountFilter (9).
		categoryFilter = new FilterRow(controller, controller.s("kategorie"), 6, 1000, 6);
		statusFilter = new FilterRow(controller, controller.s("status"), 8, 1000, 6);
		personCountFilter = new FilterRow(controller, controller.s("personenanzahl"), 9, 1000, 6);
		readyFilter = new FilterRow(controller, controller.s("zimmer_ist_bereit"), 7, 1000, 6);
		nonSmokingFilter = new FilterRow(controller, controller.s("nichtraucherzimmer"), 11, 1000, 6);
		airConditioningFilter = new FilterRow(controller, controller.s("klimaanlage"), 12, 1000, 6);
		wheelchairFilter = new FilterRow(controller, controller.s("rollstuhlgeeignet"), 13, 1000, 6);
		wlanFilter = new FilterRow(controller, controller.s("internet_wlan"), 14, 1000, 6);
		lanFilter = new FilterRow(controller, controller.s("internet_lan"), 15, 1000, 6);
		bathroomFilter = new FilterRow(controller, controller.s("badezimmer"), 16, 1000, 6);
		cableTvFilter = new FilterRow(controller, controller.s("kabelfernsehen"), 17, 1000, 6);
		minibarFilter = new FilterRow(controller, controller.s("minibar"), 18, 1000, 6);
		deskFilter = new FilterRow(controller, controller.s("schreibtisch"), 19, 1000, 6);
		safeFilter = new FilterRow(controller, controller.s("zimmersafe"), 20, 1000, 6);
		extraBedFilter = new FilterRow(controller, controller.s("zustellbett_moeglich"), 21, 1000, 6);
		floorFilter = new FilterRow(controller, controller.s("etage"), 31, 1000, 6);
		areaFilter = new FilterRow(controller, controller.s("flaeche"), 33, 1000, 6);
		ceilingHeightFilter = new FilterRow(controller, controller.s("deckenhoehe"), 34, 1000, 6);

		tabbedPane.add(categoryFilter.getTitle(), categoryFilter);
		tabbedPane.add(statusFilter.getTitle(), statusFilter);
		tabbedPane.add(personCountFilter.getTitle(), personCountFilter);
		tabbedPane.add(readyFilter.getTitle(), readyFilter);
		tabbedPane.add(nonSmokingFilter.getTitle(), nonSmokingFilter);
		tabbedPane.add(airConditioningFilter.getTitle(), airConditioningFilter);
		tabbedPane.add(wheelchairFilter.getTitle(), wheelchairFilter);
		tabbedPane.add(wlanFilter.getTitle(), wlanFilter);
		tabbedPane.add(lanFilter.getTitle(), lanFilter);
		tabbedPane.add(bathroomFilter.getTitle(), bathroomFilter);
		tabbedPane.add(cableTvFilter.getTitle(), cableTvFilter);
		tabbedPane.add(minibarFilter.getTitle(), minibarFilter);
		tabbedPane.add(deskFilter.getTitle(), deskFilter);
		tabbedPane.add(safeFilter.getTitle(), safeFilter);
		tabbedPane.add(extraBedFilter.getTitle(), extraBedFilter);
		tabbedPane.add(floorFilter.getTitle(), floorFilter);
		tabbedPane.add(areaFilter.getTitle(), areaFilter);
		tabbedPane.add(ceilingHeightFilter.getTitle(), ceilingHeightFilter);
	}

	/**
	 * Does the first load once, then sets loaded, which from then on lets combo selections reload
	 * the rows; a failed first load still sets it.
	 */
	public final void refresh() {
		if (loaded == false) {
			applyFilters();
			loaded = true;
		}
	}

	final void applyFilters() {
		// Same fixed range and checks as the guest panel: 1 Jan 1900 to 1 Jan 2200, with an error
		// shown instead of loading if a date is null or the range is inverted.
		Date von = TmDatum.getDateFrom_String("1", "01", "1900");
		Date bis = TmDatum.getDateFrom_String("1", "01", "2200");
		// Read before the empty check and not read again, so after a refill below, the rows still
		// receive this empty value.
		String kategoriePk = TmUtils.getComboValue(categoryCombo);

		if (kategoriePk.isEmpty()) {
			// Combobox neu befuellen; loaded=false verhindert, dass der Combo-Listener dabei neu laedt
			loaded = false;
			Databox_Combobox.fillComboAusDatabox(controller, categoryCombo, 1006, 0, 2);
			// Leaves loaded true whatever it was before; if applyFilters runs before refresh(),
			// the later refresh() skips its load, and combo changes already reload.
			loaded = true;
		}
		if (von == null || bis == null) {
			controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
		} else {
			if (von.after(bis)) {
				controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
			} else {

				setCursorWait();
				// All eighteen rows get the same range and category key; an exception stops the
				// remaining rows, resets the cursor, shows an error and logs it.
				try {
					categoryFilter.loadData(von, bis, kategoriePk);
					statusFilter.loadData(von, bis, kategoriePk);
					personCountFilter.loadData(von, bis, kategoriePk);
					readyFilter.loadData(von, bis, kategoriePk);
					nonSmokingFilter.loadData(von, bis, kategoriePk);
					airConditioningFilter.loadData(von, bis, kategoriePk);
					wheelchairFilter.loadData(von, bis, kategoriePk);
					wlanFilter.loadData(von, bis, kategoriePk);
					lanFilter.loadData(von, bis, kategoriePk);
					bathroomFilter.loadData(von, bis, kategoriePk);
					cableTvFilter.loadData(von, bis, kategoriePk);
					minibarFilter.loadData(von, bis, kategoriePk);
					deskFilter.loadData(von, bis, kategoriePk);
					safeFilter.loadData(von, bis, kategoriePk);
					extraBedFilter.loadData(von, bis, kategoriePk);
					floorFilter.loadData(von, bis, kategoriePk);
					areaFilter.loadData(von, bis, kategoriePk);
					ceilingHeightFilter.loadData(von, bis, kategoriePk);
				} catch (Exception e) {
					setCursorDefault();
					controller.showUnerwartetenFehler();
					TmLog.log(e.toString());
				}
				// Reached both on success and after a caught error.
				setCursorDefault();
			}
		}
	}

	@Override
	public final void setCursorWait() {
		controller.setCursorWait();
	}

	@Override
	public final void setCursorDefault() {
		controller.setCursorDefault();
	}

	/** This method is called from within the constructor to initialize the form. */
	@SuppressWarnings("boxing")
	private void initComponents() {

		controlPanel = new JPanel();
		refreshButton = new JButton();
		categoryLabel = new JLabel();
		categoryCombo = new JComboBox<>();
		tabbedPane = new JTabbedPane();

		//======== controlPanel ========
		{

			//---- refreshButton ----
			refreshButton.setText("Aktualisieren");
			// Button clicks always reload, whatever the value of loaded.
			refreshButton.addActionListener(new RoomRefreshButtonListener(this));

			//---- categoryLabel ----
			categoryLabel.setText("Kategorie:");

			//---- categoryCombo ----
			categoryCombo.setModel(new DefaultComboBoxModel<>(new String[] { "Item 1", "Item 2", "Item 3", "Item 4" }));
			// Selections go through RoomComboListener, which reloads only while loaded is true.
			categoryCombo.addActionListener(new RoomComboListener(this));

			GroupLayout controlPanelLayout = new GroupLayout(controlPanel);
			controlPanel.setLayout(controlPanelLayout);
			// Label, then the combo fixed at 201 pixels wide, then the button, separated by
			// unrelated-gap spacing; the trailing gap (preferred 519) absorbs extra width.
			controlPanelLayout.setHorizontalGroup(
				controlPanelLayout.createParallelGroup()
					.addGroup(controlPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(categoryLabel)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, 201, GroupLayout.PREFERRED_SIZE)
						.addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
						.addComponent(refreshButton)
						.addContainerGap(519, Short.MAX_VALUE))
			);
			// Label, combo and button share one baseline-aligned row.
			controlPanelLayout.setVerticalGroup(
				controlPanelLayout.createParallelGroup()
					.addGroup(controlPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addGroup(controlPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
							.addComponent(categoryLabel)
							.addComponent(categoryCombo, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
							.addComponent(refreshButton))
						.addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
			);
		}

		GroupLayout layout = new GroupLayout(this);
		setLayout(layout);
		layout.setHorizontalGroup(
			layout.createParallelGroup()
				.addComponent(controlPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
				.addComponent(tabbedPane)
		);
		// The tab pane prefers 342 pixels of height and grows to fill the space below the control
		// panel.
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addComponent(controlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 342, Short.MAX_VALUE))
		);
	}

	private JPanel controlPanel;
	private JButton refreshButton;
	private JLabel categoryLabel;
	private JComboBox categoryCombo;
	private JTabbedPane tabbedPane;

}
