/*
 * Swing panel that lists rows of data table 1006 and filters them down to ids that have no link to
 * the owner id given to the constructor. The constructor builds the components, sets localized
 * texts, creates the filter panel and table model, and wires the buttons to this package's
 * listener classes, which reach back into the package-visible fields. applyFilter rebuilds every
 * filter condition from the text field and from the link rows of table 1054, then refreshes the
 * table and the row count. After setParentDialog, double-click and Enter are routed to a selection
 * dialog and the refresh, print, export and PDF buttons are hidden.
 */
package mitadex.dialog;

import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import tmtemplate.Controller;
import tmtemplate.databox.DataboxZeile;
import tmtemplate.databox.tabelle.TabellenModell;
import tmtemplate.databox.tabelle.TmTabelle;
import tmtemplate.einstellungen.InterfaceEinstellungPanel;
import tmtemplate.einstellungen.miListe.DialogEinstellungenDict;
import tmtemplate.einstellungen.miListe.PanelEinstellungListe_Filter_BenDef;
import tmtemplate.gui.andere.InterfaceWaitCursor;
import tmtemplate.tmUtils.TmListeners;
import tmtemplate.tmUtils.TmListenersInterface;
import tmtemplate.tmUtils.TmZahl;
import tmtemplate.vorlagen.listeDia.interfaces.DialogSelectAusDict;
import tmtemplate.vorlagen.listeDia.interfaces.InterfaceFuerDict;

