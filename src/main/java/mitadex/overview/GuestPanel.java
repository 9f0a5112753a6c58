/*
 * Shows guest statistics as tabs, one FilterRow per attribute, each loaded over a fixed date
 * range. The constructor builds the Swing form, then creates six rows and adds them as tabs in
 * that order. refresh() triggers only the first load, while the refresh button (through
 * GuestRefreshButtonListener) and GuestRefreshListener call applyFilters directly to reload every
 * row. Loading runs between setCursorWait and setCursorDefault, which both delegate to the
 * Controller.
 */
package mitadex.overview;

import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.LayoutStyle;

import tmtemplate.Controller;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmDatum;
import tmtemplate.tmUtils.TmLog;

public final class GuestPanel extends JPanel implements InterfaceWaitCursor {
	// TM-VARIABLEN
	private Controller controller;
	/**
	 * Static, so it is shared by every GuestPanel; each constructor overwrites it, leaving the
	 * value from the most recently built panel.
	 */
	public static String guestLabel;
	/**
	 * Changed only by refresh(), after its first load; applyFilters never reads or sets it.
	 */
	private boolean loaded = false; // initial wurde refresh noch nicht aufgerufen

	private final FilterRow salutationFilter;
	private final FilterRow birthplaceFilter;
	private final FilterRow tariffFilter;
	private final FilterRow nightsFilter;
	private final FilterRow languageFilter;
	private final FilterRow countryFilter;

	public GuestPanel(final Controller controller) {
		// Must run first because it creates refreshButton and tabbedPane, which the following
		// lines use; the button text it sets is replaced right after.
		initComponents();
		this.controller = controller;
		guestLabel = this.controller.s("gaeste");
		refreshButton.setText(controller.s("aktualisieren"));
		new GuestRefreshListener(this);

		salutationFilter = new FilterRow(controller, controller.s("anrede"), 5, 1020, 0);
		birthplaceFilter = new FilterRow(controller, controller.s("geburtsort"), 10, 1020, 0);
		tariffFilter = new FilterRow(controller, controller.s("kundentarif"), 12, 1020, 0);
		nightsFilter = new FilterRow(controller, controller.s("anzahl_der_uebernachtungen"), 13, 1020, 0);
		languageFilter = new FilterRow(controller, controller.s("sprache"), 14, 1020, 0);
		countryFilter = new FilterRow(controller, controller.s("land"), 15, 1020, 0);

		// Tabs appear in the order they are added, each titled by its row's getTitle().
		tabbedPane.add(salutationFilter.getTitle(), salutationFilter);
		tabbedPane.add(birthplaceFilter.getTitle(), birthplaceFilter);
		tabbedPane.add(tariffFilter.getTitle(), tariffFilter);
		tabbedPane.add(nightsFilter.getTitle(), nightsFilter);
		tabbedPane.add(languageFilter.getTitle(), languageFilter);
		tabbedPane.add(countryFilter.getTitle(), countryFilter);

	}

	/**
	 * Loads only on the first call; loaded becomes true even if that load failed, so later calls
	 * do nothing and a reload needs applyFilters.
	 */
	public final void refresh() {
		if (loaded == false) {
			applyFilters();
			loaded = true;
		}
	}

	final void applyFilters() {
		// Fixed range from 1 Jan 1900 to 1 Jan 2200; if either date comes back null or the start
		// falls after the end, an error is shown and no row is loaded.
		Date von = TmDatum.getDateFrom_String("1", "01", "1900");
		Date bis = TmDatum.getDateFrom_String("1", "01", "2200");
		String tablePk = "";
		if (von == null || bis == null) {
			controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
		} else {
			if (von.after(bis)) {
				controller.showFehler(controller.s("bitte_ueberpruefen_sie_ihre_angaben."));
			} else {
				setCursorWait();
				// Rows load one after another; an exception from one skips the rows after it, then
				// the cursor is reset, an error shown and the exception logged.
				try {
					salutationFilter.loadData(von, bis, tablePk);
					birthplaceFilter.loadData(von, bis, tablePk);
					tariffFilter.loadData(von, bis, tablePk);
					nightsFilter.loadData(von, bis, tablePk);
					languageFilter.loadData(von, bis, tablePk);
					countryFilter.loadData(von, bis, tablePk);
				} catch (Exception e) {
					setCursorDefault();
					controller.showUnerwartetenFehler();
					TmLog.log(e.toString());
				}
				// Runs on both the success and the error path, so after a failure the cursor is
				// reset a second time.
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
		tabbedPane = new JTabbedPane();

		//======== controlPanel ========
		{

			//---- refreshButton ----
			refreshButton.setText("Aktualisieren");
			refreshButton.addActionListener(new GuestRefreshButtonListener(this));

			GroupLayout controlPanelLayout = new GroupLayout(controlPanel);
			controlPanel.setLayout(controlPanelLayout);
			// Button at the left; the trailing gap, preferred 593 pixels and growable, absorbs any
			// extra width.
			controlPanelLayout.setHorizontalGroup(
				controlPanelLayout.createParallelGroup()
					.addGroup(controlPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(refreshButton)
						.addContainerGap(593, Short.MAX_VALUE))
			);
			controlPanelLayout.setVerticalGroup(
				controlPanelLayout.createParallelGroup()
					.addGroup(controlPanelLayout.createSequentialGroup()
						.addContainerGap()
						.addComponent(refreshButton)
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
		// The control panel keeps its preferred height on top; the tab pane below prefers 142
		// pixels and stretches to fill the rest.
		layout.setVerticalGroup(
			layout.createParallelGroup()
				.addGroup(layout.createSequentialGroup()
					.addComponent(controlPanel, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
					.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
					.addComponent(tabbedPane, GroupLayout.DEFAULT_SIZE, 142, Short.MAX_VALUE))
		);
	}

	private JPanel controlPanel;
	private JButton refreshButton;
	private JTabbedPane tabbedPane;

}