public final class RoomCategoryPanel extends JPanel implements InterfaceEinstellungPanel,
		InterfaceWaitCursor, TmListenersInterface, InterfaceFuerDict {

	/**
	 * Source of localized strings, data tables and cursor state; package-visible so the listener
	 * classes can use it.
	 */
	Controller controller;
	/**
	 * Returned by isFormInitialisiert; it is set true as the constructor's last step, so it reads
	 * false while fields and listeners are still being wired.
	 */
	private boolean formInitialized = false;
	/**
	 * Set by setParentDialog, which binds the table's double-click and Enter to this dialog.
	 */
	private DialogSelectAusDict parentDialog;
	/**
	 * Double-click listener installed by the constructor, kept so setParentDialog can remove it
	 * before installing the dialog's own handling.
	 */
	private MouseListener doubleClickListener;
	
	/**
	 * Static and read by the print, PDF and export listeners as panel.title, so each new instance
	 * overwrites it for every instance.
	 */
	static String title;
	/**
	 * Id of the data table listed here; used for the table model, the id filter, the settings
	 * popup and deletions.
	 */
	static int tableId = 1006;
	/**
	 * Static; reset to 0 by each constructor and passed to every TmTabelle setup call.
	 */
	private static int tabIndex;
	/**
	 * Column whose value is listed for each row in the delete confirmation message.
	 */
	static int labelColumn = 2;
	private static String panelIconName = "16_16/status2_16.png";
	/**
	 * Columns the trimmed filter text is matched against when applyFilter adds the text condition.
	 */
	private static List filterColumns = Arrays.asList(2);
	/**
	 * Holds the filter conditions; applyFilter clears and refills it before each refresh, and
	 * setTabMod receives it when the table model is built.
	 */
	private PanelEinstellungListe_Filter_BenDef filterPanel;
    /**
     * Null until setTabMod returns in the constructor; refreshTable returns early while it is
     * null.
     */
    TabellenModell tableModel;
	
	/**
	 * Owner whose existing links in table 1054 remove rows from the list.
	 */
	private int ownerId;
	
	/**
	 * Order matters: initComponents must run before setTexte and before applyFilter reads
	 * filterField. applyFilter runs before setTabMod, so filterPanel already holds its conditions
	 * when the model is built, and refreshTable skips the refresh because tableModel is still
	 * null.
	 */
	public RoomCategoryPanel(Controller c, int nr, int owner) {
		super();
		controller = c;
		// Writes a static field, so this resets the tab index shared by all instances.
		tabIndex = 0;
		ownerId = owner;
		
		title = controller.s("zimmerkategorien");

		initComponents();

		// beschriftungen aktualisieren
		setTexte();
		
		// Tabelle, Filter und Buttons einrichten
		String addText = controller.s("hinzufuegen");
		String deleteText = controller.s("loeschen");
		String editText = controller.s("aendern");
		String settingsText = controller.s("einstellungen");
		filterPanel = new PanelEinstellungListe_Filter_BenDef(controller);
		applyFilter(null);
		tableModel = TmTabelle.setTabMod(controller, tableId, tabIndex, table, filterPanel);
		if (countLabel != null) {
			// Shows the initial row count in brackets, formatted by TmZahl; for example, twelve
			// rows give [12].
			countLabel.setText("["+TmZahl.getZahlToString(controller, table.getRowCount())+"]");
		}
		// Added alongside the AddButtonListener that initComponents already attached, so one add
		// click notifies both listeners.
		addButton.addActionListener(new AddDialogOpener(this, table));
		// Added alongside the DeleteButtonListener from initComponents; this listener does the
		// confirmation and the removal.
		deleteButton.addActionListener(new DeleteConfirmListener(this, table, tableId));
		TmTabelle.initEinstPopup(controller, settingsButton, tableId, tabIndex, tableModel, table);
		TmTabelle.setButtons_Event(table, TmTabelle.initEinstPopup(controller, null, tableId, tabIndex, tableModel, table),
				addButton, addText, deleteButton, deleteText, null, editText, settingsButton, settingsText);
		doubleClickListener = TmTabelle.setDoppelClick_Event(table, (JButton) null);

		// Registers filterField under field number 0, the number that feldeGeaendert answers by
		// re-applying the filter.
		TmListeners.initListener(this, filterField, 0);
		table.getSelectionModel().addListSelectionListener(new RoomCategorySelectionListener(this) );

		formInitialized = true;
	}

	/**
	 * Sets the wait cursor both through the controller and on the table; setCursorDefault restores
	 * both.
	 */
	public void setCursorWait() {
		controller.setCursorWait();
		table.setCursor(new Cursor(Cursor.WAIT_CURSOR));
	}

	public void setCursorDefault() {
		controller.setCursorDefault();
		table.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
	}

	// <editor-fold defaultstate="collapsed" desc="====== TmListeners ======">
	@Override
	public boolean isFormInitialisiert() {
		return formInitialized;
	}

	/**
	 * Only field 0, the filter text field, triggers a refilter; other field numbers are ignored.
	 */
	@Override
	public void feldeGeaendert(int feld) {
		if (feld == 0) {
			applyFilter(null);
		}
	}

	@Override
	public void refreshForm() {
	}

	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc="====== Interface ======">
	@Override
	public JPanel getPanel() {
		return this;
	}

	@Override
	public String getPanelIconName() {
		return panelIconName;
	}

	/**
	 * Builds a new empty panel on each call.
	 */
	@Override
	public JPanel getDetailPanel() {
		return new JPanel();
	}

	/**
	 * Delegates to TmTabelle.getCurrentEintrag with this table and its model.
	 */
	public Object getCurrentEintrag() {
		return TmTabelle.getCurrentEintrag(table, tableModel);
	}

	@Override
	public String getTitle() {
		return title;
	}

	/**
	 * Returns the static title, so every instance gives the same text.
	 */
	@Override
	public String toString() {
		return getTitle();
	}

	/**
	 * Replaces the placeholder texts set in initComponents with localized ones, so it must run
	 * after initComponents; it also empties the placeholder text in the filter field.
	 */
	private void setTexte() {
		addButton.setText(controller.s("hinzufuegen"));
		deleteButton.setToolTipText(controller.s("loeschen"));
		refreshButton.setToolTipText(controller.s("aktualisieren"));
		filterLabel.setText("   "+controller.s("filterbegriff")+":");
		filterField.setText("");
		printButton.setToolTipText(controller.s("tabelle_ausdrucken"));
		exportButton.setToolTipText(controller.s("tabelle_in_csv-format_exportieren"));
		pdfButton.setToolTipText(controller.s("tabelle_als_pdf-datei_abspeichern"));
		settingsButton.setToolTipText(controller.s("tabelleneinstellungen"));
	}

	@Override
	public int save() {
		return 0;
	}

	@Override
	public void setmDialog(DialogEinstellungenDict dialog) {
	}

	@Override
	public void setFocusToFilter() {
		filterField.requestFocus();
	}

	@Override
	public Dimension getDialogSize() {
		throw new UnsupportedOperationException("Not supported yet.");
	}

	/**
	 * Selects row 0 first, then gives the table keyboard focus.
	 */
	@Override
	public void setFocus() {
		TmTabelle.selectFirstRow(table, 0);
		table.requestFocus();
	}
	
	/**
	 * The constructor's double-click listener is removed first so a double-click does not reach
	 * both handlers. Double-click and Enter are then bound to the dialog, and the buttons that
	 * make no sense inside a selection dialog are hidden.
	 */
	@Override
	public void setParentDialog(DialogSelectAusDict parent) {
		parentDialog = parent;

		table.removeMouseListener(doubleClickListener);
		// table zurücksetzen
		TmTabelle.setDoppelClick_Event(table, parentDialog);
		TmTabelle.setEnterButton_Event(table, parentDialog);
		// buttons ausblenden
		refreshButton.setVisible(false);
		printButton.setVisible(false);
		exportButton.setVisible(false);
		pdfButton.setVisible(false);
	}
	
	/**
	 * Passes a ListSelectionModel mode, such as SINGLE_SELECTION, straight to the table.
	 */
	@Override
	public void setSelectionMode(int selectionMode) {
		table.setSelectionMode(selectionMode);
	}

	
	// </editor-fold>

	
		// <editor-fold defaultstate="collapsed" desc=" ===== filter ===== ">
		void applyFilter(DataboxZeile neueZeile) {
			// Rebuilds the filter from scratch: it clears the old conditions and adds the trimmed
			// text for filterColumns, skipped when blank, so text made only of spaces filters
			// nothing. It then adds the id list of unlinked rows and refreshes, passing neueZeile
			// through. Callers pass null after deletes and refreshes, and AddDialogCallback passes
			// the newly added row.
			filterPanel.removeAllBedingungen();
			// filterFelder
			String filter = filterField.getText().trim();
			if (!filter.isEmpty()) {
				filterPanel.addBedingung(filterColumns, filter, 6);
			}

			// nur die Einträge anzeigen, die dem Besitzer noch nicht zugeordnet sind
			List ids = new ArrayList();
			// Collects each qualifying id as a string, so row id 17 becomes "17". Each
			// isUnassigned call scans every row of table 1054, so the cost grows with both tables'
			// row counts.
			for (DataboxZeile zeile: (List<DataboxZeile>) (List) controller.getData().getTabelle(tableId, 0).getZeilen()) {
				int id = zeile.getId();
				if (isUnassigned(id)) {
					ids.add(""+id);
				}
			}
			// Added even when ids is empty, which happens when every row is already linked to the
			// owner.
			filterPanel.addBedingung(-1, ids);

			
			refreshTable(neueZeile);
		}

		/**
		 * Returns false at the first row of table 1054 that holds ownerId in column 0 and id in
		 * column 1, compared as strings. For example, owner 5 and id 17 match a row holding "5"
		 * and "17". Returns true when no row matches, including when table 1054 has no rows.
		 */
		private boolean isUnassigned(final int id) {
			for (DataboxZeile zeile : (List<DataboxZeile>) (List) controller.getData().getTabelle(1054, 0).getZeilen()) {
				if (zeile.get(0).equals(ownerId+"") && zeile.get(1).equals(id+"")) {
					return false;
				}
			}
			return true;
		}

		/**
		 * Does nothing while tableModel is null, as during the constructor's first applyFilter
		 * call. Otherwise it refreshes through TmTabelle with neueZeile and updates the bracketed
		 * count. When exactly one row remains, that row is selected and the table focused, so a
		 * filter that narrows to one match leaves it ready to pick.
		 */
		private void refreshTable(DataboxZeile neueZeile) {
			if (tableModel == null) {
				return;
			}

			TmTabelle.refreshTabelle(tableModel, neueZeile, table);

			// Alle Zeilen zählen
			countLabel.setText("["+TmZahl.getZahlToString(controller, table.getRowCount())+"]");

			if (table.getRowCount() == 1) {
				TmTabelle.selectFirstRow(table, 0);
				table.requestFocus();
			}
		}
		// </editor-fold>
		
    // <editor-fold defaultstate="collapsed" desc="Generated Code">
    private JPanel buttonPanel = new JPanel();
    private JButton addButton = new JButton();
    private JButton deleteButton = new JButton();
    private JScrollPane scrollPane = new JScrollPane();
    /**
     * Package-visible for the listeners; initComponents gives it a placeholder model of four empty
     * rows and four columns before the constructor's setTabMod call sets it up for tableId.
     */
    JTable table = new JTable();
    private JLabel countLabel = new JLabel();
    private JButton settingsButton = new JButton();
    private ButtonGroup buttonGroup = new ButtonGroup();
    private JLabel filterLabel = new JLabel();
    /**
     * Package-visible so RefreshButtonListener can clear it; applyFilter reads its trimmed text.
     */
    JTextField filterField = new JTextField();
    private JButton printButton = new JButton();
    private JButton exportButton = new JButton();
    private JButton pdfButton = new JButton();
    private JButton refreshButton = new JButton();

    /**
     * Loads the button icons from classpath resources, sets placeholder texts and wires each
     * button to its listener class; setTexte later replaces most texts. A missing icon resource
     * makes getResource return null, and ImageIcon then throws, so every icon named here must be
     * on the classpath.
     */
    private void initComponents() {
        initAddButton();

        //---- deleteButton ----
        deleteButton.setIcon(new ImageIcon(getClass().getResource("/delete_24-24.png")));
        deleteButton.setToolTipText("");
        deleteButton.addActionListener(new DeleteButtonListener(this));

        //======== scrollPane ========
        {

            //---- table ----
            table.setModel(new DefaultTableModel(
                new Object[][] {
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                    {null, null, null, null},
                },
                new String[] {
                    "Title 1", "Title 2", "Title 3", "Title 4"
                }
            ));
            // Fixed row height of 20 pixels for the table.
            table.setRowHeight(20);
            scrollPane.setViewportView(table);
        }

        //---- countLabel ----
        countLabel.setText("[0]");

        //---- settingsButton ----
        settingsButton.setIcon(new ImageIcon(getClass().getResource("/einst24.png")));
        settingsButton.setToolTipText("");
        settingsButton.addActionListener(new SettingsButtonListener(this));

        //---- filterLabel ----
        filterLabel.setText("Filter:");

        //---- filterField ----
        filterField.setText("jGuiTextEditFilter_1");

        //---- printButton ----
        printButton.setIcon(new ImageIcon(getClass().getResource("/print 24-24.png")));
        printButton.setToolTipText("Drucken");
        printButton.setFocusPainted(false);
        printButton.setMaximumSize(new Dimension(57, 33));
        printButton.setMinimumSize(new Dimension(57, 33));
        printButton.setPreferredSize(new Dimension(57, 33));
        printButton.addActionListener(new PrintButtonListener(this));

        //---- exportButton ----
        exportButton.setIcon(new ImageIcon(getClass().getResource("/export_24.png")));
        exportButton.setToolTipText("Exportieren");
        exportButton.setFocusPainted(false);
        exportButton.addActionListener(new ExportButtonListener(this));

        //---- pdfButton ----
        pdfButton.setIcon(new ImageIcon(getClass().getResource("/pdf_24.png")));
        pdfButton.setToolTipText("Als pdf-Datei speichern");
        pdfButton.setFocusPainted(false);
        pdfButton.addActionListener(new PdfButtonListener(this));

        //---- refreshButton ----
        refreshButton.setIcon(new ImageIcon(getClass().getResource("/refresh_24.png")));
        refreshButton.addActionListener(new RefreshButtonListener(this));

        // Lays the add, delete, refresh, print, export and PDF buttons, the filter label and
        // field, the count label and the settings button out in one row above the scroll pane. The
        // stretchable gap before countLabel pushes the count and the settings button to the right
        // edge.
        GroupLayout buttonPanelLayout = new GroupLayout(buttonPanel);
        buttonPanel.setLayout(buttonPanelLayout);
        buttonPanelLayout.setHorizontalGroup(
            buttonPanelLayout.createParallelGroup()
                .addGroup(buttonPanelLayout.createSequentialGroup()
                    .addContainerGap()
                    .addGroup(buttonPanelLayout.createParallelGroup()
                        .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 787, Short.MAX_VALUE)
                        .addGroup(buttonPanelLayout.createSequentialGroup()
                            .addComponent(addButton)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 31, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(filterLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(filterField, GroupLayout.PREFERRED_SIZE, 128, GroupLayout.PREFERRED_SIZE)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                            .addComponent(countLabel)
                            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                            .addComponent(settingsButton, GroupLayout.PREFERRED_SIZE, 32, GroupLayout.PREFERRED_SIZE)))
                    .addContainerGap())
        );
        // Places the button row 14 pixels below the top with the scroll pane under it; the scroll
        // pane takes any extra height above its default of 187.
        buttonPanelLayout.setVerticalGroup(
            buttonPanelLayout.createParallelGroup()
                .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createSequentialGroup()
                    .addGap(14, 14, 14)
                    .addGroup(buttonPanelLayout.createParallelGroup()
                        .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(addButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addComponent(settingsButton, GroupLayout.DEFAULT_SIZE, 34, Short.MAX_VALUE)
                            .addGroup(buttonPanelLayout.createSequentialGroup()
                                .addGap(9, 9, 9)
                                .addComponent(countLabel)))
                        .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addComponent(printButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                            .addGroup(buttonPanelLayout.createSequentialGroup()
                                .addGap(5, 5, 5)
                                .addGroup(buttonPanelLayout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                    .addComponent(filterLabel)
                                    .addComponent(filterField, GroupLayout.PREFERRED_SIZE, -1, GroupLayout.PREFERRED_SIZE)))
                            .addGroup(GroupLayout.Alignment.TRAILING, buttonPanelLayout.createParallelGroup()
                                .addComponent(pdfButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)
                                .addComponent(exportButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE)))
                        .addComponent(refreshButton, GroupLayout.PREFERRED_SIZE, 33, GroupLayout.PREFERRED_SIZE))
                    .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                    .addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, 187, Short.MAX_VALUE)
                    .addContainerGap())
        );

        // The panel itself holds only buttonPanel, stretched in both directions.
        GroupLayout layout = new GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup()
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
            layout.createParallelGroup()
                .addComponent(buttonPanel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
        );
    }// </editor-fold>

    /**
     * Sets the add button's icon, placeholder text and AddButtonListener; setTexte later replaces
     * the text with the localized one.
     */
    private void initAddButton() {
        //---- addButton ----
        addButton.setIcon(new ImageIcon(getClass().getResource("/add 24-24.png")));
        addButton.setText("Hinzufügen");
        addButton.setToolTipText("");
        addButton.setName("");
        addButton.addActionListener(new AddButtonListener(this));
    }
}
